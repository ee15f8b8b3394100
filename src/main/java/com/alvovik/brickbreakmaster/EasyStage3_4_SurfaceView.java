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

//스테이지 모드 - 쉬움 - 3-4 스테이지
public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private static final int BLOCK_COUNT = 35;
    private int mBlockCount, mStageNumberShowCount;
    private AlertDialog.Builder mAlertDialogBuilder;
    private Context mContext;
    private AlertDialog mAlertDialog;
    private ArrayList<Block> mBlockList;
    private boolean mDialogState;
    /**
     * volatile makes a change on one thread visible to the other threads that read this flag.
     */
    private volatile boolean mIsRunnable;
    //MP 바를 사용하는 스킬 1,2,3이 존재하며, 사용이 가능한 스킬을 하나로 합치기 목적으로 변수 선언
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mStageNumberShowSwitch = true, mMusic, mSoundEffect;
    private boolean mGameStopSwitch, mDeathOrGameOverSwitch;
    private InterstitialAd mInterstitialAd;
    private boolean mSkill2_Switch, mSkill3_Switch, mNormalBoss2_ClearSwitch;
    private int mPointerId, mPadY_Location;
    private RelativeLayout mScreen;
    private ImageView mMoveUpButton, mMoveDownButton;
    private ArrayList<DrawObject> mObjectList;
    private int mScreenWidth, mScreenHeight;
    private float mBlockWidth, mBlockHeight;
    private Paint mPaint;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTop, mPadBasicBottom;
    private float mBallLeft, mBallRight;
    //공 설정 사항
    private float mBallTop, mBallBottom;
    private float mBallRadius;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private TextView mItemImage_Magnet, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Magnet, mItemText_Meteor, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Magnet, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mItemPercent;
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private Random mRan = new Random();
    private Pad mPad;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask;
    private boolean mReadyObjectCheck = false;
    private MediaPlayer mBGM, mStartBGM;
    private Sound mSound;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private boolean mHomeSwitch;
    private GameView mGameView;
    private Canvas mCanvas;
    private boolean mFirstRunSwitch = true;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private SurfaceHolder mSurfaceHolder;
    private int mSleepTime = 16;
    //이전 스테이지, 홈, 다음 스테이지 버튼
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private ProgressBar mHP_Bar, mMP_Bar;
    private int mMP, mMP_Plus;
    private int mLife, mHP;
    private Button mSkillUse;
    private float mButtonAlphaSet;
    private int mFreeRevivalCount, mCoin;
    private boolean mFreeRevivalSwitch, mBackPressed;
    private boolean mInterstitialAdSwitch = true;

    private final int mCoinRevivalPrice = 200;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Clearing Normal Boss 2 switches to the second layout. Only that layout's up and down pad
        // buttons are looked up below.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Screen size comes from saved values and is 0 if none was stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // mMP_Plus is the MP step. It is 2 when "double_mp" is set, otherwise 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The "free_revive" flag grants 2 free revivals for this stage; without it, the count is
        // 0.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        // The life count is shown from the saved "Life" value, which defaults to 1.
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

        //사용 가능한 스킬 장착 여부에 따라서 바 및 버튼 사용법 설정
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true as soon as any one of the three skills is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        if (mSkillState) {
            //장착된 스킬이 하나라도 있을 때만 스킬 버튼 클릭 처리 등록
            skillUse();
        }
        // The button art follows skill 1, then skill 2, then skill 3. If several are equipped, the
        // click handler uses the same order, so only the first one ever fires.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill equipped, the MP bar is hidden and the skill button is removed and set
            // to null. That is why skillUse() is only registered when mSkillState is true.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // Without the Normal Boss 2 clear, the up and down buttons stay null.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        //이전 스테이지, 홈, 다음 스테이지 버튼 설정
        setClearAfterButton();

        //광고 제거를 구매하지 않은 경우에만 전면 광고 준비
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Closing an ad loads the next one right away, so one is ready for the next show.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    //광고를 닫으면 바로 다시 새로운 광고를 장전시킨다.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        //보상형 광고 할당
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // The second setContentView replaces the inflated stage layout with the game view, so
        // mScreen, looked up from that layout above, is added back on top of it. Every
        // findViewById on the stage layout has to run before this line.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only when MP is full and skill 3 is not already running. A second
                // tap during skill 3 does nothing.
                if(mMP >= mMP_Bar.getMax() && mSkill3_Switch != true) {
                    //스킬 사용 시 내부 MP 상태 초기화
                    //스킬 3 사용 시에는 초기화 하지 않음
                    if(mSkill3_Equip != true) {
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        int mSkill1_ArrayCount = 0;
                        // This switches on every slot of mSkill1, so all 15 entries must be
                        // created before the button can be pressed.
                        for(Skill1 mItem : mSkill1) {
                            mSkill1[mSkill1_ArrayCount].setSwitch(true);
                            mSkill1_ArrayCount++;
                        }
                    } else if (mSkill2_Equip) {
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        //시간 정지 스킬
                        skill2_Start();

                    } else if (mSkill3_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the 4 skill 3 objects takes its position from its own index, 0
                        // to 3.
                        for(int mArrayCount = 0; mArrayCount < mSkill3.length; mArrayCount++) {
                            mSkill3[mArrayCount].setSwitch(true);
                            mSkill3[mArrayCount].setXY(mArrayCount);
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
            public void onClick(View v) {
                if(mSound != null){
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The 300 ms pause on the UI thread gives the button sound time to play before
                // sounds are released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent mIntent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_3_SurfaceView.class);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        //홈 화면으로 돌아가는 처리
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null){
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent mIntent = new Intent(EasyStage3_4_SurfaceView.this, MainActivity.class);
                //인트로 없이 메인 화면으로 이동
                mIntent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK empties the back stack, so the main screen becomes the
                // only activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null){
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent mIntent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_5_SurfaceView.class);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    public void skill2_Start() {
        // The ball and item speeds are saved before they are zeroed, so skill2_End can restore the
        // ball afterwards.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);

        //아이템의 정보 또한 저장 후 정지시킴
        for (ItemDraw mTemp : mItemDraw){
            mTemp.setSpeedX_Backup(mTemp.getSpeedX());
            mTemp.setSpeedY_Backup(mTemp.getSpeedY());
            mTemp.setSpeedX(0f);
            mTemp.setSpeedY(0f);
        }

        // The pad's current top and bottom are saved while time is stopped.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Item speeds saved by skill2_Start are not restored here. Every item instead falls
        // straight down at a third of the ball radius; with a radius of 30 that is 10 per step.
        for (ItemDraw mTemp : mItemDraw){
            mTemp.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    public void activityEnd(){
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        //프로세스 종료
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // The rewarded ad is resumed before super.onResume, and paused before super.onPause below.
        mRewardedVideoAd.resume(this);
        super.onResume();
        if(mGameView != null) {
            // The game loop restarts only if it is not already running and no dialog is open. A
            // death or game-over blocks the restart unless the game was stopped.
            if (mIsRunnable != true && (mDeathOrGameOverSwitch != true || mGameStopSwitch)) {
                if (mDialogState != true) {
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
        // This marks that the activity left the foreground, then stops the loop and pauses the
        // music.
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }
}
