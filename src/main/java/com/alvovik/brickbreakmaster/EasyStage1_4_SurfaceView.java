/*
 * Runs one brick-breaker stage as an Android activity: an 8 by 10 block grid, a ball, a
 * touch-driven pad, falling coins and power-ups, and up to three equipped skills. They are drawn
 * on a SurfaceView, with the XML HUD layered on top. onCreate loads settings and progress from the
 * "Data" preferences and binds the HUD. onResume then calls GameView.gameStart, which spawns the
 * frame thread and three timers: a one-second tick for MP and item timers, a ten-second sound
 * reset and the arrow launcher. Each frame runs under the activity lock: a title animation, then a
 * one-per-frame block reveal, then collision checks, item and skill effects and drawing of
 * mObjectList. The UI thread, the frame thread, the timers and the touch handler all read and
 * write the outer activity's fields directly; every exit goes through activityEnd, which saves
 * coins and ends the process.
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
import androidx.core.app.ActivityCompat;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.view.MotionEvent;

// 1-4 stage : easy
public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //위치 컨트롤 Switch
    private boolean mFirstRunSwitch = true;
    /**
     * Target frame length in milliseconds; the loop sleeps off whatever part of it a frame did not
     * use, giving roughly 60 frames per second.
     */
    private int mSleepTime = 16;
    private GameView mGameView;
    private Context mContext;
    private RelativeLayout mScreen;
    /**
     * Full-screen size used when the HUD layout is layered over the game surface at the end of
     * onCreate.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * Holder of the game surface; both the frame loop and stageNumberShow lock and post canvases
     * through it.
     */
    private SurfaceHolder mSurfaceHolder;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Set by gameStop and cleared by gameStart; onResume lets it override the death flag so a game
     * stopped by gameStop can restart.
     */
    private boolean mGameStopSwitch;

    /**
     * Read by the frame thread on every pass and written from the UI thread, the loop itself and
     * gameStop, hence volatile; once false, the loop thread returns at its next check.
     */
    private volatile boolean mIsRunnable;
    /**
     * The loop thread started most recently; any older loop thread sees it is no longer this one
     * and returns, so at most one thread keeps drawing.
     */
    private volatile Thread mGameThread;

	//스크린 설정용 변수
    //화면 길이, 높이
    private int mScreenWidth;
    /**
     * Both sizes come from preferences rather than from the surface, and block, pad, radius and
     * HUD sizes are all derived from them in readyObject.
     */
    private int mScreenHeight;

    /**
     * Canvas locked for the current frame; stageNumberShow may post it and replace it with a newly
     * locked one in the middle of a frame.
     */
    private Canvas mCanvas;
    private Paint mPaint;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    /**
     * True once "Easy Boss 1 Clear" is stored; only then does the HP bar stay in the layout and
     * get updated each frame.
     */
    private boolean mBossClearState;
    /**
     * True while a pause, tutorial or game-over dialog is showing; onResume and the ball-loss
     * respawn check it so play does not restart behind the dialog.
     */
    private boolean mDialogState;
    /**
     * Set by onPause; the loop reads it together with mIsRunnable to decide whether to exit, and
     * clears it on the first frame after a restart.
     */
    private boolean mHomeSwitch;

    //각 보스 클리어를 위한 사용자 사용 버튼 불변수
    private boolean mNormalBoss2_ClearSwitch;

    /**
     * While true, each frame draws one step of the title animation instead of the game.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Current step of the title animation, counted from 0 up to 18 by stageNumberShow.
     */
    private int mStageNumberShowCount;

    private ImageView mLifeImage;
    private TextView mLifeShowText;

    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Kept as fields so onRewarded can cancel the game-over dialog once the rewarded ad grants its
     * reward.
     */
    private AlertDialog mAlertDialog;

    private Button mSkillUse; // 스킬 사용 버튼
    private ImageView mMoveUpButton;                                //위로 이동 버튼
    private ImageView mMoveDownButton;                              //아래로 이동 버튼

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar; // skill 에너지

    //코인 및 아이템 확률
    private int mCoin;
    private int mPadY_Location;                                     //발판 Y 이동 상태 (0: 기본, 1: 위, 2: 아래)

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /**
     * Intro music played once at the first title step; mBGM is the looping stage music.
     */
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    private boolean mMusic;

    //게임 설정값
    private boolean mSoundEffect;

    //사운드
	//물리적 변수 (사운드)
    private Sound mSound;

                   /**
                    * Particle pools whose elements are reused whenever their collision check flag
                    * is false: boom1 takes up to 15 idle Boom1 particles per hit, boom2 takes one
                    * Boom2, and boom3 takes all idle mBoom3 particles.
                    */
                   private Boom1[] mBoom1 = new Boom1[150];
                   private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];

	//아이템 드로우 오브젝트 배열 생성
    private ItemDraw[] mItemDraw = new ItemDraw[50];
                   /**
                    * Records which item effects are currently applied, so itemState_ShowAndApply
                    * switches each effect on or off once instead of every frame; onTouch and the
                    * collision checks also read it.
                    */
                   private ItemState mItemState = new ItemState();                 //ItemState 초기화

    /**
     * Lives left; a ball falling off the bottom takes one, and zero or less ends the game. Every
     * revive reloads it from the "Life" preference.
     */
    private int mLife;

    private int mHP;
    /**
     * True during the ball-loss pause and while the game-over dialog is up; onResume and the pause
     * dialog only restart the loop past it when the game was stopped or back was pressed.
     */
    private boolean mDeathOrGameOverSwitch;

    private boolean mFreeRevivalSwitch;
    /**
     * Free revives come from the "free_revive" preference: two per stage session, offered instead
     * of the ad and coin options while any remain.
     */
    private int mFreeRevivalCount;
    /**
     * Coin price of a revive, set to 100 in the constructor.
     */
    private final int mCoinRevivalPrice;

    /**
     * Exclusive upper bound of the random roll in setItemPercent; the meteor item raises it to
     * 300, which makes drops rarer.
     */
    private int mItemPercent;
    /**
     * Base size unit, min(width, height) / 40 in integer division; ball, pad offsets, speeds, text
     * sizes and HUD sizes are all multiples of it.
     */
    private float mBallRadius;
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;

    //게임 객체
    private Ball mBall; // drawable border ball


	//패드 길이 변수
    private float mPadHalfWidth;                                    //발판 반 길이
    private float mPadHalfHeight;                                   //발판 반 높이

    //패드 위치값
    private float mPadLeft; // Rect object draw coordinate
    private float mPadRight;

	//패드 현재 좌표
    private float mPadTop;
    private float mPadBottom;
    /**
     * Everything that is drawn, in draw order. The first 80 entries must be the blocks in grid
     * order, because getBlock indexes this list directly.
     */
    private ArrayList<DrawObject> mObjectList; // object array list
	//패드 사이즈 변화에 따른 위치 조정
    private float mPadBasicTop;                                     //발판 위쪽 선

	//패드 초기 위치 백업
    private float mPadBasicTopBackup;
    /**
     * Highest point the pad top may rise to: six radii above its starting top.
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottom;                                  //발판 아래쪽 선
    /**
     * Starting pad edges, restored when the long-pad item ends.
     */
    private float mPadBasicBottomBackup;
    /**
     * Lowest point the pad bottom may reach: the screen height.
     */
    private float mPadBasicBottomLimit;

    //발판
    private Pad mPad; // drawable border pad

    /**
     * Cell size of the 8 by 10 block grid: width / 8 and height / 20.
     */
    private float mBlockWidth;
    private float mBlockHeight;

    private static final int BLOCK_COUNT = 80;
    /**
     * Blocks revealed so far, counted up to 80 at one per frame; reaching 80 also gates MP
     * regeneration, music start and drawing of the full scene.
     */
    private int mBlockCount;
    private ArrayList<Block> mBlockList;

    /**
     * Period in milliseconds of the arrow-launch timer, from the "Arrow Fire Speed" preference
     * (1500 by default).
     */
    private int mArrowFireSpeed;
    /**
     * Id of the pointer that is holding a move button, so lifting that pointer can stop vertical
     * movement.
     */
    private int mPointerId;                                         //멀티터치 아래쪽 판단

    private TimerTask mTask;
    private Timer mTimer;

    /**
     * True when any of the three skills is equipped; it gates the skill button handler, the MP bar
     * and skillRunner.
     */
    private boolean mSkillState;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    /**
     * Lets the pause dialog's resume restart the loop even if the death flag was set when back was
     * pressed.
     */
    private boolean mBackPressed;

    /**
     * Alpha of the clear-screen buttons, raised by 0.01 per frame from its initial 0 after a
     * clear.
     */
    private float mButtonAlphaSet;

                   private Skill1[] mSkill1;
    private boolean mSkill2_Switch;                                 //필살기 2 사용 Switch

	//스킬 관련 변수
    private int mSkill2_Speed;
    /**
     * True while the four Skill3 objects are active; the one-second timer drains MP by 3 per tick
     * and ends the skill once MP reaches 0.
     */
    private boolean mSkill3_Switch;

	//스킬3 본 체
    private Skill3[] mSkill3;

    //아이템
    private int mItemTimer_Meteor;
    private TextView mItemImage_Meteor;

    //아이템 정보표시 텍스트뷰
    private TextView mItemText_Meteor;
    /**
     * Each mItemTimer_ field holds the seconds left on one item effect: a pickup adds 10, and the
     * one-second timer takes 1 unless skill 2 is running.
     */
    private int mItemTimer_SizeUp;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private int mItemTimer_Magnet;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private int mItemTimer_LengthUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;
    private int mItemTimer_ArrowFire;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;

    /**
     * Skill energy shown on mMP_Bar; a skill fires only when it has reached the bar's maximum.
     */
    private int mMP;
    /**
     * MP added per second: 2 with the "double_mp" preference, otherwise 1.
     */
    private int mMP_Plus;

                   /**
                    * Pool of arrows for the arrow-fire item; an arrow is free when its own
                    * arrow-fire state is false.
                    */
                   private Arrow[] mArrow = new Arrow[15];
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    //그밖에...
    private Random mRan = new Random();

    /**
     * Replaces mSound every 10 seconds through soundReset.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    /**
     * Set at the end of readyObject; the loop builds the objects itself if surfaceCreated has not
     * yet done so.
     */
    private boolean mReadyObjectCheck = false;

    /**
     * Lets the stage-clear interstitial be considered only once per clear.
     */
    private boolean mInterstitialAdSwitch;

    /**
     * Array sizes are fixed here: 15 skill-1 projectiles and 4 skill-3 objects. readyObject fills
     * them only for the equipped skill, so the others stay null.
     */
    public EasyStage1_4_SurfaceView() {
        mCoinRevivalPrice = 100;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    /**
     * Reads settings and progress from the "Data" preferences, binds the HUD views, then puts the
     * game surface under them. The game loop is not started here; onResume starts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // A different layout is used once "Normal Boss 2 Clear" is stored, and only that layout's
        // pad move buttons are looked up further down.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if(!mNormalBoss2_ClearSwitch)
        {
            setContentView(R.layout.basic_activity1);
        }
        else
        {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Screen size is read from preferences (0 if never stored) and drives every size computed
        // in readyObject.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        if(mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        }
        else {
            mMP_Plus = 1;
        }

        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic);

        // Without "Easy Boss 1 Clear" the HP bar is removed from the layout and nulled; the loop
        // and readyObject touch it only when mBossClearState is true.
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        if(!mBossClearState) {
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }

        mLifeImage = (ImageView)findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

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

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        }
        else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse);

        // skillUse runs only when a skill is equipped, which is exactly the case in which
        // mSkillUse is kept below.
        if(mSkillState) {
            skillUse();
        }

        // The first equipped skill in the order 1, 2, 3 picks the button image. With none
        // equipped, the MP bar is hidden and the skill button is removed and nulled.
        if(mSkill1_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else
        {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The move buttons only exist in the layout used after Normal Boss 2 is cleared, so they
        // are looked up only then; onTouch hit-tests touches against their bounds.
        if(mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial is created only when ads have not been removed. It reloads each time it
        // is closed, so one can be ready for the next stage clear.
        if(!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded ad is always set up; it backs the ad revive in the game-over dialog and
        // reloads after each close.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Creating GameView also creates the Sound object and both music players.
        mGameView = new GameView(this);

        // The XML layout was set first only so findViewById could find the HUD views. The surface
        // now becomes the content, and mScreen is added over it at full size, so the HUD sits
        // above the canvas.
        setContentView(mGameView);

        addContentView(mScreen, mParams);
    }

    /**
     * Attaches the skill button handler. A press does nothing until MP reaches the bar maximum, or
     * while skill 3 is still running. Skills 1 and 2 spend all MP at once; skill 3 keeps it, so
     * the one-second timer can drain it by 3 per tick. Example with skill 3 (max 60): 20 ticks
     * take MP from 60 to 0, and the next tick ends the skill.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mMP >= mMP_Bar.getMax()) {
                    if(!mSkill3_Switch) {
                        if(!mSkill3_Equip) {
                            mMP = 0;
                        }

                        // Dimmed to half alpha until the one-second timer sees MP full again and
                        // restores it.
                        mSkillUse.setAlpha(0.5f);

                        if(mSkill1_Equip) {

                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            // Activates all 15 projectiles; checkBlockCollision_Skill1 switches
                            // each one off on its first block hit.
                            for (Skill1 s : mSkill1)
                                s.setSwitch(true);
                        } else if (mSkill2_Equip) {

                            if (mSound != null)
                                mSound.skill2_SoundEffect(mSoundEffect);

                            skill2_Start();
                        } else if (mSkill3_Equip) {

                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            // setXY(i) places each object by its index before it starts moving.
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(true);
                                mSkill3[i].setXY(i);
                            }

                            mSkill3_Switch = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons the loop reveals after a clear: previous stage, main menu and next
     * stage. Each handler plays the press sound and blocks the UI thread for 300 ms before
     * soundRelease frees the player. It then releases the music, starts the target activity
     * without a transition and leaves through activityEnd.
     */
    public void setClearAfterButton() {

        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent i = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_3_SurfaceView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent i = new Intent(EasyStage1_4_SurfaceView.this, MainActivity.class);
                i.putExtra("Intro", false);
                // Clearing the task means the main screen cannot go back to this stage; "Intro"
                // false is passed along to MainActivity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent i = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_5_SurfaceView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Click handlers that step the pad up or down by one ball diameter; they are ignored while the
     * long pad is active. Stepping past a limit clamps that edge and rebuilds the other from the
     * pad height of 2 × 0.015 × screen height. Example with radius 27 and height 1920: each step
     * moves 54 px, and a top clamped at 1400 gives a bottom at 1457.6.
     */
    public void setMoveButton() {

        mMoveUpButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop = mPadBasicTop - (mBallRadius * 2);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius * 2);

                    if(mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + ((mScreenHeight * 0.015f) * 2);
                    }

                    // The basic edges were updated as well as mPad, so the next horizontal touch
                    // keeps this height.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });

        mMoveDownButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop = mPadBasicTop + (mBallRadius * 2);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius * 2);

                    if(mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        mPadBasicTop = mPadBasicBottom - ((mScreenHeight * 0.015f) * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });
    }

    /**
     * Starts skill 2: saves and zeroes the speed of the ball and of every item so the scene
     * freezes, backs up the pad's edges, and sets the flags. While mSkill2_Switch is set, the loop
     * skips wall, pad, block and item collisions, onTouch ignores input, item timers stop, and
     * skillRunner drives the pad upward.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw itemDraw : mItemDraw) {

            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);

        }

        // Backs up mPadTop and mPadBottom from the last setPadLTRB; skillRunner restores them when
        // the skill ends.
        mPad.setTopBackup(mPadTop); mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;

        mPad.setSkill2_Switch(true);

    }

    /**
     * Restores the ball's saved speed and gives every item the plain falling speed (0, radius / 3)
     * rather than its saved speed. The caller clears mSkill2_Switch before calling this.
     */
    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw itemDraw : mItemDraw)
            itemDraw.setSpeedXY(0, mBallRadius/3f);

        mPad.setSkill2_Switch(false);

    }

    /**
     * Common exit path for every stage change, restart or return to main. Coins are committed
     * synchronously before System.exit ends the process, so this session's count is stored.
     */
    public void activityEnd() {

        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity( this );
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * This is also where the loop first starts after onCreate, since all the flags it tests start
     * false. The loop restarts only if it is not running and no dialog is open, and only if no
     * death or game over is pending or gameStop had stopped the game. musicStart sits outside the
     * if, so it runs on every resume; its own checks keep the music off until all 80 blocks are
     * shown.
     */
    @Override
    protected void onResume() {

        mRewardedVideoAd.resume(this);

        super.onResume();

        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
            mGameView.gameStart(); musicStart();

    }

    /**
     * Marks the pause as a background exit so the loop thread returns, saves coins and cancels the
     * timers through gameStop, and pauses the music; musicPause runs even when mGameView is null.
     */
    @Override
    protected void onPause() {

        mRewardedVideoAd.pause(this);

        super.onPause();

        mHomeSwitch = true;

        if (mGameView != null) mGameView.gameStop(); musicPause();

    }

    @Override
    public void onDestroy() {

        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the game and shows a pause dialog built in code. It holds music and sound-effect
     * checkboxes that save to preferences at once, and a choice of resume, restart or main.
     * Resuming, by OK or by the back key, restarts the loop, and mBackPressed lets that happen
     * even while the death flag is set. Touching outside does not close the dialog.
     */
    @Override
    public void onBackPressed() { //  게임 중지.

        mDialogState = true; mBackPressed = true; if (mGameView != null) mGameView.gameStop();

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.setOrientation(LinearLayout.VERTICAL); mLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout mLinearLayout1 = new LinearLayout(mContext);
                mLinearLayout1.setOrientation(LinearLayout.HORIZONTAL); mLinearLayout1.setGravity(Gravity.CENTER);

                CheckBox mMusicCheckBox = new CheckBox(mContext);

                mMusicCheckBox.setChecked(mMusic);
                mMusicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mMusic = isChecked;

                        // Toggling music starts or pauses mBGM at once, but musicStart still holds
                        // it back until all blocks are revealed.
                        if (isChecked) musicStart();
                        else musicPause();

                        mEditor.putBoolean("Music", isChecked).commit();

                    }
                });

                mMusicCheckBox.setText(getString(R.string.Music));
                mMusicCheckBox.setTextSize(20);
                mMusicCheckBox.setGravity(Gravity.CENTER);

                CheckBox mSoundEffectCheckBox = new CheckBox(mContext);

                mSoundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();

                    }
                });

                mSoundEffectCheckBox.setText(getString(R.string.SoundEffect));
                mSoundEffectCheckBox.setTextSize(20);
                mSoundEffectCheckBox.setGravity(Gravity.CENTER);

                mLinearLayout1.addView(mMusicCheckBox);
                mLinearLayout1.addView(mSoundEffectCheckBox);

                RadioGroup mRadioGroup = new RadioGroup(mContext);

                final RadioButton mRadioButton1 = new RadioButton(mContext);
                final RadioButton mRadioButton2 = new RadioButton(mContext);
                final RadioButton mRadioButton3 = new RadioButton(mContext);

                mRadioGroup.addView(mRadioButton1);
                mRadioGroup.addView(mRadioButton2);
                mRadioGroup.addView(mRadioButton3);

                mRadioGroup.setGravity(Gravity.CENTER);

                mRadioButton1.setChecked(true);

                mRadioButton1.setText(getString(R.string.GameResume));
                mRadioButton1.setTextSize(20);

                mRadioButton2.setText(getString(R.string.Restart));
                mRadioButton2.setTextSize(20);

                mRadioButton3.setText(getString(R.string.GoToMain));
                mRadioButton3.setTextSize(20);

                mLinearLayout.addView(mLinearLayout1);
                mLinearLayout.addView(mRadioGroup);

                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);

                ad.setView(mLinearLayout);
                ad.setTitle(getString(R.string.GamePauseTitle)); //  String title 값 적용.
                ad.setMessage(getString(R.string.GamePauseMessage)); //  String message 값 적용.

                ad.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (mRadioButton1.isChecked()) { //  Resume.

                            mDialogState = false; //  게임 중지를 없애고 재개 시 게임 진행이 되도록.

                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                                mBackPressed = false;

                                mGameView.gameStart();

                            }

                        } else if (mRadioButton2.isChecked()) { //  Restart.

                            soundRelease(); musicStop();

                            // Restart relaunches this same stage activity and ends the current one
                            // through activityEnd, so all stage state starts fresh.
                            Intent intent = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (mRadioButton3.isChecked()) { //  GoToMain.

                            soundRelease(); musicStop();

                            Intent intent = new Intent(EasyStage1_4_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //  이전 화면으로 되돌아갈 수 없도록.
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                // The back key cancels the dialog, which resumes play the same way as choosing
                // resume.
                ad.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) { //  Resume.

                        mDialogState = false; //  게임 중지를 없애고 재개 시 게임 진행이 되도록.

                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                            mBackPressed = false;

                            mGameView.gameStart();

                        }

                }});

                AlertDialog alert = ad.create();

                alert.setCanceledOnTouchOutside(false);

                alert.show();

            }
});}

    /**
     * Starts the looping stage music only when music is on, the player still exists and all 80
     * blocks are shown; before that point, stageNumberShow or the tutorial dialog start it.
     */
    public void musicStart() {

        if(mBGM != null && mBlockCount == 80 && mMusic && !mBGM.isPlaying()) mBGM.start(); //  mBGM.start() 재개.

    }

    public void musicPause() {

        if(mBGM != null && mBGM.isPlaying()) mBGM.pause();

    }

    /**
     * Stops and frees both players and nulls them, after which musicStart and musicPause skip
     * them. It is called once, right before leaving the stage.
     */
    public void musicStop() {

        mStartBGM.stop(); mStartBGM.release(); mStartBGM = null;
        mBGM.stop(); mBGM.release(); mBGM = null;

    }

    /**
     * Frees the sound effects before leaving; the code paths that play sounds check mSound for
     * null.
     */
    public void soundRelease() {

        mSound.release(); mSound = null;

    }

    /**
     * Called every 10 seconds by mSoundResetTask, which gameStart schedules.
     */
    public void soundReset() {

        // Replaces the sound object with a fresh one while holding the frame loop's lock, so the
        // loop never sees mSound null or released.
        synchronized (this) {
            mSound.release(); mSound = null; mSound = new Sound(this);
        }

    }

    /**
     * Requests a rewarded ad: once at start, after each close, and when the player picks the ad
     * revive before one has loaded.
     */
    public void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" /*AD UNIT ID*/, new AdRequest.Builder().build());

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

        loadRewardedVideoAd(); // 광고를 보고, 광고 닫으면 다시 광고 로드가 즉시 시작 됨.

    }

    /**
     * The reward was granted: closes the game-over dialog and shows a confirmation whose OK
     * performs the revive.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        mAlertDialog.cancel(); adReviveDialog();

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
     * Revive after a watched ad. OK clears the dialog and death flags and turns a falling ball
     * upward by negating a positive vertical speed. It also reloads lives and HP from preferences
     * and restarts the loop if it is stopped. The dialog is not cancelable, so only OK closes it.
     */
    public void adReviveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                mDialogState = false; //  게임 중지를 없애고 재개 시 게임 진행이 되도록.

                mDeathOrGameOverSwitch = false;

                if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1); mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable) mGameView.gameStart();

                dialog.cancel();

            }
        });

        AlertDialog alert = builder.create();

        alert.setCanceledOnTouchOutside(false);

        alert.show();

    }

    /**
     * Runs the game loop and its timers for this stage.
     * The touch handler and surface callbacks read and write the outer activity's fields directly.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers this view for its own surface callbacks and touches and creates the sound and
         * music objects; mBGM loops, while mStartBGM plays once during the title.
         */
        public GameView(Context context) {

            super(context);

            getHolder().addCallback(this); mSurfaceHolder = getHolder(); setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm); mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);

            mBGM.setLooping(true); //  반복되도록.

        }

        /**
         * Shows the tutorial the first time this stage runs. mDialogState stays true until OK, so
         * onResume cannot restart the loop behind the dialog. OK stores the first-run flag as
         * false, starts the stage music and calls gameStart. The new thread skips the title
         * because mStageNumberShowSwitch is already false, and the old thread, stopped by
         * gameStop, exits.
         */
        public void firstRun() { //  첫 실행시에만 실행.

            mDialogState = true; /*게임 중지상태 <- 중요*/

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout layout = new RelativeLayout(mContext);

                    layout.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);

                    imageView.setImageResource(R.drawable.tutorial_easy_stage1_4);

                    layout.addView(imageView);

                    // The image is two thirds of the screen width with a fixed aspect ratio of
                    // 0.868; with a width of 1080 it is 720 by about 829 px.
                    imageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    imageView.getLayoutParams().height = (int) ((mScreenWidth / 1.5f) / 0.868f);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setView(layout);

                    builder.setTitle(R.string.EasyStage1_4_FirstRunTitle);

                    builder.setMessage(R.string.EasyStage1_4_FirstRunMessage);

                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            mEditor.putBoolean("Easy Stage 1-4 First Run", false).commit();

                            if (mMusic) mBGM.start();

                            mDialogState = false; //  게임 중지를 없애고 재개 시 게임 진행이 되도록.

                            gameStart();

                            dialog.cancel();

                        }
                    });

                    AlertDialog alert = builder.create();

                    alert.setCanceledOnTouchOutside(false);

                    alert.show();

                }
            });
        }


        //게임시작 메소드
        public void gameStart() {
            // Starts a new frame thread and the three timers; it is called from onResume, the
            // tutorial dialog and the revive paths. Each call creates a fresh thread and new Timer
            // objects, so the previous run should have been ended by gameStop, which cancels its
            // timers.
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //게임 루프 시작 전에 1초 대기
                    try {
                        // The one-second delay comes before the loop takes the lock, so the first
                        // frame appears a second after a start or resume.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread: it makes the stage-clear saving and cleanup run once,
                    // while CLEAR keeps being drawn every frame.
                    boolean b = true;

                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // The whole frame runs while holding the activity lock, which soundReset
                        // also takes, so mSound is never swapped in the middle of a frame.
                        synchronized (EasyStage1_4_SurfaceView.this) {
                            // Thread identity is checked first: a loop started earlier exits here
                            // once gameStart has made a newer one.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }

                            //만일 스레드가 계속돌고있다면, 그리고 변수 mHome Switch 가 true 라면
                            if (mIsRunnable && mHomeSwitch) {
                                //그렇다면 이제 쓸모없으니 mHome Switch를 false로 바꾼다.
                                mHomeSwitch = false;
                            }

                            //만일 스레드가 계속돌고있지 않다면, 그리고 변수 mHome Switch가 true라면
                            else if (!mIsRunnable && mHomeSwitch) {
                                //그렇다면, 스레드가 꺼진 이유는 HOME 버튼을 눌렀기 때문이라는 것이다.
                                //thread를 종료시킨다.

                                return;
                            }

                            //만일 스레드가 계속돌고있지 않고, 그리고 변수 mHome Switch가 false라면
                            else if (!mIsRunnable && !mHomeSwitch) {
                                //그렇다면, 스레드가 꺼진 이유는 일반적인 destroyed 때문이라는 것이다.
                                //그렇기에 thread를 종료시킨다.

                                return;
                            }

                            // Builds the objects only if surfaceCreated has not done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null when the surface is not available; the frame
                            // is then skipped and retried at once, without the frame delay.
                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            //만일 스테이지 넘버 보여주기 변수가 true라면,
                            if (mStageNumberShowSwitch) {
                                // stageNumberShow posts this canvas itself, and on its last step
                                // locks a fresh one into mCanvas for the rest of this frame.
                                stageNumberShow();
                            }

                            //스테이지 넘버를 보여주는 동안에는 아래 게임 처리를 하지 않는다.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                // The continue skips this frame's post, since the title step has
                                // already posted the canvas; the null test covers a failed lock at
                                // the title's last step.
                                continue;
                            }

                            //만일 아직 블록이 다 나타나지 않았고, 그리고 게임이 돌고 있다면
                            if (mBlockCount != 80 && mIsRunnable) {
                                //블록을 한 프레임에 하나씩 늘려가며 그려서 차례로 나타나게 한다.
                                //블록 3개마다 효과음을 낸다.
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    // The count is checked before the increment, so this fires at
                                    // 0, 3, ..., 78: 27 times over the 80-frame reveal.
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                mBlockCount++;

                                // Blocks are the first 80 list entries, so drawing the first
                                // mBlockCount entries shows them in grid order, top-left first. At
                                // 16 ms per frame the reveal takes about 1.3 seconds, and the pad,
                                // ball and other objects are not drawn until it ends.
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Edges are cached once per frame before any collision check uses
                            // them; setPadLTRB may also move the pad vertically.
                            setBallLTRB();
                            setPadLTRB();

                            //만일 스킬2가 사용될 때는 아래기능들이 사용되지 않아야 한다.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            // Arrows keep hitting blocks even during skill 2.
                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            // The HP bar exists only after the boss clear; otherwise it was
                            // removed and nulled in onCreate.
                            if (mBossClearState) {
                                mHP_Bar.setProgress(mHP);
                            }

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            //블록이 다 나타난 뒤에는 리스트의 모든 객체를 그린다.
                            if (mBlockCount == 80) {
                                for (DrawObject dObj : mObjectList) {
                                    dObj.draw(mCanvas, mPaint);
                                }
                            }

                            //남은 블록이 없다면 스테이지 클리어.
                            if (getBlockCount() <= 0) {
                                // Runs on the first frame of the clear only. Removing the ball,
                                // the arrows and the skill objects leaves the 80 block entries at
                                // the front of mObjectList in place, so getBlock's indexing still
                                // holds.
                                if (b) {
                                    //클리어유무를 true로 저장.
                                    mEditor.putBoolean("Easy Stage 1-4 Clear", true).commit();
                                    // Coins are committed together with the clear flag.
                                    mEditor.putInt("Coin",mCoin).commit();
                                    //클리어 뒤 게임오버 조건에 걸리지 않도록 라이프와 HP를 채운다.
                                    mLife = 10;
                                    mHP = 300;

                                    //볼, 화살, 스킬 객체를 그리기 리스트에서 지운다.
                                    mObjectList.remove(mBall);
                                    for (Arrow a : mArrow) {
                                        mObjectList.remove(a);
                                    }
                                    for (Skill1 sA : mSkill1) {
                                        mObjectList.remove(sA);
                                    }
                                    for (Skill3 sC : mSkill3) {
                                        mObjectList.remove(sC);
                                    }

                                    //클리어 처리가 한 번만 실행되도록 false로 바꾼다.
                                    b = false;

                                    //UI 쓰레드 이용할 때
                                    EasyStage1_4_SurfaceView.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The buttons are made visible and enabled on the UI
                                            // thread; their alpha starts at mButtonAlphaSet, which
                                            // is 0, and fades in below.
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }

                                // CLEAR is drawn every frame in green at a text size of six radii,
                                // centred at 20% of the screen height.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2F, mPaint);

                                //버튼 애니메이션 효과 주는 코드들
                                EasyStage1_4_SurfaceView.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // At alpha 0.5, about 50 frames after the clear, there is
                                        // one 1-in-3 chance of an interstitial. The preference is
                                        // checked before isLoaded because the interstitial is only
                                        // created when ads have not been removed.
                                        if (mButtonAlphaSet >= 0.5) {
                                            //만일 인터스티셜광고 on 상태라면.
                                            if (mInterstitialAdSwitch) {
                                                //광고on 상태 스위치를 off 해주고.
                                                mInterstitialAdSwitch = false;

                                                //3분의 1 확률에 걸렸다면,
                                                if (mRan.nextInt(3) == 0) {
                                                    //광고제거 결제를 하지 않았다면
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        //그리고 제대로 광고가 로드되었다면.
                                                        if (mInterstitialAd.isLoaded()) {
                                                            //이제 광고를 보여준다.
                                                            mInterstitialAd.show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Example: 100 steps of 0.01 take the buttons from 0 to full
                                // alpha, about 1.6 seconds at 16 ms per frame.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                //아이템 타이머를 다 0으로 해주는 역할.
                                mItemTimer_Meteor = 0;
                                // The timers are zeroed every frame after the clear, so on the
                                // next frame itemState_ShowAndApply switches any active item
                                // effect off.
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            //라이프나 HP가 다 떨어지면 게임오버.
                            if (mLife <= 0 || mHP <= 0) {
                                // gameOverDialog stops the game and sleeps a second on this thread
                                // while still holding the lock, then posts the dialog. This thread
                                // exits on its next check, because mIsRunnable is then false.
                                gameOverDialog();
                            }

                            // Posts the frame; this is reached only when a canvas is locked, since
                            // every path without one has continued earlier.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        long endTime = System.currentTimeMillis();

                        //한 프레임이 mSleepTime 보다 일찍 끝났다면 남은 시간만큼 대기한다.
                        long newSleepTime = mSleepTime - endTime + startTime;

                        // Example: a 5 ms frame sleeps 11 ms, and a frame of 16 ms or more does
                        // not sleep at all.
                        if (newSleepTime > 0) {
                            try {
                                Thread.sleep(newSleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // mGameThread is set before start, so the new thread passes its first identity check
            // and every older thread fails its check.
            mGameThread = thread;
            mIsRunnable = true;
            thread.start();

            // One-second tick. It ends skill 3 when its MP is spent, drains 3 MP per tick while
            // that skill runs, and regenerates MP otherwise. It also refreshes the item counters
            // on screen and counts the item timers down. Regeneration waits for the full block
            // reveal, and the item timers freeze while skill 2 runs.
            mTask = new TimerTask() {

                @Override
                public void run() {

                    //만일 스킬3가 사용되고 있는중인데, mMP가 0이면,
                    if (mSkill3_Switch && mMP <= 0) {

                        //버튼을 50%의 alpha값으로 돌려놓고,
                        ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 0.5F, mSkillUse);

                        //스킬3 스위치를 꺼주고,
                        mSkill3_Switch = false;

                        //그리고 모든 mSkill3 객체를 OFF 해주고
                        //해당 객체의 위치를 다시 정해둔다.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    //스킬3가 사용되고 있는 상황이면,
                    if (mSkill3_Switch) {
                        //mMP를 3씩 깍는다.
                        mMP = mMP - 3;
                    }

                    //만일 스킬을 쓸 수 있는 상태이고, MP가 아직 다 차지 않았으며, 블록이 다 나타났을 때,
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 80) {
                        //스킬3를 사용하지 않을 때만
                        if (!mSkill3_Switch) {
                            // Example: skill 1 without the upgrade has a maximum of 30, so at 1 MP
                            // per tick it is ready after 30 seconds, or after 15 with double MP.
                            mMP = mMP + mMP_Plus;
                        }

                        //...그 값이 만일 mMP_Bar의 MAX 값이라면,
                        if (mMP >= mMP_Bar.getMax()) {
                            //만일 mSkill3를 사용하고 있지 않다면,
                            if (!mSkill3_Switch) {
                                //버튼을 클릭할 수 있도록 보여준다.
                                ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 1, mSkillUse);
                            }
                        }
                    }

                    //UI Thread를 이용하는 방법!!
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //itemText에 아이템 타이머를 표시한다.
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Each active timer counts down to 0 and stops there, while a new pickup adds
                    // 10; a meteor picked up with 4 seconds left therefore runs on for 14.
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
            // The first tick comes after 1 second, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_4_SurfaceView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // The first sound reset comes after 10 seconds, then every 10 seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            //아이템 발사체 화살 타이머
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick launches at most one arrow: the first idle one in the pool of 15,
                    // placed at the pad's horizontal centre three radii above its top.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                a.setXY(mPadLeft + ((mPadRight - mPadLeft) / 2), mPadTop - (mBallRadius * 3));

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
            // Arrows fire every mArrowFireSpeed milliseconds. Each tick checks the item flag, so
            // the timer does not need restarting when the item starts or ends.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }


        /**
         * Saves coins and stops the game: the loop thread returns at its next check, and all three
         * timers are cancelled. The tasks and timers are created in gameStart, so gameStart must
         * have run first. A cancelled Timer cannot be scheduled again, which is why gameStart
         * makes new ones.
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

        // Draws one frame of the stage title animation per call.
        public void stageNumberShow(){

            // Count 0 also starts the intro music. Each call sleeps 100 ms while holding the
            // activity lock, draws one step 3.5 radii above and below mid-screen, and posts the
            // canvas itself.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);
                // Steps 0 to 8 spell out both lines, step 8 is held 1.2 s longer, steps 9 to 16
                // take the letters away again, and step 17 draws nothing. The whole title takes
                // about 18 × 100 ms + 1.2 s + 1.2 s = 4.2 s.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-4", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }

                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Holds the full title on screen for an extra 1.2 seconds.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                if (mStageNumberShowCount == 18) {

                    mStageNumberShowCount++;

                    Thread.sleep(1200);
                    // Ending the title returns the paint to white text at two radii, the setting
                    // readyObject made. The stage music starts here unless this is the first run,
                    // in which case the tutorial's OK starts it.
                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if (mMusic) {
                        if (!mSP.getBoolean("Easy Stage 1-4 First Run", true)) {
                            mBGM.start();
                        }
                    }
                    // A fresh canvas is locked because the previous one was already posted; the
                    // loop draws the rest of this frame on it and posts it.
                    mCanvas = mSurfaceHolder.lockCanvas();

                    // First run: stops the game and shows the tutorial. The loop still finishes
                    // and posts this frame, then exits at its next check.
                    if (mSP.getBoolean("Easy Stage 1-4 First Run", true)) {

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
         * Called from the loop thread with the lock held. It sets both flags so onResume will not
         * restart play, stops the game, waits one second, then builds the dialog on the UI thread.
         * With free revives left it offers a free revive, restart or main; otherwise it offers an
         * ad revive, a 100-coin revive, restart or main.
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
                    LinearLayout mLinearLayoutByAlertDialog = new LinearLayout(getContext());
                    mLinearLayoutByAlertDialog.setOrientation(LinearLayout.VERTICAL);
                    mLinearLayoutByAlertDialog.setGravity(Gravity.CENTER);

                    RadioGroup mRadioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        mRadioGroup.addView(rb1);
                        mRadioGroup.addView(rb2);
                        mRadioGroup.addView(rb3);
                        mRadioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        mLinearLayoutByAlertDialog.addView(mRadioGroup);
                    } else {

                        mRadioGroup.addView(rb1);
                        mRadioGroup.addView(rb2);
                        mRadioGroup.addView(rb3);
                        mRadioGroup.addView(rb4);
                        mRadioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The coin option's label shows the 100-coin price and the current
                        // balance.
                        rb2.setText(getString(R.string.CoinRevive,100,mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        mLinearLayoutByAlertDialog.addView(mRadioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(mLinearLayoutByAlertDialog);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // No listener is passed here; the handler is attached to the button after
                    // show(), because a listener given to setPositiveButton closes the dialog on
                    // every click. This way a failed ad or coin revive leaves the dialog open with
                    // an updated label.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    Button positiveButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same test that chose the option list picks which meaning the
                            // radio buttons have.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Free revive: the count drops by one, so with two free
                                    // revives the third game over shows the paid options. The ball
                                    // is turned upward, life and HP come back from preferences,
                                    // and the loop restarts.
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY() > 0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if(!mIsRunnable){
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent gameStart = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                                    startActivity(gameStart);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent gameStart = new Intent(EasyStage1_4_SurfaceView.this, MainActivity.class);
                                    gameStart.putExtra("Intro", false);
                                    gameStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(gameStart);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // Ad revive: if no ad is loaded yet, the label asks the player
                                    // to retry and a new load begins, with the dialog left open. A
                                    // completed ad reaches onRewarded, which closes this dialog.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    }else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Coin revive: for example, 250 coins become 150 and play
                                    // resumes, while with 80 coins the label changes and the
                                    // dialog stays open.
                                    if(mCoin >= 100) {
                                        mCoin -= 100;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if(!mIsRunnable){
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    }else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent gameStart = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                                    startActivity(gameStart);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent gameStart = new Intent(EasyStage1_4_SurfaceView.this, MainActivity.class);
                                    gameStart.putExtra("Intro", false);
                                    gameStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(gameStart);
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
         * Caches the ball's edges for this frame's collision checks.
         */
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges. After Normal Boss 2 is cleared, and without the long pad, it also
         * moves the pad a third of a radius per frame while a move button is held. The basic edges
         * move too, so a later horizontal touch keeps the new height. Example with radius 27: 9 px
         * per frame, so covering the 162 px to the top limit takes 18 frames.
         */
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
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
         * Bounces the ball off the left, right and top edges and handles the ball falling below
         * the screen. Each bounce reverses the speed only while the ball is still moving into that
         * wall, so a ball that overlaps a wall for several frames is reflected once.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // Direction codes 1, 2 and 3 mark the left, right and top walls for the
                    // particles; pad and block hits pass 5.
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

            // Ball fell below the screen: lose a life, pause briefly and respawn
            if (mBallTop >= mScreenHeight + 100) {
                // The ball's top must be 100 px below the bottom edge. The lives text is updated
                // on the UI thread, since this runs on the loop thread.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // During the one-second pause mIsRunnable is false and the death flag is set,
                // while the loop keeps holding the lock.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // If a dialog opened or the app went to the background during the pause,
                // mIsRunnable stays false and the loop exits at its next check; otherwise play
                // continues. A life count of 0 is caught by the game-over check at the end of this
                // frame.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;

                // Respawns the ball at its start point; negating both speeds sends the falling
                // ball back upward and mirrors its horizontal direction.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / (float) 1.5);

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad top, speeds it up slightly and steers it by where it lands.
         * The window factor i lets the crossing span 10 steps of vertical speed with the long pad
         * and 3 while the pad is moving vertically, against 1 otherwise; in those two modes the
         * pad itself moves vertically.
         */
        public void checkPadCollision() {
            int i;

            if (mItemState.getItemState_LengthUp()) {
                i = 10;
            } else if (mPadY_Location != 0) {
                i = 3;
            } else {
                i = 1;
            }

            // A hit needs the ball bottom at or below the pad top now, but above it within the
            // last i steps of vertical speed, with the two overlapping horizontally. Example:
            // bottom 1612, speed 10, i 1 and pad top 1609 give 1602 ≤ 1609, a hit.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * i <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());


                // After the flip the vertical speed is negative. An upward speed slower than one
                // radius grows by (r − r/3)/10 = r/15, and a faster one is capped at one radius.
                // Example with r 27: −10 becomes −11.8, and −30 is set to −27.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A ball centre left of the pad's left zone boundary pushes the ball left by r/3,
                // up to 1.5 radii, and the right zone mirrors this. Example with r 27: an X speed
                // of 5 becomes −4, and the cap is −40.5.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * (float) 1.5) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * (float) 1.5) {
                        mBall.setSpeedX(-mBallRadius * (float) 1.5);
                    }
                }

                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * (float) 1.5) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * (float) 1.5) {
                        mBall.setSpeedX(mBallRadius * (float) 1.5);
                    }
                }
            }
        }

        /**
         * Probes for a block under the midpoint of each ball edge. Without the meteor, each hit
         * reverses the matching speed axis; with it, the ball keeps its speed and passes through.
         * Every hit calls setCollision on the block and starts particles, which also rolls for an
         * item drop.
         */
        public void checkBlockCollision_Ball() {
            Block blockLeft = getBlock(mBallLeft, mBall.getY());
            Block blockTop = getBlock(mBall.getX(), mBallTop);
            Block blockRight = getBlock(mBallRight, mBall.getY());
            Block blockBottom = getBlock(mBall.getX(), mBallBottom);

            if (blockLeft != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                blockLeft.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (blockTop != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                blockTop.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (blockRight != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                blockRight.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (blockBottom != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                blockBottom.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * An active arrow is switched off by any block it touches. All four probes are still
         * tested in the same frame, so one arrow can hit up to four blocks at once.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block blockLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block blockTop = getBlock(arrow.getX(), arrow.getTop());
                    Block blockRight = getBlock(arrow.getRight(), arrow.getY());
                    Block blockBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (blockLeft != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (blockTop != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (blockRight != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (blockBottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Works the same way as the arrow check, for the skill 1 projectiles.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block blockLeft = getBlock(skill1.getLeft(), skill1.getY());
                    Block blockTop = getBlock(skill1.getX(), skill1.getTop());
                    Block blockRight = getBlock(skill1.getRight(), skill1.getY());
                    Block blockBottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (blockLeft != null) {
                        skill1.setSwitch(false);
                        blockLeft.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (blockTop != null) {
                        skill1.setSwitch(false);
                        blockTop.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (blockRight != null) {
                        skill1.setSwitch(false);
                        blockRight.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (blockBottom != null) {
                        skill1.setSwitch(false);
                        blockBottom.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Hits every existing block that overlaps the pad's span both vertically and horizontally,
         * so the rising pad clears the blocks along its path.
         */
        public void checkBlockCollision_Skill2() {
            for (Block loopBlock : mBlockList) {
                if (loopBlock.getIsExist()) {
                    if ((loopBlock.getBottom() >= mPadTop && loopBlock.getRight() >= mPadLeft && loopBlock.getLeft() <= mPadRight) && loopBlock.getTop() <= mPadBottom) {
                        if (loopBlock.getIsExist()) {
                            loopBlock.setCollision();
                        }
                    }
                }
            }
        }

        // Blocks are laid out in a grid of 8 columns; returns the existing block at (x, y) or null
        private Block getBlock(float x, float y) {
            // Example with 135 by 96 blocks: the point (300, 250) gives column 2, row 2, index 2 +
            // 2 × 8 = 18. Points below the tenth row give an index of 80 or more and return null.
            int position = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 8;

            // An x outside the screen is rejected first, since truncation toward zero would
            // otherwise map a small negative x to column 0.
            if (x >= mScreenWidth || x <= 0) {
                return null;
            } else if (position >= 0 && 80 > position) {
                if (mObjectList.size() > position) {
                    if (mObjectList.get(position) != null) {
                        // The cast relies on the first 80 entries of mObjectList being blocks.
                        Block block = (Block) mObjectList.get(position);
                        if (block.getIsExist()) {
                            return block;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        public int getBlockCount() {
            int blockCount = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    blockCount++;
                }
            }

            return blockCount;
        }

        /**
         * s true means a block was hit: one of three hit sounds plays and an item drop is rolled
         * at the point. Then up to 15 idle particles start there; if fewer are idle, only those
         * start.
         */
        public void boom1(float x, float y, int direction, boolean s) {
            if (s) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            // Start up to 15 idle particles at the hit point
            int sum = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    sum++;
                }
                if (sum >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor block hit: plays the meteor sound, rolls for an item and starts a single particle
         * from the pool of 50.
         */
        public void boom2(float x, float y) {
            if (mSound != null) {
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
        }


        /**
         * Starts every idle particle of the 100-particle pool at the point with a random direction
         * from 1 to 5; skillRunner waits for all of them to finish before ending skill 2.
         */
        public void boom3(float x, float y) {
            for (Boom1 mBoom3 : mBoom3) {
                if (!mBoom3.getCollisionCheck()) {
                    mBoom3.setLocationAndSpeedXY(x, y);
                    mBoom3.setDirection(mRan.nextInt(5) + 1);
                    mBoom3.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent − 1, so mItemPercent must be positive. The exact values 5, 10,
         * 15, 20 and 25 drop power-ups 4 to 8. Other rolls below 100 go on to a coin roll of 0 to
         * 29: 0 gives item 3, 1 to 3 give item 1, 4 to 9 give item 2, and the rest give nothing.
         * Example at the default 70: each power-up has a 1-in-70 chance and a coin about 31%. At
         * the meteor's 300, a coin's chance falls to about 11%.
         */
        public void setItemPercent(float x, float y) {
            int mRanItemPercent = mRan.nextInt(mItemPercent);

            switch (mRanItemPercent) {
                case 5://메테오
                    itemLocationSet(x, y, 4);
                    break;
                case 10://크기 증가
                    itemLocationSet(x, y, 5);
                    break;
                case 15://자석
                    itemLocationSet(x, y, 6);
                    break;
                case 20://길이 증가
                    itemLocationSet(x, y, 7);
                    break;
                case 25://화살 발사
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    //100 이상이면 아무것도 떨어뜨리지 않음
                    if (mRanItemPercent < 100) {
                        int mCoinRan = mRan.nextInt(30);

                        if (mCoinRan == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (mCoinRan >= 1 && mCoinRan <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (mCoinRan >= 4 && mCoinRan <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Puts the item into the first free slot of the 50 item objects; when all are in use, the
         * drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw mItemDraw1 : mItemDraw) {
                if (!mItemDraw1.getDrawCheck()) {
                    mItemDraw1.setItemNumber(itemNumber);
                    mItemDraw1.setXY(x, y);
                    mItemDraw1.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Handles pickups. With the magnet, an item is taken once its centre is within three radii
         * of the pad centre on both axes. Otherwise it must cross the pad top within the same
         * window factor as the ball and overlap the pad horizontally. Items 1 to 3 add 1, 5 or 10
         * coins, items 4 to 8 add 10 seconds to a timer, and the size-up pickup also lifts the
         * ball by three radii.
         */
        public void checkItemCollision() {
            // Same factor as in checkPadCollision: 10 with the long pad, 3 while the pad moves
            // vertically, 1 otherwise.
            int mCollisionCount = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            for (ItemDraw mItemDraw1 : mItemDraw) {
                if (mItemState.getItemState_Magnet()) {
                    if (mItemDraw1.getDrawCheck() && mPad.getX() <= mItemDraw1.getX() + mBallRadius * 3 && mPad.getX() >= mItemDraw1.getX() - mBallRadius * 3) {
                        if (mPad.getY() <= mItemDraw1.getY() + mBallRadius * 3 && mPad.getY() >= mItemDraw1.getY() - mBallRadius * 3) {
                            switch (mItemDraw1.getItemNumber()) {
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
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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

                            // The counters are refreshed at once rather than at the next
                            // one-second tick.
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

                            mItemDraw1.setDrawCheck(false);
                            if (mSound != null) {
                                if (mItemDraw1.getItemNumber() <= 3) {//코인
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {//능력
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else if (mItemDraw1.getDrawCheck() && mItemDraw1.getBottom() >= mPadTop && mItemDraw1.getBottom() - (mItemDraw1.getSpeedY() * mCollisionCount) <= mPadTop) {
                    if (mItemDraw1.getRight() >= mPadLeft && mItemDraw1.getLeft() <= mPadRight) {
                        switch (mItemDraw1.getItemNumber()) {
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
                                mBall.setY(mBall.getY() - mBallRadius * 3);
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

                        mItemDraw1.setDrawCheck(false);

                        if (mSound != null) {
                            if (mItemDraw1.getItemNumber() <= 3) {//코인
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {//능력
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }


		//아이템
		public void itemState_ShowAndApply() {
			// Called every frame. Each item effect is applied when its timer becomes positive and
			// undone when the timer reaches 0; the ItemState flag records the current state, so
			// each change happens only once.
			if (mItemTimer_Meteor >= 1) {
				if (mItemState.getItemState_Meteor() == false) {
					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

					// A roll bound of 300 makes drops rarer while the meteor lasts; the stored
					// preference is restored when it ends.
					mItemPercent = 300;

					mBall.setItemState_Meteor(true);
					mItemState.setItemState_Meteor(true);
				}
			} else {
				if (mItemState.getItemState_Meteor() == true) {
					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);

					mItemPercent = mSP.getInt("Item Percent", 70);

					mBall.setItemState_Meteor(false);
					mItemState.setItemState_Meteor(false);
				}
			}

			if (mItemTimer_SizeUp >= 1) {
				if (mItemState.getItemState_SizeUp() == false) {
					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);

					// The ball radius triples, and it returns to the base radius when the timer
					// ends.
					mBall.setRadius(mBallRadius * 3);

					mBall.setItemState_SizeUp(true);
					mItemState.setItemState_SizeUp(true);
				}
			} else {
				if (mItemState.getItemState_SizeUp() == true) {
					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);

					mBall.setRadius(mBallRadius);

					mBall.setItemState_SizeUp(false);
					mItemState.setItemState_SizeUp(false);
				}
			}

			if (mItemTimer_Magnet >= 1) {
				if (mItemState.getItemState_Magnet() == false) {

					// Starting the magnet gives every item a speed of one radius. Each frame,
					// every visible item is then steered toward the pad centre on each axis and
					// snapped onto it along any axis where it is within three radii.
					for (ItemDraw draw : mItemDraw) {
						draw.setSpeedXY(mBallRadius, mBallRadius);
					}

					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

					mItemState.setItemState_Magnet(true);
				}

				for (ItemDraw draw : mItemDraw) {
					if (draw.getDrawCheck()) {
						if (mPad.getX() > draw.getX()) {
							draw.setSpeedX(mBallRadius);
						} else if (mPad.getX() < draw.getX()) {
							draw.setSpeedX(0.0F - mBallRadius);
						}

						if (mPad.getX() <= draw.getX() + (mBallRadius * 3)
							&& mPad.getX() >= draw.getX() - (mBallRadius * 3)) {
							draw.setX(mPad.getX());
						}

						if (mPad.getY() > draw.getY()) {
							draw.setSpeedY(mBallRadius);
						} else if (mPad.getY() < draw.getY()) {
							draw.setSpeedY(0.0F - mBallRadius);
						}

						if (mPad.getY() <= draw.getY() + (mBallRadius * 3)
							&& mPad.getY() >= draw.getY() - (mBallRadius * 3)) {
							draw.setY(mPad.getY());
						}
					}
				}
			} else {
				if (mItemState.getItemState_Magnet() == true) {

					// Magnet off: all items fall straight down at a third of a radius per frame.
					for (ItemDraw draw : mItemDraw) {
						draw.setSpeedXY(0, mBallRadius/3);
					}
					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

					mItemState.setItemState_Magnet(false);
				}
			}

			if (mItemTimer_LengthUp >= 1) {
				if (mItemState.getItemState_LengthUp() == false) {
					// Long pad: the half-width is tripled, so the pad becomes three times as wide;
					// for example, a half-width of 216 gives a 1296 px pad.
					mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
					mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);

					mItemState.setItemState_LengthUp(true);
				}
			} else {
				if (mItemState.getItemState_LengthUp() == true) {
					// Back to normal width. The basic edges return to their starting values, and
					// the pad takes that height on the next normal touch, which sets its edges
					// from them.
					mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
					mPadBasicTop = mPadBasicTopBackup; mPadBasicBottom = mPadBasicBottomBackup;

					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);

					mItemState.setItemState_LengthUp(false);
				}
			}

			// Arrow fire only sets the flag; the arrow timer launches arrows while it is on.
			if (mItemTimer_ArrowFire >= 1) {
				if (mItemState.getItemState_ArrowFire() == false) {
					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

					mItemState.setItemState_ArrowFire(true);
				}
			} else {
				if (mItemState.getItemState_ArrowFire() == true) {
					ViewAlpha.setOnUiThread(EasyStage1_4_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

					mItemState.setItemState_ArrowFire(false);
				}
			}
		}//itemState_ShowAndApply() End

		//스킬 Render() 메소드
		public void skillRunner() {
			// Per-frame skill work: skill 1 only needs its block checks here, and skill 3 runs its
			// three collision checks while it is active.
			if (mSkill1_Equip) {
				checkBlockCollision_Skill1();
			}

			else if (mSkill2_Equip && mSkill2_Switch) {
				// Skill 2 rise: while the pad top is still below the screen top, the pad rises by
				// mSkill2_Speed, which grows by 1 each frame, and hits the blocks it overlaps.
				// Example: the steps are 0, 1, 2, ... px, so after n frames the pad has risen n(n
				// − 1)/2 px; climbing 1500 px takes about 56 frames, under a second.
				if (mPadTop > -1 && mPadTop != 0) {
					mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

					checkBlockCollision_Skill2();

					mSkill2_Speed++;
				} else {
					// Overshooting past −1 plays the impact sound and bursts boom3 once. The top
					// is then clamped to exactly 0, and since both branches exclude 0, neither
					// runs again.
					if (mPadTop < -1 && mPadTop != 0) {

						if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);

						boom3(mPad.getX(), 0);

						mSkill2_Speed = 0;

						mPad.setTop(0);
						mPad.setBottom(mPadHalfHeight * 2 + 0.0F);
					}
					// The pad stays parked at the top every frame while the burst plays.
					mPad.setTop(0);
					mPad.setBottom(mPadHalfHeight * 2 + 0.0F);

					int booms = 0;
					for (Boom1 boom : mBoom3) {
						if (boom.getCollisionCheck()) {
							booms++;
						}
					}

					// Once no boom3 particle is left, the skill ends: the flag is cleared, the pad
					// returns to its backed-up position, and the ball and items move again.
					if (booms == 0) {
						mSkill2_Switch = false;
						mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
						skill2_End();
					}
				}
			}

			else if (mSkill3_Equip) {
				if (mSkill3_Switch) {
					checkWallCollision_Skill3();
					checkPadCollision_Skill3();
					checkBlockCollision_Skill3();
				}
			}
		}//skillRunner() End

		//스킬3 벽 충돌 메소드
		public void checkWallCollision_Skill3() {
			// Skill 3 objects bounce off all four screen edges, the bottom included, each only
			// while moving into that edge.
			for (Skill3 skill : mSkill3) {
				if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0)
					|| (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
					skill.setSpeedX(-skill.getSpeedX());
				}

				if ((skill.getTop() <= 0 && skill.getSpeedY() < 0)
					|| (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {
					skill.setSpeedY(-skill.getSpeedY());
				}
			}
		}//checkWallCollision_Skill3() Method End

		//스킬3 패드 충돌 메소드
		public void checkPadCollision_Skill3() {
			// Uses the same pad bounce and edge steering as the ball, without the vertical
			// speed-up.
			for (Skill3 skill : mSkill3) {
				int si = 1;

				if (mItemState.getItemState_LengthUp()) {
					si = 10;
				} else if (mPadY_Location != 0) {
					si = 3;
				}

				if (skill.getBottom() >= mPadTop
					&& skill.getBottom()  - (skill.getSpeedY() * si) <= mPadTop
					&& mPadLeft <= skill.getRight()
					&& mPadRight >= skill.getLeft()) {
					//Rect.bottom 옵션이 -인 이유는 아래쪽으로 내려오면 bottom값이 Plus되기 때문에 Minus를 해줘야 한다.
					//패드를 가로질러서 온다고 했을 때, 들어온만큼 밑에서 충돌을 해버리니, 반대로 입장했던 방향으로 빠져나가야 하기때문에 띄워줌.

					skill.setSpeedY(-skill.getSpeedY());//튕겨나감

					if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) { //span에 들어와도 중심과 충돌 좌표가 겹칠 때
						if (skill.getSpeedX() > -mBallRadius * 1.5f) {
							skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
						} else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
							skill.setSpeedX(-(mBallRadius * 1.5f));
						}
					}

					if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
						if (skill.getSpeedX() < mBallRadius * 1.5f) {
							skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
						} else if (skill.getSpeedX() > mBallRadius * 1.5f) {
							skill.setSpeedX(mBallRadius * 1.5f);
						}
					}
				}
			}
		}//checkPadCollision_Skill3() Method End

		//스킬3 블럭 충돌 메소드
		public void checkBlockCollision_Skill3() {
			// Each touching block reverses the matching axis and is hit; unlike the ball, no
			// particles, sounds or item rolls follow. If both side probes hit, X is reversed twice
			// and ends unchanged.
			for (Skill3 skill : mSkill3) {
				Block l = getBlock(skill.getLeft(), skill.getY());
				Block t = getBlock(skill.getX(), skill.getTop());
				Block r = getBlock(skill.getRight(), skill.getY());
				Block b = getBlock(skill.getX(), skill.getBottom());



				if (l != null) {
					skill.setSpeedX(-skill.getSpeedX());
					l.setCollision();
				}
				if (t != null) {
					skill.setSpeedY(-skill.getSpeedY());
					t.setCollision();
				}
				if (r != null) {
					skill.setSpeedX(-skill.getSpeedX());
					r.setCollision();
				}
				if (b != null) {
					skill.setSpeedY(-skill.getSpeedY());
					b.setCollision();
				}
			}

		}//checkBlockCollision_Skill3() Method End


        /**
         * Builds every game object from the screen size and sets the HUD sizes and positions. It
         * runs once before the first frame, called by surfaceCreated or by the loop, and every
         * size scales from the ball radius.
         */
        public void readyObject(int w, int h) {

            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division: for example, a 1080 by 1920 screen gives 27, and a width of 1010
            // would give 25.
            mBallRadius = w < h ? w / 40 : h / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100,
                    100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), w / 2, h / 1.5f);


            // w / 5 is also integer division: 216 on a 1080 px screen, a 432 px pad; the
            // half-height is 0.015 × 1920 = 28.8.
            mPadHalfWidth = w / 5;
            mPadHalfHeight = h * 0.015f;

            // The pad centre sits six radii above the top edge of the life counter, so this
            // depends on the HUD being laid out. Example: counter top 1800 and radius 27 give a
            // top of 1609.2 and a bottom of 1666.8.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad can rise six radii above its start and sink as far as the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = h;

            mPad = new Pad(imageSetting, (w / 2) - mPadHalfWidth, mPadBasicTop, (w / 2) + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));


            // Ten rows of height h / 20 fill the top half of the screen; for example, a 1080 by
            // 1920 screen gives 135 by 96 blocks.
            mBlockWidth = w / 8;
            mBlockHeight = h / 20;

            // 8 columns x 10 rows of blocks
            for (int i = 0; i < 80; i++) {
                // Index i maps to column i % 8 and row i / 8, the same mapping getBlock inverts.
                float left = ((i % 8) * mBlockWidth);
                float top = ((i / 8) * mBlockHeight);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 1 , mBallRadius));
            }

            // Order matters: the blocks come first for getBlock, then the rest in drawing order,
            // so later entries are drawn on top.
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

            for (int i = 0; i < mBoom3.length; i++) {
                // Burst colours by index: 0 to 32 white, 33 to 66 gray and 67 to 99 black, each
                // twice the ball radius with getSpeedMinus halved.
                if (i <= 32) mBoom3[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66) mBoom3[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (i >= 67 && i <= 99) mBoom3[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom3[i]);
            }


            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, h);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }


            if (mSkillState == true) {
                if(mSkill1_Equip){
                    // Projectiles start at the bottom edge, index 0 at the centre and the rest
                    // alternately left and right, w / 15 apart. Example at 1080: 540, 468, 612,
                    // 396, 684 and so on.
                    float right = (w / 2), left = (w / 2), skillSpace = w / 15;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (w / 2), h, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                right += skillSpace;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), right, h, mBallRadius);
                            } else {
                                left -= skillSpace;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), left, h, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                        // The four objects start three radii around the ball's spawn point,
                        // numbered 1 to 4 as top-left, bottom-left, top-right and bottom-right.
                        mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (w / 2) - mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 1);
                        mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (w / 2) - mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 2);
                        mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (w / 2) + mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 3);
                        mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (w / 2) + mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 4);
                        for (int i = 0; i < mSkill3.length; i++)
                            mObjectList.add(mSkill3[i]);
                }
            }

            if (mBossClearState) {
                mHP_Bar.setAlpha(1f);
                // The maximum is the starting HP, so the bar starts full.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);

                mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mHP_Bar.requestLayout();
            }

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical in the first layout and horizontal in the layout used
                // after Normal Boss 2.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // MP needed: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded) and 60 for
                // skill 3.
                if(mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                }else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                }else if(mSkill3_Equip) mMP_Bar.setMax(60);

            }

            // Item icons stack from 50% to 70% of the height in 5% steps, with icons three radii
            // left of centre and their counters three radii right.
            mItemImage_Meteor.setY(h*0.5f);
            mItemImage_Meteor.setX((w/2) - mBallRadius*3);
            mItemImage_Magnet.setY(h*0.55f);
            mItemImage_Magnet.setX((w/2) - mBallRadius*3);
            mItemImage_SizeUp.setY(h*0.6f);
            mItemImage_SizeUp.setX((w/2) - mBallRadius*3);
            mItemImage_LengthUp.setY(h*0.65f);
            mItemImage_LengthUp.setX((w/2) - mBallRadius*3);
            mItemImage_ArrowFire.setY(h*0.7f);
            mItemImage_ArrowFire.setX((w/2) - mBallRadius*3);

            mItemText_Meteor.setY(h*0.5f);
            mItemText_Meteor.setX((w/2) + mBallRadius*3);
            mItemText_Magnet.setY(h*0.55f);
            mItemText_Magnet.setX((w/2) + mBallRadius*3);
            mItemText_SizeUp.setY(h*0.6f);
            mItemText_SizeUp.setX((w/2) + mBallRadius*3);
            mItemText_LengthUp.setY(h*0.65f);
            mItemText_LengthUp.setX((w/2) + mBallRadius*3);
            mItemText_ArrowFire.setY(h*0.7f);
            mItemText_ArrowFire.setX((w/2) + mBallRadius*3);

            mReadyObjectCheck = true;
        }


        /**
         * Moves the pad under the finger, and nothing moves during skill 2. With the long pad, the
         * pad follows the finger on both axes. Otherwise the pad only moves sideways at its basic
         * height, and after Normal Boss 2 the two move buttons set mPadY_Location for setPadLTRB.
         * Returning true keeps the later events of each gesture coming here.
         */
        public boolean onTouch(View view, MotionEvent event) {
            if (mSkill2_Switch) {
                return true;                 //필살기 발동중에는 행동 불가
            }

            if (mItemState.getItemState_LengthUp()) {
                //롱패드 아이템 발동중일때
                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                return true;
            } else {
                //에너지 발판 사용시 아래쪽 이동 가능
                if (mNormalBoss2_ClearSwitch) {
                    int mPointerCount = event.getPointerCount();            //터치 카운트
                    int mPointerAction = event.getAction();                 //터치 Action

                    // Only the first two pointers are examined.
                    if (mPointerCount > 2) { //2개 초과로 눌렀을때도 2개 동작하기
                        mPointerCount = 2;
                    }

                    switch (mPointerAction & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:                                           //첫번째 터치, 버튼 터치 여부 판단
                            // A first touch on a button starts vertical movement; a first touch
                            // elsewhere moves the pad and stops vertical movement.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;             //위로 이동
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;           //아래로 이동
                            } else {
                                if (mItemState.getItemState_LengthUp()) {        //롱패드 아이템 사용중일때
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {                                    //아닐때
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_UP:                                          //손가락 때면 다시 중앙으로
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:                                     //멀티터치 버튼 터치 여부 확인
                            // One finger can hold a button while the other steers. The button
                            // finger's id is stored so that lifting it ends the movement. A lone
                            // finger outside the buttons resets the state to 0, so sliding off a
                            // button stops the pad.
                            for (int i = 0; i < mPointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;           //위로 이동
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;         //아래로로 이동
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {    //롱패드 아이템 사용중일때
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {                                //아닐때
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (mPointerCount == 1) {   //mPadY_Location을 NORMAL로 초기화 하기 위해
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Index of the lifted pointer, taken from the action bits.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            //올라간 포인터가 움직임 컨트롤중이었으면 NORMAL로 변경
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:                                             //멀티터치 모두 확인
                            for (int i = 0; i < mPointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;           //위로 이동
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;         //아래로로 이동
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {    //롱패드 아이템 사용중일때
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {                                //아닐때
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (mPointerCount == 1) {   //mPadY_Location을 NORMAL로 초기화 하기 위해
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                    }
                } else {
                    //에너지 발판 사용 전
                    if (mItemState.getItemState_LengthUp()) {
                        //롱패드 아이템 발판일때
                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        //기본 발판일때
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }

            return true;
        }

        /**
         * Builds the objects on the first surface creation only, so a surface recreated after a
         * pause keeps the current game state.
         */
        public void surfaceCreated(SurfaceHolder holder) {
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        /**
         * No work is done here; the loop skips frames while lockCanvas returns null.
         */
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

}
