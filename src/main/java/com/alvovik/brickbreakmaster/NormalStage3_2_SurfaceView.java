/*
 * Runs one brick-breaker level as an Android activity. A SurfaceView draws 100 blocks, a ball, a
 * pad, thorn blocks and pooled effect objects on a background thread at a 16 ms frame budget, and
 * a relative layout of item counters, HP and MP bars and buttons sits on top of it. onCreate reads
 * saved settings and builds that overlay, then GameView.gameStart starts the frame thread and four
 * timers: a one-second item countdown and MP tick, a ten-second sound reset, arrow firing, and a
 * 100 ms thorn-contact check. Each frame runs under a lock on the activity; it resolves
 * collisions, applies item effects, draws, and tests for a clear (no blocks left) or a game over
 * (life or HP at zero). gameStop clears the run flag and cancels the timers, and the pause,
 * game-over and reward dialogs resume play through gameStart. Health, MP, item timers and coins
 * are shared by the frame thread, the timer threads and the UI thread.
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
import android.view.ViewGroup;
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
 * Activity for normal stage 3-2. It hosts the SurfaceView game, the item and skill UI overlay, the
 * buttons shown after a clear, and the ads.
 *
 * Activity for normal stage 3-2. It runs the render loop and the game timers.
 *
 * Stage 3-2 activity. Its game view stops the game and draws the stage title animation
 * on the surface.
 *
 * Effect and item objects live in fixed-size pools. A slot is in use while its collision or draw
 * flag is set. Every slot must be filled before the game view runs, because the loops call methods
 * on each element.
 */
