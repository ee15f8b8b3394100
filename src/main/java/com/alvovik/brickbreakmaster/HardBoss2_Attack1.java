/*
 * A projectile drawn as a white disk with a black core; both start at zero size and grow toward
 * their target radii while it moves by a fixed velocity each draw. `setXY` places and aims it,
 * `setSwitch(true)` launches it, and `setSwitch(false)` stops it and resets the growth. Once fully
 * past the left or right edge its horizontal speed reverses, once fully above the top its vertical
 * speed reverses, and once fully below the bottom it switches itself off.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class HardBoss2_Attack1 implements DrawObject {

    private int mColor1; //[color] 하얀색
    private int mColor2; //[color] 검은색

    private float mX;
    private float mY;

    private float mSpeedX;
    private float mSpeedY;

    /**
     * The outer radius is twice the constructor radius and the inner radius equals it; the
     * bounding edges use the outer one.
     */
    private float mRadius1; //반지름1
    private float mRadius2; //반지름2

    /**
     * Radii currently drawn; each draw they grow by the matching `_1` step.
     */
    private float mSetColorSize1;
    private float mSetColorSize2;
    private float mSetColorSize1_1;
    private float mSetColorSize2_1;

    private int mDirection;

    private boolean mSwitch;

    private int mScreenWidth;
    private int mScreenHeight;


    public HardBoss2_Attack1(float radius, int width, int height) {
        mColor1 = Color.WHITE;
        mColor2 = Color.BLACK;

        mRadius1 = radius*2;
        mRadius2 = mRadius1/2;

        // Growth steps. With radius 20 the outer disk grows by 2 per draw toward 40 and the inner
        // by 1 toward 20. Because the test is <=, each disk stops one step past its target, at 42
        // and 21.
        mSetColorSize1_1 = radius/10;
        mSetColorSize2_1 = radius/20;

        mScreenWidth = width;
        mScreenHeight = height;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getLeft() {
        return mX - mRadius1;
    }

    public float getTop() {
        return mY - mRadius1;
    }

    public float getRight() {
        return mX + mRadius1;
    }

    public float getBottom() {
        return mY + mRadius1;
    }

    public boolean getSwitch() {
        return mSwitch;
    }

    public void setSwitch(boolean Switch) {
        mSwitch = Switch;

        // Clearing the sizes makes the next launch grow from zero again.
        if (mSwitch == false) {
            mSetColorSize1 = 0;
            mSetColorSize2 = 0;
        }
    }

    public void setXY(float x, float y, float speedX, float speedY) {
        mX = x;
        mY = y;

        mSpeedX = speedX;
        mSpeedY = speedY;
    }



    public void draw(Canvas canvas, Paint paint) {
        if (mSwitch) {
            paint.setColor(mColor1);
            canvas.drawCircle(mX, mY, mSetColorSize1, paint);

            // Growth happens after drawing, so the first frame after a launch draws radius-0
            // disks.
            if (mSetColorSize1 <= mRadius1) {
                mSetColorSize1 = mSetColorSize1 + mSetColorSize1_1;
            }

            paint.setColor(mColor2);
            canvas.drawCircle(mX, mY, mSetColorSize2, paint);

            if (mSetColorSize2 <= mRadius2) {
                mSetColorSize2 = mSetColorSize2 + mSetColorSize2_1;
            }

            mX = mX + mSpeedX; //이동
            mY = mY + mSpeedY;

            // These tests use the whole disk, so a reversal happens only once it is entirely
            // off-screen; the reversed speed then brings it back in.
            if (getLeft() >= mScreenWidth) { //오른쪽 끝을 벗어났을 때
                mSpeedX = -mSpeedX;
            }

            if (getBottom() <= 0) { //위로 이동중에 상단 끝 도달했을 때
                mSpeedY = -mSpeedY;
            }

            if (getRight() <= 0) { //왼쪽 끝을 벗어났을 때
                mSpeedX = -mSpeedX;
            }

            // Fully below the bottom edge: it switches off and clears the sizes, the same reset as
            // `setSwitch(false)`.
            if (getTop() >= mScreenHeight) {

                mSwitch = false;

                mSetColorSize1 = 0; //색 크기 초기화
                mSetColorSize2 = 0;
            }
        }
    }
}
