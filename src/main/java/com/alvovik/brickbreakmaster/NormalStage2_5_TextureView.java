/*
 * Runs one brick-breaker stage on a TextureView. onCreate reads settings, purchases and progress
 * from preferences, looks up the widgets in an inflated layout, then makes GameView the content
 * and lays the widget layer back over it before starting play. GameView.gameStart launches a
 * render thread that holds the activity's lock for each frame. Each frame it builds objects from
 * the screen size if needed, plays the title sequence, runs the collision, item and skill steps,
 * and draws every pooled object. Three timers run beside it for MP and item countdowns, sound
 * resets and arrow firing, and all of these threads share the activity's fields with the UI-thread
 * dialogs. gameStop clears mIsRunnable and cancels the timers so the thread returns; pause, death,
 * game over and the back dialog all pass through it. Resume and revival call gameStart again, and
 * leaving the stage saves coins and ends the process through activityEnd.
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
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/**
 * Stage activity; the game objects are built by the inner GameView from the screen size.
 * Activity for this stage; GameView below reads and writes its pad, item and switch fields
 * directly.
 */
public class NormalStage2_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Every read and write in this activity goes through this one private "Data" preferences file.
     * It holds sound settings, purchases, coins, life and HP, colours, skill choices and
     * stage-clear flags, so a key typed differently here reads its default.
     */
    private SharedPreferences mSP;
    /**
     * All writes through this editor use commit(), which writes synchronously, so the values are
     * stored before activityEnd exits the process a few lines later.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Assigned near the end of onCreate. onResume, onPause and onBackPressed check it for null
     * because lifecycle calls can reach them before or without that assignment.
     */
    private GameView mGameView;
    /**
     * Stage music, set to loop by the GameView constructor and first started when the title
     * sequence ends. musicStop releases it and sets it to null, which is why musicStart and
     * musicPause test for null before touching it.
     */
    private MediaPlayer mBGM;
    /**
     * Created by the GameView constructor and replaced every ten seconds by soundReset.
     * soundRelease sets it to null just before the stage is left, so most sound calls in this
     * class test it first.
     */
    private Sound mSound;//효과음
    /**
     * Intro music, started on title frame 0 when music is on; it is not set to loop, so it plays
     * through once.
     */
    private MediaPlayer mStartBGM;
    /**
     * Holds this activity; the pause dialog builds its layouts, checkboxes and radio buttons with
     * it.
     */
    private Context mContext;
    /**
     * Together with mTask this runs the one-second task for skill 3 drain, MP refill, the item
     * count texts and the item countdowns. Both are replaced on every gameStart.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Fires arrows while the ArrowFire item is active, once per mArrowFireSpeed milliseconds,
     * starting one second after gameStart.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Calls soundReset every ten seconds while play runs; gameStop cancels it with the other
     * timers.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    /**
     * Serves the ad revival offered in the game-over dialog. This activity is its listener, so
     * onRewarded continues the revival and onRewardedVideoAdClosed loads the next ad.
     */
    private RewardedVideoAd mRewardedVideoAd;//보상형 광고

    /**
     * The game-over dialog currently shown. onRewarded cancels it, so it has to be set before any
     * ad reward can arrive.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    /**
     * Stays null when the "remove_ad" purchase is set; the clear screen reads that flag again
     * before calling isLoaded on it.
     */
    private InterstitialAd mInterstitialAd;//admob 전면광고

    /**
     * Volatile so a change made on one thread is seen by the game loop on another.
     */
    /**
     * Volatile because it is written from the game loop and read from dialog callbacks on the UI
     * thread.
     */
    private volatile boolean mIsRunnable;
    /**
     * The render thread started by the latest gameStart; any other render thread returns.
     */
    private volatile Thread mRenderThread;
    /**
     * Created in readyObject and shared by the per-frame drawing, the clear text and the title
     * sequence, all of which run on the render thread.
     */
    private Paint mPaint;
    /**
     * The canvas locked for the current frame. It is valid only between lockCanvas and
     * unlockCanvasAndPost on the render thread, and during the title sequence stageNumberShow
     * posts it itself.
     */
    private Canvas mCanvas;
    /**
     * Loaded in onCreate and changed by the pause dialog's checkboxes, which write them back to
     * preferences at the same time.
     */
    private boolean mMusic, mSoundEffect;//음악, 효과설정
    /*정상모드 Boss2 클리어 스위치*/
    private boolean mNormalBoss2_ClearSwitch;//보스 2 클리어 확인

    /**
     * Integer division gives 16 ms, not 16.67, so frames run at about 62.5 per second.
     */
    private int mSleepTime = 1000 / 60;//매 프레임간에 쉬는 시간
    /*게임 화면 가로 사이즈*/
    private int mScreenWidth;//화면 너비
    /*게임 화면 세로 사이즈*/
    private int mScreenHeight;//화면 높이
    /**
     * Loaded from "Life" with a default of 1. Each lost ball subtracts one, zero or less opens the
     * game-over dialog, and every revival reloads the stored value.
     */
    private int mLife;//생명 개수 관련 변수
    /**
     * Skill gauge shared by the skill button, the MP bar update in the render loop and the
     * one-second task, which adds mMP_Plus per second once the stage has started and takes 3 per
     * second during skill 3.
     */
    private int mMP;//스킬 사용게이지
    /**
     * Either 1 or 2. With an MP bar maximum of 30, a gain of 2 fills the gauge from zero in 15
     * one-second ticks instead of 30.
     */
    private int mMP_Plus;//스킬 사용게이지 증가 변수
    /**
     * Loaded from "Coin". Pickups add 1, 5 or 10 and a coin revival takes 300. It is saved on
     * every gameStop, on clear and in activityEnd.
     */
    private int mCoin;
    /**
     * Period of the arrow timer in milliseconds; the default 1500 fires at most one arrow every
     * 1.5 seconds while ArrowFire is active.
     */
    private int mArrowFireSpeed;//화살 발사속도 변수

    /**
     * These four edges are copied from mBall once per frame by setBallLTRB, and every ball
     * collision check reads the copies rather than the live ball.
     */
    private float mBallLeft;//공 현재 왼쪽좌표
    private float mBallTop;//공 현재 위쪽 좌표
    private float mBallRight;//공 현재 오른쪽 좌표
    private float mBallBottom;//공 현재 아래쪽 좌표
/* 공 */
    private float mBallRadius;//공 반지름
/* 패드 */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;//판자 사각형 실제 렌더링 위치
    /**
     * The vertical band a normal-width pad sits on. The up and down buttons shift it by a third of
     * the ball radius per frame, and each normal-width touch puts the pad back on it.
     */
    private float mPadBasicTop;//판자 사각형 초기 위쪽 좌표
    private float mPadBasicBottom;//판자 사각형 초기 아래쪽 좌표
    /**
     * The starting band, saved by readyObject and copied back into mPadBasicTop and
     * mPadBasicBottom when LengthUp ends.
     */
    private float mPadBasicTopBackup;//판자 사각형 초기 위쪽 좌표 백업
    private float mPadBasicBottomBackup;//판자 사각형 초기 아래쪽 좌표 백업
    /**
     * Set in readyObject: the top limit is six ball radii above the starting top, and the bottom
     * limit is the screen height.
     */
    private float mPadBasicTopLimit;//판자 사각형 초기 위쪽 좌표 한계치
    private float mPadBasicBottomLimit;//판자 사각형 초기 아래쪽 좌표 한계치

    /**
     * Alpha of the three clear buttons. It starts at 0 and grows each cleared frame, and the
     * interstitial check waits until it reaches 0.5.
     */
    private float mButtonAlphaSet;//버튼 투명도 값

    /**
     * Also read by onSurfaceTextureAvailable, which builds objects only when this is still false
     * or the size has changed.
     */
    private boolean mReadyObjectCheck = false;//레디 오브젝트 확인 변수(준비->시작)

    /**
     * Set only by onBackPressed and cleared when the pause dialog resumes play. It lets that
     * resume go ahead even while mDeathOrGameOverSwitch is set.
     */
    private boolean mBackPressed;

    /**
     * Tells a lost life apart from game over, which decides whether onResume restarts the game.
     */
    private boolean mDeathOrGameOverSwitch;//죽음과 게임오버 구분하는 변수
    //false一般 true顯示Dialog
    private boolean mDialogState;    //다이얼로그가 켜졌는지 확인하는 변수

    /**
     * Set by gameStop and cleared by gameStart. In onResume it allows a restart even when
     * mDeathOrGameOverSwitch is set, as long as no dialog is showing.
     */
    private boolean mGameStopSwitch;    //게임을 멈출 때 재시작 할 때
    /**
     * Set by onPause. A running loop clears it on its next frame, while a death during which it is
     * still set leaves the loop stopped.
     */
    private boolean mHomeSwitch;    //홈 버튼이 눌렸는지 확인하는 변수

    /**
     * Coins spent to revive when no free revival is left.
     */
    private final int mCoinRevivalPrice = 300;//부활 비용
    /**
     * Both come from the "free_revive" purchase. Each free revival takes one from the count, and
     * once it reaches zero the game-over dialog offers the ad and coin revivals instead.
     */
    private boolean mFreeRevivalSwitch;//무료부활 상태확인
    private int mFreeRevivalCount;//무료부활 횟수

    /**
     * Starts at 0 and is set to 20 on the first frame after the title sequence. MP refill,
     * musicStart and drawing the full object list all wait for that value.
     */
    private int mBlockCount;//총 블럭 개수 저장하는 변수
    /**
     * Index of the title frame, 0 to 17. Only stageNumberShow advances it.
     */
    private int mStageNumberShowCount;//스테이지 숫자 보여줄 횟수

    /**
     * Stays true until all 18 title frames have been shown.
     */
    private boolean mStageNumberShowSwitch = true;//스테이지 숫자 표시 관련 변수

    /**
     * Upper bound of the random roll in setItemPercent, so it must stay above zero. Default 70,
     * and fixed at 300 while Meteor is active.
     */
    private int mItemPercent;//아이템 등장 확률

    //Item
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_LengthUp,
            mItemTimer_Magnet,
            mItemTimer_ArrowFire;//아이템 지속시간
    //Widget
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_LengthUp,
            mItemText_Magnet,
            mItemText_ArrowFire;//아이템 지속시간 텍스트로 보여주는 변수
    /**
     * TextViews used as item icons. itemState_ShowAndApply shows or hides each icon together with
     * its count by setting alpha to 1 or 0.
     */
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_LengthUp,
            mItemImage_Magnet,
            mItemImage_ArrowFire;//아이템 이미지 변수
