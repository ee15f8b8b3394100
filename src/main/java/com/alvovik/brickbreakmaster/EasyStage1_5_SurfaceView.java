/*
 * Runs one brick-breaking stage: onCreate loads stats, purchases and settings from the "Data"
 * preferences, picks one of two layouts and lays it over a GameView surface as the heads-up
 * display. GameView puts blocks, pad, ball, particle and item pools, arrows and skill objects into
 * one draw list. gameStart then runs a render thread that, under the activity's lock, checks
 * collisions, applies item timers and draws about every 16 ms, beside timers for a one-second
 * tick, sound resets and arrows. gameStop ends that loop by clearing mIsRunnable, and lifecycle,
 * dialog and rewarded-ad callbacks restart it according to mDialogState and
 * mDeathOrGameOverSwitch.
 */
package com.alvovik.brickbreakmaster;

import android.annotation.SuppressLint;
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
import androidx.core.app.ActivityCompat;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.view.MotionEvent;

/**
 * Stage activity that hosts GameView and listens for rewarded video ad events. mDialogState stays
 * true while a dialog is open, so onResume does not restart the game underneath it.
 * Touch handling and surface callbacks of the game view, which move the pad
 * and prepare the stage objects on the first surface creation.
 */
public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //GameView
    private GameView mGameView;

    //ActiveContext
    private Context mContext;

    //SurfaceHolder
    private SurfaceHolder mSurfaceHolder;
    /**
     * The canvas of the frame in progress. The render loop locks it from mSurfaceHolder and posts
     * it at the end of the frame. During the intro, stageNumberShow posts it itself and locks a
     * fresh one on its last step.
     */
    private Canvas mCanvas;
    /**
     * Shared paint built in readyObject. stageNumberShow and the clear banner switch it to green
     * at six ball radii, and the end of the intro sets it back to white at two radii, so any new
     * text drawing must set the style it needs.
     */
    private Paint mPaint;
    /**
     * Each gameStart creates a fresh Timer and task for the one-second tick: skill 3 MP drain, MP
     * gain, item timer countdown and the timer labels. gameStop cancels both.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * Frame budget of the render loop. After each frame the loop sleeps for whatever is left: a
     * frame that took 5 ms sleeps 11 ms, and a frame over 16 ms does not sleep at all.
     */
    private int mSleepTime = 16; // 단위는 mSec

    //프리퍼런스 변수 선언
    private SharedPreferences mSP;

    //프리퍼런스 에디터 변수 선언
    private SharedPreferences.Editor mEditor;

    //배경음 여부
    //효과음 여부
    private boolean mMusic, mSoundEffect;

    //Easy Stage 1. 변수 선언

    //화면 해상도
    private int mScreenWidth, mScreenHeight;

    //배경음 변수
    //배경음 시작 변수
    private MediaPlayer mStartBGM, mBGM;

    //사운드 변수
    private Sound mSound;
    /**
     * Every 10 seconds after a start, this task calls soundReset to release and rebuild the sound
     * pool; gameStop cancels it.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    /**
     * mStageNumberShowCount steps through the intro frames 0 to 18 and is then left at 19. mCoin
     * is loaded from "Coin" and changed by coin catches and coin revival. It is written back by
     * gameStop, activityEnd and the clear path.
     */
    private int mStageNumberShowCount, mCoin;

    //체력
    //현재남은 생명
    private int mLife, mHP, mMP, mMP_Plus;
    private final int mCoinRevivalPrice = 100; //코인 부활 시 가격
    /**
     * onCreate sets this to 2 when "free_revive" was bought, otherwise to 0. Each free revival in
     * the game-over dialog uses one, and at 0 the dialog offers the ad and coin revivals instead.
     */
    private int mFreeRevivalCount;

    /**
     * Upper bound of the random draw in setItemPercent, loaded from "Item Percent" (default 70).
     * The Meteor effect raises it to 300 while active, which lowers every drop chance, and reloads
     * it from preferences when it ends.
     */
    private int mItemPercent;

    /**
     * Remaining seconds of each item effect. Each catch adds 10, and the one-second tick subtracts
     * 1 down to 0 unless skill 2 is running. itemState_ShowAndApply switches the effect on while
     * the value is at least 1 and off at 0.
     */
    private int mItemTimer_Meteor = 0, mItemTimer_SizeUp = 0, mItemTimer_Magnet = 0, mItemTimer_LengthUp = 0, mItemTimer_ArrowFire = 0;

    //백버튼을 뒤로 눌렀을경우
    //게임 멈춤 메시지 띄웠을떄
    //게임 다른 Activity로 넘어가는것과 Resume 여부
    //다이얼로그 실행 중 상태 추가(다이얼로그 열려있을때 타 다이얼로그 열리는걸 방지하는 역할)
    private boolean mStageNumberShowSwitch = true, mGameStopSwitch, mHomeSwitch, mBackPressed, mDialogState;

    /**
     * The game-over dialog is kept in fields so that onRewarded, which runs outside
     * gameOverDialog, can cancel it after an ad.
     */
    private AlertDialog.Builder mAlertDialogBuilder;

    //Alert Dialog 변수 선언
    private AlertDialog mAlertDialog;

    /**
     * Volatile so that a write made on one thread is seen by reads on another.
     */
    //게임 쓰레드 실행 여부
    private volatile boolean mIsRunnable;
    /**
     * The thread that owns the running loop. gameStart stores each new thread here, and an older
     * loop stops at its identity check on its next frame, so a restart does not leave two loops
     * drawing.
     */
    private volatile Thread mGameThread;

    /**
     * When no skill is equipped, onCreate removes mSkillUse from the layout and sets it to null.
     * The other three buttons appear only after the stage is cleared.
     */
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;

    /**
     * Read from "Easy Boss 1 Clear". When it is false, onCreate removes the HP bar and nulls
     * mHP_Bar, so each use of mHP_Bar in the loop and in readyObject sits behind this flag.
     */
    private boolean mBossClearState;

    /**
     * Alpha of the three clear buttons. After the clear it grows from 0 by 0.01 per frame until it
     * reaches 1, about 100 frames. The first UI update that sees 0.5 or more may show the
     * interstitial ad.
     */
    private float mButtonAlphaSet;

    private ImageView mLifeImage;

    //레이아웃 변수 선언
    private TextView mLifeShowText;

    /**
     * Effect indicators and their remaining-second labels. itemState_ShowAndApply shows them at
     * alpha 1 while an effect runs and hides them at alpha 0; readyObject places them in a column
     * below the screen center.
     */
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp,
            mItemText_ArrowFire;
    // 각각의 Skill아이템을 사용 및 장착한 상태 인지 아닌지 판단하는 변수.
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    //스킬2 사용 여부
    private boolean mSkill2_Switch, mSkill3_Switch;
    /**
     * Pixels the pad climbs on the current skill 2 frame. skillRunner adds 1 after each step, so
     * after n frames the pad has risen n(n-1)/2 pixels, e.g. 45 pixels after 10 frames. It goes
     * back to 0 when the pad passes the top edge.
     */
    private int mSkill2_Speed;

    /**
     * readyObject sets the MP bar maximum from the equipped skill, and that maximum is the
     * threshold for using the skill. The HP bar's maximum is the starting HP.
     */
    private ProgressBar mHP_Bar , mMP_Bar;

    /**
     * Fires arrows while Arrow Fire is active: first after a one-second delay, then every
     * mArrowFireSpeed ms ("Arrow Fire Speed", default 1500).
     */
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private int mArrowFireSpeed;

    /**
     * Looked up only when Normal Boss 2 has been cleared; otherwise they stay null, and onTouch
     * reads them only under mNormalBoss2_ClearSwitch.
     */
    private ImageView mMoveUpButton, mMoveDownButton;

    //죽음 또는 게임오버 상태
    private boolean mDeathOrGameOverSwitch, mFreeRevivalSwitch;

    /******************************************************************************/
    // Block
    private float mBlockWidth , mBlockHeight;
    private final static int BLOCK_COUNT = 100;

    //남은 블록 수
    private int mBlockCount;
    /**
     * Holds the 100 blocks in row-major order. readyObject also adds the same objects as the first
     * 100 entries of mObjectList, which getBlock indexes by grid position.
     */
    private ArrayList<Block> mBlockList;
    /**
     * Fixed particle pools that are reused: a slot is free while getCollisionCheck is false. A
     * block hit takes up to 15 particles from mBoom1 and a meteor hit takes one from mBoom2. The
     * skill 2 impact takes every free slot of mBoom3, whose particles are twice the ball radius.
     * Items use the 50-slot mItemDraw pool, where a slot is free while getDrawCheck is false.
     */
    private Boom1 [] mBoom1 = new Boom1[150];
    private Boom2 [] mBoom2 = new Boom2[50];
    private Boom1 [] mBoom3 = new Boom1[100];

    //아이템 객체 생성
    private ItemDraw [] mItemDraw = new ItemDraw[50];
    /**
     * Records which item effects are currently applied. itemState_ShowAndApply uses it to apply or
     * revert each effect once per change of its timer, and the collision and touch code read it as
     * well.
     */
    private ItemState mItemState = new ItemState();

    /**
     * Pools of 15 arrows, 15 skill-1 objects and 4 skill-3 objects. readyObject creates skill
     * objects only for the equipped skill, so the entries of the other skill arrays stay null.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    private Random mRan = new Random();

    //공 객체
    // Ball
    private Ball mBall;

    //패드 객체
    // Pad
    private Pad mPad;

    /**
     * Lets surfaceCreated build the stage objects on the first surface only, so a surface
     * recreated after returning to the app keeps the stage's progress. mReadyObjectCheck lets the
     * loop build them itself if it reaches its first frame first.
     */
    private boolean mFirstRunSwitch = true;
    private boolean mReadyObjectCheck = false;

    /**
     * Pointer id that last pressed a move button during ACTION_POINTER_DOWN or ACTION_MOVE;
     * lifting that pointer stops the vertical movement.
     */
    private int mPointerId;

    /**
     * Full-screen parameters used to lay the inflated layout over the GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Root of the inflated layout. It holds every heads-up view and is re-added on top of the game
     * surface in onCreate.
     */
    private RelativeLayout mScreen;

    //공 반지름
    private float mBallRadius, mPadHalfWidth, mPadHalfHeight;

    //패드 위쪽 위치
    //패드 아래쪽 위치
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mPadLeft, mPadTop, mPadRight, mPadBottom;

    /**
     * Draw list in this order: indices 0 to 99 are the blocks, then the pad, the ball, the three
     * particle pools, the items, the arrows and any skill objects. Frames draw it in this order,
     * and the block reveal draws only its first entries.
     */
    private ArrayList<DrawObject> mObjectList;

    /**
     * Pad rest position and vertical range. The top limit is six ball radii above the rest top and
     * the bottom limit is the screen height. The move buttons shift the rest position while held,
     * and the backups restore it when Length Up ends.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTop,
            mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup;
    /**
     * 0 when no move button is held, 1 to move up, 2 to move down. setPadLTRB moves the pad while
     * it is nonzero, and a nonzero value widens the pad's catch tolerance from 1 to 3 speed steps.
     */
    private int mPadY_Location;

    //보상형 동영상 광고
    private RewardedVideoAd mRewardedVideoAd;
