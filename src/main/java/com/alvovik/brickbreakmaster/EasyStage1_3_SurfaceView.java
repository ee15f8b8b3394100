/*
 * Runs one brick-breaker stage as an Activity that stacks an inflated HUD layout over a
 * SurfaceView, which is drawn by its own game thread. onCreate reads saved settings and unlocks
 * from SharedPreferences and wires the HUD. surfaceCreated or the first frame builds every sprite
 * through readyObject. gameStart launches the frame loop along with three Timers: a one-second
 * HUD, MP and item countdown, a ten-second sound reset, and an arrow launcher. gameStop clears
 * mIsRunnable and cancels those timers. The game thread, the timer threads and the UI thread share
 * the activity's fields, and the frame loop and soundReset lock the same monitor. Dialogs for
 * pause, tutorial, game over and revive restart play by calling gameStart again.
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
import java.util.Iterator;
import android.view.MotionEvent;

//======스테이지1-3======
//스테이지3 생성

/**
 * Activity for easy stage 1-3. It holds the game state, audio and preferences, and shows the
 * pause, tutorial and ad-revive dialogs.
 * Easy stage activity. Its nested game view sets up the game objects, positions the pad
 * and the items, and configures the boss and skill bars.
 */
public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip,RewardedVideoAdListener {
    //Other
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private Paint mPaint;
    private Canvas mCanvas;
    private RelativeLayout mScreen;
    /**
     * Both dimensions MATCH_PARENT, so when onCreate passes this to addContentView the HUD layout
     * covers the whole game surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
    private SurfaceHolder mSurfaceHolder;
    private GameView mGameView;
    /**
     * Read by the game thread at the start of every frame. Once it is false, the next frame
     * returns and the loop thread ends.
     */
    private volatile boolean mIsRunnable; //스레드의 상태 저장
    /**
     * Holds the loop thread from the latest gameStart. Any older loop thread that wakes and sees a
     * different value here returns, so only one loop draws at a time.
     */
    private volatile Thread mGameThread;
    private Button mHomeButton,mSkillUse,mPreviousStageButton,mNextStageButton;

    //Frame Our ImageView
    private ImageView mMoveUpButton,mMoveDownButton,mLifeImage;

    // ㄴ 게임 아이템
    private TextView mLifeShowText,mItemImage_Meteor,mItemImage_SizeUp,mItemImage_Magnet,mItemImage_LengthUp,mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private ProgressBar mHP_Bar, mMP_Bar;
    private final int mCoinRevivalPrice = 100;
    private InterstitialAd mInterstitialAd;
    /**
     * Cleared the first time the clear-screen fade reaches half opacity, so the one-in-three
     * interstitial roll runs at most once per activity.
     */
    private boolean mInterstitialAdSwitch = true;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * mBlockCount rises by one per frame during the block reveal, from 0 to 50. Music, MP gain and
     * the full object draw all wait until it reaches 50.
     */
    private int mScreenWidth,mScreenHeight,mCoin,mLife,mHP, mMP,mMP_Plus, mStageNumberShowCount,mBlockCount;

    //Pointer pressing a move button
    private int mPointerId,mPadY_Location;
    /**
     * Opacity of the three clear-screen buttons. It grows by 0.01 per cleared frame, so the
     * buttons reach full opacity after about 100 frames.
     */
    private float mButtonAlphaSet;

    private Timer mTimer,mSoundResetTimer,mArrowFireTimer;
    private TimerTask mTask,mSoundResetTask,mArrowFireTask;
    /**
     * Target frame length in milliseconds. 1000 / 16 gives roughly 62 frames per second when a
     * frame finishes early.
     */
    private int mSleepTime = 16;

    /**
     * mDialogState stops onResume from restarting play while a dialog is up. mBackPressed lets the
     * pause dialog resume even after a death. mFirstRunSwitch makes surfaceCreated build the
     * objects only once. mStageNumberShowSwitch keeps the loop in the intro text until it ends.
     */
    private boolean mMusic,mSoundEffect,mDialogState, mBackPressed, mFirstRunSwitch = true, mGameStopSwitch, mStageNumberShowSwitch = true, mSkillState;

    //Skill Switch
    private boolean  mBossClearState,mSkill1_Equip,mSkill2_Equip,mSkill3_Equip,mSkill2_Switch, mSkill3_Switch;

    private final static int BLOCK_COUNT = 50;

    /**
     * soundReset replaces this every ten seconds and soundRelease sets it to null, which is why
     * every use in the frame code checks for null first.
     */
    private Sound mSound;
    private MediaPlayer mBGM, mStartBGM;

    //여기서 부터 데이터 구간//
    private Ball mBall; // 볼


    //Class
    //Pad Declaration
    private Pad mPad; // 패드

    /**
     * Particle pools. boom1 wakes up to 15 idle entries of mBoom1 per hit, boom2 wakes one mBoom2
     * entry, and boom3 wakes every idle entry of mBoom3 at once.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * mBoom3 holds Boom1 particles. The skill-2 finish waits until none of them is active before
     * it hands the pad back.
     */
    private Boom1[] mBoom3 = new Boom1[100];
    /**
     * The 50 bricks in grid order. getBlockCount scans this list to decide when the stage is
     * cleared.
     */
    private ArrayList<Block> mBlockList;
    /**
     * Draw list. readyObject adds the bricks first, so indices 0 to 49 are exactly the grid cells
     * that getBlock computes, followed by the pad, the ball and the pools.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Pool of falling pickups. itemLocationSet takes the first idle slot, so once all 50 are in
     * use further drops are lost.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //struct Declaration
    private ItemState mItemState = new ItemState(); // 아이템 발동 상태

    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1 = new Skill1[15];
    // ㄴ Skill 3
    private Skill3[] mSkill3 = new Skill3[4];
    private Random mRan = new Random();
    /**
     * 2 when the free_revive flag is saved, else 0. The game-over dialog spends one per free
     * revive.
     */
    private int mFreeRevivalCount;


    // 일반 보스 2 클리어 스위치
    private boolean mHomeSwitch,mFreeRevivalSwitch,mNormalBoss2_ClearSwitch,mReadyObjectCheck = false, mDeathOrGameOverSwitch;

    /**
     * Brick cell size: a fifth of the screen width by a twentieth of its height, so 10 rows fill
     * the top half.
     */
    private float mBlockWidth, mBlockHeight;
    private float mBallTop,mBallBottom,mBallLeft,mBallRight;

    //Value
    // ㄴ Skill 2
    private float mPadLeft,mPadRight,mPadTop,mPadBasicTopLimit,mPadBasicBottomLimit,mPadBasicBottom,mPadBasicTop,mPadBasicBottomBackup,mPadBasicTopBackup,mPadBottom, mPadHalfWidth,mPadHalfHeight;
    /**
     * Base length unit. Speeds, pad size, text size, bar size and pickup ranges are all scaled
     * from it.
     */
    private float mBallRadius;
    // ㄴ Item

    private int mItemPercent,mArrowFireSpeed, mItemTimer_Meteor, mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire;
    /**
     * Upward pad speed during skill 2. It grows by one each frame, so the climb accelerates.
     */
    private int mSkill2_Speed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every setting, unlock and currency lives in the "Data" preferences file. mEditor writes
        // back with commit(), so each write reaches disk before the call returns.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // The second layout is only used after normal boss 2 is cleared. Only that layout's up and
        // down buttons are looked up at 251.
        if(mNormalBoss2_ClearSwitch == false) {
            setContentView(R.layout.basic_activity1);
        }
        else{
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Screen size is read from preferences rather than measured here. Both default to 0, and
        // every layout value in readyObject derives from them.
        mScreenWidth = mSP.getInt("Screen Width Size", 0); //저장된 스크린 사이즈 받아옴
        mScreenHeight = mSP.getInt("Screen Height Size", 0); //저장된 스크린 사이즈 받아옴
        mMusic = mSP.getBoolean("Music",true);
        mSoundEffect = mSP.getBoolean("Sound Effect",true);
        mCoin = mSP.getInt("Coin",0);
        // Defaults when nothing is saved: 1 life, 3 HP, a roll range of 70 for item drops, and
        // 1500 ms between arrow shots.
        mLife =  mSP.getInt("Life",1);
        mHP =  mSP.getInt("HP",3);
        mItemPercent = mSP.getInt("Item Percent",70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed",1500);

        // MP gained per second by the timer. It is 2 with the double_mp flag, which halves the
        // time to fill the bar.
        if(mSP.getBoolean("double_mp",false) == true){
            mMP_Plus = 2;
        }
        else{
            mMP_Plus = 1;
        }

        // The free_revive flag grants two free revives for this run. Otherwise the game-over
        // dialog offers ad and coin revives.
        if(mSP.getBoolean("free_revive",false) == true){
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else{
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic);

        // Without the Easy Boss 1 clear flag the HP bar is removed and nulled. The loop and
        // readyObject touch it only when mBossClearState is true.
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear",false); //Easy Boss 1 클리어 유무 받아오기
        if(mBossClearState == false){
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }
        mLifeImage = (ImageView)findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow,mLife));

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage);

        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip",false); //스킬 1 장착 유무 받아오기
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip",false); //스킬 2 장착 유무 받아오기
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip",false); //스킬 3 장착 유무 받아오기

        // mSkillState is true when any of the three skills is equipped. It gates the click
        // listener, skillRunner, MP updates and MP bar setup.
        if(mSkill1_Equip == false && mSkill2_Equip == false && mSkill3_Equip == false){
            mSkillState = false;
        }
        else{
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse);

        // Registered only when a skill is equipped. In that case mSkillUse keeps its view and is
        // not nulled below.
        if(mSkillState == true){
            skillUse();
        }

        // Only one skill is used. The order is skill 1, then 2, then 3, so if several flags are
        // saved the first one wins.
        if(mSkill1_Equip == true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip == true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip == true){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else{
            // With no skill the MP bar is hidden and the skill button is removed from the HUD, so
            // nothing can trigger skillUse.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The pad's up and down buttons exist only in the second layout. onTouch uses them only
        // when the same flag is set.
        if(mNormalBoss2_ClearSwitch == true) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial is created only without the remove_ad flag. Its onAdClosed reloads
        // another ad so the next show finds one ready.
        if(mSP.getBoolean("remove_ad",false) == false){
            mInterstitialAd = new InterstitialAd(this); //애드몹 변수 정의
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); //광고 단위 ID 설정
            mInterstitialAd.loadAd(new AdRequest.Builder().build());  //광고 로드
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() { //광고가 끝났을 경우.. 새로운 광고를 로드 해두고 이후에 또 광고가 필요할 경우 대비
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // This activity is the reward listener. onRewarded and onRewardedVideoAdClosed receive the
        // results, and closing an ad triggers a reload.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The views above were found while the inflated layout was the content. The GameView then
        // replaces the content, and mScreen is re-added on top so the HUD and its buttons sit over
        // the surface.
        mGameView = new GameView(this);
        setContentView(mGameView); //현재 액티비티 View는 mGameView
        addContentView(mScreen,mParams); //버튼 등 레이아웃을 게임 화면 위에 덧붙임
    }

    /**
     * Click handler for the skill button. It needs the views found in onCreate, and it needs
     * mSkill1 or mSkill3 filled by readyObject before the first click that fires.
     */
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only with a full MP bar and no skill 3 running. For example, with a max of
                // 30 and a gain of 1 per second, the skill is ready 30 seconds after the last use.
                if(mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) { //MP가 가득 찼다면?
                    // Skills 1 and 2 empty MP at once. Skill 3 keeps it, and the one-second timer
                    // drains 3 per tick, so a 60-point bar runs skill 3 for about 20 ticks.
                    if(mSkill3_Equip == false){
                        mMP = 0;
                    }

                    // Dims the button. The timer sets it back to full opacity when MP refills, or
                    // dims it again when skill 3 runs out.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip == true) {
                        if(mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Turns on all 15 skill-1 sprites at once. checkBlockCollision_Skill1
                        // switches each one off when it hits a brick.
                        for (Skill1 e : mSkill1) {
                            e.setSwitch(true);
                        }
                    }
                    else if(mSkill2_Equip == true){
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    }
                    else if(mSkill3_Equip == true){
                        if(mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each of the 4 skill-3 sprites is switched on and placed by its index.
                        // The timer does the same with the switch off when MP runs out.
                        for(int i=0;i< mSkill3.length; i++){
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
     * Wires the three buttons shown after a clear. Each one plays the click sound, waits, releases
     * all audio, starts the target screen and ends this activity.
     */
    public void setClearAfterButton(){
            mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
            mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mSound != null){
                        mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    }

                    // Sleeps 300 ms on the UI thread so the click sound can finish before
                    // soundRelease frees the player.
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    soundRelease();
                    musicStop();

                    // Goes back to stage 1-2. The same handler pattern is used for home and next.
                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                    startActivity(intent);

                    overridePendingTransition(0, 0);
                    activityEnd();

                }
            });

            mHomeButton = (Button)findViewById(R.id.homeButton);
            mHomeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mSound != null) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    }

                    try {
                        Thread.sleep(300); //효과음이 다 끝날때까지 기다려 주기 위해서 0.3초 Sleep
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    soundRelease();
                    musicStop();

                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, MainActivity.class);
                    intent.putExtra("Intro",false);
                    // NEW_TASK together with CLEAR_TASK empties the task, so the main screen
                    // starts as its only activity and Back cannot return to a stage.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    overridePendingTransition(0, 0);
                    activityEnd();
                }
            });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null){
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                // Advances to stage 1-4.
                Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                activityEnd();

            }
        });
    }

    /**
     * Freezes the ball and every pickup by saving their speeds into backups and zeroing them. It
     * saves the pad's current top and bottom for the restore at the end of the skill, then raises
     * the switch that makes the loop skip collisions and lets skillRunner fly the pad upward.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for(ItemDraw e: mItemDraw){
            e.setSpeedX_Backup(e.getSpeedX());
            e.setSpeedY_Backup(e.getSpeedY());
            e.setSpeedX(0);
            e.setSpeedY(0);
        }

        // These backups are what skillRunner passes to setTopBottom once the explosion particles
        // die out, which returns the pad to where it was.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true; //스킬 발동 받아오기.
        mPad.setSkill2_Switch(true);
    }

    /**
     * Undoes skill2_Start for the ball and the pad. skillRunner clears mSkill2_Switch itself just
     * before calling this.
     */
    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw e:mItemDraw){
            // Pickups are not given their saved speeds back. They all get the plain fall speed of
            // a third of the radius, for example 9 when the radius is 27.
            e.setSpeedXY(0,mBallRadius/3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin total synchronously, then finishes this activity and ends the process.
     * Callers start the next activity just before calling this.
     */
    public void activityEnd(){
        mEditor.putInt("Coin", mCoin).commit();
        System.gc(); //메모리 수거(비우기) 요청
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this); //보상 광고 resume
        super.onResume();

        if(mGameView != null) {
            // Restarts the loop only when it is stopped, no dialog is open, and the stop was not a
            // death, or was an explicit gameStop. On the first resume after onCreate all of these
            // hold, so play begins here.
            if (mIsRunnable == false && (mDeathOrGameOverSwitch == false || mGameStopSwitch == true) && mDialogState == false) {
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // Marks the stop as a pause. The loop's first check returns while mIsRunnable is false,
        // and a death in progress will not re-enable running when its one-second wait ends.
        mHomeSwitch = true;

        if(mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this); //보상 광고 destroy
        super.onDestroy();
    }

    // 뒤로가기 버튼을 누르면 게임을 멈추고 UI Thread에서 일시정지 Dialog를 출력한다.
    @Override
    public void onBackPressed() {
        // Flags a dialog and a back press, then stops the loop and timers. The dialog's resume
        // path restarts only what was stopped here.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 세로 화면 방향 Linear Layout을 생성한다.
                LinearLayout verticalLayout = new LinearLayout(mContext);
                verticalLayout.setOrientation(LinearLayout.VERTICAL);
                verticalLayout.setGravity(Gravity.CENTER);

                final LinearLayout horizontalLayout = new LinearLayout(mContext);

                // 가로 화면 방향 Linear Layout을 생성한다.
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout.setGravity(Gravity.CENTER);

                // 가로 화면 방향 Linear Layout 안에 Music 확인란을 생성한다.
                final CheckBox music = new CheckBox(mContext);
                // The music box starts from the current setting. Toggling it plays or pauses the
                // background track at once and saves the choice.
                music.setChecked(mMusic);

                music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;

                        if (b)
                            musicStart();

                        else
                            musicPause();

                        mEditor.putBoolean("Music", b).commit();
                    }
                });

                music.setText(getString(R.string.Music));
                music.setTextSize(20.0f);
                music.setGravity(Gravity.CENTER);

                // 가로 화면 방향 Linear Layout 안에 Sound Effect 확인란을 생성한다.
                final CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));

                soundEffect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });

                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20.0f);
                soundEffect.setGravity(Gravity.CENTER);

                // Music 확인란과 Sound Effect 확인란을 가로 화면 방향 Linear Layout 안에 추가한다.
                horizontalLayout.addView(music);
                horizontalLayout.addView(soundEffect);

                // 라디오 그룹, 라디오 버튼을 생성한다.
                final RadioGroup rgResumeRestartGoToMain = new RadioGroup(mContext);
                final RadioButton rbResume = new RadioButton(mContext);
                final RadioButton rbRestart = new RadioButton(mContext);
                final RadioButton rbGoToMain = new RadioButton(mContext);

                rgResumeRestartGoToMain.addView(rbResume);
                rgResumeRestartGoToMain.addView(rbRestart);
                rgResumeRestartGoToMain.addView(rbGoToMain);

                rgResumeRestartGoToMain.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without changing anything continues the
                // game.
                rbResume.setChecked(true);

                rbResume.setText(getString(R.string.GameResume));
                rbResume.setTextSize(20.0f);

                rbRestart.setText(getString(R.string.Restart));
                rbRestart.setTextSize(20.0f);

                rbGoToMain.setText(getString(R.string.GoToMain));
                rbGoToMain.setTextSize(20.0f);

                // 세로 화면 방향 Linear Layout 안에 가로 화면 방향 Linear Layout과 라디오 그룹을 추가한다.
                verticalLayout.addView(horizontalLayout);
                verticalLayout.addView(rgResumeRestartGoToMain);

                // Alert Dialog 생성에 필요한 설정들을 추가하고 Alert Dialog를 생성한다.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                alertDialogBuilder.setView(verticalLayout);

                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                // Cancelable, so the Back key closes the dialog through onCancel.
                // setCanceledOnTouchOutside below stops taps outside from closing it.
                alertDialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dir, int which) {
                        if (rbResume.isChecked()) {
                            mDialogState = false;

                            if (mGameView != null) {
                                // mBackPressed is still true from opening this dialog, so this
                                // resumes even when a death has set mDeathOrGameOverSwitch. In
                                // effect it restarts whenever the loop is not running.
                                if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }

                        else if (rbRestart.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_3_SurfaceView.class);

                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }

                        else if (rbGoToMain.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyStage1_3_SurfaceView.this, MainActivity.class);

                            intent.putExtra("Intro", false); // MainActivity 객체가 생성될 때 Intro를 False로 하기 위해 추가한다.

                            // 태스크 관리에서 현재 태스크에 해당 액티비티(지금까지 쌓아온)를 제거하기 위해 추가한다.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling acts the same as choosing Resume.
                        mDialogState = false;

                        if (mGameView != null) {
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog gamePauseDialog = alertDialogBuilder.create();

                gamePauseDialog.setCanceledOnTouchOutside(false);
                gamePauseDialog.show();
            }
        });
    }

    // 블록이 50개 남아 있고 Music 설정이 켜져 있을 때 배경음악을 재생한다.
    public void musicStart() {
        // Checks isPlaying so the track is not restarted from a second call. The count of 50 keeps
        // it silent until the brick reveal has finished.
        if (mBGM != null && mBlockCount == 50 && mMusic && !mBGM.isPlaying())
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Stops and releases both players and nulls them. It dereferences both without a null check,
     * so it must be called only once, on the way out.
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
     * After this mSound is null. The frame code and timers check for null before playing, so late
     * calls are skipped.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs on the sound-reset timer every ten seconds. It locks the same monitor as the frame
     * loop, so the swap never happens mid-frame. The new player is assigned before the old one is
     * released, so mSound is never null during the swap.
     */
    public synchronized void soundReset() {
        Sound oldSound = mSound;
        mSound = new Sound(this);
        oldSound.release();
    }

    /**
     * Asks for a new rewarded video. It is called at start, after each closed ad, and when a
     * revive finds no ad loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    /**
     * Loads the next video right away so a later game over can offer the ad revive again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem item) {
        // mAlertDialog is the game-over dialog built by gameOverDialog. It is closed before the
        // revive confirmation appears.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    // 광고 시청 보상으로 목숨과 HP를 되돌리고 게임을 다시 시작한다.
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so OK is the only way out. OK restarts play with life and HP read back
        // from their saved starting values.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dir, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // 공이 아래로 내려가고 있으면 위로 향하게 한다.
                if (mBall.getSpeedY() > 0.0f)
                    mBall.setSpeedY(-mBall.getSpeedY());

                // Life and HP go back to their saved base values, 1 and 3 unless changed, not to
                // what they were before death.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable)
                    mGameView.gameStart();

                dir.cancel();
            }
        });
        AlertDialog adRevive = builder.create();

        adRevive.setCanceledOnTouchOutside(false);
        adRevive.show();
    }

    /**
     * The other rewarded-ad callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoStarted() {}

    // 게임 뷰를 핸들링 하는 내부 클래스
    /**
     * 게임화면 클래스
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Registers itself for surface callbacks and touches. It also creates the sound player and
         * both music players, which musicStop later releases, so the activity must build this view
         * before any exit path runs.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);

            // Only the stage track loops. The start track plays once during the intro text.
            mBGM.setLooping(true);
        }

        // 조작 방법 튜토리얼 화면이 나온다.
        public void firstRun() {
            // Set before the tutorial shows so onResume does not restart play under it. The
            // dialog's OK clears it, saves the first-run flag as done, starts music and calls
            // gameStart.
            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Relative Layout을 생성한다.
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    relativeLayout.setGravity(Gravity.CENTER);

                    // 이미지 뷰를 생성한다.
                    ImageView tutorialImageView = new ImageView(mContext);

                    tutorialImageView.setImageResource(R.drawable.tutorial_easy_stage1_3);

                    // 이미지 뷰를 Relative Layout 안에 추가한다.
                    relativeLayout.addView(tutorialImageView);

                    // 이미지 뷰의 넓이와 높이를 설정한다.
                    tutorialImageView.getLayoutParams().width = (int)((float)mScreenWidth / 1.5f);
                    // Width is two thirds of the screen and height keeps a 1.364 ratio. For a
                    // 1080-pixel width this gives 720 by 527.
                    tutorialImageView.getLayoutParams().height = (int)((float)mScreenWidth / 1.5f / 1.364f);

                    // Alert Dialog 생성에 필요한 설정들을 추가하고 Alert Dialog를 생성한다.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setView(relativeLayout);

                    builder.setTitle(R.string.EasyStage1_3_FirstRunTitle);
                    builder.setMessage(R.string.EasyStage1_3_FirstRunMessage);
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dir, int which) {
                            // Once this is saved as false, stageNumberShow starts the music itself
                            // and no longer opens the tutorial.
                            mEditor.putBoolean("Easy Stage 1-3 First Run", false).commit();

                            if (mMusic)
                                mBGM.start();

                            mDialogState = false;

                            gameStart();

                            dir.cancel();
                        }
                    });
                    AlertDialog firstRun = builder.create();

                    firstRun.setCanceledOnTouchOutside(false);
                    firstRun.show();
                }
            });
        }


        public void gameStart(){

            // Lets onResume tell a stop made by gameStop apart from a death that has not called
            // it.
            mGameStopSwitch = false;

    	    // Each call starts a fresh thread. The assignment to mGameThread below makes any
    	    // earlier loop return at its next frame.
    	    Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // One-second delay before the first frame. The ball and timers do not move
                    // during it.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Local guard that stays true until the clear branch has run once, so the
                    // save, the object removal and the button reveal happen only once per loop
                    // thread.
                    boolean gameOver = true;
                    while (true){

                        long loopStart_Ms = System.currentTimeMillis();

                        // Every frame runs while holding the activity's monitor, which soundReset
                        // also takes. A sound swap waits for the frame to finish.
                        synchronized (EasyStage1_3_SurfaceView.this) {

                            // A newer gameStart replaced this thread, so this one leaves without
                            // drawing.
                            if (mGameThread != Thread.currentThread()) {
                                return;
                            }

                            // After a pause and restart, the first running frame clears the pause
                            // mark. Any frame that finds the loop not running ends the thread.
                            if (mIsRunnable && mHomeSwitch) {

                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {

        				        return;
                            }

                            // Builds the objects here if surfaceCreated has not done so yet.
                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface is unavailable. The loop
                            // then tries again on the next pass without the pacing sleep.
                            mCanvas = mSurfaceHolder.lockCanvas();
        				    if (mCanvas == null){
        					    continue;
        				    }
        				    mCanvas.drawColor(Color.BLACK);

                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }

                            // While the stage number is shown, the rest of the frame is skipped
                            if(mStageNumberShowSwitch || mCanvas == null){
                                // stageNumberShow has already posted this canvas. On its last step
                                // it locks a fresh canvas and clears the switch, so that same pass
                                // falls through and draws a normal frame.
                                continue;
                            }

                            // Blocks appear one per frame until all 50 are shown
                            if(mBlockCount != 50 && mIsRunnable){
                                // Plays the reveal sound on counts 0, 3, 6 up to 48, which is 17
                                // times. Then it adds one brick and draws bricks 0 up to the new
                                // count. For example, at count 10 it draws 11 bricks.
                                if(mBlockCount % 3 == 0){
                                    if(mSound != null) {

                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;

                                // The first 50 entries of the draw list are the bricks, so this
                                // loop draws only bricks. The pad and ball are not drawn during
                                // the reveal.
                                for(int i = 0; i < mBlockCount; i++){
                                    DrawObject object = mObjectList.get(i);
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            // Caches the ball and pad edges once per frame for all the checks that
                            // follow. setPadLTRB also moves the pad when a move button is held.
                            setBallLTRB();
                            setPadLTRB();

                            // Skill 2 freezes the ball and pickups, so their wall, pad, brick and
                            // pickup checks are skipped. Arrows and skills keep working.
                            if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if(mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            // The bars are updated from the game thread each frame. The HP bar
                            // only exists when mBossClearState is true.
                            if(mBossClearState){
                                mHP_Bar.setProgress(mHP);
                            }
                            if(mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // After the reveal, every object in the draw list is drawn each frame,
                            // in list order. Bricks come first, so the pad, ball and effects
                            // appear on top of them.
                            if(mBlockCount == 50){
                                Iterator iterator = mObjectList.iterator();
                                while (iterator.hasNext()){
                                    DrawObject next = (DrawObject)iterator.next();
                                    next.draw(mCanvas, mPaint);
                                }
                            }
                            // A clear is reached when no brick reports that it exists. The text
                            // and fade below run on every frame after that.
                            if(getBlockCount() <= 0){
                                if(gameOver){

                                    // Saves the stage clear and the coins at once, so they survive
                                    // even if the process is ended by the buttons that follow.
                                    mEditor.putBoolean("Easy Stage 1-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Raises life and HP far above zero so the loss check at the
                                    // end of the frame does not open the game-over dialog over the
                                    // clear screen.
                                    mLife = 10;

                                    mHP = 300;
                                    // Removing these from the draw list stops the ball, arrows and
                                    // skill sprites from being drawn on the clear screen. Bricks,
                                    // the pad and particles stay in the list.
                                    mObjectList.remove(mBall);
                                    for(Arrow arr: mArrow){
                                        mObjectList.remove(arr);
                                    }

                                    for(Skill1 skill1 : mSkill1){
                                        mObjectList.remove(skill1);
                                    }

                                    for(Skill3 skill3 : mSkill3){
                                        mObjectList.remove(skill3);
                                    }

                                    // View changes must run on the UI thread. The buttons become
                                    // visible and clickable while their opacity starts at 0 and
                                    // fades in.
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
                                    gameOver = false;
                                }

                                mPaint.setColor(Color.GREEN);
                                // The clear text is six radii tall, for example 162 pixels when
                                // the radius is 27, and centered on a fifth of the screen height.
                                mPaint.setTextSize(mBallRadius * 6);

                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // At half opacity, about 50 frames into the fade, a single
                                        // roll of nextInt(3) shows the interstitial only on 0, a
                                        // one-in-three chance. It also needs the ad to be loaded
                                        // and ads not to be removed.
                                        if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch){

                                            mInterstitialAdSwitch = false;

                                            int ad = mRan.nextInt(3);
                                            if(ad == 0){
                                                if(!mSP.getBoolean("remove_ad", false)) {
                                                    if(mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                                if(mButtonAlphaSet < 1){
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing the item timers makes itemState_ShowAndApply undo every
                                // active effect on the next frame.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }
                            // Checked after the clear branch. gameOverDialog stops the timers,
                            // clears mIsRunnable and sleeps a second on this thread, so the loop
                            // ends at its next frame.
                            if(mLife <= 0 || mHP <= 0){
                                gameOverDialog();
                            }

                            // Every path that reaches here holds a canvas locked at the top of the
                            // frame or re-locked by stageNumberShow.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps whatever is left of the 16 ms budget. For example, a 5 ms frame
                        // sleeps 11 ms, and a frame of 16 ms or more does not sleep.
                        long loopEnd_Ms = System.currentTimeMillis();
                        long loopProcessTime = loopEnd_Ms - loopStart_Ms;
                        if(loopProcessTime < mSleepTime){
                            try{
                                Thread.sleep(mSleepTime - loopProcessTime);
                            } catch (InterruptedException e){

                            }
                        }
                    }
                }
            });
            // Set before the thread starts so its first check sees a running game.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();

            // Once a second this drains or fills MP, refreshes the five item counters on the UI
            // thread, and counts each active item timer down by one.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // When skill-3 MP is used up, the 4 sprites are switched off and reset to
                    // their start places, and the button is dimmed.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }
                    if (mSkill3_Switch){
                        mMP -= 3;
                    }

                    if(mSkillState) {
                        // MP grows only after the reveal, and not while skill 3 drains it. When it
                        // reaches the max the button is shown at full opacity. With max 30 and a
                        // gain of 2 this takes 15 seconds.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 50) {
                            if(!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }
                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 1f, mSkillUse);
                                }
                            }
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

                    // Item timers pause while skill 2 freezes the field, so effects do not run out
                    // during the pad flight.
                    if(!mSkill2_Switch) {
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
            // java.util.Timer cannot be rescheduled after cancel, so each gameStart builds new
            // timers after gameStop cancelled the old ones.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_3_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // First sound reset after ten seconds, then every ten seconds while the game runs.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While arrow fire is active, each tick launches at most one idle arrow. The
                    // labelled break leaves the loop after the first one found.
                    if(mItemState.getItemState_ArrowFire()){
                        run:
                        for(Arrow arrow : mArrow){
                            if(!arrow.getItemState_ArrowFire()){
                                arrow.setItemState_ArrowFire(true);
                                // The arrow starts at the horizontal center of the pad, three
                                // radii above its top edge.
                                arrow.setXY(((mPadRight - mPadLeft)/2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if(mSound != null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break run;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // First shot after one second, then one every mArrowFireSpeed milliseconds, 1500
            // unless a saved value changes it.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
    	}


        public void gameStop() {
            // Saves coins on every stop. It then clears the running flag so the loop ends at its
            // next frame, and cancels all three timers. It dereferences those timers, so gameStart
            // must have run first.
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

        public void stageNumberShow() {

            // The start track begins on the first intro step only.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                // Each call draws one step of the intro text and posts it. The words grow one
                // letter per step up to "STAGE 1-3" at step 8, then shrink back, at 100 ms per
                // step.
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
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);                        // unLockCanvasAndPost로 켄버스잠금 해제한다.
                // Holds the full title for an extra 1.2 seconds.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After step 17 the intro ends. The extra increment skips past 18 so no case
                // matches again. The method then waits 1.2 more seconds, resets the paint for game
                // text and ends the intro. Total time is about 18 × 100 ms plus 2.4 seconds.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    // On a first run the music waits for the tutorial's OK.
                    if (mMusic && !mSP.getBoolean("Easy Stage 1-3 First Run", true)) {
                        mBGM.start();
                    }
                    // Re-locks the canvas that the caller will draw on and post in this same
                    // frame, since the step above already posted the previous one.
                    mCanvas = mSurfaceHolder.lockCanvas();
                    // On a first run play stops here and the tutorial dialog opens. Its OK button
                    // calls gameStart again.
                    if (mSP.getBoolean("Easy Stage 1-3 First Run", true)) {
                        gameStop();
                        if (mSound != null) {
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        public void gameOverDialog() {
            // Runs on the game thread. It marks a dialog and a death so onResume does not restart
            // play, and stops the timers before the dialog is built.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            // This one-second wait happens while the frame loop still holds the activity's
            // monitor, before the frame is posted.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) { }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revives left there are three options: free revive, restart and
                    // main. Otherwise there are four: ad revive, coin revive, restart and main.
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
                    }
                    else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 100, mCoin));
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
                    // The OK button gets a null listener here and a real one after show. A
                    // listener set directly on the shown button stops AlertDialog from closing by
                    // itself, so a failed coin or ad revive can leave the dialog open with a
                    // message.
                    mAlertDialogBuilder.setCancelable(false) // 다이얼로그 바깥 영역 클릭시 닫히는 거 방지.
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    Button positiveButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same radio buttons mean different things in the two layouts, so
                            // the free-revive check is repeated here to read them correctly.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A ball that is still falling is turned upward, so the revive
                                    // does not lose a life again at once.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(mBall.getSpeedY() * -1);
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                }
                                else if (rb2.isChecked()) {
                                    EasyStage1_3_SurfaceView.this.soundRelease();
                                    EasyStage1_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_3_SurfaceView.this.activityEnd();
                                }
                                else if (rb3.isChecked()) {
                                    EasyStage1_3_SurfaceView.this.soundRelease();
                                    EasyStage1_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_3_SurfaceView.this.activityEnd();
                                }
                            }
                            else {
                                // A loaded ad is shown and the reward arrives in onRewarded, which
                                // closes this dialog. Without a loaded ad the label shows the
                                // failure message and a new load starts.
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    }
                                    else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        EasyStage1_3_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                }
                                else if (rb2.isChecked()) {
                                    // A coin revive costs 100 coins. Too few coins leaves the
                                    // dialog open with a failure label.
                                    if (mCoin >= 100) {
                                        mCoin -= 100;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(mBall.getSpeedY() * -1);
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    }
                                    else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if (rb3.isChecked()) {
                                    EasyStage1_3_SurfaceView.this.soundRelease();
                                    EasyStage1_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_3_SurfaceView.this.activityEnd();
                                }
                                else if (rb4.isChecked()) {
                                    EasyStage1_3_SurfaceView.this.soundRelease();
                                    EasyStage1_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_3_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB() {
            // Copies the pad edges first, so a move below takes effect in the next frame's copy.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            // Only with the up and down buttons (second layout), and not during length-up, where
            // the pad follows the finger on both axes.
            if (mNormalBoss2_ClearSwitch) {
                // 길이 증가 아이템이 없을 때만 패드 위치를 옮긴다.
                if (!mItemState.getItemState_LengthUp()) {
                    // Each frame moves the pad a third of a radius, for example 9 pixels when the
                    // radius is 27. Upward it stops once the top is at or above the limit six
                    // radii above its base line. Downward it stops when the bottom reaches the
                    // screen height. A strict check can overshoot by at most one step.
                    if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                        mPadBasicTop -= (mBallRadius / 3);        // mPad를 ball의 반지름 / 3 만큼 위로 옮긴다.
                        mPadBasicBottom -= (mBallRadius / 3);     // mPad를 ball의 반지름 / 3 만큼 위로 옮긴다.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                    else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                        mPadBasicTop += (mBallRadius / 3);        // mPad를 ball의 반지름 / 3 만큼 아래로 옮긴다.
                        mPadBasicBottom += (mBallRadius / 3);     // mPad를 ball의 반지름 / 3 만큼 아래로 옮긴다.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }


        public void checkWallCollision() {
            // A side bounce needs the ball to be moving toward that wall, so a ball still
            // overlapping the edge after reversing is not flipped back. The particle direction
            // codes are 1 for left, 2 for right and 3 for top, and wall hits never roll for items.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) { //바운드
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) { //바운드
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost once its top passes 100 pixels below the screen. It costs
            // one life, with the label updated on the UI thread.
            if (mBallTop >= mScreenHeight + 100) { //공 인생 체크
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Running is switched off during the one-second death pause, which blocks this
                // game thread.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // Play resumes only if no dialog opened and no pause happened during that second.
                // Otherwise the loop ends at its next frame.
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                //공을 다시 배치하고 방향 전환
                mBall.setX(mScreenWidth / 2);
                // The ball respawns at the same point readyObject used, two thirds down the
                // screen, with both speed components reversed.
                mBall.setY(mScreenHeight / (float) 1.5);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            //공 속도에 곱해서 패드 윗면 통과 여부를 판정하는 배수
            int speedFactor = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            // Crossing test: the bottom is now at or below the pad top and was above it within
            // speedFactor frames of movement. The factor is 3 while the pad moves up or down and
            // 10 during length-up, since the pad itself can move toward the ball.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedFactor <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) { //조건들은 다제거하지 말기!
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // After reversing, upward speed gains (r - r/3) / 10 per hit until it reaches r.
                // With r = 27, a speed of 9 becomes -9 and then -10.8. Speeds past -27 are clamped
                // back to -27.
                mBall.setSpeedY(-mBall.getSpeedY());
                //bounce the ball back up
                if (mBall.getSpeedY() > -mBallRadius) //공 속도 제한
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                //공 속도에 따른 패드의 반동 구현
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) //좌측 끝 닿을때 반동
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);

                // Hitting an outer zone of the pad adds a third of a radius of sideways speed
                // toward that side, up to 1.5 radii. With r = 27 the cap is 40.5, and a speed
                // beyond it is clamped.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) //우측 끝 닿을때 반동
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
            }

        }

        public void checkBlockCollision_Ball() {

            // Samples the midpoints of the ball's four edges. Each can find a different brick, so
            // one frame can hit up to four bricks.
            Block leftBlock = getBlock(mBallLeft, mBall.getY());
            Block topBlock = getBlock(mBall.getX(), mBallTop);
            Block rightBlock = getBlock(mBallRight, mBall.getY());
            Block bottomBlock = getBlock(mBall.getX(), mBallBottom);
            // Without meteor the ball reflects on the axis of the side that hit, and two opposite
            // sides hitting in the same frame flip that axis twice. With meteor the ball keeps
            // going and uses the larger effect.
            if (leftBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                leftBlock.setCollision();
                if (!mItemState.getItemState_Meteor())//메테오가 아닐때 쓰는거
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2(mBallLeft, mBall.getY());
            }
            if (topBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                topBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else boom2(mBall.getX(), mBallTop);
            }
            if (rightBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                rightBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else boom2(mBallRight, mBall.getY());
            }
            if (bottomBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                bottomBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2(mBall.getX(), mBallBottom);
            }
        }

        public void checkBlockCollision_Arrow() {
            // Only flying arrows are tested. Any side touching a brick ends the arrow, and every
            // brick found in that frame registers a hit.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {

                    Block leftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    Block topBlock = getBlock(arrow.getX(), arrow.getTop());
                    Block rightBlock = getBlock(arrow.getRight(), arrow.getY());
                    Block bottomBlock = getBlock(arrow.getX(), arrow.getBottom());


                    if (leftBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        leftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (topBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        topBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (rightBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        rightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottomBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        bottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // Skill-1 sprites work like arrows: each active one stops on its first contact and
            // damages every brick its four sample points touch that frame.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {

                    Block leftBlock = getBlock(skill.getLeft(), skill.getY());
                    Block topBlock = getBlock(skill.getX(), skill.getTop());
                    Block rightBlock = getBlock(skill.getRight(), skill.getY());
                    Block bottomBlock = getBlock(skill.getX(), skill.getBottom());


                    if (leftBlock != null) {
                        skill.setSwitch(false);
                        leftBlock.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (topBlock != null) {
                        skill.setSwitch(false);
                        topBlock.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (rightBlock != null) {
                        skill.setSwitch(false);
                        rightBlock.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (bottomBlock != null) {
                        skill.setSwitch(false);
                        bottomBlock.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            // During the skill-2 flight, any existing brick whose rectangle overlaps the pad's
            // rectangle takes a hit, so the rising pad plows through a column.
            for (Block block : mBlockList) {
                if (block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                    block.setCollision();
                }
            }
        }

        //좌표에 있는 블럭 찾기 (한 줄에 5개)
        private Block getBlock(float getBallX, float getBallY) {
            // Converts a point to a grid cell: column is x over the brick width, row is y over the
            // brick height, and the index is column + row × 5.
            int i;
            float ball_x = getBallX / mBlockWidth;
            float ball_y = getBallY / mBlockHeight;

            // Example with 216 × 96 cells: the point (500, 300) gives column 2 and row 3, so index
            // 17.
            i = (int) ball_x + (int) ball_y * 5;

            // Points at or past the left and right screen edges are rejected so the column never
            // reaches 5 and wraps into the next row. Indices of 50 or more are below the brick
            // area and also return null.
            if (getBallX >= mScreenWidth || getBallX <= 0 || i < 0 || 50 <= i || mObjectList.size() <= i || mObjectList.get(i) == null)
                return null;
            Block block = (Block) mObjectList.get(i);
            if (block.getIsExist())
                return block;
            return null;
        }

        //블럭이 몇개 존재하는지 확인
        public int getBlockCount() {
            // Scans all 50 bricks every frame. Zero means the stage is cleared.
            int count = 0;
            for (Block b : mBlockList) if (b.getIsExist()) count++;
            return count;
        }

        //터지는 이펙트, 최대 15개 활성화
        public void boom1(float x, float y, int direction, boolean collisionCheck) {
            // Only brick hits pass true. They play one of three hit sounds and roll for an item
            // drop at the hit point.
            if (collisionCheck) {
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                //아이템이 블럭과 충돌시 등장할 확률 여기 있다
                setItemPercent(x, y);
            }


            // Wakes at most 15 idle particles from the 150-slot pool at the hit point. If fewer
            // are idle, only those are used.
            int BOOM_number = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    BOOM_number++;
                }
                if (BOOM_number >= 15)
                    break;
            }
        }


        public void boom2(float x, float y) {
            // Meteor hits play one of two sounds, roll for an item, and wake just the first idle
            // big blast.
            if (mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            for (int i = 0; i < mBoom2.length; i++) {
                if (!mBoom2[i].getCollisionCheck()) {
                    mBoom2[i].setXY(x, y);
                    mBoom2[i].setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // Wakes every idle slot in the 100-particle pool, each with a random direction code
            // from 1 to 5.
            for (int i = 0; i < mBoom3.length; i++) {
                if (!mBoom3[i].getCollisionCheck()) {
                    mBoom3[i].setLocationAndSpeedXY(x, y);
                    mBoom3[i].setDirection(mRan.nextInt(5) + 1);
                    mBoom3[i].setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // Random.nextInt needs a positive bound, so the item roll range must stay above zero.
            int temp = mRan.nextInt(mItemPercent);

            // Rolls 5, 10, 15, 20 and 25 drop pickups 4 to 8: meteor, size-up, magnet, length-up
            // and arrow fire, by the effects in checkItemCollision. With the default range of 70
            // each has a one-in-70 chance.
            switch (temp) {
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
                    // Other rolls under 100 take a second roll below 30. A 0 gives pickup 3 (10
                    // coins), 1 to 3 give pickup 1 (1 coin), 4 to 9 give pickup 2 (5 coins), and
                    // 10 to 29 give nothing.
                    if (temp < 100) {
                        temp = mRan.nextInt(30);
                        if (temp == 0)
                            itemLocationSet(x, y, 3);
                        else if (temp >= 1 && temp <= 3)
                            itemLocationSet(x, y, 1);
                        else if (temp >= 4 && temp <= 9)
                            itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int number) {
            // Takes the first idle slot. If all 50 pickups are already falling, the drop is not
            // spawned.
            for (ItemDraw id : mItemDraw) {
                if (!id.getDrawCheck()) {
                    id.setItemNumber(number);
                    id.setXY(x, y);
                    id.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // The catch uses the same widened crossing window as the ball: 3 frames while the pad
            // moves up or down, 10 during length-up.
            int speed = 1;
            if (mItemState.getItemState_LengthUp())
                speed = 10;
            else if (mPadY_Location != 0)
                speed = 3;
            for (ItemDraw id : mItemDraw) {
                // Without the magnet a pickup is caught when its bottom crosses the pad top inside
                // the pad's width.
                if (!mItemState.getItemState_Magnet()) {
                    if (id.getDrawCheck() && id.getBottom() >= mPadTop
                            && id.getBottom() - id.getSpeedY() * speed <= mPadTop
                            && id.getRight() >= mPadLeft && id.getLeft() <= mPadRight) {
                        // Pickups 1 to 3 add 1, 5 and 10 coins. Pickups 4 to 8 add 10 seconds to
                        // their timers, so repeated catches stack time.
                        switch (id.getItemNumber()) {
                            case 1:
                                ++mCoin;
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
                                mBall.setY(mBall.getY() - mBallRadius * 3);  //공을 위로 올려 커진 크기만큼 공간 확보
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
                        id.setDrawCheck(false);
                        if (mSound != null) {
                            if (id.getItemNumber() <= 3)  //1~3은 동전, 4~8은 아이템 사운드
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
                else {  //자력 아이템의 사용효과 수행
                    // With the magnet a pickup is caught once its center is within three radii of
                    // the pad center on both axes. The homing itself happens in
                    // itemState_ShowAndApply.
                    if (id.getDrawCheck() && mPad.getX() <= id.getX() + mBallRadius * 3
                            && mPad.getX() >= id.getX() - mBallRadius * 3
                            && mPad.getY() <= id.getY() + mBallRadius * 3
                            && mPad.getY() >= id.getY() - mBallRadius * 3) {
                        switch (id.getItemNumber()) {
                            case 1:
                                ++mCoin;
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
                                mBall.setY(mBall.getY() - mBallRadius * 3);  //공을 위로 올려 커진 크기만큼 공간 확보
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
                        id.setDrawCheck(false);
                        if (mSound != null) {
                            if(id.getItemNumber() <= 3)  //1~3은 동전, 4~8은 아이템 사운드
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }


        public void itemState_ShowAndApply() { // 아이템 적용 시 UI 표시 & 적용
            // Each effect uses mItemState as a latch. It is applied once when its timer becomes
            // positive and undone once when the timer reaches zero, not on every frame.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) { // 처음 한번만 적용
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // Raises the roll range to 300 for the meteor's duration. It is restored from
                    // the saved value when the meteor ends.
                    mItemPercent = 300; // 무조건 아이템이 드랍되도록 설정
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball radius triples while size-up lasts, for example 27 becomes 81. It
                    // goes back to the base radius when the effect ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                // On the first magnet frame every pickup gets speed r on both axes. Each frame
                // after that, each visible pickup steers toward the pad center.
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw draw : mItemDraw) {
                        draw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw draw : mItemDraw) {
                    if (draw.getDrawCheck()) {
                        if (mPad.getX() > draw.getX()) {
                            draw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < draw.getX()) {
                            draw.setSpeedX(0 - mBallRadius);
                        }
                        // Within three radii on an axis the pickup snaps to the pad's coordinate,
                        // so it does not overshoot back and forth.
                        if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3) {
                            draw.setX(mPad.getX());
                        }
                        if (mPad.getY() > draw.getY()) {
                            draw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < draw.getY()) {
                            draw.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {
                            draw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                // When the magnet ends, every pickup falls straight again at a third of the
                // radius.
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw draw : mItemDraw) {
                        draw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                // The pad becomes three times as wide around its center, for example 432 to 1296
                // pixels when the half width is 216, and returns to its base height.
                if (!mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
                            mPad.getX() + mPadHalfWidth * 3, 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Ending length-up restores the normal width and resets the base height from
                    // the backups set in readyObject, which also undoes any up or down movement.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner() {
            // Only the equipped skill runs. Skill 2 and skill 3 run only while their switches are
            // on.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }
            else if (mSkill2_Equip && mSkill2_Switch) {
                // Reaches this branch once the pad top is at -1 or less, or exactly 0. Otherwise
                // the pad is still climbing.
                if (!(mPadTop > -1f && mPadTop != 0)) { // 패드가 화면 위쪽 끝에 닿았다면
                    // The first frame past the top plays the impact, wakes the explosion
                    // particles, resets the climb speed, and pins the pad to the top edge.
                    if (mPadTop < -1f && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    // The pad stays pinned at the top while the explosion runs. When no particle
                    // of that pool is active, the pad goes back to its saved place and the skill
                    // ends.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    int colCount = 0;
                    for (Boom1 boom3 : mBoom3) {
                        if(boom3.getCollisionCheck()) {
                            colCount++;
                        }
                    }
                    if (colCount == 0) {
                        mSkill2_Switch = false; // 폭발이 모두 끝나면 기존 상태로 되돌림
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
                else {
                    // Climbs by the current speed, which grows by one each frame, so after n
                    // frames the pad has risen n(n-1)/2 pixels. A top of 1500 needs about 56
                    // frames.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++; }
            }
            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            // Skill-3 sprites bounce off all four walls and are never lost, unlike the ball.
            for (Skill3 s: mSkill3) {
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0) || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }
                if ((s.getTop() <= 0 && s.getSpeedY() < 0) || (s.getBottom() >= mScreenHeight && s.getSpeedY() > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 s: mSkill3) {
                // Uses the same crossing window as the ball's pad check: 1 frame, 3 while moving
                // vertically, 10 during length-up.
                int count = 1;
                if (mItemState.getItemState_LengthUp()) {
                    count = 10;
                }
                else {
                    if (mPadY_Location != 0) {
                        count = 3;
                    }
                }
                // Bounce and edge kick follow the ball's rules, but there is no speed-up, sound or
                // particle effect.
                if (s.getBottom() >= mPadTop && s.getBottom() - s.getSpeedY() * count <= mPadTop) {
                    if (mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {
                        s.setSpeedY(-s.getSpeedY());
                        if (mPadLeft <= s.getRight()
                                 && mPad.getLeftSpeedSet() >= s.getX()) {
                            if (s.getSpeedX() > -mBallRadius * 1.5f) {
                                s.setSpeedX(s.getSpeedX() - mBallRadius / 3);
                            }
                            else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                                s.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                        if (mPadRight >= s.getLeft()
                                && mPad.getRightSpeedSet() <= s.getX()) {
                            if (s.getSpeedX() < mBallRadius * 1.5f) {
                                s.setSpeedX(s.getSpeedX() + mBallRadius / 3);
                            }
                            else if (s.getSpeedX() > mBallRadius * 1.5f) {
                                s.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            // Each side that touches a brick reflects the sprite on that axis and damages the
            // brick. There is no sound, particle or item roll for these hits.
            for (Skill3 s: mSkill3) {
                Block setSpeedX_Left = getBlock(s.getLeft(), s.getY());
                Block setSpeedY_Top = getBlock(s.getX(), s.getTop());
                Block setSpeedX_Right = getBlock(s.getRight(), s.getY());
                Block setSpeedY_Bottom = getBlock(s.getX(), s.getBottom());
                if (setSpeedX_Left != null) {
                    s.setSpeedX(-s.getSpeedX());
                    setSpeedX_Left.setCollision();
                }
                if (setSpeedY_Top != null) {
                    s.setSpeedY(-s.getSpeedY());
                    setSpeedY_Top.setCollision();
                }
                if (setSpeedX_Right != null) {
                    s.setSpeedX(-s.getSpeedX());
                    setSpeedX_Right.setCollision();
                }
                if (setSpeedY_Bottom != null) {
                    s.setSpeedY(-s.getSpeedY());
                    setSpeedY_Bottom.setCollision();
                }
            }
        }


        public void readyObject(int _mWidth, int _mHeight) {
            // Builds every object from the screen size. For a 1080 × 1920 screen the radius is
            // min(1080, 1920) / 40 = 27, using integer division.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            mBallRadius = (_mWidth < _mHeight) ? _mWidth / 40 : _mHeight / 40;

            // The image set is scaled by the radius. readyObject passes it to every sprite that
            // draws an image.
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            // Centered text two radii tall is the default paint state. stageNumberShow restores it
            // when the intro ends.
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the horizontal center, two thirds down the screen, which is (540,
            // 1280) for a 1080 × 1920 screen.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color",Color.WHITE), (float)(_mWidth /2), (float)_mHeight/1.5f);

            // Half width is a fifth of the width and half height is 1.5 % of the height. For 1080
            // × 1920 the pad is 432 × 57.6.
            mPadHalfWidth = (float)(_mWidth /5);
            mPadHalfHeight = (float)_mHeight*0.015f;
            // The pad's base height is set six radii above the life label, so the pad sits just
            // over the HUD text.
            mPadBasicTop = ((float)mLifeShowText.getTop() - mBallRadius*6.0f - mPadHalfHeight);
            mPadBasicBottom = ((float)mLifeShowText.getTop() - mBallRadius*6.0f + mPadHalfHeight);
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Move buttons can raise the pad six radii above its base line and lower it to the
            // bottom of the screen.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = (float)_mHeight;

            mPad = new Pad(mImageSetting, (float)(_mWidth /2) - mPadHalfWidth, mPadBasicTop,
                    (float)(_mWidth /2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color",Color.WHITE), mSP.getInt("Pad Hit Point Color",Color.BLUE), mSP.getInt("Pad Side Color",Color.RED));


            // 5 columns of a fifth of the width and rows a twentieth of the height. For 1080 ×
            // 1920 that is 216 × 96, and the 10 rows fill the top half.
            mBlockWidth = (float)(_mWidth /5);
            mBlockHeight = (float)(_mHeight/20);

            // Brick i sits in column i % 5 and row i / 5, which matches the index that getBlock
            // computes.
            for (int i = 0; i < 50; i++) {
                float left = mBlockWidth * (i%5);
                float top = mBlockHeight * (i/5);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }
            // Bricks must be added first so that draw-list indices 0 to 49 match grid cells. The
            // pad and ball follow, then the pools.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color",Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            // The hundred blast particles are split into three colors: 33 white, 34 gray and 33
            // black. Each has half its normal speed decrease.
            for (int i = 0; i < mBoom3.length; i++) {
                if(i <= 32) {
                    mBoom3[i] = new Boom1(mBallRadius * 2.0f, Color.WHITE);
                }

                else if(i >= 33 && i <= 66) {
                    mBoom3[i] = new Boom1(mBallRadius * 2.0f, Color.GRAY);
                }

                else if(i >= 67 && i <= 99) {
                    mBoom3[i] = new Boom1(mBallRadius * 2.0f, Color.BLACK);
                }

                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, _mHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if(mSkillState) {
                if(mSkill1_Equip) {
                    // Skill-1 sprites start on the bottom edge, fanned out from the center. The
                    // first is at the center, then even indices step right and odd indices step
                    // left by a fifteenth of the width. For 1080 pixels the x positions are 540,
                    // 468, 612, 396, 684 and so on.
                    float move = (float)(_mWidth /15);
                    float left = (float)(_mWidth /2);
                    float right = (float)(_mWidth /2);

                    for (int skill = 0; skill < mSkill1.length; skill++) {
                        if(skill == 0) {
                            mSkill1[skill] = new Skill1(mImageSetting.getSkill1_Image(), (float)(_mWidth /2), (float)_mHeight, mBallRadius);
                            mObjectList.add(mSkill1[skill]);
                        }

                        else {
                            if(skill % 2 == 0) {
                                left += move;
                                mSkill1[skill] = new Skill1(mImageSetting.getSkill1_Image(), left, (float)_mHeight, mBallRadius);
                            } else {
                                right -= move;
                                mSkill1[skill] = new Skill1(mImageSetting.getSkill1_Image(), right, (float)_mHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[skill]);
                        }
                    }
                }

                else if(mSkill3_Equip) {
                    // The four skill-3 sprites start three radii diagonally around the ball's
                    // spawn point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), (float)(_mWidth /2) - (mBallRadius * 3), _mHeight/1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), (float)(_mWidth /2) - (mBallRadius * 3), _mHeight/1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), (float)(_mWidth /2) + (mBallRadius * 3), _mHeight/1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), (float)(_mWidth /2) + (mBallRadius * 3), _mHeight/1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            if(mBossClearState) {
                mHP_Bar.setAlpha(1.0f);
                // The bar max is the starting HP, so it begins full. It is 15 by 2 radii, for
                // example 405 × 54.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mHP_Bar.requestLayout();
            }

            if(mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical in the first layout and horizontal in the second, both 15
                // by 2 radii.
                if(!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }

                else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // MP needed: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded), 60 for
                // skill 3.
                if(mSkill1_Equip) {
                    if(mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    }
                    else {
                        mMP_Bar.setMax(30);
                    }
                }

                else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    }
                    else {
                        mMP_Bar.setMax(50);
                    }
                }

                else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // The item icons stack from 50 % to 70 % of the screen height, three radii left of
            // center, with their counters three radii right of center.
            mItemImage_Meteor.setY(_mHeight * 0.5f);
            mItemImage_Meteor.setX((float)(_mWidth /2) - (mBallRadius * 3));
            mItemImage_Magnet.setY(_mHeight * 0.55f);
            mItemImage_Magnet.setX((float)(_mWidth /2) - (mBallRadius * 3));
            mItemImage_SizeUp.setY(_mHeight * 0.6f);
            mItemImage_SizeUp.setX((float)(_mWidth /2) - (mBallRadius * 3));
            mItemImage_LengthUp.setY(_mHeight * 0.65f);
            mItemImage_LengthUp.setX((float)(_mWidth /2) - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(_mHeight * 0.7f);
            mItemImage_ArrowFire.setX((float)(_mWidth /2) - (mBallRadius * 3));

            mItemText_Meteor.setY(_mHeight * 0.5f);
            mItemText_Meteor.setX((float)(_mWidth /2) + (mBallRadius * 3));
            mItemText_Magnet.setY(_mHeight * 0.55f);
            mItemText_Magnet.setX((float)(_mWidth /2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(_mHeight * 0.6f);
            mItemText_SizeUp.setX((float)(_mWidth /2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(_mHeight * 0.65f);
            mItemText_LengthUp.setX((float)(_mWidth /2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(_mHeight * 0.7f);
            mItemText_ArrowFire.setX((float)(_mWidth /2) + (mBallRadius * 3));

            // Set last so the loop's fallback call does not rebuild the objects a second time.
            mReadyObjectCheck = true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            // The first surface creation builds the objects. Later recreations after a pause keep
            // the existing ones.
            if(mFirstRunSwitch)
            {
                readyObject(mScreenWidth, mScreenHeight);

                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Touches are ignored during the skill-2 flight so the pad cannot be dragged off its
            // path.
            if(mSkill2_Switch == true)
            {
                //무슨일도 생기지 않고
            }
            else //스킬2를 사용하지 않았을 때
            {
                // During length-up the pad follows the finger on both axes in every layout.
                if(mItemState.getItemState_LengthUp() == true) //아이템을 먹었다면
                {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else //아이템을 먹지 않았다면
                {
                    // Without the move buttons the pad follows the finger horizontally and stays
                    // at its base height.
                    if(mNormalBoss2_ClearSwitch == false)
                    {
                        if(mItemState.getItemState_LengthUp() == true)
                        {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        }
                        else
                        {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                    else
                    {
                        // Only the first two pointers are read, one for steering and one for
                        // holding a move button.
                        int mPointerCount = event.getPointerCount();
                        if(mPointerCount >= 3)
                            mPointerCount = 2;

                        switch (event.getAction() & MotionEvent.ACTION_MASK)
                        {
                            case MotionEvent.ACTION_DOWN:
                                // A press on a move button sets the vertical direction, 1 for up
                                // and 2 for down. A press anywhere else moves the pad there and
                                // stops vertical movement.
                                if(event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                        event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())
                                    mPadY_Location = 1;
                                else if(event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                        event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                                    mPadY_Location = 2;
                                else
                                {
                                    if(mItemState.getItemState_LengthUp() == true)
                                    {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    }
                                    else
                                    {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }

                                break;

                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // Each pointer is checked. A pointer on a button sets the
                                // direction and remembers its id, and a pointer elsewhere moves
                                // the pad.
                                for(int i = 0; i < mPointerCount; i++)
                                {
                                    if(event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())
                                    {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    }
                                    else if(event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())
                                    {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    }
                                    else
                                    {
                                        if(mItemState.getItemState_LengthUp() == true)
                                        {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        }
                                        else
                                        {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        // With only one finger down and off the buttons, vertical
                                        // movement stops.
                                        if(mPointerCount == 1)
                                            mPadY_Location = 0;
                                    }
                                }

                                break;

                            case MotionEvent.ACTION_UP:
                                // Lifting the last finger always stops vertical movement.
                                mPadY_Location = 0;

                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                // Reads the index of the lifted pointer from the action bits.
                                // Movement stops only if that pointer is the one holding a move
                                // button.
                                int pointerID = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                int id = event.getPointerId(pointerID);

                                if(mPointerId == id)
                                    mPadY_Location = 0;

                                break;
                        }
                    }
                }
            }

            // Returning true claims the whole gesture, so later move and up events keep coming to
            // this view.
            return true;
        }
    }
}
