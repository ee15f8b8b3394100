/*
 * Runs one brick-breaker stage as an activity. onCreate reads progress and settings from the
 * "Data" preferences, wires the overlay views and ads, then places GameView under the overlay and
 * calls gameStart. That starts a frame-loop thread which, holding the activity's monitor, shows
 * the intro, draws the grid in, then moves ball and pad and runs collisions, skills, item effects
 * and the clear and game-over checks; three Timers add per-second MP and item countdowns, a
 * 10-second sound reset and arrow firing. gameStop cancels the timers and clears mIsRunnable,
 * ending the loop; dialogs and revives restart play through gameStart.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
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
 * Implements the rewarded-video listener so the ad-revive path can react to the reward and reload
 * ads. GameView, an inner class, does the drawing and reads and writes most fields below directly,
 * from the loop thread, the timer threads and the UI thread.
 */
public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 25;            /* 현재 스테이지의 총 블록갯수 */
    /**
     * Set in the GameView constructor from getHolder(); the loop and stageNumberShow lock and post
     * canvases through it.
     */
    private SurfaceHolder mSurfaceHolder = null;
    private GameView mGameView;
    /**
     * Per-second timer for MP and item countdowns; gameStart makes a new one on each call and
     * gameStop cancels it.
     */
    private Timer mTimer;

    //TimerTask 및 Timer
    private TimerTask mTask;

    /* インスタンス */
    private Canvas mCanvas;
    /**
     * Created in readyObject and shared by all drawing; the intro and clear text change its colour
     * and size, and stageNumberShow sets it back to white at two radii when the intro ends.
     */
    private Paint mPaint;
    /**
     * Target frame length in milliseconds. The loop sleeps for whatever is left after a frame's
     * work, so a frame that takes 5 ms sleeps 11 ms and one that takes 20 ms does not sleep,
     * giving at most about 62 frames per second.
     */
    private int mSleepTime = 16;

    /* その他フィールド変数 */
    private volatile boolean mIsRunnable; //画面描画判定用
    /**
     * The game-loop thread started by the latest gameStart; any older loop thread ends itself.
     */
    private volatile Thread mGameThread;
    /**
     * Pointer id of the finger that last landed on a move button; when that same finger lifts
     * (ACTION_POINTER_UP), the pad stops drifting.
     */
    private int mPointerId;
    /**
     * How many grid objects have been drawn during the build-up; the loop raises it by one per
     * frame from 0 to 25. MP regeneration, the full object draw and musicStart wait until it
     * reaches 25.
     */
    private int mBlockCount;

    /**
     * The activity itself, used as the context for the views built inside the pause dialog's
     * Runnable.
     */
    private Context mContext;

    /*SP 및 Editor*/
    private SharedPreferences mSP;

    /* 設定用情報格納用インスタンス */
    private SharedPreferences.Editor mEditor;
    /**
     * Created in the GameView constructor, replaced by soundReset every 10 seconds and set to null
     * by soundRelease; the sound-playing calls in the game code check it for null first.
     */
    private Sound mSound;                                                                       // 사운드 변수
    /**
     * Looping stage music started after the intro; mStartBGM plays the short intro jingle.
     * musicStop releases both and sets them to null.
     */
    private MediaPlayer mBGM;

    /* 音関係の変数定義 */
    private MediaPlayer mStartBGM;

    /* 設定用変数 */
    private boolean mMusic, mSoundEffect;                                                    // 옵션설정과 연동한 사운드 On/Off
    /**
     * Game-over dialog; kept in a field so onRewarded can cancel it once the reward arrives.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * True while the pause or game-over dialog is open. onResume refuses to restart the loop while
     * it is set, and the death pause in checkWallCollision does not set mIsRunnable back to true
     * while it is set.
     */
    private boolean mDialogState;
    /**
     * Set by onBackPressed so that choosing resume or cancelling the pause dialog restarts the
     * loop even when mDeathOrGameOverSwitch is set.
     */
    private boolean mBackPressed;


    /* 画面サイズ定義 */
    private int mScreenWidth, mScreenHeight;            // 전체 Resolution struct
    /**
     * Overlay layout from the XML layout; onCreate adds it back above GameView after the content
     * view is swapped.
     */
    private RelativeLayout mScreen;
    /**
     * Both dimensions are -1, the layout constant for filling the parent, so the overlay re-added
     * in onCreate covers the whole GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    /**
     * Shared random source for hit sounds, item rolls, burst directions and the one-in-three
     * interstitial chance.
     */
    private Random mRan = new Random();
    /**
     * Becomes true at the end of readyObject; the loop builds the objects itself if the surface
     * callback has not done so yet.
     */
    private boolean mReadyObjectCheck = false;


    //Object들이 담길 ArrayList
    private ArrayList<DrawObject> mObjectList;    //블록과 패드를 가지고 있는다.
    /**
     * Rebuilds mSound every 10 seconds through soundReset; scheduled and cancelled together with
     * the other timers in gameStart and gameStop.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    /**
     * Life drops by one when the ball falls off the bottom, HP drops by 4 per trap item caught,
     * and coins grow from pickups. The loop opens the game-over dialog when life or HP reaches 0;
     * revivals reload life and HP from the preferences.
     */
    private int mLife, mHP, mCoin;
    /**
     * Coin cost of a coin revive, set to 200 in the constructor.
     */
    private final int mCoinRevivalPrice;     /* 동전 부활에 필요한 금액 설정 */
    /**
     * True during the one-second pause after losing the ball and from gameOverDialog until a
     * revive. onResume restarts play with it set only if gameStop also ran.
     */
    private boolean mDeathOrGameOverSwitch;  /* 죽음 or 게임오버 확인용 스위치 */
    /**
     * Set by gameStop and cleared by gameStart, so onResume can tell a loop stopped through
     * gameStop from one that only paused for a death.
     */
    private boolean mGameStopSwitch;         /* 게임스탑 확인용 스위치 */
    //스레드 컨트롤 변수들
    private boolean mHomeSwitch;             /* 홈버튼을 눌렀을때 확인용 스위치 */
    /**
     * Two free revives are granted when the "free_revive" preference is set; each free revive in
     * gameOverDialog takes one, and once the count reaches 0 the dialog offers ad and coin revives
     * instead.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    /**
     * Lets surfaceCreated build the objects only the first time, so a surface recreated after
     * backgrounding keeps the blocks, ball and pad as they were.
     */
    private boolean mFirstRunSwitch = true;             // 처음으로 화면이 실행되었는지에 대한 처리

    /* 전면 광고 관련 선언 부분 */
    //인터스티셜(전면) 광고변수
    private InterstitialAd mInterstitialAd;
    /**
     * One-shot guard: the clear screen tries an interstitial at most once per activity, when the
     * buttons reach half opacity.
     */
    private boolean mInterstitialAdSwitch;
    /**
     * Used by the ad revive; it is created even when "remove_ad" is set.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /* 클리어 후 버튼 */
    private Button mPreviousStageButton;
    /**
     * The previous, home and next buttons are made visible and faded in by the loop after the
     * stage is cleared; their handlers are set in setClearAfterButton.
     */
    private Button mHomeButton;
    private Button mNextStageButton;

    /**
     * Ball and pad edges are copied into these fields once per frame by setBallLTRB and
     * setPadLTRB, so the collision checks of one frame share the same snapshot.
     */
    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius; //ボールの半径
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    /**
     * Half-width is a fifth of the screen width, so the normal pad spans two fifths of it;
     * LengthUp triples the half-width, e.g. 216 becomes 648 on a 1080-wide screen, wider than the
     * screen itself.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Vertical band of the pad. Drift from the move buttons shifts it; the Backup pair restores
     * the original band when LengthUp ends.
     */
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Drift bounds: the top may rise to six ball radii above the starting band and the bottom may
     * sink to the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * 0 when no move button is held, 1 for the up button and 2 for the down button, as set in
     * onTouch; setPadLTRB drifts the pad by this, and the pad and item collision checks widen
     * their catch window when it is not 0.
     */
    private int mPadY_Location;
    /**
     * Looked up only in the boss-2 layout; onTouch reads them only in that mode.
     */
    private ImageView mMoveUpButton, mMoveDownButton;
    /**
     * Opacity of the clear buttons, raised by 0.01 per cleared frame up to 1.
     */
    private float mButtonAlphaSet;
    /**
     * Its maximum is set in readyObject to the starting HP, and the loop updates its progress per
     * frame.
     */
    private ProgressBar mHP_Bar;
    private boolean mNormalBoss2_ClearSwitch;         /* 패드움직이는 일반보스2의 클리어 유무 */
    private ImageView mLifeImage;
    private TextView mLifeShowText;

    /**
     * Index of the intro frame shown by stageNumberShow, from 0 to 17; the intro ends when it
     * reaches 18.
     */
    private int mStageNumberShowCount;

    //스테이지 번호 표시 여부
    private boolean  mStageNumberShowSwitch = true;

    /* 블록 관련 변수 */
    private float mBlockWidth, mBlockHeight;

    //blockList가 담길 ArrayList
    private ArrayList<Block> mBlockList;

    /* 폭발 효과 */
    //----------------------------폭팔객체
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * mBoom1 above holds 150 wall, pad and block-hit particles, up to 15 per boom1 call; this pool
     * gives one particle per meteor hit through boom2_1.
     */
    private Boom2[] mBoom2 = new Boom2[50];        //아이템용 폭파 -> 제자리에서 생성해서 사라지는 이미지
    private Boom2[] mBoom3 = new Boom2[10];        //패드 용 폭파 -> 제자리에서 생성해서 사라지는 이미지, 아이템 타격시
    /**
     * Particles fired by boom3; skill 2 ends only after none of them is still active.
     */
    private Boom1[] mBoom4 = new Boom1[100];        //무작위 방향으로 퍼지는 폭파 이미지
    private int mMeteorBoomCount;                 //메테오 타격음 재생 간격용 카운터 (0~9)

    /* 아이템 관련 변수 */
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //각각의 아이템들 상태변화를 담을 객체
    //----------------------------아이템
    private ItemState mItemState = new ItemState();

    //화살 클래스를 담은 배열
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Upper bound of the drop roll in setItemPercent: 70 by default from the preferences and 300
     * while meteor is active, which makes drops rarer.
     */
    private int mItemPercent;

    //화살 발사 간격(ms)
    private int mArrowFireSpeed;
    /**
     * Arrow timer, running at the period mArrowFireSpeed read once in onCreate (default 1500 ms).
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * One view per item effect plus, below, one seconds label per effect; itemState_ShowAndApply
     * shows both at full opacity while the effect is on and hides them when it ends.
     */
    private TextView mItemImage_Meteor,mItemImage_SizeUp,mItemImage_Magnet,
            mItemImage_LengthUp,mItemImage_ArrowFire;

    /*아이템 남은 시간을 표시할 TextView */
    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,
            mItemText_LengthUp,mItemText_ArrowFire;

    //아이템 지속시간 담을 변수들(초 단위)
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /* 스킬 관련 변수 */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    /**
     * mSkillState is true when any skill is equipped, and the equip flags are tested in the order
     * 1, 2, 3 so only the first one set acts. mSkill2_Switch runs from skill2_Start until the pad
     * returns; mSkill3_Switch is true while the orbs are active.
     */
    private boolean mSkillState, mSkill2_Switch, mSkill3_Switch;
    /**
     * Upward step of the pad during skill 2; it starts at 0 and grows by 1 per frame, so after n
     * frames the pad has risen n(n-1)/2 pixels, e.g. 45 after 10 frames.
     */
    private int mSkill2_Speed;
    /**
     * MP fills by mMP_Plus per second after the grid is built; the skill can be used once it
     * reaches the bar's maximum.
     */
    private ProgressBar mMP_Bar;
    private int mMP;
    /**
     * Set to null and removed from the layout in onCreate when no skill is equipped.
     */
    private Button mSkillUse;
    /**
     * Per-second MP gain: 2 with the "double_mp" preference, otherwise 1; a 30-point bar fills in
     * 15 or 30 seconds.
     */
    private int mMP_Plus; // 더블mp 획득 체크용

    /* 마법사 스킬 관련 변수 */
    //스킬 객체
    //------------------------------스킬
    private Skill1[] mSkill1;
    /**
     * Sized in the constructor to 15 projectiles and 4 orbs; readyObject fills only the array of
     * the equipped skill.
     */
    private Skill3[] mSkill3;

    /**
     * Runs before onCreate: sets the coin revive price and the skill pool sizes and arms the
     * one-shot interstitial guard.
     */
    public EasyStage3_3_SurfaceView() {
        mCoinRevivalPrice = 200;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    /**
     * Reads the saved state, wires the layout views and ads, then swaps the content view: after
     * setContentView(mGameView) the overlay found earlier is added back on top, so the
     * findViewById lookups must come before that swap. gameStart at the end sets mIsRunnable,
     * which stops onResume from starting a second loop.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();
        // Whether the pad-moving boss has been cleared chooses between two layouts and turns on
        // vertical pad drift with the move buttons.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;
        setVolumeControlStream(3);
        // Screen size stored in the preferences; readyObject sizes the ball, pad, blocks and bars
        // from it.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Defaults of 1 life and 3 HP; the same keys are read again to refill life and HP on each
        // revive.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Restored from this key when the meteor effect ends.
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, Integer.valueOf(mLife)));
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
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // mSkillState is false only when none of the three skills is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // The listener is attached only when a skill is equipped, since otherwise the button is
        // removed and nulled just below.
        if (mSkillState) {
            skillUse();
        }
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            /* 장착한 스킬이 없으면 MP바와 스킬 버튼을 숨긴다. */
            mMP_Bar.setVisibility(8);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        // The move buttons exist for pad drift only after the boss clear; otherwise the fields
        // stay null and onTouch never reads them.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }
        setClearAfterButton();
        // Skipped when the "remove_ad" preference is set; the close listener loads the next ad so
        // a later show has one ready.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        // The rewarded ad backs the ad revive in gameOverDialog; this activity receives its
        // callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // The constructor creates mSound and both music players, which the calls below and the
        // timers depend on.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    /**
     * Attaches the skill button. A press works only when MP has reached the bar's maximum and
     * skill 3 is not already running: skills 1 and 2 empty MP at once, while skill 3 keeps it and
     * the per-second task drains 3 per second, so a 60-point bar keeps the orbs out for 20
     * seconds.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    /* 스킬3은 MP를 바로 소모하지 않는다. */
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Dimmed until MP is full again and the per-second task restores full opacity.
                    mSkillUse.setAlpha(0.5F);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Skill 1 launches all 15 projectiles; checkBlockCollision_Skill1 then
                        // switches each off when it hits a block.
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the four orbs is reset to its start position by index before
                        // skill 3 begins.
                        for (int index = 0; index < mSkill3.length; index++) {
                            mSkill3[index].setSwitch(true);
                            mSkill3[index].setXY(index);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three post-clear buttons. Each plays a click, sleeps 300 ms on the UI thread so
     * the click can sound, releases sounds and music, opens the target activity with no transition
     * and ends this one through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // From here on mSound is null, so any sound call elsewhere is skipped by its null
                // check.
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage3_3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(268468224); /* NEW_TASK | CLEAR_TASK */
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /* 스킬2 시작 - 볼과 아이템을 멈추고 속도를 백업한다. */
    public void skill2_Start() {
        // Speeds are saved before being zeroed so skill2_End can restore the ball; the loop skips
        // the wall, pad, block and item checks while mSkill2_Switch is set, and skillRunner then
        // flies the pad upward.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0.0F);
        mBall.setSpeedY(0.0F);
        for (ItemDraw draw : mItemDraw) {
            draw.setSpeedX_Backup(draw.getSpeedX());
            draw.setSpeedY_Backup(draw.getSpeedY());
            draw.setSpeedX(0.0F);
            draw.setSpeedY(0.0F);
        }
        // The pad's band from the latest frame snapshot, restored by skillRunner once the skill is
        // over.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /* 스킬2 종료 - 볼 속도를 복구하고 아이템을 다시 떨어뜨린다. */
    public void skill2_End() {
        // Items resume a straight fall at a third of the ball radius, e.g. 9 with a radius of 27,
        // the same fall speed used when magnet ends.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw draw : mItemDraw) {
            draw.setSpeedXY(0.0F, mBallRadius / 3.0F);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves coins with a synchronous commit before finishing, so coins gathered since the last
     * save are kept.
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

    /**
     * Restarts play only when no loop is running, no dialog is open and either no death is pending
     * or gameStop ran, as it does in onPause. On the first resume after onCreate mIsRunnable is
     * already true, so no second loop starts. musicStart plays only once the grid is built; during
     * the intro stageNumberShow starts the music instead.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    /**
     * mHomeSwitch is set before gameStop so the loop, on its next pass, finds it with mIsRunnable
     * false and returns.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy()
    {
        // Releases the rewarded ad before the activity goes away.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() // 뒤로가기 버튼 클릭 시 게임 일시정지 다이얼로그를 보여주는 메서드.
    {
        // Both flags are set before stopping: mDialogState keeps onResume from restarting play
        // underneath the dialog, and mBackPressed lets resume or cancel restart it.
        mDialogState = true;
        mBackPressed = true;

        if(mGameView != null)
        {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LinearLayout MainLayout, Layout1;
                MainLayout = new LinearLayout(mContext);
                MainLayout.setOrientation(LinearLayout.VERTICAL);
                MainLayout.setGravity(Gravity.CENTER);
                Layout1 = new LinearLayout(mContext);
                Layout1.setOrientation(LinearLayout.HORIZONTAL);
                Layout1.setGravity(Gravity.CENTER);

                // The checkboxes take effect and are committed to the preferences at once, before
                // the dialog's OK.
                final CheckBox Music = new CheckBox(mContext), SoundEffect = new CheckBox(mContext);
                Music.setChecked(mMusic);
                Music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mMusic = isChecked;
                        if(isChecked)
                        {
                            musicStart();
                        }
                        else
                        {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                Music.setText(getString(R.string.Music));
                Music.setTextSize(20);
                Music.setGravity(Gravity.CENTER);

                SoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                SoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                SoundEffect.setText(getString(R.string.SoundEffect));
                SoundEffect.setTextSize(20);
                SoundEffect.setGravity(Gravity.CENTER);

                Layout1.addView(Music);
                Layout1.addView(SoundEffect);

                RadioGroup RadioGroup = new RadioGroup(mContext);
                final RadioButton GameResume = new RadioButton(mContext);
                final RadioButton Restart = new RadioButton(mContext);
                final RadioButton GoToMain = new RadioButton(mContext);
                RadioGroup.addView(GameResume);
                RadioGroup.addView(Restart);
                RadioGroup.addView(GoToMain);
                RadioGroup.setGravity(Gravity.CENTER);
                GameResume.setChecked(true);

                GameResume.setText(getString(R.string.GameResume));
                GameResume.setTextSize(20);
                Restart.setText(getString(R.string.Restart));
                Restart.setTextSize(20);
                GoToMain.setText(getString(R.string.GoToMain));
                GoToMain.setTextSize(20);

                MainLayout.addView(Layout1);
                MainLayout.addView(RadioGroup);

                AlertDialog.Builder AlertDialog = new AlertDialog.Builder(mContext);
                AlertDialog.setView(MainLayout);
                AlertDialog.setTitle(getString(R.string.GamePauseTitle));
                AlertDialog.setMessage(getString(R.string.GamePauseMessage));
                // OK acts on the checked radio button: resume restarts the loop if it is stopped,
                // restart relaunches this activity, and main menu opens MainActivity in a fresh
                // task; the last two release sounds and music and end this activity.
                AlertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which)
                    {
                        if(GameResume.isChecked())
                        {
                            mDialogState = false;
                            if(mGameView != null && !mIsRunnable)
                            {
                                // A death pending when the dialog opened would block the restart,
                                // but mBackPressed, set when the dialog opened, lets it through
                                // and is cleared here.
                                if(!mDeathOrGameOverSwitch || mBackPressed)
                                {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                        else if(Restart.isChecked())
                        {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_3_SurfaceView.class); // 스테이지 액티비티는 인텐트로 다른 액티비티 새로 생성해서 위에 덧대는 방식.
                            startActivity(intent); // 지금 액티비티를 삭제하고 같은 액티비티의 새로운 버전을 실행함
                            overridePendingTransition(0, 0); // 페이드 효과 대신 화면 즉시 이동 효과.
                            activityEnd();
                        }
                        else if(GoToMain.isChecked())
                        {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 기존 태스크의 액티비티를 모두 지우고 새 태스크로 시작하는 플래그.
                            startActivity(intent);
                            overridePendingTransition(0, 0); // 페이드 효과 대신 화면 즉시 이동 효과.
                            activityEnd();
                        }
                    }
                });
                // Back or another cancel while the dialog is up behaves like choosing resume.
                AlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable)
                        {
                            if(!mDeathOrGameOverSwitch || mBackPressed)
                            {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog Alert = AlertDialog.create();
                Alert.setCanceledOnTouchOutside(false); // 다이얼로그 바깥 배면을 눌러도 꺼지지 않는 설정.
                Alert.show();
            }
        });
    }

    /**************************************************************************************/
    // GameView.

    //SurfacveView 에 게임 뷰를 넣고, Ball, Pad 등을 직접 그려주겠다
    /**
     * ゲーム画面の描画処理を担うクラスです。
     *
     * The explosion, drop and pickup methods all share the activity's fixed-size pools, timers and
     * counters.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public GameView(Context context) // 오버라이딩 없이 생성자.
        {
            super(context);

            // Registers this view for surface callbacks and touches; surfaceCreated builds the
            // objects the first time.
            getHolder().addCallback(this); // SurfaceHolder.Callback을 등록.
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            // The intro jingle plays once at the intro's first frame; the stage music loops after
            // the intro.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }


        /**
         * Starts one game loop and the three timers. mIsRunnable and mGameThread are set before
         * the thread starts so its first checks pass, and a loop from an earlier call ends on its
         * next pass. New Timers are made on each call, so the previous ones must already have been
         * cancelled by gameStop.
         */
        public void gameStart() {
            mGameStopSwitch=false;
            Thread gameThread = (new Thread(new Runnable() {
                @Override
                public void run() {

                    //시작 전 1초 딜레이를 준다
                    try {
                        // One second passes before the first frame, also after a resume or a
                        // revive.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Guard so the clear handling below saves progress and reveals the buttons
                    // once, while the CLEAR text keeps drawing on each later frame.
                    boolean lGameEnd = true;

                    // Each pass does its frame work holding the activity's monitor; soundReset is
                    // synchronized on the same object, so a sound swap falls between frames.
                    while (true) {
                        //time을 변수에 대입함으로써 실행시간 + 대기시간이 logic에 의존하지 않도록
                        long lTime = System.currentTimeMillis();

                        //기본 엔진
                        synchronized (EasyStage3_3_SurfaceView.this) {

                            // A loop replaced by a newer gameStart ends here.
                            if (Thread.currentThread() != mGameThread) return;

                            /*
                            HomeButton 눌렀다 되돌아왔을 때
                            */
                            if (mIsRunnable && mHomeSwitch) {

                                //다시 사용가능하게 끔 스위치 OFF!
                                mHomeSwitch = false;
                            }
                            //강제 종료
                            else if (!mIsRunnable && mHomeSwitch) {
                                // A loop stopped by onPause and not resumed ends here; the
                                // following check ends a loop stopped any other way, such as by
                                // gameStop from the back button or game over.
                                return;
                            }
                            //강제 종료
                            else if (!(mIsRunnable && !mHomeSwitch)) return;

                            //객체가 아직 준비되지 않았으면 준비한다
                            if (!mReadyObjectCheck){
                                // Builds the objects if surfaceCreated has not yet done so.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            //캔버스 생성해서 가져오기
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas returns null while no surface is available; continue
                            // skips the frame and its sleep, so the loop retries at once.
                            if (mCanvas == null) continue;

                            mCanvas.drawColor(Color.BLACK);

                            //스테이지 번호 표시
                            if (mStageNumberShowSwitch) {
                                // stageNumberShow posts the canvas itself, which is why the loop
                                // continues without posting while the intro runs.
                                stageNumberShow();
                            }

                            //스테이지 번호 표시 중에는 나머지를 건너뜀
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                // mCanvas can be null here after the intro ends, when
                                // stageNumberShow's fresh lockCanvas fails.
                                continue;
                            }

                            /*
                            block이 25개가 될 때까지
                            IsRunnable 상태일 경우에만
                            프레임마다 하나씩 더 그린다
                            */
                            if (mBlockCount !=25 && mIsRunnable){

                                //3의 배수 개수의 block마다 소리남
                                if (mBlockCount % 3 == 0 && mSound!=null){
                                    // Checked before the increment, so the sound plays at counts
                                    // 0, 3, ..., 24: nine times during the build-up.
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                // One more block per frame, so the 25 blocks appear over 25
                                // frames, about 0.4 s at 16 ms. Indexes 0 to 24 of mObjectList are
                                // the blocks, so only blocks are drawn here; the ball, pad and the
                                // rest are drawn once the count is 25, though the checks below
                                // already run.
                                mBlockCount++;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Snapshot of the ball and pad edges for this frame's checks;
                            // setPadLTRB also applies move-button drift.
                            setBallLTRB(); //공 위치 지정해주는 메소드

                            setPadLTRB(); //패드 위치 지정해주는 메소드

                            // While skill 2 flies the pad, the wall, pad, block and item checks
                            // are skipped, matching the frozen ball and items.
                            if (!mSkill2_Switch){//발동 중에는 정지
                                //벽면과의 충돌을 보기 위함
                                checkWallCollision();

                                //패들과 공의 충돌을 보기 위함
                                checkPadCollision();

                                //벽돌과 공의 충돌을 보기 위함
                                checkBlockCollision_Ball();

                                //패들과 아이템의 충돌을 보기 위함
                                checkItemCollision();
                            }

                            //벽돌과 화살의 충돌을 보기 위함
                            checkBlockCollision_Arrow();

                            //스킬 활성화시 작동
                            if (mSkillState){
                                // skillRunner advances the equipped skill's movement rules and
                                // collisions.
                                skillRunner();
                            }

                            //아이템 발동상태 보여주기 및 아이템 효과 Apply
                            itemState_ShowAndApply();

                            //HP 바 갱신
                            mHP_Bar.setProgress(mHP);

                            //if switch on, mMP gage fill
                            if (mSkillState)mMP_Bar.setProgress(mMP);

                            // Draw order follows mObjectList: blocks, pad, ball, bursts, items,
                            // arrows, skill objects, so later entries are painted on top.
                            if (mBlockCount == 25){
                                //모든 객체 그리기
                                for (DrawObject object:mObjectList){
                                    object.draw(mCanvas,mPaint);
                                }
                            }

                            //부서진 트랩 블록에서 아이템 생성
                            for (Block block:mBlockList){
                                // A trap block that has been destroyed drops item 10 from its
                                // bottom centre; clearing the trap flag keeps it from dropping
                                // again. checkItemCollision takes 4 HP when that item reaches the
                                // pad.
                                if (block.getHard()<=0 && block.getTrapSwitch()){
                                    //블록 Trap 아이템 생성!
                                    itemLocationSet(block.getCenterX(),block.getBottom(),10);

                                    //아이템 1회성 사용을 위함
                                    block.setTrapSwitch(false);

                                }
                            }

                            //Game Clear
                            int lBlockSize = getBlockCount();
                            // No block left: the stage is cleared.
                            if (lBlockSize<=0){

                                // Runs once: records the clear and the coins, raises life and HP
                                // to 10 and 300 so the game-over check at the end of the frame
                                // stays false, and removes the ball, arrows and skill objects from
                                // the draw list.
                                if (lGameEnd) {
                                    mEditor.putBoolean("Easy Stage 3-3 Clear", true)
                                            .commit();
                                    //스테이지가 클리어되면 그 때 까지 습득한 코인들은 저장된다.
                                    mEditor.putInt("Coin", mCoin)
                                            .commit();
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow:mArrow){
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1:mSkill1){
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3:mSkill3){
                                        mObjectList.remove(skill3);
                                    }
                                    // View changes go through the UI thread because this code runs
                                    // on the loop thread.
                                    EasyStage3_3_SurfaceView.this.runOnUiThread(new Runnable() {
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
                                    lGameEnd = false;
                                }

                                // Drawn on each cleared frame; the paint's centre alignment from
                                // readyObject centres the text on the screen width.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Fades the buttons in. When their opacity first reaches 0.5 the
                                // one-shot guard trips and, on a one-in-three roll, a loaded
                                // interstitial is shown unless ads are removed.
                                EasyStage3_3_SurfaceView.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet>=0.5 && mInterstitialAdSwitch){

                                            mInterstitialAdSwitch=false;
                                            //1/3 확률로, 인터스티셜 광고가 로드되어있다면 띄워준다
                                            if (mRan.nextInt(3)==0 && !mSP.getBoolean("remove_ad", false)
                                                    && mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                        }
                                        }
                                    }
                                });

                                // Rises by 0.01 per frame, so half opacity takes about 50 frames
                                // and full opacity about 100 frames, about 1.6 s at 16 ms.
                                if (mButtonAlphaSet<1){
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }

                                //모든 아이템 효과 초기화
                                mItemTimer_Meteor=0;
                                // With the timers at 0, itemState_ShowAndApply turns each active
                                // effect off on the following frames.
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;
                            }

                            // gameOverDialog runs on this thread inside the monitor: it stops
                            // play, sleeps a second and posts the dialog; this frame is still
                            // posted below and the loop ends on its next pass because mIsRunnable
                            // is false.
                            if (mLife <= 0 || mHP<=0) gameOverDialog();

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // Remaining frame budget: with mSleepTime 16 and a frame that took 6 ms,
                        // lTime becomes 10 and the thread sleeps 10 ms.
                        lTime = mSleepTime - System.currentTimeMillis() + lTime; //실행 시간을 뺀다
                        if (lTime > 0) {
                            try {
                                Thread.sleep(lTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            }));
            // Set before start so the new thread passes its first checks; onResume also reads
            // mIsRunnable to avoid a second loop.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();

            //인게임 안에서 1초마다 스킬, MP, 아이템 시간 업데이트 논리
            mTask = new TimerTask() {
                // Per-second task on the timer thread: ends skill 3 when MP is spent, drains or
                // refills MP, shows the item seconds and counts them down.
                @Override
                public void run() {

                    //스킬어택이 다 됬으면 스킬 OFF
                    if (mSkill3_Switch && mMP<=0){
                        // The orbs are switched off and put back at their start positions for the
                        // next use.
                        ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch=false;
                        for (int i=0;i<mSkill3.length;i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    //Skill 작동시 MP 감소
                    if (mSkill3_Switch){
                        // Skill 3 drains 3 MP per second; a 60-point bar lasts 20 seconds.
                        mMP = mMP - 3;
                    }

                    //skillState가 참이고, mMP값이 정해놓은 값보다 작을 때 작동
                    if (mSkillState && mMP<mMP_Bar.getMax() && mBlockCount ==25) {
                        //스킬 발동중에는 MP회복이 되지 않음
                        if (!mSkill3_Switch) {
                            // Refill happens only once the grid is fully built and MP is below the
                            // maximum; with a 30-point bar and a gain of 1 the skill is ready 30
                            // seconds after the build-up.
                            mMP = mMP + mMP_Plus;
                        }
                        // Full MP lights the skill button again.
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 1.0f, mSkillUse);
                        }
                    }

                    //현재 시간에 따른 아이템 발동 텍스트 표시
                    EasyStage3_3_SurfaceView.this.runOnUiThread(new Runnable() {
                        // Mirrors the remaining seconds into the labels on the UI thread.
                        @Override
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // The item countdown pauses while skill 2 runs, so the effects last through
                    // it.
                    if (!mSkill2_Switch){//발동 중에는 정지
                        if (mItemTimer_Meteor!=0){
                            mItemTimer_Meteor-=1;
                        }
                        if (mItemTimer_SizeUp!=0){
                            mItemTimer_SizeUp-=1;
                        }
                        if (mItemTimer_Magnet!=0){
                            mItemTimer_Magnet-=1;
                        }
                        if (mItemTimer_LengthUp!=0){
                            mItemTimer_LengthUp-=1;
                        }
                        if (mItemTimer_ArrowFire!=0){
                            mItemTimer_ArrowFire-=1;
                        }
                    }
                }
            };

            // The task first runs after 1 s and then once per second.
            mTimer = new Timer();

            //처음 시작시 1초 후 진입
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    // soundReset is synchronized on the activity, so this timer thread waits for
                    // any frame in progress before the pool is replaced.
                    EasyStage3_3_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();

            //10초마다 사운드 초기화
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            //ArrowFire(화살 발사)
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires while arrow-fire is active: the first idle arrow starts at the pad's
                    // centre, three ball radii above its top, and the return limits each tick to
                    // one arrow; with all 15 in flight the tick fires none.
                    if (mItemState.getItemState_ArrowFire()){
                        for (Arrow arrow:mArrow){
                            if (!arrow.getItemState_ArrowFire()){
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-mBallRadius*3);
                                if (mSound!=null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return;
                            }
                        }
                    }
                }
            };

            //첫 발사는 1초 후에 한다.
            mArrowFireTimer = new Timer();
            // First arrow after 1 s, then at the period read in onCreate, e.g. one per 1.5 s with
            // the default.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }


        /**
         * ゲームをストップさせます。
         * <p>
         * コインを保存し、描画と各タイマーを停止します。
         */
        public void gameStop() {
            // The loop thread is not joined: clearing mIsRunnable only makes it return on its next
            // pass, after any frame in progress. The timers cancelled here are created by
            // gameStart, which must have run first.
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false; //描画停止
            mGameStopSwitch = true;
            /* タイマー停止 */
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /* ステージ名を一文字ずつ表示してから消していく演出（呼び出し毎に1コマ） */
        public void stageNumberShow() {
            // Called by the loop with a locked canvas; each call draws one of 18 intro frames on
            // two lines. Frames 0 to 8 type out the stage name and the frames after 8 erase it
            // again. The jingle starts on frame 0.
            if(mStageNumberShowCount == 0 && mMusic){mStartBGM.start();}
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // Each intro frame lasts at least 100 ms, slept while holding the activity's
                // monitor.
                Thread.sleep(100);
                switch (mStageNumberShowCount){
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
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                // The canvas is posted here, so the loop must not post it again for this frame.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Holds the complete name on screen for another 1.2 s.
                if(mStageNumberShowCount == 8)Thread.sleep(1200);
                mStageNumberShowCount++;
                // After frame 17 the intro ends: another 1.2 s pause, the paint goes back to white
                // at two radii, the stage music starts if enabled, and a new canvas is locked
                // because the loop carries on drawing the game into mCanvas in this same pass. The
                // whole intro lasts about 18 x 0.1 + 2.4 = 4.2 s.
                if(mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic){mBGM.start();}
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Stops the game and shows the game over dialog.
         * With free revivals left it offers free revive, restart and main menu;
         * otherwise it offers ad revive, coin revive, restart and main menu.
         */
        public void gameOverDialog() {
            // Both flags are set before gameStop so onResume will not restart play under the
            // dialog. The one-second sleep runs on the loop thread before the dialog is posted to
            // the UI thread.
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
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());
                    // The same radio buttons serve both layouts, so rb1 to rb3 mean different
                    // choices in the two branches of the OK handler below.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // Shows the 200-coin price and the current coin count.
                        rb2.setText(getString(R.string.CoinRevive, 200, mCoin));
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
                    // OK gets a null listener here and its real handler after show(), through
                    // getButton; a handler on the button itself keeps the dialog open on failures
                    // such as a missing ad or too few coins, where a label changes instead.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // A free revive uses up one of the counts; the label shows the
                                    // count when the dialog opens.
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A ball still falling is turned upward so the revive does not
                                    // lose it at once; life and HP then refill from the
                                    // preferences and the loop restarts if stopped.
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
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // The dialog stays open while the ad plays; onRewarded cancels
                                    // it and opens adReviveDialog. If no ad is loaded the label
                                    // reports the failure and a new load starts.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Coins are only deducted here; they are saved on a later
                                    // gameStop, stage clear or activityEnd.
                                    if (mCoin >= 200) {
                                        mCoin = mCoin - 200;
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
                                        // Too few coins: the label changes and the dialog stays
                                        // open.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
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
         * Copies the ball's edges into fields for this frame's checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's edges, then, after the boss clear and outside LengthUp, moves the pad
         * band by a third of a ball radius per frame while a move button is held, within the drift
         * limits; with a radius of 27 that is 9 px per frame. The moved band reaches the pad at
         * once but appears in the edge fields on the next frame.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            // After the boss is cleared the pad drifts up or down, within its limits
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3.f;
                    mPadBasicBottom -= mBallRadius / 3.f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3.f;
                    mPadBasicBottom += mBallRadius / 3.f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the side walls and the top and handles a ball that falls past the
         * bottom. Each bounce also checks the direction of travel, so a ball still overlapping a
         * wall on the next frame is not flipped back into it.
         */
        public void checkWallCollision() {
            if (
                    (mBallLeft <= 0 && mBall.getSpeedX() <= 0) ||
                            (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
            ) {
                // isSound is false for wall bursts: no block-hit sound and no item roll; the wall
                // sound plays below.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball counts as lost once its top is 100 px below the screen.
            if (mBallTop >= mScreenHeight + 100) {
                --mLife;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Play is paused for the one-second death pause on this thread;
                // mDeathOrGameOverSwitch tells onResume not to restart meanwhile.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Resumes only if no dialog opened and the activity was not paused during that
                // second. The ball then restarts at the centre, two thirds down, with both speeds
                // reversed, so a ball that was falling now rises.
                if (mDialogState == false && mHomeSwitch == false) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Detects the ball crossing the pad's top edge: its bottom is at or below the top now and
         * was at or above it one scaled step back. The step is scaled by 10 with LengthUp and 3
         * while drifting, since the pad moves as well; with speedY 9 and factor 3 a hit still
         * counts while the ball's bottom is no more than 27 px below the pad top.
         */
        public void checkPadCollision() {
            int speed = 1;

            if (mItemState.getItemState_LengthUp())
                speed = 10;
            else if (mPadY_Location != 0)
                speed = 3;

            if (
                    mBallBottom >= mPadTop
                            &&
                            (mBallBottom - mBall.getSpeedY() * speed) <= mPadTop
                            &&
                            mPadLeft <= mBallRight
                            &&
                            mPadRight >= mBallLeft
            ) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // After the bounce the upward speed grows by (r - r/3)/10, a fifteenth of the
                // radius, up to a cap of r: with r 30, -8 becomes -10 and -31 is clamped to -30.
                mBall.setSpeedY(-mBall.getSpeedY());

                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                // A ball centred left of the pad's left speed point is pushed left by r/3, up to
                // 1.5r, and the mirror case pushes it right; with r 30 that is 10 per hit up to
                // 45.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Probes the four edge midpoints of the ball against the grid. Normally each probe that
         * finds a block reverses the matching speed axis, damages the block and bursts with a hit
         * sound and item roll. In meteor mode the ball does not bounce: only the first probe
         * found, in left, top, right, bottom order, damages its block with a meteor burst.
         */
        public void checkBlockCollision_Ball() {
            Block direction_left = getBlock(mBallLeft, mBall.getY());
            Block direction_top = getBlock(mBall.getX(), mBallTop);
            Block direction_right = getBlock(mBallRight, mBall.getY());
            Block direction_bottom = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (direction_left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    direction_left.setCollision();  //collision check

                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (direction_top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    direction_top.setCollision();

                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (direction_right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    direction_right.setCollision();

                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (direction_bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    direction_bottom.setCollision();

                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (direction_left != null) {
                    direction_left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (direction_top != null) {
                    direction_top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (direction_right != null) {
                    direction_right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (direction_bottom != null) {
                    direction_bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * An arrow stops at its first block contact, but each probe is still checked, so probes
         * touching different blocks all damage them in that frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arr : mArrow) {
                if (arr.getItemState_ArrowFire()) {
                    Block direction_left = getBlock(arr.getLeft(), arr.getY());
                    Block direction_top = getBlock(arr.getX(), arr.getTop());
                    Block direction_right = getBlock(arr.getRight(), arr.getY());
                    Block direction_bottom = getBlock(arr.getX(), arr.getBottom());

                    if (direction_left != null) {
                        arr.setItemState_ArrowFire(false);
                        direction_left.setCollision();
                        boom1(arr.getLeft(), arr.getY(), 5, true);
                    }
                    if (direction_top != null) {
                        arr.setItemState_ArrowFire(false);
                        direction_top.setCollision();
                        boom1(arr.getX(), arr.getTop(), 5, true);
                    }
                    if (direction_right != null) {
                        arr.setItemState_ArrowFire(false);
                        direction_right.setCollision();
                        boom1(arr.getRight(), arr.getY(), 5, true);
                    }
                    if (direction_bottom != null) {
                        arr.setItemState_ArrowFire(false);
                        direction_bottom.setCollision();
                        boom1(arr.getX(), arr.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Works like the arrow check, but a projectile also calls minusHard on the block it hits.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 thiz : mSkill1) {
                if (thiz.getSwitch()) {
                    Block direction_left = getBlock(thiz.getLeft(), thiz.getY());
                    Block direction_top = getBlock(thiz.getX(), thiz.getTop());
                    Block direction_right = getBlock(thiz.getRight(), thiz.getY());
                    Block direction_bottom = getBlock(thiz.getX(), thiz.getBottom());

                    if (direction_left != null) {
                        thiz.setSwitch(false);
                        direction_left.setCollision();
                        direction_left.minusHard();
                        boom1(thiz.getLeft(), thiz.getY(), 5, true);
                    }
                    if (direction_top != null) {
                        thiz.setSwitch(false);
                        direction_top.setCollision();
                        direction_top.minusHard();
                        boom1(thiz.getX(), thiz.getTop(), 5, true);
                    }
                    if (direction_right != null) {
                        thiz.setSwitch(false);
                        direction_right.setCollision();
                        direction_right.minusHard();
                        boom1(thiz.getRight(), thiz.getY(), 5, true);
                    }
                    if (direction_bottom != null) {
                        thiz.setSwitch(false);
                        direction_bottom.setCollision();
                        direction_bottom.minusHard();
                        boom1(thiz.getX(), thiz.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * During the skill-2 flight, each existing block that overlaps the pad's rectangle is hit.
         */
        public void checkBlockCollision_Skill2() {
            for (Block thiz : mBlockList) {
                if (thiz.getIsExist() && thiz.getBottom() >= mPadTop && thiz.getRight() >= mPadLeft && thiz.getLeft() <= mPadRight && thiz.getTop() <= mPadBottom) {
                    thiz.setCollision();
                }
            }
        }

        /**
         * Maps a point to a grid cell, index = column + row * 5, and returns the block there if it
         * still exists. With 216 x 160 cells, (450, 300) gives column 2, row 1, index 7. Rows past
         * the fifth give indexes of 25 or more and return null, and a point less than one cell
         * above the screen truncates to row 0. The cast relies on the first 25 entries of
         * mObjectList being blocks.
         */
        private Block getBlock(float x, float y) {
            int result = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 5;

            if (x >= mScreenWidth || x <= 0) return null;  //이거 무조건 필요함, 아니면 우측에서 가로줄의 좌측으로 충돌처리됨
            else if (0 <= result && 25 > result && mObjectList.size() > result && mObjectList.get(result) != null) {
                Block tempBlock = (Block) mObjectList.get(result);
                return tempBlock.getIsExist() ? tempBlock : null;
            } else return null;
        }

        /**
         * Counts the blocks that still exist; the loop treats 0 as a clear.
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (Block thiz : mBlockList)
                if (thiz.getIsExist()) ++blockCount;

            return blockCount;
        }

        /**
         * Starts a burst of up to 15 idle particles at the point, each given the direction type;
         * with fewer idle, fewer start. With isSound set it also plays one of three hit sounds and
         * rolls an item drop at the point.
         */
        public void boom1(float x, float y, int type, boolean isSound) {   //폭팔
            if (isSound) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            int count = 0;
            for (Boom1 thiz : mBoom1) {
                if (!thiz.getCollisionCheck()) {
                    thiz.setLocationAndSpeedXY(x, y);
                    thiz.setDirection(type);
                    thiz.setCollisionCheck(true);
                    ++count;
                }
                if (count >= 15) break;
            }
        }


        public void boom2_1(float x, float y) {                           //아이템용 폭파 -> 제자리에서 생성해서 사라지는 이미지
            // The meteor sound plays when the counter is 0, so once per ten meteor hits; each hit
            // still rolls a drop and claims one idle particle.
            if (mMeteorBoomCount == 0) {

                if (mSound != null) {
                    mSound.meteorHitSound((mRan.nextInt(2)), mSoundEffect);
                }

            }
            setItemPercent(x, y);
            for (Boom2 b1 : mBoom2)          //아이템용 폭파 -> 제자리에서 생성해서 사라지는 이미지
                if (b1.getCollisionCheck() == false) {
                    b1.setXY(x, y);
                    b1.setCollisionCheck(true);
                    break;
                }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        /**
         * Pad-hit burst for trap items: one particle from the pad pool and the pad hit sound.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 b2 : mBoom3)          //패드 용 폭파 -> 제자리에서 생성해서 사라지는 이미지, 아이템 타격시
                if (b2.getCollisionCheck() == false) {
                    b2.setXY(x, y);
                    b2.setCollisionCheck(true);
                    break;
                }
        }

        /**
         * Fires each idle particle of mBoom4 in a random direction type from 1 to 5; skill 2 waits
         * until all of them have finished.
         */
        public void boom3(float x, float y) {
            for (Boom1 b4 : mBoom4)          //비어있는 폭파 이미지 전부를 무작위 방향으로 발사
                if (b4.getCollisionCheck() == false) {
                    b4.setLocationAndSpeedXY(x, y);
                    b4.setDirection(mRan.nextInt(5) + 1);
                    b4.setCollisionCheck(true);
                }
        }
        /**
         * Rolls 0 to mItemPercent - 1. Rolls 5, 10, 15, 20 and 25 drop items 4 to 8, one chance in
         * 70 each at the default. Other rolls below 100 try a coin: of 30 outcomes, one gives item
         * 3 (10 coins), three give item 1 (1 coin), six give item 2 (5 coins) and twenty give
         * nothing. During meteor the bound is 300, so rolls of 100 and up, two thirds of them,
         * drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int rand = mRan.nextInt(mItemPercent);
            switch (rand) {
                case 5:
                    itemLocationSet(x, y, 4); // 유성우 아이템
                    break;
                case 10:
                    itemLocationSet(x, y, 5); // SizeUp 아이템
                    break;
                case 15:
                    itemLocationSet(x, y, 6);   // 자석 아이템
                    break;
                case 20:
                    itemLocationSet(x, y, 7); // 패드길이 늘어나기
                    break;
                case 25:
                    itemLocationSet(x, y, 8);   // 화살 발사 아이템
                    break;
                case 100:
                    break;
                default:
                    // 아이템이 나오지 않았을 때만 코인 생성
                    if (rand < 100) {
                        int coin = mRan.nextInt(30);
                        if (coin == 0)
                            itemLocationSet(x, y, 3);
                        else if (coin >= 1 && coin <= 3)
                            itemLocationSet(x, y, 1);
                        else if (coin >= 4 && coin <= 9)
                            itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }
        /**
         * Places the item in the first idle slot; with all 50 slots busy the item is lost.
         */
        public void itemLocationSet(float x, float y, int num) {
            for (ItemDraw item : mItemDraw) {
                if (item.getDrawCheck() == false) {
                    item.setItemNumber(num);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }
        /**
         * Handles items reaching the pad in three ways: trap items (10) cost 4 HP; without magnet,
         * other items are caught when their bottom crosses the pad top, using the same scaled step
         * test as the ball; with magnet, an item is caught when the pad centre is within three
         * ball radii of it on both axes. Pickups add 1, 5 or 10 coins for items 1 to 3 and 10
         * seconds to the matching effect for items 4 to 8.
         */
        public void checkItemCollision() {
            int coinY = 1;
            if (mItemState.getItemState_LengthUp())
                coinY = 10;
            else if (mPadY_Location != 0)
                coinY = 3;

            for (ItemDraw item : mItemDraw) {
                if (item.getItemNumber() == 10) {
                    coinY = 1;
                    if (item.getDrawCheck() == true) {
                        if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * coinY <= mPadTop
                                && item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {
                            // Trap hit: 4 HP, a pad burst and a pad flash; this test uses the
                            // pad's hit points instead of its full width.
                            mHP -= 4;
                            boom2_2(mPad.getX(), mPad.getY());

                            mPad.setAlphaSwitch(true);              //패드 투명 ON
                            mPad.setAlphaIndex123(0); //패드가 타격 당했을시 투명으로

                            item.setDrawCheck(false);
                        }
                    }
                } else if (mItemState.getItemState_Magnet() == false && item.getItemNumber() != 10) {
                    if (item.getDrawCheck() == true) {
                        if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * coinY <= mPadTop
                                && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
                            switch (item.getItemNumber()) {
                                case 1:     // 코인
                                    mCoin++;
                                    break;
                                case 2: // 코인
                                    mCoin += 5;
                                    break;
                                case 3: // 코인
                                    mCoin += 10;
                                    break;
                                case 4: // 유성우
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5: // SizeUp 아이템
                                    mItemTimer_SizeUp += 10;
                                    // SizeUp also lifts the ball by three base radii, matching the
                                    // tripled radius that itemState_ShowAndApply gives it.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6: // 자석 아이템
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7: // LengthUp 아이템
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8: // 화살 발사 아이템
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }
                            // Labels are refreshed at once instead of waiting for the per-second
                            // task.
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
                                // Coins (items 1 to 3) play one pickup sound and effects another.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {        // 자석 모드입니다.
                    if (item.getDrawCheck() == true) {
                        // Magnet catch box: the pad centre within three radii of the item's centre
                        // on both axes, 81 px with a radius of 27.
                        if (mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3) &&
                                mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)) {
                            switch (item.getItemNumber()) {
                                case 1:     // 코인
                                    mCoin++;
                                    break;
                                case 2: // 코인
                                    mCoin += 5;
                                    break;
                                case 3: // 코인
                                    mCoin += 10;
                                    break;
                                case 4: // 유성우
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5: // SizeUp 아이템
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6: // 자석 아이템
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7: // LengthUp 아이템
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8: // 화살 발사 아이템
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

        /**
         * Turns item effects on when their timer is at least 1 and off when it is 0, acting only
         * on the change recorded in mItemState, and shows or hides each effect's views. While
         * magnet is on it also steers the items on each frame.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Item 먹으면 해당 아이템이 나올 확률 바꾸기
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    // Item 먹으면 해당 아이템이 나올 확률 바꾸기
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // 공 사이즈를 기본 반지름의 3배로 키움
                    mBall.setRadius(mBallRadius * 3f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
               }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // 아이템이 빨려들어 오는 것과 관련, 아이템 자체 속도를 키워서 함
                    for (ItemDraw drawCheck : mItemDraw) {
                        // Sets both speeds of all items to one radius before the steering below.
                        drawCheck.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Non-trap items head toward the pad at one radius on each axis and snap to the
                // pad's coordinate on an axis once within three radii; trap items keep falling at
                // a third of a radius.
                for (ItemDraw itemDrawCheck : mItemDraw) {
                    if (itemDrawCheck.getDrawCheck()) {
                        if (itemDrawCheck.getItemNumber() == 10) {
                            itemDrawCheck.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // X축 빨려들어옴
                            if (mPad.getX() > itemDrawCheck.getX()) {
                                itemDrawCheck.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDrawCheck.getX()) {
                                itemDrawCheck.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= itemDrawCheck.getX() + mBallRadius * 3 && mPad.getX() >= itemDrawCheck.getX() - mBallRadius * 3) {
                                itemDrawCheck.setX(mPad.getX());
                            }
                            // Y축 빨려들어옴
                            if (mPad.getY() > itemDrawCheck.getY()) {
                                itemDrawCheck.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDrawCheck.getY()) {
                                itemDrawCheck.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= itemDrawCheck.getY() + mBallRadius * 3 && mPad.getY() >= itemDrawCheck.getY() - mBallRadius * 3) {
                                itemDrawCheck.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // 아이템 낙하하는 것과 관련, 아이템 자체 속도를 원래 속도로 되돌림
                    for (ItemDraw drawCheck : mItemDraw) {
                        // When magnet ends, all items fall straight down at a third of a radius.
                        drawCheck.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp triples the half-width around the pad centre and puts the pad back
                    // on its current band.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 3 * 4);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Ending LengthUp restores the half-width and resets the band to its starting
                    // height, undoing any drift; onTouch applies that band on the next touch.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // 위 아래 원래 패드 길이로 되돌림
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_3_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
        /**
         * Runs the equipped skill. Skill 1 checks projectiles against blocks. Skill 2 raises the
         * pad with a growing step, hitting the blocks it covers; once its top passes -1 it bursts
         * at the top centre and is pinned at the top, and when no burst particle remains it
         * returns to its saved band and skill2_End resumes the ball. Skill 3 bounces the orbs off
         * walls, pad and blocks.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The climb continues while the top is above -1 and not exactly 0; a pinned pad
                // has top 0, so later frames fall into the waiting branch.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    if (mPadTop < -1 && mPadTop != 0) {
                        // 해당 효과음은 화면 중앙 위로 사라질 때 충돌효과음
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    // Counts live burst particles; the skill ends only when none remain.
                    int boomRemain = 0;
                    for (Boom1 booms : mBoom4) {
                        if (booms.getCollisionCheck()) {
                            boomRemain++;
                        }
                    }
                    if (boomRemain == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage3_3_SurfaceView.this.skill2_End();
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
         * Orbs bounce off all four walls, including the bottom, so they are never lost the way the
         * ball is.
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
         * Uses the same crossing test and side-zone steering as checkPadCollision, without
         * speeding up vertically.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int itemLengthUp;
                if (mItemState.getItemState_LengthUp()) itemLengthUp = 10;
                else if (mPadY_Location != 0) itemLengthUp = 3;
                else itemLengthUp = 1;
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * itemLengthUp <= mPadTop && // Y축 충돌
                        mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) { // X축 충돌

                    skill3.setSpeedY(-skill3.getSpeedY());

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        // 패드 좌측면 충돌 ---------------------------------------------------------------- 패드 왼쪽면 튕기기 시작
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                        // ---------------------------------------------------------------- 패드 왼쪽면 튕기기 완료
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        // 패드 우측면 충돌 ---------------------------------------------------------------- 패드 오른쪽면 튕기기 시작
                        // 오른쪽으로 튕겨 나갈 때
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                        // ---------------------------------------------------------------- 패드 오른쪽면 튕기기 완료
                    }
                }
            }
        }
        /**
         * Orbs bounce off and damage the blocks found by their four edge probes, with no burst or
         * sound.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                Block blockLeft = getBlock(skill3.getLeft(), skill3.getY());
                Block blockTop = getBlock(skill3.getX(), skill3.getTop());
                Block blockRight = getBlock(skill3.getRight(), skill3.getY());
                Block blockBottom = getBlock(skill3.getX(), skill3.getBottom());

                if (blockLeft != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockLeft.setCollision();
                }
                if (blockTop != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockTop.setCollision();
                }
                if (blockRight != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockRight.setCollision();
                }
                if (blockBottom != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockBottom.setCollision();
                }
            }
        }

    /**
     * Builds the game objects from the screen size and sizes the bars and item views; runs once,
     * from surfaceCreated or the loop. Sizes follow from the ball radius, so on a 1080 x 1920
     * screen r is 27, the pad is 432 wide and a block is 216 x 160.
     */
    public void readyObject(int width, int height){
      mObjectList = new ArrayList<>();
      mBlockList = new ArrayList<>();
  
      // Integer division: a fortieth of the shorter side, e.g. 1080 / 40 = 27.
      mBallRadius = width < height ? width / 40 : height / 40;
      ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius,
              100, 100, 100, 100, "");
  
      mPaint = new Paint();
      mPaint.setAntiAlias(true);
      mPaint.setColor(Color.WHITE);
      mPaint.setStyle(Paint.Style.FILL);
      mPaint.setTextSize(mBallRadius * 2.0f);
      mPaint.setTextAlign(Paint.Align.CENTER);
  
      // The ball starts at the centre, two thirds down the screen, in the saved ball colour.
      mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);
  
      mPadHalfWidth = width / 5;        // 패드 반쪽의 길이
      mPadHalfHeight = height * 0.015f;      // 패드 반쪽의 높이
  
      // The pad band is centred six ball radii above the life label's top: a label top of 1700
      // with r 27 and half-height 28.8 gives 1509.2 to 1566.8.
      mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6.0f - mPadHalfHeight;
      mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6.0f + mPadHalfHeight;
      mPadBasicTopBackup = mPadBasicTop;
      mPadBasicBottomBackup = mPadBasicBottom;
      // Drift may lift the pad six radii higher, 162 px with r 27, and lower it to the screen
      // bottom.
      mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
      mPadBasicBottomLimit = height;
  
      mPad = new Pad(mImageSetting, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom,
              mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE),
              mSP.getInt("Pad Side Color", Color.RED));
  
      // Integer division, so on a 1920 px height the cells are 160 high and the five rows fill the
      // top 800 px.
      mBlockWidth = width / 5;
      mBlockHeight = height / 12;
  
      // 5 x 5 block grid
      for(int i = 0; i < 25; ++i)
        mBlockList.add(new Block(mBlockWidth * (i % 5), mBlockHeight * (i / 5),
                mBlockWidth * (i % 5) + mBlockWidth, mBlockHeight * (i / 5) + mBlockHeight, 20,
                mBallRadius * 2));
  
      // Blocks go first so their grid index equals their index in mObjectList, which getBlock and
      // the build-up drawing rely on; pad and ball follow.
      mObjectList.addAll(mBlockList);
      mObjectList.add(mPad);
      mObjectList.add(mBall);
  
      // Particle, item and arrow pools are created up front and reused by toggling their flags;
      // they all sit in mObjectList and are drawn with it.
      for(int i = 0; i < mBoom1.length; ++i) {
        mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
        mObjectList.add(mBoom1[i]);
      }
      for(int i = 0; i < mBoom2.length; ++i) {
        mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
        mObjectList.add(mBoom2[i]);
      }
      for(int i = 0; i < mBoom3.length; ++i) {
        mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
        mObjectList.add(mBoom3[i]);
      }
      // mBoom4 is split into about thirds of white, grey and black particles at twice the ball
      // radius, with speedMinus halved.
      for(int i = 0; i < mBoom4.length; ++i) {
        if (i <= 32)
          mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
        else if (i >= 33 && i <= 66)
          mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
        else if (i >= 67 && i <= 99)
          mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
        mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0f);
        mObjectList.add(mBoom4[i]);
      }
  
      for(int i = 0; i < mItemDraw.length; ++i) {
        mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, height);
        mObjectList.add(mItemDraw[i]);
      }
      for(int i = 0; i < mArrow.length; ++i) {
        mArrow[i] = new Arrow(mImageSetting, mBallRadius);
        mObjectList.add(mArrow[i]);
      }
  
      if (mSkillState) {
        if (mSkill1_Equip) {
          // Skill 1 projectiles fan out from the centre at the bottom: index 0 at the centre, even
          // indexes step right and odd ones step left by a fifteenth of the width. With width 1080
          // the step is 72, so index 1 is at 468, index 2 at 612, and indexes 13 and 14 end at 36
          // and 1044.
          float plus = width / 15;
          float m_plus = width / 2, m_m_plus = width / 2;
          for(int i = 0; i < mSkill1.length; ++i) {
            if (i == 0) {
              mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
              mObjectList.add(mSkill1[i]);
            }else {
              if (i % 2 == 0) {
                m_m_plus = m_m_plus + plus;
                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), m_m_plus, height, mBallRadius);
              } else {
                m_plus = m_plus - plus ;
                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), m_plus, height, mBallRadius);
              }
              mObjectList.add(mSkill1[i]);
            }
          }
        } else if (mSkill3_Equip) {
          // The four orbs start three radii from the ball's start point on each axis, one in each
          // quadrant, numbered 1 to 4.
          mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3.0f,
                  height / 1.5f - mBallRadius * 3.0f, mBallRadius, 1);
          mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3.0f,
                  height / 1.5f + mBallRadius * 3.0f, mBallRadius, 2);
          mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3.0f,
                  height / 1.5f - mBallRadius * 3.0f, mBallRadius, 3);
          mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3.0f,
                  height / 1.5f + mBallRadius * 3.0f, mBallRadius, 4);
          for(int i = 0; i < mSkill3.length; ++i)
            mObjectList.add(mSkill3[i]);
        }
      }
      
      mHP_Bar.setAlpha(1.0f);
      // The HP bar's maximum is the HP at build time, so revives, which reload HP from the same
      // preference, fill it again.
      mHP_Bar.setMax(mHP);
      mHP_Bar.setProgress(mHP);
      mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
      mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
      mHP_Bar.requestLayout();
      
      if (mSkillState) {
        mMP_Bar.setAlpha(1.0f);
        mMP_Bar.setProgress(mMP);
        // Vertical MP bar in the first layout, horizontal in the boss-2 layout.
        if (!mNormalBoss2_ClearSwitch) {
          mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
          mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
        } else {
          mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
          mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
        }
        mMP_Bar.requestLayout();
        // MP needed per skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded), 60 for
        // skill 3.
        if (mSkill1_Equip) {
          if (mSP.getBoolean("Skill 1 Upgrade", false) == false)
            mMP_Bar.setMax(30);
          else
            mMP_Bar.setMax(20);
        } else if (mSkill2_Equip) {
          if (mSP.getBoolean("Skill 2 Upgrade", false) == false)
            mMP_Bar.setMax(50);
          else
            mMP_Bar.setMax(40);
        } else {
          if (mSkill3_Equip)
            mMP_Bar.setMax(60);
        }
      }
  
      // One row per effect from half to seven tenths of the screen height, the Image views three
      // radii left of centre and the Text views three radii right of it.
      mItemImage_Meteor.setY(height * 0.5f);
      mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);
      mItemImage_Magnet.setY(height * 0.55f);
      mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);
      mItemImage_SizeUp.setY(height * 0.6f);
      mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);
      mItemImage_LengthUp.setY(height * 0.65f);
      mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);
      mItemImage_ArrowFire.setY(height * 0.7f);
      mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);
      mItemText_Meteor.setY(height * 0.5f);
      mItemText_Meteor.setX(width / 2 + mBallRadius * 3);
      mItemText_Magnet.setY(height * 0.55f);
      mItemText_Magnet.setX(width / 2 + mBallRadius * 3);
      mItemText_SizeUp.setY(height * 0.6f);
      mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);
      mItemText_LengthUp.setY(height * 0.65f);
      mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);
      mItemText_ArrowFire.setY(height * 0.7f);
      mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);
  
      // Set last; the loop checks it before each frame.
      mReadyObjectCheck = true;
    }


        /**
         * Moves the pad by touch unless skill 2 is flying it. Without the boss clear the pad
         * follows the finger's x on its fixed band, and with LengthUp it follows both x and y.
         * After the boss clear, touches on the move buttons set the drift direction and other
         * touches place the pad. Returning true keeps the move and pointer events coming.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0f);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, (float) 4.0);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        // Only two pointers are scanned, enough for one finger on a button and one
                        // steering.
                        int size = event.getPointerCount();
                        if (size > 2) size = 2;
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_OUTSIDE:
                                break;
                            case MotionEvent.ACTION_DOWN:
                                // A first finger on a button starts drifting; anywhere else it
                                // places the pad and stops drift.
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && (event.getY() >= mMoveUpButton.getTop()) && event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                } else if ((event.getX() >= mMoveDownButton.getLeft()) && event.getX() <= mMoveDownButton.getRight() && (event.getY() >= mMoveDownButton.getTop()) && event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0f);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                // Lifting the last finger stops drift.
                                mPadY_Location = 0;
                                break;

                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // Pointers are checked in order, so a later pointer can override
                                // what an earlier one set within the same event.
                                for (int i = 0; i < size; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && (event.getY(i) >= mMoveUpButton.getTop()) && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if ((event.getX(i) >= mMoveDownButton.getLeft()) && event.getX(i) <= mMoveDownButton.getRight() && (event.getY(i) >= mMoveDownButton.getTop()) && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0f);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0f);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // With a single pointer away from the buttons drift stops;
                                        // with two, the other may still be holding a button.
                                        if (size == 1) mPadY_Location = 0;
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // Index of the finger that lifted, taken from the action bits;
                                // drift stops only if it is the finger that pressed the button.
                                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                if (mPointerId == event.getPointerId(pointerIndex)) mPadY_Location = 0;
                                break;
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Builds the objects on the first surface; later recreations keep them.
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

    /**************************************************************************************/

    public void musicStart()
    {
        // Plays the stage music only once the grid is built and music is on; before that,
        // stageNumberShow starts it after the intro.
        if(mBGM != null)
        {
            if(mBlockCount == 25)
            {
                if(mMusic && !mBGM.isPlaying())
                {
                    mBGM.start();
                }
            }
        }
    }

    public void musicPause()
    {
        if(mBGM != null)
        {
            // Pauses, keeping the position, so musicStart resumes where it stopped.
            if(mBGM.isPlaying())
            {
                mBGM.pause();
            }
        }
    }

    public void musicStop()
    {
        // Releases both players and sets them to null; the callers leave the activity right after.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease()
    {
        // After this mSound is null, and the null checks elsewhere skip sounds.
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the sound pool; called every 10 seconds by the timer. Synchronized on the activity,
     * the same monitor the loop holds per frame, so the swap happens between frames.
     */
    public synchronized void soundReset()
    {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd()
    {
        // Requests a new rewarded ad; called at start, after a show attempt finds none loaded and
        // after each ad closes.
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Loads the next ad so a later revive can show one.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        // The reward cancels the game-over dialog and asks the player to confirm the revive.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoCompleted() {}

    /**
     * Confirmation after a rewarded ad; its OK revives the same way as the free and coin revives:
     * flags cleared, a falling ball turned upward, life and HP reloaded, and play restarted
     * through mGameView if stopped.
     */
    public void adReviveDialog()
    {
        AlertDialog.Builder AlertDialog = new AlertDialog.Builder(this);
        AlertDialog.setTitle(R.string.AdReviveMessage);
        AlertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if(mBall.getSpeedY() > 0f)
                {
                    mBall.setSpeedY(-mBall.getSpeedY()); // 볼의 Y축 속도가 - 이면 위로 튕겨나가므로, 다시 시작할 때 속도가 + 면 부호 바꿈.
                }
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if(!mIsRunnable)
                {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog Alert = AlertDialog.create();
        Alert.setCanceledOnTouchOutside(false);
        Alert.show();
    }
}
