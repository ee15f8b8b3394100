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

public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Runs from 0 to 18. Reaching 18 ends the stage title sequence.
     */
    private int mStageNumberShowCount; //ステージ数を表示するときの処理回数を格納

    private boolean mStageNumberShowSwitch = true; //ステージ表示をするかの判断スイッチ

    private SurfaceHolder mSurfaceHolder; //SurfaceHolderを生成

    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM; //ステージ開始時のBGM
    private SharedPreferences.Editor mEditor; //コインを保存するためのEditor(SharedPreferenceクラスの一部)
    private boolean mMusic; //音を出すかの判断

    private Canvas mCanvas; //Canvasを生成
    private int mScreenWidth, mScreenHeight; //スマートフォン画面のwidth,Height
    private float mBallRadius; //Ballの大きさ
    private Paint mPaint; //Canvasのdrawメソッドの呼び出しに必要
    private int mCoin; //最終的なコイン枚数の格納

    private boolean mGameStopSwitch; //ゲームを停止するかの判断スイッチ
    private Timer mTimer; //mTaskのタイマー
    private Timer mArrowFireTimer; //mArrowFireTaskのタイマー
    private Timer mSoundResetTimer; //mSoundResetTaskのタイマー
    private Timer mCheckCollisionTimer; //mCheckCollisionTaskのタイマー
    private TimerTask mTask; //スクリーンの描写用
    private TimerTask mArrowFireTask; //矢発射用
    private TimerTask mSoundResetTask; //壁衝突音セット用
    private TimerTask mCheckCollisionTask; //衝突判定用

    /**
     * volatile so a change made on one thread is seen by the thread doing the drawing.
     */
    private volatile boolean mIsRunnable; //スクリーン描写の処理をいったんストップする変数

    /**
     * Drawing surface for the stage. It also receives the touches.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback /* SurfaceViewを継承 */, View.OnTouchListener /* タッチを有効にする */, methodZip {

        public void gameStop() {
            // commit() writes synchronously, so the coins are stored before anything is torn down.
            mEditor.putInt("Coin", mCoin).commit(); //コインの保存
            // Clear both flags before cancelling. Timer.cancel() lets a task that is already
            // running finish, and that task can still see these flags.
            mIsRunnable = false; //描写処理をいったんストップ
            mGameStopSwitch = true; //すべての処理を止めるようになる
            // Cancel each task and then its timer. A cancelled Timer cannot schedule again, so
            // restarting needs new Timer and TimerTask objects.
            mTask.cancel(); //スクリーンの描写用
            mTimer.cancel();
            mSoundResetTask.cancel(); //壁衝突音セット用
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel(); //矢発射用
            mArrowFireTimer.cancel();
            mCheckCollisionTask.cancel(); //衝突判定用
            mCheckCollisionTimer.cancel();
        }

        public void stageNumberShow() {
            //サウンド再生
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start(); //スタートBGMの曲を流す
            }

            //ステージ数を表示(ステージ数をDraw)
            mPaint.setColor(Color.YELLOW);
            // The text is six ball radii tall and the two lines sit 3.5 radii above and below the
            // centre. With a radius of 10, that gives 60-pixel text with lines at centre −35 and
            // centre +35.
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                // Each call draws one frame of the title: steps 0 to 8 add a letter per line, 9 to
                // 16 take them away again, and 17 draws no letters. The 100 ms sleep paces the
                // frames.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // This posts mCanvas, so mCanvas must already be locked when this method is
                // called.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // Step 8 shows the full "NORMAL / STAGE 3-1" and holds it for an extra 1200 ms.
                // The whole sequence takes about 18 × 100 + 1200 + 1200 = 4200 ms.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After the last step, the title is finished. Stop showing it and restore the game
                // text settings.
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic) {
                        mBGM.start(); //ノーマルステージのBGMを流す
                    }
                    // Relock so mCanvas is a locked canvas again, the same state it was in when it
                    // was posted above.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
