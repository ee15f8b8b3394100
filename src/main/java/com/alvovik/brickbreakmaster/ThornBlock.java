/*
 * A rectangular block that counts down hits, drawn as a fill and border in random colors with its
 * remaining count on top. Collision code calls setCollision, and the next draw subtracts one hit.
 * Once the count is zero or below, each draw also paints a scaled image directly under the block
 * and moves the block down by mSpeedY, which grows by 1 per frame. When the block's top passes the
 * screen height it marks itself as no longer existing. getThornBottom reports the lower edge of
 * that image.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class ThornBlock implements DrawObject
{
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    private float mTextSize;
    private float mSpeedX;
    private float mSpeedY;
    private int mHard;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mSizeX;
    private int mSizeY;
    private boolean mTrapSwitch = true;
    private boolean mIsExist = true;
    /**
     * Set by setCollision and cleared in draw, so several hits reported before one frame count as
     * a single decrement.
     */
    private boolean mIsCollision;
    private Bitmap mImage;
    private Random mRan = new Random();
    private int mColorR, mColorG, mColorB; //블럭 색
    private int mStrokeR, mStrokeG, mStrokeB; //블럭 테두리 색


    /**
     * ballHard is the starting hit count, and ballRadius sets the text size to twice the radius;
     * rx and ry give the image's width-to-height ratio.
     */
    public ThornBlock(float left, float top, float right, float bottom, int ballHard, float ballRadius, int screenWidth, int screenHeight, Bitmap thornBlockDownImage, int rx, int ry)
    {
        //색 초기화
        mColorR = mRan.nextInt(255);
        mColorG = mRan.nextInt(255);
        mColorB = mRan.nextInt(255);

        //테두리 색 초기화
        mStrokeR = mRan.nextInt(255);
        mStrokeG = mRan.nextInt(255);
        mStrokeB = mRan.nextInt(255);

        //좌상단, 우하단 위치 설정
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;

        //블럭 체력
        mHard = ballHard;

        //블럭 글자 크기 설정
        mTextSize = ballRadius*2;

        //화면 크기
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

        //장판 이미지
        mImage = thornBlockDownImage;

        //장판 가로 새로 크기
        mSizeX = (int)(mRight - mLeft);
        // Height follows the rx:ry ratio from the block width using integer math: width 100, rx 3
        // and ry 2 give 100/3 = 33, then 66 px. An rx of zero throws ArithmeticException, and a
        // height of 0 makes createScaledBitmap throw.
        mSizeY = mSizeX / rx;
        mSizeY = mSizeY * ry;

        //장판 크기 변경
        mImage = Bitmap.createScaledBitmap(mImage, mSizeX, mSizeY, true);

    }

    public boolean getTrapSwitch()
    {
        return mTrapSwitch;
    }

    public void setTrapSwitch(boolean b)
    {
        mTrapSwitch = b;
    }

    public float getCenterX()
    {
        return mLeft + (mRight - mLeft)/2;
    }

    public float getCenterY()
    {
        return mTop + (mBottom - mTop)/2;
    }

    public float getLeft()
    {
        return mLeft;
    }

    public float getTop()
    {
        return mTop;
    }

    public float getRight()
    {
        return mRight;
    }

    public float getBottom()
    {
        return mBottom;
    }

    /**
     * Lower edge of the image drawn under the block, which starts at mBottom and is mSizeY tall.
     */
    public float getThornBottom()
    {
        return mBottom + mSizeY;
    }

    public float getSpeedY()
    {
        return mSpeedY;
    }

    public int getHard()
    {
        return mHard;
    }

    public void setCollision()
    {
        mIsCollision = true;
    }

    public boolean getIsExist()
    {
        return mIsExist;
    }

    public void setIsExist(boolean b)
    {
        mIsExist = b;
    }

    /**
     * Decrements at once, unlike setCollision, which waits for the next draw.
     */
    public void minusHard()
    {
        mHard--;
    }

    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        if(mIsExist)
        {
            //공 맞음 처리
            if(mIsCollision)
            {
                mHard--;
                mIsCollision = false;
            }

            //블럭 그리기
            paint.setColor(Color.rgb(mColorR,mColorG,mColorB));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mLeft,mTop,mRight,mBottom,paint);

            paint.setColor(Color.rgb(mStrokeR,mStrokeG,mStrokeB)); //사각형 테두리 색
            paint.setStyle(Paint.Style.STROKE); // 안쪽을 비운다. 테두리 그리기
            paint.setStrokeWidth(5f); //테두리 굵기
            canvas.drawRect(mLeft,mTop,mRight,mBottom,paint);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(mTextSize);
            // The count appears only at 2 or more; x is the block center, and the baseline drops
            // by a third of the text size so the digits sit near the vertical middle.
            if(mHard >= 2) canvas.drawText(String.valueOf(mHard), mLeft + ((mRight - mLeft)/2), mTop + ((mBottom - mTop)/2) + (paint.getTextSize()/3), paint);

            // mSpeedY starts at 0, so the fall accelerates: the block moves 0, 1, 2, 3 px on
            // successive frames.
            if(mHard <= 0)
            {
                // Drawn at mBottom before the move, so the image stays attached under the falling
                // block.
                canvas.drawBitmap(mImage, mLeft, mBottom, null);
                mTop += mSpeedY;
                mBottom += mSpeedY;
                mSpeedY += 1f;
                // From here on draw does nothing, and getIsExist returns false to callers.
                if(mTop >= mScreenHeight)
                {
                    mIsExist = false;
                }
            }
        }
    }
}
