package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class HellStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

        /**
         * Game surface that draws its frames onto the TextureView canvas and handles touch.
         */
        class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Draws one frame of the title animation per call, selected by mStageNumberShowCount. The
         * name grows a letter at a time, holds, then shrinks.
         */
        public void stageNumberShow() {
            // play the stage intro music once, before the stage title is shown.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start(); // play Hell Stage Music.
                }
            }
            mPaint.setColor(Color.RED);
            // The text is 6 radii tall, and the two lines sit 3.5 radii above and below the
            // centre. For example, a radius of 10 gives 60 px text with baselines 70 px apart.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(150);
                // draw "HELL STAGE 2"
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HE", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HEL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HEL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HE", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                unlockCanvasAndPost(mCanvas);

                // Frame 6 is the only frame showing the full title, so it is held longer before
                // the text shrinks back.
                if (mStageNumberShowCount == 6) {
                    Thread.sleep(1700);
                }

                mStageNumberShowCount++;
                // Frames 0 to 13 are drawn, so the animation ends on the 14th call. That is 14
                // frames at 150 ms plus two 1700 ms holds, about 5.5 s in all.
                if (mStageNumberShowCount == 14) {
                    Thread.sleep(1700); // wait for show animation is done.
                    // Clearing the switch ends the title. The paint goes back to white, 2-radius
                    // text for normal drawing.
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    // Posting above releases mCanvas, so a new canvas is locked here. Without it,
                    // later drawing on mCanvas would target a canvas that has already been posted.
                    mCanvas = lockCanvas();
                }

            } catch (InterruptedException e) {
                // If a sleep is interrupted, the steps after it in this call are skipped.
                e.printStackTrace();
            }
        }

        /**
         * Acts on mStateNumber once per call. Cases 2, 6 and 10 do one-time setup, 3, 7 and 11
         * repeat explosions, and 13 fades in the buttons.
         */
        public void event() {
            switch (mStateNumber) {
                case 0:
                    mEasyBoss123.setStateNumber(1);
                    break;
                case 2:
                    for(HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123){
                        easyBossAttack.setStateNumber(1);
                        // mScreenWidth must be above zero. Each attack restarts at a random x
                        // along the top edge, switched off.
                        easyBossAttack.setXY(mRan.nextInt(mScreenWidth), 0f);
                        easyBossAttack.setSwitch(false);
                    }
                    mEasyBoss123.setStateNumber(3);
                    break;

                case 3:
                    // Each call has a one in three chance of an explosion inside the boss bounds
                    // and a one in ten chance of a death sound.
                    if (mRan.nextInt(3) == 1) {
                        // Random.nextInt throws if its bound is not positive, so the boss box must
                        // be at least one pixel wide and high. The cast truncates: a width of
                        // 120.7 gives x from left to left + 119.
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    if(mRan.nextInt(10) == 5){
                        if(mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    break;
                case 6:
                    for(HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123){
                        easyBossAttack.setStateNumber(2);
                        easyBossAttack.setXY(mRan.nextInt(mScreenWidth), 0f);
                        easyBossAttack.setSwitch(false);
                    }
                    mEasyBoss123.setStateNumber(7);
                    break;
                case 7:
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    if(mRan.nextInt(10) == 5){
                        if(mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    break;
                case 10:
                    for(HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123){
                        easyBossAttack.setSwitch(false);
                    }
                    // save Hell Stage 2 Clear = true
                    mEditor.putBoolean("Hell Stage 2 Clear", true).commit();
                    // commit() writes synchronously on the calling thread, once for each of the
                    // two calls.
                    mEditor.putInt("Coin", mCoin).commit();

                    mLife = 10;
                    mHP = 300;

                    // ArrayList.remove returns false rather than failing when an object is absent,
                    // so it does not matter whether each one is still listed.
                    mObjectList.remove(mBall);
                    for(Arrow arrow : mArrow){
                        mObjectList.remove(arrow);
                    }
                    for(Skill1 skill : mSkill1){
                        mObjectList.remove(skill);
                    }
                    for(Skill3 skill : mSkill3){
                        mObjectList.remove(skill);
                    }
                    for(HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123){
                        mObjectList.remove(easyBossAttack);
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    mEasyBoss123.setStateNumber(11);
                    break;
                case 11:
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    if(mRan.nextInt(10) == 5){
                        if(mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    // Item timers are zeroed on every call in the closing states, so no item
                    // effect can run once the boss is beaten.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 13:
                    // make the 3 buttons visible and enabled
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
                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    // fade in the buttons
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Alpha rises by 0.01 per call from 0 and reaches 1 after about 100 calls.
                    // After that, state 14 only redraws the title.
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet += 0.01;
                    } else {
                        // This is the only place in event() that changes mStateNumber. The other
                        // cases change only the boss state.
                        mStateNumber = 14;
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 14:
                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    break;
            }
        }
    }

    private Paint mPaint;

    private Ball mBall;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private HellStageEasyBoss mEasyBoss123;
    /**
     * All 30 slots must hold an object before event() reaches state 2, because the loops call
     * methods on each element without a null check.
     */
    private HellStageEasyBossAttack[] mEasyBossAttack123 = new HellStageEasyBossAttack[30];
    private Arrow[] mArrow = new Arrow[15];

    private Random mRan = new Random();
    private ArrayList<DrawObject> mObjectList;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;
    private float mBossLeft;
    private float mBossTop;
    private float mBossRight;
    private float mBossBottom;
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;
    private int mStateNumber;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private Sound mSound;
    private SharedPreferences.Editor mEditor;
    private Canvas mCanvas;
    private float mButtonAlphaSet;
    private boolean mSoundEffect;
    private boolean mMusic;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    // user
    private int mCoin;
    private int mLife;
    private int mHP;
}
