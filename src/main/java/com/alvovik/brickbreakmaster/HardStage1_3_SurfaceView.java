/*
 * Runs one stage of a brick-breaker game: onCreate reads settings from the "Data" preferences,
 * wires the overlay views and ads, swaps in a GameView surface with the inflated layout laid back
 * on top, and starts play. GameView.gameStart launches a frame thread that, under a lock on the
 * activity, builds all objects once, draws a letter-by-letter intro, then each frame caches ball
 * and pad bounds, runs collision checks, applies item timers, draws everything in mObjectList and
 * tests for clear or game over. Three java.util.Timers run beside it: a one-second tick for MP and
 * item countdowns, a ten-second Sound rebuild, and an arrow launcher. gameStop clears mIsRunnable
 * and cancels the timers, which makes the frame thread leave its loop; every restart path calls
 * gameStart again only when mIsRunnable is false. The activity's fields are shared by the UI
 * thread, the frame thread and the timer threads, and every way out of the stage starts the next
 * activity and then calls activityEnd.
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
import android.os.Process;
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
 * onCreate registers this activity as the listener of the rewarded video, so the rewarded-video
 * callbacks further down run for the video that loadRewardedVideoAd requests. All game state lives
 * in the fields below, and the inner GameView reads and writes them directly instead of holding
 * its own copies.
 */
