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

public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip,RewardedVideoAdListener {
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private Paint mPaint;
    private Canvas mCanvas;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
    private SurfaceHolder mSurfaceHolder;
    private GameView mGameView;
    /**
     * Volatile so a change made on one thread is seen by the others without locking.
     */
    private volatile boolean mIsRunnable; //스레드의 상태 저장
    private Button mHomeButton,mSkillUse,mPreviousStageButton,mNextStageButton;
    private ImageView mMoveUpButton,mMoveDownButton,mLifeImage;
    private TextView mLifeShowText,mItemImage_Meteor,mItemImage_SizeUp,mItemImage_Magnet,mItemImage_LengthUp,mItemImage_ArrowFire;
    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private ProgressBar mHP_Bar,mMP_Bar;
    private final int mCoinRevivalPrice = 100;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;
    private RewardedVideoAd mRewardedVideoAd;

    private int mScreenWidth,mScreenHeight,mCoin,mLife,mHP, mMP,mMP_Plus, mStageNumberShowCount,mBlockCount;
    private int mPointerId,mPadY_Location;
    private float mButtonAlphaSet;

    private Timer mTimer,mSoundResetTimer,mArrowFireTimer;
    private TimerTask mTask,mSoundResetTask,mArrowFireTask;
    /**
     * Delay between frames in ms. 1000 / 16 gives about 62 frames per second.
     */
    private int mSleepTime = 16;

    private boolean mMusic,mSoundEffect,mDialogState, mBackPressed, mFirstRunSwitch = true, mGameStopSwitch, mStageNumberShowSwitch = true, mSkillState;
    private boolean  mBossClearState,mSkill1_Equip,mSkill2_Equip,mSkill3_Equip,mSkill2_Switch, mSkill3_Switch;

    private final static int BLOCK_COUNT = 50;

    private Sound mSound;
    private MediaPlayer mBGM, mStartBGM;

    //여기서 부터 데이터 구간//
    private Ball mBall;
    private Pad mPad;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private Random mRan = new Random();
    private int mFreeRevivalCount;
    private boolean mHomeSwitch,mFreeRevivalSwitch,mNormalBoss2_ClearSwitch,mReadyObjectCheck = false, mDeathOrGameOverSwitch;

    private float mBlockWidth, mBlockHeight;
    private float mBallTop,mBallBottom,mBallLeft,mBallRight;
    private float mPadLeft,mPadRight,mPadTop,mPadBasicTopLimit,mPadBasicBottomLimit,mPadBasicBottom,mPadBasicTop,mPadBasicBottomBackup,mPadBasicTopBackup,mPadBottom, mPadHalfWidth,mPadHalfHeight;
    private float mBallRadius;
    private int mItemPercent,mArrowFireSpeed, mItemTimer_Meteor, mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire;
    private int mSkill2_Speed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        if(mNormalBoss2_ClearSwitch == false) {
            setContentView(R.layout.basic_activity1);
        }
        else{
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Makes the hardware volume keys change the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both sizes read as 0 if they were never saved before this stage opens.
        mScreenWidth = mSP.getInt("Screen Width Size", 0); //저장된 스크린 사이즈 받아옴
        mScreenHeight = mSP.getInt("Screen Height Size", 0); //저장된 스크린 사이즈 받아옴
        mMusic = mSP.getBoolean("Music",true);
        mSoundEffect = mSP.getBoolean("Sound Effect",true);
        mCoin = mSP.getInt("Coin",0);
        mLife =  mSP.getInt("Life",1);
        mHP =  mSP.getInt("HP",3);
        mItemPercent = mSP.getInt("Item Percent",70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed",1500);

        // With double_mp, MP grows by 2 per step instead of 1.
        if(mSP.getBoolean("double_mp",false) == true){
            mMP_Plus = 2;
        }
        else{
            mMP_Plus = 1;
        }

        // The free_revive purchase grants two free revivals per stage visit.
        if(mSP.getBoolean("free_revive",false) == true){
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else{
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic);

        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear",false); //Easy Boss 1 클리어 유무 받아오기
        // Without the Easy Boss 1 clear, the HP bar is taken off the screen and mHP_Bar becomes
        // null. Any later use must check for null.
        if(mBossClearState == false){
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }
        mLifeImage = (ImageView)findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow,mLife));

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

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip",false); //스킬 1 장착 유무 받아오기
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip",false); //스킬 2 장착 유무 받아오기
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip",false); //스킬 3 장착 유무 받아오기

        if(mSkill1_Equip == false && mSkill2_Equip == false && mSkill3_Equip == false){
            mSkillState = false;
        }
        else{
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse);

        // Listener is attached only when some skill is equipped. Otherwise the button is removed
        // and nulled below, so this call must stay before that branch.
        if(mSkillState == true){
            skillUse();
        }

        if(mSkill1_Equip == true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip == true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip == true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else{
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // Only the layout chosen for a cleared Normal Boss 2 is looked up for these buttons. In
        // the other case both fields stay null.
        if(mNormalBoss2_ClearSwitch == true) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        if(mSP.getBoolean("remove_ad",false) == false){
            mInterstitialAd = new InterstitialAd(this); //애드몹 변수 정의
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); //광고 단위 ID 설정
            mInterstitialAd.loadAd(new AdRequest.Builder().build());  //광고 로드
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() { //광고가 끝났을 경우.. 새로운 광고를 로드 해두고 이후에 또 광고가 필요할 경우 대비
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // Replaces the inflated layout with the game surface. Every findViewById above must run
        // before this line, because the layout views are reached only through the fields that hold
        // them.
        setContentView(mGameView); //현재 액티비티 View는 mGameView
        // Re-adds the same RelativeLayout over the surface. Its buttons and bars keep the
        // listeners and visibility set above.
        addContentView(mScreen,mParams); //버튼 등 레이아웃을 게임 화면 위에 덧붙임
    }

    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only when MP is at the bar's maximum and skill 3 is not already running.
                // Skill 3 leaves MP untouched here, so mSkill3_Switch is what stops a second
                // trigger.
                if(mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) { //MP가 가득 찼다면?
                    if(mSkill3_Equip == false){
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    // If more than one skill is equipped, skill 1 wins, then skill 2, then skill
                    // 3. The button background below follows the same order.
                    if(mSkill1_Equip == true) {
                        if(mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Every slot of mSkill1 must be filled before the button can fire, or this
                        // loop throws.
                        for (Skill1 e : mSkill1) {
                            e.setSwitch(true);
                        }
                    }
                    else if(mSkill2_Equip == true){
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    }
                    else if(mSkill3_Equip == true){
                        if(mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each of the four Skill3 entries gets its own index 0..3 for its
                        // position.
                        for(int i=0;i< mSkill3.length; i++){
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
            mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
            mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mSound != null){
                        // Reads the effect setting again from preferences instead of using
                        // mSoundEffect.
                        mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    }

                    try {
                        // Blocks the main thread for 0.3 s so the click sound can play before
                        // soundRelease frees it.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    soundRelease();
                    musicStop();

                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                    startActivity(intent);

                    // 0, 0 turns off the enter and exit animations for the switch.
                    overridePendingTransition(0, 0);
                    activityEnd();

                }
            });

            mHomeButton = (Button)findViewById(R.id.homeButton);
            mHomeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mSound != null) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    }

                    try {
                        Thread.sleep(300); //효과음이 다 끝날때까지 기다려 주기 위해서 0.3초 Sleep
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    soundRelease();
                    musicStop();

                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, MainActivity.class);
                    intent.putExtra("Intro",false);
                    // Clears the back stack so MainActivity becomes the only activity in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    overridePendingTransition(0, 0);
                    activityEnd();
                }
            });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                activityEnd();

            }
        });
    }

    /**
     * Freezes the ball and every item, keeping their speeds so skill2_End can restore them. The
     * pad's top and bottom are saved too.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        // All 50 mItemDraw slots and mBall must exist before the skill is used. Empty slots throw
        // here.
        for(ItemDraw e: mItemDraw){
            e.setSpeedX_Backup(e.getSpeedX());
            e.setSpeedY_Backup(e.getSpeedY());
            e.setSpeedX(0);
            e.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true; //스킬 발동 받아오기.
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        // Items do not get their backed-up speed back. They restart straight down at a third of
        // the ball radius, for example radius 30 gives 0 across and 10 down.
        for(ItemDraw e:mItemDraw){
            e.setSpeedXY(0,mBallRadius/3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process, not just this activity, so anything not yet written to mSP is lost.
     * Callers start the next activity first.
     */
    public void activityEnd(){
        System.gc(); //메모리 수거(비우기) 요청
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
        mRewardedVideoAd.resume(this); //보상 광고 resume
        super.onResume();

        if(mGameView != null) {
            // Restarts the loop only when it is stopped and no dialog is open. After a death or
            // game over it restarts only if mGameStopSwitch is set.
            if (mIsRunnable == false && (mDeathOrGameOverSwitch == false || mGameStopSwitch == true) && mDialogState == false) {
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // Marks that the activity left the foreground, whether through Home or any other pause.
        mHomeSwitch = true;

        if(mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this); //보상 광고 destroy
        super.onDestroy();
    }
}
