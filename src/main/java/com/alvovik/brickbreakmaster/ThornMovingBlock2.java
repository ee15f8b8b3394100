/*
 * A thorn image with no hit count that slides back and forth along one axis: horizontally if
 * direction is true, vertically otherwise. Its bounds come from the center mX, mY and half the
 * scaled image size. Each draw paints it, moves it one step and reverses it at the screen edges.
 * setY and setSpeedY let other code reposition it or change its vertical speed.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ThornMovingBlock2 implements DrawObject
{
    private Bitmap mImage;
    private boolean mDirection;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mX, mY;
    private float mSpeedX, mSpeedY;
    private float mAdjustLocationX, mAdjustLocationY; //가시 사진 보정 값
    private float mRadius;

    public ThornMovingBlock2(ImageSetting img, float x, float y, int sizeX, int sizeY, float speed, boolean direction, int screenWidth, int screenHeight)
    {
        mImage = img.getThornBlock3_Image();
        // The construction speed is kept as the magnitude that every bounce restores.
        mRadius = speed;
        mX = x;
        mY = y;
        mImage = Bitmap.createScaledBitmap(mImage, sizeX, sizeY, true);
        // sizeX / 2 is integer division done before widening to float; for example, 51 gives 25.
        mAdjustLocationX = sizeX / 2;
        mAdjustLocationY = sizeY / 2;
        mSpeedX = speed;
        mSpeedY = speed;
        mDirection = direction;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    public float getLeft()
    {
        return mX - mAdjustLocationX;
    }

    public float getTop()
    {
        return mY - mAdjustLocationY;
    }

    public float getRight()
    {
        return mX + mAdjustLocationX;
    }

    public float getBottom()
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

    public void setY(float y)
    {
        mY = y;
    }

    public float getSpeedY()
    {
        return mSpeedY;
    }

    public void setSpeedY(float y)
    {
        mSpeedY = y;
    }


    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        //가시 그리기
        canvas.drawBitmap(mImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);

        if(mDirection)
        {
            mX += mSpeedX;

            //좌 우측에 닿았을 경우 반전
            if(getLeft() <= 0)
            {
                // Sets the sign instead of flipping it, so a thorn still past the edge on the next
                // frame keeps heading back rather than jittering.
                mSpeedX = mRadius;
            }
            else if(getRight() >= mScreenWidth)
            {
                mSpeedX = -mRadius;
            }
        }
        else
        {
            mY += mSpeedY;

            //위에서 내려오는 방향
            if(getTop() <= 0)
            {
                // Any speed set through setSpeedY is replaced by plus or minus the construction
                // speed at the next edge contact.
                mSpeedY = mRadius;
            }
            //아래에서 올라오는 방향
            else if(getBottom() >= mScreenHeight)
            {
                mSpeedY = -mRadius;
            }
        }
    }
}
