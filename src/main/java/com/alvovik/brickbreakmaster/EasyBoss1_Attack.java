/*
 * Draws a falling boss shot that fades in before it drops. setXY places it and picks one of ten
 * speeds at random. While the switch is on, each draw paints it with the caller's Paint at the
 * current alpha, which stays set on that Paint afterward. The shot only starts to fall once alpha
 * reaches 255. When its top passes the screen height, alpha goes back to 0 and the switch turns
 * off, ready for reuse.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EasyBoss1_Attack implements DrawObject{

    private Bitmap mBossAttackImage;
    private float mX, mY, mSpeedY, mSizeX, mSizeY, mAdjustLocationX, mAdjustLocationY, mRandomSpeed [] = new float[10];
    private boolean mSwitch;    //보스 공격 시작스위치
    private Random mRan = new Random();
    private int mSetAlpha;
    private int mScreenHeight;

    public EasyBoss1_Attack(ImageSetting IS, float speedY, int screenHeight){
        mBossAttackImage = IS.getEasyBoss1_AttackImage();
        //램덤속도 설정 배열 작업
        for (int i=0; i<mRandomSpeed.length; i++){
            // Float array entries start at 0, so the sum needs no reset. With speedY 20 the table
            // holds 2, 4, up to 20.
            for (int j=0; j<=i; j++){
                mRandomSpeed[i] = mRandomSpeed[i] + speedY/10;  //i번째 속도는 speedY의 (i+1)/10 배
            }
        }
        mSizeX = speedY*2;
        mSizeY = speedY*6;
        mAdjustLocationX = mSizeX/2;
        mAdjustLocationY = mSizeY/2;
        mScreenHeight = screenHeight;
    }

    public float getX() { return mX;}
    public float getY() { return mY;}
    public float getLeft() {return mX - mAdjustLocationX;}
    public float getTop() {return mY - mAdjustLocationY;}
    public float getRight() {return mX + mAdjustLocationX;}
    public float getBottom() {return mY + mAdjustLocationY;}

    public boolean getSwitch() {return mSwitch;}
    public void setSwitch(boolean Switch) {mSwitch = Switch;}

    public void setXY(float x, float y){
        mX = x;
        mY = y;
        mSpeedY = mRandomSpeed[mRan.nextInt(10)];
    }

    public float getSpeedY() {return mSpeedY;}


    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mSwitch) {

            paint.setAlpha(mSetAlpha);
            canvas.drawBitmap(mBossAttackImage, mX - mAdjustLocationX, mY - mAdjustLocationY, paint);

            // Alpha starts at 0 and rises by 5 each frame, so it reaches exactly 255 after 51
            // frames. The shot hangs in place during those frames.
            if (mSetAlpha <255) {
                mSetAlpha=mSetAlpha+5;
            }

            if (mSetAlpha >= 255){
                mY = mY + mSpeedY;
            }

            if (getTop() > mScreenHeight){
                mSetAlpha = 0;
                mSwitch = false;
            }
        }
    }
}
