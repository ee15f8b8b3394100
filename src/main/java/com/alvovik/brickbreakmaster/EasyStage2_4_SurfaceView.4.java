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

public class EasyStage2_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private float mBallRadius;
    private int mScreenWidth, mScreenHeight;
    private int mStageNumberShowCount;
    private Canvas mCanvas;

    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;

    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer mBGM, mStartBGM;
    private boolean mMusic;

    private boolean mGameStopSwitch;

    private boolean mStageNumberShowSwitch = true;
    private Paint mPaint;

    private int mCoin;

    private SharedPreferences.Editor mEditor;

    /**
     * Volatile so a stop set on one thread is seen by the thread running the game loop.
     */
    private volatile boolean mIsRunnable;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        public void gameStop() {
            // The coin count is written with commit, which saves synchronously, before the loops
            // are stopped.
            mEditor.putInt("Coin", mCoin).commit();

            // Clearing this ends the loop that keeps drawing frames.
            mIsRunnable = false;

            mGameStopSwitch = true;

            // A cancelled Timer cannot schedule again, so resuming needs new Timer and TimerTask
            // objects for all three loops.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

        }

        // Draws one frame of the stage title animation per call, then restores the game paint.
        public void stageNumberShow() {
            // The start jingle plays only on the first frame, and only when music is on.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(Color.GREEN);
            // Text is six ball radii tall, and the two lines sit 3.5 radii above and below centre.
            // With a radius of 10, text is 60 px and the lines are 35 px off centre.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                // Blocks the calling thread. If it is interrupted, nothing is drawn or posted and
                // the count does not advance.
                Thread.sleep(100);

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
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-4", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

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
                        // Draws nothing, giving one blank frame before the game starts.
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);

                        break;
                }

                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Holds the complete "STAGE 2-4" title on screen for longer.
                if(mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After 18 frames the animation ends. That is 18 × 100 ms plus two 1200 ms holds,
                // about 4.2 s.
                if (mStageNumberShowCount >= 18) {

                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;

                    // Restores the normal game text paint.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if(mMusic) {
                        mBGM.start();
                    }

                    // Locks a fresh canvas, so the caller's next unlockCanvasAndPost has one to
                    // post.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
