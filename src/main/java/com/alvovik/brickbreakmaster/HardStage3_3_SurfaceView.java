/*
 * Runs one hard-mode brick-breaker stage as an Android activity: three full-width blocks at the
 * top, a ball, a player pad, meteors, falling items and optional skills, with ads offered for
 * revival. onCreate reads settings and progress from the "Data" preferences, builds the HUD, then
 * swaps in the inner GameView, whose gameStart launches a frame thread plus three java.util.Timer
 * tasks (one-second bookkeeping, ten-second sound reset and arrow firing). Each frame, while
 * holding a lock on the activity, the thread runs collisions, item effects and skills against
 * shared fields, draws every object in mObjectList, and checks for a clear or a game over.
 * Lifecycle callbacks, the pause menu and the revive dialogs stop and restart that thread through
 * mIsRunnable and a group of state flags, and the menu and dialog exits save coins and end the
 * process through activityEnd.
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
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
 * Acts as its own RewardedVideoAdListener, so the reward callbacks near the end of the class drive
 * the ad revive path.
 */
public class HardStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Number of block rows, and also the row stride in getBlock's index formula, which assumes a
     * single column of blocks.
     */
    private static final int BLOCK_COUNT = 3;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    /**
     * Volatile because the UI thread, the timer threads and the frame thread all read or write it;
     * the frame loop ends on the first frame that sees it false.
     */
    private volatile boolean mIsRunnable; //스레드 제한 변수 (false = 스레드 정지  /  true = 스레드 실행)
    /**
     * Identity of the current frame thread; an older thread that finds another value here leaves
     * its loop, so only the thread from the latest gameStart keeps drawing.
     */
    private volatile Thread mGameThread;
    private GameView mGameView;

    private boolean mMusic;
    private boolean mSoundEffect;
    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * True until the first surfaceCreated builds the objects, so a surface that is recreated later
     * reuses them instead of rebuilding.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Target frame period in milliseconds; 16 gives roughly 60 frames per second.
     */
    private int mSleepTime = 16;

    private int mScreenWidth;
    private int mScreenHeight;

    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    /**
     * Intro state: while the switch is true, each frame shows one step of the stage title, and the
     * count walks from 0 up to 18.
     */
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;

    private ProgressBar mHP_Bar;
    private int mCoin;
    private int mLife;
    private int mHP;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    /**
     * Free revives left; onCreate gives two when the free_revive purchase flag is set and none
     * otherwise.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Set by the back menu so its resume path can restart even after a death pause has set
     * mDeathOrGameOverSwitch.
     */
    private boolean mBackPressed;

    private Pad mPad;
    private Ball mBall;
    /**
     * Vertical pad control from the on-screen buttons: 0 means none, 1 move up, 2 move down;
     * setPadLTRB applies it each frame.
     */
    private int mPadY_Location;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * Resting pad edges, their original values from readyObject, and the limits the up/down
     * buttons may move them to.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mBlockWidth;
    private float mBlockHeight;
    private float mBallRadius;
    /**
     * Blocks revealed so far by the entrance animation; 3 means all are shown, and music, MP
     * refill and full drawing wait for that value.
     */
    private int mBlockCount;

    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private boolean mHomeSwitch;
    /**
     * Set while the ball is in its death pause or the game is over; onResume and the resume paths
     * refuse to restart while it is set unless mGameStopSwitch or mBackPressed lets them.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * True while the pause or game-over dialog is up, which keeps onResume from restarting the
     * game behind it.
     */
    private boolean mDialogState;
    /**
     * Set by gameStop and cleared by gameStart.
     */
    private boolean mGameStopSwitch;

    /**
     * Two pools of ten meteors; readyObject builds one with true and one with false as the last
     * constructor argument, and the one-second task calls setXY on one idle meteor from each pool
     * per tick.
     */
    private HardStageMeteor[] mMeteorWidth = new HardStageMeteor[10];
    private HardStageMeteor[] mMeteorHeight = new HardStageMeteor[10];
    /**
     * Counts meteor-mode block hits so that the hit sound plays only on every tenth one.
     */
    private int mMeteorBoomCount;
    private Boom1[] mBoom1 = new Boom1[150]; //공, 블럭 파괴시 역할을 하는 폭발 필드
    private Boom2[] mBoom2 = new Boom2[50]; //운석 상태 공 충돌시 역할을 하는 폭발 필드
    private Boom2[] mBoom3 = new Boom2[10]; //패드 피격시 역할을 하는 폭발 필드
    private Boom1[] mBoom4 = new Boom1[100]; //스킬2 폭발

    /**
     * Pool of 50 falling pickups reused through their draw-check flag; itemLocationSet claims the
     * first free slot.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Records which item effects are currently applied; comparing it with the timers each frame
     * makes every effect start and end exactly once.
     */
    private ItemState mItemState = new ItemState();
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
     * Exclusive upper bound for the item roll in setItemPercent: 70 by default, 300 during meteor
     * mode.
     */
    private int mItemPercent;
    /**
     * Seconds left on each item effect; each pickup adds 10 and the one-second task counts them
     * down.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Fifteen arrows reused while the arrow item is active; mArrowFireSpeed is the firing period
     * in milliseconds, 1500 by default.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    private boolean mSkillState; //스킬 착용 여부
    private Button mSkillUse;
    private Skill1[] mSkill1 = new Skill1[15];
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    /**
     * Per-frame climb of the pad during skill 2; it grows by one each frame, so the pad
     * accelerates upward.
     */
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Current MP and the amount added each second: 2 with double_mp, otherwise 1.
     */
    private int mMP;
    private int mMP_Plus;
    private ProgressBar mMP_Bar;

    private ArrayList<Block> mBlockList; //블록 상태 확인을 위해 사용하는 리스트
    /**
     * Order in this list matters: the three blocks come first, which getBlock's indexing and the
     * entrance loop rely on.
     */
    private ArrayList<DrawObject> mObjectList;  //블록, 운석, 패드, 공, 폭발, 아이템, 화살, 스킬 전부 담긴 리스트

    /**
     * Set at the end of readyObject; the frame loop builds the objects itself if the surface
     * callback has not done so yet.
     */
    private boolean mReadyObjectCheck = false;

    private Random mRan = new Random();

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    /**
     * Alpha of the post-clear buttons, raised by 0.01 each frame after the stage is cleared.
     */
    private float mButtonAlphaSet;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    /**
     * Id of the pointer holding an up/down button, so lifting a different finger does not stop
     * vertical movement.
     */
    private int mPointerId;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Coins charged for the coin revive in the game-over dialog.
     */
    private final int mCoinRevivalPrice = 500;

    /**
     * Lets the clear screen roll for an interstitial ad only once.
     */
    private boolean mInterstitialAdSwitch = true;
    private InterstitialAd mInterstitialAd;

    /**
     * Binds the skill button. A press does something only when MP has reached the MP bar's maximum
     * and skill 3 is not already running; the equipped skill, checked in the order 1, 2, 3, then
     * fires: skill 1 switches on all fifteen projectiles, skill 2 freezes play through
     * skill2_Start, and skill 3 switches on its four pieces and sets mSkill3_Switch.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax()) {
                    if (!mSkill3_Switch) {
                        // Skills 1 and 2 spend all MP at once; skill 3 keeps its MP here, because
                        // the one-second task drains it by 3 per tick while the skill runs and
                        // ends the skill at zero.
                        if (!mSkill3_Equip) {
                            mMP = 0;
                        }

                        // Dims the button; the one-second task restores full alpha once MP is full
                        // again.
                        mSkillUse.setAlpha(0.5f);

                        if (mSkill1_Equip) {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            for (Skill1 skill : mSkill1) {
                                skill.setSwitch(true);
                            }
                        } else if (mSkill2_Equip) {
                            if (mSound != null)
                                mSound.skill2_SoundEffect(mSoundEffect);

                            skill2_Start();
                        } else if (mSkill3_Equip) {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            // setXY receives each piece's index; the one-second task calls it the
                            // same way when skill 3 ends.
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
     * Wires the previous, home and next buttons shown after a clear. Each plays the press sound,
     * waits 300 ms on the UI thread so the sound can play before the sound objects are released,
     * frees all audio, starts the target screen with no transition, and ends this process through
     * activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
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

                // The previous stage opens as a new activity before this one is ended.
                Intent intent = new Intent(HardStage3_3_SurfaceView.this, HardStage3_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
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

                Intent intent = new Intent(HardStage3_3_SurfaceView.this, MainActivity.class);
                // The main screen is opened without its intro and as a fresh task, which clears
                // this stage from the back stack.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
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

                Intent intent = new Intent(HardStage3_3_SurfaceView.this, HardStage3_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Skill 2 start: stores the ball's and every item's velocity in their backups and sets them to
     * zero, and stores the pad's current top and bottom so skillRunner can put the pad back after
     * its climb. While mSkill2_Switch is set, the frame loop skips ball, meteor and item
     * collisions, the one-second task stops counting item timers and onTouch ignores input.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw rain : mItemDraw) {
            rain.setSpeedX_Backup(rain.getSpeedX());
            rain.setSpeedY_Backup(rain.getSpeedY());

            rain.setSpeedX(0);
            rain.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Skill 2 end: the ball gets its stored velocity back, but items are not restored from their
     * backups; every item is set to fall straight down at a third of the ball radius, for example
     * 9 px per frame with radius 27. skillRunner clears mSkill2_Switch before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw rain : mItemDraw) {
            rain.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin count synchronously with commit() before ending the activity and exiting
     * the process, so coins earned on this stage persist; callers start the next activity first
     * and call this last.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);

        finishAffinity();
        ActivityCompat.finishAffinity(HardStage3_3_SurfaceView.this);
        Process.killProcess(Process.myPid());
    }

    /**
     * Order matters: the HUD layout is set first so findViewById can reach its views, values are
     * read from the "Data" preferences, ads are prepared, then the GameView replaces the content
     * and the HUD is layered back over it before gameStart. Because gameStart runs here,
     * mIsRunnable is already true when onResume follows, which keeps onResume from starting a
     * second thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();

        setContentView(R.layout.basic_activity2);
        mContext = HardStage3_3_SurfaceView.this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Screen size comes from preferences rather than from the view; with the default 0,
        // readyObject would size every object from zero.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Life defaults to 1 and HP to 3 when nothing is stored; every revive reloads these same
        // keys.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // double_mp doubles MP regeneration per second.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free_revive flag grants two no-cost revives in gameOverDialog.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
        // Skill state is on if any skill is equipped; only the first equipped one in the order 1,
        // 2, 3 gets its icon and takes effect.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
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
            // With no skill, the MP bar is hidden and the button is removed and nulled; later uses
            // of mSkillUse sit behind mSkillState or mSkill3_Switch, which stay false in that
            // case.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }        

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // Interstitial ads are skipped when the remove_ad flag is set; otherwise one is loaded now
        // and reloaded after each close, so the clear screen usually has one ready.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID"); //전면 광고 KEY
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video is always prepared, because it is the first revive option once free
        // revives are used up.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this); //동영상 광고
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The game view replaces the HUD layout as content; mScreen, found in that layout, is then
        // added back above the surface with full-size params.
        mGameView = new GameView(HardStage3_3_SurfaceView.this); //게임 뷰 클래스 인스턴스
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart(); //게임 스레드 시작
    }

    /**
     * Restarts play only if no frame thread is running, no dialog is open, and the game is not in
     * a death or game-over state unless gameStop put it there. Music resumes here too; musicStart
     * itself waits until all blocks are shown.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null) {
            if (!mIsRunnable) {
                if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                    if (!mDialogState) {
                        mGameView.gameStart();
                    }
                }
            }
        }

        //음악 실행
        musicStart();
    }

    /**
     * Marks mHomeSwitch so the next frame thread clears it, stops the loop and timers (gameStop
     * also saves coins), and pauses the music.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;

        //뷰 정지
        if (mGameView != null) {
            mGameView.gameStop();
        }

        //음악 정지
        musicPause();
    }

    /**
     * Releases the rewarded-video instance together with the activity.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the game and builds the pause menu in code on the UI thread: music and sound
     * checkboxes that save at once, and a radio group for resume, restart or quit that acts when
     * OK is pressed. Cancelling the dialog with back resumes the same way as the resume option.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop(); //게임뷰 멈추기
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout layout_options = new LinearLayout(mContext);
                layout_options.setOrientation(LinearLayout.HORIZONTAL);
                layout_options.setGravity(Gravity.CENTER);

                CheckBox checkbox_music = new CheckBox(mContext); //음악 유무 체크 버튼 생성
                checkbox_music.setChecked(mMusic);
                checkbox_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Music is started or paused right away, besides being saved.
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit(); //음악 유무 저장
                    }
                });
                checkbox_music.setText(getString(R.string.Music));
                checkbox_music.setTextSize(20);
                checkbox_music.setGravity(Gravity.CENTER);

                CheckBox checkbox_sound = new CheckBox(mContext); //효과음 유무 체크 버튼 생성
                // The initial state is read from preferences rather than from mSoundEffect; the
                // listener keeps both in step.
                checkbox_sound.setChecked(mSP.getBoolean("Sound Effect", true));
                checkbox_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit(); //효과음 유무 저장
                    }
                });
                checkbox_sound.setText(getString(R.string.SoundEffect));
                checkbox_sound.setTextSize(20);
                checkbox_sound.setGravity(Gravity.CENTER);

                layout_options.addView(checkbox_music);
                layout_options.addView(checkbox_sound);

                RadioGroup group = new RadioGroup(mContext);
                final RadioButton button1 = new RadioButton(mContext);
                final RadioButton button2 = new RadioButton(mContext);
                final RadioButton button3 = new RadioButton(mContext);
                group.addView(button1);
                group.addView(button2);
                group.addView(button3);
                group.setGravity(Gravity.CENTER);

                button1.setChecked(true);
                button1.setText(getString(R.string.GameResume));
                button1.setTextSize(20);

                button2.setText(getString(R.string.Restart));
                button2.setTextSize(20);

                button3.setText(getString(R.string.GoToMain));
                button3.setTextSize(20);

                layout.addView(layout_options);
                layout.addView(group);

                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resume restarts only when nothing is running; mBackPressed lets
                                // this through even when a death pause has set
                                // mDeathOrGameOverSwitch, and it is cleared so it applies once.
                                if (button1.isChecked()) { //계속하기 버튼
                                    mDialogState = false;

                                    if (mGameView != null) { //게임 재시작
                                        if (!mIsRunnable) {
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (button2.isChecked()) { //재시작 버튼
                                    // Restart frees the audio, launches a fresh copy of this stage
                                    // and ends the current process.
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(HardStage3_3_SurfaceView.this, HardStage3_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (button3.isChecked()) { //게임 포기 = 게임 종료
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(HardStage3_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancel follows the same restart rule as the resume option.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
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
                // Touching outside does not dismiss the menu; only back (cancel) or OK closes it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Surface the game draws on and the touch source for the pad. It also holds the game loop,
     * timers, collision checks, item and skill logic and object setup, all working on the outer
     * activity's fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            // The holder is kept in an outer field so the frame thread can lock and post canvases.
            getHolder().addCallback(this); //콜백 레스너를 설정
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            
            //사운드 생성
            mSound = new Sound(getContext());

            //음악 리소스 설정
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            // Sounds are created with the view, and soundReset replaces them every ten seconds
            // while the game runs. The intro track plays once in stageNumberShow; the looping
            // track starts when the intro ends and is the one musicStart and musicPause control.
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mFirstRunSwitch) { //최초 실행시
                readyObject(mScreenWidth, mScreenHeight); //스레드가 실행되기 전에 화면에 출력될 객체들 준비

                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        /**
         * Each start creates a new frame thread and new timers; gameStop cancels the old ones.
         * Calling this while running would leave two sets of timers; the older frame thread ends at
         * its next frame.
         */
        public void gameStart() {
            // Cleared so onResume no longer treats the game as stopped by gameStop.
            mGameStopSwitch = false;

            //스레드 생성
            Thread gameThread = new Thread(new Runnable() {
                public void run() {

                    // Waits one second before the first frame.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread: the one-time clear work runs once per frame thread,
                    // while the clear text and button fade repeat every frame after it.
                    boolean clearBrick = true;

                    while (true) {
                        // Start time of this frame, later turned into the sleep that pads the
                        // frame out to mSleepTime.
                        long tick = System.currentTimeMillis();

                        // The activity lock is shared with soundReset, so sounds are never swapped
                        // in the middle of a frame; UI callbacks and timer tasks change other
                        // fields without it.
                        synchronized (HardStage3_3_SurfaceView.this) { //동기화 처리
                            // A newer gameStart has replaced this thread, so it exits.
                            if (Thread.currentThread() != mGameThread) break;
                            // Running with mHomeSwitch set means the game came back after onPause;
                            // the flag is cleared and the frame goes on. The other branch amounts
                            // to mIsRunnable being false, and the loop ends.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }

                            if (!mReadyObjectCheck) { //화면에 출력될 객체들 준비가 안됬을 때
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas can return null while the surface is not ready; the loop
                            // then retries at once, skipping the frame delay.
                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);

                            // During the intro, stageNumberShow draws and posts the canvas itself,
                            // so the gameplay block below, which posts it again, is skipped.
                            if(mStageNumberShowSwitch) {
                                stageNumberShow(); //스테이지 번호 출력
                            }

                            if(!mStageNumberShowSwitch && mCanvas != null){
                                // Entrance: each running frame reveals one more block and draws
                                // only the first mBlockCount objects, which are the blocks; the
                                // sound plays only while the count is still 0, the only multiple
                                // of 3 below 3.
                                if (mBlockCount != 3 && mIsRunnable) { //블럭 등장
                                    if ((mBlockCount % 3) == 0 && mSound != null) { //블럭 등장 효과음
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }

                                    mBlockCount++;

                                    for (int i = 0; i < mBlockCount; i++) { //게임판에 블럭 출력
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                // Edges are cached before the collision checks so every check in
                                // this frame sees the same positions.
                                setBallLTRB(); //볼 LTRB set
                                setPadLTRB(); //패드 LTRB set

                                // While skill 2 runs, the ball and items are frozen and the pad is
                                // climbing, so these checks are skipped; arrow hits still apply.
                                if (!mSkill2_Switch) {
                                    //스킬2를 사용중이 아닐때만 사용하는 메서드
                                    checkWallCollision(); // 벽과 공 충돌 확인
                                    checkPadCollision(); // 패드와 공 충돌 확인
                                    checkBlockCollision_Ball(); // 블럭과 공 충돌 확인
                                    checkMeteorCollision(); // 운석과 패드 충돌 확인
                                    checkItemCollision(); // 아이템과 패드 충돌 확인
                                }
                                checkBlockCollision_Arrow(); // 블럭과 화살 충돌 확인

                                //스킬을 착용한 상태에서 실행되는 메서드
                                if (mSkillState) {
                                    skillRunner();
                                }

                                itemState_ShowAndApply(); //아이템 상태 확인

                                mHP_Bar.setProgress(mHP); //체력바 진행도 set
                                if (mSkillState) {
                                    mMP_Bar.setProgress(mMP);
                                }

                                // Once the entrance is done, every object is drawn each frame in
                                // list order, so later entries paint over earlier ones.
                                if (mBlockCount == 3) { //모든 객체 출력
                                    for (DrawObject object : mObjectList) {
                                        object.draw(mCanvas, mPaint);
                                    }
                                }

                                // Stage clear when no block is left. The block under clearBrick
                                // runs on the first cleared frame of this thread: it saves the
                                // clear flag and coins, refills life and HP so the game-over check
                                // below cannot fire, removes the ball, arrows, skills and meteors
                                // from the draw list, and shows the buttons.
                                if (getBlockCount() <= 0) { //모든 블럭이 파괴된 후 게임 클리어
                                    if (clearBrick == true) {
                                        mEditor.putBoolean("Hard Stage 3-3 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        mLife = 10; //목숨 충전
                                        mHP = 300; //체력 충전

                                        // Removing these from mObjectList only stops them from
                                        // being drawn; the arrays still hold them.
                                        mObjectList.remove(mBall);

                                        for (Arrow arrow : mArrow) {
                                            mObjectList.remove(arrow);
                                        }

                                        for (Skill1 skill : mSkill1) {
                                            mObjectList.remove(skill);
                                        }

                                        for (Skill3 skill : mSkill3) {
                                            mObjectList.remove(skill);
                                        }

                                        for (HardStageMeteor meteor : mMeteorWidth) {
                                            mObjectList.remove(meteor);
                                        }
                                        for (HardStageMeteor meteor : mMeteorHeight) {
                                            mObjectList.remove(meteor);
                                        }

                                        // Buttons become visible and enabled on the UI thread; the
                                        // fade below sets their alpha from mButtonAlphaSet, which
                                        // starts at 0.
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
                                    }

                                    // Text size is six ball radii, 162 px with radius 27, and the
                                    // text is centred because readyObject set centre alignment.
                                    mPaint.setColor(Color.MAGENTA);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // Once the fade passes 0.5 the ad roll happens exactly
                                            // once: nextInt(3) returns 0 one time in three.
                                            if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;

                                                int ran = mRan.nextInt(3); //33% 확률로 등장
                                                if (ran == 0) {
                                                    if (!mSP.getBoolean("remove_ad", false)) { //구매를 통해 광고 삭제가 아닐때
                                                        if (mInterstitialAd.isLoaded()) {
                                                            mInterstitialAd.show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    // Alpha rises by 0.01 per frame, so from 0 it reaches 1 after
                                    // about 100 frames, near 1.6 s at 16 ms per frame.
                                    if (mButtonAlphaSet < 1) {
                                        mButtonAlphaSet += 0.01; //버튼 밝기 서서히 증가
                                    }

                                    // Zeroed every frame so running item effects end on the next
                                    // itemState_ShowAndApply.
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;

                                    clearBrick = false;
                                }

                                // Runs on the frame thread: gameOverDialog stops the timers,
                                // clears mIsRunnable so the loop ends at the next frame, and posts
                                // its dialog to the UI thread.
                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }

                                // Posts the frame; gameplay frames post only here.
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            }
                        }

                        // Remaining budget: with mSleepTime 16 and 5 ms of work the thread sleeps
                        // 11 ms, while a frame taking 16 ms or more starts the next one at once.
                        tick = mSleepTime - (System.currentTimeMillis() - tick);

                        if (tick > 0) {
                            try {
                                Thread.sleep(tick);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // mIsRunnable and mGameThread are set before start so the new thread passes its checks
            // on its first frame.
            mIsRunnable = true; //스레드 제한 스위치 변수 on
            mGameThread = gameThread;
            gameThread.start(); //스레드 시작

            // Runs once a second on a Timer thread, after a first delay of one second: ends or
            // drains skill 3, refills MP, refreshes the item counters on the UI thread, counts
            // item timers down, and sets up one idle meteor from each pool.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The end check runs before the drain: with a maximum of 60 and 3 drained per
                    // tick, skill 3 lasts 20 ticks and ends on the tick after MP reaches 0.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;

                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // MP refills only after the entrance and while skill 3 is off; a maximum of 30
                    // at +1 per second takes 30 s, or 15 s with double_mp.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 3) {
                            if (!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }

                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 1.0f, mSkillUse);
                                }
                            }
                        }
                    }

                    // Text views are updated on the UI thread; the values shown are those from
                    // before this tick's countdown.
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

                    // Item timers freeze while skill 2 is active.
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

                    // Only the first meteor of each pool whose switch is off gets setXY per tick,
                    // so at most one per pool each second.
                    for (HardStageMeteor meteor : mMeteorWidth) {
                        if (!meteor.getSwitch()) {
                            meteor.setXY();
                            break;
                        }
                    }

                    for (HardStageMeteor meteor : mMeteorHeight) {
                        if (!meteor.getSwitch()) {
                            meteor.setXY();
                            break;
                        }
                    }
                }
            };
            // Fresh Timer objects are made on each start, because gameStop cancels the old ones
            // and a cancelled java.util.Timer cannot schedule again.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() { //사운드 리셋 (10초 마다)
                @Override
                public void run() {
                    soundReset();
                }
            };
            // Runs on its own Timer thread, first after 10 s; soundReset takes the activity lock,
            // so it waits for the current frame to finish.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 1000 * 10, 1000 * 10);

            // While the arrow item is active, each period fires the first idle arrow from the
            // pad's centre, three radii above its top, then returns, so only one arrow leaves per
            // period.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }

                                return;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // First shot after one second, then every mArrowFireSpeed ms; the period is read here,
            // so a changed preference only applies on the next gameStart.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, clears mIsRunnable so the frame loop exits at its next check, and cancels
         * all three tasks and their timers. It needs a prior gameStart, because the task and timer
         * fields are only set there.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false; //스레드 제한 스위치 변수 off
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /**
         * Shows one step of the intro per call, on a canvas the frame loop has already locked:
         * "HARD" and "STAGE 3-3" type in and then out letter by letter over 18 steps, and each
         * step posts the canvas itself and sleeps 100 ms. Step 8, the full title, holds for 1.2 s
         * more.
         */
        public void stageNumberShow() {
            // Count 0 is the first step, so the intro track starts only once.
            if (mStageNumberShowCount == 0 && mMusic) { //최초 실행시에만 불림
                mStartBGM.start();
            }

            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        // The two lines sit 3.5 radii above and below the screen's centre.
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-3", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        // An empty step that leaves the screen blank for one beat.
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                if(mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // Steps run from 0 to 17 and the count never resets, so the intro plays once per
                // activity. After the last step it holds 1.2 s, ends the intro, sets the paint
                // back to white gameplay text and starts the looping track.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if (mMusic) {
                        mBGM.start();
                    }
                    // Replaces the canvas just posted, so the gameplay block in the same frame,
                    // now enabled, has a locked canvas to draw on and post.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the frame thread while that thread holds the lock: marks the dialog and
         * game-over state, stops the game, waits one second, then builds the choices on the UI
         * thread. With free revives left, the options are free revive, restart and main screen;
         * otherwise ad revive, coin revive, restart and main screen.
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
                    final LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    RadioGroup group = new RadioGroup(getContext());
                    final RadioButton button1 = new RadioButton(getContext());
                    final RadioButton button2 = new RadioButton(getContext());
                    final RadioButton button3 = new RadioButton(getContext());
                    final RadioButton button4 = new RadioButton(getContext());
                    // Free revive is offered only while the purchase flag is set and revives
                    // remain; its label shows the remaining count.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        group.addView(button1);
                        group.addView(button2);
                        group.addView(button3);
                        group.setGravity(Gravity.CENTER);

                        button1.setChecked(true);
                        button1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        button1.setTextSize(20);
                        button2.setText(getString(R.string.Restart));
                        button2.setTextSize(20);
                        button3.setText(getString(R.string.GoToMain));
                        button3.setTextSize(20);

                        layout.addView(group);
                    } else {
                        group.addView(button1);
                        group.addView(button2);
                        group.addView(button3);
                        group.addView(button4);
                        group.setGravity(Gravity.CENTER);

                        button1.setChecked(true);
                        button1.setText(getString(R.string.AdRevive));
                        button1.setGravity(Gravity.CENTER);
                        button1.setTextSize(20);
                        // The coin revive label shows the price and the current coins.
                        button2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        button2.setGravity(Gravity.CENTER);
                        button2.setTextSize(20);
                        button3.setText(getString(R.string.Restart));
                        button3.setTextSize(20);
                        button4.setText(getString(R.string.GoToMain));
                        button4.setTextSize(20);

                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // OK gets a null listener here and a View listener after show(), so a choice
                    // that fails (no ad loaded, too few coins) can change its label while the
                    // dialog stays open.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    final Button okBTn = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    okBTn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                // Free revive: uses one, clears the blocking flags, turns the ball
                                // upward if it was falling, reloads life and HP from preferences
                                // and restarts the loop.
                                if (button1.isChecked()) { //계속하기
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Negating only a positive Y speed sends the ball up without
                                    // reversing one that is already rising.
                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    // cancel closes the dialog, since OK no longer closes it on
                                    // its own.
                                    mAlertDialog.cancel();
                                } else if (button2.isChecked()) { //재시작 버튼
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_3_SurfaceView.this, HardStage3_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (button3.isChecked()) { //메인 화면으로 이동
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (button1.isChecked()) {
                                    // Shows the ad if one is loaded, and the revive then happens
                                    // in onRewarded; otherwise the label shows a failure text and
                                    // a new load starts.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        button1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (button2.isChecked()) {
                                    // Coin revive: needs at least 500 coins and subtracts them, so
                                    // 730 becomes 230; the new total is saved at the next gameStop
                                    // or activityEnd.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin -= mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        // Same upward turn as the free revive.
                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        // Too few coins: only the label changes, and the dialog
                                        // stays open.
                                        button2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (button3.isChecked()) { //재시작 버튼
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_3_SurfaceView.this, HardStage3_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (button4.isChecked()) { //메인 화면으로 이동
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_3_SurfaceView.this, MainActivity.class);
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

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft(); //볼 Left 추출
            mBallTop = mBall.getTop(); //볼 Top 추출
            mBallRight = mBall.getRight(); //볼 Right 추출
            mBallBottom = mBall.getBottom(); //볼 Bottom 추출
        }

        /**
         * Caches the pad edges, then applies button movement. While up (1) is held and the top is
         * still below its limit, the resting top and bottom rise a third of a radius per frame, 9
         * px with radius 27, over at most six radii (162 px); down (2) moves until the bottom
         * reaches the screen height. The edges are cached before the move, so this frame's checks
         * see the pad where it was. Length-up mode skips this, because the pad then follows the
         * finger.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft(); //패드 Left 추출
            mPadTop = mPad.getTop(); //패드 Top 추출
            mPadRight = mPad.getRight(); //패드 Right 추출
            mPadBottom = mPad.getBottom(); //패드 Bottom 추출

            if (!mItemState.getItemState_LengthUp()) {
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
         * Bounces the ball off the left, right and top edges only when its speed points into that
         * edge, so a ball still overlapping a wall after a bounce is not flipped back. Each bounce
         * makes a silent burst and plays the wall sound.
         */
        public void checkWallCollision() {
            //볼 X축 좌, 우 충돌 검사
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // Direction codes 1, 2 and 3 go with left, right and top wall bursts; other
                    // callers pass 5.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX()); //속도 추출하여 반대방향으로 전환
            }

            //볼 Y축 위쪽 충돌 검사
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // Ball lost once its top passes 100 px below the screen: life drops by one, and the
            // frame thread sleeps a second while holding the lock. Unless a dialog or onPause
            // stepped in, the game keeps running, and the ball restarts with both speeds reversed,
            // so a falling ball now rises.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;

                // The life label is a UI view, so it is set on the UI thread.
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

                // If back or pause happened during the sleep, mIsRunnable stays false and the loop
                // ends after this frame.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // The ball goes back to its readyObject start point, mid-width and two thirds
                // down.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Hit test for a ball crossing the pad top this frame: its bottom is at or below the top
         * and was at or above it one step back, where the step is speedY times a multiplier. The
         * multiplier widens the window when the pad itself moves: 10 in length-up mode, 3 while
         * the buttons move it, else 1; speedY 9 with multiplier 3 accepts up to 27 px of overlap.
         */
        public void checkPadCollision() {
            int pad_Y_location = 1;

            if (mItemState.getItemState_LengthUp()) {
                pad_Y_location = 10;
            } else if (mPadY_Location != 0) {
                pad_Y_location = 3;
            }

            if (mBallBottom >= mPadTop && mBallBottom - ((mBall.getSpeedY()) * pad_Y_location) <= mPadTop) { //볼과 패드의 y축 충돌 검사
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) { //볼과 패드의 x축 충돌 검사
                    boom1(mBall.getX(), mBallBottom, 5, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }

                    // After the reversal the ball moves up (negative speed). A slower ball gains
                    // (r - r/3)/10 per hit, 1.8 px with r 27, until it reaches -r; a faster one is
                    // clamped to -r.
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (mBall.getSpeedY() > -mBallRadius) { //스피드 제한
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A hit left of the pad's left speed point pushes the ball left by r/3, and a
                    // hit right of the right point pushes it right, capped at 1.5 r (40.5 px with
                    // r 27); hits between the two points keep the X speed.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) { //패드 왼쪽과 볼 충돌시 속도 설정
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) { //패드 오른쪽과 볼 충돌시 속도 설정
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Probes the block grid at the midpoints of the ball's four sides. Normally each side
         * touching a live block reverses the matching speed component, hits that block and makes a
         * burst with an item roll; left and right hits in the same frame cancel each other. In
         * meteor mode the ball keeps its course and only the first touching side, in the order
         * left, top, right, bottom, counts.
         */
        public void checkBlockCollision_Ball() {
            Block left, top, right, bottom;

            left = getBlock(mBallLeft, mBall.getY()); //볼 좌측 중간지점 블럭 검출
            top = getBlock(mBall.getX(), mBallTop); //볼의 위쪽 중간지점 블럭 검출
            right = getBlock(mBallRight, mBall.getY()); //볼 우측 중간지점 블럭 검출
            bottom = getBlock(mBall.getX(), mBallBottom); //볼 하단 중간지점 블럭 검출

            if (!mItemState.getItemState_Meteor()) { //운석 상태가 아닐 때
                if (left != null) { //좌측 충돌
                    mBall.setSpeedX(-mBall.getSpeedX());

                    left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (top != null) { //상단 충돌
                    mBall.setSpeedY(-mBall.getSpeedY());

                    top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (right != null) { //우측 충돌
                    mBall.setSpeedX(-mBall.getSpeedX());

                    right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottom != null) { //하단 충돌
                    mBall.setSpeedY(-mBall.getSpeedY());

                    bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else { //운석 상태일때 = 방향 전환 없이 통과
                if (left != null) { //좌측 충돌
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null) { //상단 충돌
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null) { //우측 충돌
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null) { //하단 충돌
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Each flying arrow probes the same four points; any hit stops the arrow and hits the
         * block, and more than one side can hit in the same frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block left, top, right, bottom;

                    left = getBlock(arrow.getLeft(), arrow.getY()); //화살 좌측 중간지점 블럭 검출
                    top = getBlock(arrow.getX(), arrow.getTop()); //화살 위쪽 중간지점 블럭 검출
                    right = getBlock(arrow.getRight(), arrow.getY()); //화살 우측 중간지점 블럭 검출
                    bottom = getBlock(arrow.getX(), arrow.getBottom()); //화살 하단 중간지점 블럭 검출

                    if (left != null) { //좌측 충돌
                        arrow.setItemState_ArrowFire(false);

                        left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (top != null) { //상단 충돌
                        arrow.setItemState_ArrowFire(false);

                        top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (right != null) { //우측 충돌
                        arrow.setItemState_ArrowFire(false);

                        right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottom != null) { //하단 충돌
                        arrow.setItemState_ArrowFire(false);

                        bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 1 pieces work like arrows but also call minusHard on each block they hit.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    Block left, top, right, bottom;

                    left = getBlock(skill.getLeft(), skill.getY()); //스킬 좌측 중간지점 블럭 검출
                    top = getBlock(skill.getX(), skill.getTop()); //스킬 위쪽 중간지점 블럭 검출
                    right = getBlock(skill.getRight(), skill.getY()); //스킬 우측 중간지점 블럭 검출
                    bottom = getBlock(skill.getX(), skill.getBottom()); //스킬 하단 중간지점 블럭 검출

                    if (left != null) { //좌측 충돌
                        skill.setSwitch(false);

                        left.setCollision();
                        left.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }

                    if (top != null) { //상단 충돌
                        skill.setSwitch(false);

                        top.setCollision();
                        top.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }

                    if (right != null) { //우측 충돌
                        skill.setSwitch(false);

                        right.setCollision();
                        right.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }

                    if (bottom != null) { //하단 충돌
                        skill.setSwitch(false);

                        bottom.setCollision();
                        bottom.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Hits every live block whose rectangle overlaps the climbing pad's rectangle, once per
         * frame for as long as the overlap lasts.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft) {
                    if (block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to a block by grid cell: column = x / block width, row = y / block height,
         * index = column * 3 + row. With one full-width column, any x on screen gives column 0, so
         * the index is the row; with height 1920 rows are 320 px tall and y 500 gives row 1, the
         * second block. Only indexes below 3 are looked up, in mObjectList, whose first three
         * entries are the blocks, so points off the right edge or below the block rows return
         * null, as do destroyed blocks.
         */
        private Block getBlock(float x, float y) {
            Block block;

            int arrayX, arrayY, array;

            arrayX = (int) (x / mBlockWidth);
            arrayY = (int) (y / mBlockHeight);
            array = (arrayX) * BLOCK_COUNT + (arrayY);

            //볼과 블럭의 충돌시 발생할 수 있는 에러들을 확인
            if (0 <= array && 3 > array && mObjectList.size() > array) {
                if (mObjectList.get(array) != null) {
                    block = (Block) mObjectList.get(array);
                    if (block.getIsExist()) {
                        return block;
                    }
                }
            }

            return null;
        }

        /**
         * Counts blocks that still exist; the frame loop treats zero as the clear condition.
         */
        public int getBlockCount() {
            int remainCount = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) remainCount++;
            }

            return remainCount;
        }

        /**
         * A meteor in flight hits the pad when the distance between their centres is below three
         * ball radii, 81 px with r 27: the pad loses 3 HP, flashes and gets a pad-hit burst, and
         * the meteor is switched off so it hits only once.
         */
        public void checkMeteorCollision() {
            for (HardStageMeteor meteor : mMeteorWidth) {
                if (meteor.getSwitch()) {
                    float a = mPad.getX() - meteor.getX();
                    float b = mPad.getY() - meteor.getY();
                    float distance = (float) Math.sqrt((a * a) + (b * b));

                    if (mBallRadius * 3 > distance) {
                        mHP = mHP - 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());

                        meteor.setSwitch(false);
                    }
                }
            }

            for (HardStageMeteor meteor : mMeteorHeight) {
                if (meteor.getSwitch()) {
                    float a = mPad.getX() - meteor.getX();
                    float b = mPad.getY() - meteor.getY();
                    float distance = (float) Math.sqrt((a * a) + (b * b));

                    if (mBallRadius * 3 > distance) {
                        mHP = mHP - 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());

                        meteor.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Burst of up to 15 idle particles from the 150-particle pool, each given the point and a
         * direction code; fewer when the pool is busy. With sound true, which only block hits
         * pass, it also plays one of three hit sounds and rolls for an item drop at the point.
         */
        public void boom1(float x, float y, int direction, boolean sound) {
            if (sound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int count = 0;

            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    count++;
                }

                if (count >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor-mode hit: the sound plays only when the counter is 0, so once every ten hits,
         * while the item roll and one meteor burst happen every time.
         */
        public void boom2_1(float x, float y) { //운석 상태 공과 블럭의 충돌
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }

            setItemPercent(x, y);

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad damage: the pad-hit sound plus one particle from the ten-slot pool.
         */
        public void boom2_2(float x, float y) { //패드 피격
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Skill 2 impact: claims every idle particle of the 100 in mBoom4, each with a random
         * direction from 1 to 5; skillRunner waits until none is active before ending the skill.
         */
        public void boom3(float x, float y) {
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls num in 0..mItemPercent-1. Values 5, 10, 15, 20 and 25 drop item types 4 to 8; any
         * other value under 100 goes to a second roll of 0..29 that drops a 10-coin item on 0, a
         * 1-coin item on 1 to 3, a 5-coin item on 4 to 9, and nothing otherwise. With the default
         * 70, each special item has a 1 in 70 chance and a coin about 65/70 × 1/3 ≈ 31%; in meteor
         * mode (300) specials are 1 in 300 and only 95 values reach the coin roll, about 10.6%.
         * mItemPercent must be positive for nextInt.
         */
        public void setItemPercent(float x, float y) {
            //아이템 등장 번호 추출
            int num = mRan.nextInt(mItemPercent);

            switch (num) { //아이템 종류 결정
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
                    if (num >= 100) {
                        break;
                    }

                    int coin = mRan.nextInt(30);

                    if (coin == 0) {
                        itemLocationSet(x, y, 3);
                    } else if (coin >= 1 && coin <= 3) {
                        itemLocationSet(x, y, 1);
                    } else if (coin >= 4 && coin <= 9) {
                        itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        /**
         * Claims the first free pickup slot for the item type at the given point; if all 50 are in
         * use, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int num) {
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(num);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects falling items with the pad. Type 10 is a hazard: touching the pad's hit points
         * costs 4 HP with a flash and burst. Other types are caught like the ball, with the same
         * widened crossing window, or in magnet mode whenever the pad centre is within three radii
         * of the item on both axes. Types 1 to 3 add 1, 5 or 10 coins; types 4 to 8 add 10 seconds
         * to the meteor, size-up, magnet, length-up or arrow timer, so pickups stack.
         */
        public void checkItemCollision() {
            int pad_Y_location = 1;

            if (mItemState.getItemState_LengthUp()) {
                pad_Y_location = 10;
            } else if (mPadY_Location != 0) {
                pad_Y_location = 3;
            }

            for (ItemDraw item : mItemDraw) {
                if (item.getItemNumber() == 10) {
                    // The hazard uses a plain one-step window whatever the pad mode.
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop && item.getBottom() - (item.getSpeedY() * 1) <= mPadTop) { //아이템과 패드의 y축 충돌 검사
                        if (item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) { //아이템과 패드의 x축 충돌 검사
                            mHP = mHP - 4;
                            boom2_2(mPad.getX(), mPad.getY());
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            item.setDrawCheck(false);
                        }
                    }
                    pad_Y_location = 1;
                } else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (item.getDrawCheck() && item.getBottom() >= mPadTop && item.getBottom() - (item.getSpeedY() * pad_Y_location) <= mPadTop) { //아이템과 패드의 y축 충돌 검사
                            if (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) { //아이템과 패드의 x축 충돌 검사
                                switch (item.getItemNumber()) {
                                    case 1:
                                        mCoin = mCoin + 1;
                                        break;
                                    case 2:
                                        mCoin = mCoin + 5;
                                        break;
                                    case 3:
                                        mCoin = mCoin + 10;
                                        break;
                                    case 4:
                                        mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                        break;
                                    case 5:
                                        mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                        // Size-up also lifts the ball by three radii; its radius
                                        // triples on the next itemState_ShowAndApply.
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));
                                        break;
                                    case 6:
                                        mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                        break;
                                    case 7:
                                        mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                        break;
                                    case 8:
                                        mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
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

                                //사운드
                                if (mSound != null) {
                                    // Coin types 1 to 3 use the coin sound, the rest the item
                                    // sound.
                                    if (item.getItemNumber() <= 3) { //코인 획득
                                        mSound.itemEatSound(1, mSoundEffect);
                                    } else { //다른 아이템 획득
                                        mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    } else { //아이템 상태가 마그넷일 때
                        // Magnet catch: a box check of three radii around the item, with no need
                        // for the item to cross the pad top.
                        if (item.getDrawCheck()) {
                            if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) { //x축 충돌 검사
                                if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) { //y축 충돌 검사
                                    switch (item.getItemNumber()) {
                                        case 1:
                                            mCoin = mCoin + 1;
                                            break;
                                        case 2:
                                            mCoin = mCoin + 5;
                                            break;
                                        case 3:
                                            mCoin = mCoin + 10;
                                            break;
                                        case 4:
                                            mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                            break;
                                        case 5:
                                            mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                            mBall.setY(mBall.getY() - (mBallRadius * 3));
                                            break;
                                        case 6:
                                            mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                            break;
                                        case 7:
                                            mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                            break;
                                        case 8:
                                            mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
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

                                    //사운드
                                    if (mSound != null) {
                                        if (item.getItemNumber() <= 3) { //코인 획득
                                            mSound.itemEatSound(1, mSoundEffect);
                                        } else { //다른 아이템 획득
                                            mSound.itemEatSound(0, mSoundEffect);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Turns each timer into an effect: when a timer is positive and its flag in mItemState is
         * off, the effect is applied and its HUD icon and counter are shown; when the timer is
         * zero and the flag is on, the effect is undone and hidden. The flags make each start and
         * end happen once, while the magnet also steers items on every frame.
         */
        public void itemState_ShowAndApply() {
            //아이템 1 : 운석 충돌
            if (mItemTimer_Meteor >= 1) { //운석 아이템 시작시
                if (!mItemState.getItemState_Meteor()) { //운석 이펙트 설정
                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor mode raises the roll bound to 300; when it ends, the bound is read
                    // back from preferences.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else { //운석 아이템 끝났을 시
                if (mItemState.getItemState_Meteor()) { //true 일 때만 실행
                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            //아이템 2 : 공 사이즈 업
            if (mItemTimer_SizeUp >= 1) { //사이즈 업 아이템 시작시
                if (!mItemState.getItemState_SizeUp()) { //사이즈 업 이펙트 설정
                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);

                    // Radius triples and returns to the base radius when the effect ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else { //사이즈 업 아이템 끝났을 시
                if (mItemState.getItemState_SizeUp()) { //true 일 때만 실행
                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            //아이템 3 : 마그넷
            if (mItemTimer_Magnet >= 1) { //마그넷 아이템 시작시
                if (!mItemState.getItemState_Magnet()) { //마그넷 이펙트 설정
                    // Speeds are set once on entry; the loop below then points each item toward
                    // the pad on every frame.
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw item : mItemDraw) { //수신거리 안의 아이템을 패드 위치로 이동
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 10) {
                            // Hazards keep falling straight at r/3 and are not pulled.
                            item.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > item.getX()) {
                                item.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < item.getX()) {
                                item.setSpeedX(0 - mBallRadius);
                            }

                            // Within three radii on an axis, the item snaps to the pad's
                            // coordinate, which puts it inside the magnet catch range.
                            if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) {
                                item.setX(mPad.getX()); //x축 좌표 set
                            }

                            if (mPad.getY() > item.getY()) {
                                item.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < item.getY()) {
                                item.setSpeedY(0 - mBallRadius);
                            }

                            if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                                item.setY(mPad.getY()); //y축 좌표 set
                            }
                        }
                    }
                }
            } else { //마그넷 아이템 끝났을 시
                if (mItemState.getItemState_Magnet()) { //true 일 때만 실행
                    // Items fall straight down again at r/3 once the magnet ends.
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            //아이템 4 : 패드 상태 업
            if (mItemTimer_LengthUp >= 1) { //패드 롱 아이템 시작시
                if (!mItemState.getItemState_LengthUp()) { //패드 롱 이펙트 설정
                    // The pad widens to six half-widths around its centre, 1296 px instead of 432
                    // with a half-width of 216, at its resting height; 12 is passed as the third
                    // argument in the widened case and 4 in the normal one.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else { //패드 롱 아이템 끝났을 시
                if (mItemState.getItemState_LengthUp()) { //true 일 때만 실행
                    // Back to normal width; the stored resting height returns to its readyObject
                    // value, dropping any button movement.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);

                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            //아이템 5 : 화살 발사 업
            if (mItemTimer_ArrowFire >= 1) { //화살 발사 아이템 시작시
                if (!mItemState.getItemState_ArrowFire()) { //화살 발사 이펙트 설정
                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else { //화살 발사 아이템 끝났을 시
                if (mItemState.getItemState_ArrowFire()) { //true 일 때만 실행
                    ViewAlpha.setOnUiThread(HardStage3_3_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Per-frame skill work for the equipped skill: skill 1 checks its projectiles against
         * blocks, skill 2 drives the pad's climb while active, and skill 3 bounces its pieces off
         * walls, pad and blocks while active.
         */
        public void skillRunner() {
            if (mSkill1_Equip) { //스킬1 착용시
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) { //스킬2 착용 및 사용중 일 시
                // Climb phase: the pad rises by mSkill2_Speed, which grows by one each frame, so
                // after n frames it has risen n(n-1)/2 px; from a top of 1500 that takes about 56
                // frames, near a second. Blocks it overlaps are hit on the way.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // On the frame the pad passes above the screen: impact sound, a full mBoom4
                    // burst at the top edge and a speed reset. After that the pad stays pinned at
                    // the top each frame.
                    if (mPadTop < -1 && mPadTop != 0) { //패드가 화면 위에 도달했을 때
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }

                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));

                    int count = 0;

                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) {
                            count++;
                        }
                    }

                    // Once no mBoom4 particle is active any more, the pad returns to the edges
                    // saved in skill2_Start, and the ball and items move again.
                    if (count == 0) { //스킬 끝난 후 패드 되돌림
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) { //스킬3 착용 및 사용중 일 시
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Skill 3 pieces bounce off all four screen edges, unlike the ball, which is lost at the
         * bottom; a speed is flipped only when it points into the edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                //X축 좌, 우 충돌 검사
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
                    skill.setSpeedX(-skill.getSpeedX()); //속도 추출하여 반대방향으로 전환
                }

                //Y축 위쪽 충돌 검사
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                } else if (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) { //Y축 아래쪽 충돌 검사
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * Same pad bounce and left/right steering as checkPadCollision, without the vertical
         * speed-up, sound or bursts.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int pad_Y_location = 1;

                if (mItemState.getItemState_LengthUp()) {
                    pad_Y_location = 10;
                } else if (mPadY_Location != 0) {
                    pad_Y_location = 3;
                }

                if (skill.getBottom() >= mPadTop && skill.getBottom() - ((skill.getSpeedY()) * pad_Y_location) <= mPadTop) { //스킬과 패드의 y축 충돌 검사
                    if (mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) { //스킬과 패드의 x축 충돌 검사
                        skill.setSpeedY(-skill.getSpeedY());

                        if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) { //패드 왼쪽과 스킬 충돌시 속도 설정
                            if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                                skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                            } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                                skill.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                        if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) { //패드 오른쪽과 스킬 충돌시 속도 설정
                            if (skill.getSpeedX() < mBallRadius * 1.5f) {
                                skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                            } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                                skill.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 pieces bounce off blocks like the ball in normal mode and hit them, with no
         * bursts or item drops.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                Block left, top, right, bottom;

                left = getBlock(skill.getLeft(), skill.getY()); //스킬3 좌측 중간지점 블럭 검출
                top = getBlock(skill.getX(), skill.getTop()); //스킬3 위쪽 중간지점 블럭 검출
                right = getBlock(skill.getRight(), skill.getY()); //스킬3 우측 중간지점 블럭 검출
                bottom = getBlock(skill.getX(), skill.getBottom()); //스킬3 하단 중간지점 블럭 검출

                if (left != null) { //좌측 충돌
                    skill.setSpeedX(-skill.getSpeedX());

                    left.setCollision();
                }
                if (top != null) { //상단 충돌
                    skill.setSpeedY(-skill.getSpeedY());

                    top.setCollision();
                }
                if (right != null) { //우측 충돌
                    skill.setSpeedX(-skill.getSpeedX());

                    right.setCollision();
                }
                if (bottom != null) { //하단 충돌
                    skill.setSpeedY(-skill.getSpeedY());

                    bottom.setCollision();
                }
            }
        }

        /**
         * Creates every game object for the given screen size and fills mObjectList in draw order:
         * blocks, meteors, pad, ball, the four burst pools, items, arrows and the equipped skill's
         * pieces. Sizes derive from the ball radius, min(width, height) / 40 in integer division,
         * 27 for 1080 × 1920. It also sizes the HP and MP bars, sets the MP maximum for the
         * equipped skill and places the item HUD.
         */
        public void readyObject(int width, int height) { //시작시 발생하는 객체들 설정을 위한 메서드
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<Block>(); //블록 리스트 생성

            if (width < height) {
                mBallRadius = width / 40; //공 반지름 설정
            } else {
                mBallRadius = height / 40; //공 반지름 설정
            }
            // One ImageSetting is built here and shared by the ball, pad, meteors, items, arrows
            // and skills.
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, width, height, "Hard Stage Meteor");

            mPaint = new Paint(); //페인트 설정 생성
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            // Centre alignment lets the intro and clear text be drawn at the screen's centre x.
            mPaint.setTextAlign(Paint.Align.CENTER);

            //볼 설정
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            //패드 설정
            mPadHalfWidth = width / 5;
            // The pad is 2 × width/5 wide, 432 px on a 1080-wide screen, and 3% of the height
            // tall.
            mPadHalfHeight = (height * 0.015f);
            // The resting pad centre sits six radii above the life text's laid-out top, 162 px
            // with r 27; the up button can lift it six more radii, and the down button moves it
            // until its bottom reaches the screen height.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            //블록 설정
            mBlockWidth = width;
            // Blocks form one full-width column of three rows, each a sixth of the height,
            // covering the top half: with height 1920 the rows span 0–320, 320–640 and 640–960.
            mBlockHeight = height / 6;

            for (int h = 0; h < BLOCK_COUNT; h++) { //블록 생성 과정
                float left = 0 * mBlockWidth;
                float top = h * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1000, mBallRadius * 3)); //블록 생성 및 리스트 담기
            }

            // Blocks go first in the draw list; getBlock's indexing and the entrance loop depend
            // on that.
            mObjectList.addAll(mBlockList);

            for (int h = 0; h < mMeteorWidth.length; h++) {
                mMeteorWidth[h] = new HardStageMeteor(imageSetting, mBallRadius, width, height, true);
                mObjectList.add(mMeteorWidth[h]);
            }

            for (int h = 0; h < mMeteorHeight.length; h++) {
                mMeteorHeight[h] = new HardStageMeteor(imageSetting, mBallRadius, width, height, false);
                mObjectList.add(mMeteorHeight[h]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int h = 0; h < mBoom1.length; h++) {
                mBoom1[h] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[h]);
            }

            for (int h = 0; h < mBoom2.length; h++) {
                mBoom2[h] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[h]);
            }

            for (int h = 0; h < mBoom3.length; h++) {
                mBoom3[h] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[h]);
            }

            for (int h = 0; h < mBoom4.length; h++) {
                // Skill 2 particles come in three colour bands of 33, 34 and 33, and each has its
                // getSpeedMinus value halved.
                if (h <= 32) {
                    mBoom4[h] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (h >= 33 && h <= 66) {
                    mBoom4[h] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (h >= 67 && h <= 99) {
                    mBoom4[h] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom4[h].setSpeedMinus(mBoom4[h].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[h]);
            }

            for (int h = 0; h < mItemDraw.length; h++) {
                mItemDraw[h] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[h]);
            }

            for (int h = 0; h < mArrow.length; h++) {
                mArrow[h] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[h]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill 1 pieces fan out from the centre: piece 0 at width/2, even pieces
                    // stepping right and odd pieces stepping left by width/15, all starting at the
                    // screen bottom; on 1080 px that gives 540, then 468, 612, 396, 684 and so on
                    // out to 36 and 1044.
                    int x_right = (width / 2);
                    int x_left = (width / 2);
                    int x_location = width / 15;

                    for (int h = 0; h < mSkill1.length; h++) {
                        if (h == 0) {
                            mSkill1[h] = new Skill1(imageSetting.getSkill1_Image(), (width / 2), height, mBallRadius);
                            mObjectList.add(mSkill1[h]);
                        } else {
                            if (h % 2 == 0) {
                                x_right += x_location;
                                mSkill1[h] = new Skill1(imageSetting.getSkill1_Image(), x_right, height, mBallRadius);
                            } else {
                                x_left -= x_location;
                                mSkill1[h] = new Skill1(imageSetting.getSkill1_Image(), x_left, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[h]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Skill 3 pieces start at the four corners of a square three radii from the
                    // ball's start point, with ids 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for (int h = 0; h < mSkill3.length; h++) {
                        mObjectList.add(mSkill3[h]);
                    }
                }
            }

            mHP_Bar.setAlpha(1f);
            // The HP bar's maximum is the starting HP, so a revive back to the stored HP fills it
            // again.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // Bars are 15 radii by 2, 405 × 54 px with r 27.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15); //너비 설정
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2); //높이 설정
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15); //너비 설정
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2); //높이 설정
                mMP_Bar.requestLayout();

                // MP needed to use the skill: skill 1 needs 30 (20 upgraded), skill 2 needs 50 (40
                // upgraded), skill 3 needs 60.
                if(mSkill1_Equip) {
                    if(mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Item icons stack from 50% to 70% of the height, left of centre, with their countdown
            // text right of centre.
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

            // Set only after everything above is built.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad from touch input; input is ignored while skill 2 runs. In length-up mode
         * the pad centres on the primary pointer on both axes. Otherwise touches on the up or down
         * button set mPadY_Location for setPadLTRB, and touches elsewhere slide the pad
         * horizontally at its resting height.
         */
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    int count = event.getPointerCount();

                    // Only the first two pointers are examined.
                    if (count > 2) {
                        count = 2;
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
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
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // On a move or an extra finger, each pointer is checked: one on a
                            // button sets the direction and is remembered, any other one steers
                            // the pad. With a single pointer off the buttons, vertical movement
                            // stops.
                            for (int i = 0; i < count; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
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

                                    if (count == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // For a lifted secondary pointer, its index is taken from the action
                            // bits and turned into an id; vertical movement stops only if that is
                            // the finger holding a button.
                            int id = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            if (mPointerId == event.getPointerId(id)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }

            // Always consumes the event, so the later move and up events of the gesture keep
            // arriving.
            return true;
        }
    }

    //음악 메서드
    public void musicStart() { //mBGM 실행
        // Only once all three blocks are shown, so resuming during the intro does not start the
        // main track early.
        if (mBGM != null && mBlockCount == 3) {
            if (mMusic) {
                if (!mBGM.isPlaying()) {
                    mBGM.start();
                }
            }
        }
    }

    /**
     * Pauses only while playing; called from onPause and the music checkbox.
     */
    public void musicPause() { //mBGM 일시정지
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and releases both players and nulls them; callers use it once, right before leaving
     * the screen.
     */
    public void musicStop() { //종료시 release 메서드
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    //사운드 메서드
    public void soundRelease() {
        // Frees the sound object and nulls it; game code checks mSound for null before each sound.
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the sound object every ten seconds under the activity lock, the lock the frame loop
     * holds, so a frame never sees mSound between its release and its recreation.
     */
    public void soundReset() {
        synchronized (HardStage3_3_SurfaceView.this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(HardStage3_3_SurfaceView.this);
        }
    }

    /**
     * Requests a rewarded video with a default request; called at start, after each close, and
     * when the ad revive choice finds none loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build()); //동영상 광고 KEY 로딩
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
     * A new ad is loaded after each close, so a later game over can show one.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Reward earned: the game-over dialog is dismissed, and a confirmation dialog performs the
     * revive.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) { //동영상 광고를 끝까지 시청하면 마무리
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
     * Non-cancellable confirmation whose OK performs the same revive as the coin and free options:
     * clears the blocking flags, turns a falling ball upward, reloads life and HP, restarts the
     * loop if it is stopped and closes itself.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HardStage3_3_SurfaceView.this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                if (mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable) {
                    mGameView.gameStart();
                }

                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
