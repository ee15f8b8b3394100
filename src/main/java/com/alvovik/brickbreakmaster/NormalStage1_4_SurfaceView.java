/*
 * Runs one brick-breaker stage as an activity. onCreate reads settings, upgrades and currency from
 * shared preferences, finds the overlay views, then installs the inner GameView, a SurfaceView
 * whose background thread draws 200 thorn blocks, the ball, pad, drops, arrows, skills and
 * particle effects about every 16 ms. gameStart creates that thread and three timers: a one-second
 * tick for MP and item countdowns, a sound reset, and arrow firing; gameStop cancels the timers
 * and clears the run flag, and the thread returns at its next check. Game state lives in activity
 * fields shared by the UI, drawing and timer threads, and each frame is built while holding the
 * activity's monitor. Clearing every block shows a banner and navigation buttons; running out of
 * lives or HP opens a game-over dialog offering free, ad or coin revival, restart, or the main
 * screen.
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

/**
 * Implements RewardedVideoAdListener so the rewarded-ad callbacks below arrive on this activity,
 * and onRewarded can hand off to the revival dialog.
 */
public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //View
    private GameView mGameView;

    //Ad
    //광고 변수
    private RewardedVideoAd mRewardedVideoAd ;

    //SharedPreferences
    private SharedPreferences mSP;
    /**
     * One editor for the whole activity; each write below calls commit() at once, so coins and
     * flags are on disk before the next screen starts.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Only created when "remove_ad" is false and left null otherwise; the clear screen reads the
     * same flag before it touches this field.
     */
    private InterstitialAd mInterstitialAd;

    //context
    private Context mContext;
    /**
     * Screen size comes from preferences, not from the view, and every size and position in
     * readyObject is derived from these two values.
     */
    private int mScreenWidth, mScreenHeight;

    /**
     * Music switch; the pause dialog can change it and save it.
     */
    private boolean mMusic;
    /**
     * mStartBGM plays once when the stage banner starts; mBGM is set to loop and starts when the
     * banner ends. musicStop releases both and sets them to null.
     */
    private MediaPlayer mBGM, mStartBGM;
    /**
     * Passed to every Sound call so that call can honour the sound-effect setting.
     */
    private boolean mSoundEffect;

    //Sound
    private Sound mSound;
    /**
     * Timer that swaps in a new Sound every 10 seconds through soundReset while the game runs.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    /**
     * Lets surfaceCreated build the game objects only the first time the surface appears; later
     * surfaces reuse them.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Saved flag that picks the second layout, finds the up and down buttons, turns on vertical
     * pad movement in setPadLTRB and selects the multi-touch path in onTouch.
     */
    private boolean mNormalBoss2_ClearSwitch;

    /**
     * Volatile because the game loop's running flag is read and written from both the UI thread
     * and the drawing thread.
     */
    //System
    /**
     * Volatile because the run flag is written and read from different threads.
     */
    // states, switches, etc
    private volatile boolean mIsRunnable ;
    /**
     * The newest drawing thread. A loop that finds it is no longer this thread returns, so a
     * second gameStart call replaces the old loop instead of running two.
     */
    private volatile Thread mGameThread;
    /**
     * Once-a-second timer for MP, the skill 3 drain and the item countdowns; rebuilt on each
     * gameStart because gameStop cancels it.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Set in the GameView constructor and used by the loop and stageNumberShow to lock and post
     * canvases.
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * The canvas of the frame in progress, shared between the loop and stageNumberShow, which
     * posts it and may lock a new one.
     */
    private Canvas mCanvas;
    /**
     * -1 for both sides is MATCH_PARENT, so the overlay layout re-added in onCreate covers the
     * whole GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    /**
     * Target frame time in milliseconds; a frame that takes 10 ms sleeps the remaining 6.
     */
    private int mSleepTime = 16;
    /**
     * Built in readyObject; the banner and the clear text change its colour and size, and the
     * banner's last step sets white and twice the ball radius back.
     */
    private Paint mPaint;

    /**
     * Root of the inflated XML layout; after the GameView replaces the content it is added back on
     * top as an overlay.
     */
    private RelativeLayout mScreen;
    /**
     * HP bar whose maximum readyObject sets to the starting HP; the loop writes mHP into it each
     * frame.
     */
    private ProgressBar mHP_Bar;

    //Game
    //목숨 관련 변수
    //HP 및 코인관련 변수
    // counts and numbers
    private int mLife, mHP;
    private ImageView mLifeImage;

    // views
    private TextView mLifeShowText ;
    /**
     * True while the stage banner is on screen; while set, the loop draws only the banner.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Banner step from 0 to 18; each step is one frame of stageNumberShow.
     */
    private int mStageNumberShowCount;
    /**
     * Power-up icons, switched between alpha 1 and 0 by itemState_ShowAndApply as effects start
     * and end.
     */
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    /**
     * Labels that show the seconds left on each power-up; refreshed by the one-second tick and
     * whenever a drop is caught.
     */
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;

    //변수_Skill
    private boolean mSkillState,
            mSkill1_Equip,
            mSkill2_Equip,
            mSkill3_Equip,
            mSkill2_Switch;
    /**
     * The skill button is removed from the layout and set to null when no skill is equipped;
     * skillUse and readyObject only reach it when one is.
     */
    private Button mSkillUse,
            mPreviousStageButton,
            mHomeButton,
            mNextStageButton;
    /**
     * Half size of the pad; the width is one fifth of the screen, tripled while the length-up
     * effect is on.
     */
    private float mPadHalfWidth,
            mPadHalfHeight;
    /**
     * mMP gains mMP_Plus each second and must reach the MP bar's maximum to use a skill;
     * mSkill2_Speed is how far the pad rises in the current frame of skill 2 and grows by one each
     * frame.
     */
    private int mMP,
            mMP_Plus,
            mSkill2_Speed;
    /**
     * Its maximum is the MP cost of the equipped skill, set in readyObject.
     */
    private ProgressBar mMP_Bar;
    private Pad mPad ;
    /**
     * Pad edges copied each frame, the resting vertical band the pad returns to, backups of the
     * band's starting place, and the limits for vertical movement.
     */
    private float mPadLeft,
            mPadRight,
            mPadTop,
            mPadBottom,
            mPadBasicTop,
            mPadBasicBottom,
            mPadBasicTopBackup,
            mPadBasicBottomBackup,
            mPadBasicTopLimit,
            mPadBasicBottomLimit;

    //변수_Level_Normal_4
    private int mPointerId,
            mPadY_Location;
    /**
     * Ball edges copied once per frame by setBallLTRB so all collision checks in a frame use the
     * same values.
     */
    private float mBallLeft,
            mBallRight,
            mBallTop,
            mBallBottom,
            mBallRadius;

    // widths and heights
    private float mBlockWidth,
            mBlockHeight,
            mButtonAlphaSet;
    /**
     * Found only when boss 2 is cleared, otherwise null; onTouch reads them only on that same
     * path.
     */
    private ImageView mMoveUpButton,
            mMoveDownButton;
    /**
     * mHomeSwitch is set in onPause and stops a lost-ball pause from restarting the loop by
     * itself; mGameStopSwitch is set by gameStop and read by onResume.
     */
    private boolean mBackPressed,// mDeathOrGame~ 변수가 true일 때 게임 재개 구분 용도
            mDeathOrGameOverSwitch, // 생명이 닳거나 퀵 게임 끝났을 때 값 변화
            mFreeRevivalSwitch,
            mDialogState, // 다이얼로그 띄워졌는지 확인용도
            mHomeSwitch,
            mGameStopSwitch;

    //AlertDialog 변수
    private AlertDialog mAlertDialog ;
    private AlertDialog.Builder mAlertDialogBuilder ;
    /**
     * Free revivals left this stage: 2 when the "free_revive" purchase is saved, 0 otherwise.
     */
    private int mFreeRevivalCount,
            mCoin;
    /**
     * Coin revival price; the game-over dialog writes the literal 250 in its text and checks, so
     * keep those in step with this value.
     */
    private final int mCoinRevivalPrice = 250;
    /**
     * Number of blocks in the grid; the loop, musicStart and readyObject also use the literal 200,
     * which must stay equal to it.
     */
    private static final int BLOCK_COUNT = 200;

    // arrays & lists
    private ArrayList<DrawObject> mObjectList;

    /**
     * The 200 blocks, also placed first in mObjectList in row-major order; getBlock relies on that
     * order to find a block from a screen position.
     */
    private ArrayList<ThornBlock> mBlockList;
    /**
     * Particle pool for wall, pad and block hits; boom1 arms up to 15 idle entries per hit.
     */
    private Boom1 mBoom1[] = new Boom1[150];
    /**
     * Pool used by boom2_1 when the meteor ball breaks a block; one entry per hit.
     */
    private Boom2 mBoom2[] = new Boom2[50];
    /**
     * Pool used by boom2_2 when a thorn hits the pad.
     */
    private Boom2 mBoom3[] = new Boom2[10];
    /**
     * Burst pool for skill 2 reaching the top of the screen; boom3 arms every idle entry at once,
     * and skill 2 ends only when none are live.
     */
    private Boom1 mBoom4[] = new Boom1[100];
    /**
     * Blocks shown so far by the build-up animation, rising by 4 each frame from 0; at 200 normal
     * play, MP gain and music begin.
     */
    private int mBlockCount;
    /**
     * Pool of falling drops. A slot is live while its draw check is true.
     */
    //변수_Dropped Item
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //아이템 관련 변수
    private ItemState mItemState = new ItemState() ;

    /**
     * Arrow timer; while the arrow effect is active each run launches one idle arrow.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Arrow interval in milliseconds, 1500 unless preferences hold another value.
     */
    private int mArrowFireSpeed;
    /**
     * Pool of 15 arrows; an arrow is live while its arrow-fire state is true.
     */
    private Arrow mArrow[] = new Arrow[15];
    private Random mRan = new Random();
    /**
     * Set at the end of readyObject; the loop builds the objects itself if it is still false.
     */
    private boolean mReadyObjectCheck = false;

    //Ball
    // objects
    private Ball mBall ;

    /**
     * Seconds left on each power-up. A caught drop adds 10, the tick takes 1 away, and a value of
     * 1 or more keeps the effect on. mItemPercent is the exclusive upper bound of the drop roll in
     * setItemPercent.
     */
    private int mItemTimer_Meteor,
            mItemTimer_SizeUp,
            mItemTimer_Magnet,
            mItemTimer_LengthUp,
            mItemTimer_ArrowFire,
            mItemPercent;

    /**
     * Skill 1 projectiles, created and armed only when skill 1 is equipped.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Skill 3 bouncers, created only when skill 3 is equipped.
     */
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * True while skill 3 is active; the tick then drains 3 MP a second and ends the skill at zero.
     */
    private boolean mSkill3_Switch;

    /**
     * Lets the clear screen roll for an interstitial only once.
     */
    private boolean mInterstitialAdSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "Data" file holds settings, upgrades, unlocks, screen size and the coin total used
        // below.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Clearing boss 2 unlocks the second layout with up and down buttons.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // Both layouts must contain every view id looked up below, since findViewById runs on
        // whichever one is set here.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Hardware volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Stored screen size; with no stored value both default to 0.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Starting lives and HP; every revival reads the same keys again to refill them.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Default bound 70 gives each of the five power-ups a one-in-70 chance per hit.
        mItemPercent = mSP.getInt("Item Percent", 70);

        // Milliseconds between arrows; used as the period of the arrow timer in gameStart.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The "double_mp" purchase doubles the MP gained each second, so a 30-point bar fills in
        // 15 seconds instead of 30.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The "free_revive" purchase gives two revivals per stage that skip the ad and coin
        // choices.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);

        // 胸牆
        mHP_Bar = findViewById(R.id.padHP_Basic);

        // 生命image
        mLifeImage = findViewById(R.id.lifeImageView);
        // 生命count
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // The life counter is filled from the LifeShow string with the current lives.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 道具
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

        // 技能
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // Skills are on when any of the three is equipped; when several are, the if-else chains
        // below always favour skill 1, then 2, then 3.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);

        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The click listener is added only when a skill is equipped; otherwise the button is
        // removed just below.
        if (mSkillState) {
            // 技能使用監聽
            skillUse();
        }

        // The button picture follows the first equipped skill; with none, the MP bar is hidden and
        // the button is taken out of the layout and nulled.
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

        // The move buttons exist only in the boss-2 layout; onTouch reads them only when the same
        // flag is set.
        if (mNormalBoss2_ClearSwitch) {
            // 板子移動
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // 通關後畫面控制
        setClearAfterButton();

        // 廣告
        if (!mSP.getBoolean("remove_ad", false)) {
            // Interstitial is made and loaded only without the remove-ad purchase; after each
            // close the listener below loads a new one so the next clear has one ready.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    //插頁廣告關閉後重新載入廣告
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 廣告
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity is the listener, so a finished rewarded video reaches onRewarded and
        // revives through adReviveDialog.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor also creates mSound and both music players.
        mGameView = new GameView(this);
        // Replaces the XML layout with the GameView; the overlay views were already found above,
        // so their references stay valid.
        setContentView(mGameView);
        // Puts the inflated overlay back on top of the SurfaceView so HP, MP, items and buttons
        // draw over the game.
        addContentView(mScreen, mParams);

        // Starts the loop now; the loop waits one second before its first frame and builds the
        // objects if surfaceCreated has not.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button listener. A press does nothing until MP reaches the bar's maximum,
     * or while skill 3 is running; then it dims the button and starts the equipped skill.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Full MP is required: for skill 1 that is 30, or 20 with its upgrade.
                if (mMP >= mMP_Bar.getMax()) {
                    if (!mSkill3_Switch) {
                        // Skills 1 and 2 spend all MP at once; skill 3 keeps it, and the
                        // one-second tick drains 3 a second until it runs out.
                        if (!mSkill3_Equip) {
                            mMP = 0;
                        }

                        // Half alpha marks the skill as spent; the tick sets it back to 1 once MP
                        // is full again.
                        mSkillUse.setAlpha(0.5f);

                        if (mSkill1_Equip) {
                            if (mSound != null) {
                                mSound.alphaSound(mSoundEffect);
                            }
                            // Arms all 15 projectiles at once; checkBlockCollision_Skill1 disarms
                            // each one that hits a block.
                            for (Skill1 skill1 : mSkill1) {
                                skill1.setSwitch(true);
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
                            // Each bouncer is switched on and given its start position by index;
                            // the tick does the same with the switch off when MP runs out.
                            for (int ii = 0; ii < mSkill3.length; ii++) {
                                mSkill3[ii].setSwitch(true);
                                mSkill3[ii].setXY(ii);
                            }
                            mSkill3_Switch = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons shown after a clear. Each plays the press sound, waits, releases
     * sound and both music players, opens the target screen without animation and ends this
     * activity.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // This 300 ms sleep on the UI thread gives the press sound time to play before
                // soundRelease frees the player.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sound and music must be released before activityEnd, which ends the process.
                soundRelease();
                musicStop();

                // Previous stage of this set.
                Intent intent = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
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

                Intent intent = new Intent(NormalStage1_4_SurfaceView.this, MainActivity.class);
                // The "Intro" extra set to false is read by the main screen; the two flags make it
                // the only activity in a new task.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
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

                // Next stage of this set.
                Intent intent1 = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_5_SurfaceView.class);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every drop, including idle pool entries, saving their speeds, and
     * stores the pad's place. While mSkill2_Switch is true the loop skips ball and item
     * collisions, the tick stops the item countdowns, and skillRunner drives the pad upward.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0.0f);
        mBall.setSpeedY(0.0f);

        // Every slot is frozen, live or not; skill2_End later gives them all one falling speed
        // rather than the saved ones.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0.0f);
            itemDraw.setSpeedY(0.0f);
        }

        // skillRunner puts the pad back at these saved edges when the skill ends.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        // The pad receives the same flag so it can act on skill 2 in its own code.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * Called by skillRunner after the pad is back in place. The ball regains its saved speed;
     * drops get a plain fall of one third of the ball radius per frame instead of their saved
     * speed.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // The same fall speed the magnet effect sets when it ends, so drops leave skill 2 moving
        // straight down.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0.0f, mBallRadius / 3.0f);
        }

        // skillRunner has already cleared mSkill2_Switch before this call.
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin total, then finishes the activity and ends the app process; callers start the
     * next activity first.
     */
    public void activityEnd() {
        // commit() writes at once, so the coins are stored before the process ends.
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();
        System.exit(0);
        this.finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts the loop only when it is stopped, no dialog is open, and the stop came from
     * gameStop or no death or game over is pending; then resumes music.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            if(!mIsRunnable) {
                // A death or game-over stop is restarted here only if gameStop also ran, as it
                // does from onPause and from gameOverDialog.
                if(!mDeathOrGameOverSwitch || mGameStopSwitch) {
                    if (!mDialogState) {
                        mGameView.gameStart();
                    }
                }
            }
        }

        // musicStart plays only after the block build-up has finished.
        musicStart();
    }

    /**
     * Pauses the ad, stops the loop and timers, and pauses music; mHomeSwitch also keeps a
     * lost-ball pause in checkWallCollision from setting the loop running again.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // The next running frame clears this flag; until then a lost ball will not resume the game
        // by itself.
        mHomeSwitch = true;

        if (mGameView != null) {
            // gameStop also commits the current coin total.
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
     * Stops the game and shows a pause dialog with music and sound switches and resume, restart
     * and main-screen choices.
     */
    @Override
    public void onBackPressed() {
        // While true, onResume leaves the loop stopped, so it cannot run behind the open dialog.
        mDialogState = true;
        // Lets resume restart the loop even when a death flag is set, because the pause came from
        // this dialog.
        mBackPressed = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Dialog
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout horizontalLayout = new LinearLayout(mContext);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout.setGravity(Gravity.CENTER);

                //Music check box
                final CheckBox musicCheckBox = new CheckBox(mContext);
                // Unchecking pauses the background music and checking resumes it; the choice is
                // saved at once.
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if(isChecked){
                            musicStart();
                        }else{
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                //SoundEffect Check box
                final CheckBox soundEffectCheckBox = new CheckBox(mContext);
                // Read from preferences rather than the field; the listener updates both.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);


                horizontalLayout.addView(musicCheckBox);
                horizontalLayout.addView(soundEffectCheckBox);

                //라디오 버튼 추가
                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(gameResume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is selected first, so pressing OK without a change resumes.
                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                linearLayout.addView(horizontalLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                // Cancelable, so the back key cancels the dialog and runs the cancel listener,
                // which resumes like the resume choice.
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resume restarts the loop only when it is stopped; a pending
                                // death or game over with no back press returns without
                                // restarting.
                                if(gameResume.isChecked()){
                                    mDialogState = false;
                                    //재개버튼 누르면 계속 진행. 만약 사망했거나 게임끗났는데 버튼이 p(누르기전)이면 return
                                    if(mGameView != null && !mIsRunnable){
                                        if(mDeathOrGameOverSwitch && !mBackPressed)
                                            return;
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }else if(restart.isChecked()){
                                    // Restart opens this same stage again as a new activity and
                                    // ends this one.
                                    soundRelease();
                                    musicStop();//음악 종료
                                    Intent intent = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_4_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//액티비티 종료
                                }else if(goToMain.isChecked()){
                                    soundRelease();
                                    musicStop();//음악 종료
                                    // Main screen is opened as the only activity of a new task, as
                                    // in the home button.
                                    Intent intent = new Intent(NormalStage1_4_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//액티비티 종료
                                }
                            }
                        });
                // Mirrors the resume branch, so cancelling the dialog continues the game.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable) {
                            if(mDeathOrGameOverSwitch && !mBackPressed)
                                return;
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                // Taps outside are ignored; only the back key or OK closes the dialog.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Starts the looping music only when the player exists, all 200 blocks are shown, music is on
     * and it is not already playing.
     */
    public void musicStart(){
        if(mBGM != null) {
            // Before the build-up ends, the music is started by stageNumberShow instead.
            if(mBlockCount == 200){
                if (mMusic){
                    if(!mBGM.isPlaying()){
                        mBGM.start();
                    }
                }
            }
        }
    }

    /**
     * Pauses the looping music if it exists and is playing; musicStart resumes from the same
     * place.
     */
    public void musicPause(){
        if(mBGM != null) {
            if(mBGM.isPlaying()){
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and releases both players and sets them to null; callers do this just before leaving
     * the activity.
     */
    public void musicStop(){
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM =null;
    }

    /**
     * Releases the sound player and clears the field; the game code checks mSound for null before
     * each use.
     */
    public void soundRelease(){
        mSound.release();
        mSound = null;
    }

    /**
     * Holds the activity's monitor, which the drawing thread also holds for each frame, so the
     * player is never replaced in the middle of a frame.
     */
    public void soundReset(){
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    /**
     * Requests a new rewarded video; the game-over dialog also calls this when none is ready.
     */
    public void loadRewardedVideoAd(){
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    //광고 종료 후 다음 광고 로드
    @Override
    public void onRewardedVideoAdClosed() {
        // Loading after each close keeps an ad ready for the next ad revival.
        loadRewardedVideoAd();
    }

    /**
     * The remaining rewarded-ad callbacks need no action here.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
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
     * Called once the reward is earned: closes the game-over dialog and shows the confirmation
     * whose OK button revives.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * Shows a dialog that cannot be cancelled; its OK revives the game with starting lives and HP
     * and the ball sent upward.
     */
    public void adReviveDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK)
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // A ball moving down is turned to move up, so it does not fall straight
                        // out again.
                        if(mBall.getSpeedY() > 0){
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        // Lives and HP are refilled from the same saved values used at the start.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // Restarts the loop and its timers only when stopped, as gameOverDialog
                        // leaves them.
                        if(!mIsRunnable){
                            mGameView.gameStart();
                        }
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * SurfaceView that owns the game loop, the timers, collisions, drops, skills and touch input;
     * its own holder callbacks and touch listener are attached in the constructor.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            // The holder is stored in the activity field because the loop thread locks and posts
            // canvases through it.
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            //Sound
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            // Only the main music is set to loop; the start music plays once with the banner.
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);

        }


        /**
         * Creates a new drawing thread, records it as mGameThread, sets the run flag and starts
         * it, then schedules the one-second tick, the sound reset and the arrow timer. gameStop
         * must have run before a second call, since it cancels the timers a call creates.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            // The thread waits one second, then repeats: check run state, build the frame under
            // the activity's monitor, post it, and sleep out the rest of 16 ms.
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // One second of delay before the first frame after each start or restart.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread, so the clear bookkeeping runs once per loop thread.
                    boolean clearCheck = true;

                    while (true) {

                        long startTime = System.currentTimeMillis();

                        // The whole frame is built under the activity's monitor, the same lock
                        // soundReset uses.
                        synchronized (NormalStage1_4_SurfaceView.this) {

                            // A loop that has been replaced by a newer gameStart() ends here.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }

                            // A running loop clears a leftover pause flag and goes on; any stopped
                            // loop returns. The two else conditions together mean simply not
                            // running.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            // Builds the objects here when surfaceCreated has not yet done so.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface is not ready; the frame is
                            // then retried at once, without the sleep.
                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            // Each frame starts from a black background.
                            mCanvas.drawColor(Color.BLACK);

                            // stageNumberShow draws and posts its own frame, and locks a new
                            // canvas only on its final step.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // While the stage number is shown, the rest of the frame and the sleep
                            // are skipped, and so is a frame whose canvas could not be relocked.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // Blocks appear four at a time until all 200 are shown
                            if (mBlockCount != 200 && mIsRunnable) {

                                // Calls the layout sound every third build-up frame, when the
                                // shown count is a multiple of 12: 0, 12, 24 and so on.
                                if (mBlockCount % 12 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                // Four more blocks each frame; the first mBlockCount entries of
                                // mObjectList are blocks, so 50 frames show all 200.
                                mBlockCount = mBlockCount + 4;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Edges are copied once here so every check in this frame sees the
                            // same ball and pad.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 runs, the ball, drops and thorns are not checked,
                            // because skill2_Start froze them.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                // The ball breaks blocks only after the build-up has finished.
                                if (mBlockCount == 200) {
                                    checkBlockCollision_Ball();
                                }
                                checkItemCollision();
                                checkThornCollision();
                            }

                            // Arrows still hit blocks during skill 2.
                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            // Switches power-up effects on or off from the timers and moves drops
                            // under the magnet.
                            itemState_ShowAndApply();

                            // HP and MP bars are updated from this thread every frame.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Draw order is list order: blocks, pad, ball, particle pools, drops,
                            // arrows, then skill objects, each drawn over the ones before it.
                            if (mBlockCount == 200) {
                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas, mPaint);
                                }
                            }

                            // The stage is clear when no block reports that it exists.
                            if (getBlockCount() <= 0) {

                                // First clear frame of this thread: save the clear flag and coins,
                                // raise lives and HP, stop drawing the ball, arrows and skill
                                // objects, and show the three buttons.
                                if (clearCheck) {

                                    // Marks stage 1-4 as cleared in preferences and saves coins.
                                    mEditor.putBoolean("Normal Stage 1-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Ten lives and 300 HP leave a wide margin so the game-over
                                    // check below does not open over the clear screen.
                                    mLife = 10;
                                    mHP = 300;

                                    // Removed from the draw list only; the checks that read these
                                    // objects still run.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1 : mSkill1) {
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3 : mSkill3) {
                                        mObjectList.remove(skill3);
                                    }

                                    // View changes go to the UI thread; the buttons start fully
                                    // transparent through mButtonAlphaSet, which starts at 0.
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

                                    clearCheck = false;

                                }

                                // The clear banner is redrawn every frame at six times the ball
                                // radius.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Buttons fade in with mButtonAlphaSet; at 0.01 a frame they reach
                                // 0.5 after about 50 frames, close to one second at 16 ms.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // At half alpha, once only, there is a one-in-three chance
                                        // of showing a loaded interstitial when ads are not
                                        // removed.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0 &&
                                                    !mSP.getBoolean("remove_ad", false) && mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                // Alpha rises by 0.01 each frame and stops rising once it reaches
                                // 1.
                                if (mButtonAlphaSet < 1) {
                                    try {
                                        mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                    } catch (Throwable throwable) {
                                        throw new IllegalMonitorStateException();
                                    }
                                }

                                // Zeroing every timer makes itemState_ShowAndApply switch each
                                // effect off on the next frame.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                            }

                            // Zero lives or zero HP opens the game-over dialog, which stops the
                            // loop and timers.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // Posts the frame drawn on the canvas locked above.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                        }

                        // Rest of the frame budget: with a 16 ms target and a 5 ms frame the sleep
                        // is 11 ms; frames slower than 16 ms do not sleep.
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

            // Recorded before the run flag and the start, so this thread passes its identity check
            // and any older loop returns at its next frame.
            mGameThread = gameThread;
            // The flag must be true before the thread's first check, or the new loop would return
            // at once.
            mIsRunnable = true;
            gameThread.start();

            // One-second tick: ends or drains skill 3, adds MP, refreshes the item labels, and
            // counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 ends once its drain has taken MP to zero or below: the button dims
                    // to half and every bouncer is switched off and reset by index.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // A 60-point bar lasts 20 seconds at 3 MP a second; the skill ends on the tick
                    // after it reaches zero.
                    if (mSkill3_Switch){
                        mMP = mMP - 3;
                    }

                    // MP grows only after the block build-up and never during skill 3; at 1 a
                    // second a 30-point bar fills in 30 seconds.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == 200) {
                                if (!mSkill3_Switch) {
                                    // MP may pass the maximum by one when the double-MP upgrade
                                    // adds 2 to an odd total.
                                    mMP = mMP + mMP_Plus;
                                }
                                // A full bar lights the skill button again.
                                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 1f, mSkillUse);
                                }
                            }
                        }
                    }

                    // Text views are changed on the UI thread.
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

                    // Item effects do not count down while skill 2 has the game frozen.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            --mItemTimer_Meteor;
                        }

                        if (mItemTimer_SizeUp != 0) {
                            --mItemTimer_SizeUp;
                        }

                        if (mItemTimer_Magnet != 0) {
                            --mItemTimer_Magnet;
                        }

                        if (mItemTimer_LengthUp != 0) {
                            --mItemTimer_LengthUp;
                        }

                        if (mItemTimer_ArrowFire != 0) {
                            --mItemTimer_ArrowFire;
                        }
                    }

                }
            };
            // A cancelled Timer cannot take new tasks, so each start makes new timers.
            mTimer = new Timer();
            // First tick one second after the start, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            // Swaps in a new Sound every 10 seconds, first 10 seconds after the start.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalStage1_4_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow effect is on, each run launches the first idle arrow from the pad's
            // centre, three ball radii above its top; none is launched if all 15 are in flight.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            // The loop breaks after the first idle arrow, so one arrow leaves per
                            // run.
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // x is the pad's horizontal centre, halfway between its left and
                                // right edges.
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft,
                                        mPadTop - (mBallRadius * 3));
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
            // The first arrow can leave one second after the start, then one every mArrowFireSpeed
            // milliseconds, 1500 by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }

        /**
         * Saves coins, clears the run flag so the loop returns at its next check, marks the stop
         * for onResume, and cancels all three timers.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            // The drawing thread is not joined; it ends at the check at the top of its next frame.
            mIsRunnable = false;
            // onResume reads this flag to restart after a stop made here, even when a death flag
            // is set.
            mGameStopSwitch=true;
            // Cancelling both the task and its timer stops later runs; gameStart creates new ones.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }


        // Draws one frame of the stage title banner: the letters appear one by one, pause, then disappear.
        public void stageNumberShow(){
            // The start music begins on the first step when music is on.
            if(mStageNumberShowCount==0&&mMusic==true) {
                mStartBGM.start();
            }
            // Yellow text six ball radii tall; the final step sets white and two radii back for
            // the score-free game text.
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);
            // Each step sleeps 100 ms while holding the activity's monitor: 18 steps plus two 1.2
            // s holds make about 4.2 s of banner.
            try {
                Thread.sleep(100);
                // Steps 0 to 8 spell the two lines letter by letter, steps 9 to 16 take letters
                // away, and step 17 draws an empty line.
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("N", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-4", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth/2  ,mScreenHeight/2, mPaint);
                        break;
                }
                // Posts the canvas the loop locked; the loop then skips the rest of this frame.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Step 8 holds the full text on screen for 1.2 s.
                if(mStageNumberShowCount==8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After step 17: pause 1.2 s, end the banner, restore the paint, start the main
                // music and lock a fresh canvas so the loop can draw the rest of this frame.
                if(mStageNumberShowCount >=18){
                    Thread.sleep(1200);
                    mStageNumberShowSwitch=false;
                    mPaint.setColor(Color.WHITE);// 흰색 펜
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic==true) {
                        mBGM.start();
                    }
                    // The loop checks for a null canvas right after this call and skips the frame
                    // when the lock fails.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the drawing thread from the frame check. It marks a game over, stops the loop
         * and timers, waits one second, then builds the game-over dialog on the UI thread.
         */
        public void gameOverDialog()
        {
            // Keeps onResume from restarting the game while the dialog is open.
            mDialogState = true ;
            // Marks that the stop came from a game over; revival clears it.
            mDeathOrGameOverSwitch = true ;

            //게임 스레드를 멈춘다
            gameStop() ;

            // The one-second pause runs on the drawing thread while it still holds the activity's
            // monitor.
            try{ Thread.sleep(1000) ; }
            catch(InterruptedException ex){ }

            // Dialog views must be built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    final LinearLayout linearLayout = new LinearLayout(getContext()) ;
                    linearLayout.setOrientation(LinearLayout.VERTICAL) ;
                    linearLayout.setGravity(Gravity.CENTER) ;

                    final RadioGroup rg = new RadioGroup(getContext()) ;
                    final RadioButton rb1 = new RadioButton(getContext()) ;
                    final RadioButton rb2 = new RadioButton(getContext()) ;
                    final RadioButton rb3 = new RadioButton(getContext()) ;
                    final RadioButton rb4 = new RadioButton(getContext()) ;

                    // With free revivals left there are three choices, free revive, restart and
                    // main screen; otherwise four: ad revive, coin revive, restart and main
                    // screen.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true) ;
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount)) ;
                        rb1.setTextSize(20F) ;
                        rb2.setText(getString(R.string.Restart)) ;
                        rb2.setTextSize(20F) ;
                        rb3.setText(getString(R.string.GoToMain)) ;
                        rb3.setTextSize(20F) ;
                        linearLayout.addView(rg) ;
                    } else {
                        // Same four buttons; the meaning of each depends on which set was shown,
                        // so the click handler tests the same condition again.
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER) ;
                        rb1.setTextSize(20F);
                        // The coin choice shows the price of 250 and the coins the player holds.
                        rb2.setText(getString(R.string.CoinRevive, 250, mCoin));
                        rb2.setGravity(Gravity.CENTER) ;
                        rb2.setTextSize(20F);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20F);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20F);
                        linearLayout.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext()) ;
                    mAlertDialogBuilder.setView(linearLayout) ;
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle)) ;
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage)) ;
                    // No listener is given here; one is added to the button after show(), so a
                    // failed ad or coin revival can change its text while the dialog stays open.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null) ;
                    mAlertDialog = mAlertDialogBuilder.create() ;
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show() ;
                    // The positive button exists only after show(), so the listener is added after
                    // that call.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The condition is read again at click time; the first choice's
                            // meaning depends on it.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                //FreeRevival
                                if (rb1.isChecked()) {
                                    // One free revival used; when the count reaches zero the next
                                    // game over offers only ad and coin revival.
                                    mFreeRevivalCount-- ;

                                    mDialogState = false ;
                                    mDeathOrGameOverSwitch = false ;
                                    // A falling ball is turned upward so it does not drop out
                                    // again right after revival.
                                    if (mBall.getSpeedY() > 0F) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Lives and HP are refilled from the saved starting values.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife)) ;
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStart also schedules new timers, replacing those
                                    // gameStop cancelled.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                }
                                //Restart
                                else if (rb2.isChecked()) {
                                    // Sound and music are released before the restart, as in every
                                    // exit path.
                                    NormalStage1_4_SurfaceView.this.soundRelease() ;
                                    NormalStage1_4_SurfaceView.this.musicStop() ;

                                    mAlertDialog.cancel();

                                    // Restart opens this stage again and ends this activity.
                                    Intent i = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_4_SurfaceView.class) ;
                                    startActivity(i) ;
                                    overridePendingTransition(0, 0) ;
                                    NormalStage1_4_SurfaceView.this.activityEnd() ;
                                }
                                //GoToMain
                                else if (rb3.isChecked()) {
                                    NormalStage1_4_SurfaceView.this.soundRelease() ;
                                    NormalStage1_4_SurfaceView.this.musicStop() ;

                                    mAlertDialog.cancel();

                                    Intent i = new Intent(NormalStage1_4_SurfaceView.this, MainActivity.class) ;
                                    i.putExtra("Intro", false) ;
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                                    startActivity(i) ;
                                    overridePendingTransition(0, 0) ;
                                    NormalStage1_4_SurfaceView.this.activityEnd() ;
                                }
                            } else {
                                //Ad Revival
                                if (rb1.isChecked()) {
                                    // When no video is loaded, the choice's text shows a failure
                                    // message and a new load is requested; the dialog stays open
                                    // for another try.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show() ;
                                    } else {
                                        // The user can press OK again once the new ad has loaded.
                                        rb1.setText(getString(R.string.AdReviveFailMessage)) ;
                                        NormalStage1_4_SurfaceView.this.loadRewardedVideoAd() ;
                                    }
                                }
                                //Coin Revival
                                else if (rb2.isChecked()) {
                                    // Costs 250 coins: with 300 the player keeps 50; with less,
                                    // the text shows a failure and the dialog stays open.
                                    if (mCoin >= 250) {
                                        mCoin = mCoin - 250;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0F) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife)) ;
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        // Nothing is spent when coins are short.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                //Restart
                                else if (rb3.isChecked()) {
                                    NormalStage1_4_SurfaceView.this.soundRelease() ;
                                    NormalStage1_4_SurfaceView.this.musicStop() ;

                                    mAlertDialog.cancel();

                                    Intent i = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_4_SurfaceView.class) ;
                                    startActivity(i) ;
                                    overridePendingTransition(0, 0) ;
                                    NormalStage1_4_SurfaceView.this.activityEnd() ;
                                }
                                //GoToMain
                                else if (rb4.isChecked()) {
                                    NormalStage1_4_SurfaceView.this.soundRelease() ;
                                    NormalStage1_4_SurfaceView.this.musicStop() ;

                                    mAlertDialog.cancel();

                                    Intent i = new Intent(NormalStage1_4_SurfaceView.this, MainActivity.class) ;
                                    i.putExtra("Intro", false) ;
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                                    startActivity(i) ;
                                    overridePendingTransition(0, 0) ;
                                    NormalStage1_4_SurfaceView.this.activityEnd() ;
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball's four edges into fields so later checks in the frame use one snapshot.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft() ;
            mBallTop = mBall.getTop() ;
            mBallRight = mBall.getRight() ;
            mBallBottom = mBall.getBottom() ;
        }

        /**
         * Copies the pad's edges, then, when vertical movement is unlocked and length-up is off,
         * shifts the resting band one third of a ball radius up or down per frame while a move
         * button is held.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft() ;
            mPadTop = mPad.getTop() ;
            mPadRight = mPad.getRight() ;
            mPadBottom = mPad.getBottom() ;

            // Length-up turns off button movement because the widened pad follows the finger in
            // both directions instead.
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Up while the top is below its limit, six ball radii above the start; with a
                // radius of 27 each frame moves 9 px.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3F;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3F;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the side and top walls with particles and sound; a ball 100 px
         * below the screen costs a life and is reset to its start point.
         */
        public void checkWallCollision()
        {
            // x
            if ((mBallLeft <= 0) && (mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0))
            {
                // Direction codes passed to boom1 differ by wall: 1 for left, 2 for right, 3 for
                // top, 5 for pad and blocks.
                if ((mBallLeft <= 0) && (mBall.getSpeedX() <= 0))
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if ((mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0))
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                // The side tests also need the ball to be moving toward that wall, so a ball still
                // overlapping the wall after the flip is not flipped back.
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // y
            if ((mBallTop <= 0) && (mBall.getSpeedY() < 0))
            {
                // The top wall bounces only a ball moving upward, for the same reason.
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost only once its top is 100 px past the screen's bottom.
            if (mBallTop >= mScreenHeight + 100)
            {
                // The life counter is updated on the UI thread.
                mLife--;

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });


                // Stops the game during a one-second pause on this thread; afterwards it runs
                // again only if no dialog opened and the activity was not paused meanwhile.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex)
                {
                    // Do nothing.
                }

                // When the flag stays false, the loop returns at its next frame and onResume or a
                // dialog restarts it.
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;

                // Cleared again whatever happens above, so the lost ball alone does not count as a
                // pending death.
                mDeathOrGameOverSwitch = false;

                // The ball returns to its starting place, centred and two thirds down the screen.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                // Both speeds are reversed, so a ball that fell out now starts upward.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad when its bottom crossed the pad's top, adds upward speed up
         * to one ball radius a frame, and pushes it left or right when it hits the pad's outer
         * parts.
         */
        public void checkPadCollision()
        {
            int speedFactor;

            // The crossing test allows more overlap when the pad moves fast: 10 with length-up, 3
            // when moving vertically, else 1.
            if (mItemState.getItemState_LengthUp())
            {
                speedFactor = 10;
            }
            else
            {
                if (mPadY_Location != 0)
                    speedFactor = 3;
                else
                    speedFactor = 1;
            }

            // With speed 9, pad top 500 and ball bottom 520: 520 - 9 = 511 fails with factor 1,
            // but 520 - 27 = 493 passes with factor 3.
            if ((mBallBottom >= mPadTop) && (mBallBottom - mBall.getSpeedY() * speedFactor <= mPadTop)
                    && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft))
            {
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                // After the flip the ball moves up, so its vertical speed is negative.
                mBall.setSpeedY(-mBall.getSpeedY());

                // Each hit adds two-thirds of the radius divided by 10: with a radius of 30 that
                // is 2 more upward speed, up to 30.
                if (mBall.getSpeedY() > -mBallRadius)
                {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                }
                else if (mBall.getSpeedY() < -mBallRadius)
                {
                    mBall.setSpeedY(-mBallRadius);
                }

                // touches the left side of pad
                if ((mPadLeft <= mBallRight) && (mPad.getLeftSpeedSet() >= mBall.getX()))
                {
                  // Each hit on the left part adds a third of the radius toward the left: with a
                  // radius of 30, 10 per hit, up to 45.
                  if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                  {
                      mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                  }
                  else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                  {
                      mBall.setSpeedX(-mBallRadius * 1.5f);
                  }
                }

                // touches the right side of pad
                if ((mPadRight >= mBallLeft) && (mPad.getRightSpeedSet() <= mBall.getX()))
                {
                    // Right part, mirrored: 10 to the right per hit with a radius of 30, up to 45.
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                    {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    }
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                    {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Looks up the block under the middle of each ball edge; each one that exists with
         * hardness above zero gets setCollision and, unless the meteor effect is on, reverses the
         * ball on that axis.
         */
        public void checkBlockCollision_Ball()
        {
            // Four probes, so one frame can touch up to four blocks.
            ThornBlock leftSideSquare = getBlock(mBallLeft, mBall.getY());
            ThornBlock topSideSquare = getBlock(mBall.getX(), mBallTop);
            ThornBlock rightSideSquare = getBlock(mBallRight, mBall.getY());
            ThornBlock bottomSideSquare = getBlock(mBall.getX(), mBallBottom);

            // left side
            if (leftSideSquare != null)
            {
                // Blocks that still exist with hardness at or below zero let the ball pass;
                // checkThornCollision handles those against the pad.
                if (leftSideSquare.getHard() > 0)
                {
                    // With the meteor effect the ball keeps its course through blocks and the
                    // meteor particles are used instead.
                    if (!mItemState.getItemState_Meteor())
                        mBall.setSpeedX(-mBall.getSpeedX());

                    leftSideSquare.setCollision();

                    if (!mItemState.getItemState_Meteor())
                        boom1(mBallLeft, mBall.getY(), 5, true);
                    else
                        boom2_1(mBallLeft, mBall.getY());
                }
            }

            // top side
            if (topSideSquare != null)
            {
                if (topSideSquare.getHard() > 0)
                {
                    if (!mItemState.getItemState_Meteor())
                        mBall.setSpeedY(-mBall.getSpeedY());

                    topSideSquare.setCollision();

                    if (!mItemState.getItemState_Meteor())
                        boom1(mBall.getX(), mBallTop, 5, true);
                    else
                        boom2_1(mBall.getX(), mBallTop);
                }
            }

            //right side
            if (rightSideSquare != null)
            {
                if (rightSideSquare.getHard() > 0)
                {
                    if (!mItemState.getItemState_Meteor())
                        mBall.setSpeedX(-mBall.getSpeedX());

                    rightSideSquare.setCollision();

                    if (!mItemState.getItemState_Meteor())
                        boom1(mBallRight, mBall.getY(), 5, true);
                    else
                        boom2_1(mBallRight, mBall.getY());
                }
            }

            // bottom side
            if (bottomSideSquare != null)
            {
                if (bottomSideSquare.getHard() > 0)
                {
                    if (!mItemState.getItemState_Meteor())
                        mBall.setSpeedY(-mBall.getSpeedY());

                    bottomSideSquare.setCollision();

                    if (!mItemState.getItemState_Meteor())
                        boom1(mBall.getX(), mBallBottom, 5, true);
                    else
                        boom2_1(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Each live arrow probes its four edge midpoints; a hit block gets setCollision, the arrow
         * is switched off, and particles and a drop roll follow.
         */
        public void checkBlockCollision_Arrow()
        {
            for (Arrow arrow : mArrow)
            {
                // Arrows switched off by a hit stay idle until the arrow timer launches them
                // again.
                if (arrow.getItemState_ArrowFire())
                {
                    ThornBlock leftSideSquare = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock topSideSquare = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock rightSideSquare = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock bottomSideSquare = getBlock(arrow.getX(), arrow.getBottom());

                    // left side
                    if (leftSideSquare != null)
                    {
                        if (leftSideSquare.getHard() > 0)
                        {
                            // A second probe in the same frame can still hit another block, since
                            // the arrow is only switched off, not skipped.
                            arrow.setItemState_ArrowFire(false);
                            leftSideSquare.setCollision();
                            boom1(arrow.getLeft(), arrow.getY(), 5, true);
                        }
                    }

                    // top side
                    if (topSideSquare != null)
                    {
                        if (topSideSquare.getHard() > 0)
                        {
                            arrow.setItemState_ArrowFire(false);
                            topSideSquare.setCollision();
                            boom1(arrow.getX(), arrow.getTop(), 5, true);
                        }
                    }

                    //right side
                    if (rightSideSquare != null)
                    {
                        if (rightSideSquare.getHard() > 0)
                        {
                            arrow.setItemState_ArrowFire(false);
                            rightSideSquare.setCollision();
                            boom1(arrow.getRight(), arrow.getY(), 5, true);
                        }
                    }

                    // bottom side
                    if (bottomSideSquare != null)
                    {
                        if (bottomSideSquare.getHard() > 0)
                        {
                            arrow.setItemState_ArrowFire(false);
                            bottomSideSquare.setCollision();
                            boom1(arrow.getX(), arrow.getBottom(), 5, true);
                        }
                    }
                }
            }
        }

        /**
         * Like the arrow check, but each hit also calls minusHard on the block after setCollision.
         */
        public void checkBlockCollision_Skill1()
        {
            for (Skill1 skill : mSkill1)
            {
                if (skill.getSwitch())
                {
                    ThornBlock leftSideSquare = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock topSideSquare = getBlock(skill.getX(), skill.getTop());
                    ThornBlock rightSideSquare = getBlock(skill.getRight(), skill.getY());
                    ThornBlock bottomSideSquare = getBlock(skill.getX(), skill.getBottom());

                    // left side
                    if (leftSideSquare != null)
                    {
                        if (leftSideSquare.getHard() > 0)
                        {
                            skill.setSwitch(false);
                            leftSideSquare.setCollision();
                            // minusHard is an extra call on top of setCollision, so skill 1 hits a
                            // block harder than the ball or an arrow.
                            leftSideSquare.minusHard();
                            boom1(skill.getLeft(), skill.getY(), 5, true);
                        }
                    }

                    // top side
                    if (topSideSquare != null)
                    {
                        if (topSideSquare.getHard() > 0)
                        {
                            skill.setSwitch(false);
                            topSideSquare.setCollision();
                            topSideSquare.minusHard();
                            boom1(skill.getX(), skill.getTop(), 5, true);
                        }
                    }

                    //right side
                    if (rightSideSquare != null)
                    {
                        if (rightSideSquare.getHard() > 0)
                        {
                            skill.setSwitch(false);
                            rightSideSquare.setCollision();
                            rightSideSquare.minusHard();
                            boom1(skill.getRight(), skill.getY(), 5, true);
                        }
                    }

                    // bottom side
                    if (bottomSideSquare != null)
                    {
                        if (bottomSideSquare.getHard() > 0)
                        {
                            skill.setSwitch(false);
                            bottomSideSquare.setCollision();
                            bottomSideSquare.minusHard();
                            boom1(skill.getX(), skill.getBottom(), 5, true);
                        }
                    }
                }
            }
        }

        /**
         * While skill 2 raises the pad, every existing block whose box overlaps the pad's box gets
         * setCollision each frame.
         */
        public void checkBlockCollision_Skill2()
        {
            for (ThornBlock block : mBlockList)
            {
                // Plain box overlap, with no hardness test and no particles.
                if (block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft
                        && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)
                {
                    block.setCollision();
                }
            }
        }

        /**
         * A method that can find out its corresponding block to get a certain side of the block.
         */
        private ThornBlock getBlock(float x, float y)
        {
            // Grid index is column plus ten times row: with blocks 108 by 96, x 250 and y 300 give
            // column 2, row 3, index 32.
            int position = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 10;

            ThornBlock returnValue = null;

            // Points on or past the side edges, and indexes outside 0 to 199, find no block.
            if (!(x >= mScreenWidth) && !(x <= 0) && (position >= 0) && (200 > position))
            {
                // The first 200 list entries are blocks, so the index matches the block's list
                // position.
                if ((mObjectList.size() > position) && (mObjectList.get(position) != null))
                {
                    // The cast holds only because readyObject adds the 200 blocks before anything
                    // else.
                    returnValue = (ThornBlock) mObjectList.get(position);

                    // Blocks that no longer exist are reported as null, so callers never hit them.
                    if (!returnValue.getIsExist())
                        returnValue = null;
                }
            }

            return returnValue;
        }

        /**
         * Counts the blocks that still exist, going through all 200 each frame; the loop treats
         * zero as a clear.
         */
        public int getBlockCount()
        {
            int blockCount = 0;

            for (ThornBlock block : mBlockList)
            {
                if (block.getIsExist())
                    blockCount++;
            }

            return blockCount;
        }


        /**
         * Arms up to 15 idle particles from the 150-entry pool at the hit point; fewer when the
         * pool is busy. Block hits also call the hit sound and roll for a drop.
         */
        public void boom1(float x_location, float y_location, int direction, boolean soundLoop1) {
            // Only block hits pass true, so wall and pad bounces never drop items.
            if (soundLoop1) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x_location, y_location);
            }
            // Entries still showing a hit are skipped; each armed one counts toward the limit of
            // 15.
            Boom1[] mCurrentBoom1 = mBoom1;
            int boomCount = 0;
            for (Boom1 currentBoom : mCurrentBoom1) {
                if (!currentBoom.getCollisionCheck()) {
                    currentBoom.setLocationAndSpeedXY(x_location, y_location);
                    currentBoom.setDirection(direction);
                    currentBoom.setCollisionCheck(true);
                    boomCount += 1;
                }
                // The limit is checked after each entry, so the loop stops right after the 15th
                // armed one.
                if (boomCount >= 15)
                    break;
            }
        }

        /**
         * Meteor hit: calls one of two meteor sounds, rolls for a drop and arms the first idle
         * particle of its pool.
         */
        public void boom2_1(float x_location, float y_location) {
            if (mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x_location, y_location);
            for (Boom2 currentBoom : mBoom2) {
                if (!currentBoom.getCollisionCheck()) {
                    currentBoom.setXY(x_location, y_location);
                    currentBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Thorn hit on the pad: calls the pad-hit sound and arms one of ten idle entries; no drop
         * roll.
         */
        public void boom2_2(float x_location, float y_location) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            for (Boom2 currentBoom : mBoom3) {
                if (!currentBoom.getCollisionCheck()) {
                    currentBoom.setXY(x_location, y_location);
                    currentBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Arms every idle burst particle, up to 100, each with a random direction from 1 to 5;
         * skill 2 waits until all have finished.
         */
        public void boom3(float x_location, float y_location) {
            for (Boom1 currentBoom : mBoom4) {
                if (!currentBoom.getCollisionCheck()) {
                    currentBoom.setLocationAndSpeedXY(x_location, y_location);
                    // nextInt(5) gives 0 to 4, so the direction is 1 to 5.
                    currentBoom.setDirection(mRan.nextInt(5) + 1);
                    currentBoom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x_location, float y_location) {
            // Some rolls drop power-up items; other rolls below 100 may drop coins
            int setItemPercent = mRan.nextInt(mItemPercent);
            // With the default bound 70 each power-up has a 1-in-70 chance; the meteor bound of
            // 300 lowers that to 1 in 300.
            switch (setItemPercent) {
                case 5:
                    itemLocationSet(x_location, y_location, 4);
                    break;
                case 10:
                    itemLocationSet(x_location, y_location, 5);
                    break;
                case 15:
                    itemLocationSet(x_location, y_location, 6);
                    break;
                case 20:
                    itemLocationSet(x_location, y_location, 7);
                    break;
                case 25:
                    itemLocationSet(x_location, y_location, 8);
                    break;
                default:
                    // Rolls of 100 or more drop nothing; they occur only when the bound is above
                    // 100, as with the meteor value 300.
                    if (setItemPercent >= 100)
                        return;
                    // One in 30 gives item 3, three in 30 item 1, six in 30 item 2, and the other
                    // 20 nothing. With bound 70, about 65/70 × 1/3, roughly 31% of hits, drop a
                    // coin.
                    int setItemCoin = mRan.nextInt(30);
                    if (setItemCoin == 0) {
                        itemLocationSet(x_location, y_location, 3);
                    } else if (setItemCoin >= 1 && setItemCoin <= 3) {
                        itemLocationSet(x_location, y_location, 1);
                    } else if (setItemCoin >= 4 && setItemCoin <= 9) {
                        itemLocationSet(x_location, y_location, 2);
                    }
            }
        }

        /**
         * Puts the drop in the first idle slot of the 50; when every slot is in use the drop is
         * lost.
         */
        public void itemLocationSet(float x_location, float y_location, int itemNumber) {
            for (ItemDraw currentItem : mItemDraw) {
                if (!currentItem.getDrawCheck()) {
                    currentItem.setItemNumber(itemNumber);
                    currentItem.setXY(x_location, y_location);
                    currentItem.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects drops the pad touches. Items 1 to 3 add 1, 5 or 10 coins and items 4 to 8 add
         * 10 seconds to a power-up; then labels update, the slot is freed and a sound plays.
         */
        public void checkItemCollision() {
            // The same crossing allowance as the ball: 10 with length-up, 3 when moving
            // vertically, else 1.
            int lengthUpImage = 1;
            if (mItemState.getItemState_LengthUp()) {
                lengthUpImage = 10;
            } else if (mPadY_Location != 0) {
                lengthUpImage = 3;
            }
            for (ItemDraw currentItem : mItemDraw) {
                // Without the magnet a drop must fall through the pad's top within the pad's
                // width; with it, being within three ball radii of the pad's centre on both axes
                // is enough.
                if (!mItemState.getItemState_Magnet()) {
                    // The previous-frame test keeps a drop that has passed below the pad from
                    // being caught later.
                    if (currentItem.getDrawCheck() && currentItem.getBottom() >= mPadTop
                            && (currentItem.getBottom() - currentItem.getSpeedY() * lengthUpImage) <= mPadTop
                            && currentItem.getRight() >= mPadLeft
                            && currentItem.getLeft() <= mPadRight) {
                        switch (currentItem.getItemNumber()) {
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
                                // Size-up also moves the ball up by three radii when caught; the
                                // radius itself grows in itemState_ShowAndApply.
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
                        // Freeing the slot lets itemLocationSet reuse it.
                        currentItem.setDrawCheck(false);
                        if (mSound != null) {
                            // Coins use one eat sound and power-ups the other.
                            if (currentItem.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    // Magnet catch: the drop's centre must lie within three ball radii of the
                    // pad's centre on both axes.
                    if (currentItem.getDrawCheck()
                            && mPad.getX() <= currentItem.getX() + 3 * mBallRadius
                            && mPad.getX() >= currentItem.getX() - 3 * mBallRadius
                            && mPad.getY() <= currentItem.getY() + 3 * mBallRadius
                            && mPad.getY() >= currentItem.getY() - 3 * mBallRadius) {
                        switch (currentItem.getItemNumber()) {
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
                        currentItem.setDrawCheck(false);
                        if (mSound != null) {
                            if (currentItem.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /**
         * Existing blocks with hardness at or below zero are tested by their thorn bottom against
         * the pad's hit points; a hit costs 3 HP, flashes the pad, bursts particles and removes
         * the block.
         */
        public void checkThornCollision() {
            int lengthUpImage = 1;
            if (mItemState.getItemState_LengthUp()) {
                lengthUpImage = 3;
            }
            for (ThornBlock currentBlock : mBlockList) {
                // Same previous-frame crossing test as the ball, allowance 3 with length-up and 1
                // otherwise.
                if (currentBlock.getHard() <= 0 && currentBlock.getIsExist()
                        && currentBlock.getThornBottom() >= mPadTop
                        && (currentBlock.getThornBottom() - currentBlock.getSpeedY() * lengthUpImage) <= mPadTop
                        && currentBlock.getRight() >= mPad.getLeftHitPoint()
                        && currentBlock.getLeft() <= mPad.getRightHitPoint()) {
                    // With the default HP of 3 one thorn ends the game: HP drops to 0 and the loop
                    // opens the game-over dialog on the same frame.
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    currentBlock.setIsExist(false);
                }
            }
        }

//    1. 게임 루틴//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        //아이템 발동 판정
        public void itemState_ShowAndApply() {
            //메테오: 사용 시작 시 아이템 확률 증가, 종료 시 저장된 값으로 복구
            if (mItemTimer_Meteor >= 1) {
                // Each effect acts only on a change: on when its timer is 1 or more and its state
                // is off, off when the timer is 0 and the state is on.
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // Bound 300 makes power-ups rare during the meteor effect; the end branch
                    // restores the saved bound, 70 by default.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    // Read again from preferences, not from a saved copy of the old value.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            //공의 크기 증가
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball radius triples, and goes back to the base radius when the timer
                    // ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    // mBallRadius itself never changes; only the ball's own radius does.
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            //아이템 자석 기능
            if (mItemTimer_Magnet >= 1) {
                //자석 시작 시 아이템 속도 설정
                if (!mItemState.getItemState_Magnet()) {
                    // On start every drop, live or idle, gets a speed of one ball radius on both
                    // axes.
                    for (ItemDraw items : mItemDraw) {
                        items.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                //아이템의 이동 계산
                for (ItemDraw items : mItemDraw) {
                    if (items.getDrawCheck()) {
                        // Each frame a live drop heads toward the pad on each axis at one ball
                        // radius a frame, and snaps to the pad's centre on any axis within three
                        // radii of it.
                        if (mPad.getX() > items.getX()) items.setSpeedX(mBallRadius);
                        else if (mPad.getX() < items.getX()) items.setSpeedX(-mBallRadius);
                        // Snapping stops a drop from stepping back and forth around the pad's
                        // centre.
                        if (mPad.getX() <= items.getX() + mBallRadius * 3 && mPad.getX() >= items.getX() - mBallRadius * 3) {
                            items.setX(mPad.getX());
                        }
                        if (mPad.getY() > items.getY()) items.setSpeedY(mBallRadius);
                        else if (mPad.getY() < items.getY()) items.setSpeedY(-mBallRadius);
                        if (mPad.getY() <= items.getY() + mBallRadius * 3 && mPad.getY() >= items.getY() - mBallRadius * 3) {
                            items.setY(mPad.getY());
                        }
                    }
                }
            } else {
                //지속시간이 끝나면 아이템 관련 변수 복구
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw items : mItemDraw) {
                        // When the magnet ends every drop falls straight at a third of the ball
                        // radius again.
                        items.setSpeedXY(0, (float) mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            //패들 길이 증가
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Pad grows to three times its width around its centre and moves to the
                    // resting band; the last argument is 12 while wide and 4 at normal width, as
                    // in onTouch.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    // Returns the pad to its resting band when the effect starts.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // Vertical movement may have shifted the resting band, so it goes back to its
                    // starting place when length-up ends.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            //조준선 발사 아이템
            if (mItemTimer_ArrowFire >= 1) {
                // The arrow timer reads this state to decide whether to launch arrows.
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_SurfaceView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        //스킬 사용시 결과 계산
        public void skillRunner() {
            // Runs the equipped skill's per-frame work; checks follow the same order as the equip
            // checks in onCreate.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises by a growing step, 0, 1, 2 and so on, so after 10 frames it has
                // moved 45 px; the test against 0 stops it from rising again once pinned at the
                // top.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    // The step grows by one pixel every frame.
                    mSkill2_Speed += 1;
                } else {
                    // Passing above the screen triggers the sound call and the burst at the pad's
                    // x once, resets the step and pins the pad at the top.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    // The pad stays pinned at the top every frame until the burst is over.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    int countDrawn = 0;
                    // Counts the live burst particles; skill 2 ends only when none remain.
                    for (Boom1 booms : mBoom4) {
                        if (booms.getCollisionCheck()) {
                            countDrawn += 1;
                        }
                    }
                    // A top that lands between -1 and 0 skips the burst, so with no live particles
                    // the skill ends on that frame.
                    if (countDrawn == 0) {
                        mSkill2_Switch = false;
                        // The pad goes back to the place skill2_Start saved, then the ball and
                        // drops are released.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalStage1_4_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                // The four bouncers hit walls, pad and blocks every frame while skill 3 is active.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        //스킬3_벽 충돌 확인
        public void checkWallCollision_Skill3() {
            // Unlike the ball, bouncers also rebound off the bottom edge, so they are never lost.
            for (Skill3 skills : mSkill3) {
                //좌우 벽 충돌
                if (skills.getLeft() <= 0 && skills.getSpeedX() <= 0 || skills.getRight() >= mScreenWidth && skills.getSpeedX() >= 0) {
                    // Each wall test also checks direction so a bouncer overlapping a wall is
                    // flipped only once.
                    skills.setSpeedX(-skills.getSpeedX());
                }
                //상하 벽 충돌
                if (skills.getTop() <= 0 && skills.getSpeedY() < 0 || skills.getBottom() >= mScreenHeight && skills.getSpeedY() > 0) {
                    skills.setSpeedY(-skills.getSpeedY());
                }
            }
        }

        //스킬3_패드 충돌 확인
        public void checkPadCollision_Skill3() {
            // Same pad rebound and side push as the ball, without the extra upward speed,
            // particles or sound.
            for (Skill3 skills : mSkill3) {
                int speedmagnification;
                //아이템 패들 이동-> 속도 추가 충돌_길이 증가
                if (mItemState.getItemState_LengthUp()) {
                    speedmagnification = 10;
                    //패들이 맨 밑에 있지 않은 경우만 패들 위치에 따라 x축 속도 추가값 부여
                } else if (mPadY_Location != 0) {
                    speedmagnification = 3;
                } else {
                    speedmagnification = 1;
                }
                // Same crossing allowance as the ball: 10 with length-up, 3 when moving
                // vertically, else 1.
                if (skills.getBottom() >= mPadTop && skills.getBottom() - skills.getSpeedY() * speedmagnification <= mPadTop
                        && mPadLeft <= skills.getRight() && mPadRight >= skills.getLeft()) {
                    // Side push adds a third of the radius per hit, capped at one and a half
                    // radii, as for the ball.
                    skills.setSpeedY(-skills.getSpeedY());
                    //패들 왼쪽 충돌
                    if (mPadLeft <= skills.getRight() && mPad.getLeftSpeedSet() >= skills.getX()) {
                        if (skills.getSpeedX() > -mBallRadius * 1.5f) skills.setSpeedX(skills.getSpeedX() - (float) mBallRadius / 3);
                        else if (skills.getSpeedX() < -mBallRadius * 1.5f) skills.setSpeedX(-mBallRadius * 1.5f);
                    }
                    //패들 오른쪽 충돌
                    if (mPadRight >= skills.getLeft() && mPad.getRightSpeedSet() <= skills.getX()) {
                        if (skills.getSpeedX() < mBallRadius * 1.5f) skills.setSpeedX(skills.getSpeedX() + (float) mBallRadius / 3);
                        else if (skills.getSpeedX() > mBallRadius * 1.5f) skills.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        //스킬3_블록 충돌 확인
        public void checkBlockCollision_Skill3() {
            // Bouncers reverse on the axis of each block they touch and call setCollision; no
            // particles or drops follow.
            for (Skill3 skills : mSkill3) {
                ThornBlock block_Left = getBlock(skills.getLeft(), skills.getY());
                ThornBlock block_Top = getBlock(skills.getX(), skills.getTop());
                ThornBlock block_Right = getBlock(skills.getRight(), skills.getY());
                ThornBlock block_Bottom = getBlock(skills.getX(), skills.getBottom());
                // Hardness above zero is required, as for the ball.
                if (block_Left != null) {
                    if (block_Left.getHard() > 0) {
                        skills.setSpeedX(-skills.getSpeedX());
                        block_Left.setCollision();
                    }
                }
                if (block_Top != null) {
                    if (block_Top.getHard() > 0) {
                        skills.setSpeedY(-skills.getSpeedY());
                        block_Top.setCollision();
                    }
                }
                if (block_Right != null) {
                    if (block_Right.getHard() > 0) {
                        skills.setSpeedX(-skills.getSpeedX());
                        block_Right.setCollision();
                    }
                }
                if (block_Bottom != null) {
                    if (block_Bottom.getHard() > 0) {
                        skills.setSpeedY(-skills.getSpeedY());
                        block_Bottom.setCollision();
                    }
                }
            }
        }


        /**
         * Builds the ball, pad, thorn blocks, effects, items, arrows and skills for the given screen size,
         * then lays out the HP and MP bars and the item labels.
         */
        public void readyObject(int screenWidth, int screenHeight) {

            // New lists each time; list order is draw order and also the index order getBlock
            // relies on.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Radius is the shorter side divided by 40 in integer division: a 1080 by 1920 screen
            // gives 27.
            mBallRadius = (screenWidth < screenHeight) ? screenWidth / 40 : screenHeight / 40;

            ImageSetting objectImage = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Ball starts centred and two thirds down, in the colour saved in preferences.
            mBall = new Ball(objectImage, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5F);

            // Half width is one fifth of the width, so a 1080 px screen gives a 432 px pad; half
            // height is 1.5% of the height, 28.8 px on a 1920 px screen.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015F;
            // The resting band is centred six radii above the life text's top: text top 1800 and
            // radius 27 give 1609.2 to 1666.8.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Button movement can raise the pad six radii above its start and lower it to the
            // screen's bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            // The bottom limit is the full screen height.
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(objectImage, (screenWidth / 2) - mPadHalfWidth, mPadBasicTop, (screenWidth / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // A 10 by 20 grid covering the whole screen: 1080 by 1920 gives blocks of 108 by 96
            // px.
            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;

            // Row-major order: index 37 is column 7, row 3, matching the formula in getBlock.
            for (int index = 0; index < 200; ++index) {
                float left = (mBlockWidth) * (index % 10);
                float top = (mBlockHeight) * (index / 10);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                // Every block gets the same thorn image and the same constructor values.
                mBlockList.add(new ThornBlock(left, top, right, bottom, 1, mBallRadius, screenWidth, screenHeight, objectImage.getThorn3_Image(), 3, 2));
            }

            // Blocks first, then pad and ball, then the effect pools, drops, arrows and skills;
            // getBlock and the build-up drawing depend on blocks coming first.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // Hit particles take the ball's saved colour.
            for (int index = 0; index < mBoom1.length; ++index) {
                mBoom1[index] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[index]);
            }
            for (int index = 0; index < mBoom2.length; ++index) {
                mBoom2[index] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[index]);
            }
            for (int index = 0; index < mBoom3.length; ++index) {
                mBoom3[index] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[index]);
            }
            // Burst particles are twice the radius and split into 33 white, 34 grey and 33 black
            // by index.
            for (int index = 0; index < mBoom4.length; ++index) {
                if (index <= 32) {
                    mBoom4[index] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (index >= 33 && index <= 66) {
                    mBoom4[index] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (index >= 67 && index <= 99) {
                    mBoom4[index] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // Each burst particle's speed-minus value is halved from its default.
                mBoom4[index].setSpeedMinus(mBoom4[index].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[index]);
            }
            // Fifty drop slots, all idle until itemLocationSet fills one.
            for (int index = 0; index < mItemDraw.length; ++index) {
                mItemDraw[index] = new ItemDraw(objectImage, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[index]);
            }
            for (int index = 0; index < mArrow.length; ++index) {
                mArrow[index] = new Arrow(objectImage, mBallRadius);
                mObjectList.add(mArrow[index]);
            }
            // Only skill 1 and skill 3 need objects; skill 2 uses the pad itself.
            if (mSkillState == true) {
                if (mSkill1_Equip == true) {
                    // Projectiles fan out from the centre at the bottom edge: on a 1080 px screen
                    // the step is 72, index 1 sits at 468, index 2 at 612, index 13 at 36 and
                    // index 14 at 1044.
                    float rightSide = screenWidth / 2, leftSide = screenWidth / 2;//버튼이미지간 가로 간격띄우기 위해 오른쪽,왼쪽변 변수화
                    float intervalWidth = screenWidth / 15;//버튼이미지간 가로 간격

                    for (int index = 0; index < mSkill1.length; ++index) {
                        if (index == 0) {
                            mSkill1[index] = new Skill1(objectImage.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[index]);
                        } else {
                            // Even indexes step right and odd ones step left, so the fan grows on
                            // both sides in turn.
                            if (index % 2 == 0) {//짝수
                                rightSide = rightSide + intervalWidth;
                                mSkill1[index] = new Skill1(objectImage.getSkill1_Image(), rightSide, screenHeight, mBallRadius);
                            } else {//홀수
                                leftSide = leftSide - intervalWidth;
                                mSkill1[index] = new Skill1(objectImage.getSkill1_Image(), leftSide, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[index]);

                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four bouncers start three radii off the ball's start point in each diagonal
                    // direction, numbered 1 to 4.
                    mSkill3[0] = new Skill3(objectImage.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5F - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(objectImage.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5F + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(objectImage.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5F - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(objectImage.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5F + mBallRadius * 3, mBallRadius, 4);
                    for (int index = 0; index < mSkill3.length; ++index) {
                        mObjectList.add(mSkill3[index]);
                    }
                }
            }
            mHP_Bar.setAlpha(1.0f);
            // The HP bar's maximum is the starting HP, which revival restores.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            // The bar is 15 radii long and 2 radii thick.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState == true) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar stands upright in the first layout and lies flat in the boss-2
                // layout.
                if (mNormalBoss2_ClearSwitch == false) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // Bar maximum is the MP cost: skill 1 costs 30, or 20 upgraded; skill 2 costs 50,
                // or 40 upgraded; skill 3 costs 60.
                if (mSkill1_Equip == true) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false) == true) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip == true) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false) == true) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip == true) {
                    mMP_Bar.setMax(60);
                }
            }
            // Icons sit three radii left of centre in a column from 50% to 70% of the screen
            // height, 5% apart.
            mItemImage_Meteor.setY(screenHeight * 0.5F);
            mItemImage_Meteor.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_SizeUp.setY(screenHeight * 0.55F);
            mItemImage_SizeUp.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_Magnet.setY(screenHeight * 0.6F);
            mItemImage_Magnet.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_LengthUp.setY(screenHeight * 0.65F);
            mItemImage_LengthUp.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_ArrowFire.setY(screenHeight * 0.7F);
            mItemImage_ArrowFire.setX((screenWidth / 2) - mBallRadius * 3);


            // Each label sits three radii right of centre, level with its icon.
            mItemText_Meteor.setY(screenHeight * 0.5F);
            mItemText_Meteor.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_SizeUp.setY(screenHeight * 0.55F);
            mItemText_SizeUp.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_Magnet.setY(screenHeight * 0.6F);
            mItemText_Magnet.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_LengthUp.setY(screenHeight * 0.65F);
            mItemText_LengthUp.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_ArrowFire.setY(screenHeight * 0.7F);
            mItemText_ArrowFire.setX((screenWidth / 2) + mBallRadius * 3);

            // Set last, so the loop still rebuilds when this method has not finished.
            mReadyObjectCheck = true;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Touch does nothing while skill 2 moves the pad.
            if(!mSkill2_Switch) {
                // With length-up the wide pad follows the finger in both directions.
                if (mItemState.getItemState_LengthUp()) {

                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                } else if (!mNormalBoss2_ClearSwitch) {

                    if (mItemState.getItemState_LengthUp()) {

                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                    } else {
                        // Without vertical movement the pad follows the finger's x and stays on
                        // its resting band.
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }


                } else {


                    // Boss-2 layout: a finger on the up or down button sets the vertical direction
                    // that setPadLTRB applies each frame, and any other finger moves the pad
                    // sideways.
                    int pointerCount = event.getPointerCount();
                    // Only the first two pointers are read.
                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }

                    int PointerId;

                    // The masked action separates first-finger events from extra-finger events.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN://첫번째 손가락 터치(드래그 일때는 실행 X)


                            // Button hit boxes come from each button's bounds in its parent
                            // layout.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {

                                mPadY_Location = 1;

                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {

                                mPadY_Location = 2;

                            } else {

                                if (mItemState.getItemState_LengthUp()) {

                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                                } else {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth), event.getX() + (mPadHalfWidth), 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_UP: //첫번째 손가락 땔때.(드래그 일때는 실행 X)
                            // Lifting the last finger stops vertical movement.
                            mPadY_Location = 0;


                            break;

                        case MotionEvent.ACTION_POINTER_DOWN: //첫번째 이외의 손가락 터치
                        case MotionEvent.ACTION_MOVE:

                            // Each pointer is tested; a pointer on a button sets the direction and
                            // records its id for ACTION_POINTER_UP.
                            for (int i = 0; i < pointerCount; i++) {

                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {

                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);

                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {

                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);

                                } else {

                                    if (mItemState.getItemState_LengthUp()) {

                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);

                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With one finger off both buttons, vertical movement stops,
                                    // so sliding off a button ends the move.
                                    if (pointerCount == 1) { //버튼이 눌려있는 상태에서 손가락이 터치된 버튼에서 손을 떼고,

                                        mPadY_Location = 0;
                                    }

                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Gets the index of the lifted finger from the action bits, then its
                            // id.
                            int pointerIndex = ((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                            PointerId = event.getPointerId(pointerIndex);

                            // Only the finger that pressed a button stops vertical movement when
                            // lifted.
                            if (mPointerId == PointerId) {

                                mPadY_Location = 0;
                            }
                            break;


                    }
                }
            }
            // All touches are consumed.
            return true;
        }

        /**
         * Size changes are ignored; sizes come from preferences.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            // Objects are built only for the first surface; later surfaces reuse them, and the
            // loop rebuilds only if this has not run.
            if(mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);

                mFirstRunSwitch = false;
            }
        }

        /**
         * Nothing is freed here; the loop retries a frame whose canvas cannot be locked.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
}
