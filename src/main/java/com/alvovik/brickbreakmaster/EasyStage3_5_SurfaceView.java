/*
 * Runs one brick-breaking stage as an activity. A background loop thread draws a ball, a pad, one
 * block covering the top half of the screen, and pools of particles, items, arrows and skill
 * objects onto a SurfaceView, aiming for one frame every 16 ms. Three Timers run alongside it: one
 * ticks MP and item countdowns every second, one rebuilds the sound object every ten seconds, and
 * one launches arrows. gameStart spawns the loop and the timers, and gameStop cancels them.
 * Lifecycle callbacks, the pause dialog and the game-over dialog call that pair, guarded by shared
 * flags such as mIsRunnable, mDialogState, mDeathOrGameOverSwitch and mHomeSwitch. Each frame
 * first plays a spelled-out stage title, then snapshots ball and pad edges, runs collision, item
 * and skill logic, draws every object, and checks for clear or game over, with coins, settings and
 * clear status kept in the "Data" SharedPreferences.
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
 * Besides being the activity, it is the RewardedVideoAdListener, so onRewarded drives the
 * ad-revival path. Nearly all state sits in fields that the UI thread, the game loop thread and
 * the Timer threads all read and write. The loop holds this activity's monitor for a whole frame,
 * and soundReset takes the same monitor before swapping the Sound object.
 */
