package com.alvovik.brickbreakmaster;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private MediaPlayer mBGM;
    private float mBallRadius;
    private Canvas mCanvas;
    private boolean mMusic;
    private Paint mPaint;
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * Frame index of the intro, counting from 0. Values 0-17 select what is drawn.
     */
    private int mStageNumberShowCount;
    private MediaPlayer mStartBGM;
    /**
     * Starts true so the intro runs before play. It is cleared only once the last intro frame has
     * been shown.
     */
    private boolean mStageNumberShowSwitch = true;


    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        // Draws one frame of the "HARD / STAGE 1-3" intro: the label is typed in, held, then erased.
        public void stageNumberShow() {
            // Count 0 is the first frame of the intro, so the start jingle plays once per intro
            // and only when music is enabled.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6f);

            try {
                // Each call shows one frame 100 ms apart, so the 18 frames take about 1.8 s, plus
                // two 1.2 s holds, for roughly 4.2 s in all.
                Thread.sleep(100);
                // Frames 0-8 type the label in one letter at a time, and frames 9-16 erase it in
                // reverse order.
                switch (mStageNumberShowCount) {
                    case 0:
                        // Both lines sit 3.5 ball radii from the vertical centre, one above and
                        // one below it.
                        mCanvas.drawText("H", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-3", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    // Frame 17 shows no label and falls through to default.
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2,
                                mScreenHeight / 2, mPaint);
                    default:
                        break;
                }
                // mCanvas must be a canvas already locked from this view, because every frame is
                // posted here.
                unlockCanvasAndPost(mCanvas);

                // Frame 8 is the only frame with the full "STAGE 1-3" label, so it stays on screen
                // for another 1.2 s.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                // The count advances only after a frame has been posted. An interrupt before this
                // point leaves it unchanged, so the same frame is drawn again on the next call.
                mStageNumberShowCount++;

                // A count of 18 means frame 17 has been posted. After a 1.2 s pause, the intro
                // switches itself off and gameplay begins.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);
                    if (mMusic) {
                        mBGM.start();
                    }
                    // The last intro canvas has already been posted, so a new one is locked for
                    // the caller to draw the game on.
                    mCanvas = lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
