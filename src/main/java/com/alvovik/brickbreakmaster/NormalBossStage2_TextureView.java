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

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mLife, mHP, mBallDamage, mItemPercent, mScreenWidth, mScreenHeight, mArrowDamage, mItemTimer_ArrowFire, mItemTimer_Magnet, mItemTimer_LengthUp;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mMeteorDamage, mSizeUpDamage, mBossAttackCount, mArrowFireSpeed, mMP, mMP_Plus, mSkill1_Damage;
    private int mCoin, mSkill2_Damage, mSkill3_Damage, mMeteorBoomCount, mBossHP_Num, mSkill2_Speed, mPointerId, mFreeRevivalCount, mPadY_Location;
    private int mSleepTime = 16;

    private float mPadTop, mPadLeft, mPadRight, mBackgroundScroll1, mBackgroundScroll2, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup;
    private float mPadBasicBottomBackup, mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius, mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadHalfWidth, mPadHalfHeight, mBossBodyTop, mBossBodyBottom, mBossHeadTop, mBossHeadBottom, mBossHeadLeft, mBossHeadRight;
    private float mBossBodyLeft, mBossBodyRight, mPadBottom, mSetScreenAlpha = 1.0f, mButtonAlphaSet;

    private boolean mSkill1_Equip, mSkill2_Switch, mSkill3_Switch, mSkill3_Equip, mSkill2_Equip, mGameStopSwitch, mDialogState, mSkillState;
    private boolean mHomeSwitch, mSoundEffect, mReadyObjectCheck, mSkill2_BossCollisionSwitch, mBackPressed, mDeathOrGameOverSwitch;
    private boolean mFreeRevivalSwitch, mMusic;
    private volatile boolean mIsRunnable;

    private Timer mTimer, mArrowFireTimer, mSoundResetTimer, mBossAttackTimer;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask, mBossAttackTask;

    private Bitmap mBackground;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private Context mContext;
    private Canvas mCanvas;
    private Paint mPaint;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;

    private Random mRan = new Random();

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private ArrayList<DrawObject> mObjectList;

    private GameView mGameView;
    private Button mSkillUse;
    private MediaPlayer mBGM;
    private Pad mPad;
    private Skill1 mSkill1[] = new Skill1[15];
    private NormalBoss2_Attack2 mBossAttack2[] = new NormalBoss2_Attack2[15];
    private Skill3 mSkill3[] = new Skill3[4];
    private Arrow mArrow[] = new Arrow[15];
    private NormalBoss2_Attack1 mBossAttack1[] = new NormalBoss2_Attack1[9];
    private NormalBoss2_Attack3 mBossAttack3[] = new NormalBoss2_Attack3[40];
    private Ball mBall;
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50], mBoom3[] = new Boom2[15], mBoom4_Boss[] = new Boom2[15];
    private Boom1 mBoom4_Pad[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Sound mSound;
    private NormalBoss2 mBoss;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private TextView mItemText_SizeUp, mItemImage_SizeUp, mItemText_Meteor, mItemImage_Meteor, mItemText_Magnet, mItemImage_Magnet, mItemText_LengthUp;
    private TextView mItemImage_LengthUp, mItemText_ArrowFire, mItemImage_ArrowFire, mLifeShowText;
    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;
    private RelativeLayout mBossScreen;
    private Button mNextStageButton, mHomeButton, mPreviousStageButton;
    private RewardedVideoAd mRewardedVideoAd;

    private final int mCoinRevivalPrice = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boss_activity2);

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Every stored value below is read from the "Data" file; the second argument is the value
        // used when the key has never been written.
        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor = mSP.edit();

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // With no stored size-up damage, this falls back to the stored ball damage, or 10 if that
        // is also missing.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // mMP_Plus is the MP gain multiplier: 2 with the double MP option, otherwise 1.
        if (mSP.getBoolean("double_mp", false)) // 기본 mMP값 2배
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // The free revive option grants exactly two free revivals per stage; without it the count
        // stays 0.
        if (mSP.getBoolean("free_revive", false)) { // 무료 부활 스위치와 횟수 설정
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else { // 무료 부활 스위치와 횟수 설정
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss); // 목숨을 보여주는 이미지
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss); // 목숨수를 보여주는 텍스트
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // 목숨수 텍스트

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss); // hp를 보여주는 그래프

        mBossScreen = (RelativeLayout) findViewById(R.id.bossStageScreen);

        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage_Boss);

        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true when at least one of the three skills is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss); // mMP를 보여주는 그래프

        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse_Boss); // 스킬 사용하는 버튼

        // skillUse() is only reached when a skill is equipped, so mSkillUse is never the null set
        // in the last branch below.
        if (mSkillState)
            skillUse();

        // If more than one skill is equipped, the button image follows skill 1, then 2, then 3,
        // the same order onClick uses.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(ProgressBar.GONE);

            // With no skill equipped, the button is taken off the screen and dropped, and the MP
            // bar is hidden.
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);

        setClearAfterButton();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        mGameView = new GameView(this);

        // The layout views were looked up while boss_activity2 was the content view; the game
        // surface now replaces it and the boss screen overlay is added back on top of it.
        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {
        // A press does nothing until MP has reached the bar maximum, and nothing while skill 3 is
        // still running.
        mSkillUse.setOnClickListener(new View.OnClickListener() { // 일정 MP 채우고 버튼눌러서 각각의 스킬 발동
            @Override
            public void onClick(View v) {
                // 최대치의 mMP일 경우만 스킬 사용 가능, 단 3번스킬은 mMP소진 안시킨다
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) // 3번스킬을 골라서 mMP 안없앤다
                        mMP = 0;

                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) { // 스킬1 발동
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        for (Skill1 skill : mSkill1)
                            skill.setSwitch(true);
                    } else if (mSkill2_Equip) { // 스킬2(시간 정지 스킬) 발동
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    } else if (mSkill3_Equip) { // 스킬3 발동
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Each of the four skill 3 objects gets its position from its index.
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

    /**
     * Buttons shown after the boss is cleared.
     */
    public void setClearAfterButton() { // 클리어 후 버튼 구현
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // There is no stage before this one, so the button only changes its text.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // This blocks the UI thread for 300 ms so the press sound can play before the
                // sound resources are released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                Intent intent = new Intent(NormalBossStage2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // The task is cleared so MainActivity becomes the only activity; Intro false asks
                // it to skip the intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
                overridePendingTransition(0, 0);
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

                Intent intent = new Intent(NormalBossStage2_TextureView.this, NormalStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    public void skill2_Start() { // 시간 정지 스킬 중 outside에 위치한 편의성 메소드
        // Speeds are backed up before being zeroed; swapping the order would back up 0 and leave
        // the ball frozen after the skill ends.
        mBall.setSpeedX_Backup(mBall.getSpeedX()); // 기존 속도 백업
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0); // 속도 0으로
        mBall.setSpeedY(0);

        for (ItemDraw item : mItemDraw) { // 모든 아이템을 현재좌표에서 멈추게 만들기
            item.setSpeedX_Backup(item.getSpeedX()); // 기존 속도 백업
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0); // 속도 0으로
            item.setSpeedY(0);
        }

        // The pad position is saved so the pad can be held or restored while time is stopped.
        mPad.setTopBackup(mPadTop);  // 기존 패드top값 백업
        mPad.setBottomBackup(mPadBottom);  // 기존 패드bottom값 백업
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true); // 패드에 시간 정지 상태 전달
    }

    public void skill2_End() { // 시간 정지 스킬 중 outside에 위치한 편의성 메소드
        // Only the ball gets its backed up speed back.
        mBall.setSpeedX(mBall.getSpeedX_Backup()); // 기존 속도로 복귀
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Items do not resume their old motion; they all fall straight down at a third of the ball
        // radius, for example 10 for a radius of 30.
        for (ItemDraw item : mItemDraw)
            item.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * This ends the whole process, so anything not already written to SharedPreferences is lost.
     */
    public void activityEnd() { // stage이동시와 홈으로 돌아갈 때 아주 액티비티를 죽이는 메소드
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();

        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(NormalBossStage2_TextureView.this);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);

        super.onResume();

        // The game loop is restarted only if it is not already running, the player is not dead or
        // in game over unless the game was stopped, and no dialog is open.
        if (mGameView != null)
            if (!mIsRunnable)
                if (!mDeathOrGameOverSwitch || mGameStopSwitch)
                    if (!mDialogState)
                        mGameView.gameStart();

        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);

        super.onPause();

        // Records that the activity left the foreground.
        mHomeSwitch = true;

        if (mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy() {
        // The rewarded ad is destroyed before the activity itself.
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }
}