public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    // 스테이지 넘버 보여주는 스위치
    private boolean mStageNumberShowSwitch = true;

    // 업데이트 속도
    //surfaceView:
    private int mSleepTime = 16; //60fps

    // 업데이트 오브젝트 타이머
    private Timer mTimer;
    /**
     * One-second task that gameStart schedules on mTimer. Each tick it drains MP while skill 3
     * runs or refills it otherwise, refreshes the five item countdown texts on the UI thread, and
     * lowers every running item timer by one unless skill 2 is active. gameStop cancels it, and
     * each gameStart creates a new one.
     */
    private TimerTask mTask;
    /**
     * Volatile because the update loop runs on a timer thread while onResume reads this flag on
     * the UI thread.
     */
    // 제어변수들
    private volatile boolean mIsRunnable; // True: 게임 UI 실행, False: 일시중지
    /**
     * Marks the one frame thread that may keep looping. Each gameStart overwrites it before
     * starting its thread, and a loop whose Thread.currentThread() no longer matches breaks when
     * it next enters the synchronized block. An older loop that is still asleep therefore exits
     * instead of drawing beside the new one.
     */
    private volatile Thread mGameThread;

    private static final int BLOCK_COUNT = 100;

    // 광선 발사 타이머
    private TimerTask mArrowFireTask;
    /**
     * gameStart sets this timer to run mArrowFireTask first after 1 s and then every
     * mArrowFireSpeed milliseconds. gameStop cancels it, together with its task.
     */
    private Timer mArrowFireTimer;

    // 오브젝트 배열
    //UFO:
    // 유에프오 클래스
    private UFO [] mUFO = new UFO[5];               // 클리어를 방해하는 비행접시
    /**
     * Two shots per UFO. ufoAttackAction places slots 2k and 2k+1 at the x position and radar top
     * of UFO k, so the ten slots pair with the five UFOs in index order.
     */
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[10];
    // 블록 폭파
    // 폭발 이미지 클래스
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Effect pool for meteor-state hits. Each boom2_1 call takes the first slot whose collision
     * check is off. When all 50 are busy, that hit shows no effect, but its sound and item roll
     * still happen.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Filled by boom2_2, which every pad-damage path calls: a UFO shot, a falling item 10 and a
     * falling thorn block. readyObject gives these black and white colors, unlike the red and
     * yellow of mBoom2.
     */
    private Boom2[] mBoom3 = new Boom2[10]; // 유에프오 공격이 패드에 닿은 경우에 나타나는 구형 효과
    /**
     * Burst for skill 2, used when the flying pad hits a UFO or reaches the top of the screen.
     * boom3_Pad arms every idle slot with a random direction from 1 to 5. skillRunner ends skill 2
     * only after none of the 100 slots reports an active collision check.
     */
    private Boom1[] mBoom4_Pad = new Boom1[100];
    /**
     * Destruction burst for a UFO whose HP has run out. boom3_UFO arms at most 20 idle slots per
     * UFO, so the 100 slots cover all five UFOs dying at the same time.
     */
    private Boom1[] mBoom4_UFO = new Boom1[100];

    // 아이템 클래스
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //Item:
    private ItemState mItemState = new ItemState();          // 아이템 사용시 효과상태 저장 변수

    //Arrow:
    // 화살 객체
    private Arrow [] mArrow = new Arrow[15];        // 아이템 사용시 나가는 화살들
    /**
     * Period of the arrow launcher in milliseconds, read once in onCreate with a default of 1500.
     * It takes effect only when gameStart schedules mArrowFireTimer.
     */
    private int mArrowFireSpeed;

    // 전체 오브젝트 저장하는 배열 리스트
    private ArrayList<DrawObject> mObjectList;     // 오브제 놓는 리스트 들어가는 것들(Pad, Ball, Block, Item Button...)
    // 블록 저장하는 배열 리스트
    private ArrayList<ThornBlock> mBlockList;      // 생성되는 Block 저장, 게임 오브제에 있는 블록들과 동기화
    // 해당 배열들 갱신을 알려주는 스위치
    //ReadyObject
    private boolean mReadyObjectCheck = false;

    // 배경음
    private MediaPlayer mBGM;
    // 스테이지 시작 효과음
    private MediaPlayer mStartBGM;

    // 사운드 객체
    //Sound:
    //sound
    private Sound mSound;                        // 사운드 클래스 정의

    // 발사되기 전까지의 공 Y축 이동은 패드의 Y축 이동과 다르지 않도록 하기 위한 변수들
    //mPadY_Location: 패드 위,아래 조절 뷰
    //mPadY_Location: 挡板回归方向：1为逐步上移，2为逐步下移
    private int mPadY_Location;        // 왼쪽 상단으로부터 세로 길이
    /**
     * Resting top of the pad at normal length. readyObject sets it from the life text's position.
     * While an up or down button is held and length-up is off, setPadLTRB moves it by a third of a
     * radius per frame, and onTouch puts the pad back to this height on every horizontal drag.
     */
    private float mPadBasicTop;        // 패드 기본 크기 상단
    /**
     * Bottom edge that matches mPadBasicTop. setPadLTRB always moves the two by the same step, so
     * the pad keeps its height of twice mPadHalfHeight.
     */
    private float mPadBasicBottom;        // 패드 기본 크기 하단
    /**
     * Ceiling for the up button, six radii above the first resting top. setPadLTRB keeps stepping
     * up while the cached pad top is still below this line, so the last step can overshoot it by
     * up to one step.
     */
    private float mPadBasicTopLimit;    // 패드 기본 크기 상단 제한
    /**
     * Set to the full screen height in readyObject. The down button therefore lowers the pad until
     * its bottom reaches the bottom edge of the surface.
     */
    private float mPadBasicBottomLimit;    // 패드 기본 크기 하단 제한
    /**
     * Copies of the first resting top and bottom (this one and the next line). When length-up
     * ends, itemState_ShowAndApply restores mPadBasicTop and mPadBasicBottom from them, which
     * undoes any up or down movement made before.
     */
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    // 랜덤 클래스
    //Ran
    // 유에프오 공격 랜덤변수, 아이템 랜덤 변수
    private Random mRan = new Random();

    // 코인
    //coin:
    private int mCoin;
    // 스테이지 넘버 보여주는 횟수
    private int mStageNumberShowCount;

    // 라이프
    private ImageView mLifeImage;
    /**
     * Also used as a layout anchor: readyObject places the pad relative to this view's getTop().
     * The pad's position therefore depends on where the overlay layout has put this text by the
     * time objects are built.
     */
    private TextView mLifeShowText;    // 라이프 표시 텍스트

    //life:
    private int mLife;
    // HP 바
    private ProgressBar mHP_Bar;
    // HP
    //HP:
    // 체력
    private int mHP;
    // 마나바
    private ProgressBar mMP_Bar;
    /**
     * Skill gauge. mTask adds mMP_Plus per second while it is below the bar maximum and all 100
     * blocks are shown. Using skill 1 or 2 resets it to 0, skill 3 drains it by 3 per second, and
     * the frame loop copies it into mMP_Bar.
     */
    private int mMP;
    /**
     * MP gained per second: 2 when the double_mp preference is true, otherwise 1. For example, a
     * skill-1 gauge of 30 fills in 15 s with the doubling and in 30 s without it.
     */
    private int mMP_Plus;        // 적립되는 마나

    // 스킬 사용 버튼
    private Button mSkillUse;
    /**
     * Set by onBackPressed. When the pause dialog is resumed or cancelled, this lets the restart
     * condition pass even if mDeathOrGameOverSwitch is true, for example when back was pressed
     * during the one-second pause after a lost ball. It is then cleared there.
     */
    private boolean mBackPressed;

    // 스킬 종류
    //Skill:
    private boolean mSkillState;
    /**
     * Read from preferences in onCreate. The else-if chains in onCreate, skillUse, readyObject and
     * skillRunner test them in the order 1, 2, 3, so the button image, the gauge maximum and the
     * per-frame skill logic follow the first flag that is set.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;    // 스킬 장착 여부
    /**
     * True while the skill-3 balls are active. The skill button sets it and mTask clears it once
     * mMP has fallen to 0 or below. While it is true, taps on the button are ignored, mMP is not
     * refilled, and skillRunner runs the four skill-3 collision checks.
     */
    private boolean mSkill3_Switch;    // 스킬 발동 여부
    /**
     * mSkill2_Switch is true while the pad is flying upward. The frame loop then skips the
     * ordinary collision checks, onTouch ignores input, and mTask stops the item countdowns.
     * mSkill2_UFO_CollisionSwitch records that this flight has already hit a UFO, so the UFO loses
     * its 10 HP once and the pad stops climbing.
     */
    private boolean mSkill2_Switch, mSkill2_UFO_CollisionSwitch;

    // 스킬 2
    private int mSkill2_Speed;

    // 스킬 1 클래스
    private Skill1[] mSkill1 = new Skill1[15];                      // Skill 1 오브제

    // 스킬 3 클래스
    private Skill3[] mSkill3 = new Skill3[4];

    // 터치 ID (멀티 터치용)
    private int mPointerId;

    private final int mCoinRevivalPrice = 400;    // 부활 가격
    /**
     * Free revives left in this run: 2 when the free_revive preference is set, otherwise 0. Each
     * free revive in gameOverDialog lowers it by one. At 0 the next game-over dialog offers the ad
     * and coin options instead.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Makes the clear screen try an interstitial only once. It is cleared on the first UI update
     * where the button alpha has reached 0.5, whatever the one-in-three roll that follows decides.
     */
    private boolean mInterstitialAdSwitch = true;

    //Button alpha
    private float mButtonAlphaSet;

    // 기타 설정
    private Context mContext;

    //Buttons
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    /**
     * Music preference. musicStart plays the looping track only while this is true,
     * stageNumberShow also checks it before starting both tracks, and the pause dialog's first
     * checkbox updates it and writes it back to preferences.
     */
    private boolean mMusic;

    //Sound effect setting:
    private boolean mSoundEffect;                  // 효과음 소리

    /**
     * Holder of GameView's surface. The frame thread locks a canvas from it each iteration and
     * posts that canvas back, and stageNumberShow also posts and relocks through it.
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * Shared between the frame loop and stageNumberShow. stageNumberShow posts the canvas itself
     * and sets this to null, and after the last intro frame it locks a fresh one. That is why the
     * loop checks it for null before drawing the game and before posting.
     */
    private Canvas mCanvas;    // 그래픽 처리를 하기 위한 Canvas 선언
    private GameView mGameView;
    /**
     * Created in readyObject, so nothing can draw before objects exist. stageNumberShow and the
     * clear text change its color and size, and the end of the intro sets it back to white at two
     * radii for the game.
     */
    private Paint mPaint;    // 붓 역할을 할 Paint 선언

    //SharedPreferences
    private SharedPreferences mSP;
    /**
     * The single editor taken from mSP. Every write in this class commits immediately with
     * commit(), so the value is on disk before the next statement runs.
     */
    private SharedPreferences.Editor mEditor;


    //Ads:
    private InterstitialAd mInterstitialAd;
    /**
     * Tied to the activity lifecycle: onResume, onPause and onDestroy forward to it.
     * onRewardedVideoAdClosed asks for the next video, so it can be offered again at a later game
     * over.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Set by onPause. The frame loop clears it if the game is still marked running and leaves the
     * loop if it is not. checkWallCollision also reads it, so a ball lost during a pause does not
     * set mIsRunnable back to true.
     */
    private boolean mHomeSwitch;
    /**
     * Set by gameStop and cleared by gameStart. onResume restarts the loop when this is set, even
     * while mDeathOrGameOverSwitch is true, provided no dialog is open.
     */
    private boolean mGameStopSwitch;        // 게임 진행 중지

    //mScreenWidth: 동적 계산을 위한 폭
    private int mScreenWidth, mScreenHeight;

    // 사망 또는 게임 오버 여부
    private boolean mDeathOrGameOverSwitch;

    /**
     * Root of the basic_activity2 layout. onCreate looks up the bars, buttons and texts while it
     * is the content view, then adds it back over GameView so those views draw on top of the
     * surface.
     */
    private RelativeLayout mScreen;
    /**
     * Match-parent in both directions, so the overlay layout covers the whole window above the
     * surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // 첫 실행 여부
    private boolean mFirstRunSwitch = true;

    // 패드
    private Pad mPad;                              // 패드

    //Ball:
    private Ball mBall;                            // 공
    /**
     * Half the pad width: screenWidth/5 in integer division. For example, 1080 px gives 216, which
     * is a 432 px pad at normal length and three times as wide while length-up is on.
     */
    private float mPadHalfWidth;
    /**
     * Half the pad height, 1.5 % of the screen height. For example, 2340 px gives 35.1 px, a pad
     * about 70 px tall.
     */
    private float mPadHalfHeight;
    /**
     * Base unit for almost every size and speed: the smaller screen side divided by 40 in integer
     * math. For example, 1080x2340 gives 27.
     */
    private float mBallRadius;
    //mBlockWidth,mBlockHeight: Block 한 개 사이즈 변수
    private float mBlockWidth;
    /**
     * A block cell is a tenth of the width by a twentieth of the height, so the 10x10 grid fills
     * the top half of the screen. getBlock converts a point to a cell with these two values.
     */
    private float mBlockHeight;
    /**
     * Also stops onResume from restarting the loop, and after a lost ball it keeps
     * checkWallCollision from setting mIsRunnable back to true.
     */
    private boolean mDialogState = false; // True: 일시중지 다이얼로그 상태, False: 다이얼로그가 아닌 상태
    /**
     * Game-over dialog. It is kept in a field so that onRewarded can cancel it before it shows the
     * revive confirmation.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Exclusive upper bound of setItemPercent's random roll: the Item Percent preference (default
     * 70), or 300 while the meteor item is active.
     */
    private int mItemPercent;
    /**
     * Button areas that onTouch tests by comparing raw touch coordinates with this view's getLeft,
     * getTop, getRight and getBottom, and likewise for the down button below.
     */
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    //Pad:
    //mPadLeft,mPadRight,mPadTop,mPadBottom: 패드 좌, 우, 위, 아래 위치 저장 변수 -> DrawObject와 동기화 그로인해 패드위치 간단화 가능
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mPadLeft, mPadRight, mPadTop, mPadBottom;
    /**
     * Number of blocks shown so far by the opening build-up, from 0 to 100. Below 100 the loop
     * draws only that many list entries, skips ball-block collisions, does not refill MP, and
     * musicStart does nothing.
     */
    private int mBlockCount;
    /**
     * Cycles from 0 to 9 in boom2_1, so the meteor hit sound plays on the first of every ten
     * meteor hits.
     */
    private int mMeteorBoomCount;
    /**
     * Item indicators, one image and one counter per item. readyObject stacks them between 50 %
     * and 70 % of the screen height, and itemState_ShowAndApply fades each pair to full opacity
     * when its item turns on and to 0 when it ends.
     */
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_ArrowFire;
    /**
     * Seconds left for each item. Catching an item adds 10, mTask subtracts 1 per second unless
     * skill 2 is active, and itemState_ShowAndApply turns the effect on at 1 or more and off at 0.
     * The clear screen sets all of them to 0.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_ArrowFire;
    /**
     * Task scheduled every 10 s that calls soundReset, which replaces the shared Sound object with
     * a new one.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    /**
     * Reads settings and looks up the overlay views while basic_activity2 is the content view,
     * then replaces the content with GameView and attaches the inflated layout over it. The view
     * lookups have to come before setContentView(mGameView), and gameStart comes last so the frame
     * thread sees the final views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // Screen size comes from preferences, with 0 if it was never stored. readyObject derives
        // the ball radius, the block grid and every position from these two numbers.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Life and HP defaults are also what every revive restores, because each revive path reads
        // these same keys again.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // double_mp decides how much MP mTask adds per second.
        if (mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        if (mSP.getBoolean("free_revive", false))
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);

        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);

        // LifeShow is a format string that takes the current life count. The same call is repeated
        // wherever mLife changes.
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

        // The skill UI exists only when at least one skill is equipped. With none, mSkillState
        // stays false and the frame loop and mTask never touch the MP bar.
        if (mSkill1_Equip == false && mSkill2_Equip == false && mSkill3_Equip == false)
            mSkillState = false;
        else
            mSkillState = true;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        if (mSkillState)
            skillUse();

        // The button image follows the first equipped skill. With no skill, the MP bar is hidden
        // and the button is removed from the layout and set to null, so later code reaches
        // mSkillUse only behind mSkillState or an active skill 3.
        if (mSkill1_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else
        {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        // Wires the previous, home and next buttons. The clear screen in the frame loop makes them
        // visible and enabled and fades them in.
        setClearAfterButton();

        // Unless the remove_ad preference is set, an interstitial is requested now and requested
        // again each time one is closed, so it may be loaded by the time the clear screen tries to
        // show it.
        if (mSP.getBoolean("remove_ad", false) == false)
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() // 광고 끄면
                {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 광고 다시 불러오기
                }
            });
        }

        // The rewarded video is set up whether or not remove_ad is set. It backs the ad-revive
        // choice of the game-over dialog, whose reward arrives through onRewarded.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this); // 동영상 광고 객체 생성
        mRewardedVideoAd.setRewardedVideoAdListener(this); // 리스너 객체 생성
        loadRewardedVideoAd(); // 동영상 광고 로딩

        // GameView's constructor creates the Sound object and both music players and registers the
        // surface and touch callbacks, so all of them exist before gameStart below.
        mGameView = new GameView(this);
        setContentView(mGameView);

        // Puts the layout found above back over the surface, so the bars, buttons and texts draw
        // on top of the game.
        addContentView(mScreen, mParams);
        // Starts the frame thread and the timers. The thread waits 1 s, and if surfaceCreated has
        // not built the objects by its first frame, it builds them itself.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button's click handler. A tap does nothing until mMP reaches the bar
     * maximum or while skill 3 is already running. Otherwise it clears the gauge (except for skill
     * 3), dims the button and fires the first equipped skill.
     */
    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The bar maximum depends on the skill and is set in readyObject. For example, an
                // unupgraded skill 1 needs 30 MP.
                if (mMP >= mMP_Bar.getMax())
                {
                    if (mSkill3_Switch == false)
                    {
                        // 스킬 3번은 사용해도 스킬 게이지가 초기화되지 않음
                        if (mSkill3_Equip == false)
                            mMP = 0;

                        // Half opacity marks the gauge as spent. mTask sets the alpha back to 1 on
                        // the tick where mMP reaches the maximum again while skill 3 is off.
                        mSkillUse.setAlpha(0.5f);

                        if (mSkill1_Equip)
                        {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            // Arms all 15 skill-1 projectiles. From the next frame, skillRunner
                            // checks each armed projectile against blocks and UFOs.
                            for (Skill1 s : mSkill1)
                                s.setSwitch(true);
                        }
                        else if (mSkill2_Equip)
                        {
                            if (mSound != null)
                                mSound.skill2_SoundEffect(mSoundEffect);

                            skill2_Start();
                        }
                        else if (mSkill3_Equip)
                        {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            // Each ball is armed and given setXY with its own index. mTask makes
                            // the same setXY(i) call when skill 3 stops.
                            for (int i = 0; i < mSkill3.length; i++)
                            {
                                mSkill3[i].setSwitch(true);
                                mSkill3[i].setXY(i);
                            }

                            // Blocks further taps and the MP refill. From the next tick, mTask
                            // drains 3 MP per second until the gauge runs out.
                            mSkill3_Switch = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Each of the three clear-screen buttons plays the click sound, waits 300 ms on the UI thread,
     * releases sound and music, opens its target screen without a transition and then ends this
     * activity and process through activityEnd.
     */
    public void setClearAfterButton()
    {
        mPreviousStageButton = findViewById(R.id.previousStageButton);

        mPreviousStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // Both release calls set their fields to null. The frame loop and the timers test
                // mSound before each use because of this.
                soundRelease();
                musicStop();

                // Opens the previous stage of the hard set.
                Intent basicStage = new Intent(HardStage1_3_SurfaceView.this, HardStage1_2_SurfaceView.class);
                startActivity(basicStage);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);

        mHomeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent mainActivity = new Intent(HardStage1_3_SurfaceView.this, MainActivity.class);
                // MainActivity gets Intro set to false. NEW_TASK together with CLEAR_TASK starts
                // it in a fresh task and clears the existing one.
                mainActivity.putExtra("Intro", false);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);

        mNextStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent basicStage = new Intent(HardStage1_3_SurfaceView.this, HardStage1_4_SurfaceView.class);
                startActivity(basicStage);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item by copying their speeds into the backup fields and setting
     * them to 0. It then records the pad's current top and bottom so skillRunner can put the pad
     * back, and turns skill 2 on in both this activity and the pad. From then on the frame loop
     * skips the ordinary collision checks and onTouch ignores input.
     */
    public void skill2_Start()
    {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw d : mItemDraw)
        {
            d.setSpeedX_Backup(d.getSpeedX());
            d.setSpeedY_Backup(d.getSpeedY());

            d.setSpeedX(0);
            d.setSpeedY(0);
        }

        // mPadTop and mPadBottom are the values setPadLTRB cached on the last frame, not read
        // fresh from the pad.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }
    /**
     * Restores the ball's saved speed. Items are not restored from their backups: each one is set
     * to fall straight down at a third of a radius per frame. The callers in skillRunner clear
     * mSkill2_Switch and restore the pad height before calling this.
     */
    public void skill2_End()
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw d : mItemDraw)
            d.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin count with a synchronous commit, then finishes the activity and ends the
     * process. Any state not written to preferences before this call is lost, which is why coins
     * are written here and the clear flag is written in the frame loop.
     */
    public void activityEnd()
    {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        Process.killProcess(Process.myPid());
    }

    /**
     * Restarts play after the activity returns to the foreground. It starts a loop only if none is
     * running, no dialog is open, and the game is not in a death or game-over state unless
     * gameStop caused the stop. On first launch onCreate's gameStart has already set mIsRunnable,
     * so no second loop starts here.
     */
    @Override
    protected void onResume()
    {
        mRewardedVideoAd.resume(this);

        super.onResume();
        if (mGameView != null)
        {
            if (mIsRunnable == false && ((mDeathOrGameOverSwitch == false) || mGameStopSwitch)
                    && mDialogState == false)    // 루프 중지 확인 차 처리
            {
                mGameView.gameStart();
            }
        }

        // musicStart plays only after all 100 blocks are shown, so a resume during the intro stays
        // silent. The intro itself starts the track when it ends.
        musicStart();
    }

    /**
     * Stops the timers, clears mIsRunnable and sets mHomeSwitch so the frame loop leaves at its
     * next check, then pauses the music. onResume undoes this.
     */
    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this);

        super.onPause();
        mHomeSwitch = true;
        if (mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy()
    {
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 기본 동작 대신 일시중지 Custom Dialog를 띄운다.
        // 체크 박스를 누르면 음악이 나오게 구현한다.
        // 라디오 버튼을 누르면 게임 재개, 다시시작, 메인 화면으로 넘어가게 한다.
        mDialogState = true;
        mBackPressed = true;
        // gameStop cancels every timer and makes the loop exit while the dialog is open. Resuming
        // from the dialog calls gameStart, which creates new timers.
        if (mGameView != null)
            mGameView.gameStop();
        // onBackPressed is already on the UI thread, so the dialog is built straight away.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout checkBoxLayout = new LinearLayout(mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);
                RadioGroup radioGroup = new RadioGroup(mContext);
                CheckBox checkBox1 = new CheckBox(mContext);
                checkBox1.setChecked(mMusic); // 초기상태, Music
                checkBox1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        // musicStart still requires all 100 blocks to be shown, so switching music
                        // on during the intro only takes effect once the intro has started the
                        // track.
                        if (isChecked) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.Music));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);
                CheckBox checkBox2 = new CheckBox(mContext);
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true)); // 초기상태, Sound Effect
                checkBox2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        // Every Sound call receives mSoundEffect, so the new setting applies from
                        // the next effect played.
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);
                checkBoxLayout.addView(checkBox1);
                checkBoxLayout.addView(checkBox2);
                RadioButton radioButton1 = new RadioButton(mContext);
                RadioButton radioButton2 = new RadioButton(mContext);
                RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);
                radioButton1.setChecked(true); // 초기 상태, 게임 재개 체크
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);
                linearLayout.addView(checkBoxLayout);
                linearLayout.addView(radioGroup);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                // The dialog is cancelable, but setCanceledOnTouchOutside(false) below leaves only
                // the back key to cancel it. Cancelling runs onCancel, which resumes the same way
                // as the first option.
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (radioButton1.isChecked()) { // 다이얼로그를 종료하며 게임 재개, 라디오 버튼을 게임 재개로 체크했을 때
                            mDialogState = false;
                            // Restarts only if no loop is running and either the game is not in a
                            // death or game-over state or back set mBackPressed. mBackPressed is
                            // cleared here so it lets through a single resume.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                        else if (radioButton2.isChecked()) { // 스테이지로 이동, 라디오 버튼을 다시 시작으로 체크했을 때
                            soundRelease();
                            musicStop();
                            // Restart opens this same stage class again, so a fresh activity
                            // rebuilds every object.
                            Intent intent = new Intent(HardStage1_3_SurfaceView.this, HardStage1_3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if (radioButton3.isChecked()) { // 메인 액티비티로 이동, 라디오 버튼을 메인 화면으로 체크했을 때
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage1_3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) { // 다이얼로그가 취소되어 종료될 때
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = alertDialog.create();
                // Touches outside the dialog do not dismiss it, so play resumes only through the
                // OK button or the back key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Starts the looping track only when the player exists, all 100 blocks are shown, music is on
     * and the track is not already playing. Calls during the intro or after musicStop do nothing.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 100 && mMusic && !mBGM.isPlaying())
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Stops and releases both players and sets them to null, after which music cannot be restarted
     * in this activity. Every caller goes on to start another activity and call activityEnd.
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
     * Releases the shared Sound and sets it to null. Code that plays effects tests mSound first
     * for this reason.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Run by mSoundResetTimer on its timer thread every 10 s, it replaces the Sound object with a
     * new one. It is synchronized on the activity, the same lock the frame loop holds for each
     * frame, so the swap happens between frames.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Requests the next rewarded video. It is called at start, after each video closes, and when
     * the player picks ad revive before a video has loaded.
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

    /**
     * Preloads the next video so a later game over can offer ad revive again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward has been granted: this closes the game-over dialog and opens the revive
     * confirmation, whose OK button performs the revive.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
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
     * Non-cancelable confirmation shown after a rewarded video. OK revives the same way as the
     * free and coin revives: it clears the dialog and death flags, turns a falling ball upward,
     * restores life and HP from their preference defaults and restarts the loop if none is
     * running.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Only a downward (positive) vertical speed is negated, so the ball always moves
                // up after a revive. For example, +9 becomes -9, while -9 stays as it is.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // gameOverDialog called gameStop, so mIsRunnable is normally false here and a new
                // loop with new timers starts.
                if (!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * SurfaceView that holds the frame loop and every game rule. It is its own surface callback
     * and touch listener, and it keeps all state in the enclosing activity's fields, so the
     * activity's dialogs and lifecycle methods see the same values.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        /**
         * The constructor sets mSurfaceHolder and creates mSound and both music players, so these
         * exist before onCreate calls gameStart. Only the main track is set to loop.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(this.getContext());
            mStartBGM = MediaPlayer.create(this.getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(this.getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }


        /**
         * Starts a new frame thread and three timers. After a 1 s wait, each iteration runs under
         * the activity lock: it stops if another gameStart replaced it or mIsRunnable is false,
         * builds objects once, draws an intro frame or a game step, posts the canvas and then
         * sleeps out the rest of mSleepTime. Callers check that mIsRunnable is false first,
         * because only gameStop cancels the previous timers.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The first frame waits 1 s. During this wait mIsRunnable is already true, so
                    // onResume will not start a second loop.
                    try { Thread.sleep(1000);
                    } catch (InterruptedException e) { e.printStackTrace(); }
                    // Local to this thread, so the one-time clear work (saving the flag and coins,
                    // removing objects, showing the buttons) runs once per loop thread, not once
                    // per frame.
                    boolean mLoad = true;
                    while (true) {
                        long start = System.currentTimeMillis();
                        synchronized (HardStage1_3_SurfaceView.this) {
                            // A newer gameStart has replaced this thread, so it exits without
                            // drawing.
                            if (Thread.currentThread() != mGameThread) break;
                            // If the game is still running after onPause, clear the home flag and
                            // carry on. If it is stopped, exit whether or not the home flag is
                            // set, which leaves the restart to onResume or a dialog.
                            if (mIsRunnable && mHomeSwitch) {     //when phone go home
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // surfaceCreated normally builds the objects. This builds them here if
                            // the loop reaches its first frame first.
                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth,mScreenHeight);
                            }

                            // lockCanvas gives null when no surface is available, and the frame is
                            // skipped.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // Intro frames: stageNumberShow draws its text and posts the canvas
                            // itself.
                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }

                            // Game frames begin once the intro has ended. On the last intro call
                            // stageNumberShow locks a fresh canvas, so the first game step runs in
                            // that same iteration, and the null check stops a game step on a
                            // canvas that was already posted.
                            if(!mStageNumberShowSwitch && mCanvas != null){
                                //draws the blocks one more per frame until all 100 are shown
                                if (mBlockCount != 100 && mIsRunnable) {
                                    // The block sound plays on every third block, at counts 0, 3,
                                    // ... 99 before the increment, which is 34 times during the
                                    // build-up.
                                    if(mBlockCount %3 == 0){
                                        if(mSound != null){
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }
                                    // The first 100 entries of mObjectList are the blocks, so the
                                    // first mBlockCount entries are exactly the blocks shown so
                                    // far.
                                    mBlockCount += 1;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                // Caches ball and pad bounds for every check in this frame.
                                // setPadLTRB also moves the pad up or down while a move button is
                                // held.
                                setBallLTRB();
                                setPadLTRB();

                                // While skill 2 carries the pad, the wall, pad, block, UFO, shot,
                                // item and thorn checks are all skipped and only the arrow and
                                // skill checks below run.
                                if(!mSkill2_Switch){
                                    checkWallCollision();
                                    checkPadCollision();
                                    // Ball-block collisions begin only after the build-up, once
                                    // all 100 blocks are being drawn.
                                    if(mBlockCount == 100){
                                        checkBlockCollision_Ball();
                                    }
                                    checkUFO_Collision_Ball();
                                    checkUFO_Collision_Arrow();
                                    checkUFO_AttackCollision();
                                    checkItemCollision();
                                    checkThornCollision();
                                }

                                checkBlockCollision_Arrow();

                                if(mSkillState){
                                    skillRunner();
                                }

                                // Turns item effects on or off to match the timers that mTask
                                // counts down and checkItemCollision raises.
                                itemState_ShowAndApply();

                                // The HP bar's maximum is the starting HP set in readyObject, so
                                // the bar shows the share of HP that is left.
                                mHP_Bar.setProgress(mHP);      //Bar setting ProgressBar
                                if(mSkillState){
                                    mMP_Bar.setProgress(mMP);      //Bar setting ProgressBar
                                }

                                // Draws in list order once everything is shown: blocks first, then
                                // pad, ball, UFOs, shots, effects, items, arrows and skills, with
                                // later entries drawn on top.
                                if(mBlockCount == 100){
                                    for (DrawObject d : mObjectList) {
                                        d.draw(mCanvas, mPaint);
                                    }
                                }
                                // The UFO sounds and ufoAttackAction are both reached only inside
                                // this block, so they are skipped while mSound is null.
                                if (mSound != null) {
                                    //only the first active UFO plays its sounds
                                    boolean checkUFO_CollisionSound = true;
                                    for (UFO u : mUFO) {
                                        if ((u.getSwitch()) && checkUFO_CollisionSound) {
                                            if (u.getCount1() == 300) {
                                                mSound.ufoAntennaSound(mSoundEffect);
                                            }
                                            if ((u.getCount2() == 32) || (u.getCount2() == 42) || (u.getCount2() == 52) || (u.getCount2() == 62) || (u.getCount2() == 72) || (u.getCount2() == 82) || (u.getCount2() == 92)) {
                                                mSound.ufoRadarSound(mSoundEffect);
                                            }
                                            checkUFO_CollisionSound = false;
                                        }
                                        // Tested for every UFO, whether its switch is on or off.
                                        // ufoAttackAction acts on all five UFOs at once, so it can
                                        // run several times in a frame when several second
                                        // counters are 92 or more.
                                        if (u.getCount2() >= 92) {
                                            ufoAttackAction();
                                        }
                                    }
                                }
                                // A UFO whose HP is at or below 0 is switched off and gets one
                                // destruction burst. The switch test stops the burst from
                                // repeating on every later frame.
                                for (UFO u : mUFO) {
                                    if ((u.getHP() <= 0)) {
                                        if (u.getSwitch()) {
                                            u.setSwitch(false);
                                            boom3_UFO(u.getX(), u.getY());
                                        }
                                    }
                                }
                                // A trap block whose hardness has reached 0 drops item 10 at its
                                // bottom centre once, and clearing the trap switch stops a second
                                // drop. In checkItemCollision, item 10 costs the pad HP.
                                for(ThornBlock b : mBlockList){
                                    if(b.getHard() <= 0 && b.getTrapSwitch()){
                                        itemLocationSet(b.getCenterX(),b.getBottom(),10);
                                        b.setTrapSwitch(false);
                                    }
                                }

                                // The stage is cleared when no block exists and no UFO is switched
                                // on. On the first clear frame of this thread, the clear flag and
                                // coins are saved, life and HP are set high so the game-over test
                                // below cannot fire, and the ball, arrows, skills and shots are
                                // removed from the draw list.
                                if (getBlockCount() <= 0 && getUFO_Count() <= 0) {
                                    if(mLoad){
                                        mEditor.putBoolean("Hard Stage 1-3 Clear",true).commit();
                                        mEditor.putInt("Coin",mCoin).commit();
                                        mLife = 10;
                                        mHP = 300;

                                        mObjectList.remove(mBall);
                                        for(Arrow a : mArrow){
                                            mObjectList.remove(a);
                                        }
                                        for (Skill1 s1 : mSkill1) {
                                            mObjectList.remove(s1);
                                        }
                                        for (Skill3 s3 : mSkill3) {
                                            mObjectList.remove(s3);
                                        }
                                        for(UFO_Attack u : mUFO_Attack){
                                            mObjectList.remove(u);
                                        }
                                        // Visibility and enabled state are view changes, so they
                                        // are posted to the UI thread.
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
                                        mLoad = false;
                                    }
                                    // Redrawn on every clear frame, because each frame starts by
                                    // filling the canvas with black. The paint is centre-aligned,
                                    // so the text is centred on x.
                                    mPaint.setColor(Color.MAGENTA);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2,mScreenHeight*0.2f,mPaint);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);
                                            // The interstitial is tried once, on the first fade
                                            // step at or above half opacity. Its chance is one in
                                            // three, and it is skipped when remove_ad is set or no
                                            // ad has loaded.
                                            if(mButtonAlphaSet >= 0.5){
                                                if(mInterstitialAdSwitch){
                                                    mInterstitialAdSwitch = false;
                                                    if(mRan.nextInt(3) == 0){
                                                        if(!(mSP.getBoolean("remove_ad",false))){
                                                            if(mInterstitialAd.isLoaded()){
                                                                mInterstitialAd.show();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // Fades by 0.01 per frame: about 50 frames (roughly 0.8 s at
                                    // 16 ms) to reach 0.5 and 100 frames to reach full opacity.
                                    if(mButtonAlphaSet < 1.f){
                                        mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                    }
                                    // Zeroed timers make itemState_ShowAndApply turn every active
                                    // item effect off on the next frames.
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;
                                }

                                // gameOverDialog runs on this frame thread while it holds the
                                // lock, stops the game and sleeps 1 s before posting the dialog.
                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }
                            }
                            // Posts only if this iteration still holds a canvas. stageNumberShow
                            // may already have posted it and set the field to null.
                            if (mCanvas != null) {
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            }
                        }
                        // Frame pacing: for example, a frame that took 5 ms sleeps 11 ms, and one
                        // that took more than 16 ms starts the next frame at once.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + start;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // Set before the thread starts so its first check sees the game running. mGameThread
            // then marks this thread as the current loop.
            mIsRunnable = true;    //when game first start, mIsRunnable == TRUE
            mGameThread = mThread;
            mThread.start();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    //stop skill 3 when MP runs out:
                    if(mSkill3_Switch && mMP <= 0){
                        // The button stays dimmed after skill 3 ends. The refill below brings it
                        // back to full opacity when the gauge is full again.
                        ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int i=0; i< mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch){
                        // Skill 3 costs 3 MP per second. For example, a full bar of 60 lasts 20
                        // ticks, until the check above stops it at 0.
                        mMP = mMP-3;
                    }
                    // Refills 1 or 2 MP per second, and only after the build-up. For example, an
                    // unupgraded skill 1 (maximum 30) at 1 per second is ready 30 s after the
                    // blocks are all shown.
                    if(mSkillState && (mMP < mMP_Bar.getMax()) && mBlockCount == 100){
                        if(!mSkill3_Switch){
                            mMP = mMP + mMP_Plus;
                        }
                        // Brightens the button on the tick where the gauge becomes full.
                        if((mMP >= mMP_Bar.getMax()) && !mSkill3_Switch){
                            ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 1.f, mSkillUse);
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
                    // Item countdowns pause while skill 2 is active, the same period during which
                    // skill2_Start holds the items still.
                    if(!mSkill2_Switch){
                        if(mItemTimer_Meteor != 0){ mItemTimer_Meteor -= 1; }
                        if(mItemTimer_SizeUp != 0){ mItemTimer_SizeUp -= 1; }
                        if(mItemTimer_Magnet != 0){ mItemTimer_Magnet -= 1; }
                        if(mItemTimer_LengthUp != 0){ mItemTimer_LengthUp -= 1; }
                        if(mItemTimer_ArrowFire != 0){ mItemTimer_ArrowFire -= 1; }
                    }
                }
            };
            // The first tick comes after 1 s, then one every second until gameStop cancels the
            // timer.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // The first rebuild comes after 10 s, then one every 10 s.
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While arrow-fire is on, each run launches only the first idle arrow, placed
                    // at the pad's horizontal centre and three radii above its top. When all 15
                    // arrows are in flight, nothing is launched.
                    if(mItemState.getItemState_ArrowFire()){
                        for(Arrow a : mArrow){
                            if(!a.getItemState_ArrowFire()){
                                a.setItemState_ArrowFire(true);
                                a.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-mBallRadius*3);
                                if(mSound != null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    } else {
                        return;
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // With the default of 1500 ms, one arrow is launched every 1.5 s while the item lasts.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }


        /**
         * Saves coins, clears mIsRunnable so the frame thread leaves at its next check, and
         * cancels all three timers and their tasks. It does not wait for the thread to stop, and a
         * frame already in progress finishes first.
         */
        public void gameStop() {
            // 코인 정보를 저장
            mEditor.putInt("Coin", mCoin).commit();
            // 게임 진행상태 중지
            mIsRunnable = false;
            // 게임 중지 신호
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        // Draws one frame of the "HARD / STAGE 1-3" intro animation per call
        public void stageNumberShow() {
            // The intro track starts only on the first call, when the count is 0 and music is on.
            if(mStageNumberShowCount ==0)
            {
                if(mMusic)
                {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius*6);
            // Every intro frame sleeps 100 ms while holding the lock. The 18 frames plus two holds
            // of 1.2 s take about 4.2 s, during which onBackPressed and onPause only change flags.
            try {
                Thread.sleep(100);
                // Frames 0 to 8 build both lines letter by letter, frames 9 to 16 take them away
                // again, and frame 17 draws nothing.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2 , mPaint);
                        break;
                }
                // Posts the frame here and sets mCanvas to null, so the loop neither draws a game
                // step on it nor posts it a second time.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                mCanvas = null;
                // Holds the full "STAGE 1-3" frame for an extra 1.2 s.
                if((mStageNumberShowCount==8))
                    Thread.sleep(1200);
                mStageNumberShowCount++;
                // After the last frame: hold for 1.2 s, leave intro mode, set the paint back for
                // the game, start the main track and lock a fresh canvas so the loop can draw the
                // first game frame in this same iteration.
                if(mStageNumberShowCount>=18)
                {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);
                    if(mMusic)
                    {
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }


        /**
         * Called from the frame thread when life or HP reaches 0. It sets the dialog and death
         * flags, stops the game, waits 1 s and posts the dialog. With free revives left, the
         * choices are free revive, restart and home; otherwise they are ad revive, coin revive,
         * restart and home.
         */
        public void gameOverDialog() {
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

                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    RadioGroup rg = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());


                    //建立两个Dialog，有否免费复活
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        // rb4 is never added in this branch, and the positive-button handler reads
                        // only rb1 to rb3 here. rb1 is checked by default.
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        ll.addView(rg);

                    } else {

                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        // CoinRevive shows the price and the current coins. The price is the
                        // literal 400, both here and in the check of the handler.
                        rb2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        ll.addView(rg);

                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener here and its real listener after
                    // show(). A listener attached that way does not dismiss the dialog on its own,
                    // so a failed revive choice can change its label and leave the dialog open.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    //点击其余部分，失效防止Dialog消失
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    // getButton only returns the button after show(), so the listener is attached
                    // afterwards.
                    mAlertDialog.show();

                    //手动设置确认按钮监听，按选项处理后再关闭对话框
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Uses up one free revive. When the count reaches 0, the next
                                    // game over shows the ad and coin choices.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameOverDialog already called gameStop, so a new loop and
                                    // new timers start.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    //从头开始重新开始
                                    Intent intent = new Intent(HardStage1_3_SurfaceView.this, HardStage1_3_SurfaceView.class);
                                    HardStage1_3_SurfaceView.this.startActivity(intent);
                                    HardStage1_3_SurfaceView.this.overridePendingTransition(0, 0);
                                    HardStage1_3_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    HardStage1_3_SurfaceView.this.startActivity(intent);
                                    HardStage1_3_SurfaceView.this.overridePendingTransition(0, 0);//执行终止动画效果,两个0表示没有动画
                                    HardStage1_3_SurfaceView.this.activityEnd();
                                }

                            } else {

                                // Ad revive: with a video loaded it is shown, and onRewarded later
                                // cancels this dialog and confirms the revive. Otherwise rb1 shows
                                // a failure text, a new load starts and the dialog stays open for
                                // another try.
                                if (rb1.isChecked()) {

                                    //添加广告复活
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));//没有加载成功
                                        loadRewardedVideoAd();
                                    }

                                } else if (rb2.isChecked()) {

                                    // Coin revive: for example, 650 coins leave 250 after the
                                    // revive. With less than 400, the label changes to a failure
                                    // text and the dialog stays open.
                                    if (mCoin >= 400) {

                                        mCoin = mCoin - 400;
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
                                        rb2.setText(getString(R.string.CoinReviveFail));//没有足够金币复活
                                    }

                                } else if (rb3.isChecked()) {

                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_3_SurfaceView.this, HardStage1_3_SurfaceView.class);
                                    HardStage1_3_SurfaceView.this.startActivity(intent);
                                    HardStage1_3_SurfaceView.this.overridePendingTransition(0, 0);
                                    HardStage1_3_SurfaceView.this.activityEnd();

                                } else if (rb4.isChecked()) {

                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    HardStage1_3_SurfaceView.this.startActivity(intent);
                                    HardStage1_3_SurfaceView.this.overridePendingTransition(0, 0);//执行终止动画效果,两个0表示没有动画
                                    HardStage1_3_SurfaceView.this.activityEnd();
                                }
                            }

                        }
                    });
                }
            });
        }

        /**
         * Copies the ball's bounds into fields once per frame, so every check in that frame uses
         * the same four values.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's bounds. Then, unless length-up is on, it moves the resting position by
         * a third of a radius per frame while an up or down button is held; for example, radius 27
         * moves it 9 px a frame. The cached bounds are read before that move.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {//如果无延长道具，Pad上下自主回归
                // Up continues while the cached top is still below mPadBasicTopLimit, and down
                // continues while the bottom is above the screen height.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    //挡板逐步上移
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    //挡板逐步下移
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the left, right and top edges, but only while it moves toward that
         * edge, so a ball already turning away is not flipped back. A ball that falls out through
         * the bottom costs a life.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0)) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {

                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost once its top is 100 px below the bottom of the screen.
            if (mBallTop >= mScreenHeight + 100) {//小球掉出屏幕下方时
                // Game over is checked at the end of this frame, once mLife reaches 0.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });


                // Play is halted during a one-second pause that holds the lock. Afterwards
                // mIsRunnable is set back to true only if no dialog has opened and onPause has not
                // run; otherwise the loop exits and onResume or a dialog restarts it.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;

                // Respawns at the start point (horizontal centre, two thirds down) with both
                // speeds negated. For example, a ball that fell at (+5, +9) restarts moving at
                // (-5, -9), upward and to the left.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());

            }
        }


        // 게임뷰
        // ball and pad collision check
        public void checkPadCollision() {

            // Multiplier for the crossing test below: the ball hits if its bottom is at or below
            // the pad top now and was above it at most ballSpeed frames of travel ago. For
            // example, with speed 9 and the bottom 12 px past the top, 1 misses while 3 catches
            // it. The value is 10 with length-up and 3 while a move button is held.
            int ballSpeed = 1;   // Ball Speed
            if (mItemState.getItemState_LengthUp()) ballSpeed = 10;
            else if(mPadY_Location!=0) ballSpeed=3;


            // 감지 기준 : Ball Rect의 Left, Right, Bottom | Pad Rect의 Left, Right, Top의 관계를 통해 충돌 감지
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * ballSpeed <= mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom,5,false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // Negates the vertical speed, then adjusts it. An upward speed slower than one
                // radius gains (2/3 radius)/10 per bounce; for example, at radius 27 a speed of -9
                // becomes -10.8. Anything faster than -27 is capped at -27.
                mBall.setSpeedY(-mBall.getSpeedY());

                // Ball Speed Y : 일정값으로 설정
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                // Ball Speed X : 일정값으로 설정
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // A hit left of the pad's left speed point pushes the ball a third of a radius
                    // further left, up to 1.5 radii (40.5 at radius 27). The right side mirrors
                    // this, and between the two points the horizontal speed is unchanged.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f) mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f) mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        // ball collision : left, right, top, bottom
        public void checkBlockCollision_Ball() {
            // Checks the block cell under the midpoint of each edge of the ball: left, top, right
            // and bottom.
            ThornBlock left = getBlock(mBallLeft, mBall.getY());
            ThornBlock top = getBlock(mBall.getX(), mBallTop);
            ThornBlock right = getBlock(mBallRight, mBall.getY());
            ThornBlock bottom = getBlock(mBall.getX(), mBallBottom);
            // Normal ball: each touching side negates its own axis, calls setCollision on its
            // block and shows a sounded effect that also rolls an item. A corner touch can flip
            // both axes in one frame.
            if (!mItemState.getItemState_Meteor()) {
                if (left != null && left.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());  //물리1법칙
                    left.setCollision();
                    boom1(mBallLeft, mBall.getY(),5,true);
                }
                if (top != null && top.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());  //물리1법칙
                    top.setCollision();
                    boom1(mBall.getX(), mBallTop,5,true);
                }
                if (right != null && right.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());  //물리1법칙
                    right.setCollision();
                    boom1(mBallRight, mBall.getY(),5,true);
                }
                if (bottom != null && bottom.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());  //물리1법칙
                    bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom,5,true);
                }
            } else {
                // 메테오 상태에서는 튕기지 않고 한 블록만 부숨
                if (left != null && left.getHard() > 0) {
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null && top.getHard() > 0) {
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null && right.getHard() > 0) {
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null && bottom.getHard() > 0) {
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        // arrow collision : left, right, top, bottom
        public void checkBlockCollision_Arrow() {
            // Each active arrow checks the same four edge points. Any block it hits switches the
            // arrow off and gets setCollision, and the remaining sides are still tested in that
            // frame.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock arrowLeft = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock arrowTop = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock arrowRight = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock arrowBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (arrowLeft != null && arrowLeft.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        arrowLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(),5,true);
                    }
                    if (arrowTop != null && arrowTop.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        arrowTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(),5,true);
                    }
                    if (arrowRight != null && arrowRight.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        arrowRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(),5,true);
                    }
                    if (arrowBottom != null && arrowBottom.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        arrowBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(),5,true);
                    }

                }
            }
        }

        // skill 1 collision : left, right, top, bottom
        public void checkBlockCollision_Skill1() {
            // Same four-point test for the skill-1 projectiles, but each hit also calls minusHard
            // on the block in addition to setCollision, then switches the projectile off.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    ThornBlock skillLeft = getBlock(skill1.getLeft(), skill1.getY());
                    ThornBlock skillTop = getBlock(skill1.getX(), skill1.getTop());
                    ThornBlock skillRight = getBlock(skill1.getRight(), skill1.getY());
                    ThornBlock skillBottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (skillLeft != null && skillLeft.getHard() > 0) {
                        skill1.setSwitch(false);
                        skillLeft.setCollision();
                        skillLeft.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(),5,true);
                    }
                    if (skillTop != null && skillTop.getHard() > 0) {
                        skill1.setSwitch(false);
                        skillTop.setCollision();
                        skillTop.minusHard();
                        boom1(skill1.getX(), skill1.getTop(),5,true);
                    }
                    if (skillRight != null && skillRight.getHard() > 0) {
                        skill1.setSwitch(false);
                        skillRight.setCollision();
                        skillRight.minusHard();
                        boom1(skill1.getRight(), skill1.getY(),5,true);
                    }
                    if (skillBottom != null && skillBottom.getHard() > 0) {
                        skill1.setSwitch(false);
                        skillBottom.setCollision();
                        skillBottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(),5,true);
                    }
                }
            }
        }

        // skill 2 collision : 패드 영역과 겹치는 블록
        public void checkBlockCollision_Skill2() {
            // Until the flying pad hits a UFO, every existing block whose rectangle overlaps the
            // cached pad rectangle gets setCollision on each frame of the climb.
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock b : mBlockList) {
                    if (b.getIsExist()) {
                        if (b.getBottom() >= mPadTop && b.getRight() >= mPadLeft && b.getLeft() <= mPadRight && b.getTop() <= mPadBottom) {
                            b.setCollision();
                        }
                    }
                }
            }
        }

        // ball collision에서 block있는 유무 확인 후 없을 시 null, 있을 시 block 리턴
        private ThornBlock getBlock(float x, float y) {
            // Cell index is column plus row times 10. For example, on a 1080x2340 screen (blocks
            // 108x117) the point (250, 300) gives column 2 and row 2, so n = 22.
            int n = (int) (x / mBlockWidth) + (int) (y / (mBlockHeight)) * 10;
            // The x bounds stop a point past the right edge from wrapping into the next row's
            // first cell. Rows from 10 down give n of 100 or more and return null, because the
            // blocks fill only the top half and the first 100 list entries.
            if (x >= mScreenWidth || x <= 0 || n < 0 || n >= 100 || mObjectList.size() <= n || mObjectList.get(n) == null)
                return null;
            ThornBlock b = (ThornBlock) mObjectList.get(n);
            if (b.getIsExist()) return b;
            return null;
        }

        // 남아있는 블록 수
        public int getBlockCount() {
            // Counts blocks still marked as existing. A count of 0 is half of the clear condition
            // in the frame loop.
            int count = 0;
            for (ThornBlock b : mBlockList) {
                if (b.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Counts UFOs whose switch is on, the other half of the clear condition.
         */
        public int getUFO_Count() {
            int count = 0;
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) count++;
            }
            return count;
        }

        // UFO collision check : Ball
        public void checkUFO_Collision_Ball() {

            // At most one hit per UFO per frame, with the sides tried in the order bottom, top,
            // left, right.
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    // Normal ball: a side counts when the ball straddles that UFO edge and, three
                    // frames of travel ago, was fully outside it. For example, for the bottom
                    // edge, ball top minus 3×speedY must be below the UFO bottom. The hit flips
                    // that axis and costs one HP.
                    if (!mItemState.getItemState_Meteor()) {
                        // bottom
                        if (mBallTop - mBall.getSpeedY() * 3 > ufo.getBottom() && mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop,5,true);
                            ufo.minusHP();
                        }
                        // top
                        else if (mBallBottom - mBall.getSpeedY() * 3 < ufo.getTop() && mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getTop() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom,5,true);
                            ufo.minusHP();
                        }
                        // left
                        else if (mBallRight - mBall.getSpeedX() * 3 < ufo.getLeft() && mBallRight > ufo.getLeft() && mBallLeft < ufo.getLeft() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(),5,true);
                            ufo.minusHP();
                        }
                        // right
                        else if(mBallLeft - mBall.getSpeedX() * 3 > ufo.getRight() && mBallRight > ufo.getRight() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()){
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(),5,true);
                            ufo.minusHP();
                        }
                    }
                    else if (mBall.getX() > ufo.getLeft() && mBall.getX() < ufo.getRight() && mBall.getY() > ufo.getTop() && mBall.getY() < ufo.getBottom()) {
                        // Meteor ball: no bounce. Any overlap, with its centre inside or
                        // straddling an edge, costs one HP on every frame it persists, with a
                        // meteor effect and an item roll.
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                    else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getBottom()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                    else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getTop() && mBallBottom > ufo.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                    else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getLeft() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                    else if (mBallRight > ufo.getRight() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                }
            }
        }


        //
        // ***** 뷰 클래스 *****
        public void checkUFO_Collision_Arrow() {
            // An active arrow straddling any edge of a switched-on UFO costs that UFO one HP and
            // is switched off. In the same frame it is still compared with the remaining UFOs.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (UFO ufo : mUFO) {
                        if (ufo.getSwitch()) {
                            if (arrow.getRight() > ufo.getLeft()
                                && arrow.getLeft() < ufo.getRight()
                                && arrow.getTop() < ufo.getBottom()
                                && arrow.getBottom() > ufo.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft()
                                && arrow.getLeft() < ufo.getRight()
                                && arrow.getTop() < ufo.getTop()
                                && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft()
                                && arrow.getLeft() < ufo.getLeft()
                                && arrow.getTop() < ufo.getBottom()
                                && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getRight()
                                && arrow.getLeft() < ufo.getRight()
                                && arrow.getTop() < ufo.getBottom()
                                && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same edge test for the skill-1 projectiles: each hit costs one HP, shows an effect and
         * switches the projectile off.
         */
        public void checkUFO_Collision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (UFO ufo : mUFO) {
                        if (ufo.getSwitch()) {
                            if (skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getTop()
                                && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getLeft()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getRight()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * The flying pad hits a UFO when it straddles any UFO edge or its centre lies inside the
         * UFO. The first hit plays the sound, bursts at the pad top, stops the climb, takes 10 HP
         * and sets the collision switch, so later frames of the same flight do nothing here.
         */
        public void checkUFO_Collision_Skill2() {
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    if ((mPadRight > ufo.getLeft()
                        && mPadLeft < ufo.getRight()
                        && mPadTop < ufo.getBottom()
                        && mPadBottom > ufo.getBottom())
                        || (mPadRight > ufo.getLeft()
                        && mPadLeft < ufo.getRight()
                        && mPadTop < ufo.getTop()
                        && mPadBottom > ufo.getTop())
                        || (mPadRight > ufo.getLeft()
                        && mPadLeft < ufo.getLeft()
                        && mPadTop < ufo.getBottom()
                        && mPadBottom > ufo.getTop())
                        || (mPadRight > ufo.getRight()
                        && mPadLeft < ufo.getRight()
                        && mPadTop < ufo.getBottom()
                        && mPadBottom > ufo.getTop())
                        || (mPad.getX() > ufo.getLeft()
                        && mPad.getX() < ufo.getRight()
                        && mPad.getY() > ufo.getTop()
                        && mPad.getY() < ufo.getBottom())) {

                        if (!mSkill2_UFO_CollisionSwitch) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }

                            boom3_Pad(ufo.getX(), mPadTop);
                            mSkill2_Speed = 0;
                            ufo.minusHP_10();
                            mSkill2_UFO_CollisionSwitch = true;
                        }
                    }
                }
            }
        }

        /**
         * Skill-3 balls whose getAlpha is false bounce off UFO edges with the same
         * three-frames-back test as the ball, costing one HP per bounce with a random hit sound.
         * Each ball is tested against every UFO in the frame.
         */
        public void checkUFO_Collision_Skill3() {
            for (Skill3 skill : mSkill3) {
                for (UFO ufo : mUFO) {
                    if (ufo.getSwitch()) {
                        if (!skill.getAlpha()) {
                            if (skill.getTop()-(skill.getSpeedY()*3.0F) > ufo.getBottom()
                                && skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getBottom()) {

                                skill.setSpeedY(-skill.getSpeedY());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }

                                ufo.minusHP();
                            } else if (skill.getBottom()-(skill.getSpeedY()*3.0F) < ufo.getTop()
                                && skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getTop()
                                && skill.getBottom() > ufo.getTop()) {

                                skill.setSpeedY(-skill.getSpeedY());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }

                                ufo.minusHP();
                            } else if (skill.getRight()-(skill.getSpeedX()*3.0F) < ufo.getLeft()
                                && skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getLeft()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getTop()) {

                                skill.setSpeedX(-skill.getSpeedX());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }

                                ufo.minusHP();
                            } else if (skill.getLeft()-(skill.getSpeedX()*3.0F) > ufo.getRight()
                                && skill.getRight() > ufo.getRight()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getTop()) {

                                skill.setSpeedX(-skill.getSpeedX());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }

                                ufo.minusHP();
                            }

                        }
                    }
                }
            }
        }

        /**
         * For each switched-on UFO k, this calls its setCountAndXY and places shots 2k and 2k+1 at
         * its x position and radar top.
         */
        public void ufoAttackAction() {
            if (mUFO[0].getSwitch()) {
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
            }

            if (mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
            }

            if (mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
            }

            if (mUFO[3].getSwitch()) {
                mUFO[3].setCountAndXY();
                mUFO_Attack[6].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
                mUFO_Attack[7].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
            }

            if (mUFO[4].getSwitch()) {
                mUFO[4].setCountAndXY();
                mUFO_Attack[8].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
                mUFO_Attack[9].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
            }
        }

        /**
         * A shot hits when it is switched on and its centre is closer than 4 radii to the pad
         * centre, for example 108 px at radius 27. Each hit costs 3 HP, starts the pad's alpha
         * effect, shows a pad burst and switches the shot off.
         */
        public void checkUFO_AttackCollision() {
            mItemState.getItemState_LengthUp();
            for (UFO_Attack ufo : mUFO_Attack) {
                float length_x = mPad.getX()-ufo.getX();
                float length_y = mPad.getY()-ufo.getY();

                float length = (float) Math.sqrt(
                    (length_x*length_x)
                        + (length_y*length_y));

                if (ufo.getSwitch() && (mBallRadius*4.0F) > length) {
                    mHP = mHP-3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    ufo.setSwitch(false);
                }
            }
        }

        /**
         * Arms up to 15 idle particles at (x, y) with the given direction, or fewer if the pool of
         * 150 runs short. With sound on, it also plays a random hit sound and rolls an item drop
         * at the same point, so every sounded hit can drop an item.
         */
        public void boom1(float x, float y, int direction, boolean sound) {
            int tick = 0;
            if(sound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            // 한 번에 최대 15개의 폭발 효과를 띄움
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    tick++;
                }
                if (tick >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit: always rolls an item drop and arms one idle slot of mBoom2, and plays the
         * meteor sound only while the counter is 0.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }

            setItemPercent(x, y);

            for (Boom2 boom2_1 : mBoom2) {
                if (!boom2_1.getCollisionCheck()) {
                    boom2_1.setXY(x, y);
                    boom2_1.setCollisionCheck(true);
                    break;
                }
            }

            // 소리는 10번에 한 번만 재생
            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad damage effect: plays the pad hit sound and arms one idle slot of mBoom3. When all 10
         * slots are busy, only the sound plays.
         */
        public void boom2_2(float x, float y) {

            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom2_2 : mBoom3) {
                if (!boom2_2.getCollisionCheck()) {
                    boom2_2.setXY(x, y);
                    boom2_2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Arms every idle particle of the 100, not a fixed number, each with a random direction
         * from 1 to 5.
         */
        public void boom3_Pad(float x, float y) {
            for (Boom1 boom1_2 : mBoom4_Pad) {
                if (!boom1_2.getCollisionCheck()) {
                    boom1_2.setLocationAndSpeedXY(x, y);
                    boom1_2.setDirection(mRan.nextInt(5)+1);
                    boom1_2.setCollisionCheck(true);
                }
            }
        }

        /**
         * Stops after 20 particles. If fewer are idle, it arms only those that are.
         */
        public void boom3_UFO(float x, float y) {
            int count = 0;
            for (Boom1 boom1_2 : mBoom4_UFO) {
                if (!boom1_2.getCollisionCheck()) {
                    boom1_2.setLocationAndSpeedXY(x, y);
                    boom1_2.setDirection(5);
                    boom1_2.setCollisionCheck(true);
                    count++;

                    if (count >= 20) {
                        break;
                    }
                }
            }
        }

        /**
         * Rolls chance from 0 to mItemPercent-1. The values 5, 10, 15, 20 and 25 drop items 4 to
         * 8; any other value below 100 rolls 0 to 29, where 0 drops item 3, 1 to 3 item 1, 4 to 9
         * item 2, and 10 to 29 nothing. With the default 70, each of items 4 to 8 has a 1/70
         * chance and a coin item appears about 65/70 × 10/30 ≈ 31 % of the time.
         */
        public void setItemPercent(float x, float y) {
            int chance = mRan.nextInt(mItemPercent);
            switch (chance) {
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
                    if (chance < 100) {
                        int percent = mRan.nextInt(30);
                        switch (percent) {

                            case 0:
                                itemLocationSet(x, y, 3);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                itemLocationSet(x, y, 1);
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                itemLocationSet(x, y, 2);
                                break;
                        }
                    }
            }
        }

        /**
         * Puts item num at (x, y) in the first free slot. When all 50 slots are in use, the drop
         * is lost.
         */
        public void itemLocationSet(float x, float y, int num) {
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(num);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }


        //아이템 먹기
        public void checkItemCollision(){
            //패들에 아이템 먹기
            // multiplier of the falling speed used as the catch range above the pad top
            int incheck;
            // For example, an item falling 9 px per frame is caught up to 9, 27 or 90 px past the
            // pad top, depending on the mode.
            if(mItemState.getItemState_LengthUp()){incheck = 10;}
            else if(mPadY_Location!=0){incheck = 3;}
            else{incheck = 1;}

            for(int i=0; i<mItemDraw.length; i++){
                // Item 10 is a hazard. When it crosses the pad top within one frame of falling and
                // overlaps the pad's hit points, it costs 4 HP, shows the pad burst and
                // disappears; it is never collected.
                if (mItemDraw[i].getItemNumber() == 10) {
                    if (mItemDraw[i].getDrawCheck()){
                        if(mItemDraw[i].getBottom()>=mPadTop && mItemDraw[i].getBottom()-(mItemDraw[i].getSpeedY()*1)<=mPadTop){
                            if(mItemDraw[i].getRight()>=mPad.getLeftHitPoint() && mItemDraw[i].getLeft()<=mPad.getRightHitPoint()){
                                mHP = mHP - 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                mItemDraw[i].setDrawCheck(false);

                            }
                        }
                    }
                    // items after this one are checked with the base range
                    incheck = 1;
                }else{

                    //먹기
                    if(!mItemState.getItemState_Magnet()){
                        //자석아이템이 아닐때-------------------------------------------------------
                        if (mItemDraw[i].getDrawCheck()){
                            // Without the magnet, an item is caught when its bottom crossed the
                            // pad top within incheck frames and it overlaps the pad horizontally.
                            if(mItemDraw[i].getBottom()>=mPadTop && mItemDraw[i].getBottom()-(mItemDraw[i].getSpeedY()*incheck)<=mPadTop){
                                if(mItemDraw[i].getRight()>=mPadLeft && mItemDraw[i].getLeft()<=mPadRight){
                                    // Items 1 to 3 add 1, 5 or 10 coins. Items 4 to 8 add 10 s to
                                    // the meteor, size-up, magnet, length-up or arrow timer.
                                    // Size-up also lifts the ball by three radii, for example 81
                                    // px at radius 27.
                                    switch(mItemDraw[i].getItemNumber()){
                                        case 1:mCoin = mCoin + 1;break;
                                        case 2:mCoin = mCoin + 5;break;
                                        case 3:mCoin = mCoin + 10;break;
                                        case 4:mItemTimer_Meteor = mItemTimer_Meteor + 10;break;
                                        case 5: {
                                            mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                            mBall.setY(mBall.getY()-(mBallRadius*3));
                                        }
                                        break;
                                        case 6:mItemTimer_Magnet = mItemTimer_Magnet + 10;break;
                                        case 7:mItemTimer_LengthUp = mItemTimer_LengthUp + 10;break;
                                        case 8:mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;break;
                                    }
                                    // The timer texts are refreshed at once instead of waiting for
                                    // mTask's next tick.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                        }
                                    });
                                    mItemDraw[i].setDrawCheck(false);
                                    if(mSound != null){
                                        if(mItemDraw[i].getItemNumber()<=3){mSound.itemEatSound(1, mSoundEffect);}//동전 먹었을때
                                        else{mSound.itemEatSound(0, mSoundEffect);}//아이템 먹었을때
                                    }
                                }
                            }
                        }
                        //자석아이템이 아닐때------------------------------------------------------------------------
                    }else{
                        //자석아이템일때-------------------------------------------------------------------------
                        if (mItemDraw[i].getDrawCheck()){
                            // With the magnet, any item whose centre lies within 3 radii of the
                            // pad centre on both axes is collected, for example within 81 px at
                            // radius 27.
                            if(mPad.getX()<=mItemDraw[i].getX()+(mBallRadius*3) && mPad.getX()>=mItemDraw[i].getX()-(mBallRadius*3) && mPad.getY()<=mItemDraw[i].getY()+(mBallRadius*3) && mPad.getY()>=mItemDraw[i].getY()-(mBallRadius*3)){
                                switch(mItemDraw[i].getItemNumber()){
                                    case 1:mCoin = mCoin + 1;break;
                                    case 2:mCoin = mCoin + 5;break;
                                    case 3:mCoin = mCoin + 10;break;
                                    case 4:mItemTimer_Meteor = mItemTimer_Meteor + 10;break;
                                    case 5:{
                                        mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                        mBall.setY(mBall.getY()-(mBallRadius*3));
                                    }
                                    break;
                                    case 6:mItemTimer_Magnet = mItemTimer_Magnet + 10;break;
                                    case 7:mItemTimer_LengthUp = mItemTimer_LengthUp + 10;break;
                                    case 8:mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;break;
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
                                mItemDraw[i].setDrawCheck(false);
                                if(mSound != null){
                                    if(mItemDraw[i].getItemNumber()<=3){mSound.itemEatSound(1, mSoundEffect);}//동전 먹었을때
                                    else{mSound.itemEatSound(0, mSoundEffect);}//아이템 먹었을때
                                }
                            }
                        }
                        //자석아이템일때-------------------
                    }

                }
            }
        }

        //가시블록 충돌
        public void checkThornCollision(){
            // Blocks with hardness 0 or less that still exist are falling thorns. One that crosses
            // the pad top within incheck frames (3 with length-up, otherwise 1) and overlaps the
            // pad's hit points costs 3 HP and is removed.
            int incheck;
            if(mItemState.getItemState_LengthUp()){incheck = 3;}
            else{incheck = 1;}
            for(final ThornBlock block : mBlockList){
                if(block.getHard()<=0){
                    if(block.getIsExist()){
                        //아랫면 충돌
                        if(block.getThornBottom()>=mPadTop && block.getThornBottom()-(block.getSpeedY()*incheck)<=mPadTop){
                            if(block.getRight()>=mPad.getLeftHitPoint() && block.getLeft()<=mPad.getRightHitPoint()) {
                                mHP = mHP - 3;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                boom2_2(mPad.getX(), mPad.getY());
                                block.setIsExist(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each effect switches on or off only when its timer crosses the threshold. It is applied
         * once when the timer becomes positive and undone once when it returns to 0, with
         * mItemState remembering which effects are on. Only the magnet also acts on every frame
         * while it lasts.
         */
        public void itemState_ShowAndApply(){
            if(mItemTimer_Meteor>=1){
                if(!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300;//확률을 올려준다.
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);//확률 원위치
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if(mItemTimer_SizeUp>=1){
                if(!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball radius, and its end restores the base radius.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if(mItemTimer_Magnet>=1){
                if(!mItemState.getItemState_Magnet()) {
                    // When the magnet turns on, every item, idle or not, first gets a speed of one
                    // radius on both axes.
                    for(ItemDraw id:mItemDraw){
                        id.setSpeedXY(mBallRadius,mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // On each frame, visible items except item 10 are steered toward the pad centre at
                // one radius per frame on each axis, and snapped to the pad's x or y once within 3
                // radii on that axis.
                for(ItemDraw ids:mItemDraw){
                    if(ids.getDrawCheck()){
                        if(ids.getItemNumber()==10){//10번 아이템은 끌어당기지 않고 그대로 떨어뜨린다.
                            ids.setSpeedXY(0, mBallRadius/3);
                        }else {
                            if (mPad.getX() > ids.getX()) {
                                ids.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < ids.getX()) {
                                ids.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= ids.getX() + mBallRadius * 3 && mPad.getX() >= ids.getX() - mBallRadius * 3) {
                                ids.setX(mPad.getX());
                            }
                            if (mPad.getY() > ids.getY()) {
                                ids.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < ids.getY()) {
                                ids.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= ids.getY() + mBallRadius * 3 && mPad.getY() >= ids.getY() - mBallRadius * 3) {
                                ids.setY(mPad.getY());
                            }
                        }
                    }
                }
            }else{
                // When the magnet turns off, every item goes back to falling straight down at a
                // third of a radius per frame.
                if(mItemState.getItemState_Magnet()) {
                    for(ItemDraw ids:mItemDraw){
                        ids.setSpeedXY(0, mBallRadius/3);
                    }
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if(mItemTimer_LengthUp>=1){
                if(!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad's half width around its centre and puts it back at
                    // the resting height. Its end restores the normal width and the first resting
                    // height from the backups.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            // Arrow-fire only switches the state that mArrowFireTask reads. The arrows themselves
            // are launched by that timer.
            if(mItemTimer_ArrowFire>=1){
                if(!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage1_3_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
        /**
         * Per-frame step for the equipped skill. Skill 1 checks its projectiles against blocks and
         * UFOs. Skill 2 raises the pad by a speed that grows by 1 per frame and breaks the blocks
         * it overlaps, and ends once its UFO or top-of-screen burst has faded. Skill 3 runs its
         * four ball checks while active.
         */
        public void skillRunner(){
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Climbs while the pad top is above -1 and not exactly 0. Starting from speed 0,
                // the moves are 0, 1, 2, 3 px, so the pad has risen 6 px after four frames, with
                // the climb speeding up as it goes.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();
                    // After a UFO hit the pad stays put and the skill ends only once every pad
                    // burst particle is idle. The pad then returns to the height saved in
                    // skill2_Start.
                    if (mSkill2_UFO_CollisionSwitch) {
                        int collisionCheck = 0;
                        for (Boom1 b4 : mBoom4_Pad) {
                            if (b4.getCollisionCheck()) {
                                collisionCheck++;
                            }
                        }
                        if (collisionCheck == 0) {
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    if (!mSkill2_UFO_CollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else {
                    // At the top: the first frame with the top below -1 plays the sound and bursts
                    // at y = 0. Every frame then pins the pad to the screen top until the burst
                    // has faded, and then restores it.
                    if(!mSkill2_UFO_CollisionSwitch) {
                        if (mPadTop < -1 && mPadTop != 0) {
                            if(mSound!=null)mSound.skill2_CollisionSound(mSoundEffect);
                            boom3_Pad(mPad.getX(),0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(0 + mPadHalfHeight * 2);
                        }
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                        int collisionCheck = 0;
                        for (Boom1 b4 : mBoom4_Pad) {
                            if (b4.getCollisionCheck()) {
                                collisionCheck++;
                            }
                        }
                        if (collisionCheck == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }
            }else if(mSkill3_Equip){
                if(mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                    checkUFO_Collision_Skill3();
                }
            }
        }
         /**
          * Bounces each skill-3 ball off all four screen edges, only while it moves toward that
          * edge. Unlike the main ball, these balls bounce off the bottom edge instead of being
          * lost.
          */
         public void checkWallCollision_Skill3(){
             for(Skill3 sl3:mSkill3){
                 if(sl3.getLeft()<=0&&sl3.getSpeedX()<=0||sl3.getRight()>=mScreenWidth&&sl3.getSpeedX()>=0){
                     sl3.setSpeedX(-sl3.getSpeedX());
                 }
                 if(sl3.getTop()<=0&&sl3.getSpeedY()<0||sl3.getBottom()>=mScreenHeight&&sl3.getSpeedY()>0){
                     sl3.setSpeedY(-sl3.getSpeedY());
                 }
             }
         }
         /**
          * Same pad bounce and horizontal push as checkPadCollision, but without the vertical
          * speed adjustment.
          */
         public void checkPadCollision_Skill3(){
            for(Skill3 sl3:mSkill3){
                //빠른 Speed 에서도 콜리전을 감지 하도록 Speed 에 배수를 곱해서 검사한다.
                int collisionSpeed = mItemState.getItemState_LengthUp()?10:mPadY_Location!=0?3:1;
                if(sl3.getBottom()>=mPadTop&&
                        sl3.getBottom()-sl3.getSpeedY()*collisionSpeed<=mPadTop
                        &&mPadLeft<=sl3.getRight()&&mPadRight>=sl3.getLeft()){
                    sl3.setSpeedY(-sl3.getSpeedY());
                    if(mPadLeft<=sl3.getRight()&&mPad.getLeftSpeedSet()>=sl3.getX()){
                        if(sl3.getSpeedX()>-mBallRadius*1.5f){
                            sl3.setSpeedX(sl3.getSpeedX()-mBallRadius/3);
                        }else if(sl3.getSpeedX()<-mBallRadius*1.5f){
                            sl3.setSpeedX(-mBallRadius*1.5f);
                        }
                    }
                    if(mPadRight>=sl3.getLeft()&&mPad.getRightSpeedSet()<=sl3.getX()){
                        if(sl3.getSpeedX()<mBallRadius*1.5f){
                            sl3.setSpeedX(sl3.getSpeedX()+mBallRadius/3);
                        }else if(sl3.getSpeedX()>mBallRadius*1.5f){
                            sl3.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
            }
         }
         /**
          * Like the normal ball: each touching side negates that axis and calls setCollision,
          * without effects, sound or an item roll.
          */
         public void checkBlockCollision_Skill3(){
            for(Skill3 sl3:mSkill3){
                ThornBlock bcl = getBlock(sl3.getLeft(),sl3.getY());
                ThornBlock bct = getBlock(sl3.getX(),sl3.getTop());
                ThornBlock bcr = getBlock(sl3.getRight(),sl3.getY());
                ThornBlock bcb = getBlock(sl3.getX(),sl3.getBottom());
                if(bcl!=null&&bcl.getHard()>0){
                    sl3.setSpeedX(-sl3.getSpeedX());
                    bcl.setCollision();
                }
                if(bct!=null&&bct.getHard()>0){
                    sl3.setSpeedY(-sl3.getSpeedY());
                    bct.setCollision();
                }
                if(bcr!=null&&bcr.getHard()>0){
                    sl3.setSpeedX(-sl3.getSpeedX());
                    bcr.setCollision();
                }
                if(bcb!=null&&bcb.getHard()>0){
                    sl3.setSpeedY(-sl3.getSpeedY());
                    bcb.setCollision();
                }
            }
         }


        /**
         * Builds every object from the screen size and fills mObjectList in draw order. The first
         * 100 entries must be the blocks, because getBlock and the reveal loop index the list
         * directly. It also sizes the HP and MP bars, sets the MP maximum for the equipped skill
         * and places the item indicators, then sets mReadyObjectCheck so the frame loop does not
         * build again.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division, for example 1080/40 = 27 on a 1080x2340 screen.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;

            final ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2.0f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            float height = screenHeight;
            // integer division, as the start position is whole pixels
            float centerX = screenWidth / 2;
            // The ball starts two thirds of the way down the screen, for example at y = 1560 on a
            // 2340 px screen.
            float centerY = height / 1.5f;

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), centerX, centerY);
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad rests 6 radii above the life text's top. For example, a text top of 2200
            // with radius 27 and half height 35.1 gives a top of 2002.9 and a bottom of 2073.1.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6.0f - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6.0f + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The up-button ceiling is 6 radii above the resting top, for example 2002.9 - 162 =
            // 1840.9.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6.0f;
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, centerX - mPadHalfWidth, mPadBasicTop, centerX + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));
            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;
            // Block i sits at column i%10 and row i/10. For example, block 23 is at column 3, row
            // 2, which is x 324 and y 234 with 108x117 cells.
            for (int i = 0; i < 100; i++) {
                mBlockList.add(new ThornBlock(mBlockWidth * (i % 10), mBlockHeight * (i / 10), mBlockWidth * (i % 10) + mBlockWidth, mBlockHeight * (i / 10) + mBlockHeight, 5, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn3_Image(), 3, 4));
            }
            // Blocks are added first, so a list index equals a block index.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mUFO.length; i++) {
                mUFO[i] = new UFO(imageSetting, mBallRadius, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth, mScreenHeight, 60);
                mObjectList.add(mUFO[i]);
            }
            for (int i = 0; i < mUFO_Attack.length; i++) {
                mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 3.0f, screenWidth, screenHeight);
                mObjectList.add(mUFO_Attack[i]);
            }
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
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // Thirds of the pad burst: indices 0 to 32 are white, 33 to 66 gray and 67 to 99
                // black, each with its speedMinus halved.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom4_Pad[i]);
            }
            for (int i = 0; i < mBoom4_UFO.length; i++) {
                mBoom4_UFO[i] = new Boom1(mBallRadius * 3.0f, 0);
                mBoom4_UFO[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Only skills 1 and 3 have objects to draw. Skill 2 moves the pad itself.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float x1 = centerX;
                    float x2 = centerX;
                    // Skill-1 projectiles spread out from the centre in steps of 1/15 of the
                    // width, odd indices to the left and even ones to the right, all starting at
                    // the bottom edge. For example, width 1080 gives x = 540, 468, 612, 396, 684
                    // and so on.
                    float x = screenWidth / 15;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), centerX, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                x1 += x;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), x1, height, mBallRadius);
                            } else {
                                x2 -= x;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), x2, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four balls at the corners of a square 6 radii wide around the ball's start
                    // point, passed the indices 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3.0f, centerY - mBallRadius * 3.0f, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3.0f, centerY + mBallRadius * 3.0f, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3.0f, centerY - mBallRadius * 3.0f, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3.0f, centerY + mBallRadius * 3.0f, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar's maximum is the starting HP, for example the default of 3, so each point
            // is a third of the bar.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // Both bars are 15 radii long and 2 radii high, for example 405x54 px.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15.0f);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2.0f);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15.0f);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2.0f);
                mMP_Bar.requestLayout();

                // MP needed: skill 1 needs 30 (20 upgraded), skill 2 50 (40 upgraded) and skill 3
                // 60. At 1 MP per second, an unupgraded skill 2 is ready 50 s after the build-up.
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

            // Indicators are stacked from half the height downward in 5 % steps, with the images 3
            // radii left of centre and the counters 3 radii right of it.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(centerX - mBallRadius * 3.0f);

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(centerX - mBallRadius * 3.0f);

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(centerX - mBallRadius * 3.0f);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(centerX - mBallRadius * 3.0f);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(centerX - mBallRadius * 3.0f);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(centerX + mBallRadius * 3.0f);

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(centerX + mBallRadius * 3.0f);

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(centerX + mBallRadius * 3.0f);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(centerX + mBallRadius * 3.0f);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(centerX + mBallRadius * 3.0f);

            mReadyObjectCheck = true;
        }


        /**
         * Ignores every touch while skill 2 carries the pad. With length-up on, the pad follows
         * the first pointer on both axes and the buttons are not checked. Otherwise a touch on the
         * up or down button sets mPadY_Location to 1 or 2 for setPadLTRB, and any other touch
         * moves the pad across to the finger at its resting height. At most two pointers are read.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!mSkill2_Switch) {

                if (mItemState.getItemState_LengthUp()) { // 길이증가 아이템이 적용되었을 때


                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                    return true;
                }

                /**
                 * < 조작 가능한 손가락 개수 설정 >
                 */
                int maxPointerCount = 2;
                int pointerCount = event.getPointerCount();
                if (pointerCount > maxPointerCount) {
                    pointerCount = maxPointerCount;
                }


                // ACTION_MASK removes the pointer index bits, so pointer-down and pointer-up are
                // recognised for any finger.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft()
                                && event.getX() <= mMoveUpButton.getRight()
                                && event.getY() >= mMoveUpButton.getTop()
                                && event.getY() <= mMoveUpButton.getBottom()) {
                            // 위 버튼 클릭
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft()
                                && event.getX() <= mMoveDownButton.getRight()
                                && event.getY() >= mMoveDownButton.getTop()
                                && event.getY() <= mMoveDownButton.getBottom()) {
                            // 아래 버튼 클릭
                            mPadY_Location = 2;
                        } else {
                            // 패드 조작
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;


                    // With a second finger down, both pointers are read. The one on a button is
                    // stored in mPointerId, so lifting that finger alone stops the vertical move,
                    // while the other finger keeps steering the pad.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        for (int i = 0; i < pointerCount; i++) {

                            if (event.getX(i) >= mMoveUpButton.getLeft()
                                    && event.getX(i) <= mMoveUpButton.getRight()
                                    && event.getY(i) >= mMoveUpButton.getTop()
                                    && event.getY(i) <= mMoveUpButton.getBottom()) {
                                // 위 버튼 클릭

                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);

                            } else if (event.getX(i) >= mMoveDownButton.getLeft()
                                    && event.getX(i) <= mMoveDownButton.getRight()
                                    && event.getY(i) >= mMoveDownButton.getTop()
                                    && event.getY(i) <= mMoveDownButton.getBottom()) {
                                // 아래 버튼 클릭

                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);

                            } else {
                                // 패드 조작
                                if(mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Extracts from the action bits which pointer went up.
                        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        int pointerId = event.getPointerId(pointerIndex);

                        // Only lifting the finger that pressed a button stops the vertical move.
                        // Lifting the steering finger leaves it running.
                        if (mPointerId == pointerId) {
                            mPadY_Location = 0;
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                        for (int i = 0; i < pointerCount; i++) {

                            if (event.getX(i) >= mMoveUpButton.getLeft()
                                    && event.getX(i) <= mMoveUpButton.getRight()
                                    && event.getY(i) >= mMoveUpButton.getTop()
                                    && event.getY(i) <= mMoveUpButton.getBottom()) {
                                // 위 버튼 클릭

                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);

                            } else if (event.getX(i) >= mMoveDownButton.getLeft()
                                    && event.getX(i) <= mMoveDownButton.getRight()
                                    && event.getY(i) >= mMoveDownButton.getTop()
                                    && event.getY(i) <= mMoveDownButton.getBottom()) {
                                // 아래 버튼 클릭

                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);

                            } else {
                                // 패드 조작
                                if(mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // A single finger that slides off a button ends the vertical move.
                                // With two fingers, the other one may still be holding a button.
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;
                }
            }
            return true;
        }

        /**
         * Builds objects only on the first surface creation. Later re-creations, for example after
         * a pause, keep the existing objects and their state.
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
}