/* 파편4 진행형 */
    private int mMeteorBoomCount;//메테오 스킬시 터지는 횟수

    /**
     * Hidden until the stage is cleared. The render thread then makes them visible and enabled on
     * the UI thread and fades their alpha in frame by frame.
     */
    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    /**
     * Several can be true at once, but every if-else chain in this class takes skill 1 first, then
     * 2, then 3, so only the first equipped skill is ever used.
     */
    private boolean mSkill1_Equip;//스킬 1 장착 확인 변수
    private boolean mSkill2_Equip;//스킬 2 장착 확인 변수
    private boolean mSkill3_Equip;//스킬 3 장착 확인 변수
    /**
     * Per-frame rise of the pad during skill 2. It starts at 0, grows by one each frame, and is
     * set back to 0 when the pad reaches the top edge.
     */
    private int mSkill2_Speed;
    //캐릭터 스킬2번 출력 스위치
    private boolean mSkill2_Switch;//스킬2 발동스위치 변수
    /**
     * Set by the skill button for skill 3 and cleared by the one-second task once MP is spent.
     * While true, skill 3 objects move and collide, MP does not refill, and the button cannot
     * start another skill.
     */
    private boolean mSkill3_Switch;//스킬3 발동스위치 변수

    /**
     * True when any skill is equipped; it guards the skill button setup, skillRunner, the MP bar
     * and MP refill.
     */
    private boolean mSkillState;//스킬 사용 여부 확인 변수
    /**
     * Set to null in onCreate when no skill is equipped, so code that uses it has to sit behind
     * mSkillState or a skill flag.
     */
    private Button mSkillUse;//스킬 사용 버튼

    /**
     * Root of the inflated layout. It is looked up before setContentView(mGameView) replaces the
     * layout, then laid back over the game view with mParams.
     */
    private RelativeLayout mScreen;//게임뷰 위에 올릴 레이아웃
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
/* 스킬 */

    private Random mRan = new Random();

    /**
     * Null until readyObject runs, and replaced with a new ball each time readyObject rebuilds
     * after a size change.
     */
    private Ball mBall;//공 관련 객체
/* 블록 */

    private Pad mPad;//판자 관련 객체
    /**
     * Fixed pool sizes cap how many arrows, blocks, explosions, items and skill objects can exist
     * at once.
     */
/* 아이템 효과 */

    private Arrow[] mArrow = new Arrow[15];//화살 객체 담는 배열
    /**
     * The render loop, the block-building loop in readyObject and the mBlockCount started flag all
     * use the literal 20, so a new value here must be matched in those places.
     */
    private static final int BLOCK_COUNT = 20;
    /**
     * Every slot is filled by readyObject, and all block loops dereference each slot without a
     * null check.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[BLOCK_COUNT];//블록 객체 담는 배열
    /**
     * Fixed-size pools: readyObject fills every slot once and adds each one to mObjectList.
     */
    private Boom1[] mBoom1 = new Boom1[150];
/* 파편1 효과 */
    private Boom2[] mBoom2 = new Boom2[50];
/* 파편2 효과 - 기본 */
    private Boom2[] mBoom3 = new Boom2[10];
/* 파편2 효과 - 패드 */
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Item slots. A slot with drawCheck false is free for itemLocationSet; when all 50 are in use,
     * new drops are lost.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];//아이템 객체 담는 배열
    /**
     * Holds one flag per item effect, so each effect is applied once when its timer starts and
     * undone once when the timer ends.
     */
    private ItemState mItemState = new ItemState();
