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
 * Normal mode stage 2-2 activity. Sets up the screen, the HUD views, the
 * preference-driven state, the ad objects, the skill and navigation handlers,
 * and the game view lifecycle.
 */
public class NormalStage2_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mNormalBoss2_ClearSwitch, mMusic, mSoundEffect, mSkill2_Switch, mSkill3_Switch;
    private int mScreenWidth, mScreenHeight, mLife, mHP, mMP, mItemPercent, mArrowFireSpeed, mMP_Plus, mFreeRevivalCount;
    /**
     * Volatile so that a write from another thread is seen here. onResume reads it to decide
     * whether the game loop needs starting again.
     */
    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch, mDeathOrGameOverSwitch, mDialogState, mBackPressed, mHomeSwitch, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mFreeRevivalSwitch;
    private Timer mTimer, mArrowFireTimer;
    private TimerTask mTask, mArrowFireTask;
    private GameView mGameView;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom, mPadBasicTop, mPadBasicBottom,
            mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadHalfWidth, mPadHalfHeight, mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius, mButtonAlphaSet;
    private int mPadY_Location, mCoin, mStageNumberShowCount, mMeteorBoomCount;
    private int mPointerId, mSkill2_Speed;
    private int mSleepTime = 16;
    private boolean mStageNumberShowSwitch = true;
    private Pad mPad;
    private Ball mBall;
    /**
     * BLOCK_COUNT is a compile-time constant, so using it above its own declaration still gives 20
     * slots.
     */
    private MovingBlock1 mBlocks[] = new MovingBlock1[BLOCK_COUNT];
    private final static int BLOCK_COUNT = 20;
    private int mBlockCount;
    private ArrayList<DrawObject> mObjectList;
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];
    private boolean mInterstitialAdSwitch = true;
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow mArrow[] = new Arrow[15];
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private ProgressBar mHP_Bar, mMP_Bar;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private Paint mPaint;
    private RelativeLayout mScreen;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private Sound mSound;
    private MediaPlayer mBGM, mStartBGM;
    private Skill1 mSkill1[] = new Skill1[15];
    private Skill3 mSkill3[] = new Skill3[4];
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private final int mCoinRevivalPrice = 300;
    private Context mContext;
    private Canvas mCanvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE. Every setting in this activity is read from the "Data"
        // file.
        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        if(!mNormalBoss2_ClearSwitch){
            setContentView(R.layout.basic_activity1);
        }else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Defaults for a fresh install are 1 life, 3 HP, a 70 item percent and a 1500 arrow fire
        // speed.
        mLife = mSP.getInt("Life",1);
        mHP = mSP.getInt("HP",3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        //MP 2배 아이템 구입 시
        if (mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // The purchased free-revive flag grants 2 free revivals. Without it, there are none.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = this.findViewById(R.id.basicStageScreen);

        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);

        mLifeShowText = (TextView)(findViewById(R.id.lifeShowTextView));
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

        //스킬 장착 여부
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
            mSkillState = true;
        else
            mSkillState = false;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById((R.id.bossFromSkillUse));

        //스킬 버튼 리스너 설정
        if(mSkillState)
            skillUse();

        //스킬 버튼 이미지 셋팅, 미장착 시 MP게이지바 숨김
        if(mSkill1_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else {
            // With no skill equipped, the button is taken off the screen and the field set to
            // null. Any later use of mSkillUse has to check for null first.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The move buttons exist only in the layout used after boss 2 is cleared. Before that,
        // both fields stay null.
        if(mNormalBoss2_ClearSwitch){
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // 전면 광고
        if (!mSP.getBoolean("remove_ad", false)) {
            // Without the remove_ad purchase flag, mInterstitialAd stays null.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads a fresh ad as soon as one is closed, so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded ad is created whether or not ads were removed. onResume, onPause and
        // onDestroy call it without a null check.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //게임 뷰 생성 후 UI 레이아웃을 그 위에 올린다.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    //스킬버튼 리스너
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The skill only fires with a full MP bar, and never while skill 3 is still
                // active. Skill 3 keeps its MP, so the skill3 switch is what blocks it from being
                // used again.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip)
                        mMP = 0;

                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {

                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Every slot must be filled before the first press. The array starts as 15
                        // nulls, and a null slot would throw here.
                        for (Skill1 sk1 : mSkill1)
                            sk1.setSwitch(true);

                    } else if(mSkill2_Equip) {
                        //사운드 추가
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();

                    } else if(mSkill3_Equip) {

                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each of the 4 slots gets its own position index, 0 to 3.
                        for(int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    //스테이지 클리어 후 버튼
    public void setClearAfterButton(){
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    // Gives the click sound 300 ms to play before soundRelease() runs. The same
                    // pause is used in all three buttons.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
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
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage2_2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the main screen is the only activity left in it.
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
                Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    //스킬2 적용시작
    public void skill2_Start(){

        // The ball's speed is saved and then zeroed, so skill2_End can restore it exactly.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Falling items are frozen as well. Their speeds are saved, but skill2_End does not read
        // them back.
        for(ItemDraw id : mItemDraw) {
            id.setSpeedX_Backup(id.getSpeedX());
            id.setSpeedY_Backup(id.getSpeedY());
            id.setSpeedX(0);
            id.setSpeedY(0);
        }

        //현재 패드의 Top과 Bottom 값 백업
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    //스킬2 타임 종료
    public void skill2_End(){

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw id : mItemDraw) {
            // Items restart falling straight down at a third of the ball radius. For example, a
            // radius of 30 gives a speed of 10.
            id.setSpeedXY(0, mBallRadius/3);
        }

        mPad.setSkill2_Switch(false);
    }

    //액티비티 및 프로세스 종료
    public void activityEnd(){

        // Finishes the activity and ends the process. Callers start the next screen before calling
        // this, because the process does not outlive it.
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();
        System.exit(0);

        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Called when resuming the activity.  게임 실행 화면에서 나갔다가 돌아왔을 때 적용되는 메서드*/
    @Override
    protected void onResume() {

        mRewardedVideoAd.resume(this);
        super.onResume();

        // The loop restarts only if the view exists and is not already running. The game must also
        // be alive, or have been stopped on purpose, and no dialog may be open.
        if(mGameView != null && mIsRunnable == false) {
            if((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {

        mRewardedVideoAd.pause(this);
        super.onPause();

        // Set on every pause, not only when the home button is pressed.
        mHomeSwitch = true;

        // The game loop is stopped before the music is paused, so no frame runs after the pause.
        if(mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
