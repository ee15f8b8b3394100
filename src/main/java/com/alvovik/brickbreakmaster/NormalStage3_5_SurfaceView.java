/*
 * Runs one brick-breaker stage on a SurfaceView. An inner view owns a render thread that, about
 * every 16 ms and while holding the activity's monitor, snapshots the ball and pad edges, runs the
 * collision, skill and item checks, draws every pooled object and decides between clear and game
 * over. Four java.util.Timer tasks run beside it: a one-second tick for MP and item countdowns, a
 * 10 s sound swap, an arrow launcher and a 100 ms pad-against-thorn damage check. These, together
 * with touch and dialog handlers on the UI thread, share state through the activity's fields.
 * gameStart creates the thread and timers and gameStop cancels them, so every restart after a
 * pause, a dialog or a revival goes through that pair; the stage is cleared once the one thorn
 * block no longer exists.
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
 * Activity that runs normal stage 3-5 and listens for rewarded video ad events.
 *
 * This is the stage activity. It also receives the rewarded video callbacks that follow the ad
 * revival choice.
 *
 * Stage activity with one thorn moving block. Fragments and falling items come from fixed-size
 * pools, and a slot is in use while its check flag is true.
 *
 * Stage activity; the pad's vertical movement is driven by mPadY_Location, set from touches in
 * GameView.
 */
