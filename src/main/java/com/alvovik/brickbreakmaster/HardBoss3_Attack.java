/*
 * An explosion effect drawn as two concentric circles, each colored red or yellow at random on
 * every draw. Both circles shrink toward a minimum radius while a shared alpha drops by 8 per
 * draw. When alpha reaches zero or below it switches off and restores its radii and alpha, so
 * `setSwitch(true)` replays it. `getRadius` reports the current outer radius.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HardBoss3_Attack implements DrawObject {

    private int mBoomColor[]; //[color] 빨간색, 노란색

    private float mX;
    private float mY;

    private float mRadius1;
    private float mRadius2;

    private float mRadius3;

    private float mRadius1_Backup;
    private float mRadius2_Backup;

    private float mSetSize1;
    private float mSetSize2;

    private boolean mSwitch;

    private int mAlpha;

    private Random mRan;

    /**
     * Inner radius is `radius` and outer is `2 * radius`. The inner one shrinks by radius/7.5 per
     * draw and the outer by radius/15; with radius 30 that is 30 shrinking by 4 and 60 shrinking
     * by 2. `range` is the floor both shrink toward.
     */
    public HardBoss3_Attack(float radius, float range) {
        mBoomColor = new int[] {0xffff0000, 0xffffff00};
        mAlpha = 255;
        mRan = new Random();

        mRadius1 = radius;
        mRadius2 = radius*2;

        mRadius1_Backup = mRadius1;
        mRadius2_Backup = mRadius2;

        mSetSize1 = mRadius1/7.5f;
        mSetSize2 = mRadius1/15;

        mRadius3 = range;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setXY(float x, float y) {
        mX = x;
        mY = y;
    }

    public boolean getSwitch() {
        return mSwitch;
    }

    public void setSwitch(boolean Switch) {
        mSwitch = Switch;
    }

    public float getRadius() {
        return mRadius2;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (mSwitch) {

            //1
            paint.setColor(mBoomColor[mRan.nextInt(2)]);
            // `setColor` resets alpha to opaque, so the fading alpha is applied after it.
            paint.setAlpha(mAlpha);
            canvas.drawCircle(mX, mY, mRadius1, paint);

            // Shrinking stops once a radius is at or below `range`, and it may end up to one step
            // below it.
            if (mRadius1 > mRadius3) {
                mRadius1 = mRadius1 - mSetSize1;
            }

            //2
            paint.setColor(mBoomColor[mRan.nextInt(2)]);
            paint.setAlpha(mAlpha);
            canvas.drawCircle(mX, mY, mRadius2, paint);

            if (mRadius2 > mRadius3) {
                mRadius2 = mRadius2 - mSetSize2;
            }

            // From 255, alpha is 7 after 31 draws and -1 after 32, so the effect lasts 32 draws.
            mAlpha = mAlpha - 8;

            if (mAlpha <= 0) {

                mSwitch = false;

                mRadius1 = mRadius1_Backup;
                mRadius2 = mRadius2_Backup;

                mAlpha = 255;
            }
        }
    }
}
