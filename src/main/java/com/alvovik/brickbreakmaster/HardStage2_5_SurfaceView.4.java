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

public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip , RewardedVideoAdListener {

    //기본 설정을 위한 변수
    private SharedPreferences.Editor mEditor;
    private MediaPlayer mBGM;

    private int mStageNumberShowCount = 0;    // 스테이지 넘버 카운트용 변수.
    /**
     * True while the stage title is being shown. It is cleared once the last title frame is done.
     */
    private boolean mStageNumberShowSwitch = true;
    private MediaPlayer mStartBGM;
    private Paint mPaint;
    private Canvas mCanvas;
    private float mBallRadius;    // 공의 반지름을 저장할 변수.
    private boolean mGameStopSwitch = false;
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean mMusic;
    /**
     * Volatile so a change made on one thread is seen by the others without locking.
     */
    private volatile boolean mIsRunnable;
    private SurfaceHolder mSurfaceHolder;
    private int mCoin; // 코인 수를 저장할 곳.
    private TimerTask mTask;
    private Timer mTimer;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private TimerTask mCheckCollisionTask;
    private Timer mCheckCollisionTimer;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        // 코인을 저장하고 모든 타이머를 멈춘다
        public void gameStop() {
            mEditor.putInt("Coin",mCoin).commit(); //코인 저장
            mIsRunnable = false; //게임달린거 멈춤
            mGameStopSwitch = true;
            // A cancelled Timer cannot schedule tasks again, so running again needs new Timer
            // objects.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }

        // 스테이지 제목을 한 글자씩 나타났다 사라지게 그린다
        public void stageNumberShow() {
            // The start music is begun only on the first frame, not on every call.
            if(mStageNumberShowCount == 0) {
                if(mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.MAGENTA);
            // Text is six radii tall and the two lines sit 3.5 radii above and below the centre.
            // With a radius of 10 that is size 60 at y = h/2 - 35 and y = h/2 + 35.
            mPaint.setTextSize((float) (mBallRadius * 6));
            try {
                // Each frame waits 100 ms before drawing, so the 18 frames take about 1.8 s plus
                // the two 1.2 s pauses, about 4.2 s in all.
                Thread.sleep(100);
                switch(mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2-5",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H",mScreenWidth/2,(float) (mScreenHeight/2 - mBallRadius*3.5F),mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,(float) (mScreenHeight/2 + mBallRadius*3.5F),mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth/2, mScreenHeight/2, mPaint);
                        break;
                }
                // Posting here means mCanvas is no longer usable until it is locked again.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Holds the full "STAGE 2-5" title on screen for an extra 1.2 s before it starts
                // to shrink.
                if(mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After the blank frame the title is over. The paint goes back to white at two
                // radii for the game and the switch stops further calls.
                if(mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize((float) (mBallRadius * 2));
                    if(mMusic) {
                        mBGM.start();
                    }
                    // Locks a new canvas so that mCanvas again holds a locked one after the last
                    // frame was posted.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
