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

/**
 * Runs one stage as a SurfaceView game loop, with the stage's XML layout laid over it for the HUD,
 * skill button and stage-clear buttons.
 */
public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private GameView mGameView;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private InterstitialAd mInterstitialAd;
    private Context mContext;
    private int mScreenWidth, mScreenHeight;

    private boolean mMusic;
    private MediaPlayer mBGM, mStartBGM;
    private boolean mSoundEffect;
    private Sound mSound;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private boolean mFirstRunSwitch = true;
    private boolean mNormalBoss2_ClearSwitch;

    /**
     * Volatile because the game loop's running flag is read and written from both the UI thread
     * and the drawing thread.
     */
    private volatile boolean mIsRunnable;
    private Timer mTimer;
    private TimerTask mTask;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    /**
     * -1, -1 is MATCH_PARENT for both width and height, so the overlay covers the whole game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    /**
     * 16 ms per frame gives about 62 frames per second (1000 / 16 = 62.5).
     */
    private int mSleepTime = 16;
    private Paint mPaint;

    private RelativeLayout mScreen;
    private ProgressBar mHP_Bar;
    private int mLife, mHP;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private boolean mSkillState,
            mSkill1_Equip,
            mSkill2_Equip,
            mSkill3_Equip,
            mSkill2_Switch;
    private Button mSkillUse,
            mPreviousStageButton,
            mHomeButton,
            mNextStageButton;
    private float mPadHalfWidth,
            mPadHalfHeight;
    private int mMP,
            mMP_Plus,
            mSkill2_Speed;
    private ProgressBar mMP_Bar;
    private Pad mPad;
    private float mPadLeft,
            mPadRight,
            mPadTop,
            mPadBottom,
            mPadBasicTop,
            mPadBasicBottom,
            mPadBasicTopBackup,
            mPadBasicBottomBackup,
            mPadBasicTopLimit,
            mPadBasicBottomLimit;
    private int mPointerId,
            mPadY_Location;
    private float mBallLeft,
            mBallRight,
            mBallTop,
            mBallBottom,
            mBallRadius;
    private float mBlockWidth,
            mBlockHeight,
            mButtonAlphaSet;
    private ImageView mMoveUpButton,
            mMoveDownButton;
    private boolean mBackPressed,
            mDeathOrGameOverSwitch,
            mFreeRevivalSwitch,
            mDialogState,
            mHomeSwitch,
            mGameStopSwitch;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private int mFreeRevivalCount,
            mCoin;
    private final int mCoinRevivalPrice = 250;
    private static final int BLOCK_COUNT = 200;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];
    private int mBlockCount;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;
    private Arrow mArrow[] = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;

    private Ball mBall;

    private int mItemTimer_Meteor,
            mItemTimer_SizeUp,
            mItemTimer_Magnet,
            mItemTimer_LengthUp,
            mItemTimer_ArrowFire,
            mItemPercent;

    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    private boolean mSkill3_Switch;

    private boolean mInterstitialAdSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // Only basic_activity2 holds the pad move-up and move-down buttons, which are looked up
        // further down under the same flag.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Lets the hardware volume keys change the music stream while this screen is showing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double_mp flag doubles the MP gained per step, 2 instead of 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free_revive flag grants two free revivals for this stage; without it the count is
        // zero.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);

        // 胸牆
        mHP_Bar = findViewById(R.id.padHP_Basic);

        // 生命image
        mLifeImage = findViewById(R.id.lifeImageView);
        // 生命count
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 道具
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

        // 技能
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);

        // The listener is attached only while some skill is equipped, before the no-skill branch
        // below removes the button and nulls it.
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        if (mSkillState) {
            // 技能使用監聽
            skillUse();
        }

        // If more than one skill is flagged, skill 1 wins over 2 and 2 over 3, in the same order
        // skillUse() checks them.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill equipped, the MP bar and skill button are removed, so later code has
            // to allow for mSkillUse being null.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            // 板子移動
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // 通關後畫面控制
        setClearAfterButton();

        // 廣告
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    //插頁廣告關閉後重新載入廣告
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 廣告
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The layout views must be found before this point, because setContentView(mGameView)
        // replaces the XML layout. mScreen is then laid back over the game view as an overlay.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A skill fires only with a full MP bar.
                if (mMP >= mMP_Bar.getMax()) {
                    // While skill 3 is active, further presses are ignored.
                    if (!mSkill3_Switch) {
                        // Skill 3 leaves MP as it is here; skills 1 and 2 spend the whole bar at
                        // once.
                        if (!mSkill3_Equip) {
                            mMP = 0;
                        }

                        mSkillUse.setAlpha(0.5f);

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
                            for (int ii = 0; ii < mSkill3.length; ii++) {
                                mSkill3[ii].setSwitch(true);
                                // Each of the four Skill3 objects gets its index, 0 to 3, as its
                                // position.
                                mSkill3[ii].setXY(ii);
                            }
                            mSkill3_Switch = true;
                        }
                    }
                }
            }
        });
    }

    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Blocks the UI thread for 300 ms so the press sound can play before the sounds
                // are released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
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

                Intent intent = new Intent(NormalStage1_4_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the stage screens are not left on the back stack when
                // returning home. Intro false tells MainActivity not to replay its intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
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

                Intent intent1 = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_5_SurfaceView.class);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every falling item, keeping their speeds so they can be restored. The
     * pad's current top and bottom are also saved.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0.0f);
        mBall.setSpeedY(0.0f);

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0.0f);
            itemDraw.setSpeedY(0.0f);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * The ball gets back its saved speed, but items do not. Every item restarts straight down at a
     * third of the ball radius per step; for example, a radius of 30 gives 10.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0.0f, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process, not just this activity. Callers start the next screen before calling
     * this.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();
        System.exit(0);
        this.finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        // The loop is restarted only if it is not already running, if no dialog is up, and if the
        // player is not on a death or game-over screen, unless the game was stopped.
        if (mGameView != null) {
            if(!mIsRunnable) {
                if(!mDeathOrGameOverSwitch || mGameStopSwitch) {
                    if (!mDialogState) {
                        mGameView.gameStart();
                    }
                }
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // Records that the activity went to the background, and then stops the game loop.
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        musicPause();
    }
}
