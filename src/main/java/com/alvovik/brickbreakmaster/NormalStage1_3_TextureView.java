/*
 * Runs one brick-breaking stage. onCreate reads settings, progress and equipment from the "Data"
 * preferences, wires the overlay layout and the ads, then lays the GameView under that layout and
 * starts it. GameView.gameStart launches a frame thread that holds the activity's monitor while it
 * draws each frame into the TextureView, about every 16 ms: first a title animation, then the 100
 * thorn blocks revealed one per frame, then collisions, skills, item effects and all objects.
 * Three Timers tick MP and item countdowns, rebuild the Sound pool and fire arrows. Lifecycle
 * callbacks, the pause dialog and the game-over dialog stop and restart the loop through
 * IsRunnable, mGameThread, mDialogState, mDeathOrGameOverSwitch and mHomeSwitch.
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
 * All game state lives in fields shared by the UI thread, the frame thread and the Timer threads.
 * The frame thread and soundReset synchronize on this instance, while the UI-thread handlers and
 * the one-second timer read and write the same fields without taking that lock.
 */
public class NormalStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    /**
     * Backs every persistent value: settings, coins, unlocks and equipment. SP_Editor writes with
     * commit(), which blocks until the value is stored.
     */
    private SharedPreferences SP;
    private SharedPreferences.Editor SP_Editor;
    private Context mContext;
    private GameView mGameView;
    /**
     * Each Timer/TimerTask pair is built in gameStart and cancelled in gameStop. A cancelled
     * java.util.Timer cannot schedule again, so every restart of the loop creates new pairs.
     */
    private TimerTask mTask;
    private Timer mTimer;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    /**
     * Milliseconds between arrow shots, read from preferences with a default of 1500. It is passed
     * to schedule() once, so a change takes effect only on the next gameStart.
     */
    private int mArrowFireSpeed;
    /**
     * Volatile because gameStop clears it on the UI thread while the frame thread polls it on
     * every pass; once it is false the loop exits at its next check.
     */
    private volatile boolean IsRunnable;
    /**
     * The thread is assigned before start(), so a new loop passes its own identity check, and any
     * older loop that is still alive breaks out on its next pass instead of drawing alongside it.
     */
    private volatile Thread mGameThread; // 가장 최근에 시작된 프레임 쓰레드
    /**
     * Target frame length in milliseconds. The loop sleeps only the remainder: a pass that took 10
     * ms sleeps 6 ms, and a pass over 16 ms does not sleep.
     */
    private int mSleepTime = 16;
    private boolean mMusic;
    private boolean mSoundEffect;
    /**
     * True while the pause or game-over dialog is open. onResume and the death handling in
     * checkWallCollision refuse to restart the loop while it is set.
     */
    private boolean mDialogState;
    /**
     * Set by onPause. A loop that is still running clears it on its next pass. The death delay in
     * checkWallCollision reads it to leave IsRunnable false when the app was paused during the
     * delay.
     */
    private boolean mHomeSwitch;
    /**
     * While the switch is true, stageNumberShow draws the title. The count picks which of its 18
     * frames is shown and advances by one per call.
     */
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;
    private Canvas mCanvas;
    private Paint mPaint;
    private float mBallRadius;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;
    private Ball mBall;
    private float mBallLeft,mBallRight,mBallTop,mBallBottom;
    private Pad mPad;
    private float mPadLeft,mPadRight,mPadTop,mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mBlockWidth, mBlockHeight;
    /**
     * Grows by one per frame up to BLOCK_COUNT. Until it reaches 100, only the first mBlockCount
     * objects are drawn, and both the background music and MP gain wait.
     */
    private int mBlockCount; // 등장 연출 중 그려진 블럭 갯수
    /**
     * The blocks form a 10 × 10 grid. getBlock's index arithmetic and readyObject's layout both
     * rely on 10 columns and on the blocks filling indexes 0 to 99 of mObjectList.
     */
    private static final int BLOCK_COUNT = 100;
    /**
     * Fixed pools of effect objects. An entry is reused when getCollisionCheck() reports it idle;
     * when no entry is idle, the effect is skipped rather than allocated.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of 50 falling items. A drop is lost when every slot's draw flag is already set.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    /**
     * Pool of 15 arrows. The arrow timer launches only an entry that is not already in flight.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random(); // 랜덤
    /**
     * Exclusive upper bound of the random roll in setItemPercent; a larger value means fewer
     * drops. It defaults to 70 and is set to 300 while the meteor item is active.
     */
    private int mItemPercent;
    private TextView mLifeShowText;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private Button mSkillUse;
    private int mLife;
    private int mHP;
    private int mMP;
    private int mScreenWidth, mScreenHeight; // 실질적인 화면 크기 구함
    /**
     * Seconds left for each timed item. Each pickup adds 10, and the one-second timer subtracts 1
     * down to 0. itemState_ShowAndApply keeps the effect on while the value is at least 1.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;
    /**
     * readyObject also runs again on any surface size change, replacing every object. This flag
     * only stops a repeat rebuild for a surface of the same size.
     */
    private boolean mReadyObjectCheck = false; // readyObject 실행 여부
    /**
     * Full-screen parameters used in onCreate to lay the XML overlay on top of the GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
    );
    private RelativeLayout mScreen;
    private boolean mFreeRevivalSwitch; // 무료 부활 사용 가능 여부
    private int mFreeRevivalCount; // 무료 부활 갯수
    /**
     * Coins charged by the coin-revive option in the game-over dialog.
     */
    private final int mCoinRevivalPrice = 250;
    private int mCoin;
    private boolean mDeathOrGameOverSwitch; // 공 삭제 or 게임오버시 발동됨
    private boolean mGameStopSwitch; // 홈 버튼으로 GameStop 됐는지 체크
    private boolean mBackPressed; // 백버튼이 눌렸으면 다이얼로그 바로 띄우기 위함용
    private boolean mNormalBoss2_ClearSwitch;
    private ImageView mLifeImage;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    /**
     * setPadLTRB moves the pad's resting height by a third of a ball radius per frame in the
     * chosen direction; onTouch sets the value.
     */
    private int mPadY_Location; // 1 = 위, 2 = 아래, 0 = 중간
    /**
     * The current resting top and bottom of the pad. The up and down buttons move them within the
     * two Limit values. The Backup pair keeps readyObject's values and restores them when the
     * length-up item ends.
     */
    private float mPadBasicTop,mPadBasicBottom;
    private float mPadBasicTopBackup,mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Pointer id of the finger last seen on an up or down button. Only lifting that finger stops
     * vertical movement.
     */
    private int mPointerId;
    private Sound mSound;
    /**
     * MP gained per second: 2 when the "double_mp" flag is saved, otherwise 1.
     */
    private int mMP_Plus;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private Button mPreviousStageButton, mNextStageButton, mHomeButton;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip; // 스킬 장착 여부
    /**
     * Milliseconds the title holds on its complete frame, and again after its final frame.
     */
    private final int mSleepDelay = 1200;
    private boolean mSkillState; // 스킬 중 하나라도 장착이면 스킬 관련 뷰 발동
    private boolean mSkill3_Switch; // 스킬3 발동 체크
    private boolean mSkill2_Switch; // 스킬 2 발동 체크
    /**
     * Upward pad speed during skill 2. It grows by one pixel each frame, so the lift accelerates:
     * 0, 1, 2, … pixels per frame.
     */
    private int mSkill2_Speed;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    /**
     * Alpha of the clear-screen buttons. After clearing it rises by 0.01 per frame until it
     * reaches 1.
     */
    private float mButtonAlphaSet;
    private InterstitialAd mInterstitialAd;
    /**
     * Lets the clear screen roll for an interstitial only once.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Both arrays start with null entries. readyObject fills only the array for the equipped
     * skill.
     */
    public NormalStage1_3_TextureView(){
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every read below supplies a default, so a first launch works with an empty preferences
        // file.
        SP = getSharedPreferences("Data", MODE_PRIVATE);
        SP_Editor = SP.edit();
        // The "Normal Boss 2 Clear" flag picks a layout that contains the vertical pad buttons.
        // The same flag turns on the up/down logic in setPadLTRB and onTouch.
        mNormalBoss2_ClearSwitch = SP.getBoolean("Normal Boss 2 Clear", false);
        if(!mNormalBoss2_ClearSwitch) setContentView(R.layout.basic_activity1); //  layout과 버튼 위치
        else setContentView(R.layout.basic_activity2);

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMusic = SP.getBoolean("Music", true); // 음악과 사운드 이펙트 온오프 체크
        mSoundEffect = SP.getBoolean("Sound Effect", true);
        mCoin = SP.getInt("Coin", 0);
        // Lives default to 1 and pad HP to 3. Every revive rereads the same keys, so a revive
        // restores these starting values.
        mLife = SP.getInt("Life", 1);
        mHP = SP.getInt("HP", 3);

        mItemPercent = SP.getInt("Item Percent", 70); // 아이템 드롭 확률
        mArrowFireSpeed = SP.getInt("Arrow Fire Speed", 1500);

        // The "double_mp" flag doubles the per-second MP gain from 1 to 2.
        if(SP.getBoolean("double_mp", false))mMP_Plus = 2;
        else mMP_Plus = 1;

        // The "free_revive" flag grants two free revives. The count lives only in this activity
        // instance, so restarting the stage grants two again.
        if(SP.getBoolean("free_revive", false)){
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2; // 무료 부활 횟수
        }else{
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // Views are looked up here while the XML layout is still the content view. The same
        // objects stay referenced after mScreen is added back over the GameView.
        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic);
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

        mSkill1_Equip = SP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = SP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = SP.getBoolean("Skill 3 Equip", false);
        // mSkillState is true when any of the three skills is equipped. It gates all MP and skill
        // work in the frame loop, the timer and readyObject.
        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip){
            mSkillState = false;
        }else{
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse);
        // skillUse needs mSkillUse, so it runs after the lookup. It runs only when some skill is
        // equipped, which is exactly when the else branch below leaves the button in place.
        if(mSkillState) skillUse(); // 스킬 발동 로드
        // The first equipped skill, in the order 1, 2, 3, decides the button image. skillUse and
        // skillRunner use the same order.
        if(mSkill1_Equip)mSkillUse.setBackgroundResource(R.drawable.easy_boss1); // 스킬버튼 이미지
        else if(mSkill2_Equip)mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip)mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else{ // 스킬 장착 안되있다면 스킬 MP 게이지와 버튼 삭제
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The move buttons exist only in the unlocked layout. onTouch reads them only when
        // mNormalBoss2_ClearSwitch is set.
        if(mNormalBoss2_ClearSwitch){
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Basic);
        }

        // The clear-screen buttons are wired now but become visible only when the frame loop finds
        // the stage cleared.
        setClearAfterButton();

        // Interstitials are prepared unless the "remove_ad" flag is saved. The listener loads the
        // next ad whenever one closes, so a later show can find one loaded.
        if(!SP.getBoolean("remove_ad", false)){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
            });
        }

        // The rewarded ad reports to this activity. onRewarded leads to the revive, and
        // onRewardedVideoAdClosed loads the next video.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // GameView's constructor creates mSound and both MediaPlayers. The TextureView becomes the
        // content and the XML overlay is added on top, so HUD views draw over the game.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // The loop may start before the surface is available: the frame thread first sleeps a
        // second, and any frame whose lockCanvas returns null draws nothing. onResume, which runs
        // next, finds IsRunnable already true and starts no second loop.
        mGameView.gameStart();

    }

    /**
     * Installs the skill button handler. A press works only with a full MP bar and while skill 3
     * is not running. For skills 1 and 2 it spends all MP and greys the button.
     */
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){ // 스킬3 발동 중이면 발동 막기위함
                    // Skill 3 keeps its full MP here. The one-second timer then subtracts 3 per
                    // tick and ends the skill once MP reaches 0, so a 60-point bar lasts about 20
                    // seconds.
                    if(!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);
                    if(mSkill1_Equip){
                        if(mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Launches all 15 skill-1 projectiles at once; checkBlockCollision_Skill1
                        // then tracks them each frame.
                        for(Skill1 skill : mSkill1) skill.setSwitch(true);
                    }else if(mSkill2_Equip){
                        if(mSound != null){
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start(); // 스킬2 스위치 설정
                    }else if(mSkill3_Equip){
                        if(mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }
                        // mSkill3_Switch, which skillRunner and the timer test, is set only after
                        // every orb has been armed.
                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true); // 스킬 3 발동 됐다 알리기위함
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three clear-screen buttons. Each plays a click, sleeps 300 ms on the UI thread
     * before the sound pool is released, stops the music, opens its target activity without a
     * transition, and ends this one through activityEnd.
     */
    public void setClearAfterButton(){
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the preference rather than mSoundEffect. The pause dialog keeps the two in
                // step.
                if(mSound != null) mSound.pushSound(0, SP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // soundRelease and musicStop leave mSound, mStartBGM and mBGM null. Each
                // dereferences the object it releases, so each may run once per activity.
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage1_3_TextureView.this, NormalStage1_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, SP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage1_3_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK combined with CLEAR_TASK empties the task, so the main screen becomes
                // its only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, SP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage1_3_TextureView.this, NormalStage1_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

    }

    /**
     * Freezes the ball and all 50 item slots, saving their velocities to backups, and saves the
     * pad's current height. Setting mSkill2_Switch makes the frame loop skip the ordinary
     * collision checks and makes skillRunner lift the pad.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX()); // 정지되기 전 공 속도 저장한다
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for(ItemDraw item : mItemDraw){
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }
        // mPadTop and mPadBottom are the values setPadLTRB cached in the last frame. skillRunner
        // restores the pad to these backups once the ceiling blast has finished.
        mPad.setTopBackup(mPadTop); // 패드 원래 높이 백업
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true); // 상승중이라고 설정
    }

    /**
     * Restores the ball's saved velocity. Items do not get their backed-up speeds; they are reset
     * to a straight fall at a third of a ball radius per frame, the same speed used when the
     * magnet ends. skillRunner clears mSkill2_Switch before calling this.
     */
    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup()); // 정지되기 전 공 속도로 다시 적용
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw item : mItemDraw)item.setSpeedXY(0, mBallRadius / 3); // 아이템들 다시 떨어지게
        mPad.setSkill2_Switch(false);
    }

    /**
     * Coins are saved with a blocking commit first, because the calls that follow finish the
     * activity and terminate the process.
     */
    public void activityEnd(){
        SP_Editor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The loop restarts only when none is running and no dialog is open. A stop caused by a death
     * or game over blocks the restart unless gameStop also ran and set mGameStopSwitch; the
     * game-over path still stays blocked because it sets mDialogState.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if(mGameView != null && !IsRunnable){
            if(!mDeathOrGameOverSwitch || mGameStopSwitch){ // 공 삭제 or 게임오버로 멈춘 경우는 제외
                if(!mDialogState) { // 다이얼로그가 없을때만 게임 시작
                    mGameView.gameStart();
                }
            }
        }
        // musicStart waits until every block is revealed, so resuming during the intro does not
        // start the main track.
        musicStart();
    }

    /**
     * gameStop cancels the timers and clears IsRunnable, and the frame thread exits on its next
     * pass. mHomeSwitch tells the death delay in checkWallCollision not to revive the loop.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true; // 홈버튼 들어옴을 알림
        if(mGameView != null) mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy(){
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the game and shows a pause dialog with music and sound toggles and three choices:
     * resume, restart the stage, or go to the main screen. mBackPressed lets resume restart the
     * loop even when a death had stopped it.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true; // 다이얼로그가 켜진 상황을 알림
        mBackPressed = true; // 백버튼이 눌렸으면 다이얼로그 바로 띄우기 위함용
        if(mGameView != null) mGameView.gameStop();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                LinearLayout checkboxLayout = new LinearLayout(mContext);
                checkboxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkboxLayout.setGravity(Gravity.CENTER);
                CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        // Turning music on resumes the main track only after the block reveal,
                        // through musicStart. Both toggles are committed at once.
                        if(isChecked) musicStart();
                        else musicPause();
                        SP_Editor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20.0f);
                checkBoxMusic.setGravity(Gravity.CENTER);
                CheckBox checkBoxSoundEffect = new CheckBox(mContext);
                checkBoxSoundEffect.setChecked(SP.getBoolean("Sound Effect", true));
                checkBoxSoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        SP_Editor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBoxSoundEffect.setText(getString(R.string.SoundEffect));
                checkBoxSoundEffect.setTextSize(20.0f);
                checkBoxSoundEffect.setGravity(Gravity.CENTER);
                checkboxLayout.addView(checkBoxMusic);
                checkboxLayout.addView(checkBoxSoundEffect);
                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radio1 = new RadioButton(mContext);
                final RadioButton radio2 = new RadioButton(mContext);
                final RadioButton radio3 = new RadioButton(mContext);
                radioGroup.addView(radio1);
                radioGroup.addView(radio2);
                radioGroup.addView(radio3);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so a bare OK continues the game.
                radio1.setChecked(true);
                radio1.setText(getString(R.string.GameResume));
                radio1.setTextSize(20.0f);
                radio2.setText(getString(R.string.Restart));
                radio2.setTextSize(20.0f);
                radio3.setText(getString(R.string.GoToMain));
                radio3.setTextSize(20.0f);
                layout.addView(checkboxLayout);
                layout.addView(radioGroup);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(layout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(radio1.isChecked() == true){ // 라디오 1
                                    mDialogState = false; // 다이얼로그가 꺼진 상황을 알림
                                    // The loop restarts only if it is not already running.
                                    // Clearing mBackPressed makes the death guard apply again next
                                    // time.
                                    if(mGameView != null && !IsRunnable){
                                        if(!mDeathOrGameOverSwitch || mBackPressed){ // 공삭제나 게임오버로 중지 안 됐으면 여기서 제어
                                            mBackPressed = false; // 스위치 원상복귀
                                            mGameView.gameStart();
                                        }
                                    }
                                }else if(radio2.isChecked() == true){ // 라디오 2
                                    soundRelease();
                                    musicStop();
                                    // Restart opens this same activity class as a new instance,
                                    // then activityEnd ends the current one.
                                    Intent intent = new Intent(NormalStage1_3_TextureView.this, NormalStage1_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }else if(radio3.isChecked() == true){ // 라디오 3
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(NormalStage1_3_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with the back key resumes exactly like OK with the resume option
                // selected.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false; // 다이얼로그가 꺼진 상황을 알림
                        if(mGameView != null && !IsRunnable){
                            if(!mDeathOrGameOverSwitch || mBackPressed){ // 공삭제나 게임오버로 중지 안 됐으면 여기서 제어
                                mBackPressed = false; // 스위치 원상복귀
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog alertDialog2 = alertDialog.create();
                // A touch outside the dialog is ignored; only the back key cancels it.
                alertDialog2.setCanceledOnTouchOutside(false);
                alertDialog2.show();
            }
        });
    }

    public void musicStart(){
        // After the intro, this starts or resumes the looping main track whenever music is enabled
        // and the track is not already playing.
        if(mBGM != null && mBlockCount == BLOCK_COUNT){ // bgm이 있고 블럭이 모두 그려진 뒤에만 발동
            if(mMusic && !mBGM.isPlaying()) mBGM.start();
        }
    }

    public void musicPause(){
        if(mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players and nulls them. Callers run this once, just before leaving the
     * activity.
     */
    public void musicStop(){
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease(){
        mSound.release();
        mSound = null;
    }

    public synchronized void soundReset(){ // 10초마다 사운드 풀 리셋하는 메서드
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Requests the next rewarded video. It is called at start, after each video closes, and when
     * the ad-revive option finds no video loaded.
     */
    public void loadRewardedVideoAd(){
        mRewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Fires once the user has earned the reward. The game-over dialog is dismissed, and a
     * confirmation dialog performs the actual revive.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel(); // 부활하기 다이얼로그 치우기
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * Preloads another video, so a later game over can offer one.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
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
    public void onRewardedVideoCompleted() {
    }

    /**
     * Confirmation shown after a rewarded video. Its OK button performs the same revive as the
     * free and coin options: it clears the dialog and death flags, turns a falling ball upward,
     * restores the saved lives and HP, and restarts the loop if it is stopped.
     */
    public void adReviveDialog(){
        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
        alertDialogBuilder2.setTitle(R.string.AdReviveMessage);
        alertDialogBuilder2.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Only a positive, downward Y speed is negated, so play resumes with the
                        // ball heading up; a ball already moving up keeps its speed.
                        if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                        mLife = SP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = SP.getInt("HP", 3);
                        if(!IsRunnable) mGameView.gameStart();
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog2 = alertDialogBuilder2.create();
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.show();
    }

    /**
     * TextureView holding the surface callbacks, the frame loop, the collision, effect and item
     * logic, and touch control. It declares no fields of its own and works on the activity's
     * fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{
        /**
         * Creates the sound pool and both music players before any gameStart can use them. Only
         * the main track loops; the start jingle plays once.
         */
        public GameView(Context context) {
            super(context);
            this.setSurfaceTextureListener(this);
            this.setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true); // 반복설정
        }

        /**
         * Objects are rebuilt when none exist yet or when the surface returns at a different size,
         * since readyObject derives every size from the surface. A surface of the same size, for
         * example after a pause, keeps the running state.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                // Holding the activity lock keeps the frame thread from drawing while the object
                // lists are replaced.
                synchronized (NormalStage1_3_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds every object from scratch, so the blocks, ball and effects
         * return to their starting state.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (NormalStage1_3_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * Returning true lets the TextureView release the SurfaceTexture. Taking the lock first
         * waits for any frame in progress to finish.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            /* 동기화 시킨 부분 */
            synchronized (NormalStage1_3_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

        /**
         * Starts one frame thread and three timers. The thread waits a second. Each pass then
         * takes the activity lock, exits if a newer thread replaced it or IsRunnable is false, and
         * otherwise draws one frame. After releasing the lock it sleeps what is left of
         * mSleepTime.
         */
        public void gameStart(){
            mGameStopSwitch = false;
            Thread mThread = new Thread(new Runnable(){
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000); // 1초 지연으로 렉 방지
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long mStartTime;
                    // Local to this thread. Saving the clear, saving coins and showing the buttons
                    // happen on the first cleared frame this thread sees.
                    boolean clearFirstTime = true; // 클리어 처리는 1번만
                    while (true) {
                        mStartTime = System.currentTimeMillis();
                        synchronized (NormalStage1_3_TextureView.this) { // 자기 자신을 공유자원 제어용
                            if (Thread.currentThread() != mGameThread) break; // 새 쓰레드가 시작됐으면 이전 쓰레드 종료
                            // A pass that finds the loop still running after an onPause only
                            // clears mHomeSwitch. When IsRunnable is false the thread ends,
                            // whatever mHomeSwitch holds.
                            if (IsRunnable && mHomeSwitch) {
                                mHomeSwitch = false; // 홈버튼이 다시 나갔다 들어왔을 때 스위치 원위치 일단 시켜놓는다.
                            } else if ((!IsRunnable && mHomeSwitch) || (!IsRunnable && !mHomeSwitch)) {
                                break; // 쓰레드 루프 빠져나감
                            }
                            // Builds the objects here if no surface callback has done so yet.
                            if(!mReadyObjectCheck) readyObject(mScreenWidth, mScreenHeight);
                                // lockCanvas returns null while the surface is unavailable; the
                                // frame then skips drawing and game logic alike.
                                mCanvas = lockCanvas();
                                if (mCanvas != null) {
                                    mCanvas.drawColor(Color.BLACK);
                                    // stageNumberShow draws and posts the title frames itself. The
                                    // game logic below runs only once it has cleared
                                    // mStageNumberShowSwitch.
                                    if (mStageNumberShowSwitch) stageNumberShow();
                                    if (!mStageNumberShowSwitch) {
                                        // Reveal phase: each frame adds one block and draws
                                        // indexes 0 to mBlockCount-1, so 100 blocks take 100
                                        // frames, about 1.6 s at 16 ms. The tick sound fires when
                                        // the count before increment is a multiple of 3, 34 times
                                        // in all.
                                        if (mBlockCount != BLOCK_COUNT && IsRunnable) {
                                            if (mBlockCount % 3 == 0) {
                                                if (mSound != null)
                                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                            }
                                            mBlockCount++;
                                            for (int i = 0; i < mBlockCount; i++) {
                                                mObjectList.get(i).draw(mCanvas, mPaint);
                                            }
                                        }
                                        setBallLTRB(); // 충돌 변수 최신화
                                        setPadLTRB();
                                        // While skill 2 lifts the pad, the ball and items are
                                        // frozen, so the wall, pad, block, item and thorn checks
                                        // are skipped. Arrows keep flying and can still hit
                                        // blocks.
                                        if(!mSkill2_Switch){
                                            checkWallCollision(); // 테두리 닿았나 체크해서 파괴하거나 공 이동
                                            checkPadCollision();
                                            checkBlockCollision_Ball();
                                            checkItemCollision();
                                            checkThornCollision();
                                        }
                                        checkBlockCollision_Arrow();

                                        if(mSkillState) skillRunner(); // 스킬 발동
                                        itemState_ShowAndApply();
                                        mHP_Bar.setProgress(mHP);
                                        if(mSkillState) mMP_Bar.setProgress(mMP);
                                        // After the reveal, every object is drawn in list order:
                                        // blocks, pad, ball, effect pools, items, arrows, then
                                        // skill objects. Later entries appear on top.
                                        if (mBlockCount == BLOCK_COUNT) { // 블럭이 모두 그려진 뒤에만
                                            for (DrawObject object : mObjectList) object.draw(mCanvas, mPaint);
                                        }
                                        // The stage is cleared when no block remains, thorns
                                        // included. This branch runs on every later frame too, to
                                        // redraw the banner and fade the buttons, while
                                        // clearFirstTime limits saving and cleanup to once.
                                        if (getBlockCount() <= 0) { // 클리어 발동
                                            if(clearFirstTime){ // 1번만 들어와야됨

                                                SP_Editor.putBoolean("Normal Stage 1-3 Clear", true).commit(); // 클리어 기록
                                                SP_Editor.putInt("Coin", mCoin).commit();
                                                // Setting 10 lives and 300 HP keeps the check at the
                                                // end of the frame from opening the game-over dialog
                                                // after clearing.
                                                mLife = 10;
                                                mHP = 300;
                                                // Removing the ball, arrows and skill objects from
                                                // the draw list hides them on the clear screen; they
                                                // stay in their arrays. Removing an entry that is
                                                // not in the list leaves the list unchanged.
                                                mObjectList.remove(mBall);
                                                for(Arrow arrow : mArrow) mObjectList.remove(arrow);
                                                for(Skill1 skill : mSkill1) mObjectList.remove(skill);
                                                for(Skill3 skill : mSkill3) mObjectList.remove(skill);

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
                                            // The text is centred on x because readyObject set the
                                            // paint's alignment to CENTER. The banner's baseline
                                            // is at 20% of the height.
                                            mCanvas.drawText("C L E A R", mScreenWidth / 2,
                                                    mScreenHeight * 0.2f, mPaint);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mPreviousStageButton.setAlpha(mButtonAlphaSet); // 클리어시 이전, 메인, 다음 스테이지 버튼 서서히 나타나게
                                                    mHomeButton.setAlpha(mButtonAlphaSet);
                                                    mNextStageButton.setAlpha(mButtonAlphaSet);
                                                    // Once alpha reaches 0.5, about 50 frames after
                                                    // clearing, a single nextInt(3) roll decides the
                                                    // interstitial: a one-in-three chance. It is skipped
                                                    // when ads are removed or no ad is loaded.
                                                    if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch){ // 한 번만 체크
                                                        mInterstitialAdSwitch = false;
                                                        if(mRan.nextInt(3) == 0){ // 1/3 확률로 전면 광고
                                                            if(!SP.getBoolean("remove_ad", false)){
                                                                if(mInterstitialAd.isLoaded()) {
                                                                    mInterstitialAd.show();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            if(mButtonAlphaSet < 1.0f) mButtonAlphaSet += 0.01;
                                            // Item timers are zeroed on every cleared frame, so
                                            // itemState_ShowAndApply turns off any running item
                                            // and its HUD entry.
                                            mItemTimer_Meteor = 0;
                                            mItemTimer_SizeUp = 0;
                                            mItemTimer_Magnet = 0;
                                            mItemTimer_LengthUp = 0;
                                            mItemTimer_ArrowFire = 0;
                                            clearFirstTime = false;
                                        }
                                        // Losing every life or all HP opens the game-over dialog
                                        // from this thread. gameOverDialog stops the loop and
                                        // sleeps a second before posting the dialog.
                                        if (mLife <= 0 || mHP <= 0) {
                                            gameOverDialog();
                                        }
                                        unlockCanvasAndPost(mCanvas);
                                    }
                                }
                        }
                        // The budget is measured from the start of the pass, including time spent
                        // waiting for the lock. A pass that started at t and ended at t+10 sleeps
                        // 6 ms.
                        long sleepTime = mSleepTime + mStartTime - System.currentTimeMillis();
                        if (sleepTime > 0){
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }

            });
            // IsRunnable is raised only after mGameThread names the new thread, so the new loop's
            // first pass finds both conditions met.
            mGameThread = mThread;
            IsRunnable = true;
            mThread.start();

            // Runs once per second, starting one second after gameStart.
            mTask = new TimerTask() {
                @Override
                public void run() { // 1초마다 MP 충전 및 아이템 타이머 감소
                    // Ends skill 3 once its MP is spent: the button is greyed again, and each orb
                    // is switched off and handed its index through setXY once more.
                    if(mSkill3_Switch && mMP <= 0){
                        ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false); // 스킬 3 종료
                            mSkill3[i].setXY(i);
                        }
                    }
                    // With a 60-point bar this drain lasts about 20 ticks.
                    if(mSkill3_Switch) mMP = mMP - 3; // 스킬3 발동 중엔 MP 소모
                    // Regeneration waits for the full block reveal and pauses during skill 3. The
                    // button lights up once the bar is full; for example, a 30-point bar with
                    // mMP_Plus of 1 refills in 30 seconds.
                    if(mSkillState && mMP < mMP_Bar.getMax()){
                        if(mBlockCount == BLOCK_COUNT) {
                            if(!mSkill3_Switch) mMP = mMP + mMP_Plus;
                            if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 1.0f, mSkillUse);
                        }
                    }
                    // The HUD shows the value before this tick's decrement, so a freshly picked
                    // item reads 10 on its first tick.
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
                    // Item countdowns freeze while skill 2 is active, so the pad lift uses up no
                    // item time.
                    if(!mSkill2_Switch){
                        if(mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if(mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if(mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if(mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if(mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;

                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000); // delay, 실행 주기 1000

            // The Sound instance is released and replaced every 10 seconds on this Timer thread,
            // under the activity lock the frame loop holds, so a frame never sees it half-replaced.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000); // 10초마다 사운드 풀 리셋

            // Every mArrowFireSpeed ms while the arrow item is active, launches one idle arrow.
            // With all 15 in flight, the tick fires nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()){ // 아이템 아로우 모드 아닐땐 발동 안되게
                        for(Arrow arrow : mArrow){
                            if(!arrow.getItemState_ArrowFire()){ // 설정안된 배열 하나찾아서 체크한다
                                arrow.setItemState_ArrowFire(true);
                                // An arrow starts at the pad's horizontal middle, three ball radii
                                // above its top edge.
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if(mSound != null) mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed); // mArrowFireSpeed 간격으로 화살 발사
        }

        /**
         * Saves coins, clears IsRunnable so the frame thread exits, marks the stop for onResume,
         * and cancels all three timers. gameStart must create new timers afterwards.
         */
        public void gameStop(){ // onPause()에서도 실행
            SP_Editor.putInt("Coin", mCoin).commit(); // 중간중간 추가하는 코인 정보 업데이트
            IsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /**
         * Draws one of 18 title frames per call. Frames 0 to 8 build "NORMAL" over "STAGE 1-3"
         * letter by letter, and frames 9 to 16 remove the letters again. Each call sleeps 100 ms
         * and posts the canvas. Frame 8 holds for another 1.2 s. After frame 17, the title ends,
         * the white body-text style is restored and the looping track starts.
         */
        public void stageNumberShow(){
            // The start jingle plays once, on the first title frame.
            if(mStageNumberShowCount == 0) {
                if(mMusic)mStartBGM.start(); // 스테이지 시작 bgm 나오게
            }
            mPaint.setColor(Color.YELLOW); // 스테이지명은 노란색 출력
            // Title text is six ball radii tall; its two lines sit 3.5 radii above and below the
            // vertical centre.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100); // 0.1초 정지
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                unlockCanvasAndPost(mCanvas);
                if(mStageNumberShowCount == 8){ // 완성된 문구에서 잠시 멈춤
                    Thread.sleep(mSleepDelay);
                }
                mStageNumberShowCount++;
                if(mStageNumberShowCount >= 18){
                    Thread.sleep(mSleepDelay);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE); // 기본 글씨 색상 복구
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic) mBGM.start(); // 스타트 bgm나온 다음에 이거 실행
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the frame thread. It marks a dialog as open, flags the stop as a game over,
         * stops the loop and timers, waits a second, then builds the dialog on the UI thread. With
         * a free revive left it offers free revive, restart and main; otherwise it offers ad
         * revive, coin revive, restart and main.
         */
        public void gameOverDialog(){
            mDialogState = true; // 다이얼로그가 켜진 상황을 알림
            mDeathOrGameOverSwitch = true; // 쓰레드 멈춤과 동시에 발동 스위치
            this.gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radio1 = new RadioButton(getContext());
                    final RadioButton radio2 = new RadioButton(getContext());
                    final RadioButton radio3 = new RadioButton(getContext());
                    final RadioButton radio4 = new RadioButton(getContext());
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){ // 무료 부활 횟수 1 이상일 시 무료 부활 다이얼로그 띄우기
                        radioGroup.addView(radio1);
                        radioGroup.addView(radio2);
                        radioGroup.addView(radio3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radio1.setChecked(true);
                        radio1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radio1.setTextSize(20.0f);
                        radio2.setText(getString(R.string.Restart));
                        radio2.setTextSize(20.0f);
                        radio3.setText(getString(R.string.GoToMain));
                        radio3.setTextSize(20.0f);
                        layout.addView(radioGroup);
                    }else{ // 무료 부활이 없으면 아래 다이얼로그 오픈
                        radioGroup.addView(radio1);
                        radioGroup.addView(radio2);
                        radioGroup.addView(radio3);
                        radioGroup.addView(radio4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radio1.setChecked(true);
                        radio1.setText(getString(R.string.AdRevive));
                        radio1.setGravity(Gravity.CENTER);
                        radio1.setTextSize(20.0f);
                        radio2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin)); // 코인 부활
                        radio2.setGravity(Gravity.CENTER);
                        radio2.setTextSize(20.0f);
                        radio3.setText(getString(R.string.Restart));
                        radio3.setTextSize(20.0f);
                        radio4.setText(getString(R.string.GoToMain));
                        radio4.setTextSize(20.0f);
                        layout.addView(radioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener here and its real one after show().
                    // A click that does not complete, such as a missing ad or too few coins,
                    // therefore leaves the dialog open with updated text.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The free-revive condition is tested again at click time; the same
                            // test chose which option set the dialog shows.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0){ // 무료 부활 1회 이상 남았을 시
                                if(radio1.isChecked()) {
                                    // A free revive uses one charge, then restores the starting
                                    // lives and HP and restarts the loop, as the other revives do.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = SP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = SP.getInt("HP", 3);
                                    // gameStop had cleared IsRunnable, so this starts a fresh
                                    // thread and fresh timers.
                                    if(!IsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else if (radio2.isChecked()) { // 라디오 2 체크
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_3_TextureView.this, NormalStage1_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radio3.isChecked()) { // 라디오 3 체크
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_3_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }else{ // 무료 부활이 남지 않았을 때
                                if(radio1.isChecked()) { // 광고 부활
                                    // If a rewarded video is ready it plays, and onRewarded later
                                    // closes this dialog and revives. Otherwise the option's label
                                    // changes and a load is requested, leaving the dialog open for
                                    // another try.
                                    if(mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }else{
                                        radio1.setText(getString(R.string.AdReviveFailMessage)); // 다이얼로그에 있는 라디오 버튼 텍스트만 바꾸는거임
                                        loadRewardedVideoAd();
                                    }
                                } else if(radio2.isChecked()){ // 코인 부활
                                    // With at least 250 coins, 250 are deducted; 300 coins leave
                                    // 50. The new total is saved by the next gameStop or
                                    // activityEnd.
                                    if(mCoin >= mCoinRevivalPrice){
                                        mCoin = mCoin - mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = SP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = SP.getInt("HP", 3);
                                        if(!IsRunnable) gameStart();
                                        mAlertDialog.cancel();
                                    } else {
                                        // Too few coins only relabels the option; the dialog stays
                                        // open.
                                        radio2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radio3.isChecked()) { // 라디오 3 체크
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_3_TextureView.this, NormalStage1_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radio4.isChecked()) { // 라디오 4 체크
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_3_TextureView.this, MainActivity.class);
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
         * Caches the ball's edges once per frame, so every collision check in that frame uses the
         * same positions.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's edges. Then, in the unlocked layout and without length-up, it moves the
         * resting height while an up or down button is held. Upward movement stops once the top
         * reaches mPadBasicTopLimit, six radii above the start; downward movement stops once the
         * bottom reaches the screen height.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()){ // 길이업 상황에선 버튼 위치 이동 안되게
                if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit){
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    // The cached edges still hold the values from before this move; the new height
                    // is seen from the next frame.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the side walls and the top wall with a spark burst and a sound, and
         * treats a ball whose top is 100 pixels below the screen as lost. A bounce requires the
         * speed to point into the wall, so a ball that still overlaps the wall after reversing is
         * not flipped back.
         */
        public void checkWallCollision() {
            if(((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))){
                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0){
                    boom1(mBallLeft, mBall.getY(), 1, false);
                }else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if(mBallTop <= 0 && mBall.getSpeedY() < 0){
                boom1(mBall.getX(), mBallTop, 3, false);
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Ball lost: one life goes and the HUD updates on the UI thread. The thread sleeps a
            // second, still holding the lock, while the death sound plays. The ball then returns
            // to the screen centre at two thirds of the height with both speeds reversed.
            if(mBallTop >= mScreenHeight + 100){
                mLife--;
                runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }

                });
                // During the delay the loop counts as stopped by a death. If the app is paused and
                // resumed meanwhile, onResume starts a new thread, and this one exits at its next
                // identity check.
                IsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // When the last life was lost, IsRunnable is raised again here, and the game-over
                // check at the end of this same frame opens the dialog.
                if(!mDialogState){ // 다이얼로그 켜지지 않았다면
                    if(!mHomeSwitch) IsRunnable = true;
                    // 지연 시간 동안 홈버튼 눌려서 pause 됐다면 스위치 켜져있으니까 여기 걸려서 쓰레드 종료.
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top. The ball's bottom must be at or below the pad top
         * now and, stepped back lookAheadFrame frames by its Y speed, at or above it. Example:
         * with Y speed 8 and the bottom 20 past the pad top, one frame gives 12 past and misses;
         * three frames give 4 above and hit.
         */
        public void checkPadCollision() {
            int lookAheadFrame = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1; // 길이업과 상하 이동 상황에선 좀 더 멀리 예측함
            if(mBallBottom >= mPadTop && (mBallBottom - mBall.getSpeedY() * lookAheadFrame <= mPadTop)
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft){ // 룩어헤드 적용한 체크
                boom1(mBall.getX(), mBallBottom, 5, false);
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // After reversing, the upward speed grows by a fifteenth of a radius per hit, (R −
                // R/3) / 10. Once it passes one radius it is clamped to exactly one radius on the
                // next hit; with R = 27 each hit adds 1.8.
                mBall.setSpeedY(-mBall.getSpeedY());
                if(mBall.getSpeedY() > -mBallRadius){
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10); // 위쪽 속도 가속 (최대 mBallRadius)
                } else if(mBall.getSpeedY() < -mBallRadius){
                    mBall.setSpeedY(-mBallRadius);
                }
                // A contact point left of the pad's left speed point pushes the ball left by a
                // third of a radius per hit, capped at 1.5 radii; the right side mirrors this. A
                // hit between the two points keeps the horizontal speed.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()){ //  패드 좌측에 닿으면 왼쪽으로 가속
                    if(mBall.getSpeedX() > -mBallRadius * 1.5f){
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if(mBall.getSpeedX() < -mBallRadius * 1.5f){
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()){ //  패드 우측에 닿으면 오른쪽으로 가속
                    if(mBall.getSpeedX() < mBallRadius * 1.5f){
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if(mBall.getSpeedX() > mBallRadius * 1.5f){
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Probes the grid at the midpoints of the ball's four edges. Each side that touches a live
         * hard block reverses the matching speed component, unless the meteor item is active; then
         * the ball passes through and a fire effect replaces the sparks. When both sides on one
         * axis hit, that component is reversed twice and ends unchanged.
         */
        public void checkBlockCollision_Ball(){
            ThornBlock left = getBlock(mBallLeft, mBall.getY());
            ThornBlock top = getBlock(mBall.getX(), mBallTop);
            ThornBlock right = getBlock(mBallRight, mBall.getY());
            ThornBlock bottom = getBlock(mBall.getX(), mBallBottom);
            // Only blocks with hardness above zero respond here. A block at hardness zero is
            // handled by checkThornCollision.
            if(left != null && left.getHard() > 0){
                if(!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());
                left.setCollision();
                if(!mItemState.getItemState_Meteor()) boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2_1(mBallLeft, mBall.getY());
            }
            if(top != null && top.getHard() > 0){
                if(!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());
                top.setCollision();
                if(!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallTop, 5, true);
                else boom2_1(mBall.getX(), mBallTop);
            }
            if(right != null && right.getHard() > 0){
                if(!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());
                right.setCollision();
                if(!mItemState.getItemState_Meteor()) boom1(mBallRight, mBall.getY(), 5, true);
                else boom2_1(mBallRight, mBall.getY());
            }
            if(bottom != null && bottom.getHard() > 0){
                if(!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());
                bottom.setCollision();
                if(!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }

        /**
         * An arrow that touches a hard block is retired, and the block gets setCollision with a
         * spark burst. If several probes touch blocks, each of them is struck in the same frame.
         */
        public void checkBlockCollision_Arrow(){ // 발사된 화살만 체크
            for(Arrow arrow : mArrow){
                if(arrow.getItemState_ArrowFire()) {
                    ThornBlock left = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock top = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock right = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock bottom = getBlock(arrow.getX(), arrow.getBottom());
                    if (left != null && left.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (top != null && top.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (right != null && right.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottom != null && bottom.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Like the arrow check, but each struck block also loses hardness through minusHard, in
         * addition to setCollision, and the projectile is switched off.
         */
        public void checkBlockCollision_Skill1(){
            for(Skill1 skill : mSkill1){
                if(skill.getSwitch()) {
                    ThornBlock left = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock top = getBlock(skill.getX(), skill.getTop());
                    ThornBlock right = getBlock(skill.getRight(), skill.getY());
                    ThornBlock bottom = getBlock(skill.getX(), skill.getBottom());
                    if (left != null && left.getHard() > 0) { // 재질 강도 있는 블럭만 체크
                        skill.setSwitch(false); // 발동 종료
                        left.setCollision();
                        left.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (top != null && top.getHard() > 0) {
                        skill.setSwitch(false);
                        top.setCollision();
                        top.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (right != null && right.getHard() > 0) {
                        skill.setSwitch(false);
                        right.setCollision();
                        right.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (bottom != null && bottom.getHard() > 0) {
                        skill.setSwitch(false);
                        bottom.setCollision();
                        bottom.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * While the pad rises, every live block whose rectangle overlaps the pad's cached
         * rectangle gets setCollision, hard blocks and thorns alike.
         */
        public void checkBlockCollision_Skill2(){
            for(ThornBlock block : mBlockList){
                if(block.getIsExist()){
                    if(block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom){
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to the index column + row × 10. On a 1080 × 1920 surface blocks are 108 ×
         * 96, so the point (250, 300) gives column 2, row 3, index 32. Points on or beyond the
         * side edges, rows past the tenth and destroyed blocks all return null.
         */
        private ThornBlock getBlock(float WHAT_XY, float WHICH_XY){ // x, y 좌표에 있는 블럭 반환
            int BlockNumber = ((int)(WHAT_XY / mBlockWidth)) + ((int)(WHICH_XY / mBlockHeight)) * 10;
            if((WHAT_XY >= mScreenWidth || WHAT_XY <= 0) || BlockNumber < 0 || BLOCK_COUNT <= BlockNumber ||
                    mObjectList.size() <= BlockNumber || mObjectList.get(BlockNumber) == null){
                return null;
            }
            // The cast holds because readyObject puts the 100 blocks at indexes 0 to 99 of
            // mObjectList before anything else.
            ThornBlock block = (ThornBlock)mObjectList.get(BlockNumber);
            if(block.getIsExist()) return block;
            return null;
        }

        /**
         * Counts blocks still present, thorns included, so the stage clears only once the thorns
         * are gone as well.
         */
        public int getBlockCount() { // 남은 블럭수 체크용
            int count = 0;
            for(ThornBlock temp : mBlockList){
                if(temp.getIsExist()) count++;
            }
            return count;
        }

        /**
         * Starts up to 15 idle particles from mBoom1 at the contact point; when fewer are idle,
         * fewer start. For a block hit it also plays one of three hit sounds and rolls for an item
         * drop at that point.
         */
        public void boom1(float BallTouchXY, float BallTouchYX, int 곳, boolean 블럭충돌체크){
            if(블럭충돌체크){
                if(mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(BallTouchXY, BallTouchYX);
            }
            int temp = 0; // 한 번에 사용하는 파편 수 제한용
            for(Boom1 boom1 : mBoom1){
                if(!boom1.getCollisionCheck()){
                    boom1.setLocationAndSpeedXY(BallTouchXY, BallTouchYX);
                    boom1.setDirection(곳);
                    boom1.setCollisionCheck(true);
                    temp++;
                }
                if(temp >= 15) break;
            }
        }

        /**
         * Meteor hit: plays one of two sounds, rolls for an item, and starts the first idle fire
         * effect, or none if all 50 are busy.
         */
        public void boom2_1(float XY, float YX){ // 메테오 충돌 이펙트 (불꽃)
            if(mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(XY, YX);
            for(Boom2 boom2 : mBoom2){
                if(!boom2.getCollisionCheck()){
                    boom2.setXY(XY, YX);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Thorn-on-pad hit: plays a sound and starts the first idle effect of the 10 in mBoom3.
         */
        public void boom2_2(float XY, float YX){ // 가시 - 패드 충돌 이펙트
            if(mSound != null) mSound.padHitSound(mSoundEffect);
            for(Boom2 boom3 : mBoom3){
                if(!boom3.getCollisionCheck()){
                    boom3.setXY(XY, YX);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Unlike boom1 there is no cap: every idle particle of the 100 starts at once, each with a
         * random direction value from 1 to 5.
         */
        public void boom3(float XY, float YX){ // 스킬2 천장 충돌 폭발
            for(Boom1 boom4 : mBoom4){
                if(!boom4.getCollisionCheck()){
                    boom4.setLocationAndSpeedXY(XY, YX);
                    boom4.setDirection(mRan.nextInt(5) + 1);
                    boom4.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls i in [0, mItemPercent). An i of 5, 10, 15, 20 or 25 drops power-up 4 to 8 in that
         * order. Any other i below 100 rolls j in [0, 30): 0 gives item 3, 1–3 item 1, 4–9 item 2,
         * anything else nothing. At 70, power-ups come 5/70 ≈ 7% of the time and coins 65/70 × 1/3
         * ≈ 31%; at 300, coins come 95/300 × 1/3 ≈ 10.6%.
         */
        public void setItemPercent(float BlockRightLeftXY, float BlockTopBottomYX){
            int i = mRan.nextInt(mItemPercent); // mItemPercent가 커질수록 드롭 확률이 낮아진다
            switch (i){
                case 5:
                    itemLocationSet(BlockRightLeftXY, BlockTopBottomYX, 4);
                    break;
                case 10:
                    itemLocationSet(BlockRightLeftXY, BlockTopBottomYX, 5);
                    break;
                case 15:
                    itemLocationSet(BlockRightLeftXY, BlockTopBottomYX, 6);
                    break;
                case 20:
                    itemLocationSet(BlockRightLeftXY, BlockTopBottomYX, 7);
                    break;
                case 25:
                    itemLocationSet(BlockRightLeftXY, BlockTopBottomYX, 8);
                    break;
                default:
                    if(i >= 100) break;
                    int j = mRan.nextInt(30);
                    if(j == 0) itemLocationSet(BlockRightLeftXY, BlockTopBottomYX, 3);
                    else if(j >= 1 && j <= 3) itemLocationSet(BlockRightLeftXY, BlockTopBottomYX, 1);
                    else if(j >= 4 && j <= 9) itemLocationSet(BlockRightLeftXY, BlockTopBottomYX, 2);
                    break;
            }
        }

        /**
         * Puts the drop in the first free slot of the 50-item pool; with no slot free the drop is
         * lost.
         */
        public void itemLocationSet(float BlockRightLeftXY, float BlockTopBottomYX, int ItemNumber){
            for(ItemDraw item : mItemDraw){
                if(!item.getDrawCheck()){
                    item.setItemNumber(ItemNumber); // 이렇게 해야 아이템 드로우에서 사용 가능
                    item.setXY(BlockRightLeftXY, BlockTopBottomYX);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Normally an item is caught when it crosses the pad top, using the same lookahead rule as
         * the ball. With the magnet active, it is caught once it is within three ball radii of the
         * pad centre on both axes. Codes 1–3 add 1, 5 or 10 coins; codes 4–8 add 10 seconds to the
         * meteor, size-up, magnet, length-up or arrow timer.
         */
        public void checkItemCollision(){
            int lookAheadFrame = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            for(ItemDraw item : mItemDraw) {
                if(!mItemState.getItemState_Magnet()){ // 자석 아이템 설정 안됐을 경우만
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop
                            && (item.getBottom() - item.getSpeedY() * lookAheadFrame <= mPadTop)
                            && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) { // 충돌 범위 체크용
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
                                // Size-up moves the ball three radii higher at pickup;
                                // itemState_ShowAndApply triples its radius on the next frame.
                                mBall.setY(mBall.getY() - mBallRadius * 3);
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
                        // Freeing the slot lets itemLocationSet reuse it. Coins (codes 1–3) and
                        // power-ups use different pickup sounds.
                        item.setDrawCheck(false);
                        if(mSound != null){
                            if(item.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }else{
                    if(item.getDrawCheck() && mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3
                            && mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3){ // 자석에 걸리게 설정한 조건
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
                                mBall.setY(mBall.getY() - mBallRadius * 3);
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
                        if(mSound != null){
                            if(item.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /**
         * A hardness-zero block that still exists is a thorn moving at its own Y speed. When its
         * thorn bottom crosses the pad top within the pad's hit points, using 3 frames of
         * lookahead under length-up, the pad loses 3 HP and flashes, and the thorn is removed.
         * With the default 3 HP, one thorn ends the game.
         */
        public void checkThornCollision(){
            int lookAheadFrame = mItemState.getItemState_LengthUp() ? 3 : 1;
            for(ThornBlock temp : mBlockList){
                if(temp.getHard() <= 0 && temp.getIsExist()){ // 경도가 0일때가 가시 모양
                    if(temp.getThornBottom() >= mPadTop && ((temp.getThornBottom() - temp.getSpeedY() * lookAheadFrame) <= mPadTop)
                            && temp.getRight() >= mPad.getLeftHitPoint() && temp.getLeft() <= mPad.getRightHitPoint()){
                        mHP = mHP - 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        temp.setIsExist(false);
                    }
                }
            }
        }

        /**
         * Switches each item effect on in the first frame its timer is positive, and off in the
         * first frame it is zero. The ItemState flags make it act only on those changes, fading
         * the matching HUD icon and counter in or out.
         */
        public void itemState_ShowAndApply(){
            if(mItemTimer_Meteor >= 1){
                if(!mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor makes drops rarer by widening the roll to 300; the saved value is
                    // restored when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if (mItemState.getItemState_Meteor() == true) {
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = SP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball's radius; mBallRadius keeps the base size used to
                    // restore it.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp() == true) {
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){ // 첫 발동
                    // The magnet first gives every item a speed of one radius on both axes. Then,
                    // each frame, it steers each visible item toward the pad and snaps an axis to
                    // the pad once the item is within three radii on that axis.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(mBallRadius, mBallRadius); // 아이템들 상하좌우 자석 속도 적용
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet); // UI 켜기
                    mItemState.setItemState_Magnet(true); // 아이템 발동 스위치 켬
                }
                for(ItemDraw item : mItemDraw){
                    if(item.getDrawCheck()){
                        if(mPad.getX() > item.getX()) item.setSpeedX(mBallRadius);
                        else if(mPad.getX() < item.getX()) item.setSpeedX(0 - mBallRadius);
                        if(mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) item.setX(mPad.getX());

                        if(mPad.getY() > item.getY()) item.setSpeedY(mBallRadius);
                        else if(mPad.getY() < item.getY()) item.setSpeedY(0 - mBallRadius);
                        if(mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) item.setY(mPad.getY());
                    }
                }
            }else{
                if (mItemState.getItemState_Magnet() == true) {
                    // Items fall straight again at a third of a radius per frame.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(0, mBallRadius / 3); // 아이템들 속도 원래대로
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet); // 페이드 아웃
                    mItemState.setItemState_Magnet(false); // 아이템 발동 끔
                }
            }

            if(mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){
                    // Length-up triples the pad's half-width around its current centre and moves
                    // it back to the resting height.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp); // UI 켜기
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // Ending length-up restores the resting height from the readyObject backups,
                    // undoing any movement made with the vertical buttons.
                    mPadBasicTop = mPadBasicTopBackup; // 원래 패드 높이로 복구
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp); // 페이드 아웃
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1){
                if(!mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire); // UI 켜기
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(NormalStage1_3_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire); // 페이드 아웃
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs only the first equipped skill in the order 1, 2, 3. Skill 1 checks its projectiles,
         * skill 2 drives the pad lift, and skill 3 moves its four orbs through wall, pad and block
         * bounces.
         */
        public void skillRunner(){ // 장착한 스킬 발동
            if(mSkill1_Equip){
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip && mSkill2_Switch){
                // Rising phase: the pad climbs by mSkill2_Speed and strikes the blocks it
                // overlaps, and the speed grows by one each frame. Starting from 0 it climbs 0, 1,
                // 2, … pixels, so after n frames it has risen n(n−1)/2 pixels; 10 frames give 45.
                if(mPadTop > -1 && mPadTop != 0){ // 천장에 닿을 때까지 패드 상승
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }else{
                    // Once the top is above -1 but not yet at 0, the ceiling hit fires once: a
                    // sound, the 100-particle blast at the top edge and a speed reset. The pad is
                    // then pinned at 0, so later frames skip this block.
                    if(mPadTop < -1 && mPadTop != 0){
                        if(mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0); // 패드 세팅
                    // 스킬2 발동 종료 위한 폭파 모두 사라졌는지 체크
                    int temp = 0;
                    for(Boom1 boom : mBoom4) if(boom.getCollisionCheck()) temp++;

                    if(temp == 0){ // 폭발이 하나도 안 남아있으면
                        mSkill2_Switch = false; // 스킬 발동 끈다
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup()); // 패드 높이 복구
                        skill2_End(); // 공 중지 해제 / 원래 속도대로 다시 / 아이템 떨어짐
                    }
                }
            }else if(mSkill3_Equip && mSkill3_Switch){ // 스킬3 이때만 작동
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Orbs bounce off all four edges, including the bottom, so unlike the ball they cannot be
         * lost.
         */
        public void checkWallCollision_Skill3() {
            for(Skill3 skill : mSkill3){
                if(skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)){
                    skill.setSpeedX(-skill.getSpeedX());
                }
                if(skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0){
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * Uses the same lookahead bounce and side steering as checkPadCollision, without the
         * vertical speed-up.
         */
        public void checkPadCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                int lookAheadFrame = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
                if (skill.getBottom() >= mPadTop && (skill.getBottom() - skill.getSpeedY() * lookAheadFrame <= mPadTop)
                        && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());

                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) { //  패드 좌측에 닿으면 왼쪽으로 가속
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) { //  패드 우측에 닿으면 오른쪽으로 가속
                        if (skill.getSpeedX() < mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Orbs strike blocks through setCollision as the ball does, but play no sound and roll for
         * no item, since no boom method runs.
         */
        public void checkBlockCollision_Skill3(){ // 폭발 이펙트 없이 반사만 처리
            for(Skill3 skill : mSkill3){
                ThornBlock left = getBlock(skill.getLeft(), skill.getY());
                ThornBlock top = getBlock(skill.getX(), skill.getTop());
                ThornBlock right = getBlock(skill.getRight(), skill.getY());
                ThornBlock bottom = getBlock(skill.getX(), skill.getBottom());
                if(left != null && left.getHard() > 0){
                    skill.setSpeedX(-skill.getSpeedX());
                    left.setCollision();
                }
                if(top != null && top.getHard() > 0){
                    skill.setSpeedY(-skill.getSpeedY());
                    top.setCollision();
                }
                if(right != null && right.getHard() > 0){
                    skill.setSpeedX(-skill.getSpeedX());
                    right.setCollision();
                }
                if(bottom != null && bottom.getHard() > 0){
                    skill.setSpeedY(-skill.getSpeedY());
                    bottom.setCollision();
                }
            }
        }

        /**
         * Moves the pad with the finger. With length-up, the pad follows the finger on both axes.
         * In the basic layout it follows x at its resting height. In the unlocked layout, a first
         * touch on the up or down button sets the vertical direction and a touch elsewhere
         * positions the pad, so one finger can steer while a second holds a button.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(!mSkill2_Switch){ // 발동 상태면 조작 자체도 막기
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else {
                    if(!mNormalBoss2_ClearSwitch){
                        if(mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }else{
                        int pointCount = event.getPointerCount();
                        if(pointCount > 2) pointCount = 2; // 최대 2개 손가락만 처리

                        // Masking with ACTION_MASK strips the pointer index, so secondary-pointer
                        // events match their cases.
                        switch (event.getAction() & event.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN: //  첫 번째 손가락 접촉 (최초 접촉)
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                        && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1; // 상승이동
                                } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                        && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2; // 하강이동
                                } else {
                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0; // 평지 (상승, 하강 아닌 경우)
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN: //  두 번째 손가락 접촉
                            case MotionEvent.ACTION_MOVE:
                                for (int i = 0; i < pointCount; i++) { // 손가락이 이동 버튼 안에 있는지 체크
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                            && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                            && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if(mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // With a single finger outside both buttons, vertical
                                        // movement stops. With two fingers, the other one may
                                        // still be holding a button.
                                        if (pointCount == 1) { // 손가락이 하나만 남았으면 상하 이동 정지
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP: //  손을 모두 놨을 때 모든 상태 제로화
                                mPadY_Location = 0;
                                break;
                            case MotionEvent.ACTION_POINTER_UP: // 손가락이 나갔을 때
                                // The index of the lifting finger comes from the action bits; it
                                // is turned into a stable pointer id for comparison with
                                // mPointerId.
                                int releasePointerIndex = (event.getAction() & event.ACTION_POINTER_INDEX_MASK) >> event.ACTION_POINTER_INDEX_SHIFT;
                                int releasePointerId = event.getPointerId(releasePointerIndex);
                                if (mPointerId == releasePointerId) { // 떨어진 손가락이 상하이동 버튼용 손가락일 때만
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }
            // Returning true consumes every event, so the rest of the gesture keeps arriving here.
            return true;
        }

        /**
         * Rebuilds every game object for a width × height surface and resizes the HUD. Sizes
         * derive from the ball radius, the shorter side divided by 40 in integer division; on 1080
         * × 1920 that is 27. The pad is 2 × width/5 wide and 3% of the height tall. Objects go
         * into mObjectList in a fixed order, blocks first at indexes 0–99.
         */
        public void readyObject(int width, int height){
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<ThornBlock>();
            mBallRadius = (width < height)? width / 40: height / 40;
            ImageSetting settingInstantiation = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2); // 텍스트 사이즈 조절
            mPaint.setTextAlign(Paint.Align.CENTER); // 글씨 가운데 정렬
            mBall = new Ball(settingInstantiation, mBallRadius,
                    SP.getInt("Ball Color", Color.WHITE), width / 2, height/ 1.5f);
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // getTop reads the laid-out overlay; the pad's centre line rests six radii above the
            // life text.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight; // 버튼이랑 겹치면 안되니까 지정
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The up button may raise the pad six more radii; the down button may lower it until
            // its bottom reaches the screen's bottom edge.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(settingInstantiation, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, SP.getInt("Pad Color", Color.WHITE), SP.getInt("Pad Hit Point Color", Color.BLUE), SP.getInt("Pad Side Color", Color.RED));
            // Integer division gives cells of width/10 by height/20, and the 10 block rows fill
            // the top half. On 1080 × 1920 the cells are 108 × 96, so the blocks cover y from 0 to
            // 960.
            mBlockWidth = width / 10;
            mBlockHeight = height / 20;
            for(int i = 0; i < BLOCK_COUNT; i++){ // 가시 생성
                float l = (i % 10) * mBlockWidth;
                float t = (i / 10) * mBlockHeight;
                float r = l + mBlockWidth;
                float b = t + mBlockHeight;
                mBlockList.add(new ThornBlock(l, t, r, b, 1, mBallRadius,
                        width, height, settingInstantiation.getThorn3_Image(),
                        3, 2));
            }
            mObjectList.addAll(mBlockList); // 100개의 가시들을 0~99번으로 사용
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            // Every pooled effect, item, arrow and skill object is added to the draw list up
            // front; activating one later only changes its state.
            for(int i = 0; i < mBoom1.length; i++){ // 공에서 상하좌우로 벽돌 폭발시 튀는 파편
                mBoom1[i] = new Boom1(mBallRadius, SP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for(int i = 0; i < mBoom2.length; i++){ // 메테오 충돌 파편
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for(int i = 0; i < mBoom3.length; i++){  // 가시 - 패드 충돌 effect
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }
            for(int i = 0; i < mBoom4.length; i++){  // 스킬2 천장 충돌 폭발
                // The 100 ceiling-blast particles split into 33 white, 34 grey and 33 black, each
                // at twice the ball radius and with half the usual deceleration.
                if(i <= 32){
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }else if(i >= 33 && i <= 66){
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }else if(i >= 67 && i <= 99){
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2); // 감속량 절반
                mObjectList.add(mBoom4[i]);
            }
            for(int i = 0; i < mItemDraw.length; i++){ //  아이템 드롭용
                mItemDraw[i] = new ItemDraw(settingInstantiation, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }
            for(int i = 0; i < mArrow.length; i++){ //  화살 아이템용
                mArrow[i] = new Arrow(settingInstantiation, mBallRadius);
                mObjectList.add(mArrow[i]);
            }
            if(mSkillState){ // 스킬 발동 필요하다면
                if(mSkill1_Equip){
                    // Skill-1 projectiles start at the bottom and fan out from the centre at
                    // width/15 spacing. Index 0 is in the middle, odd indexes step left and even
                    // ones step right, so 15 entries give 7 on each side. On a 1080-wide screen
                    // the spacing is 72, so indexes 1 and 2 sit at 468 and 612.
                    float temp4 = width / 15;
                    float temp5 = width / 2;
                    float temp6 = width / 2;
                    for(int i = 0; i < mSkill1.length; i++){ // 스킬 1 셋팅
                        if(i == 0){
                            mSkill1[i] = new Skill1(settingInstantiation.getSkill1_Image(), width / 2, height, mBallRadius); // 첫 번째 칸
                            mObjectList.add(mSkill1[i]);
                        }else if(i % 2 == 0){
                            temp6 = temp6 + temp4;
                            mSkill1[i] = new Skill1(settingInstantiation.getSkill1_Image(), temp6, height, mBallRadius); // 가운데에서 오른쪽으로
                            mObjectList.add(mSkill1[i]);
                        }else{
                            temp5 = temp5 - temp4;
                            mSkill1[i] = new Skill1(settingInstantiation.getSkill1_Image(), temp5, height, mBallRadius); // 가운데에서 왼쪽으로
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                    mSkill3[0] = new Skill3(settingInstantiation.getSkill3_Image(), // 공 시작 위치 기준 좌상, 좌하, 우상, 우하
                            width / 2 - mBallRadius * 3,
                            height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(settingInstantiation.getSkill3_Image(),
                            width / 2 - mBallRadius * 3,
                            height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(settingInstantiation.getSkill3_Image(),
                            width / 2 + mBallRadius * 3,
                            height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(settingInstantiation.getSkill3_Image(),
                            width / 2 + mBallRadius * 3,
                            height / 1.5f + mBallRadius * 3, mBallRadius, 4);
                    for(int i = 0; i < mSkill3.length; i++) mObjectList.add(mSkill3[i]);
                }
            }
            mHP_Bar.setAlpha(1.0f);
            // The HP bar's maximum is the starting HP, so full HP shows a full bar. The bar is
            // sized 15 × 2 ball radii.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();
            if(mSkillState){
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // The MP bar stands vertically in the basic layout and lies horizontally in the
                // unlocked one.
                if(!mNormalBoss2_ClearSwitch){
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }else{
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // MP needed per use: skill 1 needs 30, or 20 when upgraded; skill 2 needs 50, or
                // 40 when upgraded; skill 3 needs 60.
                if(mSkill1_Equip){
                    if(SP.getBoolean("Skill 1 Upgrade", false)) mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                } else if(mSkill2_Equip){
                    if(SP.getBoolean("Skill 2 Upgrade", false)) mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                } else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }
            // Item icons and their counters form a column from 50% to 70% of the height, 5% apart,
            // with icons left of centre and counters right of it.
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
            // Set last. The surface-available callback and the frame loop test it to avoid
            // rebuilding again.
            mReadyObjectCheck = true;
        }
    }

}
