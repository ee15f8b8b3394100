package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_2_SurfaceView extends AppCompatActivity implements
        methodZip, RewardedVideoAdListener {

    private float mBallRadius;
    /**
     * True while the stage intro plays. It is cleared once the last step has been shown.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Intro step, from 0 to 18. A value of 18 or more ends the intro.
     */
    private int mStageNumberShowCount;

    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private MediaPlayer mBGM, mStartBGM;

    private boolean mMusic; //소리

    private int mScreenWidth;
    private int mScreenHeight;

    //게임판 클래스
    class GameView extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {



        //시작 화면 보여주기
        public void stageNumberShow() {


            // Only the first step starts the intro music, and only when sound is on.
            if (mStageNumberShowCount == 0) {  //제일 처음 한번만 실행

                if(mMusic) {
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);

            // If the 100 ms or step-8 sleep is interrupted, the counter is not advanced, so the
            // next call repeats this step.
            try {
                Thread.sleep(100);

                // Steps 0 to 8 type the title out one letter per step, and 9 to 16 erase it.
                switch (mStageNumberShowCount) {

                    case 0:
                        // The two lines sit 3.5 radii above and below the screen centre. With
                        // radius 10 the text size is 60 and the baselines are 70 px apart. Integer
                        // division rounds the centre down, so width 1081 gives 540.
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
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-2",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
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
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2 , mPaint);
                        break;

                }
                // Posting here assumes mCanvas was locked before this call. Each call shows one
                // step, and the canvas stays unlocked afterwards unless the sequence has just
                // ended.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Step 8 shows the full "NORMAL / STAGE 2-2" and holds it 1.2 s longer. Steps 9 to
                // 16 then take letters away in reverse order.
                if(mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                // The whole intro takes at least 18 × 100 ms plus two 1200 ms holds, about 4.2 s.
                if (mStageNumberShowCount >= 18) {

                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // Restores the paint colour and size the intro overrode. For example, radius
                    // 10 gives text size 20 again instead of 60.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);

                    if(mMusic) {
                        mBGM.start();
                    }

                    // Relocking leaves mCanvas in the same locked state this method expects on
                    // entry, so drawing can go on with it once the intro is over.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }



    }


}
