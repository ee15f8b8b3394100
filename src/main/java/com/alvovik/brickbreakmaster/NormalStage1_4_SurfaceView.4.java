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

public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Canvas mCanvas;
    private Paint mPaint;
    private SurfaceHolder mSurfaceHolder;
    private int mStageNumberShowCount, mCoin;
    private float mBallRadius;
    private MediaPlayer mBGM, mStartBGM;
    private SharedPreferences.Editor mEditor;
    /**
     * Volatile because the run flag is written and read from different threads.
     */
    private volatile boolean mIsRunnable;
    private boolean mMusic, mGameStopSwitch;
    private boolean mStageNumberShowSwitch=true;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private int mScreenWidth, mScreenHeight;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void gameStop() {
            // The coin total is written synchronously before the timers stop. All six timer and
            // task fields must be non-null here.
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
            mGameStopSwitch=true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }


        // Draws one frame of the stage title banner: the letters appear one by one, pause, then disappear.
        public void stageNumberShow(){
            // The start music plays only once, on the first frame, and only when music is enabled.
            if(mStageNumberShowCount==0&&mMusic==true) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // Paces the banner at about 100 ms per frame. If the sleep is interrupted, the
                // frame is neither drawn nor posted and the count does not advance, so the same
                // frame is retried on the next call.
                Thread.sleep(100);
                switch (mStageNumberShowCount){
                    case 0:
                        // The two lines sit 3.5 radii above and below the centre. With text 6
                        // radii tall, this leaves about a 1 radius gap between them.
                        mCanvas.drawText("N", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-4", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth/2  ,mScreenHeight/2-mBallRadius*3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth/2 ,mScreenHeight/2+mBallRadius*3.5f, mPaint);
                        break;
                    case 17:
                        // Frame 17 draws no letters, so only what is already on the canvas is
                        // posted.
                        mCanvas.drawText("", mScreenWidth/2  ,mScreenHeight/2, mPaint);
                        break;
                }
                // Posts the frame drawn above, so mCanvas must already be locked from
                // mSurfaceHolder when this method is called.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Frame 8 shows the full "STAGE 1-4", so it is held an extra 1200 ms. The whole
                // banner takes about 18 × 100 + 1200 + 1200 = 4200 ms.
                if(mStageNumberShowCount==8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // Frames 0 to 17 have all been shown. This clears the switch, restores the white,
                // 2× radius paint for game text, and starts the stage music.
                if(mStageNumberShowCount >=18){
                    Thread.sleep(1200);
                    mStageNumberShowSwitch=false;
                    mPaint.setColor(Color.WHITE);// 흰색 펜
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic==true) {
                        mBGM.start();
                    }
                    // Locks a fresh canvas after the last post, so mCanvas again refers to a
                    // locked canvas once the banner ends.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
