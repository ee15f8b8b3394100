/*
 * Runs one stage of a brick-breaking game as an Android activity: four full-width blocks, a ball,
 * a pad the player drags, falling items, meteors that hurt the pad, and at most one equipped
 * skill. onCreate loads saved settings from SharedPreferences, finds the HUD views, creates the
 * TextureView-based GameView and calls gameStart. gameStart launches a frame thread and three
 * java.util.Timer tasks: per-second bookkeeping, periodic Sound replacement and arrow firing. All
 * of these share the activity's fields. The frame loop, soundReset and the surface callbacks take
 * turns on the activity's monitor, while the other timer tasks and the UI listeners use the same
 * fields without it. readyObject must build the object pools before frames run, gameStop ends the
 * loop and cancels the timers, and gameStart creates both again; clearing, losing and the pause
 * menu end in buttons or dialogs that restart play or start another activity and end the process.
 */
package com.alvovik.brickbreakmaster;

import android.annotation.SuppressLint;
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
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the rewarded-video listener; only the close and reward callbacks do anything.
 */
public class HardStage3_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Cleared by gameStop and during the death pause in checkWallCollision; the frame loop returns
     * on the first frame that reads it false. It is volatile because the game thread, the timer
     * threads and the UI thread all read it.
     */
    private volatile boolean mIsRunnable;
    /**
     * Marks the current frame thread. gameStart assigns it before starting the thread, so a loop
     * left over from an earlier gameStart sees a mismatch and returns.
     */
    private volatile Thread mGameThread;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * Start as the size saved in preferences (0 when absent) and are replaced by the real surface
     * size in the SurfaceTexture callbacks.
     */
    private int mScreenWidth , mScreenHeight;
    private RelativeLayout mScreen;
    private Ball mBall;
    private Pad mPad;
    /**
     * Target frame period in milliseconds; the loop sleeps whatever is left of it after each
     * frame, about 60 frames per second when a frame fits in 16 ms.
     */
    private int mSleepTime = 16;
    /**
     * Number of blocks; getBlock accepts only object-list indices below this as blocks, so
     * readyObject must add the blocks first.
     */
    private static final int BLOCK_COUNT = 4;
    /**
     * mBlockCount counts blocks revealed during the opening, from 0 up to BLOCK_COUNT, and music
     * and MP gain wait until it reaches BLOCK_COUNT. mPointerId is the pointer that holds a move
     * button. mSkill2_Speed is the pad's per-frame rise during skill 2 and grows by one each
     * frame.
     */
    private int mBlockCount, mCoin, mLife, mHP, mMP, mPointerId, mSkill2_Speed;
    // 0: no vertical move, 1: moving up, 2: moving down
    private int mPadY_Location;
    /**
     * Ball and pad edges, copied at the start of every frame by setBallLTRB and setPadLTRB so all
     * checks in one frame see the same values. mPadBasicTop and mPadBasicBottom give the pad's
     * current resting height, the Backup pair keeps the height readyObject computed, and the Limit
     * pair bounds moves made with the buttons.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mPadLeft, mPadTop, mPadRight, mPadBottom, mBlockWidth, mBlockHeight,
            mBallRadius, mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup,
            mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit, mButtonAlphaSet;
    /**
     * True when any skill is equipped; it gates skillRunner, MP bar updates and MP charging.
     */
    private boolean mSkillState;
    private ImageView mMoveUpButton, mMoveDownButton;
    private ProgressBar mHP_Bar, mMP_Bar;
    private TextView mLifeShowText, mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire,
            mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private ImageView mLifeImage;
    private Context mContext;
    /**
     * mStageNumberShowCount steps the title animation from 0 to 18. The five mItemTimer_ fields
     * hold the seconds left on each power-up and drive itemState_ShowAndApply. mMeteorBoomCount
     * cycles from 0 to 9 to thin out meteor sounds. mItemPercent is the exclusive bound of the
     * drop roll.
     */
    private int mStageNumberShowCount, mFreeRevivalCount, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire, mMeteorBoomCount, mItemPercent, mMP_Plus, mArrowFireSpeed;
    /**
     * mDialogState is true while a pause or game-over dialog is open and keeps onResume from
     * restarting the loop. mDeathOrGameOverSwitch marks the death pause and game over, and
     * mHomeSwitch is set by onPause.
     */
    private boolean mStageNumberShowSwitch = true, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch,
            mSkill3_Switch, mGameStopSwitch, mDialogState, mDeathOrGameOverSwitch, mBackPressed, mMusic,
            mSoundEffect, mFreeRevivalSwitch, mHomeSwitch;
    /**
     * Two pools of ten meteors, built in readyObject with a true and a false flag. The one-second
     * timer arms at most one idle meteor from each pool per tick.
     */
    private HardStageMeteor[] mMeteorWidth = new HardStageMeteor[10];
    private HardStageMeteor[] mMeteorHeight = new HardStageMeteor[10];
    /**
     * Particle pools: mBoom1 for hits (up to 15 per hit), mBoom4 for the skill 2 impact, mBoom2
     * for meteor-mode block hits and mBoom3 for pad damage. An entry is reused once
     * getCollisionCheck is false, and when none is idle no effect starts.
     */
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    /**
     * Reusable pool of falling items; itemLocationSet takes the first entry whose draw check is
     * off, so at most 50 items are active at once.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    /**
     * Set at the end of readyObject; while it is false the frame loop builds the objects itself.
     */
    private boolean mReadyObjectCheck = false;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private Sound mSound;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private MediaPlayer mStartBGM, mBGM;
    private Paint mPaint;
    private Canvas mCanvas;
    private GameView mGameView;
    /**
     * Everything drawn each frame, in paint order. readyObject adds the four blocks first so
     * indices 0 to 3 are blocks, and both getBlock and the opening reveal depend on that.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private Button mPreviousStageButton, mNextStageButton, mHomeButton, mSkillUse;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Coins spent by the coin revive choice; also shown in its label.
     */
    private final int mCoinRevivalPrice = 500;
    /**
     * Fixed pools for skill 1 missiles and skill 3 orbs; readyObject fills only the pool of the
     * equipped skill and the other stays null.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private InterstitialAd mInterstitialAd;
    /**
     * Lets the clear screen roll for an interstitial at most once per activity instance.
     */
    private boolean mInterstitialAdSwitch = true;
    private RewardedVideoAd mRewardedVideoAd;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All saved state lives in the private Data preferences, and mEditor is reused for every
        // commit in this class.
        mSP = this.getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        setContentView(R.layout.basic_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The preference defaults below set the base stage: 1 life, 3 HP, a drop-roll bound of 70
        // and one arrow every 1500 ms.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // With the double MP flag the one-second timer adds 2 MP instead of 1; on a 30 MP bar that
        // cuts the wait from 30 s to 15 s.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // With free revive owned, the game-over dialog offers two revives at no cost per launch of
        // this activity, then falls back to the ad and coin choices.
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
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The click listener is attached only when a skill is equipped; otherwise the button is
        // removed below and the field set to null.
        if (mSkillState) {
            skillUse();
        }

        // When several skill flags are set, this chain, skillUse, readyObject and skillRunner all
        // give precedence to skill 1, then skill 2, then skill 3.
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

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // Wires the buttons shown after a clear; the clear branch of the frame loop makes them
        // visible and enabled.
        setClearAfterButton();

        // No interstitial is created when the ad-removal flag is saved. The listener loads a new
        // ad after each close so a later clear can show one.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video is requested up front so the game-over ad revive can show it at once;
        // a close or a failed show attempt requests another.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // Creating GameView also creates the Sound and both MediaPlayers. The game view then
        // becomes the content and the HUD layout is added back over it at full size, so the HUD
        // views found above are still on screen.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // Starts the frame thread and timers; the objects come from readyObject, called either by
        // onSurfaceTextureAvailable or by the loop itself.
        mGameView.gameStart();
    }

    /**
     * Attaches the skill button's click handler. A press does nothing until MP has reached the bar
     * maximum and skill 3 is not already running.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skills 1 and 2 spend all MP at once. Skill 3 keeps its MP, and the
                    // one-second timer drains 3 per tick and ends the skill when MP reaches zero.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Dims the button; the timer restores full opacity once MP is full again.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Arms all 15 missiles; checkBlockCollision_Skill1 disarms each one on its
                        // first block hit.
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
                        // Arms the four orbs and gives each the position tied to its index; the
                        // timer repeats setXY(i) with the switch off when the skill ends.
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
     * Wires the three buttons shown after a clear: previous stage, home and next stage. Each one
     * plays a click and blocks the UI thread for 300 ms so the click can sound before the Sound is
     * released. It then frees the audio, starts the target activity and calls activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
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
                Intent intent = new Intent(HardStage3_4_TextureView.this, HardStage3_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = (Button) findViewById(R.id.homeButton);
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
                // Home opens the main screen with the Intro extra set to false; NEW_TASK together
                // with CLEAR_TASK clears every other activity from the task.
                Intent intent = new Intent(HardStage3_4_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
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
                Intent intent = new Intent(HardStage3_4_TextureView.this, HardStage3_5_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item by saving their speeds and zeroing them. It also saves the
     * pad's current top and bottom so skillRunner can fly the pad up and later put it back. While
     * mSkill2_Switch is true, the frame loop skips the ball, pad, block, meteor and item checks,
     * the item timers stop counting and touches are ignored.
     */
    public void skill2_Start() {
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
     * Restores the ball's saved speed only. Items get a fresh straight-down speed of a third of
     * the ball radius, 9 px per frame for a 27 px radius, instead of their saved speeds.
     * skillRunner clears mSkill2_Switch and restores the pad before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves coins, then finishes the activity and ends the process, so only values already
     * committed to preferences outlive this call.
     */
    public void activityEnd() {
        // commit writes synchronously, so the coin count is stored before the process is killed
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

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts the loop only if it is stopped, no dialog is open, and either play was not
        // halted by a death or game over or gameStop ran, as onPause does. The dialog test leaves
        // the pause and game-over dialogs to restart play.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)) {
            if (!mDialogState) {
                mGameView.gameStart();
            }
        }
        // musicStart waits until all blocks are revealed, so resuming during the opening does not
        // start the stage music.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the activity went to the background. The death pause in checkWallCollision
        // then leaves mIsRunnable false, and a restarted loop clears the flag on its first running
        // frame.
        mHomeSwitch = true;
        if (mGameView != null) {
            // gameStop cancels the timers and ends the loop; onResume starts new ones.
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // mDialogState keeps onResume from restarting play while the menu is open. mBackPressed
        // lets the resume choice restart the loop even when a death has set
        // mDeathOrGameOverSwitch.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        // The menu is built in code on the UI thread. It has music and sound checkboxes that take
        // effect and are saved at once, and a resume, restart or main choice that is read when OK
        // is pressed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linear = new LinearLayout(mContext);
                linear.setOrientation(LinearLayout.VERTICAL);
                linear.setGravity(Gravity.CENTER);

                LinearLayout linear2 = new LinearLayout(mContext);
                linear2.setOrientation(LinearLayout.HORIZONTAL);
                linear2.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // Saved at once under the same key onCreate reads.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                CheckBox sound_effect = new CheckBox(mContext);
                sound_effect.setChecked(mSP.getBoolean("Sound Effect", true));
                sound_effect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Later Sound calls receive this flag.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                sound_effect.setText(getString(R.string.SoundEffect));
                sound_effect.setTextSize(20);
                sound_effect.setGravity(Gravity.CENTER);

                linear2.addView(music);
                linear2.addView(sound_effect);

                RadioGroup radio = new RadioGroup(mContext);
                RadioButton resume = new RadioButton(mContext);
                RadioButton restart = new RadioButton(mContext);
                RadioButton main = new RadioButton(mContext);
                radio.addView(resume);
                radio.addView(restart);
                radio.addView(main);
                radio.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                main.setText(getString(R.string.GoToMain));
                main.setTextSize(20);

                linear.addView(linear2);
                linear.addView(radio);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(linear);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                // The OK handler acts on whichever radio button is checked; resume is preselected.
                alertDialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (resume.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    // Restart launches this same activity and ends the process;
                                    // the new instance reloads everything from preferences.
                                    Intent intent = new Intent(HardStage3_4_TextureView.this, HardStage3_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (main.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(HardStage3_4_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with Back acts like choosing resume; touches outside the dialog do
                // not cancel it.
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Starts or continues the looping stage music, but only when music is on and the opening block
     * reveal has finished; stageNumberShow handles the intro music.
     */
    public void musicStart() {
        if (mBGM != null && (mBlockCount == BLOCK_COUNT) && mMusic) {
            if (!mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and frees both players; afterwards the fields are null and musicStart and musicPause
     * skip them.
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
     * Frees the Sound and sets the field to null; play calls check mSound for null, so later
     * frames and timer ticks make no sound.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs every 10 seconds from a timer. It swaps in a new Sound while holding the activity's
     * monitor, which the frame loop also holds for each frame, so the swap never lands in the
     * middle of a frame.
     */
    public void soundReset() {
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    /**
     * TextureView that creates the audio and runs the frame loop, the collision logic and touch
     * handling, reading and writing the enclosing activity's fields directly.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // The Sound and both players are created here once per activity. musicStop and
            // soundRelease free them before leaving, and soundReset replaces the Sound from time
            // to time.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // Only the stage music loops; the start music plays once, during the title.
            mBGM.setLooping(true);
        }

        /**
         * Launches a new frame thread and three new Timers. A new thread is needed because the
         * loop returns whenever mIsRunnable is false. New Timers are needed because gameStop
         * cancels the old ones, and a cancelled java.util.Timer cannot schedule again.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // One-second delay before the first frame, on the first start and on every
                        // restart after a revive or resume.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Local to this loop run, so saving the clear and showing the buttons happen
                    // once per run; the clear text and the fade below repeat every frame.
                    boolean clear_Dialog = true;
                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // Each frame runs under the activity's monitor, shared with soundReset and
                        // the surface callbacks, so objects are never rebuilt and the Sound never
                        // swapped mid-frame.
                        synchronized (HardStage3_4_TextureView.this) {
                            // A loop replaced by a later gameStart ends here.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }
                            // In effect a stopped loop exits here, and a running loop clears a
                            // pending background flag left by onPause.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }
                            // Fallback when no surface callback has built the objects yet; it uses
                            // the stored screen size.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            mCanvas = lockCanvas();
                            // With no canvas yet, the loop tries again at once and skips the frame
                            // sleep at the bottom.
                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);
                            // stageNumberShow draws and posts its own canvas, so frames during the
                            // title must not reach unlockCanvasAndPost below.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // The stage title is still animating; go on to the next frame right away.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }
                            // Opening reveal: one more block is drawn each frame until all four
                            // are shown. The sound plays when the count is 0 or 3 before the
                            // increment, that is on the first and the fourth reveal frame. After
                            // the fourth, the full draw below takes over.
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount++;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }
                            // Edges are copied before the checks so every check in this frame uses
                            // the same positions.
                            setBallLTRB();
                            setPadLTRB();
                            // Skill 2 suspends all ball, item and meteor interaction; arrows and
                            // the skill itself still run.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkMeteorCollision();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            // Power-up state is updated after the collision checks, so an item
                            // caught this frame takes effect in the same frame.
                            itemState_ShowAndApply();
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            // Full draw after the reveal, in list order, so later entries such as
                            // the pad and ball paint over the blocks.
                            if (mBlockCount == BLOCK_COUNT) {
                                for (DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }
                            }
                            // Stage clear once no block exists. On the first clear frame it saves
                            // the clear flag and the coins and raises life and HP far above their
                            // starting values ahead of the loss check at the end of the frame. It
                            // then takes the ball, arrows, skills and meteors out of the draw list
                            // and shows the three buttons.
                            if (getBlockCount() <= 0) {
                                if (clear_Dialog) {
                                    mEditor.putBoolean("Hard Stage 3-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    mLife = 10;
                                    mHP = 300;

                                    // Removal only stops drawing; the arrays still hold these
                                    // objects.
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
                                    for (HardStageMeteor meteor : mMeteorWidth) {
                                        mObjectList.remove(meteor);
                                    }
                                    for (HardStageMeteor meteor : mMeteorHeight) {
                                        mObjectList.remove(meteor);
                                    }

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
                                // From here on, every frame draws CLEAR and raises the button
                                // alpha by 0.01. That is a fade from 0 to 1 over about 100 frames,
                                // roughly 1.6 s at 16 ms per frame.
                                clear_Dialog = false;
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // Once the fade passes half opacity, a single one-in-three
                                        // roll decides whether a loaded interstitial is shown; the
                                        // switch makes sure the roll happens only once.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // Zeroing the timers every frame makes itemState_ShowAndApply
                                // switch off any active power-up on the clear screen.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }
                            // Reached by losing the last life in checkWallCollision, or by meteor
                            // and damage-item hits draining HP. gameOverDialog stops the loop, so
                            // this runs once per loop run.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            // Posts the frame; the monitor is released right after, before the
                            // sleep.
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps for the rest of the 16 ms budget: a 5 ms frame sleeps 11 ms, and
                        // a frame of 16 ms or more goes straight on.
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
            // Set before start so the loop's first checks see the new thread as current and
            // running.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // One-second tick: skill 3 drain or MP charge, HUD timer text, power-up countdown and
            // meteor spawning.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Ends skill 3 once its MP is spent: it dims the button, disarms the orbs and
                    // returns them to their start positions. The drain below runs after this
                    // check, so 60 MP lasts 20 ticks and the skill ends on the 21st.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }
                    // MP grows by mMP_Plus per tick only after the reveal and while skill 3 is
                    // off, and the button turns opaque on the tick MP reaches the bar maximum.
                    // With the doubled rate MP can end one past the maximum, for example 29 + 2 =
                    // 31 on a 30 bar.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 1f, mSkillUse);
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

                    // The power-up countdown pauses during skill 2, and each timer stops at zero.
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

                    // Calls setXY on the first idle meteor of each pool, so at most one new meteor
                    // per pool starts each tick.
                    for (HardStageMeteor meteor : mMeteorWidth) {
                        if (!meteor.getSwitch()) {
                            meteor.setXY();
                            break;
                        }
                    }
                    for (HardStageMeteor meteor : mMeteorHeight) {
                        if (!meteor.getSwitch()) {
                            meteor.setXY();
                            break;
                        }
                    }
                }
            };
            mTimer = new Timer();
            // First tick after one second, then one every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Every ten seconds, the first after ten.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Fires one arrow per tick while the arrow power-up is active. It takes the first idle
            // arrow of the 15 and places it at the pad's horizontal center, three ball radii above
            // its top. When all 15 are in flight the tick fires nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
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
                }
            };
            mArrowFireTimer = new Timer();
            // The period comes from the saved Arrow Fire Speed, 1500 ms by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, makes the frame loop return on its next frame and cancels all three timers.
         * It needs gameStart to have run first, because it cancels the tasks and timers gameStart
         * created.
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

        // Types the stage title in and out, one step per frame.
        public void stageNumberShow() {
            // The intro music starts on the first step only.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6);
            // Runs on the game thread while the frame monitor is held. Each step takes at least
            // 100 ms, so the whole title lasts over 4 s including the two 1.2 s holds.
            try {
                Thread.sleep(100);
                // Steps 0 to 8 type the two lines, steps 9 to 16 erase them in reverse, and step
                // 17 leaves the screen black.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-4", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", (mScreenWidth / 2), (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", (mScreenWidth / 2), (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", (mScreenWidth / 2), (mScreenHeight / 2), mPaint);
                        break;
                }
                // The canvas is posted here, which is why the loop skips its own post while the
                // title runs.
                unlockCanvasAndPost(mCanvas);
                // Holds the complete title for 1.2 s.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After step 17 the title pauses another 1.2 s and ends. The paint returns to game
                // text settings, the stage music starts, and a fresh canvas is locked so the same
                // loop pass can go on into a normal frame.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    mCanvas = lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the game thread at the end of a frame. It stops play, waits a second while still
         * holding the frame monitor, then builds the game-over dialog on the UI thread.
         */
        public void gameOverDialog() {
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
                    LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(linear.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    final RadioGroup radio = new RadioGroup(getContext());
                    final RadioButton adRevive = new RadioButton(getContext());
                    final RadioButton coinRevive = new RadioButton(getContext());
                    final RadioButton restart = new RadioButton(getContext());
                    final RadioButton main = new RadioButton(getContext());

                    // The layout depends on the free revives left; the fourth button is added only
                    // when none are left.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        // Free revival layout: the first three buttons are revive, restart and main.
                        radio.addView(adRevive);
                        radio.addView(coinRevive);
                        radio.addView(restart);
                        radio.setGravity(Gravity.CENTER);
                        adRevive.setChecked(true);
                        // The label shows how many free revives remain.
                        adRevive.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevive.setTextSize(20);
                        coinRevive.setText(getString(R.string.Restart));
                        coinRevive.setTextSize(20);
                        restart.setText(getString(R.string.GoToMain));
                        restart.setTextSize(20);

                        linear.addView(radio);
                    } else {
                        radio.addView(adRevive);
                        radio.addView(coinRevive);
                        radio.addView(restart);
                        radio.addView(main);
                        radio.setGravity(Gravity.CENTER);
                        adRevive.setChecked(true);
                        adRevive.setText(getString(R.string.AdRevive));
                        adRevive.setGravity(Gravity.CENTER);
                        adRevive.setTextSize(20);
                        coinRevive.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        coinRevive.setGravity(Gravity.CENTER);
                        coinRevive.setTextSize(20);
                        restart.setText(getString(R.string.Restart));
                        restart.setTextSize(20);
                        main.setText(getString(R.string.GoToMain));
                        main.setTextSize(20);

                        linear.addView(radio);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK listener is replaced after show() below. Setting it on the button
                    // itself keeps the dialog open when a choice fails, such as a coin revive
                    // without enough coins or an ad that has not loaded.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Repeats the test used when the dialog was built, to decide which
                            // layout the buttons belong to.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                // Free revive: uses one up, restores life and HP to their saved
                                // starting values, turns a falling ball upward and restarts the
                                // loop.
                                if (adRevive.isChecked()) {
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
                                } else if (coinRevive.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_4_TextureView.this, HardStage3_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_4_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            } else {
                                // Ad revive shows the rewarded video if it is loaded; the revive
                                // itself happens after onRewarded, through adReviveDialog. If the
                                // video is not loaded, the label changes to a failure text, a new
                                // load starts and the dialog stays open.
                                if (adRevive.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        adRevive.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (coinRevive.isChecked()) {
                                    // Coin revive costs 500 coins. With 620 coins the player keeps
                                    // 120 and play restarts; with fewer than 500 the label changes
                                    // and the dialog stays open. The lower coin count is saved by
                                    // the next gameStop or activityEnd.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin -= mCoinRevivalPrice;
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
                                        coinRevive.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_4_TextureView.this, HardStage3_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (main.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_4_TextureView.this, MainActivity.class);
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
         * Copies the ball's edges for this frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's edges, then moves the pad while a move button is held, by r/3 per
         * frame. It moves upward until its top passes mPadBasicTopLimit and downward until its
         * bottom reaches the screen height. With a 27 px radius that is 9 px per frame, so the
         * 6-radius climb of 162 px takes 18 frames. During length-up this is skipped, because the
         * pad then follows the finger on both axes.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    // Updates the stored resting height, so later horizontal drags keep the pad at
                    // the new height.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the side and top walls and handles a lost ball. A bounce happens
         * only while the ball moves toward that wall, so a ball still overlapping a wall after
         * bouncing is not sent back.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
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
            // The ball is lost once its top is 100 px below the screen. This runs on the game
            // thread while the frame monitor is held, so the one-second sleep freezes the game.
            if (mBallTop >= mScreenHeight + 100) {
                // A life count of 0 here becomes a game over through the check at the end of the
                // frame.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Play resumes only if no dialog opened and onPause did not run during the pause;
                // otherwise mIsRunnable stays false and the loop exits on its next frame.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // Respawns at the start point with both speeds negated: a ball lost while moving
                // at (4, 6) restarts at (-4, -6), moving upward.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Pad bounce. The ball must be over the pad horizontally, and its bottom must have crossed
         * the pad top during the last step, tested as bottom minus speed times a factor. The
         * factor widens the window when the pad can move into the ball: 3 while it moves
         * vertically, 10 during length-up. Example: pad top 1000, speed 8, bottom 1020 gives 1012
         * with factor 1, a miss, but 996 with factor 3, a hit.
         */
        public void checkPadCollision() {
            int speed = 1;
            if (mItemState.getItemState_LengthUp()) {
                speed = 10;
            } else if (mPadY_Location != 0) {
                speed = 3;
            }
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * speed) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // After the flip, the upward speed gains (r - r/3) / 10, a fifteenth of the
                // radius, while it is slower than one radius per frame. For r = 27, a speed of 8
                // comes back as -8 - 1.8 = -9.8; a speed already faster than -27 is set to -27.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY((float) (mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // When the ball's center is at or left of the pad's getLeftSpeedSet() value, the
                // horizontal speed moves r/3 leftward. At or right of getRightSpeedSet() it moves
                // r/3 rightward, with 1.5 radii (40.5 px for r = 27) as the limit. Between the two
                // the horizontal speed is kept.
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
         * Probes the midpoints of the ball's four edges against the blocks. Normally each probe
         * that lands in a block flips the matching speed, hits that block and starts particles
         * with an item roll. Because every block spans the full width, the left and right probes
         * fall in the same row, and when both hit, their two X flips cancel. In meteor mode the
         * ball goes through: only the first probe that hits counts, and nothing bounces.
         */
        public void checkBlockCollision_Ball() {
            Block left = getBlock(mBallLeft, mBall.getY());
            Block top = getBlock(mBall.getX(), mBallTop);
            Block right = getBlock(mBallRight, mBall.getY());
            Block bottom = getBlock(mBall.getX(), mBallBottom);
            if (!mItemState.getItemState_Meteor()) {
                if (left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (left != null) {
                    left.setCollision();
                    // Meteor-mode hits use the large burst at the ball center, which also rolls
                    // for an item.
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
         * Each armed arrow probes the midpoints of its four edges. Any hit disarms the arrow, hits
         * the block and rolls for an item, and every probe that lands in a block counts separately
         * in the same frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block left = getBlock(arrow.getLeft(), arrow.getY());
                    Block top = getBlock(arrow.getX(), arrow.getTop());
                    Block right = getBlock(arrow.getRight(), arrow.getY());
                    Block bottom = getBlock(arrow.getX(), arrow.getBottom());
                    if (left != null) {
                        arrow.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (top != null) {
                        arrow.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (right != null) {
                        arrow.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same probing for skill 1 missiles, which also call minusHard on the block they hit.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block left = getBlock(skill1.getLeft(), skill1.getY());
                    Block top = getBlock(skill1.getX(), skill1.getTop());
                    Block right = getBlock(skill1.getRight(), skill1.getY());
                    Block bottom = getBlock(skill1.getX(), skill1.getBottom());
                    if (left != null) {
                        skill1.setSwitch(false);
                        left.setCollision();
                        left.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (top != null) {
                        skill1.setSwitch(false);
                        top.setCollision();
                        top.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (right != null) {
                        skill1.setSwitch(false);
                        right.setCollision();
                        right.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (bottom != null) {
                        skill1.setSwitch(false);
                        bottom.setCollision();
                        bottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * While the pad rises in skill 2, hits every existing block whose rectangle overlaps the
         * pad's, on every frame the overlap lasts.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft
                        && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                    block.setCollision();
                }
            }
        }

        private Block getBlock(float x, float y) {
            // Blocks span the full screen width, so the column term is 0 for any x inside the
            // screen and the index is just the row; x >= width lands past the last block. With a
            // height of 1920, mBlockHeight is 240 and y = 500 gives index 2.
            int index = (int) (x / mBlockWidth) * BLOCK_COUNT + (int) (y / mBlockHeight);
            // Only the first BLOCK_COUNT list entries are accepted, so a probe at y >= 4 *
            // mBlockHeight (the lower half of the screen) or at x >= width returns null, as does a
            // block already gone. Small negative coordinates truncate to 0 and map into the first
            // column and row.
            if (index >= 0 && BLOCK_COUNT > index && mObjectList.size() > index) {
                if (mObjectList.get(index) != null) {
                    Block block = (Block) mObjectList.get(index);
                    if (block.getIsExist()) {
                        return block;
                    }
                }
            }
            return null;
        }

        /**
         * Counts existing blocks; a count of zero sets off the clear in the frame loop.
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

        /**
         * A meteor hits when its center is within 3 ball radii of the pad center, 81 px for r =
         * 27. Each hit costs 3 HP, starts the pad flash, bursts at the pad and disarms the meteor;
         * with the default 3 HP one hit ends the game.
         */
        public void checkMeteorCollision() {
            for (HardStageMeteor meteor : mMeteorWidth) {
                if (meteor.getSwitch()) {
                    float x = mPad.getX() - meteor.getX();
                    float y = mPad.getY() - meteor.getY();
                    float length = (float) Math.sqrt(x * x + y * y);
                    if (mBallRadius * 3 > length) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        meteor.setSwitch(false);
                    }
                }
            }
            for (HardStageMeteor meteor : mMeteorHeight) {
                if (meteor.getSwitch()) {
                    float x = mPad.getX() - meteor.getX();
                    float y = mPad.getY() - meteor.getY();
                    float length = (float) Math.sqrt(x * x + y * y);
                    if (mBallRadius * 3 > length) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        meteor.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Starts up to 15 idle particles from the 150-entry pool at (x, y), heading in the given
         * direction. For a block hit it also plays one of three hit sounds at random and rolls for
         * an item drop at that point.
         */
        public void boom1(float x, float y, int direction, boolean blockDeathCheck) {
            if (blockDeathCheck) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                // Checked after each start, so exactly 15 start when enough are idle.
                if (count >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor-mode block hit: rolls for an item and starts one large burst. The meteor sound
         * plays only when the counter is 0, that is on the 1st, 11th, 21st call and so on.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0 && mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            for (Boom2 boom2_2 : mBoom2) {
                if (!boom2_2.getCollisionCheck()) {
                    boom2_2.setXY(x, y);
                    boom2_2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad damage effect: a sound and one burst from the 10-entry pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 boom2_2 : mBoom3) {
                if (!boom2_2.getCollisionCheck()) {
                    boom2_2.setXY(x, y);
                    boom2_2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Skill 2 impact: starts every idle particle of the 100-entry pool with a random direction
         * from 1 to 5; skillRunner waits until all of them have finished.
         */
        public void boom3(float x, float y) {
            for (Boom1 boom1 : mBoom4) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(mRan.nextInt(5) + 1);
                    boom1.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls a number in [0, mItemPercent). 5, 10, 15, 20 and 25 drop items 4 to 8, which
         * checkItemCollision maps to meteor, size up, magnet, length up and arrow fire. Any other
         * value below 100 rolls again out of 30: 0 gives item 3 (10 coins), 1 to 3 item 1 (1
         * coin), 4 to 9 item 2 (5 coins), and 10 to 29 nothing. With the default bound of 70 each
         * power-up has a 1 in 70 chance. A bound of 0 or less makes nextInt throw.
         */
        public void setItemPercent(float x, float y) {
            int itemOfNumber = mRan.nextInt(mItemPercent);
            switch (itemOfNumber) {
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
                    if (itemOfNumber < 100) {
                        int coinCount = mRan.nextInt(30);
                        if (coinCount == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (coinCount >= 1 && coinCount <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (coinCount >= 4 && coinCount <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Places the item in the first free slot; when all 50 are in use, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw setItem : mItemDraw) {
                if (!setItem.getDrawCheck()) {
                    setItem.setItemNumber(itemNumber);
                    setItem.setXY(x, y);
                    setItem.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Catches falling items. Item 10 costs 4 HP and starts the pad flash, tested against the
         * pad's hit-point edges with the plain crossing window. Other items use the same crossing
         * window as checkPadCollision, or, with the magnet, a square of 6 radii around the pad
         * center. Each power-up adds 10 seconds, so catching two meteors gives 20.
         */
        public void checkItemCollision() {
            int speed = 1;
            if (mItemState.getItemState_LengthUp()) {
                speed = 10;
            } else if (mPadY_Location != 0) {
                speed = 3;
            }
            for (ItemDraw item : mItemDraw) {
                if (item.getItemNumber() == 10) {
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop
                            && item.getBottom() - (item.getSpeedY() * 1) <= mPadTop
                            && item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    speed = 1;
                } else if (!mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop
                            && item.getBottom() - (item.getSpeedY() * speed) <= mPadTop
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
                                // Lifts the ball by three radii; itemState_ShowAndApply triples
                                // its radius in the same frame.
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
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
                        // The timer labels are refreshed on the UI thread at once instead of
                        // waiting for the next one-second tick.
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
                            // Items 1 to 3 are coins and use the coin sound; power-ups use the
                            // other sound.
                            if (item.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (item.getDrawCheck()) {
                        if ((mPad.getX() <= item.getX() + (mBallRadius * 3)) && (mPad.getX() >= item.getX() - (mBallRadius * 3))
                                && (mPad.getY() <= item.getY() + (mBallRadius * 3)) && (mPad.getY() >= item.getY() - (mBallRadius * 3))) {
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
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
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
         * Turns each power-up on when its timer goes from 0 to positive and off when it returns to
         * 0. The ItemState flags make each switch happen once, not every frame. Turning one on
         * fades its HUD icon and counter in, and turning it off fades them out.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor widens the drop roll to 300, so each power-up's chance falls from 1
                    // in 70 to 1 in 300 and values from 100 to 299 drop nothing. The saved bound
                    // returns when the power-up ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball radius triples and goes back to the base radius when the timer
                    // ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Magnet: on start every item gets a speed of one radius per axis. Then each
                    // frame every visible item other than item 10 is steered toward the pad center
                    // at one radius per frame on each axis, and snapped onto the pad's x or y once
                    // within 3 radii. Item 10 keeps falling straight down at r/3.
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 10) {
                            item.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > item.getX()) {
                                item.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < item.getX()) {
                                item.setSpeedX(0 - mBallRadius);
                            }
                            if ((mPad.getX() <= item.getX() + (mBallRadius * 3)) && (mPad.getX() >= item.getX() - (mBallRadius * 3))) {
                                item.setX(mPad.getX());
                            }
                            if (mPad.getY() > item.getY()) {
                                item.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < item.getY()) {
                                item.setSpeedY(0 - mBallRadius);
                            }
                            if ((mPad.getY() <= item.getY() + (mBallRadius * 3)) && (mPad.getY() >= item.getY() - (mBallRadius * 3))) {
                                item.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                // When the magnet ends, all items fall straight down at r/3 again.
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad: the half width of w/5 becomes 3w/5, so on a 1080
                    // px wide screen the pad grows from 432 to 1296 px, wider than the screen.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // When length-up ends the width returns, and the resting height goes back to
                    // the value readyObject computed, dropping any earlier up or down offset.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // Only sets the flag; the arrow timer does the firing.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame, with skill 1 first, then 2, then 3, as elsewhere.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 rise: the pad moves up by mSkill2_Speed, which starts at 0 and grows by
                // one each frame, so after n frames it has risen n(n-1)/2 px. From a top of 1500
                // that takes 56 frames. Blocks that overlap the pad are hit on the way.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Once the pad passes the top edge, the impact sound plays, the big burst
                    // starts at the top edge and the pad is pinned with its top at 0.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    // The pad stays pinned each frame until every particle of the impact pool has
                    // finished. It then returns to the height saved by skill2_Start, and
                    // skill2_End restores the ball.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    int count = 0;
                    for (Boom1 boom1 : mBoom4) {
                        if (boom1.getCollisionCheck()) {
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
                // Skill 3 orbs bounce off the walls, the pad and the blocks much like the ball
                // does.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                // Unlike the ball, the orbs also bounce off the bottom edge.
                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int speed = 1;
                if (mItemState.getItemState_LengthUp()) {
                    speed = 10;
                } else if (mPadY_Location != 0) {
                    speed = 3;
                }
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY() * speed) <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * An orb's block hits flip its speeds and hit the block, but roll no item and start no
         * particles.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                Block left = getBlock(skill3.getLeft(), skill3.getY());
                Block top = getBlock(skill3.getX(), skill3.getTop());
                Block right = getBlock(skill3.getRight(), skill3.getY());
                Block bottom = getBlock(skill3.getX(), skill3.getBottom());
                if (left != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    left.setCollision();
                }
                if (top != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    top.setCollision();
                }
                if (right != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    right.setCollision();
                }
                if (bottom != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    bottom.setCollision();
                }
            }
        }

        /**
         * Builds all objects for the given surface size and sets the HUD geometry. It runs from
         * the loop and on every surface size change, and each run resets the blocks, ball, pad and
         * pools. Order matters: the four blocks go into mObjectList first, then meteors, pad,
         * ball, particles, items, arrows and skill objects, which is also the paint order.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // Base unit for every size: the shorter side divided by 40 in integer division, so
            // 1080 by 1920 gives 27.
            mBallRadius = (width < height) ? width / 40 : height / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, width, height, "Hard Stage Meteor");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), (width / 2), height / 1.5f);
            // The pad is 2/5 of the width wide and 3% of the height tall. Its resting height sits
            // 6 ball radii above the top of the life text, and moves upward stop at another 6
            // radii above that.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));
            mBlockWidth = width;
            // Four blocks, each the full width and an eighth of the height, stacked from the top
            // so they cover the upper half; a 1920 px tall surface gives 240 px rows.
            mBlockHeight = height / 8;
            for (int y = 0; y < 4; y++) {
                float startX = mBlockWidth * 0;
                float startY = mBlockHeight * y;
                float endX = startX + mBlockWidth;
                float endY = startY + mBlockHeight;
                mBlockList.add(new Block(startX, startY, endX, endY, 1000, mBallRadius * 3));
            }
            mObjectList.addAll(mBlockList);
            for (int i = 0; i < mMeteorWidth.length; i++) {
                mMeteorWidth[i] = new HardStageMeteor(imageSetting, mBallRadius, width, height, true);
                mObjectList.add(mMeteorWidth[i]);
            }
            for (int i = 0; i < mMeteorHeight.length; i++) {
                mMeteorHeight[i] = new HardStageMeteor(imageSetting, mBallRadius, width, height, false);
                mObjectList.add(mMeteorHeight[i]);
            }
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
            for (int i = 0; i < mBoom4.length; i++) {
                // Thirds of the impact pool in white, gray and black, each particle with its
                // speed-minus value halved.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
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
                    float x = width / 15;
                    float upX = width / 2, downX = width / 2;
                    // Missiles start on the bottom edge, the first at the center and the rest
                    // alternating left and right in steps of width/15: on a 1080 px screen x =
                    // 540, 468, 612, 396, 684 and so on.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else if (i % 2 == 0) {
                            downX += x;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), downX, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            upX -= x;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), upX, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four orbs in a square, three radii out from the ball's start point.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1f);
            // The HP bar's maximum is the HP at build time, which is the saved starting HP.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();
            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();
                // MP needed for a skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40
                // upgraded) and 60 for skill 3.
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

            // Power-up icons and counters form five rows from 50% to 70% of the height, icons left
            // of center and counters right.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }

        /**
         * Touch moves the pad unless skill 2 is flying it, and every event is consumed.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {
                // Length-up: the pad is centered on the touch on both axes, and the move buttons
                // are ignored.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                // Only the first two pointers are read, so one finger can hold a move button while
                // the other drags.
                int MAX_COUNT = event.getPointerCount();
                if (MAX_COUNT > 2) {
                    MAX_COUNT = 2;
                }

                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    // A first touch on a move button starts vertical movement. A touch anywhere
                    // else centers the pad on the touch x at its resting height and stops vertical
                    // movement.
                    case MotionEvent.ACTION_DOWN:
                        if ((event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()) && (event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())) {
                            mPadY_Location = 1;
                        } else if ((event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()) && (event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())) {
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
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A pointer on a button sets the direction and is remembered by id, and
                        // any other pointer drags the pad. With one pointer off the buttons
                        // movement stops, but with two the button state is kept.
                        for (int i = 0; i < MAX_COUNT; i++) {
                            if ((event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()) && (event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            } else if ((event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()) && (event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())) {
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
                                if (MAX_COUNT == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Index of the lifted pointer, taken from the action bits; movement stops
                        // only if that pointer was the one holding the button.
                        final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == event.getPointerId(pointerIndex)) {
                            mPadY_Location = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;
                }
            }
            return true;
        }

        /**
         * Adopts the real surface size and builds the objects under the frame monitor, unless they
         * were already built for this same size.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (HardStage3_4_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds everything, which resets the stage layout and restores all
         * blocks.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage3_4_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * The empty synchronized block waits for a frame in progress to finish. Returning true
         * lets the view release the SurfaceTexture.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (HardStage3_4_TextureView.this) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    /**
     * Requests the next rewarded video; whether it arrived is checked later through isLoaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002",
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
     * Requests a new video after every close so the ad revive can be offered again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Reward earned: closes the game-over dialog and shows the revive confirmation.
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
     * Confirmation shown after a rewarded video. OK revives like the other revive paths: it
     * restores the saved life and HP, turns a falling ball upward and restarts the loop if it is
     * stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.AdReviveMessage);
        alertDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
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
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
