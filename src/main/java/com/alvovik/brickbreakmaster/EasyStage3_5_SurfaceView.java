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
import android.os.Process;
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
 * Easy stage 3-5. The game is drawn on a GameView, and the inflated layout sits above it as an
 * overlay of buttons, bars and item indicators. Rewarded-ad callbacks come to this activity.
 */
public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private static final int BLOCK_COUNT = 1;

    private Context mContext;

    private InterstitialAd mInterstitialAd;

    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private Sound mSound;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private boolean mNormalBoss2_ClearSwitch;

    private int mMP_Plus;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;

    private boolean mMusic;
    private boolean mSoundEffect;

    private boolean mInterstitialAdSwitch = true;

    private Button mNextStageButton;
    private Button mHomeButton;
    private Button mPreviousStageButton;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private float mButtonAlphaSet;

    private RewardedVideoAd mRewardedVideoAd;

    private boolean mSkillState;
    private Button mSkillUse;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private int mArrowFireSpeed;

    private TimerTask mTask;
    private Timer mTimer;

    private int mHP;
    private int mMP;
    private int mCoin;
    private int mLife;

    private ProgressBar mMP_Bar;
    private ProgressBar mHP_Bar;

    private TextView mLifeShowText;

    private ImageView mLifeImage;

    private int mItemPercent;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private int mMeteorBoomCount;

    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mFirstRunSwitch = true;
    /**
     * Sleep in milliseconds for each loop of the game thread. 16 ms gives roughly 60 loops per
     * second when drawing takes little time.
     */
    private int mSleepTime = 16;
    private GameView mGameView;
    private RelativeLayout mScreen;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;
    /**
     * Volatile because the game thread and the UI thread both read and write the running flag.
     */
    private volatile boolean mIsRunnable;

    private ArrayList<Block> mBlockList;
    private float mBlockWidth, mBlockHeight;

    private int mBlockCount;

    private Ball mBall;
    private float mPadHalfWidth, mPadHalfHeight;
    private Pad mPad;

    private ItemState mItemState = new ItemState();

    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    /**
     * Fixed-size pools of effect objects. Their sizes cap how many of each can be active at once.
     */
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private Arrow mArrow[] = new Arrow[15];

    private Skill1 mSkill1[] = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private int mSkill2_Speed;

    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;

    private RelativeLayout.LayoutParams mParams
            = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    private boolean mDeathOrGameOverSwitch;

    private boolean mDialogState;

    /**
     * Coin cost of a paid revival.
     */
    private final int mCoinRevivalPrice = 200;

    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;

    private int mPadY_Location;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    private boolean mBackPressed;

    private boolean mHomeSwitch;
    private int mPointerId;

    private boolean mGameStopSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // The layout depends on whether Normal Boss 2 has been cleared. Only the second layout
        // provides the pad move buttons.
        if (!mNormalBoss2_ClearSwitch) // 일반 보스 2 클리어 전이라면
        {
            setContentView(R.layout.basic_activity1);
        }
        else
        {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 볼륨 조절 키를 미디어 볼륨을 조절 가능하도록 함

        // Both sizes are 0 if no screen size was ever saved.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP is gained 2 at a time with the double-MP option, otherwise 1.
        if(mSP.getBoolean("double_mp", false) == true)
        {
            mMP_Plus = 2;
        }
        else
        {
            mMP_Plus = 1;
        }

        // The free-revive option grants 2 free revivals for this stage.
        if(mSP.getBoolean("free_revive", false) == true)
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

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

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (!(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)) // 스킬을 하나도 착용하고 있지 않다면
        {
            mSkillState = false;
        }
        else // 스킬을 하나 이상 착용하고 있다면
        {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        if (mSkillState) // 스킬 허용되어 있음
        {
            skillUse();
        }

        if (mSkill1_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if (mSkill2_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if (mSkill3_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else // 스킬 하나도 착용하고 있지 않음
        {
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped, the button is taken out of the overlay and the field is
            // nulled. skillUse() runs only when at least one skill is equipped, so it never sees a
            // null button.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The move buttons are looked up only with the second layout, so they stay null otherwise.
        if (mNormalBoss2_ClearSwitch == true)
        {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // Interstitial ads are loaded only while ads have not been removed. Otherwise
        // mInterstitialAd stays null.
        if(mSP.getBoolean("remove_ad", false) == false)
        {
            // 전면 광고
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    // The next ad is loaded as soon as one closes, so one is ready for the next
                    // showing.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 전면 광고가 닫히면 다음 광고 로드해놓기
                }
            });
        }

        // 리워드 광고
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The game view replaces the inflated layout, and mScreen is then laid over it as a
        // full-screen overlay. Every findViewById call must run before this point, because
        // afterwards the layout is no longer the content view.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A skill fires only with a full MP bar, and never while skill 3 is still active.
                // Skill 3 keeps its MP here, while skills 1 and 2 spend all of it.
                if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false)
                {
                    if (mSkill3_Equip != true) // 스킬 3이 아니라면
                    {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip)
                    {
                        if (mSound != null) // 사운드가 초기화되어 있다면
                        {
                            mSound.alphaSound(mSoundEffect);
                        }

                        for (Skill1 skill : mSkill1)
                        {
                            skill.setSwitch(true);
                        }
                    }
                    else if (mSkill2_Equip)
                    {
                        if (mSound != null) // 사운드가 초기화되어 있다면
                        {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();
                    }
                    else if (mSkill3_Equip)
                    {
                        if (mSound != null) // 사운드가 초기화되어 있다면
                        {
                            mSound.alphaSound(mSoundEffect);
                        }

                        for (int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton()
    {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null) // 사운드가 초기화되어 있다면
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 클릭 사운드 재생
                }

                try
                {
                    // The 300 ms pause on the UI thread lets the click sound play before
                    // soundRelease() frees the sounds.
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }

        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null) // 사운드가 초기화되어 있다면
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 클릭 사운드 재생
                }

                try
                {
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage3_5_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // CLEAR_TASK with NEW_TASK drops every stage activity from the back stack, so Back
                // from the main screen does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null) // 사운드가 초기화되어 있다면
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 클릭 사운드 재생
                }

                try
                {
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // The next stage is started before activityEnd(), because activityEnd() ends this
                // process.
                Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyBossStage3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    public void skill2_Start()
    {
        // Speeds are backed up before they are zeroed. Swapping the two steps would store 0 and
        // leave the ball frozen after skill2_End.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw item : mItemDraw)
        {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End()
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw item : mItemDraw)
        {
            // Items do not get their old speed back. They restart falling straight down at a third
            // of the ball radius, e.g. radius 30 gives 10 per step.
            item.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Finishes this activity and terminates the process. Callers must start any following activity
     * before calling it.
     */
    public void activityEnd()
    {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        finish(); // 해당 액티비티 종료
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid()); // 프로세스 종료
    }

    @Override
    protected void onResume()
    {
        // The rewarded ad is resumed and paused together with the activity.
        mRewardedVideoAd.resume(this); // 리워드 광고

        super.onResume();

        if (mGameView != null && mIsRunnable == false) // 스레드가 정지되어 있다면
        {
            // The game loop restarts only when it is stopped, no death or game-over screen is
            // pending (unless the game was paused on purpose), and no dialog is showing.
            if (!mDeathOrGameOverSwitch || mGameStopSwitch) // 죽거나 게임 오버된 상태가 아니거나 게임 정지 상태라면
            {
                if (mDialogState == false) // 다이얼로그가 표시되어 있지 않다면
                {
                    mGameView.gameStart();
                }
            }
        }

        // Music starts on every resume, even when the game loop stays stopped.
        musicStart();
    }

    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this); // 리워드 광고

        super.onPause();

        // Records that the activity left the foreground. The game thread is stopped right after.
        mHomeSwitch = true;

        if (mGameView != null)
        {
            mGameView.gameStop();
        }

        musicPause();
    }

}
