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

public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    // 제어변수들
    private volatile boolean mIsRunnable;   // 게임 진행 상태
    private boolean mGameStopSwitch;        // 게임 진행 중지
    private boolean mMusic;
    private SharedPreferences.Editor mEditor;
    /**
     * True at start so the stage intro plays first; cleared once its last frame has shown.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Frame index of the intro animation, 0 to 18.
     */
    private int mStageNumberShowCount;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private float mBallRadius;
    private Canvas mCanvas;
    private int mCoin;
    private Paint mPaint;
    private int mScreenHeight;
    private int mScreenWidth;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;

    /**
     * Inner class so it reads and writes the activity's game state fields directly.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        /**
         * Saves coins, stops the game loop and cancels all three timers; commit() writes
         * synchronously before the flags change.
         */
        public void gameStop() {
            // 코인 정보를 저장
            mEditor.putInt("Coin", mCoin).commit();
            // 게임 진행상태 중지
            mIsRunnable = false;
            // 게임 중지 신호
            mGameStopSwitch = true;
            // Timer.cancel discards any scheduled runs; a cancelled Timer cannot be scheduled
            // again.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        // Draws one frame of the "HARD / STAGE 1-3" intro animation per call
        public void stageNumberShow() {
            // The counter advances on every call, so the start music begins only on the first
            // frame.
            if(mStageNumberShowCount ==0)
            {
                if(mMusic)
                {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.MAGENTA);
            // Text is six ball radii high, and the two lines sit 3.5 radii above and below
            // mid-screen; with mBallRadius 20 that is size 120 and baselines at height/2 - 70 and
            // height/2 + 70.
            mPaint.setTextSize(mBallRadius*6);
            try {
                // Each frame is paced by blocking the calling thread for 100 ms.
                Thread.sleep(100);
                // Frames 0-8 type the text out, 9-16 erase it again, and 17 draws an empty string
                // as a blank frame, so the intro takes 18 calls.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2 , mPaint);
                        break;
                }
                // Posts this frame to the screen, so mCanvas must already be locked when this
                // method is called; once posted it cannot be drawn on until locked again.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Frame 8 shows the full "STAGE 1-3" and is held for 1.2 s on top of the usual 100
                // ms.
                if((mStageNumberShowCount==8))
                    Thread.sleep(1200);
                mStageNumberShowCount++;
                // After the last frame, waits 1.2 s, ends the intro and restores the gameplay
                // paint (white text, two ball radii).
                if(mStageNumberShowCount>=18)
                {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);
                    if(mMusic)
                    {
                        mBGM.start();
                    }
                    // Locks a fresh canvas so mCanvas again holds a locked canvas after the last
                    // intro frame was posted above.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            }catch (InterruptedException e){
                // The trace is printed and the call returns; steps after the interrupted sleep are
                // skipped for this call.
                e.printStackTrace();
            }
        }

    }
}
