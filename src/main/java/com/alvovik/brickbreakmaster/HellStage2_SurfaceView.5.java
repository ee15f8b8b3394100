package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class HellStage2_SurfaceView  extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Sound mSound;

    private Paint mPaint;

    private Random mRan = new Random();

    private Canvas mCanvas;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mStateNumber;

    private ArrayList<DrawObject> mObjectList;

    private Button mHomeButton, mNextStageButton, mPreviousStageButton;
    private float mButtonAlphaSet;
    private SharedPreferences.Editor mEditor;
    private boolean mSoundEffect;

    private int mLife, mHP;

    private int mCoin;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private Ball mBall;
    private float mBallRadius;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private float mBossLeft, mBossRight, mBossTop, mBossBottom;

    private HellStageEasyBossAttack[]  mEasyBossAttack123 = new HellStageEasyBossAttack[30];
    private HellStageEasyBoss mEasyBoss123;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        // Advances the boss fight according to the current state number.
        public void event() {
            // Cases 0, 2, 6 and 10 set the boss to its next state. Cases 3, 7, 11, 13 and 14 do
            // their work on every call.
            switch (mStateNumber){
                case 0 :
                    mEasyBoss123.setStateNumber(1);
                    break;
                case 2 :
                    for (HellStageEasyBossAttack h : mEasyBossAttack123){
                        h.setStateNumber(1);
                        // Each attack restarts on the top edge at a random x from 0 to width minus
                        // 1, so the screen width must be positive.
                        h.setXY(mRan.nextInt(mScreenWidth), 0);
                        h.setSwitch(false);
                    }
                    mEasyBoss123.setStateNumber(3);
                    break;
                case 3 :
                    // Each call has one chance in three of an explosion at a random point inside
                    // the boss box.
                    if (mRan.nextInt(3) == 1) {
                        // Random.nextInt needs a positive bound, so the boss box must be at least
                        // one pixel wide and high after truncation. For example, left 100 and
                        // right 300 give x from 100 to 299.
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }

                    // Each call has one chance in ten of a death sound, picking one of three
                    // variants.
                    if (mRan.nextInt(10) == 5){
                        if (mSound != null){
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    break;
                case 6 :
                    for (HellStageEasyBossAttack h : mEasyBossAttack123){
                        h.setStateNumber(2);
                        h.setXY(mRan.nextInt(mScreenWidth), 0);
                        h.setSwitch(false);
                    }
                    mEasyBoss123.setStateNumber(7);
                    break;
                case 7 :

                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }

                    if (mRan.nextInt(10) == 5){
                        if (mSound != null){
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    break;
                case 10 :
                    for (HellStageEasyBossAttack h : mEasyBossAttack123){
                        h.setSwitch(false);
                    }

                    // commit writes synchronously, before the boss is moved on to state 11.
                    mEditor.putBoolean("Hell Stage 2 Clear", true).commit();
                    mEditor.putInt("Coin", mCoin).commit();

                    mLife = 10;
                    mHP = 300;

                    // Removing an object that is not in the list does nothing, so absent or
                    // repeated entries are harmless here.
                    mObjectList.remove(mBall);
                    for (Arrow a : mArrow){
                        mObjectList.remove(a);
                    }
                    for (Skill1 s : mSkill1){
                        mObjectList.remove(s);
                    }
                    for (Skill3 s : mSkill3){
                        mObjectList.remove(s);
                    }
                    for (HellStageEasyBossAttack h : mEasyBossAttack123) {
                        mObjectList.remove(h);
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    mEasyBoss123.setStateNumber(11);
                    break;
                case 11 :
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }

                    if (mRan.nextInt(10) == 5){
                        if (mSound != null){
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    // Item timers are zeroed on every call so no item effect runs during the death
                    // and clear sequence.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    break;
                case 13 :
                    // Button views may only be changed on the UI thread, so visibility, enabling
                    // and alpha all go through runOnUiThread.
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
                    mPaint.setTextSize(mBallRadius * 6f);
                    mCanvas.drawText("C L E A R", mScreenWidth /2, mScreenHeight * 0.2f, mPaint);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    if (mButtonAlphaSet < 1f){
                        // Each call adds 0.01 (narrowed to float), so fading from 0 to fully
                        // opaque takes about 100 calls. Once alpha reaches 1, state 14 stops the
                        // fade but keeps drawing the text.
                        mButtonAlphaSet += 1d * 0.01;
                    }else {
                        mStateNumber = 14;
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    break;
                case 14 :
                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6f);
                    // This repeats the state 13 drawing so the text stays on screen once the fade
                    // has ended.
                    mCanvas.drawText("C L E A R", mScreenWidth /2, mScreenHeight * 0.2f, mPaint);
                    break;
            }
        }

    }

}
