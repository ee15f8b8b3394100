/*
 * A moving ball that paints itself and then moves by its current velocity on each draw, so drawing
 * and movement happen in one call. The bounds getters give a square of side twice the radius
 * around the center, which callers can use for hit tests. Speeds, their backup copies and the
 * meteor and size-up flags are only stored here and set from outside; the two flags pick whether a
 * plain circle or one of the two meteor bitmaps is painted.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class Ball implements DrawObject {

    // 공 변수
    private float mX;                   //x좌표
    private float mY;                   //Y좌표
    private float mRadius;              //반지름
    private int mBallColor;             //공의 색깔
    private int mAlpha = 255;           //공의 투명도
    private Random mRan = new Random(); //랜덤
    private float mSpeedX, mSpeedY;     //Speed
    private float mSpeedX_Backup, mSpeedY_Backup;   //기존의 Speed 백업

    // 이미지 변수
    private Bitmap mBallMeteorImage_Normal;  //Meteor 상태의 기본 크기 이미지
    private Bitmap mBallMeteorImage_Big;     //Meteor 상태에서 커진 공의 이미지

    // 아이템 관련 변수
    private boolean mItemState_Meteor;                      //유성 아이템
    private boolean mItemState_SizeUp;                      //커짐 아이템

    // 생성자 : 이미지, 반지름, Ball 색깔, X, Y좌표
    public Ball(ImageSetting imageSetting, float setRadius, int setColor, float setX, float setY) {
        mRadius = setRadius;
        mBallColor = setColor;
        // The horizontal speed gets a random sign and a size of radius divided by 3 to 10, so
        // radius 30 gives 3 to 10 units per draw.
        if (mRan.nextBoolean()){
            mSpeedX = setRadius / (mRan.nextInt(8) + 3);
        }else{
            mSpeedX = -setRadius / (mRan.nextInt(8) + 3);
        }
        // Vertical speed starts negative, which moves the ball up the canvas; radius 30 gives -10
        // per draw.
        mSpeedY = -setRadius / 3;
        mX = setX;
        mY = setY;
        // 이미지 설정이 없을 수 있으므로 null 확인
        if (imageSetting != null) {
            // Without an image setting both meteor bitmaps stay null, so the meteor flag must stay
            // off for such a ball.
            mBallMeteorImage_Normal = imageSetting.getBallMeteorImage_Normal();
            mBallMeteorImage_Big = imageSetting.getBallMeteorImage_Big();
        }
    }

    // getAndSet X
    public float getX(){
        return mX;
    }
    public void setX(float x){
        mX = x;
    }

    // getAndSet Y
    public float getY(){
        return mY;
    }
    public void setY(float y){
        mY = y;
    }

    // getAndSetSpeed
    public float getSpeedX() { return mSpeedX; }
    public void setSpeedX(float xSpeed) { mSpeedX = xSpeed; }

    public float getSpeedY() { return mSpeedY; }
    public void setSpeedY(float ySpeed) { mSpeedY = ySpeed; }

    // getAndSet_X_Y SpeedBackup
    public float getSpeedX_Backup() { return mSpeedX_Backup; }
    public void setSpeedX_Backup(float xSpeed_Backup) { mSpeedX_Backup = xSpeed_Backup; }

    public float getSpeedY_Backup() { return mSpeedY_Backup; }
    public void setSpeedY_Backup(float ySpeed_Backup) { mSpeedY_Backup = ySpeed_Backup; }

    //setMeteorImageTrue - boolean
    public void setItemState_Meteor(boolean meteor) { mItemState_Meteor = meteor; }

    //getAndSet_SizeUp - boolean
    public boolean getItemState_SizeUp () { return mItemState_SizeUp; }
    public void setItemState_SizeUp (boolean state) { mItemState_SizeUp = state; }

    // getLeft()
    public float getLeft(){
        return mX - mRadius;
    }

    // getTop()
    public float getTop(){
        return mY - mRadius;
    }

    // getRight()
    public float getRight(){
        return mX + mRadius;
    }

    // getBottom()
    public float getBottom(){
        return mY + mRadius;
    }

    // setRadius
    public void setRadius(float radius) { mRadius = radius; }

    // setAlpha
    public void setAlpha(int alpha){
        mAlpha = alpha;
    }

    // Draw
    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(Color.WHITE);
        paint.setColor(mBallColor);
        if (!mItemState_Meteor){
            canvas.drawCircle(mX, mY, mRadius, paint);
        }else{
            if (!mItemState_SizeUp){
                // Bitmaps are placed at the top-left corner of the bounding square, matching
                // getLeft and getTop.
                canvas.drawBitmap(mBallMeteorImage_Normal, mX - mRadius, mY - mRadius, null);
            }else{
                canvas.drawBitmap(mBallMeteorImage_Big, mX - mRadius, mY - mRadius, null);
            }
        }
        // Position moves after painting, so later bounds checks see where the ball will be drawn
        // on the next frame.
        mX += mSpeedX;
        mY += mSpeedY;
    }
}
