/*
 * Runs a boss fight drawn on a SurfaceView. onCreate reads settings and upgrades from the "Data"
 * preferences and wires the boss_activity2 overlay. It then swaps the content for an inner
 * GameView and lays the overlay back on top. GameView.gameStart starts a render thread that, about
 * every 16 ms, scrolls the background, caches ball, pad and boss edges, runs collisions, skills
 * and item effects, and draws every object in mObjectList; four Timers handle MP and item
 * countdowns, sound resets, arrow firing and boss attacks. The boss's state number selects the
 * intro, fight, clear and ending steps in eventAnime. gameStop cancels the timers and clears
 * mIsRunnable so the loop exits; pause, back press and game over stop the game, and revive or
 * resume choices restart it.
 */
package com.alvovik.brickbreakmaster;

import android.app.Activity;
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
import android.view.SurfaceHolder;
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
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;

/**
 * Hosts hard boss stage 3: a GameView surface with the boss_activity2 layout laid over it for
 * bars, item counters and buttons.
 * Hard boss stage 3 screen, with a pause menu, background music, sound effects and rewarded-ad
 * revives.
 * Boss stage 3 activity. The cached edge fields are refreshed by the set*LTRB methods and must be
 * current before the collision checks run.
 * Activity holding the state of this boss stage. The inner GameView builds and sizes every game
 * object from the screen size.
 * Boom-stage activity that holds fixed-size object pools; the pools are created with their final
 * lengths, so readyObject2 always adds the same number of entries.
 */
