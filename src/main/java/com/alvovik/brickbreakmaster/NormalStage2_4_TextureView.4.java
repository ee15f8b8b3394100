package com.alvovik.brickbreakmaster;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_4_TextureView extends AppCompatActivity implements
        methodZip, RewardedVideoAdListener {

    private boolean mMusic;

    /**
     * Stays true until all 18 title frames have been shown.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Index of the title frame, 0 to 17. Only stageNumberShow advances it.
     */
    private int mStageNumberShowCount;

    private Canvas mCanvas;
    private Paint mPaint;

    private float mBallRadius;
    private int mScreenWidth;
    private int mScreenHeight;

    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    class GameView extends TextureView implements
            TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /*
         * Draws one frame of the stage-title animation: the words are typed in
         * letter by letter and erased again, then the background music starts
         * and the paint is restored.
         */
        public void stageNumberShow() {

            //stage number 화면에 보여주기
            if (mStageNumberShowCount == 0) {
                //이 스테이지 들어왔을 때 BGM 재생
                if (mMusic) {
                    // Only frame 0 starts the intro sound, so it plays once per sequence.
                    mStartBGM.start();
                }
            }
            // This paint is shared, so its colour and size are restored to white and 2 × radius
            // once the sequence ends.
            mPaint.setColor(Color.YELLOW);
            // With a radius of 10 the text is 60 px high, and the two baselines sit 35 px above
            // and below centre, 70 px apart.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                // Each call blocks its thread for 100 ms. The 18 frames take 1.8 s, plus two 1.2 s
                // holds, about 4.2 s in all. An interrupt during any sleep skips the rest of that
                // call, and if it comes here, nothing is drawn or posted and the counter does not
                // move.
                Thread.sleep(100);
                // Frames 0 to 8 type both words in, frames 9 to 16 erase them in reverse order,
                // and frame 17 draws no text.
                switch (mStageNumberShowCount) {
                    case 0:
                        // mScreenWidth / 2 is integer division, so 1081 gives 540.
                        mCanvas.drawText("N", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-4", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                // mCanvas must be the canvas this view's lockCanvas returned, because posting
                // releases it. Each call posts exactly one frame.
                unlockCanvasAndPost(mCanvas);

                //전체 스테이지 이름이 보일 때 잠시 멈춤
                if (mStageNumberShowCount == 8) {
                    // Frame 8 is the only one showing the full "STAGE 2-4", so it is held an extra
                    // 1.2 s.
                    Thread.sleep(1200);
                }
                ++mStageNumberShowCount;
                // After the last frame the screen is held another 1.2 s before the stage music
                // takes over. The counter then stays at 18, so a replay needs it reset to 0 and
                // the switch set back to true.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2.0f);
                    //BGM 시작
                    if (mMusic) {
                        mBGM.start();
                    }
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
