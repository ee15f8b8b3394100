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

public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Paint mPaint;
    private Canvas mCanvas; //멤버 Canvas는 어차피 surface view와 연결되므로 멤버로 놔둡니다.
    private SurfaceHolder mSurfaceHolder;
    private boolean mGameStopSwitch;
    private float mBallRadius;
    /**
     * Volatile so that a write from one thread is seen by other threads without locking.
     */
    private volatile boolean mIsRunnable;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private SharedPreferences.Editor mEditor;
    private TimerTask mTask;
    private TimerTask mSoundResetTask;
    private Timer mTimer;
    private Timer mSoundResetTimer;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private int mScreenHeight;
    private int mScreenWidth;
    private int mStageNumberShowCount;
    private int mCoin;
    private boolean mStageNumberShowSwitch = true; //스테이지가 시작됨과 동시에 스위치는 ON
    private boolean mMusic;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public void gameStop() {
            // The coin total is written with commit, which saves it synchronously, before anything
            // else is stopped.
            mEditor.putInt("Coin", mCoin).commit();
            // Clearing this flag stops the running loop. Each task and timer below is then
            // cancelled, so every one of them must already be non-null.
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        //스테이지 제목을 한 글자씩 나타냈다가 지우는 애니메이션의 한 프레임을 그린다.
        public void stageNumberShow() {
            // Each call draws one frame. The caller must already hold a canvas from lockCanvas,
            // because this method posts mCanvas. The start jingle plays only on frame 0, and only
            // when music is on.
            if (mStageNumberShowCount == 0 && mMusic) mStartBGM.start();
            mPaint.setColor(Color.MAGENTA);
            // Title text is six ball radii tall. The two lines sit 3.5 radii above and below the
            // centre. For example, a radius of 20 gives 120 px text with baselines at centre - 70
            // and centre + 70.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // Every frame waits 100 ms first. The 18 frames plus the two 1200 ms holds
                // therefore take about 4.2 s in all.
                Thread.sleep(100);
                // Frames 0-8 build the title up letter by letter. Frames 9-16 take the second line
                // back off, and then both lines. Frame 17 is the last frame before the intro ends.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                mSurfaceHolder.unlockCanvasAndPost(mCanvas); //lockCanvas를 해제해주고 그려준다
                // The complete "STAGE 1-2" frame is held for an extra 1.2 s.
                if (mStageNumberShowCount == 8) Thread.sleep(1200);
                mStageNumberShowCount++;
                // After frame 17 the intro ends. The switch turns off, the paint goes back to
                // white at two radii, and the main music starts.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) mBGM.start();
                    // This relocks the canvas so that mCanvas is locked again on return, as it was
                    // on entry.
                    mCanvas = mSurfaceHolder.lockCanvas(); //다시 락 걸어준다.
                }
            } catch (InterruptedException e) {
                // An interrupt during the first sleep skips the count increment, so the same frame
                // is drawn again on the next call.
                e.printStackTrace();
            }
        }

    }

}
