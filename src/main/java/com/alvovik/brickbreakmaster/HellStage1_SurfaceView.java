/*
 * Runs the first hell stage of a brick-breaking game as an activity whose content is a SurfaceView
 * drawn by a background loop thread, with the inflated layout's buttons, bars and item labels laid
 * over it. onCreate loads settings and progress from SharedPreferences and builds the view.
 * onResume starts the loop through GameView.gameStart, which also schedules a one-second timer, an
 * arrow-fire timer and a sound-reset timer; onPause, the death pause and every dialog stop them
 * through gameStop or the running flag. Each frame scrolls the background, plays the intro text,
 * reveals the 100 blocks, moves the pad, tests collisions, applies item timers and skills, drops
 * blocks, draws every DrawObject and checks for a clear or a game over. Game state lives in fields
 * of the outer class and is shared by the loop thread, the timer threads and the UI thread; the
 * frame body and the sound reset both lock on the activity.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements RewardedVideoAdListener so that a watched rewarded video can revive the player after
 * a game over; the listener callbacks below are the only entry points for that path.
 */
public class HellStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * Cached audio switches; the pause dialog changes both and commits each one to the same
     * preference key it was read from.
     */
    private boolean mMusic, mSoundEffect;
    /**
     * Per-run counters: mLife and mHP end the run at zero and are reloaded from the Life and HP
     * preferences on every revive, mMP fills once per second toward the MP bar's maximum, and
     * mItemPercent is the exclusive bound of the item roll in setItemPercent (70 by default, 300
     * while the meteor item is active).
     */
    private int mCoin, mLife, mHP, mFreeRevivalCount, mItemPercent, mMP, mMP_Plus, mArrowFireSpeed;
    /**
     * mSkillState is true when any of the three skills is equipped. mHomeSwitch marks a pause from
     * onPause, mDeathOrGameOverSwitch marks the one-second death pause or an open game-over
     * dialog, mDialogState keeps onResume from restarting the loop while a dialog is up, and
     * mBackPressed lets the pause dialog resume even while the death flag is set.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mHomeSwitch, mGameStopSwitch, mDeathOrGameOverSwitch, mDialogState, mBackPressed, mFreeRevivalSwitch;
    /**
     * Read by the loop thread and the timer threads and written from the UI thread, hence
     * volatile; the loop exits at the start of the first frame that finds it false.
     */
    private volatile boolean mIsRunnable;
    /**
     * The loop thread most recently created by gameStart; a loop thread that finds it is no longer
     * this one leaves at its next frame, so a loop left over from an earlier gameStart does not
     * keep drawing.
     */
    private volatile Thread mGameThread;
    /**
     * mPadY_Location is 0 when no vertical control is held, 1 while the up control is held and 2
     * while the down control is held; mPointerId is the touch pointer holding that control;
     * mSkill2_Speed is the pad's rise per frame during skill 2, growing by one each frame.
     */
    private int mPadY_Location, mPointerId, mSkill2_Speed;
    private Context mContext;
    private int mScreenWidth, mScreenHeight;
    /**
     * Frame budget in milliseconds; with 16 the loop aims at about 62 frames per second.
     */
    private int mSleepTime;
    private Bitmap mBackground;
    private int mBackgroundHeight;
    private Paint mPaint;
    /**
     * mCount counts frames since the last block-drop cycle restart and paces blockDrop.
     * mBlockCount counts revealed blocks from 0 to 100; only at 100 do music, MP refill and the
     * full object draw start.
     */
    private int mCount, mBlockCount;
    /**
     * Ball and pad edges are copied once per frame by setBallLTRB and setPadLTRB. mPadBasicTop and
     * mPadBasicBottom give the pad's row outside the length-up item, the Limit pair bounds how far
     * the vertical controls move that row, and the Backup pair keeps the row set by readyObject so
     * it can be restored when length-up ends.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius, mPadHalfWidth, mPadHalfHeight, mPadLeft, mPadTop, mPadRight, mPadBottom, mPadBasicTop, mPadBasicBottom,
            mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mBlockWidth, mBlockHeight;
    /**
     * Vertical offsets of the two background copies drawn one above the other so the scroll has no
     * gap.
     */
    private float mBackgroundScroll1, mBackgroundScroll2;
    /**
     * Alpha given to the post-clear buttons; it starts at 0 and rises by 0.01 per frame once the
     * stage is cleared.
     */
    private float mButtonAlphaSet;
    private Canvas mCanvas;
    private Ball mBall;
    private Pad mPad;
    /**
     * Explosion pools reused by flag: mBoom2 (50 slots) for meteor hits, mBoom3 (10 slots) for
     * blocks hitting the pad, mBoom4 (100 particles) for the skill-2 burst at the top edge.
     */
    private Boom2[] mBoom2, mBoom3;
    private Boom1[] mBoom4;
    private ItemDraw[] mItemDraw;
    private ItemState mItemState;
    /**
     * The 100 grid blocks, the same objects as the first 100 entries of mObjectList, in row-major
     * order of a 10-column grid.
     */
    private HellBlock[] mBlockList;
    private Random mRan;
    /**
     * Every drawable in drawing order, filled by readyObject; getBlock and the reveal step rely on
     * indices 0 to 99 being the blocks.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * mStageNumberShowSwitch is true while the intro text runs; mCountSwitch lets blockDrop begin
     * only one drop cycle per reset; mSkill2_Switch and mSkill3_Switch are true while those skills
     * are active, and mSkill2_Switch also suspends the ball, item and falling-block collision
     * checks.
     */
    private boolean mStageNumberShowSwitch, mCountSwitch, mReadyObjectCheck, mFirstRunSwitch, mSkill2_Switch, mSkill3_Switch;
    /**
     * mStageNumberShowCount steps through the 14 intro frames; mMeteorBoomCount cycles from 0 to 9
     * so that only one meteor hit in ten plays a sound.
     */
    private int mStageNumberShowCount, mMeteorBoomCount;
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    private RelativeLayout.LayoutParams mParams;
    private SurfaceHolder mSurfaceHolder;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire,
            mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire, mLifeShowText;
    /**
     * Remaining seconds of each item effect; a pickup adds 10, the one-second timer subtracts 1,
     * and itemState_ShowAndApply keeps an effect on while its value is at least 1.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private RelativeLayout mScreen;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Coins spent by the coin revive in the game-over dialog.
     */
    private final int mCoinRevivalPrice = 500;
    /**
     * The game-over dialog, kept in a field so onRewarded can close it before showing the revive
     * confirmation.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private Arrow[] mArrow;

    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;
    /**
     * mTimer ticks each second for MP and item timers, mArrowFireTimer launches arrows,
     * mSoundResetTimer rebuilds the Sound object every 10 seconds; gameStop cancels all three and
     * gameStart builds new ones, because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask;
    private GameView mGameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All settings and progress come from the private Data preferences; mEditor writes coins,
        // the clear flag and the audio switches back to them.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // The XML layout is set first so findViewById can reach its views; the game surface
        // replaces it at the end of onCreate.
        setContentView(R.layout.basic_activity2);

        mContext = this;
        // Lets surfaceCreated build the game objects only on the first surface creation.
        mFirstRunSwitch = true;

        // Makes the hardware volume keys change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSleepTime = 16;
        // Screen size is read from preferences with 0 as the default, and readyObject sizes every
        // object from these two values.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mStageNumberShowSwitch = true;
        // The object arrays are only allocated here; readyObject fills them once the surface
        // exists.
        mBlockList = new HellBlock[100];
        mMeteorBoomCount = 0;
        mCountSwitch = true;
        mBoom2 = new Boom2[50];
        mBoom3 = new Boom2[10];
        mBoom4 = new Boom1[100];
        mItemDraw = new ItemDraw[50];
        mItemState = new ItemState();
        mArrow = new Arrow[15];
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mRan = new Random();
        mReadyObjectCheck = false;
        // Full-size layout parameters used when the XML layout is laid back over the game surface.
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Life and HP default to 1 and 3; every revive reads these same preferences again, so a
        // revive restores the stored starting values rather than adding to the current ones.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);

        // Period in milliseconds of the arrow-fire timer created in gameStart.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // With the double_mp flag MP rises by 2 per second instead of 1, halving the wait for a
        // skill.
        if (mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // The free_revive flag grants two revives that need neither an ad nor coins;
        // mFreeRevivalCount is decremented by each one.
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
        // Shows the starting life count in the life label.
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

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState decides whether the MP bar, the skill button and the skill objects are used
        // at all.
        if (mSkill1_Equip == false && mSkill2_Equip == false && mSkill3_Equip == false)
            mSkillState = false;
        else
            mSkillState = true;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when a skill is equipped, and before the branch below can
        // null the button.
        if (mSkillState)
            skillUse();

        // The button image follows the first equipped skill in the order 1, 2, 3, the same
        // priority skillUse and skillRunner use.
        if (mSkill1_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // Without a skill the MP bar is hidden and the button is removed from the layout and
            // dropped, so later code reaches mSkillUse only when a skill is equipped.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // Wires the post-clear buttons now; the loop makes them visible and enabled after the
        // clear.
        setClearAfterButton();

        // Gets the rewarded-video ad, makes this activity its listener and starts loading one so
        // an ad can be ready at the first game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Creating GameView also creates the Sound object and both music players.
        mGameView = new GameView(this);

        // Replaces the XML content with the game surface and adds the layout found above back on
        // top of it, so its buttons, bars and labels overlay the drawing.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
    }

    /**
     * Attaches the skill button's action: with MP full and skill 3 not already active it triggers
     * the equipped skill. Skills 1 and 2 empty MP at once; skill 3 keeps it, and the one-second
     * timer drains it by 3 and ends the skill at zero, so with its maximum of 60 skill 3 lasts
     * about 20 seconds. The button is dimmed to half alpha until MP is full again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip)
                        mMP = 0;
                    mSkillUse.setAlpha((float) 0.5);
                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);
                        // All 15 Skill1 projectiles are switched on together;
                        // checkBlockCollision_Skill1 switches each one off when it hits a block.
                        for (Skill1 skill1Index : mSkill1)
                            skill1Index.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);
                        // Each of the four Skill3 balls is switched on and placed according to its
                        // index.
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
     * Wires the three buttons shown after the stage is cleared. Previous only replaces its own
     * text with the NoPreviousStage string; Home and Next play a click, wait 300 ms, free sound
     * and music, open their screen and end this activity.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Sleeps on the UI thread for 300 ms so the click sound can play before
                // soundRelease frees it.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sound and music are released before the next screen opens; musicStop needs both
                // players still present.
                soundRelease();
                musicStop();

                Intent intent = new Intent(HellStage1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK makes the main screen the only activity of a fresh
                // task; the Intro extra is passed to it as false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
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

                // Next opens the second hell stage and then ends this activity through
                // activityEnd.
                Intent intent = new Intent(HellStage1_SurfaceView.this, HellStage2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Click handlers that step the pad's row up or down by one ball diameter, only while length-up
     * is off. Moving up stops at mPadBasicTopLimit and moving down at mPadBasicBottomLimit; on a
     * clamp the other edge is rebuilt from the pad height 2 × 0.015 × screen height, so the pad
     * keeps its size. For example, on a 2340 pixel tall screen the rebuilt pad is 70.2 pixels
     * tall.
     */
    public void setMoveButton() {
        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;
                    if (mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + (mScreenHeight * 0.015f) * 2;
                    }
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });
        mMoveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop += mBallRadius * 2;
                    mPadBasicBottom += mBallRadius * 2;
                    if (mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        mPadBasicTop = mPadBasicBottom - (mScreenHeight * 0.015f) * 2;
                    }
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        });
    }

    /**
     * Starts skill 2: saves the speeds of the ball and every item and sets them to zero so nothing
     * moves while the pad flies up, and saves the pad's edges for the return. Setting
     * mSkill2_Switch makes the loop skip the ball, pad, block and item collision checks and stops
     * the one-second timer from counting item time.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw itemDrawIndex : mItemDraw) {
            itemDrawIndex.setSpeedX_Backup(itemDrawIndex.getSpeedX());
            itemDrawIndex.setSpeedY_Backup(itemDrawIndex.getSpeedY());
            itemDrawIndex.setSpeedX(0);
            itemDrawIndex.setSpeedY(0);
        }

        // The pad's current edges are saved so it can come back from the top of the screen to
        // where it was.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Undoes skill2_Start once skillRunner has cleared mSkill2_Switch and put the pad back. The
     * ball gets its saved speeds; items are not restored from their backups but given the plain
     * fall speed (0, radius / 3), the same value used when the magnet ends.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDrawIndex : mItemDraw) {
            itemDrawIndex.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin count synchronously first, because the calls after it finish the activity
     * and end the process, and any coins not yet written would be lost.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        // The loop is started only when it is not already running, no dialog is open, and the
        // player is not in a death pause or game over unless gameStop has run. On the very first
        // resume mIsRunnable is still false, so this is where the game loop first starts.
        if (mGameView != null)
            if (!mIsRunnable)
                if (!mDeathOrGameOverSwitch || mGameStopSwitch)
                    if (!mDialogState)
                        mGameView.gameStart();
        // Music resumes on every resume, subject to the checks inside musicStart.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // mHomeSwitch tells the loop and the death pause in checkWallCollision that the player
        // left, so a death pause in progress does not set the loop running again.
        mHomeSwitch = true;
        if (mGameView != null)
            mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad together with the activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses the game and shows a dialog with music and sound switches and a choice to resume,
     * restart or go to the main screen. Back cancels the dialog and resumes as if resume were
     * chosen; taps outside the dialog are ignored.
     */
    @Override
    public void onBackPressed() {
        // mDialogState keeps onResume from restarting the game while the pause dialog is open.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();

        // runOnUiThread runs the builder at once when the caller is already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox musicCheck = new CheckBox(mContext);
                musicCheck.setChecked(mMusic);
                musicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Turning music on calls musicStart, which plays only once all blocks are
                        // revealed; the choice is saved immediately either way.
                        mMusic = b;
                        if (mMusic)
                            musicStart();
                        else
                            musicPause();
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                musicCheck.setText(getString(R.string.Music));
                musicCheck.setTextSize(20);
                musicCheck.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheck = new CheckBox(mContext);
                // The sound box reads the stored value rather than mSoundEffect; both hold the
                // same value because every change writes both.
                soundEffectCheck.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffectCheck.setText(getString(R.string.SoundEffect));
                soundEffectCheck.setTextSize(20);
                soundEffectCheck.setGravity(Gravity.CENTER);

                linearLayout2.addView(musicCheck);
                linearLayout2.addView(soundEffectCheck);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton reStart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(reStart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without a change continues the game.
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                reStart.setText(getString(R.string.Restart));
                reStart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                linearLayout.addView(linearLayout2);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Resume restarts the loop if it is stopped. mBackPressed lets it restart
                        // even with the death flag set, for example when Back was pressed during
                        // the one-second pause after losing the ball, and is cleared once used.
                        if (resume.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null)
                                if (!mIsRunnable)
                                    if (!mDeathOrGameOverSwitch || mBackPressed) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                        } else if (reStart.isChecked()) {
                            soundRelease();
                            musicStop();
                            // Restart launches a fresh instance of this same activity and ends the
                            // current one.
                            Intent intent = new Intent(HellStage1_SurfaceView.this, HellStage1_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (goToMain.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HellStage1_SurfaceView.this, MainActivity.class);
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
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling with Back behaves exactly like choosing resume.
                        mDialogState = false;
                        if (mGameView != null)
                            if (!mIsRunnable)
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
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
     * Plays the looping stage music only when music is enabled, the player exists, it is not
     * already playing and all 100 blocks are revealed, so a resume during the intro does not start
     * it early; the intro starts it itself when the text ends.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 100) {
            if (mMusic) {
                if (!mBGM.isPlaying()) {
                    mBGM.start();
                }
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

    /**
     * Stops, releases and drops both players; both must still exist, and every caller runs this
     * right before ending the activity.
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
     * Releases the Sound object and sets it to null; the sound calls in the game logic check for
     * null, so effects simply stop after this.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Called every 10 seconds by the sound-reset timer: it swaps in a new Sound and then releases
     * the old one. The lock is the one the frame body holds, so the swap never lands in the middle
     * of a frame, and the early return keeps a released Sound from being recreated.
     */
    public void soundReset() {
        synchronized (HellStage1_SurfaceView.this) {
            Sound oldSound = mSound;
            if (oldSound == null)
                return;
            mSound = new Sound(HellStage1_SurfaceView.this);
            oldSound.release();
        }
    }

    /**
     * Requests a new rewarded video; isLoaded in the game-over dialog tells whether one is ready
     * to show.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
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
     * Loads the next ad as soon as one closes, so a later game over can offer another ad revive.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward closes the game-over dialog and shows a confirmation whose OK revives the player.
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
     * Confirmation shown after a rewarded ad. It cannot be cancelled, so the revive happens only
     * through OK, which clears the dialog and death flags, turns the ball upward if it is falling
     * (positive Y speed points down the screen), restores life and HP from preferences and
     * restarts the loop.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if (mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // gameStart runs only when the loop is stopped, so a second loop and a second set
                // of timers are not started.
                if (!mIsRunnable)
                    mGameView.gameStart();
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * The drawing surface, the game loop and all game logic. It reads and writes the outer
     * activity's fields directly, so state survives loop restarts and is shared with the UI and
     * timer threads.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            // Registers for surface callbacks so readyObject runs on the first surface creation,
            // and for touches that move the pad.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hell_start_bgm1);
            mBGM = MediaPlayer.create(getContext(), R.raw.hell_bgm1);
            // Only the stage music loops; the intro music plays once, started by stageNumberShow.
            mBGM.setLooping(true);
        }

        /**
         * Starts a new loop thread and the three timers. The thread waits one second, then repeats
         * frames of about mSleepTime ms, each inside a lock on the activity. mIsRunnable and
         * mGameThread are set before the thread starts, so its first frame finds itself current
         * and running.
         */
        public void gameStart() {
            // Clears the stop marker that onResume checks to allow a restart after gameStop.
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // clearCheck is local to this thread, so the one-time clear actions run once
                    // per loop thread.
                    boolean clearCheck = true;

                    try {
                        // The first frame comes one second after each start, which includes every
                        // resume and revive.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Each pass is one frame; the loop exits only through the breaks below, when
                    // it is no longer the current loop thread or mIsRunnable is false.
                    while (true) {
                        long nowTime = System.currentTimeMillis();

                        synchronized (HellStage1_SurfaceView.this) {
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // A running loop clears a leftover mHomeSwitch; a loop that is not
                            // running exits whether or not home was pressed.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Builds the objects here if the surface callback has not done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // The canvas stays locked for the whole frame and is posted at its
                            // end.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas returns null when no valid surface is available; the
                            // frame is then retried without the frame sleep.
                            if (mCanvas == null) {
                                continue;
                            }

                            // The first copy moves down 3 pixels a frame and the second is kept
                            // one bitmap height above it. Once the first passes the bottom it
                            // resets to 0, and on that frame only the second copy is drawn. For
                            // example, with a 2000 pixel bitmap and mBackgroundScroll1 at 500,
                            // copies are drawn at 500 and at -1500.
                            if (mBackgroundScroll1 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            } else
                                mBackgroundScroll1 = 0;
                            if (mBackgroundScroll2 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // During the intro stageNumberShow draws its text and posts this
                            // canvas itself.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // The rest of the frame is skipped while the intro runs, because its
                            // canvas is already posted; when the intro ends, stageNumberShow has
                            // locked a new canvas and the frame goes on with it.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // Reveal the blocks one per frame until all of them are shown
                            if (mBlockCount != 100 && mIsRunnable) {
                                // The reveal sound plays on every third block.
                                if (mBlockCount % 3 == 0 && mSound != null)
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount++;

                                // Only the first mBlockCount objects are drawn, and those are
                                // blocks, so the pad, ball and effects stay hidden until the
                                // reveal ends; at one block per frame the 100 blocks take about
                                // 1.6 seconds.
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }

                                for (HellBlock checkBlock : mBlockList) {
                                    checkBlock.setStroke0();
                                }
                            }

                            // The frame counter paces blockDrop.
                            mCount++;
                            setBallLTRB();
                            setPadLTRB();
                            // While skill 2 flies the pad up, the ball, items and falling blocks
                            // do not collide; arrows still hit blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkPadCollision_Block();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            // Item effects are applied after this frame's collisions, so a pickup
                            // takes effect in the same frame.
                            itemState_ShowAndApply();
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState)
                                mMP_Bar.setProgress(mMP);

                            blockDrop();

                            // After the reveal every object is drawn in list order, later entries
                            // on top of earlier ones.
                            if (mBlockCount == 100) {
                                for (DrawObject drawObjectIndex : mObjectList) {
                                    drawObjectIndex.draw(mCanvas, mPaint);
                                }
                            }

                            // The stage is cleared when no block exists.
                            if (getBlockCount() <= 0) {
                                if (clearCheck) {
                                    // Saves the clear flag and coins at once so they survive the
                                    // process ending.
                                    mEditor.putBoolean("Hell Stage 1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Large life and HP values keep the game-over check below from
                                    // firing while the clear screen runs; removing the ball,
                                    // arrows and skill objects from the list stops them being
                                    // drawn.
                                    mLife = 10;
                                    mHP = 300;

                                    mObjectList.remove(mBall);
                                    for (Arrow arrowIndex : mArrow)
                                        mObjectList.remove(arrowIndex);
                                    for (Skill1 skill1Index : mSkill1)
                                        mObjectList.remove(skill1Index);
                                    for (Skill3 skill3Index : mSkill3)
                                        mObjectList.remove(skill3Index);

                                    // View changes go through runOnUiThread because this code runs
                                    // on the loop thread.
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
                                // Runs on every frame after the clear: draws the red clear text,
                                // fades the three buttons in at 0.01 alpha per frame, about 100
                                // frames to full, and keeps every item timer at zero so no effect
                                // stays on.
                                clearCheck = false;
                                mPaint.setColor(Color.RED);
                                mPaint.setTextSize(mBallRadius * 6);
                                // Drawn at a fifth of the height and centred horizontally, since
                                // the paint is centre-aligned.
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                    }
                                });

                                if (mButtonAlphaSet < 1)
                                    mButtonAlphaSet += 0.01;

                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // Runs on the loop thread: gameOverDialog stops the game and posts the
                            // dialog, so the next pass of this loop exits.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // Posts the finished frame, also after gameOverDialog, which returns
                            // before its dialog is built.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps for what is left of the frame budget; if a frame took 10 ms the
                        // loop sleeps 6 ms, and a frame longer than 16 ms is followed at once by
                        // the next.
                        long loopTime = mSleepTime - System.currentTimeMillis() + nowTime;
                        if (loopTime > 0) {
                            try {
                                Thread.sleep(loopTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }

                }

            });

            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // One-second tick for skills and item timers.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Ends skill 3 once its drain has emptied MP: dims the button, switches the
                    // four balls off and puts them back in place.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, (float) 0.5, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // Skill 3 drains 3 MP per second; from the maximum of 60 that is 20 ticks.
                    if (mSkill3_Switch)
                        mMP -= 3;

                    // MP refills only after the reveal; for example skill 2 without its upgrade
                    // needs 50 points, which takes 50 seconds at +1 per tick or 25 with double MP.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 100) {
                        if (!mSkill3_Switch)
                            mMP += mMP_Plus;

                        // At full MP the button is shown fully opaque to show the skill is ready.
                        if (mMP >= mMP_Bar.getMax())
                            if (!mSkill3_Switch)
                                ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 1, mSkillUse);
                    }

                    // Labels are refreshed before the countdown below, so they show the values
                    // from the start of this tick.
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

                    // Item time does not count down while skill 2 has frozen the items.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0)
                            --mItemTimer_Meteor;
                        if (mItemTimer_SizeUp != 0)
                            --mItemTimer_SizeUp;
                        if (mItemTimer_Magnet != 0)
                            --mItemTimer_Magnet;
                        if (mItemTimer_LengthUp != 0)
                            --mItemTimer_LengthUp;
                        if (mItemTimer_ArrowFire != 0)
                            --mItemTimer_ArrowFire;
                    }
                }
            };
            mTimer = new Timer();
            // The first tick comes one second after the start, then one every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow item is on, each tick launches the first idle arrow of the 15 from
            // the pad's centre, three ball radii above its top; if all 15 are in flight the tick
            // fires none.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire())
                        for (Arrow arrowIndex : mArrow) {
                            if (!arrowIndex.getItemState_ArrowFire()) {
                                arrowIndex.setItemState_ArrowFire(true);
                                arrowIndex.setXY(mPadLeft + (mPadRight - mPadLeft) / 2, mPadTop - mBallRadius * 3);
                                if (mSound != null)
                                    mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                }
            };
            mArrowFireTimer = new Timer();
            // The first arrow comes one second after the start, then one every mArrowFireSpeed ms,
            // 1500 by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, lowers the running flag so the loop leaves at its next frame, and cancels
         * every task and timer. It must follow a gameStart, since it uses the tasks and timers
         * gameStart creates.
         */
        public void gameStop() {
            // Coins are saved on every stop, so pausing keeps the coins collected so far even if
            // the process ends later.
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
         * Draws one intro frame per call onto the canvas the loop has locked: HELL and STAGE 1 are
         * typed in letter by letter and removed again over 14 steps of 150 ms, with an extra 1.7 s
         * hold at the full text and at the end. The intro music starts at step 0. After the last
         * step it ends the intro, restores the white paint and normal text size, starts the stage
         * music and locks a fresh canvas so the loop can continue the frame.
         */
        public void stageNumberShow() {
            if (mStageNumberShowCount == 0)
                if (mMusic)
                    mStartBGM.start();
            mPaint.setColor(Color.RED);
            // Text size is six ball radii; with the centre alignment set in readyObject each word
            // is centred, one 3.5 radii above the middle and one 3.5 radii below.
            mPaint.setTextSize(mBallRadius * 6);

            // These sleeps run while the loop holds the activity lock, so a sound reset waits
            // until the step is done.
            try {
                Thread.sleep(150);
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HE", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HEL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HELL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HELL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HELL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HELL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;

                    case 7:
                        mCanvas.drawText("HELL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HELL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HELL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HEL", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HE", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // The canvas is posted here, which is why the loop skips the rest of its frame
                // after this call.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 6)
                    Thread.sleep(1700);
                ++mStageNumberShowCount;
                // Step 14 ends the intro; the whole intro takes about 14 × 150 ms plus 2 × 1.7 s,
                // roughly 5.5 seconds.
                if (mStageNumberShowCount == 14) {
                    Thread.sleep(1700);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic)
                        mBGM.start();
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops the game, waits a second on the calling thread, then builds the game-over dialog
         * on the UI thread. With free revives left it offers three choices: a free revive,
         * restarting the stage and going to the main screen; otherwise it offers an ad revive, a
         * coin revive, restart and the main screen.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            // gameStop runs on the loop thread while it holds the lock; the lowered running flag
            // makes that loop exit after posting its current frame.
            gameStop();

            try {
                // The one-second wait leaves the last frame on screen before the dialog appears.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton adRevive = new RadioButton(getContext());
                    final RadioButton coinRevive = new RadioButton(getContext());
                    final RadioButton reStart = new RadioButton(getContext());
                    final RadioButton goToMain = new RadioButton(getContext());

                    // In this layout the coinRevive button carries the Restart label and reStart
                    // carries the GoToMain label, and the click handler below acts on them in that
                    // sense.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(adRevive);
                        radioGroup.addView(coinRevive);
                        radioGroup.addView(reStart);
                        radioGroup.setGravity(Gravity.CENTER);

                        adRevive.setChecked(true);
                        adRevive.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevive.setTextSize(20);

                        coinRevive.setText(getString(R.string.Restart));
                        coinRevive.setTextSize(20);

                        reStart.setText(getString(R.string.GoToMain));
                        reStart.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(adRevive);
                        radioGroup.addView(coinRevive);
                        radioGroup.addView(reStart);
                        radioGroup.addView(goToMain);
                        radioGroup.setGravity(Gravity.CENTER);

                        adRevive.setChecked(true);
                        adRevive.setText(getString(R.string.AdRevive));
                        adRevive.setGravity(Gravity.CENTER);
                        adRevive.setTextSize(20);

                        // The coin option shows the price and the coins currently held.
                        coinRevive.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        coinRevive.setGravity(Gravity.CENTER);
                        coinRevive.setTextSize(20);

                        reStart.setText(getString(R.string.Restart));
                        reStart.setTextSize(20);

                        goToMain.setText(getString(R.string.GoToMain));
                        goToMain.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // OK gets a null listener here and a View listener after show(), so clicking
                    // it does not close the dialog by itself; each choice closes it only when it
                    // succeeds, and a failed ad or coin revive leaves it open with a new label.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Free revive uses one of the counted revives and then restarts play
                            // in the same way as the paid revives.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (adRevive.isChecked()) {
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A positive Y speed moves down the screen, so a falling ball
                                    // is turned upward before play resumes.
                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable)
                                        gameStart();
                                    mAlertDialog.cancel();
                                } else if (coinRevive.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // In the free-revive layout coinRevive relaunches this stage.
                                    Intent intent = new Intent(HellStage1_SurfaceView.this, HellStage1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (reStart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HellStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (adRevive.isChecked()) {
                                    // Shows the ad when one is loaded, and the revive then comes
                                    // through onRewarded; otherwise the label reports the failure
                                    // and a new load starts.
                                    if (mRewardedVideoAd.isLoaded())
                                        mRewardedVideoAd.show();
                                    else {
                                        adRevive.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (coinRevive.isChecked()) {
                                    // Coin revive costs 500 coins: with 620 coins it leaves 120.
                                    // The lowered count is stored the next time gameStop or
                                    // activityEnd commits coins.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin -= mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable)
                                            gameStart();
                                        mAlertDialog.cancel();
                                    } else
                                        coinRevive.setText(getString(R.string.CoinReviveFail));
                                } else if (reStart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HellStage1_SurfaceView.this, HellStage1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HellStage1_SurfaceView.this, MainActivity.class);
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
         * Caches the ball's edges once per frame for the collision checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's edges, then, while a vertical control is held and length-up is off,
         * moves the pad's row by a third of a ball radius per frame. The limit test uses the edge
         * from before the move, so the row can pass its limit by up to one step; with a 27 pixel
         * radius a step is 9 pixels.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // With length-up the touch sets the pad's height directly, so the row is moved only
            // while it is off.
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the sides and top and handles losing it at the bottom. A bounce
         * happens only while the ball moves toward the wall, so a ball still overlapping the wall
         * on the next frame is not flipped back.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))
                mBall.setSpeedX(-mBall.getSpeedX());
            // There is no bottom bounce; the bottom edge is handled as a lost ball.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0)
                mBall.setSpeedY(-mBall.getSpeedY());

            // The ball counts as lost once its top is 100 pixels below the screen.
            if (mBallTop >= mScreenHeight + 100) {
                // Each lost ball costs one life; the game-over check in the loop acts when life
                // reaches zero.
                --mLife;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Stops the game for one second on the loop thread; the running flag comes back
                // only if no dialog opened and onPause did not run meanwhile, otherwise the loop
                // exits at its next frame.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                // The ball restarts at the centre, two thirds of the way down the screen, with
                // both speeds reversed, so a falling ball leaves moving up.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top. The ball must have crossed the pad top within
         * padSpeed frames of its own motion: 1 normally, 3 while a vertical control moves the pad,
         * 10 with length-up, where the pad follows the finger and can jump past the ball. For
         * example, with a Y speed of 6 and padSpeed 3, a ball bottom at 505 against a pad top at
         * 500 counts, since 505 − 18 ≤ 500.
         */
        public void checkPadCollision() {
            int padSpeed = 1;
            if (mItemState.getItemState_LengthUp())
                padSpeed = 10;
            else if (mPadY_Location != 0)
                padSpeed = 3;

            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * padSpeed <= mPadTop) {
                // The ball must also overlap the pad horizontally.
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    if (mSound != null)
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    // After the flip the upward speed grows by (2r/3)/10 per hit until it passes
                    // the radius, and is then clamped to it. With r = 27, -10 becomes -11.8; -26
                    // becomes -27.8, and the next pad hit sets it to -27.
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (mBall.getSpeedY() > -mBallRadius)
                        mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                    else if (mBall.getSpeedY() < -mBallRadius)
                        mBall.setSpeedY(-mBallRadius);

                    // A ball centre at or left of the pad's left speed point is pushed left by
                    // r/3, up to 1.5r; the right speed point does the same to the right. With r =
                    // 27 the limit is 40.5 pixels per frame.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                            mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Drives the falling blocks. Every 300 frames one cycle begins: existing blocks get state
         * 1 and missing blocks state 5. Every fourth frame one block in state 2 is picked at
         * random, given its falling speed and set to state 3. When all 100 are in state 5 the
         * cycle ends, existing blocks return to state 0 and mCount restarts, so the next cycle
         * begins 300 frames later, about 4.8 seconds.
         */
        public void blockDrop() {
            // 100 random indices, repeats allowed; a block in state 2 is found only if one of them
            // lands on it. With a single such block the chance per pick is 1 − 0.99^100, about 63
            // percent.
            int[] blockIndex = new int[100];
            for (int i = 0; i < blockIndex.length; i++) {
                blockIndex[i] = mRan.nextInt(100);
            }

            // mCountSwitch keeps a cycle from restarting when mCount passes another multiple of
            // 300 before the cycle has ended.
            if (mCount % 300 == 0 && mCountSwitch) {
                mCountSwitch = false;
                for (HellBlock checkBlock : mBlockList) {
                    if (checkBlock.getIsExist())
                        checkBlock.setStateNumber(1);
                    else
                        checkBlock.setStateNumber(5);
                }
            }

            // Only the first state-2 block among the random picks falls on each fourth frame.
            if (mCount % 4 == 0) {
                for (int i = 0; i < 100; i++) {
                    if (mBlockList[blockIndex[i]].getStateNumber() == 2) {
                        mBlockList[blockIndex[i]].setSpeedY();
                        mBlockList[blockIndex[i]].setStateNumber(3);
                        break;
                    }
                }
            }

            int count = 0;
            for (HellBlock fallCheck : mBlockList)
                if (fallCheck.getStateNumber() == 5)
                    ++count;
            // Every block being in state 5 is what ends a cycle.
            if (count == 100) {
                mCount = 0;
                mCountSwitch = true;
                for (HellBlock fallBlock : mBlockList) {
                    if (fallBlock.getIsExist())
                        fallBlock.setStateNumber(0);
                    else
                        fallBlock.setStateNumber(5);
                }
            }
        }

        /**
         * Tests the four points where the ball's edges meet its centre lines against the block
         * grid. Normally each hit block reverses the matching speed and counts a hit, so hits on
         * both left and right cancel out. With the meteor item the ball goes straight through:
         * only the first hit in the order left, top, right, bottom is taken each frame, with an
         * explosion at the ball's centre instead of a bounce.
         */
        public void checkBlockCollision_Ball() {
            HellBlock left = getBlock(mBallLeft, mBall.getY());
            HellBlock top = getBlock(mBall.getX(), mBallTop);
            HellBlock right = getBlock(mBallRight, mBall.getY());
            HellBlock bottom = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    left.setCollision();
                    collisionEvent(mBallLeft, mBall.getY());
                }
                if (top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    top.setCollision();
                    collisionEvent(mBall.getX(), mBallTop);
                }
                if (right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    right.setCollision();
                    collisionEvent(mBallRight, mBall.getY());
                }
                if (bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottom.setCollision();
                    collisionEvent(mBall.getX(), mBallBottom);
                }
            } else {
                if (left != null) {
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null) {
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null) {
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null) {
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Maps a point to the grid slot column + row × 10 and returns the block there if it still
         * exists. On a 1080 × 2340 screen the cells are 108 × 117, so (250, 100) is column 2, row
         * 0, index 2. Points at or beyond the side edges return null, which keeps x = 1080 (column
         * 10) from being read as the first block of the next row; rows from 10 down, the lower
         * half of the screen, give an index of 100 or more and also return null.
         */
        private HellBlock getBlock(float x, float y) {
            int index = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 10);

            if (x >= mScreenWidth || x <= 0)
                return null;
            if (index < 0 || index >= 100)
                return null;
            if (mObjectList.size() <= index || mObjectList.get(index) == null)
                return null;

            // Indices 0 to 99 of mObjectList are the blocks, so the cast is to HellBlock.
            HellBlock block = (HellBlock) mObjectList.get(index);
            if (block.getIsExist()) {
                return block;
            } else {
                return null;
            }
        }

        /**
         * Each arrow in flight stops on a block hit and the block counts a hit, with the same
         * sound and item roll as a ball hit.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrowIndex : mArrow) {
                if (arrowIndex.getItemState_ArrowFire()) {
                    HellBlock left = getBlock(arrowIndex.getLeft(), arrowIndex.getY());
                    HellBlock top = getBlock(arrowIndex.getX(), arrowIndex.getTop());
                    HellBlock right = getBlock(arrowIndex.getRight(), arrowIndex.getY());
                    HellBlock bottom = getBlock(arrowIndex.getX(), arrowIndex.getBottom());

                    if (left != null) {
                        // Every side that touches a block hits it, even though the arrow is
                        // already stopped by the first.
                        arrowIndex.setItemState_ArrowFire(false);
                        left.setCollision();
                        collisionEvent(arrowIndex.getLeft(), arrowIndex.getY());
                    }
                    if (top != null) {
                        arrowIndex.setItemState_ArrowFire(false);
                        top.setCollision();
                        collisionEvent(arrowIndex.getX(), arrowIndex.getTop());
                    }
                    if (right != null) {
                        arrowIndex.setItemState_ArrowFire(false);
                        right.setCollision();
                        collisionEvent(arrowIndex.getRight(), arrowIndex.getY());
                    }
                    if (bottom != null) {
                        arrowIndex.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        collisionEvent(arrowIndex.getX(), arrowIndex.getBottom());
                    }
                }
            }
        }

        /**
         * Same four-point test for the skill-1 projectiles; a hit also calls minusHard on the
         * block.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1_index : mSkill1) {
                if (skill1_index.getSwitch()) {
                    HellBlock left = getBlock(skill1_index.getLeft(), skill1_index.getY());
                    HellBlock top = getBlock(skill1_index.getX(), skill1_index.getTop());
                    HellBlock right = getBlock(skill1_index.getRight(), skill1_index.getY());
                    HellBlock bottom = getBlock(skill1_index.getX(), skill1_index.getBottom());

                    if (left != null) {
                        skill1_index.setSwitch(false);
                        left.setCollision();
                        left.minusHard();
                        collisionEvent(skill1_index.getLeft(), skill1_index.getY());
                    }
                    if (top != null) {
                        skill1_index.setSwitch(false);
                        top.setCollision();
                        top.minusHard();
                        collisionEvent(skill1_index.getX(), skill1_index.getTop());
                    }
                    if (right != null) {
                        skill1_index.setSwitch(false);
                        right.setCollision();
                        right.minusHard();
                        collisionEvent(skill1_index.getRight(), skill1_index.getY());
                    }
                    if (bottom != null) {
                        skill1_index.setSwitch(false);
                        bottom.setCollision();
                        bottom.minusHard();
                        collisionEvent(skill1_index.getX(), skill1_index.getBottom());
                    }
                }
            }
        }

        /**
         * Every existing block whose rectangle overlaps the pad as it flies up counts a hit,
         * without sound or item roll.
         */
        public void checkBlockCollision_Skill2() {
            for (HellBlock hellBlockIndex : mBlockList) {
                if (hellBlockIndex.getIsExist()) {
                    if (hellBlockIndex.getBottom() >= mPadTop
                            && hellBlockIndex.getRight() >= mPadLeft
                            && hellBlockIndex.getLeft() <= mPadRight
                            && hellBlockIndex.getTop() <= mPadBottom
                    ) {
                        hellBlockIndex.setCollision();
                    }
                }
            }
        }

        /**
         * Number of blocks still present; the loop treats zero as a clear.
         */
        public int getBlockCount() {
            int count = 0;
            for (HellBlock blockCount : mBlockList)
                if (blockCount.getIsExist())
                    ++count;
            return count;
        }

        /**
         * A falling block (state 3) that crosses the pad top in this frame and overlaps the pad's
         * hit points costs one HP, starts the pad's flash and shows an explosion at the pad.
         */
        public void checkPadCollision_Block() {
            for (HellBlock checkBlock : mBlockList) {
                if (checkBlock.getIsExist() && checkBlock.getStateNumber() == 3) {
                    if (checkBlock.getBottom() >= mPadTop
                            && checkBlock.getBottom() - checkBlock.getSpeedY() <= mPadTop) {
                        // Horizontal overlap is measured against the pad's hit points rather than
                        // its full edges.
                        if (checkBlock.getRight() >= mPad.getLeftHitPoint() && checkBlock.getLeft() <= mPad.getRightHitPoint()) {
                            --mHP;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());
                        }
                    }
                }
            }
        }

        /**
         * Shared reaction to a block hit by the ball, an arrow or a skill-1 projectile: one of
         * three random hit sounds and a roll for an item at the hit point.
         */
        public void collisionEvent(float x, float y) {
            if (mSound != null)
                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
            setItemPercent(x, y);
        }

        /**
         * Meteor hit: rolls an item and shows an explosion at the ball from the 50-slot pool,
         * dropping the explosion if every slot is busy. Only one hit in ten plays the meteor
         * sound, as mMeteorBoomCount cycles from 0 to 9.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0)
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);

            for (Boom2 boom2Index : mBoom2) {
                if (!boom2Index.getCollisionCheck()) {
                    boom2Index.setXY(x, y);
                    boom2Index.setCollisionCheck(true);
                    break;
                }
            }
            ++mMeteorBoomCount;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        /**
         * Pad hit by a block: sound plus an explosion from the 10-slot pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            for (Boom2 boom3Index : mBoom3) {
                if (!boom3Index.getCollisionCheck()) {
                    boom3Index.setXY(x, y);
                    boom3Index.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every Boom1 particle that is not already running at the given point, each with a
         * random direction from 1 to 5, so one call can start up to all 100 particles.
         */
        public void boom3(float x, float y) {
            for (Boom1 boom1Index : mBoom4) {
                if (!boom1Index.getCollisionCheck()) {
                    boom1Index.setLocationAndSpeedXY(x, y);
                    boom1Index.setDirection(mRan.nextInt(5) + 1);
                    boom1Index.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent − 1. The rolls 5, 10, 15, 20 and 25 give the meteor, size-up,
         * magnet, length-up and arrow items (numbers 4 to 8). Other rolls below 100 lead to a
         * second roll of 0 to 29: 0 gives a 10-coin item (3), 1 to 3 a 1-coin item (1), 4 to 9 a
         * 5-coin item (2), the rest nothing. With the default 70 each power item has chance 1/70
         * and a coin 65/70 × 10/30, about 31 percent; with 300 under the meteor a coin falls to
         * 95/300 × 10/30, about 11 percent.
         */
        public void setItemPercent(float x, float y) {
            // Random.nextInt needs a positive bound, so the stored Item Percent must be at least
            // 1.
            int itemNumber = mRan.nextInt(mItemPercent);

            switch (itemNumber) {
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
                    if (itemNumber < 100) {
                        int coinNum = mRan.nextInt(30);
                        if (coinNum == 0)
                            itemLocationSet(x, y, 3);
                        else if (coinNum >= 1 && coinNum <= 3)
                            itemLocationSet(x, y, 1);
                        else if (coinNum >= 4 && coinNum <= 9)
                            itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        /**
         * Starts the first idle item of the 50 at the hit point with the given item number; if all
         * 50 are on screen the item is lost.
         */
        public void itemLocationSet(float x, float y, int index) {
            for (ItemDraw itemDrawIndex : mItemDraw) {
                if (!itemDrawIndex.getDrawCheck()) {
                    itemDrawIndex.setItemNumber(index);
                    itemDrawIndex.setXY(x, y);
                    itemDrawIndex.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects items. Without the magnet an item is caught when its bottom crosses the pad top
         * within padSpeed frames, chosen as in checkPadCollision, and it overlaps the pad
         * sideways; with the magnet it is caught when the pad's centre is within three ball radii
         * of the item's centre on both axes. Coins add 1, 5 or 10; a power item adds 10 seconds to
         * its timer.
         */
        public void checkItemCollision() {
            int padSpeed = 1;
            if (mItemState.getItemState_LengthUp())
                padSpeed = 10;
            else if (mPadY_Location != 0)
                padSpeed = 3;

            for (ItemDraw itemDrawIndex : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (itemDrawIndex.getDrawCheck() && itemDrawIndex.getBottom() >= mPadTop && itemDrawIndex.getBottom() - itemDrawIndex.getSpeedY() * padSpeed <= mPadTop
                            && itemDrawIndex.getRight() >= mPadLeft && itemDrawIndex.getLeft() <= mPadRight) {
                        switch (itemDrawIndex.getItemNumber()) {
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

                        // Posts the new timer values to the labels at once instead of waiting for
                        // the one-second tick.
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

                        itemDrawIndex.setDrawCheck(false);

                        // Coin items (numbers 1 to 3) play eat sound 1 and power items eat sound
                        // 0.
                        if (mSound != null) {
                            if (itemDrawIndex.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    if (itemDrawIndex.getDrawCheck() && (mPad.getX() <= itemDrawIndex.getX() + mBallRadius * 3) && (mPad.getX() >= itemDrawIndex.getX() - mBallRadius * 3)
                            && (mPad.getY() <= itemDrawIndex.getY() + mBallRadius * 3) && (mPad.getY() >= itemDrawIndex.getY() - mBallRadius * 3)) {
                        switch (itemDrawIndex.getItemNumber()) {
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

                        itemDrawIndex.setDrawCheck(false);

                        if (mSound != null) {
                            if (itemDrawIndex.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /**
         * Turns each item effect on or off by comparing its timer with the flag in mItemState, so
         * setup and teardown run once per change instead of every frame; labels are shown at alpha
         * 1 and hidden at 0 through ViewAlpha.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // The meteor raises the roll bound from the default 70 to 300, making drops
                    // rarer while it lasts, and the stored value comes back when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball becomes three times the base radius; mBallRadius keeps the base
                    // size, so the effect is undone by setting it back.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Items move toward the pad at one radius per frame on each axis and snap to
                    // the pad's X or Y once within three radii, which brings them inside the
                    // magnet catch box of checkItemCollision.
                    for (ItemDraw itemDrawIndex : mItemDraw) {
                        itemDrawIndex.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDrawIndex : mItemDraw) {
                    if (itemDrawIndex.getDrawCheck()) {
                        if (mPad.getX() > itemDrawIndex.getX())
                            itemDrawIndex.setSpeedX(mBallRadius);
                        else if (mPad.getX() < itemDrawIndex.getX())
                            itemDrawIndex.setSpeedX(0 - mBallRadius);
                        if ((mPad.getX() <= itemDrawIndex.getX() + mBallRadius * 3) && (mPad.getX() >= itemDrawIndex.getX() - mBallRadius * 3)) {
                            itemDrawIndex.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemDrawIndex.getY())
                            itemDrawIndex.setSpeedY(mBallRadius);
                        else if (mPad.getY() < itemDrawIndex.getY())
                            itemDrawIndex.setSpeedY(0 - mBallRadius);
                        if ((mPad.getY() <= itemDrawIndex.getY() + mBallRadius * 3) && (mPad.getY() >= itemDrawIndex.getY() - mBallRadius * 3)) {
                            itemDrawIndex.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDrawIndex : mItemDraw) {
                        // When the magnet ends, items fall straight down again at a third of the
                        // radius per frame.
                        itemDrawIndex.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up makes the pad three times wider around its centre; touches then
                    // move it in both directions.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Ending length-up restores the normal width and resets the pad's row to the
                    // position saved in readyObject, dropping any moves made with the vertical
                    // controls.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HellStage1_SurfaceView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame: skill-1 block hits, the skill-2 flight, or the
         * skill-3 balls.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill-2 flight: the pad rises by mSkill2_Speed, which grows by one each frame,
                // so after n frames it has risen n(n − 1)/2 pixels, 780 after 40 frames, and every
                // block it overlaps is hit.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    ++mSkill2_Speed;
                } else {
                    // When the pad has passed the top edge it bursts the Boom1 particles there,
                    // resets the rise speed and is pinned at the top.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    // The pad stays pinned until no Boom1 particle is running, then returns to the
                    // edges saved by skill2_Start and skill2_End restores motion.
                    int count = 0;
                    for (Boom1 boom1Index : mBoom4) {
                        if (boom1Index.getCollisionCheck())
                            ++count;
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
         * Skill-3 balls bounce off all four edges, the bottom included, so they are never lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3_index : mSkill3) {
                if ((skill3_index.getLeft() <= 0 && skill3_index.getSpeedX() <= 0) || (skill3_index.getRight() >= mScreenWidth && skill3_index.getSpeedX() >= 0))
                    skill3_index.setSpeedX(-skill3_index.getSpeedX());
                if ((skill3_index.getTop() <= 0 && skill3_index.getSpeedY() < 0) || (skill3_index.getBottom() >= mScreenHeight && skill3_index.getSpeedY() > 0))
                    skill3_index.setSpeedY(-skill3_index.getSpeedY());
            }
        }

        /**
         * Pad bounce for skill-3 balls, with the same crossing window and side push as
         * checkPadCollision but without the sound or the vertical speed change.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3_index : mSkill3) {
                int padSpeed = 1;
                if (mItemState.getItemState_LengthUp())
                    padSpeed = 10;
                else if (mPadY_Location != 0)
                    padSpeed = 3;

                if (skill3_index.getBottom() >= mPadTop && skill3_index.getBottom() - skill3_index.getSpeedY() * padSpeed <= mPadTop) {
                    if (mPadLeft <= skill3_index.getRight() && mPadRight >= skill3_index.getLeft()) {
                        skill3_index.setSpeedY(-skill3_index.getSpeedY());

                        if (mPadLeft <= skill3_index.getRight() && mPad.getLeftSpeedSet() >= skill3_index.getX()) {
                            if (skill3_index.getSpeedX() > -mBallRadius * 1.5f)
                                skill3_index.setSpeedX(skill3_index.getSpeedX() - mBallRadius / 3);
                            else if (skill3_index.getSpeedX() < -mBallRadius * 1.5f)
                                skill3_index.setSpeedX(-mBallRadius * 1.5f);
                        }
                        if (mPadRight >= skill3_index.getLeft() && mPad.getRightSpeedSet() <= skill3_index.getX()) {
                            if (skill3_index.getSpeedX() < mBallRadius * 1.5f)
                                skill3_index.setSpeedX(skill3_index.getSpeedX() + mBallRadius / 3);
                            else if (skill3_index.getSpeedX() > mBallRadius * 1.5f)
                                skill3_index.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Skill-3 balls bounce off blocks and hit them, without sound or item rolls, since
         * collisionEvent is not called.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3_index : mSkill3) {
                HellBlock left = getBlock(skill3_index.getLeft(), skill3_index.getY());
                HellBlock top = getBlock(skill3_index.getX(), skill3_index.getTop());
                HellBlock right = getBlock(skill3_index.getRight(), skill3_index.getY());
                HellBlock bottom = getBlock(skill3_index.getX(), skill3_index.getBottom());

                if (left != null) {
                    skill3_index.setSpeedX(-skill3_index.getSpeedX());
                    left.setCollision();
                }
                if (top != null) {
                    skill3_index.setSpeedY(-skill3_index.getSpeedY());
                    top.setCollision();
                }
                if (right != null) {
                    skill3_index.setSpeedX(-skill3_index.getSpeedX());
                    right.setCollision();
                }
                if (bottom != null) {
                    skill3_index.setSpeedY(-skill3_index.getSpeedY());
                    bottom.setCollision();
                }
            }
        }

        /**
         * Builds every game object from the screen size and registers it in mObjectList. Sizes
         * derive from the ball radius, and list order sets draw order and must keep the 100 blocks
         * at indices 0 to 99. mReadyObjectCheck is set last, once everything exists.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();

            // The radius is a fortieth of the shorter side, divided as integers; a 1080 × 2340
            // screen gives 27.
            mBallRadius = width < height ? width / 40 : height / 40;

            ImageSetting screen = new ImageSetting(getResources(), mBallRadius, 100, 100, width, height, "Hell 1");

            mBackground = screen.getHellScreen_Image();
            mBackgroundHeight = mBackground.getHeight();
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(screen, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // The pad is two fifths of the width wide, 432 pixels on a 1080 screen, and 3 percent
            // of the height tall; its row is centred six radii above the life label, the up
            // control may lift it six radii more, and the down limit is the bottom of the screen.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = (height * 0.015f);
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(screen, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // The screen is divided into 10 × 20 cells, and the 100 blocks fill the top 10 rows,
            // the upper half.
            mBlockWidth = width / 10;
            mBlockHeight = height / 20;
            for (int i = 0; i < 100; i++) {
                mBlockList[i] = new HellBlock((i % 10) * mBlockWidth, (i / 10) * mBlockHeight, (i % 10) * mBlockWidth + mBlockWidth, (i / 10) * mBlockHeight + mBlockHeight, 300, mBallRadius, height);
                mObjectList.add(mBlockList[i]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mBoom4.length; i++) {
                // A third of the particles are white, a third grey and a third black (33, 34 and
                // 33), each with its slow-down halved.
                if (i <= 32)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (i >= 67 && i <= 99)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(screen, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(screen, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Skill objects are built only for the equipped skill; skill 2 uses the pad itself and
            // has none.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill-1 projectiles start at the bottom edge, the first at the centre and
                    // the rest alternately a fifteenth of the width further left (odd indices) and
                    // right (even indices). On a 1080 screen the step is 72, so index 1 is at 468,
                    // index 2 at 612, and indices 13 and 14 end at 36 and 1044.
                    float plusSide = width / 15;
                    float centerLeft = width / 2;
                    float centerRight = centerLeft;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(screen.getSkill1_Image(), centerLeft, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                centerRight += plusSide;
                                mSkill1[i] = new Skill1(screen.getSkill1_Image(), centerRight, height, mBallRadius);
                            } else {
                                centerLeft -= plusSide;
                                mSkill1[i] = new Skill1(screen.getSkill1_Image(), centerLeft, height, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill-3 balls start on the corners of a square six radii wide
                    // around the ball's start point, each with its own number.
                    mSkill3[0] = new Skill3(screen.getSkill3_Image(), (width / 2) - mBallRadius * 3, (height / 1.5f) - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(screen.getSkill3_Image(), (width / 2) - mBallRadius * 3, (height / 1.5f) + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(screen.getSkill3_Image(), (width / 2) + mBallRadius * 3, (height / 1.5f) - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(screen.getSkill3_Image(), (width / 2) + mBallRadius * 3, (height / 1.5f) + mBallRadius * 3, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's maximum is the starting HP, and both bars are sized to 15 by 2 radii.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded), 60 for
                // skill 3.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                } else if (mSkill3_Equip)
                    mMP_Bar.setMax(60);
            }

            // Item icons form a column left of the centre and their timers a column right of it,
            // from half the height down to 70 percent in 5 percent steps.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad from touches and ignores them during the skill-2 flight. With length-up
         * the pad follows the touch in both directions. Otherwise a touch on the up or down
         * control sets mPadY_Location for setPadLTRB, and any other touch moves the pad sideways
         * on its current row. Up to two pointers are read, so one finger can steer while another
         * holds a control.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                // Only the first two pointers are looked at.
                int count = event.getPointerCount();
                if (count > 2)
                    count = 2;

                // Masking removes the pointer index bits so the multi-touch actions match the
                // cases below.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())
                            mPadY_Location = 1;
                        else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                            mPadY_Location = 2;
                        else {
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
                    // Lifting the last finger stops vertical movement.
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A pointer on a control records its ID for ACTION_POINTER_UP; when only
                        // one finger is down and it is off the controls, vertical movement stops.
                        for (int i = 0; i < count; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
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

                                if (count == 1)
                                    mPadY_Location = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Vertical movement stops only if the lifted pointer is the one that held
                        // a control.
                        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == event.getPointerId(index))
                            mPadY_Location = 0;
                        break;
                }
            }
            // Returning true keeps the later events of the gesture coming to this listener.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface creation; a surface recreated after the
            // activity returns keeps the existing game state.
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
    }
}
