package com.alvovik.brickbreakmaster;

import android.annotation.SuppressLint;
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

public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private GameView mGameView;
    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * Frame delay in ms. 16 ms gives about 62 frames per second.
     */
    private int mSleepTime = 16;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private boolean mMusic, mSoundEffect;

    private int mScreenWidth, mScreenHeight;

    private MediaPlayer mStartBGM, mBGM;

    private Sound mSound;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private int mStageNumberShowCount, mCoin;

    private int mLife, mHP, mMP, mMP_Plus;
    private final int mCoinRevivalPrice = 100; //코인 부활 시 가격
    private int mFreeRevivalCount;

    private int mItemPercent;

    private int mItemTimer_Meteor = 0, mItemTimer_SizeUp = 0, mItemTimer_Magnet = 0, mItemTimer_LengthUp = 0, mItemTimer_ArrowFire = 0;

    private boolean mStageNumberShowSwitch = true, mGameStopSwitch, mHomeSwitch, mBackPressed, mDialogState;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    /**
     * Volatile so that a write made on one thread is seen by reads on another.
     */
    private volatile boolean mIsRunnable;

    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;

    private boolean mBossClearState;

    private float mButtonAlphaSet;

    private ImageView mLifeImage;
    private TextView mLifeShowText;

    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private int mSkill2_Speed;

    private ProgressBar mHP_Bar, mMP_Bar;

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private int mArrowFireSpeed;

    private ImageView mMoveUpButton,mMoveDownButton;

    private boolean mDeathOrGameOverSwitch, mFreeRevivalSwitch;

    /******************************************************************************/
    private float mBlockWidth, mBlockHeight;
    private final static int BLOCK_COUNT = 100;
    private int mBlockCount;
    private ArrayList<Block> mBlockList;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * mBoom3 holds Boom1 objects, not a separate type.
     */
    private Boom1[] mBoom3 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    private Random mRan = new Random();

    private Ball mBall;
    private Pad mPad;

    private boolean mFirstRunSwitch = true;
    private boolean mReadyObjectCheck = false;

    private int mPointerId;

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    private RelativeLayout mScreen;

    private float mBallRadius, mPadHalfWidth, mPadHalfHeight;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mPadLeft, mPadTop, mPadRight, mPadBottom;

    private ArrayList<DrawObject> mObjectList;

    private float mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTop,
            mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup;
    private int mPadY_Location;

    private RewardedVideoAd mRewardedVideoAd;
/******************************************************************************/

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;

    private boolean mNormalBoss2_ClearSwitch;

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // Clearing Normal Boss 2 switches to the layout with the pad move buttons, which are only
        // looked up in that case.
        if(!mNormalBoss2_ClearSwitch)
            setContentView(R.layout.basic_activity1);
        else
            setContentView(R.layout.basic_activity2);
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both default to 0 if the size was never stored, and every size derived from them would
        // then be zero.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);

        // When nothing is stored, the defaults are one life and 3 HP.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // mMP_Plus is 2 if double_mp was bought, otherwise 1.
        if (mSP.getBoolean("double_mp", false)) //double_mp를 구입했을 경우 MP가 2배
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // Buying free_revive gives two free revivals. Otherwise there are none.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true; //기본적으로 부활 이용 가능
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic); //HP바 세팅
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        // Without the Easy Boss 1 clear, the HP bar is removed from the screen and nulled, so
        // later code must check it for null.
        if (!mBossClearState) //보스 스테이지 클리어를 안했을 경우 HP바 삭제
        {
            // The view is removed from mScreen before mScreen is moved over the game view, so it
            // never appears.
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage); //이미지 설정
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
            mSkillState = true;
        else
            mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // mSkillUse is still non-null here, because mSkillState means one of the branches below
        // keeps the button.
        if (mSkillState) //스킬을 한개라도 가지고 있으면 스킬버튼 세팅
            skillUse();

        // If several skills are equipped, skill 1 takes precedence over 2, and 2 over 3, matching
        // the order in skillUse. With none equipped, the MP bar is hidden and mSkillUse becomes
        // null, so any later use must check it.
        if (mSkill1_Equip) { //장착한 스킬에 따라 스킬 버튼 모양을 변경한다.
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }

        else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }

        else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }

        else {
            mMP_Bar.setVisibility(View.GONE);
            // The skill button is taken off the screen entirely rather than only hidden.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if(mNormalBoss2_ClearSwitch){
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton(); //스테이지 클리어 시 나오는 화면 버튼 세팅

        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reload on close so that an ad is ready for the next show.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded ad is set up even when remove_ad was bought, unlike the interstitial.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        mGameView = new GameView(this);
        setContentView(mGameView);
        // The game surface replaces the inflated layout as the content, and the layout's overlay
        // is then layered above it, so the buttons, bars and item views draw over the game.
        addContentView(mScreen,mParams);
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only when the MP bar is full and skill 3 is not already running. With
                // skill 3 equipped, MP is not zeroed here.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip)
                    mMP = 0;
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        for (Skill1 skill1 : mSkill1)
                            skill1.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // The index goes to setXY, so each of the four skill 3 objects gets its
                        // own position. The array elements must be filled before the button can be
                        // pressed.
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
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // This pause on the UI thread gives the press sound time to play before
                // soundRelease frees the sound.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage1_5_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage1_5_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clearing the task drops every stage activity from the back stack when going
                // home.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage1_5_SurfaceView.this, EasyBossStage1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Call this only when Normal Boss 2 is cleared. Otherwise the move buttons are never looked up
     * and stay null.
     */
    public void setMoveButton(){
        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mItemState.getItemState_LengthUp()) {
                    // Each press shifts the pad by one ball diameter. While Length Up is active,
                    // the pad is not moved at all.
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;

                    // The clamp rebuilds the bottom from the top, so the pad keeps a height of
                    // 0.03 of the screen. On a 1920 px screen that is 57.6 px.
                    if (mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + mScreenHeight * 0.015f * 2;
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });

        mMoveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop += mBallRadius * 2;
                    mPadBasicBottom += mBallRadius * 2;

                    // Same clamp at the lower limit, this time rebuilding the top from the bottom.
                    if (mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        mPadBasicTop = mPadBasicBottom - mScreenHeight * 0.015f * 2;
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });
    }
}