/* 화살 아이템 */

    private Skill1[] mSkill1 = new Skill1[15];//스킬 1 객체 담는 배열
    /**
     * Exactly four objects, placed at four corners by readyObject and set back to their corners by
     * index when skill 3 starts or ends.
     */
    private Skill3[] mSkill3 = new Skill3[4];//스킬 3 객체 담는 배열

    /**
     * Rebuilt by readyObject. The 20 blocks come first, which the render loop relies on when it
     * draws only the first 20 entries; then follow the pad, ball, fragment pools, items, arrows
     * and skill objects.
     */
    private ArrayList<DrawObject> mObjectList;

    /**
     * Only looked up when boss 2 is cleared. onTouch reads their bounds only in that branch, so
     * they may be null in the other one.
     */
    private ImageView mMoveUpButton;//판자이동 버튼
    private ImageView mMoveDownButton;//판자이동 버튼

    /*버튼 터치 ID*/
    private int mPointerId;//판자이동 버튼 아이디값
    /**
     * The HP bar's maximum is the starting HP, set in readyObject; the MP bar's maximum depends on
     * which skill is equipped.
     */
    private ProgressBar mHP_Bar, mMP_Bar;//판자 HP와 MP
    /**
     * Loaded from "HP" with a default of 3. Hazard items take 2 or 4, zero or less opens the
     * game-over dialog, and clearing the stage sets it to 300.
     */
    private int mHP;//판자 HP

    private ImageView mLifeImage;//생명 일러스트
    /**
     * Besides showing lives, its top edge anchors the pad: readyObject centres the pad band six
     * ball radii above it, so it must be laid out before readyObject runs.
     */
    private TextView mLifeShowText;//생명 개수 보여주는 텍스트

    //Etc
    /**
     * Vertical pad command set by touch: 1 while the Move up image is touched, 2 for Move down, 0
     * otherwise.
     */
    private int mPadY_Location;//판자 y축 현재 위치를 보고 y축 상하 속도를 구하기 위해 만든 변수

	/**
	 * True until the first cleared frame whose button alpha reaches 0.5; nothing in this class
	 * sets it back to true.
	 */
	private boolean mInterstitialAdSwitch = true;
	
	/**
	 * Runs before any surface exists, so no game object is built here; the objects come later from
	 * the surface callbacks or from the loop's first frame.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Read before any setContentView, because it decides which of the two layouts is inflated.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // Only the layout for a cleared boss 2 is used with the pad move buttons, which are looked
        // up further down. Otherwise mMoveUpButton and mMoveDownButton stay null.
        if (!mNormalBoss2_ClearSwitch)
        {
            setContentView(R.layout.basic_activity1);
        }
        else
        {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Each read falls back to the default shown when the key is missing, so a first run plays
        // with music and sound on, no coins, one life and 3 HP.
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        // The default roll bound is 70; whatever is stored must be above zero, because
        // setItemPercent passes it to nextInt.
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double MP purchase doubles the gain added to the skill gauge.
        if (mSP.getBoolean("double_mp", false))
        {
            mMP_Plus = 2;
        }
        else
        {
            mMP_Plus = 1;
        }

        // The free revive purchase grants two free revivals for this stage.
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

        // The HP bar is sized and filled in readyObject, once the ball radius is known.
        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // Shows the starting life count before the first frame is drawn.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // The item icons and counts keep their layout places until readyObject moves them into
        // rows, and itemState_ShowAndApply toggles their alpha.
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

        // The equip flags are read before the MP bar and the skill button are set up, since both
        // depend on them.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip)
        {
            mSkillState = false;
        }
        else
        {
            mSkillState = true;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // skillUse must run before the branch below, which drops mSkillUse to null when no skill
        // is equipped. It is only called when at least one skill is equipped.
        if (mSkillState)
        {
            skillUse();/*스킬사용*/
        }
        // The button background follows the same priority as the skill itself: skill 1, then 2,
        // then 3.
        if (mSkill1_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if (mSkill2_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if (mSkill3_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else
        {
            // With no skill equipped, the MP bar is hidden and the button is taken out of the
            // layout as well as dropped.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        if (mNormalBoss2_ClearSwitch)
        {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }
        // Wires the clear buttons now, while findViewById can still reach them through the
        // inflated layout.
        setClearAfterButton();

        // With "remove_ad" set, mInterstitialAd stays null. The rewarded video ad is set up either
        // way.
        if (!mSP.getBoolean("remove_ad", false))
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest AdRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(AdRequest);

            // Loads a fresh interstitial each time one closes, so the next show has an ad ready.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed()
                {
                    AdRequest AdRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(AdRequest);
                }
            });
        }
        // The rewarded ad is one shared instance; this activity becomes its listener and starts
        // loading the first ad straight away.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // All views are looked up above, before the game view replaces the inflated layout.
        // mScreen is then laid back over it, filling the parent.
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);
        // The loop waits one second before its first frame. If no surface callback has built the
        // objects by then, the loop builds them itself from mScreenWidth and mScreenHeight.
        mGameView.gameStart();
    }

    /**
     * Only attaches the listener. The click runs on the UI thread and changes mMP, the skill
     * switches and the skill objects that the render thread and the one-second task also read.
     */
    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // A skill fires only with a full MP bar and while skill 3 is not already active.
                // Skill 3 leaves MP untouched here, while skills 1 and 2 reset it to zero.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    if (!mSkill3_Equip)
                    {
                        mMP = 0;
                    }

                    // The half alpha marks the button as spent. The one-second task sets it back
                    // to 1 once MP is full again, or to 0.5 when skill 3 runs out.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip)
                    {
                        if (mSound != null)
                        {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every element of mSkill1 must already exist when the button is pressed,
                        // or this loop fails on null.
                        for (Skill1 skill1 : mSkill1)
                        {
                            // All skill 1 objects are switched on together;
                            // checkBlockCollision_Skill1 switches each one off when it hits a
                            // block.
                            skill1.setSwitch(true);
                        }
                    }
                    else if (mSkill2_Equip)
                    {
                        if (mSound != null)
                        {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        // skill2_Start freezes the ball and items; skillRunner then raises the pad
                        // frame by frame and ends the skill when its explosion is over.
                        skill2_Start();
                    }
                    else if (mSkill3_Equip)
                    {
                        if (mSound != null)
                        {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the four skill 3 objects is placed by its index, 0 to 3, so the
                        // array length sets how many are positioned.
                        for (int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        // Set after the objects are placed. It blocks a second press until the
                        // one-second task clears it.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * All three buttons follow one pattern: click sound, a 300 ms pause, release sound and music,
     * start the target activity, then activityEnd.
     */
    public void setClearAfterButton()
    {
        // This button goes back to NormalStage2_4_TextureView.
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                {
                    // Reads the sound setting fresh from preferences rather than using
                    // mSoundEffect.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The 300 ms pause comes before soundRelease, giving the click sound time to play.
                // It blocks the UI thread meanwhile.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sound and music are released here because activityEnd ends the process straight
                // after, and no lifecycle cleanup follows it.
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_5_TextureView.this, NormalStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);//액티비티 이동 화면전환 없애기

                activityEnd();
            }
        });

        // This button returns to MainActivity in a new, cleared task.
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_5_TextureView.this, MainActivity.class);
                // The Intro extra set to false is passed to MainActivity on the way back home.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//새 태스크로 시작하고 기존 태스크는 비움
                startActivity(intent);
                overridePendingTransition(0, 0);//액티비티 이동 화면전환 없애기

                activityEnd();
            }
        });

        // This button goes on to NormalBossStage2_TextureView.
        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_5_TextureView.this, NormalBossStage2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);//액티비티 이동 화면전환 없애기

                activityEnd();
            }
        });
    }

    /**
     * Freezes play for skill 2: the ball's and every item's speeds are saved to their backups,
     * then set to zero, and the pad's current top and bottom are saved before the pad enters skill
     * 2 mode.
     */
    public void skill2_Start()
    {
        //공 객체 백업 및 이동스피드 0로 만들기
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        // With both speeds at zero the ball stays still, and the wall, pad and block checks are
        // also skipped while mSkill2_Switch is true.
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        //아이템 객체 백업 및 이동스피드 0로 만들기
        for (ItemDraw item : mItemDraw)
        {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            // Items stop in place for the whole skill, hazards 9 and 10 included.
            item.setSpeedX(0);
            item.setSpeedY(0);
        }
        //판자 객체 백업
        mPad.setTopBackup(mPadTop);
        // The pad's position before the rise; skillRunner moves the pad back to it just before
        // calling skill2_End.
        mPad.setBottomBackup(mPadBottom);

        // While this is true, the render loop skips the ball, pad, block and item checks, onTouch
        // ignores input, and the one-second task stops counting item timers down.
        mSkill2_Switch = true;//스킬2 발동스위치 변수 true
        // The Pad itself also enters skill 2 mode; skill2_End turns this off again.
        mPad.setSkill2_Switch(true);//판자 객체 스킬2 발동스위치 변수 true
    }

    /**
     * Only the ball gets its saved speed back. Items ignore their backups and fall straight down
     * at a third of the ball radius; with a radius of 30 that is a speed of 10.
     */
    public void skill2_End()
    {
        // The ball picks up the speed it had when the skill started, taken from the backups set in
        // skill2_Start.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        //아이템이 다시 아래로 떨어지도록 이동스피드 설정
        for (ItemDraw item : mItemDraw)
        {
            item.setSpeedXY(0, mBallRadius / 3.0f);
        }
        // mSkill2_Switch itself is cleared by skillRunner before this method is called.
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process with System.exit, so callers release sound and stop music first; no
     * later lifecycle cleanup runs.
     */
    public void activityEnd()
    {
        // Coins are committed synchronously because the process exits a few lines later, leaving
        // no chance for a deferred write.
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
    protected void onResume()
    {
        // The rewarded ad is told about resume and pause so it follows this activity's lifecycle.
        mRewardedVideoAd.resume(this);

        super.onResume();

        // Restarts only when stopped, and only if the player neither died nor hit game over, or
        // the game was explicitly stopped, and no dialog is showing.
        if (mGameView != null && !mIsRunnable)//실행 중이 아니고 다이얼로그가 꺼져 있으면 게임 재시작
        {
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
            {
                mGameView.gameStart();
            }
        }

        // musicStart resumes only once the title sequence has set mBlockCount to 20, so returning
        // during the title does not start the stage music early.
        musicStart();
    }

    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this);

        super.onPause();
        // Set on every pause, not just the home button, since any pause passes through here.
        mHomeSwitch = true;
        if (mGameView != null)
        {
            // gameStop also saves coins and cancels all three timers, so nothing keeps running
            // while the activity is in the background.
            mGameView.gameStop();
        }

        // The music is paused rather than stopped, so musicStart can later resume it from where it
        // was.
        musicPause();
    }

    @Override
    public void onDestroy()
    {
        // Releases the rewarded ad's hold on this activity before the activity is destroyed.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    //TextureView
    /**
     * Game surface. Its touch handler turns finger positions into pad placement and up/down
     * commands.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Registers itself for surface and touch callbacks, then creates the sound and music
         * objects the stage uses.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // soundReset replaces this instance every ten seconds while play runs.
            mSound = new Sound(getContext());

            // Both players are created once per activity; musicStop releases them and nothing
            // recreates them.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only mBGM loops; mStartBGM plays once.
            mBGM.setLooping(true);
        }


        /**
         * Called from onCreate, onResume, the pause dialog and each revival, always when the loop
         * is stopped. Each call creates a new thread and three new Timers, since gameStop
         * cancelled the previous ones.
         */
        public void gameStart() {
            // Cleared so that the restart test in onResume again treats a death as blocking,
            // rather than as an explicit stop.
            mGameStopSwitch = false;

            Thread mThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    // Non-zero until the clear handling has run once
                    int countDown = 1;

                    try {
                        // Every start waits one second before its first frame, restarts after a
                        // pause or revival included.
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }

                    while(true) {
                        // Start time of this frame, used after the frame to pace it to mSleepTime.
                        long oldTime = System.currentTimeMillis();

                        // The lock on the activity is held for the whole frame, so code that locks
                        // on the activity waits for a frame to finish. When mIsRunnable is false,
                        // this thread returns whatever mHomeSwitch is; when it is true, a set
                        // mHomeSwitch is only cleared.
                        synchronized (NormalStage2_5_TextureView.this) {
                            if (mRenderThread != Thread.currentThread()) {
                                return;
                            }
                            if(mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            // Built here only if no surface callback has done it yet; readyObject
                            // then uses whatever mScreenWidth and mScreenHeight hold.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();

                            // When no canvas is available, the next attempt starts at once,
                            // without the frame delay.
                            if (mCanvas == null) {
                                continue;
                            }

                            // Clears the previous frame; everything visible is redrawn on every
                            // frame.
                            mCanvas.drawColor(Color.BLACK);

                            // During the title, stageNumberShow draws onto mCanvas and posts it
                            // itself.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // The title frame has already been posted, so the rest of the frame,
                            // the post and the frame pacing included, is skipped;
                            // stageNumberShow's own 100 ms sleep paces the title.
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // mBlockCount doubles as a started flag. The first frame after the
                            // stage intro plays the sound and draws the first 20 objects. From
                            // then on, the value 20 turns on drawing of the full list and MP
                            // regeneration.
                            if (mBlockCount != 20 && mIsRunnable) {
                                // The start sound plays only once, because setting the value to 20
                                // keeps this block from running again.
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount = 20;

                                for (int i = 0; i < mBlockCount; i++) {
                                    DrawObject go = mObjectList.get(i);
                                    go.draw(mCanvas, mPaint);
                                }
                            }

                            // Ball and pad edges are cached before any check, so every check in
                            // this frame sees one set of positions.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 runs, the ball and items are frozen and none of these
                            // checks run.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            // Arrows keep flying and hitting blocks even during skill 2.
                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }
                            // Runs after the collision checks, so an item caught this frame takes
                            // effect in the same frame.
                            itemState_ShowAndApply();

                            // The bars show this frame's values; the MP bar is only updated when a
                            // skill is equipped.
                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Drawn after all updates, so the frame shows the positions the checks
                            // just produced.
                            if (mBlockCount == 20) {
                                for (DrawObject go : mObjectList) {
                                    go.draw(mCanvas, mPaint);
                                }
                            }

                            // getBlockCount also spawns trap item drops, so calling it every frame
                            // is what makes those drops appear.
                            if (getBlockCount() <= 0) {
                                // countDown makes the save, the object removal and the button
                                // reveal happen on the first cleared frame only.
                                if (countDown != 0) {
                                    // The clear flag and coins are committed at once, so leaving
                                    // through any button keeps the clear.
                                    mEditor.putBoolean("Normal Stage 2-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // The large life and HP values keep the game-over test below
                                    // from firing while the cleared screen stays up.
                                    mLife = 10;
                                    mHP = 300;

                                    // The ball, arrows and skill objects are taken out so they
                                    // stop being drawn and checked once the stage is cleared.
                                    mObjectList.remove(mBall);

                                    for (Arrow a : mArrow) {
                                        mObjectList.remove(a);
                                    }

                                    for (Skill1 s : mSkill1) {
                                        mObjectList.remove(s);
                                    }

                                    for (Skill3 s : mSkill3) {
                                        mObjectList.remove(s);
                                    }

                                    // Views may only change on the UI thread, so the reveal is
                                    // posted there from the render thread.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });

                                    countDown = 0;
                                }

                                // The paint is centre-aligned, so the text is centred on x, with
                                // its baseline at a fifth of the screen height.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Posted on every cleared frame, so the buttons' alpha follows
                                // mButtonAlphaSet as it rises.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // mInterstitialAdSwitch lets this check pass once per
                                        // clear. nextInt(3) == 0 then gives a one in three chance
                                        // of showing the ad.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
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
                                // Alpha rises by 0.01 per frame. A rise of 0.5 takes 50 frames,
                                // about 0.8 s at 16 ms per frame.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // These are zeroed on every cleared frame, so the one-second task
                                // can no longer count them down or show stale values.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // Checked after the clear handling; gameOverDialog stops the loop from
                            // inside this frame.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            // Posts the frame; the lock on the activity is released right after
                            // this line.
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Frame pacing: a frame that took 10 ms sleeps 16 - 10 = 6 ms, and one
                        // that took 20 ms does not sleep at all.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + oldTime;

                        if(sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch(InterruptedException e) {}
                        }
                    }
                }
            });
            // This must be set before start(), or the first pass of the loop would see false and
            // return.
            mRenderThread = mThread;
            mIsRunnable = true;

            mThread.start();

            // Runs once per second on the Timer's own thread and handles the skill 3 drain, the MP
            // refill, the item count texts and the item countdowns.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 costs 3 MP per second. The stop is checked before the cost is taken,
                    // so it happens on the tick after MP reaches zero or below, and MP may end
                    // negative.
                    if(mSkill3_Switch && mMP <= 0) {
                        // ViewAlpha makes the change on the UI thread; the half alpha is the same
                        // spent look set when the skill started.
                        ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 0.5f, mSkillUse);

                        mSkill3_Switch = false;

                        // Each skill 3 object is switched off and set back to its starting corner
                        // by its index.
                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if(mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // MP only refills while skill 3 is off, the stage has started and MP is below
                    // the bar maximum. A single step of mMP_Plus can carry it past the maximum.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                        if(!mSkill3_Switch) {
                            // Skill 3 stops the gain, so MP only falls while it runs.
                            mMP += mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax()) {
                            if(!mSkill3_Switch) {
                                // Full alpha marks the button as ready again.
                                ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 1f, mSkillUse);
                            }
                        }
                    }

                    // The TextViews are updated on the UI thread because this task runs on the
                    // Timer's own thread.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });
                    // Item timers count down once per second, stop at zero, and pause while skill
                    // 2 is active.
                    if(!mSkill2_Switch) {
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
            // The first run is after one second, then one run every second.
            mTimer.schedule(mTask, 1000, 1000);

            // Runs soundReset on its own Timer thread; soundReset's lock on the activity keeps the
            // swap from happening in the middle of a frame.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Sounds are reset every 10 seconds, starting 10 seconds in.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Launches arrows while the ArrowFire flag in mItemState is set.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // The flag is set and cleared by itemState_ShowAndApply as the ArrowFire timer
                    // rises above and falls back to zero.
                    if(mItemState.getItemState_ArrowFire()) {

                        // Fire the first arrow that is not already in flight
                        for (Arrow a : mArrow) {
                            // An arrow in flight has its flag set; checkBlockCollision_Arrow
                            // clears it on a hit, which returns the arrow to this pool.
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                // An arrow starts above the centre of the pad. With the pad at
                                // 100..200 and a top of 500, it starts at x = 150, y = 500 - 3 *
                                // radius.
                                a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                if(mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }

                                // At most one arrow is fired per tick. When all 15 are in flight,
                                // none is fired.
                                break;
                            }
                        }

                    }
                }
            };

            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the period in milliseconds. Timer.schedule rejects a period of
            // zero or less.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Called from onPause, onBackPressed and gameOverDialog; in the game-over path it runs on
         * the render thread itself.
         */
        public void gameStop() {
            // Coins are saved on every stop, not only when the stage is cleared.
            mEditor.putInt("Coin", mCoin).commit();

            // The render thread returns at its next check of mIsRunnable. A cancelled Timer cannot
            // be scheduled again, so gameStart builds new ones.
            mIsRunnable = false;
            mGameStopSwitch = true;

            // Both the task and its Timer are cancelled; cancelling the Timer also ends its
            // background thread.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }


        /*
         * Draws one frame of the stage-title animation: the words are typed in
         * letter by letter and erased again, then the background music starts
         * and the paint is restored.
         */
        public void stageNumberShow() {

            //stage number 화면에 보여주기
            if (mStageNumberShowCount == 0) {
                //이 스테이지 들어왔을 때 BGM 재생
                if (mMusic) {
                    // Only frame 0 starts the intro sound, so it plays once per sequence.
                    mStartBGM.start();
                }
            }
            // This paint is shared, so its colour and size are restored to white and 2 × radius
            // once the sequence ends.
            mPaint.setColor(Color.YELLOW);
            // With a radius of 10 the text is 60 px high, and the two baselines sit 35 px above
            // and below centre, 70 px apart.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                // Each call blocks its thread for 100 ms. The 18 frames take 1.8 s, plus two 1.2 s
                // holds, about 4.2 s in all. An interrupt during any sleep skips the rest of that
                // call, and if it comes here, nothing is drawn or posted and the counter does not
                // move.
                Thread.sleep(100);
                // Frames 0 to 8 type both words in, frames 9 to 16 erase them in reverse order,
                // and frame 17 draws no text.
                switch (mStageNumberShowCount) {
                    case 0:
                        // mScreenWidth / 2 is integer division, so 1081 gives 540.
                        mCanvas.drawText("N", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-5", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                // mCanvas must be the canvas this view's lockCanvas returned, because posting
                // releases it. Each call posts exactly one frame.
                unlockCanvasAndPost(mCanvas);

                //전체 스테이지 이름이 보일 때 잠시 멈춤
                if (mStageNumberShowCount == 8) {
                    // Frame 8 is the only one showing the full "STAGE 2-5", so it is held an extra
                    // 1.2 s.
                    Thread.sleep(1200);
                }
                // Advances only after the frame is posted and any hold is over.
                ++mStageNumberShowCount;
                // After the last frame the screen is held another 1.2 s before the stage music
                // takes over. The counter then stays at 18, so a replay needs it reset to 0 and
                // the switch set back to true.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2.0f);
                    //BGM 시작
                    if (mMusic) {
                        // The stage music starts here, on the render thread, as soon as the title
                        // ends.
                        mBGM.start();
                    }
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        // 死亡Dialog
        public void gameOverDialog() {
            // Setting this first keeps the death handling in checkWallCollision from resuming the
            // loop while the dialog is up.
            mDialogState = true;
            // Tells onResume and the resume paths that a game over is pending, so they do not
            // restart the loop on their own.
            mDeathOrGameOverSwitch = true;
            // Runs on the render thread inside the frame's lock. The loop posts this frame and
            // then returns on its next check of mIsRunnable.
            gameStop();
            // Sleeps the calling thread for one second before the dialog appears. The dialog
            // itself has to be built on the UI thread.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog content is a vertical LinearLayout holding one RadioGroup of
                    // options, with the first option checked.
                    final LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());
                    // With free revivals left the options are free revive, restart and go to main;
                    // otherwise they are ad revive, coin revive, restart and go to main.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        // The label shows how many free revivals remain.
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        // The label shows the 300 price and the player's current coin count.
                        radioButton2.setText(getString(R.string.CoinRevive, 300, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // A null listener here; the listener that does the work is attached after
                    // show() below.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The click listener is attached after show() because getButton() returns null
                    // before that, and replacing it stops the dialog closing on its own, so failed
                    // ad or coin revivals leave it open.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            // This must repeat the test used to build the layout: with free
                            // revivals there are three buttons, so radioButton2 means restart, not
                            // coin revival.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) {
                                    // One free revival is used up; at zero the next game over
                                    // shows the four-option layout.
                                    mFreeRevivalCount--;
                                    // Both flags are cleared so that the normal restart rules
                                    // apply again.
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Point the ball upward so it does not keep falling off the
                                    // bottom straight after a revival.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP return to the stored values, with defaults of 1
                                    // and 3.
                                    mLife = mSP.getInt("Life", 1);
                                    // This click runs on the UI thread, so the life label can be
                                    // updated directly.
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // Start the loop only if it is stopped, so no second loop is
                                    // started.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    // The dialog closes after the loop has already been started
                                    // again.
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) {
                                    NormalStage2_5_TextureView.this.soundRelease();
                                    NormalStage2_5_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart opens a new copy of this stage and ends this one.
                                    // The zero transition hides the activity animation.
                                    final Intent intent = new Intent(NormalStage2_5_TextureView.this, NormalStage2_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_5_TextureView.this.activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    NormalStage2_5_TextureView.this.soundRelease();
                                    NormalStage2_5_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(NormalStage2_5_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task means Back from the main screen cannot
                                    // return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_5_TextureView.this.activityEnd();
                                }
                            } else if (radioButton1.isChecked()) {
                                // 廣告復活
                                if (mRewardedVideoAd.isLoaded()) {
                                    // The revival continues in onRewarded once the reward is
                                    // earned; closing the ad without it leaves this dialog open.
                                    mRewardedVideoAd.show();
                                } else {
                                    // The dialog stays open and a new ad load starts, so the
                                    // player can press OK again.
                                    radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                    NormalStage2_5_TextureView.this.loadRewardedVideoAd();
                                }
                            } else if (radioButton2.isChecked()) {
                                //金幣復活
                                if (mCoin >= 300) {
                                    // Coin revival costs 300, the same amount shown in the option
                                    // text.
                                    mCoin -= 300;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // As with the free revival, the loop is started only if it has
                                    // stopped.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else {
                                    // Too few coins: only the label changes and the dialog stays
                                    // open.
                                    radioButton2.setText(getString(R.string.CoinReviveFail));
                                }
                            } else if (radioButton3.isChecked()) {
                                // Restart: releases sound and music, then opens a new copy of this
                                // stage and ends this one.
                                NormalStage2_5_TextureView.this.soundRelease();
                                NormalStage2_5_TextureView.this.musicStop();
                                mAlertDialog.cancel();
                                final Intent intent = new Intent(NormalStage2_5_TextureView.this, NormalStage2_5_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage2_5_TextureView.this.activityEnd();
                            } else if (radioButton4.isChecked()) {
                                // Go to main: the same release, then MainActivity in a cleared
                                // task.
                                NormalStage2_5_TextureView.this.soundRelease();
                                NormalStage2_5_TextureView.this.musicStop();
                                mAlertDialog.cancel();
                                final Intent intent = new Intent(NormalStage2_5_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage2_5_TextureView.this.activityEnd();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball edges so the collision checks read one set of values per frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad edges first and then applies any button-driven vertical move, so that
         * move shows in the cached edges only on the next frame.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // 升降效果
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // The pad moves by a third of the ball radius per call, e.g. radius 30 gives 10 px
                // per frame. It only rises while its top is still below the top limit, and only
                // sinks while its bottom is still above the bottom limit. The test uses the edge
                // read before the move, so it can pass the limit by up to one step.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // The basic band itself moves, so later normal-width touches keep the pad at
                    // its new height.
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        // 牆體碰觸
        public void checkWallCollision() {
            //調整X軸速度 並播碰牆音效
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                // Each wall test also checks the speed sign, so a ball still overlapping the wall
                // after bouncing is not flipped back into it.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // The third argument to boom1 is a direction code: 1 for the left wall, 2 for
                    // the right, 3 for the ceiling, and 5 for pad, block and arrow hits.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // A single flip serves both side walls.
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            //調整Y軸速度 並播碰牆音效
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                // The ceiling only bounces a ball that is moving up.
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            //死亡
            if (mBallTop >= mScreenHeight + 100) {
                //命數-1
                mLife -= 1;
                // The TextView can only be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    // The life label then shows the count after the loss.
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                //停止執行緒
                mIsRunnable = false;
                // While set, the restart test in onResume fails unless gameStop has also run, and
                // the pause dialog's resume needs mBackPressed.
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                // Sleeps the game thread for one second as the death pause.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                // Resume only when no game-over dialog is up and the home switch is off; otherwise
                // the loop stays stopped until something restarts it.
                if (!mDialogState && !mHomeSwitch) {
                    //恢復執行緒
                    mIsRunnable = true;
                }
                // Cleared after the pause whether or not the loop resumes.
                mDeathOrGameOverSwitch = false;
                // Respawn at the horizontal centre, two thirds down the screen. Width uses integer
                // division, e.g. 1081 gives 540, and a height of 1920 gives 1280.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // Both speeds flip. The ball died moving down, so it now moves up.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }


        /* 패드와 충돌 확인 */
        public void checkPadCollision() {
            /* 공 y축 좌표에 속도를 곱한 위치가 패드 y축을 넘으면 */
            int checkPadBallCollision = mItemState.getItemState_LengthUp() ? 10 :
                    mPadY_Location != 0 ? 3 : 1;

            // Counts as a pad hit only when the ball's bottom has reached the pad top and its
            // bottom, stepped back by speedY times the factor, was at or above it. A ball already
            // moving up (speedY below zero) fails that second test, so it is not flipped twice.
            // The factor is 10 with LengthUp, 3 when the pad is raised, otherwise 1; a larger
            // factor widens the window so a fast ball is still caught.
            if (mBallBottom >= mPadTop && (mBallBottom-mBall.getSpeedY()*checkPadBallCollision)<=mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                // Pad hits pass false, so they play no block sound and roll for no item.
                boom1(mBall.getX(), mBallBottom, 5, false);
                if(mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                // After this flip speedY is negative. Each pad hit adds r/15 of upward speed (e.g.
                // r = 30 gives a step of 2), held to about -r.
                mBall.setSpeedY(-mBall.getSpeedY());

                /* 위쪽 속도를 조금씩 높이되 mBallRadius 를 넘지 않게 한다 */
                if(mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY()-(mBallRadius-mBallRadius/3)/10);
                else if(mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                // A ball over the pad's left zone gets r/3 more leftward speed, capped at 1.5r.
                // With r = 30 that is a step of 10 and a cap of 45. The right zone below mirrors
                // this.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if(mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if(mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /* 블럭과 볼 충돌 판정 */
        public void checkBlockCollision_Ball() {
            // Every slot of mBlocks must hold a block; all 20 are dereferenced each frame.
            for(MovingBlock1 block : mBlocks) {
                // Only blocks that still exist are tested.
                if(block.getIsExist()) {
                    /* 유령공 아이템 상태가 아닐때, 일반 타격 판정 */
                    if(!mItemState.getItemState_Meteor()) {
                        /* 공의 전진 - 충돌처리 기능!! 공 - 수직충돌 */
                            if(mBallTop - mBall.getSpeedY()* 3 >block.getBottom() && mBallRight > block.getLeft() &&
                                    mBallLeft < block.getRight() &&mBallTop<block.getBottom() && mBallBottom>block.getBottom()) {
                                // Bottom-face hit: the ball's top, three steps back, was below the
                                // block bottom, so the ball is moving up. The ball and the block
                                // both reverse Y. These two vertical checks are separate ifs, not
                                // else-if.
                                mBall.setSpeedY(-mBall.getSpeedY());
                                // Blocks move too, so the block also reverses its vertical speed.
                                block.setSpeedY(-block.getSpeedY());
                                boom1(mBall.getX(), mBallTop, 5, true);
                                block.setCollision();
                            }
                            if(mBallBottom- mBall.getSpeedY()* 3 <block.getTop() && mBallRight > block.getLeft() &&
                                    mBallLeft < block.getRight() &&mBallTop<block.getTop() && mBallBottom>block.getTop()) {
                                // Top-face hit: the ball's bottom three steps back was above the
                                // block top, so the ball is moving down onto the block.
                                mBall.setSpeedY(-mBall.getSpeedY());
                                block.setSpeedY(-block.getSpeedY());
                                boom1(mBall.getX(), mBallBottom, 5, true);
                                block.setCollision();
                            }
                        /* 수평충돌 */
                        if(mBallRight- mBall.getSpeedX()* 3 <block.getLeft() && mBallRight > block.getLeft() &&
                                mBallLeft < block.getLeft() &&mBallBottom>block.getTop() && mBallTop<block.getBottom()) {
                            // Left-face hit while moving right. The ball and the block both
                            // reverse X.
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            block.setCollision();
                        }
                        if(mBallLeft- mBall.getSpeedX()* 3 >block.getRight() && mBallRight > block.getRight() &&
                                mBallLeft < block.getRight() &&mBallBottom>block.getTop() && mBallTop<block.getBottom()) {
                            // Right-face hit while the ball moves left, the mirror of the
                            // left-face test above.
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            block.setCollision();
                        }
                    }
                    /* 유령공일시 간단한 충돌판정 */
                    else {
                        /* 수직 */
                        if(mBallRight > block.getLeft() && mBallLeft < block.getRight() &&
                                mBallTop<block.getBottom() && mBallBottom>block.getBottom()) {
                            // Meteor state never changes the ball's speed, so the ball passes
                            // through. Each frame of overlap calls boom2_1 and setCollision again.
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                        else if(mBallRight > block.getLeft() && mBallLeft < block.getRight() &&
                                mBallTop<block.getTop() && mBallBottom>block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                        /* 수평 */
                        else if(mBallRight > block.getLeft() && mBallLeft < block.getLeft() &&
                                mBallTop<block.getBottom() && mBallBottom>block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                        else if(mBallRight > block.getRight() && mBallLeft < block.getRight() &&
                                mBallTop<block.getBottom() && mBallBottom>block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
                }
            }
        }

        /* 블럭과 화살 충돌 판정 */
        public void checkBlockCollision_Arrow() {
            // Only arrows in flight are tested against blocks.
            for(Arrow arrow : mArrow) {
                // The block loop keeps running after the arrow is switched off, so one arrow can
                // mark several overlapping blocks in the same frame.
                if(arrow.getItemState_ArrowFire()) {
                    for (MovingBlock1 block : mBlocks) {
                        if(block.getIsExist()) {
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                // Switching the arrow off returns it to the pool used by the arrow
                                // timer.
                                arrow.setItemState_ArrowFire(false);
                            }
                            else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }

                            else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                            else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        /* 블럭과 스킬1 충돌 판정 */
        public void checkBlockCollision_Skill1() {
            // mSkill1 has no initializer here; it must be assigned before this runs.
            for(Skill1 skill : mSkill1) {
                // Unlike arrows, a skill also lowers the block's Hard on top of setCollision. As
                // with arrows, the rest of the block loop still runs after the switch is cleared.
                if(skill.getSwitch()) {
                    for (MovingBlock1 block : mBlocks) {
                        if(block.getIsExist()) {
                            if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                            else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }

                            else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }

                            else if (skill.getRight() > block.getRight() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /* 블럭과 스킬2 */
        public void checkBlockCollision_Skill2() {
            /* 패드 범위에 닿은 블록을 제거한다 */
            for(MovingBlock1 block : mBlocks) {
                if(block.getIsExist()) {
                    // Edges are compared inclusively, so a block just touching the pad counts as
                    // hit.
                    if(block.getBottom()>=mPadTop && block.getRight()>=mPadLeft
                            && block.getLeft()<=mPadRight && block.getTop()<=mPadBottom)
                        block.setCollision();
                }

            }
        }

        /* 블럭 갯수 계산 */
        public int getBlockCount() {
            int count = 0;
            for(MovingBlock1 block : mBlocks) {
                if(block.getIsExist())
                    count++;
                /* 블럭의 Hard가 0이 되면 해당 블럭은 클리어하고 간다
                 * 하지만 이 함수는 루프다 - 루프마다 모든 동작을 계산해버려서 공에 의해 충돌된 블럭들이 동시에 걸려버린다
                 * 그래서 블럭이 깨짐판정을 했을때 아이템을 한번만 걸리도록 한다. */
                else if(block.getHard()<=0 && block.getTrapSwitch()) {
                    // Calling this count also has a side effect: a destroyed trap block drops two
                    // items of the same random type (9 or 10), placed 2.5 ball radii above and
                    // below its center. With r = 20 that is 50 px each way. Only blocks that no
                    // longer exist reach this branch.
                    if(mRan.nextBoolean()) {
                        itemLocationSet(block.getCenterX() , block.getCenterY()-mBallRadius*2.5f , 9);
                        itemLocationSet(block.getCenterX() , block.getCenterY()+mBallRadius*2.5f , 9);
                    } else {
                        itemLocationSet(block.getCenterX() , block.getCenterY()-mBallRadius*2.5f , 10);
                        itemLocationSet(block.getCenterX() , block.getCenterY()+mBallRadius*2.5f , 10);
                    }
                    // Clearing the switch makes the drop happen once. Without it, every frame that
                    // counts blocks would spawn two more items.
                    block.setTrapSwitch(false);
                }
            }
            // Only existing blocks are counted; when the count reaches zero, the render loop runs
            // the clear handling.
            return count;
        }

        /* 블럭이나 패드와 충돌시 파편 발생 */
        public void boom1(float x, float y, int pan, boolean block) {
            // Only block hits play the hit sound and roll for an item drop; pad hits just spray
            // fragments.
            if(block) {
                if(mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                // Rolls for an item drop at the hit point.
                setItemPercent(x,y);
            }
            // Claims up to 15 idle fragments from the pool of 150. If fewer are idle, only those
            // are used and nothing else happens.
            int checkCount = 0;
            for(Boom1 b : mBoom1) {
                if(!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(pan);
                    b.setCollisionCheck(true);
                    checkCount++;
                }
                if(checkCount >= 15)
                    break;
            }
        }

        /* 유령공 & 메테오 블럭 타격 */
        public void boom2_1(float x, float y) {
            // The sound plays only while the counter is 0, so it sounds on hits 1, 11, 21 and so
            // on. Every hit still rolls for an item.
            if(mMeteorBoomCount == 0 && mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);

            setItemPercent(x,y);
            // Uses only the first idle Boom2. If all 50 are busy, this hit shows no fragment.
            for(Boom2 b : mBoom2) {
                if(!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
            /* 타격음은 10번 타격마다 한 번 재생한다 */
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }
        /* 패드 타격 */
        public void boom2_2(float x, float y) {
            // Hazard hits on the pad play the pad sound on every hit, with no counter like
            // boom2_1's.
            if(mSound != null)
                mSound.padHitSound(mSoundEffect);
            // Same single-slot rule as above, drawing from the 10-slot pad pool.
            for(Boom2 b : mBoom3) {
                if(!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }

        /* 블럭 소멸시 파편작업 */
        public void boom3(float x, float y) {
            // Unlike boom1, this claims every idle slot of mBoom4, not a fixed count. The loop
            // variable hides the field of the same name.
            for (Boom1 mBoom4 : mBoom4) {
                if (!mBoom4.getCollisionCheck()) {
                    mBoom4.setLocationAndSpeedXY(x, y);
                    // Direction is a random value from 1 to 5.
                    mBoom4.setDirection(mRan.nextInt(5) + 1);
                    mBoom4.setCollisionCheck(true);
                }
            }
        }


        //아이템 떨어지기

        public void setItemPercent(float x, float y) {
            // mItemPercent must be above zero or nextInt throws. Rolls 5, 10, 15, 20 and 25 each
            // drop items 4 to 8, so each of those has a chance of 1 in mItemPercent. With 200,
            // that is 0.5% each.
            int itemRan = mRan.nextInt(mItemPercent);

            // Item numbers as the pickup code treats them: 4 Meteor, 5 SizeUp, 6 Magnet, 7
            // LengthUp and 8 ArrowFire.
            switch (itemRan) {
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
                    // Any other roll below 100 goes on to the coin draw, and rolls of 100 or more
                    // drop nothing. With mItemPercent 200, 95 of the 200 rolls reach the coin
                    // draw.
                    if (itemRan < 100) {
                        // Coin draw: 0 gives item 3 (1/30), 1 to 3 give item 1 (3/30), 4 to 9 give
                        // item 2 (6/30), and 10 to 29 give nothing.
                        int coinKind = mRan.nextInt(30); //코인 나올 확률 10/30

                        if (coinKind == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (coinKind >= 1 && coinKind <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (coinKind >= 4 && coinKind <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Called from setItemPercent for normal drops and from getBlockCount for the hazard pairs.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            // This takes the first free slot. When all slots are in use, the drop is lost without
            // notice. Every slot must hold an object, since each one is dereferenced.
            for (ItemDraw anItemDraw : mItemDraw) {
                if (!anItemDraw.getDrawCheck()) {
                    anItemDraw.setItemNumber(itemNumber);
                    anItemDraw.setXY(x, y);
                    anItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //아이템 충돌 체크
        public void checkItemCollision() {
            int itemSpeed;

            // The crossing window is widened here. LengthUp uses 10 steps, a nonzero
            // mPadY_Location uses 3, and anything else uses 1.
            if (mItemState.getItemState_LengthUp()) {
                itemSpeed = 10;
            } else { //길이 업 아닐 때
                if (mPadY_Location != 0) {
                    itemSpeed = 3;
                } else {
                    itemSpeed = 1;
                }
            }

            // All 50 slots are visited each frame; idle slots fail the drawCheck test.
            for (ItemDraw anItemDraw : mItemDraw) {
                // Types 9 and 10 are hazards. They are checked before the magnet branch, so the
                // magnet never pulls them in.
                if (anItemDraw.getItemNumber() == 9) {
                    if (anItemDraw.getDrawCheck()) {
                        if (anItemDraw.getBottom() >= mPadTop &&
                                anItemDraw.getBottom() - (anItemDraw.getSpeedY() * 1) <= mPadTop) {

                            if (anItemDraw.getRight() >= mPadLeft && anItemDraw.getLeft() <= mPadRight) {
                                // Hazard 9 costs 2 HP and is tested against the pad's full left
                                // and right edges.
                                mHP -= 2;
                                // Hazard hits use the small pad fragment pool, not the block
                                // fragments.
                                boom2_2(anItemDraw.getX(), anItemDraw.getBottom());
                                // This restarts the pad flash from its first step after a hit.
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                // The hazard's slot is freed, so each hazard hits only once.
                                anItemDraw.setDrawCheck(false);
                            }//패들 양끝과 충돌체크
                        }//패들과 충돌체크
                    }//체크 확인

                    // Resetting itemSpeed here affects every later slot in this same pass, so the
                    // pickup window for ordinary items depends on whether a type 9 or 10 item sits
                    // earlier in mItemDraw.
                    itemSpeed = 1; //이후 아이템은 속도 1 기준으로 체크

                } else if (anItemDraw.getItemNumber() == 10) {
                    if (anItemDraw.getDrawCheck()) {
                        //번개가 패들 높이를 지나갔는지 체크
                        if (anItemDraw.getBottom() >= mPadTop &&
                                anItemDraw.getBottom() - (anItemDraw.getSpeedY() * 1) <= mPadTop) {

                            // Type 10 is tested against the pad hit points rather than mPadLeft
                            // and mPadRight, and it costs 4 HP instead of 2.
                            if (anItemDraw.getRight() >= mPad.getLeftHitPoint()
                                    && anItemDraw.getLeft() <= mPad.getRightHitPoint()) {
                                // Hazard 10 costs 4 HP, and its fragments start at the pad's
                                // centre rather than at the item.
                                mHP -= 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                anItemDraw.setDrawCheck(false);
                            }//패들 양끝과 충돌체크
                        }//패들과 충돌체크
                    }//체크 확인

                    itemSpeed = 1; //이후 아이템은 속도 1 기준으로 체크

                } else if (!mItemState.getItemState_Magnet()) {
                    if (anItemDraw.getDrawCheck()) { //아이템 나온 후 조건
                        if (anItemDraw.getBottom() >= mPadTop &&
                                anItemDraw.getBottom() - (anItemDraw.getSpeedY() * itemSpeed) <= mPadTop) {

                            if (anItemDraw.getRight() >= mPadLeft && anItemDraw.getLeft() <= mPadRight) {
                                // Coins add 1, 5 or 10. Each power-up adds 10 seconds to its
                                // timer, so catching a second Meteor with 4 seconds left gives 14.
                                switch (anItemDraw.getItemNumber()) {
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
                                        // SizeUp lifts the ball by three radii so the larger ball
                                        // does not overlap what it rests on.
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));//증가된 크기 만큼 Y 위치 변경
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

                                // The text views may only be changed on the UI thread. The
                                // runnable reads the timers when it runs, so it can show values
                                // from later frames.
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

                                // Clearing the flag frees this slot for itemLocationSet, so a
                                // caught item is counted only once.
                                anItemDraw.setDrawCheck(false);

                                //아이템 먹었을 때 소리
                                if (mSound != null) {
                                    // Item numbers 1 to 3 are coins and get the coin sound. All
                                    // other pickups get the item sound.
                                    if (anItemDraw.getItemNumber() <= 3) {
                                        mSound.itemEatSound(1, mSoundEffect); //동전 먹는 소리.
                                    } else {
                                        mSound.itemEatSound(0, mSoundEffect); //아이템 먹는 소리.
                                    }
                                }
                            }
                        }
                    }//체크

                } else { //마그넷이 On일 때

                    if (anItemDraw.getDrawCheck()) { //아이템 나온 후 조건
                        // With the magnet on, pickup is a square box of three ball radii on each
                        // side of the item, checked against the pad's x and y instead of the pad's
                        // top edge.
                        if (mPad.getX() <= anItemDraw.getX() + (mBallRadius * 3)
                                && mPad.getX() >= anItemDraw.getX() - (mBallRadius * 3)
                                && mPad.getY() <= anItemDraw.getY() + (mBallRadius * 3)
                                && mPad.getY() >= anItemDraw.getY() - (mBallRadius * 3)) {

                            // The same effects as the falling pickup above, reached here by
                            // closeness instead of by crossing the pad top.
                            switch (anItemDraw.getItemNumber()) {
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
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));//증가된 크기 만큼 Y 위치 변경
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

                            anItemDraw.setDrawCheck(false);

                            if (mSound != null) { //아이템 먹었을 때 소리
                                if (anItemDraw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect); //동전 먹는 소리.
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect); //아이템 먹는 소리.
                                }
                            }
                        }
                    }//체크
                }//아이템 마그넷
            }//아이템 종료
        } //checkItemCollision



        /**
         * Each item applies its effect once when its timer becomes positive and reverts once when
         * the timer reaches zero. The ItemState flag keeps either step from repeating every frame.
         */
        public void itemState_ShowAndApply() { // 타이머가 돌아가고 있으면 아이템 모양을 보이게, 공과 패드에 적용한다.
            // Meteor makes the ball pass through blocks and sets the item roll bound to 300.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) { // ItemState에서 Meteor가 한개도 없으면
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // While Meteor is active the item percent is fixed at 300. On expiry it
                    // reloads the saved "Item Percent", defaulting to 70.
                    mItemPercent = 300;
                    // The ball is told too, though checkBlockCollision_Ball tests mItemState for
                    // its pass-through branch.
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) { // ItemState에서 SizeUp가 한개도 없으면
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Radius is three times the base, so 10 becomes 30. The base mBallRadius is
                    // restored on expiry.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) { // ItemState에서 Magnet가 한개도 없으면
                    // When the magnet turns on, every slot's speed becomes (r, r) once; the loop
                    // below then steers the drawn items toward the pad.
                    for (ItemDraw ft : mItemDraw) ft.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // Runs every frame while the timer is positive, after the one-time speed change
                // above.
                for (ItemDraw ft : mItemDraw) {
                    if (ft.getDrawCheck()) {
                        if (!(ft.getItemNumber() == 9 || ft.getItemNumber() == 10)) { // 9, 10번 아이템이 아니면 패드 쪽으로 끌어당긴다
                            // Pulls each item toward the pad by mBallRadius per axis per frame and
                            // snaps it onto the pad once it is within three radii. With radius 10
                            // that is 10 px steps and a 30 px snap window.
                            if (mPad.getX() > ft.getX()) ft.setSpeedX(mBallRadius);
                            else if (mPad.getX() < ft.getX()) ft.setSpeedX(0 - mBallRadius);
                            if (mPad.getX() <= (ft.getX() + (mBallRadius * 3)) &&
                                    mPad.getX() >= (ft.getX() - (mBallRadius * 3))) ft.setX(mPad.getX());
                            if (mPad.getY() > ft.getY()) ft.setSpeedY(mBallRadius);
                            else if (mPad.getY() < ft.getY()) ft.setSpeedY(0 - mBallRadius);
                            if (mPad.getY() <= (ft.getY() + (mBallRadius * 3)) &&
                                    mPad.getY() >= (ft.getY() - (mBallRadius * 3))) ft.setY(mPad.getY());
                        } else { // 9, 10번 아이템은 그냥 떨어진다
                            // Items 9 and 10 are never attracted and keep falling at a third of
                            // the ball radius.
                            ft.setSpeedXY(0f, mBallRadius / 3);
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // On expiry every item goes back to a straight fall at a third of the ball
                    // radius.
                    for (ItemDraw ft : mItemDraw) ft.setSpeedXY(0f, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) { //  ItemState에서 Length가 한개도 없으면
                    // The pad spans three half-widths on each side of its centre, which is three
                    // times its normal width.
                    mPad.setLeftRight((mPad.getX() - (mPadHalfWidth * 3)), (mPad.getX() + (mPadHalfWidth * 3)), 12);
                    // The lengthened pad also moves back to the basic band when the effect starts.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Only the width changes here; the pad stays at the height of the last touch
                    // until a normal-width touch puts it back on the basic band.
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth), (mPad.getX() + mPadHalfWidth), 4);
                    // Restores the basic top and bottom saved before the effect.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) { // ItemState에서  ArrowFire가 한개도 없으면
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // The arrow timer reads this flag once per period.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage2_5_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Called each frame only when a skill is equipped.
         */
        public void skillRunner() {
            // Only one skill runs per frame. Skill 1 takes priority over 2, and 2 over 3.
            if (mSkill1_Equip) { // 스킬 1 장착하면
                // Skill 1 needs only its block hits checked here; the skill button switches its
                // objects on.
                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) { // 스킬 2 장착하면
                // A pad top of exactly 0 is the parked position at the top of the screen, so the
                // rise continues only while the pad is still below it.
                if (mPadTop > -1f && mPadTop != 0f) { // 패드가 올라가고 있는지 확인 한다. (초기가 0이다)
                    // The pad moves up by the current speed, and any block it touches is hit in
                    // the same frame.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    // Speed grows by one each frame, so the rise accelerates; after frames with
                    // speeds 0, 1, 2 and 3 the pad has moved 6 pixels.
                    mSkill2_Speed++;

                } else {
                    // Going below -1 means the pad has passed the top edge. The impact sound and
                    // explosion fire once, then the pad is parked at 0.
                    if (mPadTop < -1f && mPadTop != 0f) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        // The explosion starts at the pad's centre on the top edge and uses every
                        // idle fragment of mBoom4.
                        boom3(mPad.getX(), 0f);
                        mSkill2_Speed = 0;
                        mPad.setTop(0f);
                        mPad.setBottom(0f + mPadHalfHeight * 2);
                    }
                    mPad.setTop(0f);
                    mPad.setBottom(0f + mPadHalfHeight * 2);

                    // The skill stays active, with the pad parked at the top, until no Boom1 in
                    // mBoom4 still reports a collision.
                    int boomCount = 0;
                    for (Boom1 bm : mBoom4) {
                        if (bm.getCollisionCheck()) boomCount++;
                    }
                    if (boomCount == 0) {
                        mSkill2_Switch = false;
                        // Puts the pad back at the position held in its backup before the skill
                        // ends.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        // skill2_End gives the ball its saved speed back and sets the items
                        // falling again.
                        NormalStage2_5_TextureView.this.skill2_End();
                    }
                }

            } else if (mSkill3_Equip && mSkill3_Switch) {
                // Skill 3 objects get the same three checks as the ball: walls, pad and blocks.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the ball, skill 3 objects also bounce off the bottom edge, so they are never
         * lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 sk : mSkill3) {
                // Speed flips only when moving toward the wall, so a ball still overlapping the
                // edge on the next frame is not turned back into it.
                if ((sk.getLeft() <= 0 && sk.getSpeedX() <= 0) || (sk.getRight() >= mScreenWidth && sk.getSpeedX() >= 0))
                    sk.setSpeedX(-sk.getSpeedX());
                if ((sk.getTop() <= 0 && sk.getSpeedY() < 0) || (sk.getBottom() >= mScreenHeight && sk.getSpeedY() > 0))
                    sk.setSpeedY(-sk.getSpeedY());
            }
        }

        /**
         * The same pad test as the ball's, with the same widening factors.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 sk : mSkill3) {
                // c widens the crossing window: 1 normally, 10 with LengthUp, and 3 when
                // mPadY_Location is nonzero.
                int c = 1;
                if (mItemState.getItemState_LengthUp()) c = 5 * 2;
                else if (mPadY_Location != 0) c = 3;

                // A hit needs the bottom to be at or past the pad top now, but at or above it c
                // frames' worth of movement earlier. With speedY 8 and c 3, a bottom up to 24 px
                // past the top still counts.
                if (sk.getBottom() >= mPadTop && sk.getBottom() - sk.getSpeedY() * c <= mPadTop &&
                        mPadLeft <= sk.getRight() && mPadRight >= sk.getLeft()) {
                    sk.setSpeedY(-sk.getSpeedY());
                    // Hitting the left part of the pad pushes horizontal speed left by a third of
                    // the radius, capped at 1.5 radii. With radius 12 that means steps of 4 up to
                    // 18. The right part mirrors this.
                    if (mPadLeft <= sk.getRight() && mPad.getLeftSpeedSet() >= sk.getX()) {
                        if (sk.getSpeedX() > -mBallRadius * 1.5f) sk.setSpeedX(sk.getSpeedX() - mBallRadius / 3);
                        else if (sk.getSpeedX() < -mBallRadius * 1.5f) {
                            sk.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= sk.getLeft() && mPad.getRightSpeedSet() <= sk.getX()) {
                        if (sk.getSpeedX() < mBallRadius * 1.5f) sk.setSpeedX(sk.getSpeedX() + mBallRadius / 3);
                        else if (sk.getSpeedX() > mBallRadius * 1.5f) sk.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Skill 3 hits make no sound and no fragments, unlike ball hits; they call setCollision
         * and reverse speeds only.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 sk : mSkill3) {
                // Only Skill3 objects that are switched on and whose getAlpha is false can hit
                // blocks.
                if (sk.getSwitch() && !sk.getAlpha()) {
                    for (MovingBlock1 bl : mBlocks) {
                        if (bl.getIsExist()) {
                            // Each side test looks back three frames of movement to find which
                            // face was crossed. Both the skill object and the block reverse on
                            // that axis, and more than one side can fire in the same frame.
                            if (sk.getTop() - sk.getSpeedY() * 3 > bl.getBottom() && sk.getRight() > bl.getLeft() && sk.getLeft() < bl.getRight() &&
                                    sk.getTop() < bl.getBottom() && sk.getBottom() > bl.getBottom()) {
                                sk.setSpeedY(-sk.getSpeedY());
                                bl.setSpeedY(-bl.getSpeedY());
                                bl.setCollision();
                            }

                            if (sk.getBottom() - sk.getSpeedY() * 3 < bl.getTop() && sk.getRight() > bl.getLeft() && sk.getLeft() < bl.getRight() &&
                                    sk.getTop() < bl.getTop() && sk.getBottom() > bl.getTop()) {
                                sk.setSpeedY(-sk.getSpeedY());
                                bl.setSpeedY(-bl.getSpeedY());
                                bl.setCollision();
                            }
                            if (sk.getRight() - sk.getSpeedX() * 3 < bl.getLeft() && sk.getRight() > bl.getLeft() && sk.getLeft() < bl.getLeft() &&
                                    sk.getTop() < bl.getBottom() && sk.getBottom() > bl.getTop()) {
                                sk.setSpeedX(-sk.getSpeedX());
                                bl.setSpeedX(-bl.getSpeedX());
                                bl.setCollision();
                            }
                            if (sk.getLeft() - sk.getSpeedX() * 3 > bl.getRight() && sk.getRight() > bl.getRight() && sk.getLeft() < bl.getRight() &&
                                    sk.getTop() < bl.getBottom() && sk.getBottom() > bl.getTop()) {
                                sk.setSpeedX(-sk.getSpeedX());
                                bl.setSpeedX(-bl.getSpeedX());
                                bl.setCollision();
                            }
                        }
                    }
                }
            }
        }


        /**
         * Builds every object from the screen size. mSP, mHP, mMP, the skill flags and the skill
         * arrays must already be set, and mLifeShowText must already be laid out, since the pad is
         * placed from its top.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            // A new list and new objects replace any earlier ones, so a rebuild after a size
            // change brings back every block.
            mObjectList = new ArrayList<>();

            // Integer division truncates the radius to whole pixels, for example 1080x1920 gives
            // 1080 / 40 = 27.
            mBallRadius = (screenWidth < screenHeight) ? (screenWidth / 40) : (screenHeight / 40);
            // One ImageSetting is shared by the ball, pad, items, arrows and skill objects.
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            // The paint starts white with text size 2r; stageNumberShow changes it and restores
            // these values when it ends.
            mPaint = new Paint();

            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            // Centre alignment makes the x of every drawText in this class the text's centre.
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the horizontal centre, two thirds of the way down the screen.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // Integer division; the pad spans two fifths of the width, for example 1080 / 5 = 216,
            // so it runs from 324 to 756.
            mPadHalfWidth = screenWidth / 5;
            // The pad's half height is 1.5% of the screen height, 28.8 px at 1920.
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad band is centred six radii above the top of the life text.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + (mPadHalfHeight);
            // These copies keep the starting band after mPadBasicTop and mPadBasicBottom change.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most six radii above its start and sink to the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;

            // The pad starts centred horizontally on the basic band, with its colours read from
            // preferences.
            mPad = new Pad(mImageSetting, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Integer division, for example 1920 / 10 = 192; five rows of blocks fill the top half.
            float MovingBlockHeight = screenHeight / 10;
            float MovingBlockLeft, MovingBlockTop;

            // Four columns of moving blocks, each a quarter of the screen wide
            for (int TheNumberOfBlocks = 0; TheNumberOfBlocks < 20; TheNumberOfBlocks++) {
                // The column is the index % 4 and the row the index / 4. For example, index 5 gets
                // left 270 and top (5 / 4) * 192 = 192.
                MovingBlockLeft = (TheNumberOfBlocks % 4) * (screenWidth / 4);
                MovingBlockTop = (TheNumberOfBlocks / 4) * MovingBlockHeight;
                mBlocks[TheNumberOfBlocks] = new MovingBlock1(MovingBlockLeft, MovingBlockTop, MovingBlockLeft + (screenWidth / 4), MovingBlockTop + MovingBlockHeight, 50, mBallRadius, screenWidth, screenHeight);
                mObjectList.add(mBlocks[TheNumberOfBlocks]);
            }

            // The pad and ball follow the blocks in the draw list, so they are drawn over them.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                // Fragments from wall, pad and block hits take the ball colour.
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                // Red and yellow Boom2 pieces serve meteor hits through boom2_1.
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                // Black and white Boom2 pieces serve hazard hits on the pad through boom2_2.
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4.length; i++) {
                // The three ranges must cover the whole array (33 white, 34 gray, 33 black). An
                // index past 99 would stay null and fail on the next line.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // Halves whatever speedMinus the Boom1 constructor gave these double-size pieces.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                // Each item slot is built once here and reused through its drawCheck flag.
                mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                // Arrows are built idle and launched by the arrow timer.
                mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Skill objects exist only with skills on, and Skill 1 wins over Skill 3. Skill 2
            // builds nothing here.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float xPosition_Increase = screenWidth / 15;
                    float xPosition_RightIncrease = screenWidth / 2;
                    float xPosition_LeftIncrease = screenWidth / 2;

                    // Index 0 sits at the centre. Even indices step right and odd ones step left
                    // by width / 15. At 1080 the step is 72, so i=1 is at 468, i=2 at 612, i=3 at
                    // 396 and i=4 at 684.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            // All skill 1 objects start at the bottom edge, at y equal to the
                            // screen height.
                            mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {
                            if (i % 2 == 0) {
                                xPosition_RightIncrease += xPosition_Increase;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), xPosition_RightIncrease, screenHeight, mBallRadius);
                            }
                            else {
                                xPosition_LeftIncrease -= xPosition_Increase;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), xPosition_LeftIncrease, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if (mSkill3_Equip) {
                    // Four pieces sit at the corners of a square three radii around the ball's
                    // start, ids 1 to 4. mSkill3 needs at least four slots.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, (screenHeight / 1.5f) - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, (screenHeight / 1.5f) + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, (screenHeight / 1.5f) - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, (screenHeight / 1.5f) + mBallRadius * 3, mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The max is the current HP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // The HP bar is 15r by 2r, 300 by 40 px when r is 20.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical (2r by 15r) until the switch is set, then horizontal like
                // the HP bar. With r=27 that is 405 by 54.
                if (mNormalBoss2_ClearSwitch == false) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }
                else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // The upgrade lowers the MP needed: 20 instead of 30 for Skill 1, 40 instead of 50
                // for Skill 2. Skill 3 always needs 60.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    }
                    else {
                        mMP_Bar.setMax(30);
                    }
                }
                else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    }
                    else {
                        mMP_Bar.setMax(50);
                    }
                }
                else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Five item rows from 50% to 70% of the height, icons three radii left of centre.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            // The five rows sit 5% of the height apart, 96 px at a height of 1920.
            mItemImage_Meteor.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_SizeUp.setY(screenHeight * 0.55f);
            mItemImage_SizeUp.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_Magnet.setY(screenHeight * 0.6f);
            mItemImage_Magnet.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((screenWidth / 2) - mBallRadius * 3);

            // Counts share the icons' rows, three radii right of centre.
            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_SizeUp.setY(screenHeight * 0.55f);
            mItemText_SizeUp.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_Magnet.setY(screenHeight * 0.6f);
            mItemText_Magnet.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX((screenWidth / 2) + mBallRadius * 3);

            // Set last, so it only reads true once every object above exists.
            mReadyObjectCheck = true;
        }



        /**
         * Touch input only places the pad and sets mPadY_Location; the render loop reads both on
         * its next frame.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored while skill 2 moves the pad.
            if (!mSkill2_Switch) {
                // A lengthened pad follows the finger on both axes and is three half-widths wide
                // on each side. With a half width of 20 and the touch at x=100, it spans 40 to
                // 160. The third argument is 12 here and 4 for the normal width.
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }

                else if (!mNormalBoss2_ClearSwitch) {
                    if(mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    }
                    else {
                        // A normal-width pad follows only x and stays at its basic top and bottom.
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        // Every normal-width touch puts the pad back on the basic band.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // Only pointer indices 0 and 1 are examined, so a third finger never moves the
                    // pad or presses a button.
                    int pointerNumber = event.getPointerCount(); // 터치한 손가락 개수

                    // 최대 두 손가락까지만 처리
                    if (pointerNumber > 2) {
                        // Capping the count keeps the loops below to the first two pointer
                        // indices.
                        pointerNumber = 2;
                    }

                    // 이벤트 종류별 처리
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN: { // 첫 번째 손가락 터치(드래그 예정)
                            // Bounds are inclusive, so a touch exactly on a button edge counts as
                            // a press.
                            if (
                                    event.getX() >= mMoveUpButton.getLeft()// event x좌표 값이 Move up이미지 버튼 Left x 값보다 크고
                                            &&
                                            event.getX() <= mMoveUpButton.getRight()// event x좌표 값이 Move up이미지 버튼 Right x 값보다 작고
                                            &&
                                            event.getY() >= mMoveUpButton.getTop()// event y좌표 값이 Move up이미지 버튼 Top y 값보다 크고
                                            &&
                                            event.getY() <= mMoveUpButton.getBottom()// event y좌표 값이 Move up이미지 버튼 Bottom y 값보다 작다면
                                    ) {
                                // Holding the up button raises the pad each frame in setPadLTRB
                                // until the finger lifts or moves off the button.
                                mPadY_Location = 1;
                            } else if (
                                    event.getX() >= mMoveDownButton.getLeft()// event x좌표 값이 Move down이미지 버튼 Left x 값보다 크고
                                            &&
                                            event.getX() <= mMoveDownButton.getRight()// event x좌표 값이 Move down이미지 버튼 Right x 값보다 작고
                                            &&
                                            event.getY() >= mMoveDownButton.getTop()// event y좌표 값이 Move down이미지 버튼 Top y 값보다 크고
                                            &&
                                            event.getY() <= mMoveDownButton.getBottom()// event y좌표 값이 Move down이미지 버튼 Bottom y 값보다 작다면
                                    ) {
                                mPadY_Location = 2;
                            } else {
                                // A touch anywhere else places the pad under the finger and stops
                                // button-driven vertical movement.
                                if(mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        }
                        // The last finger lifted, so vertical movement always stops, whichever
                        // button it was on.
                        case MotionEvent.ACTION_UP: { //첫 번째 손가락 터치 좌표 취소
                            mPadY_Location = 0;
                            break;
                        }
                        // When another finger goes down, the first two pointers are checked again,
                        // so one finger can hold a button while the other steers.
                        case MotionEvent.ACTION_POINTER_DOWN: { //두 번째 손가락 이상 이벤트 처리
                            //손가락 개수 만큼 좌표 다시 확인
                            for (int index = 0; index < pointerNumber; index++) {
                                // Each pointer is tested in index order, so when both fingers are
                                // off the buttons, the higher index decides where the pad goes.
                                if (event.getX(index) >= mMoveUpButton.getLeft()// event x좌표 값이 Move up이미지 버튼 Left x 값보다 크고
                                        &&
                                        event.getX(index) <= mMoveUpButton.getRight()// event x좌표 값이 Move up이미지 버튼 Right x 값보다 작고
                                        &&
                                        event.getY(index) >= mMoveUpButton.getTop()// event y좌표 값이 Move up이미지 버튼 Top y 값보다 크고
                                        &&
                                        event.getY(index) <= mMoveUpButton.getBottom()// event y좌표 값이 Move up이미지 버튼 Bottom y 값보다 작다면
                                ) {
                                    mPadY_Location = 1;
                                    // The pointer on a button is recorded, so ACTION_POINTER_UP
                                    // stops vertical movement only when that finger lifts.
                                    mPointerId = event.getPointerId(index);

                                    // continue skips the single-finger reset below, so a lone
                                    // finger on a button keeps moving the pad.
                                    continue;
                                } else if (event.getX(index) >= mMoveDownButton.getLeft()// event x좌표 값이 Move down이미지 버튼 Left x 값보다 크고
                                        &&
                                        event.getX(index) <= mMoveDownButton.getRight()// event x좌표 값이 Move down이미지 버튼 Right x 값보다 작고
                                        &&
                                        event.getY(index) >= mMoveDownButton.getTop()// event y좌표 값이 Move down이미지 버튼 Top y 값보다 크고
                                        &&
                                        event.getY(index) <= mMoveDownButton.getBottom()// event y좌표 값이 Move down이미지 버튼 Bottom y 값보다 작다면
                                ) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(index);

                                    continue;
                                }

                                //버튼 구역이 아닌 화면 터치의 경우
                                else {
                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                    }
                                    else {
                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                }
                                // 손가락이 하나뿐이면 패드 상하 이동 중지
                                if (pointerNumber == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                            break;
                        }
                        // Moves follow the same rules as a finger going down.
                        case MotionEvent.ACTION_MOVE: { // 손가락을 누른 상태에서 이동하는 경우 스위치
                            // 최대 두 손가락의 이동을 감지
                            for (int index = 0; index < pointerNumber; index++) {
                                if (event.getX(index) >= mMoveUpButton.getLeft()// event x좌표 값이 Move up이미지 버튼 Left x 값보다 크고
                                        &&
                                        event.getX(index) <= mMoveUpButton.getRight()// event x좌표 값이 Move up이미지 버튼 Right x 값보다 작고
                                        &&
                                        event.getY(index) >= mMoveUpButton.getTop()// event y좌표 값이 Move up이미지 버튼 Top y 값보다 크고
                                        &&
                                        event.getY(index) <= mMoveUpButton.getBottom()// event y좌표 값이 Move up이미지 버튼 Bottom y 값보다 작다면
                                ) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(index);

                                    continue;
                                } else if (event.getX(index) >= mMoveDownButton.getLeft()// event x좌표 값이 Move down이미지 버튼 Left x 값보다 크고
                                        &&
                                        event.getX(index) <= mMoveDownButton.getRight()// event x좌표 값이 Move down이미지 버튼 Right x 값보다 작고
                                        &&
                                        event.getY(index) >= mMoveDownButton.getTop()// event y좌표 값이 Move down이미지 버튼 Top y 값보다 크고
                                        &&
                                        event.getY(index) <= mMoveDownButton.getBottom()// event y좌표 값이 Move down이미지 버튼 Bottom y 값보다 작다면
                                ) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(index);

                                    continue;
                                }
                                //버튼 구역이 아닌 화면 터치의 경우
                                else {
                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                    }
                                    else {
                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                }
                                // 손가락이 하나뿐이면 패드 상하 이동 중지
                                if (pointerNumber == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                            break;
                        }

                        case MotionEvent.ACTION_POINTER_UP: {

                            // Takes the index of the lifted pointer from the action bits. For
                            // action 0x0106 (pointer up, index 1), (0x0100) >> 8 gives 1.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

                            // Only lifting the finger recorded on a button stops vertical
                            // movement; the other finger may keep dragging.
                            if(mPointerId==event.getPointerId(pointerIndex)){
                                mPadY_Location =0;
                            }
                            break;
                        }
                    }
                }
            }
            // Returning true consumes the down event, so the later move and up events of the same
            // gesture keep arriving here.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Objects are built on the first availability and rebuilt only when the size differs,
            // so pad bounds match the current view and a returning surface keeps the progress.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            // The new size is stored for the loop, which passes these fields to readyObject if it
            // has to build the objects itself.
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                // The lock keeps the rebuild from running in the middle of a frame on the render
                // thread.
                synchronized (NormalStage2_5_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Any size change rebuilds every object, which brings back the stage's blocks.
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (NormalStage2_5_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Takes the activity's lock before returning, so it waits for a frame in progress.
            // Returning true lets TextureView release the SurfaceTexture.
            synchronized (NormalStage2_5_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }//TextureView

    public void musicStart() {
        // Each guard must hold for the background music to resume: a live player, a block count of
        // exactly 20, music enabled, and not already playing. The null check matters because
        // musicStop leaves mBGM null.
        if (mBGM != null) if (mBlockCount == 20) if (mMusic) if (!mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        // Does nothing after musicStop has nulled mBGM.
        if (mBGM != null) if (mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players and nulls them, so a second call throws on the null mStartBGM. Only
     * the restart and go-to-main paths call it, right before this activity ends.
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
     * After this, sound calls that test mSound for null are skipped.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the Sound instance with a fresh one bound to this activity. mSound must be non-null
     * on entry.
     */
    public synchronized void soundReset() {
        // This method is synchronized on the activity, the same lock the render loop holds for
        // each frame, so the swap never happens in the middle of a frame.
        mSound.release();
        mSound = null;

        mSound = new Sound(NormalStage2_5_TextureView.this);
    }


//---------------------------------------------------------------------//


    @Override
    public void onBackPressed() {
        // Both flags are set before gameStop so that the dialog callbacks can tell a back-key
        // pause apart from a death or game-over stop.
        mDialogState = true;
        mBackPressed = true;
        // Stopping also saves coins and cancels the timers while the dialog is up.
        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog holds a row of two checkboxes above a group of three options.
                final LinearLayout ll = new LinearLayout(mContext);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setGravity(Gravity.CENTER);

                final LinearLayout musicIcon = new LinearLayout(mContext);
                musicIcon.setOrientation(LinearLayout.HORIZONTAL);
                musicIcon.setGravity(Gravity.CENTER);

                CheckBox musicChecked = new CheckBox(mContext);
                musicChecked.setChecked(mMusic);
                musicChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;

                        // musicStart still waits for the stage to have started, so ticking music
                        // during the title does not start the stage music early.
                        if (b) musicStart();
                        else musicPause();

                        // commit() writes synchronously on the UI thread, and the stored value is
                        // what later reads of "Music" see.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                musicChecked.setText(getString(R.string.Music));
                musicChecked.setTextSize(20);
                musicChecked.setGravity(Gravity.CENTER);

                CheckBox soundEffectChecked = new CheckBox(mContext);
                // This checkbox reads its state from preferences with a default of true, while the
                // music checkbox uses the in-memory mMusic.
                soundEffectChecked.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Takes effect on the next sound call, since every call passes
                        // mSoundEffect.
                        mSoundEffect = b;

                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffectChecked.setText(getString(R.string.SoundEffect));
                soundEffectChecked.setTextSize(20);
                soundEffectChecked.setGravity(Gravity.CENTER);

                final RadioGroup radioGroup = new RadioGroup(mContext);

                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton reStart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);

                radioGroup.addView(gameResume);
                radioGroup.addView(reStart);
                radioGroup.addView(goToMain);

                radioGroup.setGravity(Gravity.CENTER);

                // Resume is the option checked by default.
                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                reStart.setText(getString(R.string.Restart));
                reStart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                musicIcon.addView(musicChecked);
                musicIcon.addView(soundEffectChecked);

                ll.addView(musicIcon);
                ll.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(ll);

                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));

                // Cancelable, so the back key closes the dialog through the cancel listener below.
                alertDialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface alertDialog, int i) {
                                        if (gameResume.isChecked()) {
                                            mDialogState = false;
                                            // Resume only when the game loop is stopped, and
                                            // either no death or game-over is pending or this
                                            // pause came from the back key. Clearing mBackPressed
                                            // keeps a later death from being resumed through this
                                            // path.
                                            if (mGameView != null) if (!mIsRunnable) if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (reStart.isChecked()) {
                                            // Sound and music are released before the new instance
                                            // starts, because that instance builds its own players
                                            // in GameView.
                                            soundRelease();

                                            musicStop();

                                            Intent intent = new Intent(NormalStage2_5_TextureView.this, NormalStage2_5_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            activityEnd();
                                        } else if (goToMain.isChecked()) {
                                            soundRelease();

                                            musicStop();

                                            Intent intent = new Intent(NormalStage2_5_TextureView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            // Clearing the task leaves the main screen as the only
                                            // activity, so back from there cannot return to this
                                            // stage.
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
                        mDialogState = false;
                        // Cancelling through the back key resumes under the same rules as choosing
                        // resume and pressing OK.
                        if (mGameView != null) if (!mIsRunnable) if (!mDeathOrGameOverSwitch || mBackPressed) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog pauseDialog = alertDialog.create();
                // Touching outside the dialog does nothing, so only the back key or OK closes it.
                pauseDialog.setCanceledOnTouchOutside(false);
                pauseDialog.show();
            }
        });
    }

    /**
     * Called at startup, when an ad closes and after a failed ad revival.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as the current one closes, so a later revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be set when the reward arrives, or this call throws.
        mAlertDialog.cancel();

        // The follow-up dialog confirms the revival and restarts play when OK is pressed.
        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder reviveDialog = new AlertDialog.Builder(NormalStage2_5_TextureView.this);
        reviveDialog.setTitle(R.string.AdReviveMessage);

        // Not cancelable, so OK is the only way to continue.
        reviveDialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Clearing both flags lets the normal restart rules apply again.
                                mDialogState = false;

                                mDeathOrGameOverSwitch = false;

                                // Makes the vertical speed non-positive on revive. For example, 6
                                // becomes -6, and -6 stays -6.
                                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                                // Life and HP come from stored preferences, falling back to 1 and
                                // 3 when a key is missing.
                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                mHP = mSP.getInt("HP", 3);

                                // The loop is started only when it is not already running, so a
                                // revive never starts it twice.
                                if (!mIsRunnable) mGameView.gameStart();

                                dialog.cancel();
                            }
                });

        AlertDialog adReviveDialog = reviveDialog.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }

    /**
     * The remaining callbacks do nothing; this stage reacts only to the reward and to an ad
     * closing.
     */
    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}
}
