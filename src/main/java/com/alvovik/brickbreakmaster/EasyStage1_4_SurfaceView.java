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

// 1-4 stage : easy
public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mFirstRunSwitch = true;
    private int mSleepTime = 16;
    private GameView mGameView;
    private Context mContext;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    private SurfaceHolder mSurfaceHolder;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    private boolean mGameStopSwitch;
    private volatile boolean mIsRunnable;

    private int mScreenWidth;
    private int mScreenHeight;

    private Canvas mCanvas;
    private Paint mPaint;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    private boolean mBossClearState;
    private boolean mDialogState;
    private boolean mHomeSwitch;
    private boolean mNormalBoss2_ClearSwitch;

    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;

    private ImageView mLifeImage;
    private TextView mLifeShowText;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private Button mSkillUse; // 스킬 사용 버튼
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar; // skill 에너지

    private int mCoin;

    private int mPadY_Location;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    private boolean mMusic;
    private boolean mSoundEffect;

    private Sound mSound;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private int mLife;

    private int mHP;
    private boolean mDeathOrGameOverSwitch;

    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private final int mCoinRevivalPrice;

    private int mItemPercent;
    private float mBallRadius;
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private Ball mBall; // drawable border ball

    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadLeft; // Rect object draw coordinate
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;
    private ArrayList<DrawObject> mObjectList; // object array list

    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;
    private Pad mPad; // drawable border pad

    private float mBlockWidth;
    private float mBlockHeight;

    private static final int BLOCK_COUNT = 80;
    private int mBlockCount;
    private ArrayList<Block> mBlockList;

    private int mArrowFireSpeed;
    private int mPointerId;

    private TimerTask mTask;
    private Timer mTimer;

    private boolean mSkillState;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private boolean mBackPressed;

    private float mButtonAlphaSet;

    private Skill1[] mSkill1;
    private boolean mSkill2_Switch;
    private int mSkill2_Speed;
    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;

    private int mItemTimer_Meteor;
    private TextView mItemImage_Meteor;
    private TextView mItemText_Meteor;
    private int mItemTimer_SizeUp;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private int mItemTimer_Magnet;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private int mItemTimer_LengthUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;
    private int mItemTimer_ArrowFire;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;

    private int mMP;
    private int mMP_Plus;

    private Arrow[] mArrow = new Arrow[15];
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    private Random mRan = new Random();

    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private boolean mReadyObjectCheck = false;

    private boolean mInterstitialAdSwitch;

    public EasyStage1_4_SurfaceView() {
        // The revival price is fixed at 100 coins per instance, since the field is final.
        mCoinRevivalPrice = 100;
        mSkill1 = new Skill1[15];
        // The skill arrays are sized here, and their elements are filled in elsewhere before use.
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if(!mNormalBoss2_ClearSwitch)
        {
            setContentView(R.layout.basic_activity1);
        }
        else
        {
            // The layout chosen here must match the later lookup of the pad move buttons, which
            // happens only when Normal Boss 2 is cleared.
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;
        // Hardware volume keys adjust the music stream, which the BGM and effects play on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both sizes default to 0 when nothing has been stored under these keys.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        if(mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        }
        else {
            mMP_Plus = 1;
        }

        // The free revival purchase grants two revivals per stage entry.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic);

        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        // The HP bar exists only after Easy Boss 1 is cleared; everywhere else it is detached and
        // null, so later uses must check for null.
        if(!mBossClearState) {
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }

        mLifeImage = (ImageView)findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage);

        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        }
        else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse);

        // skillUse() is called only when a skill is equipped, because mSkillUse is removed and set
        // to null otherwise.
        if(mSkillState) {
            skillUse();
        }

        // If several skills are equipped, skill 1 wins over skill 2, and skill 2 wins over skill
        // 3.
        if(mSkill1_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else
        {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if(mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial exists only without the remove_ad purchase, so mInterstitialAd stays
        // null once ads are removed.
        if(!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading right after each close keeps an ad ready for the next show.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The layout's views are looked up above while it is still the content view.
        // setContentView(mGameView) then takes that layout out of the content area, so its root
        // mScreen can be re-added full-screen on top of the game view without already having a
        // parent.
        mGameView = new GameView(this);

        setContentView(mGameView);

        addContentView(mScreen, mParams);
    }

    /**
     * A click does anything only when MP has reached the bar's maximum. While skill 3 is active,
     * mSkill3_Switch is set, so further clicks are ignored until that flag is cleared.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mMP >= mMP_Bar.getMax()) {
                    if(!mSkill3_Switch) {
                        // Skill 3 leaves MP untouched here. Skills 1 and 2 spend the full bar at
                        // once.
                        if(!mSkill3_Equip) {
                            mMP = 0;
                        }

                        mSkillUse.setAlpha(0.5f);

                        if(mSkill1_Equip) {

                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            // Every Skill1 element must already be constructed by this point,
                            // because the array is only sized in the constructor.
                            for (Skill1 s : mSkill1)
                                s.setSwitch(true);
                        } else if (mSkill2_Equip) {

                            if (mSound != null)
                                mSound.skill2_SoundEffect(mSoundEffect);

                            skill2_Start();
                        } else if (mSkill3_Equip) {

                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(true);
                                // Each of the four skill 3 objects receives its own index to set
                                // its position.
                                mSkill3[i].setXY(i);
                            }

                            mSkill3_Switch = true;
                        }
                    }
                }
            }
        });
    }

    public void setClearAfterButton() {

        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Blocking the UI thread for 300 ms gives the push sound time to play before the
                // sound pool is released just below.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sound and music are stopped before the next activity starts, so two stages never
                // play audio at once.
                soundRelease();
                musicStop();

                Intent i = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_3_SurfaceView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new Button.OnClickListener() {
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

                Intent i = new Intent(EasyStage1_4_SurfaceView.this, MainActivity.class);
                i.putExtra("Intro", false);
                // Clearing the task means that Back from the main screen does not return to any
                // stage.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new Button.OnClickListener() {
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

                Intent i = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_5_SurfaceView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Requires the Normal Boss 2 layout. Only then are mMoveUpButton and mMoveDownButton looked
     * up, and they are null otherwise.
     */
    public void setMoveButton() {

        mMoveUpButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pad stays fixed vertically while the LengthUp item is active.
                if(!mItemState.getItemState_LengthUp()) {
                    // Each tap moves the pad by one ball diameter, for example 20 px when the
                    // radius is 10.
                    mPadBasicTop = mPadBasicTop - (mBallRadius * 2);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius * 2);

                    if(mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        // When the pad hits the limit, it is pinned there and the other edge is
                        // rebuilt from a fixed thickness of 2 × 1.5 % of screen height. On a 1920
                        // px screen that is 57.6 px.
                        mPadBasicBottom = mPadBasicTop + ((mScreenHeight * 0.015f) * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });

        mMoveDownButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop = mPadBasicTop + (mBallRadius * 2);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius * 2);

                    if(mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        // Same clamp as the upward move, applied to the bottom limit.
                        mPadBasicTop = mPadBasicBottom - ((mScreenHeight * 0.015f) * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });
    }

}