public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private static final int BLOCK_COUNT = 1;

    private Context mContext;

    private InterstitialAd mInterstitialAd;

    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    /**
     * Rebuilt every ten seconds by soundReset and set to null by soundRelease on every navigation
     * path, which is why each caller checks it for null before playing.
     */
    private Sound mSound;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    /**
     * Read once in onCreate from "Normal Boss 2 Clear". It selects basic_activity2 with the up and
     * down buttons, enables vertical pad movement and two-pointer touch handling, and lays the MP
     * bar out horizontally instead of vertically.
     */
    private boolean mNormalBoss2_ClearSwitch;

    /**
     * MP gained on each one-second timer tick: 2 when "double_mp" is stored, otherwise 1. With
     * skill 1 (max 30) the bar fills in 30 seconds, or 15 seconds with double MP.
     */
    private int mMP_Plus;
    /**
     * Free revivals left in this run; starts at 2 only when "free_revive" is stored. Each free
     * revival lowers it, and at 0 the game-over dialog switches to the ad, coin, restart and home
     * options.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch; //무료부활 가능 여부

    private boolean mMusic;
    private boolean mSoundEffect;

    /**
     * Makes the interstitial roll on the clear screen happen at most once; cleared the first time
     * the button fade reaches 0.5.
     */
    private boolean mInterstitialAdSwitch = true;

    private Button mNextStageButton;
    private Button mHomeButton;
    private Button mPreviousStageButton;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    /**
     * Fade level of the three clear-screen buttons. It starts at 0 and grows by 0.01 per frame
     * after the stage is cleared, so at 16 ms frames it passes 0.5 after about 50 frames (0.8 s)
     * and stops at 1.
     */
    private float mButtonAlphaSet;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * True when at least one of the three skills is equipped. It gates the skill button wiring, MP
     * bar updates, creation of skill objects, skillRunner and MP recharge.
     */
    private boolean mSkillState;
    private Button mSkillUse;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    /**
     * Period in ms of the arrow timer, read from "Arrow Fire Speed" with a default of 1500. Each
     * tick launches at most one arrow, and only while the arrow effect is on.
     */
    private int mArrowFireSpeed;

    /**
     * The one-second timer pair that drains or recharges MP, refreshes the item countdown labels
     * and decrements the item timers. gameStop cancels it and gameStart builds a new one.
     */
    private TimerTask mTask;
    private Timer mTimer;

    /**
     * Pad health. It starts from "HP" (default 3), item 10 takes 4 per hit, and the loop opens the
     * game-over dialog when it reaches 0 or less. With the default of 3, one hit from a falling
     * item 10 ends the run.
     */
    private int mHP;
    private int mMP;
    private int mCoin;
    private int mLife;

    private ProgressBar mMP_Bar;
    private ProgressBar mHP_Bar;

    private TextView mLifeShowText;

    private ImageView mLifeImage;

    /**
     * Exclusive upper bound of the item roll in setItemPercent. It comes from "Item Percent"
     * (default 70) and is raised to 300 while the meteor effect is active. It must stay positive
     * because Random.nextInt rejects bounds of 0 or less.
     */
    private int mItemPercent;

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
     * Seconds left on each item effect. Each pickup adds 10, the one-second timer subtracts 1 per
     * tick unless skill 2 is running, and itemState_ShowAndApply keeps the effect on while the
     * value is at least 1. Picking the same item twice gives 20 seconds.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    /**
     * Counts meteor hits from 0 to 9 and wraps to 0, so boom2_1 plays the meteor sound on only one
     * hit in ten.
     */
    private int mMeteorBoomCount;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Lets surfaceCreated build the objects only on the first surface creation, so a surface
     * recreated after pausing does not reset the stage.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Target frame length in ms. The loop sleeps for whatever part of it the frame did not use.
     */
    private int mSleepTime = 16;
    private GameView mGameView;
    private RelativeLayout mScreen;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;
    /**
     * Set true by gameStart just before the thread starts and false by gameStop. The loop exits at
     * the top of its next frame whenever it is false. A lost ball also clears it for a moment, as
     * shown in checkWallCollision.
     */
    private volatile boolean mIsRunnable;   //run 메소드 작동 확인
    /**
     * Each gameStart increments this and the new loop captures the value. A loop whose captured
     * value no longer matches breaks out at its next frame, so only the newest loop keeps drawing
     * even if an older one had not yet seen mIsRunnable go false.
     */
    private volatile int mGameThreadGeneration; // 가장 최근에 시작된 게임 스레드 번호

    /**
     * The single block of this stage. getBlock maps a point to an object-list index by dividing
     * the point's coordinates by mBlockWidth and mBlockHeight.
     */
    private ArrayList<Block> mBlockList;
    private float mBlockWidth, mBlockHeight;

    /**
     * Starts at 0. The first game frame after the title raises it to 1 and plays the block sound
     * once (0 % 3 == 0). From then on it stays 1, which is the condition for drawing all objects,
     * starting music in musicStart, and recharging MP.
     */
    private int mBlockCount;

    private Ball mBall;
    /**
     * Half of the pad's normal size. The width is screen width / 5, so a 1080 px screen gives a
     * 432 px pad, and 1296 px under length-up where each side uses three halves.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    private Pad mPad;

    /**
     * Records which item effects are currently applied, so itemState_ShowAndApply switches each
     * effect on or off only once per transition instead of every frame.
     */
    private ItemState mItemState = new ItemState();

    /**
     * Index of the current title frame, 0 to 17. stageNumberShow turns the title off once it
     * reaches 18.
     */
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    /**
     * Fixed pools reused by flipping each object's collision or draw flag. When no idle object is
     * left, the effect is skipped. mBoom1 holds hit sparks (up to 15 per hit), mBoom2 meteor
     * blasts, mBoom3 pad-damage blasts, mBoom4 the skill 2 impact, mItemDraw falling items and
     * mArrow arrows.
     */
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private Arrow mArrow[] = new Arrow[15];

    private Skill1 mSkill1[] = new Skill1[15];
    /**
     * Skill 3 objects; mSkill3_Switch marks them active while MP drains. mSkill2_Speed is how many
     * pixels the pad rises in the current skill 2 frame, growing by 1 per frame.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private int mSkill2_Speed;

    private Random mRan = new Random();
    /**
     * Set at the end of readyObject. The loop calls readyObject itself if the objects have not
     * been built yet when its first frame runs.
     */
    private boolean mReadyObjectCheck = false;

    private RelativeLayout.LayoutParams mParams
            = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    private boolean mDeathOrGameOverSwitch; //죽었을 때, 게임오버가 되었을 때 켜진다.

    /**
     * While true, onResume does not restart the loop, and a lost ball does not turn mIsRunnable
     * back on.
     */
    private boolean mDialogState; //게임진행 상황에서 다이얼로그 나오면 안된다. 죽었을 때, 게임오버, 게임클리어는 나오면 안된다.

    private final int mCoinRevivalPrice = 200;

    /**
     * Per-frame snapshot of ball and pad edges, taken by setBallLTRB and setPadLTRB before the
     * collision checks. All checks in one frame therefore compare against positions from the start
     * of that frame.
     */
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;

    /**
     * Vertical pad command from the touch buttons: 0 none, 1 up, 2 down. Any non-zero value also
     * widens the pad hit windows to three frames of travel.
     */
    private int mPadY_Location;
    /**
     * The pad's resting vertical band. The backups keep the values computed in readyObject so the
     * band can be restored when length-up ends. The limits let the top rise at most six ball radii
     * above its start and the bottom sink to the screen height.
     */
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    /**
     * Set by onBackPressed so the pause dialog's resume path can restart the loop even if
     * mDeathOrGameOverSwitch happens to be set.
     */
    private boolean mBackPressed;

    /**
     * Set by onPause. A loop that is still running clears it on its next frame. While it is set, a
     * lost ball does not turn mIsRunnable back on, so the loop stays stopped until onResume.
     */
    private boolean mHomeSwitch;
    /**
     * Pointer id that last pressed the up or down button. When that pointer lifts,
     * ACTION_POINTER_UP clears the vertical movement.
     */
    private int mPointerId;

    /**
     * Set by gameStop and cleared by gameStart. onResume restarts when it is set even though
     * mDeathOrGameOverSwitch is also true; mDialogState still blocks the restart while a dialog is
     * open.
     */
    private boolean mGameStopSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is chosen first and its views are looked up, but onCreate later swaps the
        // content for the game surface and lays mScreen over it. The overlay views found here stay
        // the ones the game updates.
        super.onCreate(savedInstanceState);
        // Every persistent value lives in the "Data" preferences. Coins are committed in gameStop,
        // in activityEnd and on the first clear frame.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) // 일반 보스 2 클리어 전이라면
        {
            setContentView(R.layout.basic_activity1);
        }
        else
        {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 볼륨 조절 키를 미디어 볼륨을 조절 가능하도록 함

        // Screen size comes from stored values rather than being measured here, and readyObject
        // sizes every object from these two numbers.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Starting life and HP. Each revival path re-reads the same keys, so reviving restores
        // them to these values and not to a fixed number.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // Any stored purchase flag other than true leaves the default of 1 MP per tick.
        if(mSP.getBoolean("double_mp", false) == true)
        {
            mMP_Plus = 2;
        }
        else
        {
            mMP_Plus = 1;
        }

        if(mSP.getBoolean("free_revive", false) == true)
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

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

        // A single flag for "any skill equipped", so later code checks one boolean instead of
        // three.
        if (!(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)) // 스킬을 하나도 착용하고 있지 않다면
        {
            mSkillState = false;
        }
        else // 스킬을 하나 이상 착용하고 있다면
        {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The click listener is attached only when a skill is equipped, because the button is
        // removed from the screen otherwise.
        if (mSkillState) // 스킬 허용되어 있음
        {
            skillUse();
        }

        // Only one skill is honoured. When several are stored as equipped, the order 1, 2, 3
        // decides the button image, and skillUse and skillRunner follow the same order.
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
        else // 스킬 하나도 착용하고 있지 않음
        {
            // With no skill, the MP bar is hidden and the button is removed and nulled. Later code
            // touches mSkillUse only behind mSkillState.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The up and down buttons exist only in basic_activity2. onTouch reads their bounds only
        // when the same flag is set.
        if (mNormalBoss2_ClearSwitch == true)
        {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        // Wires the three post-clear buttons now; the loop makes them visible and fades them in
        // after the stage is cleared.
        setClearAfterButton();

        // The interstitial is created only without the "remove_ad" purchase. Its listener loads
        // the next ad as soon as one closes, so the clear screen can show a ready ad.
        if(mSP.getBoolean("remove_ad", false) == false)
        {
            // 전면 광고
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 전면 광고가 닫히면 다음 광고 로드해놓기
                }
            });
        }

        // 리워드 광고
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The rewarded ad is always set up because the game-over dialog offers it whenever free
        // revivals are used up.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates the Sound and both MediaPlayers. setContentView
        // replaces the XML layout with the surface, and addContentView puts mScreen on top so the
        // HUD stays visible above the game.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // The loop starts here. The first onResume then sees mIsRunnable already true and does not
        // start a second one.
        mGameView.gameStart();
    }

    public void skillUse()
    {
        // Fires only when MP is at the bar maximum and skill 3 is not already running. Skills 1
        // and 2 spend the whole bar at once; skill 3 keeps MP so the one-second timer can drain it
        // by 3 per tick.
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false)
                {
                    if (mSkill3_Equip != true) // 스킬 3이 아니라면
                    {
                        mMP = 0;
                    }

                    // The button stays at half alpha until the one-second timer sees MP back at
                    // the maximum and restores it to 1.0.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip)
                    {
                        if (mSound != null) // 사운드가 초기화되어 있다면
                        {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Every one of the 15 skill 1 objects is switched on together.
                        // checkBlockCollision_Skill1 switches each one off when it hits a block.
                        for (Skill1 skill : mSkill1)
                        {
                            skill.setSwitch(true);
                        }
                    }
                    else if (mSkill2_Equip)
                    {
                        if (mSound != null) // 사운드가 초기화되어 있다면
                        {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();
                    }
                    else if (mSkill3_Equip)
                    {
                        if (mSound != null) // 사운드가 초기화되어 있다면
                        {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // setXY(i) puts each of the four objects back at the position for its
                        // index before the skill runs.
                        for (int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        // Besides making skillRunner move these objects, this switch stops MP
                        // recharge and blocks the button until MP drains to 0.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Each of the three clear-screen buttons plays the click sound, waits 300 ms, releases sound
     * and music, starts its target with no transition and ends this activity. Previous goes to
     * stage 3-4, home to MainActivity with a cleared task, and next to the boss stage.
     */
    public void setClearAfterButton()
    {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null) // 사운드가 초기화되어 있다면
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 클릭 사운드 재생
                }

                try
                {
                    // The UI thread pauses before soundRelease frees the Sound that has just
                    // started the click.
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }

        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null) // 사운드가 초기화되어 있다면
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 클릭 사운드 재생
                }

                try
                {
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage3_5_SurfaceView.this, MainActivity.class);
                // The "Intro" extra is handed to MainActivity. The two flags clear the back stack
                // so the new main screen becomes its root.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null) // 사운드가 초기화되어 있다면
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 클릭 사운드 재생
                }

                try
                {
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyBossStage3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item by storing their speeds and zeroing them. It also stores the
     * pad's top and bottom from the last frame snapshot so skillRunner can return the pad there.
     * Once mSkill2_Switch is set, the loop skips normal collisions, the one-second timer stops
     * item countdowns, and onTouch ignores input.
     */
    public void skill2_Start()
    {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw item : mItemDraw)
        {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's stored speed. Items do not get their stored speeds back: each receives a
     * straight fall of a third of the ball radius, the same speed the magnet-off path uses.
     * skillRunner calls this after clearing mSkill2_Switch and moving the pad back.
     */
    public void skill2_End()
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw item : mItemDraw)
        {
            item.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits coins before the process is terminated. Every caller releases sound and music and
     * starts the next activity before calling this.
     */
    public void activityEnd()
    {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish(); // 해당 액티비티 종료
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid()); // 프로세스 종료
    }

    @Override
    protected void onResume()
    {
        // The rewarded ad is resumed before super.onResume, mirroring onPause, where it is paused
        // first.
        mRewardedVideoAd.resume(this); // 리워드 광고

        super.onResume();

        // On the first resume after onCreate, the loop already set mIsRunnable, so nothing
        // restarts. After onPause, gameStop has cleared it and this branch restarts the game.
        if (mGameView != null && mIsRunnable == false) // 스레드가 정지되어 있다면
        {
            // A run that is not dead, or any run stopped through gameStop, may resume.
            // mDialogState still keeps the pause or game-over dialog in charge of restarting.
            if (!mDeathOrGameOverSwitch || mGameStopSwitch) // 죽거나 게임 오버된 상태가 아니거나 게임 정지 상태라면
            {
                if (mDialogState == false) // 다이얼로그가 표시되어 있지 않다면
                {
                    mGameView.gameStart();
                }
            }
        }

        // musicStart plays only once mBlockCount is 1, so while the title is still showing, music
        // is left to stageNumberShow.
        musicStart();
    }

    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this); // 리워드 광고

        super.onPause();

        // Tells the loop and checkWallCollision that the app went to the background. gameStop then
        // clears mIsRunnable and commits coins.
        mHomeSwitch = true;

        if (mGameView != null)
        {
            mGameView.gameStop();
        }

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {   //백 버튼 누를 시 화면
        // mDialogState blocks onResume from restarting behind the dialog. mBackPressed lets the
        // dialog's own resume path restart even after a death flag was set.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog views are built on the UI thread. It contains music and sound-effect
                // checkboxes over a radio group with resume, restart and go-to-main, where resume
                // is preselected.
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);
                CheckBox checkBox1 = new CheckBox(mContext);
                checkBox1.setChecked(mMusic);
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Music takes effect immediately through musicStart or musicPause and is
                        // persisted at once, so the next activity reads the same choice.
                        mMusic = isChecked;
                        if (isChecked)
                            musicStart();
                        else
                            musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.Music));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);
                CheckBox checkBox2 = new CheckBox(mContext);
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The sound checkbox only changes the flag passed to each Sound call; no
                        // player is paused.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);
                linearLayout1.addView(checkBox1);
                linearLayout1.addView(checkBox2);
                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);
                linearLayout.addView(linearLayout1);
                linearLayout.addView(radioGroup);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Resume restarts only when the loop is not already running.
                                // mBackPressed is consumed here so a later death is not mistaken
                                // for a pause.
                                if (radioButton1.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null) {
                                        if (!mIsRunnable) {
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // Restart launches a fresh copy of this same stage after
                                    // releasing this copy's audio.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyStage3_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with the back key behaves exactly like choosing resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }

                    }
                });
                AlertDialog alertDialog = builder.create();
                // Only the back key or the OK button can close the dialog; a touch outside it does
                // nothing.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // mBlockCount == 1 only after the title has finished, so resuming during the title does
        // not start the looping music early.
        if (mBGM != null && mBlockCount == 1) {
            if (mMusic) {
                if (!mBGM.isPlaying())
                    mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying())
                mBGM.pause();
        }
    }

    public void musicStop() {
        // Stops and releases both players and nulls them. Every caller is an exit path that runs
        // it once, right before leaving the stage.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        // The field is nulled so soundReset and every play call see that the Sound is gone.
        mSound.release();
        mSound = null;
    }

    /**
     * Called every ten seconds by the sound-reset timer. It posts to the UI thread and takes this
     * activity's monitor, so the swap never happens in the middle of a loop frame. A null mSound
     * means the stage is leaving, so the release stays in effect.
     */
    public void soundReset() {  //효과음 객체 재생성
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (EasyStage3_5_SurfaceView.this) {
                    if (mSound == null) {
                        return;
                    }
                    mSound.release();
                    mSound = null;
                    mSound = new Sound(EasyStage3_5_SurfaceView.this);
                }
            }
        });
    }

    /**
     * Called once in onCreate, again after each ad closes, and whenever the game-over dialog finds
     * no ad loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next ad is loaded at once so a later game over in the same run can offer another ad
        // revival.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(final RewardItem rewardItem) { //광고 실행 후 계속이어하기
        // The game-over dialog is dismissed first. The revival itself happens only when the player
        // confirms the follow-up dialog.
        mAlertDialog.cancel();
        adReviveDialog();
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

    /**
     * Confirmation shown after a rewarded ad. Its button does the same revival as the free and
     * coin options: it clears the dialog and death flags, turns a falling ball upward, reloads
     * life and HP from preferences and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Only a positive vertical speed, meaning the ball is moving down, is
                        // negated. A speed of 9 becomes -9, while an upward ball keeps its
                        // direction.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-(mBall.getSpeedY()));
                        }
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if (!mIsRunnable)
                            mGameView.gameStart();
                        dialogInterface.cancel();
                    }
                });
        AlertDialog alertDialog2 = alertDialog.create();
        alertDialog2.setCanceledOnTouchOutside(false);    //다이얼로그 밖에 영역을 눌렀을 때 다이얼로그가 사라지지 않도록 방지하는 메소드
        alertDialog2.show();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }


    /**
     * The drawing surface and the game engine. It owns the loop, the timers, collision and item
     * logic, the title animation and the touch handling, while all state lives in the outer
     * activity's fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            // The Sound and both MediaPlayers are created together with the view. The start BGM
            // plays once under the title, and the main BGM loops after it.
            mSound = new Sound(getContext());    //소리 객체 생성
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

//------------------------------------------------------------------------------------------------------- Game Default Setting Method Start

        public void gameStart() {
            // Starts one game session: it bumps the generation, starts the loop thread and
            // schedules three Timers. Timers cancelled by gameStop cannot be rescheduled, so every
            // call builds new Timer and TimerTask objects.
            mGameStopSwitch = false;
            // Taking the generation before the thread exists means any older loop still running
            // sees a mismatch on its next frame and exits.
            final int generation = ++mGameThreadGeneration;
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // One second passes before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // 1 until the clear state has been saved once
                    int i = 1;

                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // The whole frame runs under this monitor. soundReset takes the same lock,
                        // and gameOverDialog and checkWallCollision sleep while holding it.
                        synchronized (EasyStage3_5_SurfaceView.this) {
                            if (generation != mGameThreadGeneration) {
                                break;
                            }
                            // Three cases: running with the home flag set just clears the flag,
                            // and a stopped loop breaks whether or not the flag is set. A loop
                            // stopped by gameStop therefore never draws another frame.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }
//--------------------------------------------------------------------------------------------------- Object Create
                            if(!mReadyObjectCheck)
                            {
                                // Builds the objects if surfaceCreated has not already done so;
                                // mReadyObjectCheck guards this path.
                                readyObject(mScreenWidth, mScreenHeight);
                            }
//---------------------------------------------------------------------------------------------------

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas can return null while the surface is unavailable.
                            // continue then skips the frame, including the pacing sleep at the
                            // bottom.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);
//--------------------------------------------------------------------------------------------------- Stage Number Show
                            if (mStageNumberShowSwitch) {
                                // Draws one title frame and posts its own canvas; stageNumberShow
                                // explains the hand-over at the end of the title.
                                stageNumberShow();
                            }
//---------------------------------------------------------------------------------------------------

                            if (mStageNumberShowSwitch || mCanvas == null) {
                                // While the title is playing, nothing else is drawn. Because
                                // stageNumberShow already posted the canvas, this continue must
                                // not reach unlockCanvasAndPost.
                                continue;
                            }

//--------------------------------------------------------------------------------------------------- Block Create
                            if (mBlockCount != 1 && mIsRunnable) {
                                // This branch runs on one frame only: mBlockCount goes from 0 to
                                // 1, the block sound plays because 0 % 3 is 0, and object 0 (the
                                // block) is drawn.
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                // Raising mBlockCount to 1 here is what later turns on music, MP
                                // recharge and the full object draw.
                                mBlockCount++;
                                for (int j = 0; j < mBlockCount; j++) {
                                    mObjectList.get(j).draw(mCanvas, mPaint);
                                }
                            }
//---------------------------------------------------------------------------------------------------

//--------------------------------------------------------------------------------------------------- Object Draw
                            setBallLTRB();
                            // Edges are snapshotted before any collision runs. setPadLTRB also
                            // moves the pad vertically, but only after taking the snapshot.
                            setPadLTRB();

                            // While skill 2 runs, the ball and items are frozen, so wall, pad,
                            // block and item collisions are all skipped.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();

                                // 블럭과 볼간 충돌을 먼저 검사하고. 그 다음에 아이템과 패드와의 충돌을 검사한다.
                                checkItemCollision();
                            }

                            // Arrows are still checked during skill 2, because the arrow timer is
                            // not tied to it.
                            checkBlockCollision_Arrow();

                            // skillRunner runs the equipped skill's movement and collisions for
                            // this frame.
                            if (mSkillState) skillRunner();

                            // Item effects are switched on or off by comparing each countdown with
                            // the current state.
                            itemState_ShowAndApply();

                            // Both bars are set from the loop every frame, so HP and MP changes
                            // made on other threads show on the next frame.
                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
//---------------------------------------------------------------------------------------------------

//--------------------------------------------------------------------------------------------------- Draw Block
                            if (mBlockCount == 1) // Block Object
                            {
                                // Every object in the list is drawn in insertion order: block,
                                // pad, ball, particles, items, arrows, then skill objects.
                                for (DrawObject obj : mObjectList) {
                                    obj.draw(mCanvas, mPaint);
                                }
                            }
//---------------------------------------------------------------------------------------------------

//--------------------------------------------------------------------------------------------------- Draw Item
                            for (Block item : mBlockList) {
                                // 아이템 특성 Set
                                if (item.getHard() <= 0) {
                                    // A block with no strength left and its trap flag set releases
                                    // 30 item-10 drops in one burst. They form a grid of five
                                    // columns at 0, ±10 and ±20 ball radii from the block centre
                                    // and six rows from the block bottom up to 25 radii above it,
                                    // in steps of 5. The trap flag is then cleared so the burst
                                    // happens once.
                                    if (item.getTrapSwitch()) {
                                        itemLocationSet(item.getCenterX(), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 25), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 25), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 25), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 25), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 25), 10);
                                        // Without this reset, the same trap would keep spawning 30
                                        // drops on every frame.
                                        item.setTrapSwitch(false);
                                    }
                                }
                            }

                            // The stage is cleared when no block still exists.
                            if (getBlockCount() <= 0) {
                                // i starts at 1 and is set to 0 below, so the save, stat boost,
                                // object removal and button reveal run only on the first clear
                                // frame.
                                if (i == 1) {
                                    // The clear flag and coins are committed immediately, so they
                                    // survive even if the player leaves without using a button.
                                    mEditor.putBoolean("Easy Stage 3-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are raised far above zero so the game-over check
                                    // later in this frame, and in every later clear frame, cannot
                                    // fire.
                                    mLife = 10;
                                    mHP = 300;
                                    // Removing the ball, arrows and skill objects from the list
                                    // stops them from being drawn; the clear text and buttons take
                                    // over the screen.
                                    mObjectList.remove(mBall);

                                    for (Arrow obj : mArrow) {
                                        mObjectList.remove(obj);
                                    }

                                    for (Skill1 obj : mSkill1) {
                                        mObjectList.remove(obj);
                                    }

                                    for (Skill3 obj : mSkill3) {
                                        mObjectList.remove(obj);
                                    }

                                    i = 0;

                                    // The buttons are made visible and enabled on the UI thread
                                    // because the loop thread may not touch views.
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

                                // Drawn on every frame after clear, centred horizontally at 20 %
                                // of the screen height.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Alpha is applied on the UI thread each frame from the value the
                                // loop keeps increasing.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The interstitial gets one roll when the fade first
                                        // reaches half. nextInt(3) == 0 gives a one-in-three
                                        // chance, and the ad appears only without "remove_ad" and
                                        // only if it has already loaded.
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

                                // The sum is done in double and cast back to float. From 0 it
                                // reaches 1 after about 100 frames, after which growth stops.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }

                                // All countdowns are zeroed on each clear frame so every item
                                // effect switches off and the labels show 0.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // The check runs after the clear check, whose stat boost keeps it from
                            // firing once the stage is won.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // The canvas is posted only after every draw of this frame.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        long endTime = System.currentTimeMillis();
                        // Remaining time of the 16 ms budget. A frame that took 10 ms sleeps 6 ms;
                        // one that took 20 ms gives a negative value and does not sleep.
                        long dTime = mSleepTime - endTime + startTime;
                        try {
                            if (dTime > 0) {
                                Thread.sleep(dTime);
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });
            // The flag is set before start so the new thread passes its first running check.
            mIsRunnable = true;
            gameThread.start();

            // Runs once per second, starting one second after gameStart. It ends skill 3 when MP
            // is spent, drains or recharges MP, refreshes the item labels on the UI thread, and
            // counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The end check comes before the drain. With 60 MP, skill 3 drains 3 per tick
                    // for 20 ticks down to 0 and ends on the 21st tick.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;

                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    // Draining continues only while skill 3 is active; its MP was not reset when
                    // it was triggered.
                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

//-------------------------------------------------------------------------------------------------- MP management
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 1) {
                        // Recharge stops while skill 3 runs. The bar can overshoot the maximum by
                        // one when a step of 2 starts from an odd value, for example 29 + 2 = 31
                        // with a maximum of 30.
                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }

                        // Full alpha tells the player the skill can be used again; skill 3 keeps
                        // its half alpha until it has ended.
                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 1.0f, mSkillUse);
                        }
                    }
//-------------------------------------------------------------------------------------------------- MP management end

//-------------------------------------------------------------------------------------------------- Item Stiring Setting
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Labels are refreshed before the decrement, so they show the value
                            // from the start of this tick.
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });
//-------------------------------------------------------------------------------------------------- Item Stiring Setting

//-------------------------------------------------------------------------------------------------- Item Apply Setting
                    if (!mSkill2_Switch) {
                        // Countdowns pause while skill 2 freezes the field. Each stops at 0 and
                        // never goes negative.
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
//-------------------------------------------------------------------------------------------------- Item Apply Setting
                }
            };

            // First tick after one second, then every second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            // First rebuild after ten seconds, then every ten seconds.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick finds the first idle arrow and fires it from the pad centre, three ball
            // radii above the pad top. The break limits each tick to one arrow, and when all 15
            // are in flight the tick does nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow obj : mArrow) {
                            if (!obj.getItemState_ArrowFire()) {
                                obj.setItemState_ArrowFire(true);
                                obj.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));

                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };

            // The arrow timer uses the stored fire speed as its period, after a one-second delay.
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }


        /*  게임 시작 전 스테이지 정보를 출력하기 위한 함수 */
        public void stageNumberShow() {
            // The start BGM begins only on the very first title frame, and only if music is
            // enabled.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            // The canvas passed in was locked by the loop, so every branch of this method must
            // post it before it ends.
            try {
                // Each title frame lasts 100 ms, during which the loop thread holds the activity
                // monitor.
                Thread.sleep(100);

                // Frames 0 to 8 grow the two lines letter by letter up to "EASY" over "STAGE 3-5".
                // Frames 9 to 16 shrink the lower line and then the upper one. Frame 17 draws
                // nothing.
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
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-5", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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

                // This method posts its own canvas; the loop's continue right afterwards skips the
                // loop's own post.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // The full title at frame 8 is held for an extra 1.2 seconds.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;
                // After frame 17 there is a final 1.2 s pause. Including the 100 ms per frame and
                // the hold at frame 8, the title lasts about 18 × 100 + 1200 + 1200 = 4200 ms.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);

                    // Switching the title off lets the loop fall through to normal game drawing in
                    // this same frame.
                    mStageNumberShowSwitch = false;

                    // The paint is set back to the white text of twice the ball radius that
                    // readyObject gave it, since the clear text and other drawing reuse it.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if(mMusic) {
                        mBGM.start();
                    }
                    // A fresh canvas is locked because the previous one was already posted. The
                    // loop goes on to draw the first game frame on it and posts it at the bottom.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /*  게임을 잠시 멈추는 함수 및 타이머 취소   */
        public void gameStop() {
            // Coins are committed on every stop, so pausing or backgrounding the app keeps
            // picked-up coins.
            mEditor.putInt("Coin", mCoin);
            mEditor.commit();
            mIsRunnable = false;
            mGameStopSwitch = true;
            // Cancelled Timers cannot be reused, so the next gameStart must create new ones.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }


        /**
         * Called from the loop thread inside a frame. It raises both flags, stops the game so the
         * loop breaks on its next check, waits one second while holding the monitor, then builds
         * the dialog on the UI thread.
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
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(17);

                    RadioGroup rg = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    // With free revivals left, the dialog shows free revive, restart and home.
                    // Otherwise it shows ad revive, coin revive, restart and home, and the click
                    // handler below follows the same split.
                    if (mFreeRevivalSwitch == true && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(17); //가운데 정렬
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(rg);
                    } else {
                        // A fourth radio button is needed only here; in the free layout rb4 is
                        // created but never added.
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(17); //가운데 정렬
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(17);
                        rb1.setTextSize(20);
                        // The coin label is formatted with the 200-coin price and the current
                        // balance.
                        rb2.setText(getString(R.string.CoinRevive, 200, mCoin));
                        rb2.setGravity(17);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        linearLayout.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener and its real handler is attached
                    // after show(). That keeps the dialog open on click, so a failed ad or coin
                    // revival only changes a label and lets the player choose again.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The condition matches the layout test above, so rb1 to rb3 mean the
                            // same options in both places.
                            if (mFreeRevivalSwitch == true && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Each free revival spends one of the revivals granted in
                                    // onCreate; after two of them the next game over shows the ad
                                    // and coin layout.
                                    mFreeRevivalCount = mFreeRevivalCount - 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A falling ball is turned upward so it does not keep dropping
                                    // off the bottom right after the revival.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(mBall.getSpeedY() * -1);
                                    }

                                    // Life, its label and HP are reset from preferences; the HP
                                    // bar maximum from readyObject still matches the stored HP.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // The loop is restarted only when it is stopped, and it always
                                    // is after gameOverDialog has called gameStop.
                                    if (!mIsRunnable) {
                                        GameView.this.gameStart();
                                    }
                                    mAlertDialog.cancel();

                                } else if (rb2.isChecked()) {
                                    // Both restart and home release sound and music first, because
                                    // activityEnd terminates the process right after starting the
                                    // target.
                                    EasyStage3_5_SurfaceView.this.soundRelease();
                                    EasyStage3_5_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyStage3_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_5_SurfaceView.this.activityEnd();

                                } else if (rb3.isChecked()) {
                                    EasyStage3_5_SurfaceView.this.soundRelease();
                                    EasyStage3_5_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_5_SurfaceView.this.activityEnd();

                                }

                            } else {
                                if (rb1.isChecked()) {

                                    // Revival through the ad happens in onRewarded and
                                    // adReviveDialog, not here. This branch only shows the ad.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                        //부활은 RewardedVideoAdListener 콜백에서 처리된다.
                                    } else {
                                        // With no ad loaded, the option's text changes and a new
                                        // load starts; the dialog stays open.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        EasyStage3_5_SurfaceView.this.loadRewardedVideoAd();
                                    }

                                } else if (rb2.isChecked()) {
                                    // A coin revival costs 200 coins: 350 coins leave 150, while
                                    // 150 coins only change the option's text to the failure
                                    // message and leave the dialog open.
                                    if (mCoin >= 200) {
                                        mCoin = mCoin - 200;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(mBall.getSpeedY() * -1);
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            GameView.this.gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    EasyStage3_5_SurfaceView.this.soundRelease();
                                    EasyStage3_5_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyStage3_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_5_SurfaceView.this.activityEnd();

                                } else if (rb4.isChecked()) {
                                    EasyStage3_5_SurfaceView.this.soundRelease();
                                    EasyStage3_5_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_5_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball's current edges into the shared fields read by every collision check in
         * this frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad edges first, then applies one step of vertical movement. Collisions in
         * this frame therefore use the pad's position from before the step.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //패드를 지정된 방향으로 한계선까지 조금씩 이동시킨다.
            if (mNormalBoss2_ClearSwitch == true && mItemState.getItemState_LengthUp() == false) {
                // Each frame the pad moves a third of a ball radius toward the held button's
                // limit; vertical buttons are ignored during length-up. With a radius of 27 that
                // is 9 px per frame, so the six-radius (162 px) rise takes 18 frames.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        /**
         * Flips the ball's X or Y speed only when it is past an edge and still moving toward it. A
         * ball that remains past the edge for a frame after the flip is therefore not flipped
         * back.
         */
        public void checkWallCollision() { // 벽 충돌 조건문
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                //x값이 음수이면 왼쪽벽감지 양수이면 오른쪽벽 감지
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // Directions 1, 2 and 3 tell the spark effect which wall was hit. collSound
                    // false means no hit sound and no item roll.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // The top wall uses a strict < 0, so a ball with zero vertical speed does not bounce.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) { //윗쪽 벽을 감지한 경우
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball counts as lost only once its top is 100 px below the screen, so it
            // disappears from view before a life is taken.
            if (mBallTop >= mScreenHeight + 100) { //공이 밑으로 떨어져 죽은경우.
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // mIsRunnable is cleared while the one-second pause runs, so a pause or dialog
                // arriving in that window can keep the loop stopped afterwards.
                mIsRunnable = false; // 작동 멈춤.
                mDeathOrGameOverSwitch=true;
                if(mSound!=null){
                    mSound.ballDeathSound(mSoundEffect);
                }
                // This one-second sleep runs on the loop thread while it holds the monitor, so the
                // whole game freezes for that second.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                // The loop is restarted only when no dialog is open and the app was not sent to
                // the background; otherwise the loop breaks on its next frame.
                if(!mDialogState&&!mHomeSwitch){
                mIsRunnable = true; //작동.
                }
                mDeathOrGameOverSwitch=false;
                // The ball is placed at the horizontal centre, at two thirds of the screen height.
                // Both speeds are negated, so a ball that fell with speed Y 9 comes back moving up
                // at -9.
                mBall.setX(mScreenWidth / 2); //새로운 공을 정 중앙 보다 살짝 아래 올려 놓은후
                mBall.setY((mScreenHeight / 1.5f));
                mBall.setSpeedX(-mBall.getSpeedX()); //xy 좌표의 방향을 처음과 다르게 지정.
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Counts a pad hit when the ball's bottom has crossed the pad top within the last k frames
         * of vertical travel and the two overlap horizontally. k is 1 normally, 3 while the pad
         * moves vertically and 10 under length-up, where the pad follows the finger in Y.
         */
        public void checkPadCollision() { //패드 충돌 조건문
            int padCollisionSpeedCheck = 1;

            if (mItemState.getItemState_LengthUp()) {
                padCollisionSpeedCheck = 10;
            } else if (mPadY_Location != 0) {
                padCollisionSpeedCheck = 3;
            }
            // With speed Y 9 and the pad top at 1500, a bottom of 1505 gives 1505 - 9 = 1496 <=
            // 1500, which is a hit. A bottom of 1512 gives 1503, a miss with k = 1, but with k = 3
            // it gives 1485 and counts.
            if (mBallBottom >= mPadTop && (mBallBottom - (mBall.getSpeedY() * padCollisionSpeedCheck)) <= mPadTop) {
                if ((mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                    boom1(mBall.getX(), mBallBottom, 5, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    // After this flip the speed is negative, meaning the ball moves up.
                    mBall.setSpeedY(-mBall.getSpeedY());

                    // Each pad hit speeds the ball up by (r - r/3) / 10. With r = 27 that is 1.8
                    // per hit until the speed reaches -27; a ball already faster than -r is
                    // clamped to -r.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A ball whose centre is left of the pad's left speed boundary is pushed left
                    // by a third of a radius (9 px for r = 27). The push is capped at 1.5 radii of
                    // horizontal speed, and the right side mirrors it.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        //패드의 오른쪽 끝이나 왼쪽 끝에 공이 부딪힌경우 공이 용수철처럼 오른쪽이나 왼쪽으로 힘을받아 밀려난다.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                        } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                            mBall.setSpeedX((mBallRadius * 1.5f));
                        }
                    }
                }
            }
        }

        /**
         * The ball is probed at four points: the midpoints of its left, top, right and bottom
         * edges. Normally each probe that lands in a block flips the matching speed axis, so two
         * opposite probes landing in blocks together cancel each other's flip.
         */
        public void checkBlockCollision_Ball() {
            Block leftBlock = getBlock(mBallLeft, mBall.getY());
            Block topBlock = getBlock(mBall.getX(), mBallTop);
            Block rightBlock = getBlock(mBallRight, mBall.getY());
            Block bottomBlock = getBlock(mBall.getX(), mBallBottom);

            // Meteor state makes the ball pass through blocks. Only the first probe found inside a
            // block counts, and the hit uses a meteor blast instead of sparks.
            if (!mItemState.getItemState_Meteor()) { //메테오 상태가 아니면 충돌한 블록에 튕긴다.
                if (leftBlock != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    leftBlock.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (topBlock != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    topBlock.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (rightBlock != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    rightBlock.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottomBlock != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottomBlock.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (leftBlock != null) {
                    leftBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (topBlock != null) {
                    topBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (rightBlock != null) {
                    rightBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottomBlock != null) {
                    bottomBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Uses the same four edge probes for each flying arrow. Any probe inside a block grounds
         * the arrow, and all probes that hit in this frame still register.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow a : mArrow) {
                if (a.getItemState_ArrowFire()) {
                    Block left = getBlock(a.getLeft(), a.getY());
                    Block top = getBlock(a.getX(), a.getTop());
                    Block right = getBlock(a.getRight(), a.getY());
                    Block bottom = getBlock(a.getX(), a.getBottom());

                    if (left != null) {
                        a.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(a.getLeft(), a.getY(), 5, true);
                    }
                    if (top != null) {
                        a.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(a.getX(), a.getTop(), 5, true);
                    }
                    if (right != null) {
                        a.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(a.getRight(), a.getY(), 5, true);
                    }
                    if (bottom != null) {
                        a.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(a.getX(), a.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Like the arrow check, but each probe that hits also calls minusHard on the block in
         * addition to setCollision, and the skill object is switched off.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block left = getBlock(skill1.getLeft(), skill1.getY());
                    Block top = getBlock(skill1.getX(), skill1.getTop());
                    Block right = getBlock(skill1.getRight(), skill1.getY());
                    Block bottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (left != null) {
                        skill1.setSwitch(false);
                        left.setCollision();
                        left.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (top != null) {
                        skill1.setSwitch(false);
                        top.setCollision();
                        top.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (right != null) {
                        skill1.setSwitch(false);
                        right.setCollision();
                        right.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (bottom != null) {
                        skill1.setSwitch(false);
                        bottom.setCollision();
                        bottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Box overlap between every existing block and the pad. Each frame the rising pad overlaps
         * a block, that block registers another collision.
         */
        public void checkBlockCollision_Skill2() {
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    if (b.getBottom() >= mPadTop && b.getRight() >= mPadLeft && b.getLeft() <= mPadRight && b.getTop() <= mPadBottom) {
                        b.setCollision();
                    }
                }
            }
        }

        /**
         * Counts blocks whose exists flag is still set; the loop treats 0 as stage clear.
         */
        public int getBlockCount() {
            int cnt = 0;
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    cnt++;
                }
            }
            return cnt;
        }

        /**
         * Adds the whole-block column and row indices of the point and accepts only index 0, which
         * readyObject fills with the single block. On a 1080 × 1920 screen the block is 1080 ×
         * 960, so (540, 500) maps to 0 and finds it, while (540, 1000) maps to 1 and returns null.
         */
        private Block getBlock(float x, float y) { //블록에 존재여부 확인만하는 메소드.
            Block block = null;
            int desticnt = 0;

            // The int cast truncates toward zero, so an x between -1080 and 0 still adds 0 and
            // counts as column 0.
            desticnt += (int) (x / mBlockWidth); //블록의 가로 길이만큼마다 공의 x값+1
            desticnt += (int) (y / mBlockHeight); //블록의 세로 길이만큼 공의 y값+1 즉 이 데스티카운트값에 따라서 인덱스값이 결정되게된다.
            if (0 <= desticnt && 1 > desticnt) {
                if (mObjectList.size() > desticnt && mObjectList.get(desticnt) != null) {
                    block = (Block) mObjectList.get(desticnt);
                    if (!block.getIsExist()) {
                        block = null;
                    }
                }
            }
            return block;
        }

        /**
         * collSound true plays one of three random hit sounds and rolls for an item drop at the
         * hit point. The spark effect then claims up to 15 idle particles from the pool of 150, or
         * fewer if fewer are idle.
         */
        public void boom1(float x, float y, int direction, boolean collSound) { //이펙트만들어주는 메소드.

            if (collSound) { //충돌음 재생과 아이템 확률 계산 여부
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y); // 아이템 획득 확률 계산.
            }

            int bnd = 0;
            for (Boom1 b : mBoom1) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);
                    b.setCollisionCheck(true);
                    bnd++;
                }
                if (bnd >= 15) {
                    break;
                }
            }
        }

        public void boom2_1(float x, float y) {
            // The sound plays only while the counter is 0, and the counter wraps after 10, so only
            // one meteor hit in ten is audible.
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            for (Boom2 boom : mBoom2) {
                if (boom.getCollisionCheck() == false) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount = mMeteorBoomCount + 1;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        /**
         * Used when item 10 hits the pad. It plays the pad-hit sound and claims one idle blast
         * from the ten-slot pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            for (Boom2 boom : mBoom3) {
                if (boom.getCollisionCheck() == false) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Unlike the other effects, this claims every idle particle of the 100-slot pool at once,
         * each with a random direction from 1 to 5. skillRunner ends skill 2 only after all of
         * them have finished.
         */
        public void boom3(float x, float y) {
            for (Boom1 boom : mBoom4) {
                if (boom.getCollisionCheck() == false) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        /**
         * Draws a value in [0, mItemPercent). Exactly 5, 10, 15, 20 or 25 drop items 4 to 8. Any
         * other value below 100 rolls again in [0, 30), where 0 drops item 3, 1 to 3 drop item 1,
         * 4 to 9 drop item 2, and 10 to 29 drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int itemPercent, itemPercent2;
            // With the default bound of 70, each power-up has a 1-in-70 chance per hit and a coin
            // drop has 65/70 × 10/30. With the meteor bound of 300, each power-up falls to 1 in
            // 300 and draws of 100 or more drop nothing.
            itemPercent = mRan.nextInt(mItemPercent);

            switch (itemPercent) {
                case 5: {
                    itemLocationSet(x, y, 4);
                    break;
                }
                case 10: {
                    itemLocationSet(x, y, 5);
                    break;
                }
                case 15: {
                    itemLocationSet(x, y, 6);
                    break;
                }
                case 20: {
                    itemLocationSet(x, y, 7);
                    break;
                }
                case 25: {
                    itemLocationSet(x, y, 8);
                    break;
                }
                default: {
                    if (itemPercent >= 100) {
                        break;
                    } else {
                        itemPercent2 = mRan.nextInt(30);
                        if (itemPercent2 == 0)
                            itemLocationSet(x, y, 3);
                        else if (itemPercent2 >= 1 && itemPercent2 <= 3)
                            itemLocationSet(x, y, 1);
                        else if (itemPercent2 >= 4 && itemPercent2 <= 9)
                            itemLocationSet(x, y, 2);
                        break;
                    }
                }
            }
        }

        /**
         * Places the item in the first idle slot of the 50-slot pool. When every slot is in use,
         * the item is silently dropped.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw item : mItemDraw) {
                if (item.getDrawCheck() == false) {
                    item.setItemNumber(itemNumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // 아이템 낙하 속도 배율에 따른 패드 충돌 판정 범위
            int check = 1;
            // The item hit window uses the same multipliers as the pad check: 10 under length-up,
            // 3 while the pad moves vertically, otherwise 1.
            if (mItemState.getItemState_LengthUp())
                check = 10;
            else if (mPadY_Location != 0)
                check = 3;
            for (ItemDraw item : mItemDraw) {
                if (item.getItemNumber() == 10) {//철퇴
                    // Item 10 hurts the pad and ignores magnet. It is tested against the pad's hit
                    // points with a one-frame window; a hit costs 4 HP, shows a pad blast, starts
                    // the pad's alpha flash and removes the item.
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop && item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {
                        mHP = mHP - 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    check = 1;
                } else if (!mItemState.getItemState_Magnet()) {//마그넷 아님
                    // Without magnet, an item is collected when it crosses the pad top like the
                    // ball does. Items 1 to 3 add 1, 5 or 10 coins, and items 4 to 8 each add 10
                    // seconds to their effect timer.
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * check <= mPadTop && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
                        switch (item.getItemNumber()) {
                            case 1: {//동전
                                mCoin = mCoin + 1;
                                break;
                            }
                            case 2: {//동전
                                mCoin = mCoin + 5;
                                break;
                            }
                            case 3: {//동전
                                mCoin = mCoin + 10;
                                break;
                            }
                            case 4: {//유성우
                                mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                break;
                            }
                            case 5: {//sizeup
                                mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                // Picking up size-up lifts the ball by three radii at that moment;
                                // its radius is tripled only when itemState_ShowAndApply runs
                                // later in the frame.
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            }
                            case 6: {//magnet
                                mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                break;
                            }
                            case 7: {//lengthup
                                mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                break;
                            }
                            case 8: {//arrow
                                mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                break;
                            }
                            default: {
                                break;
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
                        // The slot is freed right after collection so itemLocationSet can reuse
                        // it.
                        item.setDrawCheck(false);

                        // Coin items (1 to 3) play eat sound 1, and power-ups play eat sound 0.
                        if (mSound != null) {
                            if (item.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    // With magnet, collection needs no crossing: the pad centre only has to lie
                    // within three ball radii of the item centre on both axes.
                    if (item.getDrawCheck() && mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3 && mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                        switch (item.getItemNumber()) {
                            case 1: {//동전
                                mCoin = mCoin + 1;
                                break;
                            }
                            case 2: {//동전
                                mCoin = mCoin + 5;
                                break;
                            }
                            case 3: {//동전
                                mCoin = mCoin + 10;
                                break;
                            }
                            case 4: {//유성우
                                mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                break;
                            }
                            case 5: {//sizeup
                                mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            }
                            case 6: {//magnet
                                mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                break;
                            }
                            case 7: {//lengthup
                                mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                break;
                            }
                            case 8: {//arrow
                                mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                break;
                            }
                            default: {
                                break;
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
                        item.setDrawCheck(false);
                        if (mSound != null) {
                            if (item.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }


        public void itemState_ShowAndApply() {
            // Each effect is edge-triggered. A countdown of at least 1 with the effect off
            // switches it on, and a countdown of 0 with the effect on switches it off, so the
            // one-time changes (radius, pad width, drop bound, icon alpha) are not repeated every
            // frame.
            if (mItemTimer_Meteor >= 1) {
                if (!(mItemState.getItemState_Meteor())) {
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // While meteor is on, the drop bound rises to 300, making drops rarer per hit;
                    // when it ends, the stored bound is read back.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!(mItemState.getItemState_SizeUp())) {
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The radius is tripled from the base radius stored in mBallRadius, so ending
                    // the effect can restore that value exactly.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!(mItemState.getItemState_Magnet())) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Every frame under magnet, each visible item other than item 10 moves one ball
                // radius per frame toward the pad on each axis, and snaps to the pad's X or Y once
                // it is within three radii. Item 10 keeps falling straight at a third of a radius.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > itemDraw.getX())
                                itemDraw.setSpeedX(mBallRadius);
                            else if (mPad.getX() < itemDraw.getX())
                                itemDraw.setSpeedX(0 - mBallRadius);
                            if (mPad.getX() <= (itemDraw.getX() + (mBallRadius * 3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius * 3)))
                                itemDraw.setX(mPad.getX());

                            if (mPad.getY() > itemDraw.getY())
                                itemDraw.setSpeedY(mBallRadius);
                            else if (mPad.getY() < itemDraw.getY())
                                itemDraw.setSpeedY(0 - mBallRadius);
                            if (mPad.getY() <= (itemDraw.getY() + (mBallRadius * 3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius * 3)))
                                itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // When magnet ends, every item, visible or not, gets a straight downward
                        // speed of a third of a radius.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!(mItemState.getItemState_LengthUp())) {
                    // The pad widens to three half-widths on each side of its centre, and its band
                    // returns to the basic top and bottom.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // The pad returns to its normal width and the basic band is reset from the
                    // backups taken in readyObject, undoing any vertical moves made before
                    // length-up.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!(mItemState.getItemState_ArrowFire())) {
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_5_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs only the first equipped skill in the order 1, 2, 3. Skill 1 just checks collisions,
         * skill 2 drives the pad flight, and skill 3 bounces its four objects.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad top is above -1 and not exactly 0, the pad rises by mSkill2_Speed,
                // which starts at 0 and grows by 1 per frame. The climb therefore accelerates:
                // after n frames it totals n(n-1)/2 px, so a top at 1500 takes about 56 frames to
                // leave the screen.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Passing above -1 triggers the impact once: a sound, the full mBoom4 burst at
                    // the top of the screen, a speed reset, and the pad pinned to the top edge.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    // The pad stays pinned at the top on every frame until the burst has finished.
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));
                    int countForBoom = 0;
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) countForBoom++;
                    }
                    // Once no mBoom4 particle is active, the skill ends: the switch is cleared,
                    // the pad returns to the top and bottom saved in skill2_Start, and skill2_End
                    // unfreezes the ball and items.
                    if (countForBoom == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                // Skill 3 objects bounce off walls, the pad and blocks much like the ball, but
                // losing them off the bottom costs nothing because the bottom edge also bounces.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                // The same direction test as the ball's wall check, applied to all four sides, so
                // an object is flipped only while it moves toward the edge it has crossed.
                if (((skill.getLeft() <= 0) && (skill.getSpeedX() <= 0)) ||
                        (skill.getRight() >= mScreenWidth) && (skill.getSpeedX() >= 0))
                    skill.setSpeedX(-skill.getSpeedX());
                if (((skill.getTop() <= 0) && (skill.getSpeedY() < 0)) ||
                        (skill.getBottom() >= mScreenHeight) && (skill.getSpeedY() > 0))
                    skill.setSpeedY(-skill.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int padMove = 1;
                if (mItemState.getItemState_LengthUp()) padMove = 10;
                else if (mPadY_Location != 0) padMove = 3;
                // The pad test matches checkPadCollision, including the 1, 3 or 10 frame window
                // and the side pushes, but the object's speed is not raised and no sound or effect
                // is played.
                if ((skill.getBottom() >= mPadTop) && (skill.getBottom() - (skill.getSpeedY() * padMove) <= mPadTop)
                        && (mPadLeft <= skill.getRight()) && (mPadRight >= skill.getLeft())) {
                    skill.setSpeedY(-skill.getSpeedY());
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f)
                            skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);
                        else if (skill.getSpeedX() < -mBallRadius * 1.5f)
                            skill.setSpeedX(-mBallRadius * 1.5f);
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f)
                            skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
                        else if (skill.getSpeedX() > mBallRadius * 1.5f)
                            skill.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Same four-probe test as the ball outside meteor state, without sparks or item rolls.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                Block collision1 = getBlock(skill.getLeft(), skill.getY());
                Block collision2 = getBlock(skill.getX(), skill.getTop());
                Block collision3 = getBlock(skill.getRight(), skill.getY());
                Block collision4 = getBlock(skill.getX(), skill.getBottom());
                if (collision1 != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    collision1.setCollision();
                }
                if (collision2 != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    collision2.setCollision();
                }
                if (collision3 != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    collision3.setCollision();
                }
                if (collision4 != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    collision4.setCollision();
                }
            }
        }


        /**
         * Builds every game object from the stored screen size. Insertion order matters: the block
         * must sit at index 0 because getBlock and the first-frame draw read the list by index.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // The ball radius is a fortieth of the shorter side, computed in integer division; a
            // 1080-wide portrait screen gives 27.
            mBallRadius = width < height ? width / 40 : height / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The ball starts at the horizontal centre, at two thirds of the screen height, the
            // same spot checkWallCollision resets it to.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);
            // These values use integer division: width / 5 on a 1080 screen is 216. The half
            // height is 1.5 % of the screen height, 28.8 on a 1920 screen.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad band sits six radii above the life label's top. getTop reads the laid-out
            // position, so this must run after layout; before layout it reads 0.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The vertical limits used by setPadLTRB: up to six radii above the starting top, and
            // down until the bottom reaches the screen height.
            mPadBasicTopLimit = (mPadBasicTop - mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));
            // One block spans the full width and the top half of the screen, so getBlock's index
            // math can only produce 0 inside it.
            mBlockWidth = width;
            mBlockHeight = height / 2;
            for (int i = 0; i < 1; ++i) {
                float left = mBlockWidth * 0, right = left + mBlockWidth, top = i * mBlockHeight, bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1000, mBallRadius * 5));
            }
            // Blocks go in first so the block is at index 0, followed by pad and ball; particle,
            // item and arrow pools are appended after them.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mBoom1.length; ++i) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; ++i) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; ++i) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mBoom4.length; ++i) {
                // The 100 skill 2 impact particles are split into white (0 to 32), gray (33 to 66)
                // and black (67 to 99). Each has its speed-minus value halved.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }
            for (int i = 0; i < mItemDraw.length; ++i) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; ++i) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }
            // Skill objects are created only for the first equipped skill among 1 and 3; skill 2
            // moves the pad itself and needs no objects.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill objects fan out from the centre, alternating right (even) and left (odd)
                    float plusX = 0, minusX = 0, interval = width / 15;
                    // The 15 skill 1 objects fan out from the centre along the bottom edge: odd
                    // indices step left and even ones step right by width / 15 each time. With
                    // width 1080 the step is 72, so index 1 sits at 468, index 2 at 612, and index
                    // 14 reaches 1044.
                    for (int i = 0; i < mSkill1.length; ++i) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                plusX += interval;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (width / 2) + plusX, height, mBallRadius);
                            } else {
                                minusX += interval;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (width / 2) - minusX, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill 3 objects start at the corners of a square of six radii
                    // around the ball's start point.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; ++i) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }
            // The HP bar maximum equals the starting HP, so reviving, which reloads the same
            // stored HP, fills the bar again.
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();
            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                // Without the vertical buttons the MP bar stands upright (2r wide, 15r tall); with
                // them it lies flat like the HP bar.
                if (mNormalBoss2_ClearSwitch == false) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // The MP needed depends on the skill: 30 for skill 1 (20 upgraded), 50 for skill 2
                // (40 upgraded) and 60 for skill 3.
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
            // Item icons stack from 50 % to 70 % of the screen height in 5 % steps. Icons sit
            // three radii left of centre and countdown labels three radii right.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));
            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));
            // Set last, so the loop's fallback build only runs when this method has never
            // finished.
            mReadyObjectCheck = true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Touch input is ignored during skill 2, and the method always reports the event as
            // consumed.
            if(!mSkill2_Switch) {
                // Under length-up, the pad centres on the finger in both X and Y on every event,
                // with no button handling.
                if (mItemState.getItemState_LengthUp())//패드 길이가 늘어난 경우
                {
                    //터치하면 중앙으로 패드를 그리도록 Pad 객체를 위치 조정한다.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                } else {

                    int pointerCount;


                    // Without the vertical buttons, the pad simply centres on the finger in X and
                    // stays in its basic band.
                    if (!mNormalBoss2_ClearSwitch)//멀티터치 상태가 아닌 경우
                    {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            //터치하면 중앙으로 패드를 그리도록 Pad 객체를 위치 조정한다.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else//멀티터치 상태인경우
                    {
                        // At most two pointers are handled: one can hold an up or down button
                        // while the other steers the pad.
                        if (event.getPointerCount() > 2)//포인트의 개수가 2개 초과인 경우
                        {
                            pointerCount = 2;
                        } else//포인트의 개수가 2개 이하인 경우
                        {
                            pointerCount = event.getPointerCount();
                        }

                        // ACTION_MASK removes the pointer index bits so the action type can be
                        // matched in the switch.
                        switch (event.getAction() & MotionEvent.ACTION_MASK)//매 이벤트마다 어떤 상황인지 확인
                        {
                            // The first pointer down either starts vertical movement (1 up, 2
                            // down) if it lands on a button, or moves the pad and clears vertical
                            // movement.
                            case MotionEvent.ACTION_DOWN://첫번째 포인터 DOWN

                                //DOWN 상황은 어디서 터치했는지 위치만 확인한다.
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                    //일단 위로 키를 누른 경우에는 위로 움직이도록 한다.
                                    mPadY_Location = 1;
                                } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                    //일단 아래로 키를 누른 경우에는 아래로 움직이도록 한다.
                                    mPadY_Location = 2;
                                } else {
                                    //일단 패드가 멀티키의 위치에 있지 않으므로 가로이동이 가능한 상태이므로
                                    //터치하면 중앙으로 패드를 그리도록 Pad 객체를 위치 조정한다.
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    //일단 패드키에 터치한게 없으므로 다름,위,아래키 눌렀다는 표시를 하지 않는다.
                                    mPadY_Location = 0;
                                }
                                break;

                            // On a second pointer down or any move, each pointer is checked: one
                            // on a button sets the direction and records its pointer id, while one
                            // elsewhere steers the pad. Vertical movement is cleared only when a
                            // single pointer is off the buttons.
                            case MotionEvent.ACTION_POINTER_DOWN://2번째 포인터가 DOWN
                            case MotionEvent.ACTION_MOVE://1개 이상의 포인터가 MOVE(2개일 수도 있고 1개일 수도 있다.)

                                //for문을 수행하며 포인터를 하나씩 추적한다.
                                //2개의 포인터가 이미 있다면 for문은 2번을 수행하지만 1개의 포인터가 있다면 for문은 1번 수행한다.
                                //2개의 포인터 상태에서 1번 포인터가 판을 벗어나면 2번 포인터는 0번 포인터가 되고 2번 포인터는 사라진다.
                                for (int i = 0; i < pointerCount; i++) {
                                    // Button bounds are compared directly with the event
                                    // coordinates, so the buttons and this surface must share the
                                    // same origin for the test to line up.
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        //일단 위로 키를 누른 경우에는 위로 움직이도록 한다.
                                        mPadY_Location = 1;
                                        //위로 키를 누른 포인터 번호를 기억한다.
                                        mPointerId = event.getPointerId(i);
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        //일단 아래로 키를 누른 경우에는 아래로 움직이도록 한다.
                                        mPadY_Location = 2;
                                        //아래로 키를 누른 포인터 번호를 기억한다.
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        //일단 패드가 멀티키의 위치에 있지 않으므로 가로이동이 가능한 상태이므로
                                        //터치하면 중앙으로 패드를 그리도록 Pad 객체를 위치 조정한다.
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        //패드키에 터치한게 없으므로 패드의 Y좌표 변수를 0으로 확정한다.
                                        //이제 for문 판별로직 내 어떤 분기에도 속하지 않으므로 다름,위,아래키 눌렀다는 표시를 하지 않는다.
                                        if (pointerCount == 1) {
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP://바뀌는 포인터가 있는 경우
                                //업된 포인터의 인덱스를 얻어온다.(어느 포인터가 바뀌는지)
                                int pointer = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                //패드에 관여하는 포인터가 변경된 표시된 경우에만 패드를 위로도 아래로도 움직이지 않은 상태로 판정한다.
                                //2개의 포인터 상태에서 1번 포인터가 판을 벗어나면 2번 포인터는 0번 포인터가 되고 2번 포인터는 사라진다.
                                //0번 포인터는 Y좌표는 멈추되 기타 터치 이벤트에는 동작하기를 원함.
                                if (mPointerId == event.getPointerId(pointer)) {
                                    //패드에 관여하는 포인터가 변경된 상태이므로 패드의 Y좌표 변수를 0으로 확정한다.
                                    //이제 다음 터치 판정은 mPadY_Location가 0이므로 첫번째 포인터가 삭제되어도
                                    //다름,위,아래키 눌렀다는 표시를 하지 않는다.
                                    //이제 2번째 포인터 MOVE 과정에서 패드를 다시 다룰 수 있다.
                                    mPadY_Location = 0;
                                }
                                //딱히 0번 포인터가 삭제된 것이 아닌 경우에는 조작하던 거 그대로 조작한다.(아무 영향 없음)
                                break;
                            // With the last pointer lifted, the pad stops moving vertically.
                            case MotionEvent.ACTION_UP://1번째 포인터 UP
                                mPadY_Location = 0;
                                break;
                        }
                    }
                }
            }
            return true;

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface creation; later recreations keep the
            // running stage.
            if (mFirstRunSwitch){
                readyObject(mScreenWidth,mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

//------------------------------------------------------------------------------------------------------- Game Default Setting Method End

    }

}