/******************************************************************************/

    private InterstitialAd mInterstitialAd;
    /**
     * Allows the interstitial chance only once per clear.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * From "Normal Boss 2 Clear". It picks basic_activity2 and enables the up and down move
     * buttons and the pad's vertical movement.
     */
    private boolean mNormalBoss2_ClearSwitch;

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All persisted state lives in the private "Data" preferences; each read below returns its
        // default when the key was never written.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // Read before setContentView because it picks the layout; the move buttons are looked up
        // only for the second layout.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if(!mNormalBoss2_ClearSwitch)
            setContentView(R.layout.basic_activity1);
        else
            setContentView(R.layout.basic_activity2);
        mContext = this;

        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Screen size stored by other screens, 0 if never stored. All stage geometry, from the
        // ball radius to the block grid, comes from these two values rather than from the surface
        // size.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);

        // Starting lives and HP. Every revival reloads these same keys to refill them.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);
        // Period of the arrow timer in ms.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per second by the one-second tick: 2 with "double_mp", otherwise 1.
        if (mSP.getBoolean("double_mp", false)) //double_mp를 구입했을 경우 MP가 2배
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true; //기본적으로 부활 이용 가능
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // Layout views are looked up now, while the layout is the content view. They stay valid
        // after mScreen is moved on top of the GameView below.
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic); //HP바 세팅
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        // Without the first boss cleared there is no HP bar at all, and mHP_Bar becomes null.
        if (!mBossClearState) //보스 스테이지 클리어를 안했을 경우 HP바 삭제
        {
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        // Formats the life count into the LifeShow string.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage); //이미지 설정
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // Any equipped skill turns on the MP logic in the loop, in the one-second tick and in
        // readyObject.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
            mSkillState = true;
        else
            mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        if (mSkillState) //스킬을 한개라도 가지고 있으면 스킬버튼 세팅
            skillUse();

        // Only one skill is used: skill 1 takes precedence over 2, and 2 over 3, the same order as
        // in skillUse, skillRunner and readyObject. With none equipped, the MP bar is hidden and
        // the skill button removed.
        if (mSkill1_Equip) { //장착한 스킬에 따라 스킬 버튼 모양을 변경한다.
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }

        else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }

        else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }

        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if(mNormalBoss2_ClearSwitch){
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        // Wires the previous, home and next buttons now; they stay hidden and disabled until the
        // clear.
        setClearAfterButton(); //스테이지 클리어 시 나오는 화면 버튼 세팅

        // The interstitial is set up only when "remove_ad" was not bought. onAdClosed loads the
        // next one, so a later clear has an ad ready.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // Rewarded ads back the ad revival in the game-over dialog. This activity receives the
        // callbacks, and loading starts at once so an ad may be ready by the first game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // GameView's constructor creates mSound, mStartBGM and mBGM, so it must exist before
        // onResume. setContentView swaps the layout out for the surface, and addContentView puts
        // mScreen back on top of it with full-screen parameters.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen,mParams);
    }

    /**
     * Wires the skill button. A click acts only when MP is at the bar maximum and skill 3 is not
     * already running. It dims the button to 0.5, and the one-second tick restores alpha 1 once MP
     * is full again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its MP because the one-second tick drains it by 3 per second
                    // while the skill runs and ends the skill at 0; the other skills spend all of
                    // it at once.
                    if(!mSkill3_Equip)
                    mMP = 0;
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Activates all 15 skill-1 objects. checkBlockCollision_Skill1 then
                        // destroys the blocks they touch, and each object switches itself off on
                        // its first hit.
                        for (Skill1 skill1 : mSkill1)
                            skill1.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Each skill-3 object is switched on and reset to its start position by
                        // index, and mSkill3_Switch makes skillRunner run their collisions.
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
     * The three clear buttons share one sequence. It plays the push sound, then pauses 300 ms on
     * the UI thread so the sound can play, then releases sound and music. Finally it opens the
     * target screen without animation and calls activityEnd, which saves coins and ends the
     * process.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // The previous stage is 1-4.
                Intent intent = new Intent(EasyStage1_5_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage1_5_SurfaceView.this, MainActivity.class);
                // Opens the main screen with "Intro" false, in a new task that replaces the
                // current one.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // The next screen is the first Easy boss stage.
                Intent intent = new Intent(EasyStage1_5_SurfaceView.this, EasyBossStage1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Step-by-click pad movement: each click moves the pad by one ball diameter, e.g. 54 pixels
     * with a radius of 27. Clicks are ignored while Length Up lets the pad follow the finger
     * vertically.
     */
    public void setMoveButton(){
        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;

                    // If the pad passes the limit it is placed exactly on it, with the bottom one
                    // pad height (twice 0.015 of the screen height) below the top.
                    if (mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + mScreenHeight * 0.015f * 2;
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });

        mMoveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop += mBallRadius * 2;
                    mPadBasicBottom += mBallRadius * 2;

                    // The bottom limit is the screen height, so the pad can sit flush with the
                    // bottom edge.
                    if (mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        mPadBasicTop = mPadBasicBottom - mScreenHeight * 0.015f * 2;
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });
    }

    //Easy Stage 1. 코드

    //Easy Stage 1. 스킬2 시작 메소드
    public void skill2_Start(){
        // Freezes play for skill 2. The ball and all 50 items keep their speeds in backups and
        // stop, and the pad's current top and bottom are saved for its return. Setting
        // mSkill2_Switch makes the loop skip the wall, pad, block and item checks. It also stops
        // the one-second tick's item countdown and makes onTouch ignore the finger.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw i : mItemDraw){
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());
            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    //Easy Stage 1. 스킬2 끝 메소드
    public void skill2_End(){
        // Called by skillRunner after it has cleared mSkill2_Switch and returned the pad. The ball
        // resumes its saved speed, but the items fall straight down at a third of a ball radius
        // per frame instead of using their saved speeds.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw i : mItemDraw){
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    //남아있는 액티비티 및 프로세스 강제 종료 메소드
    public void activityEnd(){
        // Coins are committed synchronously here because the process is ended right after.
        mEditor.putInt("Coin", mCoin).commit();
        //쓰레기 수집기 실행
        System.gc();

        //수집 및 종료 1
        java.lang.System.runFinalization();

        //수집 및 종료 2

        //액티비티 종료
        finish();
        System.exit(0);
        finishAffinity();

        //앱 종료 1
        ActivityCompat.finishAffinity(this);

        //앱 종료 2
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //앱 첫 시작시 및 다른 액티비티에서 돌아올떄
    @Override
    protected void onResume() {
        //RewardedVideoAd 재개
        mRewardedVideoAd.resume(this);

        super.onResume();

        //다이얼로그 열려있지 않을때만 Resume 작업 실시
        if(!mDialogState){
            //백버튼 사용시 다이얼로그가 계속 켜있는상황(Game View Resume 상태에 다이얼로그 창 열려있는 상태)를 방지하기위한 코드
            //코드 실행 부분 : 패드 및 동작 활성화
            if(mGameView != null && !mIsRunnable && (mDeathOrGameOverSwitch == false || mGameStopSwitch == true)){
                // Runs only when no dialog is open and no loop is running, and either the player
                // is alive or play was stopped by gameStop. On the first launch this is the call
                // that starts the loop, since the flags still hold their defaults.
                mGameView.gameStart();
            }
        }

        // musicStart plays only once all blocks have been revealed, so resuming during the intro
        // stays silent.
        musicStart();
    }

    //다른 액티비티로 전환 및 백그라운드로 빠질때
    @Override
    protected void onPause() {
        //RewardedVideoAd 일시중지
        mRewardedVideoAd.pause(this);

        super.onPause();

        //백버튼을 뒤로 눌렀을때 또는 백그라운드 메모리로 내려갔을때
        mHomeSwitch = true;
        // gameStop makes the loop exit on its next frame and cancels the timers. mHomeSwitch, set
        // just before, also keeps a lost ball from resuming play.
        if(mGameView != null){
            mGameView.gameStop();
        }

        musicPause();
    }

    //액티비티 종료시
    @Override
    public void onDestroy(){
        //RewardedVideoAd 해체(메모리 누수 방지)
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    //Easy Stage 1. 게임 화면
    @SuppressLint("ClickableViewAccessibility")
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        //게임 뷰 생성자
        public GameView(Context context) {
            // Registers for surface callbacks and touches, then creates the sound pool and both
            // music players. The intro plays the start music once, and the looping main music
            // follows.
            super(context);

            //SurfaceView 콜백 생성
            getHolder().addCallback(this);

            //SurfaceHolder에 GameView 동기화 처리
            mSurfaceHolder = getHolder();

            //패드 터치 리스너 설정
            GameView.this.setOnTouchListener(this);

            //사운드풀 생성
            mSound = new Sound(getContext());

            //미디어 플레이어 생성(시작 배경음)
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);

            //미디어 플레이어 생성 및 배경음 생성(배경음)
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);

            //배경음 루프 실행
            mBGM.setLooping(true);
        }

        //Easy Stage 1. 첫 시작시 다이얼로그 설명 메소드
        public void firstRun(){
            //다이얼로그 열림 상태
            mDialogState = true;

            //다이얼로그 설명 창 띄움
            EasyStage1_5_SurfaceView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //다이얼로그 창 코딩
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    // Tutorial dialog, shown on the UI thread after stageNumberShow has stopped
                    // the game. mDialogState, set before posting, keeps onResume from starting
                    // play under it. The dialog cannot be cancelled, so only OK resumes play.
                    relativeLayout.setGravity(Gravity.CENTER);

                    //튜토리얼 그림 적용
                    ImageView tutorialImageView = new ImageView(mContext);
                    tutorialImageView.setImageResource(R.drawable.tutorial_easy_stage1_5);
                    relativeLayout.addView(tutorialImageView);

                    //그림 크기조정
                    tutorialImageView.getLayoutParams().width = (int)(mScreenWidth / 1.5F);
                    // The image is two thirds of the screen width, and its height keeps a 1.938:1
                    // ratio; a 1080-pixel-wide screen gives 720 by 371.
                    tutorialImageView.getLayoutParams().height = (int)((mScreenWidth / 1.5F) / 1.938f);

                    //Alert Dialog 생성자
                    AlertDialog.Builder firstRunBuilder = new AlertDialog.Builder(getContext());

                    //Alert Dialog 제목
                    firstRunBuilder.setView(relativeLayout);
                    firstRunBuilder.setTitle(R.string.EasyStage1_5_FirstRunTitle);

                    //Alert Dialog 메세지
                    firstRunBuilder.setMessage(R.string.EasyStage1_5_FirstRunMessage);

                    //Alert Dialog 버튼
                    firstRunBuilder.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                // OK clears "Easy Stage 1-5 First Run", so later runs skip this
                                // dialog and let the intro start the main music. It then starts
                                // that music here, reopens play and restarts the loop, which
                                // continues with the intro already finished.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //첫 시작시 다이얼로그 창 다시안나오게 수정 및 수정본 전체 적용
                                    mEditor.putBoolean("Easy Stage 1-5 First Run", false).commit();

                                    //배경음 삽입
                                    if(mMusic == true){
                                        mBGM.start();
                                    }

                                    //다이얼로그 해제
                                    mDialogState = false;

                                    //게임 시작
                                    GameView.this.gameStart();

                                    //다이얼로그 창 해체
                                    dialog.cancel();
                                }
                            });

                    //Alert Dialog 빌더 생성
                    AlertDialog alertDialog = firstRunBuilder.create();

                    //다이얼로그 외부 클릭 무시
                    alertDialog.setCanceledOnTouchOutside(false);

                    //다이얼로그 표시
                    alertDialog.show();
                }
            });
        }


        /**
         * Starts play with a new render thread and fresh timers. Each frame takes the activity's
         * monitor, the same one soundReset uses, so the sound pool is never rebuilt mid-frame. A
         * frame checks that the loop is still wanted, builds objects if needed and locks the
         * canvas. It then runs the intro or the block reveal, refreshes edges and runs collisions,
         * skills and item effects. Last it draws, handles clear and game over, posts, and sleeps
         * out the 16 ms budget.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            // 메인 게임 스레드 관리
            Thread mainGameThread;
            mainGameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // One-second pause before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread: the clear bookkeeping below runs once per loop, while
                    // the clear banner and the button fade run every frame after it.
                    boolean ResetCheck = true;
                    while (true) {
                        long oldTime = System.currentTimeMillis();
                        synchronized (EasyStage1_5_SurfaceView.this) {

                            // A loop replaced by a later gameStart ends here.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }

                            // A running loop consumes the mHomeSwitch set by onPause. When
                            // mIsRunnable is false the loop ends whatever mHomeSwitch holds; this
                            // is how gameStop, a lost ball and game over stop the drawing.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }

                            // Fallback for when this first frame comes before surfaceCreated has
                            // built the objects.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // lockCanvas returns null while no surface is available. continue
                            // releases the monitor and retries at once, skipping the frame sleep.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // The intro draws and posts its own frame and sleeps 100 ms per step
                            // inside it.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // 스테이지 번호 표시 중에는 이번 프레임의 나머지를 건너뜁니다.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // Block reveal after the intro. mBlockCount is a reveal counter, not
                            // the number of blocks left (getBlockCount counts those). It starts at
                            // 0 and grows by 1 per frame, and each frame draws that many leading
                            // entries of mObjectList, which are all blocks, until all 100 show.
                            // The sound plays when the count before the increment is 0, 3, 6 and
                            // so on. The collision checks below still run during the reveal.
                            if (mBlockCount != 100 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    // 블록 수가 3의 배수일 때마다 소리를 냅니다.
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }

                                mBlockCount++;

                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }
                            // Edges are refreshed before the checks so all of them see the same
                            // positions for this frame.
                            setBallLTRB();
                            setPadLTRB();
                            // During skill 2 the ball and items are frozen and these checks are
                            // skipped, while arrows keep hitting blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            // Turns item effects on and off from their timers every frame, even
                            // during the reveal.
                            itemState_ShowAndApply();

                            // The progress bars are set from this render thread.
                            if (mBossClearState) {
                                mHP_Bar.setProgress(mHP);
                            }
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Once the reveal is done the full list is drawn, so the pad, ball,
                            // particles and items appear only after it.
                            if (mBlockCount == 100) {
                                for (DrawObject o : mObjectList) {
                                    o.draw(mCanvas, mPaint);
                                }
                            }

                            // getBlockCount recounts live blocks. On the first clear frame the
                            // result and coins are saved, and lives and HP are set high enough
                            // that the game-over check below cannot fire. The ball, arrows and
                            // skill objects are also dropped from the draw list, and the buttons
                            // are shown and enabled on the UI thread.
                            if (getBlockCount() <= 0) {
                                if (ResetCheck) {
                                    mEditor.putBoolean("Easy Stage 1-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for (Arrow o : mArrow) {
                                        mObjectList.remove(o);
                                    }
                                    for (Skill1 o : mSkill1) {
                                        mObjectList.remove(o);
                                    }
                                    for (Skill3 o : mSkill3) {
                                        mObjectList.remove(o);
                                    }
                                    ResetCheck = false;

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

                                // The clear banner is drawn every frame from here on, centered
                                // horizontally because the paint is center-aligned.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // At the first UI update with alpha 0.5 or more, there is
                                        // a one-in-three chance (nextInt(3) returns 0) of showing
                                        // the interstitial. It shows only if ads are not removed
                                        // and one is loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch == true) {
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
                                // At 0.01 per frame, the buttons reach 0.5 after about 50 frames
                                // and full opacity after about 100.
                                if (mButtonAlphaSet < 1) {
                                    try {
                                        mButtonAlphaSet += .01;
                                    } catch (Throwable t) {
                                        throw new IllegalMonitorStateException();
                                    }

                                }

                                // Zeroing the timers makes itemState_ShowAndApply revert every
                                // active effect on the next frame.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                            }

                            // game over
                            if (mLife <= 0 || mHP <= 0) {

                                // gameOverDialog stops the game and sleeps a second on this thread
                                // while the monitor is held. mIsRunnable is false afterwards, so
                                // the loop ends at its next check.
                                gameOverDialog();

                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Remaining budget: 16 minus the frame's duration, so a frame starting at
                        // 1000 and ending at 1009 sleeps 7 ms. Negative values skip the sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + oldTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ignored) {

                            }
                        }
                    }
                }
            });
            // Both are set before the thread starts, and storing the new thread makes any older
            // loop exit at its identity check.
            mIsRunnable = true;
            mGameThread = mainGameThread;
            mainGameThread.start();

            // One-second tick. While skill 3 runs it drains 3 MP per second, so a 60 MP bar lasts
            // 20 seconds. At 0 or less it switches skill 3 off, dims the button and resets the
            // skill-3 objects.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(mSkill3_Switch);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // MP grows only after the block reveal, only while below the maximum, and not
                    // during skill 3. A 30 MP bar fills in 30 seconds with mMP_Plus 1 and in 15
                    // with 2. The button turns opaque when the bar is full.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 100) {

                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 1.0f, mSkillUse);
                        }
                    }

                    // The labels show the values from before this tick's countdown below.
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

                    // Item timers pause during skill 2 and stop at 0.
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
            // The first tick comes after one second, then one every second. Each gameStart makes
            // new Timer objects, and gameStop cancels them.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_5_SurfaceView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each period launches at most one arrow: the first idle one is placed at the pad's
            // horizontal center, three ball radii above its top, and the method returns. If all 15
            // are in flight, nothing is fired.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                a.setXY(((mPadRight - mPadLeft)/2) + mPadLeft, mPadTop - (mBallRadius * 3));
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
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }
  // SurfaceHolder.Callback : Surface 라이프 사이클 관련 객체, onTouchListener : 터치 이벤트 발생 리스너

        public void gameStop() {
            // Saves coins, then clears mIsRunnable so the render loop ends at its next check. It
            // also sets mGameStopSwitch, which lets onResume restart even after a death. All three
            // timers are cancelled, and gameStart creates new ones.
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

        // 스테이지 이름을 한 글자씩 나타났다 사라지게 그림 (호출마다 한 프레임)
        public void stageNumberShow() {
            // One step per frame: steps 0 to 8 spell out "EASY" over "STAGE 1-5" letter by letter,
            // 9 to 16 take the letters away, and 17 draws nothing. Each step sleeps 100 ms before
            // drawing and posts the canvas itself, and step 8 is held an extra 1.2 s. The start
            // music begins at step 0 if music is on.
            if(mStageNumberShowCount == 0 && mMusic)
                mStartBGM.start();
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:  // E
                        // The two lines sit 3.5 ball radii above and below the screen center.
                        mCanvas.drawText("E",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1: // EA
                        mCanvas.drawText("EA",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2: // EAS
                        mCanvas.drawText("EAS",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:  // EASY
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-5",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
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
                // Because the frame is posted here, the loop's continue that follows must not post
                // again.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8)
                    Thread.sleep(1200);
                mStageNumberShowCount++;
                // After step 17 the counter is pushed to 19, the last frame stays up 1.2 s, the
                // intro is switched off and the paint is reset for play. The main music starts
                // here unless the first-run tutorial is still pending, in which case the
                // tutorial's OK button starts it.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic && mSP.getBoolean("Easy Stage 1-5 First Run", true) == false)
                        mBGM.start();
                    // Locks a new canvas so the rest of this frame in the loop can draw on it and
                    // post it.
                    mCanvas = mSurfaceHolder.lockCanvas();
                    // On the first run the game is stopped and the tutorial dialog is shown; its
                    // OK button restarts play.
                    if(mSP.getBoolean("Easy Stage 1-5 First Run", true) == true) {
                        gameStop();
                        if(mSound != null)
                            mSound.firstRunSound(mSoundEffect);
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }



        /**
         * Called from the render loop. Setting mDialogState and mDeathOrGameOverSwitch before
         * gameStop keeps onResume and a lost ball from restarting play, and the loop exits after
         * this frame.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                // One-second pause on the render thread before the dialog.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // 인터럽트 발생시 대기는 풀리나 별다른 처리를 하지 않는다.
            }

            // 다이얼로그는 UI Thread 위에서 만들어야 하므로 runOnUiThread를 사용한다.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout dialogLinearLayout = new LinearLayout(getContext());
                    dialogLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLinearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup dialogRadioGroup = new RadioGroup(getContext());
                    final RadioButton dialogRadioButton1 = new RadioButton(getContext());
                    final RadioButton dialogRadioButton2 = new RadioButton(getContext());
                    final RadioButton dialogRadioButton3 = new RadioButton(getContext());
                    final RadioButton dialogRadioButton4 = new RadioButton(getContext());
                    // With free revivals left, the options are free revival (showing the count),
                    // restart and main screen. Otherwise they are ad revival, coin revival for 100
                    // coins, restart and main screen. The first option starts checked.
                    if (mFreeRevivalSwitch&&mFreeRevivalCount>0) {
                        dialogRadioGroup.addView(dialogRadioButton1);
                        dialogRadioGroup.addView(dialogRadioButton2);
                        dialogRadioGroup.addView(dialogRadioButton3);
                        dialogRadioGroup.setGravity(Gravity.CENTER);
                        dialogRadioButton1.setChecked(true);
                        dialogRadioButton1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        dialogRadioButton1.setTextSize(20);
                        dialogRadioButton2.setText(getString(R.string.Restart));
                        dialogRadioButton2.setTextSize(20);
                        dialogRadioButton3.setText(getString(R.string.GoToMain));
                        dialogRadioButton3.setTextSize(20);
                        dialogLinearLayout.addView(dialogRadioGroup);
                    } else {
                        dialogRadioGroup.addView(dialogRadioButton1);
                        dialogRadioGroup.addView(dialogRadioButton2);
                        dialogRadioGroup.addView(dialogRadioButton3);
                        dialogRadioGroup.addView(dialogRadioButton4);
                        dialogRadioGroup.setGravity(Gravity.CENTER);
                        dialogRadioButton1.setChecked(true);
                        dialogRadioButton1.setText(getString(R.string.AdRevive));
                        dialogRadioButton1.setGravity(Gravity.CENTER);
                        dialogRadioButton1.setTextSize(20);
                        // Shows the 100-coin price next to the player's coins.
                        dialogRadioButton2.setText(getString(R.string.CoinRevive, 100, mCoin));
                        dialogRadioButton2.setGravity(Gravity.CENTER);
                        dialogRadioButton2.setTextSize(20);
                        dialogRadioButton3.setText(getString(R.string.Restart));
                        dialogRadioButton3.setTextSize(20);
                        dialogRadioButton4.setText(getString(R.string.GoToMain));
                        dialogRadioButton4.setTextSize(20);
                        dialogLinearLayout.addView(dialogRadioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(dialogLinearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // OK gets a null listener at first, and after show() a click listener is put
                    // on the button itself, so a click does not close the dialog by default. A
                    // failed revival can then change its option text while the dialog stays open.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    final Button okButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Free revival uses one of the two, flips a falling ball upward,
                            // reloads lives and HP from preferences and restarts the loop if it is
                            // not running.
                            if (mFreeRevivalSwitch&&mFreeRevivalCount>0) {
                                if (dialogRadioButton1.isChecked()) {
                                    mFreeRevivalCount--;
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
                                } else if (dialogRadioButton2.isChecked()) {
                                    // Restart opens this same stage anew and ends this one.
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent restartintent = new Intent(EasyStage1_5_SurfaceView.this, EasyStage1_5_SurfaceView.class);
                                    startActivity(restartintent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (dialogRadioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mainintent = new Intent(EasyStage1_5_SurfaceView.this, MainActivity.class);
                                    mainintent.putExtra("Intro", false);
                                    mainintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainintent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (dialogRadioButton1.isChecked()) {
                                    // If an ad is loaded it is shown, and onRewarded later closes
                                    // this dialog. Otherwise the option reports failure and a new
                                    // load starts, leaving the dialog open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        dialogRadioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (dialogRadioButton2.isChecked()) {
                                    // Coin revival costs 100; with fewer coins only the option
                                    // text changes.
                                    if (mCoin >= 100) {
                                        mCoin -= 100;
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
                                        dialogRadioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (dialogRadioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent restartintent = new Intent(EasyStage1_5_SurfaceView.this, EasyStage1_5_SurfaceView.class);
                                    startActivity(restartintent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (dialogRadioButton4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mainintent = new Intent(EasyStage1_5_SurfaceView.this, MainActivity.class);
                                    mainintent.putExtra("Intro", false);
                                    mainintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainintent);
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
         * Caches the ball's edges once per frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        // 패드 좌표를 갱신하고, 보스 클리어 후에는 패드를 위아래로 옮긴다.
        public void setPadLTRB() {
            // Caches the pad's edges. When the move buttons exist and Length Up is off, it then
            // moves the rest position a third of a ball radius per frame in the held direction,
            // e.g. 9 pixels with a radius of 27. The limits are checked against this frame's pad
            // edges.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius / 3);
                    mPadBasicBottom -= (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3);
                    mPadBasicBottom += (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }

        }


        /**
         * Each bounce happens only while the ball moves toward that wall, so a ball still
         * overlapping the wall after its speed flips is not flipped back.
         */
        public void checkWallCollision() {

            // 양 벽 충돌시 이펙트와 사운드 출력 후 x축 반사
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                // The left and right walls spawn particles with different direction codes.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);

                } else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // y축
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                // Top wall bounce; there is no bottom wall.
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // 공이 화면 아래로 떨어지면 라이프 감소
            if (mBallTop >= mScreenHeight + 100) {
                // The ball is lost once its top is 100 pixels below the screen. One life is taken,
                // the label is updated on the UI thread and play pauses for a second on the render
                // thread. The ball then restarts at the center, two thirds down, with both speeds
                // reversed so it moves up.
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // If a dialog opened or the app went to the background meanwhile, mIsRunnable
                // stays false and the loop ends after this frame. The game-over check later in the
                // same frame catches a life count of 0.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {

                }
                // 다이얼로그나 홈 상태가 아니면 게임 재개
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Pad catch. The multiplier widens a swept test: the ball hits when its bottom is at or
         * below the pad top and was at or above it speedY times the multiplier earlier. A pad that
         * jumps or grows therefore cannot slip past the ball. With speed 8 and pad top 1000,
         * multiplier 1 counts a bottom of 1005 as a hit (997) but misses 1010 (1002); multiplier 3
         * hits 1010 (986).
         */
        public void checkPadCollision() {

            int padReflectSpeed;

            // 패드 상단과 공의 충돌 판정 범위 배수
            // 아이템 상태와 패드 위치에 따라 달라진다

            if (mItemState.getItemState_LengthUp()) {
                // 10 with Length Up, 3 while the pad moves vertically, otherwise 1.
                padReflectSpeed = 10;
            } else {
                if (mPadY_Location != 0) {
                    padReflectSpeed = 3;
                } else {
                    padReflectSpeed = 1;
                }
            }

            if ((mBallBottom >= mPadTop) && (mBallBottom - mBall.getSpeedY() * padReflectSpeed) <= mPadTop) {
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    // 패드와 공이 닿음
                    boom1(mBall.getX(), mBallBottom, 5, false);

                    if (mSound != null)
                        mSound.padOrWallCollisionSound(mSoundEffect);

                    // After the flip the ball moves up. A slow rise gains a tenth of two thirds of
                    // a radius, so with radius 30 a speed of -12 becomes -14. A rise faster than
                    // one radius per frame is capped at one radius.
                    mBall.setSpeedY(-mBall.getSpeedY());

                    // 각도 조절
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A hit left of the pad's left speed point pushes the ball left by a third of
                    // a radius, up to 1.5 radii per frame; with radius 30, 20 becomes 10 and the
                    // cap is -45. The right side mirrors this. A hit between the two points keeps
                    // the horizontal speed.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3f);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3f);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Probes the block grid at the middle of each ball edge. A hit flips the matching speed
         * component unless Meteor is active, in which case the ball passes through. Either way the
         * block is marked hit and particles and a drop roll follow. Two opposite probes that both
         * hit flip the same component twice, leaving it unchanged.
         */
        public void checkBlockCollision_Ball() {

            Block mBlockCheckPos_left = getBlock(mBallLeft, mBall.getY());
            Block mBlockCheckPos_top = getBlock(mBall.getX(), mBallTop);
            Block mBlockCheckPos_right = getBlock(mBallRight, mBall.getY());
            Block mBlockCheckPos_bottom = getBlock(mBall.getX(), mBallBottom);

            if (mBlockCheckPos_left != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mBlockCheckPos_left.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (mBlockCheckPos_top != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mBlockCheckPos_top.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (mBlockCheckPos_right != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mBlockCheckPos_right.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (mBlockCheckPos_bottom != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mBlockCheckPos_bottom.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Same four-probe test for each arrow in flight. The first hit switches the arrow off, but
         * the remaining probes in the same call are still checked, so one arrow can hit up to four
         * blocks at once.
         */
        public void checkBlockCollision_Arrow() {

            for (Arrow mArrow : mArrow) {
                // 발사된 화살만 컬리전 체크함
                if (mArrow.getItemState_ArrowFire()) {

                    Block mBlockCheckPos_left = getBlock(mArrow.getLeft(), mArrow.getY());
                    Block mBlockCheckPos_top = getBlock(mArrow.getX(), mArrow.getTop());
                    Block mBlockCheckPos_right = getBlock(mArrow.getRight(), mArrow.getY());
                    Block mBlockCheckPos_bottom = getBlock(mArrow.getX(), mArrow.getBottom());

                    if (mBlockCheckPos_left != null) {
                        mArrow.setItemState_ArrowFire(false);
                        mBlockCheckPos_left.setCollision();

                        boom1(mArrow.getLeft(), mArrow.getY(), 5, true);
                    }
                    if (mBlockCheckPos_top != null) {
                        mArrow.setItemState_ArrowFire(false);
                        mBlockCheckPos_top.setCollision();

                        boom1(mArrow.getX(), mArrow.getTop(), 5, true);
                    }
                    if (mBlockCheckPos_right != null) {
                        mArrow.setItemState_ArrowFire(false);
                        mBlockCheckPos_right.setCollision();

                        boom1(mArrow.getRight(), mArrow.getY(), 5, true);
                    }
                    if (mBlockCheckPos_bottom != null) {
                        mArrow.setItemState_ArrowFire(false);
                        mBlockCheckPos_bottom.setCollision();

                        boom1(mArrow.getX(), mArrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same four-probe test for each active skill-1 object; a hit switches the object off but
         * its other probes still count in this call.
         */
        public void checkBlockCollision_Skill1() {

            for (Skill1 mSkill : mSkill1) {

                if (mSkill.getSwitch()) {

                    Block mBlockCheckPos_left = getBlock(mSkill.getLeft(), mSkill.getY());
                    Block mBlockCheckPos_top = getBlock(mSkill.getX(), mSkill.getTop());
                    Block mBlockCheckPos_right = getBlock(mSkill.getRight(), mSkill.getY());
                    Block mBlockCheckPos_bottom = getBlock(mSkill.getX(), mSkill.getBottom());

                    if (mBlockCheckPos_left != null) {
                        mSkill.setSwitch(false);

                        mBlockCheckPos_left.setCollision();

                        boom1(mSkill.getLeft(), mSkill.getY(), 5, true);
                    }
                    if (mBlockCheckPos_top != null) {
                        mSkill.setSwitch(false);

                        mBlockCheckPos_top.setCollision();

                        boom1(mSkill.getX(), mSkill.getTop(), 5, true);
                    }
                    if (mBlockCheckPos_right != null) {
                        mSkill.setSwitch(false);

                        mBlockCheckPos_right.setCollision();

                        boom1(mSkill.getRight(), mSkill.getY(), 5, true);
                    }
                    if (mBlockCheckPos_bottom != null) {
                        mSkill.setSwitch(false);

                        mBlockCheckPos_bottom.setCollision();

                        boom1(mSkill.getX(), mSkill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Destroys every live block whose rectangle overlaps the pad's rectangle; skillRunner
         * calls this while the pad flies up.
         */
        public void checkBlockCollision_Skill2() {

            for (Block mBlock : mBlockList) {
                if (mBlock.getIsExist() && mBlock.getBottom() >= mPadTop && mBlock.getRight() >= mPadLeft &&
                        mBlock.getLeft() <= mPadRight && mBlock.getTop() <= mPadBottom) {
                    mBlock.setCollision();
                }
            }
        }

        /**
         * Maps a point to a grid index, column plus ten times row. With blocks of 108 by 96
         * pixels, the point (250, 200) gives column 2, row 2, index 22. The cast in the last
         * branch holds because the first 100 entries of mObjectList are the blocks.
         */
        private Block getBlock(float xPoint, float yPoint) {

            // Casting to int truncates toward zero, so a y between minus one block height and 0
            // still maps to row 0. Points below row 9, the bottom of the top-half grid, give 100
            // or more and fall out in the range check.
            int mBlockPos = (int)(xPoint / mBlockWidth) + (int)(yPoint / mBlockHeight) * 10;

            // 리턴값 설명
            // xPoint가 mScreenWidth값을 넘어가면 로케이션 값도 서로 연결이 되기 때문에 return null;
            // xPoint가 0보다 같거나 작은경우 또한 불가

            // objectList의 인덱스 값은 100 미만의 범위만 허용, 그리고 0보다 같거나 더 큰 범위만 허용

            // getBlock 메소드를 쓰면 반드시 mBlockPos의 값과 objectList의 인덱스 범위를 체크해야 한다

            if (xPoint >= mScreenWidth || xPoint <= 0) {
                // Points on or beyond the side edges are rejected because their column would run
                // into the neighbouring row.
                return null;
            } else if (mBlockPos < 0 || !(mBlockPos < 100) || !(mObjectList.size() > mBlockPos)) {
                return null;
            } else if (mObjectList.get(mBlockPos) == null) {
                return null;
            } else if (!((Block) mObjectList.get(mBlockPos)).getIsExist()) {
                return null;
            } else {
                return ((Block) mObjectList.get(mBlockPos));
            }
        }

        /**
         * Counts live blocks by scanning all 100 on every frame. The local variable shadows the
         * reveal counter field of the same name.
         */
        public int getBlockCount() {

            int mBlockCount = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    mBlockCount++;
                }
            }
            return mBlockCount;
        }

        /**
         * addDrop is true for block hits, which also play one of three random hit sounds and roll
         * an item drop. Up to 15 free particles start at the point with the direction code, and
         * fewer start if fewer are free.
         */
        public void boom1(float x, float y, int moveDirection, boolean addDrop) {

            if (addDrop) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            // 한 번에 최대 15개의 파편만 활성화
            int boomCount = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(moveDirection);
                    boom.setCollisionCheck(true);
                    boomCount++;
                }
                if (boomCount >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hits play one of two random meteor sounds, roll a drop and start at most one free
         * particle.
         */
        public void boom2(float x, float y) {
            if (mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }


        /**
         * Activate every idle boom3 particle at the given point, each with a
         * random direction.
         */
        public void boom3(float x, float y){
            // Used for the skill 2 impact. With the pool idle this fills all 100 slots, each with
            // a direction code from 1 to 5.
            for (Boom1 mBoom1 : mBoom3) {
                if (!mBoom1.getCollisionCheck()) {
                    mBoom1.setLocationAndSpeedXY(x, y);
                    mBoom1.setDirection(mRan.nextInt(5) + 1);
                    mBoom1.setCollisionCheck(true);
                }
            }
        }

        /**
         * Decide whether an item drops at the given point, based on the
         * item-drop percentage, and choose which item it is.
         */
        public void setItemPercent(float x, float y){

            // Values 5, 10, 15, 20 and 25 drop the effect items; other values
            // below 100 may drop coins.
            int item = mRan.nextInt(mItemPercent);
            // The draw is uniform from 0 to mItemPercent - 1. With the default 70, each effect
            // item has a 1/70 chance, and the other 65 values roll coins, so about 65/70 × 10/30 ≈
            // 31% of hits drop coins. With Meteor's 300, values of 100 and up drop nothing, each
            // effect item is 1/300 and coins drop about 95/300 × 10/30 ≈ 11% of the time.
            switch (item) {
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
                    if (item < 100) {
                        // Out of 30: 1 for 10 coins, 3 for 1 coin, 6 for 5 coins
                        item = mRan.nextInt(30);
                        // Draws from 10 to 29 drop nothing. Item numbers 1 to 3 are the coin
                        // pickups that checkItemCollision turns into 1, 5 and 10 coins.
                        if (item == 0) {
                            itemLocationSet(x, y, 3);
                        }
                        else if (item < 4) {
                            itemLocationSet(x, y, 1);
                        }
                        else if (item < 10) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Spawn the specific item in the first free slot.
         */
        public void itemLocationSet(float x, float y, int num) {
            // When all 50 slots are already falling, the drop is lost.
            for (ItemDraw mItemDraw : mItemDraw) {
                if (!mItemDraw.getDrawCheck()) {
                    mItemDraw.setItemNumber(num);
                    mItemDraw.setXY(x,y);
                    mItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * When a falling item is caught by the pad, add the matching amount
         * of coins or activate the matching item effect.
         */
        public void checkItemCollision() {
            // Multiplier of the item's fall speed used as catch tolerance
            int item_length;
            // Uses the same widened swept test as the pad catch, on each falling item's bottom and
            // fall speed. While Magnet is active the test becomes a box instead: the pad center
            // must lie within three ball radii of the item center on both axes.
            if (mItemState.getItemState_LengthUp()) {item_length = 10;}
            else {
                if (mPadY_Location != 0) {item_length = 3;}
                else{ item_length = 1; }
            }

            for (ItemDraw mItemDraw : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    //When you get an item that the top of the pad meets
                    if (mItemDraw.getDrawCheck() && mItemDraw.getBottom() >= mPadTop
                            && mItemDraw.getBottom() - (mItemDraw.getSpeedY() * item_length) <= mPadTop
                            && mItemDraw.getRight() >= mPadLeft
                            && mItemDraw.getLeft() <= mPadRight) {

                        // Coins are added at once. Effect items add 10 seconds to their timer, and
                        // the effect starts on the next itemState_ShowAndApply call.
                        switch (mItemDraw.getItemNumber()) {
                            case 1: mCoin += 1; break;
                            case 2: mCoin += 5; break;
                            case 3: mCoin += 10; break;
                            case 4: mItemTimer_Meteor += 10; break;         // Meteor
                            case 5:                                         // Size up
                                mItemTimer_SizeUp += 10;
                                // Size Up also lifts the ball by three radii at the moment of the
                                // catch.
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
                                break;
                            case 6: mItemTimer_Magnet += 10; break;         // magnet
                            case 7: mItemTimer_LengthUp += 10; break;       // Length up
                            case 8: mItemTimer_ArrowFire += 10; break;      // Arrow fire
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
                        // Freeing the slot lets the pool reuse it. The sound uses variant 1 for
                        // coins and 0 for effect items.
                        mItemDraw.setDrawCheck(false);

                        if(mSound != null) {
                            if(mItemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else{
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
                else{
                    //While the magnet item is active, the pad only needs to come near the item
                    if (mItemDraw.getDrawCheck() && mPad.getX() <= mItemDraw.getX()+(mBallRadius*3)
                            && mPad.getX() >=  mItemDraw.getX()-(mBallRadius*3)
                            && mPad.getY() <= mItemDraw.getY()+(mBallRadius*3)
                            && mPad.getY() >=  mItemDraw.getY()-(mBallRadius*3)) {

                        switch (mItemDraw.getItemNumber()) {
                            case 1: mCoin += 1; break;
                            case 2: mCoin += 5; break;
                            case 3: mCoin += 10; break;
                            case 4: mItemTimer_Meteor += 10; break;         // Meteor
                            case 5:                                         // Size up
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
                                break;
                            case 6: mItemTimer_Magnet += 10; break;         // magnet
                            case 7: mItemTimer_LengthUp += 10; break;       // Length up
                            case 8: mItemTimer_ArrowFire += 10; break;      // Arrow fire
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

                        mItemDraw.setDrawCheck(false);
                        if(mSound != null) {
                            if(mItemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else{
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }


        /**
         * mItemState records what is applied, so each branch below runs once when its timer turns
         * positive and once when it reaches 0. The Magnet steering is the only part that runs
         * every frame while the effect is active.
         */
        public void itemState_ShowAndApply() {
            // Shows or hides each item's indicator and applies or reverts its effect according to its timer.
            // for Meteor item.
            if (mItemTimer_Meteor >= 1) {

                if (!mItemState.getItemState_Meteor()) {

                    ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor lowers drop chances by widening the draw to 300. Its end reloads the
                    // saved "Item Percent" rather than the value held before Meteor.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);

                }

            } else if (mItemState.getItemState_Meteor()) {


                ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);

            }
            // for SizeUp item.
            if (mItemTimer_SizeUp >= 1) {

                if (!mItemState.getItemState_SizeUp()) {

                    ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size Up triples the ball radius, and its end restores mBallRadius.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);

                }

            } else if (mItemState.getItemState_SizeUp()) {


                ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);

            }
            // for Magnet item.
            if (mItemTimer_Magnet >= 1) {

                if (!mItemState.getItemState_Magnet()) {

                    // Items get a speed of one radius on both axes when Magnet starts.
                    for (ItemDraw v : mItemDraw)
                        v.setSpeedXY(mBallRadius, mBallRadius);

                    ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);

                }
                // Each frame, every falling item is steered toward the pad on each axis at one
                // radius per frame. Once it is within three radii of the pad on an axis, it is
                // snapped onto the pad's coordinate on that axis.
                for (ItemDraw v : mItemDraw) {
                    if (v.getDrawCheck()) {

                        if (mPad.getX() > v.getX())
                            v.setSpeedX(mBallRadius);
                        else if (mPad.getX() < v.getX())
                            v.setSpeedX(0 - mBallRadius);
                        if (mPad.getX() <= v.getX() + (mBallRadius * 3) && mPad.getX() >= v.getX() - (mBallRadius * 3)) {

                            v.setX(mPad.getX());

                        }
                        if (mPad.getY() > v.getY())
                            v.setSpeedY(mBallRadius);
                        else if (mPad.getY() < v.getY())
                            v.setSpeedY(0 - mBallRadius);
                        if (mPad.getY() <= v.getY() + (mBallRadius * 3) && mPad.getY() >= v.getY() - (mBallRadius * 3)) {

                            v.setY(mPad.getY());

                        }

                    }

                }

            } else if (mItemState.getItemState_Magnet()) {

                // When Magnet ends, items fall straight down at a third of a radius per frame, as
                // they do after skill 2.
                for (ItemDraw item_draw : mItemDraw)
                    item_draw.setSpeedXY(0f, mBallRadius / 3);
                ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);

            }
            // for LengthUp item.
            if (mItemTimer_LengthUp >= 1) {

                if (!mItemState.getItemState_LengthUp()) {

                    // Length Up triples the pad width around its center and puts the pad at the
                    // rest height; onTouch then lets it follow the finger vertically as well.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);

                }

            } else if (mItemState.getItemState_LengthUp()) {

                // At the end the pad returns to its normal width, and the rest position returns to
                // its backup, undoing any vertical shift.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
                ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                mItemState.setItemState_LengthUp(false);

            }
            // for ArrowFire item.
            if (mItemTimer_ArrowFire >= 1) {

                if (!mItemState.getItemState_ArrowFire()) {

                    // Arrow Fire only raises the flag; the arrow timer does the firing.
                    ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);

                }

            } else if (mItemState.getItemState_ArrowFire()) {

                ViewAlpha.setOnUiThread(EasyStage1_5_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                mItemState.setItemState_ArrowFire(false);

            }

        }

        /**
         * Runs once per frame for the equipped skill. Skill 1 needs only its block checks here,
         * while an active skill 2 or skill 3 runs its own movement or collision steps.
         */
        public void skillRunner() {

            if (mSkill1_Equip) {

                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) {

                // Skill 2 rise: while the pad top is above -1 and not exactly 0, the pad climbs by
                // mSkill2_Speed and destroys the blocks it overlaps. A top of 0 is excluded
                // because the pad is parked there after the impact, so later frames go straight to
                // the waiting branch.
                if (mPadTop > -1 && mPadTop != 0) {

                    // The pad flies upward, accelerating each frame.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;

                } else {

                    // The impact happens once, on the frame the top first goes below -1. It plays
                    // a sound, sends particles from every free boom3 slot at the top center,
                    // resets the speed and parks the pad at the top edge.
                    if (mPadTop < -1 && mPadTop != 0) {

                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0f);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                    }

                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    // The skill ends once no explosion is still running.
                    int count = 0;
                    // The pad stays parked while any boom3 particle is still active. Once none is,
                    // the skill ends, the pad returns to its saved top and bottom, and skill2_End
                    // restores the ball and items.
                    for (Boom1 v : mBoom3)
                        if (v.getCollisionCheck()) count++;

                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage1_5_SurfaceView.this.skill2_End();
                    }

                }

            } else if (mSkill3_Equip && mSkill3_Switch) {

                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();

            }

        }

        /**
         * Skill-3 objects bounce off all four screen edges, including the bottom. The bounce
         * applies only while they move toward that edge, as with the ball.
         */
        public void checkWallCollision_Skill3() {

            for (Skill3 v : mSkill3) {

                if (v.getLeft() <= 0 && v.getSpeedX() <= 0 || v.getRight() >= mScreenWidth && v.getSpeedX() >= 0)
                    v.setSpeedX(-v.getSpeedX());

                if (v.getTop() <= 0 && v.getSpeedY() < 0 || v.getBottom() >= mScreenHeight && v.getSpeedY() > 0)
                    v.setSpeedY(-v.getSpeedY());

            }

        }

        /**
         * Uses the same widened catch test and horizontal steering as the ball, without the
         * vertical speed-up, the particles or the sound.
         */
        public void checkPadCollision_Skill3() {

            for (Skill3 v : mSkill3) {

                int SpeedYPlus = 1;

                if (mItemState.getItemState_LengthUp()) {
                    SpeedYPlus = 10;
                } else if (mPadY_Location != 0) {
                    SpeedYPlus = 3;
                }

                if (v.getBottom() >= mPadTop
                        && v.getBottom() - (v.getSpeedY() * SpeedYPlus)
                        <= mPadTop
                        && mPadLeft <= v.getRight()
                        && mPadRight >= v.getLeft()) {

                    v.setSpeedY(-v.getSpeedY());

                    if (mPadLeft <= v.getRight()

                            && mPad.getLeftSpeedSet() >= v.getX()) {

                        if (v.getSpeedX() > -mBallRadius * 1.5f) {
                            v.setSpeedX(v.getSpeedX() - mBallRadius / 3);
                        } else if (v.getSpeedX() < -mBallRadius * 1.5f) {
                            v.setSpeedX(-mBallRadius * 1.5f);
                        }

                    }
                    if (mPadRight >= v.getLeft()

                            && mPad.getRightSpeedSet() <= v.getX()) {

                        if (v.getSpeedX() < mBallRadius * 1.5f) {
                            v.setSpeedX(v.getSpeedX() + mBallRadius / 3);
                        } else if (v.getSpeedX() > mBallRadius * 1.5f) {
                            v.setSpeedX(mBallRadius * 1.5f);
                        }

                    }

                }

            }

        }

        /**
         * Skill-3 objects bounce off the blocks they destroy without particles or drops, and they
         * stay active. Two opposite probes that both hit cancel each other's flip.
         */
        public void checkBlockCollision_Skill3() {

            for (Skill3 v : mSkill3) {

                Block CollisionBlockLeft = getBlock(v.getLeft(), v.getY());
                Block CollisionBlockTop = getBlock(v.getX(), v.getTop());
                Block CollisionBlockRight = getBlock(v.getRight(), v.getY());
                Block CollisionBlockBottom = getBlock(v.getX(), v.getBottom());

                if (CollisionBlockLeft != null) {

                    v.setSpeedX(-v.getSpeedX());
                    CollisionBlockLeft.setCollision();

                }

                if (CollisionBlockTop != null) {

                    v.setSpeedY(-v.getSpeedY());
                    CollisionBlockTop.setCollision();

                }

                if (CollisionBlockRight != null) {

                    v.setSpeedX(-v.getSpeedX());
                    CollisionBlockRight.setCollision();

                }

                if (CollisionBlockBottom != null) {

                    v.setSpeedY(-v.getSpeedY());
                    CollisionBlockBottom.setCollision();

                }

            }

        }


        /**
         * Builds the whole stage from the stored screen size. The ball radius is a fortieth of the
         * shorter side, computed in integers, so 1080 by 1920 gives 27. The pad is two fifths of
         * the width wide and 3% of the height tall. Blocks are a tenth of the width by a twentieth
         * of the height, so the 10 by 10 grid fills the top half.
         */
        public void readyObject(int width, int height){
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // mBall
            mBallRadius = width < height ? width/40 : height/40;

            ImageSetting imageSetting = new ImageSetting(getResources() , mBallRadius , 100 , 100 ,
                    100 , 100 , "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The ball starts at the horizontal center, two thirds down the screen, in the saved
            // ball color.
            mBall = new Ball(imageSetting , mBallRadius , mSP.getInt("Ball Color" , Color.WHITE) , width / 2 , height / 1.5f);

            // Pad
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad rests six radii plus half its height above the life label's top; the label's
            // position comes from the laid-out overlay.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius*6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius*6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise six radii above its rest position and sink to the bottom of the
            // screen.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius*6;
            mPadBasicBottomLimit = height;

            // The pad uses three saved colors, with white, blue and red as defaults.
            mPad = new Pad(imageSetting ,
                    (float) (width / 2) - mPadHalfWidth , mPadBasicTop ,
                    (float) (width / 2) + mPadHalfWidth , mPadBasicBottom ,
                    mBallRadius , mSP.getInt("Pad Color", Color.WHITE) , mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // Block
            mBlockWidth = width / 10;
            mBlockHeight = height / 20;

            // Block i sits at column i % 10 and row i / 10, the same formula getBlock inverts.
            for(int i = 0 ; i < 100 ; i++){
                float mBlockLeft = (i%10)*mBlockWidth;
                float mBlockTop = (i/10)*mBlockHeight;
                float mBlockRight = mBlockLeft + mBlockWidth;
                float mBlockBottom = mBlockTop + mBlockHeight;

                mBlockList.add(new Block(mBlockLeft , mBlockTop , mBlockRight , mBlockBottom , 1 , mBallRadius));
            }

            // Blocks are added first so that indices 0 to 99 form the grid.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for(int i = 0 ; i < mBoom1.length ; i++) {
                mBoom1[i] = new Boom1(mBallRadius , mSP.getInt("Ball Color" , Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for(int i = 0 ; i < mBoom2.length ; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED , Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            // Skill 2's boom3 particles are white for indices 0 to 32, gray for 33 to 66 and black
            // for 67 to 99. They are twice the ball radius, with their speed decrease halved.
            for(int i = 0 ; i < mBoom3.length ; i++){
                // White
                if(i <= 32){
                    mBoom3[i] = new Boom1(mBallRadius*2, Color.WHITE);
                }else if(i >= 33 && i <= 66){
                    mBoom3[i] = new Boom1(mBallRadius*2,Color.GRAY);
                }else if(i >= 67 && i <= 99){
                    mBoom3[i] = new Boom1(mBallRadius*2,Color.BLACK);
                }
                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus()/2);
                mObjectList.add(mBoom3[i]);
            }
            for(int i = 0 ; i < mItemDraw.length ; i++){
                mItemDraw[i] = new ItemDraw(imageSetting , mBallRadius , height);
                mObjectList.add(mItemDraw[i]);
            }
            for(int i = 0 ; i < mArrow.length ; i++){
                mArrow[i] = new Arrow(imageSetting , mBallRadius);
                mObjectList.add(mArrow[i]);
            }
            if(mSkillState){
                // Skill-1 objects start at the bottom edge, with index 0 at the center. Odd
                // indices step left and even ones step right by a fifteenth of the width, giving
                // seven on each side; a 1080-pixel screen gives 72-pixel steps reaching 504 pixels
                // from the center.
                if(mSkill1_Equip){
                    // Skill1 objects are placed alternately right and left of the center
                    float left_X , right_X;
                    left_X = width / 2;
                    right_X = width / 2;
                    float width_Minus = width/15;
                    for(int i = 0 ;  i < mSkill1.length ; i++){
                        if(i == 0){
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image() , width / 2 , height , mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }else if(i%2==0){
                            right_X += width_Minus;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image() , right_X  , height , mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }else if(i%2==1){
                            left_X -= width_Minus;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image() , left_X , height , mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                    // Skill-3 objects start at the four corners of a square three radii around the
                    // ball's start point, with ids 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - mBallRadius*3 ,
                            (height/1.5f) - mBallRadius*3 , mBallRadius , 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image() , (width/2) - mBallRadius*3 ,
                            (height/1.5f) + mBallRadius*3 , mBallRadius , 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image() , (width/2) + mBallRadius*3 ,
                            (height/1.5f) - mBallRadius*3 , mBallRadius , 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image() , (width/2) + mBallRadius*3 ,
                            (height/1.5f) + mBallRadius*3 , mBallRadius , 4);
                    for(int i = 0 ; i < mSkill3.length ; i++){
                        mObjectList.add(mSkill3[i]);
                    }
                }
            } // If Skill State
            if(mBossClearState){
                // Boss Length, Height
                mHP_Bar.setAlpha(1.f);
                // The HP bar's maximum is the starting HP, and the bar is sized 15 by 2 radii.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
                mHP_Bar.requestLayout();
            }
            if(mSkillState){
                // Skill Length, Height
                mMP_Bar.setAlpha(1.f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical, 2 by 15 radii, on the first layout and horizontal on the
                // second.
                if(!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }else{
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // MP needed per use: skill 1 needs 30, or 20 when upgraded; skill 2 needs 50, or
                // 40; skill 3 needs 60.
                if(mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }else if(mSkill2_Equip){
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }
            // The indicators form a column left of center, from 50% to 70% of the height in 5%
            // steps, in the order Meteor, Magnet, Size Up, Length Up, Arrow Fire. Each label sits
            // right of center at the same height.
            mItemImage_Meteor.setY(height*0.5f);
            mItemImage_Meteor.setX(width/2 - mBallRadius*3);
            mItemImage_Magnet.setY(height*0.55f);
            mItemImage_Magnet.setX(width/2 - mBallRadius*3);
            mItemImage_SizeUp.setY(height*0.6f);
            mItemImage_SizeUp.setX(width/2 - mBallRadius*3);
            mItemImage_LengthUp.setY(height*0.65f);
            mItemImage_LengthUp.setX(width/2 - mBallRadius*3);
            mItemImage_ArrowFire.setY(height*0.7f);
            mItemImage_ArrowFire.setX(width/2 - mBallRadius*3);

            mItemText_Meteor.setY(height*0.5f);
            mItemText_Meteor.setX((width/2 ) + mBallRadius*3);
            mItemText_Magnet.setY(height*0.55f);
            mItemText_Magnet.setX((width/2 ) + mBallRadius*3);
            mItemText_SizeUp.setY(height*0.6f);
            mItemText_SizeUp.setX((width/2 ) + mBallRadius*3);
            mItemText_LengthUp.setY(height*0.65f);
            mItemText_LengthUp.setX((width/2 ) + mBallRadius*3);
            mItemText_ArrowFire.setY(height*0.7f);
            mItemText_ArrowFire.setX((width/2) + mBallRadius*3);

            // Tells the render loop that the objects exist, so it does not build them a second
            // time.
            mReadyObjectCheck = true;
        }


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Builds the objects on the first surface only, so returning to the app keeps the
            // stage as it was.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Do nothing
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Do nothing
        }

        /**
         * Moves the pad from touches unless skill 2 is flying it. With Length Up the pad centers
         * on the finger on both axes at triple width. With the move buttons available, up to two
         * pointers are read: a finger on a button sets the vertical direction and any other finger
         * moves the pad sideways at its rest height. Otherwise the pad just follows the finger
         * sideways.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }else if(mNormalBoss2_ClearSwitch){
                    final int POINTER_COUNT;

                    // Only the first two pointers are read, so three fingers count as two.
                    if (event.getPointerCount() > 2) {
                        POINTER_COUNT = 2;
                    } else {
                        POINTER_COUNT = event.getPointerCount();
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() &&
                                    event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() &&
                                    event.getY() <= mMoveUpButton.getBottom()) {

                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() &&
                                    event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() &&
                                    event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        // Pointer down and move handle the read pointers in order, so a later
                        // pointer overrides what an earlier one set. With a single pointer off the
                        // buttons the vertical movement stops. With two, a finger on a button
                        // keeps the movement while the other finger moves the pad.
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < POINTER_COUNT; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() &&
                                        event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() &&
                                        event.getY(i) <= mMoveUpButton.getBottom()) {

                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() &&
                                        event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() &&
                                        event.getY(i) <= mMoveDownButton.getBottom()) {

                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    if (POINTER_COUNT == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        // Releasing the pointer that holds a move button stops the vertical movement.
                        case MotionEvent.ACTION_POINTER_UP:
                            // Index of the lifted pointer, taken from the action's index bits; an
                            // action of 0x0106 gives index 1.
                            int pointerIndex =(event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                    >>MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if(mPointerId == event.getPointerId(pointerIndex)){
                                mPadY_Location = 0;
                            }
                            break;
                        // Lifting the last finger always stops the vertical movement.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                    }
                } else {
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
            // Consuming every event keeps the move events coming for this view.
            return true;
        }
    }

    //백버튼 눌렀을때 Pause 다이얼로그 창 띄우기
    @Override
    public void onBackPressed(){
        //다이얼로그 열림 상태
        mDialogState = true;

        // Lets Resume in this dialog restart play even after a death.
        mBackPressed = true;

        //그림 움직임 모두 멈춤(배칭)
        if(mGameView != null){
            // The render loop ends on its next frame and the timers stop before the pause dialog
            // appears.
            mGameView.gameStop();
        }

        //백버튼 눌렀을때 Pause 다이얼로그 창 띄우기
        //UI 스레드에서 다이얼로그 창 띄움
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //다이얼로그 창 코딩
                //각각 배경음, 효과음, 3가지 선택 선언 //세로 배치
                LinearLayout dialogLinearLayout1 = new LinearLayout(mContext);
                dialogLinearLayout1.setOrientation(LinearLayout.VERTICAL);
                dialogLinearLayout1.setGravity(Gravity.CENTER);

                //각각 배경음, 효과음 배치 //가로 배치
                LinearLayout dialogLinearLayout1_1 = new LinearLayout(mContext);
                dialogLinearLayout1_1.setOrientation(LinearLayout.HORIZONTAL);
                dialogLinearLayout1_1.setGravity(Gravity.CENTER);

                //각각 배경음, 효과음 선언
                CheckBox dialogCheckBox1 = new CheckBox(mContext);
                // The music checkbox starts or pauses the main music at once and saves the choice.
                dialogCheckBox1.setChecked(mMusic);
                dialogCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if(mMusic == true){
                            musicStart();
                        }else{
                            musicPause();
                        }

                        //배경음 수정본 적용
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                dialogCheckBox1.setText(getString(R.string.Music));
                dialogCheckBox1.setTextSize(20);
                dialogCheckBox1.setGravity(Gravity.CENTER);

                CheckBox dialogCheckBox2 = new CheckBox(mContext);
                // The sound-effect checkbox reads its state from preferences and saves changes;
                // mSoundEffect is passed to every sound call.
                dialogCheckBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                dialogCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        //효과음 수정본 적용
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                dialogCheckBox2.setText(getString(R.string.SoundEffect));
                dialogCheckBox2.setTextSize(20);
                dialogCheckBox2.setGravity(Gravity.CENTER);

                dialogLinearLayout1_1.addView(dialogCheckBox1);
                dialogLinearLayout1_1.addView(dialogCheckBox2);

                //다시 게임 시작, 다시시작, 메인화면으로 버튼 선언 //세로 배치
                RadioGroup dialogRadioGroup2 = new RadioGroup(mContext);

                RadioButton dialogRadioButton3 = new RadioButton(mContext);
                RadioButton dialogRadioButton4 = new RadioButton(mContext);
                RadioButton dialogRadioButton5 = new RadioButton(mContext);

                dialogRadioGroup2.addView(dialogRadioButton3);
                dialogRadioGroup2.addView(dialogRadioButton4);
                dialogRadioGroup2.addView(dialogRadioButton5);

                dialogRadioGroup2.setGravity(Gravity.CENTER);

                // Resume starts checked.
                dialogRadioButton3.setChecked(true);
                dialogRadioButton3.setText(getString(R.string.GameResume));
                dialogRadioButton3.setTextSize(20);
                dialogRadioButton4.setText(getString(R.string.Restart));
                dialogRadioButton4.setTextSize(20);
                dialogRadioButton5.setText(getString(R.string.GoToMain));
                dialogRadioButton5.setTextSize(20);

                //Linear Layout 적용 //배경음, 효과음과 라디오 버튼 적용
                dialogLinearLayout1.addView(dialogLinearLayout1_1);
                dialogLinearLayout1.addView(dialogRadioGroup2);

                //Alert Dialog 생성자
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);

                //Alert Dialog 제목
                dialogBuilder.setView(dialogLinearLayout1);
                dialogBuilder.setTitle(getString(R.string.GamePauseTitle));

                //Alert Dialog 메세지
                dialogBuilder.setMessage(getString(R.string.GamePauseMessage));

                //Alert Dialog 버튼
                dialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            // OK performs the checked choice. Resume clears mDialogState and
                            // restarts the loop if none is running and the player is alive or
                            // arrived here through the back button.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //체크박스에 따른 실행
                                if(dialogRadioButton3.isChecked()){
                                    //다이얼로그 해제
                                    mDialogState = false;

                                    //다시 게임시작(다이얼로그 활성화되었던 GameView 다시 실행 시킴)
                                    if(mGameView != null && !mIsRunnable && (mDeathOrGameOverSwitch == false || mBackPressed == true)){
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }else if(dialogRadioButton4.isChecked()){
                                    //사운드 및 배경음 해제(메모리 누수 방지)
                                    soundRelease();
                                    // Restart releases sound and music, reopens this stage and
                                    // ends the process through activityEnd.
                                    musicStop();

                                    //다시시작
                                    Intent intent = new Intent(EasyStage1_5_SurfaceView.this, EasyStage1_5_SurfaceView.class);
                                    //전환 애니메이션 없이 처리
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    //액티비티 종료
                                    activityEnd();
                                }else if(dialogRadioButton5.isChecked()){
                                    //사운드 및 배경음 해체(메모리 누수 방지)
                                    soundRelease();
                                    musicStop();

                                    //메인화면으로
                                    Intent intentMain = new Intent(EasyStage1_5_SurfaceView.this, MainActivity.class);
                                    //새 태스크로 시작하고 기존 태스크 정리(Activity Flag 처리)
                                    intentMain.putExtra("Intro", false);
                                    // Opens the main screen in a fresh task, without the intro.
                                    intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    //전환 애니메이션 없이 처리
                                    startActivity(intentMain);
                                    overridePendingTransition(0, 0);

                                    //액티비티 종료
                                    activityEnd();
                                }
                            }
                        });

                //Alert Dialog 취소 시
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // The dialog is cancelable, so the back key or any other cancel resumes play
                    // the same way as Resume.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //다이얼로그 해제
                        mDialogState = false;

                        //다이얼로그가 꺼졌으니 다시 동작
                        if(mGameView != null && !mIsRunnable && (mDeathOrGameOverSwitch == false || mBackPressed == true)){
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                //Alert Dialog 빌더 생성
                AlertDialog alertDialog = dialogBuilder.create();

                //다이얼로그 외부 클릭 무시
                alertDialog.setCanceledOnTouchOutside(false);

                //다이얼로그 표시
                alertDialog.show();
            }
        });
    }

    //Easy Stage 1. 배경음 시작
    public void musicStart(){
        // Starts the main music only once the block reveal is complete, music is enabled and it is
        // not already playing. The null check covers the time after musicStop.
        if(mBGM != null && mBlockCount == 100 && mMusic == true && !mBGM.isPlaying()){
            mBGM.start();
        }
    }

    //Easy Stage 1. 배경음 일시정지
    public void musicPause(){
        if(mBGM != null && mBGM.isPlaying()){
            mBGM.pause();
        }
    }

    //Easy Stage 1. 배경음 정지 및 해체
    public void musicStop(){
        // Releases both players for good. After this, musicStart and musicPause find mBGM null and
        // do nothing.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    //Easy Stage 1. 사운드풀 해제
    public void soundRelease(){
        // After the release mSound is null, which every sound call checks for.
        mSound.release();
        mSound = null;
    }

    //Easy Stage 1. 사운드풀 리셋
    public synchronized void soundReset(){
        // Synchronized on the activity like each render frame, so the pool is swapped between
        // frames; the sound timer calls this every 10 seconds.
        mSound.release();
        mSound = null;

        mSound = new Sound(this);
    }

    //Easy Stage 1. 보상형 동영상 광고 로드
    public void loadRewardedVideoAd(){
        //RewardedVideoAd Load
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    //Easy Stage 1. 광고 동영상 창이 닫혔을때
    @Override
    public void onRewardedVideoAdClosed(){
        // Loads a new ad for the next revival.
        loadRewardedVideoAd();
    }

    //Easy Stage 1. RewardedVideoAd
    //광고 로딩 실패시
    @Override
    public void onRewardedVideoAdFailedToLoad(int slotNumber){
    }

    //Easy Stage 1. RewardedVideoAd
    //보상 지급
    @Override
    public void onRewarded(RewardItem rewardItem){
        // The reward closes the game-over dialog and opens a confirmation whose OK button performs
        // the revival.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    //Easy Stage 1. RewardedVideoAd
    //나머지 메소드
    @Override
    public void onRewardedVideoAdLeftApplication(){
    }

    @Override
    public void onRewardedVideoAdLoaded(){
    }

    @Override
    public void onRewardedVideoAdOpened(){
    }

    @Override
    public void onRewardedVideoStarted(){
    }

    @Override
    public void onRewardedVideoCompleted(){
    }

    //Easy Stage 1. 광고 보상 성공 //죽음/GameOver시
    public void adReviveDialog(){
        //Alert Dialog 생성자
        AlertDialog.Builder adReviveBuilder = new AlertDialog.Builder(this);

        //Alert Dialog 제목
        adReviveBuilder.setTitle(R.string.AdReviveMessage);

        //Alert Dialog 버튼
        adReviveBuilder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    // OK revives the same way the coin and free options do. It clears the flags,
                    // sends a falling ball upward, reloads lives and HP from preferences and
                    // restarts the loop if it has stopped.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //다이얼로그 해제
                        mDialogState = false;

                        //마지막 생명 해제
                        mDeathOrGameOverSwitch = false;

                        //하강 중이라면 상승으로 전환
                        if(mBall.getSpeedY() > 0){
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        //생명 복구(저장된 생명 다시 불러옴)
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        //체력 복구(저장된 체력 다시 불러옴)
                        mHP = mSP.getInt("HP", 3);

                        //게임 쓰레드가 실행 중이 아닐 때만 게임 시작
                        if(mIsRunnable == false){
                            mGameView.gameStart();
                        }

                        //다이얼로그 창 해체
                        dialog.cancel();
                    }
                });

        //Alert Dialog 빌더 생성
        AlertDialog alertDialog = adReviveBuilder.create();

        //다이얼로그 외부 클릭 무시
        alertDialog.setCanceledOnTouchOutside(false);

        //다이얼로그 표시
        alertDialog.show();
    }
}
