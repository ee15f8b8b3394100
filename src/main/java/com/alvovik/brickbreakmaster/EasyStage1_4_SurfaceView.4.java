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

public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth, mScreenHeight;

    private float mBallRadius;

    private int mCoin;
    private boolean mSoundEffect, mMusic;
    private Sound mSound;
    /**
     * Title animation frame, 0 to 17 while the title plays; it is left at 19 once the title has
     * finished.
     */
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private Paint mPaint;

    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;

    private Timer mTimer;
    private TimerTask mTask;

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    /**
     * Volatile so that a loop on another thread sees the stop set by gameStop().
     */
    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameStop() {

            // commit() writes synchronously, so the coin total is stored before the timers are
            // torn down.
            mEditor.putInt("Coin", mCoin).commit();

            mIsRunnable = false;
            mGameStopSwitch = true;
            // A cancelled Timer cannot be scheduled again, so restarting needs new Timer and
            // TimerTask objects. Every timer and task must be non-null here, or this throws.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        // Draws one frame of the stage title animation per call.
        public void stageNumberShow(){

            // The intro music starts only on the first frame of the title.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.GREEN);
            // Title text is six ball radii high, and the two lines sit 3.5 radii above and below
            // the screen centre. With a radius of 10, that is size 60 text with baselines 70 px
            // apart.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                // Sleeps on the calling thread while the canvas is still locked.
                Thread.sleep(100);
                // Frames 0-8 spell the title out one letter at a time, frames 9-16 take it back
                // off, and frame 17 shows no letters. A full run takes about 18 x 100 ms plus two
                // 1200 ms holds, roughly 4.2 s.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-4", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }

                // The caller must have locked mCanvas before this call; posting it here releases
                // the lock every frame.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8) {
                    // Frame 8 is the full "EASY / STAGE 1-4" title; it stays on screen 1200 ms on
                    // top of the usual 100 ms frame delay.
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                // Runs once: the extra increment moves the count to 19, past every case, so
                // neither this block nor any switch case matches again.
                if (mStageNumberShowCount == 18) {

                    mStageNumberShowCount++;

                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if (mMusic) {
                        // A missing key counts as a first run, so background music starts only
                        // once the flag has been stored as false.
                        if (!mSP.getBoolean("Easy Stage 1-4 First Run", true)) {
                            mBGM.start();
                        }
                    }
                    // Leaves a freshly locked canvas in mCanvas for the drawing that follows the
                    // title; it stays locked until posted.
                    mCanvas = mSurfaceHolder.lockCanvas();

                    if (mSP.getBoolean("Easy Stage 1-4 First Run", true)) {

                        // On a first run the game is halted and the coins saved before firstRun()
                        // takes over.
                        gameStop();

                        if (mSound != null) {
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt skips the rest of the frame; if it hits before the count is
                // advanced, the same frame is tried again on the next call.
                e.printStackTrace();
            }
        }
    }
}
