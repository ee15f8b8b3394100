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

/**
 * Activity for hard stage 1-5. It holds the drawing, timer, sound and coin state that the inner
 * GameView shares.
 */
public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Canvas mCanvas; // Canvas 객체 선언. 캔버스는 뷰에 그림을 그릴 수 있는 도화지, 그림판의 역할을 한다.
    private float mBallRadius;
    private Paint mPaint; // Paint 객체 선언. 그림판에 색을 칠할 때 사용하는 물감의 역할이다.
    private SurfaceHolder mSurfaceHolder; // SurfaceHolder 객체 선언. SurfaceView 가 제어되도록 정보를 담는 컨테이너 역할을 한다.

    private int mCoin;
    private SharedPreferences.Editor mEditor;

    private TimerTask mTask; // TimerTask 객체 선언. 게임의 애니메이션을 위한 TimerTask 객체이다.
    private Timer mTimer; // Timer 객체 선언. TimerTask 를 컨트롤할 수 있다.

    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    private int mScreenWidth; // 이 기기 화면의 가로 크기를 저장할 변수를 선언한다.
    private int mScreenHeight; // 이 기기 화면의 세로 크기를 저장할 변수를 선언한다.

    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;
    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;

    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    private boolean mMusic;

    /**
     * This is an inner class, not a static one, so it reads and writes the activity's fields
     * directly.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public void gameStop() {

            // Coins are saved with commit, which writes synchronously, before any timer is
            // stopped.
            mEditor.putInt("Coin", mCoin).commit();

            // mIsRunnable is volatile, so other threads see the stop at once.
            mIsRunnable = false;
            mGameStopSwitch = true;

            // Each task is cancelled before its Timer. A cancelled Timer drops its remaining
            // scheduled tasks and cannot take new ones, so new Timer objects are needed to start
            // again.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        // 스테이지 이름을 출력
        public void stageNumberShow() {
            // Precondition: mCanvas must already hold a canvas from lockCanvas, because every call
            // ends by posting it. The intro music starts only on the first step, when the count is
            // 0.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            // Paint 객체에 색을 칠할 마젠타색 물감을 선정한다.
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6f); // 평소보다 크게 텍스트를 표시하기 위해 공 반지름의 6배로 설정한다.

            try {
                // Each step waits 100 ms, so the 18 steps plus the two 1200 ms holds make the
                // whole title show last about 1800 + 2400 = 4200 ms.
                Thread.sleep(100);
                // Each call draws one frame chosen by mStageNumberShowCount: steps 0-8 type "HARD"
                // and "STAGE 1-5" letter by letter, steps 9-16 erase them again, and step 17
                // leaves the screen empty.
                switch (mStageNumberShowCount) {
                    case 0:
                        // The two lines sit 3.5 radii above and below the screen center. With a
                        // radius of 10 the text is 60 px tall and the lines are 70 px apart.
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1-5", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        break;
                    default:
                        break;

                }

                mSurfaceHolder.unlockCanvasAndPost(mCanvas); // lockCanvas 에서 저장된 lock 을 풀어주고 캔버스에 화면을 그린다.

                // Step 8 is the only frame showing the full "STAGE 1-5", so it is held an extra
                // 1200 ms before the letters start to disappear.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After step 17 the show ends. The switch is cleared, the paint goes back to white
                // text at twice the ball radius, and the stage music starts.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;

                    // Paint 객체에 색을 칠할 흰색 물감을 선정한다.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);

                    if (mMusic) {
                        mBGM.start();
                    }

                    // A fresh canvas is locked so mCanvas is again in the locked state this method
                    // expects on entry.
                    mCanvas = mSurfaceHolder.lockCanvas(); // 도화지 Canvas 객체에 lockCanvas 함수를 호출하여 저장 공간을 제어할 수 있도록 한다.
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
