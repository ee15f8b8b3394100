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

public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private MediaPlayer mBGM;
    private float mBallRadius;
    private Canvas mCanvas;
    private int mCoin;
    private SharedPreferences.Editor mEditor;
    private boolean mGameStopSwitch;
    private volatile boolean mIsRunnable;   //run 메소드 작동 확인
    private boolean mMusic;
    private Paint mPaint;
    private int mScreenHeight;
    private int mScreenWidth;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private int mStageNumberShowCount;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;
    private boolean mStageNumberShowSwitch = true;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /*  게임 시작 전 스테이지 정보를 출력하기 위한 함수 */
        public void stageNumberShow() {
            // Only the first frame starts the intro music, so it plays once per intro and only
            // when music is enabled.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // Each call waits 100 ms before drawing, which paces the intro: 18 frames take
                // about 1.8 s, plus the two 1.2 s holds, about 4.2 s in all.
                Thread.sleep(100);

                // Frames 0 to 8 spell the title out letter by letter, 9 to 16 remove it again, and
                // 17 is a last frame before the count reaches 18.
                switch (mStageNumberShowCount) {
                    case 0:
                        // Both lines sit 3.5 ball radii from the vertical centre, so the two
                        // baselines are 7 radii apart.
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-5", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                // mCanvas must already be locked by the caller when this runs, because each call
                // posts it here.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Holds the complete "STAGE 3-5" frame on screen for an extra 1.2 s.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;
                // When the count reaches 18, the intro ends: paint goes back to white at 2 ball
                // radii, and the game music starts if music is enabled.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if(mMusic) {
                        mBGM.start();
                    }
                    // The canvas was just posted, so it is locked again to leave mCanvas holding a
                    // locked canvas for the next drawing.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /*  게임을 잠시 멈추는 함수 및 타이머 취소   */
        public void gameStop() {
            // commit() writes synchronously, so the coin count is stored before the game stops.
            mEditor.putInt("Coin", mCoin);
            mEditor.commit();
            // mIsRunnable is volatile, so a drawing thread reading it sees the stop without
            // further locking.
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            // A cancelled Timer cannot schedule again, so resuming needs new Timer and TimerTask
            // objects.
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }
    }
}
