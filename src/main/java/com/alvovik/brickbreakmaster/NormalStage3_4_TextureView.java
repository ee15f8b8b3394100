/*
 * Runs one brick-breaker stage on a TextureView with a widget overlay, and keeps coins, settings
 * and skill choices in the "Data" preferences. onCreate reads those settings and wires the HUD,
 * the stage-exit buttons and the ads. It then makes the GameView the content, lays the inflated
 * layout back over it and calls gameStart. gameStart launches a render thread that holds the
 * activity's lock while it builds the objects once with readyObject and then, each frame, draws,
 * runs the ball, arrow, skill and item logic, chains the thorn blocks and checks for a clear or a
 * game over. Four java.util.Timer tasks run beside it: item countdowns and MP every second, a
 * sound reset every ten seconds, arrow firing, and pad-thorn damage every 100 ms; gameStop cancels
 * all four and clears mIsRunnable, which ends the render thread at its next check. Touch input
 * either moves the pad directly or sets mPadY_Location, which setPadLTRB turns into vertical
 * motion on the next frame.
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
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

// Game view collision checks for the ball, arrows, skills and blocks, the hit effects,
// item spawning and item pickup handling.
/**
 * Activity for stage 3-4. A GameView is drawn underneath and the inflated layout sits on top of it
 * as an overlay. The class implements RewardedVideoAdListener, so it receives the rewarded-ad
 * callbacks itself.
 *
 * Game activity for this stage. The render thread, the timer threads and the UI thread all read
 * and write the fields below.
 *
 * Activity for normal stage 3-4. It keeps the coin count in preferences and plays the start music
 * and then the stage music when mMusic is set.
 *
 * Game screen for normal stage 3-4.
 *
 * Stage screen that hosts the game view and builds this stage's objects: a 5-by-10 brick wall, a
 * diagonal of seven thorn blocks, the pad, the ball, debris pools, items, arrows and, when a skill
 * is on, the skill objects.
 */
