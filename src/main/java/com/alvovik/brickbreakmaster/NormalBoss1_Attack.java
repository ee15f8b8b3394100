/*
 * A falling projectile whose hit box is a square three times the given radius across, centred on
 * (mX, mY). Outside code places it with setXY and arms it with setSwitch(true). Each draw then
 * draws it, moves it down by one box height, and disarms it once its top passes the bottom of the
 * screen.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NormalBoss1_Attack implements DrawObject
{
    private Bitmap mImage;
    private float mSpeedX;
    private float mSpeedY;
    private float mX;
    private float mY;
    private float mRadius;
    private int mScreenHeight;
    private float mSizeX;
    private float mSizeY;
    private float mAdjustLocationX;
    private float mAdjustLocationY;
    private boolean mSwitch;

    public NormalBoss1_Attack(ImageSetting imageSetting, float radius, int ScreenHeight)
    {
        mImage = imageSetting.getNormalBoss1_AttackImage();
        mRadius = radius;
        // For example, a radius of 10 gives a 30 pixel box with 15 pixel half sizes, falling 30
        // pixels per frame. The bitmap is drawn at its own size, and the box only sets the hit
        // edges and the speed.
        mSizeX = mRadius*3;
        mSizeY = mSizeX;
        mAdjustLocationX = mSizeX/2;
        mAdjustLocationY = mSizeY/2;
        mSpeedY = mSizeY;
        mScreenHeight = ScreenHeight;
    }

    public float getX()
    {
        return mX;
    }

    public float getY()
    {
        return mY;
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

    public boolean getSwitch()
    {
        return mSwitch;
    }

    public void setSwitch(boolean trigger)
    {
        mSwitch = trigger;
    }

    public void setXY(float x, float y)
    {
        mX = x;
        mY = y;
    }

    public float getSpeedX()
    {
        return mSpeedX;
    }

    public float getSpeedY()
    {
        return mSpeedY;
    }

    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        // While disarmed it is neither drawn nor moved, so setXY followed by setSwitch(true) fires
        // it again.
        if (mSwitch)
        {
            canvas.drawBitmap(mImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
            mY = mY + mSpeedY;
            if (getTop() > mScreenHeight)
            {
                mSwitch = false;
            }
        }
    }
}
