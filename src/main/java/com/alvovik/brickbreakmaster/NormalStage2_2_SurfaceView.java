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

public class NormalStage2_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * This sets the length of mBlocks.
     */
    private static final int BLOCK_COUNT = 20;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private RewardedVideoAd mRewardedVideoAd;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private ArrayList<DrawObject> mObjectList;
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask;
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;
    private Context mContext;
    private boolean mFirstRunSwitch = true, mHomeSwitch, mGameStopSwitch, mDeathOrGameOverSwitch;
    /**
     * volatile so that a write from one thread is seen by the other thread reading it.
     */
    private volatile boolean mIsRunnable;
    private boolean mStageNumberShowSwitch = true;
    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;
    private int mSleepTime = 16;
    private int mStageNumberShowCount, mScreenWidth, mScreenHeight;
    private int mCoin;
    private int mBlockCount;
    private int mHP;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup,
            mPadTop, mPadBottom,
            mPadLeft, mPadRight;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill2_Switch;
    private int mSkill2_Speed;
    private boolean mSkill3_Switch;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Ball mBall;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private int mLife;
    private TextView mLifeShowText;
    private ImageView mLifeImage;
    private Button mSkillUse;
    private int mArrowFireSpeed;
    private int mMP, mMP_Plus;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private Sound mSound;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    private RelativeLayout mScreen;
    private Paint mPaint;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private int mItemPercent;
    private Canvas mCanvas;
    private boolean mBackPressed;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private boolean mNormalBoss2_ClearSwitch;
    private ImageView mMoveUpButton, mMoveDownButton;
    private MovingBlock1[] mBlocks = new MovingBlock1[BLOCK_COUNT];
    private Pad mPad;
    private boolean mDialogState;
    private final int mCoinRevivalPrice = 300;
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private boolean mInterstitialAdSwitch = true;
    private int mPadY_Location;
    private float mPadHalfHeight, mPadHalfWidth, mButtonAlphaSet;
    private int mMeteorBoomCount;
    private int mItemTimer_Meteor, mItemTimer_SizeUp;
    private int mItemTimer_LengthUp, mItemTimer_Magnet, mItemTimer_ArrowFire;
    private int mPointerId;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // The clear flag picks the layout; basic_activity2 carries the extra buttons.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1); // 기본 화면용
        } else {
            setContentView(R.layout.basic_activity2); // 클리어 버튼용
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // These fall back to 0 when no size has been stored yet.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // With nothing stored the player starts with 1 life and 3 HP, item percent 70 and arrow
        // fire speed 1500.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70); //디폴트 70
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double MP purchase doubles the MP gained per step, 2 instead of 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free revive purchase gives two revivals. Otherwise revival costs mCoinRevivalPrice
        // coins.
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

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        if (mSkillState) { // 하나라도 장착했다면
            skillUse();
        }

        // Only one skill image is shown; skill 1 wins over 2, and 2 wins over 3.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped the button is taken out of the layout and set to null.
            // skillUse() runs only when a skill is equipped, so no listener is set on it.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The move buttons exist only in the clear layout, so these stay null until the boss is
        // cleared.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        if (!mSP.getBoolean("remove_ad", false)) { //디폴트 false
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A new ad is loaded each time one closes, so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);

        // The layout's views are all looked up above this line, because after the game view
        // replaces the content they can no longer be found through the activity. mScreen is then
        // laid over the game view, so buttons and bars draw on top of the game surface.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();

    }

    // 메소드 //

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A skill fires only with a full MP bar and while skill 3 is not already active.
                // Skill 3 keeps its MP; skills 1 and 2 empty it.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // Half alpha marks the button as spent until MP refills.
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
        mPreviousStageButton = findViewById(R.id.previousStageButton);

        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The 300 ms pause blocks the UI thread so the click sound can play before the
                // sounds are released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);

        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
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

                Intent intent = new Intent(NormalStage2_2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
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

                Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Ball and item speeds are saved before being zeroed, and the pad position is saved too, so
     * the state can be restored when skill 2 ends.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX()); // 공속도 백업
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0); // 공을 못 움직이게함
        mBall.setSpeedY(0);

        for (ItemDraw itemDraw : mItemDraw) {

            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop); // 패들 위치 백업
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true); // 스킬2 스위치는 패들에 소속됨
    }

    /**
     * The ball gets its saved speed back, but items do not. Every item is sent straight down at
     * mBallRadius / 3, for example a radius of 24 gives a vertical speed of 8.
     */
    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false); // 스킬2 스위치는 패들에 소속됨
    }

    /**
     * Ends the whole process, not only this screen. Anything that must survive, such as
     * preferences, has to be written before this is called.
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

    /* Activity의 흐름 관리 */

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        // pause에서 스레드가 멈췄다면 다시 시작
        if (mGameView != null) {
            if (!mIsRunnable) {
                // Restarts only if the thread is stopped and no dialog is open. After a death or
                // game over it restarts only when the game was also marked stopped.
                if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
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
        // Marks that the screen has left the foreground. The game thread is stopped here and
        // restarted in onResume.
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        } //스레드 자체를 종지 시킴
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
