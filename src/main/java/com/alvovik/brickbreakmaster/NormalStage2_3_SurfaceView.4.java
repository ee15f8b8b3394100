package com.alvovik.brickbreakmaster;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // region １、メンバ変数定義   変数はここに入ってください
    // 　画面クラス
    private int mScreenHeight;              //　画面の高さ
    private int mScreenWidth;               //　画面の幅
    // 　音楽クラス
    private MediaPlayer mStartBGM;          //　ステージ開始効果音
    private MediaPlayer mBGM;               //　ステージBGM
    private boolean mMusic;                 //　音楽のON/OFF
    // 　描画クラス
    private Paint mPaint;                   //　ペイントクラス
    private Canvas mCanvas;                 //　キャンバスクラス
    private SurfaceHolder mSurfaceHolder;   //　サーフェースホルダー
    // 　ボールに対して
    private float mBallRadius;              //　ボールの半径
    // 　ステージ
    private int mStageNumberShowCount = 0;              //　ステージ開始時の文字描画カウンタ

    // endregion

    // region ２、判定フラッグ   変数はここに入ってください
    // 判定フラッグ
    private boolean mStageNumberShowSwitch = true;      //　各ステージ開始時の文字描画の開始、終了スイッチ

    // endregion

    // region ３、ゲーム画面   包括的ゲームの設計はここで
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {

        // region ３－０、各ステージの開始文字描画部分
        public void stageNumberShow() {
            // Each call draws one step of the stage title, posts it and advances
            // mStageNumberShowCount. mCanvas must already be locked on entry, because this call
            // posts it.
            if(mStageNumberShowCount == 0){
                // The start jingle plays only on the first call, while the counter is still 0.
                if(mMusic){
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.YELLOW);
            // The text is 6 ball radii tall and the two lines sit 3.5 radii above and below the
            // centre, so their baselines are 7 radii apart.
            mPaint.setTextSize(mBallRadius * 6f);
            // 描画間隔は100ms
            try {
                // Each step lasts at least 100 ms. The 18 steps take 1800 ms, and the two 1200 ms
                // holds bring the whole title to about 4200 ms.
                Thread.sleep(100);
                // Steps 0 to 8 reveal the text one letter at a time, up to "STAGE 2-3". Steps 9 to
                // 16 remove it in the same order, and step 17 shows no text.
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("N",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2-3",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N",mScreenWidth / 2,mScreenHeight / 2 - mBallRadius * 3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth / 2,mScreenHeight / 2 + mBallRadius * 3.5f,mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("",mScreenWidth / 2,mScreenHeight / 2,mPaint);
                        break;
                    default: break;
                }
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                // The full title stays on screen for an extra 1200 ms after it has been posted.
                if(mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }
                // The counter is never reset here, so once it passes 17 later calls only hit the
                // default branch.
                mStageNumberShowCount++;
                // After the last step, the title ends and play begins. Paint goes back to white
                // text 2 radii tall, and the stage BGM starts if music is on.
                if(mStageNumberShowCount>=18){
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);
                    if(mMusic){
                        mBGM.start();
                    }
                    // The canvas was posted above, so it is locked again to leave mCanvas in the
                    // same locked state it had on entry.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the rest of that step is skipped.
                e.printStackTrace();
            }
        }
        // endregion
    }
    // endregion
}
