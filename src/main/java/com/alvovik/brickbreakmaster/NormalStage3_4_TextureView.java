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
 * Activity for stage 3-4. A GameView is drawn underneath and the inflated layout sits on top of it
 * as an overlay. The class implements RewardedVideoAdListener, so it receives the rewarded-ad
 * callbacks itself.
 */
public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private static final int BLOCK_COUNT = 50;

    private boolean
            mSkill1_Equip,
            mSkill2_Equip,
            mSkill3_Equip;      //스킬 장착 여부
    private boolean
            mSkillState;        //스킬 장착 상태
    private Button
            mSkillUse;          //스킬 발동 버튼
    private Skill1[]
            mSkill1;
    private Skill3[]
            mSkill3;
    private float
            mSpeedX;
    private boolean
            mSkill2_Switch;
    private int
            mSkill2_Speed;
    private boolean
            mSkill3_Switch;     //스킬3 스위치
    /*****************************************************************/
    private TextView
            mItemImage_Meteor,      //메테오
            mItemImage_SizeUp,      //패드 크기 증가
            mItemImage_Magnet,      //아이템 획득 범위
            mItemImage_LengthUp,    //패드 위아래 길이 증가
            mItemImage_ArrowFire;   //화살 난사
    private TextView
            mItemText_Meteor,
            mItemText_SizeUp,
            mItemText_Magnet,
            mItemText_LengthUp,
            mItemText_ArrowFire;
    private int
            mItemTimer_Meteor,
            mItemTimer_SizeUp,
            mItemTimer_Magnet,
            mItemTimer_LengthUp,
            mItemTimer_ArrowFire;
    private int
            mMeteorBoomCount;   //메테오 폭발 카운터
    private ItemDraw[]
            mItemDraw = new ItemDraw[50];          //아이템
    private ItemState
            mItemState = new ItemState();         //아이템 습득 상태
    private Arrow[]
            mArrow = new Arrow[15];             //화살난사 아이템의 화살

    private boolean mBackPressed;
    private boolean
            mHomeSwitch,
            mGameStopSwitch,
            mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private AlertDialog
            mAlertDialog;
    private AlertDialog.Builder
            mAlertDialogBuilder;
    private Random
            mRan = new Random();
    private Context
            mContext;
    private SharedPreferences.Editor
            mEditor;
    private SharedPreferences
            mSP;
    private boolean
            mMusic,
            mSoundEffect;
    private boolean
            mFreeRevivalSwitch;
    private int
            mFreeRevivalCount,          //무료 부활
            mMP_Plus,         //MP 획득량 증가
            mLife,
            mCoin,
            mHP,
            mMP,
            mItemPercent,     //아이템 드랍 확률
            mArrowFireSpeed;  //화살 발사 속도
    private final int
            mCoinRevivalPrice;
    private boolean
            mInterstitialAdSwitch;

    private boolean
            mStageNumberShowSwitch = true;
    private int
            mStageNumberShowCount;
    private TextView
            mLifeShowText;
    private ImageView
            mLifeImage;
    private int
            mPointerId;
    private ThornMovingBlock2[]
            mThornMovingBlocks = new ThornMovingBlock2[7];
    private ProgressBar
            mHP_Bar,
            mMP_Bar;
    private Boom1
            mBoom1[] = new Boom1[150];
    private Boom2
            mBoom2[] = new Boom2[50],
            mBoom3[] = new Boom2[10];
    private Boom1
            mBoom4[] = new Boom1[100];

    private Ball
            mBall;
    private float
            mBallLeft,
            mBallTop,
            mBallRight,
            mBallBottom,
            mBallRadius;
    private Pad
            mPad;
    private float
            mPadLeft,
            mPadTop,
            mPadRight,
            mPadBottom,
            mPadHalfWidth,
            mPadHalfHeight,
            mPadBasicTop,
            mPadBasicBottom,
            mPadBasicTopBackup,
            mPadBasicBottomBackup,
            mPadBasicTopLimit,
            mPadBasicBottomLimit;
    private int
            mPadY_Location;
    private int
            mBlockCount;
    private float
            mBlockWidth,
            mBlockHeight;
    private ArrayList<Block>
            mBlockList;
    private ArrayList<DrawObject>
            mObjectList;
    private boolean
            mReadyObjectCheck = false;
    private float
            mButtonAlphaSet;
    private Canvas
            mCanvas;
    private Paint
            mPaint;
    private int
            mScreenWidth,
            mScreenHeight;
    private int
            mSleepTime = 16;
    private RelativeLayout
            mScreen;
    /**
     * The -1, -1 values are MATCH_PARENT, so the overlay covers the whole game view.
     */
    private RelativeLayout.LayoutParams
            mParams = new RelativeLayout.LayoutParams(-1, -1);
    private Button
            mPreviousStageButton,
            mHomeButton,
            mNextStageButton;
    private ImageView
            mMoveUpButton,
            mMoveDownButton;
    private Timer
            mTimer,
            mCheckCollisionTimer,
            mArrowFireTimer,
            mSoundResetTimer;
    private TimerTask
            mTask,
            mCheckCollisionTask,
            mArrowFireTask,
            mSoundResetTask;
    private InterstitialAd
            mInterstitialAd;
    private RewardedVideoAd
            mRewardedVideoAd;

    private volatile boolean
            mIsRunnable;                //쓰레드 동작 상태
    private GameView
            mGameView;          //게임 화면
    private MediaPlayer
            mBGM,               //배경음
            mStartBGM;
    private Sound
            mSound;

    public NormalStage3_4_TextureView()
    {
        // A revival paid with coins costs 350.
        mCoinRevivalPrice = 350;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this;

        // The hardware volume keys adjust music volume while this screen is open.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);//음량 버튼이 음악 볼륨을 조절하게 함

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // On first run, the defaults are 1 life, 3 HP, a 70 item percent and an arrow fire speed
        // of 1500.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);    //화살 발사 속도
        // The MP gain multiplier is either 1 or 2.
        if (mSP.getBoolean("double_mp", false))
        {
            mMP_Plus = 2;
        } else
        {
            mMP_Plus = 1;
        }
        // Free revival grants 2 revives. Without it, the count is 0.
        if (mSP.getBoolean("free_revive", false))     //무료 부활
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);        //basic_activity2임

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
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip)
        {
            mSkillState = false;
        } else
        {
            mSkillState = true;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        if (mSkillState)//스킬 장착한 놈만 스킬 버튼 쓰게 한다
        {
            skillUse();
        }
        // The button image uses the same priority as the click handler: skill 1, then 2, then 3.
        // That priority only matters if more than one equip flag is set.
        if (mSkill1_Equip)//스킬 장착한 놈만 스킬 버튼 쓰게 한다 2
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);//장착한 스킬의 버튼 이미지
        } else if (mSkill2_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else
        {
            // With no skill equipped, the button is removed from the overlay and set to null. Any
            // later use of mSkillUse must allow for null. skillUse() was not called in this case,
            // because mSkillState is false exactly when this branch runs.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        setClearAfterButton();

        // Interstitials are only set up when the player has not bought remove_ad. In that case
        // mInterstitialAd stays null.
        if (!mSP.getBoolean("remove_ad", false))
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()//광고를 다시 로드하기 위한 리스너
                {
                    // The ad is reloaded after each close, so the next interstitial is ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded ad is created even when remove_ad is set, because the lifecycle methods
        // call it with no null check.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // The order matters here. This call swaps the inflated layout out for the GameView, then
        // addContentView puts mScreen back on top of it. All the findViewById calls above run
        // first, while the layout is still the content view.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse()//스킬 발동 버튼 눌렀을때
    {
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A skill fires only when MP has reached the bar's max and skill 3 is not already
                // running. mSkill3_Switch keeps skill 3 from being retriggered while it is active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    // Skill 3 leaves MP as it is. Skills 1 and 2 spend the full bar.
                    if (!mSkill3_Equip)
                    {
                        mMP = 0;//mp 0으로
                    }
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip)
                    {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);
                        // Every slot of mSkill1 must be filled before this button can be pressed,
                        // or the loop will hit a null.
                        for (Skill1 skill : mSkill1)
                        {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip)
                    {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip)
                    {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);
                        for (int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(true);
                            // Each of the 4 Skill3 objects gets its own index, 0 to 3, for its
                            // position.
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton()//스테이지 클리어 후 버튼 설정
    {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try
                {
                    // The 300 ms pause runs on the UI thread before soundRelease, which gives the
                    // click sound time to start playing.
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_TextureView.this, NormalStage3_3_TextureView.class);//이전 스테이지로 이동
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try
                {
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_TextureView.this, MainActivity.class);
                // This tells MainActivity to skip its intro on this return.
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK makes the main screen the only activity left
                // in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);

        mNextStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try
                {
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_TextureView.this, NormalStage3_5_SurfaceView.class);//다음 스테이지로 이동
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }


    public void skill2_Start()//패드 조작 불가
    {
        // The ball's speeds are saved before being zeroed, so skill2_End can restore them. Skill 2
        // must start before it ends, or skill2_End will read whatever backup is left over.
        mBall.setSpeedX_Backup(mBall.getSpeedX());//공속도 백업
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);
        // This walks all 50 slots, so every mItemDraw entry must be non-null by the time skill 2
        // can fire.
        for (ItemDraw itemDraw : mItemDraw)
        {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());//아이템 속도 백업
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0f);
            itemDraw.setSpeedY(0f);
        }
        // The pad's top and bottom are saved before the skill 2 switch is turned on.
        mPad.setTopBackup(mPadTop);//패드 탑 백업
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End()//공 속도 복귀, 아이템 속도 재설정, 패드 조작 사용
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());//공속도 복귀
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        // The item backups saved in skill2_Start are not read here. Every item, moving or not, is
        // reset to fall straight down. For example, a ball radius of 12 gives an item speed of (0,
        // 4).
        for (ItemDraw itemDraw : mItemDraw)//아이템 속도 재설정
        {
            itemDraw.setSpeedXY(0f, mBallRadius / 3f);//아이템은 공 반지름의 1/3 속도로 아래로 내려감
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends this screen and the whole app process. Every stage button calls it right after
     * startActivity.
     */
    public void activityEnd()
    {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onResume()
    {
        // The rewarded ad follows the activity lifecycle: resume here, pause in onPause, destroy
        // in onDestroy.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // The game loop restarts only if it is not already running. It also needs the game not to
        // be over, unless it was paused through the stop switch, and no dialog to be showing.
        if (mGameView != null && !mIsRunnable)
        {
            if (!mDeathOrGameOverSwitch || mGameStopSwitch)
            {
                if (!mDialogState)
                {
                    mGameView.gameStart();
                }
            }
        }
        musicStart();
    }

    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // This marks that the screen was left through pause, for example by pressing home.
        mHomeSwitch = true;
        if (mGameView != null)
        {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy()
    {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
