/*
 * Runs one brick-breaker stage as an Android activity. A TextureView subclass owns a background
 * frame loop that, holding the activity's monitor, builds 80 blocks, a pad, a ball and pooled
 * effect sprites, then each frame moves, collides and draws them and checks for a clear or a game
 * over. Beside the loop, three java.util.Timer tasks do slower work: one counts item and MP values
 * once a second, one rebuilds the sound pool every ten seconds, and one fires arrows at a stored
 * interval; gameStop cancels all three and tells the loop to exit. Touch input, skill clicks and
 * the revive and pause dialogs run on the UI thread and change the same fields the loop reads.
 * Saved preferences supply lives, HP, coins, unlocks and settings, and every button or dialog
 * choice that opens another screen goes through activityEnd.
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
 * Hosts the stage and also receives the rewarded-video callbacks. methodZip is implemented both
 * here and by GameView, and the inner view reads and writes every field below directly, so the
 * activity and its view share one set of game state.
 */
public class EasyStage1_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //상수 부분
    private static final int BLOCK_COUNT = 80;

    //그리기 부분
    private GameView mGameView;
    /**
     * A single Paint serves every draw call, including the stage-intro and clear text. readyObject
     * creates it, and the intro changes its colour and size, then sets it back to white text at
     * twice the ball radius when the intro ends.
     */
    private Paint mPaint;
    /**
     * Canvas for the frame in progress. lockCanvas in the loop sets it, and stageNumberShow draws
     * on it and posts it itself.
     */
    private Canvas mCanvas;

    //벽돌 관련 부분
    private float mBlockHeight, mBlockWidth;

    //벽돌 블록 제어 부분
    private ArrayList<Block> mBlockList;
    /**
     * All drawable objects, in draw order. readyObject adds the 80 blocks first, so index n in
     * this list is also grid cell n; getBlock and the block reveal in the frame loop both depend
     * on that. Later entries are the pad, ball, effect pools, items, arrows and skill sprites.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Reveal counter that climbs by one per frame from 0 to BLOCK_COUNT while the blocks appear.
     * Until it reaches BLOCK_COUNT, MP does not regenerate and musicStart will not start the main
     * track.
     */
    private int mBlockCount;

    //TimerTask 사용하기 위한 Task, Timer
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    /**
     * Created together in gameStart and cancelled together in gameStop. A cancelled
     * java.util.Timer cannot be scheduled again, so each gameStart builds new timers and tasks.
     */
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;

    //액티비티 시작 관련 변수
    private Context mContext;
    /**
     * Preferences file "Data". It is read at start, and again during play: a revive restores life
     * and HP from it, and the end of Meteor restores the item roll bound from it.
     */
    private SharedPreferences mSP;
    /**
     * Shared editor. Every write here is followed by commit, so values reach storage before the
     * next step, such as the process kill in activityEnd.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Coins held in memory during play. Pickups add to it and coin revives subtract from it; it is
     * written back on the first clear frame, in gameStop and in activityEnd.
     */
    private int mCoin;
    /**
     * Cost of the coin revive. It is also passed to that option's label together with the current
     * balance.
     */
    private final int mCoinRevivalPrice = 100;

    //각종 음악 관련 변수
    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;
    private boolean mMusic, mSoundEffect;
    /**
     * Lets the clear screen try the interstitial once. It is cleared the first time the fading
     * buttons pass half opacity, whether or not an ad is then shown.
     */
    private boolean mInterstitialAdSwitch = true;

    //보상형 영상 관련 - 부활
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Game-over dialog, kept as a field so onRewarded can close it after the video pays out.
     */
    private AlertDialog mAlertDialog;

    //긴급부활
    private int mFreeRevivalCount;
    /**
     * Set from the free_revive purchase flag. With it, mFreeRevivalCount starts at 2 and the
     * game-over dialog offers free revives until the count reaches zero; after that the ad and
     * coin options come back.
     */
    private boolean mFreeRevivalSwitch;

    //스테이지 시작시 스테이지 숫자 보여주는 부분
    private int mStageNumberShowCount;
    /**
     * True while the stage title animates. The frame loop skips all game logic until
     * stageNumberShow clears it.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Overlay layout from the XML. onCreate adds it back over the game view, so the HP and MP
     * bars, item labels and buttons sit above the TextureView.
     */
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Buttons shown after a clear. setClearAfterButton wires them in onCreate, and the loop makes
     * them visible and fades them in.
     */
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Opacity of the clear buttons. It rises by 0.01 on each cleared frame until it reaches 1, so
     * the fade takes about 100 frames.
     */
    private float mButtonAlphaSet;
    /**
     * Stays null when remove_ad is set. The only show call checks that flag again first.
     */
    private InterstitialAd mInterstitialAd;

    //멀티 터치 포인터 아이디
    private int mPointerId;

    //조작부 위치 파악부분
    private int mPadY_Location;

    //공 관련 부분
    private Ball mBall;
    /**
     * Ball edges, copied once per frame by setBallLTRB so every collision check in that frame sees
     * the same box.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;

    //체력 부분
    private boolean mBossClearState;
    /**
     * Removed from the overlay and set to null unless Easy Boss 1 is cleared. Every later use is
     * inside an mBossClearState check.
     */
    private ProgressBar mHP_Bar;
    /**
     * Pad hit points. If either this or mLife reaches zero, the game ends. On a clear it is set to
     * 300, which keeps the game-over check from firing on the clear screen.
     */
    private int mHP;

    //생명
    private int mLife;
    private ImageView mLifeImage;
    /**
     * Besides showing lives, its getTop anchors the pad: readyObject puts the pad's resting centre
     * six ball radii above this label.
     */
    private TextView mLifeShowText;

    //아이템 관련 부분
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Seconds left on each item effect. A pickup adds 10, and the one-second task subtracts 1
     * unless the pad-launch skill is running. itemState_ShowAndApply turns each effect on at 1 or
     * more and off at 0.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire = 0;
    /**
     * Upper bound for the random roll in setItemPercent. The stored value (default 70) applies
     * normally, and 300 applies while Meteor is active, which makes each drop rarer.
     */
    private int mItemPercent;
    /**
     * Pool of small debris; boom1 wakes up to 15 idle pieces per hit. readyObject creates all the
     * pieces and play reuses them, so no object is allocated during a frame.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Pool for the meteor hit effect; boom2 wakes one idle entry per hit.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Larger debris for the pad-launch impact, built in three colour bands. skillRunner waits
     * until none of it is active before it returns the pad.
     */
    private Boom1[] mBoom3 = new Boom1[100];
    /**
     * Falling pickups. itemLocationSet takes the first idle slot and drops the item if all 50
     * slots are busy.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Records which item effects are applied right now. itemState_ShowAndApply uses it to act only
     * when an effect switches between on and off.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Period in milliseconds of the arrow timer, read once in onCreate (default 1500). While
     * ArrowFire is active, the timer fires one arrow per tick.
     */
    private int mArrowFireSpeed;

    //스킬 관련 부분
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * MP grows by mMP_Plus each second once all blocks are shown; mMP_Plus is 1, or 2 with
     * double_mp. The skill button needs a full bar.
     */
    private int mMP, mMP_Plus;
    private ProgressBar mMP_Bar;
    private Button mSkillUse;
    /**
     * Four extra bouncing balls for the third skill. They stay null unless that skill is equipped.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * The equip flags come from preferences and are always tested in the order 1, 2, 3;
     * mSkillState is true when any of them is set. mSkill3_Switch is true while the four extra
     * balls are in play.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill3_Switch;
    /**
     * When Normal Boss 2 is cleared, the second layout is used, and the pad can also move up and
     * down with on-screen buttons and a second finger.
     */
    private boolean mNormalBoss2_ClearSwitch;
    /**
     * Looked up only when mNormalBoss2_ClearSwitch is true. onTouch hit-tests their bounds
     * directly instead of using their click listeners.
     */
    private ImageView mMoveUpButton, mMoveDownButton;

    //화살
    private Arrow[] mArrow = new Arrow[15];

    //조작부 부분
    private Pad mPad;
    /**
     * Pad size at normal length; LengthUp triples the half width. The half height is 1.5% of the
     * screen height.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Pad edges, copied once per frame by setPadLTRB.
     */
    private float mPadTop, mPadRight, mPadLeft, mPadBottom;
    /**
     * Resting pad top and bottom. The Backup pair keeps the values from readyObject so the end of
     * LengthUp can restore them. The Limit pair bounds vertical moves: six ball radii above the
     * start, and the screen bottom.
     */
    private float mPadBasicTop, mPadBasicTopBackup, mPadBasicTopLimit, mPadBasicBottom, mPadBasicBottomBackup, mPadBasicBottomLimit;

    //스킬2 스피드
    private int mSkill2_Speed;
    /**
     * True while the pad flies upward. During that time the ball, wall, pad, block and item checks
     * are skipped, touches are ignored and item timers stop counting down.
     */
    private boolean mSkill2_Switch;

    //랜덤 돌릴때 사용
    private Random mRan = new Random();

    //오브젝트 준비 여부
    private boolean mReadyObjectCheck = false;

    //화면 사이즈 - 그리기때 사용
    private int mScreenWidth, mScreenHeight;
    /**
     * Keep-running flag for the loop. The UI thread, the timers and the loop itself all write it,
     * and the loop exits when its check sees false.
     */
    private volatile boolean mIsRunnable;
    /**
     * Raised by each gameStart. A loop started by an earlier call ends at its next check.
     */
    private volatile int mLoopGeneration;
    /**
     * mDeathOrGameOverSwitch is set during the lost-ball pause and after game over.
     * mGameStopSwitch records that gameStop ran. onResume restarts the loop only if no death is
     * pending or the stop came from gameStop.
     */
    private boolean mDeathOrGameOverSwitch, mGameStopSwitch;

    //다이얼로그 상태
    private boolean mDialogState, mBackPressed;
    /**
     * Target frame time in milliseconds. The loop sleeps whatever is left of it, for about 60
     * frames per second.
     */
    private int mSleepTime = 16;

    //일시정지(onPause) 여부
    private boolean mHomeSwitch;

    /**
     * Reads saved settings and unlocks, wires the overlay views and ads, then swaps the content to
     * the game view and starts the loop. The loop waits one second before its first frame and
     * builds objects once a surface size is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All stage data lives in the private preferences file "Data".
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // The layout chosen here decides whether the move buttons exist. Later code looks them up
        // and uses them only under the same flag.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            this.setContentView(R.layout.basic_activity1);
        } else {
            this.setContentView(R.layout.basic_activity2);
        }
        //미디어 음량 제어
        mContext = this;
        // Volume keys control the music stream, which both tracks play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);

        // Life and HP default to 1 and 3. A revive reads the same keys again, so it always
        // restores these starting values rather than any earlier in-game value.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // A purchase flag doubles MP gain per second.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // With the free_revive purchase, each stage attempt gets two free revives. The count is
        // not saved, so each new activity instance starts at 2 again.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        //체력바 셋팅
        mHP_Bar = findViewById(R.id.padHP_Basic);
        // Without the Easy Boss 1 clear, the HP bar is removed and nulled. HP then matters only
        // through the game-over check.
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        if (!mBossClearState) {
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }
        //생명 부분
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // Shows the starting life count. checkWallCollision and the revive paths update it later
        // on the UI thread.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        //아이템 이미지 셋팅
        mItemImage_Meteor = findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = findViewById(R.id.itemArrowFireImage);

        //아이템 텍스트 셋팅
        mItemText_Meteor = findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = findViewById(R.id.itemArrowFireText);

        //스킬 부분
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState gates MP regeneration, the skill button, the MP bar and skillRunner.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The click listener is attached only when a skill is equipped. Otherwise the button is
        // removed and nulled below, so no other code may use mSkillUse in that case.
        if (mSkillState) {
            skillUse();
        }
        // The button art follows the first equipped skill in the order 1, 2, 3, which is the same
        // order skillRunner and skillUse test.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {    //스킬 없으면 아예 꺼버려
            // With no skill, the MP bar is hidden and the button removed. Every later use of them
            // is behind mSkillState.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;

        }
        //스킬 부분 끝

        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        //클리어시 나오는 버튼 셋팅
        setClearAfterButton();

        //전면 광고 부분
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        //돈 주고 광고 제거한 사람은 광고 부분 건너 뜀

        //보상형 영상 광고 추가 부분
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The game view replaces the inflated layout as content, and the overlay is added back on
        // top with full-size params.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starts at once. The loop thread sleeps one second first, which gives the surface
        // callback time to report its size.
        mGameView.gameStart();
    }

    /**
     * TextureView that owns the frame loop, the collision checks and touch handling. Its surface
     * callbacks record the screen size and rebuild objects, holding the same activity monitor the
     * loop holds.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Creates the sound pool and both music players. Only the main track loops;
         * stageNumberShow plays the intro track once at the first intro step.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Shows the tutorial picture after the intro on the first run. The caller has already
         * stopped the loop. Pressing OK saves the first-run flag, starts the main music and calls
         * gameStart, which resumes with the intro finished.
         */
        public void firstRun() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    relativeLayout.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.tutorial_easy_stage1_4);

                    relativeLayout.addView(imageView);
                    // The picture is two thirds of the screen wide, with height from a 0.868
                    // width-to-height ratio; for example, 1080 wide gives 720 by about 829.
                    imageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    imageView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 0.868f);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(relativeLayout);
                    builder.setTitle(R.string.EasyStage1_4_FirstRunTitle);
                    builder.setMessage(R.string.EasyStage1_4_FirstRunMessage);
                    // Not cancelable, so OK is the only way to close the dialog and restart the
                    // loop.
                    builder.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // commit writes the flag at once, so later starts of this
                                    // stage skip the tutorial and start the main music when the
                                    // intro ends.
                                    mEditor.putBoolean("Easy Stage 1-4 First Run", false).commit();
                                    if (mMusic) {
                                        mBGM.start();
                                    }
                                    mDialogState = false;
                                    // gameStart creates a new loop. The intro switch is already
                                    // off, so play begins with the block reveal.
                                    gameStart();
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            });
        }

        /**
         * Starts a new frame thread and the three timers. The generation value taken here keeps
         * only the newest thread running: an older thread breaks out at its next check even when
         * mIsRunnable is true again.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            final int generation = ++mLoopGeneration;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // One-second delay before the first frame on every start, including
                        // resumes and revives.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Local to this thread. If a later gameStart makes a new loop while no blocks
                    // remain, the one-time clear steps run again.
                    boolean first = true;
                    while (true) {
                        long curTime = System.currentTimeMillis();
                        // Each frame runs while holding the activity monitor, which the surface
                        // callbacks and soundReset also take. Objects therefore cannot be rebuilt,
                        // or the sound pool swapped, partway through a frame.
                        synchronized (EasyStage1_4_TextureView.this) {
                            if (generation != mLoopGeneration) {
                                break;
                            }
                            // Running again after a pause clears the home flag. Any state with
                            // mIsRunnable false ends the loop, whatever the home flag says.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }
                            // Objects are built here if the surface callback has not already built
                            // them.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            mCanvas = lockCanvas();
                            // No canvas yet, for example before the surface exists: try again at
                            // once. The monitor is released between iterations.
                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);
                            // During the intro, stageNumberShow draws and posts this canvas itself
                            // and sleeps 100 ms per step. The continue below therefore skips the
                            // game logic and also the loop's own post and sleep.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            //스테이지 숫자를 보여주는 동안에는 게임을 진행하지 않음
                            if (mStageNumberShowSwitch) {
                                continue;
                            }
                            // Block reveal: each frame adds one block and draws the first
                            // mBlockCount entries of mObjectList, which are all blocks, with a
                            // sound on every third count. With 80 blocks this takes 80 frames,
                            // about 1.3 s at 16 ms each.
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;
                                for (int z = 0; z < mBlockCount; z++) {
                                    mObjectList.get(z).draw(mCanvas, mPaint);
                                }
                            }
                            // Ball and pad edges are read before any check, so the whole frame
                            // works from one snapshot.
                            setBallLTRB();
                            setPadLTRB();
                            // The ball, walls and items freeze while the pad-launch skill runs.
                            // Arrows keep hitting blocks during it.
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
                            itemState_ShowAndApply();
                            // The HP and MP bars mirror their values on every frame.
                            if (mBossClearState) {
                                mHP_Bar.setProgress(mHP);
                            }
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            // After the reveal, every object in mObjectList is drawn each frame in
                            // list order, so later entries such as the ball and effects paint over
                            // the blocks.
                            if (mBlockCount == BLOCK_COUNT) {
                                for (DrawObject objectList : mObjectList) {
                                    objectList.draw(mCanvas, mPaint);
                                }
                            }
                            // Clear check: getBlockCount counts the blocks still present. This
                            // block runs once the last block breaks, and again on every frame
                            // after that.
                            if (getBlockCount() <= 0) {
                                // First clear frame: save the clear flag and coins, raise life and
                                // HP so the game-over check below stays false, take the ball,
                                // arrows and skill sprites out of the draw list, and show the
                                // three buttons. All removed entries sit after the 80 blocks, so
                                // the block indices used by getBlock do not shift.
                                if (first) {
                                    mEditor.putBoolean("Easy Stage 1-4 Clear", true).commit();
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
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The buttons start hidden and disabled. Here they are
                                            // shown and enabled, and the fade below raises their
                                            // opacity.
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);
                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Each cleared frame posts the current alpha to the three buttons
                                // on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {  //버튼이 반쯤 보일때 1/3의 확률로 광고
                                            // The switch is cleared before the roll, so a failed
                                            // roll or an unloaded ad gets no retry on later
                                            // frames.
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
                                // Alpha rises in float steps of 0.01 until it reaches 1.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // Item timers are zeroed on every clear frame, so running effects
                                // switch off and the timer task has nothing left to count.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                                first = false;
                            }
                            // Game over is checked after drawing. gameOverDialog stops the loop,
                            // so this frame is still posted below and the loop exits at its next
                            // check.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }

                        // Remaining frame budget. For example, a 16 ms target with 5 ms of work
                        // sleeps 11 ms; a frame that took 16 ms or more goes straight on.
                        long time = mSleepTime - System.currentTimeMillis() + curTime;
                        if (time > 0) {
                            try {
                                Thread.sleep(time);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // Set before the thread starts, so its first check one second later sees the loop as
            // running.
            mIsRunnable = true;
            thread.start();

            // Once-a-second task. While the third skill's extra balls are out, it drains MP by 3
            // and ends them at 0 or below. Otherwise it regenerates MP once the reveal is done. It
            // also refreshes the item labels and counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The third skill has run out: the button dims, and all four extra balls
                    // switch off and return to their start slots by index.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int z = 0; z < mSkill3.length; z++) {
                            mSkill3[z].setSwitch(false);
                            mSkill3[z].setXY(z);
                        }
                    }

                    // With a full bar of 60, this lasts 20 seconds.
                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // Regeneration stops at the bar maximum and during the reveal. The button
                    // lights up on the tick MP reaches the maximum; for example, the first skill
                    // without its upgrade needs 30 ticks from 0.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                            if (!mSkill3_Switch) {
                                mMP = mMP + mMP_Plus;
                            }
                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 1.0f, mSkillUse);
                            }
                        }
                    }
                    // Labels refresh before the countdown below, so they show each timer's value
                    // before this tick's decrement.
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
                    // Timers pause while the pad flies, so effects do not run out during the
                    // skill. Each timer stops at 0.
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
            // First tick after one second, then one tick per second.
            mTimer.schedule(mTask, 1000, 1000); //1초 마다 반복

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // soundReset takes the activity monitor, so it never runs partway through a frame.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);   //10초 간격으로 사운드 재설정

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // On each tick while ArrowFire is on, the first idle arrow of 15 launches from
                    // the pad's horizontal centre, three ball radii above the pad top. If all 15
                    // are busy, the tick does nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (int z = 0; z < mArrow.length; z++) {
                            if (!mArrow[z].getItemState_ArrowFire()) {
                                mArrow[z].setItemState_ArrowFire(true);
                                mArrow[z].setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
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
            // Uses the interval read in onCreate; it changes only in a new activity.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, tells the loop to exit at its next check and cancels all three timers. The
         * loop thread is not joined, so a frame already in progress runs to its end.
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
         * Animates the stage title one step per call. The words grow letter by letter, hold, then
         * shrink, in 18 steps of 100 ms plus two 1.2 s holds (at the full text and at the end),
         * about 4.2 s in all.
         */
        public void stageNumberShow() {
            // The intro track starts only on the first step.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                // Step 8 shows the full text and is held. Steps 9 to 16 repeat steps 7 down to 0,
                // and step 17 draws nothing.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-4", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // The canvas is posted here because the loop's continue skips the loop's own post
                // while the intro runs.
                unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // Step 18 ends the intro. The counter moves past 18 so this branch cannot repeat,
                // and the paint returns to normal text. Then either the main music starts, or, on
                // the first run, the loop stops and the tutorial opens.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic && !mSP.getBoolean("Easy Stage 1-4 First Run", true)) {
                        mBGM.start();
                    }
                    lockCanvas();
                    // The first-run flag defaults to true, so the tutorial shows until its OK
                    // button saves false.
                    if (mSP.getBoolean("Easy Stage 1-4 First Run", true)) {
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

        /**
         * Runs on the loop thread while it holds the activity monitor. It stops the game, waits
         * one second, then builds the revive dialog on the UI thread; the options offered depend
         * on whether free revives are left.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // Sleeping here holds the monitor for a second, which also holds off the surface
                // callbacks and soundReset for that time.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    final RadioGroup group = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());

                    // The free-revive layout has three options and the other has four, so each
                    // radio button means a different choice in the two branches of the click
                    // handler below.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                        group.addView(radioButton1);
                        group.addView(radioButton2);
                        group.addView(radioButton3);

                        group.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        // The label shows how many free revives are left.
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        layout.addView(group);
                    }
                    else {
                        group.addView(radioButton1);
                        group.addView(radioButton2);
                        group.addView(radioButton3);
                        group.addView(radioButton4);

                        group.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        // The label shows the price and the current balance.
                        radioButton2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));   //코인 부활
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);
                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);

                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null); //리스너는 show() 이후에 지정해서 눌러도 자동으로 닫히지 않게 함
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // Choices that fail relabel their own option and leave the dialog open for
                    // another try.
                    Button positiveButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                                // A revive restores life and HP from their saved starting values,
                                // turns the ball upward if it was falling, closes the dialog, and
                                // restarts the loop only if it is not running.
                                if (radioButton1.isChecked() && mFreeRevivalCount > 0) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Speed flips only for a falling ball, so a ball already
                                    // moving up keeps its direction.
                                    if(mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                }
                                else if(radioButton2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restart opens a new instance of this activity, then calls
                                    // activityEnd.
                                    Intent intent = new Intent(EasyStage1_4_TextureView.this, EasyStage1_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if(radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_4_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else {
                                if (radioButton1.isChecked()) {
                                    // The ad revive waits for onRewarded. If no video is loaded,
                                    // the label changes and a load starts, so a later press may
                                    // succeed.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // The coin revive takes 100 coins from the in-memory balance,
                                    // which gameStop or activityEnd saves later.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin = mCoin - mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) {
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
                                        // The changed label is the only feedback; the dialog stays
                                        // open.
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_4_TextureView.this, EasyStage1_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_4_TextureView.this, MainActivity.class);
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
         * Copies the ball's box into fields for this frame's checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's box. Then, when vertical movement is unlocked and LengthUp is off, it
         * moves the resting position while a move button is held: up while the top is below its
         * limit, down while the bottom is above the screen bottom.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //패드 상하 이동
            if(mNormalBoss2_ClearSwitch){
                if(!mItemState.getItemState_LengthUp()) {
                    if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                        // Each step is a third of the ball radius per frame, for example 9 px with
                        // a 27 px radius. The limit test uses the top read before the step, so the
                        // pad can stop up to one step past the limit.
                        mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                        mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                    else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                        mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                        mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }

        /**
         * Bounces the ball off the side and top walls and handles a lost ball. A wall flips the
         * speed only when the ball moves toward it, so a ball still overlapping the wall on the
         * next frame is not flipped back.
         */
        public void checkWallCollision() {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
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

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Lost ball: its top is 100 px below the screen. A life is taken, and the loop thread
            // sleeps one second while holding the monitor. The ball is then recentred with both
            // speed components reversed, so a ball that fell while moving down leaves the centre
            // moving up.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Running is cleared during the pause. It is set back only if no dialog opened and
                // the app was not paused meanwhile; otherwise the loop exits at its next check.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if ((!mDialogState) && (!mHomeSwitch)) {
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
         * Bounces the ball off the pad top when the ball crossed that top this frame, by comparing
         * the bottom now with the bottom one speed step back. The step is widened tenfold with
         * LengthUp and threefold while move buttons are active; in both cases the pad's top can
         * also move between frames.
         */
        public void checkPadCollision() {
            int value;
            if (mItemState.getItemState_LengthUp()) {
                value = 10;
            } else if (mPadY_Location != 0) {
                value = 3;
            } else {
                value = 1;
            }
            // Example with speedY 9 and a factor of 1: a bottom of 1005 against a top of 1000 is a
            // hit, because 1005 - 9 = 996 is not below the top. A bottom of 1015 gives 1006 and
            // misses.
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY()*value) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                // Each bounce adds upward speed of (r - r/3) / 10, for example 1.8 with a radius
                // of 27, until the speed passes -r. The next bounce then clamps it to exactly -r.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A ball at or left of the pad's left speed threshold is pushed left by r/3 per
                // bounce, down to -1.5r (for example -40.5 with r = 27). The right side does the
                // mirror image.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Tests the four edge midpoints of the ball against the block grid, and each block hit
         * gets setCollision. Without Meteor the ball bounces on that axis and throws small debris;
         * with Meteor it passes through and spawns the meteor effect. A ball touching blocks on
         * both sides of one axis flips twice and keeps its direction.
         */
        public void checkBlockCollision_Ball() {
            Block blockLeft = getBlock(mBallLeft, mBall.getY());
            Block blockTop = getBlock(mBall.getX(), mBallTop);
            Block blockRight = getBlock(mBallRight, mBall.getY());
            Block blockBottom = getBlock(mBall.getX(), mBallBottom);

            if (blockLeft != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                blockLeft.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (blockTop != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                blockTop.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (blockRight != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                blockRight.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (blockBottom != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                blockBottom.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Same four-point test for each flying arrow. A hit switches the arrow off and breaks the
         * block, and more than one test point can hit in the same frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow number : mArrow) {
                if (number.getItemState_ArrowFire()) {
                    Block blockLeft = getBlock(number.getLeft(), number.getY());
                    Block blockTop = getBlock(number.getX(), number.getTop());
                    Block blockRight = getBlock(number.getRight(), number.getY());
                    Block blockBottom = getBlock(number.getX(), number.getBottom());

                    if (blockLeft != null) {
                        number.setItemState_ArrowFire(false);
                        blockLeft.setCollision();
                        boom1(number.getLeft(), number.getY(), 5, true);
                    }
                    if (blockTop != null) {
                        number.setItemState_ArrowFire(false);
                        blockTop.setCollision();
                        boom1(number.getX(), number.getTop(), 5, true);
                    }
                    if (blockRight != null) {
                        number.setItemState_ArrowFire(false);
                        blockRight.setCollision();
                        boom1(number.getRight(), number.getY(), 5, true);
                    }
                    if (blockBottom != null) {
                        number.setItemState_ArrowFire(false);
                        blockBottom.setCollision();
                        boom1(number.getX(), number.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same four-point test for each active skill-one sprite; a sprite breaks what it touches
         * and switches off.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 draw : mSkill1) {
                if (draw.getSwitch()) {
                    Block blockLeft = getBlock(draw.getLeft(), draw.getY());
                    Block blockTop = getBlock(draw.getX(), draw.getTop());
                    Block blockRight = getBlock(draw.getRight(), draw.getY());
                    Block blockBottom = getBlock(draw.getX(), draw.getBottom());
                    if (blockLeft != null) {
                        draw.setSwitch(false);
                        blockLeft.setCollision();
                        boom1(draw.getLeft(), draw.getY(), 5, true);
                    }
                    if (blockTop != null) {
                        draw.setSwitch(false);
                        blockTop.setCollision();
                        boom1(draw.getX(), draw.getTop(), 5, true);
                    }
                    if (blockRight != null) {
                        draw.setSwitch(false);
                        blockRight.setCollision();
                        boom1(draw.getRight(), draw.getY(), 5, true);
                    }
                    if (blockBottom != null) {
                        draw.setSwitch(false);
                        blockBottom.setCollision();
                        boom1(draw.getX(), draw.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Breaks every present block whose box overlaps the rising pad's box, using the pad edges
         * read at the start of the frame.
         */
        public void checkBlockCollision_Skill2() {
            for (Block draw : mBlockList) {
                if (draw.getIsExist()) {
                    //위로 날아가는 패드와 겹친 블록을 부숨
                    if (draw.getBottom() >= mPadTop && draw.getRight() >= mPadLeft && draw.getLeft() <= mPadRight && draw.getTop() <= mPadBottom) {
                        draw.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to its grid cell: column x / blockWidth plus 8 times row y / blockHeight.
         * On 1080 x 1920, cells are 135 x 96, so (300, 200) lands in cell 2 + 2 x 8 = 18. It
         * returns null for points on or past a side edge, for points below row 9, and for a cell
         * whose block is gone.
         */
        private Block getBlock(float x, float y) {
            int number = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 8;
            // The cast depends on every index below BLOCK_COUNT holding a block, which readyObject
            // ensures by adding blocks first. A small negative y truncates toward zero and still
            // maps to row 0.
            if (!(x >= mScreenWidth) && !(x <= 0) && number >= 0 && BLOCK_COUNT > number && mObjectList.size() > number && mObjectList.get(number) != null) {
                Block block = (Block) mObjectList.get(number);
                if (block.getIsExist()) {
                    return block;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        /**
         * Counts the blocks still present by scanning all 80 on each call.
         */
        public int getBlockCount() {
            int a = 0;
            for (Block number : mBlockList) {
                if (number.getIsExist()) {
                    a++;
                }
            }
            return a;
        }

        /**
         * Wakes up to 15 idle pieces from the 150-piece pool at the hit point, moving in the given
         * direction code. With block set, it also plays a random hit sound and rolls for an item
         * drop. If fewer than 15 pieces are idle, only those are used.
         */
        public void boom1(float debrisX, float debrisY, int direction, boolean block) {
            if (block) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(debrisX, debrisY);
            }
            int itemCount = 0;
            for (Boom1 boomItem : mBoom1) {
                if (!boomItem.getCollisionCheck()) {
                    boomItem.setLocationAndSpeedXY(debrisX, debrisY);
                    boomItem.setDirection(direction);
                    boomItem.setCollisionCheck(true);
                    itemCount++;
                }
                // The count is checked after each slot, so exactly 15 pieces wake when that many
                // are available.
                if (itemCount >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit: one of two random sounds, an item roll, and the first idle meteor effect of
         * 50. If all 50 are busy, no effect appears.
         */
        public void boom2(float debrisX, float debrisY) {
            if (mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(debrisX, debrisY);
            for (Boom2 boomItem : mBoom2) {
                if (!boomItem.getCollisionCheck()) {
                    boomItem.setXY(debrisX, debrisY);
                    boomItem.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Wakes every idle piece of the 100-piece pool at once, each with a random direction from
         * 1 to 5. A second call before they finish adds only the pieces that have gone idle since.
         */
        public void boom3(float debrisX, float debrisY) {
            for (Boom1 boomItem : mBoom3) {
                if (!boomItem.getCollisionCheck()) {
                    boomItem.setLocationAndSpeedXY(debrisX, debrisY);
                    boomItem.setDirection(mRan.nextInt(5) + 1);
                    boomItem.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls a from 0 to mItemPercent - 1. The values 5, 10, 15, 20 and 25 drop power-up types
         * 4 to 8, one each. Any other value below 100 rolls again from 0 to 29 for a coin: 0 gives
         * type 3, 1 to 3 give type 1, 4 to 9 give type 2, and 10 or more give nothing. At the
         * default 70, each power-up has a 1-in-70 chance and a coin about 65/70 x 10/30, about
         * 31%.
         */
        public void setItemPercent(float itemX, float itemY) {
            int a = mRan.nextInt(mItemPercent);
            switch (a) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                case 21:
                case 22:
                case 23:
                case 24:
                case 26:
                case 27:
                case 28:
                case 29:
                default:
                    // Reached only when the bound exceeds 100, as with the 300 used during Meteor.
                    // Rolls of 100 or more drop nothing, so two thirds of meteor hits get no coin
                    // roll.
                    if (a >= 100) {

                    } else {
                        int b = mRan.nextInt(30);

                        if (b == 0) {
                            itemLocationSet(itemX, itemY, 3);
                        } else if (b >= 1 && b <= 3) {
                            itemLocationSet(itemX, itemY, 1);
                        } else if (b >= 4 && b <= 9) {
                            itemLocationSet(itemX, itemY, 2);
                        }
                    }
                    break;
                case 5:
                    itemLocationSet(itemX, itemY, 4);
                    break;
                case 10:
                    itemLocationSet(itemX, itemY, 5);
                    break;
                case 15:
                    itemLocationSet(itemX, itemY, 6);
                    break;
                case 20:
                    itemLocationSet(itemX, itemY, 7);
                    break;
                case 25:
                    itemLocationSet(itemX, itemY, 8);
                    break;
            }
        }

        /**
         * Puts item type a at the hit point in the first idle slot of 50. If every slot is busy,
         * the drop is lost.
         */
        public void itemLocationSet(float itemX, float itemY, int a) {
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(a);
                    item.setXY(itemX, itemY);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects falling items. Normally an item counts when its bottom crosses the pad top this
         * frame, using the same widened step as checkPadCollision. With Magnet, it counts when the
         * pad centre is within three ball radii of the item centre on both axes. Types 1, 2 and 3
         * give 1, 5 and 10 coins; types 4 to 8 add 10 seconds to Meteor, SizeUp, Magnet, LengthUp
         * and ArrowFire.
         */
        public void checkItemCollision() {
            int value;
            if (mItemState.getItemState_LengthUp()) {
                value = 10;
            } else if (mPadY_Location != 0) {
                value = 3;
            } else {
                value = 1;
            }
            for (ItemDraw item : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop && item.getBottom() - (item.getSpeedY()*value) <= mPadTop && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
                        switch (item.getItemNumber()) {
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
                                // SizeUp also lifts the ball three radii. Later in this same
                                // frame, itemState_ShowAndApply triples its radius.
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
                        // Labels refresh at once on the UI thread instead of waiting for the next
                        // timer tick.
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
                        if (mSound != null) {
                            // Sound index 1 is for coins and 0 for power-ups. The type can still
                            // be read after the slot is freed.
                            if (item.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    // The pickup box reaches three radii each way from the item centre, for
                    // example 81 px with a radius of 27.
                    if (item.getDrawCheck() && mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3 &&
                            mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                        switch (item.getItemNumber()) {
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
                        item.setDrawCheck(false);
                        if (mSound != null) {
                            if (item.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Applies or undoes each item effect when its timer crosses between 0 and 1 or more.
         * mItemState records what is already applied, so each change happens once. While Magnet is
         * active, it also steers the items on every frame.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop-roll bound to 300; when Meteor ends, the saved value
                    // is restored.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball grows to three times the base radius and later returns to
                    // mBallRadius.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // When Magnet starts, all items get speed r on both axes. On each frame below,
                    // each speed component points toward the pad, and an axis snaps to the pad
                    // centre once the item is within 3r on it.
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (mPad.getX() > item.getX()) {
                            item.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < item.getX()) {
                            item.setSpeedX(0 - mBallRadius);
                        }
                        if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) {
                            item.setX(mPad.getX());
                        }
                        if (mPad.getY() > item.getY()) {
                            item.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < item.getY()) {
                            item.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                            item.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw item : mItemDraw) {
                        // After Magnet, items fall straight down at r/3, the same speed skill2_End
                        // gives them.
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp triples the pad's half width around its centre and places it at the
                    // resting height; from then on, touch moves it on both axes.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // When LengthUp ends, the pad returns to normal width and the resting height
                    // returns to its readyObject values, dropping any vertical moves. The pad
                    // keeps its current top and bottom until a touch or a move sets them.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }
            // ArrowFire only switches the flag; the arrow timer does the firing.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_4_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Per-frame work of the equipped skill, tested in the order 1, 2, 3. The first skill needs
         * only its collision check, the second moves the pad, and the third runs the four extra
         * balls while they are active.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad climbs by a speed that grows by one each frame (0, 1, 2 ... px). From a
                // top of 1500 it passes the screen top after about 56 frames, near 0.9 s. Blocks
                // that overlap it break on the way.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - (mSkill2_Speed), mPadBottom - (mSkill2_Speed));
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    //패드가 화면 위를 넘어가면 충돌 효과 후 위치 고정
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom((mPadHalfHeight * 2) + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom((mPadHalfHeight * 2) + 0);
                    // The pad stays pinned at the top until every large debris piece has finished.
                    // Then it returns to its saved position, and the ball and items move again.
                    int count = 0;
                    for (Boom1 boom : mBoom3) {
                        if (boom.getCollisionCheck()) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Extra balls bounce off all four edges, the bottom included, and have no lost-ball check,
         * unlike the main ball.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 element : mSkill3) {
                if (element.getLeft() <= 0 && element.getSpeedX() <= 0 || element.getRight() >= mScreenWidth && element.getSpeedX() >= 0) {
                    element.setSpeedX(-element.getSpeedX());
                }
                if (element.getTop() <= 0 && element.getSpeedY() < 0) {
                    element.setSpeedY(-element.getSpeedY());
                } else if (element.getBottom() >= mScreenHeight && element.getSpeedY() > 0) {
                    element.setSpeedY(-element.getSpeedY());
                }
            }
        }

        /**
         * Same crossing test and side push as checkPadCollision, but with no speed-up on the
         * bounce and no effect or sound.
         */
        public void checkPadCollision_Skill3() {
            int value;
            for (Skill3 element : mSkill3) {
                if (mItemState.getItemState_LengthUp()) {
                    value = 10;
                } else if (mPadY_Location != 0) {
                    value = 3;
                } else {
                    value = 1;
                }
                if (element.getBottom() >= mPadTop && element.getBottom() - (element.getSpeedY()*value) <= mPadTop && mPadLeft <= element.getRight() && mPadRight >= element.getLeft()) {
                    element.setSpeedY(-element.getSpeedY());
                    if (mPadLeft <= element.getRight() && mPad.getLeftSpeedSet() >= element.getX()) {
                        if (element.getSpeedX() > -mBallRadius * 1.5f) {
                            element.setSpeedX(element.getSpeedX() - (mBallRadius / 3));
                        } else if (element.getSpeedX() < -mBallRadius * 1.5f) {
                            element.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= element.getLeft() && mPad.getRightSpeedSet() <= element.getX()) {
                        if (element.getSpeedX() < mBallRadius * 1.5f) {
                            element.setSpeedX(element.getSpeedX() + (mBallRadius / 3));
                        } else if (element.getSpeedX() > mBallRadius * 1.5f) {
                            element.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Extra balls break blocks and bounce the way the ball does without Meteor, but they never
         * call boom1, so they give no debris, no hit sound and no item roll.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 element : mSkill3) {
                Block blockLeft = getBlock(element.getLeft(), element.getY());
                Block blockTop = getBlock(element.getX(), element.getTop());
                Block blockRight = getBlock(element.getRight(), element.getY());
                Block blockBottom = getBlock(element.getX(), element.getBottom());
                if (blockLeft != null) {
                    element.setSpeedX(-element.getSpeedX());
                    blockLeft.setCollision();
                }
                if (blockTop != null) {
                    element.setSpeedY(-element.getSpeedY());
                    blockTop.setCollision();
                }
                if (blockRight != null) {
                    element.setSpeedX(-element.getSpeedX());
                    blockRight.setCollision();
                }
                if (blockBottom != null) {
                    element.setSpeedY(-element.getSpeedY());
                    blockBottom.setCollision();
                }
            }
        }

        /**
         * Builds every game object for a surface size and replaces both lists. A later call
         * therefore restores all blocks and puts the ball and pad back at their start. The order
         * of mObjectList is the draw order, and the 80 blocks must stay first.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // The ball radius is the shorter side divided by 40 in integer division, for example
            // 27 for 1080 x 1920. Most sizes and speeds below scale from it.
            if (screenWidth < screenHeight) {
                mBallRadius = screenWidth / 40;
            } else {
                mBallRadius = screenHeight / 40;
            }

            // One image set, sized from the ball radius, serves the ball, pad, items, arrows and
            // skill sprites.
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER); //숫자의 중앙을 기점으로 글자를 넣게 됨.

            // The ball starts centred, two thirds of the way down the screen, which is the same
            // point a lost ball returns to.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // The pad half width is width / 5 in integer division (for example 216), so the pad
            // covers 40% of the width. The half height is 1.5% of the height, for example 28.8.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad's resting centre sits six ball radii above the life label. The overlay must
            // already be laid out here, because getTop returns 0 before layout.
            mPadBasicTop = (mLifeShowText.getTop() - (mBallRadius * 6)) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - (mBallRadius * 6)) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Up moves may raise the pad up to six radii above its rest position; down moves may
            // reach the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(imageSetting, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Ten rows of eight cells, each one eighth of the width and one twentieth of the
            // height, so the blocks fill the top half. Block n sits at column n % 8, row n / 8.
            mBlockWidth = screenWidth / 8;
            mBlockHeight = screenHeight / 20;
            for (int book = 0; book < BLOCK_COUNT; book++) {
                float blockLeft = (book % 8) * mBlockWidth;
                float blockTop = (book / 8) * mBlockHeight;
                float blockRight = blockLeft + mBlockWidth;
                float blockBottom = blockTop + mBlockHeight;
                mBlockList.add(new Block(blockLeft, blockTop, blockRight, blockBottom, 1, mBallRadius));
            }

            // Blocks go in first, so a list index equals a grid cell.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int book = 0; book < mBoom1.length; book++) {
                mBoom1[book] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[book]);
            }

            for (int book = 0; book < mBoom2.length; book++) {
                mBoom2[book] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[book]);
            }

            for (int book = 0; book < mBoom3.length; book++) {
                // Large debris comes in three colours: 33 white, 34 gray and 33 black pieces, each
                // with its speedMinus value halved.
                if (book <= 32) {
                    mBoom3[book] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (book >= 33 && book <= 66) {
                    mBoom3[book] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (book >= 67 && book <= 99) {
                    mBoom3[book] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom3[book].setSpeedMinus(mBoom3[book].getSpeedMinus() / 2);
                mObjectList.add(mBoom3[book]);
            }

            for (int book = 0; book < mItemDraw.length; book++) {
                mItemDraw[book] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[book]);
            }

            for (int a = 0; a < mArrow.length; a++) {
                mArrow[a] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[a]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill-one sprites spread out from the centre. The first is at width / 2;
                    // after that, odd indices step left and even ones step right by width / 15. On
                    // a 1080 screen that gives 540, 468, 612, 396, 684, and every sprite gets
                    // screenHeight as its y.
                    float Sprite = screenWidth / 15;
                    float skill1Left = screenWidth / 2;
                    float skill1Right = screenWidth / 2;
                    for (int a = 0; a < mSkill1.length; a++) {
                        if (a == 0) {
                            mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[a]);
                        } else {
                            if (a % 2 == 0) {
                                skill1Right = skill1Right + Sprite;
                                mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), skill1Right, screenHeight, mBallRadius);
                            } else {
                                skill1Left = skill1Left - Sprite;
                                mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), skill1Left, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[a]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four extra balls start in a square three radii around the ball's start
                    // point, and each is given its slot number from 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, (screenHeight / 1.5f - mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, (screenHeight / 1.5f + mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, (screenHeight / 1.5f - mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, (screenHeight / 1.5f + mBallRadius * 3), mBallRadius, 4);
                    for (int a = 0; a < mSkill3.length; a++) {
                        mObjectList.add(mSkill3[a]);
                    }
                }
            }

            // Bars are sized from the ball radius: 15 radii long and 2 thick.
            if (mBossClearState) {
                mHP_Bar.setAlpha(1);
                // The HP bar's maximum is the HP at build time, so the bar reads full at the start
                // and after a revive restores the saved value.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);

                mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mHP_Bar.requestLayout();
            }

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                // The bar is vertical in the first layout and horizontal in the layout with move
                // buttons.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // MP needed per use: 30 for the first skill (20 upgraded), 50 for the second (40
                // upgraded) and 60 for the third. At 1 MP per second, that number is also the
                // charge time in seconds.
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

            // Item icons stack in a column from half the screen height down in steps of 5%, each
            // at the same height as its counter; icons start three radii left of centre and
            // counters three radii right.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX(screenWidth / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX(screenWidth / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX(screenWidth / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX(screenWidth / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX(screenWidth / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + mBallRadius * 3);

            // Set last, so the loop and the surface callback skip the build once it has happened.
            mReadyObjectCheck = true;
        }

        //터치로 패드 이동
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Moves the pad from touch while the pad-launch skill is idle. Normally only x follows
            // the finger and the pad stays at its resting height; with LengthUp it follows the
            // finger on both axes. With vertical movement unlocked, up to two pointers are read: a
            // finger holding a move button sets the direction while another steers the pad.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    if(!mNormalBoss2_ClearSwitch) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                    else {
                        //최대 2개의 포인터만 처리
                        int actionMaxCount = event.getPointerCount();
                        if(actionMaxCount > 2) {
                            actionMaxCount = 2;
                        }
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // A press on a button sets the direction for setPadLTRB (1 for up,
                                // 2 for down). A press anywhere else moves the pad under the
                                // finger and stops any vertical move.
                                if(event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                        event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                } else if(event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                        event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // Lifting the last finger stops vertical movement.
                                mPadY_Location = 0;
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // The second finger is checked together with the first. The
                                // pointer that lands on a button is remembered, so lifting that
                                // finger later stops the move.
                                for(int i = 0; i < actionMaxCount; i++){
                                    if(event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if(event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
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
                                        if(actionMaxCount == 1){
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // Index of the pointer going up, taken from the action bits. Only
                                // that pointer's id can clear the direction.
                                int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                if(mPointerId == event.getPointerId(index)){
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Moving fingers are checked again on each event, so sliding onto
                                // a button starts a move, and with a single finger, sliding off it
                                // stops the move.
                                for(int i = 0; i < actionMaxCount; i++){
                                    if(event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if(event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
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
                                        if(actionMaxCount == 1){
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            // Always consumes the event, so the later MOVE and UP events of the gesture keep
            // arriving.
            return true;
        }

        /**
         * Records the surface size and, holding the monitor, builds objects if none exist yet or
         * the size has changed. A surface recreated at the same size keeps the stage as it was.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (EasyStage1_4_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds all objects, which restores every block and resets positions.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            synchronized (EasyStage1_4_TextureView.this) {
                mScreenWidth = width;
                mScreenHeight = height;
                readyObject(width, height);
            }
        }

        /**
         * Taking the monitor waits for any frame in progress to finish before the surface goes
         * away. Returning true lets the view release the SurfaceTexture.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (EasyStage1_4_TextureView.this) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * Freezes the ball and all items, keeping their speeds in backup fields, and saves the pad's
     * top and bottom so skillRunner can put the pad back after the flight.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for (ItemDraw item : mItemDraw) {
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
     * Restores the ball's saved speed. The items do not get their saved speeds back; they restart
     * falling straight down at r/3.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw item : mItemDraw) {
            item.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Fires the equipped skill when MP is full and the third skill is not already running. Skills
     * one and two empty MP at once. The third keeps it and lets the timer drain 3 per second,
     * about 20 s from 60.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Dims the button; the timer task lights it again once MP is full.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 draw : mSkill1) {
                            draw.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each extra ball is switched on and sent to its start slot by index.
                        for (int a = 0; a < mSkill3.length; a++) {
                            mSkill3[a].setSwitch(true);
                            mSkill3[a].setXY(a);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the previous, home and next buttons. Each plays a click, waits 300 ms on the UI
     * thread, frees sound and music, opens its target and calls activityEnd.
     */
    public void setClearAfterButton() {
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
                Intent intent = new Intent(EasyStage1_4_TextureView.this, EasyStage1_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        //이전 스테이지 버튼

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
                // Home starts the main screen in a cleared task, with the Intro extra set to
                // false.
                Intent intent = new Intent(EasyStage1_4_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        //홈버튼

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
                Intent intent = new Intent(EasyStage1_4_TextureView.this, EasyStage1_5_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Click handlers that step the pad's resting height by two ball radii, clamped to the limits
     * setPadLTRB uses. At a limit, the other edge is set from a pad height of 3% of the screen
     * height.
     */
    public void setMoveButton() {
        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop = mPadBasicTop - (mBallRadius * 2);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius * 2);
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
                if (!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop = mPadBasicTop + (mBallRadius * 2);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius * 2);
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
     * After a pause, restarts the loop only when it is stopped, no dialog is open, and no death is
     * pending (unless gameStop caused the stop). Music resumes only after the block reveal.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if(mGameView != null) {
            if(!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    /**
     * Marks the pause, stops the loop and timers, and pauses the music. The mark stops a lost-ball
     * pause that ends during the pause from restarting the loop.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        // Frees the rewarded video instance together with the activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses the game and shows a dialog with music and sound toggles plus resume, restart and
     * main-screen options. Pressing OK with resume selected, or cancelling the dialog, restarts
     * the loop. mBackPressed lets that restart happen even when a lost-ball pause has set the
     * death flag.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);
                CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The music toggle acts at once and is saved. The sound toggle only
                        // changes the flag passed to each effect call.
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20);
                checkBoxMusic.setGravity(Gravity.CENTER);
                CheckBox checkBoxSound = new CheckBox(mContext);
                checkBoxSound.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBoxSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBoxSound.setText(getString(R.string.SoundEffect));
                checkBoxSound.setTextSize(20);
                checkBoxSound.setGravity(Gravity.CENTER);

                linearLayout.addView(checkBoxMusic);
                linearLayout.addView(checkBoxSound);

                final RadioGroup group = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);

                group.addView(radioButton1);
                group.addView(radioButton2);
                group.addView(radioButton3);

                group.setGravity(Gravity.CENTER);
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);

                layout.addView(linearLayout);
                layout.addView(group);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (radioButton1.isChecked()) {
                                    mDialogState = false;
                                    // No restart if the loop is already running.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage1_4_TextureView.this, EasyStage1_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage1_4_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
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
     * Starts the main track only after all blocks are shown, with music on and the track not
     * already playing.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == BLOCK_COUNT && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and frees both players and clears the fields, so it belongs only on paths that leave
     * the activity.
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
     * Frees the sound pool and clears the field. The effect calls in the game code check mSound
     * for null before playing.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Rebuilds the sound pool every 10 s. It holds the frame loop's lock, so the loop never sees
     * mSound null or released between the two steps.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Saves coins with commit, then finishes the activity and ends the process; anything held only
     * in memory is lost when the process ends.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();//리소스 회수 요청
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid());
    }

    /**
     * Requests a new rewarded video. It is called at start, after each close, and when the ad
     * revive finds no video loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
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
     * Loads the next video as soon as one closes.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Reward earned: close the game-over dialog and offer the revive.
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
     * Confirms the ad revive. OK applies the same restore as the other revives and restarts the
     * loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        if(mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
