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

public class HardStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Matches the length of mBlocks.
     */
    private static final int BLOCK_COUNT = 10;

    // 게임 뷰
    private GameView mGameView;
    private RelativeLayout mScreen;

    // 캔버스 및 캔버스 페인트
    private Canvas mCanvas;
    private Paint mPaint;

    // 상태 플래그들
    private volatile boolean mIsRunnable;

    // 생명과 HP
    private int mLife, mHP, mPadY_Location;

    // 게임 오버 플래그
    private boolean mDeathOrGameOverSwitch, mHomeSwitch, mBackPressed;

    // 손가락 포인터
    private int mPointerId;

    // 오브젝트 참조 변수들
    private Pad mPad;
    private Ball mBall;

    private RelativeLayout.LayoutParams mParams =
            new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );

    // 오브젝트 레이어 리스트
    private ArrayList<DrawObject> mObjectList;

    private ItemState mItemState = new ItemState();

    private RewardedVideoAd mRewardedVideoAd;
    private boolean mDialogState, mFreeRevivalSwitch, mGameStopSwitch;
    private int mFreeRevivalCount;

    /**
     * Coins charged for one revive.
     */
    private final int mCoinRevivalPrice = 450;

    // 텀 시간 변수들
    private int mSleepTime = 16;

    private boolean mReadyObjectCheck = false;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire, mItemPercent, mMeteorBoomCount, mArrowFireSpeed;
    private float mButtonAlphaSet;
    private float mBallTop, mBallBottom, mBallLeft, mBallRight, mBallRadius, mPadTop, mPadBottom;
    private float mPadLeft, mPadRight, mPadHalfWidth, mPadHalfHeight;
    private int mSkill2_Speed;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicBottomLimit, mPadBasicTopLimit;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    private int mScreenWidth, mScreenHeight, mCoin, mCount, mBlockCount;
    private int mMP, mMP_Plus;

    private boolean mSoundEffect;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;

    private ProgressBar mHP_Bar, mMP_Bar;
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    private TextView mLifeShowText;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill2_Switch, mSkill3_Switch;
    private Skill1[] mSkill1 = new Skill1[15];
    private Boom2[] mBoom3 = new Boom2[10];

    private Skill3[] mSkill3 = new Skill3[4];

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;

    private Arrow[] mArrow = new Arrow[15];
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50];

    private Random mRan = new Random();
    private Sound mSound;
    private Context mContext;

    private Timer mTimer, mCheckCollisionTimer, mSoundResetTimer;
    private TimerTask mTask, mCheckCollisionTask, mSoundResetTask;
    private boolean mMusic;
    private MediaPlayer mBGM, mStartBGM;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    // -- 생성자 --
    public HardStage2_3_TextureView() {

    }

    // -----------------------------------------------

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 데이터 관련
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // 컨텐츠 뷰
        setContentView(R.layout.basic_activity2);

        // 데이터 불러오기
        mContext = this;
        // Lets the volume keys control the music stream during play.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both sizes are 0 when they were never stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Defaults of one life and three HP apply when nothing is saved.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per step is doubled when double_mp is owned.
        if(mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // The free revive purchase gives two free revivals per stage. Without it, the count is 0.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // 위젯 생성자
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        // Set only after mLife has been loaded above.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템 관련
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

        // 스킬
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
            mSkillState = true;
        else
            mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when a skill is equipped, since that is the only case in
        // which the button stays.
        if(mSkillState)
            skillUse();

        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            // Without a skill equipped, the button is taken off the screen and the field is set to
            // null. skillUse is only called when some skill is equipped, so it never sees null,
            // but any other use of mSkillUse must check for it.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // Pad 버튼
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // 스테이지 클리어후 버튼 활성화
        setClearAfterButton();

        // 전면 광고
        if(!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads a fresh ad after each close so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 보상형 광고
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // TextureView
        mGameView = new GameView(this);

        // The inflated layout is replaced by the game view, and the overlay found in it is then
        // added back on top, full size. Every findViewById call above, including those in
        // setClearAfterButton, has to run before this line.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // 게임 시작
        mGameView.gameStart();
    }

    // 스킬 사용
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fires only with a full MP bar and while skill 3 is not already active. Skill 3
                // keeps its MP, while the other skills empty it.
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                    // Skill 3 leaves MP untouched.
                    if(!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {

                        if(mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        for(Skill1 s : mSkill1)
                            s.setSwitch(true);

                    } else if(mSkill2_Equip) {

                        if(mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();

                    } else if(mSkill3_Equip) {

                        if(mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // The index is passed to setXY so each of the four pieces gets its own
                        // place.
                        for(int i=0; i<mSkill3.length; i++) {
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

        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // Blocks the UI thread for 300 ms so the press sound can play before the sounds
                // are released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_3_TextureView.this, HardStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_3_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the main screen becomes the only activity left.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_3_TextureView.this, HardStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    // -----------------------------------------------

    public void skill2_Start() {

        // Ball
        this.mBall.setSpeedX_Backup(this.mBall.getSpeedX());
        this.mBall.setSpeedY_Backup(this.mBall.getSpeedY());

        this.mBall.setSpeedX(0);
        this.mBall.setSpeedY(0);

        // ItemDraw
        for(ItemDraw i : this.mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());

            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        // Pad
        this.mPad.setTopBackup(this.mPadTop);
        // Saves the pad edges so they can be restored when the skill ends.
        this.mPad.setBottomBackup(this.mPadBottom);

        this.mSkill2_Switch = true;
        this.mPad.setSkill2_Switch(true);
    }

    public void skill2_End() {

        this.mBall.setSpeedX(this.mBall.getSpeedX_Backup());
        this.mBall.setSpeedY(this.mBall.getSpeedY_Backup());

        for(ItemDraw i : this.mItemDraw) {
            // Items get a new speed instead of their saved one, so they fall straight down at a
            // third of the ball radius. For example, a radius of 30 gives a speed of (0, 10).
            i.setSpeedXY(0, this.mBallRadius/3);
        }
        this.mPad.setSkill2_Switch(false);
    }

    /**
     * Ends this screen and then the whole process. Every caller starts the next activity first, so
     * that order must be kept.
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

    protected void onResume() {
        // The rewarded ad follows the activity lifecycle. Here it is resumed, and it is paused and
        // destroyed in the matching callbacks.
        mRewardedVideoAd.resume(this);
        super.onResume();

        if(mGameView != null) {
            if (!mIsRunnable) {
                // Restarts only if the loop is stopped, no dialog is showing, and either the
                // player is alive or the game was stopped on purpose. This keeps a death or revive
                // dialog from being run over.
                if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
                    mGameView.gameStart();
            }
        }

        musicStart();
    }

    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the screen was left, and stops the loop so it does not run in the background.
        mHomeSwitch = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

} // End
