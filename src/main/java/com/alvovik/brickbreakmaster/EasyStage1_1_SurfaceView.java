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

public class EasyStage1_1_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    // 게임 전체 제어
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private Context mContext;
    private Canvas mCanvas;
    private Paint mPaint;

    // 화면 여부 확인 / Screen Related Variable(10)
    private int mScreenWidth, mScreenHeight;

    // 화면 여부 확인 / Screen Related Variable(11)
    private int mPadY_Location, mPointerId;

    // 게임 루프 / Timer and TimerTask for Game Loop and Calculate data(12)
    private Timer mTimer;
    private TimerTask mTask;

    private boolean mFirstRunSwitch = true;
    /**
     * A 16 ms step gives 1000 / 16 = 62.5 updates per second.
     */
    private int mSleepTime = 16;

    // 리스트 / List for object manager(13)
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;

    // 패드 / Pad(14)
    private Pad mPad;

    // 공 / Ball(15)
    private Ball mBall;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;

    // 벽돌 / Block(Brick Block Total Count is 10)(16)
    private final static int BLOCK_COUNT = 10;
    private int mBlockCount;
    private float mBlockWidth, mBlockHeight;

    // 평상시 패드 / Pad Related Variable(17)
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;

    // 반지름 / Radius(18)
    private float mBallRadius;

    // HP바 / HP Bar(19)
    private ProgressBar mHP_Bar;
    private int mHP;

    // 기본 패드 / Basic Pad(20)
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    // 펑 효과 / Boom1(폭죽)(21)
    private Boom1[] mBoom1 = new Boom1[150];

    // 펑 효과 / Boom2(다이아몬드)(22)
    private Boom2[] mBoom2 = new Boom2[50];

    // 펑 효과 / Boom3(연기)(23)
    private Boom1[] mBoom3 = new Boom1[100];

    // 보너스 아이템에 관한 내용 / Item Draw(24)
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private int mItemPercent; // Item Percent Basic:70
    private int mCoin;
    private ItemState mItemState = new ItemState();
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private boolean mSkillState;
    private int mArrowFireSpeed;

    // 화살 / Arrow(25)
    private Arrow[] mArrow = new Arrow[15];

    // 멤버 변수 용 랜덤 / Member Variable Random(27)
    private Random mRan = new Random();
    /**
     * volatile makes changes to the running flag visible across threads without locking.
     */
    private volatile boolean mIsRunnable;

    private boolean mReadyObjectCheck = false;

    // RelativeLayout 변수 / RelativeLayout(31)
    private RelativeLayout mScreen;
    /**
     * The overlay layout fills the whole screen above the GameView.
     */
    private RelativeLayout.LayoutParams mParams
            = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    // 전면 광고 / Interstitial ad(32)
    private InterstitialAd mInterstitialAd;

    // 사운드 / Sound, MediaPlayer(33)
    private MediaPlayer mBGM;
    private Sound mSound;
    private boolean mSoundEffect;
    private boolean mMusic;

    // 저장 관련 변수 / SharedPreferences and Editor(34)
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    // 생명 / Life Show(35)
    private TextView mLifeShowText;
    private ImageView mLifeImage;
    private int mLife;

    // 아이템 이미지 / Item Image(37)
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    // 아이템 텍스트 / Item Text(38)
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    // 아이템 타이머 / Item Timer(39)
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    // 특수 기능 보유 여부 / Specialized Ability(45)
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    // 기술 버튼 / [S] Skill Related(46)
    private Button mSkillUseButton;
    private float mButtonAlphaSet;

    // 기술 2 발동 여부 / Skill 2 Move Related(47)
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;

    // mp And mp_Bar(48)
    private int mMP;
    private ProgressBar mMP_Bar;
    private int mMP_Plus; //mp double plus

    // 기술 1 / 기술 3 여러개 생성 관련(49)
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill3_Switch;

    // Game Stop(50)
    private boolean mGameStopSwitch;

    private boolean mBossClearState;

    private boolean mHomeSwitch;

    // BackPressed(52)
    private boolean mBackPressed;

    // 버튼 / Button
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    // 노멀 모드 2 보스 클리어 여부 / Normal Mode 2 Boss Clear State(59)
    private boolean mNormalBoss2_ClearSwitch;

    // Alert Dialog(60)
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private boolean mDialogState;

    // Sound(62)
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    // [R] 코인 부활 / 광고 부활 관련(63)
    private final int mCoinRevivalPrice = 100;
    private RewardedVideoAd mRewardedVideoAd;

    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;

    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private boolean mInterstitialAdSwitch = true;

    private MediaPlayer mStartBGM;

    private boolean mDeathOrGameOverSwitch;

    // 기본 패드 / Basic Pad(20)
    private float mPadHalfHeight, mPadHalfWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 저장 변수, 편집자 / SharedPreferences and Editor
        mSP = getSharedPreferences("Data", MODE_PRIVATE);

        // 편집자 / Editor
        mEditor = mSP.edit();

        // 노멀 모드 1, 2에 대한 변경 / Change of main screen according to normal mode 1, 2(1)
        // 노멀 모드 2 보스 클리어 여부 / Normal Mode 2 Boss Clear State(2)
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // 노멀 모드 1, 2에 대한 변경 / Change of main activity according to normal mode 1, 2
        if (!mNormalBoss2_ClearSwitch) {
            // 전 활동과 상호작용한 후 두번째 활동 설정
            // Setting the second activity after interacting with the previous activity(3)
            setContentView(R.layout.basic_activity1);
        } else {
            // The layout depends on whether Normal Boss 2 was cleared. The move buttons below are
            // looked up only in that case.
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        /**
         * //오디오, 볼륨 제어 스트림을 요구한다. 즉, 조절하는 오디오 종류를 지정한다.
         * AudioManager.STREAM_MUSIC
         *
         * requests that the volume control streams that control audio. That is, to assign the type of audio to be adjusted.
         * AudioManager.STREAM_MUSIC(20)
         */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

/**
 * //내부 DB(SharedPreferences)에서 전달받은 스크린 가로, 세로 값으로 게임 창을 구성한다.
 * get informations related to the X and Y of screen from the internal DB (SharedPreferences)
 *
 * 내부 DB (SharedPreferences) 에 저장된 데이터를 전달받음 / the data saved in the internal DB (SharedPreferences) has been delivered (1)
 */
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        // Both sizes come from prefs with a default of 0. They must have been saved before this
        // activity starts, or the sizes derived from them are zero.
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        // 전달받은 음악, 사운드, 코인, 라이프, HP 값으로 해당 변수 설정
        // set the variables of music, sound, coin, life, HP to the received values(10)
        // 음악 / Music(11)
        mMusic = mSP.getBoolean("Music", true);

        // 사운드 / Sound Effect(12)
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        // 코인 / Coin(13)
        mCoin = mSP.getInt("Coin", 0);

        // HP Basic 3 / HP(14)
        mLife = mSP.getInt("Life", 1);
        // With nothing saved, the player starts with 1 life and 3 HP.
        mHP = mSP.getInt("HP", 3);

        // 아이템 확률 조절(default 70) / Item Percentage Adjustment(default 70)(15)
        mItemPercent = mSP.getInt("Item Percent", 70);

        // Arrow Fire Speed (default 1500)(16)
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // 부활 시 mp 두 배 > mp plus (default 1) / Double mp when revival(17)
        if (mSP.getBoolean("double_mp", false)) {
            // MP gain multiplier: 2 when "double_mp" is owned, otherwise 1.
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // 부활 시 무료 부활 + 2 / free revival when revival(18)
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            // Owning "free_revive" grants 2 free revivals for this stage.
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        // 보스 클리어 기록 확인하여 HP 바 부착 여부를 결정한다.
        // decide which of the HP bars are attached whether a boss clear record identify(19)
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        // Until Easy Boss 1 is cleared, the HP bar is removed and mHP_Bar is null. Every later use
        // must check for null.
        if (!mBossClearState) { // boss not cleared yet: no HP bar
            mScreen.removeView(mHP_Bar); // remove the ProgressBar
            mHP_Bar = null;
        }

        // 생명 / Life Show(42)
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템 이미지 / Item Drop Image(44)
        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage);

        // 아이템 텍스트 / Item Drop Text(45)
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        // 특수 기능 보유 여부 / Specialized Abilities Related(46)
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // 스킬 보유 여부 / whether any skill is equipped
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        // 피상적 mp 데이터 / Superficial mp data(47)
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);

        // 기술 / Skill(48)
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse);

        // skillUse() must run before the else branch below nulls mSkillUseButton. It runs only
        // when a skill is equipped, so the button is non-null exactly when mSkillState is true.
        if (mSkillState) { // if you have a skill ability, work
            skillUse(); // perform a "skillUse()" method
        }

        // If several skills are equipped, Skill 1 wins over Skill 2, and Skill 2 over Skill 3. The
        // click handler in skillUse() uses the same order.
        if (mSkill1_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // 스킬이 없다면, mp bar 와 스킬 버튼 제거
            // if there is no skill ability, remove mp bar and skill button
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);

            mSkillUseButton = null;
        }

        // 버튼 / Button(50)
        if (mNormalBoss2_ClearSwitch) {
            // These buttons exist only in basic_activity2. Otherwise both fields stay null.
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        // 클리어 후 이동, 스테이지 이동 THE BUTTON WORKS ON stage clear
        setClearAfterButton();

        // 전면 광고 부여 / Give full-page Advertising
        if (!mSP.getBoolean("remove_ad", false)) {

            // 6. 전면 광고(인터스티셜) / interstitial ad
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            // full screen ad load after closing ad
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next ad as soon as one closes, so one is ready for the next show.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // [R] 리워드 광고 부활 관련(65) / Reward ad Revival Settings(65)
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(mContext);

        // 기본 / Basic setContentView
        setContentView(mGameView);

        // 3 1 레벨 별도 / RelativeLayout 참조 / Reference the 1 level separately / RelativeLayout(6)
        addContentView(mScreen, mParams);
    } // END of onCreate


    // Skill(Special Ability) Use Method [S]
    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only with a full MP bar and while Skill 3 is not already active.
                // Skill 3 leaves mMP untouched here; the other skills reset it to 0.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUseButton.setAlpha(0.5f);

                    // 스킬 종류에 따른 차별화 / Depending on the type of skill
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            // 사운드 / Sound
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Every slot of mSkill1 must hold an object before the button can be
                        // pressed. The array starts full of nulls, and a null slot throws
                        // NullPointerException here.
                        for (Skill1 i : mSkill1) {
                            i.setSwitch(true);
                        } // end of for
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            // 사운드 / Sound
                            mSound.alphaSound(mSoundEffect);
                        }


                        // Each of the 4 Skill3 objects gets its own index, 0 to 3, for placement.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        } // end of for
                        mSkill3_Switch = true;
                    } // end of if

                } // end of if
            } // end of onClick
        }); // end of setOnClickListener
    } // end of skillUse method

    // 버튼 / Button(51)
    public void setClearAfterButton() {
        // 이전 단계 / Previous Stage(52)
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // 사운드 부여 / Give Sound(53)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // Give Text(1)
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        // 홈 / Home(Main Screen) (54)
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // 사운드 부여 / Give Sound(55)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // 0.3초 멈추기 / time stop of 0.3sec(456)
                try {
                    // Gives the click sound 0.3 s to play before soundRelease() frees the sounds.
                    // This blocks the UI thread for that time.
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                // page over to MainActivity
                Intent intent = new Intent(EasyStage1_1_SurfaceView.this, MainActivity.class);

                //going to main activity initial status sets to false.
                intent.putExtra("Intro", false);

                // Clears the task so that MainActivity becomes its only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // A transition of 0, 0 switches screens with no animation.
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        // 다음 단계 / Next Stage(56)
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // 사운드 부여 / Give Sound(55)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // 0.3초 멈추기 / time stop of 0.3sec(678)
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                Intent intent = new Intent(EasyStage1_1_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every falling item, keeping their speeds for skill2_End(), and records
     * the pad's current top and bottom. Every mItemDraw slot must be non-null.
     */
    public void skill2_Start() {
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

    } // End of skill2_Start

    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            // Items do not get their saved speeds back. They all restart straight down at
            // mBallRadius / 3, so a radius of 30 gives a speed of 10.
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    } // End of skill2_End

    // activity_end 메소드 / activity_end method(64)
    // 액티비티 종료 메소드 / Method to finish Activity [A](65)
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();

        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        android.os.Process.killProcess(android.os.Process.myPid());

    } // End of activityEnd method

    @Override
    protected void onResume() {
        // [R]리워드 비디오 광고 / Reward Video Ad(3)
        mRewardedVideoAd.resume(this);

        super.onResume();

        // 게임 재개 / Resume Continue
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)
                && !mDialogState) { // not dead / game over unless stopped, and no dialog shown
            mGameView.gameStart();
        }

        // 음악 재개 / Resume Music(123)
        musicStart();
    }

    // 일시 정지 / Pause(47)
    @Override
    protected void onPause() {
        // [R]리워드 비디오 광고 / Reward Video Ad(4)
        mRewardedVideoAd.pause(this);

        super.onPause();

        // 백 버튼 용 / for Back Button(72)
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        // 음악 일시 정지/중지 / Pause Music(127)
        musicPause();
    }

    @Override
    public void onDestroy() {
        // [R]리워드 비디오 광고 / Reward Video Ad(5)
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    } // END of onDestroy
} // END of MAIN
