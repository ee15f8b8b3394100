/*
 * Runs the first easy stage of a brick-breaking game as one Android activity: ten blocks in two
 * columns and five rows, a touch-driven pad, a ball, falling bonus items, at most one active
 * equipped skill, sounds, ads, and pause, revival and clear dialogs. onCreate reads every setting
 * from the "Data" SharedPreferences and builds the overlay views, GameView's surfaceCreated builds
 * the drawable objects through readyObject, and onResume calls gameStart, which spawns a
 * frame-loop thread and three timers that gameStop cancels again. Each frame the loop holds the
 * activity's monitor, plays the stage title first, then fades the blocks in, runs collisions,
 * skills and item effects, draws mObjectList and handles clear and game over. The outer fields are
 * shared state read and written by the UI thread, the frame thread and the timer threads. Every
 * button or dialog choice that leaves the stage ends through activityEnd, which saves coins and
 * ends the process.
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
import android.view.MotionEvent;

/*
 * Activity for the first stage of the easy mode. Its inner drawing view stops the game
 * and animates the stage title on screen.
 */
public class EasyStage1_1_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    // 게임 전체 제어
    private GameView mGameView;
    /**
     * Set once by the GameView constructor; the frame loop and stageNumberShow lock and post their
     * canvases through it.
     */
    private SurfaceHolder mSurfaceHolder;
    private Context mContext;
    /**
     * Canvas locked for the current frame and shared by the frame loop and stageNumberShow, which
     * posts it itself and, after the title's last step, locks a fresh one for the loop to finish
     * that frame on.
     */
    private Canvas mCanvas;
    /**
     * Created in readyObject; the title animation and the clear text change its color and size,
     * and the title's last step sets them back to white at two radii.
     */
    private Paint mPaint;

    // 화면 여부 확인 / Screen Related Variable(10)
    //그외
    private int mScreenWidth, mScreenHeight;

    // 화면 여부 확인 / Screen Related Variable(11)
    private int mPadY_Location, mPointerId;

    // 게임 루프 / Timer and TimerTask for Game Loop and Calculate data(12)
    private Timer mTimer;
    /**
     * One-second task that refills and drains MP and counts item timers down; gameStart creates a
     * new one each time because gameStop cancels it.
     */
    private TimerTask mTask;

    /**
     * Lets surfaceCreated build the objects only on the first surface, so a surface recreated
     * after a pause keeps the stage as it was.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Target frame period in milliseconds; 16 gives roughly 60 frames per second.
     */
    private int mSleepTime = 16;

    // 리스트 / List for object manager(13)
    private ArrayList<DrawObject> mObjectList;
    /**
     * Holds only the ten blocks, used to count what is left and for Skill 2 hits; the same blocks
     * also fill the first ten slots of mObjectList, an order that getBlock and the fade-in drawing
     * depend on.
     */
    private ArrayList<Block> mBlockList;

    // 패드 / Pad(14)
    //패드
    private Pad mPad;

    // 공 / Ball(15)
    //공
    private Ball mBall;
    /**
     * Ball edges copied once per frame by setBallLTRB, so every check in that frame sees the same
     * position.
     */
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;

    // 벽돌 / Block(Brick Block Total Count is 10)(16)
    private final static int BLOCK_COUNT = 10;
    /**
     * Not the number of blocks left (getBlockCount gives that) but a fade-in counter: the frame
     * loop raises it from 0 to 10, one per frame after the title, and full drawing, MP gain and
     * musicStart all wait for it to reach 10.
     */
    private int mBlockCount;
    /**
     * Set in readyObject to half the screen width and a tenth of its height, the cell size
     * getBlock divides by.
     */
    private float mBlockWidth, mBlockHeight;

    // 평상시 패드 / Pad Related Variable(17)
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;

    // 반지름 / Radius(18)
    private float mBallRadius;

    // HP바 / HP Bar(19)
    private ProgressBar mHP_Bar;
    /**
     * Pad hit points, read from "HP" with default 3; the clear branch sets it to 300 together with
     * ten lives so the game-over test cannot fire after a clear.
     */
    private int mHP;

    // 기본 패드 / Basic Pad(20)
    private float mPadBasicTop, mPadBasicBottom;
    /**
     * Limits for button movement: the top may rise to six radii above the resting top, and the
     * bottom may sink to the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Copies of the resting band taken at setup; when the length-up item ends they overwrite the
     * band, dropping any offset the move buttons had added.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    // 펑 효과 / Boom1(폭죽)(21)
    private Boom1[] mBoom1 = new Boom1[150];

    // 펑 효과 / Boom2(다이아몬드)(22)
    //sub class
    private Boom2[] mBoom2 = new Boom2[50];

    // 펑 효과 / Boom3(연기)(23)
    private Boom1[] mBoom3 = new Boom1[100];

    // 보너스 아이템에 관한 내용 / Item Draw(24)
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Exclusive upper bound of the drop roll in setItemPercent; a larger value makes every drop
     * rarer, and the meteor item raises it to 300 while it lasts.
     */
    private int mItemPercent; // Item Percent Basic:70

    /**
     * Coins; written back under "Coin" by gameStop, by the clear branch and by activityEnd.
     */
    private int mCoin;
    private ItemState mItemState = new ItemState();   //  아이템 정보를 가지는 객체
    private TimerTask mArrowFireTask;
    /**
     * Launches arrows every mArrowFireSpeed milliseconds while the arrow item is active; recreated
     * by each gameStart.
     */
    private Timer mArrowFireTimer;
    /**
     * True when any of the three skills is equipped; it gates the MP bar, the skill button and
     * skillRunner.
     */
    private boolean mSkillState;
    /**
     * Milliseconds between arrow launches, read from "Arrow Fire Speed" with 1500 as default.
     */
    private int mArrowFireSpeed;

    // 화살 / Arrow(25)
    private Arrow[] mArrow = new Arrow[15];

    // 멤버 변수 용 랜덤 / Member Variable Random(27)
    private Random mRan = new Random();
    /**
     * The frame loop breaks out on its next pass once this is false; gameStop and the ball-loss
     * pause clear it.
     */
    private volatile boolean mIsRunnable;     //  스레드 실행 여부

    // The frame loop thread that is currently allowed to run.
    private volatile Thread mGameThread;

    /**
     * Set by readyObject; the frame loop calls readyObject itself if surfaceCreated has not yet
     * built the objects.
     */
    private boolean mReadyObjectCheck = false;

    // RelativeLayout 변수 / RelativeLayout(31)
    private RelativeLayout mScreen;
    /**
     * Full-screen parameters used to lay the view overlay back over GameView at the end of
     * onCreate.
     */
    private RelativeLayout.LayoutParams mParams
            = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    // 전면 광고 / Interstitial ad(32)
    private InterstitialAd mInterstitialAd;

    // 사운드 / Sound, MediaPlayer(33)
    private MediaPlayer mBGM;

    //sub class
    //사운드
    private Sound mSound;
    /**
     * Sound effect switch passed into each Sound call; the pause dialog can change it.
     */
    private boolean mSoundEffect;
    /**
     * Background music switch; musicStart and the title animation check it before starting music.
     */
    private boolean mMusic;

    // 저장 관련 변수 / SharedPreferences and Editor(34)
    private SharedPreferences mSP;
    /**
     * Editor for the same preferences file; each write through it is committed at once.
     */
    private SharedPreferences.Editor mEditor;

    // 생명 / Life Show(35)
    private TextView mLifeShowText; //  남은 목숨을 표시하는 텍스트
    private ImageView mLifeImage;
    /**
     * Lives, read from "Life" with default 1; each lost ball takes one, and reaching zero opens
     * the game-over dialog.
     */
    private int mLife;

    // 아이템 이미지 / Item Image(37)
    //아이템
    private TextView mItemImage_Meteor;
    /**
     * Item icons, set to full or zero alpha by itemState_ShowAndApply as each effect starts or
     * ends.
     */
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    // 아이템 텍스트 / Item Text(38)
    //TextView
    private TextView mItemText_Meteor;
    /**
     * Text beside each icon showing the seconds left, refreshed by the one-second task and on each
     * catch.
     */
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    // 아이템 타이머 / Item Timer(39)
    private int mItemTimer_Meteor;
    /**
     * Seconds left for each effect: each catch adds 10, the one-second task takes 1 unless Skill 2
     * runs, and the effect is on while the value is at least 1.
     */
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    // 특수 기능 보유 여부 / Specialized Ability(45)
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    // 기술 버튼 / [S] Skill Related(46)
    private Button mSkillUseButton;
    /**
     * Alpha of the three clear buttons; rises 0.01 per frame after a clear, so it reaches 0.5
     * after 50 frames, about 0.8 seconds at 16 ms per frame, and stops at 1.
     */
    private float mButtonAlphaSet;

    // 기술 2 발동 여부 / Skill 2 Move Related(47)
    private int mSkill2_Speed;

    // スキル
    private boolean mSkill2_Switch; // 2つ目のスキルスイッチ

    // mp And mp_Bar(48)
    private int mMP;
    private ProgressBar mMP_Bar;
    /**
     * Per-second MP gain: 2 when "double_mp" is stored, otherwise 1; with a bar maximum of 30 that
     * is 15 or 30 seconds to fill.
     */
    private int mMP_Plus; //mp double plus

    // 기술 1 / 기술 3 여러개 생성 관련(49)
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Four Skill 3 objects, built only when Skill 3 is the equipped skill and added to the draw
     * list like the fifteen Skill 1 objects.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * True while Skill 3 runs; the timer task drains 3 MP a second and ends it at zero, so a full
     * bar of 60 lasts 20 seconds.
     */
    private boolean mSkill3_Switch;

    // Game Stop(50)
    private boolean mGameStopSwitch;

    /**
     * Whether easy boss 1 is cleared; decides if the HP bar is kept and updated each frame.
     */
    private boolean mBossClearState;

    /**
     * Set by onPause; a loop that is still running clears it, and while it is set a lost ball does
     * not resume the game.
     */
    private boolean mHomeSwitch;

    // BackPressed(52)
    private boolean mBackPressed;

    // 버튼 / Button
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    /**
     * The three clear buttons are shown and enabled only after the stage is cleared; the
     * previous-stage one only changes its text in this stage.
     */
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    // 노멀 모드 2 보스 클리어 여부 / Normal Mode 2 Boss Clear State(59)
    private boolean mNormalBoss2_ClearSwitch;

    // Alert Dialog(60)
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Game-over dialog, kept in a field so onRewarded can cancel it when the ad reward arrives.
     */
    private AlertDialog mAlertDialog;
    private boolean mDialogState;   //  메시지창이 떠서 기다리는 상태를 알림

    // Sound(62)
    private TimerTask mSoundResetTask;
    /**
     * Timer that rebuilds the Sound object every ten seconds; recreated by each gameStart.
     */
    private Timer mSoundResetTimer;

    // [R] 코인 부활 / 광고 부활 관련(63)
    private final int mCoinRevivalPrice = 100;
      private RewardedVideoAd mRewardedVideoAd;   //  보상형 광고 객체

    /**
     * While true, each frame draws one step of the stage title instead of the game.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Title step; steps 0 to 17 draw text, and stageNumberShow pushes it to 19 so its closing
     * block runs only once.
     */
    private int mStageNumberShowCount;

    private int mFreeRevivalCount;  //  부활기회
    /**
     * Set when "free_revive" is stored; the game-over dialog then offers free revivals while the
     * count lasts.
     */
    private boolean mFreeRevivalSwitch;
    /**
     * Allows one interstitial chance per clear, taken when the buttons reach half alpha.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Jingle started on the first title step; musicStop releases it together with the looping
     * track.
     */
    private MediaPlayer mStartBGM;

    private boolean mDeathOrGameOverSwitch; //  사망하거나 게임오버되었다는 신호

    // 기본 패드 / Basic Pad(20)
    private float mPadHalfHeight, mPadHalfWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 저장 변수, 편집자 / SharedPreferences and Editor
        mSP = getSharedPreferences("Data", MODE_PRIVATE);

        // 편집자 / Editor
        mEditor = mSP.edit();

        // 노멀 모드 1, 2에 대한 변경 / Change of main screen according to normal mode 1, 2(1)
        // 노멀 모드 2 보스 클리어 여부 / Normal Mode 2 Boss Clear State(2)
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // 노멀 모드 1, 2에 대한 변경 / Change of main activity according to normal mode 1, 2
        if (!mNormalBoss2_ClearSwitch) {
            // 전 활동과 상호작용한 후 두번째 활동 설정
            // Setting the second activity after interacting with the previous activity(3)
            setContentView(R.layout.basic_activity1);
        } else {
            // The second layout is used once normal boss 2 is cleared; only in that case are the
            // move-up and move-down buttons looked up later.
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        /**
         * //오디오, 볼륨 제어 스트림을 요구한다. 즉, 조절하는 오디오 종류를 지정한다.
         * AudioManager.STREAM_MUSIC
         *
         * requests that the volume control streams that control audio. That is, to assign the type of audio to be adjusted.
         * AudioManager.STREAM_MUSIC(20)
         */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

/**
 * //내부 DB(SharedPreferences)에서 전달받은 스크린 가로, 세로 값으로 게임 창을 구성한다.
 * get informations related to the X and Y of screen from the internal DB (SharedPreferences)
 *
 * 내부 DB (SharedPreferences) 에 저장된 데이터를 전달받음 / the data saved in the internal DB (SharedPreferences) has been delivered (1)
 */
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        // Screen size stored by another screen; both default to 0 when absent, and every size in
        // readyObject is derived from them.
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        // 전달받은 음악, 사운드, 코인, 라이프, HP 값으로 해당 변수 설정
        // set the variables of music, sound, coin, life, HP to the received values(10)
        // 음악 / Music(11)
        mMusic = mSP.getBoolean("Music", true);

        // 사운드 / Sound Effect(12)
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        // 코인 / Coin(13)
        mCoin = mSP.getInt("Coin", 0);

        // HP Basic 3 / HP(14)
        mLife = mSP.getInt("Life", 1);
        // Life and HP read with defaults 1 and 3; each revival reads the same keys again to
        // restore them.
        mHP = mSP.getInt("HP", 3);

        // 아이템 확률 조절(default 70) / Item Percentage Adjustment(default 70)(15)
        mItemPercent = mSP.getInt("Item Percent", 70);

        // Arrow Fire Speed (default 1500)(16)
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // 부활 시 mp 두 배 > mp plus (default 1) / Double mp when revival(17)
        if (mSP.getBoolean("double_mp", false)) {
            // MP rises twice as fast per second when "double_mp" is stored.
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // 부활 시 무료 부활 + 2 / free revival when revival(18)
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            // Two free revivals when "free_revive" is stored, spent one per use in the game-over
            // dialog.
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // Root of the overlay layout; the later setContentView detaches it and addContentView puts
        // it back over the game view.
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        // 보스 클리어 기록 확인하여 HP 바 부착 여부를 결정한다.
        // decide which of the HP bars are attached whether a boss clear record identify(19)
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        // The HP bar stays only after easy boss 1 is cleared; otherwise it is removed and nulled,
        // and each later use of it checks mBossClearState first.
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        if (!mBossClearState) { // boss not cleared yet: no HP bar
            mScreen.removeView(mHP_Bar); // remove the ProgressBar
            mHP_Bar = null;
        }

        // 생명 / Life Show(42)
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        // Fills the life text from the LifeShow format with the current count.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템 이미지 / Item Drop Image(44)
        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage);

        // 아이템 텍스트 / Item Drop Text(45)
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        // 특수 기능 보유 여부 / Specialized Abilities Related(46)
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        // Where more than one equip flag is true, each if-else chain in this class prefers Skill
        // 1, then Skill 2, then Skill 3.
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // 스킬 보유 여부 / whether any skill is equipped
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            // mSkillState is true when at least one of the three equip flags is set.
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        // 피상적 mp 데이터 / Superficial mp data(47)
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);

        // 기술 / Skill(48)
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse);

        if (mSkillState) { // if you have a skill ability, work
            skillUse(); // perform a "skillUse()" method
        }

        // The button background follows the same skill order; with no skill the MP bar is hidden
        // and the button removed and nulled, so later code reaches it only when mSkillState is
        // true.
        if (mSkill1_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // 스킬이 없다면, mp bar 와 스킬 버튼 제거
            // if there is no skill ability, remove mp bar and skill button
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);

            mSkillUseButton = null;
        }

        // 버튼 / Button(50)
        if (mNormalBoss2_ClearSwitch) {
            // These views exist only in the second layout; onTouch reads them only under the same
            // flag.
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        // 클리어 후 이동, 스테이지 이동 THE BUTTON WORKS ON stage clear
        setClearAfterButton();

        // 전면 광고 부여 / Give full-page Advertising
        if (!mSP.getBoolean("remove_ad", false)) {

            // 6. 전면 광고(인터스티셜) / interstitial ad
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            // full screen ad load after closing ad
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next interstitial as soon as one closes, so a later clear has one
                    // ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // [R] 리워드 광고 부활 관련(65) / Reward ad Revival Settings(65)
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity receives the rewarded-ad callbacks; onRewarded is what turns a watched ad
        // into a revival.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Creating the view also creates the Sound object and both music players; the game view
        // then becomes the content, which detaches mScreen, and addContentView lays mScreen over
        // it so buttons and bars draw above the game.
        mGameView = new GameView(mContext);

        // 기본 / Basic setContentView
        setContentView(mGameView);

        // 3 1 레벨 별도 / RelativeLayout 참조 / Reference the 1 level separately / RelativeLayout(6)
        addContentView(mScreen, mParams);
    } // END of onCreate


    // Skill(Special Ability) Use Method [S]
    public void skillUse() {
        // Fires only when MP has reached the bar's maximum and Skill 3 is not already running.
        // Skills 1 and 2 spend the whole bar at once, while Skill 3 keeps its MP so the timer task
        // can drain it 3 per second. The button drops to half alpha until the bar is full again.
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUseButton.setAlpha(0.5f);

                    // 스킬 종류에 따른 차별화 / Depending on the type of skill
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            // 사운드 / Sound
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Switches on all fifteen Skill 1 objects; checkBlockCollision_Skill1
                        // switches each off when it hits a block.
                        for (Skill1 i : mSkill1) {
                            i.setSwitch(true);
                        } // end of for
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            // 사운드 / Sound
                            mSound.alphaSound(mSoundEffect);
                        }


                        // Switches on all four Skill 3 objects and passes each its index through
                        // setXY; the timer task makes the same calls when it switches them off.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        } // end of for
                        mSkill3_Switch = true;
                    } // end of if

                } // end of if
            } // end of onClick
        }); // end of setOnClickListener
    } // end of skillUse method

    // 버튼 / Button(51)
    public void setClearAfterButton() {
        // 이전 단계 / Previous Stage(52)
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        // Stage 1-1 has no earlier stage, so this button only plays a click and shows a message.
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // 사운드 부여 / Give Sound(53)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // Give Text(1)
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        // 홈 / Home(Main Screen) (54)
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // 사운드 부여 / Give Sound(55)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // 0.3초 멈추기 / time stop of 0.3sec(456)
                try {
                    // The 300 ms pause on the UI thread lets the click sound play before the
                    // sounds are released.
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sound and music are released before leaving, and activityEnd ends the process
                // after the next activity has been started.
                soundRelease();

                musicStop();

                // page over to MainActivity
                Intent intent = new Intent(EasyStage1_1_SurfaceView.this, MainActivity.class);

                //going to main activity initial status sets to false.
                intent.putExtra("Intro", false);

                // These flags start the main screen in a fresh task with the old task cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        // 다음 단계 / Next Stage(56)
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // 사운드 부여 / Give Sound(55)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // 0.3초 멈추기 / time stop of 0.3sec(678)
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                // Opens stage 1-2 the same way: click sound, short pause, release audio, start the
                // activity, end this one.
                Intent intent = new Intent(EasyStage1_1_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Freezes play for Skill 2: the ball's and each item's speeds are saved and zeroed, and the
     * pad's top and bottom are saved so skillRunner can put the pad back after it has flown to the
     * top.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());

            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        // Saved from this frame's cached pad edges, which setPadLTRB filled before skillRunner
        // runs.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        // While this is true the frame loop skips ball and item collisions, the one-second task
        // stops item countdowns and onTouch ignores touches.
        mSkill2_Switch = true;

        mPad.setSkill2_Switch(true);

    } // End of skill2_Start

    /**
     * Restores the ball's saved speed, but sends every item straight down at a third of a radius
     * per frame rather than using the saved item speeds; skillRunner restores the pad before
     * calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    } // End of skill2_End

    // activity_end 메소드 / activity_end method(64)
    // 액티비티 종료 메소드 / Method to finish Activity [A](65)
    public void activityEnd() {
        // Coins are committed first because the process is ended right after finish.
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();

        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        android.os.Process.killProcess(android.os.Process.myPid());

    } // End of activityEnd method

    @Override
    protected void onResume() {
        // [R]리워드 비디오 광고 / Reward Video Ad(3)
        mRewardedVideoAd.resume(this);

        // onResume also starts the game on first launch. The loop restarts only when none is
        // running, no dialog is waiting, and no death flag is up, a flag that is ignored once
        // gameStop has run; musicStart then resumes the track if the blocks have faded in.
        super.onResume();

        // 게임 재개 / Resume Continue
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)
                && !mDialogState) { // not dead / game over unless stopped, and no dialog shown
            mGameView.gameStart();
        }

        // 음악 재개 / Resume Music(123)
        musicStart();
    }

    // 일시 정지 / Pause(47)
    @Override
    protected void onPause() {
        // [R]리워드 비디오 광고 / Reward Video Ad(4)
        mRewardedVideoAd.pause(this);

        // Stops the loop and all timers, which also saves coins, and pauses music; mHomeSwitch
        // keeps a lost ball from restarting the loop while the activity is in the background.
        super.onPause();

        // 백 버튼 용 / for Back Button(72)
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        // 음악 일시 정지/중지 / Pause Music(127)
        musicPause();
    }

    @Override
    public void onDestroy() {
        // [R]리워드 비디오 광고 / Reward Video Ad(5)
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    } // END of onDestroy
    
    @Override
    public void onBackPressed() {
        // mDialogState keeps onResume and the ball-loss pause from restarting the loop while the
        // pause dialog is up; mBackPressed lets the dialog's resume restart it even when a death
        // flag is set.
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        // The dialog is built on the UI thread with music and sound-effect boxes that take effect
        // and save at once, and three choices: resume, restart the stage, or go to the main
        // screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);
                final CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean onOff) {
                        mMusic = onOff;
                        if(mMusic) {
                            musicStart();
                        }else {
                            musicPause();
                        }
                        // Music changes are saved at once, so they also hold for later stages and
                        // later launches.
                        mEditor.putBoolean("Music", onOff).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20);
                checkBoxMusic.setGravity(Gravity.CENTER);
                final CheckBox checkBoxSoudEffect = new CheckBox(mContext);
                checkBoxSoudEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBoxSoudEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean onOff) {
                        mSoundEffect = onOff;
                        mEditor.putBoolean("Sound Effect", onOff).commit();
                    }
                });
                checkBoxSoudEffect.setText(getString(R.string.SoundEffect));
                checkBoxSoudEffect.setTextSize(20);
                checkBoxSoudEffect.setGravity(Gravity.CENTER);
                linearLayout2.addView(checkBoxMusic);
                linearLayout2.addView(checkBoxSoudEffect);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);
                linearLayout.addView(linearLayout2);
                linearLayout.addView(radioGroup);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Resume starts a new loop only when none is running; restart
                                // opens this same activity anew and main opens the main screen,
                                // both after releasing audio and then ending through activityEnd.
                                if(radioButton1.isChecked()) {
                                    mDialogState = false;
                                    if(mGameView != null) {
                                        if(!mIsRunnable) {
                                            if(!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                }else if(radioButton2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage1_1_SurfaceView.this,
                                            EasyStage1_1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }else if(radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent2 = new Intent(EasyStage1_1_SurfaceView.this,
                                            MainActivity.class);
                                    intent2.putExtra("Intro", false);
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent2);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with back resumes exactly as the resume choice does; touches outside
                // the dialog do not cancel it.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if(mGameView != null) {
                            if(!mIsRunnable) {
                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }
    
    public void musicStart() {
        if (mBGM != null) {
            // Starts the looping track only after the blocks have faded in, since the title plays
            // its own jingle, and only when music is on and the track is not already playing.
            if (mBlockCount == 10 && mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    public void musicStop() {
        // Only the exit paths call this, each right before activityEnd, so the released and nulled
        // players are not used again; musicStart and musicPause check for null.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        // Nulls mSound after release; the play calls in this class check for null before using it.
        mSound.release();
        mSound = null;
    }

    /**
     * Called every ten seconds by the reset timer. Being synchronized on the activity, it shares
     * the frame loop's monitor, so the swap never lands in the middle of a frame.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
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
     * Requests the next rewarded video; called at creation, after each close and when the
     * game-over dialog finds none loaded, so one is usually ready for the ad revival.
     */
    public void loadRewardedVideoAd(){
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // A watched rewarded ad closes the game-over dialog and asks the player to confirm the
        // revival.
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

    public void adReviveDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming clears the dialog and death flags, turns a falling ball upward,
                // restores life and HP from the stored defaults and restarts the loop if none is
                // running; the dialog cannot be dismissed any other way.
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if(mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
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
    
    /**
     * The SurfaceView that plays the game: it runs the frame loop and timers, builds all objects,
     * checks collisions, applies items and skills and turns touches into pad movement, all through
     * the outer activity's fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback , View.OnTouchListener , methodZip{
        
        public GameView(Context context) {
            super(context);
            // Registers for surface callbacks and touches; the holder is kept in the outer field
            // for the loop and the title animation.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            // The jingle plays once during the title; the main track is set to loop.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Shows the stage tutorial the first time the stage is played; stageNumberShow calls it
         * after stopping the game. mDialogState holds off onResume restarts until OK, which saves
         * the first-run flag, starts music and calls gameStart.
         */
        public void firstRun() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    relativeLayout.setGravity(Gravity.CENTER);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.tutorial_easy_stage1_1);
                    relativeLayout.addView(imageView);
                    // The image is two thirds of the screen width with a 1.42 width-to-height
                    // ratio; on a 1080-pixel-wide screen that is 720 by 507 pixels.
                    imageView.getLayoutParams().width = (int) (mScreenWidth/1.5f);
                    imageView.getLayoutParams().height = (int) ((mScreenWidth/1.5f)/1.42f);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(relativeLayout);
                    builder.setTitle(R.string.EasyStage1_1_FirstRunTitle);
                    builder.setMessage(R.string.EasyStage1_1_FirstRunMessage);
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mEditor.putBoolean("Easy Stage 1-1 First Run", false).commit();
                            if(mMusic) {
                                mBGM.start();
                            }
                            mDialogState = false;
                            gameStart();
                            dialogInterface.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            });
        }


        /**
         * Builds a new frame-loop thread and three timers: the one-second MP and item task, the
         * ten-second sound reset and the arrow launcher. gameStop cancels all three, so each call
         * creates new ones; a cancelled java.util.Timer cannot take new tasks.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The loop waits one second before drawing its first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this loop, so the one-time clear work runs again if a later
                    // gameStart begins a new loop after the clear.
                    boolean firstClear = true;

                    // Leaves only through the breaks below.
                    while (true) {
                        long tick = System.currentTimeMillis();

                        // Each frame runs holding the activity's monitor, the same one soundReset
                        // takes.
                        synchronized (EasyStage1_1_SurfaceView.this) {
                            // A newer gameStart has replaced this thread, so this loop stops.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // A loop that is still running after a pause clears the home flag;
                            // once mIsRunnable is false the loop ends either way.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            // Builds the objects here if surfaceCreated has not done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas gives null while the surface is unavailable; the pass is
                            // retried at once without sleeping or posting.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // While the stage number is shown, the rest of the frame is skipped
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                // While the title runs, stageNumberShow has already posted its
                                // canvas, so nothing more is drawn this frame. After the title's
                                // last step it locks a fresh canvas, which the rest of this frame
                                // draws on.
                                continue;
                            }

                            // Block fade-in: each frame raises mBlockCount by one and draws that
                            // many of the first list entries, the blocks, so they appear one per
                            // frame over ten frames; a tick sound plays when the count before the
                            // step is 0, 3, 6 or 9.
                            if (mBlockCount != 10 && mIsRunnable) {
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount++;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Edges are cached before the checks so every check this frame sees
                            // the same ball and pad. During Skill 2 the ball and items are frozen
                            // and their checks skipped, while arrows still hit blocks.
                            setBallLTRB();
                            setPadLTRB();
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
                            // Applies or reverts each item effect when its timer crosses zero,
                            // then the bars are set to the current HP and MP.
                            itemState_ShowAndApply();
                            if (mBossClearState) {
                                mHP_Bar.setProgress(mHP);
                            }
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // The full object list is drawn only once the fade-in has finished.
                            if (mBlockCount == 10) {
                                for (DrawObject blockdraw : mObjectList) {
                                    blockdraw.draw(mCanvas, mPaint);
                                }
                            }

                            // Clear: no block reports existing. The first pass of this loop saves
                            // the clear flag and coins, lifts life and HP so the game-over test
                            // below does not fire, takes the ball, arrows and skill objects out of
                            // the draw list and shows the three buttons.
                            if (getBlockCount() <= 0) {
                                if (firstClear) {
                                    mEditor.putBoolean("Easy Stage 1-1 Clear", firstClear).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill : mSkill1) {
                                        mObjectList.remove(skill);
                                    }
                                    for (Skill3 skill : mSkill3) {
                                        mObjectList.remove(skill);
                                    }

                                    firstClear = false;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setVisibility(Button.VISIBLE);
                                            mHomeButton.setVisibility(Button.VISIBLE);
                                            mNextStageButton.setVisibility(Button.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }

                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                // The paint is center-aligned, so the text is centered across the
                                // screen at a fifth of its height.
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            // Once the buttons reach half alpha, one chance in
                                            // three shows an interstitial, unless ads were removed
                                            // or none is loaded; the switch allows this single
                                            // try.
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
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // All item timers are zeroed on each clear frame, so item effects
                                // end and stay off.
                                mItemTimer_Meteor = mItemTimer_SizeUp
                                        = mItemTimer_Magnet
                                        = mItemTimer_LengthUp
                                        = mItemTimer_ArrowFire
                                        = 0;
                            }

                            if ((mLife <= 0) || (mHP <= 0)) {
                                // gameOverDialog stops the game; this frame is still posted and
                                // the loop exits on its next pass.
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps out the rest of the 16 ms period: a frame that started at t and
                        // took 5 ms gives t+16-(t+5)=11 ms of sleep, and a frame longer than 16 ms
                        // gives none.
                        tick += mSleepTime - System.currentTimeMillis();
                        if (tick > 0) {
                            try {
                                Thread.sleep(tick);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // Set before the thread starts so the new loop passes its ownership check while any
            // older loop fails it and stops.
            mGameThread = gameThread;
            mIsRunnable = true;
            gameThread.start();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Ends Skill 3 once MP has drained to zero: the button dims, the switch clears
                    // and the four objects are switched off and repositioned.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 0.5f, mSkillUseButton);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        // Skill 3 drains 3 MP per second, so a full bar of 60 lasts 20 seconds.
                        mMP -= 3;
                    }
                    // MP rises by mMP_Plus each second only after the blocks have faded in and
                    // while Skill 3 is idle, and reaching the maximum brightens the button; with a
                    // maximum of 30 and a gain of 1 the skill is ready after 30 seconds.
                    if (mSkillState && (mMP < mMP_Bar.getMax()) && (mBlockCount == 10)) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if ((mMP >= mMP_Bar.getMax())) {
                            if (!mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 1f, mSkillUseButton);
                            }
                        }
                    }

                    // The countdown texts are refreshed before the decrement, so they show the
                    // value at the start of this second.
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

                    // Item timers stop counting while Skill 2 runs and never go below zero.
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

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_1_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // First rebuild after ten seconds, then every ten seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Arrows fly only while the arrow item is active. Each tick launches the first
                    // idle arrow from the pad's horizontal center, three radii above its top, so
                    // at the default 1500 ms a new arrow leaves every 1.5 seconds and at most
                    // fifteen fly at once.
                    if (!mItemState.getItemState_ArrowFire()) {
                        return;
                    }
                    for (Arrow arrow : mArrow) {
                        if (!arrow.getItemState_ArrowFire()) {
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                            if (mSound != null) {
                                mSound.arrowFireSound(mSoundEffect);
                            }
                            break;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }


        public void gameStop() {
            // Saves coins, clears the run flag so the loop ends on its next pass, and cancels the
            // three tasks and their timers; only gameStart can resume play.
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

        // Draws one frame of the "EASY / STAGE 1-1" title animation per call
        public void stageNumberShow() {
            // Each call is one title step of about 100 ms: steps 0 to 8 type EASY and STAGE 1-1,
            // step 8 is held 1.2 seconds, steps 9 to 16 erase the text and step 17 is blank, so
            // the title takes roughly 4.2 seconds plus frame time.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.GREEN);
            // Text is six radii high, and the two lines sit 3.5 radii above and below the screen
            // middle.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                // These sleeps run on the frame thread while it holds the activity's monitor.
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
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                    default:
                        break;
                }
                // The step is posted here, which is why the frame loop draws nothing more while
                // the title runs.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After step 17 the count is pushed to 19 so this block runs once; after a 1.2
                // second hold it ends the title, restores the paint, starts music unless this is
                // the first run, and locks a new canvas for the frame loop to finish.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic && !mSP.getBoolean("Easy Stage 1-1 First Run", true)) {
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();

                    // On the first run the game stops and the tutorial dialog takes over; its OK
                    // restarts the game.
                    if (mSP.getBoolean("Easy Stage 1-1 First Run", true)) {
                        gameStop();
                        if (mSound != null) mSound.firstRunSound(mSoundEffect);
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        public void gameOverDialog() {
            // Called from the frame loop when lives or HP reach zero: raises the dialog and death
            // flags, stops the loop and timers, waits a second on the frame thread, then builds
            // the dialog on the UI thread.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            //  스레드 정지
            gameStop();
            //  일정시간(1초)후 별도의 다이얼로그를 출력
            try { Thread.sleep(1000); } catch (InterruptedException ignored) {}
            //  스레드는 화면을 UI 스레드가 아니기 때문에 일반적으로 뷰를 접근하면 안되지만
            //  runOnUiThread라는 메소드를 사용하면 다이얼로그를 출력할 수 있다.
            runOnUiThread(new Runnable() {
                RadioButton rb1, rb2, rb3, rb4;
                @Override
                public void run() {
                    //  다이얼로그 출력시 수직방향으로 옵션을 선택(라디오버튼)하기 위해
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    rb1 = new RadioButton(getContext());    //  광고보고 부활
                    rb2 = new RadioButton(getContext());    //  코인으로 부활
                    rb3 = new RadioButton(getContext());    //  다시 시작
                    rb4 = new RadioButton(getContext());    //  메인 화면으로

                    // With free revivals left there are three choices: free revive, restart, main
                    // screen. Otherwise there are four: ad revive, coin revive for 100 coins,
                    // restart, main screen. The same radio buttons take different roles in the two
                    // layouts.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1); radioGroup.addView(rb2); radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER); rb1.setChecked(true);    //  처음 리스트는 기본으로 true입력
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount)); rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart)); rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain)); rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1); radioGroup.addView(rb2); radioGroup.addView(rb3); radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);    //  처음 리스트는 기본으로 true입력
                        rb1.setText(getString(R.string.AdRevive)); rb1.setGravity(Gravity.CENTER); rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 100, mCoin)); rb2.setGravity(Gravity.CENTER); rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart)); rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain)); rb4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets no listener here; its listener is set after show so
                    // a click can leave the dialog open, as when coins are short.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A free revival spends one, clears the flags, turns a falling ball
                            // upward, restores life and HP from the stored defaults and restarts
                            // the loop.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY()>0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if(!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    EasyStage1_1_SurfaceView.this.soundRelease();
                                    EasyStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_1_SurfaceView.this, EasyStage1_1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    EasyStage1_1_SurfaceView.this.soundRelease();
                                    EasyStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent besidesIntent = new Intent(EasyStage1_1_SurfaceView.this, MainActivity.class);
                                    besidesIntent.putExtra("Intro", false);
                                    besidesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(besidesIntent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // Ad revival only shows the ad, and onRewarded does the
                                    // revival; with no ad loaded the text changes and a new load
                                    // starts.
                                    if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
                                    else { rb1.setText(getString(R.string.AdReviveFailMessage)); EasyStage1_1_SurfaceView.this.loadRewardedVideoAd(); }
                                } else if (rb2.isChecked()) {
                                    // Coin revival takes 100 coins and revives like a free one;
                                    // with fewer coins the text changes and the dialog stays open.
                                    if(mCoin >= 100) {
                                        mCoin -= 100;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY()>0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if(!mIsRunnable) gameStart();
                                        mAlertDialog.cancel();
                                    } else rb2.setText(getString(R.string.CoinReviveFail));
                                } else if (rb3.isChecked()) {
                                    EasyStage1_1_SurfaceView.this.soundRelease();
                                    EasyStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_1_SurfaceView.this, EasyStage1_1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    EasyStage1_1_SurfaceView.this.soundRelease();
                                    EasyStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent besidesIntent = new Intent(EasyStage1_1_SurfaceView.this, MainActivity.class);
                                    besidesIntent.putExtra("Intro", false);
                                    besidesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(besidesIntent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }   //  End gameOverDialog()

        //  공의 현재 좌표 저장
        public void setBallLTRB() {
            // Cached each frame before the collision checks read them.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //  패드의 현재 좌표 저장 후, 조건에 따라 패드를 위/아래로 이동
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            // Button movement applies only after normal boss 2 is cleared and while the long pad
            // is off. mPadY_Location 1 moves the resting band up a third of a radius per frame, 9
            // pixels with a radius of 27, until the top passes the upper limit; 2 moves it down
            // until the bottom reaches the screen height.
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        public void checkPadCollision() {

            // Multiplier for how far back the ball's previous bottom is taken: 10 with the long
            // pad, 3 while the pad moves vertically, else 1; with speed 10 and multiplier 3 a hit
            // counts when the ball's bottom crossed the pad top within the last 30 pixels.
            int mItemBallSpeed;
            // 공의 이전 위치를 더 멀리 잡아 더 이른 시점에 충돌체크(통과 방지)
            if (mItemState.getItemState_LengthUp()) {
                mItemBallSpeed = 10;
            }
            else {
                // 패드가 상단에 위치한 경우 3배로 늘려 충돌체크
                if (mPadY_Location != 0) {
                    mItemBallSpeed = 3;
                } else {
                    mItemBallSpeed = 1;
                }
            }
            // A hit needs the ball's bottom at or below the pad top, its bottom minus speed times
            // the multiplier at or above it, and horizontal overlap.
            if (mBallBottom >= mPadTop  && mBallBottom - (mBall.getSpeedY() * mItemBallSpeed) <= mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // Bounce, then speed up upward by a fifteenth of a radius per hit, 1.8 with a
                // radius of 27, until the upward speed reaches one radius, which is the cap.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // Hitting at or left of the pad's left speed point pushes the ball left by a third
                // of a radius, capped at 1.5 radii, and the right side mirrors this; with a radius
                // of 27 each push is 9 and the cap 40.5.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if(mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
        public void checkWallCollision() {
            // Side and top bounces happen only while the ball still moves toward that wall, so a
            // ball still overlapping after a bounce is not flipped back.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else  if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // A ball 100 pixels below the screen costs a life. The frame thread pauses a second,
            // resumes unless a dialog or pause intervened, and puts the ball back at the center at
            // two thirds height with both speeds reversed, so a falling ball now rises.
            if (mBallTop >= mScreenHeight + 100) {
                mLife --;
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        String[] LifeText = {getString(R.string.LifeShow, mLife)};
                        mLifeShowText.setText(LifeText[0]);
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                // The sleep keeps the activity's monitor, so the whole game halts for that second.
                try { Thread.sleep(1000); } catch (InterruptedException e) {}
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        private Block getBlock(float x, float y) {
            // Maps a point to the grid built by readyObject: column is x over block width, row is
            // y over block height, index is column plus two per row. With a 1080 by 1920 screen,
            // blocks are 540 by 192 and the point (700, 400) gives column 1, row 2, index 5.
            int count = (int)(x / mBlockWidth);
            int row = (int) (y / mBlockHeight);
            int index = count + (row * 2);
            // Points off the screen sideways, indexes outside 0 to 9 and missing or non-existing
            // blocks give null; the cast relies on the first ten list entries being blocks.
            if (x >= mScreenWidth || x <= 0 || index < 0 || 10 <= index || mObjectList.size() <= index || mObjectList.get(index) == null) {
                return null;
            }
            Block block = (Block) mObjectList.get(index);
            if (block.getIsExist()) {
                return block;
            }
            return null;
        }
        public void checkBlockCollision_Ball() {
            // Probes the middle of each ball edge. Without the meteor item each hit reverses that
            // axis, so hits on opposite sides in one frame cancel out; with meteor the ball passes
            // through and a meteor effect plays instead of sparks.
            Block mLeftBlock = getBlock(mBallLeft, mBall.getY());
            Block mTopBlock = getBlock(mBall.getX(), mBallTop);
            Block mRightBlock = getBlock(mBallRight, mBall.getY());
            Block mBottomBlock = getBlock(mBall.getX(), mBallBottom);

            // 메테오 상태에서는 공이 튕기지 않고 블럭을 관통한다.
            if (mLeftBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mLeftBlock.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (mTopBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mTopBlock.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (mRightBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mRightBlock.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (mBottomBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mBottomBlock.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
                else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }
        public void checkBlockCollision_Arrow() {
            // 발사된 화살이 블럭과 충돌하면 화살의 발사 상태를 해제
            Block mLeftBlock, mTopBlock, mRightBlock, mBottomBlock;
            // Each flying arrow probes its four edge midpoints; any hit stops the arrow, and an
            // arrow touching two blocks in one frame hits both.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    mLeftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    mTopBlock = getBlock(arrow.getX(), arrow.getTop());
                    mRightBlock = getBlock(arrow.getRight(), arrow.getY());
                    mBottomBlock = getBlock(arrow.getX(), arrow.getBottom());
                    if (mLeftBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        mLeftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (mTopBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        mTopBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (mRightBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        mRightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (mBottomBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        mBottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }
        public void checkBlockCollision_Skill1() {
            Block mLeftBlock, mTopBlock, mRightBlock, mBottomBlock;
            // Skill 1 objects work like arrows: each stops in the frame it hits a block.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    mLeftBlock = getBlock(skill.getLeft(), skill.getY());
                    mTopBlock = getBlock(skill.getX(), skill.getTop());
                    mRightBlock = getBlock(skill.getRight(), skill.getY());
                    mBottomBlock = getBlock(skill.getX(), skill.getBottom());
                    if (mLeftBlock != null) {
                        skill.setSwitch(false);
                        mLeftBlock.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (mTopBlock != null) {
                        skill.setSwitch(false);
                        mTopBlock.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (mRightBlock != null) {
                        skill.setSwitch(false);
                        mRightBlock.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (mBottomBlock != null) {
                        skill.setSwitch(false);
                        mBottomBlock.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }
        public void checkBlockCollision_Skill2() {
            // Breaks each existing block overlapping the pad edges cached at the start of this
            // frame, before skillRunner moved the pad.
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }
        /**
         * Zero from this count is what the frame loop treats as a cleared stage.
         */
        public int getBlockCount() {
            int count = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }
        public void boom1(float x, float y, int direction, boolean sound) {
            // Only block hits pass sound as true, and only they play a hit sound and roll for an
            // item drop.
            if (sound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            // 비어 있는 폭발 효과를 최대 15개까지 활성화
            int count = 0;
            // Wakes at most 15 idle particles at the point, so the 150-particle pool holds about
            // ten bursts at once.
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        }


        /**
         * Each meteor hit plays a sound, rolls for a drop and wakes a single idle effect from the
         * pool of fifty.
         */
        public void boom2(float x, float y) {

                if(mSound!=null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);

                setItemPercent(x,y);

                for (Boom2 b : mBoom2) {
                    if(!b.getCollisionCheck()){
                        b.setXY(x, y);
                        b.setCollisionCheck(true);
                        break;
                    }
                }
        }

        public void boom3(float x, float y) {
            // Unlike boom1 there is no cap: every idle smoke particle starts at the point with a
            // random direction from 1 to 5.
            for (Boom1 b : mBoom3) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(mRan.nextInt(5) + 1);
                    b.setCollisionCheck(true);
                }
            }
        }

        //아이템 확률 설정
        public void setItemPercent(float x, float y){
            // Rolls 0 to mItemPercent-1. Rolls 5, 10, 15, 20 and 25 drop items 4 to 8; any other
            // roll under 100 makes a second roll of 0 to 29 for coins: 0 gives item 3, 1 to 3 item
            // 1, 4 to 9 item 2, the rest nothing. At the default 70 each power-up has a 1 in 70
            // chance per hit; at 300 only 95 of 300 rolls reach the coin roll.
            int itemNumber = mRan.nextInt(mItemPercent);

            if (itemNumber == 5) {
                itemLocationSet(x, y, 4);
            } else if (itemNumber == 10) {
                itemLocationSet(x, y, 5);
            } else if (itemNumber == 15) {
                itemLocationSet(x, y, 6);
            } else if (itemNumber == 20) {
                itemLocationSet(x, y, 7);
            } else if (itemNumber == 25) {
                itemLocationSet(x, y, 8);
            } else if (itemNumber < 100) {
                int e = mRan.nextInt(30);
                if (e == 0) {
                    itemLocationSet(x, y, 3);
                } else if (e >= 1 && e <= 3) {
                    itemLocationSet(x, y, 1);
                } else if (e >= 4 && e <= 9) {
                    itemLocationSet(x, y, 2);
                }
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber){
            // Takes the first idle slot of the fifty; when all are in flight the drop is lost.
            for (ItemDraw b : mItemDraw) {
                if (!b.getDrawCheck()) {
                    b.setItemNumber(itemNumber);
                    b.setXY(x, y);
                    b.setDrawCheck(true);
                    break;
                }
            }
        }

        //아이템 획득
        public void checkItemCollision() {

            // Same lookahead multipliers as the pad check. Without magnet an item is caught when
            // its bottom crosses the pad top over the pad's width; with magnet, when the pad
            // center is within three radii of the item on both axes.
            int itemLimit;

            if (mItemState.getItemState_LengthUp()) {
                itemLimit = 10;
            } else {
                if(mPadY_Location!=0) {
                    itemLimit = 3;
                } else {
                    itemLimit = 1;
                }
            }

            for (ItemDraw b : mItemDraw) {
                if (mItemState.getItemState_Magnet() == false) {
                    if (b.getDrawCheck() && b.getBottom() >= mPadTop && b.getBottom() - b.getSpeedY() * itemLimit <= mPadTop && b.getRight() >= mPadLeft && b.getLeft() <= mPadRight) {
                        // Items 1 to 3 give 1, 5 and 10 coins; 4 to 8 add ten seconds to meteor,
                        // size-up, magnet, length-up and arrow fire. Size-up also lifts the ball
                        // by three radii.
                        switch (b.getItemNumber()) {
                            case 1: mCoin += 1; break;
                            case 2: mCoin += 5; break;
                            case 3: mCoin += 10; break;
                            case 4: mItemTimer_Meteor += 10;break;
                            case 5: mItemTimer_SizeUp += 10;mBall.setY(mBall.getY() - mBallRadius * 3);break;
                            case 6: mItemTimer_Magnet += 10; break;
                            case 7: mItemTimer_LengthUp += 10; break;
                            case 8: mItemTimer_ArrowFire += 10; break;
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
                        b.setDrawCheck(false);
                        if (mSound != null) {
                            // Coin items play one catch sound and power-ups the other.
                            if(b.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    if (b.getDrawCheck() && mPad.getX() <= b.getX() + mBallRadius * 3 && mPad.getX() >= b.getX() - mBallRadius * 3 && mPad.getY() <= b.getY() + mBallRadius * 3 && mPad.getY() >= b.getY() - mBallRadius * 3) {
                        switch (b.getItemNumber()) {
                            case 1: mCoin += 1; break;
                            case 2: mCoin += 5; break;
                            case 3: mCoin += 10; break;
                            case 4: mItemTimer_Meteor += 10;break;
                            case 5: mItemTimer_SizeUp += 10;mBall.setY(mBall.getY() - mBallRadius * 3);break;
                            case 6: mItemTimer_Magnet += 10; break;
                            case 7: mItemTimer_LengthUp += 10; break;
                            case 8: mItemTimer_ArrowFire += 10; break;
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
                        b.setDrawCheck(false);
                        if (mSound != null) {
                            if(b.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }


        /**
         * Each effect is edge-triggered: ItemState remembers whether it is on, so the effect is
         * applied once when its timer becomes positive and reverted once when it reaches zero,
         * while the one-second task does the counting.
         */
        public void itemState_ShowAndApply() {

            //메테오
            if (mItemTimer_Meteor >= 1) {//메테오 실행중
                //처음만 실행되도록
                if (mItemState.getItemState_Meteor() == false) {

                    ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor makes drops rarer by widening the roll to 300; its end restores the
                    // stored value.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);

                } //처음만 실행되도록 if문

            } else if (mItemState.getItemState_Meteor()) {
                ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);

                mItemPercent = mSP.getInt("Item Percent", 70);

                mBall.setItemState_Meteor(false);

                mItemState.setItemState_Meteor(false);

            }

            //공 크기업
            if (mItemTimer_SizeUp >= 1) {
                //처음만 실행되도록
                if (mItemState.getItemState_SizeUp() == false) {
                    ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size-up triples the ball radius; its end restores the base radius.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);

                } //처음만 실행되도록 if문

            } else if (mItemState.getItemState_SizeUp()) {
                ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);

                mBall.setRadius(mBallRadius);

                mBall.setItemState_SizeUp(false);

                mItemState.setItemState_SizeUp(false);

            }

            //아이템 자석
            if (mItemTimer_Magnet >= 1) {
                //처음만 실행되도록
                if (mItemState.getItemState_Magnet() == false) {
                    // Magnet first gives every item a speed of one radius on both axes; each frame
                    // it then steers each active item toward the pad center on each axis and snaps
                    // it to the pad's x or y once within three radii.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);

                } //처음만 실행되도록 if문

                for (ItemDraw itemDraw : mItemDraw) {
                    if (!itemDraw.getDrawCheck())
                        continue;

                    if (mPad.getX() > itemDraw.getX())//패드가 아이템보다 더크면
                        itemDraw.setSpeedX(mBallRadius);
                    else if (mPad.getX() < itemDraw.getX())//패드가 아이템보다 더 작으면
                        itemDraw.setSpeedX(-mBallRadius);

                    if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3)
                        itemDraw.setX(mPad.getX());


                    if (mPad.getY() > itemDraw.getY())//패드 y가 아이템보다 크면
                        itemDraw.setSpeedY(mBallRadius);
                    else if (mPad.getY() < itemDraw.getY())//패드 y가 아이템보다 작으면
                        itemDraw.setSpeedY(-mBallRadius);

                    if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() - mBallRadius * 3)
                        itemDraw.setY(mPad.getY());

                }


            } else if (mItemState.getItemState_Magnet()) {
                // When the magnet ends, every item falls straight down at a third of a radius per
                // frame.
                for (ItemDraw itemDraw : mItemDraw) {
                    itemDraw.setSpeedXY(0, mBallRadius / 3);
                }

                ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);

                mItemState.setItemState_Magnet(false);

            }


            //패드 길이업
            if (mItemTimer_LengthUp >= 1) {
                //처음만 실행되도록
                if (mItemState.getItemState_LengthUp() == false) {
                    // Length-up triples the pad's half width around its center and returns it to
                    // the resting band; while it lasts the pad follows the finger vertically too.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12.0f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);

                } //처음만 실행되도록 if문

            } else if (mItemState.getItemState_LengthUp()) {

                // Restores the normal width and resets the resting band to its saved copy.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);

                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;

                ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);

                mItemState.setItemState_LengthUp(false);

            }

            //애로우파이어
            if (mItemTimer_ArrowFire >= 1) {
                // Arrow fire only raises the state flag; the arrow timer launches arrows while it
                // is set.
                if (mItemState.getItemState_ArrowFire() == false) {
                    ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);

                }

            } else if (mItemState.getItemState_ArrowFire()) {

                ViewAlpha.setOnUiThread(EasyStage1_1_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                mItemState.setItemState_ArrowFire(false);

            }


        }


        //스킬
        public void skillRunner() {
            // Runs the equipped skill each frame, checking Skill 1, then 2, then 3.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 flight: while the pad top is above -1 and not 0, the pad rises by a
                // speed that grows by one each frame and breaks blocks it overlaps. After n frames
                // it has risen n(n-1)/2 pixels, so a pad starting 1700 pixels down takes about 59
                // frames, roughly one second.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed++;

                } else {
                    // When the pad has passed the top, a smoke burst and sound mark the impact and
                    // the speed resets; the pad is then pinned at top 0, which sends later frames
                    // straight to this branch.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if(mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                    }

                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    //진행중인 폭발이 없으면 스킬2 종료
                    int count = 0;
                    for (Boom1 boom3 : mBoom3) {
                        if (boom3.getCollisionCheck())
                            count++;

                    }

                    // Once no smoke particle is active, Skill 2 ends: the pad returns to its saved
                    // position and skill2_End gives the ball its speed back.
                    if (count == 0) {
                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        EasyStage1_1_SurfaceView.this.skill2_End();

                    }

                }

            } else if (mSkill3_Equip) {
                // Skill 3 objects run their own wall, pad and block checks only while the skill is
                // active.
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();

                }

            }

        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Unlike the ball, Skill 3 objects bounce off all four edges, bottom included, and
                // only when moving toward that edge.
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 ||
                        skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 ||
                        skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                }

            }

        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Same lookahead and side pushes as the ball's pad check, without the speed-up,
                // sound or effects.
                int movement;
                if (mItemState.getItemState_LengthUp())
                    movement = 10;
                else
                    movement = (mPadY_Location != 0) ? 3 : 1;

                if ((  //볼바텀이 패드탑을 넘어서고
                        skill3.getBottom() >= mPadTop &&
                                //볼예상탑이 패드탑을 넘어가야함
                                skill3.getBottom() - (skill3.getSpeedY() * movement) <= mPadTop &&
                                mPadLeft <= skill3.getRight() &&  //패드왼쪽이 볼 라이트(가장우측)보다 작고
                                mPadRight >= skill3.getLeft()  //패드 라이트가 볼 레프트(가장 좌측)보다 크면
                )
                ) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    //좌측 튕김
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f)//*1.5배속 까진 증가
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3.0f);
                        else if (skill3.getSpeedX() < -mBallRadius * 1.5f)
                            skill3.setSpeedX(-mBallRadius * 1.5f);

                    }

                    //우측 튕김
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f)//*1.5배속 까진 증가
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3.0f);
                        else if (skill3.getSpeedX() > mBallRadius * 1.5f)
                            skill3.setSpeedX(mBallRadius * 1.5f);

                    }

                }


            }

        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Probes four edge midpoints like the ball and bounces on each hit, without
                // effects or item drops.
                Block blockLeft = getBlock(skill3.getLeft(), skill3.getY());//볼좌측
                Block blockTop = getBlock(skill3.getX(), skill3.getTop());//볼 위쪽
                Block blockRight = getBlock(skill3.getRight(), skill3.getY());
                Block blockBottom = getBlock(skill3.getX(), skill3.getBottom());

                //공통
                if (blockLeft != null) {//좌측에 블럭이 있으면
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockLeft.setCollision();//해당블럭 충돌
                }

                if (blockTop != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockTop.setCollision();//해당블럭 충돌
                }

                if (blockRight != null) {//우측에 블럭이 있으면
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockRight.setCollision();//해당블럭 충돌
                }

                if (blockBottom != null) {//아래쪽에 블럭이 있으면
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockBottom.setCollision();//해당블럭 충돌
                }

            }

        }


        /**
         * Builds every drawable object for the given screen size and adds them to mObjectList in
         * draw order: ten blocks first, as getBlock needs, then pad, ball, effects, items, arrows
         * and skill objects. It also sizes the HP and MP bars and places the item icons and texts.
         */
        public void readyObject(int w, int h){

            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<Block>();

            // The base size unit: a fortieth of the smaller screen side, by integer division, so a
            // 1080 by 1920 screen gives 27; pad, items, speeds, caps and text sizes are multiples
            // of it.
            mBallRadius = w < h ? w / 40 : h / 40;
            ImageSetting is = new ImageSetting(getResources(),mBallRadius,100,100,100,100,"");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(is,mBallRadius,mSP.getInt("Ball Color",Color.WHITE),w / 2, h / 1.5f);


            // Half pad width is a fifth of the screen width, 216 pixels at 1080, and half height
            // 1.5 percent of the screen height, 28.8 at 1920.
            mPadHalfWidth = w/5;

            mPadHalfHeight = h*0.015f;

            // The resting pad sits six radii above the life text's top, so this reads that view's
            // laid-out position.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // Upper limit for button movement is six radii above the resting top; the lower limit
            // is the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = h;

            mPad = new Pad(is,w / 2 - mPadHalfWidth, mPadBasicTop, w / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Two blocks across and ten rows' worth of height, of which the five rows below use
            // the top half.
            mBlockWidth = w / 2;
            mBlockHeight = h / 10;

            // Two columns of blocks, five rows
            for (int x = 0; x < 10; x++) {

                // x % 2 picks the column and x / 2 the row, so the ten blocks fill two columns and
                // five rows; getBlock's index formula is the inverse.
                float left = x % 2 * mBlockWidth;
                float top = x / 2 * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));

            }

            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);


            // Pools are filled here: 150 sparks, 50 meteor effects and 100 smoke particles, all
            // added to the draw list.
            for (int x = 0; x < mBoom1.length; x++) {

                mBoom1[x] = new Boom1(mBallRadius,mSP.getInt("Ball Color",Color.WHITE));

                mObjectList.add(mBoom1[x]);

            }


            for (int x = 0; x < mBoom2.length; x++) {

                mBoom2[x] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);

                mObjectList.add(mBoom2[x]);

            }


            for (int x = 0; x < mBoom3.length; x++) {

                // Smoke particles are twice the ball size in three colors: 33 white, 34 gray and
                // 33 black; each one's speed-minus value is halved.
                if(x<=32) {
                    mBoom3[x] = new Boom1(mBallRadius * 2, Color.WHITE);
                }

                else if(x>=33 && x<=66) {
                    mBoom3[x] = new Boom1(mBallRadius * 2, Color.GRAY);
                }

                else if(x>=67 && x<=99) {
                    mBoom3[x] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom3[x].setSpeedMinus(mBoom3[x].getSpeedMinus() / 2);

                mObjectList.add(mBoom3[x]);

            }


            for (int x = 0; x < mItemDraw.length; x++) {

                mItemDraw[x] = new ItemDraw(is,mBallRadius, h);

                mObjectList.add(mItemDraw[x]);

            }

            // Fifteen arrows, all added to the draw list and launched by the arrow timer.
            for(int x = 0; x < mArrow.length; x++){

                mArrow[x] = new Arrow(is,mBallRadius);

                mObjectList.add(mArrow[x]);

            }

            if(mSkillState) {

                if (mSkill1_Equip) {

                    // First one in the middle, then alternately to the right and to the left
                    float width = w/15, widthMinus = w/2, widthPlus = w/2;

                    // Skill 1 fan: the first object at the center, then odd indexes step left and
                    // even ones step right by a fifteenth of the width; at 1080 wide the step is
                    // 72, giving 540, 468, 612, 396, 684 and so on, seven on each side.
                    for(int x = 0; x < mSkill1.length; x++){

                        if(x == 0){

                            mSkill1[x] = new Skill1(is.getSkill1_Image(),w / 2,h,mBallRadius);
                            mObjectList.add(mSkill1[x]);

                        }else{

                            if(x%2 == 0) {
                                widthPlus = widthPlus + width;
                                mSkill1[x] = new Skill1(is.getSkill1_Image(), widthPlus, h, mBallRadius);
                            }else{
                                widthMinus = widthMinus - width;
                                mSkill1[x] = new Skill1(is.getSkill1_Image(), widthMinus, h, mBallRadius);
                            }

                            mObjectList.add(mSkill1[x]);

                        }

                    }

                } else if(mSkill3_Equip){

                    // Skill 3 objects start at the corners of a square six radii wide around the
                    // ball's starting point.
                    mSkill3[0] = new Skill3(is.getSkill3_Image(),w / 2 - mBallRadius * 3,h / 1.5f - mBallRadius * 3, mBallRadius,1);
                    mSkill3[1] = new Skill3(is.getSkill3_Image(),w / 2 - mBallRadius * 3,h / 1.5f + mBallRadius * 3, mBallRadius,2);
                    mSkill3[2] = new Skill3(is.getSkill3_Image(),w / 2 + mBallRadius * 3,h / 1.5f - mBallRadius * 3, mBallRadius,3);
                    mSkill3[3] = new Skill3(is.getSkill3_Image(),w / 2 + mBallRadius * 3,h / 1.5f + mBallRadius * 3, mBallRadius,4);

                    for(int x = 0; x < mSkill3.length; x++){

                        mObjectList.add(mSkill3[x]);

                    }

                }

            }

            if(mBossClearState) {

                mHP_Bar.setAlpha(1.0f);
                // The HP bar's maximum is the HP at setup, so it starts full.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);

                mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mHP_Bar.requestLayout();

            }

            if(mSkillState) {

                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // In the first layout the MP bar is a vertical strip 2 by 15 radii; in the second
                // it is horizontal.
                if(!mNormalBoss2_ClearSwitch){

                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);

                }else{

                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);

                }
                mMP_Bar.requestLayout();

                // Bar maximums: Skill 1 needs 30 MP, 20 when upgraded; Skill 2 needs 50, or 40
                // when upgraded; Skill 3 needs 60.
                if(mSkill1_Equip) {

                    if(mSP.getBoolean("Skill 1 Upgrade",false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);

                } else if(mSkill2_Equip){

                    if(mSP.getBoolean("Skill 2 Upgrade",false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);

                } else if(mSkill3_Equip)
                    mMP_Bar.setMax(60);

            }


            // Icons sit three radii left of center and texts three radii right, in rows from half
            // the height down in steps of 5 percent: meteor, magnet, size-up, length-up, arrow
            // fire.
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX(w / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX(w / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX(w / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX(w / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX(w / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX(w / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX(w / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX(w / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX(w / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX(w / 2 + mBallRadius * 3);


            mReadyObjectCheck = true;


        }


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Builds objects only on the first surface; later surfaces reuse them.
            if(mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        /**
         * Touches move the pad unless Skill 2 is running, and every event is consumed.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event){
            // パッドのタッチ処理（アイテムの有無で処理を変える）
            if(!mSkill2_Switch){ // サブスキルが発動していない場合


                // アイテム「ロングパドル」がある場合
                if(mItemState.getItemState_LengthUp()){
                    // With the long pad, the pad centers on the finger on both axes.
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                // ロングパドル持ってない
                }else{
                    // 通常ボス2・クリア前後で処理を変える
                    if(!mNormalBoss2_ClearSwitch){
                        // 通常のゲームスタート（通常パドル）
                        // アイテム「ロングパドル」が発動中
                        if(mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                            // アイテム「ロングパドル」が発動していない
                        } else {
                            // Before normal boss 2 is cleared the pad follows the finger only
                            // sideways and stays in its resting band.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }

                    // マルチタッチ移動有効になっている場合
                    } else {
                        // After that clear, up to two pointers are read: a finger on a move button
                        // sets mPadY_Location to 1 for up or 2 for down and remembers its pointer
                        // id, and any other finger places the pad.
                        int pointer_count = event.getPointerCount(); // ポインター数取得
                        if (pointer_count > 2) pointer_count = 2; // 最大2つまで扱う

                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // 上移動ボタンの範囲
                                if (event.getX() >= mMoveUpButton.getLeft() &&
                                        event.getX() <= mMoveUpButton.getRight() &&
                                        event.getY() >= mMoveUpButton.getTop() &&
                                        event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;

                                // 下移動ボタンの範囲
                                } else if (event.getX() >= mMoveDownButton.getLeft() &&
                                        event.getX() <= mMoveDownButton.getRight() &&
                                        event.getY() >= mMoveDownButton.getTop() &&
                                        event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;

                                // 移動範囲外
                                } else {
                                    // アイテム「ロングパドル」が発動中
                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                                        // アイテム「ロングパドル」が発動していない
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                for (int i = 0; i < pointer_count; i++) {
                                    // 上移動ボタンの範囲
                                    if (event.getX(i) >= mMoveUpButton.getLeft() &&
                                            event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() &&
                                            event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);

                                    // 下移動ボタンの範囲
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() &&
                                            event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() &&
                                            event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);

                                    // 移動範囲外
                                    } else {
                                        // アイテム「ロングパドル」が発動中
                                        if(mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);

                                            // アイテム「ロングパドル」が発動していない
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // A pad-placing finger clears the vertical direction only
                                        // when it is the sole pointer, so holding a move button
                                        // with a second finger keeps the pad moving.
                                        if (pointer_count == 1) mPadY_Location = 0;
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // getPointerId maps the lifted pointer's index, taken from the
                                // action bits, to its id; only lifting the finger that held a move
                                // button stops the vertical movement.
                                int pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                if (mPointerId == event.getPointerId(pointerId)) {
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // Lifting the last finger always stops vertical movement.
                                mPadY_Location = 0;
                                break;

                        }
                    }
                }

            }

            // タッチを消費する
            return true;
        }
    }
}
 // END of MAIN
