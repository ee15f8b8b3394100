/*
 * Runs one brick-breaker stage: the activity loads settings and progress from the "Data"
 * preferences, wires its overlay views and hosts a TextureView subclass whose background thread
 * draws a frame about every mSleepTime milliseconds. readyObject sizes the blocks, ball, pad,
 * effect pools and skill objects from the surface. Each frame then shows the stage banner or
 * reveals blocks, runs collision checks, applies item timers and draws the objects. Three timers
 * run beside the loop: a one-second MP and item countdown, a ten-second sound rebuild and arrow
 * launches. gameStart creates the loop and timers, and gameStop clears mIsRunnable and cancels
 * them.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Game fields below are shared by the UI thread, the frame-loop thread and three timer threads.
 * The frame loop and the surface callbacks lock on this activity, while touch handlers, buttons
 * and timer tasks read and write the same fields without that lock.
 */
public class EasyStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    // FPS 조절
    private int mSleepTime = 16;
    // 스테이지 번호 변수
    private boolean mStageNumberShowSwitch = true;
    /**
     * Banner step index, read by stageNumberShow's switch; it runs 0 to 17 and is then pushed to
     * 19 so no case matches again.
     */
    private int mStageNumberShowCount;
    // AlertDialog
    private AlertDialog.Builder mAlertDialogBuilder;
    // AlertDialog.
    private AlertDialog mAlertDialog;
    // Screen Size 변수.
    private int mScreenWidth;
    private int mScreenHeight;
    // 캔버스
    private Canvas mCanvas;
    // 페인트.
    private Paint mPaint;
    // 스레드 사용 시킬 타이머 타스크.
    private TimerTask mTask;
    /**
     * Drives mTask, the one-second tick that charges or drains MP and counts item timers down.
     */
    private Timer mTimer;
    /**
     * Rebuilds the Sound object every ten seconds through soundReset.
     */
    private TimerTask mSoundResetTask;
    /**
     * Created anew in each gameStart and cancelled in gameStop, like the other two timers.
     */
    private Timer mSoundResetTimer;
    // 해당 스레드 사용 여부 변수.
    private volatile boolean mIsRunnable;
    // 가장 최근에 시작된 프레임 루프 번호.
    private volatile int mLoopGeneration;
    // 공.
    private Ball mBall;
    /**
     * Base size unit for the whole stage: the pad, text, item pickup range, speed limits and
     * effect sizes are all multiples of it.
     */
    private float mBallRadius;
    /**
     * Ball bounds copied once per frame by setBallLTRB, so every collision check in that frame
     * uses the same snapshot.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    // 패드.
    private Pad mPad;
    /**
     * Pad bounds copied once per frame by setPadLTRB, read by the collision checks, the arrow
     * launcher and skill 2.
     */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    /**
     * Half the normal pad width and half its height; length-up multiplies the width by three.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * The normal pad row. The move buttons and the held-button drift shift it, and the end of
     * length-up resets it from the backups.
     */
    private float mPadBasicTop, mPadBasicBottom;
    // 블록.
    private static final int BLOCK_COUNT = 100;
    /**
     * Counts blocks revealed by the opening animation, from 0 up to BLOCK_COUNT. It does not count
     * blocks left standing (getBlockCount does that), and music and MP charging wait until it
     * reaches BLOCK_COUNT.
     */
    private int mBlockCount;
    /**
     * Cell size of the block grid: width / 10 by height / 20, so 100 blocks in rows of ten fill
     * the top half of the screen.
     */
    private float mBlockWidth, mBlockHeight;
    /**
     * Holds the same Block objects that fill the first BLOCK_COUNT slots of mObjectList.
     */
    private ArrayList<Block> mBlockList;
    // 오브젝트 리스트
    private ArrayList<DrawObject> mObjectList;
    // 볼 부셔지는 효과.
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Pool of meteor-hit effects; boom2 uses the first idle one.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Particles for skill 2's impact at the top wall; skillRunner waits until none of them is
     * active before ending the skill.
     */
    private Boom1[] mBoom3 = new Boom1[100]; // Skill 2 전용.
    // 아이템.
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Holds the on/off state of each item effect, so itemState_ShowAndApply applies or undoes an
     * effect once, when its timer crosses zero.
     */
    private ItemState mItemState = new ItemState();
    // 아이템 부가 설명
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet;
    /**
     * Icon views for the item effects, faded in and out with their counters.
     */
    private TextView mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet;
    /**
     * Counters that show the seconds left on each item timer.
     */
    private TextView mItemText_LengthUp, mItemText_ArrowFire;
    // 아이템 타이머.
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet;
    /**
     * Seconds left on each item effect. A pickup adds 10, and the one-second tick subtracts 1
     * unless skill 2 is running.
     */
    private int mItemTimer_LengthUp, mItemTimer_ArrowFire;
    // 아이템 생성 확률.
    private int mItemPercent;
    // HP, 체력바 관련.
    private int mHP;
    /**
     * Null when boss 1 is not cleared, because onCreate removes it; every use is guarded by
     * mBossClearState.
     */
    private ProgressBar mHP_Bar;
    // 레이아웃.
    private RelativeLayout mScreen;
    /**
     * Full-screen parameters for laying the HUD layout over the game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.MATCH_PARENT);
    // 목숨과 관련된 변수들
    private ImageView mLifeImage;
    /**
     * Shows mLife; readyObject also uses its top edge to place the pad row.
     */
    private TextView mLifeShowText;
    /**
     * Lives left, loaded from the saved "Life" value; losing the ball subtracts one, and reaching
     * 0 ends the game.
     */
    private int mLife;
    // 게임 뷰.
    private GameView mGameView;
    // 랜덤.
    private Random mRan = new Random();
    // 패드 HP 및 색상.
    private boolean mBossClearState;
    // 반복문이 끝나면 자동으로 실행될 Home과 Page 버튼(Clear 했을 시 사용).
    private Button mPreviousStageButton;
    /**
     * Clear-screen buttons, shown and faded in by the frame loop once no block is left.
     */
    private Button mHomeButton;
    /**
     * Opens the boss stage.
     */
    private Button mNextStageButton;
    // 스킬 관련 변수들
    private Button mSkillUse;
    /**
     * The equip flags come from preferences, and onCreate's if-else chain lets skill 1 win over 2
     * and 2 over 3. mSkillState is true when any of the three is equipped.
     */
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    // MP 관련 변수들
    private int mMP, mMP_Plus;
    /**
     * True from skill2_Start until skillRunner finishes the rise. While set, ball, wall, pad and
     * item collisions are skipped, and touch does not move the pad.
     */
    private boolean mSkill2_Switch;
    /**
     * True while skill 3's four orbiters are active; the one-second tick then drains 3 MP and
     * stops the skill at 0.
     */
    private boolean mSkill3_Switch;
    /**
     * Pixels the pad rises in the current frame of skill 2; it grows by one each frame, so the
     * rise speeds up.
     */
    private int mSkill2_Speed;
    /**
     * Its maximum is set in readyObject per skill and is the MP a skill needs before it can fire.
     */
    private ProgressBar mMP_Bar;
    /**
     * The four orbiters of skill 3, built only when skill 3 is equipped.
     */
    private Skill3 mSkill3[] = new Skill3[4];
    // onPause 감지 변수
    private boolean mHomeSwitch;
    // Animation
    private float mButtonAlphaSet = 0;
    // Sound
    private Sound mSound;
    private Context mContext;
    // 패드 이동과 관련된 부분.
    private ImageView mMoveUpButton;
    /**
     * Touch zones for moving the pad up or down, looked up only when boss 2 is cleared.
     */
    private ImageView mMoveDownButton;
    /**
     * Vertical drift command: 0 none, 1 up, 2 down. It is set by touches on the move buttons and
     * applied each frame in setPadLTRB.
     */
    private int mPadY_Location;
    /**
     * Also picks the layout and whether the pad can move vertically.
     */
    private boolean mNormalBoss2_ClearSwitch;
    /**
     * Copies of the first pad row, restored when length-up ends.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Vertical range of the pad: 6 ball radii above the first row down to the bottom of the
     * screen.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    // Sound Effect 관련 변수들
    private MediaPlayer mBGM, mStartBGM;
    /**
     * Current music and sound-effect switches; the pause dialog changes and saves both.
     */
    private boolean mMusic;
    private boolean mSoundEffect;
    // Arrow Fire 타이머
    private int mArrowFireSpeed;
    /**
     * Period of the arrow timer in milliseconds, read from preferences; the default of 1500
     * launches at most one arrow each 1.5 seconds.
     */
    private TimerTask mArrowFireTask;
    /**
     * Schedules mArrowFireTask at a fixed mArrowFireSpeed period.
     */
    private Timer mArrowFireTimer;
    // 백키 다이얼로그와 버거 관련.
    private boolean mBackPressed;
    /**
     * Set by gameStop and cleared by gameStart; onResume may restart even during a death pause
     * when this is set.
     */
    private boolean mGameStopSwitch;
    /**
     * True while a pause, tutorial, game-over or revive dialog is open; it keeps onResume and the
     * death pause from restarting play underneath it.
     */
    private boolean mDialogState;
    // SharedPreference
    private SharedPreferences mSP;
    /**
     * Every write below uses commit, which writes to disk synchronously before the next step.
     */
    private SharedPreferences.Editor mEditor;
    // Coin 관련 변수들
    private int mCoin;
    /**
     * Coins spent on a coin revival.
     */
    private final int mCoinRevivalPrice = 100;
    // Arrow 스킬 아이템과 관련된 부분
    private Arrow mArrow[] = new Arrow[15];
    // Free Revival 패키지 변수
    private boolean mFreeRevivalSwitch;
    /**
     * Free revivals left in this run: 2 with the saved "free_revive" flag, otherwise 0.
     */
    private int mFreeRevivalCount;
    // 광고 부분
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    // 스킬 1
    private Skill1 mSkill1[] = new Skill1[15];

    /**
     * Set during the one-second death pause and by gameOverDialog, and cleared when play resumes
     * or a revival is taken.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * Makes the interstitial roll on the clear screen happen at most once per activity.
     */
    private boolean mInterstitialAdSwitch = true;
    // Multi Touch와 관련된 변수들.
    private int mPointerId;
    // 오브젝트 준비 여부
    private boolean mReadyObjectCheck = false;

    /**
     * Loads preferences, builds the HUD and ads, then makes the game view the content and starts
     * the loop. readyObject may run later, when the surface becomes available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SharedPreference
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        // Preferences load before setContentView because the boss-2 flag picks the layout.
        mEditor = mSP.edit();
        // Layout Settings
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // Layout 2 carries the pad move buttons; layout 1 is used before boss 2 is cleared.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }
        // Sound 부분
        mContext = this;
        // Volume keys control the music stream, which the BGM players use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // The "Life" and "HP" values are also the amounts a revival restores.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // 아이템 생성 확률.
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Period of the arrow timer in milliseconds; gameStart passes it to the timer.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // MP 증가량.
        if (mSP.getBoolean("double_mp", false)) {
            // MP added per one-second tick while charging.
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // Free Revival 패키지 부분
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            // Two free revivals per run; each use in the game-over dialog spends one.
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }
        // Layout들 선언.
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        // Pad HP, Boss Stage Clear했는지 그 정보를 검색.
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        // Only players who cleared boss 1 get a pad HP bar; otherwise the bar is removed and
        // nulled.
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        if (!mBossClearState) {
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }
        // 생명 칸 검색.
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView);
        // The life format string takes mLife as its argument.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
        // 아이템 이미지 및 텍스트 검색.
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
        // 스킬 확인 부분
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        // The saved equip flags; the if-else chains below give skill 1 priority over 2 and 2 over
        // 3 when more than one is set.
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState gates the skill button, MP charging and skillRunner.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }
        // MP 부분 설정
        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic);
        // Shared by all three skills; its background shows which skill is equipped.
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // The click listener is attached only when some skill is equipped.
        if (mSkillState) {
            skillUse();
        }
        // With no skill equipped, the MP bar is hidden and the skill button is removed and nulled.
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
        // 패드 이동 부분.
        if (mNormalBoss2_ClearSwitch) {
            // The move buttons exist only in the boss-2 layout, so these stay null otherwise;
            // onTouch reads them only in that layout.
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Basic);
        }
        // 클리어 후에 나타날 버튼들.
        setClearAfterButton();
        // 전면 광고 부분
        if (!mSP.getBoolean("remove_ad", false)) {
            // 전면 광고.
            mInterstitialAd = new InterstitialAd(this);
            // Interstitials are created only when the saved "remove_ad" flag is off;
            // mInterstitialAd stays null otherwise.
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Loads a new interstitial after each one closes, so one is ready next time.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        // 보상형 광고.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity is the rewarded-video listener; onRewarded runs the ad revival.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Starts loading early, so an ad may be ready when the game-over dialog offers it.
        loadRewardedVideoAd();
        // 게임 뷰 설정
        mGameView = new GameView(this);
        // Replacing the content with the game view and then adding mScreen on top stacks the HUD
        // views over the drawing surface.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // 게임 시작.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button's handler. A press does something only when MP has reached the
     * bar's maximum and skill 3 is not already running. Skills 1 and 2 zero MP at once, while
     * skill 3 keeps it for the one-second tick to drain.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener (new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MP reaches the bar maximum only through the one-second tick, which also restores
                // full alpha on the button.
                if (mMP >= mMP_Bar.getMax()) {
                    if (!mSkill3_Switch) {
                        // Skill 3 spends its MP over time, 3 per second, so MP is not zeroed here.
                        if (!mSkill3_Equip) {
                            // MP 0으로 초기화.
                            mMP = 0;
                        }
                        // 스킬 사용 버튼의 투명도 설정해준다.
                        mSkillUse.setAlpha(0.5f);
                        // Skill 1 switches on all 15 missiles; checkBlockCollision_Skill1 then
                        // breaks blocks until each one hits.
                        if (mSkill1_Equip) {
                            if (mSound != null) {
                                mSound.alphaSound(mSoundEffect);
                            }
                            for (Skill1 skillLoop : mSkill1) {
                                skillLoop.setSwitch(true);
                            }
                        } else if (mSkill2_Equip) {
                            if (mSound != null) {
                                mSound.skill2_SoundEffect(mSoundEffect);
                            }
                            // Skill 2 freezes the ball and items and makes the pad rise up the
                            // screen.
                            skill2_Start();
                        } else if (mSkill3_Equip) {
                            if (mSound != null) {
                                mSound.alphaSound(mSoundEffect);
                            }
                            // Each orbiter is set active and reset to its starting place around
                            // the centre.
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(true);
                                mSkill3[i].setXY(i);
                            }
                            // Flags the skill as running for skillRunner and the one-second drain.
                            mSkill3_Switch = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires the three clear-screen buttons. Each plays a click, waits 300 ms on the UI thread so
     * the click can be heard, frees sound and music, starts the target screen and ends this
     * activity through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener (new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // The saved sound setting is read fresh here rather than from mSoundEffect.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // Gives the click sound time to play before soundRelease frees it.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The sound and music players are freed before the activity ends.
                soundRelease();
                musicStop();
                // Goes back to stage 1-4.
                Intent i = new Intent(EasyStage1_5_TextureView.this, EasyStage1_4_TextureView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener (new Button.OnClickListener() {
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
                Intent i = new Intent(EasyStage1_5_TextureView.this, MainActivity.class);
                // Tells the main screen not to play its intro.
                i.putExtra("Intro", false);
                // Clears the existing task, so the back key cannot return to this stage.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener (new Button.OnClickListener() {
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
                // Goes on to the boss stage.
                Intent i = new Intent(EasyStage1_5_TextureView.this, EasyBossStage1_SurfaceView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Wires up/down taps on the move buttons: each tap shifts the pad row by one ball diameter,
     * clamped to the limits. Example: with radius 27, a tap moves the row 54 px. Taps do nothing
     * while length-up is active, because the pad then follows the finger on both axes.
     */
    public void setMoveButton() {
        mMoveUpButton.setOnClickListener (new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;

                    // Clamped at the top limit, the bottom is rebuilt from the normal height of 2
                    // × 0.015 × screen height, about 57.6 px on a 1920 px screen.
                    if (mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + ((mScreenHeight * 0.015f) * 2);
                    }
                    // The pad itself is moved at once; the next frame's setPadLTRB reads the new
                    // bounds.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });

        mMoveDownButton.setOnClickListener (new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop += mBallRadius * 2;
                    mPadBasicBottom += mBallRadius * 2;

                    // Mirrors the up case: clamps the bottom to the screen edge and rebuilds the
                    // top from the normal height.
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
     * Freezes the ball and every item while keeping their speeds in backups, and saves the pad's
     * current rows for skill2_End. Setting mSkill2_Switch makes the frame loop skip the usual
     * collisions and skillRunner start the pad's rise.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for (ItemDraw itemLoop : mItemDraw) {
            itemLoop.setSpeedX_Backup(itemLoop.getSpeedX());
            itemLoop.setSpeedY_Backup(itemLoop.getSpeedY());
            itemLoop.setSpeedX(0);
            itemLoop.setSpeedY(0);
        }
        // mPadTop and mPadBottom are the values setPadLTRB cached this frame, so the pad returns
        // to where it was when the skill fired.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's saved speed. Items are not given back their saved speeds; they are set
     * to fall straight down at a third of a ball radius per frame.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw itemLoop : mItemDraw) {
            // Falling items move down at radius / 3, for example 9 px per frame with radius 27.
            itemLoop.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin total with commit before tearing down the activity and ending the process, so
     * coins gained in this run are kept.
     */
    public void activityEnd() {
        // Coins live only in mCoin during play; this write is what keeps them once the process is
        // ended.
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(EasyStage1_5_TextureView.this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts play after a pause only when the loop is not running, no dialog is open, and the
     * stop came from gameStop rather than from the death pause.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        // 스레드 재가동
        if (mGameView != null && !mIsRunnable) {
            // During a death pause mIsRunnable is false but mGameStopSwitch is too, so this check
            // stops a second loop from starting while the first one is still sleeping.
            if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }
        // musicStart plays only after the block reveal has finished.
        musicStart();
    }

    /**
     * Stops the loop and timers and pauses music when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Tells a running death pause not to restart play; the frame loop clears it again once it
        // runs after a restart.
        mHomeSwitch = true;
        // 스레드 중지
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
     * Stops play and opens a pause dialog with music and sound switches and three choices: resume,
     * restart, or go home. mBackPressed lets resuming go ahead even if the death pause set
     * mDeathOrGameOverSwitch.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        // Builds the dialog through runOnUiThread, since views and dialogs must be made on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linear = new LinearLayout(mContext);
                linear.setOrientation(LinearLayout.VERTICAL);
                linear.setGravity(Gravity.CENTER);

                final LinearLayout linear2 = new LinearLayout(mContext);
                linear2.setOrientation(LinearLayout.HORIZONTAL);
                linear2.setGravity(Gravity.CENTER);

                CheckBox musicMute = new CheckBox(mContext);
                // Starts from the current music field; a change starts or pauses music at once and
                // is saved.
                musicMute.setChecked(mMusic);
                musicMute.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicMute.setText(getString(R.string.Music));
                musicMute.setTextSize(20);
                musicMute.setGravity(Gravity.CENTER);

                CheckBox soundEffectMute = new CheckBox(mContext);
                // Starts from the saved sound setting rather than the field; a change updates
                // both.
                soundEffectMute.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectMute.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectMute.setText(getString(R.string.SoundEffect));
                soundEffectMute.setTextSize(20);
                soundEffectMute.setGravity(Gravity.CENTER);

                linear2.addView(musicMute);
                linear2.addView(soundEffectMute);

                final RadioGroup group = new RadioGroup(mContext);
                final RadioButton r1 = new RadioButton(mContext);
                final RadioButton r2 = new RadioButton(mContext);
                final RadioButton r3 = new RadioButton(mContext);

                group.addView(r1);
                group.addView(r2);
                group.addView(r3);
                group.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK alone continues the game.
                r1.setChecked(true);
                r1.setText(getString(R.string.GameResume));
                r1.setTextSize(20);
                r2.setText(getString(R.string.Restart));
                r2.setTextSize(20);
                r3.setText(getString(R.string.GoToMain));
                r3.setTextSize(20);

                linear.addView(linear2);
                linear.addView(group);

                AlertDialog.Builder b = new AlertDialog.Builder(mContext);
                b.setView(linear);
                b.setTitle(getString(R.string.GamePauseTitle));
                b.setMessage(getString(R.string.GamePauseMessage));
                // The dialog can be dismissed with back; the cancel listener below then resumes
                // the same way as choosing resume.
                b.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resume starts a new loop only if none is running, so a second
                                // press cannot start two loops.
                                if (r1.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null) {
                                        if (!mIsRunnable) {
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (r2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    // Restarts the stage by starting a fresh instance of this
                                    // activity and then ending this one.
                                    Intent i = new Intent(EasyStage1_5_TextureView.this, EasyStage1_5_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (r3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent i = new Intent(EasyStage1_5_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Back-key dismissal acts like choosing resume.
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });

                AlertDialog d = b.create();
                // Touching outside does not close the dialog; only OK or back does.
                d.setCanceledOnTouchOutside(false);
                d.show();
            }
        });
    }

    /**
     * Starts the looped stage music only when music is on and all BLOCK_COUNT blocks have been
     * revealed, so the start jingle is not overlapped during the banner and reveal.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == BLOCK_COUNT) {
            if (mMusic) {
                 if (!mBGM.isPlaying()) {
                    mBGM.start();
                 }
            }
        }
    }

    /**
     * Pauses the looped music if it is playing; it does nothing after musicStop has nulled the
     * player.
     */
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and frees both players and nulls them; musicStart and musicPause check for null
     * afterwards.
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
     * Frees the effects player and nulls it; effect calls across the file check mSound for null
     * first.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Frees and rebuilds the effects player. It is synchronized on the activity, the same lock the
     * frame loop holds, so a rebuild never runs in the middle of a frame. After soundRelease it
     * does nothing, so no player is rebuilt during exit.
     */
    public synchronized void soundReset() {
        if (mSound == null) {
            return;
        }
        mSound.release();
        mSound = null;
        mSound = new Sound(EasyStage1_5_TextureView.this);
    }

    /**
     * Loads the next rewarded ad, used by the ad revival in the game-over dialog.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
                new AdRequest.Builder().build());
    }

    // 아래의 메소드들은 보상형 광고 리스너를 위한 메소드들
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Loads a fresh rewarded ad once the shown one closes, so a later game over can offer it
     * again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Runs after the rewarded video grants its reward: closes the game-over dialog built in
     * gameOverDialog and shows the revival notice, whose OK button restarts play.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // 보상 아이템이 지급되면 호출된다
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

    /**
     * Shows a notice that cannot be cancelled; its OK restores the saved life and HP, turns the
     * ball upward and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        // 광고 부활 성공 메시지 다이얼로그.
        AlertDialog.Builder adReviveMessage = new AlertDialog.Builder(EasyStage1_5_TextureView.this);
        adReviveMessage.setTitle(R.string.AdReviveMessage);
        adReviveMessage.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // A ball still moving down would fall off again at once, so its vertical
                        // speed is turned upward.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        // The saved start values are restored, not the old totals; for example, a
                        // saved life of 1 gives one life back.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // gameOverDialog's gameStop cleared mIsRunnable, so this starts a new
                        // loop.
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialog.cancel();
                    }
                });
        AlertDialog aD = adReviveMessage.create();
        aD.setCanceledOnTouchOutside(false);
        aD.show();
    }

    /**
     * The drawing surface and input handler. Its constructor makes the sound and music players,
     * the frame loop and timers live in gameStart, and the surface callbacks build the objects
     * through readyObject.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface and touch callbacks before anything is drawn.
         */
        public GameView(Context context) {
            super (context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // Start Sound 및 클리어 음악.
            mSound = new Sound(getContext());
            // The start jingle plays once during the banner; the stage music loops after the
            // reveal.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Shows the tutorial picture on the first visit to stage 1-5. mDialogState stays true
         * until OK, which stops onResume from restarting play behind the dialog.
         */
        public void firstRun() {
            // 스테이지 1-5 첫 입장 때만 나타나는 튜토리얼 다이얼로그.
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout relative = new RelativeLayout(mContext);
                    relative.setGravity(Gravity.CENTER);
                    ImageView image = new ImageView(mContext);
                    image.setImageResource(R.drawable.tutorial_easy_stage1_5);
                    relative.addView(image);
                    // The picture is two-thirds of the screen width and keeps a 1.938
                    // width-to-height ratio, for example 720 × 371 on a 1080 px wide screen.
                    image.getLayoutParams().width = (int)(mScreenWidth / 1.5f);
                    image.getLayoutParams().height = (int)((mScreenWidth / 1.5f) / 1.938f);

                    AlertDialog.Builder dialog3 = new AlertDialog.Builder(getContext());
                    dialog3.setView(relative);
                    dialog3.setTitle(R.string.EasyStage1_5_FirstRunTitle);
                    dialog3.setMessage(R.string.EasyStage1_5_FirstRunMessage);
                    dialog3.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Saving false keeps the tutorial from showing on later
                                    // visits.
                                    mEditor.putBoolean("Easy Stage 1-5 First Run", false).commit();
                                    // The banner skips the stage music on a first run, so it
                                    // starts here instead.
                                    if (mMusic) {
                                        mBGM.start();
                                    }
                                    // 게임 재시작.
                                    mDialogState = false;
                                    // stageNumberShow called gameStop before this dialog, so this
                                    // starts a new loop.
                                    gameStart();
                                    dialog.cancel();
                                }
                            });
                    AlertDialog d3 = dialog3.create();
                    d3.setCanceledOnTouchOutside(false);
                    d3.show();

                }
            });
        }

        /**
         * Starts a new frame-loop thread and the three timers. Each call takes a new generation
         * number, and a loop left over from an older call exits when it sees a newer one. Loops
         * also exit when mIsRunnable turns false, which gameStop and the death pause do.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            // Pre-increment gives this loop a number larger than every earlier one, so only the
            // newest loop keeps running.
            final int generation = ++mLoopGeneration;
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits one second before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long beforeTime;
                    long afterTime;
                    boolean clearState = true; // 클리어 처리는 한 번만.
                    while (true) {
                        // Start time of this frame, used at the end to work out how long to sleep.
                        beforeTime = System.currentTimeMillis();
                        synchronized (EasyStage1_5_TextureView.this) {
                            // A newer gameStart has taken over, so this thread ends.
                            if (generation != mLoopGeneration) {
                                break;
                            }
                            // A running loop with the home flag set has been restarted after
                            // onPause, so the flag is cleared. A stopped loop ends whatever the
                            // flag says.
                            if ((mIsRunnable && mHomeSwitch)) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }
                            // 업 드로우.
                            if (!mReadyObjectCheck) {
                                // Builds the objects here if the surface callbacks have not done
                                // it yet.
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            // lockCanvas returns null when the surface cannot be drawn; that pass
                            // is skipped.
                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }
                            // 캔버스 색상 최기화.
                            mCanvas.drawColor(Color.BLACK);
                            // The banner posts its own canvas, so the play code below runs only
                            // after the banner is done.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // 위치 잡아주자.
                            if (!mStageNumberShowSwitch) {
                                // Reveal animation: each frame shows one more block by drawing the
                                // first mBlockCount objects, which are blocks. A tick sounds on
                                // counts 0, 3, 6 and so on, 34 ticks in all, and at 16 ms a frame
                                // the reveal takes about 1.6 s.
                                if (mBlockCount != BLOCK_COUNT) {
                                    if (mIsRunnable) {
                                        if ((mBlockCount % 3) == 0) {
                                            if (mSound != null) {
                                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                            }
                                        }
                                        ++mBlockCount;
                                        for (int i = 0; i < mBlockCount; i++) {
                                            mObjectList.get(i).draw(mCanvas, mPaint);
                                        }
                                    }
                                }
                                // Snapshots taken before the checks, so every check in this frame
                                // uses the same bounds.
                                setBallLTRB();
                                setPadLTRB();
                                // While skill 2 runs, the ball and items are frozen and their
                                // collisions are skipped.
                                if (!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkItemCollision();
                                }
                                // Arrows keep flying and breaking blocks even while skill 2 runs.
                                checkBlockCollision_Arrow();
                                if (mSkillState) {
                                    skillRunner();
                                }
                                // Applies or undoes item effects once their timers cross zero.
                                itemState_ShowAndApply();
                                if (mBossClearState) {
                                    mHP_Bar.setProgress(mHP);
                                }
                                if (mSkillState) {
                                    mMP_Bar.setProgress(mMP);
                                }
                                // Pad, ball and effects sit after the blocks in the list, so they
                                // are drawn only once the reveal has finished.
                                if (mBlockCount == BLOCK_COUNT) {
                                    for (DrawObject objectLoop : mObjectList) {
                                        objectLoop.draw(mCanvas, mPaint);
                                    }
                                }
                                // 레벨 클리어
                                if (getBlockCount() <= 0) {
                                    // clearState belongs to this loop thread, so the one-time
                                    // clear work runs once per loop.
                                    if (clearState) {
                                        mEditor.putBoolean("Easy Stage 1-5 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        // High life and HP keep the game-over check below from
                                        // firing on the clear screen.
                                        mLife = 10;
                                        mHP = 300;
                                        // Removes the ball, arrows and skill objects from the
                                        // drawing list, so only the blocks, pad and effects remain
                                        // on the clear screen.
                                        mObjectList.remove(mBall);
                                        for (Arrow arrowLoop : mArrow) {
                                            mObjectList.remove(arrowLoop);
                                        }
                                        for (Skill1 skill1Loop : mSkill1) {
                                            mObjectList.remove(skill1Loop);
                                        }
                                        for (Skill3 skill3Loop : mSkill3) {
                                            mObjectList.remove(skill3Loop);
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
                                        clearState = false;
                                    }
                                    // "C L E A R" is redrawn every frame at one-fifth of the
                                    // screen height, in text six ball radii tall.
                                    mPaint.setColor(Color.GREEN);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Fades the buttons in: alpha rises 0.01 per frame,
                                            // reaching 0.5 after about 50 frames and 1 after 100.
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);
                                            // 전면 광고 부분
                                            if ((mButtonAlphaSet >= 0.5) && mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                if (mRan.nextInt(3) == 0) {
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        if (mInterstitialAd.isLoaded()) {
                                                            mInterstitialAd.show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    if (mButtonAlphaSet < 1) {
                                        mButtonAlphaSet += 0.01;
                                    }
                                    // Zeroing the timers makes itemState_ShowAndApply undo every
                                    // active item effect.
                                    mItemTimer_Meteor = 0; mItemTimer_SizeUp = 0; mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0; mItemTimer_ArrowFire = 0;
                                }
                                // Game Over
                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }
                                // Posts this frame's drawing to the screen.
                                unlockCanvasAndPost(mCanvas);
                            }
                        }
                        afterTime = System.currentTimeMillis();
                        // Sleeps only what is left of mSleepTime: a 5 ms frame sleeps 11 ms, while
                        // a 20 ms frame gives a negative value and does not sleep.
                        long secDiffTime = (mSleepTime - (afterTime - beforeTime));
                        try {
                            if (secDiffTime > 0) {
                                Thread.sleep(secDiffTime);
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });
            // Set before the thread starts so its first running check passes.
            mIsRunnable = true;
            t.start();

            // One-second tick: stops skill 3 when MP runs out, drains or charges MP, refreshes the
            // item counters and counts item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 Switch가 켜져있는데, MP가 다 떨어졌을 경우 발동한다.
                    if (mSkill3_Switch) {
                        // When skill 3 runs out of MP, its orbiters are switched off and put back,
                        // and the button is dimmed.
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }
                    if (mSkill3_Switch) {
                        // Skill 3 drains 3 MP per second; from the full 60 it lasts 20 seconds.
                        mMP = mMP - 3;
                    }
                    if (mSkillState) {
                        // MP
                        if ((mMP < mMP_Bar.getMax()) && mBlockCount == BLOCK_COUNT) {
                            if (!mSkill3_Switch) {
                                mMP = mMP + mMP_Plus;
                            }
                            // Full brightness marks the button as ready.
                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 1.0f, mSkillUse);
                                }
                            }
                        }
                    }
                    // Counter views must be changed on the UI thread, so the values are posted
                    // there.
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
                    // Item timers stop counting while skill 2 runs, matching the frozen ball and
                    // items.
                    if (!mSkill2_Switch) {
                        // 아이템 초 단위 측정용 부분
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
                        // 아이템 초 단위 측정 끝.
                    }
                }
            };
            // 1초 후부터 1초마다 호출된다.
            mTimer = new Timer();
            // First run after one second, then once a second until gameStop cancels it.
            mTimer.schedule(mTask, 1000, 1000);
            // Sound Effect 끊기는 현상 점검. 10초마다.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    // Rebuilds the effects player every ten seconds, starting ten seconds after
                    // gameStart.
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Nothing happens while the arrow item is off.
                    if (!mItemState.getItemState_ArrowFire()) {
                        // 비활성화.
                    } else {
                        // Launches the first idle arrow of the 15; if all are in flight, this tick
                        // fires none.
                        for (Arrow arrowLoop : mArrow) {
                            if (!arrowLoop.getItemState_ArrowFire()) {
                                arrowLoop.setItemState_ArrowFire(true);
                                // Starts at the pad's centre, three ball radii above its top; for
                                // a pad from 340 to 740, x is 540.
                                arrowLoop.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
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
            // The period is read once here, so a later change to mArrowFireSpeed takes effect only
            // at the next gameStart.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves the coin total, clears mIsRunnable so the loop exits on its next check, and
         * cancels all three timers. It needs a gameStart first, since it cancels the timers that
         * gameStart creates.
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

        public void stageNumberShow() {
            // The start jingle begins on the first banner step.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.GREEN);
            // Banner text is six ball radii tall, for example 162 px with radius 27.
            mPaint.setTextSize(mBallRadius * 6);
            // Each step draws one frame, posts it and waits 100 ms, all inside the frame loop, so
            // the banner sets its own pace.
            try {
                Thread.sleep(100);
                // Steps 0 to 8 spell out "EASY" and "STAGE 1-5", steps 9 to 16 take them away, and
                // step 17 draws nothing.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("E",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 1",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-5",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 1",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E",mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("",mScreenWidth / 2,
                                mScreenHeight / 2,mPaint);
                        break;
                }
                // Posts the banner frame here because the frame loop posts only after the banner
                // is over.
                unlockCanvasAndPost(mCanvas);
                // Holds the full banner for an extra 1.2 seconds.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                // After step 17 the count becomes 18 and then 19, so the banner does not repeat.
                mStageNumberShowCount++;
                if (mStageNumberShowCount == 18) {
                    ++mStageNumberShowCount;
                    // Another 1.2-second pause, so in all the banner runs about 18 × 100 ms plus
                    // 2.4 s, roughly 4.2 seconds.
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        // Stage music starts here unless this is the first run, where the
                        // tutorial's OK starts it.
                        if (!mSP.getBoolean("Easy Stage 1-5 First Run", true)) {
                            mBGM.start();
                        }
                    }
                    // Locks the canvas again because this same pass of the frame loop, now seeing
                    // the banner switch off, goes on to draw and post.
                    lockCanvas();
                    // 스테이지 1-5 첫 입장 때만 튜토리얼 다이얼로그가 나타난다.
                    if (mSP.getBoolean("Easy Stage 1-5 First Run", true)) {
                        gameStop();
                        if (mSound != null) {
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Game Over 다이얼로그.
        public void gameOverDialog() {
            // Marks the game as over and stops the timers and loop, then waits a second on the
            // loop thread before building the dialog on the UI thread.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    final RadioGroup group = new RadioGroup(getContext());
                    final RadioButton r1 = new RadioButton(getContext());
                    final RadioButton r2 = new RadioButton(getContext());
                    final RadioButton r3 = new RadioButton(getContext());
                    final RadioButton r4 = new RadioButton(getContext());
                    // With free revivals left there are three choices and the first is free
                    // revival; otherwise there are four, starting with ad revival and coin
                    // revival.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        group.addView(r1);
                        group.addView(r2);
                        group.addView(r3);
                        group.setGravity(Gravity.CENTER);

                        r1.setChecked(true);
                        r1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        r1.setTextSize(20);
                        r2.setText(getString(R.string.Restart));
                        r2.setTextSize(20);
                        r3.setText(getString(R.string.GoToMain));
                        r3.setTextSize(20);

                        linear.addView(group);
                    } else {
                        group.addView(r1);
                        group.addView(r2);
                        group.addView(r3);
                        group.addView(r4);
                        group.setGravity(Gravity.CENTER);

                        r1.setChecked(true);
                        r1.setText(getString(R.string.AdRevive));
                        r1.setGravity(Gravity.CENTER);
                        r1.setTextSize(20);
                        // The coin revival label shows the price and the current coins.
                        r2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        r2.setGravity(Gravity.CENTER);
                        r2.setTextSize(20);
                        r3.setText(getString(R.string.Restart));
                        r3.setTextSize(20);
                        r4.setText(getString(R.string.GoToMain));
                        r4.setTextSize(20);

                        linear.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // OK gets no handler here; a handler is set on the button after show, so a
                    // failed choice can leave the dialog open.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();

                    // getButton returns the button only after show, which is why this comes after
                    // it.
                    Button ok = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the same condition as when the dialog was built, so the branch
                            // matches the options shown.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (r1.isChecked()) {
                                    // Spends one free revival; at zero the next game over offers
                                    // ad and coin revival instead.
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Turns the ball upward if it is falling, so it does not fall
                                    // off straight away.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Restores the saved start values of life and HP, not the
                                    // totals from before.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStop cleared mIsRunnable, so a new loop is started.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (r2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(EasyStage1_5_TextureView.this, EasyStage1_5_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (r3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(EasyStage1_5_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (r1.isChecked()) {
                                    // If the ad is ready it is shown, and onRewarded finishes the
                                    // revival; otherwise the label shows a failure and a new load
                                    // starts, leaving the dialog open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        r1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (r2.isChecked()) {
                                    // Coin revival costs mCoinRevivalPrice: 250 coins leave 150,
                                    // while 80 coins only change the label and keep the dialog
                                    // open.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin -= mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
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
                                        r2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (r3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(EasyStage1_5_TextureView.this, EasyStage1_5_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (r4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(EasyStage1_5_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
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
         * Copies the ball's edges once per frame for the collision checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft(); mBallTop = mBall.getTop();
            mBallRight = mBall.getRight(); mBallBottom = mBall.getBottom();
        }
        /**
         * Copies the pad's edges. With the move buttons, it also drifts the row while a button is
         * held: a third of a ball radius per frame, 9 px with radius 27, until the pad passes a
         * limit. Length-up turns the drift off.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft(); mPadTop = mPad.getTop();
            mPadRight = mPad.getRight(); mPadBottom = mPad.getBottom();
            if (mNormalBoss2_ClearSwitch) {
                if (!mItemState.getItemState_LengthUp()) {
                    if (mPadY_Location == 1) {
                        // Stops once the top passes the limit; the last step can go past it by up
                        // to one step.
                        if (mPadTop > mPadBasicTopLimit) {
                            mPadBasicTop -= mBallRadius / 3; mPadBasicBottom -= mBallRadius / 3;
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else if (mPadY_Location == 2) {
                        if (mPadBottom < mPadBasicBottomLimit) {
                            mPadBasicTop += mBallRadius / 3; mPadBasicBottom += mBallRadius / 3;
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                }
            }
        }
        // 각 오브젝트 마다 충돌 감지 및 적용.
        public void checkWallCollision() {
            // 사이드 벽 충돌시.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                // Side walls: the speed-direction test makes a ball that still overlaps the wall
                // after turning around not turn back again.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) { // 왼쪽 벽
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) { // 오른쪽 벽.
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                // A wall hit plays the pad-or-wall sound and spawns a spray at the contact point,
                // using a direction code.
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // Top 벽 충돌시.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball counts as lost once its top passes 100 px below the screen bottom.
            if (mBallTop >= (mScreenHeight + 100)) {
                --mLife;
                // The life text is a view, so it is updated on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Death pause: the running flag is cleared and the death flag set, so onResume
                // will not start a second loop while this one sleeps for a second.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Play resumes after the pause unless a dialog opened or onPause ran meanwhile; in
                // those cases the loop ends on its next check.
                if (!mDialogState) {
                    if (!mHomeSwitch) {
                        mIsRunnable = true;
                    }
                }
                mDeathOrGameOverSwitch = false;
                // Puts the ball back at the centre, two-thirds of the way down, and reverses both
                // speed parts.
                mBall.setX(mScreenWidth / 2); mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        /**
         * Bounces the ball off the pad top. The window is the ball's vertical speed times a
         * factor: 1 for a fixed row, 3 while the move buttons can shift the pad, 10 under
         * length-up, where the pad follows the finger.
         */
        public void checkPadCollision() {
            int ballSpeedYSet = 1;
            if (mItemState.getItemState_LengthUp()) {
                ballSpeedYSet = 10;
            } else {
                if (mPadY_Location != 0) {
                    ballSpeedYSet = 3;
                }
            }
            // The ball's bottom must be at or below the pad top now but not deeper than the
            // window; for example, speed 10 and factor 1 give a 10 px band under the top edge.
            if ((mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * ballSpeedYSet) <= mPadTop)
                    && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // After the bounce the vertical speed is negative.
                mBall.setSpeedY(-mBall.getSpeedY());
                // Each bounce adds (r − r/3)/10 of upward speed, up to one radius per frame: with
                // r = 27 that is 1.8 px per hit, capped at 27.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // A ball whose centre is left of the pad's left speed point gets r/3 more speed to
                // the left, up to 1.5 r, which is 40.5 px with radius 27.
                if ((mPadLeft <= mBallRight) && (mPad.getLeftSpeedSet() >= mBall.getX())) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                // The same push to the right, up to the same cap.
                if ((mPadRight >= mBallLeft) && (mPad.getRightSpeedSet() <= mBall.getX())) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
        /**
         * Probes the midpoint of each ball edge against the block grid. A block hit by any probe
         * breaks; without the meteor item the ball bounces on that axis, and with it the ball goes
         * through and makes a meteor effect instead.
         */
        public void checkBlockCollision_Ball() {
            Block left = getBlock(mBallLeft, mBall.getY());
            Block top = getBlock(mBall.getX(), mBallTop);
            Block right = getBlock(mBallRight, mBall.getY());
            Block bottom = getBlock(mBall.getX(), mBallBottom);
            if (left != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                // setCollision is called for every probe that finds a block, so one frame can
                // break up to four blocks.
                left.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (top != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                top.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (right != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                right.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (bottom != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                bottom.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }
        /**
         * Each active arrow probes four edge points; any block it finds breaks, and the arrow goes
         * idle, though all four probes still run in that frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrowLoop : mArrow) {
                if (arrowLoop.getItemState_ArrowFire()) {
                    Block left = getBlock(arrowLoop.getLeft(), arrowLoop.getY());
                    Block top = getBlock(arrowLoop.getX(), arrowLoop.getTop());
                    Block right = getBlock(arrowLoop.getRight(), arrowLoop.getY());
                    Block bottom = getBlock(arrowLoop.getX(), arrowLoop.getBottom());
                    if (left != null) {
                        arrowLoop.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(arrowLoop.getLeft(), arrowLoop.getY(), 5, true);
                    }
                    if (top != null) {
                        arrowLoop.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(arrowLoop.getX(), arrowLoop.getTop(), 5, true);
                    }
                    if (right != null) {
                        arrowLoop.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(arrowLoop.getRight(), arrowLoop.getY(), 5, true);
                    }
                    if (bottom != null) {
                        arrowLoop.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(arrowLoop.getX(), arrowLoop.getBottom(), 5, true);
                    }
                }
            }
        }
        /**
         * Same four-point probe for skill-1 missiles; a missile goes idle after its first hit in a
         * frame.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skillLoop : mSkill1) {
                if (skillLoop.getSwitch()) {
                    Block left = getBlock(skillLoop.getLeft(), skillLoop.getY());
                    Block top = getBlock(skillLoop.getX(), skillLoop.getTop());
                    Block right = getBlock(skillLoop.getRight(), skillLoop.getY());
                    Block bottom = getBlock(skillLoop.getX(), skillLoop.getBottom());
                    if (left != null) {
                        skillLoop.setSwitch(false);
                        left.setCollision();
                        boom1(skillLoop.getLeft(), skillLoop.getY(), 5, true);
                    }
                    if (top != null) {
                        skillLoop.setSwitch(false);
                        top.setCollision();
                        boom1(skillLoop.getX(), skillLoop.getTop(), 5, true);
                    }
                    if (right != null) {
                        skillLoop.setSwitch(false);
                        right.setCollision();
                        boom1(skillLoop.getRight(), skillLoop.getY(), 5, true);
                    }
                    if (bottom != null) {
                        skillLoop.setSwitch(false);
                        bottom.setCollision();
                        boom1(skillLoop.getX(), skillLoop.getBottom(), 5, true);
                    }
                }
            }
        }
        /**
         * Skill 2: each standing block that overlaps the rising pad's rectangle breaks.
         */
        public void checkBlockCollision_Skill2() {
            for (Block blockLoop : mBlockList) {
                if (blockLoop.getIsExist()) {
                    // Collision
                    if (blockLoop.getBottom() >= mPadTop && blockLoop.getRight() >= mPadLeft
                            && blockLoop.getLeft() <= mPadRight && blockLoop.getTop() <= mPadBottom) {
                        blockLoop.setCollision();
                    }
                }
            }
        }
        /**
         * Maps a point to the block grid and returns that block if it still stands, otherwise
         * null. Example: 108 × 96 cells and point (250, 200) give column 2, row 2, index 22.
         */
        private Block getBlock(float x, float y) {
            // 원하는 블록을 반환해준다.
            int s = (int)(x / mBlockWidth);
            int j = (int)(y / mBlockHeight);
            // The int cast truncates toward zero, so a y just above the top, such as −50 with 96
            // px rows, maps to row 0.
            int index = s + j * 10;
            // Points on or past either side edge return null, and so does any index outside 0..99,
            // such as rows below the tenth.
            if (x >= mScreenWidth || x <= 0) {
                return null;
            } else if (index < 0 || BLOCK_COUNT <= index) {
                return null;
            } else if (mObjectList.size() <= index || mObjectList.get(index) == null) {
                return null;
            }
            // The cast holds because slots 0 to 99 are the blocks.
            Block block = (Block)mObjectList.get(index);
            if (block.getIsExist()) {
                return block;
            }
            return null;
        }
        /**
         * Counts blocks still standing; the frame loop treats zero as a cleared stage.
         */
        public int getBlockCount() {
            int count = 0;
            for (Block blockLoop : mBlockList) {
                if (blockLoop.getIsExist()) {
                    ++count;
                }
            }
            return count;
        }
        /**
         * Starts up to 15 idle particles from the 150-slot pool at a point, using a direction
         * code, so up to ten full bursts can be active at once. Block hits also play a random hit
         * sound and roll for an item drop.
         */
        public void boom1(float x, float y, int direction, boolean blockHit) {
            if (blockHit) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            int count = 0;
            for (Boom1 boomLoop : mBoom1) {
                if (!boomLoop.getCollisionCheck()) {
                    boomLoop.setLocationAndSpeedXY(x, y);
                    boomLoop.setDirection(direction);
                    boomLoop.setCollisionCheck(true);
                    ++count;
                }
                // Checked after each slot, so a burst ends at 15 or when the pool runs out.
                if (count >= 15) {
                    break;
                }
            }
        }
        /**
         * Plays a meteor hit sound, rolls for a drop and starts one idle meteor effect; none
         * starts if all 50 are busy.
         */
        public void boom2(float x, float y) {
            if (mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            for (Boom2 boomLoop : mBoom2) {
                if (!boomLoop.getCollisionCheck()) {
                    boomLoop.setXY(x, y);
                    boomLoop.setCollisionCheck(true);
                    break;
                }
            }
        }
        /**
         * Starts every idle particle of the 100-slot pool at one point, each with a random
         * direction code from 1 to 5.
         */
        public void boom3(float x, float y) {
            for (Boom1 boomLoop : mBoom3) {
                if (!boomLoop.getCollisionCheck()) {
                    boomLoop.setLocationAndSpeedXY(x, y);
                    boomLoop.setDirection(mRan.nextInt(5) + 1);
                    boomLoop.setCollisionCheck(true);
                }
            }
        }
        /**
         * Rolls a drop. A value from 0 to mItemPercent − 1 gives a power-up on 5, 10, 15, 20 or
         * 25; any other value below 100 rolls 0..29 for a coin. With the default 70, each power-up
         * has a 1 in 70 chance and a coin comes on 10 of 30 follow-up rolls. Random.nextInt needs
         * mItemPercent above 0.
         */
        public void setItemPercent(float x, float y) {
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) {
                case 5 : {
                    // 메테오.
                    itemLocationSet(x, y, 4);
                    break;
                }
                case 10 : {
                    // 볼 사이즈 UP.
                    itemLocationSet(x, y, 5);
                    break;
                }
                case 15 : {
                    // 자석.
                    itemLocationSet(x, y, 6);
                    break;
                }
                case 20 : {
                    // LV.Up.
                    itemLocationSet(x, y, 7);
                    break;
                }
                case 25 : {
                    // Arrow Fire
                    itemLocationSet(x, y, 8);
                    break;
                }
                default : {
                    // Rolls of 100 or more drop nothing; this matters under the meteor item, which
                    // sets the range to 300, so 200 of 300 rolls drop nothing.
                    if (percent >= 100) {
                        break;
                    }
                    // 0 gives the 10-coin item, 1 to 3 the 1-coin item, 4 to 9 the 5-coin item,
                    // and 10 to 29 nothing.
                    percent = mRan.nextInt(30);
                    if (percent == 0) {
                        // 10 코인
                        itemLocationSet(x, y, 3);
                    } else if (percent >= 1 && percent <= 3) {
                        // 1 코인
                        itemLocationSet(x, y, 1);
                    } else if (percent >= 4 && percent <= 9) {
                        // 5 코인
                        itemLocationSet(x, y, 2);
                    }
                    break;
                }
            }
        }
        /**
         * Puts the drop in the first idle slot of the 50; when all are in use, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int number) {
            for (ItemDraw itemLoop : mItemDraw) {
                if (!itemLoop.getDrawCheck()) {
                    itemLoop.setItemNumber(number);
                    itemLoop.setXY(x, y);
                    itemLoop.setDrawCheck(true);
                    break;
                }
            }
        }
        /**
         * Collects items. Normally an item is caught when its bottom crosses the pad top within
         * the same speed window as the ball. Under the magnet, it is caught when the pad centre is
         * within three radii of the item centre on both axes.
         */
        public void checkItemCollision() {
            int ballSpeedYSet = 1;
            if (mItemState.getItemState_LengthUp()) {
                ballSpeedYSet = 10;
            } else {
                if (mPadY_Location != 0) {
                    ballSpeedYSet = 3;
                }
            }
            for (ItemDraw itemLoop : mItemDraw) {
                // The magnet check is made per item, inside the loop.
                if (!mItemState.getItemState_Magnet()) {
                    if (itemLoop.getDrawCheck()) {
                        if ((itemLoop.getBottom() >= mPadTop &&
                                itemLoop.getBottom() - (itemLoop.getSpeedY() * ballSpeedYSet) <= mPadTop) &&
                                (itemLoop.getRight() >= mPadLeft && itemLoop.getLeft() <= mPadRight)) {
                            // Item numbers 1 to 3 add 1, 5 or 10 coins; 4 to 8 add ten seconds to
                            // a power-up timer, so several pickups add up.
                            switch (itemLoop.getItemNumber()) {
                                case 1: {
                                    mCoin += 1;
                                    break;
                                }
                                case 2: {
                                    mCoin += 5;
                                    break;
                                }
                                case 3: {
                                    mCoin += 10;
                                    break;
                                }
                                case 4: {
                                    // 유성
                                    mItemTimer_Meteor += 10;
                                    break;
                                }
                                // Size-up also lifts the ball three radii so the bigger ball does
                                // not start inside the pad.
                                case 5: {
                                    // 공 크기 UP.
                                    mItemTimer_SizeUp += 10;
                                    // 공의 Y좌표를 조금 올린다.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                }
                                case 6: {
                                    // 자석(블록)
                                    mItemTimer_Magnet += 10;
                                    break;
                                }
                                case 7: {
                                    // LV.Up (패드 길이)
                                    mItemTimer_LengthUp += 10;
                                    break;
                                }
                                case 8: {
                                    // Arrow Fire
                                    mItemTimer_ArrowFire += 10;
                                    break;
                                }
                            }
                            // Refreshes every counter view on the UI thread.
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
                            // Freeing the slot lets itemLocationSet reuse it.
                            itemLoop.setDrawCheck(false);
                            // Item Eat Sound Effect Sound 부분
                            if (mSound != null) {
                                // Coins, numbers 1 to 3, use one pickup sound and power-ups
                                // another.
                                if (itemLoop.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {
                    if (itemLoop.getDrawCheck()) {
                        // Magnet pickup uses a square three radii wide around the item centre
                        // instead of the crossing test.
                        if ((mPad.getX() <= itemLoop.getX() + (mBallRadius * 3))
                                && (mPad.getX() >=  itemLoop.getX() - (mBallRadius * 3))
                                && (mPad.getY() <= itemLoop.getY() + (mBallRadius * 3))
                                && (mPad.getY() >=  itemLoop.getY() - (mBallRadius * 3))) {
                            switch (itemLoop.getItemNumber()) {
                                case 1: {
                                    mCoin += 1;
                                    break;
                                }
                                case 2: {
                                    mCoin += 5;
                                    break;
                                }
                                case 3: {
                                    mCoin += 10;
                                    break;
                                }
                                case 4: {
                                    // 유성
                                    mItemTimer_Meteor += 10;
                                    break;
                                }
                                case 5: {
                                    // 공 크기 UP.
                                    mItemTimer_SizeUp += 10;
                                    // 공의 Y좌표를 조금 올린다.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                }
                                case 6: {
                                    // 자석(블록)
                                    mItemTimer_Magnet += 10;
                                    break;
                                }
                                case 7: {
                                    // LV.Up (패드 길이)
                                    mItemTimer_LengthUp += 10;
                                    break;
                                }
                                case 8: {
                                    // Arrow Fire
                                    mItemTimer_ArrowFire += 10;
                                    break;
                                }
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
                            itemLoop.setDrawCheck(false);
                            // Item Eat Sound Effect Sound 부분
                            if (mSound != null) {
                                if (itemLoop.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Applies each item effect once when its timer goes above zero and undoes it once when the
         * timer reaches zero, using mItemState as the record of what is active.
         */
        public void itemState_ShowAndApply() {
            // 유성. (무적 모드.)
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop range to 300, so drops grow rarer; the saved range
                    // comes back when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            // 공 크기 UP.
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up makes the ball radius three times larger, and the end of the item
                    // sets it back.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            // 자석(블록)
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // The magnet makes items move at one radius per frame, steering each drawn
                    // item toward the pad on both axes.
                    for (ItemDraw itemLoop : mItemDraw) {
                        itemLoop.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemLoop : mItemDraw) {
                    if (itemLoop.getDrawCheck()) {
                        if (mPad.getX() > itemLoop.getX()) {
                            itemLoop.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemLoop.getX()) {
                            itemLoop.setSpeedX(0 - mBallRadius);
                        }
                        // Within three radii on an axis, the item snaps onto the pad's line so it
                        // does not overshoot back and forth.
                        if ((mPad.getX() <= itemLoop.getX() + (mBallRadius * 3)) && (mPad.getX() >=  itemLoop.getX() - (mBallRadius * 3))) {
                            itemLoop.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemLoop.getY()) {
                            itemLoop.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemLoop.getY()) {
                            itemLoop.setSpeedY(0 - mBallRadius);
                        }
                        if ((mPad.getY() <= itemLoop.getY() + (mBallRadius * 3)) && (mPad.getY() >=  itemLoop.getY() - (mBallRadius * 3))) {
                            itemLoop.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemLoop : mItemDraw) {
                        // Without the magnet, items fall straight down at a third of a radius per
                        // frame.
                        itemLoop.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            // 패드 LV.UP, 좌우로 3칸 씩 늘어난다.
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the half-width: on a 1080 px screen, 216 becomes 648, a
                    // pad 1296 px wide.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // The pad row goes back to its first position, dropping any offset from the
                    // move buttons.
                    mPadBasicTop = mPadBasicTopBackup; mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            // Arrow Fire
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // The arrow timer reads this flag each tick to decide whether to launch.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_5_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
        /**
         * Runs the equipped skill each frame: skill 1 missile hits, skill 2's rising pad, or skill
         * 3's orbiters bouncing and breaking blocks.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises while its top is above −1 and not exactly 0. The rise is 0, 1, 2 …
                // px per frame, so after n frames it has moved n(n−1)/2 px: a pad top at 1500
                // reaches the top in about 56 frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    // 천천히 패드가 올라간다.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    ++mSkill2_Speed;
                } else {
                    // When the pad overshoots past −1, a sound plays, a burst starts at the top
                    // and the speed is reset.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    // The pad stays pinned at the top until the burst ends.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    int count = 0;
                    for (Boom1 boomLoop : mBoom3) {
                        if (boomLoop.getCollisionCheck()) {
                            ++count;
                        }
                    }
                    // Once no burst particle is active, the pad goes back to its saved rows and
                    // skill2_End unfreezes the ball and items.
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
        /**
         * Orbiters bounce off all four walls, including the bottom, so they are never lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skillLoop : mSkill3) {
                // 사이드 벽 충돌시.
                if ((skillLoop.getLeft() <= 0 && skillLoop.getSpeedX() <= 0)
                        || (skillLoop.getRight() >= mScreenWidth && skillLoop.getSpeedX() >= 0)) {
                    skillLoop.setSpeedX(-skillLoop.getSpeedX());
                }
                // Top, Bottom 벽 충돌시.
                if ((skillLoop.getTop() <= 0 && skillLoop.getSpeedY() < 0)
                        || (skillLoop.getBottom() >= mScreenHeight && skillLoop.getSpeedY() > 0)) {
                    skillLoop.setSpeedY(-skillLoop.getSpeedY());
                }
            }
        }
        /**
         * Uses the same crossing window and sideways push as the ball, but adds no vertical speed.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skillLoop : mSkill3) {
                int ballSpeedYSet = 1;
                if (mItemState.getItemState_LengthUp()) {
                    ballSpeedYSet = 10;
                } else {
                    if (mPadY_Location != 0) {
                        ballSpeedYSet = 3;
                    }
                }
                if ((skillLoop.getBottom() >= mPadTop && skillLoop.getBottom() - (skillLoop.getSpeedY() * ballSpeedYSet) <= mPadTop)
                        && (mPadLeft <= skillLoop.getRight()) && (mPadRight >= skillLoop.getLeft())) {
                    skillLoop.setSpeedY(-skillLoop.getSpeedY());
                    if ((mPadLeft <= skillLoop.getRight()) && (mPad.getLeftSpeedSet() >= skillLoop.getX())) {
                        if (skillLoop.getSpeedX() > -mBallRadius * 1.5f) {
                            skillLoop.setSpeedX(skillLoop.getSpeedX() - mBallRadius / 3);
                        } else if (skillLoop.getSpeedX() < -mBallRadius * 1.5f) {
                            skillLoop.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if ((mPadRight >= skillLoop.getLeft()) && (mPad.getRightSpeedSet() <= skillLoop.getX())) {
                        if (skillLoop.getSpeedX() < mBallRadius * 1.5f) {
                            skillLoop.setSpeedX(skillLoop.getSpeedX() + mBallRadius / 3);
                        } else if (skillLoop.getSpeedX() > mBallRadius * 1.5f) {
                            skillLoop.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Orbiters bounce and break blocks with no effect or item roll, and they stay active.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skillLoop : mSkill3) {
                Block left = getBlock(skillLoop.getLeft(), skillLoop.getY());
                Block top = getBlock(skillLoop.getX(), skillLoop.getTop());
                Block right = getBlock(skillLoop.getRight(), skillLoop.getY());
                Block bottom = getBlock(skillLoop.getX(), skillLoop.getBottom());
                if (left != null) {
                    skillLoop.setSpeedX(-skillLoop.getSpeedX());
                    left.setCollision();
                }
                if (top != null) {
                    skillLoop.setSpeedY(-skillLoop.getSpeedY());
                    top.setCollision();
                }
                if (right != null) {
                    skillLoop.setSpeedX(-skillLoop.getSpeedX());
                    right.setCollision();
                }
                if (bottom != null) {
                    skillLoop.setSpeedY(-skillLoop.getSpeedY());
                    bottom.setCollision();
                }
            }
        }

        /**
         * Builds every game object for the given surface size and throws away the current ones,
         * including block progress. It runs from the surface callbacks on the first availability or
         * a new size, and from the frame loop when nothing is built yet.
         */
        public void readyObject(int width, int height) {
            // Fresh lists drop all old objects, so a rebuild mid-game starts the blocks over.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // Radius is the shorter side over 40, in integer division: 1080 × 1920 gives 27.
            mBallRadius = (width < height) ? width / 40 : height / 40;
            ImageSetting b = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBall = new Ball(b, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);
            // Integer half-width: 1080 / 5 gives 216, a 432 px pad; the half-height is 1.5% of the
            // height, 28.8 px on a 1920 px screen.
            mPadHalfWidth = width/5;
            mPadHalfHeight = height * 0.015f;
            // The pad row is centred six radii above the life text's top, so it depends on where
            // the layout has placed that view.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may move up to six radii above its first row and down to the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(b, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));
            mBlockWidth = width / 10; mBlockHeight = height / 20;
            // Block j sits in column j % 10 and row j / 10; for example, block 37 on 108 × 96
            // cells starts at (756, 288).
            for (int j = 0; j < BLOCK_COUNT; j++) {
                float left, top, right, bottom;
                left = (j % 10) * mBlockWidth; top = (j / 10) * mBlockHeight;
                right = left + mBlockWidth; bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }
            // Blocks come first at indexes 0 to 99, then the pad and ball; getBlock and the reveal
            // animation both need this order.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad); mObjectList.add(mBall);
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                // Splits the 100 skill-2 particles into 33 white, 34 gray and 33 black.
                if (i <= 32) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(b, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(b, mBallRadius);
                mObjectList.add(mArrow[i]);
            }
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Missile 0 starts at the centre and the rest step out alternately by width /
                    // 15. With 1080 px, steps are 72 px, from 540 ± 72 out to 540 ± 504, starting
                    // at the screen bottom.
                    float x = width / 15;
                    float x2 = width / 2;
                    float x3 = x2;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(b.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                x2 += x;
                                mSkill1[i] = new Skill1(b.getSkill1_Image(), x2, height, mBallRadius);
                            } else {
                                x3 -= x;
                                mSkill1[i] = new Skill1(b.getSkill1_Image(), x3, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four orbiters start at the corners of a square six radii wide around the
                    // ball's start point.
                    mSkill3[0] = new Skill3(b.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(b.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(b.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(b.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }
            if (mBossClearState) {
                mHP_Bar.setAlpha(1.0f);
                // The HP bar's maximum is the HP at build time, so later revivals show against
                // that scale.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mHP_Bar.requestLayout();
            }
            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical in the first layout and horizontal in the move-button
                // layout.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // MP needed: skill 1 needs 30, or 20 upgraded; skill 2 needs 50, or 40 upgraded;
                // skill 3 needs 60.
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


            // Item icons sit left of centre and their counters right of it, one row each from 50%
            // to 70% of the height.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - (mBallRadius * 3));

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

            // Tells the frame loop the objects exist, so it does not build them again.
            mReadyObjectCheck = true;
        }
        // 패드 컨트롤

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch is ignored while skill 2 moves the pad. Under length-up, the wide pad follows
            // the finger on both axes and the event is handled at once.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }
                // In the first layout the pad follows the finger's x on its fixed row.
                if (!mNormalBoss2_ClearSwitch) {
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - (mPadHalfWidth), event.getX() + (mPadHalfWidth), 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // The move-button layout reads up to two pointers, so one finger can steer
                    // while another holds a move button.
                    int pointerCount = event.getPointerCount();
                    // 2개 이상 처리는 필요 없다.
                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }
                    switch(event.getAction() & MotionEvent.ACTION_MASK) {
                        // First touch: on a move button it sets the drift direction; anywhere else
                        // it moves the pad and stops the drift.
                        case MotionEvent.ACTION_DOWN: {
                            // 처음 스크린 눌렸을 때.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && (event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && (event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth), event.getX() + (mPadHalfWidth), 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        }
                        // An extra finger: each pointer is checked, and one on a move button sets
                        // the drift and is remembered by id.
                        case MotionEvent.ACTION_POINTER_DOWN: {
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && (event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && (event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth), event.getX(i) + (mPadHalfWidth), 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // The drift is cleared only when a single pointer is down.
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        }
                        case MotionEvent.ACTION_POINTER_UP: {
                            // Gets the lifted pointer's index from the action bits; if it is the
                            // remembered button pointer, the drift stops.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }
                            break;
                        }
                        // While fingers move, the same per-pointer checks keep the drift and pad
                        // position up to date.
                        case MotionEvent.ACTION_MOVE: {
                            // 스크린 누른 채로 유지.
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && (event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && (event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth), event.getX(i) + (mPadHalfWidth), 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            // The last finger up stops any drift.
                            mPadY_Location = 0;
                            break;
                        }
                    }
                }
            }
            // Consuming every event keeps the move and up events coming for the gesture.
            return true;
        }

        /**
         * Records the surface size and builds the objects on the first call or when the size
         * differs. It holds the activity lock so the loop never draws half-built objects.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (EasyStage1_5_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds all objects, restarting the blocks, under the same lock.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (EasyStage1_5_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * Taking the lock waits for a frame in progress to finish; returning true lets the
         * TextureView release the surface.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (EasyStage1_5_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
