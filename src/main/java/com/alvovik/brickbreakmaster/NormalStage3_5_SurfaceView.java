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

public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private boolean mSkill3_Switch;
    private InterstitialAd mInterstitialAd;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;
    private ProgressBar mHP_Bar;
    private Ball mBall;
    private Context mContext;
    private Pad mPad;
    private Sound mSound;
    private boolean mMusic;
    private boolean mSoundEffect;
    private Paint mPaint;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private Timer mTimer;
    private TimerTask mTask;
    private int mCoin;
    private int mLife;
    private int mHP;
    private int mMP;
    private int mMP_Plus;
    private TextView mLifeShowText;
    private ImageView mLifeImage;
    private int mItemPercent;

    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private int mMeteorBoomCount;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;

    private TextView mItemText_ArrowFire;

    private Button mSkillUse;

    private Button mHomeButton;
    private Button mNextStageButton;
    private Button mPreviousStageButton;

    private volatile boolean mIsRunnable;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private boolean mSkillState;

    private ProgressBar mMP_Bar;
    private static final int BLOCK_COUNT = 1;

    private ThornMovingBlock1 mThornMovingBlocks1;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadHalfWidth;

    private float mBallRadius;

    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;

    private int mScreenWidth;
    private int mScreenHeight;

    private RelativeLayout mScreen;

    private boolean mFirstRunSwitch = true;

    private boolean mDeathOrGameOverSwitch;

    private boolean mBackPressed;

    private int mSleepTime = 16;

    private boolean mHomeSwitch;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private MediaPlayer mBGM;

    private boolean mStageNumberShowSwitch = true;

    private int mBlockCount;

    private int mStageNumberShowCount;

    private ArrayList<DrawObject> mObjectList;

    private Skill1[] mSkill1 = new Skill1[15];

    private ThornMovingBlock2[] mThornMovingBlocks2 = new ThornMovingBlock2[4];

    private Boom1[] mBoom1 = new Boom1[150];

    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];

    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private ItemState mItemState = new ItemState();

    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp = 100;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_ArrowFire;

    private MediaPlayer mStartBGM;

    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;

    private Skill3[] mSkill3 = new Skill3[4];

    private float mButtonAlphaSet;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private float mPadBasicTop;
    private float mPadBasicBottom;

    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private int mPadY_Location;

    private int mPointerId;

    private Random mRan = new Random();

    private boolean mReadyObjectCheck = false;

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private RewardedVideoAd mRewardedVideoAd;

    private GameView mGameView;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private boolean mGameStopSwitch;
    private boolean mDialogState;

    private final int mCoinRevivalPrice = 350;

    private boolean mSkill2_Switch = false;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private int mSkill2_Speed;

    private boolean mInterstitialAdSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this;

        // Makes the hardware volume keys change the music stream that the BGM and effects use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Both sizes are 0 if they were never stored, so a stored size is required before layout
        // math works.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        //스테이지 진행시 필요한 보유 라이프 관련
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);

        //패드 체력 관련
        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // A double MP purchase makes each MP gain worth 2 instead of 1.
        if (mSP.getBoolean("double_mp", false)){
            mMP_Plus = 2;
        }else{
            mMP_Plus = 1;
        }

        // Free revival gives two revives per stage. Without it the count is 0.
        if (mSP.getBoolean("free_revive", false)){
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }else{
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);

        //보유 라이프관련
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

        //스킬 관련
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // The skill state is true if any of the three skills is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip){
            mSkillState = false;
        }else{
            mSkillState = true;
        }

        //스킬 관련 MP와 스킬 선언
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when a skill is equipped. Otherwise the branch below
        // removes the button and sets mSkillUse to null, so later code must null-check it.
        if (mSkillState) skillUse();

        //장착한 스킬에 따라 스킬버튼의 배경을 변경함
        if (mSkill1_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }else if (mSkill2_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }else if (mSkill3_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }else{
            //스킬 없을때 MP바와 스킬버튼을 안보이게 함
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // Interstitial ads are only created when ad removal was not bought. Otherwise
        // mInterstitialAd stays null.
        if (!mSP.getBoolean("remove_ad", false)){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    // Loads the next ad as soon as one closes, so another is ready to show.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The views above were looked up while the first layout was set. The game view then
        // replaces it, and mScreen is laid over it so the bars and buttons draw on top of the
        // game.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skill fires only with a full MP bar, and never while the skill 3 objects are
                // still active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch){
                    // Skill 3 keeps its MP on use. Skills 1 and 2 spend all of it.
                    if (!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);
                    // If more than one skill is stored as equipped, skill 1 wins over 2, and 2
                    // over 3. This matches the button background chosen in onCreate.
                    if (mSkill1_Equip){
                        if (mSound != null) mSound.alphaSound(mSoundEffect);

                        for (Skill1 skill1 : mSkill1) skill1.setSwitch(true);
                    }else if (mSkill2_Equip){
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    }else if (mSkill3_Equip){
                        if (mSound != null) mSound.alphaSound(mSoundEffect);

                        for (int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(true);
                            // Each skill 3 object is placed by its index, so all four get distinct
                            // positions.
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton(){
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the sound setting from preferences again instead of using mSoundEffect.
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // The UI thread waits 300 ms so the push sound can play before the sounds are
                // released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                Intent intent = new Intent(NormalStage3_5_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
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

                Intent intent = new Intent(NormalStage3_5_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the main screen starts fresh, with its intro skipped.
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

                Intent intent = new Intent(NormalStage3_5_SurfaceView.this, NormalBossStage3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every falling item, backing up their speeds first. Needs mBall, mPad
     * and every mItemDraw entry to be non-null, so it only works once the game view has built
     * them.
     */
    public void skill2_Start(){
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

        // Switches both the activity and the pad into skill 2 mode, after the pad's top and bottom
        // were backed up.
        mSkill2_Switch = true;

        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its backed-up speed back, but items do not. Every item restarts falling
     * straight down at a third of the ball radius, e.g. radius 30 gives speed (0, 10).
     */
    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw){
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the stage by ending the whole process. System.exit does not return, so callers must
     * start the next activity before calling this.
     */
    public void activityEnd(){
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
        // Ad lifecycle calls are forwarded so the rewarded video pauses, resumes and is destroyed
        // with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();

        // Restarts the loop only if it is not already running, no dialog is open, and the pad is
        // not dead or game over, unless the game was explicitly stopped.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) mGameView.gameStart();
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the activity left the foreground; the loop is stopped here and restarted in
        // onResume.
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
