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

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    /* 画面サイズ定義 */
    private int mScreenWidth;
    private int mScreenHeight;

    /* インスタンス */
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    /* 音関係の変数定義 */
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    /* 設定用情報格納用インスタンス */
    private SharedPreferences.Editor mEditor;

    /* 設定用変数 */
    private boolean mMusic;
    private boolean mGameStopSwitch;

    /**
     * Current intro frame, from 0 to 18.
     */
    private int mStageNumberShowCount;

    /* その他フィールド変数 */
    private volatile boolean mIsRunnable; //画面描画判定用
    private float mBallRadius; //ボールの半径
    private int mCoin;
    private boolean  mStageNumberShowSwitch = true;

    /**
     * ゲーム画面の描画処理を担うクラスです。
     */
    class GameView extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener , methodZip {

        /**
         * ゲームをストップさせます。
         * <p>
         * コインを保存し、描画と各タイマーを停止します。
         */
        public void gameStop() {
            // Coins are committed synchronously before anything is stopped, so the count is saved
            // even if a cancel call below throws.
            mEditor.putInt("Coin", mCoin).commit();
            // This field is volatile so the drawing thread sees the stop without locking.
            mIsRunnable = false; //描画停止
            mGameStopSwitch = true;
            /* タイマー停止 */
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /* ステージ名を一文字ずつ表示してから消していく演出（呼び出し毎に1コマ） */
        public void stageNumberShow() {
            // The start jingle plays only on the first frame and only when music is enabled.
            if(mStageNumberShowCount == 0 && mMusic){mStartBGM.start();}
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // Blocks the calling thread, so the whole intro takes about 18 × 100 ms + 1200 +
                // 1200 = 4.2 seconds.
                Thread.sleep(100);
                switch (mStageNumberShowCount){
                    case 0:
                        // Text size is 6 radii and the two lines sit 3.5 radii above and below the
                        // centre; with a radius of 10 that is size 60 at centre −35 and +35.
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
                        mCanvas.drawText("STAGE 3-3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                // Posts the canvas the caller locked, so mCanvas must already be locked on entry;
                // every call ends with the canvas released unless the sequence finishes.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Holds the full "STAGE 3-3" frame for 1.2 seconds before the text starts
                // shrinking.
                if(mStageNumberShowCount == 8)Thread.sleep(1200);
                mStageNumberShowCount++;
                // Frames 0 to 17 run once each; after the eighteenth call the intro ends and the
                // counter stays at 18.
                if(mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    // mStageNumberShowSwitch starts true and is only cleared here, once the intro
                    // has finished.
                    mStageNumberShowSwitch = false;
                    // Restores the in-game paint after the intro's green text at 6 radii.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    // The main BGM starts only after the jingle's intro has fully ended.
                    if(mMusic){mBGM.start();}
                    // Relocks after the final frame so that code drawing after the intro again has
                    // a locked canvas to work on.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
