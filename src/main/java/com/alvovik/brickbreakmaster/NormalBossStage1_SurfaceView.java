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

public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Timer mTimer;
    private TimerTask mTask;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Context mContext;

    private GameView mGameView;

    private float mButtonAlphaSet;

    private ArrayList<DrawObject> mObjectList;
    private NormalBoss1 mBoss;
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom2[] mBoom4_Boss = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Pad mPad;
    private Ball mBall;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private ItemState mItemState = new ItemState();
    private Bitmap mBackground;

    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;

    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;

    private Sound mSound;

    private Arrow[] mArrow = new Arrow[15];

    private TimerTask mBossAttackTask, mArrowFireTask;
    private Timer mBossAttackTimer, mArrowFireTimer;

    private MediaPlayer mBGM;

    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;

    private TextView mItemImage_Meteor,
            mItemImage_SizeUp,
            mItemImage_Magnet,
            mItemImage_LengthUp,
            mItemImage_ArrowFire;
    private TextView mItemText_Meteor,
            mItemText_SizeUp,
            mItemText_Magnet,
            mItemText_LengthUp,
            mItemText_ArrowFire;
    private TextView mLifeShowText;

    private Paint mPaint;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private RelativeLayout mBossScreen;
    /**
     * -1 is MATCH_PARENT, so the HUD covers the whole screen.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);

    private RewardedVideoAd mRewardedVideoAd;

    private Canvas mCanvas;

    private SurfaceHolder mSurfaceHolder;

    private Random mRan = new Random();

    /**
     * volatile so that a change made on one thread is seen by the drawing loop on another.
     */
    private volatile boolean mIsRunnable;

    private boolean mFirstRunSwitch = true;
    /**
     * 1000 / 16 is about 62 frames per second.
     */
    private int mSleepTime = 16; //초당 60프레임 유지를 위해서

    private int mBossAttackDelayCount1 = 10, mBossAttackDelayCount2;
    private int mSkill2_Speed;
    private int mSkill1_Damage, mSkill2_Damage, mSkill3_Damage;
    private int mBallDamage, mMeteorDamage, mSizeUpDamage;
    private int mArrowDamage;
    private int mMeteorBoomCount;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight,
            mPadBasicTop, mPadBasicBottom,
            mPadBasicTopBackup, mPadBasicBottomBackup,
            mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mBackgroundScroll1, mBackgroundScroll2;

    private int mItemPercent, mBossMoveDelay;
    private int mScreenWidth, mScreenHeight;
    private int mHP, mMP, mLife, mCoin, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mArrowFireSpeed, mBossHP_Num;
    private int mFreeRevivalCount;
    /**
     * Coin price of one revival.
     */
    private final int mCoinRevivalPrice = 250;

    private boolean mBackPressed;

    private int mPadY_Location;

    private boolean mMusic, mSoundEffect, mHomeSwitch, mDialogState,
            mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch,
            mSkillState, mSkill2_BossCollisionSwitch, mGameStopSwitch, mDeathOrGameOverSwitch,
            mFreeRevivalSwitch,
            mNormalBoss2_ClearSwitch;

    private boolean mReadyObjectCheck = false; // 모든 객체가 생성되었나 확인하는 flag

    private int mPointerId;

    private int mMP_Plus;

    private float mSetScreenAlpha = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        /** For Boss 2, XML file must be changed to boss2. */
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // Clearing boss 2 switches to a layout with pad move up and down buttons. Those buttons
        // are looked up only in that case and stay null otherwise.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.boss_activity1);
        } else {
            setContentView(R.layout.boss_activity2);
        }

        /** Context connection */
        mContext = this;

        /** Music Stream Set */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both sizes are 0 when they were never stored in "Data".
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
        // Size Up damage falls back to the stored ball damage, and to 10 when neither key is set.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // With "double_mp" set, each MP gain is 2 instead of 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Free revive grants two revivals. Otherwise the count is 0 and revivals cost
        // mCoinRevivalPrice coins.
        boolean freeRevive = mSP.getBoolean("free_revive", false);
        if (freeRevive) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss);

        mBossScreen = (RelativeLayout) findViewById(R.id.bossStageScreen);

        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage_Boss);

        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss);

        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse_Boss);
        // This must run after mSkillUse and mMP_Bar are found, because the click handler reads
        // both.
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
            // to null. Any later use of mSkillUse must check for null. skillUse() is never called
            // in this case.
            mMP_Bar.setVisibility(View.GONE);
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);
        }

        /** Ready next, previous stage when Stage cleared. */
        setClearAfterButton();

        /** Ad Set */
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        /** Add view */
        mGameView = new GameView(this);
        // The game view replaces the inflated layout as content, and mBossScreen, whose views were
        // all found above, is laid over it as the HUD. So every findViewById call has to come
        // before this line.
        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        mGameView.gameStart();
    }

    /**
     * 스킬 사용
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only when MP has reached the bar's maximum and the evasion skill
                // is not already running.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) { // 회피스킬이 동작중일 때는 버튼 X
                    // Skills 1 and 2 spend all MP here. Skill 3 leaves mMP untouched.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 s : mSkill1) {
                            s.setSwitch(true);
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
                        // Each of the four Skill3 objects gets its own index, which setXY uses to
                        // place it.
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

    /**
     * 보스격파 후_버튼셋팅
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // This button never leaves the stage. It only changes its label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // The pause gives the click sound time to play before the sounds are released
                // below. It blocks the UI thread for that time.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                Intent intent = new Intent(NormalBossStage1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clearing the task leaves the main screen as the only activity. "Intro" false is
                // passed along with it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NormalBossStage1_SurfaceView.this.startActivity(intent);
                NormalBossStage1_SurfaceView.this.overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                Intent intent = new Intent(NormalBossStage1_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                NormalBossStage1_SurfaceView.this.startActivity(intent);
                NormalBossStage1_SurfaceView.this.overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * skill2_스킬2( 시간정지 ) 스킬 시작함수
     */
    public void skill2_Start() {
        // The ball's and items' speeds are saved before being zeroed so that skill2_End can
        // restore them. The pad's current top and bottom are saved the same way.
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

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * 스킬효과 종료함수
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw i : mItemDraw) {
            // Items do not get their saved speed back. They restart falling straight down at a
            // third of the ball radius, so a radius of 30 gives a speed of (0, 10).
            i.setSpeedXY(0, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Button : 홈버튼, 다음스테이지 버튼 등 현재 액티비티를 종료시키는 버튼 눌렀을 시, 종료함수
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
        // The rewarded ad is resumed, paused and destroyed in step with the activity lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // The loop restarts only if the view exists, the loop is not already running, the player
        // is not dead or game over (unless the game was stopped), and no dialog is showing.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Records that the activity left the foreground before the loop is stopped.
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
