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
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The activity is its own rewarded-video listener, so onRewarded can revive the player directly;
 * GameView is an inner class and reads and writes these fields without accessors.
 */
public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
    private Context mContext;

    // SharedPreferences setting
    // 공유 환경 설정
    private SharedPreferences mSP;
    /**
     * One editor is kept for the activity's lifetime, and every write through it ends in commit(),
     * so coin and setting changes are stored synchronously before the process can be ended by
     * activityEnd.
     */
    private SharedPreferences.Editor mEditor;

    // Timers
    // Boss-attack timer
    // Arrow-fire timer
    //mTimer,mSoundResetTimer: canvas drawing timer // sound reset timer
    private Timer mTimer, mArrowFireTimer, mBossAttackTimer, mSoundResetTimer;
    //mTask,mSoundResetTask: drawing-timer task // sound-reset task
    private TimerTask mTask, mArrowFireTask, mBossAttackTask, mSoundResetTask;

    // Sound
    // Sound 클래스
    private Sound mSound;
    /**
     * Created and set to loop in the GameView constructor; musicStop releases it and sets it to
     * null, which is why musicStart and musicPause test for null first.
     */
    private MediaPlayer mBGM;

    // Dialogs / ads
    //mDialogState: keeps touch input from retriggering the pause dialog while an AlertDialog is up
    private boolean mSoundEffect, mMusic, mDialogState;

    // Touch input
    //mDeathOrGameOverSwitch: switch used to prevent touch input while a death or game-over dialog is showing
    //mFreeRevivalSwitch: whether free revival is enabled
    //mGameStopSwitch: game-stop flag
    private boolean mHomeSwitch, mDeathOrGameOverSwitch, mFreeRevivalSwitch, mGameStopSwitch;
    /**
     * A 16 ms sleep per frame gives about 62 frames per second.
     */
    // Screen size
    // 게임 개체들 작업용 속성값
    private int mScreenWidth, mScreenHeight, mSleepTime = 16;

    // HP, coins, and lives
    /**
     * Damage passed to boom1 on a bounce; mSizeUpDamage replaces mBallDamage while the size-up
     * item is active.
     */
    // 코인 저장
    // 체력 속성값
    private int mLife, mHP, mMP, mCoin, mBallDamage, mSkill1_Damage, mSkill2_Damage, mSkill3_Damage, mArrowDamage, mMeteorDamage, mSizeUpDamage;
    //mFreeRevivalCount: number of free revivals remaining
    private int mMP_Plus, mMeteorBoomCount, mArrowFireSpeed, mFreeRevivalCount;


    // 스위치 속성 (Skill)
    private boolean mSkillState, mSkill3_Switch, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    /**
     * Created in readyObject1. Skill 2 parks the ball's speed in its backup fields and zeroes it,
     * and skill2_End copies the backups back.
     */
    private Ball mBall;
    // 패드, 볼
    private Pad mPad;

    // Game objects
    // 게임에서 사용하는 개체들
    private ArrayList<DrawObject> mObjectList; // 그리는 개체들의 List Pattern으로 그림
    /**
     * Becomes the content view in onCreate; lifecycle and dialog code call gameStart and gameStop
     * on it to start or stop the frame thread and timers, and test it for null first.
     */
    private GameView mGameView;
    private ImageView mLifeImage;

    // Text to display
    private TextView mLifeShowText;

    // Boss HP bar
    // HP bar
    private ProgressBar mHP_Bar, mBossHP_Bar, mMP_Bar;

    // Buttons
    //mPreviousStageButton,mHomeButton,mNextStageButton: previous-stage button // home button // next-stage button
    private Button mSkillUse, mHomeButton, mPreviousStageButton, mNextStageButton;

    // Button alpha-fade variable
    private float mButtonAlphaSet;
    /**
     * Lifecycle callbacks forward resume, pause and destroy to it; an ad is requested at start,
     * after a failed show and after each close, so a revival can use a ready ad.
     */
    private RewardedVideoAd mRewardedVideoAd; // AdMob rewarded-video ad object

    /**
     * Its alpha is faded from 1 towards 0 while the boss appears; after that its background is
     * made transparent and its alpha set back to 1, so the HUD shows over the game view.
     */
    private RelativeLayout mBossScreen;
    // 아이템 이미지, 텍스트
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    /**
     * Each text shows the seconds left on one item timer; both the one-second task and item pickup
     * refresh them on the UI thread.
     */
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;


    // Hard Boss에서 사용하는 개체들
    private HardBoss2 mBoss;
    /**
     * Pool of 40 attack-1 shots; each volley activates up to eight idle ones, so five volleys can
     * fill the pool exactly when none has expired.
     */
    private HardBoss2_Attack1 mBossAttack1[] = new HardBoss2_Attack1[40];
    /**
     * Two pools of 20 attack-2 shots. A launch reuses every slot in both pools at once, the left
     * ones from the boss's left eye and the right ones from its right eye.
     */
    private HardBoss2_Attack2 mBossAttack2_Left[] = new HardBoss2_Attack2[20], mBossAttack2_Right[] = new HardBoss2_Attack2[20];
    /**
     * The left and right laser objects. While they are switched on, the boss is hidden and their
     * boxes replace the boss box in the ball, arrow and skill collision checks.
     */
    private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
    /**
     * The two attack-2 counters start 10 apart.
     */
    //mBossHP_Num: boss HP value
    private int mBossAttackCount, mBossAttack2_Count1 = 0, mBossAttack2_Count2 = 10, mBossHP_Num;
    /**
     * Set when the pause dialog is opened with the back key; it lets that dialog resume play even
     * if a death pause had set mDeathOrGameOverSwitch in the meantime.
     */
    private boolean mBackPressed;
    /**
     * volatile so the UI thread always sees the current state of the game loop flag.
     */
    // Set to false when the thread stops
    private volatile boolean mIsRunnable;
    /**
     * Each gameStart stores its new thread here; a loop whose own thread no longer matches leaves
     * at its next frame, so only the newest loop keeps drawing.
     */
    private volatile Thread mGameThread;
    /**
     * The up and down buttons are not clicked directly; onTouch compares touch coordinates with
     * their layout bounds.
     */
    private ImageView mMoveUpButton, mMoveDownButton;
    /**
     * Full-size parameters used when addContentView lays the HUD layout over the game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    // Paint
    private Paint mPaint; // canvas paint
    /**
     * Drawn twice per frame at two offsets one bitmap height apart so the backdrop scrolls down
     * without a gap.
     */
    private Bitmap mBackground;
    /**
     * mPointerId holds the id of the finger that pressed the up or down button, so lifting only
     * that finger stops the vertical move.
     */
    private int mBackgroundHeight, mPointerId;

    // Screen alpha-fade setting
    private float mSetScreenAlpha = 1.0f, mBackgroundScroll1;
    /**
     * Pad edges are copied here once per frame by setPadLTRB. The Basic top and bottom give the
     * pad's resting height, and the two limits bound how far the up and down buttons can move it.
     */
    private float mPadLeft, mPadRight, mPadTop, mPadBottom, mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Half the pad's size: a fifth of the screen width and 1.5% of the height, set in
     * readyObject1; the length-up item triples the half-width.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Edges of the left and right laser boxes, copied by setBossLTRB only while the boss is
     * hidden; while the boss is shown they keep their last values.
     */
    private float mBossLeft_Left, mBossRight_Left, mBossTop_Left, mBossBottom_Left, mBossLeft_Right, mBossRight_Right, mBossTop_Right, mBossBottom_Right;

    // Boss location info
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    /**
     * Ball edges are copied once per frame by setBallLTRB, so every check in one frame sees the
     * same box even if the ball moves during the frame.
     */
    private float mBackgroundScroll2, mBallRadius, mBallLeft, mBallRight, mBallTop, mBallBottom;
    /**
     * Pool of 150 bounce particles; boom1 starts at most 15 idle ones per call.
     */
    private Boom1[] mBoom1 = new Boom1[150]; // 터지는 조각


    // 파티클 오브젝트들과 몇몇 변수들_________________________________________
    private Boom2[] mBoom2 = new Boom2[50]; // 터지는 조각
    //mBoom3: 바 튕김
    private Boom2[] mBoom3 = new Boom2[10]; // 터지는 조각
    /**
     * Pool of 100 particles for skill 2's crash; boom3_Pad starts every idle one, and skill 2 ends
     * only once none of them is still active.
     */
    private Boom1 mBoom4_Pad[] = new Boom1[100];
    /**
     * Pool of 50 falling drops; itemLocationSet takes the first idle slot, so a drop made while
     * all 50 are in use is lost.
     */
    private ItemDraw mItemDraw[] = new ItemDraw[50]; // 아이템 관련
    /**
     * Flags saying whether each item effect is applied right now. itemState_ShowAndApply compares
     * them with the timers, so each effect is applied once when its timer becomes positive and
     * removed once when it returns to zero.
     */
    private ItemState mItemState = new ItemState();

    // Item-duration timers
    //mItemPercent: 몇 번에 1번 아이템 드랍 하는지
    private int mItemPercent, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    /**
     * Pool of 15 arrows; the arrow task launches one idle arrow per tick while the arrow item is
     * active.
     */
    private Arrow mArrow[] = new Arrow[15];
    // 0: no vertical move, 1: up button pressed, 2: down button pressed
    private int mPadY_Location;
    /**
     * Resting pad height saved in readyObject1 and copied back when the length-up item ends, since
     * the up and down buttons shift mPadBasicTop and mPadBasicBottom.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * The 15 skill-1 shots, built only when skill 1 is equipped and all switched on together when
     * it is used.
     */
    private Skill1 mSkill1[] = new Skill1[15];
    /**
     * The four skill-3 balls, built only when skill 3 is equipped.
     */
    private Skill3 mSkill3[] = new Skill3[4];

    // Random
    // 랜덤 함수
    private Random mRan = new Random();

    // 객체 생성 여부 Check
    private boolean mReadyObjectCheck = false, mSkill2_Switch, mSkill2_BossCollisionSwitch;
    private final int mCoinRevivalPrice = 450;
    /**
     * The game-over dialog is kept in fields so onRewarded, which runs outside the dialog's code,
     * can cancel it before showing the revival confirmation.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    /**
     * Canvas of the frame being drawn. eventAnime's clear state draws text on it, so eventAnime
     * must run between lockCanvas and unlockCanvasAndPost.
     */
    private Canvas mCanvas; // canvas
	 
	 
	 //스킬2
    private int mSkill2_Speed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The screen size read below was stored elsewhere; onSurfaceTextureAvailable later
        // replaces it with the actual surface size.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        setContentView(R.layout.boss_activity2);
        mContext = this;
        // The volume keys then change the music stream that the background music plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // A default of 0 is used until the surface reports its real size; if the frame loop builds
        // the objects first, it builds them with these stored values.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Default damage per ball hit is 10 against a boss HP of 200000, so a plain ball needs
        // 20000 hits.
        mBallDamage = mSP.getInt("Ball Damage",10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5); // 메테오아이템 효과 대미지
        // Without its own key, the size-up damage falls back to the stored ball damage, so a
        // size-up hit then deals the same as a normal hit.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage",10)); // 크기 증가아이템 대미지 - 기본값은 공 대미지
        mArrowDamage = mSP.getInt("Arrow Damage", 50); // 아이템 효과 - 활
        // Interval in milliseconds between arrows; it becomes the arrow timer's period.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // With the double-MP option, the one-second task adds 2 MP per tick instead of 1, halving
        // the time to fill the skill bar.
        if(mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // The free-revival option grants two free revivals for each run of this activity; a
        // restart creates a new instance and grants them again.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss); // 라이프 이미지 초기화
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss); // 라이프 횟수 텍스트 초기화
        // Shows the starting life count; checkWallCollision and the revival paths update the same
        // text.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss); // HP바 초기화

        mBossScreen = (RelativeLayout) findViewById(R.id.bossStageScreen); // 보스 스테이지 화면 레이아웃
        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP); // 보스 HP바 초기화

        // 아이템 초기화
        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage_Boss);
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText_Boss); // 남은 수량 및 구분용
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText_Boss);

        // Magic Point 관련 초기화
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // mSkillState is true when any of the three skills is equipped; it gates MP regeneration,
        // skillRunner and the MP bar.
        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) mSkillState = false;
        else mSkillState = true;
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse_Boss); // 스킬 사용 버튼 셋팅

        // The listener must be attached while mSkillUse still exists; the else branch below
        // removes the button and sets the field to null when no skill is equipped.
        if(mSkillState) skillUse();
        // The button image follows the same priority as the listener and skillRunner: skill 1,
        // then 2, then 3, so at most one skill acts even if several are stored as equipped.
        if (mSkill1_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            // With no skill, the button is removed and the field set to null; every other use of
            // mSkillUse lies behind mSkillState or the skill-3 switch, so it is not reached.
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // 위아래 버튼 초기화
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);

        // Wires the three buttons that become visible after the clear; they stay hidden and
        // disabled until eventAnime's state 7 shows them.
        setClearAfterButton(); // 이전 스테이지, 홈, 다음 스테이지 버튼 설정

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Preloads an ad so one can be ready when the game-over dialog offers an ad revival.
        loadRewardedVideoAd(); // 리워드 광고 불러오기

        // The GameView constructor creates mSound and mBGM, so both exist from here on until they
        // are released.
        mGameView = new GameView(this);
        // setContentView replaces the inflated layout with the game view, and addContentView then
        // lays the HUD layout back over it at full size.
        setContentView(mGameView); // mGameView를 콘텐츠 뷰로 변경
        addContentView(mBossScreen, mParams); // 마지막에는 레이아웃과 파라미터를 컨텐츠 뷰에 더하여 화면에 띄움
        // gameStart sets mIsRunnable, so the onResume that follows onCreate does not start a
        // second loop.
        mGameView.gameStart();
    }

    /**
     * The click only acts when MP has reached the bar's maximum and skill 3 is not running. Skills
     * 1 and 2 empty MP at once; skill 3 keeps it, and the one-second task drains it by 3 per tick.
     */
    public void skillUse(){ // 스킬 사용
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){
                    // Skill 3 is the exception: its MP is drained over time by the one-second task
                    // rather than spent here.
                    if(!mSkill3_Equip) mMP = 0; // 다회성 스킬3 예외
                    // The dimmed button is brightened again by the one-second task once MP reaches
                    // the maximum.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) { //  - 일반 공
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // All 15 skill-1 shots are switched on together; checkBossCollision_Skill1
                        // turns each off when it hits.
                        for (Skill1 skill1 : mSkill1)
                            skill1.setSwitch(true);
                    } else if(mSkill2_Equip) { // - 구속
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        // skill2_Start freezes the ball and the drops while the pad itself flies
                        // up as the attack.
                        skill2_Start();
                    } else if(mSkill3_Equip) { // - 장판
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Each of the four balls is switched on and placed back at its start
                        // position by its index.
                        for(int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        // This flag runs the skill-3 checks in skillRunner, makes the one-second
                        // task drain MP, and blocks another use until the skill ends.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * The three buttons are shown only after the clear. Home and next-stage leave the activity;
     * previous-stage only changes its own text, since there is no earlier stage to go to from
     * here.
     */
    public void setClearAfterButton(){
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the setting from prefs rather than mSoundEffect; the pause dialog writes
                // both, so they agree.
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        // 레이아웃의 홈 버튼을 눌렀을 경우
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Blocks the UI thread for 300 ms so the click sound can play before the sounds
                // are released below.
                try { // 홈 버튼을 눌러서 메인액티비티로 넘어갈때 사운드 재생시간 만큼 기다림
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Sounds and music are released before the next activity starts, because
                // activityEnd ends this process right after.
                soundRelease(); // 다른 액티비티로 넘어갈 때 사용하지 않도록 설정
                musicStop(); // 홈 버튼을 눌러서 나갈때 음악 멈춤

                Intent intent = new Intent(HardBossStage2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false); // 인트로 생략 변수 추가
                // The clear-task flags make the main activity the only one in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 새 태스크로 시작하고 기존 태스크 정리
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Saves coins and ends this activity's process.
                activityEnd(); // 백그라운드 테스크 종료
            }
        });

        // 레이아웃의 다음 스테이지 버튼을 눌렀을 경우(하드 스테이지 3-1로 넘어감)
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try { // 다음 스테이지로 넘어갈때 사운드 재생시간 만큼 기다림
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease(); // 다른 액티비티로 넘어갈 때 사용하지 않도록 설정
                musicStop(); // 다음 스테이지로 나갈때 음악 멈춤

                // Starts the next stage's activity; activityEnd then saves coins and ends this
                // process.
                Intent intent = new Intent(HardBossStage2_TextureView.this, HardStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd(); // 백그라운드 테스크 종료
            }
        });
    }

    // 스킬 2 가동부
    public void skill2_Start(){ // 스킬 2 가동 시작부
        // The current ball speed is copied into the ball's backup fields before being zeroed, so
        // skill2_End can restore the exact velocity.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // All 50 drops are frozen, idle or not, and their speeds saved in their own backup fields.
        for(ItemDraw sk : mItemDraw){
            sk.setSpeedX_Backup(sk.getSpeedX());
            sk.setSpeedY_Backup(sk.getSpeedY());
            sk.setSpeedX(0);
            sk.setSpeedY(0);
        }

        // The pad's current top and bottom are saved so the skill's end can put the pad back at
        // the height it left from.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        // While this flag is set, the frame loop skips the wall, pad, boss, attack and item
        // checks, the one-second task pauses item timers, and onTouch ignores input while
        // skillRunner moves the pad.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End(){ // 스킬 2 가동 종료부
        // Restores the velocity saved by skill2_Start.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Drops are not restored from their backups; each gets a straight fall of a third of the
        // ball radius, the same speed set when the magnet ends.
        for(ItemDraw sk : mItemDraw)
            sk.setSpeedXY(0, mBallRadius / 3);

        // The pad's flag is cleared here, but mSkill2_Switch is not; every caller clears it before
        // calling.
        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin count first, because everything held only in memory is lost when the
     * process ends at the bottom of this method.
     */
    public void activityEnd() { // 인텐트 수명 종료부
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
    protected void onResume() {
        // Resumes the rewarded-video object together with the activity.
        mRewardedVideoAd.resume(this); // 광고 액티비티 재개
        super.onResume();
        // 게임이 멈춰 있고 사망/게임오버 상태나 대화상자가 아닐 때만 다시 시작
        if(mGameView != null && mIsRunnable == false && (mDeathOrGameOverSwitch == false || mGameStopSwitch == true) && mDialogState == false)mGameView.gameStart();
        // musicStart only plays while the boss has HP above zero, so resuming during the entrance
        // fade or after the clear leaves the music off.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this); // 광고 액티비티 중지
        super.onPause();
        // Marks that the app went to the background. checkWallCollision will not set mIsRunnable
        // back during a death pause while this is set, and the next running frame clears it.
        mHomeSwitch = true;
        // Stops the loop and timers and commits the coins, so nothing runs while the activity is
        // not visible.
        if(mGameView != null)mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this); // 광고 자원회수
        super.onDestroy();
    }

    /**
     * Stops play and shows a pause dialog with music and sound toggles and a choice to resume,
     * restart or go to the main screen.
     */
    @Override
    public void onBackPressed() {
        // While set, onResume will not restart the loop and a death pause will not resume it on
        // its own.
        mDialogState = true;
        // Lets the dialog's resume path restart even if mDeathOrGameOverSwitch was set by a death
        // pause at the same moment.
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        // The dialog is built in a posted runnable, so it is created after the current key event
        // has finished.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // 컨트롤러 view 생성 및 초기화
                final LinearLayout _mainView = new LinearLayout(mContext);
                _mainView.setOrientation(LinearLayout.VERTICAL);
                _mainView.setGravity(Gravity.CENTER);

                final LinearLayout _subView = new LinearLayout(mContext);
                _subView.setOrientation(LinearLayout.HORIZONTAL);
                _subView.setGravity(Gravity.CENTER);

                // 컨트롤러 체크박스
                final CheckBox _musicCheckBox = new CheckBox(mContext);
                // Starts from the current in-memory music setting.
                _musicCheckBox.setChecked(mMusic);
                _musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        // Music reacts at once to the toggle; musicStart still refuses while boss
                        // HP is not positive.
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        // Persists the toggle so later stages read the same setting.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                _musicCheckBox.setText(getString(R.string.Music));
                _musicCheckBox.setTextSize(20.0f);
                _musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox _soundCheckBox = new CheckBox(mContext);
                // Reads the stored setting, which this listener keeps in step with mSoundEffect.
                boolean _isSoundEffectSet = mSP.getBoolean("Sound Effect", true);
                _soundCheckBox.setChecked(_isSoundEffectSet);
                _soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                _soundCheckBox.setText(getString(R.string.SoundEffect));
                _soundCheckBox.setTextSize(20.0f);
                _soundCheckBox.setGravity(Gravity.CENTER);

                // _subView에 각종 컨트롤 플레이 옵션 부착
                _subView.addView(_musicCheckBox);
                _subView.addView(_soundCheckBox);

                final RadioGroup _radioGroup = new RadioGroup(mContext);
                final RadioButton _rb1_Resume = new RadioButton(mContext);
                final RadioButton _rb2_Restart = new RadioButton(mContext);
                final RadioButton _rb3_GoToMain = new RadioButton(mContext);
                _radioGroup.addView(_rb1_Resume);
                _radioGroup.addView(_rb2_Restart);
                _radioGroup.addView(_rb3_GoToMain);
                _radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without choosing continues the game.
                _rb1_Resume.setChecked(true);
                _rb1_Resume.setText(getString(R.string.GameResume));
                _rb1_Resume.setTextSize(20.0f);
                _rb2_Restart.setText(getString(R.string.Restart));
                _rb2_Restart.setTextSize(20.0f);
                _rb3_GoToMain.setText(getString(R.string.GoToMain));
                _rb3_GoToMain.setTextSize(20.0f);

                // mainView에 부착
                _mainView.addView(_subView);
                _mainView.addView(_radioGroup);

                // 컨트롤러 View, 각 요소 클릭 때 대응
                final AlertDialog.Builder _builder = new AlertDialog.Builder(mContext);
                _builder.setView(_mainView);
                _builder.setTitle(getString(R.string.GamePauseTitle));
                _builder.setMessage(getString(R.string.GamePauseMessage));
                _builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (_rb1_Resume.isChecked()) {
                                    mDialogState = false;

                                    if (mGameView != null) {
                                        // Restarts only if the loop is stopped and either no death
                                        // or game-over is pending or the dialog came from the back
                                        // key; the cancel listener uses the same rule.
                                        if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }

                                } else if (_rb2_Restart.isChecked()) {
                                    // Restart opens a fresh copy of this activity; activityEnd
                                    // then saves coins and ends the old process.
                                    soundRelease();
                                    musicStop();
                                    Intent _publicIntent = new Intent(HardBossStage2_TextureView.this, HardBossStage2_TextureView.class);
                                    startActivity(_publicIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                } else if (_rb3_GoToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent _publicIntent = new Intent(HardBossStage2_TextureView.this, MainActivity.class);
                                    _publicIntent.putExtra("Intro", false);
                                    _publicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(_publicIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with the back key acts like choosing resume.
                _builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                final AlertDialog _dialog = _builder.create();
                // Touching outside does not close the dialog, so the game stays paused until OK or
                // back.
                _dialog.setCanceledOnTouchOutside(false);
                _dialog.show();
            }
        });
    }

    /**
     * TextureView that hosts the game: it is its own surface and touch listener and holds the
     * loop, timers, collision checks and effects, all working on the outer activity's fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Creates the sound pool wrapper and the looping boss music here, so both exist from the
         * moment the view does; the music is started later.
         */
        public GameView(Context context) {
            super(context);

            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_boss_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new frame thread and four timers. Each call builds new Timer objects, because a
         * cancelled java.util.Timer cannot schedule again.
         */
        public void gameStart()
        {
            // Cleared here and set by gameStop; onResume uses it to tell a stop by gameStop apart
            // from a death pause.
            mGameStopSwitch = false;

            final Thread thread = new Thread( new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // Waits a second before the first frame, giving the surface time to become
                        // available.
                        Thread.sleep( 1000 );
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while( true )
                    {
                        // Start of the frame, used below to sleep for whatever is left of the 16
                        // ms budget.
                        long time = System.currentTimeMillis();

                        // The whole frame is drawn while holding the activity lock
                        synchronized( HardBossStage2_TextureView.this )
                        {
                            // A later gameStart has replaced mGameThread, so this older loop stops
                            // rather than draw alongside the new one.
                            if( Thread.currentThread() != mGameThread )
                            {
                                break;
                            }

                            if( mIsRunnable && mHomeSwitch )
                            {
                                // Running again after a pause; clearing the flag lets a later
                                // death pause resume on its own.
                                mHomeSwitch = false;
                            }
                            else if(( !mIsRunnable && mHomeSwitch ) || ( !mIsRunnable && !mHomeSwitch ))
                            {
                                // The loop ends whenever mIsRunnable is false, whether or not the
                                // app was backgrounded; gameStart must be called to draw again.
                                break;
                            }

                            // Builds the objects on first use if onSurfaceTextureAvailable has not
                            // done so yet.
                            if( !mReadyObjectCheck )
                                readyObject1( mScreenWidth, mScreenHeight );

                            // lockCanvas returns null when the surface is not available.
                            mCanvas = lockCanvas();

                            // With no canvas, the loop goes straight to the next iteration without
                            // sleeping and without posting a frame.
                            if( mCanvas == null )
                                continue;

                            // The first copy scrolls down until it is two screen heights low, then
                            // jumps back to the top.
                            if( mBackgroundScroll1 <= mScreenHeight * 2 )
                                mCanvas.drawBitmap( mBackground, 0, mBackgroundScroll1, null );
                            else
                                mBackgroundScroll1 = 0;

                            // The second copy sits one bitmap height above the first, so the two
                            // tile vertically.
                            if( mBackgroundScroll2 <= mScreenHeight * 2 )
                                mCanvas.drawBitmap( mBackground, 0, mBackgroundScroll2, null );

                            // Three pixels per frame, about 186 pixels per second at roughly 62
                            // frames per second.
                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // Edges are snapshotted before the checks so every test in this frame
                            // uses the same positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // While the pad flies in skill 2, the frozen ball, the attacks and the
                            // drops are not tested at all.
                            if( !mSkill2_Switch )
                            {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();

                                // The attack checks follow the boss script's windows on
                                // mBossAttackCount, which the 100 ms boss task advances: attack 1
                                // from 30 to 399, attack 2 from 560 to 779, and the lasers from
                                // 810 on.
                                if( mBossAttackCount >= 30 && mBossAttackCount < 400 )
                                    checkBossAttack1_Collision();
                                else if( mBossAttackCount >= 560 && mBossAttackCount < 780 )
                                    checkBossAttack2_Collision();
                                else if( mBossAttackCount >= 810 )
                                {
                                    checkBossAttack3_LeftCollision();
                                    checkBossAttack3_RightCollision();
                                }

                                checkItemCollision();
                            }

                            // Arrows are checked even during skill 2, so arrows in flight keep
                            // hitting.
                            checkBossCollision_Arrow();

                            if( mSkillState )
                                skillRunner();

                            itemState_ShowAndApply();

                            // The HP bar's maximum is 200000, set in readyObject1.
                            mBoss.setHP( mBossHP_Num );
                            mBossHP_Bar.setProgress( mBossHP_Num );

                            mHP_Bar.setProgress( mHP );

                            if( mSkillState )
                                mMP_Bar.setProgress( mMP );

                            // Advances the boss state machine; it may draw text on mCanvas, so it
                            // runs before the frame is posted.
                            eventAnime();

                            // Objects are drawn in list order, so ones added later by readyObject2
                            // are drawn over the boss.
                            for( DrawObject object : mObjectList )
                                object.draw( mCanvas, mPaint );

                            // gameOverDialog calls gameStop and sleeps a second inside this frame;
                            // mIsRunnable is then false, so the loop exits on its next iteration.
                            if( mLife <= 0 || mHP <= 0 )
                                gameOverDialog();

                            unlockCanvasAndPost( mCanvas );
                        }

                        // Remaining budget: for a frame that took 5 ms, 16 - 5 = 11 ms of sleep.
                        time = mSleepTime - System.currentTimeMillis() + time;

                        // A frame that ran over 16 ms starts the next one at once.
                        if( time > 0 )
                        {
                            try
                            {
                                Thread.sleep( time );
                            }
                            catch ( InterruptedException e )
                            {

                            }
                        }
                    }
                }
            });

            // Both are set before the thread starts, so its first identity and running checks
            // pass.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // Runs once a second: ends skill 3 when its MP runs out, drains or refills MP,
            // refreshes the item texts and counts the item timers down.
            mTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Skill 3 ends once its MP reaches 0 or below: the button dims and the four
                    // balls are switched off and put back at their starting spots.
                    if( mSkill3_Switch && mMP <= 0 )
                    {
                        runOnUiThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mSkillUse.setAlpha( 0.5f );
                            }
                        });
                        mSkill3_Switch = false;

                        for( int i = 0; i < mSkill3.length; i++ )
                        {
                            mSkill3[i].setSwitch( false );
                            mSkill3[i].setXY( i );
                        }
                    }

                    // Draining 3 per second from a full bar of 60 reaches 0 after 20 ticks, and
                    // the end block above runs on the tick after.
                    if( mSkill3_Switch )
                        mMP -= 3;

                    // Refill adds 1 or 2 per second up to the bar maximum; with skill 1's maximum
                    // of 30 and double MP, a full bar takes 15 seconds.
                    if( mSkillState && mMP < mMP_Bar.getMax() )
                    {
                        if( !mSkill3_Switch )
                            mMP += mMP_Plus;

                        // The button is brightened once the bar is full, matching the check in the
                        // click listener.
                        if( mMP >= mMP_Bar.getMax() && !mSkill3_Switch )
                            runOnUiThread( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mSkillUse.setAlpha( 1.0f );
                                }
                            });
                    }

                    runOnUiThread( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mItemText_Meteor.setText( String.valueOf( mItemTimer_Meteor ));
                            mItemText_SizeUp.setText( String.valueOf( mItemTimer_SizeUp ));
                            mItemText_Magnet.setText( String.valueOf( mItemTimer_Magnet ));
                            mItemText_LengthUp.setText( String.valueOf( mItemTimer_LengthUp ));
                            mItemText_ArrowFire.setText( String.valueOf( mItemTimer_ArrowFire ));
                        }
                    });

                    // Item timers pause during skill 2. Each counts down by one per second and
                    // stops at 0, and itemState_ShowAndApply removes an effect when its timer
                    // reaches 0.
                    if( !mSkill2_Switch )
                    {
                        if( mItemTimer_Meteor != 0 )
                            mItemTimer_Meteor--;

                        if( mItemTimer_SizeUp != 0 )
                            mItemTimer_SizeUp--;

                        if( mItemTimer_Magnet != 0 )
                            mItemTimer_Magnet--;

                        if( mItemTimer_LengthUp != 0 )
                            mItemTimer_LengthUp--;

                        if( mItemTimer_ArrowFire != 0 )
                            mItemTimer_ArrowFire--;
                    }
                }
            };

            mTimer = new Timer();
            // First run after one second, then every second.
            mTimer.schedule( mTask, 1000, 1000 );

            mSoundResetTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Rebuilds the sound wrapper every ten seconds through the synchronized
                    // soundReset, which shares the activity's monitor with the frame loop.
                    HardBossStage2_TextureView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule( mSoundResetTask, 10000, 10000 );

            // Fires only while the arrow item is active: launches the first idle arrow from the
            // pad's horizontal centre, three ball radii above the pad's top edge.
            mArrowFireTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    if( !mItemState.getItemState_ArrowFire() )
                        return;

                    for( Arrow arrow : mArrow )
                    {
                        if( !arrow.getItemState_ArrowFire() )
                        {
                            arrow.setItemState_ArrowFire( true );
                            arrow.setXY(
                                    ( mPadRight - mPadLeft ) / 2 + mPadLeft, mPadTop - ( mBallRadius * 3 ));

                            if( mSound != null )
                                mSound.arrowFireSound( mSoundEffect );

                            // Returns after one launch, so each tick fires at most one arrow.
                            return;
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // First arrow after one second, then one every mArrowFireSpeed ms (1500 by default).
            mArrowFireTimer.schedule( mArrowFireTask, 1000, mArrowFireSpeed );

            // The boss's attack script, run every 100 ms. mBossAttackCount rises by one per tick
            // and its value selects the phase: attack 1 volleys, a wait for the shots to clear,
            // the spin, attack 2, another wait, then the lasers, after which the cycle restarts.
            mBossAttackTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Nothing happens, and the counter does not advance, until the boss has
                    // reached state 3 in eventAnime.
                    if(!( mBoss.getStateNumber() == 3 ))
                        return;

                    // Ticks 30 to 70, that is 3 to 7 seconds into the cycle.
                    if( mBossAttackCount >= 30 && mBossAttackCount <= 70 )  // Boss 공격 1
                    {
                        mBoss.setImageIndex1();

                        // A volley on every tenth tick, once a second, five volleys in all.
                        if( mBossAttackCount == 30 || mBossAttackCount == 40 || mBossAttackCount == 50
                                || mBossAttackCount == 60 || mBossAttackCount == 70 )
                        {
                            if( mSound != null )
                                mSound.hardBoss2_Attack1_Sound( mSoundEffect );

                            int i = 0;
                            // Speed unit for the eight directions; with a ball radius of 27 it is
                            // 5.4, giving components of 5.4 and 2.7.
                            float padSize = mBallRadius / 5;

                            // Fire eight shots in all directions from the free slots
                            for( HardBoss2_Attack1 bossAttack : mBossAttack1 )
                            {
                                // Only idle slots are used; i counts how many shots this volley
                                // has placed.
                                if( !bossAttack.getSwitch() )
                                {
                                    // With screen y growing downward, the cases go clockwise from
                                    // up-left: (-s/2,-s), (s/2,-s), (s,-s/2), (s,s/2), (s/2,s),
                                    // (-s/2,s), (-s,s/2), (-s,-s/2), each starting at the boss's x
                                    // and star position.
                                    switch( i )
                                    {
                                        case 0:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), -( padSize / 2 ), -( padSize ));
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 1:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), padSize / 2, -( padSize ));
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 2:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), padSize, -( padSize / 2 ));
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 3:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), padSize, padSize / 2);
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 4:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), padSize / 2, padSize );
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 5:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), -( padSize / 2 ), padSize );
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 6:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), -( padSize ), padSize / 2);
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 7:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), -( padSize ), -( padSize / 2 ));
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                    }
                                }

                                // Stops after eight shots; if fewer than eight slots are idle, the
                                // volley is short.
                                if( i >= 8 )
                                    break;
                            }
                        }

                        // After the last volley the counter jumps to 100, and the increment below
                        // makes it 101, the waiting phase.
                        if( mBossAttackCount == 70 )
                            mBossAttackCount = 100;
                    }

                    else if( mBossAttackCount >= 100 && mBossAttackCount < 400 )
                    {
                        int arrayCount = 0;

                        for( HardBoss2_Attack1 bossAttack : mBossAttack1 )
                        {
                            if( bossAttack.getSwitch() )
                                arrayCount++;
                        }

                        // Once no attack-1 shot is active the counter jumps to 410; with the
                        // increment it becomes 411, about three seconds before the spin starts at
                        // 440.
                        if( arrayCount == 0 )
                            mBossAttackCount = 410;
                    }

                    else if( mBossAttackCount >= 440 && mBossAttackCount < 540 )    // 회전 10초
                    {                           // boss 이미지가 나오는 쿨타임 점점 감소..
                        // The boss image advances whenever the counter is a multiple of
                        // mBossAttack2_Count2, so the image changes more and more often as that
                        // interval shrinks from 10 towards 1.
                        if( mBossAttackCount % mBossAttack2_Count2 == 0 )
                            mBoss.setImageIndex2();

                        mBossAttack2_Count1++;

                        // Every tenth tick the interval shortens by one, giving intervals of 10,
                        // 9, ... 1 over 100 ticks.
                        if( mBossAttack2_Count1 % 10 == 0 )
                            mBossAttack2_Count2--;

                        // After 100 ticks the interval would be 0; resetting it to 10 before the
                        // next tick also keeps the modulus above zero.
                        if( mBossAttack2_Count2 <= 0 )
                        {
                            mBossAttack2_Count2 = 10;
                            mBossAttackCount = 550;
                        }
                    }

                    else if( mBossAttackCount >= 550 && mBossAttackCount < 560 )
                        mBoss.setImageIndex2();

                    else if( mBossAttackCount >= 560 && mBossAttackCount < 570 )
                    {
                        // Launches attack 2, which lasts a single tick before jumping ahead.
                        if( mSound != null )
                            mSound.hardBoss1_Attack1_Sound( mSoundEffect );

                        // Every slot of both pools is placed at an eye and switched on, so all 40
                        // shots leave together.
                        for( HardBoss2_Attack2 bossAttack : mBossAttack2_Left )
                        {
                            bossAttack.setXY( mBoss.getLeftEyes(), mBoss.getY() );
                            bossAttack.setSwitch( true );
                        }

                        for( HardBoss2_Attack2 bossAttack : mBossAttack2_Right )
                        {
                            bossAttack.setXY( mBoss.getRightEyes(), mBoss.getY() );
                            bossAttack.setSwitch( true );
                        }

                        // Becomes 581 with the increment, the waiting phase.
                        mBossAttackCount = 580;
                    }

                    else if( mBossAttackCount >= 580 && mBossAttackCount < 780 )
                    {
                        int arrayCount = 0;

                        for( HardBoss2_Attack2 bossAttack : mBossAttack2_Left )
                        {
                            if( bossAttack.getSwitch() )
                                arrayCount++;
                        }

                        for( HardBoss2_Attack2 bossAttack : mBossAttack2_Right )
                        {
                            if( bossAttack.getSwitch() )
                                arrayCount++;
                        }

                        // Once all 40 are gone the counter becomes 780, then 781, about three
                        // seconds before the lasers start at 810.
                        if( arrayCount == 0 )
                            mBossAttackCount = 780;
                    }

                    else if( mBossAttackCount >= 810 && mBossAttackCount < 820 )  // 좌우 레이저
                    {
                        if( mSound != null )
                            mSound.hardBoss1_Attack1_Sound( mSoundEffect );

                        // Hiding the boss makes setBossLTRB read the laser boxes and the collision
                        // checks aim at them instead.
                        mBoss.setSwitch( false );
                        mBossAttack3_Left.setSwitch( true );
                        mBossAttack3_Right.setSwitch( true );

                        // A boss already at 0 HP is shown again and the lasers are cancelled.
                        if( mBossHP_Num <= 0 )
                        {
                            mBoss.setSwitch( true );
                            mBossAttack3_Left.setSwitch( false );
                            mBossAttack3_Right.setSwitch( false );
                        }

                        // Becomes 821 with the increment, the laser waiting phase.
                        mBossAttackCount = 820;
                    }

                    else if( mBossAttackCount >= 820 )
                    {
                        if( mBossHP_Num <= 0 )
                        {
                            mBoss.setSwitch( true );
                            mBossAttack3_Left.setSwitch( false );
                            mBossAttack3_Right.setSwitch( false );
                        }

                        // Once both lasers are off, the boss returns and the counter restarts at
                        // 0, which the increment makes 1, so attack 1 begins again about three
                        // seconds later.
                        if( !mBossAttack3_Left.getSwitch() && !mBossAttack3_Right.getSwitch() )
                        {
                            mBoss.setSwitch( true );
                            mBossAttackCount = 0;
                        }
                    }

                    // Every path past the state check advances the counter by one tick.
                    mBossAttackCount++;
                }
            };

            mBossAttackTimer = new Timer();
            // First run after one second, then every 100 ms.
            mBossAttackTimer.schedule( mBossAttackTask, 1000, 100 );
        }


        /**
         * Saves coins and cancels every task and timer. The frame thread is not joined; it sees
         * mIsRunnable false and leaves on its next iteration.
         */
        public void gameStop(){
            mEditor.putInt("Coin", mCoin).commit(); // save coin count

            mIsRunnable = false; // stop the game loop
            mGameStopSwitch = true; // set pause variable to true

            mTask.cancel(); // stop canvas drawing timer
            mTimer.cancel();
            mSoundResetTask.cancel(); // stop sound reset timer
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel(); // stop arrow fire timer
            mArrowFireTimer.cancel();
            mBossAttackTask.cancel(); // stop boss attack timer
            mBossAttackTimer.cancel();
        }

        /**
         * Boss state machine, called once per frame inside the canvas lock. States 1 to 3 handle
         * the entrance and the start of the fight, 4 cleans up after the clear, 5 and 6 show the
         * death explosions, and 7 and 8 show the clear buttons and text.
         */
        public void eventAnime(){
            switch(mBoss.getStateNumber()){
                case 1: // when in boss-appearance mode
                    // The HUD fades by 0.01 per frame, about 100 frames or 1.6 seconds; the
                    // entrance sound plays on the first frame, while the alpha is still exactly 1.
                    if(mSetScreenAlpha >= 0){
                        if(mSetScreenAlpha == 1){
                            if(mSound != null)
                                mSound.bossStageStartSound(mSoundEffect); // play boss-appearance sound
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    }
                    else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The overlay's background is cleared on the UI thread, since
                                // views may only be changed there.
                                mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });
                        // HUD alpha goes back to 1 so the HP bars are visible for the fight.
                        mBossScreen.setAlpha(1);
                        mBossHP_Bar.setAlpha(1);

                        mHP_Bar.setAlpha(1);

                        // HP fills by 2000 per frame, reaching 200000 in 100 frames; the sound
                        // plays at each multiple of 10000, every fifth frame, 20 times in all.
                        if(mBossHP_Num < 200000) {
                            if(mBossHP_Num % 10000 == 0){
                                if(mSound != null)
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            }
                            mBossHP_Num += 2000; // boss-HP filling speed
                        }
                        else if(mBossHP_Num >= 200000) {
                            // A full bar starts the fight on the next frame.
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;

                case 2: // boss start
                    // Music starts here, because musicStart refused while boss HP was still zero.
                    if(mMusic)
                        mBGM.start();
                    // Adds the pad, ball and pools to the draw list once; moving to state 3 at
                    // once keeps this case from running again.
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;

                case 3: // boss attack

                    break;

                case 4: // stage clear
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Hard Boss 2 Clear", true).commit();

                    // Positive values keep the life and HP check at the end of each frame from
                    // opening the game-over dialog during the clear sequence.
                    mLife = 10; // adjust life
                    mHP = 300; // adjust HP

                    // The ball, arrows and skill objects leave the draw list, so only the boss,
                    // pad, particles and drops are still drawn.
                    mObjectList.remove(mBall); // remove objects

                    for(Arrow arrow : mArrow)
                        mObjectList.remove(arrow);

                    for(Skill1 sk1 : mSkill1)
                        mObjectList.remove(sk1);
                    for(Skill3 sk3 : mSkill3)
                        mObjectList.remove(sk3);

                    // Attack objects are switched off as well as removed, so collision checks,
                    // which read their switches, treat them as gone.
                    for(HardBoss2_Attack1 bossAttack1 : mBossAttack1) {
                        bossAttack1.setSwitch(false);
                        mObjectList.remove(bossAttack1);
                    }
                    for(HardBoss2_Attack2 bossAttack2 : mBossAttack2_Left) {
                        bossAttack2.setSwitch(false);
                        mObjectList.remove(bossAttack2);
                    }
                    for(HardBoss2_Attack2 bossAttack2 : mBossAttack2_Right) {
                        bossAttack2.setSwitch(false);
                        mObjectList.remove(bossAttack2);
                    }
                    mBossAttack3_Left.setSwitch(false);
                    mObjectList.remove(mBossAttack3_Left);
                    mBossAttack3_Right.setSwitch(false);
                    mObjectList.remove(mBossAttack3_Right);

                    mBoss.setStateNumber(5);
                    break;

                case 5:
                case 6:
                    // About one frame in three places an explosion at a random point inside the
                    // boss box; boom2_3 may drop coins there.
                    if(mRan.nextInt(3) == 1)
                        boom2_3((float) (mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft), (float) (mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop));

                    // About one frame in ten plays one of three death sounds.
                    if(mRan.nextInt(10) == 5) {
                        if(mSound != null)
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // Reset all item timers
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;

                case 7: // game clear (intermediate state)
                    // The boss leaves the draw list and the three buttons are shown and enabled on
                    // the UI thread, then state 8 takes over.
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setVisibility(View.VISIBLE); // show buttons
                            mHomeButton.setVisibility(View.VISIBLE);
                            mNextStageButton.setVisibility(View.VISIBLE);
                            mPreviousStageButton.setEnabled(true); // enable buttons
                            mHomeButton.setEnabled(true);
                            mNextStageButton.setEnabled(true);
                        }
                    });
                    mBoss.setStateNumber(8);
                    break;

                case 8: // game clear
                    // The paint's colour and size are changed for good; the text is centred
                    // because readyObject1 set centre alignment, and it is drawn before the object
                    // list, so objects appear over it.
                    mPaint.setColor(Color.MAGENTA);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint); // draw "clear" text

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Buttons fade in by 0.01 per frame until their alpha reaches 1.
                            mPreviousStageButton.setAlpha(mButtonAlphaSet); // set button alpha
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    if(mButtonAlphaSet < 1)
                        mButtonAlphaSet += 0.01;
                    break;
            }
        }

        /**
         * Called from the frame loop while it holds the activity lock once life or HP reaches 0:
         * stops play, waits a second on that thread, then posts the dialog. Its choices depend on
         * whether a free revival is left.
         */
        public void gameOverDialog(){
            mDialogState = true; // prevent touch input
            mDeathOrGameOverSwitch = true;

            // gameStop clears mIsRunnable, so the loop exits after this frame.
            gameStop(); // pause all timers

            try {
                // The frame thread still holds the activity lock during this pause.
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }

            runOnUiThread(new Runnable() { // game-over dialog
                @Override
                public void run() {
                    final LinearLayout linear = new LinearLayout(getContext()); // dialog layout
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    final RadioGroup radio = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext()), rb2 = new RadioButton(getContext()), rb3 = new RadioButton(getContext()), rb4 = new RadioButton(getContext());

                    // With a free revival left, three choices: free revive, restart, main screen.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) { // when a free revival is available
                        radio.addView(rb1);
                        radio.addView(rb2);
                        radio.addView(rb3);
                        radio.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linear.addView(radio);
                    }
                    else{
                        // Otherwise four choices: revive after an ad, revive for 450 coins,
                        // restart, main screen.
                        radio.addView(rb1);
                        radio.addView(rb2);
                        radio.addView(rb3);
                        radio.addView(rb4);
                        radio.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The text shows the price, 450, and the current coin count.
                        rb2.setText(getString(R.string.CoinRevive, 450, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        linear.addView(radio);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // the OK button's action is set below
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false); // clicking outside does not close the dialog
                    mAlertDialog.show();

                    // getButton only returns the button after show has been called.
                    Button b = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE); // set listener on OK button
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tests the same condition as the layout above, so each radio button
                            // means the same thing in both places.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) { // revival choice
                                    // Uses up one of the free revivals.
                                    mFreeRevivalCount--;

                                    mDialogState = false; // allow touch input
                                    mDeathOrGameOverSwitch = false;
                                    // A ball moving down is sent back up, so it does not fall out
                                    // again right away.
                                    if (mBall.getSpeedY() > 0) // adjust ball direction. ball can move downward
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    // Life and HP go back to their stored starting values, not to
                                    // what was left.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // gameStop cleared mIsRunnable, so this starts a new loop and
                                    // new timers.
                                    if(!mIsRunnable) // restart if ball is not moving
                                        gameStart();

                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) { // restart choice
                                    HardBossStage2_TextureView.this.soundRelease(); // release sounds
                                    HardBossStage2_TextureView.this.musicStop(); // stop music

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardBossStage2_TextureView.this, HardBossStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_TextureView.this.activityEnd();
                                } else if (rb3.isChecked()) { // go-to-main choice
                                    HardBossStage2_TextureView.this.soundRelease(); // release sounds
                                    HardBossStage2_TextureView.this.musicStop(); // stop music

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardBossStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false); // do not show intro movie
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_TextureView.this.activityEnd();
                                }
                            }
                            else if(rb1.isChecked()){ // revival choice
                                // A loaded ad is shown; the revival itself happens in onRewarded.
                                if(mRewardedVideoAd.isLoaded())  // rewarded-video ad loaded
                                    mRewardedVideoAd.show(); // show rewarded-video ad
                                else {
                                    // Without a loaded ad, the option text changes to the failure
                                    // message, a new ad is requested, and the dialog stays open.
                                    rb1.setText(getString(R.string.AdReviveFailMessage));
                                    HardBossStage2_TextureView.this.loadRewardedVideoAd(); // load rewarded-video ad
                                }
                            } else if (rb2.isChecked()) { // coin-pay revival choice
                                // The coins are only taken in memory here; the next gameStop or
                                // activityEnd commits them.
                                if (mCoin >= 450) { // enough coins to revive
                                    mCoin -= 450;

                                    mDialogState = false; // allow touch input
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY() > 0) // adjust ball direction. ball can move downward
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if(!mIsRunnable) // restart if ball is not moving
                                        gameStart();

                                    mAlertDialog.cancel();
                                } else
                                    rb2.setText(getString(R.string.CoinReviveFail));
                            } else if (rb3.isChecked()) { // restart choice
                                HardBossStage2_TextureView.this.soundRelease(); // release sounds
                                HardBossStage2_TextureView.this.musicStop(); // stop music

                                mAlertDialog.cancel();
                                Intent intent = new Intent(HardBossStage2_TextureView.this, HardBossStage2_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                HardBossStage2_TextureView.this.activityEnd();
                            } else if (rb4.isChecked()) { // go-to-main choice
                                HardBossStage2_TextureView.this.soundRelease(); // release sounds
                                HardBossStage2_TextureView.this.musicStop(); // stop music

                                mAlertDialog.cancel();

                                Intent intent = new Intent(HardBossStage2_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false); // do not show intro movie
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                HardBossStage2_TextureView.this.activityEnd();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball's edges into fields once per frame so all checks in the frame use the
         * same box.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's edges, then moves the pad vertically while a button is held, by a third
         * of the ball radius per frame (9 px with a radius of 27). The edges copied above are
         * those from before the move.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // With the length-up item the pad follows the finger in both axes, so the buttons do
            // not move it.
            if (!mItemState.getItemState_LengthUp()) {
                // Upward moves stop once the top passes mPadBasicTopLimit, six ball radii above
                // the resting height; downward moves stop at the screen's bottom.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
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

        /**
         * While the boss is shown its box is copied; while it is hidden, both laser boxes are
         * copied instead, and the other set keeps its last values.
         */
        public void setBossLTRB() {
            if (mBoss.getSwitch()) {
                mBossLeft = mBoss.getLeft();
                mBossTop = mBoss.getTop();
                mBossRight = mBoss.getRight();
                mBossBottom = mBoss.getBottom();
            } else {
                mBossLeft_Left = mBossAttack3_Left.getLeft();
                mBossTop_Left = mBossAttack3_Left.getTop();
                mBossRight_Left = mBossAttack3_Left.getRight();
                mBossBottom_Left = mBossAttack3_Left.getBottom();

                mBossLeft_Right = mBossAttack3_Right.getLeft();
                mBossTop_Right = mBossAttack3_Right.getTop();
                mBossRight_Right = mBossAttack3_Right.getRight();
                mBossBottom_Right = mBossAttack3_Right.getBottom();
            }
        }

        /**
         * Each bounce also requires the speed to point at the wall, so a ball still past an edge
         * on the next frame is not flipped back.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                mBall.setSpeedX(-(mBall.getSpeedX()));
            }

            // Only the top wall bounces vertically; the bottom is open, and the pad must stop the
            // ball.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-(mBall.getSpeedY()));
            }

            // The ball is lost once its top is 100 px below the screen.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Stops the loop's work and pauses a second; this runs on the frame thread inside
                // the lock, so drawing stops for that second.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Play resumes by itself only if no dialog is open and the app was not sent to the
                // background; otherwise the loop exits and onResume or a dialog restarts it.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball starts again at the horizontal centre, two thirds of the way down, with
                // both speed components reversed; if that was the last life, the check at the end
                // of the frame opens the game-over dialog.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / (float) 1.5);
                mBall.setSpeedX(-(mBall.getSpeedX()));
                mBall.setSpeedY(-(mBall.getSpeedY()));
            }
        }

        /**
         * The ball bounces when its bottom crossed the pad's top this frame: it is at or below the
         * top now and, moved back k times its speed, at or above it. A larger k (3 while a move
         * button is held, 10 with length-up) widens that window for a pad that moves fast or far.
         */
        public void checkPadCollision() {
            // Tolerance factor for detecting the ball crossing the pad's top edge
            int k = 1;
            if (mItemState.getItemState_LengthUp()) {
                k = 10;
            } else if (mPadY_Location != 0) {
                k = 3;
            }
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * k <= mPadTop) {
                // Horizontal overlap between the ball and the pad.
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                    // Damage 0 with the flag false only starts particles, with no boss damage and
                    // no item roll.
                    boom1(mBall.getX(), mBallBottom, 5, 0, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    // The ball is turned upward before its speed is adjusted.
                    mBall.setSpeedY(-(mBall.getSpeedY()));
                    // Each bounce makes the ball faster, up to a cap: with radius 27, a speed of
                    // -9 gains (27 - 9) / 10 = 1.8 and becomes -10.8, and no upward speed is kept
                    // beyond -27.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }
                    // A ball whose centre is left of the pad's left speed-set point gains a third
                    // of the radius leftward, capped at 1.5 radii (40.5 px for radius 27); the
                    // right side mirrors this, and a hit between the two points keeps the
                    // horizontal speed.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }


        /**
         * Boss-fight state and the ball-versus-boss collision handling for the second hard boss stage.
         */
        public void checkBossCollision_Ball() {

            // While the boss is shown, four independent side tests run against its box; while it
            // is hidden, the same tests run against each laser box. A side is hit when the ball
            // was outside that edge one step ago and now straddles it with overlap on the other
            // axis, and a corner hit can match two tests in one frame.
            if(mBoss.getSwitch() == true) {
                // Without the meteor item, hits bounce the ball and deal damage through boom1.
                if(!mItemState.getItemState_Meteor()) {
                    // Bottom side: the ball's top was below the boss's bottom one step ago and is
                    // now above it.
                    if (mBallTop - mBall.getSpeedY()> mBossBottom &&
                            mBallRight> mBossLeft &&
                            mBallLeft < mBossRight &&
                            mBallTop < mBossBottom &&
                            mBallBottom >mBossBottom) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if(!mItemState.getItemState_SizeUp()) {
                            // The size-up item swaps in its own damage while it is active.
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }

                    }

                    // Top side: the ball's bottom was above the boss's top one step ago and now
                    // straddles it.
                    if (mBallBottom - mBall.getSpeedY() < mBossTop &&
                            mBallRight > mBossLeft &&
                            mBallLeft < mBossRight &&
                            mBallTop < mBossTop &&
                            mBallBottom > mBossTop) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom,5 ,mBallDamage,true );
                        } else {
                            boom1(mBall.getX(), mBallBottom,5 ,mSizeUpDamage,true );
                        }

                    }

                    // Left side: the ball's right edge was left of the boss one step ago and now
                    // straddles its left edge.
                    if (mBallRight - mBall.getSpeedX() < mBossLeft &&
                            mBallRight >mBossLeft &&
                            mBallLeft <mBossLeft  &&
                            mBallTop <mBossBottom &&
                            mBallBottom>mBossTop) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5,mBallDamage,true );
                        } else {
                            boom1(mBallRight, mBall.getY(), 5,mSizeUpDamage,true );
                        }

                    }

                    // Right side: the ball's left edge was right of the boss one step ago and now
                    // straddles its right edge.
                    if (mBallLeft - mBall.getSpeedX() > mBossRight &&
                            mBallRight >mBossRight &&
                            mBallLeft <mBossRight  &&
                            mBallTop <mBossBottom &&
                            mBallBottom>mBossTop) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft,mBall.getY(),5,mBallDamage,true );
                        } else {
                            boom1(mBallLeft,mBall.getY(),5,mSizeUpDamage,true );
                        }

                    }
                } else {

                    // With the meteor item the ball passes through without bouncing; every frame
                    // of overlap, centre inside or straddling any edge, deals meteor damage
                    // through boom2_1.
                    if((mBall.getX() > mBossLeft &&
                            mBall.getX() < mBossRight &&
                            mBall.getY() > mBossTop &&
                            mBall.getY() < mBossBottom) ||

                            (mBallRight >mBossLeft &&
                                    mBallLeft <mBossRight  &&
                                    mBallTop <mBossBottom &&
                                    mBallBottom >mBossBottom) ||

                            (mBallRight >mBossLeft &&
                                    mBallLeft <mBossRight  &&
                                    mBallTop <mBossTop &&
                                    mBallBottom >mBossTop) ||

                            (mBallRight >mBossLeft &&
                                    mBallLeft <mBossLeft  &&
                                    mBallTop <mBossBottom &&
                                    mBallBottom >mBossTop) ||

                            (mBallRight > mBossRight &&
                                    mBallLeft < mBossRight &&
                                    mBallTop < mBossBottom &&
                                    mBallBottom > mBossTop)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            } else {
                // Left laser: the same four side tests and meteor test as for the boss box.
                if(!mItemState.getItemState_Meteor()) {
                    if (mBallTop - mBall.getSpeedY()> mBossBottom_Left &&
                            mBallRight> mBossLeft_Left &&
                            mBallLeft < mBossRight_Left &&
                            mBallTop < mBossBottom_Left &&
                            mBallBottom > mBossBottom_Left) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallBottom - mBall.getSpeedY() < mBossTop_Left &&
                            mBallRight > mBossLeft_Left &&
                            mBallLeft < mBossRight_Left &&
                            mBallTop < mBossTop_Left &&
                            mBallBottom > mBossTop_Left) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallRight - mBall.getSpeedX() < mBossLeft_Left &&
                            mBallRight >mBossLeft_Left &&
                            mBallLeft <mBossLeft_Left  &&
                            mBallTop <mBossBottom_Left &&
                            mBallBottom>mBossTop_Left) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5,mBallDamage,true );
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallLeft - mBall.getSpeedX() > mBossRight_Left &&
                            mBallRight >mBossRight_Left &&
                            mBallLeft <mBossRight_Left  &&
                            mBallTop <mBossBottom_Left &&
                            mBallBottom>mBossTop_Left) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft,mBall.getY(),5,mBallDamage,true );
                        } else {
                            boom1(mBallLeft,mBall.getY(), 5,mSizeUpDamage,true );
                        }

                    }
                } else {

                    if((mBall.getX() > mBossLeft_Left &&
                            mBall.getX() < mBossRight_Left &&
                            mBall.getY() > mBossTop_Left &&
                            mBall.getY() < mBossBottom_Left) ||

                            (mBallRight >mBossLeft_Left &&
                                    mBallLeft <mBossRight_Left  &&
                                    mBallTop <mBossBottom_Left &&
                                    mBallBottom >mBossBottom_Left) ||

                            (mBallRight >mBossLeft_Left &&
                                    mBallLeft <mBossRight_Left  &&
                                    mBallTop <mBossTop_Left &&
                                    mBallBottom >mBossTop_Left) ||

                            (mBallRight >mBossLeft_Left &&
                                    mBallLeft <mBossLeft_Left  &&
                                    mBallTop <mBossBottom_Left &&
                                    mBallBottom >mBossTop_Left) ||

                            (mBallRight > mBossRight_Left &&
                                    mBallLeft < mBossRight_Left &&
                                    mBallTop < mBossBottom_Left &&
                                    mBallBottom > mBossTop_Left)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }

                // Right laser: the same tests again, so the ball can hit either laser box.
                if(!mItemState.getItemState_Meteor()) {
                    if (mBallTop - mBall.getSpeedY()> mBossBottom_Right &&
                            mBallRight> mBossLeft_Right &&
                            mBallLeft < mBossRight_Right &&
                            mBallTop < mBossBottom_Right &&
                            mBallBottom > mBossBottom_Right) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallBottom - mBall.getSpeedY() < mBossTop_Right &&
                            mBallRight > mBossLeft_Right &&
                            mBallLeft < mBossRight_Right &&
                            mBallTop < mBossTop_Right &&
                            mBallBottom > mBossTop_Right) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallRight - mBall.getSpeedX() < mBossLeft_Right &&
                            mBallRight >mBossLeft_Right &&
                            mBallLeft <mBossLeft_Right  &&
                            mBallTop <mBossBottom_Right &&
                            mBallBottom>mBossTop_Right) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5,mBallDamage,true );
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallLeft - mBall.getSpeedX() > mBossRight_Right &&
                            mBallRight >mBossRight_Right &&
                            mBallLeft <mBossRight_Right  &&
                            mBallTop <mBossBottom_Right &&
                            mBallBottom>mBossTop_Right) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft,mBall.getY(),5,mBallDamage,true );
                        } else {
                            boom1(mBallLeft,mBall.getY(), 5,mSizeUpDamage,true );
                        }

                    }
                } else {

                    if((mBall.getX() > mBossLeft_Right &&
                            mBall.getX() < mBossRight_Right &&
                            mBall.getY() > mBossTop_Right &&
                            mBall.getY() < mBossBottom_Right) ||

                            (mBallRight >mBossLeft_Right &&
                                    mBallLeft <mBossRight_Right  &&
                                    mBallTop <mBossBottom_Right &&
                                    mBallBottom >mBossBottom_Right) ||

                            (mBallRight >mBossLeft_Right &&
                                    mBallLeft <mBossRight_Right  &&
                                    mBallTop <mBossTop_Right &&
                                    mBallBottom >mBossTop_Right) ||

                            (mBallRight >mBossLeft_Right &&
                                    mBallLeft <mBossLeft_Right  &&
                                    mBallTop <mBossBottom_Right &&
                                    mBallBottom >mBossTop_Right) ||

                            (mBallRight > mBossRight_Right &&
                                    mBallLeft < mBossRight_Right &&
                                    mBallTop < mBossBottom_Right &&
                                    mBallBottom > mBossTop_Right)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            }
        }


        /**
         * Arrows use straddle tests without the previous-step check; a hit deals arrow damage,
         * starts particles, may drop an item and switches the arrow off. While the boss is hidden,
         * both laser boxes are tested.
         */
        public void checkBossCollision_Arrow() {
            if (mBoss.getSwitch()) {
                for (Arrow val : mArrow) {
                    if (val.getItemState_ArrowFire()) {
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight && val.getTop() < mBossBottom && val.getBottom() > mBossBottom) {
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight && val.getTop() < mBossTop && val.getBottom() > mBossTop) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossLeft && val.getTop() < mBossBottom && val.getBottom() > mBossTop) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossRight && val.getLeft() < mBossRight && val.getTop() < mBossBottom && val.getBottom() > mBossTop) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                    }
                }
            } else {
                for (Arrow val : mArrow) {
                    if (val.getItemState_ArrowFire()) {
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left && val.getTop() < mBossBottom_Left && val.getBottom() > mBossBottom_Left) {
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left && val.getTop() < mBossTop_Left && val.getBottom() > mBossTop_Left) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossLeft_Left && val.getTop() < mBossBottom_Left && val.getBottom() > mBossTop_Left) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossRight_Left && val.getLeft() < mBossRight_Left && val.getTop() < mBossBottom_Left && val.getBottom() > mBossTop_Left) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right && val.getTop() < mBossBottom_Right && val.getBottom() > mBossBottom_Right) {
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right && val.getTop() < mBossTop_Right && val.getBottom() > mBossTop_Right) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossLeft_Right && val.getTop() < mBossBottom_Right && val.getBottom() > mBossTop_Right) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossRight_Right && val.getLeft() < mBossRight_Right && val.getTop() < mBossBottom_Right && val.getBottom() > mBossTop_Right) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                    }
                }
            }
        }
        /**
         * The same four straddle tests for the skill-1 shots, dealing mSkill1_Damage and switching
         * the shot off on a hit.
         */
        public void checkBossCollision_Skill1() {
            if (mBoss.getSwitch()) {
                for (Skill1 val : mSkill1) {
                    if (val.getSwitch()) {
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight && val.getTop() < mBossBottom && val.getBottom() > mBossBottom) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight && val.getTop() < mBossTop && val.getBottom() > mBossTop) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossLeft && val.getTop() < mBossBottom && val.getBottom() > mBossTop) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight && val.getLeft() < mBossRight && val.getTop() < mBossBottom && val.getBottom() > mBossTop) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                    }
                }
            } else {
                for (Skill1 val : mSkill1) {
                    if (val.getSwitch()) {
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left && val.getTop() < mBossBottom_Left && val.getBottom() > mBossBottom_Left) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left && val.getTop() < mBossTop_Left && val.getBottom() > mBossTop_Left) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossLeft_Left && val.getTop() < mBossBottom_Left && val.getBottom() > mBossTop_Left) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight_Left && val.getLeft() < mBossRight_Left && val.getTop() < mBossBottom_Left && val.getBottom() > mBossTop_Left) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right && val.getTop() < mBossBottom_Right && val.getBottom() > mBossBottom_Right) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right && val.getTop() < mBossTop_Right && val.getBottom() > mBossTop_Right) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossLeft_Right && val.getTop() < mBossBottom_Right && val.getBottom() > mBossTop_Right) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight_Right && val.getLeft() < mBossRight_Right && val.getTop() < mBossBottom_Right && val.getBottom() > mBossTop_Right) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                    }
                }
            }
        }

     /**
      * Skill 2 deals damage when the flying pad overlaps the boss box or, while the boss is
      * hidden, either laser box. The first overlap deals mSkill2_Damage and starts the crash
      * particles; the skill ends on a later frame once all those particles have finished.
      */
     public void checkBossCollision_Skill2() {
		if(mBoss.getSwitch()) {
			if(((mPadRight>mBossLeft && mPadLeft<mBossRight) && (mPadTop<mBossBottom && mPadBottom>mBossBottom))||
			((mPadRight>mBossLeft && mPadLeft<mBossRight) && (mPadTop<mBossTop && mPadBottom>mBossTop))||
			((mPadRight>mBossLeft && mPadLeft<mBossLeft) && (mPadTop<mBossBottom && mPadBottom>mBossTop))||
			((mPadRight>mBossRight && mPadLeft<mBossRight) && (mPadTop<mBossBottom && mPadBottom>mBossTop))||
			(mPad.getX()>mBossLeft && mPad.getX()<mBossRight) && (mPad.getY()>mBossTop && mPad.getY()<mBossBottom)
			){
				// The shared switch limits damage to one hit per flight, even though the pad
				// overlaps for several frames.
				if(mSkill2_BossCollisionSwitch==false) {
					if(mSound!=null) {
					mSound.skill2_CollisionSound(mSoundEffect);
					}
					boom3_Pad(mPad.getX(),mPadTop);
					//스킬2
					mSkill2_Speed=0;
					// Applied once per flight; with the default of 3000 that is 1.5% of the boss's
					// 200000 HP.
					mBossHP_Num=mBossHP_Num-mSkill2_Damage;
					mSkill2_BossCollisionSwitch=true;
				}
				
				// On the frame of the hit the particles have just started, so the count is not
				// zero; the skill ends on the first later frame when all of them have finished.
				int count=0;
				for(Boom1 boom:mBoom4_Pad) {
					if(boom.getCollisionCheck()==true) {
						count++;
					}
				}
				if(count==0) {
				mSkill2_BossCollisionSwitch=false;
				
				//스킬2
				mSkill2_Switch=false;
				// The pad returns to the height saved by skill2_Start, and skill2_End restores the
				// ball and the drops.
				mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
				HardBossStage2_TextureView.this.skill2_End();
				}
			}
		}else {
			// Both laser boxes are tested, but they share one switch, so a flight deals damage
			// only once.
			if(((mPadRight>mBossLeft_Left && mPadLeft<mBossRight_Left) && (mPadTop<mBossBottom_Left && mPadBottom>mBossBottom_Left))||
					((mPadRight>mBossLeft_Left && mPadLeft<mBossRight_Left) && (mPadTop<mBossTop_Left && mPadBottom>mBossTop_Left))||
					((mPadRight>mBossLeft_Left && mPadLeft<mBossLeft_Left) && (mPadTop<mBossBottom_Left && mPadBottom>mBossTop_Left))||
					((mPadRight>mBossRight_Left && mPadLeft<mBossRight_Left) && (mPadTop<mBossBottom_Left && mPadBottom>mBossTop_Left))||
					(mPad.getX()>mBossLeft_Left && mPad.getX()<mBossRight_Left) && (mPad.getY()>mBossTop_Left && mPad.getY()<mBossBottom_Left)
					){
						if(mSkill2_BossCollisionSwitch==false) {
							if(mSound!=null) {
							mSound.skill2_CollisionSound(mSoundEffect);
							}
							boom3_Pad(mPad.getX(),mPadTop);
							//스킬2
							mSkill2_Speed=0;
							mBossHP_Num=mBossHP_Num-mSkill2_Damage;
							mSkill2_BossCollisionSwitch=true;
						}
						int count=0;
						for(Boom1 boom:mBoom4_Pad) {
							if(boom.getCollisionCheck()==true) {
								count++;
							}
						}
						if(count==0) {
						mSkill2_BossCollisionSwitch=false;
						
						//스킬2
						mSkill2_Switch=false;
						mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
						HardBossStage2_TextureView.this.skill2_End();
						}
					}
			
			if(((mPadRight>mBossLeft_Right && mPadLeft<mBossRight_Right) && (mPadTop<mBossBottom_Right && mPadBottom>mBossBottom_Right))||
					((mPadRight>mBossLeft_Right && mPadLeft<mBossRight_Right) && (mPadTop<mBossTop_Right && mPadBottom>mBossTop_Right))||
					((mPadRight>mBossLeft_Right && mPadLeft<mBossLeft_Right) && (mPadTop<mBossBottom_Right && mPadBottom>mBossTop_Right))||
					((mPadRight>mBossRight_Right && mPadLeft<mBossRight_Right) && (mPadTop<mBossBottom_Right && mPadBottom>mBossTop_Right))||
					(mPad.getX()>mBossLeft_Right && mPad.getX()<mBossRight_Right) && (mPad.getY()>mBossTop_Right && mPad.getY()<mBossBottom_Right)
					){
						if(mSkill2_BossCollisionSwitch==false) {
							if(mSound!=null) {
							mSound.skill2_CollisionSound(mSoundEffect);
							}
							boom3_Pad(mPad.getX(),mPadTop);
							//스킬2
							mSkill2_Speed=0;
							mBossHP_Num=mBossHP_Num-mSkill2_Damage;
							mSkill2_BossCollisionSwitch=true;
						}
						int count=0;
						for(Boom1 boom:mBoom4_Pad) {
							if(boom.getCollisionCheck()==true) {
								count++;
							}
						}
						if(count==0) {
						mSkill2_BossCollisionSwitch=false;
						
						//스킬2
						mSkill2_Switch=false;
						mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
						HardBossStage2_TextureView.this.skill2_End();
						}
					}
		}
	}
     
     
     /**
      * Measures from the pad's centre to each shot's centre; an active shot within three ball
      * radii (81 px with radius 27) costs 3 HP, makes the pad flash, starts a hit effect and is
      * switched off.
      */
     public void checkBossAttack1_Collision() {
 		for(HardBoss2_Attack1 attack:mBossAttack1) {
 			float diffX,diffY,distance;
 			diffX = mPad.getX()-attack.getX();
 			diffY = mPad.getY()-attack.getY();
 			distance = (float) Math.sqrt(diffX*diffX+diffY*diffY);
 			
 			if(attack.getSwitch()==true) {
 				if(mBallRadius*3>distance) {
 					mHP-=3;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 					attack.setSwitch(false);
 				}	
 			}
 		}	
 	}
 	
 	/**
 	 * The same test for the 40 attack-2 shots, with a reach of 2.5 ball radii and 3 HP per hit.
 	 */
 	public void checkBossAttack2_Collision() {
 		for(HardBoss2_Attack2 attack:mBossAttack2_Left) {
 			float diffX,diffY,distance;
 			diffX = mPad.getX()-attack.getX();
 			diffY = mPad.getY()-attack.getY();
 			distance = (float) Math.sqrt(diffX*diffX+diffY*diffY);
 			
 			if(attack.getSwitch()==true) {
 				if(mBallRadius*2.5>distance) {
 					mHP-=3;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 					attack.setSwitch(false);
 				}	
 			}
 		}
 		for(HardBoss2_Attack2 attack:mBossAttack2_Right) {
 			float diffX,diffY,distance;
 			diffX = mPad.getX()-attack.getX();
 			diffY = mPad.getY()-attack.getY();
 			distance = (float) Math.sqrt(diffX*diffX+diffY*diffY);
 			
 			if(attack.getSwitch()==true) {
 				if(mBallRadius*2.5>distance) {
 					mHP-=3;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 					attack.setSwitch(false);
 				}	
 			}
 		}
 	}
 	
 	/**
 	 * Each laser object has two beams, its left and right boxes. A beam hits when its vertical
 	 * span overlaps the pad's and its horizontal span reaches between the pad's hit points, and it
 	 * costs 1 HP on every frame of overlap.
 	 */
 	public void checkBossAttack3_LeftCollision() {
 		if(mBossAttack3_Left.getSwitch()) {
 			if(mPad.getTop()<=mBossAttack3_Left.getAttackBottom_Left()
 					&& mPad.getBottom()>=mBossAttack3_Left.getAttackTop_Left()){
 				if(mBossAttack3_Left.getAttackRight_Left()>=mPad.getLeftHitPoint()
 				&& mBossAttack3_Left.getAttackLeft_Left()<=mPad.getRightHitPoint()) {
 					mHP-=1;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 				}
 			}
 		}
 		
 		if(mBossAttack3_Left.getSwitch()) {
 			if(mPad.getTop()<=mBossAttack3_Left.getAttackBottom_Right()
 					&& mPad.getBottom()>=mBossAttack3_Left.getAttackTop_Right()){
 				if(mBossAttack3_Left.getAttackRight_Right()>=mPad.getLeftHitPoint()
 				&& mBossAttack3_Left.getAttackLeft_Right()<=mPad.getRightHitPoint()) {
 					mHP-=1;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 				}
 			}
 		}
 	}
 	
 	/**
 	 * The same two-beam test for the right laser object.
 	 */
 	public void checkBossAttack3_RightCollision() {
 		if(mBossAttack3_Right.getSwitch()) {
 			if(mPad.getTop()<=mBossAttack3_Right.getAttackBottom_Left()
 					&& mPad.getBottom()>=mBossAttack3_Right.getAttackTop_Left()){
 				if(mBossAttack3_Right.getAttackRight_Left()>=mPad.getLeftHitPoint()
 				&& mBossAttack3_Right.getAttackLeft_Left()<=mPad.getRightHitPoint()) {
 					mHP-=1;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 				}
 			}
 		}
 		
 		if(mBossAttack3_Right.getSwitch()) {
 			if(mPad.getTop()<=mBossAttack3_Right.getAttackBottom_Right()
 					&& mPad.getBottom()>=mBossAttack3_Right.getAttackTop_Right()){
 				if(mBossAttack3_Right.getAttackRight_Right()>=mPad.getLeftHitPoint()
 				&& mBossAttack3_Right.getAttackLeft_Right()<=mPad.getRightHitPoint()) {
 					mHP-=1;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 				}
 			}
 		}
 	}
     
     
     /**
      * With pv true, the hit damages the boss, plays a hit sound and rolls for a drop at the hit
      * point; in every case it starts up to 15 idle particles at the hit point moving in the given
      * direction.
      */
     public void boom1(float x, float y, int direction,int attackFor,boolean pv) {
 		if(pv==true) {
 			mBossHP_Num-=attackFor;
 			if(mSound!=null) {
				mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
 			}
 			setItemPercent(x, y);
 		}
		// start at most 15 idle explosion particles
		int started=0;
		// The 150-particle pool allows ten full bursts at once; when fewer than 15 are idle, the
		// burst is smaller.
		for(Boom1 boom:mBoom1) {
			if(boom.getCollisionCheck()==false) {
				boom.setLocationAndSpeedXY(x, y);
				boom.setDirection(direction);
				boom.setCollisionCheck(true);
				started++;
			}
			if(started>=15) {
				break;
			}
		}
	}


        /**
         * Called on every frame a meteor ball overlaps a target: deals meteor damage, rolls for a
         * drop and starts one explosion sprite. The sound plays only when the counter is 0, once
         * every ten calls.
         */
        public void boom2_1(float x, float y) {
            mBossHP_Num = mBossHP_Num - mMeteorDamage;
            if (mMeteorBoomCount == 0) {
                if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y); // 아이템 드랍 셋팅
            // Uses the first idle sprite; when all 50 are busy, none is shown.
            for (Boom2 ii : mBoom2) {
                if (!ii.getCollisionCheck()) {
                    ii.setXY(x, y);
                    ii.setCollisionCheck(true);
                    break; // break!!!
                }
            }
            mMeteorBoomCount++;
            // Wraps after ten calls, so the meteor sound plays on calls 1, 11, 21 and so on.
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        /**
         * Hit effect on the pad: a sound and one sprite from the ten-slot pool.
         */
        public void boom2_2(float x, float y) {

            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 ii : mBoom3) {
                if (!ii.getCollisionCheck()) {
                    ii.setXY(x, y);
                    ii.setCollisionCheck(true);
                    break; // break!!!
                }
            }
        }

        /**
         * Death explosion with a coin drop table on nextInt(100): 0-7 (8%) gives item 3, 8-37
         * (30%) item 1, 38-69 (32%) item 2, and 70-99 nothing. checkItemCollision pays 10, 1 and 5
         * coins for these.
         */
        public void boom2_3(float x, float y) {
            // 아이템 드랍
            int itemDrop = mRan.nextInt(100);
            if (itemDrop <= 7) { // 8퍼
                itemLocationSet(x, y, 3);
            } else if (itemDrop >= 8 && itemDrop <= 37) {// 30퍼
                itemLocationSet(x, y, 1);
            } else if (itemDrop >= 38 && itemDrop <= 69) {// 32퍼
                itemLocationSet(x, y, 2);
            }
            for (Boom2 ii : mBoom2) {
                if (!ii.getCollisionCheck()) {
                    ii.setXY(x, y);
                    ii.setCollisionCheck(true);
                    break; // break!!!
                }
            }
        }

        /**
         * Unlike the other pools, every idle particle starts here, each in a random direction from
         * 1 to 5.
         */
        public void boom3_Pad(float x, float y) {
            for (Boom1 ii : mBoom4_Pad) {
                if (!ii.getCollisionCheck()) {
                    ii.setLocationAndSpeedXY(x, y);
                    ii.setDirection(mRan.nextInt(5) + 1);
                    ii.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls nextInt(mItemPercent): values 5, 10, 15, 20 and 25 drop items 4 to 8, and any
         * other value below 100 goes on to the coin table. With the default of 70, each power-up
         * has a 1-in-70 chance and the coin table is reached 65 times in 70; mItemPercent must
         * stay positive, since nextInt rejects a bound of zero or less.
         */
        public void setItemPercent(float x, float y) {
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
                    // While the meteor item sets the bound to 300, rolls from 100 to 299 end here,
                    // so only 95 of 300 rolls reach the coin table.
                    if (percent >= 100) break;
                    int itemDrop = mRan.nextInt(100);
                    if (itemDrop <= 7) { // 8퍼
                        itemLocationSet(x, y, 3);
                    } else if (itemDrop >= 8 && itemDrop <= 37) {// 30퍼
                        itemLocationSet(x, y, 1);
                    } else if (itemDrop >= 38 && itemDrop <= 69) {// 32퍼
                        itemLocationSet(x, y, 2);
                    }
                    break; // break!!!
            }
        }

        /**
         * Puts the item into the first idle drop slot; with all 50 in use, nothing is dropped.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw ii : mItemDraw) {
                if (!ii.getDrawCheck()) {
                    ii.setItemNumber(itemNumber);
                    ii.setXY(x, y);
                    ii.setDrawCheck(true);
                    break; // break!!!
                }
            }
        }

        /**
         * Collects drops. Without the magnet, a drop is caught when its bottom crossed the pad's
         * top this frame while overlapping it horizontally, using the same widening factor as the
         * ball. With the magnet, it is caught once the pad's centre is within three ball radii of
         * the drop's centre on both axes.
         */
        public void checkItemCollision() {
            int scale = 1; // 충돌박스 범위
            if (mItemState.getItemState_LengthUp()) {
                scale = 10;
            } else if (mPadY_Location != 0) {
                scale = 3;
            }

            if (!mItemState.getItemState_Magnet()) {// 자석 상태 아닐때
                for (ItemDraw ii : mItemDraw) {
                    if ((ii.getDrawCheck())
                            && (ii.getBottom() >= mPadTop)
                            && (((ii.getBottom() - ii.getSpeedY() * scale) <= mPadTop))
                            && ((ii.getRight() >= mPadLeft) && (ii.getLeft() <= mPadRight))
                    ) {// 아래 충돌박스 - 바 맨윗부분
                        // Items 1 to 3 add 1, 5 or 10 coins; items 4 to 8 add ten seconds to the
                        // meteor, size-up, magnet, length-up or arrow timer.
                        switch (ii.getItemNumber()) { // 점수와 아이템 상태의 지속시간! 변경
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
                                // Size-up also lifts the ball by three radii, the amount by which
                                // itemState_ShowAndApply will then enlarge its radius.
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
                        }
                        runOnUiThread(new Runnable() {// 아이템 TextView 설정
                            @Override
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        // Frees the slot so itemLocationSet can reuse it.
                        ii.setDrawCheck(false);
                        if (mSound != null) {
                            // Coins use sound 1, power-ups sound 0.
                            if (ii.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }// for문 끝
            } else {// 자석(마그넷) 작동시
                for (ItemDraw ii : mItemDraw) {
                    if ((ii.getDrawCheck())
                            && (mPad.getX() <= (ii.getX() + (mBallRadius * 3)))
                            && (mPad.getX() >= (ii.getX() - (mBallRadius * 3)))
                            && (mPad.getY() <= (ii.getY() + (mBallRadius * 3)))
                            && (mPad.getY() >= (ii.getY() - (mBallRadius * 3)))

                    ) {// 아래 충돌박스
                        switch (ii.getItemNumber()) { // 점수와 아이템 상태의 지속시간! 변경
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
                        }
                        runOnUiThread(new Runnable() {// 아이템 TextView 설정
                            @Override
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        ii.setDrawCheck(false);
                        if (mSound != null) {
                            if (ii.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }// for문 끝
            }
        }

        /**
         * Runs each frame. A timer above 0 applies its effect once and shows its icon, and a timer
         * back at 0 removes the effect once and hides the icon; the ItemState flags record which
         * effects are applied.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) { // 이펙트, 아이템 적용
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // During meteor every frame of overlap rolls for a drop, so the bound is
                    // raised to 300 and returned to the stored value when the item ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) { // 이펙트, 아이템 해제
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {// 이펙트, 아이템 적용
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball grows to three times its radius and returns to mBallRadius when the
                    // item ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {// 이펙트, 아이템 해제
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {// 이펙트, 아이템 적용
                    // Each frame of the magnet, every falling drop heads for the pad at one ball
                    // radius per axis per frame and snaps to the pad's centre line once it is
                    // within three radii on that axis.
                    for (ItemDraw ii : mItemDraw) {
                        ii.setSpeedXY((mBallRadius), (mBallRadius));
                    }
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw ii : mItemDraw) {
                    if (ii.getDrawCheck()) {
                        // 스피드 변경
                        if (mPad.getX() > ii.getX()) {
                            ii.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < ii.getX()) {
                            ii.setSpeedX(0 - (mBallRadius));
                        }
                        if (mPad.getX() <= (ii.getX() + (mBallRadius * 3)) && mPad.getX() >= (ii.getX() - (mBallRadius * 3))) {// 가까워지면 center 일치
                            ii.setX(mPad.getX());
                        }
                        if (mPad.getY() > ii.getY()) {
                            ii.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < ii.getY()) {
                            ii.setSpeedY(0 - (mBallRadius));
                        }
                        if (mPad.getY() <= (ii.getY() + (mBallRadius * 3)) && mPad.getY() >= (ii.getY() - (mBallRadius * 3))) {
                            ii.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {// 이펙트, 아이템 해제
                    for (ItemDraw ii : mItemDraw) {
                        // Without the magnet, drops fall straight down at a third of the ball
                        // radius per frame.
                        ii.setSpeedXY(0, (mBallRadius / 3));// 기본은 y축만 떨어지게
                    }
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {// 이펙트, 아이템 적용
                    // Triples the pad's half-width around its centre and returns it to its resting
                    // height.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {// 이펙트, 아이템 해제
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // Resets the resting height to the values saved in readyObject1, undoing moves
                    // made with the up and down buttons.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // The arrow timer task reads this flag before launching arrows.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {// 이펙트, 아이템 적용
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {// 이펙트, 아이템 해제
                    ViewAlpha.setOnUiThread(HardBossStage2_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }


		/**
		 * Runs the equipped skill's per-frame work, with the same priority as skillUse: skill 1
		 * checks its shots, skill 2 flies the pad, and skill 3 bounces its balls.
		 */
		public void skillRunner() {
			if (mSkill1_Equip) {
				checkBossCollision_Skill1();
			} else if (mSkill2_Equip && mSkill2_Switch) {
				// While the pad's top is above 0 it moves up by mSkill2_Speed, which starts at 0
				// and grows by one per frame until the hit, so after n frames it has risen
				// n(n-1)/2 px, 190 px after 20 frames.
				if (mPadTop > -1 && mPadTop != 0) {
					mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
					checkBossCollision_Skill2();

					// After a hit, the skill ends once all crash particles have finished.
					if (mSkill2_BossCollisionSwitch == true) {
						int boomCheck = 0;
						for(Boom1 ballBoom: mBoom4_Pad){
							if (ballBoom.getCollisionCheck() == true) {
								boomCheck++;
							}
						}
						if (boomCheck == 0) {
							mSkill2_BossCollisionSwitch = false;
							mSkill2_Switch = false;
							mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
							HardBossStage2_TextureView.this.skill2_End();
						}
					}
					// The speed stays at 0 after a hit, which keeps the pad in place while the
					// particles play.
					if (!mSkill2_BossCollisionSwitch) {
						mSkill2_Speed++;
					}
				} else if (!mSkill2_BossCollisionSwitch) {
					// An overshoot past the top starts the crash effect at the screen edge once;
					// on later frames the top is 0 and no new effect starts.
					if (mPadTop < -1 && mPadTop != 0) {
						if (mSound != null) {
							mSound.skill2_CollisionSound(mSoundEffect);
						}

						boom3_Pad(mPad.getX(), 0);
						mSkill2_Speed = 0;
						mPad.setTop(0);
						mPad.setBottom(mPadHalfHeight * 2 + 0);
					}
					// The pad is held at the top edge until all particles have finished, then
					// restored.
					mPad.setTop(0);
					mPad.setBottom(mPadHalfHeight * 2 + 0);
					int boomCheck = 0;
					for(Boom1 ballBoom: mBoom4_Pad){
						if (ballBoom.getCollisionCheck() == true) {
							boomCheck++;
						}
					}
					if (boomCheck == 0) {
						mSkill2_Switch = false;
						mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
						HardBossStage2_TextureView.this.skill2_End();
					}
				}
			} else if (mSkill3_Equip) {
				// The checks run only while the skill is active, as set by the click listener and
				// cleared by the one-second task.
				if (mSkill3_Switch) {
					checkWallCollision_Skill3();
					checkPadCollision_Skill3();
					checkBossCollision_Skill3();
				}
			}
		}

		/**
		 * Skill-3 balls bounce off all four walls, the bottom included, so unlike the ball they
		 * cannot be lost.
		 */
		public void checkWallCollision_Skill3() {
			for (Skill3 skill3 : mSkill3) {
				if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
					skill3.setSpeedX(-skill3.getSpeedX());
				}
				if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
					skill3.setSpeedY(-skill3.getSpeedY());
				}
			}
		}

		/**
		 * The same crossing test and horizontal speed rules as the ball on the pad, without the
		 * vertical speed change, particles or sound.
		 */
		public void checkPadCollision_Skill3() {
			for (Skill3 skill3 : mSkill3) {
				int ballSpeed = 1;
				if (mItemState.getItemState_LengthUp()) {
					ballSpeed = 10;
				} else if (mPadY_Location != 0) {
					ballSpeed = 3;
				}

				if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * ballSpeed <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
					skill3.setSpeedY(-skill3.getSpeedY());
					if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
						if (skill3.getSpeedX() > -(mBallRadius * 1.5f)) {
							skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
						} else if (skill3.getSpeedX() < -(mBallRadius * 1.5f)) {
							skill3.setSpeedX(-(mBallRadius * 1.5f));
						}
					}
					if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
						if (skill3.getSpeedX() < mBallRadius * 1.5f) {
							skill3.setSpeedX((skill3.getSpeedX() + mBallRadius / 3));
						} else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
							skill3.setSpeedX((mBallRadius * 1.5f));
						}
					}
				}
			}
		}

		/**
		 * The same four side tests as the ball, dealing mSkill3_Damage on each bounce with a hit
		 * sound but no particles or drops; while the boss is hidden, both laser boxes are tested.
		 */
		public void checkBossCollision_Skill3() {
			if (mBoss.getSwitch()) {
				for (Skill3 skill3 : mSkill3) {
					// 하단 충돌
					if (skill3.getTop() - skill3.getSpeedY() > mBossBottom && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossRight && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossBottom) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 상단 충돌
					if (skill3.getBottom() - skill3.getSpeedY() < mBossTop && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossRight && skill3.getTop() < mBossTop && skill3.getBottom() > mBossTop) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 좌측 충돌
					if (skill3.getRight() - skill3.getSpeedX() < mBossLeft && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossLeft && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossTop) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 우측 충돌
					if (skill3.getLeft() - skill3.getSpeedX() > mBossRight && skill3.getRight() > mBossRight && skill3.getLeft() < mBossRight && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossTop) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}
				}
			} else {
				for (Skill3 skill3 : mSkill3) {
					// 왼쪽 밑면 충돌
					if (skill3.getTop() - skill3.getSpeedY() > mBossBottom_Left && skill3.getRight() > mBossLeft_Left && skill3.getLeft() < mBossRight_Left && skill3.getTop() < mBossBottom_Left && skill3.getBottom() > mBossBottom_Left) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 왼쪽 윗면 충돌
					if (skill3.getBottom() - skill3.getSpeedY() < mBossTop_Left && skill3.getRight() > mBossLeft_Left && skill3.getLeft() < mBossRight_Left && skill3.getTop() < mBossTop_Left && skill3.getBottom() > mBossTop_Left) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 왼쪽 좌측 충돌
					if (skill3.getRight() - skill3.getSpeedX() < mBossLeft_Left && skill3.getRight() > mBossLeft_Left && skill3.getLeft() < mBossLeft_Left && skill3.getTop() < mBossBottom_Left && skill3.getBottom() > mBossTop_Left) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 왼쪽 우측 충돌
					if (skill3.getLeft() - skill3.getSpeedX() > mBossRight_Left && skill3.getRight() > mBossRight_Left && skill3.getLeft() < mBossRight_Left && skill3.getTop() < mBossBottom_Left && skill3.getBottom() > mBossTop_Left) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 오른쪽 밑면 충돌
					if (skill3.getTop() - skill3.getSpeedY() > mBossBottom_Right && skill3.getRight() > mBossLeft_Right && skill3.getLeft() < mBossRight_Right && skill3.getTop() < mBossBottom_Right && skill3.getBottom() > mBossBottom_Right) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 오른쪽 윗면 충돌
					if (skill3.getBottom() - skill3.getSpeedY() < mBossTop_Right && skill3.getRight() > mBossLeft_Right && skill3.getLeft() < mBossRight_Right && skill3.getTop() < mBossTop_Right && skill3.getBottom() > mBossTop_Right) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 오른쪽 좌측 충돌
					if (skill3.getRight() - skill3.getSpeedX() < mBossLeft_Right && skill3.getRight() > mBossLeft_Right && skill3.getLeft() < mBossLeft_Right && skill3.getTop() < mBossBottom_Right && skill3.getBottom() > mBossTop_Right) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 오른쪽 우측 충돌
					if (skill3.getLeft() - skill3.getSpeedX() > mBossRight_Right && skill3.getRight() > mBossRight_Right && skill3.getLeft() < mBossRight_Right && skill3.getTop() < mBossBottom_Right && skill3.getBottom() > mBossTop_Right) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}
				}
			}
		}


        /**
         * Builds every game object sized from the screen, under the activity lock, from the frame
         * loop or the surface callback. Calling it again rebuilds everything and leaves the draw
         * list with only the boss.
         */
        public void readyObject1(int width, int height) {
            mObjectList = new ArrayList<>();

            // 기본 사이즈(Default Size) 설정
            mBallRadius = width < height ? width / 40 : height / 40;

            // Boss Bitmap Image 설정
            int getBossSize = width > height ? width / 20 : height / 20;
            // Boss size is a quarter of the longer side: on a 1080x2280 screen, 2280 / 20 = 114,
            // times 5 gives 570, while the ball radius is 1080 / 40 = 27.
            getBossSize *= 5;

            // 이미지 리소스를 로딩한다.
            ImageSetting mIS = new ImageSetting(getResources(), mBallRadius, getBossSize, getBossSize,
                    mScreenWidth, mScreenHeight, "Hard Boss 2");

            // Boss 생성
            mBoss = new HardBoss2(mIS, mBallRadius, mScreenWidth, mScreenHeight, mScreenWidth / 2,
                    mScreenHeight / 4, getBossSize, getBossSize);
            mBackground = mIS.getHardBoss_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();

            // The boss is added first, so everything added later is drawn over it.
            mObjectList.add(mBoss);

            // Centre-aligned paint, which eventAnime later uses for the clear text.
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // Ball 생성
            mBall = new Ball(mIS, mBallRadius, mSP.getInt("Ball Color", 0xffffffff),
                    width / 2, (float) height / 1.5f);

            // Pad 생성
            mPadHalfWidth = width / 5;
            // Half the pad's height is 1.5% of the screen height, 34.2 px on a 2280 px screen; the
            // resting height sits six ball radii above the top of the life text.
            mPadHalfHeight = (float) height * 0.015f;
            // getTop reads the life text's current layout position once; the pad's resting height
            // does not follow later layout changes.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Upward moves may go six radii above rest; downward moves may reach the screen's
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(mIS, width / 2 - mPadHalfWidth, mPadBasicTop,
                    width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", 0xffffffff), mSP.getInt("Pad Hit Point Color", 0xff0000ff),
                    mSP.getInt("Pad Side Color", 0xffff0000));

            // Bounce particles take the player's stored ball colour.
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", 0xffffffff));
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, 0xffff0000, 0xffffff00);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, 0xff000000, 0xffffffff);
            }
            for (int i = 0; i < mBossAttack1.length; i++) {
                mBossAttack1[i] = new HardBoss2_Attack1(mBallRadius, width, height);
            }
            for (int i = 0; i < mBossAttack2_Left.length; i++) {
                // The second argument grows with the index, r/10 + i·r/20, from 2.7 to 28.35 for a
                // radius of 27, so each shot in the pool gets a different value.
                mBossAttack2_Left[i] = new HardBoss2_Attack2(mBallRadius * 1.5f,
                        (mBallRadius / 10) + ((mBallRadius / 10) / 2) * i, height);
            }
            for (int i = 0; i < mBossAttack2_Right.length; i++) {
                mBossAttack2_Right[i] = new HardBoss2_Attack2(mBallRadius * 1.5f,
                        (mBallRadius / 10) + ((mBallRadius / 10) / 2) * i, height);
            }

            // Both lasers start from the boss's position and size; the last argument is true for
            // the left one.
            mBossAttack3_Left = new HardBoss2_Attack3(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4,
                    getBossSize, getBossSize, true);
            mBossAttack3_Right = new HardBoss2_Attack3(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4,
                    getBossSize, getBossSize, false);

            // Splits the 100 pad particles into three colours: 33 white, 34 grey and 33 black.
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xffffffff);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xff888888);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xff000000);
                }
                // Each particle's speedMinus value is halved.
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mIS, mBallRadius, mScreenHeight);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mIS, mBallRadius);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Shot 0 starts at the centre and the others alternate right and left by
                    // width/15, seven on each side: on a 1080 px screen the spacing is 72 px and
                    // the outermost are 504 px from the centre, all starting at the bottom edge.
                    float temp1 = width / 2, temp2 = width / 2,
                            length = width / 15;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mIS.getSkill1_Image(), width / 2,
                                    (float) height, mBallRadius);
                        } else if (i % 2 == 0) {
                            temp1 += length;
                            mSkill1[i] = new Skill1(mIS.getSkill1_Image(), temp1,
                                    (float) height, mBallRadius);
                        } else {
                            temp2 -= length;
                            mSkill1[i] = new Skill1(mIS.getSkill1_Image(), temp2,
                                    (float) height, mBallRadius);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four balls start at the corners of a square six radii wide around the
                    // ball's start point, each given its index from 1 to 4.
                    mSkill3[0] = new Skill3(mIS.getSkill3_Image(),
                            width / 2 - mBallRadius * 3,
                            (float) height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(mIS.getSkill3_Image(),
                            width / 2 - mBallRadius * 3,
                            (float) height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(mIS.getSkill3_Image(),
                            width / 2 + mBallRadius * 3,
                            (float) height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(mIS.getSkill3_Image(),
                            width / 2 + mBallRadius * 3,
                            (float) height / 1.5f + mBallRadius * 3, mBallRadius, 4);
                }
            }

            // Boss HP 설정
            mBossHP_Bar.setMax(200000);
            // The bar starts empty and fills during the entrance in eventAnime.
            mBossHP_Bar.setProgress(0);
            // The bar is six ball radii wider than the boss.
            mBossHP_Bar.getLayoutParams().width = (int) (
                    mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // HP 설정
            mHP_Bar.setMax(mHP);
            // The maximum is set to the starting HP, so the bar starts full.
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            // MP 설정
            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                if (mSkill1_Equip) {
                    // MP needed: skill 1 needs 30 (20 upgraded), skill 2 50 (40 upgraded), skill 3
                    // 60; the click listener compares MP with this maximum.
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);

                    // Skill 3's damage comes from the upgrade key, with 100 as the default.
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item 설정
            mItemImage_Meteor.setY((float) height * 0.5f);
            // Icons are stacked left of centre and texts right of centre, from 50% to 70% of the
            // height in 5% steps.
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY((float) height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY((float) height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY((float) height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY((float) height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY((float) height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);
            mItemText_Magnet.setY((float) height * 0.55f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY((float) height * 0.6f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY((float) height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY((float) height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // Set last, so the frame loop and the surface callback skip the build once it is
            // complete.
            mReadyObjectCheck = true;
        }



        /**
         * Adds the pad, ball, particle pools, attacks, drops, arrows and the equipped skill's
         * objects to the draw list in this order, which is also the draw order; it runs once, when
         * the fight starts in state 2.
         */
        public void readyObject2() {
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i=0; i<mBoom1.length; i++) mObjectList.add(mBoom1[i]);
            for (int i=0; i<mBoom2.length; i++) mObjectList.add(mBoom2[i]);
            for (int i=0; i<mBoom3.length; i++) mObjectList.add(mBoom3[i]);

            for (int i=0; i<mBossAttack1.length; i++) mObjectList.add(mBossAttack1[i]);
            for (int i=0; i<mBossAttack2_Left.length; i++) mObjectList.add(mBossAttack2_Left[i]);
            for (int i=0; i<mBossAttack2_Right.length; i++) mObjectList.add(mBossAttack2_Right[i]);

            mObjectList.add(mBossAttack3_Left);
            mObjectList.add(mBossAttack3_Right);

            for (int i=0; i<mBoom4_Pad.length; i++) mObjectList.add(mBoom4_Pad[i]);
            for (int i=0; i<mItemDraw.length; i++) mObjectList.add(mItemDraw[i]);
            for (int i=0; i<mArrow.length; i++) mObjectList.add(mArrow[i]);

            if (mSkillState){
                if (mSkill1_Equip) {
                    for (int i=0; i<mSkill1.length; i++) mObjectList.add(mSkill1[i]);
                } else if (mSkill3_Equip) {
                    for (int i=0; i<mSkill3.length; i++) mObjectList.add(mSkill3[i]);
                }
            }
        }

        /**
         * Constructor for layout inflation; it does not create mSound or mBGM, and this activity
         * builds its view through the other constructor.
         */
        public GameView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.setSurfaceTextureListener(this);
            this.setOnTouchListener(this);
        }

        /**
         * Ignores input while skill 2 flies the pad. With length-up the pad follows the first
         * finger in both axes; otherwise a finger on the up or down button moves the pad
         * vertically, and any other finger sets its horizontal position.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {

                if (mItemState.getItemState_LengthUp()) { // 아이템 중 좌우크기 증가 아이템 획득시
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    int count = event.getPointerCount();
                    // Only the first two pointers are examined.
                    if (count > 2) count = 2;
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:

                            // Touch coordinates are compared with each button's layout bounds.
                            if((event.getX()>=mMoveUpButton.getLeft()&&event.getX()<=mMoveUpButton.getRight())
                                    &&(event.getY()>=mMoveUpButton.getTop()&&event.getY()<=mMoveUpButton.getBottom())) {
                                mPadY_Location=1;
                            } else if((event.getX()>=mMoveDownButton.getLeft()&&event.getX()<=mMoveDownButton.getRight())
                                    &&(event.getY()>=mMoveDownButton.getTop()&&event.getY()<=mMoveDownButton.getBottom())) {
                                mPadY_Location=2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    // Centres the pad on the finger at the normal width and puts
                                    // it back at its resting height.
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth), event.getX() + (mPadHalfWidth), 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location=0;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (int i = 0; i < count; i++) {
                                if ((event.getX(i)>=mMoveUpButton.getLeft()&&event.getX(i)<=mMoveUpButton.getRight())
                                        &&(event.getY(i)>=mMoveUpButton.getTop()&&event.getY(i)<=mMoveUpButton.getBottom()))
                                {
                                    mPadY_Location = 1;
                                    mPointerId=event.getPointerId(i);
                                }else if((event.getX(i)>=mMoveDownButton.getLeft()&&event.getX(i)<=mMoveDownButton.getRight())
                                        &&(event.getY(i)>=mMoveDownButton.getTop()&&event.getY(i)<=mMoveDownButton.getBottom()))
                                {
                                    mPadY_Location = 2;
                                    mPointerId=event.getPointerId(i);
                                }else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth), event.getX(i) + (mPadHalfWidth), 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers, one on the pad area does not cancel the
                                    // other holding a move button.
                                    if(count==1) mPadY_Location=0;
                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Index of the lifting finger, from the action's pointer-index bits;
                            // the vertical move stops only if that finger was the one on a button.
                            int pointerIndex = (event.getAction()&MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if(mPointerId==event.getPointerId(pointerIndex)){
                                mPadY_Location=0;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // The last finger leaving stops any vertical move.
                            mPadY_Location = 0;
                            break;
                    }
                }

            }
            // Every event is consumed.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            // Rebuilds when nothing is built yet or the real surface size differs from the stored
            // one, and does so under the activity lock so the frame loop never draws half-built
            // objects.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            synchronized (HardBossStage2_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged)
                    readyObject1(width, height);
            }


        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Only records the new size; objects keep the sizes and positions they were built
            // with.
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The empty block waits until the frame loop, which holds the activity lock, has left
            // it. Returning true lets the TextureView release the surface.
            synchronized (HardBossStage2_TextureView.this) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

    }// End of GameView

    /**
     * Starts music only while the boss has HP and music is enabled, and never restarts a player
     * already playing.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBossHP_Num >= 1 && mMusic) {
                if (!mBGM.isPlaying()) {
                    mBGM.start();
                }
            }
        }
    }

    public void musicPause() {

        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * The player is released and set to null, so later start and pause calls do nothing.
     */
    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }
        mBGM = null;
    }

    /**
     * Afterwards mSound is null, and the null checks before each sound call skip playback.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same monitor the frame loop holds, so the sound wrapper is
     * not replaced in the middle of a frame.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Requests a new rewarded ad; called at start, after a failed show attempt and after each ad
     * closes.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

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
    public void onRewardedVideoAdClosed() {
        // Loads the next ad after one closes, so a later game over can offer another ad revival.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Closes the game-over dialog and asks for confirmation; the revival itself happens when
        // that dialog's button is pressed.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * A confirmation dialog that revives the player for free, with the same steps as the coin
     * revival.
     */
    public void adReviveDialog() {

        AlertDialog.Builder _builder = new AlertDialog.Builder(HardBossStage2_TextureView.this);
        _builder.setTitle(R.string.AdReviveMessage);
        // The single button is the negative one, and the dialog cannot be cancelled, so the button
        // is the only way to continue.
        _builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // A ball moving down is turned upward so it does not drop out again at once.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable) {
                    // gameOverDialog stopped the loop, so this starts a new loop and new timers.
                    mGameView.gameStart();
                }

                dialog.cancel();
            }
        });

        AlertDialog _dialog = _builder.create();
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.show();
    }
}