public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    /**
     * True while skill 3 is running. The skill button sets it, and the one-second task clears it
     * once mMP has drained to zero or below. While it is set, MP drains by 3 each second instead
     * of refilling, and another press on the skill button is ignored.
     */
    private boolean mSkill3_Switch;
    /**
     * Built in onCreate only when the "remove_ad" preference is false, so it stays null otherwise.
     * The clear screen therefore reads that preference again before it calls isLoaded on this
     * field.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The arrow timer and its task are recreated by every gameStart and cancelled by gameStop,
     * because a cancelled java.util.Timer cannot accept new tasks.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Runs the pad-against-thorn test every 100 ms on its own thread, apart from the frame loop.
     * Damage from touching a thorn is therefore counted per tick rather than per frame.
     */
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;
    /**
     * Its maximum is set in readyObject to the starting HP, and the frame loop pushes mHP into it
     * on every frame.
     */
    private ProgressBar mHP_Bar;

    // 공
    private Ball mBall;
    /**
     * The activity itself, kept in a field so dialog views can be built inside Runnables, where
     * "this" refers to the Runnable.
     */
    private Context mContext;

    // 패드
    private Pad mPad;

    /**
     * Shared by the render thread and the timer threads. soundReset replaces it every 10 s and
     * soundRelease sets it to null, which is why each use is guarded by a null check.
     */
    private Sound mSound;
    /**
     * Mirror the "Music" and "Sound Effect" preferences. The pause dialog's check boxes change
     * both the field and the stored value.
     */
    private boolean mMusic;
    private boolean mSoundEffect;
    /**
     * Created in readyObject. stageNumberShow makes the text yellow and six ball radii tall, then
     * sets it back to white at two radii when the title ends. The clear screen changes it again on
     * each frame.
     */
    private Paint mPaint;
    /**
     * Canvas locked by the render thread for the frame in progress. It must be posted before the
     * next lockCanvas call on the same holder.
     */
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    /**
     * One-second tick that drives MP, the skill 3 drain, the item countdowns and the item labels.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Coins are written back under "Coin" by gameStop, activityEnd and the clear branch, so
     * pickups are kept when the stage is left in any of these ways.
     */
    private int mCoin;
    /**
     * Lives left in this run. The ball falling off the bottom takes one. Every revival path
     * reloads it from the stored "Life" value, default 1.
     */
    private int mLife;
    /**
     * Pad HP. Touching a thorn takes 1 per 100 ms collision tick, and a falling thorn takes 3.
     * Every revival path reloads it from the stored "HP" value, default 3.
     */
    private int mHP;
    /**
     * Skill gauge. It grows by mMP_Plus each second until it reaches the MP bar's maximum, and
     * only then does the skill button accept a press.
     */
    private int mMP;
    /**
     * 2 when the "double_mp" preference is set, otherwise 1. For example, a maximum of 30 fills in
     * 30 s normally and in 15 s with the bonus.
     */
    private int mMP_Plus;
    private TextView mLifeShowText;
    private ImageView mLifeImage;
    /**
     * Exclusive upper bound of the first random roll in setItemPercent, so it must stay above
     * zero. Meteor raises it to 300, and the end of meteor restores the stored value, default 70.
     */
    private int mItemPercent;

    /**
     * Free revivals left in this run: 2 when "free_revive" is set, else 0. Each free revival uses
     * one, and at 0 the game-over dialog offers the ad and coin choices instead.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Counts meteor fragments modulo 10, so boom2_1 plays its sound only on the first of every ten
     * calls, for example calls 0, 10 and 20.
     */
    private int mMeteorBoomCount;

    /**
     * Labels showing the seconds left on each item. They are refreshed by the one-second task and
     * after each pickup.
     */
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;

    private TextView mItemText_ArrowFire;

    /**
     * Null when no skill is equipped, because onCreate then removes it from the layout. Only code
     * gated by an equipped skill may touch it.
     */
    private Button mSkillUse;

    /**
     * Clear-screen buttons. They stay hidden until the stage is cleared, and then the frame loop
     * shows them, enables them and fades them in.
     */
    private Button mHomeButton;
    private Button mNextStageButton;
    private Button mPreviousStageButton;

    /**
     * Volatile so reads on the UI thread, such as in the dialog handlers, see the latest value.
     *
     * Volatile because the render thread reads it while another thread sets it.
     *
     * Volatile because the game loop reads it on another thread and must see gameStop set it to
     * false.
     *
     * This is marked volatile because it is written from the dialog callbacks on the UI thread and
     * from the thread that runs checkWallCollision.
     */
    private volatile boolean mIsRunnable;
    /**
     * The thread that the frame loop compares itself with on every frame. Each gameStart replaces
     * it, so a loop left over from an earlier start exits at its next check even when mIsRunnable
     * is true again.
     */
    private volatile Thread mGameThread;

    /**
     * Equipped skills, read from preferences. Every check that picks a skill tries skill 1, then
     * 2, then 3, so if more than one were stored only the first is used.
     */
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    /**
     * True when any skill is equipped. It gates the skill button listener, the MP bar, MP gain and
     * skillRunner.
     */
    private boolean mSkillState;

    private ProgressBar mMP_Bar;
    private static final int BLOCK_COUNT = 1;

    // 가시폭탄 움직이는 벽돌
    private ThornMovingBlock1 mThornMovingBlocks1;

    /**
     * Pad edges copied from mPad once per frame by setPadLTRB. Every check in one frame uses this
     * same snapshot, even if a touch moves the pad in the meantime.
     */
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;
    /**
     * Pad half sizes from readyObject: a fifth of the screen width and 1.5% of the screen height.
     * Length-up triples the half width.
     */
    private float mPadHalfHeight;
    private float mPadHalfWidth;

    /**
     * Base unit for nearly every size and speed: one fortieth of the shorter screen side,
     * truncated by the integer division in readyObject.
     */
    private float mBallRadius;

    /**
     * Ball edges copied from mBall once per frame by setBallLTRB.
     */
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;

    /**
     * Read from preferences in onCreate with 0 as the default. They must have been stored before
     * this stage starts, or the ball radius becomes 0.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    private RelativeLayout mScreen;

    /**
     * Keeps surfaceCreated from rebuilding every object when the surface is created again, for
     * example after returning from the background.
     */
    private boolean mFirstRunSwitch = true;

    /**
     * True during the one-second pause after the ball is lost and while the game-over dialog is
     * up. While it is set, onResume and the pause dialog skip restarting the loop, unless gameStop
     * or the back key has set its own flag.
     */
    private boolean mDeathOrGameOverSwitch;

    /**
     * Set by onBackPressed so that choosing resume restarts the loop even if a death has also set
     * mDeathOrGameOverSwitch.
     */
    private boolean mBackPressed;

    /**
     * Target frame time in ms, about 60 frames per second. The loop sleeps for whatever time is
     * left after the frame's work.
     */
    private int mSleepTime = 16;

    /**
     * Set by onPause. A running loop clears it on its next frame. checkWallCollision reads it so
     * that a respawn does not set mIsRunnable back to true after the activity was paused.
     */
    private boolean mHomeSwitch;

    /**
     * All persistent values live in the private "Data" preferences, and mEditor commits each
     * change synchronously.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private MediaPlayer mBGM;

    /**
     * True while the stage title is animating; during that time the frame loop does nothing else.
     */
    private boolean mStageNumberShowSwitch = true;

    /**
     * 0 until the first gameplay frame after the title, then 1 for the rest of the run. musicStart
     * and MP gain both wait for it to become 1.
     */
    private int mBlockCount;

    /**
     * Title frame index, from 0 to 17. The title ends when it reaches 18.
     */
    private int mStageNumberShowCount;

    /**
     * Every drawable object, drawn each frame in the order readyObject adds them: thorn blocks,
     * pad, ball, fragment pools, items, arrows, then skill objects.
     */
    private ArrayList<DrawObject> mObjectList;

    /**
     * Fifteen skill 1 objects, all switched on together by one skill press. Each one is switched
     * off when it hits the thorn block.
     */
    private Skill1[] mSkill1 = new Skill1[15];

    /**
     * Four small thorn blocks. The collision timer costs the pad HP whenever the pad overlaps any
     * of them.
     */
    private ThornMovingBlock2[] mThornMovingBlocks2 = new ThornMovingBlock2[4];

    /**
     * Pool of 150 small fragments. boom1 takes up to 15 free ones per call, and a fragment is free
     * while its collision check is false.
     */
    private Boom1[] mBoom1 = new Boom1[150];

    /**
     * Meteor hit fragments. boom2_1 takes one free entry per call.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Pad hit fragments. boom2_2 takes one free entry per call, so at most ten show at once.
     */
    private Boom2[] mBoom3 = new Boom2[10];

    /**
     * One hundred large fragments for the skill 2 impact. Skill 2 ends only once none of them is
     * still active.
     */
    private Boom1[] mBoom4 = new Boom1[100];

    /**
     * Fifty falling item slots. A slot is in use while its draw check is true; when all fifty are
     * in use, a new drop is skipped.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    /**
     * Flags for which item effects are applied right now. itemState_ShowAndApply flips each flag
     * only when its timer crosses between zero and non-zero.
     */
    private ItemState mItemState = new ItemState();

    /**
     * Item timers, counting the seconds left. Each pickup adds 10, the one-second task subtracts 1
     * unless skill 2 is running, and the clear branch sets them all to zero.
     */
    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp = 100;
    private int mItemTimer_Magnet;
    /**
     * mItemTimer_LengthUp starts at 100, so it counts down for 100 unpaused seconds; the other
     * item timers start at 0.
     *
     * LengthUp starts at 100, so the first itemState_ShowAndApply call already widens the pad.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_ArrowFire;

    /**
     * Title music. It is started once, on the first title frame, and does not loop.
     */
    private MediaPlayer mStartBGM;

    /**
     * Fifteen reusable arrows. An arrow is in flight while its arrow-fire state is true.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Arrow period in ms from "Arrow Fire Speed", default 1500, used as the arrow timer's
     * interval.
     */
    private int mArrowFireSpeed;

    /**
     * Four skill 3 balls. setXY(i) places each ball by its index when the skill starts or ends.
     */
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Alpha of the clear-screen buttons, raised by 0.01 per frame up to 1. With 16 ms frames it
     * reaches 0.5 after 50 frames, about 0.8 s, which is when the interstitial roll happens.
     */
    private float mButtonAlphaSet;
    /**
     * The move buttons have no listeners of their own; onTouch hit-tests their bounds on the
     * GameView instead.
     */
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    /**
     * Current resting height of the pad. The up and down buttons move it in steps of a third of
     * the ball radius, and it is used whenever a touch places the pad.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;

    /**
     * Starting pad height, copied back into mPadBasicTop and mPadBasicBottom when length-up ends.
     */
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    /**
     * The pad top may rise at most six ball radii above its start, and the pad bottom may sink
     * down to the screen height.
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    /**
     * Vertical move request from the buttons: 0 for none, 1 for up, 2 for down. setPadLTRB applies
     * it once per frame.
     */
    private int mPadY_Location;

    /**
     * Id of the pointer that last touched a move button, so that only that pointer lifting stops
     * the movement.
     */
    private int mPointerId;

    private Random mRan = new Random();

    /**
     * Lets the frame loop build the objects itself if surfaceCreated has not done so yet.
     */
    private boolean mReadyObjectCheck = false;

    /**
     * Full-screen layout parameters used to lay mScreen over the GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    /**
     * Rewarded video used for the ad revival; this activity is its listener.
     */
    private RewardedVideoAd mRewardedVideoAd;

    private GameView mGameView;

    /**
     * The game-over dialog. onRewarded cancels it before showing the revival confirmation.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    /**
     * Set by gameStop and cleared by gameStart. It lets onResume restart the loop even when the
     * death flag is set.
     */
    private boolean mGameStopSwitch;
    /**
     * True while the pause dialog or the game-over dialog is open. It blocks onResume from
     * restarting the loop and stops a respawn from setting mIsRunnable back to true.
     */
    private boolean mDialogState;

    private final int mCoinRevivalPrice = 350;

    /**
     * True from skill2_Start until the last impact fragment settles. While it is set, the ball,
     * item and thorn checks are skipped, touches are ignored and the item timers stop counting
     * down.
     */
    private boolean mSkill2_Switch = false;

    /**
     * Timer that swaps mSound for a new instance every 10 s.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    /**
     * Pixels the pad rises on the next skill 2 frame. It starts at 0 and grows by 1 per frame, so
     * the pad accelerates as it climbs.
     */
    private int mSkill2_Speed;

    /**
     * Makes the clear screen roll for an interstitial only once.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Reads settings and preferences, binds the overlay views, and wires up the skill button, the
     * clear buttons and the ads. It then puts the GameView under the overlay and starts the loop.
     * The game objects themselves are built later, by surfaceCreated or by the loop's first frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stage layout is inflated first only so that its views can be found. The GameView
        // replaces it as the content further down.
        setContentView(R.layout.basic_activity2);
        mContext = this;

        // The volume keys then change the music stream that the BGM plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        //스테이지 진행시 필요한 보유 라이프 관련
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);

        //패드 체력 관련
        mHP = mSP.getInt("HP", 3);

        // The default of 70 means setItemPercent's first roll runs from 0 to 69.
        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        if (mSP.getBoolean("double_mp", false)){
            mMP_Plus = 2;
        }else{
            mMP_Plus = 1;
        }

        if (mSP.getBoolean("free_revive", false)){
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }else{
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);

        //보유 라이프관련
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

        //스킬 관련
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip){
            mSkillState = false;
        }else{
            mSkillState = true;
        }

        //스킬 관련 MP와 스킬 선언
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The listener is only registered when a skill is equipped, because otherwise mSkillUse is
        // set to null just below.
        if (mSkillState) skillUse();

        //장착한 스킬에 따라 스킬버튼의 배경을 변경함
        if (mSkill1_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }else if (mSkill2_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }else if (mSkill3_Equip){
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }else{
            //스킬 없을때 MP바와 스킬버튼을 안보이게 함
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped, the button is removed from the overlay and the MP bar is
            // hidden. Later uses of the button are gated by an equipped skill.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // The interstitial is loaded up front and reloaded whenever one closes, so that one may be
        // ready for the next clear.
        if (!mSP.getBoolean("remove_ad", false)){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // Rewarded video callbacks come back to this activity. The first ad is requested right
        // away so that it may already be loaded when the game-over dialog offers it.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates mSound and both media players. setContentView then
        // replaces the stage layout, and addContentView puts its root back on top, so the bars,
        // buttons and labels overlay the drawing surface.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // The loop is started before the surface exists. It first sleeps 1 s, and if the canvas is
        // still not available it simply retries.
        mGameView.gameStart();
    }

    /**
     * Fires the equipped skill when MP is full and skill 3 is not already running. Skills 1 and 2
     * spend the whole gauge at once. Skill 3 keeps its MP, and the one-second task drains it by 3
     * per second, so for example 60 MP last 20 s. The button stays dimmed to half alpha until MP
     * is full again.
     */
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mSkill3_Switch blocks a repeat press while skill 3 is still running on its
                // remaining MP.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch){
                    if (!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip){
                        if (mSound != null) mSound.alphaSound(mSoundEffect);

                        // All fifteen skill 1 objects launch at once; each one turns itself off
                        // when it hits the block.
                        for (Skill1 skill1 : mSkill1) skill1.setSwitch(true);
                    }else if (mSkill2_Equip){
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    }else if (mSkill3_Equip){
                        if (mSound != null) mSound.alphaSound(mSoundEffect);

                        // Each skill 3 ball is switched on and placed by its index before the
                        // switch lets skillRunner move them.
                        for (int i = 0; i < mSkill3.length; i++){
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
     * Wires the three buttons shown after a clear. Each one plays a press sound, waits 300 ms on
     * the UI thread so the sound can play, releases sounds and music, starts its target activity
     * without animation and ends this one.
     */
    public void setClearAfterButton(){
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // soundRelease and musicStop release their objects and set the fields to null, so
                // each must run only once before activityEnd.
                soundRelease();

                musicStop();

                Intent intent = new Intent(NormalStage3_5_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                Intent intent = new Intent(NormalStage3_5_SurfaceView.this, MainActivity.class);
                // The "Intro" extra is passed as false. The new-task and clear-task flags make the
                // main activity the only one left in the task.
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
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                Intent intent = new Intent(NormalStage3_5_SurfaceView.this, NormalBossStage3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and all items by saving their speeds and then zeroing them. It saves the
     * pad's current top and bottom for the end of the skill, then sets the switch that makes
     * skillRunner launch the pad upward. It needs the objects from readyObject and this frame's
     * mPadTop snapshot.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;

        mPad.setSkill2_Switch(true);
    }

    /**
     * Gives the ball back its saved speed. Items do not get their saved speeds back; they are set
     * to fall straight down at a third of the ball radius, for example 9 px per frame for a radius
     * of 27. The caller has already cleared mSkill2_Switch and restored the pad before calling
     * this.
     */
    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw){
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Coins are committed first because System.exit(0) terminates the process during this method.
     */
    public void activityEnd(){
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Resumes the rewarded ad and the BGM. It restarts the loop only when the loop is not running,
     * no dialog is open, and either no death is pending or gameStop was what stopped it. For
     * example, after onPause mGameStopSwitch is true, so the loop restarts even if the pause came
     * during a respawn.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) mGameView.gameStart();
        musicStart();
    }

    /**
     * Stops the loop and all timers and pauses the BGM. mHomeSwitch tells a respawn in progress
     * not to set mIsRunnable back to true.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if (mGameView != null) mGameView.gameStop();
        musicPause();
    }

    /**
     * Releases the rewarded video before the activity goes away.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override

    public void onBackPressed() {
        // Stops the game and shows a pause dialog with music and sound switches and resume,
        // restart or main-menu choices. mDialogState keeps onResume from restarting the loop
        // behind the dialog.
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

                LinearLayout checkBoxLayout = new LinearLayout(mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // The music box saves the choice and starts or pauses the BGM right away;
                        // musicStart still waits until gameplay has begun.
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // The sound effect box only changes the flag passed to each sound call, so
                        // nothing has to be restarted.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                checkBoxLayout.addView(musicCheckBox);
                checkBoxLayout.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton rb0 = new RadioButton(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                radioGroup.addView(rb0);
                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.setGravity(Gravity.CENTER);
                // rb0 is checked by default, so pressing OK resumes the game.
                rb0.setChecked(true);
                rb0.setText(getString(R.string.GameResume));
                rb0.setTextSize(20);
                rb1.setText(getString(R.string.Restart));
                rb1.setTextSize(20);
                rb2.setText(getString(R.string.GoToMain));
                rb2.setTextSize(20);

                linearLayout.addView(checkBoxLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Resume restarts the loop only if it is not already running. The
                        // mBackPressed flag set above lets it restart even when a death flag is
                        // also set, and it is cleared here.
                        if (rb0.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null && !mIsRunnable) {
                                if (!(mDeathOrGameOverSwitch) || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else if (rb1.isChecked()) {
                            // Restart launches a fresh copy of this activity and ends this one, so
                            // the new run reads all preferences again.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage3_5_SurfaceView.this, NormalStage3_5_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (rb2.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage3_5_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling the dialog with the back key acts the same as choosing resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!(mDeathOrGameOverSwitch) || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                // Touching outside the dialog does not dismiss it; only OK or the back key closes
                // it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Drawing surface and touch input for the stage. Most of its methods run on the render thread,
     * inside the lock on the activity that the loop holds for each frame.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the main BGM loops; the title music plays once.
            mBGM.setLooping(true);
        }


        /**
         * Starts one render thread and four timers. It must follow gameStop, or be the first
         * start, because it overwrites the timer fields without cancelling what they held.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Local to this thread, so the one-time clear work runs once per start of the
                    // loop.
                    boolean gameClearSwitch = true;

                    try {
                        // The first frame waits 1 s, which gives the surface time to be created.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {

                        long startTime = System.currentTimeMillis();

                        // Each frame runs under the activity's monitor. soundReset, the arrow
                        // task's sound call and boom2_2 take the same monitor, so mSound is never
                        // swapped in the middle of a frame.
                        synchronized (NormalStage3_5_SurfaceView.this) {
                            // A loop from an earlier gameStart exits here once a newer thread has
                            // taken its place.
                            if (Thread.currentThread() != mGameThread) break;
                            // A running loop clears a pending home flag left by onPause. When
                            // mIsRunnable is false, the loop ends whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = !mHomeSwitch;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Builds the objects here if surfaceCreated has not run yet.
                            if (mReadyObjectCheck == false) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }


                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas returns null while the surface is not ready. The loop
                            // then tries again at once, without the frame sleep.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            // While the title plays, stageNumberShow posts its own canvas, so the
                            // loop skips the rest of the frame and does not post again. On the
                            // last title frame, stageNumberShow locks a new canvas and clears the
                            // switch, so that same pass falls through into the first gameplay
                            // frame.
                            if (mStageNumberShowSwitch) stageNumberShow();
                            if (mStageNumberShowSwitch || mCanvas == null) continue;

                            // First gameplay frame: the block sound plays once and mBlockCount
                            // becomes 1, which also unlocks MP gain and musicStart.
                            if (mBlockCount != 1 && mIsRunnable) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount = 1;

                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // The ball and pad edges are snapshotted before the checks that read
                            // them.
                            setBallLTRB();
                            setPadLTRB();

                            // During skill 2 the ball, items and thorns stay frozen, so their
                            // checks are skipped. Arrows already in flight can still hit the
                            // block.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                                checkThornCollision();
                            }
                            checkBlockCollision_Arrow();

                            if (mSkillState) skillRunner();
                            itemState_ShowAndApply();

                            // The bars are ProgressBar views whose progress is set from this
                            // render thread.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) mMP_Bar.setProgress(mMP);


                            if (mBlockCount == 1) {
                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas, mPaint);
                                }
                            }


                            // The stage counts as cleared once the thorn block no longer exists.
                            if (getBlockCount() <= 0) {
                                // One-time clear work: save the clear flag and coins, raise life
                                // and HP far above zero so the game-over check below cannot fire,
                                // and remove the ball, arrows, skill objects and small thorns from
                                // the draw list.
                                if (gameClearSwitch) {
                                    mEditor.putBoolean("Normal Stage 3-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;

                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) mObjectList.remove(arrow);
                                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);
                                    for (int i = 0; i < mThornMovingBlocks2.length; i++) mObjectList.remove(mThornMovingBlocks2[i]);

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

                                    gameClearSwitch = false;
                                }

                                // Drawn on every frame after the clear, six ball radii tall and a
                                // fifth of the way down the screen.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);


                                        // Once the buttons reach half alpha, a single roll with a
                                        // 1 in 3 chance may show the interstitial. It is shown
                                        // only if ads are not removed and one has loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0) {
                                                if (!mSP.getBoolean("remove_ad", false) && mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });



                                // The alpha climbs by 0.01 per frame and stops once it reaches 1.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }


                                // Zeroing the timers on every frame makes itemState_ShowAndApply
                                // end all item effects, and any pickup made after the clear is
                                // cancelled on the next frame.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // Game over comes when lives or HP run out. gameOverDialog runs on
                            // this thread, stops the timers and sleeps 1 s; the canvas is still
                            // posted below, and the next pass ends the loop because mIsRunnable is
                            // false. The clear branch runs first, so if a falling thorn drops HP
                            // to 0 and removes the block in the same frame, HP is set to 300 and
                            // the frame ends as a clear.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Remaining frame budget: a 10 ms frame sleeps 6 ms, and a frame longer
                        // than 16 ms does not sleep at all.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // mIsRunnable and mGameThread are set before start, so the new loop's first check
            // finds itself current and running.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();



            // One-second task: ends skill 3 when its MP is spent, drains or refills MP, refreshes
            // the item labels and counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 ends when its MP is at or below zero. The button is dimmed, and each
                    // ball is switched off and put back in its starting place.
                    if (mSkill3_Switch == true && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) mMP = mMP - 3;

                    // MP refills only after gameplay has started and while skill 3 is off. When it
                    // reaches the maximum, the button is shown at full alpha.
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (mBlockCount == 1) {
                            if (!mSkill3_Switch) mMP = mMP + mMP_Plus;

                            if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                                ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 1f, mSkillUse);
                            }
                        }
                    }

                    // The labels show each value before this tick's decrement, so a fresh 10 s
                    // pickup reads 10 and then 9 a second later.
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


                    // The timers stop at zero and stay frozen during skill 2.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };
            mTimer = new Timer();
            // First run 1 s after the start, then every second.
            mTimer.schedule(mTask, 1000, 1000);


            mSoundResetTask = new TimerTask() {
                @Override
                public void run() { NormalStage3_5_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // First swap after 10 s, then every 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);



            // Arrow task: while arrow fire is active, it launches the first idle arrow from the
            // pad's horizontal center, three ball radii above the pad top. The break limits it to
            // one arrow per tick.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if (mItemState.getItemState_ArrowFire() == false) {
                        return;
                    }
                    for (Arrow arrow : mArrow) {
                        if (arrow.getItemState_ArrowFire() == false) {
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                            synchronized (NormalStage3_5_SurfaceView.this) {
                                // The sound call takes the activity's lock because soundReset may
                                // be replacing mSound on another thread.
                                if (mSound != null) mSound.arrowFireSound(mSoundEffect);
                            }
                            break;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // One arrow every mArrowFireSpeed ms, 1500 ms by default, after a 1 s delay.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);


            // Pad-against-thorn damage, checked every 100 ms and skipped during skill 2. Each
            // overlapping thorn costs 1 HP per tick, so a pad left inside a thorn loses about 10
            // HP per second.
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {

                    if (!mSkill2_Switch) {
                        // The thorn block only hurts while it exists and its hardness is at least
                        // 1. The five cases are: the pad center inside the thorn, or the pad's hit
                        // span crossing the thorn's bottom, top, left or right edge.
                        if (mThornMovingBlocks1.getIsExist() && mThornMovingBlocks1.getHard() >= 1) {
                            if ((mPad.getX() > mThornMovingBlocks1.getThornLeft() && mPad.getX() < mThornMovingBlocks1.getThornRight() && mPad.getY() > mThornMovingBlocks1.getThornTop() && mPad.getY() < mThornMovingBlocks1.getThornBottom()) ||
                                    ((mPad.getRightHitPoint() > mThornMovingBlocks1.getThornLeft()) && (mPad.getLeftHitPoint() < mThornMovingBlocks1.getThornRight()) && (mPadTop < mThornMovingBlocks1.getThornBottom()) && (mPadBottom > mThornMovingBlocks1.getThornBottom())) ||
                                    ((mPad.getRightHitPoint() > mThornMovingBlocks1.getThornLeft()) && (mPad.getLeftHitPoint() < mThornMovingBlocks1.getThornRight()) && (mPadTop < mThornMovingBlocks1.getThornTop()) && (mPadBottom > mThornMovingBlocks1.getThornTop())) ||
                                    ((mPad.getRightHitPoint() > mThornMovingBlocks1.getThornLeft()) && (mPad.getLeftHitPoint() < mThornMovingBlocks1.getThornLeft()) && (mPadTop < mThornMovingBlocks1.getThornBottom()) && (mPadBottom > mThornMovingBlocks1.getThornTop())) ||
                                    ((mPad.getRightHitPoint() > mThornMovingBlocks1.getThornRight()) && (mPad.getLeftHitPoint() < mThornMovingBlocks1.getThornRight()) && (mPadTop < mThornMovingBlocks1.getThornBottom()) && (mPadBottom > mThornMovingBlocks1.getThornTop()))) {
                                mHP--;
                                // Each hit starts the pad's blink at index 0 and spawns a pad hit
                                // fragment at the pad center.
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(), mPad.getY());
                            }
                        }

                        // The small thorns use the same five cases, with no existence or hardness
                        // condition.
                        for (ThornMovingBlock2 thornMovingBlock2 : mThornMovingBlocks2) {
                            if ((mPad.getX() > thornMovingBlock2.getLeft() && mPad.getX() < thornMovingBlock2.getRight() && mPad.getY() > thornMovingBlock2.getTop() && mPad.getY() < thornMovingBlock2.getBottom()) ||
                                    ((mPad.getRightHitPoint() > thornMovingBlock2.getLeft()) && (mPad.getLeftHitPoint() < thornMovingBlock2.getRight()) && (mPadTop < thornMovingBlock2.getBottom()) && (mPadBottom > thornMovingBlock2.getBottom())) ||
                                    ((mPad.getRightHitPoint() > thornMovingBlock2.getLeft()) && (mPad.getLeftHitPoint() < thornMovingBlock2.getRight()) && (mPadTop < thornMovingBlock2.getTop()) && (mPadBottom > thornMovingBlock2.getTop())) ||
                                    ((mPad.getRightHitPoint() > thornMovingBlock2.getLeft()) && (mPad.getLeftHitPoint() < thornMovingBlock2.getLeft()) && (mPadTop < thornMovingBlock2.getBottom()) && (mPadBottom > thornMovingBlock2.getTop())) ||
                                    ((mPad.getRightHitPoint() > thornMovingBlock2.getRight()) && (mPad.getLeftHitPoint() < thornMovingBlock2.getRight()) && (mPadTop < thornMovingBlock2.getBottom()) && (mPadBottom > thornMovingBlock2.getTop()))) {
                                mHP--;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(), mPad.getY());
                            }
                        }
                    }
                }
            };
            mCheckCollisionTimer = new Timer();
            // Starts after 1 s and then runs every 100 ms.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }


        /**
         * Saves the coins and stops the game loop and all timers.
         */
        public void gameStop() {
            mEditor.putInt("Coin",mCoin).commit();
            // The loop sees this at its next frame check and leaves; gameStop does not wait for
            // the thread to finish.
            mIsRunnable = false;
            mGameStopSwitch=true;

            // A cancelled Timer cannot be reused, which is why gameStart builds new ones each
            // time. gameStop needs a prior gameStart, since the task and timer fields are null
            // until then.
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
         * Draws one frame of the stage title animation; after the last frame starts the game BGM.
         */
        public void stageNumberShow() {
            // The title music starts with the first frame, if music is on.
            if (mStageNumberShowCount==0){
                if (mMusic){
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // Each title frame lasts 100 ms, slept on the render thread while the frame lock
                // is held.
                Thread.sleep(100);
                // Frames 0 to 8 spell out the title one letter per frame, frames 9 to 16 take it
                // off again, and frame 17 draws nothing.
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
                        mCanvas.drawText("STAGE 3-5", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                // Posts the canvas that the loop locked; the loop then skips its own post for this
                // pass.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Hold the full title for a moment
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                // Total timing: 18 frames of 100 ms, plus 1.2 s on the full title and 1.2 s at the
                // end, about 4.2 s before play starts.
                mStageNumberShowCount++;
                // After the last frame: restore the gameplay paint, start the looping BGM if music
                // is on, and lock a new canvas that the loop goes on to use for the first gameplay
                // frame.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);
                    if (mMusic){
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Sets the dialog and death flags, stops the game, waits 1 s on the calling render thread,
         * then builds the game-over dialog on the UI thread. With free revivals left it offers
         * free revival, restart and main menu; otherwise it offers ad revival, coin revival,
         * restart and main menu.
         */
        public void gameOverDialog() {
            mDialogState = true;

            mDeathOrGameOverSwitch = true;

            //게임중지
            gameStop();

            // The 1 s pause runs on the render thread inside the frame lock, so nothing is drawn
            // in the meantime.
            try { Thread.sleep(1000); } catch (InterruptedException e) { }

            NormalStage3_5_SurfaceView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton firstButton = new RadioButton(getContext());
                    final RadioButton secondButton = new RadioButton(getContext());
                    final RadioButton thirdButton = new RadioButton(getContext());
                    final RadioButton fourthButton = new RadioButton(getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        //무료 부활 / 재시작 / 메인으로
                        radioGroup.addView(firstButton);
                        radioGroup.addView(secondButton);
                        radioGroup.addView(thirdButton);
                        radioGroup.setGravity(Gravity.CENTER);

                        firstButton.setChecked(true);

                        firstButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        firstButton.setTextSize(20f);

                        secondButton.setText(getString(R.string.Restart));
                        secondButton.setTextSize(20f);

                        thirdButton.setText(getString(R.string.GoToMain));
                        thirdButton.setTextSize(20f);

                        linearLayout.addView(radioGroup);
                    } else {
                        //광고 부활 / 코인 부활 / 재시작 / 메인으로
                        radioGroup.addView(firstButton);
                        radioGroup.addView(secondButton);
                        radioGroup.addView(thirdButton);
                        radioGroup.addView(fourthButton);
                        radioGroup.setGravity(Gravity.CENTER);

                        firstButton.setChecked(true);
                        firstButton.setText(getString(R.string.AdRevive));
                        firstButton.setGravity(Gravity.CENTER);
                        firstButton.setTextSize(20f);

                        // The text shows the price of 350 coins and the number of coins held.
                        secondButton.setText(getString(R.string.CoinRevive, 350, mCoin));
                        secondButton.setGravity(Gravity.CENTER);
                        secondButton.setTextSize(20f);

                        thirdButton.setText(getString(R.string.Restart));
                        thirdButton.setTextSize(20f);

                        fourthButton.setText(getString(R.string.GoToMain));
                        fourthButton.setTextSize(20f);

                        linearLayout.addView(radioGroup);
                    }


                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // Setting the button's own click listener replaces the dialog's default
                    // dismiss handling. A failed ad or coin revival therefore leaves the dialog
                    // open for another choice, and each successful path cancels the dialog itself.
                    Button mButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same condition used to build the dialog decides which set of
                            // choices is being read.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                //무료 부활일 경우
                                if(firstButton.isChecked()) {
                                    // Uses up one free revival; for example 2 becomes 1, so the
                                    // third game over shows the paid choices.
                                    mFreeRevivalCount--;

                                    mDialogState = false;

                                    mDeathOrGameOverSwitch = false;

                                    // Only the ball's vertical direction is forced upward; its
                                    // position stays where it was.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP are refilled from the stored values, 1 and 3 by
                                    // default.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // gameStart runs only if the loop is not running, which is the
                                    // case after gameStop.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                    //처음으로 재시작일 경우
                                } else if (secondButton.isChecked()) {
                                    // The restart and main-menu choices release sounds and music,
                                    // close the dialog, start the next activity and end this one.
                                    NormalStage3_5_SurfaceView.this.soundRelease();

                                    NormalStage3_5_SurfaceView.this.musicStop();

                                    //AlertDialog 삭제
                                    mAlertDialog.cancel();

                                    Intent mIntent = new Intent(NormalStage3_5_SurfaceView.this,
                                            NormalStage3_5_SurfaceView.class);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);

                                    //현재 액티비티 종료
                                    NormalStage3_5_SurfaceView.this.activityEnd();
                                    //메인으로 나가기일 경우
                                } else if (thirdButton.isChecked()) {
                                    NormalStage3_5_SurfaceView.this.soundRelease();

                                    NormalStage3_5_SurfaceView.this.musicStop();

                                    //AlertDialog 삭제
                                    mAlertDialog.cancel();

                                    //메인 액티비티에 Intro=false를 가지고 새롭게 시작 인텐트 객체 생성
                                    Intent mIntent = new Intent(NormalStage3_5_SurfaceView.this,
                                            MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);

                                    //현재 액티비티 종료
                                    NormalStage3_5_SurfaceView.this.activityEnd();
                                }
                            } else {
                                //광고 부활일 경우
                                if (firstButton.isChecked()) {
                                    // If no ad has loaded, the choice shows a failure message,
                                    // requests another ad and leaves the dialog open. A shown ad
                                    // revives the player through onRewarded.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        //광고보고 부활 버튼을 눌렀기 때문에 광고 바로 보여줌
                                        mRewardedVideoAd.show();
                                    } else {
                                        //광고가 로드되지 않았으면 광고 실패 메세지 보여주고 광고로드
                                        firstButton.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage3_5_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                    //코인 부활일 경우
                                } else if (secondButton.isChecked()) {
                                    // Coin revival costs 350; for example, 500 coins leave 150.
                                    // With fewer coins the text shows a failure message and the
                                    // dialog stays open.
                                    if (mCoin >= 350) {
                                        //코인이 350개 이상이면 부활 성공
                                        mCoin = mCoin - 350;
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
                                        //코인이 350개 미만이면 부활 실패
                                        secondButton.setText(getString(R.string.CoinReviveFail));
                                    }
                                    //처음으로 재시작일 경우
                                } else if (thirdButton.isChecked()) {
                                    NormalStage3_5_SurfaceView.this.soundRelease();
                                    NormalStage3_5_SurfaceView.this.musicStop();
                                    //AlertDialog 삭제
                                    mAlertDialog.cancel();

                                    Intent mIntent = new Intent(NormalStage3_5_SurfaceView.this,
                                            NormalStage3_5_SurfaceView.class);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);
                                    //현재 액티비티 종료
                                    NormalStage3_5_SurfaceView.this.activityEnd();
                                    //메인으로 나가기일 경우
                                } else if (fourthButton.isChecked()) {
                                    NormalStage3_5_SurfaceView.this.soundRelease();
                                    NormalStage3_5_SurfaceView.this.musicStop();
                                    //AlertDialog 삭제
                                    mAlertDialog.cancel();

                                    //메인 액티비티에 Intro=false를 가지고 새롭게 시작 인텐트 객체 생성
                                    Intent mIntent = new Intent(NormalStage3_5_SurfaceView.this,
                                            MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);
                                    //현재 액티비티 종료
                                    NormalStage3_5_SurfaceView.this.activityEnd();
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
         * Copies the pad's edges, then applies a held move button. Without length-up, each frame
         * moves the resting height by a third of the ball radius, for example 9 px for a radius of
         * 27. It moves only while the pad top is below its limit, or the pad bottom is above the
         * screen height. The limit is tested against this frame's snapshot, so the pad can pass it
         * by up to one step.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //패드아이템상태 '길게 하기'가 없을 경우
            if(!mItemState.getItemState_LengthUp()) {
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
         * Bounces the ball off the left, right and top walls and handles the ball falling out
         * below. A side wall flips the X speed only when the ball is moving toward it, so a ball
         * that still overlaps the wall after a bounce is not flipped back.
         */
        public void checkWallCollision() {
            //벽과 공의 충돌시
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                //왼쪽 벽
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // Fragment direction codes passed here are 1 for the left wall, 2 for the
                    // right wall and 3 for the top.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                    //오른쪽 벽
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                //벽 충돌 소리 재생
                if(mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                //튕기든 다른 방향으로 쏴주든 X축 방향 방향을 반대로 해줌
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            //위쪽 벽
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                //벽 충돌 소리 재생
                if(mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                //튕기든 다른 방향으로 쏴주든 Y축 방향 방향을 반대로 해줌
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //생명 1 감소 (바닥까지 떨어졌을 시)
            if (mBallTop >= mScreenHeight + 100) {
                // The ball counts as lost once its top is 100 px below the screen. A life is
                // taken, the loop pauses 1 s inside the frame lock, and the ball respawns at the
                // horizontal center, two thirds of the way down, with both speed components
                // reversed.
                mLife--;
                // The label is a view, so its text is set on the UI thread.
                NormalStage3_5_SurfaceView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // mIsRunnable is dropped during the pause and set back only if no dialog is open
                // and onPause has not run. A pause during the wait therefore ends the loop instead
                // of resuming it.
                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;

                if(mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                // While this sleep runs, the collision and item timers keep ticking on their own
                // threads.
                try { Thread.sleep(1000); } catch (InterruptedException e) { }

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                // The death flag is cleared unconditionally. If that was the last life, the
                // game-over check later in the same frame sets it again.
                mDeathOrGameOverSwitch = false;

                // The respawn point is the same as the ball's starting position in readyObject.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }


        //충돌체크 - 공 패드
        public void checkPadCollision() {

            // Multiplier for how far back the ball's previous bottom is traced: 10 with length-up,
            // 3 while a move button is held, otherwise 1. A moving pad can jump past the ball
            // between frames, and the wider window still catches that crossing.
            int padPlusYlocation;
            if (mItemState.getItemState_LengthUp()) padPlusYlocation = 10;
            else if (mPadY_Location != 0) padPlusYlocation = 3;
            else padPlusYlocation = 1;

            // A hit needs the ball's bottom to be at or below the pad top now, and at or above it
            // when traced back by speed times the multiplier, plus horizontal overlap with the
            // pad.
            if ((mBallBottom >= mPadTop) && (mBallBottom - mBall.getSpeedY() * padPlusYlocation <= mPadTop))
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    //파편 튕기기
                    boom1(mBall.getX(), mBallBottom, 5, false);
                    //소리 내기
                    if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                    //볼 튕기기
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // Each pad bounce speeds the ball upward by a fifteenth of the radius, until
                    // it reaches one radius per frame. Example with radius 30: a speed of 10
                    // becomes -10 and then -12. From -29 the step gives -31, and the next bounce
                    // clamps that to -30.
                    if (mBall.getSpeedY() > -mBallRadius) mBall.setSpeedY((mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10));
                    else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                    //패드 1 공이 x축 좌측에서 채크
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        // A ball centered past the pad's left speed point has its X speed pushed
                        // left by a third of the radius, capped at 1.5 radii. Example with radius
                        // 30: 5 becomes -5, and later hits give -15, -25, -35, then the cap of
                        // -45.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                    //패드 2 공이 x축 우측에서 채크
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        // The right zone mirrors the left: the X speed is pushed right by a third
                        // of the radius, up to 1.5 radii.
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                            mBall.setSpeedX(mBallRadius * 1.5f);
                    }

                }
        }


        // 벽돌 충돌(움직이는 최종벽돌_가시폭탄) - 공
        public void checkBlockCollision_Ball() {

            // Runs only while the thorn block exists and its hardness is at least 1. Without
            // meteor, each face test checks that the ball overlaps that face and was on its outer
            // side within three frames of its speed. A hit reverses the ball, spawns fragments and
            // calls setCollision, and separate ifs let a corner fire two tests in one frame. With
            // meteor the ball does not bounce: the first matching overlap test damages the block,
            // on every frame of overlap.
            if (mThornMovingBlocks1.getHard() >= 1 && mThornMovingBlocks1.getIsExist()) {

                // 일반 상태일 때
                if (!mItemState.getItemState_Meteor()) {

                    //위쪽
                    if (mBallTop - mBall.getSpeedY() * 3 > mThornMovingBlocks1.getBottom()
                            && mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getRight()
                            && mBallTop < mThornMovingBlocks1.getBottom()
                            && mBallBottom > mThornMovingBlocks1.getBottom()) {
                        //볼 튕기기
                        mBall.setSpeedY(-mBall.getSpeedY());
                        // The block's own speed on the hit axis is reversed as well, so block and
                        // ball move apart.
                        mThornMovingBlocks1.setSpeedY(-mThornMovingBlocks1.getSpeedY());
                        //벽돌 파편효과
                        boom1(mBall.getX(), mBallTop, 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                    //아래쪽
                    if (mBallBottom - mBall.getSpeedY() * 3 < mThornMovingBlocks1.getTop()
                            && mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getRight()
                            && mBallTop < mThornMovingBlocks1.getTop()
                            && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //볼 튕기기
                        mBall.setSpeedY(-mBall.getSpeedY());
                        mThornMovingBlocks1.setSpeedY(-mThornMovingBlocks1.getSpeedY());
                        //벽돌 파편효과
                        boom1(mBall.getX(), mBallBottom, 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                    //좌측
                    if (mBallRight - mBall.getSpeedX() * 3 < mThornMovingBlocks1.getLeft()
                            && mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getLeft()
                            && mBallTop < mThornMovingBlocks1.getBottom()
                            && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //볼 튕기기
                        mBall.setSpeedX(-mBall.getSpeedX());
                        // Side hits reverse the X speeds of both the ball and the block.
                        mThornMovingBlocks1.setSpeedX(-mThornMovingBlocks1.getSpeedX());
                        //벽돌 파편효과
                        boom1(mBallRight, mBall.getY(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                    //우측
                    if (mBallLeft - mBall.getSpeedX() * 3 > mThornMovingBlocks1.getRight()
                            && mBallRight > mThornMovingBlocks1.getRight() && mBallLeft < mThornMovingBlocks1.getRight()
                            && mBallTop < mThornMovingBlocks1.getBottom()
                            && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //볼 튕기기
                        mBall.setSpeedX(-mBall.getSpeedX());
                        mThornMovingBlocks1.setSpeedX(-mThornMovingBlocks1.getSpeedX());
                        //벽돌 파편효과
                        boom1(mBallLeft, mBall.getY(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                }
                //메테오 아이템 사용 중일 때
                else {
                    //벽돌내부 좌표 점충돌시
                    if (mBall.getX() > mThornMovingBlocks1.getLeft() && mBall.getX() < mThornMovingBlocks1.getRight() && mBall.getY() > mThornMovingBlocks1.getTop() && mBall.getY() < mThornMovingBlocks1.getBottom()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //위쪽
                    } else if (mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getRight() && mBallTop < mThornMovingBlocks1.getBottom() && mBallBottom > mThornMovingBlocks1.getBottom()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //아래쪽
                    } else if (mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getRight() && mBallTop < mThornMovingBlocks1.getTop() && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //좌측
                    } else if (mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getLeft() && mBallTop < mThornMovingBlocks1.getBottom() && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //우측
                    } else if (mBallRight > mThornMovingBlocks1.getRight() && mBallLeft < mThornMovingBlocks1.getRight() && mBallTop < mThornMovingBlocks1.getBottom() && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                }
            }
        }


        // 벽돌 충돌(움직이는 최종벽돌_가시폭탄) - 화살
        public void checkBlockCollision_Arrow() {
            // For each arrow in flight while the block exists, the first matching face test
            // damages the block, spawns fragments and returns the arrow to the pool. Unlike the
            // ball, arrows have no hardness condition, do not bounce and do not change the block's
            // speed.
            for (Arrow arrow : mArrow)
                if (arrow.getItemState_ArrowFire() && mThornMovingBlocks1.getIsExist()) {


                    //위쪽
                    if (arrow.getRight() > mThornMovingBlocks1.getLeft() && arrow.getLeft() < mThornMovingBlocks1.getRight()
                            && arrow.getTop() < mThornMovingBlocks1.getBottom()
                            && arrow.getBottom() > mThornMovingBlocks1.getBottom()) {
                        //벽돌 파편효과
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //화살_위치초기화
                        arrow.setItemState_ArrowFire(false);
                    }
                    //아래쪽
                    else if (arrow.getRight() > mThornMovingBlocks1.getLeft() && arrow.getLeft() < mThornMovingBlocks1.getRight()

                            && arrow.getTop() < mThornMovingBlocks1.getTop()
                            && arrow.getBottom() > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //화살_위치초기화
                        arrow.setItemState_ArrowFire(false);
                    }
                    //좌측
                    else if (arrow.getRight() > mThornMovingBlocks1.getLeft() && arrow.getLeft() < mThornMovingBlocks1.getLeft()

                            && arrow.getTop() < mThornMovingBlocks1.getBottom()
                            && arrow.getBottom() > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //화살_위치초기화
                        arrow.setItemState_ArrowFire(false);
                    }
                    //우측
                    else if (arrow.getRight() > mThornMovingBlocks1.getRight() && arrow.getLeft() < mThornMovingBlocks1.getRight()

                            && arrow.getTop() < mThornMovingBlocks1.getBottom()
                            && arrow.getBottom() > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //화살_위치초기화
                        arrow.setItemState_ArrowFire(false);
                    }

                }
        }


        /**
         * Uses the same face tests as the arrows, for every active skill 1 object. The first match
         * damages the block, spawns fragments and switches that object off, so each of the fifteen
         * hits at most once.
         */
        public void checkBlockCollision_Skill1() {

            for (Skill1 skills : mSkill1) {
                if (skills.getSwitch()) {

                    if (mThornMovingBlocks1.getIsExist()) {

                        //Bottom
                        if (skills.getRight() > mThornMovingBlocks1.getLeft() && skills.getLeft() < mThornMovingBlocks1.getRight()
                                && skills.getTop() < mThornMovingBlocks1.getBottom() && skills.getBottom() > mThornMovingBlocks1.getBottom()) {

                            //깨지는 파편
                            boom1(skills.getX(), skills.getTop(), 5, true);
                            //블럭 hp 깎기
                            mThornMovingBlocks1.setCollision();
                            //스킬 1 off
                            skills.setSwitch(false);

                            //Top
                        } else if (skills.getRight() > mThornMovingBlocks1.getLeft() && skills.getLeft() < mThornMovingBlocks1.getRight()
                                && skills.getTop() < mThornMovingBlocks1.getTop() && skills.getBottom() > mThornMovingBlocks1.getTop()) {

                            //깨지는 파편
                            boom1(skills.getX(), skills.getBottom(), 5, true);
                            //블럭 hp 깎기
                            mThornMovingBlocks1.setCollision();
                            //스킬 1 off
                            skills.setSwitch(false);

                            //Left
                        } else if (skills.getRight() > mThornMovingBlocks1.getLeft() && skills.getLeft() < mThornMovingBlocks1.getLeft()
                                && skills.getTop() < mThornMovingBlocks1.getBottom() && skills.getBottom() > mThornMovingBlocks1.getTop()) {

                            //깨지는 파편
                            boom1(skills.getRight(), skills.getY(), 5, true);
                            //블럭 hp 깎기
                            mThornMovingBlocks1.setCollision();
                            //스킬 1 off
                            skills.setSwitch(false);

                            //Right
                        } else if (skills.getRight() > mThornMovingBlocks1.getRight() && skills.getLeft() < mThornMovingBlocks1.getRight()
                                && skills.getTop() < mThornMovingBlocks1.getBottom() && skills.getBottom() > mThornMovingBlocks1.getTop()) {

                            //깨지는 파편
                            boom1(skills.getLeft(), skills.getY(), 5, true);
                            //블럭 hp 깎기
                            mThornMovingBlocks1.setCollision();
                            //스킬 1 off
                            skills.setSwitch(false);
                        }
                    }
                }
            }
        }

        /**
         * Plain rectangle overlap between the block and the rising pad. setCollision is called on
         * every frame of overlap, so a slow pass through the block deals more hits.
         */
        public void checkBlockCollision_Skill2() {

            if (mThornMovingBlocks1.getIsExist()) {
                if (mThornMovingBlocks1.getBottom() >= mPadTop && mThornMovingBlocks1.getRight() >= mPadLeft
                        && mThornMovingBlocks1.getLeft() <= mPadRight && mThornMovingBlocks1.getTop() <= mPadBottom) {
                    //블록 hp 깎기
                    mThornMovingBlocks1.setCollision();
                }
            }
        }

        /**
         * Counts the one block that decides the clear: 1 while it exists, otherwise 0.
         */
        public int getBlockCount() {
            int count = 0;
            if (mThornMovingBlocks1.getIsExist()) {
                count++;
            }
            return count;
        }

        //지정 방향으로 깨지는 파편
        public void boom1(float x, float y, int direction, boolean blockBoom) {
            // Block hits also play one of three hit sounds and roll for an item drop at the hit
            // point. The loop then takes free fragments from the 150-slot pool, starts them at x,
            // y in the given direction and stops after 15; with fewer free slots, fewer appear.
            // Wall and pad bounces pass false, so they never drop items.
            if (blockBoom) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int boomCount = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    boomCount++;
                }
                if (boomCount >= 15) {
                    break;
                }
            }
        }

        //블럭이 깨지는 파편, 10회마다 한 번 소리 재생
        public void boom2_1(float x, float y) {
            // Meteor hits roll for an item drop on every call, which happens on each frame the
            // ball overlaps the block. Each call takes one free fragment, and the sound plays on
            // every tenth call.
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

        //패드에 닿을때 깨지는 파편
        public void boom2_2(float x, float y) {
            // Called from both the render thread and the collision timer thread. The sound call
            // takes the activity's lock so it does not overlap with soundReset swapping mSound.
            synchronized (NormalStage3_5_SurfaceView.this) {
                if (mSound != null) {
                    mSound.padHitSound(mSoundEffect);
                }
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
         * Unlike boom1 there is no cap: every free large fragment starts at once, each with a
         * random direction from 1 to 5. If none are free, nothing happens.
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
         * The first roll runs from 0 to mItemPercent minus 1. Rolls of 5, 10, 15, 20 and 25 drop
         * items 4 to 8, each with a 1 in 70 chance by default. Any other roll below 100 gets a
         * second roll from 0 to 29: 0 drops item 3, 1 to 3 drop item 1, 4 to 9 drop item 2, and
         * the rest drop nothing. With meteor's bound of 300, only 95 of the 300 first rolls reach
         * the second roll.
         */
        public void setItemPercent(float x, float y) {
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) {
                case 5:
                    itemLocationSet(x, y, 4);
                    return;
                case 10:
                    itemLocationSet(x, y, 5);
                    return;
                case 15:
                    itemLocationSet(x, y, 6);
                    return;
                case 20:
                    itemLocationSet(x, y, 7);
                    return;
                case 25:
                    itemLocationSet(x, y, 8);
                    return;
                default:
                    break;
            }

            if (percent >= 100) {
                return;
            }

            int percent2 = mRan.nextInt(30);

            if (percent2 == 0) {
                itemLocationSet(x, y, 3);

            } else if (percent2 >= 1 && percent2 <= 3) {
                itemLocationSet(x, y, 1);

            } else if (percent2 >= 4 && percent2 <= 9) {
                itemLocationSet(x, y, 2);
            }
        }

        /**
         * Puts the item in the first free slot and marks it drawn. With all 50 slots busy, the
         * drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw draw : mItemDraw) {
                if (!draw.getDrawCheck()) {
                    draw.setItemNumber(itemNumber);
                    draw.setXY(x, y);
                    draw.setDrawCheck(true);
                    break;
                }
            }
        }

        //스테이지에서 떨어지는 아이템과 패드의 충돌 파악
        public void checkItemCollision() {
            // Trace multiplier for the item's previous bottom, as in checkPadCollision: 10 with
            // length-up, 3 while a move button is held, otherwise 1.
            int speedScale = 1;

            if (mItemState.getItemState_LengthUp()) {
                speedScale = 10;

            } else if (mPadY_Location != 0) {
                speedScale = 3;
            }

            for (ItemDraw draw : mItemDraw) {
                //자석 아님
                if (!mItemState.getItemState_Magnet()) {
                    if (draw.getDrawCheck()) {
                        // Without magnet, an item is caught when its bottom crosses the pad top
                        // within the traced window and it overlaps the pad horizontally.
                        if (draw.getBottom() >= mPadTop && draw.getBottom() - draw.getSpeedY() * speedScale <= mPadTop
                                && draw.getRight() >= mPadLeft && draw.getLeft() <= mPadRight) {

                            // Items 1 to 3 add 1, 5 and 10 coins. Items 4 to 8 add 10 s to meteor,
                            // size-up, magnet, length-up and arrow fire. Size-up also lifts the
                            // ball by three radii.
                            switch (draw.getItemNumber()) {
                                case 1:
                                    mCoin++;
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
                                default:
                                    break;
                            }

                            // The labels are views, so their text is set on the UI thread.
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

                            // Coin items, numbers 1 to 3, play eat sound 1; all other items play
                            // sound 0.
                            if (mSound != null) {
                                if (draw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {//자석 성능 있음
                    if (draw.getDrawCheck()) {
                        // With magnet, an item is caught as soon as the pad center is within three
                        // ball radii of it on both axes. itemState_ShowAndApply is what pulls the
                        // items toward the pad.
                        if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3
                                && mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {

                            switch (draw.getItemNumber()) {
                                case 1:
                                    mCoin++;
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

                            draw.setDrawCheck(false);

                            if (mSound != null) {
                                if (draw.getItemNumber() <= 3) {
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
         * Once the block's hardness is 0 or less, its thorn is tested against the pad with the
         * same crossing rule. The rule uses the block's falling speed and a trace multiplier of 3
         * under length-up. A hit on the pad's hit span costs 3 HP, makes the pad blink and removes
         * the block, which makes this frame a clear.
         */
        public void checkThornCollision() {
            int speedScale = 1;

            if (mItemState.getItemState_LengthUp()) {
                speedScale = 3;
            }

            if (mThornMovingBlocks1.getHard() <= 0) {
                if (mThornMovingBlocks1.getIsExist()) {
                    if (mThornMovingBlocks1.getThornBottom() >= mPadTop &&
                            mThornMovingBlocks1.getThornBottom() - mThornMovingBlocks1.getFallingSpeed() * speedScale <= mPadTop) {
                        if (mThornMovingBlocks1.getRight() >= mPad.getLeftHitPoint() && mThornMovingBlocks1.getLeft() <= mPad.getRightHitPoint()) {
                            mHP -= 3;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPadTop);
                            mThornMovingBlocks1.setIsExist(false);
                        }
                    }
                }
            }
        }


// =============================================================================================================================================================
//                                                                     아이템 상태 쇼 앤 메소드
// =============================================================================================================================================================

        public void itemState_ShowAndApply () {

            // Each effect switches on when its timer is at least 1 and its flag is off, and
            // switches off when the timer is 0 and its flag is on, so the setup runs once per
            // change rather than every frame. Meteor raises the drop roll bound to 300 and marks
            // the ball; ending meteor restores the stored bound.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball radius, for example from 27 to 81. Turning it off
                    // sets the radius back to the base value.
                    mBall.setRadius(mBallRadius * (float)(2 + 1));
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            // Magnet first gives every item a speed of one radius on both axes. Then, on each
            // frame, it points each drawn item toward the pad center and snaps it onto the pad's X
            // or Y once it is within three radii on that axis.
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        }
                        else if (mPad.getX() < itemDraw.getX()) {
                            itemDraw.setSpeedX(-mBallRadius);
                        }
                        if (mPad.getX() <= itemDraw.getX()+(mBallRadius*3) && mPad.getX() >= itemDraw.getX()-(mBallRadius*3))
                            itemDraw.setX(mPad.getX());
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        }
                        else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(-mBallRadius);
                        }
                        if (mPad.getY() <= itemDraw.getY()+(mBallRadius*3) && mPad.getY() >= itemDraw.getY()-(mBallRadius*3))
                            itemDraw.setY(mPad.getY());
                    }
                }
            }
            else {
                // When magnet ends, every item is set to fall straight down at a third of the
                // radius.
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(0, mBallRadius/3);
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            // Length-up widens the pad to three times its half width on each side and puts it at
            // the resting height. When it ends, the normal width comes back and the resting height
            // is reset to its start, undoing any button moves.
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX()-(mPadHalfWidth*3),
                            mPad.getX()+(mPadHalfWidth*3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth, 4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            // Arrow fire only flips the flag that the arrow timer reads.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_5_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
// =============================================================================================================================================================
//                                                                   발동 스킬 러너 쇼 앤 메소드
// =============================================================================================================================================================
        public void skillRunner() {
            // Per-frame skill work. Skill 1 only needs its block checks, and skill 3 runs wall,
            // pad and block checks like the ball.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }
            else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 raises the pad by mSkill2_Speed each frame and tests block overlap. The
                // steps are 0, 1, 2 and so on, so after n frames the pad has risen n*(n-1)/2 px;
                // from a top of 1500 it is past the screen top after 56 frames, 1540 px.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    ++mSkill2_Speed;
                }
                else {
                    // The first frame past the top plays the impact sound, spawns the large
                    // fragments along the top edge and resets the step. The pad is then held at
                    // the top edge on every frame until all large fragments have finished.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight*2);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight*2);
                    int count = 0;
                    for (Boom1 boom4 : mBoom4) {
                        if (boom4.getCollisionCheck())
                            ++count;
                    }
                    // The skill ends once no explosion is still active
                    if (count == 0) {
                        // After the pad returns to its saved position, skill2_End restores the
                        // ball and the items.
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            }
            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Skill 3 balls bounce off all four walls, including the bottom, so they are never lost.
         * Each axis flips only when the ball is moving toward that wall.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }
        /**
         * Uses the same crossing window and side push as the ball's pad bounce, but without the
         * vertical speed-up. With radius 30 the X speed cap is 45 px per frame.
         */
        public void checkPadCollision_Skill3 () {
            for (Skill3 skill3 : mSkill3) {
                int version = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY()*version) <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
                    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
                    ///                                        사이드 가속 부분                                              ///
                    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
                    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -(mBallRadius * 3 / 2))
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius/3));
                        else if (skill3.getSpeedX() < -(mBallRadius * 3 / 2))
                            skill3.setSpeedX(-(mBallRadius * 3 / 2));
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 3 / 2)
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius/3));
                        else if (skill3.getSpeedX() > mBallRadius * 3 / 2)
                            skill3.setSpeedX(mBallRadius * 3 / 2);
                    }
                }
            }
        }
        /**
         * Only skill 3 balls that are switched on and not in their alpha state can damage the
         * block. The four face tests mirror the ball's normal ones and reverse both the skill ball
         * and the block on the hit axis.
         */
        public void checkBlockCollision_Skill3 () {
            for (Skill3 skill3 : mSkill3) {
                if (skill3.getSwitch() && !skill3.getAlpha()) {
                    if (mThornMovingBlocks1.getIsExist()) {
                        if (skill3.getTop() - (skill3.getSpeedY()*3) > mThornMovingBlocks1.getBottom() && skill3.getRight() > mThornMovingBlocks1.getLeft() && skill3.getLeft() < mThornMovingBlocks1.getRight() && skill3.getTop() < mThornMovingBlocks1.getBottom() && skill3.getBottom() > mThornMovingBlocks1.getBottom()) {
                            skill3.setSpeedY(-skill3.getSpeedY());
                            mThornMovingBlocks1.setSpeedY(-mThornMovingBlocks1.getSpeedY());
                            mThornMovingBlocks1.setCollision();
                        }
                        if (skill3.getBottom() - (skill3.getSpeedY()*3) < mThornMovingBlocks1.getTop() && skill3.getRight() > mThornMovingBlocks1.getLeft() && skill3.getLeft() < mThornMovingBlocks1.getRight() && skill3.getTop() < mThornMovingBlocks1.getTop() && skill3.getBottom() > mThornMovingBlocks1.getTop()) {
                            skill3.setSpeedY(-skill3.getSpeedY());
                            mThornMovingBlocks1.setSpeedY(-mThornMovingBlocks1.getSpeedY());
                            mThornMovingBlocks1.setCollision();
                        }
                        if (skill3.getRight() - (skill3.getSpeedX()*3) < mThornMovingBlocks1.getLeft() && skill3.getRight() > mThornMovingBlocks1.getLeft() && skill3.getLeft() < mThornMovingBlocks1.getLeft() && skill3.getTop() < mThornMovingBlocks1.getBottom() && skill3.getBottom() > mThornMovingBlocks1.getTop()) {
                            skill3.setSpeedX(-skill3.getSpeedX());
                            mThornMovingBlocks1.setSpeedX(-mThornMovingBlocks1.getSpeedX());
                            mThornMovingBlocks1.setCollision();
                        }
                        if (skill3.getLeft() - (skill3.getSpeedX()*3) > mThornMovingBlocks1.getRight() && skill3.getRight() > mThornMovingBlocks1.getRight() && skill3.getLeft() < mThornMovingBlocks1.getRight() && skill3.getTop() < mThornMovingBlocks1.getBottom() && skill3.getBottom() > mThornMovingBlocks1.getTop()) {
                            skill3.setSpeedX(-skill3.getSpeedX());
                            mThornMovingBlocks1.setSpeedX(-mThornMovingBlocks1.getSpeedX());
                            mThornMovingBlocks1.setCollision();
                        }
                    }
                }
            }
        }


        /**
         * Builds every game object and sizes the overlay from the stored screen size. Example for
         * 1080 x 1920: radius 1080/40 = 27, pad half width 216, pad half height 28.8, and a thorn
         * block from x 386 to 694 and y 326 to 634.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();

            // radius follows the shorter screen side (integer division)
            if (width >= height) {
                mBallRadius = height / 40;
            } else {
                mBallRadius = width / 40;
            }

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad rests six ball radii above the top edge of the life label, and the buttons
            // can raise it another six radii from there.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth,
                    mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mThornMovingBlocks1 = new ThornMovingBlock1(imageSetting, width / 2 - width / 7, height / 4 - width / 7, width / 2 + width / 7,
                    height / 4 + width / 7, 300, mBallRadius, width, height);
            mObjectList.add(mThornMovingBlocks1);

            // The first two small thorns start on the left edge at a quarter and three quarters of
            // the height. The other two start on the top edge at a quarter and three quarters of
            // the width, with the boolean set to true for the first pair and false for the second.
            mThornMovingBlocks2[0] = new ThornMovingBlock2(imageSetting, 0, height / 4, width / 10, width / 10, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks2[0]);

            mThornMovingBlocks2[1] = new ThornMovingBlock2(imageSetting, 0, height - height / 4, width / 10, width / 10, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks2[1]);

            mThornMovingBlocks2[2] = new ThornMovingBlock2(imageSetting, width / 4, 0, width / 10, width / 10, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks2[2]);

            mThornMovingBlocks2[3] = new ThornMovingBlock2(imageSetting, width - width / 4, 0, width / 10, width / 10, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks2[3]);

            // The pad and ball are added after the thorn blocks, so they are drawn over them.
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

            // The large fragments are split into three colors: indices 0 to 32 are white, 33 to 66
            // gray and 67 to 99 black. Each one has its speedMinus halved.
            for (int i = 0; i < mBoom4.length; i++) {
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2f);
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

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // skills spread out from the centre, alternating right and left
                    float motion = width / 15;
                    float upLeft_motion = width / 2;
                    float upRight_motion = upLeft_motion;

                    // Example for a width of 1080: the step is 72, so index 0 sits at 540, 1 at
                    // 468, 2 at 612, 3 at 396, 4 at 684, and so on up to index 14 at 1044. All of
                    // them start at the bottom edge of the screen.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                upRight_motion += motion;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), upRight_motion, height, mBallRadius);
                            } else {
                                upLeft_motion -= motion;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), upLeft_motion, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The skill 3 balls sit in a square three radii in each direction around the
                    // ball's respawn point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar's maximum is the starting HP, so a revival that reloads HP from the same
            // preference fills the bar again.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed: skill 1 needs 30, or 20 when upgraded; skill 2 needs 50, or 40; skill
                // 3 needs 60. Skill 2 without the upgrade fills in 50 s at 1 MP per second.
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
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // The item icons and labels form a column from half to 70% of the height in 5% steps,
            // with the icons three radii left of center and the labels three radii right of it.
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

            // Set last, so the frame loop does not build everything a second time.
            mReadyObjectCheck = true;

        }


        /**
         * During skill 2, touches are ignored. With length-up, the pad follows the touch on both
         * axes and the move buttons are not tested. Otherwise up to two pointers are read: a
         * pointer on a move button sets the vertical move and records its id, and any other
         * pointer centers the pad on its X at the resting height. Returning true keeps the move
         * and up events coming.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (mSkill2_Switch) {

                //スキル2の発動中はタッチを受け付けない

            } else if (mItemState.getItemState_LengthUp()) {

                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3f, event.getX() + mPadHalfWidth * 3f, 12f);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

            } else {

                int pointerCount = event.getPointerCount();//ここでポインタの数をまず取得する。
                //扱うポインタは2つまで
                if (pointerCount  > 2) {
                    // Pointers beyond the second are ignored.
                    pointerCount = 2;
                }

                // Masking drops the pointer index bits, so multi-touch events compare as their
                // plain action codes.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {

                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth*3f, event.getX() + mPadHalfWidth*3f, 12f);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }

                            mPadY_Location = 0;
                        }

                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        //画面をマルチタッチするとACTION_POINTER_DOWNの後も遷移する。
                        //リリースした瞬間にACTION_POINTER_UP,ACTION_UPの順番でスイッチが飛来する。

                        for (int i = 0; i < pointerCount; i++) {

                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            } else {

                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3f, event.getX(i) + mPadHalfWidth*3f,12f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // With only one pointer, touching anywhere off the buttons also
                                // stops any vertical move. With two pointers, the other one may
                                // still be holding a button.
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }

                            }
                        }

                        break;


                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        //ボタンを押していたポインタが離れたときだけ移動を止める
                        int indexPointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == event.getPointerId(indexPointerId)) {
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < pointerCount; i++) {

                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            } else {

                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3f, event.getX(i) + mPadHalfWidth*3f, 12f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                if(pointerCount  == 1){
                                    mPadY_Location = 0;
                                }

                            }

                        }

                        break;
                }

            }

            return true;
        }

        /**
         * Builds the objects the first time the surface exists; later recreations of the surface
         * keep the existing objects.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            //初回のみオブジェクトを準備する
            if (mFirstRunSwitch) {

                readyObject(mScreenWidth, mScreenHeight);

                mFirstRunSwitch = false;
            }

        }

        /**
         * The surface size changes nothing here, since all sizes come from the stored screen size.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        /**
         * Nothing happens on destroy: onPause stops the loop, and while no surface exists
         * lockCanvas returns null and the loop retries.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    /**
     * Starts the looping BGM only after gameplay has begun, while music is on and the BGM is not
     * already playing, so onResume during the title does not start it early.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 1 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and sets them to null. They are used without null checks
     * here, so this must run at most once per activity.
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
     * Releases the sound effects and sets the field to null; like musicStop, it must run only
     * once.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same monitor used by the frame loop, the arrow sound and
     * boom2_2, so no frame or sound call uses mSound during the swap. The new instance is assigned
     * before the old one is released, so readers never see a released object.
     */
    public synchronized void soundReset() {
        Sound oldSound = mSound;
        mSound = new Sound(this);
        oldSound.release();
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    /**
     * Preloads the next ad as soon as one closes.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Closes the game-over dialog and asks for confirmation; the revival itself happens when OK is
     * pressed.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * The remaining ad callbacks need no handling.
     */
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

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Performs the same steps as coin and free revival: it clears the dialog and death flags,
     * turns the ball upward, reloads life and HP from preferences and restarts the loop if it is
     * stopped. The dialog cannot be cancelled, so OK is the only way out.
     */
    public void adReviveDialog() {
        AlertDialog.Builder adReviveDialog = new AlertDialog.Builder(NormalStage3_5_SurfaceView.this);
        adReviveDialog.setTitle(R.string.AdReviveMessage);

        adReviveDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (!(mIsRunnable)) {
                    mGameView.gameStart();
                }
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = adReviveDialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
