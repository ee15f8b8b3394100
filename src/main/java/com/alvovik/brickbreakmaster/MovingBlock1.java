/*
 * A rectangular block that bounces around the screen and moves itself each time it is drawn,
 * filled and outlined in random colours and labelled with its remaining hit count. Hits flagged
 * with setCollision are applied on the next draw. That draw takes one point of hardness and, once
 * hardness reaches zero, stops drawing and moving the block. Speeds come from setSpeedXY, which
 * scales one of five pairs from the radius, and are re-rolled whenever the block touches a screen
 * edge.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class MovingBlock1 implements DrawObject
{
    private int mHard;
    private float mTextSize;
    private float mSpeedX;
    private float mSpeedY;
    private float mRadius;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    private boolean mIsCollision;
    private boolean mTrapSwitch = true;
    private boolean mIsExist = true;

    /**
     * Direction flags: true moves the block right or down and false moves it left or up. Both
     * start false, so the first frames move up and to the left.
     */
    private boolean mDirectionX;
    private boolean mDirectionY;

    private Random mRan = new Random();
    /**
     * Each channel is picked from 0 to 254 once, when the block is built, so a block keeps its
     * colours for its whole life.
     */
    private int mColorR = mRan.nextInt(255);
    private int mColorG = mRan.nextInt(255);
    private int mColorB = mRan.nextInt(255);
    private int mStrokeR = mRan.nextInt(255);
    private int mStrokeG = mRan.nextInt(255);
    private int mStrokeB = mRan.nextInt(255);


    public MovingBlock1(float left, float top, float right, float bottom, int hard, float radius, int screenWidth, int screenHeight)
    {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mHard = hard;
        // Text size is the diameter, so a radius of 10 gives 20 pixel digits.
        mTextSize = radius*2;
        mRadius = radius;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

        // setSpeedXY reads mRadius, so it must run after mRadius is assigned.
        setSpeedXY();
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
        return  mBottom;
    }

    public int getHard()
    {
        return mHard;
    }

    public void setLTRB(float left, float top, float right, float bottom)
    {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public void setCollision()
    {
        mIsCollision = true;
    }

    public boolean getIsExist()
    {
        return mIsExist;
    }

    public void setIsExist(boolean trigger)
    {
        mIsExist = trigger;
    }

    public boolean getTrapSwitch()
    {
        return mTrapSwitch;
    }

    public void setTrapSwitch(boolean TrapSwitch)
    {
        mTrapSwitch = TrapSwitch;
    }

    public void minusHard()
    {
        mHard--;
    }

    public float getSpeedX()
    {
        return mSpeedX;
    }

    public void setSpeedX(float speedX)
    {
        mSpeedX = speedX;
    }

    public float getSpeedY()
    {
        return mSpeedY;
    }

    public void setSpeedY(float speedY)
    {
        mSpeedY = speedY;
    }

    /**
     * Each of the five cases is equally likely. The base speed is radius/3, and one axis gets the
     * full base while the other gets the full base, half of it or a third of it. For example, a
     * radius of 30 gives a base of 10, so case 1 yields X 10 and Y 5, and case 4 yields X about
     * 3.33 and Y 10. These are magnitudes only, because the direction flags choose the sign.
     */
    public void setSpeedXY()
    {
        int ranSpeed = mRan.nextInt(5);
        switch (ranSpeed)
        {
            case 0:
                mSpeedX = (mRadius/3);
                mSpeedY = (mRadius/3);
                break;

            case 1:
                mSpeedX = (mRadius/3);
                mSpeedY = (mRadius/3)/2;
                break;

            case 2:
                mSpeedX = (mRadius/3);
                mSpeedY = (mRadius/3)/3;
                break;

            case 3:
                mSpeedX = (mRadius/3)/2;
                mSpeedY = (mRadius/3);
                break;

            case 4:
                mSpeedX = (mRadius/3)/3;
                mSpeedY = (mRadius/3);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        // A block that no longer exists is neither drawn nor moved.
        if (mIsExist)
        {
            // The collision flag is a single boolean, so several setCollision calls between two
            // frames count as one hit. A block with hardness 1 disappears on that frame without
            // being drawn.
            if (mIsCollision)
            {
                mHard--;
                mIsCollision = false;
                if (mHard <= 0)
                {
                    mIsExist = false;
                    return;
                }
            }

            paint.setColor(Color.rgb(mColorR, mColorG, mColorB));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);

            paint.setColor(Color.rgb(mStrokeR, mStrokeG, mStrokeB));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(mTextSize);
            // The number is shown only while two or more hits remain.
            if (mHard >= 2)
            {
                // The baseline is lowered by a third of the text size so the digits sit near the
                // vertical centre of the block.
                canvas.drawText(String.valueOf(mHard), getCenterX(), getCenterY()+paint.getTextSize()/3, paint);
            }

            // Movement happens after drawing, so each frame shows the position from before that
            // frame's step.
            if (mDirectionX)
            {
                mLeft = mLeft + mSpeedX;
                mRight = mRight + mSpeedX;
            }
            else
            {
                mLeft = mLeft - mSpeedX;
                mRight = mRight - mSpeedX;
            }

            if (mDirectionY)
            {
                mTop = mTop + mSpeedY;
                mBottom = mBottom + mSpeedY;
            }
            else
            {
                mTop = mTop - mSpeedY;
                mBottom = mBottom - mSpeedY;
            }

            // Each edge test points the axis that hit back into the screen, picks a random
            // direction for the other axis and re-rolls the speeds. The block is not clamped, so
            // it can overshoot an edge by up to one step before it turns back. The tests are
            // independent, so at a corner more than one can fire in the same frame.
            if (mLeft <= 0)
            {
                mDirectionX = true;
                mDirectionY = mRan.nextBoolean();
                setSpeedXY();
            }
            if (mTop <= 0)
            {
                mDirectionY = true;
                mDirectionX = mRan.nextBoolean();
                setSpeedXY();
            }
            if (mRight >= mScreenWidth)
            {
                mDirectionX = false;
                mDirectionY = mRan.nextBoolean();
                setSpeedXY();
            }
            if (mBottom >= mScreenHeight)
            {
                mDirectionY = false;
                mDirectionX = mRan.nextBoolean();
                setSpeedXY();
            }
        }
    }
}
