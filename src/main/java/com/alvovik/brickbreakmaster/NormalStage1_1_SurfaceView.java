/*
 * Runs one brick-breaker stage as an Android activity. onCreate loads progress, settings and
 * purchases from SharedPreferences, inflates an overlay of bars, buttons and item labels, and lays
 * it over a SurfaceView whose render thread moves and draws a frame about every 16 ms. That thread
 * and three Timer tasks (MP and item countdown each second, a sound rebuild every ten seconds,
 * arrow firing) share the activity's fields. readyObject builds every game object before the first
 * collision check, and gameStop cancels the timers that each gameStart creates. Clearing all
 * twenty thorn blocks records the clear; losing every life or all HP opens a revival dialog.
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

public class NormalStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Root of the inflated XML layout. After the GameView becomes the content view, this layout is
     * added back on top of the surface, so every overlay widget found with findViewById lives
     * inside it.
     */
    private RelativeLayout mScreen; // 화면 전체 뷰
    /**
     * The render thread makes these three visible and enabled on the UI thread once the stage is
     * cleared, then raises their alpha from mButtonAlphaSet on every cleared frame.
     */
    private Button mHomeButton, mPreviousStageButton, mNextStageButton; // 홈버튼, 이전스테이지버튼, 다음스테이지버튼
    /**
     * Its max is set to the starting HP in readyObject, and the render thread writes the current
     * HP to it every frame. With the default HP of 3, a single thorn hit (minus 3) empties it.
     */
    private ProgressBar mHP_Bar; // HP바

/* -------------------------------------------------------------------------- */

    /* Life表示用 */
    private TextView mLifeShowText; // 생명 보여주는 텍스트 뷰
    /**
     * -1 is MATCH_PARENT for both width and height, so the overlay added back in onCreate covers
     * the whole window above the surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1); // 화면 전체 크기 레이아웃 파라미터
    /**
     * mLife and mHP start from the saved values (defaults 1 and 3), and either one reaching zero
     * ends the run. mMP_Plus is the MP gained per second: 2 with the double-MP purchase, 1
     * otherwise.
     */
    private int mLife, mHP, mCoin, mMP_Plus; // 생명 ( mHP: 패드 HP)

    /**
     * Pad edges copied from mPad by setPadLTRB at the start of every frame, and the collision
     * checks read these copies. The half sizes come from readyObject: width is a fifth of the
     * screen width, height is 1.5% of the screen height.
     */
    private float mPadLeft, mPadRight, mPadBottom, mPadTop, mPadHalfWidth, mPadHalfHeight; // 패드 좌우상하, 패드 반절 넓이 높이
    /**
     * mPadBasicTop/Bottom is the pad's resting row, which the up/down buttons move after the
     * second boss is cleared. The top limit lies 6 ball radii above the starting row; the bottom
     * limit is the screen height.
     */
    private float mPadBasicBottom, mPadBasicTop, mPadBasicTopLimit, mPadBasicBottomLimit; // 패드 바닥값, 패드 윗부분 값, 패드 제한 값들

    /**
     * Ball edges refreshed by setBallLTRB every frame before the collision checks. mBallRadius is
     * also the unit for nearly every size and speed in the stage; readyObject computes it as the
     * shorter screen side divided by 40, so a 1080-wide screen gives 27.
     */
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius; // 공의 좌, 우, 위, 아래 값과 공의 반지름
    private Context mContext; // Context
    /**
     * Created in readyObject and shared by every draw call. The intro and the clear banner change
     * its colour and text size on the way.
     */
    private Paint mPaint; // Paint 클래스

/* -------------------------------------------------------------------------- */

    /* Gameの主な部品(Ball, Pad) */
    private Ball mBall; // 공

    //클래스
    private Pad mPad; // 패드
    /**
     * The twenty thorn blocks, two columns by ten rows. mObjectList holds them at indices 0 to 19,
     * and getBlock relies on that when it casts an entry by index.
     */
    private ArrayList<ThornBlock> mBlockList; // 가시 블록 리스트
    /**
     * Each block is half the screen wide and one twentieth of its height, so the ten rows fill the
     * top half of the screen. getBlock divides coordinates by these two values.
     */
    private float mBlockWidth, mBlockHeight; // 블록 넓이, 블록 높이
    /**
     * Id of the pointer last found on the up or down button. ACTION_POINTER_UP stops vertical
     * movement only when exactly that finger is lifted.
     */
    private int mPointerId; // 멀티터치를 위한 아이디
    /**
     * Created once in onCreate. onResume, onPause and the pause dialog start and stop it through
     * gameStart and gameStop.
     */
    private GameView mGameView; // 게임 스레드를 위한 GameView 클래스
    /**
     * Created only when the remove-ad purchase is absent. The clear sequence tests the same
     * preference before it calls isLoaded on it.
     */
    private InterstitialAd mInterstitialAd; // 전면 광고


    /* 初期設定 */

    private RewardedVideoAd mRewardedVideoAd; // RewardedVideoAd-리워드 영상 광고
    private static final int BLOCK_COUNT = 20;

