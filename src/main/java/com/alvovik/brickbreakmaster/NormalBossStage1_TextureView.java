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
import android.os.Process;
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
import android.view.MotionEvent;

/**
 * Activity that owns every piece of stage state as plain fields; the nested GameView reads and
 * writes them directly, while the outer class supplies the lifecycle hooks, the pause and revive
 * dialogs, the rewarded-video callbacks and the navigation to other screens.
 */
public class NormalBossStage1_TextureView
        extends AppCompatActivity
        implements methodZip,
        RewardedVideoAdListener {

    /**
     * Coin cost of a revive, fixed at 250 by the constructor.
     */
    private final int mCoinRevivalPrice;

     /**
      * Frame budget in milliseconds. The loop sleeps for whatever part of it a frame did not use,
      * so a frame that took 5 ms sleeps 11 ms, and one that took 20 ms does not sleep at all,
      * capping the rate at roughly 60 frames per second.
      */
     private int mSleepTime = 16;

    /**
     * Background image drawn twice, one copy under the other, to make an endless upward scroll; it
     * comes from the ImageSetting built in readyObject1.
     */
    private Bitmap mBackground;
    /**
     * Y offset of the first background copy; it falls by 3 pixels per frame and jumps back by one
     * bitmap height when the second copy's bottom edge reaches the canvas bottom.
     */
    private float mBackgroundScroll1;
    /**
     * Y offset of the second copy, recomputed each frame as the first offset plus the bitmap
     * height so the two copies touch.
     */
    private float mBackgroundScroll2;
    /**
     * Canvas locked for the frame in progress; it is only valid between lockCanvas and
     * unlockCanvasAndPost inside the loop, which is why eventAnime can draw the clear text through
     * it.
     */
    private Canvas mCanvas;
    private Context mContext;
    private GameView mGameView;
    private MediaPlayer mBGM;
    private Paint mPaint;
    /**
     * Shared random source used by the frame thread and the boss timer for sounds, explosion
     * positions, boss move choices and item drops.
     */
    private Random mRan = new Random();
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Full-screen layout parameters used by onCreate to lay the HUD layout over the game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


    // 인스턴스화
    private Sound mSound;
    /**
     * The "Data" preference file; it supplies the starting stats and equipped skill, and receives
     * coins and clear flags.
     */
    private SharedPreferences mSP;
    /**
     * Editor on mSP; this class writes through it with commit(), which stores the value
     * synchronously before returning.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Each of these four Timer/TimerTask pairs is built anew by gameStart and cancelled by
     * gameStop, since a cancelled java.util.Timer rejects new schedules and would have to be
     * replaced anyway.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Fires arrows while the arrow item is active, at the period read from mArrowFireSpeed when
     * gameStart runs.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Runs the boss attack and movement scheduler every 100 ms.
     */
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    /**
     * Replaces the sound player every 10 seconds through soundReset.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    /**
     * Builder of the game-over dialog, rebuilt on every game over by gameOverDialog.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * The game-over dialog currently shown; kept in a field so onRewarded and the dialog's own
     * button handler can close it.
     */
    private AlertDialog mAlertDialog;

    // 게임 화면
    private RelativeLayout mBossScreen;
    /**
     * Life counter text; its top edge also anchors the pad's resting height in readyObject1.
     */
    private TextView mLifeShowText;
    /**
     * Life icon, looked up in onCreate.
     */
    private ImageView mLifeImage;
    /**
     * These three buttons appear and fade in only after the boss is cleared (states 7 and 8 of
     * eventAnime).
     */
    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    /**
     * Skill button; set to null and removed from the HUD in onCreate when no skill is equipped, so
     * code touching it runs only when mSkillState is true.
     */
    private Button mSkillUse;
    /**
     * Item icons and their countdown texts are placed by readyObject1 and shown or hidden through
     * alpha changes by itemState_ShowAndApply.
     */
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    /**
     * Countdown texts show the remaining seconds of each item effect and are refreshed by the
     * one-second ticker and by item pickups.
     */
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    /**
     * Alpha of the clear buttons; starts at 0 and rises by 0.01 per frame in boss state 8 until it
     * reaches 1.
     */
    private float mButtonAlphaSet;
    /**
     * Alpha of the HUD overlay during the intro; it falls by 0.01 per frame from 1 until it drops
     * below 0.
     */
    private float mSetScreenAlpha = 1.0F;

    // 게임 오브젝트
    private ArrayList<DrawObject> mObjectList;
    /**
     * The player's ball, created in readyObject1 and added to the draw list only in boss state 2.
     */
    private Ball mBall;
    /**
     * The player's pad; its position is driven by onTouch, setPadLTRB and the skill 2 dash.
     */
    private Pad mPad;
    /**
     * The boss; its state number drives eventAnime and gates the attack scheduler.
     */
    private NormalBoss1 mBoss;
    /**
     * These are fixed pools, and slots are reused by their on/off switch.
     */
    //배열로 처리하는 것(보스에 있는 기본 공격들)
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];
    /**
     * Hit sparks, up to 15 of which are taken per hit by boom1.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Meteor and boss-death bursts.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Bursts shown when a boss shot hits the pad.
     */
    private Boom2[] mBoom3 = new Boom2[10];
    /**
     * Larger charge-up bursts at the boss cannon, made with three times the ball radius.
     */
    private Boom2[] mBoom4_Boss = new Boom2[10];
    /**
     * Pad debris for the skill 2 dash; boom3_Pad fires every idle slot at once, and the dash ends
     * only when none are still active.
     */
    private Boom1[] mBoom4_Pad = new Boom1[100];
    /**
     * Item slots; a drop is silently lost when all 50 are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Remembers which item effects are currently applied, so itemState_ShowAndApply acts only when
     * an effect turns on or off.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Arrow slots; the arrow timer launches at most one per run into the first idle slot.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Sized to 15 by the constructor but filled in readyObject1 only when skill 1 is equipped.
     */
    private Skill1[] mSkill1;
    /**
     * Sized to 4 by the constructor but filled in readyObject1 only when skill 3 is equipped.
     */
    private Skill3[] mSkill3;

    // 게임 매니저
    private ProgressBar mHP_Bar;
    /**
     * Boss health bar with maximum 100000, matching the intro fill in eventAnime.
     */
    private ProgressBar mBossHP_Bar;
    /**
     * Mana bar whose maximum is the skill's cost, set in readyObject1 from the equipped skill and
     * its upgrade flag.
     */
    private ProgressBar mMP_Bar;
    /**
     * Up and down buttons for vertical pad movement, present only in the layout chosen when the
     * second boss is cleared.
     */
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    /**
     * Damage per ball hit on the boss; default 10.
     */
    private int mBallDamage;
    /**
     * Damage per ball hit while the size-up item is active; it defaults to the ball damage.
     */
    private int mSizeUpDamage;
    /**
     * Exclusive upper bound of the first roll in setItemPercent; it must be positive because
     * Random.nextInt throws otherwise. Default 70, and 300 while the meteor item is active.
     */
    private int mItemPercent;

    // 메테오 값
    private int mMeteorDamage;
    /**
     * Meteor hit counter cycling 0 to 9; the meteor sound plays only on 0, that is once per ten
     * meteor hits.
     */
    private int mMeteorBoomCount;
    /**
     * Damage per arrow hit; default 50.
     */
    private int mArrowDamage;
    /**
     * Milliseconds between arrow launches; default 1500.
     */
    private int mArrowFireSpeed;
    /**
     * Attack period in 100 ms ticks: 10 (one shot a second) while the boss stands, dropping to 2
     * or 1 while it moves, depending on whether its health is above 33333.
     */
    private int mBossAttackDelayCount1 = 10;
    /**
     * Ticks counted toward the next attack; reset to 0 once it reaches mBossAttackDelayCount1.
     */
    private int mBossAttackDelayCount2;
    private int mBossCount;
    /**
     * Boss health; starts at 0, the intro adds 1000 per frame up to 100000, and hits subtract from
     * it. Each frame it is pushed to the boss and its bar.
     */
    private int mBossHP_Num;
    /**
     * Ticks the standing boss has waited; at 100 ticks, about 10 seconds, it starts a move.
     */
    private int mBossMoveDelay;

    // 체력
    private int mHP;
    /**
     * Current mana, raised by the one-second ticker and spent or drained by skills.
     */
    private int mMP;
    /**
     * Mana gained per second, 2 with the double_mp flag and 1 otherwise.
     */
    private int mMP_Plus;
    // 스킬1 데미지
    private int mSkill1_Damage;
    // 패드 스킬2 데미지, 속도
    private int mSkill2_Damage;
    /**
     * Pixels the pad rises in the current dash frame; it grows by 1 per frame until the dash hits
     * the boss or the screen top.
     */
    private int mSkill2_Speed;
    /**
     * Damage per skill 3 ball hit; default 100.
     */
    private int mSkill3_Damage;
    /**
     * Seconds left on each item effect. A pickup adds 10, and the ticker takes 1 away per second
     * down to 0, except during a dash.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    /**
     * Pointer ID of the finger holding an up or down button, so lifting a different finger does
     * not stop vertical pad movement.
     */
    private int mPointerId;

    // 게임 상태 업데이트
    private boolean mMusic;
    // 효과음 재생 여부
    private boolean mSoundEffect;
    /**
     * True when any of the three skills is equipped; it gates the skill button, the mana bar and
     * skillRunner.
     */
    private boolean mSkillState;//현재 샜용중인 스킬(스테이지 별 스킬)이 있는지
    /**
     * Set by readyObject1 once the objects are built, so the loop and the surface callback build
     * them only when needed.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Set by gameStop and cleared by gameStart; lets onResume restart a loop that was explicitly
     * stopped even while the death flag is up.
     */
    private boolean mGameStopSwitch;
    /**
     * Marks that the pause dialog came from the back key, so resuming is allowed even while
     * mDeathOrGameOverSwitch is set; it is cleared when play resumes.
     */
    private boolean mBackPressed;
    /**
     * Set by onPause. The loop returns if it sees this flag while not runnable, and clears it when
     * still runnable.
     */
    private boolean mHomeSwitch;
    /**
     * Raised during the one-second ball-death pause and while a game-over dialog is open; it keeps
     * onResume from restarting the loop then.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * True while the pause or game-over dialog is open; it blocks automatic restarts in onResume
     * and after a ball death.
     */
    private boolean mDialogState;
    /**
     * Equipped skill flags from preferences. When more than one is set, skill 1 takes precedence
     * over 2, and 2 over 3, everywhere in this class.
     */
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    /**
     * Latches the first boss contact of a dash so the dash's damage and debris happen once.
     */
    private boolean mSkill2_BossCollisionSwitch;

    // 패드 스킬 값
    private boolean mSkill2_Switch;
    /**
     * True while the skill 3 balls are active; the ticker drains 3 mana a second from it and turns
     * it off at 0.
     */
    private boolean mSkill3_Switch;
    /**
     * Volatile because they are written on the UI and timer threads and read by the frame thread.
     */
    private volatile boolean mIsRunnable;
    /**
     * The thread most recently started by gameStart; an older loop that finds it is no longer this
     * thread returns.
     */
    private volatile Thread mGameThread;
    /**
     * Coins in memory; saved to preferences by gameStop and activityEnd.
     */
    private int mCoin;
    private int mLife;
    /**
     * Free revives left; 2 when the free_revive flag is set, otherwise 0.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * When true, the second layout with vertical pad controls is used, and touches can move the
     * pad up and down.
     */
    private boolean mNormalBoss2_ClearSwitch;

    // 해상도에 따른 변수
    //화면크기 변수
    private int mScreenWidth;
    /**
     * Surface size from the TextureView callbacks, used for walls, spawn points and object sizes.
     */
    private int mScreenHeight;

    // 패드, 볼, 보스의 위치 변수
    private float mPadLeft;
    /**
     * Pad edges copied from mPad at the start of each frame by setPadLTRB.
     */
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    //pad길이의 절반값
    private float mPadHalfWidth;
    /**
     * Half the pad's height, 1.5% of the screen height.
     */
    private float mPadHalfHeight;
    /**
     * Resting top and bottom of the pad; the up and down buttons shift them, and they are restored
     * from the backups when the length-up item ends.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    /**
     * Resting pad edges as first computed in readyObject1.
     */
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    /**
     * Highest the up button may raise the pad (6 ball radii above rest) and lowest the down button
     * may drop it (the screen bottom).
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * Vertical button state: 0 none, 1 moving up, 2 moving down.
     */
    private int mPadY_Location;
    /**
     * Ball edges copied from mBall at the start of each frame by setBallLTRB.
     */
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    // 공 반지름, 보스 좌표
    private float mBallRadius;
    /**
     * Boss edges copied from mBoss at the start of each frame by setBossLTRB.
     */
    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private float mBossBottom;

    /**
     * Sets the revive price and sizes the two skill pools; their elements are created later in
     * readyObject1.
     */
    public NormalBossStage1_TextureView() {
        mCoinRevivalPrice = 250;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
    }

    // 관련 기본 함수
    public void skillUse() {
        // Installed only when a skill is equipped. The click acts only when mana is full and skill
        // 3 is not already running.
        mSkillUse.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skills 1 and 2 spend all mana at once. Skill 3 keeps it and lets the ticker
                    // drain 3 per second, so a full bar of 60 lasts 20 seconds.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // Dimmed until the ticker refills the bar, which sets the alpha back to 1.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound !=null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // All 15 projectiles launch together.
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }

                    } else if (mSkill2_Equip) {
                        if (mSound!=null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        // Starts the pad dash; the frame loop then hands movement and collisions
                        // to skillRunner.
                        skill2_Start();

                    } else if (mSkill3_Equip) {
                        if (mSound !=null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each of the four balls is switched on and repositioned through setXY
                        // with its index.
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
     * Wires the three buttons that appear after the boss is cleared.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }

                // The previous-stage button only changes its own label and does not leave the
                // stage.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }

                // The UI thread sleeps 300 ms after the click sound is requested and before the
                // sound players are released.
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Audio is released before navigating because activityEnd ends the process right
                // after starting the next screen.
                soundRelease();
                musicStop();

                // NEW_TASK together with CLEAR_TASK starts the main screen in a fresh task, with
                // this stage gone from the back stack; the Intro extra is set to false.
                Intent homeIntent = new Intent(NormalBossStage1_TextureView.this, MainActivity.class);
                homeIntent.putExtra("Intro", false);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // Goes on to the next stage's activity without clearing the task.
                Intent nextStageIntent = new Intent(NormalBossStage1_TextureView.this, NormalStage2_1_SurfaceView.class);
                startActivity(nextStageIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Starts the skill 2 dash. It saves the ball's and every item slot's velocity, freezes them,
     * and stores the pad's current top and bottom so the dash's end can put the pad back. It then
     * sets mSkill2_Switch, which makes the frame loop skip the normal ball, pad, boss-shot and
     * item checks.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Freezes all 50 item slots, idle ones included.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        // These backups are written back to the pad by skillRunner or checkBossCollision_Skill2
        // right before they call skill2_End.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Ends the dash. The ball gets its saved velocity back, but items are set to a plain fall of
     * (0, radius/3) rather than their saved speeds. Callers clear mSkill2_Switch and restore the
     * pad's position themselves before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    // 기기의 메모리 해제 후 앱 종료
    public void activityEnd() {
        // Coins are committed synchronously first, because System.exit below ends the process.
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        // Finishes the activity and then terminates the process, so callers start their next
        // activity before calling this.
        finish();
        System.exit(0);
        finishAffinity();

        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid());
    }

    // 액티비티 라이프 사이클
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads settings and stats from preferences, inflates the HUD layout and wires its views,
        // and loads a rewarded ad. It then makes a GameView the content, lays the HUD over it and
        // starts the game loop.
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // The second layout is used once the second normal boss is cleared; it holds the up and
        // down buttons used for vertical pad movement.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.boss_activity1);
        } else {
            setContentView(R.layout.boss_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 세이브 파일에 의한 변수 변경 (사운드, 데미지 또는 기본 정보)
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Defaults are 1 life and 3 health, so with a boss shot costing 3 health, a single hit
        // ends the game at default values.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);

        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Without a stored size-up damage value, the size-up damage equals the ball damage.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // With double_mp, mana grows 2 per second, so a skill 1 bar of 30 fills in 15 seconds
        // instead of 30.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free_revive flag grants two free revives in the game-over dialog.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // 게임 화면
        mLifeImage = (ImageView)findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Boss);

        mBossScreen = (RelativeLayout)findViewById(R.id.bossStageScreen);
        mBossHP_Bar = (ProgressBar)findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage_Boss);
        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText_Boss);

        // 장착한 스킬
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true when at least one skill flag is set.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Boss);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse_Boss);

        if (mSkillState) {
            skillUse();
        }

        // Picks the button image for the equipped skill, in the same precedence order as the click
        // handler and readyObject1.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill equipped, the mana bar is hidden and the skill button is detached and
            // nulled.
            mMP_Bar.setVisibility(View.GONE);
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The up and down buttons exist only in the second layout; onTouch reaches them only when
        // mNormalBoss2_ClearSwitch is true.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Boss);
        }

        // 클리어 후 생성되는 버튼들
        setClearAfterButton();

        // Creates the rewarded video ad, with this activity as the listener, and starts loading
        // the first ad.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // 게임 뷰 위에 기존 화면 레이아웃을 겹쳐 올림
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        // Starts the loop right away; the following onResume finds mIsRunnable true and does not
        // start a second one.
        mGameView.gameStart();
    }

    /**
     * Restarts the loop on return only if it is not running, no dialog is open, and either no
     * death or game over is in progress or gameStop was called explicitly. Music then resumes.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            // While a ball-death pause is running, the death flag is set and gameStop has not run,
            // so no second loop is started.
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                // 일시중지 후 복귀했을 때 게임이 멈춰 있고 대화상자가 없으면 게임을 다시 시작
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    /**
     * Pauses the ad, stops the loop and timers, and pauses music when the activity leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Set before gameStop so a loop that is between checks sees both flags and returns.
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        musicPause();
    }

    /**
     * Releases the rewarded ad with the activity.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the game and shows a pause dialog on the UI thread, with music and sound toggles and a
     * choice of resume, restart or main menu.
     */
    @Override
    public void onBackPressed() {
        // Both flags are set before stopping so neither onResume nor a finishing ball-death pause
        // restarts the loop behind the dialog.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                // The music toggle starts or pauses the music at once and commits the setting.
                CheckBox MusicCheckBox = new CheckBox(mContext);
                MusicCheckBox.setChecked(mMusic);
                MusicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
                MusicCheckBox.setText(getString(R.string.Music));
                MusicCheckBox.setTextSize(20);
                MusicCheckBox.setGravity(Gravity.CENTER);

                CheckBox SoundCheckBox = new CheckBox(mContext);
                // The sound toggle takes effect at the next sound call, which reads mSoundEffect,
                // and is committed.
                SoundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                SoundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                SoundCheckBox.setText(getString(R.string.SoundEffect));
                SoundCheckBox.setTextSize(20);
                SoundCheckBox.setGravity(Gravity.CENTER);

                linearLayout2.addView(MusicCheckBox);
                linearLayout2.addView(SoundCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);

                // Option 1 (resume) is the default; options 2 and 3 restart the stage or go to the
                // main screen.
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

                linearLayout.addView(linearLayout2);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(linearLayout);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                // Cancelable, so the back key resumes through the cancel listener below with the
                // same checks as choosing resume.
                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resumes only when the loop is stopped and either no death or
                                // game over is in progress or this pause came from the back key,
                                // clearing mBackPressed as it does.
                                if (rb1.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null) {
                                        if (!mIsRunnable) {
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    // Restarts by launching this same activity anew, then ending
                                    // the current process.
                                    final Intent intent = new Intent(NormalBossStage1_TextureView.this, NormalBossStage1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    final Intent intent = new Intent(NormalBossStage1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });

                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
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

                AlertDialog alertDialog = alertDialogBuilder.create();
                // A touch outside the dialog does not close it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Plays music only when it is enabled and the boss health is at least 1, so a resume before
     * the intro starts filling the health bar stays silent; boss state 2 starts the music itself.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBossHP_Num >= 1) {
                if (mMusic && !mBGM.isPlaying()) {
                    mBGM.start();
                }
            }
        }
    }

    /**
     * Pauses without releasing, so musicStart can continue from the same position.
     */
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and releases the player and nulls the field, after which musicStart and musicPause do
     * nothing.
     */
    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }
        mBGM = null;
    }

    /**
     * Releases and nulls the sound player; it expects mSound to be set, while the other sound
     * calls in this class check it for null.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Rebuilds the sound player. It is synchronized on the activity, the monitor the frame loop
     * holds, so the player cannot be swapped halfway through a frame. The ten-second timer calls
     * it.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Requests a rewarded ad with a default AdRequest.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * Loads the next ad as soon as one closes, so a later revive attempt has one ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Closes the game-over dialog stored by gameOverDialog and asks the player to confirm the
     * revive, which happens only when that dialog's button is pressed.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();

        adReviveDialog();
    }

    /**
     * Confirmation dialog shown after an ad reward. It applies the same revive steps as the free
     * and coin revives: it clears the dialog and death flags, resets life and health, and restarts
     * the loop.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // A ball heading down is turned upward so it does not fall out again right away; a
                // ball moving up keeps its direction.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and health go back to their stored starting values, not to what they were
                // before the game over.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog alertDialog2 = alertDialog.create();
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.show();
    }

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    /**
     * Each GameView creates its own sound and music players. These replace mSound and mBGM and
     * reset their state for the activity.
     * The view listens to its own surface and touch events.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Registers the view as its own surface and touch listener, then creates a new sound
         * player and a looping music player and stores them in the activity's fields.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);//터치 인식

            // sound
            mSound = new Sound(getContext());

            // BGM
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            mBGM.setLooping(true);
        }


        //게임시작
        public void gameStart() {
            // Starts one frame thread and four timers. The thread waits a second, then on each
            // pass takes the activity's monitor, checks it may still run, draws one frame and
            // sleeps out the rest of the frame budget.
            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The one-second delay gives the surface callback time to report a size before
                    // the first frame.
                    try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }
                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // The whole frame runs under the activity's monitor, the same one used by
                        // soundReset and the surface callbacks, so rebuilding objects and swapping
                        // the sound player cannot happen mid-frame.
                        synchronized (NormalBossStage1_TextureView.this) {
                            // A loop left over from an earlier gameStart returns at its next
                            // frame, since mGameThread now names the newer thread.
                            if (Thread.currentThread() != mGameThread) return;
                            // Runnable with mHomeSwitch set clears the flag and goes on; not
                            // runnable returns whatever mHomeSwitch holds; runnable without it
                            // just goes on.
                            if (!mIsRunnable && mHomeSwitch) {
                                return;
                            } else if (mIsRunnable && mHomeSwitch) {
                                    mHomeSwitch = false;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return;
                            }
                            // Builds the objects here if the surface callback has not done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }
                            // A null canvas skips the frame; the continue also skips the sleep
                            // below, so the next attempt follows at once.
                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }
                            // With a 2000-pixel bitmap on an 1800-pixel canvas, the first copy is
                            // drawn while its bottom is below the screen top, and the second is
                            // added once the first's bottom rises to the canvas bottom, that is
                            // from mBackgroundScroll1 = -200 on.
                            if (mBackground.getHeight() + mBackgroundScroll1 > 0) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }
                            if (mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 = mBackgroundScroll1 - 3;
                            mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();

                            // The swap fires when the second copy's bottom reaches the canvas
                            // bottom. In the example above that is at mBackgroundScroll1 = -2200,
                            // which then becomes -200 again, so the offset wraps by one bitmap
                            // height and the two copies keep covering the screen.
                            if (mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                                float backgroundTempScroll;
                                backgroundTempScroll = mBackgroundScroll1;
                                mBackgroundScroll1 = mBackgroundScroll2;
                                mBackgroundScroll2 = backgroundTempScroll + mBackground.getHeight();
                            }

                            // Edges are copied first so every check in this frame uses the same
                            // positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // During a dash the ball, pad, boss-shot and item checks are skipped,
                            // but arrows already in flight can still hit the boss.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttackCollision();
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();

                            if (mSkillState) { //mSkillState 가 true로 바뀌었는지 여기서 판단하는 부분이 있습니다.
                                skillRunner();
                            }

                            // Applies item effects as their timers start or run out.
                            itemState_ShowAndApply();

                            // Pushes the boss health to the boss object and both health bars, and
                            // the mana bar when a skill is equipped.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Runs the boss state machine before objects are drawn.
                            eventAnime();

                            // Draws objects in insertion order, so the boss, added first in
                            // readyObject1, is drawn under everything else.
                            for(DrawObject i: mObjectList) {
                                i.draw(mCanvas, mPaint);
                            }

                            // On game over, gameOverDialog stops the timers, clears mIsRunnable
                            // and waits a second before this frame is posted; the loop then
                            // returns at its next check.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        long endTime = System.currentTimeMillis();
                        // Frame pacing: with the 16 ms budget, a 10 ms frame sleeps 6 ms.
                        long diffTime = mSleepTime - (endTime - startTime);
                        if (diffTime > 0) {
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // Both fields are set before start(), so the new thread passes its own identity and
            // runnable checks.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();

            // One-second tick: drains or refills mana, updates the skill button's alpha, shows the
            // item countdowns and decrements them.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends once mana is used up: the button dims and the four balls are
                    // switched off and put back at their starting spots.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    // Skill 3 drains 3 per second and blocks regeneration. Otherwise mana grows by
                    // mMP_Plus until it reaches the bar's maximum: a skill 1 bar of 30 fills in 30
                    // ticks, or 15 with double mana. The button brightens on the tick that reaches
                    // full.
                    if (mSkill3_Switch) { mMP = mMP - 3; }
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (!mSkill3_Switch) { mMP += mMP_Plus; }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 1f, mSkillUse);
                        }
                    }
                    // The texts show the timers as they stood before this tick's decrement.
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
                    // Item countdowns pause during a dash and stop at 0.
                    if (!mSkill2_Switch) {
                        mItemTimer_Meteor = mItemTimer_Meteor != 0 ? mItemTimer_Meteor - 1 : 0;
                        mItemTimer_SizeUp = mItemTimer_SizeUp != 0 ? mItemTimer_SizeUp - 1 : 0;
                        mItemTimer_Magnet = mItemTimer_Magnet != 0 ? mItemTimer_Magnet - 1 : 0;
                        mItemTimer_LengthUp = mItemTimer_LengthUp != 0 ? mItemTimer_LengthUp - 1 : 0;
                        mItemTimer_ArrowFire = mItemTimer_ArrowFire != 0 ? mItemTimer_ArrowFire - 1 : 0;
                    }
                }
            };
            // First tick after one second, then once a second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            // Swaps in a new sound player every 10 seconds, starting 10 seconds after gameStart.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Launches an arrow only while the arrow item is applied.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) { //화살 아이템 작동여부
                        // Takes the first idle arrow and returns, so one arrow per run; when all
                        // 15 are in flight, nothing is launched.
                        for (Arrow i : mArrow) { //배열로 선언이 되어있으니 선언해놓은 길이만큼 순차적으로 돌아가면서
                            if (!i.getItemState_ArrowFire()) {
                                i.setItemState_ArrowFire(true);
                                // Arrows start at the pad's horizontal centre, 3 ball radii above
                                // its top edge.
                                i.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period is read here, so a change to mArrowFireSpeed takes effect at the next
            // gameStart.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Boss scheduler, run every 100 ms and doing nothing unless the boss is in state 3
            // (the fight).
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                if (mBoss.getStateNumber() == 3) {
                    mBossAttackDelayCount2++;
                    // Fires when the tick count reaches the target: every 10 ticks (one second)
                    // while standing and healthy, every 5 ticks standing at 33333 health or less,
                    // and every 2 or 1 ticks while moving.
                    if (mBossAttackDelayCount1 <= mBossAttackDelayCount2) {
                            // A standing boss and a moving boss both show a cannon burst, play one
                            // of two attack sounds and launch one shot; the moving variant also
                            // calls setCannonSizeIndex.
                            if (!mBoss.getMoveSwitch()) {
                                boom3_Boss(mBoss.getX(), mBoss.getCannonBottom()); //기모아주고
                                mBoss.setCannonSwitch(true); //발사
                                if (mSound != null) {
                                    mSound.boss4_attackSound(mRan.nextInt(2), mSoundEffect);
                                }
                                // The shot goes into the first idle slot of the 10, from the
                                // boss's position; with all busy, no shot is launched.
                                for (NormalBoss1_Attack i : mBossAttack) {
                                    if (!i.getSwitch()) {
                                        i.setXY(mBoss.getX(), mBoss.getY());
                                        i.setSwitch(true);
                                        break;
                                    }
                                }
                            } else {
                                boom3_Boss(mBoss.getX(), mBoss.getCannonBottom()); //기모아주고
                                mBoss.setCannonSwitch(true); //발사
                                mBoss.setCannonSizeIndex();
                                if (mSound != null) {
                                    mSound.boss4_attackSound(mRan.nextInt(2), mSoundEffect);
                                }
                                for (NormalBoss1_Attack i : mBossAttack) {
                                    if (!i.getSwitch()) {
                                        i.setXY(mBoss.getX(), mBoss.getY());
                                        i.setSwitch(true);
                                        break;
                                    }
                                }
                            }
                    }

                    // A standing boss waits 100 ticks, about 10 seconds, then starts a move with a
                    // random index of 1 or 2, and its attack target drops to 2 ticks, or 1 at
                    // 33333 health or less.
                    if (!mBoss.getMoveSwitch() ) {
                        if (mBossMoveDelay < 100) {
                            mBossMoveDelay++;
                        } else {
                            mBoss.setMoveSwitch(true);
                            if (mBossHP_Num > 33333) {
                                mBossAttackDelayCount1 = 2;
                            } else if (mBossHP_Num <= 33333) {
                                mBossAttackDelayCount1 = 1;
                            }
                            mBoss.setMoveIndexSwitch((mRan.nextInt(2)) + 1);
                        }
                    } else if (mBoss.getMoveIndexSwitch() == 7) {
                        mBossMoveDelay = 0;
                        if (mBossHP_Num > 33333) {
                            mBossAttackDelayCount1 = 10;
                        } else if (mBossHP_Num <= 33333) {
                            mBossAttackDelayCount1 = 5;
                        }
                        mBoss.resetMoveData();
                    }
                    // The counter resets only after the firing check, so the next shot waits for a
                    // full target again.
                    if (mBossAttackDelayCount1 <= mBossAttackDelayCount2) {
                        mBossAttackDelayCount2 = 0;
                    }
                }
            }
            };
            mBossAttackTimer = new Timer();
            // Starts one second after gameStart, then runs every 100 ms.
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 100);
        } //gameStart() 끝


        //게임스톱
        public void gameStop() {
            // Saves coins, clears mIsRunnable so the frame thread returns at its next check, and
            // cancels all four timers. The tasks are created only in gameStart, so this expects
            // gameStart to have run. Called from onPause, onBackPressed and gameOverDialog.
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
            mGameStopSwitch = true;
            // Cancelling both the task and its Timer stops future runs and lets the timer thread
            // end; gameStart builds new ones.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();
        }


        /**
         * Runs the boss state number once per frame: 1 is the intro fade and health fill, 2 the
         * one-time setup, 4 the clear bookkeeping, 5 and 6 the death explosions, 7 the one-time
         * button reveal, and 8 the clear screen. State 3, the fight, has no case here; the timers
         * and collision checks handle it.
         */
        public void eventAnime() {//화면에 이벤트가 있는 종류 애니메이션

            switch(mBoss.getStateNumber()){

                // Intro, first part: the HUD overlay fades by 0.01 per frame from 1 until it drops
                // below 0, about 100 frames. The start sound plays only on the first frame, when
                // the alpha is exactly 1.
                case 1:
                    if(mSetScreenAlpha >= 0) {

                        //처음 한번만 보스 스테이지 시작 사운드를 재생함
                        if(mSetScreenAlpha == 1 && mSound != null) mSound.bossStageStartSound(mSoundEffect);

                        //보스 화면을 점점 투명하게 함
                        mBossScreen.setAlpha(mSetScreenAlpha);

                        //투명도가 0.01씩 낮아짐
                        mSetScreenAlpha = (float)(mSetScreenAlpha-0.01);
                    }else{
                        // Intro, second part: the overlay turns transparent, the alphas go back to
                        // 1, and boss health fills by 1000 per frame. Going from 0 to 100000 takes
                        // 100 frames, and the sound plays at each multiple of 5000, 20 times in
                        // all, before the state moves to 2.
                        NormalBossStage1_TextureView.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //배경색을 투명하게 함
                                mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });
                        //투명도를 처음으로 돌림
                        mBossScreen.setAlpha(1f);
                        mBossHP_Bar.setAlpha(1f);
                        mHP_Bar.setAlpha(1f);
                        //보스의 hp 증가 애니메이션 실행후, 상태값을 증가시킨다.
                        if(mBossHP_Num < 100000){
                            //5천 단위로 소리효과 실행
                            if(mBossHP_Num%5000 == 0) if(mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            mBossHP_Num+=1000;
                        }else{
                            if(mBossHP_Num >= 100000) mBoss.setStateNumber(2);
                        }
                    }
                    break;

                // Runs once: starts the music, adds the pad, ball and object pools to the draw
                // list, and moves to the fight state.
                case 2:
                    if(mMusic) mBGM.start();
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;

                // Runs once when the boss reaches state 4: it saves the clear flags, then removes
                // the ball, arrows and skill objects from drawing and switches off the boss shots.
                case 4:
                    //클리어 여부를 기록하고, 공과 각종 공격 객체를 제거함
                    mEditor.putBoolean("Boss Clear",true).commit();
                    mEditor.putBoolean("Normal Boss 1 Clear",true).commit();

                    // A life of 10 and health of 300 keep the frame's game-over check false for
                    // the rest of the ending.
                    mLife = 10;
                    mHP = 300;

                    mObjectList.remove(mBall);
                    for(Arrow erase : mArrow){
                        mObjectList.remove(erase);
                    }
                    for(Skill1 erase : mSkill1){
                        mObjectList.remove(erase);
                    }
                    for(Skill3 erase : mSkill3){
                        mObjectList.remove(erase);
                    }
                    for(NormalBoss1_Attack erase : mBossAttack){
                        erase.setSwitch(false);
                        mObjectList.remove(erase);
                    }

                    mBoss.setStateNumber(5);

                    break;

                // Death explosions: about one frame in three sets off a burst at a random point
                // inside the boss rectangle, which may also drop an item through boom2_3. About
                // one frame in ten plays a death sound. All item timers are held at 0. The random
                // calls need the boss to be at least one pixel wide and tall.
                case 5:
                case 6:
                    if(mRan.nextInt(3) == 1)
                        boom2_3(mRan.nextInt((int)(mBossRight-mBossLeft))+mBossLeft,mRan.nextInt((int)(mBossBottom-mBossTop))+mBossTop);

                    if(mRan.nextInt(10) == 5) if(mSound != null) mSound.bossDeathSound(mRan.nextInt(3),mSoundEffect);

                    //아이템 사용 종료
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    break;

                // Runs once: removes the boss from drawing, shows and enables the three clear
                // buttons on the UI thread, and moves to state 8.
                case 7:

                    //보스 객체 제거
                    mObjectList.remove(mBoss);

                    //각종 버튼 활성화
                    NormalBossStage1_TextureView.this.runOnUiThread(new Runnable() {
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
                    mBoss.setStateNumber(8);

                    break;

                // Clear screen: draws the text centred, since readyObject1 sets the paint's
                // alignment to centre, at 20% of the screen height and 6 ball radii tall. The
                // paint keeps the yellow colour afterwards. The buttons gain 0.01 alpha per frame,
                // reaching full opacity after about 100 frames.
                case 8:

                    mPaint.setColor(Color.YELLOW);//스테이지 클리어 글씨
                    mPaint.setTextSize(mBallRadius*6);
                    mCanvas.drawText("C L E A R",mScreenWidth/2,mScreenHeight*0.2f,mPaint);

                    NormalBossStage1_TextureView.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    if(mButtonAlphaSet < 1f)
                        mButtonAlphaSet = (float)(mButtonAlphaSet+0.01);

                    break;

            }

        }

        /**
         * Called from the frame thread while it holds the activity's monitor. It marks a dialog
         * and a game over, stops the game, waits one second, then builds the dialog on the UI
         * thread. When free revives remain, the choices are free revive, restart and main menu;
         * otherwise they are ad revive, coin revive, restart and main menu.
         */
        public void gameOverDialog() {//게임오버시 호출됨 다이얼로그를 띄움

            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            }catch (InterruptedException e){}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout=new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    final RadioGroup group=new RadioGroup(getContext());
                    final RadioButton rb1=new RadioButton(getContext());
                    final RadioButton rb2=new RadioButton(getContext());
                    final RadioButton rb3=new RadioButton(getContext());
                    final RadioButton rb4=new RadioButton(getContext());

                    if(mFreeRevivalSwitch && (mFreeRevivalCount > 0)) {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);

                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);//맨처음 값 설정
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20f);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20f);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20f);

                        layout.addView(group);

                    }else{

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);

                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);//맨처음 값 설정
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20f);
                        rb2.setText(getString(R.string.CoinRevive, 250, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20f);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20f);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20f);

                        layout.addView(group);

                    }

                    // Stored in a field so onRewarded can close it once an ad reward arrives.
                    mAlertDialogBuilder=new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(layout);

                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    //확인 버튼 커스터마이징은 아래 내용이 필요

                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog=mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);//다이어로그창 바깥 클릭시 꺼지지 않음

                    mAlertDialog.show();

                    // getButton returns the dialog's button only once the dialog has been shown,
                    // which is why this comes after show().
                    Button b=mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same check that picked the layout above, evaluated again at
                            // click time; the revive count changes only in this handler.
                            if(mFreeRevivalSwitch && (mFreeRevivalCount > 0)) {

                                // Free revive: uses one of the remaining revives, clears the
                                // flags, turns a falling ball upward, resets life and health to
                                // their stored starting values, restarts the loop if it is stopped
                                // and closes the dialog.
                                if(rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP",3);
                                    if(!mIsRunnable) GameView.this.gameStart();
                                    mAlertDialog.cancel();
                                }else if(rb2.isChecked()){
                                    NormalBossStage1_TextureView.this.soundRelease();
                                    NormalBossStage1_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(NormalBossStage1_TextureView.this, NormalBossStage1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    NormalBossStage1_TextureView.this.activityEnd();
                                }else if(rb3.isChecked()){
                                    NormalBossStage1_TextureView.this.soundRelease();
                                    NormalBossStage1_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(NormalBossStage1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    NormalBossStage1_TextureView.this.activityEnd();
                                }

                            }else{
                                // Ad revive: shows the ad if one is loaded; the revive continues
                                // through onRewarded and adReviveDialog. Without a loaded ad, the
                                // option shows a failure text and a new load starts while the
                                // dialog stays open.
                                if(rb1.isChecked()){//광고부활시도
                                //rb1을 체크한 상태에서 확인 버튼을 눌렀을 때는, 광고부활 버튼

                                    if(mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }else{
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalBossStage1_TextureView.this.loadRewardedVideoAd();
                                    }
                                }else if(rb2.isChecked()){//코인부활시도
                                //rb2을 체크한 상태에서 확인 버튼을 눌렀을 때는, 코인부활 버튼

                                    if(mCoin >= 250){

                                        mCoin = mCoin - 250;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP",3);
                                        if(!mIsRunnable) GameView.this.gameStart();
                                        mAlertDialog.cancel();

                                    }else{
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }else if(rb3.isChecked()){
                                    // Restart: releases audio, closes the dialog and launches this
                                    // stage anew before ending the process.
                                    NormalBossStage1_TextureView.this.soundRelease();
                                    NormalBossStage1_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(NormalBossStage1_TextureView.this, NormalBossStage1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    NormalBossStage1_TextureView.this.activityEnd();
                                }else if(rb4.isChecked()){
                                    // Main menu: the same as restart, but opens the main screen in
                                    // a fresh task with the Intro extra set to false.
                                    NormalBossStage1_TextureView.this.soundRelease();
                                    NormalBossStage1_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(NormalBossStage1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    NormalBossStage1_TextureView.this.activityEnd();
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
         * Copies the pad's edges, then moves the pad vertically when the up or down button is
         * held. The copies keep the position from before this frame's move.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Vertical movement works only in the second layout and not while the pad is
            // lengthened. With a ball radius of 27, the pad moves 9 pixels per frame, so reaching
            // the upper limit of 162 pixels above rest takes 18 frames; downward movement stops
            // when the bottom edge reaches the screen height.
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && (mPadTop > mPadBasicTopLimit)) {
                    mPadBasicTop -= mBallRadius / 3F;
                    mPadBasicBottom -= mBallRadius / 3F;
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3F;
                    mPadBasicBottom += mBallRadius / 3F;
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
            }
        }

        /**
         * Copies the boss's edges into fields for this frame's checks.
         */
        public void setBossLTRB() {
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        /**
         * Bounces the ball off the side and top walls and handles a ball lost off the bottom. A
         * side bounce happens only while the ball moves toward that wall, so a ball still
         * overlapping the wall after bouncing does not flip back.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            //Destroy ball
            if (mBallTop >= mScreenHeight + 100) {
                // A life is lost and the life text is updated on the UI thread.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // The frame thread then sleeps a second while holding the activity's monitor.
                // During that pause mIsRunnable is false and the death flag is up, so onResume
                // does not start a second loop.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // The loop keeps running only if no dialog was opened and no pause happened during
                // the wait; otherwise it returns at its next check.
                if (!(mDialogState || mHomeSwitch)) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball comes back at the horizontal centre, two thirds down the screen, with
                // both speeds reversed, so a ball that fell with speed (5, 12) restarts moving
                // (-5, -12).
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5F);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Pad bounce with a swept test. The ball's bottom must be at or past the pad's top now,
         * and must have been at or above it one step earlier. That step is stretched by UP: 10
         * while lengthened, 3 while the pad moves vertically, 1 otherwise. For example, with speed
         * 12 and UP 3, the ball counts as hitting when its bottom is from 0 to 36 pixels past the
         * pad's top.
         */
        public void checkPadCollision() {
            int UP = 1;
            if (mItemState.getItemState_LengthUp()) {//長度提升判別法
                UP = 10;
            } else if (mPadY_Location != 0) {
                UP = 3;
            }
            // The horizontal overlap check allows any part of the ball over the pad.
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * UP) <= mPadTop) {
                if ((mPadLeft <= mBallRight && mPadRight >= mBallLeft)) {
                    boom1(mBall.getX(), mBallBottom, 5, 0, false);

                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //球的速度修正
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A hit on the pad's left zone, left of getLeftSpeedSet, pushes the ball 9
                    // pixels per frame further left when r = 27, until the speed passes -40.5,
                    // where it is clamped. The right zone mirrors this.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * (3 / 2F)) {
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3F));
                        } else if (mBall.getSpeedX() < -mBallRadius * (3 / 2F)) {
                            mBall.setSpeedX(-mBallRadius * (3 / 2F));
                        }
                    }

                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * (3 / 2F)) {
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3F));
                        } else if (mBall.getSpeedX() > mBallRadius * (3 / 2F)) {
                            mBall.setSpeedX(mBallRadius * (3 / 2F));
                        }
                    }
                }
            }
        }

        /**
         * Ball against boss. Outside the meteor state, the ball bounces off a boss side only when
         * it crossed that side this step: for the bottom side, its top was below the boss's bottom
         * one step ago and now straddles it. Each bounce deals the ball damage, or the size-up
         * damage while that item is active, through boom1.
         */
        public void checkBossCollision_Ball() {
            //solidBall collision
            if (!mItemState.getItemState_Meteor()) {
                if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft &&
                        mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }

                if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft &&
                        mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }

                if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft &&
                        mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }

                if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight &&
                        mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }

            } else {//Meteor State
                // In the meteor state the ball does not bounce. Any overlap, whether its centre is
                // inside the boss or it straddles an edge, triggers boom2_1, so damage repeats on
                // every frame the overlap lasts.
                if((mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() >
                        mBossTop && mBall.getY() < mBossBottom) || (mBallRight > mBossLeft &&
                        mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) ||
                        (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop &&
                                mBallBottom > mBossTop) || (mBallRight > mBossLeft && mBallLeft < mBossLeft &&
                        mBallTop < mBossBottom && mBallBottom > mBossTop) || (mBallRight > mBossRight &&
                        mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Arrow hits: an active arrow straddling a boss edge deals arrow damage through boom1 and
         * is switched off. No earlier position is checked, only the current overlap.
         */
        public void checkBossCollision_Arrow() {
            // 화살이 발사된 상태일때만 연산처리한다.
            for (Arrow arr:mArrow) {
                if (arr.getItemState_ArrowFire()){
                    // 하단 충돌체크
                    if (arr.getRight() > mBossLeft && arr.getLeft() < mBossRight && arr.getTop() < mBossBottom && arr.getBottom() > mBossBottom) {
                        boom1(arr.getX(), arr.getTop(), 5, mArrowDamage, true);
                        arr.setItemState_ArrowFire(false);
                    }
                    // 상단 충돌체크
                    if (arr.getRight() > mBossLeft && arr.getLeft() < mBossRight && arr.getTop() < mBossTop && arr.getBottom() > mBossTop) {
                        boom1(arr.getX(), arr.getBottom(), 5, mArrowDamage, true);
                        arr.setItemState_ArrowFire(false);
                    }
                    // 좌측 충돌체크
                    if (arr.getRight() > mBossLeft && arr.getLeft() < mBossLeft && arr.getTop() < mBossBottom && arr.getBottom() > mBossTop) {
                        boom1(arr.getRight(), arr.getY(), 5, mArrowDamage, true);
                        arr.setItemState_ArrowFire(false);
                    }
                    // 우측 충돌체크
                    if (arr.getRight() > mBossRight && arr.getLeft() < mBossRight && arr.getTop() < mBossBottom && arr.getBottom() > mBossTop) {
                        boom1(arr.getLeft(), arr.getY(), 5, mArrowDamage, true);
                        arr.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        /**
         * Same edge tests for skill 1 projectiles, each hit dealing mSkill1_Damage and switching
         * the projectile off.
         */
        public void checkBossCollision_Skill1() {
            // 스킬 발동상태일때만 연산처리한다.
            for (Skill1 ski:mSkill1) {
                if (ski.getSwitch()){
                    // 하단 충돌체크
                    if (ski.getRight() > mBossLeft && ski.getLeft() < mBossRight && ski.getTop() < mBossBottom && ski.getBottom() > mBossBottom) {
                        boom1(ski.getX(), ski.getTop(), 5, mSkill1_Damage, true);
                        ski.setSwitch(false);
                    }
                    // 상단 충돌체크
                    if (ski.getRight() > mBossLeft && ski.getLeft() < mBossRight && ski.getTop() < mBossTop && ski.getBottom() > mBossTop) {
                        boom1(ski.getX(), ski.getBottom(), 5, mSkill1_Damage, true);
                        ski.setSwitch(false);
                    }
                    // 좌측 충돌체크
                    if (ski.getRight() > mBossLeft && ski.getLeft() < mBossLeft && ski.getTop() < mBossBottom && ski.getBottom() > mBossTop) {
                        boom1(ski.getRight(), ski.getY(), 5, mSkill1_Damage, true);
                        ski.setSwitch(false);
                    }
                    // 우측 충돌체크
                    if (ski.getRight() > mBossRight && ski.getLeft() < mBossRight && ski.getTop() < mBossBottom && ski.getBottom() > mBossTop) {
                        boom1(ski.getLeft(), ski.getY(), 5, mSkill1_Damage, true);
                        ski.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Dash contact. The pad hits when it straddles a boss edge or its centre is inside the
         * boss. The first contact plays the sound, throws debris, stops the rise and deals the
         * skill 2 damage once: 3000 by default, 3% of the full 100000. Later frames wait until no
         * debris slot is active, then put the pad back and end the dash.
         */
        public void checkBossCollision_Skill2() {
            // 패드와 보스의 충돌을 체크한다.
            // 하단 충돌체크
            if (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossBottom ||
                    // 상단 충돌체크
                    mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && mPadBottom > mBossTop ||
                    // 좌측 충돌체크
                    mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && mPadBottom > mBossTop ||
                    // 우측 충돌체크
                    mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossTop ||
                    // 패드 중심이 보스 안에 있는 경우
                    mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom) {
                // 더블부킹 방지하기위한 부분.
                if (!mSkill2_BossCollisionSwitch) {
                    // 패드 충돌사운드 있으면 재생
                    if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                    // 패드로부터 작은 파열들 발생시킴.
                    boom3_Pad(mPad.getX(), mPadTop);
                    // 속도를 0으로 변경 움직이지 않게하기 위함.
                    mSkill2_Speed = 0;
                    // 보스 체력 차감
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
                // Counts debris still flying; 0 means the dash effects are done.
                int randomFalseCount = 0;
                // 보스충돌 효과가 전부 완료되었는지 확인
                for (Boom1 i:mBoom4_Pad){
                    if (i.getCollisionCheck()) randomFalseCount += 1;
                }
                // 0이면 모두 완료
                if (randomFalseCount == 0){
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    NormalBossStage1_TextureView.this.skill2_End();
                }
            }
        }

        /**
         * Boss shots against the pad. A shot hits when its centre is within 3 ball radii of the
         * pad's centre and its bottom crossed the pad's top this step, with the step tripled while
         * the pad is lengthened. Each hit costs 3 health, flashes the pad, shows a burst and frees
         * the shot. With r = 27, a shot 80 pixels from the pad's centre can hit and one 90 pixels
         * away cannot.
         */
        public void checkBossAttackCollision() {
            int speed = 1;
            if (mItemState.getItemState_LengthUp()) speed = 3;
            // 공격과 패드의 충돌상태를 체크한다.
            for (NormalBoss1_Attack atk : mBossAttack){
                float x = mPad.getX() - atk.getX();
                float y = mPad.getY() - atk.getY();
                float distance = (float) Math.sqrt(x * x + y * y);
                if (atk.getSwitch() && mBallRadius * 3 > distance && atk.getBottom() >= mPadTop && atk.getBottom() - atk.getSpeedY() * speed <= mPadTop) {
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    atk.setSwitch(false);
                }
            }
        }

        /**
         * Spark burst plus, when soundCheck is true, a scoring hit: the damage is taken off the
         * boss's health, a hit sound plays and a drop is rolled. False gives sparks only, as for
         * pad bounces.
         */
        public void boom1(float x, float y, int num, int Damage, boolean soundCheck) {
            // soundCheck가 true일 때만 보스 체력 차감, 효과음, 아이템 확률을 처리한다.
            if (soundCheck){
                mBossHP_Num -= Damage;
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            int count = 0;
            // Starts up to 15 idle sparks at the point with the given direction value; with 150
            // slots, about ten full bursts can be in flight at once. The loop runs over a shallow
            // copy of the array, so the spark objects are the same ones that get drawn.
            for(Boom1 boo : mBoom1.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setLocationAndSpeedXY(x, y);
                    boo.setDirection(num);
                    boo.setCollisionCheck(true);
                    count +=1;
                }
                if (count >= 15) break;
            }
        }
        /**
         * Meteor hit: takes the meteor damage off the boss, rolls a drop and starts one burst. The
         * sound plays only when the counter is 0, which with the counter cycling to 10 means once
         * every ten hits.
         */
        public void boom2_1(float x, float y) {
            // 메테오 데미지만큼 보스 체력 차감
            mBossHP_Num -= mMeteorDamage;
            // 메테오 연쇄작용으로 효과음중복 방지하기위함.
            if (mMeteorBoomCount == 0 && mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            // 아이템 확률표를 위함.
            setItemPercent(x, y);
            for (Boom2 boo : mBoom2.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setXY(x, y);
                    boo.setCollisionCheck(true);
                    break;
                }
            }
            // 메테오 소리가 중복되지 않도록하기위한부분
            mMeteorBoomCount += 1;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        /**
         * A boss shot hitting the pad: plays the hit sound and starts one burst in the first idle
         * slot.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 boo : mBoom3.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setXY(x, y);
                    boo.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Death explosion with its own drop table: 0 to 3 gives item 3 (4%), 4 to 33 item 1 (30%),
         * 34 to 69 item 2 (36%), and the remaining 30% nothing.
         */
        public void boom2_3(float x, float y) {
            int randomNum = mRan.nextInt(100);
            if (randomNum <= 3) itemLocationSet(x, y, 3);
            else if (randomNum >= 4 && randomNum <= 33) itemLocationSet(x, y, 1);
            else if (randomNum >= 34 && randomNum <= 69) itemLocationSet(x, y, 2);

            for (Boom2 boo : mBoom2.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setXY(x,y);
                    boo.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Charge burst at the cannon; the first idle slot of 10 is used, or none when all are
         * busy.
         */
        public void boom3_Boss(float x, float y) {
            for (Boom2 boo : mBoom4_Boss.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setXY(x,y);
                    boo.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Unlike the other burst helpers, this one fires every idle debris slot, up to 100, each
         * with a random direction from 1 to 5.
         */
        public void boom3_Pad(float x, float y) {
            for (Boom1 boo : mBoom4_Pad.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setLocationAndSpeedXY(x,y);
                    boo.setDirection(mRan.nextInt(5) + 1);
                    boo.setCollisionCheck(true);
                }
            }
        }

        /**
         * Drop roll. A first roll in [0, mItemPercent) gives power-up items 4 to 8 on exactly 5,
         * 10, 15, 20 or 25. Any other value below 100 leads to a coin roll: 0 to 3 gives item 3, 4
         * to 33 item 1, 34 to 59 item 2, and 60 to 99 nothing. With the default of 70, each
         * power-up has a 1 in 70 chance and every other result reaches the coin roll.
         */
        public void setItemPercent(float x, float y) {
            int randomNum = mRan.nextInt(mItemPercent);
            switch (randomNum){
                case 5:
                    itemLocationSet(x,y,4);
                    break;
                case 10:
                    itemLocationSet(x,y,5);
                    break;
                case 15:
                    itemLocationSet(x,y,6);
                    break;
                case 20:
                    itemLocationSet(x,y,7);
                    break;
                case 25:
                    itemLocationSet(x,y,8);
                    break;

                default:

                    if (randomNum < 100){
                        randomNum = mRan.nextInt(100);
                        if (randomNum <= 3) itemLocationSet(x, y, 3);
                        else if (randomNum >= 4 && randomNum <= 33) itemLocationSet(x, y, 1);
                        else if (randomNum >= 34 && randomNum <= 59) itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        /**
         * Puts an item with the given number at the point, in the first free slot of the 50.
         */
        public void itemLocationSet(float x, float y, int number) {
            for (ItemDraw item : mItemDraw.clone()){
                if (!item.getDrawCheck()){
                    item.setItemNumber(number);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Item pickup. Without the magnet, a falling item is caught when its bottom crosses the
         * pad's top this step, scaled by 10, 3 or 1 as in checkPadCollision, while it overlaps the
         * pad horizontally. With the magnet, the pad's centre only needs to lie within 3 ball
         * radii of the item's centre on both axes.
         */
        public void checkItemCollision() {

            int itemSpeedCorrect = (mItemState.getItemState_LengthUp() == true) ? 10 : (mPadY_Location != 0) ? 3 : 1;
            for (ItemDraw itemDraw_A : mItemDraw) {


                if (mItemState.getItemState_Magnet() == false) {

                    if (itemDraw_A.getDrawCheck() == true) {

                        if (itemDraw_A.getBottom() >= mPadTop && itemDraw_A.getBottom() - (itemDraw_A.getSpeedY() * itemSpeedCorrect) <= mPadTop) {

                            if (itemDraw_A.getRight() >= mPadLeft && itemDraw_A.getLeft() <= mPadRight) {

                                // Item effects: 1, 2 and 3 add 1, 5 and 10 coins; 4 to 8 add 10
                                // seconds of meteor, size-up, magnet, length-up and arrows. The
                                // magnet branch below applies the same table.
                                switch (itemDraw_A.getItemNumber()) {

                                    //coin
                                    case 1: {
                                        mCoin++;
                                        break;
                                    }
                                    case 2: {
                                        mCoin += 5;
                                        break;
                                    }
                                    case 3: {
                                        mCoin += 10;
                                        break;
                                    }
                                    case 4: {
                                        mItemTimer_Meteor += 10;
                                        break;
                                    }
                                    case 5: {
                                        mItemTimer_SizeUp += 10;
                                        // Size-up also moves the ball up 3 radii, 81 pixels with r
                                        // = 27.
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));
                                        break;
                                    }
                                    case 6: {
                                        mItemTimer_Magnet += 10;
                                        break;
                                    }
                                    case 7: {
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    }
                                    case 8: {
                                        mItemTimer_ArrowFire += 10;
                                        break;
                                    }
                                    default:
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

                                // Frees the slot once its effect is applied.
                                itemDraw_A.setDrawCheck(false);

                                // Coin items (1 to 3) play pickup sound 1 and power-ups play sound
                                // 0.
                                if(mSound != null) {
                                    if(itemDraw_A.getItemNumber() <= 3)
                                        mSound.itemEatSound(1, mSoundEffect);
                                    else
                                        mSound.itemEatSound(0, mSoundEffect);
                                }

                            }
                        }
                    }
                } else {

                    if (itemDraw_A.getDrawCheck() == true) {

                        if (mPad.getX() <= itemDraw_A.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw_A.getX() - (mBallRadius * 3) &&
                                mPad.getY() <= itemDraw_A.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw_A.getY() - (mBallRadius * 3)) {

                            switch (itemDraw_A.getItemNumber()) {
                                //coin
                                case 1: {
                                    mCoin++;
                                    break;
                                }
                                case 2: {
                                    mCoin += 5;
                                    break;
                                }
                                case 3: {
                                    mCoin += 10;
                                    break;
                                }
                                case 4: {
                                    mItemTimer_Meteor += 10;
                                    break;
                                }
                                case 5: {
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                }
                                case 6: {
                                    mItemTimer_Magnet += 10;
                                    break;
                                }
                                case 7: {
                                    mItemTimer_LengthUp += 10;
                                    break;
                                }
                                case 8: {
                                    mItemTimer_ArrowFire += 10;
                                    break;
                                }

                                default:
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

                            itemDraw_A.setDrawCheck(false);

                            if(mSound != null)
                            {
                                if(itemDraw_A.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Turns each item effect on when its timer is above 0 and off when it reaches 0.
         * mItemState records what is applied, so the switching work runs once per start and once
         * per end. The magnet also steers items on every frame it is active.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {

                if (mItemState.getItemState_Meteor() == false) {

                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

                    // While the meteor is active, the drop bound rises to 300, making drops rarer:
                    // each power-up becomes 1 in 300, and a coin roll happens only for 95 of the
                    // 300 first-roll results.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor() == true) {

                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);

                    // The bound goes back to the stored value, not to what it was before the
                    // meteor.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);

                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {

                if (mItemState.getItemState_SizeUp() == false) {

                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);

                    // The ball's radius is tripled, 27 to 81 pixels, and set back to the base
                    // radius when the effect ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp() == true) {

                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);

                    mItemState.setItemState_SizeUp(false);
                }
            }
            
            if (mItemTimer_Magnet >= 1) {

                if (mItemState.getItemState_Magnet() == false) {

                    // When the magnet turns on, every item slot gets speed (r, r).
                    for (final ItemDraw itemDraw_A : mItemDraw)
                        itemDraw_A.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }
                // Each frame, every visible item moves one radius per axis toward the pad's centre
                // and snaps to the pad's coordinate on an axis once within 3 radii of it.
                for (final ItemDraw itemDraw_A : mItemDraw) {

                    if(itemDraw_A.getDrawCheck() == true)
                    {
                        if (mPad.getX() > itemDraw_A.getX()) {

                            itemDraw_A.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw_A.getX()) {

                            itemDraw_A.setSpeedX(0 - mBallRadius);
                        }
                        if (mPad.getX() <= itemDraw_A.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw_A.getX() - (mBallRadius * 3))
                            itemDraw_A.setX(mPad.getX());

                        if (mPad.getY() > itemDraw_A.getY()) {

                            itemDraw_A.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw_A.getY()) {

                            itemDraw_A.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= itemDraw_A.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw_A.getY() - (mBallRadius * 3))
                            itemDraw_A.setY(mPad.getY());
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet() == true) {

                    // When the magnet ends, items fall straight at r/3 per frame, 9 pixels with r
                    // = 27.
                    for (final ItemDraw itemDraw_A : mItemDraw)
                        itemDraw_A.setSpeedXY(0, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {

                if (mItemState.getItemState_LengthUp() == false) {

                    // Lengthening makes the pad's half width three times larger: on a 1080-pixel
                    // screen the pad goes from 432 to 1296 pixels wide. The side value passed to
                    // the pad changes from 4 to 12, and the pad goes back to its resting height.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp() == true) {

                    // When lengthening ends, the normal width and the original resting height come
                    // back, undoing any shift made with the up and down buttons.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            // The arrow effect is only a flag here; the arrow timer reads it.
            if(mItemTimer_ArrowFire >= 1) {

                if(mItemState.getItemState_ArrowFire() == false) {

                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if(mItemState.getItemState_ArrowFire() == true) {

                    ViewAlpha.setOnUiThread(NormalBossStage1_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }


        /**
         * Runs the equipped skill's per-frame work, using the same precedence as elsewhere: skill
         * 1 checks projectile hits, skill 2 moves the dashing pad, and skill 3 bounces its four
         * balls.
         */
        public void skillRunner() {

            //skill 1
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();

                //skill 2
            } else if (mSkill2_Equip && mSkill2_Switch) {

                //기본 작동상황
                if (mPadTop > -1 && mPadTop != 0) {

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();

                    //보스 패드 충돌 여부
                    if (mSkill2_BossCollisionSwitch) {
                        int count = 0;

                        //폭발이 모두 끝났는지
                        for (Boom1 b : mBoom4_Pad) {
                            if (b.getCollisionCheck()) {
                                ++count;
                            }
                        }

                        if (count == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }

                    //보스와 충돌이 없을 경우
                    if (!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed = mSkill2_Speed + 1;
                    }

                    //1차 충돌 완료 상태
                } else if (!mSkill2_BossCollisionSwitch) {

                    //패드가 화면 상단을 넘어간 경우
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }

                    //원래 위치 고정
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int count = 0;

                    //폭발이 모두 끝났는지
                    for (Boom1 b : mBoom4_Pad) {
                        if (b.getCollisionCheck()) {
                            ++count;
                        }
                    }

                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }

            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }

        /**
         * Skill 3 balls bounce off all four edges, the bottom included, unlike the main ball, and
         * only while moving toward the edge they touch.
         */
        public void checkWallCollision_Skill3() {

            for (Skill3 ball : mSkill3) {
                //좌우 벽 충돌
                if ((ball.getLeft() <= 0 && ball.getSpeedX() <= 0) || (ball.getRight() >= mScreenWidth && ball.getSpeedX() >= 0)) {
                    ball.setSpeedX(-ball.getSpeedX());
                }

                //상하 벽 충돌
                if ((ball.getTop() <= 0 && ball.getSpeedY() < 0) || (ball.getBottom() >= mScreenHeight && ball.getSpeedY() > 0)) {
                    ball.setSpeedY(-ball.getSpeedY());
                }
            }
        }

        //유저 패드 충돌
        public void checkPadCollision_Skill3() {

            // Same swept pad test and horizontal push as checkPadCollision, with the same 10, 3 or
            // 1 step multiplier, but without the vertical speed correction.
            int Xnum;
            for (Skill3 ball : mSkill3) {
                if (mItemState.getItemState_LengthUp()) {
                    Xnum = 10;
                } else if (mPadY_Location != 0) {
                    Xnum = 3;
                } else {
                    Xnum = 1;
                }

                //일반 공
                //선에 닿았을 때 y 속도가 +면 & 선에 닿는 시간이 넘어갔는데 그 안에 있을 때 && x 점 충돌
                if (ball.getBottom() >= mPadTop && ball.getBottom() - ball.getSpeedY() * Xnum <= mPadTop && mPadLeft <= ball.getRight() && mPadRight >= ball.getLeft()) {

                    ball.setSpeedY(-ball.getSpeedY());

                    //패드 왼쪽 영역에 맞으면 x 속도를 왼쪽으로 가속
                    if (mPadLeft <= ball.getRight() && mPad.getLeftSpeedSet() >= ball.getX()) {
                        if (ball.getSpeedX() > -mBallRadius * 1.5f) {
                            ball.setSpeedX(ball.getSpeedX() - (mBallRadius / 3));
                        } else if (ball.getSpeedX() < -mBallRadius * 1.5f) {
                            ball.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= ball.getLeft() && mPad.getRightSpeedSet() <= ball.getX()) {
                        if (ball.getSpeedX() < mBallRadius * 1.5f) {
                            ball.setSpeedX(ball.getSpeedX() + (mBallRadius / 3));
                        } else if (ball.getSpeedX() > mBallRadius * 1.5f) {
                            ball.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        //보스 충돌
        public void checkBossCollision_Skill3() {
            // Same crossing tests as the ball's boss check. Each side hit bounces the ball, plays
            // a hit sound and takes mSkill3_Damage off the boss directly, with no sparks or drop
            // roll.
            for (Skill3 b : mSkill3) {
                //하단
                if (b.getTop() - b.getSpeedY() > mBossBottom && b.getRight() > mBossLeft && b.getLeft() < mBossRight && b.getTop() < mBossBottom && b.getBottom() > mBossBottom) {
                    b.setSpeedY(-b.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                //상단
                if (b.getBottom() - b.getSpeedY() < mBossTop && b.getRight() > mBossLeft && b.getLeft() < mBossRight && b.getTop() < mBossTop && b.getBottom() > mBossTop) {
                    b.setSpeedY(-b.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }

                //왼쪽
                if (b.getRight() - b.getSpeedX() < mBossLeft && b.getRight() > mBossLeft && b.getLeft() < mBossLeft && b.getTop() < mBossBottom && b.getBottom() > mBossTop) {
                    b.setSpeedX(-b.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }

                //오른쪽
                if (b.getLeft() - b.getSpeedX() > mBossRight && b.getRight() > mBossRight && b.getLeft() < mBossRight && b.getTop() < mBossBottom && b.getBottom() > mBossTop) {
                    b.setSpeedX(-b.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
            }
        }

        /**
         * Builds every game object and sizes the HUD from the surface size; it runs under the
         * activity's monitor, from the loop or the surface callback. On a 1080 by 2220 surface,
         * integer division gives a ball radius of 27 (the smaller side / 40) and a boss base of
         * 111 (the larger side / 20), so the boss image is 555 pixels square.
         */
        public void readyObject1(int width, int height)
        {
            // A rebuild starts from a new list, so objects made by an earlier call and their state
            // are replaced.
            mObjectList = new ArrayList<>();

            mBallRadius = width < height ? width / 40 : height / 40;
            int bossSizeBasic = width > height ? width / 20 : height / 20;

            // 이미지 세팅
            ImageSetting basicImageSetting = new ImageSetting(getResources(), mBallRadius,
                    bossSizeBasic * 5, bossSizeBasic * 5, mScreenWidth,
                    mScreenHeight, "Normal Boss 1");

            // 객체
            mBoss = new NormalBoss1(basicImageSetting, mBallRadius, width,
                    mScreenWidth / 2, mScreenHeight / 4);
            mBackground = basicImageSetting.getNormalBoss1_ScreenImage();

            // ArrayList에 객체 넣기
            mObjectList.add(mBoss);

            // 게임에 참여하는 객체들 생성
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the horizontal centre, two thirds down, the same point it
            // respawns at.
            mBall = new Ball(basicImageSetting, mBallRadius, mSP.getInt("Ball Color", 0xFFFFFFFF),
                    width / 2, height / 1.5f);

            // Integer division: a 1080-pixel screen gives a half width of 216, a 432-pixel pad.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // With the life text's top at 2000, r = 27 and a half height of 33.3, the pad rests
            // between 1804.7 and 1871.3, may rise to a top of 1642.7, and may drop until its
            // bottom reaches the screen height.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(basicImageSetting, width / 2 - mPadHalfWidth, mPadBasicTop,
                    width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", 0xFFFFFFFF), mSP.getInt("Pad Hit Point Color", 0xFF0000FF),
                    mSP.getInt("Pad Side Color", 0xFFFF0000));

            // Shots, sparks, bursts, items and arrows are created once here and reused through
            // their on and off switches.
            for (int i = 0; i < mBossAttack.length; i++)
            {
                mBossAttack[i] = new NormalBoss1_Attack(basicImageSetting, mBallRadius, height);
            }

            for (int i = 0; i < mBoom1.length; i++)
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
            }

            for (int i = 0; i < mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius, 0xFFFF0000, 0xFFFFFF00);
            }

            for (int i = 0; i < mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius, 0xFF000000, 0xFFFFFFFF);
            }

            for (int i = 0; i < mBoom4_Boss.length; i++)
            {
                mBoom4_Boss[i] = new Boom2(mBallRadius * 3, 0xFFFF0000, 0xFFFFFF00);
            }

            // Dash debris is split into three colour groups of 33, 34 and 33 slots, each at twice
            // the ball radius and with its speed-minus value halved.
            for (int i = 0; i < mBoom4_Pad.length; i++)
            {
                if (i <= 32)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xFFFFFFFF);
                }
                else if (i >= 33 && i <= 66)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xFF888888);
                }
                else if (i >= 67 && i <= 99)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xFF000000);
                }

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }

            for (int i = 0; i < mItemDraw.length; i++)
            {
                mItemDraw[i] = new ItemDraw(basicImageSetting, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++)
            {
                mArrow[i] = new Arrow(basicImageSetting, mBallRadius);
            }

            // Skill objects are created only for the equipped skill, in the same precedence order
            // as skillUse.
            if (mSkillState)
            {
                if (mSkill1_Equip)
                {
                    // 가운데에서 시작해 좌우로 번갈아 배치
                    float skill1StartX_Plus = width / 2, skill1StartX_Minus, skill1StartY = height,
                            skill1Gap = width / 15;
                    skill1StartX_Minus = skill1StartX_Plus;

                    for (int i = 0; i < mSkill1.length; i++)
                    {
                        if (i == 0)
                        {
                            mSkill1[i] = new Skill1(basicImageSetting.getSkill1_Image(),
                                    skill1StartX_Plus, skill1StartY, mBallRadius);
                        }
                        else
                        {
                            if (i % 2 == 0)
                            {
                                skill1StartX_Plus += skill1Gap;

                                mSkill1[i] = new Skill1(basicImageSetting.getSkill1_Image(),
                                        skill1StartX_Plus, skill1StartY, mBallRadius);
                            }
                            else
                            {
                                skill1StartX_Minus -= skill1Gap;

                                mSkill1[i] = new Skill1(basicImageSetting.getSkill1_Image(),
                                        skill1StartX_Minus, skill1StartY, mBallRadius);
                            }
                        }
                    }
                }
                else if (mSkill3_Equip)
                {
                    // The four skill 3 balls sit 3 radii to each side and above and below the
                    // ball's start point, and each gets an index from 1 to 4.
                    mSkill3[0] = new Skill3(basicImageSetting.getSkill3_Image(),
                            width / 2 - mBallRadius * 3, height / 1.5f - 3 * mBallRadius,
                            mBallRadius, 1);
                    mSkill3[1] = new Skill3(basicImageSetting.getSkill3_Image(),
                            width / 2 - mBallRadius * 3, height / 1.5f + 3 * mBallRadius,
                            mBallRadius, 2);
                    mSkill3[2] = new Skill3(basicImageSetting.getSkill3_Image(),
                            width / 2 + mBallRadius * 3, height / 1.5f - 3 * mBallRadius,
                            mBallRadius, 3);
                    mSkill3[3] = new Skill3(basicImageSetting.getSkill3_Image(),
                            width / 2 + mBallRadius * 3, height / 1.5f + 3 * mBallRadius,
                            mBallRadius, 4);
                }
            }

            // The boss bar runs to 100000 and starts empty for the intro fill; it is as wide as
            // the boss plus 6 radii.
            mBossHP_Bar.setMax(100000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The health bar's maximum is the starting health, so a revive that restores it
            // refills the bar; it is 15 radii wide and 2 tall.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState)
            {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);

                // The mana bar stands upright (2 by 15 radii) in the first layout and lies flat
                // (15 by 2) in the second.
                if (!mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // Mana cost and damage by skill: skill 1 costs 30, or 20 upgraded, with damage 200
                // by default. Skill 2 costs 50, or 40 upgraded, with damage 3000. Skill 3 costs
                // 60, with damage 100.
                if (mSkill1_Equip)
                {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                    {
                        mMP_Bar.setMax(20);
                    }
                    else
                    {
                        mMP_Bar.setMax(30);
                    }

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if (mSkill2_Equip)
                {
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                    {
                        mMP_Bar.setMax(40);
                    }
                    else
                    {
                        mMP_Bar.setMax(50);
                    }

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }
                else if (mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item rows are spaced at 5% steps from half the screen height down. Icons sit 3 radii
            // left of centre and the countdown texts 3 radii right of it.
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
            mItemText_Meteor.setX((mBallRadius * 3) + width / 2);
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((mBallRadius * 3) + width / 2);
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((mBallRadius * 3) + width / 2);
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((mBallRadius * 3) + width / 2);
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((mBallRadius * 3) + width / 2);

            // Marks the objects as built so the loop does not rebuild them.
            mReadyObjectCheck = true;
        }

        /**
         * Adds the pad, ball, every pool and the equipped skill's objects to the draw list behind
         * the boss. State 2 calls it once, so each object is listed once.
         */
        public void readyObject2() {
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for(int index = 0; index < mBossAttack.length; index++) {
                mObjectList.add(mBossAttack[index]);
            }
            for(int index = 0; index < mBoom1.length; index++) {
                mObjectList.add(mBoom1[index]);
            }
            for(int index = 0; index < mBoom2.length; index++) {
                mObjectList.add(mBoom2[index]);
            }
            for(int index = 0; index < mBoom3.length; index++) {
                mObjectList.add(mBoom3[index]);
            }
            for(int index = 0; index < mBoom4_Boss.length; index++) {
                mObjectList.add(mBoom4_Boss[index]);
            }
            for(int index = 0; index < mBoom4_Pad.length; index++) {
                mObjectList.add(mBoom4_Pad[index]);
            }
            for(int index = 0; index < mItemDraw.length; index++) {
                mObjectList.add(mItemDraw[index]);
            }
            for(int index = 0; index < mArrow.length; index++) {
                mObjectList.add(mArrow[index]);
            }
            if(mSkillState) {
                if(mSkill1_Equip) {
                    for(int index = 0; index < mSkill1.length; index++) {
                        mObjectList.add(mSkill1[index]);
                    }
                } else if(mSkill3_Equip) {
                    for(int index = 0; index < mSkill3.length; index++) {
                        mObjectList.add(mSkill3[index]);
                    }
                }
            }
        }

        /**
         * Moves the pad from touch input and returns true to keep receiving the gesture. During a
         * dash, touches are ignored.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {//터치이벤트 함수
            if(!mSkill2_Switch) {
                // While lengthened, the pad follows the finger on both axes.
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                } else if(!mNormalBoss2_ClearSwitch) {
                    if(mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                    return true;
                }


                // Only the first two pointers are looked at.
                int mulPointer_Count = event.getPointerCount();
                if(mulPointer_Count > 2)
                    mulPointer_Count = 2;
                // Masking with 0xff gives the action without its pointer index, the same value
                // getActionMasked returns.
                switch (event.getAction() & 0x000000ff) {
                    case MotionEvent.ACTION_DOWN:
                        // A first touch on the up or down button sets the vertical direction; a
                        // touch elsewhere places the pad and stops vertical movement.
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {//내려갔을 때
                            if (mItemState.getItemState_LengthUp()) {//아이템 길이 증가 아이템 효과가 있을 때
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            }
                            else {//아이템 길이 증가 아이템 효과가 없을 때
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;
                    // When a second finger lands, the pointers are scanned: one on a button sets
                    // the direction and is remembered by ID, and one elsewhere places the pad.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        for (int index = 0; index < mulPointer_Count; index++) {
                            if (event.getX(index) >= mMoveUpButton.getLeft() && event.getX(index) <= mMoveUpButton.getRight() && event.getY(index) >= mMoveUpButton.getTop() && event.getY(index) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(index);
                            } else if (event.getX(index) >= mMoveDownButton.getLeft() && event.getX(index) <= mMoveDownButton.getRight() && event.getY(index) >= mMoveDownButton.getTop() && event.getY(index) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(index);
                            } else {//내려갔을 때
                                if (mItemState.getItemState_LengthUp()) {//아이템 길이 증가 아이템 효과가 있을 때
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12.0F);
                                    mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                }
                                else {//아이템 길이 증가 아이템 효과가 없을 때
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if (mulPointer_Count == 1)//움직이는 버튼 외의 손가락이 한개 일때
                                    mPadY_Location = 0;
                            }
                        }
                        break;
                    // While fingers move, the same scan runs, so sliding onto a button starts
                    // vertical movement and the finger elsewhere steers the pad.
                    case MotionEvent.ACTION_MOVE:
                        for (int index = 0; index < mulPointer_Count; index++) {
                            if (event.getX(index) >= mMoveUpButton.getLeft() && event.getX(index) <= mMoveUpButton.getRight() && event.getY(index) >= mMoveUpButton.getTop() && event.getY(index) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(index);
                            } else if (event.getX(index) >= mMoveDownButton.getLeft() && event.getX(index) <= mMoveDownButton.getRight() && event.getY(index) >= mMoveDownButton.getTop() && event.getY(index) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(index);
                            } else {//버튼 밖에서 움직일 때
                                if (mItemState.getItemState_LengthUp()) {//아이템 길이 증가 아이템 효과가 있을 때
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12.0F);
                                    mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                }
                                else {//아이템 길이 증가 아이템 효과가 없을 때
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if (mulPointer_Count == 1)//움직이는 버튼 외의 손가락이 한개 일때
                                    mPadY_Location = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Bits 8 to 15 of the action give the lifted pointer's index, the same
                        // value getActionIndex returns; vertical movement stops only if that
                        // pointer was the one holding a button.
                        int mulPointer_UpPosition = (event.getAction() & 0x0000ff00) >> 8;
                        if (mPointerId == event.getPointerId(mulPointer_UpPosition))
                            mPadY_Location = 0;
                        break;
                    // When the last finger lifts, vertical movement stops.
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                }
            }
            return true;
        }

        /**
         * Under the activity's monitor, records the surface size and builds the objects if they
         * are not built or the size differs; a surface coming back at the same size keeps the
         * existing objects.
         */
        @Override//surface객체 외부에서 생성되었을 때 호출됨, 화면이 On되었을 때 호출됨
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            synchronized (NormalBossStage1_TextureView.this) {
                boolean sizeChanged = i != mScreenWidth || i1 != mScreenHeight;
                mScreenWidth = i;
                mScreenHeight = i1;
                if (!mReadyObjectCheck || sizeChanged) {
                    readyObject1(i, i1);
                }
            }
        }

        /**
         * Records the new size without rebuilding, so objects keep their old layout until a later
         * rebuild.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The empty block waits until a frame in progress, which holds the activity's lock,
            // has ended. Returning true lets the system release the SurfaceTexture.
            synchronized (NormalBossStage1_TextureView.this) {
            }
            return true;
        }

        /**
         * Nothing is done per posted frame; drawing is driven by the game thread.
         */
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    } //TextureView 끝

} //클래스 끝
