/*
 * Draws a falling boss projectile. Once a caller places it with setXY and turns the switch on,
 * each draw paints the scaled image centred on (mX, mY), moves it down by the fixed speed, and
 * turns the switch off when its top passes the screen height. Its hit box is narrower than the
 * image.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class EasyBoss1_AngryAttack implements DrawObject{

    private Bitmap mBossAttackImage;
    private float mX, mY, mSizeX, mSizeY, mAdjustLocationX, mAdjustLocationY, mSpeedY, mLeft, mRight;
    private boolean mSwitch;    //보스 공격 시작스위치
    private int mScreenHeight;

    public EasyBoss1_AngryAttack(ImageSetting IS, float speedY, int sizeX, int sizeY, int screenHeight){
        mBossAttackImage = IS.getEasyBoss1_AngryAttackImage();
        mBossAttackImage = Bitmap.createScaledBitmap(mBossAttackImage, sizeX, sizeY, true);

        mSizeX = sizeX;
        mSizeY = sizeY;
        mAdjustLocationX = mSizeX/2;
        mAdjustLocationY=mSizeY/2;
        // The hit box covers only the middle third of the image width, half of that third on each
        // side of the centre. For example, sizeX 90 gives 15 each way, a box 30 wide.
        mLeft = (mSizeX/3)/2;
        mRight = (mSizeX/3)/2;
        mSpeedY = speedY;
        mScreenHeight = screenHeight;
    }

    public float getX() { return mX;}
    public float getY() { return mY;}
    public float getLeft() {return mX - mLeft;}
    public float getTop() {return mY - mAdjustLocationY;}
    public float getRight() {return mX + mRight;}
    public float getBottom() {return mY + mAdjustLocationY;}

    public boolean getSwitch() {return mSwitch;}
    public void setSwitch(boolean Switch) {mSwitch = Switch;}

    public void setXY(float x, float y){
        mX = x;
        mY = y;
    }

    public float getSpeedY() {return mSpeedY;}


    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mSwitch) {
            canvas.drawBitmap(mBossAttackImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
            // Movement comes after painting, so the first frame shows the exact spot given to
            // setXY.
            mY = mY + mSpeedY;
            if (getTop() > mScreenHeight){
                mSwitch = false;
            }
        }
    }



}
