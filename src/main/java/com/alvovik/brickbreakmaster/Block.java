/*
 * A rectangular brick with a hit count, random fill and outline colors, and a flag saying whether
 * it still exists. A hit is recorded with setCollision and applied only during the next draw. That
 * draw takes one from the count and removes the brick when the count reaches zero; otherwise it
 * paints the fill, the outline and the remaining count. minusHard subtracts directly, without that
 * removal check.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class Block implements DrawObject{

    // 블럭의 좌우상하 크기 ( Rect 대신 변수화 )
    private final float mLeft;
    private final float mTop;
    private final float mRight;
    private final float mBottom;

    // 블럭의 상태를 체크하는 변수
    private boolean mIsCollision;
    private boolean mIsExist = true;

    // 폭탄 블럭,
    private boolean mTrapSwitch = true;

    // 랜덤 객체 인스턴스
    private Random mRan = new Random();

    // 블럭의 채우는 색
    private int mColorR = mRan.nextInt(255);
    private int mColorG = mRan.nextInt(255);
    private int mColorB = mRan.nextInt(255);

    // 블럭의 외곽선 색
    private int mStrokeR = mRan.nextInt(255);
    private int mStrokeG = mRan.nextInt(255);
    private int mStrokeB = mRan.nextInt(255);

    private int mAlpha = 255;

    // 체력을 의미하는 변수, 체력 텍스트의 크기
    private int mHard;
    private float mTextSize;

    // 생성자 : 블럭의 좌우상하 크기값 / 체력, 텍스트의 사이즈
    public Block(float left, float top, float right, float bottom, int hard, float textSize){
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mHard = hard;
        mTextSize = textSize;
    }

    // 폭탄 블럭인지?
    public boolean getTrapSwitch(){
        return mTrapSwitch;
    }

    public void setTrapSwitch(boolean setTrapSwitch){
        mTrapSwitch = setTrapSwitch;
    }

    public float getCenterX(){
        return mLeft + ((mRight - mLeft) / 2);
    }

    public float getCenterY(){
        return mTop + ((mBottom - mTop) / 2);
    }

    public float getLeft(){
        return mLeft;
    }

    public float getTop(){
        return mTop;
    }

    public float getRight(){
        return mRight;
    }

    public float getBottom(){
        return mBottom;
    }

    // Hard
    public int getHard(){
        return mHard;
    }

    // getAndSetIsExist
    public boolean getIsExist(){
        return mIsExist;
    }

    public void setIsExist(boolean setIsExist){
        mIsExist = setIsExist;
    }

    // SetRandomColor
    public void setColorRandom(){
        // Picks new fill and outline channels, each from 0 to 254 because nextInt excludes its
        // bound.
        mColorR = mRan.nextInt(255);
        mColorG = mRan.nextInt(255);
        mColorB = mRan.nextInt(255);
        mStrokeR = mRan.nextInt(255);
        mStrokeG = mRan.nextInt(255);
        mStrokeB = mRan.nextInt(255);
    }

    // SetCollision
    public void setCollision(){
        // Several calls before one draw count as a single hit, since this only sets a flag.
        mIsCollision = true;
    }

    // SetAlpha
    public void setAlpha(int alpha){
        mAlpha = alpha;
    }

    // MinusHard
    public void minusHard(){
        mHard--;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if(mIsExist){
            // A pending hit is used up once per draw; a brick with count 1 drops to 0 here and
            // vanishes without being painted this frame.
            if (mIsCollision){
                mHard--;
                mIsCollision = false;
                if (mHard <= 0){
                    mIsExist = false;
                    return;
                }
            }

            // 블럭 채우기
            paint.setColor(Color.rgb(mColorR, mColorG, mColorB));
            paint.setStyle(Paint.Style.FILL);
            // setColor overwrites the paint's alpha, so the block alpha is applied after it for
            // both fill and outline.
            paint.setAlpha(mAlpha);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);

            // 외곽선 채우기
            paint.setColor(Color.rgb(mStrokeR, mStrokeG, mStrokeB));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paint.setAlpha(mAlpha);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);

            // 체력 텍스트
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(mTextSize);

            // The count is shown only from 2 upward, so a brick with 3 reads 3, then 2, then shows
            // no number at 1.
            if (mHard >= 2) {
                // Text starts at the block's center point, with the baseline moved down by a third
                // of the text size.
                canvas.drawText(String.valueOf(mHard), mLeft + ((mRight - mLeft) / 2), mTop + ((mBottom - mTop) / 2) + (paint.getTextSize() / 3), paint);
            }
        }
    }
}
