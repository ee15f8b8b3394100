package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for normal stage 3-4. It keeps the coin count in preferences and plays the start music
 * and then the stage music when mMusic is set.
 */
public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    private boolean mMusic;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;

    private Paint mPaint;

    private Canvas mCanvas;

    private volatile boolean mIsRunnable;

    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;

    private boolean mGameStopSwitch;

    private float mBallRadius;
    private int mCoin;

    private SharedPreferences.Editor mEditor;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Game view drawn on a TextureView. It also handles touch input.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip {

        // 게임을 더이상 사용하지 않을 경우 타이머를 해제하는 메소드
        public void gameStop() {
            // Coins are saved with a blocking commit before anything is torn down. Every timer and
            // task must already exist, because a null one throws here.
            mEditor.putInt("Coin", mCoin).commit();
            // mIsRunnable is volatile, so another thread sees false on its next read even while
            // the timers below are still being cancelled.
            mIsRunnable = false;
            mGameStopSwitch = true;
            // Both the task and its Timer are cancelled. Timer.cancel also drops anything still
            // scheduled and ends the timer thread, and a second call to either cancel has no
            // further effect.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }

        // 스테이지 넘버를 보여주는 메소드
        public void stageNumberShow() {

            // The start music plays only on step 0. The count only grows, so this happens once.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(0xffffff00);
            mPaint.setTextSize(mBallRadius * 6f);

            // Each call draws one step and posts it, about 100 ms apart. Steps 0 to 8 type out the
            // two title lines, step 8 holds for 1.2 s, steps 9 to 16 erase them letter by letter,
            // and step 17 posts a frame with no title. The whole intro lasts about 18 × 100 ms +
            // 1.2 s + 1.2 s ≈ 4.2 s.
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        // The two lines sit 3.5 radii above and below the screen centre, in text 6
                        // radii tall. With a 10 px radius and a 1920 px tall screen, they are
                        // drawn at y = 925 and y = 995.
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius *
                                3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius *
                                3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius *
                                3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius *
                                3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-4", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);

                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 -
                                (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 +
                                (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius *
                                3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius *
                                3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);

                        break;
                }
                // If a sleep is interrupted, the exception is only printed, and everything after
                // the sleep in this call is skipped. A break in the 100 ms sleep skips this post
                // and the count increment, so the same step runs again on the next call.
                unlockCanvasAndPost(mCanvas);


                // 완성된 스테이지 이름을 잠시 보여준다
                if (mStageNumberShowCount == 8) Thread.sleep(1200);

                mStageNumberShowCount++;

                // After the last step the intro ends. The switch turns off, the paint goes back to
                // white at 2 radii for normal text, and the stage music starts if music is on.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;

                    mPaint.setColor(0xffffffff);
                    mPaint.setTextSize(mBallRadius * 2f);

                    if (mMusic) {
                        mBGM.start();
                    }
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    } // GameView Class 끝
}
