/*
 * Runs one breakout-style stage as an activity. A SurfaceView's worker thread redraws a ball, a
 * pad and twenty moving thorn blocks about every 16 ms, while four java.util.Timer tasks count
 * item and MP seconds, rebuild the sound pool, fire arrows and check pad-versus-block damage.
 * Almost all state lives in activity fields shared by the UI thread, the frame thread and the
 * timer threads, and the frame loop and soundReset serialize on the activity's monitor. onCreate
 * loads settings from SharedPreferences, lays the inflated control layout over the GameView and
 * calls gameStart, and readyObject builds every drawable from the stored screen size. gameStop
 * cancels the timers and lets the loop exit, and the pause, game-over and revival dialogs restart
 * it through gameStart.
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
 * Activity for the stage; as a RewardedVideoAdListener it receives the rewarded-ad callbacks near
 * the end of the class, where onRewarded drives the ad revival and onRewardedVideoAdClosed
 * preloads the next ad.
 */
public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Preferences store named "Data": it supplies screen size, sound settings, coins, life, HP,
     * item odds, skills and colors, and receives coins and the clear flag through mEditor.
     */
    private SharedPreferences mSP;


    //기본 설정을 위한 변수
    private SharedPreferences.Editor mEditor;
    /**
     * Starts from preferences and is changed live by the pause dialog's check box; most Sound
     * calls pass mSoundEffect, so a change applies to the next sound played.
     */
    private boolean mMusic;
    private boolean mSoundEffect;
    private Sound mSound;
    /**
     * Looping stage music, started when the title intro ends and paused or resumed with the
     * activity.
     */
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM; // 배경음악 MediaPlayer선언
    /**
     * Timer pair that rebuilds the sound pool every 10 s through soundReset; created in gameStart
     * and cancelled in gameStop.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    // 코인 및 생명수
    private int mCoin; // 코인 수를 저장할 곳.
    /**
     * Lives left, loaded from "Life" (default 1). One is lost each time the ball drops below the
     * screen, and the frame loop opens the game-over dialog once it reaches 0.
     */
    private int mLife;

    /**
     * Inflated control layout (buttons, bars, item labels) that onCreate later lays over the
     * GameView.
     */
    private RelativeLayout mScreen;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    /**
     * Opacity of the three clear-screen buttons; it starts at 0 and rises by 0.01 per frame after
     * the stage is cleared, capped at 1.
     */
    private float mButtonAlphaSet;
    /**
     * Id of the pointer last seen on an up or down button, so ACTION_POINTER_UP stops vertical
     * movement only when that finger lifts.
     */
    private int mPointerId; //멀티터치 구현을 위해
    /**
     * Vertical travel bounds for the button-driven pad: the top may rise to six ball radii above
     * its base position, and the bottom may go down to the screen height.
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * -1 is MATCH_PARENT, so the overlay layout fills the window in both directions.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private Context mContext;
    /**
     * Screen size in pixels read from preferences; every object size and position in readyObject
     * is derived from these two values.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    // 패드 이동
    private float mPadLeft; // 받침대왼쪽
    private float mPadTop; // 받침대위
    private float mPadRight; // 받침대오른쪽
    private float mPadBottom; // 받침대아래
    /**
     * Half-extents of the pad at normal length; the length-up state triples the half-width.
     */
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * 0 means no vertical movement, 1 moves the pad up and 2 moves it down each frame in
     * setPadLTRB; set by touches on the two arrow buttons.
     */
    private int mPadY_Location; //움직이는 패드를 위해

    /**
     * Set by onPause so the frame loop can tell an activity pause from other stops; the loop
     * clears it when it finds the game running again.
     */
    private boolean mHomeSwitch;
    /**
     * Set while the pause dialog is open, so that resuming still works if a ball loss had set
     * mDeathOrGameOverSwitch.
     */
    private boolean mBackPressed;

    // 기본 생명력
    private int mHP;
    private ProgressBar mHP_Bar;

    // 몹 블록
    private static final int BLOCK_COUNT = 20;
    /**
     * Starts at 0 and is set to 20 on the first frame after the title intro. musicStart, MP gain
     * and block drawing all wait for that value, so it acts as the intro-finished marker; the live
     * count comes from getBlockCount.
     */
    private int mBlockCount;

    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Loop run flag, volatile because the UI thread, the timer threads and the frame thread all
     * read and write it; a false value makes the frame thread return at its next iteration.
     */
    private volatile boolean mIsRunnable;
    /**
     * Only the thread stored here keeps running; gameStart replaces it, and an older thread breaks
     * out of its loop when it sees the mismatch.
     */
    private volatile Thread mGameThread;

    /**
     * Canvas locked for the current frame; shared with stageNumberShow, which posts it itself and
     * may lock a fresh one.
     */
    private Canvas mCanvas;

    private Pad mPad;
    /**
     * Base vertical position of the pad. setPadLTRB shifts it with the arrow buttons, and the
     * Backup copies restore it when length-up ends.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private Ball mBall;
    private float mBallLeft; // 볼 왼쪽
    private float mBallTop; // 볼 위
    private float mBallRight; // 볼 오른쪽
    private float mBallBottom; // 볼 아래
    //mBallRadius: 볼 반지름
    private float mBallRadius;    // 공의 반지름을 저장할 변수.
    // 긴급 복구 모드
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Timer pair that checks pad-versus-thorn-block overlap every 100 ms.
     */
    private TimerTask mCheckCollisionTask;
    private Timer mCheckCollisionTimer;
    /**
     * Once-a-second tick for MP gain, the skill 3 drain, item countdowns and the item labels.
     */
    private TimerTask mTask;
    private Timer mTimer;

    private Paint mPaint;

    /**
     * Full-screen ad, created only when "remove_ad" is false and left null otherwise.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * True while a game-over, pause or revival dialog is up; onResume and the ball-loss path check
     * it so the loop does not restart under a dialog.
     */
    private boolean mDialogState; // 다이얼로그 상태를 나타내는 변수

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    // 첫 로딩을 알리는 스위치
    private boolean mFirstRunSwitch = true;
    /**
     * Allows at most one interstitial attempt on the clear screen per activity.
     */
    private boolean mInterstitialAdSwitch;
    /**
     * Raised during the one-second wait after a ball is lost and by the game-over dialog; cleared
     * on revival.
     */
    private boolean mDeathOrGameOverSwitch; // 다이얼로그 활성화/비활성화 시 게임 일시정지를 결정하는 스위치
    /**
     * Set by gameStop and cleared by gameStart; onResume allows a restart when this is set, even
     * if the death switch is still on.
     */
    private boolean mGameStopSwitch;
    // 루프 주기 (ms)
    private int mSleepTime = 16;
    // 악당 블록
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[20];
    /**
     * Fixed particle pools that are reused instead of allocated per hit: mBoom1 for bounce and hit
     * sparks, mBoom2 for meteor hits, mBoom3 for pad damage and mBoom4 for the skill 2 impact. A
     * slot is free when getCollisionCheck() is false.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    /**
     * Counts meteor hits from 0 to 9 so the meteor hit sound plays on one hit in ten.
     */
    private int mMeteorBoomCount;
    /**
     * Everything drawn each frame, in insertion order; the blocks are added first, so the first 20
     * entries are the blocks drawn alone on the intro-finished frame.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Set at the end of readyObject; the frame loop builds the objects itself while it is false.
     */
    private boolean mReadyObjectCheck = false;
    private Random mRan = new Random();
    // 스킬 장착 여부
    private boolean mSkillState;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    /**
     * Coin price of a revival, 450; the game-over dialog writes the same amount as 10 * 45.
     */
    private final int mCoinRevivalPrice;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    /**
     * Pool of 50 falling item slots; itemLocationSet fills the first slot whose draw check is off,
     * and a drop is lost when all slots are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    // 아이템 확률
    private int mItemPercent;
    /**
     * Tracks which item effects are applied now; itemState_ShowAndApply compares it with the
     * timers so each effect is switched on or off only once per change.
     */
    private ItemState mItemState = new ItemState();
    /**
     * True until the title intro finishes; while it is set, each frame only advances
     * stageNumberShow.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Intro step, running from 0 to 18.
     */
    private int mStageNumberShowCount;    // 스테이지 넘버 카운트용 변수.

    /**
     * Item effect timers in seconds. Each pickup raises one by 10, and the timer task lowers them
     * once a second unless skill 2 is active.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    /**
     * Starts at 999 and is reset to 999 every second while blocks remain, so the length-up effect
     * is on from the first play frame until the stage is cleared.
     */
    private int mItemTimer_LengthUp = 999;
    // 화살 내쏘는 타이머
    private int mItemTimer_ArrowFire;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    /**
     * Arrow pool; the fire timer activates at most one idle arrow per tick.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mCount;
    // 스킬에 대한 것
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private ProgressBar mMP_Bar;
    /**
     * Skill meter value. It fills by mMP_Plus per second while below mMP_Bar's maximum and is
     * emptied on use, or drained by 3 per second while skill 3 runs.
     */
    private int mMP;
    /**
     * MP per second: 2 with the "double_mp" preference, else 1.
     */
    private int mMP_Plus;
    private Button mSkillUse;
    // 화살 내쏘는 속도
    private int mArrowFireSpeed;
    /**
     * Fifteen skill 1 projectiles, created in readyObject only when skill 1 is equipped.
     */
    private Skill1[] mSkill1;
    private boolean mSkill2_Switch;
    /**
     * Upward pad step for skill 2; it grows by 1 per frame, so the pad accelerates.
     */
    private int mSkill2_Speed;
    /**
     * Four skill 3 orbs, created only when skill 3 is equipped and skill 1 is not.
     */
    private Skill3[] mSkill3;
    /**
     * True while the skill 3 orbs are out; it blocks reuse of the skill button and makes the tick
     * drain MP.
     */
    private boolean mSkill3_Switch;

    /**
     * Sets the revival price and the skill pool sizes and allows one interstitial; readyObject
     * fills the arrays later.
     */
    public HardStage2_5_SurfaceView() {
        mCoinRevivalPrice = 450;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SharedPreferences 선언
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        // A single editor reused for every commit in the class.
        mEditor = mSP.edit();

        // 레이아웃 연결
        setContentView(R.layout.basic_activity2);
        // Context used by the pause dialog, which is built later on the UI thread.
        mContext = this;
        // 이 엑티비티의 사운드 볼륨 컨트롤을 미디어로 지정
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // 스크린 크기 받아오기
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        // Both sizes come from values stored earlier under these keys; with the default 0, the
        // ball radius and every size derived from it in readyObject would be 0.
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        // Sound Setting
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        // Load Data
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The double-MP option doubles the MP gained per timer tick.
        boolean doubleMP = mSP.getBoolean("double_mp", false);
        if (doubleMP) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // Free revival grants two no-cost revivals in the game-over dialog.
        boolean freeRevive = mSP.getBoolean("free_revive", false);
        if (freeRevive) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);

        // HP(생명력) Bar 선언
        mHP_Bar = findViewById(R.id.padHP_Basic);

        // 초반 라이프 이미지 출력
        mLifeImage = findViewById(R.id.lifeImageView);
        // 초반 라이프 텍스트 출력
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // LifeShow is a format string filled with the life count.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템 이미지 뷰
        mItemImage_Meteor = findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = findViewById(R.id.itemArrowFireImage);
        // 아이템 텍스트 뷰
        mItemText_Meteor = findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = findViewById(R.id.itemArrowFireText);

        // 스킬 장착 여부 받아오기
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // 스킬이 하나라도 있을 시
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            // mSkillState decides whether MP is tracked, the skill button is wired and skillRunner
            // runs each frame.
            mSkillState = true;
        } else  mSkillState = false;
        // Skill Use Button 선언
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The click handler is wired only when a skill is equipped; otherwise the button is
        // removed below.
        if (mSkillState) {
            skillUse();
        }
        // 장착한 스킬에 따라 버튼에 setGraphics
        if (mSkill1_Equip) {
            // Skill 1 takes precedence over 2 and 2 over 3, matching the else-if order in
            // skillUse, skillRunner and readyObject.
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else {
            if (mSkill2_Equip) {
                mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
            } else {
                if (mSkill3_Equip) {
                    mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
                } else {
                    // With no skill equipped, the MP bar is hidden and the button is removed and
                    // nulled; later code that touches mSkillUse first checks mSkillState or a
                    // skill switch.
                    mMP_Bar.setVisibility(View.GONE);
                    mScreen.removeView(mSkillUse);
                    mSkillUse=null;
                }
            }
        }

        // 버튼 선언
        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        // Up and down arrow buttons; onTouch hit-tests their bounds instead of giving them
        // listeners.
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        // 위에서 생성한 버튼을 통해 각 버튼의 값을 지정하기 위한 메소드
        setClearAfterButton();

        // 기본 광고 설치
        boolean removeAd = mSP.getBoolean("remove_ad", false);
        // The interstitial is built only when ads have not been removed.
        if (!removeAd) {
            // 전면 광고
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Reloads after each close so a fresh ad is ready for the next attempt.
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    // 광고 종료후 다시 새로운 광고를 불러온다.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 전면광고 설정 끝

        // 동영상 광고 설정
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // The rewarded ad is set up whatever the remove_ad flag says; it backs the ad revival
        // option.
        loadRewardedVideoAd();
        // 동영상 광고 설정 끝

        // 뷰를 만들고 호출
        mGameView = new GameView(this);
        // setContentView replaces the inflated layout with the GameView and detaches mScreen, so
        // the next line can add it back on top as an overlay.
        setContentView(mGameView);
        // 위에서 선언한 구조에 스크린(RelativeLayout)을 추가
        addContentView(mScreen, mParams);
        // Starting here sets mIsRunnable, so the onResume that follows onCreate does not start a
        // second loop.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button handler; a press fires the equipped skill only when MP is full and
     * skill 3 is not already running.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its full MP because the timer drains it by 3 per second while
                    // the orbs are out; the other skills empty the meter at once.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // The button stays dimmed until the timer sees MP full again.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Every skill 1 projectile is switched on at once.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    } else {
                        if (mSkill2_Equip) {
                            if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                            skill2_Start();
                        }else {
                            if (mSkill3_Equip) {
                                if (mSound != null) mSound.alphaSound(mSoundEffect);
                                for (int i = 0; i < mSkill3.length; i++) {
                                    mSkill3[i].setSwitch(true);
                                    mSkill3[i].setXY(i);
                                }
                                // With the orbs switched on and this flag set, skillRunner runs
                                // the three skill 3 checks each frame.
                                mSkill3_Switch = true;
                            }
                        }
                    }
                }
            }
        });
    }

    // 스테이지 클리어 후 버튼
    public void setClearAfterButton() {
        // Wires the three buttons revealed after a clear. Each one plays a click and waits 300 ms
        // on the UI thread so the click can play before the sound pool is released, then frees
        // audio and leaves through activityEnd.
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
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
                Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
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
                Intent intent = new Intent(HardStage2_5_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // The flags clear the task so the main screen becomes the only activity, and
                // Intro=false is passed to it.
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
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardBossStage2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and all items by saving and zeroing their speeds, records the pad position,
     * then turns skill 2 on so skillRunner flies the pad upward; skill2_End undoes the freeze.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0.0f);
        mBall.setSpeedY(0.0f);
        for (ItemDraw item : mItemDraw) {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0.0f);
            item.setSpeedY(0.0f);
        }
        // Uses the pad edges copied by setPadLTRB on the last frame; skillRunner puts the pad back
        // here when the flight ends.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball speed saved by skill2_Start. Items do not get their saved speeds back;
     * they are set to fall straight down at a third of the ball radius. The caller has already
     * cleared mSkill2_Switch.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw item : mItemDraw) {
            item.setSpeedXY(0.0f, mBallRadius / 3.0f);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits coins, finishes the activity and ends the process with System.exit, so any state not
     * committed before this call is lost.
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
    // 뷰를 재가동 함으로써 액티비티가 재가동된 효과를 일으킨다. (루프 재가동)
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts the loop only when it is stopped, no dialog is open, and either no death is
        // pending or the stop came from gameStop; an open game-over dialog keeps it paused.
        if (mGameView != null) {
            // 루프가 멈춰 있고 대화상자가 없을 때만 재시작
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) mGameView.gameStart();
        }
        // musicStart itself waits until the intro has finished.
        musicStart();
    }

    // 뷰를 정지 시킨다는 것은 액티비티 일시정지로 이해하면 된다.
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Tells the frame loop that this stop came from the activity pausing.
        mHomeSwitch = true;
        if (mGameView != null) mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * SurfaceView that owns the frame thread, the timers, touch handling and all collision and
     * item logic; it works on the activity's fields directly.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);

            // Registering the callback gives surfaceCreated, which builds the scene on first
            // creation.
            SurfaceHolder holder = getHolder();

            // SurfaceHolder 콜백 등록
            holder.addCallback(this);

            mSurfaceHolder = getHolder();

            // The view handles its own touches to steer the pad.
            setOnTouchListener(this);

            // Sound pool shared with the activity. soundReset swaps it every 10 s and soundRelease
            // nulls it, which is why the calls check it for null.
            mSound = new Sound(getContext());

            // Both music players are created here; stageNumberShow starts the intro music and
            // later the looping stage music.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }


        /**
         * Starts one run: a frame thread plus four timers. Each call creates new timers and
         * overwrites the fields, so a running game must be stopped with gameStop before the next
         * call; only the latest timers can be cancelled.
         */
        public void gameStart() {
            mGameStopSwitch=false;
            mIsRunnable =true;
            mGameThread = new Thread(new Runnable() {
                // Flag for the one-time clear actions; each gameStart creates a new Runnable, so
                // it starts at 1 again.
                int index = 1;
                public void run() {
                    // One-second delay before the first frame.
                    try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}

                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // Holding the activity's monitor for the whole frame keeps soundReset from
                        // swapping the sound pool in the middle of a frame.
                        synchronized (HardStage2_5_SurfaceView.this) {
                            // A newer gameStart has replaced this thread, so this one leaves.
                            if (Thread.currentThread() != mGameThread) break;
                            // 홈에서 돌아온 경우는 계속, 멈춘 상태면 스레드 종료
                            if (mIsRunnable && mHomeSwitch) {
                                // Running again after onPause: clear the pause marker and keep
                                // going.
                                mHomeSwitch=false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch){
                                // Stopped by gameStop, by a ball loss under a dialog or by a game
                                // over: the thread ends, and gameStart must create a new one.
                                return;
                            }
                            // Fallback for when surfaceCreated has not built the scene yet.
                            if(!mReadyObjectCheck)  readyObject(mScreenWidth, mScreenHeight);

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // No surface yet: the frame is skipped without posting and without the
                            // frame sleep.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            // During the intro each frame only draws one title step.
                            // stageNumberShow posts the canvas itself, so the frame ends here
                            // without a second post; on the step that ends the intro it locks a
                            // new canvas and the frame goes on.
                            if(mStageNumberShowSwitch)stageNumberShow();
                            if(mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }
                            // Runs once, on the first frame after the intro: it plays the
                            // blocks-appear sound, marks the intro as done and draws the 20
                            // blocks, which are the first 20 list entries.
                            if(mBlockCount != 20&&mIsRunnable) {
                                if (mSound != null)mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount=20;
                                for (int i1 = 0; i1 < mBlockCount; i1++) mObjectList.get(i1).draw(mCanvas, mPaint);
                            }
                            // Edge values are cached in fields so every check below sees the same
                            // positions for this frame.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active, the ball, walls, pad bounce and item
                            // catching are frozen; only the arrows and the skill itself act.
                            if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();


                            if(mSkillState) {
                                skillRunner();
                            }

                            // Switches item effects on or off when their timers cross zero.
                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {

                                mMP_Bar.setProgress(mMP);
                            }

                            if(mBlockCount==20)for (DrawObject drawObject : mObjectList)drawObject.draw(mCanvas, mPaint);//블럭그림은 마지막 순서로
                            // Cleared once no block has a hardness of 1 or more.
                            if (getBlockCount() <= 0) {
                                if (index == 1) {
                                    mEditor.putBoolean("Hard Stage 2-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // High life and HP values keep the game-over check below from
                                    // firing while the clear screen is shown.
                                    mLife = 10;
                                    mHP = 300;//플레이어 상태도 초기화

                                    // Removing the ball, arrows and skill objects from the draw
                                    // list stops them being drawn on the clear screen; for a skill
                                    // that is not equipped, its array holds no objects, so nothing
                                    // is removed.
                                    mObjectList.remove(mBall);
                                    for (Arrow anArrow : mArrow) mObjectList.remove(anArrow);
                                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);

                                    // Views may only be changed on the UI thread, hence
                                    // runOnUiThread.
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
                                    index = 0;
                                }
                                // The CLEAR text and the button fade run every frame after the
                                // clear.
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6f);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2,
                                        mScreenHeight*0.2f, mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // When the fade passes 0.5, one interstitial attempt is
                                        // made; the ad shows with a 1-in-3 chance if ads are on
                                        // and one is loaded.
                                        if(mButtonAlphaSet>=0.5&&mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch=false;
                                            if(mRan.nextInt(3)==0 //1/3 확률로
                                                && !mSP.getBoolean("remove_ad",false)
                                                && mInterstitialAd.isLoaded())mInterstitialAd.show();
                                        }
                                    }
                                });
                                // At 0.01 per frame the buttons take about 50 frames (under a
                                // second at 16 ms) to reach 0.5 and about 100 to become fully
                                // opaque.
                                if(mButtonAlphaSet<1f)mButtonAlphaSet=(float)(mButtonAlphaSet+0.01);
                                // Item timers are held at 0 so every effect switches off; the
                                // length-up timer stays at 0 too, because the tick restores 999
                                // only while blocks remain.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;

                            }
                            // Checked every frame. gameOverDialog sets mIsRunnable false, so the
                            // thread exits at its next iteration.
                            if ( mLife <= 0|| mHP<= 0)gameOverDialog();

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                        }

                        long endTime = System.currentTimeMillis();
                        // Time left in the 16 ms budget: a 10 ms frame sleeps 6 ms, and a frame
                        // slower than 16 ms skips the sleep.
                        long restTime = mSleepTime - endTime + startTime;
                        if (restTime > 0) {
                            try {
                                Thread.sleep(restTime);
                            } catch (InterruptedException e) { }
                        }
                    }
                }
            });
            mGameThread.start();

            // Ticks once a second on a Timer thread, starting after 1 s.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when the drain has used up MP: the button is dimmed and the
                    // orbs are switched off and given their index again.
                    if(mSkill3_Switch&&mMP<=0) {
                        ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch=false;
                        for(int i=0;i<mSkill3.length;i++) {
                            mSkill3[i].setSwitch(mSkill3_Switch);
                            mSkill3[i].setXY(i);
                        }
                    }
                    // Drain: starting from 60 MP, the orbs last about 20 ticks.
                    if(mSkill3_Switch)mMP=mMP-3;
                    // MP grows only after the intro, only while skill 3 is not active, and only
                    // while below the bar's maximum; skill 1's maximum of 30 fills in 30 s, or in
                    // 15 s with double MP.
                    if(mSkillState&&mMP<mMP_Bar.getMax()&&mBlockCount==20) {
                        if(!mSkill3_Switch)mMP=mMP+mMP_Plus;
                        if(mMP>=mMP_Bar.getMax()&&!mSkill3_Switch)ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 1f, mSkillUse);
                    }

                    // The labels show the timer values from before this tick's decrement.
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
                    // Skill 2 pauses all item countdowns.
                    if(!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        // Length-up does not count down while any block remains; it is set back to
                        // 999 each second.
                        if (getBlockCount() > 0) mItemTimer_LengthUp=999;
                        if (mItemTimer_ArrowFire!=0) mItemTimer_ArrowFire--;
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // Rebuilds the sound pool every 10 s, first after 10 s.
            mSoundResetTask = new TimerTask(){@Override public void run(){HardStage2_5_SurfaceView.this.soundReset();}};
            mSoundResetTimer=new Timer();
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);


            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While arrow fire is active, each tick launches the first idle arrow,
                    // centered on the pad and three ball radii above its top; at the default 1500
                    // ms interval that is two arrows every 3 s.
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow anArrow : mArrow) {
                            if (!anArrow.getItemState_ArrowFire()) {
                                anArrow.setItemState_ArrowFire(true);
                                anArrow.setXY(((mPadRight-mPadLeft)/2f)+mPadLeft,mPadTop-(mBallRadius*3f));
                                if (mSound != null) mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The interval is taken from mArrowFireSpeed when the timer is scheduled, so a change
            // applies only from the next gameStart.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mCheckCollisionTask=new TimerTask() {
                @Override
                public void run() {
                    // Contact damage is checked on a 100 ms Timer thread rather than per frame,
                    // and it is skipped during skill 2.
                    if(!mSkill2_Switch) {
                        for (ThornMovingBlock3 block : mBlocks) {
                            if (block.getHard() >= 1) {
                                // Five overlap tests: the pad center inside the block, then the
                                // pad's hit-point span crossing the block's bottom edge, top edge,
                                // left edge or right edge.
                                if ((mPad.getX() > block.getLeft() && mPad.getX() < block.getRight()
                                        && mPad.getY() > block.getTop() && mPad.getY() < block.getBottom())
                                        || (mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight()
                                        && mPadTop < block.getBottom() && mPadBottom > block.getBottom())
                                        || (mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight()
                                        && mPadTop < block.getTop() && mPadBottom > block.getTop())
                                        || (mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getLeft()
                                        && mPadTop < block.getBottom() && mPadBottom > block.getTop())
                                        || (mPad.getRightHitPoint() > block.getRight() && mPad.getLeftHitPoint() < block.getRight()
                                        && mPadTop < block.getBottom() && mPadBottom > block.getTop())) {

                                    // Costs 2 HP per 100 ms tick while overlapping; with the
                                    // default 3 HP, two ticks leave -1, and the next frame opens
                                    // the game-over dialog.
                                    mHP = mHP - 2;
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    boom2_2(mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }
                }
            };
            mCheckCollisionTimer = new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask,1000,100);
        }


        // 코인을 저장하고 모든 타이머를 멈춘다
        public void gameStop() {
            // Saves coins, clears mIsRunnable so the frame thread returns at its next iteration,
            // and cancels all four timers; gameStart must create new ones to resume.
            mEditor.putInt("Coin",mCoin).commit(); //코인 저장
            mIsRunnable = false; //게임달린거 멈춤
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }

        // 스테이지 제목을 한 글자씩 나타났다 사라지게 그린다
        public void stageNumberShow() {
            // Draws one step of the HARD / STAGE 2-5 title per call: steps 0 to 8 add one
            // character at a time and steps 9 to 16 remove them in reverse order, each step
            // lasting 100 ms.
            if(mStageNumberShowCount == 0) {
                if(mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize((float) (mBallRadius * 6));
            try {
                // The 100 ms sleep runs on the frame thread while it holds the activity lock,
                // pacing the intro apart from the 16 ms frame budget.
                Thread.sleep(100);
                switch(mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2-5",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth/2, mScreenHeight/2, mPaint);
                        break;
                }
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // The full title is held for an extra 1.2 s.
                if(mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After the last step it waits 1.2 s, ends the intro and resets the paint to white
                // at twice the ball radius. It then starts the stage music and locks a fresh
                // canvas, because the previous one was already posted. With the thread's first 1 s
                // delay, the intro takes about 5.2 s.
                if(mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize((float) (mBallRadius * 2));
                    if(mMusic) {
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Shows the game-over dialog: it stops the run, waits a second on the frame thread, then
         * builds the dialog on the UI thread. The options offered depend on whether free revivals
         * remain.
         */
        public void gameOverDialog() {

            mDialogState = true;

            // 죽음 및 게임오버 스위치가 켜진 상태
            mDeathOrGameOverSwitch = true;

            // gameStop clears mIsRunnable, so the frame loop exits after posting this frame.
            gameStop();

            // 다이얼로그 사용에 맞게 대기시간을 조절
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {}

            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // Create a LinearLayout in which to add radio buttons
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    // Create the RadioGroup
                    RadioGroup radioGroup = new RadioGroup(getContext());

                    /*
                    Add four radio buttons
                    */
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // 무료 부활이 남아 있으면 무료 부활 선택지를, 아니면 광고/코인 부활 선택지를 보여준다.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        // With a free revival available there are three options: free revive,
                        // restart and main screen.
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);

                        // Select the first option by default
                        rb1.setChecked(true);

                        /*
                        Set the radio button texts
                        */
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        // Add the RadioGroup to the LinearLayout
                        linearLayout.addView(radioGroup);

                    } else {

                        // Without a free revival there are four options: ad revive, coin revive,
                        // restart and main screen.
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);

                        // Select the first option by default
                        rb1.setChecked(true);

                        /*
                        Set the radio button texts
                        */
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        // The coin option shows the price, 10 * 45 = 450, and the current coin
                        // count.
                        rb2.setText(getString(R.string.CoinRevive, 10 * 45, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        // Add the RadioGroup to the LinearLayout
                        linearLayout.addView(radioGroup);
                    }

                    // AlertDialog.Builder 클래스의 인스턴스 생성
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(linearLayout);

                    // AlertDialog.Builder 클래스를 이용하여 AlertDialog에 표시할 정보들을 입력함
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // AlertDialog.Builder 클래스의 setCancelable()함수 이용하여 대화상자를 취소할 수 없게 함
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    // AlertDialog.Builder 클래스의 create()함수 이용하여 대화창 생성
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);      // 다이얼로그 바깥쪽 터치해도 다이얼로그 꺼지지 말라는 코드

                    // AlertDialog.show() 이용하여 대화창 보이기
                    mAlertDialog.show();

                    // Replacing the positive button's listener after show() keeps the dialog open
                    // on click, so a failed ad or coin revival can update its text and let the
                    // player choose again; each successful branch cancels the dialog itself.
                    Button btnPositive = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btnPositive.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // 무료 부활
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                                if (rb1.isChecked() == true) {
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // The ball is turned to move upward, and life and HP go back
                                    // to their stored starting values.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // The loop stopped in gameOverDialog, so a new run is started.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();

                                } else if (rb2.isChecked() == true) {

                                    HardStage2_5_SurfaceView.this.soundRelease();
                                    HardStage2_5_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();
                                    // Restart launches a new instance of this activity before
                                    // activityEnd.
                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardStage2_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_5_SurfaceView.this.activityEnd();

                                } else if (rb3.isChecked() == true) {

                                    HardStage2_5_SurfaceView.this.soundRelease();
                                    HardStage2_5_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_5_SurfaceView.this.activityEnd();

                                }

                            } else {

                                // 게임오버 시 광고 부활
                                if (rb1.isChecked() == true) {

                                    // If no ad is loaded, the option text changes to a failure
                                    // message, a new load is requested and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {

                                        // A rewarded ad that pays out reaches onRewarded, which
                                        // closes this dialog and continues the revival.
                                        mRewardedVideoAd.show();

                                    } else {

                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        HardStage2_5_SurfaceView.this.loadRewardedVideoAd();

                                    }

                                // 게임오버 시 코인 부활
                                } else if (rb2.isChecked() == true) {

                                    // A revival costs 450 coins; with fewer, the option text
                                    // changes and the dialog stays open. The deduction is saved by
                                    // the next coin commit.
                                    if (mCoin >= 10 * 45) {

                                        mCoin -= 10 * 45;

                                        // 코인 부활 시작
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        // 코인 부활 끝

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();

                                    } else {

                                        rb2.setText(getString(R.string.CoinReviveFail));

                                    }

                                } else if (rb3.isChecked() == true) {

                                    HardStage2_5_SurfaceView.this.soundRelease();
                                    HardStage2_5_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardStage2_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_5_SurfaceView.this.activityEnd();

                                } else if (rb4.isChecked() == true) {

                                    HardStage2_5_SurfaceView.this.soundRelease();
                                    HardStage2_5_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_5_SurfaceView.this.activityEnd();

                                }

                            }

                        }

                    });

                }

            });

        }

        /**
         * Caches the ball edges for this frame's collision checks.
         */
        public void setBallLTRB(){

            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();

        }

        /**
         * Caches the pad edges and, without length-up, moves the pad by a third of the ball radius
         * per frame while an arrow button is held.
         */
        public void setPadLTRB(){

            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {

                // The pad moves up only while its top is below mPadBasicTopLimit; with radius 27
                // the step is 9 px, and the pad may rise about 162 px above its base.
                if ((mPadY_Location == 1) && (mPadTop > mPadBasicTopLimit)) {

                    mPadBasicTop = mPadBasicTop - ((float) mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - ((float) mBallRadius / 3);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                } else if ((mPadY_Location == 2) && (mPadBottom < mPadBasicBottomLimit)) {

                    mPadBasicTop = mPadBasicTop + ((float) mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + ((float) mBallRadius / 3);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                }

            }

        }

        /**
         * Bounces the ball off the left, right and top edges and handles a ball that falls past
         * the bottom.
         */
        public void checkWallCollision(){

            // 벽면 충돌(좌우) 검사
            if (((mBallLeft <= 0) && mBall.getSpeedX() <= 0) || ((mBallRight >= mScreenWidth) && mBall.getSpeedX() >= 0)) {

                // A side hit counts only while the ball is still moving toward that wall, so a
                // ball already heading back is not flipped again.
                if ((mBallLeft <= 0) && mBall.getSpeedX() <= 0) {

                    // Wall sparks pass false, so they give no block hit sound and no item roll.
                    boom1(mBallLeft, mBall.getY(), 1, false);

                } else if ((mBallRight >= mScreenWidth) && mBall.getSpeedX() >= 0) {

                    boom1(mBallRight, mBall.getY(), 2, false);

                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedX(-mBall.getSpeedX());

            }

            // The top edge bounces the ball only when it is moving up.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0){

                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());

            }

            // 공이 바닥에 닿았는지 위치 검사 [Y축 + 100 만큼 오프셋]

            if (mBallTop >= (mScreenHeight + 100)) {

                // Lost ball: its top must be 100 px past the screen height before a life is taken.
                mLife -= 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // The frame thread keeps holding the lock through this one-second sleep, with the
                // run flag and death switch raised.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                // 다이얼로그 사용에 맞게 대기시간을 조절
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}

                // The run resumes only if no dialog opened and the activity was not paused during
                // the wait; otherwise the loop exits at its next iteration, and a dialog or
                // onResume restarts it.
                if (!mDialogState) {
                    if (!mHomeSwitch) {
                        mIsRunnable = true;
                    }
                }

                mDeathOrGameOverSwitch = false;

                // The ball respawns at the horizontal center, two-thirds of the way down (height /
                // 1.5), with both speed components reversed.
                mBall.setX(mScreenWidth / 2);
                mBall.setY((float) mScreenHeight / (float) 1.5);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());

            }

        }

        /**
         * Bounces the ball up off the pad top and steers it sideways by where it landed.
         */
        public void checkPadCollision() {
            // Look-back factor for the crossing test: 10 with length-up, 3 while moving
            // vertically, else 1. A larger factor accepts a ball bottom up to that many steps of
            // vertical speed below the pad top.
            int total;
            // 여기서 스피드 수정
            if (mItemState.getItemState_LengthUp()) {
                total = 10;
            } else if (mPadY_Location != 0) {
                total = 3;
            } else {
                total = 1;
            }


            // It is a hit when the ball bottom is at or below the pad top but was above it within
            // total steps of its vertical speed, and the ball overlaps the pad horizontally; with
            // speedY 5 and total 10, a bottom up to 50 px past the top still counts.
            if (mBallBottom >= mPadTop
                    && mBallBottom - (mBall.getSpeedY() * total) <= mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
                // After the reflection speedY is negative. If it is slower than one radius per
                // frame it gains (r - r/3)/10 upward (1.8 for r 27, so -5 becomes -6.8); if it is
                // faster than one radius it is clamped to -r.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // Landing left of the pad's left speed point pushes speedX left by r/3 (9 px for r
                // 27), capped at -1.5r (-40.5); landing right of the right point pushes it right
                // the same way.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                        mBall.setSpeedX(-(mBallRadius * 1.5f));
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                        mBall.setSpeedX((mBallRadius * 1.5f));
                    }
                }
            }
        }

        /**
         * Checks the ball against each existing thorn block. Normally the ball reflects off
         * whichever side it crossed; with meteor active it passes through, and any overlap
         * triggers a meteor burst.
         */
        public void checkBlockCollision_Ball() {
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getIsExist()) {
                    if (!mItemState.getItemState_Meteor()) {
                        // Bottom side: three frames ago the ball top was below the block bottom,
                        // and now the ball straddles that edge while overlapping horizontally. The
                        // four side tests are separate ifs, so a corner can flip both axes in one
                        // frame.
                        if (mBallTop - (mBall.getSpeedY() * 3) > mBlock.getBottom()
                                && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallBottom - (mBall.getSpeedY() * 3) < mBlock.getTop()
                                && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getTop() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            mBlock.setCollision();
                        }
                        // The left and right sides use the horizontal speed for the same
                        // three-frame look-back.
                        if (mBallRight - (mBall.getSpeedX() * 3) < mBlock.getLeft()
                                && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallLeft - (mBall.getSpeedX() * 3) > mBlock.getRight()
                                && mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                    } else {
                        // Meteor: no reflection; the first matching overlap test, starting with
                        // the ball center inside the block, hits the block once this frame.
                        if (mBall.getX() > mBlock.getLeft() && mBall.getX() < mBlock.getRight()
                                && mBall.getY() > mBlock.getTop() && mBall.getY() < mBlock.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getTop() && mBallBottom > mBlock.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        } else if (mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        }
                    }
                }
            }
        }

        /**
         * Checks active arrows against existing blocks; an arrow hits through the first side test
         * that matches, sparks there and is switched off.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow mA : mArrow) {
                if (mA.getItemState_ArrowFire()) {
                    for (ThornMovingBlock3 mBlock : mBlocks) {
                        if (mBlock.getIsExist()) {
                            if (mA.getRight() > mBlock.getLeft() && mA.getLeft() < mBlock.getRight() &&
                                    mA.getTop() < mBlock.getBottom() && mA.getBottom() > mBlock.getBottom()) {
                                boom1(mA.getX(), mA.getTop(), 5, true);
                                mBlock.setCollision();
                                mA.setItemState_ArrowFire(false);
                            } else if (mA.getRight() > mBlock.getLeft() && mA.getLeft() < mBlock.getRight() &&
                                    mA.getTop() < mBlock.getTop() && mA.getBottom() > mBlock.getTop()) {
                                boom1(mA.getX(), mA.getBottom(), 5, true);
                                mBlock.setCollision();
                                mA.setItemState_ArrowFire(false);
                            } else if (mA.getRight() > mBlock.getLeft() && mA.getLeft() < mBlock.getLeft() &&
                                    mA.getTop() < mBlock.getBottom() && mA.getBottom() > mBlock.getTop()) {
                                boom1(mA.getRight(), mA.getY(), 5, true);
                                mBlock.setCollision();
                                mA.setItemState_ArrowFire(false);
                            } else if (mA.getRight() > mBlock.getRight() && mA.getLeft() < mBlock.getRight() &&
                                    mA.getTop() < mBlock.getBottom() && mA.getBottom() > mBlock.getTop()) {
                                boom1(mA.getLeft(), mA.getY(), 5, true);
                                mBlock.setCollision();
                                mA.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Works like the arrow check, but a skill 1 hit also calls minusHard on the block before
         * the projectile is switched off.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 mS : mSkill1) {
                if (mS.getSwitch()) {
                    for (ThornMovingBlock3 mBlock : mBlocks) {
                        if (mBlock.getIsExist()) {
                            if (mS.getRight() > mBlock.getLeft() && mS.getLeft() < mBlock.getRight() &&
                                    mS.getTop() < mBlock.getBottom() && mS.getBottom() > mBlock.getBottom()) {
                                boom1(mS.getX(), mS.getTop(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mS.setSwitch(false);
                            } else if (mS.getRight() > mBlock.getLeft() && mS.getLeft() < mBlock.getRight() &&
                                    mS.getTop() < mBlock.getTop() && mS.getBottom() > mBlock.getTop()) {
                                boom1(mS.getX(), mS.getBottom(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mS.setSwitch(false);
                            } else if (mS.getRight() > mBlock.getLeft() && mS.getLeft() < mBlock.getLeft() &&
                                    mS.getTop() < mBlock.getBottom() && mS.getBottom() > mBlock.getTop()) {
                                boom1(mS.getRight(), mS.getY(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mS.setSwitch(false);
                            } else if (mS.getRight() > mBlock.getRight() && mS.getLeft() < mBlock.getRight() &&
                                    mS.getTop() < mBlock.getBottom() && mS.getBottom() > mBlock.getTop()) {
                                boom1(mS.getLeft(), mS.getY(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mS.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * During the skill 2 flight, every existing block that touches the pad rectangle, edges
         * included, gets a collision.
         */
        public void checkBlockCollision_Skill2() {
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getIsExist()) {
                    if (mBlock.getBottom() >= mPadTop && mBlock.getRight() >= mPadLeft
                            && mBlock.getLeft() <= mPadRight && mBlock.getTop() <= mPadBottom) {
                        mBlock.setCollision();
                    }
                }
            }
        }

        /**
         * Live count of blocks whose hardness is at least 1; the stage is cleared when it reaches
         * 0.
         */
        public int getBlockCount() {
            int count = 0;
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getHard() >= 1)
                    count++;
            }
            return count;
        }

        /**
         * Spark burst that takes up to 15 free particles from the 150-slot pool. modSound marks
         * block hits, which play one of three hit sounds at random and roll for an item drop at
         * the hit point.
         */
        public void boom1(float x, float y, int direction, boolean modSound) {
            if (modSound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            // at most 15 particles per burst
            int count = 0;
            // The count check comes after the assignment, so exactly 15 particles are used when
            // that many are free, and fewer when the pool is busy.
            for (Boom1 mBoom : mBoom1) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setLocationAndSpeedXY(x, y);
                    mBoom.setDirection(direction);
                    mBoom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15)
                    break;
            }
        }

        /**
         * Meteor burst: one particle and an item roll on every hit, with the sound on one hit in
         * ten.
         */
        public void boom2_1(float x, float y) {
            // the meteor sound plays only once every 10 hits
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);

            for (Boom2 mBoom : mBoom2) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        /**
         * Pad damage effect: the pad hit sound and one particle from the 10-slot pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 mBoom : mBoom3) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Skill 2 impact: fills every free slot of the 100-particle pool, each with a random
         * direction code from 1 to 5; skillRunner waits until all of them have finished.
         */
        public void boom3(float x, float y) {

            for (Boom1 mBoom : mBoom4) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setLocationAndSpeedXY(x, y);
                    mBoom.setDirection(mRan.nextInt(5) + 1);
                    mBoom.setCollisionCheck(true);
                }
            }
        }


        /**
         * Rolls an item drop at a hit point. A draw below mItemPercent (70 by default, 300 with
         * meteor) gives a power-up on 5, 10, 15, 20 or 25; other draws below 100 roll again for
         * coins, and draws of 100 or more give nothing.
         */
        public void setItemPercent(float x, float y) {

            int itemSort = mRan.nextInt(mItemPercent);

            switch (itemSort) {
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
                    if (itemSort >= 100)
                        break;
                    // Coin roll out of 30: 0 gives item 3, 1 to 3 give item 1, 4 to 9 give item 2
                    // and 10 to 29 give nothing. At 70 about 31% of hits drop coins; at 300 about
                    // 11% do.
                    int setItem = mRan.nextInt(30);

                    if (setItem == 0) {
                        itemLocationSet(x, y, 3);   //1:30 확률
                    } else if (setItem >= 1 && setItem <= 3) {
                        itemLocationSet(x, y, 1);   //3:30 확률
                    } else if (setItem >= 4 && setItem <= 9) {
                        itemLocationSet(x, y, 2);   //6:30 확률
                    }
            }
        }

        /**
         * Puts the item in the first idle slot of the 50-slot pool; if none is idle, the drop is
         * lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw temp : mItemDraw) {
                if (temp.getDrawCheck())
                    continue;
                temp.setItemNumber(itemNumber);
                temp.setXY(x, y);
                temp.setDrawCheck(true);
                break;
            }
        }

        /**
         * Catches falling items with the pad or, under magnet, by proximity; items 9 and 10 damage
         * the pad instead.
         */
        public void checkItemCollision() {
            // Same look-back factor as in checkPadCollision.
            int forCount;
            if (mItemState.getItemState_LengthUp()) {
                forCount = 10;
            } else {
                forCount = (mPadY_Location != 0) ? 3 : 1;
            }

            for (ItemDraw temp : mItemDraw) {
                // Item 9 hits across the pad's full width and costs 2 HP; item 10 hits only
                // between the pad's hit points and costs 4 HP.
                if (temp.getItemNumber() == 9) {
                    if (temp.getDrawCheck()) {
                        if (temp.getBottom() >= mPadTop && temp.getBottom() - temp.getSpeedY() * 1 <= mPadTop) {
                            if (temp.getRight() >= mPadLeft && temp.getLeft() <= mPadRight) {
                                mHP = mHP - 2;

                                boom2_2(temp.getX(), temp.getBottom());

                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                temp.setDrawCheck(false);
                            }
                        }
                    }
                    forCount = 1;
                } else if (temp.getItemNumber() == 10) {
                    if (temp.getDrawCheck()) {
                        if (temp.getBottom() >= mPadTop && temp.getBottom() - temp.getSpeedY() * 1 <= mPadTop) {
                            if (temp.getRight() >= mPad.getLeftHitPoint() && temp.getLeft() <= mPad.getRightHitPoint()) {
                                mHP = mHP - 4;

                                boom2_2(mPad.getX(), mPad.getY());

                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                temp.setDrawCheck(false);
                            }
                        }
                    }
                    forCount = 1;
                } else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (temp.getDrawCheck()) {
                            // An item is caught when its bottom crossed the pad top within
                            // forCount steps of its fall and it overlaps the pad horizontally.
                            if (temp.getBottom() >= mPadTop && temp.getBottom() - temp.getSpeedY() * forCount <= mPadTop) {
                                if (temp.getRight() >= mPadLeft && temp.getLeft() <= mPadRight) {
                                    // Rewards: items 1 to 3 give 1, 5 or 10 coins; items 4, 5, 6
                                    // and 8 add 10 s to their timers, and item 7 sets length-up to
                                    // 999.
                                    switch (temp.getItemNumber()) {
                                        case 1:
                                            mCoin += 1;
                                            break;
                                        case 2:
                                            mCoin += 5;
                                            break;
                                        case 3:
                                            mCoin += 10;
                                            break;
                                        case 4:
                                            mItemTimer_Meteor += 10;
                                            break;
                                        case 5:
                                            mItemTimer_SizeUp += 10;

                                            // The ball is moved up three radii before it grows to
                                            // three times its radius.
                                            mBall.setY(mBall.getY() - mBallRadius * 3);

                                            break;
                                        case 6:
                                            mItemTimer_Magnet += 10;
                                            break;
                                        case 7:
                                            mItemTimer_LengthUp = 999;
                                            break;
                                        case 8:
                                            mItemTimer_ArrowFire += 10;
                                            break;
                                        default:
                                            break;
                                    }
                                    // The labels update at once instead of waiting for the next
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
                                    temp.setDrawCheck(false);

                                    if (mSound != null) {
                                        // Coins play eat sound 1 and power-ups play sound 0.
                                        if (temp.getItemNumber() <= 3) {
                                            mSound.itemEatSound(1, mSoundEffect);
                                        } else {
                                            mSound.itemEatSound(0, mSoundEffect);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Magnet: an item is caught when the pad center is within three radii of
                        // the item center on both axes, which is 81 px for radius 27.
                        if (temp.getDrawCheck()) {
                            if (mPad.getX() <= temp.getX() + mBallRadius * 3 && mPad.getX() >= temp.getX() - mBallRadius * 3)
                                if (mPad.getY() <= temp.getY() + mBallRadius * 3 && mPad.getY() >= temp.getY() - mBallRadius * 3) {
                                    switch (temp.getItemNumber()) {
                                        case 1:
                                            mCoin += 1;
                                            break;
                                        case 2:
                                            mCoin += 5;
                                            break;
                                        case 3:
                                            mCoin += 10;
                                            break;
                                        case 4:
                                            mItemTimer_Meteor += 10;
                                            break;
                                        case 5:
                                            mItemTimer_SizeUp += 10;

                                            mBall.setY(mBall.getY() - mBallRadius * 3);
                                            break;
                                        case 6:
                                            mItemTimer_Magnet += 10;
                                            break;
                                        case 7:
                                            mItemTimer_LengthUp = 999;
                                            break;
                                        case 8:
                                            mItemTimer_ArrowFire += 10;
                                            break;
                                        default:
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
                                    temp.setDrawCheck(false);

                                    if (mSound != null) {
                                        if (temp.getItemNumber() <= 3) {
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
        }


        /**
         * Switches each item effect on in the frame its timer becomes positive and off in the
         * frame it reaches 0, using mItemState so each change happens once; magnet also steers the
         * items every frame.
         */
        public void itemState_ShowAndApply() {
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop roll range to 300, which lowers drop rates; the
                    // stored value comes back when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if(mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {
                if(!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball radius; the base radius stays in mBallRadius for
                    // the restore.
                    mBall.setRadius(mBallRadius *3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if(mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {
                if(!mItemState.getItemState_Magnet()) {
                    // When magnet starts, every item's speed is set to one radius per axis. Each
                    // frame after that, items head toward the pad and snap to its x or y once
                    // within three radii, while damaging items 9 and 10 keep falling at r/3.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw item : mItemDraw) {
                    if(item.getDrawCheck()) {
                        if(item.getItemNumber() == 9 || item.getItemNumber() == 10) {
                            item.setSpeedXY(0, mBallRadius /3);
                        } else {
                            if(mPad.getX() > item.getX()) {
                                item.setSpeedX(mBallRadius);
                            } else if(mPad.getX() < item.getX()) {
                                item.setSpeedX(0 - mBallRadius);
                            }
                            if(mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3)) {
                                item.setX(mPad.getX());
                            }
                            if(mPad.getY() > item.getY()) {
                                item.setSpeedY(mBallRadius);
                            } else if(mPad.getY() < item.getY()) {
                                item.setSpeedY(0 - mBallRadius);
                            }
                            if(mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)) {
                                item.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if(mItemState.getItemState_Magnet()) {
                    // When magnet ends, every item goes back to a straight fall at a third of the
                    // radius.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(0, mBallRadius /3);
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {
                if(!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad half-width around its center (216 to 648 px on a
                    // 1080 px screen) and puts the pad on its base row.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);
                    // The base row is restored from the copies taken in readyObject, undoing any
                    // earlier vertical button moves.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1) {
                if(!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // Arrow fire only sets the state; the arrow timer reads it.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if(mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage2_5_SurfaceView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }


        }

        /**
         * Per-frame work of the equipped skill; only one skill runs, chosen in the same order as
         * at setup.
         */
        public void skillRunner() {
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if(mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 flight: while the pad is still on screen it climbs by a growing step of
                // 0, 1, 2 and so on px, covering n(n-1)/2 px in n frames. From a top of 1500 px it
                // leaves the screen after about 56 frames, hitting the blocks it touches on the
                // way.
                if(mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else if(mPadTop < -1 && mPadTop != 0) {
                    // Past the top: the impact sound plays, particles burst at the top edge, the
                    // step is reset and the pad is pinned at the top.
                    if(mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                    boom3(mPad.getX(), 0);
                    mSkill2_Speed = 0;
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    // The flight ends only once every impact particle has finished; then the pad
                    // returns to its saved position and the ball and items move again.
                    int count_0 = 0;
                    for(Boom1 boom : mBoom4) {
                        if(boom.getCollisionCheck()) {
                            count_0++;
                        }
                    }
                    if(count_0 == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        HardStage2_5_SurfaceView.this.skill2_End();
                    }
                } else {
                    // Pad already pinned at the top: keep it there and wait for the particles.
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    int count_0 = 0;
                    for(Boom1 boom : mBoom4) {
                        if(boom.getCollisionCheck()) {
                            count_0++;
                        }
                    }
                    if(count_0 == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        HardStage2_5_SurfaceView.this.skill2_End();
                    }
                }
            } else if(mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Skill 3 orbs bounce off all four screen edges, including the bottom, and only when
         * moving toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                if(skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                if(skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * Orbs bounce off the pad like the ball, with the same look-back factor and sideways
         * steering, but without the vertical speed-up.
         */
        public void checkPadCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                int speed;
                if(mItemState.getItemState_LengthUp()) {
                    speed = 10;
                } else if(mPadY_Location != 0) {
                    speed = 3;
                } else {
                    speed = 1;
                }
                if(skill.getBottom() >= mPadTop && skill.getBottom()-(skill.getSpeedY() * speed) <= mPadTop) {
                    if(mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                            if(skill.getSpeedX() > -((mBallRadius * 1.5f))) {
                                skill.setSpeedX(skill.getSpeedX()-(mBallRadius /3));
                            } else if(skill.getSpeedX() < -((mBallRadius * 1.5f))) {
                                skill.setSpeedX(-((mBallRadius * 1.5f)));
                            }
                        }
                        if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                            if(skill.getSpeedX() < (mBallRadius * 1.5f)) {
                                skill.setSpeedX(skill.getSpeedX()+(mBallRadius /3));
                            } else if(skill.getSpeedX() > (mBallRadius * 1.5f)) {
                                skill.setSpeedX(((mBallRadius * 1.5f)));
                            }
                        }
                    }
                }
            }
        }

        /**
         * Orbs whose switch is on and whose getAlpha() is false bounce off blocks using the ball's
         * three-frame side tests, and each hit calls setCollision.
         */
        public void checkBlockCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                if(skill.getSwitch() && !skill.getAlpha()) {
                    for(ThornMovingBlock3 block : mBlocks) {
                        if (block.getIsExist()) {
                            if ((skill.getTop() - (skill.getSpeedY() * 3)) > block.getBottom() && skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight()) { // 블럭 아래쪽 충돌
                                if(skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {
                                    skill.setSpeedY(-skill.getSpeedY());
                                    block.setCollision();
                                }
                            }
                            if ((skill.getBottom() - (skill.getSpeedY() * 3)) < block.getTop() && skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight()) { // 블럭 위쪽 충돌
                                if(skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {
                                    skill.setSpeedY(-skill.getSpeedY());
                                    block.setCollision();
                                }
                            }
                            if ((skill.getRight() - (skill.getSpeedX() * 3)) < block.getLeft() && skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft()) { // 블럭 왼쪽 충돌
                                if(skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                    skill.setSpeedX(-skill.getSpeedX());
                                    block.setCollision();
                                }
                            }
                            if ((skill.getLeft() - (skill.getSpeedX() * 3)) > block.getRight() && skill.getRight() > block.getRight() && skill.getLeft() < block.getRight()) { // 블럭 오른쪽 충돌
                                if(skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                    skill.setSpeedX(-skill.getSpeedX());
                                    block.setCollision();
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds every drawable once from the screen size: radius, paint, ball, pad, the 20
         * blocks, the particle and item pools, the arrows and the equipped skill's objects. It
         * then sizes the bars and places the item labels.
         */
        public void readyObject(int xx, int yy)
        {
            mObjectList = new ArrayList<DrawObject>();

            // The radius is a fortieth of the shorter side, using integer division; 1080x1920
            // gives 27.
            mBallRadius = xx < yy ? (float)(xx / 40) : (float)(yy / 40);

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            // 여기서 그리기에 필요한 객체를 생성
            mPaint = new Paint();
            mPaint.setAntiAlias(true); // 안티 엘리어싱 설정
            mPaint.setColor(Color.WHITE); // 색 설정
            mPaint.setStyle(Paint.Style.FILL); // 채우기 설정, 다른 설정으로는 채우지 않기(?) 테두리만 그리기가 있다
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER); // 텍스트 가운데 정렬

            // The ball starts at the horizontal center, two-thirds of the way down: (540, 1280) on
            // 1080x1920.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", 0xffffffff), (float)(xx / 2), (float)yy / 1.5f);

            // The pad half-width is a fifth of the width (216 px) and the half-height is 1.5% of
            // the height (28.8 px).
            mPadHalfWidth = (float)(xx / 5);
            mPadHalfHeight = (float)yy * 0.015f;

            // The base row sits six radii above the top of the life text, so that view's layout
            // position is read here.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = yy;
            mPad = new Pad(imageSetting, (float)(xx / 2) - mPadHalfWidth, mPadBasicTop, (float)(xx / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", 0xffffffff), mSP.getInt("Pad Hit Point Color", 0xff0000ff), mSP.getInt("Pad Side Color", 0xffff0000));

            // 가로로 움직이는 가시 블록
            mBlocks[0] = new ThornMovingBlock3(imageSetting, (float)(xx / 2), (float)(yy / 2), (float)(yy / 5), 200, mBallRadius, xx, yy);
            // Horizontal movers 0 to 9 are spaced by a fifth of the height around the screen
            // center, in pairs with opposite starting directions; on 1080x1920, block 2 sits at
            // (156, 576).
            mBlocks[0].setSpeedX(mBallRadius / 10);
            mBlocks[0].setDirectionX(true);

            mBlocks[1] = new ThornMovingBlock3(imageSetting, (float)(xx / 2), (float)(yy / 2), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[1].setSpeedX(mBallRadius / 10);
            mBlocks[1].setDirectionX(false);

            mBlocks[2] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(yy / 5), (float)(yy / 2) - (float)(yy / 5), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[2].setSpeedX(mBallRadius / 10);
            mBlocks[2].setDirectionX(true);

            mBlocks[3] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(yy / 5), (float)(yy / 2) - (float)(yy / 5), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[3].setSpeedX(mBallRadius / 10);
            mBlocks[3].setDirectionX(false);

            mBlocks[4] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(yy / 5), (float)(yy / 2) + (float)(yy / 5), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[4].setSpeedX(mBallRadius / 10);
            mBlocks[4].setDirectionX(true);

            mBlocks[5] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(yy / 5), (float)(yy / 2) + (float)(yy / 5), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[5].setSpeedX(mBallRadius / 10);
            mBlocks[5].setDirectionX(false);

            mBlocks[6] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(yy / 5) * 2, (float)(yy / 2) - (float)(yy / 5) * 2, (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[6].setSpeedX(mBallRadius / 10);
            mBlocks[6].setDirectionX(true);

            mBlocks[7] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(yy / 5) * 2, (float)(yy / 2) - (float)(yy / 5) * 2, (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[7].setSpeedX(mBallRadius / 10);
            mBlocks[7].setDirectionX(false);

            mBlocks[8] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(yy / 5) * 2, (float)(yy / 2) + (float)(yy / 5) * 2, (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[8].setSpeedX(mBallRadius / 10);
            mBlocks[8].setDirectionX(true);

            mBlocks[9] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(yy / 5) * 2, (float)(yy / 2) + (float)(yy / 5) * 2, (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[9].setSpeedX(mBallRadius / 10);
            mBlocks[9].setDirectionX(false);

            // 세로로 움직이는 가시 블록
            mBlocks[10] = new ThornMovingBlock3(imageSetting, (float)(xx / 2), (float)(yy / 2), (float)(xx / 5), 200, mBallRadius, xx, yy);
            // Vertical movers 10 to 19 use a fifth of the width for their offsets and third
            // argument, again in pairs with opposite starting directions.
            mBlocks[10].setSpeedY(mBallRadius / 10);
            mBlocks[10].setDirectionY(true);

            mBlocks[11] = new ThornMovingBlock3(imageSetting, (float)(xx / 2), (float)(yy / 2), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[11].setSpeedY(mBallRadius / 10);
            mBlocks[11].setDirectionY(false);

            mBlocks[12] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(xx / 5), (float)(yy / 2) - (float)(xx / 5), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[12].setSpeedY(mBallRadius / 10);
            mBlocks[12].setDirectionY(true);

            mBlocks[13] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(xx / 5), (float)(yy / 2) + (float)(xx / 5), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[13].setSpeedY(mBallRadius / 10);
            mBlocks[13].setDirectionY(false);

            mBlocks[14] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(xx / 5), (float)(yy / 2) - (float)(xx / 5), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[14].setSpeedY(mBallRadius / 10);
            mBlocks[14].setDirectionY(true);

            mBlocks[15] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(xx / 5), (float)(yy / 2) + (float)(xx / 5), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[15].setSpeedY(mBallRadius / 10);
            mBlocks[15].setDirectionY(false);

            mBlocks[16] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(xx / 5) * 2, (float)(yy / 2) - (float)(xx / 5) * 2, (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[16].setSpeedY(mBallRadius / 10);
            mBlocks[16].setDirectionY(true);

            mBlocks[17] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(xx / 5) * 2, (float)(yy / 2) + (float)(xx / 5) * 2, (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[17].setSpeedY(mBallRadius / 10);
            mBlocks[17].setDirectionY(false);

            mBlocks[18] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(xx / 5) * 2, (float)(yy / 2) - (float)(xx / 5) * 2, (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[18].setSpeedY(mBallRadius / 10);
            mBlocks[18].setDirectionY(true);

            mBlocks[19] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(xx / 5) * 2, (float)(yy / 2) + (float)(xx / 5) * 2, (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[19].setSpeedY(mBallRadius / 10);
            mBlocks[19].setDirectionY(false);

            // Every block starts as existing and is added first, so the list begins with the 20
            // blocks.
            for(int temp = 0; temp < mBlocks.length; temp++)
            {
                mBlocks[temp].setIsExist(true);
                mObjectList.add(mBlocks[temp]);
            }

            mObjectList.add(mPad); // mObjectList 순서: blocks, pad, ball, 이펙트, 아이템, 화살, 스킬
            mObjectList.add(mBall);

            for(int temp = 0; temp < mBoom1.length; temp++)
            {
                mBoom1[temp] = new Boom1(mBallRadius, mSP.getInt("Ball Color", 0xffffffff));
                mObjectList.add(mBoom1[temp]);
            }

            for(int temp = 0; temp < mBoom2.length; temp++)
            {
                mBoom2[temp] = new Boom2(mBallRadius, 0xffff0000, 0xffffff00);
                mObjectList.add(mBoom2[temp]);
            }

            for(int temp = 0; temp < mBoom3.length; temp++)
            {
                mBoom3[temp] = new Boom2(mBallRadius, 0xff000000, 0xffffffff);
                mObjectList.add(mBoom3[temp]);
            }

            for(int temp = 0; temp < mBoom4.length; temp++)
            {
                // Skill 2 impact particles are twice the ball size, in three color bands by index:
                // 0 to 32, 33 to 66 and 67 to 99.
                if(temp <= 32)
                    mBoom4[temp] = new Boom1(mBallRadius * 2, 0xffffffff);
                else if(temp >= 33 && temp <= 66)
                    mBoom4[temp] = new Boom1(mBallRadius * 2, 0xff888888);
                else if(temp >= 67 && temp <= 99)
                    mBoom4[temp] = new Boom1(mBallRadius * 2, 0xff000000);

                // Halves the value each impact particle returns from getSpeedMinus.
                mBoom4[temp].setSpeedMinus(mBoom4[temp].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[temp]);
            }

            for(int temp = 0; temp < mItemDraw.length; temp++)
            {
                mItemDraw[temp] = new ItemDraw(imageSetting, mBallRadius, yy);
                mObjectList.add(mItemDraw[temp]);
            }

            for(int temp = 0; temp < mArrow.length; temp++)
            {
                mArrow[temp] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[temp]);
            }

            // Only the equipped skill's objects are created; the arrays of the other skills stay
            // unfilled.
            if(mSkillState == true)
            {
                if(mSkill1_Equip == true)
                {
                    // 가운데에서 시작해 홀수 번째는 왼쪽, 짝수 번째는 오른쪽으로 간격만큼 벌려 배치
                    float gap = (float)(xx / 15);
                    // Skill 1 projectiles fan out from the center by a fifteenth of the width:
                    // index 0 at the center, odd indices stepping left and even ones right. With
                    // 1080 px the gap is 72, so index 1 sits at 468, index 2 at 612, and indices
                    // 13 and 14 end at 36 and 1044.
                    float temp1 = (float)(xx / 2), temp2 = (float)(xx / 2);

                    for(int temp = 0; temp < mSkill1.length; temp++)
                    {
                        if(temp == 0)
                        {
                            mSkill1[temp] = new Skill1(imageSetting.getSkill1_Image(), (float)(xx / 2), yy, mBallRadius);
                            mObjectList.add(mSkill1[temp]);
                        }
                        else
                        {
                            if(temp % 2 == 0)
                            {
                                temp2 = temp2 + gap;
                                mSkill1[temp] = new Skill1(imageSetting.getSkill1_Image(), temp2, yy, mBallRadius);
                            }
                            else
                            {
                                temp1 = temp1 - gap;
                                mSkill1[temp] = new Skill1(imageSetting.getSkill1_Image(), temp1, yy, mBallRadius);
                            }

                            mObjectList.add(mSkill1[temp]);
                        }
                    }
                }
                else if(mSkill3_Equip == true)
                {
                    // The four orbs form a square at ±3 radii around the ball's start.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (float)(xx / 2) - (mBallRadius * 3), (float)yy / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (float)(xx / 2) - (mBallRadius * 3), (float)yy / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (float)(xx / 2) + (mBallRadius * 3), (float)yy / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (float)(xx / 2) + (mBallRadius * 3), (float)yy / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for(int temp = 0; temp < mSkill3.length; temp++)
                        mObjectList.add(mSkill3[temp]);
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar's maximum is the starting HP; both bars are 15 by 2 radii, which is 405
            // by 54 px at radius 27.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState == true)
            {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded) and 60 for
                // skill 3.
                if(mSkill1_Equip == true)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false) == true)
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip == true)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false) == true)
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }
                else if(mSkill3_Equip == true)
                    mMP_Bar.setMax(60);
            }

            // Item labels stack from 50% to 70% of the height in 5% steps, with icons three radii
            // left of center and counters three radii right.
            mItemImage_Meteor.setY((float)yy * 0.5f);
            mItemImage_Meteor.setX((float)(xx / 2) - mBallRadius * 3);

            mItemImage_SizeUp.setY((float)yy * 0.55f);
            mItemImage_SizeUp.setX((float)(xx / 2) - mBallRadius * 3);

            mItemImage_Magnet.setY((float)yy * 0.60f);
            mItemImage_Magnet.setX((float)(xx / 2) - mBallRadius * 3);

            mItemImage_LengthUp.setY((float)yy * 0.65f);
            mItemImage_LengthUp.setX((float)(xx / 2) - mBallRadius * 3);

            mItemImage_ArrowFire.setY((float)yy * 0.70f);
            mItemImage_ArrowFire.setX((float)(xx / 2) - mBallRadius * 3);

            mItemText_Meteor.setY((float)yy * 0.5f);
            mItemText_Meteor.setX((float)(xx / 2) + mBallRadius * 3);

            mItemText_SizeUp.setY((float)yy * 0.55f);
            mItemText_SizeUp.setX((float)(xx / 2) + mBallRadius * 3);

            mItemText_Magnet.setY((float)yy * 0.60f);
            mItemText_Magnet.setX((float)(xx / 2) + mBallRadius * 3);

            mItemText_LengthUp.setY((float)yy * 0.65f);
            mItemText_LengthUp.setX((float)(xx / 2) + mBallRadius * 3);

            mItemText_ArrowFire.setY((float)yy * 0.70f);
            mItemText_ArrowFire.setX((float)(xx / 2) + mBallRadius * 3);


            // Marks the scene as built; the frame loop checks this before building.
            mReadyObjectCheck = true;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored during the skill 2 flight.
            if(mSkill2_Switch== false){
                // With length-up on, which holds during play while blocks remain, the pad follows
                // the finger on both axes and the arrow buttons are not checked.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                int numPointers = (event.getPointerCount() > 2)?2:event.getPointerCount(); //최대 두 개의 터치만 처리

                // Without length-up, a touch on an arrow button starts vertical movement, and a
                // touch anywhere else places the pad horizontally on its base row.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if ((event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()) && (event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())) { //올라감버튼을 터치해야 할때
                            mPadY_Location = 1;

                        } else if ((event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()) && (event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())) {//내려감 버튼을 터치해야 할때
                            mPadY_Location = 2;

                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else { //패드를 이동
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE:

                        // Up to two pointers are scanned and the last one checked wins; a single
                        // pointer off the buttons cancels vertical movement.
                        for(int i=0;i<numPointers;i++){
                            if ((event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()) && (event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())) { //올라감버튼을 터치해야 할때
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);

                            } else if ((event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()) && (event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())) {//내려감 버튼을 터치해야 할때
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);

                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else { //패드를 이동
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); //패드 Top, Bottom. 위,아래로 빠지는 것 방지위해 다시 세팅해 줌.
                                }
                                if(numPointers == 1)
                                    mPadY_Location = 0; //터치가 하나뿐이면 위/아래 이동 해제.
                            }
                        }
                        break;

                    // Lifting the last finger stops vertical movement.
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Gets the index of the lifted pointer from the action bits; vertical
                        // movement stops only if that pointer was the one on a button.
                        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == event.getPointerId(pointerIndex))
                            mPadY_Location = 0;
                        break;

                }

            }

            return true;
        }

        /**
         * Builds the scene the first time the surface appears; later recreations keep the existing
         * objects.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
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

    }

    /**
     * A back press pauses the run and shows a cancelable pause dialog with music and sound toggles
     * and the resume, restart and main-screen options.
     */
    @Override
    public void onBackPressed() {

        // mDialogState keeps onResume from restarting under the dialog, and mBackPressed lets
        // resume work even if a ball loss was in progress.
        mDialogState = true;
        mBackPressed = true;


        if(mGameView != null ) mGameView.gameStop();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout iconlayout = new LinearLayout(mContext);
                iconlayout.setOrientation(LinearLayout.HORIZONTAL);
                iconlayout.setGravity(Gravity.CENTER);

                CheckBox musicCheck = new CheckBox(mContext);
                musicCheck.setChecked(mMusic);
                musicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The music toggle takes effect at once and is saved.
                        mMusic = b;
                        if (mMusic) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", (b)).commit();
                    }
                });
                musicCheck.setText(getString(R.string.Music));
                musicCheck.setTextSize(20);
                musicCheck.setGravity(Gravity.CENTER);

                CheckBox soundCheck = new CheckBox(mContext);
                soundCheck.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The effect toggle applies to the next sound played and is saved.
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", (b)).commit();
                    }
                });
                soundCheck.setText(getString(R.string.SoundEffect));
                soundCheck.setTextSize(20);
                soundCheck.setGravity(Gravity.CENTER);

                iconlayout.addView(musicCheck); // CheckBox 레이아웃 추가
                iconlayout.addView(soundCheck);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton gameResumeRB, gameRestartRB, goToMainRB;
                gameResumeRB = new RadioButton(mContext);
                gameRestartRB = new RadioButton(mContext);
                goToMainRB = new RadioButton(mContext);
                radioGroup.addView(gameResumeRB);
                radioGroup.addView(gameRestartRB);
                radioGroup.addView(goToMainRB);
                radioGroup.setGravity(Gravity.CENTER);
                gameResumeRB.setChecked(true);
                gameResumeRB.setText(getString(R.string.GameResume));
                gameResumeRB.setTextSize(20);
                gameRestartRB.setText(getString(R.string.Restart));
                gameRestartRB.setTextSize(20);
                goToMainRB.setText(getString(R.string.GoToMain));
                goToMainRB.setTextSize(20);

                layout.addView(iconlayout);
                layout.addView(radioGroup);


                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (gameResumeRB.isChecked()) {
                                    mDialogState = false;
                                    // Resume restarts the run only when it is stopped.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (gameRestartRB.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardStage2_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMainRB.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); // 화면전환 커스텀
                                    activityEnd();
                                }

                            }
                        });
                // Dismissing the dialog with Back resumes the same way as choosing resume.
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

                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });

    }


    /**
     * Starts the stage music only after the intro and only when music is on; the intro itself
     * starts it the first time.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 20 && mMusic && !mBGM.isPlaying()) mBGM.start();
    } // End musicStart() method


    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    } // End musicPause() method


    /**
     * Stops and releases both players and nulls them; only leaving the activity follows this call.
     */
    public void musicStop() {

        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;


        mBGM.stop();
        mBGM.release();
        mBGM = null;

    } // End musicStop() method


    /**
     * Releases the sound pool and nulls it; later calls check mSound for null.
     */
    public void soundRelease() {

        // 사운드풀 해제
        mSound.release();
        mSound = null;

    } // End soundRelease() method


    /**
     * Synchronized on the activity, the same lock the frame loop holds, so the pool is not swapped
     * in the middle of a frame.
     */
    public synchronized void soundReset() {

        // 사운드풀 해제
        mSound.release();
        mSound = null;

        // 새 사운드풀 생성
        mSound = new Sound(this);


    } // End soundReset() method


    /**
     * Requests a rewarded ad; called at setup, after each ad closes and when a revival finds no ad
     * loaded.
     */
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
        // 다음 광고 미리 로드
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Reward earned: closes the game-over dialog and confirms the revival.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();

        adReviveDialog();

    }

    /**
     * On OK, revives the same way as the free and coin options: the ball is turned upward, life
     * and HP are reset from preferences, and the run restarts if it is stopped.
     */
    public void adReviveDialog() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(R.string.AdReviveMessage);
        builder1.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    // Ok 버튼 선언
                    public void onClick(DialogInterface dialog, int id) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());


                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        mHP = mSP.getInt("HP", 3);


                        if (!mIsRunnable) mGameView.gameStart();

                        dialog.cancel();


                    } // End onClick method
                });


        AlertDialog alert = builder1.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
