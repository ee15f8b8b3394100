/*
 * Runs one brick-breaking stage as an Android activity: a TextureView subclass draws frames on its
 * own thread, first spelling out the stage title, then revealing ten block slots per frame, then
 * moving the ball, pad, dropped items, arrows and equipped skill objects and resolving their
 * collisions. Settings, coins, lives, HP, equipped skills and bought perks are read from the
 * "Data" SharedPreferences at creation, and coins and the stage-clear flag are written back there.
 * gameStart builds the frame thread and three Timers (a one-second MP and item countdown, a
 * ten-second sound rebuild, arrow firing) and gameStop cancels them, so the two are called in
 * pairs. Game over, pause and clear end in dialogs or buttons that revive, resume, restart or
 * leave the stage.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All state lives in fields shared by the UI thread, the frame thread and the Timer threads; the
 * frame loop, the surface callbacks and soundReset lock this activity instance, while the Timer
 * tasks and the touch handler read and write fields without that lock.
 */
public class EasyStage2_2_TextureView extends AppCompatActivity implements methodZip , RewardedVideoAdListener {
    //ㅁ 변수
    private InterstitialAd mInterstitialAd;
    /**
     * Backs the ad revive option of the game-over dialog; this activity is its listener, and
     * onRewarded carries the revive on.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic;
    private boolean mSoundEffect;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * One paint shared by every draw call; its colour and text size are switched for the title and
     * CLEAR text and set back to white at twice the ball radius for normal play.
     */
    private Paint mPaint;
    /**
     * Target frame length in milliseconds; the loop sleeps whatever part of it the frame did not
     * use, so it runs at most about 62 frames per second.
     */
    private int mSleepTime = 16;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    /**
     * Set true by onPause; the frame loop clears it once mIsRunnable is true again, and the
     * lost-ball handling reads it so a ball lost while paused does not set the loop running by
     * itself.
     */
    private boolean mHomeSwitch;
    /**
     * Written from the UI thread and read by the frame thread, hence volatile; false makes the
     * running loop leave on its next pass.
     */
    private volatile boolean mIsRunnable;
    /**
     * Names the only loop allowed to keep running; gameStart stores each new thread here before
     * starting it.
     */
    private volatile Thread mGameThread;
    /**
     * True while the game-over or pause dialog is up; onResume and the lost-ball handling check it
     * so play does not restart under an open dialog.
     */
    private boolean mDialogState;
    private boolean mBackPressed;
    private Context mContext;
    /**
     * Stays true until stageNumberShow has drawn all 18 title steps; until then each frame draws
     * nothing else.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Current title step, 0 to 17; reaching 18 ends the title.
     */
    private int mStageNumberShowCount;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private RelativeLayout mScreen;
    private Timer mTimer;
    private TimerTask mTask;
    private int mCoin;
    private int mLife;
    private int mMP;
    private int mMP_Plus;
    private int mHP;
    /**
     * The bought "free_revive" perk gives two free revives per run of this activity, counted down
     * in the game-over dialog.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    /**
     * Coins taken by the coin revive option of the game-over dialog.
     */
    private final int mCoinRevivalPrice = 150;
    /**
     * Canvas of the current frame; the frame loop locks and posts it, and stageNumberShow also
     * posts it and locks a new one on its last step.
     */
    private Canvas mCanvas;
    /**
     * True from a lost ball or game over until play goes on; onResume and the pause dialog read it
     * to decide whether restarting the loop is allowed.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * Set by gameStop and cleared by gameStart; lets onResume restart a stopped loop even while
     * mDeathOrGameOverSwitch is still set.
     */
    private boolean mGameStopSwitch;
    /**
     * Draw list built by readyObject; its first 120 entries are the blocks in grid order, which
     * getBlock relies on when it indexes this list directly.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * The same 120 blocks in the same order, used for the reveal, the live-block count and the
     * skill 2 sweep.
     */
    private ArrayList<Block> mBlockList;
    private GameView mGameView;
    /**
     * Becomes true at the end of readyObject; the frame loop and onSurfaceTextureAvailable build
     * the objects only while it is false.
     */
    private boolean mReadyObjectCheck = false;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams
            (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Base unit of the stage: pad steps, ball speed limits, text sizes, effect sizes and item
     * speeds are all multiples of it.
     */
    private float mBallRadius;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private Ball mBall;
    /**
     * Ball and pad edges cached once per frame by setBallLTRB and setPadLTRB; the collision checks
     * read these copies.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    /**
     * Resting top and bottom of the pad; the up/down controls shift them, the backups restore them
     * when LengthUp ends, and the limits bound the up/down travel.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mBlockWidth, mBlockHeight;
    /**
     * Ten columns by twelve rows of block slots, of which readyObject enables 64.
     */
    private static final int BLOCK_COUNT = 120;
    /**
     * Grows by 10 per frame during the reveal until it equals BLOCK_COUNT; ball-block collisions,
     * full drawing, MP gain and musicStart all wait for that.
     */
    private int mBlockCount;
    private boolean mNormalBoss2_ClearSwitch;
    /**
     * 0 means no vertical move, 1 up and 2 down; set by touching the up/down controls and applied
     * each frame by setPadLTRB.
     */
    private int mPadY_Location;
    /**
     * The three buttons stay hidden until the board is cleared, then fade in.
     */
    private Button mHomeButton;
    private Button mPreviousStageButton;
    private Button mNextStageButton;
    private Button mSkillUse;
    /**
     * Opacity of the clear-screen buttons, raised by 0.01 per frame after the clear until it
     * reaches 1.
     */
    private float mButtonAlphaSet;
    /**
     * Per-frame rise of the pad during skill 2; it grows by one each frame, so the pad speeds up.
     */
    private int mSkill2_Speed;
    /**
     * Pointer id of the finger holding an up/down control, so lifting a different finger does not
     * stop the vertical move.
     */
    private int mPointerId;
    /**
     * Looked up only in the layout used after the Normal Boss 2 clear; they stay null otherwise,
     * and onTouch reads them only in that mode.
     */
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    /**
     * Fixed pools of effect objects; a slot is reused once its collision check flag is false, and
     * when every slot is busy a new effect is not shown.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of 50 dropped items; a slot is free when its draw check is false.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    /**
     * Pool of 15 arrows; the arrow Timer launches the first idle one and a block hit turns it off.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    /**
     * Upper bound of the first item roll in setItemPercent; 70 by default, raised to 300 while
     * Meteor is on so fewer hits drop items.
     */
    private int mItemPercent;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_Magnet;
    private TextView mItemText_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    /**
     * Seconds left for each item effect, counted down once per second by mTask and raised by 10
     * for each pickup.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_Magnet;
    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    /**
     * Equipped skills, read from preferences once; the skill button, MP bar size and max,
     * readyObject and skillRunner all branch on them.
     */
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    /**
     * True when any of the three skills is equipped; gates the skill button, the MP bar and
     * skillRunner.
     */
    private boolean mSkillState;
    /**
     * Fifteen skill 1 objects fanned across the screen bottom and four skill 3 objects around the
     * ball's start spot; built only for the equipped skill.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * True while skill 2 runs, from the tap until its explosion ends; ball, pad and item
     * collisions and the item countdown pause meanwhile.
     */
    private boolean mSkill2_Switch;
    /**
     * True while skill 3 runs; mTask drains 3 MP per second and ends it when MP reaches zero.
     */
    private boolean mSkill3_Switch;
    /**
     * Milliseconds between arrow shots while ArrowFire is on, read from preferences once at
     * creation.
     */
    private int mArrowFireSpeed;
    /**
     * Timer and task that launch arrows; rebuilt by each gameStart and cancelled by gameStop.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Sound mSound;
    /**
     * Timer and task that rebuild the Sound object every ten seconds; rebuilt by each gameStart
     * and cancelled by gameStop.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    //ㅁ 변수 초기화
    private boolean mInterstitialAd_Switch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads all saved settings before building views, because the layout choice, the skill
        // button and the MP bar set-up below depend on them.
        super.onCreate(savedInstanceState);
        //ㅁ 기본 세팅 시작
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // The Normal Boss 2 clear flag picks the layout with up/down pad controls and also changes
        // touch handling, pad movement and MP bar orientation later on.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if(!mNormalBoss2_ClearSwitch){
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;
        //ㅁ 볼륨 버튼을 누르게되면 해당 액티비티의 미디어볼륨을 조절
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);

        // Defaults of one life and 3 HP apply when nothing is stored; the same keys are read again
        // to refill both on every revive.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // Doubles the MP gained per second when "double_mp" is owned, e.g. a 30-point bar fills in
        // 15 seconds instead of 30.
        if (mSP.getBoolean("double_mp", false)){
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
        /////////001 스테이지, 뷰 초기화

        mScreen = findViewById(R.id.basicStageScreen);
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

        //ㅁ 스킬이 있는지 검사
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        // When more than one skill flag is stored, skill 1, then 2, then 3 takes precedence, in
        // the button image here and in skillUse, skillRunner and readyObject.
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip){
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The click listener is attached only when a skill is equipped; with none, the branch
        // below takes the button off the overlay and nulls it, and later uses of mSkillUse sit
        // behind skill checks.
        if (mSkillState) {
            skillUse();
        }

        //ㅁ 장착한 스킬 뷰 이미지 표시
        if (mSkill1_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        //ㅁ Normal Boss 2 스테이지를 클리어 했을 경우, 패들 컨트롤 버튼 추가
        if (mNormalBoss2_ClearSwitch) {
            // Up/down controls exist only in this layout, so they are looked up only after the
            // Normal Boss 2 clear.
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // Buttons are wired now but only become visible once the board is cleared.
        setClearAfterButton();

        //ㅁ 광고 시작
        if(!mSP.getBoolean("remove_ad", false)) {
            // Interstitial loads only without the "remove_ad" purchase; its listener reloads after
            // each close so an ad can be ready for the next show.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // Loaded now so an ad can be ready by the time the player loses.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //ㅁ 메인 스레드 시작
        mGameView = new GameView(this);
        // The inflated layout is swapped for the game view, and the overlay container found
        // earlier is then added back on top at full size, so the HP and MP bars, item labels and
        // buttons draw over the game.
        setContentView(mGameView);

        addContentView(mScreen, mParams);

        // Starting here can run before the surface exists; the loop first sleeps one second and
        // skips any pass whose canvas cannot be locked.
        mGameView.gameStart();
    }


    //스킬사용시 화면에서 동작하는 메소드들
    public void skillUse(){ mSkillUse.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap fires the equipped skill only when MP is at the bar's maximum and skill 3 is
            // not already running. Skills 1 and 2 spend the whole bar at once, while skill 3 keeps
            // its MP so mTask can drain it at 3 per second. For example, with skill 1 and no
            // upgrade the bar max is 30, so at one MP per second after the reveal the button
            // becomes usable 30 seconds in.
            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                if (!mSkill3_Equip) {
                    mMP = 0;
                }
                mSkillUse.setAlpha(0.5f);

                //ㅁ 스킬에 따른 변수를 지정함
                if (mSkill1_Equip) {
                    if (mSound != null) {
                        mSound.alphaSound(mSoundEffect);
                    }
                    // Switches on all 15 skill 1 objects at once; checkBlockCollision_Skill1 turns
                    // each off again at its first block hit.
                    for (Skill1 s : mSkill1) {
                        s.setSwitch(true);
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
                    // setXY(i) puts each skill 3 object on its start slot before it starts
                    // bouncing; mTask calls it again when the skill ends.
                    for (int i = 0; i < mSkill3.length; i++) {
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
     * Wires the three clear-screen buttons: previous stage, home and next stage. Each plays the
     * press sound, then blocks the UI thread for 300 ms so the sound can be heard before
     * soundRelease frees the players; it then stops the music, starts the target with no
     * transition and leaves through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_2_TextureView.this, EasyStage2_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // CLEAR_TASK with NEW_TASK makes the main activity the only one left in the task;
                // "Intro" false is passed to it as an extra.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_2_TextureView.this, EasyStage2_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }


    /**
     * Freezes the ball and every dropped item by saving their speeds and zeroing them, and saves
     * the pad's current top and bottom so skillRunner can put the pad back after it has risen to
     * the screen top. mSkill2_Switch makes the frame loop skip wall, pad, block and item checks
     * and stops the item countdown until skillRunner ends the skill.
     */
    public void skill2_Start(){
        //ㅁ 패들, 공과 아이템 조작 불가, 모든 블럭 폭팔
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for (ItemDraw i : mItemDraw) {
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
     * Called from skillRunner after the pad has been put back; the ball gets its saved speed,
     * while each item resumes a straight fall of a third of a ball radius per frame rather than
     * its saved speed.
     */
    public void skill2_End(){
        //ㅁ 블럭 충돌 검사 유무, 패들, 공과 아이템 조작 설정
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());


        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0f, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Draws the game on a TextureView: the surface callbacks size and build the objects, gameStart
     * runs the frame loop that steps and draws them, and onTouch moves the pad. It shares all
     * state with the outer activity and locks the activity instance rather than itself.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this); //콜백 달기
            setOnTouchListener(this);

            // Sound and both music players are made once per view; musicStop and soundRelease free
            // them when leaving, and soundReset replaces the Sound every ten seconds.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        //ㅁ 스테이지 시작 메소드
        public void gameStart() { //게임을 시작하는 메소드
            // Starts a new frame thread and three new Timers; a cancelled java.util.Timer cannot
            // schedule again, so each call after gameStop builds fresh ones. Resume, revive and
            // pause callers start it only when mIsRunnable is false, and the mGameThread check
            // ends any older loop.
            mGameStopSwitch = false;
            // The thread is referenced only through mGameThread; each pass compares itself with
            // that field to know whether it may go on.
            final Thread th = new Thread(new Runnable() {
                public void run() {
                    try {
                        // The first frame is drawn at least one second after the thread starts.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this loop, so each loop saves the clear flag and shows the buttons
                    // at most once; a loop restarted on a cleared board repeats that one-time
                    // work.
                    boolean mStageClearSwitch = true;
                    while (true) {
                        long start = System.currentTimeMillis();
                        // Holding the activity lock for the whole frame keeps the surface
                        // callbacks from rebuilding objects, and soundReset from swapping mSound,
                        // in the middle of a frame.
                        synchronized (EasyStage2_2_TextureView.this) {
                            // A loop that a later gameStart has replaced ends here.
                            if (mGameThread != Thread.currentThread()) {
                                break;
                            }
                            // A pass with mIsRunnable true after onPause means gameStart has run
                            // again, so the pause flag is cleared; any pass with mIsRunnable false
                            // ends this loop whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false; //홈버튼을 눌렀다 다시 들어왔을때 스레드를 재시작
                            } else if (!mIsRunnable && mHomeSwitch
                                    || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            /////////002 display객체 준비
                            if (!mReadyObjectCheck) { //널 포인터 예외처리
                                // Builds the objects here if the surface callback has not done so
                                // yet.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            /////////003 draw로직
                            mCanvas = lockCanvas(); //동기화 블록처리
                            // lockCanvas gives null when the surface is not ready; such a pass is
                            // skipped and goes straight to the next one without the frame sleep.
                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);

                            /////////004 스테이지 보여주기
                            if (mStageNumberShowSwitch) {
                                // Each call draws one title step and posts the canvas itself, so
                                // the check below skips the rest of the frame; on the last step
                                // stageNumberShow locks a fresh canvas, the flag turns false and
                                // this same pass goes on with normal play.
                                stageNumberShow();
                            }

                            // The null test covers the fresh lock at the end of the title failing.
                            if (mStageNumberShowSwitch || mCanvas == null) { //글자 보여주기가 마칠때까지 이 안으로 들어오지 않음
                                continue;
                            }

                            //ㅁ 블록 생성 및 블록 카운트 증가
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                // The count is tested before it grows, so the reveal sound plays
                                // at 0, 30, 60 and 90, four times in all.
                                if (mBlockCount % 30 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                // Twelve frames take the count from 0 to 120; after that the
                                // object pass below draws the blocks instead of this loop, and
                                // until then the pad, ball and effects are not drawn.
                                mBlockCount += 10;

                                for (int i = 0; i < mBlockCount; i++) {
                                    mBlockList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            /////////005 로직 실행(블록이 생성되는 스테이지 보이기도 시작후, 스테이지의 로직들을 적용한다.)
                            setBallLTRB();
                            // Refreshed before the checks because every check below reads the
                            // cached edges; setPadLTRB also applies the up/down move.
                            setPadLTRB();
                            // While skill 2 runs the ball and items are frozen, so only arrows and
                            // the skill itself test for hits.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                // Ball-block collisions start only after the reveal reaches all
                                // 120 slots.
                                if (mBlockCount == BLOCK_COUNT) {
                                    checkBlockCollision_Ball();
                                }
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            itemState_ShowAndApply();
                            // Bars follow mHP and mMP every frame, so item 9 damage and the
                            // once-a-second MP change show up at once.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            /////////006 최종 draw
                            if (mBlockCount == BLOCK_COUNT) {
                                // Objects draw in list order, so the blocks go first and later
                                // entries such as effects, items, arrows and skills paint over
                                // them.
                                for (DrawObject d : mObjectList) {
                                    d.draw(mCanvas, mPaint); //drawobject 적용
                                }
                            }

                            /////////007 모든 블럭파괴시 클리어 글자와 버튼 표시(스테이지 클리어 알고리즘)
                            if (getBlockCount() <= 0) {
                                // From the first frame with no live block, the CLEAR text, button
                                // fade and item reset below run on every frame; the block inside
                                // runs once per loop.
                                if (mStageClearSwitch) {
                                    //ㅁ 스테이지 클리어 조건 만족 후 최초 갱신
                                    mEditor.putBoolean("Easy Stage 2-2 Clear", true).commit();
                                    // Saves the clear flag and the coin total at the moment of
                                    // clearing.
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Lives of 10 and HP of 300 put both far above the game-over
                                    // threshold for the rest of the stage.
                                    mLife = 10;
                                    mHP = 300;

                                    // Removing the ball, arrows and skill objects from the draw
                                    // list stops them being drawn or hitting anything through the
                                    // object pass.
                                    mObjectList.remove(mBall);
                                    for (Arrow A : mArrow) {
                                        mObjectList.remove(A);
                                    }

                                    for (Skill1 s : mSkill1) {
                                        mObjectList.remove(s);
                                    }

                                    for (Skill3 s : mSkill3) {
                                        mObjectList.remove(s);
                                    }

                                    // Views may only change on the UI thread, so the buttons are
                                    // shown and enabled there.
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

                                    mStageClearSwitch = false;
                                }

                                // CLEAR is drawn every frame at 20 % of the screen height, centred
                                // by the paint's text alignment.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R"
                                        , mScreenWidth / 2
                                        , mScreenHeight * 0.2f
                                        , mPaint);

                                // mButtonAlphaSet starts at 0 and gains 0.01 per frame, so the
                                // buttons are about half visible after 50 frames, under a second
                                // at 16 ms each, and fully after 100. The interstitial is
                                // considered once, at that half-way point, and shown with a
                                // one-in-three chance when it is loaded and ads are not removed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        //ㅁ 버튼이 반쯤 보이면 한 번만 1/3 확률로 전면 광고 표시
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAd_Switch) {
                                            mInterstitialAd_Switch = false;
                                            if (mRan.nextInt(3) == 0 &&
                                                    !mSP.getBoolean("remove_ad", false) &&
                                                    mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                //ㅁ 스테이지 클리어시 모든 아이템 초기화
                                mItemTimer_Meteor = 0;
                                // Zeroing the timers lets itemState_ShowAndApply switch every
                                // active effect off on the next frame.
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            /////////008 게임오버일 때
                            if (mLife <= 0 || mHP <= 0) {
                                //ㅁ hp와 라이프 0 이하
                                gameOverDialog();
                            }

                            // Posted even on the game-over frame; gameOverDialog has already
                            // called gameStop, so the loop ends on its next pass.
                            unlockCanvasAndPost(mCanvas);
                        }

                        // Example: a frame that took 5 ms sleeps 11 ms; one that took 20 ms does
                        // not sleep at all.
                        long sleep = mSleepTime - (System.currentTimeMillis() - start);
                        if (sleep > 0) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // mIsRunnable and mGameThread are set before start, so the new thread passes its first
            // checks and any older loop still alive sees a different mGameThread and stops.
            mIsRunnable = true;
            mGameThread = th;
            th.start();

            // Runs once per second. The skill 3 end check comes before the drain, so with its
            // 60-point bar skill 3 drains 3 per tick for 20 ticks and ends on the 21st. MP is
            // gained only after the reveal and never while skill 3 runs, and the skill button goes
            // back to full opacity once the bar is full.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Ending skill 3 dims the button again and sends its four objects back to
                    // their start slots.
                    if (mSkill3_Switch && mMP <= 0){
                        ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch){
                        mMP -= 3;
                    }

                    // Example: with a 30-point bar and one MP per tick, MP goes 29 to 30 on a tick
                    // and the button turns opaque on that same tick.
                    if (mSkillState){
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == BLOCK_COUNT) {
                                if (!mSkill3_Switch) {
                                    mMP += mMP_Plus;
                                }

                                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 1f, mSkillUse);
                                }
                            }
                        }
                    }

                    // Labels show the values from before this tick's countdown.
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

                    //ㅁ 보스2 스킬 사용시 아이템 타이머 작동 안함
                    if (!mSkill2_Switch) {
                        // Each timer stops at zero, so a timer never goes negative.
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

            // First tick one second after start, then every second; this rate makes each pickup's
            // 10 worth ten seconds.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            //ㅁ 10초마다 사운드 객체를 새로 만듦
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            // First rebuild ten seconds after gameStart, then every ten seconds.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            //ㅁ 화살 발사
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick fires at most one arrow: the first idle one of the 15, placed at
                    // the pad's horizontal centre three ball radii above its top; no shot happens
                    // when all 15 are in flight.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft
                                        , mPadTop - mBallRadius * 3);
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };

            //ㅁ 1초후 첫 실행, 그 다음은 입력한 시간에 따라 딜레이
            mArrowFireTimer = new Timer();
            // First shot one second after start; at the default 1500 ms a ten-second ArrowFire
            // effect fires about six or seven arrows.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins first, then clears mIsRunnable so the frame loop leaves on its next pass,
         * and cancels all three Timers and their tasks; it does not wait for the loop to finish.
         * Called from onPause, onBackPressed and gameOverDialog.
         */
        public void gameStop() { //게임을 멈추는 메소드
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

        //ㅁ 스테이지 시작 시 스테이지 번호 표시 글자
        public void stageNumberShow() {
            // Steps 0 to 8 add one letter at a time until the lines read "EASY" and "STAGE 2-2",
            // steps 9 to 16 take letters away again, and step 17 draws nothing. Each step sleeps
            // 100 ms while the loop holds the activity lock, and steps 8 and 17 add 1.2 s each, so
            // the title lasts about 4.2 seconds. The start jingle plays at step 0 when music is
            // on.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);
                // Both lines sit 3.5 ball radii above and below the screen centre.
                switch (mStageNumberShowCount) {
                    case 0:
                        //글자를 넣는 기준은 텍스트의 중심(xy가 중심임)
                        mCanvas.drawText("E", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-2", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2
                                , mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2
                                , mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2
                                , mScreenHeight / 2, mPaint);
                        break;
                }
                // Posting here is what lets the frame loop skip straight to the next pass while
                // the title runs.
                unlockCanvasAndPost(mCanvas); //글자를 잠깐 표시 시켰다가 사라진다.

                // Holds the full "STAGE 2-2" on screen for an extra 1.2 seconds.
                if (mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After the last step the paint goes back to white text at twice the ball radius,
                // as readyObject set it, the looping music starts, and a new canvas is locked so
                // the frame loop can finish this pass.
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false; //스테이지 보여주기 내용 종료
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    mCanvas = lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /////////008 게임오버일 때
        public void gameOverDialog() {
            // Marks an open dialog and a game-over state so onResume will not restart play, stops
            // the loop and timers, then waits a second on the frame thread before building the
            // dialog on the UI thread. With the free revive perk and revives left the options are
            // free revive, restart and main menu; otherwise ad revive, coin revive, restart and
            // main menu, with the first option preselected.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            //스레드를 잠시 멈춰주지 않으면 한번에 두 종류 대화상자를 만듬
            try {
                // The frame thread still holds the activity lock during this wait.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() { //UI 스레드에서 알림창 띄우기
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());

                    // Example: a fresh run with the perk shows the three-option list twice; after
                    // the second free revive the four-option list appears.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);

                        radioGroup.setGravity(Gravity.CENTER);

                        radioButton1.setChecked(true);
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

                        radioButton2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);

                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);

                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }

                    // Not cancelable and not closed by outside touches, so the player must choose
                    // through OK.
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);

                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK),
                                    null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The OK listener is set on the button after show(), replacing the default
                    // handler, so the dialog stays open after a failed ad or coin revive and
                    // closes only through the explicit cancel calls.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //ㅁ 자유 부활 옵션 구매 후 부활 갯수 0이상일때 나머지 두 버튼은 삭제됨
                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                        // Free revive: uses one revive, points the ball upward,
                                        // refills lives and HP from the stored values, and
                                        // restarts the loop when it is stopped.
                                        if (radioButton1.isChecked()) {
                                            mFreeRevivalCount--;
                                            mDialogState = false;
                                            mDeathOrGameOverSwitch = false;

                                            // Only a ball moving down is turned, so revived play
                                            // always starts with the ball heading up.
                                            if (mBall.getSpeedY() > 0) {
                                                mBall.setSpeedY(-mBall.getSpeedY());
                                            }

                                            // Lives and HP go back to the stored starting values,
                                            // not to what was left before the loss.
                                            mLife = mSP.getInt("Life", 1);
                                            mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                            mHP = mSP.getInt("HP", 3);
                                            // gameOverDialog already stopped the loop, so this
                                            // check normally starts a new one.
                                            if (!mIsRunnable) {
                                                gameStart();
                                            }
                                            mAlertDialog.cancel();
                                        } else if (radioButton2.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            mAlertDialog.cancel();
                                            // Restart launches a fresh copy of this activity with
                                            // no transition and ends this one.
                                            Intent intent = new Intent(EasyStage2_2_TextureView.this,
                                                    EasyStage2_2_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (radioButton3.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(EasyStage2_2_TextureView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    } else {
                                        if (radioButton1.isChecked()) {
                                            // With no rewarded ad ready the label changes and a
                                            // new load begins; the dialog stays open so the player
                                            // can try again or pick another option. A finished ad
                                            // leads to onRewarded.
                                            if (EasyStage2_2_TextureView.this.mRewardedVideoAd.isLoaded()) {
                                                EasyStage2_2_TextureView.this.mRewardedVideoAd.show();
                                            } else {
                                                radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                                loadRewardedVideoAd();
                                            }
                                        } else if (radioButton2.isChecked()) {
                                            // Example: with 200 coins the revive leaves 50; the
                                            // new total is stored the next time coins are
                                            // committed, as in gameStop or activityEnd.
                                            if (mCoin >= mCoinRevivalPrice) {
                                                mCoin -= mCoinRevivalPrice;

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
                                                // Without enough coins only the label changes and
                                                // the dialog stays open.
                                                radioButton2.setText(getString(R.string.CoinReviveFail));
                                            }
                                        } else if (radioButton3.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(EasyStage2_2_TextureView.this,
                                                    EasyStage2_2_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (radioButton4.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(EasyStage2_2_TextureView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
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

        //ㅁ 공 좌표 갱신
        public void setBallLTRB() {
            // Read once per frame before the checks, so all checks in a frame use the same edges
            // even though effects and pickups may move the ball.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges and, when the up/down controls exist and LengthUp is off, moves the
         * resting position a third of a ball radius per frame, e.g. 9 px with a radius of 27. Up
         * stops once the top passes mPadBasicTopLimit, six radii above the start, and down once
         * the bottom reaches the screen height; the limit is tested against the cached edges, so
         * the last step can pass it by up to one step.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //ㅁ 위/아래 이동 버튼을 누르고 있으면 패들을 위아래로 이동
            if (mNormalBoss2_ClearSwitch) {
                if (!mItemState.getItemState_LengthUp()) {
                    // mPadBasicTop and mPadBasicBottom themselves move, so the pad keeps the new
                    // height when touch later sets it back to the resting position.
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
        }

        /////////005 로직 실행
        public void checkWallCollision() {
            // Each side bounce needs the ball to be moving toward that wall, so a ball still
            // overlapping a wall after a bounce is not flipped back. Wall hits play the wall sound
            // and a Boom1 effect with direction codes 1, 2 or 3 but pass false, so they neither
            // play a block-hit sound nor roll for an item.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0
                    || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                //ㅁ 벽과 충돌 시 좌우 반사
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

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost once its top is 100 px below the screen; game over itself is
            // detected later in the frame once lives reach zero.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Clearing mIsRunnable for the one-second wait lets a stop or dialog during that
                // time keep the loop stopped; the flag is set back only if no dialog is open and
                // the game was not paused.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                //ㅁ 아래에 아웃되어 죽으면 재시작
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball restarts centred, two thirds of the way down, with both speeds reversed
                // so it does not keep falling.
                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());

            }
        }

        /**
         * bss widens the hit window for a moving pad: the ball's bottom must be at or below the
         * pad top now and would have been at or above it bss frames of vertical travel ago.
         * Example with speedY 6: the window is 6 px normally, 18 px while the up/down controls are
         * in use and 60 px with LengthUp.
         */
        public void checkPadCollision() {
            int bss = 1;
            if (mItemState.getItemState_LengthUp()) {
                bss = 10;
            } else if (mPadY_Location != 0) {
                bss = 3;
            }

            if (mBallBottom >= mPadTop &&
                    mBallBottom - (mBall.getSpeedY() * bss) <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // After the bounce speedY is negative. A ball rising slower than one radius per
                // frame gains (r - r/3)/10, which is r/15; a faster one is capped at r. Example
                // with r = 27: -15 becomes -16.8, and -30 becomes -27.
                mBall.setSpeedY(-mBall.getSpeedY());

                //ㅁ 공의 속도가 제한 속도를 유지할 수 있게 해줌.(판에 부딪혀 일정 속도보다 느려졌을 때 혹은 빨라졌을 때)
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                //ㅁ 공을 피벗으로한 좌 우방향 패들 값 조절
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // Hitting the part of the pad at or left of getLeftSpeedSet() pushes the ball
                    // left by r/3, and the part at or right of getRightSpeedSet() pushes it right,
                    // toward a cap of 1.5r; a push that passes the cap is cut back to it on a
                    // later hit. Example with r = 27: steps of 9 toward 40.5.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) { //왼쪽 최대 속도 미만
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3)); //3으로 나눈만큼 왼쪽으로 가속
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) { //오른쪽 최대 속도 미만
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3)); //3으로 나눈만큼 가속
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Probes the block under each edge midpoint of the ball. A hit reverses the matching speed
         * unless Meteor is on, in which case the ball keeps its course; every hit calls
         * setCollision on the block, shows an effect and rolls for an item drop.
         */
        public void checkBlockCollision_Ball() {
            Block leftBlock = getBlock(mBallLeft, mBall.getY());
            Block topBlock = getBlock(mBall.getX(), mBallTop);
            Block rightBlock = getBlock(mBallRight, mBall.getY());
            Block bottomBlock = getBlock(mBall.getX(), mBallBottom);

            if (leftBlock != null) {
                // Meteor hits use the boom2_1 effect and sound instead of boom1.
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }

                leftBlock.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2_1(mBallLeft, mBall.getY());
                }
            }
            if (topBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                topBlock.setCollision();


                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2_1(mBall.getX(), mBallTop);
                }
            }
            if (rightBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }

                rightBlock.setCollision();


                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2_1(mBallRight, mBall.getY());
                }
            }
            if (bottomBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                bottomBlock.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2_1(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Each active arrow probes its four edge midpoints; any hit turns the arrow off, calls
         * setCollision on that block and plays a sounded Boom1 effect that also rolls for an item.
         * More than one probe can hit in the same frame.
         */
        public void checkBlockCollision_Arrow() {
            Block leftBlock;
            Block topBlock;
            Block rightBlock;
            Block bottomBlock;

            for (Arrow a : mArrow) {
                if (a.getItemState_ArrowFire()) { //검사 해야할 경우에만(duration중에만)
                    leftBlock = getBlock(a.getLeft(), a.getY());
                    topBlock = getBlock(a.getX(), a.getTop());
                    rightBlock = getBlock(a.getRight(), a.getY());
                    bottomBlock = getBlock(a.getX(), a.getBottom());

                    if (leftBlock != null) {
                        a.setItemState_ArrowFire(false);

                        leftBlock.setCollision();
                        boom1(a.getLeft(), a.getY(), 5, true);
                    }
                    if (topBlock != null) {
                        a.setItemState_ArrowFire(false);

                        topBlock.setCollision();
                        boom1(a.getX(), a.getTop(), 5, true);
                    }
                    if (rightBlock != null) {
                        a.setItemState_ArrowFire(false);

                        rightBlock.setCollision();
                        boom1(a.getRight(), a.getY(), 5, true);
                    }
                    if (bottomBlock != null) {
                        a.setItemState_ArrowFire(false);

                        bottomBlock.setCollision();
                        boom1(a.getX(), a.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same four-point test for the 15 skill 1 objects, each switched off by its first hit.
         */
        public void checkBlockCollision_Skill1() {
            Block leftBlock;
            Block topBlock;
            Block rightBlock;
            Block bottomBlock;

            for (Skill1 s : mSkill1) {
                if (s.getSwitch()) { //검사 해야할 경우에만(duration중에만)
                    leftBlock = getBlock(s.getLeft(), s.getY());
                    topBlock = getBlock(s.getX(), s.getTop());
                    rightBlock = getBlock(s.getRight(), s.getY());
                    bottomBlock = getBlock(s.getX(), s.getBottom());

                    if (leftBlock != null) {
                        s.setSwitch(false);

                        leftBlock.setCollision();
                        boom1(s.getLeft(), s.getY(), 5, true);
                    }
                    if (topBlock != null) {
                        s.setSwitch(false);

                        topBlock.setCollision();
                        boom1(s.getX(), s.getTop(), 5, true);
                    }
                    if (rightBlock != null) {
                        s.setSwitch(false);

                        rightBlock.setCollision();
                        boom1(s.getRight(), s.getY(), 5, true);
                    }
                    if (bottomBlock != null) {
                        s.setSwitch(false);

                        bottomBlock.setCollision();
                        boom1(s.getX(), s.getBottom(), 5, true);
                    }
                }

            }
        }

        /**
         * Skill 2 calls setCollision on every live block whose rectangle overlaps the rising pad,
         * with no effect, sound or item roll.
         */
        public void checkBlockCollision_Skill2() {
            for (Block b : mBlockList) {
                if (b.getIsExist() && b.getBottom() >= mPadTop) {
                    if (b.getRight() >= mPadLeft && b.getLeft() <= mPadRight
                            && b.getTop() <= mPadBottom) {
                        b.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to a grid slot as column + row × 10. Example with 108 × 96 px blocks: the
         * point (250, 200) gives column 2, row 2 and slot 22. Points with x at or beyond the left
         * or right screen edge, slots outside 0 to 119 and destroyed blocks give null, so any
         * point below the twelfth row gives null too.
         */
        private Block getBlock(float correntX, float correntY) {
            //ㅁ 화면크기 분의 현재 mBall의 x, y값을 비교해서 index번호를 찾아낸다.
            int index = (int) (correntX / mBlockWidth)
                    + (int) (correntY / mBlockHeight) * 10;

            // The x test comes first because a point left of 0 or right of the width would
            // otherwise map into a neighbouring row.
            if (correntX >= mScreenWidth || correntX <= 0) {
                //ㅁ 사각형 안의 좌표가 아닐 경우 반환안함
                return null;
            } else if (index >= 0
                    && BLOCK_COUNT > index
                    && mObjectList.size() > index
                    && mObjectList.get(index) != null){
                Block block = (Block) mObjectList.get(index);

                //ㅁ 현재 비교중인 블럭이 이미 파괴된 블럭인지 확인
                if (block.getIsExist()) {
                    return block;
                }
            }
            return null; //ㅁ 해당되는 블럭이 없을 경우 null 반환
        }

        /**
         * A full scan of the 120 slots each frame; zero is the clear condition in the frame loop.
         */
        public int getBlockCount() {
            int count = 0;
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * With sound set it plays one of three random hit sounds and rolls for an item at the
         * spot; either way it arms up to 15 idle Boom1 objects from the 150-slot pool at (x, y)
         * with the given direction code.
         */
        public void boom1(float x, float y, int direction, boolean sound) {
            if (sound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            int count = 0;
            for (Boom1 b : mBoom1) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);
                    b.setCollisionCheck(true);
                    count++;
                }
                // Stops at 15 armed objects; with fewer idle ones all of them are used.
                if (count >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit: always plays one of two meteor sounds and rolls for an item, then arms one
         * idle Boom2 from the 50-slot pool.
         */
        public void boom2_1(float x, float y) {
            if (mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            for (Boom2 b : mBoom2) {
                if (!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Pad hit by a falling item 9: plays the pad-hit sound and arms one Boom2 from the 10-slot
         * pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 b : mBoom3) {
                if (!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Arms every idle slot of the 100-entry mBoom4 pool at once; skillRunner waits for all of
         * them to finish before skill 2 ends.
         */
        public void boom3(float x, float y) {
            for (Boom1 b : mBoom4) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(mRan.nextInt(5) + 1); //1~5 중 랜덤 방향
                    b.setCollisionCheck(true);
                }
            }
        }

        /**
         * The first roll draws 0 to mItemPercent - 1: 4, 14 and 24 drop item 9, and 5, 10, 15, 20
         * and 25 drop items 4, 5, 6, 7 and 8, which checkItemCollision turns into Meteor, SizeUp,
         * Magnet, LengthUp and ArrowFire time. At the default 70, 8 of the 70 values drop here and
         * the other 62 go on to the coin roll.
         */
        public void setItemPercent(float x, float y) {
            int itemVerious = mRan.nextInt(mItemPercent);

            switch (itemVerious) {
                case 4:
                case 14:
                case 24:
                    itemLocationSet(x, y, 9);
                    return;
                case 5: //아이템 등장 퍼센트는 당시 기준이므로 스테이지에 따라 바꾸어도 되는 부분임
                    itemLocationSet(x, y, 4);
                    return;
                case 10:
                    itemLocationSet(x, y, 5);
                    return;
                case 20:
                    itemLocationSet(x, y, 7);
                    return;
                case 15:
                    itemLocationSet(x, y, 6);
                    return;
                case 25:
                    itemLocationSet(x, y, 8);
                    return;
            }
            // Values of 100 or more only occur while Meteor raises the bound to 300; then 200 of
            // 300 draws drop nothing, 8 drop directly and 92 reach the coin roll.
            if (itemVerious >= 100) {
                return;
            }

            int getCoinPercent;
            getCoinPercent = mRan.nextInt(30);

            // 13 of the 30 coin-roll values drop something: item 9 on 4, 14 and 24, item 3 on 0,
            // item 1 on 1 to 3 and item 2 on 5 to 10; items 1, 2 and 3 are worth 1, 5 and 10
            // coins.
            switch (getCoinPercent) {
                case 4:
                case 14:
                case 24:
                    itemLocationSet(x, y, 9);
                    break;
                case 0:
                    itemLocationSet(x, y, 3);
                    break;
                default:
                    if (getCoinPercent >= 1 && getCoinPercent <= 3) {
                        itemLocationSet(x, y, 1);
                    } else if (getCoinPercent >= 5 && getCoinPercent <= 10) {
                        itemLocationSet(x, y, 2);
                    }
            }
        }

        /**
         * Puts the item in the first idle slot of the 50-item pool; when all 50 are falling the
         * drop is lost.
         */
        public void itemLocationSet(float correntX, float correntY, int number) {
            for (ItemDraw e : mItemDraw) {
                if (!e.getDrawCheck()) {
                    e.setItemNumber(number);
                    e.setXY(correntX, correntY);
                    e.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Item 9 uses a one-frame crossing window and costs one HP, sets the pad's alpha switch
         * and plays a pad-hit effect. Other items are caught either by the same crossing test as
         * the ball with the bss window or, with Magnet on, when the pad centre is within three
         * ball radii of the item centre on both axes. Items 1 to 3 add coins and items 4 to 8 add
         * ten seconds to their effect.
         */
        public void checkItemCollision() { //아이템은 하강 2칸씩 연산으로 리지드 바디가 아니라 2칸정도 아래에서 보일 경우 아이템을 먹음
            int bss = 1;
            if (mItemState.getItemState_LengthUp()) {
                bss = 10;
            } else if (mPadY_Location != 0) {
                bss = 3;
            }

            for (ItemDraw e : mItemDraw) {
                if (e.getItemNumber() == 9) {
                    if (e.getDrawCheck() && e.getBottom() >= mPadTop
                            && e.getBottom() - (e.getSpeedY() * 1) <= mPadTop
                            && e.getRight() >= mPadLeft && e.getLeft() <= mPadRight) {
                        // Item 9 is never caught by the magnet test; it only hurts when it falls
                        // onto the pad.
                        mHP--;
                        boom2_2(e.getX(), e.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        e.setDrawCheck(false);
                    }
                    bss = 1;
                } else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (e.getDrawCheck() && e.getBottom() >= mPadTop
                                && e.getBottom() - (e.getSpeedY() * bss) <= mPadTop
                                && e.getRight() >= mPadLeft && e.getLeft() <= mPadRight) {
                            switch (e.getItemNumber()) {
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
                                    mBall.setY(mBall.getY() - (mBallRadius * 3)); //크기가 커졌을 경우 대비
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

                            // Label text must be set on the UI thread; mTask also refreshes the
                            // labels every second.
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

                            e.setDrawCheck(false);
                            if (mSound != null) {
                                // Coin pickups, items 1 to 3, use eat sound 1 and effect items use
                                // sound 0.
                                if (e.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    } else {
                        // Example with r = 27: an item counts as caught when the pad centre is
                        // within 81 px of it on both axes.
                        if (e.getDrawCheck() && mPad.getX() <= e.getX() + (mBallRadius * 3)
                                && mPad.getX() >= e.getX() - (mBallRadius * 3)
                                && mPad.getY() <= e.getY() + (mBallRadius * 3)
                                && mPad.getY() >= e.getY() - (mBallRadius * 3)) {
                            switch (e.getItemNumber()) {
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
                                    mBall.setY(mBall.getY() - (mBallRadius * 3)); //크기가 커졌을 경우 대비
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

                            e.setDrawCheck(false);
                            if (mSound != null) {
                                if (e.getItemNumber() <= 3) {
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
         * For each effect a positive timer switches it on and a zero timer switches it off, and
         * the mItemState flags make each switch happen once rather than every frame; icons and
         * labels fade in and out on the UI thread. Further pickups while an effect is on only
         * lengthen its timer.
         */
        public void itemState_ShowAndApply() { //검사 후 시간이 있을 경우 디스플레이, 기존에 효과가 있었을 경우 동작
            //아이템 그림 출력 가시화 작업
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    //기존 적용중이었던 아이템, 중복 적용 배제
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    // Restores the stored drop bound, 70 by default.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Example: a radius of 27 becomes 81; the pickup has already lifted the ball
                    // by three radii.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On the first Magnet frame every item gets speed (r, r); the loop below then
                    // steers the falling ones each frame.
                    for (ItemDraw e : mItemDraw) {
                        e.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Item 9 keeps a straight fall of r/3 per frame; others step r per frame toward
                // the pad centre on each axis and snap to it when within 3r. Example with r = 27:
                // an item 200 px left of the pad moves 27 px right per frame and snaps once 81 px
                // or closer.
                for (ItemDraw e : mItemDraw) {
                    if (e.getDrawCheck()) {
                        if (e.getItemNumber() == 9) {
                            e.setSpeedXY(0f, mBallRadius / 3);
                        } else {
                            //ㅁ 아이템을 패들 쪽으로 끌어당김
                            if (mPad.getX() > e.getX()) {
                                e.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < e.getX()) {
                                e.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= e.getX() + (mBallRadius * 3)
                                    && mPad.getX() >= e.getX() - (mBallRadius * 3)) {
                                e.setX(mPad.getX());
                            }
                            if (mPad.getY() > e.getY()) {
                                e.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < e.getY()) {
                                e.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= e.getY() + (mBallRadius * 3)
                                    && mPad.getY() >= e.getY() - (mBallRadius * 3)) {
                                e.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // Magnet off: every item falls straight at a third of a ball radius per frame.
                    for (ItemDraw e : mItemDraw) {
                        e.setSpeedXY(0f, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad becomes three times as wide around its centre; with a half-width of
                    // a fifth of the screen it spans 1.2 screen widths, and onTouch then lets it
                    // follow the finger vertically too.
                    int n = 12;
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3)
                            , mPad.getX() + (mPadHalfWidth * 3), n);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // LengthUp off: normal width, and the resting height values reset to their
                    // backups, which undoes any up/down shift.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth
                            , 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // The arrow Timer reads this flag to decide whether to launch.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage2_2_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Skill 1 only needs block checks here. Skill 2 lifts the pad by mSkill2_Speed, which
         * starts at 0 and grows by one per frame, so after n frames it has risen n(n-1)/2 px; a
         * pad top at 1500 passes the screen top after 56 frames (1540 px), about 0.9 s. Then it
         * plays the skill 2 collision sound, calls boom3 at the top centre, pins the pad to the
         * top and, once no mBoom4 object is active, ends the skill and puts the pad back.
         */
        public void skillRunner() {
            if (mSkill1_Equip){
                //ㅁ 스킬1 블럭 충돌 검사
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch){
                //ㅁ 패들이 화면 위까지 올라가며 블럭을 파괴
                if (mPadTop > -1 && mPadTop != 0) {
                    // Each rising step also sweeps the blocks the pad now overlaps.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Runs once, on the frame the pad passes above -1; later frames find the top
                    // pinned at 0 and only wait.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0f);
                        mPad.setBottom(mPadHalfHeight * 2 + 0f);
                    }
                    mPad.setTop(0f);
                    mPad.setBottom(mPadHalfHeight * 2 + 0f);

                    // The count stops at the first active mBoom4 object, so skill 2 ends on the
                    // first frame where all 100 are idle.
                    int count = 0;
                    for (Boom1 b : mBoom4) {
                        if (b.getCollisionCheck()) {
                            count += 1;
                        }

                        if (count > 0) {
                            break; //폭발 이펙트가 하나라도 남아 있으면 스킬 종료를 미룸
                        }
                    }
                    // mSkill2_Switch is cleared before the pad is put back, so the next frame runs
                    // the normal checks again.
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Skill 3 objects bounce off all four screen edges, the bottom included, so unlike the
         * ball they are never lost.
         */
        public void checkWallCollision_Skill3(){
            for (Skill3 s : mSkill3) {
                if (s.getLeft() <= 0 && s.getSpeedX() <= 0
                        || s.getRight() >= mScreenWidth && s.getSpeedX() >= 0) {
                    //ㅁ 벽과 충돌 시 좌우 반사
                    s.setSpeedX(-s.getSpeedX());
                }

                if (s.getTop() <= 0 && s.getSpeedY() < 0
                        || s.getBottom() >= mScreenHeight && s.getSpeedY() > 0) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }

        /**
         * Same crossing window and left/right push as checkPadCollision, but the vertical speed is
         * only reversed, never sped up or capped.
         */
        public void checkPadCollision_Skill3(){
            for (Skill3 s : mSkill3) {
                int bss = 1;
                if (mItemState.getItemState_LengthUp()) {
                    bss = 10;
                } else if (mPadY_Location != 0) {
                    bss = 3;
                }

                if (s.getBottom() >= mPadTop &&
                        s.getBottom() - (s.getSpeedY() * bss) <= mPadTop &&
                        mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {

                    s.setSpeedY(-s.getSpeedY());

                    //ㅁ 공을 피벗으로한 좌 우방향 패들 값 조절
                    if (mPadLeft <= s.getRight() && mPad.getLeftSpeedSet() >= s.getX()) {
                        if (s.getSpeedX() > -mBallRadius * 1.5f) { //왼쪽 최대 속도 미만
                            s.setSpeedX(s.getSpeedX() - (mBallRadius / 3)); //3으로 나눈만큼 왼쪽으로 가속
                        } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                            s.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= s.getLeft() && mPad.getRightSpeedSet() <= s.getX()) {
                        if (s.getSpeedX() < mBallRadius * 1.5f) { //오른쪽 최대 속도 미만
                            s.setSpeedX(s.getSpeedX() + (mBallRadius / 3)); //3으로 나눈만큼 가속
                        } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                            s.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Block hits reverse the skill 3 object's speed and call setCollision, with no sound,
         * effect or item roll.
         */
        public void checkBlockCollision_Skill3(){
            Block leftBlock;
            Block topBlock;
            Block rightBlock;
            Block bottomBlock;

            for (Skill3 s : mSkill3){
                    leftBlock = getBlock(s.getLeft(), s.getY());
                    topBlock = getBlock(s.getX(), s.getTop());
                    rightBlock = getBlock(s.getRight(), s.getY());
                    bottomBlock = getBlock(s.getX(), s.getBottom());

                    if (leftBlock != null) {
                        s.setSpeedX(-s.getSpeedX());
                        leftBlock.setCollision();
                    }
                    if (topBlock != null) {
                        s.setSpeedY(-s.getSpeedY());
                        topBlock.setCollision();
                    }
                    if (rightBlock != null) {
                        s.setSpeedX(-s.getSpeedX());
                        rightBlock.setCollision();
                    }
                    if (bottomBlock != null) {
                        s.setSpeedY(-s.getSpeedY());
                        bottomBlock.setCollision();
                    }
            }
        }

        /////////002 객체 준비
        public void readyObject(int correntWidth, int correntHeight) {
            // Rebuilds every game object from the surface size, so each call, a later size change
            // included, starts a new board, ball, pad and pools and repositions the bars and item
            // labels. The ball radius is min(width, height)/40 in integer math, e.g. 1080 × 1920
            // gives 27.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            //ㅁ 가로, 세로 중 짧은 쪽을 기준으로 공 반지름 설정
            mBallRadius = correntWidth < correntHeight ?
                    correntWidth / 40 : correntHeight / 40;

            ImageSetting imageSetting = new ImageSetting(getResources()
                    , mBallRadius, 100, 100, 100, 100, "");

            //////paint 객체 준비
            mPaint = new Paint();
            // Centre alignment makes every drawText x the middle of the text.
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            //글자를 넣는 기준은 텍스트의 중심(xy가 중심임)
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts centred horizontally, two thirds of the way down.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE)
                    , correntWidth / 2, correntHeight / 1.5f);

            //ㅁ 패들은 라이프 표시 위쪽에 위치
            mPadHalfWidth = correntWidth / 5;
            // Example: width 1080, height 1920, r 27 and the life text top at 1700 give half-width
            // 216, half-height 28.8, resting top 1509.2, bottom 1566.8 and an up limit of 1347.2.
            mPadHalfHeight = correntHeight * 0.015f;
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6)  + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6); //공 반지름의 6배 위까지
            // Downward travel of the up/down controls ends at the screen bottom.
            mPadBasicBottomLimit = correntHeight;
            mPad = new Pad(imageSetting, correntWidth / 2 - mPadHalfWidth
                    , mPadBasicTop, correntWidth / 2 + mPadHalfWidth
                    , mPadBasicBottom, mBallRadius
                    , mSP.getInt("Pad Color", Color.WHITE)
                    , mSP.getInt("Pad Hit Point Color", Color.BLUE)
                    , mSP.getInt("Pad Side Color", Color.RED));

            //ㅁ 블록 설정
            mBlockWidth = correntWidth / 10;
            // Integer division: 1080 × 1920 gives 108 × 96 px blocks, and the twelve rows fill the
            // top 1152 px, 60 % of the height.
            mBlockHeight = correntHeight / 20;

            //ㅁ 블록 리스트에 미리 등록
            for (int i = 0; i < BLOCK_COUNT; i++) {
                //ㅁ 좌 상의 블럭을 왼쪽부터 오른쪽 순서대로 리스트에 등록
                float l = (i % 10) * mBlockWidth;
                // Example: slot 37 lies in column 7, row 3, at (756, 288) for 108 × 96 px blocks.
                float t = (i / 10) * mBlockHeight;
                float r = l + mBlockWidth;
                float b = t + mBlockHeight;
                mBlockList.add(new Block(l, t, r, b, 1, mBallRadius));
            }
            //ㅇ 맵에 따라 블럭 보여주기 설정
            for (int i = 0; i < BLOCK_COUNT; i++) {
                // All slots start off; the loops below switch on columns 1 to 8 in rows 1, 2, 4,
                // 5, 7, 8, 10 and 11, giving 64 blocks in pairs of rows with rows 0, 3, 6 and 9
                // and both outer columns empty.
                mBlockList.get(i).setIsExist(false);
            }

            for (int i = 11; i <= 18; i++) {
                mBlockList.get(i).setIsExist(true);
            }

            for (int i = 21; i <= 28; i++) {
                mBlockList.get(i).setIsExist(true);
            }

            for (int i = 41; i <= 48; i++) {
                mBlockList.get(i).setIsExist(true);
            }

            for (int i = 51; i <= 58; i++) {
                mBlockList.get(i).setIsExist(true);
            }

            for (int i = 71; i <= 78; i++) {
                mBlockList.get(i).setIsExist(true);
            }

            for (int i = 81; i <= 88; i++) {
                mBlockList.get(i).setIsExist(true);
            }

            for (int i = 101; i <= 108; i++) {
                mBlockList.get(i).setIsExist(true);
            }

            for (int i = 111; i <= 118; i++) {
                mBlockList.get(i).setIsExist(true);
            }

            // Blocks go in first so slots 0 to 119 of mObjectList are the grid cells getBlock
            // indexes.
            mObjectList.addAll(mBlockList);

            //ㅁ 볼 패들 넣기.
            mObjectList.add(mPad);
            // Pad and ball are added after the blocks and before every effect, item, arrow and
            // skill, which therefore draw over them.
            mObjectList.add(mBall);

            //ㅁ 공 이펙트 그림 넣기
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

            for (int i = 0; i < mBoom4.length; i++) {
                // mBoom4 splits into 33 white, 34 gray and 33 black objects at twice the ball
                // radius, each with its speedMinus halved.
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

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, correntHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            //ㅁ 스킬 준비
            if (mSkillState){
                if (mSkill1_Equip){
                    // Slot 0 sits at the centre and odd slots step left and even slots right by a
                    // fifteenth of the width, seven on each side, all starting at the screen
                    // bottom. Example at width 1080: 540, 468, 612, 396, 684 and so on.
                    float skillLocation = correntWidth / 15;
                    float left = correntWidth / 2;
                    float right = correntWidth / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0){
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                    correntWidth/2, correntHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0){ //짝수
                                right += skillLocation;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                        right, correntHeight, mBallRadius);
                            } else {
                                left -= skillLocation;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                        left, correntHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip){
                        //0 : 왼위 , 1 : 왼아래 , 2 : 오른위 , 3: 오른 아래
                        mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),
                                correntWidth/2 - mBallRadius*3, correntHeight/1.5f - mBallRadius*3,
                                mBallRadius, 1);
                        // Each skill 3 object sits three radii diagonally from the ball's start
                        // spot and gets its own code from 1 to 4.
                        mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),
                                correntWidth/2 - mBallRadius*3, correntHeight/1.5f + mBallRadius*3,
                                mBallRadius, 2);
                        mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),
                                correntWidth/2 + mBallRadius*3, correntHeight/1.5f - mBallRadius*3,
                                mBallRadius, 3);
                        mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),
                                correntWidth/2 + mBallRadius*3, correntHeight/1.5f + mBallRadius*3,
                                mBallRadius, 4);

                        for (int i = 0; i < mSkill3.length; i++) {
                            mObjectList.add(mSkill3[i]);
                        }

                    }
                }

            // The HP bar's max is the HP at build time, 3 by default, and the bar is 15 by 2 ball
            // radii.
            mHP_Bar.setAlpha(1.0f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // Vertical, 2 by 15 radii, in the basic layout and horizontal when the up/down
                // controls are present.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // MP needed per skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded)
                // and 60 for skill 3.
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
                } else if (mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }

            // Icons stand three radii left of centre and their timers three radii right, one row
            // per effect from 50 % to 70 % of the height.
            mItemImage_Meteor.setY(correntHeight * 0.5f);
            mItemImage_Meteor.setX(correntWidth / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(correntHeight * 0.55f);
            mItemImage_Magnet.setX(correntWidth / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(correntHeight * 0.6f);
            mItemImage_SizeUp.setX(correntWidth / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(correntHeight * 0.65f);
            mItemImage_LengthUp.setX(correntWidth / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(correntHeight * 0.7f);
            mItemImage_ArrowFire.setX(correntWidth / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(correntHeight * 0.5f);
            mItemText_Meteor.setX(correntWidth / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(correntHeight * 0.55f);
            mItemText_Magnet.setX(correntWidth / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(correntHeight * 0.6f);
            mItemText_SizeUp.setX(correntWidth / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(correntHeight * 0.65f);
            mItemText_LengthUp.setX(correntWidth / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(correntHeight * 0.7f);
            mItemText_ArrowFire.setX(correntWidth / 2 + (mBallRadius * 3));

            // Set last, so a loop that sees it true finds every object built.
            mReadyObjectCheck = true;
        }

        //ㅁ 터치로 패들 이동
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored while skill 2 runs. With LengthUp the pad centre follows the
            // finger on both axes; without the up/down controls the pad otherwise follows only
            // horizontally at its resting height. Returning true keeps the gesture's later events
            // coming here.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                            event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight,
                            event.getY() + mPadHalfHeight);
                } else {
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                                    event.getX() + (mPadHalfWidth * 3), 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                    event.getY() + mPadHalfHeight);
                        } else {
                            //ㅁ 기본 시 패들은 좌우로만 이동한다.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                    event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        // With the up/down controls, up to two pointers are examined: a touch
                        // inside the up or down control's bounds sets mPadY_Location and records
                        // that pointer, and any other finger steers the pad.
                        int max = event.getPointerCount();
                        if (max > 2) { //두개 이상은 동시 처리를 못하도록 만듬
                            max = 2;
                        }
                        int action = event.getAction() & MotionEvent.ACTION_MASK;
                        switch (action){
                            // A first finger on a control starts a vertical move without moving
                            // the pad sideways; elsewhere it moves the pad and clears any vertical
                            // move.
                            case MotionEvent.ACTION_DOWN:
                                //ㅁ 첫 터치: 위/아래 버튼이면 패들 상하 이동, 아니면 패들 좌우 이동
                                if (event.getX() >= mMoveUpButton.getLeft() &&
                                        event.getX() <= mMoveUpButton.getRight() &&
                                        event.getY() >= mMoveUpButton.getTop() &&
                                        event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                } else if (event.getX() >= mMoveDownButton.getLeft() &&
                                        event.getX() <= mMoveDownButton.getRight() &&
                                        event.getY() >= mMoveDownButton.getTop() &&
                                        event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                                                event.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                                event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                                event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            // Lifting the last finger always stops the vertical move.
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;
                                break;
                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // Pointers are checked in index order, so when two fingers are off
                                // the controls the second one decides the pad position.
                                for (int i=0; i< max; i++) { //손가락 터치 갯수만큼 반복문 실행
                                    if (event.getX(i) >= mMoveUpButton.getLeft() &&
                                            event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() &&
                                            event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() &&
                                            event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() &&
                                            event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    }else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3),
                                                    event.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight,
                                                    event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth,
                                                    event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        //ㅁ 한 손가락만 닿아 있으면 상하 이동 해제
                                        if(max == 1){
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                //ㅁ 위/아래 버튼을 누르던 손가락이 떨어졌을 때만 상하 이동 해제
                                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                // The lifted pointer's index is unpacked from the action bits
                                // before its id is compared.
                                if (mPointerId == event.getPointerId(pointerIndex)) {
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }
            // Consuming every event keeps MOVE and POINTER events flowing to this listener.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Runs under the activity lock so it cannot rebuild objects mid-frame; it builds them
            // on first use or when the size differs from the last one stored.
            synchronized (EasyStage2_2_TextureView.this) {
                boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
                mScreenWidth = width;
                mScreenHeight = height;
                if (!mReadyObjectCheck || sizeChanged) {
                    readyObject(width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // A size change always rebuilds, which resets the board and the pad.
            synchronized (EasyStage2_2_TextureView.this) {
                mScreenWidth = width;
                mScreenHeight = height;
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture; taking the lock
            // first makes this wait for a frame in progress to finish.
            synchronized (EasyStage2_2_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    //ㅁ 화면에 표시 되었을때 메소드
    @Override
    protected void onResume() {
        // The loop restarts only when it is stopped, no dialog is open, and either no loss or game
        // over is pending or gameStop was why it stopped; music resumes only after the reveal.
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart(); //백키 눌렀다가 다시 돌아올 경우 플레이 스레드가 작동하지 않는 부분 대책
            }
        }
        musicStart();
    }

    //ㅁ 화면에서 사라졌을때 메소드
    @Override
    protected void onPause() {
        // Sets mHomeSwitch so the lost-ball handling does not set the loop running again, and
        // stops the loop and timers; the loop clears the flag after the next gameStart.
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad's resources with the activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    public void musicStart() {
        // Music waits for the reveal so it does not start during the title; mBGM is null after
        // musicStop.
        if (mBGM != null && mBlockCount == BLOCK_COUNT) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        // Pausing keeps the position, so musicStart continues the track.
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    public void musicStop(){
        // Stops and releases both players and nulls them, so it must run at most once, just before
        // leaving the activity.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease(){
        // Must run at most once; the frame loop and Timer code check mSound for null after it.
        mSound.release();
        mSound = null;
    }

    public synchronized void soundReset(){
        // Synchronized on the activity like the frame loop, so mSound is never swapped during a
        // frame; the Timer thread calls it every ten seconds.
        mSound.release();
        mSound = null;
        mSound = new Sound(EasyStage2_2_TextureView.this);
    }

    public void loadRewardedVideoAd() {
        // Loaded at start, after each close and after a failed show attempt.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    // Required RewardedVideoAdListener methods.
    @Override
    public void onRewardedVideoAdLoaded() {
        // Do nothing.
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Do nothing.
    }

    @Override
    public void onRewardedVideoStarted() {
        // Do nothing.
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preload the next video ad.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Do nothing.
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Do nothing.
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Do nothing.
    }

    // Required Call Method
    @Override
    public void onRewarded(RewardItem reward) {
        // Reached when a rewarded video pays out: closes the game-over dialog and asks the player
        // to confirm the ad revive.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog(){
        // The only way out is OK, which revives like the free and coin options: clears the dialog
        // and loss flags, points the ball upward, refills lives and HP and restarts the loop when
        // it is stopped.
        AlertDialog.Builder adReviveDialogBuilder = new AlertDialog.Builder(this);
        adReviveDialogBuilder.setTitle(R.string.AdReviveMessage);
        adReviveDialogBuilder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;

                                if (mBall.getSpeedY() > 0) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                }
                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                mHP = mSP.getInt("HP", 3);
                                if (!mIsRunnable) {
                                    mGameView.gameStart();
                                }
                                dialog.cancel();
                            }
                        });
        AlertDialog adReviceDialog = adReviveDialogBuilder.create();
        adReviceDialog.setCanceledOnTouchOutside(false);
        adReviceDialog.show();
    }

    //ㅁ 백키: 게임을 멈추고 일시정지 대화상자 표시
    @Override
    public void onBackPressed() {
        // Back does not leave the stage: it stops play and shows a pause dialog with music and
        // sound effect toggles, saved at once, and resume, restart and main-menu options.
        // mBackPressed lets resume restart the loop even when a loss or game over had set
        // mDeathOrGameOverSwitch.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable() { //UI 스레드에서 알림창 띄우기
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);
                CheckBox checkBox1 = new CheckBox(mContext);
                // Turning music on calls musicStart, which still waits for the reveal.
                checkBox1.setChecked(mMusic);
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.Music));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);

                CheckBox checkBox2 = new CheckBox(mContext);
                // Effect sounds take the new value on the next play, since every call passes
                // mSoundEffect.
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);

                linearLayout1.addView(checkBox1);
                linearLayout1.addView(checkBox2);


                RadioGroup radioGroup = new RadioGroup(mContext);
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

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(linearLayout);

                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));

                // Cancelable by the back key but not by outside touches.
                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (radioButton1.isChecked()) {
                                            mDialogState = false;
                                            if (mGameView != null) {
                                                // Resume restarts only a stopped loop; mBackPressed
                                                // is cleared once it has been used.
                                                if (!mIsRunnable &&
                                                        (!mDeathOrGameOverSwitch || mBackPressed)) {
                                                    mBackPressed = false;
                                                    mGameView.gameStart();
                                                }
                                            }
                                        } else if (radioButton2.isChecked()) {
                                            //ㅁ 다시 시작
                                            soundRelease();
                                            musicStop();
                                            Intent intent = new Intent(EasyStage2_2_TextureView.this,
                                                    EasyStage2_2_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (radioButton3.isChecked()) {
                                            //ㅁ 메인 엑티비티로 이동함(인트로는 다시 보여주지 않음)
                                            soundRelease();
                                            musicStop();
                                            Intent intent = new Intent(EasyStage2_2_TextureView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    }
                                });
                // Dismissing with back resumes the same way as the resume option.
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;

                        if (mGameView != null){
                            if (!mIsRunnable &&
                                    (!mDeathOrGameOverSwitch || mBackPressed)){
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog adGiftCoinDialog = alertDialogBuilder.create();
                adGiftCoinDialog.setCanceledOnTouchOutside(false);
                adGiftCoinDialog.show();
            }
        });
    }

    //ㅁ 이 안드로이드 기기에서 해당 액티비티의 프로세서와 런타임에서 모든 클래스 및 변수 삭제
    public void activityEnd(){
        // Commits coins, then finishes the activity and ends the process; every caller releases
        // sound and music first.
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
