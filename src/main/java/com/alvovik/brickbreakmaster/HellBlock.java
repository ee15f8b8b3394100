package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Block that can fall as a trap and then return. States 1 and 2 grow and hold a black border, 3
 * falls with rising speed, 4 slides back to the saved position, and 5 is idle. State 0 draws only
 * the red fill.
 */
public class HellBlock implements DrawObject{

    //변수 선언
    private final float mLeft; //왼쪽 위치
    private float mTop; //위쪽 위치
    private float mTop_Backup; //위쪽 원래 위치 저장 백업
    private final float mRight; //오른쪽 위치
    private float mBottom; //아래쪽 위치
    private float mBottom_Backup; //아래쪽 원래 위치 저장 백업
    private int mCount1; //그리기 카운트
    private int mCount2; //가속 주기
    private float mHeight; //블록의 높이
    private int mStateNumber; //상태 번호
    private float mSpeedY; //y축 속도
    private float mSpeedY_Plus; //y축 속도 증가
    private float mStroke; //테두리 두께
    private boolean mIsExist; //존재 여부
    private boolean mTrapSwitch; //트랩 스위치
    private int mHard; //블록의 체력
    private boolean mIsCollision; //충돌 체크
    private Random mRan = new Random(); //랜덤
    private int mColor1; //색 1
    private int mColor2; //색 2
    private int mScreenHeight; //화면 Y

    //생성자
    public HellBlock(float left, float top, float right, float bottom, int hard, float stroke, int screenHeight) {
        mIsExist = true;
        mTrapSwitch = true; //트랩 스위치를 동작

        mLeft = left; //왼쪽 설정
        mTop = top; //위쪽 설정
        mTop_Backup = top;
        mRight = right; //오른쪽 설정
        mBottom = bottom; //아래쪽 설정
        mBottom_Backup = bottom;

        mColor1 = Color.RED; //색 1 (빨간 색)
        mColor2 = Color.BLACK; //색 2 (검은 색)

        mHeight = mBottom - mTop; //블록의 높이 설정

        mHard = hard; //블록의 체력 설정

        mScreenHeight = screenHeight; //화면 Y
    }

    //트랩 스위치 Get 메소드
    public boolean getTrapSwitch() {
        return mTrapSwitch;
    }

    //트랩 스위치 Set 메소드
    public void setTrapSwitch(boolean switchs) {
        mTrapSwitch = switchs;
    }

    //중심의 X 좌표 Get 메소드
    public float getCenterX() {
        return mLeft + (mRight-mLeft)/2f;
    }

    //중심의 Y 좌표 Get 메소드
    public float getCenterY() {
        // The centre follows the current top and bottom, so it moves while the block falls or
        // returns.
        return mTop + (mBottom-mTop)/2f;
    }

    //왼쪽 좌표 Get 메소드
    public float getLeft() {
        return mLeft;
    }

    //위쪽 좌표 Get 메소드
    public float getTop() {
        return mTop;
    }

    //오른쪽 좌표 Get 메소드
    public float getRight() {
        return mRight;
    }

    //아래쪽 좌표 Get 메소드
    public float getBottom() {
        return mBottom;
    }

    //상태 번호 Get 메소드
    public int getStateNumber() {
        return mStateNumber;
    }

    //상태 번호 Set 메소드
    public void setStateNumber(int stateNumber) {
        mStateNumber = stateNumber;
    }

    //테두리 두께 Set 메소드
    public void setStroke0() {
        mStroke = 0;
    }

    //y축 속도 Get 메소드
    public float getSpeedY() {
        return mSpeedY;
    }

    //가속 주기를 랜덤으로 설정 (1~3)
    public void setSpeedY() {
        // Picks a period of 1, 2 or 3 frames. It must be called before states 3 or 4, since
        // mCount2 starts at 0 and is used as a modulo divisor.
        int ran = mRan.nextInt(3);
        switch (ran) {
            case 0:
                mCount2 = 1;
                break;
            case 1:
                mCount2 = 2;
                break;
            case 2:
                mCount2 = 3;
                break;
        }
    }

    //체력 Get 메소드
    public int getHard() {
        return mHard;
    }

    //충돌 설정
    public void setCollision() {
        // The hit is applied in draw, not here, so several setCollision calls before one draw cost
        // only one point.
        mIsCollision = true; //충돌
    }

    //존재 여부 Get 메소드
    public boolean getIsExist() {
        return mIsExist;
    }

