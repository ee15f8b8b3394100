/*
 * Moves a disc with a radius of one brick width straight along x, in the direction given to setXY,
 * and switches it off once it has fully left past the left or right side of the screen. The
 * constructor does not set the speed, so the caller must supply it through setSpeedX before
 * launching; otherwise the disc stays where it was placed. Color and the angry flag are stored for
 * the caller, and only the color affects drawing.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

public class NormalBoss3_Attack3_1 implements DrawObject
{
	private boolean mSwitch, mAngrySwitch;
    private float mX, mY;
    private float mRadius;
    private int mColor = 0xFFFFFF00;
	private boolean mDirection;
    private float mSpeedX;
    private int mScreenWidth, mScreenHeight;
    
    public NormalBoss3_Attack3_1(float brickWidth, int screenWidth, int screenHeight)
    {
        mRadius = brickWidth;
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
        return mX - mRadius;
    }
    
    public float getTop()
    {
        return mY - mRadius;
    }
    
    public float getRight()
    {
        return mX + mRadius;
    }
    
    public float getBottom()
    {
        return mY + mRadius;
    }
    
    public boolean getSwitch()
    {
        return mSwitch;
    }
    
    public void setSwitch(boolean on)
    {
        mSwitch = on;
    }
    
    public float getSpeedX()
    {
        return mSpeedX;
    }
    
    public void setSpeedX(float speedX)
    {
        mSpeedX = speedX;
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
    
    /**
     * A direction of true moves the disc toward larger x on every draw, and false moves it toward
     * smaller x.
     */
    public void setXY(float x, float y, boolean direction)
    {
        mX = x;
        mY = y;
        mDirection = direction;
    }
    
    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        if (mSwitch)
        {
            paint.setColor(mColor);
            canvas.drawCircle(mX, mY, mRadius, paint);
			
            if (mDirection)
                mX += mSpeedX;
            else
                mX -= mSpeedX;
				
            // Only the horizontal edges are checked because y never changes after setXY. The disc
            // switches off once its whole box is past either side.
            if ((getRight() < 0 || getLeft() > mScreenWidth))
                mSwitch = false;
        }
    }
}
