package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Random mRan = new Random();

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    // for rewarded ad
    private RewardedVideoAd mRewardedVideoAd;

    private boolean mSoundEffect, mMusic;
    private MediaPlayer mBGM;
    private Sound mSound;

    private int mScreenWidth, mScreenHeight;

    private volatile boolean mIsRunnable;
    private Paint mPaint;
    private Canvas mCanvas;
    private ArrayList<DrawObject> mObjectList;

    private RelativeLayout mBossScreen;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private TextView mLifeShowText;
    private ProgressBar mBossHP_Bar;
    private int mBossHP_Num;
    private ProgressBar mHP_Bar;
    private HardBoss3 mBoss;
    private HardBoss3_Attack[] mBossAttack = new HardBoss3_Attack[30];
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private float mBallRadius;

    private float mBossLeft, mBossRight, mBossTop, mBossBottom;

    private boolean mDeathOrGameOverSwitch;
    private boolean mFreeRevivalSwitch;
    private boolean mDialogState;
    private int mFreeRevivalCount;
    private int mLife, mHP, mCoin;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private float mSetScreenAlpha = 1;
    private float mButtonAlphaSet;

    private Ball mBall;


    /**
     * Surface that runs the boss stage. The frame loop is expected to call eventAnime once per
     * frame, so every fade and count below advances by one step per frame.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Advances the stage state machine kept in mBoss. One-shot states (2, 4, 7) move
         * themselves on at once so their work runs only one frame.
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1:
                    // Intro fade: alpha starts at 1 and drops 0.01 per frame, so the cover is gone
                    // after about 100 frames. The test is >= 0 rather than == 0 because repeated
                    // float subtraction may never land exactly on 0.
                    if (mSetScreenAlpha >= 0) {
                        // The alpha equals exactly 1 only on the first frame, so the start sound
                        // plays once.
                        if (mSetScreenAlpha == 1 && mSound != null) mSound.bossStageStartSound(mSoundEffect);

                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    } else {
                        // The background change is posted to the UI thread, since this method runs
                        // outside it.
                        runOnUiThread(new Runnable() {@Override public void run() {
                            mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                        }});
                        mBossScreen.setAlpha(1f);
                        mBossHP_Bar.setAlpha(1f);
                        mHP_Bar.setAlpha(1f);
                        // Boss HP bar fills by 1000 per frame up to 100000 (100 frames from 0).
                        // The sound fires on multiples of 5000, which is every fifth step when the
                        // count starts on a multiple of 5000.
                        if (mBossHP_Num < 100000) {
                            if (mBossHP_Num % 5000 == 0 && mSound != null)
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            mBossHP_Num += 1000;
                        } else if (mBossHP_Num >= 100000) mBoss.setStateNumber(2);
                    }
                    break;

                case 2:
                    // State 2 runs one frame: it starts the music, places the fight objects and
                    // hands over to state 3.
                    if (mMusic) mBGM.start();
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;

                // State 3 is the fight itself, with no intro or outro animation to draw.
                case 3:
                    break;

                case 4:
                    // State 4 runs once on boss defeat. It saves the clear flags, restores life
                    // and HP, and removes the ball, arrows, skills and disabled boss attacks from
                    // the draw list.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Hard Boss 3 Clear", true).commit();

                    mLife = 10;
                    mHP = 300;

                    mObjectList.remove(mBall);
                    for (Arrow arrow : mArrow) mObjectList.remove(arrow);
                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);
                    for (HardBoss3_Attack bossAttack : mBossAttack) {
                        bossAttack.setSwitch(false);
                        mObjectList.remove(bossAttack);
                    }

                    mBoss.setStateNumber(5);
                    break;

                case 5:
                case 6:
                    // Each frame has a 1-in-3 chance of an explosion at a random point inside the
                    // boss bounds. nextInt needs a positive bound, so the boss must be at least 1
                    // px wide and tall after the int cast.
                    if (mRan.nextInt(3) == 1)
                        boom2_3(mRan.nextInt((int)(mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int)(mBossBottom - mBossTop)) + mBossTop);
                    if (mRan.nextInt(10) == 5 && mSound != null) mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);

                    // Item timers are zeroed every frame so no item effect runs during the death
                    // animation.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;

                case 7:
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {@Override public void run() {
                        mPreviousStageButton.setVisibility(View.VISIBLE);
                        mHomeButton.setVisibility(View.VISIBLE);
                        mNextStageButton.setVisibility(View.VISIBLE);

                        mPreviousStageButton.setEnabled(true);
                        mHomeButton.setEnabled(true);
                        mNextStageButton.setEnabled(true);
                    }});
                    // Moving to 8 right away keeps the buttons from being re-shown every frame.
                    mBoss.setStateNumber(8);
                    break;

                case 8:
                    mPaint.setColor(Color.MAGENTA);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                    // fade in the clear buttons
                    runOnUiThread(new Runnable() {@Override public void run() {
                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                        mHomeButton.setAlpha(mButtonAlphaSet);
                        mNextStageButton.setAlpha(mButtonAlphaSet);
                    }});
                    // Buttons fade in at 0.01 per frame and stop once alpha reaches 1, about 100
                    // frames from 0.
                    if (mButtonAlphaSet < 1) mButtonAlphaSet += 0.01;
                    break;
            }
        }

        /**
         * Stops the game and offers revive, restart or return to the main screen.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();
            // One-second pause before the dialog appears. It blocks whichever thread called this
            // method.
            try { Thread.sleep(1000); } catch (InterruptedException e) {}

            runOnUiThread(new Runnable() {@Override public void run() {
                LinearLayout reviveList = new LinearLayout(getContext());
                reviveList.setOrientation(LinearLayout.VERTICAL);
                reviveList.setGravity(Gravity.CENTER);

                RadioGroup radioGroup = new RadioGroup(getContext());
                RadioButton radioButton1 = new RadioButton(getContext());   // AD Revive or Free Revive
                RadioButton radioButton2 = new RadioButton(getContext());   // Coin Revive or Restart
                RadioButton radioButton3 = new RadioButton(getContext());   // Restart or Go to Main
                RadioButton radioButton4 = new RadioButton(getContext());   // Go to Main

                // Two layouts: with free revivals left there are 3 options, otherwise 4. The same
                // radio index means a different action in each.
                if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                    radioGroup.addView(radioButton1);
                    radioGroup.addView(radioButton2);
                    radioGroup.addView(radioButton3);
                    radioGroup.setGravity(Gravity.CENTER);
                    radioButton1.setChecked(true);
                    radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));    radioButton1.setTextSize(20);
                    radioButton2.setText(getString(R.string.Restart));    radioButton2.setTextSize(20);
                    radioButton3.setText(getString(R.string.GoToMain));    radioButton3.setTextSize(20);
                    reviveList.addView(radioGroup);
                } else {
                    radioGroup.addView(radioButton1);
                    radioGroup.addView(radioButton2);
                    radioGroup.addView(radioButton3);
                    radioGroup.addView(radioButton4);
                    radioGroup.setGravity(Gravity.CENTER);
                    radioButton1.setChecked(true);
                    radioButton1.setText(getString(R.string.AdRevive));    radioButton1.setGravity(Gravity.CENTER);    radioButton1.setTextSize(20);
                    radioButton2.setText(getString(R.string.CoinRevive, 500, mCoin));    radioButton2.setGravity(Gravity.CENTER);    radioButton2.setTextSize(20);
                    radioButton3.setText(getString(R.string.Restart));    radioButton3.setTextSize(20);
                    radioButton4.setText(getString(R.string.GoToMain));    radioButton4.setTextSize(20);
                    reviveList.addView(radioGroup);
                }

                mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                mAlertDialogBuilder.setView(reviveList);
                mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                // A null listener here, replaced after show(), keeps the dialog open on choices
                // that fail, such as an unloaded ad or too few coins.
                mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                mAlertDialog = mAlertDialogBuilder.create();
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.show();
                // getButton returns null until the dialog is shown, so the listener can only be
                // set after show().
                mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
                    // Must test the same condition as the layout above, or a checked button would
                    // map to the wrong action.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        if (radioButton1.isChecked()) {
                            mFreeRevivalCount--;

                            mDialogState = false;
                            mDeathOrGameOverSwitch = false;

                            // Ball speed is turned upward so the revived ball does not fall out
                            // again at once.
                            if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                            // Life and HP come from saved values, with 1 and 3 used when none are
                            // stored.
                            mLife = mSP.getInt("Life", 1);
                            mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                            mHP = mSP.getInt("HP", 3);
                            // gameStart runs only if the loop has stopped, so a second loop is
                            // never started.
                            if (!mIsRunnable) gameStart();

                            mAlertDialog.cancel();

                        } else if (radioButton2.isChecked()) {
                            soundRelease();     musicStop();
                            mAlertDialog.cancel();

                            // Restart opens a fresh copy of this stage with no transition
                            // animation, after sound and music are released.
                            Intent intent = new Intent(HardBossStage3_SurfaceView.this, HardBossStage3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (radioButton3.isChecked()) {
                            soundRelease();     musicStop();
                            mAlertDialog.cancel();

                            Intent intent = new Intent(HardBossStage3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clearing the task leaves only the main screen on the back stack.
                            // "Intro" false skips its intro.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    } else {
                        if (radioButton1.isChecked()) {
                            // When no ad is ready, the text changes, a reload starts and the
                            // dialog stays open for another try.
                            if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
                            else {
                                radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                loadRewardedVideoAd();
                            }

                        } else if (radioButton2.isChecked()) {
                            // Coin revive costs 500. With fewer coins, only the button text
                            // changes.
                            if (mCoin >= 500) {
                                mCoin = mCoin - 500; // using 500 coin

                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;

                                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                mHP = mSP.getInt("HP", 3);

                                if (!mIsRunnable) gameStart();

                                mAlertDialog.cancel();

                            } else radioButton2.setText(getString(R.string.CoinReviveFail));
                        } else if (radioButton3.isChecked()) {
                            soundRelease();     musicStop();
                            mAlertDialog.cancel();

                            Intent intent = new Intent(HardBossStage3_SurfaceView.this, HardBossStage3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (radioButton4.isChecked()) {
                            soundRelease();     musicStop();
                            mAlertDialog.cancel();

                            Intent intent = new Intent(HardBossStage3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                }});
            }});
        }
    }
}
