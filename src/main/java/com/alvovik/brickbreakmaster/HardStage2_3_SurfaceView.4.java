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
 * Activity for hard stage 2-3; GameView below draws the stage intro and can halt the game.
 */
public class HardStage2_3_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    private Timer mTimer;
    private TimerTask mTask;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    /**
     * Volatile so a stop written on one thread is seen by code running on other threads.
     */
    private volatile boolean mIsRunnable;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    private MediaPlayer mStartBGM ;
    private MediaPlayer mBGM;
    private SharedPreferences.Editor mEditor;
    private boolean mGameStopSwitch;
    private boolean mMusic;
    private int mCoin;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;
    private int mStageNumberShowCount;
    /**
     * Stays true until the intro's final frame clears it.
     */
    private boolean mStageNumberShowSwitch = true;

    class GameView extends SurfaceView implements
            SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Saves the coin count with commit(), which writes synchronously, before anything is
         * stopped. A cancelled Timer cannot be scheduled again, so resuming needs new Timer
         * objects. All four timers and tasks must already exist, or this throws
         * NullPointerException.
         */
        public void gameStop(){
            mEditor.putInt("Coin", mCoin).commit();
            //各タスクをキャンセルする（ゲームをストップさせる）
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }
        /**
         * Draws one frame of the stage intro per call and advances mStageNumberShowCount. Frames 0
         * to 16 grow "HARD" / "STAGE 2-3" letter by letter and then shrink them again. The caller
         * must pass in a locked mCanvas, because every call posts it.
         */
        public void stageNumberShow(){
            // The start jingle plays only on the first frame, and only when music is on.
            if(mStageNumberShowCount == 0 && mMusic) mStartBGM.start();
            /*ステージ数を表示1*/
            mPaint.setColor(Color.MAGENTA);
            // Text size is six ball radii. With a radius of 20 that is 120 px, and the two lines
            // sit 70 px above and below the centre.
            mPaint.setTextSize(mBallRadius *6);

            try {
                // Every frame first waits 100 ms on the calling thread. The whole intro therefore
                // takes about 18 × 100 ms plus two 1200 ms holds, roughly 4.2 s.
                Thread.sleep(100);
                switch(mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("H" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("S" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("ST" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STA" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAG" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE " , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2-" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2-3" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2-" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE 2" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE " , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAGE" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STAG" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("STA" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("ST" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H" , mScreenWidth /2 , mScreenHeight /2 - mBallRadius *3.5f , mPaint);
                        mCanvas.drawText("S" , mScreenWidth /2 , mScreenHeight /2 + mBallRadius *3.5f , mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("" , mScreenWidth /2 , mScreenHeight /2 , mPaint);
                        break;
                    default:
                        break;
                }
                // Posting releases mCanvas, so it must not be drawn on again until it is relocked.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Holds the complete "STAGE 2-3" frame on screen for an extra 1.2 s.
                if(mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                // After the last frame, the paint goes back to white at two radii for play and the
                // BGM starts. mCanvas is locked again so the caller still holds a locked canvas.
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic)mBGM.start();
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                // An interrupt skips the rest of this call. If it arrives before the increment,
                // the same frame is drawn again next time.
                e.printStackTrace();
            }
        }
    }
}