/* -------------------------------------------------------------------------- */

    /* Render用Thread */
    private volatile boolean mIsRunnable; // 화면이 넘어가고 다시 들어왔을때 화면이 멈추지 않기위한 volatile boolean 변수
    /**
     * The only thread allowed to run the frame loop. gameStart replaces it before starting a new
     * thread, and an older thread that is still looping sees the mismatch and leaves.
     */
    private volatile Thread mRenderThread; // 현재 동작해야 하는 게임 스레드
    /**
     * Set by onBackPressed. It lets the pause dialog restart the game even while
     * mDeathOrGameOverSwitch is set, and it is cleared by that restart, so one back press gives at
     * most one restart.
     */
    private boolean mBackPressed; // 넘어갈때 1번만 두번 그려지지 않게 하기위해 만든 변수
    /**
     * mMusic controls the two MediaPlayers. mSoundEffect is passed as an argument to every Sound
     * call made during play.
     */
    private boolean mMusic, mSoundEffect; // 음악, 효과음

    //API 설정 클래스
    private SharedPreferences mSP; //최초 SharedPreferences를 설정
    /**
     * Shared editor. Every write through it here uses commit, which writes synchronously, so coins
     * and flags are on disk before the activity moves on.
     */
    private SharedPreferences.Editor mEditor; // SharedPreferences 편집기 변수

    /**
     * Replaced every ten seconds by soundReset and set to null by soundRelease, which is why call
     * sites test it for null before playing.
     */
    private Sound mSound; // 효과음 재생을 위한 Sound 클래스
    private ImageView mLifeImage; // 생명 이미지

    /* フリー復活のハートチェック用 */
    private  boolean mFreeRevivalSwitch; // 무료부활 스위치
    /**
     * Free revivals left in this run: 2 after the purchase, 0 otherwise. Each free revival in the
     * game-over dialog uses one, and at zero the dialog offers the ad and coin options instead.
     */
    private int mFreeRevivalCount; // 무료부활 2번만하게 하려는 카운트
    /**
     * The game-over dialog. onRewarded cancels it when the rewarded video pays out.
     */
    private AlertDialog mAlertDialog; // 다이얼로그
    private AlertDialog.Builder mAlertDialogBuilder; // 다이얼로그에 추가할 빌더

    /* ダイアログ用 */
    private boolean mDialogState; // 다이럴로그가 열려있는 상태인지 저장하기 위한 변수
    /**
     * True while the NORMAL / STAGE 1-1 intro plays. During that time the render loop hands each
     * frame to stageNumberShow and skips all game logic until the intro turns the switch off.
     */
    private boolean mStageNumberShowSwitch = true; //스테이지 넘버 보여주는 구간인가 아닌가 ONOFF

    //스테이지 화면 클래스
    private int mScreenWidth, mScreenHeight; // 화면 넓이와 높이

    //스테이지를 처음 실행시키면 True 한번이라도 실행되면 False, 화면이 다시 생성될 때 객체가 재생성 되지 않도록
    private boolean mFirstRunSwitch = true; // 첫 실행 여부
    /**
     * mGameStopSwitch is set by gameStop and cleared by gameStart; it lets onResume restart a
     * stopped game even while the death flag is set. mHomeSwitch is raised in onPause, and the
     * render loop clears it on its next running frame. While it is set, the ball-loss pause leaves
     * the game stopped.
     */
    private boolean mGameStopSwitch, mHomeSwitch; //홈 버튼 스위치. 게임 스레드가 동작 중이면 false로 초기화된다

    //region field
    private Boom1[] mBoom1 = new Boom1[150]; // 첫번째 폭발 객체
    /**
     * Fifty meteor-hit effects. Each boom2_1 call takes the first idle one.
     */
    private Boom2[] mBoom2 = new Boom2[50]; // 두번째 폭발 객체

    /**
     * Ten effects used by boom2_2 when a thorn hits the pad.
     */
    private Boom2[] mBoom3 = new Boom2[10]; //시작바 부서지는 효과
    /**
     * A hundred particles released together by boom3 when the Skill2 pad reaches the top.
     * skillRunner waits until none of them is active before returning the pad.
     */
    private Boom1[] mBoom4 = new Boom1[100]; // 첫번째 폭발 객체

    /**
     * Looked up only when the second boss has been cleared, and onTouch reads their bounds only in
     * that mode, so they stay null otherwise.
     */
    private ImageView mMoveUpButton, mMoveDownButton;
    /**
     * Vertical pad command: 0 none, 1 up, 2 down. While it is 1 or 2, setPadLTRB moves the pad a
     * third of a ball radius per frame. While it is non-zero, the pad, item and Skill3 collision
     * tests widen their look-back window to 3 frames.
     */
    private int mPadY_Location; // 패드 y 위치

    /**
     * Counts intro frames from 0. At 8 the complete text is held for 1.2 s, and at 18 the intro
     * ends.
     */
    private int mStageNumberShowCount; // 스테이지 보여주는 타이머
    /**
     * Target frame length in milliseconds. 16 gives about 62 frames per second (1000 / 16 = 62.5)
     * whenever a frame's work takes less time than that.
     */
    private int mSleepTime = 16; // 스레드 슬립 타임
    /**
     * mStartBGM plays once at the start of the intro and mBGM loops from the end of the intro.
     * musicStop releases both and sets them to null.
     */
    private MediaPlayer mBGM, mStartBGM; // 배경음악
    /**
     * Created fresh in every gameStart, because a cancelled java.util.Timer cannot accept new
     * tasks. It drives the once-a-second MP and item countdown.
     */
    private Timer mTimer; // 타이머
    private TimerTask mTask; // 타이머 태스크
    /**
     * Counts the objects revealed after the intro, from 0 up to 20, one per frame; the first 20
     * entries of mObjectList are the blocks. At 20 every object is drawn, MP starts to fill and
     * musicStart may play.
     */
    private int mBlockCount; // 가시 블록 개수

    /**
     * Set during the ball-loss pause and when the game-over dialog opens. onResume and the pause
     * dialog check it so they do not restart a game that is waiting on a revival.
     */
    private boolean mDeathOrGameOverSwitch; // 죽거나 끝났을 때 스위치

    private final int mCoinRevivalPrice = 250; // 코인 부활 가격
    /**
     * Fifteen Skill1 objects, created only when Skill1 is equipped. A full-MP press switches all
     * of them on, and each one is switched off when it hits a block.
     */
    private Skill1[] mSkill1 = new Skill1[15]; // 스킬1
    /**
     * Four Skill3 objects, created only when Skill3 is equipped. While mSkill3_Switch is on they
     * bounce off the walls, the pad and the blocks.
     */
    private Skill3[] mSkill3 = new Skill3[4]; // 스킬3
    /**
     * Allows at most one interstitial attempt per clear. It is cleared the first time the fading
     * buttons reach alpha 0.5, whether or not an ad is then shown.
     */
    private boolean mInterstitialAdSwitch = true; // 전면 광고 스위치

    //스킬 변수
    //켜져 있으면 터치 입력을 무시함
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch;
    // 스킬 상태, 스킬1 장착, 스킬2 장착, 스킬3 장착, 스킬2 스위치, 스킬3 스위치
    private int mSkill2_Speed; // 스킬2 속도
    /**
     * Null when no skill is equipped, because onCreate then removes it from the layout.
     */
    private Button mSkillUse; // 스킬 사용 버튼
    /**
     * Alpha of the clear buttons. It starts at 0 and rises by 0.01 per cleared frame until it
     * reaches 1, which takes about 100 frames.
     */
    private float mButtonAlphaSet; // 버튼 알파값 저장용

    /**
     * Canvas locked by the render thread for the current frame. stageNumberShow posts it itself,
     * and locks the next one when the intro ends.
     */
    private Canvas mCanvas; // 캔버스

    private ProgressBar mMP_Bar; // MP바
    /**
     * Raised by mMP_Plus each second in the timer; the skill button works only once MP reaches the
     * bar's max. The max is 30 for Skill1 (20 upgraded), 50 for Skill2 (40 upgraded) and 60 for
     * Skill3.
     */
    private int mMP; // 스킬을 사용하기 위한 수치

    /**
     * Holder of the GameView surface. Both the render loop and the intro call lockCanvas and
     * unlockCanvasAndPost on it.
     */
    private SurfaceHolder mSurfaceHolder; // SurfaceHolder
    private Timer mArrowFireTimer; // 화살발사 타이머
    private TimerTask mArrowFireTask; // 화살발사 타이머 태스크
    /**
     * Period in milliseconds between arrow launches while arrow fire is active, 1500 by default.
     * It is read only when gameStart schedules the arrow timer.
     */
    private int mArrowFireSpeed; // 화살발사 속도
    /**
     * Arrows are reused. The arrow timer launches the first inactive one, and an arrow becomes
     * inactive again when it hits a block.
     */
    private Arrow[] mArrow = new Arrow[15]; //처음 할당하는 화살 객채가 발사되는 '최대 화살' 횟수입니다.

    //아이템 화면
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    // 5가지 아이템 이미지
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    // 5가지 보여줄 아이템 이름들
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire; //아이템 타이머
    // 5가지 아이템 시간들
    /**
     * Used as the bound of nextInt, so it must stay above zero. Higher values make every drop
     * rarer.
     */
    //아이템
    private int mItemPercent; //아이템이 나올 확률설정

    /* Bossを2体撃破したか */
    //켜져 있으면 위/아래 이동 버튼과 멀티터치로 패드를 움직임
    private boolean mNormalBoss2_ClearSwitch; // 보스2단계 클리어시
    /**
     * Starting top and bottom of the pad's resting row. When Length-up ends, mPadBasicTop and
     * mPadBasicBottom are reset to these values, which undoes any vertical moves made with the
     * up/down buttons.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    /**
     * Every drawable, in draw order: the 20 blocks first, then pad, ball, the four effect pools,
     * items, arrows and any skill objects. getBlock depends on the blocks coming first.
     */
    private ArrayList<DrawObject> mObjectList; // 다이내믹 리스트
    /**
     * One random source for item drops, hit-sound choice, particle directions and the one-in-three
     * interstitial chance.
     */
    private Random mRan = new Random();
    /**
     * Set at the end of readyObject and never cleared. The render loop calls readyObject itself if
     * surfaceCreated has not built the objects yet.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Fifty reusable item drops. itemLocationSet takes the first one that is not being drawn, and
     * a drop is lost when all fifty are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50]; // 아이템 그리는 객체

    /* アイテム操作用 */
    private ItemState mItemState = new ItemState(); // 아이템 상태
    /**
     * Rebuilds mSound every ten seconds, starting ten seconds after gameStart. gameStop cancels
     * it.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE. Everything this stage reads or writes (coins, settings,
        // purchases, skills, clear flags) lives in the "Data" preferences file.
        mSP = getSharedPreferences("Data", 0); // SharedPreferences 선언
        mEditor = mSP.edit(); // SharedPreferences 편집기 선언

        // Once the second boss is cleared, the stage uses the second layout, whose up/down buttons
        // let the pad move vertically. onTouch and setPadLTRB also change behaviour on this flag.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // SharedPreferences에서 보스2 클리어 여부를 받아옴. 기본값은 false

        if (!mNormalBoss2_ClearSwitch){ // 1단계 화면이면
            setContentView(R.layout.basic_activity1); // 화면세팅 XML 덮어씌우기
        }else{ // 2단계 화면이면
            setContentView(R.layout.basic_activity2); // 화면세팅 XML 덮어씌우기
        }
        mContext = this; // Context
        // The hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 음악 설정

        // The screen size is read from saved preferences, and every size and position computed in
        // readyObject is derived from these two numbers.
        mScreenWidth = mSP.getInt("Screen Width Size", 0); // 화면 넓이
        mScreenHeight = mSP.getInt("Screen Height Size", 0); // 화면 높이

        mMusic = mSP.getBoolean("Music", true); // 음악 설정 값 지정
        mSoundEffect = mSP.getBoolean("Sound Effect", true); // 효과음 설정 값 지정

        mCoin = mSP.getInt("Coin", 0); // SharedPreferences에서 코인 값 받아옴
        mLife = mSP.getInt("Life", 1); // SharedPreferences에서 생명 수치 값 받아옴
        mHP = mSP.getInt("HP", 3); // SharedPreferences에서 HP 수치 값 받아옴
        // Used as the bound of the drop roll in setItemPercent. Meteor replaces it with 300 while
        // active, and this saved value is read back when Meteor ends.
        mItemPercent = mSP.getInt("Item Percent", 70); // 70을 기본값으로 아이템 드랍 확률을 가져옴
        // Read once here and used as the arrow timer period in every gameStart.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500); // 기본값 1500으로 화살 속도를 가져옴

        // With double MP, a Skill1 bar of 30 fills in 15 seconds instead of 30.
        if (mSP.getBoolean("double_mp", false)){ // 2배 MP회복이면
            mMP_Plus = 2; // 2배로 채우게 수치 지정
        }else{
            mMP_Plus = 1; // 기본값
        }

        // While free revivals remain, they take the place of the ad and coin options in the
        // game-over dialog.
        if (mSP.getBoolean("free_revive", false)){ // 무료부활 구매 했으면
            mFreeRevivalSwitch = true; // 무료 부활 스위치를 true로
            mFreeRevivalCount = 2; // 무료 부활 가능 횟수 설정
        }else{
            mFreeRevivalSwitch = false; // 무료부활 구매 안한거면 false
            mFreeRevivalCount = 0; // 카운트는 0개
        }

        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen); // xml Layout의 아이디
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic); // xml ProgressBar(HP바)의 아이디
        mLifeImage = (ImageView)findViewById(R.id.lifeImageView); // xml ImageView(생명 이미지)의 아이디
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView); // xml TextView(생명 보여주는 텍스트뷰)의 아이디
        // LifeShow is a format string that takes the life count; the same call is repeated
        // wherever mLife changes.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // 생명 수치를 보여주게 세팅

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage); // 5가지 아이템 이미지의 아이디 설정
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage);

        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText); // 5가지 아이템 이름들의 아이디 설정
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false); // 스킬1, 스킬2, 스킬3 장착 여부
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState gates all skill work: the button listener, the skill objects in readyObject,
        // skillRunner in the loop and MP gain in the timer.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip){ // 스킬 착용한게 없으면
            mSkillState = false; // 스킬 상태 false
        }else{ // 스킬 착용한게 하나라도 있으면
            mSkillState = true; // 스킬 상태 true
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic); // xml ProgressBar(MP바)의 아이디
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse); // xml Button( 스킬 사용 버튼 )의 아이디

        // mSkillUse is removed only in the no-skill branch below, and that branch cannot run when
        // mSkillState is true, so skillUse always gets a real button.
        if (mSkillState){ // 스킬을 하나 이상 사용중이면
            skillUse(); // 스킬 사용하게 하는 함수
        }

        // When more than one skill is equipped, Skill1 wins over Skill2 and Skill2 over Skill3.
        // The button handler, readyObject, the MP max and skillRunner use the same order.
        if (mSkill1_Equip){ // 스킬이 스킬1이면
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
            // 버튼의 백그라운드를 스킬이그려진 이미지를 넣어줌
        }else if (mSkill2_Equip){ // 스킬이 스킬2이면
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
            // 버튼의 백그라운드를 스킬이그려진 이미지를 넣어줌
        }else if (mSkill3_Equip){ // 스킬이 스킬3이면
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
            // 버튼의 백그라운드를 스킬이그려진 이미지를 넣어줌
        }else{
            mMP_Bar.setVisibility(View.GONE); // 보이지 않게 함
            mScreen.removeView(mSkillUse); // Layout에서 제거
            mSkillUse = null; // Skill 버튼을 null로
        }

        // The up/down buttons exist only in the second layout, so they are looked up only in that
        // case and stay null otherwise.
        if (mNormalBoss2_ClearSwitch){
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton(); // 클리어 후 나오는 버튼들을 설정

        // Skipped entirely after the remove-ad purchase, which leaves mInterstitialAd null.
        if (!mSP.getBoolean("remove_ad", false)){ // 광고제거 구매 안한사람만

            mInterstitialAd = new InterstitialAd(this); // 광고선언
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); // 광고 아이디
            mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 광고 빌더

            mInterstitialAd.setAdListener(new AdListener() { // 리스너 설정
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    // 광고를 닫았을 때 광고를 다시 불러옴
                }
            });
        }

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this); // 리워드 동영상 광고용 액티비티 선언
        // This activity receives every rewarded-video callback; onRewarded is the one that grants
        // the ad revival.
        mRewardedVideoAd.setRewardedVideoAdListener(this); // 리워드 광고 리스너 설정
        // Loaded up front so that an ad can be ready by the time the game-over dialog offers it.
        loadRewardedVideoAd(); // 동영상 광고 로드

        // Constructing the view also creates Sound and both MediaPlayers, so they exist before
        // gameStart.
        mGameView = new GameView(this); // 게임 스레드
        // setContentView replaces the inflated layout with the surface, which detaches mScreen.
        // addContentView then puts mScreen back on top at full size, so the widgets found above
        // stay valid and draw over the game.
        setContentView(mGameView); // 게임스레드와 덮어씌워지게 함
        addContentView(mScreen, mParams); // layout을 그리기 위한 addContentView 함수 사용
        // The render thread and timers start here. mIsRunnable is therefore already true when
        // onResume runs, so onResume does not start a second thread.
        mGameView.gameStart(); // 게임 시작
    }

    // 스킬 사용 함수
    public void skillUse(){
        // A press does nothing until MP has reached the bar's max, and it is ignored while Skill3
        // is still draining MP.
        mSkillUse.setOnClickListener(new View.OnClickListener() { // 스킬 사용 버튼에 리스너 지정
            @Override
            public void onClick(View v) { // 클릭하면
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch){ // 스킬 사용 바가 다 모였는데 스킬3가 사용중이 아니면
                    if (!mSkill3_Equip){ // 스킬3가 아니면
                        mMP = 0; // MP 0을 넣음
                    } // 스킬3면 계속해서 MP를 사용해야 함

                    // Dims the button while the skill is used up; the timer brings it back to full
                    // alpha when MP fills again.
                    mSkillUse.setAlpha(0.5f); // 버튼흐릿하게
                    if (mSkill1_Equip){ // 스킬1이면
                        if (mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }
                        // All fifteen Skill1 objects switch on at once. checkBlockCollision_Skill1
                        // switches each one off when it hits a block.
                        for (Skill1 skill : mSkill1) { // 스킬 발동 상태로 바꿔줌
                            skill.setSwitch(true);
                        }
                    }else if (mSkill2_Equip){ // 스킬2면
                        if (mSound != null){
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        // Freezes the ball and items and hands the pad to skillRunner until the
                        // launch is over.
                        skill2_Start(); // 상태 전환시켜줌
                    }else if (mSkill3_Equip){ // 스킬3면
                        if (mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }
                        // setXY(i) puts each Skill3 object back at the start spot for its index
                        // before it begins to move.
                        for (int i=0; i<mSkill3.length; i++){
                            mSkill3[i].setSwitch(true); // 스킬3의 발동 상태로 바꿔줌
                            mSkill3[i].setXY(i); // 폭발이 시작될 곳
                        }
                        // While this is on, the timer drains 3 MP per second instead of adding MP,
                        // and it switches Skill3 off once MP falls to 0. A full bar of 60
                        // therefore lasts 20 seconds.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    // 클리어 후 나오는 버튼들을 설정해주는 함수
    public void setClearAfterButton(){
        // This is the first stage, so the previous-stage button only changes its label to the
        // no-previous-stage message.
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton); // 이전 스테이지 버튼 선언
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() { // 클릭 리스너 설정
            @Override
            public void onClick(View v) { // 클릭하면
                if (mSound != null){ // 사운드가 있으면
                    // The sound-effect setting is read from preferences at click time, not from
                    // mSoundEffect.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 소리 재생
                }
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage)); // 이전 스테이지가 없음을 표시
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton); // 홈버튼 선언
        mHomeButton.setOnClickListener(new View.OnClickListener() { // 홈 버튼에 리스너 지정
            @Override
            public void onClick(View v) { // 클릭하면
                if (mSound != null){ // 사운드가 있으면
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 소리 재생
                }

                // The 300 ms pause comes before soundRelease, which gives the button sound time to
                // play before its Sound is released. It blocks the UI thread during that time.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease(); // 소리 재생하는 객체들 clear하는 함수
                musicStop(); // 음악 멈출려고하는 함수

                Intent intent = new Intent(NormalStage1_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false); // 인트로 스킵
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // 기존 스택을 지우고 새로 만듬
                startActivity(intent); // 해당 위치로 이동
                overridePendingTransition(0, 0); // 화면 전환 애니메이션 없애기
                // Called after startActivity, so the next screen has already been requested before
                // this one ends.
                activityEnd(); // 이 위에 스택 전부 지우고 액티비티 종료
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton); // 다음 스테이지 버튼 선언
        mNextStageButton.setOnClickListener(new View.OnClickListener() { // 클릭 리스너 설정
            @Override
            public void onClick(View v) { // 클릭하면
                if (mSound != null){ // 사운드가 있으면
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 소리 재생
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease(); // 소리 재생하는 객체들 clear하는 함수
                musicStop(); // 음악 멈출려고하는 함수

                // Goes on to stage 1-2. Unlike the home button, this does not clear the back
                // stack.
                Intent intent = new Intent(NormalStage1_1_SurfaceView.this, NormalStage1_2_TextureView.class);
                startActivity(intent); // 해당 위치로 이동
                overridePendingTransition(0, 0); // 화면 전환 애니메이션 없애기
                activityEnd(); // 이 위에 스택 전부 지우고 액티비티 종료
            }
        });
    }

    /**
     * Saves the ball's speed so that skill2_End can give it back; the ball then hangs in place
     * while the pad launches upward.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX()); // 백업하고
        mBall.setSpeedY_Backup(mBall.getSpeedY()); // 백업하고

        mBall.setSpeedX(0); // x스피드 0
        mBall.setSpeedY(0); // y 스피드 0

        // Items also stop in mid-air for as long as the skill lasts.
        for (ItemDraw draw : mItemDraw) { // 아이템들도 꺼두기
            draw.setSpeedX_Backup(draw.getSpeedX());
            draw.setSpeedY_Backup(draw.getSpeedY());
            draw.setSpeedX(0); // x스피드 0
            draw.setSpeedY(0); // y 스피드 0
        }

        // The pad's current rows are saved so skillRunner can return the pad there once the launch
        // and its particles are over.
        mPad.setTopBackup(mPadTop); // 현재 top값을 백업해두고
        mPad.setBottomBackup(mPadBottom); // 현재 bottom값을 백업해두고
        // While this is on, the render loop skips the ball, pad, item and thorn checks, onTouch
        // ignores input, and the item countdowns stop.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true); // 패드도 정지시켜버림
    }

    public void skill2_End(){
        // The ball gets back exactly the speed it had when the skill started.
        mBall.setSpeedX(mBall.getSpeedX_Backup()); // x스피드 다시 백업 값 대입
        mBall.setSpeedY(mBall.getSpeedY_Backup()); // y 스피드 다시 백업 값 대입

        // Items do not get their own speeds back. Each one is set to fall straight down at a third
        // of a ball radius per frame, which is 9 px for a radius of 27.
        for (ItemDraw draw : mItemDraw) { // 아이템들 다시 떨어지게 속도 설정
            draw.setSpeedXY(0, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false); // 패드의 정지 풀어버리기
    }

    /**
     * Coins are committed synchronously first, because the calls that follow end the activity and
     * the process.
     */
    public void activityEnd(){
        mEditor.putInt("Coin", mCoin).commit();
        System.gc(); // 가비지 컬렉션 수거
        System.runFinalization(); // 종료 되지 않은 객체 종료
        finish(); // 자기자신 액티비티 종료
        System.exit(0); // 프로세스 종료
        this.finishAffinity(); // 액티비티 관련된 스택의 액티비티 전부 종료
        ActivityCompat.finishAffinity(this); // 상동
        android.os.Process.killProcess(android.os.Process.myPid()); // 현재 프로세스의 pid를 찾아 제거
    }

    /**
     * The game restarts only if it is not running, no dialog is open, and either no death is
     * pending or gameStop was the reason it stopped. Music resumes through musicStart, which waits
     * until all blocks are on screen.
     */
    @Override
    protected void onResume() { // 스택에서 현재 진행중인 액티비티가 최상단(foreground)
        mRewardedVideoAd.resume(this); // 리워드 동영상 광고 다시 보여주는 기능
        super.onResume(); // 부모 클래스의 onResume() 호출, 액티비티에 대한 작업 처리 가능
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState){
            mGameView.gameStart();
        }
        musicStart(); // 음악 틀기
    }

    /**
     * Stopping the game makes the render thread leave the loop at its next frame and cancels all
     * timers. mHomeSwitch tells a ball-loss pause in progress not to set the game running again
     * while the activity is in the background.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this); // 리워드 동영상 광고 일시정지
        super.onPause(); // 부모 클래스의 onPause() 호출
        mHomeSwitch = true; // 화면을 벗어날 때 스위치 올려주기
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause(); // 음악 멈추기
    }

    /**
     * Releases the rewarded-video instance that onCreate tied to this activity.
     */
    @Override
    public void onDestroy() { // 파괴될 때
        mRewardedVideoAd.destroy(this); // 리워드 동영상 광고 파괴
        super.onDestroy(); // 부모 클래스의 onDestroy함수 호출
    }

    /**
     * Surface that draws the stage. gameStart() launches the render thread and the three timers.
     * Game surface. It builds the game over dialog and caches the ball and pad bounds.
     * Game surface that drives the pad from touches and sets up the stage objects when its surface
     * is created.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface callbacks, so that readyObject runs from surfaceCreated,
         * and for touches, which steer the pad.
         */
        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            // Sound is created here, before any frame runs, and soundReset replaces it every ten
            // seconds.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // The main music loops; mStartBGM plays once, for the intro.
            mBGM.setLooping(true);
        }


        /**
         * Starts a new render thread and three new timers. They share the activity's fields with
         * the UI thread, and gameStop stops them together.
         */
        public void gameStart() {

            mGameStopSwitch = false;
            Thread mainThread = new Thread(new Runnable() {
                                               @Override
                                               public void run() {

                                                   // Waits one second before the first frame; every
                                                   // restart after a pause or a revival waits the same
                                                   // second.
                                                   try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}

                                                   // Makes the clear bookkeeping below run once per
                                                   // render thread; later cleared frames only animate.
                                                   boolean firstClear = true;

                                                   while (true) {
                                                       long startTime = System.currentTimeMillis();

                                                       // Each frame runs while holding the activity's
                                                       // monitor, the same lock that soundReset takes, so
                                                       // Sound is never swapped out in the middle of a
                                                       // frame.
                                                       synchronized (NormalStage1_1_SurfaceView.this) {

                                                           // A newer gameStart has replaced this thread, so
                                                           // this one quits and leaves the loop to the new
                                                           // thread.
                                                           if (Thread.currentThread() != mRenderThread) {
                                                               break;
                                                           }
                                                           // A running frame clears the mHomeSwitch left by the
                                                           // last onPause. Once mIsRunnable is false, with or
                                                           // without the home flag, the thread exits.
                                                           if (mIsRunnable && mHomeSwitch) {
                                                               mHomeSwitch = false;
                                                           } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                                               break; //게임 스레드 스위치가 꺼지면 게임 스레드를 멈춘다
                                                           }

                                                           // Fallback for when surfaceCreated has not built the
                                                           // objects yet. Once readyObject sets the flag, this
                                                           // call is not made again.
                                                           if (!mReadyObjectCheck) {
                                                               readyObject(mScreenWidth, mScreenHeight);
                                                           }


                                                           // lockCanvas returns null when the surface is not
                                                           // available; the frame is then retried at once,
                                                           // without the pacing delay.
                                                           mCanvas = mSurfaceHolder.lockCanvas();
                                                           if (mCanvas == null)
                                                               continue;
                                                           mCanvas.drawColor(Color.BLACK);

                                                           // During the intro, stageNumberShow draws and posts
                                                           // the frame itself. The continue below then skips
                                                           // the game logic and the post at the end of the loop
                                                           // body.
                                                           if (mStageNumberShowSwitch) {
                                                               stageNumberShow();
                                                           }

                                                           // If the intro ends on this frame, stageNumberShow
                                                           // has already locked a new canvas and turned the
                                                           // switch off, so the frame goes on and draws the
                                                           // game on that canvas.
                                                           if (mStageNumberShowSwitch || mCanvas == null)
                                                               continue;

                                                           // After the intro the blocks appear one per frame:
                                                           // mBlockCount goes from 1 to 20, and the first
                                                           // mBlockCount objects, which are the blocks, are
                                                           // drawn. A sound plays when the count before the
                                                           // increment is 0, 3, 6 … 18, seven times in all.
                                                           if (mBlockCount != 20 && mIsRunnable) {
                                                               if (mBlockCount % 3 == 0) {
                                                                   if (mSound != null) {
                                                                       mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                                                   }
                                                               }
                                                               mBlockCount++;
                                                               for (int a = 0; a < mBlockCount; a++) {
                                                                   mObjectList.get(a).draw(mCanvas, mPaint); //프레임마다 그리는 객체 수를 하나씩 늘린다
                                                               }

                                                           }

                                                           // Ball and pad edges are cached once here, and the
                                                           // edge tests below read these copies.
                                                           setBallLTRB();
                                                           setPadLTRB();

                                                           // Skill2 freezes the ball and items, so their
                                                           // collisions and thorn hits are skipped while it
                                                           // runs. Arrows go on hitting blocks.
                                                           if (!mSkill2_Switch) {
                                                               checkWallCollision();
                                                               checkPadCollision();
                                                               checkBlockCollision_Ball();
                                                               checkItemCollision();
                                                               checkThornCollision();
                                                           }

                                                           checkBlockCollision_Arrow();

                                                           // Runs the equipped skill's movement and hits for
                                                           // this frame.
                                                           if (mSkillState) {
                                                               skillRunner();
                                                           }

                                                           // Switches item effects on or off on the frame their
                                                           // countdowns start or reach zero.
                                                           itemState_ShowAndApply();

                                                           //현재HP
                                                           mHP_Bar.setProgress(mHP);

                                                           if (mSkillState) {
                                                               mMP_Bar.setProgress(mMP);
                                                           }

                                                           // Once all blocks are revealed, every object in
                                                           // mObjectList is drawn in list order, so later
                                                           // entries paint over earlier ones.
                                                           if (mBlockCount == 20) { //객체 생성이 끝나면 모든 객체를 그린다
                                                               for (DrawObject drawObject : mObjectList) {
                                                                   drawObject.draw(mCanvas, mPaint);
                                                               }
                                                           }

                                                           // No block is left, so the stage is cleared. The
                                                           // first cleared frame saves the clear flag and the
                                                           // coins, then sets life and HP to 10 and 300 so the
                                                           // game-over test below cannot fire.
                                                           if (getBlockCount() <= 0) {
                                                               if (firstClear) {
                                                                   mEditor.putBoolean("Normal Stage 1-1 Clear", true).commit();

                                                                   mEditor.putInt("Coin", mCoin).commit();
                                                                   mLife = 10;
                                                                   mHP = 300;

                                                                   // The ball, arrows and skill objects are taken out
                                                                   // of the draw list so they no longer appear on the
                                                                   // clear screen.
                                                                   mObjectList.remove(mBall);
                                                                   for (Arrow arrow : mArrow) {
                                                                       mObjectList.remove(arrow);
                                                                   }
                                                                   for (Skill1 skill1 : mSkill1) {
                                                                       mObjectList.remove(skill1);
                                                                   }
                                                                   for (Skill3 skill3 : mSkill3) {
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

                                                                   firstClear = false;
                                                               }
                                                               // Drawn on every cleared frame at 20% of the screen
                                                               // height. It is centred horizontally because
                                                               // readyObject set the paint's text alignment to
                                                               // centre.
                                                               mPaint.setColor(Color.YELLOW);
                                                               mPaint.setTextSize(mBallRadius * 6);
                                                               mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                                               runOnUiThread(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                                                       mHomeButton.setAlpha(mButtonAlphaSet);
                                                                       mNextStageButton.setAlpha(mButtonAlphaSet);

                                                                       // When the buttons reach half opacity, after about
                                                                       // 50 cleared frames, there is a one-in-three chance
                                                                       // of an interstitial. It is tried once per clear,
                                                                       // and only if one has loaded.
                                                                       if (mButtonAlphaSet >= 0.5) {
                                                                           if (mInterstitialAdSwitch) {
                                                                               mInterstitialAdSwitch = false;


                                                                               if ((mRan.nextInt(3) == 0) && !mSP.getBoolean("remove_ad", false)) {
                                                                                   if(mInterstitialAd.isLoaded()) {
                                                                                       mInterstitialAd.show();
                                                                                   }
                                                                               }
                                                                           }
                                                                       }
                                                                   }
                                                               });

                                                               // Adding 0.01 per frame takes the alpha from 0 to 1
                                                               // in about 100 frames.
                                                               if (mButtonAlphaSet < 1) {
                                                                   mButtonAlphaSet += 0.01;
                                                               }
                                                               // Zeroing the item timers on every cleared frame
                                                               // lets itemState_ShowAndApply switch off any active
                                                               // effect.
                                                               mItemTimer_Meteor = 0;
                                                               mItemTimer_SizeUp = 0;
                                                               mItemTimer_Magnet = 0;
                                                               mItemTimer_LengthUp = 0;
                                                               mItemTimer_ArrowFire = 0;
                                                           }

                                                           // Running out of either lives or HP ends the run.
                                                           // gameOverDialog stops the game, so this thread
                                                           // leaves the loop at its next check.
                                                           if (mLife <= 0 || mHP <= 0) { //end Game
                                                               gameOverDialog();
                                                           }
                                                           mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                                                       }

                                                       // Frame pacing: the time this frame took is
                                                       // subtracted from mSleepTime. A 5 ms frame sleeps 11
                                                       // ms; a frame of 16 ms or more does not sleep at
                                                       // all.
                                                       long GapTime = mSleepTime - System.currentTimeMillis() + startTime;

                                                       if (GapTime > 0) { //단말기마다 그림을 그리는 시간이 다 다르니, 그림을 시간 경과 시점부터 특정 시간 이후에 그리도록.
                                                           try {
                                                               Thread.sleep(GapTime);
                                                           } catch (InterruptedException e) {
                                                           }
                                                       }

                                                   }

                                               }
                                           }
            );

            // mIsRunnable and mRenderThread are set before start(), so the new thread's first
            // check finds itself current and running.
            mIsRunnable = true;
            mRenderThread = mainThread;
            mainThread.start();

            // Once a second this task drains or refills MP, refreshes the item countdown labels
            // and counts each active item timer down by one.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill3 ends when MP runs out: the button dims, and each object is switched
                    // off and put back at its start spot.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int a = 0; a < mSkill3.length; a++) {
                            mSkill3[a].setSwitch(false);
                            mSkill3[a].setXY(a);
                        }
                    }
                    // Drains MP while Skill3 runs. Once MP is 0 or below, the check above ends the
                    // skill on the next tick.
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    if (mSkillState) {
                        // MP fills only after all blocks are revealed, and stops at the bar's max.
                        // Reaching the max brightens the skill button, except while Skill3 runs.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                            if (!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }
                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 1.0f, mSkillUse);
                                }
                            }
                        }
                    }

                    // TextViews must be changed on the UI thread, so the label texts are posted
                    // there while the countdown itself stays on the timer thread.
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

                    // Countdowns pause while Skill2 runs. Each count lasts one second, so one
                    // pickup's 10 counts give 10 seconds.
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
            // First tick one second after start, then one tick every second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    soundReset();

                }
            };
            // Sound is rebuilt every 10 s, the first time 10 s after start.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick launches at most one idle arrow, and only while arrow fire is active. The
            // arrow starts at the pad's horizontal centre, three ball radii above its top.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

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
            // The period comes from the Arrow Fire Speed preference, so with the default of 1500
            // ms arrow fire shoots one arrow every 1.5 s.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }


        // 코인 저장 후 게임 정지, 모든 타이머 취소
        public void gameStop() {
            // Coins are saved first. Clearing mIsRunnable makes the render thread exit at its next
            // frame, and each timer and task that gameStart created is cancelled.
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

        // "NORMAL" / "STAGE 1-1" 글자를 한 글자씩 그렸다가 다시 지우는 인트로
        public void stageNumberShow() {
            // mStartBGM starts only on the first intro frame.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.YELLOW);
            // The intro text is six ball radii tall; it goes back to two radii when the intro
            // ends.
            mPaint.setTextSize(mBallRadius * 6.0F);
            try {
                // Each intro step sleeps 100 ms on top of the loop's own work. The 18 steps take
                // at least 1.8 s, and two 1.2 s holds bring the intro to at least 4.2 s.
                Thread.sleep(100L);
                // Steps 0 to 8 grow the two lines one character at a time until NORMAL over STAGE
                // 1-1 is complete, and steps 9 to 16 shrink them again.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1-1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2,
                                mScreenHeight / 2, mPaint);
                        break;
                    default:
                        break;
                }
                // The intro posts its own canvas, and the render loop skips its own post for this
                // frame.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // 전부 그려졌을 때 잠깐 멈춤
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200L);
                }
                mStageNumberShowCount++;
                // 인트로 끝: 글자 설정 복구 후 배경음 시작
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200L);
                    // Turning the switch off lets the render loop carry on into game logic on this
                    // same frame.
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2.0F);
                    if (mMusic) {
                        mBGM.start();
                    }
                    // A new canvas is locked because the previous one was just posted; the render
                    // loop draws the first game frame on it and posts it.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Runs on the render thread. It stops the game, waits one second while still holding the
         * activity lock, then builds the dialog on the UI thread.
         */
        public void gameOverDialog(){
            mDialogState = true; mDeathOrGameOverSwitch = true; gameStop();
            try { Thread.sleep(1000); } catch (InterruptedException e) { }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /* ダイアログ用の LinearLayout */
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());
                    // While free revivals remain, the dialog offers three choices (free revive,
                    // restart, main menu). Otherwise it offers four (ad revive, coin revive for
                    // 250, restart, main menu), so what each radio button means depends on the
                    // layout.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1); radioGroup.addView(rb2); radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1); radioGroup.addView(rb2); radioGroup.addView(rb3); radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive,250,mCoin));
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
                    // Not cancelable, and setCanceledOnTouchOutside(false) below, so neither the
                    // back key nor an outside tap can close it without a choice.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    // show() has to come first, because getButton returns the button only once the
                    // dialog is shown. The listener then set replaces the default one, so the
                    // dialog stays open until a branch cancels it; that is how failed choices can
                    // update their text.
                    mAlertDialog.show();
                    /* ボタンを押した時の処理 */
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tests the same condition the dialog was built with, so rb1 to rb4
                            // are read with the meaning that layout gave them.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()){
                                    // Free revival: uses one, clears the death flags, turns a
                                    // falling ball upward, restores life and HP from the saved
                                    // values and restarts the loop. The ball keeps its current
                                    // position.
                                    mFreeRevivalCount--; mDialogState = false; mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) { mBall.setSpeedY(-mBall.getSpeedY()); }
                                    mLife = mSP.getInt("Life", 1); mLifeShowText.setText(getString(R.string.LifeShow,mLife)); mHP = mSP.getInt("HP",3);
                                    if (!mIsRunnable) { gameStart(); }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()){
                                    // Restart: releases sound and music, starts a new instance of
                                    // this activity and ends the current one.
                                    NormalStage1_1_SurfaceView.this.soundRelease(); NormalStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_1_SurfaceView.this, NormalStage1_1_SurfaceView.class);
                                    startActivity(intent); overridePendingTransition(0,0); NormalStage1_1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    NormalStage1_1_SurfaceView.this.soundRelease(); NormalStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); overridePendingTransition(0, 0); NormalStage1_1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()){
                                    // The ad revival itself happens later, in onRewarded. If no ad
                                    // is loaded, the option's text reports the failure and a new
                                    // load is requested, with the dialog left open.
                                    if (mRewardedVideoAd.isLoaded()) { mRewardedVideoAd.show(); }
                                    else { rb1.setText(getString(R.string.AdReviveFailMessage)); NormalStage1_1_SurfaceView.this.loadRewardedVideoAd(); }
                                } else if (rb2.isChecked()){
                                    // Coin revival costs 250: a player with 300 coins keeps 50,
                                    // while with 200 only the text changes and the dialog stays
                                    // open. The lower total is written at the next commit of Coin.
                                    if (mCoin >= 250) {
                                        mCoin -= 250; mDialogState = false; mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) { mBall.setSpeedY(-mBall.getSpeedY()); }
                                        mLife = mSP.getInt("Life", 1); mLifeShowText.setText(getString(R.string.LifeShow,mLife)); mHP = mSP.getInt("HP",3);
                                        if (!mIsRunnable) { gameStart(); }
                                        mAlertDialog.cancel();
                                    } else { rb2.setText(getString(R.string.CoinReviveFail)); }
                                } else if (rb3.isChecked()){
                                    NormalStage1_1_SurfaceView.this.soundRelease(); NormalStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_1_SurfaceView.this, NormalStage1_1_SurfaceView.class);
                                    startActivity(intent); overridePendingTransition(0,0); NormalStage1_1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()){
                                    NormalStage1_1_SurfaceView.this.soundRelease(); NormalStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); overridePendingTransition(0, 0); NormalStage1_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /* モジュール系 */
        public void setBallLTRB() {
            // Copies the ball's edges into the fields the collision checks read for this frame.
            mBallLeft = mBall.getLeft(); mBallTop = mBall.getTop(); mBallRight = mBall.getRight(); mBallBottom = mBall.getBottom();
        }
        /**
         * After the second boss, a held up/down button moves the pad's resting row by a third of a
         * ball radius per frame (9 px at radius 27), between the top limit and the screen bottom.
         * This does not happen while Length-up lets the pad follow the finger.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft(); mPadTop = mPad.getTop(); mPadRight = mPad.getRight(); mPadBottom = mPad.getBottom();
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) { /* Boss2をクリアしたら */
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) { /* Pad上げる */
                    mPadBasicTop -= mBallRadius / 3; mPadBasicBottom -= mBallRadius / 3; mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) { /* Pad下げる */
                    mPadBasicTop += mBallRadius / 3; mPadBasicBottom += mBallRadius / 3; mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        /**
         * Bounces the ball off the left, right and top edges. Each flip needs the ball to be
         * moving toward that edge, so a ball that still overlaps the edge after flipping is not
         * flipped back. The bottom is open.
         */
        public void checkWallCollision() {
            // Left and right share one flip; the inner test picks which side gets the effect,
            // passing direction codes 1 and 2 to boom1.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // A negative speedY means moving up, so only a rising ball bounces off the top.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Ball fell below the screen: lose a life, pause briefly and reset the ball
            if (mBallTop >= mScreenHeight + 100) {
                // The ball's top must be 100 px below the bottom edge before the life is lost; the
                // new count is shown through the UI thread.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // The render thread sleeps below while holding the activity lock, so nothing else
                // is drawn during that second.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                // The game is set running again only if no dialog has opened and the activity was
                // not paused meanwhile. Otherwise the loop exits at its next check, and the dialog
                // or onResume restarts it.
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                // The ball restarts centred horizontally, two thirds of the way down, with both
                // speeds flipped, so a ball that was falling now rises.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * A hit needs horizontal overlap, and the ball's bottom must be past the pad top now but
         * above it temp frames ago at the current speed. temp is 1 normally, 3 while the pad moves
         * vertically and 10 with Length-up. With speedY 9 and pad top 1500, a bottom of 1505 hits
         * (1505 - 9 = 1496); a bottom of 1520 hits only when temp is 3 or more (1520 - 27 = 1493).
         */
        public void checkPadCollision() {
            int temp = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * temp) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                // After the bounce, the upward speed grows by (r - r/3) / 10 per hit while it is
                // slower than one radius; that is 1.8 for r = 27, so -9 becomes -10.8. Once it is
                // faster than -r, it is set back to -r.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);
                // A hit left of the pad's getLeftSpeedSet point pushes the ball left by r/3 (9 px
                // at r = 27), up to 1.5r (40.5); the right side mirrors this. A hit between the
                // two points leaves the horizontal speed alone.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Probes the block under the middle of each of the ball's four edges. Each probe acts on
         * its own, so a corner hit can flip both axes, and two probes in one block call
         * setCollision on it twice. With Meteor the ball passes through and the meteor effect
         * plays instead; both effects roll for an item drop.
         */
        public void checkBlockCollision_Ball() {
            ThornBlock left = getBlock(mBallLeft, mBall.getY()),
                    top = getBlock(mBall.getX(), mBallTop),
                    right = getBlock(mBallRight, mBall.getY()),
                    bottom = getBlock(mBall.getX(), mBallBottom);
            if (left != null && left.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                left.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else
                    boom2_1(mBallLeft, mBall.getY());
            }
            if (top != null && top.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                top.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else
                    boom2_1(mBall.getX(), mBallTop);
            }
            if (right != null && right.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                right.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else
                    boom2_1(mBallRight, mBall.getY());
            }
            if (bottom != null && bottom.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                bottom.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else
                    boom2_1(mBall.getX(), mBallBottom);
            }
        }

        /**
         * The same four-probe test for each flying arrow. An arrow that hits is switched off and
         * can be launched again by the arrow timer; this check runs even during Skill2.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock left = getBlock(arrow.getLeft(), arrow.getY()),
                            top = getBlock(arrow.getX(), arrow.getTop()),
                            right = getBlock(arrow.getRight(), arrow.getY()),
                            bottom = getBlock(arrow.getX(), arrow.getBottom());
                    if (left != null && left.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (top != null && top.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (right != null && right.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottom != null && bottom.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Like the arrow test, except that a Skill1 hit calls minusHard on the block as well as
         * setCollision.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    ThornBlock left = getBlock(skill1.getLeft(), skill1.getY()),
                            top = getBlock(skill1.getX(), skill1.getTop()),
                            right = getBlock(skill1.getRight(), skill1.getY()),
                            bottom = getBlock(skill1.getX(), skill1.getBottom());
                    if (left != null && left.getHard() > 0) {
                        skill1.setSwitch(false);
                        left.setCollision();
                        left.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (top != null && top.getHard() > 0) {
                        skill1.setSwitch(false);
                        top.setCollision();
                        top.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (right != null && right.getHard() > 0) {
                        skill1.setSwitch(false);
                        right.setCollision();
                        right.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (bottom != null && bottom.getHard() > 0) {
                        skill1.setSwitch(false);
                        bottom.setCollision();
                        bottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Every existing block whose rectangle overlaps the pad's cached rectangle is hit. This is
         * called each frame while the launched pad rises through the blocks.
         */
        public void checkBlockCollision_Skill2() {
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist())
                    // Existing block overlapping the pad area
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
            }
        }

        /**
         * Maps a point to a block by grid position: column x / blockWidth (0 or 1) plus twice the
         * row y / blockHeight. On a 1080×1920 screen the blocks are 540×96, so (700, 250) is
         * column 1, row 2, index 5. Rows past the tenth give an index of 20 or more and return
         * null.
         */
        private ThornBlock getBlock(float x, float y) {
            int temp = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 2);
            // x must lie strictly inside the screen width. y is not bounds-checked, and a small
            // negative y truncates to row 0.
            if (!(x >= mScreenWidth) && !(x <= 0) && temp >= 0 && 20 > temp && mObjectList.size() > temp && mObjectList.get(temp) != null) {
                ThornBlock block = (ThornBlock) mObjectList.get(temp);
                if (block.getIsExist()) return block;
            }
            return null;
        }

        /**
         * Counts the blocks that still exist, including those whose hardness has reached zero. The
         * stage counts as cleared when this returns 0.
         */
        public int getBlockCount() {
            int temp = 0;
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) temp++;
            }
            return temp;
        }


        //region 폭발
        public void boom1(float x, float y, int direction, boolean item) {
            // A hit on a block plays one of three hit sounds at random and rolls for an item drop
            // at the hit point.
            if (item) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            // Activates up to 15 idle particles from the pool of 150 at the hit point; if fewer
            // are idle, only those are used.
            int number = 0;
            for (Boom1 temp : mBoom1) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(x, y); //소환장소
                    temp.setDirection(direction); //방향
                    temp.setCollisionCheck(true);
                    number++;
                }

                if (number >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit: one of two sounds at random, an item roll, and one idle effect from mBoom2.
         * No effect appears if all fifty are busy.
         */
        public void boom2_1(float x, float y) {
            if (mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            for (Boom2 temp : mBoom2) {
                if (!temp.getCollisionCheck()) {
                    temp.setXY(x, y); //소환장소
                    temp.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * A thorn reached the pad: plays the pad-hit sound and shows one idle effect from the ten
         * in mBoom3 at the pad's position.
         */
        public void boom2_2(float x, float y) { //Pad 하드,체력 깍임
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 temp : mBoom3) {
                if (!temp.getCollisionCheck()) {
                    temp.setXY(x, y); //소환장소
                    temp.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Unlike boom1 there is no cap: every idle particle of the hundred starts at the point,
         * each with a random direction from 1 to 5.
         */
        public void boom3(float x, float y) {
            for (Boom1 temp : mBoom4) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(x, y); //소환장소
                    temp.setDirection(mRan.nextInt(5) + 1); //방향
                    temp.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls a count from 0 to mItemPercent - 1. Counts 5, 10, 15, 20 and 25 drop Meteor,
         * SizeUp, Magnet, LengthUp and ArrowFire (item numbers 4 to 8); any other count below 100
         * gets a coin roll. With the default bound of 70 each power item has a 1/70 chance; with
         * Meteor's 300 the chance is 1/300.
         */
        public void setItemPercent(float x, float y) {
            int count = mRan.nextInt(mItemPercent);
            switch (count) {
                case 5: //Meteor
                    itemLocationSet(x, y, 4);
                    break;
                case 10: //SizeUp
                    itemLocationSet(x, y, 5);
                    break;
                case 15: //Magnet
                    itemLocationSet(x, y, 6);
                    break;
                case 20://LengthUp
                    itemLocationSet(x, y, 7);
                    break;
                case 25://ArrowFire
                    itemLocationSet(x, y, 8);
                    break;
                default: //코인(100 미만)
                    // Coin roll t from 0 to 29: 0 gives item 3, 1-3 give item 1, 4-9 give item 2,
                    // and 10-29 give nothing, so a third of coin rolls drop something. With a
                    // bound of 70, 65 of the 70 counts reach this roll; with 300, only 95 do.
                    if (count < 100) {
                        int t = mRan.nextInt(30);
                        if (t == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (t >= 1 && t <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (t >= 4 && t <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Takes the first item slot that is not being drawn and starts it at the hit point; when
         * all fifty are in use, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw temp : mItemDraw) {
                if (!temp.getDrawCheck()) {
                    temp.setItemNumber(itemNumber);
                    temp.setXY(x, y); //소환장소
                    temp.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * temp widens the look-back window exactly as in checkPadCollision. Without Magnet, an
         * item is caught when its bottom crosses the pad top while overlapping the pad
         * horizontally. With Magnet, it is caught when the pad's centre is within three ball radii
         * of the item on both axes.
         */
        public void checkItemCollision() {
            int temp = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location == 0 ? 1 : 3;
            for (ItemDraw item : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck()) {
                        if (item.getBottom() >= mPadTop &&
                                item.getBottom() - item.getSpeedY() * temp <= mPadTop) {
                            if (item.getRight() >= mPadLeft &&
                                    item.getLeft() <= mPadRight) {
                                switch (item.getItemNumber()) {
                                    case 4: //메테오
                                        // Each power item adds 10 seconds to its countdown, so two
                                        // Meteors caught in a row give 20 seconds.
                                        mItemTimer_Meteor += 10;
                                        break;
                                    case 5: //사이즈업
                                        mItemTimer_SizeUp += 10;
                                        // SizeUp also lifts the ball by three radii; the radius
                                        // itself triples on the next itemState_ShowAndApply.
                                        mBall.setY(mBall.getY() - mBallRadius * 3);
                                        break;
                                    case 6: //자석
                                        mItemTimer_Magnet += 10;
                                        break;
                                    case 7: //패드길이업
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    case 8: //아로피스
                                        mItemTimer_ArrowFire += 10;
                                        break;
                                    // Coin items: item 3 gives 10 coins, item 2 gives 5 and item 1
                                    // gives 1.
                                    case 3: //코인 max
                                        mCoin += 10;
                                        break;
                                    case 2: //미드
                                        mCoin += 5;
                                        break;
                                    case 1: //코인 min
                                        mCoin += 1;
                                        break;
                                }
                                // The labels refresh at once instead of waiting for the next timer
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
                                if (mSound != null) {
                                    // Items 1 to 3 are coins and get one pickup sound; power items
                                    // get the other.
                                    if (item.getItemNumber() <= 3) {
                                        mSound.itemEatSound(1, mSoundEffect);
                                    } else {
                                        mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (item.getDrawCheck()) {
                        if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) {
                            if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                                switch (item.getItemNumber()) {
                                    case 4: //메테오
                                        mItemTimer_Meteor += 10;
                                        break;
                                    case 5: //사이즈업
                                        mItemTimer_SizeUp += 10;
                                        mBall.setY(mBall.getY() - mBallRadius * 3);
                                        break;
                                    case 6: //자석
                                        mItemTimer_Magnet += 10;
                                        break;
                                    case 7: //패드길이업
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    case 8: //아로피스
                                        mItemTimer_ArrowFire += 10;
                                        break;
                                    case 3: //코인 max
                                        mCoin += 10;
                                        break;
                                    case 2: //미드
                                        mCoin += 5;
                                        break;
                                    case 1: //코인 min
                                        mCoin += 1;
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
                                if (mSound != null) {
                                    if (item.getItemNumber() <= 3) {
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
         * A block whose hardness is 0 or less but which still exists is treated as a falling
         * thorn, with temp 3 under Length-up and 1 otherwise. A thorn crossing the pad top between
         * the pad's hit points costs 3 HP, which ends the run at the default HP of 3. It also
         * starts the pad's alpha effect and removes the block.
         */
        public void checkThornCollision() {
            int temp = mItemState.getItemState_LengthUp() ? 3 : 1;
            for (ThornBlock block : mBlockList) {
                if (block.getHard() <= 0 && block.getIsExist()) {
                    if (block.getThornBottom() >= mPadTop &&
                            block.getThornBottom() - block.getSpeedY() * temp <= mPadTop) {
                        if (block.getRight() >= mPad.getLeftHitPoint() &&
                                block.getLeft() <= mPad.getRightHitPoint()) {
                            mHP -= 3;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());
                            block.setIsExist(false);
                        }
                    }
                }
            }
        }
        //endregion

        public void itemState_ShowAndApply() //타이머 외의 플래그 설정
        {
            //아이템 작동 및 스레드 작동과 동시 작용되는 아이템의 효과 기본값
            if(mItemTimer_Meteor >= 1)
            {
                // Each effect is applied once, on the frame its timer becomes positive, and undone
                // once, on the frame it returns to 0. mItemState records which effects are
                // applied, so the frames in between do nothing. Meteor raises the drop bound to
                // 300 and tells the ball.
                if(!mItemState.getItemState_Meteor())
                {
                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else
            {
                if (mItemState.getItemState_Meteor())
                {
                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70); //기본 70

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1)
            {
                if(!mItemState.getItemState_SizeUp())
                {
                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    // SizeUp triples the ball's radius (27 becomes 81) and restores it afterwards.
                    // mBallRadius itself, used for every other size, is not changed.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else
            {
                if(mItemState.getItemState_SizeUp())
                {
                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1)
            {
                if(!mItemState.getItemState_Magnet())
                {
                    // When Magnet starts, every item gets speed r on both axes. On every frame
                    // after that, each drawn item is steered toward the pad at r per axis and
                    // snapped to the pad's coordinate once it is within 3r on that axis.
                    for(ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);

                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                for(ItemDraw itemDraw : mItemDraw)
                {
                    if(itemDraw.getDrawCheck())
                    {
                        if(mPad.getX() > itemDraw.getX())
                            itemDraw.setSpeedX(mBallRadius);
                        else if(mPad.getX() < itemDraw.getX())
                            itemDraw.setSpeedX(0 - mBallRadius);
                        if(mPad.getX() <= itemDraw.getX() + (mBallRadius * 3)
                                && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) //패드의 x와 접근 요소 비교
                            itemDraw.setX(mPad.getX());

                        if(mPad.getY() > itemDraw.getY())
                            itemDraw.setSpeedY(mBallRadius);
                        else if(mPad.getY() < itemDraw.getY())
                            itemDraw.setSpeedY(0 - mBallRadius);
                        if(mPad.getY() <= itemDraw.getY() + (mBallRadius * 3)
                                && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3))
                            itemDraw.setY(mPad.getY());
                    }
                }
            }
            else
            {
                if(mItemState.getItemState_Magnet())
                {
                    // When Magnet ends, every item falls straight down at r/3 per frame.
                    for(ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(0f, mBallRadius / 3);

                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1)
            {
                if(!mItemState.getItemState_LengthUp())
                {
                    // Length-up widens the pad to three half-widths each side of its centre,
                    // passing 12 instead of 4 as the third argument, and snaps it back to the
                    // resting row.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            }
            else
            {
                if(mItemState.getItemState_LengthUp())
                {
                    // The pad returns to one half-width each side of its current centre.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);

                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1)
            {
                // Arrow fire only raises the flag; the arrow timer reads it to launch arrows.
                if(!mItemState.getItemState_ArrowFire())
                {
                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else
            {
                if(mItemState.getItemState_ArrowFire())
                {
                    ViewAlpha.setOnUiThread(NormalStage1_1_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Called each frame while any skill is equipped. Exactly one branch runs, in the priority
         * Skill1, Skill2, Skill3.
         */
        public void skillRunner()
        {
            if(mSkill1_Equip)
            {
                //스킬 1
                checkBlockCollision_Skill1();
            }
            else if(mSkill2_Equip && mSkill2_Switch)
            {
                // Skill2 launch: while the pad's top is above the screen edge, it rises by
                // mSkill2_Speed, which grows by 1 per frame (0, 1, 2, 3 … px). After n frames it
                // has climbed n(n-1)/2 px, hitting every block it overlaps on the way.
                if(mPadTop > -1 && mPadTop != 0)
                {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed++;
                }
                else
                {
                    // When the top has gone past -1 the pad has overshot the edge: the collision
                    // sound, the boom3 burst at the top and the speed reset happen once, and the
                    // pad is pinned to the top edge.
                    if(mPadTop < -1 && mPadTop != 0)
                    {
                        if(mSound != null) mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;

                        mPad.setTop(0f);
                        mPad.setBottom(0f + (mPadHalfHeight * 2));
                    }

                    mPad.setTop(0f);
                    mPad.setBottom(0f + (mPadHalfHeight * 2));

                    // The pad waits at the top until every boom3 particle has finished. Then it
                    // returns to its saved rows, and skill2_End frees the ball and items.
                    int CollisionCheck_Boom = 0;

                    for(Boom1 boom : mBoom4)
                        if(boom.getCollisionCheck())
                            CollisionCheck_Boom++;

                    if(CollisionCheck_Boom == 0)
                    {
                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        skill2_End();
                    }
                }
            }
            else if(mSkill3_Equip)
            {
                // Skill3 objects move only while the switch is on; the timer turns it off when MP
                // runs out.
                if (mSkill3_Switch)
                {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }
            }
        }

        /**
         * Unlike the ball, Skill3 objects also bounce off the bottom edge. Each flip needs
         * movement toward the edge.
         */
        public void checkWallCollision_Skill3()
        {
            for(Skill3 skill3: mSkill3)
            {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0)
                        || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0))
                    skill3.setSpeedX(-skill3.getSpeedX());

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0)
                        || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0))
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        /**
         * Same crossing test and horizontal steering as checkPadCollision, but without the ball's
         * upward speed-up and without effects or sound.
         */
        public void checkPadCollision_Skill3() //스킬3 오브젝트와 패드의 충돌 체크 후 스피드 변경
        {
            for(Skill3 skill3 : mSkill3)
            {
                int addPadY_Location;

                if(mItemState.getItemState_LengthUp()) addPadY_Location = 10;
                else if(mPadY_Location != 0) addPadY_Location = 3;
                else addPadY_Location = 1;

                //위 아래 콜라이더로 구분
                if((skill3.getBottom() >= mPadTop
                        && skill3.getBottom() - (skill3.getSpeedY() * addPadY_Location) <= mPadTop)
                        && (mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()))
                {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if(mPadLeft <= skill3.getRight()
                            && mPad.getLeftSpeedSet() >= skill3.getX())
                    {
                        if(skill3.getSpeedX() > -mBallRadius * 1.5f) skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        else if(skill3.getSpeedX() < -mBallRadius * 1.5f) skill3.setSpeedX(-mBallRadius * 1.5f);
                    }
                    if(mPadRight >= skill3.getLeft()
                            && mPad.getRightSpeedSet() <= skill3.getX())
                    {
                        if(skill3.getSpeedX() < mBallRadius * 1.5f) skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        else if(skill3.getSpeedX() > mBallRadius * 1.5f) skill3.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Skill3 objects bounce off blocks the way the ball does, but they trigger no effects,
         * sounds or item rolls.
         */
        public void checkBlockCollision_Skill3()
        {
            for(Skill3 skill3 : mSkill3)
            {
                ThornBlock useBlockLeft = getBlock(skill3.getLeft(), skill3.getY());
                ThornBlock useBlockTop = getBlock(skill3.getX(), skill3.getTop());
                ThornBlock useBlockRight = getBlock(skill3.getRight(), skill3.getY());
                ThornBlock useBlockBottom = getBlock(skill3.getX(), skill3.getBottom());

                if(useBlockLeft != null)
                {
                    if(useBlockLeft.getHard() > 0)
                    {
                        skill3.setSpeedX(-skill3.getSpeedX());

                        useBlockLeft.setCollision();
                    }
                }

                if(useBlockTop != null)
                {
                    if(useBlockTop.getHard() > 0)
                    {
                        skill3.setSpeedY(-skill3.getSpeedY());

                        useBlockTop.setCollision();
                    }
                }

                if(useBlockRight != null)
                {
                    if(useBlockRight.getHard() > 0)
                    {
                        skill3.setSpeedX(-skill3.getSpeedX());

                        useBlockRight.setCollision();
                    }
                }

                if(useBlockBottom != null)
                {
                    if(useBlockBottom.getHard() > 0)
                    {
                        skill3.setSpeedY(-skill3.getSpeedY());

                        useBlockBottom.setCollision();
                    }
                }
            }
        }


        /**
         * Builds every game object from the screen size in one pass and fills mObjectList in draw
         * order. It must finish before any frame runs collision code; the render loop ensures this
         * through mReadyObjectCheck.
         */
        public void readyObject(int screenWidth, int screenHeight) {

            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division: on 1080×1920 the radius is 1080 / 40 = 27, and most sizes and
            // speeds below are multiples of it.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(2 * mBallRadius);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The resting row is centred 6 radii above the life label's top. With a label top of
            // 1800, r = 27 and a half-height of 28.8, the pad spans 1609.2 to 1666.8.
            mPadBasicTop = mLifeShowText.getTop() - (6 * mBallRadius) - (mPadHalfHeight);
            mPadBasicBottom = (mLifeShowText.getTop() - (6 * mBallRadius)) + (mPadHalfHeight);

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad can be raised 6 radii (162 px at r = 27) above its starting row and lowered
            // as far as the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (6 * mBallRadius);
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imageSetting, (screenWidth / 2) - mPadHalfWidth, mPadBasicTop, (screenWidth / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Two columns of half the screen width, and rows of a twentieth of its height. On
            // 1080×1920 each block is 540×96, and the ten rows end at y = 960.
            mBlockWidth = screenWidth / 2;
            mBlockHeight = screenHeight / 20;
            // Block i sits in column i % 2 and row i / 2, so indices run left to right, then down,
            // matching getBlock's formula.
            for(int i = 0; i < 20; i++) {
                float left = mBlockWidth * (i % 2);
                float top = mBlockHeight * (i / 2);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new ThornBlock(left, top, right, bottom, 1,
                        mBallRadius, screenWidth, screenHeight, imageSetting.getThorn10_Image(), 10, 1));
            }
            // The blocks go in first so that each block's list index equals its grid index.
            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for(int i = 0; i < mBoom4.length; i++) {
                // mBoom4 is split into 33 white (0-32), 34 grey (33-66) and 33 black (67-99)
                // particles, each twice the ball radius, with its speed decrease halved.
                if(i <= 32) { mBoom4[i] = new Boom1((mBallRadius * 2), Color.WHITE); }
                else if(i >= 33 && i <= 66) { mBoom4[i] = new Boom1((mBallRadius * 2), Color.GRAY); }
                else if(i >= 67 && i <= 99) { mBoom4[i] = new Boom1((mBallRadius * 2), Color.BLACK); }

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if(mSkillState) {
                if(mSkill1_Equip) {
                    float reference1 = screenWidth / 2;
                    float reference2 = reference1;
                    float gap = screenWidth / 15;
                    // Skill1 objects spread out from the centre: index 0 sits in the middle, even
                    // indices step right and odd indices step left by a fifteenth of the width. On
                    // a 1080-wide screen that is 540, then 468, 612, 396 … out to 36 and 1044.
                    for(int i = 0; i < mSkill1.length; i++) {

                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), reference2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {

                            if ((i % 2) == 0) { reference1 = reference1 + gap; mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), reference1, screenHeight, mBallRadius); }
                            else { reference2 = reference2 - gap; mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), reference2, screenHeight, mBallRadius); }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if(mSkill3_Equip) {
                    // The four Skill3 objects start at the corners of a square 6 radii wide around
                    // the ball's start point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2 - 3 * mBallRadius), (screenHeight / 1.5f - 3 * mBallRadius), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2 - 3 * mBallRadius), (screenHeight / 1.5f + 3 * mBallRadius), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2 + 3 * mBallRadius), (screenHeight / 1.5f - 3 * mBallRadius), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2 + 3 * mBallRadius), (screenHeight / 1.5f + 3 * mBallRadius), mBallRadius, 4);
                    for(int i = 0; i < mSkill3.length; i++) { mObjectList.add(mSkill3[i]); }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's max is the HP at the time the objects are built.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            // Bars are sized in ball radii, 15 by 2, which is 405×54 px at r = 27.
            mHP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
            mHP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
            mHP_Bar.requestLayout();

            if(mSkillState) {

                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                // In the first layout the MP bar stands upright, 2 by 15 radii; in the second it
                // lies flat like the HP bar.
                if(!mNormalBoss2_ClearSwitch) { //세로 방향 MP바
                    mMP_Bar.getLayoutParams().width = (int) (2 * mBallRadius);
                    mMP_Bar.getLayoutParams().height = (int) (15 * mBallRadius);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
                    mMP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
                }

                mMP_Bar.requestLayout();

                // Upgrades lower the MP needed: Skill1 from 30 to 20, Skill2 from 50 to 40. Skill3
                // always needs 60.
                if(mSkill1_Equip) {

                    //(★) "setProgress" '0~100 사이 값'을 넣도록 되어있습니다! 만약 이 함수의 범위를 사용자가 설정하고자 한다면 "setMax" 함수를 사용해야 합니다!
                    if(mSP.getBoolean("Skill 1 Upgrade", false)) { mMP_Bar.setMax(20); }
                    else { mMP_Bar.setMax(30); }
                } else if(mSkill2_Equip) {

                    if(mSP.getBoolean("Skill 2 Upgrade", false)) { mMP_Bar.setMax(40); }
                    else { mMP_Bar.setMax(50); }
                } else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }


            // The five item icons are stacked from 50% to 70% of the screen height in 5% steps, 3
            // radii left of centre. Their countdown labels sit on the same rows, 3 radii right of
            // centre.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemImage_SizeUp.setY(screenHeight * 0.55f);
            mItemImage_SizeUp.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemImage_Magnet.setY(screenHeight * 0.6f);
            mItemImage_Magnet.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX((screenWidth / 2) + (3 * mBallRadius));

            mItemText_SizeUp.setY(screenHeight * 0.55f);
            mItemText_SizeUp.setX((screenWidth / 2) + (3 * mBallRadius));

            mItemText_Magnet.setY(screenHeight * 0.6f);
            mItemText_Magnet.setX((screenWidth / 2) + (3 * mBallRadius));

            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX((screenWidth / 2) + (3 * mBallRadius));

            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX((screenWidth / 2) + (3 * mBallRadius));

            //-----오브젝트 준비 완료-----
            mReadyObjectCheck = true;
        }


        /**
         * All pad steering comes from here, and input is ignored while Skill2 flies the pad. With
         * Length-up the pad follows the touch on both axes. Before the second boss it follows only
         * horizontally on its resting row; after it, up to two pointers are tracked so one finger
         * can hold an up/down button while another steers.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            if (!mSkill2_Switch) {

                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.f, event.getX() + mPadHalfWidth * 3.f, 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                if (!mNormalBoss2_ClearSwitch) {
                    if(mItemState.getItemState_LengthUp()){
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.f, event.getX() + mPadHalfWidth * 3.f, 12f);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    }
                    else{
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }


                else { // 터치 멀티터치 관련

                    int trueCount;
                    // Only the first two pointers are examined, even if more are down.
                    int pointerCount = event.getPointerCount();
                    if (pointerCount > 2) {
                        trueCount = 2;
                    } else {
                        trueCount = pointerCount;
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // A first finger on a button sets the vertical direction; a first finger
                        // anywhere else moves the pad and stops vertical movement.
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            }
                            else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            }
                            else {

                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.f, event.getX() + mPadHalfWidth * 3.f, 12f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                }
                                else{
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;


                        // On an extra finger, each of the first two pointers is checked again. A
                        // pointer on a button sets the direction and is remembered by id; the
                        // other pointers steer the pad, and when two steer, the later one wins.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (int i = 0; i < trueCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                }

                                else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                }

                                else {
                                     if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3.f, event.getX(i) + mPadHalfWidth * 3.f, 12f);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                     }
                                     else{
                                         mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                         mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                     }

                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        // The last finger is up, so vertical movement stops.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // The lifted pointer's index is packed into the action: for 0x0106
                            // (pointer up, index 1) the mask and shift give 1. Only lifting the
                            // finger remembered on a button stops vertical movement.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }
                            break;

                        // Moves repeat the pointer-down test, so sliding a finger onto a button
                        // changes the direction, and a single finger sliding off a button stops
                        // vertical movement and steers instead.
                        case MotionEvent.ACTION_MOVE:

                            for (int i = 0; i < trueCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                }

                                else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                }
                                else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3.f, event.getX(i) + mPadHalfWidth * 3.f, 12f);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    }
                                    else{
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            // Returning true consumes each event, so this view keeps receiving the rest of every
            // gesture.
            return true;
        }


        /**
         * Objects are built only for the first surface; a surface created again after returning to
         * the activity reuses the existing objects.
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
     * Back does not leave the activity: it pauses the game and shows a settings and pause dialog
     * instead of running the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayoutVertical = new LinearLayout(mContext);
                linearLayoutVertical.setOrientation(LinearLayout.VERTICAL);
                linearLayoutVertical.setGravity(Gravity.CENTER);

                final LinearLayout linearLayoutHorizontal = new LinearLayout(mContext);
                linearLayoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutHorizontal.setGravity(Gravity.CENTER);

                // Music and sound-effect choices take effect and are saved as soon as a box is
                // toggled, before any option is confirmed.
                final CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if (isChecked) musicStart();
                        else musicPause();

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20);
                checkBoxMusic.setGravity(Gravity.CENTER);

                final CheckBox checkBoxSoundEffect = new CheckBox(mContext);
                checkBoxSoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBoxSoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBoxSoundEffect.setText(getString(R.string.SoundEffect));
                checkBoxSoundEffect.setTextSize(20);
                checkBoxSoundEffect.setGravity(Gravity.CENTER);

                linearLayoutHorizontal.addView(checkBoxMusic);
                linearLayoutHorizontal.addView(checkBoxSoundEffect);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);
                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.addView(rb3);
                radioGroup.setGravity(Gravity.CENTER);

                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20);

                linearLayoutVertical.addView(linearLayoutHorizontal);
                linearLayoutVertical.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayoutVertical);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                // Cancelable, so the back key dismisses the dialog and resumes the game through
                // the cancel listener below; outside taps do not dismiss it.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume clears the dialog flag and restarts the game if it is not already
                        // running.
                        if (rb1.isChecked()) {
                            mDialogState = false;

                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (rb2.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage1_1_SurfaceView.this, NormalStage1_1_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (rb3.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage1_1_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Dismissing with back resumes exactly as choosing Resume does.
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
     * Starts the loop only if the player still exists, music is on, all blocks have been revealed
     * and it is not already playing, so it does not start during the intro or while blocks are
     * appearing.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 20 && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    /**
     * Pausing keeps the playback position, so a later start continues where it stopped.
     */
    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players for good and sets them to null; musicStart and musicPause check mBGM
     * for null afterwards.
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
     * Frees the effect sounds; the null checks at the call sites then skip every sound.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, as every render frame is, so the Sound object is replaced
     * between frames rather than during one. Its timer calls it every ten seconds.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Requests the next rewarded video. It is called at start, after each video closes, and after
     * a revival attempt finds no video loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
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
     * Loads the next video so that a later revival can use one.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward is the revival: the game-over dialog closes, and adReviveDialog performs the
     * revival when its OK is pressed.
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
     * Shown after a rewarded video pays out. Its only button is OK, and it cannot be dismissed any
     * other way.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same revival as the free and coin options: clear the flags, send a falling ball
                // upward, restore life and HP from the saved values and restart the loop if it is
                // stopped.
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable) mGameView.gameStart();

                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
