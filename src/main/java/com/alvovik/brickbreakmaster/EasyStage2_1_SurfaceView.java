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

public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 108;

    private Context mContext;
    private Canvas mCanvas;
    private Paint mPaint;
    private SurfaceHolder mSurfaceHolder;
    private Button mHomeButton, mNextStageButton, mPreviousStageButton;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic, mSoundEffect;
    private boolean mDialogState;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkillState;
    private boolean mNormalBoss2_ClearSwitch;

    private int mScreenWidth, mScreenHeight;
    private int mBlockCount;
    private int mCoin;
    /**
     * A paid revival costs 150 coins.
     */
    private final int mCoinRevivalPrice = 150;
    private int mLife;
    private TextView mLifeShowText;
    private int mHP;
    private int mItemPercent;
    private int mArrowFireSpeed;
    private int mMP_Plus;
    /**
     * Frame delay in milliseconds; 16 ms gives about 62 frames per second.
     */
    private int mSleepTime = 16;

    private MediaPlayer mBGM, mStartBGM;
    private Sound mSound;
    private GameView mGameView;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private ProgressBar mHP_Bar;
    private TimerTask mTask, mSoundResetTask;
    private Timer mTimer, mSoundResetTimer;

    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;

    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mBallRadius;
    private float mBlockWidth;

    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private int mPadY_Location;

    private float mButtonAlphaSet;

    private boolean mHomeSwitch;
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    private Boom1[] mBoom1;
    private Boom2[] mBoom2;
    private Boom2[] mBoom3;
    private Boom1[] mBoom4;
    private ItemDraw[] mItemDraw;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    private volatile boolean mIsRunnable;
    private boolean mFirstRunSwitch = true;
    private boolean mGameStopSwitch;
    private boolean mDeathOrGameOverSwitch;
    private boolean mBackPressed;
    private boolean mReadyObjectCheck = false;

    private Button mSkillUse;
    private int mMP;
    private ProgressBar mMP_Bar;

    /**
     * Fixed pool sizes; the slots stay null until filled.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private int mSkill2_Speed;
    private boolean mSkill3_Switch;
    private boolean mSkill2_Switch;

    private Random mRan = new Random();
    private ItemState mItemState = new ItemState();
    private int mItemTimer_SizeUp, mItemTimer_Meteor, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private Arrow[] mArrow = new Arrow[15];
    private int mPointerId;

    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private boolean mInterstitialAdSwitch = true;

    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;
    private Pad mPad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // The layout depends on whether normal boss 2 has been cleared; the pad move up and down
        // buttons are looked up only in that case.
        if (!mNormalBoss2_ClearSwitch) { //일반 보스2 클리어 전
            setContentView(R.layout.basic_activity1);
        } else {//일반 보스2 클리어 후
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Screen size comes from stored values and is 0 when they were never saved.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per step is 2 when double MP is owned, otherwise 1.
        boolean DoubleMP_Switch = mSP.getBoolean("double_mp", false);

        if (DoubleMP_Switch) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Owning free revival grants 2 free revivals for this stage.
        boolean FreeRevivalSwitch = mSP.getBoolean("free_revive", false);

        if (FreeRevivalSwitch) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        final int BOOM1_COUNT = 150;
        mBoom1 = new Boom1[BOOM1_COUNT];
        final int BOOM2_COUNT = 50;
        mBoom2 = new Boom2[BOOM2_COUNT];
        final int BOOM3_COUNT = 10;
        mBoom3 = new Boom2[BOOM3_COUNT];
        final int BOOM4_COUNT = 100;
        mBoom4 = new Boom1[BOOM4_COUNT];

        final int ITEM_COUNT = 50;
        mItemDraw = new ItemDraw[ITEM_COUNT];

        mScreen = findViewById(R.id.basicStageScreen);

        mHP_Bar = findViewById(R.id.padHP_Basic);

        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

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

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when some skill is equipped. Otherwise the button is
        // removed and mSkillUse is set to null below, so later code must check it for null.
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
            mMP_Bar.setVisibility(View.GONE);

            mScreen.removeView(mSkillUse);

            mSkillUse = null;
        }

        if (mNormalBoss2_ClearSwitch) {//일반 보스2 클리어 후
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        boolean removeAdSwitch = mSP.getBoolean("remove_ad", false);

        // With ads removed, no interstitial is created and mInterstitialAd stays null.
        if(!removeAdSwitch) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A new ad is requested after each close so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Every findViewById above runs while the inflated stage layout is the content view. The
        // game view then becomes the content view and mScreen is layered over it at full size.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only when MP has reached the bar's maximum and skill 3 is not
                // already active. MP is cleared at once for skills 1 and 2 but left untouched when
                // skill 3 is equipped.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip) {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    // When several skills are flagged as equipped, skill 1 wins over 2 and 2 over
                    // 3, the same order used for the button image in onCreate.
                    if(mSkill1_Equip) {//스킬 1
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // All 15 Skill1 slots must be filled before this runs; the array is
                        // allocated empty.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }

                    } else if(mSkill2_Equip) {//스킬 2
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();

                    } else if(mSkill3_Equip) {//스킬 3
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each of the 4 Skill3 objects is positioned by its index, so every slot
                        // must be filled before use.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        // Blocks the button from firing again until this flag is cleared.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton() {
        //클리어 후 버튼들 클릭
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // The sound setting is read again from preferences here rather than taken from
                    // mSoundEffect.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    // Holds the UI thread for 300 ms so the click sound is heard before sounds are
                    // released and the process ends.
                    Thread.sleep(300);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // MainActivity starts in a fresh task, clearing the stage activities from the back
                // stack; the extra skips the intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_1_SurfaceView.this, EasyStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Freezes play by saving the ball and item speeds and then zeroing them, and backs up the
     * pad's vertical edges. Every slot of mItemDraw must already hold an object, or the loop
     * throws.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }


    /**
     * Ball speed comes back from the saved values, but items do not: every item falls straight
     * down at a third of the ball radius, so a radius of 30 gives speed (0, 10) whatever it had
     * before.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process after finishing the activity, so callers start the next activity
     * before calling this.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();
        System.exit(0);//시스템에서 지운다
        finishAffinity();//액티비티 스택에 쌓여있는 것들을 싹~ 지운다.
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);

        super.onResume();

        // The game loop restarts only if it is not already running, the player is not dead or game
        // over (unless the game was stopped), and no dialog is showing.
        if (mGameView != null && !mIsRunnable) {
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch)) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);

        super.onPause();

        // Set on every pause, including when the activity only goes to the background.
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
