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

/*
 * Activity for the first stage of the easy mode. Its inner drawing view stops the game
 * and animates the stage title on screen.
 */
public class EasyStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mGameStopSwitch;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;

    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    private int mCoin;
    private boolean mMusic;
    private boolean mSoundEffect;

    private volatile boolean mIsRunnable;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private Canvas mCanvas;
    private Paint mPaint;

    private SurfaceHolder mSurfaceHolder;

    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    private Sound mSound;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            // Volatile, so another thread checking this flag sees the stop without extra locking.
            mIsRunnable = false;
            mGameStopSwitch = true;
            // Coins are written with a blocking commit before anything stops, so the balance is on
            // disk even if the activity is torn down right after.
            mTask.cancel();
            // Each task is cancelled before its timer, and all three pairs are stopped, so no
            // scheduled work keeps running after the game stops.
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        // Draws one frame of the "EASY / STAGE 1-1" title animation per call
        public void stageNumberShow() {
            // The start music plays only on the first frame, not once per frame.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.GREEN);
            // Text size and line offsets scale with the ball radius. With radius 10, the text is
            // 60 px and the two lines sit 35 px above and below the centre.
            mPaint.setTextSize(mBallRadius * 6);

            // Each frame waits 100 ms. Frames 0 to 17 take about 1.8 s, plus a 1.2 s hold at frame
            // 8 and 1.2 s at the end, for roughly 4.2 s in total.
            try {
                Thread.sleep(100);

                // Frames 0 to 8 type out "STAGE 1-1", frames 9 to 16 erase it again, and frame 17
                // draws no title text.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                    default:
                        break;
                }
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // The full title stays on screen for an extra 1.2 s.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // Count 18 ends the title. The extra increment to 19 keeps this block from running
                // again on later calls.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    // Clearing this switch ends the title phase. The paint is then reset to white,
                    // 2 radii, for in-game text.
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    // A missing key counts as a first run, so a fresh install never starts this
                    // music here.
                    if (mMusic && !mSP.getBoolean("Easy Stage 1-1 First Run", true)) {
                        mBGM.start();
                    }
                    // This leaves a newly locked canvas in mCanvas, which the next drawing code
                    // must unlock and post.
                    mCanvas = mSurfaceHolder.lockCanvas();

                    // On the first run the game is stopped before firstRun() so the timers are no
                    // longer running. The sound is skipped when mSound is null.
                    if (mSP.getBoolean("Easy Stage 1-1 First Run", true)) {
                        gameStop();
                        if (mSound != null) mSound.firstRunSound(mSoundEffect);
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupted sleep skips the rest of the current frame. If it happens before
                // the count is advanced, that frame is drawn again on the next call.
                e.printStackTrace();
            }
        }
    }
}
