/*
 * Holds the paddle's four edges as floats and draws it either as a filled body with two side bands
 * and a centre band, or as the Skill2 image when that switch is on and an image was loaded. Every
 * geometry getter derives its value from the edges, mSpeedSet and mBallRadius on each call, so
 * moving or resizing the pad through setLeftRight updates the zones at once. The blink after a hit
 * is advanced by draw itself: setAlphaSwitch(true) starts it and each draw call moves the frame
 * counter on until it switches itself off. The top and bottom backups are plain storage that the
 * pad never restores on its own.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Pad implements DrawObject {

    // Pad edges (kept as values instead of a Rect)
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;

    // Top and bottom saved before Skill2 lifts the pad
    private float mTopBackup;
    private float mBottomBackup;

    // Each side zone is (right - left) / mSpeedSet wide: 4 for the normal width, 12 for the tripled one
    private float mSpeedSet = 4;

    // The hit points lie one ball radius either side of the centre
    private float mBallRadius;

    // Colors: body, hit point, sides
    private int mPadColor;
    private int mHitPointColor;
    private int mSideColor;

    // Alpha: index 0 is the normal alpha, indices 1 to 3 are the blink steps after a hit
    private int[] mAlpha = {255, 40, 120, 200};
    /**
     * True only while a blink runs; draw clears it by itself once the blink is over.
     */
    private boolean mAlphaSwitch;
    /**
     * Counts the frames of the blink, 0 to 47, and is not an index into mAlpha; draw turns it into
     * one.
     */
    private int mAlphaIndex123;

    // Skill2 draws its image over the pad
    private boolean mSkill2_Switch;
    private Bitmap mSkill2_Image;
    /**
     * Reused by every Skill2 draw, so no new RectF is made per frame.
     */
    private RectF mRect = new RectF();

    // Constructor: image, left, top, right, bottom, ball radius, pad color, hit point color, side color
    public Pad(ImageSetting imageSetting, float left, float top, float right, float bottom, float ballRadius, int padColor, int hitPointColor, int sideColor) {
        // mSpeedSet is not set here and keeps its default of 4 until setLeftRight is called; both
        // backups stay 0 until set.
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mBallRadius = ballRadius;
        mPadColor = padColor;
        mHitPointColor = hitPointColor;
        mSideColor = sideColor;
        // The main screen passes no image setting
        if (imageSetting != null)
            mSkill2_Image = imageSetting.getSkill2_Image();
    }

    // Centre
    public float getX() { return mLeft + (mRight - mLeft) / 2; }
    public float getY() { return mTop + (mBottom - mTop) / 2; }

    public float getLeft() { return mLeft; }
    public float getTop() { return mTop; }
    public float getRight() { return mRight; }
    public float getBottom() { return mBottom; }

    /**
     * No check keeps top above bottom; the caller keeps the edges in order.
     */
    public void setTop(float top) { mTop = top; }
    public void setBottom(float bottom) { mBottom = bottom; }

    /**
     * Moves or resizes the pad sideways; speedSet divides the width into the side zones, so 4
     * gives a quarter of the pad on each side.
     */
    public void setLeftRight(float left, float right, float speedSet) {
        mLeft = left;
        mRight = right;
        mSpeedSet = speedSet;
    }

    public void setTopBottom(float top, float bottom) {
        mTop = top;
        mBottom = bottom;
    }

    // getAndSet Backup
    public float getTopBackup() { return mTopBackup; }
    public void setTopBackup(float topBackup) { mTopBackup = topBackup; }
    public float getBottomBackup() { return mBottomBackup; }
    public void setBottomBackup(float bottomBackup) { mBottomBackup = bottomBackup; }

    // A ball centre at or left of this x is in the left side zone, at or right of the other in the right one
    public float getLeftSpeedSet() { return mLeft + (mRight - mLeft) / mSpeedSet; }
    /**
     * With left 100, right 300 and speedSet 4, the left bound is 150 and the right bound is 250,
     * so each zone is 50 wide; a tripled pad from 100 to 700 with speedSet 12 also gets 50-wide
     * zones.
     */
    public float getRightSpeedSet() { return mRight - (mRight - mLeft) / mSpeedSet; }

    // Harmful things hurt the pad only between the hit points
    public float getLeftHitPoint() { return getX() - mBallRadius; }
    /**
     * The band is two ball radii wide whatever the pad's width: with a centre of 200 and a radius
     * of 10 it runs from 190 to 210.
     */
    public float getRightHitPoint() { return getX() + mBallRadius; }

    // Skill2
    public void setSkill2_Switch(boolean skill2_Switch) { mSkill2_Switch = skill2_Switch; }

    // Alpha
    public void setAlphaSwitch(boolean alphaSwitch) { mAlphaSwitch = alphaSwitch; }
    /**
     * A value of 48 or more still gives one blink frame, then ends the blink and resets the
     * counter at that same draw.
     */
    public void setAlphaIndex123(int index) { mAlphaIndex123 = index; }
    /**
     * Changes the resting alpha used whenever no blink runs, including for the Skill2 image; the
     * blink steps keep their fixed values.
     */
    public void setAlphaIndex0(int alpha) { mAlpha[0] = alpha; }

    // Draw
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The alpha is chosen before the Skill2 branch, so the image blinks as well.
        int alpha = mAlpha[0];
        // After a hit the pad blinks through steps 1 to 3, four frames each, for 48 frames
        if (mAlphaSwitch) {
            // Frames 0-3 give index 1 (40), frames 4-7 give index 2 (120), frames 8-11 give index
            // 3 (200), and frame 12 starts over at 40, so the 48 frames hold four rounds of the
            // three steps.
            alpha = mAlpha[mAlphaIndex123 / 4 % 3 + 1];
            mAlphaIndex123++;
            // The counter is set back to 0 here, so the next setAlphaSwitch(true) starts at the
            // first step without a call to setAlphaIndex123.
            if (mAlphaIndex123 >= 48) {
                mAlphaSwitch = false;
                mAlphaIndex123 = 0;
            }
        }

        // Set once, for the bitmap and for all three rectangles.
        paint.setStyle(Paint.Style.FILL);
        // With no image, for example on the main screen, the switch alone falls back to the plain
        // rectangles.
        if (mSkill2_Switch && mSkill2_Image != null) {
            mRect.set(mLeft, mTop, mRight, mBottom);
            // drawBitmap uses the paint's alpha but not its colour, so the colour left from an
            // earlier frame does not tint the image.
            paint.setAlpha(alpha);
            canvas.drawBitmap(mSkill2_Image, null, mRect, paint);
            // Returning here skips the rectangles, so the image replaces the whole pad.
            return;
        }

        // Body, then the side zones, then the hit points; alpha after setColor, which resets it
        paint.setColor(mPadColor);
        paint.setAlpha(alpha);
        // Later rectangles paint over earlier ones, so the side bands cover the body and the
        // centre band wins wherever it meets a side band on a narrow pad.
        canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);

        paint.setColor(mSideColor);
        paint.setAlpha(alpha);
        canvas.drawRect(mLeft, mTop, getLeftSpeedSet(), mBottom, paint);
        canvas.drawRect(getRightSpeedSet(), mTop, mRight, mBottom, paint);

        paint.setColor(mHitPointColor);
        paint.setAlpha(alpha);
        canvas.drawRect(getLeftHitPoint(), mTop, getRightHitPoint(), mBottom, paint);
    }
}
