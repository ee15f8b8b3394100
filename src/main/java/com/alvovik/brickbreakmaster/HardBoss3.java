/*
 * Draws a boss whose behaviour follows a numbered state that the caller sets and `draw` partly
 * advances. `setXY` puts it at a random X just above the top edge with zero speed. State 3 draws
 * it falling faster and faster; when the HP passed through `setHP` is zero or below it moves to
 * the horizontal center, a quarter of the way down, and sets state 4. State 5 waits 150 draws
 * before state 6, and state 6 shrinks it until it is under 3 percent of its size, then sets state
 * 7. Other states draw nothing.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HardBoss3 implements DrawObject {

    private Bitmap mBossImage; //보스 이미지

    private float mRadius;

    private float mSpeedX;
    private float mSpeedY;
    private int mHP; //HP
    private float mSpeedY_Plus;

    private int mScreenWidth;
    private int mScreenHeight;

    private float mX;
    private float mY;

    private float mX1;
    private float mY1;



    private float mSizeX;
    private float mSizeX1;
    private float mSizeY;
    private float mSizeY1;

    private float mAdjustLocationX; //이미지 길이 줄이기
    private float mAdjustLocationY;

    private int mStateNumber; //스테이트

    private int mShowingBomb;

    private Random mRan;

    public HardBoss3(ImageSetting imageSetting, float radius, int width, int height, float x, float y, float sizeX, float sizeY) { //생성자
        mStateNumber = 1;
        mRan = new Random();

        mBossImage = imageSetting.getHardBoss3_Image(); //이미지 가져오기
        mRadius = radius;

        mScreenWidth = width;
        mScreenHeight= height;

        mX = x;
        mX1 = mX;

        mY = y;
        mY1 = mY;

        mSizeX = sizeX;
        mSizeX1 = mSizeX;
        mSizeY = sizeY;
        mSizeY1 = mSizeY;

        mAdjustLocationX = mSizeX/2; //[Left], [Top] 계산을 위한 이미지 길이 조절
        mAdjustLocationY = mSizeY/2;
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

    public void setHP(int hp) { //HP set
        mHP = hp;
    }

    public int getStateNumber() { //스테이트 get
        return mStateNumber;
    }

    public void setStateNumber(int number) { //스테이트 set
        mStateNumber = number;
    }

    public void setXY() { //보스 좌표 값 설정
        // X is random in [0, width), so the width must be positive for `nextInt`. Y puts the
        // bottom edge at the top of the screen so the boss enters from above.
        mX = mRan.nextInt(mScreenWidth);
        mY = 0 - (mSizeY/2);

        mSpeedY = 0;
        mSpeedY_Plus = 0;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (mStateNumber == 3) { //가속하며 낙하

            canvas.drawBitmap(mBossImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);

            // Both the speed and its increment grow. Starting from zero, the per-draw moves are 0,
            // 0, 0.01, 0.03, 0.06 and so on, because the increment rises by 0.01 each draw.
            mY = mY +mSpeedY;
            mSpeedY = mSpeedY + mSpeedY_Plus;
            mSpeedY_Plus += 0.01f;

            if (mHP <= 0 ) {
                // Moves to half the width and a quarter of the height before handing state 4 to
                // the caller.
                mX = (mScreenWidth /2);
                mY = (mScreenHeight/4);

                mStateNumber = 4;
            }
        } else if (mStateNumber == 5) {
            canvas.drawBitmap(mBossImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);

            // Counts draws in state 5; it is not reset here, so entering state 5 again continues
            // from the old count.
            mShowingBomb++;

            if (mShowingBomb >= 150) {
                mStateNumber = 6;
            }
        } else if (mStateNumber == 6) {
            // Drawn centered using the current shrunken size.
            canvas.drawBitmap(mBossImage, mX - (mSizeX1 / 2), mY - (mSizeY1 / 2), null);

            // Replaces the bitmap with a scaled copy of the previous, already reduced bitmap; the
            // full-size image is no longer held.
            mBossImage = Bitmap.createScaledBitmap(mBossImage, (int) mSizeX1, (int) mSizeY1, true);

            // Each step removes 1/300 of the full size. Example: a height of 600 loses 2 per draw
            // until it reaches 18, which is 3 percent, then state 7 is set.
            if (mSizeX1 > ((mSizeX / 100) * 3) && mSizeY1 > ((mSizeY / 100) * 3)) {
                mSizeX1 = mSizeX1 - (mSizeX / 300);
                mSizeY1 = mSizeY1 - (mSizeY / 300);
            } else {
                mStateNumber = 7;
            }
        }
    }
}
