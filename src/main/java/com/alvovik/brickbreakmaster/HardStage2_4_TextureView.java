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
import android.view.View;
import android.view.ViewGroup;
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

public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Context mContext;

    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;

    private int mScreenWidth;
    private int mScreenHeight;

    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    private float mBallRadius;
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;

    /**
     * Delay per frame in milliseconds; 1000 / 16 gives about 62 frames per second.
     */
    private int mSleepTime = 16;

    private final int mCoinRevivalPrice = 450;

    private static final int BLOCK_COUNT = 12;

    private Ball mBall;
    private Pad mPad;
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[BLOCK_COUNT];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private int mItemPercent;
    private ItemState mItemState = new ItemState();

    private ImageView mMoveUpButton, mMoveDownButton;
    private int mPadY_Location;
    private int mPointerId;

    private Canvas mCanvas;
    private Paint mPaint;
    private GameView mGameView;

    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private int mSkill2_Speed;
    private Button mHomeButton, mNextStageButton;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private Button mPreviousStageButton;
    private RelativeLayout mScreen;
    /**
     * Full-screen parameters used when laying mScreen over the game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private MediaPlayer mBGM, mStartBGM;

    private boolean mSkillState;
    private ProgressBar mMP_Bar, mHP_Bar;
    private Button mSkillUse;
    private int mMP;
    private int mMP_Plus; //스킬 모드 +2
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Random mRan = new Random();

    private boolean mReadyObjectCheck = false;

    private int mLife;
    private int mHP;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private boolean mGameStopSwitch;

    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    private int mCoin;
    private boolean mDeathOrGameOverSwitch;

    /**
     * Read and written from the game loop and timer threads as well as the UI thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mBackPressed;

    private boolean mHomeSwitch;
    private boolean mDialogState;

    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_ArrowFire;

    private int mMeteorBoomCount;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mTimer;
    private TimerTask mTask;

    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    private int mBlockCount;

    private Sound mSound;
    private boolean mSoundEffect;
    private boolean mMusic;
    private float mButtonAlphaSet;

    private float mPadLeft, mPadRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is MODE_PRIVATE, so the "Data" file is readable only by this app.
        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();
        setContentView(R.layout.basic_activity2);

        mContext = this;

        // Volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both sizes default to 0 if they were never stored, and the layout math depends on them.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // With double_mp the MP gain per step is 2 instead of 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // free_revive grants two revivals that cost no coins.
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

        // mSkillState is true when at least one of the three skills is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The click listener is attached only when some skill is equipped, so it is never set on
        // the button that gets removed below.
        if (mSkillState) {
            skillUse();
        }

        // When several equip flags are true, skill 1 wins over 2, and 2 over 3, matching the order
        // in skillUse(). With none equipped the button is removed and nulled, so later code must
        // check mSkillUse for null.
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

        setClearAfterButton();

        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Loads the next interstitial as soon as one closes, so one is ready the next time it
            // is needed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // Every findViewById above must run before this line, because setContentView(mGameView)
        // swaps out basic_activity2. mScreen is then laid full-size over the game view, so its
        // buttons and bars draw on top of the game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only when MP has reached the bar's maximum and skill 3 is not
                // already active. Skill 3 keeps its MP; the other skills reset it to 0.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip)
                        mMP = 0;

                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        for (int i = 0; i < mSkill1.length; i++)
                            mSkill1[i].setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        // While this flag is set, later clicks are ignored even with full MP,
                        // until something clears it.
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
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Gives the press sound 300 ms to play before soundRelease() cuts it off. This
                // runs on the UI thread, so the screen does not respond for that time.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_4_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so that pressing back from the main screen cannot return into
                // this stage.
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
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_5_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every dropped item, saving their speeds first so skill2_End() can bring
     * the ball back. The pad's top and bottom are saved for the same reason.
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
     * Only the ball gets its saved speed back. Each item is given speed (0, radius / 3) instead,
     * so it falls straight down; with a radius of 30 that is 10 per step.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw)
            itemDraw.setSpeedXY(0, (mBallRadius / 3f));

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the activity and the whole process, so callers must release sound and stop music before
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
        // The rewarded ad follows the activity lifecycle: resumed here, paused in onPause and
        // destroyed in onDestroy.
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            // Restarts the loop only if it is not already running and no dialog is open. After a
            // death or game over it restarts only if mGameStopSwitch is set.
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // Records that the activity left the foreground, for example through the home key.
        mHomeSwitch = true;

        if (mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
