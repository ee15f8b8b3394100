/*
 * Runs one stage of a brick-breaking game as an activity. A SurfaceView subclass draws a 7-by-5
 * block wall, a pad, a ball and pooled effect objects on a background thread roughly every 16 ms,
 * while a layout of buttons, bars and item counters sits on top of it. onCreate reads settings,
 * coins, life, HP and equipped skills from the "Data" preferences, builds that overlay and the
 * ads, then calls GameView.gameStart, which starts the frame thread plus three timers: a
 * one-second item and MP tick, a ten-second sound reset and arrow firing. The frame thread, the
 * timers and the UI-thread handlers all share the activity's fields, and each frame runs under a
 * lock on the activity that soundReset also takes. Clearing the wall saves the clear flag and
 * coins and reveals previous, home and next buttons; running out of life or HP opens a revive
 * dialog.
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

//스테이지 모드 - 쉬움 - 3-4 스테이지
public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Matches the 7-by-5 wall built in readyObject. The rest of the class compares mBlockCount and
     * block indexes against the literal 35, which has to stay in step with this wall size.
     */
    private static final int BLOCK_COUNT = 35;
    /**
     * mBlockCount counts the blocks revealed by the opening animation, one per frame from 0 up to
     * 35. Reaching 35 switches on full drawing, MP regeneration and background music.
     * mStageNumberShowCount is the current step, 0 to 18, of the stage title animation.
     */
    private int mBlockCount, mStageNumberShowCount;
    /**
     * Holds the game-over dialog so that onRewarded can cancel it once the rewarded video has paid
     * out.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private Context mContext;
    private AlertDialog mAlertDialog;
    private ArrayList<Block> mBlockList;
    /**
     * True while the pause or game-over dialog is open. It stops onResume from restarting the game
     * and stops checkWallCollision from re-arming mIsRunnable after a lost ball.
     */
    private boolean mDialogState;
    /**
     * Volatile because gameStop writes it on the UI thread while the frame thread reads it. When
     * false, the frame loop exits on its next pass.
     */
    private volatile boolean mIsRunnable;
    /**
     * Identifies the one frame thread that may keep running. Each gameStart replaces it, and any
     * older thread leaves its loop the next time it compares itself with this field.
     */
    private volatile Thread mGameThread;
    //MP 바를 사용하는 스킬 1,2,3이 존재하며, 사용이 가능한 스킬을 하나로 합치기 목적으로 변수 선언
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    /**
     * mStageNumberShowSwitch stays true until the title animation has shown all its steps. mMusic
     * and mSoundEffect mirror the saved preferences and change live from the pause dialog.
     */
    private boolean mStageNumberShowSwitch = true, mMusic, mSoundEffect;
    /**
     * gameStop sets mGameStopSwitch and gameStart clears it. mDeathOrGameOverSwitch is raised
     * during the one-second pause after a lost ball and while the game-over dialog is up.
     */
    private boolean mGameStopSwitch, mDeathOrGameOverSwitch;
    private InterstitialAd mInterstitialAd;
    /**
     * mSkill2_Switch stays true from skill2_Start until the pad's flight ends. While it is set,
     * ball and item collisions are skipped and item timers do not count down. mSkill3_Switch is
     * true while the skill 3 balls are active and MP is draining.
     */
    private boolean mSkill2_Switch, mSkill3_Switch, mNormalBoss2_ClearSwitch;
    /**
     * mPadY_Location is 0 when no move button is pressed, 1 for the up button and 2 for the down
     * button. mPointerId records which finger pressed the button, so that lifting only that finger
     * stops the motion.
     */
    private int mPointerId, mPadY_Location;
    private RelativeLayout mScreen;
    private ImageView mMoveUpButton, mMoveDownButton;
    private ArrayList<DrawObject> mObjectList;
    private int mScreenWidth, mScreenHeight;
    private float mBlockWidth, mBlockHeight;
    private Paint mPaint;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;//아이템 발동으로 바뀔 수 있는 패드 상하좌우 좌표
    /**
     * Set in readyObject to a fifth of the screen width and 1.5% of its height. The normal pad is
     * twice these values in size; the LengthUp pad is three times wider.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;//기준 탑/바텀 변동사 리미트를 넘지 않게
    /**
     * Copies of the starting top and bottom. They are restored when LengthUp ends, because the
     * move buttons may have shifted mPadBasicTop and mPadBasicBottom.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTop, mPadBasicBottom;//패드 기준 상하 좌표
    private float mBallLeft, mBallRight;
    //공 설정 사항
    private float mBallTop, mBallBottom;
    private float mBallRadius;//볼은 원이기 때문에 반지름만 구하면 충돌판정 범위 계산 가능
    /**
     * Fixed pools of effect objects that are reused and never reallocated. mBoom1 supplies up to
     * 15 pieces per hit, mBoom2 one burst per meteor hit, mBoom3 one burst per trap hit on the
     * pad, and mBoom4 the full burst when skill 2 reaches the top. Once a pool is busy, further
     * effects are simply not shown.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Fifty falling-item slots. itemLocationSet takes the first free one and drops the item
     * without any effect if all fifty are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private TextView mItemImage_Magnet, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Magnet, mItemText_Meteor, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Seconds left on each power-up. A pickup adds 10, the one-second timer task subtracts 1, and
     * the effect lasts while the value is at least 1.
     */
    private int mItemTimer_Magnet, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    /**
     * mItemPercent is the exclusive bound of the random roll in setItemPercent; it is raised to
     * 300 while Meteor is active. mMeteorBoomCount cycles from 0 to 9 so that the meteor hit sound
     * plays once per ten hits.
     */
    private int mItemPercent = 0, mMeteorBoomCount = 0;
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Period in milliseconds between arrow shots, read from preferences with a default of 1500.
     */
    private int mArrowFireSpeed;
    private Random mRan = new Random();
    private Pad mPad;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask;
    /**
     * False until readyObject has built every game object. The frame loop checks it in case the
     * surface callback has not yet done so.
     */
    private boolean mReadyObjectCheck = false;
    private MediaPlayer mBGM, mStartBGM;
    private Sound mSound;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    /**
     * Set by onPause. A still-running frame loop clears it; a stopped loop exits. It also keeps
     * checkWallCollision from re-arming mIsRunnable after the app has been left.
     */
    private boolean mHomeSwitch;
    private GameView mGameView;
    private Canvas mCanvas;
    /**
     * Makes surfaceCreated build the objects only once, so returning from the background does not
     * reset the stage.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Full-screen parameters used to lay the button and bar overlay over the SurfaceView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private SurfaceHolder mSurfaceHolder;
    /**
     * Target frame length in milliseconds. A 16 ms budget gives at most about 62 frames a second.
     */
    private int mSleepTime = 16;
    //이전 스테이지, 홈, 다음 스테이지 버튼
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private ProgressBar mHP_Bar, mMP_Bar;
    private int mMP, mMP_Plus;
    private int mLife, mHP;
    private Button mSkillUse;
    /**
     * Alpha of the clear-screen buttons. It rises by 0.01 per frame after the wall is cleared,
     * from 0 to 1 over about 100 frames.
     */
    private float mButtonAlphaSet;
    /**
     * mFreeRevivalCount counts free revives left in this stage. mCoin is the live coin balance,
     * committed to preferences by gameStop, activityEnd and the clear screen.
     */
    private int mFreeRevivalCount, mCoin;
    /**
     * mBackPressed is set when the pause dialog opens. It lets resuming go ahead even if a lost
     * ball had raised mDeathOrGameOverSwitch in the meantime.
     */
    private boolean mFreeRevivalSwitch, mBackPressed;
    /**
     * Lets the clear screen attempt an interstitial only once per stage.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Set to 200, the same amount the game-over dialog checks and deducts for a coin revive.
     */
    private final int mCoinRevivalPrice = 200;
    /**
     * Fifteen Skill1 projectiles and four Skill3 balls, created in readyObject only when that
     * skill is equipped.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private RewardedVideoAd mRewardedVideoAd;
    private Ball mBall;

    /**
     * Pixels the pad rises during the current skill 2 frame. It grows by one each frame, so the
     * flight speeds up, and it is reset to 0 at the top.
     */
    private int mSkill2_Speed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All saved state for the game lives in this private "Data" file. The editor is reused for
        // every commit in the class.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // The layout that has pad up and down buttons is used only after the player has cleared
        // the second normal boss. This flag also turns on vertical pad movement in setPadLTRB and
        // onTouch.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Lets the hardware volume keys adjust the music stream while this screen is showing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Screen size is read from preferences rather than measured here. Every piece of geometry
        // in readyObject, the collision checks and getBlock derives from these two values.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Life defaults to 1 and HP to 3. Revives read the same keys again, so a revive restores
        // these starting values.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Default roll bound of 70. setItemPercent uses it for the power-up and coin chances.
        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per one-second tick. With double_mp a 30-point bar fills in 15 seconds instead
        // of 30.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free-revive purchase grants two revives per stage. gameOverDialog offers them before
        // the ad and coin options.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        // Shows the starting life count. checkWallCollision and the revive handlers refresh the
        // same text.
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

        //사용 가능한 스킬 장착 여부에 따라서 바 및 버튼 사용법 설정
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true when at least one skill is equipped. It gates the skill button, the
        // MP bar updates and skillRunner.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        if (mSkillState) {
            //장착된 스킬이 하나라도 있을 때만 스킬 버튼 클릭 처리 등록
            skillUse();
        }
        // The button image follows the first equipped skill in the order 1, 2, 3. With none
        // equipped, the MP bar is hidden and the button removed and nulled, so code that touches
        // mSkillUse has to stay behind the mSkillState check.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // These buttons exist only in the second layout. onTouch reads their bounds only when
        // mNormalBoss2_ClearSwitch is true.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        //이전 스테이지, 홈, 다음 스테이지 버튼 설정
        setClearAfterButton();

        //광고 제거를 구매하지 않은 경우에만 전면 광고 준비
        if (!mSP.getBoolean("remove_ad", false)) {
            // Loaded up front so an ad is ready when the clear screen's one-in-three roll picks
            // it.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    //광고를 닫으면 바로 다시 새로운 광고를 장전시킨다.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        //보상형 광고 할당
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity receives the rewarded-video callbacks. onRewarded turns a finished video
        // into a revive.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates the Sound and both music players. setContentView then
        // replaces the inflated layout, freeing mScreen, which was found in it, to be re-added
        // with addContentView as an overlay on the surface. All findViewById calls have to come
        // before this swap.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // Starts the frame thread and timers. Object setup may still be pending here, in which
        // case surfaceCreated or the frame loop completes it.
        mGameView.gameStart();
    }

    /**
     * Registers the skill button handler. A click works only with a full MP bar and while skill 3
     * is not already running. It spends MP and starts the equipped skill, checking skill 1 first,
     * then 2, then 3.
     */
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with a 30-point bar a click at 29 MP does nothing. At 30 MP skill 1
                // or skill 2 fire and MP drops to 0.
                if(mMP >= mMP_Bar.getMax() && mSkill3_Switch != true) {
                    //스킬 사용 시 내부 MP 상태 초기화
                    //스킬 3 사용 시에는 초기화 하지 않음
                    if(mSkill3_Equip != true) {
                        mMP = 0;
                    }
                    // Dims the button until the timer task sees the bar full again and sets alpha
                    // 1.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every Skill1 projectile is switched on at once.
                        // checkBlockCollision_Skill1 then handles each one until it hits a block.
                        int mSkill1_ArrayCount = 0;
                        for(Skill1 mItem : mSkill1) {
                            mSkill1[mSkill1_ArrayCount].setSwitch(true);
                            mSkill1_ArrayCount++;
                        }
                    } else if (mSkill2_Equip) {
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        //시간 정지 스킬
                        skill2_Start();

                    } else if (mSkill3_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // setXY receives each ball's index, so the four balls start from their own
                        // positions.
                        for(int mArrayCount = 0; mArrayCount < mSkill3.length; mArrayCount++) {
                            mSkill3[mArrayCount].setSwitch(true);
                            mSkill3[mArrayCount].setXY(mArrayCount);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons shown after the stage is cleared. Each plays a click, releases
     * sounds and music, opens its target screen without animation and ends this process through
     * activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null){
                    // Reads the sound preference directly instead of mSoundEffect; the pause
                    // dialog updates both.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    // Blocks the UI thread for 300 ms so the click sound gets to play before
                    // soundRelease frees the sound player.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Both players have to be released before activityEnd kills the process.
                soundRelease();
                musicStop();
                Intent mIntent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_3_SurfaceView.class);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        //홈 화면으로 돌아가는 처리
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null){
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent mIntent = new Intent(EasyStage3_4_SurfaceView.this, MainActivity.class);
                //인트로 없이 메인 화면으로 이동
                mIntent.putExtra("Intro", false);
                // Clears the task so the main screen becomes the only activity. The "Intro" extra
                // set to false asks it to skip its intro.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null){
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                // Moves on to the following stage in the same way the previous-stage button moves
                // back.
                Intent mIntent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_5_SurfaceView.class);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item slot, saves their speeds and the pad's vertical position,
     * and then raises mSkill2_Switch. From that point skillRunner flies the pad upward through the
     * wall. The backups have to be written before the switch goes up.
     */
    public void skill2_Start() {
        // The ball's speed is stored on the ball itself so that skill2_End can restore it exactly.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);

        //아이템의 정보 또한 저장 후 정지시킴
        for (ItemDraw mTemp : mItemDraw){
            mTemp.setSpeedX_Backup(mTemp.getSpeedX());
            mTemp.setSpeedY_Backup(mTemp.getSpeedY());
            mTemp.setSpeedX(0f);
            mTemp.setSpeedY(0f);
        }

        // Saves the pad's current top and bottom. skillRunner puts the pad back there once the
        // burst at the top has finished.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        // Tells the pad that skill 2 is active.
        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * Restores the ball's saved speed. Item slots are not given back their saved speeds; each one
     * is set to fall straight down at a third of the ball radius per frame.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw mTemp : mItemDraw){
            // Idle slots get this speed too, which is the same default fall speed the magnet's end
            // sets.
            mTemp.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin balance before the activity finishes and the process is stopped, so coins
     * earned in this stage survive the exit.
     */
    public void activityEnd(){
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        //프로세스 종료
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // Resumes the rewarded-video object along with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
        if(mGameView != null) {
            // Restarts only if no frame thread is running and no dialog is open. The game also has
            // to be either not in a death or game-over state, or stopped through gameStop; a pause
            // taken during the death delay therefore still resumes.
            if (mIsRunnable != true && (mDeathOrGameOverSwitch != true || mGameStopSwitch)) {
                if (mDialogState != true) {
                    mGameView.gameStart();
                }
            }
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the app went to the background, so a lost-ball pause in progress does not set
        // mIsRunnable back to true.
        mHomeSwitch = true;
        if (mGameView != null) {
            // Stops the frame loop and cancels all three timers, and commits coins along the way.
            mGameView.gameStop();
        }
        musicPause();
    }

    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    public void onBackPressed() {
        // Both flags have to be set before gameStop, so that onResume and the death-delay logic
        // leave the game stopped while this dialog is open.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();

        // Builds the pause dialog on the UI thread. It has music and sound checkboxes and a choice
        // of resume, restart or go to the main screen.
        runOnUiThread(new Runnable() {
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout_CheckBox = new LinearLayout(mContext);
                linearLayout_CheckBox.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout_CheckBox.setGravity(Gravity.CENTER);

                CheckBox checkBox_Music = new CheckBox(mContext);
                // Unchecking music pauses the background track at once. Checking it resumes the
                // track only if the wall has finished appearing, because of the check inside
                // musicStart.
                checkBox_Music.setChecked(mMusic);
                checkBox_Music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        // Saved right away, so the next stage reads the new choice.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox_Music.setText(getString(R.string.Music));
                checkBox_Music.setTextSize(20);
                checkBox_Music.setGravity(Gravity.CENTER);

                CheckBox checkBox_Sound = new CheckBox(mContext);
                // Starts from the saved value. Changes update both the field and the preference.
                checkBox_Sound.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox_Sound.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox_Sound.setText(getString(R.string.SoundEffect));
                checkBox_Sound.setTextSize(20);
                checkBox_Sound.setGravity(Gravity.CENTER);

                linearLayout_CheckBox.addView(checkBox_Music);
                linearLayout_CheckBox.addView(checkBox_Sound);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton_GameResume = new RadioButton(mContext);
                final RadioButton radioButton_GameReset = new RadioButton(mContext);
                final RadioButton radioButton_GoToMainActivity = new RadioButton(mContext);

                radioGroup.addView(radioButton_GameResume);
                radioGroup.addView(radioButton_GameReset);
                radioGroup.addView(radioButton_GoToMainActivity);
                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without touching anything continues the
                // game.
                radioButton_GameResume.setChecked(true);
                radioButton_GameResume.setText(getString(R.string.GameResume));
                radioButton_GameResume.setTextSize(20);

                radioButton_GameReset.setText(getString(R.string.Restart));
                radioButton_GameReset.setTextSize(20);

                radioButton_GoToMainActivity.setText(getString(R.string.GoToMain));
                radioButton_GoToMainActivity.setTextSize(20);

                linearLayout.addView(linearLayout_CheckBox);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                // OK runs the selected choice. Restart and main screen release audio first and
                // then end the process.
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (radioButton_GameResume.isChecked()) {
                            mDialogState = false;
                            // Resumes only if no frame thread is running. mBackPressed is cleared
                            // here so it does not carry over to a later death.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (radioButton_GameReset.isChecked()) {
                            // Restart opens a new instance of this same stage and ends the current
                            // process.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (radioButton_GoToMainActivity.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_4_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling with the back key behaves the same as choosing resume.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alertDialog_Selection = alertDialog.create();
                // Only the back key or a button closes the dialog; touches outside it do nothing.
                alertDialog_Selection.setCanceledOnTouchOutside(false);
                alertDialog_Selection.show();
            }
        });
    }

    /**
     * Starts the looping track only once all 35 blocks have been revealed. This keeps onResume and
     * the pause dialog from starting it during the title or build animation.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 35 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    /**
     * Pauses only while the track is playing, so repeated pauses are harmless.
     */
    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and frees both players. Every caller follows it with activityEnd.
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
     * Frees the sound-effect player. Every caller then leaves the stage, and most other users of
     * mSound check it for null.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the sound-effect player every ten seconds. Being synchronized on the activity means
     * the swap waits for the current frame to finish, because each frame holds the same lock.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Requests the next rewarded video. It is called at startup, after a video closes, and when
     * the ad revive finds none loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    /**
     * Preloads another video so a later game over can offer it again.
     */
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    public void onRewardedVideoAdLeftApplication() {

    }

    public void onRewardedVideoAdLoaded() {

    }

    public void onRewardedVideoAdOpened() {

    }

    /**
     * A finished video closes the game-over dialog and replaces it with the revive confirmation.
     */
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * Confirmation shown after a rewarded video. OK clears the death and dialog flags, turns a
     * falling ball upward, restores life and HP from the saved defaults and restarts the frame
     * thread if it has stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // The speed sign is flipped only when the ball is moving down, so it does not dive
                // out again right away.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable) mGameView.gameStart();
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void onRewardedVideoCompleted() {

    }

    public void onRewardedVideoStarted() {

    }

    /*
     * Game view: updates item effects, runs the skill loop and
     * handles skill 3 wall, pad and block collisions.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface and touch callbacks and creates the sound and music
         * objects. musicStart, musicStop and soundReset all depend on these existing.
         */
        public GameView(Context context) {
            super(context);

            // surfaceCreated, called through this callback, builds the game objects the first time
            // the surface exists.
            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            // The ten-second timer in gameStart later recreates this through soundReset.
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the main track loops. The start jingle plays once, during the title animation.
            mBGM.setLooping(true);
        }


        /**
         * Starts a new frame thread and three new timers. The thread waits one second, then loops
         * until it is replaced or mIsRunnable drops: it locks the canvas, steps the title or build
         * animation, moves and collides everything, handles clear and game over, and posts the
         * frame. New Timer objects are made each time because gameStop cancels the old ones and a
         * cancelled java.util.Timer cannot take new tasks.
         */
        public void gameStart(){

            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    boolean clearSwitch;
                    // Local to this thread, so each restarted thread would save the clear and show
                    // the buttons again if the wall were already empty.
                    clearSwitch = true;

                    try {
                        // Gives the layout a second to settle before the first frame, and also
                        // acts as a brief delay after a revive or resume.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        long start = System.currentTimeMillis();

                        // Each frame runs under the activity lock. soundReset waits for it, and a
                        // second thread that starts while this one is mid-frame cannot draw at the
                        // same time.
                        synchronized (EasyStage3_4_SurfaceView.this) {

                            // An older thread left over from an earlier gameStart exits here once
                            // it sees it is no longer current.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // A running loop clears the home flag and keeps going. If mIsRunnable
                            // is false, the loop exits whatever value mHomeSwitch has.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            // Builds the objects if surfaceCreated has not done so yet.
                            if (!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            // lockCanvas returns null when the surface is not ready. The continue
                            // then skips both the post and the frame sleep.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }

                            // Clears the frame to black; everything after this is drawn on top.
                            mCanvas.drawColor(Color.BLACK);

                            // stageNumberShow posts this canvas itself. On its last step it locks
                            // a fresh canvas and clears the switch, so the frame falls through to
                            // normal drawing.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // While the title is still showing, the rest of the frame is skipped.
                            // The canvas has already been posted by stageNumberShow.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // Build animation: each frame reveals one more block. Since blocks
                            // occupy list indexes 0 to 34, drawing the first mBlockCount objects
                            // draws only blocks. Sounds play at counts 0, 3, 6 and so on up to 33,
                            // twelve times in all.
                            if (mBlockCount != 35) {
                                if (mIsRunnable) {
                                    if (mBlockCount % 3 == 0) {
                                        if (mSound != null) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }
                                    mBlockCount++;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }
                            }

                            // Caches the ball and pad edges for the collision checks. setPadLTRB
                            // also applies the move-button motion.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active the ball and items are frozen, so their
                            // collisions are skipped. Arrows and skills keep running.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();
                            // Runs the equipped skill's motion and collisions.
                            if (mSkillState) {
                                skillRunner();
                            }
                            // Turns power-up effects on or off according to the item timers.
                            itemState_ShowAndApply();

                            // Progress bar updates from this worker thread.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Once the build animation is done, every object in list order is
                            // drawn. Later entries such as items, arrows and skills paint over
                            // blocks, the pad and the ball.
                            if (mBlockCount == 35) {
                                for (DrawObject o : mObjectList) {
                                    o.draw(mCanvas, mPaint);
                                }
                            }

                            // A block whose hardness has reached zero and that carries a trap
                            // drops item 10 at its bottom centre. Clearing the trap switch makes
                            // the drop happen once.
                            for (Block block : mBlockList) {
                                if (block.getHard() <= 0 && block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }

                            // Clear condition: no block reports that it still exists.
                            if (getBlockCount() <= 0) {

                                // Saves the clear and shows the stage buttons only once
                                if (clearSwitch){
                                    // Saved on the first cleared frame only, guarded by
                                    // clearSwitch.
                                    mEditor.putBoolean("Easy Stage 3-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Life 10 and HP 300 keep the game-over check further down
                                    // from firing while the clear screen is up.
                                    mLife = 10;
                                    mHP = 300;

                                    // Removes the ball, arrows and skill objects from the draw
                                    // list. Blocks keep indexes 0 to 34, so getBlock is
                                    // unaffected.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow){
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1 : mSkill1){
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3 : mSkill3){
                                        mObjectList.remove(skill3);
                                    }

                                    // Shows and enables the previous, home and next buttons, which
                                    // setClearAfterButton has already wired.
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

                                // Drawn every frame after the clear. Text alignment is centred in
                                // readyObject, so x marks the middle of the word.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(6 * mBallRadius);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Applies the fading alpha. When it first reaches 0.5 (50 frames
                                // at 0.01, about 0.8 s), there is one one-in-three chance to show
                                // a loaded interstitial.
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
                                                        if (mInterstitialAd.isLoaded()) {
                                                            mInterstitialAd.show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Capped near 1, so the buttons end fully visible.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing the timers lets itemState_ShowAndApply switch off any
                                // active power-up on the same clear screen.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp  = 0;
                                mItemTimer_Magnet  = 0;
                                mItemTimer_LengthUp  = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog stops the game and sleeps for a second while this
                            // frame still holds the lock. The loop exits on its next pass.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        long end = System.currentTimeMillis();
                        // Sleeps away the rest of the 16 ms budget. For example, a frame that took
                        // 5 ms sleeps 11 ms, and a frame that took 20 ms does not sleep.
                        long sleepTime = (mSleepTime - (end - start));
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }

                    }

                }
            });
            // The field has to point at the new thread before it starts, or the thread would exit
            // at its first identity check.
            mGameThread = thread;
            mIsRunnable = true;
            thread.start();

            // One-second tick. It ends skill 3 when MP runs out, drains 3 MP per second while
            // skill 3 runs, regenerates MP otherwise, refreshes the item counters and counts
            // power-ups down.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Ends skill 3 when MP reaches zero, dims the button and parks the balls by
                    // index. For example, a 60-point bar drained by 3 a second lasts 20 seconds.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 0.5f, mSkillUse);

                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }


                    // Skill 3 does not zero MP when it starts; this drain is how it spends its
                    // bar.
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // MP grows only after the build animation and only while skill 3 is off. The
                    // button lights up on the tick that fills the bar.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 35) {
                            if (!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }

                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 1.0f, mSkillUse);
                                }
                            }

                        }
                    }



                    // Counter texts are views, so they are updated on the UI thread.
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
                    // Skill 2 stops time, so power-up timers hold their values while it runs.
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
                        if (mItemTimer_ArrowFire != 0){
                            mItemTimer_ArrowFire--;
                        }
                    }

                }
            };
            // Both the first tick and the interval are one second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // Recreates the sound-effect player every ten seconds through the synchronized
            // soundReset.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    EasyStage3_4_SurfaceView.this.soundReset();

                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While Arrow Fire is active, each tick launches the first idle arrow out of the
            // fifteen from the pad's centre, three ball radii above its top. If all fifteen are in
            // flight, the tick fires nothing.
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
            // Runs every mArrowFireSpeed milliseconds, 1500 by default, after a one-second delay.
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }


        /**
         * Commits coins, drops mIsRunnable so the frame loop exits, and cancels all three timers.
         * gameStart has to build new timers before ticks resume.
         */
        public void gameStop() {

            mEditor.putInt("Coin", mCoin).commit();

            mIsRunnable = false;
            mGameStopSwitch=true;

            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

        }

        // Draws one frame of the stage title animation; each call advances one step.
        public void stageNumberShow(){
            // The start jingle begins on the first step, when music is enabled.
            if (mStageNumberShowCount==0&&mMusic){
                mStartBGM.start();
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius*6);

            // Each call sleeps 100 ms while holding the frame lock, which sets the pace of the
            // animation. Eighteen steps plus the two 1.2 s holds come to about 4.2 seconds of
            // sleeping.
            try {
                Thread.sleep(100);

                // Steps 0 to 8 spell out the two lines one letter at a time, 9 to 16 take the
                // second line back down to one letter, and 17 draws nothing.
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("E", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3-4", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth/2,(mScreenHeight/2),mPaint);
                        break;
                }

                // Posts the canvas that the frame loop locked for this step.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Hold the full title on screen for a moment
                if (mStageNumberShowCount==8){
                    Thread.sleep(1200);
                }

                // After step 17 the count reaches 18. The title ends, paint returns to white text
                // at twice the ball radius, the main track starts, and a fresh canvas is locked
                // for the frame loop to keep drawing on.
                mStageNumberShowCount++;
                if(mStageNumberShowCount>=18){
                    Thread.sleep(1200);
                    mStageNumberShowSwitch=false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);
                    if (mMusic){
                        mBGM.start();
                    }
                    // Needed because the old canvas has already been posted. The frame loop skips
                    // its work if this returns null.
                    mCanvas=mSurfaceHolder.lockCanvas();

                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        /**
         * Runs on the frame thread. It stops the game, waits a second, then builds the game-over
         * dialog on the UI thread. With free revives left the choices are free revive, restart and
         * main screen; otherwise they are ad revive, 200-coin revive, restart and main screen.
         */
        public void gameOverDialog() {
            // Setting both flags first keeps onResume and the death logic from restarting the game
            // behind the dialog.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // Holds the last frame for a second before the dialog appears.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //팝업창을 부를 때는 on UI Thread로 불러야함!!
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);//y 축
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton radioButton1 = new RadioButton(getContext());
                    RadioButton radioButton2 = new RadioButton(getContext());
                    RadioButton radioButton3 = new RadioButton(getContext());
                    RadioButton radioButton4 = new RadioButton(getContext());

                    // Free revives take the place of the ad and coin options until they are used
                    // up.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        // Shows the 200-coin price next to the current balance.
                        radioButton2.setText(getString(R.string.CoinRevive, 200, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The null listener is replaced below, once the dialog is shown.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);//팝업창 이외의 영역 누를 때, Dialog Off 유무
                    mAlertDialog.show();
                    // The button exists only after show(). A click listener set directly on it
                    // keeps the dialog open, so a failed ad or coin revive can show its message in
                    // place.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).

                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The layout choice is repeated here. It matches the dialog's
                                    // layout because only this branch changes mFreeRevivalCount,
                                    // and it does so while the dialog is closing.
                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                        if (radioButton1.isChecked()) {
                                            // One free revive is used. With two granted, the
                                            // second game over still offers one more.
                                            mFreeRevivalCount--;
                                            mDialogState = false;
                                            mDeathOrGameOverSwitch = false;
                                            if (mBall.getSpeedY() > 0) {//공이 아래로 향하고 있으면 위로 돌림
                                                mBall.setSpeedY(-mBall.getSpeedY());
                                            }
                                            mLife = mSP.getInt("Life", 1);
                                            mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                            mHP = mSP.getInt("HP", 3);
                                            // gameStop has already cleared mIsRunnable, so this
                                            // normally starts a new thread and timers.
                                            if (!mIsRunnable) {
                                                gameStart();
                                            }
                                            mAlertDialog.cancel();
                                        } else if (radioButton2.isChecked()) {
                                            EasyStage3_4_SurfaceView.this.soundRelease();
                                            EasyStage3_4_SurfaceView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);//0,0을 해줘서 애니메이션 없이 화면 전환
                                            EasyStage3_4_SurfaceView.this.activityEnd();
                                        } else if (radioButton3.isChecked()) {
                                            //MainActivity로 가고 다른 list들은 다 지우기
                                            //intent는 인텐트는 계속 받아오니까 플래그로 clear 해줘야함
                                            EasyStage3_4_SurfaceView.this.soundRelease();
                                            EasyStage3_4_SurfaceView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(EasyStage3_4_SurfaceView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);//0,0을 해줘서 애니메이션 없이 화면 전환
                                            EasyStage3_4_SurfaceView.this.activityEnd();
                                        }
                                    } else if (radioButton1.isChecked()) {
                                        if (mRewardedVideoAd.isLoaded()) {
                                            mRewardedVideoAd.show();
                                        } else {
                                            // If no video is loaded, the dialog stays open with a
                                            // failure message while another video is requested.
                                            radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                            EasyStage3_4_SurfaceView.this.loadRewardedVideoAd();
                                        }
                                    } else if (radioButton2.isChecked()) {
                                        // Example: with 250 coins a revive leaves 50. With 150,
                                        // the option changes to its failure text and nothing else
                                        // happens.
                                        if (mCoin >= 200) {
                                            mCoin = mCoin - 200;
                                            mDialogState = false;
                                            mDeathOrGameOverSwitch = false;
                                            if (mBall.getSpeedY() > 0) {//공이 아래로 향하고 있으면 위로 돌림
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
                                            radioButton2.setText(getString(R.string.CoinReviveFail));
                                        }
                                    } else if (radioButton3.isChecked()) {
                                        EasyStage3_4_SurfaceView.this.soundRelease();
                                        EasyStage3_4_SurfaceView.this.musicStop();
                                        mAlertDialog.cancel();
                                        Intent intent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);//0,0을 해줘서 애니메이션 없이 화면 전환
                                        EasyStage3_4_SurfaceView.this.activityEnd();
                                    } else if (radioButton4.isChecked()) {
                                        EasyStage3_4_SurfaceView.this.soundRelease();
                                        EasyStage3_4_SurfaceView.this.musicStop();
                                        mAlertDialog.cancel();
                                        Intent intent = new Intent(EasyStage3_4_SurfaceView.this, MainActivity.class);
                                        intent.putExtra("Intro", false);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);//0,0을 해줘서 애니메이션 없이 화면 전환
                                        EasyStage3_4_SurfaceView.this.activityEnd();
                                    }
                                }
                            });
                }
            });
        }

        /**
         * Copies the ball edges into fields once per frame, so all checks in that frame use the
         * same values.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges. In the move-button layout, and without LengthUp, it then shifts
         * the pad's base position by a third of the ball radius per frame while a move button is
         * held, keeping it within the limits set in readyObject.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //Item Pad Y Change
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Example with a radius of 27: the pad rises 9 px per frame, and from 1509.2 it
                // reaches the 1347.2 limit after about 18 frames.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {//top Move up
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);//업데이트된 top bottom값 다시 셋팅
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {//bottom Move down
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);//업데이트된 top bottom값 다시 셋팅
                }
            }
        }

        //region PadOrWall Collision [ Method ] - [ Ball ]

        //TODO:: 벽충돌
        public void checkWallCollision() {
            //TODO:: 좌우랑 부딪혔을때
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                // Each side is tested only while the ball moves toward it, so a ball still
                // overlapping the wall after its flip is not flipped back. boom1 gets direction 1
                // for the left wall, 2 for the right and 3 for the top.
                if ((mBallLeft <= 0) && (mBall.getSpeedX() <= 0))
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if ((mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0))
                    boom1(mBallRight, mBall.getY(), 2, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // Only the horizontal speed is reversed; the vertical motion carries on.
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            //TODO:: 위부분이랑 부딪혔을때
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                // Same rule for the top: only an upward-moving ball bounces off it.
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }



            //TODO:: 아랫부분으로 내려갔을때 목숨 감소,공 리셋
            if (mBallTop >= mScreenHeight + 100) {
                // The ball has to be a full 100 px below the screen before a life is lost, so it
                // drops out of view first.
                --mLife;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                // Clearing mIsRunnable makes the loop exit if the following sleep is interrupted
                // by a dialog or home. The sleep runs while the frame lock is held.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);

                try{
                    Thread.sleep(1000);
                }catch (InterruptedException e) {
                }
                // Re-arms the loop only if no dialog opened and the app stayed in the foreground.
                // Otherwise the thread exits and onResume or the dialog restarts it.
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                // Respawns at the horizontal centre, two thirds of the way down.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // Both speeds are reversed. A ball that fell while moving down and right therefore
                // comes back moving up and left.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top edge, speeds it up vertically toward a cap of one
         * radius per frame, and pushes it sideways when it lands outside the pad's centre zone.
         */
        public void checkPadCollision() {
            //TODO:: 길이업/패드 위치에 따른 충돌 판정 범위
            int speedCheck = 1;
            if (mItemState.getItemState_LengthUp()) speedCheck = 10;
            else if (mPadY_Location != 0) {
                speedCheck = 3;
            }

            // Hit when the ball bottom is at or below the pad top, and the previous bottom,
            // estimated as bottom minus speedY times speedCheck, was at or above it. Example:
            // speedY 10 and pad top 1500. A bottom of 1505 hits with factor 1, but 1520 needs
            // factor 3 (1520 - 30 = 1490). The larger factors cover pads that move vertically.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedCheck <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
                //TODO:: Y축 상한제
                if (mBall.getSpeedY() > -mBallRadius) {
                    // Example with a radius of 27: the added upward speed is (27 - 9) / 10 = 1.8,
                    // so -10 becomes -11.8. Anything faster than -27 is clamped to -27.
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);
                //TODO:: X축하한제
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                // The same rule on the right side, using getRightSpeedSet and a positive push.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }

            }
        }
        //endregion

        //region Block Collision [ Method ] - [ Ball ]
        //TODO::블럭과 부딪쳤을때
        public void checkBlockCollision_Ball() {
            // Probes the block grid at the midpoints of the ball's four sides.
            Block hitBlock_Left = getBlock(mBallLeft, mBall.getY());
            Block hitBlock_Top = getBlock(mBall.getX(), mBallTop);
            Block hitBlock_Right = getBlock(mBallRight, mBall.getY());
            Block hitBlock_Bottom = getBlock(mBall.getX(), mBallBottom);

            // Without Meteor, each side that touches a block reverses the matching speed component
            // and registers the hit, with an item roll made inside boom1.
            if (!mItemState.getItemState_Meteor()) {
                if (hitBlock_Left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    hitBlock_Left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (hitBlock_Top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    hitBlock_Top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (hitBlock_Right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    hitBlock_Right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (hitBlock_Bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    hitBlock_Bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else{
                //TODO::운석아이템 적용
                if (hitBlock_Left != null) {
                    // With Meteor the ball does not bounce. Only the first touching side, checked
                    // in the order left, top, right, bottom, registers a hit each frame, and the
                    // burst appears at the ball's centre.
                    hitBlock_Left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());


                } else if (hitBlock_Top != null) {
                    hitBlock_Top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());


                } else if (hitBlock_Right != null) {
                    hitBlock_Right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());


                } else if (hitBlock_Bottom != null) {
                    hitBlock_Bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());

                }
            }
        }
        //endregion

        // region Block Collision [ Method ] - [ Arrow ]
        //TODO::화살
        public void checkBlockCollision_Arrow() {
            // Each arrow in flight probes the grid at its four side midpoints. Any hit puts the
            // arrow back into the idle pool.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block hitBlock_Left = getBlock(arrow.getLeft(), arrow.getY());
                    Block hitBlock_Top = getBlock(arrow.getX(), arrow.getTop());
                    Block hitBlock_Right = getBlock(arrow.getRight(), arrow.getY());
                    Block hitBlock_Bottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (hitBlock_Left != null) {
                        // A single arrow can register hits on up to four blocks in the same frame.
                        arrow.setItemState_ArrowFire(false);
                        hitBlock_Left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);

                    }
                    if (hitBlock_Top != null) {
                        arrow.setItemState_ArrowFire(false);
                        hitBlock_Top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);

                    }
                    if (hitBlock_Right != null) {
                        arrow.setItemState_ArrowFire(false);
                        hitBlock_Right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);

                    }
                    if (hitBlock_Bottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        hitBlock_Bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);

                    }
                }
            }
        }
        //endregion

        // region Block Collision [ Method ] - [ Skill1 ]
        public void checkBlockCollision_Skill1() {
            // Like the arrow check, except that each touched block also loses hardness through
            // minusHard, and the projectile is switched off.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    Block hitBlock_Left = getBlock(skill.getLeft(), skill.getY());
                    Block hitBlock_Top = getBlock(skill.getX(), skill.getTop());
                    Block hitBlock_Right = getBlock(skill.getRight(), skill.getY());
                    Block hitBlock_Bottom = getBlock(skill.getX(), skill.getBottom());

                    if (hitBlock_Left != null) {
                        skill.setSwitch(false);
                        hitBlock_Left.setCollision();
                        hitBlock_Left.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);

                    }
                    if (hitBlock_Top != null) {
                        skill.setSwitch(false);
                        hitBlock_Top.setCollision();
                        hitBlock_Top.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);

                    }
                    if (hitBlock_Right != null) {
                        skill.setSwitch(false);
                        hitBlock_Right.setCollision();
                        hitBlock_Right.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);

                    }
                    if (hitBlock_Bottom != null) {
                        skill.setSwitch(false);
                        hitBlock_Bottom.setCollision();
                        hitBlock_Bottom.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);

                    }
                }
            }
        }
        //endregion

        //region Block Collision [ Method ] - [ Skill2 ]
        public void checkBlockCollision_Skill2() {
            // Registers a hit on every existing block that overlaps the pad's rectangle, so a
            // rising pad breaks each block it passes through.
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    // This is a standard rectangle overlap test and counts touching edges as
                    // overlap.
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft &&
                            block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }
        //endregion

        //  region [ Method ] 공통: Block Check [ 해당 지점에 블럭이 있는지 없는지 조사 ]
        private Block getBlock(float x, float y) {
            // Maps a point to a grid cell: column = x / mBlockWidth and row = y / mBlockHeight,
            // with 7 cells per row. Example on a 1080-by-1920 screen: the point (400, 300) gives
            // 400 / 154 = 2 and 300 / 192 = 1, so cell 2 + 7 = 9.
            int blockNum;

            // 한 줄에 7개, 최대 35개 블럭
            blockNum = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 7);

            // Points on or beyond the side edges have no block.
            if (x >= mScreenWidth || x <= 0) return null;
            if (blockNum < 0) return null;
            // Only indexes 0 to 34 are blocks, because readyObject adds the blocks first. A row of
            // 5 or more, for example y = 1000 giving row 5 and index 35 or higher, returns null.
            if (35 > blockNum && mObjectList.size() > blockNum && mObjectList.get(blockNum) != null) {
                Block thisBlock = (Block) mObjectList.get(blockNum);
                // A destroyed block still holds its cell, so existence has to be checked here.
                if (thisBlock.getIsExist()) return thisBlock;
                else return null;
            } else return null;
        }
        //endregion

        //  region [ Method ] 공통: Count Block [ 남은 블럭을 체크 ]
        public int getBlockCount() {
            // Counts blocks that still exist. Zero triggers the clear screen.
            int count_exist_block = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) count_exist_block += 1;
            }
            return count_exist_block;
        }
        //endregion

        //region [ Method ] - Boom 1 [ 블럭/화살/지형 등 어디서든 부딪혀서 조각조각 나는 효과 생성 ]
        public void boom1(float x, float y, int direction, boolean switch_function) {
            // temp counts the effect pieces started by this call, up to 15.
            int temp = 0;
            // Only hits on blocks pass true, which plays a random hit sound and may drop an item.
            // Wall and pad bounces pass false.
            if (switch_function) {
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            // 비어 있는 조각을 최대 15개까지 사용
            for (Boom1 explosion : mBoom1) {
                // Each idle piece starts at the hit point with the given direction. Pieces still
                // in flight are skipped.
                if (!explosion.getCollisionCheck()) {
                    explosion.setLocationAndSpeedXY(x, y);
                    explosion.setDirection(direction);
                    explosion.setCollisionCheck(true);
                    temp += 1;
                }
                // Stops after 15 pieces. If fewer than 15 are idle, the burst is simply smaller.
                if (temp >= 15) break;
            }
        }




        /**
         * Meteor burst. It plays a hit sound on every tenth call, rolls for an item and starts one
         * idle Boom2.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0) {
                if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            // Every meteor hit rolls for an item, including hits where no sound plays.
            setItemPercent(x, y);
            for (Boom2 e : mBoom2) {
                if (!e.getCollisionCheck()) {
                    e.setXY(x, y);
                    e.setCollisionCheck(true);
                    break;
                }
            }
            // Wraps from 10 back to 0, so the sound plays on calls 1, 11, 21 and so on.
            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        /**
         * Burst for a trap item hitting the pad. It plays the pad-hit sound and starts one idle
         * slot from the 10-slot mBoom3 pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 e : mBoom3) {
                if (!e.getCollisionCheck()) {
                    e.setXY(x, y);
                    e.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle piece in the 100-piece pool at once. skillRunner ends skill 2 only
         * after all of them have stopped.
         */
        public void boom3(float x, float y) {
            for (Boom1 e : mBoom4) {
                if (!e.getCollisionCheck()) {
                    e.setLocationAndSpeedXY(x, y);
                    // Picks a direction from 1 to 5.
                    e.setDirection(mRan.nextInt(5) + 1);
                    e.setCollisionCheck(true);
                }
            }
        }




        /**
         * Rolls n in [0, mItemPercent). The values 5, 10, 15, 20 and 25 each drop one power-up.
         * Otherwise n below 100 gets a second roll for a coin. With the default bound of 70, a
         * power-up drops 5 times in 70, and a coin drops about (65 / 70) * (10 / 30), roughly 31%.
         */
        public void setItemPercent(float x, float y) {

            // mItemPercent has to stay above zero for nextInt. Meteor raises it to 300, which cuts
            // the power-up chance to 5 in 300.
            int n = mRan.nextInt(mItemPercent);
            switch (n) {
                case 5:
                    itemLocationSet(x, y, 4); //meteor
                    return;

                case 10:
                    itemLocationSet(x, y, 5); //sizeUp
                    return;

                case 15:
                    itemLocationSet(x, y, 6); //magnet
                    return;

                case 20:
                    itemLocationSet(x, y, 7); //lengthUp
                    return;

                case 25:
                    itemLocationSet(x, y, 8); //arrowFire
                    return;
            }


            // Always true while the bound is 100 or less. At 300, only a third of the rolls reach
            // the coin check.
            if (n < 100) {
                // Out of 30, a 0 gives a big coin, 1 to 3 a small coin and 4 to 9 a middle coin.
                // The other 20 values give nothing.
                int m = mRan.nextInt(30);
                if (m == 0)           //big coin
                    itemLocationSet(x, y, 3);
                else if (m < 4)       //small coin
                    itemLocationSet(x, y, 1);
                else if (m < 10)      //middle coin
                    itemLocationSet(x, y, 2);
            }


        }

        /**
         * Puts an item into the first idle slot of the 50. If all are in use, the item is silently
         * lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw e : mItemDraw) {
                if (!e.getDrawCheck()) {
                    e.setItemNumber(itemNumber);
                    e.setXY(x, y);
                    e.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Catches falling items with the pad and applies their effect: coins add 1, 5 or 10, and
         * power-ups add 10 seconds to their timer. Item 10 instead damages the pad.
         */
        public void checkItemCollision() {
            // The same tolerance factor as checkPadCollision: 10 with LengthUp, 3 while a move
            // button is held, otherwise 1.
            int scale;
            if (mItemState.getItemState_LengthUp()) scale = 10;
            else {
                if (mPadY_Location != 0)
                    scale = 3;
                else scale = 1;
            }

            for (ItemDraw item : mItemDraw) {
                // Item 10 is the trap dropped by blocks. It is never attracted by the magnet and
                // is tested against the pad's hit points instead.
                if (item.getItemNumber() != 10) {
                    // Without the magnet, an item counts as caught when its bottom crosses the pad
                    // top between frames and it overlaps the pad horizontally.
                    if (!mItemState.getItemState_Magnet()) {

                        if (item.getDrawCheck()) {
                            if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * scale <= mPadTop) {
                                if (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
                                    //case setDrawCheck(false), delete image
                                    switch (item.getItemNumber()) {
                                        // Coin sizes: 1 gives 1 coin, 2 gives 5 and 3 gives 10.
                                        // These match the small, middle and big drops in
                                        // setItemPercent.
                                        case 1: ++mCoin;
                                            break;
                                        case 2: mCoin += 5;
                                            break;
                                        case 3: mCoin += 10;
                                            break;

                                        case 4: mItemTimer_Meteor += 10;
                                            break;
                                        case 5: mItemTimer_SizeUp += 10;
                                            // Lifts the ball three radii. itemState_ShowAndApply
                                            // triples its radius on the same frame.
                                            mBall.setY(mBall.getY() - mBallRadius * 3);
                                            break;
                                        case 6: mItemTimer_Magnet += 10;
                                            break;
                                        case 7: mItemTimer_LengthUp += 10;
                                            break;
                                        case 8: mItemTimer_ArrowFire += 10;
                                    }

                                    // Refreshes the counters at once instead of waiting for the
                                    // next one-second tick.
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
                                    // Frees the slot so itemLocationSet can reuse it.
                                    item.setDrawCheck(false);

                                    if (mSound != null) {
                                        // Coins (numbers 3 and below) use one pickup sound and
                                        // power-ups another.
                                        if (item.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                        else mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    } else {// if Magnet ON
                        // With the magnet, an item is caught once the pad centre is within three
                        // ball radii of it on both axes, without needing to cross the pad top.
                        if (item.getDrawCheck()) {
                            if (mPad.getX() <= item.getX() + mBallRadius * 3 &&
                                    mPad.getX() >= item.getX() - mBallRadius * 3 &&
                                    mPad.getY() <= item.getY() + mBallRadius * 3 &&
                                    mPad.getY() >= item.getY() - mBallRadius * 3) {
                                    //case setDrawCheck(false), delete image
                                switch (item.getItemNumber()) {
                                    case 1: ++mCoin;
                                        break;
                                    case 2: mCoin += 5;
                                        break;
                                    case 3: mCoin += 10;
                                        break;

                                    case 4: mItemTimer_Meteor += 10;
                                        break;
                                    case 5: mItemTimer_SizeUp += 10;
                                        mBall.setY(mBall.getY() - mBallRadius * 3);
                                        break;
                                    case 6: mItemTimer_Magnet += 10;
                                        break;
                                    case 7: mItemTimer_LengthUp += 10;
                                        break;
                                    case 8: mItemTimer_ArrowFire += 10;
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
                                        if (item.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                        else mSound.itemEatSound(0, mSoundEffect);
                                    }

                            }
                        }
                    }
                }else {//case PAD hit boxes
                    // A trap always uses a factor of 1, so a fast-moving pad can pass it.
                    if (item.getDrawCheck()) {
                        if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop) {
                            // The trap is tested against getLeftHitPoint and getRightHitPoint
                            // rather than the pad's full edges.
                            if (item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {    //PAD HIT
                                // Each trap costs 4 HP. With the default HP of 3, one hit drops it
                                // to -1 and the frame loop opens the game-over dialog in the same
                                // frame.
                                mHP -= 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                // Starts the pad's alpha effect from index 0.
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                item.setDrawCheck(false);
                            }
                        }
                    }
                    scale = 1;
                }
            }//item for-statement END
        }


        /**
         * Runs every frame and switches each power-up on when its timer first reaches 1 or more,
         * and off on the frame the timer is back at 0. The ItemState flags make each switch happen
         * once rather than every frame.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll bound to 300, which makes item drops rarer. Switching
                    // it off reloads the saved bound.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size Up triples the ball's radius; the end of the effect restores
                    // mBallRadius.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On the first magnet frame every slot gets a speed of one radius on both
                    // axes. The steering below then sets the sign toward the pad.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Each frame, every non-trap item in play moves one radius toward the pad on each
                // axis, and snaps onto the pad's coordinate when within three radii so it does not
                // overshoot back and forth.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        // Traps keep falling straight at a third of the radius per frame while the
                        // magnet is on.
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                                itemDraw.setX(mPad.getX());
                            }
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
                    // When the magnet ends, every slot returns to a straight fall at a third of
                    // the radius per frame.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length Up widens the pad to three half-widths on each side of its centre.
                    // With a half-width of 216, the pad goes from 432 px to 1296 px.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // Restores the base height saved in readyObject, which undoes any move-button
                    // shift.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // Arrow Fire only sets this flag. The arrow timer task checks it on each tick.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill once per frame. Skill 1 checks projectile hits. Skill 2 flies
         * the pad upward until it reaches the top, then waits for the burst there to finish. Skill
         * 3 bounces its four balls off walls, pad and blocks.
         */
        public void skillRunner(){
            // Skill 1 is checked first, so the skill 2 and 3 branches run only when skill 1 is not
            // equipped.
            if(mSkill1_Equip)checkBlockCollision_Skill1();
            else {
                if(mSkill2_Equip && mSkill2_Switch){
                    // The pad keeps rising while its top is above -1 and not exactly 0, breaking
                    // every block it overlaps on the way.
                    if(mPadTop > -1 && mPadTop != 0){
                        // Example: from a top of 1500 the steps are 0, 1, 2, 3 px and so on. After
                        // n frames the pad has risen n(n-1)/2 px, so it passes 1500 px after 56
                        // frames.
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                        checkBlockCollision_Skill2();
                        // The step grows by one pixel each frame, so the pad accelerates.
                        mSkill2_Speed ++;
                    }else{
                        // An overshoot past -1 plays the hit sound, fires the full mBoom4 burst at
                        // the top edge, resets the speed and pins the pad at the top.
                        if(mPadTop < -1 && mPadTop != 0){
                            if(mSound != null)mSound.skill2_CollisionSound(mSoundEffect);
                            boom3(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0); mPad.setBottom(+ mPadHalfHeight*2 + 0);
                        }
                        // Keeps the pad pinned at the top, two half-heights tall, for as long as
                        // the burst is running.
                        mPad.setTop(0); mPad.setBottom(+ mPadHalfHeight*2 + 0);
                        int activeBooms = 0;
                        // Skill 2 ends only after every burst piece has stopped.
                        for(Boom1 boom : mBoom4) if(boom.getCollisionCheck())activeBooms++;
                        if(activeBooms == 0){
                            // Puts the pad back at the height saved in skill2_Start, then restores
                            // the ball and items.
                            mSkill2_Switch = false; mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }else if(mSkill3_Equip && mSkill3_Switch){
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }
            }
        }

        /**
         * Unlike the ball, skill 3 balls also bounce off the bottom edge, so they cannot be lost.
         * Each edge is tested only against motion toward it.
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
         * Bounces skill 3 balls off the pad using the same crossing test and sideways pushes as
         * checkPadCollision, without the extra vertical speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // The same tolerance factor as the ball and item pad checks.
                int multiplier = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * multiplier <= mPadTop ) {
                    if (mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                        // Reverses the vertical speed before the sideways adjustment.
                        skill3.setSpeedY(-skill3.getSpeedY());
                        if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                            if (skill3.getSpeedX() > - mBallRadius * 1.5f){
                                skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                            }else if(skill3.getSpeedX() < - mBallRadius * 1.5f){
                                skill3.setSpeedX(- mBallRadius * 1.5f);
                            }
                        }
                        if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                            if(skill3.getSpeedX() < mBallRadius * 1.5f){
                                skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                            }else if(skill3.getSpeedX() > mBallRadius * 1.5f){
                                skill3.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Probes the grid at each skill 3 ball's four side midpoints. A touching side reverses the
         * matching speed and registers the hit; this path plays no sound and rolls no item.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                Block block = getBlock(skill3.getLeft(), skill3.getY());
                Block block1 = getBlock(skill3.getX(), skill3.getTop());
                Block block2 = getBlock(skill3.getRight(), skill3.getY());
                Block block3 = getBlock(skill3.getX(), skill3.getBottom());

                if (block != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block.setCollision();
                }
                if (block1 != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block1.setCollision();
                }
                if (block2 != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block2.setCollision();
                }
                if (block3 != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block3.setCollision();

                }
            }
        }

        public void readyObject(int width, int height)
        {
            // New lists are created on every call. The order of the adds below sets both the draw
            // order and the block indexes that getBlock relies on.
            mObjectList = new ArrayList<>(); // ArrayList (리스트)
            mBlockList = new ArrayList<>(); // ArrayList (리스트)
            // Integer division by 40 on the shorter side, for example 1080 / 40 = 27. Nearly all
            // sizes, speeds and tolerances scale from this radius.
            mBallRadius = width < height ? width / 40 : height / 40;
            ImageSetting image = new ImageSetting(getResources(), mBallRadius, 100,100, 100, 100, ""); // 이미지 세팅
            mPaint = new Paint(); // new (새로운) Paint (페인트 - 글자)
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2); // 텍스트 사이즈
            mPaint.setTextAlign(Paint.Align.CENTER); // 가운데 정렬
            // The ball starts at the horizontal centre, two thirds of the way down, which is the
            // same spot used for respawn.
            mBall = new Ball(image, mBallRadius, mSP.getInt("Ball Color", -1), width / 2, height / 1.5f); // new (새로운) 내 공
            // On a 1080-by-1920 screen the half-width is 216 and the half-height is 28.8.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad sits six radii plus half its height above the life text. Example: a text top
            // of 1700 with r = 27 gives a top of 1509.2 and a bottom of 1566.8.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The up button can raise the pad six radii above its start, 162 px at r = 27. The
            // down button can lower it until its bottom reaches the screen's bottom edge.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;
            // The pad starts centred, and its colours come from preferences.
            mPad = new Pad(image, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", -1), mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED)); // new (새로운) 패드
            // 블럭 크기 (가로크기는 7등분, 세로크기는 10등분)
            mBlockWidth = width / 7;
            // Seven columns across the full width and rows a tenth of the height, so the five rows
            // fill the top half. Integer division: 1080 / 7 = 154 and 1920 / 10 = 192.
            mBlockHeight = height / 10;
            {
                // Row-major order: block i sits in column i % 7 and row i / 7, which is the same
                // mapping getBlock inverts.
                for (int i = 0; i < 7 * 5; i++) // 블럭 갯수 만큼 반복
                {
                    float Left = (i % 7) * mBlockWidth; // 왼쪽
                    float Top = (0 + (i / 7)) * mBlockHeight; // 위쪽
                    float Right = Left + mBlockWidth; // 오른쪽
                    float Bottom = Top + mBlockHeight; // 아래쪽

                    mBlockList.add(new Block(Left, Top, Right, Bottom, 20, mBallRadius * 2)); // 블록리스트에 새로운 블럭 (왼쪽위부터 ~ 오른쪽아래까지, 입자갯수 20, 사이즈 공 반지름 x2)
                } // 블럭 갯수 만큼 반복 끝남
            }
            // Blocks take list indexes 0 to 34. getBlock casts those entries to Block, so nothing
            // may be inserted before them.
            mObjectList.addAll(mBlockList); // 오브젝트리스트에 블록리스트 모두 추가
            // The pad and ball follow the blocks at indexes 35 and 36. The clear screen later
            // removes the ball by reference.
            mObjectList.add(mPad); // 오브젝트리스트에 패드 추가
            mObjectList.add(mBall); // 오브젝트리스트에 내 공 추가

            // Hit pieces use the saved ball colour.
            for(int i = 0; i < mBoom1.length; i++) // Boom1[] 크기만큼 반복
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1)); // new (새로운) 터짐
                mObjectList.add(mBoom1[i]); // 오브젝트리스트에 터짐 추가
            }
            for(int i = 0; i < mBoom2.length; i++) // Boom2[] 크기만큼 반복
            {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW); // new (새로운) 큰터짐
                mObjectList.add(mBoom2[i]); // 오브젝트리스트에 큰터짐 추가
            }
            for(int i = 0; i < mBoom3.length; i++) // Boom3[] 크기만큼 반복
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE); // new (새로운) 큰터짐
                mObjectList.add(mBoom3[i]); // 오브젝트리스트에 큰터짐 추가
            }
            for(int i = 0; i < mBoom4.length; i++) // Boom4[] 크기만큼 반복
            {
                // The skill 2 burst is split into 33 white, 34 gray and 33 black pieces, each
                // twice the ball radius.
                if(i <= 32) // i 가 32까지 일때
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE); // new (새로운) 터짐
                }
                else if(i >= 33 && i <= 66)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY); // new (새로운) 터짐
                }
                else if(i >= 67 && i <= 99)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK); // new (새로운) 터짐
                }

                // Halves each piece's speed-minus value.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom4[i]); // 오브젝트리스트에 터짐 추가
            }
            // Items are added after the effects, so they draw over them.
            for(int i = 0; i < mItemDraw.length; i++) // ItemDraw[] 크기만큼 반복
            {
                mItemDraw[i] = new ItemDraw(image, mBallRadius, height); // new (새로운) 아이템
                mObjectList.add(mItemDraw[i]); // 오브젝트리스트에 아이템 추가
            }
            for(int i = 0; i < mArrow.length; i++) // Arrow[] 크기만큼 반복
            {
                mArrow[i] = new Arrow(image, mBallRadius); // new (새로운) 화살
                mObjectList.add(mArrow[i]); // 오브젝트리스트에 화살 추가
            }
            // Skill objects are created only for the equipped skill. Skill 2 needs none, since it
            // uses the pad itself.
            if(mSkillState)
            {
                if(mSkill1_Equip)
                {
                    float addition = 0;
                    {
                        // Example with a width of 1080: the step is 72. Projectile 0 sits at 540,
                        // odd indexes go 468, 396 and so on leftward, and even indexes go 612, 684
                        // and so on rightward, all at the screen's bottom edge.
                        float addition_Left = width / 2, addition_Right = width / 2;
                        addition = width / 15;
                        // 가운데부터 오른쪽, 왼쪽 번갈아 배치
                        for(int i = 0; i < mSkill1.length; i++)
                        {
                            if(i == 0)
                            {
                                mSkill1[i] = new Skill1(image.getSkill1_Image(), width / 2, height, mBallRadius);
                                mObjectList.add(mSkill1[i]);
                            }
                            else
                            {
                                if(i % 2 == 0)
                                {
                                    addition_Right += addition;
                                    mSkill1[i] = new Skill1(image.getSkill1_Image(), addition_Right, height, mBallRadius);
                                }
                                else
                                {
                                    addition_Left -= addition;
                                    mSkill1[i] = new Skill1(image.getSkill1_Image(), addition_Left, height, mBallRadius);
                                }
                                mObjectList.add(mSkill1[i]);
                            }
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    {
                        // The four skill 3 balls surround the ball's start point at three radii in
                        // each direction, numbered 1 to 4.
                        mSkill3[0] = new Skill3(image.getSkill3_Image(), width / 2 - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                        mSkill3[1] = new Skill3(image.getSkill3_Image(), width / 2 - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                        mSkill3[2] = new Skill3(image.getSkill3_Image(), width / 2 + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                        mSkill3[3] = new Skill3(image.getSkill3_Image(), width / 2 + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                        for (int i = 0; i < mSkill3.length; i++) {
                            mObjectList.add(mSkill3[i]);
                        }
                    }
                }
            }
            mHP_Bar.setAlpha(1);
            // The HP bar's maximum is the starting HP, 3 by default, so every point of damage
            // shows.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // Bars are sized in ball radii so they scale with the screen.
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();
            if(mSkillState)
            {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                // In the first layout the MP bar stands vertically; in the move-button layout it
                // lies horizontally.
                if(!mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // MP needed per use: skill 1 needs 30, or 20 when upgraded; skill 2 needs 50, or
                // 40 when upgraded; skill 3 needs 60.
                if(mSkill1_Equip)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                    {
                        mMP_Bar.setMax(20);
                    }
                    else
                    {
                        mMP_Bar.setMax(30);
                    }
                }
                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                    {
                        mMP_Bar.setMax(40);
                    }
                    else
                    {
                        mMP_Bar.setMax(50);
                    }
                }
                else if(mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                }
            }
            // Item icons sit in a column left of centre, from 50% to 70% of the height in 5%
            // steps, with each count text three radii right of centre on the same row.
            mItemImage_Meteor.setY((height * 0.5f));
            mItemImage_Meteor.setX(width / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY((height * 0.55f));
            mItemImage_Magnet.setX(width / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY((height * 0.6f));
            mItemImage_SizeUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY((height * 0.65f));
            mItemImage_LengthUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY((height * 0.7f));
            mItemImage_ArrowFire.setX(width / 2 - (mBallRadius * 3));
            mItemText_Meteor.setY((height * 0.5f));
            mItemText_Meteor.setX((mBallRadius * 3) + width / 2);
            mItemText_Magnet.setY((height * 0.55f));
            mItemText_Magnet.setX((mBallRadius * 3) + width / 2);
            mItemText_SizeUp.setY((height * 0.6f));
            mItemText_SizeUp.setX((mBallRadius * 3) + width / 2);
            mItemText_LengthUp.setY((height * 0.65f));
            mItemText_LengthUp.setX((mBallRadius * 3) + width / 2);
            mItemText_ArrowFire.setY((height * 0.7f));
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));
            // Marks setup as done so the frame loop does not rebuild the objects.
            mReadyObjectCheck = true;
        }


        /**
         * Builds the objects the first time the surface appears. Later surface recreations keep
         * the current stage state.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

        /**
         * Moves the pad from touches. Skill 2 ignores touches while the pad flies. Length Up lets
         * the pad follow the finger on both axes. The first layout follows x only, at the base
         * height. The move-button layout tracks up to two pointers, so one finger steers while
         * another holds a move button.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch){
                // Under Length Up the pad is centred on the touch point in both directions.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    // Without move buttons the pad stays at its base height and only its
                    // horizontal centre follows the finger.
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }else {
                        // At most two touch points are tracked (pad plus one move button)
                        int TouchCount = event.getPointerCount();
                        // Only the first two pointers are examined.
                        if (TouchCount>2){
                            TouchCount = 2;
                        }
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // A first touch on a move button starts vertical motion; anywhere
                                // else it moves the pad and stops vertical motion.
                                if (event.getX()>=mMoveUpButton.getLeft()&&event.getX()<=mMoveUpButton.getRight()&&event.getY()>=mMoveUpButton.getTop()&&event.getY()<=mMoveUpButton.getBottom()){
                                    mPadY_Location = 1;
                                }else if (event.getX()>=mMoveDownButton.getLeft()&&event.getX()<=mMoveDownButton.getRight()&&event.getY()>=mMoveDownButton.getTop()&&event.getY()<=mMoveDownButton.getBottom()){
                                    mPadY_Location = 2;
                                }else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                // For each pointer, a press on a button starts motion and records
                                // that pointer's id; any other pointer steers the pad.
                                for (int i=0; i<TouchCount; i++){
                                    if (event.getX(i)>=mMoveUpButton.getLeft()&&event.getX(i)<=mMoveUpButton.getRight()&&event.getY(i)>=mMoveUpButton.getTop()&&event.getY(i)<=mMoveUpButton.getBottom()){
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    }else if (event.getX(i)>=mMoveDownButton.getLeft()&&event.getX(i)<=mMoveDownButton.getRight()&&event.getY(i)>=mMoveDownButton.getTop()&&event.getY(i)<=mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    }else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12.0F);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // With a single finger off the buttons, vertical motion
                                        // stops. With two fingers, the other finger may still be
                                        // holding a button.
                                        if (TouchCount==1){
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // Lifting the last finger always stops vertical motion.
                                mPadY_Location = 0;
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // Extracts the index of the pointer that went up from the action
                                // bits.
                                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                // Motion stops only if the finger that went up is the one that
                                // pressed the move button.
                                if (mPointerId==event.getPointerId(pointerIndex)){
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }
            // Returning true consumes the event, so the view receives the rest of the gesture.
            return true;
        }

    }//GAMEVIEW END
}
