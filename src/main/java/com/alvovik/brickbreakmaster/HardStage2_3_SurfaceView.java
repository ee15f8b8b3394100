/*
 * Runs one brick-breaker stage as an Android activity. onCreate reads the player's settings,
 * upgrades, coins and equipped skill from the "Data" preferences, wires the overlay buttons and
 * ads, then makes a GameView surface the content and lays the inflated overlay views on top.
 * GameView.gameStart starts a frame thread that runs about every 16 ms while holding a lock on the
 * activity. Each frame it builds objects lazily, plays an animated stage title, runs collision
 * checks for the ball, pad, blocks, items, arrows and skills, draws every DrawObject in
 * mObjectList, and handles clear or game over. Four Timers run beside the loop for item countdowns
 * and MP, sound-pool refresh, arrow firing and pad-versus-block damage, all sharing the activity's
 * fields. gameStop clears mIsRunnable and cancels the timers; onResume, the dialogs and the revive
 * paths start everything again through gameStart.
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
import android.view.ViewGroup;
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
import java.util.Iterator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;

/**
 * Silences the lint warning for the touch listener set on GameView, whose onTouch does not call
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    // ----- 기본 객체 -----
    private Context mContext;
    /**
     * Preferences file "Data" is read for screen size, audio switches, upgrades and skills, and
     * written for coins, audio toggles and the stage-clear flag.
     */
    private SharedPreferences mSP;
    /**
     * Every write through this editor is followed by commit(), so coins and flags reach disk
     * synchronously before the activity or process ends.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * mStartBGM plays once at the first title frame and mBGM loops during play once the title
     * ends; musicStop releases both and sets them to null.
     */
    private MediaPlayer mBGM, mStartBGM;
    /**
     * Effect player shared by the loop, the timers and the buttons; soundReset replaces it every
     * 10 seconds and soundRelease sets it to null, which is why every use checks for null first.
     */
    private Sound mSound;

    /**
     * The game-over dialog is kept in a field so its button listener and onRewarded can cancel it
     * after it was shown.
     */
    private AlertDialog mAlertDialog;
    /**
     * Builder for the game-over dialog, created again on the UI thread each time gameOverDialog
     * runs.
     */
    private AlertDialog.Builder mAlertDialogBuilder;

    // ----- SharedPreferences에서 읽은 값 -----
    private int mScreenWidth, mScreenHeight, mCoin, mLife, mHP;
    // 사운드풀 및 백그라운드
    private boolean mMusic, mSoundEffect;

    // ----- 프로그레스 바 -----
    private ProgressBar mHP_Bar;
    /**
     * Shown only when a skill is equipped; readyObject sets its maximum, which is the MP a skill
     * needs before the skill button responds.
     */
    private ProgressBar mMP_Bar;

    // ----- SurfaceView -----
    private SurfaceHolder mSurfaceHolder; // 게임 관리
    /**
     * Surface view that owns the frame loop; onResume, onPause and onBackPressed start and stop
     * the game through it.
     */
    private GameView mGameView; // 게임 관리
    /**
     * Canvas locked for the current frame; the loop and stageNumberShow share it, and
     * stageNumberShow can post it and lock the next one itself.
     */
    private Canvas mCanvas; // 그리기

    // ----- OnCreate에서 초기화 -----
    private RelativeLayout mScreen;
    /**
     * Set to null and removed from the layout when no skill is equipped, so only the skill paths
     * guarded by mSkillState touch it.
     */
    private Button mSkillUse;
    /**
     * Clear-screen buttons; the loop makes them visible and fades them in once every block is
     * gone.
     */
    private Button mHomeButton, mNextStageButton, mPreviousStageButton;

    // ----- 목숨 표시 -----
    private ImageView mLifeImage;
    /**
     * Besides showing lives, its top edge is the reference readyObject uses to place the pad six
     * ball radii above it.
     */
    private TextView mLifeShowText;

    // ----- Block 개수 -----
    // 블럭카운트
    private int mBlockCount;

    // ----- 버튼 이동 -----
    private ImageView mMoveUpButton, mMoveDownButton;
    /**
     * Pad edges cached once per frame by setPadLTRB; every collision check in the frame reads
     * these copies instead of asking the pad again.
     */
    private float mPadLeft, mPadRight;
    /**
     * Top and bottom pad edges from the same per-frame snapshot; skill2_Start saves them as the
     * pad's backup height.
     */
    private float mPadTop, mPadBottom;
    /**
     * mPadBasicTop is the pad's resting height while LengthUp is off and moves with the up and
     * down buttons; the Backup copy restores the start height when LengthUp ends.
     */
    private float mPadBasicTopBackup, mPadBasicTop;
    /**
     * Bottom counterpart of the resting height, moved and restored together with mPadBasicTop so
     * the pad keeps its thickness.
     */
    private float mPadBasicBottomBackup, mPadBasicBottom;
    /**
     * Vertical travel limits for the button moves: the top may rise at most six ball radii above
     * its start, and the bottom may sink to the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    // ----- Stage 변수 -----
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * mBallRadius is the size unit for almost every dimension and speed, min(width, height) / 40;
     * mButtonAlphaSet rises by 0.01 per frame after a clear to fade the buttons in.
     */
    private float mBallRadius, mButtonAlphaSet;

    //패드의 위치
    private int mPadY_Location;

    // ----- 아이템 생성 퍼센트 -----
    private int mItemPercent;

    // ----- 스톱워치 -----
    private Timer mTimer,           // 게임 돌릴 때
            mArrowFireTimer,            // 화살 발사 돌릴 때
            mSoundResetTimer,           // 특정 사운드 리셋 할 때
            mCheckCollisionTimer;       // ball과 block 충돌값 검사할 때

    /**
     * Each Timer runs one of these tasks; gameStart builds fresh tasks and timers on every call
     * and gameStop cancels all four pairs.
     */
    private TimerTask mTask,            // 게임 돌릴 때
            mArrowFireTask,             // 화살 발사 돌릴 때
            mSoundResetTask,            // 특정 사운드 리셋 할 때
            mCheckCollisionTask;        // ball과 block 충돌값 검사할 때


    // ----- 그래픽 변수 -----
    private Paint mPaint;

    // ----- 게임 루프 상태 -----
    private boolean mFirstRunSwitch = true;

    /**
     * Cleared by gameStop and briefly during a ball loss; at the top of each frame the loop exits
     * whenever it is false. Volatile because the UI thread, the timers and the loop all read or
     * write it.
     */
    private volatile boolean mIsRunnable;
    /**
     * Only the thread stored here keeps looping; a later gameStart replaces it, so an older loop
     * leaves at its next frame check.
     */
    private volatile Thread mGameThread;

    // ----- Backup Key -----
    // 백 버튼으로 일시정지 되었는지 체크
    private boolean mBackPressed; // 백키 2번 누르면 종료
    // 백 버튼 누르면 팝업창 날림
    private boolean mDialogState; // AlertDialog를 두 번 뜨지 않게 하기 위해서
    /**
     * Set by onPause; a running loop clears it at the next frame, and while it is set a ball loss
     * does not switch mIsRunnable back on.
     */
    private boolean mHomeSwitch; // Dialog를 Home 관련해서 2번 뜨지 않게 할려고

    // ----- 게임 종료 -----
    // 죽거나 게임 오버 되었을때 버튼을 사용하기위해
    private boolean mDeathOrGameOverSwitch, mGameStopSwitch;

    // 게임 루프 대기 시간
    private int mSleepTime = 16;

    // 스테이지 번호 표시
    private boolean mStageNumberShowSwitch = true;
    /**
     * Step counter for the title animation: stageNumberShow draws steps 0 to 17 and ends the title
     * when the counter reaches 18.
     */
    private int mStageNumberShowCount, mCount;

    //**********************************************************************************************

    // ----- Pad -----
    private Pad mPad;

    // ----- Ball -----
    private Ball mBall;

    //블럭 충돌조사용
    private float mBallLeft, mBallRight;
    /**
     * Ball edges cached per frame by setBallLTRB, like the pad edges, for the wall, pad and block
     * tests.
     */
    private float mBallTop, mBallBottom;

    // ----- ItemDraw -----
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    // ----- Block -----
    private ArrayList<DrawObject> mObjectList;
    // 블럭들 갯수
    private static final int BLOCK_COUNT = 10;
    /**
     * The array length is tied to BLOCK_COUNT, so changing the constant resizes the block set.
     */
    //내부 game 객체
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[BLOCK_COUNT];

    // ----- Item -----
    //아이템 state 구조체
    private ItemState mItemState = new ItemState();

    // ----- Boom Animation -----
    //boom 폭발 구조체
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Pool of 100 large sparks used only by boom3, the burst when skill 2's pad reaches the top;
     * readyObject colours them in thirds.
     */
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of 50 meteor bursts; boom2_1 takes the first idle entry per hit.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Pool of 10 pad-hit bursts used by boom2_2 when the pad takes damage.
     */
    private Boom2[] mBoom3 = new Boom2[10];

    // ----- Adver -----
    private InterstitialAd mInterstitialAd;
    // 광고 관련
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Makes the clear screen roll the interstitial chance once, when the button fade first reaches
     * half opacity.
     */
    private boolean mInterstitialAdSwitch = true;

    // ----- 스킬
    private int mSkill2_Speed;
    /**
     * mSkill2_Speed is the pad's upward step during skill 2 and grows by one per frame;
     * mSkillState is true when any of the three skills is equipped.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;

    //스킬 객체
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * The four bouncing orbs of skill 3; skillUse turns them on and mTask turns them off when MP
     * runs out.
     */
    private Skill3[] mSkill3 = new Skill3[4];

    // ----- MP
    private int mMP_Plus, mMP;

    // ----- 아이템 -----
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    /**
     * Countdown labels; mTask rewrites them every second and checkItemCollision rewrites them on
     * each pickup.
     */
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Seconds left for each power-up; a pickup adds 10, mTask subtracts 1 per second except during
     * skill 2, and itemState_ShowAndApply treats a value of 1 or more as active.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    // ----- Arrow Fire -----
    //bomb Arrow
    private Arrow[] mArrow = new Arrow[15];

    // Set once readyObject has created every game object
    private boolean mReadyObjectCheck = false;
    /**
     * Period in milliseconds of the arrow timer, read from preferences with 1500 as default; it
     * only takes effect when gameStart schedules the timer.
     */
    private int mArrowFireSpeed;

    // ----- free 부활 ----
    private boolean mFreeRevivalSwitch;
    /**
     * Free revives left: 2 when the "free_revive" upgrade is owned, otherwise 0, and the game-over
     * dialog lowers it by one per use.
     */
    private int mFreeRevivalCount;

    // ----- Random -----
    //기타
    private Random mRan = new Random();

    //**********************************************************************************************

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // ----- 운석 -----
    private int mMeteorBoomCount;   //meteorBoom 횟수 (10마다 초기화)

    // ----- Skill2 -----
    private boolean mSkill2_Switch;

    // ----- Skill3 -----
    private boolean mSkill3_Switch;

    // ----- pointID -----
    private int mPointerId;

    // ----- 죽었을 때 부활 가격 -----
    private final int mCoinRevivalPrice = 450;


    /*<<--------------------------------------------CustonMember-------------------------------------------------->>*/

    private static final int MAX_ITEM = 50;


    // ----- 시작 로직 -----
    //**********************************************************************************************


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is inflated before the lookups below so findViewById can reach its views; the
        // GameView replaces it as content near the end of onCreate.
        super.onCreate(savedInstanceState);

        // ----- 초기화 -----
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        // One editor is shared by every later write in the activity.
        mEditor = mSP.edit();

        // Inflating this layout first lets onCreate find and configure every overlay view before
        // the surface view takes over the content.
        setContentView(R.layout.basic_activity2);

        // 현재 클래스 대체 이름
        mContext = this;

        // 음량 조절 버튼
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // ----- 초기화 [시작] -----
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        // Screen size is stored in preferences by another screen; with the default 0 the ball
        // radius and every derived size would be 0.
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        // Both audio switches can also be toggled from the pause dialog, which writes them back to
        // the same keys.
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        // Coins earned in the stage are added to this copy and written back by gameStop,
        // activityEnd and the clear path.
        mCoin = mSP.getInt("Coin", 0);

        // Lives default to 1 and HP to 3; revives reset both to these stored values, and
        // readyObject uses the starting HP as the HP bar maximum.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        // Upper bound for the random draw in setItemPercent; the default 70 gives each power-up a
        // 1 in 70 chance per hit, and meteor mode raises it to 300.
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Stored period for the arrow timer; with the default, an active ArrowFire shoots one
        // arrow every 1.5 seconds.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The "double_mp" upgrade makes mTask add 2 MP per second instead of 1.
        if(mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // ----- 무료 부활 -----
        if(mSP.getBoolean("free_revive", false))
        {
            // With the upgrade the player gets two free revives, and the game-over dialog offers
            // those instead of the ad and coin options.
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }


        // 스테이지 변수
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        // 목숨 표시
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        // The label text comes from a string resource formatted with the current life count; it is
        // refreshed the same way on every loss and revive.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // ----- 아이템 -----
        // Image
        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage);
        // Text
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        // Skill equip flags come from preferences; more than one may be set, and later checks pick
        // the first of skill 1, skill 2, skill 3.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState gates MP gain, the MP bar, the skill button and skillRunner for the whole
        // stage.
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The click listener is attached only when a skill is equipped, because otherwise the else
        // branch below nulls mSkillUse.
        if(mSkillState) skillUse();

        // The button image follows the same priority as the skill logic: skill 1 before skill 2
        // before skill 3.
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip)mSkillUse.setBackgroundResource(R.drawable.easy_boss3);

        // 장착한 스킬이 없으면 없앰
        else
        {
            // Without a skill, the MP bar is hidden and the skill button is removed and dropped.
            mMP_Bar.setVisibility(View.GONE);
            // Removing the button from the layout keeps it from ever being drawn or pressed in
            // this stage.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // ----- 버튼 이동 -----
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        // These two images act as the pad's vertical move buttons; onTouch compares touch points
        // against their bounds instead of using click listeners.
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // ----- 스테이지 클리어 버튼군들 설정(스테이지 클리어 나와야 함) -----
        setClearAfterButton();

        // ----- Advertise -----
        if(!mSP.getBoolean("remove_ad", false))
        {
            // ----- Inter AD[시작] -----
            mInterstitialAd = new InterstitialAd(this);

            // Created only when the "remove_ad" flag is unset; loading starts at once so an ad may
            // be ready by the time the stage is cleared.
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            // After each close a new ad is requested, so a later clear could show another one.
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    // Reload runs in the close callback, after the shown ad has been consumed.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // ----- Inter AD[종결] -----
        }

        // ----- REWARD AD[시작] -----
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The activity itself receives the rewarded-ad callbacks; onRewarded drives the ad-revive
        // path of the game-over dialog.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // A rewarded video is requested at start so the game-over ad option can usually show one
        // at once.
        loadRewardedVideoAd();
        // ----- REWARD AD[종결] -----

        // ----- SurfaceView [시작] -----
        mGameView = new GameView(this);
        // The surface view becomes the content, and the overlay views are then added over it with
        // match-parent parameters so the bars, labels and buttons draw above the game.
        setContentView(mGameView);
        // Without this re-add the overlay views would no longer be on screen once the surface view
        // replaced the content.
        addContentView(mScreen, mParams);

        // 게임 시작
        mGameView.gameStart();
        // ----- SurfaceView [종료] -----
    }


    //**********************************************************************************************
    // ----- 끝 로직 -----


    // ----- 스킬 -----
    public void skillUse()
    {
        // The listener fires a skill only when MP has reached the bar's maximum and skill 3 is not
        // already running.
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // MP를 full로 채웠을 경우
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    // Skills 1 and 2 spend the whole bar at once; skill 3 keeps its MP because
                    // mTask drains 3 per second while it runs and ends it at 0.
                    if(!mSkill3_Equip) mMP = 0;

                    // The button stays dimmed until mTask brings it back to full opacity when MP
                    // refills.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip)
                    {
                        // Each branch plays its own effect sound, guarded because soundRelease may
                        // already have set mSound to null.
                        if(mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // All 15 projectiles start together; checkBlockCollision_Skill1 switches
                        // each one off when it hits a block.
                        for(Skill1 skill : mSkill1)
                            skill.setSwitch(true);
                    }
                    else if(mSkill2_Equip)
                    {
                        // Skill 2 has its own start sound before the ball, items and pad are
                        // frozen for the climb.
                        if(mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        // 스킬 시작
                        skill2_Start();
                    }
                    else if(mSkill3_Equip)
                    {
                        // Skill 3 reuses the same alpha sound as skill 1.
                        if(mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Each orb is switched on and moved back to its start position by its
                        // index, so a second use starts from the same layout.
                        for(int i = 0 ; i < mSkill3.length ; ++i)
                        {
                            mSkill3[i].setSwitch(true);

                            // 좌표 새로고침
                            mSkill3[i].setXY(i);
                        }

                        // Blocks a second activation while the orbs run; mTask clears this when MP
                        // hits 0.
                        mSkill3_Switch = true; // 두번 들어오는 거 방지
                    }
                }
            }
        });
    }

    // ----- 클리어 관련 버튼 모음집 -----
    public void setClearAfterButton()
    {
        // ----- 이전 스테이지 버튼 -----
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        // Goes back to the previous stage, HardStage2_2_TextureView, without a transition
        // animation.
        mPreviousStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ----- 버튼 사운드 재생 -----
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // 버튼 0.3초 딜레이
                try
                {
                    // Blocking the UI thread for 300 ms lets the click sound play before
                    // soundRelease frees the sound pool.
                    Thread.sleep( 300 );
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // 사운드 해제
                soundRelease();

                // 배경음 종료
                musicStop();

                // The target stage starts before activityEnd ends the current process.
                Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // 액티비티 종료
                activityEnd();
            }
        });

        // ----- 홈 버튼 -----
        mHomeButton = (Button) findViewById(R.id.homeButton);
        // The home button leads back to MainActivity instead of another stage.
        mHomeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ----- 버튼 사운드 재생 -----
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // 버튼 0.3초 딜레이
                try
                {
                    // Same 300 ms wait as the other clear buttons, so the click sound is heard
                    // before audio is released.
                    Thread.sleep( 300 );
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // 사운드 해제
                soundRelease();

                // 배경음 종료
                musicStop();

                // 인트로 다시 안뜨게
                Intent intent = new Intent(HardStage2_3_SurfaceView.this, MainActivity.class);
                // The extra tells MainActivity not to play its intro again.
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from
                // the main screen does not return to this stage.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 기존 태스크 정리 후 새로 시작
                startActivity(intent);
                overridePendingTransition(0, 0);

                // 액티비티 종료
                activityEnd();
            }
        });

        // ----- 다음 스테이지 버튼 -----
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        // Moves on to the next stage, HardStage2_4_TextureView.
        mNextStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ----- 버튼 사운드 재생 -----
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // 버튼 0.3초 딜레이
                try
                {
                    // Same 300 ms pause for the click sound before releasing audio.
                    Thread.sleep( 300 );
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // 사운드 해제
                soundRelease();

                // 배경음 종료
                musicStop();

                // Started before activityEnd, like the other navigation buttons.
                Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // 액티비티 종료
                activityEnd();
            }
        });
    }

    // ----- 스킬2 시작 -----
    public void skill2_Start()
    {
        /*
         * 스킬2를 사용하면 속도를 0,0으로 만들기 때문에 스킬2 해제할 때
         * 다시 속도를 맞춰주기 위해 backup 처리
         */

        // 속도 저장 후, 멈추기
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        // Both speed components are saved before they are zeroed, because skill2_End restores the
        // ball from these backups.
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        // With the ball speed at 0 and the loop skipping ball collisions, the ball stays where it
        // is for the whole skill.
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // 아이템들 속도 저장 후, 멈추기
        for(ItemDraw item : mItemDraw)
        {
            // All 50 item slots are frozen the same way, including idle ones.
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }

        // 패드 좌표 저장
        mPad.setTopBackup(mPadTop);
        // The pad's height is saved in its own backup so skillRunner can put it back after the
        // climb.
        mPad.setBottomBackup(mPadBottom);

        // While this flag is set the loop skips wall, pad, block-ball and item checks, onTouch
        // ignores input, and mTask stops the item countdowns.
        mSkill2_Switch = true; // 스킬2 시작
        // The pad is told as well so it can change its own behaviour for the skill.
        mPad.setSkill2_Switch(true);
    }

    // ----- 스킬2 종료 -----
    public void skill2_End()
    {
        // 속도 복구
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        // The ball goes back to its exact saved speed, so its direction before the skill is kept.
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // 아이템들은 아래 방향으로 반지름 / 3 속도로 재설정
        for(ItemDraw item : mItemDraw)
        {
            // Items are not restored from their backups; every slot gets a straight fall of radius
            // / 3 per frame, for example 27 / 3 = 9 pixels.
            item.setSpeedXY(0, (float) mBallRadius / 3);
        }
        // mSkill2_Switch itself is cleared by skillRunner just before it calls this method.
        mPad.setSkill2_Switch(false);
    }

    // ----- 액티비티 종료 -----
    public void activityEnd()
    {
        // Coins are saved first because the rest of the method ends the process.
        mEditor.putInt("Coin", mCoin).commit();
        // 엑티비티 완전 종료 [시작]
        System.gc();
        System.runFinalization();

        // Every caller starts its next Intent before calling this, so the next screen is already
        // requested when the activity finishes and the process is killed.
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        // Kills the current process by its own pid.
        android.os.Process.killProcess(android.os.Process.myPid());
        // 엑티비티 완전 종료 [종결]
    }

    //**********************************************************************************************
    // ----- life Cycle -----

    @Override
    protected void onResume()
    {
        // The rewarded-ad object is resumed together with the activity.
        mRewardedVideoAd.resume(this);
        // After super, the game restarts only when it is stopped, the player is not dead (or the
        // stop came from gameStop), and no pause or game-over dialog is open.
        super.onResume();

        // 멈춘 게임 다시 시작
        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
            mGameView.gameStart();

        // musicStart plays only once gameplay has begun (mBlockCount is 10), so resuming during
        // the title does not start the loop music early.
        musicStart();
    }

    @Override
    protected void onPause()
    {
        // The rewarded-ad object is paused together with the activity.
        mRewardedVideoAd.pause(this);
        super.onPause();

        // Marks the pause so a ball loss in progress does not switch the game back on; the loop
        // clears it if it keeps running.
        mHomeSwitch = true;

        if(mGameView != null)
            mGameView.gameStop();

        // Pause keeps the player's position so musicStart can continue the track on resume.
        musicPause();
    }

    @Override
    public void onDestroy()
    {
        // The rewarded-ad object is destroyed before the activity goes away.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Surface view holding the frame loop, collision logic, effects, items, skills and touch
     * input; it reads and writes the outer activity's fields directly rather than keeping its own
     * state.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public GameView(Context context)
        {
            super(context);

            // Registering the callback makes surfaceCreated run, and that builds all game objects
            // the first time the surface exists.
            getHolder().addCallback(this);
            // The holder is kept so the loop and stageNumberShow can lock and post canvases.
            mSurfaceHolder = getHolder();
            // The view is its own touch listener, which drives pad movement in onTouch.
            setOnTouchListener(this);

            // 게임 효과음
            mSound = new Sound(getContext());

            // 제 2 스테이지 시작 BGM
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);

            // 제 2 스테이지 BGM
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);

            // Only the in-game track loops; the start track plays once during the title.
            mBGM.setLooping(true);
        }


        /**
         * Game screen of hard stage 2-3. The GameView inner class's gameStart method
         * starts the game loop and the timers for items, skills, arrows and collisions.
         */
        public void gameStart(){
            // Clearing this marks the game as no longer stopped through gameStop, which onResume
            // checks.
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Local to each loop thread, so the clear bookkeeping below runs once per
                    // started thread.
                    boolean life = true;
                    try {
                        // The new loop waits one second before its first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while(true){
                        // Frame start time, used at the end to pace frames to mSleepTime.
                        long time = System.currentTimeMillis();
                        // Each frame holds the activity's lock; soundReset swaps mSound under the
                        // same lock, so a frame never uses a pool released mid-frame.
                        synchronized (HardStage2_3_SurfaceView.this){
                            // A thread that is no longer the current mGameThread exits here, which
                            // keeps one loop running after repeated gameStart calls.
                            if (Thread.currentThread() != mGameThread) break;
                            // A running loop just clears a pending pause mark; in both non-running
                            // cases the loop exits, so mIsRunnable alone decides whether the
                            // thread lives.
                            if(mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            } else if(!mIsRunnable && mHomeSwitch){
                                break;
                            } else if(!mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            // Objects are built here if surfaceCreated has not done it yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            // lockCanvas returns null while the surface is not ready; continue
                            // retries at once, skipping the frame sleep below.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) { continue; }
                            // Clearing to black every frame removes the previous frame's drawing.
                            mCanvas.drawColor(Color.BLACK);

                            // The title animation locks and posts its own frames, so while it runs
                            // the gameplay drawing below is skipped.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // The canvas check is needed because stageNumberShow locks a fresh
                            // canvas on its last step and this same frame then draws gameplay on
                            // it.
                            if(!mStageNumberShowSwitch && mCanvas != null) {
                                // mBlockCount starts at 0, so the first gameplay frame plays the
                                // block sound, sets it to 10 and draws the blocks; from then on 10
                                // marks that gameplay has begun.
                                if (mBlockCount != 10 && mIsRunnable) {
                                    {
                                        if (mSound != null) {
                                            // The block sound plays once at the switch from title
                                            // to play, as a start cue.
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }
                                    // mTask and musicStart also test this value to hold back MP
                                    // gain and music until play begins.
                                    mBlockCount = 10;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        // The first ten entries of mObjectList are the blocks,
                                        // because readyObject adds them first.
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                // The edge caches are refreshed before any check, since every
                                // check reads these fields instead of the objects.
                                setBallLTRB();
                                setPadLTRB();
                                // During skill 2 the ball and items are frozen, so their collision
                                // checks are skipped; arrows keep hitting blocks.
                                if(!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkItemCollision();
                                }
                                // Arrow checks run every frame, even during skill 2.
                                checkBlockCollision_Arrow();

                                if(mSkillState) {
                                    // skillRunner advances whichever single skill is equipped.
                                    skillRunner();
                                }

                                // Power-up states are switched on or off from the timers before
                                // drawing, so this frame is drawn with the current effects.
                                itemState_ShowAndApply();

                                // The bars show the values as they stand after this frame's hits
                                // and pickups.
                                mHP_Bar.setProgress(mHP);
                                if(mSkillState) {
                                    mMP_Bar.setProgress(mMP);
                                }

                                // Every object is drawn in list order: blocks, pad, ball, bursts,
                                // items, arrows, then skill objects, so later entries paint over
                                // earlier ones.
                                if (mBlockCount == 10) {
                                    Iterator<DrawObject> iterator = mObjectList.iterator();
                                    while (iterator.hasNext()) {
                                        DrawObject dt = iterator.next();
                                        dt.draw(mCanvas, mPaint);
                                    }
                                }

                                // The stage is cleared when no block has a hard value of 1 or
                                // more.
                                if (getBlockCount() <= 0) {

                                    // The bookkeeping, button reveal and object removal run once,
                                    // on the first cleared frame of this thread.
                                    if (life) {
                                        // The clear flag and coins are committed at once, so the
                                        // result is kept even if the process ends on the clear
                                        // screen.
                                        mEditor.putBoolean("Hard Stage 2-3 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        // Large life and HP values keep the game-over check below
                                        // from firing while the clear screen is shown.
                                        mLife = 10;
                                        mHP = 300;
                                        // The ball, arrows and skill objects leave the draw list,
                                        // so only blocks, pad, effects and items stay on screen.
                                        mObjectList.remove(mBall);

                                        for (int i = 0; i < mArrow.length; i++) {
                                            // remove(Object) returns false for entries that are
                                            // not in the list, so looping over every arrow is
                                            // harmless.
                                            mObjectList.remove(mArrow[i]);
                                        }

                                        for(int i = 0; i < mSkill1.length; i++) {
                                            mObjectList.remove(mSkill1[i]);
                                        }

                                        for(int i = 0; i < mSkill3.length; i++) {
                                            mObjectList.remove(mSkill3[i]);
                                        }

                                        // View changes go through the UI thread because this code
                                        // runs on the loop thread.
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
                                        // Further cleared frames only redraw the banner and
                                        // continue the button fade.
                                        life = false;
                                    }

                                    // The banner uses the same magenta and six-radius size as the
                                    // title, centred because readyObject set center alignment.
                                    mPaint.setColor(Color.MAGENTA);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    // x is the screen centre and the baseline sits at 20% of the
                                    // height.
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * .2f, mPaint);

                                    // The current fade value is posted to the UI thread every
                                    // cleared frame.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // When the fade first passes 0.5 there is a single
                                            // roll: a 1 in 3 chance to show the interstitial if
                                            // ads are on and one is loaded.
                                            if (mButtonAlphaSet >= .5 && mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                // nextInt(3) == 0 gives the one-in-three chance; the
                                                // remove_ad check also covers mInterstitialAd never
                                                // having been created.
                                                if (mRan.nextInt(3) == 0 && mSP.getBoolean("remove_ad", false) == false) {
                                                    if (mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    // The fade grows by 0.01 per frame, so full opacity takes
                                    // about 100 frames, roughly 1.6 seconds at 16 ms per frame.
                                    if (mButtonAlphaSet < 1) {
                                        mButtonAlphaSet += .01;
                                    }
                                    // Item timers are zeroed so every active power-up switches off
                                    // on the clear screen.
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;
                                }

                                // Game over when lives or HP reach 0; gameOverDialog stops the
                                // game, so the loop exits at its next frame.
                                if (mLife <= 0 || mHP <= 0) {
                                    // This blocks the loop thread for a second inside the lock
                                    // before the dialog is posted.
                                    gameOverDialog();
                                }

                                // Posting shows everything drawn this frame, including the clear
                                // banner.
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            } else {
                                // while the stage number is shown, the next frame starts without waiting
                                continue;
                            }
                        }

                        // Remaining frame time is 16 ms minus the work time: a 5 ms frame sleeps
                        // 11 ms, and a frame longer than 16 ms does not sleep.
                        time = mSleepTime - System.currentTimeMillis() + time;

                        if (time > 0) {
                            try {
                                Thread.sleep(time);
                            } catch (InterruptedException e) {
                            };
                        }
                    }
                }
            });
            // The flag and thread reference are set before start so the new loop passes its checks
            // on the first frame.
            mIsRunnable = true;
            // Replacing the reference makes any older loop exit at its next check.
            mGameThread = thread;
            thread.start();

            // Once-per-second task for skill 3 drain, MP gain, item labels and item countdowns.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 ends when its MP is gone: the button dims, the orbs switch off and
                    // return to their start positions.
                    if(mSkill3_Switch && mMP <= 0) {
                        // ViewAlpha.setOnUiThread is used because this task runs on the Timer
                        // thread.
                        ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, .5f, mSkillUse);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if(mSkill3_Switch) {
                        // Skill 3 drains 3 MP per second; with its maximum of 60 that is 20
                        // seconds of orbs.
                        mMP -= 3;
                    }

                    // MP grows only when a skill is equipped, play has begun (mBlockCount is 10)
                    // and the bar is not full; with the skill 1 maximum of 30 and 1 MP per second
                    // a refill takes 30 seconds.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 10) {
                        if(!mSkill3_Switch) {
                            // No MP is gained while skill 3 drains it.
                            mMP += mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            // Full opacity tells the player the skill button is ready again.
                            ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 1, mSkillUse);
                        }
                    }

                    // The countdown labels are refreshed before this tick's decrement, so they
                    // show the value that was current during the last second.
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

                    // Power-up countdowns pause while skill 2 runs, so time frozen by the skill
                    // does not use them up.
                    if(!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0)
                            mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0)
                            mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0)
                            mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0)
                            mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0)
                            mItemTimer_ArrowFire--;
                    }
                }
            };

            mTimer = new Timer();
            // First run after 1 second, then every second.
            mTimer.schedule(mTask, 1000, 1000);


            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    // The sound pool is rebuilt every 10 seconds through the activity's
                    // soundReset.
                    HardStage2_3_SurfaceView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While ArrowFire is active, each tick fires the first idle arrow of 15 from the pad's
            // horizontal centre, three ball radii above the pad top.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for(int i = 0; i < mArrow.length; i++) {
                            if(!mArrow[i].getItemState_ArrowFire()) {
                                mArrow[i].setItemState_ArrowFire(true);
                                // The centre is left + (right - left) / 2, so the arrow follows
                                // the pad's current width, including LengthUp.
                                mArrow[i].setXY((mPadRight - mPadLeft) / 2 + mPadLeft,
                                                mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                // Returning after one arrow limits firing to one arrow per tick;
                                // if all 15 are flying the tick fires none.
                                return;
                            }
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // Period comes from the stored arrow speed read in onCreate.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Every 100 ms each live block (hard 1 or more) that overlaps the pad costs 2 HP,
            // flashes the pad and spawns a pad burst; with the default 3 HP two ticks, about 200
            // ms of contact, end the game.
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    if(!mSkill2_Switch) {
                        for (ThornMovingBlock3 block : mBlocks) {
                            if (block.getHard() >= 1) {
                                // Overlap counts when the pad centre is inside the block, or the
                                // pad's hit span crosses the block horizontally while the pad
                                // straddles its bottom or top edge, or the hit span straddles its
                                // left or right edge while the pad overlaps it vertically.
                                if ((mPad.getX() > block.getLeft() && mPad.getX() < block.getRight() && mPad.getY() > block.getTop() && mPad.getY() < block.getBottom()) ||
                                        ((mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight()) && (mPadTop < block.getBottom()) && (mPadBottom > block.getBottom())) ||
                                        ((mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight()) && (mPadTop < block.getTop()) && (mPadBottom > block.getTop())) ||
                                        ((mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getLeft()) && (mPadTop < block.getBottom()) && (mPadBottom > block.getTop())) ||
                                        ((mPad.getRightHitPoint() > block.getRight() && mPad.getLeftHitPoint() < block.getRight()) && (mPadTop < block.getBottom()) && (mPadBottom > block.getTop()))) {
                                    // Damage comes from this timer, not the frame loop, so the
                                    // rate is set by the 100 ms period instead of the frame rate.
                                    mHP -= 2;
                                    // Switching the pad's alpha on and resetting its index
                                    // restarts its flash effect from the first step.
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
            // Checks start after one second and repeat every 100 ms.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }


        public void gameStop(){
            // Coins are saved on every stop, including pauses and game over.
            mEditor.putInt("Coin", mCoin).commit();
            //各タスクをキャンセルする（ゲームをストップさせる）
            mIsRunnable = false;
            // onResume reads this so a stopped game can restart even after the death flag was set.
            mGameStopSwitch = true;
            // Both each task and its Timer are cancelled; a cancelled Timer cannot schedule again,
            // which is why gameStart creates new ones.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }
        /**
         * Draws one step of the title animation per call on the canvas the loop locked, then posts
         * it; about 100 ms per step plus two 1.2 s holds give roughly 4.2 seconds of title.
         */
        public void stageNumberShow(){
            // The start track begins on the very first step, if music is on.
            if(mStageNumberShowCount == 0 && mMusic) mStartBGM.start();
            /*ステージ数を表示1*/
            mPaint.setColor(Color.MAGENTA);
            // The title text is six ball radii tall, for example 162 pixels when the radius is 27.
            mPaint.setTextSize(mBallRadius *6);

            try {
                // The 100 ms wait per step runs on the loop thread while it holds the lock.
                Thread.sleep(100);
                // Steps 0 to 8 spell out "HARD" and "STAGE 2-3" one letter at a time, steps 9 to
                // 16 remove them again, and step 17 draws nothing.
                switch(mStageNumberShowCount){
                    case 0:
                        // The two lines sit 3.5 ball radii above and below the vertical centre.
                        mCanvas.drawText("H" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("S" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("ST" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STA" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAG" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE " , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2-" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2-3" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2-" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE " , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAG" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STA" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("ST" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("S" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 17:
                        // The last step draws an empty string, leaving a black frame.
                        mCanvas.drawText("" , mScreenWidth /2 , mScreenHeight /2 , mPaint);
                        break;
                    default:
                        break;
                }
                // The frame is posted here, because the loop skips its own post while the title
                // runs.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Step 8 shows the full title and is held an extra 1.2 seconds.
                if(mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }
                // The step advances only after a frame was drawn and posted.
                mStageNumberShowCount++;

                // After the last step there is another 1.2 second pause, the title is switched
                // off, the paint goes back to white two-radius text, and the loop music starts.
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic)mBGM.start();
                    // A new canvas is locked because the loop carries on into gameplay drawing in
                    // this same frame and posts this canvas at its end.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Stops the game on the loop thread, waits a second, then builds and shows the game-over
         * dialog on the UI thread; the revive choices start the game again and the others leave
         * the activity.
         */
        public void gameOverDialog() {
            // The dialog flag keeps onResume and the pause dialog from restarting the game while
            // this dialog is open.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            // Stopping the timers here also stops MP gain, arrows and pad damage while the dialog
            // is shown.
            gameStop();
            try {
                // The one-second wait runs on the loop thread before the dialog is requested.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            // Views and dialogs must be created on the UI thread, and this method runs on the loop
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(getContext());
                    // With free revives left the dialog offers three choices: free revive,
                    // restart, main screen; otherwise four: ad revive, coin revive, restart, main
                    // screen.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        group.addView(rb1);  //부활 버튼
                        group.addView(rb2);  //처음부터 버튼
                        group.addView(rb3);  //메인화면 버튼
                        group.setGravity(Gravity.CENTER);
                        // The first option is preselected, so pressing OK without a choice takes
                        // it.
                        rb1.setChecked(true);
                        // The free-revive label shows how many free revives remain.
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        layout.addView(group);
                    } else {
                        group.addView(rb1);  //광고 부활 버튼
                        group.addView(rb2);  //코인 부활 버튼
                        group.addView(rb3);  //처음부터 버튼
                        group.addView(rb4);  //메인화면 버튼
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        // The coin option shows the 450-coin price and the player's current coins.
                        rb2.setText(getString(R.string.CoinRevive, 450, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button has no listener at build time; a listener set after
                    // show() replaces the default handling, so the dialog stays open when a revive
                    // fails.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    // The dialog is non-cancelable and ignores outside touches, so a button choice
                    // is the only way out.
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The button can only be looked up after show(), which is why the listener is
                    // attached here.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same test as when the dialog was built, so rb1 to rb3 here mean the
                            // same choices the player saw.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // A free revive uses one, clears the dialog and death flags,
                                    // turns a falling ball upward, restores stored life and HP,
                                    // and restarts the loop if it is stopped.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Only a downward speed (positive y) is flipped, so an already
                                    // rising ball keeps its direction.
                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    // Lives and HP go back to the stored starting values, not to
                                    // what they were before death.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStart creates a new thread and new timers, because
                                    // gameStop cancelled the old ones.
                                    if (!mIsRunnable)
                                        gameStart();
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // Restart releases audio, closes the dialog and launches this
                                    // same stage class again.
                                    HardStage2_3_SurfaceView.this.soundRelease();
                                    HardStage2_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();  //현재 AlertDialog 종료
                                    // A new instance of this activity starts before activityEnd
                                    // ends the current one.
                                    Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    HardStage2_3_SurfaceView.this.soundRelease();
                                    HardStage2_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();  //현재 AlertDialog 종료
                                    // The main-screen choice clears the task stack, as the home
                                    // button does.
                                    Intent intent = new Intent(HardStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // When an ad is loaded it is shown, and the revive continues
                                    // in onRewarded; otherwise the option text changes and a new
                                    // load is requested.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // The dialog stays open with the failure text so the
                                        // player can try again once the reload finishes.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        HardStage2_3_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // The coin revive costs 450 coins and works like the free
                                    // revive; with fewer coins only the option text changes.
                                    if (mCoin >= 450) {
                                        // The lower coin total is saved by the next gameStop or
                                        // activityEnd.
                                        mCoin = mCoin - 450;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable)
                                            gameStart();
                                        mAlertDialog.cancel();
                                    } else
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                } else if (rb3.isChecked()) {
                                    HardStage2_3_SurfaceView.this.soundRelease();
                                    HardStage2_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();  //현재 AlertDialog 종료
                                    // Restart from the four-option dialog is the same as in the
                                    // free-revive variant.
                                    Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    HardStage2_3_SurfaceView.this.soundRelease();
                                    HardStage2_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();  //현재 AlertDialog 종료
                                    // Returning to the main screen again suppresses the intro and
                                    // clears the task.
                                    Intent intent = new Intent(HardStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //공의 左위치, 上위치, 右위치, 下위치 판별
        public void setBallLTRB() {
            // The ball's edges are read once per frame into the cache used by every ball check.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //패드의 左위치, 上위치, 右위치, 下위치 판별
        public void setPadLTRB() {
            // The pad edges are cached first; the vertical move below reads them.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // The button moves apply only when LengthUp is off, because with LengthUp the pad
            // follows the touch point directly.
            if (!mItemState.getItemState_LengthUp()) {
                // Direction 1 (up button) raises the resting height by radius / 3 per frame while
                // the top is below its limit; direction 2 lowers it while the bottom is above the
                // screen height. With radius 27 that is 9 pixels per frame.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    // The pad is moved to the new resting height, and onTouch uses the same height
                    // when it repositions the pad.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    // Moving down uses the same step; the limit is tested on this frame's cached
                    // edge, so the last step may cross it by up to one step.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        //벽 충돌 판별
        public void checkWallCollision() {

            // A side wall reflects the ball only when it is still moving into that wall, so a ball
            // already heading away is not flipped back and forth while it overlaps.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                // Burst direction codes 1 and 2 mark the left and right walls and 3 the top;
                // collision is false, so wall hits roll no item and play no hit sound.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);
                // Pad and wall bounces share one sound.
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // The top wall reflects only an upward-moving ball; there is no bottom wall.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost once its top is 100 pixels below the screen's bottom edge.
            if (mBallTop >= mScreenHeight + 100) {
                // The loss is counted on the loop thread and the label is refreshed on the UI
                // thread.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // The game is marked not running and dead during the one-second death pause.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try {
                    // The pause runs on the loop thread while it holds the lock, so no frames are
                    // drawn during it.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Because this runs on the loop thread itself, switching the flag back lets the
                // same loop continue; if a dialog opened or onPause happened meanwhile, it stays
                // false and the loop exits at the next frame.
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                // The ball is placed at the horizontal centre and two thirds down the screen, its
                // start position.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5F);
                // Both speed components are negated, so a ball that fell away with positive y
                // speed now starts upward.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }


        /**
         * Spawns a spark burst at a point; with collision true it also plays a random hit sound
         * and rolls for an item drop at that point.
         */
        public void boom1(float x, float y, int direction, boolean collision){
            int plus=0;
            if(collision){
                if(mSound != null) {
                    // The sound index is random in 0 to 2, picking one of three hit sounds.
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            // Up to 15 idle sparks are taken from the pool of 150 and all get the same origin and
            // direction code.
            for(Boom1 boom1 : mBoom1){
                if(!boom1.getCollisionCheck()){
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    plus++;
                }
                // Stops at 15, so one hit uses at most 15 sparks; if fewer are idle, only those
                // are used.
                if(plus >=15){break;}
            }
        }
        /**
         * Meteor-mode hit: plays a sound on every tenth hit, rolls for an item and starts one idle
         * meteor burst.
         */
        public void boom2_1(float x, float y){
            // The counter runs 0 to 9, so the meteor sound plays on the first of every ten meteor
            // hits.
            if(mMeteorBoomCount == 0 && mSound != null){
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            // Meteor hits also roll for drops, but meteor mode raises mItemPercent to 300, which
            // makes drops rarer.
            setItemPercent(x, y);
            // Only the first idle burst of the 50 is used; with none idle no burst is shown.
            for(Boom2 boom2 : mBoom2){
                if(!boom2.getCollisionCheck()){
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10){
                mMeteorBoomCount = 0;
            }
        }
        /**
         * Pad-damage effect: plays the pad-hit sound and starts one idle burst from the pool of
         * 10.
         */
        public void boom2_2(float x, float y){
            if(mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for(Boom2 boom2 : mBoom3){
                if(!boom2.getCollisionCheck()){
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }
        /**
         * Unlike the other bursts, every idle entry of the 100-entry pool starts at once, each
         * with a random direction from 1 to 5.
         */
        public void boom3(float x, float y) {
            for(Boom1 boom1 : mBoom4){
                if(!boom1.getCollisionCheck()){
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(mRan.nextInt(5) + 1);   //random 1~5
                    boom1.setCollisionCheck(true);
                }
            }
        }
        /**
         * Tests the ball against each live block; without meteor it bounces off whichever edges it
         * crosses, with meteor it passes through and explodes.
         */
        public void checkBlockCollision_Ball(){
            //블럭과 공 사이의 충돌 조사

            for(ThornMovingBlock3 block : mBlocks){
                // Blocks that no longer exist are skipped.
                if(block.getIsExist()){
                    // Each of the four edge tests below is independent, so a corner hit can flip
                    // both speed components in one frame.
                    if(!mItemState.getItemState_Meteor()){  //메테오 상태가 아닐때
                        // Hit from below: three frames back the top was below the block bottom,
                        // and now the ball straddles that edge. Top 495, bottom 545, speed -10
                        // against bottom 500: 495 + 30 = 525 > 500, and 495 < 500 < 545, so the
                        // ball bounces.
                        if(                            mBallTop - mBall.getSpeedY()*3
                                > block.getBottom() && mBallRight> block.getLeft()&& mBallLeft < block.getRight()&& mBallTop < block.getBottom()&& mBallBottom >block.getBottom()){
                            // The sign flip sends the ball back the way it came on that axis.
                            mBall.setSpeedY(-mBall.getSpeedY());           //공의 방향이 바뀜
                            boom1(mBall.getX(), mBallTop, 5,true);      //위쪽에서 폭발 효과
                            // setCollision reports the hit to the block; what a hit does is
                            // decided inside ThornMovingBlock3.
                            block.setCollision();

                        }
                        // Hit from above: three frames back the bottom was above the block top,
                        // and now the ball straddles the top edge.
                        if (
                                mBallBottom - mBall.getSpeedY()*3
                                        < block.getTop() && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());           //공의 방향이 바뀜
                            boom1(mBall.getX(), mBallBottom, 5,true);      //아래쪽에서 폭발 효과
                            block.setCollision();
                        }

                        // Hit on the block's left side: three frames back the right edge was left
                        // of the block, and now the ball straddles that side while overlapping it
                        // vertically.
                        if (mBallRight - mBall.getSpeedX()*3 < block.getLeft() && mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop() ) {
                            mBall.setSpeedX( - mBall.getSpeedX());          //방향 전환
                            boom1(mBallRight, mBall.getY(), 5,true);      //오른쪽에서 폭발 효과
                            block.setCollision();
                        }
                        // Hit on the block's right side, the mirror of the left-side test.
                        if (mBallLeft - mBall.getSpeedX()*3 > block.getRight() && mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());          //방향전환
                            boom1(mBallLeft, mBall.getY(), 5, true);       //왼쪽에서 폭발 효과
                            block.setCollision();
                        }

                    }else{      //메테오 상태 일때는
                        // In meteor mode the ball does not bounce; the first overlap case that
                        // matches (centre inside, or straddling the bottom, top, left or right
                        // edge) explodes and reports one hit.
                        if(mBall.getX() > block.getLeft() && mBall.getX() < block.getRight() &&mBall.getY() > block.getTop() && mBall.getY() < block.getBottom()){
                            boom2_1(mBall.getX(), mBall.getY()); //폭발 단순히 안쪽까지 들어옴.
                            block.setCollision();
                        }else if(mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()){
                            boom2_1(mBall.getX(), mBall.getY());        //튕겨나올 필요없이 블럭 아래쪽에 걸친 경우
                            block.setCollision();
                        }else if(mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()){
                            boom2_1(mBall.getX(), mBall.getY());        //블럭 위쪽에 걸친 경우 단순히 안쪽까지 침범함.
                            block.setCollision();
                        }else if(mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop()){
                            boom2_1(mBall.getX(), mBall.getY());        //블럭 왼쪽에 걸친 경우 단순히 안쪽까지 침범함.
                            block.setCollision();
                        }else if(mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()){
                            boom2_1(mBall.getX(), mBall.getY());        //블럭 오른쪽에 걸친 경우 단순히 안쪽까지 침범함.
                            block.setCollision();
                        }
                    }
                }
            }
        }
        /**
         * Each flying arrow is tested against every live block with the same four edge-straddle
         * tests; a hit bursts at the arrow, reports the hit and grounds the arrow.
         */
        public void checkBlockCollision_Arrow(){
            for(Arrow arrow : mArrow){
                if(arrow.getItemState_ArrowFire()){
                    for(ThornMovingBlock3 block : mBlocks){
                        if(block.getIsExist()){
                            // The else-if chain gives one burst per block per arrow, tested in the
                            // order bottom, top, left, right.
                            if(arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() && arrow.getTop() <block.getBottom() && arrow.getBottom() > block.getBottom()){
                                //아래쪽에서 충돌
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                // Switching the state off frees the arrow for the next fire tick.
                                arrow.setItemState_ArrowFire(false);
                            }else
                            if(arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() && arrow.getTop() <block.getTop() && arrow.getBottom() > block.getTop()){
                                //위쪽에서 충돌
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }else
                            if(arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft() && arrow.getTop() <block.getBottom() && arrow.getBottom() > block.getTop()){
                                //오른쪽에서 충돌
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }else
                            if(arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight() && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()){
                                //왼쪽에서 충돌
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }
        /**
         * Same tests as arrows for the 15 skill-1 projectiles, but each hit also calls minusHard
         * on the block.
         */
        public void checkBlockCollision_Skill1(){
            for(Skill1 skill1 : mSkill1){
                if(skill1.getSwitch()){
                    for(ThornMovingBlock3 block : mBlocks){
                        if(block.getIsExist()){
                            if(skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight() && skill1.getTop() <block.getBottom() && skill1.getBottom() > block.getBottom()){
                                //아래쪽에서 충돌
                                boom1(skill1.getX(), skill1.getTop(), 5, true);
                                block.setCollision();
                                // Both setCollision and minusHard run for a skill-1 hit, and the
                                // projectile is switched off.
                                block.minusHard();
                                skill1.setSwitch(false);
                            }else
                            if(skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight() && skill1.getTop() <block.getTop() && skill1.getBottom() > block.getTop()){
                                //위쪽에서 충돌
                                boom1(skill1.getX(), skill1.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);
                            }else
                            if(skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getLeft() && skill1.getTop() <block.getBottom() && skill1.getBottom() > block.getTop()){
                                //오른쪽에서 충돌
                                boom1(skill1.getRight(), skill1.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);
                            }else
                            if(skill1.getRight() > block.getRight() && skill1.getLeft() < block.getRight() && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getTop()){
                                //왼쪽에서 충돌
                                boom1(skill1.getLeft(), skill1.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }
        /**
         * During the skill-2 climb every live block overlapping the pad rectangle, edges included,
         * is hit.
         */
        public void checkBlockCollision_Skill2(){
            for(ThornMovingBlock3 block : mBlocks){
                if(block.getIsExist()){
                    if(block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom){
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Bounces the ball off the pad's top edge, speeds it up, and steers it sideways when it
         * lands near either end.
         */
        public void checkPadCollision(){
            // The crossing test looks back speed times this factor: 1 normally, 3 while the pad is
            // being moved vertically, 10 with LengthUp, where the pad can jump to any touch point.
            int collisionErrorCorrect_Pad = 1;          //pad충돌 조사 시 속도에 곱하는 보정값
            if(mItemState.getItemState_LengthUp()){
                collisionErrorCorrect_Pad = 10;
            }else{
                if(mPadY_Location != 0){
                    collisionErrorCorrect_Pad = 3;
                }
            }
            // Hit when the ball bottom is at or below the pad top now and was at or above it
            // factor frames back; bottom 805 with speed 12 against top 800 gives 805 - 12 = 793 <=
            // 800.
            if(mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * collisionErrorCorrect_Pad <= mPadTop){
                //공과 패드 맨 윗 부분사이의 충돌조사.
                if(mPadLeft <= mBallRight && mPadRight >= mBallLeft){
                    //패드의 다른 면과의 교차경우에는 정말 꼭지점에 딱 맞었을때만 충돌조사

                    boom1(mBall.getX(), mBallBottom, 5,false);
                    if(mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    // Flipping makes the speed negative, so the ball rises.
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // Each pad hit adds (r - r/3) / 10 upward speed, 1.8 for r = 27, until the
                    // speed reaches -r; a speed already beyond -r is set back to -r.
                    if(mBall.getSpeedY() > -mBallRadius){
                        //패드와 충돌시 속도증가, 최대 속도는 mBallRadius로 제한
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    }else if(mBall.getSpeedY() < -mBallRadius){
                        mBall.setSpeedY(-mBallRadius);
                    }

                    //***********************여기서 부터 따로 기울기에 x자 이동boolean 주는 부분**************************////

                    if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()){
                        //공과 패드의 왼쪽 날 부분 충돌 조사
                        if(mBall.getSpeedX() > -mBallRadius*1.5f){
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius/3);
                        }else if(mBall.getSpeedX() < -mBallRadius*1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    // The right end does the mirror: x speed grows by r/3 up to 1.5r.
                    if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()){
                        //공과 패드의 오른쪽 날 부분 충돌조사
                        if(mBall.getSpeedX() < mBallRadius*1.5f){
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius/3);
                        }else if(mBall.getSpeedX() > mBallRadius*1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
        /**
         * Counts blocks with a hard value of 1 or more; the loop treats 0 as a clear.
         */
        public int getBlockCount(){
            int count = 0;
            for(ThornMovingBlock3 block : mBlocks){
                if(block.getHard()>=1){
                    count++;
                }
            }
            return count;
        }



        /*<<--------------------------------------------CustonClass-------------------------------------------------->>*/
        /*<<-------------------------------setItemPercent()--------------------------------->>*/
        public void setItemPercent(float x, float y) {
            // i is uniform in 0 to mItemPercent - 1.
            int i = mRan.nextInt(mItemPercent);

            // Values 5, 10, 15 and 20 drop power-ups 4 to 7 and 25 drops 8, so with the default 70
            // each has a 1 in 70 chance.
            switch (i) {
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
                    // Any other value below 100 rolls for a coin drop; in meteor mode (300) values
                    // 100 to 299 drop nothing.
                    if (i < 100) {
                        // Of 30 outcomes, 1 drops item 3 (10 coins), 3 drop item 1 (1 coin), 6
                        // drop item 2 (5 coins) and the other 20 drop nothing.
                        int cointem = mRan.nextInt(30);
                        if (cointem == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (cointem >= 1 && cointem <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (cointem >= 4 && cointem <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }


        /*<<-------------------------------itemLocationSet()--------------------------------->>*/
        public void itemLocationSet(float x, float y, int itemNumber) {
            // The drop goes into the first idle of the 50 slots; when all are in use it is lost.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }


        /*<<-------------------------------checkItemCollision()--------------------------------->>*/
        public void checkItemCollision() {
            // The catch tolerance uses the same factors as the pad bounce: 1, 3 while moving
            // vertically, 10 with LengthUp.
            int ItemCheckLineUp = 1;
            if (mItemState.getItemState_LengthUp()) {
                ItemCheckLineUp = 10;
            } else if (mPadY_Location != 0) {
                ItemCheckLineUp = 3;
            }

            for (ItemDraw itemDraw : mItemDraw) {
                // Item 9 is a hazard: caught across the full pad it costs 2 HP, flashes the pad
                // and disappears.
                if (itemDraw.getItemNumber() == 9) {
                    if (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) &&
                            (itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop) &&
                            (itemDraw.getRight() >= mPadLeft) &&
                            (itemDraw.getLeft() <= mPadRight)) {
                        mHP -= 2;
                        boom2_2(itemDraw.getX(), itemDraw.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    // hazard items reset the catch line for the remaining items
                    ItemCheckLineUp = 1;
                } else if (itemDraw.getItemNumber() == 10) {
                    // Item 10 is tested against the pad's narrower hit points and costs 4 HP, with
                    // the burst at the pad centre.
                    if (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) &&
                            (itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop) &&
                            (itemDraw.getRight() >= mPad.getLeftHitPoint()) &&
                            (itemDraw.getLeft() <= mPad.getRightHitPoint())) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    ItemCheckLineUp = 1;
                } else if (mItemState.getItemState_Magnet()) {
                    if (itemDraw.getDrawCheck() &&
                            (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3)) &&
                            (mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) &&
                            (mPad.getY() <= itemDraw.getY() + (mBallRadius * 3)) &&
                            (mPad.getY() >= itemDraw.getY() - (mBallRadius * 3))) {
                        // Items 1 to 3 add 1, 5 or 10 coins, and items 4 to 8 add 10 seconds to
                        // one power-up timer.
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                mCoin++;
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
                                // SizeUp also lifts the ball by three radii, matching the tripled
                                // radius it gets next frame.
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

                        // Labels are refreshed at once so a pickup shows before the next
                        // once-per-second update.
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
                        // The slot is freed for new drops.
                        itemDraw.setDrawCheck(false);
                        if (mSound != null) {
                            // Coins use sound index 1 and power-ups index 0.
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    // Without Magnet, an item is caught when its bottom crosses the pad top within
                    // the tolerance factor while it overlaps the pad horizontally.
                    if (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) &&
                            (itemDraw.getBottom() - (itemDraw.getSpeedY() * ItemCheckLineUp) <= mPadTop) &&
                            (itemDraw.getRight() >= mPadLeft) &&
                            (itemDraw.getLeft() <= mPadRight)) {
                        // Same rewards as in the Magnet branch.
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                mCoin++;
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
                        // The caught item's slot is freed.
                        itemDraw.setDrawCheck(false);
                        if (mSound != null) {
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }


        /**
         * Each power-up changes state only on a transition: when its timer becomes positive the
         * effect and icon switch on, and when it reaches 0 they switch off and the effect is
         * undone.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop range to 300, which lowers drop chances, and the ball
                    // is told to enter meteor mode.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) {
                ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                // The stored drop percent comes back when meteor ends.
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the radius; mBallRadius itself stays the base size, so all
                    // other sizes are unchanged.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {
                ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On entering Magnet every item slot gets speed (r, r) before being steered
                    // below.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // Pull falling items toward the pad; items 9 and 10 keep falling straight down
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 9 || itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // Each axis moves r per frame toward the pad, and an item within three
                            // radii on an axis is snapped onto the pad's coordinate.
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                                itemDraw.setX(mPad.getX());
                            }

                            if (mPad.getY() > itemDraw.getY()) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDraw.getY()) {
                                itemDraw.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else if (mItemState.getItemState_Magnet()) {
                // On leaving Magnet every slot falls straight at r/3 per frame again.
                for (ItemDraw itemDraw : mItemDraw) {
                    itemDraw.setSpeedXY(0, mBallRadius / 3);
                }
                ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp widens the pad to three half-widths each side of its centre, six
                    // half-widths in all, and puts it at the resting height.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // The normal width comes back and the resting height returns to its start
                    // values, undoing any button moves made before.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // mArrowFireTask checks this state on each tick to decide whether to fire.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage2_3_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Advances the one equipped skill in priority order: skill 1 projectiles hit blocks, skill
         * 2 moves the pad up and through blocks, skill 3 bounces its orbs.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad top is above -1 and not exactly 0, the pad climbs by
                // mSkill2_Speed, which grows by 1 per frame: after n frames it has moved n(n-1)/2
                // pixels, about 780 after 40 frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    // Blocks are hit on every climbing frame the pad overlaps them.
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // When the pad has passed above the screen top it plays the impact sound,
                    // fires the large burst at the top and resets the climb speed.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    // The pad stays pinned at the top while the burst is active.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int i = 0;

                    // Counts large-burst sparks still active.
                    for (Boom1 aBoom4 : mBoom4) {
                        if (aBoom4.getCollisionCheck()) {
                            i++;
                        }
                    }

                    // The skill ends once no explosion is still active
                    if (i == 0) {
                        // The pad returns to its saved height and skill2_End restores the ball and
                        // items.
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        HardStage2_3_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip) {
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }
            }
        }

        /**
         * Orbs bounce off all four screen edges, including the bottom, only when moving into that
         * edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 aSkill3 : mSkill3) {
                if (aSkill3.getLeft() <= 0 && aSkill3.getSpeedX() <= 0 || aSkill3.getRight() >= mScreenWidth && aSkill3.getSpeedX() >= 0) {
                    aSkill3.setSpeedX(-aSkill3.getSpeedX());
                }
                if (aSkill3.getTop() <= 0 && aSkill3.getSpeedY() < 0 || aSkill3.getBottom() >= mScreenHeight && aSkill3.getSpeedY() > 0) {
                    aSkill3.setSpeedY(-aSkill3.getSpeedY());
                }
            }
        }

        /**
         * Orbs bounce off the pad with the same tolerance and end-steering as the ball, but
         * without the upward speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 aSkill3 : mSkill3) {
                int power;
                if (mItemState.getItemState_LengthUp()) {
                    power = 10;
                } else {
                    if (mPadY_Location == 0) {
                        power = 1;
                    } else {
                        power = 3;
                    }
                }

                if (aSkill3.getBottom() >= mPadTop && aSkill3.getBottom() - aSkill3.getSpeedY() * power <= mPadTop && mPadLeft <= aSkill3.getRight() && mPadRight >= aSkill3.getLeft()) {
                    aSkill3.setSpeedY(-aSkill3.getSpeedY());

                    if (mPadLeft <= aSkill3.getRight() && mPad.getLeftSpeedSet() >= aSkill3.getX()) {
                        if (aSkill3.getSpeedX() > -mBallRadius * 1.5f) {
                            aSkill3.setSpeedX(aSkill3.getSpeedX() - mBallRadius / 3);
                        } else if (aSkill3.getSpeedX() < -mBallRadius * 1.5f) {
                            aSkill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= aSkill3.getLeft() && mPad.getRightSpeedSet() <= aSkill3.getX()) {
                        if (aSkill3.getSpeedX() < mBallRadius * 1.5f) {
                            aSkill3.setSpeedX(aSkill3.getSpeedX() + mBallRadius / 3);
                        } else if (aSkill3.getSpeedX() > mBallRadius * 1.5f) {
                            aSkill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Only active orbs whose alpha flag is off hit blocks, using the ball's four independent
         * edge tests.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 aSkill3 : mSkill3) {
                if (aSkill3.getSwitch() && !aSkill3.getAlpha()) {
                    for (ThornMovingBlock3 block : mBlocks) {
                        if (block.getIsExist()) {
                            if (aSkill3.getTop() - aSkill3.getSpeedY() * 3 > block.getBottom() && aSkill3.getRight() > block.getLeft() && aSkill3.getLeft() < block.getRight() && aSkill3.getTop() < block.getBottom() && aSkill3.getBottom() > block.getBottom()) {
                                aSkill3.setSpeedY(-aSkill3.getSpeedY());
                                block.setCollision();
                            }

                            if (aSkill3.getBottom() - aSkill3.getSpeedY() * 3 < block.getTop() && aSkill3.getRight() > block.getLeft() && aSkill3.getLeft() < block.getRight() && aSkill3.getTop() < block.getTop() && aSkill3.getBottom() > block.getTop()) {
                                aSkill3.setSpeedY(-aSkill3.getSpeedY());
                                block.setCollision();
                            }

                            if (aSkill3.getRight() - aSkill3.getSpeedX() * 3 < block.getLeft() && aSkill3.getRight() > block.getLeft() && aSkill3.getLeft() < block.getLeft() && aSkill3.getTop() < block.getBottom() && aSkill3.getBottom() > block.getTop()) {
                                aSkill3.setSpeedX(-aSkill3.getSpeedX());
                                block.setCollision();
                            }

                            if (aSkill3.getLeft() - aSkill3.getSpeedX() * 3 > block.getRight() && aSkill3.getRight() > block.getRight() && aSkill3.getLeft() < block.getRight() && aSkill3.getTop() < block.getBottom() && aSkill3.getBottom() > block.getTop()) {
                                aSkill3.setSpeedX(-aSkill3.getSpeedX());
                                block.setCollision();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds every game object once, sized from the screen, and fills mObjectList in the order
         * the frame loop relies on: the ten blocks first, then pad, ball, bursts, items, arrows
         * and skill objects.
         */
        public  void readyObject(int width, int height)
        {
            // A fresh list, so a rebuild would replace every earlier object.
            mObjectList = new ArrayList<DrawObject>();

            // The radius is the shorter side / 40 with integer division; 1080 x 1920 gives 27.
            if(width < height)
                mBallRadius = width / 40;
            else
                mBallRadius = height / 40;

            // One shared ImageSetting, built from the resources and the radius, is handed to every
            // sprite-based object below.
            ImageSetting tempImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            // Center alignment makes every drawText x coordinate the text's centre.
            mPaint.setTextAlign(Paint.Align.CENTER);


            // The ball starts at the horizontal centre, two thirds down, the same spot used after
            // a ball loss.
            mBall = new Ball(tempImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE) ,width / 2, height / 1.5f);

            // Half width is a fifth of the screen width, so the pad is 2/5 of the screen: 432
            // pixels on a 1080-wide screen.
            mPadHalfWidth =  width / 5;
            // Half height is 1.5% of the screen height, 28.8 on a 1920-high screen.
            mPadHalfHeight = height * 0.015f;

            // The pad's resting centre is six ball radii above the top of the lives label.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The upper move limit is six radii above the start; the lower limit is the screen
            // height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(tempImageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Ten moving blocks come in pairs that share a start point and move in opposite
            // directions; pairs 0 to 5 move sideways at the centre and 15 radii above and below
            // it, and pairs 6 to 9 move vertically at a third and three quarters of the width.
            mBlocks[0] = new ThornMovingBlock3(tempImageSetting, width / 2, height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[0].setSpeedX(mBallRadius);
            mBlocks[0].setDirectionX(true);

            mBlocks[1] = new ThornMovingBlock3(tempImageSetting, width / 2, height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[1].setSpeedX(mBallRadius);
            mBlocks[1].setDirectionX(false);

            // Fifteen radii is 405 pixels for r = 27, the spacing of the upper and lower
            // horizontal pairs.
            mBlocks[2] = new ThornMovingBlock3(tempImageSetting, width / 2, (height / 2) - (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[2].setSpeedX(mBallRadius);
            mBlocks[2].setDirectionX(true);

            mBlocks[3] = new ThornMovingBlock3(tempImageSetting, width / 2, (height / 2) - (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[3].setSpeedX(mBallRadius);
            mBlocks[3].setDirectionX(false);

            mBlocks[4] = new ThornMovingBlock3(tempImageSetting, width / 2, (height / 2) + (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[4].setSpeedX(mBallRadius);
            mBlocks[4].setDirectionX(true);

            mBlocks[5] = new ThornMovingBlock3(tempImageSetting, width / 2, (height / 2) + (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[5].setSpeedX(mBallRadius);
            mBlocks[5].setDirectionX(false);

            // The vertical pairs start at mid-height and set their Y speed instead of X.
            mBlocks[6] = new ThornMovingBlock3(tempImageSetting, width / 3, height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[6].setSpeedY(mBallRadius);
            mBlocks[6].setDirectionY(true);

            mBlocks[7] = new ThornMovingBlock3(tempImageSetting, width / 3, height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[7].setSpeedY(mBallRadius);
            mBlocks[7].setDirectionY(false);

            mBlocks[8] = new ThornMovingBlock3(tempImageSetting, width - (width / 4), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[8].setSpeedY(mBallRadius);
            mBlocks[8].setDirectionY(true);

            mBlocks[9] = new ThornMovingBlock3(tempImageSetting, width - (width / 4), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[9].setSpeedY(mBallRadius);
            mBlocks[9].setDirectionY(false);

            // Blocks go into the list first, which lets the loop's first gameplay frame draw
            // indexes 0 to 9 as the blocks.
            for(int break1 = 0; break1 < mBlocks.length; break1 += 1)
            {
                mBlocks[break1].setIsExist(true);
                mObjectList.add(mBlocks[break1]);
            }

            // Pad and ball follow the blocks, so they are drawn over them.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int break3 = 0; break3 < mBoom1.length; break3 += 1)
            {
                // Wall and block sparks take the player's ball colour.
                mBoom1[break3] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[break3]);
            }

            for(int break5 = 0; break5 < mBoom2.length; break5 += 1)
            {
                // Meteor bursts are red and yellow.
                mBoom2[break5] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[break5]);
            }

            for(int break7 = 0; break7 < mBoom3.length; break7 += 1)
            {
                // Pad-hit bursts are black and white.
                mBoom3[break7] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[break7]);
            }

            for(int break9 = 0; break9 < mBoom4.length; break9 += 1)
            {
                // The large skill-2 burst is split white for 0 to 32, gray for 33 to 66 and black
                // for 67 to 99, each at double radius.
                if(break9 <= 32)
                    mBoom4[break9] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if(break9 >= 33 && break9 <= 66)
                    mBoom4[break9] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if(break9 >= 67  && break9 <= 99)
                    mBoom4[break9] = new Boom1(mBallRadius * 2, Color.BLACK);

                // Halving the speed decrease makes these sparks slow down more gradually than the
                // normal sparks.
                mBoom4[break9].setSpeedMinus(mBoom4[break9].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[break9]);
            }

            for(int break11 = 0; break11 < mItemDraw.length; break11 += 1)
            {
                // Items get the screen height, and all 50 slots start idle.
                mItemDraw[break11] = new ItemDraw(tempImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[break11]);
            }

            for(int break13 = 0; break13 < mArrow.length; break13 += 1)
            {
                // All 15 arrows are built up front whatever the equipped skill, since ArrowFire is
                // an item.
                mArrow[break13] = new Arrow(tempImageSetting, mBallRadius);
                mObjectList.add(mArrow[break13]);
            }

            if(mSkillState)
            {
                if(mSkill1_Equip)
                {
                    // Skill 1 fans 15 projectiles out from the centre in steps of width / 15:
                    // index 0 at the centre, even indexes to the right, odd to the left. With
                    // width 1080 the step is 72, so index 1 sits at 468 and index 2 at 612.
                    float tempSkillXDifference = (width / 15);
                    float tempLeftSkillX = (width / 2);
                    float tempRightSkillX = (width / 2);

                    for(int break15 = 0; break15 < mSkill1.length; break15 += 1)
                    {
                        if(break15 == 0)
                        {
                            mSkill1[break15] = new Skill1(tempImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[break15]);
                        }
                        else
                        {
                            if(break15 % 2 == 0)
                            {
                                tempRightSkillX += tempSkillXDifference;
                                mSkill1[break15] = new Skill1(tempImageSetting.getSkill1_Image(), tempRightSkillX, height, mBallRadius);
                                mObjectList.add(mSkill1[break15]);
                            }
                            else
                            {
                                tempLeftSkillX -= tempSkillXDifference;
                                mSkill1[break15] = new Skill1(tempImageSetting.getSkill1_Image(), tempLeftSkillX, height, mBallRadius);
                                mObjectList.add(mSkill1[break15]);
                            }
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    // Skill 3's four orbs start on the corners of a square three radii either side
                    // of the ball's start point, each given its own number 1 to 4.
                    mSkill3[0] = new Skill3(tempImageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(tempImageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(tempImageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(tempImageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for(int break17 = 0; break17 < mSkill3.length; break17 += 1)
                    {
                        mObjectList.add(mSkill3[break17]);
                    }
                }
            }

            // The HP bar's maximum is the HP at build time, so the bar starts full, and its size
            // is 15 by 2 radii.
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)
            {
                mMP_Bar.setAlpha(1);

                // The MP bar starts from the current MP, 0 in a new stage.
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                if(mSkill1_Equip)
                {
                    // MP needed: skill 1 needs 30 or 20 with its upgrade, skill 2 needs 50 or 40,
                    // and skill 3 needs 60.
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }
                else if(mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                }
            }

            // Power-up icons stack from 50% to 70% of the height, three radii left of centre, with
            // their countdown texts three radii right of centre.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            // Marks the build done so the loop does not call this again.
            mReadyObjectCheck = true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch is ignored while skill 2 moves the pad.
            if (mSkill2_Switch) {
                return true;
            }

            // 아이템을 먹어서 패드의 길이가 늘어났을때
            if (mItemState.getItemState_LengthUp()) {

                // 패드 조작이 터치 로케이션 1대1이므로 왼쪽 위, 오른쪽 아래의 좌표를 한번만 가져옴
                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                        event.getX() + (mPadHalfWidth * 3), 12f);
                // With LengthUp the pad follows the touch point on both axes and the up and down
                // buttons are not used.
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                return true;
            }

            // 길이 아이템이 안켜진 상태 일때
            // 조이스틱이나 패드를 건드리는 터치 로케이션은 많아도 두개
            int number;
            // At most two pointers are looked at: one for the move buttons and one for steering.
            if (event.getPointerCount() > 2) {
                number = 2;
            } else {
                number = event.getPointerCount();
            }

            // ACTION 번호 줄이기 위한 마스크 필수
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 터치 시작 -> 위 아래 판단 + 딱 한개 터치일경우 손가락 하나로 바에 조작을 위해서
                case MotionEvent.ACTION_DOWN:
                    // A first touch on the up or down button sets the vertical direction for
                    // setPadLTRB; anywhere else centres the pad on the touch x at its resting
                    // height and stops vertical movement.
                    if ((event.getX() >= mMoveUpButton.getLeft()) && (event.getX() <= mMoveUpButton.getRight())
                            && (event.getY() >= mMoveUpButton.getTop()) && (event.getY() <= mMoveUpButton.getBottom())) {
                        mPadY_Location = 1;
                    } else if (((event.getX() >= mMoveDownButton.getLeft()) && (event.getX() <= mMoveDownButton.getRight())
                            && (event.getY() >= mMoveDownButton.getTop()) && (event.getY() <= mMoveDownButton.getBottom()))) {
                        mPadY_Location = 2;
                    }else{
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                                    event.getX() + (mPadHalfWidth * 3), 12f);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                    event.getX() + mPadHalfWidth, 4f);
                            mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);

                        }
                        // Direction 0 means no vertical move.
                        mPadY_Location = 0;
                    }

                    break;

                // 두 개 터치 인식
                case MotionEvent.ACTION_POINTER_DOWN:
                // For a second finger or any move, each of the first two pointers either sets the
                // direction and remembers its id (on a button) or steers the pad.
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < number; i++) {
                        if ((event.getX(i) >= mMoveUpButton.getLeft()) && (event.getX(i) <= mMoveUpButton.getRight())
                                && (event.getY(i)>= mMoveUpButton.getTop()) && (event.getY(i) <= mMoveUpButton.getBottom())) {
                            mPadY_Location = 1;
                            mPointerId = event.getPointerId(i);
                        } else if (((event.getX(i) >= mMoveDownButton.getLeft()) && (event.getX(i) <= mMoveDownButton.getRight())
                                && (event.getY(i) >= mMoveDownButton.getTop()) && (event.getY(i) <= mMoveDownButton.getBottom()))) {
                            mPadY_Location = 2;
                            mPointerId = event.getPointerId(i);
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3),
                                        event.getX(i) + (mPadHalfWidth * 3), 12f);
                                mPad.setTopBottom(event.getY(i) - mPadHalfHeight,
                                        event.getY(i) + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX(i) - mPadHalfWidth,
                                        event.getX(i) + mPadHalfWidth, 4f);
                                mPad.setTopBottom( mPadBasicTop, mPadBasicBottom);
                            }
                            // With a single pointer that has slid off the buttons, vertical
                            // movement stops.
                            if (number == 1) {
                                mPadY_Location = 0;
                            }

                        }

                    }

                    break;
                // Lifting the last finger stops vertical movement.
                case MotionEvent.ACTION_UP:
                    mPadY_Location = 0;

                    break;

                case MotionEvent.ACTION_POINTER_UP:

                    // The index of the pointer going up is taken from the action's index bits.
                    int removePointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                    // Movement stops only if the lifted pointer was the one holding a move button.
                    if (mPointerId == event.getPointerId(removePointerId)) {
                        mPadY_Location = 0;
                    }
                    break;

            }

            // Consuming every event keeps this view receiving the rest of each gesture.
            return true;
        }



        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built on the first surface creation only, using the stored screen size
            // rather than the surface's own size.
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

    @Override
    public void onBackPressed()
    {
        // 일시정지 팝업창 출력 상태
        mDialogState = true;
        // mBackPressed lets the resume paths below restart the game even after a death.
        mBackPressed = true;

        if(mGameView != null)
            mGameView.gameStop();
        // The pause dialog is built on the UI thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LinearLayout mainLinearLayout = new LinearLayout(mContext);
                mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
                mainLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                // The music box starts or pauses the track at once and saves the choice.
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mMusic = isChecked;

                        if(isChecked)
                            musicStart();
                        else
                            musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                // The effect switch updates the field passed to every sound call and saves it.
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                linearLayout.addView(musicCheckBox);
                linearLayout.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton gameResumeButton = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton returnMainImageButton = new RadioButton(mContext);
                radioGroup.addView(gameResumeButton);
                radioGroup.addView(restart);
                radioGroup.addView(returnMainImageButton);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected.
                gameResumeButton.setChecked(true);
                gameResumeButton.setText(getString(R.string.GameResume));
                gameResumeButton.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                returnMainImageButton.setText(getString(R.string.GoToMain));
                returnMainImageButton.setTextSize(20);

                mainLinearLayout.addView(linearLayout);
                mainLinearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(mainLinearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                // The dialog can be cancelled with Back, which leads to onCancel and resumes the
                // game.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // 이어 하기
                        if(gameResumeButton.isChecked())
                        {
                            // 이어 하기로 화면 다시 다시 수행 시
                            mDialogState = false;

                            if(mGameView != null)
                            {
                                if(!mIsRunnable)
                                {
                                    // Resumes only when the game is stopped and either the player
                                    // is alive or this pause came from Back; mBackPressed is
                                    // cleared when the game starts.
                                    if(!mDeathOrGameOverSwitch || mBackPressed)
                                    {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }
                            }
                        }
                        // 다시 시작 선택 시
                        else if(restart.isChecked())
                        {
                            // Restart frees audio and launches this stage again before ending the
                            // current process.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        }
                        // 메인화면으로 선택 시
                        else if(returnMainImageButton.isChecked())
                        {
                            soundRelease();
                            musicStop();
                            // The main-screen choice suppresses the intro and clears the task
                            // stack.
                            Intent intent = new Intent(HardStage2_3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        }
                    }
                });

                // Cancelling with Back resumes under the same conditions as choosing Resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    public void onCancel(DialogInterface dialog)
                    {
                        // 백버튼을 눌러 화면 다시 수행 시
                        mDialogState = false;

                        if(mGameView != null)
                        {
                            if(!mIsRunnable)
                            {
                                if(!mDeathOrGameOverSwitch || mBackPressed)
                                {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });

                // 객체를 생성함
                AlertDialog alertDialog = builder.create();
                // Outside touches do not close the pause dialog.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart()
    {
        if(mBGM != null)
        {
            // Music starts only after gameplay began and while music is enabled; the isPlaying
            // check keeps repeated calls from restarting the track.
            if(mBlockCount == 10 && mMusic)
            {
                // 음악이 중첩되는 현상 방지
                if(!mBGM.isPlaying())
                    mBGM.start();
            }
        }
    }

    public void musicPause()
    {
        if(mBGM != null)
        {
            // Pausing keeps the position, so musicStart continues where it stopped.
            if(mBGM.isPlaying())
                mBGM.pause();
        }
    }

    public void musicStop()
    {
        // Both players are stopped, released and set to null; musicStart and musicPause check for
        // null afterwards.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease()
    {
        // The pool is released and the field set to null, which every sound call checks.
        mSound.release();
        mSound = null;
    }

    public void soundReset()
    {
        // Builds a fresh Sound bound to this activity, then swaps it in and releases the old pool
        // while holding the lock that the game loop holds for each frame.
        Sound freshSound = new Sound(this);
        synchronized (this)
        {
            Sound oldSound = mSound;
            mSound = freshSound;
            // The old pool is released only after the swap, inside the lock, so a frame never sees
            // the released one.
            oldSound.release();
        }
    }

    public void loadRewardedVideoAd()
    {
        // Requests a rewarded video; called at start, after each close, and when the game-over ad
        // option finds none loaded.
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Loading again after a close keeps another ad ready for the next game over.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i){}

    @Override
    public void onRewardedVideoAdLeftApplication(){}

    @Override
    public void onRewardedVideoAdLoaded(){}

    @Override
    public void onRewardedVideoAdOpened(){}

    @Override
    public void onRewardedVideoStarted(){}

    @Override
    public void onRewardedVideoCompleted(){}

    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        // A reward closes the game-over dialog and shows a confirmation; the revive itself happens
        // when the player presses OK there.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog()
    {
        // The confirmation cannot be cancelled, so OK is the only way back into the game.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // 부활하기 버튼 클릭시
                mDialogState = false;
                // Clearing the death flags lets onResume and the pause dialog behave normally
                // again.
                mDeathOrGameOverSwitch = false;

                // A falling ball is turned upward, as in the other revive paths.
                if(mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());

                // Lives and HP return to their stored starting values and the label is refreshed.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // The loop restarts only if it is stopped, which it is after gameOverDialog called
                // gameStop.
                if(!mIsRunnable)
                    mGameView.gameStart();
                dialog.cancel();
            }
        });
        // 객체를 생성함
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
