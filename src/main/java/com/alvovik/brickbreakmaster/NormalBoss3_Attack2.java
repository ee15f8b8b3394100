/*
 * Animates a boss missile in two phases, counted in draw calls. For its first 300 frames it
 * bounces around the upper half of the screen at a random speed. After that it falls straight
 * down, with its speed rising by one each frame, until it passes the bottom edge and switches off.
 * setXY chooses the position, speeds and directions, then the caller switches it on; each draw
 * both paints a randomly chosen image frame and advances the motion, and getFireCount exposes the
 * counter that separates the phases.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class NormalBoss3_Attack2 implements DrawObject
{
	private boolean mSwitch;
    private float mX, mY;
    private float mSizeX, mSizeY;
    private float mAdjustLocationX, mAdjustLocationY;
    private float mLeft, mRight;
    private float mRadius;
    private int mImageIndex;
    private float[] mRandomSpeed = new float[10];
    private float mSpeedX, mSpeedY;
    private boolean mDirectionX, mDirectionY;
    private int mScreenWidth, mScreenHeight;
    private int mFireCount;
    private Bitmap[] mImage;
    private Random mRan = new Random();
    
    public NormalBoss3_Attack2(ImageSetting imageSetting, float brickWidth, int screenWidth, int screenHeight)
    {
		mImage = imageSetting.getNormalBoss3_MissileImage();
		
        // Same ascending table as the other attacks: entry i equals (i+1)*brickWidth/30.
        for (int i = 0; i < mRandomSpeed.length; i++)
            for (int j = 0; j <= i; j++)
                mRandomSpeed[i] += (brickWidth / 3) / 10f;
					
        mRadius = brickWidth;
        mSizeX = brickWidth * 1.5f;
        mSizeY = brickWidth * 4.5f;
        mAdjustLocationX = mSizeX / 2;
        mAdjustLocationY = mSizeY / 2;
        // The hit box is narrower than the image. It spans sizeX/6 on each side of x, a third of
        // the drawn width, while vertically it covers the full image height.
        mLeft = mSizeX / 3 / 2;
        mRight = mSizeX / 3 / 2;
        mScreenWidth = screenWidth; mScreenHeight = screenHeight;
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
        return mX - mLeft;
    }
    
    public float getTop()
    {
        return mY - mAdjustLocationY;
    }
    
    public float getRight()
    {
        return mX + mRight;
    }
    
    public float getBottom()
    {
        return mY + mAdjustLocationY;
    }
    
    public boolean getSwitch()
    {
        return mSwitch;
    }
    
    public void setSwitch(boolean on)
    {
        mSwitch = on;
    }
    
    public float getSpeedY()
    {
        return mSpeedY;
    }
    
    public int getFireCount()
    {
        return mFireCount;
    }
    
    public void setXY(float x, float y)
    {
        mX = x;
        mY = y;
        mSpeedX = mRandomSpeed[mRan.nextInt(10)];
        mSpeedY = mRandomSpeed[mRan.nextInt(10)];
        mDirectionX = mRan.nextBoolean();
        mDirectionY = mRan.nextBoolean();
    }
    
    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        if (mSwitch)
        {
            // The bitmap is drawn with its center at (x, y).
            canvas.drawBitmap(mImage[mImageIndex], mX - mAdjustLocationX, mY - mAdjustLocationY, null);
            // The image for the next draw is picked now from indexes 0 to 4, so the array from
            // ImageSetting needs at least five entries.
            mImageIndex = mRan.nextInt(5);
			
            if (mFireCount < 300)
            {
                if (mDirectionX)
                    mX += mSpeedX;
                else
                    mX -= mSpeedX;
					
                if (mDirectionY)
                    mY += mSpeedY;
                else
                    mY -= mSpeedY;
					
                // A direction flips only once the box has reached or crossed an edge, so the
                // missile is turned back rather than clamped. The vertical floor is half the
                // screen height, computed with integer division.
                if (getLeft() <= 0)
                {
                    mDirectionX = true;
                }
                else
                    if (getRight() >= mScreenWidth)
                {
                    mDirectionX = false;
                }
                if (getTop() <= 0)
                {
                    mDirectionY = true;
                }
                else
                    if (getBottom() >= mScreenHeight / 2)
                {
                    mDirectionY = false;
                }
            }
            else
            {
                // Falling ignores the vertical direction and adds a growing speed: starting at
                // speed 4, the following frames move 4, 5, 6 and so on.
                mY += mSpeedY;
                mSpeedY += 1;
            }
			
            // The increment below still runs after this reset, so a relaunched missile starts its
            // count at 1, not 0.
            if (getTop() > mScreenHeight)
            {
                mFireCount = 0;
                mSwitch = false;
            }
            mFireCount++;
        }
    }
}
