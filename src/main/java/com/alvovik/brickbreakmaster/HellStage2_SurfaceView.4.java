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

public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Paint mPaint;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mStageNumberShowCount=0;

    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private boolean mStageNumberShowSwitch =true;
    private boolean mMusic;
    private MediaPlayer mBGM,mStartBGM;
    private float mBallRadius;




//*************************** 뷰 클래스 정의 ***************************



    // 화면 구성을 위한 SurfaceView 클래스
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {




        /**
         * Draws one step of the stage title animation per call and posts the frame, so the caller
         * must lock mCanvas first. Steps 0 to 6 type out "HELL" / "STAGE 2", and steps 7 to 13
         * erase it. That is 14 steps of 150 ms plus two 1700 ms holds, about 5.5 s in total.
         */
        public void stageNumberShow() {
            // The intro sound starts only on the first step, so it plays once per title sequence.
            if(mStageNumberShowCount==0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.RED);
            // Title text is six ball radii tall. With a radius of 20 the size is 120, and the two
            // lines sit 70 above and below the vertical middle.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(150);
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HE", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HEL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HEL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HE", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // Posting here releases the canvas the caller locked, so mCanvas is not valid
                // again until it is relocked.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // This holds the complete "STAGE 2" text on screen before the erase steps begin.
                if(mStageNumberShowCount==6){
                    Thread.sleep(1700);
                }

                mStageNumberShowCount++;

                // After step 13 the sequence ends. The text paint goes back to white at two radii,
                // and the switch turns off so later frames skip this method.
                if (mStageNumberShowCount == 14) {
                    Thread.sleep(1700);
                    mStageNumberShowSwitch =false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    // This relocks the canvas because it was posted above, so the caller's next
                    // draw and unlock still have a locked canvas.
                    mCanvas = mSurfaceHolder.lockCanvas();

                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }




}
