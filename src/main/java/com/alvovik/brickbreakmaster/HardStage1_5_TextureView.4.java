package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Timer;
import java.util.TimerTask;

public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip,RewardedVideoAdListener {
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,View.OnTouchListener,methodZip{

        /**
         * Runs one step of the intro banner per call, 18 steps in all. mCanvas must hold a locked
         * canvas on entry, because this method posts it. Each step sleeps 100 ms, so the banner
         * takes about 1.8 s plus two 1.2 s holds, roughly 4.2 s.
         */
        public void stageNumberShow(){
            // The start jingle plays only on the first step, so later calls do not restart it.
            if (mStageNumberShowCount==0 && mMusic){
                mStartBGM.start();
            }
            mPaint.setColor(Color.MAGENTA);
            // The text is six ball radii tall. The two lines sit 3.5 radii above and below the
            // screen centre, so they do not overlap.
            mPaint.setTextSize(mBallRadius*6);
            try {
                Thread.sleep(100);
                // Steps 0 to 8 add one letter at a time until "STAGE 1-5" is complete. Steps 9 to
                // 16 take letters away in the reverse order.
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("H",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-5",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("",mScreenWidth/2,mScreenHeight/2,mPaint);
                        break;
                }
                // Posting the canvas releases it, so mCanvas is no longer valid until it is locked
                // again.
                unlockCanvasAndPost(mCanvas);
                // Holds the complete title on screen for an extra 1.2 s.
                if (mStageNumberShowCount==8){
                    Thread.sleep(1200);
                }
                // If a sleep is interrupted, this line is skipped, so the same step is shown again
                // on the next call.
                mStageNumberShowCount++;
                // After the last step, the banner is switched off and the paint is set back to
                // normal text. mCanvas is left locked, as it was on entry.
                if (mStageNumberShowCount>=18){
                    Thread.sleep(1200);
                    mStageNumberShowSwitch=false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);
                    if (mMusic){
                        mBGM.start();
                    }
                    mCanvas=GameView.this.lockCanvas();
                }


            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * The coin count is saved before anything is stopped. commit() writes synchronously, so
         * the value is stored by the time this returns.
         */
        public void gameStop(){
            mEditor.putInt("Coin",mCoin).commit();
            // The drawing loop reads this flag from another thread, which is why it is volatile.
            mIsRunnable=false;
            mGameStopSwitch=true;
            // A cancelled Timer cannot be scheduled again. Resuming needs new Timer and TimerTask
            // objects.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }
    }
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;



    private Canvas mCanvas;
    private Paint mPaint;
    private volatile boolean mIsRunnable;
    private float mBallRadius;
    private int mScreenWidth;
    private int mScreenHeight;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic;
    private boolean mGameStopSwitch;
    private int mCoin;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mStageNumberShowCount;
    /**
     * Starts true so the stage banner plays before play begins.
     */
    private boolean mStageNumberShowSwitch=true;


}
