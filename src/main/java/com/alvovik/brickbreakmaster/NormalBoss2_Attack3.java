/*
 * Runs one boss projectile made of two concentric discs that swell from nothing while it drifts
 * diagonally, and switches itself off once it has fully left the screen. A caller launches it with
 * setXY, which picks the speeds, one of four diagonal directions and the color order, and then
 * calls setSwitch(true). Each draw call paints the current frame and also advances the state, so
 * drawing doubles as the update step. The edge getters report a box of the full outer radius, not
 * the size currently drawn.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class NormalBoss2_Attack3 implements DrawObject
{
	private boolean mSwitch;
	private float mX, mY;
	private float mRadius1, mRadius2;
	private float mSetColorSize1_1, mSetColorSize2_1;
    private float mSetColorSize1, mSetColorSize2;
    private float[] mRandomSpeed = new float[10];
    private int[] mRandomColor = new int[2];
    private Random mRan = new Random();
    private float mSpeedX, mSpeedY;
    private boolean mDirectionX, mDirectionY;
    private int mScreenWidth, mScreenHeight;
    
    public NormalBoss2_Attack3(float brickWidth, int screenWidth, int screenHeight)
    {	
        // Builds an ascending speed table: the inner loop adds the same step i+1 times, so entry i
        // holds (i+1) times brickWidth/30. With brickWidth 30 the entries are 1 through 10.
        for (int i = 0; i < mRandomSpeed.length; i++)
            for (int j = 0; j <= i; j++)
				mRandomSpeed[i] += (brickWidth / 3) / 10f;

        // Chooses which of the two colors goes on the outer disc; setXY repeats this choice on
        // every launch.
        if (mRan.nextBoolean())
        {
            mRandomColor[0] = 0xFFFF0000;
            mRandomColor[1] = 0xFF0000FF;
        }
        else
        {
            mRandomColor[0] = 0xFF0000FF;
            mRandomColor[1] = 0xFFFF0000;
        }
		
        // The outer disc grows to three brick widths and the inner one to half that.
        mRadius1 = brickWidth * 3;
        mRadius2 = mRadius1 / 2;
        // The growth steps are matched so both discs take about 60 frames to reach full size:
        // 3*brickWidth divided by brickWidth/20 is 60, and 1.5*brickWidth divided by brickWidth/40
        // is also 60.
        mSetColorSize1_1 = brickWidth / 20;
        mSetColorSize2_1 = brickWidth / 40;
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
    
    public void setXY(float x, float y)
    {
        mX = x;
        mY = y;
        // The horizontal and vertical speeds are drawn independently from the table, so the angle
        // of the path varies as well as its pace.
        mSpeedX = mRandomSpeed[mRan.nextInt(10)];
        mSpeedY = mRandomSpeed[mRan.nextInt(10)];
        // The four cases cover every sign combination, so each launch heads into one of the four
        // diagonal directions.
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
		
        if (mRan.nextBoolean())
        {
            mRandomColor[0] = 0xFFFF0000;
            mRandomColor[1] = 0xFF0000FF;
        }
        else
        {
            mRandomColor[0] = 0xFF0000FF;
            mRandomColor[1] = 0xFFFF0000;
        }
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
        if (mSwitch)
        {
            paint.setColor(mRandomColor[0]);
            canvas.drawCircle(mX, mY, mSetColorSize1, paint);
            // The test uses <= before adding, so each disc can end one step past its target
            // radius, after which it stops growing.
            if (mSetColorSize1 <= mRadius1)
                mSetColorSize1 += mSetColorSize1_1;

            paint.setColor(mRandomColor[1]);
            canvas.drawCircle(mX, mY, mSetColorSize2, paint);
            if (mSetColorSize2 <= mRadius2)
                mSetColorSize2 += mSetColorSize2_1;
				
            // moves two speed steps per frame
            if (mDirectionX)
                mX = mX + mSpeedX + mSpeedX;
            else
                mX = mX - mSpeedX - mSpeedX;
				
            if (mDirectionY)
                mY = mY + mSpeedY + mSpeedY;
            else
                mY = mY - mSpeedY - mSpeedY;
				
            // Each of the four checks switches the projectile off once the whole box lies beyond
            // one edge. Clearing both sizes lets the next launch grow the discs again from zero.
            if (getLeft() >= mScreenWidth)
            {
                mSwitch = false;
                mSetColorSize1 = mSetColorSize2 = 0;
            }
            if (getTop() >= mScreenHeight)
            {
                mSwitch = false;
                mSetColorSize1 = mSetColorSize2 = 0;
            }
            if (getRight() <= 0)
            {
                mSwitch = false;
                mSetColorSize1 = mSetColorSize2 = 0;
            }
            if (getBottom() <= 0)
            {
                mSwitch = false;
                mSetColorSize1 = mSetColorSize2 = 0;
            }
        }
    }
}
