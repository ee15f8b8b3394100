package com.alvovik.brickbreakmaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hosts hard boss stage 3: a GameView surface with the boss_activity2 layout laid over it for
 * bars, item counters and buttons.
 */
public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private int mCoin, mHP, mBallDamage, mItemPercent, mMP, mMP_Plus, mSkill2_Speed, mMeteorDamage, mSizeUpDamage, mArrowDamage, mArrowFireSpeed,
            mSkill1_Damage, mSkill2_Damage, mSkill3_Damage;
    private int mLife;
    private SharedPreferences.Editor mEditor;
    private TextView mLifeShowText,mItemImage_Meteor,mItemText_Meteor, mItemImage_SizeUp, mItemText_SizeUp,
            mItemImage_Magnet, mItemText_Magnet,mItemImage_LengthUp, mItemText_LengthUp,mItemImage_ArrowFire, mItemText_ArrowFire;
    private Paint mPaint;
    private Canvas mCanvas;
    private GameView mGameView;
    private int mScreenWidth, mScreenHeight,mBossHP_Num;
    private float mBackgroundScroll1,mBackgroundScroll2;
    private int mBackgroundHeight;
    private Bitmap mBackground;
    private ImageView mLifeImage,mMoveUpButton, mMoveDownButton;
    private Ball mBall;
    private float mBallTop, mBallBottom, mBallLeft, mBallRight,mBallRadius;
    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom,mPadHalfWidth,mPadHalfHeight,
            mPadBasicTop, mPadBasicTopBackup,mPadBasicTopLimit, mPadBasicBottom, mPadBasicBottomBackup,mPadBasicBottomLimit;
    private HardBoss3 mBoss;
    private Sound mSound;
    private ProgressBar mHP_Bar,mMP_Bar,mBossHP_Bar;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private Context mContext;

    private final int mCoinRevivalPrice;
    private Button mSkillUse,mHomeButton,mNextStageButton,mPreviousStageButton;
    private RelativeLayout mBossScreen;
    private float mBossTop, mBossBottom, mBossLeft, mBossRight;
    private volatile boolean mIsRunnable;
    private boolean mFirstRunSwitch,mFreeRevivalSwitch,mHomeSwitch,mSkill2_Switch,
            mGameStopSwitch,mSkill2_BossCollisionSwitch,mSkillState,
            mSkill1_Equip,mSkill2_Equip,mSkill3_Equip, mSkill3_Switch,mMusic,mSoundEffect,mBackPressed,mDeathOrGameOverSwitch,mDialogState;
    private Skill1[] mSkill1;
    private int mSleepTime,mPadY_Location,mFreeRevivalCount;
    private Skill3[] mSkill3;
    private SurfaceHolder mSurfaceHolder;
    private ArrayList<DrawObject> mObjectList;
    private TimerTask mTask,mArrowFireTask,mBossAttackTask,mSoundResetTask;
    private Timer mTimer,mArrowFireTimer,mBossAttackTimer,mSoundResetTimer;
    private HardBoss3_Attack[] mBossAttack;
    private Boom1[] mBoom1,mBoom4_Pad;
    private Boom2[] mBoom2,mBoom3;
    private ItemDraw[] mItemDraw;
    private ItemState mItemState;
    private Arrow[] mArrow;
    private int mPointerId,
            mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire,mMeteorBoomCount;
    private Random mRan;
    private float mButtonAlphaSet,mSetScreenAlpha;
    private boolean mReadyObjectCheck;
    private RelativeLayout.LayoutParams mParams;

    private MediaPlayer mBGM;

    /**
     * Fixed-size pools cap how many attacks, explosions, items, arrows and skill objects can exist
     * at once. mSleepTime of 16 ms gives about 62 frames per second (1000 / 16).
     */
    public HardBossStage3_SurfaceView() {
        mFirstRunSwitch=true;
        mBossAttack=new HardBoss3_Attack[30];
        mRan = new Random();
        mBoom1=new Boom1[150];
        mBoom2=new Boom2[50];
        mBoom3=new Boom2[10];
        mBoom4_Pad=new Boom1[100];
        mItemDraw=new ItemDraw[50];
        mItemState=new ItemState();
        mArrow=new Arrow[15];
        mSleepTime=16;
        mReadyObjectCheck=false;
        mParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mSetScreenAlpha=1;

        mCoinRevivalPrice=500;

        mSkill1=new Skill1[15];
        mSkill3=new Skill3[4];
    }


    /* 액티비티가 처음 생성될 때 실행됨 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor=mSP.edit();

        setContentView(R.layout.boss_activity2);

        mContext=this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both default to 0 when the sizes were never stored, so anything scaled from them would
        // come out zero.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect=mSP.getBoolean("Sound Effect", true);

        mCoin=mSP.getInt("Coin",0);
        mLife=mSP.getInt("Life",1);
        mHP=mSP.getInt("HP",3);
        mBallDamage=mSP.getInt("Ball Damage",10);
        mItemPercent=mSP.getInt("Item Percent",70);
        mMeteorDamage=mSP.getInt("Meteor Damage",5);
        // With no stored size-up damage, this falls back to the stored ball damage, and then to
        // 10.
        mSizeUpDamage=mSP.getInt("Size Up Damage",mSP.getInt("Ball Damage",10));
        mArrowDamage=mSP.getInt("Arrow Damage",50);
        mArrowFireSpeed=mSP.getInt("Arrow Fire Speed",1500);
        if(mSP.getBoolean("double_mp", false)){
            mMP_Plus=2;
        }else{
            mMP_Plus=1;
        }
        // The free-revive option grants two free revivals for this stage.
        if(mSP.getBoolean("free_revive",false)){
            mFreeRevivalSwitch=true;
            mFreeRevivalCount=2;
        }else{
            mFreeRevivalSwitch=false;
            mFreeRevivalCount=0;
        }

        mLifeImage = findViewById(R.id.lifeImageView_Boss);
        mLifeShowText=findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(""+ getString(R.string.LifeShow,mLife));

        mHP_Bar  = findViewById(R.id.padHP_Boss);
        mBossScreen=findViewById(R.id.bossStageScreen);
        mBossHP_Bar  = findViewById(R.id.bossHP);
        mItemImage_Meteor=findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp =findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet =findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp =findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire =findViewById(R.id.itemArrowFireImage_Boss);
        mItemText_Meteor=findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp =findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet =findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp =findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire =findViewById(R.id.itemArrowFireText_Boss);

        /** 스킬 사용 */
        mSkill1_Equip=mSP.getBoolean("Skill 1 Equip",false);
        mSkill2_Equip=mSP.getBoolean("Skill 2 Equip",false);
        mSkill3_Equip=mSP.getBoolean("Skill 3 Equip",false);
        if(mSkill1_Equip==false&&mSkill2_Equip==false&&mSkill3_Equip==false){
            mSkillState=false;
        }else{
            mSkillState=true;
        }
        mMP_Bar  = findViewById(R.id.padMP_Boss);
        mSkillUse=findViewById(R.id.bossFromSkillUse_Boss);
        // The listener must be attached before the branch below, which may remove the button and
        // set mSkillUse to null. Any later use of mSkillUse has to check for null.
        if(mSkillState==true){
            skillUse();
        }
        // If more than one skill is equipped, skill 1 wins over skill 2, and skill 2 over skill 3.
        if(mSkill1_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }else if(mSkill2_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }else if(mSkill3_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }else{
            mMP_Bar.setVisibility(View.GONE);
            mBossScreen.removeView(mSkillUse);//레이아웃 상의 버튼을 코드로 제거함
            mSkillUse=null;
        }

        /** 패드 이동 버튼 */
        mMoveUpButton=findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton=findViewById(R.id.padMoveDownButton_Boss);

        // All findViewById calls happen while boss_activity2 is still the content view.
        setClearAfterButton();

        /** 광고 로드 */
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView=new GameView(this);
        // This replaces the layout with the game view. addContentView then lays mBossScreen back
        // on top. That needs mBossScreen to have no parent, so it must be the root of
        // boss_activity2.
        setContentView(mGameView);
        addContentView(mBossScreen,mParams);
        mGameView.gameStart();
    }//onCreate()




    /** 클리어 후 버튼 설정 */
    public void setClearAfterButton(){
        mPreviousStageButton=findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound!=null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // This button never navigates. It only changes its label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton=findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound!=null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The 300 ms pause on the UI thread lets the click sound play before the sounds
                // are released.
                try{
                    Thread.sleep(300);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent =new Intent(HardBossStage3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro",false);
                // MainActivity becomes the root of a fresh task, so this stage is not left on the
                // back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                HardBossStage3_SurfaceView.this.activityEnd();
            }
        });

        mNextStageButton =findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try{
                    Thread.sleep(300);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent =new Intent(HardBossStage3_SurfaceView.this, HellStage1_SurfaceView.class);
                // The next activity is started before activityEnd, because activityEnd terminates
                // the process.
                startActivity(intent);
                overridePendingTransition(0, 0);
                HardBossStage3_SurfaceView.this.activityEnd();
            }
        });
    }//setClearAfterButton()




    /** 스킬 사용 */
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A skill fires only when MP is full and skill 3 is not already active. MP is
                // reset here for skills 1 and 2 only. With skill 3 equipped, MP is left as is.
                if (mMP >= mMP_Bar.getMax()&&mSkill3_Switch==false) {
                    if(mSkill3_Equip==false) {
                        mMP = 0;
                    }
                    // The button is dimmed to half opacity as a sign that the skill has been used.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip == true){
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every slot in the pool must already hold an object, or this throws a
                        // NullPointerException.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    }else if (mSkill2_Equip == true){
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    }else if(mSkill3_Equip ==true){
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // setXY(i) places each of the four skill 3 objects according to its index.
                        for(int i=0;i<mSkill3.length;i++){
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch=true;

                    }
                }
            }
        });
    }//skillUse()




    /** 스킬2 사용시작시 공 정지 */
    public void skill2_Start(){
        // Ball and item speeds are saved before being zeroed so that skill2_End can restore them.
        // The pad's top and bottom are saved for the same reason.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch=true;
        mPad.setSkill2_Switch(true);
    }//skill2_Start()




    /** 스킬2 사용 종료시 공의 속도 원상복구 */
    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw itemDraw : mItemDraw) {
            // Items are not restored from their saved speeds. They restart falling straight down
            // at a third of the ball radius, so a radius of 30 gives a speed of 10.
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }//skill2_End()




    /** 액티비티 종료 */
    public void activityEnd(){
        // This ends the whole process, not just the activity. Anything not yet written to
        // preferences is lost.
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        finish();
        System.exit(0);
        this.finishAffinity();
        ActivityCompat.finishAffinity((Activity)HardBossStage3_SurfaceView.this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }//activityEnd()




    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null) {
            // onCreate already started the loop, so the mIsRunnable check prevents a second start.
            // The loop is not restarted after death or game over unless the game was stopped, and
            // not while a dialog is open.
            if (!mIsRunnable&&(mDeathOrGameOverSwitch==false||mGameStopSwitch==true)&&mDialogState==false) {
                mGameView.gameStart();
            }
        }
        musicStart();
    }//onResume()




    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // This marks that the activity went to the background. The game loop is halted until
        // onResume.
        mHomeSwitch=true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }//onPause()




    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }//onDestroy()


}//MainClass
