package com.alvovik.brickbreakmaster;

import android.app.Activity;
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

public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private volatile boolean mIsRunnable;
    private RelativeLayout mBossScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private Canvas mCanvas;
    private Bitmap mBackground;
    private int mBackgroundHeight;
    private float mBackgroundScroll1, mBackgroundScroll2;
    private Pad mPad;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadHalfWidth, mPadHalfHeight;
    private int mPadY_Location;
    private float mBossBodyLeft, mBossBodyTop, mBossBodyRight, mBossBodyBottom;
    private float mBossHeadLeft, mBossHeadTop, mBossHeadRight, mBossHeadBottom;
    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    private int mScreenHeight, mScreenWidth;
    private Context mContext;
    private Paint mPaint;
    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;
    private Timer mTimer, mSoundResetTimer;
    private TimerTask mTask, mSoundResetTask;
    private boolean mBackPressed, mReadyObjectCheck;
    private int mHP, mMP, mFreeRevivalCount, mMP_Plus, mBallDamage, mBossHP_Num, mMeteorBoomCount, mMeteorDamage, mSizeUpDamage, mArrowDamage;
    private boolean mMusic, mSoundEffect, mHomeSwitch, mDialogState, mSkillState, mDeathOrGameOverSwitch, mFreeRevivalSwitch;
    private float mSetScreenAlpha = 1.0f;
    private ImageView mMoveUpButton, mMoveDownButton;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TextView mLifeShowText;
    private boolean mGameStopSwitch;
    private RewardedVideoAd mRewardedVideoAd;
    private int mCoin;
    private final int mCoinRevivalPrice = 350;
    private TimerTask mBossAttackTask, mArrowFireTask;
    private Timer mBossAttackTimer, mArrowFireTimer;
    private int mSleep = 2000, mSleepTime = 16, mBossAttackDelay = 3000, mLife;
    private ImageView mLifeImage;
    private int mBossAttackCount1, mBossAttackCount2, mArrowFireSpeed;
    private Button mSkillUse, mPreviousStageButton, mNextStageButton, mHomeButton;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private GameView mGameView;
    //class arrays
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private NormalBoss3 mBoss;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Boom1[] mBoom1 = new Boom1[150], mBoom4_Boss = new Boom1[150], mBoom4_Pad = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[20];
    private Random mRan = new Random();
    private Sound mSound;
    private int mItemTimer_Meteor, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_SizeUp, mItemTimer_ArrowFire, mItemPercent;
    private int mPointerId;
    private float mScreenHeight2, mScreenHeight3;
    private float mButtonAlphaSet;
    private boolean mSkill1_Equip, mSkill2_Switch, mSkill2_Equip, mSkill2_BossCollisionSwitch, mSkill3_Equip, mSkill3_Switch;
    private MediaPlayer mBGM;
    private int mSkill1_Damage, mSkill2_Damage, mSkill2_Speed, mSkill3_Damage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boss_activity2);

        mContext = this;
        // Hardware volume keys control the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor = mSP.edit();

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Size-up damage defaults to the stored ball damage, and to 10 when neither is saved.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gain per step is 2 with double_mp, else 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else mMP_Plus = 1;

        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            // Free revive grants two revivals.
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mBossHP_Num = mBallDamage;

        mLifeImage = findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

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

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = findViewById(R.id.padMP_Boss);
        mSkillUse = findViewById(R.id.bossFromSkillUse_Boss);
        // The listener is attached only when some skill is equipped. Otherwise the button is
        // removed below and mSkillUse becomes null.
        if (mSkillState) skillUse();

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Boss);

        setClearAfterButton();
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill equipped, the MP bar and skill button are dropped. Code that touches
            // mSkillUse must handle null.
            mMP_Bar.setVisibility(View.GONE);
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The game view replaces the inflated layout as the content. Every findViewById lookup
        // above must stay before this line, since the held references are what remain usable
        // afterwards.
        mGameView = new GameView(this);
        setContentView(mGameView);

        // Lays the HUD layout full-screen over the game view so its buttons and bars draw on top.
        addContentView(mBossScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only when MP has reached the bar's maximum and skill 3 is not
                // already active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skills 1 and 2 spend all MP at once. Skill 3 leaves MP untouched here.
                    if (!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Every slot of mSkill1 must be filled before the button can fire, or
                        // setSwitch hits a null element.
                        for (Skill1 s : mSkill1) s.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        //skill 3 soundEffect use
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            // Each of the four instances is placed by its own index.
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
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // This button only shows a message and never navigates.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    // This pause on the UI thread gives the click sound time to play before
                    // soundRelease frees it.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalBossStage3_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Starts the main menu in a fresh task, clearing this stage from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

				//next stage intent
                Intent intent = new Intent(NormalBossStage3_TextureView.this, HardStage1_1_SurfaceView.class);
                startActivity(intent);
				overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    public void skill2_Start() {
        // Ball and item speeds are backed up before zeroing so skill2_End can restore them. The
        // pad's position is backed up too.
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

    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        // Items do not get their backed-up speed. They restart falling straight down at a third of
        // the ball radius, for example radius 30 gives speed 10.
        for (ItemDraw i : mItemDraw) i.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process, not just this screen. Callers release sound and stop music before
     * calling it.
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
        // The rewarded ad follows this activity's resume, pause and destroy callbacks.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restart the game loop only if the view exists, the loop is not already running, no
        // dialog is open, and the game is not in a death or game-over state. A death or game-over
        // still allows a restart when mGameStopSwitch is set.
        if (mGameView != null && !mIsRunnable && !(mDeathOrGameOverSwitch && !mGameStopSwitch) && !mDialogState) mGameView.gameStart();
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the game was left through onPause.
        mHomeSwitch = true;
        if (mGameView != null) mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
