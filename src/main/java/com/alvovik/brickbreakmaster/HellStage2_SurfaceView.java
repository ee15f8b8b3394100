/*
 * Runs one boss stage of a brick-breaker style game as an Android activity. A SurfaceView subclass
 * draws the scrolling background, ball, pad, boss, falling boss attacks, particle effects and
 * items on its own thread about every 16 ms. java.util.Timer tasks run beside it: once a second to
 * refill skill points, count down item timers and spawn boss attacks, every few hundred
 * milliseconds to fire arrows, and every ten seconds to rebuild the sound wrapper. Each frame
 * holds a lock on the activity, and the boss object's state number, copied every frame, decides
 * through event() which fight phase runs. Settings, coins and upgrades come from and go back to
 * the "Data" SharedPreferences, and game over, pause and clear raise dialogs or buttons on the UI
 * thread that revive the player, restart, move to another stage or go home.
 */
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
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.view.MotionEvent;

/**
 * Hosts the whole stage; implementing the rewarded-ad listener lets the ad's onRewarded callback
 * close the game-over dialog and revive the player.
 */
public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * The same amount also appears as the literal 500 in gameOverDialog's coin label and in its
     * coin check, so the shown price and the charged price both come from that literal.
     */
    private final int mCoinRevivalPrice = 500; // 코인으로 부활 할 시 사용되는 코인의 양
    /**
     * Revivals left when the "free_revive" flag is saved; onCreate sets it to 2 and each free
     * revive takes one, so the third game over falls back to the ad and coin options.
     */
    private int mFreeRevivalCount;
    /**
     * mDialogState is true while a game-over or pause dialog is up; onResume will not restart the
     * loop while it is set, so the game stays still behind the dialog.
     */
    private boolean mFreeRevivalSwitch, mDialogState;
    private RelativeLayout mScreen;
    private int mScreenWidth, mScreenHeight;
    private Context mContext;
    private Button mPreviousStageButton, mSkillUse, mHomeButton, mNextStageButton;

    // 배경
    private Bitmap mBackground;
    /**
     * Two tiles of the same bitmap: scroll1 moves down 3 px per frame and wraps to 0 once past the
     * screen height, and scroll2 is always one bitmap height above it, so the pair covers the
     * screen with no gap.
     */
    private float mBackgroundScroll1, mBackgroundScroll2;
    private int mBackgroundHeight;

    private GameView mGameView;
    private Canvas mCanvas;
    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;
    private SurfaceHolder mSurfaceHolder;
    private Sound mSound;
    private MediaPlayer mBGM, mStartBGM;
    private boolean mMusic, mSoundEffect, mBackPressed;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * All four timers and their tasks are rebuilt in every gameStart and cancelled in gameStop,
     * since a cancelled java.util.Timer cannot take new tasks.
     */
    private TimerTask mSoundResetTask, mTask;
    private Timer mSoundResetTimer, mTimer;
    private int mSkill1_Damage;
    private int mSkill2_Damage, mSkill2_Speed;
    private int mSkill3_Damage;
    private int mStageNumberShowCount;

    /**
     * mFirstRunSwitch lets surfaceCreated build the objects only once; mStageNumberShowSwitch
     * stays true through the intro title animation, and while it is set the frame skips all game
     * updates, the boss timer spawns nothing and musicStart does not start the main track.
     */
    private boolean mFirstRunSwitch = true, mStageNumberShowSwitch = true;
    /**
     * Read by the loop at the start of every frame; gameStop and the ball-loss path clear it, and
     * a false value makes the loop thread return.
     */
    private volatile boolean mIsRunnable;
    /**
     * The thread started by the latest gameStart; an older loop thread that wakes and finds it is
     * no longer this one returns, so only one loop draws at a time.
     */
    private volatile Thread mGameThread;
    /**
     * Target frame length in milliseconds; the loop sleeps only the remainder, so a frame that
     * took 5 ms is followed by an 11 ms sleep and one that took 20 ms by none.
     */
    private int mSleepTime = 16;
    /**
     * Seconds counted by the boss attack task after the intro; in boss states 1 and 5 attacks
     * spawn only when it is a multiple of 3.
     */
    private int mCount;
    /**
     * Vertical pad movement requested by touch: 0 none, 1 up button held, 2 down button held;
     * setPadLTRB moves the pad with it and the pad and item catch windows widen while it is not 0.
     */
    private int mPadY_Location;
    /**
     * Id of the pointer that last pressed a move button, so that lifting a different finger does
     * not stop the vertical movement.
     */
    private int mPointerId;

    // 게임 관련 변수들
    private int mLife, mHP, mMP, mMP_Plus;
    /**
     * Exclusive upper bound of the random drop roll in setItemPercent; it must stay above zero
     * because Random.nextInt rejects a bound of zero or less. The meteor item raises it to 300 and
     * restores the saved value afterward.
     */
    private int mItemPercent; // 아이템 획득 확률


    /**
     * Copy of the boss object's state number taken once per frame; the timer tasks and collision
     * checks read this copy rather than asking the boss.
     */
    private int mStateNumber;
    /**
     * mGameStopSwitch is set by gameStop and cleared by gameStart, which lets onResume restart the
     * loop even when the death flag is set; mHomeSwitch is set by onPause and keeps a lost ball
     * from switching the loop back on.
     */
    private boolean mGameStopSwitch, mDeathOrGameOverSwitch, mHomeSwitch;
    /**
     * Cycles 0 to 9 so the meteor hit sound plays on one of every ten meteor hits rather than on
     * every frame of overlap.
     */
    private int mMeteorBoomCount;

    // 화면 UI
    private ProgressBar mHP_Bar, mMP_Bar;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private ImageView mMoveUpButton, mMoveDownButton;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Seconds of each power-up left; every pickup adds 10, the per-second task takes one off down
     * to zero, and itemState_ShowAndApply switches the effect on while the value is at least 1.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    // 공, 패드, 보스 좌표
    private Ball mBall;

    /**
     * Ball edges cached once per frame by setBallLTRB so every collision check in that frame works
     * from the same snapshot.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    private Pad mPad;
    /**
     * Pad edges cached per frame, plus the pad half width (width / 5) and half height (0.015 of
     * screen height) set in readyObject.
     */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;
    /**
     * Current vertical band of the pad when it is not lengthened; touch and the up/down movement
     * change these and then push them into the pad.
     */
    private float mPadBasicTop, mPadBasicBottom;
    /**
     * Starting band, used to put the pad back at its original height when the LengthUp item ends.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Clamp for vertical movement: the top limit is six ball radii above the starting top, the
     * bottom limit is the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mBossLeft, mBossTop, mBossRight, mBossBottom;

    // 스킬 관련 변수들
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private boolean mSkill2_BossCollisionSwitch; // 스킬2 사용 시 보스와의 충돌 체크용

    private int mCoin, mArrowFireSpeed;
    /**
     * Alpha of the three clear-screen buttons, raised by 0.01 per frame in event state 13 from 0
     * until it reaches 1.
     */
    private float mButtonAlphaSet;

    // 화살 쏠 루프문 관련 변수들
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    // 몬스터 객체 생성
    private HellStageEasyBoss mEasyBoss123;
    private TimerTask mEasyBoss123_Task;
    private Timer mEasyBoss123_Timer;
    /**
     * Fixed pool of 30 boss attack objects; an attack is in play while its switch is on and is
     * reused after being switched off.
     */
    private HellStageEasyBossAttack mEasyBossAttack123[] = new HellStageEasyBossAttack[30];

    // 이펙트 객체 생성
    private Skill1 mSkill1[] = new Skill1[15];
    private Skill3 mSkill3[] = new Skill3[4];

    /**
     * Pool for boom1: each call arms at most 15 idle particles, so about ten hits can be on screen
     * at once before new bursts come out smaller.
     */
    private Boom1 mBoom1[] = new Boom1[150];  // 이펙트 그리기용 객체
    private Boom2 mBoom2[] = new Boom2[50];  // 이펙트 그리기용 객체
    private Boom2 mBoom3[] = new Boom2[10];  // 이펙트 그리기용 객체
    /**
     * Burst pool for the skill-2 impact; boom3 arms every idle particle at once, and skill 2 only
     * ends after none of them is still active.
     */
    private Boom1 mBoom4[] = new Boom1[100]; // 이펙트 그리기용 객체
    /**
     * Pool of 50 falling items; itemLocationSet takes the first idle one and drops the item if all
     * are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];  // 아이템 그리기용 배열
    private ItemState mItemState = new ItemState(); // 아이템 상태변화 체크용 객체

    // 화살 관련 변수들
    private Arrow[] mArrow = new Arrow[15];

    // 랜덤 변수
    private Random mRan = new Random();

    // 오브젝트 리스트 추가용 변수
    private boolean mReadyObjectCheck = false;

    /**
     * Full-screen layout parameters used to lay the inflated HUD back over the game surface in
     * onCreate.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    public HellStage2_SurfaceView() {
    }

    /**
     * Reads settings and upgrades, looks up the HUD views from the inflated layout, wires buttons
     * and the ad, then makes the GameView the content and lays mScreen on top of it so the HUD
     * overlays the drawn game.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        setContentView(R.layout.basic_activity2);

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Screen size saved earlier under these keys; every size in readyObject (ball radius, boss
        // size, pad size) is derived from these two values.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The "double_mp" flag doubles the skill points gained per second, halving the wait for a
        // full bar.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Free revive mode gives two revivals without watching an ad or paying coins.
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

        // The click listener is attached before the no-skill branch below removes the button and
        // sets it to null, so later code touches mSkillUse only when mSkillState is true.
        if (mSkillState) {
            skillUse();
        }

        // Button art follows the same 1, 2, 3 priority; with no skill the MP bar is hidden and the
        // button is taken out of the layout.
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

        // Wires the three buttons that appear after the stage is cleared.
        setClearAfterButton();

        // Rewarded video object from the Mobile Ads SDK; this activity is its listener and starts
        // loading an ad right away so one may be ready at game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // The GameView constructor creates the sound wrapper and both music players, so they exist
        // before onResume calls musicStart.
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);
    }

    /**
     * On click the skill fires only when MP has reached the bar's maximum and skill 3 is not
     * already running; skills 1 and 2 empty MP at once, while skill 3 keeps it and the per-second
     * task drains it until it reaches zero. The button is dimmed to 0.5 until MP is full again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);

                        // Skill 1 arms all 15 projectiles; checkBossCollision_Skill1 then switches
                        // each off as it hits the boss.
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        // Skill 2 freezes the ball and items and launches the pad upward;
                        // skillRunner moves it from the next frame on.
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);

                        // Each skill-3 projectile is switched on and sent back to its own starting
                        // slot by index.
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
     * Each button plays a click, sleeps 300 ms on the UI thread so the click can be heard before
     * the sound wrapper is released, stops and releases the music, starts the target activity with
     * no transition animation and ends this process through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound wrapper is null after soundRelease, hence the guard; the sound setting
                // is read fresh from preferences here.
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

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

                // The clear-task flags make the main activity the only one left; the "Intro" extra
                // is passed as false.
                Intent intent = new Intent(HellStage2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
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
     * Each tap moves the pad one ball diameter, e.g. 54 px for a radius of 27, and clamps it to
     * the limits while keeping its height at twice 0.015 of the screen height, the same as twice
     * mPadHalfHeight. Taps do nothing while LengthUp is active, since the pad then follows the
     * finger on both axes.
     */
    public void setMoveButton() {
        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItemState.getItemState_LengthUp()){
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;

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
     * Stores the ball and item speeds in their backup fields and zeroes them so nothing moves
     * while the pad flies up, and saves the pad's top and bottom so the pad can be put back when
     * the skill ends.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);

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
     * The ball gets its stored speed back, but items are given a plain fall speed of one third of
     * the ball radius rather than their stored speeds; callers clear mSkill2_Switch and restore
     * the pad position before calling this.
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
     * Coins are committed synchronously first because the calls that follow finish this activity
     * and end the whole process, so no later frame, timer task or listener gets to write anything.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        //finish되지 않은 thread를 다 죽이는 과정입니다.
        this.finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The ad object is resumed with the activity as the SDK expects; the loop restarts only when
     * it is not running, no dialog is open, and either the player is not dead or gameStop was the
     * reason it stopped.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState){
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    /**
     * mHomeSwitch makes the next loop frame after a restart clear the flag, and keeps a ball loss
     * that is mid-pause from turning the loop back on; gameStop saves coins and stops all timers.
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

    /**
     * The ad object is destroyed with the activity to release its resources.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

//*************************** 뷰 클래스 정의 ***************************

    // 화면 구성을 위한 SurfaceView 클래스
    //게임 뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Registers itself for surface events and touch, hands its holder to the activity for the
         * loop, and creates the sound wrapper plus two MediaPlayers: the intro track played once
         * and the main track set to loop.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            HellStage2_SurfaceView.this.mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            HellStage2_SurfaceView.this.mSound = new Sound(getContext());
            HellStage2_SurfaceView.this.mStartBGM = MediaPlayer.create(getContext(), R.raw.hell_start_bgm1);
            HellStage2_SurfaceView.this.mBGM = MediaPlayer.create(getContext(), R.raw.hell_bgm1);
            HellStage2_SurfaceView.this.mBGM.setLooping(true);
        }


        // Starts the drawing loop and the per-second, sound-reset, arrow and boss-attack timers
        public void gameStart() {
            // Cleared here so onResume can tell a stop by gameStop from a stop caused by death.
            mGameStopSwitch=false;
            // The loop thread waits one second, then draws frames until the run flag is false or a
            // newer loop thread replaces it.
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // Each frame's state updates and drawing run while holding the activity's
                        // lock. Of the timer tasks below, only the sound reset and the arrow
                        // sound take this lock.
                        synchronized (HellStage2_SurfaceView.this) {
                            // gameStart always installs its new thread as mGameThread, so a loop
                            // left from an earlier start leaves at its next frame rather than
                            // drawing alongside the new one.
                            if (Thread.currentThread() != mGameThread) return;
                            // The first frame after onPause and a restart clears mHomeSwitch; the
                            // else branch reduces to the run flag being false, which ends the
                            // thread.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch=false;
                            }
                            else if(!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch){
                                return;
                            }
                            // Normally surfaceCreated has already built the objects; this covers a
                            // frame that runs before it.
                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface is not ready; the continue
                            // retries at once, skipping the frame sleep.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }
                            //백그라운드 그림 그리기
                            if (mBackgroundScroll1 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }
                            else{
                                mBackgroundScroll1 =0;
                            }
                            if (mBackgroundScroll2 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }
                            // With a 2400 px bitmap and scroll1 at 500, scroll2 becomes -1900, so
                            // the second copy fills the 500 px above the first.
                            mBackgroundScroll1 +=3f;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;
                            //countDown 그리는거
                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }
                            if (mCanvas == null) continue;
                            if (!mStageNumberShowSwitch) {
                                // Frame order: cache positions, run collisions, advance skills,
                                // apply item states, update the bars, advance the boss phase, then
                                // draw every object in list order.
                                setBallLTRB();
                                setPadLTRB();
                                setBossLTRB();
                                mStateNumber=mEasyBoss123.getStateNumber();
                                //충돌체크,공,패들,아이템
                                if(!mSkill2_Switch){
                                    checkWallCollision();
                                    checkPadCollision();

                                    checkBossCollision_Ball();
                                    checkBossAttack_Collision();
                                    checkItemCollision();
                                }
                                checkBossCollision_Arrow();

                                if (mSkillState) {
                                    skillRunner();
                                }
                                //시간으로 사라지는 아이템 progressbar와 스태이블 변경
                                itemState_ShowAndApply();

                                mHP_Bar.setProgress(mHP);
                                if(mSkillState)
                                mMP_Bar.setProgress(mMP);
                                event();
                                for (DrawObject pt : mObjectList) {
                                    pt.draw(mCanvas, mPaint);
                                }


                                // Lives or HP at zero ends the run; gameOverDialog stops the loop
                                // and timers and sleeps one second on this thread before the
                                // dialog appears.
                                if(mLife<=0 || mHP<=0){
                                    gameOverDialog();
                                }

                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps only what is left of the 16 ms frame, measured from the start of
                        // this frame.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // Set before the thread starts so the thread sees itself as current and runnable on
            // its first frame.
            mIsRunnable=true;
            mGameThread = mThread;
            mThread.start();
            // Once per second: ends or drains skill 3, refills MP, shows item timers and counts
            // them down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when MP is used up: the button is dimmed, and every projectile
                    // is switched off and sent back to its slot.
                    if(mSkill3_Switch && mMP<=0){
                        ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch=false;
                        for (int k=0;k<mSkill3.length;k++){
                            mSkill3[k].setSwitch(false);
                            mSkill3[k].setXY(k);
                        }
                    }
                    // Skill 3 drains 3 points a second, so a 60-point bar lasts 20 seconds.
                    if (mSkill3_Switch){
                        mMP-=3;
                    }
                    // Gain stops at the bar maximum and the button lights up fully when it is
                    // reached; with a 30-point bar and a gain of 1 that takes 30 seconds, with
                    // "double_mp" 15.
                    if(mSkillState){
                        if(mMP<mMP_Bar.getMax()) {
                            if(!mSkill3_Switch)
                            mMP += mMP_Plus;
                            if(mMP>=mMP_Bar.getMax()){
                                if(!mSkill3_Switch)
                                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, 1.0f, mSkillUse);
                            }
                        }
                    }

                    // Text views may only be changed on the UI thread; the values shown are those
                    // from before this tick's decrement.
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

                    // Item timers stand still while skill 2 is flying the pad, matching the frozen
                    // ball and items.
                    if(!mSkill2_Switch) {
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
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs under the activity lock, which the frame block also holds, so the sound
                    // wrapper is never swapped in the middle of a frame.
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // One arrow per tick while the ArrowFire item is active, placed at the pad's
                    // horizontal centre and three ball radii above its top; if all 15 arrows are
                    // in flight none is fired.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow: mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                // The arrow sound is played under the activity lock so it cannot
                                // overlap a soundReset swap.
                                synchronized (HellStage2_SurfaceView.this) {
                                    if(mSound!=null)
                                        mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Period is the saved "Arrow Fire Speed" in milliseconds, 1500 by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
            mEasyBoss123_Task = new TimerTask() {
                @Override
                public void run() {
                    // After the intro: in states 1 and 5, every third second, up to ten idle
                    // attacks are placed above the top edge at random x; in state 9 up to four
                    // every second. With a radius of 27 the start height is -135 down to -404 in
                    // state 1, -674 in state 5 and -944 in state 9, so later phases spread attacks
                    // over a taller band.
                    if(!mStageNumberShowSwitch) {
                        if(mStateNumber==1 || mStateNumber==5){
                            if(mCount%3==0) {
                                int j = 0;
                                for (HellStageEasyBossAttack attack : mEasyBossAttack123) {
                                    if (!attack.getSwitch()) {
                                        if(mStateNumber==1){
                                            attack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 10)) - mBallRadius * 5);
                                        }
                                        else if(mStateNumber==5){
                                            attack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 20)) - mBallRadius * 5);
                                        }
                                        attack.setSwitch(true);
                                        j++;
                                    }
                                    // The count is checked after every pool slot, so the loop
                                    // stops right after the tenth attack is armed even if more are
                                    // idle.
                                    if (j >= 10) {
                                        break;
                                    }
                                }
                            }
                        }
                        else if(mStateNumber==9){
                            int j = 0;
                            for (HellStageEasyBossAttack attack : mEasyBossAttack123) {
                                if (!attack.getSwitch()) {
                                    attack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 30)) - mBallRadius * 5);
                                    attack.setSwitch(true);
                                    j++;
                                }
                                if (j >= 4) {
                                    break;
                                }
                            }
                        }
                        // Counts only after the intro, so the first batch of attacks waits for the
                        // title to finish.
                        mCount++;
                    }
                }

            };
            mEasyBoss123_Timer = new Timer();
            mEasyBoss123_Timer.schedule(mEasyBoss123_Task, 1000, 1000);
        }

        /**
         * Saves coins, clears the run flag so the loop thread returns at its next frame, and
         * cancels every task and timer; it assumes gameStart has run, since the tasks are created
         * there.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin)
                    .commit();
            mIsRunnable = false;
            mGameStopSwitch=true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mEasyBoss123_Task.cancel();
            mEasyBoss123_Timer.cancel();
        }





        /**
         * Called once per frame while the intro runs: each call draws one of 14 steps of the
         * two-line title, growing letter by letter and then shrinking, sleeps 150 ms and posts the
         * canvas itself. It holds for 1.7 s on the full title and again after the last step, so
         * the intro lasts about 14 × 150 ms + 3.4 s ≈ 5.5 s plus frame time, all while the loop
         * holds the activity lock.
         */
        public void stageNumberShow() {
            if(mStageNumberShowCount==0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            // Drawn with centred text alignment set in readyObject, so x is the middle of the
            // screen; the text size is six ball radii.
            mPaint.setColor(Color.RED);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(150);
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HE", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HEL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HEL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HE", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // Posting here and nulling mCanvas keeps the frame loop from posting the same
                // canvas again.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                mCanvas = null;

                if(mStageNumberShowCount==6){
                    Thread.sleep(1700);
                }

                mStageNumberShowCount++;

                // After the last step the intro ends: the paint goes back to white at two radii,
                // the looping main track starts and a fresh canvas is locked so the frame loop's
                // unlock has something to post.
                if (mStageNumberShowCount == 14) {
                    Thread.sleep(1700);
                    mStageNumberShowSwitch =false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();

                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        // Advances the boss fight according to the current state number.
        public void event() {
            // Per-frame work for the current boss phase; state numbers not listed need nothing
            // here.
            switch (mStateNumber){
                case 0 :
                    // State 0 starts the fight at the first phase.
                    mEasyBoss123.setStateNumber(1);
                    break;
                case 2 :
                    // Moving into the second phase: every attack is switched to type 1, moved to
                    // the top edge at random x and switched off before the boss goes to state 3.
                    for (HellStageEasyBossAttack h : mEasyBossAttack123){
                        h.setStateNumber(1);
                        h.setXY(mRan.nextInt(mScreenWidth), 0);
                        h.setSwitch(false);
                    }
                    mEasyBoss123.setStateNumber(3);
                    break;
                case 3 :
                    // During the boss's death effect, on about one frame in three an explosion
                    // appears at a random point inside the boss, which may also drop a coin item,
                    // and on about one frame in ten a random death sound plays.
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }

                    if (mRan.nextInt(10) == 5){
                        if (mSound != null){
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    break;
                case 6 :
                    // Same reset as state 2 but with attack type 2, leading to state 7.
                    for (HellStageEasyBossAttack h : mEasyBossAttack123){
                        h.setStateNumber(2);
                        h.setXY(mRan.nextInt(mScreenWidth), 0);
                        h.setSwitch(false);
                    }
                    mEasyBoss123.setStateNumber(7);
                    break;
                case 7 :

                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }

                    if (mRan.nextInt(10) == 5){
                        if (mSound != null){
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    break;
                case 10 :
                    // Stage cleared: attacks are switched off, the clear flag and coins are saved,
                    // and life and HP are set to 10 and 300 so the game-over check at the end of
                    // the frame cannot fire.
                    for (HellStageEasyBossAttack h : mEasyBossAttack123){
                        h.setSwitch(false);
                    }

                    mEditor.putBoolean("Hell Stage 2 Clear", true).commit();
                    mEditor.putInt("Coin", mCoin).commit();

                    mLife = 10;
                    mHP = 300;

                    // Removing these from the draw list hides the ball, arrows, skill projectiles
                    // and attacks for the rest of the stage.
                    mObjectList.remove(mBall);
                    for (Arrow a : mArrow){
                        mObjectList.remove(a);
                    }
                    for (Skill1 s : mSkill1){
                        mObjectList.remove(s);
                    }
                    for (Skill3 s : mSkill3){
                        mObjectList.remove(s);
                    }
                    for (HellStageEasyBossAttack h : mEasyBossAttack123) {
                        mObjectList.remove(h);
                    }

                    // Zeroing the timers makes itemState_ShowAndApply switch every power-up off on
                    // the next frame.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    mEasyBoss123.setStateNumber(11);
                    break;
                case 11 :
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }

                    if (mRan.nextInt(10) == 5){
                        if (mSound != null){
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    // Timers are zeroed every frame in this state so an item caught during the
                    // death effect never takes hold.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    break;
                case 13 :
                    // Button visibility, enabling and alpha are view changes and so are posted to
                    // the UI thread.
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

                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6f);
                    mCanvas.drawText("C L E A R", mScreenWidth /2, mScreenHeight * 0.2f, mPaint);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    // Alpha rises by 0.01 per frame, so the buttons reach full opacity after about
                    // 100 frames, roughly 1.6 s at 16 ms a frame.
                    if (mButtonAlphaSet < 1f){
                        mButtonAlphaSet += 1d * 0.01;
                    }else {
                        mStateNumber = 14;
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    break;
                // Keeps the clear text on screen every frame.
                case 14 :
                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6f);
                    mCanvas.drawText("C L E A R", mScreenWidth /2, mScreenHeight * 0.2f, mPaint);
                    break;
            }
        }

        //게임오버 다이얼로그 메서드
        public void gameOverDialog() {
            // The two flags keep onResume from restarting the loop while the dialog is up;
            // gameStop also stops the timers so attacks and item counts freeze.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();   //스톱을 위해

            try {
                //코드에 딜레이부여
                Thread.sleep(1 * 1000);
            } catch (InterruptedException ignored) {
            }

            // The dialog is built on the UI thread; the layout depends on whether free revivals
            // are left.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // Free mode lists free revive, restart and main menu; otherwise ad revive,
                    // coin revive, restart and main menu, so the same radio button means different
                    // choices in the two modes.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        layout.addView(group);
                    }
                    else {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The coin option shows the price 500 and the player's current coins.
                        rb2.setText(getString(R.string.CoinRevive, 500, (mCoin)));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());  //다이얼로그 생성
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button is given no listener here and gets one after show() below; a
                    // listener set that way does not dismiss the dialog, so it stays open when the
                    // ad is not ready or coins are short.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();  //다이얼로그 객채 생성
                    mAlertDialog.setCanceledOnTouchOutside(false);  //다이얼로그 외부 터치 불가능
                    mAlertDialog.show();  //다이얼로그 표시

                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks the same condition as the layout so each radio button maps to
                            // the option it shows.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;

                                    mDialogState = false;

                                    mDeathOrGameOverSwitch = false;
                                    //혹여 볼이 아래로 갈수도있으니
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP go back to the saved starting values, not to
                                    // what they were before death.
                                    mLife = mSP.getInt("Life", 1);

                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // The loop is normally stopped here, since gameOverDialog
                                    // called gameStop.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease(); //소리자원 회수
                                    musicStop();

                                    mAlertDialog.cancel();

                                    // Restart means starting a fresh instance of this activity and
                                    // ending the current process.
                                    Intent intent = new Intent(HellStage2_SurfaceView.this, HellStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); //화면 전환 애니메이션 없애기
                                    activityEnd(); //현재 엑티비티 스톱
                                } else if (rb3.isChecked()) {
                                    soundRelease(); //소리자원 회수
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HellStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); //화면 전환 애니메이션 없애기
                                    activityEnd(); //현재 엑티비티 스톱
                                }

                            } else {  //프리모드가 아닌경우
                                if (rb1.isChecked()) {
                                    // When an ad is loaded it is shown, and onRewarded later
                                    // closes this dialog and confirms the revive; otherwise the
                                    // label reports the failure and a new load starts, and the
                                    // player may press OK again.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Coin revive charges 500 and revives exactly like the free
                                    // path; with too few coins the label changes and the dialog
                                    // stays.
                                    if (mCoin >= 500) {
                                        mCoin -= 500;

                                        mDialogState = false;

                                        mDeathOrGameOverSwitch = false;
                                        //혹여 볼이 아래로 갈수도있으니
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);

                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }

                                } else if (rb3.isChecked()) {
                                    soundRelease(); //소리자원 회수
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HellStage2_SurfaceView.this, HellStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); //화면 전환 애니메이션 없애기
                                    activityEnd(); //현재 엑티비티 스톱
                                } else if (rb4.isChecked()) {
                                    soundRelease(); //소리자원 회수
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HellStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); //화면 전환 애니메이션 없애기
                                    activityEnd(); //현재 엑티비티 스톱
                                }
                            }
                        }
                    });
                }
            });
        }

        //볼 모든좌표 설정 메서드
        public void setBallLTRB(){
            // Copied once per frame so every check in the frame sees the same ball edges.
            mBallLeft = mBall.getLeft();
            mBallTop =  mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //패드 모든좌표 설정 메서드
        public void setPadLTRB() {
            // Edges are cached before the vertical move below, so this frame's collisions use the
            // pad where it was before moving.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // While a move button is held the pad moves one third of a ball radius per frame, e.g.
            // 9 px for a radius of 27; the limit is checked before the move, so the pad can end up
            // to one step past it.
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
                else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        //보스 모든좌표 설정 메서드
        public void setBossLTRB() {
            // Boss edges cached once per frame for all boss collision checks.
            mBossLeft = mEasyBoss123.getLeft();
            mBossTop = mEasyBoss123.getTop();
            mBossRight = mEasyBoss123.getRight();
            mBossBottom = mEasyBoss123.getBottom();
        }

        //벽 충돌 확인용 메서드
        public void checkWallCollision() {
            // The X speed flips only when the ball is moving toward the wall it touches, so a ball
            // still overlapping the wall on the next frame does not flip back.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {     //조건이 참이면 볼 X 속도반대
                mBall.setSpeedX( -mBall.getSpeedX() );
            }

            // Same rule for the top edge; there is no bounce at the bottom.
            if(mBallTop <= 0 && mBall.getSpeedY() < 0) //볼 윗 좌표 스피드가 0이하일때
            {
                mBall.setSpeedY( -mBall.getSpeedY() );
            }

            // The ball counts as lost only 100 px below the screen: a life is taken, the death
            // sound plays and this thread sleeps one second, then the loop is switched back on
            // unless a dialog or onPause happened meanwhile.
            if(mBallTop >= mScreenHeight + 100) //바닥 좌표
            {
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Cleared during the pause so a run flag check elsewhere sees the game as stopped.
                mIsRunnable = false; //쓰레드 스톱

                mDeathOrGameOverSwitch = true;

                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                //코드에 딜레이부여
                try {
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException ignored) {
                }

                if(!mDialogState && !mHomeSwitch){
                    mIsRunnable = true;  //다이얼로그 생성되면 쓰레드 끄고 아니면 킴
                }

                mDeathOrGameOverSwitch = false;
                //볼 속도와 위치 초기화
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX( -mBall.getSpeedX() );
                mBall.setSpeedY( -mBall.getSpeedY() );
            }
        }

        //패드 충돌 확인용 메서드
        public void checkPadCollision() {
            // The catch window is the last v frames of the ball's fall: 1 normally, 3 while the
            // pad moves vertically and 10 while LengthUp lets it follow the finger, since the pad
            // can then jump past the ball within a frame. With a fall speed of 9 and v = 3 the
            // ball bottom may be up to 27 px below the pad top.
            int v;

            if (mItemState.getItemState_LengthUp()) {
                v = 10;
            } else if(mPadY_Location != 0) {
                v = 3;
            }
            else {
                v = 1;
            }

            if (mBallBottom >= mPadTop && (mBallBottom - (mBall.getSpeedY() * v)) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {   //패드 윗쪽에 닿으면
                boom1(mBall.getX(), mBallBottom, 5, false);  //이펙트 생성

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);  //볼과 패드 충돌 소리
                }

                // After the flip the upward speed grows a little with each hit: with a radius of
                // 27 and speed -9, (27 - 9) / 10 = 1.8 is taken off giving -10.8, until it reaches
                // -27, which is held as the cap.
                mBall.setSpeedY(-mBall.getSpeedY()); //볼 스피드 Y축 반대 + 패드와 볼에따라서 스피드 X축도 변화

                if (mBall.getSpeedY() > -mBallRadius) {  //기준 스피드보다 높으면
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));  //스피드를 (반지름 - 반지름 / 3) / 10 만큼 뺀다   좀더 부드럽게 스피드를 변화줌
                }
                else if (mBall.getSpeedY() < -mBallRadius) {  //스피드가 기준보다 더 낮으면
                    mBall.setSpeedY(-mBallRadius);
                }

                // A hit left of the pad's left speed boundary pushes the ball left by a third of a
                // radius, capped at 1.5 radii (-40.5 px a frame for a radius of 27); the right
                // side mirrors this and the middle leaves the X speed alone.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()){  //패드 왼쪽 영역에 닿으면
                    if(mBall.getSpeedX() > -mBallRadius * 1.5f){  //볼 기준속도보다 높을때
                        mBall.setSpeedX( mBall.getSpeedX() - (mBallRadius / 3) );  //기존의 속도에서 반지름 / 3 만큼 낮추기
                    }
                    else if(mBall.getSpeedX() < -mBallRadius * 1.5f){  //만약 볼 기준속도보다 낮을때
                        mBall.setSpeedX(-mBallRadius * 1.5f);  //볼속도 기준이랑 맞추기
                    }
                }

                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {  //패드 오른쪽 영역에 닿으면
                    if(mBall.getSpeedX() < mBallRadius * 1.5f){  //볼 기준속도보다 낮을때
                        mBall.setSpeedX( mBall.getSpeedX() + (mBallRadius / 3) );
                    }
                    else if(mBall.getSpeedX() > mBallRadius * 1.5f){ //볼 기준속도보다 높을때
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }


        public void checkBossCollision_Ball() {
            // Without the meteor item the ball bounces off the boss. Each of the four tests
            // requires the ball to have been outside that boss edge one frame earlier (current
            // edge minus speed) and to straddle the edge now; the edge crossed decides which speed
            // part flips, and boom1 with its last argument true damages the boss.
            if (mItemState.getItemState_Meteor() == false) {
                // Hitting the boss's bottom edge from below: with a speed of -9, the ball's top
                // one frame ago was 9 px lower, below the boss.
                if (mBallTop - mBall.getSpeedY() > mBossBottom) {
                    if (mBallRight > mBossLeft) {
                        if (mBallLeft < mBossRight) {
                            if (mBallTop < mBossBottom) {
                                if (mBallBottom > mBossBottom) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                    if (mItemState.getItemState_SizeUp() == false)
                                        boom1(mBall.getX(),mBallTop, 5, true);
                                    else
                                        boom1(mBall.getX(), mBallTop, 5, true);
                                }
                            }
                        }
                    }
                }
                if (mBallBottom - mBall.getSpeedY() < mBossTop) {
                    if (mBallRight > mBossLeft) {
                        if (mBallLeft < mBossRight) {
                            if (mBallTop < mBossTop) {
                                if (mBallBottom > mBossTop) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                    if (mItemState.getItemState_SizeUp() == false)
                                        boom1(mBall.getX(), mBallBottom, 5, true);
                                    else
                                        boom1(mBall.getX(), mBallBottom, 5, true);
                                }
                            }
                        }
                    }
                }
                if (mBallRight - mBall.getSpeedX() < mBossLeft) {
                    if (mBallRight > mBossLeft) {
                        if (mBallLeft < mBossLeft) {
                            if (mBallTop < mBossBottom) {
                                if (mBallBottom > mBossTop) {
                                    mBall.setSpeedX(-mBall.getSpeedX());
                                    if (mItemState.getItemState_SizeUp() == false)
                                        boom1(mBallRight, mBall.getY(), 5, true);
                                    else
                                        boom1(mBallRight, mBall.getY(), 5, true);
                                }
                            }
                        }
                    }
                }
                if (mBallLeft - mBall.getSpeedX() > mBossRight) {
                    if (mBallRight > mBossRight) {
                        if (mBallLeft < mBossRight) {
                            if (mBallTop < mBossBottom) {
                                if (mBallBottom > mBossTop) {
                                    mBall.setSpeedX(-mBall.getSpeedX());
                                    if (mItemState.getItemState_SizeUp() == false)
                                        boom1(mBallLeft, mBall.getY(), 5, true);
                                    else
                                        boom1(mBallLeft, mBall.getY(), 5, true);
                                }
                            }
                        }
                    }
                }
            }
            else {
                // 메테오 아이템 사용 중일 때는 공이 보스와 겹치기만 해도 데미지를 준다.
                if ((mBall.getX() > mBossLeft && mBall.getX() < mBossRight
                        && mBall.getY() > mBossTop && mBall.getY() < mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossTop && mBallBottom > mBossTop)
                        || (mBallRight > mBossLeft && mBallLeft < mBossLeft
                        && mBallTop < mBossBottom && mBallBottom > mBossTop)
                        || (mBallRight > mBossRight && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    mEasyBoss123.minusHP();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Any armed arrow that straddles a boss edge explodes, damages the boss through boom1 and
         * is switched off; there is no previous-frame test, so arrows never bounce.
         */
        public void checkBossCollision_Arrow() {
            for (Arrow arrows : mArrow) {
                if (arrows.getItemState_ArrowFire()) {
                    if (arrows.getRight() > mBossLeft) {
                        if (arrows.getLeft() < mBossRight) {
                            if (arrows.getTop() < mBossBottom) {
                                if (arrows.getBottom() > mBossBottom) {
                                    boom1(arrows.getX(), arrows.getTop(), 5, true);
                                    arrows.setItemState_ArrowFire(false);
                                }
                            }
                        }
                    }
                    if (arrows.getRight() > mBossLeft) {
                        if (arrows.getLeft() < mBossRight) {
                            if (arrows.getTop() < mBossTop) {
                                if (arrows.getBottom() > mBossTop) {
                                    boom1(arrows.getX(), arrows.getBottom(), 5, true);
                                    arrows.setItemState_ArrowFire(false);
                                }
                            }
                        }
                    }
                    if (arrows.getRight() > mBossLeft) {
                        if (arrows.getLeft() < mBossLeft) {
                            if (arrows.getTop() < mBossBottom) {
                                if (arrows.getBottom() > mBossTop) {
                                    boom1(arrows.getRight(), arrows.getY(), 5, true);
                                    arrows.setItemState_ArrowFire(false);
                                }
                            }
                        }
                    }
                    if (arrows.getRight() > mBossRight) {
                        if (arrows.getLeft() < mBossRight) {
                            if (arrows.getTop() < mBossBottom) {
                                if (arrows.getBottom() > mBossTop) {
                                    boom1(arrows.getLeft(), arrows.getY(), 5, true);
                                    arrows.setItemState_ArrowFire(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same edge tests as for arrows, run from skillRunner when skill 1 is equipped; each
         * projectile that hits damages the boss once and is switched off.
         */
        public void checkBossCollision_Skill1() {
            for (Skill1 skill1s : mSkill1) {
                if (skill1s.getSwitch()) {
                    if (skill1s.getRight() > mBossLeft) {
                        if (skill1s.getLeft() < mBossRight) {
                            if (skill1s.getTop() < mBossBottom) {
                                if (skill1s.getBottom() > mBossBottom) {
                                    boom1(skill1s.getX(), skill1s.getTop(), 5, true);
                                    skill1s.setSwitch(false);
                                }
                            }
                        }
                    }
                    if (skill1s.getRight() > mBossLeft) {
                        if (skill1s.getLeft() < mBossRight) {
                            if (skill1s.getTop() < mBossTop) {
                                if (skill1s.getBottom() > mBossTop) {
                                    boom1(skill1s.getX(), skill1s.getBottom(), 5, true);
                                    skill1s.setSwitch(false);
                                }
                            }
                        }
                    }
                    if (skill1s.getRight() > mBossLeft) {
                        if (skill1s.getLeft() < mBossLeft) {
                            if (skill1s.getTop() < mBossBottom) {
                                if (skill1s.getBottom() > mBossTop) {
                                    boom1(skill1s.getRight(), skill1s.getY(), 5, true);
                                    skill1s.setSwitch(false);
                                }
                            }
                        }
                    }
                    if (skill1s.getRight() > mBossRight) {
                        if (skill1s.getLeft() < mBossRight) {
                            if (skill1s.getTop() < mBossBottom) {
                                if (skill1s.getBottom() > mBossTop) {
                                    boom1(skill1s.getLeft(), skill1s.getY(), 5, true);
                                    skill1s.setSwitch(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * The flying pad hits the boss when it straddles any boss edge or its centre is inside the
         * boss. The first contact plays the impact sound, bursts the whole Boom4 pool, stops the
         * rise and deals the heavy hit once thanks to the latch; the skill then ends only after
         * every burst particle has finished.
         */
        public void checkBossCollision_Skill2() {
            if ((mPadRight > mBossLeft && mPadLeft < mBossRight
                    && mPadTop < mBossBottom && mPadBottom > mBossBottom)
                    || (mPadRight > mBossLeft && mPadLeft < mBossRight
                    && mPadTop < mBossTop && mPadBottom > mBossTop)
                    || (mPadRight > mBossLeft && mPadLeft < mBossLeft
                    && mPadTop < mBossBottom && mPadBottom > mBossTop)
                    || (mPadRight > mBossRight && mPadLeft < mBossRight
                    && mPadTop < mBossBottom && mPadBottom > mBossTop)
                    || (mPad.getX() > mBossLeft && mPad.getX() < mBossRight
                    && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {
                if (mSkill2_BossCollisionSwitch == false) {
                    if (mSound != null)
                        mSound.skill2_CollisionSound(mSoundEffect);
                    boom3(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mEasyBoss123.minusHP_50();
                    mSkill2_BossCollisionSwitch = true;
                }
                int count = 0;
                for (Boom1 boom : mBoom4) {
                    if (boom.getCollisionCheck())
                        count++;
                }
                if (count == 0) {
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    skill2_End();
                }
            }

        }

        /**
         * In states 1 and 9 an attack hits when it crosses the pad top within the last temp frames
         * and overlaps the pad's hit points, costing 3 HP; with the default 3 HP a single hit ends
         * the game. In state 5 an attack crossing the pad top within 6.5 ball radii of the pad
         * centre (175.5 px for a radius of 27) costs 1 HP.
         */
        public void checkBossAttack_Collision() {
            int temp = 1;
            if (mItemState.getItemState_LengthUp())
                temp = 3;
            if ((mStateNumber == 1) || (mStateNumber == 9)) {
                for (HellStageEasyBossAttack easyBossAttack123s : mEasyBossAttack123) {
                    if (easyBossAttack123s.getSwitch()) {
                        if (easyBossAttack123s.getBottom() >= mPadTop) {
                            if (easyBossAttack123s.getBottom() - (easyBossAttack123s.getSpeedY() * temp) <= mPadTop) {
                                if (easyBossAttack123s.getRight() >= mPad.getLeftHitPoint()) {
                                    if (easyBossAttack123s.getLeft() <= mPad.getRightHitPoint()) {
                                        mHP -= 3;
                                        // Starts the pad's flash from its first step.
                                        mPad.setAlphaSwitch(true);
                                        mPad.setAlphaIndex123(0);
                                        boom2_2(mPad.getX(), mPad.getY());
                                        easyBossAttack123s.setSwitch(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if (mStateNumber == 5) {
                for (HellStageEasyBossAttack easyBossAttack123s : mEasyBossAttack123) {
                    // The distance is computed for every pool slot, but only armed attacks use it.
                    float cX = mPad.getX() - easyBossAttack123s.getX();
                    float cY = mPad.getY() - easyBossAttack123s.getY();
                    float distance = (float) Math.sqrt((cX * cX) + (cY * cY));
                    if (easyBossAttack123s.getSwitch()) {
                        if ((mBallRadius * 6.5f) > distance) {
                            if (easyBossAttack123s.getBottom() >= mPadTop) {
                                if (easyBossAttack123s.getBottom() - (easyBossAttack123s.getSpeedY() * temp) <= mPadTop) {
                                    mHP -= 1;
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    boom2_2(mPad.getX(), mPad.getY());
                                    easyBossAttack123s.setSwitch(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * With searchItem true a hit damages the boss, plays the hit sound of the current phase
         * and rolls an item drop; in every case up to 15 idle Boom1 particles start from the point
         * in the given direction, fewer if fewer are idle.
         */
        public void boom1(float x, float y, int dire, boolean searchItem) {
            int count = 0;

            if (searchItem) {
                mEasyBoss123.minusHP();
                if(mSound != null) {
                    if (mStateNumber == 1)
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    else if (mStateNumber == 5)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    else if (mStateNumber == 9)
                        mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(dire);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15)
                    break;
            }
        }

        /**
         * Meteor hit: sound on one call in ten, an item roll on every call and one Boom2 explosion
         * if any is idle.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }


        /**
         * Pad hit by a boss attack: pad hit sound and one black-and-white explosion from the Boom3
         * pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 boomAnimation3 : mBoom3) {
                if (!boomAnimation3.getCollisionCheck()) {
                    boomAnimation3.setXY(x, y);
                    boomAnimation3.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Death-effect explosion: a roll of 0–99 drops a 10-coin item on 0–9 (10%), a 1-coin item
         * on 10–39 (30%), a 5-coin item on 40–69 (30%) and nothing on 70–99; one explosion is also
         * drawn.
         */
        public void boom2_3(float x, float y) {
            int itemRan = mRan.nextInt(100);
            if (itemRan <= 9) {
                itemLocationSet(x, y, 3);
            } else if (itemRan >= 10 && itemRan <= 39) {
                itemLocationSet(x, y, 1);
            } else if (itemRan >= 40 && itemRan <= 69) {
                itemLocationSet(x, y, 2);
            }
            for (Boom2 boomAnimation2 : mBoom2) {
                if (!boomAnimation2.getCollisionCheck()) {
                    boomAnimation2.setXY(x, y);
                    boomAnimation2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Arms every idle Boom4 particle at the point, each with a random direction from 1 to 5,
         * producing one large burst.
         */
        public void boom3(float x, float y) {
            for (Boom1 boomAnimation : mBoom4) {
                if (!boomAnimation.getCollisionCheck()) {
                    boomAnimation.setLocationAndSpeedXY(x, y);
                    boomAnimation.setDirection(mRan.nextInt(5) + 1);
                    boomAnimation.setCollisionCheck(true);
                }
            }
        }

        /**
         * A roll of exactly 5, 10, 15, 20 or 25 drops one of the five power-ups; any other roll
         * below 100 gives a 10-in-30 chance of a coin item. With the default bound 70 each
         * power-up has a 1/70 chance and a coin about 65/70 × 1/3 ≈ 31%; with the meteor's 300
         * each power-up is 1/300 and a coin about 95/300 × 1/3 ≈ 11%, since rolls of 100 or more
         * drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int itemRan = mRan.nextInt(mItemPercent);
            switch (itemRan) {
                case 5:
                    itemLocationSet(x, y, 4); //광선
                    break;
                case 10:
                    itemLocationSet(x, y, 5); //크기
                    break;
                case 15:
                    itemLocationSet(x, y, 6); //자석
                    break;
                case 20:
                    itemLocationSet(x, y, 7); //길이
                    break;
                case 25:
                    itemLocationSet(x, y, 8); //화살
                    break;
                default:
                    if (itemRan >= 100) {
                        break;
                    }
                    // Coin split: roll 0 gives the 10-coin item, 1–3 the 1-coin item, 4–9 the
                    // 5-coin item, so cheap and mid coins are 3 and 6 times as common as the large
                    // one.
                    int coinRan = mRan.nextInt(30);
                    if (coinRan == 0) {
                        itemLocationSet(x, y, 3); //10원
                    } else if (coinRan >= 1 && coinRan <= 3) {
                        itemLocationSet(x, y, 1); //1원
                    } else if (coinRan >= 4 && coinRan <= 9) {
                        itemLocationSet(x, y, 2); //5원
                    }
                    break;
            }
        }

        /**
         * Takes the first idle item slot; when all 50 are falling the new item is dropped
         * silently.
         */
        public void itemLocationSet(float x, float y, int itemNum) {
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNum);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Without the magnet an item is caught when its bottom crosses the pad top within
         * speedValue frames of fall and it overlaps the pad horizontally; with the magnet it is
         * caught when the pad centre is within three ball radii of the item centre on both axes.
         * Items 1–3 add 1, 5 or 10 coins and items 4–8 add 10 seconds to a power-up timer.
         */
        public void checkItemCollision() {
            int checkValue = 1;
            int speedValue;

            if (mItemState.getItemState_LengthUp()) speedValue = 10;
            else {
                if (mPadY_Location == 0) speedValue = 1;
                else speedValue = 3;
            }
            for (ItemDraw itemDraw : mItemDraw) {

                if (!mItemState.getItemState_Magnet()) {
                    if (itemDraw.getDrawCheck() &&
                            itemDraw.getBottom() >= mPadTop &&
                            itemDraw.getBottom() - (itemDraw.getSpeedY() * speedValue) <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft &&
                            itemDraw.getLeft() <= mPadRight) {
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                mCoin += checkValue;
                                break;
                            case 2:
                                mCoin += checkValue * 5;
                                break;
                            case 3:
                                mCoin += checkValue * 10;
                                break;
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                // SizeUp also lifts the ball three radii so the tripled ball does
                                // not start overlapping the pad.
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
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
                        // Timer text changes are posted to the UI thread so the new seconds show
                        // at once instead of at the next tick.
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
                        itemDraw.setDrawCheck(false);

                        if(mSound != null) {
                            // Coins (item numbers up to 3) play one pickup sound and power-ups
                            // another.
                            if(itemDraw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    if (itemDraw.getDrawCheck() &&
                            mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                            mPad.getX() >= itemDraw.getX() - (mBallRadius * 3) &&
                            mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                            mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                mCoin += checkValue;
                                break;
                            case 2:
                                mCoin += checkValue * 5;
                                break;
                            case 3:
                                mCoin += checkValue * 10;
                                break;
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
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
                        itemDraw.setDrawCheck(false);

                        if(mSound != null) {
                            if(itemDraw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /**
         * For each power-up, a timer of at least 1 switches the effect on once and a timer of 0
         * switches it off once; the ItemState flags record which side each is on, so the work is
         * not repeated every frame.
         */
        public void itemState_ShowAndApply() {
            //광선
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 1.0, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor widens the drop roll to 300, which makes drops rarer per hit while
                    // the ball hits the boss on every frame of overlap.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 0.0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            //크기
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 1.0, mItemImage_SizeUp, mItemText_SizeUp);
                    // Radius is passed as three times the base, which stays in mBallRadius, so
                    // switching off restores the exact base size.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 0.0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            //자석
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Magnet: on switching on every item gets a speed of one radius on both axes;
                    // then each frame each falling item is steered toward the pad by one radius
                    // per frame on each axis and snapped onto the pad's coordinate once within
                    // three radii, which lets the magnet catch check succeed.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 1.0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw.getX()) {
                            itemDraw.setSpeedX(-mBallRadius);
                        }
                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                                mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {
                            itemDraw.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(-mBallRadius);
                        }
                        if (mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                                mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // Items fall straight down again at a third of a radius per frame when the
                        // magnet ends.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 0.0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            //길이
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp makes the pad three times as wide around its current centre and
                    // puts it on its band; onTouch then moves it freely on both axes.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 1.0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Back to normal width, and the band returns to its starting height, which
                    // also undoes any movement made with the up/down buttons.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 0.0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            //화살
            if (mItemTimer_ArrowFire >= 1) {
                // ArrowFire only sets the flag here; the arrow timer task reads it to fire.
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 1.0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HellStage2_SurfaceView.this, (float) 0.0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }


        /**
         * Per-frame update of the equipped skill. Skill 2 moves the pad up by mSkill2_Speed, which
         * starts at 0 and grows by 1 each frame until impact, so after ten frames the pad has
         * risen 0 + 1 + … + 9 = 45 px. If it passes the top edge instead, it bursts there, parks
         * at y 0 and waits for the burst to finish before returning.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // mPadTop is the value cached before this frame's move; once the pad is parked at
                // 0 or above the top the else branch runs.
                if (mPadTop > -1.0F && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();
                    // Same ending rule as checkBossCollision_Skill2: the skill finishes only after
                    // no Boom4 particle is still active.
                    if (mSkill2_BossCollisionSwitch) {
                        int count = 0;
                        for (Boom1 b : mBoom4) {
                            if (b.getCollisionCheck()) {
                                count += 1;
                            }
                        }
                        if (count == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            HellStage2_SurfaceView.this.skill2_End();
                        }
                    }
                    if (!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed += 1;
                    }
                } else {
                    if (!mSkill2_BossCollisionSwitch) {
                        if (mPadTop < -1.0F && mPadTop != 0) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }
                            boom3(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(0 + mPadHalfHeight * 2);
                        }
                        // The pad is kept pinned at the top while the burst plays out.
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                        int count = 0;
                        for (Boom1 b : mBoom4) {
                            if (b.getCollisionCheck()) {
                                count += 1;
                            }
                        }
                        if (count == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            HellStage2_SurfaceView.this.skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                // Skill 3 projectiles bounce off the screen, the pad and the boss each frame for
                // as long as MP lasts.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }


        /**
         * Unlike the ball, skill-3 projectiles also bounce off the bottom edge; as with the ball,
         * a speed flips only when moving toward the edge touched.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0) || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }
                if ((s.getTop() <= 0 && s.getSpeedY() < 0) || s.getBottom() >= mScreenHeight && s.getSpeedY() > 0) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }

        /**
         * Same catch window and left/right steering as the ball, but the vertical speed is only
         * flipped and never raised; -mBallRadius * 3 / 2 equals the 1.5-radius cap used for the
         * ball.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                int current_upper_pad;
                if (mItemState.getItemState_LengthUp()) {
                    current_upper_pad = 10;
                } else if(mPadY_Location != 0){
                    current_upper_pad = 3;
                } else {
                    current_upper_pad = 1;
                }

                // widen the catch window above the pad by a multiple of the vertical speed
                if (s.getBottom() >= mPadTop && s.getBottom() - s.getSpeedY() * current_upper_pad <= mPadTop && mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {
                    s.setSpeedY(-s.getSpeedY());

                    if (mPadLeft <= s.getRight() && mPad.getLeftSpeedSet() >= s.getX()) {
                        if (s.getSpeedX() > -mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() - mBallRadius / 3.0f);
                        } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                            s.setSpeedX(-mBallRadius * 3 / 2);
                        }
                    }


                    if (mPadRight >= s.getLeft() && mPad.getRightSpeedSet() <= s.getX()) {
                        if (s.getSpeedX() < mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() + mBallRadius / 3.0f);
                        } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                            s.setSpeedX(mBallRadius * 3 / 2);
                        }
                    }

                }
            }
        }

        /**
         * Same previous-frame edge tests as the ball; each hit flips the matching speed part,
         * plays the phase's hit sound and damages the boss, with no particles or item roll.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 s : mSkill3) {

                // collision detection (Top)
                if (s.getTop() - s.getSpeedY() > mBossBottom && s.getRight() > mBossLeft && s.getLeft() < mBossRight && (s.getTop() < mBossBottom && s.getBottom() > mBossBottom)) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        if (mStateNumber == 1) {
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 5) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 9) {
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    mEasyBoss123.minusHP();
                }

                // collision detection (Bottom)
                if (s.getBottom() - s.getSpeedY() < mBossTop && s.getRight() > mBossLeft && s.getLeft() < mBossRight && (s.getTop() < mBossTop && s.getBottom() > mBossTop)) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        if (mStateNumber == 1) {
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 5) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 9) {
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    mEasyBoss123.minusHP();
                }

                // collision detection (Right)
                if (s.getRight() - s.getSpeedX() < mBossLeft && s.getRight() > mBossLeft && s.getLeft() < mBossLeft && (s.getTop() < mBossBottom && s.getBottom() > mBossTop)) {
                    s.setSpeedX(-s.getSpeedX());

                    if (mSound != null) {
                        if (mStateNumber == 1) {
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 5) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 9) {
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    mEasyBoss123.minusHP();
                }

                // collision detection (Left)
                if (s.getLeft() - s.getSpeedX() > mBossRight && s.getRight() > mBossRight && s.getLeft() < mBossRight && (s.getTop() < mBossBottom && s.getBottom() > mBossTop)) {
                    s.setSpeedX(-s.getSpeedX());

                    if (mSound != null) {
                        if (mStateNumber == 1) {
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 5) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 9) {
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    mEasyBoss123.minusHP();

                }
            }
        }

        /*
           게임 준비를 하는 메서드
           여기서 볼, 패드 등 게임에 필요한 객체들의 초기값을 설정해 둔다.
         */
        public void readyObject(int width, int height) {
            // 그리기를 위한 객체 리스트 생성
            mObjectList = new ArrayList<DrawObject>();

            // The radius is the shorter screen side divided by 40 in integer arithmetic, e.g. 1080
            // × 2280 gives 27, and nearly every size in the stage is a multiple of it.
            mBallRadius = width < height ? width / 40 : height / 40;

            // 쉬운 단계의 보스 객체 생성
            int mEasyBossSize_993 = ((width > height ? width / 20 : height / 20) * 5);
            // The boss is a square of (longer side / 20) × 5, e.g. 2280 gives 114 × 5 = 570 px,
            // centred at half the width and a quarter of the height; the ImageSetting built here
            // supplies every bitmap used below.
            ImageSetting mHellStage2Image = new ImageSetting(getResources(), mBallRadius, mEasyBossSize_993, mEasyBossSize_993, width, height, "Hell 2");
            mEasyBoss123 = new HellStageEasyBoss(mHellStage2Image, mBallRadius, mScreenWidth / 2, mScreenHeight / 4, (float) mEasyBossSize_993, (float) mEasyBossSize_993);
            // Objects are drawn in the order they are added, so the boss is drawn first and
            // everything added later lies on top of it.
            mObjectList.add(mEasyBoss123);

            // 이지보스의 스킬객체 생성
            for(int i = 0; i < mEasyBossAttack123.length; i++) {
                mEasyBossAttack123[i] = new HellStageEasyBossAttack(mHellStage2Image, mBallRadius, width, height);
                mObjectList.add(mEasyBossAttack123[i]);
            }

            // 배경을 그려주기 위해 비트맵 파일을 생성
            mBackground = mHellStage2Image.getHellScreen_Image();
            // Used by the loop to keep the second background tile exactly one bitmap height above
            // the first.
            mBackgroundHeight = mBackground.getHeight();

            // 객체를 그려줄 페인트 생성
            // 안티앨리어싱을 사용하여 계단현상이 생기지 않도록 한다.
            // 문자열을 보여주기 위해 텍스트 크기와 이런 것도 설정해준다.
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            // Centred alignment makes drawText's x the middle of the text, which is why the intro
            // and clear text pass half the width.
            mPaint.setTextAlign(Paint.Align.CENTER);

            // 볼 이미지 생성
            // 볼의 시작 시 X,Y축 좌표도 현재 사용하는 기기의 사이즈를 통해 판단하여 작성한다.
            // 볼의 크기는 가로와 세로 중 더 짧은 길이에 맞춰 지정한다.
            mBall = new Ball(mHellStage2Image, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width/2, height/1.5f);

            // 패드를 그릴 사이즈와 좌표 지정.
            // 패드의 절반 길이는 화면 너비의 5분의 1, 절반 높이는 화면 높이의 0.015배로 한다.
            // 패드 X축의 좌표는 화면 너비의 가운데가 되어 어떤 기기일지라도 정 중앙에 위치할 수 있게 하는 것이고
            // 패드 Y축의 좌표는 생명 표시 텍스트보다 볼 반지름의 6배만큼 위에 위치하게 된다.
            // 패드 색상 지정
            // 기본 패드 색상은 Color.WHITE 지만 사용자가 저장한 값이 있다면 그 값으로 변경한다.
            mPadHalfWidth = width/5;
            // For 1080 × 2280 the pad is 432 px wide and about 68 px tall.
            mPadHalfHeight = height*0.015f;

            // The pad's centre sits six radii above the life text's top: with that top at 2000 and
            // a radius of 27 the band runs from about 1804 to 1872, and the top limit is 162 px
            // higher at about 1642.
            mPadBasicTop = mLifeShowText.getTop()-(mBallRadius*6)-mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop()-(mBallRadius*6)+mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop-(mBallRadius*6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(mHellStage2Image, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2
                    + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE)
                    , mSP.getInt("Pad Side Color", Color.RED));

            // Pad and ball are added after the boss and its attacks, so they are drawn over them.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // Boom1 이미지 생성.
            // 리스트에는 최대 150개가 들어갈 수 있도록 하고
            // 리스트에 들어간 150개 중 뽑아서 쓰게 된다.
            for(int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            // Boom2 이미지 생성. 빨간색과 노란색으로 만든다.
            for(int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            // Boom3 이미지 생성. 형식은 Boom2 와 같지만 검은색과 흰색으로 만든다.
            for(int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // Boom4 이미지 생성. 이미지의 종류는 흰색, 회색, 검은색 3개이며
            // 속도 감소량은 기본값의 절반으로 한다.
            for(int i = 0; i < mBoom4.length; i++) {
                // Pool indexes 0–32 are white, 33–66 grey and 67–99 black, so the burst mixes the
                // three shades.
                if(i <= 32) mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if(i>=33 && i <= 66) mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if(i>=67 && i <= 99) mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                // Each of these particles loses speed half as fast as the Boom1 default.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus()/2);
                mObjectList.add(mBoom4[i]);
            }

            // 떨어지는 아이템을 그리기 위한 아이템드로우 객체를 생성한다.
            for(int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mHellStage2Image, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            // 패드에서 발사될 화살 이미지를 최대 15개 만들어 둔다.
            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mHellStage2Image, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // 스킬을 사용 중인 상태라면 어떤 스킬을 장착했는지에 따라서 스킬 객체를 생성한다.
            if(mSkillState) {
                // 스킬 1이 장착된 상태일 때와 스킬 3이 장착된 상태일 때로 나눠서 객체를 생성한다.
                if(mSkill1_Equip) {
                    // Fifteen projectiles start at the bottom edge: index 0 in the centre, even
                    // indexes stepping right and odd ones left by width / 15. For a 1080 px screen
                    // the step is 72 px, giving x = 540, 468, 612, 396, 684 and so on out to 36
                    // and 1044.
                    float alpha_x = width/15;
                    float skill1_x_position = width / 2;
                    float skill1_x_position2 = width / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mHellStage2Image.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                skill1_x_position += alpha_x;
                                mSkill1[i] = new Skill1(mHellStage2Image.getSkill1_Image(), skill1_x_position, height, mBallRadius);
                            } else {
                                skill1_x_position2 -= alpha_x;
                                mSkill1[i] = new Skill1(mHellStage2Image.getSkill1_Image(), skill1_x_position2, height, mBallRadius);

                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if(mSkill3_Equip) {
                    // Four projectiles start on the corners of a square three radii from the
                    // ball's start point.
                    mSkill3[0] = new Skill3(mHellStage2Image.getSkill3_Image(), width/2-(mBallRadius*3), height/1.5f-(mBallRadius*3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mHellStage2Image.getSkill3_Image(), width/2-(mBallRadius*3), height/1.5f+(mBallRadius*3), mBallRadius, 2);

                    mSkill3[2] = new Skill3(mHellStage2Image.getSkill3_Image(), width/2+(mBallRadius*3), height/1.5f-(mBallRadius*3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mHellStage2Image.getSkill3_Image(), width/2+(mBallRadius*3), height/1.5f+(mBallRadius*3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's maximum is the starting HP, so it drains in steps of one full hit; both
            // bars are sized 15 by 2 radii.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
            mHP_Bar.requestLayout();

            // 스킬 사용 중일 때만 스킬 게이지 표시
            // 스킬의 종류에 따라 최대 MP 양을 설정한다.
            if(mSkillState) {
                    mMP_Bar.setAlpha(1);
                    mMP_Bar.setProgress(mMP);
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                    mMP_Bar.requestLayout();

                    // Bar maximum sets how long a skill takes to charge: skill 1 needs 30 points
                    // or 20 upgraded, skill 2 needs 50 or 40, skill 3 needs 60.
                    if (mSkill1_Equip) {
                        if(mSP.getBoolean("Skill 1 Upgrade", false)) {
                            mMP_Bar.setMax(20);
                        } else {
                            mMP_Bar.setMax(30);
                        }
                        mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                    } else if (mSkill2_Equip) {
                        if(mSP.getBoolean("Skill 2 Upgrade", false)) {
                            mMP_Bar.setMax(40);
                        } else {
                            mMP_Bar.setMax(50);
                        }
                        mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                    } else if (mSkill3_Equip) {
                        mMP_Bar.setMax(60);
                        mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                    }
            }

            // Power-up icons sit in a column from 50% to 70% of the height, each with its timer
            // text three radii right of centre.
            mItemImage_Meteor.setY(height*0.5f);
            mItemImage_Meteor.setX(width/2-(mBallRadius*3));

            mItemImage_Magnet.setY(height*0.55f);
            mItemImage_Magnet.setX(width/2-(mBallRadius*3));

            mItemImage_SizeUp.setY(height*0.6f);
            mItemImage_SizeUp.setX(width/2-(mBallRadius*3));

            mItemImage_LengthUp.setY(height*0.65f);
            mItemImage_LengthUp.setX(width/2-(mBallRadius*3));

            mItemImage_ArrowFire.setY(height*0.7f);
            mItemImage_ArrowFire.setX(width/2-(mBallRadius*3));

            mItemText_Meteor.setY(height*0.5f);
            mItemText_Meteor.setX(width/2+(mBallRadius*3));

            mItemText_Magnet.setY(height*0.55f);
            mItemText_Magnet.setX(width/2+(mBallRadius*3));

            mItemText_SizeUp.setY(height*0.6f);
            mItemText_SizeUp.setX(width/2+(mBallRadius*3));

            mItemText_LengthUp.setY(height*0.65f);
            mItemText_LengthUp.setX(width/2+(mBallRadius*3));

            mItemText_ArrowFire.setY(height*0.7f);
            mItemText_ArrowFire.setX(width/2+(mBallRadius*3));

            // Set last so the loop's fallback call does not rebuild the objects once this has run.
            mReadyObjectCheck = true; // 데이터를 사용할 준비가 되었다.
        }


        /**
         * Touches are ignored while skill 2 flies the pad. With LengthUp the pad follows the first
         * finger on both axes; otherwise a press on a move button sets the vertical direction and
         * a touch anywhere else moves the pad across at its current band. Up to two pointers are
         * read, so one finger can hold a button while the other steers.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if(!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                int touchPointCount = event.getPointerCount();
                if (touchPointCount > 2)
                    touchPointCount = 2;
                // Masking removes the pointer index bits so secondary finger presses and lifts
                // match their action constants.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }

                            mPadY_Location = 0;
                        }
                    }
                    break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        for (int i = 0; i < touchPointCount; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                    event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                // 각 검지에 값 부여
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                    event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                // 각 검지에 값 부여
                                mPointerId = event.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // With two fingers down the direction from the button finger is
                                // kept even though the other finger steers the pad.
                                if (touchPointCount == 1)
                                    mPadY_Location = 0;
                            }
                        }
                    }
                    break;

                    case MotionEvent.ACTION_POINTER_UP: {
                        // The index of the finger that went up is packed into the action value and
                        // shifted out here.
                        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        int pointerId = event.getPointerId(pointerIndex);

                        // Only lifting the finger that pressed a move button stops the vertical
                        // movement.
                        if (mPointerId == pointerId) {
                            mPadY_Location = 0;
                        }
                    }
                    break;

                    case MotionEvent.ACTION_UP: {
                        mPadY_Location = 0;
                    }
                    break;
                }
            }

            // Returning true consumes every event so the gesture keeps arriving at this listener.
            return true;
        }

        /**
         * Objects are built only on the first surface; a surface recreated after the app comes
         * back keeps the existing state.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 처음 생성될 때만 오브젝트 준비
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        /**
         * Size changes need no handling because all sizes come from the saved screen size.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

        /**
         * The loop stops through onPause and gameStop, so surface loss needs no work here.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {}
    }

    /**
     * Stops the game and shows a pause dialog with music and sound toggles, saved at once, plus
     * resume, restart and main menu; mBackPressed lets resume restart the loop even when the death
     * flag is set.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout MainLayout_01 = new LinearLayout(mContext);
                MainLayout_01.setOrientation(LinearLayout.VERTICAL);
                MainLayout_01.setGravity(Gravity.CENTER);

                LinearLayout MainLayout_02 = new LinearLayout(mContext);
                MainLayout_02.setOrientation(LinearLayout.HORIZONTAL);
                MainLayout_02.setGravity(Gravity.CENTER);

                CheckBox musicCK = new CheckBox(mContext);
                musicCK.setChecked(mMusic);
                musicCK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        // The music toggle starts or pauses the main track immediately as well as
                        // saving the setting.
                        if (mMusic) musicStart();
                        else musicPause();

                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                musicCK.setText(getString(R.string.Music));
                musicCK.setTextSize(20);
                musicCK.setGravity(Gravity.CENTER);

                CheckBox soundEffectCK = new CheckBox(mContext);
                soundEffectCK.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                soundEffectCK.setText(getString(R.string.SoundEffect));
                soundEffectCK.setTextSize(20);
                soundEffectCK.setGravity(Gravity.CENTER);

                MainLayout_02.addView(musicCK);
                MainLayout_02.addView(soundEffectCK);

                RadioGroup radioGroup = new RadioGroup(mContext);
                RadioButton resume = new RadioButton(mContext);
                RadioButton restart = new RadioButton(mContext);
                RadioButton GoToMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(GoToMain);
                radioGroup.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                GoToMain.setText(getString(R.string.GoToMain));
                GoToMain.setTextSize(20);

                MainLayout_01.addView(MainLayout_02);
                MainLayout_01.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(MainLayout_01); // add layout to AlertDialog_Builder
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (resume.isChecked()) {

                            mDialogState = false;

                            // Resume restarts the loop only if it is not already running, matching
                            // the rule used in onResume.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }

                        } else if (restart.isChecked()) {

                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HellStage2_SurfaceView.this, HellStage2_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (GoToMain.isChecked()) {

                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HellStage2_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                // Cancelling the dialog, for example with back, resumes the game like choosing
                // resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;

                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * The main track never starts during the intro, when the intro track plays, nor when music is
     * turned off.
     */
    public void musicStart() {
        if (mBGM != null && !mStageNumberShowSwitch && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Both players are released and nulled, so this must be the last use of them; every caller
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
     * Leaves mSound null; callers throughout guard their sound calls for that.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same lock the frame block holds, so a frame never sees the
     * wrapper half replaced.
     */
    public synchronized void soundReset(){
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Starts an asynchronous load; isLoaded in the game-over dialog reports whether it has
     * finished.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    /**
     * A new ad is loaded after each one closes so a later revival can use it.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Called when the viewer has earned the reward: the game-over dialog is closed and the
     * confirmation dialog performs the revive.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load is not retried here; the next load starts when the player picks the ad option
     * again or an ad closes.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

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
    public void onRewardedVideoCompleted() {

    }

    /**
     * Non-cancellable confirmation whose OK revives the player just like the coin path, without a
     * charge.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HellStage2_SurfaceView.this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // Goes through mGameView because gameStart belongs to the view class.
                if(!mIsRunnable) mGameView.gameStart();

                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
