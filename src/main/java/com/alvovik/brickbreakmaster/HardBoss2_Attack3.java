/*
 * A sweeping attack in which a flickering copy of the boss sprite slides sideways from its start
 * X. It fires two beams straight down from its eye positions, and the beams lengthen each draw.
 * Leaving one side of the screen wraps it to the other side and counts a pass. After more than two
 * passes, once it returns within three speed steps of the start X, it stops there, fades out one
 * alpha step per draw, then resets and switches itself off. The `getAttack*` methods give each
 * beam's rectangle for hit tests, using the same eye offsets as `draw`.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HardBoss2_Attack3 implements DrawObject {

    private int[] mColor; //[color] 하양, 검정

    private float mX; //좌표
    private float mY;

    /**
     * Start X; the sweep ends here and the reset restores it.
     */
    private float mX1;

    private float mSizeX;
    private float mSizeY;

    private float mAdjustLocationX; //이미지 길이 줄이기
    private float mAdjustLocationY;

    private float mRadius; //반지름

    private float mSpeedX; //좌우 스피드
    private float mSpeedY; //아래 스피드

    private float mStrokeWidth; //스트로크 넓이
    /**
     * Half the beam width, matching half of `mStrokeWidth` because a stroke is centered on its
     * line.
     */
    private float mLeftRight; //좌우표시 길이
    /**
     * Current beam length. It grows by `mSpeedY` (one radius) per draw until it passes the screen
     * height, and is set back to 0 when the attack finishes.
     */
    private float mLength; //표시 길이

    /**
     * Number of times the sprite has wrapped past a screen edge.
     */
    private int mCount;

    /**
     * Starts at 85. While `mCount` is 2 or less it is re-rolled each draw for flicker; during the
     * fade-out it counts down to 0.
     */
    private int mAlpha; //투명도

    private boolean mDirection; //이동 방향 (true: 오른쪽)

    private boolean mSwitch; //스위치

    private Bitmap[] mImage; //이미지

    private int mBossImageIndex;

    private int mScreenWidth;
    private int mScreenHeight;

    private Random mRan;

    public HardBoss2_Attack3(ImageSetting imageSetting, float radius, int width, int height, float x, float y, float sizeX, float sizeY, boolean direction) {

        mColor = new int[] {0xffffffff, 0xff000000};
        mAlpha = 85;
        mRan = new Random();

        mImage = imageSetting.getHardBoss2_Image(); //이미지 가져오기

        mRadius = radius;

        mScreenWidth = width;
        mScreenHeight= height;

        mX = x;
        mX1 = mX;
        mY = y;

        mSizeX = sizeX/1.138f; //가로 크기 보정
        mSizeY = sizeY;

        mAdjustLocationX = mSizeX/2; //[Left], [Top] 계산을 위한 이미지 길이 조절
        mAdjustLocationY = mSizeY/2;

        mStrokeWidth = radius*2;
        mLeftRight = radius;

        // The horizontal step is a tenth of the radius, e.g. radius 20 moves 2 pixels per draw.
        mSpeedX = radius/10;
        mSpeedY = radius;

        mDirection = direction;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getLeft() { //보스 기준
        return mX - mAdjustLocationX;
    }

    public float getTop() { //보스 기준
        return mY - mAdjustLocationY;
    }

    public float getRight() { //보스 기준
        return mX + mAdjustLocationX;
    }

    public float getBottom() { //보스 기준
        return mY + mAdjustLocationY;
    }

    public float getLeftEyes() { //왼쪽 눈 X 좌표
        return mX - (mSizeX/4);
    }

    public float getRightEyes() { //오른쪽 눈 X 좌표
        return mX + (mSizeX/4);
    }

    public float getAttackLeft_Left() { //공격 X시작 좌표
        return getLeftEyes() - mLeftRight;
    }

    public float getAttackTop_Left() {
        return mY;
    }

    public float getAttackRight_Left() { //공격 X끝 좌표
        return getLeftEyes() + mLeftRight;
    }

    public float getAttackBottom_Left() {
        return mY+ mLength;
    }

    public float getAttackLeft_Right() { //공격 X시작 좌표
        return getRightEyes() - mLeftRight;
    }

    public float getAttackTop_Right() {
        return mY;
    }

    public float getAttackRight_Right() { //공격 X끝 좌표
        return getRightEyes() + mLeftRight;
    }

    public float getAttackBottom_Right() {
        return mY+ mLength;
    }


    public boolean getSwitch() {
        return mSwitch;
    }

    public void setSwitch(boolean Switch) {
        mSwitch = Switch;
    }

    public void setXY(float x, float y) {
        mX = x;
        mY = y;
    }


    public void draw(Canvas canvas, Paint paint) {
        if (mSwitch) {

            paint.setAlpha(mAlpha);

            // Picks frame 0 or 1 at random on each draw so the sprite flickers.
            mBossImageIndex = mRan.nextInt(2);
            canvas.drawBitmap(mImage[mBossImageIndex], mX - mAdjustLocationX, mY - mAdjustLocationY, paint); //보스 기준으로

            if (mDirection == true) { //오른쪽으로
                mX = mX + mSpeedX;
            } else {
                mX = mX - mSpeedX;
            }

            // The stop test only runs after three wraps, so the sprite has crossed the screen
            // several times before it can settle.
            if (mCount > 2) {

                // Example: with radius 20 the step is 2, so any X within 6 pixels of `mX1` counts
                // as arrived.
                if (mX <= mX1 + (mSpeedX * 3) && mX >= mX1 - (mSpeedX * 3)) { //스피드 *3 범위로 비교해야 좌표를 건너뛰지 않음
                    mX = mX1;

                    // With zero speed the X stays fixed while alpha falls by one per draw. Alpha
                    // keeps its last rolled value (85 to 170), so the fade lasts that many draws.
                    mSpeedX = 0;

                    if (mAlpha > 0) {
                        mAlpha--;
                    } else {
                        // Restores the constructor's alpha and speed and clears the counters, so a
                        // later `setSwitch(true)` replays the attack from the start.
                        mAlpha = 85;
                        mX = mX1;
                        mSpeedX = mRadius/10;

                        mCount = 0;

                        mLength = 0;

                        mSwitch = false;
                    }
                }
            } else {
                // `nextInt(86) + 85` gives an alpha from 85 to 170.
                mAlpha = mRan.nextInt(86) + 85;
            }


            if (getLeft() >= mScreenWidth && mDirection == true) { //오른쪽으로 이동중에 오른쪽 끝을 벗어났을 때
                mCount++;

                // Wraps to one full width left of the screen, which is half a width beyond the
                // left edge for the sprite's left side.
                mX = 0 - mSizeX;
            }

            if (getRight() <= 0 && mDirection == false) { //왼쪽으로 이동중에 왼쪽 끝을 벗어났을 때
                mCount++;

                mX = mScreenWidth + mSizeX;
            }

            // One random color is shared by both beams and both circles in this draw.
            int color = mColor[mRan.nextInt(2)];

            float leftAttackLeft_Left = mX - (mSizeX/4); //왼쪽눈 좌표
            float rightAttackLeft_Right = mX + (mSizeX/4); //오른쪽눈 좌표

            paint.setStrokeWidth(mStrokeWidth);
            paint.setColor(color);
            // `setColor` replaces the alpha with the color's own opaque alpha, so `mAlpha` is
            // applied again after it.
            paint.setAlpha(mAlpha);

            canvas.drawLine(leftAttackLeft_Left, mY, leftAttackLeft_Left, mY + mLength, paint); //라인 그려주기
            canvas.drawLine(rightAttackLeft_Right, mY, rightAttackLeft_Right, mY + mLength, paint);

            canvas.drawCircle(leftAttackLeft_Left, mY, mRadius, paint); //원도 그려주기
            canvas.drawCircle(rightAttackLeft_Right, mY, mRadius, paint);


            // Growth stops once the beam is longer than the screen height, overshooting by at most
            // one step.
            if (mLength <= mScreenHeight) {
                mLength = mLength + mSpeedY;
            }
        }
    }
}
