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
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/**
 * Implementing RewardedVideoAdListener makes this activity the receiver of rewarded-ad events.
 * onRewarded is the callback that leads to a revive, and onRewardedVideoAdClosed preloads the next
 * ad.
 */
public class HardStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private static final int BLOCK_COUNT = 10;

    // 게임 뷰
    private GameView mGameView;
    /**
     * Root of the basic_activity2 layout that holds the HUD widgets and buttons. onCreate attaches
     * it again above the game view with mParams, and removes the skill button from it when no
     * skill is equipped.
     */
    private RelativeLayout mScreen;

    // 캔버스 및 캔버스 페인트
    //********画布*******
    private Canvas mCanvas;


    //********画笔*******
    private Paint mPaint;

    // 상태 플래그들
    private volatile boolean mIsRunnable;

    /**
     * The current game loop thread. An older loop thread ends once it sees it has been replaced.
     */
    private volatile Thread mLoopThread;

    // 생명과 HP
    private int mLife, mHP, mPadY_Location;

    // 게임 오버 플래그
    //mDeathOrGameOverSwitch: 死亡或游戏结束期间为true
    private boolean mDeathOrGameOverSwitch, mHomeSwitch, mBackPressed;

    // 손가락 포인터
    private int mPointerId;

    // 오브젝트 참조 변수들
    private Pad mPad;
    /**
     * Created together with mPad in readyObject. The clear sequence removes the ball from
     * mObjectList, so it stops being drawn once the stage is cleared.
     */
    private Ball mBall;

    /**
     * Full-screen parameters used when the inflated layout root is added back over the game view,
     * so HUD widgets cover the whole drawing surface.
     */
    private RelativeLayout.LayoutParams mParams =
            new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );

    // 오브젝트 레이어 리스트
    private ArrayList<DrawObject> mObjectList;

    /**
     * Records which item effects are currently applied. itemState_ShowAndApply compares it with
     * the item timers every frame to catch the moment an effect starts or ends.
     */
    private ItemState mItemState = new ItemState();

    /**
     * Rewarded-video instance from the Mobile Ads library. The activity forwards resume, pause and
     * destroy to it, and the game-over dialog shows it for an ad revive.
     */
    private RewardedVideoAd mRewardedVideoAd;

    //**************游戏结束****************
    private boolean mDialogState, mFreeRevivalSwitch, mGameStopSwitch;
    /**
     * Set to 2 when the "free_revive" preference is on and reduced by one per free revive. When it
     * reaches 0, the game-over dialog offers the ad and coin choices instead.
     */
    private int mFreeRevivalCount;

    private final int mCoinRevivalPrice = 450;

    // 텀 시간 변수들
    private int mSleepTime = 16;

    /**
     * Set as the last step of readyObject. The loop and onSurfaceTextureAvailable test it so the
     * objects are built once unless the surface size changes.
     */
    private boolean mReadyObjectCheck = false;

    /**
     * Seconds left on each item effect. A pickup adds 10, and the one-second timer takes 1 off
     * each nonzero timer while skill 2 is off. An effect stays applied while its timer is above 0.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp;
    /**
     * mItemPercent is the exclusive bound of the item roll in setItemPercent. mMeteorBoomCount
     * cycles from 0 to 9 to space out meteor hit sounds. mArrowFireSpeed is the arrow timer period
     * in milliseconds.
     */
    private int mItemTimer_ArrowFire, mItemPercent, mMeteorBoomCount, mArrowFireSpeed;
    /**
     * Alpha of the three post-clear buttons. It starts at 0 and grows by 0.01 per cleared frame,
     * and crossing 0.5 is the moment the interstitial may be shown.
     */
    private float mButtonAlphaSet;
    /**
     * Ball and pad edges copied once per frame by setBallLTRB and setPadLTRB. Every collision step
     * in a frame uses the same snapshot, and the timer threads read these copies too.
     */
    private float mBallTop, mBallBottom, mBallLeft, mBallRight, mBallRadius, mPadTop, mPadBottom;
    /**
     * mPadHalfWidth (screen width / 5) and mPadHalfHeight (1.5% of screen height) are the pad's
     * normal half sizes. Length-up and touch handling scale from these values.
     */
    private float mPadLeft, mPadRight, mPadHalfWidth, mPadHalfHeight;
    /**
     * Upward pixels per frame for the pad during skill 2. It grows by 1 each frame, so the pad
     * accelerates, and it is reset to 0 when the pad reaches the top.
     */
    private int mSkill2_Speed;
    /**
     * Resting top and bottom of the pad, plus how far the move buttons may shift it. Up is allowed
     * while the top stays below the top limit, and down while the bottom stays above the screen
     * height.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicBottomLimit, mPadBasicTopLimit;
    /**
     * Copies of the pad's starting top and bottom. They are restored when length-up ends, which
     * undoes any vertical drift from the move buttons.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    //**********屏幕宽度**************
    //**********屏幕高度**************
    private int mScreenWidth, mScreenHeight, mCoin, mCount, mBlockCount;
    /**
     * mMP is the current skill meter. mMP_Plus is what the one-second timer adds: 2 when
     * "double_mp" is saved, 1 otherwise.
     */
    private int mMP, mMP_Plus;

    /**
     * Passed to every Sound call as the on/off switch. The pause dialog's checkbox updates it and
     * saves it to the preferences.
     */
    private boolean mSoundEffect;

    /**
     * Pool of 50 falling items. A slot is free while getDrawCheck() is false, and itemLocationSet
     * fills the first free slot.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Countdown labels and icons for the five item effects. Their alpha is 1 while an effect is
     * active and 0 otherwise, and the numbers are refreshed on the UI thread.
     */
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;

    private ProgressBar mHP_Bar, mMP_Bar;
    /**
     * onTouch compares raw touch coordinates with these views' bounds, so the up and down buttons
     * act as hit zones over the game view.
     */
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    private TextView mLifeShowText;
    /**
     * mSkillUse becomes null in onCreate when no skill is equipped. Code that touches it is
     * reached only with a skill equipped.
     */
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;

    /**
     * The *_Equip flags come from saved data, and mSkillState is true if any of them is set.
     * mSkill2_Switch and mSkill3_Switch mark a skill that is currently running.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill2_Switch, mSkill3_Switch;
    /**
     * Fifteen skill-1 projectiles, switched on together by the skill button. mBoom3 holds ten
     * explosions shown where the pad takes damage.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Boom2[] mBoom3 = new Boom2[10];

    /**
     * Four skill-3 objects that bounce around the screen while MP drains.
     */
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Builder and dialog for game over. onRewarded cancels mAlertDialog before showing the revive
     * confirmation.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    /**
     * Index of the next stage-intro frame. stageNumberShow draws frames 0 to 17 and ends the intro
     * when the index reaches 18.
     */
    private int mStageNumberShowCount;

    //**************游戏关卡开始数字显示***********
    private boolean mStageNumberShowSwitch = true;

    /**
     * Created only when ads are not removed. Its listener reloads it after each close so a later
     * clear can show it again.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Cleared the first time the post-clear buttons reach half alpha, so the interstitial is tried
     * at most once per stage clear.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Fifteen arrows. The arrow timer activates one idle arrow per tick while arrow-fire is on,
     * and a block hit deactivates it.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    /**
     * The ten thorn blocks. They are the first ten entries of mObjectList, which the first
     * gameplay frame relies on when it draws them by index.
     */
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];
    /**
     * mBoom1 holds 150 particles used for ball, arrow and skill-1 hits, up to 15 per hit. mBoom4
     * holds 100 particles for the skill-2 ceiling blast.
     */
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    /**
     * Fifty explosions used for meteor-mode block hits, one per hit.
     */
    private Boom2[] mBoom2 = new Boom2[50];

    /**
     * Shared random source for hit sounds, item rolls, particle directions and the one-in-three
     * interstitial chance.
     */
    private Random mRan = new Random();
    /**
     * Recreated every ten seconds by soundReset and set to null by soundRelease. Callers on the
     * game paths check it for null before playing.
     */
    private Sound mSound;
    private Context mContext;

    //**************计时器****************
    private Timer mTimer, mCheckCollisionTimer, mSoundResetTimer;
    /**
     * Tasks for the three timers above. gameStop cancels each one, and gameStart builds new ones,
     * because a cancelled Timer cannot be scheduled again.
     */
    private TimerTask mTask, mCheckCollisionTask, mSoundResetTask;

    //**************BGM***********
    private boolean mMusic;


    //**************声音**********
    private MediaPlayer mBGM, mStartBGM;
    /**
     * Preferences file "Data" holds settings, progress, coins and upgrades. Writes go through
     * mEditor with commit(), which writes before returning.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    // -- 생성자 --
    public HardStage2_3_TextureView() {

    }

    // -----------------------------------------------

    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated first so findViewById can reach the widgets. Later the GameView
        // replaces the content, and the same layout root is added back over it.
        super.onCreate(savedInstanceState);

        // 데이터 관련
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // 컨텐츠 뷰
        setContentView(R.layout.basic_activity2);

        // 데이터 불러오기
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Saved screen size, 0 when absent. onSurfaceTextureAvailable replaces it with the real
        // surface size and rebuilds the objects when the two differ.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Defaults when nothing is saved: 1 life, 3 HP, item roll bound 70, and one arrow every
        // 1500 ms. The "Item Percent" value must be positive because it becomes a Random.nextInt
        // bound.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        if(mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // Two free revives when the "free_revive" preference is on. Otherwise the game-over dialog
        // goes straight to the ad and coin choices.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // 위젯 생성자
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템 관련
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

        // 스킬
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // A skill counts as equipped when any of the three flags is set. That switches on MP gain,
        // the MP bar and skillRunner.
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
            mSkillState = true;
        else
            mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The click listener is attached before the button might be removed. It is attached only
        // when a skill exists, so mSkillUse is non-null here.
        if(mSkillState)
            skillUse();

        // The checks run in the same order as skillRunner (1, 2, 3), so the button image matches
        // the skill that actually runs. With no skill, the MP bar is hidden and the button is
        // removed and dropped.
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // Pad 버튼
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // 스테이지 클리어후 버튼 활성화
        setClearAfterButton();

        // 전면 광고
        if(!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 보상형 광고
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // TextureView
        mGameView = new GameView(this);

        // setContentView swaps in the game view as the base layer, and addContentView puts the
        // inflated layout on top with full-screen parameters, so HUD and buttons draw over the
        // game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // 게임 시작
        mGameView.gameStart();
    }

    // 스킬 사용
    public void skillUse() {
        // The click does something only when MP has reached the bar's max and skill 3 is not
        // already running. Skills 1 and 2 spend the whole meter at once. Skill 3 keeps MP, and the
        // one-second timer drains it by 3 until it hits 0; with max 60 that is 20 seconds.
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                    if(!mSkill3_Equip) mMP = 0;
                    // Half alpha marks the button as spent. The one-second timer sets it back to
                    // full once MP refills, or to half again when skill 3 ends.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {

                        if(mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Every skill-1 projectile is switched on. checkBlockCollision_Skill1
                        // switches each one off when it strikes a block.
                        for(Skill1 s : mSkill1)
                            s.setSwitch(true);

                    } else if(mSkill2_Equip) {

                        if(mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        // Freezes the ball and items and starts the pad flight that skillRunner
                        // drives each frame.
                        skill2_Start();

                    } else if(mSkill3_Equip) {

                        if(mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // setXY(i) places each object by its index. The same call puts them back
                        // in place when the timer ends skill 3.
                        for(int i=0; i<mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        // This flag starts the MP drain in the one-second timer and lets
                        // skillRunner run the skill-3 collisions.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the previous-stage, home and next-stage buttons that appear after a clear. Each plays
     * a click sound, waits 300 ms before the sound pool is released, stops the music, opens its
     * target without a transition and then calls activityEnd.
     */
    public void setClearAfterButton() {

        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click sound reads the saved "Sound Effect" value rather than mSoundEffect.
                // The null check covers the case where soundRelease has already run.
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sound and music are released before the next activity starts, because
                // activityEnd ends this activity and its process right after.
                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_3_TextureView.this, HardStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_3_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK makes the main screen the only task entry. The "Intro"
                // extra is passed as false to MainActivity.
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

                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_3_TextureView.this, HardStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    // -----------------------------------------------

    public void skill2_Start() {

        // Ball
        this.mBall.setSpeedX_Backup(this.mBall.getSpeedX());
        // The ball's speed is saved in its backups and then zeroed, so the ball hangs in place
        // while the pad flies. skill2_End restores it from these backups.
        this.mBall.setSpeedY_Backup(this.mBall.getSpeedY());

        this.mBall.setSpeedX(0);
        this.mBall.setSpeedY(0);

        // ItemDraw
        for(ItemDraw i : this.mItemDraw) {
            // Items are frozen as well. skill2_End does not read their backups; it sets every item
            // to a straight fall at one third of the ball radius.
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());

            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        // Pad
        this.mPad.setTopBackup(this.mPadTop);
        // The pad's position before the flight is taken from this frame's snapshot. skillRunner
        // restores it once the ceiling blast has finished.
        this.mPad.setBottomBackup(this.mPadBottom);

        // While this is true, the frame loop skips the ball, wall, pad and item checks. The timers
        // also stop counting down items and stop thorn damage.
        this.mSkill2_Switch = true;
        this.mPad.setSkill2_Switch(true);
    }

    /**
     * Called from skillRunner after every skill-2 blast particle has gone idle. It puts the ball's
     * speed back and lets items fall again.
     */
    public void skill2_End() {

        this.mBall.setSpeedX(this.mBall.getSpeedX_Backup());
        this.mBall.setSpeedY(this.mBall.getSpeedY_Backup());

        for(ItemDraw i : this.mItemDraw) {
            i.setSpeedXY(0, this.mBallRadius/3);
        }
        this.mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin total with a synchronous commit, then ends the activity and the process.
     * Every navigation and restart path in this class goes through here after starting its next
     * activity.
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

    /**
     * The loop is restarted only when it is not running, no dialog is open, and the game is not in
     * the death or game-over state unless gameStop set mGameStopSwitch. For example, after the
     * home key in mid-play, onPause stopped the game with no dialog, so it restarts; after game
     * over, mDialogState is true and it does not.
     */
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if(mGameView != null) {
            if (!mIsRunnable) {
                if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
                    mGameView.gameStart();
            }
        }

        // musicStart plays the main track only after gameplay has begun, so resuming during the
        // intro leaves it silent.
        musicStart();
    }

    /**
     * mHomeSwitch tells the loop and the death pause that the app was left. gameStop then clears
     * mIsRunnable so the running loop exits at its next check.
     */
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /********************** GameView Class **********************/
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Registers the view as its own surface and touch listener. It also creates the Sound set
         * and both music players; the intro track plays once, and the main track loops.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }


		/**
		 * Starts one frame-loop thread and four timers. mIsRunnable and mLoopThread are set before
		 * the thread starts, so its first checks pass. Each call builds new Timer objects, so the
		 * previous ones must have been cancelled by gameStop, which every caller in this class
		 * ensures through the !mIsRunnable checks.
		 */
		public void gameStart() {
			mGameStopSwitch = false;

			Thread thread = new Thread(new Runnable() {
				// Stays 1 until the first frame after the stage is cleared
				private int primary = 1;

				@Override
				public void run() {
					try {
						// The first frame comes one second after start.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					while (true) {
						// Frame start time, used after the locked section to pace frames to about
						// mSleepTime milliseconds.
						long start = System.currentTimeMillis();
						// The surface callbacks and soundReset lock the same monitor, so objects
						// are never rebuilt and Sound is never swapped while a frame is drawn.
						synchronized (HardStage2_3_TextureView.this) {
							// A loop thread that a later start has replaced ends here.
							if (mLoopThread != Thread.currentThread()) {
								break;
							}
							// A loop started after a home press clears mHomeSwitch and carries on.
							// Once mIsRunnable is false, the loop ends whatever mHomeSwitch holds.
							if (mIsRunnable && mHomeSwitch) {
								mHomeSwitch = false;
							} else if (!mIsRunnable && mHomeSwitch) {
								break;
							} else if (!mIsRunnable && !mHomeSwitch) {
								break;
							}
							// Fallback build with the stored screen size if the surface callback
							// has not built the objects yet.
							if (!mReadyObjectCheck) {
								readyObject(mScreenWidth, mScreenHeight);
							}

							// lockCanvas returns null when no surface is available. The pass then
							// restarts at once, skipping the frame sleep.
							mCanvas = lockCanvas();
							if (mCanvas == null) {
								continue;
							}

							mCanvas.drawColor(Color.BLACK);

							// During the intro, stageNumberShow posts the canvas itself, so the
							// pass ends at the next check. On the last intro frame it clears the
							// switch and locks a fresh canvas, and the same pass continues into
							// gameplay.
							if (mStageNumberShowSwitch) {
								stageNumberShow();
							}

							if (mStageNumberShowSwitch || mCanvas == null) {
								continue;
							}

							// mBlockCount works as the "gameplay has begun" marker: 0 until the
							// first gameplay frame, then 10. musicStart and MP gain test it, and
							// this first frame plays the start sound and draws the first ten list
							// entries, which are the blocks.
							if (mBlockCount != 10 && mIsRunnable) {
								if (mSound != null) {
									mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
								}

								mBlockCount = 10;

								for (int i = 0; i < mBlockCount; i++) {
									mObjectList.get(i).draw(mCanvas, mPaint);
								}
							}

							// Snapshot of ball and pad edges that every collision check below uses
							// for this frame.
							setBallLTRB();
							setPadLTRB();

							// Skill 2 suspends ball, wall, pad and item physics. Arrows keep
							// hitting blocks.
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

							mHP_Bar.setProgress(mHP);
							if (mSkillState) {
								mMP_Bar.setProgress(mMP);
							}

							// Objects are drawn in list order: blocks, pad, ball, particles,
							// items, arrows, then skill objects. Later entries appear on top.
							if (mBlockCount == 10) {
								for (DrawObject drawObject : mObjectList) {
									drawObject.draw(mCanvas, mPaint);
								}
							}

							// Cleared when no block has hard ≥ 1. The primary flag makes the
							// one-time part run on the first cleared frame: save the clear and the
							// coins, and set life 10 and HP 300 so the game-over check below does
							// not fire. The ball, arrows and skill objects are removed from
							// drawing, and the buttons are shown on the UI thread.
							if (getBlockCount() <= 0) {
								if (primary == 1) {
									primary = 0;

									mEditor.putBoolean("Hard Stage 2-3 Clear", true).commit();
									mEditor.putInt("Coin", mCoin).commit();
									mLife = 10;
									mHP = 300;

									mObjectList.remove(mBall);
									for (Arrow anArrow : mArrow) {
										mObjectList.remove(anArrow);
									}
									for (Skill1 aSkill1 : mSkill1) {
										mObjectList.remove(aSkill1);
									}
									for (Skill3 aSkill3 : mSkill3) {
										mObjectList.remove(aSkill3);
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

								// Every cleared frame draws "C L E A R" in magenta at 20% of the
								// screen height. Its size is six ball radii.
								mPaint.setColor(Color.MAGENTA);
								mPaint.setTextSize(mBallRadius * 6);
								mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.20f, mPaint);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mPreviousStageButton.setAlpha(mButtonAlphaSet);
										mHomeButton.setAlpha(mButtonAlphaSet);
										mNextStageButton.setAlpha(mButtonAlphaSet);

										// At about 0.5 alpha, which is roughly 50 frames after the
										// clear, a single one-in-three roll decides whether a
										// loaded interstitial is shown. mInterstitialAdSwitch
										// stops further tries.
										if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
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
								// Alpha rises by 0.01 per frame until it reaches 1.
								if (mButtonAlphaSet < 1) {
									try {
										mButtonAlphaSet += 0.01;
									} catch (Throwable throwable) {
										throw new IllegalMonitorStateException();
									}
								}
								// Item timers are zeroed so itemState_ShowAndApply turns off any
								// active effect after the clear.
								mItemTimer_Meteor = 0;
								mItemTimer_SizeUp = 0;
								mItemTimer_Magnet = 0;
								mItemTimer_LengthUp = 0;
								mItemTimer_ArrowFire = 0;
							}

							// gameOverDialog calls gameStop, which clears mIsRunnable, so this
							// loop exits at its next check while the dialog decides what follows.
							if (mLife <= 0 || mHP <= 0) {
								gameOverDialog();
							}

							unlockCanvasAndPost(mCanvas);
						}
						// The target frame time minus the elapsed time. With mSleepTime 16, a 5 ms
						// frame sleeps 11 ms, and a 20 ms frame gives a negative value and no
						// sleep.
						long sleepTime = (mSleepTime - System.currentTimeMillis()) + start;

						if (sleepTime > 0) {
							try {
								Thread.sleep(sleepTime);
							} catch (InterruptedException e) {
							}
						}
					}

				}
			});
			// The flag and the current-thread marker are set before start. An older loop that is
			// still alive sees mLoopThread change and breaks out.
			mIsRunnable = true;
			mLoopThread = thread;
			thread.start();

			// Runs once per second. It ends skill 3 when MP is used up, drains 3 MP per second
			// while skill 3 runs, and otherwise adds mMP_Plus until the bar is full, but only once
			// gameplay has begun. Example: a max of 30 refills in 30 seconds, or 15 with
			// "double_mp".
			mTask = new TimerTask() {
				@Override
				public void run() {
					if (mSkill3_Switch) {
						if (mMP <= 0) {
							// Ending skill 3 dims the button and puts the four objects back in
							// place by index.
							ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 0.5f, mSkillUse);
							mSkill3_Switch = false;
							for (int i = 0; i < mSkill3.length; i++) {
								mSkill3[i].setSwitch(false);
								mSkill3[i].setXY(i);
							}
						}
					}
					if (mSkill3_Switch) {
						mMP -= 3;
					}

					if (mSkillState) {
						if (mMP < mMP_Bar.getMax()) {
							if (mBlockCount == 10) {
								if (!mSkill3_Switch) {
									mMP += mMP_Plus;
								}

								if (mMP >= mMP_Bar.getMax()) {
									if (!mSkill3_Switch) {
										// The button returns to full alpha on the tick that fills
										// the meter. It stays unchanged while skill 3 is running.
										ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 1.f, mSkillUse);
									}
								}
							}
						}
					}

					// The labels show the values before this tick's decrement. The decrement
					// appears on the next tick or at the next pickup.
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

					// Item countdown pauses during the skill-2 flight, so effects are not lost
					// while the ball is frozen.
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
			mTimer.schedule(mTask, 1000, 1000);

			// Every ten seconds the Sound set is released and rebuilt. soundReset locks the
			// activity, so this waits for any frame in progress.
			mSoundResetTask = new TimerTask() {
				@Override
				public void run() {
					HardStage2_3_TextureView.this.soundReset();
				}
			};

			mSoundResetTimer = new Timer();
			mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

			// While arrow-fire is active, each tick launches the first idle arrow from the pad's
			// horizontal centre, three ball radii above the pad top. For example, a pad spanning
			// 100 to 300 fires at x = 200. When all 15 arrows are in flight, that tick fires
			// nothing.
			mArrowFireTask = new TimerTask() {
				@Override
				public void run() {
					if (mItemState.getItemState_ArrowFire()) {
						for (Arrow anArrow : mArrow) {
							if (!anArrow.getItemState_ArrowFire()) {
								anArrow.setItemState_ArrowFire(true);
								anArrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft,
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
			// The period comes from "Arrow Fire Speed", 1500 ms by default.
			mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

			// Damages the pad while it overlaps a thorn block that is still alive
			mCheckCollisionTask = new TimerTask() {
				@Override
				public void run() {
					// Skipped during skill 2, and blocks with hard below 1 are ignored. The pad
					// counts as touching when its centre is inside the block, when it spans the
					// block's top or bottom edge while overlapping it horizontally, or when it
					// spans the block's left or right edge while overlapping it vertically. The
					// horizontal tests use the pad's hit points, and the vertical tests use this
					// frame's mPadTop and mPadBottom.
					if (!mSkill2_Switch) {
						for (ThornMovingBlock3 block : mBlocks) {
							if (block.getHard() < 1) {
								continue;
							}

							boolean touch = false;
							boolean conflict = mPad.getX() > block.getLeft() && mPad.getX() < block.getRight() &&
									mPad.getY() > block.getTop() && mPad.getY() < block.getBottom();
							boolean pass = mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getBottom() && mPadBottom > block.getBottom();
							boolean pass2 = mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getTop() && mPadBottom > block.getTop();
							boolean cross = mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getLeft() && mPadTop < block.getBottom() && mPadBottom > block.getTop();
							boolean cross2 = mPad.getRightHitPoint() > block.getRight() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getBottom() && mPadBottom > block.getTop();

							if (conflict) {
								touch = true;
							} else if (pass) {
								touch = true;
							} else if (pass2) {
								touch = true;
							} else if (cross) {
								touch = true;
							} else if (cross2) {
								touch = true;
							}

							if (touch) {
								// Each 100 ms of contact costs 2 HP. With the default 3 HP,
								// contact on two ticks leaves -1, and the frame loop's HP check
								// then opens game over.
								mHP = mHP - 2;
								mPad.setAlphaSwitch(true);
								mPad.setAlphaIndex123(0);
								boom2_2(mPad.getX(), mPad.getY());
							}
						}
					}
				}
			};

			mCheckCollisionTimer = new Timer();
			// Contact is checked every 100 ms, starting one second after start.
			mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
		}


        /**
         * Saves the coins, clears mIsRunnable so the loop exits, and sets mGameStopSwitch, which
         * onResume reads. It then cancels every task and timer created by gameStart. gameStart
         * must have run before, since the tasks and timers are used without null checks.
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
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }


        /**
         * Draws one intro frame per loop pass. Frames 0 to 17 build "HARD" over "STAGE 2-3" one
         * letter at a time and then take it apart, and frame 17 is blank. Each frame waits 100 ms
         * first, frame 8 holds for another 1.2 s, and the end adds 1.2 s more, about 4.2 s in
         * total.
         */
        public void stageNumberShow() {//关卡开始数字显示

            // The intro track starts with frame 0 when music is on.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.MAGENTA);
            // Text is six ball radii tall and centred by the paint's alignment. The two lines sit
            // 3.5 radii above and below the screen centre.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);

                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                    default:
                        break;

                }

                // This method posts the frame itself, and the loop's next check skips its own
                // unlockCanvasAndPost for intro frames.
                unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After frame 17 the intro ends. The paint returns to white at two radii for
                // normal text, the main music starts if enabled, and a new canvas is locked so the
                // calling pass can go on into gameplay.
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    mCanvas = this.lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Sets mDialogState and mDeathOrGameOverSwitch before gameStop, so onResume will not
         * restart the loop behind the dialog. It waits one second on the calling thread, then
         * builds the dialog on the UI thread.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {}
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout mLayout = new LinearLayout(getContext());
                    mLayout.setOrientation(LinearLayout.VERTICAL);
                    mLayout.setGravity(Gravity.CENTER);

                    RadioGroup mRadioGroup = new RadioGroup(getContext());
                    final RadioButton mRadioButton = new RadioButton(getContext());
                    final RadioButton mRadioButton_1 = new RadioButton(getContext());
                    final RadioButton mRadioButton_2 = new RadioButton(getContext());
                    final RadioButton mRadioButton_3 = new RadioButton(getContext());

                    // With free revives left, the choices are a free revive, restart or main menu.
                    // Otherwise they are an ad revive, a 450-coin revive that shows the current
                    // coins, restart or main menu.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        mRadioGroup.addView(mRadioButton);
                        mRadioGroup.addView(mRadioButton_1);
                        mRadioGroup.addView(mRadioButton_2);
                        mRadioGroup.setGravity(Gravity.CENTER);
                        mRadioButton.setChecked(true);
                        mRadioButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        mRadioButton.setTextSize(20);
                        mRadioButton_1.setText(getString(R.string.Restart));
                        mRadioButton_1.setTextSize(20);
                        mRadioButton_2.setText(getString(R.string.GoToMain));
                        mRadioButton_2.setTextSize(20);
                        mLayout.addView(mRadioGroup);
                    } else {
                        mRadioGroup.addView(mRadioButton);
                        mRadioGroup.addView(mRadioButton_1);
                        mRadioGroup.addView(mRadioButton_2);
                        mRadioGroup.addView(mRadioButton_3);
                        mRadioGroup.setGravity(Gravity.CENTER);
                        mRadioButton.setChecked(true);
                        mRadioButton.setText(getString(R.string.AdRevive));
                        mRadioButton.setGravity(Gravity.CENTER);
                        mRadioButton.setTextSize(20);
                        mRadioButton_1.setText(getString(R.string.CoinRevive, 450, mCoin));
                        mRadioButton_1.setGravity(Gravity.CENTER);
                        mRadioButton_1.setTextSize(20);
                        mRadioButton_2.setText(getString(R.string.Restart));
                        mRadioButton_2.setTextSize(20);
                        mRadioButton_3.setText(getString(R.string.GoToMain));
                        mRadioButton_3.setTextSize(20);
                        mLayout.addView(mRadioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(mLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The dialog cannot be dismissed by the back key or an outside touch, so one
                    // of the radio choices has to settle it.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false); // 防止意外关闭对话框
                    mAlertDialog.show();
                    // The OK listener is attached after show() in place of the builder's default.
                    // As a result the dialog stays open unless a branch cancels it, which lets the
                    // failed ad or coin attempts rewrite the radio text and wait for another
                    // choice.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A free revive costs one of the remaining revives. It clears the
                            // dialog and death flags, turns a falling ball upward, reloads life
                            // and HP from their saved start values, and restarts the loop if it is
                            // stopped.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (mRadioButton.isChecked()) {
                                    mFreeRevivalCount--; // 免费复活次数减1
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A positive Y speed means the ball moves down, so negating it
                                    // sends the ball upward after a revive.
                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(- mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else if (mRadioButton_1.isChecked()) {
                                    HardStage2_3_TextureView.this.soundRelease();
                                    HardStage2_3_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // A restart opens a new instance of this same stage and then
                                    // ends this one through activityEnd.
                                    Intent intent = new Intent(HardStage2_3_TextureView.this, HardStage2_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_TextureView.this.activityEnd();
                                } else if (mRadioButton_2.isChecked()) {
                                    HardStage2_3_TextureView.this.soundRelease();
                                    HardStage2_3_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage2_3_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_TextureView.this.activityEnd();
                                }
                            } // 免费复活不可用时才可以用广告或金币复活
                            else if (mRadioButton.isChecked()) {
                                // 有缓存时进行广告展示，无缓存时提示出错并进行广告加载
                                if (mRewardedVideoAd.isLoaded()) {
                                    // A loaded ad is shown, and the revive itself happens later in
                                    // onRewarded through adReviveDialog. Without one, the option
                                    // text reports the failure and a new load starts while the
                                    // dialog stays open.
                                    mRewardedVideoAd.show();
                                } else {
                                    mRadioButton.setText(getString(R.string.AdReviveFailMessage));
                                    HardStage2_3_TextureView.this.loadRewardedVideoAd();
                                }
                            } else if (mRadioButton_1.isChecked()) {
                                // The coin revive deducts 450 coins and otherwise revives the same
                                // way as a free revive. The new coin total is saved at the next
                                // gameStop or activityEnd.
                                if (mCoin >= 450) {
                                    mCoin = mCoin - 450;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(- mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else {
                                    // Not enough coins: the option's text changes, and the dialog
                                    // stays open for another choice.
                                    mRadioButton_1.setText(getString(R.string.CoinReviveFail));
                                }
                            } else if (mRadioButton_2.isChecked()) {
                                HardStage2_3_TextureView.this.soundRelease();
                                HardStage2_3_TextureView.this.musicStop();
                                mAlertDialog.cancel();
                                Intent intent = new Intent(HardStage2_3_TextureView.this, HardStage2_3_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                HardStage2_3_TextureView.this.activityEnd();
                            } else if (mRadioButton_3.isChecked()) {
                                HardStage2_3_TextureView.this.soundRelease();
                                HardStage2_3_TextureView.this.musicStop();
                                mAlertDialog.cancel();
                                Intent intent = new Intent(HardStage2_3_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                HardStage2_3_TextureView.this.activityEnd();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball's edges once per frame so every later check in the frame, and the timer
         * threads, see the same values.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's edges, then moves the pad one third of a ball radius per frame while a
         * move button is held and length-up is off. Direction 1 moves up while the top is below
         * the top limit, and direction 2 moves down while the bottom is above the screen height.
         * With radius 27 that is 9 px per frame, so the 162 px upward range takes 18 frames. Moves
         * made here show in the next frame's snapshot.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius/3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * A side bounce happens only while the ball is moving toward that wall, so a ball still
         * overlapping the wall after reversing is not flipped back. Particle directions are 1 for
         * the left wall, 2 for the right, 3 for the top, and 5 for pads and blocks.
         */
        public void checkWallCollision() {
            // 左右墙反弹
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(- mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(- mBall.getSpeedY());
            }
            // The ball is lost once its top is 100 px below the screen. One life is taken, and
            // mIsRunnable and mDeathOrGameOverSwitch mark a one-second pause that this thread
            // sleeps through. The loop only resumes if no dialog opened and the app was not left
            // meanwhile.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}

                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                // The ball restarts at the screen centre, two thirds of the way down. Reversing
                // both speeds sends a ball that was falling back upward. When lives reach 0, the
                // loop's end-of-frame check opens game over.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }


        /**
         * dx widens the test for whether the ball was above the pad last frame: 1 normally, 3
         * while the move buttons shift the pad, and 10 with length-up, when the pad follows the
         * finger in both axes.
         */
        public void checkPadCollision() {
            int dx = 1;
            if (mItemState.getItemState_LengthUp()) {
                dx = 10;
            } else {
                if (mPadY_Location != 0)
                    dx = 3;
            }

            // A hit needs the ball bottom at or below the pad top, and the bottom minus dx frames
            // of Y speed at or above it. With speed 8, dx 1 and pad top 1000, a bottom of 1005
            // hits (997 ≤ 1000), but a bottom of 1012 does not (1004).
            if(mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * dx <= mPadTop)
                // ball 과 pad 가 y좌표를 기준으로 충돌했다면
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    // ball 과 pad 가 x좌표를 기준으로도 충돌했다면


                    boom1(mBall.getX(), mBallBottom, 5, false);

                    if (mSound != null)
                        mSound.padOrWallCollisionSound(mSoundEffect);

                    // After the flip the speed is negative, which means upward. Each bounce adds
                    // (radius − radius/3)/10 of upward speed until it reaches one radius. With
                    // radius 27 the step is 1.8, so -12 becomes -13.8, and anything beyond -27 is
                    // clamped to -27.
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (mBall.getSpeedY() > -mBallRadius)
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    else if (mBall.getSpeedY() < -mBallRadius)
                        mBall.setSpeedY(-mBallRadius);


                    // ball 과 pad 의 왼쪽 범위 좌표와 부딪혔다면
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        // A ball centre at or left of the pad's left speed point pushes X speed
                        // left by radius/3, capped at 1.5 radii. With radius 27, 0 becomes -9, and
                        // -45 is clamped to -40.5. The right side below mirrors this.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                    }

                    // ball 과 pad 의 오른쪽 범위 좌표와 부딪혔다면
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                            mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }

        }

        /**
         * Normal mode tests each of the four block faces separately. A face counts when the ball
         * straddles it and stepping back three frames of speed puts the ball outside it. For the
         * bottom face with Y speed -10, a top of 495 against a block bottom of 500 gives 525 >
         * 500, so it counts. Each face that matches reverses that axis, spawns hit particles with
         * sound and an item roll, and registers the hit. More than one face can match in a single
         * frame.
         */
        public void checkBlockCollision_Ball() {
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getIsExist()) {
                    if(!mItemState.getItemState_Meteor()) {

                        if (mBallTop - mBall.getSpeedY() * 3 > mBlock.getBottom() && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallBottom - mBall.getSpeedY() * 3 < mBlock.getTop() && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getTop() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallRight - mBall.getSpeedX() * 3 < mBlock.getLeft() && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallLeft - mBall.getSpeedX() * 3 > mBlock.getRight() && mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                    }

                    else {
                        // Meteor mode does not bounce. Any overlap, whether the centre is inside
                        // or an edge is straddled, triggers a meteor explosion and a hit, and this
                        // is checked every frame while the ball passes through the block.
                        if(mBall.getX() > mBlock.getLeft() && mBall.getX() < mBlock.getRight() && mBall.getY() > mBlock.getTop() && mBall.getY() < mBlock.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        }
                        else {
                            if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getBottom()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                mBlock.setCollision();
                            } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getTop() && mBallBottom > mBlock.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                mBlock.setCollision();
                            } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                mBlock.setCollision();
                            } else if (mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                mBlock.setCollision();
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            // The loop variable shadows the mArrow array inside the body. The array named in the
            // loop header is the field.
            for (Arrow mArrow : mArrow) {
                if(mArrow.getItemState_ArrowFire()) {
                    for (ThornMovingBlock3 mBlock : mBlocks) {
                        if (mBlock.getIsExist()) {
                            // Face tests run in the order bottom, top, left, right, and the first
                            // match per block wins. The arrow is switched off, but the block loop
                            // goes on, so one arrow overlapping two blocks hits both in that
                            // frame.
                            if (mArrow.getRight() > mBlock.getLeft() && mArrow.getLeft() < mBlock.getRight() && mArrow.getTop() < mBlock.getBottom() && mArrow.getBottom() > mBlock.getBottom()) {
                                boom1(mArrow.getX(), mArrow.getTop(), 5, true);
                                mBlock.setCollision();
                                mArrow.setItemState_ArrowFire(false);
                            } else if (mArrow.getRight() > mBlock.getLeft() && mArrow.getLeft() < mBlock.getRight() && mArrow.getTop() < mBlock.getTop() && mArrow.getBottom() > mBlock.getTop()) {
                                boom1(mArrow.getX(), mArrow.getBottom(), 5, true);
                                mBlock.setCollision();
                                mArrow.setItemState_ArrowFire(false);
                            } else if (mArrow.getRight() > mBlock.getLeft() && mArrow.getLeft() < mBlock.getLeft() && mArrow.getTop() < mBlock.getBottom() && mArrow.getBottom() > mBlock.getTop()) {
                                boom1(mArrow.getRight(), mArrow.getY(), 5, true);
                                mBlock.setCollision();
                                mArrow.setItemState_ArrowFire(false);
                            } else if (mArrow.getRight() > mBlock.getRight() && mArrow.getLeft() < mBlock.getRight() && mArrow.getTop() < mBlock.getBottom() && mArrow.getBottom() > mBlock.getTop()) {
                                boom1(mArrow.getLeft(), mArrow.getY(), 5, true);
                                mBlock.setCollision();
                                mArrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // skill1
            for (Skill1 mSkill1 : mSkill1) {
                // Same face tests as arrows. A skill-1 hit also calls minusHard, and the
                // projectile is switched off.
                if (mSkill1.getSwitch()) {
                    for (ThornMovingBlock3 mBlock : mBlocks) {
                        if (mBlock.getIsExist()) {
                            if (mSkill1.getRight() > mBlock.getLeft() && mSkill1.getLeft() < mBlock.getRight() && mSkill1.getTop() < mBlock.getBottom() && mSkill1.getBottom() > mBlock.getBottom()) {
                                boom1(mSkill1.getX(), mSkill1.getTop(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mSkill1.setSwitch(false);
                            } else if (mSkill1.getRight() > mBlock.getLeft() && mSkill1.getLeft() < mBlock.getRight() && mSkill1.getTop() < mBlock.getTop() && mSkill1.getBottom() > mBlock.getTop()) {
                                boom1(mSkill1.getX(), mSkill1.getBottom(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mSkill1.setSwitch(false);
                            } else if (mSkill1.getRight() > mBlock.getLeft() && mSkill1.getLeft() < mBlock.getLeft() && mSkill1.getTop() < mBlock.getBottom() && mSkill1.getBottom() > mBlock.getTop()) {
                                boom1(mSkill1.getRight(), mSkill1.getY(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mSkill1.setSwitch(false);
                            } else if (mSkill1.getRight() > mBlock.getRight() && mSkill1.getLeft() < mBlock.getRight() && mSkill1.getTop() < mBlock.getBottom() && mSkill1.getBottom() > mBlock.getTop()) {
                                boom1(mSkill1.getLeft(), mSkill1.getY(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mSkill1.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * During the skill-2 flight, every live block whose box overlaps the pad's snapshot box
         * registers a hit, on each frame the overlap lasts.
         */
        public void checkBlockCollision_Skill2() {
            // skill2
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getIsExist()) {
                    if (mBlock.getBottom() >= mPadTop && mBlock.getRight() >= mPadLeft && mBlock.getLeft() <= mPadRight && mBlock.getTop() <= mPadBottom) {
                        mBlock.setCollision();

                    }
                }
            }
        }

        /**
         * A block counts as remaining while its hard value is at least 1. The clear check and the
         * thorn-damage timer use the same threshold.
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getHard() >= 1)
                    blockCount++;
            }

            return blockCount;
        }


        /**
         * With effect set, a random one of three hit sounds plays and an item may drop at (x, y).
         * It then activates up to 15 idle particles from the 150-particle pool, all with direction
         * n; if only 10 are idle, only 10 appear.
         */
        public void boom1(float x, float y, int n, boolean effect) {

            if(effect) {

                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                setItemPercent(x, y);
            }

            int boomCount = 0;
            for (Boom1 mBoom1 : mBoom1) {
                if (!mBoom1.getCollisionCheck()) {
                    mBoom1.setLocationAndSpeedXY(x, y);
                    mBoom1.setDirection(n);
                    mBoom1.setCollisionCheck(true);
                    boomCount++;
                }
                if (boomCount >= 15)
                    break;
            }
        }

        public void boom2_1(float x, float y) {
            // The sound plays when the counter is 0. The counter wraps at 10, so hits 1, 11, 21
            // and so on are audible. Each hit still rolls for an item and takes one idle
            // explosion, or none if all 50 are busy.
            if(mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            for (Boom2 mBoom2 : mBoom2) {
                if (!mBoom2.getCollisionCheck()) {
                    mBoom2.setXY(x, y);
                    mBoom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;

            if(mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;

        }

        /**
         * Pad damage effect: a pad-hit sound plus one explosion from the ten-slot pool, skipped
         * when all ten are busy.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            for (Boom2 mBoom3 : mBoom3) {
                if (!mBoom3.getCollisionCheck()) {
                    mBoom3.setXY(x, y);
                    mBoom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Fires every idle particle of the 100-particle pool at (x, y), each in a random direction
         * from 1 to 5. skillRunner calls it once when the pad hits the ceiling.
         */
        public void boom3(float x, float y) {
            for (Boom1 mBoom4 : mBoom4) {
                if (!mBoom4.getCollisionCheck()) {
                    mBoom4.setLocationAndSpeedXY(x, y);
                    mBoom4.setDirection(mRan.nextInt(5) + 1);
                    mBoom4.setCollisionCheck(true);
                }
            }
        }


        public void setItemPercent(float x, float y) {

            // r is drawn from 0 to mItemPercent - 1. Values 5, 10, 15, 20 and 25 drop the effect
            // items 4 to 8. Any other value below 100 gets a second roll, while r ≥ 100, which is
            // only possible with the meteor bound of 300, drops nothing.
            int percent = mRan.nextInt(mItemPercent);

            switch (percent) {  // 출현확률 낮추기
                case 5: itemLocationSet(x, y, 4); break; // 나래비행기 운석
                case 10: itemLocationSet(x, y, 5); break; // 키 및 볼사이즈 up
                case 15: itemLocationSet(x, y, 6); break; // 자석
                case 20: itemLocationSet(x, y, 7); break; // 키 길이 up
                case 25: itemLocationSet(x, y, 8); break; // 화살 난사
                default:
                    // 확률이 벗어나면 아무것도 안나오게 한다.
                    if (percent >= 100) { return; }

                    // Second roll from 0 to 29: 0 gives a gold coin (item 3), 1 to 3 a coin (item
                    // 1), 4 to 9 a token (item 2), and 10 to 29 nothing. With the default bound
                    // 70, each effect item has a 1/70 chance, and 65/70 of rolls reach this step
                    // with a 1/3 chance of a drop.
                    switch (mRan.nextInt(30)) { // 0~9일 때만 아이템 출현 (0~29)
                        case 0: itemLocationSet(x, y, 3); break; // 황금 코인 0
                        case 1: case 2: case 3: itemLocationSet(x, y, 1); break; // 코인 1 2 3
                        case 4: case 5: case 6: case 7: case 8: case 9:
                            itemLocationSet(x, y, 2); // 토큰 4 5 6 7 8 9
                            break;
                        default: break;
                    }
                    break;
            }

        }

        /**
         * Puts the item in the first free slot of the 50-slot pool. When all slots are in use, the
         * drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {

            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {

            // A tolerance multiplier, set the same way as dx in checkPadCollision, used by the
            // crossing test for ordinary items.
            int speedCollision;

            if (mItemState.getItemState_LengthUp()) {
                speedCollision = 10;
            } else {
                if (mPadY_Location != 0) {
                    speedCollision = 3;
                } else {
                    speedCollision = 1;
                }
            }

            for (ItemDraw itemDraw : mItemDraw) {

                // Items 9 and 10 harm the pad instead of rewarding it. They hit when their bottom
                // crosses the pad top within one frame of their speed: item 9 checks the full pad
                // width and costs 2 HP, item 10 checks only the pad's hit points and costs 4 HP.
                // Both flash the pad and vanish.
                if (itemDraw.getItemNumber() == 9) { // super meteor인데 적이라 따로 계산해야한다.
                    if (itemDraw.getDrawCheck() &&
                            itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight ) {

                        mHP -= 2;
                        boom2_2(itemDraw.getX(), itemDraw.getBottom()); // 폭발 이펙트 호출
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    speedCollision = 1;

                } else if(itemDraw.getItemNumber() == 10) { // 적탄을 먹을경우!
                    if (itemDraw.getDrawCheck() &&
                            itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop &&
                            itemDraw.getRight() >= mPad.getLeftHitPoint() && itemDraw.getLeft() <= mPad.getRightHitPoint() ) {

                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY()); // 폭발 이펙트 호출
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    speedCollision = 1;

                } else {

                    // Without magnet, an item is caught when its bottom crosses the pad top within
                    // speedCollision frames of its speed. With magnet, it is caught when the pad
                    // centre is within three radii of the item centre on both axes.
                    if (!mItemState.getItemState_Magnet()) { // 자석 상태가 아닌 경우
                        if (itemDraw.getDrawCheck() &&
                                itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - itemDraw.getSpeedY() * speedCollision <= mPadTop &&
                                itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {

                            // Coins add 1, 5 or 10. Effect items add 10 seconds to their timer.
                            // Size-up also lifts the ball by three radii, matching the tripled
                            // radius it is about to get.
                            switch (itemDraw.getItemNumber()) {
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

                            itemDraw.setDrawCheck(false);

                            if (mSound != null) {
                                // Items 1 to 3 are coins and use coin sound 1; effect items use
                                // sound 0.
                                if (itemDraw.getItemNumber() <= 3) {  // 1~3이면 코인
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }

                    } else { // 자석 상태인 경우, 보정치로 아이템을 먹게 세팅

                        if (itemDraw.getDrawCheck() &&
                                mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                                mPad.getX() >= itemDraw.getX() - (mBallRadius * 3) &&
                                mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                                mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {

                            switch (itemDraw.getItemNumber()) {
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

                            itemDraw.setDrawCheck(false);

                            if (mSound != null) {
                                if (itemDraw.getItemNumber() <= 3) {  // 1~3이면 코인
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
         * Each of the five effects is applied when its timer rises above 0 and undone when it
         * drops to 0, with mItemState recording the current state. In steady frames nothing
         * changes, except that magnet steers items every frame.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {

                if (!mItemState.getItemState_Meteor()) {

                    ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor mode lowers drop chances by widening the roll to 300. When the effect
                    // ends, the saved bound is read again.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);
                }

            } else if (mItemState.getItemState_Meteor()) {

                ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);

                mItemPercent = mSP.getInt("Item Percent", 70);

                mBall.setItemState_Meteor(false);

                mItemState.setItemState_Meteor(false);
            }
            if (mItemTimer_SizeUp >= 1) {

                if (!mItemState.getItemState_SizeUp()) {

                    ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);

                    // mBallRadius is never changed, so the ball goes to three times the base
                    // radius and back to exactly the base size.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {

                ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);

                mBall.setRadius(mBallRadius);

                mBall.setItemState_SizeUp(false);

                mItemState.setItemState_SizeUp(false);
            }
            if (mItemTimer_Magnet >= 1) {

                if (!mItemState.getItemState_Magnet()) {

                    // When magnet starts, every item gets a speed of one radius on both axes.
                    // After that, each visible ordinary item is steered toward the pad's centre
                    // each frame and snapped onto the pad's axis within three radii. Items 9 and
                    // 10 keep falling straight at radius/3.
                    for (ItemDraw draw : mItemDraw) {

                        draw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw draw : mItemDraw) {

                    if (draw.getDrawCheck()) {

                        if (draw.getItemNumber() != 9 && draw.getItemNumber() != 10) {

                            if (mPad.getX() > draw.getX()) {

                                draw.setSpeedX(mBallRadius);

                            } else if (mPad.getX() < draw.getX()) {

                                draw.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3) {

                                draw.setX(mPad.getX());
                            }
                            if (mPad.getY() > draw.getY()) {

                                draw.setSpeedY(mBallRadius);

                            } else if (mPad.getY() < draw.getY()) {

                                draw.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {

                                draw.setY(mPad.getY());
                            }
                        } else {

                            draw.setSpeedXY(0, mBallRadius / 3);
                        }
                    }
                }
            } else if (mItemState.getItemState_Magnet()) {

                // When magnet ends, every item falls straight at one third of the radius again.
                for (ItemDraw draw : mItemDraw) {

                    draw.setSpeedXY(0, mBallRadius / 3);
                }
                ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

                mItemState.setItemState_Magnet(false);
            }
            if (mItemTimer_LengthUp >= 1) {

                if (!mItemState.getItemState_LengthUp()) {

                    // The pad grows to three times its half width on each side of its centre. With
                    // width 1080, the half width is 216, so the pad spans 1296 px, wider than the
                    // screen. It also moves back to its resting height.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) {

                // Returns the pad to its normal width and resets the resting height to the
                // starting values, discarding any move-button drift.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);

                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;

                ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);

                mItemState.setItemState_LengthUp(false);
            }
            if (mItemTimer_ArrowFire >= 1) {

                if (!mItemState.getItemState_ArrowFire()) {

                    ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) {

                ViewAlpha.setOnUiThread(HardStage2_3_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                mItemState.setItemState_ArrowFire(false);
            }
        }

        /**
         * Runs at most one skill per frame, in the same order as the button image: 1, then 2, then
         * 3. Skill 1 only needs collision checks here. Skills 2 and 3 also require their running
         * flag.
         */
        public void skillRunner() {

            if (mSkill1_Equip) { // 스킬1번 발동

                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) { // 스킬2번 발동

                // The pad climbs by a speed that grows by 1 each frame. Starting from 0, the
                // distance after n frames is n(n+1)/2, so a pad top at 1500 needs about 55 frames.
                // Blocks it overlaps on the way are hit.
                if (mPadTop > -1 && mPadTop != 0) {

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed += 1;

                } else {

                    // The blast fires only when the top has passed -1. Afterwards the pad is
                    // pinned at exactly 0, which falls into this branch without repeating the
                    // blast on later frames.
                    if (mPadTop < -1 && mPadTop != 0) { // 화면 위쪽에 닿았을 때

                        if (mSound != null) {

                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;

                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }

                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int skill2Boom4Count = 0;

                    for (Boom1 aMBoom4 : mBoom4) {

                        if (aMBoom4.getCollisionCheck()) {

                            skill2Boom4Count++;
                        }
                    }
                    // The pad stays pinned at the top until every ceiling-blast particle is idle,
                    // then returns to its saved position and skill2_End releases the ball and
                    // items.
                    if (skill2Boom4Count == 0) { // 폭발이 모두 끝나면 발판 원위치

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        HardStage2_3_TextureView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) { // 스킬3번 발동

                checkWallCollision_Skill3();

                checkPadCollision_Skill3();

                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the ball, skill-3 objects also bounce off the bottom edge. Each bounce reverses
         * an axis only while the object is moving toward that wall.
         */
        public void checkWallCollision_Skill3() { // 스킬3 이랑 벽과 충돌

            for (Skill3 skill : mSkill3) {

                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) // 좌,우 벽의 충돌 체크
                        || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {

                    skill.setSpeedX(-skill.getSpeedX());
                }
                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) // 상,하 벽의 충돌 체크
                        || (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {

                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * Same crossing test, tolerance and side acceleration as the ball's pad bounce, without
         * the ball's vertical speed-up or particles.
         */
        public void checkPadCollision_Skill3() { // 스킬3이랑 발판과 충돌

            for (Skill3 skill : mSkill3) {

                int itemSpeedlong = 1; // 발판 충돌 판정에 쓰는 스피드 배수

                if (mItemState.getItemState_LengthUp()) { // 길이 증가 아이템 적용 중일 때

                    itemSpeedlong = 10;

                } else if (mPadY_Location != 0) {

                    itemSpeedlong = 3;
                }

                if (skill.getBottom() >= mPadTop && (skill.getBottom() - skill.getSpeedY() * itemSpeedlong) <= mPadTop
                                                                && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {

                    skill.setSpeedY(-skill.getSpeedY()); // y축 스피드 반전

                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) { // 발판 왼쪽 부분에 맞으면 왼쪽으로 가속

                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {

                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));

                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {

                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) { // 발판 오른쪽 부분에 맞으면 오른쪽으로 가속

                        if (skill.getSpeedX() < mBallRadius * 1.5f) {

                            skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));

                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {

                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Only objects that are switched on and not in their alpha state hit blocks. The face
         * tests match the ball's, with no particles, sound or item roll.
         */
        public void checkBlockCollision_Skill3() { // 스킬3 이랑 블록과 충돌

            for (Skill3 skill : mSkill3) {

                if (skill.getSwitch() && !skill.getAlpha()) { // 스위치가 On 투명도가 off 일때

                    for (ThornMovingBlock3 block : mBlocks) {

                        if (block.getIsExist()) { // 살아 있다면

                            if (skill.getTop() - skill.getSpeedY() * 3 > block.getBottom() && skill.getRight() > block.getLeft() // 블록 밑에서 충돌
                                    && skill.getLeft() < block.getRight() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {

                                skill.setSpeedY(-skill.getSpeedY());

                                block.setCollision();
                            }
                            if (skill.getBottom() - skill.getSpeedY() * 3 < block.getTop() && skill.getRight() > block.getLeft() // 블록 위에서 충돌
                                    && skill.getLeft() < block.getRight() && skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {

                                skill.setSpeedY(-skill.getSpeedY());

                                block.setCollision();
                            }
                            if (skill.getRight() - skill.getSpeedX() * 3 < block.getLeft() && skill.getRight() > block.getLeft() // 블록 좌측에서 충돌
                                    && skill.getLeft() < block.getLeft() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {

                                skill.setSpeedX(-skill.getSpeedX());

                                block.setCollision();
                            }
                            if (skill.getLeft() - skill.getSpeedX() * 3 > block.getRight() && skill.getRight() > block.getRight() // 블록 우측에서 충돌
                                    && skill.getLeft() < block.getRight() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {

                                skill.setSpeedX(-skill.getSpeedX());

                                block.setCollision();
                            }
                        }
                    }
                }
            }
        }


        /**
         * Builds every game object for the given surface size and rebuilds mObjectList from
         * scratch. A size change therefore resets the stage's blocks and pools. The list is filled
         * with the ten blocks first, then the pad, ball, particle pools, items, arrows and skill
         * objects, and this order is also the drawing order.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();

            // Integer division: a 1080 by 1920 surface gives a radius of 1080 / 40 = 27. Most
            // sizes and speeds in the stage are multiples of this value.
            mBallRadius = width < height ? width / 40 : height / 40;
            ImageSetting imageURL = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageURL, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;

            // The pad's centre sits six radii above the life label's top. With a label top of
            // 1800, radius 27 and half height 28.8, the pad spans 1609.2 to 1666.8, and the upward
            // limit is 162 px higher at 1447.2.
            mPadBasicTop = (mLifeShowText.getTop() - mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageURL, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Blocks come in pairs that share a starting point and move in opposite directions.
            // Blocks 0 to 5 move sideways on the centre row and on rows 15 radii above and below
            // it, and blocks 6 to 9 move vertically at one third and three quarters of the width.
            // All get the same size arguments.
            mBlocks[0] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[0].setSpeedX(mBallRadius);
            mBlocks[0].setDirectionX(true);

            mBlocks[1] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[1].setSpeedX(mBallRadius);
            mBlocks[1].setDirectionX(false);

            mBlocks[2] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2) - (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[2].setSpeedX(mBallRadius);
            mBlocks[2].setDirectionX(true);

            mBlocks[3] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2) - (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[3].setSpeedX(mBallRadius);
            mBlocks[3].setDirectionX(false);

            mBlocks[4] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2) + (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[4].setSpeedX(mBallRadius);
            mBlocks[4].setDirectionX(true);

            mBlocks[5] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2) + (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[5].setSpeedX(mBallRadius);
            mBlocks[5].setDirectionX(false);

            mBlocks[6] = new ThornMovingBlock3(imageURL, (width / 3), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[6].setSpeedY(mBallRadius);
            mBlocks[6].setDirectionY(true);

            mBlocks[7] = new ThornMovingBlock3(imageURL, (width / 3), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[7].setSpeedY(mBallRadius);
            mBlocks[7].setDirectionY(false);

            mBlocks[8] = new ThornMovingBlock3(imageURL, width - (width / 4), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[8].setSpeedY(mBallRadius);
            mBlocks[8].setDirectionY(true);

            mBlocks[9] = new ThornMovingBlock3(imageURL, width - (width / 4), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[9].setSpeedY(mBallRadius);
            mBlocks[9].setDirectionY(false);

            // Every block starts alive, and the blocks take list positions 0 to 9, which the first
            // gameplay frame draws by index.
            for (int i = 0; i < mBlocks.length; i++) {
                mBlocks[i].setIsExist(true);
                mObjectList.add(mBlocks[i]);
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
                mBoom3[i] = new Boom2(mBallRadius, Color.argb(255, 0, 0, 0), Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4.length; i++) {
                // The ceiling-blast pool is split into three colours: entries 0 to 32 white, 33 to
                // 66 gray and 67 to 99 black. Each particle is twice the ball radius and gets half
                // its default speed-minus value.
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
                mItemDraw[i] = new ItemDraw(imageURL, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageURL, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Spread the skill images outward from the centre, alternating right and left
                    float advance = width / 15;
                    float backup = width / 2, backup2 = width / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageURL.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                backup += advance;
                                mSkill1[i] = new Skill1(imageURL.getSkill1_Image(), backup, height, mBallRadius);
                            } else {
                                backup2 -= advance;
                                mSkill1[i] = new Skill1(imageURL.getSkill1_Image(), backup2, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill-3 objects start three radii diagonally around the ball's
                    // starting point, each with its own index from 1 to 4.
                    mSkill3[0] = new Skill3(imageURL.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageURL.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageURL.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageURL.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++)
                        mObjectList.add(mSkill3[i]);
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's maximum is the starting HP, so the bar shows the share of HP left.
            mHP_Bar.setMax(mHP); // 최대 hp
            mHP_Bar.setProgress(mHP); // 현재 hp
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP); // 현재 mp
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // The MP needed to use a skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40
                // upgraded) and 60 for skill 3.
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
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Item icons sit left of centre and their counters right of centre, one row per effect
            // from 50% to 70% of the screen height.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }

        // Moves the pad with the finger, or sets the vertical move direction when a move button is touched.
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            // Touch is ignored during the skill-2 flight. With length-up, the pad follows the
            // finger in both axes and the move buttons are ignored.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 3 * 4.0f);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                    return true;
                }

                int mPointerCount = motionEvent.getPointerCount();
                // Only the first two pointers are read, which allows one finger to steer while the
                // other holds a move button.
                if (mPointerCount > 2)
                    mPointerCount = 2;
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // A first touch on a move button sets the vertical direction (1 up, 2
                        // down). A touch anywhere else centres the pad on the finger at its
                        // resting height and stops vertical movement.
                        if (motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom())
                            mPadY_Location = 1;
                        else if (motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom())
                            mPadY_Location = 2;
                        else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(motionEvent.getX(0) - mPadHalfWidth * 3, motionEvent.getX(0) + mPadHalfWidth * 3, 3 * 4.0f);
                                mPad.setTopBottom(motionEvent.getY(0) - mPadHalfHeight, motionEvent.getY(0) + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(motionEvent.getX(0) - mPadHalfWidth, motionEvent.getX(0) + mPadHalfWidth, 4.0f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // For each of up to two pointers, a button touch sets the direction and
                        // remembers that pointer's id so its lift can be recognised. Any other
                        // pointer moves the pad. With a single pointer, moving the pad also stops
                        // vertical movement.
                        for (int i = 0; i < mPointerCount; i++) {
                            if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            } else if (motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth * 3, motionEvent.getX(i) + mPadHalfWidth * 3, 3 * 4.0f);
                                    mPad.setTopBottom(motionEvent.getY(i) - mPadHalfHeight, motionEvent.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth, motionEvent.getX(i) + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if (mPointerCount == 1)
                                    mPadY_Location = 0;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // The index of the lifted pointer is taken from the action bits. Vertical
                        // movement stops only if that pointer was the one holding a move button.
                        final int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == motionEvent.getPointerId(pointerIndex))
                            mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting the last finger stops vertical movement.
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        for (int i = 0; i < mPointerCount; i++) {
                            if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            } else if (motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth * 3, motionEvent.getX(i) + mPadHalfWidth * 3, 3 * 4.0f);
                                    mPad.setTopBottom(motionEvent.getY(i) - mPadHalfHeight, motionEvent.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth, motionEvent.getX(i) + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if (mPointerCount == 1)
                                    mPadY_Location = 0;
                            }
                        }
                }
            }

            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The objects are rebuilt when they were never built or when the surface differs from
            // the saved size. For example, saved 1080 by 1920 against a 1080 by 1794 surface
            // forces a rebuild. The rebuild holds the activity lock so it cannot overlap a frame.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage2_3_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Every size change rebuilds all objects under the lock, which also resets the blocks and
         * pools.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage2_3_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * Taking the lock waits out any frame in progress. Returning true lets the TextureView
         * release the SurfaceTexture.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (HardStage2_3_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    @Override
    public void onBackPressed() {
        // mDialogState and mBackPressed are set before gameStop so onResume does not restart the
        // loop behind the pause dialog. mBackPressed also allows resuming when back was pressed
        // during the one-second death pause.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout dialogLinearLayout = new LinearLayout(mContext);
                dialogLinearLayout.setOrientation(LinearLayout.VERTICAL);
                dialogLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout secondDialogLinearLayout = new LinearLayout(mContext);
                secondDialogLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                secondDialogLinearLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Turning music on calls musicStart, which does nothing before gameplay
                        // begins. The intro still starts the main track later because mMusic is
                        // now true.
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        // Save Data
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox soundEffectCheckBox = new CheckBox(mContext);
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        // Save Data
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                secondDialogLinearLayout.addView(musicCheckBox);
                secondDialogLinearLayout.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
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
                dialogLinearLayout.addView(secondDialogLinearLayout);
                dialogLinearLayout.addView(radioGroup);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                dialogBuilder.setView(dialogLinearLayout);
                dialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                dialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                // The pause dialog can be cancelled with the back key. Cancelling resumes the game
                // exactly like the resume option; restart and main menu release audio and leave
                // through activityEnd.
                dialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (radioButton1.isChecked()) { // Game Resume
                            mDialogState = false;
                            // The game resumes only if the loop is stopped and the player is not
                            // in the death or game-over state, unless the pause came from the back
                            // key. mBackPressed is cleared when the game resumes.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (radioButton2.isChecked()) { // Restart
                            soundRelease();
                            musicStop();
                            Intent restartIntent = new Intent(HardStage2_3_TextureView.this, HardStage2_3_TextureView.class);
                            startActivity(restartIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (radioButton3.isChecked()) { // Go to Main
                            soundRelease();
                            musicStop();
                            Intent mainIntent = new Intent(HardStage2_3_TextureView.this, MainActivity.class);
                            mainIntent.putExtra("Intro", false);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog pauseDialog = dialogBuilder.create();
                pauseDialog.setCanceledOnTouchOutside(false);
                pauseDialog.show();
            }
        });
    }

    public void musicStart() {
        // Plays the main track only after gameplay has begun, with music enabled, a live player
        // and the track not already playing.
        if (mBGM != null && mBlockCount == 10 && mMusic) {
            if (!mBGM.isPlaying()) mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) mBGM.pause();
        }
    }

    /**
     * Releases both players and sets them to null. They are not checked for null here, so this
     * must run at most once; each call sits on a path that ends the activity.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        // After release mSound is null, and the game paths skip sound when they find it null.
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronised on the activity, the same monitor the frame loop holds. The old Sound is
     * released and a new one created without a frame running in between.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /********************** RewardedVideo Activity **********************/
    public void loadRewardedVideoAd() {
        // Requests a new rewarded ad. It runs at creation, after each ad closes, and when an ad
        // revive finds nothing loaded.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preloads the next ad so a later game over can offer it again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reward
        mAlertDialog.cancel();
        // The reward closes the game-over dialog and replaces it with a confirmation whose OK
        // button revives the player.
        adReviveDialog();
    }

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
    public void onRewardedVideoCompleted() {
    }

    /**
     * The dialog cannot be cancelled. Its OK button revives the same way as the free and coin
     * options: it clears the dialog and death flags, turns a falling ball upward, reloads life and
     * HP from their saved values, and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this);
        mDialogBuilder.setTitle(R.string.AdReviveMessage);
        mDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                // Life Load
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                // HP Load
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog mRewardDialog = mDialogBuilder.create();
        mRewardDialog.setCanceledOnTouchOutside(false);
        mRewardDialog.show();
    }

} // End