    //존재 여부 Set 메소드
    public void setIsExist(boolean isExist) {
        mIsExist = isExist;
    }

    //체력 깎기
    public void minusHard() {
        mHard--;
    }

    //그리기
    @Override
    public void draw(Canvas canvas, Paint paint) {
        if(mIsExist) { //존재할 때
            if(mIsCollision) { //공과 충돌시
                // This hit comes on top of any minusHard calls. Reaching 0 or less ends the block
                // in state 5 and skips drawing this frame.
                mHard--; //체력을 깎음
                mIsCollision = false; //충돌 초기화

                if (mHard <= 0) { //체력이 0이하일 시
                    mStateNumber = 5;
                    mIsExist = false; //존재 여부는 거짓
                    return;
                }
            }

            paint.setColor(mColor1);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, paint); //블록을 그려줌
            mCount1++; //카운트 상승

            switch (mStateNumber) { //상태 번호에 따라
                case 1: //테두리
                    paint.setColor(mColor2);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(mStroke);
                    canvas.drawRect(mLeft, mTop, mRight, mBottom, paint); //블록을 테두리 그려줌
                    // Starting from 0, the border takes about 100 frames to reach width 10.
                    mStroke += 0.1d; //테두리 두께를 증가
                    if (mStroke >= 10) { //테두리 두께가 10이상일 때
                        mStateNumber = 2;
                    }
                    break;
                case 2: //테두리
                    paint.setColor(mColor2);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(mStroke);
                    canvas.drawRect(mLeft, mTop, mRight, mBottom, paint); //블록을 테두리 그려줌
                    break;
                case 3: //트랩 작동
                    paint.setColor(mColor2);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(mStroke);
                    canvas.drawRect(mLeft, mTop, mRight, mBottom, paint); //블록을 테두리 그려줌

                    mTop += mSpeedY; //위쪽 좌표 이동
                    mBottom += mSpeedY; //아래쪽 좌표 이동

                    // The acceleration itself grows by 0.01 every mCount2 frames, so a period of 1
                    // speeds up fastest.
                    mSpeedY = mSpeedY + mSpeedY_Plus; //y축 속도 상승

                    if(mCount1%mCount2 == 0) { //mCount2의 배수일 때마다
                        mSpeedY_Plus += 0.01f;
                    }

                    // Once the top passes the screen height, the block is parked just above the
                    // screen, one height tall, with its speed reset to 0.
                    if (mTop > mScreenHeight) { //화면 밖으로 나갈 시
                        mSpeedY = 0;
                        mSpeedY_Plus = 0;

                        mTop = 0 - mHeight;
                        mBottom = 0;

                        mStroke = 0;

                        mStateNumber = 4;
                    }
                    break;
                case 4: //원래 위치로 복귀
                    if (mTop < mTop_Backup) //아래로 이동
                        mTop += mSpeedY;
                    else if (mTop > mTop_Backup) //위로 이동
                        mTop -= mSpeedY;

                    // The edge snaps when it is within three speed steps. With speed 0 the strict
                    // bounds never match, so nothing snaps until the speed grows.
                    if ((mTop < mTop_Backup + mSpeedY * 3) && (mTop > mTop_Backup - mSpeedY * 3)) {
                        mTop = mTop_Backup;
                    }

                    if (mBottom < mBottom_Backup) //아래로 이동
                        mBottom += mSpeedY;
                    else if (mBottom > mBottom_Backup) //위로 이동
                        mBottom -= mSpeedY;

                    if ((mBottom < mBottom_Backup + mSpeedY * 3) && (mBottom > mBottom_Backup - mSpeedY * 3)) {
                        mBottom = mBottom_Backup;
                    }

                    mSpeedY = mSpeedY + mSpeedY_Plus; //y축 속도 상승

                    if(mCount1%mCount2 == 0) { //mCount2의 배수일 때마다
                        mSpeedY_Plus += 0.01f;
                    }

                    // Exact equality holds only after both snaps above, or when an edge lands
                    // exactly on its saved value.
                    if ((mTop == mTop_Backup) && (mBottom == mBottom_Backup)) { //원래 위치로 돌아왔을 때
                        mSpeedY = 0;
                        mSpeedY_Plus = 0;
                        mSpeedY = 0;

                        mStateNumber = 5;
                    }
                    break;
                case 5:
                    break;
            }
        }
    }
}
