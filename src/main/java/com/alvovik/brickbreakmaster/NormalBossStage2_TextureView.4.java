package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mMusic;
    private boolean mSoundEffect;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    private Ball mBall;
    private float mBallRadius;
    private ArrayList<DrawObject> mObjectList;
    private Timer mTimer;
    private TimerTask mTask;
    private MediaPlayer mBGM;
    private Sound mSound;
    private int mScreenWidth;
    private int mScreenHeight;
    private Canvas mCanvas;
    private ProgressBar mHP_Bar;
    private int mHP;
    private int mLife;
    private Random mRan = new Random();
    private int mBossHP_Num;
    private ProgressBar mBossHP_Bar;
    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;
    private float mBossBodyLeft;
    private float mBossBodyRight;
    private float mBossBodyBottom;
    private float mSetScreenAlpha = 1.0f;
    private RelativeLayout mBossScreen;
    private Paint mPaint;
    private float mButtonAlphaSet;
    private NormalBoss2 mBoss;
    private NormalBoss2_Attack1[] mBossAttack1 = new NormalBoss2_Attack1[9];
    private NormalBoss2_Attack2[] mBossAttack2 = new NormalBoss2_Attack2[15];
    private NormalBoss2_Attack3[] mBossAttack3 = new NormalBoss2_Attack3[40];
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private Arrow[] mArrow = new Arrow[15];
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private int mCoin;
    private float mBossHeadTop;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Saves the coin count before stopping anything, with a synchronous commit(). Every timer
         * and task must already exist here, or this throws. A cancelled java.util.Timer cannot
         * schedule again, so a restart needs new Timer objects.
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

        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1:
                    if (mSetScreenAlpha >= 0) {
                        // This holds only on the first tick of the fade, because alpha leaves 1.0
                        // after the first decrement. The first-run call and the start sound
                        // therefore fire once.
                        if (mSetScreenAlpha == 1.0f && mSP.getBoolean("Normal Boss 2 First Run", true)) {
                            firstRun1();
                        }
                        if (mSetScreenAlpha == 1.0f && mSound != null) {
                            mSound.bossStageStartSound(mSoundEffect);
                        }
                        // Alpha falls by 0.01 per tick, so the fade lasts about 100 ticks before
                        // it drops below 0.
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        // Fade step is computed in double precision
                        mSetScreenAlpha -= 0.01;
                    } else {
                        // While the stored first-run flag is still true, this branch does nothing
                        // and the state stays 1.
                        if (!mSP.getBoolean("Normal Boss 2 First Run", true)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBossScreen.setBackgroundColor(0x00000000);
                                }
                            });
                            mBossScreen.setAlpha(1f);
                            mBossHP_Bar.setAlpha(1f);
                            mHP_Bar.setAlpha(1f);
                            // The boss HP bar fills by 1500 per tick, so 150000 takes 100 ticks.
                            // Counting from 0, the sound plays on every multiple of 7500, which is
                            // every fifth tick. State 2 follows on the tick after 150000 is
                            // reached.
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
                // This runs once: the state moves straight to 3, so the music start and
                // readyObject2() are not repeated.
                case 2:
                    if (mMusic) {
                        mBGM.start();
                    }
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;
                // Normal play needs no event animation.
                case 3:
                    break;
                // This is one-shot cleanup after the boss is beaten. The clear flags are committed
                // first. Boss attacks are switched off as well as removed, so nothing still treats
                // them as active.
                case 4:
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
                case 5:
                case 6:
                    if (mRan.nextInt(3) == 1) {
                        // Random.nextInt needs a positive bound. The truncated body width and the
                        // truncated span from head top to body bottom must each be at least 1, or
                        // this throws.
                        boom2_3(mRan.nextInt((int) (mBossBodyRight - mBossBodyLeft)) + mBossBodyLeft, mRan.nextInt((int) (mBossBodyBottom - mBossHeadTop)) + mBossHeadTop);
                    }
                    if (mRan.nextInt(10) == 5) {
                        if (mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    // These are reset on every tick of the death animation, so item effects cannot
                    // run during it.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                // Buttons are shown and enabled on the UI thread. The state then moves on, so this
                // happens once.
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
                case 8:
                    mPaint.setColor(0xffffff00);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    // The runnable reads mButtonAlphaSet when it runs, not when it is posted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Button alpha rises 0.01 per tick and stops growing once it reaches 1, so the
                    // fade-in takes about 100 ticks.
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;
                case 10:
                    // This fires only on attack frame 7 while the image switch is set.
                    if (mBoss.getBossImageIndex() == 7 && mBoss.getBossImageIndexSwitch()) {
                        if (mSound != null) {
                            mSound.boss4_attackSound(0, mSoundEffect);
                            mSound.boss4_attackSound(1, mSoundEffect);
                        }
                        boom3_Boss(mBoss.getX(), mBoss.getY());
                        // Fire up to three free attacks: center, right and left of the boss
                        int index = 0;
                        // This fills up to three free slots: first at the boss, then 5 ball radii
                        // to the right, then to the left. If fewer slots are free, fewer shots
                        // fire.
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
                                    // This break leaves only the for loop, not the switch.
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }
}
