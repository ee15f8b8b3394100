/*
 * Runs one brick-breaking stage: onCreate loads player data and settings from the "Data"
 * preferences, makes a GameView the content and lays the inflated layout over it. gameStart starts
 * a render thread that draws each frame while holding the activity's lock and tests ball, arrow
 * and skill collisions against a 3-by-10 block grid. It also starts Timers for one-second MP and
 * item countdowns, sound rebuilds and arrow fire. Block hits draw on fixed pools of effects and
 * falling items, and caught items add seconds to countdowns that itemState_ShowAndApply turns into
 * effects. gameStop cancels every Timer, so each resume runs gameStart again.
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
 * Activity for Easy stage 1-2. It runs the GameView with the inflated layout on top as an overlay,
 * and handles skills, item timers, ads, sound and the previous/home/next stage buttons.
 * This activity runs stage 1-2. It holds the game surface, the pause dialog opened with the back
 * key and the rewarded-ad revive flow.
 * Activity hosting brick stage 1-2: a surface-drawing game thread plus three Timers for MP and
 * item countdowns, sound reset and arrow firing.
 * Stage screen holding the coin count, item timers and the fixed pools of meteors, fragments and
 * items used by the game view.
 */
public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener { // 앱의 플레이어 부분

    // Ad
    private RewardedVideoAd mRewardedVideoAd;//보상형 동영상 광고
    private final int mCoinRevivalPrice = 100;
    /**
     * One-shot guard for the stage-clear interstitial: the clear screen clears it the first time
     * the button fade reaches 0.5. After that, the one-in-three roll is never made again for this
     * activity.
     */
    private boolean mInterstitialAdSwitch = true;

    //================= Admob Interstitial =================

    private InterstitialAd mInterstitialAd;

    // 시스템
    private Context mContext;


    //================= Default =================

    private Canvas mCanvas;
    /**
     * Shared paint built in readyObject and used by every draw call. The stage intro and the clear
     * banner change its colour and text size, and stageNumberShow sets it back to white at two
     * ball radii when the intro ends.
     */
    private Paint mPaint;
    /**
     * Screen size read from preferences rather than measured here. readyObject derives the ball
     * radius, pad, block grid and indicator positions from these two values.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private GameView mGameView;
    /**
     * Lets surfaceCreated build the game objects only on the first surface creation. A later
     * surface keeps the existing objects and their state.
     */
    private boolean mFirstRunSwitch = true;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Written by the UI thread, the Timers and the render thread itself, which is why it is
     * volatile. The frame loop returns as soon as it reads false at the top of a frame.
     */
    private volatile boolean mIsRunnable;//스레드가 돌아가고 있는지 아닌지를 확인하는 변수
    /**
     * Identity of the current render thread. Each frame checks it, so assigning a new thread in
     * gameStart makes any older loop return on its next pass instead of drawing alongside it.
     */
    private volatile Thread mGameThread;

    //============ ItemTimer ============

    private Timer mTimer;
    /**
     * One-second task created anew in every gameStart, because gameStop cancels it and a cancelled
     * TimerTask cannot be scheduled again.
     */
    private TimerTask mTask;
    /**
     * Frame budget in milliseconds. The loop sleeps for whatever is left of it, so a frame whose
     * work took 5 ms sleeps 11 ms, and one that took 20 ms does not sleep at all.
     */
    private int mSleepTime = 16;
    /**
     * While true, each frame does nothing but advance the stage-name animation. stageNumberShow
     * sets it false at the end of that animation, and only then does the game proper start.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Id of the pointer that last pressed the up or down button. On ACTION_POINTER_UP, vertical
     * movement stops only if the lifted pointer is this one, so lifting the finger that steers the
     * pad does not stop it.
     */
    private int mPointerId;
    /**
     * Runs from 0 to 17 through the animation steps. At 18 the intro ends and the value is bumped
     * to 19.
     */
    private int mStageNumberShowCount;//게임시작직후 화면에 스테이지번호를 보여주는 횟수를 카운트하는 장치
    /**
     * MP gained per second by the one-second task: 2 with the "double_mp" flag, otherwise 1.
     */
    private int mMP_Plus;
    private boolean mFreeRevivalSwitch;//무료부활 기능(true면 무료부활을 사용하고, false면 무료부활을 쓰지 않는 스테이지인 것이 된다)
    /**
     * Set to 2 when "free_revive" is stored. Each free revival in gameOverDialog uses one, and at
     * 0 the dialog offers ad and coin revival instead.
     */
    private int mFreeRevivalCount;//무료부활하는 기능의 부활 횟수

    // 객체배열
    private ArrayList<DrawObject> mObjectList;
    /**
     * Spark pool of 150. Each boom1 call claims up to 15 idle sparks, so at most ten wall or block
     * hits can be on screen at once. Claims made while all sparks are busy are lost.
     */
    private Boom1 [] mBoom1 = new Boom1[150]; //볼과 블럭 파열 효과 객체
    /**
     * Pool of 50 meteors launched by boom2 from a block hit while the meteor item is active. Each
     * hit claims one idle meteor.
     */
    private Boom2 [] mBoom2 = new Boom2[50];
    /**
     * Fragment pool of 100 filled by boom3 when skill 2's pad leaves the top of the screen.
     * skillRunner waits until none of them is active before giving the pad back.
     */
    private Boom1 [] mBoom3 = new Boom1[100];

    // 아이템과 확률 관련 선언
    private ItemDraw [] mItemDraw = new ItemDraw[50];
    /**
     * Records which item effects are currently applied. itemState_ShowAndApply acts only when a
     * countdown and its flag disagree, so each effect is switched on or off once rather than every
     * frame.
     */
    private ItemState mItemState = new ItemState();//아이템 상태(특정한 아이템이 있는지 없는지, 기능을 켜야 하는지, 꺼야 하는지 등등을 확인해 주는 객체)
    /**
     * Fifteen skill-1 projectiles built in readyObject only when skill 1 is equipped. Until then
     * the entries stay null.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Four skill-3 balls, built only when skill 3 is equipped. skillUse and the one-second task
     * reposition them by index through setXY.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Fifteen arrows. The arrow task activates one idle arrow per period while the arrow item is
     * active.
     */
    private Arrow [] mArrow = new Arrow[15]; //보우건 화살 객체

    //================= Use Set =================
    // 스테이지 환경설정 변수
    private Random mRan = new Random(); // 랜덤 함수

    //================= Ready Set =================

    private boolean mReadyObjectCheck = false;
    /**
     * Full-screen parameters used to lay the inflated layout root over the GameView after the
     * GameView becomes the content.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * The 30 blocks, in row-major order, three per row. They are also the first 30 entries of
     * mObjectList, which lets getBlock turn a grid index straight into a list index.
     */
    private ArrayList<Block> mBlockList;

    // 패드
    // 클래스 선언
    private Pad mPad;//패드 객체 선언
    /**
     * Also 0, which means no vertical movement. Any non-zero value widens the pad-crossing tests
     * in checkPadCollision, checkItemCollision and checkPadCollision_Skill3 by a factor of 3,
     * because the pad itself is moving toward the ball.
     */
    private int mPadY_Location;//1이면 패드가 위쪽으로, 2면 아래쪽으로 이동한다.
    private float mPadTop;//패드의 위쪽 거리
    private float mPadBottom;//패드의 아래쪽 거리
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadLeft;//패드의 왼쪽 거리
    private float mPadRight;//패드의 오른쪽 거리

    private float mPadBasicTop;//패드의 기본 위쪽 거리(화면의 위쪽에서부터 패드의 top거리)
    private float mPadBasicTopLimit;//패드가 위쪽으로 움직일 수 있는 한계 거리
    private float mPadBasicBottom;//패드의 기본 아래쪽 거리(화면의 위쪽에서부터 패드의 bottom거리)
    private float mPadBasicBottomLimit;//패드가 아래쪽으로 움직일 수 있는 한계 거리
    /**
     * Copies of the pad's starting top and bottom taken in readyObject. They are restored when the
     * length-up item ends, which puts a pad moved by the up and down buttons back at its base
     * height.
     */
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    // 공
    //================= Object =================

    private Ball mBall;//공 객체 선언
    /**
     * Base size unit for the whole stage. Ball, pad height limits, sparks, speeds, caps and
     * indicator offsets all scale from it. The size-up item triples only the ball's own radius,
     * and this field keeps the base value.
     */
    private float mBallRadius; // 공의 반지름
    private float mBallTop;//공의 위쪽 거리
    private float mBallBottom;//공의 아래쪽 거리
    private float mBallLeft;//공의 왼쪽 거리
    private float mBallRight;//공의 오른쪽 거리

    // 블록
    private float mBlockHeight;
    private float mBlockWidth;

    // 아이템
    private int mItemPercent; // 아이템 퍼센트
    /**
     * Item countdowns in seconds. A caught item adds 10, the one-second task takes one away unless
     * skill 2 is active, and itemState_ShowAndApply keeps the matching effect on while the value
     * is 1 or more.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_LengthUp;

    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_ArrowFire;

    /**
     * Period in milliseconds of the arrow Timer, read from "Arrow Fire Speed" with a default of
     * 1500. One arrow leaves per period while the arrow item is active.
     */
    private int mArrowFireSpeed;

    /**
     * Indicator views for each item. itemState_ShowAndApply raises their alpha to 1 while the
     * effect runs and drops it to 0 when it ends, and readyObject places them in a column at
     * mid-screen.
     */
    private TextView mItemImage_Meteor;

    //============ Item TextView ============

    private TextView mItemText_Meteor;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;

    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;

    /**
     * Arrow task and its Timer, recreated by every gameStart and cancelled by every gameStop, like
     * the other two Timers.
     */
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    // HP
    private ImageView mLifeImage;
    private TextView mLifeShowText;//목숨을 표시하기 위한 텍스트 뷰

    //============ Hp, Mp ============

    private ProgressBar mHP_Bar;
    /**
     * A game-over condition when it reaches 0. It is reloaded from "HP" on every revival and set
     * to 300 on stage clear, so the fail check in that same frame cannot fire.
     */
    private int mHP;//패드 체력

    // MP
    private ProgressBar mMP_Bar;
    /**
     * Skill energy, between 0 and the MP bar's maximum. The one-second task adds mMP_Plus toward
     * the maximum and takes 3 away per second while skill 3 runs. Skills 1 and 2 reset it to 0
     * when used.
     */
    private int mMP;

    private AlertDialog mAlertDialog;//빌더로 설정한 것들로 만든 대화상자
    private AlertDialog.Builder mAlertDialogBuilder;//여러가지 대화상자를 출력하기 위한 대화상자 빌더
    private boolean mDialogState;//대화상자가 화면에 있는지 없는지를 확인하는 변수

    /**
     * True when any of the three skills is equipped. It decides whether the skill button, MP bar,
     * skillRunner and MP regeneration take part at all.
     */
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    /**
     * True while the skill-3 balls are in play. It blocks the skill button and MP gain, and the
     * one-second task clears it once MP runs out.
     */
    private boolean mSkill3_Switch;
    private Button mSkillUseButton;
    /**
     * Per-frame climb of the pad during skill 2. It grows by one each frame, so the pad
     * accelerates upward, and returns to 0 when the pad leaves the screen.
     */
    private int mSkill2_Speed;
    /**
     * True while skill 2 runs. During that time ball, pad and item collisions are skipped, touches
     * are ignored and item countdowns are frozen; only arrows keep hitting blocks.
     */
    private boolean mSkill2_Switch;
    /**
     * Read from "Easy Boss 1 Clear". It decides whether the HP bar exists; when false, the bar is
     * removed in onCreate and never touched again.
     */
    private boolean mBossClearState;

    /**
     * Also selects basic_activity2 over basic_activity1 in onCreate, and makes onTouch handle the
     * up and down buttons.
     */
    private boolean mNormalBoss2_ClearSwitch;//켜져 있으면 패드를 한계선까지 위아래로 움직이게 하는 스위치

    // Button
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    //================= Button Set =================

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    /**
     * Alpha of the three clear buttons. It starts at 0 and grows by 0.01 per cleared frame up to
     * 1. At 16 ms per frame it passes 0.5 after about 50 frames, when the interstitial roll
     * happens.
     */
    private float mButtonAlphaSet;
    /**
     * Set by onPause. The render loop clears it when it finds the game running. A ball lost while
     * it is set leaves the game stopped instead of resuming after the one-second pause.
     */
    private boolean mHomeSwitch;

    /**
     * Root of the inflated layout. It is found before the GameView replaces the content, then
     * added back on top with mParams, so views found through findViewById in onCreate stay usable.
     */
    private RelativeLayout mScreen;

    // Sound
    private MediaPlayer mStartBGM;
    /**
     * Looping main music. The first-run dialog, stageNumberShow and musicStart start it; musicStop
     * releases it and sets it to null.
     */
    private MediaPlayer mBGM;

    private boolean mMusic;

    // 설정 변수
    private boolean mSoundEffect; // 효과음 on/off

    //================= Sound Set =================

    private Sound mSound; // 사운드
    /**
     * Timer that rebuilds the Sound set every ten seconds through soundReset.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    // SharedPreferences
    //================= SharedPreferences.Editor =================

    private SharedPreferences mSP;//프리퍼런스 모음(목숨, 체력 등)
    /**
     * Every write through this editor uses commit, so each value is stored before the next step
     * runs; activityEnd relies on that for the coin count.
     */
    private SharedPreferences.Editor mEditor;

    // 갯수 변수
    private static final int BLOCK_COUNT = 30;

    // 점수 변수
    // 점수 및 재화 변수 선언
    private int mCoin;//보유중인 코인 양
    private int mLife;//목숨

    /**
     * Set when the pause dialog opens. It lets resuming from that dialog restart the game even
     * when mDeathOrGameOverSwitch is set.
     */
    private boolean mBackPressed;
    private boolean mDeathOrGameOverSwitch;//게임 오버가 됬는지 아닌지를 확인하는 변수
    /**
     * Set by gameStop and cleared by gameStart. onResume restarts the game when it is set, even
     * while mDeathOrGameOverSwitch is true.
     */
    private boolean mGameStopSwitch;

    /**
     * Number of mObjectList entries drawn during the opening reveal, from 0 to 30. MP gain, full
     * drawing and musicStart wait until it reaches 30.
     */
    private int mBlockCount;

    /**
     * getBlock accepts only grid indexes from 0 to MAX_BLOCK_COUNT - 1, and boom1 stops after
     * MAX_BOOM_COUNT sparks per call.
     */
    private static final int MAX_BOOM_COUNT = 15, MAX_BLOCK_COUNT = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) { // Activity 생성
        super.onCreate(savedInstanceState);
        // Every persisted value this stage reads or writes lives in the "Data" preferences file.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // basic_activity2 carries the pad up and down buttons, which onCreate looks up further
        // down only in this case.
        if(mNormalBoss2_ClearSwitch) { // 보스 클리어 시
            setContentView(R.layout.basic_activity2); // xml Resource Load
        } else { // 보스 클리어 전
            setContentView(R.layout.basic_activity1); // xml Resource Load
        }


        // 시스템
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC); // STREAM_MUSIC 배경음 볼륨

        // With no stored size both values are 0, and readyObject divides these values to size
        // everything.
        mScreenWidth = mSP.getInt("Screen Width Size", 0); // 가로길이
        mScreenHeight = mSP.getInt("Screen Height Size", 0); // 세로길이

        mMusic = mSP.getBoolean("Music", true); // Music On/Off
        mSoundEffect = mSP.getBoolean("Sound Effect", true); // Sound Effect On/Off

        // 점수 변수 불러오기
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);

        mHP = mSP.getInt("HP", 3);

        // Upper bound for the drop roll in setItemPercent, which passes it to Random.nextInt. It
        // must stay above 0.
        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        if(mSP.getBoolean("double_mp", false)) // MP Bar Increase
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        if(mSP.getBoolean("free_revive", false)) { // Free Revival Chance
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen); // 최상위 Layout

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic); // HP Bar

        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);

        // The HP bar is detached and nulled when the boss is not cleared. Every later use is
        // guarded by mBossClearState, which holds the same condition.
        if(!mBossClearState) { // 보스를 클리어하지 못한 경우(HP Bar 보이지 않음)
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView); // Life Image
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView); // Life Text
        // The life line is formatted from the LifeShow resource with the current life count. Every
        // later life change rewrites it the same way.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // Life 글씨를 보여준다.

        // Item Image, Text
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

        // Skill Image, Text
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // One flag covers all three skills, so the frame loop and the one-second task test only
        // mSkillState before doing skill work.
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        }
        else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse);

        // The click listener is attached only when a skill is equipped. With no skill, the button
        // is removed and set to null a few steps below.
        if(mSkillState) {
            skillUse(); // 스킬 사용
        }

        // The equipped skills are checked in order 1, 2, 3, so if more than one flag is stored,
        // only the first one found picks the button image.
        if(mSkill1_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        }
        else { // 스킬을 장착하지 않은 경우(MP Bar, MP button 안보임)
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);
            mSkillUseButton = null;
        }

        // The buttons exist only in basic_activity2, so they are looked up only when that layout
        // was chosen. onTouch reads them only under the same flag.
        if(mNormalBoss2_ClearSwitch) { // 보스를 클리어할 경우
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton(); // 이전 스테이지, 다음 스테이지, 홈으로 돌아가기 버튼

        // The interstitial is created and loaded only when "remove_ad" is false. The clear screen
        // checks the same flag again before showing it, so the null field is never touched.
        if(!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() { // Ad 광고가 닫힐 때
                    // A shown interstitial is spent, so loading the next one when it closes keeps
                    // one ready for a later clear.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 광고 로드
                }
            });
        }

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Building the GameView also creates the Sound set and both music players.
        mGameView = new GameView(this); // 게임 뷰(플레이 화면)
        // Replacing the content with the GameView detaches the inflated layout root. The
        // addContentView call that follows puts it back as an overlay.
        setContentView(mGameView); // 게임 뷰 설정

        addContentView(mScreen, mParams); // 최상위 Layout
    }

    /**
     * Attaches the skill button handler. A click acts only when MP is full and the skill-3 balls
     * are not already out. Skills 1 and 2 spend all MP at once, while skill 3 keeps its MP for the
     * one-second task to drain. The button is dimmed to 0.5 until MP is full again.
     */
    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUseButton.setAlpha(0.5f);
                    if(mSkill1_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Activates all fifteen skill-1 projectiles at once.
                        // checkBlockCollision_Skill1 switches off each one that hits a block.
                        for(Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    }
                    else if(mSkill2_Equip) {
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    }
                    else if(mSkill3_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Places each of the four skill-3 balls by its index before marking the
                        // skill as running.
                        for(int i = 0; i < mSkill3.length; i++) {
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
     * Wires the previous-stage, home and next-stage buttons shown on clear. Each one plays a
     * click, waits 300 ms on the UI thread so the click can sound before the sound set is
     * released, stops the music, starts its target and ends this activity.
     */
    public void setClearAfterButton() { // 이전 스테이지, 다음 스테이지, 홈으로 버튼 설정
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // activityEnd comes after startActivity, so the next screen is requested before
                // this one saves the coins and ends.
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage1_2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clearing the task means the stage activities behind this one are dropped, and
                // MainActivity starts fresh with "Intro" set to false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 새 태스크로 시작하고 기존 Activity 정리
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes play for skill 2. It stores the ball's velocity and zeroes it, saves and zeroes
     * every item's velocity, records the pad's top and bottom for skillRunner to restore, and
     * raises the skill flags.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw i : mItemDraw) { // ItemDraw pause
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());
            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Called by skillRunner once the fragments are gone and mSkill2_Switch is already false. The
     * ball gets its stored velocity back, but items do not use their stored velocity: they all
     * fall straight down at a third of the ball radius per frame.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw i : mItemDraw) { // ItemDraw re
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin count before anything else, because System.exit(0) ends the process before
     * any later save could run. Callers start the next activity first.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc(); // Run the GC
        System.runFinalization(); // Perform pending finalization

        finish();

        System.exit(0); // 프로그램 자체를 강제 종료시킴

        finishAffinity(); // 해당 Activity 종료 및 모든 종류의 Activity 종료

        ActivityCompat.finishAffinity(this); // 초기 MainActivity 종료 및 모든 종류의 Activity 종료

        android.os.Process.killProcess(android.os.Process.myPid()); // 종료 및 모든 Thread 종료
    }

    @Override
    protected void onResume() { // 액티비티 다시 시작
        // Rewarded video must be resumed with the activity; the ad is paused in onPause and
        // destroyed in onDestroy.
        mRewardedVideoAd.resume(this);
        super.onResume();

        // Restarts only when the objects exist and no render thread is running, to avoid a second
        // loop.
        if(mGameView != null && !mIsRunnable) {
            // A game ended by death stays stopped, unless gameStop was the last thing to run. An
            // open dialog also keeps it stopped, because the dialog's own buttons restart the
            // game.
            if((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) { // Resume Game
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() { // 액티비티 일시정지
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Makes the render loop aware of the pause. checkWallCollision also reads this flag and
        // leaves the game stopped if a ball is lost around this time.
        mHomeSwitch = true;

        if(mGameView != null) {
            mGameView.gameStop(); // Pause Game
        }

        musicPause();
    }

    @Override
    public void onDestroy() { // 액티비티 파괴
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses the game and shows a pause dialog with music and sound checkboxes and resume, restart
     * and main-menu choices. The dialog is built on the UI thread.
     */
    @Override
    public void onBackPressed() {
        // Both flags are raised before stopping the game, so onResume will not restart the game
        // underneath the dialog, and a later resume is allowed even after a death.
        mDialogState = true;
        mBackPressed = true;

        if(mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout checkboxLayout = new LinearLayout(mContext);
                checkboxLayout.setOrientation(LinearLayout.VERTICAL);
                checkboxLayout.setGravity(Gravity.CENTER);

                LinearLayout checkboxLinearLayout = new LinearLayout(mContext);
                checkboxLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkboxLinearLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                // Music changes take effect at once and are stored, so the choice survives into
                // other stages.
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        mMusic = checked;
                        if(mMusic) {
                            musicStart();
                        }else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", checked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        mSoundEffect = checked;
                        mEditor.putBoolean("Sound Effect", checked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                checkboxLinearLayout.addView(music);
                checkboxLinearLayout.addView(soundEffect);

                RadioGroup radioGroup = new RadioGroup(mContext);
                // The three radio buttons share one group, so exactly one choice is checked when
                // OK is pressed, with resume as the default.
                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(gameResume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                checkboxLayout.addView(checkboxLinearLayout);
                checkboxLayout.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(checkboxLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(gameResume.isChecked()) {
                                    mDialogState = false;
                                    if(mGameView != null) {
                                        // Resumes only when no render thread is running, and only
                                        // if the game was not ended by death or was paused from
                                        // this dialog. mBackPressed is cleared so later dialogs
                                        // start fresh.
                                        if(!mIsRunnable)
                                            if(!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                    }
                                }else if(restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    // Restart starts a new instance of this same activity, and
                                    // activityEnd then ends the current one.
                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }else if(goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }
                        });
                // Dismissing with the back key also counts as resume, following the same checks as
                // the OK path.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null) {
                            if(!mIsRunnable)
                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                        }
                    }
                });
                AlertDialog alert = alertDialog.create();
                // Touches outside the dialog do not close it, so leaving the pause needs OK or the
                // back key.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }

//  ==================================================================================================================
//  ==================================================================================================================
//  ==================================================================================================================

    /**
     * This surface is the drawing target. The constructor registers it as its own holder callback
     * and touch listener, and it creates the sound set and both players.
     * Game surface that starts meteors and fragments from hit points, rolls item drops and
     * collects items on the pad.
     * Game surface that builds the objects once and turns touches into pad position and vertical
     * movement requests.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface callbacks and touches, and creates the sound set and the
         * intro and looping music players. mSurfaceHolder is set here because the render loop
         * locks its canvas through it.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Shows the stage tutorial the first time the stage is played, with the game already
         * stopped by stageNumberShow. The image is two thirds of the screen width with a 1.416
         * aspect ratio: a width of 1080 gives about 720 by 508. OK stores the first-run flag,
         * starts the music, clears the dialog state and restarts the game.
         */
        public void firstRun() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout tutorial = new RelativeLayout(mContext);
                    tutorial.setGravity(Gravity.CENTER);

                    ImageView tutorialImageView = new ImageView(mContext);
                    tutorialImageView.setImageResource(R.drawable.tutorial_easy_stage1_2);
                    tutorial.addView(tutorialImageView);
                    tutorialImageView.getLayoutParams().width = (int)(mScreenWidth / 1.5f);
                    tutorialImageView.getLayoutParams().height = (int)((mScreenWidth / 1.5f) / 1.416f);

                    AlertDialog.Builder tutorialAlertDialog = new AlertDialog.Builder(getContext());
                    tutorialAlertDialog.setView(tutorial);
                    tutorialAlertDialog.setTitle(R.string.EasyStage1_2_FirstRunTitle);
                    tutorialAlertDialog.setMessage(R.string.EasyStage1_2_FirstRunMessage);
                    tutorialAlertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Storing false here is what keeps stageNumberShow from
                                    // stopping for the tutorial on later plays.
                                    mEditor.putBoolean("Easy Stage 1-2 First Run", false).commit();

                                    if(mMusic)
                                        mBGM.start();

                                    mDialogState = false;

                                    gameStart();

                                    dialogInterface.cancel();
                                }
                            });

                    AlertDialog alert = tutorialAlertDialog.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }


        //========================== Method Set ==========================

        public void gameStart(){

            mGameStopSwitch = false;

            Thread gameRunnable = new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // One-shot flag for the clear branch: at 1 the clear has not been handled yet,
                    // and after the first cleared frame it stays at 0.
                    int mZero_one = 1;

                    while (true){

                        long start = System.currentTimeMillis();

                        // soundReset locks the same activity monitor, so the sound set is never
                        // replaced in the middle of a frame.
                        synchronized (EasyStage1_2_SurfaceView.this){
                            if (Thread.currentThread() != mGameThread){
                                return;
                            }
                            // Only a running game continues; a stopped one returns whatever the
                            // home flag says, and a running one also clears a leftover home flag.
                            if (mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            }else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch){
                                return;
                            }

                            // Normally surfaceCreated has already built the objects; this call
                            // covers a frame that runs before that.
                            if (!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                                mCanvas = mSurfaceHolder.lockCanvas();

                                // lockCanvas can return null while the surface is unavailable; the
                                // frame is skipped and retried on the next pass.
                                if (mCanvas == null){
                                    continue;
                                }

                                mCanvas.drawColor(Color.BLACK);

                            //====================  Stage Name Show ====================

                            if (mStageNumberShowSwitch){
                                // stageNumberShow posts the canvas itself, so the frame is cut
                                // short right after it, to avoid posting the same canvas twice.
                                stageNumberShow();
                            }
                            if (mStageNumberShowSwitch || mCanvas == null){
                                continue;
                            }

                                //====================  Object Create Injection ====================

                                if (mBlockCount != 30 && mIsRunnable) {

                                    if (mBlockCount % 3 == 0) {

                                        if (mSound != null)
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }

                                    mBlockCount++;

                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                // Edge snapshots are refreshed before any collision test, so every
                                // test in this frame sees the same ball and pad positions.
                                setBallLTRB();
                                setPadLTRB();
                                // While skill 2 runs, the ball and items stand still and the pad
                                // is off in the air, so their collision tests are skipped. Arrows
                                // keep hitting blocks.
                                if (!mSkill2_Switch){
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkItemCollision();
                                }
                                checkBlockCollision_Arrow();

                            //======================= Skill Call ======================

                            if (mSkillState){
                                skillRunner();
                            }

                            //====================== Item Run ======================

                            itemState_ShowAndApply();

                            //====================== HP, MP Bar Set ======================

                            if (mBossClearState){
                                mHP_Bar.setProgress(mHP);
                            }
                            if (mSkillState){
                                mMP_Bar.setProgress(mMP);
                            }
                            //====================  Object Draw ====================

                            if (mBlockCount == 30) {

                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas, mPaint);
                                }
                            }

                            //======================= Game Clear =======================

                            if (getBlockCount() <= 0){

                                //====================  Stage Clear ====================

                                if (mZero_one != 0){

                                    mEditor.putBoolean("Easy Stage 1-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;

                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow){
                                        mObjectList.remove(arrow);
                                    }

                                    for (Skill1 skill1Object : mSkill1){
                                        mObjectList.remove(skill1Object);
                                    }
                                    for (Skill3 skill3Object : mSkill3){
                                        mObjectList.remove(skill3Object);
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
                                }

                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                    // The interstitial is tried at most once per clear, when the
                                    // buttons reach half opacity, and then only with a
                                    // one-in-three chance, when ads are enabled and one is loaded.
                                    if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch){
                                        mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0){
                                                if (!mSP.getBoolean("remove_ad", false)){
                                                    if (mInterstitialAd.isLoaded()){
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet < 1){
                                    mButtonAlphaSet += 0.01;
                                }
                                // Zeroing every countdown on each cleared frame makes
                                // itemState_ShowAndApply switch off any running item effect.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                                mZero_one = 0;
                            }
                            //======================= Game Fail =======================

                            if (mLife <= 0 || mHP <= 0){
                                gameOverDialog();
                            }

                            // 끝나면 보여준다.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Sleep for the rest of the frame time (milliseconds)
                        long diff = mSleepTime - (System.currentTimeMillis() - start);

                        if (diff > 0){

                            try{
                                Thread.sleep(diff);

                            }catch(InterruptedException e){
                            }
                        }
                    }
                }
            });

            mGameThread = gameRunnable;
            mIsRunnable = true;
            gameRunnable.start();

            //================== Skill3 Reduction & Recover ==================

            mTask = new TimerTask() {

                @Override
                public void run() {

                    // Ends skill 3 on the tick after MP reaches 0: the button is dimmed, the flag
                    // cleared and the four balls switched off and put back in place. From a full
                    // bar of 60, draining 3 per tick, this takes 20 ticks.
                    if (mSkill3_Switch && mMP <= 0){

                        ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 0.5f, mSkillUseButton);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch){

                        mMP = mMP - 3;
                    }

                    // MP grows only while below the bar's maximum, after the reveal, and not
                    // during skill 3. With a maximum of 30 and mMP_Plus at 1 it fills in 30
                    // seconds, or in 15 with double MP. The button becomes fully opaque when it
                    // fills.
                    if (mSkillState){
                        if (mMP < mMP_Bar.getMax()){
                            if (mBlockCount == 30) {

                                if (!mSkill3_Switch){
                                    mMP = mMP + mMP_Plus;
                                }

                                if (mMP >= mMP_Bar.getMax()){
                                    if (!mSkill3_Switch)
                                        ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 1f, mSkillUseButton);
                                }
                            }
                        }
                    }

                    // Countdown labels are written on the UI thread before the decrement, so each
                    // label shows the value at the start of this tick.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            //====================  Item TimerSet ====================

                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Countdowns are frozen while skill 2 runs and stop at 0, so an item's
                    // remaining seconds survive the skill.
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
            // The first tick comes one second after start, then every second until gameStop
            // cancels it.
            mTimer.schedule(mTask, 1000, 1000);

            //================== Object Sound Reset ==================

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_2_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // The sound set is rebuilt every ten seconds, with the first rebuild ten seconds after
            // start.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            //================== Arrow Fire ==================

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    // Each period takes the first idle arrow only, so at most one arrow leaves per
                    // period. It starts at the pad's horizontal centre, three ball radii above the
                    // pad top. With all fifteen arrows in flight, that period fires nothing.
                    if (mItemState.getItemState_ArrowFire()){
                        for (Arrow arrow : mArrow){
                            if (!arrow.getItemState_ArrowFire()){

                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                if (mSound != null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }


        /**
         * Saves the coins and stops the game. The render loop ends on its next frame because
         * mIsRunnable is false. All three Timers and their tasks are cancelled, so a later
         * gameStart must create new ones. The Timers must exist, which holds once gameStart has
         * run.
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

        /**
         * Draws one step of the stage-name animation per call, sleeping 100 ms each time while the
         * render loop holds the lock. Steps 0 to 8 spell out two lines, step 8 holds an extra 1.2
         * s, steps 9 to 16 erase them and step 17 is blank. The whole intro lasts about 4.2 s.
         */
        public void stageNumberShow() {
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(0xff00ff00);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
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
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                // This call posts the canvas the frame loop locked, which is why the loop skips
                // the rest of the frame while the intro runs.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount += 1;

                // Ends the intro: after a 1.2 s pause the paint goes back to normal text, the
                // music starts unless the tutorial is pending, and a fresh canvas is locked so the
                // frame loop can draw the rest of this frame on it.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount += 1;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(0xFFffffff);
                    mPaint.setTextSize(mBallRadius * 2);

                    if (mMusic && mSP.getBoolean("Easy Stage 1-2 First Run", true) != true) {
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();

                    // On the first play the game is stopped before the tutorial opens. firstRun's
                    // OK button restarts it and starts the music.
                    if (mSP.getBoolean("Easy Stage 1-2 First Run", true) == true) {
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




        /**
         * Stops the game and, after a one-second pause on the calling thread, opens a
         * non-cancellable game-over dialog on the UI thread. With free revivals left it offers
         * free revival, restart and main menu; otherwise it offers ad revival, coin revival for
         * 100 coins, restart and main menu.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();//게임을 중지시킨다.
            try{
                Thread.sleep(1000L);//1초 동안 스레드를 멈춘다.
            } catch(InterruptedException e) {

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup rg = new RadioGroup(getContext());
                    //무료부활/광고부활, 코인부활, 다시하기, 메인으로 가기
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());//광고부활  코인부활  다시하기  메인으로
                    if(mFreeRevivalSwitch == true && mFreeRevivalCount > 0) {//무료 부활 기능을 쓰는 스테이지라면서 무료부활 횟수가 1이상 남아 있으면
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

                        linearLayout.addView(rg);//라디오 버튼들을 담을 리니어 레이아웃에 rg 버튼리스트를 넣음
                    } else {//무료부활기능을 쓰지 않거나, 무료부활기능을 쓰는 스테이지지만 남은 무료 부활 횟수가 없는 상황
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 100, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        linearLayout.addView(rg);//라디오 버튼들을 담을 리니어 레이아웃에 rg 버튼리스트를 넣음
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);//대화상자에 리니어 레이아웃을 구성
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);//뒤로 가기로 대화상자가 취소되지 않도록 하고, OK 버튼을 만든다.
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);//대화상자 밖을 눌러도 취소가 되지 않도록 한다.
                    mAlertDialog.show();
                    // The OK listener is attached after show() so that a click does not close the
                    // dialog on its own. A failed ad or coin revival can then change its text and
                    // leave the dialog open.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {//대화상자의 'OK' 버튼을 눌렀을 때
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch == true && mFreeRevivalCount > 0) {//무료 부활 기능을 쓰는 스테이지라면서 무료부활 횟수가 1이상 남아 있으면
                                if (rb1.isChecked() == true) {//무료 부활이 선택되어 있다면
                                    mFreeRevivalCount--;//무료부활 횟수를 감소
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;//다시 살아났으니..

                                    // A revived ball is sent upward if it was falling, so it does
                                    // not immediately drop out again. Life and HP come back from
                                    // their stored values.
                                    if (mBall.getSpeedY() > 0) {//공이 아래로 움직이고 있는 상태
                                        mBall.setSpeedY(-mBall.getSpeedY());//공이 위로 올라가도록 방향을 바꾼다.
                                    }

                                    mLife = mSP.getInt("Life", 1);//저장된 목숨을 불러온다.
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));//텍스트뷰의 문장 변경

                                    //불러오는 체력이 없으면 3을 기본 체력으로 사용
                                    mHP = mSP.getInt("HP", 3);

                                    if (mIsRunnable == false) {//스레드가 작동 안하고 있으면 게임을 다시 시작
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();//대화상자를 닫는다.
                                } else if (rb2.isChecked() == true) {//다시하기 버튼을 누른 것이다.
                                    EasyStage1_2_SurfaceView.this.soundRelease();//효과음 해제
                                    EasyStage1_2_SurfaceView.this.musicStop();//배경음악 중지
                                    mAlertDialog.cancel();//대화상자를 닫는다.

                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//액티비티 전환 애니메이션을 제거
                                    EasyStage1_2_SurfaceView.this.activityEnd();//이 액티비티를 종료
                                } else if (rb3.isChecked() == true) {//메인으로 버튼을 누른 것이다.
                                    EasyStage1_2_SurfaceView.this.soundRelease();//효과음 해제
                                    EasyStage1_2_SurfaceView.this.musicStop();//배경음악 중지
                                    mAlertDialog.cancel();//대화상자를 닫는다.

                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);//메인 액티비티에 Intro 값을 false로 전달
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//기존 태스크를 비우고 새 태스크로 메인 액티비티를 시작
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//액티비티 전환 애니메이션을 제거
                                    EasyStage1_2_SurfaceView.this.activityEnd();//이 액티비티를 종료
                                }
                            } else {//무료부활기능을 쓰지 않거나, 무료부활기능을 쓰는 스테이지지만 남은 무료 부활 횟수가 없는 상황
                                if (rb1.isChecked() == true) {//광고부활이 선택되어 있다면
                                    // When no ad is loaded yet, the choice's text changes and a
                                    // load starts, so pressing OK again later can show it. A
                                    // completed ad arrives through onRewarded.
                                    if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();//보상형 동영상 광고가 load된 상태면 보여준다
                                    else {//보상형 동영상 광고가 아직 load되지 않음
                                        rb1.setText(getString(R.string.AdReviveFailMessage));//문장 변경
                                        EasyStage1_2_SurfaceView.this.loadRewardedVideoAd();//보상형 동영상 광고를 load한다.
                                    }
                                } else if (rb2.isChecked() == true) {//코인부활 버튼을 누른 것이다.
                                    // Coin revival needs at least 100 coins and takes exactly 100.
                                    // With fewer, only the choice's text changes and the dialog
                                    // stays open.
                                    if (mCoin >= 100) {//보유중인 코인이 100이거나 그 이상이면 부활 진행
                                        mCoin = mCoin - 100;//코인 감소
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;//다시 살아났으니..

                                        if (mBall.getSpeedY() > 0) {//공이 아래로 움직이고 있는 상태
                                            mBall.setSpeedY(-mBall.getSpeedY());//공이 위로 올라가도록 방향을 바꾼다.
                                        }

                                        mLife = mSP.getInt("Life", 1);//저장된 목숨을 불러온다.
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));//텍스트뷰의 문장 변경

                                        //불러오는 체력이 없으면 3을 기본 체력으로 사용
                                        mHP = mSP.getInt("HP", 3);

                                        if (mIsRunnable == false) {//스레드가 작동 안하고 있으면 게임을 다시 시작
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();//대화상자를 닫는다.
                                    } else {//보유한 코인이 부족함, 부활에 드는 코인이 부족한 상태
                                        rb2.setText(getString(R.string.CoinReviveFail));//문장 변경
                                    }
                                } else if (rb3.isChecked() == true) {//다시하기 버튼을 누른 것이다.
                                    EasyStage1_2_SurfaceView.this.soundRelease();//효과음 해제
                                    EasyStage1_2_SurfaceView.this.musicStop();//배경음악 중지
                                    mAlertDialog.cancel();//대화상자를 닫는다.

                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//액티비티 전환 애니메이션을 제거
                                    EasyStage1_2_SurfaceView.this.activityEnd();//이 액티비티를 종료
                                } else if (rb4.isChecked() == true) {//메인으로 버튼을 누른 것이다.
                                    EasyStage1_2_SurfaceView.this.soundRelease();//효과음 해제
                                    EasyStage1_2_SurfaceView.this.musicStop();//배경음악 중지
                                    mAlertDialog.cancel();//대화상자를 닫는다.

                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);//메인 액티비티에 Intro 값을 false로 전달
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//기존 태스크를 비우고 새 태스크로 메인 액티비티를 시작
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//액티비티 전환 애니메이션을 제거
                                    EasyStage1_2_SurfaceView.this.activityEnd();//이 액티비티를 종료
                                }
                            }
                        }
                    });
                }
            });
        }



        /**
         * Copies the ball's edges into fields once per frame, so all later tests in the frame see
         * one consistent position.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }
        /**
         * Copies the pad's edges, then applies the vertical movement requested by the up or down
         * buttons. Movement happens only when normal boss 2 is cleared and the length-up item is
         * off. The pad moves a third of the ball radius per frame: with a radius of 27 that is 9
         * px. Up stops once the top is past a limit six radii above its base, and down stops once
         * the bottom reaches the screen height.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(mNormalBoss2_ClearSwitch == true && mItemState.getItemState_LengthUp() == false) {//노멀보스2을 클리어했고 패널의 길이를 +로 늘리지 않았다면.... 패널이 위,아래로 움직인다

                if(mPadY_Location == 1) {
                    // The limit is tested against the snapshot taken above, so the pad may end up
                    // one step beyond the limit.
                    if(mPadTop > mPadBasicTopLimit) {//패드가 위쪽 한계선에 아직 닿지 않았다면
                        mPadBasicTop = mPadBasicTop - mBallRadius / 3;//공 반지름의 1/3만큼 위로 올라가게 함
                        mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);//Top과 Bottom만 재설정해주는 것
                    }
                } else if(mPadY_Location == 2) {
                    if(mPadBottom < mPadBasicBottomLimit) {//패드가 아래쪽 한계선에 아직 닿지 않았다면
                        mPadBasicTop = mPadBasicTop + mBallRadius / 3;//공 반지름의 1/3만큼 아래로 내려가게 함
                        mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);//Top과 Bottom만 재설정해주는 것
                    }
                }

            }
        }


        public void checkWallCollision()
        {
            // Each side wall reflects the ball only while the ball moves toward it. A ball still
            // past the edge on the next frame is then not flipped back into the wall.
            if(mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) //볼이 화면 좌,우 벽에 닿았을 경우
            {
                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0){boom1(mBallLeft, mBall.getY(), 1, false);
                }else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0){boom1(mBallRight, mBall.getY(), 2, false);} //벽에 부딪쳤을 때 생기는 효과

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect); //벽 충돌음
                mBall.setSpeedX(-mBall.getSpeedX()); //좌우 움직임 반대로 바꿈
            }

            if(mBallTop <= 0 && mBall.getSpeedY() < 0) //볼이 화면 제일 위 벽에 닿았을 경우
            {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY()); //위 아래 움직임 반대로 바꿈 볼이 아래로 떨어질 것임
            }

            // The ball counts as lost once its top is 100 px below the screen. One life is taken
            // and shown, the game is marked as not running during a one-second pause on the render
            // thread, and then play resumes unless a dialog or pause is pending.
            if(mBallTop >= mScreenHeight + 100) //볼이 화면 아래로 내려갔을 경우
            {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run(){mLifeShowText.setText(getString(R.string.LifeShow, mLife));} //남은 목숨 글씨 실시간 업데이트
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)mSound.ballDeathSound(mSoundEffect); //볼 떨어뜨리는 소리 재생
                try{Thread.sleep(1000);}catch (InterruptedException e){} //볼 재배치에 앞 서 1초 쉬면서 사용자에게 죽었음을 알림

                if(!mDialogState && !mHomeSwitch) {//다이얼로그나 홈 상태가 아닐 때만 재개
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false; //조건 원상태

                // The lost ball restarts at the centre, two thirds down the screen, with both
                // velocity components reversed. Because it was falling, it now moves upward.
                mBall.setX(mScreenWidth / 2); //화면 중간 위치로 이동
                mBall.setY( (mScreenHeight / 1.5F) ); //화면 아래쪽으로 좌표 재배치
                mBall.setSpeedX(-mBall.getSpeedX());  //좌우 볼 이동 재배치, 처음과 반대반향
                mBall.setSpeedY(-mBall.getSpeedY()); //위아래 볼 이동 재배치, 처음과 반대방향
            }
        }

        /**
         * Detects the ball crossing the pad top this frame: its bottom is at or below the top now,
         * and its bottom minus speedY times the factor is at or above it. The factor is 10 with
         * the length-up item and 3 while the pad moves vertically, because the pad can also move
         * toward the ball. With speedY 8, factor 1, bottom 505 and top 500: 505 - 8 = 497, so it
         * hits.
         */
        public void checkPadCollision()
        {
            int speedFactor = 1;
            if(mItemState.getItemState_LengthUp()) speedFactor = 10;
            else if(mPadY_Location != 0) speedFactor = 3;

            if( mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedFactor <= mPadTop &&
                mPadLeft <= mBallRight && mPadRight >= mBallLeft) //볼이 패드 윗면에 닿았을 경우
            {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY()); //위아래 움직임 반대로 바꿈
                // After bouncing, a ball slower than one radius per frame upward gains r/15;
                // faster ones are clamped to exactly -r. With r = 27, a speed of 8 becomes -8 and
                // then -9.8.
                if(mBall.getSpeedY() > -mBallRadius) mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius/3) / 10); //너무 안올라갈까봐 조절, 반지름 기준 1/3선
                else if(mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius); //너무 빨라지는 것 방지

                // A hit left of the pad's left speed mark pushes the ball r/3 further left, up to
                // 1.5 r; a hit right of the right speed mark does the same to the right. A hit
                // between the marks keeps its horizontal speed.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX())
                {//왼쪽 영역 적용
                    if(mBall.getSpeedX() > -mBallRadius*1.5F) mBall.setSpeedX(mBall.getSpeedX() - mBallRadius/3); //왼쪽 이동하면서 부딪쳤을 때 볼 이동 속도 올림
                    else if(mBall.getSpeedX() < -mBallRadius*1.5F) mBall.setSpeedX(-mBallRadius*1.5F); //이 조건문은 왼쪽으로 갔다가 오른쪽으로 갔다가 빨라지는 것 방지
                }
                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX())
                {//오른쪽 영역 적용
                    if(mBall.getSpeedX() < mBallRadius*1.5F) mBall.setSpeedX(mBall.getSpeedX() + mBallRadius/3); //오른쪽 이동하면서 부딪쳤을 때 볼 이동 속도 올림
                    else if(mBall.getSpeedX() > mBallRadius*1.5F) mBall.setSpeedX(mBallRadius*1.5F);//이 조건문은 왼쪽으로 갔다가 오른쪽으로 갔다가 빨라지는 것 방지
                }
            }
        }

        /**
         * Probes the block grid at the middle of each ball edge. Every block found is hit, and for
         * a normal ball the matching velocity component is reversed, with sparks, sound and an
         * item roll. With the meteor item on, the ball keeps going through and a meteor starts
         * from the hit point instead.
         */
        public void checkBlockCollision_Ball()
        {
            Block topBlock, leftBlock, rightBlock, bottomBlock;
            leftBlock = getBlock(mBallLeft, mBall.getY());
            topBlock = getBlock(mBall.getX(), mBallTop);
            rightBlock = getBlock(mBallRight, mBall.getY());
            bottomBlock = getBlock(mBall.getX(), mBallBottom);

            //검사는 좌, 위, 오른, 아래 순서대로 시행됨

            if(leftBlock != null)
            {
                if(!mItemState.getItemState_Meteor())mBall.setSpeedX(-mBall.getSpeedX()); //왼쪽 블럭에 부딪쳤을 때
                leftBlock.setCollision();
                if(!mItemState.getItemState_Meteor())
                {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }else
                {
                    boom2(mBallLeft, mBall.getY());
                }
            }

            if(topBlock != null)
            {
                if(!mItemState.getItemState_Meteor())mBall.setSpeedY(-mBall.getSpeedY()); //위쪽 블럭에 부딪쳤을 때
                topBlock.setCollision();

                if(!mItemState.getItemState_Meteor())
                {
                    boom1(mBall.getX(), mBallTop, 5, true);
                }else
                {
                    boom2(mBall.getX(), mBallTop);
                }
            }

            if(rightBlock != null)
            {
                if(!mItemState.getItemState_Meteor())mBall.setSpeedX(-mBall.getSpeedX()); //오른쪽 블럭에 부딪쳤을 때
                rightBlock.setCollision();
                if(!mItemState.getItemState_Meteor())
                {
                    boom1(mBallRight, mBall.getY(), 5, true);
                }else
                {
                    boom2(mBallRight, mBall.getY());
                }
            }

            if(bottomBlock != null)
            {
                if(!mItemState.getItemState_Meteor())mBall.setSpeedY(-mBall.getSpeedY()); //아래쪽 블럭에 부딪쳤을 때
                bottomBlock.setCollision();
                if(!mItemState.getItemState_Meteor())
                {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }else
                {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * For each flying arrow, the same four edge probes are used. Any block found is hit with
         * sparks, sound and an item roll, and the arrow is switched off. Two probes can hit two
         * blocks in the same frame.
         */
        public void checkBlockCollision_Arrow()
        {
            Block topBlock, leftBlock, rightBlock, bottomBlock;
            for(Arrow arrow : mArrow) //보우건 화살과 블럭 충돌 검사
            {
                if(arrow.getItemState_ArrowFire())
                {
                    leftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    topBlock = getBlock(arrow.getX(), arrow.getTop());
                    rightBlock = getBlock(arrow.getRight(), arrow.getY());
                    bottomBlock = getBlock(arrow.getX(), arrow.getBottom());

                    if(leftBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);
                        leftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if(topBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);
                        topBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if(rightBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);
                        rightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if(bottomBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);
                        bottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same probe-and-hit rule as arrows, applied to the active skill-1 projectiles. Each
         * projectile switches off at its first block hit.
         */
        public void checkBlockCollision_Skill1()
        {
            Block topBlock, leftBlock, rightBlock, bottomBlock;
            for(Skill1 skill1 : mSkill1) //스킬 객체와 블럭 충돌 검사
            {
                if(skill1.getSwitch())
                {
                    leftBlock = getBlock(skill1.getLeft(), skill1.getY());
                    topBlock = getBlock(skill1.getX(), skill1.getTop());
                    rightBlock = getBlock(skill1.getRight(), skill1.getY());
                    bottomBlock = getBlock(skill1.getX(), skill1.getBottom());

                    if(leftBlock != null) {
                        skill1.setSwitch(false);
                        leftBlock.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if(topBlock != null) {
                        skill1.setSwitch(false);
                        topBlock.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if(rightBlock != null) {
                        skill1.setSwitch(false);
                        rightBlock.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if(bottomBlock != null) {
                        skill1.setSwitch(false);
                        bottomBlock.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Breaks every existing block whose rectangle overlaps the pad's, which is how the rising
         * pad clears a column during skill 2.
         */
        public void checkBlockCollision_Skill2()
        {
            for(Block block : mBlockList) //스킬2 객체와 블럭 충돌 검사
            {
                if(block.getIsExist() && block.getBottom() >= mPadTop &&
                    block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom){
                    //패드 영역과 겹치는 블럭을 깨뜨림
                    block.setCollision();
                }
            }
        }

        /**
         * Maps a point to a block through the grid index column + row × 3. With blocks 360 by 96,
         * the point (400, 200) is in column 1, row 2, which gives index 7. Points on or beyond the
         * side edges, and indexes outside 0 to 29, return null. Because the blocks are the first
         * 30 entries of mObjectList, the cast is valid. Only blocks that still exist are returned.
         */
        private Block getBlock(float x, float y)
        {
            int t = (int)(x / mBlockWidth) + (int)(y / mBlockHeight) * 3; // 좌표로 블럭 인덱스 계산 (한 줄에 3개)
            if(!(x >= mScreenWidth) && !(x <= 0) && (0 <= t && MAX_BLOCK_COUNT > t) && mObjectList.size() > t && mObjectList.get(t) != null)//화면 좌,우 끝 예외 처리와 ArrayList에 들어있는지 값 참조해서 없으면 예외 처리
            {
                Block block = (Block)mObjectList.get(t);
                if(block.getIsExist())
                    return block;
            }
            return null;
        }

        /**
         * Counts the blocks still standing by scanning all 30. The frame loop calls it every frame
         * to detect the clear.
         */
        public int getBlockCount()
        {
            int t = 0;

            for(Block block : mBlockList)
                if(block.getIsExist()) t++;

            return t;
        }

        /**
         * Claims up to fifteen idle sparks, all starting at the given point with the given
         * direction code. Wall hits use codes 1 to 3, and pad and block hits use 5. With play set,
         * a random hit sound out of three plays and an item drop is rolled. If fewer sparks are
         * idle, only those are used.
         */
        public void boom1(float objectX, float objectY, int direction, boolean play)
        {
            if(play){ //블럭과 부딪쳤을 때는 소리 재생
                if (mSound != null)
                {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); // 0 ~ 2
                }
                setItemPercent(objectX, objectY);
            }

            int t = 0;
            for(Boom1 boom : mBoom1) //구조체 객채 접근
            {
                if(!boom.getCollisionCheck()) //객채를 안썼으면
                {
                    boom.setLocationAndSpeedXY(objectX, objectY); //볼 좌표 객채에 적용
                    boom.setDirection(direction); //객채에 볼 방향 적용
                    boom.setCollisionCheck(true); //객채 생성
                    t++;
                }
                if(t >= MAX_BOOM_COUNT) break; //15번만 시행
            }
        }


        /**
         * Starts a single meteor from the first idle slot at the hit point, plus a hit sound and
         * an item roll. With all 50 meteors busy, no meteor appears, but the sound and roll still
         * happen.
         */
        public void boom2(float x, float y) { // 발사체가 지나온 벽돌의 위치를 받아 그 위치에서 메테오 발사
            if(mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect); // 메테오 히트 사운드 재생
            setItemPercent(x, y); // 해당 위치에서 아이템이 나오도록
            for (Boom2 aMB2 : mBoom2) { // 비어있는 메테오 찾기
                if (!aMB2.getCollisionCheck()) { // 만약 체크 안되었으면
                    aMB2.setXY(x, y); // 메테오의 시작위치 설정
                    aMB2.setCollisionCheck(true); // 발사 체크(발사될때는 이 메소드 이외의 발사 금지)
                    break; // 비었던 메테오 하나만 설정하기 위해 for문 중지
                }
            }
        }

        /**
         * Launches every idle fragment in the pool from the same point, each in a random direction
         * code from 1 to 5. With the pool idle, a single call sends out all 100.
         */
        public void boom3(float x, float y) { // 메테오의 파편 생성하는 메소드
            for (Boom1 boo1 : mBoom3) { // 비어있는 파편 찾기
                if (!boo1.getCollisionCheck()) { // 만약 파편이 생성되지 않았다면
                    boo1.setLocationAndSpeedXY(x, y); // 파편의 위치와 속도 설정
                    boo1.setDirection(mRan.nextInt(5) + 1); // 파편의 폭발 방향 설정
                    boo1.setCollisionCheck(true); // 파편이 이미 생성되었음을 설정
                }
            }
        }

        /**
         * Rolls a value in [0, mItemPercent). Values 5, 10, 15, 20 and 25 drop items 4 to 8. Any
         * other value below 100 drops coins one time in three. With the default 70, each special
         * item has a 1 in 70 chance and a coin about 31 percent. With the meteor item's 300, each
         * special item has 1 in 300 and a coin about 10.6 percent.
         */
        public void setItemPercent(float x, float y) { // 아이템 나오는 확률 및 설정
            int ranPercent = mRan.nextInt(mItemPercent); // 난수 생성
            switch (ranPercent) {
                case 5: // 운석 아이템 나오게 설정
                    itemLocationSet(x, y, 4);
                    break;
                case 10: // 크기 변경 아이템 나오게 설정
                    itemLocationSet(x, y, 5);
                    break;
                case 15: // 자석 아이템 나오게 설정
                    itemLocationSet(x, y, 6);
                    break;
                case 20: // 패들 크기 증가 아이템 나오게 설정
                    itemLocationSet(x, y, 7);
                    break;
                case 25: // 화살 아이템 나오게 설정
                    itemLocationSet(x, y, 8);
                    break;
                default: // 코인 아이템 나오게 설정(일정 확률로)
                    if (ranPercent < 100) {
                        // Of 30 outcomes, 0 gives item 3, 1 to 3 give item 1 and 4 to 9 give item
                        // 2, while the remaining twenty drop nothing.
                        int ranNum = mRan.nextInt(30);
                        if (ranNum == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (ranNum >= 1 && ranNum <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (ranNum >= 4 && ranNum <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) { // 아이템의 생성위치 및 설정 값(아이템의 종류를 받아서 실행)
            for (ItemDraw itemDr : mItemDraw) { // 비어있는 아이템 찾기
                if (!itemDr.getDrawCheck()) { // 아이템이 생성되지 않았다면
                    itemDr.setItemNumber(itemNumber); // 아이템의 종류 설정
                    itemDr.setXY(x, y); // 아이템의 좌표 설정(ball과의 충돌 지점)
                    itemDr.setDrawCheck(true); // 아이템 생성됨을 체크
                    break; // 중복 설정 금지를 위해 for문 종료
                }
            }
        }

        /**
         * Collects items caught by the pad. Without the magnet, an item counts when its bottom
         * crosses the pad top this frame, using the same speed factor as checkPadCollision, and it
         * overlaps the pad horizontally. With the magnet, an item counts when the pad centre is
         * within three ball radii of the item centre on both axes.
         */
        public void checkItemCollision() { // 아이템과 패드, 자석과 아이템 간의 충돌 확인
            int speed = 1; // 아이템과 패드의 충돌 판단에 쓰는 속도 배수. 아이템 상태와 패드가 Down 되었는지 여부에 따라 값을 다르게 지정
            if(mItemState.getItemState_LengthUp()){ // 만약 크기 증가 아이템 실행되고 있다면
                speed = 10; // 아이템 속도 10으로 설정
            } else {
                if (mPadY_Location != 0) { // 패들이 Down 되었을때
                    speed = 3; // 속도 3으로 설정
                }
            }
            for (ItemDraw itemD : mItemDraw) { // 모든 존재하는 아이템에 대해 충돌 체크
                if(!mItemState.getItemState_Magnet()) { // 자석 아이템 사용되지 않을때(실행이 안되었을때)
                    if (itemD.getDrawCheck()) { // 만약 아이템이 생성되었다면
                        if (itemD.getBottom() >= mPadTop && itemD.getBottom() - (itemD.getSpeedY() * speed) <= mPadTop) { // 아이템과 패드가 y축으로 충돌(위아래 충돌 동일)
                            if (itemD.getRight() >= mPadLeft && itemD.getLeft() <= mPadRight) { // 아이템과 패드가 x 축 선상에서 겹쳤으면(십자 충돌)(위아래 충돌 동일)
                                switch (itemD.getItemNumber()) { // 아이템의 종류 받아서 알맞은 시간 추가
                                    case 1: // 1코인 아이템일 경우
                                        mCoin++;
                                        break;
                                    case 2: // 5코인 아이템일 경우
                                        mCoin += 5;
                                        break;
                                    case 3: // 10코인 아이템일 경우
                                        mCoin += 10;
                                        break;
                                    case 4: // 운석 아이템일 경우
                                        mItemTimer_Meteor += 10;
                                        break;
                                    case 5: // 크기 변경 아이템일 경우
                                        mItemTimer_SizeUp += 10;
                                        // The size-up pickup lifts the ball three radii. The next
                                        // frame's itemState_ShowAndApply then triples its radius,
                                        // and the lift keeps the larger ball from starting out
                                        // inside the pad.
                                        mBall.setY(mBall.getY() - (3 * mBallRadius)); // 공을 바로 위로 올려줌
                                        break;
                                    case 6: // 자석 아이템일 경우
                                        mItemTimer_Magnet += 10;
                                        break;
                                    case 7: // 크기 증가 아이템일 경우
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    case 8: // 화살 아이템일 경우
                                        mItemTimer_ArrowFire += 10;
                                        break;
                                    default:
                                        break;
                                }
                                runOnUiThread(new Runnable() { // 스레드 이외의 다른 메소드가 UI 변경시에 오류 안생기게끔 runOnUiThread 명령 안에서 작동하게 설정해야함
                                    @Override
                                    public void run() { // 아이템 획득 횟수 버튼에 실시간으로 설정
                                        mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                        mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                        mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                        mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                        mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                    }
                                });
                                // The slot is freed for reuse, and the item number is still
                                // readable afterwards for choosing the sound: coins play type 1
                                // and effects type 0.
                                itemD.setDrawCheck(false); // 아이템 획득 완료됨을 체크
                                if(mSound != null) {
                                    if (itemD.getItemNumber() <= 3) { // 코인 획득 일때와 아이템 획득일때의 사운드 구분하기 위해
                                        mSound.itemEatSound(1, mSoundEffect); // 아이템 먹는 사운드 재생(타입 1)
                                    } else {
                                        mSound.itemEatSound(0, mSoundEffect); // 아이템 먹는 사운드 재생(타입 0)
                                    }
                                }
                            }
                        }
                    }
                } else { // 자석 실행되고 있을 때
                    if(itemD.getDrawCheck()) {
                        // 아이템과 자석의 위치를 비교
                        if ((mPad.getX() <= (itemD.getX() + (3 * mBallRadius)) && mPad.getX() >= (itemD.getX() - (3 * mBallRadius))) && (mPad.getY() <= (itemD.getY() + (3 * mBallRadius)) && mPad.getY() >= (itemD.getY() - (3 * mBallRadius)))) {
                            switch (itemD.getItemNumber()) { // 아이템의 종류 받아서 알맞은 시간 추가
                                case 1: // 1코인을 획득했을 경우
                                    mCoin++;
                                    break;
                                case 2: // 5코인을 획득했을 경우
                                    mCoin += 5;
                                    break;
                                case 3: // 10코인을 획득했을 경우
                                    mCoin += 10;
                                    break;
                                case 4: // 운석을 획득했을 경우
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5: // 패들 크기 변경 아이템을 획득했을 경우
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (3 * mBallRadius)); // 공을 바로 위로 올려줌
                                    break;
                                case 6: // 자석 아이템을 획득했을 경우
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7: // 크기 증가 아이템을 획득했을 경우
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8: // 화살 아이템을 획득했을 경우
                                    mItemTimer_ArrowFire += 10;
                                    break;
                                default:
                                    break;
                            }
                            runOnUiThread(new Runnable() { // 스레드 이외의 다른 메소드가 UI 변경시에 오류 안생기게끔 runOnUiThread 명령 안에서 작동하게 설정해야함
                                @Override
                                public void run() { // 아이템 획득 횟수 버튼에 실시간으로 설정
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            itemD.setDrawCheck(false); // 아이템 획득, 삭제됨을 체크
                            if(mSound != null) {
                                if (itemD.getItemNumber() <= 3) { // 코인 획득 일때와 아이템 획득일때의 사운드 구분하기 위해
                                    mSound.itemEatSound(1, mSoundEffect); // 아이템 먹는 사운드 재생(타입 1)
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect); // 아이템 먹는 사운드 재생(타입 0)
                                }
                            }
                        }
                    }
                }
            }
        }


        /**
         * For each item, a countdown of 1 or more keeps the effect on and 0 turns it off. The
         * flags in mItemState make each switch happen once, except the magnet, which steers items
         * every frame while on. Indicators are faded through ViewAlpha on the UI thread, since
         * this runs on the render thread.
         */
        public void itemState_ShowAndApply() {
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // While the meteor is active, drops are rolled out of 300 instead of the
                    // stored percent, so they become rarer; the stored value comes back when the
                    // meteor ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if(mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);

                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {
                if(!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if(mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);

                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {
                if(!mItemState.getItemState_Magnet()) {
                    for(ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                // Each active item moves one ball radius per frame toward the pad on each axis. It
                // snaps to the pad's coordinate once within three radii on that axis, which also
                // meets the magnet's pickup test.
                for(ItemDraw item : mItemDraw) {
                    if(item.getDrawCheck()) {
                        if(mPad.getX() > item.getX()) {
                            item.setSpeedX(mBallRadius);
                        } else if(mPad.getX() < item.getX()) {
                            item.setSpeedX(0f - mBallRadius);
                        }

                        if(mPad.getX() <= item.getX() + mBallRadius*3 &&
                                mPad.getX() >= item.getX() - mBallRadius*3) {
                            item.setX(mPad.getX());
                        }

                        if(mPad.getY() > item.getY()) {
                            item.setSpeedY(mBallRadius);
                        } else if(mPad.getY() < item.getY()) {
                            item.setSpeedY(0f - mBallRadius);
                        }

                        if(mPad.getY() <= item.getY() + mBallRadius*3 &&
                                mPad.getY() >= item.getY() - mBallRadius*3) {
                            item.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if(mItemState.getItemState_Magnet()) {
                    // When the magnet ends, items do not resume their earlier motion; they all
                    // fall straight down at a third of a radius per frame.
                    for(ItemDraw item : mItemDraw)
                        item.setSpeedXY(0f, mBallRadius / 3f);

                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {
                if(!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad's width around its current centre, with 12 in
                    // place of the usual 4 as the last argument, and sets the pad at its base
                    // height.
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth*3, mPad.getX()+mPadHalfWidth*3, 3*4);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth, mPad.getX()+mPadHalfWidth, 4);

                    // Restoring the base heights from the backups discards any vertical shift made
                    // with the up and down buttons while the item ran.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }

            }

            if(mItemTimer_ArrowFire >= 1) {
                if(!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if(mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 checks its projectiles against blocks. Skill
         * 2 lifts the pad faster each frame, breaking blocks it overlaps, then bursts at the top
         * and waits for the fragments to finish. Skill 3 moves four balls that bounce off walls,
         * the pad and blocks.
         */
        public void skillRunner() {
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();

            } else if(mSkill2_Equip && mSkill2_Switch) {
                // 패들이 화면 위로 올라가 사라졌을 때
                if(!(mPadTop > -1 && mPadTop != 0)) {
                    // 패들이 모두 사라진 후 그 자리에 폭발 효과
                    if(mPadTop < -1 && mPadTop != 0) {
                        // Reached once the pad top is below -1, that is, the pad has left the
                        // screen. Fragments burst at the pad's x on the top edge, the climb speed
                        // resets, and the pad is pinned at the top.
                        if(mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;

                        mPad.setTop(0);
                        mPad.setBottom(0+mPadHalfHeight*2);
                    }

                    // While fragments are still active, the pad stays pinned at the top each
                    // frame. Only when all are gone does skill 2 end and the pad return to where
                    // skill2_Start recorded it.
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    // 폭발 효과가 모두 사라지면 패들을 원래 자리로 되돌리고 스킬을 끈다.
                    int openCheck = 0;
                    for(Boom1 boom : mBoom3) {
                        if(boom.getCollisionCheck())
                            openCheck++;
                    }
                    if (openCheck == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }

                    // 패들이 화면 위로 올라감
                } else {
                    // The pad rises by mSkill2_Speed, which grows by one per frame, so after n
                    // frames it has climbed n(n-1)/2 px. From a top of 1500 it leaves the screen
                    // after about 56 frames, a little under a second.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed ++;
                }

            } else if(mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Skill-3 balls bounce off all four screen edges, bottom included, so they cannot be lost.
         * Each axis is reversed only while the ball moves toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // x축
                if((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) ||
                        (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                // y축
                if((skill.getTop() <= 0 && skill.getSpeedY() < 0) ||
                        (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * Mirrors checkPadCollision for each skill-3 ball: the same speed factor for the crossing
         * test, and the same left and right zones adding r/3 up to 1.5 r. Unlike the main ball,
         * vertical speed is only reversed, not boosted or capped.
         */
        public void checkPadCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // y축
                int YSpeed = 0;

                if(mItemState.getItemState_LengthUp())
                    YSpeed = 10;
                else {
                    if(mPadY_Location != 0)
                        YSpeed = 3;
                    else
                        YSpeed = 1;
                }

                if(skill.getBottom() >= mPadTop &&
                        skill.getBottom() - skill.getSpeedY() * YSpeed <= mPadTop &&
                        mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {

                    skill.setSpeedY(-skill.getSpeedY());
                    // 스킬이 패들의 왼쪽 구역에 맞았을 때,
                    if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        // x축 스피드가 왼쪽 최대치를 넘지 않을 때,
                        if(skill.getSpeedX() > -mBallRadius*1.5f) {
                            skill.setSpeedX(skill.getSpeedX()-mBallRadius/3f);
                            // 왼쪽 최대치를 넘었을 때 최대치로 맞춤
                        } else if(skill.getSpeedX() < -mBallRadius*1.5f) {
                            skill.setSpeedX(-mBallRadius*1.5f);
                        }
                    }

                    // 스킬이 패들의 오른쪽 구역에 맞았을 때,
                    if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        // x축 스피드가 오른쪽 최대치를 넘지 않을 때,
                        if(skill.getSpeedX() < mBallRadius*1.5f) {
                            skill.setSpeedX(skill.getSpeedX()+mBallRadius/3f);
                            // 오른쪽 최대치를 넘었을 때 최대치로 맞춤
                        } else if(skill.getSpeedX() > mBallRadius*1.5f) {
                            skill.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Every block found by the four edge probes is hit and bounces the skill ball, without
         * sparks, sound or item rolls.
         */
        public void checkBlockCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                Block leftCheck = getBlock(skill.getLeft(), skill.getY());
                Block topCheck = getBlock(skill.getX(), skill.getTop());
                Block rightCheck = getBlock(skill.getRight(), skill.getY());
                Block bottomCheck = getBlock(skill.getX(), skill.getBottom());

                if(leftCheck != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    leftCheck.setCollision();
                }

                if(topCheck != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    topCheck.setCollision();
                }

                if(rightCheck != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    rightCheck.setCollision();
                }

                if(bottomCheck != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    bottomCheck.setCollision();
                }
            }
        }


        /**
         * Builds every game object from the screen size: the radius is the shorter side divided by
         * 40 in integer arithmetic (1080 by 1920 gives 27). The pad is two fifths of the width and
         * about 3 percent of the height, placed six radii above the life text. Blocks form a 3 by
         * 10 grid over the top half. Everything then goes into mObjectList, with blocks first.
         */
        public void readyObject(int mWidth, int mHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            //매개변수로 넘어온 뷰 기준의 너비 / 높이에 따라 볼 하나의 반쪽 사이즈(반지름) 설정
            //볼 이미지가 원형이기 떄문에 , 단축을 기준으로 반지름 설정.
            mBallRadius = (mWidth < mHeight) ? (mWidth / 40) : (mHeight / 40);
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            //안티얼라이어싱활성, 색깔설정, 스타일설정, 글자크기설정, 정렬기준설정
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(2 * mBallRadius);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // 볼의 위치정보기입 , 이때 반화면정도로 같게 맞춤.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), mWidth / 2, mHeight / 1.5f);

            // 패드의 위치 및 정보 설정
            mPadHalfWidth = mWidth / 5;
            mPadHalfHeight = mHeight * 0.015f;

            // The pad's base height depends on where the life text sits in the overlay layout, so
            // it must already be laid out when this runs.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most six radii above its base and sink until its bottom reaches
            // the screen's lower edge.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = mHeight;

            mPad = new Pad(mImageSetting, mWidth / 2 - mPadHalfWidth, mPadBasicTop, mWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // 블록의 가로/세로 크기를 지정
            mBlockWidth = mWidth / 3;
            mBlockHeight = mHeight / 20;

            // 블록객체의 정보기입.
            for (int i = 0; i < 30; i++) {
                // x 좌표는 블록의 가로크기 * 가로 인덱스 (i%3)
                float mFromX = (i % 3) * mBlockWidth;
                // y 좌표는 블록의 세로크기 * 세로인덱스 (i/3)
                float mFromY = (i / 3) * mBlockHeight;
                // 마지막 좌표는 (i%3)의 나머지값에 따라 결정적으로 x크기가 결정됨!

                float mToX = mFromX + mBlockWidth;
                float mToY = mFromY + mBlockHeight;

                // 모든 블록은 값 1 로 초기화..
                mBlockList.add(new Block(mFromX, mFromY, mToX, mToY, 1, mBallRadius));
            }

            // 그리기 객체는 이곳에서 한번에 넣는다 .
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            // Fragments are split into thirds of white, gray and black, with their slowdown halved
            // so they drift longer. skillRunner ends skill 2 only after all 100 have finished.
            for (int i = 0; i < mBoom3.length; i++) {
                if (i <= 32)
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // 이펙트의 감속값을 절반으로 설정
                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom3[i]);
            }


            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, mHeight);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if(mSkillState){
                if(mSkill1_Equip) {
                    // Skill-1 projectiles start at the bottom edge, fanned out from the centre in
                    // steps of a fifteenth of the width: index 0 in the middle, odd indexes to the
                    // left and even ones to the right. On a width of 1080 the fan runs from 36 to
                    // 1044 in steps of 72.
                    float mLeft_Right_X = mWidth / 2;
                    float mGapX = mWidth / 15;
                    float mAddAlphaX = mLeft_Right_X;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mWidth / 2, mHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if ((i % 2) == 0) {
                                mAddAlphaX = mAddAlphaX + mGapX;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mAddAlphaX, mHeight, mBallRadius);
                            } else {
                                mLeft_Right_X = mLeft_Right_X - mGapX;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mLeft_Right_X, mHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                    // The four skill-3 balls start at the corners of a square six radii wide,
                    // centred where the ball starts. Their last argument, 1 to 4, is each ball's
                    // own index.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), mWidth / 2 - (mBallRadius * 3), mHeight / 1.5f -(mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), mWidth / 2 - (mBallRadius * 3), mHeight / 1.5f +(mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), mWidth / 2 + (mBallRadius * 3), mHeight / 1.5f -(mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), mWidth / 2 + (mBallRadius * 3), mHeight / 1.5f +(mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            if(mBossClearState){
                mHP_Bar.setAlpha(1.0f);
                // The HP bar's maximum is the HP loaded at start, so it begins full.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);

                mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mHP_Bar.requestLayout();
            }

            if(mSkillState){
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar stands vertically in the first layout and lies horizontally in the
                // layout with the move buttons.
                if(!mNormalBoss2_ClearSwitch){
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }else{
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // The bar's maximum sets what a skill costs: skill 1 costs 30 or 20 when upgraded,
                // skill 2 costs 50 or 40, and skill 3 costs 60. Every value is even, so gains of 2
                // also land exactly on full.
                if(mSkill1_Equip){
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }

            // The item indicators form a column from half to seven tenths of the height, five
            // percent apart, with icons three radii left of centre and counts three radii right.
            mItemImage_Meteor.setY(mHeight * 0.5f);
            mItemImage_Meteor.setX(mWidth / 2 - (mBallRadius * 3));

            mItemImage_Magnet.setY(mHeight * 0.55f);
            mItemImage_Magnet.setX(mWidth / 2 - (mBallRadius * 3));

            mItemImage_SizeUp.setY(mHeight * 0.6f);
            mItemImage_SizeUp.setX(mWidth / 2 - (mBallRadius * 3));

            mItemImage_LengthUp.setY(mHeight * 0.65f);
            mItemImage_LengthUp.setX(mWidth / 2 - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(mHeight * 0.7f);
            mItemImage_ArrowFire.setX(mWidth / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(mHeight * 0.5f);
            mItemText_Meteor.setX(mWidth / 2 + (mBallRadius * 3));

            mItemText_Magnet.setY(mHeight * 0.55f);
            mItemText_Magnet.setX(mWidth / 2 + (mBallRadius * 3));

            mItemText_SizeUp.setY(mHeight * 0.6f);
            mItemText_SizeUp.setX(mWidth / 2 + (mBallRadius * 3));

            mItemText_LengthUp.setY(mHeight * 0.65f);
            mItemText_LengthUp.setX(mWidth / 2 + (mBallRadius * 3));

            mItemText_ArrowFire.setY(mHeight * 0.7f);
            mItemText_ArrowFire.setX(mWidth / 2 + (mBallRadius * 3));

            // Marks the objects as built, so the render loop does not build them again.
            mReadyObjectCheck = true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The objects are built only on the first surface. A surface recreated after a pause
            // reuses the existing objects, so a resumed game keeps its state.
            if(mFirstRunSwitch) {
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

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches are ignored entirely while skill 2 flies the pad. The method returns true
            // regardless, so the view keeps receiving the whole gesture.
            if(!mSkill2_Switch) {
                // At most two pointers are tracked: one on a move button and one steering the pad.
                int pointerCount = event.getPointerCount();
                if (pointerCount > 2) {
                    pointerCount = 2;
                }

                // With length-up active, the pad follows the finger on both axes at triple width.
                // Otherwise, without the move buttons, it follows only horizontally at its base
                // height.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {

                        // With the move buttons, the action code is read without the pointer
                        // index. The up and down buttons set the vertical direction, and any other
                        // pointer steers the pad.
                        int action = event.getAction();
                        int actionCode = action & MotionEvent.ACTION_MASK;
                        int pointerId;
                        switch (actionCode) {
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                // At most two pointers are examined. A pointer on a button records
                                // its id, so lifting that finger later stops the movement. When a
                                // lone pointer is outside both buttons, vertical movement stops.
                                for(int i = 0; i < pointerCount; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        pointerId = event.getPointerId(i);
                                        mPointerId = pointerId;
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        pointerId = event.getPointerId(i);
                                        mPointerId = pointerId;
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        if (pointerCount == 1) {
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_DOWN:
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
                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                // The index of the lifted pointer is taken from the action's
                                // pointer-index bits, then turned into its id to compare with the
                                // id of the pointer that pressed the button.
                                int action1 = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                pointerId = event.getPointerId(action1);
                                if (mPointerId == pointerId) {
                                    mPadY_Location = 0;
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                // The last finger is gone, so vertical movement always stops.
                                mPadY_Location = 0;
                                break;
                        }
                    }
                }
            }
            return true;
        }
    }

    public void musicStart() {
        if(mBGM != null) {
            // background music only resumes while all 30 blocks are still standing
            if(mBlockCount == 30 && mMusic) {
                if(!mBGM.isPlaying())
                    mBGM.start();
            }
        }
    }

    /**
     * Safe to call after musicStop, since the player is checked for null first.
     */
    public void musicPause() {
        if(mBGM != null) {
            if (mBGM.isPlaying())
                mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and clears the fields. It assumes both players still exist,
     * so it may run only once per activity; every caller goes on to end the activity.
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
     * Releases the sound set. Later effect calls check mSound for null and play nothing.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Holds the activity lock that the render loop holds during a frame, so the sound set is
     * replaced only between frames and never while a frame is using it.
     */
    public void soundReset() {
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
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * Non-cancellable confirmation for ad revival. Its OK button clears the death and dialog
     * flags, turns a falling ball upward, reloads life and HP from storage and restarts the game
     * if it is not running.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if(!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialogInterface.cancel();
                    }
                });

        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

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
}
