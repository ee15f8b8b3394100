/*
 * Runs one brick-breaking stage as an activity. onCreate reads progress and settings from the
 * "Data" preferences, wires the HUD views from one of two layouts, puts a GameView under that
 * layout and calls gameStart. gameStart launches a frame loop that holds the activity's monitor
 * while it builds the objects once, plays the stage-name intro, then each frame copies ball and
 * pad edges, runs collision, skill and item-effect steps, draws every object in mObjectList and
 * posts the canvas. Three Timers run beside it: a one-second MP and item countdown, a ten-second
 * sound reset and an arrow launcher. The countdown and arrow tasks read and write the same fields
 * without taking that lock. gameStop clears mIsRunnable and cancels the timers so the loop ends at
 * its next frame; onPause, the pause dialog, ball death and game over stop it, while onResume,
 * dialog choices and revives call gameStart again.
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
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/**
 * Normal mode stage 2-2 activity. Sets up the screen, the HUD views, the
 * preference-driven state, the ad objects, the skill and navigation handlers,
 * and the game view lifecycle.
 * Activity for normal stage 2-2. The game loop runs on its own thread and three Timers run on
 * theirs, all sharing the fields below.
 * Stage screen whose inner GameView draws the game onto a TextureView canvas,
 * starting with the animated stage-name intro.
 * Activity for this stage. It hosts the game view and implements the rewarded-ad listener used by
 * the ad-revive option in the game-over dialog.
 */
