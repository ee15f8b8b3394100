/*
 * Drives an enemy UFO whose draw call renders one frame and advances its state. For its first 300
 * draws it bounces around the screen with speeds rolled by setSpeedXY, flipping direction at each
 * edge. After that it stays put and plays an antenna animation, then a rotating radar animation,
 * and finally a flickering colored radar. Hits arrive through minusHP, applied on the next draw,
 * or minusHP_10, applied at once, and setCountAndXY restarts the whole sequence.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class UFO implements DrawObject {

    private Random mRan = new Random();
    private int mColor = Color.YELLOW;
    private int mCount1, mCount2;
    private int mCountAntenna1, mCountAntenna2; //안테나 이미지 애니메이션용.
    private int mCountRadar1, mCountRadar2;     //안테나와 같이.

    private Bitmap mBodyImage;
    private Bitmap[] mAntennaImage;
    private Bitmap[] mRadarImage;
    private Bitmap[] mRadarColorImage = new Bitmap[2];
    private float[] mAdjustLocationY_Antenna = new float[15];
    private float[] mAdjustLocation_RadarX = new float[15];
    private float[] mAdjustLocation_RadarY = new float[15];

    private float mX, mY;  //좌표
    private float mSizeX, mSizeY;
    private float mAdjustLocationX, mAdjustLocationY;   //크기 조정.

    private float mAdjustLocationX_Antenna;             //안테나 위치 조정.
    private float mAdjustLocation_ColorRadarX, mAdjustLocation_ColorRadarY; //레이더 위치 조정.

    private boolean mDirectionX, mDirectionY;       //true = + , false = -
    private float mSpeedX, mSpeedY;
    private boolean mSwitch = true;
    private boolean mIsCollision;

    private float mRadius;  //크기와 속도의 기준이 되는 radius.

    private int mScreenWidth;
    private int mScreenHeight;
    private int mHP;  //체력




    //////////////////////////
    // Constructor
    //////////////////////////
    public UFO(ImageSetting mImageSetting, float radius,
               float x, float y, int screenWidth, int screenHeight, int hp)
    {

        //이미지 설정
        mBodyImage = mImageSetting.getUFO_Image();
        mAntennaImage = mImageSetting.getUFO_AntennaImage();
        mRadarImage = mImageSetting.getUFO_RadarImage();
        mRadarColorImage[0] = mImageSetting.getUFO_RadarYellowImage();
        mRadarColorImage[1] = mImageSetting.getUFO_RadarBlueImage();

        //크기, 좌표
        mRadius = radius;
        mX = x;
        mY = y;
        // The body is 6 radii wide and 3.361 radii tall, so radius 20 gives a 120 by 67.22 box
        // around (mX, mY).
        mSizeX = (radius*6);  //1:3.361 비율
        mSizeY = radius*3.361f;

        // This must follow the mRadius assignment, because setSpeedXY derives both speeds from it.
        setSpeedXY();
        mAdjustLocationX = mSizeX/2;
        mAdjustLocationY = mSizeY/2;

        //안테나 조정
        mAdjustLocationX_Antenna = mAntennaImage[0].getWidth() / 2;
        for(int i = 0; i < mAntennaImage.length; i++) {
            mAdjustLocationY_Antenna[i] = mAntennaImage[i].getHeight();
        }

        for(int i = 0; i < mRadarImage.length; i++) {
            mAdjustLocation_RadarX[i] = mRadarImage[i].getWidth() / 2;
        }

        for(int i = 0; i < mRadarImage.length; i++) {
            mAdjustLocation_RadarY[i] = mRadarImage[i].getHeight();
        }

        //레이더 조정
        mAdjustLocation_ColorRadarX = mRadarColorImage[0].getWidth() / 2;
        // The colored radar is lifted by its height minus a tenth, so its bottom tenth overlaps
        // the antenna tip. A 50 px image gives 50 - 5 = 45, using integer division.
        mAdjustLocation_ColorRadarY = mRadarColorImage[0].getHeight() - (mRadarColorImage[0].getHeight() / 10);

        //나머지
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        mHP = hp;

    }

    public float getCount1(){ return mCount1; }
    public float getCount2(){ return mCount2; }
    /**
     * Restarts the wait and the animations from the beginning and rolls new speeds, while keeping
     * position and direction.
     */
    public void setCountAndXY(){
        mCount1 = 0;
        mCount2 = 0;
        mCountAntenna1 = 0;
        mCountAntenna2 = 0;
        mCountRadar1 = 0;
        mCountRadar2 = 0;

        setSpeedXY();
    }

    public float getX(){return mX;}
    public float getY(){return mY;}
    public float getLeft(){return mX - mAdjustLocationX;}
    public float getTop(){return mY - mAdjustLocationY;}
    public float getRight(){return mX + mAdjustLocationX;}
    public float getBottom(){return mY + mAdjustLocationY;}
    /**
     * Returns the Y of the top of the last radar frame stacked on the last antenna frame, measured
     * from the center mY.
     */
    public float getRadarTop(){ return mY - mAdjustLocationY_Antenna[14] - mAdjustLocation_RadarY[14]; }

    public int getHP(){return mHP;}
    /**
     * Only flags the hit, and draw subtracts one HP on its next call. Several calls between frames
     * therefore cost one point, unlike minusHP_10.
     */
    public void minusHP(){mIsCollision = true;}
    public void minusHP_10(){mHP = mHP - 10;} //HP 10 감소
    public boolean getSwitch(){return mSwitch;}
    public void setSwitch(boolean aSwitch){mSwitch = aSwitch;}

    public void setSpeedXY(){
        // Picks one of five speed pairs from a base of radius/3: one axis gets the full base, the
        // other the base, half of it or a third. Radius 30 gives (10,10), (10,5), (10,3.33),
        // (5,10) or (3.33,10).
        switch(mRan.nextInt(5)){
            case 0:{
                mSpeedX = mRadius / 3;
                mSpeedY = mRadius / 3;
                break;
            }
            case 1:{
                mSpeedX = mRadius / 3;
                mSpeedY = mRadius / 3 / 2;
                break;
            }
            case 2:{
                mSpeedX = mRadius / 3;
                mSpeedY = mRadius / 3 / 3;
                break;
            }
            case 3:{
                mSpeedX = mRadius / 3 / 2;
                mSpeedY = mRadius / 3;
                break;
            }
            case 4:{
                mSpeedX = mRadius / 3 / 3;
                mSpeedY = mRadius / 3;
                break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if(mSwitch){

            if(mIsCollision){
                mHP--;
                mIsCollision = false;
            }

            /////////////
            //이미지 처리
            /////////////

            canvas.drawBitmap(mBodyImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);


            //나타난후 300 count 뒤에 멈추고 안테나, 레이더 애니메이션 시작.
            if(mCount1 >= 5*60) {

                //멈추고
                mSpeedX = 0;
                mSpeedY = 0;

                //안테나 애니메이션
                if (mCountAntenna1 <= 14) {
                    canvas.drawBitmap(mAntennaImage[mCountAntenna1], mX - mAdjustLocationX_Antenna,
                            getTop() - mAdjustLocationY_Antenna[mCountAntenna1], null);

                    mCountAntenna2++;
                    //이미지 끝날때까지 늦춤. 값 작을수록 빨라짐.
                    if (mCountAntenna2 >= 2 && mCountAntenna1 < 14) {
                        mCountAntenna1++;
                        mCountAntenna2 = 0;
                    }
                }


                //끝난후 레이더 이미지 나타나게
                if(mCountAntenna1 >= 14) {

                    if (mCount2 < 32){ // 원하는 count 까지만 레이더 회전 이미지를 그림.
                        canvas.drawBitmap(mRadarImage[mCountRadar1], mX - mAdjustLocation_RadarX[mCountRadar1],
                                getTop() - mAdjustLocationY_Antenna[mCountAntenna1] - mAdjustLocation_RadarY[mCountRadar1], null);
                    }

                    //이미지 끝날때까지 늦춤.
                    if (mCountRadar1 <= 14) {
                        mCountRadar2++;
                        if (mCountRadar2 >= 2 && mCountRadar1 < 14) {
                            mCountRadar1++;
                            mCountRadar2 = 0;
                        }
                    }
                    // mCount2 counts the draws spent on the final radar frame. After 32 of them,
                    // the rotating radar is no longer drawn.
                    if(mCountRadar1 >= 14){
                        mCount2++;  //레이더 끝난후부터.
                    }
                }

                //레이더 회전이 끝나면 색 레이더 이미지를 무작위 색으로 그림.
                if( mCount2 >= 32 ) {
                    // The color is rerolled each draw, so the radar flickers between yellow and
                    // blue.
                    canvas.drawBitmap(mRadarColorImage[mRan.nextInt(2)], mX - mAdjustLocation_ColorRadarX,
                            getTop() - mAdjustLocationY_Antenna[mCountAntenna1] - mAdjustLocation_ColorRadarY, null);
                }



            }

            /////////////
            //방향설정
            /////////////
            if (mDirectionX) {
                mX += mSpeedX;
            } else {
                mX -= mSpeedX;
            }
            if (mDirectionY) {
                mY += mSpeedY;
            } else {
                mY -= mSpeedY;
            }

            //화면이탈 방지용
            if (getLeft() <= 0 && mDirectionX == false) {
                mDirectionX = true;
                mDirectionY = mRan.nextBoolean();
                setSpeedXY();
            }

            if (getTop() <= 0 && mDirectionY == false) {
                mDirectionY = true;
                mDirectionX = mRan.nextBoolean();
                setSpeedXY();
            }

            if (getRight() >= mScreenWidth && mDirectionX == true) {
                mDirectionX = false;
                mDirectionY = mRan.nextBoolean();
                setSpeedXY();
            }

            if (getBottom() >= mScreenHeight && mDirectionY == true) {
                mDirectionY = false;
                mDirectionX = mRan.nextBoolean();
                setSpeedXY();
            }

            mCount1++;
        }

    }
}
