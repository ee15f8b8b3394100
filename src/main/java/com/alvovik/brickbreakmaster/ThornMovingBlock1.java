/*
 * A hit-counting block that roams the screen carrying a thorn image 1.5 times its size, centered
 * on it. Each draw first takes off one hit if setCollision was called. It then paints the block,
 * the count and the image, and moves by mSpeedX and mSpeedY in the directions held by two flags.
 * On reaching a screen edge it turns back from that edge, picks the other axis's direction at
 * random and draws a new speed pair from setSpeedXY. When the count reaches zero or below it also
 * drops by mFallingSpeed, which grows by 2 each frame, until its top passes the screen height.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class ThornMovingBlock1 implements DrawObject
{
    private boolean mTrapSwitch = true;
    private boolean mIsCollision;
    private boolean mIsExist = true;
    /**
     * True moves right (x grows) and false moves left; mDirectionY likewise, with true moving
     * down.
     */
    private boolean mDirectionX;
    private boolean mDirectionY;
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    private float mRadius;
    private float mX;
    private float mY;
    private float mSizeX;
    private float mSizeY;
    private float mSpeedX;
    private float mSpeedY;
    /**
     * Half the scaled image size, used to center the image on mX, mY.
     */
    private float mAdjustLocationX;
    private float mAdjustLocationY;
    private float mTextSize;
    private float mFallingSpeed; //낙하 스피드
    private Bitmap mImage;
    private Random mRan = new Random();
    private int mColorR, mColorG, mColorB; //색
    private int mHard;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * ballRadius is the base for both the text size and the speeds from setSpeedXY, so a larger
     * ball gives a faster block.
     */
    public ThornMovingBlock1(ImageSetting img, float left, float top, float right, float bottom, int ballHard, float ballRadius, int screenWidth, int screenHeight)
    {
        mImage = img.getThornBlock3_Image();

        //색 초기화
        mColorR = mRan.nextInt(255);
        mColorG = mRan.nextInt(255);
        mColorB = mRan.nextInt(255);

        //더 나아보이는 이미지를 위해 크기를 늘린다.
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mRadius = ballRadius;
        // mX, mY is the block center; draw moves it together with the edges so the image stays
        // centered on the block.
        mX = mLeft + ((mRight - mLeft) / 2);
        mY = mTop + ((mBottom - mTop) / 2);
        double doubleX1 = mRight - mLeft;
        double doubleY1 = mBottom - mTop;

        //이미지 크기를 키울 때 정수이니 강제 형변환
        mImage = Bitmap.createScaledBitmap(mImage, (int)(doubleX1*1.5), (int)(doubleY1*1.5), true);

        mSizeX = mImage.getWidth();
        mSizeY = mImage.getHeight();
        mAdjustLocationX = mSizeX / 2;
        mAdjustLocationY = mSizeY / 2;

        mHard = ballHard;

        //블럭 글자 크기 설정
        mTextSize = ballRadius*2;

        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

        // Must come after mRadius is assigned, because both speeds are derived from it.
        setSpeedXY();

        mDirectionX = mRan.nextBoolean();
        mDirectionY = mRan.nextBoolean();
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
     * Thorn bounds come from the larger image, so they enclose the block bounds returned by
     * getLeft and the other edge getters.
     */
    public float getThornLeft()
    {
        return mX - mAdjustLocationX;
    }

    public float getThornTop()
    {
        return mY - mAdjustLocationY;
    }

    public float getThornRight()
    {
        return mX + mAdjustLocationX;
    }

    public float getThornBottom()
    {
        return mY + mAdjustLocationY;
    }

    public float getX()
    {
        return mX;
    }

    public float getY()
    {
        return mY;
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

    public boolean getTrapSwitch()
    {
        return mTrapSwitch;
    }

    public void setTrapSwitch(boolean b)
    {
        mTrapSwitch = b;
    }

    public float getSpeedX()
    {
        return mSpeedX;
    }

    public void setSpeedX(float b)
    {
        mSpeedX = b;
    }

    public float getSpeedY()
    {
        return mSpeedY;
    }

    public void setSpeedY(float b)
    {
        mSpeedY = b;
    }

    /**
     * Picks one of five speed pairs from a third of the radius. With radius 9 the base is 3,
     * giving (3,3), (3,1.5), (3,1), (1.5,3) or (1,3), so the path is diagonal, flatter or steeper,
     * with the larger component always equal to the base.
     */
    public void setSpeedXY()
    {
        switch (mRan.nextInt(5))
        {
            case 0:
                mSpeedX = mRadius / 3.0f;
                mSpeedY = mRadius / 3.0f;
                break;
            case 1:
                mSpeedX = mRadius / 3.0f;
                mSpeedY = mRadius / 3.0f / 2.0f;
                break;
            case 2:
                mSpeedX = mRadius / 3.0f;
                mSpeedY = mRadius / 3.0f / 3.0f;
                break;
            case 3:
                mSpeedX = mRadius / 3.0f / 2.0f;
                mSpeedY = mRadius / 3.0f;
                break;
            case 4:
                mSpeedX = mRadius / 3.0f / 3.0f;
                mSpeedY = mRadius / 3.0f;
                break;
        }
    }

    public float getFallingSpeed()
    {
        return mFallingSpeed;
    }


    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        if(mIsExist)
        {
            //공 맞음 처리
            if(mIsCollision)
            {
                // At most one hit per frame, however many times setCollision was called since the
                // last draw.
                mHard--;
                mIsCollision = false;
            }

            //블럭 그리기
            paint.setColor(Color.rgb(mColorR, mColorG, mColorB));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mLeft,mTop,mRight,mBottom,paint);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(mTextSize);
            if(mHard >= 2) canvas.drawText(String.valueOf(mHard), mLeft + ((mRight - mLeft)/2), mTop + ((mBottom - mTop)/2) + (paint.getTextSize()/3), paint);
            // Drawn after the block and number and larger than both, so it covers them except
            // where the image is transparent.
            canvas.drawBitmap(mImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);

            //방향 성분
            if(mDirectionX)
            {
                mX += mSpeedX;
                mLeft += mSpeedX;
                mRight += mSpeedX;
            }
            else
            {
                mX -= mSpeedX;
                mLeft -= mSpeedX;
                mRight -= mSpeedX;
            }

            if(mDirectionY)
            {
                mY += mSpeedY;
                mTop += mSpeedY;
                mBottom += mSpeedY;
            }
            else
            {
                mY -= mSpeedY;
                mTop -= mSpeedY;
                mBottom -= mSpeedY;
            }

            //내부 벽
            if(mLeft <= 0)
            {
                mDirectionX = true;
                mDirectionY = mRan.nextBoolean();
                setSpeedXY();
            }
            if(mTop <= 0)
            {
                mDirectionY = true;
                mDirectionX = mRan.nextBoolean();
                setSpeedXY();
            }
            if(mRight >= mScreenWidth)
            {
                mDirectionX = false;
                mDirectionY = mRan.nextBoolean();
                setSpeedXY();
            }
            if(mBottom >= mScreenHeight)
            {
                mDirectionY = false;
                mDirectionX = mRan.nextBoolean();
                setSpeedXY();
            }

            // The fall moves top, bottom and mY by 0, 2, 4, ... px on successive frames on top of
            // the roaming step, so the image follows the block down while mLeft and mRight keep
            // roaming.
            if(mHard <= 0)
            {
                mTop += mFallingSpeed;
                mBottom += mFallingSpeed;
                mY += mFallingSpeed;
                mFallingSpeed += 2f;
                if(mTop >= mScreenHeight)
                {
                    mIsExist = false;
                }
            }
        }
    }
}
