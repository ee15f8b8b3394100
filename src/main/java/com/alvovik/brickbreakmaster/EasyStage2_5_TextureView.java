/*
 * Runs one brick-breaker stage: onCreate reads settings and progress from the "Data" preferences,
 * inflates a HUD layout, prepares ads, then shows a TextureView-based GameView under that HUD and
 * starts it. GameView.gameStart launches a render thread that, about every 16 ms and while holding
 * the activity's monitor, builds the objects once, plays the intro, reveals the block grid, then
 * moves and collides ball, pad, items, arrows and skills and draws them. Three Timers run beside
 * it for per-second countdowns and MP, sound rebuilding and arrow launching. Lifecycle callbacks
 * and dialogs stop and restart the loop through gameStop and gameStart, coordinated by shared
 * flags such as mIsRunnable and mDialogState.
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
import android.os.Process;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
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

public class EasyStage2_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Holds the activity itself so that dialog views built inside runOnUiThread runnables, where
     * this refers to the runnable, still get a Context.
     */
    private Context mContext;

    /**
     * The "Data" preferences hold settings, coins, unlocks and upgrades; mEditor writes back with
     * commit(), so each save finishes before the next line runs.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private GameView mGameView;

    private Sound mSound;

    /**
     * mStartBGM plays once during the intro; mBGM loops during play. Both are created in the
     * GameView constructor and released and nulled by musicStop.
     */
    private MediaPlayer mStartBGM, mBGM;
    private boolean mMusic, mSoundEffect;

    private Canvas mCanvas;
    /**
     * Target frame period in milliseconds; the render loop sleeps only for what is left of it,
     * e.g. a frame that took 5 ms is followed by an 11 ms sleep, and a frame slower than 16 ms
     * gets no sleep at all.
     */
    private int mSleepTime = 16;

    private int mScreenWidth, mScreenHeight;
    /**
     * Pixel geometry. The ball and pad edge values are snapshotted once per frame by setBallLTRB
     * and setPadLTRB so every collision check in a frame sees the same positions. mPadBasicTop and
     * mPadBasicBottom are the pad's resting band; the Backup pair restores it after LengthUp, and
     * the Limit pair bounds vertical moves by the buttons.
     */
    private float mBallRadius, mBlockWidth, mBlockHeight,
                mPadHalfWidth, mPadHalfHeight,
                mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit,
                mBallLeft, mBallTop, mBallRight, mBallBottom,
                mPadLeft, mPadTop, mPadRight, mPadBottom;
    private Ball mBall;
    private Pad mPad;
    /**
     * Number of blocks in the 10-column grid; getBlock computes index column + row * 10 and
     * rejects indices at or above this, so the column count and this total must stay consistent.
     */
    private static final int BLOCK_COUNT = 200;
    /**
     * mBlockList holds only blocks; mObjectList holds the same blocks first, at indices 0 to
     * BLOCK_COUNT - 1, followed by pad, ball, effects, items, arrows and skills, and getBlock
     * relies on blocks occupying those first slots.
     */
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    private Paint mPaint;

    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Button mSkillUse;
    /**
     * Each Timer is created fresh in gameStart and cancelled in gameStop, because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    /**
     * Intro step counter; stageNumberShow draws one step per frame from 0 to 17 and ends the intro
     * when it reaches 18.
     */
    private int mStageNumberShowCount;
    /**
     * mBlockCount counts blocks revealed after the intro, growing by 10 per frame until it equals
     * BLOCK_COUNT, and several checks wait for that. mHP is pad hit points, mMP the skill charge,
     * mMP_Plus the charge added per second, mFreeRevivalCount the free revives left.
     */
    private int mBlockCount, mCoin, mLife, mHP, mMP, mMP_Plus, mFreeRevivalCount;
    /**
     * mStageNumberShowSwitch stays true until the intro finishes. mDeathOrGameOverSwitch marks a
     * lost-ball pause or a game over, mGameStopSwitch is set by gameStop, mHomeSwitch by onPause,
     * mBackPressed by the pause menu, and mDialogState stays true while a dialog holds the game
     * stopped.
     */
    private boolean mStageNumberShowSwitch = true, mDeathOrGameOverSwitch = false, mGameStopSwitch,
                    mHomeSwitch, mBackPressed, mDialogState, mFreeRevivalSwitch;
    private ProgressBar mHP_Bar, mMP_Bar;
    private ImageView mMoveUpButton, mMoveDownButton;

    /**
     * Reusable explosion pools; a slot is free while its getCollisionCheck() is false. mBoom1 has
     * 150 sparks, of which boom1 claims up to 15 per hit; mBoom2 has 50 meteor bursts, mBoom3 10
     * pad-hit bursts, and mBoom4 the 100 fragments of the skill 2 burst.
     */
    private Boom1[] mBoom1 = new Boom1[15 * 10];
    private Boom2[] mBoom2 = new Boom2[10 * 5];
    private Boom2[] mBoom3 = new Boom2[10 * 1];
    private Boom1[] mBoom4 = new Boom1[12 * 8 + 4];

    /**
     * Pool of 50 falling items, each free while getDrawCheck() is false. mItemState records which
     * timed effects are switched on, so itemState_ShowAndApply applies each start and end only
     * once.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[10 * 5];
    private ItemState mItemState = new ItemState();
    /**
     * Fixed pools: 15 arrows fired by the ArrowFire item, 15 skill 1 projectiles and 4 skill 3
     * bouncing objects. The skill arrays are only filled by readyObject for the equipped skill.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Upper bound of the random roll in setItemPercent: the preference value (default 70)
     * normally, 300 while Meteor is active, which makes each drop rarer.
     */
    private int mItemPercent;
    /**
     * Remaining seconds of each timed item; every pickup adds 10 and the one-second timer task
     * counts each down to 0.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    /**
     * mSkillState is true when any skill is equipped. mSkill2_Switch is true while the skill 2
     * flight runs and suspends normal collisions and touch; mSkill3_Switch is true while the skill
     * 3 objects are active and draining MP.
     */
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill2_Switch, mSkill3_Equip, mSkill3_Switch;
    /**
     * Pixels the pad rises in the current skill 2 frame; skillRunner adds 1 after each frame, so
     * the flight accelerates, and resets it to 0 after the burst.
     */
    private int mSkill2_Speed;
    /**
     * Period in milliseconds of the arrow launcher timer, read from preferences with a default of
     * 1500.
     */
    private int mArrowFireSpeed;

    private Random mRan = new Random();
    /**
     * Set at the end of readyObject; the render loop calls readyObject while it is false.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Both are volatile because the UI thread, timer threads and the render thread read them. The
     * loop keeps running only while mIsRunnable is true and it is the thread stored in
     * mGameThread.
     */
    private volatile boolean mIsRunnable;
    private volatile Thread mGameThread;
    /**
     * mPadY_Location is 0 for no vertical move, 1 while the up button is held and 2 while the down
     * button is held; mPointerId is the pointer that pressed that button, so only its release
     * clears the move.
     */
    private int mPointerId, mPadY_Location;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Kept in fields so the positive button listener and onRewarded can reach the game-over dialog
     * after it is shown.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Alpha of the clear-screen buttons, starting at 0 and raised by 0.01 per frame up to 1 once
     * the stage is cleared.
     */
    private float mButtonAlphaSet;

    /**
     * True once "Normal Boss 2 Clear" is saved; it selects the layout with vertical move buttons
     * and the two-finger touch handling.
     */
    private boolean mNormalBoss2_ClearSwitch;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;    // 스테이지 클리어 후 광고를 한 번만 띄우기 위한 것임

    private RelativeLayout mScreen;     // findViewById를 사용만 하고, setContentView가 호출되면 다시 부르기 위한 것이다
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Coins charged by the coin revive option in the game-over dialog.
     */
    private final int mCoinRevivalPrice = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything that follows reads defaults when a key is missing, e.g. one life and 3 HP for
        // a first run.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        if(!mNormalBoss2_ClearSwitch) setContentView(R.layout.basic_activity1);    // 만약 보스2 클리어 버튼 정보가 없다면 패드의 수직이동 버튼이 없는 액티비티 1번을 가져온다
        else setContentView(R.layout.basic_activity2);      // 만약 보스2 클리어 성적 정보가 있다면 패드의 수직이동 버튼이 있는 액티비티 2번을 가져온다

        // Assigned after setContentView but before any dialog can be built, since only the pause
        // menu uses it.
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);      // 볼륨 컨트롤 버튼을 미디어에 특화되게 만들려면 이걸 쓴다

        // Music and sound-effect switches are cached here and updated by the pause menu
        // checkboxes, which also write them back to preferences.
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // With the "double_mp" purchase the one-second task adds 2 MP instead of 1, halving charge
        // time, e.g. 30 MP in 15 seconds instead of 30.
        if(mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // With "free_revive" each launch of this activity offers two free revives, which
        // gameOverDialog uses up before it shows the ad and coin options.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // mScreen is the root of the inflated HUD layout; it is re-attached over the GameView by
        // addContentView at the end of onCreate, so all HUD lookups must happen before that swap.
        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // The life label is also used by readyObject to place the pad, which sits six ball radii
        // above the label's top.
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

        // Only the first equipped skill in the order 1, 2, 3 takes effect, both here for the
        // button image and in skillUse, readyObject and skillRunner.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;    // 보스 스킬 처리와 관련된 것
        else mSkillState = false;
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when a skill is equipped; otherwise the button is removed
        // from the layout and nulled below, and the MP bar hidden.
        if(mSkillState) skillUse();
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);    // 이걸 쓰지 않으면 제거가 되지 않는다!!!
            mSkillUse = null;
        }

        // The vertical move buttons exist only in layout 2, so they are looked up only under the
        // same flag that chose that layout, and onTouch reads them only in that branch.
        if(mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // The clear-screen buttons are looked up from the layout inflated above, before
        // setContentView replaces the content with the GameView.
        setClearAfterButton();

        // 레벨 클리어 광고 만들기
        if(!mSP.getBoolean("remove_ad", false)) {
            // The interstitial is built only when "remove_ad" is false; the clear screen checks
            // the same preference before calling it, so mInterstitialAd stays null otherwise.
            mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");     // 전면광고 id

            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequest);

            // Reloads after each close so a loaded ad is ready the next time the clear screen
            // rolls one.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());    // 광고를 한번 닫고 나면 다음 보여줄 광고를 불러오기 위해서 호출해야 한다
                }
            });
        }

        // Rewarded ads back the ad revive option; this activity is the listener, and onRewarded
        // opens the revive confirmation.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();  // 부활광고 만들기

        // The GameView constructor creates the Sound object and both MediaPlayers. setContentView
        // then makes the GameView the content, addContentView layers the HUD over it full size,
        // and gameStart launches the render thread, which waits a second before its first frame.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    /**
     * The skill fires only when MP has reached the bar maximum and skill 3 is not already running.
     * Skills 1 and 2 empty MP at once, while skill 3 keeps it and the one-second task drains 3 per
     * tick until 0. The button is dimmed to half alpha here and brought back to full when MP is
     * full again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip) mMP = 0;     // 스킬 3를 제외한 나머지 것은 1회용으로서 누르면 초기화된다
                    mSkillUse.setAlpha(.5f);     // 버튼을 누르면 해당 버튼을 반투명하게 만든다

                    if(mSkill1_Equip) {
                        if(mSound != null) mSound.alphaSound(mSoundEffect);

                        // Skill 1 releases all 15 projectiles at once; checkBlockCollision_Skill1
                        // then tests each against the blocks every frame until it hits one.
                        for (Skill1 skill1 : mSkill1) skill1.setSwitch(true);
                    } else if(mSkill2_Equip) {
                        if(mSound != null) mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    } else if(mSkill3_Equip) {
                        if(mSound != null) mSound.alphaSound(mSoundEffect);

                        // setXY(i) places each of the four skill 3 objects by its index; the
                        // one-second task calls it again when the skill ends.
                        for(int i = 0;i < mSkill3.length;i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        // Setting this blocks a second activation and switches the one-second task
                        // from charging MP to draining it.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons revealed after a clear. Each plays a click, sleeps 300 ms on the UI
     * thread so the click can sound before Sound is released, frees all audio, starts the target
     * activity without animation, and then activityEnd ends the process.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}     // 소리가 나는 것을 기다린다

                soundRelease();
                musicStop();

                // Goes back to stage 2-4.
                Intent intent = new Intent(EasyStage2_5_TextureView.this, EasyStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}     // 소리가 나는 것을 기다린다

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_5_TextureView.this, MainActivity.class);
                // The "Intro" extra is false, and NEW_TASK with CLEAR_TASK makes the main activity
                // the only one in the task.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}     // 소리가 나는 것을 기다린다

                soundRelease();
                musicStop();

                // Advances to the boss stage that follows this one.
                Intent intent = new Intent(EasyStage2_5_TextureView.this, EasyBossStage2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item by saving their speeds in the backup fields and zeroing
     * them, and records the pad's current top and bottom so skillRunner can return it after the
     * flight. Setting mSkill2_Switch makes the loop skip wall, pad, block and item checks and
     * makes onTouch ignore input.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw item : mItemDraw) {
            // 스킬을 쓰는 동안 아이템은 제자리에 멈춘다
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
     * Restores the ball's saved speed, but items all get a plain fall of a third of the ball
     * radius per frame rather than their backups. mSkill2_Switch is not cleared here; skillRunner
     * clears it just before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw item : mItemDraw) {
            item.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Coins are committed synchronously first, since everything after finish() shuts down the
     * process and would lose unsaved values.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();                             // 현재 태스크의 모든 액티비티들을 종료시킨다
        ActivityCompat.finishAffinity(this);        // 위의 것과 같다.
        Process.killProcess(Process.myPid());       //실행 중인 어플을 종료시킨다.
    }

    /**
     * Restarts the loop only when it is not running, no death or game over is pending unless the
     * stop came through gameStop, and no dialog is open. On a normal launch onCreate has already
     * started the loop, so mIsRunnable keeps this from starting a second one; while the game-over
     * dialog is up, mDialogState keeps the game stopped.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);    // 부활광고

        super.onResume();

        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) mGameView.gameStart();

        // musicStart plays nothing until the grid is fully revealed, so returning during the intro
        // does not start the looping music.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);     // 부활광고

        super.onPause();

        // Tells the render loop the activity left the foreground; after gameStop clears
        // mIsRunnable the loop ends at its next check, and a later restart clears this flag on its
        // first running frame.
        mHomeSwitch = true;
        if(mGameView != null) mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);    // 부활광고

        super.onDestroy();
    }

    /**
     * Stops the game, marks a dialog as open and builds the pause menu in code on the UI thread:
     * music and sound checkboxes on one row, and radio choices to resume, restart or go to the
     * main screen.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                // Toggling music starts or pauses the background music at once and saves the
                // choice with commit, so it survives a restart.
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if(isChecked) musicStart();
                        else musicPause();

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20f);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);
                // The checkbox reads the saved preference rather than mSoundEffect; the listener
                // keeps both equal.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20f);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                linearLayout2.addView(musicCheckBox);
                linearLayout2.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton toMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(toMain);
                radioGroup.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20f);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20f);
                toMain.setText(getString(R.string.GoToMain));
                toMain.setTextSize(20f);

                linearLayout1.addView(linearLayout2);
                linearLayout1.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout1);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume restarts the loop only if it is stopped and either no death is
                        // pending or the stop came from the back key; mBackPressed is cleared so a
                        // later death is not treated as a pause.
                        if(resume.isChecked()) {
                            mDialogState = false;
                            if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if(restart.isChecked()) {
                            soundRelease();
                            musicStop();

                            // Restart launches a fresh copy of this activity, then activityEnd
                            // ends the current process.
                            Intent intent = new Intent(EasyStage2_5_TextureView.this, EasyStage2_5_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if(toMain.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyStage2_5_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                // Cancelling with the back key behaves like choosing resume; touching outside is
                // disabled below, so it cannot cancel the dialog.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Plays the looping music only when it exists, the grid is fully revealed, music is enabled
     * and it is not already playing.
     */
    public void musicStart() {
        if(mBGM != null && mBlockCount == BLOCK_COUNT && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        if(mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players and nulls them; after this, musicStart and musicPause skip mBGM
     * because of their null checks.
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
     * Releases the sound pool and nulls it; callers throughout the game test mSound for null
     * before playing.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Rebuilds the Sound object, every 10 seconds from the timer. It synchronizes on the activity,
     * the same monitor the render loop holds for a whole frame, so the swap happens between
     * frames; mSound is null only inside this method.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * TextureView that owns the render thread, the three timers, all collision and item logic, and
     * touch handling. Surface callbacks supply the screen size, and onTouch moves the pad.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // The background music is set to loop here, while the intro music plays once from
            // stageNumberShow.
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new render thread and new timers. mIsRunnable and mGameThread are set before
         * thread.start(), so the new thread passes its checks; an older loop still alive sees it
         * is no longer mGameThread and returns.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // One second passes before the first frame, and the intro or resumed play
                        // begins after it.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread, so the clear-time save and button reveal happen once
                    // per loop run.
                    boolean gameClearSwitch = true;

                    while(true) {
                        long startTime = System.currentTimeMillis();

                        // The whole frame runs under the activity's monitor, shared with
                        // soundReset and the surface callbacks, so readyObject and the Sound swap
                        // never run in the middle of a frame.
                        synchronized (EasyStage2_5_TextureView.this) {

                            // A loop replaced by a later gameStart ends here.
                            if(Thread.currentThread() != mGameThread) return;

                            // 쓰레드가 겹쳐서 게임 속도가 빨라지는 것을 막기 위해 mIsRunnable이 false면 이 쓰레드를 끝낸다
                            if(mIsRunnable && mHomeSwitch) {
                                // After onPause and a restart, mIsRunnable is true and mHomeSwitch
                                // still true, so the flag is simply cleared; once gameStop clears
                                // mIsRunnable, the loop returns whatever mHomeSwitch holds.
                                mHomeSwitch = false;
                            } else if((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) return;

                            // If the surface has not reported its size yet, objects are built from
                            // zero sizes, and onSurfaceTextureAvailable rebuilds them once the
                            // real width and height differ.
                            if(!mReadyObjectCheck) readyObject(mScreenWidth, mScreenHeight);

                            mCanvas = lockCanvas();
                            // A null canvas skips the rest of the iteration, including the frame
                            // sleep, and the next iteration tries again.
                            if (mCanvas == null) continue;

                            mCanvas.drawColor(Color.BLACK);

                            // Intro frames are drawn and posted inside stageNumberShow, which also
                            // sleeps, so each intro step takes at least 100 ms.
                            if (mStageNumberShowSwitch) stageNumberShow();

                            if (!mStageNumberShowSwitch) {
                                // Reveals the grid 10 blocks per frame, drawing the first
                                // mBlockCount blocks, so all 200 appear over 20 frames. The sound
                                // check runs before the increment, at 0, 30, 60, 90, 120, 150 and
                                // 180, giving seven sounds.
                                if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                    if (mBlockCount % 30 == 0 && mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    mBlockCount += 10;
                                    for (int i = 0; i < mBlockCount; i++)  mBlockList.get(i).draw(mCanvas, mPaint);
                                }

                                setBallLTRB();
                                setPadLTRB();

                                // During the skill 2 flight the ball and items are frozen and the
                                // pad is off its band, so these checks are skipped; the ball-block
                                // check also waits until the grid is fully revealed.
                                if(!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    if (mBlockCount == BLOCK_COUNT) checkBlockCollision_Ball();
                                    checkItemCollision();
                                }

                                // Arrows, skills and item timers still run during skill 2, so
                                // arrows keep flying and skillRunner can drive the pad.
                                checkBlockCollision_Arrow();
                                if (mSkillState) skillRunner();
                                itemState_ShowAndApply();

                                // Bars are refreshed from the frame thread every frame, after all
                                // collisions have changed HP and the timers have changed MP.
                                mHP_Bar.setProgress(mHP);
                                if(mSkillState) mMP_Bar.setProgress(mMP);

                                // mBlockList가 mObjectList 안에 들어 있기 때문에
                                // 따로 mBlockList를 그려 줄 필요는 없다.
                                if (mBlockCount == BLOCK_COUNT) {
                                    // Ball, pad and effects are drawn only after the reveal, so
                                    // during the reveal only the partial block draw above shows.
                                    for (DrawObject object : mObjectList) object.draw(mCanvas, mPaint);
                                }

                                // getBlockCount counts live blocks every frame; once it reaches 0
                                // this branch runs every frame, while its inner block runs once.
                                if (getBlockCount() <= 0) {
                                    if (gameClearSwitch) {
                                        gameClearSwitch = false;

                                        // Saves the clear and coins, then sets life and HP high so
                                        // the game-over check below cannot fire while the clear
                                        // screen is shown.
                                        mEditor.putBoolean("Easy Stage 2-5 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        mLife = 10;
                                        mHP = 300;

                                        // Removes the ball, arrows and skill objects from the draw
                                        // list so they vanish from the clear screen; blocks, pad,
                                        // effects and items are still drawn.
                                        mObjectList.remove(mBall);
                                        for(Arrow arrow : mArrow) mObjectList.remove(arrow);
                                        for(Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                                        for(Skill3 skill3 : mSkill3) mObjectList.remove(skill3);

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

                                    // The clear text is drawn every frame in green at three times
                                    // the HUD text size.
                                    mPaint.setColor(Color.GREEN);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * .2f, mPaint);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // Alpha starts at 0 and rises 0.01 per frame, so this
                                            // test first passes after about 50 frames, roughly 0.8
                                            // s at 16 ms per frame, and the flag makes the
                                            // interstitial roll happen only once.
                                            if(mButtonAlphaSet >= .5f && mInterstitialAdSwitch) {     // 버튼의 알파값이 0.5f 이상일 때
                                                mInterstitialAdSwitch = false;      // 광고를 한 번만 보여 주도록 한다

                                                int k = mRan.nextInt(3);    // 1/3 확률 (나는 3을 넣어서 0,1,2로 했음)
                                                if(k == 0) {    //k == 0일 경우 == 1/3 확률
                                                    // 광고 제거를 구매하지 않았을 때만 광고를 보여 준다
                                                    if (!mSP.getBoolean("remove_ad", false) && mInterstitialAd.isLoaded())
                                                        mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    });

                                    // Item timers are zeroed every frame on the clear screen so
                                    // itemState_ShowAndApply switches off every active effect.
                                    if(mButtonAlphaSet < 1) mButtonAlphaSet += .01;
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;
                                }

                                // Runs after the clear branch so a cleared stage, with life and HP
                                // raised, never opens the game-over dialog; gameOverDialog stops
                                // the loop, which returns on its next check.
                                if(mLife <= 0 || mHP <= 0) gameOverDialog();

                                unlockCanvasAndPost(mCanvas);
                            }
                        }

                        // Sleeps the rest of the 16 ms budget measured from this frame's start;
                        // the sleep happens outside the monitor so other threads can take it.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime ;
                        if(sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ignored) { }
                        }
                    }
                }
            });

            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // Runs once per second from one second after start. When skill 3 is running and MP is
            // spent, it dims the button, switches the four objects off and puts them back by
            // index; otherwise it drains or charges MP, refreshes the countdown labels on the UI
            // thread and counts item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if(mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, .5f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int i = 0;i < mSkill3.length;i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // Skill 3 drains 3 MP per tick; with the 60 MP maximum that lasts 20 ticks,
                    // and the tick after MP reaches 0 ends the skill.
                    if(mSkill3_Switch) mMP -= 3;
                    // Charging waits until the grid is fully revealed and stops at the bar
                    // maximum; e.g. a 30 MP bar at 1 MP per second fills in 30 seconds. The button
                    // returns to full alpha on the tick MP reaches the maximum.
                    if(mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                        if(!mSkill3_Switch) mMP += mMP_Plus;
                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 1f, mSkillUse);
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

                    // Countdowns pause during the skill 2 flight, so timed items do not run out
                    // while play is frozen, and each stops at 0.
                    if(!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // Rebuilds the Sound object every 10 seconds, the first time 10 seconds after start.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While ArrowFire is active, each tick launches the first idle arrow from the pad's
            // horizontal centre, three ball radii above the pad's top, and plays a sound; if all
            // 15 arrows are flying, that tick launches nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(!mItemState.getItemState_ArrowFire()) return;

                    for(Arrow arrow : mArrow) {
                        if(!arrow.getItemState_ArrowFire()) {
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY(mPadLeft + (mPadRight - mPadLeft) / 2, mPadTop - mBallRadius * 3);

                            if(mSound != null) mSound.arrowFireSound(mSoundEffect);
                            return;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, clears mIsRunnable so the render loop returns at its next check, and
         * cancels every task and timer; the next gameStart creates new ones.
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

        /**
         * Draws one intro step per call: the two lines grow letter by letter to "EASY" and "STAGE
         * 2-5" by step 8, hold for 1.2 s, then shrink to nothing by step 17. Each call sleeps 100
         * ms, so the 18 steps plus two 1.2 s pauses take about 4.2 s. The intro music starts on
         * step 0 if music is on.
         */
        public void stageNumberShow() {
            if(mStageNumberShowCount == 0 && mMusic) mStartBGM.start();

            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);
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
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-5", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                    default:
                        break;
                }

                // Posts the step here so the text stays visible during the pauses that follow.
                unlockCanvasAndPost(mCanvas);
                if(mStageNumberShowCount == 8) Thread.sleep(1200);      // 스테이지 이름이 다 나타나면 잠시 멈춘다
                mStageNumberShowCount++;

                // After the last step, waits 1.2 s, ends the intro, resets the paint to white HUD
                // text twice the ball radius high and starts the looping music.
                if(mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);     // 글자가 다 사라지면 잠시 멈춘 후 게임을 시작한다

                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if(mMusic) mBGM.start();
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the render thread when life or HP reaches 0. It marks a dialog and a game
         * over, stops the loop and timers, waits a second, then builds the dialog on the UI
         * thread. With free revives left it offers free revive, restart and main; otherwise ad
         * revive, coin revive, restart and main, so radioButton3 means a different choice in each
         * case.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {}

            runOnUiThread(new Runnable() {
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

                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20f);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20f);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20f);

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
                        radioButton1.setTextSize(20f);
                        radioButton2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20f);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20f);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20f);

                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button starts without a listener and gets one after show(), so
                    // the dialog stays open on a failed ad or coin revive and the option text can
                    // be rewritten with the failure message.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);   // AlertDialog 안에 버튼이 바로 추가된다

                    mAlertDialog = mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // DialogInterface의 클릭 이벤트는 dismiss()가 강제적으로 처리해 버린다
                    // 그렇기 때문에 AlertDialog 안에 setPositiveButton 과 같은 것을 이용해서 버튼을 만들 때는 이런 참조값이 필요하다
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Free revive spends one use, clears the death flags, turns the ball
                            // upward if it was falling, reloads life and HP from preferences,
                            // restarts the loop if stopped and closes the dialog.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Only a downward speed is flipped, e.g. 5 becomes -5, while
                                    // -5 stays as it is.
                                    if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if(!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();

                                } else if (radioButton2.isChecked()) {
                                    // Restart relaunches this stage; the dialog is cancelled
                                    // first, then the process ends in activityEnd.
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage2_5_TextureView.this, EasyStage2_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage2_5_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (radioButton1.isChecked()) {
                                    // Shows the rewarded ad when loaded; the revive itself happens
                                    // later through onRewarded. If no ad is loaded, the option
                                    // text changes to the failure message and a new load starts,
                                    // and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));

                                        loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // Coin revive charges the price only when enough coins are
                                    // held, e.g. 200 coins leave 50; with 100 coins only the
                                    // failure text is shown and nothing is deducted. The new total
                                    // is saved by the next gameStop or activityEnd.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin -= mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) gameStart();
                                        mAlertDialog.cancel();

                                    } else radioButton2.setText(getString(R.string.CoinReviveFail));

                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage2_5_TextureView.this, EasyStage2_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                } else if (radioButton4.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage2_5_TextureView.this, MainActivity.class);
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
         * Snapshots the ball's edges once per frame so every check in the frame uses the same
         * values.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Also moves the pad vertically while a move button is held, by a third of the ball radius
         * per frame, up until its top passes the upper limit six radii above rest or down until
         * its bottom reaches the screen height; e.g. a radius of 27 moves 9 px per frame. Skipped
         * during LengthUp, when the pad follows the finger instead.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // The band itself is moved, so later horizontal touches keep the pad at its new
                // height until LengthUp ends and restores the band from the backups.
                if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {        // 패드의 수직 이동 버튼이 위로 이동하는 버튼일 시
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {   // 패드의 수직 이동 버튼이 아래로 이동하는 버튼일 시
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void checkWallCollision() {
            // Bounces off a side wall only while moving toward it, so a ball still overlapping the
            // wall after turning is not flipped back. The sparks get direction codes 1 and 2 for
            // left and right, and 3 for the ceiling.
            if((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0) boom1(mBallLeft, mBall.getY(), 1, false);
                else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) boom1(mBallRight, mBall.getY(), 2, false);

                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if(mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost once its top passes 100 px below the screen. The loop pauses
            // for one second with mIsRunnable false, resumes unless a dialog or background stop
            // happened meanwhile, and the ball restarts at the centre, two thirds down, with both
            // speeds reversed so it heads back up. Reaching 0 lives opens the game-over dialog at
            // the end of this frame.
            if(mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {}

                if(!mDialogState && !mHomeSwitch) mIsRunnable = true;

                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Catches the ball only when its bottom crosses the pad's top in this frame: at or below
         * it now, and at or above it one step earlier. The step is widened by 3 while a move
         * button is held and by 10 during LengthUp, when the pad itself can jump vertically; e.g.
         * speed 6, bottom 505, pad top 500 gives 505 - 6 = 499, a hit.
         */
        public void checkPadCollision() {
            int tempSpeedY;
            if(mItemState.getItemState_LengthUp()) tempSpeedY = 10;
            else if(mPadY_Location != 0) tempSpeedY = 3;
            else tempSpeedY = 1;

            if(mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * tempSpeedY <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // After the bounce the vertical speed is negative; each hit adds a fifteenth of
                // the radius upward, e.g. 1.8 with radius 27, until the speed passes minus one
                // radius, after which a later hit clamps it to exactly minus one radius.
                if(mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if(mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                // Hitting left of the pad's left speed threshold pushes the ball further left by a
                // third of the radius, and hitting right of the right threshold pushes it right,
                // each capped at 1.5 radii; e.g. radius 27 adds 9 per hit up to 40.5.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if(mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if(mBall.getSpeedX() < -mBallRadius * 1.5f) mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if(mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if(mBall.getSpeedX() > mBallRadius * 1.5f) mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Probes the midpoints of the ball's four sides through getBlock and damages every live
         * block found. Without Meteor each hit flips the matching speed component, so hits on both
         * left and right flip X twice and leave it unchanged; with Meteor the ball keeps its path
         * and meteor bursts replace sparks.
         */
        public void checkBlockCollision_Ball() {
            Block mLeftBlock = null, mTopBlock = null, mRightBlock = null, mBottomBlock = null;

            // 볼과 블록 간의 가상의 레이저 충돌 이론!!!
            mLeftBlock = getBlock(mBallLeft, mBall.getY());
            mTopBlock = getBlock(mBall.getX(), mBallTop);
            mRightBlock = getBlock(mBallRight, mBall.getY());
            mBottomBlock = getBlock(mBall.getX(), mBallBottom);

            if(mLeftBlock != null) {
                if(!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());  // 메테오 상태에서는 공이 튕기지 않고 블록을 뚫고 지나간다

                mLeftBlock.setCollision();
                if(!mItemState.getItemState_Meteor()) boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2_1(mBallLeft, mBall.getY());
            }

            if(mTopBlock != null) {
                if(!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());

                mTopBlock.setCollision();
                if(!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallTop, 5, true);
                else boom2_1(mBall.getX(), mBallTop);
            }

            if(mRightBlock != null) {
                if(!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());

                mRightBlock.setCollision();
                if(!mItemState.getItemState_Meteor()) boom1(mBallRight, mBall.getY(), 5,true);
                else boom2_1(mBallRight, mBall.getY());
            }

            if(mBottomBlock != null) {
                if(!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());

                mBottomBlock.setCollision();
                if(!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }

        /**
         * Each flying arrow probes its four side midpoints; any block found is damaged and the
         * arrow becomes idle, though blocks found on several sides in the same frame are all
         * damaged.
         */
        public void checkBlockCollision_Arrow() {
            Block mLeftBlock = null, mTopBlock = null, mRightBlock = null, mBottomBlock = null;

            for(Arrow arrow : mArrow) {
                if(!arrow.getItemState_ArrowFire()) continue;

                // 볼과 블록 간의 가상의 레이저 충돌 이론!!!
                mLeftBlock = getBlock(arrow.getLeft(), arrow.getY());
                mTopBlock = getBlock(arrow.getX(), arrow.getTop());
                mRightBlock = getBlock(arrow.getRight(), arrow.getY());
                mBottomBlock = getBlock(arrow.getX(), arrow.getBottom());

                if(mLeftBlock != null) {
                    arrow.setItemState_ArrowFire(false);

                    mLeftBlock.setCollision();
                    boom1(arrow.getLeft(), arrow.getY(), 5, true);
                }

                if(mTopBlock != null) {
                    arrow.setItemState_ArrowFire(false);

                    mTopBlock.setCollision();
                    boom1(arrow.getX(), arrow.getTop(), 5, true);
                }

                if(mRightBlock != null) {
                    arrow.setItemState_ArrowFire(false);

                    mRightBlock.setCollision();
                    boom1(arrow.getRight(), arrow.getY(), 5,true);
                }

                if(mBottomBlock != null) {
                    arrow.setItemState_ArrowFire(false);

                    mBottomBlock.setCollision();
                    boom1(arrow.getX(), arrow.getBottom(), 5, true);
                }
            }
        }

        /**
         * Same probe as the arrows: a skill 1 projectile damages the blocks it touches and is
         * switched off on its first hit.
         */
        public void checkBlockCollision_Skill1() {
            Block mLeftBlock = null, mTopBlock = null, mRightBlock = null, mBottomBlock = null;

            for(Skill1 skill1 : mSkill1) {
                if(!skill1.getSwitch()) continue;

                // 볼과 블록 간의 가상의 레이저 충돌 이론!!!
                mLeftBlock = getBlock(skill1.getLeft(), skill1.getY());
                mTopBlock = getBlock(skill1.getX(), skill1.getTop());
                mRightBlock = getBlock(skill1.getRight(), skill1.getY());
                mBottomBlock = getBlock(skill1.getX(), skill1.getBottom());

                if(mLeftBlock != null) {
                    skill1.setSwitch(false);

                    mLeftBlock.setCollision();
                    boom1(skill1.getLeft(), skill1.getY(), 5, true);
                }

                if(mTopBlock != null) {
                    skill1.setSwitch(false);

                    mTopBlock.setCollision();
                    boom1(skill1.getX(), skill1.getTop(), 5,true);
                }

                if(mRightBlock != null) {
                    skill1.setSwitch(false);

                    mRightBlock.setCollision();
                    boom1(skill1.getRight(), skill1.getY(), 5, true);
                }

                if(mBottomBlock != null) {
                    skill1.setSwitch(false);

                    mBottomBlock.setCollision();
                    boom1(skill1.getX(), skill1.getBottom(), 5, true);
                }
            }
        }

        /**
         * Damages every live block whose rectangle overlaps the pad's, so the rising pad clears
         * the blocks along its path.
         */
        public void checkBlockCollision_Skill2() {
            for(Block block : mBlockList) {
                if(!block.getIsExist() || (block.getBottom() < mPadTop ||
                                           block.getRight() < mPadLeft ||
                                           block.getLeft() > mPadRight ||
                                           block.getTop() > mPadBottom)) continue;

                block.setCollision();
            }
        }

        /**
         * Maps a point to a grid cell: column x / blockWidth, row y / blockHeight, index column +
         * row * 10. E.g. 108 by 96 blocks and point (250, 300) give column 2, row 3, index 32.
         * Points on or past the side edges, indices outside the grid and destroyed blocks give
         * null; y slightly above 0, e.g. -50, truncates to row 0.
         */
        private Block getBlock(float x, float y) {
            Block block;
            int bx = (int) (x / mBlockWidth);
            int by = (int) (y / mBlockHeight);

            int i = bx + by * 10;
            if(x >= mScreenWidth || x <= 0 || i < 0 || BLOCK_COUNT <= i || mObjectList.size() <= i || mObjectList.get(i) == null) return null;

            block = (Block)mObjectList.get(i);

            if(block.getIsExist()) return block;
            else return null;
        }

        /**
         * Counts live blocks by scanning all 200 every frame; the loop treats 0 as a clear.
         */
        public int getBlockCount() {
            int count = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) count++;
            }
            return count;
        }

        /**
         * A block hit plays one of three random hit sounds and rolls for an item drop. Then up to
         * 15 free sparks from the 150-slot pool are started at the point; if fewer are free, only
         * those start.
         */
        public void boom1(float x, float y, int direction, boolean blockHit) {
            if(blockHit) {
                if(mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);

                    count++;
                }

                if(count >= 15) break;
            }
        }

        /**
         * Meteor hits play one of two sounds, roll for an item and start one free meteor burst;
         * with all 50 busy, no burst is shown.
         */
        public void boom2_1(float x, float y) {
            if(mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);

            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * A harmful item reaching the pad plays the pad-hit sound and starts one burst from the
         * 10-slot pool.
         */
        public void boom2_2(float x, float y) {
            if(mSound != null) mSound.padHitSound(mSoundEffect);

            for (Boom2 boom2 : mBoom3) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every free fragment of the 100-slot pool at the point with a random direction
         * code from 1 to 5; skillRunner waits until all of them finish before ending skill 2.
         */
        public void boom3(float x, float y) {
            for (Boom1 boom1 : mBoom4) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(mRan.nextInt(5) + 1);
                    boom1.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent - 1. With the default 70, 4, 14 and 24 drop the harmful item 9,
         * and 5, 10, 15, 20 and 25 each drop one power-up, so each power-up has a 1 in 70 chance
         * per hit. Any other value below 100 rolls again from 0 to 29: 4, 14, 24 harmful, 0 the
         * 10-coin item, 1 to 3 the 1-coin item, 5 to 10 the 5-coin item, the rest nothing. During
         * Meteor the bound is 300, and rolls of 100 or more drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int itemPercent = mRan.nextInt(mItemPercent);

            switch(itemPercent) {
                case 4: case 14: case 24:   // 패드에 닿으면 HP가 줄어드는 아이템
                    itemLocationSet(x, y, 9);
                    break;

                case 5:     // 메테오
                    itemLocationSet(x, y, 4);
                    break;

                case 10:    // 사이즈업
                    itemLocationSet(x, y, 5);
                    break;

                case 15:    // 자석
                    itemLocationSet(x, y, 6);
                    break;

                case 25:    // 화살 발사
                    itemLocationSet(x, y, 8);
                    break;

                case 20:    // 패드 길이 늘리기
                    itemLocationSet(x, y, 7);
                    break;

                default:    // 코인
                    if(itemPercent < 100) {
                        switch(mRan.nextInt(30)) {
                            case 4: case 14: case 24:   // 패드에 닿으면 HP가 줄어드는 아이템
                                itemLocationSet(x, y, 9);
                                break;

                            case 0:
                                itemLocationSet(x, y, 3);
                                break;

                            case 1: case 2: case 3:
                                itemLocationSet(x, y, 1);
                                break;

                            case 5: case 6: case 7: case 8: case 9: case 10:
                                itemLocationSet(x, y, 2);
                                break;
                        }
                    }
            }
        }

        /**
         * Places the drop in the first free item slot; with all 50 in use the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Uses the same crossing test as the ball against the pad. Item 9 always uses a step
         * factor of 1 and costs 1 HP, a pad-hit burst and a pad flash, even while the magnet is
         * on. Other items are caught by crossing without the magnet, and by coming within three
         * radii of the pad's centre with it.
         */
        public void checkItemCollision() {
            int tempSpeedY;
            if(mItemState.getItemState_LengthUp()) tempSpeedY = 10;
            else if(mPadY_Location != 0) tempSpeedY = 3;
            else tempSpeedY = 1;

            for(ItemDraw itemDraw : mItemDraw) {
                if(itemDraw.getItemNumber() == 9) {
                    tempSpeedY = 1;
                    if (itemDraw.getDrawCheck() && itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - itemDraw.getSpeedY() * tempSpeedY <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                        mHP--;
                        boom2_2(itemDraw.getX(), itemDraw.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                } else if(!mItemState.getItemState_Magnet()) {
                    if (itemDraw.getDrawCheck() && itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - itemDraw.getSpeedY() * tempSpeedY <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                        // Coin items add 1, 5 or 10 coins; timed items add 10 seconds, so two
                        // meteors give 20. SizeUp also lifts the ball by three radii to match the
                        // tripled radius applied in itemState_ShowAndApply.
                        switch (itemDraw.getItemNumber()) {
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

                        // Countdown labels are updated at once on the UI thread rather than
                        // waiting for the next timer tick.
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

                        itemDraw.setDrawCheck(false);

                        if(mSound != null) {
                            // Coin items, numbers 1 to 3, play eat sound 1; power-ups play eat
                            // sound 0.
                            if(itemDraw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    // With the magnet on, catching needs no crossing: the pad's centre only has to
                    // be within three radii of the item's centre on both axes.
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3 &&
                                mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                            switch (itemDraw.getItemNumber()) {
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

                            itemDraw.setDrawCheck(false);

                            if(mSound != null) {
                                if(itemDraw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Turns each item timer into one-time switches: an effect turns on when its timer is at
         * least 1 and off when it reaches 0, with the mItemState flags preventing repeated work
         * every frame. The HUD icon and countdown for each effect are shown or hidden at the same
         * moments.
         */
        public void itemState_ShowAndApply() {
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop roll bound to 300, reducing drops while the ball
                    // passes through blocks, and the end restores the saved preference value.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if(mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {
                if(!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);

                    // SizeUp triples the ball's radius and restores the base radius when it ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if(mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {
                if(!mItemState.getItemState_Magnet()) {
                    // While the magnet is on, every live non-harmful item is steered each frame
                    // toward the pad's centre at one full radius per axis and snapped onto the
                    // pad's x or y once within three radii. When it ends, all items fall straight
                    // at a third of the radius per frame.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(mBallRadius, mBallRadius);

                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                for(ItemDraw item : mItemDraw) {
                    if(item.getDrawCheck()) {
                        if(item.getItemNumber() == 9) {
                            // 9번 아이템은 자석에 끌려오지 않고 그대로 떨어진다
                            item.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > item.getX()) item.setSpeedX(mBallRadius);
                            else if (mPad.getX() < item.getX()) item.setSpeedX(0 - mBallRadius);

                            if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3)
                                item.setX(mPad.getX());

                            if (mPad.getY() > item.getY()) item.setSpeedY(mBallRadius);
                            else if (mPad.getY() < item.getY()) item.setSpeedY(0 - mBallRadius);

                            if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3)
                                item.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if(mItemState.getItemState_Magnet()) {
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(0, mBallRadius / 3);

                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {
                if(!mItemState.getItemState_LengthUp()) {
                    // LengthUp widens the pad to six half-widths with 12f instead of 4f and puts
                    // it back on its band. The end restores the normal width and resets the band
                    // from the backups, undoing any vertical button moves.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);

                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1) {
                if(!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if(mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage2_5_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 checks its projectiles against blocks. Skill
         * 2 raises the pad by an increasing step, 0, 1, 2 and so on, so from a top at 1500 it
         * takes about 56 frames; once the top passes above the screen, a fragment burst starts,
         * the pad is pinned to the top, and when all fragments finish the pad returns and the
         * skill ends. Skill 3 runs wall, pad and block checks for its four objects.
         */
        public void skillRunner() {
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if(mSkill2_Equip && mSkill2_Switch) {
                if (mPadTop > -1 && mPadTop != 0) {    // 패드가 점점 빠르게 위로 올라가면서 닿는 블록을 깬다
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    if (mPadTop < -1 && mPadTop != 0) {   // 패드가 화면 위 끝을 넘어가면 파편을 터뜨린다
                        mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;  // 충돌이 발생하면 mSkill2_Speed는 0으로 초기화한다
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }

                    // The pad stays pinned at the top every frame while fragments fly, which also
                    // keeps mPadTop at 0 so the flight branch is not re-entered.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    int count = 0;
                    for(Boom1 boom1 : mBoom4) {
                        if(boom1.getCollisionCheck()) count++;    // 아직 날아가고 있는 파편의 개수를 센다
                    }

                    if(0 == count) {    // 파편이 모두 사라지면 패드를 원래 자리로 되돌린다
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if(mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the ball, skill 3 objects bounce off all four edges, including the bottom, so
         * they cannot be lost.
         */
        public void checkWallCollision_Skill3() {
            for(Skill3 skill3 : mSkill3) {
                if((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) skill3.setSpeedX(-skill3.getSpeedX());
                if((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        /**
         * Same crossing rule and side-zone horizontal push as the ball, but without the vertical
         * speed-up.
         */
        public void checkPadCollision_Skill3() {
            int tempSpeedY;
            for(Skill3 skill3 : mSkill3) {
                if (mItemState.getItemState_LengthUp()) tempSpeedY = 10;
                else if (mPadY_Location != 0) tempSpeedY = 3;
                else tempSpeedY = 1;

                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * tempSpeedY <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f)
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                    }

                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f)
                            skill3.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Each object damages any block on its four side midpoints and flips the matching speed;
         * these hits make no sparks and roll no item drops.
         */
        public void checkBlockCollision_Skill3() {
            Block mLeftBlock = null, mTopBlock = null, mRightBlock = null, mBottomBlock = null;

            for (Skill3 skill3 : mSkill3) {
                // 볼과 블록 간의 가상의 레이저 충돌 이론!!!
                mLeftBlock = getBlock(skill3.getLeft(), skill3.getY());
                mTopBlock = getBlock(skill3.getX(), skill3.getTop());
                mRightBlock = getBlock(skill3.getRight(), skill3.getY());
                mBottomBlock = getBlock(skill3.getX(), skill3.getBottom());

                if (mLeftBlock != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    mLeftBlock.setCollision();
                }

                if (mTopBlock != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    mTopBlock.setCollision();
                }

                if (mRightBlock != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    mRightBlock.setCollision();
                }

                if (mBottomBlock != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    mBottomBlock.setCollision();
                }
            }
        }

        /**
         * Builds the whole stage from scratch: new lists, paint, ball, pad, all 200 blocks and
         * every pool. A call during play therefore resets the stage, including destroyed blocks.
         * It runs from the loop the first time and from the surface callbacks when the size
         * changes, always under the activity's monitor.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<Block>();

            // The radius is one fortieth of the shorter side with integer division, e.g. 1080 x
            // 1920 gives 27; most other sizes are multiples of it.
            mBallRadius = (screenWidth < screenHeight) ? screenWidth / 40 : screenHeight / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE),
                    screenWidth / 2, screenHeight / 1.5f);

            // The pad is two fifths of the screen wide, e.g. 432 px on a 1080 screen, and 3% of
            // the height tall. It rests six radii above the top of the life label, can rise six
            // radii more, and can go down to the screen bottom.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * .015f;
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imageSetting, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Cells are width / 10 by height / 20, so the 200 blocks fill 10 columns and 20 rows,
            // e.g. 108 by 96 on 1080 x 1920.
            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;

            for (int i = 0; i < BLOCK_COUNT; i++) {
                float left = mBlockWidth * ((i) % 10);
                float top = mBlockHeight * (i / 10);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            // 블록도 mObjectList에 넣어서 다른 물체들과 함께 그린다
            mObjectList.addAll(mBlockList);
            // The pad and ball come after the blocks, so getBlock's index arithmetic stays valid.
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
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // 100 fragments at twice the ball radius, in three colour bands by index (0-32 white,
            // 33-66 grey, 67-99 black), each with its getSpeedMinus value halved.
            for (int i = 0; i < mBoom4.length; i++) {
                if(i <= 32) mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if(i >= 33 && i <= 66) mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if(i >= 67 && i <= 99) mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0;i < mItemDraw.length;i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0;i < mArrow.length;i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if(mSkillState) {
                // Projectiles start at the bottom edge: the first at the centre, then odd indices
                // step left and even indices step right by width / 15, e.g. with width 1080: 540,
                // 468, 612, 396 and so on.
                if(mSkill1_Equip) {
                    // 가운데부터 왼쪽, 오른쪽으로 번갈아 가며 간격을 두고 놓는다
                    float gap = screenWidth / 15;
                    float leftX = screenWidth / 2;
                    float rightX = leftX;
                    for(int i = 0;i < mSkill1.length;i++) {
                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if(i % 2 == 0) {
                                rightX += gap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), rightX, screenHeight, mBallRadius);
                            } else {
                                leftX -= gap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), leftX, screenHeight, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if(mSkill3_Equip) {
                    // The four objects form a square three radii around the ball's start point,
                    // numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - (mBallRadius * 3), screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - (mBallRadius * 3), screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + (mBallRadius * 3), screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + (mBallRadius * 3), screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for(int i = 0;i < mSkill3.length;i++) mObjectList.add(mSkill3[i]);
                }
            }

            // The HP bar maximum is taken from the HP at build time, so it starts full, and is
            // sized 15 by 2 radii.
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                // The MP bar stands vertical in layout 1 and lies horizontal in layout 2, beside
                // the move buttons.
                if(!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // Charge targets: skill 1 needs 30 MP or 20 upgraded, skill 2 needs 50 or 40,
                // skill 3 needs 60; at 1 MP per second these are the seconds needed.
                if(mSkill1_Equip) {
                    if(mSP.getBoolean("Skill 1 Upgrade", false)) mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                } else if(mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                } else if(mSkill3_Equip) mMP_Bar.setMax(60);
            }

            // Item icons are stacked from 50% to 70% of the height, each icon left of centre and
            // its countdown right of centre.
            mItemImage_Meteor.setY(screenHeight * .5f);
            mItemImage_Meteor.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(screenHeight * .55f);
            mItemImage_Magnet.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(screenHeight * .6f);
            mItemImage_SizeUp.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(screenHeight * .65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(screenHeight * .7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(screenHeight * .5f);
            mItemText_Meteor.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(screenHeight * .55f);
            mItemText_Magnet.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(screenHeight * .6f);
            mItemText_SizeUp.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(screenHeight * .65f);
            mItemText_LengthUp.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(screenHeight * .7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + mBallRadius * 3);

            // Set last, so the loop does not treat a partly built stage as ready.
            mReadyObjectCheck = true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // All touches are consumed and ignored while skill 2 drives the pad.
            if(mSkill2_Switch) return true;

            // During LengthUp the pad follows the finger on both axes, whichever layout is in use.
            if(mItemState.getItemState_LengthUp()) {
                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                return true;

            } else if(!mNormalBoss2_ClearSwitch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    // Without the move buttons the pad follows only the finger's x and stays on
                    // its band.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            } else {
                // 멀티터치는 손가락 2개까지만 처리한다
                int pointerIndex;
                int pointerCount = event.getPointerCount();
                if(pointerCount > 2) pointerCount = 2;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {  // getAction()의 하위 8비트가 동작의 종류이다

                    // The first finger either presses a move button, setting the direction, or
                    // moves the pad and clears any direction.
                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) mPadY_Location = 1;
                        else if(event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) mPadY_Location = 2;
                        else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;     // 버튼이 눌렸다가 손가락이 놓이지 않고 이동하는 경우에 해당 버튼이 인식되는 것을 막기 위함이다
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // 멀티터치가 가능하도록 세팅을 해놓아야 한다
                        for(pointerIndex = 0;pointerIndex < pointerCount;pointerIndex++) {
                            if (event.getX(pointerIndex) >= mMoveUpButton.getLeft() && event.getX(pointerIndex) <= mMoveUpButton.getRight() &&
                                    event.getY(pointerIndex) >= mMoveUpButton.getTop() && event.getY(pointerIndex) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(pointerIndex);
                            } else if(event.getX(pointerIndex) >= mMoveDownButton.getLeft() && event.getX(pointerIndex) <= mMoveDownButton.getRight() &&
                                    event.getY(pointerIndex) >= mMoveDownButton.getTop() && event.getY(pointerIndex) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(pointerIndex);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(pointerIndex) - mPadHalfWidth * 3, event.getX(pointerIndex) + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(event.getY(pointerIndex) - mPadHalfHeight, event.getY(pointerIndex) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(pointerIndex) - mPadHalfWidth, event.getX(pointerIndex) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                if(pointerCount == 1) mPadY_Location = 0;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // A lifted secondary finger clears the direction only if it is the one
                        // that pressed the button; its index is taken from the action's
                        // pointer-index bits.
                        if(mPointerId == event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT)) mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting the last finger always stops vertical movement.
                        mPadY_Location = 0;
                        break;
                }
            }

            // Returning true consumes the stream so move and pointer events keep arriving.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Stores the size before building, because readyObject and the collision checks read
            // mScreenWidth and mScreenHeight.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            // Both callbacks rebuild every object on a new size, so a size change lays the stage
            // out again from scratch.
            if(!mReadyObjectCheck || sizeChanged) {
                synchronized (EasyStage2_5_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;

            // Any size change rebuilds all objects, so the stage restarts from a full grid.
            synchronized (EasyStage2_5_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the monitor waits for any frame in progress to finish; returning true lets
            // the TextureView release the SurfaceTexture.
            synchronized (EasyStage2_5_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdClosed() {     // 광고를 닫으면 다음 부활 광고를 불러온다
        // Loads the next rewarded ad so another revive is possible after this one closes.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {     // 광고를 끝까지 보면 보상이 주어진다
        // Closes the game-over dialog and asks for confirmation; the revive happens only when OK
        // is pressed in adReviveDialog.
        mAlertDialog.cancel();

        // 그래서 부활 관련한 처리는 여기에 적는다
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoCompleted() {}

    /**
     * Requests a rewarded ad; called at start, after an ad closes and after a failed show attempt.
     */
    public void loadRewardedVideoAd() {     // 부활 광고 만들기
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
                new AdRequest.Builder().build());
    }

    /**
     * Confirms an ad revive. It cannot be cancelled, so OK is the only way out, and OK applies the
     * same revive as the free and coin options: death flags cleared, ball turned upward, life and
     * HP reloaded from preferences and the loop restarted if stopped.
     */
    public void adReviveDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(EasyStage2_5_TextureView.this);
        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if(!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
