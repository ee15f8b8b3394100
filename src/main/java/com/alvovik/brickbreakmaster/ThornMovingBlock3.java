/*
 * Models a square obstacle that draws its scaled image, shows its remaining durability as a
 * number, and drifts across the screen, wrapping to the opposite side once it has fully left. Each
 * draw call is one frame: it first applies any hit recorded by setCollision, then draws, then
 * moves by the current speeds. Speeds and directions come only from the setters. The owner reads
 * the getLeft/Top/Right/Bottom box around the center (mX, mY) and getIsExist to handle collisions
 * and removal.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class ThornMovingBlock3 implements DrawObject {

    private Random mRan = new Random();

    private Bitmap mImage;

    private float mX, mY;
    private float mSizeX, mSizeY;
    private float mAdjustLocationX, mAdjustLocationY;

    private boolean mDirectionX;
    private boolean mDirectionY;
    private float mSpeedX;
    private float mSpeedY;

    private float mLeftPoint;  //움직이는 범위
    private float mTopPoint;
    private float mRightPoint;
    private float mBottomPoint;

    //공용
    private float mRadius;
    private float mTextSize;
    private int mHard;              //벽돌 내구도
    private boolean mTrapSwitch = true;
    private boolean mIsCollision;
    private boolean mIsExist = true;

    /**
     * Scales the image to a size-by-size square with (x, y) as its center, and sets the wrap area
     * to the whole screen. Speeds start at zero, so the block does not move until setSpeedX and
     * setSpeedY are called.
     */
    public ThornMovingBlock3(ImageSetting mImageSetting,
                       float x, float y, float size, int hard, float radius, int screenWidth, int screenHeight)
    {

        mImage = mImageSetting.getThornBlock3_Image();

        mX = x;
        mY = y;

        mImage = Bitmap.createScaledBitmap(mImage, (int)size, (int)size, true);
        mSizeX = size;
        mSizeY = size;
        mAdjustLocationX = mSizeX/2;
        mAdjustLocationY = mSizeY/2;

        mHard = hard;
        mTextSize = radius * 2;
        mRadius = radius;

        mLeftPoint = 0;
        mTopPoint = 0;
        mRightPoint = screenWidth;
        mBottomPoint = screenHeight;

    }

    public float getX(){return mX;}
    public float getY(){return mY;}
    public float getLeft(){return mX - mAdjustLocationX;}
    public float getTop(){return mY - mAdjustLocationY;}
    public float getRight(){return mX + mAdjustLocationX;}
    public float getBottom(){return mY + mAdjustLocationY;}

    public int getHard(){return mHard;}
    public void setCollision(){mIsCollision = true;}
    public boolean getIsExist(){return mIsExist;}
    public void setIsExist(boolean isExist){mIsExist = isExist;}
    public boolean getTrapSwitch(){return mTrapSwitch;}
    public void setTrapSwitch(boolean trapSwitch){mTrapSwitch = trapSwitch;}
    public void minusHard(){mHard--;}

    public void setSpeedX(float speedX){mSpeedX = speedX;}
    public void setSpeedY(float speedY){mSpeedY = speedY;}
    public void setDirectionX(boolean directionX){mDirectionX = directionX;}
    public void setDirectionY(boolean directionY){mDirectionY = directionY;}

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if(mIsExist){

            // A hit flagged by setCollision costs one durability point here, on the next draw.
            // Several setCollision calls between two draws count as a single hit, while minusHard
            // subtracts at once.
            if(mIsCollision){
                mHard--;
                mIsCollision = false;
                if(mHard <= 0){
                    mIsExist = false;
                    // Returning before drawing makes the block vanish in this frame, and with
                    // mIsExist false later draws do nothing.
                    return;
                }
            }


            canvas.drawBitmap(mImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(mTextSize);

            // With radius 10 the text is 20 px, and its baseline sits about 6.7 px below the
            // center.
            if(mHard >= 2){ //1개 이하는 출력 안되게.
                canvas.drawText(String.valueOf(mHard), mX , mY +paint.getTextSize()/3, paint);  //text 가 중앙 근처에 표시되도록 높이 보정.
            }


            /////////////
            //방향설정
            /////////////
            if(mDirectionX){
                mX += mSpeedX;
                //위치 좌표 나갈시 반대편으로 재설정.
                if(getLeft() >= mRightPoint){
                    // Once the left edge passes the right bound, the block reappears fully off the
                    // left side. With width 1000 and size 100, mX reaching 1050 jumps to -100,
                    // whose right edge is -50.
                    mX = mLeftPoint - mSizeX;
                }
            }else{
                mX -= mSpeedX;
                //위치 좌표 나갈시 반대편으로 재설정.
                if(getRight() <= mLeftPoint){
                    // Mirror case: mX at or below -50 jumps to 1100, so the block re-enters from
                    // the right.
                    mX = mRightPoint + mSizeX;
                }
            }

            if(mDirectionY){
                mY += mSpeedY;  //아래로
                if(getTop() >= mBottomPoint){
                    // The vertical wrap works the same way, using mSizeY against the top and
                    // bottom bounds.
                    mY = mTopPoint - mSizeY;
                }
            }else{
                mY -= mSpeedY;  //위로
                //위치 좌표 나갈시 반대편으로 재설정.
                if(getBottom() <= mTopPoint){
                    mY = mBottomPoint + mSizeY;
                }
            }

        }

    }

}
