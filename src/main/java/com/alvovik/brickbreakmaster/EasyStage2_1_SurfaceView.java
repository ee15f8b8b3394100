/*
 * Runs one brick-breaker stage. onCreate loads settings and progress from the "Data" preferences,
 * picks one of two layouts by the boss-2 clear flag, and lays that layout over a GameView surface.
 * GameView.gameStart starts a render thread. Each frame of about 16 ms runs under the activity's
 * lock: it builds the scene through readyObject if needed, plays the title, reveals the blocks,
 * runs collisions against the cached ball and pad edges, and draws. Three Timers run beside it,
 * for per-second MP and item countdowns, a ten-second sound reset and arrow firing. gameStop
 * cancels them and clears mIsRunnable, which ends the thread, and the dialogs resume play through
 * gameStart.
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

/**
 * Fields and the inner SurfaceView class that handle spawning falling items and booms,
 * and checking whether items are caught by the pad.
 * Activity for this stage. Its fields hold the shared game state, which readyObject in GameView
 * builds from the view's size, the layout's widgets and values stored in mSP.
 */
public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 108;

    private Context mContext;
    private Canvas mCanvas;
    private Paint mPaint;
    private SurfaceHolder mSurfaceHolder;
    private Button mHomeButton, mNextStageButton, mPreviousStageButton;

    //SharedPreferences
    private SharedPreferences mSP;
    /**
     * Every write goes through commit(), which saves synchronously: coins, the music and sound
     * settings, and the stage's first-run and clear flags.
     */
    private SharedPreferences.Editor mEditor;
    private boolean mMusic, mSoundEffect;
    /**
     * True while a pause, tutorial or game-over dialog is open; onResume and the ball-loss
     * handling in checkWallCollision do not restart play while it is set.
     */
    private boolean mDialogState;

    //Skill
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    // 스킬 상태
    private boolean mSkillState;

    // 보스 클리어 여부
    private boolean mNormalBoss2_ClearSwitch;

    /**
     * Read from preferences in onCreate; every size computed in readyObject and every wall and
     * bounds test uses these values.
     */
    private int mScreenWidth, mScreenHeight;//전체적인 화면 너비/높이
    /**
     * Reveal counter for the opening rows: the render loop raises it by 9 per frame from 0 up to
     * 108, and ball-block collisions, drawing the object list, MP gain and musicStart all wait
     * until it equals 108.
     */
    private int mBlockCount;
    private int mCoin;
    private final int mCoinRevivalPrice = 150;
    /**
     * checkWallCollision takes one life each time the ball drops off the bottom, and the frame
     * opens the game-over dialog once this or mHP reaches 0.
     */
    private int mLife;

    // 목숨
    private TextView mLifeShowText;

    // HP
    private int mHP;

    //Item Percent
    private int mItemPercent;
    /**
     * Period in ms of the arrow timer, 1500 by default; each gameStart reads it when it schedules
     * that timer.
     */
    private int mArrowFireSpeed;
    /**
     * MP added on each one-second tick: 1, or 2 when the double_mp preference is set.
     */
    private int mMP_Plus;
    /**
     * Frame budget in ms; the render loop sleeps for whatever part of it the frame did not use.
     */
    private int mSleepTime = 16;

    /**
     * mStartBGM plays once when the title starts; mBGM loops during play. Both are created in the
     * GameView constructor.
     */
    private MediaPlayer mBGM, mStartBGM;

    //Sound
    private Sound mSound;
    private GameView mGameView;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private ProgressBar mHP_Bar;
    /**
     * mTask is the one-second tick and mSoundResetTask rebuilds mSound every ten seconds;
     * gameStart creates new ones each time and gameStop cancels the current ones.
     */
    private TimerTask mTask, mSoundResetTask;
    private Timer mTimer, mSoundResetTimer;

    // 패드 y축 제어 버튼
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;

    //Item image and text
    // 아이템 이미지, 텍스트
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;

    // 공
    private Ball mBall;
    /**
     * Copied once per frame by setBallLTRB so every check in a frame sees the same ball position.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mBallRadius;//ball 반지름
    /**
     * Side of each square cell, width / 9; getBlock divides by it for both the column and the row.
     */
    private float mBlockWidth;

    /**
     * Copied by setPadLTRB at the start of each frame's checks, so they hold the pad's position
     * from before that frame's up/down step.
     */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Resting top and bottom used whenever the pad is not following the finger vertically; the
     * up/down buttons shift them, and the Backup pair puts them back when length-up ends.
     */
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Range the up/down buttons may move the pad in: at most six ball radii above its starting
     * top, and down to the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * 0 = no vertical motion, 1 = moving up, 2 = moving down; onTouch sets it from the pad
     * buttons, and setPadLTRB and the pad-hit lookback factors read it.
     */
    private int mPadY_Location;

    /**
     * Opacity of the buttons shown after a clear; it starts at 0 and rises by 0.01 per clear frame
     * toward 1.
     */
    private float mButtonAlphaSet;

    /**
     * Set by onPause. A running loop clears it on its next frame, and checkWallCollision does not
     * resume play after a lost ball while it is set.
     */
    private boolean mHomeSwitch;
    /**
     * Step of the title animation, 0 through 18; each call to stageNumberShow draws one step and
     * advances it.
     */
    private int mStageNumberShowCount;
    /**
     * While true, the render loop draws only the title and skips all play.
     */
    private boolean mStageNumberShowSwitch = true;

    // 폭발
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Effect pools: mBoom1 for ordinary hits (up to 15 per hit), mBoom2 for meteor hits, mBoom3
     * for missiles striking the pad, and mBoom4 for the skill-2 ceiling blast. onCreate
     * reallocates them at these sizes and readyObject fills every slot.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    // 아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    // 블럭
    private ArrayList<Block> mBlockList;

    // 게임 전체 오브젝트 리스트(ArrayList), 페인트
    private ArrayList<DrawObject> mObjectList;

    /**
     * Written by the UI and timer threads and polled by the render thread each frame, so it is
     * volatile; clearing it ends the loop at its next frame check.
     */
    private volatile boolean mIsRunnable;
    /**
     * The thread from the latest gameStart; an older loop sees a different value and leaves at its
     * next frame.
     */
    private volatile Thread mGameThread;
    /**
     * Lets surfaceCreated build the scene just the first time the surface appears.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Set by gameStop and cleared by gameStart; onResume accepts it as a reason to restart even
     * while mDeathOrGameOverSwitch is set.
     */
    private boolean mGameStopSwitch;
    /**
     * Set while a lost ball or a game over is being handled; onResume and the pause dialog skip
     * restarting while it holds, unless gameStop halted the game (onResume) or back was pressed
     * (pause dialog).
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * Set by onBackPressed so that choosing resume in the pause dialog restarts play even when
     * mDeathOrGameOverSwitch is set.
     */
    private boolean mBackPressed;

    // 완료 여부
    private boolean mReadyObjectCheck = false;

    /**
     * Becomes null when no skill is equipped, because onCreate then removes it from the screen.
     */
    private Button mSkillUse;

    // MP
    private int mMP;
    private ProgressBar mMP_Bar;

    /**
     * Fixed pool sizes; the slots stay null until filled.
     */
    // 스킬 객체 생성 배열 및 변수
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * The four skill-3 orbs; readyObject creates them only when skill 3 is the equipped skill.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Pixels the pad climbs in the current skill-2 frame; it grows by one each frame, so the climb
     * speeds up, and it returns to 0 when the pad reaches the top.
     */
    private int mSkill2_Speed;
    /**
     * True while the skill-3 orbs are active; during that time MP drains by 3 per second and the
     * skill button ignores presses.
     */
    private boolean mSkill3_Switch;

    //보스2 스킬 관련
    private boolean mSkill2_Switch;

    private Random mRan = new Random();

    //아이템 상태 관리 ★★★★★
    private ItemState mItemState = new ItemState();

    //ItemTimer
    private int mItemTimer_SizeUp, mItemTimer_Meteor, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    /**
     * Launches at most one arrow per tick while arrow fire is on; gameStart builds it and gameStop
     * cancels it.
     */
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    /**
     * Fixed pool of arrows reused by the arrow-fire timer.
     */
    // 화살 객체 생성 배열 및 변수
    private Arrow[] mArrow = new Arrow[15];

    // 멀티 터치 관련
    private int mPointerId;

    /**
     * Free revives left: 2 when free_revive is owned, else 0; each free revive chosen in the
     * game-over dialog takes one.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Cleared the first time the clear screen's buttons reach half opacity, so the interstitial
     * gets a single chance per activity instance.
     */
    private boolean mInterstitialAdSwitch = true;

    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;

    //GameObject
    // 패드
    private Pad mPad;

    /**
     * Order matters: preferences are read first because the layout, the skill button and the pad
     * buttons depend on them, and GameView is built last, after every view the game later reads
     * has been looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // Only the post-clear layout's pad up/down buttons are looked up below, and the MP bar's
        // orientation in readyObject also follows this flag.
        if (!mNormalBoss2_ClearSwitch) { //일반 보스2 클리어 전
            setContentView(R.layout.basic_activity1);
        } else {//일반 보스2 클리어 후
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // The hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Defaults: 1 life, 3 HP, a drop-roll bound of 70 and 1500 ms between arrows.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        boolean DoubleMP_Switch = mSP.getBoolean("double_mp", false);

        if (DoubleMP_Switch) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free revives count only for this activity instance; restarting the stage builds a
        // new one with the count reset.
        boolean FreeRevivalSwitch = mSP.getBoolean("free_revive", false);

        if (FreeRevivalSwitch) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // The sizes match the field initializers; readyObject fills every slot of these arrays
        // with new objects.
        final int BOOM1_COUNT = 150;
        mBoom1 = new Boom1[BOOM1_COUNT];
        final int BOOM2_COUNT = 50;
        mBoom2 = new Boom2[BOOM2_COUNT];
        final int BOOM3_COUNT = 10;
        mBoom3 = new Boom2[BOOM3_COUNT];
        final int BOOM4_COUNT = 100;
        mBoom4 = new Boom1[BOOM4_COUNT];

        final int ITEM_COUNT = 50;
        mItemDraw = new ItemDraw[ITEM_COUNT];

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

        // mSkillState is true when any of the three skills is equipped; it gates the skill button,
        // MP growth, the MP bar and skillRunner.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The listener is attached here, before the no-skill branch below can null mSkillUse, and
        // only when some skill is equipped.
        if (mSkillState) {
            skillUse();
        }

        // If several skill flags are set, skill 1 wins over 2 and 2 over 3, the same order
        // skillUse and readyObject test them in.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill the MP bar is hidden and the button removed; the render loop and the
            // tick update the bar only under mSkillState.
            mMP_Bar.setVisibility(View.GONE);

            mScreen.removeView(mSkillUse);

            mSkillUse = null;
        }

        // onTouch reads these two buttons only in its post-clear branch, so they are looked up
        // only when that flag is set.
        if (mNormalBoss2_ClearSwitch) {//일반 보스2 클리어 후
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial is created only without remove_ad, and a closed ad loads the next one;
        // the clear screen checks remove_ad again before showing it.
        boolean removeAdSwitch = mSP.getBoolean("remove_ad", false);

        if(!removeAdSwitch) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video backs the ad revive; this activity is its listener, and onRewarded
        // opens adReviveDialog.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // The game surface becomes the content view and the inflated screen layout is added over
        // it at full size, so the HUD widgets draw above the surface.
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // The render thread starts here; it waits one second, and its frames retry lockCanvas
        // until the surface exists.
        mGameView.gameStart();
    }

    /**
     * A press acts only when MP is full and skill 3 isn't already running. Skills 1 and 2 spend
     * all MP at once; skill 3 keeps its MP, which the one-second tick then drains.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // Dims the button; the one-second tick sets it back to full opacity once MP is
                    // full again.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {//스킬 1
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Switches on all 15 Skill1 objects; checkBlockCollision_Skill1 tests only
                        // those switched on and switches each off at its first block hit.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }

                    } else if(mSkill2_Equip) {//스킬 2
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();

                    } else if(mSkill3_Equip) {//스킬 3
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // setXY(i) places each orb by its index; the tick that ends skill 3 calls
                        // it again to put the orbs back.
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
     * Wires the three buttons shown after a clear. Home and next release sound and music, start
     * the next activity and end this one through activityEnd; the previous button only changes its
     * own text.
     */
    public void setClearAfterButton() {
        //클리어 후 버튼들 클릭
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Sleeps 300 ms on the UI thread between starting the click sound and releasing
                // the sound player.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and drops
                // every activity of the old one.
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
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                soundRelease();
                musicStop();

                // Opens stage 2-2; activityEnd then ends this activity.
                Intent intent = new Intent(EasyStage2_1_SurfaceView.this, EasyStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Freezes play for skill 2: ball and item speeds are saved and set to 0, the pad's cached
     * edges are saved, and mSkill2_Switch makes the loop skip normal collisions and item
     * countdowns while skillRunner flies the pad up. It needs readyObject's objects and at least
     * one setPadLTRB call.
     */
    public void skill2_Start() {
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

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }


    /**
     * Called by skillRunner after it has cleared mSkill2_Switch and put the pad back: the ball
     * resumes its saved speed, while each item gets speed (0, r/3) regardless of what was saved
     * for it.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin total with a synchronous commit, finishes the activity and exits the process.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();
        System.exit(0);//시스템에서 지운다
        finishAffinity();//액티비티 스택에 쌓여있는 것들을 싹~ 지운다.
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts the loop after a pause when nothing blocks it. Right after onCreate mIsRunnable is
     * already true, so no second thread starts. A restart also needs no open dialog, and no
     * pending death or game over unless gameStop was what halted play.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);

        super.onResume();

        if (mGameView != null && !mIsRunnable) {
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch)) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }

        // musicStart does nothing until all 108 blocks have been revealed.
        musicStart();
    }

    /**
     * Stops the loop and timers and pauses music; mHomeSwitch keeps a ball-loss pause still in
     * progress from resuming play.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);

        super.onPause();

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

    /**
     * Stops the game and shows a pause dialog on the UI thread with music and sound toggles and a
     * resume, restart or main-menu choice; both resume and cancelling restart the loop under the
     * same conditions.
     */
    @Override
    public void onBackPressed() {

        mDialogState = true;
        mBackPressed = true;

        // 스레드 정지
        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 두 개의 CheckBox를 서로 겹치지 않게 배치하기 위해서 Child LinearLayout을 사용한다.
                LinearLayout childLinearLayout = new LinearLayout(mContext);
                childLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                childLinearLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Toggling music starts or pauses mBGM right away and saves the choice.
                        mMusic = isChecked;

                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundCheckBox = new CheckBox(mContext);
                // The box starts from the stored preference; a change updates mSoundEffect and the
                // preference together.
                soundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundCheckBox.setText(getString(R.string.SoundEffect));
                soundCheckBox.setTextSize(20);
                soundCheckBox.setGravity(Gravity.CENTER);

                childLinearLayout.addView(musicCheckBox);
                childLinearLayout.addView(soundCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without another choice resumes.
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);

                // childLinearLayout과 radioGroup을 LinearLayout에 추가시켜 Dialog에 세팅한다.
                LinearLayout dialogView = new LinearLayout(mContext);
                dialogView.setOrientation(LinearLayout.VERTICAL);
                dialogView.setGravity(Gravity.CENTER);
                dialogView.addView(childLinearLayout);
                dialogView.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(dialogView); // View 세팅
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                // Back cancels the dialog and takes the cancel path, which resumes like OK with
                // resume selected; touching outside does nothing.
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (radioButton1.isChecked()) {
                                    // Game Resume
                                    mDialogState = false;
                                    // 중지 시킨 스레드 다시 실행(단, 스레드가 실행중이지 않아야 하고, DeathOrGameOverSwitch가 false여야 하며,
                                    // 만일 true면 BackPressed인지 확인해야 함)
                                    if (mGameView != null && !mIsRunnable
                                            && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // Restart
                                    soundRelease();
                                    musicStop();

                                    // Restart launches a new instance of this same activity before
                                    // activityEnd closes this one.
                                    Intent intent = new Intent(EasyStage2_1_SurfaceView.this, EasyStage2_1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    // Go to main
                                    soundRelease();
                                    musicStop();

                                    // 인트로가 아닌 main으로 가도록 한다.
                                    Intent intent = new Intent(EasyStage2_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // 기존 태스크를 비우고 새 태스크에서 MainActivity를 시작한다.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Game Resume
                        mDialogState = false;
                        // 중지 시킨 스레드 다시 실행(단, 스레드가 실행중이지 않아야 하고, DeathOrGameOverSwitch가 false여야 하며,
                        // 만일 true면 BackPressed인지 확인해야 함)
                        if (mGameView != null && !mIsRunnable
                                && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog _alertDialog = alertDialog.create();
                _alertDialog.setCanceledOnTouchOutside(false);
                _alertDialog.show();
            }
        });
    }

    /**
     * Starts the looping BGM only once all 108 blocks are revealed and music is on; the earlier
     * start comes from stageNumberShow or from the first tutorial's OK.
     */
    public void musicStart() {

        if (mBGM != null && mBlockCount == 108) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {

        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and sets them to null, so it can run only once; every caller
     * ends the activity right after.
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
     * Frees the sound player and sets mSound to null.
     */
    public void soundRelease() {

        mSound.release();
        mSound = null;
    }

    // 소리 Release ~ 초기화
    public synchronized void soundReset() {

        // Runs every ten seconds from mSoundResetTimer. Being synchronized on the activity, it
        // cannot run in the middle of a render frame, which holds the same lock.
        mSound.release();
        mSound = null;

        mSound = new Sound(EasyStage2_1_SurfaceView.this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Loads the next rewarded video whenever one closes, so a later ad revive can show it.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        loadRewardedVideoAd();
    }

    /**
     * Called when the reward is earned: the game-over dialog is cancelled and the revive
     * confirmation replaces it, and play resumes only when that is confirmed.
     */
    @Override
    public void onRewarded(RewardItem reward) {

        // Close Dialog
        mAlertDialog.cancel();

        adReviveDialog();
    }

    // 게임 화면 SurfaceView
    //뷰

    /**
     * Collision checks read the cached ball and pad edge fields, which must be refreshed before
     * these run.
     * readyObject needs mSP, the bars, the item views and mLifeShowText already set, and
     * mSkill1/mSkill3 allocated when those skills are equipped. It rebuilds every list and pool on
     * each call.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        // 생성자 //
        public GameView(Context context) {
            // Registers itself as surface callback and touch listener and creates the sound player
            // and both music players; mBGM loops, mStartBGM plays once.
            super(context);

            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        public void firstRun1() {

            // First tutorial, opened by stageNumberShow after gameStop on a first run. OK starts
            // music and a new loop; the first-run flag stays set, so finishing the block reveal
            // later opens firstRun2.
            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // setView를 위한 Layout 선언
                    RelativeLayout dialog = new RelativeLayout(mContext);
                    dialog.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.tutorial_easy_stage2_1_1);
                    dialog.addView(imageView);
                    // Width is two thirds of the screen and height divides that by 1.007: 720 ×
                    // 715 on a 1080 px wide screen.
                    imageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    imageView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.007f);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setView(dialog);
                    alertDialog.setTitle(R.string.EasyStage2_1_FirstRunTitle1);
                    alertDialog.setMessage(R.string.EasyStage2_1_FirstRunMessage1);
                    alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 음악 재생
                                    if (mMusic) {
                                        mBGM.start();
                                    }

                                    mDialogState = false;
                                    // 스레드 실행
                                    gameStart();

                                    // Close Dialog
                                    dialog.cancel();
                                }
                            });
                    AlertDialog _alertDialog = alertDialog.create();
                    _alertDialog.setCanceledOnTouchOutside(false);
                    _alertDialog.show();
                }
            });
        }

        /**
         * Second tutorial, opened when the reveal reaches 108 blocks on a first run. OK commits
         * the first-run flag as false, which keeps both tutorials from opening again, and restarts
         * the loop.
         */
        public void firstRun2() {

            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // setView를 위한 Layout 선언
                    RelativeLayout dialog = new RelativeLayout(mContext);
                    dialog.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.tutorial_easy_stage2_1_2);
                    dialog.addView(imageView);
                    imageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    // Same width, height divided by 1.33: 720 × 541 on a 1080 px wide screen.
                    imageView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.33f);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setView(dialog);
                    alertDialog.setTitle(R.string.EasyStage2_1_FirstRunTitle2);
                    alertDialog.setMessage(R.string.EasyStage2_1_FirstRunMessage2);
                    alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mEditor.putBoolean("Easy Stage 2-1 First Run", false).commit();

                                    mDialogState = false;
                                    // 스레드 실행
                                    gameStart();

                                    // Close Dialog
                                    dialog.cancel();
                                }
                            });
                    AlertDialog _alertDialog = alertDialog.create();
                    _alertDialog.setCanceledOnTouchOutside(false);
                    _alertDialog.show();
                }
            });
        }

            /**
             * Starts a new render thread and the three timers. Each call creates new Timer and
             * TimerTask objects and keeps handles only to the newest ones, which gameStop cancels.
             */
            public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Local to each thread, so the one-time part of the clear handling runs once
                    // per loop.
                    boolean first = true;
                    try {
                        // Waits one second before the first frame; gameStart itself returns right
                        // away.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        // Frame start time, used after the frame to work out the sleep.
                        long t1 = System.currentTimeMillis();
                        // Each frame runs under the activity's lock, which soundReset also takes,
                        // so the sound player is not replaced mid-frame.
                        synchronized (EasyStage2_1_SurfaceView.this) {
                            // A loop replaced by a later gameStart ends here.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // Otherwise only a cleared mIsRunnable ends the loop; the second test
                            // reduces to that. A pending home request while running is just
                            // consumed and the frame goes on.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (mIsRunnable != true && mHomeSwitch ||
                                    mIsRunnable != true && mHomeSwitch != true) {
                                break;
                            }
                            // Builds the scene here if surfaceCreated has not yet done so.
                            if (mReadyObjectCheck != true) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // A null canvas means the surface isn't ready; the loop retries at
                            // once, without sleeping.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // While the stage number is shown, the loop restarts without waiting
                            if (mStageNumberShowSwitch || mCanvas == null) continue;
                            // Block reveal: while under 108 and running, each frame adds a row of
                            // nine and draws the revealed blocks directly, since the object list
                            // is drawn only at 108. From 0 it takes 12 frames; the sound plays
                            // when the count before the step is 0, 27, 54 or 81. The mIsRunnable
                            // test holds the reveal in the frame where the title's end called
                            // gameStop for the tutorial.
                            if (!(mBlockCount == 108 ||
                                    mIsRunnable != true)) {
                                if (mBlockCount % 27 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount += 9;
                                for (int j = 0; j < mBlockCount; j++) {
                                    mBlockList.get(j).draw(mCanvas, mPaint);
                                }
                            }
                            // On a first run, reaching 108 stops the game for the second tutorial;
                            // the rest of this frame still runs, and the loop ends at its next
                            // check.
                            if (mBlockCount == 108 &&
                                    mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                                gameStop();
                                if (mSound != null) {
                                    mSound.firstRunSound(mSoundEffect);
                                }
                                firstRun2();
                            }
                            // Edges are cached before any check so the whole frame works from one
                            // position; setPadLTRB also applies this frame's up/down step.
                            setBallLTRB();
                            setPadLTRB();
                            // While skill 2 runs the ball and items are frozen, so wall, pad,
                            // ball-block and item checks pause; arrows and the skill itself go on.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                // The ball can break blocks only after the reveal has finished.
                                if (mBlockCount == 108) {
                                    checkBlockCollision_Ball();
                                }
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            itemState_ShowAndApply();
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            // Drawn in insertion order: the blocks first, then the pad, ball,
                            // effects, items, arrows and skill objects over them.
                            if (mBlockCount == 108) {
                                for (DrawObject d : mObjectList) {
                                    d.draw(mCanvas, mPaint);
                                }
                            }
                            // Stage clear once no block is left. The first clear frame of this
                            // loop saves the clear flag and coins, removes the ball, arrows and
                            // skill objects from drawing and shows the buttons; every clear frame
                            // draws CLEAR and fades the buttons in.
                            if (getBlockCount() <= 0) {
                                if (first) {
                                    mEditor.putBoolean("Easy Stage 2-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Large values for lives and HP keep the check at the end of
                                    // the frame from opening the game-over dialog while the clear
                                    // screen shows.
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for (Arrow a : mArrow) {
                                        mObjectList.remove(a);
                                    }
                                    for (Skill1 s1 : mSkill1) {
                                        mObjectList.remove(s1);
                                    }
                                    for (Skill3 s3 : mSkill3) {
                                        mObjectList.remove(s3);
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
                                    first = false;
                                }
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R",
                                        mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // At alpha 0.5, about 50 frames in, the interstitial gets
                                        // its one chance: one in three. remove_ad is tested before
                                        // isLoaded, so an install with ads removed never touches
                                        // the null mInterstitialAd.
                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                if (mRan.nextInt(3) == 0 &&
                                                        mSP.getBoolean("remove_ad", false) != true &&
                                                        mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });
                                // Adds 0.01 per frame until 1; full opacity takes about 100
                                // frames, roughly 1.6 s at 16 ms per frame.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // Zeroing the item timers every clear frame lets
                                // itemState_ShowAndApply switch each active power-up and its icon
                                // off.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }
                            // Checked after drawing; gameOverDialog stops the game and sleeps a
                            // second on this thread before posting the dialog.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            // Title frames don't reach here, because stageNumberShow posts their
                            // canvas itself; on its last step it locks a fresh canvas, which this
                            // line posts.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps what is left of the 16 ms: a 6 ms frame sleeps 10 ms, and a frame
                        // of 16 ms or more doesn't sleep.
                        long t2 = mSleepTime - System.currentTimeMillis() + t1;
                        if (t2 > 0) {
                            try {
                                Thread.sleep(t2);
                            } catch (InterruptedException e) {
                                // InterruptedException을 catch해도 아무 작업도 하지 않는다..
                            }
                        }
                    }
                }
            });
            // Both fields are set before start, so the new thread passes its own checks on its
            // first frame and any older loop quits.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // One-second tick on the Timer's thread: ends skill 3 when its MP is gone, drains 3 MP
            // per tick while it runs, otherwise adds mMP_Plus until the bar is full, refreshes the
            // item counters and counts each item timer down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The end check comes before the drain, so skill 3 stops on the tick after MP
                    // reaches 0: a 60 MP bar drains in 20 ticks and the skill ends on the 21st.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }
                    // MP grows only after the reveal and while skill 3 is idle: skill 1's 30 MP
                    // bar fills in 30 ticks at 1 per tick, 15 with double MP.
                    if (mSkillState && (mMP < mMP_Bar.getMax()) && mBlockCount == 108) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 1f, mSkillUse);
                        }
                    }
                    // Labels show the values from before this tick's countdown.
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
                    // Power-up timers freeze during skill 2 and stop at 0.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor--;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp--;
                        }
                        if (mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet--;
                        }
                        if (mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp--;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // Rebuilds mSound every ten seconds, the first time ten seconds after gameStart.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage2_1_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While arrow fire is on, launches the first idle arrow of the 15 from the
                    // pad's horizontal centre, three ball radii above its top; when all 15 are in
                    // flight the tick does nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // First arrow one second after start, then every mArrowFireSpeed ms.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }


		/**
		 * Saves coins, clears mIsRunnable so the loop exits at its next frame check, and cancels
		 * all three timers and tasks; it does not wait for the render thread, so a frame in
		 * progress runs to its end.
		 */
		public void gameStop(){
			//게임 멈춤 함수
			//기록 입력
			mEditor.putInt("Coin", mCoin).commit();
			//쓰레드 종료
			mIsRunnable = false;
			mGameStopSwitch = true;

			//Timer 정지
			mTask.cancel();
			mTimer.cancel();
			mSoundResetTask.cancel();
			mSoundResetTimer.cancel();
			mArrowFireTask.cancel();
			mArrowFireTimer.cancel();
		}//gameStop(){
        /**
         * Draws one step of the title per call on the canvas the loop locked and posts that canvas
         * itself. Steps 0 to 17 type out and erase EASY / STAGE 2-1 at 100 ms each, with a 1.2 s
         * hold on step 8. After step 17 it waits another 1.2 s, ends the title and locks a fresh
         * canvas for the rest of that frame, about 4.2 s in all.
         */
        public void stageNumberShow(){
            //시작시 스테이지 이름 표시 함수
            if (mStageNumberShowCount == 0){
                if (mMusic) {
                    mStartBGM.start();
                }
            }//if (mStageNumberShowCount == 0)

            //스테이지 이름 글씨 작성
            mPaint.setColor(Color.GREEN);
            // Title text is six ball radii tall; the end of the animation sets it back to two
            // radii and white.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                //텀 후 시작
                Thread.sleep(100);
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Step 8 shows the full text; it stays 1.2 s on top of the usual 100 ms.
                if (mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                if (mStageNumberShowCount == 18){
                    mStageNumberShowCount++;

                    //stageNumberShow 제거 타이밍 준비
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // 초기화
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    //BGM start
                    if(mMusic && !mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                        // On a first run the music waits for the first tutorial's OK instead.
                        mBGM.start();
                    }

                    // This canvas replaces the one just posted; the loop goes on with it and posts
                    // it at the end of the frame.
                    mCanvas = mSurfaceHolder.lockCanvas();

                    //easy2-1 첫 실행 감지시 게임을 멈추고 첫 실행 진행
                    if (mSP.getBoolean("Easy Stage 2-1 First Run", true)) {

                        // gameStop runs mid-frame: the rest of this frame still executes but skips
                        // the block reveal because mIsRunnable is now false, and the loop ends at
                        // its next check.
                        gameStop();
                        //첫 실행 sound play
                        if (mSound != null){
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun1();

                    }//if (mSP.getBoolean("Easy Stage 2-1 First Run", true))
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }//try


        }//public void stageNumberShow(){

        /**
         * Runs on the render thread at the end of a frame. It stops the game, waits a second, then
         * builds the dialog on the UI thread: three choices while free revives remain (free
         * revive, restart, main), otherwise four (ad revive, 150-coin revive, restart, main).
         */
        public void gameOverDialog(){
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        linearLayout.addView(radioGroup);

                    } else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The string receives the price and the current coin count.
                        rb2.setText(getString(R.string.CoinRevive,150, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // OK gets a null listener here and a real one after show(); a click listener
                    // set on the button that way replaces the default dismiss, so a failed ad or
                    // coin revive leaves the dialog open with the new text.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the same test that chose the layout; mFreeRevivalCount changes
                            // only when a free revive succeeds, so the branch matches the buttons
                            // shown.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A revived ball is turned upward if it was falling, and lives
                                    // and HP return to their stored starting values.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable){
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();

                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage2_1_SurfaceView.this, EasyStage2_1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage2_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // If no video is loaded yet, the option's text shows a failure
                                    // message and a new load starts; the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();

                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Takes 150 coins only when at least 150 are held; otherwise
                                    // the option shows a failure text and the dialog stays open.
                                    if (mCoin >= 150) {
                                        mCoin = mCoin - 150;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable){
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage2_1_SurfaceView.this, EasyStage2_1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage2_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball's four edges into the shared fields the frame's checks read.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges, then applies the up/down buttons: after the boss-2 clear and
         * outside length-up, the resting top and bottom move r/3 per frame (9 px with r = 27)
         * while the cached edge is inside the limit.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }

        }


        /**
         * Bounces off the side and top walls and handles a ball lost off the bottom. A bounce
         * needs the ball to be moving toward that wall, so a ball still overlapping the edge after
         * a flip is not flipped back on the next frame.
         */
        public void checkWallCollision() {
            if((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight>= mScreenWidth && mBall.getSpeedX() >=0)){//3.왼,오른쪽 벽과 충돌 했을경우 X축 반사,
                // Wall effects pass false for sound, so they get the wall sound below but no hit
                // sound and no item roll.
                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0) boom1(mBallLeft,mBall.getY(),1,false);
                else if(mBallRight>= mScreenWidth && mBall.getSpeedX() >=0) boom1(mBallRight,mBall.getY(),2,false);

                if(mSound != null)mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if(mBallTop <= 0 && mBall.getSpeedY()<0) {//4.위쪽 충돌했을경우 Y축 반사,
                boom1(mBall.getX(),mBallTop,3,false);
                if(mSound != null)mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // A ball counts as lost once its top is 100 px below the screen height.
            if(mBallTop>= mScreenHeight+100){//5.바닥에 닿았을때
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                // Play pauses while the loss is handled: mIsRunnable is cleared and this thread
                // sleeps a second, still holding the frame lock.
                mIsRunnable=false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null)mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }

                // 다이얼로그가 떠있거나 홈화면으로 나간 상태가 아닐때만 게임 진행 재개
                if(!mDialogState && !mHomeSwitch) mIsRunnable = true;
                // Cleared either way; if play was not resumed the loop ends at its next frame, and
                // onResume or a dialog can start it again.
                mDeathOrGameOverSwitch = false;

                // The ball restarts at (width/2, height/1.5) with both speed components reversed,
                // so a ball that was falling now moves up.
                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        /**
         * Reflects the ball off the pad top and steers it: each bounce adds r/15 to the upward
         * speed up to r, and a hit in the left or right zone pushes the horizontal speed r/3
         * toward that side, up to 1.5r. With r = 27 that is 1.8 per bounce up to 27, and 9 per
         * side hit up to 40.5.
         */
        public void checkPadCollision() {
            // Lookback multiplier for the crossing test: 10 during length-up, 3 while the up/down
            // buttons move the pad, else 1. With speedY 4, pad top 500 and ball bottom 510, a
            // factor of 1 gives 506 > 500 and misses, while 3 gives 498 ≤ 500 and hits.
            int speedFactor = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            // 이전 위치가 패드 상단 위였을때만 충돌로 처리해서 볼과 패드가 겹친 상태로 여러번 반사되지 않게 함
            if(mBallBottom>= mPadTop && mBallBottom-mBall.getSpeedY()* speedFactor <= mPadTop  && mPadLeft <= mBallRight && mPadRight >= mBallLeft){//패드 상단과 충돌했을때 Y축 반사
                boom1(mBall.getX(),mBallBottom,5,false);

                if(mSound != null)mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());

                if(mBall.getSpeedY()>-mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY()-( mBallRadius-mBallRadius/3)/ 10);//위로 반사할때 속력을 -mBallRadius까지 조금씩 증가
                } else if(mBall.getSpeedY()<-mBallRadius){//-값 범위 재설정
                    mBall.setSpeedY(-mBallRadius);
                }

                // The zones come from the Pad's getLeftSpeedSet and getRightSpeedSet; a ball
                // centred right of the left bound and left of the right bound keeps its horizontal
                // speed.
                if((mPadLeft <= mBallRight && mPad.getLeftSpeedSet()>=mBall.getX())){//왼쪽 패드 칸과 공이 충돌했을 경우
                    if(mBall.getSpeedX()>-mBallRadius* 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX()-( mBallRadius/ 3));//왼쪽 방향 속도를 조금씩 증가
                    }else if(mBall.getSpeedX()<-mBallRadius* 1.5f){//-값 범위 재설정
                        mBall.setSpeedX(-mBallRadius* 1.5f);
                    }
                }

                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet()<=mBall.getX() ){//오른쪽 패드 칸과 공이 충돌했을 경우
                    if(mBall.getSpeedX() < mBallRadius* 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX()+( mBallRadius/ 3));//오른쪽 방향 속도를 조금씩 증가
                    }else if(mBall.getSpeedX()>mBallRadius* 1.5f){
                        mBall.setSpeedX(mBallRadius* 1.5f);
                    }

                }
            }
        }
        /**
         * Probes the midpoints of the ball's four edges. Each probe in a live block destroys it:
         * without meteor the matching speed component flips and a sounded effect rolls an item,
         * while with meteor the ball keeps going and a meteor effect is used. Hits on opposite
         * sides in one frame flip a component twice, which cancels out.
         */
        public void checkBlockCollision_Ball() {
            Block blockLeft = getBlock(mBallLeft, mBall.getY());
            Block blockTop = getBlock(mBall.getX(), mBallTop);
            Block blockRight = getBlock(mBallRight, mBall.getY());
            Block blockBottom = getBlock(mBall.getX(), mBallBottom);

            if(blockLeft != null){//박스 왼쪽 충돌했을때
                if(!mItemState.getItemState_Meteor())mBall.setSpeedX(-mBall.getSpeedX());
                blockLeft.setCollision();
                if(!mItemState.getItemState_Meteor())boom1(mBallLeft,mBall.getY(),5,true);
                else boom2_1(mBallLeft, mBall.getY());
            }
            if(blockTop != null){//상단 충돌했을때
                if(!mItemState.getItemState_Meteor())mBall.setSpeedY(-mBall.getSpeedY());
                blockTop.setCollision();
                if(!mItemState.getItemState_Meteor())boom1(mBall.getX(),mBallTop,5,true);
                else boom2_1(mBall.getX(), mBallTop);
            }
            if(blockRight != null){//우측 충돌났을때
                if(!mItemState.getItemState_Meteor())mBall.setSpeedX(-mBall.getSpeedX());
                blockRight.setCollision();
                if(!mItemState.getItemState_Meteor())boom1(mBallRight, mBall.getY(), 5,true);
                else boom2_1(mBallRight, mBall.getY());
            }
            if(blockBottom != null){//하단 충돌났을때
                if(!mItemState.getItemState_Meteor())mBall.setSpeedY(-mBall.getSpeedY());
                blockBottom.setCollision();
                if(!mItemState.getItemState_Meteor())boom1(mBall.getX(), mBallBottom, 5,true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }
        /**
         * Each active arrow probes its four edge midpoints; any hit stops the arrow and destroys
         * that block with a sounded effect, so one arrow can take out more than one block when its
         * probes land in different blocks in the same frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block blockLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block blockTop = getBlock(arrow.getX(), arrow.getTop());
                    Block blockRight = getBlock(arrow.getRight(), arrow.getY());
                    Block blockBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (blockLeft != null) {//왼쪽과 충돌했을때
                        arrow.setItemState_ArrowFire(false);
                        blockLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (blockTop != null) {//상단 충돌했을때
                        arrow.setItemState_ArrowFire(false);
                        blockTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (blockRight != null) {//우측 충돌했을때
                        arrow.setItemState_ArrowFire(false);
                        blockRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (blockBottom != null) {//하단 충돌했을때
                        arrow.setItemState_ArrowFire(false);
                        blockBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }

            }
        }
        /**
         * Same probing as for arrows, done for every Skill1 object switched on; skillRunner calls
         * it while skill 1 is equipped.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1){
                if(skill1.getSwitch()) {
                    Block blockLeft = getBlock(skill1.getLeft(), skill1.getY());
                    Block blockTop = getBlock(skill1.getX(), skill1.getTop());
                    Block blockRight = getBlock(skill1.getRight(), skill1.getY());
                    Block blockBottom = getBlock(skill1.getX(), skill1.getBottom());
                    if (blockLeft != null) {//왼쪽과 충돌했을때
                        skill1.setSwitch(false);
                        blockLeft.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (blockTop != null) {//상단 충돌했을때
                        skill1.setSwitch(false);
                        blockTop.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (blockRight != null) {//우측 충돌 했을때
                        skill1.setSwitch(false);
                        blockRight.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (blockBottom != null) {//하단 충돌 했을때
                        skill1.setSwitch(false);
                        blockBottom.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }
        /**
         * Destroys every live block whose box overlaps the pad box cached at the start of the
         * frame, with no effects or item rolls.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom ) {//패드 영역과 겹쳤을때
                        block.setCollision();
                    }
                }
            }
        }
        /**
         * Maps a point to its cell: index = column + row × 9 with square cells of mBlockWidth.
         * With a 1080 px width (120 px cells), (250, 370) is column 2, row 3, index 29. Returns
         * null outside (0, width), for an index outside 0 to 107, or when that block is gone. It
         * reads mObjectList, whose first 108 entries are the blocks in index order.
         */
        private Block getBlock (float x, float y) {
            int arrLocation = (int) (x / mBlockWidth) + (int) (y / mBlockWidth) * 9;//한 줄에 9칸씩 채워 넣는형식
            // Rejecting x ≥ width keeps a point past the right edge from wrapping into column 0 of
            // the next row.
            if ((x >= mScreenWidth || x <= 0) || (arrLocation < 0 || 108 <= arrLocation)) return null;
            if (mObjectList.size() > arrLocation && mObjectList.get(arrLocation) != null) {
                Block block = (Block) mObjectList.get(arrLocation);
                if (block.getIsExist()) return block;
            }
            return null;
        }

        /**
         * Counts live blocks out of all 108; 0 means the stage is cleared.
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) blockCount++;
            }
            return blockCount;
        }

        /**
         * Starts up to 15 idle effects from the 150-slot pool at (x, y), or fewer if fewer are
         * free. With sound set it also plays one of three hit sounds and rolls an item drop, so
         * ball, arrow and skill-1 block hits drop items through here.
         */
        public void boom1(float x, float y, int direction,boolean sound) {//x,y좌표, 방향, 타격음 여부
            if(sound){
                if(mSound != null)mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                setItemPercent(x,y);
            }
            int coinCount=0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    coinCount++;
                }
                // The cap is checked after each slot, so the loop stops right after the 15th
                // effect starts.
                if (coinCount >= 15) break;//한번에 최대 15개까지만 활성화
            }
        }


        /**
         * Meteor hit: sound, an item roll and the first idle of the 50 meteor effects; nothing is
         * drawn when all are busy.
         */
        public void boom2_1(float x, float y) {

            if(mSound !=null){
                mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
            }
            setItemPercent(x,y);

            for(Boom2 boom2 : mBoom2) {
                if(!boom2.getCollisionCheck()) {
                    boom2.setXY(x,y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }


        /**
         * Missile strike on the pad: sound and the first idle of the 10 pad-hit effects.
         */
        public void boom2_2(float x, float y) {

            if(mSound !=null) {
                mSound.padHitSound(mSoundEffect);
            }
            for(Boom2 boom3 : mBoom3) {
                if(!boom3.getCollisionCheck()) {
                    boom3.setXY(x,y);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Skill-2 ceiling blast: every idle slot of the 100-effect pool starts at (x, y) with a
         * random direction from 1 to 5, with no cap; skillRunner waits until all of them have
         * finished.
         */
        public void boom3(float x, float y) {
            for(Boom1 boom4 : mBoom4) {
                if(!boom4.getCollisionCheck()) {
                    boom4.setLocationAndSpeedXY(x ,y);
                    boom4.setDirection(mRan.nextInt(5)+1);
                    boom4.setCollisionCheck(true);
                }
            }
        }


        /**
         * Rolls a drop: check is uniform in [0, mItemPercent). 4, 14 and 24 drop a missile (item
         * 9); 5, 10, 15, 20 and 25 drop meteor, size-up, magnet, length-up and arrow fire (items 4
         * to 8). Any other value under 100 rolls again in [0, 30): 4, 14 and 24 give a missile, 0
         * item 3, 1 to 3 item 1, 5 to 10 item 2, the rest nothing.
         */
        public void setItemPercent(float x, float y){
            // At the default bound of 70, 8 values hit the first switch and the other 62 roll
            // again. While meteor raises the bound to 300, the 200 values from 100 up drop
            // nothing. nextInt needs a positive bound.
            int check = mRan.nextInt(mItemPercent);

           switch (check){
                case 4 :  //미사일
                case 14 :
                case 24 :
                    itemLocationSet(x,y,9);
                    break;
                case 5 : // 메테오
                    itemLocationSet(x,y,4);
                    break;
                case 10 : //확장
                    itemLocationSet(x,y,5);
                    break;
                case 15 : // 자석
                    itemLocationSet(x,y,6);
                    break;
                case 20 : //길이 업
                    itemLocationSet(x,y,7);
                    break;
                case 25 : // 탄막
                    itemLocationSet(x,y,8);
                    break;
                default :
                    if(check >= 100) {
                        break;
                    }
                    int number = mRan.nextInt(30);
                    switch (number){
                        case 4 :
                        case 14 :
                        case 24 :
                            itemLocationSet(x,y,9);
                            break;
                        case 0 :
                            itemLocationSet(x,y,3);
                            break;
                        case 1 :
                        case 2 :
                        case 3 :
                            itemLocationSet(x,y,1);
                            break;
                        case 5 :
                        case 6 :
                        case 7 :
                        case 8 :
                        case 9 :
                        case 10 :
                            itemLocationSet(x,y,2);
                            break;
                    }
                    break;
            }
        }

        /**
         * Fills the first idle of the 50 item slots; when all 50 are in use the drop is lost.
         */
        public void itemLocationSet(float x, float y, int number) {
            for(ItemDraw item : mItemDraw) {
                if(!item.getDrawCheck()) {
                    item.setItemNumber(number);
                    item.setXY(x,y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Catches falling items with the pad. A missile (item 9) is caught by a one-frame crossing
         * test and costs 1 HP with a pad blink. Other items use the crossing test with the
         * lookback factor, or with magnet on, are caught when within three ball radii of the pad's
         * point on both axes.
         */
        public void checkItemCollision () {
            int delay;

            if(mItemState.getItemState_LengthUp()) {
                delay = 10;
            } else if(mPadY_Location != 0){
                delay = 3;
            }else{
                delay = 1;
            }
            for(ItemDraw item : mItemDraw) {
                if(item.getItemNumber() == 9) {
                    if(item.getDrawCheck()&&item.getBottom()>=mPadTop&&item.getBottom()-item.getSpeedY()*1<=mPadTop
                            &&item.getRight()>=mPadLeft&&item.getLeft()<=mPadRight) {
                        mHP--;
                        boom2_2(item.getX(),item.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    delay = 1;

                } else if(!mItemState.getItemState_Magnet()){
                    if(item.getDrawCheck()&&item.getBottom()>=mPadTop&&item.getBottom()-item.getSpeedY()*delay<=mPadTop
                            &&item.getRight()>=mPadLeft&&item.getLeft()<=mPadRight) {
                        // Items 1 to 3 add 1, 5 and 10 coins; items 4 to 8 add 10 seconds to the
                        // meteor, size-up, magnet, length-up and arrow-fire timers. Size-up also
                        // lifts the ball three radii.
                        switch (item.getItemNumber()) {
                            case 1 :
                                mCoin += 1;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3 :
                                mCoin += 10;
                                break;
                            case 4 :
                                mItemTimer_Meteor += 10;
                                break;
                            case 5 :
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - mBallRadius*3);
                                break;
                            case 6:
                                mItemTimer_Magnet += 10;
                                break;
                            case 7:
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8:
                                mItemTimer_ArrowFire += 10;
                                break;
                        }
                        // The labels update at once instead of waiting for the next one-second
                        // tick.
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
                        item.setDrawCheck(false);
                        if(mSound !=null) {
                            // Sound 1 for coins, 0 for power-ups.
                            if(item.getItemNumber() <= 3){
                                mSound.itemEatSound(1,mSoundEffect);
                            } else {
                                mSound.itemEatSound(0,mSoundEffect);
                            }
                        }
                    }

                } else {
                    if(item.getDrawCheck()
                            &&mPad.getX()<=item.getX()+mBallRadius*3
                            &&mPad.getX()>=item.getX()-mBallRadius*3
                            &&mPad.getY()<=item.getY()+mBallRadius*3
                            &&mPad.getY()>=item.getY()-mBallRadius*3
                    ){


                        switch (item.getItemNumber()) {
                            case 1 :
                                mCoin += 1;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3 :
                                mCoin += 10;
                                break;
                            case 4 :
                                mItemTimer_Meteor += 10;
                                break;
                            case 5 :
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - mBallRadius*3);
                                break;
                            case 6:
                                mItemTimer_Magnet += 10;
                                break;
                            case 7:
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8:
                                mItemTimer_ArrowFire += 10;
                                break;
                        }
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
                        item.setDrawCheck(false);
                        if(mSound !=null) {
                            if(item.getItemNumber() <= 3){
                                mSound.itemEatSound(1,mSoundEffect);
                            } else {
                                mSound.itemEatSound(0,mSoundEffect);
                            }
                        }
                    }

                }
            }
        }

        /**
         * Switches each power-up on the change between a timer above 0 and a timer at 0, so its
         * effect and icon are applied once when it starts and reverted once when it ends.
         */
        public void itemState_ShowAndApply(){
            if (mItemTimer_Meteor >= 1){
                if(!mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll bound from the stored value to 300, so drops are
                    // rarer while the ball passes through blocks.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else if(mItemState.getItemState_Meteor()){
                ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if (mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball's radius becomes three times mBallRadius; the cached edges follow
                    // on the next setBallLTRB.
                    mBall.setRadius(mBallRadius *3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else if(mItemState.getItemState_SizeUp()){
                ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            if (mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){
                    // On entering magnet all items get speed (r, r). Then each frame every falling
                    // non-missile item is steered toward the pad at r per axis and snapped onto
                    // the pad's point once within three radii; missiles fall straight at r/3.
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 9) {
                            item.setSpeedXY(0, mBallRadius / 3);
                        }else{
                            if (mPad.getX() > item.getX()){
                                item.setSpeedX(mBallRadius);
                            }else if(mPad. getX() < item.getX()){
                                item.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3){
                                item.setX(mPad.getX());
                            }

                            if (mPad.getY() > item.getY()){
                                item.setSpeedY(mBallRadius);
                            }else if(mPad. getY() < item.getY()){
                                item.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3){
                                item.setY(mPad.getY());
                            }
                        }
                    }
                }
            }else if(mItemState.getItemState_Magnet()){
                // When magnet ends every item is set to fall straight at r/3.
                for (ItemDraw item : mItemDraw){
                    item.setSpeedXY(0, mBallRadius / 3);
                }
                ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
            }

            if (mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){
                    // The pad becomes 6 × mPadHalfWidth wide, three times its normal 2 ×
                    // mPadHalfWidth (1296 px against 432 on a 1080 px screen), centred on its
                    // current x and put back at the resting height; onTouch then lets it follow
                    // the finger on both axes.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }else if(mItemState.getItemState_LengthUp()){
                // On the end, the normal width returns around the current x, and the resting
                // height resets to where readyObject first put it, discarding earlier up/down
                // moves.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
                ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                mItemState.setItemState_LengthUp(false);
            }
            // Arrow fire only sets the shared flag; the arrow timer reads it and launches the
            // arrows.
            if (mItemTimer_ArrowFire >= 1){
                if(!mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else if(mItemState.getItemState_ArrowFire()){
                ViewAlpha.setOnUiThread(EasyStage2_1_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                mItemState.setItemState_ArrowFire(false);
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 needs only block checks. Skill 2 flies the
         * pad up, one pixel faster each frame, destroying blocks it overlaps; past the top it sets
         * off the ceiling blast and holds the pad there, and once the last blast effect ends it
         * restores the pad and calls skill2_End. Skill 3 bounces its orbs off walls, pad and
         * blocks.
         */
        public void skillRunner() {

            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }
            else if (mSkill2_Equip && mSkill2_Switch) {
                // The climb goes on while the cached top is above -1 and not exactly 0. The step
                // is 0, 1, 2 and so on, so after n frames the pad has risen n(n-1)/2 px.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Only a pad that went above the top edge sets off the blast; once clamped,
                    // the top is exactly 0, so later frames skip both the climb and this and only
                    // wait for the blast to finish.
                    if (mPadTop < -1 && mPadTop != 0) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    // the skill ends once no explosion is still active
                    int count = 0;
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage2_1_SurfaceView.this.skill2_End();
                    }
                }
            }
            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Orbs bounce off all four screen edges, each only when moving toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        /**
         * Same crossing test, lookback factor and side steering as checkPadCollision, without the
         * upward speed-up: the horizontal push is r/3, up to 1.5r.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int speedYNum = 1;
                if(mItemState.getItemState_LengthUp()){
                    speedYNum = 10;
                }else if(mPadY_Location != 0){
                    speedYNum = 3;
                }
                if (skill3.getBottom() >= mPadTop && (skill3.getBottom() - skill3.getSpeedY() * speedYNum <= mPadTop) && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > (-mBallRadius * 3 / 2)) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < (-mBallRadius * 3 / 2)) {
                            skill3.setSpeedX(-mBallRadius * 3 / 2);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < (mBallRadius * 3 / 2)) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > (mBallRadius * 3 / 2)) {
                            skill3.setSpeedX(mBallRadius * 3 / 2);
                        }
                    }
                }
            }
        }

        /**
         * Orbs bounce off and destroy any live block at their four edge midpoints, with no effects
         * or item rolls.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3){
                Block left = getBlock(skill3.getLeft(), skill3.getY());
                Block up = getBlock(skill3.getX(), skill3.getTop());
                Block right = getBlock(skill3.getRight(), skill3.getY());
                Block bottom = getBlock(skill3.getX(), skill3.getBottom());

                if(left != null){
                    skill3.setSpeedX(-skill3.getSpeedX());
                    left.setCollision();
                }
                if(up != null){
                    skill3.setSpeedY(-skill3.getSpeedY());
                    up.setCollision();
                }
                if (right != null){
                    skill3.setSpeedX(-skill3.getSpeedX());
                    right.setCollision();
                }
                if (bottom != null){
                    skill3.setSpeedY(-skill3.getSpeedY());
                    bottom.setCollision();
                }
            }
        }


        // 공통된 객체, 메소드 설정
        public void readyObject(int width, int height) {
            // 리스트 설정
            mObjectList = new ArrayList<>();
            // mBlockList goes into mObjectList first, so object-list indexes 0 to 107 are the
            // blocks getBlock reads. Pad, ball, effect pools, items, arrows and skill objects
            // follow and draw over them.
            mBlockList = new ArrayList<>();

            // 공 설정
            mBallRadius = (width < height) ? width / 40 : height / 40;

            // 이미지 설정
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100,
                    100, 100, 100, "");

            // 현재 객체의 페인트 객체 설정
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // mBallRadius is min(width, height) / 40 in integer division: 27 for 1080 × 1920, and
            // sizes and speeds across the stage scale from it. The ball starts at (width/2,
            // height/1.5).
            mBall = new Ball(imageSetting, mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // 패드
            mPadHalfWidth = width / 5;
            // Pad half-sizes: width / 5 (216 on a 1080 px screen, a 432 px pad) and 1.5% of height
            // (28.8 on 1920).
            mPadHalfHeight = height * 0.015f;

            // The resting pad centre is six ball radii above the top of the life text view.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The up button can raise the pad at most six radii above its start (162 px with r =
            // 27), and the down button can take it to the screen height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth,
                    mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // 블럭
            mBlockWidth = width / 9;

            // 108 square cells of width / 9 fill 12 rows of 9 from the top: 120 px each and 1440
            // px in all on a 1080 px wide screen.
            int totalBlock = 108;

            for (int i = 0; i < totalBlock; i++) {
                float left = (i % 9) * mBlockWidth;
                float top = (i / 9) * mBlockWidth;
                float right = left + mBlockWidth;
                float bottom = top + mBlockWidth;

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            // All cells start empty and 24 come back: columns 1, 3, 5 and 7 of rows 1, 3, 5, 7, 9
            // and 11, a checkerboard where each group of four is 18 indexes, two rows, below the
            // last.
            for (int i = 0; i < totalBlock; i++) {
                mBlockList.get(i).setIsExist(false);
            }

            mBlockList.get(10).setIsExist(true);
            mBlockList.get(12).setIsExist(true);
            mBlockList.get(14).setIsExist(true);
            mBlockList.get(16).setIsExist(true);

            mBlockList.get(28).setIsExist(true);
            mBlockList.get(30).setIsExist(true);
            mBlockList.get(32).setIsExist(true);
            mBlockList.get(34).setIsExist(true);

            mBlockList.get(46).setIsExist(true);
            mBlockList.get(48).setIsExist(true);
            mBlockList.get(50).setIsExist(true);
            mBlockList.get(52).setIsExist(true);

            mBlockList.get(64).setIsExist(true);
            mBlockList.get(66).setIsExist(true);
            mBlockList.get(68).setIsExist(true);
            mBlockList.get(70).setIsExist(true);

            mBlockList.get(82).setIsExist(true);
            mBlockList.get(84).setIsExist(true);
            mBlockList.get(86).setIsExist(true);
            mBlockList.get(88).setIsExist(true);

            mBlockList.get(100).setIsExist(true);
            mBlockList.get(102).setIsExist(true);
            mBlockList.get(104).setIsExist(true);
            mBlockList.get(106).setIsExist(true);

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

            for (int i = 0; i < mBoom4.length; i++) {
                // The blast pool is split into thirds by colour: 0 to 32 white, 33 to 66 grey, 67
                // to 99 black, each twice the ball radius and with its speedMinus value halved.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0f);

                mObjectList.add(mBoom4[i]);
            }

            // 아이템
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Fifteen Skill1 objects along the bottom: index 0 at the centre, odd indexes
                    // stepping left and even ones right by width / 15. On a 1080 px screen that is
                    // 540, then 468 and 612, out to 36 and 1044.
                    float increase = width / 15;

                    float initialRightValue = width / 2;
                    float initialLeftValue = width / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                    width / 2, height, mBallRadius);

                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                initialRightValue += increase;

                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                        initialRightValue, height, mBallRadius);
                            } else {
                                initialLeftValue -= increase;

                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                        initialLeftValue, height, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four orbs at ±3 radii around the ball's starting point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3),
                            (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);

                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3),
                            (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);

                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3),
                            (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);

                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3),
                            (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1f);
            // The HP bar's maximum is the HP at setup, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                // The MP bar stands vertical before the boss-2 clear and lies horizontal after it.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // MP each skill needs: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded),
                // 60 for skill 3.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Power-up icons stack three radii left of centre at 50% to 70% of the height: meteor,
            // magnet, size-up, length-up, arrow fire. Their counters sit three radii right of
            // centre at the same heights.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            // Set last so the render loop does not call readyObject again.
            mReadyObjectCheck = true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Builds the scene the first time the surface appears; a later re-creation of the
            // surface keeps the existing objects.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        // 터치 이벤트
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Moves the pad by touch, ignoring all input during skill 2. Returning true consumes
            // every event, so the move and up events of a gesture keep arriving.
            if (!mSkill2_Switch) { // 보스2 스킬 사용시에도 안움직여야 함

                // 길이 6배 아이템을 먹었을때는 패드는 이렇게 움직여야 한다.
                if (mItemState.getItemState_LengthUp()) {

                    // During length-up the pad centres on the finger on both axes for every
                    // action.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                // Before the boss-2 clear only x follows the finger and the pad stays at its
                // resting height.
                if (!mNormalBoss2_ClearSwitch) {

                    // 길이 6배 아이템을 먹었을때
                    if (mItemState.getItemState_LengthUp()) {

                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                        // 기본 상태일때
                    } else {

                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }

                } else {

                    // 멀티 터치 3개 이상 입력 막기 ★★★★★
                    int pointerNumber = event.getPointerCount();
                    // At most two pointers are read.
                    if (pointerNumber > 2) {
                        pointerNumber = 2;
                    }

                    // After the clear, a touch on the up or down button sets the vertical motion
                    // that setPadLTRB applies each frame, and any other touch moves the pad
                    // sideways.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: // 첫 번째 손가락 터치

                            // Pad y축 제어 버튼
                            if ((event.getX() >= mMoveUpButton.getLeft()) && (event.getX() <= mMoveUpButton.getRight())
                                    && (event.getY() >= mMoveUpButton.getTop()) && (event.getY() <= mMoveUpButton.getBottom())) {
                                mPadY_Location = 1;

                            } else if ((event.getX() >= mMoveDownButton.getLeft()) && (event.getX() <= mMoveDownButton.getRight())
                                    && (event.getY() >= mMoveDownButton.getTop()) && (event.getY() <= mMoveDownButton.getBottom())) {
                                mPadY_Location = 2;

                            } else {

                                // 길이 6배 아이템을 먹었을때
                                if (mItemState.getItemState_LengthUp()) {

                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                                    // 기본 상태일때
                                } else {

                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN: // 두 번째 손가락 터치

                            // Each of up to two pointers is tested in turn: one on a button sets
                            // the direction and remembers its pointer id, the other steers x. With
                            // a single finger off the buttons, vertical motion stops.
                            for (int index = 0; index < pointerNumber; index++) {
                                // Pad y축 제어 버튼
                                if ((event.getX(index) >= mMoveUpButton.getLeft()) && (event.getX(index) <= mMoveUpButton.getRight())
                                        && (event.getY(index) >= mMoveUpButton.getTop()) && (event.getY(index) <= mMoveUpButton.getBottom())) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(index);

                                } else if ((event.getX(index) >= mMoveDownButton.getLeft()) && (event.getX(index) <= mMoveDownButton.getRight())
                                        && (event.getY(index) >= mMoveDownButton.getTop()) && (event.getY(index) <= mMoveDownButton.getBottom())) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(index);

                                } else {

                                    // 길이 6배 아이템을 먹었을때
                                    if (mItemState.getItemState_LengthUp()) {

                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);

                                        // 기본 상태일때
                                    } else {

                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (pointerNumber == 1) {
                                        mPadY_Location = 0; // 모두 스톱 ★★★★★
                                    }
                                }
                            }
                            break;

                        // The last finger lifting stops vertical motion.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Index of the pointer that went up, taken from the action's upper
                            // bits.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            int pointerId = event.getPointerId(pointerIndex);

                            if (mPointerId == pointerId) { // 관리 중인 포인터가 떨어진 경우만 mPadY_Location 제어
                                mPadY_Location = 0;
                            }

                            break;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Confirmation after a rewarded video: OK restores lives and HP from preferences, turns a
     * falling ball upward and restarts the loop if it is not running.
     */
    public void adReviveDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        // 볼의 진행 방향이 하향이라면 반전시켜야 함.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        // 리바이브 후 생명 및 HP를 복구함.
                        // 생명
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        // HP
                        mHP = mSP.getInt("HP", 3);

                        // 스레드가 실행중이 아니면 실행
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }

                        // Close Dialog
                        dialog.cancel();
                    }
                });

        AlertDialog _alertDialog = alertDialog.create();
        _alertDialog.setCanceledOnTouchOutside(false);
        _alertDialog.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
