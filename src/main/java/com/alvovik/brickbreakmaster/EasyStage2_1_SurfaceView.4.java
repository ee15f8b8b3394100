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

public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

	private SharedPreferences mSP;
	private SharedPreferences.Editor mEditor;

	private SurfaceHolder mSurfaceHolder;
	private Canvas mCanvas;
	private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
	private TimerTask mTask, mSoundResetTask, mArrowFireTask;

	private Paint mPaint;

	private int mScreenWidth, mScreenHeight;//전체적인 화면 너비/높이
	private float mBallRadius;//ball 반지름

	private boolean mSoundEffect;
	private MediaPlayer mBGM,mStartBGM;
	private Sound mSound;

	private int mCoin = 0;

	/**
	 * Volatile, so a change made by one thread is seen by the others without locking.
	 */
	private volatile boolean mIsRunnable;

	private boolean mGameStopSwitch = false;

	private boolean mMusic;


	private int mStageNumberShowCount = 0;
	private boolean mStageNumberShowSwitch = true;


	class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

		/**
		 * Assumes all three timers and tasks already exist. A cancelled Timer cannot be scheduled
		 * again.
		 */
		public void gameStop(){
			//게임 멈춤 함수
			//기록 입력
			mEditor.putInt("Coin", mCoin).commit();
			//쓰레드 종료
			mIsRunnable = false;
			mGameStopSwitch = true;

			//Timer 정지
			mTask.cancel();
			mTimer.cancel();
			mSoundResetTask.cancel();
			mSoundResetTimer.cancel();
			mArrowFireTask.cancel();
			mArrowFireTimer.cancel();
		}//gameStop(){
        /**
         * Runs one frame of the stage title per call, stepping mStageNumberShowCount 0 to 17:
         * letters appear one by one, hold, then disappear. The caller must have mCanvas locked,
         * because this method posts it.
         */
        public void stageNumberShow(){
            //시작시 스테이지 이름 표시 함수
            if (mStageNumberShowCount == 0){
                // Only the first step starts the intro music, so later calls do not restart it.
                if (mMusic) {
                    mStartBGM.start();
                }
            }//if (mStageNumberShowCount == 0)

            //스테이지 이름 글씨 작성
            mPaint.setColor(Color.GREEN);
            // The two lines are drawn 3.5 radii above and below the centre. With a radius of 10
            // that is size 60 at centre -35 and +35.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                //텀 후 시작
                Thread.sleep(100);
                switch (mStageNumberShowCount){
                    case 0:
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
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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

                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Step 8 shows the full "EASY / STAGE 2-1", so it stays on screen an extra 1200
                // ms. The whole sequence takes at least 18 x 100 + 1200 + 1200 = 4200 ms.
                if (mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After the last frame the count is pushed to 19, past every case, so the end
                // block runs only once.
                if (mStageNumberShowCount == 18){
                    mStageNumberShowCount++;

                    //stageNumberShow 제거 타이밍 준비
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // 초기화
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    //BGM start
                    if(mMusic && !mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                        mBGM.start();
                    }

                    // Locks a fresh canvas after the final post, so mCanvas is locked again when
                    // this method returns.
                    mCanvas = mSurfaceHolder.lockCanvas();

                    //easy2-1 첫 실행 감지시 게임을 멈추고 첫 실행 진행
                    if (mSP.getBoolean("Easy Stage 2-1 First Run", true)) {

                        gameStop();
                        //첫 실행 sound play
                        if (mSound != null){
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun1();

                    }//if (mSP.getBoolean("Easy Stage 2-1 First Run", true))
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }//try


        }//public void stageNumberShow(){

	}//class GameView

}//class EasyStage2_1_SurfaceView