public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Created at the end of onCreate and made the content view, with the overlay layout added
     * above it. The lifecycle handlers null-check it before calling gameStart or gameStop.
     */
    private GameView mGameView;
    private Context mContext;

    /**
     * Overlay layout found in basic_activity2. It keeps its child views after setContentView swaps
     * in the game view, and addContentView puts it back on top of the surface.
     */
    private RelativeLayout mScreen;
    /**
     * Full-size parameters used when the overlay is re-added, so the overlay covers the whole game
     * surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    //Surface 뷰의 가로 기본 값
    private int mScreenWidth;
    //Surface 뷰의 세로 기본 값
    private int mScreenHeight;

    /**
     * Holder of the game view's surface. The frame loop locks a canvas from it each frame and
     * posts that canvas back.
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * Canvas for the current frame. stageNumberShow posts it itself and may lock a fresh one when
     * the intro ends, so the frame loop has to re-read it after that call.
     */
    private Canvas mCanvas;
    /**
     * Built in readyObject and shared by every draw call. The stage title and the clear screen
     * change its color and text size, and the end of the intro sets them back.
     */
    private Paint mPaint;

    /**
     * Each timer and task pair is created anew in gameStart and cancelled in gameStop, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Launches one arrow per period while the arrow item is active. The period is mArrowFireSpeed
     * milliseconds, fixed when the timer is scheduled.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Tests the pad against the thorn blocks every 100 ms, independent of the frame rate, and
     * takes away HP on contact.
     */
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;
    /**
     * Replaces the Sound object every 10 seconds through soundReset.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    /**
     * Volatile because the game loop flag is read and written from timer threads as well as the UI
     * thread.
     *
     * This flag is read and written from more than one thread, which is why it is volatile.
     */
    //게임 쓰레드가 동작 중인지 나타내는 조건변수.
    private volatile boolean mIsRunnable;
    /**
     * The thread that is allowed to run the frame loop. Any older loop thread sees that it no
     * longer matches and returns, so each gameStart retires the previous loop.
     */
    private volatile Thread mGameThread;
    /**
     * Set in onPause. The frame loop clears it on the first frame after a restart, and
     * checkWallCollision does not resume running after a lost ball while it is still set.
     */
    private boolean mHomeSwitch;

    /**
     * Frame budget in milliseconds. The loop sleeps for whatever is left, so a frame that took 6
     * ms sleeps for 10.
     */
    private int mSleepTime = 16; // 16 = 약 60fps

    //소리
    private Sound mSound;
    /**
     * mStartBGM is the intro jingle, started on the first step of the stage title. mBGM loops and
     * starts when the intro ends.
     */
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    //오브젝트 좌표
    private float mBallLeft,mBallRight,mBallTop,mBallBottom;
    /**
     * Pad edges copied from mPad once per frame by setPadLTRB, so every collision check in that
     * frame uses the same values.
     */
    private float mPadTop,mPadBottom,mPadLeft,mPadRight;
    //mPadBasicTop: 패드의 y좌표 상단이 시작될 기본 위치 값
    //mPadBasicBottom: 패드의 y좌표 하단의 기본 위치 값
    private float mPadBasicTop, mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup,
            mPadBasicTopLimit,mPadBasicBottomLimit;
    //패드모드전환을 위한 위치 변수
    private int mPadY_Location;
    //mPadHalfWidth: 패드 가로의 반정도
    //mPadHalfHeight: 패드 세로의 반정도
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Base unit for the level: one fortieth of the shorter screen side. Object sizes, speeds, text
     * sizes and layout offsets are all multiples of it; a 1080x1920 screen gives 27.
     */
    private float mBallRadius;

    //스테이지 이름
    private boolean mFirstRunSwitch = true;
    /**
     * While true, frames only draw the stage-title animation and skip gameplay. stageNumberShow
     * clears it after the last step.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Step of the title animation, from 0 to 17, advanced once per call to stageNumberShow.
     */
    private int mStageNumberShowCount;

    //부활
    private int mFreeRevivalCount;
    private final int mCoinRevivalPrice = 350;
    /**
     * Taken from the "free_revive" preference. Together with mFreeRevivalCount set to 2, it gives
     * two free revivals each time the activity is created.
     */
    private boolean mFreeRevivalSwitch;

    //오브젝트
    private ArrayList<DrawObject> mObjectList;
    private static final int BLOCK_COUNT = 100;
    /**
     * Reveal counter. It rises by 10 per frame from 0 to 100 while the blocks appear row by row.
     * Music, MP gain and the full object draw each wait until it equals 100.
     */
    private int mBlockCount;
    /**
     * The 100 blocks in row-major order. They are also the first 100 entries of mObjectList, which
     * is what lets getBlock index mObjectList directly.
     */
    private ArrayList<Block> mBlockList;
    private Ball mBall;

    //패드
    private Pad mPad; //기본 패드
    /**
     * Six thorn blocks. The collision timer takes 1 HP per tick while the pad overlaps any of
     * them.
     */
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[6];
    /**
     * Pool of 150 spark particles. Each boom1 call takes up to 15 free slots, and a slot is free
     * again once its collision flag drops.
     */
    private Boom1[] mBoom1 = new Boom1[3*50];
    /**
     * Meteor-hit explosions; boom2_1 takes one slot per block hit.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Explosions drawn where the pad touches a thorn block; boom2_2 takes one slot per hit.
     */
    private Boom2[] mBoom3 = new Boom2[10];
    /**
     * Particles for the skill-2 impact at the top edge. Skill 2 ends only when every one of them
     * has finished.
     */
    private Boom1[] mBoom4 = new Boom1[2*50];
    /**
     * Fifteen projectiles fanned across the screen width. Skill 1 launches all of them at once.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Four bouncing objects used by skill 3 while MP lasts.
     */
    private Skill3[] mSkill3 = new Skill3[4];

    //블록 크기
    private float mBlockWidth, mBlockHeight;

    //아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //객체 상태
    private ItemState mItemState = new ItemState(); //아이템의 상태를 담는 객체
    /**
     * Upper bound of the item-drop roll in setItemPercent; a higher bound makes each power-up
     * rarer. The saved value defaults to 70, and the meteor item raises it to 300 while active.
     */
    private int mItemPercent;
    /**
     * Set at the end of readyObject, so the frame loop builds the objects only if surfaceCreated
     * has not done so yet.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Pool of 15 arrows. An arrow is in flight while its fire flag is set, and the flag drops when
     * it hits a block.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Pointer id that last pressed the up or down button. Lifting that pointer puts the pad back
     * to its default mode.
     */
    private int mPointerId; //멀티 터치 아이디
    /**
     * Arrow firing period in milliseconds; the saved value defaults to 1500.
     */
    private int mArrowFireSpeed;//발사 속도
    /**
     * Allows one interstitial-ad chance per clear; it is cleared the first time the post-clear
     * buttons reach half opacity.
     */
    private boolean mInterstitialAdSwitch = true;
    private Random mRan = new Random();

    //아이템 텍스트 사용 시간
    private int mItemTimer_Meteor;
    /**
     * Each item has a seconds counter, a TextView that shows it, and an image. A pickup adds 10 to
     * the counter, mTimer takes off 1 per second, and the item's effect stays on while the counter
     * is at least 1.
     */
    private TextView mItemText_Meteor;
    private TextView mItemImage_Meteor;
    private int mItemTimer_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_SizeUp;
    private int mItemTimer_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_Magnet;
    private int mItemTimer_LengthUp;
    private TextView mItemText_LengthUp;
    private TextView mItemImage_LengthUp;
    private int mItemTimer_ArrowFire;
    private TextView mItemText_ArrowFire;
    private TextView mItemImage_ArrowFire;

    /**
     * Shows the remaining lives. Its top edge also sets the pad's base height in readyObject.
     */
    private TextView mLifeShowText;

    private ImageView mLifeImage;
    /**
     * Lives left. A ball lost below the screen takes one, and a revival restores the saved "Life"
     * value.
     */
    private int mLife;
    /**
     * Pad health. Thorn contact lowers it, and the game ends when either it or mLife reaches 0.
     */
    private  int mHP;

    /**
     * Counts meteor hits from 0 to 9 so the meteor sound plays only on every tenth hit.
     */
    private int mMeteorBoomCount;
    /**
     * Builder and dialog for the game-over screen. onRewarded cancels mAlertDialog before showing
     * the revival confirmation.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    //저장, UI
    private SharedPreferences mSP;
    /**
     * Every write through it is followed by commit, so values are stored before the calls that may
     * end the process.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Coins held in memory. They are written to preferences by gameStop, by the clear branch and
     * by activityEnd.
     */
    private int mCoin;

    /**
     * True while the pause or game-over dialog is open. It blocks the automatic restart in
     * onResume and after a lost ball.
     */
    private boolean mDialogState;
    /**
     * Lets the pause dialog restart the game even when mDeathOrGameOverSwitch is set, for a back
     * press made during the pause after a lost ball.
     */
    private boolean mBackPressed;
    /**
     * Set during the one-second pause after a lost ball and at game over, so that onResume does
     * not restart play.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * Set by gameStop and cleared by gameStart. onResume may restart while it is true even if
     * mDeathOrGameOverSwitch is also set.
     */
    private boolean mGameStopSwitch;
    private boolean mMusic;
    private boolean mSoundEffect;
    /**
     * The three post-clear navigation buttons. They are made visible and enabled only once no
     * blocks remain.
     */
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    /**
     * Skill button. It is removed from the layout and set to null in onCreate when no skill is
     * equipped.
     */
    private Button mSkillUse;
    /**
     * mMP_Plus is the MP gained per second, 1 or 2. mSkill2_Speed is how far the pad climbs in the
     * current frame of skill 2, and it grows by 1 each frame.
     */
    private int mMP, mMP_Plus, mSkill2_Speed;
    private ProgressBar mMP_Bar;
    private ProgressBar mHP_Bar;

    //버튼
    private ImageView mMoveUpButton;
    /**
     * The up and down buttons have no click listeners; onTouch hit-tests their bounds against the
     * touch points.
     */
    private ImageView mMoveDownButton;

    //스킬
    //mSkill2_Switch: 스킬 적용 시, 터치 반응 유무
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill2_Switch, mSkill3_Switch;
    /**
     * Opacity of the post-clear buttons. It rises by 0.01 per frame up to 1.0, about 100 frames.
     */
    private float mButtonAlphaSet;
    /**
     * Stays null when the "remove_ad" preference is set; the clear branch reads that preference
     * again before using it.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext=this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Mode 0 is Context.MODE_PRIVATE. Every setting, the coin total and stage progress share
        // this one file.
        mSP = getSharedPreferences("Data",0);
        mEditor = mSP.edit();

        // Screen size is read from preferences rather than measured from the view. With the
        // default of 0, every size derived in readyObject would be zero.
        mScreenWidth=mSP.getInt("Screen Width Size",0);
        mScreenHeight=mSP.getInt("Screen Height Size",0);
        mMusic=mSP.getBoolean("Music",true);
        mSoundEffect=mSP.getBoolean("Sound Effect",true);
        mCoin=mSP.getInt("Coin",0);
        // The defaults of 1 life and 3 HP are also the values a revival restores when nothing is
        // saved.
        mLife=mSP.getInt("Life",1);
        mHP=mSP.getInt("HP",3);
        mItemPercent=mSP.getInt("Item Percent",70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed",1500);

        // The "double_mp" flag doubles the MP gained each second.
        if(mSP.getBoolean("double_mp",false)){
            mMP_Plus = 2;
        }else{
            mMP_Plus = 1;
        }
        if(mSP.getBoolean("free_revive",false)){
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }else{
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText=findViewById(R.id.lifeShowTextView);
        // Formats the life count into the LifeShow string resource.
        mLifeShowText.setText(getString(R.string.LifeShow,mLife));

        //아이템 관련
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
        //스킬 관련.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip",false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip",false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip",false);
        // Skill mode is on when any skill is equipped. If more than one is flagged, skill 1, then
        // 2, then 3 takes priority everywhere below.
        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip){
            mSkillState = false;
        }else{
            mSkillState = true;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The listener is attached only when a skill is equipped, because otherwise the button is
        // removed just below.
        if(mSkillState){
            skillUse();
        }
        if(mSkill1_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }else if(mSkill2_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }else if(mSkill3_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }else{
            // With no skill equipped, the MP bar is hidden and the skill button is dropped, and
            // mSkillState stays false, so the rest of the code never touches mSkillUse.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        // Wires the three post-clear buttons; they stay hidden until the level is cleared.
        setClearAfterButton();
        // The interstitial is created only when ads are not removed. Its listener reloads it after
        // each close so another ad can be ready.
        if (!mSP.getBoolean("remove_ad",false)){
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
        // The rewarded ad is set up whether or not ads are removed, because it backs the
        // ad-revival choice on the game-over dialog.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates the Sound object and both music players, so they exist
        // before gameStart is called.
        mGameView = new GameView(this);
        // Replaces the inflated layout with the surface, then adds the previously found overlay
        // back on top of it with full-size parameters.
        setContentView(mGameView);
        addContentView(mScreen,mParams);

        // Starts the game directly. The onResume that follows skips its own gameStart because
        // mIsRunnable is already true.
        mGameView.gameStart();
    }


    /**
     * Attaches the skill button's click handler. A click does nothing unless MP is full and skill
     * 3 is not already running. Skills 1 and 2 empty MP at once, while skill 3 keeps it and the
     * one-second timer drains it. The button is dimmed to half opacity until MP is full again.
     */
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip){
                        mMP = 0;
                    }
                    // Half opacity marks the skill as used. The timer sets it back to 1.0 when MP
                    // refills.
                    mSkillUse.setAlpha(0.5f);
                    if(mSkill1_Equip){//사격
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Launches every one of the 15 projectiles. checkBlockCollision_Skill1
                        // then stops each one at the first block it hits.
                        for(Skill1 skill1 : mSkill1){
                            skill1.setSwitch(true);
                        }
                    }else if(mSkill2_Equip){//이동 중인 공과 아이템을 멈춤
                        if(mSound != null){
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    }else if(mSkill3_Equip){//횡단
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Turns each of the four objects on and places it by its index, then sets
                        // the switch that lets skillRunner and the MP drain run.
                        for(int i =0; i<mSkill3.length; i++){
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
     * Wires the three buttons shown after a clear. Each plays a press sound, sleeps 300 ms on the
     * UI thread so the sound is heard before audio is released, releases sound and music, opens
     * the target screen without animation and ends this activity.
     */
    public void setClearAfterButton(){
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // mSound can already be null after soundRelease, so each sound call checks it
                // first.
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                // Goes back to stage 3-1.
                Intent intent = new Intent(NormalStage3_2_SurfaceView.this, NormalStage3_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                // Returns to the main screen with the intro skipped. NEW_TASK together with
                // CLEAR_TASK drops the existing back stack.
                Intent intent = new Intent(NormalStage3_2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro",false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                // Moves on to stage 3-3.
                Intent intent = new Intent(NormalStage3_2_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item by saving their speeds and setting them to zero. It also
     * saves the pad's vertical position so skillRunner can put the pad back after its flight.
     * mSkill2_Switch then turns off normal collisions, touch input and the item countdown.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for(ItemDraw item : mItemDraw){
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }
        // The backup comes from the values cached by setPadLTRB in the most recent frame.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Gives the ball its saved speed back. Items do not get their saved speeds; they all get a
     * straight fall of (0, mBallRadius / 3). skillRunner has already cleared mSkill2_Switch before
     * it calls this.
     */
    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw item : mItemDraw){
            item.setSpeedXY(0,mBallRadius/3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Coins are committed first because the calls that follow finish the activity and end the
     * process.
     */
    public void activityEnd(){
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        this.finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Resumes the rewarded ad, restarts play when allowed, and resumes music.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts only when the game is stopped, no dialog is open, and either no death or game
        // over is pending or gameStop was the cause. For example, returning from the background
        // during play has mGameStopSwitch true and no dialog, so play restarts.
        if(mGameView!=null&&!mIsRunnable && (!mDeathOrGameOverSwitch||mGameStopSwitch) && !mDialogState){
            mGameView.gameStart();
        }
        // musicStart plays only after all blocks are revealed and music is enabled.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks a trip to the background. The frame loop and the lost-ball pause read this flag.
        mHomeSwitch = true;
        if(mGameView!=null){
            // Saves coins, stops the frame loop and cancels all timers.
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the game and builds the pause dialog on the UI thread. The dialog has music and sound
     * toggles plus resume, restart and main-menu choices, and both OK on Resume and cancelling
     * restart play under the same checks.
     */
    @Override
    public void onBackPressed() {
        // Set before gameStop so that an onResume arriving while the dialog is open does not
        // restart play.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        //메세지 창
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //레이아웃 설정
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);
                //음악재생 체크박스 설정
                CheckBox music = new CheckBox(mContext);
                // The music box reflects the in-memory flag. The sound box below reads the saved
                // preference.
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Music changes take effect at once and are saved.
                        mMusic = b;
                        if (b) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);
                //효과음재생 체크박스 설정
                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.
                        OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The new flag is passed to each later sound call; nothing is played here.
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);
                //체크박스 추가
                linearLayout1.addView(music);
                linearLayout1.addView(soundEffect);
                //라디오버튼그룹 설정
                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                //라디오버튼 추가
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                //라디오버튼 설정
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                //레이아웃 추가
                linearLayout.addView(linearLayout1);//체크박스
                linearLayout.addView(radioGroup);//라디오그룹
                //알림창 생성
                AlertDialog.Builder mainDialog = new AlertDialog.Builder(mContext);
                mainDialog.setView(linearLayout);//레이아웃
                //알림창 설정
                mainDialog.setTitle(getString(R.string.GamePauseTitle));//타이틀
                mainDialog.setMessage(getString(R.string.GamePauseMessage));//메세지
                // Cancelable, so a back press dismisses the dialog through the cancel listener,
                // which resumes exactly as the Resume choice does.
                mainDialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (resume.isChecked()) {
                                            mDialogState = false;
                                            // mBackPressed lets play resume even if the back press
                                            // came during a death pause, when
                                            // mDeathOrGameOverSwitch is still set.
                                            if (mGameView != null && !mIsRunnable &&
                                                    (!mDeathOrGameOverSwitch || mBackPressed)) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (restart.isChecked()) {
                                            // Restart opens a new copy of this activity, then ends
                                            // this one.
                                            soundRelease();
                                            musicStop();
                                            Intent intent = new Intent(NormalStage3_2_SurfaceView.this,
                                                    NormalStage3_2_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (goToMain.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            Intent intent = new Intent(NormalStage3_2_SurfaceView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    }
                                });
                // Dismissing by back behaves like Resume.
                mainDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable &&
                                (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = mainDialog.create();
                // A tap outside does not close the pause dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Plays the looping music only once mBlockCount has reached 100, so it never overlaps the
     * intro jingle, and only if it is enabled and not already playing.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 100) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    /**
     * Pauses rather than stops, so musicStart can continue the same player.
     */
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and releases both players and sets them to null. A released player cannot be used
     * again, so every caller leaves the activity right after.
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
     * Synchronized on the activity, the same lock the frame loop holds for a whole frame, so a
     * frame never uses the object as it is released. Later sound calls check for null.
     */
    public synchronized void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * The new Sound is put in place before the old one is released, so the field never reads
     * null during a reset.
     */
    public synchronized void soundReset() {
        // Runs every 10 seconds from mSoundResetTimer. Because the frame loop holds the same lock,
        // a frame sees either the old object or the new one, never one that is being released.
        Sound oldSound = mSound;
        mSound = new Sound(this);
        oldSound.release();
    }

    /**
     * Requests a new rewarded ad. It is called at start, after each ad closes, and when the player
     * picks ad revival but no ad is loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Loads the next ad so another revival can use it.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward closes the game-over dialog and shows a confirmation whose OK performs the
     * revival.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * Shows a non-cancelable dialog. Its OK clears the game-over flags, sends the ball upward,
     * restores life and HP from preferences, and restarts play if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder adDialog = new AlertDialog.Builder(this);
        adDialog.setTitle(R.string.AdReviveMessage);
        adDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Only a ball moving down is flipped, so the revived ball starts upward.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // Checks the run flag so that a second loop is not started.
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialogInterface.cancel();
                    }
                });
        AlertDialog dialog = adDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The remaining listener callbacks are empty; the interface requires them, and only the closed
     * and rewarded events are handled.
     */
    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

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

    //게임 화면을 그리는 SurfaceView.
    //전체적인 게임 뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{                                                                          // 터치리스터 사용 위해 OnTouchListener 를 구현.
        /**
         * Registers the surface callback and the touch listener, then creates the Sound object and
         * both music players; the main music is set to loop.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            // Created here so the sound is ready before the first frame plays anything.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new frame thread plus the four timers. Each call makes fresh Timer objects, so
         * gameStart must follow gameStop rather than run twice in a row; the mGameThread check
         * ends any older loop.
         */
        public void gameStart()
        {
            // Cleared here and set by gameStop; onResume reads it.
            mGameStopSwitch = false;

            // The frame loop. Each pass locks the surface, runs one frame, posts it, then sleeps
            // for what is left of the 16 ms budget.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    long startTime;

                    try {
                        // One second of delay before the first frame after every start or restart.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread, so the one-time clear work (saving, removing objects,
                    // showing buttons) runs at most once per loop thread.
                    boolean clearSwitch = true;

                    while (true) {
                        startTime = System.currentTimeMillis();

                        // The whole frame runs under the activity lock. soundRelease, soundReset
                        // and the sound calls on the timer threads take the same lock.
                        synchronized (NormalStage3_2_SurfaceView.this) {
                            // A loop that has been replaced by a newer gameStart exits here.
                            if (Thread.currentThread() != mGameThread) return;
                            // The first frame after a return from the background clears
                            // mHomeSwitch. Once the game is stopped, the loop returns here.
                            if (mIsRunnable && mHomeSwitch) mHomeSwitch = false;
                            else if (!mIsRunnable) return;

                            // Normally surfaceCreated has already built the objects; this covers a
                            // frame that arrives first.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // 캔버스를 얻지 못하면 대기 없이 다시 시도
                            if (mCanvas == null) continue;

                            mCanvas.drawColor(Color.BLACK);

                            // During the intro, stageNumberShow draws and posts the canvas itself,
                            // so the rest of the frame is skipped.
                            if (mStageNumberShowSwitch) stageNumberShow();

                            // After the last intro step, mCanvas holds a canvas freshly locked by
                            // stageNumberShow, so the frame goes on drawing on it.
                            if (mStageNumberShowSwitch || mCanvas == null) continue;

                            // 벽돌 그림판
                            if (mBlockCount != 100 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                mBlockCount = mBlockCount + 10;

                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Coordinates are cached once so every check below in this frame uses
                            // the same positions.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 freezes play, the wall, pad, block and item checks are
                            // skipped; arrows keep hitting blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            // Runs whichever equipped skill is active.
                            if (mSkillState)
                                skillRunner();

                            // Turns item effects on or off according to their countdowns.
                            itemState_ShowAndApply();

                            // Both bars are updated from the frame thread every frame.
                            mHP_Bar.setProgress(mHP);

                            if (mSkillState)
                                mMP_Bar.setProgress(mMP);

                            // After the reveal, everything is drawn in list order. The order set
                            // in readyObject gives the layering: blocks, thorns, pad, ball,
                            // effects, items, arrows, then skill objects.
                            if (mBlockCount == 100) {
                                for (DrawObject draw : mObjectList) {
                                    draw.draw(mCanvas, mPaint);
                                }
                            }

                            // 블럭 0개 = 스테이지 클리어 판
                            if (getBlockCount() <= 0) {
                                // Saves the clear flag and coins, removes play objects from the
                                // draw list, and shows the navigation buttons, once per loop
                                // thread.
                                if (clearSwitch) {
                                    mEditor.putBoolean("Normal Stage 3-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Raised so that the game-over check below stays false once
                                    // the level is cleared.
                                    mLife = 10;
                                    mHP = 300;

                                    // The ball, arrows, skill objects and thorn blocks are no
                                    // longer drawn, so only the pad, effects and items stay on
                                    // screen.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow) mObjectList.remove(arrow);
                                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);
                                    for (int i = 0; i < mThornMovingBlocks.length; i++)
                                        mObjectList.remove(mThornMovingBlocks[i]);

                                    // View changes run on the UI thread.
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

                                    clearSwitch = false;
                                }

                                // "C L E A R" is drawn every frame from now on, centered a fifth
                                // of the way down the screen.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6.0f);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Fades the buttons in. When they reach half opacity, a single
                                // roll gives a one-in-three chance (nextInt(3) == 0) of showing a
                                // loaded interstitial.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;

                                                if (mRan.nextInt(3) == 0) {
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Adds 0.01 per frame, so the fade from 0 to 1 takes about 100
                                // frames, roughly 1.6 s at 16 ms.
                                if (mButtonAlphaSet < 1.0f)
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);

                                // Zeroing the countdowns turns every item effect off on the
                                // following frames.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // 목숨 또는 HP 0 = 게임 오버 판
                            if (mLife > 0 && mHP > 0) {

                            } else gameOverDialog();

                            // The frame is posted even after gameOverDialog; the loop then returns
                            // at its next check because mIsRunnable is false.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Remaining budget. A frame that took 20 ms gives a negative value, and
                        // the next frame starts at once.
                        long diff = mSleepTime - (System.currentTimeMillis() - startTime);

                        try {
                            if (diff > 0) Thread.sleep(diff);
                        } catch (InterruptedException e) {
                        }

                    }
                }
            });

            // The flag and the thread id are set before the thread starts, so its first checks
            // pass. Assigning mGameThread retires any older loop.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();


            // 텍스트 타이머 시작
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Ends skill 3 once its MP is used up: the button is dimmed, the objects are
                    // turned off, and each is put back in its start position.
                    if(mSkill3_Switch)
                    {
                        if(mMP <= 0)
                        {
                            ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;
                            for(int i = 0; i < mSkill3.length; i++)
                            {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    // Skill 3 drains 3 MP per second; a full bar of 60 lasts about 20 seconds.
                    if(mSkill3_Switch) mMP = mMP - 3;

                    // MP rises by mMP_Plus per second only when it is below the maximum, the
                    // reveal is finished and skill 3 is not running. The button goes back to full
                    // opacity when MP reaches the maximum.
                    if(mSkillState)
                    {
                        if(mMP < mMP_Bar.getMax())
                        {
                            if(mBlockCount == 100)
                            {
                                if(!mSkill3_Switch) mMP = mMP + mMP_Plus;

                                if(mMP >= mMP_Bar.getMax())
                                {
                                    if(!mSkill3_Switch) ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 1.0f, mSkillUse);
                                }
                            }
                        }
                    }

                    // Shows the current counts before they are lowered below.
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
                    if(!mSkill2_Switch)
                    {
                        if(mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if(mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if(mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if(mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if(mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };

            // First run after 1 s, then every 1 s.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000); // 1초 인터벌로 반복

            // 사운드 리셋 타이머 시작
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            // First reset after 10 s, then every 10 s.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000); // 10초 인터벌로 반복

            // 화살 발사 타이머
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires one arrow per tick from the first idle slot; if all 15 are in flight,
                    // nothing fires.
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // The arrow starts at the pad's horizontal center, three radii
                                // above the pad's top.
                                arrow.setXY(((mPadRight - mPadLeft) / 2.0f) + mPadLeft, mPadTop - (mBallRadius * 3.0f));
                                synchronized (NormalStage3_2_SurfaceView.this) { if(mSound != null) mSound.arrowFireSound(mSoundEffect); }
                                break;
                            }
                        }
                    }
                }
            };

            // The period is read once here, so a change to mArrowFireSpeed takes effect on the
            // next gameStart.
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // 가시 블럭과 충돌 판정 검사
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    // No thorn damage while skill 2 has the pad in flight.
                    if (!mSkill2_Switch) {
                        for (ThornMovingBlock2 thornBlock : mThornMovingBlocks)
                        {
                            // Contact when the pad center lies inside a thorn block, when the
                            // pad's hit span crosses the block's bottom or top edge, or when the
                            // span crosses its left or right edge while the two overlap
                            // vertically.
                            if (mPad.getX() > thornBlock.getLeft() && mPad.getX() < thornBlock.getRight() && mPad.getY() > thornBlock.getTop() && mPad.getY() < thornBlock.getBottom() // x, y
                                    || mPad.getRightHitPoint() > thornBlock.getLeft() && mPad.getLeftHitPoint() < thornBlock.getRight() && mPadTop < thornBlock.getBottom() && mPadBottom > thornBlock.getBottom() // 좌-우관통/하단
                                    || mPad.getRightHitPoint() > thornBlock.getLeft() && mPad.getLeftHitPoint() < thornBlock.getRight() && mPadTop < thornBlock.getTop() && mPadBottom > thornBlock.getTop() // 좌-우관통/상단
                                    || mPad.getRightHitPoint() > thornBlock.getLeft() && mPad.getLeftHitPoint() < thornBlock.getLeft() && mPadTop < thornBlock.getBottom() && mPadBottom > thornBlock.getTop()
                                    || mPad.getRightHitPoint() > thornBlock.getRight() && mPad.getLeftHitPoint() < thornBlock.getRight() && mPadTop < thornBlock.getBottom() && mPadBottom > thornBlock.getTop()) {
                                // No damage once the level is cleared.
                                if (getBlockCount() > 0) {
                                    // One HP per 100 ms tick of overlap, so half a second of
                                    // contact costs about 5 HP against a default of 3.
                                    mHP--;
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    // Flashes the pad and starts an explosion at its center.
                                    boom2_2(mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }
                }
            };

            // First check after 1 s, then every 100 ms.
            mCheckCollisionTimer = new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }



        /**
         * Saves coins, clears the run flag so the frame loop returns at its next check, and
         * cancels all four timers. It needs a previous gameStart, because it uses the task and
         * timer objects that gameStart creates.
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

            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();

        }

        /**
         * Draws one step of the two-line stage title per call and sleeps 100 ms. The letters grow
         * to "NORMAL" and "STAGE 3-2" by step 8, hold 1.2 s extra, then shrink away. After step 17
         * it waits another 1.2 s, ends the intro, restores the paint, starts the music and locks a
         * fresh canvas for the rest of the frame.
         */
        public void stageNumberShow() {

            // The jingle starts on the first step if music is enabled.
            if(mStageNumberShowCount == 0 && mMusic) { mStartBGM.start(); }

            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);

                switch (mStageNumberShowCount) {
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
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                // The canvas is posted here, which is why the frame loop skips its own post while
                // the intro runs.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Step 8 shows the full title, so it stays on screen for an extra 1.2 s.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount += 1;

                // Ends the intro after 18 steps. The paint goes back to white text at twice the
                // radius, as set in readyObject.
                if(mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic) { mBGM.start(); }
                    // Locks a new canvas because the previous one was posted above; the caller
                    // keeps drawing on this one.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        //게임 오버 이후에 실행 되는 다이얼로그
        public void gameOverDialog() {
            // Runs on the frame thread inside the lock. It marks a dialog and a game over, stops
            // the game, waits 1 s, then builds the game-over dialog on the UI thread.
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
                    final LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton adRevivalRadioButton = new RadioButton(getContext());
                    final RadioButton coinRevivalRadioButton = new RadioButton(getContext());
                    final RadioButton gameRestartRadioButton = new RadioButton(getContext());
                    final RadioButton goToMainRadioButton = new RadioButton(getContext());

                    // With a free revival left, the first radio button offers it in place of ad
                    // revival, and coin revival is not offered.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                        //free revival을 사용하기로 한 유저가 free revival을 가지고 있는경우,
                        //광고/코인 부활은 안 나오게 하고 free revival을 제일 위에 둔다.
                        radioGroup.addView(adRevivalRadioButton);
                        radioGroup.addView(gameRestartRadioButton);
                        radioGroup.addView(goToMainRadioButton);
                        radioGroup.setGravity(Gravity.CENTER);
                        adRevivalRadioButton.setChecked(true);
                        adRevivalRadioButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevivalRadioButton.setTextSize(20);
                        gameRestartRadioButton.setText(getString(R.string.Restart));
                        gameRestartRadioButton.setTextSize(20);
                        goToMainRadioButton.setText(getString(R.string.GoToMain));
                        goToMainRadioButton.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }else{
                        radioGroup.addView(adRevivalRadioButton);
                        radioGroup.addView(coinRevivalRadioButton);
                        radioGroup.addView(gameRestartRadioButton);
                        radioGroup.addView(goToMainRadioButton);
                        radioGroup.setGravity(Gravity.CENTER);
                        adRevivalRadioButton.setChecked(true);
                        adRevivalRadioButton.setText(getString(R.string.AdRevive));
                        adRevivalRadioButton.setGravity(Gravity.CENTER);
                        adRevivalRadioButton.setTextSize(20);
                        // Shows the 350-coin price with the current coin total.
                        coinRevivalRadioButton.setText(getString(R.string.CoinRevive, 350, mCoin));
                        coinRevivalRadioButton.setGravity(Gravity.CENTER);
                        coinRevivalRadioButton.setTextSize(20);
                        gameRestartRadioButton.setText(getString(R.string.Restart));
                        gameRestartRadioButton.setTextSize(20);
                        goToMainRadioButton.setText(getString(R.string.GoToMain));
                        goToMainRadioButton.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView((View) linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button gets a null listener here and a View listener after show(). A
                    // listener set that way does not close the dialog on its own, so failure
                    // messages can appear while it stays open.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The branch matches the options built above, so the free-revival
                            // layout is read the same way.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                                if (adRevivalRadioButton.isChecked()){
                                    // Uses one free revival. Then it clears the flags, sends the
                                    // ball upward, restores life and HP from preferences and
                                    // restarts play.
                                    mFreeRevivalCount --;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Only a downward ball is flipped, so play resumes with the
                                    // ball rising.
                                    if(mBall.getSpeedY() > 0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    //패드 크기에 적용된 아이템들은 그대로 유지된다.
                                    if(!mIsRunnable){
                                        // Checks the run flag so that a second loop is not
                                        // started.
                                        gameStart();
                                    }

                                    // Closing the dialog is left to each branch, since the button
                                    // does not close it automatically.
                                    mAlertDialog.cancel();
                                }else if(gameRestartRadioButton.isChecked()){
                                    NormalStage3_2_SurfaceView.this.soundRelease();
                                    NormalStage3_2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_SurfaceView.this, NormalStage3_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);

                                    NormalStage3_2_SurfaceView.this.activityEnd();
                                }else if(goToMainRadioButton.isChecked()){
                                    NormalStage3_2_SurfaceView.this.soundRelease();
                                    NormalStage3_2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);

                                    NormalStage3_2_SurfaceView.this.activityEnd();
                                }
                            }else{
                                if (adRevivalRadioButton.isChecked()){
                                    //Ad revival을 선택하면 보상형 광고를 보여준다.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    }else{
                                        //광고가 로드되지 않았을때.
                                        adRevivalRadioButton.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage3_2_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                }else if(coinRevivalRadioButton.isChecked()){
                                    // Coin revival costs 350. The new total is saved at the next
                                    // gameStop, clear or activityEnd.
                                    if(mCoin >= 350){
                                        mCoin = mCoin - 350;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if(mBall.getSpeedY() > 0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if(!mIsRunnable){
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    }else{
                                        // Too few coins: the label changes and the dialog stays
                                        // open.
                                        coinRevivalRadioButton.setText(getString(R.string.CoinReviveFail));
                                    }
                                }else if(gameRestartRadioButton.isChecked()){
                                    NormalStage3_2_SurfaceView.this.soundRelease();
                                    NormalStage3_2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_SurfaceView.this, NormalStage3_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);

                                    NormalStage3_2_SurfaceView.this.activityEnd();
                                }else if(goToMainRadioButton.isChecked()){
                                    NormalStage3_2_SurfaceView.this.soundRelease();
                                    NormalStage3_2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);

                                    NormalStage3_2_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //공의 LTRB 좌표를 저장한다.
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //패드의 LTRB 좌표를 저장하고, 길이 증가 아이템이 없을 때 패드를 한계선 안에서 위(1) 또는 아래(2)로 이동시킨다.
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // The up and down buttons move the pad only while length-up is off. Each frame shifts
            // its base by a third of a radius (9 px for a radius of 27) until the top passes
            // mPadBasicTopLimit or the bottom passes the screen height.
            if(!mItemState.getItemState_LengthUp()){
                if(mPadY_Location == 1 &&  mPadTop > mPadBasicTopLimit){
                    mPadBasicTop -= mBallRadius/3;
                    mPadBasicBottom -= mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }else if(mPadY_Location == 2 &&  mPadBottom < mPadBasicBottomLimit){
                    mPadBasicTop += mBallRadius/3;
                    mPadBasicBottom += mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }



        /**
         * Bounces the ball off the side and top walls, but only while it moves toward that wall,
         * so a ball still past the edge does not flip back. The spark direction codes are 1 for
         * left, 2 for right and 3 for top.
         */
        public void checkWallCollision() {//벽 충돌
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) boom1(mBallLeft, mBall.getY(), 1, false);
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
            // A ball more than 100 px below the screen is lost.
            if (mBallTop >= mScreenHeight + 100) {
                // The life count drops at once; the label updates on the UI thread.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Play pauses for 1 s while this frame thread sleeps. Running resumes only if no
                // dialog opened and the app did not go to the background meanwhile; otherwise the
                // loop exits at its next check.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                // The ball respawns at its start point, two thirds down the center, and both speed
                // components are negated.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }//end wall collision

        /**
         * Bounces the ball off the top of the pad and speeds it up. reach widens the crossing
         * window when the pad itself moves vertically: 10 with length-up, 3 in up/down mode,
         * otherwise 1.
         */
        public void checkPadCollision() {//Pad와의 충돌
            int reach;//속도 따라다니기용
            if (mItemState.getItemState_LengthUp()) reach = 10;
            else if (mPadY_Location != 0) reach = 3;
            else reach = 1;

            // Counts as a hit when the ball's bottom is now at or below the pad top but was above
            // it one step (speed times reach) earlier, and the two overlap horizontally. With
            // speed 10 and reach 3, a bottom up to 30 px past the top still counts.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * reach <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // After the flip the speed is negative. It grows upward by (r - r/3) / 10 per hit,
                // 1.8 px for r = 27, until it reaches -r, and is clamped to -r beyond that.
                if (mBall.getSpeedY() > -mBallRadius) {//최소속도
                    mBall.setSpeedY(mBall.getSpeedY() - (((mBallRadius - (mBallRadius / 3)) / 10)));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }//end else if

                // A hit left of the pad's left speed point pushes the ball left by r/3, with the
                // horizontal speed capped at 1.5r.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                // The mirror rule for the right speed point pushes the ball right.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }//end if
        }//end pad collision

        /**
         * Probes the block under each of the ball's four edge points. A normal ball flips the
         * matching speed component and throws sparks that can drop items; a meteor ball passes
         * through and leaves a meteor explosion.
         */
        public void checkBlockCollision_Ball() {//Block과 충돌 공
            Block checkLeftBlock = getBlock(mBallLeft, mBall.getY());
            Block checkTopBlock = getBlock(mBall.getX(), mBallTop);
            Block checkRightBlock = getBlock(mBallRight, mBall.getY());
            Block checkBottomBlock = getBlock(mBall.getX(), mBallBottom);

            if (checkLeftBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                checkLeftBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2_1(mBallLeft, mBall.getY());
            }
            if (checkTopBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                checkTopBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else boom2_1(mBall.getX(), mBallTop);

            }
            if (checkRightBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                checkRightBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else boom2_1(mBallRight, mBall.getY());
            }
            if (checkBottomBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                checkBottomBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }//end checkBlockCollision_Ball

        public void checkBlockCollision_Arrow() {//Arrow와 Block 충돌
            for (Arrow aArrow : mArrow) {
                if (aArrow.getItemState_ArrowFire()) {
                    Block checkLeftBlock = getBlock(aArrow.getLeft(), aArrow.getY());
                    Block checkTopBlock = getBlock(aArrow.getX(), aArrow.getTop());
                    Block checkRightBlock = getBlock(aArrow.getRight(), aArrow.getY());
                    Block checkBottomBlock = getBlock(aArrow.getX(), aArrow.getBottom());

                    if (checkLeftBlock != null) {
                        aArrow.setItemState_ArrowFire(false);
                        checkLeftBlock.setCollision();
                        boom1(aArrow.getLeft(), aArrow.getY(), 5, true);
                    }
                    if (checkTopBlock != null) {
                        aArrow.setItemState_ArrowFire(false);
                        checkTopBlock.setCollision();
                        boom1(aArrow.getX(), aArrow.getTop(), 5, true);
                    }

                    if (checkRightBlock != null) {
                        aArrow.setItemState_ArrowFire(false);
                        checkRightBlock.setCollision();
                        boom1(aArrow.getRight(), aArrow.getY(), 5, true);
                    }

                    if (checkBottomBlock != null) {
                        aArrow.setItemState_ArrowFire(false);
                        checkBottomBlock.setCollision();
                        boom1(aArrow.getX(), aArrow.getBottom(), 5, true);
                    }
                }//end if
            }
        }//end checkBlockCollision_Arrow

        public void checkBlockCollision_Skill1() {//Skill1과 Block 충돌
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block checkLeftBlock = getBlock(skill1.getLeft(), skill1.getY());
                    Block checkTopBlock = getBlock(skill1.getX(), skill1.getTop());
                    Block checkRightBlock = getBlock(skill1.getRight(), skill1.getY());
                    Block checkBottomBlock = getBlock(skill1.getX(), skill1.getBottom());


                    if (checkLeftBlock != null) {
                        skill1.setSwitch(false);
                        checkLeftBlock.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (checkTopBlock != null) {
                        skill1.setSwitch(false);
                        checkTopBlock.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (checkRightBlock != null) {
                        skill1.setSwitch(false);
                        checkRightBlock.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (checkBottomBlock != null) {
                        skill1.setSwitch(false);
                        checkBottomBlock.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }//end if
            }
        }

        public void checkBlockCollision_Skill2() {//Skill2와 block충돌
            for (Block aBlockList : mBlockList) {
                if (aBlockList.getIsExist()) {
                    if (aBlockList.getBottom() >= mPadTop)//아래 블록위치와 패드의 맨위영역 비교
                        if (aBlockList.getRight() >= mPadLeft)//우측 블록위치와 패드의 좌측영역 비교
                            if (aBlockList.getLeft() <= mPadRight)//좌측 블록위치와 패드의 우측영역 비교
                                if (aBlockList.getTop() <= mPadBottom)//위측 블록위치와 패드의 아래측영역 비교
                                    aBlockList.setCollision();
                }//end if
            }//end foreach
        }//end checkBlockCollision_Skill2

        private Block getBlock(float x, float y) {//좌표가 가리키는 칸(가로 10칸)의 Block을 찾아 존재하면 반환
            // Column is x / block width and row is y / block height. On a 1080x1920 screen blocks
            // are 108x96, so the point (250, 200) gives 2 + 2 * 10 = 22.
            int location = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 10;
            // Points on or beyond the left and right edges, and rows from 10 down (indexes of 100
            // and above), have no block.
            if (x >= mScreenWidth || x <= 0 || location < 0 || 100 <= location || mObjectList.size() <= location || mObjectList.get(location) == null)
                return null;
            // The cast is valid because readyObject puts the 100 blocks first in mObjectList.
            Block block = (Block) mObjectList.get(location);
            if (block.getIsExist()) return block;
            else return null;
        }//end getBlock

        /**
         * Counts blocks still present. Both the clear test and the thorn-damage guard use it.
         */
        public int getBlockCount() {
            int count = 0;
            for (Block aBlock : mBlockList)
                if (aBlock.getIsExist()) count++;
            return count;
        }
                                                                          // 터치리스터 사용 위해 OnTouchListener 를 구현.

        public void boom1(float x, float y, int direction, boolean item){
            // Block hits pass true, which plays one of three hit sounds and may drop an item; wall
            // and pad bounces pass false.
            if(item){
                if(mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            // Up to 15 free particles are started per call; fewer if fewer are free.
            int i = 0;
            for(Boom1 boom : mBoom1){
                if(!boom.getCollisionCheck()){
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    ++i;
                }if(i>=15){
                    break;
                }
            }
        }

        /**
         * The meteor sound plays only when the counter is 0, once every ten calls, while every
         * call may drop an item.
         */
        public void boom2_1(float x, float y){
            if(mMeteorBoomCount == 0 && mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            for(Boom2 boom : mBoom2){
                if(!boom.getCollisionCheck()){
                    boom.setXY(x, y);

                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10) mMeteorBoomCount=0;
        }
        public void boom2_2(float x, float y){
            // Called from the thorn timer thread, so the sound call takes the same lock as the
            // frame loop.
            synchronized (NormalStage3_2_SurfaceView.this) { if(mSound != null) mSound.padHitSound(mSoundEffect); }
            for(Boom2 boom : mBoom3){
                if(!boom.getCollisionCheck()){
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every free particle in the 100-slot pool at one point, each with a random
         * direction from 1 to 5.
         */
        public void boom3(float x, float y){
            for(Boom1 boom : mBoom4){
                if(!boom.getCollisionCheck()){
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) +1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent - 1. The exact values 5, 10, 15, 20 and 25 drop power-ups 4 to
         * 8. Any other roll below 100 gets a second roll of 30: 0 gives coin item 3, 1 to 3 give
         * item 1, 4 to 9 give item 2. At the default 70, each power-up has a 1 in 70 chance and a
         * coin about 31%.
         */
        public void setItemPercent(float x, float y){
            int percent = mRan.nextInt(mItemPercent);
            switch (percent){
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
                    // Only rolls below 100 may drop a coin
                    if(percent >= 100) break;
                    switch (mRan.nextInt(30)){
                        case 0:
                            itemLocationSet(x, y, 3);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            itemLocationSet(x, y, 1);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            itemLocationSet(x, y, 2);
                            break;
                    }
                    break;
            }
        }


        /**
         * Puts the item into the first free slot of the 50. If every slot is in use, the drop is
         * lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber){
            for(ItemDraw item : mItemDraw) {
                if(!item.getDrawCheck()){
                    item.setItemNumber(itemNumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects items. Normally the pad catches an item with the same crossing test as the
         * ball; with the magnet, any item within three radii of the pad center in both axes is
         * taken. Coins add 1, 5 or 10, and each power-up adds 10 seconds to its counter.
         */
        public void checkItemCollision(){
            int collisionPad = 1;

            if(mItemState.getItemState_LengthUp()){
                collisionPad = 10;
            }else if(mPadY_Location != 0){
                collisionPad = 3;
            }

            for(ItemDraw item : mItemDraw){
                if(!mItemState.getItemState_Magnet()){
                    if(item.getDrawCheck() && item.getBottom() >= mPadTop &&
                            (item.getBottom() - item.getSpeedY()* collisionPad) <= mPadTop &&
                            item.getRight() >= mPadLeft && item.getLeft() <= mPadRight){
                        switch (item.getItemNumber()){
                            case 1: mCoin+=1;
                                break;
                            case 2: mCoin+=5;
                                break;
                            case 3: mCoin+=10;
                                break;
                            case 4: mItemTimer_Meteor+=10;
                                break;
                            case 5: mItemTimer_SizeUp+=10;
                                // Size-up also lifts the ball by three base radii as its radius is
                                // tripled.
                                mBall.setY(mBall.getY() - (mBallRadius*3f));
                                break;
                            case 6: mItemTimer_Magnet+=10;
                                break;
                            case 7: mItemTimer_LengthUp+=10;
                                break;
                            case 8: mItemTimer_ArrowFire+=10;
                                break;
                        }
                        runOnUiThread(new Runnable() {
                            public void run(){
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        // The slot is freed for reuse.
                        item.setDrawCheck(false);
                        if(mSound != null){
                            // Coin items, numbers 1 to 3, use eat sound 1; power-ups use sound 0.
                            if(item.getItemNumber() <=3){
                                mSound.itemEatSound(1, mSoundEffect);
                            }else{
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }else{
                    // Magnet mode uses a square window of plus or minus three radii around the
                    // item instead of the crossing test.
                    if(item.getDrawCheck() && mPad.getX() <= item.getX() + (mBallRadius*3f) && mPad.getX() >= item.getX() - (mBallRadius*3f) &&
                            mPad.getY() <= item.getY() + (mBallRadius*3f) && mPad.getY() >= item.getY() - (mBallRadius*3f) ){
                        switch (item.getItemNumber()){
                            case 1: mCoin+=1;
                                break;
                            case 2: mCoin+=5;
                                break;
                            case 3: mCoin+=10;
                                break;
                            case 4: mItemTimer_Meteor+=10;
                                break;
                            case 5: mItemTimer_SizeUp+=10;
                                mBall.setY(mBall.getY() - (mBallRadius*3f));
                                break;
                            case 6: mItemTimer_Magnet+=10;
                                break;
                            case 7: mItemTimer_LengthUp+=10;
                                break;
                            case 8: mItemTimer_ArrowFire+=10;
                                break;
                        }
                        runOnUiThread(new Runnable() {
                            public void run(){
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });
                        item.setDrawCheck(false);
                        if(mSound != null){
                            if(item.getItemNumber() <=3){
                                mSound.itemEatSound(1, mSoundEffect);
                            }else{
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }


        /**
         * Each effect is switched on when its countdown first becomes positive and off when it
         * reaches 0. ItemState records which effects are on, so views and objects change only at
         * those edges.
         */
        public void itemState_ShowAndApply(){
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // The meteor raises the roll bound to 300, so rolls of 100 and above (two
                    // thirds of them) drop nothing, and a power-up comes 1 time in 300.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else {
                if(mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {
                if(!mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball's radius triples, and it returns to the base radius when the effect
                    // ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else {
                if(mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {
                if(!mItemState.getItemState_Magnet()){
                    // When the magnet starts, every item is given a speed of one radius on both
                    // axes.
                    for(ItemDraw i : mItemDraw)i.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // pull every falling item toward the pad
                for(ItemDraw i : mItemDraw){
                    if(i.getDrawCheck()){
                        //cX
                        if(mPad.getX() > i.getX()){
                            i.setSpeedX(mBallRadius);
                        }else if(mPad.getX() < i.getX()){
                            i.setSpeedX(-mBallRadius);
                        }
                        if(mPad.getX() <= i.getX() + mBallRadius * 3
                                &&
                                mPad.getX() >= i.getX() - mBallRadius * 3){
                            i.setX(mPad.getX());
                        }

                        //cY
                        if(mPad.getY() > i.getY()){
                            i.setSpeedY(mBallRadius);
                        }else if(mPad.getY() < i.getY()){
                            i.setSpeedY(-mBallRadius);
                        }
                        if(mPad.getY() <= i.getY() + mBallRadius * 3
                                &&
                                mPad.getY() >= i.getY() - mBallRadius * 3){
                            i.setY(mPad.getY());
                        }
                    }
                }
            }else {
                if(mItemState.getItemState_Magnet()){
                    // When the magnet ends, items fall straight down at a third of a radius.
                    for(ItemDraw i : mItemDraw)i.setSpeedXY(0f, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {
                if(!mItemState.getItemState_LengthUp()){
                    // Length-up makes the pad three times as wide, six half-widths, and lets
                    // touches move it on both axes.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }else {
                if(mItemState.getItemState_LengthUp()){
                    // Normal width comes back, and the base height is reset from the backups,
                    // undoing any up or down moves.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1) {
                if(!mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else {
                if(mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(NormalStage3_2_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 checks projectile hits. Skill 2 flies the
         * pad up to the top edge, clearing every block it touches, then waits for the impact
         * particles before restoring play. Skill 3 bounces its four objects off walls, pad and
         * blocks.
         */
        public void skillRunner(){
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip && mSkill2_Switch){
                // The pad rises by mSkill2_Speed each frame, with the step growing by 1, so after
                // n frames it has climbed n(n-1)/2 px. A pad at 1500 px reaches the top in about
                // 55 frames.
                if(mPadTop > -1f && mPadTop != 0f){
                    // the pad flies upward, speeding up each frame
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }else {
                    // On the first frame past the top: impact sound, a burst from every free
                    // particle slot, the climb speed reset, and the pad pinned to the top edge.
                    if(mPadTop < -1f && mPadTop != 0f){
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0f);
                        mSkill2_Speed = 0;
                        mPad.setTop(0f); mPad.setBottom(0f + (mPadHalfHeight * 2));
                    }
                    // The pad stays pinned to the top each frame until the burst ends.
                    mPad.setTop(0f); mPad.setBottom(0f + (mPadHalfHeight * 2));
                    // the skill ends once no explosion is still running
                    int checkBoom = 0;
                    for(Boom1 b : mBoom4)if(b.getCollisionCheck())checkBoom++;
                    // Once no particle is running, the pad returns to the position saved in
                    // skill2_Start and the ball's speed is restored.
                    if(0 == checkBoom) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            }else if(mSkill3_Equip && mSkill3_Switch){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the ball, skill-3 objects also bounce off the bottom edge, so they are never
         * lost.
         */
        public void checkWallCollision_Skill3(){
            for(Skill3 skill : mSkill3) {
                if((skill.getLeft() <= 0 && (skill.getSpeedX() <= 0)) || (skill.getRight() >= mScreenWidth && (skill.getSpeedX() >= 0)))skill.setSpeedX(-skill.getSpeedX());
                if((skill.getTop() <= 0 && (skill.getSpeedY() < 0)) || (skill.getBottom() >= mScreenHeight && (skill.getSpeedY() > 0)))skill.setSpeedY(-skill.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3(){
            for(Skill3 skill : mSkill3){

                // The same crossing test and reach factor as checkPadCollision, followed by the
                // same left and right speed pushes.
                if(skill.getBottom() >= mPadTop && (skill.getBottom() - skill.getSpeedY() * (mItemState.getItemState_LengthUp() ? 10 : (mPadY_Location != 0 ? 3 : 1)) <= mPadTop)
                        && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());
                    // if move left
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > (-mBallRadius * 1.5f)) skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        else if (skill.getSpeedX() < (-mBallRadius * 1.5f)) skill.setSpeedX(-mBallRadius * 1.5f);
                    }
                    // if move right
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                        else if (skill.getSpeedX() > mBallRadius * 1.5f) skill.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Each edge probe that finds a block flips the matching speed and hits the block, with no
         * sparks, sound or item roll.
         */
        public void checkBlockCollision_Skill3(){
            for(Skill3 skill : mSkill3) {
                Block almostL_cC = getBlock(skill.getLeft(), skill.getY());
                Block almostT_cC = getBlock(skill.getX(), skill.getTop());
                Block almostR_cC = getBlock(skill.getRight(), skill.getY());
                Block almostB_cC = getBlock(skill.getX(), skill.getBottom());
                if (almostL_cC != null) { skill.setSpeedX(-skill.getSpeedX()); almostL_cC.setCollision(); }
                if (almostT_cC != null) { skill.setSpeedY(-skill.getSpeedY()); almostT_cC.setCollision(); }
                if (almostR_cC != null) { skill.setSpeedX(-skill.getSpeedX()); almostR_cC.setCollision(); }
                if (almostB_cC != null) { skill.setSpeedY(-skill.getSpeedY()); almostB_cC.setCollision(); }
            }
        }


        /**
         * Builds every object from the screen size. The order matters: the 100 blocks must be
         * first in mObjectList for getBlock, and every pool slot is filled before flagging the
         * objects ready.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            //공의 크기 기준은 가로 세로중 작은 것에 맞춤
            mBallRadius = (width < height) ? width / 40 : height / 40;

            // The radius above uses integer division; a 1080x1920 screen gives 1080 / 40 = 27.
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(2 * mBallRadius);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the horizontal center, two thirds of the way down; a lost ball
            // respawns at the same point.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // The half-width is a fifth of the screen width (integer division), so the pad is 2/5
            // of the width, 432 px on a 1080-wide screen. The half-height is 1.5% of the screen
            // height.
            mPadHalfWidth = (width / 5);
            mPadHalfHeight = 0.015f * height;
            // The pad is centered six radii above the top of the life label, so it depends on
            // where the overlay has placed that label.
            mPadBasicTop = (mLifeShowText.getTop() - mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad can rise six radii above its base and sink down to the screen height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Blocks are a tenth of the width and a twentieth of the height, so the 100 blocks
            // fill the top half of the screen.
            mBlockWidth = (width / 10);
            mBlockHeight = (height / 20);
            float blockLeft;
            float blockTop;
            float blockRight;
            float blockBottom;
            // Index i maps to column i % 10 and row i / 10, the same mapping getBlock uses in
            // reverse.
            for (int i = 0; i < 100; i++) {
                blockLeft = (i % 10) * mBlockWidth;
                blockTop = (i / 10) * mBlockHeight;
                blockRight = blockLeft + mBlockWidth;
                blockBottom = blockTop + mBlockHeight;
                mBlockList.add(new Block(blockLeft, blockTop, blockRight, blockBottom, 1, mBallRadius));
            }
            mObjectList.addAll(mBlockList);

            // Thorn blocks are squares whose side is a sixth of the screen width, for both
            // dimensions.
            int thornWidth = width / 6;
            int thornHeight = width / 6;

            // Three thorn blocks start at the left edge around mid-height, and three start at the
            // top edge spread across the width.
            mThornMovingBlocks[0] = new ThornMovingBlock2(imageSetting, 0, height / 2 - height / 6, thornWidth, thornHeight, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks[0]);
            mThornMovingBlocks[1] = new ThornMovingBlock2(imageSetting, 0, height / 2, thornWidth, thornHeight, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks[1]);
            mThornMovingBlocks[2] = new ThornMovingBlock2(imageSetting, 0, height / 2 + height / 6, thornWidth, thornHeight, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks[2]);

            mThornMovingBlocks[3] = new ThornMovingBlock2(imageSetting, thornWidth, 0, thornWidth, thornHeight, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks[3]);
            mThornMovingBlocks[4] = new ThornMovingBlock2(imageSetting, width / 2, 0, thornWidth, thornHeight, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks[4]);
            mThornMovingBlocks[5] = new ThornMovingBlock2(imageSetting, width - thornWidth, 0, thornWidth, thornHeight, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks[5]);

            // The pad and ball come after the thorns, so they are drawn over them.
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

            for (int i = 0; i < mBoom4.length; i++) {
                // The 100 impact particles are split into three colors: slots 0 to 32 white, 33 to
                // 66 gray, 67 to 99 black. Each has its deceleration halved, so it travels
                // further.
                if (i <= 32) mBoom4[i] = new Boom1(2 * mBallRadius, Color.WHITE);
                else if (i >= 33 && i <= 66) mBoom4[i] = new Boom1(2 * mBallRadius, Color.GRAY);
                else if (i >= 67 && i <= 99) mBoom4[i] = new Boom1(2 * mBallRadius, Color.BLACK);
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);  //감속값을 절반으로 줄임
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Only the equipped skill gets objects; skill 2 uses the pad itself and needs none.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Slot 0 sits at the center, odd slots step left and even slots step right by
                    // width / 15. On a 1080-wide screen the spacing is 72 px and slot 14 sits 504
                    // px right of the center.
                    float skillX = width / 15;
                    float skillX2 = (width / 2);
                    float skillX3 = skillX2;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                skillX3 += skillX;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skillX3, height, mBallRadius);
                            } else {
                                skillX2 -= skillX;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skillX2, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill-3 objects sit three radii diagonally around the ball's start
                    // point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (3 * mBallRadius), (height / 1.5f) - (3 * mBallRadius), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (3 * mBallRadius), (height / 1.5f) + (3 * mBallRadius), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (3 * mBallRadius), (height / 1.5f) - (3 * mBallRadius), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (3 * mBallRadius), (height / 1.5f) + (3 * mBallRadius), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            // The HP bar's maximum is the HP at build time, so the bar starts full; 3 HP gives a
            // maximum of 3.
            mHP_Bar.setAlpha(1f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // Both bars are sized 15 radii by 2 radii.
            mHP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
            mHP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
            mHP_Bar.requestLayout();
            if (mSkillState) {  //스킬사용할때만 마나바 그려짐
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
                mMP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
                mMP_Bar.requestLayout();
                // MP capacity depends on the skill: 30 for skill 1 (20 upgraded), 50 for skill 2
                // (40 upgraded), 60 for skill 3.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20); //스킬1업그레이드 마나통은 20
                    } else {
                        mMP_Bar.setMax(30); //스킬1 마나통은 30
                    }
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40); //스킬2업그레이드 마나통은 40
                    } else {
                        mMP_Bar.setMax(50); //스킬2 마나통은 50
                    }
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60); //스킬3 마나통은 60
                }
            }
            // Item indicators are stacked from 50% to 70% of the height, with images left of the
            // center and countdown texts right of it.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - 3 * mBallRadius);
            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - 3 * mBallRadius);
            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - 3 * mBallRadius);
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - 3 * mBallRadius);
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - 3 * mBallRadius);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + 3 * mBallRadius);
            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX(width / 2 + 3 * mBallRadius);
            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX(width / 2 + 3 * mBallRadius);
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + 3 * mBallRadius);
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + 3 * mBallRadius);


            // Set last, so the frame loop does not rebuild the objects.
            mReadyObjectCheck = true;

        }


        // 터치 이벤트
        @Override
        public boolean onTouch(View v, MotionEvent arg1) {
            // Touch input is ignored while skill 2 has the pad in flight.
            if (!mSkill2_Switch) {
                // With length-up, every event moves the wide pad to the touch point on both axes.
                if (mItemState.getItemState_LengthUp()) {

                    mPad.setLeftRight(arg1.getX() - mPadHalfWidth * 3, arg1.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(arg1.getY() - mPadHalfHeight, arg1.getY() + mPadHalfHeight);
                }else{
                    //멀티 터치를 위한 변수
                    final int POINTER_MAX = 2;
                    // At most two pointers are considered.
                    int pointerCount = arg1.getPointerCount();

                    if (pointerCount > POINTER_MAX)
                        pointerCount = POINTER_MAX;

                    // 멀티 터치를 확인하는 변수
                    final int ACTION = arg1.getAction() & MotionEvent.ACTION_MASK;
                    switch (ACTION) {
                        // A press on the up or down button sets mode 1 or 2. A press anywhere else
                        // moves the pad horizontally to the finger at its base height and sets the
                        // mode back to 0.
                        case MotionEvent.ACTION_DOWN:  //싱글 터치
                            //패드의 위치 버튼 체크
                            if (arg1.getX() >= mMoveUpButton.getLeft() &&
                                    arg1.getX() <= mMoveUpButton.getRight() &&
                                    arg1.getY() >= mMoveUpButton.getTop() &&
                                    arg1.getY() <= mMoveUpButton.getBottom()
                            ) mPadY_Location = 1; //위로 이동
                            else if (arg1.getX() >= mMoveDownButton.getLeft() &&
                                    arg1.getX() <= mMoveDownButton.getRight() &&
                                    arg1.getY() >= mMoveDownButton.getTop() &&
                                    arg1.getY() <= mMoveDownButton.getBottom()
                            ) mPadY_Location = 2; //아래로 이동

                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(arg1.getX() - mPadHalfWidth * 3, arg1.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(arg1.getY() - mPadHalfHeight, arg1.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(arg1.getX() - mPadHalfWidth, arg1.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0; //기본

                            }
                            break;

                        // Releasing the last finger stops any up or down movement.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0; //기본
                            break;


                        case MotionEvent.ACTION_POINTER_UP:
                            final int POINT_UP_POINTER_INDEX =
                                    (arg1.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                                            MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            // The pointer index is decoded from the action bits, then turned into
                            // a stable id for comparison with mPointerId.
                            final int POINT_UP_POINTER_ID = arg1.getPointerId(POINT_UP_POINTER_INDEX);

                            //터치를 뗀 손가락이 움직이던 손가락이면 초기화 시켜줌
                            if (mPointerId == POINT_UP_POINTER_ID)
                                mPadY_Location = 0; //기본
                            break;

                        // Moves and second-finger presses check each pointer. A pointer on a
                        // button sets the mode and records its id; any other pointer drags the pad
                        // horizontally.
                        case MotionEvent.ACTION_MOVE: //터치 된 상태에서 이동
                        case MotionEvent.ACTION_POINTER_DOWN: //멀티 터치
                            for (int POINT_MOVE_POINTER_INDEX = 0; POINT_MOVE_POINTER_INDEX < pointerCount; POINT_MOVE_POINTER_INDEX++) {
                                //패드의 위치 버튼 체크
                                if (arg1.getX(POINT_MOVE_POINTER_INDEX) >= mMoveUpButton.getLeft() &&
                                        arg1.getX(POINT_MOVE_POINTER_INDEX) <= mMoveUpButton.getRight() &&
                                        arg1.getY(POINT_MOVE_POINTER_INDEX) >= mMoveUpButton.getTop() &&
                                        arg1.getY(POINT_MOVE_POINTER_INDEX) <= mMoveUpButton.getBottom()
                                ) {
                                    mPadY_Location = 1; //위로 이동
                                    mPointerId = arg1.getPointerId(POINT_MOVE_POINTER_INDEX);
                                } else if (arg1.getX(POINT_MOVE_POINTER_INDEX) >= mMoveDownButton.getLeft() &&
                                        arg1.getX(POINT_MOVE_POINTER_INDEX) <= mMoveDownButton.getRight() &&
                                        arg1.getY(POINT_MOVE_POINTER_INDEX) >= mMoveDownButton.getTop() &&
                                        arg1.getY(POINT_MOVE_POINTER_INDEX) <= mMoveDownButton.getBottom()
                                ) {
                                    mPadY_Location = 2; //아래로 이동
                                    mPointerId = arg1.getPointerId(POINT_MOVE_POINTER_INDEX);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(arg1.getX(POINT_MOVE_POINTER_INDEX) - mPadHalfWidth * 3,
                                                arg1.getX(POINT_MOVE_POINTER_INDEX) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(arg1.getY(POINT_MOVE_POINTER_INDEX) - mPadHalfHeight,
                                                arg1.getY(POINT_MOVE_POINTER_INDEX) + mPadHalfHeight);
                                    } else {
                                        // Outside length-up the pad keeps its base height, so only
                                        // the buttons move it vertically.
                                        mPad.setLeftRight(arg1.getX(POINT_MOVE_POINTER_INDEX) - mPadHalfWidth,
                                                arg1.getX(POINT_MOVE_POINTER_INDEX) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    //터치가 하나뿐이고 패드이동 버튼을 누르지 않았으면 기본으로
                                    if(pointerCount == 1)
                                        mPadY_Location = 0;
                                }
                            }
                            break;
                    }
                }

            }
            // Returns true to consume every event, so later move and up events keep arriving.
            return true;
        }

        //Surface 생성
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            // Only the first surface creation builds the objects; later creations keep the current
            // state.
            if(mFirstRunSwitch){
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        /**
         * Nothing happens on a size change, because sizes come from the stored preferences.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder,int format, int width, int height)
        {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
        }

    }

}
