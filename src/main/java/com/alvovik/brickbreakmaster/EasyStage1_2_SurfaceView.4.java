package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Timer;
import java.util.TimerTask;

public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;//게임시작직후 화면에 스테이지번호를 보여주는 횟수를 카운트하는 장치
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private int mCoin;
    private boolean mSoundEffect;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private boolean mMusic;
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean mGameStopSwitch = false;
    private Timer mTimer;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private volatile boolean mIsRunnable = false;
    private Canvas mCanvas;
    private Paint mPaint;
    private SurfaceHolder mSurfaceHolder;
    private float mBallRadius;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void gameStop() {
            // The coin total is written first with commit(), so it is saved even if a cancel below
            // throws.
            mEditor.putInt("Coin", mCoin).commit();
            // Volatile, so a loop on another thread sees the stop right away.
            mIsRunnable = false;
            mGameStopSwitch = true;
            // Every task and timer must already exist, or this throws before the remaining ones
            // are cancelled.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /**
         * Draws one frame of the intro per call and advances the count. The caller must have
         * locked mCanvas, because this method posts it.
         */
        public void stageNumberShow() {
            // The start jingle plays only on the first frame, not on every call.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(0xff00ff00);
            // Text height scales with the ball, e.g. radius 10 gives size 60. The two lines sit 35
            // px above and below the centre.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // An interrupt skips the rest of this frame, including the count increment.
                Thread.sleep(100);
                // Frames 0–8 type out "EASY" / "STAGE 1-2", frames 9–16 erase them, and frame 17
                // clears the text.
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
                        mCanvas.drawText("STAGE 1-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                }
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Holds the complete "STAGE 1-2" frame for an extra 1200 ms.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount += 1;

                // Runs once: the bump to 19 keeps this block from repeating and matches no switch
                // case, so later calls draw nothing. Total intro is 18 frames × 100 ms plus two
                // 1200 ms holds, about 4.2 s.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount += 1;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // Restores the paint to white and a smaller size for normal game drawing after
                    // the large green intro text.
                    mPaint.setColor(0xFFffffff);
                    mPaint.setTextSize(mBallRadius * 2);

                    // Music starts here only when the first-run flag is already false; the default
                    // of true counts as a first run.
                    if (mMusic && mSP.getBoolean("Easy Stage 1-2 First Run", true) != true) {
                        mBGM.start();
                    }
                    // Relocks the canvas after the post above, so the caller gets a locked canvas
                    // back.
                    mCanvas = mSurfaceHolder.lockCanvas();

                    // On the first run the game is stopped before firstRun(), and the stage music
                    // is skipped in the check above.
                    if (mSP.getBoolean("Easy Stage 1-2 First Run", true) == true) {
                        gameStop();
                        if (mSound != null) {
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
