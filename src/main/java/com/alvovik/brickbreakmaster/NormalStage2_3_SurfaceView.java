/*
 * Runs one brick-breaker stage as an Android activity that reads saved settings and progress from
 * SharedPreferences, builds a HUD from a layout and lays it over a SurfaceView-based GameView.
 * GameView's render thread holds the activity's monitor for each frame of about 16 ms: it builds
 * every drawable once, refreshes pad and ball bounds, runs the ball, arrow, item and skill
 * collision checks, applies item timers, draws the object list and tests for clear or game over.
 * Three java.util.Timers run beside it, for MP and item countdowns each second, a sound-pool reset
 * every ten seconds and arrow firing. The pause, game-over and reward-ad dialogs and the clear
 * buttons stop or restart that loop through shared flags (mIsRunnable, mDialogState,
 * mDeathOrGameOverSwitch, mHomeSwitch, mGameStopSwitch). They leave the stage by starting another
 * activity and calling activityEnd, which saves coins and ends the process.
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

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private static final int BLOCK_COUNT = 20;

    /**
     * Preferences file named by PREF_NAME; it holds screen size, settings, skills, unlocks, coins
     * and clear flags, and mEditor commits every change at once with commit().
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    /**
     * Built in the GameView constructor, swapped for a new instance every ten seconds by
     * soundReset and set to null by soundRelease, which is why most play calls first check it for
     * null.
     */
    private Sound mSound;
    // 　音楽クラス
    // mStartBGM: ステージ開始効果音
    // mBGM: ステージBGM
    private MediaPlayer mBGM, mStartBGM;
    /**
     * Rewarded-video ad; this activity is its listener, and a completed reward leads to
     * adReviveDialog.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Canvas locked for the current frame; the run loop and stageNumberShow both post it, and
     * stageNumberShow may lock a fresh one for the rest of the frame.
     */
    private Canvas mCanvas;                 //　キャンバスクラス
    // 　描画クラス
    private Paint mPaint;                   //　ペイントクラス
    /**
     * Timers and tasks are created anew in each gameStart and cancelled in gameStop, because a
     * cancelled Timer cannot take new tasks.
     */
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private GameView mGameView;
    private Ball mBall;
    private Pad mPad;

    // 화살
    private Arrow[] mArrow = new Arrow[15];


    /**
     * Twenty blocks, laid out by readyObject in two rows of ten; a destroyed block stays in the
     * array and getIsExist tells whether it still counts.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[20];

    // 폭발 이펙트
    // mBoom1: 총알 맞았을때 터지는 점 이펙트들
    // mBoom4: 터질때 램덤으로 튀는 이펙트 - 벽돌 파괴 터질때
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    // mBoom2: 부딪혔을때 터지는 방사형 이펙트들 - 메테오충돌시
    // mBoom3: 부딪혔을때 터지는 방사형 이펙트들 - 아이템 충돌시 중복방지
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];

    // 아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Flags for which item effects are on; itemState_ShowAndApply sets them from the item timers,
     * and the collision, touch and arrow code reads them.
     */
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private TextView mLifeShowText;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ProgressBar mHP_Bar, mMP_Bar;
    /**
     * Root of the HUD layout; onCreate re-adds it over the game surface, and onCreate removes the
     * skill button from it when no skill is equipped.
     */
    private RelativeLayout mScreen;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private SurfaceHolder mSurfaceHolder;   //　サーフェースホルダー
    private Button mSkillUse, mNextStageButton, mPreviousStageButton, mHomeButton;
    private InterstitialAd mInterstitialAd;
    /**
     * Both dimensions are -1, which is MATCH_PARENT, so the re-added HUD covers the whole window.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);

    private final String PREF_NAME = "Data";
    /**
     * Passed as true to the projectile setSwitch calls that arm a skill.
     */
    private final boolean SWITCH = true;

    // endregion

    // region ２、判定フラッグ   変数はここに入ってください
    // 判定フラッグ
    // mStageNumberShowSwitch: 各ステージ開始時の文字描画の開始、終了スイッチ
    private boolean mFirstRunSwitch = true, mDeathOrGameOverSwitch, mStageNumberShowSwitch = true, mNormalBoss2_ClearSwitch;
    // 　ステージ
    // mStageNumberShowCount: ステージ開始時の文字描画カウンタ
    // mItemPercent: 아이템등장 확률
    private int mSleepTime = 16, mSkill2_Speed, mItemPercent, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mPointerId, mStageNumberShowCount;


    /**
     * mHomeSwitch is set by onPause and tells the render loop to exit when it is not runnable;
     * mDialogState is true while a pause or game-over dialog is open, so onResume does not restart
     * the loop under it.
     */
    private boolean mHomeSwitch, mDialogState;


    // region １、メンバ変数定義   変数はここに入ってください
    // 　画面クラス
    // mMP: 포톤게이지
    // mMP_Plus: 마나 게이지 1초당 증가량
    // mScreenHeight: 画面の高さ
    // mScreenWidth: 画面の幅
    // mScreenHeight: The screen varies from model to model
    // mScreenWidth: The screen varies from model to model
    private int mScreenWidth, mScreenHeight, mHP, mMP, mMP_Plus, mLife, mCoin, mMeteorBoomCount, mBlockCount, mArrowFireSpeed;
    /**
     * Grows by 0.01 per frame after clear, up to 1; at 0.5 the clear screen may show an
     * interstitial once.
     */
    private float mButtonAlphaSet; // 클리어 버튼들의 페이드인 시키기 위한 변수

    //스킬 변수
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch, mSkillState, mGameStopSwitch, mFreeRevivalSwitch, mReadyObjectCheck = false;
    /**
     * Every drawable in draw order; readyObject adds the 20 blocks first, so the first-frame block
     * draw in the run loop can read indices 0 to 19 as blocks.
     */
    private ArrayList<DrawObject> mObjectList;

    /**
     * Revives left without paying; starts at 2 when the free_revive preference is set, otherwise
     * 0.
     */
    private int mFreeRevivalCount;
    // mMusic: 音楽のON/OFF
    private boolean mMusic, mSoundEffect, mBackPressed;
    /**
     * Written on the UI thread and by gameStop, read by the render thread, hence volatile.
     */
    private volatile boolean mIsRunnable;
    /**
     * The render loop exits as soon as the running thread is no longer this one, so a new
     * gameStart retires any older loop at its next frame.
     */
    private volatile Thread mGameThread;
    // 　ボールに対して
    // mBallRadius: ボールの半径
    private float mBallTop, mBallBottom, mBallLeft, mBallRight, mBallRadius, mPadLeft, mPadRight, mPadTop, mPadBottom, mPadHalfWidth, mPadHalfHeight, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Vertical move request from the touch handler, read each frame by setPadLTRB and by the pad
     * and item catch tolerance.
     */
    private int mPadY_Location;
    private final int mCoinRevivalPrice;

    // 스킬
    private Skill1[] mSkill1;
    /**
     * Four bouncing orbs used by the third skill; filled only when that skill is equipped.
     */
    private Skill3 [] mSkill3;
    private boolean mInterstitialAdSwitch; // 전면 광고 표시 여부 결정.


    /**
     * Arrays are sized here and their entries are only filled in readyObject for the equipped
     * skill, so the unused array keeps null entries.
     */
    public NormalStage2_3_SurfaceView() {
        mCoinRevivalPrice = 300;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One editor is reused for every write in the stage.
        mSP = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        mEditor = mSP.edit();


        // Clearing Normal Boss 2 unlocks the layout with pad up and down buttons and the vertical
        // pad movement in setPadLTRB and onTouch.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1); // 일반
        } else {
            setContentView(R.layout.basic_activity2); // 일반 (이동기능 버튼 추가)
        }

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Screen size comes from preferences rather than from measuring this surface; every size
        // in readyObject is derived from these two values.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Life and HP defaults are also the values revives restore, since every revive path reads
        // these keys again.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // mItemPercent is the exclusive bound of the drop roll in setItemPercent, so a larger
        // value makes power-ups rarer; it must stay above zero for Random.nextInt.
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Period in milliseconds of the arrow-fire timer, 1500 unless saved otherwise.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per one-second tick; double_mp halves the time to fill the bar, for example 30
        // ticks become 15 for a 30-point bar.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // A purchased free revive gives two revives per stage visit; gameOverDialog decrements the
        // count and switches to paid options at zero.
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
        // The life count is formatted into the LifeShow string resource.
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

        // True when any skill is equipped; it decides whether the skill button, MP bar,
        // projectiles and MP timer logic are used.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // Only attaches the click listener; the button image is picked below.
        if (mSkillState) {
            skillUse();
        }

        // Skill 1 takes precedence over 2 and 2 over 3 if several flags are saved; skillUse,
        // readyObject and skillRunner use the same order.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);

        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);

        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);

        } else {
            // With no skill the MP bar is hidden and the button is removed and nulled; later uses
            // of mSkillUse are reached only when a skill is equipped.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }


        // The up and down button views are looked up only for the unlocked layout; onTouch reaches
        // its button code only in that case.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // Wires the previous, home and next buttons that stay hidden until clear.
        setClearAfterButton();


        // The interstitial is created only without remove_ad; its listener reloads after each
        // close so another ad is ready.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }


        // The rewarded ad is loaded up front so it can be shown from the game-over dialog without
        // waiting.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // The surface replaces the layout as content, then mScreen, still holding the views found
        // above, is added back on top so the HUD overlays the game.
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);

        // Starts the loop before the surface exists; the thread first sleeps one second and builds
        // objects itself if surfaceCreated has not.
        mGameView.gameStart();


    }//onCreate End ------------------------------

    ///////////////////////////////////////////////////
    public void skillUse() {

        // The skill fires only when MP has reached the bar maximum and the third skill is not
        // already running.
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                    // Skills 1 and 2 spend all MP at once; the third skill keeps it and the
                    // one-second timer drains it by 3 per tick while it runs.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // Dimmed to half alpha until the timer restores full alpha when MP refills.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {

                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Arms all fifteen projectiles placed along the bottom edge by
                        // readyObject.
                        for (Skill1 aMSkill1 : mSkill1) {
                            aMSkill1.setSwitch(SWITCH);
                        }

                    } else if (mSkill2_Equip) {

                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        // Freezes ball and items and sends the pad upward through skillRunner.
                        skill2_Start();

                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }


                        // Each orb is armed and moved back to its start slot by index;
                        // mSkill3_Switch then turns on the orb checks in skillRunner and the MP
                        // drain.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(SWITCH);
                            mSkill3[i].setXY(i);

                        }
                        mSkill3_Switch = true;
                    }

                }
            }
        });

    }


    ///////////////////////////////////////////////////
    public void setClearAfterButton() {


        // All three clear buttons share one pattern: click sound, a 300 ms pause so the sound
        // plays before its pool is released, audio release, start the target activity without
        // animation, then activityEnd.
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {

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

                // Previous stage is NormalStage2_2_SurfaceView.
                Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_2_SurfaceView.class);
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

                // Intro false is passed to MainActivity, and NEW_TASK with CLEAR_TASK starts it as
                // a fresh task.
                Intent intent = new Intent(NormalStage2_3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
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

                // Next stage is NormalStage2_4_TextureView.
                Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });


    }

    ///////////////////////////////////////////////////
    public void skill2_Start() {
        // Ball and item speeds are saved before zeroing so skill2_End can restore the ball; the
        // pad's position is saved to return it after its flight.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw aMItemDraw : mItemDraw) {
            aMItemDraw.setSpeedX_Backup(aMItemDraw.getSpeedX());
            aMItemDraw.setSpeedY_Backup(aMItemDraw.getSpeedY());
            aMItemDraw.setSpeedX(0);
            aMItemDraw.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        // The flag skips ball, wall and item collisions and the item countdowns while the pad
        // flies; the touch handler also ignores input.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(SWITCH);

    }
    ///////////////////////////////////////////////////
    public void skill2_End() {
        // The ball gets its saved speed back, while every item, whatever its saved speed, is set
        // to fall straight down at a third of the ball radius per frame.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());


        for (ItemDraw aMItemDraw : mItemDraw) {
            aMItemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        // mSkill2_Switch itself is cleared by skillRunner just before this call.
        mPad.setSkill2_Switch(false);

    }

    ///////////////////////////////////////////////////
    public void activityEnd() {
        // Coins are committed first because the calls below end the activity and the process, so
        // any value not committed is lost.
        mEditor.putInt("Coin", mCoin).commit();

        System.gc();
        System.runFinalization();


        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(NormalStage2_3_SurfaceView.this);
        android.os.Process.killProcess(android.os.Process.myPid());


    }

    ///////////////////////////////////////////////////
    @Override
    protected void onResume() {

        // The ad SDK is resumed along with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();


        if (mGameView != null) {
            // Restarts the loop only when it is stopped, no death is in progress unless gameStop
            // ended the loop, and no dialog is open, so a pause or game-over dialog stays in
            // control after the app returns.
            if (!mIsRunnable && (!(mDeathOrGameOverSwitch) || mGameStopSwitch)) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }

        // musicStart plays only once the stage intro is over, because mBlockCount becomes 20 on
        // the first game frame.
        musicStart();

    }

    ///////////////////////////////////////////////////
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // Tells the render loop to exit rather than carry on, and keeps the death handler in
        // checkWallCollision from setting mIsRunnable again.
        mHomeSwitch = true;

        if (mGameView != null) {
            // Stops the loop and timers; onResume restarts them.
            mGameView.gameStop();
        }

        musicPause();

    }

    ///////////////////////////////////////////////////
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // mBackPressed lets the resume choice restart the loop even when back was pressed during
        // the death pause, while mDeathOrGameOverSwitch is still set.
        mDialogState = mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        // The dialog is built in a posted Runnable after gameStop has run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout musicEffectLayout = new LinearLayout(mContext);
                musicEffectLayout.setOrientation(LinearLayout.HORIZONTAL);
                musicEffectLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                // Music changes apply at once and are saved, so the setting also holds for later
                // stages.
                music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);
                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                // Only the flag changes here; every sound call passes mSoundEffect, so effects
                // stop or resume with the next call.
                soundEffect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);
                musicEffectLayout.addView(music);
                musicEffectLayout.addView(soundEffect);

                RadioGroup checkGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                checkGroup.addView(resume);
                checkGroup.addView(restart);
                checkGroup.addView(goToMain);
                checkGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without a choice continues the game.
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                linearLayout.addView(musicEffectLayout);
                linearLayout.addView(checkGroup);

                AlertDialog.Builder gamePauseBuilder = new AlertDialog.Builder(mContext);
                gamePauseBuilder.setView(linearLayout);
                gamePauseBuilder.setTitle(getString(R.string.GamePauseTitle));
                gamePauseBuilder.setMessage(getString(R.string.GamePauseMessage));
                gamePauseBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Resume clears the dialog state and restarts the loop only if it
                                // is not running already.
                                if (resume.isChecked()) {
                                    mDialogState = false;
                                    if ((mGameView != null) && (!mIsRunnable) && ((!mDeathOrGameOverSwitch) || (mBackPressed))) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (restart.isChecked()) {
                                    // Restart launches this same stage again, then activityEnd
                                    // ends the current process.
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Dismissing with back acts like resume; setCanceledOnTouchOutside(false) below
                // keeps taps outside from dismissing it.
                gamePauseBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if ((mGameView != null) && (!mIsRunnable) && ((!mDeathOrGameOverSwitch) || (mBackPressed))) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog gamePauseDialog = gamePauseBuilder.create();
                gamePauseDialog.setCanceledOnTouchOutside(false);
                gamePauseDialog.show();
            }
        });
    }

    public void musicStart() {
        // Plays the looping BGM only after the intro (mBlockCount is 20), with music on and the
        // player not already playing.
        if ((mBGM != null) && (mBlockCount == 20) && (mMusic) && (!mBGM.isPlaying())) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if ((mBGM != null) && (mBGM.isPlaying())) {
            mBGM.pause();
        }
    }

    public void musicStop() {
        // Both players are released and nulled, so this is called only right before leaving the
        // stage.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        // Holds the same monitor as the render loop, so the pool is never swapped in the middle of
        // a frame; the ten-second timer calls this.
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A closed ad is replaced by a fresh load so a later revive can show one.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The game-over dialog is closed first and the revive confirmation shown in its place.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void adReviveDialog() {
        // Not cancelable, so the player must confirm; OK revives the same way as a free or coin
        // revive.
        AlertDialog.Builder adReviveBuilder = new AlertDialog.Builder(this);
        adReviveBuilder.setTitle(R.string.AdReviveMessage);
        adReviveBuilder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // A falling ball is turned upward so it does not drop out again at once.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        // Life and HP go back to the saved starting values, not to what they were
                        // before death.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialogInterface.cancel();
                    }
                });
        AlertDialog adReviveDialog = adReviveBuilder.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }

    // region ３、ゲーム画面   包括的ゲームの設計はここで
    /**
     * The constructor creates the sound and music players that the outer activity's audio methods
     * later stop and release.
     * The surface that runs the stage: a render thread plus timers for MP and item countdowns,
     * sound reset and arrow firing.
     * Game surface: moves the pad on touch and reacts to the up/down buttons
     * (mPadY_Location: 0 = none, 1 = up, 2 = down).
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            // Registering the callback makes surfaceCreated run readyObject when the surface first
            // exists.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the stage BGM loops; the start jingle plays once during the intro.
            mBGM.setLooping(true);
        }


        public void gameStart() {

            // Clearing this flag makes onResume follow the normal death rule again.
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The one-second wait gives the surface and layout time to exist before
                        // the first frame.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread so the one-time clear actions run once per loop.
                    boolean boolSwitch = true;
                    while (true) {
                        long t = System.currentTimeMillis();

                        // Each frame holds the activity monitor, the same one soundReset uses.
                        synchronized (NormalStage2_3_SurfaceView.this) {
                            // A newer gameStart has replaced this thread, so this one stops.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // Runnable after a pause clears the home flag; not runnable means
                            // gameStop or the death pause stopped the loop, and it exits.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // 객체 배치
                            if (!mReadyObjectCheck) {
                                // Builds all objects on the first frame if surfaceCreated has not
                                // done so.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // 캔버스 생성
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // 캔버스 없으면 반복문 처음으로
                            if (mCanvas == null) {
                                // No canvas means the surface is not ready; the loop retries at
                                // once, without the frame wait.
                                continue;
                            }

                            // 배경 색 지정
                            mCanvas.drawColor(Color.BLACK);

                            // stageNumberShow posts its own canvas and, on its last step, locks a
                            // new one for the rest of this frame.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // 스테이지 번호 표시 중이면 반복문 처음으로
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                // While the intro runs the frame ends here; after the last step a
                                // null new canvas also ends it.
                                continue;
                            }

                            // 블럭 들 그리기
                            if (mBlockCount != 20 && mIsRunnable) {
                                // First frame after the intro: one sound, then mBlockCount set to
                                // 20, which from now on marks the game as started for musicStart,
                                // the MP timer and the full draw.
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount = 20;
                                // Draws the first twenty objects in the list, which readyObject
                                // made the blocks.
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // 공 LTRB 설정, mPad 의 LTRB 설정
                            setBallLTRB();
                            // Also applies the vertical pad movement requested by the buttons.
                            setPadLTRB();

                            // 공 - 벽 충돌체크 / 공 - 패드 충돌체크 / 공 - 블럭 충돌체크
                            if (!mSkill2_Switch) {
                                // Skipped while skill 2 flies so the frozen ball and items are not
                                // tested.
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            // 화살 - 블럭 충돌체크
                            checkBlockCollision_Arrow();

                            // Runs the equipped skill's checks and movement.
                            if (mSkillState) {
                                skillRunner();
                            }

                            // 아이템 대쉬보드 안내/ 아이템 적용
                            itemState_ShowAndApply();

                            // HP, MP 바 셋팅
                            mHP_Bar.setProgress(mHP);
                            // MP is shown only when a skill is equipped.
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }


                            // 객체 전부 그리기
                            if (mBlockCount == 20) {
                                // Draws every object in list order, so later entries such as
                                // particles and items appear over blocks.
                                for (DrawObject x : mObjectList) {
                                    x.draw(mCanvas, mPaint);
                                }
                            }

                            // 블럭 전부 없애면
                            if (getBlockCount() <= 0) {
                                // One-time clear actions: save the clear flag and coins, set life
                                // 10 and HP 300 so the game-over test cannot fire, remove ball,
                                // arrows and skills from drawing, and show the buttons.
                                if (boolSwitch) {
                                    // getBlockCount also spawns trap items for destroyed trap
                                    // blocks, so it runs on every frame.
                                    mEditor.putBoolean("Normal Stage 2-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);

                                    for (Arrow x : mArrow) {
                                        mObjectList.remove(x);
                                    }

                                    for (Skill1 x : mSkill1) {
                                        mObjectList.remove(x);
                                    }

                                    for (Skill3 x : mSkill3) {
                                        mObjectList.remove(x);
                                    }

                                    // Button views are changed on the UI thread.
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
                                    boolSwitch = false;
                                }
                                // Drawn on every frame after clear, centered at one fifth of the
                                // screen height.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Fades the buttons in over about 100 frames; at half alpha there
                                // is a one-in-three chance, once only, to show a loaded
                                // interstitial unless ads were removed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });
                                // Example: after 50 frames, about 0.8 s at 16 ms, the alpha is
                                // near 0.5.
                                if (mButtonAlphaSet < 1f) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // 아이템 타이머 리셋
                                mItemTimer_Meteor = 0;
                                // Timers are zeroed so itemState_ShowAndApply switches the effects
                                // off on the next frames.
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // 게임오버
                            if (mLife <= 0 || mHP <= 0) {
                                // Called on the render thread while holding the monitor; it stops
                                // the loop, so the next iteration exits.
                                gameOverDialog();
                            }

                            // 그린 캔버스를 올려줌
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // 프레임 간격을 맞추기 위해 남은 시간만큼 대기
                        long gap = mSleepTime - (System.currentTimeMillis() - t);
                        // Sleeps the rest of the frame budget: a 5 ms frame waits 11 ms, a 20 ms
                        // frame does not wait.
                        if (gap > 0) {
                            try {
                                Thread.sleep(gap);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // 쓰레드 실행
            mGameThread = thread;
            // mGameThread is set before start so the new thread's identity check passes and any
            // older loop exits.
            mIsRunnable = true;
            thread.start();

            // 타이머 시작
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // When the third skill's MP is used up, the orbs are disarmed and reset to
                    // their slots and the button dimmed.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    // While the orbs run, MP falls by 3 per second; a 60-point bar lasts 20
                    // seconds.
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }
                    // MP grows by mMP_Plus per second only after the intro and below the maximum;
                    // reaching the maximum restores the button to full alpha. Example: a 30-point
                    // bar with mMP_Plus 1 fills in 30 seconds.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 1f, mSkillUse);
                            }
                        }
                    }

                    // Counters are shown before this tick's decrement, so the display lags the
                    // value by one second.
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
                    // Item countdowns pause while skill 2 flies and never go below zero.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            --mItemTimer_Meteor;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            --mItemTimer_SizeUp;
                        }
                        if (mItemTimer_Magnet != 0) {
                            --mItemTimer_Magnet;
                        }
                        if (mItemTimer_LengthUp != 0) {
                            --mItemTimer_LengthUp;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            --mItemTimer_ArrowFire;
                        }
                    }
                }
            };
            mTimer = new Timer();
            // First tick after one second, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            // 사운드 10 초마다 리셋
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    // Rebuilds the sound pool every ten seconds, first after ten.
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // 화살 발사...
            mArrowFireTask = new TimerTask() {

                @Override
                public void run() {
                    // Fires nothing unless the arrow item is on.
                    if (!mItemState.getItemState_ArrowFire()) {
                        return;
                    }
                    // Launches only the first idle arrow each tick; with all fifteen in flight,
                    // the tick does nothing.
                    for (Arrow x : mArrow) {
                        if (!x.getItemState_ArrowFire()) {
                            x.setItemState_ArrowFire(true);
                            // Starts at the pad's horizontal center, three ball radii above its
                            // top.
                            x.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                            if(mSound != null)
                                mSound.arrowFireSound(mSoundEffect);
                            return;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Fires every mArrowFireSpeed milliseconds after a one-second delay.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        public void gameStop() {
            // Coins are saved on every stop, so a revive purchase or pickup is kept even if the
            // process then ends.
            mEditor.putInt("Coin", mCoin).commit();
            // The render thread sees this at its next frame and exits; this method does not wait
            // for it.
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

        }


        // region ３－０、各ステージの開始文字描画部分
        public void stageNumberShow() {
            // The start jingle plays once, on the first intro step.
            if(mStageNumberShowCount == 0){
                if(mMusic){
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6f);
            // 描画間隔は100ms
            try {
                // Each step sleeps 100 ms while holding the canvas and the monitor, so the intro
                // is paced by these sleeps.
                Thread.sleep(100);
                // Steps 0 to 8 type NORMAL and STAGE 2-3 letter by letter, 9 to 16 erase them
                // again, and 17 clears the screen.
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("N",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2-3",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("",mScreenWidth / 2,mScreenHeight / 2,mPaint);
                        break;
                    default: break;
                }
                // Posts the intro canvas itself, so the run loop must not post it again.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // The full title is held for 1.2 s.
                if(mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }
                // After step 17 the count reaches 18, which ends the intro after another 1.2 s.
                mStageNumberShowCount++;
                if(mStageNumberShowCount>=18){
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // Paint goes back to the white game settings readyObject made, and the stage
                    // BGM starts.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);
                    if(mMusic){
                        mBGM.start();
                    }
                    // A fresh canvas lets the run loop go on with a game frame right away.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        public void gameOverDialog() {
            // Flags are set before gameStop so onResume does not restart the loop under the
            // dialog.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            // Runs on the render thread while it holds the monitor, so the game stays frozen for
            // one second before the dialog.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }

            // The dialog must be built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //dialog視窗
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup_RadioButton = new RadioGroup(getContext());//裝radioButton用
                    final RadioButton radioButton_FreeRevival_AdRevive = new RadioButton(getContext());//免費復活,廣告復活用
                    final RadioButton radioButton_Restart_CoinRevive = new RadioButton(getContext());//重玩,金幣復活用
                    final RadioButton radioButton_GoToMain_Restart = new RadioButton(getContext());//回主介面,重玩用
                    final RadioButton radioButton_GoToMain = new RadioButton(getContext());//回主介面用

                    // With free revives left the options are free revive, restart and home;
                    // otherwise they are ad revive, coin revive, restart and home, reusing the
                    // same buttons with different meanings.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        radioGroup_RadioButton.addView(radioButton_FreeRevival_AdRevive);
                        radioGroup_RadioButton.addView(radioButton_Restart_CoinRevive);
                        radioGroup_RadioButton.addView(radioButton_GoToMain_Restart);

                        radioGroup_RadioButton.setGravity(Gravity.CENTER);
                        radioButton_FreeRevival_AdRevive.setChecked(true);
                        radioButton_FreeRevival_AdRevive.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton_FreeRevival_AdRevive.setTextSize(20);
                        radioButton_Restart_CoinRevive.setText(getString(R.string.Restart));
                        radioButton_Restart_CoinRevive.setTextSize(20);
                        radioButton_GoToMain_Restart.setText(getString(R.string.GoToMain));
                        radioButton_GoToMain_Restart.setTextSize(20);

                        linearLayout.addView(radioGroup_RadioButton);

                    } else {

                        radioGroup_RadioButton.addView(radioButton_FreeRevival_AdRevive);
                        radioGroup_RadioButton.addView(radioButton_Restart_CoinRevive);
                        radioGroup_RadioButton.addView(radioButton_GoToMain_Restart);
                        radioGroup_RadioButton.addView(radioButton_GoToMain);

                        radioGroup_RadioButton.setGravity(Gravity.CENTER);
                        radioButton_FreeRevival_AdRevive.setChecked(true);
                        radioButton_FreeRevival_AdRevive.setText(getString(R.string.AdRevive));
                        radioButton_FreeRevival_AdRevive.setGravity(Gravity.CENTER);
                        radioButton_FreeRevival_AdRevive.setTextSize(20);
                        // The CoinRevive string is given the price 300 and the current coins.
                        radioButton_Restart_CoinRevive.setText(getString(R.string.CoinRevive, 300, mCoin));
                        radioButton_Restart_CoinRevive.setGravity(Gravity.CENTER);
                        radioButton_Restart_CoinRevive.setTextSize(20);
                        radioButton_GoToMain_Restart.setText(getString(R.string.Restart));
                        radioButton_GoToMain_Restart.setTextSize(20);
                        radioButton_GoToMain.setText(getString(R.string.GoToMain));
                        radioButton_GoToMain.setTextSize(20);

                        linearLayout.addView(radioGroup_RadioButton);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets no listener here; its real handler is set after
                    // show.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    // getButton is called after show, and its own click listener does not dismiss
                    // the dialog, so failed choices can update their text while it stays open.
                    mAlertDialog.show();

                    //點系統OK鍵之後
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same test as when building picks which meaning each button has.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton_FreeRevival_AdRevive.isChecked()) {//復活
                                    // Uses one free revive; at zero the next game over shows the
                                    // paid options.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A falling ball is turned upward.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());//回彈上去
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // gameStop already ended the loop, so it is started again
                                    // here.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();

                                } else if (radioButton_Restart_CoinRevive.isChecked()) {//重玩同一個關卡
                                    //結束所有的SoundPool
                                    NormalStage2_3_SurfaceView.this.soundRelease();
                                    NormalStage2_3_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_3_SurfaceView.class);
                                    startActivity(intent);//重玩同一個關卡
                                    overridePendingTransition(0, 0);//去除Activity開啟特效
                                    NormalStage2_3_SurfaceView.this.activityEnd();

                                } else if (radioButton_GoToMain_Restart.isChecked()) {//回主介面
                                    //結束所有的SoundPool
                                    NormalStage2_3_SurfaceView.this.soundRelease();
                                    NormalStage2_3_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//去除Activity開啟特效
                                    NormalStage2_3_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (radioButton_FreeRevival_AdRevive.isChecked()) {//廣告復活
                                    // Shows the reward video if loaded; onRewarded then closes
                                    // this dialog and opens the revive confirmation.
                                    if (mRewardedVideoAd.isLoaded()) {//檢查是否已載完廣告
                                        mRewardedVideoAd.show();
                                    } else {//手動重新載入廣告
                                        // Without a loaded ad the option text reports failure and
                                        // a reload starts; the dialog stays open.
                                        radioButton_FreeRevival_AdRevive.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage2_3_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (radioButton_Restart_CoinRevive.isChecked()) {//金幣復活
                                    // Coin revive costs 300: 450 coins become 150, and gameStop
                                    // saves the new total later.
                                    if (mCoin >= 300) {//金幣復活
                                        mCoin = mCoin - 300;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());//回彈上去
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();

                                    } else {//錢不夠
                                        // Not enough coins: the option text changes and the dialog
                                        // stays open.
                                        radioButton_Restart_CoinRevive.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton_GoToMain_Restart.isChecked()) {//重玩同一個關卡
                                    //結束所有的SoundPool
                                    NormalStage2_3_SurfaceView.this.soundRelease();
                                    NormalStage2_3_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_3_SurfaceView.class);
                                    startActivity(intent);//重玩同一個關卡
                                    overridePendingTransition(0, 0);//去除Activity開啟特效
                                    NormalStage2_3_SurfaceView.this.activityEnd();
                                } else if (radioButton_GoToMain.isChecked()) {//回主介面
                                    //結束所有的SoundPool
                                    NormalStage2_3_SurfaceView.this.soundRelease();
                                    NormalStage2_3_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//去除Activity開啟特效
                                    NormalStage2_3_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //設定ball的boundary
        public void setBallLTRB() {
            // Bounds are cached once per frame for all ball collision checks.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //設定pad的boundary
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Vertical moves apply only after the unlock and without the length item, which sets
            // the pad row itself.
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Each frame moves the row a third of the ball radius; with radius 27 that is 9
                // px. Up stops at mPadBasicTopLimit, six radii above the start row, down at the
                // screen height.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius/3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius/3;
                    // Storing the new row in mPadBasicTop keeps it when the touch handler next
                    // places the pad.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius/3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        /**
         * Each bounce also requires the ball to move toward the wall, so a ball still overlapping
         * after its reversal does not flip back.
         */
        public void checkWallCollision() {

            // if ball is on right side of screen or left side of screen,
            // deflect horizontally

            // Write the condition of the bounce first, and then execute the bounce sound.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth &&
                    mBall.getSpeedX() >= 0) {
                // Particle direction 1 is used for the left wall, 2 for the right and 3 for the
                // top; itemDrawSwitch false means no hit sound or item roll.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {//if ball touches left wall
                    //Boom1
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {//if ball touches right wall
                    //Boom2
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());// inverted
            }

            // if ball is on top of screen, deflect vertically
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                // Boom3
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());// inverted
            }

            // if ball fall to the bottom of screen
            if (mBallTop >= mScreenHeight + 100) {
                // The ball is lost once its top is 100 px below the screen.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Held false through the one-second death pause, so pause or back during it keep
                // the loop stopped.
                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;

                if (mSound != null) mSound.ballDeathSound(mSoundEffect);

                // Sleeps on the render thread while holding the monitor.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // The loop continues only if no dialog is open and the app was not paused
                // meanwhile.
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;

                mDeathOrGameOverSwitch = false;

                // The ball restarts at the center at two thirds of the height; inverting a falling
                // ball's speed sends it back up.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());// inverted
                mBall.setSpeedY(-mBall.getSpeedY());// inverted

            }
        }

        public void checkPadCollision() {

            // Lets the test accept a ball whose bottom crossed the pad top within this many frames
            // of its speed, because a long or moving pad can jump onto the ball.
            int overlapFrames; // Number of frames the ball may overlap the pad
            if (mItemState.getItemState_LengthUp()) overlapFrames = 10;
            else if (mPadY_Location != 0) overlapFrames = 3;
            else overlapFrames = 1;


            /*if the ball touches pad */
            if (mBallBottom >= mPadTop
                    && mBallBottom - mBall.getSpeedY() * overlapFrames <= mPadTop
                    && mPadLeft <= mBallRight
                    && mPadRight >= mBallLeft) {

                // Direction 5 and no item roll for the pad bounce.
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // The inverted speed is upward and grows by one thirtieth of twice the radius per
                // hit until it reaches the radius, where it is clamped.
                mBall.setSpeedY(-mBall.getSpeedY());// inverted
                // Set the maximum ordinate
                if (mBall.getSpeedY() > -mBallRadius) {
                    // Example: radius 30 adds 2 px of upward speed per pad hit until 30.
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // Push the ball sideways when it hits the left or right zone of the pad,
                // limiting the horizontal speed.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // A ball center left of the pad's left speed point is pushed left by a third
                    // of the radius per hit, up to 1.5 radii.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                // The same push to the right for the right zone.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }

            }
        }

        public void checkBlockCollision_Ball() {
            // Without meteor, four side tests use the ball's position three frames earlier to tell
            // which side it crossed; each hit reverses the ball on that axis, reverses the block's
            // own motion and registers the hit. More than one can fire in a frame.
            for (MovingBlock1 block : mBlocks)
                if (block.getIsExist())
                    if (!mItemState.getItemState_Meteor()) {
                        //if top of ball collides with bottom of block
                        if (mBallTop - mBall.getSpeedY() * 3 > block.getBottom()
                                && mBallRight > block.getLeft()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getBottom()) {
                            // bounce ball off bottom of block
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());

                            // itemDrawSwitch true plays a hit sound and rolls an item drop at the
                            // impact point.
                            boom1(mBall.getX(), mBallTop, 5, true);

                            // remove block from screen
                            block.setCollision();

                        }// end if
                        //if bottom of ball collides with top of block
                        if (mBallBottom - mBall.getSpeedY() * 3 < block.getTop()
                                && mBallRight > block.getLeft()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getTop()
                                && mBallBottom > block.getTop()) {
                            // bounce ball off top of block
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());

                            boom1(mBall.getX(), mBallBottom, 5, true);

                            // remove block from screen
                            block.setCollision();

                        }// end if

                        //if right of ball collides with left of block
                        if (mBallRight - mBall.getSpeedX() * 3 < block.getLeft()
                                && mBallRight > block.getLeft()
                                && mBallLeft < block.getLeft()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getTop()) {
                            // bounce ball off left of block
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());

                            boom1(mBallRight, mBall.getY(), 5, true);

                            // remove block from screen
                            block.setCollision();

                        }// end if
                        //if left of ball collides with right of block
                        if (mBallLeft - mBall.getSpeedX() * 3 > block.getRight()
                                && mBallRight > block.getRight()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getTop()) {
                            // bounce ball off right of block
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());

                            boom1(mBallLeft, mBall.getY(), 5, true);

                            // remove block from screen
                            block.setCollision();

                        }// end if

                    } else {
                        // With the meteor item, the ball destroys a block from any direction
                        // without bouncing.
                        if (mBallRight > block.getLeft()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getBottom()) {
                            // remove block
                            boom2_1(mBall.getX(), mBall.getY());
                            // With meteor, only the first matching side counts for each block and
                            // a meteor burst is played.
                            block.setCollision();
                        } else if (mBallRight > block.getLeft()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getTop()
                                && mBallBottom > block.getTop()) {
                            // remove block
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft()
                                && mBallLeft < block.getLeft()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getTop()) {
                            // remove block
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getRight()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getTop()) {
                            // remove block
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
        }

        public void checkBlockCollision_Arrow() {
            // Each active arrow is tested against every live block; else-if chains take one side
            // per block, and a hit deactivates the arrow.
            for (Arrow arrow : mArrow)
                if (arrow.getItemState_ArrowFire())
                    for (MovingBlock1 block : mBlocks)
                        if (block.getIsExist()) {
                            //if top of arrow collides with bottom of block
                            if(arrow.getTop() < block.getBottom()
                                    && arrow.getBottom() > block.getBottom()
                                    && arrow.getLeft() < block.getRight()
                                    && arrow.getRight() > block.getLeft()
                            ){
                                boom1(arrow.getX(), arrow.getTop(), 5, true);

                                // remove block from screen
                                block.setCollision();

                                // remove arrow from screen
                                arrow.setItemState_ArrowFire(false);
                            }// end if

                            //if bottom of arrow collides with top of block
                             else if(arrow.getTop() < block.getTop()
                                    && arrow.getBottom() > block.getTop()
                                    && arrow.getLeft() < block.getRight()
                                    && arrow.getRight() > block.getLeft()
                            ){
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);


                                // remove block from screen
                                block.setCollision();

                                // remove arrow from screen
                                arrow.setItemState_ArrowFire(false);

                            }// end if

                            //if right of arrow collides with left of block
                             else if(arrow.getTop() < block.getBottom()
                                     && arrow.getBottom() > block.getTop()
                                     && arrow.getLeft() < block.getLeft()
                                     && arrow.getRight() > block.getLeft()
                             ){
                                boom1(arrow.getRight(), arrow.getY(), 5, true);

                                // remove block from screen
                                block.setCollision();

                                // remove arrow from screen
                                arrow.setItemState_ArrowFire(false);

                            }// end if

                            //if left of arrow collides with right of block
                            else if(arrow.getTop() < block.getBottom()
                                    && arrow.getBottom() > block.getTop()
                                    && arrow.getLeft() < block.getRight()
                                    && arrow.getRight() > block.getRight()
                            ){
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);

                                // remove block from screen
                                block.setCollision();

                                // remove arrow from screen
                                arrow.setItemState_ArrowFire(false);

                            }// end if
                        }
        }

        public void checkBlockCollision_Skill1() {
            // Same side tests as arrows, but each projectile hit also calls minusHard on the
            // block.
            for (Skill1 skill : mSkill1)
                if (skill.getSwitch())
                    for (MovingBlock1 block : mBlocks)
                        if (block.getIsExist()) {
                            //if top of skill collides with bottom of block
                            if(skill.getTop() < block.getBottom()
                                    && skill.getBottom() > block.getBottom()
                                    && skill.getLeft() < block.getRight()
                                    && skill.getRight() > block.getLeft()
                            ){
                                boom1(skill.getX(), skill.getTop(), 5, true);

                                // remove block from screen
                                block.setCollision();
                                block.minusHard();

                                // remove skill from screen
                                skill.setSwitch(false);
                            }// end if

                            //if bottom of skill collides with top of block
                             else if(skill.getTop() < block.getTop()
                                    && skill.getBottom() > block.getTop()
                                    && skill.getLeft() < block.getRight()
                                    && skill.getRight() > block.getLeft()
                            ){
                                boom1(skill.getX(), skill.getBottom(), 5, true);


                                // remove block from screen
                                block.setCollision();
                                block.minusHard();

                                // remove skill from screen
                                skill.setSwitch(false);

                            }// end if

                            //if right of skill collides with left of block
                             else if(skill.getTop() < block.getBottom()
                                     && skill.getBottom() > block.getTop()
                                     && skill.getLeft() < block.getLeft()
                                     && skill.getRight() > block.getLeft()
                             ){
                                boom1(skill.getRight(), skill.getY(), 5, true);

                                // remove block from screen
                                block.setCollision();
                                block.minusHard();

                                // remove skill from screen
                                skill.setSwitch(false);

                            }// end if

                            //if left of skill collides with right of block
                             else if(skill.getTop() < block.getBottom()
                                     && skill.getBottom() > block.getTop()
                                     && skill.getLeft() < block.getRight()
                                     && skill.getRight() > block.getRight()
                             ){
                                boom1(skill.getLeft(), skill.getY(), 5, true);

                                // remove block from screen
                                block.setCollision();
                                block.minusHard();

                                // remove skill from screen
                                skill.setSwitch(false);

                            }// end if
                        }
        }



        public void checkBlockCollision_Skill2() { // 파괴

            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    // As the pad flies up, any live block overlapping the pad's rectangle
                    // registers a hit.
                    if ((block.getBottom() >= mPadTop)
                            && (block.getRight() >= mPadLeft && block.getLeft() <= mPadRight) && (block.getTop() <= mPadBottom)) {
                        block.setCollision();
                    }
                }
            }
        }

        public int getBlockCount() {
            // Counts live blocks; destroyed blocks with no hardness left and the trap flag still
            // set spawn two trap items of one random kind, 2.5 radii above and below the block
            // center.
            int count = 0;
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    count = count + 1;
                } else {
                    if(block.getHard() <= 0) {
                        if(block.getTrapSwitch()) {
                            if(mRan.nextBoolean()){
                                itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5f,9);
                                itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5f,9);
                            }else{
                                itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5f,10);
                                itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5f,10);
                            }
                            // Clearing the flag makes each trap block spawn once.
                            block.setTrapSwitch(false);
                        }
                    }
                }


            }
            return count;
        }

        public void boom1(float boomX, float boomY, int angle, boolean itemDrawSwitch) {
            // Only block hits play one of three hit sounds and roll a drop.
            if(itemDrawSwitch) {
                if(mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                setItemPercent(boomX, boomY); //아이템 생성
            }
            int count = 0;
            // Takes up to 15 idle particles from the pool of 150; with fewer idle, it uses what is
            // left.
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) { //이걸해야 중첩이 안일어남
                    boom.setLocationAndSpeedXY(boomX, boomY);
                    boom.setDirection(angle);
                    boom.setCollisionCheck(true);
                    count = count + 1;
                }
                if (count >= 15) break;
            }
        }
        public void boom2_1(float boomX, float boomY) { // 메테오 부딪힘 파괴후 이펙트
            // The meteor sound plays only when the counter is 0, which happens once every ten
            // calls since the counter wraps at 10.
            if(mMeteorBoomCount == 0) if(mSound != null) mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
            setItemPercent(boomX, boomY); //아이템 생성
            // One radial burst per call from the pool of 50, if any is idle.
            for(Boom2 boom : mBoom2){
                if(!boom.getCollisionCheck()){
                    boom.setXY(boomX,boomY);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount = mMeteorBoomCount + 1;
            if(mMeteorBoomCount >= 10) mMeteorBoomCount = 0;

        }
        public void boom2_2(float boomX, float boomY) { // 아이템 부딪힘 이펙트
            if(mSound != null) mSound.padHitSound(mSoundEffect);
            // Trap hits use the separate pool of 10 with the pad hit sound.
            for(Boom2 boom : mBoom3){
                if(!boom.getCollisionCheck()){
                    boom.setXY(boomX,boomY);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }


        public void boom3(float boomX, float boomY) { //터지는 이펙트

            // Every idle particle of the 100 is launched, each in a random direction from 1 to 5.
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(boomX, boomY);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // Values 5, 10, 15, 20 and 25 give items 4 to 8; other values below 100 go to a coin
            // roll. With the default 70, each power-up has a 1 in 70 chance; with meteor's 300 it
            // is 1 in 300.
            int percent = mRan.nextInt(mItemPercent);

            switch (percent) {
                case 5:
                    itemLocationSet(x, y, 4);
                    break;
                case 10:
                    itemLocationSet(x, y, 5);
                    break;
                case 15:
                    itemLocationSet(x, y, 6);
                    break;
                case 20:
                    itemLocationSet(x, y, 7);
                    break;
                case 25:
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    if (percent < 100) {
                        // The coin roll over 30 values: 0 gives item 3, 1 to 3 item 1, 4 to 9 item
                        // 2, and 10 to 29 nothing.
                        int coin = mRan.nextInt(30);
                        if (coin == 0) itemLocationSet(x, y, 3);
                        else if (coin >= 1 && coin <= 3) itemLocationSet(x, y, 1);
                        else if (coin >= 4 && coin <= 9) itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int count) {

            // Uses the first idle item of the 50; with all in use the drop is lost.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) { //이걸해야 중첩이 안일어남

                    item.setItemNumber(count);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }


        public void checkItemCollision() { //아이템 and 메테오 충돌 체크

            // Same catch tolerance rule as the ball on the pad: 10 frames with the length item, 3
            // while moving vertically, otherwise 1.
            int temp;
            if (mItemState.getItemState_LengthUp()) temp = 10;
            else temp = mPadY_Location != 0 ? 3 : 1; //아이템 가지러가는 라인 1번 , 3번

            for (ItemDraw item : mItemDraw) {
                if (item.getItemNumber() == 9) {
                    // Trap 9 is caught by the full pad width with a one-frame tolerance and costs
                    // 2 HP; it ignores the magnet.
                    if (item.getDrawCheck() && (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop) //아이템 bottom과 패드 top
                            && (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight)) {  //오른쪽끝 아이템과 왼쪽 끝 패드
                        mHP = mHP - 2;
                        boom2_2(item.getX(), item.getBottom());
                        // Makes the pad flash from its first alpha step.
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    temp = 1; // 함정 아이템 이후로는 기본 판정 범위 사용
                } else if (item.getItemNumber() == 10) {
                    // Trap 10 is caught only between the pad's hit points and costs 4 HP.
                    if (item.getDrawCheck() && (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop) //아이템 bottom과 패드 top
                            && (item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint())) {  //오른쪽끝 아이템과 왼쪽 끝 패드
                        mHP = mHP - 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    temp = 1; // 함정 아이템 이후로는 기본 판정 범위 사용
                } else if (mItemState.getItemState_Magnet()) { // 자성 아이템 온 상태일때 아이템이 라인상태와 상관없이 먹어지는 조건
                    // With the magnet, items count once the pad center is within three radii of
                    // the item center on both axes, whatever the pad row.
                    if (item.getDrawCheck() && mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3 // 패드 중심위치와 아이템 위치가 +- 범위
                            && mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                        // Items 1 to 3 give 1, 5 and 10 coins; 4 to 8 add 10 seconds to their
                        // timer, so repeated pickups stack.
                        switch (item.getItemNumber()) {
                            case 1:
                                mCoin = mCoin + 1;
                                break;
                            case 2:
                                mCoin = mCoin + 5;
                                break;
                            case 3:
                                mCoin = mCoin + 10;
                                break;
                            case 4:
                                mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                // Size up also lifts the ball by three radii.
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            case 6:
                                mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                break;
                            case 7:
                                mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                break;
                            case 8:
                                mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                break;
                        }
                        // Counters are refreshed at once rather than at the next timer tick.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        item.setDrawCheck(false);
                        if(mSound != null) {
                            // Sound variant 1 is for coins and 0 for power-ups.
                            if (item.getItemNumber() <= 3) mSound.itemEatSound(1,mSoundEffect);
                            else mSound.itemEatSound(0,mSoundEffect);
                        }
                    }
                } else {
                    // Without the magnet, items must cross the pad top within the tolerance and
                    // overlap its width.
                    if (item.getDrawCheck() && (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * temp <= mPadTop) //아이템 bottom과 패드 top
                            && (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight)) {  //오른쪽끝 아이템과 왼쪽 끝 패드으
                        switch (item.getItemNumber()) {
                            case 1:
                                mCoin = mCoin + 1;
                                break;
                            case 2:
                                mCoin = mCoin + 5;
                                break;
                            case 3:
                                mCoin = mCoin + 10;
                                break;
                            case 4:
                                mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            case 6:
                                mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                break;
                            case 7:
                                mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                break;
                            case 8:
                                mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                break;
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });
                        item.setDrawCheck(false);
                        if(mSound != null) {
                            if (item.getItemNumber() <= 3) mSound.itemEatSound(1,mSoundEffect);
                            else mSound.itemEatSound(0,mSoundEffect);
                        }
                    }
                }

            }

        }


        public void itemState_ShowAndApply(){//아이템 캔버스에 보여주기, 효과 순환시키기

            // Each effect switches on when its timer is at least 1 and its flag is off, and off
            // when the timer is 0 and the flag is on, so the work below runs once per change.
            if(mItemTimer_Meteor >= 1){
                if(mItemState.getItemState_Meteor() == false){

                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor makes drops rarer by raising the roll bound to 300; turning it off
                    // restores the saved value.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);

                }
            }else{
                if(mItemState.getItemState_Meteor() == true){
                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);


                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1){
                if(mItemState.getItemState_SizeUp() == false){

                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size up triples the ball radius; it returns to mBallRadius when the timer
                    // ends.
                    mBall.setRadius(mBallRadius * 3f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);

                }

            } else{
                if(mItemState.getItemState_SizeUp() == true){
                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);

                }
            }

            if(mItemTimer_Magnet >= 1){
                    if (mItemState.getItemState_Magnet() == false) {

                        // On activation every item gets a diagonal speed of one radius per frame.
                        for(ItemDraw ID : mItemDraw){
                            ID.setSpeedXY(mBallRadius, mBallRadius);
                        }

                        ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

                        mItemState.setItemState_Magnet(true);

                    }
                    // Each frame, non-trap items are steered toward the pad center at one radius
                    // per frame on each axis and snapped onto it within three radii; traps fall
                    // straight down.
                    for(ItemDraw ID : mItemDraw){
                        if(ID.getDrawCheck()){
                            if(ID.getItemNumber() != 9 && ID.getItemNumber() != 10){

                                if(mPad.getX() > ID.getX()){
                                    ID.setSpeedX(mBallRadius);
                                }else if(mPad.getX() < ID.getX()){
                                    ID.setSpeedX(-mBallRadius);
                                }
                                if(mPad.getX() <= ID.getX() + (mBallRadius * 3 ) && mPad.getX() >= ID.getX() - (mBallRadius * 3)){
                                    ID.setX(mPad.getX());
                                }

                                if(mPad.getY() > ID.getY()){
                                    ID.setSpeedY(mBallRadius);
                                }else if(mPad.getY() < ID.getY()){
                                    ID.setSpeedY(-mBallRadius);
                                }
                                if(mPad.getY() <= ID.getY() + (mBallRadius * 3) && mPad.getY() >= ID.getY() - (mBallRadius * 3)){
                                    ID.setY(mPad.getY());
                                }

                            } else{
                                ID.setSpeedXY(0, mBallRadius /3);
                            }
                        }
                    }

             }else{
                // When the magnet ends, all items fall straight down at a third of the radius.
                if(mItemState.getItemState_Magnet() == true){
                    for(ItemDraw ID : mItemDraw){
                        ID.setSpeedXY(0, mBallRadius /3);
                    }
                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }


            if(mItemTimer_LengthUp >= 1){
                if(mItemState.getItemState_LengthUp()==false){
                    // The length item triples the pad's half width, sets the value 12 for the pad,
                    // and puts the pad back on its basic row.
                    mPad.setLeftRight(mPad.getX()-(mPadHalfWidth *3),mPad.getX()+(mPadHalfWidth *3), 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()==true){
                    // Ending it restores the width and the value 4, and resets the row from the
                    // backups, which undoes any vertical moves.
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth,mPad.getX()+mPadHalfWidth, 4f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            // The arrow item only sets the flag here; the arrow timer reads it.
            if(mItemTimer_ArrowFire >= 1){
                if(mItemState.getItemState_ArrowFire() == false){
                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }

            } else{
                if(mItemState.getItemState_ArrowFire() == true){
                    ViewAlpha.setOnUiThread(NormalStage2_3_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }

            }

        }

        public void skillRunner(){
            // Skill 1 only needs projectile checks; the projectiles are drawn from the object
            // list.
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip && mSkill2_Switch == true){
                    // While the pad top is below -1 and not zero, the pad rises by a speed that
                    // grows by 1 each frame, destroying blocks in its path. Starting with top
                    // 1500, it takes about 56 frames, since 0+1+...+55 is about 1500.
                    if(mPadTop > -1 && mPadTop != 0){
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                        checkBlockCollision_Skill2();
                        mSkill2_Speed = mSkill2_Speed + 1;
                    }else{
                        // Once past the top edge, the crash sound and particle burst play at the
                        // top edge and the pad is pinned at y 0; a top exactly 0 skips the burst.
                        if(mPadTop < -1 && mPadTop != 0){
                            if(mSound!=null)mSound.skill2_CollisionSound(mSoundEffect);
                            boom3(mPad.getX(),0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight*2+0);
                        }
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight*2+0);

                        // Counts particles still active from the burst.
                        int RenderCheck = 0;
                        for(Boom1 B : mBoom4){
                            if(B.getCollisionCheck()){
                                RenderCheck++;
                            }
                        }
                        // When all have finished, the pad returns to its saved position and ball
                        // motion resumes.
                        if(RenderCheck == 0){
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
            }else if(mSkill3_Equip){
                // Orb checks run only while the skill is active.
                if(mSkill3_Switch){
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }

            }
        }

        public void checkWallCollision_Skill3(){
            for(Skill3 skill3 : mSkill3){
                // Orbs bounce off all four edges, including the bottom where the ball would be
                // lost.
                if( (skill3.getLeft()<=0 && skill3.getSpeedX()<=0) || (skill3.getRight()>=mScreenWidth&&skill3.getSpeedX()>=0) ){
                    skill3.setSpeedX(-skill3.getSpeedX());

                }
                if( (skill3.getTop() <=0 && skill3.getSpeedY()<0) || (skill3.getBottom() >=mScreenHeight && skill3.getSpeedY()>0) ){
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3(){
            for(Skill3 skill3 : mSkill3) {
                // Same tolerance and side push as the ball on the pad.
                int habby = 1;
                if(mItemState.getItemState_LengthUp()) habby = 10;
                else if(mPadY_Location != 0) habby = 3;

                if ((skill3.getBottom() >= mPadTop && (skill3.getBottom() - (skill3.getSpeedY()*habby)) <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft())) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if ((mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= (skill3.getX()))) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if ((mPadRight >= skill3.getLeft() && (mPad.getRightSpeedSet()) <= skill3.getX())) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3(){
                for(Skill3 skill3 : mSkill3){
                    // Only armed orbs whose getAlpha is false hit blocks; they use the ball's
                    // three-frame side tests with no particles or item roll.
                    if(skill3.getSwitch()==true && skill3.getAlpha()==false) {
                        for (MovingBlock1 block : mBlocks) {
                            if (block.getIsExist()) {
                                if (skill3.getTop() - (skill3.getSpeedY() * 3) > block.getBottom() && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getBottom()) {
                                    skill3.setSpeedY(-skill3.getSpeedY());
                                    block.setSpeedY(-block.getSpeedY());
                                    block.setCollision();
                                }

                                if (skill3.getBottom() - (skill3.getSpeedY() * 3) < block.getTop() && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getTop() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedY(-skill3.getSpeedY());
                                    block.setSpeedY(-block.getSpeedY());
                                    block.setCollision();
                                }

                                if (skill3.getRight() - (skill3.getSpeedX() * 3) < block.getLeft() && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getLeft() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedX(-skill3.getSpeedX());
                                    block.setSpeedX(-block.getSpeedX());
                                    block.setCollision();
                                }

                                if (skill3.getLeft() - (skill3.getSpeedX() * 3) > block.getRight() && skill3.getRight() > block.getRight() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedX(-skill3.getSpeedX());
                                    block.setSpeedX(-block.getSpeedX());
                                    block.setCollision();
                                }
                            }
                        }
                    }
                }
        }


        public void readyObject(int width, int height){
            //\ 대기 오브젝트 정의 ------------------------------------------------------------------------------------------------------------------------------------------

            mObjectList = new ArrayList<>();
            // The radius is a fortieth of the shorter side using int division: 1080 by 1920 gives
            // 27.
            mBallRadius = (width < height) ? width/40 : height/40;

            // Image sizes are derived from the ball radius.
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100,100, "");


            // 페인트 메소드
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius* 2f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the center at two thirds of the height, in the saved ball color.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), (float)(width/2), (float)(height / 1.5f));

            // Half width is a fifth of the width, so the pad spans two fifths: 432 px at width
            // 1080. Half height is 1.5% of the height.
            mPadHalfWidth = (width/5);
            mPadHalfHeight = height * 0.015f;

            // The pad row sits six radii above the life text's top, so the layout must be measured
            // before this runs.
            mPadBasicTop = mLifeShowText.getTop() - (float)(mBallRadius*6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (float)(mBallRadius*6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;


            // Vertical movement goes at most six radii above the start row and down to the screen
            // height.
            mPadBasicTopLimit = mPadBasicTop - (float)(mBallRadius*6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(mImageSetting, (float)((width/2)-mPadHalfWidth), mPadBasicTop, (float)((width/2)+mPadHalfWidth), mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Y 라인 정의
            float mColumnSize, mBarSize;

            // Ten columns of width/10 and two rows of height/3, so the blocks start out covering
            // the top two thirds.
            mColumnSize = (float)(width / 10);
            mBarSize = (float)(height / 3);

            // 블럭 생성 (가로 10개 x 세로 2줄)

            for(int n = 0; n < 20; n++){
                // n%10 picks the column and n/10 the row.
                float left = mColumnSize * (float)(n % 10);
                float top = (float)(n / 10) * mBarSize;
                mBlocks[n] = new MovingBlock1(left, top, left + mColumnSize, top + mBarSize, 25, mBallRadius, width, height);
                mObjectList.add(mBlocks[n]);
            }

            // Pad and ball come right after the twenty blocks.
            mObjectList.add(mPad);
            mObjectList.add(mBall);


            // 폭발 효과 추가
            for(int n = 0; n < mBoom1.length; n++){
                mBoom1[n] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[n]);
            }
            for(int n = 0; n < mBoom2.length; n++){
                mBoom2[n] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[n]);
            }
            for(int n = 0; n < mBoom3.length; n++){
                mBoom3[n] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[n]);
            }
            for(int n = 0; n < mBoom4.length; n++){
                // Burst particles: thirds white, gray and black, double radius, and half the usual
                // deceleration.
                if(n <= 32) mBoom4[n] = new Boom1((float)(mBallRadius*2), Color.WHITE);
                else if(n >= 33 && n <= 66) mBoom4[n] = new Boom1((float)(mBallRadius*2), Color.GRAY);
                else if(n >= 67 && n <= 99) mBoom4[n] = new Boom1((float)(mBallRadius*2), Color.BLACK);

                mBoom4[n].setSpeedMinus((float)(mBoom4[n].getSpeedMinus()/2));
                mObjectList.add(mBoom4[n]);
            }

            // 아이템 추가
            for(int n = 0; n < mItemDraw.length; n++){
                mItemDraw[n] = new ItemDraw(mImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[n]);
            }

            // 화살
            for(int n = 0; n < mArrow.length; n++){
                mArrow[n] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[n]);
            }

            // 발사체
            if(mSkillState){
                // Skill 1 projectiles start at the bottom edge and spread from the center,
                // alternating left and right by width/15: at width 1080 the x values are 540, 468,
                // 612, 396, 684 and so on.
                float x = width/15;
                float fire_x_plus = (float)(width/2);
                float fire_x_minus = (float)(width/2);
                if(mSkill1_Equip){
                    for(int n = 0; n < mSkill1.length; n++){

                        if(n == 0) {
                            mSkill1[n] = new Skill1(mImageSetting.getSkill1_Image(), (float)(width/2), height, mBallRadius);
                            mObjectList.add(mSkill1[n]);

                        } else {
                            if(n%2 == 0) {
                                fire_x_plus += x;
                                mSkill1[n] = new Skill1(mImageSetting.getSkill1_Image(), fire_x_plus, height, mBallRadius);
                            } else {
                                fire_x_minus -= x;
                                mSkill1[n] = new Skill1(mImageSetting.getSkill1_Image(), fire_x_minus, height, mBallRadius);
                            }

                            mObjectList.add(mSkill1[n]);

                        }
                    }
                }
                else if(mSkill3_Equip){
                    // The four orbs form a square three radii on each side of the ball's start,
                    // each given index 1 to 4.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), (float)(((width/2) - (mBallRadius*3))), (float)((height / 1.5f) - (mBallRadius*3)), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), (float)(((width/2) - (mBallRadius*3))), (float)((height / 1.5f) + (mBallRadius*3)), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), (float)(((width/2) + (mBallRadius*3))), (float)((height / 1.5f) - (mBallRadius*3)), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), (float)(((width/2) + (mBallRadius*3))), (float)((height / 1.5f) + (mBallRadius*3)), mBallRadius, 4);

                    for(int n = 0; n < mSkill3.length; n++){
                        mObjectList.add(mSkill3[n]);
                    }
                }
            }

            // 생명 바
            mHP_Bar.setAlpha(1f);
            // The bar maximum is the starting HP, so it begins full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
            mHP_Bar.requestLayout();

            if(mSkillState){
                // 마나 바
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical in the basic layout and horizontal in the unlocked one.
                if(!mNormalBoss2_ClearSwitch){
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius*2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius*15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
                }

                mMP_Bar.requestLayout();

                // Full MP is 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded) and 60 for
                // skill 3.
                if(mSkill1_Equip){
                    if(mSP.getBoolean("Skill 1 Upgrade", false)){
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }

                } else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade", false)){
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }

                } else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }

            // 아이템 설명
            mItemImage_Meteor.setY(height * 0.5f);
            // Item icons sit three radii left of center and counters three radii right, in rows
            // from 50% to 70% of the height.
            mItemImage_Meteor.setX((float)(((width/2) - (mBallRadius*3))));

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX((float)(((width/2) - (mBallRadius*3))));

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX((float)(((width/2) - (mBallRadius*3))));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((float)(((width/2) - (mBallRadius*3))));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((float)(((width/2) - (mBallRadius*3))));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((float)(((width/2) + (mBallRadius*3))));

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((float)(((width/2) + (mBallRadius*3))));

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((float)(((width/2) + (mBallRadius*3))));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((float)(((width/2) + (mBallRadius*3))));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((float)(((width/2) + (mBallRadius*3))));

            // 레디 오브젝트 체크
            mReadyObjectCheck = true;

            //-------------------------------------------------------------------------------------------------------------------------------------------------------------
        }


        @Override
        public boolean onTouch(View v, MotionEvent evt) {

            // Touches are ignored while skill 2 flies.
            if (mSkill2_Switch == false) {

                // With the length item, the pad follows the finger on both axes.
                if (mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(evt.getX() - (mPadHalfWidth * 3),
                        evt.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(evt.getY() - mPadHalfHeight, evt.getY()
                        + mPadHalfHeight);
                    return true;
                } else if (mNormalBoss2_ClearSwitch == false) {

                    // This inner test repeats the one above; the else places the pad at the touch
                    // x on its basic row.
                    if (mItemState.getItemState_LengthUp() == true) {
                        mPad.setLeftRight(
                            evt.getX() - (mPadHalfWidth * 3),
                            evt.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(evt.getY() - mPadHalfHeight,
                            evt.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(evt.getX() - mPadHalfWidth,
                            evt.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }

                    return true;
                }

                // In the unlocked layout up to two pointers are handled, one for a button and one
                // to move the pad.
                int pointerCount = evt.getPointerCount();
                if (pointerCount > 2) {
                    pointerCount = 2;
                }
                // The masked action separates secondary pointers, which the plain getAction value
                // would encode with their index.
                int action = evt.getAction() & MotionEvent.ACTION_MASK;
                int index = 0;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A first touch on the up or down button sets the direction; anywhere else
                        // moves the pad and stops vertical movement.
                        if (evt.getX() >= mMoveUpButton.getLeft() &&
                            evt.getX() <= mMoveUpButton.getRight() &&
                            evt.getY() >= mMoveUpButton.getTop() &&
                            evt.getY() <= mMoveUpButton.getBottom()) {

                            mPadY_Location = 1;

                        } else if (evt.getX() >= mMoveDownButton.getLeft()
                            &&
                            evt.getX() <= mMoveDownButton.getRight() &&
                            evt.getY() >= mMoveDownButton.getTop() &&
                            evt.getY() <= mMoveDownButton.getBottom()) {

                            mPadY_Location = 2;

                        } else {

                            if (mItemState.getItemState_LengthUp() ==
                                true) {
                                mPad.setLeftRight(
                                    evt.getX() -
                                        (mPadHalfWidth * 3),
                                    evt.getX() +
                                        (mPadHalfWidth * 3), 12);
                                mPad.setTopBottom(
                                    evt.getY() - mPadHalfHeight,
                                    evt.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(
                                    evt.getX() - mPadHalfWidth,
                                    evt.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop,
                                    mPadBasicBottom);
                            }

                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:

                        // Each pointer on a button sets the direction and records its id; a
                        // pointer elsewhere moves the pad.
                        for (index = 0; index < pointerCount; index++) {

                            if (evt.getX(index) >= mMoveUpButton.getLeft()
                                &&
                                evt.getX(index) <= mMoveUpButton.getRight()
                                &&
                                evt.getY(index) >= mMoveUpButton.getTop() &&
                                evt.getY(index) <=
                                    mMoveUpButton.getBottom()) {

                                mPadY_Location = 1;
                                mPointerId = evt.getPointerId(index);

                            } else if (evt.getX(index) >=
                                mMoveDownButton.getLeft() &&
                                evt.getX(index) <=
                                    mMoveDownButton.getRight() &&
                                evt.getY(index) >=
                                    mMoveDownButton.getTop() &&
                                evt.getY(index) <=
                                    mMoveDownButton.getBottom()) {

                                mPadY_Location = 2;
                                mPointerId = evt.getPointerId(index);

                            } else {

                                if (mItemState.getItemState_LengthUp() ==
                                    true) {
                                    mPad.setLeftRight(
                                        evt.getX(index) -
                                            (mPadHalfWidth * 3),
                                        evt.getX(index) +
                                            (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(
                                        evt.getY(index) - mPadHalfHeight,
                                        evt.getY(index) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(
                                        evt.getX(index) - mPadHalfWidth,
                                        evt.getX(index) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop,
                                        mPadBasicBottom);
                                }

                                // With one finger off the buttons, vertical movement stops.
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;

                    // Lifting the last finger always stops vertical movement.
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    // The index of the lifted pointer comes from the action bits; movement stops
                    // only if that pointer was holding a button. Example: finger A holds up while
                    // finger B drags; lifting B keeps moving, lifting A stops.
                    case MotionEvent.ACTION_POINTER_UP:
                        // Stop moving if the lifted pointer was the one holding a button
                        final int pointerIndex = (evt.getAction() &
                            MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                            MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        if (mPointerId == evt.getPointerId(pointerIndex)) {
                            mPadY_Location = 0;
                        }
                        break;
                }

            }
            // The touch is consumed in every case.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {

            // Objects are built on the first surface creation only, so later surface recreation
            // keeps the game state.
            if (mFirstRunSwitch == true) {

                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;

            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height)
        {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
        }

    }// end class GameView

}
