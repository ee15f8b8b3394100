package com.alvovik.brickbreakmaster;

import android.app.Activity;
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
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/**
 * Activity for normal boss stage 2. It hosts the GameView and also listens for rewarded video ads,
 * which grant a revive after a death or game over.
 * 스테이지2 보스전
 */
public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * The damage is picked per hit: mSizeUpDamage while SizeUp is on, otherwise mBallDamage.
     */
    //--------------------------------------

    private int mLife, mHP, mBallDamage, mItemPercent, mScreenWidth, mScreenHeight, mArrowDamage, mItemTimer_ArrowFire, mItemTimer_Magnet, mItemTimer_LengthUp;

    //-----------------------------------------------------

    //----------------[ 스킬 데미지 관련 변수 ]---------------------

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mMeteorDamage, mSizeUpDamage, mBossAttackCount, mArrowFireSpeed, mMP, mMP_Plus, mSkill1_Damage;
    //-----------------

    //--- 공격 스킬 2 ---
    //-------------------

    //----------------[ 보스 관련 변수 ]---------------------
    // 보스 체력
    private int mCoin, mSkill2_Damage, mSkill3_Damage, mMeteorBoomCount, mBossHP_Num, mSkill2_Speed, mPointerId, mFreeRevivalCount, mPadY_Location;
    /**
     * Target length of one frame in milliseconds; the loop sleeps for whatever is left after the
     * frame's work, so a frame that took 10 ms sleeps 6 ms and one that took 20 ms doesn't sleep
     * at all.
     */
    private int mSleepTime = 16;

    //----------------[ 패드 위치 관련 변수 ]---------------------

    private float mPadTop, mPadLeft, mPadRight, mBackgroundScroll1, mBackgroundScroll2, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup;
    /**
     * The pad's base top and bottom move with the up and down buttons; the Backup pair keeps the
     * first values so the pad can return to its starting height when LengthUp ends, and the two
     * Limit fields bound the vertical travel.
     */
    private float mPadBasicBottomBackup, mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius, mPadBasicTopLimit, mPadBasicBottomLimit;

    // [1_3] 보스 좌표 (좌표계산)
    /**
     * Screen coordinates of the boss boxes. The collision tests assume Left < Right and Top <
     * Bottom.
     */
    //-------------------------------------------------------

    //----------------[ 보스 위치 관련 변수 ]---------------------
    // 보스 위치정보
    private float mPadHalfWidth, mPadHalfHeight, mBossBodyTop, mBossBodyBottom, mBossHeadTop, mBossHeadBottom, mBossHeadLeft, mBossHeadRight;
    /**
     * mSetScreenAlpha starts at 1.0 so the first frame of boss state 1 is the one that plays the
     * intro sound and checks the tutorial flag; mButtonAlphaSet starts at 0 and rises by 0.01 per
     * frame in state 8, so the clear buttons reach full opacity after about 100 frames.
     */
    private float mBossBodyLeft, mBossBodyRight, mPadBottom, mSetScreenAlpha = 1.0f, mButtonAlphaSet;

    // 3 스킬 변수
    private boolean mSkill1_Equip, mSkill2_Switch, mSkill3_Switch, mSkill3_Equip, mSkill2_Equip, mGameStopSwitch, mDialogState, mSkillState;
    /**
     * mDeathOrGameOverSwitch marks a ball loss or game over in progress; onResume and the pause
     * dialog restart the loop only while it is false, unless mGameStopSwitch or mBackPressed shows
     * that the stop came from a pause.
     */
    private boolean mHomeSwitch, mSoundEffect, mReadyObjectCheck, mSkill2_BossCollisionSwitch, mBackPressed, mDeathOrGameOverSwitch;
    private boolean mFreeRevivalSwitch, mMusic;
    /**
     * The run flag checked by the loop at the start of each frame; it is volatile because the UI
     * thread, the timer threads and the render thread all write it.
     */
    private volatile boolean mIsRunnable;
    /**
     * Holds the newest loop thread; an older loop that is still alive sees it no longer matches
     * and leaves, so after a restart only one thread draws.
     */
    private volatile Thread mGameThread;

    /**
     * gameStart builds new timers and tasks on each start and gameStop cancels them; a cancelled
     * Timer can't take new tasks, which is why they are never reused.
     */
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer, mBossAttackTimer;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask, mBossAttackTask;

    private Bitmap mBackground;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private Context mContext;
    private Canvas mCanvas;
    private Paint mPaint;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;

    //-------------------------------------------------------------

    private Random mRan = new Random();

    /**
     * Every persisted value (coins, settings, clear and first-run flags) is read from and written
     * to this one preferences file; the editor commits synchronously.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /**
     * Drawing list: readyObject1 creates it holding only the boss, readyObject2 appends everything
     * else when the intro ends, and the clear sequence removes objects from it again.
     */
    private ArrayList<DrawObject> mObjectList;

    private GameView mGameView;
    private Button mSkillUse;
    private MediaPlayer mBGM;

    //-------------------------------------------------------

    //-------------------[ 객체 변수 선언 ]------------------

    private Pad mPad;


    //--- 공격 스킬1 ---
    private Skill1 mSkill1[] = new Skill1[15];
    /**
     * Each of these arrays is a fixed pool: a shot or effect is a pooled object switched on and
     * off, and when every slot is busy a new request is dropped rather than growing the pool.
     */
    private NormalBoss2_Attack2 mBossAttack2[] = new NormalBoss2_Attack2[15];
    private Skill3 mSkill3[] = new Skill3[4];
    private Arrow mArrow[] = new Arrow[15];
    private NormalBoss2_Attack1 mBossAttack1[] = new NormalBoss2_Attack1[9];
    private NormalBoss2_Attack3 mBossAttack3[] = new NormalBoss2_Attack3[40];
    private Ball mBall;
    /**
     * 150 particles for ball hits; boom1 takes up to 15 per hit, so ten hits landing close
     * together fill the whole pool.
     */
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50], mBoom3[] = new Boom2[15], mBoom4_Boss[] = new Boom2[15];
    /**
     * Pad particles used by the skill 2 crash; boom3_Pad switches on all idle slots at once.
     */
    private Boom1 mBoom4_Pad[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];

    //---------------------------------------------------------

    //--------------------[ 아이템 관련 변수 ]----------------------
    // 아이템 변수들 선언.
    private ItemState mItemState = new ItemState();

    //------------------------------------------------

    private Sound mSound;
    /**
     * Its state number drives eventAnime and the attack scheduler: 1 is the intro fade and HP
     * fill, 2 starts the fight, 3 is the idle state from which attacks are chosen, 4 to 8 are
     * handled as the clear sequence, and 10 to 13 are attack animations.
     */
    private NormalBoss2 mBoss;
    /**
     * Match-parent parameters so the HUD layout laid over the game view covers the whole screen.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private TextView mItemText_SizeUp, mItemImage_SizeUp, mItemText_Meteor, mItemImage_Meteor, mItemText_Magnet, mItemImage_Magnet, mItemText_LengthUp;
    private TextView mItemImage_LengthUp, mItemText_ArrowFire, mItemImage_ArrowFire, mLifeShowText;
    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;
    private RelativeLayout mBossScreen;
    private Button mNextStageButton, mHomeButton, mPreviousStageButton;
    private RewardedVideoAd mRewardedVideoAd;

    private final int mCoinRevivalPrice = 300;
    /**
     * Height of the background bitmap, used to place the second copy directly above the first so
     * the scroll has no gap.
     */
    private int mBackgroundHeight;

    /**
     * Reads all saved values before any view work, because the skill flags decide whether the
     * skill button and MP bar exist at all.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boss_activity2);

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Each getter falls back to its default on a fresh install, for example 1 life, 3 HP and a
        // ball damage of 10.
        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor = mSP.edit();

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Defaults to the stored ball damage, so without a separate upgrade a size-up hit deals
        // the same damage as a normal hit.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // With double_mp the one-second tick adds 2 MP instead of 1, so a 30-point bar fills in 15
        // s instead of 30 s.
        if (mSP.getBoolean("double_mp", false)) // 기본 mMP값 2배
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // The free revival count lives only in this field, so every fresh launch of the stage,
        // including a restart from a dialog, starts again with two.
        if (mSP.getBoolean("free_revive", false)) { // 무료 부활 스위치와 횟수 설정
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else { // 무료 부활 스위치와 횟수 설정
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss); // 목숨을 보여주는 이미지
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss); // 목숨수를 보여주는 텍스트
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // 목숨수 텍스트

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss); // hp를 보여주는 그래프

        mBossScreen = (RelativeLayout) findViewById(R.id.bossStageScreen);

        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage_Boss);

        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true when any skill is equipped; it gates the button listener,
        // skillRunner, MP bar updates and MP growth in the timer.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss); // mMP를 보여주는 그래프

        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse_Boss); // 스킬 사용하는 버튼

        // The listener is attached before the branch below, which removes and nulls the button
        // when no skill is equipped.
        if (mSkillState)
            skillUse();

        // When more than one equip flag is set, skill 1 wins over skill 2 and skill 2 over skill
        // 3, the same order used by the click handler and skillRunner.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(ProgressBar.GONE);

            // With no skill, the button is taken out of the layout and nulled; later uses of it
            // sit behind skill flags that stay false in that case.
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);

        setClearAfterButton();

        // The activity is the ad listener, and the first load is requested now so an ad may
        // already be ready at the first game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // The GameView constructor also creates the Sound object and the looping background music.
        mGameView = new GameView(this);

        // The game view replaces the inflated layout as content, and the HUD layout found earlier
        // is then added on top with match-parent size; the view references taken above stay valid.
        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        // The loop thread waits one second before its first frame; the surface callback builds the
        // game objects once the surface exists.
        mGameView.gameStart();
    }

    /**
     * Fires the equipped skill only when MP has reached the bar's maximum and skill 3 isn't
     * already running; skills 1 and 2 empty MP, while skill 3 keeps it and the timer drains 3 per
     * second, so a 60-point bar gives about 20 s of skill 3.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() { // 일정 MP 채우고 버튼눌러서 각각의 스킬 발동
            @Override
            public void onClick(View v) {
                // 최대치의 mMP일 경우만 스킬 사용 가능, 단 3번스킬은 mMP소진 안시킨다
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) // 3번스킬을 골라서 mMP 안없앤다
                        mMP = 0;

                    // Half alpha marks the empty bar; the one-second timer sets it back to 1.0
                    // once MP is full again.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) { // 스킬1 발동
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Every Skill1 object is switched on together; their movement is inside
                        // Skill1 and their boss hits are tested in checkBossCollision_Skill1.
                        for (Skill1 skill : mSkill1)
                            skill.setSwitch(true);
                    } else if (mSkill2_Equip) { // 스킬2(시간 정지 스킬) 발동
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    } else if (mSkill3_Equip) { // 스킬3 발동
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Each of the four pieces is switched on and placed back at the slot given
                        // by its index before it starts bouncing.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        // This flag blocks further clicks and makes the timer drain MP instead of
                        // adding it.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons that state 7 of eventAnime makes visible after the boss is cleared.
     */
    public void setClearAfterButton() { // 클리어 후 버튼 구현
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Only changes the label; this button leaves the player on the stage.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // The 300 ms pause on the UI thread gives the click sound time to play before the
                // sound pool is released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sound and music are released before the jump because activityEnd ends the
                // process.
                soundRelease();

                musicStop();

                Intent intent = new Intent(NormalBossStage2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // The two flags start the main screen in a fresh task with the old task cleared,
                // so back doesn't return here.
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

                // Goes to the first stage of world 3 with no extra flags.
                Intent intent = new Intent(NormalBossStage2_TextureView.this, NormalStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes play for skill 2: ball and item speeds are saved into their backups and zeroed, and
     * the pad's top and bottom are saved so it can return after its flight; mSkill2_Switch then
     * makes the loop skip ball, pad, attack and item collisions and makes onTouch ignore input.
     */
    public void skill2_Start() { // 시간 정지 스킬 중 outside에 위치한 편의성 메소드
        mBall.setSpeedX_Backup(mBall.getSpeedX()); // 기존 속도 백업
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0); // 속도 0으로
        mBall.setSpeedY(0);

        // Every item slot is frozen, active or not, so idle items also carry zero speed until
        // skill2_End.
        for (ItemDraw item : mItemDraw) { // 모든 아이템을 현재좌표에서 멈추게 만들기
            item.setSpeedX_Backup(item.getSpeedX()); // 기존 속도 백업
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0); // 속도 0으로
            item.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);  // 기존 패드top값 백업
        mPad.setBottomBackup(mPadBottom);  // 기존 패드bottom값 백업
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true); // 패드에 시간 정지 상태 전달
    }

    /**
     * Ends the freeze; the ball gets its saved speeds back, but items don't use their backups and
     * instead all fall straight down at a third of the ball radius per frame, the same speed the
     * magnet uses when it ends.
     */
    public void skill2_End() { // 시간 정지 스킬 중 outside에 위치한 편의성 메소드
        mBall.setSpeedX(mBall.getSpeedX_Backup()); // 기존 속도로 복귀
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw item : mItemDraw)
            item.setSpeedXY(0, mBallRadius / 3);

        // The caller has already put the pad back at its saved top and bottom before this runs.
        mPad.setSkill2_Switch(false);
    }

    /**
     * Leaves the stage completely; coins are committed first because the process is terminated at
     * the end of this method.
     */
    public void activityEnd() { // stage이동시와 홈으로 돌아갈 때 아주 액티비티를 죽이는 메소드
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();

        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(NormalBossStage2_TextureView.this);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts the loop only when it isn't running, no death or game over is pending unless the
     * stop came from gameStop, and no dialog is open; music resumes separately through musicStart.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);

        super.onResume();

        if (mGameView != null)
            if (!mIsRunnable)
                if (!mDeathOrGameOverSwitch || mGameStopSwitch)
                    if (!mDialogState)
                        mGameView.gameStart();

        musicStart();
    }

    /**
     * mHomeSwitch tells the loop a pause happened; gameStop clears mIsRunnable so the loop leaves
     * at its next check, and the timers are cancelled.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);

        super.onPause();

        mHomeSwitch = true;

        if (mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    /**
     * The ad object is destroyed with the activity, matching the pause and resume calls above.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    //제일 밑바닥 레이아웃(벽돌, 보스, 보스 미사일, 공, 아이템, 탄환, 보스 탄막, 킬, 빔 등 모두 여기에 가보)
    /**
     * Inner class, so it reads and writes the activity's fields directly.
     * The collision and explosion methods read and write the activity's fields directly, so they
     * all share one set of boss, pad, HP and pool state.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Registers itself as both surface and touch listener, so surface lifetime and input both
         * arrive here; the music loops but only starts when the boss fight begins in state 2.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // 오디오 설정 코드
            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Tutorial page one: mDialogState is set so onResume and a ball loss won't restart the
         * loop while the dialog is open; the call comes from the render thread, so the dialog is
         * built on the UI thread.
         */
        public void firstRun1() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout mRelativeLayout = new RelativeLayout(mContext);
                    mRelativeLayout.setGravity(Gravity.CENTER);

                    ImageView mImageView = new ImageView(mContext);
                    mImageView.setImageResource(R.drawable.tutorial_normal_boss2);
                    mRelativeLayout.addView(mImageView);
                    // The tutorial image is a square two-thirds of the screen width, for example
                    // 720 by 720 on a 1080-wide screen.
                    mImageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    mImageView.getLayoutParams().height = (int) (mScreenWidth / 1.5f);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(mRelativeLayout);
                    builder.setTitle(R.string.NormalBoss2_FirstRunTitle1);
                    builder.setMessage(R.string.NormalBoss2_FirstRunMessage1);
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            if (mSound != null) {
                                mSound.firstRunSound(mSoundEffect);
                            }
                            firstRun2();
                        }
                    });

                    AlertDialog mAlertDialog = builder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                }
            });
        }

        /**
         * Tutorial page two; its OK saves the first-run flag as false, which is what lets state 1
         * of eventAnime go on to fill the boss HP bar.
         */
        public void firstRun2() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.NormalBoss2_FirstRunTitle2);
                    builder.setMessage(R.string.NormalBoss2_FirstRunMessage2);
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mEditor.putBoolean("Normal Boss 2 First Run", false).commit();
                            mDialogState = false;
                            // Restarts the loop only if it stopped while the dialogs were open.
                            if (!mIsRunnable) gameStart();
                            dialog.cancel();
                        }
                    });

                    AlertDialog mAlertDialog = builder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                }
            });
        }


        /**
         * Starts one render thread and the four timers; it clears mGameStopSwitch so onResume can
         * tell the game is running again.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // One second of delay before the first frame after every start or restart.
                    try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}
                    while(true) {
                        long time = System.currentTimeMillis();
                        // Each frame runs under the activity's monitor, the same lock taken by
                        // onSurfaceTextureAvailable, onSurfaceTextureDestroyed and soundReset, so
                        // objects aren't rebuilt, the surface isn't dropped and mSound isn't
                        // swapped in the middle of a frame.
                        synchronized (NormalBossStage2_TextureView.this) {
                            if (Thread.currentThread() != mGameThread) break;
                            // A pause sets mHomeSwitch; if the loop is running again it just
                            // clears it, and in every case with mIsRunnable false the loop leaves.
                            if(mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            }else if(!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch ){
                                break;
                            }

                            // Builds the game objects here if the surface callback hasn't done it
                            // yet.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            // A null canvas means no surface to draw on; continue goes straight to
                            // the next pass without the frame delay.
                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }

                            // Two copies of the background scroll down 3 px per frame, the second
                            // placed one bitmap height above the first; with a 2000 px bitmap and
                            // scroll1 at 1000, scroll2 is -1000, and once scroll1 passes the
                            // screen height it wraps to 0.
                            if (mBackgroundScroll1 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            } else {
                                mBackgroundScroll1 = 0;
                            }
                            if (mBackgroundScroll2 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // Rectangles are cached once per frame so every check in the frame
                            // sees the same positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // During the skill 2 freeze, ball, pad, boss attack and item
                            // collisions are skipped, while arrow hits and skill work still run.
                            if (!mSkill2_Switch) {

                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();

                                // The attack counter picks which attack pool can hit the pad:
                                // below 60 attack 1, 60 to 179 attack 2, 210 and above attack 3;
                                // 180 to 209 checks none.
                                if (mBossAttackCount < 60) {
                                    checkBossAttack1_Collision();
                                } else if (mBossAttackCount < 180) {
                                    checkBossAttack2_Collision();
                                } else if (mBossAttackCount >= 210) {
                                    checkBossAttack3_Collision();
                                }
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            // Boss HP, bars and MP bar are refreshed from the shared fields every
                            // frame, after all damage of the frame has been applied.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            // The state machine runs after collisions and before drawing, so the
                            // CLEAR text of state 8 ends up under the objects drawn next.
                            eventAnime();

                            for (DrawObject obj : mObjectList) {
                                obj.draw(mCanvas, mPaint);
                            }

                            // With no lives or HP left, gameOverDialog stops the game and sleeps
                            // one second while this thread still holds the lock and the canvas;
                            // the frame is posted afterwards and the loop leaves on its next
                            // check.
                            if(mLife <= 0 || mHP <= 0){
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        // Remaining delay is the frame budget minus the time spent; if drawing
                        // started at 1000 ms and ended at 1010 ms, time becomes 16 - 1010 + 1000 =
                        // 6.
                        time = mSleepTime - System.currentTimeMillis() + time;
                        if (time > 0) {//딜레이 주기
                            try {
                                Thread.sleep(time);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // The flag and thread reference are set before start so the new thread's first checks
            // pass and any older loop sees it has been replaced.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();
            // One-second tick for MP and item timers; it runs on the timer thread outside the
            // frame lock.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends once MP reaches 0 after its drain of 3 per tick, for example 20
                    // ticks from a 60-point bar; the pieces are switched off and moved back to
                    // their start slots and the button is dimmed.
                    if(mSkill3_Switch && mMP <= 0){
                        ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, (float) 0.5, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {//패드 설정으로 넘어가기 이전에 위치를 리셋해줌
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch){
                        mMP = mMP - 3;
                    }
                    // MP grows only while below the maximum and skill 3 is off; every bar maximum
                    // set in readyObject1 is even, so steps of 1 or 2 land exactly on it, and the
                    // button returns to full alpha then.
                    if(mSkillState && mMP < mMP_Bar.getMax()){
                        if(!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){
                            ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, (float) 1.0, mSkillUse);
                        }
                    }
                    // The texts are posted before the countdown below, so the HUD shows each value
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
                    // The item countdowns stop during the skill 2 freeze, so frozen time doesn't
                    // use up item effects.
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
            // First run one second after start, then once per second.
            mTimer.schedule(mTask, 1000, 1000);
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalBossStage2_TextureView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Every ten seconds a new Sound object replaces the current one.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);
            // While ArrowFire is on, each tick launches the first idle arrow from the pad's
            // centre, three ball radii above the pad top; with all 15 in flight, that tick
            // launches nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft,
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
            // The launch period comes from the saved Arrow Fire Speed, 1500 ms by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
            // Boss attack scheduler, every 100 ms; it does nothing until the boss reaches state 3,
            // and the counter advances on every tick from then on while attacks are chosen only
            // while boss HP is above zero.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if(mBoss.getStateNumber() >= 3) {//3이상이여야 공격가능
                        if(mBossHP_Num > 0) {
                            // At counts 10, 20 and 30 the boss enters state 10, where eventAnime
                            // fires attack 1 when the animation reaches its firing frame.
                            if (mBossAttackCount == 10 || mBossAttackCount == 20 || mBossAttackCount == 30) {
                                mBoss.setStateNumber(10);
                            }
                            else if(mBossAttackCount >= 60 && mBossAttackCount < 180){
                                // Above 50000 HP, one missile is fired at counts 60, 70 and 80;
                                // from 110 the scheduler waits until all missiles are gone and
                                // then jumps to 180.
                                if(mBossHP_Num > 50000) {
                                    if(mBossAttackCount == 60 || mBossAttackCount == 70 || mBossAttackCount == 80) {
                                        mBoss.setStateNumber(11);
                                        for (NormalBoss2_Attack2 attack : mBossAttack2) {
                                            if (!attack.getSwitch()) {
                                                if (mSound != null) {
                                                    mSound.boss_missileFireSound(mSoundEffect);
                                                }
                                                attack.setXY(mBoss.getX(), mBossBodyBottom);
                                                attack.setSwitch(true);
                                                break;
                                            }
                                        }
                                    }
                                    else if(mBossAttackCount >= 110){
                                        int count1 = 0;
                                        for (NormalBoss2_Attack2 attack : mBossAttack2) {
                                            if (attack.getSwitch()) {
                                                count1++;
                                            }
                                        }
                                        if (count1 == 0) {
                                            mBossAttackCount = 180;
                                        }
                                    }
                                }else{
                                    // At 50000 HP or less, a missile is fired on every third
                                    // count, with radius and speed both set from 1.5 ball radii.
                                    if(mBossAttackCount < 120) {
                                        if (mBossAttackCount % 3 == 0) {
                                            mBoss.setStateNumber(11);
                                            boolean check1 = false;
                                            for (NormalBoss2_Attack2 attack : mBossAttack2) {
                                                if (!attack.getSwitch()) {
                                                    if (mSound != null) {
                                                        mSound.boss_missileFireSound(mSoundEffect);
                                                    }
                                                    attack.setRadius(mBallRadius * 1.5f);
                                                    attack.setSpeedY( -(mBallRadius * 1.5f) );
                                                    attack.setXY(mBoss.getX(), mBossBodyBottom);
                                                    attack.setSwitch(true);
                                                    check1 = true;
                                                    break;
                                                }
                                            }

                                            // No free slot means all 15 missiles are still in
                                            // flight, so the counter jumps to 120 and the branch
                                            // below waits for them to clear.
                                            if(!check1){
                                                mBossAttackCount = 120;
                                            }
                                        }
                                    }else{
                                        int count1 = 0;
                                        for (NormalBoss2_Attack2 attack : mBossAttack2) {
                                            if (attack.getSwitch()) {
                                                count1++;
                                            }
                                        }
                                        if (count1 == 0) {
                                            mBossAttackCount = 180;
                                        }
                                    }
                                }
                            }
                            else if(mBossAttackCount >= 210 && mBossAttackCount < 260){
                                // fires a left and a right shot per tick; check1 stays true when nothing was fired
                                boolean check1 = true;
                                // Each tick fires a pair from attack 3, one at the boss's left
                                // point and one at its right; with the 40-slot pool empty of idle
                                // shots, nothing is fired.
                                for (NormalBoss2_Attack3 attack : mBossAttack3) {
                                    if (!attack.getSwitch()) {
                                        if (mSound != null) {
                                            mSound.boss5_attackSound(mRan.nextInt(3), mSoundEffect);
                                        }
                                        if (check1) {
                                            attack.setXY(mBoss.getAttack3_X_Left(), mBoss.getAttack3_Y());
                                            attack.setSwitch(true);
                                            check1 = false;
                                        } else {
                                            attack.setXY(mBoss.getAttack3_X_Right(), mBoss.getAttack3_Y());
                                            attack.setSwitch(true);
                                            break;
                                        }
                                    }
                                }
                                // With nothing fired the volley ends early at 260 with the boss
                                // back in state 3; otherwise the boss alternates between states 12
                                // and 13 each tick.
                                if(check1){
                                    mBossAttackCount = 260;
                                    mBoss.setStateNumber(3);
                                }else{
                                    if(mBoss.getStateNumber() == 13){//12는 발사중, 13 휴식중
                                        mBoss.setStateNumber(12);
                                    }else{
                                        mBoss.setStateNumber(13);
                                    }
                                }
                            }
                            else if(mBossAttackCount >= 260 && mBossAttackCount < 360){
                                // From 260 the scheduler waits until every attack 3 shot has left
                                // the screen or hit, then moves on to 360.
                                if(mBossAttackCount == 260){
                                    mBoss.setStateNumber(3);
                                }
                                int count1 = 0;
                                for (NormalBoss2_Attack3 attack : mBossAttack3) {
                                    if (attack.getSwitch()) {
                                        count1++;
                                    }
                                }
                                if (count1 == 0) {
                                    mBossAttackCount = 360;
                                }
                            }
                            else if(mBossAttackCount >= 390 && mBossAttackCount < 440){
                                // Between 390 and 439 the boss picks one of six locations; drawing
                                // its current location does nothing and is retried on the next
                                // tick, while a new one moves the boss and skips to 440.
                                int tmp_Random = mRan.nextInt(6);//0~5
                                if(mBoss.getLocationNumber() != tmp_Random){
                                    if(mSound != null) {
                                        mSound.boss5_movingSound(mSoundEffect);
                                    }
                                    mBoss.setLocationNumber(tmp_Random);
                                    mBossAttackCount = 440;
                                }
                            }
                            else if(mBossAttackCount >= 470){
                                // From 470 the cycle starts over, so one full cycle lasts about 47
                                // s at 10 ticks per second.
                                mBossAttackCount = 0;
                            }
                        }
                        // The increment runs after every branch, so a jump to 180 leaves the
                        // counter at 181 and a reset to 0 leaves it at 1.
                        mBossAttackCount++;
                    }
                }
            };
            mBossAttackTimer = new Timer();
            // First run one second after start, then every 100 ms.
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 100);
        }


        /**
         * Saves coins, clears the run flag and cancels each task and its timer; the render loop
         * notices at its next check and leaves, and gameStart has to create all four timers again.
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
            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();
        }

        /**
         * Per-frame boss state machine, run on the render thread while it holds the frame lock.
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1:
                    // The HUD fades from alpha 1 to below 0 in steps of 0.01, about 100 frames;
                    // the first frame, with alpha exactly 1.0, plays the intro sound and opens the
                    // tutorial on a first run.
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1.0f && mSP.getBoolean("Normal Boss 2 First Run", true)) {
                            firstRun1();
                        }
                        if (mSetScreenAlpha == 1.0f && mSound != null) {
                            mSound.bossStageStartSound(mSoundEffect);
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        // Fade step is computed in double precision
                        mSetScreenAlpha -= 0.01;
                    } else {
                        // The fill waits for the tutorial to be dismissed, because the first-run
                        // flag is only saved as false by firstRun2.
                        if (!mSP.getBoolean("Normal Boss 2 First Run", true)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The background color is changed on the UI thread because
                                    // this runs on the render thread.
                                    mBossScreen.setBackgroundColor(0x00000000);
                                }
                            });
                            mBossScreen.setAlpha(1f);
                            mBossHP_Bar.setAlpha(1f);
                            mHP_Bar.setAlpha(1f);
                            // Boss HP fills by 1500 per frame from 0 to 150000, so the fill takes
                            // 100 frames, with a sound every 7500 points, that is every fifth
                            // frame.
                            if (mBossHP_Num < 150000) {
                                if (mBossHP_Num % 7500 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBossHP_Num += 1500;
                            } else if (mBossHP_Num >= 150000) {
                                mBoss.setStateNumber(2);
                            }
                        }
                    }
                    break;
                // Runs once: starts the music if enabled, adds the pad, ball, attacks, effects,
                // items and skills to the drawing list, and moves straight to state 3.
                case 2:
                    if (mMusic) {
                        mBGM.start();
                    }
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;
                case 3:
                    break;
                case 4:
                    // Saves both clear flags, then sets lives to 10 and HP to 300 so the game-over
                    // check can't fire during the clear sequence, and switches off and removes the
                    // ball, arrows, skills and all boss attacks before moving to state 5.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Normal Boss 2 Clear", true).commit();
                    mLife = 10;
                    mHP = 300;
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
                    for (NormalBoss2_Attack1 boss_attack1 : mBossAttack1) {
                        boss_attack1.setSwitch(false);
                        mObjectList.remove(boss_attack1);
                    }
                    for (NormalBoss2_Attack2 boss_attack2 : mBossAttack2) {
                        boss_attack2.setSwitch(false);
                        mObjectList.remove(boss_attack2);
                    }
                    for (NormalBoss2_Attack3 boss_attack3 : mBossAttack3) {
                        boss_attack3.setSwitch(false);
                        mObjectList.remove(boss_attack3);
                    }
                    mBoss.setStateNumber(5);
                    break;
                // On about one frame in three, an explosion is placed at a random point across the
                // body's width and from the head's top to the body's bottom; boom2_3 may drop a
                // coin there, and item timers are held at zero.
                case 5:
                case 6:
                    if (mRan.nextInt(3) == 1) {
                        // Random.nextInt needs a positive bound, so the body must be at least one
                        // pixel wide and the head top at least one pixel above the body bottom.
                        boom2_3(mRan.nextInt((int) (mBossBodyRight - mBossBodyLeft)) + mBossBodyLeft, mRan.nextInt((int) (mBossBodyBottom - mBossHeadTop)) + mBossHeadTop);
                    }
                    // A death sound plays on about one frame in ten.
                    if (mRan.nextInt(10) == 5) {
                        if (mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                // Removes the boss, shows and enables the three clear buttons on the UI thread,
                // and moves on to state 8 so this runs once.
                case 7:
                    mObjectList.remove(mBoss);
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
                    mBoss.setStateNumber(8);
                    break;
                // Draws CLEAR at 20 percent of the screen height, centred because the paint was
                // set to centre alignment, and keeps fading the buttons in until their alpha
                // reaches 1.
                case 8:
                    mPaint.setColor(0xffffff00);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;
                // Fires on the boss animation frame with index 7 while the boss's index switch is
                // set: three explosions at the boss and up to three attack 1 shots at the centre
                // and five ball radii to either side.
                case 10:
                    if (mBoss.getBossImageIndex() == 7 && mBoss.getBossImageIndexSwitch()) {
                        if (mSound != null) {
                            mSound.boss4_attackSound(0, mSoundEffect);
                            mSound.boss4_attackSound(1, mSoundEffect);
                        }
                        boom3_Boss(mBoss.getX(), mBoss.getY());
                        // Fire up to three free attacks: center, right and left of the boss
                        int index = 0;
                        for (NormalBoss2_Attack1 boss_attack1 : mBossAttack1) {
                            if (!boss_attack1.getSwitch()) {
                                if (index == 0) {
                                    boss_attack1.setXY(mBoss.getX(), mBoss.getY());
                                    boss_attack1.setSwitch(true);
                                    index++;
                                } else if (index == 1) {
                                    boss_attack1.setXY(mBoss.getX() + (mBallRadius * 5), mBoss.getY());
                                    boss_attack1.setSwitch(true);
                                    index++;
                                } else if (index == 2) {
                                    boss_attack1.setXY(mBoss.getX() - (mBallRadius * 5), mBoss.getY());
                                    boss_attack1.setSwitch(true);
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
        }


        /**
         * Runs on the render thread: marks a dialog and a game over in progress, stops the game
         * and waits one second, then builds the dialog on the UI thread.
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
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());

                    // With free revivals left the list is free revive, restart and main menu;
                    // otherwise it is ad revive, coin revive, restart and main menu, so the same
                    // radio button means different things in the two lists.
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
                        // The coin option shows the price of 300 and the player's current coins.
                        radioButton2.setText(getString(R.string.CoinRevive, 300, mCoin));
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
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    Button button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same condition as above picks which list is on screen, and it is
                            // tested before the count is decreased.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // The ball's vertical speed is made negative, the sign the
                                    // top-wall check turns positive, so it starts moving up rather
                                    // than falling again.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Lives and HP go back to their saved starting values, not to
                                    // what was left before death.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) {
                                    NormalBossStage2_TextureView.this.soundRelease();
                                    NormalBossStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, NormalBossStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalBossStage2_TextureView.this.activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    NormalBossStage2_TextureView.this.soundRelease();
                                    NormalBossStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalBossStage2_TextureView.this.activityEnd();
                                }
                            } else {
                                if (radioButton1.isChecked()) {
                                    // With an ad loaded it is shown and onRewarded handles the
                                    // revival; otherwise the option text changes, a new load is
                                    // requested and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalBossStage2_TextureView.this.loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // Coin revival costs 300 coins; with fewer, only the option
                                    // text changes and the dialog stays open.
                                    if (mCoin >= 300) {
                                        mCoin -= 300;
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
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton3.isChecked()) {
                                    NormalBossStage2_TextureView.this.soundRelease();
                                    NormalBossStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, NormalBossStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalBossStage2_TextureView.this.activityEnd();
                                } else if (radioButton4.isChecked()) {
                                    NormalBossStage2_TextureView.this.soundRelease();
                                    NormalBossStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalBossStage2_TextureView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Cached ball edges used by all ball checks in the frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches pad edges and, while an up or down button is held, moves the pad's base height by
         * a third of the ball radius per frame, for example 9 px with a 27 px radius; up stops
         * once the pad top reaches the upper limit and down once the bottom reaches the screen
         * height.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // During LengthUp the pad follows the finger in both axes instead, so the buttons
            // don't move it.
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3f;
                    mPadBasicBottom -= mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3f;
                    mPadBasicBottom += mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Cached head and body edges for this frame; all boss hit tests use these values.
         */
        public void setBossLTRB() {
            mBossHeadLeft = mBoss.getHeadLeft();
            mBossHeadTop = mBoss.getHeadTop();
            mBossHeadRight = mBoss.getHeadRight();
            mBossHeadBottom = mBoss.getHeadBottom();

            mBossBodyLeft = mBoss.getBodyLeft();
            mBossBodyTop = mBoss.getBodyTop();
            mBossBodyRight = mBoss.getBodyRight();
            mBossBodyBottom = mBoss.getBodyBottom();
        }

        /**
         * Side walls flip the horizontal speed only while the ball moves toward them, so a ball
         * still overlapping the wall after a bounce isn't flipped back.
         */
        public void checkWallCollision() {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball is lost once its top is 100 px below the screen; one life is taken and this
            // thread sleeps one second with the frame still locked before the ball is put back.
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
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // The run flag comes back only if no dialog or pause happened during the sleep;
                // otherwise the loop leaves at its next check.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball returns to its start point at the centre, two-thirds down, with both
                // speeds reversed, so a ball that was falling now moves up.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * yInt widens the crossing window, since the pad itself can move vertically: 1 when the
         * pad is still, 3 while a move button is held and 10 during LengthUp, when the pad follows
         * the finger.
         */
        public void checkPadCollision() {
            float yInt;
            if (mItemState.getItemState_LengthUp()) {
                yInt = 10;
            } else if (mPadY_Location == 0) {
                yInt = 1;
            }else {
                yInt = 3;
            }

            // A hit needs the ball's bottom to be at or below the pad top now and at or above it
            // one scaled step back; with speedY 12 and yInt 3, the bottom may be up to 36 px past
            // the pad top.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * yInt <= mPadTop) {
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    boom1(mBall.getX(), mBallBottom, 5, 0, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    mBall.setSpeedY(-mBall.getSpeedY());//공 y속도를 반전한다.

                    // Speed up the upward bounce, capped at the ball radius.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        // Each bounce adds a third of the step toward the cap; with a radius of
                        // 30, a speed of -24 becomes -26, and once the speed is past -30 the next
                        // bounce clamps it to -30.
                        mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3f) / 10f));
                    }else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A hit left of the pad's left speed point pushes the ball left by a third of
                    // the radius per bounce, limited to 1.5 radii; the right end mirrors this.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3f);
                        }else if (mBall.getSpeedX() < -mBallRadius * 1.5f){
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3f);
                        }else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }


        /**
         * Ball against the boss: a side counts only if the ball crossed that face this frame,
         * found by subtracting one step of speed; the ball bounces and boom1 applies ball damage,
         * or size-up damage while SizeUp is on.
         */
        public void checkBossCollision_Ball() {
            // 몸통 충돌
            if (mItemState.getItemState_Meteor() == false) {
                // Bottom face: one step back the ball's top was below the body bottom, and now the
                // ball straddles that edge.
                if (mBallTop - mBall.getSpeedY() > mBossBodyBottom && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallBottom - mBall.getSpeedY() < mBossBodyTop && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyTop && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallRight - mBall.getSpeedX() < mBossBodyLeft && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyLeft && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                if (mBallLeft - mBall.getSpeedX() > mBossBodyRight && mBallRight > mBossBodyRight && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            } else {
                // A meteor ball passes through without bouncing, and every frame it overlaps the
                // body calls boom2_1, so meteor damage is applied once per frame of overlap.
                if ((mBall.getX() > mBossBodyLeft && mBall.getX() < mBossBodyRight && mBall.getY() > mBossBodyTop && mBall.getY() < mBossBodyBottom) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyBottom) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyTop && mBallBottom > mBossBodyTop) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyLeft && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) || (mBallRight > mBossBodyRight && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }

            // 머리 충돌
            if (mItemState.getItemState_Meteor() == false) {
                // The head gets the same four face tests as the body; both can apply in the same
                // frame.
                if (mBallTop - mBall.getSpeedY() > mBossHeadBottom && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallBottom - mBall.getSpeedY() < mBossHeadTop && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadTop && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallRight - mBall.getSpeedX() < mBossHeadLeft && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadLeft && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                if (mBallLeft - mBall.getSpeedX() > mBossHeadRight && mBallRight > mBossHeadRight && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            } else {
                if ((mBall.getX() > mBossHeadLeft && mBall.getX() < mBossHeadRight && mBall.getY() > mBossHeadTop && mBall.getY() < mBossHeadBottom) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadBottom) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadTop && mBallBottom > mBossHeadTop) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadLeft && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) || (mBallRight > mBossHeadRight && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Arrows don't bounce: on any edge overlap they deal arrow damage through boom1 and are
         * switched off.
         */
        public void checkBossCollision_Arrow() {
            for (Arrow nowArrow : mArrow) {
                if (nowArrow.getItemState_ArrowFire() == true) {
                    // 머리 충돌
                    if (nowArrow.getRight() > mBossHeadLeft && nowArrow.getLeft() < mBossHeadRight && nowArrow.getTop() < mBossHeadBottom && nowArrow.getBottom() > mBossHeadBottom) {
                        // The eight tests are separate ifs, so an arrow that spans two edges in
                        // one frame triggers both.
                        boom1(nowArrow.getX(), nowArrow.getTop(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossHeadLeft && nowArrow.getLeft() < mBossHeadRight && nowArrow.getTop() < mBossHeadTop && nowArrow.getBottom() > mBossHeadTop) {
                        boom1(nowArrow.getX(), nowArrow.getBottom(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossHeadLeft && nowArrow.getLeft() < mBossHeadLeft && nowArrow.getTop() < mBossHeadBottom && nowArrow.getBottom() > mBossHeadTop) {
                        boom1(nowArrow.getRight(), nowArrow.getY(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossHeadRight && nowArrow.getLeft() < mBossHeadRight && nowArrow.getTop() < mBossHeadBottom && nowArrow.getBottom() > mBossHeadTop) {
                        boom1(nowArrow.getLeft(), nowArrow.getY(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }

                    // 몸통 충돌
                    if (nowArrow.getRight() > mBossBodyLeft && nowArrow.getLeft() < mBossBodyRight && nowArrow.getTop() < mBossBodyBottom && nowArrow.getBottom() > mBossBodyBottom) {
                        boom1(nowArrow.getX(), nowArrow.getTop(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossBodyLeft && nowArrow.getLeft() < mBossBodyRight && nowArrow.getTop() < mBossBodyTop && nowArrow.getBottom() > mBossBodyTop) {
                        boom1(nowArrow.getX(), nowArrow.getBottom(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossBodyLeft && nowArrow.getLeft() < mBossBodyLeft && nowArrow.getTop() < mBossBodyBottom && nowArrow.getBottom() > mBossBodyTop) {
                        boom1(nowArrow.getRight(), nowArrow.getY(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossBodyRight && nowArrow.getLeft() < mBossBodyRight && nowArrow.getTop() < mBossBodyBottom && nowArrow.getBottom() > mBossBodyTop) {
                        boom1(nowArrow.getLeft(), nowArrow.getY(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }


        //----------[ 공격 스킬 1과 보스와의 충돌 ]-------------

        public void checkBossCollision_Skill1() {
            // Same edge tests as the arrows, using skill 1 damage; each piece is switched off when
            // it hits.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {

                    //헤드의 밑에 부딪히는 경우
                    if (skill1.getRight() > mBossHeadLeft &&
                            skill1.getLeft() < mBossHeadRight &&
                            skill1.getTop() < mBossHeadBottom &&
                            skill1.getBottom() > mBossHeadBottom) {
                        boom1(skill1.getX(), skill1.getTop(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }

                    //헤드의 위에 부딪히는 경우
                    if (skill1.getRight() > mBossHeadLeft &&
                            skill1.getLeft() < mBossHeadRight &&
                            skill1.getTop() < mBossHeadTop &&
                            skill1.getBottom() > mBossHeadTop) {
                        boom1(skill1.getX(), skill1.getBottom(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }

                    //헤드의 왼쪽에 부딪히는 경우
                    if (skill1.getRight() > mBossHeadLeft &&
                            skill1.getLeft() < mBossHeadLeft &&
                            skill1.getTop() < mBossHeadBottom &&
                            skill1.getBottom() > mBossHeadTop) {
                        boom1(skill1.getRight(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }

                    //헤드의 오른쪽에 부딪히는 경우
                    if (skill1.getRight() > mBossHeadRight &&
                            skill1.getLeft() < mBossHeadRight &&
                            skill1.getTop() < mBossHeadBottom &&
                            skill1.getBottom() > mBossHeadTop) {
                        boom1(skill1.getLeft(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }


                    //몸체의 밑에 부딪히는 경우
                    if (skill1.getRight() > mBossBodyLeft &&
                            skill1.getLeft() < mBossBodyRight &&
                            skill1.getTop() < mBossBodyBottom &&
                            skill1.getBottom() > mBossBodyBottom) {
                        boom1(skill1.getX(), skill1.getTop(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }


                    //몸체의 위에 부딪히는 경우
                    if (skill1.getRight() > mBossBodyLeft &&
                            skill1.getLeft() < mBossBodyRight &&
                            skill1.getTop() < mBossBodyTop &&
                            skill1.getBottom() > mBossBodyTop) {
                        boom1(skill1.getX(), skill1.getBottom(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }


                    //몸체의 왼쪽에 부딪히는 경우
                    if (skill1.getRight() > mBossBodyLeft &&
                            skill1.getLeft() < mBossBodyLeft &&
                            skill1.getTop() < mBossBodyBottom &&
                            skill1.getBottom() > mBossBodyTop) {
                        boom1(skill1.getRight(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }


                    //몸체의 오른쪽에 부딪히는 경우
                    if (skill1.getRight() > mBossBodyRight &&
                            skill1.getLeft() < mBossBodyRight &&
                            skill1.getTop() < mBossBodyBottom &&
                            skill1.getBottom() > mBossBodyTop) {
                        boom1(skill1.getLeft(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                }
            }
        }

        //------------------------------------------------------


        //--------------[ 공격 스킬 2와 보스와의 충돌]---------------------
        public void checkBossCollision_Skill2(){

            // Skill 2 pad against the boss: the head is tested first and the body only if the head
            // missed; the pad counts as touching when any edge is crossed or its centre lies
            // inside the box.
            if((mPadRight > mBossHeadLeft && mPadLeft < mBossHeadRight &&
                    mPadTop < mBossHeadBottom && mPadBottom > mBossHeadBottom) ||
                    (mPadRight > mBossHeadLeft && mPadLeft < mBossHeadRight &&
                            mPadTop < mBossHeadTop && mPadBottom > mBossHeadTop)||
                    (mPadRight > mBossHeadLeft && mPadLeft < mBossHeadLeft &&
                            mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)||
                    (mPadRight > mBossHeadRight && mPadLeft < mBossHeadRight &&
                            mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)||
                    (mPad.getX() > mBossHeadLeft && mPad.getX() < mBossHeadRight &&
                            mPad.getY() > mBossHeadTop && mPad.getY() < mBossHeadBottom)){


                // mSkill2_BossCollisionSwitch makes a launch hit once: damage is applied, the
                // pad's speed drops to 0 so it stops, and skillRunner waits for the particles
                // before ending the skill.
                if(!mSkill2_BossCollisionSwitch){
                    // 사운드
                    if(mSound != null){
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    //--------


                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }

            }else if((mPadRight > mBossBodyLeft && mPadLeft < mBossBodyRight &&
                    mPadTop < mBossBodyBottom && mPadBottom > mBossBodyBottom) ||
                    (mPadRight > mBossBodyLeft && mPadLeft < mBossBodyRight &&
                            mPadTop < mBossBodyTop && mPadBottom > mBossBodyTop)||
                    (mPadRight > mBossBodyLeft && mPadLeft < mBossBodyLeft &&
                            mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)||
                    (mPadRight > mBossBodyRight && mPadLeft < mBossBodyRight &&
                            mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)||
                    (mPad.getX() > mBossBodyLeft && mPad.getX() < mBossBodyRight &&
                            mPad.getY() > mBossBodyTop && mPad.getY() < mBossBodyBottom)){


                if(!mSkill2_BossCollisionSwitch){
                    // 사운드
                    if(mSound != null){
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    //--------

                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }

            }
        }
        //------------------------------------------------------------------



        //-------------------[ 보스 패턴1의 공격에 의한 패드 충돌 ]--------------------
        public void checkBossAttack1_Collision(){

            // adjust widens the crossing window during LengthUp, as in checkPadCollision.
            int adjust = 1;
            if(mItemState.getItemState_LengthUp()){
                adjust = 3;
            }

            for (NormalBoss2_Attack1 attack1 : mBossAttack1) {
                float displaceX = (mPad.getX()) - (attack1.getX());
                float displaceY = (mPad.getY()) -(attack1.getY());
                float distance = (float) Math.sqrt((displaceX * displaceX) + (displaceY * displaceY));
                // Only shots within four ball radii of the pad centre are tested, and then only
                // when the shot's bottom crosses the pad top between the pad's hit points; a hit
                // costs 3 HP and flashes the pad.
                if (attack1.getSwitch() && mBallRadius*4 > distance) {

                    if(attack1.getBottom() >= mPadTop && (attack1.getBottom()-(attack1.getSpeedY()* adjust)) <= mPadTop)
                        if(attack1.getRight() >= mPad.getLeftHitPoint() && attack1.getLeft() <= mPad.getRightHitPoint()){
                            mHP -= 3;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY(), false);
                            attack1.setSwitch(false);

                        }

                }
            }
        }
        //-----------------------------------------------------------------------------

        //-------------[보스 패턴2의 공격에 의한 패드 충돌] ---------------------
        public void checkBossAttack2_Collision(){
            // Missiles have no distance pre-check; a crossing hit between the hit points costs 10
            // HP and uses the large pad explosion.
            int adjust = 1;
            if(mItemState.getItemState_LengthUp()){
                adjust = 3;
            }

            for (NormalBoss2_Attack2 attack2 : mBossAttack2) {
                if(attack2.getSwitch()){

                    if(attack2.getBottom() >= mPadTop && attack2.getBottom() - (attack2.getSpeedY()* adjust) <= mPadTop)
                        if(attack2.getRight() >= mPad.getLeftHitPoint() && attack2.getLeft() <= mPad.getRightHitPoint()){
                            mHP -= 10;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY(), true);
                            // 사운드
                            if(mSound != null){
                                mSound.missilePadHitSound(mSoundEffect);
                            }
                            //--------
                            attack2.setSwitch(false);
                        }
                }
            }
        }
        //-----------------------------------------------------------------------------------

        //-------------[보스 패턴 3의 공격에 의한 패드 충돌] ---------------------
        public void checkBossAttack3_Collision(){
            // Attack 3 uses distance alone: any active shot within four ball radii of the pad
            // centre costs 3 HP and is switched off.
            for (NormalBoss2_Attack3 attack3 : mBossAttack3) {
                float displaceX = (mPad.getX()) - (attack3.getX());
                float displaceY = (mPad.getY()) -(attack3.getY());
                float distance = (float)Math.sqrt((displaceX*displaceX) + (displaceY*displaceY));
                if(attack3.getSwitch() && mBallRadius*4 > distance){

                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY(), false);
                    attack3.setSwitch(false);
                }
            }
        }
        //-----------------------------------------------------------------------------------


        //--------------[ 공격 1-1 폭발 ](기본형 폭발)---------------

        public void boom1(float x, float y, int direction, int hpMinus, boolean minusCheck) {

            //체력을 깎을 때만
            if(minusCheck){
                // Damage goes straight into the boss HP field, which can drop below zero; each
                // damaging hit also plays a sound and rolls for an item drop at the hit point.
                mBossHP_Num -= hpMinus;

                //사운드 기본형 히트 사운드
                if(mSound != null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
                //-------------

            }


            // Up to 15 idle particles start at the hit point; fewer start when the pool has fewer
            // idle.
            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15)
                    break;
            }

        }

        //---------------------------------------------------------

        //------------[ 공격 스킬 2-1 메테오 폭발 ]-----------------

        public void boom2_1(float x, float y) {

            // Meteor damage is applied on every call, but the hit sound plays only when the
            // counter is 0, once in every ten calls.
            mBossHP_Num -= mMeteorDamage;

            //사운드
            if(mMeteorBoomCount == 0){

                if(mSound != null){
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }

            }
            setItemPercent(x, y);
            //-------

            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10){
                mMeteorBoomCount = 0;
            }

        }
        //-----------------------------------------------------------

        //------------[ 패드 피격 폭발 ]-----------------

        public void boom2_2(float x, float y, boolean checkBoom) {


                // Missile hits use an explosion three times larger; the sound here plays only for
                // the small variant, because the missile path plays its own sound.
                if(mSound != null && !checkBoom){
                    mSound.padHitSound(mSoundEffect);
                }

            for (Boom2 boom2 : mBoom3) {
                if (!boom2.getCollisionCheck()) {
                    if (checkBoom) {
                        boom2.setRadius(mBallRadius * 3);
                        boom2.setSetColor1_1(mBallRadius * 3 / 7.5f);
                        boom2.setSetColor2_1(mBallRadius * 3 / 15.0f);
                    } else {
                        boom2.setRadius(mBallRadius);
                        boom2.setSetColor1_1(mBallRadius / 7.5f);
                        boom2.setSetColor2_1(mBallRadius / 15.0f);
                    }
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

        }
        //-----------------------------------------------------------






        //------------------[ 아이템 폭파 ]---------------------

        public void boom2_3(float x, float y) {
            // Drop table for clear explosions: rolls 0 to 4 give item 3 (5 percent), 5 to 34 item
            // 1 (30 percent), 35 to 69 item 2 (35 percent), and 70 to 99 nothing.
            int randomNum = mRan.nextInt(100);
            if (randomNum <= 4) {
                itemLocationSet(x, y, 3);
            } else if (randomNum >= 5 && randomNum <= 34) {
                itemLocationSet(x, y, 1);
            } else if (randomNum >= 35 && randomNum <= 69) {
                itemLocationSet(x, y, 2);
            }

            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

        }
        //------------------------------------------------------


        //---------------[ 보스 보스공격에 닿았을때 폭파 ]-----------------------
        public void boom3_Boss(float x, float y){
            // Three explosions at the boss point and five ball radii to each side, the same spots
            // where eventAnime places attack 1 shots.
            int count = 0;
            for (Boom2 boom2 : mBoom4_Boss) {
                if(!boom2.getCollisionCheck()){
                    if(count == 0){
                        boom2.setXY(x, y);
                        boom2.setCollisionCheck(true);
                    }else if(count == 1){
                        boom2.setXY(x + (mBallRadius*5), y);
                        boom2.setCollisionCheck(true);
                    }else if(count == 2){
                        boom2.setXY(x - (mBallRadius*5), y);
                        boom2.setCollisionCheck(true);
                        break;
                    }
                    count++;
                }
            }
        }
        //-----------------------------------------------------------------=


        //---------------[ 패드가 보스에 닿았을때 폭파 ]------------------

        public void boom3_Pad(float x, float y){
            // Every idle pad particle starts at the given point with a random direction from 1 to
            // 5.
            for (Boom1 boom1 : mBoom4_Pad) {
                if(!boom1.getCollisionCheck()){
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(mRan.nextInt(5)+1);
                    boom1.setCollisionCheck(true);
                }
            }
        }


        // Items 4-8 drop on fixed rolls; below 100 a coin item (1, 2 or 3) may drop instead.
        public void setItemPercent(float x, float y) {
            // The bound must be positive; with the default 70, each of the five power items has a
            // 1 in 70 chance and the other 65 rolls go to the coin roll, while Meteor's 300 makes
            // two-thirds of rolls drop nothing and each power item 1 in 300.
            int itemRandom = mRan.nextInt(mItemPercent);
            switch (itemRandom) {
                case 5: itemLocationSet(x, y, 4); break;
                case 10: itemLocationSet(x, y, 5); break;
                case 15: itemLocationSet(x, y, 6); break;
                case 20: itemLocationSet(x, y, 7); break;
                case 25: itemLocationSet(x, y, 8); break;
                default:
                    if (itemRandom >= 100) { break; }
                    int coinRandom = mRan.nextInt(100);
                    if (coinRandom <= 4) { itemLocationSet(x, y, 3); }
                    else if (coinRandom >= 5 && coinRandom <= 34) { itemLocationSet(x, y, 1); }
                    else if (coinRandom >= 35 && coinRandom <= 59) { itemLocationSet(x, y, 2); }
                    break;
            }
        }

        /**
         * Uses the first idle slot of the 50-item pool; with all slots in use the drop is lost.
         */
        public void itemLocationSet(float x, float y, int ItemNumber) {
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(ItemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects items on the pad: normally by the same crossing test as the ball, and under
         * Magnet by a box of three ball radii around the pad centre; coins add 1, 5 or 10, and
         * power items add 10 to their timer, which counts down once per second.
         */
        public void checkItemCollision() {
            int i = mItemState.getItemState_LengthUp() ? 10 : (mPadY_Location != 0 ? 3 : 1);
            for (ItemDraw itemDraw : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getBottom() >= mPadTop && (itemDraw.getBottom() - itemDraw.getSpeedY()*i) <= mPadTop
                                && itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                            switch (itemDraw.getItemNumber()) {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;

                                case 4: mItemTimer_Meteor += 10; break;

                                case 5: mItemTimer_SizeUp += 10;
                                    // Size up also moves the ball up by three ball radii.
                                    mBall.setY(mBall.getY() - mBallRadius*3); break;

                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
                            }

                            runOnUiThread(new Runnable() { public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            } });
                            itemDraw.setDrawCheck(false);
                            if (mSound != null) {
                                // Items 1 to 3 are coins and use the first pickup sound; the rest
                                // use the other.
                                if (itemDraw.getItemNumber() <= 3) { mSound.itemEatSound(1, mSoundEffect); }
                                else { mSound.itemEatSound(0, mSoundEffect); }
                            }
                        }
                    }
                }
                else {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() <= (itemDraw.getX() + (mBallRadius*3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius*3))
                                && mPad.getY() <= (itemDraw.getY() + (mBallRadius*3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius*3))) {
                            switch (itemDraw.getItemNumber()) {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;

                                case 4: mItemTimer_Meteor += 10; break;

                                case 5: mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - mBallRadius*3); break;

                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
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
                                if (itemDraw.getItemNumber() <= 3) { mSound.itemEatSound(1, mSoundEffect); }
                                else { mSound.itemEatSound(0, mSoundEffect); }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Applies each item effect on the frame its timer becomes non-zero and removes it on the
         * frame it reaches 0; the state flags make the enter and exit steps run once each.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop roll bound to 300; the saved value comes back when it
                    // ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size up triples the ball's radius and restores it when the timer ends.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On entry every item gets a speed of one radius; then each frame, active
                    // items are steered toward the pad on each axis and snapped onto the pad's
                    // axis once within three radii.
                    for (ItemDraw itemDraw : mItemDraw) { itemDraw.setSpeedXY(mBallRadius, mBallRadius); }
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) { itemDraw.setSpeedX(mBallRadius); }
                        else if (mPad.getX() < itemDraw.getX()) { itemDraw.setSpeedX(0f - mBallRadius); }
                        if (mPad.getX() <= (itemDraw.getX() + (mBallRadius*3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius*3))) { itemDraw.setX(mPad.getX()); }
                        if (mPad.getY() > itemDraw.getY()) { itemDraw.setSpeedY(mBallRadius); }
                        else if (mPad.getY() < itemDraw.getY()) { itemDraw.setSpeedY(0f - mBallRadius); }
                        if (mPad.getY() <= (itemDraw.getY() + (mBallRadius*3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius*3))) { itemDraw.setY(mPad.getY()); }
                    }
                }
            }
            else {
                if (mItemState.getItemState_Magnet()) {
                    // When the magnet ends, items fall straight down at a third of the radius per
                    // frame.
                    for (ItemDraw itemDraw : mItemDraw) { itemDraw.setSpeedXY(0, mBallRadius/3); }
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp triples the pad's half width on each side and puts it at its base
                    // height.
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth*3, mPad.getX()+mPadHalfWidth*3, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if (mItemState.getItemState_LengthUp()) {
                    // The pad goes back to normal width, and its base height returns to the
                    // starting values, since the pad may have followed the finger anywhere during
                    // LengthUp.
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth, mPad.getX()+mPadHalfWidth, 4f);
                    mPadBasicTop = mPadBasicTopBackup; mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalBossStage2_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }

        }


        // 스킬 장착 확인
        public void skillRunner() {
            // Skill work for this frame; only the skill that comes first in the order 1, 2, 3
            // among the equipped ones runs.
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad is still on screen it rises by mSkill2_Speed, which grows by 1
                // each frame from 0, so after n frames it has risen n(n-1)/2 px, 190 px after 20
                // frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();
                    // After a boss hit, the skill ends only when no pad particle is active; then
                    // the pad returns to its saved place and the ball resumes.
                    if (mSkill2_BossCollisionSwitch) {
                        int boomCount = 0;
                        for (Boom1 boom : mBoom4_Pad) {
                            if (boom.getCollisionCheck()) {
                                boomCount++;
                            }
                        }
                        if (boomCount == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    if(!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else if(!mSkill2_BossCollisionSwitch) {
                    if(mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    int boomCount = 0;
                    for (Boom1 boom : mBoom4_Pad) {
                        if (boom.getCollisionCheck()) {
                            boomCount++;
                        }
                    }
                    if (boomCount == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }

        // 3 스킬 벽 충돌 검출
        public void checkWallCollision_Skill3() {

            // Skill 3 pieces bounce off all four screen edges, bottom included, so unlike the ball
            // they are never lost.
            for (Skill3 skill : mSkill3) {

                // 3 스킬 좌, 우벽 충돌 검출.
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) ||
                        (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {

                    skill.setSpeedX(-skill.getSpeedX());
                }

                // 3 스킬 상, 하 벽 충돌 검출.
                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) ||
                        (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {

                    skill.setSpeedY(-skill.getSpeedY());
                }
            } // for
        }

        // 3 스킬 패드 충돌 검출
        public void checkPadCollision_Skill3() {
            // The same pad bounce as the ball, with the same crossing window and end-of-pad push
            // on x, but without the vertical speed-up.
            for (Skill3 skill : mSkill3) {

                // 패드 상태에 따른 충돌 판정 보정 배수
                int adjuster;

                if (mItemState.getItemState_LengthUp()) {
                    adjuster = 10;
                } else {
                    if(mPadY_Location != 0) {
                        adjuster = 3;
                    } else {
                        adjuster = 1;
                    }
                }

                // 3 스킬 패드 상단 충돌 검출.
                if (skill.getBottom() >= mPadTop &&
                        skill.getBottom() - skill.getSpeedY()*adjuster <= mPadTop &&
                        mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {

                    skill.setSpeedY(-skill.getSpeedY());

                    // 패드 끝부분에 맞으면 그쪽 방향으로 x 속도를 바꾼다
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) { // 왼쪽 부딪히는 거고
                            skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3f);
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) { // 왼쪽 부딪히는 거고
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) { // 우측 부딪히는 거고
                            skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3f);
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) { // 우측 부딪히는 거고
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        } // checkPadCollision_Skill3() 메소드

        // 3 스킬 보스 충돌 검출
        public void checkBossCollision_Skill3() {

            // Skill 3 pieces bounce off each face of the head and body and deal skill 3 damage
            // directly, with no explosion and no item roll.
            for (Skill3 skill : mSkill3) {

                if((skill.getTop() - skill.getSpeedY() > mBossHeadBottom) && skill.getRight() > mBossHeadLeft
                        && skill.getLeft() < mBossHeadRight
                        && skill.getTop() < mBossHeadBottom
                        && skill.getBottom() > mBossHeadBottom) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getBottom() - skill.getSpeedY() < mBossHeadTop) && skill.getRight() > mBossHeadLeft
                        && skill.getLeft() < mBossHeadRight
                        && skill.getTop() < mBossHeadTop
                        && skill.getBottom() > mBossHeadTop) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getRight() - skill.getSpeedX() < mBossHeadLeft) && skill.getRight() > mBossHeadLeft
                        && skill.getLeft() < mBossHeadLeft
                        && skill.getTop() < mBossHeadBottom
                        && skill.getBottom() > mBossHeadTop) {

                    skill.setSpeedX(-skill.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getLeft() - skill.getSpeedX() > mBossHeadRight) && skill.getRight() > mBossHeadRight
                        && skill.getLeft() < mBossHeadRight
                        && skill.getTop() < mBossHeadBottom
                        && skill.getBottom() > mBossHeadTop) {

                    skill.setSpeedX(-skill.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getTop() - skill.getSpeedY() > mBossBodyBottom) && skill.getRight() > mBossBodyLeft
                        && skill.getLeft() < mBossBodyRight
                        && skill.getTop() < mBossBodyBottom
                        && skill.getBottom() > mBossBodyBottom) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getBottom() - skill.getSpeedY() < mBossBodyTop) && skill.getRight() > mBossBodyLeft
                        && skill.getLeft() < mBossBodyRight
                        && skill.getTop() < mBossBodyTop
                        && skill.getBottom() > mBossBodyTop) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getRight() - skill.getSpeedX() < mBossBodyLeft) && skill.getRight() > mBossBodyLeft
                        && skill.getLeft() < mBossBodyLeft
                        && skill.getTop() < mBossBodyBottom
                        && skill.getBottom() > mBossBodyTop) {

                    skill.setSpeedX(-skill.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getLeft() - skill.getSpeedX() > mBossBodyRight) && skill.getRight() > mBossBodyRight
                        && skill.getLeft() < mBossBodyRight
                        && skill.getTop() < mBossBodyBottom
                        && skill.getBottom() > mBossBodyTop) {

                    skill.setSpeedX(-skill.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }


        /**
         * Builds every game object, sized from the ball radius, for the given surface size; it
         * runs under the frame lock and replaces any objects already in play.
         */
        public void readyObject1(int w, int h) {
            mObjectList = new ArrayList<DrawObject>();

            // The radius is the shorter side divided by 40 in integer math, so a 1080 by 1920
            // surface gives 27.
            mBallRadius = w < h ? (w / 40) : (h / 40);

            // bossSize is the longer side over 20, times 5: 1920 gives 480, and the boss box is
            // twice that, 960 px square, centred across at a quarter of the height.
            int bossSize = w > h ? (w / 20) : (h / 20);
            bossSize = bossSize * 5;

            ImageSetting r = new ImageSetting(getResources(), mBallRadius, bossSize * 2, bossSize * 2, mScreenWidth,
                    mScreenHeight, "Normal Boss 2");

            mBoss = new NormalBoss2(r, mBallRadius, mScreenWidth / 2, mScreenHeight / 4, bossSize * 2, bossSize * 2);

            mBackground = r.getNormalBoss2_ScreenImage();

            mBackgroundHeight = mBackground.getHeight();

            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(r, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), w / 2, h / 1.5f);

            // The pad is 2w/5 wide and 3 percent of the height tall: 432 by 57.6 px on a 1080 by
            // 1920 surface.
            mPadHalfWidth = w / 5;

            mPadHalfHeight = h * 0.015f;

            // The pad sits six ball radii above the life text, so this needs the HUD to have been
            // laid out already.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad can rise six radii above its base and go down as far as the bottom of the
            // screen.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = h;

            mPad = new Pad(r, (w / 2) - mPadHalfWidth, mPadBasicTop, (w / 2) + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color",
                    Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            for (int i = 0; i < mBossAttack1.length; i++) {
                mBossAttack1[i] = new NormalBoss2_Attack1(r, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mBossAttack2.length; i++) {
                mBossAttack2[i] = new NormalBoss2_Attack2(r, mBallRadius, w, h);
            }

            for (int i = 0; i < mBossAttack3.length; i++) {
                mBossAttack3[i] = new NormalBoss2_Attack3(mBallRadius, w, h);
            }

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }

            for (int i = 0; i < mBoom4_Boss.length; i++) {
                mBoom4_Boss[i] = new Boom2(mBallRadius * 3, Color.RED, Color.YELLOW);
            }

            // A third each of white, gray and black particles, slowed down to half speed loss
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(r, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(r, mBallRadius);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill 1 pieces are spaced w/15 apart, the first in the middle and the rest
                    // alternating left and right; at w = 1080 that is 72 px, so the 15 pieces run
                    // from 36 to 1044.
                    float oneUnit = w / 15;
                    float basicX = w / 2;
                    float r_BasicX = basicX;
                    float l_BasicX = basicX;

                    // First one in the middle, then alternately to the right and to the left
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(r.getSkill1_Image(), basicX, h, mBallRadius);
                        } else {
                            if (i % 2 == 0) {
                                r_BasicX = r_BasicX + oneUnit;
                                mSkill1[i] = new Skill1(r.getSkill1_Image(), r_BasicX, h, mBallRadius);
                            } else {
                                l_BasicX = l_BasicX - oneUnit;
                                mSkill1[i] = new Skill1(r.getSkill1_Image(), l_BasicX, h, mBallRadius);
                            }
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill 3 pieces sit at the corners of a square six radii wide around
                    // the ball's start point.
                    mSkill3[0] = new Skill3(r.getSkill3_Image(), (w / 2) - (mBallRadius * 3), (h / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(r.getSkill3_Image(), (w / 2) - (mBallRadius * 3), (h / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(r.getSkill3_Image(), (w / 2) + (mBallRadius * 3), (h / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(r.getSkill3_Image(), (w / 2) + (mBallRadius * 3), (h / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                }
            }

            // The boss bar's range is the full 150000 HP that the intro fills from 0.
            mBossHP_Bar.setMax(150000);
            mBossHP_Bar.setProgress(0);

            (mBossHP_Bar.getLayoutParams()).width = bossSize + ((int) mBallRadius * 6);
            (mBossHP_Bar.getLayoutParams()).height = (int) (mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The HP bar's maximum is the starting HP, so it starts full and revivals refill it to
            // the same value.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            (mHP_Bar.getLayoutParams()).width = (int) (mBallRadius * 15);
            (mHP_Bar.getLayoutParams()).height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                (mMP_Bar.getLayoutParams()).width = (int) (mBallRadius * 15);
                (mMP_Bar.getLayoutParams()).height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed per skill: 20 or 30 for skill 1 and 40 or 50 for skill 2 depending on
                // the upgrade, 60 for skill 3; at 1 MP per second skill 1 without the upgrade is
                // ready every 30 s.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);

                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item indicators are stacked from 50 to 70 percent of the height, icons three radii
            // left of centre and timers three radii right.
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX((w / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX((w / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX((w / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX((w / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX((w / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX((w / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX((w / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX((w / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX((w / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX((w / 2) + (mBallRadius * 3));

            // Set last, so the loop doesn't build objects again on its next frame.
            mReadyObjectCheck = true;
        }


        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        /**
         * Adds everything but the boss to the drawing list in draw order: the pad first, so it is
         * drawn under the ball, shots, effects and items, and any skill pieces last, on top.
         */
        public void readyObject2()
        {
            // 아래부터 스트라이프 형식이 아니라 넣은 순서 그대로 적용이다
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBossAttack1.length; i++)
            {
                mObjectList.add( mBossAttack1[i] );
            }

            for (int i = 0; i < mBossAttack2.length; i++)
            {
                mObjectList.add(mBossAttack2[i]);
            }

            for (int i = 0; i < mBossAttack3.length; i++)
            {
               mObjectList.add(mBossAttack3[i]);
            }

            for (int i = 0; i < mBoom1.length; i++)
            {
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++)
            {
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++)
            {
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4_Boss.length; i++)
            {
                mObjectList.add(mBoom4_Boss[i]);
            }

            for (int i = 0; i < mBoom4_Pad.length; i++)
            {
                mObjectList.add(mBoom4_Pad[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++)
            {
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++)
            {
                mObjectList.add(mArrow[i]);
            }

            // Skill 2 adds nothing here because it uses the pad itself.
            if (mSkillState)
            {
                if (mSkill1_Equip)
                {
                    for (int i = 0; i < mSkill1.length; i++)
                    {
                        mObjectList.add(mSkill1[i]);

                    }
                }

                else if (mSkill3_Equip)
                {
                    for (int i = 0; i < mSkill3.length; i++)
                    {
                        mObjectList.add(mSkill3[i]);

                    }

                }

            }

        }

        /**
         * Ignored during the skill 2 freeze; during LengthUp the pad follows the first pointer in
         * both axes and the move buttons don't work.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!mSkill2_Switch) {

                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                    return true;
                }

                int touchCount = event.getPointerCount();

                // At most two pointers are read.
                if (touchCount > 2) {
                    touchCount = 2;
                }

                int action = (event.getAction() & MotionEvent.ACTION_MASK);

                switch (action)
                {
                    // A touch on the up or down button sets the vertical direction; any other
                    // touch places the pad under the finger at its base height and stops vertical
                    // movement.
                    case MotionEvent.ACTION_DOWN:
                        if ( event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom() )
                        {
                            mPadY_Location = 1;
                        }

                        else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom() )
                        {
                            mPadY_Location = 2;
                        }

                        else
                        {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            }

                            else {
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
                    case MotionEvent.ACTION_MOVE:

                        // Each pointer is handled in turn; one on a button records its pointer id
                        // so lifting that finger can stop the movement, while the other finger
                        // keeps steering the pad sideways.
                        for (int i = 0 ; i < touchCount; i ++)
                        {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom() )
                            {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            }

                            else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom() )
                            {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            }

                            else
                            {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }

                                else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // With a single finger off the buttons, vertical movement stops.
                                if (touchCount == 1)
                                {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // The index of the lifted pointer; movement stops only when that pointer
                        // is the one holding a button.
                        int leftTouch = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        if (mPointerId == event.getPointerId(leftTouch))
                        {
                            mPadY_Location = 0;
                        }
                        break;
                }
            }
            return true;

        }

        /**
         * Records the surface size and builds the objects under the frame lock the first time, or
         * again when the size differs from the last recorded one.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalBossStage2_TextureView.this) {
                    readyObject1(width, height);
                }
            }

        }

        /**
         * Only the size is recorded here; objects keep the layout they were built with.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            mScreenWidth = width;
            mScreenHeight = height;

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

            // The empty block waits until a frame in progress, which holds the activity's monitor,
            // has released it before the surface is given up.
            synchronized (NormalBossStage2_TextureView.this)
            {

            }

            // Returning true lets the view release the SurfaceTexture after this call.
            return true;
        }
        //-----------------------------------------------------------------
    }

    /**
     * Opens the pause dialog: flags are set and the game is stopped first, then the dialog is
     * built on the UI thread with music and sound toggles and resume, restart and main menu
     * choices.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setGravity(Gravity.CENTER);

                final LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Music follows the checkbox at once and the choice is saved.
                        mMusic = isChecked;
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The new sound setting takes effect on the next sound call, since every
                        // call reads mSoundEffect.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                linearLayout2.addView(musicCheckBox);
                linearLayout2.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                RadioButton resumeButton = new RadioButton(mContext);
                RadioButton restartButton = new RadioButton(mContext);
                RadioButton mainActivityButton = new RadioButton(mContext);

                radioGroup.addView(resumeButton);
                radioGroup.addView(restartButton);
                radioGroup.addView(mainActivityButton);
                radioGroup.setGravity(Gravity.CENTER);

                resumeButton.setChecked(true);
                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20);
                mainActivityButton.setText(getString(R.string.GoToMain));
                mainActivityButton.setTextSize(20);

                linearLayout1.addView(linearLayout2);
                linearLayout1.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout1);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                // The dialog can be cancelled with back; the cancel listener below resumes the
                // same way as choosing resume.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (resumeButton.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null && !mIsRunnable) {
                                // mBackPressed lets the game resume even when a death or game over
                                // flag is set, and it is cleared so only this one resume uses it.
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else {
                            if (restartButton.isChecked()) {
                                soundRelease();
                                musicStop();
                                Intent intent = new Intent(NormalBossStage2_TextureView.this, NormalBossStage2_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                activityEnd();
                            } else {
                                if (mainActivityButton.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    // 배경음악 시작, 일시정지, 정지
    public void musicStart() {
        // Music plays only while boss HP is at least 1, so it stays silent before the intro fill
        // and after the boss's HP has dropped to zero or below.
        if (mBGM != null && mBossHP_Num >= 1) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    /**
     * Pauses only when playing; a null player is skipped.
     */
    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * The player is released and the field set to null, which musicStart and musicPause check for.
     */
    public void musicStop() {
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    // 오디오 클래스 해제, 재할당
    public void soundRelease() {
        // After this, mSound is null, and the play calls in this class test for null before using
        // it.
        mSound.release();
        mSound = null;
    }

    /**
     * The new Sound is built outside the lock so loading doesn't hold up a frame, only the
     * reference swap is locked, and the old one is released after the swap.
     */
    public void soundReset() {
        Sound newSound = new Sound(this);
        Sound oldSound;
        // The swap happens under the same lock the game loop holds for each frame.
        synchronized (this) {
            oldSound = mSound;
            mSound = newSound;
        }
        oldSound.release();
    }

    // 광고 로딩, 보상 메소드 오버라이드
    public void loadRewardedVideoAd() {
        // Requests a rewarded ad; its outcome arrives through the listener methods below.
        mRewardedVideoAd.loadAd( "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdClosed() {
        // A closed ad is replaced by a fresh load so the next game over can show one.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoCompleted() { }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward closes the game-over dialog and asks for confirmation; the revival itself is
        // applied in adReviveDialog.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    // 광고 보고 부활 다이얼로그 출력
    public void adReviveDialog() {
        // Applies the same revival as the free and coin options: ball sent upward, lives and HP
        // back to their saved values, and the loop restarted if it isn't running.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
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

        AlertDialog adReviveDialog = alertDialog.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }
}
