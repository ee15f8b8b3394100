/*
 * Runs a flickering orb that drifts slowly on a random diagonal for 200 frames and then explodes
 * into a growing, fading disc before switching itself off. setXY chooses the speeds and one of
 * four diagonal directions; the caller switches it on, and every draw both paints and advances the
 * state. Each frame the color is picked at random from black, gray and white. The edge getters
 * follow the current radius, so the hit box widens during the blast.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class NormalBoss3_Attack3_2 implements DrawObject
{
	private boolean mSwitch;
    private float mX, mY;
    private float mRadius1, mRadius2;
    private float mRadiusBackup;
    private float[] mRandomSpeed = new float[10];
    private float mSpeedX, mSpeedY;
    private boolean mDirectionX, mDirectionY;
    private Random mRan = new Random();
    private int mColors[] = {0xFF000000, 0xFF888888, 0xFFFFFFFF};
    private int mAlpha = 0xFF;
    private int mScreenWidth, mScreenHeight;
    private int mCount;
    
    public NormalBoss3_Attack3_2(float brickWidth, int screenWidth, int screenHeight)
    {
        // Entry i of the speed table is (i+1)*brickWidth/200. With brickWidth 40, speeds range
        // from 0.2 to 2 per frame, much slower than the other attacks.
        for (int i = 0; i < mRandomSpeed.length; i++)
                for (int j = 0; j <= i; j++)
					mRandomSpeed[i] += (brickWidth / 20f) / 10f;
					
        mRadius1 = brickWidth;
        mRadius2 = mRadius1 * 3;
        // The starting radius is kept so the explosion can measure its growth against it and
        // restore it afterwards.
        mRadiusBackup = brickWidth;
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
        return mX - mRadius1;
    }
    
    public float getTop()
    {
        return mY - mRadius1;
    }
    
    public float getRight()
    {
        return mX + mRadius1;
    }
    
    public float getBottom()
    {
        return mY + mRadius1;
    }
    
    public boolean getSwitch()
    {
        return mSwitch;
    }
    
    public void setSwitch(boolean on)
    {
        mSwitch = on;
    }
    
    public int getCount()
    {
        return mCount;
    }
    
    public void setXY(float x, float y)
    {
        mX = x;
        mY = y;
        mSpeedX = mRandomSpeed[mRan.nextInt(10)];
        mSpeedY = mRandomSpeed[mRan.nextInt(10)];
        switch (mRan.nextInt(4))
        {
            case 0:
                mDirectionX = true;
                mDirectionY = true;
                break;

            case 1:
                mDirectionX = false;
                mDirectionY = true;
                break;

            case 2:
                mDirectionX = false;
                mDirectionY = false;
                break;

            case 3:
                mDirectionX = true;
                mDirectionY = false;
                break;
        }
    }
    
    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        if (mSwitch)
        {
            if (mCount >= 200)
            {
                // explosion: grow and fade out, then reset
                paint.setColor(mColors[mRan.nextInt(3)]);
                paint.setStyle(Paint.Style.FILL);
                // setColor restores full opacity, so the fading alpha must be applied after it on
                // every frame.
                paint.setAlpha(mAlpha);
                canvas.drawCircle(mX, mY, mRadius1, paint);
				
                // Alpha runs 255, 245, … and reaches -5 after 26 explosion frames, while the
                // radius needs 27 steps of brickWidth/3 to reach ten brick widths. The fade
                // therefore ends the blast first.
                if (mRadius1 >= mRadiusBackup * 10 || mAlpha <= 0)
                {
                    mRadius1 = mRadiusBackup;
                    mCount = 0;
                    mAlpha = 0xFF;
                    mSwitch = false;
                    // Returning here skips the count increment, so the next launch starts its
                    // drift at count 0.
                    return;
                }
                else
                    mRadius1 += mRadiusBackup / 3;
                mAlpha -= 10;
            }
            else
            {
                paint.setColor(mColors[mRan.nextInt(3)]);
                canvas.drawCircle(mX, mY, mRadius1, paint);
                if (mDirectionX)
                    mX += mSpeedX;
                else
                    mX -= mSpeedX;
					
                if (mDirectionY)
                    mY += mSpeedY;
                else
                    mY -= mSpeedY;
            }
            // The count advances in both phases. Once it reaches 200 during the drift, the next
            // draw takes the explosion branch.
            mCount++;
        }
    }
}
