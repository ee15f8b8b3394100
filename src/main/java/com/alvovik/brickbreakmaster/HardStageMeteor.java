package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * Meteor that crosses the screen either sideways or downward. setXY starts a pass, and draw ends
 * it by clearing the switch once the meteor is past the far edge.
 */
public class HardStageMeteor implements DrawObject{

    //변수 선언
    private Bitmap[] mImage = new Bitmap[8]; //이미지
    private int mImageIndex; //이미지 인덱스
    private float mX; //x 좌표
    private float mY; //y 좌표
    private float mSpeedX; //x축 방향 속도
    private float mSpeedY; //y축 방향 속도
    private float[] mRandomSpeedX = new float[10]; //x축 방향 속도 랜덤
    private float[] mRandomSpeedY = new float[10]; //y축 방향 속도 랜덤
    private float mSizeX; //크기
    private float mSizeY; //크기
    private float mAdjustLocationX; //x 좌표 보정
    private float mAdjustLocationY; //y 좌표 보정
    private float mRadius; //반지름
    private boolean mDirection; //진행 방향
    private Random mRan = new Random(); //랜덤
    private int mScreenWidth; //화면 X
    private int mScreenHeight; //화면 Y
    private boolean mX_Switch; //x축 방향 (true: 왼쪽 -> 오른쪽으로 진행)
    private boolean mSwitch; //동작 스위치

    //생성자
    public HardStageMeteor(ImageSetting imageSetting, float radius, int screenWidth, int screenHeight, boolean direction) {
        //변수 초기화
        mImage = imageSetting.getHardStageMeteor_Image(); //이미지

        mImageIndex = mRan.nextInt(8); //이미지 인덱스 랜덤 0~7 사이

        // Entry i holds i+1 steps. With radius 30 the x speeds are 1 to 10 and the y speeds are 3
        // to 30 per frame.
        for(int i = 0; i < mRandomSpeedX.length; i++)
            for(int j = 0; j <= i; j++)
                mRandomSpeedX[i] += (radius/3)/10.0f; //속도 초기화
        for(int i = 0; i < mRandomSpeedY.length; i++)
            for(int j = 0; j <= i; j++)
                mRandomSpeedY[i] += radius/10.0f; //속도 초기화

        mRadius = radius; //반지름

        mScreenWidth = screenWidth; //화면 X
        mScreenHeight = screenHeight; //화면 Y

        // The bitmap is four radii wide and is drawn centred on (mX, mY).
        mSizeX = mRadius*4; //크기
        mSizeY = mSizeX;
        mAdjustLocationX = mSizeX/2; //x 좌표 보정
        mAdjustLocationY = mSizeY/2; //y 좌표 보정

        mDirection = direction; //진행 방향
    }

    //x 좌표 Get 메소드
    public float getX() {
        return mX;
    }

    //y 좌표 Get 메소드
    public float getY() {
        return mY;
    }

    //x, y 좌표 설정
    public void setXY() {
        // The meteor spawns three radii outside the edge so it enters from off-screen. Screen
        // width and height must be positive for nextInt.
        if(mDirection) {
            if (mRan.nextBoolean()) { //왼쪽에서 출발할 때
                mX = 0 - mRadius * 3; //x 좌표 설정
                mSpeedX = mRandomSpeedX[mRan.nextInt(10)]; //x축 속도 설정
                mX_Switch = true; //왼쪽 -> 오른쪽
            } else {
                mX = mScreenWidth + mRadius * 3; //x 좌표 설정
                mSpeedX = -mRandomSpeedX[mRan.nextInt(10)]; //x축 속도 설정
                mX_Switch = false; //오른쪽 -> 왼쪽
            }

            mY = mRan.nextInt(mScreenHeight); //y 좌표 설정
        }
        else {
            mX = mRan.nextInt((int)mScreenWidth); //x 좌표 설정

            mY = 0 - mRadius*3; //y 좌표 설정
            mSpeedY = mRandomSpeedY[mRan.nextInt(10)]; //y축 속도 설정
        }

        mSwitch = true; //동작 시작
    }

    //스위치 Get 메소드
    public boolean getSwitch() {
        return mSwitch;
    }

    //스위치 Set 메소드
    public void setSwitch(boolean switchs) {
        mSwitch = switchs;
    }

    //그리기
    @Override
    public void draw(Canvas canvas, Paint paint) {
        if(mSwitch) { //현재 드로잉 중일 때

            canvas.drawBitmap(mImage[mImageIndex], mX - mAdjustLocationX, mY - mAdjustLocationY, null); //해당 위치에 그림을 그려줌

            // The position advances after drawing, so each frame shows the previous step.
            if(mDirection)
                mX += mSpeedX; //x축 진행 방향
            else
                mY += mSpeedY; //y축 진행 방향

            if(mDirection) {
                if (mX_Switch && mX > mScreenWidth + mRadius * 3) { //왼쪽 -> 오른쪽
                    mSwitch = false;
                    // A new image is picked at the end of a pass so the next spawn may look
                    // different.
                    mImageIndex = mRan.nextInt(8); //이미지 인덱스 랜덤 0~7
                }
                else if (!mX_Switch && mX < 0 - mRadius * 3) {//오른쪽 -> 왼쪽
                    mSwitch = false;
                    mImageIndex = mRan.nextInt(8); //이미지 인덱스 랜덤 0~7
                }
            }
            else {
                // Downward meteors stop once their centre passes the bottom, not three radii
                // beyond it.
                if (mY > mScreenHeight) { //위 -> 아래
                    mSwitch = false;
                    mImageIndex = mRan.nextInt(8); //이미지 인덱스 랜덤 0~7
                }
            }
        }
    }
}
