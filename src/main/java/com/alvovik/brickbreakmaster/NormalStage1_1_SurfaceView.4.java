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

public class NormalStage1_1_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private MediaPlayer mBGM;
    private float mBallRadius;
    private Canvas mCanvas;
    private int mCoin;                  //코인 수 저장
    private SharedPreferences.Editor mEditor;
    private boolean mGameStopSwitch;
    private volatile boolean mIsRunnable;
    private boolean mMusic;             //배경음 유무
    private Paint mPaint;
    private int mScreenHeight;
    private int mScreenWidth;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private int mStageNumberShowCount; //글자가 몇번 그려졌나
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;
    private boolean mStageNumberShowSwitch = true; //스테이지 넘버 보여주는 구간인가 아닌가 ONOFF

    class GameView extends SurfaceView implements SurfaceHolder.Callback,
            View.OnTouchListener, methodZip {

        // 코인 저장 후 게임 정지, 모든 타이머 취소
        public void gameStop() {
            // commit() writes the coin count synchronously. The value is saved before the game
            // stops and the timers are torn down.
            mEditor.putInt("Coin", mCoin).commit();
            // This field is volatile because it is read on a thread other than the one that calls
            // gameStop.
            mIsRunnable = false;
            mGameStopSwitch = true;
            // Each task is cancelled and then its timer as well. Cancelling the timer ends its
            // background thread, so that thread does not outlive the stop.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        // "NORMAL" / "STAGE 1-1" 글자를 한 글자씩 그렸다가 다시 지우는 인트로
        public void stageNumberShow() {
            // The start jingle plays only on the first step, so it is never restarted while the
            // letters are shown.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.YELLOW);
            // The text size and offsets scale with the ball radius. For example, with a radius of
            // 20 and a screen height of 1000, the text is 120 px high. The two lines sit at y =
            // 430 and y = 570.
            mPaint.setTextSize(mBallRadius * 6.0F);
            try {
                // Sleeping here sets the pace of the intro at about one letter per 100 ms. This
                // method, not the frame loop, decides the letter rate.
                Thread.sleep(100L);
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1-1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    // Steps 9 to 16 remove letters in the reverse order they were added. This
                    // mirrors steps 0 to 7.
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5F, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5F, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2,
                                mScreenHeight / 2, mPaint);
                        break;
                    default:
                        break;
                }
                // The caller must have locked mCanvas before each call, since every call posts it
                // here. Each call draws exactly one intro frame and advances the step by one.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // 전부 그려졌을 때 잠깐 멈춤
                if (mStageNumberShowCount == 8) {
                    // Step 8 shows the full "STAGE 1-1" text, so it is held on screen longer than
                    // the other steps.
                    Thread.sleep(1200L);
                }
                // Steps run 0 to 17, which gives 18 calls in total. At 100 ms each plus the two
                // 1200 ms pauses, the intro takes at least 1800 + 1200 + 1200 = 4200 ms.
                mStageNumberShowCount++;
                // 인트로 끝: 글자 설정 복구 후 배경음 시작
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200L);
                    // Clearing the switch ends the intro. The yellow colour and large text size
                    // are then put back to white at twice the ball radius for normal drawing.
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2.0F);
                    if (mMusic) {
                        mBGM.start();
                    }
                    // A fresh canvas is locked because the one used above was just posted. The
                    // next frame's drawing goes onto this one instead of a canvas that was already
                    // released.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
