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

public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    /** 屏幕尺寸*/
    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mMusic;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;

    private Paint mPaint;

    private SurfaceHolder mSurfaceHolder;

    private Canvas mCanvas;

    /** 球、木板以及墙体的大小参数*/
    private float mBallRadius;


    /** 显示文字*/
    private int mStageNumberShowCount = 0;
    /**
     * Stays true while the title animation runs. It is cleared when the frame count reaches 18.
     */
    private boolean mStageNumberShowSwitch = true;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**
         * 显示stage编号的方法，每次调用画出一帧，文字逐字出现后再逐字消失
         */
        public void stageNumberShow()
        {
            // Expects mCanvas to be locked on entry, because each call posts it. Frames run 0 to
            // 17 at 100 ms each, with a 1200 ms hold after frame 8 and after frame 17, so the
            // animation takes at least 18 × 100 + 2 × 1200 = 4200 ms.
            if (mStageNumberShowCount == 0)
            {
                // Only frame 0 starts the jingle, so it plays once per animation.
                if (mMusic)
                {
                    mStartBGM.start();
                }
            }
            /** 设置字体*/
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);    // 字体大小
            try
            {
                // Blocks the calling thread. If interrupted here, nothing is drawn or posted and
                // the count does not advance, so the same frame is drawn on the next call.
                Thread.sleep(100);
                switch (mStageNumberShowCount)
                {
                    case 0:
                        // The two lines sit 3.5 radii above and below the vertical centre, with
                        // text 6 radii high. With a radius of 10, the baselines are 35 px from
                        // centre and the text is 60 px.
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
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    // Frame 8 shows the full title. Frames 9 to 16 remove characters in reverse
                    // order.
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                // Posting releases the lock, so mCanvas must not be drawn on again until it is
                // relocked.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);   // 提交画布
                // Hold the full title on screen after it has been posted.
                if (mStageNumberShowCount == 8)
                {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // 18 is one past the last frame. Reaching it ends the animation and sets white,
                // smaller text for what is drawn next.
                if (mStageNumberShowCount == 18)
                {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;//showStageNumber循环开关，准备退出循环
                    mPaint.setColor(Color.WHITE);//字体换为白色
                    mPaint.setTextSize(mBallRadius * 2);//字体设置小一点
                    if(mMusic)
                    {
                        mBGM.start();
                    }
                    // Relock so mCanvas holds a locked canvas again, the same state it had on
                    // entry.
                    mCanvas = mSurfaceHolder.lockCanvas();  //重新锁定画布
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
}
