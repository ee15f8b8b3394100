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

/**
 * Activity for the Easy stage 2-1 screen; the intro state, sound and drawing fields below are
 * shared with the inner GameView.
 */
public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mMusic;
    private boolean mSoundEffect;

    private int mScreenWidth;
    private int mScreenHeight;

    private float mBallRadius;

    private SharedPreferences mSP;

    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private Sound mSound;

    private Paint mPaint;
    private Canvas mCanvas;

    /**
     * Stays true while the stage intro is playing; stageNumberShow clears it once the intro has
     * finished.
     */
    private boolean mStageNumberShowSwitch = true;

    /**
     * Intro frame index: 0-17 are drawn frames, and it ends at 19 so the finishing block runs only
     * once.
     */
    private int mStageNumberShowCount;

    /**
     * Game surface that draws into its own TextureView and takes touch input.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip {

        // Draws one frame of the "EASY / STAGE 2-1" intro, typing the text in and then out again.
        public void stageNumberShow() {

            // The start jingle is triggered only on the first intro frame, and only when music is
            // enabled.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.GREEN);
            // Text size and line offsets scale with the ball radius. With a radius of 10, text is
            // 60 px and the two lines sit 35 px above and below the vertical centre.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // Each frame is delayed by 100 ms, so the 18 frames take about 1.8 s plus the two
                // 1.2 s holds.
                Thread.sleep(100);

                // Frames 0-8 type the text in, and frames 9-16 remove it one character at a time.
                // Frame 17 posts a frame without the text.
                switch (mStageNumberShowCount) {

                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-1", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                // The canvas must already be locked before this method is called, because every
                // call posts it here.
                unlockCanvasAndPost(mCanvas);

                // Holds the fully typed "STAGE 2-1" on screen for 1.2 s after it is posted.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                if (mStageNumberShowCount == 18) {
                    // Moves the counter past 18 so this block cannot run again on a later call.
                    mStageNumberShowCount++;
                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;
                    // Restores the paint to the in-game text style after the intro.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if (mMusic) {
                        // An absent first-run flag counts as a first run, so the background music
                        // is held back until the first-run flow.
                        if (!mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                            mBGM.start();
                        }
                    }
                    lockCanvas();
                    // First run only: the game is stopped, the first-run sound plays if a Sound
                    // exists, and firstRun1 runs.
                    if (mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                        gameStop();
                        if (mSound != null) {
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun1();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