public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private static final int BLOCK_COUNT = 50;

    /**
     * Read from the "Skill 1/2/3 Equip" preferences in onCreate. When more than one is set, the
     * first in the order 1, 2, 3 decides the button image, which skill fires and the MP maximum.
     */
    private boolean
            mSkill1_Equip,
            mSkill2_Equip,
            mSkill3_Equip;      //스킬 장착 여부
    // class GameView 메소드로 공유 중.
    private boolean
            mSkillState;        //스킬 장착 상태
    /**
     * Null when no skill is equipped, because onCreate then removes it from the layout. Code that
     * touches it runs only behind mSkillState or a skill switch.
     */
    private Button
            mSkillUse;          //스킬 발동 버튼
    /**
     * Fifteen slots sized in the constructor. readyObject fills them only when skill 1 is
     * equipped, and the skill button switches all of them on at once.
     */
    private Skill1[]
            mSkill1;
    /**
     * Four slots, filled by readyObject only for skill 3. The button switches them on together,
     * and the one-second task switches them off when MP runs out.
     */
    private Skill3[]
            mSkill3;
    /**
     * Per-frame step by which the ball's x follows the pad in the render loop. readyObject sets it
     * to a third of the ball radius, which is 9 px for a 27 px radius.
     */
    private float
            mSpeedX;

    // 켜져 있으면 터치로 패드를 조작하지 않습니다.
    private boolean
            mSkill2_Switch;
    /**
     * Upward step of the pad for the current skill 2 frame. skillRunner adds one after each step,
     * so the pad climbs 0, 1, 2, 3... pixels per frame and speeds up; the value goes back to 0
     * once the pad has passed the top.
     */
    private int
            mSkill2_Speed;
    /**
     * Set while skill 3 is active. Meanwhile the button cannot fire again and MP does not
     * regenerate; instead the one-second task drains 3 MP per tick and clears this flag once MP is
     * zero or below.
     */
    private boolean
            mSkill3_Switch;     //스킬3 스위치
    /*****************************************************************/
    //아이템 이름 보여주는 텍스트뷰
    private TextView
            mItemImage_Meteor,      //메테오
            mItemImage_SizeUp,      //패드 크기 증가
            mItemImage_Magnet,      //아이템 획득 범위
            mItemImage_LengthUp,    //패드 위아래 길이 증가
            mItemImage_ArrowFire;   //화살 난사
    /**
     * Show the seconds left on each item timer. The one-second task and every pickup write the
     * current counts into them on the UI thread.
     */
    private TextView
            mItemText_Meteor,
            mItemText_SizeUp,
            mItemText_Magnet,
            mItemText_LengthUp,
            mItemText_ArrowFire;
    //mItemTimer_Meteor: 아이템 타이머 -> 텍스트 표시
    private int
            mItemTimer_Meteor,
            mItemTimer_SizeUp,
            mItemTimer_Magnet,
            mItemTimer_LengthUp,
            mItemTimer_ArrowFire;
    /**
     * Cycles from 0 to 9 in boom2_1. The meteor sound plays only when it is 0, so one meteor hit
     * in ten makes a sound.
     */
    private int
            mMeteorBoomCount;   //메테오 폭발 카운터
    // 아이템 50개
    private ItemDraw[]
            mItemDraw = new ItemDraw[50];          //아이템
    // 아이템들의 ON/OFF 상태들이 저장된 객체
    // 아이템 상태 관리
    private ItemState
            mItemState = new ItemState();         //아이템 습득 상태

    /**
     * Pool of 15 arrows. An arrow can only be fired while it is not already in flight.
     */
    // 화살오브젝트 최대 15개
    private Arrow[]
            mArrow = new Arrow[15];             //화살난사 아이템의 화살

    /**
     * Set when the pause dialog opens. It lets the dialog's resume path restart the game even
     * while mDeathOrGameOverSwitch is set, and it is cleared when that restart happens.
     */
    private boolean mBackPressed;
    /**
     * onPause sets mHomeSwitch; the render loop clears it if it finds the game still running, and
     * exits as a pause if the game has stopped. gameStop sets mGameStopSwitch and gameStart clears
     * it. mDeathOrGameOverSwitch covers the one-second death pause and an open game-over dialog,
     * and it blocks onResume and the pause dialog from restarting the game unless the other flags
     * allow it.
     */
    private boolean
            mHomeSwitch,
            mGameStopSwitch,
            mDeathOrGameOverSwitch;
    /**
     * True while the pause or game-over dialog is open. onResume then does not restart the game,
     * and a ball death does not set mIsRunnable back to true.
     */
    private boolean mDialogState;
    /**
     * The game-over dialog. onRewarded cancels it; this works because the rewarded video is shown
     * only from that dialog, so the dialog already exists when the reward arrives.
     */
    private AlertDialog
            mAlertDialog;
    private AlertDialog.Builder
            mAlertDialogBuilder;
    /**
     * One source of randomness shared by the interstitial chance, the hit-sound choice, item drops
     * and debris directions.
     */
    private Random
            mRan = new Random();  // 전면 광고 랜덤 발생
    private Context
            mContext;
    private SharedPreferences.Editor
            mEditor;
    private SharedPreferences
            mSP;
    /**
     * Both start from preferences and are changed and saved by the pause dialog's check boxes.
     * Every sound call passes mSoundEffect along.
     */
    private boolean
            mMusic,
            mSoundEffect;
    /**
     * With the "free_revive" preference, the game-over dialog offers two free revives. Each use
     * lowers the count, and at zero the dialog falls back to the ad and coin choices.
     */
    private boolean
            mFreeRevivalSwitch;
    /**
     * mMP_Plus is the MP added per second: 2 with "double_mp" and 1 otherwise. mHP also becomes
     * the HP bar maximum in readyObject, so the bar starts full. mItemPercent is the exclusive
     * bound of the item-drop roll in setItemPercent: 70 by default and 300 while the meteor item
     * is active. mArrowFireSpeed is the arrow timer period in milliseconds, 1500 by default.
     */
    private int
            mFreeRevivalCount,          //무료 부활
            mMP_Plus,         //MP 획득량 증가
            mLife,
            mCoin,
            mHP,
            mMP,
            mItemPercent,     //아이템 드랍 확률
            mArrowFireSpeed;  //화살 발사 속도
    private final int
            mCoinRevivalPrice;
    /**
     * Starts true and is cleared the first time the clear-screen buttons reach half opacity, so
     * the interstitial roll happens at most once per activity.
     */
    private boolean
            mInterstitialAdSwitch;

    /**
     * While true, each frame only draws the next step of the stage title. stageNumberShow clears
     * it after the last step.
     */
    private boolean
            mStageNumberShowSwitch = true;
    /**
     * Title animation step, from 0 to 17. Step 8 shows the full title, and reaching 18 ends the
     * animation.
     */
    private int
            mStageNumberShowCount;
    /**
     * Shows the remaining lives. Its top also anchors the pad's resting band in readyObject, so
     * the pad's height depends on where the overlay layout places this view.
     */
    private TextView
            mLifeShowText;
    private ImageView
            mLifeImage;

    // 어떤 손가락이 위이동 버튼 또는 아래이동 버튼을 눌렀는지 찾을 때 사용합니다.
    private int
            mPointerId;

    /**
     * Seven thorn blocks that readyObject lays out on a diagonal. The render loop keeps each one a
     * seventh of the screen height from the previous one while both move the same way, and the 100
     * ms timer takes 3 HP from the pad for each overlap.
     */
    private ThornMovingBlock2[]
            mThornMovingBlocks = new ThornMovingBlock2[7];
    /**
     * The HP bar is updated from mHP every frame. The MP bar is updated only when a skill is
     * equipped, and it is hidden otherwise.
     */
    private ProgressBar
            mHP_Bar,
            mMP_Bar;
    // 히트이팩트
    private Boom1
            mBoom1[] = new Boom1[150];
    //mBoom2: 메테오 히트이팩트
    //mBoom3: 히트이팩트
    private Boom2
            mBoom2[] = new Boom2[50],
            mBoom3[] = new Boom2[10];
    // 히트이팩트
    private Boom1
            mBoom4[] = new Boom1[100];

    private Ball
            mBall;
    /**
     * Ball edges copied by setBallLTRB before each frame's checks. The wall, pad and block checks
     * read these cached edges, so changes made to the ball during the checks only show up in them
     * on the next frame.
     */
    private float
            mBallLeft,
            mBallTop,
            mBallRight,
            mBallBottom,
            mBallRadius;

    // 패드
    private Pad
            mPad;

    // 패드 크기 및 기본 위치
    private float
            mPadLeft,
            mPadTop,
            mPadRight,
            mPadBottom,
            mPadHalfWidth,
            mPadHalfHeight,
            mPadBasicTop,
            mPadBasicBottom,
            mPadBasicTopBackup,
            mPadBasicBottomBackup,
            mPadBasicTopLimit,
            mPadBasicBottomLimit;

    // 패드 y값 조작과 관련한 변수
    // 0이면 패드 y값 조작을 하지 않음, 1이면 위로 이동, 2면 아래로 이동합니다.
    private int
            mPadY_Location;
    /**
     * Starts at 0 and becomes 50 on the first running frame after the title. MP regeneration and
     * musicStart both wait for that value, and from then on the frame draws the whole object list.
     */
    private int
            mBlockCount;
    //블럭이 1줄이 아닌 여러줄일 경우에는 블럭의 크기를 모르므로 블럭의 크기를 저장할 변수
    private float
            mBlockWidth,
            mBlockHeight;
    //블럭들을 저장하기 위한 ArrayList
    private ArrayList<Block>
            mBlockList;
    /**
     * Draw list in drawing order. Its first 50 entries are the blocks in row-major order, and
     * getBlock depends on this when it indexes and casts entries.
     */
    private ArrayList<DrawObject>
            mObjectList;
    //object의 상태를 체크하는 데 사용
    private boolean
            mReadyObjectCheck = false;  // 오브젝트 생성 단번에 했는지 체크 변수(중간에 끊기는 경우)
    /**
     * Opacity of the clear-screen buttons. After a clear it rises by 0.01 per frame until it
     * reaches 1, so half opacity comes after about 50 frames.
     */
    private float
            mButtonAlphaSet;
    /**
     * Canvas locked for the current frame. stageNumberShow draws into the same canvas and posts it
     * itself.
     */
    private Canvas
            mCanvas;
    /**
     * Shared by the frame and by stageNumberShow, which changes its color and text size and then
     * restores them when the title ends.
     */
    private Paint
            mPaint;

    // 스테이지 화면 사이즈
    private int
            mScreenWidth,
            mScreenHeight;

    /**
     * Frame budget in milliseconds. A frame whose work took 6 ms sleeps for the remaining 10 ms.
     */
    private int
            mSleepTime = 16;
    /**
     * Root of the inflated layout. After the GameView becomes the content, this view is added back
     * on top with match-parent parameters, so the HUD views found by id stay on screen.
     */
    private RelativeLayout
            mScreen;
    /**
     * A value of -1 for both sizes is MATCH_PARENT, so the overlay covers the whole GameView.
     */
    private RelativeLayout.LayoutParams
            mParams = new RelativeLayout.LayoutParams(-1, -1);
    /**
     * Shown, enabled and faded in by the render loop once every block is gone.
     */
    private Button
            mPreviousStageButton,
            mHomeButton,
            mNextStageButton;

    // 패드 y좌표 위치 관련
    private ImageView
            mMoveUpButton,
            mMoveDownButton;
    /**
     * Every gameStart creates new ones and gameStop cancels them. A cancelled java.util.Timer
     * cannot schedule again, which is why gameStart never reuses them.
     */
    private Timer
            mTimer,
            mCheckCollisionTimer,
            mArrowFireTimer,
            mSoundResetTimer;
    private TimerTask
            mTask,
            mCheckCollisionTask,
            mArrowFireTask,
            mSoundResetTask;
    /**
     * Created only when the "remove_ad" preference is off. The clear path checks the same
     * preference before using it.
     */
    private InterstitialAd
            mInterstitialAd;     // 전면 광고
    /**
     * Obtained in onCreate and driven by the lifecycle callbacks. It is shown only from the
     * game-over dialog's ad-revive choice.
     */
    private RewardedVideoAd
            mRewardedVideoAd;

    /**
     * Read by the render loop and the timers from other threads. When false, the render loop stops
     * at its next check.
     */
    private volatile boolean
            mIsRunnable;                //쓰레드 동작 상태
    /**
     * The only thread allowed to run the render loop. gameStart replaces it, and any older loop
     * thread breaks out once it sees it is no longer this one.
     */
    private volatile Thread mGameThread;
    private GameView
            mGameView;          //게임 화면
    /**
     * mStartBGM plays once when the title starts, and mBGM loops afterward. musicStop releases
     * both and sets them to null.
     */
    private MediaPlayer
            mBGM,               //배경음
            mStartBGM;
    /**
     * Replaced every ten seconds by soundReset and set to null by soundRelease. This is why the
     * game logic checks it for null before each use.
     */
    private Sound
            mSound;

    /**
     * Runs before onCreate. It fixes the revival price and the skill array sizes, and arms the
     * one-time interstitial roll.
     */
    public NormalStage3_4_TextureView()
    {
        mCoinRevivalPrice = 350;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    /**
     * The order of steps matters. setContentView inflates the layout first so findViewById can
     * reach the HUD views, and preferences are read before the GameView exists. Only at the end
     * does the GameView take over the content, with the layout laid back over it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);//음량 버튼이 음악 볼륨을 조절하게 함

        // All saved state lives in the private "Data" preferences. This editor later commits
        // coins, the music and sound settings, and the stage-clear flag.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Settings are read only here. Later changes made in the pause dialog update the fields
        // and the preferences together.
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);    //화살 발사 속도
        if (mSP.getBoolean("double_mp", false))
        {
            mMP_Plus = 2;
        } else
        {
            mMP_Plus = 1;
        }
        if (mSP.getBoolean("free_revive", false))     //무료 부활
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);        //basic_activity2임

        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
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

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip)
        {
            mSkillState = false;
        } else
        {
            mSkillState = true;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        if (mSkillState)//스킬 장착한 놈만 스킬 버튼 쓰게 한다
        {
            skillUse();
        }
        if (mSkill1_Equip)//스킬 장착한 놈만 스킬 버튼 쓰게 한다 2
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);//장착한 스킬의 버튼 이미지
        } else if (mSkill2_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else
        {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        // Looks up the three stage-exit buttons and attaches their listeners. The render loop
        // makes them visible after a clear.
        setClearAfterButton();

        // The interstitial is skipped entirely when "remove_ad" is set. Otherwise one loads now
        // and another loads each time one is closed.
        if (!mSP.getBoolean("remove_ad", false))
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()//광고를 다시 로드하기 위한 리스너
                {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The activity itself receives the rewarded-ad callbacks. A first ad is requested now so
        // the game-over dialog can offer one.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates mSound and both media players. They therefore exist
        // before gameStart and before any button can call soundRelease or musicStop.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // The game starts before the surface exists. The render thread first sleeps one second,
        // and readyObject runs from whichever comes first, the surface callback or the loop.
        // Because gameStart has already set mIsRunnable to true, the onResume that follows
        // onCreate does not start a second loop.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button's listener. A press does nothing unless MP has reached the bar
     * maximum and skill 3 is not already running. Skills 1 and 2 empty MP at once, while skill 3
     * keeps it and lets the one-second task drain it. The button dims to half opacity until MP is
     * full again.
     */
    public void skillUse()//스킬 발동 버튼 눌렀을때
    {
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    if (!mSkill3_Equip)
                    {
                        mMP = 0;//mp 0으로
                    }
                    mSkillUse.setAlpha(0.5f);
                    // Skill 1 switches on all fifteen objects. Skill 2 freezes the field and
                    // launches the pad upward. Skill 3 switches on its four objects, places each
                    // one by its index and sets mSkill3_Switch, which also stops MP regeneration.
                    if (mSkill1_Equip)
                    {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);
                        for (Skill1 skill : mSkill1)
                        {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip)
                    {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip)
                    {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);
                        for (int i = 0; i < mSkill3.length; i++)
                        {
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
     * Each of the three buttons plays a click and sleeps 300 ms on the UI thread. It then releases
     * sounds and music, starts its target activity without an animation, and ends this one through
     * activityEnd.
     */
    public void setClearAfterButton()//스테이지 클리어 후 버튼 설정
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
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_TextureView.this, NormalStage3_3_TextureView.class);//이전 스테이지로 이동
                startActivity(intent);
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
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Going home clears the task so no stage activity remains under the main screen.
                // The "Intro" extra is set to false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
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
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_TextureView.this, NormalStage3_5_SurfaceView.class);//다음 스테이지로 이동
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }


    /**
     * Freezes the ball and every item by saving their speeds and setting them to zero, and saves
     * the pad's top and bottom so skillRunner can put it back later. Setting mSkill2_Switch also
     * stops touch control, the frame's ball, pad, block and item checks, the thorn damage timer
     * and the item countdowns, until skillRunner clears it.
     */
    public void skill2_Start()//패드 조작 불가
    {
        mBall.setSpeedX_Backup(mBall.getSpeedX());//공속도 백업
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);
        for (ItemDraw itemDraw : mItemDraw)
        {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());//아이템 속도 백업
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0f);
            itemDraw.setSpeedY(0f);
        }
        mPad.setTopBackup(mPadTop);//패드 탑 백업
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Called by skillRunner after it has cleared mSkill2_Switch and restored the pad. The ball
     * gets its saved speed back, but items do not: each is set to fall straight down at a third of
     * the ball radius per step, whatever it was doing before.
     */
    public void skill2_End()//공 속도 복귀, 아이템 속도 재설정, 패드 조작 사용
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());//공속도 복귀
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw itemDraw : mItemDraw)//아이템 속도 재설정
        {
            itemDraw.setSpeedXY(0f, mBallRadius / 3f);//아이템은 공 반지름의 1/3 속도로 아래로 내려감
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin count first, then finishes the activity and ends the process. It is the last
     * call on every path that leaves the stage.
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
     * Restarts the loop only when it is not running, no dialog is open, and either no death or
     * game over is in progress or gameStop has been called, as onPause does. Music comes back
     * through musicStart, which stays silent until the title has finished.
     */
    @Override
    protected void onResume()
    {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable)
        {
            if (!mDeathOrGameOverSwitch || mGameStopSwitch)
            {
                if (!mDialogState)
                {
                    mGameView.gameStart();
                }
            }
        }
        musicStart();
    }

    /**
     * mHomeSwitch is set before gameStop. The render loop then finds itself stopped with the
     * switch on and leaves as a pause.
     */
    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if (mGameView != null)
        {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy()
    {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the game and marks a dialog as open before building the pause dialog, so onResume
     * cannot restart the loop behind it. The dialog offers music and sound toggles, which are
     * saved at once, and a choice of resume, restart or main menu.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout ll = new LinearLayout(mContext);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setGravity(Gravity.CENTER);

                LinearLayout innerLinearLayout = new LinearLayout(mContext);
                innerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLinearLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;

                        if (b) {
                            musicStart();
                        }
                        else {
                            musicPause();
                        }

                        // The setting is saved the moment it changes, not when the dialog closes.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                innerLinearLayout.addView(music);
                innerLinearLayout.addView(soundEffect);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without changing the choice simply
                // resumes.
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);

                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);

                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                ll.addView(innerLinearLayout);
                ll.addView(radioGroup);

                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setView(ll);
                ad.setTitle(getString(R.string.GamePauseTitle));
                ad.setMessage(getString(R.string.GamePauseMessage));
                ad.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                    @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Resume restarts only if the loop is not running and either no
                                // death is in progress or mBackPressed is still set. mBackPressed
                                // is cleared when the restart happens.
                                if (resume.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null && mIsRunnable == false) {
                                        if (mDeathOrGameOverSwitch == false || mBackPressed == true) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                }
                                else if (restart.isChecked()) {
                                    // Restart releases sound and music, then launches a fresh copy
                                    // of this same stage.
                                    soundRelease();
                                    musicStop();
                                    Intent intent =
                                            new Intent(NormalStage3_4_TextureView.this,
                                                    NormalStage3_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent =
                                            new Intent(NormalStage3_4_TextureView.this,
                                                    MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }});
                // Cancelling with the back key acts like choosing resume. A touch outside does not
                // cancel the dialog.
                ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog dialog = ad.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Plays the looping music only when it exists, the title is over (mBlockCount is 50), music is
     * enabled and it is not already playing. During the title, stageNumberShow starts it instead.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBlockCount == 50) {
                if (mMusic) {
                    if (!mBGM.isPlaying()) {
                        mBGM.start();
                    }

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
     * Releases both players and sets them to null, so it can run only once. Every caller follows
     * it with activityEnd.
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
     * Leaves mSound null. The game logic checks for null before every use.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same lock the render frame holds, so a frame never runs
     * while the Sound object is being swapped. The timers and the UI thread do not take this lock
     * and rely on their null checks instead.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;

        mSound = new Sound(this);
    }

    /**
     * Requests the next rewarded ad. It is called at start, after each ad closes, and when the
     * player asks for an ad that has not loaded yet.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID",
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
     * The next ad loads as soon as this one closes, so a later game over can offer it again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Closes the game-over dialog and shows a confirmation whose OK button performs the revive.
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
     * The OK handler revives the player. It clears the dialog and death flags, turns the ball
     * upward if it was falling, restores life and HP, updates the life text, and restarts the loop
     * if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder ad = new AlertDialog.Builder(NormalStage3_4_TextureView.this);
        ad.setTitle(R.string.AdReviveMessage);
        ad.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Only a downward speed is flipped; a ball already moving up keeps its direction.
                if (mBall.getSpeedY() > 0f) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP come from their saved starting values, not from the values at death.
                // The coin and free revives restore them the same way.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (mIsRunnable == false) {
                    mGameView.gameStart();
                }

                dialogInterface.cancel();
            }
        });
        AlertDialog adialog = ad.create();
        adialog.setCanceledOnTouchOutside(false);
        adialog.show();
    }

    //뷰를 생성할 클래스
    /**
     * Surface that runs the game: a render loop plus four timers, all started by gameStart.
     *
     * Game view drawn on a TextureView. It also handles touch input.
     *
     * Touch and surface listener for the stage; it reads and writes the activity's fields through
     * getOuter().
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface and touch events and creates the Sound object and both
         * music players. stageNumberShow plays the start music once, and the stage music is set to
         * loop.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }


        /**
         * Every call starts a new render thread and four new timers, and the fields keep only the
         * newest ones. Each caller first checks that mIsRunnable is false before calling this.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the surface callback builds the objects during this first second, the
                        // loop skips readyObject.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Guards the one-time clear actions: saving the clear flag and the coins,
                    // removing moving objects from the draw list, and showing the buttons.
                    boolean onlyOnce = true;

                    while (true) {
                        long oldTime = System.currentTimeMillis();

                        // Each frame runs under the activity's monitor. soundReset and the surface
                        // callbacks take the same monitor, so readyObject never rebuilds the lists
                        // in the middle of a frame.
                        synchronized (NormalStage3_4_TextureView.this) {
                            if (Thread.currentThread() != mGameThread) break;
                            // If the game is still running, a pending mHomeSwitch is just cleared.
                            // If it has stopped, the loop ends, either as a pause (switch set) or
                            // for good, and gameStart must be called again to resume.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                // pause
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                // terminate
                                break;
                            }

                            // 오브젝트 생성 단번에 했는지 체크
                            if (!mReadyObjectCheck) {
                                // 벽돌 만들기
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null when no surface is available; the loop then
                            // tries again on its next pass.
                            mCanvas = lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            // draw
                            mCanvas.drawColor(Color.BLACK);

                            // stageNumberShow posts its own canvas. The continue that follows
                            // skips the rest of the frame, including the second post.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // ObjectList 그리기
                            if (mBlockCount != 50) {
                                // mBlockCount is still 0 here, and 0 % 3 is 0, so this sound plays
                                // once, on the first frame after the title. The count is then
                                // fixed at 50 and this branch does not run again.
                                if (mIsRunnable) {
                                    if (mBlockCount % 3 == 0) {
                                        if (mSound != null) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }

                                    mBlockCount = 50;

                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }
                            }

                            // Ball Speed 0
                            mBall.setSpeedX(0f);

                            // Pad와 Ball 동기화
                            if (mBall.getX() > mPad.getX()) {
                                // The ball does not move sideways on its own: its x speed is reset
                                // to zero each frame, and its x steps toward the pad's x by
                                // mSpeedX. For example, with mSpeedX at 9, a ball 40 px right of
                                // the pad moves 9 px left per frame.
                                mBall.setX(mBall.getX() - mSpeedX);
                            } else if (mBall.getX() < mPad.getX()) {
                                mBall.setX(mBall.getX() + mSpeedX);
                            }

                            // Once the ball is within three steps of the pad (27 px when mSpeedX
                            // is 9), it snaps to the pad's x, so it does not overshoot back and
                            // forth around it.
                            if (mBall.getX() < mPad.getX() + mSpeedX * 3 && mBall.getX() > mPad.getX() - mSpeedX * 3) {
                                mBall.setX(mPad.getX());
                            }

                            // The edge caches are refreshed before the checks. setPadLTRB also
                            // applies one step of vertical movement while a move button is held.
                            setBallLTRB();
                            setPadLTRB();

                            // mSkill2_Switch == true 시 충돌 체크 정지
                            if (!mSkill2_Switch) {
                                // While skill 2 runs, these four checks stop, so the frozen ball
                                // and items do not bounce, die or get picked up. Arrows keep
                                // hitting blocks.
                                checkWallCollision();       // Ball&Wall 충돌
                                checkPadCollision();        // Ball&Pad 충돌
                                checkBlockCollision_Ball(); // Ball&Block 충돌
                                checkItemCollision();       // Pad&Item 충돌
                            }

                            checkBlockCollision_Arrow(); // Arrow&Block 충돌

                            if (mSkillState) {
                                skillRunner();
                            }

                            // Item 활성화 및 적용
                            itemState_ShowAndApply();

                            // 가시벽 제어
                            for (int i = 0; i < mThornMovingBlocks.length; i++) {
                                // Each case links block i to block i+1. When both move down, block
                                // i+1 is placed a seventh of the screen height below block i; when
                                // both move up, it is placed that far above; when they move in
                                // opposite directions, nothing changes. The cases run in order
                                // from 0 to 5, so block 1 is already corrected when block 2 is
                                // aligned to it. For example, on a 1920 px screen the gap is 274
                                // px, because integer division drops the remainder.
                                switch (i) {
                                    case 0:

                                        if (mThornMovingBlocks[0].getSpeedY() > 0 &&
                                                mThornMovingBlocks[1].getSpeedY() > 0) {
                                            mThornMovingBlocks[1].setY
                                                    (mThornMovingBlocks[0].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[0].getSpeedY() < 0 &&
                                                mThornMovingBlocks[1].getSpeedY() < 0) {
                                            mThornMovingBlocks[1].setY
                                                    (mThornMovingBlocks[0].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 1:

                                        if (mThornMovingBlocks[1].getSpeedY() > 0 &&
                                                mThornMovingBlocks[2].getSpeedY() > 0) {
                                            mThornMovingBlocks[2].setY
                                                    (mThornMovingBlocks[1].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[1].getSpeedY() < 0 &&
                                                mThornMovingBlocks[2].getSpeedY() < 0) {
                                            mThornMovingBlocks[2].setY
                                                    (mThornMovingBlocks[1].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 2:

                                        if (mThornMovingBlocks[2].getSpeedY() > 0 && mThornMovingBlocks[3].getSpeedY() > 0) {
                                            mThornMovingBlocks[3].setY(mThornMovingBlocks[2].getY()
                                                    + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[2].getSpeedY() < 0 && mThornMovingBlocks[3].getSpeedY() < 0) {
                                            mThornMovingBlocks[3].setY
                                                    (mThornMovingBlocks[2].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 3:

                                        if (mThornMovingBlocks[3].getSpeedY() > 0 && mThornMovingBlocks[4].getSpeedY() > 0) {
                                            mThornMovingBlocks[4].setY
                                                    (mThornMovingBlocks[3].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[3].getSpeedY() < 0 && mThornMovingBlocks[4].getSpeedY() < 0) {
                                            mThornMovingBlocks[4].setY
                                                    (mThornMovingBlocks[3].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 4:

                                        if (mThornMovingBlocks[4].getSpeedY() > 0 && mThornMovingBlocks[5].getSpeedY() > 0) {
                                            mThornMovingBlocks[5].setY
                                                    (mThornMovingBlocks[4].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[4].getSpeedY() < 0 && mThornMovingBlocks[5].getSpeedY() < 0) {
                                            mThornMovingBlocks[5].setY
                                                    (mThornMovingBlocks[4].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 5:

                                        if (mThornMovingBlocks[5].getSpeedY() > 0 && mThornMovingBlocks[6].getSpeedY() > 0) {
                                            mThornMovingBlocks[6].setY
                                                    (mThornMovingBlocks[5].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[5].getSpeedY() < 0 && mThornMovingBlocks[6].getSpeedY() < 0) {
                                            mThornMovingBlocks[6].setY
                                                    (mThornMovingBlocks[5].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;
                                }
                            }

                            // Hp, Mp Bar
                            mHP_Bar.setProgress(mHP);
                            // The MP bar is updated only when a skill is equipped, since it is
                            // hidden otherwise.
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Block Item 표시
                            if (mBlockCount == 50) {
                                // Once the title is over, the whole list is drawn each frame. List
                                // order is drawing order, so later entries appear on top.
                                for (DrawObject dO : mObjectList) {
                                    dO.draw(mCanvas, mPaint);
                                }
                            }

                            // getBlockCount scans all 50 blocks. At zero the stage is cleared, and
                            // this branch then runs on every remaining frame.
                            if (getBlockCount() <= 0) {
                                // StageClear

                                if (onlyOnce) {
                                    // Runs on the first clear frame only. Besides saving, it
                                    // raises life to 10 and HP to 300 before the game-over check
                                    // below, and it drops the ball, arrows, skills and thorns from
                                    // the draw list.
                                    mEditor.putBoolean("Normal Stage 3-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    mLife = 10;
                                    mHP = 300;

                                    // After these removals, only the pad, debris and items remain
                                    // on screen for the clear animation.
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
                                    for (int i = 0; i < mThornMovingBlocks.length; i++) {
                                        mObjectList.remove(mThornMovingBlocks[i]);
                                    }

                                    // View changes are posted to the UI thread.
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

                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);

                                // The text is centered on x because readyObject set the paint's
                                // alignment to center. It sits at a fifth of the screen height.
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Each clear frame posts the current opacity. The first time it
                                // reaches 0.5, the ad switch is used up; on a one-in-three roll, a
                                // loaded interstitial is shown unless ads are removed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;

                                                // 전면 광고 표시
                                                if (mRan.nextInt(3) == 0) {
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        if (mInterstitialAd.isLoaded()) {
                                                            mInterstitialAd.show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Stops at 1.0. Starting from 0, it takes 50 frames to reach 0.5
                                // and about 100 to reach full opacity.
                                if (mButtonAlphaSet < 1.0f) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // With the timers at zero, itemState_ShowAndApply switches every
                                // item effect off on the next frame.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                onlyOnce = false;
                            }

                            // Checked every frame. gameOverDialog runs on this thread, stops the
                            // timers and clears mIsRunnable, so the loop ends at its next check
                            // and the dialog opens only once.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps whatever is left of the 16 ms budget. If a frame took longer than
                        // that, the next one starts at once.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + oldTime;
                        try {
                            if (sleepTime > 0) {
                                Thread.sleep(sleepTime);
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });

            // Both are set before start, so the new thread passes its first checks. Any previous
            // loop thread now fails the mGameThread check and exits.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // 1000ms 타이머
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when MP is at or below zero: the button dims, the switch goes
                    // off, and each object is put back at its index position. Since 3 MP are
                    // drained per tick and the bar holds 60, skill 3 lasts about 20 seconds.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(mSkill3_Switch);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // MP grows by mMP_Plus per second while it is below the bar maximum, but only
                    // after the title (mBlockCount 50) and not during skill 3. For example, a 30
                    // MP bar fills in 30 seconds, or 15 with double MP. When MP reaches the
                    // maximum, the button returns to full opacity.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == 50) {
                                if (!mSkill3_Switch) {
                                    mMP = mMP + mMP_Plus;
                                }
                                if (mMP >= mMP_Bar.getMax()) {
                                    if (!mSkill3_Switch) {
                                        ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 1.0f, mSkillUse);
                                    }
                                }
                            }
                        }
                    }

                    // The counters are shown before this tick's decrement, so the text lags behind
                    // the timers by up to a second.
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

                    // Countdowns stop during skill 2 and never go below zero.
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
            // The first tick comes after one second, then one every second.
            mTimer.schedule(mTask, 1000L, 1000L);

            // 10초 마다 SoundReset
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    // Replaces the Sound object with a fresh one.
                    NormalStage3_4_TextureView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // The first reset comes after ten seconds, then one every ten seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000L, 10000L);

            // Arrow Fire timer
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While the arrow item is active, each tick launches at most one arrow. It
                    // uses the first idle arrow and places it at the pad's horizontal center,
                    // three ball radii above its top. At the default 1500 ms period, a 10-second
                    // item launches six or seven arrows.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(
                                        (mPadRight - mPadLeft) / 2f + mPadLeft,
                                        mPadTop - mBallRadius * 3);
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
            // The period is taken on each gameStart from the value loaded in onCreate.
            mArrowFireTimer.schedule(mArrowFireTask, 1000L, mArrowFireSpeed);

            // Check Collision Timer
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    // mSkill2_Switch == false 시
                    if (!mSkill2_Switch) {
                        // 가시벽과 충돌 판단
                        for (ThornMovingBlock2 thornMovingBlock2 : mThornMovingBlocks) {
                            // The pad and a thorn overlap if the pad's center lies inside the
                            // thorn, or if the pad overlaps it horizontally while its vertical
                            // extent crosses the thorn's bottom or top edge, or if the pad's hit
                            // points straddle the thorn's left or right edge while the vertical
                            // extents overlap. Each overlapping thorn costs 3 HP per 100 ms tick.
                            // With the default 3 HP, a single tick empties the bar, and the next
                            // frame opens the game-over dialog.
                            if ((mPad.getX() > thornMovingBlock2.getLeft() && mPad.getX() < thornMovingBlock2.getRight() &&
                                    mPad.getY() > thornMovingBlock2.getTop() && mPad.getY() < thornMovingBlock2.getBottom())
                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight() &&
                                    mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getBottom())
                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight() &&
                                    mPadTop < thornMovingBlock2.getTop() && mPadBottom > thornMovingBlock2.getTop())
                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getLeft() &&
                                    mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getTop())
                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getRight() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight() &&
                                    mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getTop())) {
                                // 블록이 남아 있을 시에만 체크
                                if (getBlockCount() > 0) {
                                    mHP = mHP - 3;

                                    // A hit turns on the pad's alpha effect from index 0, and
                                    // plays the pad-hit sound and effect at the pad's center.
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
            // Runs every 100 ms after a one-second delay.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000L, 100L);
        }


        // 게임을 더이상 사용하지 않을 경우 타이머를 해제하는 메소드
        public void gameStop() {
            // Saves the coins, clears mIsRunnable so the render loop leaves at its next check,
            // sets mGameStopSwitch for onResume, and cancels all four tasks and timers. gameStart
            // must have run at least once, since it creates the timers.
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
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

        // 스테이지 넘버를 보여주는 메소드
        public void stageNumberShow() {

            // Each call draws one step of the title. "NORMAL" above "STAGE 3-4" is typed out
            // letter by letter in steps 0 to 8 and erased again in steps 9 to 17. Each step waits
            // 100 ms and posts the canvas itself; the full title holds for an extra 1.2 s at step
            // 8 and the end adds another 1.2 s, so the title takes about 4.2 s. These waits run on
            // the render thread while it holds the activity lock. The start music begins at step 0
            // if music is on.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(0xffffff00);
            mPaint.setTextSize(mBallRadius * 6f);

            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius *
                                3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius *
                                3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius *
                                3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius *
                                3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-4", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);

                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius *
                                3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius *
                                3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);

                        break;
                }
                unlockCanvasAndPost(mCanvas);


                // 완성된 스테이지 이름을 잠시 보여준다
                if (mStageNumberShowCount == 8) Thread.sleep(1200);

                mStageNumberShowCount++;

                // After step 17 the title ends: the paint goes back to white at two ball radii,
                // and the looping music starts if music is enabled.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;

                    mPaint.setColor(0xffffffff);
                    mPaint.setTextSize(mBallRadius * 2f);

                    if (mMusic) {
                        mBGM.start();
                    }
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    /**
     * Runs on the render thread. It marks a dialog and a game over, stops the game, waits a
     * second, and then builds the dialog on the UI thread. Without free revives, the choices are
     * ad revive, coin revive for 350 coins, restart and main menu. With free revives left, a free
     * revive takes the place of the first two.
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
                LinearLayout dialog = new LinearLayout(getContext());
                dialog.setOrientation(LinearLayout.VERTICAL);
                dialog.setGravity(Gravity.CENTER);
                final RadioGroup radioGroup = new RadioGroup(getContext());
                final RadioButton buttonRevive1 = new RadioButton(getContext());
                final RadioButton buttonRevive2 = new RadioButton(getContext());
                final RadioButton buttonRestart = new RadioButton(getContext());
                final RadioButton buttonHome = new RadioButton(getContext());
                if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {
                    radioGroup.addView(buttonRevive1);
                    radioGroup.addView(buttonRevive2);
                    radioGroup.addView(buttonRestart);
                    radioGroup.addView(buttonHome);
                    radioGroup.setGravity(Gravity.CENTER);
                    buttonRevive1.setChecked(true);
                    buttonRevive1.setText(getString(R.string.AdRevive));
                    buttonRevive1.setGravity(Gravity.CENTER);
                    buttonRevive1.setTextSize(20);
                    buttonRevive2.setText(getString(R.string.CoinRevive, 350, mCoin));
                    buttonRevive2.setGravity(Gravity.CENTER);
                    buttonRevive2.setTextSize(20);
                    buttonRestart.setText(getString(R.string.Restart));
                    buttonRestart.setTextSize(20);
                    buttonHome.setText(getString(R.string.GoToMain));
                    buttonHome.setTextSize(20);
                    dialog.addView(radioGroup);
                } else {
                    radioGroup.addView(buttonRevive1);
                    radioGroup.addView(buttonRestart);
                    radioGroup.addView(buttonHome);
                    radioGroup.setGravity(Gravity.CENTER);
                    buttonRevive1.setChecked(true);
                    buttonRevive1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                    buttonRevive1.setTextSize(20);
                    buttonRestart.setText(getString(R.string.Restart));
                    buttonRestart.setTextSize(20);
                    buttonHome.setText(getString(R.string.GoToMain));
                    buttonHome.setTextSize(20);
                    dialog.addView(radioGroup);
                }
                mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                mAlertDialogBuilder.setView(dialog);
                mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                // The OK button gets a null listener here and its real handler after show(), so
                // clicking it does not close the dialog by itself. A failed choice can change its
                // label and leave the dialog open.
                mAlertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.OK),
                                null);
                mAlertDialog = mAlertDialogBuilder.create();
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.show();
                mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {
                            if (buttonRevive1.isChecked()) {
                                // If no rewarded ad is ready, the label says so and a new load
                                // starts; the player can press OK again later.
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                } else {
                                    buttonRevive1.setText(getString(R.string.AdReviveFailMessage));
                                    NormalStage3_4_TextureView.this.loadRewardedVideoAd();
                                }
                            } else if (buttonRevive2.isChecked()) {
                                // For example, with 400 coins a revive leaves 50; with 349 only
                                // the label changes. The deduction is kept in memory until a later
                                // commit, such as in gameStop or activityEnd.
                                if (mCoin >= 350) {
                                    // 내부 코인 차감.
                                    mCoin -= 350;

                                    // 게임오버 관련 스위치 초기화.
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // 공이 아래로 향하고 있으면 위로 향하게 함.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // 목숨 초기화.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    // HP 관련 초기화.
                                    mHP = mSP.getInt("HP", 3);

                                    // 게임이 멈춰 있다면 다시 시작.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    // 게임오버창 종료.
                                    mAlertDialog.cancel();
                                } else {
                                    buttonRevive2.setText(getString(R.string.CoinReviveFail));
                                }
                            } else if (buttonRestart.isChecked()) {
                                // 효과음 해제 및 브금 정지.
                                NormalStage3_4_TextureView.this.soundRelease();
                                NormalStage3_4_TextureView.this.musicStop();

                                // 게임오버창 종료.
                                mAlertDialog.cancel();

                                // 액티비티 재시작.
                                Intent intent = new Intent(NormalStage3_4_TextureView.this, NormalStage3_4_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage3_4_TextureView.this.activityEnd();
                            } else if (buttonHome.isChecked()) {
                                // 효과음 해제 및 브금 정지.
                                NormalStage3_4_TextureView.this.soundRelease();
                                NormalStage3_4_TextureView.this.musicStop();

                                // 게임오버창 종료.
                                mAlertDialog.cancel();

                                // 메인 액티비티로 이동.
                                Intent intent = new Intent(NormalStage3_4_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage3_4_TextureView.this.activityEnd();
                            }
                        } else {
                            // With two free revives, two deaths can be undone this way; the third
                            // game over shows the paid choices.
                            if (buttonRevive1.isChecked()) {
                                // 무료 부활 횟수 감소.
                                mFreeRevivalCount--;

                                // 게임오버 관련 스위치 초기화.
                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;

                                // 공이 아래로 향하고 있으면 위로 향하게 함.
                                if (mBall.getSpeedY() > 0) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                }

                                // 목숨 초기화.
                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                // HP 관련 초기화.
                                mHP = mSP.getInt("HP", 3);

                                // 게임이 멈춰 있다면 다시 시작.
                                if (!mIsRunnable) {
                                    gameStart();
                                }

                                // 게임오버창 종료.
                                mAlertDialog.cancel();
                            } else if (buttonRestart.isChecked()) {
                                // 효과음 해제 및 브금 정지.
                                NormalStage3_4_TextureView.this.soundRelease();
                                NormalStage3_4_TextureView.this.musicStop();

                                // 게임오버창 종료.
                                mAlertDialog.cancel();

                                // 액티비티 재시작.
                                Intent intent = new Intent(NormalStage3_4_TextureView.this, NormalStage3_4_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage3_4_TextureView.this.activityEnd();
                            } else if (buttonHome.isChecked()) {
                                // 효과음 해제 및 브금 정지.
                                NormalStage3_4_TextureView.this.soundRelease();
                                NormalStage3_4_TextureView.this.musicStop();

                                // 게임오버창 종료.
                                mAlertDialog.cancel();

                                // 메인 액티비티로 이동.
                                Intent intent = new Intent(NormalStage3_4_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage3_4_TextureView.this.activityEnd();
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Copies the ball's edges into the cached fields that the frame's checks read.
     */
    public void setBallLTRB() {
        mBallLeft = mBall.getLeft();
        mBallTop = mBall.getTop();
        mBallRight = mBall.getRight();
        mBallBottom = mBall.getBottom();
    }
    /**
     * Besides caching the pad edges, this applies movement from a held button. While up (1) or
     * down (2) is held and LengthUp is off, the resting band moves by a third of a ball radius per
     * frame. The limit is tested against the top or bottom from before the step, so the pad can
     * pass it by at most one step. For example, with a 27 px radius the step is 9 px, and the top
     * limit, 162 px above the start, is reached in 18 frames.
     */
    public void setPadLTRB() {
        mPadLeft = mPad.getLeft();
        mPadTop = mPad.getTop();
        mPadRight = mPad.getRight();
        mPadBottom = mPad.getBottom();

        if (!mItemState.getItemState_LengthUp()) {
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
     * The side walls reflect the ball only when it is moving toward them, so a ball still past the
     * edge after a bounce is not flipped back; the top wall works the same way. Each bounce shows
     * debris with a direction code and plays the wall sound, without a drop roll.
     */
    public void checkWallCollision() {
        // 좌우 벽.
        if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                boom1(mBallLeft, mBall.getY(), 1, false);
            } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                boom1(mBallRight, mBall.getY(), 2, false);
            }
            if (mSound != null) {
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedX(-mBall.getSpeedX());
        }
        // 상벽.
        if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
            boom1(mBall.getX(), mBallTop, 3, false);
            if (mSound != null) {
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedY(-mBall.getSpeedY());
        }
        // 하벽.
        // 죽음 이벤트.(목숨 감소.)
        if (mBallTop >= mScreenHeight + 100) {
            // A death needs the ball's top to be 100 px below the screen. The life text is posted
            // to the UI thread, then the render thread pauses one second with mIsRunnable false.
            // mIsRunnable is set back to true only if no dialog opened and no pause happened
            // meanwhile. The ball then restarts at the center, two-thirds down the screen, with
            // both speeds reversed so a falling ball rises.
            mLife--;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                }
            });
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
            mBall.setX(mScreenWidth / 2);
            mBall.setY(mScreenHeight / 1.5f);
            mBall.setSpeedX(-mBall.getSpeedX());
            mBall.setSpeedY(-mBall.getSpeedY());
        }
    }
    public void checkPadCollision() {
        // 패드와 공의 충돌.
        // 아이템 및 패드 위치에 따른 충돌 판정 보정치.
        int nuttleSpeed;
        // Reflects the ball off the pad's top face. A hit needs the ball's bottom to be at or
        // below the pad top now, to have been at or above it one scaled step earlier, and to
        // overlap the pad horizontally. The step is scaled by 1, by 3 while the pad moves
        // vertically, and by 10 under LengthUp, since the pad itself can then move into the ball.
        // For example, with speed 9, pad top 1000 and bottom 1015, the unscaled check gives 1006
        // (a miss) but scaling by 3 gives 988 (a hit).
        if (mItemState.getItemState_LengthUp()) {
            nuttleSpeed = 10;
        } else {
            if (mPadY_Location != 0) {
                nuttleSpeed = 3;
            } else {
                nuttleSpeed = 1;
            }
        }
        if (mBallBottom >= mPadTop
                && mBallBottom - (mBall.getSpeedY() * nuttleSpeed) <= mPadTop
                && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
            boom1(mBall.getX(), mBallBottom, 5, false);
            if (mSound != null) {
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedY(-mBall.getSpeedY());

            // 패드 아랫쪽 좌우에 따라서 공의 속도변화가 크게 일어나게 하는 기능
            if (mBall.getSpeedY() > -(mBallRadius)) {
                // After the flip, the upward speed grows by a fifteenth of the radius per bounce
                // until it reaches the radius. With a 27 px radius, -9 becomes -10.8, and anything
                // beyond -27 is capped at -27.
                mBall.setSpeedY(mBall.getSpeedY() - (((mBallRadius) - (mBallRadius / 3f))) / 10);
            } else if (mBall.getSpeedY() < -(mBallRadius)) {
                mBall.setSpeedY(-(mBallRadius));
            }
            // A ball hitting left of the pad's left speed threshold is pushed left by a third of
            // the radius while it is slower than 1.5 radii, and clamped to 1.5 radii if it is
            // faster. The right side mirrors this. A ball between the two thresholds keeps its x
            // speed.
            if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                    mBall.setSpeedX(mBall.getSpeedX() - ((mBallRadius) / 3f));
                } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                    mBall.setSpeedX(-(mBallRadius * 1.5f));
                }
            }
            if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                    mBall.setSpeedX(mBall.getSpeedX() + ((mBallRadius) / 3f));
                } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                    mBall.setSpeedX((mBallRadius * 1.5f));
                }
            }
        }
    }

        /**
         * Probes the midpoints of the ball's four sides with getBlock. Normally every probe that
         * finds a block breaks it, flips the matching speed component, and makes debris with a hit
         * sound and a drop roll; hits on two opposite sides flip that component twice, leaving it
         * unchanged. Under the meteor item the ball does not bounce and breaks at most one block
         * per frame, the first one found in the order left, top, right, bottom.
         */
        public void checkBlockCollision_Ball() {
            Block left = getBlock(mBallLeft, mBall.getY());   // ball's left's center location
            Block top = getBlock(mBall.getX(), mBallTop);     // ball's top's center location
            Block right = getBlock(mBallRight, mBall.getY()); // ball's right's center location
            Block bottom = getBlock(mBall.getX(), mBallBottom);// ball's bottom's center location

            if (!mItemState.getItemState_Meteor()) {
                if (left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                // Meteor effects are placed at the ball's center rather than at the probe point.
                if (left != null) {
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null) {
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null) {
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null) {
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        // ---------- Arrow Block Collision ----------
        public void checkBlockCollision_Arrow() {
            // An active arrow leaves flight in the first frame any of its probes finds a block,
            // but every block found in that frame still breaks, up to four.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block left = getBlock(arrow.getLeft(), arrow.getY());   // arrow's left's center location
                    Block top = getBlock(arrow.getX(), arrow.getTop());     // arrow's top's center location
                    Block right = getBlock(arrow.getRight(), arrow.getY()); // arrow's right's center location
                    Block bottom = getBlock(arrow.getX(), arrow.getBottom());// arrow's bottom's center location

                    if (left != null) {
                        arrow.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (top != null) {
                        arrow.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (right != null) {
                        arrow.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same probing for skill 1 objects: an active one breaks whatever its probes find and then
         * switches itself off.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) { // 스킬이 켜져 있을 때만 충돌 검사
                    Block left = getBlock(skill.getLeft(), skill.getY());   // left's center location
                    Block top = getBlock(skill.getX(), skill.getTop());     // top's center location
                    Block right = getBlock(skill.getRight(), skill.getY()); // right's center location
                    Block bottom = getBlock(skill.getX(), skill.getBottom());// bottom's center location

                    if (left != null) {
                        skill.setSwitch(false);
                        left.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (top != null) {
                        skill.setSwitch(false);
                        top.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (right != null) {
                        skill.setSwitch(false);
                        right.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (bottom != null) {
                        skill.setSwitch(false);
                        bottom.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }

        }

        // 패드와 겹친 모든 블록 무조건 콜리전
        public void checkBlockCollision_Skill2() {
            // Breaks every standing block whose rectangle touches or overlaps the pad's cached
            // rectangle, with no debris, sound or drop roll. skillRunner calls it on each rising
            // frame of skill 2.
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if ((block.getBottom() >= mPadTop) &&
                            (block.getRight() >= mPadLeft) &&
                            (block.getLeft() <= mPadRight) &&
                            (block.getTop() <= mPadBottom)) {
                        block.setCollision();
                    }
                }
            }
        }

        // ---------- GET BLOCK METHOD ----------
        private Block getBlock(float xp, float yp) {
            // Maps a point to the 5-column grid by integer division. For example, on a 1080×1920
            // screen the blocks are 216×96, so the point (500, 300) gives column 2, row 3, index
            // 17. Points at or beyond the left or right screen edge, or in row 10 or below, give
            // no block. A y just above the top (between -96 and 0) truncates to row 0.
            int col = (int) (xp / mBlockWidth);
            int row = (int) (yp / mBlockHeight);
            int index = col + row * 5;
            if ((xp >= mScreenWidth) || (xp <= 0) || (index < 0) || (50 <= index)
                    || (mObjectList.size() <= index) || (mObjectList.get(index) == null)) {
                return null;
            }

            // The cast relies on readyObject placing the 50 blocks first in mObjectList. A broken
            // block returns null, the same as empty space.
            Block target = (Block) mObjectList.get(index);
            if (target.getIsExist()) {
                return target;
            }
            return null;
        }

        /**
         * Counts the blocks still standing by scanning all 50. The frame calls it every frame, and
         * the thorn timer every 100 ms.
         */
        public int getBlockCount() {
            int count = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * sound is true only for block hits. In that case one of three hit sounds is chosen at
         * random and an item drop is rolled at the point. Up to 15 idle debris from the 150-slot
         * pool are armed at the point, fewer when the pool is busy, so ten hits at once can fill
         * the pool.
         */
        public void boom1(float xp, float yp, int direction, boolean sound) {
            if (sound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(xp, yp);
            }

            int collisionCount = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(xp, yp);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    collisionCount++;
                }
                if (collisionCount >= 15) {
                    break;
                }
            }
        }

        /**
         * Every meteor hit rolls for an item, but only one hit in ten plays the sound. It arms one
         * idle effect from the 50-slot pool, or none if all of them are busy.
         */
        public void boom2_1(float xp, float yp) {
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(xp, yp);

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(xp, yp);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            // 메테오 충돌음은 충돌 10번마다 한 번만 재생
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Plays the pad-hit sound and arms one idle effect from the 10-slot pool at the given
         * point.
         */
        public void boom2_2(float xp, float yp) {
            if (mSound != null) mSound.padHitSound(mSoundEffect);

            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(xp, yp);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        // 방향 무작위
        public void boom3(float xp, float yp) {
            // Arms every idle debris in the 100-slot pool at once, each with a random direction
            // code from 1 to 5. skillRunner waits until all of them are idle again before ending
            // skill 2.
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(xp, yp);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // Draws a value from 0 to mItemPercent − 1. The values 5, 10, 15, 20 and 25 drop items
            // 4 to 8. Any other value below 100 rolls again out of 30: 0 drops item 3, 1 to 3 drop
            // item 1, 4 to 9 drop item 2, and the rest drop nothing. At the default of 70, each of
            // items 4 to 8 has a 1 in 70 chance, and a coin drop has a 65/70 × 10/30 chance, about
            // 31%. At 300, during the meteor item, two-thirds of the rolls are 100 or more and
            // drop nothing.
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) {
                case 5:itemLocationSet(x, y, 4);break;
                case 10:itemLocationSet(x, y, 5);break;
                case 15:itemLocationSet(x, y, 6);break;
                case 20:itemLocationSet(x, y, 7);break;
                case 25:itemLocationSet(x, y, 8);break;
                default:
                    if (percent >= 100) return;
                    int additional = mRan.nextInt(30);
                    if (additional == 0) {
                        itemLocationSet(x, y, 3);
                    } else if (additional >= 1 && additional <= 3) {
                        itemLocationSet(x, y, 1);
                    } else if (additional >= 4 && additional <= 9) {
                        itemLocationSet(x, y, 2);
                    }
            }
        }

        /**
         * Takes the first item slot that is not on screen. If all 50 are in use, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemNumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        // 패드와 충돌한 아이템 획득 처리
        public void checkItemCollision() {
            // Pickup widening factor, the same as in checkPadCollision: 1 normally, 3 while the
            // pad moves vertically, and 10 under LengthUp.
            int howFast = 1;
            if (mItemState.getItemState_LengthUp()) {
                howFast = 10;
            } else if (mPadY_Location != 0) {
                howFast = 3;
            }
            for (ItemDraw item : mItemDraw) {
                // With the magnet, an item is taken when the pad's center is within three ball
                // radii of it on both axes. Without the magnet, the item's bottom must cross the
                // pad top in this step, as for the ball, with horizontal overlap. Items 1 to 3 add
                // 1, 5 or 10 coins. Items 4 to 8 add 10 seconds to their timer, so a second pickup
                // extends the timer rather than restarting it. Item 5 also lifts the ball by three
                // radii.
                if (mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck()) {
                        // 패드가 아이템 주변 범위 안에 있는지 판단
                        if ((mPad.getX() <= item.getX() + (mBallRadius * 3))
                                && (mPad.getX() >= item.getX() - (mBallRadius * 3))
                                && (mPad.getY() <= item.getY() + (mBallRadius * 3))
                                && (mPad.getY() >= item.getY() - (mBallRadius * 3))) {
                            // Coins are counted only in memory here; gameStop, the clear and
                            // activityEnd save them.
                            switch (item.getItemNumber()) {
                                case 1: mCoin += 1;break;
                                case 2: mCoin += 5;break;
                                case 3: mCoin += 10;break;
                                case 4: mItemTimer_Meteor += 10;break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6: mItemTimer_Magnet += 10;break;
                                case 7: mItemTimer_LengthUp += 10;break;
                                case 8: mItemTimer_ArrowFire += 10;break;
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
                            // Frees the slot so itemLocationSet can reuse it.
                            item.setDrawCheck(false);

                            if (mSound != null) {
                                // Coin items use one pickup sound, and timed items use the other.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {
                    if (item.getDrawCheck() && // 화면내에 아이템이 그려져있으며 높이 구간내에 들어왔을때
                            item.getBottom() >= mPadTop &&
                            item.getBottom() - item.getSpeedY() * howFast <= mPadTop &&
                            item.getRight() >= mPadLeft &&
                            item.getLeft() <= mPadRight) {
                        switch (item.getItemNumber()) {
                            case 1: mCoin += 1;break;
                            case 2: mCoin += 5;break;
                            case 3: mCoin += 10;break;
                            case 4: mItemTimer_Meteor += 10;break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
                                break;
                            case 6: mItemTimer_Magnet += 10;break;
                            case 7: mItemTimer_LengthUp += 10;break;
                            case 8: mItemTimer_ArrowFire += 10;break;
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
                                mSound.itemEatSound(1, mSoundEffect);// 코인 아이템
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }


        /**
         * Applies each item effect only when its state changes. When a timer becomes positive, the
         * effect is switched on once and its flag is set; when the timer reaches zero, the effect
         * is undone once and the flag is cleared, so the frames in between do not apply it again.
         * The checks, the touch handling and the arrow timer read the flags in mItemState.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {                                                       // 메테오 아이템이 사용중이면

                if (!mItemState.getItemState_Meteor()) {                                        // 메테오 아이템이 사용중인데 아직 적용되지 않았다면

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);                // 메테오 아이콘과 텍스트를 보여주고

                    mItemPercent = 300;                                                         // 아이템 획득 확률을 메테오 아이템으로 높여준다.

                    mBall.setItemState_Meteor(true);                                            // Ball과 ItemState에서 메테오 아이템 사용을 true로 바꿔준다.
                    mItemState.setItemState_Meteor(true);
                }

            } else {                                                                            // 메테오 아이템이 사용중이 아니면

                if (mItemState.getItemState_Meteor()) {                                         // 아직 적용된 상태라면

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);                // 메테오 아이콘과 텍스트를 숨겨주고

                    mItemPercent = mSP.getInt("Item Percent", 70);                                  // 아이템 획득 확률을 기본값으로 만들어준다.

                    mBall.setItemState_Meteor(false);                                           // Ball과 ItemState에서 메테오 아이템 사용을 false로 바꿔준다.
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {                                                       // 싸이즈업 아이템이 사용중이면

                if (!mItemState.getItemState_SizeUp()) {                                        // 싸이즈업 아이템이 사용중인데 아직 적용되지 않았다면

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);                // 싸이즈업 아이콘과 텍스트를 보여주고

                    // The radius is set from the stored base value, so it is always three times
                    // the base rather than growing with repeated pickups, and going back uses the
                    // same base.
                    mBall.setRadius(mBallRadius * 3);                                           // Ball의 너비를 3배로 만든다.

                    mBall.setItemState_SizeUp(true);                                            // Ball과 ItemState에서 싸이즈업 아이템 사용을 true로 바꿔준다.
                    mItemState.setItemState_SizeUp(true);
                }

            } else {                                                                            // 싸이즈업 아이템이 사용중이 아니면

                if (mItemState.getItemState_SizeUp()) {                                         // 아직 적용된 상태라면

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);                // 싸이즈업 아이콘과 텍스트를 숨겨주고

                    mBall.setRadius(mBallRadius);                                               // Ball의 너비를 기본값으로 만든다.

                    mBall.setItemState_SizeUp(false);                                           // Ball과 ItemState에서 싸이즈업 아이템 사용을 false로 바꿔준다.
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {                                                       // 자석 아이템이 사용중이면

                if (!mItemState.getItemState_Magnet()) {                                        // 자석 아이템이 사용중인데 아직 적용되지 않았다면

                    // Item speeds change only once, at the start. After that, each frame steers
                    // every visible item toward the pad by a full ball radius per axis, and snaps
                    // an axis to the pad once the item is within three radii on it. For example,
                    // with a 27 px radius, an item 200 px left of the pad gets an x speed of +27
                    // until it is within 81 px, and then its x jumps to the pad's x.
                    for(ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);                    // 아이템들의 이동 속도를 조금 높여준다.

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);                // 자석 아이콘과 텍스트를 보여주고

                    mItemState.setItemState_Magnet(true);                                       // ItemState에서 자석 아이템 사용을 true로 바꿔준다.
                }

                for (ItemDraw itemDraw : mItemDraw) {                                           // 현재 사용되고 있는 아이템들의 위치를

                    if (itemDraw.getDrawCheck()) {                                              // 스크린 상에 보여지고 있는 아이템이라면

                        if (mPad.getX() > itemDraw.getX()) {                                        // x 좌표를

                            itemDraw.setSpeedX(mBallRadius);                           // 아이템 움직이는 속도를 Ball의 반지름만큼 plus 해준다.

                        } else if (mPad.getX() < itemDraw.getX()) {

                            itemDraw.setSpeedX(-mBallRadius);                          // 아이템 움직이는 속도를 Ball의 반지름만큼 minus 해준다.

                        }

                        if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 &&
                            mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {

                            itemDraw.setX(mPad.getX());
                        }

                        if (mPad.getY() > itemDraw.getY()) {                                        // y 좌표를

                            itemDraw.setSpeedY(mBallRadius);                           // 아이템 움직이는 속도를 Ball의 반지름만큼 plus 해준다.

                        } else if (mPad.getY() < itemDraw.getY()) {

                            itemDraw.setSpeedY(-mBallRadius);                          // 아이템 움직이는 속도를 Ball의 반지름만큼 minus 해준다.

                        }

                        if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 &&
                            mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {

                            itemDraw.setY(mPad.getY());
                        }
                    }
                }

            } else {                                                                            // 자석 아이템이 사용중이 아니면

                if (mItemState.getItemState_Magnet()) {                                         // 아직 적용된 상태라면

                    for(ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(0, mBallRadius / 3);       // 아이템들의 이동 속도를 기본값으로 만들어준다.

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);                // 자석 아이콘과 텍스트를 숨겨주고

                    mItemState.setItemState_Magnet(false);                                      // ItemState에서 자석 아이템 사용을 false로 바꿔준다.
                }
            }

            if (mItemTimer_LengthUp >= 1) {                                                     // 길이업 아이템이 사용중이면

                if (!mItemState.getItemState_LengthUp()) {                                      // 길이업 아이템이 사용중인데 아직 적용되지 않았다면

                    // Stretches the pad to six half-widths around its center. While LengthUp
                    // lasts, touch moves the pad in both axes.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
                                      mPad.getX() + mPadHalfWidth * 3, 12);                     // Pad의 길이를 3배로 만들어주고,

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);   // y 축 위아래로 살짝 움직이지 않게 현재 있는 위치로 묶어준다.

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);            // 길이업 아이콘과 텍스트를 보여주고

                    mItemState.setItemState_LengthUp(true);                                     // ItemState에서 길이업 아이템 사용을 true로 바꿔준다.
                }

            } else {                                                                            // 길이업 아이템이 사용중이 아니면

                if (mItemState.getItemState_LengthUp()) {                                       // 아직 적용된 상태라면

                    // Restores the normal width and resets the band to the values saved in
                    // readyObject, discarding any vertical shift made with the buttons before.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                                      mPad.getX() + mPadHalfWidth, 4);                     // Pad의 길이를 기본 상태로 만들어주고,

                    mPadBasicTop = mPadBasicTopBackup;                                          // y 축 위아래로 조금 움직일 수 있게 풀어준다.
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);            // 길이업 아이콘과 텍스트를 가려준다.

                    mItemState.setItemState_LengthUp(false);                                    // ItemState에서 길이업 아이템 사용을 false로 바꿔준다.
                }
            }

            // The arrow flag only enables launching; the arrow timer's task does the actual
            // firing.
            if (mItemTimer_ArrowFire >= 1) {                                                    // 화살 아이템이 사용중이면

                if (!mItemState.getItemState_ArrowFire()) {                                     // 화살 아이템이 사용중인데 아직 적용되지 않았다면

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);          // 화살 아이콘과 텍스트를 보여주고

                    mItemState.setItemState_ArrowFire(true);                                    // ItemState에서 화살 아이템 사용을 true로 바꿔준다.
                }

            } else {                                                                            // 화살 아이템이 사용중이 아니면

                if (mItemState.getItemState_ArrowFire()) {                                      // 아직 적용된 상태라면

                    ViewAlpha.setOnUiThread(NormalStage3_4_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);          // 화살 아이콘과 텍스트를 가려준다.

                    mItemState.setItemState_ArrowFire(false);                                   // ItemState에서 화살 아이템 사용을 false로 바꿔준다.
                }
            }
        }

        public void skillRunner() {                                                             // 해당 스킬 스테이지 돌리면서 스킬 돌리는 메소드.

            // Only one skill branch runs per frame, checked in the order 1, 2, 3.
            if (mSkill1_Equip) {

                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) {                                       // 스킬2 보유중이고 켜졌으면

                // Rising phase: the pad climbs by mSkill2_Speed each frame and breaks every block
                // it touches. Starting from a top of 1500 px, the climb totals 0 + 1 + ... + (n −
                // 1), so after 56 frames the pad has risen 1540 px and its top is at −40.
                if (mPadTop > -1 && mPadTop != 0) {                                             // 패드가 아직 화면 위에 닿지 않았으면 위로 날려보낸다.

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed++;

                } else {

                    // On the first frame after the top goes below −1, the impact sound plays, the
                    // debris burst is thrown from the top center, and the climb speed is reset.
                    if (mPadTop < -1 && mPadTop != 0) {                                          // 스킬2 사용 끝나면

                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;                                                      // 초기화

                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                    }

                    // The pad stays pinned to the top of the screen for as long as any burst
                    // debris is still active.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int counter = 0;

                    for (Boom1 boom : mBoom4) {

                        if (boom.getCollisionCheck()) {
                            counter++;
                        }
                    }

                    // Once no debris is active, the switch is cleared, the pad goes back to its
                    // saved band, and skill2_End restores the ball and the items.
                    if (counter == 0) {

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        skill2_End();

                    }
                }

            } else if (mSkill3_Equip) {

                // Skill 3 objects bounce off all four walls, the pad and blocks, and break the
                // blocks they hit.
                if (mSkill3_Switch) {

                    checkWallCollision_Skill3();

                    checkPadCollision_Skill3();

                    checkBlockCollision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3() {                                                   // 스킬3 representer들의 벽 충돌 판정.

            for (Skill3 skill3 : mSkill3) {

                // An object reflects only when it is moving toward the wall. The bottom wall
                // reflects too, so skill 3 objects are bounced back at the bottom edge instead of
                // being lost as the ball is.
                if (skill3.getLeft() <= 0 && (skill3.getSpeedX() <= 0) ||                       // 어느 x축 면에서든 벽에 닿을 시
                        skill3.getRight() >= mScreenWidth && (skill3.getSpeedX() >= 0)) {

                    skill3.setSpeedX(- skill3.getSpeedX());                         // x축 속도 반전시키고

                }

                if (skill3.getTop() <= 0 && (skill3.getSpeedY() < 0) ||                         // 어느 y축 면에서든 벽에 닿을 시
                        skill3.getBottom() >= mScreenHeight && (skill3.getSpeedY() > 0)) {

                    skill3.setSpeedY(- skill3.getSpeedY());                       // y축 속도 반전시키고

                }
            }
        }

        public void checkPadCollision_Skill3() {                                                   // 스킬3 representer들의 패드 충돌 판정.

            for (Skill3 skill3 : mSkill3) {

                int speedPlayer = mItemState.getItemState_LengthUp() ? 10 :        // y축 판정 오차를 방지하기 위해
                        mPadY_Location != 0 ? 3 : 1;

                // Uses the same crossing test and x-speed shaping as checkPadCollision, but
                // without the upward-speed boost.
                if (skill3.getBottom() >= mPadTop &&                                            // skill3이 패드 y축 위치보다 커지고,
                        skill3.getBottom() - skill3.getSpeedY() * speedPlayer <= mPadTop &&     // 이전 위치는 패드 y축 위치보다 위에 있었을 시에,
                        mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {  // skill3 가로 축 안에 있다면

                    skill3.setSpeedY(- skill3.getSpeedY());                       // 스킬의 y축 이동 벡터를 반전시키기
                                                                                            // ( 이동 중 반사 )

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {

                        if (skill3.getSpeedX() > -mBallRadius * 1.5f)
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));

                        else if (skill3.getSpeedX() < -mBallRadius * 1.5f)
                            skill3.setSpeedX(-mBallRadius * 1.5f);

                    } // x축 속도 키워주기

                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {

                        if (skill3.getSpeedX() < mBallRadius * 1.5f)
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));

                        else if (skill3.getSpeedX() > mBallRadius * 1.5f)
                            skill3.setSpeedX(mBallRadius * 1.5f);

                    } // x축 속도 키워주기

                }
            }
        }

        public void checkBlockCollision_Skill3() {                                   // 스킬3 representer들의 블럭 충돌 판정.

            for (Skill3 skill3 : mSkill3) {

                // Breaks blocks and reflects as the ball does, but without debris, sound or a drop
                // roll, so blocks broken by skill 3 never drop items.
                Block leftSide = getBlock(skill3.getLeft(), skill3.getY());
                Block topSide = getBlock(skill3.getX(), skill3.getTop());
                Block rightSide = getBlock(skill3.getRight(), skill3.getY());
                Block bottomSide = getBlock(skill3.getX(), skill3.getBottom());

                if (leftSide != null) {

                    skill3.setSpeedX(-skill3.getSpeedX());              // x축 이동 벡터를 반전시키기
                                                                        // ( 이동 중 반사 )

                    leftSide.setCollision();                                                // 해당 블록을 부셔준다.

                }

                if (topSide != null) {

                    skill3.setSpeedY(-skill3.getSpeedY());              // y축 이동 벡터를 반전시키기
                                                                        // ( 이동 중 반사 )

                    topSide.setCollision();                                                 // 해당 블록을 부셔준다.

                }

                if (rightSide != null) {

                    skill3.setSpeedX(-skill3.getSpeedX());              // x축 이동 벡터를 반전시키기
                                                                        // ( 이동 중 반사 )

                    rightSide.setCollision();                                               // 해당 블록을 부셔준다.

                }

                if (bottomSide != null) {

                    skill3.setSpeedY(-skill3.getSpeedY());              // y축 이동 벡터를 반전시키기
                                                                        // ( 이동 중 반사 )

                    bottomSide.setCollision();                                              // 해당 블록을 부셔준다.

                }
            }
        }


        //객체 준비
        public void readyObject(int width, int height) {

            // Rebuilds the whole stage from scratch, including every broken block, so a surface
            // size change restores a partly cleared wall. Both callers hold the activity lock.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // The ball radius is the shorter screen side divided by 40 with integer division;
            // 1080×1920 gives 27. Most other sizes are derived from it.
            if (width < height)
                mBallRadius = width / 40;
            else
                mBallRadius = height / 40;


            //공의 이동 속도
            mSpeedX = mBallRadius / 3;



            Resources res = getResources();
            // One image set built for this radius is shared by the ball, pad, thorns, items,
            // arrows and skill objects.
            ImageSetting imageSetting = new ImageSetting(res, mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The ball starts centered, two-thirds of the way down the screen, in the saved ball
            // color.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            //pad의 크기
            mPadHalfWidth = width / 5;
            // The pad is two-fifths of the screen wide (half width is width/5, 216 px on a 1080 px
            // screen) and 3% of the height tall (half height 28.8 px on 1920).
            mPadHalfHeight = height * 0.015f;


            // The resting band sits six ball radii above the life text. Its backup copies let
            // LengthUp restore the band later. The top limit for button movement is six more radii
            // higher, and the bottom limit is the screen height.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            //자석기능 사용할 때 이동될 한계치
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;



            float padLeft = width / 2 - mPadHalfWidth, padTop = mPadBasicTop;
            float padRight = width / 2 + mPadHalfWidth, padBottom = mPadBasicBottom;

            //패드 생성
            mPad = new Pad(imageSetting, padLeft, padTop, padRight, padBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            //블럭
            mBlockWidth = width / 5;
            // Blocks are a fifth of the width by a twentieth of the height, so ten rows cover the
            // top half of the screen.
            mBlockHeight = height / 20;

            //블럭을 생성함 (5열 10줄)
            for(int blockNumber = 0; blockNumber < 50; blockNumber++) {
                // Row-major layout: block n sits at column n % 5 and row n / 5, matching getBlock.
                // For example, block 17 is at column 2, row 3.
                float blockLeft = blockNumber % 5 * mBlockWidth;
                float blockTop = blockNumber / 5 * mBlockHeight;
                mBlockList.add(new Block(blockLeft, blockTop, blockLeft + mBlockWidth, blockTop + mBlockHeight,
                        20, mBallRadius * 2));
            }
            // Blocks go into the list first, so the list index equals the block index for
            // getBlock.
            mObjectList.addAll(mBlockList);

            // Seven square thorns, each a seventh of the width across, are placed on a diagonal.
            // Index 3 is at x width/2 and three-sevenths of the height. Each step toward index 0
            // moves a seventh right and up, and each step toward index 6 moves a seventh left and
            // down, so index 0 starts at the top and index 6 at six-sevenths of the height. On a
            // 1080×1920 screen the side is 154 px, and index 0 is at x 1002.
            mThornMovingBlocks[3] = new ThornMovingBlock2(imageSetting, width / 2, height / 7 * 3, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);

            mObjectList.add(mThornMovingBlocks[3]);

            mThornMovingBlocks[2] = new ThornMovingBlock2(imageSetting, width / 2 + width / 7, height / 7 * 2, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);
            mThornMovingBlocks[4] = new ThornMovingBlock2(imageSetting, width / 2 - width / 7, height / 7 * 4, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);

            mObjectList.add(mThornMovingBlocks[2]);
            mObjectList.add(mThornMovingBlocks[4]);

            mThornMovingBlocks[1] = new ThornMovingBlock2(imageSetting, width / 2 + width / 7 + width / 7, height / 7, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);
            mThornMovingBlocks[5] = new ThornMovingBlock2(imageSetting, width / 2 - width / 7 - width / 7, height / 7 * 5, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);

            mObjectList.add(mThornMovingBlocks[1]);
            mObjectList.add(mThornMovingBlocks[5]);

            mThornMovingBlocks[0] = new ThornMovingBlock2(imageSetting, width / 2 + width / 7 + width / 7 + width / 7,
                    0, width / 7, width / 7, mBallRadius / 3, false, width, height);
            mThornMovingBlocks[6] = new ThornMovingBlock2(imageSetting, width / 2 - width / 7 - width / 7 - width / 7, height / 7 * 6,
                    width / 7, width / 7, mBallRadius / 3, false, width, height);
            mObjectList.add(mThornMovingBlocks[0]);
            mObjectList.add(mThornMovingBlocks[6]);

            //패드를 생성
            mObjectList.add(mPad);
            //공 생성
            mObjectList.add(mBall);
            //보스 공 파편 생성

            for(int loop = 0; loop < mBoom1.length; loop++) {
                // The debris pools come later in the list, so they are drawn over the blocks,
                // thorns, pad and ball.
                mBoom1[loop] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[loop]);
            }

            for(int loop = 0; loop < mBoom2.length; loop++) {
                mBoom2[loop] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[loop]);
            }
            for(int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // The skill 2 burst pool is split into white, gray and black thirds of double size,
            // and each one's speed-minus value is halved.
            for(int i = 0; i < mBoom4.length; i++) {

                if(i <= 32)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);

                else if(i >= 33 && i <= 66)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);

                else if(i >= 67 && i <= 99)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }
            for(int i = 0; i < mArrow.length; i++)  {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);

                mObjectList.add(mArrow[i]);
            }
            if(mSkillState == true) {

                if(mSkill1_Equip) {
                    float backLeft = width / 2, backRight = width / 2;
                    float backTop = height;

                    float addMoveBack = width / 15;
                    // Skill 1 objects fan out from the bottom center. Index 0 is at the center,
                    // even indexes step right and odd indexes step left, by a fifteenth of the
                    // width each time. On a 1080 px screen the step is 72 px: index 1 is at 468, 2
                    // at 612, 3 at 396 and 4 at 684.
                    for(int i = 0; i < mSkill1.length; i++) {

                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {
                            if(i % 2 == 0) {
                                backLeft += addMoveBack;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), backLeft, backTop, mBallRadius);
                            }
                            else {
                                backRight -= addMoveBack;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), backRight, backTop, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip) {
                    // The four skill 3 objects start at the corners of a square six radii wide,
                    // centered on the ball's starting point.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for(int i = 0; i < mSkill3.length; i++)
                        mObjectList.add(mSkill3[i]);
                }
            }

            // The HP bar's maximum is the starting HP, so the bar starts full. Both bars are 15
            // radii by 2 radii, which is 405×54 px for a 27 px radius.
            mHP_Bar.setAlpha(1f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);

                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed per use: skill 1 needs 30, or 20 when upgraded; skill 2 needs 50, or
                // 40 when upgraded; skill 3 needs 60.
                if(mSkill1_Equip) {

                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);

                    else
                        mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);

                    else
                        mMP_Bar.setMax(50);
                }

                else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }

            }

            // Item icons and counters sit in rows from half to 70% of the screen height. The icons
            // are three radii left of center and the counters three radii right of it.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // Once the objects are marked ready, the render loop does not build them again.
            mReadyObjectCheck = true;
        }


        // 바깥 액티비티를 반환합니다.
        final NormalStage3_4_TextureView getOuter() {
            // Gives onTouch access to the activity's fields.
            return NormalStage3_4_TextureView.this;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // A callback with the same size as the current objects does not rebuild them, so a
            // stage that is already built keeps its progress.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            // 준비하기
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalStage3_4_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds the whole stage under the lock.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;

            // 준비하기
            synchronized (NormalStage3_4_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (NormalStage3_4_TextureView.this) {

            }
            // Returning true lets the TextureView release its SurfaceTexture. The synchronized
            // block before it first waits for any frame in progress to finish.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        //패드 이동 관련 메소드
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // During skill 2, touches are consumed but ignored.
            if(!mSkill2_Switch) {
                // lengthUp아이템 획득상태인 경우
                if (getOuter().mItemState.getItemState_LengthUp()) {
                    // Under LengthUp, the triple-width pad follows the first pointer in both axes,
                    // whatever the action.
                    getOuter().mPad.setLeftRight(event.getX() - (getOuter().mPadHalfWidth * 3)
                            , event.getX() + (getOuter().mPadHalfWidth * 3), 12);
                    getOuter().mPad.setTopBottom(event.getY() - getOuter().mPadHalfHeight,
                            event.getY() + getOuter().mPadHalfHeight);
                }
                // 그 외의 경우 이동 버튼 또는 터치 위치로 조작
                else {
                    int pointerNumber = event.getPointerCount();
                    // Only the first two pointers are examined.
                    int max_touch_number = 2;
                    if (pointerNumber > max_touch_number) {
                        pointerNumber = max_touch_number;
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // A first finger on the up or down button starts vertical movement.
                        // Anywhere else, the finger centers the pad on its x, puts the pad back in
                        // the resting band, and stops vertical movement.
                        case MotionEvent.ACTION_DOWN:
                            if ((event.getX() >= getOuter().mMoveUpButton.getLeft()
                                    && event.getX() <= getOuter().mMoveUpButton.getRight())
                                    && (event.getY() >= getOuter().mMoveUpButton.getTop()
                                    &&
                                    event.getY() <= getOuter().mMoveUpButton.getBottom())) {
                                getOuter().mPadY_Location = 1;
                            } else if ((event.getX() >= getOuter().mMoveDownButton.getLeft()
                                    && event.getX() <= getOuter().mMoveDownButton.getRight())
                                    && (event.getY() >= getOuter().mMoveDownButton.getTop()
                                    &&
                                    event.getY() <= getOuter().mMoveDownButton.getBottom())) {
                                getOuter().mPadY_Location = 2;
                            } else {
                                if (getOuter().mItemState.getItemState_LengthUp()) {
                                    getOuter().mPad.setLeftRight(event.getX() - (getOuter().mPadHalfWidth * 3)
                                            , event.getX() + (getOuter().mPadHalfWidth * 3), 12);
                                    getOuter().mPad.setTopBottom(event.getY() - getOuter().mPadHalfHeight,
                                            event.getY() + getOuter().mPadHalfHeight);
                                } else {
                                    getOuter().mPad.setLeftRight(event.getX() - getOuter().mPadHalfWidth,
                                            event.getX() + getOuter().mPadHalfWidth, 4);
                                    getOuter().mPad.setTopBottom(getOuter().mPadBasicTop, getOuter().mPadBasicBottom);
                                }
                                getOuter().mPadY_Location = 0;
                            }
                            break;
                        // Lifting the last finger stops vertical movement.
                        case MotionEvent.ACTION_UP:
                            getOuter().mPadY_Location = 0;
                            break;
                        // For a second finger, each examined pointer is tested in turn, so a later
                        // pointer overrides an earlier one's choice. The pointer on a button is
                        // recorded, so that lifting only that finger stops the movement. A finger
                        // that moves the pad stops vertical movement only when it is the only
                        // examined pointer.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (int i = 0; i < pointerNumber; i++) {
                                if ((event.getX(i) >= getOuter().mMoveUpButton.getLeft()
                                        && event.getX(i) <= getOuter().mMoveUpButton.getRight())
                                        && (event.getY(i) >= getOuter().mMoveUpButton.getTop()
                                        &&
                                        event.getY(i) <= getOuter().mMoveUpButton.getBottom())) {
                                    getOuter().mPadY_Location = 1;
                                    // 터치 포인터 ID를 기록합니다.
                                    getOuter().mPointerId = event.getPointerId(i);
                                } else if ((event.getX(i) >= getOuter().mMoveDownButton.getLeft()
                                        && event.getX(i) <= getOuter().mMoveDownButton.getRight())
                                        && (event.getY(i) >= getOuter().mMoveDownButton.getTop()
                                        &&
                                        event.getY(i) <= getOuter().mMoveDownButton.getBottom())) {
                                    getOuter().mPadY_Location = 2;
                                    getOuter().mPointerId = event.getPointerId(i);
                                } else {
                                    if (getOuter().mItemState.getItemState_LengthUp()) {
                                        getOuter().mPad.setLeftRight(event.getX(i) - (getOuter().mPadHalfWidth * 3)
                                                , event.getX(i) + (getOuter().mPadHalfWidth * 3), 12);
                                        getOuter().mPad.setTopBottom(event.getY(i) - getOuter().mPadHalfHeight,
                                                event.getY(i) + getOuter().mPadHalfHeight);
                                    } else {
                                        getOuter().mPad.setLeftRight(event.getX(i) - getOuter().mPadHalfWidth,
                                                event.getX(i) + getOuter().mPadHalfWidth, 4);
                                        getOuter().mPad.setTopBottom(getOuter().mPadBasicTop, getOuter().mPadBasicBottom);
                                    }
                                    // 손가락이 하나뿐이면 y 이동을 멈춥니다.
                                    if (pointerNumber == 1) {
                                        getOuter().mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // The index of the lifted pointer comes from the action bits. Its id
                            // decides whether the button finger was the one lifted.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            int pointerId = event.getPointerId(pointerIndex);
                            if (getOuter().mPointerId == pointerId) {
                                getOuter().mPadY_Location = 0;
                            }
                            break;
                        // Moves repeat the same tests for each examined pointer. Sliding onto a
                        // button starts vertical movement, and sliding anywhere else moves the
                        // pad.
                        case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < pointerNumber; i++) {
                                if ((event.getX(i) >= getOuter().mMoveUpButton.getLeft()
                                        && event.getX(i) <= getOuter().mMoveUpButton.getRight())
                                        && (event.getY(i) >= getOuter().mMoveUpButton.getTop()
                                        &&
                                        event.getY(i) <= getOuter().mMoveUpButton.getBottom())) {
                                    getOuter().mPadY_Location = 1;
                                    // 터치 포인터 ID를 기록합니다.
                                    getOuter().mPointerId = event.getPointerId(i);
                                } else if ((event.getX(i) >= getOuter().mMoveDownButton.getLeft()
                                        && event.getX(i) <= getOuter().mMoveDownButton.getRight())
                                        && (event.getY(i) >= getOuter().mMoveDownButton.getTop()
                                        &&
                                        event.getY(i) <= getOuter().mMoveDownButton.getBottom())) {
                                    getOuter().mPadY_Location = 2;
                                    getOuter().mPointerId = event.getPointerId(i);
                                } else {
                                    if (getOuter().mItemState.getItemState_LengthUp()) {
                                        getOuter().mPad.setLeftRight(event.getX(i) - (getOuter().mPadHalfWidth * 3)
                                                , event.getX(i) + (getOuter().mPadHalfWidth * 3), 12);
                                        getOuter().mPad.setTopBottom(event.getY(i) - getOuter().mPadHalfHeight,
                                                event.getY(i) + getOuter().mPadHalfHeight);
                                    } else {
                                        getOuter().mPad.setLeftRight(event.getX(i) - getOuter().mPadHalfWidth,
                                                event.getX(i) + getOuter().mPadHalfWidth, 4);
                                        getOuter().mPad.setTopBottom(getOuter().mPadBasicTop, getOuter().mPadBasicBottom);
                                    }
                                    // 손가락이 하나뿐이면 y 이동을 멈춥니다.
                                    if (pointerNumber == 1) {
                                        getOuter().mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                    }
                }
            }
            // Always consumes the event, so later events of the same gesture keep arriving.
            return true;
        }
    }
}
