/*
 * Draws a vertical beam that grows down from the point given to setXY and picks one of two colours
 * at random every frame. Once long enough, it narrows until it switches itself off. The caller
 * arms it with setSwitch, and the bounds follow the current length and width.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HardBoss1_Attack1 implements DrawObject{
	private float mX,mY,mLength,mStrokeWidth,mLeftRight,mSpeedY,mRadius;
	private boolean mSwitch;
	private int[] mColor = new int[2];
	private int mScreenHeight,mSetAlpha;
	private Random mRan = new Random();

	public HardBoss1_Attack1(float Radius,int ScreenHeight,int color1,int color2,int alpha){
		mStrokeWidth = Radius*4;
		mLeftRight = mStrokeWidth/2;
		mSpeedY = Radius*3;
		mRadius = Radius;
		mScreenHeight = ScreenHeight;
		mColor[0] = color1;
		mColor[1] = color2;
		mSetAlpha = alpha;
	}
	
	public float getX(){
		return mX;
	}
	
	public float getY(){
		return mY;
	}
	
	public float getLeft(){
		return mX-mLeftRight;
	}
	
	public float getTop(){
		return mY;
	}
	
	public float getRight(){
		return mX+mLeftRight;
	}
	
	public float getBottom(){
		return mY+mLength; 
	}
	
	public boolean getSwitch(){
		return mSwitch;
	}
	
	public void setSwitch(boolean aSwitch){
		mSwitch = aSwitch;
	}
	
	public float getSpeedY(){
		return mSpeedY;
	}
	
	/**
	 * Resets the length and width for a new shot but leaves mSwitch unchanged.
	 */
	public void setXY(float X, float Y){
		mX = X;
		mY = Y;
		mLength = 0;
		mStrokeWidth = mRadius*4;
		mLeftRight = mRadius*4/2;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(mSwitch){
			// With a radius of 10 and a height of 1920, the beam is 40 wide and grows 30 per
			// frame. It passes 5760 after 193 frames and then thins out over 40 more.
			paint.setStrokeWidth(mStrokeWidth);
			paint.setColor(mColor[mRan.nextInt(2)]);
			paint.setAlpha(mSetAlpha);
			canvas.drawLine(mX, mY, mX, mY + mLength, paint);
			// extend the beam, then narrow it until it disappears
			if(mLength <= mScreenHeight*3){
				mLength += mSpeedY;
			}else{
				mStrokeWidth-=1;
				mLeftRight = mStrokeWidth/2;
				if(mStrokeWidth <= 0){
					mSwitch = false;
				}
			}
		}
		
	}
	
}
