package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HellStage2_TextureView extends AppCompatActivity implements methodZip,
                                                                         RewardedVideoAdListener {
    private Context mContext;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private int mScreenWidth, mScreenHeight;
    private boolean mMusic, mSoundEffect;

    private int mCoin;
    private int mLife, mHP, mMP;
    private int mMP_Plus;

    private ProgressBar mHP_Bar;
    private ImageView mLifeImage;
    private TextView mLifeShowText;

    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private ProgressBar mMP_Bar;
    private Button mSkillUse;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkillState;


    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    private RewardedVideoAd mRewardedVideoAd;


    private GameView mGameView;

    private ArrayList<DrawObject> mObjectList;

    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch, mSkill2_BossCollisionSwitch, mDeathOrGameOverSwitch, mDialogState;
    private boolean mHomeSwitch;

    private ImageView mMoveUpButton, mMoveDownButton;

    private Button mPreviousStageButton, mHomeButton, mNextStageButton;

    private boolean mBackPressed;

    private float mButtonAlphaSet;

    private int mCount;

    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    private HellStageEasyBoss mEasyBoss123;
    private Timer mEasyBoss123_Timer;
    private TimerTask mEasyBoss123_Task;
    private HellStageEasyBossAttack[] mEasyBossAttack123 = new HellStageEasyBossAttack[30];
    private int mArrowFireSpeed;

    private Sound mSound;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;

    private boolean mStageNumberShowSwitch = true;

    private Paint mPaint;
    private Canvas mCanvas;

    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private int mPadY_Location;
    private float mPadBasicTop, mPadBasicBottom;

    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    private Ball mBall;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;
    private float mBallRadius;

    private Bitmap mBackground;
    private int mBackgroundHeight;
    private float mBackgroundScroll1, mBackgroundScroll2;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();




    private int mItemPercent;
    private int mStateNumber;

    private int mSleepTime = 16;




    private TimerTask mTask;
    private Timer mTimer;

    private Arrow[] mArrow = new Arrow[15];
    private int mItemTimer_ArrowFire;
    private int mPointerId;


    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mMeteorBoomCount;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;

    private Random mRan = new Random();

    private boolean mReadyObjectCheck = false;

    private int mStageNumberShowCount;

    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private final int mCoinRevivalPrice = 500;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private Skill1[] mSkill1 = new Skill1[15];
    private int mSkill1_Damage;

    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill3_Switch;
    private int mSkill3_Damage;

    private boolean mSkill2_Switch;
    private int mSkill2_Speed;
    private int mSkill2_Damage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences( "Data", 0 );
        mEditor = mSP.edit();

        // The XML layout is inflated first only so that findViewById below can reach its views.
        // The game view replaces it at the end of onCreate.
        setContentView(R.layout.basic_activity2);
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both sizes default to 0 when the preference was never stored, which would make every
        // size derived from them zero.
        mScreenWidth = mSP.getInt( "Screen Width Size", 0 );
        mScreenHeight = mSP.getInt( "Screen Height Size", 0 );

        mMusic = mSP.getBoolean( "Music", true );
        mSoundEffect = mSP.getBoolean( "Sound Effect", true );
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);


        // Each MP gain is multiplied by this factor, so the bar fills twice as fast when the bonus
        // is owned.
        if(mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2; // 2의 의미는 2회 부활 가능하다는 의미이다.
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);

        mHP_Bar = findViewById(R.id.padHP_Basic);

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

        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;


        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when some skill is equipped. Otherwise mSkillUse is
        // removed and set to null just below, and skillUse() would fail on it.
        if(mSkillState) {
            skillUse();
        }

        // The icon follows the same priority as the click handler: skill 1, then skill 2, then
        // skill 3.
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }


        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);


        setClearAfterButton();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();



        // This order matters. The game view becomes the content, and the layout root is then added
        // back on top of it, so the bars and buttons draw over the game. Any view lookups must
        // happen before this point.
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);

    }



    public void skillUse() {

        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A skill fires only when MP is at the bar's maximum and skill 3 is not already
                // running. This blocks a second trigger while skill 3 is active.
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {


                    // Skill 3 keeps its MP, so the full bar stays. The other skills spend the
                    // whole bar.
                    if(!mSkill3_Equip) {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {

                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        for(Skill1 skill1_1 : mSkill1) {
                            skill1_1.setSwitch(true);
                        }
                    }

                    else if(mSkill2_Equip) {
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();
                    }

                    else if(mSkill3_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each of the four skill 3 objects is placed by its index, so the array
                        // length fixes how many appear.
                        for(int i=0; i<mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);


                        }

                        mSkill3_Switch = true;
                    }
                }


            }
        });

    }




    public void setClearAfterButton() {


        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // The short pause lets the button sound play before the sound objects are released
                // below.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();

                musicStop();

                Intent intent = new Intent(HellStage2_TextureView.this, HellStage1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();


                Intent intent = new Intent(HellStage2_TextureView.this, MainActivity.class);
                // Passing false for "Intro" tells the main screen to skip its intro on this
                // return.
                intent.putExtra("Intro", false);
                // Clearing the task makes MainActivity the only screen left, so Back cannot return
                // to a finished stage.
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

                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                Intent intent = new Intent(HellStage2_TextureView.this, HellStage3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();

            }
        });
    }



    public void setMoveButton() {

        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The pad cannot be moved while the length-up item is active.
                if(!mItemState.getItemState_LengthUp()) {
                    // Each press moves the pad by one ball diameter. For example, a radius of 12
                    // moves it 24.
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;

                    // When the top limit is hit, the pad is pinned there and its height is reset
                    // to 6% of... no: to 0.03 of the screen height. For example, 1920 gives a
                    // height of 57.6.
                    if (mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + (mScreenHeight * 0.015f * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }







            }
        });

        mMoveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop += mBallRadius * 2;
                    mPadBasicBottom += mBallRadius * 2;

                    // This mirrors the upward clamp. The bottom is pinned at its limit, and the
                    // top is rebuilt from the same 0.03 × screen height.
                    if (mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        mPadBasicTop = mPadBasicBottom - (mScreenHeight * 0.015f * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }

            }
        });

    }

    /**
     * Skill 2 freezes play. The ball and every falling item save their speeds and then stop, and
     * the pad's current top and bottom are saved before the pad enters skill 2 mode.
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
     * The ball gets its saved speed back. Items do not: every item is sent straight down at a
     * third of the ball radius, so a radius of 12 gives 4. Their saved speeds are not used here.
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
     * This ends the whole process rather than only this activity. The next stage must therefore
     * rebuild all of its state from shared preferences.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    @Override
    protected void onResume() {

        // The rewarded video ad is resumed and paused alongside the activity, so it follows the
        // same lifecycle.
        mRewardedVideoAd.resume(this);

        super.onResume();

        // The game loop restarts only when it is not already running and no dialog is open. It
        // also needs the player to be alive, or the game to have been stopped explicitly.
        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }

        musicStart();

    }

    @Override
    protected void onPause() {

        mRewardedVideoAd.pause(this);
        super.onPause();

        // This records that the activity left the foreground before the game loop is stopped.
        mHomeSwitch = true;

        if(mGameView != null) {
            mGameView.gameStop();
        }

        musicPause();
    }


    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }



}
