/*
 * Runs one brick-breaker stage: a SurfaceView drives a loop thread that each frame reads ball and
 * pad bounds, runs wall, pad, block, item and thorn checks, applies power-up states and draws
 * every object from one list. Three timers run beside it: a one-second tick for MP and item
 * countdowns, a ten-second Sound swap and an arrow launcher. The loop, the timers and the UI
 * callbacks share the activity's fields, and the loop and soundReset lock the activity instance.
 * gameStop must follow gameStart, which creates the timers it cancels. A clear saves progress and
 * shows navigation buttons; losing all life or HP opens a revive dialog.
 */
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
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.view.MotionEvent;

public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Row stride used by getBlock when it turns a point into an index. Each block spans the full
     * screen width, so a point inside the screen has column 0 and the index is just the row. A
     * point at x equal to the width gets column 1 and an index of 30 or more, which getBlock
     * rejects.
     */
    private static final int BLOCK_COUNT = 30;

    // 다이얼로그 관련 필드
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Period in milliseconds of the arrow launcher timer, read from preferences with a default of
     * 1500. It only takes effect when gameStart schedules a new timer.
     */
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;

    // 화살 관련 변수
    private Timer mArrowFireTimer;
    private MediaPlayer mBGM;
    private boolean mBackPressed;

    // 공
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;  // 공 반지름
    private float mBallRight;
    private float mBallTop;
    /**
     * Counts how many of the 30 blocks the intro animation has revealed, from 0 up to 30. The
     * value 30 also gates the background music in musicStart, MP regeneration in the one-second
     * tick and the drawing of all objects in the loop.
     */
    private int mBlockCount;
    private float mBlockHeight;
    private ArrayList<ThornBlock> mBlockList;

    // 벽돌인데 여기서는 벽돌 안씀 (이름만 벽돌임)
    private float mBlockWidth;
    /**
     * Alpha given to the three clear buttons. After a clear the loop adds 0.01 per frame until it
     * reaches 1, so the buttons appear over about 100 frames, and the interstitial ad roll happens
     * once the value passes 0.5.
     */
    private float mButtonAlphaSet;
    private Canvas mCanvas;
    private int mCoin; // 코인 개수를 저장하기 위한 변수
    private Context mContext;
    /**
     * True while the ball death pause or the game-over dialog is in effect; onResume and the pause
     * dialog read it to decide whether the loop may be restarted.
     */
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState = false; // 다이얼로그가 화면에 보여지고 있다면 true
    private SharedPreferences.Editor mEditor;
    /**
     * Free revives left in this run: 2 when the free_revive preference is set and 0 otherwise. The
     * game-over dialog spends one per use.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Set by gameStop and cleared by gameStart; onResume treats a stopped game as restartable even
     * when a death has been recorded.
     */
    private boolean mGameStopSwitch;
    private GameView mGameView;

    //설정 시작 값
    private int mHP;      //체력
    private ProgressBar mHP_Bar;
    private Button mHomeButton;
    /**
     * Set by onPause. A running loop clears it on its next pass; if it is still set when a ball
     * death finishes its one-second wait, checkWallCollision leaves the loop stopped instead of
     * resuming it.
     */
    private boolean mHomeSwitch;
    private InterstitialAd mInterstitialAd;
    /**
     * Run flag of the loop thread. gameStart sets it; gameStop, gameOverDialog and the death pause
     * clear it; a loop pass that finds it false returns and ends that thread.
     */
    private volatile boolean mIsRunnable;
    // Counts calls to gameStart; a loop thread ends once a newer one has been started.
    private volatile int mLoopGeneration;
    private TextView mItemImage_ArrowFire; // ArrowFire 아이템 이미지 효과
    private TextView mItemImage_LengthUp; // LengthUp 아이템 이미지 효과
    private TextView mItemImage_Magnet; // Magnet 아이템 이미지 효과
    private TextView mItemImage_Meteor; // Meteor 아이템 이미지 효과
    private TextView mItemImage_SizeUp; // SizeUp 아이템 이미지 효과
    /**
     * Upper bound of the random roll in setItemPercent. Only the rolls 5, 10, 15, 20 and 25 drop
     * power-ups, so a larger bound makes them rarer. Meteor raises it to 300 and its end restores
     * the stored preference.
     */
    private int mItemPercent;
    private TextView mItemText_ArrowFire; // ArrowFire 아이템 텍스트 효과
    private TextView mItemText_LengthUp; // LengthUp 아이템 텍스트 효과
    private TextView mItemText_Magnet; // Magnet 아이템 텍스트 효과
    private TextView mItemText_Meteor; // Meteor 아이템 텍스트 효과
    private TextView mItemText_SizeUp; // SizeUp 아이템 텍스트 효과
    private int mItemTimer_ArrowFire; // Arrow 아이템

    // 아이템 타이머
    private int mItemTimer_Magnet; // Magnet 아이템
    private int mItemTimer_Meteor; // Meteor 아이템
    private int mItemTimer_SizeUp; // SizeUp 아이템
    private int mLife;    //라이프를 저장
    private ImageView mLifeImage;

    // 라이프 표시 텍스트
    // 남은 목숨 표시
    private TextView mLifeShowText;
    private int mMP;
    private ProgressBar mMP_Bar;
    /**
     * MP gained per one-second tick: 2 when the double_mp preference is set, otherwise 1.
     */
    private int mMP_Plus;
    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private boolean mMusic;
    private Button mNextStageButton;

    // 노멀 보스2 클리어 상태일 경우 패드가 움직이게 하는 변수
    private boolean mNormalBoss2_ClearSwitch;

    // surfaceView 빼고 다 여기서 정의
    private ArrayList<DrawObject> mObjectList;

    //패드에 따른 변수
    private Pad mPad; //패드
    private float mPadBasicBottom; // 패드의 기본 Bottom값
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;

    //엑스트라시 필요한 변수들
    // 패드의 기본 위치와 이동 한계
    private float mPadBasicTop; // 패드의 기본 top값
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadHalfHeight; // 패드의 높이의 절반

    // 패드 너비와 높이의 절반
    private float mPadHalfWidth; // 패드의 폭의 절반
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    /**
     * Vertical pad command in the boss-2-cleared layout: 0 holds position, 1 moves up and 2 moves
     * down each frame in setPadLTRB. A nonzero value also widens the pad and item crossing tests,
     * because the pad can then move vertically between frames.
     */
    private int mPadY_Location; // 스킬 3 조건용
    private Paint mPaint;
    /**
     * Pointer id of the finger that last pressed the up or down button, so ACTION_POINTER_UP can
     * tell whether the finger being lifted was holding one.
     */
    private int mPointerId;
    private Button mPreviousStageButton;

    // 보상형 동영상 광고
    private RewardedVideoAd mRewardedVideoAd;

    //SharedPreferences 객체 선언
    private SharedPreferences mSP;
    private RelativeLayout mScreen;
    private int mScreenHeight;      // 현재 기기의 높이
    private int mScreenWidth;       // 현재 기기의 너비
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    /**
     * Distance in pixels that skill 2 moves the pad up on the next frame. skillRunner adds 1 after
     * each move, so the steps are 0, 1, 2 and so on, covering n(n-1)/2 pixels after n frames.
     */
    private int mSkill2_Speed; // 이동되는 패드의 높이 용
    private boolean mSkill2_Switch; // 스킬 2
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch; // 스킬 3

    // 캐릭터 스킬 시스템
    private boolean mSkillState; // 1-5 스테이지에 스킬상태가 활성화되었는지 아닌지
    private Button mSkillUse;
    private Sound mSound;
    private boolean mSoundEffect;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    /**
     * Frame index of the stage title animation, 0 to 18; stageNumberShow draws one frame per value
     * and ends the title when it reaches 18.
     */
    private int mStageNumberShowCount;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;
    /**
     * Lets surfaceCreated build the objects only for the first surface, so a surface recreated
     * after a pause keeps the current stage state.
     */
    private boolean mFirstRunSwitch = true;
    private int mSleepTime = 16; // 게임 루프 속도
    private boolean mStageNumberShowSwitch = true;

    /**
     * These are fixed-size pools where a set collision flag means the slot is in use. Each launch
     * method takes only idle slots and never grows the arrays.
     */
    // 인게임 폭발
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Every slot must hold an object before skill 2 is used, because skill2_Start and skill2_End
     * call methods on each element.
     */
    // 아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50]; // 현재 Stage의 아이템 배열

    //아이템 상태를 저장하는 객체
    // 아이템 상태
    private ItemState mItemState = new ItemState();
    private int mItemTimer_LengthUp = 100; // LengthUp 아이템
    /**
     * Every slot must hold an Arrow before arrow firing or clear handling runs, because both loops
     * call methods on each element.
     */
    // 화살 발사 아이템의 화살
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();

    // 오브젝트 준비 완료 여부
    private boolean mReadyObjectCheck = false;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private final int mCoinRevivalPrice;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    /**
     * Allows at most one interstitial roll per clear; the UI runnable turns it off before rolling.
     */
    private boolean mInterstitialAdSwitch;

    /**
     * Fixes the coin revive price and the pool sizes: 15 Skill1 objects and 4 Skill3 objects,
     * which readyObject fills only for the skill that is equipped.
     */
    public NormalStage1_5_SurfaceView() {
        mCoinRevivalPrice = 250;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Every setting and progress value below comes from the Data preferences, and mEditor
            // writes back to the same file.
            mSP = getSharedPreferences("Data", MODE_PRIVATE);
            mEditor = mSP.edit();

            // After boss 2 is cleared the second layout is used; it is the one from which the up
            // and down buttons are taken below, and readyObject then lays the MP bar out
            // horizontally.
            mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
            if (!mNormalBoss2_ClearSwitch)
                setContentView(R.layout.basic_activity1);
            else
                setContentView(R.layout.basic_activity2);

            mContext = this;

            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // The screen size keys default to 0, and every size and position built in readyObject
            // is derived from these two values, so they must already be stored when this stage
            // opens.
            mScreenWidth = mSP.getInt("Screen Width Size", 0);
            mScreenHeight = mSP.getInt("Screen Height Size", 0);

            mMusic = mSP.getBoolean("Music", true);
            mSoundEffect = mSP.getBoolean("Sound Effect", true);


            mCoin = mSP.getInt("Coin", 0);
            // Life defaults to 1 and HP to 3. Revives reload these same stored values, and one
            // thorn hit costs 3 HP, so with the defaults a single hit ends the run.
            mLife = mSP.getInt("Life", 1);
            mHP = mSP.getInt("HP", 3);

            mItemPercent = mSP.getInt("Item Percent", 70);
            mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

            if (mSP.getBoolean("double_mp", false))
                mMP_Plus = 2;
            else
                mMP_Plus = 1;

            if (mSP.getBoolean("free_revive", false)) {
                mFreeRevivalSwitch = true;
                mFreeRevivalCount = 2;
            } else {
                mFreeRevivalSwitch = false;
                mFreeRevivalCount = 0;
            }

            mScreen = findViewById(R.id.basicStageScreen);

            mHP_Bar = findViewById(R.id.padHP_Basic);
            mLifeImage = findViewById(R.id.lifeImageView);
            mLifeShowText = findViewById(R.id.lifeShowTextView);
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

            // mSkillState is true when any skill is equipped. If more than one flag were set, the
            // button image, MP maximum and behaviour all take the first in the order skill 1,
            // skill 2, skill 3.
            if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip)
                mSkillState = false;
            else
                mSkillState = true;

            mMP_Bar = findViewById(R.id.padMP_Basic);
            mSkillUse = findViewById(R.id.bossFromSkillUse);

            // The click listener is attached only when a skill is equipped, which is also the case
            // in which the branch below keeps the button, so skillUse never works on a removed
            // button.
            if (mSkillState)
                skillUse();

            if (mSkill1_Equip)
                mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
            else if (mSkill2_Equip)
                mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
            else if (mSkill3_Equip)
                mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
            else {
                // With no skill equipped the MP bar is hidden and the skill button is removed from
                // the layout and dropped; the later uses of mSkillUse, in skillUse and the tick
                // task, are reached only when a skill is equipped.
                mMP_Bar.setVisibility(View.GONE);
                mScreen.removeView(mSkillUse);
                mSkillUse = null;
            }

            if (mNormalBoss2_ClearSwitch) {
                mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
                mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
            }

            setClearAfterButton();

            // Interstitial ads are prepared only when the remove_ad preference is off, and closing
            // one loads the next. The clear handler checks the same preference before touching
            // mInterstitialAd, which otherwise stays null.
            if (!mSP.getBoolean("remove_ad", false)) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }

            // The rewarded ad is created regardless of remove_ad, since the ad revive option in
            // the game-over dialog uses it; this activity is its listener and reloads it after
            // each close.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);

            loadRewardedVideoAd();

            // The surface view replaces the inflated layout as content and the layout's screen
            // view is then added back over it, so the HUD views sit above the game drawing.
            // gameStart runs at once; its loop first sleeps a second and builds the objects itself
            // if surfaceCreated has not.
            mGameView = new GameView(this);
            setContentView(mGameView);

            addContentView(mScreen, mParams);

            mGameView.gameStart();
        }

    /**
     * Handles the skill button. A skill fires only when MP is at the bar maximum and skill 3 is
     * not already running. Skills 1 and 2 spend all MP at once; skill 3 keeps its MP, which the
     * one-second tick then drains by 3 until the skill ends. The button drops to half alpha and
     * the tick raises it again once MP is full.
     */
    public void skillUse() {
            mSkillUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                        if (!mSkill3_Equip)
                            mMP = 0;

                        mSkillUse.setAlpha(0.5f);

                        if (mSkill1_Equip) {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);
                            // Each Skill1 in the pool is switched on, and
                            // checkBlockCollision_Skill1 then tests the active ones every frame.
                            // mSkill1 is filled only when skill 1 is equipped, which this branch
                            // requires.
                            for (Skill1 aSkill1 : mSkill1)
                                aSkill1.setSwitch(true);
                        } else if (mSkill2_Equip) {
                            if (mSound != null)
                                mSound.skill2_SoundEffect(mSoundEffect);
                            skill2_Start();
                        } else if (mSkill3_Equip) {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);
                            // The four orbs are switched on and placed through setXY with their
                            // index; mSkill3_Switch then makes skillRunner run the skill 3
                            // collision checks and stops MP regeneration.
                            for (int i=0; i<mSkill3.length; ++i) {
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
     * Wires the three buttons shown after a clear: previous stage, main menu and next stage. Each
     * plays the push sound, waits 300 ms on the UI thread so the sound can play before the Sound
     * object is released, stops and releases both music players, starts its target without a
     * transition and ends this activity through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage1_5_SurfaceView.this, NormalStage1_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage1_5_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK starts the main activity in a fresh task,
                // removing this stage and any earlier stages from the back stack.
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
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage1_5_SurfaceView.this, NormalBossStage1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes play for skill 2. The ball and every dropped item keep their current speeds in their
     * backup fields and are set still, and the pad saves its top and bottom so skillRunner can put
     * it back after flying up. While mSkill2_Switch is set the loop skips ball and item
     * collisions, touches are ignored and item countdowns pause.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw aItemDraw : mItemDraw) {
            aItemDraw.setSpeedX_Backup(aItemDraw.getSpeedX());
            aItemDraw.setSpeedY_Backup(aItemDraw.getSpeedY());
            aItemDraw.setSpeedX(0);
            aItemDraw.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's saved speed, but the items do not get theirs back: each receives a fresh
     * fall speed of zero across and a third of the ball radius down, the same value used when the
     * magnet ends. skillRunner has already cleared mSkill2_Switch before this call.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw aItemDraw : mItemDraw)
            aItemDraw.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * Writes the coin total with commit, which returns only once the value is stored, before the
     * shutdown calls that follow end the activity and the process; coins gathered since the last
     * save would otherwise be lost.
     */
    public void activityEnd() {
            mEditor.putInt("Coin", mCoin).commit();
            System.gc();
            System.runFinalization();

            finish();
            System.exit(0);
            finishAffinity();
            ActivityCompat.finishAffinity(this);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    @Override
        protected void onResume() {
            // The loop is restarted only when it is not running, no dialog is open, and either no
            // death is recorded or the game was stopped by gameStop. A game-over dialog keeps
            // mDialogState set, so coming back from the rewarded ad or the background leaves the
            // loop stopped until a revive choice restarts it.
            mRewardedVideoAd.resume(this);
            super.onResume();

            if (mGameView != null && !mIsRunnable)
                if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
                    mGameView.gameStart();

            // musicStart does nothing until the intro has revealed all 30 blocks, so resuming
            // during the title animation does not start the looping track early.
            musicStart();
        }

    @Override
        protected void onPause() {
            mRewardedVideoAd.pause(this);
            super.onPause();

            // Marks a home exit and stops the loop and timers; gameStop also commits the coin
            // total, so coins survive if the process is ended while in the background.
            mHomeSwitch = true;
            if (mGameView != null)
                mGameView.gameStop();

            musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Marks a dialog as open and stops the game before the pause dialog is shown. mBackPressed
        // lets the resume choice restart the loop even if a death is recorded, because the dialog
        // tests !mDeathOrGameOverSwitch || mBackPressed.
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        // Pause dialog: music / sound effect toggles and resume / restart / main menu choice
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog content is built in code: a row with the music and sound effect check
                // boxes above a radio group whose default is resume. The music box applies its
                // change at once, and both boxes commit the new setting to preferences.
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                LinearLayout checkLayout = new LinearLayout(mContext);
                checkLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkLayout.setGravity(Gravity.CENTER);

                CheckBox musicBox = new CheckBox(mContext);
                musicBox.setChecked(mMusic);
                musicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        mMusic = isChecked;
                        if(isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicBox.setText(getString(R.string.Music));
                musicBox.setTextSize(20.0F);
                musicBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectBox = new CheckBox(mContext);
                soundEffectBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectBox.setText(getString(R.string.SoundEffect));
                soundEffectBox.setTextSize(20.0F);
                soundEffectBox.setGravity(Gravity.CENTER);
                checkLayout.addView(musicBox);
                checkLayout.addView(soundEffectBox);

                RadioGroup group = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton mainButton = new RadioButton(mContext);
                group.addView(resumeButton);
                group.addView(restartButton);
                group.addView(mainButton);
                group.setGravity(Gravity.CENTER);
                resumeButton.setChecked(true);
                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20.0F);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20.0F);
                mainButton.setText(getString(R.string.GoToMain));
                mainButton.setTextSize(20.0F);
                layout.addView(checkLayout);
                layout.addView(group);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                // OK acts on the selected radio button. Resume clears mDialogState and restarts
                // the loop if it is stopped; restart opens a new instance of this stage and main
                // goes to the menu, both after releasing sound and music, since activityEnd then
                // ends the process.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(resumeButton.isChecked()) {
                            mDialogState = false;
                            if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if(restartButton.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent restartIntent = new Intent(NormalStage1_5_SurfaceView.this, NormalStage1_5_SurfaceView.class);
                            startActivity(restartIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if(mainButton.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent mainIntent = new Intent(NormalStage1_5_SurfaceView.this, MainActivity.class);
                            mainIntent.putExtra("Intro", false);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling with the back key behaves like choosing resume; touching outside does
                // nothing because of setCanceledOnTouchOutside(false).
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Starts the looping track only when it exists, music is on, it is not already playing and all
     * 30 blocks have appeared; before that the stage intro plays mStartBGM instead.
     */
    public void musicStart() {
        if(mBGM != null && mBlockCount == 30 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if(mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops, releases and drops both players. Both must still be non-null, so this can run once
     * per activity; the exit paths call it just before activityEnd.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Synchronized on the activity like the frame loop and soundReset, so the Sound object is not
     * released in the middle of a frame. Afterwards mSound is null, and the sound calls throughout
     * the class check for null before playing.
     */
    public synchronized void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs every ten seconds from a timer. The new Sound is built and assigned before the old one
     * is released, and the whole swap holds the activity lock that the loop holds for each frame,
     * so a frame sees either the old object or the new one.
     */
    public synchronized void soundReset() {
        Sound oldSound = mSound;
        mSound = new Sound(this);
        oldSound.release();
    }

    /**
     * Requests a new rewarded video; called at start, after each close and when ad revive is
     * chosen while no video has loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * A finished reward closes the game-over dialog kept in mAlertDialog and shows the
     * confirmation whose OK performs the revive. gameOverDialog both sets mAlertDialog and is the
     * only place that shows the rewarded ad.
     */
    @Override
    public void onRewarded(RewardItem item) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    // Revives the player after a watched ad: restores life and HP from preferences
    public void adReviveDialog() {
        // The revive matches the free and coin revives: both death flags are cleared, the ball is
        // turned upward if it is moving down, life and HP are reloaded from preferences, the life
        // text is refreshed and the loop restarts if it is stopped. The dialog cannot be
        // cancelled, so OK is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if(mBall.getSpeedY() > 0.0F) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if(!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * The stage surface. It holds the drawing, collision checks and touch handling, while the
     * state it reads and writes lives in the enclosing activity. Its constructor registers it as
     * surface callback and touch listener and creates the Sound object and both music players,
     * with the main track set to loop.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a loop thread and three timers. Incrementing mLoopGeneration first means any
         * older loop thread still alive returns on its next pass, so only one thread draws.
         * mIsRunnable is set before start so the new thread does not exit at once. The thread
         * waits a second, then each pass holds the activity lock while drawing one frame and
         * sleeps the rest of the frame budget outside the lock.
         */
        public void gameStart(){
            mGameStopSwitch = false;
            final int generation = ++mLoopGeneration;
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread: true until the first pass that finds no blocks, so the
                    // clear bookkeeping runs once per thread while the CLEAR text and the button
                    // fade repeat every frame.
                    boolean blockIsPresent = true;

                    while(true){
                        long start = System.currentTimeMillis();

                        synchronized (NormalStage1_5_SurfaceView.this){

                            if(generation != mLoopGeneration){
                                return;
                            }
                            // A running loop clears the home flag set by onPause; a stopped game
                            // ends this thread here. The generation check above comes first, so a
                            // superseded thread never touches these flags.
                            if(mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            }else if(!mIsRunnable){ // 실행 중이 아니면 스레드 종료
                                return;
                            }

                            // The objects are built here if surfaceCreated has not done it yet;
                            // readyObject sets mReadyObjectCheck only at its end.
                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas gives null when the surface is not available; the pass is
                            // then retried at once, without the frame sleep.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if(mCanvas == null){
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK); // canvas 색 지정

                            // During the title animation stageNumberShow draws and posts the
                            // canvas itself. When its last frame ends it clears
                            // mStageNumberShowSwitch and locks a new canvas, so the same pass
                            // continues into gameplay below; otherwise the else branch skips the
                            // second post and the frame sleep.
                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }

                            if(!mStageNumberShowSwitch && mCanvas != null){
                                // Intro reveal: each frame draws one more block from the start of
                                // mObjectList, where the 30 blocks sit, with a sound every third
                                // step. Collision checks already run in this phase, but the pad,
                                // ball and other objects are not drawn until the count reaches 30.
                                if(mBlockCount != 30 && mIsRunnable){ // 블록이 하나씩 나타나는 애니메이션
                                    if(mBlockCount % 3 == 0 && mSound != null){ // 3개정도 블록이 생성될 때마다
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                    mBlockCount++;
                                    for(int i = 0; i < mBlockCount; i++){ // 블록개수가 한개씩 증가될 때마다(화면에 블록이 한개씩 나오게 하는 애니메이션 처럼 보이도록)
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }
                                setBallLTRB(); // 공의 Top, Right, Bottom, Left 값 구하는 함수
                                setPadLTRB();

                                if(!mSkill2_Switch){ // 스킬2 사용 중에는 공 충돌 검사를 하지 않는다
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkItemCollision();
                                    checkThornCollision();
                                }

                                // Arrows are tested even during skill 2, so arrows already in
                                // flight keep hitting blocks while play is frozen.
                                checkBlockCollision_Arrow();

                                if(mSkillState){
                                    skillRunner();
                                }

                                // Applies power-up start and end effects from the countdowns that
                                // the one-second tick decrements; each effect switches only when
                                // its state changes, as tracked in mItemState.
                                itemState_ShowAndApply();

                                mHP_Bar.setProgress(mHP);
                                if(mSkillState){
                                    mMP_Bar.setProgress(mMP);
                                }

                                if(mBlockCount == 30){ // 블록이 모두 나타난 뒤에는 모든 오브젝트를 그린다
                                    for(DrawObject object : mObjectList){
                                        object.draw(mCanvas, mPaint);
                                    }
                                }

                                // Clear, when no block is marked as existing. The first pass saves
                                // the clear flag and coins, sets life to 10 and HP to 300 so the
                                // game-over check below cannot fire, and takes the ball, arrows
                                // and skill objects out of the draw list. The buttons are made
                                // visible and enabled on the UI thread.
                                if(getBlockCount() <= 0){
                                    if(blockIsPresent){
                                        mEditor.putBoolean("Normal Stage 1-5 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();

                                        mLife = 10;
                                        mHP = 300;

                                        mObjectList.remove(mBall); // 클리어 후부터는 배경 외에는 모두 지우기
                                        for(Arrow arrow : mArrow){
                                            mObjectList.remove(arrow);
                                        }
                                        for(Skill1 skill1 : mSkill1){
                                            mObjectList.remove(skill1);
                                        }
                                        for(Skill3 skill3 : mSkill3){
                                            mObjectList.remove(skill3);
                                        }

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPreviousStageButton.setVisibility(View.VISIBLE);
                                                mHomeButton.setVisibility(View.VISIBLE);
                                                mNextStageButton.setVisibility(View.VISIBLE);

                                                mPreviousStageButton.setEnabled(true);
                                                mHomeButton.setEnabled(true);
                                                mNextStageButton.setEnabled(true);
                                            }
                                        });

                                        blockIsPresent = false;
                                    }

                                    // CLEAR is redrawn every frame after the clear, centred
                                    // horizontally at 20% of the screen height, with text six ball
                                    // radii tall.
                                    mPaint.setColor(Color.YELLOW);
                                    mPaint.setTextSize(mBallRadius*6);
                                    mCanvas.drawText("C L E A R", mScreenWidth/2, mScreenHeight*0.2f, mPaint);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch){ // 전면광고 활성화 및 비활성화
                                                mInterstitialAdSwitch = false;
                                                int randomNum_InterstitialAd = mRan.nextInt(3); // 3번의 기회가 있고, 0, 1, 2를 받는다. 조건을 0으로 설정해서 평균 3번 당 한번 광고가 보여질 수 있도록 한다
                                                if(randomNum_InterstitialAd == 0 && !mSP.getBoolean("remove_ad", false)){
                                                    if(mInterstitialAd.isLoaded()){
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    // Adding 0.01 per frame from 0 reaches 1 after about 100
                                    // frames, roughly 1.6 seconds at the 16 ms frame budget; the
                                    // last step can land slightly above 1.
                                    if(mButtonAlphaSet < 1.0f){ // 버튼이 서서히 나타나도록
                                        mButtonAlphaSet += 0.01;
                                    }

                                    // 아이템 타이머 초기화
                                    mItemTimer_Meteor = 0;
                                    // Zeroing every countdown lets itemState_ShowAndApply switch
                                    // all power-ups off, and the tick then leaves them at 0.
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;
                                }

                                // Game over when life or HP reaches zero. gameOverDialog stops the
                                // game, so this thread returns on its next pass rather than
                                // opening a second dialog.
                                if(mLife <= 0 || mHP <= 0){
                                    gameOverDialog();
                                }
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            }else{
                                continue;
                            }
                        }
                        long end = System.currentTimeMillis(); // 그림을 그린 시간
                        // Frame pacing: with mSleepTime at 16, a frame that took 5 ms sleeps 11
                        // ms, about 60 frames a second; a frame that took 16 ms or more does not
                        // sleep at all.
                        long sleepTime = mSleepTime - end + start; // Sleep 해야할 시간

                        if(sleepTime > 0){ // Sleep 해야할 시간이 0보다 커야지
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) { }
                        }
                    }
                }
            });
            mIsRunnable = true;

            th.start(); // run() 실행

            // One-second tick, first run a second after start. Order matters: it first ends skill
            // 3 once MP has run out, resetting each orb through setXY; then drains 3 MP while
            // skill 3 runs; then regenerates MP only after the intro and outside skill 3, raising
            // the button alpha when MP reaches the maximum. With skill 3's maximum of 60, one use
            // lasts about 20 ticks.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if(mSkill3_Switch && mMP <= 0){
                        ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int skill3cnt = 0; skill3cnt < mSkill3.length; skill3cnt++){
                            mSkill3[skill3cnt].setSwitch(false);
                            mSkill3[skill3cnt].setXY(skill3cnt);
                        }
                    }
                    if(mSkill3_Switch){
                        mMP -= 3;
                    }

                    if(mSkillState){
                        if(mMP < mMP_Bar.getMax()){
                            if(mBlockCount == 30){
                                if(!mSkill3_Switch){ // 스킬3 사용 중에는 MP가 회복되지 않는다
                                    mMP += mMP_Plus;
                                }
                                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){ // 스킬3 사용 중이 아닐 때만 버튼 알파값을 바꾼다
                                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 1.0f, mSkillUse);
                                }
                            }
                        }
                    }

                    // The countdown labels show the values from before this tick's decrement; they
                    // are set on the UI thread because the timer thread may not touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Countdowns pause while skill 2 freezes play and stop at 0; each pickup adds
                    // 10, so a single pickup lasts about ten ticks.
                    if(!mSkill2_Switch){
                        if(mItemTimer_Meteor != 0){
                            mItemTimer_Meteor--;
                        }
                        if(mItemTimer_SizeUp != 0){
                            mItemTimer_SizeUp--;
                        }
                        if(mItemTimer_Magnet != 0){
                            mItemTimer_Magnet--;
                        }
                        if(mItemTimer_LengthUp != 0){
                            mItemTimer_LengthUp--;
                        }
                        if(mItemTimer_ArrowFire != 0){
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask,1000,1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            // While the arrow item is active, each period takes the first idle arrow from the
            // 15-slot pool and places it at the pad's horizontal centre, three ball radii above
            // the pad top. With all 15 in flight nothing is fired that period.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()){
                        for(Arrow array : mArrow){
                            if(!array.getItemState_ArrowFire()){
                                array.setItemState_ArrowFire(true);
                                array.setXY(((mPadRight - mPadLeft)/2) + mPadLeft, mPadTop - mBallRadius*3);
                                if(mSound != null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The first arrow can leave a second after start; later ones follow every
            // mArrowFireSpeed milliseconds.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }





        /**
         * Commits coins, clears the run flag so the loop thread ends on its next pass, and cancels
         * all three timers and their tasks. It must follow a gameStart, which creates them; a
         * cancelled Timer cannot be scheduled again, which is why gameStart builds new ones.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();


            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }




        // Draws one frame of the stage title animation, letters appearing and then disappearing.
        public void stageNumberShow() {

            // The intro track starts on the first frame only. Each frame sleeps 100 ms before
            // drawing, while the loop holds the activity lock, so the whole title takes about 18
            // times 100 ms plus two 1200 ms holds, roughly 4.2 seconds.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);

                // Frames 0 to 8 add one letter per line until NORMAL and STAGE 1-5 are complete,
                // frames 9 to 16 remove them again, and frame 17 draws an empty string, leaving
                // only the black background. The two lines sit 3.5 ball radii above and below the
                // centre.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-5", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;

                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;

                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;

                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                // The canvas is posted here, so the loop must not post it again; the hold after
                // frame 8 keeps the full title on screen for 1.2 seconds.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                // After the last frame: hold for 1.2 seconds, end the title, restore the gameplay
                // paint colour and size, start the main track if music is on, and lock a fresh
                // canvas for the loop pass that called this method.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic){
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        }


        //============================= Ball 구역 =============================//
        public void setBallLTRB() {

            // 공의 위치값을 실시간으로 받아오는 메소드
            mBallLeft = mBall.getLeft();
            // These cached edges are used by every ball collision check of the frame, so the loop
            // refreshes them before running the checks.
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();

        }


        //============================= Pad 구역 =============================//
        public void setPadLTRB() {

            // 패드의 위치값을 실시간으로 받아오는 메소드
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // 노말 보스2 클리어 시 작동하는 엑스트라
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Vertical movement in the boss-2-cleared layout: while up or down is held, the
                // base position shifts by a third of the ball radius each frame, 9 pixels for a
                // radius of 27. Upward stops once the top passes mPadBasicTopLimit, six radii
                // above the start, and downward once the bottom reaches the screen height.
                // LengthUp turns this off because the pad then follows the finger.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) { // 패드를 위로 이동
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) { // 패드를 아래로 이동
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        //============================= 데미지 주는 구역(데스, 게임오버) =============================//
        public void gameOverDialog() {

            // Runs on the loop thread: it records the death, stops the game and its timers, waits
            // a second with the lock held, then builds the dialog on the UI thread. mDialogState
            // keeps onResume from restarting the loop while the dialog is up.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            // 게임을 멈추고 1초간 대기
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            // AlertDialog는 메인 스레드에서 띄워야 하므로 runOnUiThread 사용
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    // SurfaceView 안이므로 getContext() 사용
                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());
                    // With free revives left the options are free revive, restart and main;
                    // otherwise they are ad revive, coin revive, restart and main. The click
                    // handler repeats the same test to read the buttons in the same order, and
                    // only that handler changes the count.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20f);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20f);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20f);
                        ll.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20f);
                        // The coin option shows the price of 250 and the current coin total
                        // through the CoinRevive string.
                        radioButton2.setText(getString(R.string.CoinRevive, 250, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20f);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20f);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20f);
                        ll.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // OK gets a null listener here and its real one after show. A listener set on
                    // the button itself replaces the dialog's own handling, so OK does not dismiss
                    // the dialog, and failed choices such as too few coins or an unloaded ad leave
                    // it open with a message.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) { // 무료 부활 라디오버튼

                                    // A free revive spends one remaining use, then restores life
                                    // and HP from preferences and restarts the loop; the ball is
                                    // turned upward only if it is moving down.
                                    mFreeRevivalCount--;

                                    // 죽은 상태 해제
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // 공이 위로 향하도록 음수값으로 변환
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // 해당 메소드를 이용해서 게임 다시 시작
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    // 알림창 종료
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) { // 재시작 라디오버튼

                                    // Restart releases sound and music before activityEnd ends the
                                    // process; the new instance of this stage creates its own.
                                    NormalStage1_5_SurfaceView.this.soundRelease();
                                    NormalStage1_5_SurfaceView.this.musicStop();
                                    // 알림창 종료
                                    mAlertDialog.cancel();
                                    Intent si = new Intent(NormalStage1_5_SurfaceView.this, NormalStage1_5_SurfaceView.class);
                                    startActivity(si);
                                    overridePendingTransition(0, 0);
                                    NormalStage1_5_SurfaceView.this.activityEnd();
                                } else if (radioButton3.isChecked()) { // 메인 라디오버튼
                                    NormalStage1_5_SurfaceView.this.soundRelease();
                                    NormalStage1_5_SurfaceView.this.musicStop();

                                    // 알림창 종료
                                    mAlertDialog.cancel();

                                    // 메인 액티비티로 이동
                                    Intent i = new Intent(NormalStage1_5_SurfaceView.this, MainActivity.class);
                                    i.putExtra("Intro", false);

                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    NormalStage1_5_SurfaceView.this.activityEnd();
                                }
                            } else {
                                // Ad revive shows the rewarded video if one is loaded, and the
                                // revive itself happens later in onRewarded through
                                // adReviveDialog. Otherwise the option text changes to a failure
                                // message, a new load is requested and the dialog stays open.
                                if (radioButton1.isChecked()) { // 광고 라디오버튼
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else { // 광고가 로드되지 않은 경우
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage1_5_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) { // 코인 소비 라디오버튼
                                    // Coin revive costs 250 coins, taken from the in-memory total;
                                    // the new total reaches preferences at the next gameStop,
                                    // clear or activityEnd. With fewer coins only the option text
                                    // changes.
                                    if (mCoin >= 250) {
                                        mCoin -= 250; // 250코인만큼 줄임

                                        // 코인을 소비하고 죽은 상태 해제
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        // 공이 위로 향하도록 음수값으로 변환
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        // 해당 메소드를 이용해서 게임 다시 시작
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        // 알림창 종료
                                        mAlertDialog.cancel();
                                    } else {
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton3.isChecked()) { // 재시작 라디오버튼
                                    NormalStage1_5_SurfaceView.this.soundRelease();
                                    NormalStage1_5_SurfaceView.this.musicStop();
                                    // 알림창 종료
                                    mAlertDialog.cancel();

                                    // 같은 액티비티를 새로 시작
                                    Intent si = new Intent(NormalStage1_5_SurfaceView.this, NormalStage1_5_SurfaceView.class);
                                    startActivity(si);
                                    overridePendingTransition(0, 0);
                                    NormalStage1_5_SurfaceView.this.activityEnd();
                                } else if (radioButton4.isChecked()) { // 메인 라디오버튼
                                    NormalStage1_5_SurfaceView.this.soundRelease();
                                    NormalStage1_5_SurfaceView.this.musicStop();
                                    // 알림창 종료
                                    mAlertDialog.cancel();

                                    // 메인 액티비티로 이동
                                    Intent i = new Intent(NormalStage1_5_SurfaceView.this, MainActivity.class);
                                    i.putExtra("Intro", false);

                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    NormalStage1_5_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });

                }
            });

        }

        /**
         * Side walls reverse the horizontal speed only when the ball is at or past the edge and
         * still moving toward it, so a ball still overlapping the edge after reversing does not
         * flip back next frame. The ceiling works the same way for upward motion. Each bounce
         * starts a Boom1 burst with its own direction code and no item roll.
         */
        public void checkWallCollision() {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //ボールが画面下に行った時の処理
            if (mBallTop >= mScreenHeight + 100) {
                // Death once the ball's top is 100 pixels below the screen. A life is lost, the
                // label is updated on the UI thread, and mIsRunnable is cleared during a
                // one-second sleep. It is set again only if no dialog opened and onPause did not
                // run in that second; the ball then restarts at the centre, two thirds down, with
                // both speeds reversed.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        //パッドとの当たり判定処理
        public void checkPadCollision() {
            //判定幅の倍率
            int yPosition = 1;
            // The crossing test multiplies the ball speed by this factor to widen the window in
            // which the ball counts as having just crossed the pad top: 10 with LengthUp and 3
            // while the pad moves vertically, since in both cases the pad itself can move into the
            // ball between frames.
            if (mItemState.getItemState_LengthUp()) {
                yPosition = 10;
            } else if (mPadY_Location != 0) {
                yPosition = 3;
            }

            // A hit needs the ball's bottom at or below the pad top, the bottom minus speedY times
            // the factor at or above it, and horizontal overlap. Example with factor 1: bottom
            // 1005, speedY 10 and pad top 1000 give 1005 at least 1000 and 995 at most 1000, so
            // the ball bounces.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * yPosition <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                // After the flip speedY is negative. Each pad hit makes it faster by (r - r/3)/10,
                // 1.8 pixels per frame for a radius of 27, while it is slower than -r; a speed
                // already beyond -r is clamped to -r, and one step may overshoot before the next
                // hit clamps it.
                mBall.setSpeedY(-mBall.getSpeedY());

                //一定値以上にならない処理
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                //パッドとボールの速度の処理
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        //ブロックとの当たり判定処理
        public void checkBlockCollision_Ball() {
            //ブロックを取得(ボールの上下左右)
            ThornBlock block_L = getBlock(mBallLeft, mBall.getY());
            ThornBlock block_T = getBlock(mBall.getX(), mBallTop);
            ThornBlock block_R = getBlock(mBallRight, mBall.getY());
            ThornBlock block_B = getBlock(mBall.getX(), mBallBottom);

            // The four probes sit at the middle of each ball edge and are handled separately, so a
            // ball touching blocks on two sides can reverse both axes in one frame, and hits on
            // two opposite probes reverse the same axis twice. With Meteor the ball keeps its
            // direction and the hit uses the Meteor burst and sound.
            if (block_L != null && block_L.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                block_L.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else
                    boom2_1(mBallLeft, mBall.getY());
            }
            if (block_T != null && block_T.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                block_T.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else
                    boom2_1(mBall.getX(), mBallTop);
            }
            if (block_R != null && block_R.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                block_R.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else
                    boom2_1(mBallRight, mBall.getY());
            }
            if (block_B != null && block_B.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                block_B.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else
                    boom2_1(mBall.getX(), mBallBottom);
            }
        }

        /**
         * Active arrows use the same four probes as the ball. A hit turns the arrow off, which
         * returns it to the pool the arrow timer draws from, and calls setCollision on the block
         * with a normal burst and item roll.
         */
        public void checkBlockCollision_Arrow() {
            //ブロックを取得(矢の上下左右)
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock block_L = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock block_T = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock block_R = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock block_B = getBlock(arrow.getX(), arrow.getBottom());

                    if (block_L != null && block_L.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block_L.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (block_T != null && block_T.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block_T.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (block_R != null && block_R.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block_R.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (block_B != null && block_B.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block_B.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 1 projectiles work like arrows but also call minusHard on the block they hit,
         * besides setCollision.
         */
        public void checkBlockCollision_Skill1() {
            //ブロックを取得(Skill1の上下左右)
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock block_L = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock block_T = getBlock(skill.getX(), skill.getTop());
                    ThornBlock block_R = getBlock(skill.getRight(), skill.getY());
                    ThornBlock block_B = getBlock(skill.getX(), skill.getBottom());

                    if (block_L != null && block_L.getHard() > 0) {
                        skill.setSwitch(false);
                        block_L.setCollision();
                        block_L.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (block_T != null && block_T.getHard() > 0) {
                        skill.setSwitch(false);
                        block_T.setCollision();
                        block_T.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (block_R != null && block_R.getHard() > 0) {
                        skill.setSwitch(false);
                        block_R.setCollision();
                        block_R.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (block_B != null && block_B.getHard() > 0) {
                        skill.setSwitch(false);
                        block_B.setCollision();
                        block_B.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Every existing block whose rectangle overlaps the pad gets setCollision, with no burst
         * or sound; skillRunner calls this on each frame the pad moves upward.
         */
        public void checkBlockCollision_Skill2() {
            //すべてのブロック(Skill2)
            for (ThornBlock thornBlock : mBlockList) {
                if (thornBlock.getIsExist()) {
                    if (thornBlock.getBottom() >= mPadTop && thornBlock.getRight() >= mPadLeft && thornBlock.getLeft() <= mPadRight && thornBlock.getTop() <= mPadBottom) {
                        thornBlock.setCollision();
                    }
                }
            }
        }

        //ブロックを返すメソッド
        private ThornBlock getBlock(float x, float y) {
            //ブロックの番地
            int xBlock = (int) (x / mBlockWidth);
            // Example on a 1080 by 1920 screen: rows are 32 pixels tall, so the point (500, 70)
            // gives column 0, row 2 and index 2, the third block. Small negative coordinates
            // truncate toward zero, so they map to column or row 0.
            int yBlock = (int) (y / mBlockHeight);
            int iBlock = xBlock * BLOCK_COUNT + yBlock;

            //ブロックの範囲外ではないか
            if (0 <= iBlock && iBlock < 30 && mObjectList.size() > iBlock) {
                if (mObjectList.get(iBlock) != null) {
                    ThornBlock block = (ThornBlock) mObjectList.get(iBlock);
                    if (block.getIsExist()) {
                        return block;
                    }
                }
            }
            return null;
        }

        /**
         * Counts blocks still marked as existing, and the loop treats zero as a clear;
         * checkThornCollision takes a block out of this count through setIsExist(false).
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (ThornBlock thornBlock : mBlockList) {
                if (thornBlock.getIsExist()) {
                    blockCount++;
                }
            }
            return blockCount;
        }


        /**
         * With initSound the hit sound plays with one of three random variants and the hit point
         * gets an item roll; wall and pad bounces pass false. The burst then takes up to 15 idle
         * Boom1 slots of the 150, so ten full bursts can run at once, and a burst is smaller when
         * fewer slots are idle.
         */
        public void boom1(float x, float y, int direction, boolean initSound) {
            if (initSound) {
                if (NormalStage1_5_SurfaceView.this.mSound != null)
                    NormalStage1_5_SurfaceView.this.mSound.defaultHitSound(NormalStage1_5_SurfaceView.this.mRan.nextInt(3), NormalStage1_5_SurfaceView.this.mSoundEffect);
                setItemPercent(x, y);
            }
            int boomCount = 0;
            for (Boom1 aMBoom1 : NormalStage1_5_SurfaceView.this.mBoom1) {
                if (!aMBoom1.getCollisionCheck()) {
                    aMBoom1.setLocationAndSpeedXY(x, y);
                    aMBoom1.setDirection(direction);
                    aMBoom1.setCollisionCheck(true);
                    ++boomCount;
                }
                if (boomCount >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit: plays one of two meteor sounds, rolls for an item and starts the first idle
         * Boom2 of its 50 slots; if all are busy no burst is shown but the roll still happens.
         */
        public void boom2_1(float x, float y) {
            if (NormalStage1_5_SurfaceView.this.mSound != null)
                NormalStage1_5_SurfaceView.this.mSound.meteorHitSound(NormalStage1_5_SurfaceView.this.mRan.nextInt(2), NormalStage1_5_SurfaceView.this.mSoundEffect);
            setItemPercent(x, y);
            for (Boom2 aMBoom2 : NormalStage1_5_SurfaceView.this.mBoom2) {
                if (!aMBoom2.getCollisionCheck()) {
                    aMBoom2.setXY(x, y);
                    aMBoom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Thorn hit on the pad: one Boom2 from the ten-slot black and white pool at the given
         * point, with the pad hit sound.
         */
        public void boom2_2(float x, float y) {
            if (NormalStage1_5_SurfaceView.this.mSound != null)
                NormalStage1_5_SurfaceView.this.mSound.padHitSound(NormalStage1_5_SurfaceView.this.mSoundEffect);
            for (Boom2 aMBoom2 : NormalStage1_5_SurfaceView.this.mBoom3) {
                if (!aMBoom2.getCollisionCheck()) {
                    aMBoom2.setXY(x, y);
                    aMBoom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Unlike the other launchers this does not stop after some slots: every idle Boom4 of the
         * 100 starts at the point with a random direction code from 1 to 5. skillRunner waits
         * until none of them is active before ending skill 2.
         */
        public void boom3(float x, float y) {
            for (Boom1 aMBoom4 : NormalStage1_5_SurfaceView.this.mBoom4) {
                if (!aMBoom4.getCollisionCheck()) {
                    aMBoom4.setLocationAndSpeedXY(x, y);
                    aMBoom4.setDirection(NormalStage1_5_SurfaceView.this.mRan.nextInt(5) + 1);
                    aMBoom4.setCollisionCheck(true);
                }
            }
        }


        /**
         * Rolls nextInt(mItemPercent), which needs a positive bound. With the default 70 each of
         * the five power-ups has a 1 in 70 chance, and the other 65 values reach a coin roll where
         * 10 of 30 results drop a coin. Under Meteor the bound is 300, so each power-up is 1 in
         * 300 and rolls of 100 or more drop nothing.
         */
        public void setItemPercent(float x, float y) {


            int random = NormalStage1_5_SurfaceView.this.mRan.nextInt(NormalStage1_5_SurfaceView.this.mItemPercent);


            switch (random) {
                case 5:
                    itemLocationSet(x, y, 4);
                    return;
                case 10:
                    itemLocationSet(x, y, 5);
                    return;
                case 15:
                    itemLocationSet(x, y, 6);
                    return;
                case 20:
                    itemLocationSet(x, y, 7);
                    return;
                case 25:
                    itemLocationSet(x, y, 8);
                    return;
            }

            if (random < 100) {
                int coinRandom = NormalStage1_5_SurfaceView.this.mRan.nextInt(30);
                if (coinRandom == 0) { //1/30 확률로 동전
                    itemLocationSet(x, y, 3);
                } else if (coinRandom >= 1 && coinRandom <= 3) { //3/30 확률로 동전
                    itemLocationSet(x, y, 1);
                } else if (coinRandom >= 4 && coinRandom <= 9) { //6/30 확률로 동전
                    itemLocationSet(x, y, 2);
                }
            }
        }

        /**
         * Places the item in the first idle of the 50 ItemDraw slots and marks it drawn; with
         * every slot busy the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw aMItemDraw : NormalStage1_5_SurfaceView.this.mItemDraw) {
                if (!aMItemDraw.getDrawCheck()) {
                    aMItemDraw.setItemNumber(itemNumber);
                    aMItemDraw.setXY(x, y);
                    aMItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Without the magnet an item is caught when its bottom crosses the pad top within the same
         * widened window the ball uses and it overlaps the pad horizontally. With the magnet it is
         * caught when the pad centre is within three ball radii of the item centre on both axes.
         * Items 1, 2 and 3 add 1, 5 and 10 coins; items 4 to 8 add ten seconds to Meteor, SizeUp,
         * Magnet, LengthUp and ArrowFire.
         */
        public void checkItemCollision() { //아이템과 패드의 충돌판정(하단부에서만 이루어지도록 해야함)하단부 판정.
            int flexibleSpeedLength = 1;
            if (NormalStage1_5_SurfaceView.this.mItemState.getItemState_LengthUp()) {
                flexibleSpeedLength = 10;
            } else {
                if (NormalStage1_5_SurfaceView.this.mPadY_Location != 0)
                {
                    flexibleSpeedLength = 3;
                }
            }

            for (ItemDraw aMItemDraw : NormalStage1_5_SurfaceView.this.mItemDraw) {
                if (!NormalStage1_5_SurfaceView.this.mItemState.getItemState_Magnet()) { //매그넷X
                    if (aMItemDraw.getDrawCheck() == true && aMItemDraw.getBottom() >= NormalStage1_5_SurfaceView.this.mPadTop && (aMItemDraw.getBottom() - aMItemDraw.getSpeedY() * flexibleSpeedLength) <= NormalStage1_5_SurfaceView.this.mPadTop && aMItemDraw.getRight() >= NormalStage1_5_SurfaceView.this.mPadLeft && aMItemDraw.getLeft() <= NormalStage1_5_SurfaceView.this.mPadRight) {

                        switch (aMItemDraw.getItemNumber()) {
                            case 1:
                                NormalStage1_5_SurfaceView.this.mCoin += 1;
                                break;
                            case 2:
                                NormalStage1_5_SurfaceView.this.mCoin += 5;
                                break;
                            case 3:
                                NormalStage1_5_SurfaceView.this.mCoin += 10;
                                break;
                            case 4:
                                NormalStage1_5_SurfaceView.this.mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                NormalStage1_5_SurfaceView.this.mItemTimer_SizeUp += 10;
                                NormalStage1_5_SurfaceView.this.mBall.setY(NormalStage1_5_SurfaceView.this.mBall.getY() - NormalStage1_5_SurfaceView.this.mBallRadius * 3);

                                break;
                            case 6:
                                NormalStage1_5_SurfaceView.this.mItemTimer_Magnet += 10;
                                break;
                            case 7:
                                NormalStage1_5_SurfaceView.this.mItemTimer_LengthUp += 10;
                                break;
                            case 8:
                                NormalStage1_5_SurfaceView.this.mItemTimer_ArrowFire += 10;
                                break;
                        }
                        // The labels are refreshed on the UI thread at once rather than waiting
                        // for the next one-second tick.
                        NormalStage1_5_SurfaceView.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NormalStage1_5_SurfaceView.this.mItemText_Meteor.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_Meteor));
                                NormalStage1_5_SurfaceView.this.mItemText_SizeUp.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_SizeUp));
                                NormalStage1_5_SurfaceView.this.mItemText_Magnet.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_Magnet));
                                NormalStage1_5_SurfaceView.this.mItemText_LengthUp.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_LengthUp));
                                NormalStage1_5_SurfaceView.this.mItemText_ArrowFire.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_ArrowFire));

                            }

                        });
                        // Clearing the draw flag returns the slot to the pool used by
                        // itemLocationSet; the sound index is 1 for coins and 0 for power-ups.
                        aMItemDraw.setDrawCheck(false);
                        if (NormalStage1_5_SurfaceView.this.mSound != null) {
                            if (aMItemDraw.getItemNumber() <= 3) //동전(1~3)
                                NormalStage1_5_SurfaceView.this.mSound.itemEatSound(1, NormalStage1_5_SurfaceView.this.mSoundEffect);
                            else
                                NormalStage1_5_SurfaceView.this.mSound.itemEatSound(0, NormalStage1_5_SurfaceView.this.mSoundEffect);
                        }
                    }
                } else { //매그넷 아이템 효과 中

                    // The magnet test compares centres only and ignores the pad's width.
                    if (aMItemDraw.getDrawCheck() == true && NormalStage1_5_SurfaceView.this.mPad.getX() <= (aMItemDraw.getX() + NormalStage1_5_SurfaceView.this.mBallRadius * 3) && NormalStage1_5_SurfaceView.this.mPad.getX() >= (aMItemDraw.getX() - NormalStage1_5_SurfaceView.this.mBallRadius * 3) && NormalStage1_5_SurfaceView.this.mPad.getY() <= (aMItemDraw.getY() + NormalStage1_5_SurfaceView.this.mBallRadius * 3) && NormalStage1_5_SurfaceView.this.mPad.getY() >= (aMItemDraw.getY() - NormalStage1_5_SurfaceView.this.mBallRadius * 3)) {

                        switch (aMItemDraw.getItemNumber()) {
                            case 1:
                                NormalStage1_5_SurfaceView.this.mCoin += 1;
                                break;
                            case 2:
                                NormalStage1_5_SurfaceView.this.mCoin += 5;
                                break;
                            case 3:
                                NormalStage1_5_SurfaceView.this.mCoin += 10;
                                break;
                            case 4:
                                NormalStage1_5_SurfaceView.this.mItemTimer_Meteor += 10;
                                break;

                            case 5:
                                NormalStage1_5_SurfaceView.this.mItemTimer_SizeUp += 10;
                                NormalStage1_5_SurfaceView.this.mBall.setY(NormalStage1_5_SurfaceView.this.mBall.getY() - NormalStage1_5_SurfaceView.this.mBallRadius * 3);

                                break;
                            case 6:
                                NormalStage1_5_SurfaceView.this.mItemTimer_Magnet += 10;
                                break;
                            case 7:
                                NormalStage1_5_SurfaceView.this.mItemTimer_LengthUp += 10;
                                break;
                            case 8:
                                NormalStage1_5_SurfaceView.this.mItemTimer_ArrowFire += 10;
                                break;
                        }
                        NormalStage1_5_SurfaceView.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NormalStage1_5_SurfaceView.this.mItemText_Meteor.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_Meteor));
                                NormalStage1_5_SurfaceView.this.mItemText_SizeUp.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_SizeUp));
                                NormalStage1_5_SurfaceView.this.mItemText_Magnet.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_Magnet));
                                NormalStage1_5_SurfaceView.this.mItemText_LengthUp.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_LengthUp));
                                NormalStage1_5_SurfaceView.this.mItemText_ArrowFire.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_ArrowFire));
                            }
                        });
                        aMItemDraw.setDrawCheck(false);
                        if (NormalStage1_5_SurfaceView.this.mSound != null) {
                            if (aMItemDraw.getItemNumber() <= 3) //동전(1~3)
                                NormalStage1_5_SurfaceView.this.mSound.itemEatSound(1, NormalStage1_5_SurfaceView.this.mSoundEffect);
                            else
                                NormalStage1_5_SurfaceView.this.mSound.itemEatSound(0, NormalStage1_5_SurfaceView.this.mSoundEffect);
                        }

                    }
                }
            }
        }

        /**
         * Blocks that still exist but whose getHard is zero or below are tested as moving thorns.
         * A thorn hits when its thorn bottom crosses the pad top within the speed window, 3 with
         * LengthUp, and it overlaps the span between the pad's left and right hit points rather
         * than the full pad. Each hit costs 3 HP, turns on the pad's alpha switch, shows a pad
         * burst and removes the thorn.
         */
        public void checkThornCollision() {

            int flexibleSpeedLength = 1;
            if (NormalStage1_5_SurfaceView.this.mItemState.getItemState_LengthUp()) {
                flexibleSpeedLength = 3;
            }


            for (ThornBlock thorn : NormalStage1_5_SurfaceView.this.mBlockList) {

                if (thorn.getHard() <= 0) {
                    if (thorn.getIsExist()) {
                        if (thorn.getThornBottom() >= NormalStage1_5_SurfaceView.this.mPadTop && (thorn.getThornBottom() - thorn.getSpeedY() * flexibleSpeedLength) <= NormalStage1_5_SurfaceView.this.mPadTop && thorn.getRight() >= NormalStage1_5_SurfaceView.this.mPad.getLeftHitPoint() && thorn.getLeft() <= NormalStage1_5_SurfaceView.this.mPad.getRightHitPoint()) {
                            NormalStage1_5_SurfaceView.this.mHP = NormalStage1_5_SurfaceView.this.mHP - 3;

                            NormalStage1_5_SurfaceView.this.mPad.setAlphaSwitch(true);
                            NormalStage1_5_SurfaceView.this.mPad.setAlphaIndex123(0);
                            boom2_2(NormalStage1_5_SurfaceView.this.mPad.getX(), NormalStage1_5_SurfaceView.this.mPad.getY());

                            thorn.setIsExist(false);
                        }
                    }
                }
            }
        }

        // 아이템 상태, 출력, 초기화
        public void itemState_ShowAndApply() {
            //////////////////// meteor Item 구현 ////////////////////
            // Meteor Item Start
            if (mItemTimer_Meteor >= 1) {
                // Each power-up is a two-state switch driven by its countdown: the start branch
                // runs once when the count becomes positive and the end branch once when it
                // returns to 0, with mItemState remembering the active side. Icons and labels get
                // alpha 1 or 0 through ViewAlpha.setOnUiThread.
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop bound to 300, making power-ups rarer while it lasts.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {    // Meteor Item End
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70); // 아이템 확률 초기화
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            //////////////////// sizeUp Item 구현 ////////////////////
            // SizeUp Item Start
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the ball radius; the end branch restores the radius computed
                    // in readyObject.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {    // SizeUp Item End
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            //////////////////// magnet Item 구현 ////////////////////
            // Magnet Item Start
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Magnet: at start every item gets speed r on both axes; then each frame every
                    // drawn item is steered toward the pad at r pixels per frame on each axis and
                    // snapped to the pad's coordinate once within three radii. At the end items
                    // fall straight again at a third of the radius per frame.
                    for (ItemDraw draw : mItemDraw) {
                        draw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw draw : mItemDraw) {
                    if (draw.getDrawCheck()) {
                        if (mPad.getX() > draw.getX()) {
                            draw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < draw.getX()) {
                            draw.setSpeedX(0 - mBallRadius);
                        }
                        if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3) {
                            draw.setX(mPad.getX());
                        }

                        if (mPad.getY() > draw.getY()) {
                            draw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < draw.getY()) {
                            draw.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {
                            draw.setY(mPad.getY());
                        }
                    }
                }
            } else {// end of Magnet
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw draw : mItemDraw) {
                        draw.setSpeedXY(0, mBallRadius/3);
                    }
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            //////////////////// length_Up Item 구현 ////////////////////
            // Length_Up Item start
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp makes the pad three times as wide around its centre and puts it at
                    // the base height; while it lasts onTouch moves it on both axes. At the end
                    // the width returns and the base top and bottom go back to their readyObject
                    // values, dropping any offset from the up and down buttons.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
                            mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else { // length_Up Item end
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            //////////////////// arrowFire 구현 ////////////////////
            // ArrowFire Item start
            if (mItemTimer_ArrowFire >= 1) {
                // ArrowFire only sets the state; the arrow timer started in gameStart reads it to
                // launch arrows.
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 only needs its collision test. Skill 2 flies
         * the pad upward with growing speed, hitting every block it overlaps, until its top is no
         * longer above -1; it then fires the Boom4 burst, pins the pad to the top and, when no
         * Boom4 is active, restores the pad and ends the skill. Skill 3 bounces its four orbs off
         * walls, the pad and blocks.
         */
        public void skillRunner(){
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) { // 패드의 y값이 줄어드는 스킬
                // A top of exactly 0, set below once the pad arrives, falls to the else branch, so
                // the pad waits at the top without moving and without a second burst.
                if (mPadTop > -1 && mPadTop != 0){
                    mPad.setTopBottom(mPadTop - mSkill2_Speed,
                            mPadBottom - mSkill2_Speed); // 패드 위로 이동
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    if (mPadTop < -1 && mPadTop != 0){ // 화면 위에 도달
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0); // top을 0으로 변경
                        mPad.setBottom(mPadHalfHeight * 2); // 패드 높이 복원
                    }
                    mPad.setTop(0); // top을 0으로 변경
                    mPad.setBottom(mPadHalfHeight * 2); // 패드 높이 복원
                    int count = 0;
                    // The loop stops at the first active Boom4, so count is only 0 or 1; 0 means
                    // the whole burst has finished.
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) {
                            count++;
                            break;
                        }
                    }
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup()); // 원래 기본값으로 초기화
                        skill2_End();
                    }// end of if
                }
            } else if (mSkill3_Equip && mSkill3_Switch) { // 스킬 3이 실행되었을 때
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Each orb reverses only when at an edge and moving toward it, and unlike the ball it also
         * bounces off the bottom edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                // 벽과 충돌 검사
                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)
                    skill.setSpeedX(-skill.getSpeedX());
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)
                    skill.setSpeedY(-skill.getSpeedY());
            }
        }
        /**
         * The same pad bounce as the ball, with the same window factors and horizontal steering,
         * but without the vertical speed-up, burst or sound.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int speedYSlowDown;
                // 속도에 따라서 패드와 충돌범위가 달라지는 것을 잡는 코드
                if (mItemState.getItemState_LengthUp()) { // LengthUp 아이템 적용 중
                    speedYSlowDown = 10;
                } else if (mPadY_Location != 0) {
                    speedYSlowDown = 3;
                } else {
                    speedYSlowDown = 1;
                }
                // 패드와 충돌시
                if (skill.getBottom() >= mPadTop && skill.getBottom() - (skill.getSpeedY() * speedYSlowDown) <= mPadTop &&
                        mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }// end of for
        }

        /**
         * Orbs bounce off blocks like the ball and call setCollision, but make no burst, sound or
         * item roll.
         */
        public void checkBlockCollision_Skill3() { // 스킬 3 블록과의 충돌 체크
            for (Skill3 skill : mSkill3) {
                ThornBlock nBlockPtrLeft = getBlock(skill.getLeft(), skill.getY());//왼
                ThornBlock nBlockPtrTop = getBlock(skill.getX(), skill.getTop());//위
                ThornBlock nBlockPtrRight = getBlock(skill.getRight(), skill.getY());//오
                ThornBlock nBlockPtrBottom = getBlock(skill.getX(), skill.getBottom()); //아래
                if (nBlockPtrLeft != null && nBlockPtrLeft.getHard() > 0) {
                    skill.setSpeedX(-skill.getSpeedX()); // 튕기기
                    nBlockPtrLeft.setCollision();
                }
                if (nBlockPtrTop != null && nBlockPtrTop.getHard() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                    nBlockPtrTop.setCollision();
                }
                if (nBlockPtrRight != null && nBlockPtrRight.getHard() > 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                    nBlockPtrRight.setCollision();
                }
                if (nBlockPtrBottom != null && nBlockPtrBottom.getHard() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                    nBlockPtrBottom.setCollision();
                }//end of condition
            }//end of for
        }



        // 화면 너비, 화면 높이
        public void readyObject(int screenWidth, int screenHeight) {
            // Builds the whole stage from the screen size. Sizes scale from the ball radius, a
            // fortieth of the shorter side by integer division: 27 on a 1080 by 1920 screen. The
            // order of mObjectList matters: the 30 blocks come first so getBlock can index them,
            // and drawing follows list order, so later objects are drawn over earlier ones.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // 화면 크기에 따라 공 반지름 설정
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), (float) (screenWidth / 2), (float) screenHeight / 1.5f);

            // 패드 만들기
            mPadHalfWidth = screenWidth / 5;
            // The pad is two fifths of the screen wide and 3% of its height tall, and its base
            // centre sits six radii above the top of the life text.
            mPadHalfHeight = screenHeight * 0.015f;
            // 남은 목숨 표시 위쪽에 패드의 기본 위치를 잡는다.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // 패드 이동 한계 설정
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;


            mPad = new Pad(imageSetting, (float) (screenWidth / 2) - mPadHalfWidth, mPadBasicTop, (float) (screenWidth / 2) + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // One column of 30 full-width rows, each a sixtieth of the screen height by integer
            // division, so the blocks fill the top half; with height 1920 each row is 32 pixels.
            mBlockWidth = screenWidth;
            mBlockHeight = screenHeight / 60;

            for (int i = 0; i < 30; i++) {
                mBlockList.add(new ThornBlock(mBlockWidth * 0, mBlockHeight * i, mBlockWidth * 0 + mBlockWidth, mBlockHeight * i + mBlockHeight, 1, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn20_Image(), 20, 1));
            }

            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // 폭발
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }
            // Boom4 colours by index: 0 to 32 white, 33 to 66 grey, 67 to 99 black, all twice the
            // ball radius, with their getSpeedMinus value halved.
            for (int i = 0; i < mBoom4.length; i++) {
                if (i <= 32)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (i >= 67 && i <= 99)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            // 아이템
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }
            // 화살 아이템
            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // 장착한 스킬 오브젝트
            if(mSkillState) {
                // Skill 1 projectiles start at the bottom edge: index 0 at the centre, then even
                // indices step right and odd ones step left by a fifteenth of the width. With
                // width 1080 the step is 72, giving 540, 468, 612, 396 and so on, out to 36 and
                // 1044 for the last pair.
                if(mSkill1_Equip) {
                    float skill1_1 = screenWidth / 15;
                    float skill1_2 = screenWidth / 2;
                    float skill1_3 = screenWidth / 2;
                    for(int i = 0 ; i < mSkill1.length; i++) {
                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (float) (screenWidth / 2), (float)screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else if(i % 2 == 0) {
                            skill1_2 = skill1_2 + skill1_1;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skill1_2, (float)screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {
                            skill1_3 = skill1_3 - skill1_1;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skill1_3, (float)screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip) {
                    // The four orbs start three radii diagonally from the ball's start point, one
                    // toward each corner, with the index 1 to 4 passed to each.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (float) (screenWidth / 2) - (mBallRadius * 3), (float)screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (float) (screenWidth / 2) - (mBallRadius * 3), (float)screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (float) (screenWidth / 2) + (mBallRadius * 3), (float)screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (float) (screenWidth / 2) + (mBallRadius * 3), (float)screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 4);
                    for(int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }


            mHP_Bar.setAlpha(1);
            // The HP bar's maximum is the starting HP, so it shows the share of the stored value
            // left; it is sized 15 by 2 radii.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);

            mHP_Bar.requestLayout();



            if(mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                // The MP bar stands vertical in the first layout and lies horizontal after boss 2
                // is cleared.
                if(!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }
                else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                if(mSkill1_Equip) {
                    // MP maximums: skill 1 needs 30, or 20 upgraded; skill 2 needs 50, or 40
                    // upgraded; skill 3 needs 60. At 1 MP per tick that is roughly the number of
                    // seconds between uses, halved with double_mp.
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }
                else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }


            // Power-up icons and their countdown labels form rows from 50% to 70% of the height in
            // 5% steps, icons three radii left of centre and labels three radii right.
            mItemImage_Meteor.setY((float) screenHeight * 0.5f);
            mItemImage_Meteor.setX((float) (screenWidth / 2) - mBallRadius * 3);
            mItemImage_SizeUp.setY((float) screenHeight * 0.55f);
            mItemImage_SizeUp.setX((float) (screenWidth / 2) - mBallRadius * 3);
            mItemImage_Magnet.setY((float) screenHeight * 0.6f);
            mItemImage_Magnet.setX((float) (screenWidth / 2) - mBallRadius * 3);
            mItemImage_LengthUp.setY((float) screenHeight * 0.65f);
            mItemImage_LengthUp.setX((float) (screenWidth / 2) - mBallRadius * 3);
            mItemImage_ArrowFire.setY((float) screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((float) (screenWidth / 2) - mBallRadius * 3);

            mItemText_Meteor.setY((float) screenHeight * 0.5f);
            mItemText_Meteor.setX((float) (screenWidth / 2) + mBallRadius * 3);
            mItemText_SizeUp.setY((float) screenHeight * 0.55f);
            mItemText_SizeUp.setX((float) (screenWidth / 2) + mBallRadius * 3);
            mItemText_Magnet.setY((float) screenHeight * 0.6f);
            mItemText_Magnet.setX((float) (screenWidth / 2) + mBallRadius * 3);
            mItemText_LengthUp.setY((float) screenHeight * 0.65f);
            mItemText_LengthUp.setX((float) (screenWidth / 2) + mBallRadius * 3);
            mItemText_ArrowFire.setY((float) screenHeight * 0.7f);
            mItemText_ArrowFire.setX((float) (screenWidth / 2) + mBallRadius * 3);

            // Set last, so the loop treats the stage as ready only after every field above is
            // filled.
            mReadyObjectCheck = true;


        }


        // タッチされた座標に合わせてパッドを移動させる
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch is ignored while skill 2 flies the pad. With LengthUp the wide pad follows the
            // finger on both axes. Otherwise, before boss 2 is cleared, the pad follows x only and
            // stays at its base height; after boss 2, up to two fingers are read so one can hold
            // the up or down button while another steers.
            if (!mSkill2_Switch){
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else if (!mNormalBoss2_ClearSwitch){
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    }
                    else{
                        // パッドを移動させる
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
                // 2体目のボスを倒したら
                else {
                    // タッチしている指の本数を取得
                    final int pointCount;
                    // 指の本数は3本以上でも2本とする設定
                    final int MAX_POINTER_COUNT = 2;
                    // Fingers beyond the second are ignored by capping the count at 2.
                    if (event.getPointerCount() > MAX_POINTER_COUNT) {
                        pointCount = MAX_POINTER_COUNT;
                    } else {
                        pointCount = event.getPointerCount();
                    }

                    // ACTION_MASK strips the pointer index bits so actions of secondary fingers
                    // match their cases.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // 1本目が画面にタッチされたとき
                        case MotionEvent.ACTION_DOWN:
                            // 「⬆」ボタンがタッチされたら上移動
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                // A first touch on the up or down button sets the vertical
                                // command; a touch elsewhere moves the pad and cancels any
                                // vertical command.
                                mPadY_Location = 1;
                            }
                            // 「⬇」ボタンがタッチされたら下移動
                            else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            }
                            // 上、下ボタン以外がタッチされた場合、パッドを移動させる
                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        // 1本目が画面から離れたとき
                        case MotionEvent.ACTION_UP:
                            // Lifting the last finger stops vertical movement.
                            mPadY_Location = 0;
                            break;
                        // 指が動いたとき
                        case MotionEvent.ACTION_MOVE:
                        // 2本目以上順に画面にタッチされたとき
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // タッチしている指の本数分タッチされた座標を取得し、ボタンのどれかがタッチされているか判断する
                            for (int points = 0; points < pointCount; points++) {
                                // 「⬆」ボタンがタッチされたら上移動
                                if (event.getX(points) >= mMoveUpButton.getLeft() && event.getX(points) <= mMoveUpButton.getRight()
                                        && event.getY(points) >= mMoveUpButton.getTop() && event.getY(points) <= mMoveUpButton.getBottom()) {
                                    // Each tracked finger is checked in index order: a finger on a
                                    // button sets the command and records its pointer id, a finger
                                    // elsewhere steers the pad. With one finger the command is
                                    // cleared when it is off the buttons; with two, a button press
                                    // by the other finger stands.
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(points);
                                }
                                // 「⬇」ボタンがタッチされたら下移動
                                else if (event.getX(points) >= mMoveDownButton.getLeft() && event.getX(points) <= mMoveDownButton.getRight()
                                        && event.getY(points) >= mMoveDownButton.getTop() && event.getY(points) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(points);
                                }
                                // 上、下ボタン以外がタッチされた場合、パッドを移動させる
                                else {
                                    // アイテムを取得して長さが変わっていたらパッドの長さを調整
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(points) - mPadHalfWidth * 3, event.getX(points) + mPadHalfWidth * 3, 12F);
                                        mPad.setTopBottom(event.getY(points) - mPadHalfHeight, event.getY(points) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(points) - mPadHalfWidth, event.getX(points) + mPadHalfWidth, 4F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // 指が1本のときはパッドの上下移動を停止する
                                    if (pointCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        // 2本目以降の指が画面から離れたとき、それが上、下ボタンを押していた指なら移動を停止する
                        case MotionEvent.ACTION_POINTER_UP:
                            // The pointer index comes from the action bits; if the lifted finger
                            // is the one that pressed a button, vertical movement stops, while any
                            // other finger leaving changes nothing.
                            int pointer = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(pointer)){
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Returning true consumes the event, so the view keeps receiving the later moves and
            // lifts of the same gesture.
            return true;
        }

        // SurfaceViewが生成されたときに実行される
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 一回のみ入る
            if (mFirstRunSwitch){
                // The loop thread also calls readyObject while mReadyObjectCheck is false, so
                // whichever path reaches it first builds the stage.
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        // SurfaceViewの画面が終了したときに実行される
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

}
