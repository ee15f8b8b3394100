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

public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private MediaPlayer mBGM;
    private Ball mBall;
    private float mBallRadius;
    private EasyBoss2 mBoss;
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];
    private Arrow[] mArrow = new Arrow[15];
    private ProgressBar mBossHP_Bar;
    private ProgressBar mHP_Bar;
    private Paint mPaint;
    private Canvas mCanvas;
    private ArrayList<DrawObject> mObjectList;
    private boolean mDeathOrGameOverSwitch, mDialogState, mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private Random mRan = new Random();
    private float mButtonAlphaSet;
    private int mBossHP_Num;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private RewardedVideoAd mRewardedVideoAd;
    private int mCoin;
    private int mLife;
    private int mHP;
    private TextView mLifeShowText;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private volatile boolean mIsRunnable;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private boolean mMusic;
    private boolean mSoundEffect;
    private Sound mSound;
    private RelativeLayout mScreen;
    private int mScreenHeight;
    private int mScreenWidth;
    private float mSetScreenAlpha = 1.0f;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        // Runs one frame of the boss intro, clear and death sequences depending on the boss state
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1:
                    if (mSetScreenAlpha >= 0) {
                        // Exact float equality holds only on the first intro frame, because
                        // mSetScreenAlpha starts at 1.0f and is lowered after this check, so the
                        // first-run setup and start sound happen once per fade.
                        if (mSetScreenAlpha == 1.0f && mSP.getBoolean("Easy Boss 2 First Run", true)) {
                            firstRun();
                        }

                        if (mSetScreenAlpha == 1.0f && mSound != null) {
                            mSound.bossStageStartSound(mSoundEffect);
                        }

                        mScreen.setAlpha(mSetScreenAlpha);
                        // The double step is narrowed back to float by the compound assignment;
                        // from 1.0 the fade passes below 0 after about 100 frames.
                        mSetScreenAlpha -= 0.01;
                    } else {
                        // The boss HP fill starts only once the "Easy Boss 2 First Run" flag reads
                        // false; until then each frame past the fade does nothing.
                        if (!mSP.getBoolean("Easy Boss 2 First Run", true)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScreen.setBackgroundColor(Color.TRANSPARENT);
                                }
                            });
                            mScreen.setAlpha(1.0f);
                            mBossHP_Bar.setAlpha(1.0f);
                            mHP_Bar.setAlpha(1.0f);

                            // Fills 300 per frame, so from 0 it takes 100 frames to reach 30000.
                            // Starting from 0, the tick sound plays at 0, 1500, 3000 and so on,
                            // every fifth frame.
                            if (mBossHP_Num < 30000) {
                                if (mBossHP_Num % 1500 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                mBossHP_Num += 300;
                            } else {
                                if (mBossHP_Num >= 30000) {
                                    mBoss.setStateNumber(2);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    // Plays once; state 3 is not handled here, so this method is idle until the
                    // state changes elsewhere.
                    bossAppearSoundPlay();
                    mBoss.setStateNumber(3);
                    break;
                case 4:
                    if (mMusic) {
                        mBGM.start();
                    }
                    readyObject2();
                    mBoss.setStateNumber(5);
                    break;
                case 6:
                    // commit() writes synchronously, so both clear flags are saved before the
                    // cleanup below runs.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Easy Boss 2 Clear", true).commit();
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
                    // Every one of the 30 attack slots must hold an object by now, since setSwitch
                    // is called on each; the other arrays are only passed to remove.
                    for (EasyBoss2_Attack attack : mBossAttack) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    mBoss.setStateNumber(7);
                    break;
                case 7:
                case 8:
                    // About one frame in three spawns an explosion at a random point inside the
                    // boss bounds. The last argument is false in state 7 and true in state 8.
                    if (mRan.nextInt(3) == 1) {
                        if (mBoss.getStateNumber() == 7) {
                            // nextInt needs a positive bound, so the boss width and height must be
                            // at least 1 after the int cast or this throws.
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                    mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, false);
                        } else {
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                    mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, true);
                        }
                    }

                    // About one frame in ten plays one of three death sound variants.
                    if (mRan.nextInt(10) == 5 && mSound != null) {
                        mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }

                    // Item timers are zeroed every frame of the death sequence, so no item effect
                    // runs while the boss explodes.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 9:
                    mObjectList.remove(mBoss);
                    // View changes are posted to the UI thread because this method runs on the
                    // drawing thread.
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
                    // States 10 and 12 are reached only through setStateNumber; state 9 jumps
                    // straight to 12.
                    mBoss.setStateNumber(12);
                    break;
                case 10:
                    if (mSound != null) {
                        mSound.bossDashCollisionBottom(mSoundEffect);
                    }
                    boom3_Boss(mBoss.getX(), mBossBottom);
                    mBoss.setStateNumber(11);
                    break;
                case 12:
                    mPaint.setColor(Color.GREEN);
                    mPaint.setTextSize(mBallRadius * 6);
                    // mCanvas must be the canvas locked for the current frame, or the text is not
                    // drawn.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    // Buttons fade in by 0.01 per frame, about 100 frames from 0 to full.
                    if (mButtonAlphaSet < 1.0f) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;
            }
        }

        /**
         * Stops the game, waits one second, then shows a game over dialog whose options depend on
         * whether free revivals remain.
         */
        public void gameOverDialog() {
            // Both flags are set before gameStop so the rest of the game sees the game over state
            // while the dialog is pending.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // Blocks the calling thread for one second; an interrupt only ends the wait early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout llmain = new LinearLayout(GameView.this.getContext());
                    llmain.setOrientation(LinearLayout.VERTICAL);
                    llmain.setGravity(Gravity.CENTER);
                    final RadioGroup rg = new RadioGroup(GameView.this.getContext());
                    final RadioButton rb1 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb2 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb3 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb4 = new RadioButton(GameView.this.getContext());

                    // With free revivals there are three choices, otherwise four. The click
                    // handler repeats this same test, so each radio button keeps its meaning.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        llmain.addView(rg);
                    } else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 150, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        llmain.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(GameView.this.getContext());

                    mAlertDialogBuilder.setView(llmain);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle))
                            .setMessage(getString(R.string.GameOverMessage))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // getButton returns the button only after show(), so this must come after it.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // The count drops only on this click, so the dialog's test and
                                    // the handler's test agree for the whole time the dialog is
                                    // open.
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A positive vertical speed is flipped, so after revival the
                                    // ball never keeps a positive vertical speed.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP come back from preferences, with defaults of 1
                                    // and 3 when the keys are absent.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // Starts the loop only if it is not running, so a revival
                                    // never starts a second game loop.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restart opens a new instance of this same activity with no
                                    // transition, after sound and music are released.
                                    final Intent intent = new Intent(EasyBossStage2_SurfaceView.this, EasyBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyBossStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // from the main screen does not return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // If no ad is loaded, the dialog stays open, the option
                                        // text changes and a new load is requested.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // A coin revival costs 150. With fewer coins, the dialog stays
                                    // open and only the option text changes.
                                    if (mCoin >= 150) {
                                        mCoin = mCoin - 150;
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
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyBossStage2_SurfaceView.this, EasyBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyBossStage2_SurfaceView.this, MainActivity.class);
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

    }

}
