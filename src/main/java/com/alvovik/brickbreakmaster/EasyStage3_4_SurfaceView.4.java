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

public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;

    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;

    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;
    private int mStageNumberShowCount;
    private  boolean mStageNumberShowSwitch=true;
    private boolean mMusic;

    private float mBallRadius;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mCoin;

    private SharedPreferences.Editor mEditor;

    private Canvas mCanvas;

    private Timer mTimer;
    private TimerTask mTask;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {

        /**
         * Ends the game: saves the coin total, signals the drawing loop to stop and cancels all
         * three timers.
         */
        public void gameStop() {

            // commit() writes synchronously, so the coin total is stored before anything else is
            // torn down.
            mEditor.putInt("Coin", mCoin).commit();

            // mIsRunnable is volatile so the drawing thread sees this on its next check;
            // mGameStopSwitch is a plain field set alongside it.
            mIsRunnable = false;
            mGameStopSwitch=true;

            // A cancelled Timer accepts no new tasks, so starting play again needs fresh Timer and
            // TimerTask objects.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

        }

        // Draws one frame of the stage title animation; each call advances one step.
        public void stageNumberShow(){
            // The intro music starts only on the first step and only when music is enabled.
            if (mStageNumberShowCount==0&&mMusic){
                mStartBGM.start();
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius*6);

            try {
                // Every step blocks the calling thread for 100 ms. The 18 steps plus the two 1200
                // ms holds add up to about 4.2 s of sleeping.
                Thread.sleep(100);

                // Steps 0 to 8 type the title out letter by letter, steps 9 to 16 remove it in
                // reverse, and step 17 draws nothing.
                switch (mStageNumberShowCount){
                    case 0:
                        // Both lines sit 3.5 radii either side of the vertical centre, which
                        // spaces them for the 6-radius text size set above.
                        mCanvas.drawText("E", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3-4", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth/2,(mScreenHeight/2)-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S", mScreenWidth/2,(mScreenHeight/2)+mBallRadius*3.5f,mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth/2,(mScreenHeight/2),mPaint);
                        break;
                }

                // mCanvas must already be locked when this method is entered, because it is posted
                // here. If a sleep is interrupted before this point, the frame is not posted and
                // the count does not advance.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Hold the full title on screen for a moment
                if (mStageNumberShowCount==8){
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;
                // The hold and the state change below run once, on the call that finishes step 17.
                if(mStageNumberShowCount>=18){
                    Thread.sleep(1200);
                    mStageNumberShowSwitch=false;
                    // Restores the white, 2-radius paint used during play, because the title
                    // changed the shared paint.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);
                    if (mMusic){
                        mBGM.start();
                    }
                    // A new canvas is locked and left locked, so the next drawing code must post
                    // it.
                    mCanvas=mSurfaceHolder.lockCanvas();

                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