public class NormalStage2_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * mNormalBoss2_ClearSwitch picks the layout and enables the up/down pad buttons.
     * mSkill2_Switch is true from skill2_Start until skillRunner finishes the pad's rise.
     * mSkill3_Switch is true while skill 3's orbs are out and MP is draining.
     */
    private boolean mNormalBoss2_ClearSwitch, mMusic, mSoundEffect, mSkill2_Switch, mSkill3_Switch;

    //변수선언
    private int mScreenWidth, mScreenHeight, mLife, mHP, mMP, mItemPercent, mArrowFireSpeed, mMP_Plus, mFreeRevivalCount;
    /**
     * Read by the frame loop at the top of every frame and written from both the UI thread and the
     * loop thread, hence volatile; false makes the loop break at its next check.
     */
    private volatile boolean mIsRunnable;
    /**
     * Each gameStart stores its new thread here before starting it. A loop that finds a different
     * thread here breaks, so after a restart only the newest loop keeps drawing.
     */
    private volatile Thread mGameThread;
    /**
     * mGameStopSwitch is set by gameStop and cleared by gameStart. mDeathOrGameOverSwitch marks
     * the one-second death pause and an open game-over dialog. mDialogState is true while a pause
     * or game-over dialog is up and blocks restarts from onResume. mBackPressed lets the pause
     * dialog restart the loop despite the death flag. mHomeSwitch is set by onPause and cleared by
     * the next running frame.
     */
    private boolean mGameStopSwitch, mDeathOrGameOverSwitch, mDialogState, mBackPressed, mHomeSwitch, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mFreeRevivalSwitch;
    /**
     * Created anew by every gameStart and cancelled by gameStop, since a cancelled Timer cannot
     * schedule again.
     */
    private Timer mTimer, mArrowFireTimer;
    private TimerTask mTask, mArrowFireTask;
    private GameView mGameView;
    /**
     * Pad edges are copied from mPad each frame by setPadLTRB. The Basic pair is the pad's resting
     * vertical band, the Limit pair bounds how far the up/down buttons move it, and the Backup
     * pair restores the band when length-up ends.
     */
    private float mPadLeft, mPadRight, mPadTop, mPadBottom, mPadBasicTop, mPadBasicBottom,
            mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Ball edges are copied each frame by setBallLTRB. mBallRadius, set in readyObject, is the
     * unit for most sizes and speeds. mButtonAlphaSet fades in the clear-screen buttons.
     */
    private float mPadHalfWidth, mPadHalfHeight, mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius, mButtonAlphaSet;

    /**
     * mPadY_Location is 0 for no vertical move, 1 while an up button is held and 2 while a down
     * button is held. mStageNumberShowCount steps the intro from 0 to 18. mMeteorBoomCount cycles
     * 0 to 9 so meteor hit sounds play on one call in ten.
     */
    private int mPadY_Location, mCoin, mStageNumberShowCount, mMeteorBoomCount;
    /**
     * mPointerId remembers which finger pressed a move button, so only lifting that finger stops
     * the move. mSkill2_Speed grows by one per frame while skill 2 lifts the pad.
     */
    private int mPointerId, mSkill2_Speed;              //키패터(패드up,down 위치이동버튼) 영역을 손가락을 누름.

    /**
     * Target frame length in milliseconds. The loop sleeps only what remains of it, giving at most
     * about 62 frames per second.
     */
    private int mSleepTime = 16;

    /**
     * True until stageNumberShow finishes its last step; while true the loop draws only the intro.
     */
    private boolean mStageNumberShowSwitch = true;
    private Pad mPad;
    private Ball mBall;
    /**
     * Holds all 20 blocks built in readyObject; they are also the first 20 entries of mObjectList.
     */
    private MovingBlock1 mBlocks[] = new MovingBlock1[BLOCK_COUNT];
    private final static int BLOCK_COUNT = 20;
    /**
     * 0 until the first frame after the intro, then 20. The MP countdown and musicStart use 20 as
     * the sign that play has begun.
     */
    private int mBlockCount;
    /**
     * Every drawable, drawn each frame in insertion order, so entries added later in readyObject
     * are painted over earlier ones.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Fixed pools. An entry is free while its collision check is false, and the boom methods reuse
     * free entries instead of allocating during play.
     */
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];
    /**
     * Lets the clear screen try an interstitial at most once.
     */
    private boolean mInterstitialAdSwitch = true;
    //item 선언
    private ItemDraw mItemDraw[] = new ItemDraw[50];
	//키패드 판단후 영역을 벗어나 일반 패드처럼 이동하고 다시 손가락을 키패드영역에 이동했을때,  처리
	private ItemState mItemState       = new ItemState();

    /**
     * Pool of arrows launched by mArrowFireTask; an arrow is in flight while its arrow-fire state
     * is true. mItemDraw above is a pool of 50 falling items, free while their draw check is
     * false. mItemState records which item effects are applied, so changes happen only on
     * transitions.
     */
    private Arrow mArrow[] = new Arrow[15];
    /**
     * Seconds left for each item effect. Each pickup adds 10, mTask subtracts one per second, and
     * itemState_ShowAndApply keeps an effect on while its count is at least 1.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;

    //위젯 선언
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Random mRan = new Random();
    /**
     * Set at the end of readyObject; the loop and onSurfaceTextureAvailable build the objects
     * while it is false.
     */
    private boolean mReadyObjectCheck = false;
    private ProgressBar mHP_Bar, mMP_Bar;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private Paint mPaint;
    private RelativeLayout mScreen;
    /**
     * Recreates mSound every ten seconds through soundReset; it is started and cancelled together
     * with the other timers.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Full-screen params used to lay the HUD layout back over the game view in onCreate.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private Sound mSound;
    /**
     * mStartBGM plays once at the first intro step. mBGM loops during play and starts when the
     * intro ends.
     */
    private MediaPlayer mBGM, mStartBGM;
    private Skill1 mSkill1[] = new Skill1[15];
    private Skill3 mSkill3[] = new Skill3[4];
    /**
     * The "Data" preferences hold coins, lives, HP, settings, equipment and stage-clear flags;
     * edits are written with commit.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private final int mCoinRevivalPrice = 300;
    private Context mContext;
    /**
     * Canvas locked by the loop for the current frame; stageNumberShow draws on it and posts it
     * itself.
     */
    private Canvas mCanvas;

    /**
     * Reads settings, picks the layout, wires HUD views and ads, then hands the content to the
     * game view and starts the loop. Views are looked up from the inflated layout first;
     * setContentView then swaps that layout out, and addContentView puts its root back on top.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE.
        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();

        // Whether normal boss 2 has been cleared decides the layout. The up/down pad buttons are
        // read below only for the second layout, and onTouch takes its two-finger path only when
        // this is true.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        if(!mNormalBoss2_ClearSwitch){
            setContentView(R.layout.basic_activity1);
        }else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        // Defaults apply on first run: 0 coins, 1 life, 3 HP, an item roll range of 70 and an
        // arrow every 1500 ms.
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life",1);
        mHP = mSP.getInt("HP",3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Next, the "double_mp" purchase makes MP rise by 2 per second instead of 1.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        //MP 2배 아이템 구입 시
        if (mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // The free-revive purchase gives two free revives per stage attempt, counted down in the
        // game-over dialog.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = this.findViewById(R.id.basicStageScreen);

        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);

        mLifeShowText = (TextView)(findViewById(R.id.lifeShowTextView));
        // Life text uses the LifeShow format with the current life count.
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

        // The equip flags are checked in the order 1, 2, 3 everywhere, so the first equipped skill
        // is the one used.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        //스킬 장착 여부
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
            mSkillState = true;
        else
            mSkillState = false;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        // The skill button. When no skill is equipped it is removed from the layout and the field
        // is nulled, so skillUse may only run when mSkillState is true.
        mSkillUse = findViewById((R.id.bossFromSkillUse));

        //스킬 버튼 리스너 설정
        if(mSkillState)
            skillUse();

        //스킬 버튼 이미지 셋팅, 미장착 시 MP게이지바 숨김
        if(mSkill1_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else {
            // No skill equipped: the MP bar is hidden and the button removed. Later code that
            // touches mSkillUse or the MP bar is gated on mSkillState or on a skill switch.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The move buttons are read only for the cleared-boss layout, and onTouch uses them only
        // in that same case.
        if(mNormalBoss2_ClearSwitch){
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // Wires the three post-clear buttons now; they are revealed and enabled only when the
        // stage is cleared.
        setClearAfterButton();

        // 전면 광고
        if (!mSP.getBoolean("remove_ad", false)) {
            // Skipped when ad removal was bought. Otherwise an interstitial is preloaded and
            // reloaded after each close, so a later clear can show one.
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

        // This activity receives the rewarded-ad callbacks; onRewarded drives the ad revive.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //게임 뷰 생성 후 UI 레이아웃을 그 위에 올린다.
        mGameView = new GameView(this);
        // setContentView swaps the inflated layout out for the game view. addContentView lays
        // mScreen over it with full-screen params, so the HUD views found above draw on top of the
        // game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // Starts the loop, which waits a second before its first frame. onResume right after this
        // sees mIsRunnable true and does not start a second loop.
        mGameView.gameStart();
    }

    //스킬버튼 리스너
    public void skillUse() {
        // Fires a skill only when MP is at the bar's maximum and skill 3 is not already running.
        // Skills 1 and 2 spend all MP at once; skill 3 keeps it and mTask drains 3 per second.
        // Example: skill 3's bar max is 60, so it runs about 20 seconds.
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip)
                        mMP = 0;

                    // Dims the button; mTask sets it back to full alpha once MP refills.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {

                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Switches on all 15 skill-1 shots; checkBlockCollision_Skill1 then
                        // handles them each frame.
                        for (Skill1 sk1 : mSkill1)
                            sk1.setSwitch(true);

                    } else if(mSkill2_Equip) {
                        //사운드 추가
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        // Freezes the ball and items and starts the pad's rise; see skill2_Start.
                        skill2_Start();

                    } else if(mSkill3_Equip) {

                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Turns on the four orbs and resets each to its own start point by index.
                        // mSkill3_Switch then makes skillRunner handle their collisions.
                        for(int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    //스테이지 클리어 후 버튼
    public void setClearAfterButton(){
        // The three navigation buttons share one pattern: play the click, then wait 300 ms on the
        // UI thread so the sound is heard. Each then releases sound and music, starts its target
        // with no transition and ends this activity through activityEnd.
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
                // Previous goes to stage 2-1; Next, further down, goes to stage 2-3.
                Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_1_SurfaceView.class);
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
                // Home returns to the main screen with the intro skipped. The flags start a fresh
                // task, so no stage activity stays behind it.
                Intent intent = new Intent(NormalStage2_2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
                Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    //스킬2 적용시작
    public void skill2_Start(){

        // Backs up the ball's speed and stops it, so skill2_End can restore it.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Items are stopped too, but skill2_End gives them a plain downward speed instead of their
        // backups.
        for(ItemDraw id : mItemDraw) {
            id.setSpeedX_Backup(id.getSpeedX());
            id.setSpeedY_Backup(id.getSpeedY());
            id.setSpeedX(0);
            id.setSpeedY(0);
        }

        //현재 패드의 Top과 Bottom 값 백업
        mPad.setTopBackup(mPadTop);
        // Saves the pad's current band so skillRunner can put the pad back after it reaches the
        // top.
        mPad.setBottomBackup(mPadBottom);

        // With this switch on, the loop skips the ball, pad, block and item collision checks.
        // onTouch also ignores movement, and item timers stop counting down.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    //스킬2 타임 종료
    public void skill2_End(){

        // Called by skillRunner after it has cleared mSkill2_Switch and restored the pad band.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw id : mItemDraw) {
            // Every item, falling or not, gets speed (0, radius/3), the same default used when
            // magnet ends.
            id.setSpeedXY(0, mBallRadius/3);
        }

        mPad.setSkill2_Switch(false);
    }

    //액티비티 및 프로세스 종료
    public void activityEnd(){
        // Coins are committed before finishing, so the count is on disk when the process ends
        // below.
        mEditor.putInt("Coin", mCoin).commit();

        System.gc();
        System.runFinalization();

        finish();
        System.exit(0);

        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Called when resuming the activity.  게임 실행 화면에서 나갔다가 돌아왔을 때 적용되는 메서드*/
    @Override
    protected void onResume() {

        // Rewarded ads are resumed and paused with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();

        // Restarts only when the loop is stopped and no dialog is open. A death or game-over flag
        // blocks it unless gameStop has run since. Example: after onPause, mGameStopSwitch is
        // true, so the loop restarts even if mDeathOrGameOverSwitch is true.
        if(mGameView != null && mIsRunnable == false) {
            if((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }

        // musicStart plays only once play has begun, so returning during the intro does not start
        // the looping track.
        musicStart();
    }

    /**
     * Marks the background move, stops the loop and timers, and pauses music.
     */
    @Override
    protected void onPause() {

        mRewardedVideoAd.pause(this);
        super.onPause();

        // Checked by the loop's first test and by the death pause in checkWallCollision, so a
        // death pause during onPause does not re-arm play.
        mHomeSwitch = true;

        // gameStop also commits the coin count.
        if(mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad with the activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses the game and shows a dialog with music and sound toggles and three choices: resume,
     * restart the stage or go to the main screen.
     */
    @Override

    public void onBackPressed() {

        // Both flags are set before stopping. mDialogState keeps onResume from restarting behind
        // the dialog, and mBackPressed lets the resume choice restart even during a death pause.
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }

        // Already on the UI thread, so runOnUiThread runs the dialog builder at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout yesNoLayout = new LinearLayout(mContext);
                yesNoLayout.setOrientation(LinearLayout.VERTICAL);
                yesNoLayout.setGravity(Gravity.CENTER);

                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);

                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setChecked(mMusic);
                // Toggling music starts or pauses the looping track right away and saves the
                // choice.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if(b) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                checkBox.setText(getString(R.string.Music));
                checkBox.setTextSize(20);
                checkBox.setGravity(Gravity.CENTER);

                CheckBox checkBox2 = new CheckBox(mContext);
                // The sound checkbox reads the saved value rather than mSoundEffect; a change
                // updates both.
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);

                layout.addView(checkBox);
                layout.addView(checkBox2);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);

                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);

                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so OK with no change resumes.
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);

                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);

                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);

                yesNoLayout.addView(layout);
                yesNoLayout.addView(radioGroup);

                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(yesNoLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                // The dialog is cancelable, so the back key acts like resume through the cancel
                // listener below; touches outside are ignored.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if(radioButton1.isChecked()) {

                            mDialogState = false;
                            // Restarts only if the loop is stopped. mBackPressed, set when this
                            // dialog opened, lets it restart even when a ball death had set
                            // mDeathOrGameOverSwitch; it is cleared here.
                            if (mGameView != null && !mIsRunnable) {

                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else if(radioButton2.isChecked()) {
                            // Restart launches a new instance of this same stage and ends the
                            // current one; sound and music are released before activityEnd.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_2_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0,0);
                            activityEnd();
                        } else if(radioButton3.isChecked()){
                            soundRelease();
                            musicStop();
                            // Main works like the Home button: intro skipped and a fresh task.
                            Intent intent = new Intent(NormalStage2_2_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                // Backing out of the dialog resumes exactly like the resume choice.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {

                            if(!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                // Only the OK button or the back key can close the dialog.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    //게임뷰 선언
    /**
     UI 그리기 class  ->  TextureView에사용하는 surfaceTextureListener 클래스
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Creates the Sound object and both music players as the view is built, and registers
         * itself for surface and touch callbacks.
         */
        public GameView(Context context){
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // The play track repeats until paused or stopped.
            mBGM.setLooping(true);
        }


        /**
         * Starts a frame loop thread and three timers; gameStop undoes both. Callers check
         * mIsRunnable first, apart from the first call in onCreate.
         */
        public void gameStart() {

            // Cleared so onResume's restart test again depends on the death flag.
            mGameStopSwitch = false;

            // The loop thread waits one second before its first frame.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // true until the clear state has been saved once
                    boolean Runnable = true;
                    // One frame per pass. A pass ends early on a break (the game stopped, or a
                    // newer loop took over) or on a continue (no canvas yet, or an intro step that
                    // posted its own canvas).
                    while(true) {

                        long start = System.currentTimeMillis();

                        // The same lock guards the surface callbacks and soundReset, so objects
                        // are not rebuilt and mSound is not swapped mid-frame.
                        synchronized (NormalStage2_2_TextureView.this) {
                            // A newer gameStart has taken over, so this loop exits.
                            if (mGameThread != Thread.currentThread()) {
                                break;
                            }
                            // When running, the background flag is cleared. Otherwise the two
                            // conditions below together mean only "not running", so a stopped game
                            // exits here whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }

                            // Builds objects from the last recorded surface size if the surface
                            // callback has not already done so.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // Null while no surface is ready; the continue then skips posting and
                            // the frame sleep.
                            mCanvas = lockCanvas();

                            if (mCanvas != null) {

                                mCanvas.drawColor(Color.BLACK);

                                // Intro steps draw and post the canvas themselves and set their
                                // own pace, which is why the else branch below continues without
                                // posting or sleeping.
                                if (mStageNumberShowSwitch) {
                                    stageNumberShow();
                                }

                                if (!mStageNumberShowSwitch) {

                                    // First frame after the intro: plays the start sound once,
                                    // marks play as begun, and draws the 20 blocks that head the
                                    // list.
                                    if (mBlockCount != 20 && mIsRunnable) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        mBlockCount = 20;

                                        for (int d = 0; d < mBlockCount; d++) {
                                            mObjectList.get(d).draw(mCanvas, mPaint);
                                        }
                                    }

                                    // Edges are copied before any check, so every step this frame
                                    // sees the same positions.
                                    setBallLTRB();
                                    setPadLTRB();

                                    // Skill 2 freezes the ball, pad and item checks, but arrows
                                    // still break blocks.
                                    if (!mSkill2_Switch) {
                                        checkWallCollision();
                                        checkPadCollision();
                                        checkBlockCollision_Ball();
                                        checkItemCollision();
                                    }
                                    checkBlockCollision_Arrow();

                                    // Skill steps run only when a skill is equipped.
                                    if (mSkillState) {
                                        skillRunner();
                                    }

                                    itemState_ShowAndApply();

                                    // HP and MP bars are set from the loop thread every frame.
                                    mHP_Bar.setProgress(mHP);
                                    if (mSkillState) {
                                        mMP_Bar.setProgress(mMP);
                                    }

                                    // Draws every object after this frame's updates.
                                    if (mBlockCount == 20) {
                                        for (DrawObject object : mObjectList) {
                                            object.draw(mCanvas, mPaint);
                                        }
                                    }

                                    // All blocks are gone. getBlockCount also spawns items for
                                    // broken trap blocks, so it runs every frame.
                                    if (getBlockCount() <= 0) {
                                        // The local flag makes the save and cleanup below happen
                                        // once, while the CLEAR text and the fade repeat every
                                        // frame.
                                        if (Runnable) {
                                            Runnable = false;
                                            mEditor.putBoolean("Normal Stage 2-2 Clear", true).commit();
                                            mEditor.putInt("Coin", mCoin).commit();
                                            // Large life and HP values keep the game-over check
                                            // below from firing on the clear screen, since falling
                                            // items can still reach the pad.
                                            mLife = 10;
                                            mHP = 300;
                                            // Removed objects are no longer drawn, though the
                                            // checks above still run on them.
                                            mObjectList.remove(mBall);
                                            for (Arrow arrow : mArrow) {
                                                mObjectList.remove(arrow);
                                            }
                                            for(Skill1 skill1 : mSkill1) {
                                                mObjectList.remove(skill1);
                                            }
                                            for(Skill3 skill3 : mSkill3) {
                                                mObjectList.remove(skill3);
                                            }

                                            // Reveals and enables the buttons on the UI thread;
                                            // their alpha follows mButtonAlphaSet below, starting
                                            // at 0.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mPreviousStageButton.setVisibility(VISIBLE);
                                                    mHomeButton.setVisibility(VISIBLE);
                                                    mNextStageButton.setVisibility(VISIBLE);
                                                    mPreviousStageButton.setEnabled(true);
                                                    mHomeButton.setEnabled(true);
                                                    mNextStageButton.setEnabled(true);
                                                }
                                            });
                                        }

                                        mPaint.setColor(Color.YELLOW);
                                        mPaint.setTextSize(mBallRadius * 6);
                                        mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                        // Each frame posts the current alpha to the buttons. Once
                                        // the fade reaches 0.5, after about 50 frames (around 0.8
                                        // s at 16 ms), nextInt(3) is rolled once. A 0, a
                                        // one-in-three chance, shows a loaded interstitial unless
                                        // ads were removed; mInterstitialAdSwitch stops further
                                        // rolls.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                                mHomeButton.setAlpha(mButtonAlphaSet);
                                                mNextStageButton.setAlpha(mButtonAlphaSet);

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

                                        // Adds 0.01 per frame, so the buttons reach full opacity
                                        // after about 100 frames.
                                        if (mButtonAlphaSet < 1) {
                                            mButtonAlphaSet += 0.01;
                                        }

                                        // Zeroing the timers ends every item effect at the next
                                        // itemState_ShowAndApply.
                                        mItemTimer_Meteor = 0;
                                        mItemTimer_SizeUp = 0;
                                        mItemTimer_Magnet = 0;
                                        mItemTimer_LengthUp = 0;
                                        mItemTimer_ArrowFire = 0;
                                    }

                                    // Life or HP at zero opens the game-over dialog, which stops
                                    // play; this frame is still posted below.
                                    if (mLife <= 0 || mHP <= 0) {
                                        gameOverDialog();
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                // No canvas yet: skip posting and sleeping and try again.
                                continue;
                            }
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps the rest of the 16 ms budget. Example: a 5 ms frame sleeps 11 ms;
                        // a 20 ms frame gives a negative value and no sleep.
                        long sleep = mSleepTime - (System.currentTimeMillis() - start);
                        if (sleep > 0) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {}
                        }
                    }
                }
            });
            // Both are set before start, so the new loop passes its first checks at once and an
            // older loop still running sees the changed thread and exits.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();


            // Runs once a second on the timer thread, starting after one second.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when MP runs out: the button is dimmed and the orbs are
                    // switched off and returned to their start points.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // While skill 3 runs, MP drops 3 per tick. Example: from 60 it reaches 0 after
                    // 20 ticks.
                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // MP grows by mMP_Plus per tick only once play has begun and while below the
                    // bar maximum; on reaching it the button becomes fully opaque. Example:
                    // unupgraded skill 1 has a max of 30, so 30 seconds, or 15 with double MP.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 1f, mSkillUse);
                        }
                    }

                    // Shows the item counters as they stand before this tick's decrement.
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

                    // The countdown pauses while skill 2 runs; otherwise each nonzero timer drops
                    // by one.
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
            mTimer.schedule(mTask, 1000, 1000);


            // Every ten seconds, starting after ten, mSound is replaced through soundReset.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Every mArrowFireSpeed ms (default 1500), while arrow fire is on, launches the first
            // idle arrow from the pad's centre, three radii above its top. At most one goes per
            // tick, and none if all 15 are in flight.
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
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Stops play: commits coins, clears mIsRunnable so the loop exits at its next check, and
         * cancels all three timers.
         */
        public void gameStop() {

            mEditor.putInt("Coin", mCoin).commit();

            mIsRunnable = false;

            // Lets onResume restart even if a death flag is set.
            mGameStopSwitch = true;

            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

        }


        /**
         * Draws one intro step per call; the loop calls it once per pass while
         * mStageNumberShowSwitch is true. Steps 0 to 8 reveal "NORMAL" and "STAGE 2-2" a letter at
         * a time, steps 9 to 16 remove letters, and step 17 draws nothing. Each step is held 100
         * ms, and step 8 and the end each add 1200 ms, about 4.2 s in all.
         */
        public void stageNumberShow()//스테이지 넘버 표시하기
        {
            /********************************시작할때 BGM시작********************************/
            if(mStageNumberShowCount == 0) {
                // The start jingle plays once, at step 0, if music is on.
                if (mMusic)
                    mStartBGM.start();
            }
            /***********************************************************************************/
            mPaint.setColor(Color.YELLOW);
            // Intro text is three times the size used during play.
            mPaint.setTextSize(mBallRadius * 6.0f);
            try
            {
                // This sleep runs inside the loop's lock and before posting, so the 100 ms sets
                // the intro's pace.
                Thread.sleep(100);
                switch (mStageNumberShowCount)
                {
                    case 0://첫글자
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
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                    case 17://마지막글자
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                    default:
                        break;
                }
                // Posts the canvas the loop locked; the loop then continues without posting again.
                unlockCanvasAndPost(mCanvas);
                // Holds the full "STAGE 2-2" on screen for an extra 1.2 s.
                if(mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                // After step 17 the count reaches 18: wait 1200 ms, end the intro, restore the
                // play text paint and start the looping track.
                mStageNumberShowCount++;
                if (mStageNumberShowCount >= 18)
                {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2.0f);
                    if (mMusic) {
                        mBGM.start();
                    }
                    lockCanvas();
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Called from the loop thread while it holds the lock. It stops play, waits a second, then
         * builds the dialog on the UI thread. The current frame is still posted after it returns,
         * and the loop exits at its next check.
         */
        public void gameOverDialog() {
            // Both flags keep onResume and the death handling from restarting play behind the
            // dialog.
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
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton0 = new RadioButton(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());

                    // With free revives left, offers a free revive, restart or main. Otherwise it
                    // offers an ad revive, a 300-coin revive, restart or main. The first choice is
                    // preselected.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton0);
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton0.setChecked(true);
                        radioButton0.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton0.setTextSize(20);
                        radioButton1.setText(getString(R.string.Restart));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.GoToMain));
                        radioButton2.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton0);
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton0.setChecked(true);
                        radioButton0.setText(getString(R.string.AdRevive));
                        radioButton0.setGravity(Gravity.CENTER);
                        radioButton0.setTextSize(20);
                        radioButton1.setText(getString(R.string.CoinRevive, 300, mCoin));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK listener is replaced after show, so the dialog stays open when an ad
                    // or coin revive fails and its option text changes.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton0.isChecked()) {
                                    // Example: starting with 2, the third game over shows the ad
                                    // and coin options.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A revive clears the flags, turns a falling ball upward,
                                    // resets life and HP to the saved base values, restarts the
                                    // loop if stopped and closes the dialog.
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
                                } else if (radioButton1.isChecked()) {
                                    // Restart and main release sound and music, close the dialog
                                    // and leave through activityEnd, as in the pause dialog.
                                    NormalStage2_2_TextureView.this.soundRelease();
                                    NormalStage2_2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_2_TextureView.this.activityEnd();
                                } else if (radioButton2.isChecked()) {
                                    NormalStage2_2_TextureView.this.soundRelease();
                                    NormalStage2_2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_2_TextureView.this.activityEnd();
                                }
                            } else {
                                if (radioButton0.isChecked()) {
                                    // A loaded ad is shown and onRewarded finishes the revive.
                                    // Otherwise the option text reports the failure and a new ad
                                    // is requested, with the dialog left open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        radioButton0.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage2_2_TextureView.this.loadRewardedVideoAd();
                                    }
                                } else if (radioButton1.isChecked()) {
                                    // Coins change only in memory here; gameStop and activityEnd
                                    // commit them later.
                                    if (mCoin >= 300) {
                                        mCoin = mCoin - 300;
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
                                        radioButton1.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton2.isChecked()) {
                                    NormalStage2_2_TextureView.this.soundRelease();
                                    NormalStage2_2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_2_TextureView.this.activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    NormalStage2_2_TextureView.this.soundRelease();
                                    NormalStage2_2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_2_TextureView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies ball edges into fields once per frame, so every check shares one snapshot.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies pad edges. With boss 2 cleared and length-up off, it then moves the pad band a
         * third of a radius per frame while a move button is held. Upward movement stops once the
         * top passes mPadBasicTopLimit, six radii above the start, and downward movement stops at
         * the screen bottom. Example: radius 27 gives 9 px steps, so a full rise takes 18 frames;
         * the copied edges show the move on the next frame.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            //普通模式第二关的boss游戏过关后挡板能上下上移动
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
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
         * Bounces the ball off the left, right and top walls with a spark in direction 1, 2 or 3
         * and a wall sound. Each bounce happens only while the ball moves toward that wall, so a
         * ball already past the edge is not flipped back and forth.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {//反弹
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
            if ((mBallTop <= 0 && mBall.getSpeedY() < 0)) {//反弹
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            //球死亡
            if (mBallTop >= mScreenHeight + 100) {
                // A ball whose top is 100 px below the screen is lost: life drops and the label
                // updates on the UI thread.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // The loop thread sleeps for a second here while holding the lock, so surface
                // callbacks and soundReset wait too.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                //对话框弹出时mIsRunnable不被改变
                if (!mDialogState && !mHomeSwitch) {
                    // Play resumes only if no dialog opened and onPause did not run meanwhile.
                    // Otherwise the loop exits at its next check, and a later gameStart resumes
                    // play.
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball restarts at the centre, two-thirds down, with both speeds reversed, so
                // a falling ball now rises.
                mBall.setX((mScreenWidth / 2));
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }


        /**
         * Bounces the ball off the pad top, speeds it up and steers it by where it hits.
         */
        public void checkPadCollision() {
            // How many frames of speed the crossing test looks back: 1 normally, 3 while the pad
            // moves up or down, 10 with the long pad. Example: speed 8 px with value 3 accepts a
            // ball bottom up to 24 px below the pad top.
            int value = 1;

            if(mItemState.getItemState_LengthUp()) {
                value = 10; // 패드 연장중일때
            }
            else if(mPadY_Location != 0)
                value = 3;

            // A hit needs the ball's bottom at or below the pad top, above it the given frames of
            // speed ago, and horizontal overlap with the pad.
            if(mBallBottom >= mPadTop)
                if(mBallBottom - mBall.getSpeedY() * value <= mPadTop)
                    if(mPadLeft <= mBallRight && mPadRight >= mBallLeft)
                    {
                        boom1(mBall.getX(), mBallBottom, 5, false);

                        if(mSound != null)
                            mSound.padOrWallCollisionSound(mSoundEffect);

                        mBall.setSpeedY(-mBall.getSpeedY());

                        // Upward speed grows by (r - r/3)/10, that is r/15, per hit until it
                        // passes -r, and is clamped on the next hit. Example r = 30: -10 becomes
                        // -12; -29 becomes -31, then -30.
                        if(mBall.getSpeedY() > -mBallRadius) // 속도랑 공지름관련
                            mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius/3) /10);
                        else if(mBall.getSpeedY() < -mBallRadius) // 속도랑 공지름관련
                            mBall.setSpeedY(-mBallRadius); // 속도랑 공지름관련

                        // Hitting left of the pad's left speed point pushes the ball left by r/3
                        // per hit, clamped once it passes 1.5r; the right side does the same
                        // rightward. Example r = 30: steps of 10, limit 45.
                        if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                            if (mBall.getSpeedX() > -mBallRadius * 1.5f) // 속도랑 공지름관련
                                mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                            else if (mBall.getSpeedX() < -mBallRadius * 1.5f) // 속도랑 공지름관련
                                mBall.setSpeedX(-mBallRadius * 1.5f); // 속도랑 공지름관련
                        }

                        if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX())
                            if (mBall.getSpeedX() < mBallRadius * 1.5f) // 속도랑 공지름관련
                                mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                            else if (mBall.getSpeedX() > mBallRadius * 1.5f) // 속도랑 공지름관련
                                mBall.setSpeedX(mBallRadius * 1.5f); // 속도랑 공지름관련
                    }
        }

        /**
         * In normal play the ball bounces off blocks; in meteor mode it passes through them with
         * an explosion. Every touch calls setCollision on the block.
         */
        public void checkBlockCollision_Ball() {
            // The face tests look back three frames of speed to tell which face was crossed.
            int speedSet = 3;
            for(MovingBlock1 block : mBlocks) {
                if (block.getIsExist() == true) {
                    // Normal mode uses four independent face tests, so a corner crossing two faces
                    // flips both speeds in one frame.
                    if(mItemState.getItemState_Meteor() == false) { // 일반상태

                        // 위의 블럭 충돌
                        if((mBallTop - mBall.getSpeedY() * speedSet > block.getBottom()) && (mBallRight > block.getLeft()) && (mBallLeft < block.getRight()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getBottom()))
                        {
                            // The block reverses too, since blocks move. boom1 with true plays a
                            // hit sound and may drop an item.
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            block.setCollision();
                        }

                        // 아래의 블럭 충돌
                        if((mBallBottom - mBall.getSpeedY() * speedSet < block.getTop()) && (mBallRight > block.getLeft()) && (mBallLeft < block.getRight()) && (mBallTop < block.getTop()) && (mBallBottom > block.getTop()))
                        {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            block.setCollision();
                        }

                        // 오른쪽 블럭 충돌
                        if((mBallRight - mBall.getSpeedX() * speedSet < block.getLeft()) && (mBallRight > block.getLeft()) && (mBallLeft < block.getLeft()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getTop()))
                        {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            block.setCollision();
                        }

                        // 왼쪽 블럭 충돌
                        if((mBallLeft - mBall.getSpeedX() * speedSet > block.getRight()) && (mBallRight > block.getRight()) && (mBallLeft < block.getRight()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getTop()))
                        {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            block.setCollision();
                        }
                    }
                    else // 공운석상태
                    {
                        // 아래쪽 충돌
                        if ((mBallRight > block.getLeft()) && (mBallLeft < block.getRight()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getBottom())) {
                            // In meteor mode there is no bounce, and the else-if chain lets each
                            // block register at most one hit per frame. boom2_1 makes the
                            // explosion and rolls an item.
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }

                        // 위쪽 충돌
                        else if ((mBallRight > block.getLeft()) && (mBallLeft < block.getRight()) && (mBallTop < block.getTop()) && (mBallBottom > block.getTop())) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }

                        // 오른쪽 충돌
                        else if ((mBallRight > block.getLeft()) && (mBallLeft < block.getLeft()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getTop())) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }

                        // 왼쪽 충돌
                        else if ((mBallRight > block.getRight()) && (mBallLeft < block.getRight()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getTop())) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
                }
            }
        }

        /**
         * Any active arrow overlapping an existing block hits it and is retired.
         */
        public void checkBlockCollision_Arrow() {
            for(Arrow arrow : mArrow) {
                if(arrow.getItemState_ArrowFire()) { // 전환되어있을때 체크
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist() == true) {

                            // 아래쪽 충돌
                            if ((arrow.getRight() > block.getLeft()) && (arrow.getLeft() < block.getRight()) && (arrow.getTop() < block.getBottom()) && (arrow.getBottom() > block.getBottom())) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false); // 스위치 닫아주기
                            }

                            // 위쪽 충돌
                            else if ((arrow.getRight() > block.getLeft()) && (arrow.getLeft() < block.getRight()) && (arrow.getTop() < block.getTop()) && (arrow.getBottom() > block.getTop())) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false); // 스위치 닫아주기
                            }

                            // 오른쪽 충돌
                            else if ((arrow.getRight() > block.getLeft()) && (arrow.getLeft() < block.getLeft()) && (arrow.getTop() < block.getBottom()) && (arrow.getBottom() > block.getTop())) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false); // 스위치 닫아주기
                            }

                            // 왼쪽 충돌
                            else if ((arrow.getRight() > block.getRight()) && (arrow.getLeft() < block.getRight()) && (arrow.getTop() < block.getBottom()) && (arrow.getBottom() > block.getTop())) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false); // 스위치 닫아주기
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same as the arrow test, but each hit also calls minusHard on the block and retires the
         * shot.
         */
        public void checkBlockCollision_Skill1() {
            for(Skill1 skill : mSkill1) {
                if(skill.getSwitch()) {
                    for(MovingBlock1 block : mBlocks) {
                        if (block.getIsExist() == true) {

                            // 아래쪽 충돌
                            if ((skill.getRight() > block.getLeft()) && (skill.getLeft() < block.getRight()) && (skill.getTop() < block.getBottom()) && (skill.getBottom() > block.getBottom())) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false); // 스위치 닫아주기
                            }

                            // 위쪽 충돌
                            else if ((skill.getRight() > block.getLeft()) && (skill.getLeft() < block.getRight()) && (skill.getTop() < block.getTop()) && (skill.getBottom() > block.getTop())) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false); // 스위치 닫아주기
                            }

                            // 오른쪽 충돌
                            else if ((skill.getRight() > block.getLeft()) && (skill.getLeft() < block.getLeft()) && (skill.getTop() < block.getBottom()) && (skill.getBottom() > block.getTop())) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false); // 스위치 닫아주기
                            }

                            // 왼쪽 충돌
                            else if ((skill.getRight() > block.getRight()) && (skill.getLeft() < block.getRight()) && (skill.getTop() < block.getBottom()) && (skill.getBottom() > block.getTop())) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false); // 스위치 닫아주기
                            }
                        }
                    }
                }
            }
        }

        /**
         * Every existing block overlapping the rising pad is hit each frame.
         */
        public void checkBlockCollision_Skill2() {
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist() == true && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)
                    block.setCollision();
            }
        }

        /**
         * Counts remaining blocks and, on the way, spawns the trap drop for each broken trap
         * block.
         */
        public int getBlockCount() { // 남아 있는 블럭 수를 센다
            int count = 0;

            for(MovingBlock1 block : mBlocks) {
                if(block.getIsExist() == true) {
                    count++;
                }
                else {
                    // A broken trap block drops two harmful items, 2.5 radii above and below its
                    // centre. Both are type 9 or both type 10, at even odds; clearing the trap
                    // switch keeps this to once.
                    if(block.getHard() <= 0 && block.getTrapSwitch()) { // 깨진 함정 블럭 위아래로 아이템 생성

                        if(mRan.nextBoolean() == true) {
                            itemLocationSet(block.getCenterX() , block.getCenterY() - mBallRadius * 2.5f, 9);
                            itemLocationSet(block.getCenterX() , block.getCenterY() + mBallRadius * 2.5f, 9);
                        }
                        else { // else안의 구조는 if와 동일
                            itemLocationSet(block.getCenterX() , block.getCenterY() - mBallRadius * 2.5f, 10);
                            itemLocationSet(block.getCenterX() , block.getCenterY() + mBallRadius * 2.5f, 10);
                        }

                        block.setTrapSwitch(false); // 한 번만 생성되도록 스위치 닫아주기

                    }
                }
            }
            return count;
        }


        /**
         * Spark burst from the mBoom1 pool. With blockCrash it also plays one of three hit sounds
         * and rolls an item drop at the point.
         */
        public void boom1(float x, float y, int direction, boolean blockCrash) { // 블럭깨짐에 관련된 폭파를 얘기한다.
            if(blockCrash) {
                if(mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            // Claims up to 15 free sparks, so the 150-entry pool supports about ten bursts at
            // once; a burst that finds fewer free entries is smaller.
            int count = 0;
            for(Boom1 boom : mBoom1) {
                if(!boom.getCollisionCheck()) {  // 충돌이 없을때.
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction); // 난사폭파 or 단일 상하좌우 폭파
                    boom.setCollisionCheck(true); // 충돌점을 파악해준다.
                    count++;
                }
                if(count >= 15) break; // 한 번에 최대 15개
            }
        }

        /**
         * Meteor explosion: one entry from the 50 in mBoom2, none if all are busy. An item is
         * rolled on every call.
         */
        public void boom2_1(float x, float y) { // 깨짐이 아닌 운석이 건들여져서 터질때[본체, 패드] 분류
            // The sound plays only when the counter is 0, so once every ten calls.
            if(mMeteorBoomCount == 0) {
                if(mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            for(Boom2 boom : mBoom2) {
                if(!boom.getCollisionCheck()) {  // 충돌이 없을때.
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true); // 충돌점을 파악해준다.
                    break;
                }
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad-damage explosion from the 10 entries in mBoom3, with the pad hit sound.
         */
        public void boom2_2(float x, float y) { // 깨짐이 아닌 운석이 건들여져서 터질때[본체, 패드] 분류
            if(mSound != null)
                mSound.padHitSound(mSoundEffect);
            for(Boom2 boom : mBoom3) {
                if(!boom.getCollisionCheck()) {  // 충돌이 없을때.
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true); // 충돌점을 파악해준다.
                    break;
                }
            }
        }

        /**
         * Claims every free entry of mBoom4, up to 100, each with a random direction 1 to 5;
         * skillRunner waits until all finish.
         */
        public void boom3(float x, float y) { // 아아템 폭파
            for(Boom1 boom : mBoom4) {
                if(!boom.getCollisionCheck()) {  // 충돌이 없을때.
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1); // 난사폭파 or 단일 상하좌우 폭파
                    boom.setCollisionCheck(true); // 충돌점을 파악해준다.
                }
            }
        }

        /**
         * Drops an item at a hit point by a two-stage roll.
         */
        public void setItemPercent(float x, float y) {
            // The saved percent must be positive, as nextInt rejects 0 and below.
            int itemPick = mRan.nextInt(mItemPercent);
            // Rolls 5, 10, 15, 20 and 25 drop power-ups 4 to 8. Any other roll under 100 rolls
            // again for a coin: 0 gives type 3, 1-3 type 1, 4-9 type 2, 10-29 nothing. Example
            // with 70: each power-up 1/70, a coin 65/70 × 10/30 ≈ 0.31. With meteor's 300, rolls
            // of 100 and up drop nothing, so a coin falls to about 0.11.
            switch (itemPick){
                case 5:
                    itemLocationSet(x, y,4); break;
                case 10:
                    itemLocationSet(x, y,5); break;
                case 15:
                    itemLocationSet(x, y,6); break;
                case 20:
                    itemLocationSet(x, y,7); break;
                case 25:
                    itemLocationSet(x, y,8); break;
                default:
                    if(itemPick < 100){
                        itemPick = mRan.nextInt(30);
                        if(itemPick == 0) itemLocationSet(x, y,3);
                        else if(itemPick>=1 && itemPick<=3) itemLocationSet(x, y,1);
                        else if(itemPick>=4 && itemPick<=9) itemLocationSet(x, y,2);
                        else break;
                    }
            }
        }

        /**
         * Activates the first free item slot; with all 50 busy the drop is lost.
         */
        public void itemLocationSet(float x, float y, int index) {
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(index);
                    item.setXY(x,y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Pad pickup for falling items: types 9 and 10 hurt, types 1 to 8 give coins or effect
         * time.
         */
        public void checkItemCollision() {
            int speed;
            // Same look-back multiplier as the ball's pad test.
            speed = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            for (ItemDraw item : mItemDraw) {
                // Type 9 counts anywhere on the pad: 2 HP lost, an explosion at the item and a pad
                // flash.
                if(item.getItemNumber() == 9){
                    if (item.getDrawCheck()
                            && item.getBottom() >= mPadTop
                            && item.getBottom() - item.getSpeedY() * 1 <= mPadTop
                            && item.getRight() >= mPadLeft
                            && item.getLeft() <= mPadRight) {
                        mHP -= 2;
                        boom2_2(item.getX(), item.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    // items after a harmful one are checked with the base speed
                    speed = 1;
                }
                else if(item.getItemNumber() == 10){
                    // Type 10 counts only between the pad's hit points, costs 4 HP and explodes at
                    // the pad centre.
                    if (item.getDrawCheck()
                        && item.getBottom() >= mPadTop
                        && item.getBottom() - item.getSpeedY() * 1 <= mPadTop
                        && item.getRight() >= mPad.getLeftHitPoint()
                        && item.getLeft() <= mPad.getRightHitPoint()) {
                    mHP -= 4;
                    boom2_2(mPad.getX(), mPad.getY());
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    item.setDrawCheck(false);
                }
                    speed = 1;
                } else{
                    //자석 아이템을 사용할 경우 || 아닐경우
                    if (!mItemState.getItemState_Magnet()) {
                        // Without magnet, an item is caught by crossing the pad top like the ball.
                        // With magnet (further down) it is caught by coming within three radii of
                        // the pad centre on both axes.
                        if (item.getDrawCheck()
                                && item.getBottom() >= mPadTop
                                && item.getBottom() - item.getSpeedY() * speed <= mPadTop
                                && item.getRight() >= mPadLeft
                                && item.getLeft() <= mPadRight) {
                            // Types 1-3 add 1, 5 or 10 coins; types 4-8 add 10 seconds to an
                            // effect. Size-up also lifts the ball by three radii.
                            switch (item.getItemNumber()) {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;
                                case 4: mItemTimer_Meteor += 10; break;
                                case 5: mItemTimer_SizeUp += 10; mBall.setY(mBall.getY() - (mBallRadius * 3)); break;
                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
                            }
                            // Counters update at once rather than waiting for the next tick.
                            runOnUiThread(new Runnable() {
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
                                // Power-up sound for types above 3, coin sound otherwise.
                                if(item.getItemNumber() >3) mSound.itemEatSound(0, mSoundEffect);
                                else mSound.itemEatSound(1, mSoundEffect);
                            }
                        }
                    } else {
                        if (item.getDrawCheck() &&
                                mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3) &&
                                mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)) {
                            switch (item.getItemNumber()) {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;
                                case 4: mItemTimer_Meteor += 10; break;
                                case 5: mItemTimer_SizeUp += 10; mBall.setY(mBall.getY() - (mBallRadius * 3)); break;
                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
                            }
                            runOnUiThread(new Runnable() {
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
                                if(item.getItemNumber() >3) mSound.itemEatSound(0, mSoundEffect);
                                else mSound.itemEatSound(1, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Applies or removes each effect only when its timer crosses zero, using mItemState to
         * know the current state; magnet also steers items every frame while on.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor makes drops rarer by widening the roll to 300; the saved value
                    // returns when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball radius, while mBallRadius stays the base unit.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // When magnet starts, every item first gets speed (r, r).
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Each frame, harmful items keep falling at r/3. Other items are pulled toward the
                // pad at r per frame on each axis and snapped to the pad's x or y when within
                // three radii.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 9 || itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // item 이 magnet 효과중, 좌우로 빨아당기기
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                                itemDraw.setX(mPad.getX());
                            }
                            // item 이 magnet 효과중, 상하로 빨아당기기
                            if (mPad.getY() > itemDraw.getY()) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDraw.getY()) {
                                itemDraw.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // When magnet ends, every item goes back to falling straight down at r/3.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The long pad spans three half widths on each side and is put back on the
                    // basic band.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    // Ending it resets the band to the values saved in readyObject, undoing any
                    // up/down movement.
                    mPadBasicTop=mPadBasicTopBackup;
                    mPadBasicBottom=mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // mArrowFireTask reads this flag.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage2_2_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
        /**
         * Per-frame skill step: skill 1 needs only its block check, skill 2 drives the pad's rise,
         * and skill 3 runs its orbs' wall, pad and block checks.
         */
        public void skillRunner(){
            if(mSkill1_Equip){
                checkBlockCollision_Skill1();
            }
            else if(mSkill2_Equip&&mSkill2_Switch){
                // The pad rises while its top is above -1 and not exactly 0. It moves up by
                // mSkill2_Speed, which grows by one each frame, and hits the blocks it covers.
                // Example: starting from 0, ten frames lift it 0+1+…+9 = 45 px.
                if(mPadTop>-1&&mPadTop!=0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }
                else {
                    // A top below -1 plays the hit sound, starts a full burst at the top edge and
                    // resets the speed. Pinning the top at 0 then routes later frames here without
                    // a new burst.
                    if(mPadTop<-1&&mPadTop!=0){
                        if(mSound!=null){mSound.skill2_CollisionSound(mSoundEffect);}
                        boom3(mPad.getX(),0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight*2+0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight*2+0);
                    // Counts sparks still active. When none remain, the skill ends and the pad
                    // returns to its saved band.
                    int i=0;
                    for(Boom1 boom1:mBoom4){
                        if(boom1.getCollisionCheck()){i++;}
                    }
                    if(i==0){
                        mSkill2_Switch=false;
                        mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                        NormalStage2_2_TextureView.this.skill2_End();
                    }
                }
            }
            else if(mSkill3_Equip&&mSkill3_Switch){
                // Skill 3 is checked only while its orbs are out.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
        /**
         * Orbs bounce off all four screen edges, each only while moving toward it.
         */
        public void checkWallCollision_Skill3(){
            for(Skill3 skill3:mSkill3){
                if((skill3.getLeft()<=0&&skill3.getSpeedX()<=0)
                        ||(skill3.getRight()>=mScreenWidth&&skill3.getSpeedX()>=0)){
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if((skill3.getTop()<=0&&skill3.getSpeedY()<0)
                        ||(skill3.getBottom()>=mScreenHeight&&skill3.getSpeedY()>0)){
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }
        /**
         * Orbs bounce off the pad with the same look-back and steering rules as the ball.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int i;
                if (mItemState.getItemState_LengthUp()) {
                    i = 10;
                } else {
                    if (mPadY_Location != 0) {
                        i = 3;
                    } else {
                        i = 1;
                    }
                }
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY() * i) <= mPadTop &&
                        mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        // skill_3 이 패드의 왼쪽에 도착헀을경우
                        if (skill3.getSpeedX() > (-mBallRadius * 1.5f)) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < (-mBallRadius * 1.5f)) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        // skill_3 패드의 오른쪽에 도착헀을경우
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
        /**
         * Orbs that are on and not in their alpha state bounce off and hit blocks with the same
         * four face tests as the ball.
         */
        public void checkBlockCollision_Skill3(){
            for(Skill3 skill3:mSkill3){
                if(skill3.getSwitch() && !skill3.getAlpha()){
                    for(MovingBlock1 movingBlock1:mBlocks){
                        if(movingBlock1.getIsExist()) {
                            if((skill3.getTop()-(skill3.getSpeedY()*3))>movingBlock1.getBottom()
                                    &&skill3.getRight()>movingBlock1.getLeft()
                                    &&skill3.getLeft()<movingBlock1.getRight()
                                    &&skill3.getTop()<movingBlock1.getBottom()
                                    &&skill3.getBottom()>movingBlock1.getBottom()){
                                skill3.setSpeedY(-skill3.getSpeedY());
                                movingBlock1.setSpeedY(-movingBlock1.getSpeedY());
                                movingBlock1.setCollision();
                            }
                            if((skill3.getBottom()-(skill3.getSpeedY()*3))<movingBlock1.getTop()
                                    &&skill3.getRight()>movingBlock1.getLeft()
                                    &&skill3.getLeft()<movingBlock1.getRight()
                                    &&skill3.getTop()<movingBlock1.getTop()
                                    &&skill3.getBottom()>movingBlock1.getTop()){
                                skill3.setSpeedY(-skill3.getSpeedY());
                                movingBlock1.setSpeedY(-movingBlock1.getSpeedY());
                                movingBlock1.setCollision();
                            }
                            if((skill3.getRight()-(skill3.getSpeedX()*3))<movingBlock1.getLeft()
                                    &&skill3.getRight()>movingBlock1.getLeft()
                                    &&skill3.getLeft()<movingBlock1.getLeft()
                                    &&skill3.getTop()<movingBlock1.getBottom()
                                    &&skill3.getBottom()>movingBlock1.getTop()){
                                skill3.setSpeedX(-skill3.getSpeedX());
                                movingBlock1.setSpeedX(-movingBlock1.getSpeedX());
                                movingBlock1.setCollision();
                            }
                            if((skill3.getLeft()-(skill3.getSpeedX()*3))>movingBlock1.getRight()
                                    &&skill3.getRight()>movingBlock1.getRight()
                                    &&skill3.getLeft()<movingBlock1.getRight()
                                    &&skill3.getTop()<movingBlock1.getBottom()
                                    &&skill3.getBottom()>movingBlock1.getTop()){
                                skill3.setSpeedX(-skill3.getSpeedX());
                                movingBlock1.setSpeedX(-movingBlock1.getSpeedX());
                                movingBlock1.setCollision();
                            }
                        }
                    }
                }
            }
        }


        /**
         * Builds every object for the given surface size and fills mObjectList; the order of the
         * adds is the draw order. It runs again on a resize and replaces everything, so all play
         * state starts over.
         */
        public void readyObject(int width, int height)
        {
            mObjectList = new ArrayList<>();// draw object plus array list....


            // Radius is the smaller side divided by 40 with int division. Example 1080 × 2200: 27.
            mBallRadius = width < height? width / 40 : height / 40;// basic setting of radius...

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100,
                    100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2.0f);
            // Centred text, so the x passed to drawText is the text's centre.
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts centred, two-thirds down, in the saved colour.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE),
                    width / 2, height / 1.5f);// all the basic settings of ball...

            // Half width is width/5 by int division, so the pad is 40% of the width. Example 1080:
            // 216, a 432 px pad. Half height is 1.5% of the height, 33 px at 2200.
            mPadHalfWidth = width / 5;// half size of width of pad...
            mPadHalfHeight = height * 0.015f;
            // The pad band sits six radii above the life label's top.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The upward limit is six radii above the start; the downward limit is the screen
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);

            mPadBasicBottomLimit = (float)height;

            // all the basic settings of pad...
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop,
                    mPadHalfWidth + (width / 2), mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE)
                    , mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Cell size is width/9. Each index a maps to column a % 9 and row a / 9, both scaled
            // by the cell. The five loops take a = 10-16, 28-34, 46-52, 64-70 and 82-88 in steps
            // of 2, giving rows 1, 3, 5, 7, 9 and columns 1, 3, 5, 7: a 20-block checkerboard of
            // square cells. Example width 1080: cell 120, first block (120,120)-(240,240).
            float oneGapWidth = (float) (width / 9);
            int blockCount = 0;
            for(int a = 10;a <= 16;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                // Blocks are added first, which the loop relies on when it draws only the first 20
                // entries.
                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            for(int a = 28;a <= 34;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            for(int a = 46;a <= 52;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            for(int a = 64;a <= 70;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            for(int a = 82;a <= 88;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            // Pad and ball come next, then sparks, explosions, items, arrows and skills, each
            // group drawn above the previous one.
            mObjectList.add(mPad);
            mObjectList.add(mBall);// add object of pad and ball...

            for(int a = 0;a < mBoom1.length;a ++)// add the object of booms...
            {
                mBoom1[a] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[a]);
            }
            for(int a = 0;a < mBoom2.length;a ++)// add object of booms 2...
            {
                mBoom2[a] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[a]);
            }
            for(int a = 0;a < mBoom3.length;a ++)// add object of booms 3...
            {
                mBoom3[a] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[a]);
            }
            // The 100 sparks used by skill 2 are split into thirds of white, gray and black, at
            // twice the radius, with half the usual speed-minus value.
            for(int a = 0;a < mBoom4.length;a ++)
            {
                if(a <= 32)
                    mBoom4[a] = new Boom1(mBallRadius * 2.0f, Color.WHITE);
                else if(a >= 33 && a <= 66)
                    mBoom4[a] = new Boom1(mBallRadius * 2.0f, Color.GRAY);
                else if(a >= 67 && a <= 99)
                    mBoom4[a] = new Boom1(mBallRadius * 2.0f, Color.BLACK);

                mBoom4[a].setSpeedMinus(mBoom4[a].getSpeedMinus() / 2.0f);

                mObjectList.add(mBoom4[a]);
            }
            for(int a = 0;a < mItemDraw.length;a ++)// add object of item...
            {
                mItemDraw[a] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[a]);
            }
            for(int a = 0;a < mArrow.length;a ++)// add object of arrow...
            {
                mArrow[a] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[a]);
            }

            // Skill objects are built only for the equipped skill; skill 2 needs none.
            if(mSkillState)// when the state of using skill is true...
            {
                if(mSkill1_Equip)// when the skill 1 is equipped...
                {
                    // The 15 skill-1 shots start at the screen bottom. Index 0 is at the centre,
                    // then odd indices step left and even ones right by width/15, seven on each
                    // side. Example width 1080: gap 72, spread ±504 px.
                    float middle_initial_x = (float)(width / 2);
                    float right_x = middle_initial_x;
                    float left_x = middle_initial_x;
                    float gap = (float)(width / 15);
                    for(int a = 0;a < mSkill1.length;a ++)
                    {
                        if(a == 0)
                        {
                            mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), (float)(width / 2)
                                    , (float)height, mBallRadius);// first one will be on the center placed...

                            mObjectList.add(mSkill1[a]);
                        }
                        else
                        {
                            if(a % 2 == 0)// when the number of var 'a' is even number...
                            {
                                right_x = right_x + gap;// set to the position of right side of width...

                                mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), right_x, (float)height
                                        , mBallRadius);// creation of instance of skill 1...
                            }
                            else// when the number of var 'a' is odd number...
                            {
                                left_x = left_x - gap;// set to the position of left side of width...

                                mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), left_x, (float)height
                                        , mBallRadius);// creation of instance of skill 1...
                            }

                            mObjectList.add(mSkill1[a]);// add the object of skill 1...
                        }
                    }
                }
                else if(mSkill3_Equip)// when the skill 3 is equipped...
                {
                    // set to 4 way direction places...
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3.0f),
                            (height / 1.5f) - (mBallRadius * 3.0f), mBallRadius, 1);
                    // Four orbs sit three radii from the ball's start point in each diagonal
                    // direction, with ids 1 to 4.
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3.0f),
                            (height / 1.5f) + (mBallRadius * 3.0f), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3.0f),
                            (height / 1.5f) - (mBallRadius * 3.0f), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3.0f),
                            (height / 1.5f) + (mBallRadius * 3.0f), mBallRadius, 4);

                    for(int a = 0;a < mSkill3.length;a ++)// add object of skill 3...
                        mObjectList.add(mSkill3[a]);
                }
            }

            // The HP bar's maximum is the HP at build time, the saved base value on first build,
            // so a full bar means starting HP; the bar is 15 × 2 radii.
            mHP_Bar.setAlpha(1.0f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)// when the skill state variant is true...
            {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical in the first layout and horizontal in the cleared-boss
                // layout.
                if(mNormalBoss2_ClearSwitch == false)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else if(mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // MP needed: skill 1 30 (20 upgraded), skill 2 50 (40 upgraded), skill 3 60.
                if(mSkill1_Equip)// when the skill 1 is equipped...
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))// when the skill 1 is upgraded...
                        mMP_Bar.setMax(20);// max is 20...
                    else// skill 1 is not yet upgraded...
                        mMP_Bar.setMax(30);// max is 30...
                }
                else if(mSkill2_Equip)// when the skill 2 is equipped...
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))// when the skill 2 is upgraded...
                        mMP_Bar.setMax(40);// max is 40...
                    else// skill 2 is not yet upgraded...
                        mMP_Bar.setMax(50);// max is 50...
                }
                else if(mSkill3_Equip)// when the skill 3 is equipped...
                    mMP_Bar.setMax(60);// max is 60...
            }

            // Item icons sit in a column from 50% to 70% of the height in 5% steps, three radii
            // left of centre; their counters sit three radii right.
            mItemImage_Meteor.setY((float)(height * 0.5f));
            mItemImage_Meteor.setX((float)((width / 2) - (mBallRadius * 3)));
            mItemImage_SizeUp.setY((float)(height * 0.55f));
            mItemImage_SizeUp.setX((float)((width / 2) - (mBallRadius * 3)));
            mItemImage_Magnet.setY((float)(height * 0.6f));
            mItemImage_Magnet.setX((float)((width / 2) - (mBallRadius * 3)));
            mItemImage_LengthUp.setY((float)(height * 0.65f));
            mItemImage_LengthUp.setX((float)((width / 2) - (mBallRadius * 3)));
            mItemImage_ArrowFire.setY((float)(height * 0.7f));
            mItemImage_ArrowFire.setX((float)((width / 2) - (mBallRadius * 3)));

            mItemText_Meteor.setY((float)(height * 0.5f));
            mItemText_Meteor.setX((float)((width / 2) + (mBallRadius * 3)));
            mItemText_SizeUp.setY((float)(height * 0.55f));
            mItemText_SizeUp.setX((float)((width / 2) + (mBallRadius * 3)));
            mItemText_Magnet.setY((float)(height * 0.6f));
            mItemText_Magnet.setX((float)((width / 2) + (mBallRadius * 3)));
            mItemText_LengthUp.setY((float)(height * 0.65f));
            mItemText_LengthUp.setX((float)((width / 2) + (mBallRadius * 3)));
            mItemText_ArrowFire.setY((float)(height * 0.7f));
            mItemText_ArrowFire.setX((float)((width / 2) + (mBallRadius * 3)));

            // Set last, so the checks in the loop and the surface callback see a complete build.
            mReadyObjectCheck = true;// all the objects are ready...
        }

		/**
		 * Moves the pad from touches; returning true keeps the whole gesture coming to this
		 * listener.
		 */
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			// Touches are ignored while skill 2 lifts the pad.
			if(!mSkill2_Switch)   //스킬2가 작동중이면 패드이동을 사용하지 못하게 막는다.
			{
				// The long pad follows the finger on both axes at triple width.
				if(mItemState.getItemState_LengthUp())
				{
					mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.0f
									  , event.getX() + mPadHalfWidth * 3.0f, 12.0f);
					mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
				}
				else if(!mNormalBoss2_ClearSwitch)
				{
					if(mItemState.getItemState_LengthUp())
					{
						mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.0f
										  , event.getX() + mPadHalfWidth * 3.0f, 12.0f);
						mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
					}
					else
					{
						// Before boss 2 is cleared, the pad follows the finger's x only and stays
						// fixed on the basic band.
						mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
						mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
					}
				}
				else    //mNormalBoss2_ClearSwitch == true
				{
					// After boss 2 is cleared, up to two fingers are read, so one can hold a move
					// button while another steers.
					final int pointerCount =
							event.getPointerCount() > 2 ? 2 : event.getPointerCount();
					final int action       = event.getAction() & MotionEvent.ACTION_MASK;
					
					switch(action)
					{
						case MotionEvent.ACTION_POINTER_DOWN:   //2번째
						case MotionEvent.ACTION_MOVE:           //ACTION_POINTER_DOWN & ACTION_MOVE
							for(int i = 0 ; i < pointerCount ; i++)
							{
								// A finger inside the up button, edges included, starts an upward
								// move, and one inside the down button a downward move; the
								// pointer id is kept for POINTER_UP.
								if(!(event.getX(i) < mMoveUpButton.getLeft()
										|| event.getX(i) > mMoveUpButton.getRight()
										|| event.getY(i) < mMoveUpButton.getTop()
										|| event.getY(i) > mMoveUpButton.getBottom()))
								{
									mPadY_Location = 1;
									mPointerId     = event.getPointerId(i);
								}
								//현재 컨트롤하는 손가락 외의 다른 키패드버튼에 접근시 처리.
								else if(!(event.getX(i) < mMoveDownButton.getLeft()
										  || event.getX(i) > mMoveDownButton.getRight()
										  || event.getY(i) < mMoveDownButton.getTop()
										  || event.getY(i) > mMoveDownButton.getBottom()))
								{
									mPadY_Location = 2;
									mPointerId     = event.getPointerId(i);
								}
								else
								{
									if(mItemState.getItemState_LengthUp())
									{
										mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3.0f
												, event.getX(i) + mPadHalfWidth * 3.0f, 12.0f);
										mPad.setTopBottom(event.getY(i) - mPadHalfHeight
												, event.getY(i) + mPadHalfHeight);
									}
									else
									{
										mPad.setLeftRight(event.getX(i) - mPadHalfWidth
												, event.getX(i) + mPadHalfWidth, 4.0f);
										mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
									}
									
									// A lone finger off the buttons cancels any vertical move;
									// with two fingers, the other may still be holding a button.
									if(pointerCount == 1)
									{
										mPadY_Location = 0;
									}
								}
							}
							break;
							
						// The first finger gets the same test without pointer indexes.
						case MotionEvent.ACTION_DOWN:           //1번째
							if(!(event.getX() < mMoveUpButton.getLeft()
									|| event.getX() > mMoveUpButton.getRight()
									|| event.getY() < mMoveUpButton.getTop()
									|| event.getY() > mMoveUpButton.getBottom()))
							{
								mPadY_Location = 1;
							}
							else if(!(event.getX() < mMoveDownButton.getLeft()
									  || event.getX() > mMoveDownButton.getRight()
									  || event.getY() < mMoveDownButton.getTop()
									  || event.getY() > mMoveDownButton.getBottom()))
							{
								mPadY_Location = 2;
							}
							else
							{
								if(mItemState.getItemState_LengthUp())
								{
									mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.0f
											, event.getX() + mPadHalfWidth * 3.0f, 12.0f);
									mPad.setTopBottom(event.getY() - mPadHalfHeight
											, event.getY() + mPadHalfHeight);
								}
								else
								{
									mPad.setLeftRight(event.getX() - mPadHalfWidth
											, event.getX() + mPadHalfWidth, 4.0f);
									mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
								}
								
								mPadY_Location = 0;
							}
							break;
						
						case MotionEvent.ACTION_POINTER_UP:
							// Decodes the lifted pointer's index from the action. The move stops
							// only if that pointer is the finger recorded on a button.
							int pIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
									>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
							if(mPointerId == event.getPointerId(pIndex))
							{
								mPadY_Location = 0;
							}
							break;
							
						// The last finger is up, so vertical movement stops.
						case MotionEvent.ACTION_UP:
							mPadY_Location = 0;
							break;
					}
				}
			}
			return true;
		}
		
		/**
		 * Records the size and builds the objects on the first call or a new size, under the
		 * loop's lock.
		 */
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
		{
			synchronized (NormalStage2_2_TextureView.this)
			{
				boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
				mScreenWidth  = width;
				mScreenHeight = height;
				// Objects are built on the first availability and rebuilt only for a new size,
				// here and on every resize.
				if (!mReadyObjectCheck || sizeChanged)
				{
					readyObject(width, height);
				}
			}
		}
		
		/**
		 * Every resize rebuilds all objects at the new size.
		 */
		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
		{
			synchronized (NormalStage2_2_TextureView.this)
			{
				mScreenWidth  = width;
				mScreenHeight = height;
				readyObject(width, height);
			}
		}
		
		/**
		 * Waits for any frame in progress; returning true lets the TextureView release the
		 * SurfaceTexture.
		 */
		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
		{
			synchronized(NormalStage2_2_TextureView.this)
			{
				return true;
			}
		}
		
		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface)
		{
		}

    }//game view

    /**
     * Starts the looping track only after the intro, with music on and the track not already
     * playing.
     */
    public void musicStart() {
        if(mBGM != null && mBlockCount == 20 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if(mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and nulls them. Callers run it once, right before leaving,
     * because a second call would find the fields null.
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
     * Releases the Sound object and nulls the field.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces mSound under the loop's lock, so no frame plays through a released object; the new
     * one is made before the old one is released.
     */
    public void soundReset() {
        synchronized (this) {
            Sound oldSound = mSound;
            mSound = new Sound(this);
            oldSound.release();
        }
    }

    /**
     * Requests a rewarded ad at start, after each ad closes and after a failed show.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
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
     * After an ad closes, another is requested for the next revive.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Reward earned: the game-over dialog closes, and adReviveDialog finishes the revive once OK
     * is pressed.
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
     * Confirms the ad revive. It is not cancelable, so only OK closes it.
     */
    public void adReviveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);

        // OK clears both death flags so onResume and later checks treat play as live again.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Send the ball upward again after reviving
                if(mBall.getSpeedY() > 0){
                    // Only a falling ball is flipped, so a rising one keeps its direction.
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP go back to the saved base values, as in the other revives.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // Restarts the loop only if it is stopped, avoiding a second loop.
                if(!mIsRunnable) {
                    mGameView.gameStart();
                }

                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

}
