package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Arrow implements DrawObject {

    // 이미지 변수, 좌표 변수, 좌표 보정 변수, 총알 관련 변수
    private Bitmap mImage;
    private float mX, mY;
    private float mAdjustLocationX;
    private float mAdjustLocationY;
    private float mSizeX, mSizeY;

    // 아이템 상태 변수
    private boolean mItemState_ArrowFire;

    // 속도 변수
    private float mSpeedY;

    // 생성자 - 총알 이미지, 총알 속도
    public Arrow(ImageSetting imageSetting, float setSpeed){
        mImage = imageSetting.getArrowImage();
        // Size scales with speed: speed 10 gives a 20 by 60 box.
        mSizeX = 2 * setSpeed;
        mSizeY = 6 * setSpeed;
        mSpeedY = setSpeed;
        // Half-extents, so mX and mY are the arrow's center and the edge getters measure from it.
        mAdjustLocationX = mSizeX / 2;
        mAdjustLocationY = mSizeY / 2;
    }

    // Location을 지정하는 메소드
    public void setXY(float x, float y){
        mX = x;
        mY = y;
    }

    // getX
    public float getX(){
        return mX;
    }

    // getY
    public float getY(){
        return mY;
    }

    // Left를 반환하는 메소드
    public float getLeft(){
        return mX - mAdjustLocationX;
    }

    // Top을 반환하는 메소드.
    public float getTop(){
        return mY - mAdjustLocationY;
    }

    // Right를 반환하는 메소드
    public float getRight(){
        return mX + mAdjustLocationX;
    }

    // Bottom을 반환하는 메소드
    public float getBottom(){
        return mY + mAdjustLocationY;
    }

    // 아이템 화살 상태
    public boolean getItemState_ArrowFire(){
        return mItemState_ArrowFire;
    }

    // 아이템 화살 상태 set
    public void setItemState_ArrowFire(boolean state){
        mItemState_ArrowFire = state;
    }

    // getAndSetSpeedY
    public float getSpeedY(){
        return mSpeedY;
    }

    public void setSpeedY(float mSpeedY) {
        this.mSpeedY = mSpeedY;
    }

    // 총알을 그려주는 draw 메소드, 실제 위치를 옮겨줌.
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Drawing also moves the arrow, and only while it is fired, so call draw once per frame.
        if (mItemState_ArrowFire) {
            canvas.drawBitmap(mImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
            // The move comes after drawing, so the bitmap shows the previous position.
            mY -= mSpeedY;
            // Firing ends only once the whole arrow has passed the top edge.
            if (getBottom() < 0){
                mItemState_ArrowFire = false;
            }
        }
    }
}
