package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    // Touch input
    private boolean mDeathOrGameOverSwitch; // switch used to prevent touch input while a death or game-over dialog is showing
    private boolean mFreeRevivalSwitch; // whether free revival is enabled
    private int mFreeRevivalCount; // number of free revivals remaining
    private boolean mGameStopSwitch; // game-stop flag

    // HP, coins, and lives
    private int mHP, mLife;
    private int mBossHP_Num = 0; // boss HP value
    private int mCoin;

    // Dialogs / ads
    private boolean mDialogState = false; // keeps touch input from retriggering the pause dialog while an AlertDialog is up
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private RewardedVideoAd mRewardedVideoAd; // AdMob rewarded-video ad object

    // Game objects
    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;
    private float mBallRadius;
    private HardBoss2 mBoss;
    private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];
    private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20], mBossAttack2_Right = new HardBoss2_Attack2[20];
    private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Arrow[] mArrow = new Arrow[15];

    // Random
    private Random mRan = new Random();

    // Boss location info
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;

    // Screen size
    private int mScreenWidth, mScreenHeight;

    // Screen alpha-fade setting
    private float mSetScreenAlpha = 1;

    // Button alpha-fade variable
    private float mButtonAlphaSet;

    // Timers
    private Timer mTimer, mSoundResetTimer; // canvas drawing timer // sound reset timer
    private TimerTask mTask, mSoundResetTask; // drawing-timer task // sound-reset task

    // Paint
    private Paint mPaint; // canvas paint
    private Canvas mCanvas; // canvas

    // Buttons
    private Button mPreviousStageButton, mHomeButton, mNextStageButton; // previous-stage button // home button // next-stage button

    // Sound
    private Sound mSound;
    private MediaPlayer mBGM;

    // Text to display
    private TextView mLifeShowText;

    // Boss HP bar
    private ProgressBar mBossHP_Bar;
    private RelativeLayout mBossScreen;

    // HP bar
    private ProgressBar mHP_Bar;

    // Set to false when the thread stops
    private volatile boolean mIsRunnable = false;

    // SharedPreferences setting
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic, mSoundEffect;

    // Item-duration timers
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    // Boss-attack timer
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;

    // Arrow-fire timer
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        /**
         * The coin count is written before anything else is stopped, so it is saved even if a
         * later cancel throws. commit() writes synchronously on the calling thread.
         */
        public void gameStop(){
            mEditor.putInt("Coin", mCoin).commit(); // save coin count

            mIsRunnable = false; // stop the game loop
            mGameStopSwitch = true; // set pause variable to true

            // A cancelled java.util.Timer cannot schedule tasks again, so resuming after this
            // needs new Timer and TimerTask objects.
            mTask.cancel(); // stop canvas drawing timer
            mTimer.cancel();
            mSoundResetTask.cancel(); // stop sound reset timer
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel(); // stop arrow fire timer
            mArrowFireTimer.cancel();
            mBossAttackTask.cancel(); // stop boss attack timer
            mBossAttackTimer.cancel();
        }

        /**
         * Runs once per frame and advances the boss state machine. States 2, 4 and 7 do their work
         * once and move to the next state. States 1, 5, 6 and 8 repeat every frame until something
         * else changes the state.
         */
        public void eventAnime(){
            switch(mBoss.getStateNumber()){
                case 1: // when in boss-appearance mode
                    // Fades the boss intro screen from 1 to below 0 in steps of 0.01, about 100
                    // frames. The check for 1 is only true on the first frame, so the start sound
                    // plays once.
                    if(mSetScreenAlpha >= 0){
                        if(mSetScreenAlpha == 1){
                            if(mSound != null)
                                mSound.bossStageStartSound(mSoundEffect); // play boss-appearance sound
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    }
                    else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });
                        mBossScreen.setAlpha(1);
                        mBossHP_Bar.setAlpha(1);

                        mHP_Bar.setAlpha(1);

                        // The bar fills by 2000 per frame, so 200000 takes 100 frames. The value
                        // only takes multiples of 2000, so the sound plays every 5 frames, at 0,
                        // 10000, 20000 and so on.
                        if(mBossHP_Num < 200000) {
                            if(mBossHP_Num % 10000 == 0){
                                if(mSound != null)
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            }
                            mBossHP_Num += 2000; // boss-HP filling speed
                        }
                        else if(mBossHP_Num >= 200000) {
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;

                case 2: // boss start
                    // Music starts only if the music setting is on.
                    if(mMusic)
                        mBGM.start();
                    readyObject2();
                    // Set right after readyObject2 so the objects are prepared only once.
                    mBoss.setStateNumber(3);
                    break;

                case 3: // boss attack

                    break;

                case 4: // stage clear
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Hard Boss 2 Clear", true).commit();

                    // Life and HP are set when the stage is cleared.
                    mLife = 10; // adjust life
                    mHP = 300; // adjust HP

                    mObjectList.remove(mBall); // remove objects

                    for(Arrow arrow : mArrow)
                        mObjectList.remove(arrow);

                    for(Skill1 sk1 : mSkill1)
                        mObjectList.remove(sk1);
                    for(Skill3 sk3 : mSkill3)
                        mObjectList.remove(sk3);

                    // Each attack is switched off as well as taken out of the draw list.
                    for(HardBoss2_Attack1 bossAttack1 : mBossAttack1) {
                        bossAttack1.setSwitch(false);
                        mObjectList.remove(bossAttack1);
                    }
                    for(HardBoss2_Attack2 bossAttack2 : mBossAttack2_Left) {
                        bossAttack2.setSwitch(false);
                        mObjectList.remove(bossAttack2);
                    }
                    for(HardBoss2_Attack2 bossAttack2 : mBossAttack2_Right) {
                        bossAttack2.setSwitch(false);
                        mObjectList.remove(bossAttack2);
                    }
                    mBossAttack3_Left.setSwitch(false);
                    mObjectList.remove(mBossAttack3_Left);
                    mBossAttack3_Right.setSwitch(false);
                    mObjectList.remove(mBossAttack3_Right);

                    // Moves on at once so the cleanup above runs only once.
                    mBoss.setStateNumber(5);
                    break;

                case 5:
                case 6:
                    // nextInt needs a positive bound, so the boss box must be at least 1 px wide
                    // and tall or this throws. There is a 1 in 3 chance per frame of an explosion
                    // at a random point inside the boss bounds.
                    if(mRan.nextInt(3) == 1)
                        boom2_3((float) (mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft), (float) (mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop));

                    // 1 in 10 chance per frame of a death sound, chosen from indexes 0 to 2.
                    if(mRan.nextInt(10) == 5) {
                        if(mSound != null)
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // Reset all item timers
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;

                case 7: // game clear (intermediate state)
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setVisibility(View.VISIBLE); // show buttons
                            mHomeButton.setVisibility(View.VISIBLE);
                            mNextStageButton.setVisibility(View.VISIBLE);
                            mPreviousStageButton.setEnabled(true); // enable buttons
                            mHomeButton.setEnabled(true);
                            mNextStageButton.setEnabled(true);
                        }
                    });
                    // The buttons are shown before the fade starts. Their alpha is raised in state
                    // 8.
                    mBoss.setStateNumber(8);
                    break;

                case 8: // game clear
                    mPaint.setColor(Color.MAGENTA);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint); // draw "clear" text

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet); // set button alpha
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Raises button alpha by 0.01 per frame until it reaches 1, about 100 frames
                    // from 0.
                    if(mButtonAlphaSet < 1)
                        mButtonAlphaSet += 0.01;
                    break;
            }
        }

        /**
         * Pauses the game and shows the game-over dialog. With free revivals left it offers free
         * revive, restart and main menu. Otherwise it offers ad revive, coin revive for 450,
         * restart and main menu.
         */
        public void gameOverDialog(){
            // Both flags are set before gameStop so touch input is blocked while the dialog is up.
            mDialogState = true; // prevent touch input
            mDeathOrGameOverSwitch = true;

            gameStop(); // pause all timers

            try {
                // Blocks the calling thread for one second before the dialog is posted. An
                // interrupt only cuts the wait short.
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }

            runOnUiThread(new Runnable() { // game-over dialog
                @Override
                public void run() {
                    final LinearLayout linear = new LinearLayout(getContext()); // dialog layout
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    final RadioGroup radio = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext()), rb2 = new RadioButton(getContext()), rb3 = new RadioButton(getContext()), rb4 = new RadioButton(getContext());

                    // rb4 is only added in the branch below. In this branch it is never shown and
                    // never checked.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) { // when a free revival is available
                        radio.addView(rb1);
                        radio.addView(rb2);
                        radio.addView(rb3);
                        radio.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linear.addView(radio);
                    }
                    else{
                        radio.addView(rb1);
                        radio.addView(rb2);
                        radio.addView(rb3);
                        radio.addView(rb4);
                        radio.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 450, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        linear.addView(radio);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // the OK button's action is set below
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false); // clicking outside does not close the dialog
                    mAlertDialog.show();

                    // getButton only returns the button after show(), so the listener is attached
                    // here. Replacing the default listener keeps the dialog open on OK, which lets
                    // the failure texts for ad and coin revival be shown and the choice retried;
                    // each successful branch closes it with cancel().
                    Button b = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE); // set listener on OK button
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again at click time. Once the last free revival is used, a
                            // later game over gets the four-option layout.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) { // revival choice
                                    mFreeRevivalCount--;

                                    mDialogState = false; // allow touch input
                                    mDeathOrGameOverSwitch = false;
                                    // Only a downward speed is negated, so the ball always leaves
                                    // upward after revival instead of being lost again at once.
                                    if (mBall.getSpeedY() > 0) // adjust ball direction. ball can move downward
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    // Life and HP go back to the saved values, with 1 and 3 if
                                    // none are saved.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // gameStop cleared mIsRunnable, so this normally restarts the
                                    // loop.
                                    if(!mIsRunnable) // restart if ball is not moving
                                        gameStart();

                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) { // restart choice
                                    // Sound and music are released before leaving so they do not
                                    // keep playing after the activity ends.
                                    HardBossStage2_TextureView.this.soundRelease(); // release sounds
                                    HardBossStage2_TextureView.this.musicStop(); // stop music

                                    mAlertDialog.cancel();

                                    // Restarts the stage by opening a new instance of this
                                    // activity with no transition animation, then ends the current
                                    // one.
                                    Intent intent = new Intent(HardBossStage2_TextureView.this, HardBossStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_TextureView.this.activityEnd();
                                } else if (rb3.isChecked()) { // go-to-main choice
                                    HardBossStage2_TextureView.this.soundRelease(); // release sounds
                                    HardBossStage2_TextureView.this.musicStop(); // stop music

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardBossStage2_TextureView.this, MainActivity.class);
                                    // The main screen is told not to play the intro movie again.
                                    intent.putExtra("Intro", false); // do not show intro movie
                                    // NEW_TASK and CLEAR_TASK clear the back stack, so Back from
                                    // the main screen cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_TextureView.this.activityEnd();
                                }
                            }
                            else if(rb1.isChecked()){ // revival choice
                                // If the ad is not ready, the dialog stays open with a failure
                                // text and a new load is requested, so the player can press OK
                                // again.
                                if(mRewardedVideoAd.isLoaded())  // rewarded-video ad loaded
                                    mRewardedVideoAd.show(); // show rewarded-video ad
                                else {
                                    rb1.setText(getString(R.string.AdReviveFailMessage));
                                    HardBossStage2_TextureView.this.loadRewardedVideoAd(); // load rewarded-video ad
                                }
                            } else if (rb2.isChecked()) { // coin-pay revival choice
                                // Revival costs 450 coins. The reduced count is only in memory
                                // until the next gameStop writes it.
                                if (mCoin >= 450) { // enough coins to revive
                                    mCoin -= 450;

                                    mDialogState = false; // allow touch input
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY() > 0) // adjust ball direction. ball can move downward
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if(!mIsRunnable) // restart if ball is not moving
                                        gameStart();

                                    mAlertDialog.cancel();
                                } else
                                    rb2.setText(getString(R.string.CoinReviveFail));
                            } else if (rb3.isChecked()) { // restart choice
                                HardBossStage2_TextureView.this.soundRelease(); // release sounds
                                HardBossStage2_TextureView.this.musicStop(); // stop music

                                mAlertDialog.cancel();
                                Intent intent = new Intent(HardBossStage2_TextureView.this, HardBossStage2_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                HardBossStage2_TextureView.this.activityEnd();
                            } else if (rb4.isChecked()) { // go-to-main choice
                                HardBossStage2_TextureView.this.soundRelease(); // release sounds
                                HardBossStage2_TextureView.this.musicStop(); // stop music

                                mAlertDialog.cancel();

                                Intent intent = new Intent(HardBossStage2_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false); // do not show intro movie
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                HardBossStage2_TextureView.this.activityEnd();
                            }
                        }
                    });
                }
            });
        }
    }
}
