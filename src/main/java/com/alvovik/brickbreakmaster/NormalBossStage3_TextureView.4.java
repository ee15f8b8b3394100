package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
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

public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mLife, mCoin, mHP, mBossHP_Num, mScreenWidth, mScreenHeight;
    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private NormalBoss3 mBoss;
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private Arrow[] mArrow = new Arrow[15];

    private float mBallRadius;
    private float mBossBodyLeft, mBossBodyTop, mBossBodyRight, mBossHeadBottom;
    private boolean mMusic, mSoundEffect;

    private Paint mPaint;
    private Sound mSound;
    private Random mRan = new Random();
    private Canvas mCanvas;
    private MediaPlayer mBGM;

    private Timer mSoundResetTimer, mTimer, mArrowFireTimer, mBossAttackTimer;
    private TimerTask mSoundResetTask, mTask, mArrowFireTask, mBossAttackTask;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private RelativeLayout mBossScreen;
    private float mSetScreenAlpha = 1, mButtonAlphaSet;
    private ProgressBar mHP_Bar, mBossHP_Bar;
    private boolean mGameStopSwitch;
    private volatile boolean mIsRunnable;
    private SharedPreferences.Editor mEditor;

    private float mScreenHeight2, mScreenHeight3;
    private int mBossAttackDelay = 3000; //1초 = 1000

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void eventAnime() {
            switch ((mBoss.getStateNumber())) {//애니메이션 변경 입니다.
                case -2://씬 출력합니다. 스테이지 입장했습니다
                    if (mSetScreenAlpha >= 0) {
                        // The sound plays only on the first frame: alpha starts at exactly 1, and
                        // after the first 0.01 step it never equals 1 again.
                        if (mSetScreenAlpha == 1 && mSound != null) {
                            mSound.bossStageStartSound(mSoundEffect);
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        // At 0.01 per frame the fade takes about 100 frames before alpha drops
                        // below 0.
                        mSetScreenAlpha -= 0.01;
                    } else {
                        //씬이 모두 출력된 직후입니다.
                        if (mSound != null) {
                            mSound.normalBoss3_AppearSound(mSoundEffect);
                        }
                        mBoss.setStateNumber(-1);
                    }
                    break;
                case 1:
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });//씬 반투명하게 & 옆에 체력바 출력
                    mBossScreen.setAlpha(1f);
                    mBossHP_Bar.setAlpha(1f);
                    mHP_Bar.setAlpha(1f);
                    if (mBossHP_Num < 200000) {
                        // With 2000-point steps from a multiple of 2000, every fifth step lands on
                        // a multiple of 10000, so the sound plays 20 times while the bar fills
                        // from 0 to 200000.
                        if (mBossHP_Num % 10000 == 0 && mSound != null) {
                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                        }
                        // Filling from 0 to 200000 takes 100 frames.
                        mBossHP_Num += 2000;
                    } else if (mBossHP_Num >= 200000) {
                        mBoss.setStateNumber(2);
                    }
                    break;
                case 2:
                    mBossAttackDelay = 1000;
                    if (mMusic) {
                        mBGM.start();
                    }
                    readyObject2();
                    mScreenHeight2 = mBoss.getMissileY();
                    mScreenHeight3 = mBoss.getBodyTop();
                    // Moving to state 3 makes this setup run only once.
                    mBoss.setStateNumber(3);
                    break;
                case 17: //보스 처치 - 클리어 저장 후 남은 객체를 정리합니다.
                    // commit() writes synchronously, so the clear flags are saved before cleanup
                    // continues.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Normal Boss 3 Clear", true).commit();
                    mLife = 10;
                    mHP = 300;
                    mObjectList.remove(mBall);
                    for (int i = 0; i < mArrow.length; i++) {
                        mObjectList.remove(mArrow[i]);
                    }
                    for (int i = 0; i < mSkill1.length; i++) {
                        mObjectList.remove(mSkill1[i]);
                    }
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.remove(mSkill3[i]);
                    }
                    for (int i = 0; i < mBossAttack1.length; i++) {
                        // Every slot of each attack array must already hold an object here, or
                        // setSwitch throws NullPointerException.
                        mBossAttack1[i].setSwitch(false);
                        mObjectList.remove(mBossAttack1[i]);
                    }
                    for (int i = 0; i < mBossAttack2.length; i++) {
                        mBossAttack2[i].setSwitch(false);
                        mObjectList.remove(mBossAttack2[i]);
                    }
                    for (int i = 0; i < mBossAttack3_1.length; i++) {
                        mBossAttack3_1[i].setSwitch(false);
                        mObjectList.remove(mBossAttack3_1[i]);
                    }
                    for (int i = 0; i < mBossAttack3_2.length; i++) {
                        mBossAttack3_2[i].setSwitch(false);
                        mObjectList.remove(mBossAttack3_2[i]);
                    }
                    // Moving to state 18 keeps this cleanup from repeating on later frames.
                    mBoss.setStateNumber(18);
                    break;
                case 18:
                case 19: //보스 몸통 위 임의 위치에 폭발을 그립니다.
                    if (mRan.nextInt(3) == 1) {
                        // Random.nextInt needs a positive bound, so the body right edge must
                        // exceed its left edge and the head bottom must exceed the body top, or
                        // this throws IllegalArgumentException. The float widths are truncated, so
                        // a width of 0.5 also fails.
                        boom2_3(mRan.nextInt((int) (mBossBodyRight - mBossBodyLeft)) + mBossBodyLeft,
                                mRan.nextInt((int) (mBossHeadBottom - mBossBodyTop)) + mBossBodyTop);
                    }
                    if (mRan.nextInt(10) == 5 && mSound != null) {
                        mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // The item timers are zeroed on every frame of the death animation, not just
                    // once.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 20:
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mPreviousStageButton.setVisibility(View.VISIBLE);
                            mHomeButton.setVisibility(View.VISIBLE);
                            mNextStageButton.setVisibility(View.VISIBLE);
                            mPreviousStageButton.setEnabled(true);
                            mHomeButton.setEnabled(true);
                            mNextStageButton.setEnabled(true);
                        }
                    });
                    // Moving straight to 21 posts the visibility change only once.
                    mBoss.setStateNumber(21);
                    break;
                case 21: //클리어 문구 출력 & 버튼 서서히 표시
                    mPaint.setColor(Color.YELLOW);
                    mPaint.setTextSize(mBallRadius * 6f);
                    // mScreenWidth / 2 is integer division, so odd widths round down.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The runnable reads mButtonAlphaSet when the UI thread runs it, so it
                            // may pick up a later step's value.
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    if (mButtonAlphaSet < 1) {
                        // mButtonAlphaSet starts at 0, so the buttons fade in over about 100
                        // frames.
                        mButtonAlphaSet += 0.01;
                    }
                    break;
                default:
                    break;
            }
        }



        public void gameStop() {
            // Coins are saved before the loop stops, so the stored count matches the last played
            // frame.
            mEditor.putInt("Coin", mCoin).commit();
            // mIsRunnable is volatile, so the render thread sees the stop without extra locking.
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            // A cancelled Timer cannot schedule again, so restarting needs new Timer objects.
            // Every timer and task must be non-null here.
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();

        }
    }//class GameView

}//End...
