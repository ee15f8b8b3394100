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

public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences.Editor mEditor;

    private int mScreenWidth, mScreenHeight;

    private Paint mPaint;

    private SurfaceHolder mSurfaceHolder;

    private Canvas mCanvas;

    private int mCoin;

    private float mBallRadius;

    private MediaPlayer mBGM, mStartBGM;

    private boolean mMusic;

    private boolean mGameStopSwitch;

    private int mStageNumberShowCount;

    private boolean mStageNumberShowSwitch = true;

    private Timer mTimer;

    private TimerTask mTask;

    private Timer mArrowFireTimer;

    private TimerTask mArrowFireTask;

    private Timer mSoundResetTimer;

    private TimerTask mSoundResetTask;

    private Timer mCheckCollisionTimer;

    private TimerTask mCheckCollisionTask;

    private volatile boolean mIsRunnable;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {




        /**
         * Stores the coin balance first, then clears mIsRunnable and sets mGameStopSwitch, then
         * cancels each task and its Timer. Every task and timer must exist when this runs, because
         * none is null-checked.
         */
        public void gameStop() {
            // commit writes synchronously, so the balance is already saved when gameStop returns.
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
            mGameStopSwitch = true;
            // A cancelled Timer cannot be scheduled again, so restarting play needs new Timer and
            // TimerTask instances.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }


        // Draws one frame of the stage title animation per call; the text grows, pauses, then shrinks away.
        public void stageNumberShow() {
            // The start jingle plays only on the first frame, and only when music is on.
            if (mStageNumberShowCount == 0) {
                if(mMusic == true){
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.YELLOW);
            // Title text is six ball radii tall, and the two lines sit 3.5 radii above and below
            // the centre. With a 10 px radius the text is 60 px and the baselines are at centre
            // −35 and centre +35.
            mPaint.setTextSize(mBallRadius * 6);


            try {
                // Each frame waits 100 ms before drawing. Frames 0–8 spell the words out, 9–16
                // take them away, and 17 draws no text.
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0: mCanvas.drawText("N", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1: mCanvas.drawText("NO", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2: mCanvas.drawText("NOR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 3: mCanvas.drawText("NORM", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 4: mCanvas.drawText("NORMA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 5: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 6: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;

                    case 7: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 8: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 9: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 10: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;

                    case 11: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 12: mCanvas.drawText("NORMA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 13: mCanvas.drawText("NORM", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 14: mCanvas.drawText("NOR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 15: mCanvas.drawText("NO", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 16: mCanvas.drawText("N", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 17: mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }
                // Posts the canvas that the caller locked, so the caller must lock it before each
                // call.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Frame 8 shows the full "STAGE 3-3" and is held for an extra 1200 ms.
                if(mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After frame 17 there is a further 1200 ms pause. The paint then goes back to
                // white at two radii for play, and the main BGM starts. A full run takes about 18
                // × 100 + 1200 + 1200 = 4200 ms.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    // mStageNumberShowSwitch starts true, and clearing it marks the title sequence
                    // as done.
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);
                    if (mMusic == true) {
                        mBGM.start();
                    }
                    mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }




}
