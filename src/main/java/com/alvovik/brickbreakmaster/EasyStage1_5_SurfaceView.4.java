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

public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {  // SurfaceHolder.Callback : Surface 라이프 사이클 관련 객체, onTouchListener : 터치 이벤트 발생 리스너

        /**
         * Saves the coin count before the loop and timers stop. Timers cancelled here cannot be
         * rescheduled, so a restart needs new Timer and TimerTask objects.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            // Clearing this volatile flag is how the drawing thread learns to leave its loop.
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        // 스테이지 이름을 한 글자씩 나타났다 사라지게 그림 (호출마다 한 프레임)
        public void stageNumberShow() {
            // The counter never returns to 0, so the start music plays only on the first frame.
            if(mStageNumberShowCount == 0 && mMusic)
                mStartBGM.start();
            mPaint.setColor(Color.GREEN);
            // Text is six ball radii tall. For a radius of 20, the size is 120 and the two lines
            // sit 70 px above and below the centre.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                // Cases 0 to 8 type the title in, 9 to 16 erase it, and 17 leaves a blank frame.
                switch (mStageNumberShowCount) {
                    case 0:  // E
                        mCanvas.drawText("E",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1: // EA
                        mCanvas.drawText("EA",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2: // EAS
                        mCanvas.drawText("EAS",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:  // EASY
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        // The trailing space shows the gap before "1" as its own typing step.
                        mCanvas.drawText("STAGE ",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-5",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-",  mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY",  mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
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
                }
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Holds the full "STAGE 1-5" frame on screen for an extra 1.2 s.
                if (mStageNumberShowCount == 8)
                    Thread.sleep(1200);
                mStageNumberShowCount++;
                // Stepping on to 19 means this finishing block runs once only. Later calls draw
                // nothing and post the locked canvas again.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // Puts the paint back to the in-game text style after the intro.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    // The "First Run" flag defaults to true, so the music starts only once the
                    // flag has been stored as false.
                    if (mMusic && mSP.getBoolean("Easy Stage 1-5 First Run", true) == false)
                        mBGM.start();
                    // Locks a fresh canvas so the caller's own unlock still has one to post.
                    mCanvas = mSurfaceHolder.lockCanvas();
                    if(mSP.getBoolean("Easy Stage 1-5 First Run", true) == true) {
                        // On the first run the game is stopped before firstRun() takes over.
                        gameStop();
                        if(mSound != null)
                            mSound.firstRunSound(mSoundEffect);
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Volatile because it is written here and read by the drawing thread.
     */
    private volatile boolean mIsRunnable;
    private SurfaceHolder mSurfaceHolder;

    private Canvas mCanvas;
    private float mBallRadius;
    private Paint mPaint;
    /**
     * Stays true until the stage-name intro has finished.
     */
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;
    private boolean mGameStopSwitch;
    private TimerTask mTask;
    private Timer mTimer;
    private int mScreenHeight;
    private int mScreenWidth;

    private int mCoin;
    private boolean mSoundEffect;
    private boolean mMusic;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;

    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
}
