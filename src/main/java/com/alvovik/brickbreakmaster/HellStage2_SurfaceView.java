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

public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private final int mCoinRevivalPrice = 500; // 코인으로 부활 할 시 사용되는 코인의 양
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch, mDialogState;
    private RelativeLayout mScreen;
    private int mScreenWidth, mScreenHeight;
    private Context mContext;
    private Button mPreviousStageButton, mSkillUse, mHomeButton, mNextStageButton;

    // 배경
    private Bitmap mBackground;
    private float mBackgroundScroll1, mBackgroundScroll2;
    private int mBackgroundHeight;

    private GameView mGameView;
    private Canvas mCanvas;
    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;
    private SurfaceHolder mSurfaceHolder;
    private Sound mSound;
    private MediaPlayer mBGM,mStartBGM;
    private boolean mMusic, mSoundEffect, mBackPressed;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private TimerTask mSoundResetTask, mTask;
    private Timer mSoundResetTimer, mTimer;
    private int mSkill1_Damage;
    private int mSkill2_Damage, mSkill2_Speed;
    private int mSkill3_Damage;
    private int mStageNumberShowCount;

    private boolean mFirstRunSwitch = true, mStageNumberShowSwitch = true;
    /**
     * Volatile so that changes made on one thread, such as the UI thread, are seen by the game
     * loop thread.
     */
    private volatile boolean mIsRunnable;
    private int mSleepTime = 16;
    private int mCount;
    private int mPadY_Location;
    private int mPointerId;

    // 게임 관련 변수들
    private int mLife, mHP, mMP, mMP_Plus;
    private int mItemPercent; // 아이템 획득 확률
    private int mStateNumber;
    private boolean mGameStopSwitch, mDeathOrGameOverSwitch, mHomeSwitch;
    private int mMeteorBoomCount;

    // 화면 UI
    private ProgressBar mHP_Bar, mMP_Bar;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private ImageView mMoveUpButton, mMoveDownButton;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    // 공, 패드, 보스 좌표
    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mBossLeft, mBossTop, mBossRight, mBossBottom;

    // 스킬 관련 변수들
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private boolean mSkill2_BossCollisionSwitch; // 스킬2 사용 시 보스와의 충돌 체크용

    private int mCoin, mArrowFireSpeed;
    private float mButtonAlphaSet;

    // 화살 쏠 루프문 관련 변수들
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    // 몬스터 객체 생성
    private HellStageEasyBoss mEasyBoss123;
    private TimerTask mEasyBoss123_Task;
    private Timer mEasyBoss123_Timer;
    /**
     * Fixed-size pools: at most 30 boss attacks, 15 arrows and the listed numbers of effects and
     * items can exist at the same time.
     */
    private HellStageEasyBossAttack mEasyBossAttack123[] = new HellStageEasyBossAttack[30];

    // 이펙트 객체 생성
    private Skill1 mSkill1[] = new Skill1[15];
    private Skill3 mSkill3[] = new Skill3[4];
    private Boom1 mBoom1[] = new Boom1[150];  // 이펙트 그리기용 객체
    private Boom2 mBoom2[] = new Boom2[50];  // 이펙트 그리기용 객체
    private Boom2 mBoom3[] = new Boom2[10];  // 이펙트 그리기용 객체
    private Boom1 mBoom4[] = new Boom1[100]; // 이펙트 그리기용 객체
    private ItemDraw[] mItemDraw = new ItemDraw[50];  // 아이템 그리기용 배열
    private ItemState mItemState = new ItemState(); // 아이템 상태변화 체크용 객체

    // 화살 관련 변수들
    private Arrow[] mArrow = new Arrow[15];

    // 랜덤 변수
    private Random mRan = new Random();

    // 오브젝트 리스트 추가용 변수
    private boolean mReadyObjectCheck = false;

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    public HellStage2_SurfaceView() {
    }

    /**
     * The layout is inflated first so its views can be looked up, then the game view replaces it
     * as content and the layout root is laid back over it as a transparent overlay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        setContentView(R.layout.basic_activity2);

        mContext = this;

        // Hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both sizes fall back to 0 when nothing is stored, which makes every size derived from
        // them 0 too.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The double_mp flag doubles the MP gained per step from 1 to 2.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free_revive flag grants two free revivals per stage; otherwise revival has to be
        // paid with coins.
        if (mSP.getBoolean("free_revive", false)){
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

        // 장착된 스킬을 기반으로 스킬 버튼 활성화 또는 비활성화
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // 스킬 1~3번 장착 여부에 따라 스킬 변수 설정
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The click listener is only attached when a skill is equipped; otherwise the button is
        // removed and nulled below, so skillUse must not run then.
        if (mSkillState) {
            skillUse();
        }

        // Skill 1 takes precedence over 2, and 2 over 3, here and in the click handler, so only
        // one skill acts even if several are flagged as equipped.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only with a full MP bar and never while skill 3 is still active. Skill 3
                // leaves MP unspent, so its active flag is what stops a second trigger.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // The dimmed button shows that the skill has been spent.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);

                        // Every pool slot must already be filled, or this loop throws.
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            // Each of the four skill 3 objects is placed according to its index.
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
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // The UI thread blocks for 300 ms so the click sound can be heard before the
                // sounds are released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sounds and music are stopped before the next screen starts, because activityEnd
                // ends the whole process.
                soundRelease();
                musicStop();

                Intent intent = new Intent(HellStage2_SurfaceView.this, HellStage1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HellStage2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the back stack so that the main screen becomes the only task entry;
                // Intro=false is passed along with it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HellStage2_SurfaceView.this, HellStage3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Each press moves the pad one ball diameter up or down. Moves are ignored while the length-up
     * item is active.
     */
    public void setMoveButton() {
        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItemState.getItemState_LengthUp()){
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;

                    // On clamping, the other edge is recomputed so the pad height stays 2 * 1.5%
                    // of screen height, e.g. 1920 px gives 57.6 px.
                    if (mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + ((mScreenHeight * 0.015f) * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });

        mMoveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop += mBallRadius * 2;
                    mPadBasicBottom += mBallRadius * 2;

                    if (mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        mPadBasicTop = mPadBasicBottom - ((mScreenHeight * 0.015f) * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });
    }

    /**
     * Freezes the ball and all falling items and stores their speeds so they can be restored. The
     * pad's current top and bottom are saved before the pad enters skill 2 mode.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);

        // Every one of the 50 item slots must be non-null.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0f);
            itemDraw.setSpeedY(0f);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its stored speed back. Items do not: they all restart falling straight down at
     * a third of the ball radius per step.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0f, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the activity and kills the app process, so any state not yet saved is lost.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();

        System.runFinalizersOnExit(true);
        //finish되지 않은 thread를 다 죽이는 과정입니다.
        this.finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The ad is resumed before super.onResume and paused after super.onPause, matching the order
     * in onPause.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            // Restarts the loop only when it is not already running, when no dialog is open, and
            // when the player is not dead or the game was merely stopped.
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState){
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the screen was left, so other code can tell an interruption apart from a
        // normal stop.
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
