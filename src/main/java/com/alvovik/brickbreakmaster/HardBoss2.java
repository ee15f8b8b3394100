/*
 * Draws a boss sprite whose behaviour follows a numbered state; the caller sets states and `draw`
 * also advances some of them itself. In state 3 the sprite is drawn semi-transparent, and once the
 * HP passed through `setHP` is zero or below it jumps back to its starting position and moves to
 * state 4. In state 5 it stays put for 150 draws before state 6. In state 6 it shrinks a little
 * each draw until it is under 3 percent of its size, then sets state 7. Other states, or a false
 * switch, draw nothing; the edge and eye getters let other objects place hits and attacks relative
 * to the sprite.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HardBoss2 implements DrawObject {

    private Bitmap[] mBossImage; //보스 이미지
    /**
     * Selects the frame of `mBossImage` that is drawn. `setImageIndex1` toggles it between 0 and 2
     * and `setImageIndex2` toggles it between 0 and 1, so the image array needs at least three
     * frames.
     */
    private int mBossImageIndex;

    private float mRadius;

    private float mSpeedX;
    private float mSpeedY;
    private int mHP; //HP
    private float mSpeedY_Plus;
    private int mIndexCount;

    private int mScreenWidth;
    private int mScreenHeight;

    private float mX;
    private float mY;

    /**
     * Spawn position, kept so state 3 can put the boss back there when its HP runs out.
     */
    private float mX1;
    private float mY1;


    private boolean mSwitch = true; //보스 등장 (Switch)


    private float mSizeX;
    /**
     * Current width and height while the sprite shrinks in state 6; they start equal to the full
     * size and only shrink.
     */
    private float mSizeX1;
    private float mSizeY;
    private float mSizeY1;

    /**
     * Half of width and height; the center minus these gives the top-left corner used both for
     * drawing and for the edge getters.
     */
    private float mAdjustLocationX; //이미지 길이 줄이기
    private float mAdjustLocationY;

    private int mStateNumber; //스테이트

    /**
     * Counts draws spent in state 5; it is never reset here, so entering state 5 again continues
     * from the old count.
     */
    private int mShowingBomb;

    private Random mRan;

    public HardBoss2(ImageSetting imageSetting, float radius, int width, int height, float x, float y, float sizeX, float sizeY) { //생성자
        mStateNumber = 1;
        mRan = new Random();

        mBossImage = imageSetting.getHardBoss2_Image(); //이미지 가져오기
        mRadius = radius;

        mScreenWidth = width;
        mScreenHeight= height;

        mX = x;
        mX1 = mX;

        mY = y;
        mY1 = mY;

        // The width is divided by a fixed factor first, so the half-width, eye offsets and shrink
        // steps all derive from the corrected width.
        mSizeX = sizeX/1.138f; //가로 크기 보정
        mSizeX1 = mSizeX;
        mSizeY = sizeY;
        mSizeY1 = mSizeY;

        mAdjustLocationX = mSizeX/2; //[Left], [Top] 계산을 위한 이미지 길이 조절
        mAdjustLocationY = mSizeY/2;
    }

    public boolean getSwitch() { //boolean get
        return mSwitch;
    }

    public void setSwitch(boolean Switch) { //boolean set
        mSwitch = Switch;
    }

    public float getX() { //X get
        return mX;
    }

    public float getY() { //Y get
        return mY;
    }

    public float getLeft() { //Left get
        return mX -mAdjustLocationX;
    }

    public float getTop() { //Top get
        return mY -mAdjustLocationY;
    }

    public float getRight() { //Right get
        return mX +mAdjustLocationX;
    }

    public float getBottom() { //Bottom get
        return mY +mAdjustLocationY;
    }

    /**
     * Y of a point three tenths of the height above the center, e.g. height 200 gives mY - 60.
     */
    public float getStarLocation() {
        return mY - ((mSizeY/10)*3);
    }

    /**
     * The eyes sit a quarter of the width either side of the center, e.g. width 200 puts them at
     * mX - 50 and mX + 50.
     */
    public float getLeftEyes() { //왼쪽 눈 X 좌표
        return mX - (mSizeX/4);
    }

    public float getRightEyes() { //오른쪽 눈 X 좌표
        return mX + (mSizeX/4);
    }

    public void setHP(int hp) { //HP set
        mHP = hp;
    }

    public int getStateNumber() { //스테이트 get
        return mStateNumber;
    }

    public void setStateNumber(int number) { //스테이트 set
        mStateNumber = number;
    }

    /**
     * Any index other than 0 goes back to 0, so mixing calls to both toggles always returns to
     * frame 0 in between.
     */
    public void setImageIndex1() {

        if(mBossImageIndex == 0) { //눈 깜빡거리게
            mBossImageIndex = 2;
        } else {
            mBossImageIndex = 0;
        }
    }

    public void setImageIndex2() {

        if(mBossImageIndex == 0) { //눈 깜빡거리게2
            mBossImageIndex = 1;
        } else {
            mBossImageIndex = 0;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        if (mSwitch) {
            if (mStateNumber == 3) {
                // This alpha is set on the caller's Paint and stays on it for whatever the caller
                // draws next.
                paint.setAlpha(170);
                canvas.drawBitmap(mBossImage[mBossImageIndex], mX - mAdjustLocationX, mY - mAdjustLocationY, paint);

                if (mHP <= 0 ) {
                    mX = mX1;
                    mY = mY1;

                    mStateNumber = 4;
                }
            } else if (mStateNumber == 5) {
                // A null Paint draws the frame fully opaque, unlike the 170 alpha used in state 3.
                canvas.drawBitmap(mBossImage[mBossImageIndex], mX - mAdjustLocationX, mY - mAdjustLocationY, null);

                mShowingBomb++;

                if (mShowingBomb >= 150) {
                    mStateNumber = 6;
                }
            } else if (mStateNumber == 6) {
                // Drawn centered using the current shrunken size rather than the fixed half-size
                // offsets.
                canvas.drawBitmap(mBossImage[mBossImageIndex], mX - (mSizeX1 / 2), mY - (mSizeY1 / 2), null);

                // The frame slot is overwritten with a copy scaled to the current size, so the
                // next draw uses the smaller bitmap and the full-size frame is no longer held in
                // that slot.
                mBossImage[mBossImageIndex] = Bitmap.createScaledBitmap(mBossImage[mBossImageIndex], (int) mSizeX1, (int) mSizeY1, true);

                // Each step removes 1/300 of the full size. Example: a width of 300 loses 1 per
                // draw, from 300 down to 9, which is 3 percent and fails the test. That gives 291
                // shrinking draws, then state 7.
                if (mSizeX1 > ((mSizeX / 100) * 3) && mSizeY1 > ((mSizeY / 100) * 3)) {
                    mSizeX1 = mSizeX1 - (mSizeX / 300);
                    mSizeY1 = mSizeY1 - (mSizeY / 300);
                } else {
                    mStateNumber = 7;
                }
            }
        }
    }
}
