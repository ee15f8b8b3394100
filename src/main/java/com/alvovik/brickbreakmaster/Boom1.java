/*
 * One particle of a hit effect: a small circle that flies from a start point, slows each frame and
 * stops being drawn once it halts. The constructor derives size, top speed and slowdown from one
 * base size. setLocationAndSpeedXY places it and rolls its speeds, setDirection picks the movement
 * pattern, and setting the collision flag true starts it. Each draw paints a randomly chosen
 * color, moves the circle, slows it, and clears the flag once both speeds are zero or below.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class Boom1 implements DrawObject {

    // 이펙트 원 변수 : x좌표, y좌표, 만드는 크기
    private float mX, mY, mRadius;
    // 이펙트 색 변수 : 복수색 : int[] (0번은 생성자에서 부딪힌 블럭의 색으로 지정)
    private int mSetColor[] = {Color.WHITE, Color.TRANSPARENT};
    /**
     * Colors are picked only from this many leading entries, so it must stay at most 2 with the
     * default array and at most 3 after setColor.
     */
    private int mSetColorIndex = 2;  // 랜덤으로 고를 색의 개수

    // speed 변수
    private float mSpeed;
    private float mSpeedX, mSpeedY;
    private float mSpeedMinus;

    // speed 세팅 boolean
    private boolean mSetDirection;

    // 충돌체크 변수
    private boolean mCollisionCheck;

    // 방향성 변수
    private int mDirection;

    // 랜덤 변수
    private Random mRan = new Random();

    // 생성자 : 기준 크기, 이펙트 색
    public Boom1(float radius, int imageColor){
        // For a base size of 30 this gives radius 3, top speed 10 and slowdown 0.3 per frame, so a
        // speed of 10 runs out after 34 frames.
        mRadius = radius / 10;
        mSpeed = radius / 3;
        mSpeedMinus = radius / 100;
        mSetColor[0] = imageColor;
    }

    // setRadius
    public void setRadius(float radius){
        mRadius = radius;
    }

    // getCollisionCheck
    public boolean getCollisionCheck(){
        return mCollisionCheck;
    }

    // setCollisionCheck
    public void setCollisionCheck(boolean scc){
        mCollisionCheck = scc;
    }

    // 위치 지정 및 랜덤 속도, 방향 설정
    public void setLocationAndSpeedXY(float x, float y){
        mX = x;
        mY = y;
        // Each speed is a whole number from 1 up to the truncated top speed; the top speed must be
        // at least 1, because nextInt rejects a bound of zero.
        mSpeedX = mRan.nextInt((int) mSpeed) + 1;
        mSpeedY = mRan.nextInt((int) mSpeed) + 1;
        // The random flag picks the sign of the free axis in directions 1 to 4, and of both axes
        // in direction 5.
        mSetDirection = mRan.nextBoolean();
    }

    // setDirection()
    public void setDirection(int direction){
        mDirection = direction;
    }

    // get And setSpeed
    public float getSpeed(){ return mSpeed; }

    public void setSpeed(float speed){
        mSpeed = speed;
    }

    // get And setSpeedMinus
    public float getSpeedMinus(){
        return mSpeedMinus;
    }

    public void setSpeedMinus(float speedMinus){
        mSpeedMinus = speedMinus;
    }

    // 세 개의 색을 setting
    public void setColor(int colorIndex_0, int colorIndex_1, int colorIndex_2){
        mSetColor = new int[]{colorIndex_0, colorIndex_1, colorIndex_2};
    }

    public void setColorIndex(int setColorIndex){
        mSetColorIndex = setColorIndex;
    }

    // 그려주는 메소드
    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mCollisionCheck) {
            paint.setColor(mSetColor[mRan.nextInt(mSetColorIndex)]);
            canvas.drawCircle(mX, mY, mRadius, paint);
            // Canvas y grows downward: 1 moves right, 2 left, 3 down and 4 up, each with the other
            // axis random; 5 moves only down-right or up-left, and any other value leaves the
            // particle in place.
            switch (mDirection) {
                case 1:
                    mX += mSpeedX;
                    if (mSetDirection) {
                        mY += mSpeedY;
                    } else {
                        mY -= mSpeedY;
                    }
                    break;
                case 2:
                    mX -= mSpeedX;
                    if (mSetDirection) {
                        mY += mSpeedY;
                    } else {
                        mY -= mSpeedY;
                    }
                    break;
                case 3:
                    if (mSetDirection) {
                        mX += mSpeedX;
                    } else {
                        mX -= mSpeedX;
                    }
                    mY += mSpeedY;
                    break;
                case 4:
                    if (mSetDirection) {
                        mX += mSpeedX;
                    } else {
                        mX -= mSpeedX;
                    }
                    mY -= mSpeedY;
                    break;
                case 5:
                    if (mSetDirection) {
                        mX += mSpeedX;
                    } else {
                        mX -= mSpeedX;
                    }
                    if (mSetDirection) {
                        mY += mSpeedY;
                    } else {
                        mY -= mSpeedY;
                    }
                    break;
            }
            mSpeedX -= mSpeedMinus;
            mSpeedY -= mSpeedMinus;

            if (mSpeedX <= 0 && mSpeedY <= 0){
                mCollisionCheck = false;
            }
        }
    }
}
