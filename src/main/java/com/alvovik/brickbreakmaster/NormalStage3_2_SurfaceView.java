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

/**
 * Activity for normal stage 3-2. It hosts the SurfaceView game, the item and skill UI overlay, the
 * buttons shown after a clear, and the ads.
 */
public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private GameView mGameView;
    private Context mContext;

    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    private int mScreenWidth;
    private int mScreenHeight;

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;

    private Timer mTimer;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    /**
     * Volatile because the game loop flag is read and written from timer threads as well as the UI
     * thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch;

    /**
     * Frame delay in milliseconds; 1000 / 16 gives about 62 frames per second.
     */
    private int mSleepTime = 16;

    //소리
    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    //오브젝트 좌표
    private float mBallLeft,mBallRight,mBallTop,mBallBottom;
    private float mPadTop,mPadBottom,mPadLeft,mPadRight;
    private float mPadBasicTop, mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup,
            mPadBasicTopLimit,mPadBasicBottomLimit;
    private int mPadY_Location;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mBallRadius;

    //스테이지 이름
    private boolean mFirstRunSwitch = true;
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;

    //부활
    private int mFreeRevivalCount;
    /**
     * Coins charged for a revival when no free revival is left.
     */
    private final int mCoinRevivalPrice = 350;
    private boolean mFreeRevivalSwitch;

    //오브젝트
    private ArrayList<DrawObject> mObjectList;
    private static final int BLOCK_COUNT = 100;
    private int mBlockCount;
    private ArrayList<Block> mBlockList;
    private Ball mBall;
    private Pad mPad;
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[6];
    private Boom1[] mBoom1 = new Boom1[3*50];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[2*50];
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    //블록 크기
    private float mBlockWidth, mBlockHeight;

    //아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent;
    private boolean mReadyObjectCheck = false;
    private Arrow[] mArrow = new Arrow[15];
    private int mPointerId;
    private int mArrowFireSpeed;//발사 속도
    private boolean mInterstitialAdSwitch = true;
    private Random mRan = new Random();

    //아이템 텍스트 사용 시간
    private int mItemTimer_Meteor;
    private TextView mItemText_Meteor;
    private TextView mItemImage_Meteor;
    private int mItemTimer_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_SizeUp;
    private int mItemTimer_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_Magnet;
    private int mItemTimer_LengthUp;
    private TextView mItemText_LengthUp;
    private TextView mItemImage_LengthUp;
    private int mItemTimer_ArrowFire;
    private TextView mItemText_ArrowFire;
    private TextView mItemImage_ArrowFire;

    private TextView mLifeShowText;

    private ImageView mLifeImage;
    private int mLife;
    private  int mHP;

    private int mMeteorBoomCount;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    //저장, UI
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mCoin;

    private boolean mDialogState;
    private boolean mBackPressed;
    private boolean mDeathOrGameOverSwitch;
    private boolean mGameStopSwitch;
    private boolean mMusic;
    private boolean mSoundEffect;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private Button mSkillUse;
    private int mMP, mMP_Plus, mSkill2_Speed;
    private ProgressBar mMP_Bar;
    private ProgressBar mHP_Bar;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill2_Switch, mSkill3_Switch;
    private float mButtonAlphaSet;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext=this;
        // Volume keys adjust the music stream instead of the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data",0);
        mEditor = mSP.edit();

        mScreenWidth=mSP.getInt("Screen Width Size",0);
        mScreenHeight=mSP.getInt("Screen Height Size",0);
        mMusic=mSP.getBoolean("Music",true);
        mSoundEffect=mSP.getBoolean("Sound Effect",true);
        mCoin=mSP.getInt("Coin",0);
        // Defaults when nothing is saved: 1 life, 3 HP, 70 item percent, 1500 arrow fire speed.
        mLife=mSP.getInt("Life",1);
        mHP=mSP.getInt("HP",3);
        mItemPercent=mSP.getInt("Item Percent",70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed",1500);

        // The double_mp flag makes each MP gain 2 instead of 1.
        if(mSP.getBoolean("double_mp",false)){
            mMP_Plus = 2;
        }else{
            mMP_Plus = 1;
        }
        // The free_revive flag grants two free revivals for this stage.
        if(mSP.getBoolean("free_revive",false)){
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }else{
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText=findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow,mLife));

        //아이템 관련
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
        //스킬 관련.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip",false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip",false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip",false);
        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip){
            mSkillState = false;
        }else{
            mSkillState = true;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        if(mSkillState){
            skillUse();
        }
        // If several skills are equipped, skill 1 wins over 2 and 2 over 3. The click handler uses
        // the same order.
        if(mSkill1_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }else if(mSkill2_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }else if(mSkill3_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }else{
            // With no skill equipped, the button is removed and nulled, so any later use of
            // mSkillUse must check for null. skillUse() is only wired when mSkillState is true.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        setClearAfterButton();
        // Interstitial ads are only set up when remove_ad is not set, so mInterstitialAd stays
        // null otherwise.
        if (!mSP.getBoolean("remove_ad",false)){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next ad as soon as one is closed, so one is ready for the next
                    // show.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // The first setContentView only inflated the layout so its views could be looked up above.
        // Replacing the content with mGameView detaches mScreen, which is then laid over the game
        // surface at full size, so UI buttons draw on top of the game.
        setContentView(mGameView);
        addContentView(mScreen,mParams);

        mGameView.gameStart();
    }


    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skill fires only with a full MP bar and while skill 3 is not already
                // running. For skill 3 the MP is left untouched here.
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip){
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);
                    if(mSkill1_Equip){//사격
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for(Skill1 skill1 : mSkill1){
                            skill1.setSwitch(true);
                        }
                    }else if(mSkill2_Equip){//이동 중인 공과 아이템을 멈춤
                        if(mSound != null){
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    }else if(mSkill3_Equip){//횡단
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the four skill 3 objects is placed by its index.
                        for(int i =0; i<mSkill3.length; i++){
                            mSkill3[i].setSwitch(true);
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
        mPreviousStageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }
                // The pause gives the button sound time to play before soundRelease frees the
                // sounds.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_2_SurfaceView.this, NormalStage3_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro",false);
                // Clearing the task leaves MainActivity as the only activity. The "Intro" extra
                // set to false is passed to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_2_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });
    }

    /**
     * Each speed is backed up before it is zeroed; skill2_End reads these backups. The pad's
     * current top and bottom are saved as well.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        // Every slot of mItemDraw is dereferenced, so all 50 must be filled before a skill can be
        // used.
        for(ItemDraw item : mItemDraw){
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

    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        // Items do not get their saved speeds back. They fall straight down at mBallRadius/3, e.g.
        // 10 for a radius of 30.
        for(ItemDraw item : mItemDraw){
            item.setSpeedXY(0,mBallRadius/3);
        }

        mPad.setSkill2_Switch(false);
    }

    public void activityEnd(){
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        this.finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // The rewarded video ad is told about resume and pause so it follows the activity
        // lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restart the loop only when it is stopped and no dialog is open. After death or game over
        // it restarts only if mGameStopSwitch is set, so a dead game is not revived by returning
        // to the app.
        if(mGameView!=null&&!mIsRunnable && (!mDeathOrGameOverSwitch||mGameStopSwitch) && !mDialogState){
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Records that the activity was left, for example with the home key.
        mHomeSwitch = true;
        if(mGameView!=null){
            mGameView.gameStop();
        }
        musicPause();
    }

}