public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    // for rewarded ad
    private RewardedVideoAd mRewardedVideoAd;

    /* ---------- Variable Initialization Part - Start ---------- */

    // variable about SP
    private SharedPreferences mSP;

    // variables about Coin
    // variables about Item
    private int mCoin, mHP, mBallDamage, mItemPercent, mMP, mMP_Plus, mSkill2_Speed, mMeteorDamage, mSizeUpDamage, mArrowDamage, mArrowFireSpeed,
            mSkill1_Damage, mSkill2_Damage, mSkill3_Damage;
    /**
     * Remaining lives: a ball that falls off the bottom costs one, and the render loop opens the
     * game-over dialog once this or mHP reaches 0 or below.
     */
    private int mLife;
    /**
     * Shared editor; coins are committed through it on every gameStop and in activityEnd, and the
     * clear flags in boss state 4.
     */
    private SharedPreferences.Editor mEditor;

    /* ---------- The variables about touch pad position and ball length part - End ---------- */

    /* ---------- The variable initialization part - Start ---------- */

    // variables about Item
    // MY VIEWS

    private TextView mLifeShowText,mItemImage_Meteor,mItemText_Meteor, mItemImage_SizeUp, mItemText_SizeUp,
            mItemImage_Magnet, mItemText_Magnet,mItemImage_LengthUp, mItemText_LengthUp,mItemImage_ArrowFire, mItemText_ArrowFire;
    /**
     * Built in readyObject1 for drawing objects; boss state 8 also switches it to magenta and
     * larger text to draw the CLEAR banner.
     */
    private Paint mPaint;                   // 기병대 Text 변수
    private Canvas mCanvas;
    /**
     * The inner surface view; it is created in onCreate and owns gameStart and gameStop, so
     * lifecycle callbacks check it for null before using it.
     */
    private GameView mGameView;



    /**--------------------------REFERENCE VALUE---------------------------*/
    // mScreenWidth: 스크린 가로 길이
    // mScreenHeight: 스크린 세로 길이
    private int mScreenWidth, mScreenHeight,mBossHP_Num;
    /**
     * Y offsets of the two background copies: the first moves down 3 px per frame, and the second
     * is kept one bitmap height above it so the copies tile without a gap.
     */
    private float mBackgroundScroll1, mBackgroundScroll2;
    private int mBackgroundHeight;          // 인게임 화면 배경 세로 길이



    /**---------------------------CUSTOM CLASS-----------------------------*/

    private Bitmap mBackground;             // 인게임 화면 배경 변수
    /**
     * The up and down buttons have no click listeners; onTouch hit-tests touch coordinates against
     * their bounds to set mPadY_Location.
     */
    private ImageView mLifeImage,mMoveUpButton, mMoveDownButton;

    // variables about Ball
    /**-------------------------------OBJECT-------------------------------*/
    private Ball mBall;
    // mBallRadius: 볼 반지름
    private float mBallTop, mBallBottom, mBallLeft, mBallRight,mBallRadius;

    // variables about Pad
    private Pad mPad;

    /* ---------- Variable initialization part - End ---------- */

    /* ---------- The variables about touch pad position and ball length part - Start ---------- */

    // mPadHalfHeight: 패드 세로길이의 절반
    // mPadHalfWidth: 패드 가로길이의 절반
    // mPadBasicTop: 패드 기본 상단
    // mPadBasicBottom: 패드 기본 하단
    // mPadBasicTopBackup: 패드 기본 상단 백업(아이템)
    // mPadBasicBottomBackup: 패드 기본 하단 백업(아이템)
    // mPadBasicTopLimit: 패드 최대 상단
    // mPadBasicBottomLimit: 패드 최대 하단
    private float mPadLeft, mPadRight, mPadTop, mPadBottom,mPadHalfWidth,mPadHalfHeight,
            mPadBasicTop, mPadBasicTopBackup,mPadBasicTopLimit, mPadBasicBottom, mPadBasicBottomBackup,mPadBasicBottomLimit;

    // MY VIEWS


    // 보스 관련 변수
    private HardBoss3 mBoss;
    /**
     * Replaced every 10 seconds by soundReset and set to null by soundRelease, which is why every
     * effect call checks it for null first.
     */
    private Sound mSound;
    /**
     * The HP and MP bars take their progress from mHP and mMP on every frame; the boss bar tracks
     * mBossHP_Num out of 100000.
     */
    private ProgressBar mHP_Bar,mMP_Bar,mBossHP_Bar;
    /**
     * Holds the current game-over dialog so that onRewarded can dismiss it after a completed ad.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * The activity itself, used as the context for dialogs and views built inside anonymous
     * listeners.
     */
    private Context mContext;

    /**
     * Set to 500 in the constructor; the coin revive option in the game-over dialog charges the
     * same amount.
     */
    private final int mCoinRevivalPrice;
    private Button mSkillUse,mHomeButton,mNextStageButton,mPreviousStageButton;
    /**
     * Root of the overlay layout; it is re-added above the GameView in onCreate and faded out
     * during the boss intro before its background is made transparent.
     */
    private RelativeLayout mBossScreen;
    /**
     * Boss edges cached by setBossLTRB once per frame; the collision checks and the boss-attack
     * timer read these instead of calling the boss.
     */
    private float mBossTop, mBossBottom, mBossLeft, mBossRight;
    /**
     * Read by the render thread each pass: gameStop clears it so the loop breaks, and a ball
     * falling off the bottom clears it briefly during the death pause.
     */
    private volatile boolean mIsRunnable;
    /**
     * The thread that currently owns the render loop; a loop thread whose reference no longer
     * matches exits, so a newer gameStart retires any older thread.
     */
    private volatile Thread mGameThread;
    /**
     * mDeathOrGameOverSwitch marks a death or game over, mDialogState marks an open pause or
     * game-over dialog, and mHomeSwitch is set by onPause. onResume and the dialog handlers
     * combine these flags to decide whether gameStart may run again.
     */
    private boolean mFirstRunSwitch,mFreeRevivalSwitch,mHomeSwitch,mSkill2_Switch,
            mGameStopSwitch,mSkill2_BossCollisionSwitch,mSkillState,
            mSkill1_Equip,mSkill2_Equip,mSkill3_Equip, mSkill3_Switch,mMusic,mSoundEffect,mBackPressed,mDeathOrGameOverSwitch,mDialogState;
    /**
     * Fifteen skill 1 projectiles, created in readyObject1 only when skill 1 is equipped; all of
     * them are switched on together when the skill fires.
     */
    private Skill1[] mSkill1;
    /**
     * mSleepTime is the frame budget in ms; mPadY_Location is 0 for no vertical move, 1 while up
     * is held and 2 while down is held.
     */
    private int mSleepTime,mPadY_Location,mFreeRevivalCount;
    /**
     * Four skill 3 orbs, created in readyObject1 only when skill 3 is equipped; they bounce around
     * and damage the boss while MP lasts.
     */
    private Skill3[] mSkill3;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Draw list walked in order every frame: readyObject1 fills it with boss attacks and the boss,
     * readyObject2 appends the pad, ball, effects and items, and the clear states remove entries.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Per-run tasks; gameStart creates fresh ones each time, because gameStop cancels them and a
     * cancelled task cannot be scheduled again.
     */
    private TimerTask mTask,mArrowFireTask,mBossAttackTask,mSoundResetTask;
    /**
     * A cancelled java.util.Timer cannot be reused, so gameStart builds all four timers anew on
     * every start.
     */
    private Timer mTimer,mArrowFireTimer,mBossAttackTimer,mSoundResetTimer;
    /**
     * Pool of boss projectiles; bossAttack activates the first idle slot, so at most 30 can be
     * live at once.
     */
    private HardBoss3_Attack[] mBossAttack = new HardBoss3_Attack[30]; //보스전에서 쓰일 공격들
    // mBoom1: 화살, 스킬 1 등의 충돌 폭발
    // mBoom4_Pad: 스킬 2 패드와 보스 충돌 폭발
    private Boom1[] mBoom1,mBoom4_Pad;
    // mBoom2: 메테오 폭발
    // mBoom3: 보스 공격과 패드 충돌 폭발
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    /**
     * Pool of falling drops: coins and power items. itemLocationSet fills the first free slot, and
     * a drop made while all 50 are visible is lost.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //아이템 상태가 초기화 되어있는 곳.
    private ItemState mItemState = new ItemState();

    /**
     * Pool of arrows; the arrow timer launches the first inactive one each tick while the
     * arrow-fire item is active.
     */
    private Arrow[] mArrow = new Arrow[15]; //화살 발사 셋팅
    /**
     * mPointerId remembers the pointer holding an up or down button, so that lifting that pointer
     * stops the vertical move. The mItemTimer fields are seconds remaining for each item effect.
     */
    private int mPointerId,
            mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire,mMeteorBoomCount;
    /**
     * One shared generator for item rolls, hit sounds, explosion directions and death explosions.
     */
    private Random mRan = new Random();
    /**
     * mSetScreenAlpha fades the overlay from 1 toward 0 during the intro; mButtonAlphaSet fades
     * the clear buttons from 0 toward 1 in state 8.
     */
    private float mButtonAlphaSet,mSetScreenAlpha;
    /**
     * Set by readyObject1 so that the render loop builds the objects only if surfaceCreated has
     * not already done it.
     */
    private boolean mReadyObjectCheck;
    /**
     * Full-screen layout params used when the overlay is re-added over the GameView.
     */
    private RelativeLayout.LayoutParams mParams;

    /**
     * Looping boss music, created in the GameView constructor; musicStop releases it and sets it
     * to null.
     */
    private MediaPlayer mBGM;

    /* ---------- The variable initialization part - End ---------- */

    public HardBossStage3_SurfaceView() {
        // Lets surfaceCreated build objects only the first time a surface appears, not again after
        // the app returns from the background.
        mFirstRunSwitch=true;
        mBossAttack=new HardBoss3_Attack[30];
        mRan = new Random();
        mBoom1=new Boom1[150];
        mBoom2=new Boom2[50];
        mBoom3=new Boom2[10];
        mBoom4_Pad=new Boom1[100];
        mItemDraw=new ItemDraw[50];
        mItemState=new ItemState();
        mArrow=new Arrow[15];
        // A 16 ms frame budget gives roughly 60 frames per second when a frame finishes early.
        mSleepTime=16;
        mReadyObjectCheck=false;
        mParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mSetScreenAlpha=1;

        // Being a final field, this can only be assigned here in the constructor.
        mCoinRevivalPrice=500;

        // Both skill arrays are allocated with fixed lengths, but their elements are created in
        // readyObject1 only for the equipped skill.
        mSkill1=new Skill1[15];
        mSkill3=new Skill3[4];
    }


    /* 액티비티가 처음 생성될 때 실행됨 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All views below are looked up while boss_activity2 is the content, before the content is
        // swapped for the GameView.
        super.onCreate(savedInstanceState);

        // Every saved setting and upgrade for this screen comes from the private "Data"
        // preferences file.
        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor=mSP.edit();

        setContentView(R.layout.boss_activity2);

        mContext=this;

        // Makes the hardware volume keys change the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // readyObject1 sizes every game object from these two values, so they must be saved in
        // preferences before this screen opens.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect=mSP.getBoolean("Sound Effect", true);

        mCoin=mSP.getInt("Coin",0);
        // The defaults of 1 life and 3 HP apply when no upgrades were saved; revives reload the
        // same keys to refill them.
        mLife=mSP.getInt("Life",1);
        mHP=mSP.getInt("HP",3);
        mBallDamage=mSP.getInt("Ball Damage",10);
        mItemPercent=mSP.getInt("Item Percent",70);
        mMeteorDamage=mSP.getInt("Meteor Damage",5);
        // Size Up damage falls back to the saved ball damage, then to 10 if that is also missing.
        mSizeUpDamage=mSP.getInt("Size Up Damage",mSP.getInt("Ball Damage",10));
        mArrowDamage=mSP.getInt("Arrow Damage",50);
        mArrowFireSpeed=mSP.getInt("Arrow Fire Speed",1500);
        // The double_mp purchase doubles MP regeneration from 1 to 2 per second in the per-second
        // timer task.
        if(mSP.getBoolean("double_mp", false)){
            mMP_Plus=2;
        }else{
            mMP_Plus=1;
        }
        // The free_revive option gives two free revives per run, offered first in the game-over
        // dialog.
        if(mSP.getBoolean("free_revive",false)){
            mFreeRevivalSwitch=true;
            mFreeRevivalCount=2;
        }else{
            mFreeRevivalSwitch=false;
            mFreeRevivalCount=0;
        }

        mLifeImage = findViewById(R.id.lifeImageView_Boss);
        mLifeShowText=findViewById(R.id.lifeShowTextView_Boss);
        // Shows the starting life count; it is refreshed whenever a ball is lost or a revive
        // reloads lives.
        mLifeShowText.setText(""+ getString(R.string.LifeShow,mLife));

        mHP_Bar  = findViewById(R.id.padHP_Boss);
        mBossScreen=findViewById(R.id.bossStageScreen);
        mBossHP_Bar  = findViewById(R.id.bossHP);
        mItemImage_Meteor=findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp =findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet =findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp =findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire =findViewById(R.id.itemArrowFireImage_Boss);
        mItemText_Meteor=findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp =findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet =findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp =findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire =findViewById(R.id.itemArrowFireText_Boss);

        /** 스킬 사용 */
        mSkill1_Equip=mSP.getBoolean("Skill 1 Equip",false);
        mSkill2_Equip=mSP.getBoolean("Skill 2 Equip",false);
        mSkill3_Equip=mSP.getBoolean("Skill 3 Equip",false);
        // mSkillState is true when any skill is equipped; it gates MP regeneration, the MP bar and
        // skillRunner.
        if(mSkill1_Equip==false&&mSkill2_Equip==false&&mSkill3_Equip==false){
            mSkillState=false;
        }else{
            mSkillState=true;
        }
        mMP_Bar  = findViewById(R.id.padMP_Boss);
        mSkillUse=findViewById(R.id.bossFromSkillUse_Boss);
        // The click listener is only attached when a skill is equipped, because otherwise the
        // button is removed from the layout below.
        if(mSkillState==true){
            skillUse();
        }
        // Only one skill is used even if several flags are set: skill 1 wins over 2, and 2 wins
        // over 3, here and in skillUse and readyObject1.
        if(mSkill1_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }else if(mSkill2_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }else if(mSkill3_Equip==true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }else{
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped, the MP bar is hidden and the button is taken out of the
            // layout, leaving mSkillUse null.
            mBossScreen.removeView(mSkillUse);//레이아웃 상의 버튼을 코드로 제거함
            mSkillUse=null;
        }

        /** 패드 이동 버튼 */
        mMoveUpButton=findViewById(R.id.padMoveUpButton_Boss);
        // Only the positions of these buttons are used; onTouch compares touch points against
        // their bounds.
        mMoveDownButton=findViewById(R.id.padMoveDownButton_Boss);

        // Wires the previous, home and next buttons; eventAnime later reveals and enables them in
        // boss state 7.
        setClearAfterButton();

        /** 광고 로드 */
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView replaces the layout as content and the overlay is added back on top, so the
        // bars, counters and buttons float over the drawn game.
        mGameView=new GameView(this);
        setContentView(mGameView);
        addContentView(mBossScreen,mParams);
        // The new loop thread waits one second before its first frame; objects are built in
        // surfaceCreated, or by the loop if that has not yet run.
        mGameView.gameStart();
    }//onCreate()




    /** 클리어 후 버튼 설정 */
    public void setClearAfterButton(){
        // The previous-stage button only plays a click and changes its own text; it never
        // navigates.
        mPreviousStageButton=findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound!=null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton=findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound!=null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try{
                    // Blocks the UI thread for 300 ms so the click sound can play before
                    // soundRelease frees the sound pool.
                    Thread.sleep(300);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                // Returns to the main screen without its intro, clearing the task so this stage is
                // not left behind it.
                Intent intent =new Intent(HardBossStage3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro",false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                HardBossStage3_SurfaceView.this.activityEnd();
            }
        });

        mNextStageButton =findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound!=null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try{
                    Thread.sleep(300);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                // Starts the next stage, then ends this activity through activityEnd after the
                // coins are saved.
                Intent intent =new Intent(HardBossStage3_SurfaceView.this, HellStage1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                HardBossStage3_SurfaceView.this.activityEnd();
            }
        });
    }//setClearAfterButton()




    /** 스킬 사용 */
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The skill fires only with a full MP bar and only when skill 3 is not already
                // running.
                if (mMP >= mMP_Bar.getMax()&&mSkill3_Switch==false) {
                    // Skill 3 keeps its MP because the per-second task drains it by 3 while the
                    // orbs are active; skills 1 and 2 spend the whole bar at once.
                    if(mSkill3_Equip==false) {
                        mMP = 0;
                    }
                    // Dims the button; the per-second task restores full alpha once MP is full
                    // again.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip == true){
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every skill 1 projectile is activated at once; checkBossCollision_Skill1
                        // switches each one off when it hits.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    }else if (mSkill2_Equip == true){
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        // Skill 2 freezes the ball and drops, then launches the pad upward through
                        // skillRunner.
                        skill2_Start();
                    }else if(mSkill3_Equip ==true){
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each orb is switched on and placed by its index, so the four start in
                        // fixed slots.
                        for(int i=0;i<mSkill3.length;i++){
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch=true;

                    }
                }
            }
        });
    }//skillUse()




    /** 스킬2 사용시작시 공 정지 */
    public void skill2_Start(){
        // Stores the ball's speed so that skill2_End can restore it, then stops the ball while the
        // pad is launched.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        // Every drop in the pool is frozen the same way, whether visible or not.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }
        // Saves the pad's vertical position so it can be put back after it flies up and explodes.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch=true;
        mPad.setSkill2_Switch(true);
    }//skill2_Start()




    /** 스킬2 사용 종료시 공의 속도 원상복구 */
    public void skill2_End(){
        // The ball resumes with its stored speed. The drops are not restored from their backups;
        // they are given the plain falling speed of one third of a ball radius per frame.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }//skill2_End()




    /** 액티비티 종료 */
    public void activityEnd(){
        // Commits the coin total before finishing this activity and ending the process, so coins
        // earned in this run are kept.
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        this.finishAffinity();
        ActivityCompat.finishAffinity((Activity)HardBossStage3_SurfaceView.this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }//activityEnd()




    @Override
    protected void onResume() {
        // The ad is resumed first, then the game restarts only if it is not running and no dialog
        // is open. It must also not be stopped at a death, unless gameStop itself caused the stop.
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null) {
            if (!mIsRunnable&&(mDeathOrGameOverSwitch==false||mGameStopSwitch==true)&&mDialogState==false) {
                mGameView.gameStart();
            }
        }
        // musicStart plays only if music is enabled and the boss HP has begun to fill.
        musicStart();
    }//onResume()




    @Override
    protected void onPause() {
        // Pausing stops the loop and timers and pauses the music; mHomeSwitch stops a death in
        // progress from restarting the loop.
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch=true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }//onPause()




    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }//onDestroy()

  @Override
  public void onBackPressed()
  {
    // Marks a dialog as open before stopping the game, so onResume will not restart the loop
    // underneath the pause menu.
    mDialogState = true;
    mBackPressed = true;
    if (mGameView != null) {
      mGameView.gameStop();
    }

    // The menu is built on the UI thread: two checkboxes for music and sound effects, then three
    // radio choices to resume, restart or go to main.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        LinearLayout containLLayout = new LinearLayout(mContext);
        // Orientation 1 is vertical and gravity 17 is center; the row below uses orientation 0,
        // which is horizontal.
        containLLayout.setOrientation(1);
        containLLayout.setGravity(17);

        LinearLayout checkLLayout = new LinearLayout(mContext);
        checkLLayout.setOrientation(0);
        checkLLayout.setGravity(17);

        CheckBox mCheckMusic = new CheckBox(mContext);
        mCheckMusic.setChecked(mMusic);
        mCheckMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton button, boolean checked) {
            mMusic = checked;
            if (checked) {
              musicStart();
            }
            else {
              musicPause();
            }

            // The music choice is saved straight away, so later screens start with the same
            // setting.
            mEditor.putBoolean("Music", checked).commit();
          }
        });
        mCheckMusic.setText(getString(R.string.Music));
        mCheckMusic.setTextSize(20.0F);
        mCheckMusic.setGravity(17);

        CheckBox mCheckSE = new CheckBox(mContext);
        // The checkbox reads the saved value rather than mSoundEffect, so both stay in step
        // through the commit below.
        mCheckSE.setChecked(mSP.getBoolean("Sound Effect", true));
        mCheckSE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton button, boolean checked) {
            mSoundEffect = checked;
            mEditor.putBoolean("Sound Effect", checked).commit();
          }
        });
        mCheckSE.setText(getString(R.string.SoundEffect));
        mCheckSE.setTextSize(20.0F);
        mCheckSE.setGravity(17);

        checkLLayout.addView(mCheckMusic);
        checkLLayout.addView(mCheckSE);

        RadioGroup mRGroup = new RadioGroup(mContext);

        final RadioButton mRadioR = new RadioButton(mContext);
        final RadioButton mRadioA = new RadioButton(mContext);
        final RadioButton mRadioM = new RadioButton(mContext);

        mRGroup.addView(mRadioR);
        mRGroup.addView(mRadioA);
        mRGroup.addView(mRadioM);
        mRGroup.setGravity(17);

        // Resume is preselected, so pressing OK without a change resumes the game.
        mRadioR.setChecked(true);
        mRadioR.setText(getString(R.string.GameResume));
        mRadioR.setTextSize(20.0F);
        mRadioA.setText(getString(R.string.Restart));
        mRadioA.setTextSize(20.0F);
        mRadioM.setText(getString(R.string.GoToMain));
        mRadioM.setTextSize(20.0F);

        containLLayout.addView(checkLLayout);
        containLLayout.addView(mRGroup);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(containLLayout);
        builder.setTitle(getString(R.string.GamePauseTitle));
        builder.setMessage(getString(R.string.GamePauseMessage));
        builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            // Resume restarts the loop only if it is stopped and not at a game over; mBackPressed
            // allows a restart even when a death flag is set.
            if (mRadioR.isChecked()) {
              mDialogState = false;
              if ((mGameView != null) && (!mIsRunnable) && ((!mDeathOrGameOverSwitch) || (mBackPressed)))
              {
                mBackPressed = false;
                mGameView.gameStart();
              }
            } else if (mRadioA.isChecked()) {
              soundRelease();
              musicStop();

              // Restart launches a fresh copy of this activity, then ends the current one after
              // freeing its audio.
              Intent intent1 = new Intent(HardBossStage3_SurfaceView.this, HardBossStage3_SurfaceView.class);
              startActivity(intent1);
              overridePendingTransition(0, 0);
              activityEnd();
            }
            else if (mRadioM.isChecked()) {
              soundRelease();
              musicStop();

              Intent intent2 = new Intent(HardBossStage3_SurfaceView.this, MainActivity.class);
              intent2.putExtra("Intro", false);
              // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
              intent2.addFlags(268468224);
              startActivity(intent2);
              overridePendingTransition(0, 0);
              activityEnd();
            }
          }
        });
        // Cancelling the menu with the back key resumes the game exactly as choosing Resume does.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialogInterface) {
            mDialogState = false;
            if ((mGameView != null) && (!mIsRunnable) && ((!mDeathOrGameOverSwitch) || (mBackPressed)))
            {
              mBackPressed = false;
              mGameView.gameStart();
            }
          }
        });
        AlertDialog dialog = builder.create();
        // Touches outside the dialog are ignored, so only OK or the back key can close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      }
    });
  }

  public void musicStart()
  {
    // Background music only plays while the boss still has HP left.
    if (mBGM != null) {
      // mBossHP_Num starts at 0 and only rises during the intro, so resuming before the intro fill
      // leaves the music off until boss state 2 starts it.
      if (mBossHP_Num >= 1) {
        if ((mMusic) && (!mBGM.isPlaying()))
          mBGM.start();
      }
    }
  }

  public void musicPause()
  {
    // Safe to call after musicStop, because mBGM is then null.
    if (mBGM != null) {
      if (mBGM.isPlaying()) {
        mBGM.pause();
      }
    }
  }

  public void musicStop()
  {
    if (mBGM != null) {
      // After stop and release the player cannot be reused, so the field is cleared and musicStart
      // and musicPause do nothing afterwards.
      mBGM.stop();
      mBGM.release();
    }

    mBGM = null;
  }

  public void soundRelease()
  {
    // After this, mSound is null; every effect call elsewhere checks for null, so sounds simply
    // stop.
    mSound.release();
    mSound = null;
  }

  public void soundReset()
  {
    // The replacement is created before the old pool is released, so mSound always points to a
    // usable object; the caller holds the activity lock, so no frame runs during the swap.
    Sound oldSound = mSound;
    mSound = new Sound(this);
    oldSound.release();
  }

  public void loadRewardedVideoAd()
  {
    // Requests a new rewarded ad; it runs at start-up, after each ad is closed, and when a revive
    // finds no ad loaded.
    mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder()
      .build());
  }

  @Override
  public void onRewardedVideoAdClosed() {
    // Preloads the next ad so that a later game over can offer another ad revive.
    loadRewardedVideoAd();
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int i) {}

  @Override
  public void onRewardedVideoAdLeftApplication() {}

  @Override
  public void onRewardedVideoAdLoaded() {}

  @Override
  public void onRewardedVideoAdOpened() {}

  @Override
  public void onRewarded(RewardItem reward)
  {
    // The reward closes the game-over dialog and shows a confirmation; the actual revive happens
    // when that confirmation's OK is pressed.
    mAlertDialog.cancel();
    adReviveDialog();
  }

  @Override
  public void onRewardedVideoStarted() {}

  @Override
  public void onRewardedVideoCompleted() {}

  public void adReviveDialog()
  {
    // Not cancelable, so the player must press OK, which is the only path that applies the ad
    // revive.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.AdReviveMessage);
    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        // Clears the dialog and death flags first, so the restarted loop is not blocked by them.
        mDialogState = false;
        mDeathOrGameOverSwitch = false;

        // Make sure the revived ball moves upward.
        if (mBall.getSpeedY() > 0.0F) {
          mBall.setSpeedY(-mBall.getSpeedY());
        }

        // Lives and HP are refilled to their saved maximums, not only to 1.
        mLife = mSP.getInt("Life", 1);
        mLifeShowText.setText(getString(R.string.LifeShow, new Object[] { Integer.valueOf(mLife) }));
        mHP = mSP.getInt("HP", 3);

        // Restarts the loop and timers only if gameOverDialog's gameStop has left the game
        // stopped.
        if (!mIsRunnable) {
          mGameView.gameStart();
        }
        dialogInterface.cancel();
      }
    });
    AlertDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  class GameView
    extends SurfaceView
    implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
  {
    public GameView(Context context) {
      super(context);
      // Registers for surface callbacks, so surfaceCreated can build objects once the drawing
      // surface exists.
      getHolder().addCallback(this);
      mSurfaceHolder = getHolder();
      setOnTouchListener(this);

      // Sound and music are created with the view, so they exist before any gameStart, and
      // soundReset always has an old pool to release.
      mSound = new Sound(getContext());
      mBGM = MediaPlayer.create(getContext(), R.raw.hard_boss_bgm);
      // Looping keeps the boss track repeating until musicPause or musicStop.
      mBGM.setLooping(true);
    }


        public void gameStart() {
            // Cleared here and set by gameStop; onResume tests it to tell a plain stop from a
            // death.
            mGameStopSwitch = false;
            // Every call makes a new loop thread; storing it in mGameThread below makes any older
            // loop exit on its next pass.
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Gives one second after each start or resume before the first frame.
                        Thread.sleep(1000); //게임 시작 딜레이 설정
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        // Marks the frame start so the sleep below can subtract the time spent
                        // drawing.
                        long startTime = System.currentTimeMillis();

                        // Frame logic runs under the activity lock, the same lock the sound reset
                        // task takes, so a sound swap never happens mid-frame.
                        synchronized (HardBossStage3_SurfaceView.this) {
                            // A thread that gameStart has since replaced stops here, so only one
                            // loop draws at a time.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // Besides the check above, this is the loop's only exit; gameStop
                            // clears mIsRunnable, and the next pass ends the thread.
                            if (!mIsRunnable) {
                                break;
                            } else if (mIsRunnable && mHomeSwitch == true) {
                                // The first frame after a pause clears the flag again, so later
                                // deaths may resume the loop.
                                mHomeSwitch = false;
                            }

                            // Builds the objects if surfaceCreated has not run yet, so the loop
                            // never reads null objects.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }
                            // lockCanvas returns null while no surface is available; that case is
                            // handled by the else branch below.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas != null) {

                                // Example with a 1920 px screen: the first copy is drawn while its
                                // offset is at most 3840. The next frame it is not drawn and
                                // restarts at 0, then both offsets advance, and the second copy
                                // stays one bitmap height above the first.
                                if (mBackgroundScroll1 <= mScreenHeight * 2) { // 스크롤해서 넘어가는 배경
                                    mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                                } else {
                                    mBackgroundScroll1 = 0;
                                }
                                if (mBackgroundScroll2 <= mScreenHeight * 2) {
                                    mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                                }
                                mBackgroundScroll1 = mBackgroundScroll1 + 3;
                                mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                                // Edges are cached before any collision check, so every check in
                                // this frame uses the same positions.
                                setBallLTRB();
                                setPadLTRB();
                                setBossLTRB();
                                // While skill 2 runs, the ball and drops are frozen, so wall, pad,
                                // boss and item contacts are skipped; arrows still hit the boss.
                                if (!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBossCollision_Ball();
                                    checkItemCollision();
                                }
                                checkBossCollision_Arrow();

                                if (mSkillState) {
                                    skillRunner();
                                }

                                itemState_ShowAndApply();

                                // HP bars are pushed from the render thread every frame, so they
                                // follow damage from collisions and timers alike.
                                mBoss.setHP(mBossHP_Num);
                                mBossHP_Bar.setProgress(mBossHP_Num);
                                mHP_Bar.setProgress(mHP);
                                if (mSkillState)
                                    mMP_Bar.setProgress(mMP);
                                // State changes in eventAnime, such as objects added in state 2,
                                // take effect before this frame's draw.
                                eventAnime();
                                // Objects are drawn in list order, so the boss attacks and boss
                                // added first appear beneath the pad, ball and effects added
                                // later.
                                for (DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }

                                // Runs inside the lock; gameOverDialog calls gameStop, which
                                // clears mIsRunnable, so the loop breaks on its next pass.
                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }

                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            } else {
                                // No surface yet: retry right away without sleeping
                                continue;
                            }
                        }

                        // Example: a frame that took 5 ms sleeps 16 - 5 = 11 ms; a frame slower
                        // than 16 ms does not sleep at all.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;

                        try {
                            if (sleepTime > 0)
                                Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });

            // The running flag and thread reference are set before the thread starts, so the
            // thread's first check passes and any older loop is retired.
            mIsRunnable = true;
            mGameThread = mThread;
            mThread.start();

            // Runs once a second and handles skill 3 expiry, MP drain and regeneration, the item
            // counters on screen, and the item countdowns.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // When MP runs out during skill 3, the orbs are switched off and put back in
                    // their starting slots, and the button is dimmed.
                    if (mSkill3_Switch == true) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }
                    if (mSkill3_Switch == true) {
                        // Skill 3 costs 3 MP per second, so a full bar of 60 lasts 20 seconds.
                        mMP = mMP - 3;
                    }
                    if (mSkillState == true) {
                        // Regeneration is 1 or 2 MP per second, paused during skill 3. Example: a
                        // max of 30 with mMP_Plus 2 refills in 15 seconds, then the button returns
                        // to full alpha.
                        if (mMP < mMP_Bar.getMax()) {
                            if (mSkill3_Switch == false)
                                mMP = mMP + mMP_Plus;
                            if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                                ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 1.0f, mSkillUse);
                            }
                        }
                    }
                    // The counters are shown before this tick's decrement, so the displayed value
                    // lags by one second.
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

                    // Item effects do not tick down while skill 2 freezes play; each nonzero timer
                    // loses one second per tick and stops at 0.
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
            // First run after 1 second, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    // Takes the activity lock so that the sound pool is never swapped while a
                    // frame is calling into it.
                    synchronized (HardBossStage3_SurfaceView.this) {
                        soundReset();
                    }
                }
            };
            mSoundResetTimer = new Timer();
            // The sound pool is rebuilt every 10 seconds, starting 10 seconds after the game
            // starts.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires at most one arrow per tick, using the first inactive arrow, placed at
                    // the pad's horizontal center three ball radii above its top.
                    if (mItemState.getItemState_ArrowFire() == true) {
                        for (Arrow arrow : mArrow) {
                            if (arrow.getItemState_ArrowFire() == false) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2.0f + mPadLeft, mPadTop - mBallRadius * 3);
                                if (mSound != null)
                                    mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The firing interval is the saved Arrow Fire Speed, 1500 ms by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    // Every 75 ms, and only while skill 2 is not running, the boss fires and
                    // attack hits are checked, but only in the fight state 3.
                    if (!mSkill2_Switch) {
                        if (mBoss.getStateNumber() == 3) {
                            bossAttack(HardBossStage3_SurfaceView.this.mBoss.getX(), mBoss.getTop());
                            // Hits on the pad are checked on this timer thread, not in the render
                            // loop, so damage is taken at most once per attack per 75 ms tick.
                            checkBossAttackCollision();
                        }
                        // Once the boss's top edge is at or below the bottom of the screen, the
                        // attack sound plays and mBoss.setXY() is called.
                        if (mBossTop >= mScreenHeight) {
                            if (mSound != null)
                                mSound.hardBoss3_AttackSound(mSoundEffect);
                            mBoss.setXY();
                        }
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 75);

        }

        public void gameStop() {
            // Saves coins on every stop, so a pause or game over never loses coins picked up so
            // far.
            mEditor.putInt("Coin", mCoin).commit();
            // Clearing the flag makes the render loop break on its next pass; the four tasks and
            // timers are cancelled so nothing keeps ticking while stopped.
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();
        }


        public void eventAnime() {
            // The boss's state number selects this frame's scripted step; states 1, 2, 4 and 7
            // each move the state on by themselves.
            switch (mBoss.getStateNumber()) {
                case 1:
                    // The overlay fades by 0.01 per frame, from 1 to below 0 in about 101 frames,
                    // about 1.7 seconds; the start sound plays only on the first frame, at exactly
                    // 1.
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1 && mSound != null) mSound.bossStageStartSound(mSoundEffect);

                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    } else {
                        // After the fade the overlay's background is made transparent and its
                        // alpha restored, so its bars and buttons stay visible over the game.
                        runOnUiThread(new Runnable() {@Override public void run() {
                            mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                        }});
                        mBossScreen.setAlpha(1f);
                        mBossHP_Bar.setAlpha(1f);
                        mHP_Bar.setAlpha(1f);
                        // The boss bar fills by 1000 per frame, from 0 to 100000 in 100 frames,
                        // with a sound at every multiple of 5000 (20 sounds); at 100000 the state
                        // moves to 2.
                        if (mBossHP_Num < 100000) {
                            if (mBossHP_Num % 5000 == 0 && mSound != null)
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            mBossHP_Num += 1000;
                        } else if (mBossHP_Num >= 100000) mBoss.setStateNumber(2);
                    }
                    break;

                case 2:
                    // Runs one frame only: starts the music, adds the pad, ball and effects to the
                    // draw list, then moves straight on to the fight state 3.
                    if (mMusic) mBGM.start();
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;

                case 3:
                    // During the fight nothing is scripted per frame; attacks come from the
                    // boss-attack timer.
                    break;

                case 4:
                    // Both clear flags are saved at once, so they survive even if the player
                    // leaves during the ending.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Hard Boss 3 Clear", true).commit();

                    // Large life and HP values keep the render loop's game-over check false
                    // through the rest of the ending.
                    mLife = 10;
                    mHP = 300;

                    // The ball, arrows, skill objects and boss attacks are taken out of the draw
                    // list; the attacks are also switched off, so the attack check finds none
                    // active.
                    mObjectList.remove(mBall);
                    for (Arrow arrow : mArrow) mObjectList.remove(arrow);
                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);
                    for (HardBoss3_Attack bossAttack : mBossAttack) {
                        bossAttack.setSwitch(false);
                        mObjectList.remove(bossAttack);
                    }

                    mBoss.setStateNumber(5);
                    break;

                case 5:
                case 6:
                    // On about 1 frame in 3, an explosion appears at a random point inside the
                    // boss, through boss2_3's coin roll; about 1 frame in 10 plays one of three
                    // death sounds.
                    if (mRan.nextInt(3) == 1)
                        boom2_3(mRan.nextInt((int)(mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int)(mBossBottom - mBossTop)) + mBossTop);
                    if (mRan.nextInt(10) == 5 && mSound != null) mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);

                    // Zeroing the item timers every frame makes itemState_ShowAndApply cancel any
                    // active effect during the ending.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;

                case 7:
                    // Removes the boss and shows and enables the three clear buttons once, then
                    // moves on to state 8.
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {@Override public void run() {
                        mPreviousStageButton.setVisibility(View.VISIBLE);
                        mHomeButton.setVisibility(View.VISIBLE);
                        mNextStageButton.setVisibility(View.VISIBLE);

                        mPreviousStageButton.setEnabled(true);
                        mHomeButton.setEnabled(true);
                        mNextStageButton.setEnabled(true);
                    }});
                    mBoss.setStateNumber(8);
                    break;

                case 8:
                    // CLEAR is drawn before the draw list each frame, at 20% of the screen height,
                    // with text six ball radii tall.
                    mPaint.setColor(Color.MAGENTA);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                    // fade in the clear buttons
                    runOnUiThread(new Runnable() {@Override public void run() {
                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                        mHomeButton.setAlpha(mButtonAlphaSet);
                        mNextStageButton.setAlpha(mButtonAlphaSet);
                    }});
                    // The button alpha rises by 0.01 per frame, reaching full opacity after about
                    // 100 frames.
                    if (mButtonAlphaSet < 1) mButtonAlphaSet += 0.01;
                    break;
            }
        }

        public void gameOverDialog() {
            // Flags are set before gameStop so that onResume will not restart the loop while the
            // dialog is up.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();
            // Called from the render thread while it holds the activity lock, so this one-second
            // pause also holds off the sound reset task.
            try { Thread.sleep(1000); } catch (InterruptedException e) {}

            runOnUiThread(new Runnable() {@Override public void run() {
                LinearLayout reviveList = new LinearLayout(getContext());
                reviveList.setOrientation(LinearLayout.VERTICAL);
                reviveList.setGravity(Gravity.CENTER);

                RadioGroup radioGroup = new RadioGroup(getContext());
                RadioButton radioButton1 = new RadioButton(getContext());   // AD Revive or Free Revive
                RadioButton radioButton2 = new RadioButton(getContext());   // Coin Revive or Restart
                RadioButton radioButton3 = new RadioButton(getContext());   // Restart or Go to Main
                RadioButton radioButton4 = new RadioButton(getContext());   // Go to Main

                // With free revives left, three choices are shown (free revive, restart, main);
                // otherwise four (ad revive, coin revive, restart, main).
                if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                    radioGroup.addView(radioButton1);
                    radioGroup.addView(radioButton2);
                    radioGroup.addView(radioButton3);
                    radioGroup.setGravity(Gravity.CENTER);
                    radioButton1.setChecked(true);
                    radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));    radioButton1.setTextSize(20);
                    radioButton2.setText(getString(R.string.Restart));    radioButton2.setTextSize(20);
                    radioButton3.setText(getString(R.string.GoToMain));    radioButton3.setTextSize(20);
                    reviveList.addView(radioGroup);
                } else {
                    radioGroup.addView(radioButton1);
                    radioGroup.addView(radioButton2);
                    radioGroup.addView(radioButton3);
                    radioGroup.addView(radioButton4);
                    radioGroup.setGravity(Gravity.CENTER);
                    radioButton1.setChecked(true);
                    radioButton1.setText(getString(R.string.AdRevive));    radioButton1.setGravity(Gravity.CENTER);    radioButton1.setTextSize(20);
                    // The coin option text shows the 500 coin price next to the player's current
                    // coins.
                    radioButton2.setText(getString(R.string.CoinRevive, 500, mCoin));    radioButton2.setGravity(Gravity.CENTER);    radioButton2.setTextSize(20);
                    radioButton3.setText(getString(R.string.Restart));    radioButton3.setTextSize(20);
                    radioButton4.setText(getString(R.string.GoToMain));    radioButton4.setTextSize(20);
                    reviveList.addView(radioGroup);
                }

                mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                mAlertDialogBuilder.setView(reviveList);
                mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                // The OK button is given no listener here, and a click handler is attached after
                // show, so a failed choice leaves the dialog open.
                mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                mAlertDialog = mAlertDialogBuilder.create();
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.show();
                mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
                    // The same test as when building the layout decides how the radio buttons are
                    // read, so each button keeps the meaning it was shown with.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        if (radioButton1.isChecked()) {
                            // Spends one free revive; the count stays low for the rest of this
                            // run, so later game overs may fall back to the ad and coin choices.
                            mFreeRevivalCount--;

                            mDialogState = false;
                            mDeathOrGameOverSwitch = false;

                            // Makes a ball that was falling move upward again after the revive.
                            if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                            mLife = mSP.getInt("Life", 1);
                            mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                            mHP = mSP.getInt("HP", 3);
                            // Restarts the loop and timers only when they are stopped, then closes
                            // the dialog.
                            if (!mIsRunnable) gameStart();

                            mAlertDialog.cancel();

                        } else if (radioButton2.isChecked()) {
                            soundRelease();     musicStop();
                            mAlertDialog.cancel();

                            // Restarts the stage by launching a fresh copy of this activity after
                            // freeing its audio.
                            Intent intent = new Intent(HardBossStage3_SurfaceView.this, HardBossStage3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (radioButton3.isChecked()) {
                            soundRelease();     musicStop();
                            mAlertDialog.cancel();

                            Intent intent = new Intent(HardBossStage3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    } else {
                        if (radioButton1.isChecked()) {
                            // Shows the ad if one is ready; the revive then goes through
                            // onRewarded and adReviveDialog.
                            if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
                            else {
                                // With no ad ready, the option text changes to a failure message,
                                // another ad is requested, and the dialog stays open for another
                                // choice.
                                radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                loadRewardedVideoAd();
                            }

                        } else if (radioButton2.isChecked()) {
                            // A coin revive needs at least 500 coins; the deduction is saved by
                            // the next gameStop or activityEnd.
                            if (mCoin >= 500) {
                                mCoin = mCoin - 500; // using 500 coin

                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;

                                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                mHP = mSP.getInt("HP", 3);

                                if (!mIsRunnable) gameStart();

                                mAlertDialog.cancel();

                            } else radioButton2.setText(getString(R.string.CoinReviveFail));
                        } else if (radioButton3.isChecked()) {
                            soundRelease();     musicStop();
                            mAlertDialog.cancel();

                            Intent intent = new Intent(HardBossStage3_SurfaceView.this, HardBossStage3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (radioButton4.isChecked()) {
                            soundRelease();     musicStop();
                            mAlertDialog.cancel();

                            Intent intent = new Intent(HardBossStage3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                }});
            }});
        }

        //재정의 작업을 위한 코드들
        public void setBallLTRB() {
            // 공의 왼쪽, 상단, 오른쪽, 하단 위치를 변수에 재정의한다.
            mBallLeft = mBall.getLeft();
            // Caching the edges once per frame keeps every check in the frame consistent, even
            // though the ball moves only when it is drawn.
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB() {
            // 패드의 왼쪽, 상단, 오른쪽, 하단 위치를 변수에 재정의한다.
            mPadLeft = mPad.getLeft();
            // Pad edges are read before the vertical step below, so checks this frame see the
            // position before the step.
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Vertical steps only apply without LengthUp, which moves the pad freely by touch.
            // Each frame a held button moves the pad one third of a ball radius (9 px when the
            // radius is 27), between six radii above its starting row and the bottom of the
            // screen.
            if (!mItemState.getItemState_LengthUp()) {
                // 패드가 현재 하단인 경우 위로 갈 수 있을때 재정의.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3.0F;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3.0F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
                // 패드가 현재 상단인 경우 아래로 갈 수 있을때 재정의.
                else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3.0F;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3.0F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB() {
            // 보스의 왼쪽, 상단, 오른쪽, 하단 위치를 변수에 재정의한다.
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        //기본 충돌 판정들

        public void checkWallCollision() {
            // 좌측벽 or 우측벽 충돌
            if ((mBallLeft <= 0.0F && mBall.getSpeedX() <= 0.0F) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0.0F)) {
                // A bounce also needs the speed to point into the wall, so a ball that is still
                // past the edge on the next frame is not flipped back.
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // 상단벽 충돌
            if (mBallTop <= 0.0F && mBall.getSpeedY() < 0.0F) {
                // Only a ball moving upward bounces off the top, for the same reason.
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // 바닥 충돌
            if (mBallTop >= mScreenHeight + 100) {
                // Losing a life pauses the render thread for one second. The loop resumes only if
                // no dialog opened and the activity was not paused.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                }
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                // The ball restarts at the horizontal center, two thirds of the way down, with
                // both speeds reversed; a ball falling at speedY 10 restarts moving up at -10.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5F);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        public void checkPadCollision() {
            // 길이업 아이템일 때는 10, 패드가 위아래로 이동한 상태일 때는 3, 그 외에는 1 배의 속도만큼 충돌 범위를 넓힌다.
            final int L = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            // 타격판(Pad) 충돌
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * L <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                // A pad hit shows a spark burst with zero damage and the flag false, so the boss
                // loses no HP and no item roll happens.
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
                // Pad 와 충돌하여 y 값이 변경되었지만 마이너스 speed 값 무조건 유지한다. 또한 최대 speed 값은 (-mBallRadius)로 유지한다.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3.0F) / 10.0F);
                } else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                // 패드가 움직이면서 공을 때린 경우 x 축 speed 를 +(-)시켜준다.
                // 타격판(Pad)의 좌측과 충돌했을 경우.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3.0F);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5F) mBall.setSpeedX(-mBallRadius * 1.5F);
                }
                // 타격판(Pad)의 우측과 충돌했을 경우.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3.0F);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5F) mBall.setSpeedX(mBallRadius * 1.5F);
                }
            }
        }
        public void checkBossCollision_Ball() {
            // A face counts as hit only if the ball was outside that face three frames of speed
            // earlier, so one contact is not counted again on the next frames.
            int framesBack = 3;
            if (!mItemState.getItemState_Meteor()) {
                // 메테오 아이템이 아닐 때 : 보스의 각 면과 충돌하면 공을 튕겨낸다.
                if (mBallTop - mBall.getSpeedY() * framesBack > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                // Top face, hit by a falling ball: it bounces up, with the explosion at the ball's
                // bottom.
                if (mBallBottom - mBall.getSpeedY() * framesBack < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                // Left face: the horizontal speed flips and the explosion is placed at the ball's
                // right edge.
                if (mBallRight - mBall.getSpeedX() * framesBack < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                // Right face: the horizontal speed flips and the explosion is placed at the ball's
                // left edge.
                if (mBallLeft - mBall.getSpeedX() * framesBack > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            }
            // 메테오 아이템인 경우
            else {
                // With Meteor the ball does not bounce; every frame it overlaps the boss, or has
                // its center inside it, deals meteor damage through boom2_1.
                if ((mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop)
                        || (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop)
                        || (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }


        //화살과 보스 충돌
        public void checkBossCollision_Arrow() {
            // Only arrows in flight are tested; each face hit deals arrow damage and sets the
            // arrow inactive, so the arrow timer can reuse it.
            for (Arrow arrowsArrow : mArrow) {
                if (arrowsArrow.getItemState_ArrowFire()) {
                    if (arrowsArrow.getRight() > mBossLeft && arrowsArrow.getLeft() < mBossRight && arrowsArrow.getTop() < mBossBottom && arrowsArrow.getBottom() > mBossBottom) {
                        boom1(arrowsArrow.getX(), arrowsArrow.getTop(), 5, mArrowDamage, true);
                        arrowsArrow.setItemState_ArrowFire(false);
                    }
                    if (arrowsArrow.getRight() > mBossLeft && arrowsArrow.getLeft() < mBossRight && arrowsArrow.getTop() < mBossTop && arrowsArrow.getBottom() > mBossTop) {
                        boom1(arrowsArrow.getX(), arrowsArrow.getBottom(), 5, mArrowDamage, true);
                        arrowsArrow.setItemState_ArrowFire(false);
                    }
                    if (arrowsArrow.getRight() > mBossLeft && arrowsArrow.getLeft() < mBossLeft && arrowsArrow.getTop() < mBossBottom && arrowsArrow.getBottom() > mBossTop) {
                        boom1(arrowsArrow.getRight(), arrowsArrow.getY(), 5, mArrowDamage, true);
                        arrowsArrow.setItemState_ArrowFire(false);
                    }
                    if (arrowsArrow.getRight() > mBossRight && arrowsArrow.getLeft() < mBossRight && arrowsArrow.getTop() < mBossBottom && arrowsArrow.getBottom() > mBossTop) {
                        boom1(arrowsArrow.getLeft(), arrowsArrow.getY(), 5, mArrowDamage, true);
                        arrowsArrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill1() {
            // Skill 1 projectiles are tested like arrows; a hit deals skill 1 damage and switches
            // the projectile off.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossRight && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossBottom) {
                        boom1(skill1.getX(), skill1.getTop(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossRight && skill1.getTop() < mBossTop && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getX(), skill1.getBottom(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossLeft && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getRight(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossRight && skill1.getLeft() < mBossRight && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getLeft(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill2() {
            // The pad hits the boss if it overlaps any face or its center is inside the boss.
            if (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossBottom
                    || mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && mPadBottom > mBossTop
                    || mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && mPadBottom > mBossTop
                    || mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossTop
                    || mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom) {

                //스킬로 충돌한 보스의 체력을 1번만 감소시키기 위해 스위치를 둔다.
                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null){
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    // The first contact fills every free pad-explosion slot, stops the pad's climb
                    // and subtracts skill 2 damage once.
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }

                // Skill 2 ends only when no pad-explosion particles are still active; the pad then
                // returns to its saved position and the ball resumes.
                int boomCount = 0;
                for (Boom1 boom : mBoom4_Pad) {
                    if (boom.getCollisionCheck()) {
                        boomCount++;
                    }
                }
                if (boomCount == 0) {
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    HardBossStage3_SurfaceView.this.skill2_End();
                }
            }
        }

        //보스 공격과 패드 충돌
        public void checkBossAttackCollision() {
            float dx;
            float dy;
            float distance;

            // An attack hits when the distance from its center to the pad's center is less than
            // its radius plus one ball radius. An attack is not switched off when it hits, so one
            // that stays on the pad costs 1 HP per 75 ms tick, about 13 HP a second.
            for (HardBoss3_Attack bossAttack : mBossAttack) {
                dx = mPad.getX() - bossAttack.getX();
                dy = mPad.getY() - bossAttack.getY();
                distance = (float) Math.sqrt((dx * dx) + (dy * dy));

                if (bossAttack.getSwitch()) {
                    if (bossAttack.getRadius() + mBallRadius > distance) {
                        mHP--;
                        boom2_2(mPad.getX(), mPad.getY());
                    }
                }
            }
        }

        //충돌 후 팟 (보스 피해 포함)
        public void boom1(float X, float Y, int direction, int damage, boolean boomCollisionSound) {

            // Only boss hits pass true: they cost the boss HP, play a random hit sound and roll
            // for an item drop at the hit point.
            if (boomCollisionSound) {
                mBossHP_Num -= damage;
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                }
                setItemPercent(X, Y);
            }

            // Each burst uses up to 15 idle particles; the 150-slot pool holds 10 full bursts, and
            // a burst when fewer are free uses whatever is left.
            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(X, Y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        }
        //메테오1 때린다.
        public void boom2_1(float X, float Y) {
            // Every overlapping frame deals meteor damage and rolls for items, but the hit sound
            // plays only when the counter is 0, that is on the 1st, 11th, 21st call and so on.
            mBossHP_Num -= mMeteorDamage;
            if (mMeteorBoomCount == 0){
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
                }
            }
            setItemPercent(X, Y);
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(X, Y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        //보스 공격이 패드에 맞았을 때 폭발
        public void boom2_2(float X, float Y) {
            // Plays the pad-hit sound and uses one idle slot of the 10-slot pool; if all are busy,
            // no explosion is shown.
            if (mSound != null){
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(X, Y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        //메테오 3
        public void boom2_3(float X, float Y) {
            // Roll 0-99: 0-8 (9%) drops item 3, 9-38 (30%) item 1, 39-69 (31%) item 2, and 70-99
            // (30%) drops nothing; checkItemCollision pays 10, 1 and 5 coins for these.
            int random = mRan.nextInt(100);

            if (random <= 8) {
                itemLocationSet(X, Y, 3);
            } else if (random >= 9 && random <= 38) {
                itemLocationSet(X, Y, 1);
            } else if (random >= 39 && random <= 69) {
                itemLocationSet(X, Y, 2);
            }

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(X, Y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }//end of boom2_3

        //보스의 공격
        public void bossAttack(float x, float y) {
            // Activates the first idle attack at the given point; if all 30 are active, no attack
            // is fired this tick.
            for (HardBoss3_Attack bossAttack : mBossAttack) {
                if (!bossAttack.getSwitch()) {
                    bossAttack.setXY(x, y);
                    bossAttack.setSwitch(true);
                    break;
                }
            }
        }

        //스킬 2 패드가 보스와 충돌했을 때 폭발 (비어 있는 슬롯 전부 사용)
        public void boom3_Pad(float X, float Y) {
            // Unlike boom1, every idle slot is used, each given a random direction from 1 to 5;
            // skill 2 waits for all of them to finish.
            for (Boom1 boom : mBoom4_Pad) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(X, Y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }
        //아이템 나올 확률
        public void setItemPercent(float X, float Y) {
            // Rolls 0 to mItemPercent - 1, so mItemPercent must be positive. Rolls of 5, 10, 15,
            // 20 and 25 drop power items 4 to 8; other rolls under 100 go to the coin table, and
            // rolls of 100 or more drop nothing.
            int itemPer = mRan.nextInt(mItemPercent);
            switch (itemPer) {

                case 5:
                    itemLocationSet(X, Y, 4);
                    break;
                case 10:
                    itemLocationSet(X, Y, 5);
                    break;
                case 15:
                    itemLocationSet(X, Y, 6);
                    break;
                case 20:
                    itemLocationSet(X, Y, 7);
                    break;
                case 25:
                    itemLocationSet(X, Y, 8);
                    break;

                default:
                    if (itemPer >= 100) {
                        return;
                    }
                    // Example with the default 70: each hit has 5/70 odds of a power item, and the
                    // other 65/70 reach this table, where 70% of rolls give a coin. With Meteor
                    // the bound is 300, so rolls 100-299 give nothing.
                    int random = mRan.nextInt(100);

                    if (random <= 8) {
                        itemLocationSet(X, Y, 3);
                    } else if (random >= 9 && random <= 38) {
                        itemLocationSet(X, Y, 1);
                    } else if (random >= 39 && random <= 69) {
                        itemLocationSet(X, Y, 2);
                    }
                    break;
            }
        }
        //아이템 슬롯에 있던 아이템을 빼서 갖다 놓는 역활
        public void itemLocationSet(float X, float Y, int itemNumber) {
            // Uses the first hidden drop; if all 50 are visible, the drop is lost.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemNumber);
                    item.setXY(X, Y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /* ---------- game stage 3 checkItemCollision() - Start ---------- */

        public void checkItemCollision(){
            // how many frames of fall speed count as still touching the pad
            int multiple = 1;

            // The same frame multiplier as the pad check: 10 with LengthUp, 3 while the pad moves
            // vertically, else 1.
            if(mItemState.getItemState_LengthUp()) multiple = 10;
            else if(mPadY_Location != 0) multiple = 3;

            for(ItemDraw draw : mItemDraw){
                // Without Magnet, a drop is caught when its bottom crosses the pad top within that
                // many frames and it overlaps the pad horizontally.
                if(!mItemState.getItemState_Magnet()) {
                    if (draw.getDrawCheck() && draw.getBottom() >= mPadTop && draw.getBottom() - draw.getSpeedY()*multiple <= mPadTop &&
                            draw.getRight() >= mPadLeft && draw.getLeft() <= mPadRight) {
                        switch (draw.getItemNumber()) {
                            // Items 1-3 add 1, 5 or 10 coins; items 4-8 each add 10 seconds to
                            // their effect timer, so catching the same item twice stacks to 20.
                            case 1:     // Coin
                                mCoin += 1;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3:
                                mCoin += 10;
                                break;
                            case 4:     // Meteor
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:     // SizeUp
                                mItemTimer_SizeUp += 10;
                                // Lifts the ball three radii before itemState_ShowAndApply
                                // enlarges it, so the bigger ball does not start overlapping the
                                // pad.
                                mBall.setY(mBall.getY() - (mBallRadius*3));
                                break;
                            case 6:     // Magnet
                                mItemTimer_Magnet += 10;
                                break;
                            case 7:     // LengthUp
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8:     // ArrowFire
                                mItemTimer_ArrowFire += 10;
                                break;
                        }
                        // The counters are refreshed at once rather than waiting for the next
                        // per-second tick.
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
                        // The caught drop is hidden so its slot can be reused; coins play sound 1,
                        // power items sound 0.
                        draw.setDrawCheck(false);
                        if (mSound != null) {
                            if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
                else{
                    // With Magnet, a drop is caught when the pad center is within three ball radii
                    // of it on both axes; rewards match the branch above.
                    if(draw.getDrawCheck() && mPad.getX() <= draw.getX()+(mBallRadius*3) && mPad.getX() >= draw.getX()-(mBallRadius*3)
                            && mPad.getY() <= draw.getY()+(mBallRadius*3) && mPad.getY() >= draw.getY()-(mBallRadius*3)){
                        switch (draw.getItemNumber()) {
                            case 1:     // Coin
                                mCoin += 1;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3:
                                mCoin += 10;
                                break;
                            case 4:     // Meteor
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:     // SizeUp
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius*3));
                                break;
                            case 6:     // Magnet
                                mItemTimer_Magnet += 10;
                                break;
                            case 7:     // LengthUp
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8:     // ArrowFire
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
                        draw.setDrawCheck(false);
                        if (mSound != null) {
                            if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /* ---------- game stage 3 checkItemCollision() - End ---------- */

        public void itemState_ShowAndApply(){
            // ShowItem_Meteor ----------
            if(mItemTimer_Meteor >= 1) {
                // Each effect is on while its timer is at least 1; the mItemState flag makes the
                // on and off changes happen once per transition.
                if (!mItemState.getItemState_Meteor()) { // set state
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor raises the roll bound to 300, making each power item a 1 in 300
                    // chance per hit, and the saved percent is restored when the effect ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else{ // cancel state
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            // ShowItem_SizeUp ----------
            if(mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) { // set state
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size Up triples the ball radius; the cancel branch restores the base radius.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else{ // cancel state
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // ShowItem_Magnet ----------
            if(mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) { // set state
                    // On start, every drop is given a speed of one radius on both axes; the loop
                    // below then points those speeds at the pad.
                    for (ItemDraw draw : mItemDraw) draw.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // pull every visible item toward the pad
                for(ItemDraw draw : mItemDraw){
                    if(draw.getDrawCheck()) {
                        // Each visible drop is steered by one radius per frame toward the pad
                        // center, and it snaps onto the pad's axis once within three radii.
                        if (mPad.getX() > draw.getX()) draw.setSpeedX(mBallRadius);
                        else if (mPad.getX() < draw.getX()) draw.setSpeedX(0 - mBallRadius);
                        if (mPad.getX() <= draw.getX() + (mBallRadius*3) && mPad.getX() >= draw.getX() - (mBallRadius*3)) {
                            draw.setX(mPad.getX());
                        }
                        if (mPad.getY() > draw.getY()) draw.setSpeedY(mBallRadius);
                        else if (mPad.getY() < draw.getY()) draw.setSpeedY(0 - mBallRadius);
                        if (mPad.getY() <= draw.getY() + (mBallRadius*3) && mPad.getY() >= draw.getY() - (mBallRadius*3)) {
                            draw.setY(mPad.getY());
                        }
                    }
                }
            }
            else { // cancel state
                if (mItemState.getItemState_Magnet()) {
                    // When Magnet ends, every drop goes back to falling straight down at one third
                    // of a radius per frame.
                    for (ItemDraw draw : mItemDraw) draw.setSpeedXY(0, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            // ShowItem_LengthUp ----------
            if(mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) { // set state
                    // LengthUp triples the pad width around its center and puts it back on its
                    // basic row; touch then moves it freely in both axes.
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth * 3), (mPad.getX() + mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else{ // cancel state
                if (mItemState.getItemState_LengthUp()) {
                    // The normal width returns. The basic rows are reset to the ones computed in
                    // readyObject1, and the pad moves back onto them at its next touch or up/down
                    // step.
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth), (mPad.getX() + mPadHalfWidth), 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // ShowItem_ArrowFire ----------
            if(mItemTimer_ArrowFire >= 1) {
                // The flag set here is what the arrow timer checks before launching arrows.
                if (!mItemState.getItemState_ArrowFire()) { // set state
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else{ // cancel state
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }


        //스킬 실행 메소드를 적용하는 곳
        public void skillRunner() {

            // Skill 1 only needs its boss hit check here; it runs whenever skill 1 is equipped.
            if (mSkill1_Equip) {

                checkBossCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) {

                // 패드가 화면 위쪽 끝에 닿았거나 넘어간 경우
                if (!(mPadTop > -1 && mPadTop != 0)) {

                    if (mSkill2_BossCollisionSwitch == false) {

                        // Only a pad that has gone past -1 plays the impact and explodes at the
                        // top edge. A pad already pinned at 0 skips this and just waits for its
                        // explosions to finish.
                        if (mPadTop < -1 && mPadTop != 0) {

                            if (mSound !=null){
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                            boom3_Pad(mPad.getX(), 0);
                            mSkill2_Speed = 0;

                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight * 2 + 0);

                        }

                        // The pad is pinned at the top edge, then the skill ends as soon as no
                        // pad-explosion particle is active.
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                        int boom4_Counting = 0;

                        for (Boom1 counter : mBoom4_Pad) {

                            if (counter.getCollisionCheck()) {

                                boom4_Counting++;
                            }
                        }
                        if (boom4_Counting == 0) {

                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                            skill2_End();
                        }
                    }

                } else {

                    // The pad climbs by mSkill2_Speed, which starts at 0 and grows by 1 each frame
                    // before impact, so after n frames it has risen n(n-1)/2 px; 10 frames is 45
                    // px.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();

                    // After a boss impact the pad waits in place until all pad explosions have
                    // finished, then the skill ends and the pad is restored.
                    if (mSkill2_BossCollisionSwitch == true) {

                        int boom4_Counting = 0;

                        for (Boom1 counter : mBoom4_Pad) {

                            if (counter.getCollisionCheck()) {

                                boom4_Counting++;
                            }
                        }
                        if (boom4_Counting == 0) {

                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                            skill2_End();
                        }
                    }
                    // Acceleration stops at impact, because the speed was set to 0 and stays
                    // there.
                    if (mSkill2_BossCollisionSwitch == false) {

                        mSkill2_Speed++;
                    }
                }

            } else if (mSkill3_Equip && mSkill3_Switch) {

                // The orbs are moved by their own objects; here they bounce off walls and the pad
                // and damage the boss.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }

public void checkWallCollision_Skill3() {

            // Orbs bounce off all four walls, including the bottom, so they are never lost the way
            // the ball is.
            for (Skill3 counter : mSkill3) {

                if (counter.getLeft() <= 0 && counter.getSpeedX() <= 0 ||
                        counter.getRight() >= mScreenWidth && counter.getSpeedX() >= 0) {

                    counter.setSpeedX(-counter.getSpeedX());
                }
                if (counter.getTop() <= 0 && counter.getSpeedY() < 0 ||
                        counter.getBottom() >= mScreenHeight && counter.getSpeedY() > 0) {

                    counter.setSpeedY(-counter.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {

            for (Skill3 counter : mSkill3) {

                // 패드 충돌 판정에 쓰는 속도 배수
                int limitPad;
                if (mItemState.getItemState_LengthUp()) {

                    limitPad = 10;

                } else if (mPadY_Location != 0) {

                    limitPad = 3;

                } else {

                    limitPad = 1;
                }

                // Same pad test as for the ball: the orb's bottom crossed the pad top within
                // limitPad frames and it overlaps the pad horizontally.
                if (counter.getBottom() >= mPadTop &&
                        counter.getBottom() - counter.getSpeedY() * limitPad <= mPadTop &&
                        mPadLeft <= counter.getRight() && mPadRight >= counter.getLeft()) {

                    counter.setSpeedY(-counter.getSpeedY());

                    // As with the ball, hitting near the pad's ends adds r/3 sideways, capped at
                    // 1.5r.
                    if (mPadLeft <= counter.getRight() && mPad.getLeftSpeedSet() >= counter.getX()) {

                        if (counter.getSpeedX() > -mBallRadius * 1.5f) {

                            counter.setSpeedX(counter.getSpeedX() - mBallRadius / 3);

                        } else if (counter.getSpeedX() < -mBallRadius * 1.5f) {

                            counter.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= counter.getLeft() && mPad.getRightSpeedSet() <= counter.getX()) {

                        if (counter.getSpeedX() < mBallRadius * 1.5f) {

                            counter.setSpeedX(counter.getSpeedX() + mBallRadius / 3);
                        } else if (counter.getSpeedX() > mBallRadius * 1.5f) {

                            counter.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        public void checkBossCollision_Skill3() {

            for (Skill3 counter : mSkill3) {

                // Same three-frame face tests as the ball; each face hit flips the orb, plays a
                // hit sound and subtracts skill 3 damage, with no explosion or item roll.
                if (counter.getTop() - counter.getSpeedY() * 3 > mBossBottom &&
                        counter.getRight() > mBossLeft && counter.getLeft() < mBossRight &&
                        counter.getTop() < mBossBottom && counter.getBottom() > mBossBottom) {

                    counter.setSpeedY(-counter.getSpeedY());
                    if (mSound !=null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}

                    mBossHP_Num -= mSkill3_Damage;
                }
                if (counter.getBottom() - counter.getSpeedY() * 3 < mBossTop &&
                        counter.getRight() > mBossLeft && counter.getLeft() < mBossRight &&
                        counter.getTop() < mBossTop && counter.getBottom() > mBossTop) {

                    counter.setSpeedY(-counter.getSpeedY());
                    if (mSound !=null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}
                    mBossHP_Num -= mSkill3_Damage;
                }
                if (counter.getRight() - counter.getSpeedX() * 3 < mBossLeft &&
                        counter.getRight() > mBossLeft && counter.getLeft() < mBossLeft &&
                        counter.getTop() < mBossBottom && counter.getBottom() > mBossTop) {

                    counter.setSpeedX(-counter.getSpeedX());
                    if (mSound !=null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}
                    mBossHP_Num -= mSkill3_Damage;
                }
                if (counter.getLeft() - counter.getSpeedX() * 3 > mBossRight &&
                        counter.getRight() > mBossRight && counter.getLeft() < mBossRight &&
                        counter.getTop() < mBossBottom && counter.getBottom() > mBossTop) {

                    counter.setSpeedX(-counter.getSpeedX());
                    if (mSound !=null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }



        public void readyObject1(int Width, int Height) {

            // Starts a fresh draw list; readyObject2 appends to this same list later, so it must
            // run after this method.
            mObjectList = new ArrayList<>();
            // Integer division sets the scale for everything. Example 1080x1920: ball radius
            // 1080/40 = 27, boss size (1920/20)*5 = 480.
            mBallRadius = Width < Height ? Width / 40 : Height / 40;

            int bossSize = Width > Height ? Width / 20 : Height / 20;
            bossSize *= 5;

            ImageSetting image = new ImageSetting(getResources(), mBallRadius, bossSize, bossSize,
                    mScreenWidth, mScreenHeight, "Hard Boss 3");



            // The boss starts centered horizontally and one boss size above the top of the screen.
            mBoss = new HardBoss3(image, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, 0 - bossSize,bossSize,bossSize);


            // 인게임 화면의 배경 이미지 변수
            mBackground = image.getHardBoss_ScreenImage();
            // 인게임 화면의 배경 이미지 변수 세로 길이 설정
            mBackgroundHeight = mBackground.getHeight();

            // 기병대 Text 설정

            mPaint = new Paint();
            // Anti-aliased white text centered on its x, two ball radii tall.
            mPaint.setAntiAlias(true);

            mPaint.setColor(Color.WHITE);

            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);


            // 공 객체 생성
            mBall = new Ball(image, mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE)
                    , Width / 2, Height / 1.5f);

            // 패드 길이 설정
            mPadHalfWidth = Width / 5;
            // Pad half width W/5 and half height 1.5% of H; at 1080x1920 that is a pad 432 wide
            // and about 58 tall.
            mPadHalfHeight = Height * 0.015f;


            // 패드 상단, 하단 변수 설정
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            // The pad row is centered six ball radii above the life text's top. Example: text top
            // 1800 and radius 27 give top 1609.2 and bottom 1666.8.
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + (mPadHalfHeight);

            // Backups let LengthUp's end restore the starting row.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The vertical range for the up and down buttons runs from six radii above the
            // starting row to the screen height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = Height;

            // 패드 객체 생성
            mPad = new Pad(image, Width / 2 - mPadHalfWidth, mPadBasicTop
                    , Width / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // 폭발 객체 생성
            for (int i = 0; i < mBoom1.length; i++) {
                // Spark particles take the player's saved ball color.
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }

            for (int i = 0; i < mBossAttack.length; i++) {
                // Attack radius ((size - size/5)/2)/2: with a 480 boss that is ((480 - 96)/2)/2 =
                // 96.
                mBossAttack[i] = new HardBoss3_Attack( ((bossSize-(bossSize/5))/2)/2 , mBallRadius);
            }


            // Attacks are added before the boss, so the boss is drawn over its own projectiles.
            for (int i = 0; i < mBossAttack.length; i++) {
                mObjectList.add(mBossAttack[i]);
            }
            mObjectList.add(mBoss);

            // The 100 pad-explosion particles are twice ball size in three color bands: 0-32
            // white, 33-66 gray, 67-99 black, each with its speed decrement halved.
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2,Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus()/2);
            }

            for(int i =0; i<mItemDraw.length; i++){
                // Drops receive the screen height, and skill2_End and the Magnet cancel set their
                // falling speed.
                mItemDraw[i] = new ItemDraw(image,mBallRadius,mScreenHeight);
            }

            for(int i =0; i<mArrow.length; i++){
                // Arrows start inactive; the arrow timer activates them.
                mArrow[i] = new Arrow(image,mBallRadius);
            }

            if(mSkillState){


                if(mSkill1_Equip) {
                    // 중앙에서 시작해 좌우로 번갈아 배치
                    float distance = Width / 15;
                    float firstDistance = Width / 2;
                    float secondDistance = Width / 2;
                    for(int i=0; i< mSkill1.length; i++){
                        if(i==0){
                            mSkill1[i] =  new Skill1(image.getSkill1_Image(),
                                    Width/2,Height,mBallRadius);
                            continue;
                        }
                        if(i%2==0){
                            firstDistance += distance;
                            mSkill1[i] =  new Skill1(image.getSkill1_Image(),
                                    firstDistance, Height,mBallRadius);
                        }else{
                            secondDistance -= distance;
                            mSkill1[i] =  new Skill1(image.getSkill1_Image(),
                                    secondDistance, Height,mBallRadius);
                        }
                    }


                } else if (mSkill3_Equip){

                    // 공의 시작 위치를 기준으로 네 방향에 배치
                    mSkill3[0] = new Skill3(image.getSkill3_Image(),
                            (Width/2)-(mBallRadius*3),
                            ((Height/1.5f)-(mBallRadius*3)),mBallRadius,1);
                    // Each orb sits three radii diagonally from the ball's start and gets its slot
                    // number 1-4. Example 1080x1920, r 27: x 459 or 621, y 1199 or 1361.
                    mSkill3[1] = new Skill3(image.getSkill3_Image(),
                            (Width/2)-(mBallRadius*3),
                            ((Height/1.5f)+(mBallRadius*3)),mBallRadius,2);
                    mSkill3[2] = new Skill3(image.getSkill3_Image(),
                            (Width/2)+(mBallRadius*3),
                            ((Height/1.5f)-(mBallRadius*3)),mBallRadius,3);
                    mSkill3[3] = new Skill3(image.getSkill3_Image(),
                            (Width/2)+(mBallRadius*3),
                            ((Height/1.5f)+(mBallRadius*3)),mBallRadius,4);
                }
            }




            // The boss bar max matches the 100000 that the intro fills to; it starts empty.
            mBossHP_Bar.setMax(100000);
            mBossHP_Bar.setProgress(0);
            // The boss bar is sized to the boss width plus six ball radii and two radii tall.
            mBossHP_Bar.getLayoutParams().width = (int)
                    ((mBoss.getRight()-mBoss.getLeft())+(mBallRadius*6));
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
            mBossHP_Bar.requestLayout();


            // The HP bar max is the starting HP, so a revive that reloads the saved HP fills it
            // again.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            // MP max per skill: skill 1 is 30 (20 upgraded), skill 2 is 50 (40 upgraded), skill 3
            // is 60; damage comes from the saved upgrade keys.
            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage",200);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage",3000);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage",100);
                }

            }


            // Item icons sit in a column three radii left of center, with their counters three
            // radii right, on rows from 50% to 70% of the height.
            mItemImage_Meteor.setY(Height*0.5f);
            mItemImage_Meteor.setX((Width/2)-(mBallRadius*3));
            mItemImage_Magnet.setY(Height*0.55f);
            mItemImage_Magnet.setX((Width/2)-(mBallRadius*3));
            mItemImage_SizeUp.setY(Height*0.6f);
            mItemImage_SizeUp.setX((Width/2)-(mBallRadius*3));
            mItemImage_LengthUp.setY(Height*0.65f);
            mItemImage_LengthUp.setX((Width/2)-(mBallRadius*3));
            mItemImage_ArrowFire.setY(Height*0.7f);
            mItemImage_ArrowFire.setX((Width/2)-(mBallRadius*3));

            mItemText_Meteor.setY(Height*0.5f);
            mItemText_Meteor.setX((Width/2)+(mBallRadius*3));
            mItemText_Magnet.setY(Height*0.55f);
            mItemText_Magnet.setX((Width/2)+(mBallRadius*3));
            mItemText_SizeUp.setY(Height*0.6f);
            mItemText_SizeUp.setX((Width/2)+(mBallRadius*3));
            mItemText_LengthUp.setY(Height*0.65f);
            mItemText_LengthUp.setX((Width/2)+(mBallRadius*3));
            mItemText_ArrowFire.setY(Height*0.7f);
            mItemText_ArrowFire.setX((Width/2)+(mBallRadius*3));

            // Set last, so the loop skips rebuilding only once everything above exists.
            mReadyObjectCheck= true;

        }



        public void readyObject2() {
            // The pad, ball, effects, drops and arrows join the draw list only in boss state 2, so
            // they stay hidden during the intro and draw above the boss.
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mBoom1.length; i++) mObjectList.add(mBoom1[i]);
            for (int i = 0; i < mBoom2.length; i++) mObjectList.add(mBoom2[i]);
            for (int i = 0; i < mBoom3.length; i++) mObjectList.add(mBoom3[i]);
            for (int i = 0; i < mBoom4_Pad.length; i++) mObjectList.add(mBoom4_Pad[i]);
            for (int i = 0; i < mItemDraw.length; i++) mObjectList.add(mItemDraw[i]);
            for (int i = 0; i < mArrow.length; i++) mObjectList.add(mArrow[i]);


            // Only the equipped skill's objects are drawn; skill 2 has none because it uses the
            // pad itself.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    for (int i = 0; i < mSkill1.length; i++) mObjectList.add(mSkill1[i]);
                } else if (mSkill3_Equip) {
                    for (int i = 0; i < mSkill3.length; i++) mObjectList.add(mSkill3[i]);
                }
            }
        } /// readyObject2end

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch is ignored during skill 2, so the flying pad cannot be moved; every event is
            // still consumed.
            if (!mSkill2_Switch) {
                // With LengthUp the pad follows the finger on both axes, at triple width.
                if (mItemState.getItemState_LengthUp()) {

                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3,
                            12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                int action = event.getAction();
                int pointerCount = event.getPointerCount();
                // Only the first two pointers are used: one can hold a move button while the other
                // steers the pad.
                if (pointerCount > 2) pointerCount = 2;
                int Xindex = 0;
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // A press on the up or down button starts a vertical move; any other press
                        // puts the pad under the finger on its current basic row.
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3,
                                        12);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,
                                        4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Each pointer is checked: one on a move button sets the direction and is
                        // remembered as mPointerId, while any other pointer moves the pad
                        // horizontally.
                        for (int i = 0; i < pointerCount; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                    event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                    event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3,
                                            12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,
                                            4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // With a single pointer off the buttons, vertical movement stops;
                                // with two pointers it is kept for the other finger.
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting the last finger always stops vertical movement.
                        mPadY_Location = 0;
                        break;


                    case MotionEvent.ACTION_POINTER_UP:
                        // The index of the lifted pointer comes from the action's pointer-index
                        // bits; the move stops only if that pointer was holding a button.
                        Xindex = (event.getAction()
                                & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        if (mPointerId == event.getPointerId(Xindex)) mPadY_Location = 0;
                        break;
                }
            }
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface, so coming back from the background
            // keeps the fight state.
            if (mFirstRunSwitch) {
                readyObject1(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
  }//end of GameView


}//MainClass
