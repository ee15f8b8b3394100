package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for Easy Stage 3-1. It owns the game timers, sound players and the saved coin count.
 */
public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth;
    private int mScreenHeight;

    //Drawing------------
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private float mBallRadius;

    //Sound------------
    private Sound mSound;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;

    //Object-----------
    private boolean mGameStopSwitch;

    //Stage Number Text------
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;

    //Timer---------------
    private volatile boolean mIsRunnable;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    //Coin---------------
    private int mCoin;

    //Sound Switch---------------
    private boolean mSoundEffect;
    private boolean mMusic;

    //Preference---------------
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Saves the coins and then halts every timer. This must run only after all three timers
         * and their tasks exist, because each one is cancelled without a null check.
         */
        public void gameStop() {
            // commit() writes the coins synchronously, before the timers are stopped.
            mEditor.putInt("Coin", mCoin).commit();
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
         * Draws one frame of the stage banner on each call. mCanvas must already be locked,
         * because this method posts it. Counts 0 to 8 type out "EASY / STAGE 3-1" and counts 9 to
         * 16 erase it letter by letter.
         */
        public void stageNumberShow() {
            // The intro music starts only on the first frame, not on every call.
            if (mStageNumberShowCount == 0) {
                if (mMusic == true) mStartBGM.start();
            }
            mPaint.setColor(Color.GREEN);
            // Two lines are drawn 3.5 radii above and below the centre. For example, a radius of
            // 20 gives 120 px text at centre -70 and centre +70.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                // The frames are 100 ms apart. Across 18 frames plus the two 1200 ms holds, the
                // banner lasts about 4.2 s.
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3-1", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Holds the fully typed "STAGE 3-1" on screen longer.
                if (mStageNumberShowCount == 8) Thread.sleep(1200);
                mStageNumberShowCount++;

                // The count is bumped again to 19 so that this wrap-up runs only once.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    // Stage music is withheld on the first run.
                    if (mMusic == true && mSP.getBoolean("Easy Stage 3-1 First Run", true) == false)
                        mBGM.start();

                    // Re-locks so that mCanvas again holds a locked canvas after the post above.
                    mCanvas = mSurfaceHolder.lockCanvas();
                    // Defaults to true, so a missing key counts as a first run. The game is
                    // stopped before firstRun() takes over.
                    if (mSP.getBoolean("Easy Stage 3-1 First Run",true))
                    {
                        gameStop();
                        if (mSound != null) mSound.firstRunSound(mSoundEffect);
                        firstRun();
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
