/*
 * Represents one reusable projectile, drawn as two concentric circles that flicker between yellow
 * and cyan. setXY or setXY_Boss places it at a point, gives it a random speed whose signs come
 * from one of four direction codes, and turns it on. Each draw then paints it, moves it one step
 * and switches it off once it has left the screen. The two launch methods differ only in how speed
 * magnitudes are chosen: from radius-based random ranges, or from a table built in the
 * constructor.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class UFO_Attack implements DrawObject {

    private Random mRan = new Random();

    private int mDirection;         //0~3 -> 4방향(대각선 영역)으로 이동
    private float mX, mY;           //좌표
    private float mSpeedX, mSpeedY; //속도

    private float mRadius1, mRadius2;
    private float mRadius;
    private int[] mBoomColor = {Color.YELLOW, Color.CYAN};
    private boolean mSwitch;

    private int mScreenWidth;
    private int mScreenHeight;
    private float[] mRandomSpeed = new float[10]; //XY ufo 랑 boss 사용할때 달라지므로 따로 설정법.

    public UFO_Attack(float radius, float radius2, int screenWidth, int screenHeight){

        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

        //초기 speed 배열값 설정
        for(int i=0; i<mRandomSpeed.length; i++){
            for(int j=0; j<=i; j++){
                mRandomSpeed[i] += ((float)radius/10); //커질수록 속도가 빠름.
            }
        }

        mRadius = radius;
        // mRadius scales the speed ranges in setXY. mRadius1 is the outer circle and the half-size
        // of the hit box, and mRadius2 is the inner circle at half of that.
        mRadius1 = radius2;
        mRadius2 = radius2/2;

    }

    public float getX(){return mX;}
    public float getY(){return mY;}
    public float getLeft(){return mX - mRadius1;}
    public float getTop(){return mY - mRadius1;}
    public float getRight(){return mX + mRadius1;}
    public float getBottom(){return mY + mRadius1;}
    public float getSpeedY(){return mSpeedY;}
    public void setRadius(float radius1, float radius2){ mRadius = radius1;
                                                         mRadius1 = radius2;
                                                         mRadius2 = radius2/2; }

    public boolean getSwitch(){return mSwitch;}
    public void setSwitch(boolean aSwitch){mSwitch = aSwitch;}

    public void setXY(float x, float y){
        mX = x;
        mY = y;

        if(mRan.nextBoolean()){
            // Each speed is an integer below radius/3, plus or minus a fraction in [0,1). Radius
            // 30 gives [0,10) or (-1,9]. mRadius must be at least 3, or nextInt receives 0 and
            // throws.
            mSpeedX = mRan.nextInt((int)mRadius/3) + mRan.nextFloat();
            mSpeedY = mRan.nextInt((int)mRadius/3) + mRan.nextFloat();
        }else{
            mSpeedX = mRan.nextInt((int)mRadius/3) - mRan.nextFloat();
            mSpeedY = mRan.nextInt((int)mRadius/3) - mRan.nextFloat();
        }

        //방향별 속도 부호 설정
        mDirection = mRan.nextInt(4);
        if(mDirection == 0){
            mSpeedX += 0;
            mSpeedY += 0;

        }else if(mDirection == 1){
            mSpeedX = 0 - mSpeedX;
            mSpeedY += 0;

        }else if(mDirection == 2){
            mSpeedX += 0;
            mSpeedY = 0 - mSpeedY;

        }else if(mDirection == 3){
            mSpeedX = 0 - mSpeedX;
            mSpeedY = 0 - mSpeedY;

        }

        mSwitch = true;
    }

    //보스용. 미리 설정된 속도 배열에서 속도를 고름.
    public void setXY_Boss(float x, float y){
        mX = x;
        mY = y;
        // The X and Y speeds are drawn independently from the table, so the angle of the path
        // varies.
        mSpeedX = mRandomSpeed[mRan.nextInt(10)];
        mSpeedY = mRandomSpeed[mRan.nextInt(10)];

        //방향별 속도 부호 설정
        mDirection = mRan.nextInt(4);
        if(mDirection == 0){
            mSpeedX += 0;
            mSpeedY += 0;

        }else if(mDirection == 1){
            mSpeedX = 0 - mSpeedX;
            mSpeedY += 0;

        }else if(mDirection == 2){
            mSpeedX += 0;
            mSpeedY = 0 - mSpeedY;

        }else if(mDirection == 3){
            mSpeedX = 0 - mSpeedX;
            mSpeedY = 0 - mSpeedY;

        }

        mSwitch = true;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if(mSwitch){
            // The outer circle is drawn first so the inner one sits on top. Each color is chosen
            // independently, so the two may match.
            paint.setColor(mBoomColor[mRan.nextInt(2)]);
            canvas.drawCircle(mX, mY, mRadius1, paint);

            paint.setColor(mBoomColor[mRan.nextInt(2)]);
            canvas.drawCircle(mX, mY, mRadius2, paint);

            mX += mSpeedX;
            mY += mSpeedY;

            // The shot is switched off only once its outer box lies fully beyond an edge. It moves
            // after being drawn, so the last frame shown is the position before that move.
            if(getLeft() > mScreenWidth || getTop() > mScreenHeight
                    || getRight() < 0 || getBottom() < 0){
                mSwitch = false;
            }
        }


    }
}
