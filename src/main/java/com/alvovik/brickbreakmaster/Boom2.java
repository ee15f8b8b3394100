/*
 * An expanding, fading burst of two circles at one point, each circle colored at random from two
 * given colors on every frame. After setXY and setting the collision flag true, each draw grows
 * the outer circle toward twice the base radius and the inner one toward the base radius, then
 * lowers the alpha. Once fully transparent it clears the flag and resets sizes and alpha, so the
 * object can be started again.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Boom2 implements DrawObject {

    // 이펙트 원 변수 : x좌표, y좌표, 만드는 크기
    private float mX, mY, mRadius1, mRadius2;

    // 부딪힌 블럭의 색깔 2개 선언
    private int []mBoomColor = new int[2];

    // setColorSize1, setColorSize2
    private float mSetColorSize1, mSetColorSize2;

    // setColorSize1_Plus, setColorSize2_Plus
    private float mSetColorSize1_1, mSetColorSize2_1;

    // alpha
    private int mAlpha = 255;

    // 충돌체크 변수
    private boolean mCollisionCheck;

    // 랜덤 변수
    private Random mRan = new Random();

    // 생성자
    public Boom2(float radius, int colorIndex_0, int colorIndex_1){
        mRadius1 = radius;
        mRadius2 = 2 * radius;
        // For base radius 15 the outer circle grows by 2 and the inner by 1 per frame, so both
        // reach full size after 15 frames.
        mSetColorSize1_1 = radius / 7.5f;
        mSetColorSize2_1 = radius / 15f;
        mBoomColor[0] = colorIndex_0;
        mBoomColor[1] = colorIndex_1;
    }

    // getAndSetXY
    public float getX(){
        return mX;
    }
    public float getY(){
        return mY;
    }
    public void setXY(float x, float y){
        mX = x; mY = y;
    }

    // getAndSetCollisionCheck
    public boolean getCollisionCheck(){
        return mCollisionCheck;
    }

    public void setCollisionCheck(boolean scc){
        mCollisionCheck = scc;
    }

    // getAndSetRadius1
    public void setRadius(float radius){
        mRadius1 = radius;
        mRadius2 = 2 * mRadius1;
    }
    public void setSetColor1_1(float setColorSize1_1){
        mSetColorSize1_1 = setColorSize1_1;
    }
    public void setSetColor2_1(float setColorSize2_1){
        mSetColorSize2_1 = setColorSize2_1;
    }
    /**
     * Returns the current outer circle size, not the base radius.
     */
    public float getRadius(){
        return mSetColorSize1;
    }

    // draw
    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mCollisionCheck) {
            paint.setColor(mBoomColor[mRan.nextInt(2)]);
            // setColor replaces alpha, so the fade is applied after it.
            paint.setAlpha(mAlpha);
            canvas.drawCircle(mX, mY, mSetColorSize1, paint);
            if (mSetColorSize1 < mRadius2){
                mSetColorSize1 += mSetColorSize1_1;
            }

            paint.setColor(mBoomColor[mRan.nextInt(2)]);
            paint.setAlpha(mAlpha);
            canvas.drawCircle(mX, mY, mSetColorSize2, paint);
            if (mSetColorSize2 < mRadius1){
                mSetColorSize2 += mSetColorSize2_1;
            }


            // Alpha falls 255, 247 and so on; the 32nd draw takes it to -1, which ends the burst.
            mAlpha -= 8;
            if (mAlpha <= 0){
                mCollisionCheck = false;
                mSetColorSize1 = 0; mSetColorSize2 = 0;
                mAlpha = 255;
            }
        }
    }
}
