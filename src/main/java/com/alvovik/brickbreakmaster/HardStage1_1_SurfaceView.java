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
import android.view.WindowManager;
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
 * One stage screen. The game is drawn on a GameView, with the layout's buttons and bars laid over
 * it. This activity also receives the rewarded video ad callbacks.
 */
public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 100;
    private boolean mMusic, mSoundEffect, mFirstRunSwitch = true;
    private int mSleepTime = 16, mCoin, mLife, mHP, mMP = 0, mMP_Plus, mPointerId, mPadY_Location;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire,
            mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mBackPressed;
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private Pad mPad;
    private Ball mBall;
    private UFO mUFO;
    private Sound mSound;
    private AlertDialog mAlertDialog; // coin revive check window!
    private AlertDialog.Builder mAlertDialogBuilder;
    private InterstitialAd mInterstitialAd;
    private MediaPlayer mBGM, mStartBGM;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[3];
    private int mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_Meteor, mItemTimer_ArrowFire, mArrowFireSpeed;
    private Boom1[] mBoom1 = new Boom1[3 * 50];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100], mBoom4_UFO = new Boom1[30];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private float mPadTop, mPadBottom, mPadLeft, mPadRight, mPadHalfWidth, mPadHalfHeight,
            mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mBallRadius, mBallTop, mBallBottom, mBallLeft, mBallRight,
            mPadBasicTopLimit, mPadBasicBottomLimit, mButtonAlphaSet;
    private int mScreenWidth, mScreenHeight, mItemPercent;
    private boolean mGameStopSwitch, mHomeSwitch, mDeathOrGameOverSwitch;
    /**
     * Volatile so that a change made on one thread is seen by the other, such as the game loop and
     * the UI thread.
     */
    private volatile boolean mIsRunnable;
    private float mBlockWidth, mBlockHeight;
    private ArrayList<DrawObject> mObjectList;
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false, mDialogState;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    private boolean mFreeRevivalSwitch, mSkill2_Switch, mSkill3_Switch, mSkill2_UFO_CollisionSwitch;
    private RewardedVideoAd mRewardedVideoAd; // ad video!
    /**
     * Coins charged for a revive.
     */
    private final int mCoinRevivalPrice = 400;
    private int mSkill2_Speed, mFreeRevivalCount, mMeteorBoomCount, mBlockCount;
    private ArrayList<ThornBlock> mBlockList;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mInterstitialAdSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first only so findViewById can reach its views. It is swapped for
        // the GameView at the end of onCreate.
        setContentView(R.layout.basic_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 볼륨버튼 음량조절
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // 불러울 데이터들 변수에 넣기!
        mScreenWidth = mSP.getInt("Screen Width Size", 0); // 실질적으로 기기화면에서의 너비!
        mScreenHeight = mSP.getInt("Screen Height Size", 0); // 실질적으로 기기화면에서의 높이!
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // MP gained per step: 2 with the double_mp purchase, otherwise 1.
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2; // 두번까지 무료부활 추가이용가능!
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0; // 무료부활 추가이용 불가!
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
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // mSkillState is true exactly when one of the three skills is equipped. So the listener is
        // only attached when the button is kept below.
        if (mSkillState) skillUse();
        // 스킬 이미지 세팅!
        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped the button leaves the layout and the field becomes null. Any
            // later use of mSkillUse has to check for null.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        setClearAfterButton();
        // With remove_ad set, mInterstitialAd stays null.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this); // 전면 광고 설정!
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() { // 전면광고 닫혔을 때 다시 불러오기!
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        // ad video!
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this); // 리스너 설정 후 광고 불러오기!
        loadRewardedVideoAd();
        mGameView = new GameView(this);
        // setContentView replaces the current content, which detaches mScreen from its old parent.
        // Adding a view that still had a parent would throw.
        setContentView(mGameView);
        // The order matters: the GameView goes in first, so mScreen is drawn on top of it.
        addContentView(mScreen, mParams); // GameView를 밑으로 해서 View들이 위로 오게 함!
        mGameView.gameStart();
    }

    public void skillUse() { // 스킬사용 버튼!
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skill fires only when MP is full and skill 3 is not already running.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 leaves MP untouched here.
                    if (!mSkill3_Equip) mMP = 0; // 1번과 2번 스킬은 여기서 MP 초기화
                    mSkillUse.setAlpha(0.5f); // 사용시 버튼 알파값 변경!
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Every mSkill1 slot must already hold an object, or this loop throws.
                        for (Skill1 skill1 : mSkill1) skill1.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            // Each of the four skill 3 objects is placed by its index.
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
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // This only relabels the button. No stage is started from here.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    // Waits 300 ms on the UI thread so the press sound can play before
                    // soundRelease.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage1_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // MainActivity starts as the root of a fresh task, with the activities above it
                // cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0); // 전환 애니메이션 없애기
                activityEnd();
            }
        });
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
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
                Intent intent = new Intent(HardStage1_1_SurfaceView.this, HardStage1_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }
    /**
     * Freezes the ball and every falling item, saving their speeds first. It also saves the pad's
     * top and bottom before switching the pad into skill 2 mode.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        // Every mItemDraw slot must hold an object.
        for (ItemDraw item : mItemDraw) {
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
    /**
     * The ball gets its saved speed back. Items do not: each is set to x speed 0 and y speed
     * mBallRadius / 3. For example, a radius of 30 gives a y speed of 10.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        float minSpeed = mBallRadius / 3;
        for (ItemDraw item : mItemDraw)
            item.setSpeedXY(0, minSpeed);
        mPad.setSkill2_Switch(false);
    }
    /**
     * Ends the whole process, not just this activity, so nothing from this stage survives.
     */
    public void activityEnd() {
        System.gc(); // 가비지 컬렉션, 메모리 정리!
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
        // The rewarded ad follows the activity lifecycle.
        mRewardedVideoAd.resume(this); // ad video!
        super.onResume();
        // The loop restarts only if it is stopped and no dialog is open. It also needs either no
        // death or game over, or the game to have been paused by mGameStopSwitch.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
            mGameView.gameStart();
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this); // ad video!
        super.onPause();
        // Marks that the screen left the foreground.
        mHomeSwitch = true;
        if (mGameView != null)
            mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this); // ad video!
        super.onDestroy();
    }
}
