/*
 * A falling circle whose color is picked at random between white and black on each draw, so it
 * flickers. `setXY` places it and `setSwitch(true)` starts it; each draw it moves down by the
 * fixed speed given to the constructor. It switches itself off once it is entirely below the
 * screen.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HardBoss2_Attack2 implements DrawObject {

    private int[] mColor; //[color] 하양, 검정

    private float mX;
    private float mY;

    private float mRadius;
    private float mSpeedY;

    private boolean mSwitch;

    private int mScreenHeight;

    private Random mRan;

    public HardBoss2_Attack2(float radius, float speedY, int height) {

        mColor = new int[] {0xffffffff, 0xff000000};
        mRan = new Random();

        mRadius = radius;
        mSpeedY = speedY;
        mScreenHeight = height;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getLeft() {
        return mX - mRadius;
    }

    public float getTop() {
        return mY - mRadius;
    }

    public float getRight() {
        return mX + mRadius;
    }

    public float getBottom() {
        return mY + mRadius;
    }

    public boolean getSwitch() {
        return mSwitch;
    }

    public void setSwitch(boolean Switch) {
        mSwitch = Switch;
    }

    /**
     * Only the position is set; speed and radius stay as given to the constructor.
     */
    public void setXY(float x, float y) {
        mX = x;
        mY = y;
    }



    public void draw(Canvas canvas, Paint paint) {
        if (mSwitch) {
            paint.setAlpha(127);
            paint.setColor(mColor[mRan.nextInt(2)]);
            canvas.drawCircle(mX, mY, mRadius, paint);

            mY = mY + mSpeedY;

            // The top edge past the screen height means the whole circle has left the screen.
            if (getTop() >= mScreenHeight) {

                mSwitch = false;
            }
        }
    }
}
