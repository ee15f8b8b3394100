/*
 * Drives a falling vertical beam. Once it is placed with setXY and switched on, each draw call
 * paints a line five brick widths long, running downward from its position, and then drops it by
 * three brick widths. The beam turns itself off after its top passes the bottom of the screen.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

public class NormalBoss3_Attack1 implements DrawObject
{
	private boolean mSwitch, mAngrySwitch;
    private float mX, mY;
    private float mStrokeWidth;
    private float mLeftRight, mTopBottom;
    private float mLength;
    private float mSpeedY;
    private int mColor = 0xFFFFFF00;
    private int mScreenHeight;
    
    public NormalBoss3_Attack1(float brickWidth, int screenHeight)
    {
        mStrokeWidth = brickWidth / 5;
        mLength = brickWidth * 5;
        // The hit box spans half the stroke on each side of x, so it matches the thickness of the
        // drawn line.
        mLeftRight = mStrokeWidth / 2;
        mTopBottom = mLength;
        mSpeedY = brickWidth * 3;
        mScreenHeight = screenHeight;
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
        return mX - mLeftRight;
    }
    
    /**
     * The beam hangs below its anchor point, so the top is y itself and the bottom is y plus the
     * length.
     */
    public float getTop()
    {
        return mY;
    }
    
    public float getRight()
    {
        return mX + mLeftRight;
    }
    
    public float getBottom()
    {
        return mY + mLength;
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
    
    public boolean getAngrySwitch()
    {
        return mAngrySwitch;
    }
    
    public void setAngrySwitch(boolean angry)
    {
        mAngrySwitch = angry;
    }
    
    public void setColor(int color)
    {
        mColor = color;
    }
    
    public void setXY(float x, float y)
    {
        mX = x;
        mY = y;
    }
    
    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        if (mSwitch)
        {
            paint.setStrokeWidth(mStrokeWidth);
            paint.setColor(mColor);
            canvas.drawLine(mX, mY, mX, mY + mLength, paint);
            mY += mSpeedY;
			
            // The switch is cleared only past the bottom edge, since the beam never moves sideways
            // or upward.
            if (getTop() > mScreenHeight)
                mSwitch = false;
        }
    }
}
