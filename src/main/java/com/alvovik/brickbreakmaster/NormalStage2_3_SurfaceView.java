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

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * This matches the 20 slots of mBlocks.
     */
    private static final int BLOCK_COUNT = 20;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private Sound mSound;
    private MediaPlayer mBGM, mStartBGM;
    private RewardedVideoAd mRewardedVideoAd;

    private Canvas mCanvas;
    private Paint mPaint;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private GameView mGameView;
    private Ball mBall;
    private Pad mPad;
    private Arrow[] mArrow = new Arrow[15];
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private TextView mLifeShowText;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ProgressBar mHP_Bar, mMP_Bar;
    private RelativeLayout mScreen;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private SurfaceHolder mSurfaceHolder;
    private Button mSkillUse, mNextStageButton, mPreviousStageButton, mHomeButton;
    private InterstitialAd mInterstitialAd;
    /**
     * -1 is MATCH_PARENT, so the HUD overlay added in onCreate fills the whole screen in both
     * directions.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);

    private final String PREF_NAME = "Data";
    private final boolean SWITCH = true;

    private boolean mFirstRunSwitch = true, mDeathOrGameOverSwitch, mStageNumberShowSwitch = true, mNormalBoss2_ClearSwitch;
    private int mSleepTime = 16, mSkill2_Speed, mItemPercent, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mPointerId, mStageNumberShowCount;


    private boolean mHomeSwitch, mDialogState;

    private int mScreenWidth, mScreenHeight, mHP, mMP, mMP_Plus, mLife, mCoin, mMeteorBoomCount, mBlockCount, mArrowFireSpeed;
    private float mButtonAlphaSet;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch, mSkillState, mGameStopSwitch, mFreeRevivalSwitch, mReadyObjectCheck = false;
    private ArrayList<DrawObject> mObjectList;

    private int mFreeRevivalCount;
    private boolean mMusic, mSoundEffect, mBackPressed;
    private volatile boolean mIsRunnable;
    private float mBallTop, mBallBottom, mBallLeft, mBallRight, mBallRadius, mPadLeft, mPadRight, mPadTop, mPadBottom, mPadHalfWidth, mPadHalfHeight, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private int mPadY_Location;
    private final int mCoinRevivalPrice;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mInterstitialAdSwitch; // 전면 광고 표시 여부 결정.


    public NormalStage2_3_SurfaceView() {
        // Reviving with coins costs 300. Skill 1 uses 15 objects and skill 3 uses 4.
        mCoinRevivalPrice = 300;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        mEditor = mSP.edit();


        // Clearing normal boss 2 selects the layout with the pad move buttons. The two buttons are
        // looked up only in that case and stay null otherwise.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1); // 일반
        } else {
            setContentView(R.layout.basic_activity2); // 일반 (이동기능 버튼 추가)
        }

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Screen size comes from stored values and is 0 if it was never saved.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double_mp flag makes MP gain 2 per step instead of 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free_revive flag grants two free revivals. Without it the count is 0.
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

        // The click listener is attached only when some skill is equipped. Otherwise the button is
        // removed and set to null, so later uses must check for null.
        if (mSkillState) {
            skillUse();
        }

        // If several skills are flagged, skill 1 takes priority over skill 2, and skill 2 over
        // skill 3.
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


        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();


        // Interstitial ads are set up only when ads have not been removed, so mInterstitialAd can
        // be null.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A new ad is requested as soon as one closes, so another is ready for the
                    // next showing.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity receives the rewarded video callbacks itself.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // setContentView swaps the game surface in as the content, then addContentView lays the
        // HUD inflated earlier back over it. mScreen and the other views must be looked up before
        // this swap.
        setContentView(mGameView);

        addContentView(mScreen, mParams);

        mGameView.gameStart();


    }//onCreate End ------------------------------

    ///////////////////////////////////////////////////
    public void skillUse() {

        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A skill fires only when MP has reached the bar's maximum and skill 3 is not
                // already running. Skill 3 keeps its MP, so only the other skills reset MP to 0.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {

                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Every slot of mSkill1 must already hold an object before this click, or
                        // the loop throws on a null element.
                        for (Skill1 aMSkill1 : mSkill1) {
                            aMSkill1.setSwitch(SWITCH);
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


                        // Each of the four skill 3 objects gets its own index 0 to 3 for
                        // placement.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(SWITCH);
                            mSkill3[i].setXY(i);

                        }
                        mSkill3_Switch = true;
                    }

                }
            }
        });

    }


    ///////////////////////////////////////////////////
    public void setClearAfterButton() {


        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    // The 300 ms pause gives the push sound time to play before soundRelease and
                    // musicStop tear sound down.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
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
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Going home clears the whole task, so back cannot return to this stage. Intro is
                // false, so MainActivity is opened without its intro.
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
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });


    }

    ///////////////////////////////////////////////////
    public void skill2_Start() {
        // The ball's current speed is saved before it is zeroed, so skill2_End can restore the
        // exact motion.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Item speeds are backed up here too, but skill2_End does not read these backups.
        for (ItemDraw aMItemDraw : mItemDraw) {
            aMItemDraw.setSpeedX_Backup(aMItemDraw.getSpeedX());
            aMItemDraw.setSpeedY_Backup(aMItemDraw.getSpeedY());
            aMItemDraw.setSpeedX(0);
            aMItemDraw.setSpeedY(0);
        }

        // The pad's top and bottom are recorded as skill 2 starts.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(SWITCH);

    }
    ///////////////////////////////////////////////////
    public void skill2_End() {
        // The ball gets back the speed it had when skill 2 started.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());


        // Every item restarts falling straight down at a third of the ball radius. For example, a
        // radius of 30 gives a downward speed of 10 with no sideways motion.
        for (ItemDraw aMItemDraw : mItemDraw) {
            aMItemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);

    }

    ///////////////////////////////////////////////////
    public void activityEnd() {

        System.gc();
        System.runFinalization();


        System.runFinalizersOnExit(true);
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(NormalStage2_3_SurfaceView.this);
        android.os.Process.killProcess(android.os.Process.myPid());


    }

    ///////////////////////////////////////////////////
    @Override
    protected void onResume() {

        mRewardedVideoAd.resume(this);
        super.onResume();


        if (mGameView != null) {
            // The loop is restarted only if it is not already running. The round must also still
            // be alive or only paused by mGameStopSwitch, and no dialog may be open, so resuming
            // cannot restart play behind a dialog.
            if (!mIsRunnable && (!(mDeathOrGameOverSwitch) || mGameStopSwitch)) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }

        musicStart();

    }

    ///////////////////////////////////////////////////
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // This marks that the activity went to the background before the loop and music are
        // stopped.
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        musicPause();

    }

    ///////////////////////////////////////////////////
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
