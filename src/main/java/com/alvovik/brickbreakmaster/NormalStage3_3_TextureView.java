/*
 * Runs one brick-breaker stage. onCreate loads settings, coins, life, HP, skills and purchases
 * from the "Data" preferences, wires the HUD and ads, then lays a TextureView GameView under the
 * HUD and calls gameStart. gameStart launches a frame thread that steps collisions, items and
 * skills and draws every object about every 16 ms. It also starts four Timer tasks for MP and item
 * countdowns, sound rebuilds, arrow launches and thorn-block damage. These threads and the UI
 * thread share the activity's fields; frame bodies, board rebuilds and sound rebuilds lock the
 * activity. gameStop clears mIsRunnable so the frame thread returns, and lifecycle callbacks and
 * dialogs restart play through gameStart.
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
 * Implementing RewardedVideoAdListener makes this activity the receiver of the rewarded-ad
 * callbacks below, so onRewarded can cancel the game-over popup and offer a revival. Almost every
 * field is written from more than one thread: the UI thread (touch, buttons, dialogs), the frame
 * thread and the timer threads.
 */
public class NormalStage3_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * mStartBGM is started once, on the first pass of the stage intro. mBGM is set to loop in the
     * GameView constructor and starts when the intro ends. musicStop releases both players and
     * sets both fields to null.
     */
    private MediaPlayer mStartBGM, mBGM;
    /**
     * Canvas locked by the frame thread at the top of each pass. stageNumberShow draws into this
     * same canvas and posts it itself during the intro.
     */
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Created once in onCreate. Its constructor also creates mSound and both media players, so
     * those fields are null until this view exists.
     */
    private GameView mGameView;

    private InterstitialAd mInterstitialAd;//전면 광고
    private RewardedVideoAd mRewardedVideoAd;//보상형 영상 광고
    private AlertDialog mAlertDialog;//게임 오버 팝업
    private AlertDialog.Builder mAlertDialogBuilder;//게임 오버 팝업
    private Context mContext;//설정 팝업
    private Button mHomeButton, mNextStageButton, mPreviousStageButton;//게임 클리어 후 나오는 버튼들
    /**
     * Shared alpha of the three clear-screen buttons. It starts at 0 and rises by 0.01 on each
     * cleared frame until it reaches at least 1, so it reaches the 0.5 that allows the
     * interstitial after about 50 frames.
     */
    private float mButtonAlphaSet;//게임클리어 후 나오는 버튼들 불투명도
    private Button mSkillUse;//스킬 사용 버튼

    /**
     * Every write through mEditor uses commit, which writes synchronously on whatever thread calls
     * it, including the frame thread and timer threads.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /**
     * True while a frame thread may keep running. gameStart sets it, and gameStop, a lost ball and
     * the game-over path clear it. The frame loop checks it at the top of every pass and returns
     * when it is false, so clearing it stops drawing within one frame.
     */
    private volatile boolean mIsRunnable;

    /**
     * The frame thread most recently started by gameStart. An older frame thread ends on its next
     * pass once it has been replaced.
     */
    private volatile Thread mGameThread;

    /**
     * mGameStopSwitch is set by gameStop and cleared by gameStart. onResume uses it to restart
     * even when the death flag is still set. The frame loop clears mHomeSwitch on its first
     * running pass after onPause set it, and a lost ball reads it to decide whether play resumes
     * after the one-second pause.
     */
    private boolean mSound_Effect,
            mGameStopSwitch, //게임 중지 상태
            mStageNumberShowSwitch = true,//스테이지 넘버 표시 시작
            mHomeSwitch, //홈 키를 눌러 백그라운드로 갈때 게임 멈춤
            mBackPressed, //팝업창 중첩 방지
            mDialogState, //팝업창 중첩 방지
            mDeathOrGameOverSwitch, //팝업창 중첩 방지
            mInterstitialAdSwitch = true,//전면 광고 1회만 시작
            mFreeRevivalSwitch;//무료 부활(2회)

    /**
     * mBlockCount is 0 during the intro and becomes 25 on the first play frame, and music, MP gain
     * and full drawing wait for that value. mPadY_Location is 0 for no vertical move, 1 for up and
     * 2 for down. mMP_Plus is the MP added per second: with a 30-point bar it fills in 30 seconds,
     * or 15 seconds with the double-MP purchase.
     */
    private int mScreenWidth, mScreenHeight,
            mCoin, mLife,
            mBlockCount, mSleepTime = 16,
            mStageNumberShowCount,
            mMeteorBoomCount,
            mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire,
            mPadY_Location, mHP, mPointerId, mItemPercent,
            mArrowFireSpeed, //불화살 발사 간격
            mMP, mSkill2_Speed, mMP_Plus,
            mFreeRevivalCount;//남은 무료 부활 횟수

    /**
     * The mBall* and mPad* edges are per-frame copies taken by setBallLTRB and setPadLTRB before
     * the collision checks. mPadBasicTop and mPadBasicBottom are the pad's resting band, which the
     * move buttons shift within the two limits. The backups hold the band as first built, restored
     * when length-up ends.
     */
    private float mBlockWidth, mBlockHeight,
            mBallRadius, mPadHalfWidth, mPadHalfHeight, mSpeedX,
            mPadLeft, mPadTop, mPadRight, mPadBottom, mBallLeft,
            mBallTop, mBallRight, mBallBottom,
            mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit,
            mPadBasicTopBackup, mPadBasicBottomBackup;

    /**
     * Set true at the end of readyObject. The frame loop builds the board itself if this is still
     * false. onSurfaceTextureAvailable skips rebuilding when it is true and the size is unchanged.
     */
    private boolean mReadyObjectCheck;//object 생성 체크
    /**
     * Draw list in painting order. Its first 25 entries are the blocks in grid order, and getBlock
     * casts entry N to Block by grid index, so nothing may be inserted ahead of them.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Only the 25 blocks. getBlockCount counts the ones that still exist, and skill 2 scans this
     * list for overlap with the pad.
     */
    private ArrayList<Block> mBlockList;
    private Ball mBall;
    private Pad mPad;
    /**
     * The two moving thorn blocks. The 100 ms collision timer takes 3 HP from the pad for each one
     * it overlaps.
     */
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[2];
    /**
     * boom1 activates at most 15 idle entries of this pool per hit, so about ten hits can be shown
     * at once before new hits find fewer idle effects.
     */
    private Boom1[] mBoom1 = new Boom1[150];//공 충돌 이펙트 객체, 게임 종료 시까지 사라지면 안된다
    private Boom2[] mBoom2 = new Boom2[50];//운석 충돌 이펙트 객체, 게임 종료 시까지 사라지면 안된다
    private Boom2[] mBoom3 = new Boom2[10];//패드 피격 이펙트 객체, 게임 종료 시까지 사라지면 안된다
    private Boom1[] mBoom4 = new Boom1[100];//스킬2 충돌 이펙트 객체, 게임 종료 시까지 사라지면 안된다
    private ItemDraw[] mItemDraw = new ItemDraw[50];//아이템 뿌리는 객체, 게임 종료 시까지 사라지면 안된다
    /**
     * Fire arrows. While the arrow-fire item runs, each tick of mArrowFireTimer launches the first
     * idle arrow; if all 15 are flying, that tick launches none.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * All 15 shots are switched on together when skill 1 is used, and each switches off on its
     * first block hit in checkBlockCollision_Skill1.
     */
    private Skill1[] mSkill1 = new Skill1[15];//스킬1 발사 객체
    /**
     * Four mini balls for skill 3. They bounce off all four walls, the pad and blocks until the
     * timer drains MP to zero.
     */
    private Skill3[] mSkill3 = new Skill3[4];//스킬3 발사 객체
    private ItemState mItemState = new ItemState();//상태 담아두는 객체, 게임 종료 시까지 사라지면 안된다
    /**
     * Shared random source for hit sounds, item drops, skill 2 effect directions and the
     * one-in-three interstitial roll.
     */
    private Random mRan = new Random();
    /**
     * soundReset replaces this object every 10 seconds, and soundRelease nulls it before leaving
     * the stage, so every caller checks for null first.
     */
    private Sound mSound;

    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire,
            mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;//라이프 표시와 아이템 이미지와 텍스트

    /**
     * The up and down button images are drawn by the layout, but their presses are detected in
     * GameView.onTouch by comparing touch coordinates with their bounds.
     */
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;//라이프 이미지, 이동 버튼

    /**
     * HP bar max is the starting HP from preferences. The MP bar max depends on the equipped skill
     * and its upgrade and is set in readyObject.
     */
    private ProgressBar mHP_Bar, mMP_Bar;

    /**
     * mSkillState is true when any of the three skills is equipped. Skill 1 is checked before 2,
     * and 2 before 3, in onCreate, skillUse, skillRunner and readyObject, so only the first
     * equipped one takes effect.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;
    /**
     * mSkill2_Switch also pauses item countdowns, blocks touch and skips the ball and item
     * collisions. mSkill3_Switch blocks further button presses and MP gain while MP drains.
     */
    private boolean mSkill2_Switch, mSkill3_Switch;//스킬2, 3 발동 상태

    /**
     * Root of basic_activity2, holding the HUD. onCreate re-adds it over the game view with
     * mParams, so it fills the screen on top of the drawing.
     */
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * gameStart creates fresh Timer and TimerTask objects each time and gameStop cancels them. A
     * cancelled Timer cannot be scheduled again, so these are never reused.
     */
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mCheckCollisionTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mCheckCollisionTask;

    /**
     * Coins taken by a coin revival. For example, 400 coins become 50, while 349 coins only change
     * the option's text to the failure message.
     */
    private final int mCoinRevivalPrice = 350; //코인 부활 비용

    /**
     * Loaded from the "Music" preference and changed by the pause dialog. It is read before each
     * music start.
     */
    private boolean mMusic;//음악 켬, 끔

    /**
     * Loads settings, wires the HUD and ads, then swaps the content to the game view and starts
     * play. The views must be looked up before setContentView(mGameView), because that call
     * replaces the inflated layout and only mScreen is added back.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this;
        // Volume keys change the music stream, which both the media players and the effect sounds
        // are assumed to use.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //셰어드 환경설정 객체 생성
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        // One editor is created here and reused for every later commit in this activity.
        mEditor = mSP.edit();
        //환경설정 정보 호출
        mMusic = mSP.getBoolean("Music", true);
        mSound_Effect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // The stored Life and HP values (defaults 1 and 3) are both the starting values and the
        // values restored by every kind of revival.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        //아이템 수치 드랍 설정
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Period in milliseconds of the arrow timer, so by default a new arrow can launch every
        // 1.5 seconds while the item is active.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        //더블 MP상점 사용시
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;
        //무료 부활 2회
        if (mSP.getBoolean("free_revive", false)) {
            // With the free-revive purchase the game-over popup first offers two free revivals.
            // Each use decrements mFreeRevivalCount, and at zero the popup falls back to the ad
            // and coin options.
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // The same mScreen object is later passed to addContentView, so every view found below
        // stays on screen above the game view.
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);//기본 스크린

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);//HP바

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);//파란 공이미지
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);//LIFE 텍스트
        // Life count shown through the LifeShow format string; it is updated again on every lost
        // ball and every revival.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));//라이프 표시

        //아이템 불투명도 이미지
        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage);

        //아이템 불투명도 텍스트
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        //스킬 장착 상태 판별
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        //메인에서 하나라도 장착했으면 true 아니면 false
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        //스킬 게이지 바
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);

        //스킬 사용 버튼 커스터마이징, 전부 미장착상태면 사라지게
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // A click listener is attached only when some skill is equipped. Otherwise the button is
        // removed below and mSkillUse becomes null.
        if (mSkillState) skillUse();

        // The button image follows the same skill-1, then 2, then 3 priority used everywhere else.
        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // With no skill the MP bar is hidden. readyObject and the frame loop also skip MP work
            // because mSkillState is false.
            mMP_Bar.setVisibility(View.GONE);//마나바 사용하지 않을 시 안보이게 한다
            mScreen.removeView(mSkillUse);//스킬 사용 버튼 제거
            mSkillUse = null;
        }

        //Y축 이동에 필요한 버튼
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        //게임 클리어 후 나오는 버튼들 설정
        setClearAfterButton();

        //전면 광고 로드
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

        //보상형 영상 광고 로드
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Ad callbacks come to this activity; see onRewarded and onRewardedVideoAdClosed.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Loading starts now so an ad may be ready by the first game over; a failed load is
        // retried when the player picks the ad option.
        loadRewardedVideoAd();

        // The GameView constructor creates mSound and both music players, and it registers itself
        // as the surface and touch listener.
        mGameView = new GameView(this);//게임뷰 생성
        setContentView(mGameView);//위에서 생선한 게임뷰를 컨텐츠 뷰로 설정
        addContentView(mScreen, mParams);//이후 이 게임뷰를 스크린 이미지와 통합 후 컨텐츠뷰로 추가

        // The frame thread starts before any surface exists. Until the surface is ready,
        // lockCanvas returns null and each pass starts over.
        mGameView.gameStart();//게임 시작
    }

    //스킬 사용, MP가 꽉 차야만 사용가능
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //mMP가 mMP_Bar.getMax() 만큼 채워졌으면서 스킬3가 발동중이 아닌 경우 스킬 실행, 버튼 투명화
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    //스킬 3은 발동 중 MP를 서서히 소모, 다른 스킬들은 즉시 0으로
                    if (!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);

                    //스킬 1 = 총쏘기, 2 = 패드 강제 상승, 3 = 미니 공 4개, 적용
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSound_Effect);
                        // Every shot is switched on at once; checkBlockCollision_Skill1, run from
                        // skillRunner each frame, turns each one off at its first block.
                        for (Skill1 i : mSkill1) i.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSound_Effect);
                        // Freezes the ball and items and marks skill 2 active; skillRunner then
                        // raises the pad on later frames.
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSound_Effect);
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            // setXY(i) puts each mini ball back at the start slot for its index
                            // before it is switched on.
                            mSkill3[i].setXY(i);
                        }
                        // With this flag set, further presses are ignored, MP stops rising, and
                        // the timer drains 3 MP per second until MP reaches zero.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons shown after a clear. Each press plays a sound, waits 300 ms,
     * releases the effect and music players, starts the target activity without animation and ends
     * this process through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    // The sleep blocks the UI thread for 300 ms so the press sound can play before
                    // soundRelease frees the sound object.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Audio is released before the next activity starts, because activityEnd kills
                // this process and these players would get no other release.
                soundRelease();
                musicStop();

                // Goes back to the previous stage of this chapter.
                Intent i = new Intent(NormalStage3_3_TextureView.this, NormalStage3_2_TextureView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent i = new Intent(NormalStage3_3_TextureView.this, MainActivity.class);
                i.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK makes the main screen the only activity left, and the
                // "Intro" extra set to false is passed to it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                // Goes on to the next stage of this chapter.
                Intent i = new Intent(NormalStage3_3_TextureView.this, NormalStage3_4_TextureView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Stores the ball and item velocities in their backup fields, sets them to zero and records
     * the pad's top and bottom. Setting both switches makes the frame loop skip normal collisions
     * and lets skillRunner raise the pad. skillRunner puts the pad back from these backups before
     * calling skill2_End.
     */
    public void skill2_Start() {
        //공의 기존 속도를 임시 저장
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        //공과 아이템 객체들의 속도 초기화
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());
            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        //패드 원래 위치 저장
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        // This activity-level flag pauses item countdowns in the timer task, blocks touch and
        // stops thorn damage; the pad's own flag is set separately below.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Called by skillRunner once the pad has been put back. The ball gets its stored velocity
     * again, but the items are not restored from their backups: each gets a straight fall of a
     * third of the ball radius per step.
     */
    public void skill2_End() {
        //공의 속도 복귀
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        //아이템들 초기 속도로 복귀
        for (ItemDraw i : mItemDraw) i.setSpeedXY(0, mBallRadius / 3);
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves coins, then finishes the activity and ends the process. The buttons and dialogs that
     * switch stages call this right after startActivity.
     */
    public void activityEnd() {
        // Coins are committed first because the calls below end the process, and coins picked up
        // since the last gameStop would otherwise not reach storage.
        mEditor.putInt("Coin", mCoin).commit();
        //쓰레기 처리
        System.gc();
        System.runFinalization();

        //액티비티 호출 완전히 막기
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts play only when no frame thread is running, no popup is open, and either the player
     * has not died or gameStop was the cause. For example, after the home key gameStop has set
     * mGameStopSwitch, so play resumes. While the pause dialog is open, mDialogState stays true
     * and the dialog's own handlers resume instead.
     */
    protected void onResume() {
        mRewardedVideoAd.resume(this);//보상형 영상 광고 재시작
        super.onResume();

        //게임이 멈춰 있고 팝업 상태가 아닐 때만 게임 재시작
        if (mGameView != null && !mIsRunnable)
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
                mGameView.gameStart();

        // musicStart skips this during the intro, because mBlockCount is still 0 then.
        musicStart();
    }

    protected void onPause() {
        mRewardedVideoAd.pause(this);//보상형 영상 광고 일시정지
        super.onPause();
        // The next running pass of the frame loop clears this. A ball lost during the pause does
        // not set mIsRunnable again while it is true.
        mHomeSwitch = true;//홈 키로 게임 중지 시 true

        // gameStop saves coins and cancels the timers, so leaving the app this way also persists
        // coins.
        if (mGameView != null) mGameView.gameStop();
        musicPause();
    }

    public void onDestroy() {
        mRewardedVideoAd.destroy(this);//보상형 영상 광고 중지
        super.onDestroy();
    }

    /**
     * Stops play and shows a pause dialog with music and effect check boxes and three choices:
     * resume, restart or go to main. mBackPressed lets the resume paths restart play even when the
     * death flag is set.
     */
    public void onBackPressed() {
        //뒤로가기 시 게임 중지
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //설정팝업 전체적인 구조
                final LinearLayout check_layout = new LinearLayout(mContext);
                // Vertical column holding the row of check boxes above the radio group.
                check_layout.setOrientation(LinearLayout.VERTICAL);
                check_layout.setGravity(Gravity.CENTER);

                //음악 끔, 켬 객체 생성
                final LinearLayout music_iv_layout = new LinearLayout(mContext);
                music_iv_layout.setOrientation(LinearLayout.HORIZONTAL);
                music_iv_layout.setGravity(Gravity.CENTER);

                //체크박스 2개 객체 생성
                CheckBox musicCB = new CheckBox(mContext);
                // Starts from the current field value, which comes from the "Music" preference
                // loaded in onCreate.
                musicCB.setChecked(mMusic);
                musicCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Toggling music takes effect at once and is persisted, so later stages
                        // read the new value.
                        mMusic = isChecked;
                        if (isChecked) musicStart();//음악 재생
                        else musicPause();//음악 정지
                        //음악이 켜져있는 경우는 true, 정지는 false로 저장
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCB.setText(getString(R.string.Music));
                musicCB.setTextSize(20);
                musicCB.setGravity(Gravity.CENTER);

                CheckBox sound_effectCB = new CheckBox(mContext);
                //저장된 효과음 설정 표시
                sound_effectCB.setChecked(mSP.getBoolean("Sound Effect", true));
                sound_effectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The field is read on each effect call, so the new choice applies to the
                        // next sound played.
                        mSound_Effect = isChecked;
                        //효과음이 켜져있는 경우는 true, 꺼짐은 false로 저장
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                sound_effectCB.setText(getString(R.string.SoundEffect));
                sound_effectCB.setTextSize(20);
                sound_effectCB.setGravity(Gravity.CENTER);

                //체크박스 레이아웃에 추가
                music_iv_layout.addView(musicCB);
                music_iv_layout.addView(sound_effectCB);

                // Resume is preselected, so pressing OK without choosing keeps playing.
                RadioGroup gameDialogRG = new RadioGroup(mContext);
                final RadioButton gameResumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton goToMainButton = new RadioButton(mContext);

                gameDialogRG.addView(gameResumeButton);
                gameDialogRG.addView(restartButton);
                gameDialogRG.addView(goToMainButton);

                gameDialogRG.setGravity(Gravity.CENTER);
                gameResumeButton.setChecked(true);
                gameResumeButton.setText(getString(R.string.GameResume));
                gameResumeButton.setTextSize(20);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20);
                goToMainButton.setText(getString(R.string.GoToMain));
                goToMainButton.setTextSize(20);

                check_layout.addView(music_iv_layout);
                check_layout.addView(gameDialogRG);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                //제목, 메시지 등 위의 코드를 가져와서 설정해주는 형태
                alertDialog.setView(check_layout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                // OK acts on whichever radio button is checked. Restart and main release audio and
                // end the process; resume clears the dialog flag and restarts the loop.
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //게임 계속하기
                        if (gameResumeButton.isChecked()) {
                            //dialogState를 false로해서 게임 중간에 나갔다 들어와도 팝업창이 안생기게
                            mDialogState = false;

                            //게임이 진행중이 아니고, 죽거나 게임 오버 한게 아닌 경우 멈춘 위치에서 다시 시작
                            if (mGameView != null && !mIsRunnable)
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;//다시 처음 게임이 멈춘 것으로 만든다
                                    mGameView.gameStart();
                                }

                            //처음부터 다시하기, 엑티비티 새롭게 생성(처음부터 다시 하기 때문에 화면 전환 없게)
                        } else if (restartButton.isChecked()) {
                            // Restarting launches a fresh copy of this activity, and the current
                            // process ends in activityEnd, so nothing of this game state carries
                            // over.
                            soundRelease();
                            musicStop();

                            Intent i = new Intent(NormalStage3_3_TextureView.this, NormalStage3_3_TextureView.class);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                            activityEnd();

                            //메인으로, 인트로 없이 mainActivity 실행
                        } else if (goToMainButton.isChecked()) {
                            // Same path as the main-menu button shown after a clear.
                            soundRelease();
                            musicStop();

                            Intent i = new Intent(NormalStage3_3_TextureView.this, MainActivity.class);
                            i.putExtra("Intro", false);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                //팝업 취소 시 게임 재개
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling with the back key resumes the same way as OK with resume
                        // selected; outside touches are turned off below.
                        mDialogState = false;

                        if (mGameView != null && !mIsRunnable)
                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                    }
                });
                AlertDialog ad = alertDialog.create();//팝업창 생성
                // Only the OK button or the back key can close the popup.
                ad.setCanceledOnTouchOutside(false);//팝업창 이외에 터치 방지
                ad.show();
            }
        });

    }

    /**
     * Music starts only after the intro has set mBlockCount to 25, with music enabled and the
     * player not already playing; mBGM is null after musicStop, which the null test covers.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 25 && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    /**
     * Pauses rather than stops, so musicStart resumes from the same position.
     */
    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players and sets them to null; only musicStart and musicPause check for null
     * afterwards, so this is called just before leaving the stage.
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
     * Called before leaving the stage. Afterwards mSound is null, which every effect call site
     * checks.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs every 10 seconds from the sound-reset timer. Holding the activity lock keeps it from
     * running in the middle of a frame body, which also locks the activity and uses mSound
     * throughout.
     */
    public void soundReset() {
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    //보상형 영상 광고 로드
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());//보상형 동영상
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
     * Reloading here means a second ad revival in the same stage can find a fresh ad.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        //광고 끝나면 다시 로드
        loadRewardedVideoAd();
    }

    /**
     * Called when the player has earned the reward. The game-over popup is cancelled and a confirm
     * popup grants the revival.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        //광고다 보면 기존 gameOver 팝업창 cancel
        mAlertDialog.cancel();
        //부활지급 메서드 실행
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    //광고 시청 후 부활 지급 메서드
    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NormalStage3_3_TextureView.this);

        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Positive speedY means the ball is moving down, as in the top-wall check, so a
                // speed of 5 becomes -5 and the revived ball heads away from the bottom.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());//공 뒤집기
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));//라이프 복구
                mHP = mSP.getInt("HP", 3);
                // gameOverDialog has already stopped the loop, so this normally starts a new frame
                // thread and new timers.
                if (!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });

        AlertDialog ad = alertDialog.create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }

    //게임 스레드 관리용 내부 클래스
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Sound and music objects are created here rather than in onCreate, so they exist before
         * gameStart runs.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Creates and starts a new frame thread and four new timers. The thread is recorded in
         * mGameThread before it starts, so it passes its own check while any older frame thread
         * sees the mismatch and returns. Each call must be paired with gameStop, which cancels the
         * timers.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread gameThread = new Thread(new Runnable() {
                public void run() {
                    long beforeTime, timeDiff, sleepTime;
                    // clearCount is 1 until the first cleared frame of this thread, so the
                    // save-and-show-buttons block runs once per thread.
                    int clearCount = 1;

                    try {
                        // A one-second delay before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        // Start time of the pass, used at the bottom to sleep out the rest of the
                        // 16 ms budget.
                        beforeTime = System.currentTimeMillis();

                        // The whole frame body holds the activity lock, so a board rebuild, a
                        // sound rebuild or surface destruction cannot happen in the middle of a
                        // frame.
                        synchronized (NormalStage3_3_TextureView.this) {
                            if (Thread.currentThread() != mGameThread) return;
                            // A running loop clears the home flag. Whether the home flag is set or
                            // not, a loop that is no longer runnable returns here.
                            if (mIsRunnable && mHomeSwitch) mHomeSwitch = false;
                                // 게임이 멈춘 상태면 스레드 종료
                            else if (!mIsRunnable && mHomeSwitch) return;
                            else if (!mIsRunnable && !mHomeSwitch) return;
                            // The board is built here if no surface callback has built it yet,
                            // using the latest stored screen size.
                            if (!mReadyObjectCheck) readyObject(mScreenWidth, mScreenHeight);
                            mCanvas = lockCanvas();
                            // With no canvas yet, the pass restarts at once and skips the frame
                            // sleep below.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            // During the intro stageNumberShow draws and posts the canvas itself,
                            // so continue skips the second post at the bottom.
                            if (mStageNumberShowSwitch) stageNumberShow();
                            if (mStageNumberShowSwitch) continue;

                            // The first play frame after the intro. mBlockCount is still 0, and 0
                            // % 3 is 0, so the sound plays once. The value then becomes 25, which
                            // enables music, MP gain and the full draw below.
                            if (mBlockCount != 25 && mIsRunnable) {
                                if (mBlockCount % 3 == 0 && mSound != null)
                                    mSound.layA_BlockOrBossHP_Sound(mSound_Effect);
                                mBlockCount = 25;
                                for (int i = 0; i < mBlockCount; i++)
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                            }

                            // The ball's horizontal motion is driven here and not by its X speed.
                            // Each frame X moves mSpeedX toward the pad centre and snaps to it
                            // within 3 × mSpeedX. With radius 27, mSpeedX is 9, so a ball at 500
                            // and a pad at 540 goes to 509, 518, then snaps to 540.
                            mBall.setSpeedX(0);
                            if (mBall.getX() > mPad.getX()) mBall.setX(mBall.getX() - mSpeedX);
                            else if (mBall.getX() < mPad.getX()) mBall.setX(mBall.getX() + mSpeedX);

                            //미세한 차이는 패드 X 위치로 맞춘다
                            if (mBall.getX() < mPad.getX() + mSpeedX * 3 && mBall.getX() > mPad.getX() - mSpeedX * 3)
                                mBall.setX(mPad.getX());

                            // Edge copies are taken before any collision check so all checks in
                            // this frame use one consistent position.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 lifts the pad, the ball and items are frozen, so their
                            // collisions are skipped; arrows still hit blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();//벽과 충돌 체크
                                checkPadCollision();//패드과 충돌 체크
                                checkBlockCollision_Ball();//공과 블럭들 충돌 체크
                                checkItemCollision();//아이템과 패드 충돌 체크
                            }
                            checkBlockCollision_Arrow();

                            if (mSkillState) skillRunner();//스킬에 따른 작동여부
                            itemState_ShowAndApply();//아이템 작동 여부

                            // Bars follow the current HP and MP each frame, including HP lost to
                            // the thorn timer.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) mMP_Bar.setProgress(mMP);

                            if (mBlockCount == 25) {
                                // Drawing follows list order: blocks first, then thorn blocks,
                                // pad, ball, effects, items, arrows and skill objects, each
                                // painted over the ones before.
                                for (DrawObject i : mObjectList) i.draw(mCanvas, mPaint);//전부 그리기
                            }

                            //게임 클리어
                            if (getBlockCount() <= 0) {
                                // Runs on the first cleared frame only: saves the clear flag and
                                // coins, removes the moving objects from the draw list and shows
                                // the navigation buttons.
                                if (clearCount != 0) {
                                    mEditor.putBoolean("Normal Stage 3-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Large life and HP keep the game-over check below from firing
                                    // while the clear screen stays up.
                                    mLife = 10;
                                    mHP = 300;

                                    mObjectList.remove(mBall);
                                    for (Arrow i : mArrow) mObjectList.remove(i);
                                    for (Skill1 i : mSkill1) mObjectList.remove(i);
                                    for (Skill3 i : mSkill3) mObjectList.remove(i);
                                    // The thorn blocks leave the draw list, but the collision
                                    // timer still runs; its getBlockCount check stops any further
                                    // damage after the clear.
                                    for (int i = 0; i < mThornMovingBlocks.length; i++)
                                        mObjectList.remove(mThornMovingBlocks[i]);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // View visibility must change on the UI thread, so the
                                            // buttons are posted there instead of being set from
                                            // the frame thread.
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }

                                // Drawn on every cleared frame, because each pass clears the
                                // canvas to black first.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The interstitial is considered once, when the buttons
                                        // reach half opacity, and shown with a one-in-three
                                        // chance, only when ads are not removed and one is loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0) {
                                                if (!(mSP.getBoolean("remove_ad", false)))
                                                    if (mInterstitialAd.isLoaded())
                                                        mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                // Adding 0.01 per frame fades the buttons from 0 to full over
                                // about 100 frames.
                                if (mButtonAlphaSet < 1) mButtonAlphaSet += 0.01;

                                clearCount = 0;
                                // Zeroed item timers end every item effect on the next
                                // itemState_ShowAndApply call.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog stops play and posts the popup. The next pass then
                            // returns because mIsRunnable is false.
                            if (mLife <= 0 || mHP <= 0) gameOverDialog();

                            // Posts the frame drawn in this pass.
                            unlockCanvasAndPost(mCanvas);
                        }
                        timeDiff = System.currentTimeMillis() - beforeTime;
                        // Pacing: a pass that took 6 ms sleeps 10 ms, and one that took 20 ms does
                        // not sleep at all.
                        sleepTime = mSleepTime - timeDiff;
                        if (sleepTime > 0) try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });
            // Set before start so the new thread's first mIsRunnable check passes.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();

            // Runs every second on its own Timer thread. It drains MP during skill 3 and ends the
            // skill at zero, fills MP otherwise, updates the item countdown texts and counts item
            // timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    //스킬 3 MP 차감 부분, 1초마다 실행, MP가 바닥나면 스킬 3 종료
                    if (mSkill3_Switch && mMP <= 0) {
                        // Ending skill 3 dims the button, turns the mini balls off and puts each
                        // back at its start slot.
                        ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    // A 60-point bar allows about 20 seconds of skill 3 at 3 MP per second.
                    if (mSkill3_Switch) mMP -= 3;

                    //mMP가 Max 미만일 시에만 증가, 마나바가 다 차면 스킬버튼 활성화
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 25 && !mSkill3_Switch) {
                        mMP += mMP_Plus;
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 1f, mSkillUse);
                    }

                    //아이템 남은 시간 보여주는 부분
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

                    // Item time does not run out while skill 2 has frozen the board. Each item
                    // adds 10, so one pickup lasts about 10 seconds.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };
            mTimer = new Timer();
            // First run after one second, then once per second.
            mTimer.schedule(mTask, 1000, 1000);

            //10초마다 사운드 객체 재생성
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow-fire item is active, each tick launches one idle arrow from the pad
            // centre, three ball radii above the pad top, and returns after it.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow i : mArrow) {
                            if (!i.getItemState_ArrowFire()) {
                                i.setItemState_ArrowFire(true);
                                i.setXY(mPadLeft + (mPadRight - mPadLeft) / 2, mPadTop - mBallRadius * 3);
                                if (mSound != null) mSound.arrowFireSound(mSound_Effect);
                                return;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Period from the "Arrow Fire Speed" preference, default 1500 ms.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Every 100 ms, except during skill 2, checks the pad against each thorn block.
            // Contact counts when the pad centre is inside the block or when the pad's span
            // crosses the block's bottom, top, left or right edge. Each overlapping block takes 3
            // HP per tick, so with the default 3 HP one touch ends the game on the next frame.
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mSkill2_Switch) {

                        for (int location = 0; location < mThornMovingBlocks.length; location++) {
                            if ((mPad.getX() > mThornMovingBlocks[location].getLeft() && mPad.getX() < mThornMovingBlocks[location].getRight()
                                    && mPad.getY() > mThornMovingBlocks[location].getTop() && mPad.getY() < mThornMovingBlocks[location].getBottom())
                                    || (mPad.getRightHitPoint() > mThornMovingBlocks[location].getLeft() && mPad.getLeftHitPoint() < mThornMovingBlocks[location].getRight()
                                    && mPadTop < mThornMovingBlocks[location].getBottom() && mPadBottom > mThornMovingBlocks[location].getBottom())
                                    || (mPad.getRightHitPoint() > mThornMovingBlocks[location].getLeft() && mPad.getLeftHitPoint() < mThornMovingBlocks[location].getRight()
                                    && mPadTop < mThornMovingBlocks[location].getTop() && mPadBottom > mThornMovingBlocks[location].getTop())

                                    || (mPad.getRightHitPoint() > mThornMovingBlocks[location].getLeft() && mPad.getLeftHitPoint() < mThornMovingBlocks[location].getLeft()
                                    && mPadTop < mThornMovingBlocks[location].getBottom() && mPadBottom > mThornMovingBlocks[location].getTop())
                                    || (mPad.getRightHitPoint() > mThornMovingBlocks[location].getRight() && mPad.getLeftHitPoint() < mThornMovingBlocks[location].getRight()
                                    && mPadTop < mThornMovingBlocks[location].getBottom() && mPadBottom > mThornMovingBlocks[location].getTop())) {
                                // After a clear no damage is done, though the timer keeps running.
                                if (getBlockCount() > 0) {
                                    mHP -= 3;
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    // One pad-hit effect per damaging tick, taken from the 10-slot
                                    // mBoom3 pool.
                                    boom2_2(mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }
                }
            };
            mCheckCollisionTimer = new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }

        /**
         * Saves coins, clears mIsRunnable so the frame loop returns on its next check, and cancels
         * all four timers. gameStart must build new ones afterwards.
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
         * Called once per intro pass from the frame loop: draws one step of the two-line stage
         * caption, posts the canvas and sleeps 100 ms. The counter goes from 0 to 17. Step 8 adds
         * a 1.2-second hold and step 18 a final 1.2-second hold, so the intro lasts a little over
         * 4 seconds.
         */
        public void stageNumberShow() {
            // The intro music starts on the first step only.
            if (mStageNumberShowCount == 0 && mMusic) mStartBGM.start();
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);

                // The caption grows a letter per step up to step 8, then shrinks. The upper and
                // lower lines sit 3.5 ball radii above and below the centre, with text centred by
                // the paint's alignment.
                switch (mStageNumberShowCount) {
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                }
                // Posted here, which is why the frame loop skips its own post while the intro
                // runs.
                unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) Thread.sleep(1200);
                mStageNumberShowCount++;
                // After step 17 the intro ends: the paint goes back to white game text and the
                // loop music starts if music is on.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) mBGM.start();
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the frame thread while it holds the activity lock. It marks the popup and
         * death state, stops play, waits one second, then builds the popup on the UI thread. With
         * free revivals left the choices are free revive, restart and main. Otherwise they are ad
         * revive, coin revive, restart and main.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            // gameStop clears mIsRunnable, so the frame loop returns after this pass.
            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final LinearLayout gameOver_layout = new LinearLayout(getContext());
                    gameOver_layout.setOrientation(LinearLayout.VERTICAL);
                    gameOver_layout.setGravity(Gravity.CENTER);

                    RadioGroup gameDialogRG = new RadioGroup(getContext());
                    final RadioButton first = new RadioButton(getContext());
                    final RadioButton second = new RadioButton(getContext());
                    final RadioButton third = new RadioButton(getContext());
                    final RadioButton fourth = new RadioButton(getContext());

                    //무료 부활이 남아 있으면 선택지 3개
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        gameDialogRG.addView(first);
                        gameDialogRG.addView(second);
                        gameDialogRG.addView(third);

                        gameDialogRG.setGravity(Gravity.CENTER);
                        first.setChecked(true);
                        first.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        first.setTextSize(20);
                        second.setText(getString(R.string.Restart));
                        second.setTextSize(20);
                        third.setText(getString(R.string.GoToMain));
                        third.setTextSize(20);

                        gameOver_layout.addView(gameDialogRG);
                        //그 이외
                    } else {
                        gameDialogRG.addView(first);
                        gameDialogRG.addView(second);
                        gameDialogRG.addView(third);
                        gameDialogRG.addView(fourth);

                        gameDialogRG.setGravity(Gravity.CENTER);
                        first.setChecked(true);
                        first.setText(getString(R.string.AdRevive));
                        first.setGravity(Gravity.CENTER);
                        first.setTextSize(20);
                        second.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        second.setGravity(Gravity.CENTER);
                        second.setTextSize(20);
                        third.setText(getString(R.string.Restart));
                        third.setTextSize(20);
                        fourth.setText(getString(R.string.GoToMain));
                        fourth.setTextSize(20);

                        gameOver_layout.addView(gameDialogRG);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    //제목, 메시지 등 위의 코드를 가져와서 설정해주는 형태
                    mAlertDialogBuilder.setView(gameOver_layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // A null listener is given here and replaced on the shown button below, so
                    // pressing OK does not close the popup by itself and failure messages can be
                    // shown in place.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The button only exists after show(). This listener closes the popup only on
                    // paths that revive or leave.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //무료 부활이 남아 있는 경우
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                //무료 부활 선택한 경우
                                if (first.isChecked()) {
                                    // One free revival is used. The popup is rebuilt with the new
                                    // count on the next death, and at zero the ad and coin options
                                    // appear instead.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Turns a falling ball upward, as in the ad revival.
                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else if (second.isChecked()) {
                                    // Restart, as in the pause dialog: release audio, launch a
                                    // fresh copy of this stage, end the process.
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent i = new Intent(NormalStage3_3_TextureView.this, NormalStage3_3_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    //액티비티 종료
                                    activityEnd();
                                } else if (third.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent i = new Intent(NormalStage3_3_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else if (first.isChecked()) {
                                //비디오가 로드 되었으면 광고 플레이, 아니면 시도하라고 메시지 띄운다
                                if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
                                else {
                                    //광고 로드가 실패한 경우 광고를 재로드 하게 해야한다.
                                    first.setText(getString(R.string.AdReviveFailMessage));
                                    // The popup stays open with a failure text on the ad option
                                    // while a new ad loads; pressing OK again retries.
                                    loadRewardedVideoAd();
                                }
                            } else if (second.isChecked()) {
                                //코인 구매 부활 선택 시
                                if (mCoin >= mCoinRevivalPrice) {
                                    // Coins are only deducted here; they reach storage at the next
                                    // gameStop or activityEnd.
                                    mCoin = mCoin - mCoinRevivalPrice;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else //코인으로 구매하려 했으나 코인 부족 메시지
                                    second.setText(getString(R.string.CoinReviveFail));
                            } else if (third.isChecked()) {
                                soundRelease();
                                musicStop();
                                mAlertDialog.cancel();

                                Intent i = new Intent(NormalStage3_3_TextureView.this, NormalStage3_3_TextureView.class);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                                activityEnd();
                            } else if (fourth.isChecked()) {
                                soundRelease();
                                musicStop();
                                mAlertDialog.cancel();

                                Intent i = new Intent(NormalStage3_3_TextureView.this, MainActivity.class);
                                i.putExtra("Intro", false);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                                activityEnd();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball's edges once per frame, so all checks in a frame use the same position.
         */
        public void setBallLTRB() {
            //공의 위치 값 저장
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's edges, then, unless length-up is active, moves the resting band by a
         * third of the ball radius while a move button is held. With radius 27 that is 9 px per
         * frame, and the upward limit of 6 radii (162 px) is reached in 18 frames. The shifted
         * band persists, because touch moves also use mPadBasicTop and mPadBasicBottom.
         */
        public void setPadLTRB() {
            //패드의 위치 값 저장
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                //Y_Location == 1 이면 위로, 2 이면 아래로 이동
                if ((mPadY_Location == 1 && mPadTop > mPadBasicTopLimit)) {
                    mPadBasicTop -= mBallRadius / 3;

                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    //아래로 이동, 화면 바닥 제한
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;

                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Walls flip the ball's speed only when it is still moving into that wall, so a ball
         * already turning back is not flipped again. A ball whose top passes 100 px below the
         * screen costs a life, and play pauses for one second. It then resumes unless a popup or
         * the home key intervened, with the ball back at its start point.
         */
        public void checkWallCollision() {
            //좌우 벽 충돌 판정
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                // The fourth boom1 argument is false, so wall hits make no block sound and roll no
                // item drop.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSound_Effect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            //상단 벽 충돌 판정
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                //충돌 시 타격 이펙트 생성
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSound_Effect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //공이 화면 아래로 떨어진 경우 생명 1감소, 공 위치 초기화
            if (mBallTop >= mScreenHeight + 100) {
                // The life count is read on the next frame; at zero it triggers the game-over
                // popup.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // mIsRunnable is false during the one-second pause, so onResume and the dialog
                // handlers see play as stopped.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSound_Effect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                //팝업이나 홈 키 상태가 아니면 게임 재개
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // Both speeds are reversed, so the ball that fell now starts upward from two
                // thirds of the screen height.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * The pad counts as hit when the ball's bottom is at or below the pad top now and was at
         * or above it one look-back step earlier. The step is the ball's Y speed times 1, times 3
         * while the pad moves vertically, or times 10 with length-up, whose pad follows the
         * finger. For example, bottom 1005, speed 9 and pad top 1000 give 996 ≤ 1000, a hit.
         */
        public void checkPadCollision() {
            //패드 상태에 따른 직전 위치 판정 배수
            int speedY = 0;
            if (mItemState.getItemState_LengthUp()) speedY = 10;
            else if (mPadY_Location != 0) speedY = 3;
            else speedY = 1;

            //공의 아래지점이 패드 윗지점을 넘고, 공의 직전위치는 패드 위에 있었던 경우 충돌
            if ((mBallBottom >= mPadTop && (mBallBottom - (mBall.getSpeedY() * speedY) <= mPadTop))
                    && (mPadLeft <= mBallRight && mPadRight >= mBallLeft)) {
                //충돌 시 타격 이펙트 생성
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSound_Effect);
                // Reflects, then speeds the ball up. With radius 27 each bounce adds (27 − 9) / 10
                // = 1.8, so −9 becomes −10.8. The upward speed is capped at the radius.
                mBall.setSpeedY(-mBall.getSpeedY());

                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                //좌, 우측 충돌 판별(패드의 좌,우측 히트 포인트에 가까워질수록 공 방향 변화대폭 증가)
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Probes the grid at the midpoints of the ball's four edges. Normally each probe that
         * finds a block flips the matching speed axis and damages that block, so a corner hit can
         * flip both. In meteor mode only the first block found, in left, top, right, bottom order,
         * is damaged per frame and the ball passes through without reflecting.
         */
        public void checkBlockCollision_Ball() {
            //각 위치에 맞는 블록을 판별함(공의 좌, 상, 우, 하)
            Block L = getBlock(mBallLeft, mBall.getY());
            Block T = getBlock(mBall.getX(), mBallTop);
            Block R = getBlock(mBallRight, mBall.getY());
            Block B = getBlock(mBall.getX(), mBallBottom);

            //공이 운석 상태가 아닌 경우 벽돌 충돌 시 반사
            if (!mItemState.getItemState_Meteor()) {
                // The true argument to boom1 plays a block-hit sound and rolls an item drop at the
                // hit point.
                if (L != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    L.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (T != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    T.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (R != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    R.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (B != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    B.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
                //운석 상태면 반사 없이 관통
            } else {
                if (L != null) {
                    L.setCollision();
                    // Meteor hits use the 50-slot Boom2 pool and a sound limited by
                    // mMeteorBoomCount.
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (T != null) {
                    T.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (R != null) {
                    R.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (B != null) {
                    B.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Each flying arrow probes its four edge midpoints. Any block found is damaged and the
         * arrow stops, so one arrow can damage up to four blocks in the frame it lands.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow i : mArrow) {
                if (i.getItemState_ArrowFire()) {
                    //Arrow L,T,R,B
                    Block L = getBlock(i.getLeft(), i.getY());
                    Block T = getBlock(i.getX(), i.getTop());
                    Block R = getBlock(i.getRight(), i.getY());
                    Block B = getBlock(i.getX(), i.getBottom());

                    if (L != null) {
                        i.setItemState_ArrowFire(false);
                        L.setCollision();
                        boom1(i.getLeft(), i.getY(), 5, true);
                    }
                    if (T != null) {
                        i.setItemState_ArrowFire(false);
                        T.setCollision();
                        boom1(i.getX(), i.getTop(), 5, true);
                    }
                    if (R != null) {
                        i.setItemState_ArrowFire(false);
                        R.setCollision();
                        boom1(i.getRight(), i.getY(), 5, true);
                    }
                    if (B != null) {
                        i.setItemState_ArrowFire(false);
                        B.setCollision();
                        boom1(i.getX(), i.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same probe as the arrows, for skill 1 shots; called only from skillRunner when skill 1
         * is equipped.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 i : mSkill1) {
                if (i.getSwitch()) {
                    //Skill1 L,T,R,B
                    Block L = getBlock(i.getLeft(), i.getY());
                    Block T = getBlock(i.getX(), i.getTop());
                    Block R = getBlock(i.getRight(), i.getY());
                    Block B = getBlock(i.getX(), i.getBottom());

                    if (L != null) {
                        i.setSwitch(false);
                        L.setCollision();
                        boom1(i.getLeft(), i.getY(), 5, true);
                    }
                    if (T != null) {
                        i.setSwitch(false);
                        T.setCollision();
                        boom1(i.getX(), i.getTop(), 5, true);
                    }
                    if (R != null) {
                        i.setSwitch(false);
                        R.setCollision();
                        boom1(i.getRight(), i.getY(), 5, true);
                    }
                    if (B != null) {
                        i.setSwitch(false);
                        B.setCollision();
                        boom1(i.getX(), i.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Damages every existing block whose box overlaps the pad's copied box, called on each
         * frame of the pad's rise.
         */
        public void checkBlockCollision_Skill2() {
            //패드와 겹치는 블록 파괴
            for (Block i : mBlockList) {
                if (i.getIsExist()) if (i.getBottom() >= mPadTop && i.getRight() >= mPadLeft && i.getLeft() <= mPadRight && i.getTop() <= mPadBottom) i.setCollision();
            }
        }

        /**
         * Maps a point to the block grid: column is x / block width, row is y / block height, and
         * the index is column + row × 5. On a 1080 × 1920 screen blocks are 216 × 192, so (500,
         * 400) is column 2, row 2, index 12. Points outside 0 < x < width, indexes outside 0–24
         * and destroyed blocks give null.
         */
        private Block getBlock(float x, float y) {
            //블록 격자 인덱스 = 열 + 행 * 5
            int index = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 5;
            if (x >= mScreenWidth || x <= 0 || index < 0 || 25 <= index
                    || mObjectList.size() <= index || mObjectList.get(index) == null) return null;
            else {
                // The cast holds because readyObject adds the 25 blocks first, in grid order.
                Block b = (Block) mObjectList.get(index);
                return b.getIsExist() ? b : null;
            }
        }

        /**
         * Counts blocks that still exist. The frame loop treats zero as a clear, and the thorn
         * timer stops damage at zero.
         */
        public int getBlockCount() {
            //현재 살아있는 블록 갯수 리턴
            int count = 0;
            for (Block i : mBlockList) if (i.getIsExist()) count++;
            return count;
        }

        /**
         * For block hits, plays one of three hit sounds and rolls an item drop. It then activates
         * up to 15 idle effects from the 150-slot pool at the hit point, with the given direction
         * code. If fewer than 15 are idle, only those are used.
         */
        public void boom1(float locationX, float locationY, int direction, boolean blockOrNot) {
            if (blockOrNot) {
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSound_Effect);
                setItemPercent(locationX, locationY);
            }

            int count = 0;//한 번에 15개까지만 생성
            for (Boom1 i : mBoom1) {
                if (!i.getCollisionCheck()) {
                    i.setLocationAndSpeedXY(locationX, locationY);
                    i.setDirection(direction);
                    i.setCollisionCheck(true);
                    count++;
                }
                // Checked after each pool entry, so the loop stops as soon as the 15th effect is
                // set.
                if (count >= 15) break;
            }
        }

        /**
         * The sound plays only when the counter is 0 and the counter cycles 0 to 9, so a burst of
         * meteor hits plays one sound per ten calls. Each call rolls a drop and uses one idle
         * effect; if all 50 are busy, none is shown.
         */
        public void boom2_1(float locationX, float locationY) {//공의 타격 시 타격박스 생산, 다중 충돌 시 소리 한번만 나게
            if (mMeteorBoomCount == 0 && mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSound_Effect);

            setItemPercent(locationX, locationY);
            //비어 있는 이펙트 하나만 사용
            for (Boom2 j : mBoom2) {
                if (!j.getCollisionCheck()) {
                    j.setXY(locationX, locationY);
                    j.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        /**
         * One idle effect from the 10-slot pad pool; if all are busy, only the sound plays.
         */
        public void boom2_2(float locationX, float locationY) {//패드의 타격 시 타격박스 생산
            if (mSound != null) mSound.padHitSound(mSound_Effect);
            for (Boom2 j : mBoom3) {
                if (!j.getCollisionCheck()) {
                    j.setXY(locationX, locationY);
                    j.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Activates every idle effect in the 100-slot skill 2 pool at the point, each with a
         * random direction code from 1 to 5. skillRunner waits until all of them are idle again
         * before ending the skill.
         */
        public void boom3(float locationX, float locationY) {
            //비활성 이펙트 모두 활성화
            for (Boom1 j : mBoom4) {
                if (!j.getCollisionCheck()) {
                    j.setLocationAndSpeedXY(locationX, locationY);
                    j.setDirection(mRan.nextInt(5) + 1);//1~5
                    j.setCollisionCheck(true);
                }
            }
        }

        /**
         * Draws a number from 0 up to mItemPercent, which must be positive for Random.nextInt.
         * With the default 70, values 5, 10, 15, 20 and 25 each drop a special item (1 in 70
         * each). Every other value falls into the coin branch. During meteor the range is 300, so
         * each special is 1 in 300 and the coin branch gets 95 in 300.
         */
        public void setItemPercent(float locationX, float locationY) {//아이템 드랍 판정
            int integer = mRan.nextInt(mItemPercent);

            //특정 값이면 효과 아이템 드랍
            if (integer == 5) itemLocationSet(locationX, locationY, 4);
            else if (integer == 10) itemLocationSet(locationX, locationY, 5);
            else if (integer == 15) itemLocationSet(locationX, locationY, 6);
            else if (integer == 20) itemLocationSet(locationX, locationY, 7);
            else if (integer == 25) itemLocationSet(locationX, locationY, 8);

            else if (integer < 100) {//100 미만이면 코인 아이템 판정

                // Coin roll: 1 in 30 gives item 3, 3 in 30 give item 1, 6 in 30 give item 2, and
                // the other 20 give nothing.
                int point = mRan.nextInt(30);
                if (point == 0) itemLocationSet(locationX, locationY, 3);
                else if (point >= 1 && point <= 3) itemLocationSet(locationX, locationY, 1);//1~3
                else if (point >= 4 && point <= 9) itemLocationSet(locationX, locationY, 2);//4~9
            }
        }

        /**
         * Uses the first item slot that is not drawing; if all 50 are in use, the drop is lost.
         */
        public void itemLocationSet(float locationX, float locationY, int itemNumber) {
            //그리지 않고 있는 첫 아이템 객체에 아이템 1~8 지정
            for (ItemDraw i : mItemDraw) {
                if (!i.getDrawCheck()) {
                    i.setItemNumber(itemNumber);//아이템 넘버 지정하고
                    i.setXY(locationX, locationY);
                    i.setDrawCheck(true);//그리기 상태로 바꾼다
                    break;
                }
            }
        }

        /**
         * Without magnet, an item is caught by the same look-back test as the ball, with the same
         * pad-state multiplier. With magnet it is caught when the pad centre is within three ball
         * radii of the item centre on both axes. Items 1–3 give 1, 5 or 10 coins, and items 4–8
         * add 10 seconds to one item timer.
         */
        public void checkItemCollision() {
            int speedY = 0;
            if (mItemState.getItemState_LengthUp()) speedY = 10;
            else if (mPadY_Location != 0) speedY = 3;
            else speedY = 1;

            for (ItemDraw i : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    //아이템 아래변이 패드 윗변을 넘고, 직전 위치는 넘지 않았으며, 좌우가 패드와 겹치는 경우
                    if (i.getDrawCheck() && i.getBottom() >= mPadTop && (i.getBottom() - (i.getSpeedY() * speedY) <= mPadTop)
                            && i.getRight() >= mPadLeft && i.getLeft() <= mPadRight) {
                        switch (i.getItemNumber()) {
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
                                // Size-up also lifts the ball by three radii as it is caught.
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

                        // Texts are updated at once instead of waiting up to a second for the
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

                        // The slot becomes free for itemLocationSet.
                        i.setDrawCheck(false);

                        if (mSound != null) {
                            // Coin items (1–3) play sound variant 1 and effect items play variant
                            // 0.
                            if (i.getItemNumber() <= 3) mSound.itemEatSound(1, mSound_Effect);
                            else mSound.itemEatSound(0, mSound_Effect);
                        }
                    }
                } else {
                    if (i.getDrawCheck() && mPad.getX() <= i.getX() + (mBallRadius * 3 )
                            && mPad.getX() >= i.getX() - (mBallRadius * 3)
                            && mPad.getY() <= i.getY() + (mBallRadius * 3)
                            && mPad.getY() >= i.getY() - (mBallRadius * 3)) {

                        switch (i.getItemNumber()) {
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

                        i.setDrawCheck(false);

                        if (mSound != null) {
                            if (i.getItemNumber() <= 3) mSound.itemEatSound(1, mSound_Effect);
                            else mSound.itemEatSound(0, mSound_Effect);
                        }
                    }
                }
            }
        }

        /**
         * Turns each item effect on when its timer is above zero and its state is off, and off
         * when the timer reaches zero and the state is on. mItemState remembers what was applied,
         * so each change runs once. Meteor widens the drop roll to 300 and size-up triples the
         * ball radius. Magnet steers items to the pad, length-up triples the pad width, and arrow
         * fire enables the arrow timer.
         */
        public void itemState_ShowAndApply() {
            //운석 아이템 발동 중일 시, 이미지 완전히 밝게, 안할 시 투명
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) {
                ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                // Ending meteor rereads the stored drop range instead of assuming 70.
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {
                ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Starting magnet gives every item a speed of one radius on both axes; the
                    // loop below turns the signs toward the pad each frame.
                    for (ItemDraw i : mItemDraw) i.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                //아이템을 패드 쪽으로 이동시키는 루틴
                for (ItemDraw i : mItemDraw) {
                    if (i.getDrawCheck()) {
                        if (mPad.getX() > i.getX()) i.setSpeedX(mBallRadius);
                        else if (mPad.getX() < i.getX()) i.setSpeedX(-mBallRadius);

                        // Within three radii on an axis the item snaps to the pad centre, so it
                        // lands inside the catch box.
                        if (mPad.getX() <= i.getX() + mBallRadius * 3 && mPad.getX() >= i.getX() - mBallRadius * 3)
                            i.setX(mPad.getX());

                        if (mPad.getY() > i.getY()) i.setSpeedY(mBallRadius);
                        else if (mPad.getY() < i.getY()) i.setSpeedY(-mBallRadius);

                        if (mPad.getY() <= i.getY() + mBallRadius * 3 && mPad.getY() >= i.getY() - mBallRadius * 3)
                            i.setY(mPad.getY());
                    }
                }
            } else if (mItemState.getItemState_Magnet()) {
                // When magnet ends every item falls straight down at a third of the radius, the
                // same as after skill 2.
                for (ItemDraw i : mItemDraw) i.setSpeedXY(0, mBallRadius / 3);
                ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
            }

            //길이업 판정
            if (mItemTimer_LengthUp >= 1) {//이미지 밝히고, 패드 길이 3배
                if (!mItemState.getItemState_LengthUp()) {
                    // The half width becomes three times wider around the pad centre, and the pad
                    // goes back to the resting band.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) {
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                // Ending length-up restores the band as first built, which drops any vertical
                // offset made with the move buttons.
                mPadBasicTop = mPadBasicTopBackup;

                mPadBasicBottom = mPadBasicBottomBackup;

                ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                mItemState.setItemState_LengthUp(false);
            }

            if (mItemTimer_ArrowFire >= 1) {//이미지 밝히고, 화살 발사 활성화
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) {
                ViewAlpha.setOnUiThread(NormalStage3_3_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                mItemState.setItemState_ArrowFire(false);
            }
        }

        /**
         * Runs the equipped skill each frame, in the usual priority. Skill 1 only needs its block
         * check. Skill 2 raises the pad, damaging overlapped blocks, and on reaching the top waits
         * for its effects before restoring. Skill 3 runs the mini balls' wall, pad and block
         * checks.
         */
        public void skillRunner() {
            if (mSkill1_Equip) checkBlockCollision_Skill1();
            else if (mSkill2_Equip && mSkill2_Switch) {
                // The rise speeds up by 1 px each frame from 0, so after k frames the pad has
                // risen k(k−1)/2 px. A pad top at 1500 reaches the top in about 56 frames.
                if (mPadTop > -1 && mPadTop != 0) {//패드가 화면 위에 닿을 때까지 상승
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {//화면 위에 닿은 경우
                    // Only an overshoot past −1 counts as the impact: sound, effects across the
                    // top and speed reset. A top that lands between −1 and 0 is simply pinned.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSound_Effect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2);
                    }
                    // The pad stays pinned at the top, with its normal height, until the effects
                    // finish.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2);

                    int count = 0;
                    for (Boom1 j : mBoom4) if (j.getCollisionCheck()) count++;
                    // With no effect left active, the pad goes back to its stored place and
                    // skill2_End restores the ball and items.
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
         * Mini balls bounce off all four walls, including the bottom, so they cannot be lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 i : mSkill3) {
                //좌우 벽 충돌 판정
                if ((i.getLeft() <= 0 && i.getSpeedX() <= 0) || (i.getRight() >= mScreenWidth && i.getSpeedX() >= 0)) {
                    i.setSpeedX(-i.getSpeedX());
                }

                //상하 벽 충돌 판정
                if ((i.getTop() <= 0 && i.getSpeedY() < 0) || (i.getBottom() >= mScreenHeight && i.getSpeedY() > 0)) {
                    i.setSpeedY(-i.getSpeedY());
                }
            }
        }

        /**
         * Same look-back test and edge steering as the main ball, without the speed-up on each
         * bounce.
         */
        public void checkPadCollision_Skill3() {
            //스킬3 공과 패드 충돌 판정
            for (Skill3 i : mSkill3) {
                int speedY = 0;
                if (mItemState.getItemState_LengthUp()) speedY = 10;//길이업 상태면 speedY 10배
                else if (mPadY_Location != 0) speedY = 3;//상하 이동 중이면 3배
                else speedY = 1;

                if ((i.getBottom() >= mPadTop && (i.getBottom() - (i.getSpeedY() * speedY) <= mPadTop))
                        && (mPadLeft <= i.getRight() && mPadRight >= i.getLeft())) {
                    i.setSpeedY(-i.getSpeedY());

                    //좌, 우측 충돌 판별(패드의 좌,우측 히트 포인트에 가까워질수록 공 방향 변화대폭 증가)
                    if (mPadLeft <= i.getRight() && mPad.getLeftSpeedSet() >= i.getX()) {
                        if (i.getSpeedX() > -mBallRadius * 1.5f)
                            i.setSpeedX(i.getSpeedX() - (mBallRadius / 3));
                        else if (i.getSpeedX() < -mBallRadius * 1.5f)
                            i.setSpeedX(-mBallRadius * 1.5f);
                    }
                    if (mPadRight >= i.getLeft() && mPad.getRightSpeedSet() <= i.getX()) {
                        if (i.getSpeedX() < mBallRadius * 1.5f)
                            i.setSpeedX(i.getSpeedX() + (mBallRadius / 3));
                        else if (i.getSpeedX() > mBallRadius * 1.5f)
                            i.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Same four-probe block test as the normal ball, with reflection, but no effects, sounds
         * or item drops.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 i : mSkill3) {//[size = 4]
                Block L = getBlock(i.getLeft(), i.getY());
                Block T = getBlock(i.getX(), i.getTop());
                Block R = getBlock(i.getRight(), i.getY());
                Block B = getBlock(i.getX(), i.getBottom());

                if (L != null) {
                    i.setSpeedX(-i.getSpeedX());
                    L.setCollision();
                }
                if (T != null) {
                    i.setSpeedY(-i.getSpeedY());
                    T.setCollision();
                }
                if (R != null) {
                    i.setSpeedX(-i.getSpeedX());
                    R.setCollision();
                }
                if (B != null) {
                    i.setSpeedY(-i.getSpeedY());
                    B.setCollision();
                }
            }
        }

        /**
         * Builds the whole board. It is called when the surface first appears or reappears at a
         * new size, when its size changes, and by the frame thread if the board is not built yet. Every call replaces all objects,
         * so a size change lays the blocks out again.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            // New lists drop every earlier object. The arrays below are refilled in place, so all
            // pools are replaced too.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            //공 반지름 결정(화면의 짧은 쪽 / 40)
            mBallRadius = (screenWidth < screenHeight)
                    ? screenWidth / 40
                    : screenHeight / 40;
            // The radius is the shorter screen side / 40 in integer division, so 1080 × 1920 gives
            // 27 and the ball's tracking step is 9.
            mSpeedX = mBallRadius / 3;

            //ImageSetting(추가할 이미지가 있으면 직접 이곳에 추가)
            ImageSetting s = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            //페인트 설정
            mPaint = new Paint();
            // Centre alignment makes every drawText x coordinate the middle of the text.
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);//라인을 그으면서 채움
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);//텍스트를 가운데 정렬

            //저장된 색상으로 공 생성
            mBall = new Ball(s, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // The pad is two fifths of the screen width, e.g. 432 px on a 1080-wide screen. Its
            // height is 3% of the screen height.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The resting band is centred six ball radii above the top of the life text, so the
            // life view must already be laid out when the board is built.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The move buttons can raise the pad up to six radii above rest and lower it to the
            // screen bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;

            //저장된 색상으로 패드 생성
            mPad = new Pad(s,
                    (screenWidth / 2) - mPadHalfWidth, mPadBasicTop, (screenWidth / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            //여기서 블록들 생성
            mBlockWidth = mPadHalfWidth;
            // Five columns of width / 5 fill the width and five rows of height / 10 fill the top
            // half.
            mBlockHeight = screenHeight / 10;

            //좌표는 왼쪽 위 상단 모서리 기준, 5*5 블록 생성
            for (int j = 0; j < 25; j++) {
                // Row-major layout: j = 7 is column 2, row 1.
                float startX = (j % 5) * mBlockWidth;
                float startY = (j / 5) * mBlockHeight;

                float endX = startX + mBlockWidth;
                float endY = startY + mBlockHeight;

                mBlockList.add(new Block(startX, startY, endX, endY, 20, mBallRadius * 2));
            }
            // Blocks go in first so list index j is block j, which getBlock relies on.
            mObjectList.addAll(mBlockList);

            //움직이는 가시 블록 2개 생성
            mThornMovingBlocks[0] = new ThornMovingBlock2(s, (screenWidth / 4), (screenHeight / 2), (screenWidth / 2), (screenWidth / 2), mBallRadius / 3, false, screenWidth, screenHeight);
            // Only the first thorn block gets a vertical speed set here.
            mThornMovingBlocks[0].setSpeedY(-mBallRadius / 3);
            mObjectList.add(mThornMovingBlocks[0]);
            mThornMovingBlocks[1] = new ThornMovingBlock2(s, screenWidth - (screenWidth / 4), (screenHeight / 2), (screenWidth / 2), (screenWidth / 2), mBallRadius / 3, false, screenWidth, screenHeight);
            mObjectList.add(mThornMovingBlocks[1]);

            //패드, 공 객체
            mObjectList.add(mPad);
            // The ball is added after the pad, so it is painted on top of it.
            mObjectList.add(mBall);

            //공 충돌 이펙트 객체
            for (int i = 0; i < mBoom1.length; i++) {//최대 생성 갯수 설정
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);//리스트에 추가
            }
            //운석 충돌 이펙트 객체
            for (int j = 0; j < mBoom2.length; j++) {//최대 생성 갯수 설정
                mBoom2[j] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[j]);//리스트에 추가
            }
            //패드 피격 이펙트 객체
            for (int j = 0; j < mBoom3.length; j++) {//최대 생성 갯수 설정
                mBoom3[j] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[j]);//리스트에 추가
            }
            //스킬2 충돌 이펙트 객체
            for (int j = 0; j < mBoom4.length; j++) {//최대 생성 갯수 설정
                // The 100 skill 2 effects are split into thirds coloured white (0–32), gray
                // (33–66) and black (67–99), each with its speedMinus value halved.
                if (j <= 32) mBoom4[j] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (j >= 33 && j <= 66) mBoom4[j] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (j >= 67 && j <= 99) mBoom4[j] = new Boom1(mBallRadius * 2, Color.BLACK);
                mBoom4[j].setSpeedMinus(mBoom4[j].getSpeedMinus() / 2);

                mObjectList.add(mBoom4[j]);//리스트에 추가
            }
            //드랍되어야하는 아이템
            for (int k = 0; k < mItemDraw.length; k++) {//최대 생성 갯수 설정
                mItemDraw[k] = new ItemDraw(s, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[k]);//리스트에 추가
            }
            //불화살
            for (int l = 0; l < mArrow.length; l++) {//최대 생성 갯수 설정
                mArrow[l] = new Arrow(s, mBallRadius);
                mObjectList.add(mArrow[l]);//리스트에 추가
            }

            //스킬 1 또는 3 객체 추가
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill 1 shots are spaced width / 15 apart around the centre: index 0 in the
                    // middle, odd indexes stepping left and even ones right. On a 1080-wide screen
                    // that gives 540, 468, 612, and so on out to 36 and 1044.
                    float footXvalue = screenWidth / 15;
                    float footXPlus = screenWidth / 2;
                    float footXMinus = screenWidth / 2;

                    for (int j = 0; j < mSkill1.length; j++) {
                        if (j == 0) {
                            mSkill1[j] = new Skill1(s.getSkill1_Image(), footXPlus, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[j]);
                        } else {
                            if (j % 2 == 0) {
                                footXPlus += footXvalue;
                                mSkill1[j] = new Skill1(s.getSkill1_Image(), footXPlus, screenHeight, mBallRadius);
                            } else {
                                footXMinus -= footXvalue;
                                mSkill1[j] = new Skill1(s.getSkill1_Image(), footXMinus, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[j]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four mini balls start at the corners of a square three radii each way
                    // from the ball's start point.
                    mSkill3[0] = new Skill3(s.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, screenHeight / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(s.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, screenHeight / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(s.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, screenHeight / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(s.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, screenHeight / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) mObjectList.add(mSkill3[i]);
                }
            }

            //HP바 초기 세팅
            mHP_Bar.setAlpha(1);
            // The bar's max is the starting HP, so the bar starts full. It is 15 radii wide and 2
            // high, 405 × 54 px for radius 27.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            //MP바 초기 세팅
            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                //스킬 1,2에 Upgrade 적용시
                if (mSkill1_Equip)
                    mMP_Bar.setMax((mSP.getBoolean("Skill 1 Upgrade", false)) ? 20 : 30);
                else if (mSkill2_Equip)
                    mMP_Bar.setMax((mSP.getBoolean("Skill 2 Upgrade", false)) ? 40 : 50);
                else if (mSkill3_Equip) mMP_Bar.setMax(60);
            }

            //각종 아이템 이미지 위치 값 선정
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            // The item icons stack from 50% to 70% of the screen height, 5% apart, three radii
            // left of centre; the countdown texts sit three radii right of centre at the same
            // heights.
            mItemImage_Meteor.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(screenHeight * 0.55f);
            mItemImage_SizeUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(screenHeight * 0.6f);
            mItemImage_Magnet.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - (mBallRadius * 3));

            //각종 아이템 숫자 텍스트 위치 값 선정
            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(screenHeight * 0.55f);
            mItemText_SizeUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(screenHeight * 0.6f);
            mItemText_Magnet.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + (mBallRadius * 3));

            // Set last, so the frame loop and surface callbacks see a fully built board.
            mReadyObjectCheck = true;
        }

        /**
         * Ignored during skill 2. With length-up the pad follows the finger on both axes.
         * Otherwise presses on the move buttons set the vertical direction and touches elsewhere
         * move the pad sideways within its band. Returning true consumes every event, so the rest
         * of each gesture keeps arriving.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //스킬2(패드 상승) 사용 중엔 이동 불가하게 한다
            if (!mSkill2_Switch) {
                //길이업 판정
                if (mItemState.getItemState_LengthUp()) {//길이업 시 터치 감지범위 전체에서 해야한다
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    //포인터(손가락) 개수 체크, 3개 이상이면 2개만 작동 시키기 위한 조치
                    int touchDetecterCount = event.getPointerCount();
                    // At most the first two pointers are examined.
                    if (touchDetecterCount > 2) touchDetecterCount = 2;

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        //손가락이 하나 붙었을 때
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft()
                                    && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop()
                                    && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft()
                                    && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop()
                                    && event.getY() <= mMoveDownButton.getBottom()) {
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
                        //손가락이 추가로 하나 붙었을때
                        case MotionEvent.ACTION_POINTER_DOWN:
                            //움직임이 생겼을 때 혹은 다중터치
                        case MotionEvent.ACTION_MOVE:
                            // Each of up to two pointers is tested. A pointer on a button sets the
                            // direction and remembers its id, and any other pointer moves the pad.
                            // A lone pointer off the buttons stops vertical movement.
                            for (int i = 0; i < touchDetecterCount; i++) {
                                //위로 이동 버튼
                                if ((event.getX(i) >= mMoveUpButton.getLeft()
                                        && event.getX(i) <= (mMoveUpButton.getRight())
                                        && event.getY(i) >= (mMoveUpButton.getTop())
                                        && event.getY(i) <= (mMoveUpButton.getBottom()))) {
                                    mPadY_Location = 1;
                                    //해당 포인터 id 저장(멀티 터치 연동 오류 방지용)
                                    mPointerId = event.getPointerId(i);

                                } else if ((event.getX(i) >= mMoveDownButton.getLeft()
                                        && event.getX(i) <= (mMoveDownButton.getRight())
                                        && event.getY(i) >= (mMoveDownButton.getTop())
                                        && event.getY(i) <= (mMoveDownButton.getBottom()))) {
                                    mPadY_Location = 2;
                                    //해당 포인터 id 저장(멀티 터치 연동 오류 방지용)
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    //좌우 이동 판정
                                    if (mItemState.getItemState_LengthUp()) {//길이업 시 터치 감지범위 전체에서 해야한다
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    //손가락이 하나만 있으면 상하 이동 중지
                                    if (touchDetecterCount == 1) mPadY_Location = 0;
                                }
                            }
                            break;
                        //손가락이 두개 이상인데 하나 떨어졌을 때
                        case MotionEvent.ACTION_POINTER_UP:
                            //멀티터치 감지 오류 방지(패드 연동 오류 방지용)
                            final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            final int pointerId = event.getPointerId(pointerIndex);

                            // Only lifting the button's own finger stops vertical movement, so
                            // lifting the steering finger does not.
                            if (mPointerId == pointerId) mPadY_Location = 0;
                            break;
                        //손가락이 모두 떨어졌을 때
                        case MotionEvent.ACTION_UP:
                            //버튼 사용을 중지하게 한다
                            mPadY_Location = 0;
                            break;
                    }
                }
            }
            return true;
        }

        /**
         * The board is rebuilt only when it does not exist yet or the size differs from the stored
         * one. A surface that returns at the same size keeps the current board. The lock waits for
         * any running frame body to finish first.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalStage3_3_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds the whole board, so blocks, pools and the pad start over at the
         * new size.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            //화면 크기가 바뀌는 경우에 대한 설정
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (NormalStage3_3_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the lock waits for a running frame body to finish. Returning true lets the
            // view release the SurfaceTexture, and lockCanvas then returns null until a surface
            // comes back.
            synchronized (NormalStage3_3_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
