/*
 * Runs one hard brick-breaking stage. The game is a surface view drawn by a background thread,
 * with widgets layered on top for the HP and MP bars, item timers and buttons. onCreate loads
 * saved settings, wires the widgets and ads, and then gameStart launches the frame loop plus three
 * timers: MP and item countdown, sound reset, and arrow firing. Each frame, while holding the
 * activity's lock, the loop builds the objects once, shows the stage title, reveals 100 thorn
 * blocks one per frame, runs the collision checks and draws one shared object list. Pause, death
 * and game over stop the loop through gameStop and state flags, and resuming starts a fresh
 * thread.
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
import android.view.WindowManager;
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

public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 100;
    /**
     * surfaceCreated can run again when the surface is recreated. This flag makes sure readyObject
     * runs only on the first creation.
     */
    //mSoundEffect: a boolean that decide whether sound on or off.
    private boolean mMusic, mSoundEffect, mFirstRunSwitch = true;
    /**
     * mSleepTime is the frame budget in milliseconds that each frame is padded up to. mMP_Plus is
     * the MP gained per timer tick: 1, or 2 with the "double_mp" flag. mPadY_Location is 0 for no
     * vertical move, 1 while the up button is held and 2 while the down button is held. mPointerId
     * remembers which pointer is holding one of those buttons.
     */
    private int mSleepTime = 16, mCoin, mLife, mHP, mMP = 0, mMP_Plus, mPointerId, mPadY_Location;

    //LifeShowText
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire,
            mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    //스킬 관련 변수
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mBackPressed;
    /**
     * The up and down buttons get no click listeners. Instead, onTouch compares touch coordinates
     * against their laid-out bounds, so they must stay positioned over the game view.
     */
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;

    //ProgressBar
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;

    //폰트 설정
    private Paint mPaint;

    //환경 설정 정보
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private Pad mPad;

    //공, 패드
    private Ball mBall;

    //UFO, UFO 공격
    private UFO mUFO;
    private Sound mSound;
    /**
     * Kept as a field so onRewarded can cancel the game-over dialog once the video reward arrives.
     */
    private AlertDialog mAlertDialog; // coin revive check window!
    private AlertDialog.Builder mAlertDialogBuilder;
    private InterstitialAd mInterstitialAd;
    private MediaPlayer mBGM, mStartBGM;
    /**
     * gameStart creates these timers and tasks anew and gameStop cancels them. A cancelled
     * java.util.Timer cannot take new tasks, which is why every gameStart builds fresh ones.
     */
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    /**
     * Counts title animation steps from 0 to 18. stageNumberShow draws one step per frame and
     * clears mStageNumberShowSwitch when the count reaches 18.
     */
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;
    /**
     * Three UFO shots, which ufoAttackAction always repositions together.
     */
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[3];
    /**
     * Item timers hold the whole seconds left for each effect. A pickup adds 10, and the
     * one-second task subtracts 1 unless skill 2 is charging. mArrowFireSpeed is the arrow timer's
     * period in milliseconds.
     */
    private int mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_Meteor, mItemTimer_ArrowFire, mArrowFireSpeed;
    /**
     * Effect pools are reused, never grown: an effect claims entries whose collision check is
     * false, and it is skipped if none are free. boom1 claims at most 15 of these 150 particles
     * per burst, so up to ten bursts can be alive at once.
     */
    private Boom1[] mBoom1 = new Boom1[3 * 50];
    //mBoom2: 메테오 이미지
    //mBoom3: 메테오 패드 충돌
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    //mBoom4_Pad: 스킬2 충돌
    private Boom1[] mBoom4_Pad = new Boom1[100], mBoom4_UFO = new Boom1[30];

    //아이템 인스턴스
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Mirrors which item effects are active. itemState_ShowAndApply flips each flag only on the
     * frame its timer crosses zero, so an effect's one-time setup and teardown run once per
     * change.
     */
    private ItemState mItemState = new ItemState();
    /**
     * At most 15 arrows can be in flight at once.
     */
    //화살 인스턴스
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Half of the normal pad width. Length-up mode spans three half widths on each side. For
     * example, a half width of 50 gives a normal pad 100 wide and a length-up pad 300 wide,
     * centred on the touch.
     */
    //mPadBasicTop: 기존의 패드 자리.
    //mPadBasicTopLimit: 패드 자리 한계치.
    private float mPadTop, mPadBottom, mPadLeft, mPadRight, mPadHalfWidth, mPadHalfHeight,
            mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mBallRadius, mBallTop, mBallBottom, mBallLeft, mBallRight,
            mPadBasicTopLimit, mPadBasicBottomLimit, mButtonAlphaSet;


    //===================================================================================================================================
    //가로, 세로 길이
    private int mScreenWidth, mScreenHeight, mItemPercent;
    /**
     * mGameStopSwitch records that gameStop ran, which lets onResume restart play even with a
     * death flag set. mHomeSwitch is set whenever the activity pauses. mDeathOrGameOverSwitch
     * stays true from a ball loss or game over until recovery or revive.
     */
    private boolean mGameStopSwitch, mHomeSwitch, mDeathOrGameOverSwitch;
    /**
     * Volatile because the UI thread, the timer threads and the game thread all read and write it.
     * Clearing it makes a running loop leave on its next pass.
     */
    private volatile boolean mIsRunnable;
    /**
     * Each loop thread compares itself with this field every frame. Storing a newer thread here
     * therefore makes any older loop thread exit instead of drawing alongside it.
     */
    private volatile Thread mGameThread;

    //블럭 설정
    private float mBlockWidth, mBlockHeight;

    //모든 오브젝트를 담고 있는 ArrayList
    private ArrayList<DrawObject> mObjectList;
    /**
     * One random source shared by the hit sounds, item drop rolls, pad burst directions and the
     * interstitial chance.
     */
    private Random mRan = new Random();

    //Ready Object Check
    private boolean mReadyObjectCheck = false, mDialogState;
    /**
     * The widget layer found in the XML layout; onCreate lays it over the game view with mParams.
     */
    private RelativeLayout mScreen;
    /**
     * Full-screen layout parameters used when the widget layer is added over the surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    /**
     * mSkill2_UFO_CollisionSwitch limits one skill 2 charge to a single UFO hit and then holds the
     * pad until its burst particles fade.
     */
    private boolean mFreeRevivalSwitch, mSkill2_Switch, mSkill3_Switch, mSkill2_UFO_CollisionSwitch;
    private RewardedVideoAd mRewardedVideoAd; // ad video!
    private final int mCoinRevivalPrice = 400;
    /**
     * mSkill2_Speed is how many pixels the pad rises per frame during skill 2, and it grows by one
     * each frame. mMeteorBoomCount cycles 0 to 9, so only every tenth meteor hit plays a sound.
     * mBlockCount counts blocks revealed so far, from 0 to 100, and gates the music and MP gain.
     */
    private int mSkill2_Speed, mFreeRevivalCount, mMeteorBoomCount, mBlockCount;
    /**
     * The same 100 ThornBlock objects that head mObjectList, kept as a typed list for counting,
     * trap checks and thorn collisions.
     */
    private ArrayList<ThornBlock> mBlockList;
    /**
     * Skill 1 fires fifteen projectiles at once.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Skill 3 uses four bouncing balls.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Lets the stage-clear screen try an interstitial ad at most once.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * The XML layout is set first so findViewById can reach every widget. Only after that is the
     * content replaced by GameView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 볼륨버튼 음량조절
        // All saved state lives in the private "Data" preferences file. The screen size is read
        // from there rather than measured, and readyObject derives every object size from these
        // two values.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // 불러울 데이터들 변수에 넣기!
        mScreenWidth = mSP.getInt("Screen Width Size", 0); // 실질적으로 기기화면에서의 너비!
        mScreenHeight = mSP.getInt("Screen Height Size", 0); // 실질적으로 기기화면에서의 높이!
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Life defaults to 1 and HP to 3. Every revive rereads these same keys, so a revive
        // restores the saved starting values rather than the values at death.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Item Percent is the exclusive upper bound of the first drop roll in setItemPercent, so
        // larger values make power-ups rarer. It must be positive, because Random.nextInt rejects
        // zero.
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // With the double MP flag, each per-second MP gain is 2 instead of 1.
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;
        // The free-revive flag grants two free revives for this run. While any remain, the
        // game-over dialog offers them in place of the ad and coin revives.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2; // 두번까지 무료부활 추가이용가능!
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0; // 무료부활 추가이용 불가!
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
        // mSkillState is true when any skill is equipped. It gates skill creation, the MP bar and
        // skillRunner.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // The click listener is attached only when a skill is equipped. If several equip flags are
        // set, skill 1 takes precedence over 2 and 2 over 3, the same order skillUse, readyObject
        // and skillRunner test them.
        if (mSkillState) skillUse();
        // 스킬 이미지 세팅!
        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // With no skill equipped, the MP bar is hidden and the skill button is removed from
            // the layout and nulled.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        setClearAfterButton();
        // Interstitials are skipped entirely when "remove_ad" is set, and mInterstitialAd then
        // stays null. The stage-clear code checks the same flag before touching it.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this); // 전면 광고 설정!
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Reloading on close keeps one interstitial ready for the next time it is shown.
            mInterstitialAd.setAdListener(new AdListener() { // 전면광고 닫혔을 때 다시 불러오기!
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        // ad video!
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this); // 리스너 설정 후 광고 불러오기!
        // The rewarded video is requested up front so the ad revive option can show it without
        // waiting.
        loadRewardedVideoAd();
        // GameView's constructor creates the sound object and both music players. setContentView
        // then replaces the XML layout, and addContentView puts the already found widget layer
        // back on top of the surface.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams); // GameView를 밑으로 해서 View들이 위로 오게 함!
        // gameStart runs before the surface is ready. The loop thread first sleeps a second and
        // skips frames while lockCanvas returns null.
        mGameView.gameStart();
    }

    /**
     * A click activates the equipped skill only when MP has reached the bar's maximum and skill 3
     * is not already running. Skills 1 and 2 spend all their MP at once. Skill 3 keeps its MP and
     * the one-second task drains it by 3 per tick, so a full 60-point bar lasts 20 ticks.
     */
    public void skillUse() { // 스킬사용 버튼!
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) mMP = 0; // 1번과 2번 스킬은 여기서 MP 초기화
                    // Half alpha marks the skill as spent. The MP task restores full alpha on the
                    // tick the bar fills again.
                    mSkillUse.setAlpha(0.5f); // 사용시 버튼 알파값 변경!
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Launching skill 1 only arms all fifteen projectiles. skillRunner handles
                        // their block and UFO hits every frame.
                        for (Skill1 skill1 : mSkill1) skill1.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // setXY(i) places each of the four balls at its own start slot before it
                        // goes live.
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
     * Wires the three stage-clear buttons, which stay hidden until the loop reveals them on clear.
     * Home and next each play a click, wait 300 ms and release sound and music. Each then opens
     * its target activity with no transition and ends this one through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // There is no earlier stage, so this button only changes its label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    // Sleeping on the UI thread gives the click sound 300 ms to play before
                    // soundRelease frees the sound object.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage1_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK makes the main screen the only activity in a
                // fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0); // 전환 애니메이션 없애기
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
                Intent intent = new Intent(HardStage1_1_SurfaceView.this, HardStage1_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }
    /**
     * Freezes the ball and every item slot after saving their speeds, and saves the pad's top and
     * bottom so skillRunner can put the pad back after the charge. From here on, skillRunner lifts
     * the pad every frame, the main collision checks are skipped and the item timers stop
     * counting.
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
     * Restores the ball's saved speed but not the items' speeds. Every item slot is instead set to
     * fall straight down at a third of the ball radius, for example 9 px per frame with a radius
     * of 27. skillRunner restores the pad position before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        float minSpeed = mBallRadius / 3;
        for (ItemDraw item : mItemDraw)
            item.setSpeedXY(0, minSpeed);
        mPad.setSkill2_Switch(false);
    }
    /**
     * Commits the coin count and then closes the activity, its task affinity and the process.
     * Every path out of the stage calls it right after starting the next activity.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc(); // 가비지 컬렉션, 메모리 정리!
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * A new loop starts only if none is running and no dialog is waiting. After a death it starts
     * only if gameStop ran. A pending dialog therefore stays in charge of resuming.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this); // ad video!
        super.onResume();
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
            mGameView.gameStart();
        // musicStart does nothing until all 100 blocks are revealed.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this); // ad video!
        super.onPause();
        // mHomeSwitch stops a ball-loss recovery in progress on the game thread from switching
        // mIsRunnable back on while the activity is paused. gameStop also saves the coins.
        mHomeSwitch = true;
        if (mGameView != null)
            mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this); // ad video!
        super.onDestroy();
    }

    // Hard stage 1-1 screen: pause menu, sound and music control, and rewarded-ad revive.
    @Override
    public void onBackPressed() {
        // Back stops the game and opens the pause menu. mDialogState keeps onResume from
        // restarting play underneath the dialog, and mBackPressed lets a resume go ahead even if a
        // death flag was set at the time.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();
        // The dialog is built on the UI thread. It has music and sound checkboxes and three radio
        // choices, with resume checked by default.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                LinearLayout soundLayout = new LinearLayout(mContext);
                soundLayout.setOrientation(LinearLayout.HORIZONTAL);
                soundLayout.setGravity(Gravity.CENTER);
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Music changes take effect at once and are committed immediately, so they
                        // survive a restart.
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);
                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The effect flag is passed into every Sound call, so the change applies
                        // from the next sound played.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);
                soundLayout.addView(music);
                soundLayout.addView(soundEffect);
                RadioGroup rg = new RadioGroup(mContext);
                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                rg.addView(gameResume);
                rg.addView(restart);
                rg.addView(goToMain);
                rg.setGravity(Gravity.CENTER);
                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                layout.addView(soundLayout);
                layout.addView(rg);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                // OK acts on the checked choice. Resume restarts the loop, restart relaunches this
                // activity, and main returns to the main screen. Both leaving paths release sound
                // and music first.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (gameResume.isChecked()) {
                            mDialogState = false;
                            // A new loop starts only if none is running, so repeated resumes
                            // cannot create two game threads.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (restart.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage1_1_SurfaceView.this, HardStage1_1_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (goToMain.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage1_1_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Dismissing the menu with back counts as resume and follows the same guard.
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
                AlertDialog alert = builder.create();
                // Touches outside the dialog are ignored, so only OK or back closes the menu.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }

    /**
     * Starts the looping track only after the block reveal reaches 100, when music is enabled and
     * the track is not already playing.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 100 && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Stops, releases and nulls both tracks. Both players must still exist when this runs; every
     * caller runs it once, just before leaving the stage.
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
     * Frees the sound object and nulls it. The game loop and handlers check mSound for null before
     * each use, so sounds simply stop after this.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs every ten seconds from a timer: it creates a new Sound, stores it, then releases the
     * old one. Locking on the activity, the same monitor the game loop holds for a whole frame,
     * keeps the swap between frames. A null mSound means sound was released on exit, and nothing
     * is recreated.
     */
    public void soundReset() {
        synchronized (this) {
            Sound oldSound = mSound;
            if (oldSound == null) return;
            mSound = new Sound(this);
            oldSound.release();
        }
    }

    /**
     * Requests the next rewarded video. It is called at start, after each close, and after a
     * failed show attempt in the game-over dialog.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    /**
     * Reloading after close keeps a video ready for the next game over.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward swaps the game-over dialog for adReviveDialog, whose OK button performs the
     * revive.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * The remaining listener callbacks are required by the interface and take no action.
     */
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
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Revives after a rewarded video. It clears the dialog and death flags, turns a falling ball
     * upward, restores Life and HP from preferences and restarts the loop if it is stopped. The
     * dialog can only be closed with OK.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Only a downward speed is negated, so a ball that is already rising keeps its
                // direction.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    //----------------------------------------------------------------------------------------------
    /** view클래스 안에 속한 메소드들 */
    //----------------------------------------------------------------------------------------------
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        /**
         * Registers the view as its own surface callback and touch listener, and creates the sound
         * object and both music players. readyObject fills in the game objects later.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // Only the main track loops. The start track plays once, during the stage title.
            mBGM.setLooping(true);
        }

        /*
         * Starts the game loop thread and the timers for item countdowns and MP,
         * sound reset and arrow firing.
         */
        public void gameStart() {
            // Each call makes a new loop thread and new timers, and callers check mIsRunnable
            // first. Clearing mGameStopSwitch lets the next stop be recorded afresh.
            mGameStopSwitch = false;

            // The frame body runs under a lock on the activity, so soundReset, which takes the
            // same lock, waits for a frame boundary. Frames are paced to mSleepTime milliseconds.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The first frame comes one second after a start or resume.
                    try{ Thread.sleep(1000); }
                    catch(InterruptedException e){ e.printStackTrace(); }

                    // the stage-clear rewards and button setup run only once
                    boolean lock = true;
                    while(true) {
                        long time = System.currentTimeMillis();

                        synchronized(HardStage1_1_SurfaceView.this){
                            // A later gameStart replaces mGameThread, and this older loop then
                            // quits here.
                            if (Thread.currentThread() != mGameThread) break;
                            // If the pause left the loop running, this only clears mHomeSwitch.
                            // Any stopped state ends the thread here, and the next gameStart makes
                            // a new one.
                            if(mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            }
                            else if((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }

                            // Builds the objects here if surfaceCreated has not already done so.
                            if(!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while no surface is available. The frame is
                            // then retried at once, without the end-of-frame sleep.
                            mCanvas = mSurfaceHolder.lockCanvas();

                            if(mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // stageNumberShow posts its own canvas, so the rest of the frame is
                            // skipped while the title shows. On its last step it locks a fresh
                            // canvas and the frame continues with it.
                            if(mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // while the stage number is shown the rest of the frame is skipped
                            if(mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // During the reveal, each frame adds one block and draws blocks 0 to
                            // mBlockCount-1, with a sound on every third count. At 16 ms per frame
                            // the 100 blocks take at least 1.6 s.
                            if(mBlockCount != 100 && mIsRunnable) {
                                if(mBlockCount % 3 == 0) {
                                    if(mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;

                                for(int i=0; i<mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // The cached ball and pad edges are refreshed before any check reads
                            // them, and setPadLTRB also applies a held up or down button.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 charges, the ball, wall, block, UFO, item and thorn
                            // checks are skipped because those objects are frozen. Arrows still
                            // hit blocks.
                            if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();

                                if (mUFO.getSwitch()) {
                                    checkUFO_Collision_Ball();
                                    checkUFO_Collision_Arrow();
                                }

                                checkUFO_AttackCollision();
                                checkItemCollision();
                                checkThornCollision();
                            }
                            checkBlockCollision_Arrow();

                            // skillRunner handles whichever single skill is equipped.
                            if(mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);

                            if(mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // After the reveal, every object draws itself in the order readyObject
                            // added them: blocks, pad, ball, UFO, then shots, effects, items,
                            // arrows and skills.
                            if(mBlockCount == 100) {
                                for(DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            if(mSound != null) {
                                if(mUFO.getSwitch()) {
                                    // UFO sounds follow its counters: the antenna sound when
                                    // count1 is 300, and the radar sound at count2 values 32, 42
                                    // and so on up to 92.
                                    if (mUFO.getCount1() == 300) {
                                        mSound.ufoAntennaSound(mSoundEffect);
                                    }

                                    if (mUFO.getCount2() == 32 || mUFO.getCount2() == 42 || mUFO.getCount2() == 52
                                            || mUFO.getCount2() == 62 || mUFO.getCount2() == 72 || mUFO.getCount2() == 82
                                            || mUFO.getCount2() == 92) {
                                        mSound.ufoRadarSound(mSoundEffect);
                                    }

                                    // From count2 92 on, every frame calls ufoAttackAction, which
                                    // calls the UFO's setCountAndXY and moves all three shots to
                                    // its radar top.
                                    if (mUFO.getCount2() >= 92) {
                                        ufoAttackAction();
                                    }
                                }
                            }

                            // A UFO at zero HP is switched off once and bursts into the
                            // 30-particle UFO effect.
                            if(mUFO.getHP() <= 0 && mUFO.getSwitch()) {
                                mUFO.setSwitch(false);

                                boom3_UFO(mUFO.getX(), mUFO.getY());
                            }

                            // A broken block whose trap switch is still on drops item 10 below its
                            // centre. Clearing the switch makes this happen only once per block.
                            for(ThornBlock block : mBlockList) {
                                if(block.getHard() <= 0 && block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }

                            // Clear needs no standing blocks and the UFO gone. The lock flag makes
                            // the saving, reward and cleanup below run once per loop thread, while
                            // the text, fade and timer reset run every frame after.
                            if(getBlockCount() <= 0 && !mUFO.getSwitch()) {
                                if (lock) {
                                    lock = false;
                                    mEditor.putBoolean("Hard Stage 1-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Life 10 and HP 300 keep the game-over check below from
                                    // firing while the clear screen stays up.
                                    mLife = 10;
                                    mHP = 300;

                                    // Removing the ball, arrows, skills and shots from the draw
                                    // list takes them off the clear screen.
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
                                    for (UFO_Attack attack : mUFO_Attack) {
                                        mObjectList.remove(attack);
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
                                // The clear text is six ball radii tall, for example 162 px with a
                                // radius of 27, and centred a fifth of the way down.
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.20f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // When the fade passes half alpha, the interstitial gets
                                        // one chance, a one-in-three roll, and only if ads are not
                                        // removed and one is loaded.
                                        if(mButtonAlphaSet >= 0.50f && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if(mRan.nextInt(3) == 0) {
                                                if(!mSP.getBoolean("remove_ad", false)) {
                                                    if(mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Alpha grows by 0.01 per frame, so the buttons reach full opacity
                                // after about 100 frames.
                                if(mButtonAlphaSet < 1.00f) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing every item timer ends all effects on the next frame
                                // through itemState_ShowAndApply.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog runs here on the game thread while the lock is held.
                            // It stops the loop, so this thread exits on its next pass.
                            if(mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // Posts either the canvas locked at the top of this frame or the fresh
                            // one locked by the title's last step.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps whatever is left of the frame budget. A frame that took 5 ms
                        // sleeps 11 ms, and one that took over 16 ms does not sleep.
                        time = mSleepTime - System.currentTimeMillis() + time;
                        if(time > 0) {
                            try{ Thread.sleep(time);}
                            catch(InterruptedException e){}
                        }
                    }
                }
            });
            // mIsRunnable and mGameThread are set before start so the new thread passes its first
            // checks.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // Runs once per second. It handles skill 3's MP drain and end, adds MP while the skill
            // is charging, refreshes the item timer labels and counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends once MP is zero or below. Its four balls are switched off and
                    // moved back to their start slots, and the button dims.
                    if(mSkill3_Switch) {
                        if(mMP <= 0) {
                            ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 0.5f, mSkillUse);

                            mSkill3_Switch = false;

                            for(int i=0; i<mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if(mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    if(mSkillState) {
                        // MP grows only after the block reveal and never while skill 3 runs, and
                        // the button brightens on the tick the bar fills. With mMP_Plus 1 a
                        // 30-point bar fills in 30 s; with 2 it fills in 15 s.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 100) {
                            if (!mSkill3_Switch) {
                                mMP = mMP + mMP_Plus;
                            }

                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 1f, mSkillUse);
                            }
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

                    // Item timers stay frozen while skill 2 charges.
                    if(!mSkill2_Switch) {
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
            // The first tick comes one second after start, then one every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sound is rebuilt every ten seconds, first ten seconds after start.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow item is active, each tick launches the first idle arrow, so at most
            // 15 fly at once. With the default 1500 ms period, a 10-second item fires six or seven
            // arrows.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // Arrows start at the pad's horizontal centre, three ball radii
                                // above its top.
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                if(mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }


        // The nested game view stops all running timers and saves the coin count, and animates the
        // stage title letter by letter on the canvas before starting the background music.
        public void gameStop()
        {
            // Coins are saved on every stop, so a pause or game over keeps what was collected.
            mEditor.putInt("Coin", mCoin).commit();
            // Clearing mIsRunnable ends the loop on its next pass. The cancelled timers are
            // discarded and gameStart builds new ones.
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
         * Draws one title step per call. "HARD" and "STAGE 1-1" grow letter by letter over steps 0
         * to 8, shrink over steps 9 to 16 and vanish at 17. Each step sleeps 100 ms, with an extra
         * 1.2 s hold at the full text and 1.2 s after the last step, so the title takes about 4.2
         * s.
         */
        public void stageNumberShow()
        {
            // The one-shot intro track starts on the first step if music is on.
            if(mStageNumberShowCount == 0 && mMusic)
                mStartBGM.start();
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6f);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount)
                {
                    case 0:
                        // With centre alignment, the two lines sit 3.5 ball radii above and below
                        // the screen middle.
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
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                }

                // This method posts the canvas itself, which is why the loop skips its own post
                // while the title shows.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                if(mStageNumberShowCount == 8)
                    Thread.sleep(1200);

                ++mStageNumberShowCount;

                // After the last step, the normal white paint is restored, the main track starts
                // and a new canvas is locked for the rest of this frame.
                if(mStageNumberShowCount >= 18)
                {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);
                    if(mMusic)
                        mBGM.start();
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        /**
         * Stops the loop and, a second later, shows the game-over dialog on the UI thread. With
         * free revives left it offers free revive, restart and main. Otherwise it offers ad
         * revive, coin revive, restart and main.
         */
        public void gameOverDialog() {
            mDialogState = true; // 현재 다이얼로그가 화면에 뜨고 사용자선택을 기다리는 중이다.
            mDeathOrGameOverSwitch = true;
            gameStop();
            // This one-second wait happens on the game thread, which still holds the activity's
            // lock.
            try {
                Thread.sleep(1000); // 다이얼로그를 딜레이 해서 표시
            } catch (InterruptedException ie) {
            }

            runOnUiThread(new Runnable() { // UI 쓰레드에서 다이얼로그 생성
                @Override
                public void run() {

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton mRB1 = new RadioButton(getContext());
                    final RadioButton mRB2 = new RadioButton(getContext());
                    final RadioButton mRB3 = new RadioButton(getContext());
                    final RadioButton mRB4 = new RadioButton(getContext());

                    // The click handler tests this same condition again, so each radio button
                    // means what its label said.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) { // 무료 부활 카운트가 활성화 되어 있을 때
                        radioGroup.addView(mRB1);
                        radioGroup.addView(mRB2);
                        radioGroup.addView(mRB3);
                        radioGroup.setGravity(Gravity.CENTER);

                        mRB1.setChecked(true);
                        mRB1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        mRB1.setTextSize(20);
                        mRB2.setText(getString(R.string.Restart));
                        mRB2.setTextSize(20);
                        mRB3.setText(getString(R.string.GoToMain));
                        mRB3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else { // 무료 부활 카운트가 비활성화 되어 있을 때

                        radioGroup.addView(mRB1);
                        radioGroup.addView(mRB2);
                        radioGroup.addView(mRB3);
                        radioGroup.addView(mRB4);
                        radioGroup.setGravity(Gravity.CENTER);

                        mRB1.setChecked(true);
                        mRB1.setText(getString(R.string.AdRevive));
                        mRB1.setGravity(Gravity.CENTER);
                        mRB1.setTextSize(20);
                        // The coin revive costs 400, and the current coin count is shown beside
                        // the price.
                        mRB2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        mRB2.setGravity(Gravity.CENTER);
                        mRB2.setTextSize(20);
                        mRB3.setText(getString(R.string.Restart));
                        mRB3.setTextSize(20);
                        mRB4.setText(getString(R.string.GoToMain));
                        mRB4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }


                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout); // 새로 제작한 layout을 적용시킴.
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle)); // 제목 text 설정
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage)); // 내용 text 설정

                    // Back 버튼으로 다이얼로그가 닫히지 않게 함.
                    mAlertDialogBuilder.setCancelable(false)
                            // '확인' 버튼의 이벤트는 아래에서 직접 설정하므로 null을 입력
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false); // 다이얼로그 바깥 터치 무시.
                    mAlertDialog.show();

                    // 확인 버튼 클릭 이벤트 설정 (버튼을 눌러도 다이얼로그가 자동으로 닫히지 않음)
                    Button pButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE); // 확인버튼
                    // The listener replaces the default one after show, because getButton returns
                    // the button only once the dialog is shown. Without the default auto-dismiss,
                    // a failed revive leaves the dialog open for another choice.
                    pButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) { // 무료 부활 카운트가 활성화 되어 있을 때

                                if (mRB1.isChecked()) { // 무료 부활 1개를 사용할 경우.
                                    // Each free revive uses one count. At zero, the next game over
                                    // shows the ad and coin layout instead.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    } // 공의 수직속도가 아래로 향해 있다면 위로 되돌린다.

                                    // Life and HP return to their saved starting values, not their
                                    // values before death.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStop has already cleared mIsRunnable, so this normally
                                    // starts a fresh loop.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (mRB2.isChecked()) { // '게임 재시작' 버튼 클릭
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel(); // 다이얼로그를 끈다..
                                    Intent intent = new Intent(HardStage1_1_SurfaceView.this, HardStage1_1_SurfaceView.class);
                                    startActivity(intent); // 엑티비티를 재실행시켜서 재시작.
                                    overridePendingTransition(0, 0); // 엑티비티 끼리 전환 시 애니메이션 제거코드
                                    activityEnd();
                                } else if (mRB3.isChecked()) { // 포기하고 직접 메인화면(MainActivity)으로 이동하는 버튼 클릭

                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel(); // 다이얼로그를 끈다..

                                    Intent intent = new Intent(HardStage1_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }

                            } else {
                                if (mRB1.isChecked()) {
                                    // With no video loaded, the option's label changes and a new
                                    // load starts, and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show(); // 영상 보여줌.
                                    } else {
                                        mRB1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd(); // 광고 보여주기 실패로 광고 로드 메소드 실행
                                    }
                                } else if (mRB2.isChecked()) { // 코인 사용 부활 선택
                                    // Exactly 400 coins are taken, so 650 becomes 250. Below 400,
                                    // only the label changes.
                                    if (mCoin >= 400) { // Coin 비축량이 400이면 사용. 초과해도 Coin 차감은 400만 한다.
                                        mCoin = mCoin - 400; // 보유 코인 감소.
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        } // 공의 수직속도가 아래로 향해 있다면 위로 되돌린다.

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        mRB2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (mRB3.isChecked()) { // '게임 재시작' 버튼 클릭
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel(); // 다이얼로그를 끈다..
                                    Intent intent = new Intent(HardStage1_1_SurfaceView.this, HardStage1_1_SurfaceView.class);
                                    startActivity(intent); // 엑티비티를 재실행시켜서 재시작.
                                    overridePendingTransition(0, 0); // 엑티비티 끼리 전환 시 애니메이션 제거코드
                                    activityEnd();
                                } else if (mRB4.isChecked()) { // 포기하고 직접 메인화면(MainActivity)으로 이동하는 버튼 클릭

                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel(); // 다이얼로그를 끈다..

                                    Intent intent = new Intent(HardStage1_1_SurfaceView.this, MainActivity.class);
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
         * Caches the ball's edges once per frame so every check in that frame sees the same
         * values.
         */
        public void setBallLTRB() { // 공의 위치에 따라 동적으로 변하므로 따로 공의 위치를 갱신시켜줘야한다.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }



        /**
         * Caches the pad edges, then moves the pad's base row while a button is held. It moves up
         * a third of the ball radius per frame until the top passes mPadBasicTopLimit, or down
         * until the bottom reaches the screen height. With radius 27 that is 9 px per frame, so
         * the 162 px climb takes 18 frames. Under length up the pad follows the touch instead.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // 화면 밑에 있는 패드를 위로 올림.
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    // 화면 위에 있는 패드를 아래로 내림.
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        // 벽과 충돌 시 공팅기기 메소드
        public void checkWallCollision() {
            // A side wall reverses the horizontal speed only while the ball still heads into it,
            // so a ball already moving away is not flipped back.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                // (공이 왼쪽으로 이동하며 왼쪽 벽과 충돌하는 경우) 또는 (공이 오른쪽으로 이동하며 오른쪽 벽과 충돌하는 경우)

                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // Wall hits pass false, so boom1 plays no hit sound and rolls no item. The
                    // number picks the burst direction.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);// 벽 충돌 사운드 재생
                }


                mBall.setSpeedX(-mBall.getSpeedX());// 좌우 반전 시켜 튕겨냄
            }


            // 공이 위쪽 벽과 충돌할 경우
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);// 벽 충돌 사운드 재생
                }

                mBall.setSpeedY(-mBall.getSpeedY());//  위 아래 반전 시켜 튕겨냄
            }

            // 공이 밑으로 떨어질 경우. 즉, 죽으면..
            if (mBallTop >= mScreenHeight + 100) { // 공이 화면 아래로 충분히 벗어난 경우
                // The ball counts as lost 100 px below the screen. One life is lost, mIsRunnable
                // is cleared, and the game thread itself sleeps a second. Play resumes only if no
                // dialog opened and the activity did not pause meanwhile. The ball then restarts
                // centred, two thirds down, with both speeds reversed.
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
                } catch (InterruptedException ie) {
                }// 목숨 살아있는 상태로 다시 놀기 위한 기다림 시간.

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());// 좌우, 위 아래 반전
                mBall.setSpeedY(-mBall.getSpeedY());
            }

        }

        /**
         * A pad hit needs the ball's bottom to have crossed the pad top this frame, tested by
         * stepping back one speed times bottomStandard. The multiplier widens that window when the
         * pad moves vertically: 3 while a move button is held and 10 under length up.
         */
        public void checkPadCollision() {
            int bottomStandard = 1;
            if (mItemState.getItemState_LengthUp()) {
                bottomStandard = 10;
            } else if (mPadY_Location != 0) {
                bottomStandard = 3;
            }

            //check ball collision
            if ((mBallBottom >= mPadTop
                    && mBallBottom - mBall.getSpeedY() * bottomStandard <= mPadTop
                    && mPadLeft <= mBallRight
                    && mPadRight >= mBallLeft)) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // After the bounce, upward speed grows by (r - r/3)/10 per hit and is capped at
                // the ball radius. With r 27, a speed of 10 becomes -11.8, and a speed of 30 is
                // clamped to -27.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                }
                else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A hit on the pad's left part pushes the ball left by r/3, capped at 1.5r, and
                // the right part mirrors this. With r 27 that is 9 px per hit, up to 40.5.
                if (mPadLeft <= mBallRight
                        && mPad.getLeftSpeedSet() >= mBall.getX()) {//LEFT COLLISION
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft
                        && mPad.getRightSpeedSet() <= mBall.getX()) {//RIGHT COLLISION
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Probes the midpoints of the ball's four edges against the block grid. Normally each
         * touched side reverses the matching speed and damages that block, so a corner can hit two
         * blocks in one frame. Under meteor the ball keeps its course and damages only the first
         * touched block, tested left, top, right, bottom.
         */
        public void checkBlockCollision_Ball() {
            ThornBlock leftBlock = getBlock(mBallLeft, mBall.getY());
            ThornBlock topBlock = getBlock(mBall.getX(), mBallTop);
            ThornBlock rightBlock = getBlock(mBallRight, mBall.getY());
            ThornBlock bottomBlock = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (leftBlock != null && leftBlock.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    leftBlock.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (topBlock != null && topBlock.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    topBlock.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (rightBlock != null && rightBlock.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    rightBlock.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottomBlock != null && bottomBlock.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottomBlock.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            }
            //METEOR ITEM
            else {
                if (leftBlock != null && leftBlock.getHard() > 0) {
                    leftBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (topBlock != null && topBlock.getHard() > 0) {
                    topBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (rightBlock != null && rightBlock.getHard() > 0) {
                    rightBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottomBlock != null && bottomBlock.getHard() > 0) {
                    bottomBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * An arrow is switched off by its first block hit, but all four probes are still checked
         * that frame, so one arrow can damage two blocks at a corner.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock leftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock topBlock = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock rightBlock = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock bottomBlock = getBlock(arrow.getX(), arrow.getBottom());

                    if (leftBlock != null && leftBlock.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        leftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (topBlock != null && topBlock.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        topBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (rightBlock != null && rightBlock.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        rightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottomBlock != null && bottomBlock.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        bottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 1 projectiles hit blocks like arrows but also call minusHard on the block after
         * setCollision.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    ThornBlock leftBlock = getBlock(skill1.getLeft(), skill1.getY());
                    ThornBlock topBlock = getBlock(skill1.getX(), skill1.getTop());
                    ThornBlock rightBlock = getBlock(skill1.getRight(), skill1.getY());
                    ThornBlock bottomBlock = getBlock(skill1.getX(), skill1.getBottom());

                    if (leftBlock != null && leftBlock.getHard() > 0) {
                        skill1.setSwitch(false);
                        leftBlock.setCollision();
                        leftBlock.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (topBlock != null && topBlock.getHard() > 0) {
                        skill1.setSwitch(false);
                        topBlock.setCollision();
                        topBlock.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (rightBlock != null && rightBlock.getHard() > 0) {
                        skill1.setSwitch(false);
                        rightBlock.setCollision();
                        rightBlock.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (bottomBlock != null && bottomBlock.getHard() > 0) {
                        skill1.setSwitch(false);
                        bottomBlock.setCollision();
                        bottomBlock.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * During a charge, every standing block overlapping the pad's rectangle is hit each frame,
         * until the charge strikes the UFO.
         */
        public void checkBlockCollision_Skill2() {
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock block : mBlockList) {
                    if (block.getIsExist()) {
                        if (block.getBottom() >= mPadTop
                                && block.getRight() >= mPadLeft
                                && block.getLeft() <= mPadRight
                                && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        // returns the standing block at the given point, or null; blocks sit in a grid of 10 per row
        private ThornBlock getBlock(float locationWidth, float locationHeight) {
            // The index is column plus row times 10, taken from the point's grid cell. With 108 by
            // 96 px cells, (250, 300) gives column 2, row 3 and index 32. Points on or past the
            // side edges return null. Only indices under 100, the blocks at the head of
            // mObjectList, are cast, and broken blocks also return null.
            int blockIndex = (int) (locationWidth / mBlockWidth) + (int) (locationHeight / mBlockHeight) * 10;
            if (!(locationWidth >= mScreenWidth) && !(locationWidth <= 0) && (blockIndex >= 0 && 100 > blockIndex && mObjectList.size() > blockIndex && mObjectList.get(blockIndex) != null)) {
                ThornBlock block = (ThornBlock) mObjectList.get(blockIndex);
                if (block.getIsExist()) {
                    return block;
                }
            }
            return null;
        }

        /**
         * Counts blocks still present. Zero is one of the two stage-clear conditions.
         */
        public int getBlockCount() {
            int count = 0;
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Normally the side is chosen by where the ball was three speed steps earlier: below the
         * bottom, above the top, left of the left edge or right of the right edge. Only that axis
         * reverses and the UFO loses HP. Under meteor the ball does not bounce, and any overlap,
         * centre first, damages the UFO.
         */
        public void checkUFO_Collision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                if (mBallTop - 3 * mBall.getSpeedY() > mUFO.getBottom()
                        && mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getBottom()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    boom1(mBall.getX(), mBallTop, 5, true);
                    mUFO.minusHP();
                } else if (mBallBottom - 3 * mBall.getSpeedY() < mUFO.getTop()
                        && mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getTop()
                        && mBallBottom > mUFO.getTop()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    boom1(mBall.getX(), mBallBottom, 5, true);
                    mUFO.minusHP();
                } else if (mBallRight - 3 * mBall.getSpeedX() < mUFO.getLeft()
                        && mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getLeft()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getTop()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    boom1(mBallRight, mBall.getY(), 5, true);
                    mUFO.minusHP();
                } else if (mBallLeft - 3 * mBall.getSpeedX() > mUFO.getRight()
                        && mBallRight > mUFO.getRight()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getTop()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    boom1(mBallLeft, mBall.getY(), 5, true);
                    mUFO.minusHP();
                }
            } else {
                if (mBall.getX() > mUFO.getLeft()
                        && mBall.getX() < mUFO.getRight()
                        && mBall.getY() > mUFO.getTop()
                        && mBall.getY() < mUFO.getBottom()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                } else if (mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getBottom()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                } else if (mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getTop()
                        && mBallBottom > mUFO.getTop()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                } else if (mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getLeft()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getTop()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                } else if (mBallRight > mUFO.getRight()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getTop()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                }
            }
        }


        /**
         * An arrow overlapping the UFO's bottom, top, left or right edge, tested in that order,
         * costs the UFO HP and is switched off. The burst appears on the matching side.
         */
        public void checkUFO_Collision_Arrow(){
            for(Arrow a : mArrow){
                if(a.getItemState_ArrowFire()){
                    if(a.getRight() > mUFO.getLeft()
                            && a.getLeft() < mUFO.getRight()
                            && a.getTop() < mUFO.getBottom()
                            && a.getBottom() > mUFO.getBottom()){
                        boom1(a.getX(), a.getTop(), 5, true);

                        mUFO.minusHP();

                        a.setItemState_ArrowFire(false);
                    } else if (a.getRight() > mUFO.getLeft()
                            && a.getLeft() < mUFO.getRight()
                            && a.getTop() < mUFO.getTop()
                            && a.getBottom() > mUFO.getTop()) {
                        boom1(a.getX(), a.getBottom(), 5, true);

                        mUFO.minusHP();

                        a.setItemState_ArrowFire(false);
                    } else if (a.getRight() > mUFO.getLeft()
                            && a.getLeft() < mUFO.getLeft()
                            && a.getTop() < mUFO.getBottom()
                            && a.getBottom() > mUFO.getTop() ){
                        boom1(a.getRight(), a.getY(), 5, true);

                        mUFO.minusHP();

                        a.setItemState_ArrowFire(false);
                    } else if (a.getRight() > mUFO.getRight()
                            && a.getLeft() < mUFO.getRight()
                            && a.getTop() < mUFO.getBottom()
                            && a.getBottom() > mUFO.getTop() ){
                        boom1(a.getLeft(), a.getY(), 5, true);

                        mUFO.minusHP();

                        a.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        /**
         * Same edge tests as the arrow check, with the projectile switched off on a hit.
         */
        public void checkUFO_Collision_Skill1(){

            for(Skill1 sk : mSkill1){
                if(sk.getSwitch()){

                    if(sk.getRight() > mUFO.getLeft()
                            && sk.getLeft() < mUFO.getRight()
                            && sk.getTop() < mUFO.getBottom()
                            && sk.getBottom() > mUFO.getBottom()){
                        //충돌부위 좌표와 애니메이션 생성

                        boom1(sk.getX(), sk.getTop(), 5, true);

                        mUFO.minusHP();
                        sk.setSwitch(false);
                    } else if (sk.getRight() > mUFO.getLeft()
                            && sk.getLeft() < mUFO.getRight()
                            && sk.getTop() < mUFO.getTop()
                            && sk.getBottom() > mUFO.getTop()) {
                        //충돌부위 좌표와 애니메이션 생성

                        boom1(sk.getX(), sk.getBottom(), 5, true);

                        mUFO.minusHP();
                        sk.setSwitch(false);
                    } else if (sk.getRight() > mUFO.getLeft()
                            && sk.getLeft() < mUFO.getLeft()
                            && sk.getTop() < mUFO.getBottom()
                            && sk.getBottom() > mUFO.getTop() ){
                        //충돌부위 좌표와 애니메이션 생성

                        boom1(sk.getRight(), sk.getY(), 5, true);

                        mUFO.minusHP();
                        sk.setSwitch(false);
                    } else if (sk.getRight() > mUFO.getRight()
                            && sk.getLeft() < mUFO.getRight()
                            && sk.getTop() < mUFO.getBottom()
                            && sk.getBottom() > mUFO.getTop() ){
                        //충돌부위 좌표와 애니메이션 생성

                        boom1(sk.getLeft(), sk.getY(), 5, true);

                        mUFO.minusHP();
                        sk.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Any overlap of the pad with the UFO's edges, or the pad centre inside it, counts as
         * contact. The first contact in a charge plays the impact, bursts the pad particles, stops
         * the rise and calls minusHP_10. The switch then blocks further hits until skillRunner
         * ends the skill.
         */
        public void checkUFO_Collision_Skill2(){

            if(mPadRight > mUFO.getLeft()
                    && mPadLeft < mUFO.getRight()
                    && mPadTop < mUFO.getBottom()
                    && mPadBottom > mUFO.getBottom()
                    || mPadRight > mUFO.getLeft()
                    && mPadLeft < mUFO.getRight()
                    && mPadTop < mUFO.getTop()
                    && mPadBottom > mUFO.getTop()
                    || mPadRight > mUFO.getLeft()
                    && mPadLeft < mUFO.getLeft()
                    && mPadTop < mUFO.getBottom()
                    && mPadBottom > mUFO.getTop()
                    || mPadRight > mUFO.getRight()
                    && mPadLeft < mUFO.getRight()
                    && mPadTop < mUFO.getBottom()
                    && mPadBottom > mUFO.getTop()
                    || mPad.getX() > mUFO.getLeft()
                    && mPad.getX() < mUFO.getRight()
                    && mPad.getY() > mUFO.getTop()
                    && mPad.getY() < mUFO.getBottom()) {

                // 한 번의 돌진에 한 번만 피해를 준다
                if (mSkill2_UFO_CollisionSwitch==false) {

                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }

                    boom3_Pad(mUFO.getX(), mPadTop);

                    mSkill2_Speed=0;

                    mUFO.minusHP_10();

                    mSkill2_UFO_CollisionSwitch=true;

                }

            }
        }

        /**
         * Uses the same three-step look-back as the ball to choose the side, then reverses that
         * axis and damages the UFO. Only balls whose getAlpha is false are tested.
         */
        public void checkUFO_Collision_Skill3(){

            for (Skill3 s : mSkill3) {

                if (s.getAlpha() == false) {

                    if (s.getTop() - s.getSpeedY() * 3 > mUFO.getBottom()
                            && s.getRight() > mUFO.getLeft()
                            && s.getLeft() < mUFO.getRight()
                            && s.getTop() < mUFO.getBottom()
                            && s.getBottom() > mUFO.getBottom()) {
                        s.setSpeedY(-s.getSpeedY());

                        if (mSound != null) {

                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                        }

                        mUFO.minusHP();

                    } else if (s.getBottom() - s.getSpeedY() * 3 < mUFO.getTop()
                            && s.getRight() > mUFO.getLeft()
                            && s.getLeft() < mUFO.getRight()
                            && s.getTop() < mUFO.getTop()
                            && s.getBottom() > mUFO.getTop()) {
                        s.setSpeedY(-s.getSpeedY());

                        if (mSound != null) {

                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                        }

                        mUFO.minusHP();
                    } else if (s.getRight() - s.getSpeedX() * 3 < mUFO.getLeft()
                            && s.getRight() > mUFO.getLeft()
                            && s.getLeft() < mUFO.getLeft()
                            && s.getTop() < mUFO.getBottom()
                            && s.getBottom() > mUFO.getTop()) {
                        s.setSpeedX(-s.getSpeedX());

                        if (mSound != null) {

                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                        }

                        mUFO.minusHP();

                    } else if (s.getLeft() - s.getSpeedX() * 3 > mUFO.getRight()
                            && s.getRight() > mUFO.getRight()
                            && s.getLeft() < mUFO.getRight()
                            && s.getTop() < mUFO.getBottom()
                            && s.getBottom() > mUFO.getTop()) {
                        s.setSpeedX(-s.getSpeedX());

                        if (mSound != null) {

                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                        }

                        mUFO.minusHP();
                    }
                }
            }
        }

        /**
         * Calls setCountAndXY on the UFO, then places all three shots at the UFO's x and radar
         * top.
         */
        public void ufoAttackAction(){

            mUFO.setCountAndXY();
            for(UFO_Attack u : mUFO_Attack){
                u.setXY(mUFO.getX(), mUFO.getRadarTop());
            }

        }

        /**
         * A live shot hits when its centre is within four ball radii of the pad centre, 108 px
         * with a radius of 27. The pad then loses 3 HP, blinks and bursts, and the shot goes out.
         */
        public void checkUFO_AttackCollision(){

            mItemState.getItemState_LengthUp();

            for(UFO_Attack a :mUFO_Attack){

                float padDistance_Top_RadarToCircle
                        = (float) Math.sqrt((mPad.getX() - a.getX())
                        * (mPad.getX() - a.getX())
                        + (mPad.getY() - a.getY())
                        * (mPad.getY() - a.getY()));

                if (a.getSwitch()) {
                    if (mBallRadius*4 > padDistance_Top_RadarToCircle) {
                        mHP=(mHP-3);

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(),mPad.getY());

                        a.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Claims up to 15 idle particles from the 150-slot pool for one burst. With soundSwitch
         * true it also plays a random hit sound and rolls for an item drop at the spot, which is
         * why block and UFO hits pass true and wall and pad bounces pass false.
         */
        public void boom1(float x, float y, int direction, boolean soundSwitch){

            if(soundSwitch){
                if(mSound!=null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x,y);
            }

            // 한 번에 최대 15개의 파편만 사용
            int k=0;
            for(Boom1 b : mBoom1){
                if(!b.getCollisionCheck()) {

                    b.setLocationAndSpeedXY(x, y);

                    b.setDirection(direction);
                    b.setCollisionCheck(true);
                    k++;
                }

                if(k>=15){
                    break;
                }
            }
        }

        /**
         * A meteor hit takes one fireball from the 50-slot pool and rolls for an item. The meteor
         * sound plays only when the counter is 0, which is the first of every ten hits.
         */
        public void boom2_1(float x, float y){

            if (mMeteorBoomCount == 0) {

                if (mSound != null) {

                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);

                }
            }

            setItemPercent(x,y);

            for(Boom2 b : mBoom2){
                if(!b.getCollisionCheck()){
                    b.setXY(x,y);
                    b.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount ++;

            if(mMeteorBoomCount >= 10){
                mMeteorBoomCount=0;
            }

        }

        /**
         * Pad damage effect: it plays the pad-hit sound and takes one of the ten slots.
         */
        public void boom2_2(float x, float y){

            if (mSound != null) {

                mSound.padHitSound(mSoundEffect);

            }

            for(Boom2 b : mBoom3){
                if(!b.getCollisionCheck()){
                    b.setXY(x,y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Unlike the other pools, every idle particle is claimed here, up to all 100, each with a
         * random direction from 1 to 5. skillRunner waits until they are all idle again.
         */
        public void boom3_Pad(float x, float y) {
            for (Boom1 pb : mBoom4_Pad) {
                if (!pb.getCollisionCheck()) {
                    pb.setLocationAndSpeedXY(x, y);
                    pb.setDirection(mRan.nextInt(5) + 1);
                    pb.setCollisionCheck(true);
                }
            }
        }

        /**
         * Claims every idle UFO particle, up to 30, all with direction 5.
         */
        public void boom3_UFO(float x, float y) {
            for (Boom1 ub : mBoom4_UFO) {
                if (!ub.getCollisionCheck()) {
                    ub.setLocationAndSpeedXY(x, y);
                    ub.setDirection(5);
                    ub.setCollisionCheck(true);
                }
            }
        }

        /**
         * A two-stage drop roll. The first roll runs 0 to mItemPercent-1: 5, 10, 15, 20 and 25
         * drop items 4 to 8. Other values under 100 roll again from 0 to 29: 0 drops item 3, 1 to
         * 3 drop item 1, 4 to 9 drop item 2, and the rest drop nothing. At the default 70 each
         * power-up is 1 in 70; at 300, under meteor, each is 1 in 300 and 205 of 300 first rolls
         * drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int k = mRan.nextInt(mItemPercent);

            switch (k) {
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
                    if(k>=100){
                        break;
                    }//100이상일 때 아이템 드랍 취소

                    k = mRan.nextInt(30);

                    if(k==0){
                        itemLocationSet(x,y,3);
                    } else if(k>=1 && k<=3){
                        itemLocationSet(x,y,1);
                    } else if (k>=4 && k<=9) {
                        itemLocationSet(x,y,2);
                    }

                    break;
            }

        }

        /**
         * Fills the first of the fifty item slots that is not being drawn. When all are in use,
         * the item is not dropped.
         */
        public void itemLocationSet(float x, float y,int itemNumber){
            for(ItemDraw item : mItemDraw){

                if(!item.getDrawCheck()){
                    item.setItemNumber(itemNumber);
                    item.setXY(x,y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }


        // Handles collisions between the pad and the falling items, and between the pad and the thorn
        // blocks, applying their effects.
        public void checkItemCollision() {
            // Item 10 costs the pad 4 HP. Items 1 to 3 add 1, 5 or 10 coins, and items 4 to 8 add
            // 10 seconds to the meteor, size-up, magnet, length-up or arrow timer. With magnet
            // active, an item is collected when the pad centre is within 3 ball radii on both
            // axes. Otherwise it is caught when its bottom crosses the pad top inside the widened
            // window.
            float gap;
            int multiNum = 1;

            if(mItemState.getItemState_LengthUp())
                multiNum = 10;
            else if (mPadY_Location != 0)
                multiNum = 3;

            for (ItemDraw item : mItemDraw) {

                if (item.getItemNumber() == 10) {
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop
                            && item.getBottom() - (item.getSpeedY() * 1) <= mPadTop
                            && item.getRight() >= mPad.getLeftHitPoint()
                            && item.getLeft() <= mPad.getRightHitPoint()) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        item.setDrawCheck(false);
                    }
                    // items after this one are checked without the speed multiplier
                    multiNum = 1;
                } else {
                    if(mItemState.getItemState_Magnet()) {
                        if (item.getDrawCheck() && (mPad.getX() <= item.getX() + (mBallRadius * 3)) && (mPad.getX()  >= item.getX() - (mBallRadius * 3)) && (mPad.getY() <= item.getY() + (mBallRadius * 3)) && (mPad.getY()  >= item.getY() - (mBallRadius * 3))) {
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
                            // The labels are refreshed at once instead of waiting for the next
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
                            if (mSound != null){
                                // Coin items play eat sound 1 and effect items play eat sound 0.
                                if(item.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                    else {
                        gap = item.getBottom() - item.getSpeedY() * multiNum;
                        if (item.getDrawCheck() && item.getBottom() >= mPadTop
                                && gap <= mPadTop
                                && item.getRight() >= mPadLeft
                                && item.getLeft() <= mPadRight) {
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
                            if (mSound != null){
                                if(item.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * A broken block that still exists is a falling thorn. Crossing the pad top between the
         * pad's hit points costs 3 HP and removes the block, which also brings the stage closer to
         * clear. The crossing window triples under length up.
         */
        public void checkThornCollision()
        {
            int multiNum = 1;
            if(mItemState.getItemState_LengthUp())
                multiNum = 3;

            for (ThornBlock i : mBlockList) {


                if (i.getHard() <= 0 && i.getIsExist() && i.getThornBottom() >= mPadTop
                        && i.getThornBottom() - (i.getSpeedY() * multiNum) <= mPadTop
                        && i.getRight() >= mPad.getLeftHitPoint()
                        && i.getLeft() <= mPad.getRightHitPoint())
                {
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    i.setIsExist(false);
                }
            }
        }


        /**
         * For each effect, compares its timer with its active flag and acts only on a change. It
         * shows or hides the effect's icon and count and applies or undoes the effect once.
         * Because mBallRadius itself never changes, each undo can simply restore the base size.
         */
        public void itemState_ShowAndApply(){
            // 운석 아이템 상태적용
            if(mItemTimer_Meteor >= 1){
                if(!mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor widens the first drop roll to 300, and the end branch restores the
                    // saved Item Percent.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            // 크기증가 아이템 상태적용
            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size up sets the ball radius to three base radii, for example 81 with a base
                    // of 27.
                    mBall.setRadius(mBallRadius*3f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // 자석 아이템 상태적용
            if(mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){
                    // When magnet starts, every slot gets speed (r, r). On each later frame, every
                    // drawn item except item 10 is steered toward the pad at r per axis and
                    // snapped to the pad's centre once within 3r. Item 10 keeps falling at r/3.
                    for(ItemDraw id : mItemDraw){
                        id.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw id : mItemDraw){
                    if(id.getDrawCheck()){
                        if(id.getItemNumber() == 10){
                            id.setSpeedXY(0f, mBallRadius/3f);
                        }else{
                            if(mPad.getX() > id.getX()){
                                id.setSpeedX(mBallRadius);
                            }else if(mPad.getX() < id.getX()){
                                id.setSpeedX(0f - mBallRadius);
                            }
                            if(mPad.getX() <= id.getX() + mBallRadius*3f && mPad.getX() >= id.getX() - mBallRadius*3f){
                                id.setX(mPad.getX());
                            }
                            if(mPad.getY() > id.getY()){
                                id.setSpeedY(mBallRadius);
                            }else if(mPad.getY() < id.getY()){
                                id.setSpeedY(0f - mBallRadius);
                            }
                            if(mPad.getY() <= id.getY() + mBallRadius*3f && mPad.getY() >= id.getY() - mBallRadius*3f){
                                id.setY(mPad.getY());
                            }
                        }
                    }
                }
            }else{
                if(mItemState.getItemState_Magnet()){
                    // When magnet ends, every slot is set to fall straight down at a third of the
                    // ball radius.
                    for(ItemDraw id : mItemDraw){
                        id.setSpeedXY(0f, mBallRadius/3f);
                    }
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            // 길이증가 아이템 상태적용
            if(mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){
                    // The pad spans three half widths on each side, 1296 px with a half width of
                    // 216, and is set back on its base row.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth*3f, mPad.getX() + mPadHalfWidth*3f, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()){
                    // Shrinking also restores the base row saved at creation, discarding earlier
                    // up and down moves.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // 패드작살 아이템 상태적용
            if(mItemTimer_ArrowFire >= 1){
                if(!mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(HardStage1_1_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 checks projectiles against blocks and a live
         * UFO. Skill 2 lifts the pad by mSkill2_Speed, which grows by one per frame, so after n
         * frames it has risen n(n-1)/2 px; it ends after a UFO hit or reaching the top, once all
         * pad particles fade. Skill 3 runs its balls' wall, pad, block and UFO checks.
         */
        public void skillRunner(){
            if(mSkill1_Equip){
                checkBlockCollision_Skill1();
                if(mUFO.getSwitch()){
                    checkUFO_Collision_Skill1();
                }

            }else if(mSkill2_Equip && mSkill2_Switch){
                // The pad counts as below the top unless its top is -1 or less, or exactly 0, the
                // value the top-edge branch pins it to.
                if(mPadTop > -1f && mPadTop != 0f){
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    if(mUFO.getSwitch()){
                        checkUFO_Collision_Skill2();
                    }
                    if(mSkill2_UFO_CollisionSwitch){
                        int count4 = 0;
                        for(Boom1 b9 : mBoom4_Pad){
                            if(b9.getCollisionCheck()){
                                count4++;
                            }
                        }
                        if(count4 == 0){
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    if(!mSkill2_UFO_CollisionSwitch){
                        mSkill2_Speed++;
                    }
                }else{if(!mSkill2_UFO_CollisionSwitch){
                    // Passing the top plays the impact, bursts at y 0 and stops the rise. The pad
                    // is then pinned with its top at exactly 0, so later frames skip this burst
                    // and only wait for the particles.
                    if(mPadTop < -1f && mPadTop != 0f){
                        if(mSound != null){
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3_Pad(mPad.getX(), (float)0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0f);
                        mPad.setBottom(0f + mPadHalfHeight*2f);
                    }
                    mPad.setTop(0f);
                    mPad.setBottom(0f + mPadHalfHeight*2f);
                    int count1 = 0;

                    for(Boom1 bb : mBoom4_Pad){
                        if(bb.getCollisionCheck()){
                            count1++;
                        }
                    }
                    if(count1 == 0){
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }

                }
            }else if(mSkill3_Equip && mSkill3_Switch){

                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
                if(mUFO.getSwitch()){
                    checkUFO_Collision_Skill3();
                }
            }
        }

        /**
         * Skill 3 balls bounce off all four edges, including the bottom, so they are never lost.
         */
        public void checkWallCollision_Skill3(){
            for(Skill3 s3 : mSkill3){
                if((s3.getLeft() <= 0f && s3.getSpeedX() <= 0f) || (s3.getRight() >= mScreenWidth && s3.getSpeedX() >= 0f)) {
                    s3.setSpeedX(-s3.getSpeedX());
                }
                if((s3.getTop() <= 0f && s3.getSpeedY() < 0f) || (s3.getBottom() >= mScreenHeight && s3.getSpeedY() > 0f)) {
                    s3.setSpeedY(-s3.getSpeedY());
                }
            }
        }

        /**
         * Uses the ball's pad rule and crossing window, including the left and right push, but
         * without the upward speed-up.
         */
        public void checkPadCollision_Skill3(){
            int CONST = 1;
            for(Skill3 s3 : mSkill3){
                if(mItemState.getItemState_LengthUp()){
                    CONST = 10;
                }else if(mPadY_Location != 0){
                    CONST = 3;
                }
                if(s3.getBottom() >= mPadTop && s3.getBottom() - s3.getSpeedY()*CONST <= mPadTop && mPadLeft <= s3.getRight() && mPadRight >= s3.getLeft()) {
                    s3.setSpeedY(-s3.getSpeedY());
                    if(mPadLeft <= s3.getRight() && mPad.getLeftSpeedSet() >= s3.getX()) {
                        if (s3.getSpeedX() > -mBallRadius * 1.5f) {
                            s3.setSpeedX(s3.getSpeedX() - mBallRadius/3f);
                        } else if (s3.getSpeedX() < -mBallRadius * 1.5f) {
                            s3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if(mPadRight >= s3.getLeft() && mPad.getRightSpeedSet() <= s3.getX()) {
                        if (s3.getSpeedX() < mBallRadius * 1.5f) {
                            s3.setSpeedX(s3.getSpeedX() + mBallRadius/3f);
                        } else if (s3.getSpeedX() > mBallRadius * 1.5f) {
                            s3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 balls bounce off and damage blocks without particles or item drops.
         */
        public void checkBlockCollision_Skill3(){
            for(Skill3 s3 : mSkill3){
                ThornBlock leftBlock = getBlock(s3.getLeft(), s3.getY());
                ThornBlock topBlock = getBlock(s3.getX(), s3.getTop());
                ThornBlock rightBlock = getBlock(s3.getRight(), s3.getY());
                ThornBlock bottomBlock = getBlock(s3.getX(), s3.getBottom());
                if(leftBlock != null && leftBlock.getHard() > 0){
                    s3.setSpeedX(-s3.getSpeedX());
                    leftBlock.setCollision();
                }
                if(topBlock != null && topBlock.getHard() > 0){
                    s3.setSpeedY(-s3.getSpeedY());
                    topBlock.setCollision();
                }
                if(rightBlock != null && rightBlock.getHard() > 0){
                    s3.setSpeedX(-s3.getSpeedX());
                    rightBlock.setCollision();
                }
                if(bottomBlock != null && bottomBlock.getHard() > 0){
                    s3.setSpeedY(-s3.getSpeedY());
                    bottomBlock.setCollision();
                }
            }
        }


        //SurfaceView //===============================================================================================================================
        public void readyObject(final int mScreenWidth, int mScreenHeight) {
            // Builds every object once, sized from the screen, and adds them to mObjectList in
            // draw order: the 100 blocks first, then pad, ball, UFO, shots, effect pools, items,
            // arrows and skill objects. The parameters shadow the screen-size fields, but both
            // callers pass those fields. The ball radius is a fortieth of the shorter side, 27 on
            // a 1080 by 1920 screen.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            //이미지 세팅
            mBallRadius = mScreenWidth < mScreenHeight ? mScreenWidth / 40 : mScreenHeight / 40;
            // The image set is built from the ball radius and handed to every object that draws a
            // bitmap.
            ImageSetting mImage = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            //페인트 설정
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            //공, 패드 생성하기
            mBall = new Ball(mImage, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), mScreenWidth / 2, mScreenHeight / 1.5f);
            // The pad half width is a fifth of the width, 216 px on 1080. The half height is 1.5%
            // of the height, 28.8 px on 1920. The base row sits six radii above the life text, and
            // mPadBasicTopLimit lets it rise six radii more.
            mPadHalfWidth = mScreenWidth / 5;
            mPadHalfHeight = mScreenHeight * 0.015f;
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = mScreenHeight;
            mPad = new Pad(mImage, mScreenWidth / 2 - mPadHalfWidth, mPadBasicTop, mScreenWidth / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            //블럭 생성하기
            mBlockWidth = mScreenWidth / 10;
            // Cells are a tenth of the width by a twentieth of the height, 108 by 96 px on 1080 by
            // 1920, so ten rows fill the top half.
            mBlockHeight = mScreenHeight / 20;

            // Block i sits at column i%10 and row i/10, the mapping getBlock reverses.
            for (int i = 0; i < 100; i++) {
                float left = (i % 10) * mBlockWidth;
                float top = (i / 10) * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new ThornBlock(left, top, right, bottom, 1, mBallRadius, mScreenWidth, mScreenHeight, mImage.getThorn3_Image(), 3, 2));
            }

            //블럭 추가, 패드 추가, 공 추가
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            //UFO 생성 및 발사, 격발 시 효과 (UFO는 액티비티의 화면 크기 필드를 사용)
            mUFO = new UFO(mImage, mBallRadius, HardStage1_1_SurfaceView.this.mScreenWidth / 2, HardStage1_1_SurfaceView.this.mScreenHeight / 2,
                    HardStage1_1_SurfaceView.this.mScreenWidth, HardStage1_1_SurfaceView.this.mScreenHeight, 30);
            mObjectList.add(mUFO);
            for (int i = 0; i < mUFO_Attack.length; i++) {
                mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 3, mScreenWidth, mScreenHeight);
                mObjectList.add(mUFO_Attack[i]);//UFO_Attack
            }
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);//Boom1
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);//Boom2
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);//Boom2
            }
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // The pad burst pool splits into thirds of white, grey and black particles at
                // double radius, with their speed decrease halved.
                if (i <= 32) mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66) mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (i >= 67 && i <= 99) mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4_Pad[i]);//mPad
            }
            for (int i = 0; i < mBoom4_UFO.length; i++) {
                mBoom4_UFO[i] = new Boom1(mBallRadius * 3, 0);
                mBoom4_UFO[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);//mUFO
            }

            //아이템 생성
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mImage, mBallRadius, mScreenHeight);
                mObjectList.add(mItemDraw[i]);//ItemDraw
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mImage, mBallRadius);
                mObjectList.add(mArrow[i]);//Arrow
            }

            //스킬 생성
            if (mSkillState) {
                // Skill 1 projectiles fan out from the bottom centre: index 0 in the middle, odd
                // indices step left and even ones right by a fifteenth of the width. On 1080 px,
                // with 72 px steps, indices 1 and 2 sit at 468 and 612, and 13 and 14 at 36 and
                // 1044.
                float addWidth_Left = mScreenWidth / 2;
                float addWidth_Right = mScreenWidth / 2;
                if (mSkill1_Equip) {
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mImage.getSkill1_Image(), mScreenWidth / 2, mScreenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                addWidth_Right += (mScreenWidth / 15);
                                mSkill1[i] = new Skill1(mImage.getSkill1_Image(), addWidth_Right, mScreenHeight, mBallRadius);
                            } else {
                                addWidth_Left -= (mScreenWidth / 15);
                                mSkill1[i] = new Skill1(mImage.getSkill1_Image(), addWidth_Left, mScreenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill 3 balls start in a square three radii around the ball's start
                    // point.
                    mSkill3[0] = new Skill3(mImage.getSkill3_Image(), (mScreenWidth / 2) - (mBallRadius * 3), (mScreenHeight / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImage.getSkill3_Image(), (mScreenWidth / 2) - (mBallRadius * 3), (mScreenHeight / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImage.getSkill3_Image(), (mScreenWidth / 2) + (mBallRadius * 3), (mScreenHeight / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImage.getSkill3_Image(), (mScreenWidth / 2) + (mBallRadius * 3), (mScreenHeight / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            //HP 바설정
            mHP_Bar.setAlpha(1f);
            // The HP bar's maximum is the starting HP, so the bar starts full. Both bars are 15
            // radii wide and 2 radii tall.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            //MP 바설정
            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();
                // MP required per skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40
                // upgraded) and 60 for skill 3.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                } else if (mSkill3_Equip) mMP_Bar.setMax(60);
            }

            //아이템 TextView 설정
            mItemImage_Meteor.setY(mScreenHeight * 0.5f);
            // Icons and timer labels sit in five rows from half to 70% of the height, icons three
            // radii left of centre and labels three radii right.
            mItemImage_Meteor.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemImage_Magnet.setY(mScreenHeight * 0.55f);
            mItemImage_Magnet.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemImage_SizeUp.setY(mScreenHeight * 0.6f);
            mItemImage_SizeUp.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemImage_LengthUp.setY(mScreenHeight * 0.65f);
            mItemImage_LengthUp.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(mScreenHeight * 0.7f);
            mItemImage_ArrowFire.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemText_Meteor.setY(mScreenHeight * 0.5f);
            mItemText_Meteor.setX((mScreenWidth / 2) + (mBallRadius * 3));
            mItemText_Magnet.setY(mScreenHeight * 0.55f);
            mItemText_Magnet.setX((mScreenWidth / 2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(mScreenHeight * 0.6f);
            mItemText_SizeUp.setX((mScreenWidth / 2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(mScreenHeight * 0.65f);
            mItemText_LengthUp.setX((mScreenWidth / 2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(mScreenHeight * 0.7f);
            mItemText_ArrowFire.setX((mScreenWidth / 2) + (mBallRadius * 3));

            //Ready Object Check true
            mReadyObjectCheck = true;
        }

        // =================================================================================
        // =================================================================================
        // 터치 리스너 에 대한 콜백 메서드
        // View.OnTouchListener 인터페이스의 구현하는.
        //
        // 멀티터치 허용함. 동시에 처리하는 포인터는 최대 2개.
        // =================================================================================
        // =================================================================================
        @Override
        // 여기에 이벤트 발생 시의 동작을 코딩합니다.
        // 이 메소드는 실제로 Activty 가 아닌 view 클래스 상에  touch 이벤트를 정의 하는 것입니다.
        public boolean onTouch(View v, MotionEvent event) {

            // =============================================================================
            // 스킬2 사용 중이 아닐 때만 터치 처리.
            // =============================================================================
            if (false == mSkill2_Switch) {
                // =============================================================================
                // itemState_LengthUp - 패드 길이 3배
                // =============================================================================
                // 길이변경 아이템을 먹었을 때는 멀티터치 사용 불가.
                if (mItemState.getItemState_LengthUp()) {
                    // 패드의 좌우 거리를 터치 좌표로 설정
                    mPad.setLeftRight(
                            event.getX() - mPadHalfWidth * 3,
                            event.getX() + mPadHalfWidth * 3,
                            12);
                    // 패드의 상하 거리를 터치좌표로 설정
                    mPad.setTopBottom(
                            event.getY() - mPadHalfHeight,
                            event.getY() + mPadHalfHeight);
                }

                // =============================================================================
                // itemState_LengthUp 아이템을 안 먹은 상태 --------------------------------------------------------
                // =============================================================================
                else {
                    // Under length up, the pad follows a single touch in both axes. Otherwise up
                    // to two pointers are handled, so one can hold a move button while the other
                    // steers. A pointer on a button sets mPadY_Location and records its id, and
                    // any other pointer moves the pad horizontally along the base row.
                    int pointerCount = event.getPointerCount();       //멀티터치 발생 위한 컨트롤

                    // 최대로 터치할수 있는 포인터 수는 2점으로 한다.
                    if (pointerCount > 2) pointerCount = 2;


                    // Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
                    // whichever finger caused them.
                    int action = event.getAction() & MotionEvent.ACTION_MASK;        // 포인터 인덱스를 제외한 액션 값

                    // Up, Move, down, pointer Up, pointer Down 이벤트 처리
                    switch (action) {
                        // A first touch either selects a button or steers, and steering clears any
                        // vertical mode.
                        case MotionEvent.ACTION_DOWN:
                            // 모션 액션 다운의 어느 x 축 좌표에 있는냐 , y 축 좌표에 있는냐에 따라서 UP / DOWN 버튼 동작(판단)을 처리
                            // 현재 클릭한 포인터가 up 버튼을 눌렀을 경우
                            if (event.getX() >= mMoveUpButton.getLeft()
                                    && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop()
                                    && event.getY() <= mMoveUpButton.getBottom())
                                mPadY_Location = 1;
                                // 현재 클릭한 포인터가 down 버튼을 눌렀을 경우
                            else if (event.getX() >= mMoveDownButton.getLeft()
                                    && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop()
                                    && event.getY() <= mMoveDownButton.getBottom())
                                mPadY_Location = 2;
                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(
                                            event.getX() - mPadHalfWidth * 3,
                                            event.getX() + mPadHalfWidth * 3,
                                            12);

                                    mPad.setTopBottom(
                                            event.getY() - mPadHalfHeight,
                                            event.getY() + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight(
                                            event.getX() - mPadHalfWidth,
                                            event.getX() + mPadHalfWidth,
                                            4);

                                    mPad.setTopBottom(
                                            mPadBasicTop,
                                            mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Pointers are walked in index order, so when both steer, the later
                            // one sets the pad's final position.
                            for (int pointIndex = 0; pointIndex < pointerCount; pointIndex++) {
                                // 현재 클릭한 포인터가 up 버튼을 눌렀을 경우
                                if (event.getX(pointIndex) >= mMoveUpButton.getLeft()
                                        && event.getX(pointIndex) <= mMoveUpButton.getRight()
                                        && event.getY(pointIndex) >= mMoveUpButton.getTop()
                                        && event.getY(pointIndex) <= mMoveUpButton.getBottom()) {

                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(pointIndex);
                                }

                                // 현재 클릭한 포인터가 down 버튼을 눌렀을 경우
                                else if (event.getX(pointIndex) >= mMoveDownButton.getLeft()
                                        && event.getX(pointIndex) <= mMoveDownButton.getRight()
                                        && event.getY(pointIndex) >= mMoveDownButton.getTop()
                                        && event.getY(pointIndex) <= mMoveDownButton.getBottom()) {

                                    // Pad Down 모드를 활성화 시키고, 어떤 포인터가 눌려졌는지에 대한 정보(포인터 ID) 를 변수(mPointerId)에 저장.
                                    // mPadY_Location, mPointerId 는 ACTION_POINTER_UP 에서 활용된다.
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(pointIndex);                // 터치된 포인터 ID 저장

                                }

                                // Pad Up/Down 버튼 모두 눌려지지 않았을 때 : 패드를 터치 좌표로 이동.
                                else {
                                    // 패드의 좌우 거리를 터치 좌표로 설정.
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(
                                                event.getX(pointIndex) - mPadHalfWidth * 3,
                                                event.getX(pointIndex) + mPadHalfWidth * 3,
                                                12);

                                        mPad.setTopBottom(
                                                event.getY(pointIndex) - mPadHalfHeight,
                                                event.getY(pointIndex) + mPadHalfHeight);
                                    }
                                    else {
                                        mPad.setLeftRight(
                                                event.getX(pointIndex) - mPadHalfWidth,
                                                event.getX(pointIndex) + mPadHalfWidth,
                                                4);

                                        mPad.setTopBottom(
                                                mPadBasicTop,
                                                mPadBasicBottom);
                                    }

                                    // 멀티터치 카운트가 1일 때(화면에 눌려진 포인터가 1개)만 초기화시켜주어야 한다. 아니면 long press 를 유지 시킨다.
                                    if (pointerCount == 1) {
                                        // With two pointers down, a button held by one stays
                                        // active while the other steers.
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        // ------------------------------------------------------------------------------------
                        // ACTION_POINTER_DOWN 에서 등록한 long press 의 해제
                        // ------------------------------------------------------------------------------------
                        case MotionEvent.ACTION_UP:                                             // 모든 포인터가 UP(화면에서 터치를 뗄 때).
                            mPadY_Location = 0;
                            break;

                            // ------------------------------------------------------------------------------------
                        case MotionEvent.ACTION_POINTER_UP:                                     // 멀티 포인터 손가락이 화면에서 떨어질 때 이벤트 발생

                            // Reads the lifted pointer's index from the action's index bits.
                            int pointIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;   // 떨어진 포인터의 인덱스

                            // 버튼을 누르고 있던 포인터가 떨어졌을 때만 입력 없음(0)으로 되돌린다.
                            if (mPointerId == event.getPointerId(pointIndex)) {
                                mPadY_Location = 0;
                            }
                            break;

                        default:
                            break;
                    }
                }
            } // 스킬2 사용 조건 식 끝
            // Returning true consumes the gesture, so the later MOVE, POINTER and UP events keep
            // arriving here.
            return true; // true : 해당 이벤트가 다른 View로 전파되지 않습니다.
        } // onTouch 메소드 끝
        // ----------------------------------------------------------------------------------------------------------------------

        //터치 리스너 에 대한 콜백 메서드 끝.


        // =======================
        // 뷰가생성되었을 때 실행
        // =======================
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 최초 실행 시에만 객체를 준비하기 위해
            // 이 스위치가 true일때만 실행됩니다.
            if (mFirstRunSwitch){
                // 각 객체들을 초기화 및 생성
                readyObject(mScreenWidth, mScreenHeight);

                // 스위치변경 (재 실행을 막기위해)
                mFirstRunSwitch=false;
            }
        }

        // =======================
        // 뷰가 변경 되었을 떄
        // =======================
        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {

        }


        // =======================
        // 뷰가 해제 되었을 떄
        // =======================
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
}
