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
import android.view.ViewGroup;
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
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements methodZip and the rewarded-video listener; of the listener callbacks, only two act: a
 * closed video triggers a new load, and a granted reward turns into a revive.
 */
public class EasyStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Set true by gameStart and cleared by gameStop or by a lost ball; the frame loop breaks as
     * soon as it reads false, so this flag is the run switch shared by the loop, timers, dialogs
     * and lifecycle callbacks.
     */
    private volatile boolean mIsRunnable;
    /**
     * The thread most recently started by gameStart; a loop thread that finds it is no longer this
     * one breaks, so a restart does not leave two loops drawing.
     */
    private volatile Thread mGameThread;
    private GameView mGameView;
    private Context mContext;
    private Intent mIntent;
    /**
     * Set when the pause dialog opens; lets the dialog's resume paths restart the loop even while
     * mDeathOrGameOverSwitch is raised.
     */
    private boolean mBackPressed;
    /**
     * True while a blocking dialog (pause, first run, game over, ad revive) is up; onResume and
     * lost-ball recovery leave the loop stopped while it is set.
     */
    private boolean mDialogState;
    /**
     * Set by gameStop and cleared by gameStart; onResume uses it to restart a loop that was
     * stopped from outside even when a death flag is still raised.
     */
    private boolean mGameStopSwitch;
    /**
     * Raised during the one-second pause after a lost ball and while the game-over dialog is up;
     * cleared when play resumes or a revive is granted.
     */
    private boolean mDeathOrGameOverSwitch;
    private int mSleepTime = 16; //1000 / 60 fps
    private Paint mPaint;
    private Canvas mCanvas;
    private Timer mTimer;
    private TimerTask mTask;
    private Ball mBall;
    private Pad mPad;
    /**
     * Pad edges copied from mPad each frame by setPadLTRB so every check in a frame uses one
     * snapshot; the half sizes come from readyObject (w/5 and h * 0.015).
     */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;
    /**
     * Resting vertical band of the pad and, for the giant-pad layout, how far it may travel: up to
     * 6 ball radii above the resting top and down to the screen height.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Copies of the resting top and bottom, restored when LengthUp ends because giant-pad movement
     * shifts mPadBasicTop and mPadBasicBottom.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Ball edges cached per frame by setBallLTRB; mBallRadius is the base unit from which nearly
     * every distance and speed in the stage is scaled.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    /**
     * Intro step counter for stageNumberShow: 0..17 select the text, 18 triggers the hand-off to
     * play, after which it is bumped to 19.
     */
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;
    /**
     * Set by onPause; a running loop clears it on its next frame, and lost-ball recovery does not
     * restart play while it is set.
     */
    private boolean mHomeSwitch;
    /**
     * Draw list; indices 0..49 must be the blocks in row-major order because getBlock indexes into
     * this list directly, and everything is painted in list order.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    /**
     * Blocks revealed so far in the opening build-up, counting from 0 to 50 one per frame; music,
     * MP gain and full-list drawing all wait for it to reach 50.
     */
    private int mBlockCount;
    /**
     * One block cell: a fifth of the width by a twentieth of the height, giving a 5 x 10 grid over
     * the top half of the screen.
     */
    private float mBlockWidth, mBlockHeight;
    /**
     * Fixed particle pools reused through their collision-check flag rather than allocated per
     * hit; boom1 takes up to 15 free entries per burst, so 150 entries cover 10 overlapping
     * bursts.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Larger particles used only by the skill 2 impact at the top edge; boom3 launches every free
     * entry at once.
     */
    private Boom1[] mBoom3 = new Boom1[100];
    /**
     * Pool of 50 falling pickups; a drop that finds all 50 in use is lost.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Records which item effects are currently applied, so itemState_ShowAndApply changes the
     * ball, pad and HUD only on the frame a timer starts or runs out.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Pool of 15 arrows; the arrow timer launches at most one idle arrow per tick.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * mArrowFireSpeed is the arrow timer period in milliseconds; mPointerId remembers which finger
     * pressed a move button, so only that finger's release stops vertical movement.
     */
    private int mArrowFireSpeed, mPointerId;
    private int mScreenWidth, mScreenHeight;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    private ImageView mLifeImage;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Random mRan = new Random();
    /**
     * Alpha of the post-clear buttons, raised by 0.01 each frame after the clear.
     */
    private float mButtonAlphaSet;
    /**
     * Vertical pad command in the giant-pad layout: 0 none, 1 while the up button is held, 2 while
     * the down button is held.
     */
    private int mPadY_Location;
    /**
     * False until readyObject has built the objects; the loop builds them itself if no surface
     * callback has done so yet.
     */
    private boolean mReadyObjectCheck = false;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private MediaPlayer mStartBGM, mBGM;
    private boolean mMusic, mSoundEffect;
    /**
     * mLife and mHP start from saved values (defaults 1 and 3); mItemPercent is the bound of the
     * first item roll in setItemPercent, so a larger value makes each power-up rarer.
     */
    private int mLife, mHP, mCoin, mItemPercent;
    //Skill Set
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill3_Switch, mBossClearState, mNormalBoss2_ClearSwitch,
            mSkill2_Switch;
    /**
     * mMP rises once per second toward the MP bar's max by mMP_Plus (1, or 2 with the saved
     * double_mp flag); the five item timers hold seconds left for each effect, and each pickup
     * adds 10.
     */
    private int mSkill2_Speed, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mMP, mMP_Plus;
    /**
     * Free revives left this run: 2 when the free_revive flag is saved, otherwise 0; while any
     * remain, the game-over dialog offers them instead of ad and coin revives.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private TimerTask mSoundResetTask, mArrowFireTask;
    private Timer mSoundResetTimer, mArrowFireTimer;
    private Sound mSound;
    //Revive Dialog
    private final int mCoinRevivalPrice = 100;
    //Revive Video Ad
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Full-size parameters used to lay the HUD layout over the GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private RelativeLayout mScreen;
    /**
     * Skill 1 uses 15 projectiles launched from the bottom edge and skill 3 uses 4 bouncing
     * objects; the entries stay null unless that skill is equipped.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    //interstitialAd
    private boolean mInterstitialAdSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All progress, settings and flags come from this one preferences file; mEditor writes
        // back to it with commit, which blocks until the write is done.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // Players who cleared Normal Boss 2 get the second layout, which holds the up and down
        // buttons bound further down for the giant-pad mode.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;
        // The hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The double_mp flag doubles the MP gained per timer tick.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }
        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);
        // Without the Easy Boss 1 clear the HP bar is removed and nulled; every later use is
        // guarded by mBossClearState, so the two must stay in step.
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        if (!mBossClearState) {
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }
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
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // mSkillState is true when any of the three skills is equipped; it gates the MP bar, the
        // skill button, the MP timer logic and skillRunner.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The click handler is attached only when a skill is equipped; with none, the button is
        // removed and nulled just below.
        if (mSkillState) {skillUse();}
        // The button image follows the first equipped skill in the order 1, 2, 3, the same
        // precedence that skillUse and skillRunner apply.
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
        // The move buttons exist only in the second layout; onTouch reads them only in that mode.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }
        // The post-clear buttons are bound now, while the inflated layout is still the content
        // view.
        setClearAfterButton();
        // Interstitials are created and loaded only when remove_ad is not set, and the listener
        // preloads the next one each time one closes; the clear screen checks remove_ad again
        // before touching mInterstitialAd.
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
        // The rewarded video is loaded whatever remove_ad says, because it backs the ad revive in
        // the game-over dialog.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // The GameView replaces the inflated layout as content and the layout root is re-added
        // over it at full size, so HUD widgets draw above the game surface; gameStart here already
        // sets mIsRunnable, so the onResume that follows does not start a second loop.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    /**
     * Wires the skill button: a press works only when MP has reached the bar's max and skill 3 is
     * not already running. Skills 1 and 2 spend all MP at once, while skill 3 keeps its MP and the
     * per-second timer drains it by 3, so a full bar of 60 lasts about 20 seconds.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // The dimmed button shows the skill is spent; the timer task sets full alpha
                    // again once MP is full.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {mSound.alphaSound(mSoundEffect);}
                        // All 15 skill 1 projectiles are switched on together; each one switches
                        // itself off in checkBlockCollision_Skill1 on its first block hit.
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {mSound.skill2_SoundEffect(mSoundEffect);}
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {mSound.alphaSound(mSoundEffect);}
                        // Each skill 3 object is switched on and given setXY with its own index;
                        // the timer task runs the same pair with false when MP runs out.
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
     * Binds the previous-stage, home and next-stage buttons shown after a clear. Each one plays a
     * push sound, waits 300 ms on the UI thread, releases sounds and music, starts its target
     * activity without a transition animation and ends this process through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));}
                // The sleep comes before soundRelease so the push sound has already started when
                // the Sound object is released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                mIntent = new Intent(EasyStage1_3_TextureView.this, EasyStage1_2_TextureView.class);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));}
                try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
                soundRelease();
                musicStop();
                mIntent = new Intent(EasyStage1_3_TextureView.this, MainActivity.class);
                mIntent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK starts MainActivity on a fresh task, dropping the stage
                // activities beneath it.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));}
                try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
                soundRelease();
                musicStop();
                mIntent = new Intent(EasyStage1_3_TextureView.this, EasyStage1_4_TextureView.class);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Begins skill 2: the ball and every pickup are frozen with their velocities saved, and the
     * pad's current top and bottom are saved so skillRunner can drive the pad upward and later put
     * it back. While mSkill2_Switch is set, the frame loop skips the ball, wall, pad and item
     * checks, the timer stops counting down item effects, and touch no longer moves the pad.
     */
    public void skill2_Start() {
        //Setting Ball
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        //Setting ItemDraw
        for (ItemDraw item : mItemDraw) {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }
        //Setting Pad
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        //Setting SkillSwitch
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Ends skill 2: the ball gets its saved velocity back, but pickups do not get their backups;
     * each is reset to speed (0, mBallRadius / 3). skillRunner has already cleared mSkill2_Switch
     * and restored the pad's height before calling this.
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
     * Leaves the stage for good; coins are committed first because the process is ended right
     * after, and nothing can save them once it has. Callers start their target activity before
     * calling this.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null) {
            if (!mIsRunnable) {
                // Restart only when the loop is not running, no dialog is open, and play was not
                // halted by a death or game over unless gameStop did the halting; this also makes
                // the onResume right after onCreate do nothing, since gameStart there already set
                // mIsRunnable.
                if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                    if (!mDialogState) {mGameView.gameStart();}
                }
            }
        }
        // musicStart plays nothing until the block build-up has reached 50.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // mHomeSwitch tells lost-ball recovery not to resume play while the activity is in the
        // background.
        mHomeSwitch = true;
        if (mGameView != null) {mGameView.gameStop();}
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses play and shows a dialog with music and sound toggles and three choices: resume,
     * restart this stage, or return to the main screen. Resume, chosen with OK or by cancelling,
     * restarts the loop only if it is not already running. Restart relaunches this same activity
     * and then ends the process through activityEnd.
     */
    @Override
    public void onBackPressed() {
        // Both flags are set before stopping, so onResume cannot restart the loop behind the
        // dialog and the dialog's own resume path can restart even after a lost ball.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {mGameView.gameStop();}
        runOnUiThread(new Runnable() {
            public void run() {
                final LinearLayout mLayout = new LinearLayout(mContext);
                mLayout.setOrientation(LinearLayout.VERTICAL);
                mLayout.setGravity(Gravity.CENTER);

                LinearLayout mLayout2 = new LinearLayout(mContext);
                mLayout2.setOrientation(LinearLayout.HORIZONTAL);
                mLayout2.setGravity(Gravity.CENTER);

                CheckBox mMusicButton = new CheckBox(mContext);
                mMusicButton.setChecked(mMusic);
                mMusicButton.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The music choice takes effect at once and is saved, so it also holds for
                        // later stages.
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                mMusicButton.setText(getString(R.string.Music));
                mMusicButton.setTextSize(20);
                mMusicButton.setGravity(Gravity.CENTER);

                CheckBox mSoundButton = new CheckBox(mContext);
                mSoundButton.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundButton.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only the flag changes here; every sound call passes mSoundEffect, so the
                        // next effect already follows the new setting.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                mSoundButton.setText(getString(R.string.SoundEffect));
                mSoundButton.setTextSize(20);
                mSoundButton.setGravity(Gravity.CENTER);

                mLayout2.addView(mMusicButton);
                mLayout2.addView(mSoundButton);

                final RadioGroup mDialogRadioGroup = new RadioGroup(mContext);
                final RadioButton mDialogButton1 = new RadioButton(mContext);
                final RadioButton mDialogButton2 = new RadioButton(mContext);
                final RadioButton mDialogButton3 = new RadioButton(mContext);
                mDialogRadioGroup.addView(mDialogButton1);
                mDialogRadioGroup.addView(mDialogButton2);
                mDialogRadioGroup.addView(mDialogButton3);
                mDialogRadioGroup.setGravity(Gravity.CENTER);

                mDialogButton1.setChecked(true);
                mDialogButton1.setText(getString(R.string.GameResume));
                mDialogButton1.setTextSize(20);
                mDialogButton2.setText(getString(R.string.Restart));
                mDialogButton2.setTextSize(20);
                mDialogButton3.setText(getString(R.string.GoToMain));
                mDialogButton3.setTextSize(20);

                mLayout.addView(mLayout2);
                mLayout.addView(mDialogRadioGroup);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                mBuilder.setView(mLayout);
                mBuilder.setTitle(getString(R.string.GamePauseTitle));
                mBuilder.setMessage(getString(R.string.GamePauseMessage));
                mBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mDialogButton1.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null) {
                                        if (!mIsRunnable) {if (!mDeathOrGameOverSwitch || mBackPressed) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }}
                                    }
                                } else if (mDialogButton2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mIntent = new Intent(EasyStage1_3_TextureView.this, EasyStage1_3_TextureView.class);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (mDialogButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mIntent = new Intent(EasyStage1_3_TextureView.this, MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                mBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable) {if (!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }}
                        }
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                // Outside touches do nothing; the back key still cancels, which the cancel
                // listener treats the same as choosing resume.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        });
    }

    public void musicStart() {
        // Starts the looping stage music only when it exists, music is on, it is not already
        // playing and the 50-block build-up has finished; before that, the start jingle from
        // stageNumberShow is the only music.
        if (mBGM != null && mBlockCount == 50) { if (mMusic) { if (!mBGM.isPlaying()) {mBGM.start();}}}
    }
    public void musicPause() {
        if (mBGM != null) {if (mBGM.isPlaying()) {mBGM.pause();}}
    }
    /**
     * Stops, releases and nulls both players; it expects both to be non-null, so it runs once,
     * just before leaving the activity.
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
     * Releases and nulls mSound; the gameplay sound calls check mSound for null, so frames drawn
     * after this stay silent.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }
    /**
     * Called every 10 seconds by mSoundResetTask to rebuild the Sound object; it is synchronized
     * on the activity, the same monitor the frame loop holds, so the swap never lands in the
     * middle of a frame.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(EasyStage1_3_TextureView.this);
    }

    /**
     * The up and down move buttons of the second layout; they stay null in the first layout, where
     * onTouch does not read them.
     */
    private ImageView mMoveUpButton, mMoveDownButton;

    /**
     * Requests a rewarded video; it runs at start, after each video closes, and when the player
     * picks the ad revive before a video has loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", new AdRequest.Builder().build());
    }
    @Override public void onRewardedVideoAdLoaded() {}
    @Override public void onRewardedVideoAdOpened() {}
    @Override public void onRewardedVideoStarted() {}
    @Override public void onRewardedVideoAdFailedToLoad(int i) {}
    @Override public void onRewardedVideoCompleted() {}
    /**
     * A new video is requested each time one closes.
     */
    @Override public void onRewardedVideoAdClosed() {loadRewardedVideoAd();}
    @Override public void onRewardedVideoAdLeftApplication() {}
    /**
     * A granted reward closes the game-over dialog and opens a confirmation whose OK performs the
     * revive.
     */
    @Override public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }
    /**
     * Confirms an ad revive; its OK restores life and HP from the saved values, turns a falling
     * ball upward, clears the dialog and death flags, and restarts the loop if it is not running.
     * The dialog cannot be cancelled, so OK is the only way out.
     */
    public void adReviveDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(R.string.AdReviveMessage);
        mBuilder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Only a downward speed is flipped; an upward ball keeps its direction, so
                        // a revived ball always starts moving away from the bottom.
                        if (mBall.getSpeedY() > 0) {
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
        AlertDialog mDialog = mBuilder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * The game surface: its surface callbacks build the objects, its touch listener moves the pad,
     * and its methods run the frame loop, collisions, items, skills, the intro and the dialogs
     * that stop and restart play.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Creates the Sound object and both music players; the stage music loops, while the start
         * jingle plays once during the intro.
         */
        public GameView(Context context) {
            super(context);
            this.setSurfaceTextureListener(this);
            this.setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Shown after the intro while the first-run flag is still set: a tutorial picture sized to
         * two thirds of the screen width at a 1.364 aspect ratio (720 x 527 on a 1080-wide
         * screen). Its OK saves the flag as false, starts the stage music that stageNumberShow
         * held back, and calls gameStart again, because stageNumberShow stopped the game before
         * calling this.
         */
        public void firstRun() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                public void run() {
                    RelativeLayout mLayout = new RelativeLayout(mContext);
                    mLayout.setGravity(Gravity.CENTER);
                    ImageView mImageView = new ImageView(mContext);
                    mImageView.setImageResource(R.drawable.tutorial_easy_stage1_3);
                    mLayout.addView(mImageView);
                    mImageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    mImageView.getLayoutParams().height = (int) ((mScreenWidth / 1.5f) / 1.364f);
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                    mBuilder.setView(mLayout);
                    mBuilder.setTitle(R.string.EasyStage1_3_FirstRunTitle);
                    mBuilder.setMessage(R.string.EasyStage1_3_FirstRunMessage);
                    mBuilder.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mEditor.putBoolean("Easy Stage 1-3 First Run", false).commit();
                                    if (mMusic) {mBGM.start();}
                                    mDialogState = false;
                                    gameStart();
                                    dialog.cancel();
                                }
                            });
                    AlertDialog mDialog = mBuilder.create();
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }
            });
        }

        /**
         * Starts a new frame-loop thread and three timers. The loop waits one second, then each
         * frame takes the activity monitor, draws the intro or the game, runs collisions, items
         * and skills, checks for clear and game over, posts the canvas and sleeps out the rest of
         * a 16 ms budget. Call gameStop before any later gameStart, since the timer fields are
         * simply replaced and timers from an earlier start would keep running.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread mThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // Every start, including resumes and revives, waits one second before the
                        // first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // mCheck limits the one-time clear steps to once per loop thread; a thread
                    // started later runs them again.
                    boolean mCheck = true;
                    while (true) {
                        long mStartTime = System.currentTimeMillis();
                        // Everything a frame reads or writes happens under the activity monitor,
                        // which readyObject in the surface callbacks, soundReset and
                        // onSurfaceTextureDestroyed also take.
                        synchronized (EasyStage1_3_TextureView.this) {
                            // A newer gameStart has replaced this thread, so this one exits.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // A running loop clears mHomeSwitch; any stopped state ends the thread
                            // whatever mHomeSwitch says.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            // If this runs before the surface has reported its size, the objects
                            // are built for 0 x 0, and onSurfaceTextureAvailable rebuilds them
                            // because the size then differs.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            mCanvas = lockCanvas();
                            // With no canvas the iteration is skipped at once, without the frame
                            // sleep.
                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);
                            // While the intro runs, stageNumberShow draws and posts the frame
                            // itself and sleeps 100 ms per step.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // the intro animation posts its own frames
                            if (mStageNumberShowSwitch) {
                                continue;
                            }
                            // Opening build-up: one more block appears each frame, with a sound on
                            // every third count (0, 3, ... 48, so 17 sounds), drawing only the
                            // first mBlockCount list entries, which are all blocks; after 50
                            // frames, about 0.8 s, the full list is drawn below.
                            if (mBlockCount != 50) {
                                if (mIsRunnable) {
                                    if (mBlockCount % 3 == 0) { if (mSound != null) {mSound.layA_BlockOrBossHP_Sound(mSoundEffect);} }
                                    mBlockCount++;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }
                            }
                            setBallLTRB();
                            setPadLTRB();
                            // Skill 2 freezes the ball and pickups, so their checks are skipped;
                            // arrows still hit blocks.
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
                            // Progress bars are set from this thread; the HP bar exists only when
                            // mBossClearState is true.
                            if (mBossClearState) { mHP_Bar.setProgress(mHP); }
                            if (mSkillState) { mMP_Bar.setProgress(mMP); }
                            // The full list is drawn in its build order: blocks, pad, ball,
                            // particles, pickups, arrows, then skill objects, so later entries
                            // paint over earlier ones.
                            if (mBlockCount == 50) {
                                Iterator iterator = mObjectList.iterator();
                                while (iterator.hasNext()) {
                                    DrawObject draw = (DrawObject) iterator.next();
                                    draw.draw(mCanvas, mPaint);
                                }
                            }
                            int mCount = getBlockCount();
                            // A count of zero means all 50 blocks are gone and the stage is
                            // cleared.
                            if (mCount <= 0) {
                                // One-time clear steps: save the clear flag and coins, lift life
                                // and HP to 10 and 300 so the game-over check below cannot fire,
                                // take the ball, arrows and skill objects out of the draw list,
                                // and show and enable the three stage buttons.
                                if (mCheck) {
                                    mEditor.putBoolean("Easy Stage 1-3 Clear", true).commit();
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
                                            mPreviousStageButton.setVisibility(Button.VISIBLE);
                                            mHomeButton.setVisibility(Button.VISIBLE);
                                            mNextStageButton.setVisibility(Button.VISIBLE);
                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                    mCheck = false;
                                }
                                // Every frame after the clear redraws the clear text and fades the
                                // buttons in by 0.01 per frame, reaching full alpha after about
                                // 100 frames.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6.0F);
                                mCanvas.drawText("C L E A R", (float) (mScreenWidth / 2), mScreenHeight * 0.2F, mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // Once the fade passes half alpha, around 50 frames in,
                                        // there is a single 1-in-3 chance to show an interstitial
                                        // that has loaded, unless remove_ad is set.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0) {
                                                if (!mSP.getBoolean("remove_ad", false)) {
                                                    if (mInterstitialAd.isLoaded()) { mInterstitialAd.show(); }
                                                }
                                            }
                                        }
                                    }
                                });
                                if (mButtonAlphaSet < 1.0f) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // Item timers are held at zero so every effect ends on the clear
                                // screen.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }
                            // gameOverDialog calls gameStop, so the next iteration breaks and this
                            // check fires once per loop.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Frame pacing: a frame that took 5 ms sleeps 16 - 5 = 11 ms, while one
                        // that took 16 ms or more does not sleep.
                        long mTime = mSleepTime - System.currentTimeMillis() + mStartTime;
                        if (mTime > 0) {
                            try {
                                Thread.sleep(mTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // mGameThread is set before mIsRunnable and start, so the new thread passes its
            // identity check and any older thread fails it.
            mGameThread = mThread;
            mIsRunnable = true;
            mThread.start();

            // Runs once per second on the timer thread, starting one second after gameStart.
            mTask = new TimerTask() {
                public void run() {
                    // Skill 3 ends once its MP is used up: the button is dimmed and the objects
                    // are switched off and reset with setXY by index.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    // Skill 3 drains 3 MP per second while active.
                    if (mSkill3_Switch) { mMP -= 3; }
                    if (mSkillState) {
                        // MP grows only after the block build-up and not during skill 3; with a
                        // max of 30 and mMP_Plus 2 the bar fills in 15 seconds, after which the
                        // button returns to full alpha.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 50) {
                            if (!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }
                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 1.0f, mSkillUse);
                                }
                            }
                        }
                    }

                    // The item labels show the values as they were before this tick's countdown.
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

                    // Item effects do not count down while skill 2 has time frozen, so each
                    // pickup's 10 lasts about 10 seconds of play.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) { mItemTimer_Meteor--; }
                        if (mItemTimer_SizeUp != 0) { mItemTimer_SizeUp--; }
                        if (mItemTimer_Magnet != 0) { mItemTimer_Magnet--; }
                        if (mItemTimer_LengthUp != 0) { mItemTimer_LengthUp--; }
                        if (mItemTimer_ArrowFire != 0) { mItemTimer_ArrowFire--; }
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // The Sound object is rebuilt through soundReset every 10 seconds, starting 10 seconds
            // after gameStart.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While ArrowFire is active, each tick launches the first idle arrow from the pad's
            // horizontal centre, 3 ball radii above its top; with all 15 arrows flying, nothing is
            // launched.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(mPadLeft + ((mPadRight - mPadLeft) / 2), mPadTop - (mBallRadius * 3));
                                if (mSound != null) {mSound.arrowFireSound(mSoundEffect);}
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // First arrow tick one second after start, then every mArrowFireSpeed ms (1500 by
            // default).
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, marks the loop to stop at its next frame and cancels all three timers; a
         * cancelled Timer cannot be reused, which is why gameStart builds new ones. It expects
         * gameStart to have run at least once, since it cancels the tasks created there.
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
         * Intro, called once per frame while mStageNumberShowSwitch is set: steps 0..17 spell EASY
         * over STAGE 1-3 letter by letter and back, each step drawn, posted and held for 100 ms,
         * with an extra 1.2 s on the full title at step 8. At step 18 it waits another 1.2 s,
         * switches the paint to gameplay settings and hands over, about 4.2 seconds in all.
         */
        public void stageNumberShow() {
            // The start jingle begins on the first intro step when music is on.
            if (mStageNumberShowCount == 0) { if (mMusic) { mStartBGM.start(); } }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6.0F);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0: //E   S
                        mCanvas.drawText("E", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("S", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 1: //EA     ST
                        mCanvas.drawText("EA", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("ST", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 2: //EAS      STA
                        mCanvas.drawText("EAS", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STA", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 3: //EASY     STAG
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAG", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 4: //EASY      STAGE
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 5: //EASY      STAGE_
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE ", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 6: //EASY      STAGE 1
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE 1", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 7: //EASY      STAGE 1-
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE 1-", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 8: //EASY      STAGE 1-3
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE 1-3", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 9: //EASY      STAGE 1-
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE 1-", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 10: //EASY      STAGE 1
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE 1", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 11: //EASY      STAGE_
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE ", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 12: //EASY      STAGE
                        mCanvas.drawText("EASY", (float) (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAGE", (float) (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 13: //EASY     STAG
                        mCanvas.drawText("EASY", (float)(mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STAG", (float)(mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 14: //EAS     STA
                        mCanvas.drawText("EAS", (float)(mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("STA", (float)(mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 15: //EA      ST
                        mCanvas.drawText("EA", (float)(mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("ST", (float)(mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 16: //E   S
                        mCanvas.drawText("E", (float)(mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5F), mPaint);
                        mCanvas.drawText("S", (float)(mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5F), mPaint);
                        break;
                    case 17:
                        // The last step draws nothing visible, leaving a black frame.
                        mCanvas.drawText("", (float)(mScreenWidth / 2), (float)(mScreenHeight / 2), mPaint);
                        break;
                }
                // The intro posts its own canvas, which is why the loop skips its own post while
                // the intro runs.
                unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8) { Thread.sleep(1200); }
                // Reaching 18 ends the intro; the counter then goes to 19 so neither a case nor
                // the hand-off repeats.
                mStageNumberShowCount++;
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2.0F);
                    // The stage music starts here only when the first-run tutorial will not show;
                    // otherwise the tutorial's OK starts it.
                    if (mMusic) { if (!mSP.getBoolean("Easy Stage 1-3 First Run", true)) { mBGM.start();}}
                    lockCanvas();
                    // On the first run the loop is stopped here and restarted by the tutorial's
                    // OK.
                    if (mSP.getBoolean("Easy Stage 1-3 First Run", true)) {
                        gameStop();
                        if (mSound != null) {mSound.firstRunSound(mSoundEffect);}
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the loop thread when lives or HP run out: it raises the dialog and death
         * flags, stops the game, waits a second while still on the loop thread, then builds the
         * dialog on the UI thread. With free revives left it offers free revive, restart and main;
         * otherwise ad revive, coin revive, restart and main.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {Thread.sleep(1000);} catch (InterruptedException e) { }
            runOnUiThread(new Runnable() {
                public void run() {
                    LinearLayout mLayout = new LinearLayout(getContext());
                    mLayout.setOrientation(LinearLayout.VERTICAL);
                    mLayout.setGravity(Gravity.CENTER);

                    RadioGroup mDialogRadioGroup = new RadioGroup(getContext());
                    final RadioButton mDialogButton1 = new RadioButton(getContext());
                    final RadioButton mDialogButton2 = new RadioButton(getContext());
                    final RadioButton mDialogButton3 = new RadioButton(getContext());
                    final RadioButton mDialogButton4 = new RadioButton(getContext());
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        mDialogRadioGroup.addView(mDialogButton1);
                        mDialogRadioGroup.addView(mDialogButton2);
                        mDialogRadioGroup.addView(mDialogButton3);
                        mDialogRadioGroup.setGravity(Gravity.CENTER);
                        mDialogButton1.setChecked(true);
                        mDialogButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        mDialogButton1.setTextSize(20);
                        mDialogButton2.setText(getString(R.string.Restart));
                        mDialogButton2.setTextSize(20);
                        mDialogButton3.setText(getString(R.string.GoToMain));
                        mDialogButton3.setTextSize(20);
                        mLayout.addView(mDialogRadioGroup);
                    } else {
                        mDialogRadioGroup.addView(mDialogButton1);
                        mDialogRadioGroup.addView(mDialogButton2);
                        mDialogRadioGroup.addView(mDialogButton3);
                        mDialogRadioGroup.addView(mDialogButton4);
                        mDialogRadioGroup.setGravity(Gravity.CENTER);
                        mDialogButton1.setChecked(true);
                        mDialogButton1.setText(getString(R.string.AdRevive));
                        mDialogButton1.setGravity(Gravity.CENTER);
                        mDialogButton1.setTextSize(20);
                        // The label is formatted with the price and the current coin count, for
                        // example 100 and 250.
                        mDialogButton2.setText(getString(R.string.CoinRevive, 100, mCoin));
                        mDialogButton2.setGravity(Gravity.CENTER);
                        mDialogButton2.setTextSize(20);
                        mDialogButton3.setText(getString(R.string.Restart));
                        mDialogButton3.setTextSize(20);
                        mDialogButton4.setText(getString(R.string.GoToMain));
                        mDialogButton4.setTextSize(20);
                        mLayout.addView(mDialogRadioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(mLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The OK handler is set on the button after show() instead of through
                    // setPositiveButton, so pressing OK does not close the dialog by itself; a
                    // failed choice (no video loaded, too few coins) can update its label and
                    // leave the dialog open.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Free revive: one use is spent, life and HP are reloaded from
                                    // the saved values, a falling ball is turned upward, and the
                                    // loop restarts.
                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                        if (mDialogButton1.isChecked()) {
                                            mFreeRevivalCount--;
                                            mDialogState = false;
                                            mDeathOrGameOverSwitch = false;
                                            if (mBall.getSpeedY() > 0) { mBall.setSpeedY(-mBall.getSpeedY()); }
                                            mLife = mSP.getInt("Life", 1);
                                            mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                            mHP = mSP.getInt("HP", 3);
                                            if (!mIsRunnable) { mGameView.gameStart(); }
                                            mAlertDialog.cancel();
                                        } else if (mDialogButton2.isChecked()) {
                                            // Restart and main relaunch their target and end the
                                            // process, as the post-clear buttons do.
                                            soundRelease();
                                            musicStop();
                                            mAlertDialog.cancel();
                                            mIntent = new Intent(EasyStage1_3_TextureView.this, EasyStage1_3_TextureView.class);
                                            startActivity(mIntent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (mDialogButton3.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            mAlertDialog.cancel();
                                            mIntent = new Intent(EasyStage1_3_TextureView.this, MainActivity.class);
                                            mIntent.putExtra("Intro", false);
                                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(mIntent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    } else {
                                        if (mDialogButton1.isChecked()) {
                                            // The ad revive only shows the video; the revive
                                            // itself happens through onRewarded. If no video has
                                            // loaded yet, the label says so and a new load is
                                            // requested.
                                            if (mRewardedVideoAd.isLoaded()) {
                                                mRewardedVideoAd.show();
                                            } else {
                                                mDialogButton1.setText(getString(R.string.AdReviveFailMessage));
                                                loadRewardedVideoAd();
                                            }
                                        } else if (mDialogButton2.isChecked()) {
                                            // Coin revive: with 250 coins the player pays 100 and
                                            // keeps 150; below 100 coins only the label changes.
                                            // The new total is saved by the next gameStop or
                                            // activityEnd.
                                            if (mCoin >= mCoinRevivalPrice) {
                                                mCoin = mCoin - mCoinRevivalPrice;
                                                mDialogState = false;
                                                mDeathOrGameOverSwitch = false;
                                                if (mBall.getSpeedY() > 0) { mBall.setSpeedY(-mBall.getSpeedY()); }
                                                mLife = mSP.getInt("Life", 1);
                                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                                mHP = mSP.getInt("HP", 3);
                                                if (!mIsRunnable) { mGameView.gameStart(); }
                                                mAlertDialog.cancel();
                                            } else {
                                                mDialogButton2.setText(getString(R.string.CoinReviveFail));
                                            }
                                        } else if (mDialogButton3.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            mAlertDialog.cancel();
                                            mIntent = new Intent(EasyStage1_3_TextureView.this, EasyStage1_3_TextureView.class);
                                            startActivity(mIntent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (mDialogButton4.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            mAlertDialog.cancel();
                                            mIntent = new Intent(EasyStage1_3_TextureView.this, MainActivity.class);
                                            mIntent.putExtra("Intro", false);
                                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(mIntent);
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
         * Caches the ball's edges for this frame so every check reads the same positions.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's edges, then, in the giant-pad layout with LengthUp off, moves the
         * resting band by a third of a ball radius per frame while a move button is held. With a
         * radius of 27 that is 9 px a frame, so the 162 px climb to mPadBasicTopLimit takes 18
         * frames; moving down stops once the bottom reaches the screen height. The cached edges
         * keep this frame's pre-move values.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //giantPadSetting
            if (mNormalBoss2_ClearSwitch) {
                if (!mItemState.getItemState_LengthUp()) {
                    if (mPadY_Location == 1) {
                        if (mPadTop > mPadBasicTopLimit) {
                            mPadBasicTop -= mBallRadius / 3;
                            mPadBasicBottom -= mBallRadius / 3;
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else if (mPadY_Location == 2) {
                        if (mPadBottom < mPadBasicBottomLimit) {
                            mPadBasicTop += mBallRadius / 3;
                            mPadBasicBottom += mBallRadius / 3;
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                }
            }
        }

        /**
         * Reflects the ball off the left, right and top edges and handles a lost ball. Each bounce
         * needs the speed to point into the wall, so a ball still overlapping the edge after
         * reversing is not flipped back on the next frame.
         */
        public void checkWallCollision() {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {mSound.padOrWallCollisionSound(mSoundEffect);}
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {mSound.padOrWallCollisionSound(mSoundEffect);}
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost only once its top is 100 px below the screen bottom.
            if (mBallTop >= mScreenHeight + 100) {
                // A lost ball costs a life and pauses this loop thread for one second while it
                // still holds the monitor; play resumes by itself only if no dialog opened and the
                // activity did not go to the background meanwhile.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {mSound.ballDeathSound(mSoundEffect);}
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball restarts at (w/2, h/1.5) with both speed components reversed, so a ball
                // that fell downward now moves upward.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5F);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad top. A hit needs the ball bottom at or below the pad top
         * and, one speed step back scaled by mDivisionAmount, at or above it, plus horizontal
         * overlap. The scale widens the window when the pad moves vertically: 10 with LengthUp,
         * where the pad follows the finger's height, 3 while a move button is held, 1 otherwise;
         * at speed 10 the bottom must lie within 10, 30 or 100 px below the pad top.
         */
        public void checkPadCollision() {
            int mDivisionAmount;
            if (mItemState.getItemState_LengthUp()) {
                mDivisionAmount = 10;
            } else if (mPadY_Location != 0) {
                mDivisionAmount = 3;
            } else {
                mDivisionAmount = 1;
            }
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * mDivisionAmount <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {mSound.padOrWallCollisionSound(mSoundEffect);}
                mBall.setSpeedY(-mBall.getSpeedY());
                // After the bounce the upward speed grows by (r - r/3) / 10 per hit until it
                // reaches r; with r = 27 a speed of -10 becomes -11.8, and anything faster than
                // -27 is set to -27.
                if ((mBall.getSpeedY() > -mBallRadius)) {
                    mBall.setSpeedY((mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10));
                } else if ((mBall.getSpeedY() < -mBallRadius)) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // Hits at or beyond the pad's getLeftSpeedSet or getRightSpeedSet mark push the
                // ball sideways by r/3 (9 px for r = 27); a speed already past 1.5 r (40.5) is set
                // to exactly 1.5 r instead.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5F) {
                        mBall.setSpeedX(-mBallRadius * 1.5F);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBallRadius * 1.5F);
                    }
                }
            }
        }

        /**
         * Probes four points: the ball's left and right edges at its centre height, and its top
         * and bottom at its centre x. A normal ball reverses the matching axis for each hit block
         * and sparks boom1 with an item roll; with Meteor active it passes straight through and
         * sparks boom2. Two hits on the same axis in one frame reverse it twice and so cancel out.
         */
        public void checkBlockCollision_Ball() {
            Block mBlock1 = getBlock(mBallLeft, mBall.getY());
            Block mBlock2 = getBlock(mBall.getX(), mBallTop);
            Block mBlock3 = getBlock(mBallRight, mBall.getY());
            Block mBlock4 = getBlock(mBall.getX(), mBallBottom);
            if (mBlock1 != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mBlock1.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (mBlock2 != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mBlock2.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (mBlock3 != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mBlock3.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (mBlock4 != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mBlock4.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Active arrows hit blocks at the same four probe points; any hit switches the arrow off
         * and sparks a boom1 with an item roll, and one arrow can hit up to four blocks in the
         * frame it lands.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow)
                if (arrow.getItemState_ArrowFire()) {
                    Block mBlock1 = getBlock(arrow.getLeft(), arrow.getY());
                    Block mBlock2 = getBlock(arrow.getX(), arrow.getTop());
                    Block mBlock3 = getBlock(arrow.getRight(), arrow.getY());
                    Block mBlock4 = getBlock(arrow.getX(), arrow.getBottom());

                    if (mBlock1 != null) {
                        arrow.setItemState_ArrowFire(false);
                        mBlock1.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (mBlock2 != null) {
                        arrow.setItemState_ArrowFire(false);
                        mBlock2.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (mBlock3 != null) {
                        arrow.setItemState_ArrowFire(false);
                        mBlock3.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (mBlock4 != null) {
                        arrow.setItemState_ArrowFire(false);
                        mBlock4.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
        }

        /**
         * The same probe test for the skill 1 projectiles; each switches off in the frame of its
         * first hit.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    Block mBlock1 = getBlock(skill.getLeft(), skill.getY());
                    Block mBlock2 = getBlock(skill.getX(), skill.getTop());
                    Block mBlock3 = getBlock(skill.getRight(), skill.getY());
                    Block mBlock4 = getBlock(skill.getX(), skill.getBottom());

                    if (mBlock1 != null) {
                        skill.setSwitch(false);
                        mBlock1.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (mBlock2 != null) {
                        skill.setSwitch(false);
                        mBlock2.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (mBlock3 != null) {
                        skill.setSwitch(false);
                        mBlock3.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (mBlock4 != null) {
                        skill.setSwitch(false);
                        mBlock4.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * During the skill 2 rise, every remaining block whose rectangle overlaps the pad's
         * rectangle is hit, with no particles and no item roll.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to its grid cell and returns that block only while it exists. The index is
         * column + row * 5: x 500, y 300 with 216 x 96 cells gives 2 + 3 * 5 = 17. Casting
         * truncates toward zero, so a small negative y still lands in row 0; x at or beyond either
         * side edge returns null, and rows past 9 fall outside 0..49 and return null. It relies on
         * the first 50 draw-list entries being the blocks in grid order.
         */
        private Block getBlock(float x, float y) {
            int keyIndex =
                    (int) ((x / mBlockWidth)) +
                    (int) ((y / mBlockHeight)) * 5;
            if (x >= mScreenWidth || x <= 0) {
                return null;
            }
            if (keyIndex >=0 && keyIndex < 50 && mObjectList.size() > keyIndex && mObjectList.get(keyIndex) != null) {
                Block block = (Block)mObjectList.get(keyIndex);
                if (block.getIsExist()) {
                    return (Block)mObjectList.get(keyIndex);
                }
            }
            return null;
        }
        
        /**
         * Counts the blocks still in play; the loop treats zero as a clear.
         */
        public int getBlockCount() {
            int mCount = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    mCount++;
                }
            }
            return mCount;
        }
        
        /**
         * Starts a burst of up to 15 free particles at (x, y) with a direction code; callers pass
         * 1 for the left wall, 2 for the right wall, 3 for the top wall and 5 for pad and block
         * hits. When collision is true, meaning a block was hit, it also plays a random one of 3
         * hit sounds and rolls for an item. With fewer than 15 free particles the burst is just
         * smaller.
         */
        public void boom1(float x, float y, int direction, boolean collision) {
            if (collision) {
                if (mSound != null) {mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}
                setItemPercent(x, y);
            }
            int mCount = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    mCount++;
                }
                if (mCount >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit: a random one of 2 sounds, an item roll, and one Boom2 effect if any is free.
         */
        public void boom2(float x, float y) {
            if (mSound != null) {mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);}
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
         * Skill 2 impact: every free Boom3 particle, all 100 when none is active, is launched from
         * (x, y) with a random direction code from 1 to 5.
         */
        public void boom3(float x, float y) {
            for (int i = 0; i < mBoom3.length; i++) {
                if (!mBoom3[i].getCollisionCheck()) {
                    mBoom3[i].setLocationAndSpeedXY(x, y);
                    mBoom3[i].setDirection(mRan.nextInt(5) + 1);
                    mBoom3[i].setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls for a drop at a hit. The first roll is 0..mItemPercent-1: values 5, 10, 15, 20 and
         * 25 drop items 4..8; any other value under 100 gets a second roll 0..29, where 0 drops
         * item 3, 1..3 item 1, 4..9 item 2 and 10..29 nothing. With the default 70 each power-up
         * has a 1-in-70 chance and some coin about 65/70 * 10/30, roughly 31%; Meteor's bound of
         * 300 cuts both. mItemPercent must be positive, or nextInt throws.
         */
        public void setItemPercent(float x, float y) {
            int mPercent = mRan.nextInt(mItemPercent);
            switch (mPercent) {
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
                default: {
                    if (mPercent < 100) {
                        mPercent = mRan.nextInt(30);
                        if (mPercent == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (mPercent >= 1 && mPercent <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (mPercent >= 4 && mPercent <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                }
            }
        }

        /*
        * Put on the 'Item Location' the number of the item
        * Coin: 1,2,3
        * Meteor: 4
        * SizeUp: 5
        * Magnet: 6
        * LengthUp: 7
        * ArrowFire: 8
        *
        * */
        public void itemLocationSet(float x, float y, int n) {
            // Takes the first idle pickup; if all 50 are active, the drop is lost.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(n);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects pickups. Normally a pickup is caught by the same pad-top crossing test as the
         * ball, with the same mDivisionAmount; with Magnet on it is caught once the pad's centre
         * is within 3 ball radii of the pickup's centre on both axes. Coins add 1, 5 or 10;
         * power-ups add 10 seconds to their timer, and SizeUp also lifts the ball by 3 radii (81
         * px for r = 27).
         */
        public void checkItemCollision() {
            int mDivisionAmount;
            if (mItemState.getItemState_LengthUp()) {
                mDivisionAmount = 10;
            } else if (mPadY_Location != 0) {
                mDivisionAmount = 3;
            } else {
                mDivisionAmount = 1;
            }
            for (ItemDraw item : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck()) {
                        if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * mDivisionAmount <= mPadTop
                                && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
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
                            // Labels update at once instead of waiting for the next timer tick.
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
                                // Items 1..3 are coins and get eat sound 1; power-ups get sound 0.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {
                    if (item.getDrawCheck()) {
                        if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3
                                && mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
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
        }

        /**
         * Turns timers into effects. For each item, mItemState records whether its effect is
         * applied, so the effect and its HUD icon switch on only on the frame its timer becomes
         * positive and switch off only on the frame it returns to zero; in between nothing is
         * reapplied.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll bound to 300, making drops rarer; ending it rereads
                    // the saved value.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the ball radius; mBallRadius itself is never changed, so
                    // ending it restores the exact normal size.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Magnet: on entry all pickups get speed (r, r); then each frame every active
                    // pickup is steered toward the pad's centre at r per axis and snapped onto the
                    // pad's x or y once within 3 r of it. When the timer runs out, every pickup
                    // falls again at (0, r/3).
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        //Magnet Move
                        if (mPad.getX() > item.getX()) {
                            item.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < item.getX()) {
                            item.setSpeedX(0f-mBallRadius);
                        }
                        if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) {
                            item.setX(mPad.getX());
                        }

                        if (mPad.getY() > item.getY()) {
                            item.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < item.getY()) {
                            item.setSpeedY(0f-mBallRadius);
                        }
                        if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                            item.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp widens the pad to three times the half width, 648 px on either side
                    // of centre for w = 1080, wider than the screen, and puts it back on the
                    // resting band; onTouch then moves it on both axes.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Back to normal width, with the resting band reset from its backups because
                    // giant-pad movement may have shifted it.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // ArrowFire only sets the flag; the arrow timer task reads it and launches the arrows.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_3_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Per-frame work of the equipped skill, called only when mSkillState is set. Skill 1
         * checks projectile hits. Skill 2 moves the pad up by mSkill2_Speed, which grows by 1 a
         * frame from 0, so a pad at 1500 px needs about 56 frames (0 + 1 + ... + 55 = 1540); past
         * the top it plays the impact, launches boom3 and stays pinned until every Boom3 particle
         * finishes, then its height is restored and skill2_End runs. Skill 3 runs its bounces.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The mPadTop != 0 test treats a pad pinned at the top as arrived, so it stays in
                // the waiting branch.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed += 1;
                } else {
                    // Only the frame that overshoots above -1 triggers the impact; later frames
                    // find the pad pinned at 0 and just wait for the particles.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {mSound.skill2_CollisionSound(mSoundEffect);}
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0f + (mPadHalfHeight * 2f));
                    int mCount = 0;
                    for (Boom1 boom : mBoom3) {
                        if (boom.getCollisionCheck()) {
                            mCount++;
                        }
                    }
                    if (mCount == 0) {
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
         * Bounces the skill 3 objects off all four edges, the bottom included, so unlike the ball
         * they are never lost; each flip needs the speed to point into that edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill: mSkill3) {
                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * The same crossing window and sideways push as the ball's pad bounce, without the
         * vertical speed-up, sounds or particles.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int mDivisionAmount;
                if (mItemState.getItemState_LengthUp()) {
                    mDivisionAmount = 10;
                } else if (mPadY_Location != 0) {
                    mDivisionAmount = 3;
                } else {
                    mDivisionAmount = 1;
                }
                if (skill.getBottom() >= mPadTop && skill.getBottom() - skill.getSpeedY() * mDivisionAmount <= mPadTop && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5F) {
                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5F) {
                            skill.setSpeedX(-mBallRadius * 1.5F);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5F) {
                            skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                        } else if (skill.getSpeedX() > mBallRadius * 1.5F) {
                            skill.setSpeedX(mBallRadius * 1.5F);
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 objects bounce off blocks like a normal ball but make no particles and roll no
         * items.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                Block mBlock1 = getBlock(skill.getLeft(), skill.getY());
                Block mBlock2 = getBlock(skill.getX(), skill.getTop());
                Block mBlock3 = getBlock(skill.getRight(), skill.getY());
                Block mBlock4 = getBlock(skill.getX(), skill.getBottom());
                if (mBlock1 != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    mBlock1.setCollision();
                }
                if (mBlock2 != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    mBlock2.setCollision();
                }
                if (mBlock3 != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    mBlock3.setCollision();
                }
                if (mBlock4 != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    mBlock4.setCollision();
                }
            }
        }

        /**
         * Builds the whole stage for a w x h surface and doubles as its reset, since everything is
         * rebuilt from scratch. The order of additions to mObjectList is fixed: the 50 blocks
         * first, which getBlock and the build-up drawing depend on, then pad, ball, particle
         * pools, pickups, arrows and skill objects, which is also the draw order.
         */
        public void readyObject(int w, int h) {
            mObjectList = new ArrayList();
            mBlockList = new ArrayList();

            // The ball radius is a fortieth of the shorter side, integer-divided: 1080 x 1920
            // gives 27.
            mBallRadius = w < h ? (w / 40) : (h / 40);

            ImageSetting set = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2.0F);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(set, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), w / 2, h / 1.5F);
            mPadHalfWidth = w / 5;
            mPadHalfHeight = h * 0.015F;
            // The pad rests 6 radii above the life text: with that text's top at 1800 and r = 27,
            // the band centre is 1638 and, with half height 1920 * 0.015 = 28.8, top and bottom
            // are 1609.2 and 1666.8.
            mPadBasicTop = (mLifeShowText.getTop() - mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Giant-pad travel: up to 6 radii above the resting top, down to the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = h;
            mPad = new Pad(set, w / 2 - mPadHalfWidth, mPadBasicTop, w / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Five columns of w/5 by ten rows of h/20: 216 x 96 on 1080 x 1920, so the 50 blocks
            // fill the top 960 px.
            mBlockWidth = w / 5;
            mBlockHeight = h / 10 / 2;

            float mLeftBlock, mTopBlock, mRightBlock, mBottomBlock;
            // Block i sits in column i % 5 and row i / 5, matching the index formula in getBlock.
            for (int i = 0; i < 50; i++) {
                mLeftBlock = (i % 5) * mBlockWidth;
                mTopBlock = (i / 5) * mBlockHeight;
                mRightBlock = mLeftBlock + mBlockWidth;
                mBottomBlock = mTopBlock + mBlockHeight;
                mBlockList.add(new Block(mLeftBlock, mTopBlock, mRightBlock, mBottomBlock, 1, mBallRadius));
            }
            mObjectList.addAll(mBlockList);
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
            // Boom3 particles come in three colour groups of 33, 34 and 33 entries, are twice the
            // ball size and get half their getSpeedMinus value.
            for (int i = 0; i < mBoom3.length; i++) {
                if (i <= 32) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66){
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(set, mBallRadius, h);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(set, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill 1 projectiles start on the bottom edge spaced w/15 apart: index 0 at
                    // the centre, odd indices stepping left and even ones right, so on a 1080-wide
                    // screen they span 36 to 1044 px.
                    float mXSet = w / 15;
                    float mX1 = w / 2;
                    float mX2 = mX1;
                    float mY = h;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(set.getSkill1_Image(), w / 2, mY, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                mX2 += mXSet;
                                mSkill1[i] = new Skill1(set.getSkill1_Image(), mX2, mY, mBallRadius);
                            } else {
                                mX1 -= mXSet;
                                mSkill1[i] = new Skill1(set.getSkill1_Image(), mX1, mY, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill 3 objects start 3 radii diagonally around the ball's start
                    // point (w/2, h/1.5), each with its own id from 1 to 4.
                    mSkill3[0] = new Skill3(set.getSkill3_Image(), (w / 2) - (mBallRadius * 3), (h / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(set.getSkill3_Image(), (w / 2) - (mBallRadius * 3), (h / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(set.getSkill3_Image(), (w / 2) + (mBallRadius * 3), (h / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(set.getSkill3_Image(), (w / 2) + (mBallRadius * 3), (h / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }
            if (mBossClearState) {
                // The HP bar's max is the starting HP, and its size is 15 by 2 radii (405 x 54 for
                // r = 27).
                mHP_Bar.setAlpha(1.0f);
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mHP_Bar.requestLayout();
            }
            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // The MP bar stands upright in the first layout and lies flat in the second.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // MP needed per use: skill 1 needs 30 (20 when upgraded), skill 2 needs 50 (40
                // when upgraded), skill 3 needs 60.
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

            // Item icons and timer labels form rows at 50 to 70% of the height, icons 3 radii left
            // of centre and labels 3 radii right.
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

            // Set last, after every object and widget is in place.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad, and does nothing during skill 2. With LengthUp the pad follows the finger
         * on both axes; in the first layout it otherwise follows only the finger's x and stays on
         * the resting band. In the second layout up to two pointers are read: touching a move
         * button sets mPadY_Location to 1 or 2 and remembers that pointer, other touches move the
         * pad, and lifting the remembered pointer or the last finger stops vertical movement.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else if (!mNormalBoss2_ClearSwitch) {
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    int pointerCount = event.getPointerCount();
                    // Only the first two pointers are examined.
                    if (pointerCount > 2) { pointerCount = 2; }
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            float x = event.getX();
                            float y = event.getY();
                            if (x >= mMoveUpButton.getLeft() && x <= mMoveUpButton.getRight()
                                    && y >= mMoveUpButton.getTop() && y <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (x >= mMoveDownButton.getLeft() && x <= mMoveDownButton.getRight()
                                    && y >= mMoveDownButton.getTop() && y <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // A second finger steering the pad leaves a button's command
                                    // in place; a lone finger away from the buttons clears it.
                                    if (pointerCount == 1) { mPadY_Location = 0; }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Index of the pointer that went up, taken from the pointer-index bits
                            // of the action.
                            int mPointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(mPointerIndex)) { mPadY_Location = 0; }
                            break;
                    }
                }
            }
            // Returning true keeps the rest of the gesture coming to this listener.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, int w, int h) {
            boolean sizeChanged = w != mScreenWidth || h != mScreenHeight;
            mScreenWidth = w;
            mScreenHeight = h;
            // Objects are built once, and rebuilt from scratch only when the size changes, which
            // resets positions, particles and blocks.
            if (!mReadyObjectCheck || sizeChanged) {
                // Rebuilt under the activity monitor so the loop never draws from lists that are
                // being replaced.
                synchronized (EasyStage1_3_TextureView.this) {
                    readyObject(w, h);
                }
            }
        }

        /**
         * Any size change rebuilds the stage from scratch, resetting blocks, ball, pad and pools.
         */
        @Override
        public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, int w, int h) {
            mScreenWidth = w;
            mScreenHeight = h;
            synchronized (EasyStage1_3_TextureView.this) {
                readyObject(w, h);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
            // Taking the monitor waits for any frame in progress to finish; returning true lets
            // the view release the SurfaceTexture itself.
            synchronized (EasyStage1_3_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    }
}
