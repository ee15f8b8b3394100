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

public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences.Editor mEditor;
    private Paint mPaint;
    private TimerTask mTask;
    private Timer mTimer;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private Canvas mCanvas;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    /**
     * Volatile so that a clear made by gameStop on another thread is seen by the loop that reads
     * it.
     */
    private volatile boolean mIsRunnable;
    private boolean mMusic;
    private boolean mGameStopSwitch;
    /**
     * Starts true so the stage title plays before play begins. stageNumberShow clears it after the
     * last frame.
     */
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;
    private int mCoin;
    private int mScreenHeight;
    private int mScreenWidth;


    private float mBallRadius;

    private SurfaceHolder mSurfaceHolder;



    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {




        public void gameStop() {
            // commit writes synchronously, so the coin count is stored before the game halts.
            mEditor.putInt("Coin", mCoin).commit();


            mIsRunnable = false;
            mGameStopSwitch = true;
            // Each task and its timer are cancelled. A cancelled java.util.Timer accepts no new
            // tasks, so resuming needs new Timer objects.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }




        // Draws one frame of the stage title animation, letters appearing and then disappearing.
        public void stageNumberShow() {

            // Count 0 is the first frame, so the start music plays once per intro and only when
            // music is on.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(Color.YELLOW);
            // Text size and line offsets scale with the ball radius to match the screen. With a
            // radius of 10 the text is 60 px, and the two lines sit 35 px above and below the
            // centre.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                // Sleeping on the drawing thread sets the animation speed, at one frame per 100
                // ms.
                Thread.sleep(100);

                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-5", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;

                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;

                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;

                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                // The caller locks mCanvas before each call, and the method posts it here. Each
                // call therefore shows exactly one frame.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Frame 8 shows the full title. Holding it 1200 ms, plus 100 ms per frame and the
                // closing 1200 ms, gives about 18 × 100 + 1200 + 1200 = 4200 ms for the whole
                // intro.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                // After the eighteenth frame (count 0 to 17) the intro ends: the switch turns off,
                // the paint goes back to white at twice the ball radius, and a fresh canvas is
                // locked so the caller always holds a locked canvas, as on entry.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic){
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        }
    }
}
