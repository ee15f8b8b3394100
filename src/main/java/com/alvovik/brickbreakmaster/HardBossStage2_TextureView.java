package com.alvovik.brickbreakmaster;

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

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Timer mTimer, mArrowFireTimer, mBossAttackTimer, mSoundResetTimer;
    private TimerTask mTask, mArrowFireTask, mBossAttackTask, mSoundResetTask;
    private Sound mSound;
    private MediaPlayer mBGM;
    private boolean mSoundEffect, mMusic, mDialogState;
    private boolean mHomeSwitch, mDeathOrGameOverSwitch, mFreeRevivalSwitch, mGameStopSwitch;
    /**
     * A 16 ms sleep per frame gives about 62 frames per second.
     */
    private int mScreenWidth, mScreenHeight, mSleepTime = 16;
    private int mLife, mHP, mMP, mCoin, mBallDamage, mSkill1_Damage, mSkill2_Damage, mSkill3_Damage, mArrowDamage, mMeteorDamage, mSizeUpDamage;
    private int mMP_Plus, mMeteorBoomCount, mArrowFireSpeed, mFreeRevivalCount;
    private boolean mSkillState, mSkill3_Switch, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Ball mBall;
    private Pad mPad;
    private ArrayList<DrawObject> mObjectList;
    private GameView mGameView;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private ProgressBar mHP_Bar, mBossHP_Bar, mMP_Bar;
    private Button mSkillUse, mHomeButton, mPreviousStageButton, mNextStageButton;
    private float mButtonAlphaSet;
    private RewardedVideoAd mRewardedVideoAd;

    private RelativeLayout mBossScreen;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private HardBoss2 mBoss;
    private HardBoss2_Attack1 mBossAttack1[] = new HardBoss2_Attack1[40];
    private HardBoss2_Attack2 mBossAttack2_Left[] = new HardBoss2_Attack2[20], mBossAttack2_Right[] = new HardBoss2_Attack2[20];
    private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
    /**
     * The two attack-2 counters start 10 apart.
     */
    private int mBossAttackCount, mBossAttack2_Count1 = 0, mBossAttack2_Count2 = 10, mBossHP_Num;
    private boolean mBackPressed;
    /**
     * Volatile so a change made on one thread is seen by the other, since onResume reads it to
     * decide on a restart.
     */
    private volatile boolean mIsRunnable;
    private ImageView mMoveUpButton, mMoveDownButton;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    private Paint mPaint;
    private Bitmap mBackground;
    private int mBackgroundHeight, mPointerId;
    private float mSetScreenAlpha = 1.0f, mBackgroundScroll1;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom, mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mBossLeft_Left, mBossRight_Left, mBossTop_Left, mBossBottom_Left, mBossLeft_Right, mBossRight_Right, mBossTop_Right, mBossBottom_Right;
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    private float mBackgroundScroll2, mBallRadius, mBallLeft, mBallRight, mBallTop, mBallBottom;
    private Boom1[] mBoom1 = new Boom1[150]; // 터지는 조각
    private Boom2[] mBoom2 = new Boom2[50]; // 터지는 조각
    private Boom2[] mBoom3 = new Boom2[10]; // 터지는 조각
    private Boom1 mBoom4_Pad[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50]; // 아이템 관련
    private ItemState mItemState = new ItemState();
    private int mItemPercent, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private Arrow mArrow[] = new Arrow[15];
    private int mPadY_Location;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private Skill1 mSkill1[] = new Skill1[15];
    private Skill3 mSkill3[] = new Skill3[4];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false, mSkill2_Switch, mSkill2_BossCollisionSwitch;
    /**
     * A coin revival costs 450 coins.
     */
    private final int mCoinRevivalPrice = 450;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private Canvas mCanvas;
    private int mSkill2_Speed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        setContentView(R.layout.boss_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both sizes read 0 if they were never stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage",10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5); // 메테오아이템 효과 대미지
        // With no stored size-up damage, it falls back to the stored ball damage, and then to 10.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage",10)); // 크기 증가아이템 대미지 - 기본값은 공 대미지
        mArrowDamage = mSP.getInt("Arrow Damage", 50); // 아이템 효과 - 활
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // MP gain per step is doubled when "double_mp" is set.
        if(mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // The "free_revive" flag grants two free revivals for this stage.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss); // 라이프 이미지 초기화
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss); // 라이프 횟수 텍스트 초기화
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss); // HP바 초기화

        mBossScreen = (RelativeLayout) findViewById(R.id.bossStageScreen); // 보스 스테이지 화면 레이아웃
        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP); // 보스 HP바 초기화

        // 아이템 초기화
        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage_Boss);
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText_Boss); // 남은 수량 및 구분용
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText_Boss);

        // Magic Point 관련 초기화
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // The skill UI is shown when any one of the three skills is equipped.
        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) mSkillState = false;
        else mSkillState = true;
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse_Boss); // 스킬 사용 버튼 셋팅

        // Runs only when at least one skill is equipped. In that case the else branch below never
        // removes mSkillUse, so the listener always has a button to attach to.
        if(mSkillState) skillUse();
        // If several skills are equipped, skill 1 wins over 2 and 2 over 3, the same order the
        // click handler uses.
        if (mSkill1_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped the button is detached and nulled. skillUse was skipped above
            // for this case, so no listener refers to it.
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // 위아래 버튼 초기화
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);

        setClearAfterButton(); // 이전 스테이지, 홈, 다음 스테이지 버튼 설정

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd(); // 리워드 광고 불러오기

        mGameView = new GameView(this);
        // Every findViewById lookup above must happen before this swap. The game view replaces
        // boss_activity2 as content, and mBossScreen is then laid over it at full size so the bars
        // and buttons draw on top of the game.
        setContentView(mGameView); // mGameView를 콘텐츠 뷰로 변경
        addContentView(mBossScreen, mParams); // 마지막에는 레이아웃과 파라미터를 컨텐츠 뷰에 더하여 화면에 띄움
        mGameView.gameStart();
    }

    public void skillUse(){ // 스킬 사용
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fires only on a full MP bar and never while skill 3 pieces are already active.
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){
                    // Skill 3 leaves MP full, so it can fire again once mSkill3_Switch is cleared.
                    if(!mSkill3_Equip) mMP = 0; // 다회성 스킬3 예외
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) { //  - 일반 공
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Every slot of mSkill1 must already be filled, or this loop throws.
                        for (Skill1 skill1 : mSkill1)
                            skill1.setSwitch(true);
                    } else if(mSkill2_Equip) { // - 구속
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if(mSkill3_Equip) { // - 장판
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Each of the four pieces gets its own index, so setXY can place them
                        // apart.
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

    public void setClearAfterButton(){
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // This button only changes its own text; it never leaves the stage.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        // 레이아웃의 홈 버튼을 눌렀을 경우
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try { // 홈 버튼을 눌러서 메인액티비티로 넘어갈때 사운드 재생시간 만큼 기다림
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease(); // 다른 액티비티로 넘어갈 때 사용하지 않도록 설정
                musicStop(); // 홈 버튼을 눌러서 나갈때 음악 멈춤

                Intent intent = new Intent(HardBossStage2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false); // 인트로 생략 변수 추가
                // The main screen opens as the only task, so back cannot return to this stage.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 새 태스크로 시작하고 기존 태스크 정리
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd(); // 백그라운드 테스크 종료
            }
        });

        // 레이아웃의 다음 스테이지 버튼을 눌렀을 경우(하드 스테이지 3-1로 넘어감)
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try { // 다음 스테이지로 넘어갈때 사운드 재생시간 만큼 기다림
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease(); // 다른 액티비티로 넘어갈 때 사용하지 않도록 설정
                musicStop(); // 다음 스테이지로 나갈때 음악 멈춤

                // Unlike the home button, no task flags are set here.
                Intent intent = new Intent(HardBossStage2_TextureView.this, HardStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd(); // 백그라운드 테스크 종료
            }
        });
    }

    // 스킬 2 가동부
    public void skill2_Start(){ // 스킬 2 가동 시작부
        // Speeds are backed up before zeroing. Backing up after would store 0 and the ball would
        // stay frozen when the skill ends.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Covers all 50 item slots, so every slot must be non-null before this skill can fire.
        for(ItemDraw sk : mItemDraw){
            sk.setSpeedX_Backup(sk.getSpeedX());
            sk.setSpeedY_Backup(sk.getSpeedY());
            sk.setSpeedX(0);
            sk.setSpeedY(0);
        }

        // Pad top and bottom are saved while mSkill2_Switch and the pad switch turn on.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End(){ // 스킬 2 가동 종료부
        // The ball resumes its backed-up velocity.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Falling items do not get their backups back. All of them restart straight down at a
        // third of the ball radius, e.g. radius 30 gives speed 10.
        for(ItemDraw sk : mItemDraw)
            sk.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    public void activityEnd() { // 인텐트 수명 종료부
        System.gc();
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
        // The rewarded ad is resumed, paused and destroyed in step with this activity's lifecycle.
        mRewardedVideoAd.resume(this); // 광고 액티비티 재개
        super.onResume();
        // 게임이 멈춰 있고 사망/게임오버 상태나 대화상자가 아닐 때만 다시 시작
        if(mGameView != null && mIsRunnable == false && (mDeathOrGameOverSwitch == false || mGameStopSwitch == true) && mDialogState == false)mGameView.gameStart();
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this); // 광고 액티비티 중지
        super.onPause();
        // Marks that the activity left the foreground before the game loop is stopped.
        mHomeSwitch = true;
        if(mGameView != null)mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this); // 광고 자원회수
        super.onDestroy();
    }
}
