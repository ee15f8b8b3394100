/*
 * Runs a brick-breaker stage. onCreate loads settings and progress from the "Data" preferences and
 * makes a TextureView subclass the content, with the XML overlay on top; its surface callbacks
 * build all game objects in readyObject. gameStart launches a thread that, each 16 ms frame and
 * holding the activity's lock, scrolls the background, shows the intro, runs collision, item and
 * skill logic and draws the object list. Meanwhile three Timers count down items and MP, renew
 * sounds and fire arrows. gameStop halts them on pause, back or game over; clearing all blocks
 * shows stage buttons, and losing all lives or HP opens a revival dialog.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also the rewarded-ad listener: a granted reward leads to adReviveDialog. Game state sits in
 * plain fields shared by the UI thread, the game thread and three Timer threads. The game loop,
 * the surface callbacks and soundReset take this activity's monitor, while touch handlers, Timer
 * tasks and dialog listeners read and write the fields without it.
 */
public class HellStage1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Kept as a field so onRewarded, which arrives outside the dialog's own listener, can cancel
     * the game-over dialog before showing the revival confirmation.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * One rewarded-ad instance for the activity's lifetime. The lifecycle methods forward resume,
     * pause and destroy to it, and loadRewardedVideoAd requests a new ad at creation, after each
     * close and after a failed attempt to show one.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Free revivals left; it starts at 2 only when the "free_revive" preference is set. While it
     * stays above zero the game-over dialog offers free revival instead of ad and coin revival,
     * and each use lowers it by one.
     */
    private int mFreeRevivalCount;
    /**
     * Coins taken per coin revival. The dialog revives only when mCoin is at least this, so with
     * 499 coins the option just shows the failure text.
     */
    private final int mCoinRevivalPrice = 500;

    /**
     * mStartBGM plays once when the intro text begins and mBGM loops from the end of the intro.
     * musicStop releases and nulls both, after which musicStart and musicPause skip mBGM.
     */
    private MediaPlayer mStartBGM, mBGM;
    /**
     * Sound-effect player. Every call site checks for null because soundRelease nulls it when the
     * stage is left, and soundReset replaces it with a new instance every 10 seconds.
     */
    private Sound mSound;
    private Context mContext;
    private SharedPreferences mSP;
    private Ball mBall;
    private Pad mPad;
    /**
     * Root of the XML layout holding the HUD, buttons and item icons; after the GameView becomes
     * the content, onCreate adds this root again on top of it.
     */
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Vertical move buttons. onTouch compares touch coordinates with their bounds to set
     * mPadY_Location, so one finger can hold a button while another steers the pad sideways.
     */
    private ImageView mMoveUpButton,mMoveDownButton;

    private ProgressBar mHP_Bar,mMP_Bar;
    private TextView mLifeShowText;
    private ImageView mLifeImage;
    private TextView mItemImage_Meteor,mItemImage_SizeUp,mItemImage_Magnet,mItemImage_LengthUp,mItemImage_ArrowFire,
            mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire;
    /**
     * Fifteen skill-1 objects, created in readyObject only when skill 1 is equipped and spread
     * sideways from the screen centre; pressing the skill button turns all of them on.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Four skill-3 objects, created only when skill 3 is equipped. They bounce off walls, pad and
     * blocks while mSkill3_Switch is on, and go back to their start positions when it ends.
     */
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * mHomeSwitch is set by onPause and cleared by the loop once it runs again. mDialogState is
     * true while the pause or game-over dialog is up and blocks automatic restarts.
     * mDeathOrGameOverSwitch covers the one-second ball-death pause and the game over.
     * mReadyObjectCheck records that readyObject has built the scene.
     */
    private boolean mHomeSwitch,mMusic,mDialogState,mDeathOrGameOverSwitch,mSoundEffect,mReadyObjectCheck,mFreeRevivalSwitch;
    /**
     * mSkillState is true when any skill is equipped. mSkill2_Switch is on during the skill-2 pad
     * launch and suspends normal collisions and item timers. mSkill3_Switch is on while skill 3
     * drains MP. mGameStopSwitch is set by gameStop and cleared by gameStart. mBackPressed lets
     * the pause dialog restart the game even during a death pause.
     */
    private boolean mSkillState,mSkill1_Equip,mSkill2_Equip,mSkill3_Equip,mSkill2_Switch,mSkill3_Switch,mGameStopSwitch,mBackPressed;
    /**
     * mItemPercent bounds the random roll in setItemPercent. mCount counts frames for the
     * block-drop rhythm, and mMeteorBoomCount cycles 0 to 9 to thin out meteor sounds. mMP_Plus is
     * MP gained per second and mArrowFireSpeed the arrow period in milliseconds. mPointerId is the
     * pointer last seen on a move button.
     */
    private int mItemPercent,mHP,mMP,mLife,mCoin,mCount,mMeteorBoomCount,mMP_Plus,mArrowFireSpeed,mPointerId;
    /**
     * mBlockCount grows by one per frame after the intro until it equals BLOCK_COUNT; until then
     * only the first mBlockCount list entries are drawn, and MP gain and musicStart wait for it.
     * mSkill2_Speed is the pad's per-frame rise during skill 2, and mStageNumberShowCount is the
     * current intro step.
     */
    private int mScreenWidth,mScreenHeight,mBackgroundHeight,mBlockCount,mSkill2_Speed,mStageNumberShowCount;
    private float mBallLeft,mBallTop,mBallRight,mBallBottom,mPadLeft,mPadTop,mPadRight,mPadBottom;
    /**
     * mBackgroundScroll1 and mBackgroundScroll2 are the y offsets of two copies of the background
     * that slide down together, the second one bitmap height above the first.
     */
    private float mBallRadius,mBlockWidth,mBlockHeight,mBackgroundScroll1,mBackgroundScroll2;
    /**
     * mPadBasicTop and mPadBasicBottom hold the pad's vertical band when it is not lengthened; up
     * and down movement shifts both and is bounded by the two limits. The half sizes come from the
     * screen size in readyObject.
     */
    private float mPadHalfHeight,mPadHalfWidth,mPadBasicTop,mPadBasicBottom,mPadBasicTopLimit,mPadBasicBottomLimit;
    /**
     * Band values saved at build time. When LengthUp ends the band snaps back to them, undoing any
     * vertical movement made before.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Vertical pad motion: 0 still, 1 up, 2 down. onTouch sets it and setPadLTRB applies it every
     * frame.
     */
    private int mPadY_Location;
    /**
     * Alpha of the clear-screen buttons, raised by 0.01 per frame after a clear; from its default
     * of 0 it reaches 1 after about 100 frames.
     */
    private float mButtonAlphaSet;
    private boolean mStageNumberShowSwitch=true,mCountSwitch=true;
    /**
     * Target frame period in milliseconds. The loop sleeps whatever is left of it, giving at most
     * about 60 frames per second.
     */
    private int mSleepTime=16;
    /**
     * Seconds left for each item effect. A pickup adds 10 and mTask subtracts 1 per second except
     * during skill 2; itemState_ShowAndApply keeps the effect on while the value is positive.
     */
    private int mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire;
    /**
     * Volatile because they are written on one thread and read on another. The loop runs only
     * while mIsRunnable is true and while it is the thread named in mGameThread, so a new
     * gameStart retires any older loop.
     */
    private volatile boolean mIsRunnable;
    private volatile Thread mGameThread;
    /**
     * Everything the loop draws, in draw order: the 100 blocks at indices 0 to 99, then pad, ball,
     * explosions, items, arrows and skill objects. getBlock relies on a block's grid index
     * equalling its list index.
     */
    private ArrayList<DrawObject> mObjectList;

    /**
     * The same block objects as the first BLOCK_COUNT entries of mObjectList, held with their real
     * type for state and collision checks.
     */
    private HellBlock[] mBlockList=new HellBlock[BLOCK_COUNT];
    /**
     * Fixed pools: mBoom2 holds meteor explosions, mBoom3 pad-hit explosions, mBoom4 skill-2
     * particles and mItemDraw falling items. A slot counts as free while its check flag is false;
     * when all slots are busy, a new effect or item is simply not shown.
     */
    private Boom2[] mBoom2=new Boom2[50];
    private Boom2[] mBoom3=new Boom2[10];
    private Boom1[] mBoom4=new Boom1[100];
    private ItemDraw[] mItemDraw=new ItemDraw[50];
    /**
     * On/off flags for each item effect. itemState_ShowAndApply flips them when a countdown turns
     * positive or reaches zero, and the collision, touch and arrow code read them.
     */
    private ItemState mItemState=new ItemState();
    private Arrow[] mArrow=new Arrow[15];
    /**
     * Ten columns by ten rows. getBlock's multiply by 10 and readyObject's modulo and division by
     * 10 assume this shape.
     */
    private static final int BLOCK_COUNT=100;
    private Random mRan=new Random();
    /**
     * Each java.util.Timer runs its task on its own background thread. gameStop cancels all three,
     * and gameStart builds new ones because a cancelled Timer cannot take new tasks.
     */
    private Timer mTimer,mSoundResetTimer,mArrowFireTimer;
    private TimerTask mTask,mSoundResetTask,mArrowFireTask;
    private SharedPreferences.Editor mEditor;
    private Bitmap mBackground;
    /**
     * Canvas of the frame in progress. stageNumberShow posts it itself and, after the last intro
     * step, locks a fresh one that the same loop pass then draws on and posts.
     */
    private Canvas mCanvas;
    private GameView mGameView;

    private Paint mPaint;
    private Button mPreviousStageButton,mHomeButton,mNextStageButton,mSkillUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All persistent values live in the private "Data" preferences. The editor is kept for the
        // commits made on coin changes, clears and settings toggles.
        mSP=getSharedPreferences("Data",MODE_PRIVATE);
        mEditor=mSP.edit();
        setContentView(R.layout.basic_activity2);//스크린뷰 셋팅

        mContext=this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);//소리조절 셋팅

        // Stored screen size, 0 if absent. onSurfaceTextureAvailable overwrites it with the real
        // surface size and rebuilds the scene if the two differ.
        mScreenWidth=mSP.getInt("Screen Width Size",0);
        mScreenHeight=mSP.getInt("Screen Height Size",0);

        mMusic =mSP.getBoolean("Music",true);
        mSoundEffect=mSP.getBoolean("Sound Effect",true);

        mCoin=mSP.getInt("Coin",0);
        // Base lives and HP. Every revival reads these keys again instead of reusing the current
        // values, and HP also becomes the HP bar's maximum in readyObject.
        mLife=mSP.getInt("Life",1);
        mHP=mSP.getInt("HP",3);

        // Upper bound for the item roll: 70 by default, raised to 300 while Meteor is active and
        // read back from here when Meteor ends.
        mItemPercent=mSP.getInt("Item Percent",70);
        mArrowFireSpeed=mSP.getInt("Arrow Fire Speed",1500);

        // MP gained per second by mTask: 2 with the "double_mp" preference, otherwise 1.
        if(mSP.getBoolean("double_mp",false)){
            mMP_Plus=2;
        }else{
            mMP_Plus=1;
        }

        if(mSP.getBoolean("free_revive",false)){
            mFreeRevivalSwitch=true;
            mFreeRevivalCount=2;
        }else{
            mFreeRevivalSwitch=false;
            mFreeRevivalCount=0;
        }

        mScreen=(RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar=(ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage=(ImageView)findViewById(R.id.lifeImageView);
        mLifeShowText=(TextView)findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
        mItemImage_Meteor=(TextView)findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp=(TextView)findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet=(TextView)findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp=(TextView)findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire=(TextView)findViewById(R.id.itemArrowFireImage);
        mItemText_Meteor=(TextView)findViewById(R.id.itemMeteorText);
        mItemText_SizeUp=(TextView)findViewById(R.id.itemSizeUpText);
        mItemText_Magnet=(TextView)findViewById(R.id.itemMagnetText);
        mItemText_LengthUp=(TextView)findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire=(TextView)findViewById(R.id.itemArrowFireText);

        mSkill1_Equip=mSP.getBoolean("Skill 1 Equip",false);
        mSkill2_Equip=mSP.getBoolean("Skill 2 Equip",false);
        mSkill3_Equip=mSP.getBoolean("Skill 3 Equip",false);
        // With no skill equipped, the MP bar, skill button and skill objects are left out
        // entirely.
        if(mSkill1_Equip==false&&mSkill2_Equip==false&&mSkill3_Equip==false){
            mSkillState=false;
        }else{
            mSkillState=true;
        }

        mMP_Bar=(ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse=(Button) findViewById(R.id.bossFromSkillUse);
        // The click listener is attached only when a skill exists, because otherwise the button is
        // removed and set to null below.
        if(mSkillState==true){
            skillUse();
        }
        // Skill 1 wins when several flags are set, then skill 2; the same priority appears in
        // skillUse, readyObject, skillRunner and the MP maximum.
        if(mSkill1_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }else if(mSkill2_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }else if(mSkill3_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }else{
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse=null;
        }

        mMoveUpButton=(ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton=(ImageView) findViewById(R.id.padMoveDownButton_Basic);
        // Listeners for the clear buttons are set now; the loop makes the buttons visible and
        // enabled after the last block is gone.
        setClearAfterButton();//클리어 후 표시되는 버튼들의 동작설정

        // Preloads a rewarded ad so one may be ready when ad revival is chosen at game over.
        mRewardedVideoAd= MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();//부활을 위한 광고시청

        // setContentView detaches the XML layout, and addContentView puts its root back above the
        // GameView with full-screen params. The earlier view references stay valid, and the HUD
        // draws over the game surface.
        mGameView=new GameView(HellStage1_TextureView.this);
        setContentView(mGameView);
        addContentView(mScreen,mParams);
    }

    /**
     * Attaches the skill button's click handler. It acts only when MP has reached the bar maximum
     * and skill 3 is not already running. It dims the button to half alpha until mTask restores it
     * at full MP, then starts the equipped skill: skill 1 turns on all fifteen projectiles, skill
     * 2 calls skill2_Start, and skill 3 releases its four objects.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax()&&mSkill3_Switch==false) {
                    // Skill 3 keeps its MP because mTask drains 3 per second while it runs; a full
                    // 60-point bar lasts about 20 seconds.
                    if(mSkill3_Equip==false){
                        mMP=0;
                    }
                    mSkillUse.setAlpha((float) 0.5);

                    if (mSkill1_Equip == true) {
                        if(mSound!=null){
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip == true) {
                        if(mSound!=null){
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    } else if (mSkill3_Equip == true) {
                        if(mSound!=null){
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each object starts from the base position for its index, so every use
                        // begins from the same layout.
                        for (int count3 = 0; count3 < mSkill3.length; count3++) {
                            mSkill3[count3].setSwitch(true);
                            mSkill3[count3].setXY(count3);//기본 위치로 이동
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Sets handlers for the three buttons shown after a clear. Previous only swaps its label to a
     * no-previous-stage message. Home and Next release sound and music and leave through
     * activityEnd, to the main screen or to the next stage.
     */
    public void setClearAfterButton(){//클리어시 표시되는 버튼들
        mPreviousStageButton=(Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton=(Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }
                // Blocks the UI thread for 300 ms so the click sound can play before soundRelease
                // frees the player.
                try{
                    Thread.sleep(300);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent=new Intent(HellStage1_TextureView.this,MainActivity.class);
                // The main screen gets Intro=false and starts as the root of a fresh task,
                // dropping this stage from the back stack.
                intent.putExtra("Intro",false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });

        mNextStageButton=(Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }
                try{
                    Thread.sleep(300);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent=new Intent(HellStage1_TextureView.this,HellStage2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });
    }

    /**
     * Click handlers that step the pad's band one ball diameter up or down while LengthUp is off.
     * At a limit the band is clamped and the other edge is recomputed to keep a height of 0.03
     * times the screen height. With a 1920-pixel screen and radius 27, each click moves 54 px and
     * the height stays 57.6 px.
     */
    public void setMoveButton(){
        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemState.getItemState_LengthUp()==false) {
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;
                    if (mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + ((mScreenHeight * 0.015f) * 2);
                    }
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });

        mMoveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemState.getItemState_LengthUp()==false) {
                    mPadBasicTop += mBallRadius * 2;
                    mPadBasicBottom += mBallRadius * 2;
                    if (mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        mPadBasicTop = mPadBasicBottom - ((mScreenHeight * 0.015f) * 2);
                    }
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });
    }

    /**
     * Starts skill 2 by freezing the ball and every falling item, storing their speeds, and saving
     * the pad's current top and bottom. With mSkill2_Switch on, the loop skips its normal
     * collision checks, mTask stops item countdowns, onTouch ignores input and skillRunner drives
     * the pad upward.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for(ItemDraw itemDraw : mItemDraw){
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }
        // The pad's edges are saved so skillRunner can put it back after its flight.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch=true;//스킬2 발동

        mPad.setSkill2_Switch(true);
    }

    /**
     * Ends skill 2 after skillRunner has put the pad back. The ball gets its stored speed, but
     * items are not restored from their backups: each is set to fall straight down at a third of
     * the ball radius, the same speed used when Magnet ends.
     */
    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw itemDraw : mItemDraw){
            itemDraw.setSpeedXY(0,mBallRadius/3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * The game surface. Its constructor prepares audio, and the surface callbacks build the scene.
     * gameStart and gameStop control the render thread and timers, and the remaining methods are
     * the per-frame physics, item and skill steps the loop calls.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // Audio is created with the view so it exists before the first gameStart; mBGM loops
            // because it plays for the whole stage after the intro.
            mSound=new Sound(getContext());
            mStartBGM=MediaPlayer.create(getContext(),R.raw.hell_start_bgm1);
            mBGM=MediaPlayer.create(getContext(),R.raw.hell_bgm1);
            mBGM.setLooping(true);
        }


        /**
         * Starts a fresh render thread and the three timers. The thread waits one second, then
         * repeats frames under the activity's lock: it checks it may still run, draws the
         * background, plays the intro or block build-up, runs physics, items and skills, handles
         * clear and game over and posts the canvas. It then sleeps the rest of the 16 ms period.
         */
        public void gameStart(){
            mGameStopSwitch=false;
            Thread th=new Thread(new Runnable() {
                public void run() {
                    try{
                        Thread.sleep(1000);
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    }

                    boolean firstClearCheck=true;
                    while(true){
                        long startTime=System.currentTimeMillis();
                        synchronized (HellStage1_TextureView.this){
                            // A later gameStart replaces mGameThread, so an older loop still alive
                            // exits here instead of drawing alongside the new one.
                            if(Thread.currentThread()!=mGameThread) break;
                            // Together these branches keep looping only while mIsRunnable is true;
                            // a resumed run also clears the home flag left by onPause.
                            if(mIsRunnable&&mHomeSwitch == true) {
                                mHomeSwitch = false;
                            } else if (mIsRunnable==false&&mHomeSwitch == true) {
                                break;
                            }else if (mIsRunnable==false&&mHomeSwitch == false) {
                                break;
                            }

                            // Normally the surface callback has built the scene already; this
                            // covers a loop that gets here first.
                            if(mReadyObjectCheck==false){
                                readyObject(mScreenWidth,mScreenHeight);
                            }

                            // A null canvas means the surface is not ready; the pass is retried at
                            // once, without the frame sleep.
                            mCanvas=lockCanvas();
                            if(mCanvas==null){
                                continue;
                            }

                            // The first copy moves 3 px per frame and wraps to 0 after passing the
                            // bottom. The second trails one bitmap height above it, so together
                            // they tile as they slide down, about 180 px per second at 60 frames.
                            if(mBackgroundScroll1<=mScreenHeight){
                                mCanvas.drawBitmap(mBackground,0,mBackgroundScroll1,null);
                            }else{
                                mBackgroundScroll1=0;
                            }
                            if(mBackgroundScroll2<=mScreenHeight){
                                mCanvas.drawBitmap(mBackground,0,mBackgroundScroll2,null);
                            }
                            mBackgroundScroll1+=3;
                            mBackgroundScroll2=mBackgroundScroll1-mBackgroundHeight;


                            // While the intro runs, stageNumberShow draws and posts the frame
                            // itself, so the rest of the pass is skipped. On the final step it
                            // clears the switch and locks a new canvas, so this same pass carries
                            // on and draws the first game frame on it.
                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }
                            if(mStageNumberShowSwitch||mCanvas==null){
                                continue;
                            }
                            // Build-up: one more list entry is drawn each frame, revealing the 100
                            // blocks one by one over about 1.6 seconds, with a sound on every
                            // third. Once mBlockCount reaches BLOCK_COUNT, the full-list draw
                            // below takes over.
                            if(mBlockCount!=BLOCK_COUNT&&mIsRunnable==true){
                                if(mBlockCount%3==0?true:false){
                                    if(mSound!=null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;
                                for(int count=0;count<mBlockCount;count++){
                                    mObjectList.get(count).draw(mCanvas,mPaint);
                                }
                                for(HellBlock obj:mBlockList){
                                    obj.setStroke0();
                                }
                            }
                            mCount++;

                            // Edges are copied into fields once per frame so every check in this
                            // pass sees the same positions; setPadLTRB also applies vertical
                            // movement.
                            setBallLTRB();
                            setPadLTRB();


                            // During skill 2 the ball and items are frozen, so wall, pad, block
                            // and item checks pause; arrows still fly and hit blocks.
                            if(mSkill2_Switch==false){
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkPadCollision_Block();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();
                            if(mSkillState==true){
                                skillRunner();//스킬 발동 시 전용 메소드 수행
                            }
                            itemState_ShowAndApply(); //아이템 효과 표시 와 효과 적용하기
                            // HP and MP bars follow the current values every frame.
                            mHP_Bar.setProgress(mHP);
                            if(mSkillState==true){
                                mMP_Bar.setProgress(mMP);
                            }

                            // blockDrop runs every frame, including after a clear, to advance the
                            // falling-block cycle.
                            blockDrop();//블럭 조각 떨어지기

                            if(mBlockCount==BLOCK_COUNT){
                                for(DrawObject obj:mObjectList){
                                    obj.draw(mCanvas,mPaint);
                                }
                            }

                            // Clear means no block is left. The first such frame saves the clear
                            // flag and coins, and lifts lives and HP to 10 and 300 so the
                            // game-over check below cannot fire. It also removes ball, arrows and
                            // skill objects from drawing, and shows and enables the stage buttons
                            // on the UI thread.
                            if(getBlockCount()<=0) {
                                if(firstClearCheck){
                                    mEditor.putBoolean("Hell Stage 1 Clear",true).commit();
                                    mEditor.putInt("Coin",mCoin).commit();

                                    mLife=10;
                                    mHP=300;
                                    mObjectList.remove(mBall);
                                    for(Arrow arrow : mArrow){
                                        mObjectList.remove(arrow);
                                    }
                                    for(Skill1 skill1 : mSkill1){
                                        mObjectList.remove(skill1);
                                    }
                                    for(Skill3 skill3 : mSkill3){
                                        mObjectList.remove(skill3);
                                    }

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

                                    firstClearCheck=false;
                                }
                                // Every frame after that draws CLEAR, fades the buttons in and
                                // zeroes the item timers so no effect stays active.
                                mPaint.setColor(Color.RED);
                                mPaint.setTextSize(mBallRadius*6);
                                mCanvas.drawText("C L E A R",mScreenWidth/2,mScreenHeight*0.2f,mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                    }
                                });
                                if(mButtonAlphaSet<1){
                                    mButtonAlphaSet+=0.01;
                                }
                                mItemTimer_Meteor=0;
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;
                            }

                            // gameOverDialog calls gameStop, which clears mIsRunnable, so the loop
                            // exits at its next check while the dialog waits.
                            if(mLife<=0||mHP<=0){
                                gameOverDialog();//목숨을 다 소모하면 게임시작 메소드 중지옵션창을 띄움
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        //동기화 영역--------------------------------------------------------------------------------------------------

                        long endTime = System.currentTimeMillis();
                        long diffTime = endTime - startTime;
                        // Frame pacing: a pass taking 5 ms sleeps 11 ms, while one taking 16 ms or
                        // more goes on without sleeping.
                        long sleepTime = mSleepTime - diffTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }//수행시간까지 계산함 1/1000초
                        }
                    }
                }
            });
            // Both are set before the thread starts so its first identity and run checks pass.
            mIsRunnable=true;
            mGameThread=th;
            th.start();

            // Runs once per second after a one-second delay. It ends skill 3 when MP has run out
            // and drains 3 MP per second while skill 3 runs. Once the build-up is over and the bar
            // is not full, it adds mMP_Plus MP and sets the skill button's alpha to 1 via
            // ViewAlpha at full MP. It then refreshes the item texts and counts each item timer
            // toward zero, except during skill 2.
            mTask=new TimerTask() {
                @Override
                public void run() {
                    // On ending, the skill-3 objects are switched off and sent back to their base
                    // positions, and the button stays dimmed until MP fills again.
                    if(mSkill3_Switch&&mMP<=0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSkillUse.setAlpha((float)0.5);//MP가 0이면 비활성으로 전환
                            }
                        });
                        mSkill3_Switch=false;//스킬 3 발동 중단
                        for(int count3=0;count3<mSkill3.length;count3++){
                            mSkill3[count3].setSwitch(false);
                            mSkill3[count3].setXY(count3);//기본 위치로 이동
                        }
                    }
                    if(mSkill3_Switch){
                        mMP-=3;
                    }
                    if(mSkillState==true){
                        if(mMP<mMP_Bar.getMax()&&mBlockCount==BLOCK_COUNT){
                            if(mSkill3_Switch==false){
                                mMP+=mMP_Plus;
                            }
                            if(mMP>=mMP_Bar.getMax()&&mSkill3_Switch==false){
                                ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float) 1.0, mSkillUse);
                            }
                        }
                    }

                    // Texts are refreshed before the countdown below, so they show the value from
                    // before this tick.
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
                    // Item countdowns pause while skill 2 runs, matching the frozen ball and
                    // items.
                    if(mSkill2_Switch==false) {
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
            mTimer=new Timer();
            mTimer.schedule(mTask,1000,1000);

            // Every 10 seconds, after the first 10, the sound-effect player is released and
            // rebuilt.
            mSoundResetTask=new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer=new Timer();
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            // While ArrowFire is on, each tick launches the first idle arrow from the middle of
            // the pad, three ball radii above its top. With all 15 arrows in flight, that tick
            // fires nothing.
            mArrowFireTask=new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()==false){
                        return;
                    }
                    for(Arrow arrow : mArrow){
                        if(arrow.getItemState_ArrowFire()==false){
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-mBallRadius*3);
                            if(mSound!=null){
                                mSound.arrowFireSound(mSoundEffect);
                            }
                            break;
                        }
                    }
                }
            };
            mArrowFireTimer=new Timer();
            // The period is read from the field when the timer is created, so a changed speed
            // applies from the next gameStart.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }

        /**
         * Saves coins, tells the loop to exit at its next check, and cancels all timers and tasks.
         * It does not wait for the thread; a later gameStart starts a new one and retires this one
         * through mGameThread.
         */
        public void gameStop(){
            mEditor.putInt("Coin",mCoin).commit();
            mIsRunnable=false;
            mGameStopSwitch=true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /**
         * Draws one intro step per call. Steps 0 to 6 spell out HELL and STAGE 1 letter by letter,
         * 7 to 12 remove letters again, and 13 is blank. Each step waits 150 ms and step 6 holds
         * another 1.7 s; after step 13 a further 1.7 s passes before play, white text and the
         * looping music begin, about 5.5 seconds in all. The sleeps run inside the loop's lock, so
         * callbacks that take it wait meanwhile.
         */
        public void stageNumberShow(){
            if(mStageNumberShowCount==0){
                if(mMusic==true){
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.RED);
            mPaint.setTextSize(mBallRadius*6);
            try {
                Thread.sleep(150);
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("H",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HE",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HEL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HELL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HELL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HELL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HELL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HELL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HELL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HELL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HEL",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HE",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("H",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("",mScreenWidth/2,mScreenHeight/2,mPaint);
                        break;
                }
                // The canvas locked by the loop is posted here, so during the intro the loop's own
                // post is not reached.
                unlockCanvasAndPost(mCanvas);
                if(mStageNumberShowCount==6?true:false){
                    Thread.sleep(1700);
                }
                mStageNumberShowCount++;
                if(mStageNumberShowCount==14?true:false){
                    Thread.sleep(1700);
                    mStageNumberShowSwitch=false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);
                    if(mMusic==true){
                        mBGM.start();
                    }
                    mCanvas=lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called on the game thread when lives or HP run out. It marks the dialog and game-over
         * state, stops the game, waits a second, and builds the dialog on the UI thread. With free
         * revivals left the options are free revive, restart or main screen; otherwise they are ad
         * revive, coin revive, restart or main screen.
         */
        public void gameOverDialog(){
            mDialogState=true;//실시간 다이얼로그 반환
            mDeathOrGameOverSwitch=true;
            gameStop();
            try {
                Thread.sleep(1000);
            }catch (InterruptedException e){
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout gameOverLinearLayout=new LinearLayout(getContext());
                    gameOverLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    gameOverLinearLayout.setGravity(Gravity.CENTER);

                    RadioGroup gameOverRadioGroup=new RadioGroup(getContext());
                    final RadioButton gameOverRadioButton_1 =new RadioButton(getContext());
                    final RadioButton gameOverRadioButton_2 =new RadioButton(getContext());
                    final RadioButton gameOverRadioButton_3 =new RadioButton(getContext());
                    final RadioButton gameOverRadioButton_4=new RadioButton(getContext());

                    if(mFreeRevivalSwitch==true&&mFreeRevivalCount>0){
                        gameOverRadioGroup.addView(gameOverRadioButton_1);
                        gameOverRadioGroup.addView(gameOverRadioButton_2);
                        gameOverRadioGroup.addView(gameOverRadioButton_3);
                        gameOverRadioGroup.setGravity(Gravity.CENTER);

                        gameOverRadioButton_1.setChecked(true);
                        gameOverRadioButton_1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        gameOverRadioButton_1.setTextSize(20);

                        gameOverRadioButton_2.setText(getString(R.string.Restart));
                        gameOverRadioButton_2.setTextSize(20);
                        gameOverRadioButton_3.setText(getString(R.string.GoToMain));
                        gameOverRadioButton_3.setTextSize(20);

                        gameOverLinearLayout.addView(gameOverRadioGroup);
                    }else{
                        gameOverRadioGroup.addView(gameOverRadioButton_1);
                        gameOverRadioGroup.addView(gameOverRadioButton_2);
                        gameOverRadioGroup.addView(gameOverRadioButton_3);
                        gameOverRadioGroup.addView(gameOverRadioButton_4);
                        gameOverRadioGroup.setGravity(Gravity.CENTER);

                        gameOverRadioButton_1.setChecked(true);
                        gameOverRadioButton_1.setText(getString(R.string.AdRevive));
                        gameOverRadioButton_1.setGravity(Gravity.CENTER);
                        gameOverRadioButton_1.setTextSize(20);
                        gameOverRadioButton_2.setText(getString(R.string.CoinRevive,mCoinRevivalPrice,mCoin));
                        gameOverRadioButton_2.setGravity(Gravity.CENTER);
                        gameOverRadioButton_2.setTextSize(20);
                        gameOverRadioButton_3.setText(getString(R.string.Restart));
                        gameOverRadioButton_3.setTextSize(20);
                        gameOverRadioButton_4.setText(getString(R.string.GoToMain));
                        gameOverRadioButton_4.setTextSize(20);

                        gameOverLinearLayout.addView(gameOverRadioGroup);
                    }
                    mAlertDialogBuilder=new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(gameOverLinearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK),null);

                    mAlertDialog=mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The OK listener is replaced after show(), so a click runs this code without
                    // the dialog dismissing itself. The dialog closes only through cancel() on a
                    // successful choice, which lets a failed ad or coin revival stay open with an
                    // updated label.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mFreeRevivalSwitch==true&&mFreeRevivalCount>0){
                                if(gameOverRadioButton_1.isChecked()){
                                    mFreeRevivalCount--;
                                    mDialogState=false;//다이얼로그 반환값 끄기
                                    mDeathOrGameOverSwitch=false;
                                    // Revival sends a falling ball upward, resets lives and HP to
                                    // their base preference values and, if the loop has stopped,
                                    // restarts the game. The same steps appear in the coin path
                                    // and in adReviveDialog.
                                    if(mBall.getSpeedY()>0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife=mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP=mSP.getInt("HP",3);
                                    if(mIsRunnable==false){
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                }else if(gameOverRadioButton_2.isChecked()){
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restart relaunches this activity and then ends the current
                                    // one through activityEnd.
                                    Intent intent=new Intent(HellStage1_TextureView.this,HellStage1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }else if(gameOverRadioButton_3.isChecked()){
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(HellStage1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }else{
                                if(gameOverRadioButton_1.isChecked()){
                                    // With no ad loaded yet, the option's label changes to a
                                    // failure message and a new request is sent. A watched ad
                                    // revives through onRewarded, not here.
                                    if(mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }else{
                                        gameOverRadioButton_1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }else if(gameOverRadioButton_2.isChecked()){
                                    // With 620 coins, for example, a revival leaves 120; the new
                                    // total is committed the next time gameStop or activityEnd
                                    // saves coins.
                                    if(mCoin>=mCoinRevivalPrice){
                                        mCoin-=mCoinRevivalPrice;
                                        mDialogState=false;//다이얼로그 반환값 끄기
                                        mDeathOrGameOverSwitch=false;
                                        if(mBall.getSpeedY()>0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife=mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP=mSP.getInt("HP",3);
                                        if(mIsRunnable==false){
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    }else{
                                        gameOverRadioButton_2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }else if(gameOverRadioButton_3.isChecked()){
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(HellStage1_TextureView.this, HellStage1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }else if(gameOverRadioButton_4.isChecked()){
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(HellStage1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        public void setBallLTRB(){
            mBallLeft=mBall.getLeft();
            mBallTop=mBall.getTop();
            mBallRight=mBall.getRight();
            mBallBottom=mBall.getBottom();
        }

        /**
         * Copies the pad's edges and then, while LengthUp is off, moves its band a third of a ball
         * radius per frame in the direction held by mPadY_Location (9 px for radius 27). The test
         * uses the edges read before moving, so the band can pass a limit by up to one step.
         */
        public void setPadLTRB(){
            mPadLeft=mPad.getLeft();
            mPadTop=mPad.getTop();
            mPadRight=mPad.getRight();
            mPadBottom=mPad.getBottom();
            if(mItemState.getItemState_LengthUp()==false){
                if(mPadY_Location==1&&mPadTop>mPadBasicTopLimit){
                    mPadBasicTop-=mBallRadius/3;
                    mPadBasicBottom-=mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }else if(mPadY_Location==2&&mPadBottom<mPadBasicBottomLimit){
                    mPadBasicTop+=mBallRadius/3;
                    mPadBasicBottom+=mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the side and top walls and handles a ball lost below the screen.
         * Speeds flip only when the ball moves toward the wall, so a ball still overlapping after
         * a bounce is not flipped back.
         */
        public void checkWallCollision(){
            if(mBallLeft<=0&&mBall.getSpeedX()<=0||mBallRight>=mScreenWidth&&mBall.getSpeedX()>=0){
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if(mBallTop<=0&&mBall.getSpeedY()<0){
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // A ball whose top is 100 px below the screen costs a life. The game thread then
            // sleeps a second while holding the lock, freezing the frame, and resumes unless a
            // dialog opened or the app went to the background. The ball restarts at (width/2,
            // height/1.5) with both speed components reversed, so a ball that fell moving down and
            // right starts up and left.
            if(mBallTop>=mScreenHeight+100){
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                mIsRunnable=false;//실시간 기능정지
                mDeathOrGameOverSwitch=true;
                if(mSound!=null){
                    mSound.ballDeathSound(mSoundEffect);
                }
                try{
                    Thread.sleep(1000);
                }catch (InterruptedException e){}

                if(mDialogState==false&&mHomeSwitch==false){
                    mIsRunnable=true;
                }
                mDeathOrGameOverSwitch=false;
                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top edge and speeds it up. A hit needs the ball's bottom
         * at or below the pad top now, at or above it one step earlier, and horizontal overlap.
         * The step is the ball's y speed times count2: 1 for a still pad, 3 while the pad moves
         * vertically and 10 while lengthened, widening the window for a pad moving into the ball.
         */
        public void checkPadCollision(){
            int count2=1;
            if(mItemState.getItemState_LengthUp()==true){
                count2=10;
            }else{
                count2 =mPadY_Location ==0?1:3;
            }
            if(mBallBottom>=mPadTop&&mBallBottom-(mBall.getSpeedY()*count2)<=mPadTop&&mPadLeft<=mBallRight&&mPadRight>=mBallLeft){
                if(mSound!=null){
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                // After the flip, the upward speed grows by (r - r/3)/10 per hit and is clamped at
                // one radius. With r = 27 a speed of -6 becomes -7.8, and anything faster than -27
                // is set to -27.
                if(mBall.getSpeedY()>-mBallRadius){
                    mBall.setSpeedY((float) (mBall.getSpeedY()-((mBallRadius-mBallRadius/3)/10)));
                }else if(mBall.getSpeedY()<-mBallRadius){
                    mBall.setSpeedY(-mBallRadius);
                }
                // Hitting left of the pad's left speed point pushes the ball r/3 further left per
                // hit, up to 1.5r (40.5 px for r = 27); the right side mirrors this. A ball
                // between the two points keeps its x speed.
                if(mPadLeft<=mBallRight&&mPad.getLeftSpeedSet()>=mBall.getX()){
                    if(mBall.getSpeedX()>-(mBallRadius*1.5f)){
                        mBall.setSpeedX(mBall.getSpeedX()-(mBallRadius/3));
                    }else if(mBall.getSpeedX()<-(mBallRadius*1.5f)){
                        mBall.setSpeedX(-(mBallRadius*1.5f));
                    }
                }
                if(mPadRight>=mBallLeft&& mPad.getRightSpeedSet()<=mBall.getX()){
                    if(mBall.getSpeedX()<(mBallRadius*1.5f)){
                        mBall.setSpeedX(mBall.getSpeedX()+(mBallRadius/3));
                    }else if(mBall.getSpeedX()>(mBallRadius*1.5f)){
                        mBall.setSpeedX((mBallRadius*1.5f));
                    }
                }
            }
        }

      /**
       * Drives falling blocks. Every 300 frames (about 4.8 s), once per cycle, existing blocks get
       * state 1 and removed ones state 5. Every fourth frame one block in state 2 gets a fall
       * speed and state 3, the falling state that can hit the pad. When every block reads 5, the
       * frame counter resets and existing blocks go to state 0 for the next cycle; the steps
       * between these states belong to HellBlock.
       */
      public void blockDrop(){
          // Random indices with repeats, so the search for a state-2 block visits blocks in a
          // random order; a block missed on one pass is found on a later one.
          int[] didong=new int[BLOCK_COUNT];
          for(int count=0;count<BLOCK_COUNT;count++){
              didong[count]=mRan.nextInt(BLOCK_COUNT);
          }
          if(mCount%300==0?true:false){
              if(mCountSwitch){
                  mCountSwitch=false;
                  for(HellBlock obj:mBlockList){
                      if(obj.getIsExist()){ //객체가 잔존하면~
                          obj.setStateNumber(1);
                      }else{
                          obj.setStateNumber(5);//객체가 소멸하고 없으면~
                      }
                  }
              }
          }

          if(mCount%4==0){
              for(int count=0;count<BLOCK_COUNT;count++){
                  if(mBlockList[didong[count]].getStateNumber()==2){
                      mBlockList[didong[count]].setSpeedY();
                      mBlockList[didong[count]].setStateNumber(3);
                      break;
                  }
              }
          }

          int stateNumberCount=0;
          for(HellBlock obj:mBlockList){
              if(obj.getStateNumber()==5){
                  stateNumberCount++;
              }
          }
          if(stateNumberCount==BLOCK_COUNT){
              mCount=0;
              mCountSwitch=true;
              for(HellBlock obj:mBlockList){
                  if(obj.getIsExist()){ //객체가 잔존하면~
                      obj.setStateNumber(0);
                  }else{
                      obj.setStateNumber(5);//객체가 소멸하고 없으면~
                  }
              }
          }
      }

        /**
         * Probes the midpoints of the ball's four edges with getBlock. Normally each probe that
         * finds a block flips the matching speed axis and scores a hit, so blocks at left and top
         * reverse both axes, while hits at both left and right flip x twice and leave it
         * unchanged. With Meteor the ball never bounces: only the first probe found, in left, top,
         * right, bottom order, scores, and an explosion appears at the ball's centre.
         */
        public void checkBlockCollision_Ball(){
            HellBlock collisionBlock_Left=getBlock(mBallLeft,mBall.getY());
            HellBlock collisionBlock_Top=getBlock(mBall.getX(),mBallTop);
            HellBlock collisionBlock_Right=getBlock(mBallRight,mBall.getY());
            HellBlock collisionBlock_Bottom=getBlock(mBall.getX(),mBallBottom);
            if(mItemState.getItemState_Meteor()==false){
                if(collisionBlock_Left!=null){
                    mBall.setSpeedX(-mBall.getSpeedX());
                    collisionBlock_Left.setCollision();
                    collisionEvent(mBallLeft,mBall.getY());
                }
                if(collisionBlock_Top!=null){
                    mBall.setSpeedY(-mBall.getSpeedY());
                    collisionBlock_Top.setCollision();
                    collisionEvent(mBall.getX(),mBallTop);
                }
                if(collisionBlock_Right!=null){
                    mBall.setSpeedX(-mBall.getSpeedX());
                    collisionBlock_Right.setCollision();
                    collisionEvent(mBallRight,mBall.getY());
                }
                if(collisionBlock_Bottom!=null){
                    mBall.setSpeedY(-mBall.getSpeedY());
                    collisionBlock_Bottom.setCollision();
                    collisionEvent(mBall.getX(),mBallBottom);
                }
            }else{
                if(collisionBlock_Left!=null){
                    collisionBlock_Left.setCollision();
                    boom2_1(mBall.getX(),mBall.getY());
                }else if(collisionBlock_Top!=null){
                    collisionBlock_Top.setCollision();
                    boom2_1(mBall.getX(),mBall.getY());
                }else if(collisionBlock_Right!=null){
                    collisionBlock_Right.setCollision();
                    boom2_1(mBall.getX(),mBall.getY());
                }else if(collisionBlock_Bottom!=null){
                    collisionBlock_Bottom.setCollision();
                    boom2_1(mBall.getX(),mBall.getY());
                }
            }
        }


        /**
         * Maps a point to the block in its grid cell, or returns null when x is off-screen, the
         * cell index falls outside the grid, or the block no longer exists. With 108 by 96 blocks,
         * the point (250, 300) gives column 2 and row 3, index 32: the block whose left is 216 and
         * top is 288.
         */
        private HellBlock getBlock(float x,float y){
            int co=(int)(x/mBlockWidth)+((int)(y/mBlockHeight))*10;
            if(x>=mScreenWidth||x<=0){ // 스크린 밖을 벗어났으면~
                return null; // 널 반환
            }
            if(co<0||co>=BLOCK_COUNT){ // 블럭 인덱스 범위 밖이면~
               return null;
            }
            if(mObjectList.size()<=co){ //** 최대인덱스 없으면
                return null;
            }
            if(mObjectList.get(co)==null){
                return null;
            }
            // The cast holds because the first BLOCK_COUNT list entries are blocks.
            HellBlock block=(HellBlock)mObjectList.get(co);
            if(block.getIsExist()){ //블록이 존재하면~
                return block;
            }else{
                return null;
            }
        }

        /**
         * Each flying arrow probes its four edge midpoints like the ball. Any hit stops the arrow
         * and scores, so one arrow can score up to four blocks in the same frame.
         */
        public void checkBlockCollision_Arrow(){
            for(Arrow arrow : mArrow){
                if(arrow.getItemState_ArrowFire()==true){
                    HellBlock arrowBlock_Left=getBlock(arrow.getLeft(),arrow.getY());
                    HellBlock arrowBlock_Top=getBlock(arrow.getX(),arrow.getTop());
                    HellBlock arrowBlock_Right=getBlock(arrow.getRight(),arrow.getY());
                    HellBlock arrowBlock_Bottom=getBlock(arrow.getX(),arrow.getBottom());
                    if(arrowBlock_Left!=null){
                        arrow.setItemState_ArrowFire(false);
                        arrowBlock_Left.setCollision();
                        collisionEvent(arrow.getLeft(),arrow.getY());
                    }
                    if(arrowBlock_Top!=null){
                        arrow.setItemState_ArrowFire(false);
                        arrowBlock_Top.setCollision();
                        collisionEvent(arrow.getX(),arrow.getTop());
                    }
                    if(arrowBlock_Right!=null){
                        arrow.setItemState_ArrowFire(false);
                        arrowBlock_Right.setCollision();
                        collisionEvent(arrow.getRight(),arrow.getY());
                    }
                    if(arrowBlock_Bottom!=null){
                        arrow.setItemState_ArrowFire(false);
                        arrowBlock_Bottom.setCollision();
                        collisionEvent(arrow.getX(),arrow.getBottom());
                    }
                }
            }
        }

        /**
         * Same probing for skill-1 projectiles, which also call minusHard on each block they hit.
         */
        public void checkBlockCollision_Skill1(){
            for(Skill1 skill1 : mSkill1){
                if(skill1.getSwitch()){
                    HellBlock skill1Block_Left=getBlock(skill1.getLeft(),skill1.getY());
                    HellBlock skill1Block_Top=getBlock(skill1.getX(),skill1.getTop());
                    HellBlock skill1Block_Right=getBlock(skill1.getRight(),skill1.getY());
                    HellBlock skill1Block_Bottom=getBlock(skill1.getX(),skill1.getBottom());
                    if(skill1Block_Left!=null){
                        skill1.setSwitch(false);
                        skill1Block_Left.setCollision();
                        skill1Block_Left.minusHard();
                        collisionEvent(skill1.getLeft(),skill1.getY());
                    }
                    if(skill1Block_Top!=null){
                        skill1.setSwitch(false);
                        skill1Block_Top.setCollision();
                        skill1Block_Top.minusHard();
                        collisionEvent(skill1.getX(),skill1.getTop());
                    }
                    if(skill1Block_Right!=null){
                        skill1.setSwitch(false);
                        skill1Block_Right.setCollision();
                        skill1Block_Right.minusHard();
                        collisionEvent(skill1.getRight(),skill1.getY());
                    }
                    if(skill1Block_Bottom!=null){
                        skill1.setSwitch(false);
                        skill1Block_Bottom.setCollision();
                        skill1Block_Bottom.minusHard();
                        collisionEvent(skill1.getX(),skill1.getBottom());
                    }
                }
            }
        }

        /**
         * While the pad rises during skill 2, every existing block overlapping the pad's rectangle
         * is hit.
         */
        public void checkBlockCollision_Skill2() {
            for (HellBlock obj : mBlockList) {
                if(obj.getIsExist()){
                    if(obj.getBottom()>=mPadTop&&obj.getRight()>=mPadLeft&&obj.getLeft()<=mPadRight&&obj.getTop()<=mPadBottom){
                        obj.setCollision();
                    }
                }
            }
        }

        /**
         * Counts blocks still present; zero means the stage is cleared.
         */
        public int getBlockCount(){
            int count=0;
            for(HellBlock obj:mBlockList){
                if(obj.getIsExist()){
                    count++;
                }
            }
            return count;
        }

        /**
         * A falling block (state 3) whose bottom crossed the pad top this frame and overlaps the
         * pad's hit span costs 1 HP, turns on the pad's alpha effect and shows an explosion at the
         * pad centre. The crossing test normally matches once per fall, so with the default HP of
         * 3, three such blocks end the game.
         */
        public void checkPadCollision_Block(){
            for(HellBlock obj : mBlockList){
                if(obj.getIsExist()){
                    if(obj.getStateNumber()==3){
                        if(obj.getBottom()>=mPadTop&&obj.getBottom()-obj.getSpeedY()<=mPadTop) {
                            if(obj.getRight()>=mPad.getLeftHitPoint()&&obj.getLeft()<=mPad.getRightHitPoint()){
                                mHP--;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(),mPad.getY());
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shared hit response: one of three hit sounds at random, then an item roll at the hit
         * point.
         */
        public void collisionEvent(float x,float y){
            if(mSound!=null){
                mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
            }
            setItemPercent(x,y);
        }


        /**
         * Meteor hit: plays a sound only when the counter is 0, so one in ten explosions is heard.
         * It also rolls an item and places an explosion in the first free mBoom2 slot.
         */
        public void boom2_1(float x,float y){
            if(mMeteorBoomCount==0){
                if(mSound!=null){
                    mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
                }
            }
            setItemPercent(x,y);
            for(Boom2 boom : mBoom2){
                if(boom.getCollisionCheck()==false){
                    boom.setXY(x,y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount>=10){
                mMeteorBoomCount=0;
            }
        }

        /**
         * Pad-hit explosion from the mBoom3 pool, with its own sound.
         */
        public void boom2_2(float x,float y){
            if(mSound!=null){
                mSound.padHitSound(mSoundEffect);
            }
            for(Boom2 boom : mBoom3){
                if(boom.getCollisionCheck()==false){
                    boom.setXY(x,y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Unlike the other pools there is no break, so every idle particle fires at once from (a,
         * b), each with a random direction from 1 to 5; skillRunner waits for all of them to
         * finish.
         */
        public void boom3(float a,float b){
            for (Boom1 boom : mBoom4){
                if(boom.getCollisionCheck()==false){
                    boom.setLocationAndSpeedXY(a,b);
                    boom.setDirection(mRan.nextInt(5)+1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent-1. Rolls 5, 10, 15, 20 and 25 drop Meteor, SizeUp, Magnet,
         * LengthUp and ArrowFire. Other rolls below 100 make a second roll of 0 to 29: 0 drops a
         * 10-coin item, 1 to 3 a 1-coin item, 4 to 9 a 5-coin item and the rest nothing. With the
         * default 70, each power item has a 1-in-70 chance per hit; with Meteor's 300, two thirds
         * of rolls drop nothing.
         */
        public void setItemPercent(float a,float b) {
            int percent_171=mRan.nextInt(mItemPercent);
            switch (percent_171){
                case 5: //4 메테오
                    itemLocationSet(a,b,4);
                    break;
                case 10: // 5 사이즈업 아이템
                    itemLocationSet(a,b,5);
                    break;
                case 15: // 6 자석 아이템
                    itemLocationSet(a,b,6);
                    break;
                case 20: // 7 장패드 아이템
                    itemLocationSet(a,b,7);
                    break;
                case 25: // 8 화살발사 아이템
                    itemLocationSet(a,b,8);
                    break;
                default: //1~3 코인
                    if(percent_171>=100){
                        return;
                    }
                    int percent_171_2=mRan.nextInt(30);
                    if(percent_171_2==0){
                        itemLocationSet(a,b,3);
                    }else if(percent_171_2>=1&&percent_171_2<=3){
                        itemLocationSet(a,b,1);
                    }else if(percent_171_2>=4&&percent_171_2<=9){
                        itemLocationSet(a,b,2);
                    }
                    break;
            }
        }

        /**
         * Puts the item in the first free mItemDraw slot; with all 50 in use it is dropped.
         */
        public void itemLocationSet(float a,float b,int itemNumber){
            for (ItemDraw itemDraw : mItemDraw){
                if(itemDraw.getDrawCheck()==false){
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(a,b);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }

        }

        /**
         * Collects items touching the pad. Without Magnet it uses the same crossing window as the
         * ball, scaled by count2. With Magnet, an item is taken once the pad centre is within
         * three ball radii of it on both axes (81 px for r = 27). Coins add 1, 5 or 10 to mCoin,
         * and power items add 10 seconds to their timer; then the slot is freed and one of two
         * pickup sounds plays.
         */
        public void checkItemCollision() {
            int count2=1;
            if(mItemState.getItemState_LengthUp()==true){
                count2=10;
            }else{
                count2 =mPadY_Location ==0?1:3;
            }
            for (ItemDraw itemDraw : mItemDraw){
                if(mItemState.getItemState_Magnet()==false){
                    if (itemDraw.getDrawCheck() == true && itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * count2) <= mPadTop) {
                        if (itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                            int itemNumber = itemDraw.getItemNumber();
                            switch (itemNumber){
                                case 1:
                                    mCoin+=1;
                                    break;
                                case 2:
                                    mCoin+=5;
                                    break;
                                case 3:
                                    mCoin+=10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor+=10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp+=10;
                                    // The ball is lifted three radii at each SizeUp pickup, since
                                    // itemState_ShowAndApply grows it to three times its radius.
                                    mBall.setY(mBall.getY()-mBallRadius*3);
                                    break;
                                case 6:
                                    mItemTimer_Magnet+=10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp+=10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire+=10;
                                    break;
                            }
                            // Item texts are updated on the UI thread right away rather than
                            // waiting for mTask's once-per-second refresh.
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
                            if(mSound!=null) {
                                if (itemNumber <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                }else{
                    if(itemDraw.getDrawCheck()){
                        if(mPad.getX()<=itemDraw.getX()+(mBallRadius*3)&&mPad.getX()>=itemDraw.getX()-(mBallRadius*3)){
                            if(mPad.getY()<=itemDraw.getY()+(mBallRadius*3)&&mPad.getY()>=itemDraw.getY()-(mBallRadius*3)){
                                int itemNumber = itemDraw.getItemNumber();
                                switch (itemNumber){
                                    case 1:
                                        mCoin+=1;
                                        break;
                                    case 2:
                                        mCoin+=5;
                                        break;
                                    case 3:
                                        mCoin+=10;
                                        break;
                                    case 4:
                                        mItemTimer_Meteor+=10;
                                        break;
                                    case 5:
                                        mItemTimer_SizeUp+=10;
                                        mBall.setY(mBall.getY()-mBallRadius*3);
                                        break;
                                    case 6:
                                        mItemTimer_Magnet+=10;
                                        break;
                                    case 7:
                                        mItemTimer_LengthUp+=10;
                                        break;
                                    case 8:
                                        mItemTimer_ArrowFire+=10;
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
                                if(mSound!=null) {
                                    if (itemNumber <= 3) {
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
        }

        /**
         * Runs each frame. Each item's effect switches on once when its timer turns positive and
         * off once when it reaches 0, showing or hiding its icon; the ItemState flag keeps either
         * change from repeating. Magnet also steers items every frame while it is on.
         */
        public void itemState_ShowAndApply(){
            if(mItemTimer_Meteor>=1){
                if(mItemState.getItemState_Meteor()==false){
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)1, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor widens the item roll to 300, so drops become rarer while the ball
                    // smashes through blocks.
                    mItemPercent=300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent=mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp>=1){
                if(mItemState.getItemState_SizeUp()==false){
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)1, mItemImage_SizeUp, mItemText_SizeUp);
                    // mBallRadius itself is never changed, so the ball returns to exactly its base
                    // size when the effect ends.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet>=1){
                if(mItemState.getItemState_Magnet()==false){
                    for(ItemDraw itemDraw : mItemDraw){
                        itemDraw.setSpeedXY(mBallRadius,mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Each visible item moves toward the pad at one ball radius per frame on each
                // axis, and snaps to the pad's coordinate once within three radii of it.
                for(ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw.getX()) {
                            itemDraw.setSpeedX(0 - mBallRadius);
                        }
                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {
                            itemDraw.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            }else{
                if(mItemState.getItemState_Magnet()){
                    for(ItemDraw itemDraw : mItemDraw){
                        // Items fall straight down again at a third of the radius.
                        itemDraw.setSpeedXY(0,mBallRadius/3);
                    }
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp>=1){
                if(mItemState.getItemState_LengthUp()==false){
                    // LengthUp triples the half width: on a 1080-pixel screen that is 648 px each
                    // side, a pad 1296 px wide. onTouch then lets the pad follow the finger
                    // vertically too.
                    mPad.setLeftRight(mPad.getX()-(mPadHalfWidth*3),mPad.getX()+(mPadHalfWidth*3),12);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth,mPad.getX()+mPadHalfWidth,4);
                    // Ending LengthUp restores the band saved at build time, so earlier up/down
                    // moves are discarded.
                    mPadBasicTop=mPadBasicTopBackup;
                    mPadBasicBottom=mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // ArrowFire only sets the flag; mArrowFireTask does the firing.
            if(mItemTimer_ArrowFire>=1){
                if(mItemState.getItemState_ArrowFire()==false){
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(HellStage1_TextureView.this, (float)0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }


        /**
         * Per-frame skill logic. Skill 1 checks projectile hits. Skill 2 raises the pad by
         * mSkill2_Speed, which grows by one each frame, so after n frames it has risen n(n-1)/2 px
         * while destroying blocks it overlaps. Once the pad passes the top it explodes, stays
         * pinned there while any particle is active, then is restored and the skill ends. Skill 3
         * runs wall, pad and block bounces.
         */
        public void skillRunner(){//스킬 블럭충돌체크
            if(mSkill1_Equip==true){
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip==true&&mSkill2_Switch){
                // A pad top of exactly 0, or between -1 and 0, falls to the else branch without a
                // new explosion; this is how the pinned pad stays put on later frames.
                if(mPadTop>-1&&mPadTop!=0){
                    mPad.setTopBottom(mPadTop-mSkill2_Speed,mPadBottom-mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }else{
                    // The first frame above the top plays the sound, fires all particles from the
                    // top centre and resets the speed.
                    if(mPadTop<-1&&mPadTop!=0){
                        if(mSound!=null){
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(),0);
                        mSkill2_Speed=0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight*2+0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight*2+0);
                    // Counts particles still active; the pad stays pinned until none remain.
                    int count4=0;
                    for(Boom1 boom1 : mBoom4){
                        if(boom1.getCollisionCheck()){
                            count4++;
                        }
                    }
                    if(count4==0){
                        mSkill2_Switch=false;
                        // Restores the pad's saved top and bottom before skill2_End resumes the
                        // ball and items.
                        mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            }else if(mSkill3_Equip==true&&mSkill3_Switch){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Skill-3 objects bounce off all four walls, including the bottom, so unlike the ball they
         * do not leave through the bottom.
         */
        public void checkWallCollision_Skill3(){
            for(Skill3 skill3 : mSkill3){
                if(skill3.getLeft()<=0&&skill3.getSpeedX()<=0||skill3.getRight()>=mScreenWidth&&skill3.getSpeedX()>=0){
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if(skill3.getTop()<=0&&skill3.getSpeedY()<0||skill3.getBottom()>=mScreenHeight&&skill3.getSpeedY()>0){
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        /**
         * Same pad bounce and side-zone x steering as the ball, but without the y speed-up.
         */
        public void checkPadCollision_Skill3() {
            for(Skill3 skill3 : mSkill3){
                int count2=1;
                if(mItemState.getItemState_LengthUp()==true){
                    count2=10;
                }else{
                    count2 =mPadY_Location ==0?1:3;
                }
                if(skill3.getBottom()>=mPadTop&&skill3.getBottom()-(skill3.getSpeedY()*count2)<=mPadTop&&mPadLeft<=skill3.getRight()&&mPadRight>=skill3.getLeft()){
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if(mPadLeft<=skill3.getRight()&&mPad.getLeftSpeedSet()>=skill3.getX()){
                        if(skill3.getSpeedX()>-(mBallRadius*1.5f)){
                            skill3.setSpeedX(skill3.getSpeedX()-(mBallRadius/3));
                        }else if(skill3.getSpeedX()<-(mBallRadius*1.5f)){
                            skill3.setSpeedX(-(mBallRadius*1.5f));
                        }
                    }
                    if(mPadRight>=skill3.getLeft()&&mPad.getRightSpeedSet()<=skill3.getX()){
                        if(skill3.getSpeedX()<(mBallRadius*1.5f)){
                            skill3.setSpeedX(skill3.getSpeedX()+(mBallRadius/3));
                        }else if(skill3.getSpeedX()>(mBallRadius*1.5f)){
                            skill3.setSpeedX((mBallRadius*1.5f));
                        }
                    }
                }
            }
        }

        /**
         * Bounces each skill-3 object off every block its edge probes find, scoring each hit
         * without the item roll or hit sound.
         */
        public void checkBlockCollision_Skill3() {
            for(Skill3 skill3 : mSkill3){
                HellBlock collisionBlock_Left=getBlock(skill3.getLeft(),skill3.getY());
                HellBlock collisionBlock_Top=getBlock(skill3.getX(),skill3.getTop());
                HellBlock collisionBlock_Right=getBlock(skill3.getRight(),skill3.getY());
                HellBlock collisionBlock_Bottom=getBlock(skill3.getX(),skill3.getBottom());
                if(collisionBlock_Left!=null){
                    skill3.setSpeedX(-skill3.getSpeedX());
                    collisionBlock_Left.setCollision();
                }
                if(collisionBlock_Top!=null){
                    skill3.setSpeedY(-skill3.getSpeedY());
                    collisionBlock_Top.setCollision();
                }
                if(collisionBlock_Right!=null){
                    skill3.setSpeedX(-skill3.getSpeedX());
                    collisionBlock_Right.setCollision();
                }
                if(collisionBlock_Bottom!=null){
                    skill3.setSpeedY(-skill3.getSpeedY());
                    collisionBlock_Bottom.setCollision();
                }
            }
        }

        /**
         * Builds the whole scene for the given size and replaces every game object, so a second
         * call restarts the board. Sizes derive from the ball radius, min(width, height)/40 in
         * integer division: 27 for 1080 by 1920. It also sizes the HP and MP bars and positions
         * the item icons and texts, then marks the scene ready.
         */
        public void readyObject(int width, int height){
            mObjectList=new ArrayList<DrawObject>();
            mBallRadius=(width<height?width/40:height/40);
            ImageSetting imageSetting=new ImageSetting(getResources(),mBallRadius,100,100,width,height,"Hell 1");
            mBackground=imageSetting.getHellScreen_Image();
            mBackgroundHeight=mBackground.getHeight();
            mPaint=new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall=new Ball(imageSetting,mBallRadius,mSP.getInt("Ball Color",Color.WHITE),width/2, height/1.5f);

            // The pad is two fifths of the width (432 px at 1080) and 0.03 of the height tall. Its
            // band is centred six radii above the top of the life text; it may rise another six
            // radii and fall to the screen bottom.
            mPadHalfWidth = width / 5;//패드 절반 넓이
            mPadHalfHeight = height * 0.015f; //패드 절반 높이
            mPadBasicTop=mLifeShowText.getTop()-(mBallRadius*6)-mPadHalfHeight;
            mPadBasicBottom=mLifeShowText.getTop()-(mBallRadius*6)+mPadHalfHeight;
            mPadBasicTopBackup=mPadBasicTop;
            mPadBasicBottomBackup=mPadBasicBottom;
            mPadBasicTopLimit=mPadBasicTop-(mBallRadius*6);
            mPadBasicBottomLimit=height;
            mPad = new Pad(imageSetting,width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Blocks fill a 10 by 10 grid of width/10 by height/20 cells, the top half of the
            // screen; cell index = column + row × 10, matching getBlock.
            mBlockWidth=width/10;//블록의 x축
            mBlockHeight=height/20; //블록의 y축
            for (int count = 0; count < BLOCK_COUNT; count++) {
                float left, top, right, bottom;
                left = mBlockWidth * (count % 10);
                top = mBlockHeight * (count / 10);
                right = left + mBlockWidth;
                bottom = top + mBlockHeight;
                mBlockList[count] = new HellBlock(left, top, right, bottom, 300,mBallRadius,height);
                mObjectList.add(mBlockList[count]);
            }
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int count=0;count<mBoom2.length;count++){
                mBoom2[count]=new Boom2(mBallRadius,Color.RED,Color.YELLOW);
                mObjectList.add(mBoom2[count]);
            }

            for(int count=0;count<mBoom3.length;count++){
                mBoom3[count]=new Boom2(mBallRadius,Color.BLACK,Color.WHITE);
                mObjectList.add(mBoom3[count]);
            }

            // Particle colours come in thirds: indices 0 to 32 white, 33 to 66 gray, 67 to 99
            // black, each with its speed reduction halved.
            for(int count=0;count<mBoom4.length;count++){
                if(count<=32){
                    mBoom4[count]=new Boom1(mBallRadius*2,Color.WHITE);
                }else if(count>=33&&count<=66){
                    mBoom4[count]=new Boom1(mBallRadius*2,Color.GRAY);
                }else if(count>=67&&count<=99){
                    mBoom4[count]=new Boom1(mBallRadius*2,Color.BLACK);
                }
                mBoom4[count].setSpeedMinus(mBoom4[count].getSpeedMinus()/2);
                mObjectList.add(mBoom4[count]);
            }

            for(int count=0;count<mItemDraw.length;count++){
                mItemDraw[count]=new ItemDraw(imageSetting,mBallRadius,height);
                mObjectList.add(mItemDraw[count]);
            }

            for(int count=0;count<mArrow.length;count++){
                mArrow[count]=new Arrow(imageSetting,mBallRadius);
                mObjectList.add(mArrow[count]);
            }

            // Skill-1 projectiles start at y = height. Index 0 sits at the centre, then odd
            // indices step left and even ones right by width/15; at 1080 px that gives 540, 468,
            // 612, 396, 684 and so on out to 36 and 1044.
            float x=0;
            if(mSkillState==true){
                if(mSkill1_Equip==true){
                    x=width/15;//화살 사이의 간격
                    float right=width/2,left=width/2;
                    for(int count=0;count<mSkill1.length;count++){
                        if(count==0){
                            mSkill1[count]=new Skill1(imageSetting.getSkill1_Image(),width/2,height,mBallRadius);
                            mObjectList.add(mSkill1[count]);
                        }else{
                            if(count%2==0?true:false){
                                right+=x;
                                mSkill1[count]=new Skill1(imageSetting.getSkill1_Image(),right,height,mBallRadius);
                            }else{
                                left-=x;
                                mSkill1[count]=new Skill1(imageSetting.getSkill1_Image(),left,height,mBallRadius);
                            }
                            mObjectList.add(mSkill1[count]);
                        }
                    }
                }else if(mSkill3_Equip){
                    // Skill-3 objects sit at the four corners of a square six radii wide around
                    // the ball's start point, numbered 1 to 4.
                    mSkill3[0]=new Skill3(imageSetting.getSkill3_Image(),width/2-(mBallRadius*3),height/1.5f-(mBallRadius*3),mBallRadius,1);
                    mSkill3[1]=new Skill3(imageSetting.getSkill3_Image(),width/2-(mBallRadius*3),height/1.5f+(mBallRadius*3),mBallRadius,2);
                    mSkill3[2]=new Skill3(imageSetting.getSkill3_Image(),width/2+(mBallRadius*3),height/1.5f-(mBallRadius*3),mBallRadius,3);
                    mSkill3[3]=new Skill3(imageSetting.getSkill3_Image(),width/2+(mBallRadius*3),height/1.5f+(mBallRadius*3),mBallRadius,4);
                    for(int count=0;count<mSkill3.length;count++){
                        mObjectList.add(mSkill3[count]);
                    }
                }
            }


            mHP_Bar.setAlpha((float)1);
            // The HP maximum is taken from mHP at build time, so revivals to the base HP fill the
            // bar.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width=(int)(mBallRadius*15);
            mHP_Bar.getLayoutParams().height=(int)(mBallRadius*2);
            mHP_Bar.requestLayout();

            if(mSkillState==true){
                mMP_Bar.setAlpha((float)1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width=(int)(mBallRadius*15);
                mMP_Bar.getLayoutParams().height=(int)(mBallRadius*2);
                mMP_Bar.requestLayout();

                // MP needed for the equipped skill: 30 for skill 1 (20 upgraded), 50 for skill 2
                // (40 upgraded), 60 for skill 3.
                if(mSkill1_Equip){
                    if(mSP.getBoolean("Skill 1 Upgrade",false)==true){
                        mMP_Bar.setMax(20);
                    }else{
                        mMP_Bar.setMax(30);
                    }
                }else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade",false)==true){
                        mMP_Bar.setMax(40);
                    }else{
                        mMP_Bar.setMax(50);
                    }
                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }

            // Item icons form a column just left of centre, from 50% to 70% of the height, with
            // their timer texts mirrored to the right.
            mItemImage_Meteor.setY(height*0.5f);
            mItemImage_Meteor.setX(width/2-(mBallRadius*3));
            mItemImage_Magnet.setY(height*0.55f);
            mItemImage_Magnet.setX(width/2-(mBallRadius*3));
            mItemImage_SizeUp.setY(height*0.6f);
            mItemImage_SizeUp.setX(width/2-(mBallRadius*3));
            mItemImage_LengthUp.setY(height*0.65f);
            mItemImage_LengthUp.setX(width/2-(mBallRadius*3));
            mItemImage_ArrowFire.setY(height*0.7f);
            mItemImage_ArrowFire.setX(width/2-(mBallRadius*3));
            mItemText_Meteor.setY(height*0.5f);
            mItemText_Meteor.setX(width/2+(mBallRadius*3));
            mItemText_Magnet.setY(height*0.55f);
            mItemText_Magnet.setX(width/2+(mBallRadius*3));
            mItemText_SizeUp.setY(height*0.6f);
            mItemText_SizeUp.setX(width/2+(mBallRadius*3));
            mItemText_LengthUp.setY(height*0.65f);
            mItemText_LengthUp.setX(width/2+(mBallRadius*3));
            mItemText_ArrowFire.setY(height*0.7f);
            mItemText_ArrowFire.setX(width/2+(mBallRadius*3));

            mReadyObjectCheck=true;
        }

        /**
         * Steers the pad and ignores input during skill 2. With LengthUp the pad follows the first
         * finger in both axes. Otherwise a touch on a move button sets vertical motion, and any
         * other touch moves the pad sideways within its band. Up to two pointers are read, so one
         * finger can hold a button while the other steers.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if(mSkill2_Switch==false){
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(event.getX()-(mPadHalfWidth*3),event.getX()+(mPadHalfWidth*3),12);
                    mPad.setTopBottom(event.getY()-mPadHalfHeight,event.getY()+mPadHalfHeight);
                }else{
                    int Max=2;
                    int count=event.getPointerCount();
                    if(count>Max){
                        count=Max;
                    }
                    switch (event.getAction()&MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_DOWN:
                            if(event.getX()>=mMoveUpButton.getLeft()&&event.getX()<=mMoveUpButton.getRight()
                                    &&event.getY()>=mMoveUpButton.getTop()&&event.getY()<=mMoveUpButton.getBottom() ){
                                mPadY_Location=1;//위
                            }else if(event.getX()>=mMoveDownButton.getLeft()&&event.getX()<=mMoveDownButton.getRight()
                                    &&event.getY()>=mMoveDownButton.getTop()&&event.getY()<=mMoveDownButton.getBottom() ){
                                mPadY_Location=2;//아래
                            }else{
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX()-(mPadHalfWidth*3),event.getX()+(mPadHalfWidth*3),12);
                                    mPad.setTopBottom(event.getY()-mPadHalfHeight,event.getY()+mPadHalfHeight);
                                }else{
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,4);//좌우 패드이동 **
                                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                                }
                                mPadY_Location=0;//멈춤
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            for(int i=0;i<count;i++){
                                if(event.getX(i)>=mMoveUpButton.getLeft()&&event.getX(i)<=mMoveUpButton.getRight()
                                        &&event.getY(i)>=mMoveUpButton.getTop()&&event.getY(i)<=mMoveUpButton.getBottom() ){
                                    mPadY_Location=1;//위
                                    mPointerId=event.getPointerId(i);
                                }else if(event.getX(i)>=mMoveDownButton.getLeft()&&event.getX(i)<=mMoveDownButton.getRight()
                                        &&event.getY(i)>=mMoveDownButton.getTop()&&event.getY(i)<=mMoveDownButton.getBottom() ){
                                    mPadY_Location=2;//아래
                                    mPointerId=event.getPointerId(i);
                                }else{
                                    if(mItemState.getItemState_LengthUp()){
                                        mPad.setLeftRight(event.getX(i)-(mPadHalfWidth*3),event.getX(i)+(mPadHalfWidth*3),12);
                                        mPad.setTopBottom(event.getY(i)-mPadHalfHeight,event.getY(i)+mPadHalfHeight);
                                    }else{
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4);
                                        mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                                    }
                                    // With a single pointer off the buttons, vertical motion
                                    // stops; with two, a finger still on a button keeps it going.
                                    if(count==1?true:false){
                                        mPadY_Location=0;//멈춤
                                    }
                                }
                            }
                            break;
                        // Lifting the last finger always stops vertical motion.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location=0; //멈춤
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Lifting a second finger stops vertical motion only when it is the
                            // pointer last seen on a move button; the index comes from the
                            // action's pointer-index bits.
                            if(mPointerId==event.getPointerId((event.getAction()&MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT)){
                                mPadY_Location=0; //멈춤
                            }
                            break;
                    }
                }
            }
            return true;
        }

        /**
         * Records the real surface size and builds the scene under the activity's lock, so the
         * build cannot interleave with a frame. It rebuilds only when nothing is built yet or the
         * size differs from the stored one.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged=width!=mScreenWidth||height!=mScreenHeight;
            mScreenWidth=width; //가로 셋팅
            mScreenHeight=height; //세로 셋팅
            if(!mReadyObjectCheck||sizeChanged){
                synchronized(HellStage1_TextureView.this){
                    readyObject(mScreenWidth,mScreenHeight);
                }
            }
        }

        /**
         * Any size change rebuilds the whole scene, resetting blocks and objects.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth=width; //가로 셋팅
            mScreenHeight=height; //세로 셋팅
            synchronized(HellStage1_TextureView.this){
                readyObject(mScreenWidth,mScreenHeight);
            }
        }

        /**
         * Taking the lock makes this wait for any frame in progress; returning true lets the
         * TextureView release the SurfaceTexture.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized(HellStage1_TextureView.this){
                return true;
            }
        }
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * Leaves the stage: commits coins, runs garbage collection and finalization, finishes the
     * activity, then ends the process with System.exit(0). Every caller starts the next activity
     * before calling this.
     */
    public void activityEnd() {
        mEditor.putInt("Coin",mCoin).commit();
        System.gc();
        System.runFinalization();
        this.finish();
        System.exit(0); //프로세스 완벽하게 자원반납하고 종료하기
        finishAffinity(); //자신에 해당하는 모든 테스크를 종료하기
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid()); //프로세스 아이디 찾아 전원 완벽하게 종료하기
    }

    /**
     * Resumes the ad, then restarts the game if the view exists, no loop is running and no dialog
     * is open, and either no death pause is in progress or gameStop interrupted one. On first
     * launch all of these hold, so this is where play begins.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if(mGameView!=null && mIsRunnable==false && (mDeathOrGameOverSwitch==false||mGameStopSwitch) && mDialogState==false){
            mGameView.gameStart();
        }
        musicStart();
    }

    /**
     * Flags the home switch, stops the loop and timers (gameStop also saves coins) and pauses the
     * music; onResume restarts them.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);//홈버튼이나 전화기능 발생 시 광고 일시정지
        super.onPause();
        mHomeSwitch=true;
        if(mGameView!=null){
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
     * Back opens a pause dialog instead of leaving. The game stops first; mDialogState keeps
     * onResume from restarting it underneath the dialog, and mBackPressed lets Resume restart it
     * even if back came during a death pause.
     */
    @Override
    public void onBackPressed() {
        mDialogState=true;
        mBackPressed=true;
        if(mGameView!=null){
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout gameSettingLinearLayout_1=new LinearLayout(mContext);
                gameSettingLinearLayout_1.setOrientation(LinearLayout.VERTICAL);
                gameSettingLinearLayout_1.setGravity(Gravity.CENTER);

                LinearLayout gameSettingLinearLayout_2=new LinearLayout(mContext);
                gameSettingLinearLayout_2.setOrientation(LinearLayout.HORIZONTAL);
                gameSettingLinearLayout_2.setGravity(Gravity.CENTER);
                CheckBox gameSettingCheckBox_Music=new CheckBox(mContext);
                gameSettingCheckBox_Music.setChecked(mMusic);
                // Toggles persist at once: music starts or pauses immediately, and the
                // sound-effect flag applies to the next sound played.
                gameSettingCheckBox_Music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic =isChecked;
                        if(mMusic==true){
                            musicStart();
                        }else{
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                gameSettingCheckBox_Music.setText(getString(R.string.Music));
                gameSettingCheckBox_Music.setTextSize(20);
                gameSettingCheckBox_Music.setGravity(Gravity.CENTER);
                CheckBox gameSettingCheckBox_SoundEffect=new CheckBox(mContext);
                gameSettingCheckBox_SoundEffect.setChecked(mSP.getBoolean("Sound Effect",true));
                gameSettingCheckBox_SoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect=isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                gameSettingCheckBox_SoundEffect.setText(getString(R.string.SoundEffect));
                gameSettingCheckBox_SoundEffect.setTextSize(20);
                gameSettingCheckBox_SoundEffect.setGravity(Gravity.CENTER);
                gameSettingLinearLayout_2.addView(gameSettingCheckBox_Music);
                gameSettingLinearLayout_2.addView(gameSettingCheckBox_SoundEffect);

                RadioGroup gameSettingRadioGroup=new RadioGroup(mContext);
                final RadioButton gameSettingRadioButton_1=new RadioButton(mContext);
                final RadioButton gameSettingRadioButton_2=new RadioButton(mContext);
                final RadioButton gameSettingRadioButton_3=new RadioButton(mContext);

                gameSettingRadioGroup.addView(gameSettingRadioButton_1);
                gameSettingRadioGroup.addView(gameSettingRadioButton_2);
                gameSettingRadioGroup.addView(gameSettingRadioButton_3);
                gameSettingRadioGroup.setGravity(Gravity.CENTER);

                gameSettingRadioButton_1.setChecked(true);
                gameSettingRadioButton_1.setText(getString(R.string.GameResume));
                gameSettingRadioButton_1.setTextSize(20);

                gameSettingRadioButton_2.setText(getString(R.string.Restart));
                gameSettingRadioButton_2.setTextSize(20);
                gameSettingRadioButton_3.setText(getString(R.string.GoToMain));
                gameSettingRadioButton_3.setTextSize(20);

                gameSettingLinearLayout_1.addView(gameSettingLinearLayout_2);
                gameSettingLinearLayout_1.addView(gameSettingRadioGroup);

                AlertDialog.Builder gameSettingDialog=new AlertDialog.Builder(mContext);

                gameSettingDialog.setView(gameSettingLinearLayout_1);
                gameSettingDialog.setTitle(getString(R.string.GamePauseTitle));
                gameSettingDialog.setMessage(getString(R.string.GamePauseMessage));
                // OK resumes, restarts this stage or goes to the main screen, depending on the
                // checked option; Resume is preselected.
                gameSettingDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(gameSettingRadioButton_1.isChecked()){
                            mDialogState=false;
                            if(mGameView!=null && mIsRunnable==false && (mDeathOrGameOverSwitch==false||mBackPressed) ){
                                mBackPressed=false;
                                mGameView.gameStart();
                            }
                        }else if(gameSettingRadioButton_2.isChecked()){
                            soundRelease();
                            musicStop();
                            Intent intent=new Intent(HellStage1_TextureView.this, HellStage1_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0,0);
                            activityEnd();
                        }else if(gameSettingRadioButton_3.isChecked()){
                            soundRelease();
                            musicStop();
                            Intent intent=new Intent(HellStage1_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro",false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0,0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling with back counts as Resume.
                gameSettingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState=false;
                        if(mGameView!=null && mIsRunnable==false && (mDeathOrGameOverSwitch==false||mBackPressed)  ){
                            mBackPressed=false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog gameSetting=gameSettingDialog.create();
                gameSetting.setCanceledOnTouchOutside(false);
                gameSetting.show();
            }
        });
    }

    /**
     * Starts the looping music only after the block build-up, so onResume and the checkbox cannot
     * start it during the intro, which starts it itself. Does nothing once musicStop has run.
     */
    public void musicStart(){
        if(mBGM==null ? true:false){

        }else if(mBlockCount==BLOCK_COUNT&&mMusic ==true&&!mBGM.isPlaying()){
            mBGM.start();
        }
    }

    public void musicPause(){
        if(mBGM==null ? true:false){

        }else if(mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases both players for good; each caller leaves the activity right after.
     */
    public void musicStop(){
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM=null;
        mBGM.stop();
        mBGM.release();
        mBGM=null;
    }

    /**
     * Frees the effect player and nulls it, so every null check in game code skips sound
     * afterwards.
     */
    public void soundRelease(){
        mSound.release();
        mSound=null;
    }

    /**
     * Swaps in a new Sound under the activity's lock, the same lock each frame holds, so the swap
     * never falls inside a frame.
     */
    public void soundReset(){
        synchronized (this){
            mSound.release();
            mSound=null;
            mSound=new Sound(this);
        }
    }

    /**
     * Requests a rewarded ad for the configured ad unit with a default request.
     */
    public void loadRewardedVideoAd(){
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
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
     * Loads the next ad after one closes, so a later game over has one ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward closes the game-over dialog and asks for confirmation; the revival itself happens
     * in adReviveDialog's OK handler.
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
     * Confirmation shown after a watched ad; it cannot be cancelled. OK clears the dialog and
     * game-over state, sends a falling ball upward, resets lives and HP to their base values, and
     * restarts the game if it stopped.
     */
    public void adReviveDialog(){
        AlertDialog.Builder adReviveDialogBuilder=new AlertDialog.Builder(this);
        adReviveDialogBuilder.setTitle(R.string.AdReviveMessage);
        adReviveDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState=false;//다이얼로그 반환값 끄기
                mDeathOrGameOverSwitch=false;
                if(mBall.getSpeedY()>0){
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mLife=mSP.getInt("Life",1);
                mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                mHP=mSP.getInt("HP",3);
                if(mIsRunnable==false){
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog adRevive=adReviveDialogBuilder.create();
        adRevive.setCanceledOnTouchOutside(false);
        adRevive.show();
    }
}
