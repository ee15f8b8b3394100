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
 * Stage activity: a GameView draws the play field and the inflated stage layout (bars, item icons,
 * skill and result buttons) sits on top of it.
 */
public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private static final int BLOCK_COUNT = 3;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private MediaPlayer mBGM;
    private boolean mBackPressed;
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private int mBlockCount;
    private float mBlockHeight;
    private ArrayList<Block> mBlockList;
    private float mBlockWidth;
    private float mButtonAlphaSet;
    private Canvas mCanvas;
    private int mCoin;
    private Context mContext;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private SharedPreferences.Editor mEditor;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private boolean mGameStopSwitch;
    private GameView mGameView;
    private int mHP;
    private ProgressBar mHP_Bar;
    private Button mHomeButton;
    private boolean mHomeSwitch;
    private InterstitialAd mInterstitialAd;
    private volatile boolean mIsRunnable;
    private TextView mItemImage_ArrowFire;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private int mItemPercent;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mLife;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private int mMP;
    private ProgressBar mMP_Bar;
    private int mMP_Plus;
    private int mMeteorBoomCount;
    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private boolean mMusic;
    private Button mNextStageButton;
    private boolean mNormalBoss2_ClearSwitch;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private Paint mPaint;
    private int mPointerId;
    private Button mPreviousStageButton;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private RelativeLayout mScreen;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    private boolean mSkillState;
    private Button mSkillUse;
    private Sound mSound;
    private boolean mSoundEffect;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private int mStageNumberShowCount;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;
    private boolean mFirstRunSwitch = true;
    /**
     * 16 ms per step is about 62 steps per second (1000 / 16 = 62.5).
     */
    private int mSleepTime = 16;
    private boolean mStageNumberShowSwitch = true;
    /**
     * Fixed-size pools; nothing here grows them.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    /**
     * -1 is MATCH_PARENT on both axes, so the overlay covers the whole game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private final int mCoinRevivalPrice;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mInterstitialAdSwitch;

    public EasyStage3_1_SurfaceView() {
        // A revival bought with coins costs 200.
        mCoinRevivalPrice = 200;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only on a full MP bar. Skill 3 leaves MP full, so mSkill3_Switch
                // is what blocks a second press while skill 3 is running.
                if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                    if (mSkill3_Equip == false) { // 스킬3 사용할 때에는 mMP 0으로 초기화 하지 않음
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);
                    // Only one branch runs. If several equip flags are set, skill 1 wins, then
                    // skill 2, then skill 3, which matches the background chosen in onCreate.
                    if (mSkill1_Equip) { // 하나의 버튼이지만, 스킬을 각각 사용할 수 있도록 설계 (1)
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every slot of mSkill1 is dereferenced here, so all 15 must be created
                        // before the button can be pressed.
                        for (Skill1 skill1 : mSkill1) { // 스킬들 각각의 스위치를 켬
                            skill1.setSwitch(true);
                        }
                    }

                    else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    }

                    else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the four skill-3 objects gets its position from its own index.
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
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() { // 이전 스테이지 버튼은 아직 없다.
            @Override
            public void onClick(View v) {
                if (mSound != null) {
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
                    // This runs on the UI thread, so input stalls for 300 ms after the push sound
                    // is triggered and before sound is released.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage3_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clearing the task means the finished stage is not left behind MainActivity.
                // "Intro" false is passed to MainActivity.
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
                // Unlike the home button, no task flags are set here.
                Intent intent = new Intent(EasyStage3_1_SurfaceView.this, EasyStage3_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { // onCreate 메소드
        super.onCreate(savedInstanceState); // 슈퍼 온크리에이트 메소드 실행
        // All saved progress and settings come from the "Data" preferences file.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // Only the layout for after Normal Boss 2 is cleared is used for the up/down pad buttons
        // below.
        if (!mNormalBoss2_ClearSwitch) { // 아직 클리어 안함
            setContentView(R.layout.basic_activity1);
        }
        else { // 노멀 보스 2 클리어함
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 볼륨 키 설정

        // Both sizes fall back to 0 if nothing was stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true); // 설정 - 음악을 킬지 끌지 정하는 스위치
        mSoundEffect = mSP.getBoolean("Sound Effect", true); // 설정 - 사운드 이펙트를 킬지 끌지 정하는 스위치
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // double_mp doubles the MP gained each time (2 instead of 1).
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        }
        else {
            mMP_Plus = 1;
        }
        // free_revive grants two free revivals for this stage. Without it, the count is 0.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);

        // 체력바
        mHP_Bar = findViewById(R.id.padHP_Basic);

        // 목숨
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템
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

        // 스킬
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true; // 아예 스킬을 장착 안한 상태라면 뷰조작을 한 번도 하지 않게 만듬.
        }
        else {
            mSkillState = false;
        }

        // 마나
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse); // 스킬 - 스킬 사용 버튼

        if (mSkillState) {
            skillUse(); // 스킬 메소드 사용
        }

        if (mSkill1_Equip) { // 하나의 버튼이지만, 스킬을 각각 사용할 수 있도록 설계 (2)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else {
            // With no skill equipped, the bar is hidden and the button is removed and nulled.
            // skillUse() was not registered because mSkillState is false, so any later use of
            // mSkillUse must allow for null.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if (mNormalBoss2_ClearSwitch) { // 위/아래 버튼은 노멀 보스2 클리어 후에만 사용
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic); // 패드 위로 이동 버튼
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic); // 패드 아래로 이동 버튼
        }
        setClearAfterButton();

        // With remove_ad bought, mInterstitialAd stays null, so any code that shows it must check
        // for null.
        if (!mSP.getBoolean("remove_ad", false)) { // 광고 제거 구매 여부에 따른 광고
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() { // 광고 닫힘 상태
                    // A new ad is requested as soon as one closes, so the next show has one
                    // loaded.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 새로운 광고를 요청한다
                }
            });
        }

        // The rewarded ad is set up whether or not remove_ad was bought.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this); // 리워드 광고
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Order matters: mScreen and every view above were looked up while the XML layout was the
        // content view. Replacing the content with the GameView and then adding mScreen back puts
        // the controls on top of the game at full size.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    } // onCreate 메소드

    public void skill2_Start() {
        // Ball speed is saved and zeroed. skill2_End restores it from these backups.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Every slot of mItemDraw is touched, so all 50 must exist before skill 2 can start.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }
        // The pad's current top and bottom are kept so its position can be put back after skill 2.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            // Items are not restored from their backups. They all resume straight down at a third
            // of the ball radius, e.g. a radius of 30 gives speed (0, 10).
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false); // 스킬 2로 그림그리기 종료
    }

    /**
     * Ends the whole process, not just this activity, so any edit in mEditor that was not
     * committed is lost.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        this.finish();
        System.exit(0);
        this.finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() { // 이전 화면에서 복귀 시
        // The rewarded ad is resumed, paused and destroyed along with the activity lifecycle.
        mRewardedVideoAd.resume(this); // 리워드 광고 관련
        super.onResume();
        // The game restarts only when it is not already running, no dialog is open, and the player
        // is not dead or game over, unless the game-stop flag is set.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() { // 다른 곳으로 이동 시
        mRewardedVideoAd.pause(this); // 리워드 광고 관련
        super.onPause();
        // Set on every pause, whatever caused it.
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() { // 완전히 종료 시
        mRewardedVideoAd.destroy(this); // 리워드 광고 관련
        super.onDestroy();
    }
}
