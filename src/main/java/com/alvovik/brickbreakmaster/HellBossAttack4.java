/*
 * A laser line that grows from a start point across the screen, horizontally or vertically,
 * flickering red and black each frame. Once longer than the screen it thins out and switches
 * itself off. setXY must be called before each activation to reset length and thickness, and the
 * getters give hit boxes for each direction.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class HellBossAttack4 implements DrawObject{
	/**
	 * A random entry is picked each frame, giving the flicker.
	 */
	private int mColor[] = {Color.RED, Color.BLACK};
	private Random mRan = new Random();
	private boolean mSwitch;
	private float mX, mY;
	private float mStrokeWidth, mStrokeHeight;
	private float mLeftRight, mTopBottom;
	private float mLength;
	
	private float mRadius;
	private int mScreenWidth, mScreenHeight;
	private float mSpeedX, mSpeedY;
	private boolean mDirection;
	
	public HellBossAttack4(float callOutSpeed, final int screenWidth, final int screenHeight){
		mRadius = callOutSpeed;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
		// Thickness uses integer division, e.g. 1080/7 gives 154 and 1920/9 gives 213.
		mStrokeWidth = screenWidth/7;
		mStrokeHeight = screenHeight/9;
		mLeftRight = mStrokeWidth /2;
		mTopBottom = mStrokeHeight /2;
		
		// The line grows 3 speeds per frame in either direction.
		mSpeedX = callOutSpeed * 3;
		mSpeedY = mSpeedX;
	}
	
	public float getX(){
		return mX;
	}
	public float getY(){
		return mY;
	}
	/**
	 * Hit box for a horizontal line, from the start point across the current length; the
	 * HeightDirection getters give the vertical one.
	 */
	public float getLeft_WidthDirection(){
		return mX;
	}
	public float getTop_WidthDirection(){
		return mY - mTopBottom;
	}
	public float getRight_WidthDirection(){
		return mX + mLength;
	}
	public float getBottom_WidthDirection(){
		return mY + mTopBottom;
	}
	public float getLeft_HeightDirection(){
		return mX - mLeftRight;
	}
	public float getTop_HeightDirection(){
		return mY;
	}
	public float getRight_HeightDirection(){
		return mX + mLeftRight;
	}
	public float getBottom_HeightDirection(){
		return mY + mLength;
	}
	public boolean getSwitch(){
		return mSwitch;
	}
	public void setSwitch(boolean mSwitch){
		this.mSwitch = mSwitch;
	}
	public boolean getDirection(){
		return mDirection;
	}
	public float getSpeedY(){
		return mSpeedY;
	}
	
	/**
	 * Direction true means horizontal; the length returns to zero and the thickness for that
	 * direction to its full value.
	 */
	public void setXY(float x, float y, boolean direction){
		mX = x;
		mY = y;
		mDirection = direction;
		if(mDirection){
			mLength = 0f;
			mStrokeHeight = mScreenHeight/9;
			mTopBottom = mStrokeHeight/2;
		}
		else{
			mLength = 0f;
			mStrokeWidth = mScreenWidth/7;
			mLeftRight = mStrokeWidth/2;
		}
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(mSwitch){
			if(mDirection){
				// Sets stroke width and color on the caller's Paint and leaves them set.
				paint.setStrokeWidth(mStrokeHeight);
				paint.setColor(mColor[mRan.nextInt(2)]);
				canvas.drawLine(mX, mY, mX + mLength, mY, paint);
				// After crossing the screen, thickness drops 3 per frame, e.g. 213 reaches 0 after
				// 71 frames, and the line switches off.
				if(mLength <= mScreenWidth){
					mLength += mSpeedX;
				}
				else{
					mStrokeHeight -= 3f;
					mTopBottom = mStrokeHeight/2;
					if(mStrokeHeight <= 0f){
						mSwitch = false;
					}
				}
			}
			else{
				paint.setStrokeWidth(mStrokeWidth);
				paint.setColor(mColor[mRan.nextInt(2)]);
				canvas.drawLine(mX, mY, mX, mY + mLength, paint);
				if(mLength <= mScreenHeight){
					mLength += mSpeedY;
				}
				else{
					mStrokeWidth -= 3f;
					mLeftRight = mStrokeWidth/2;
					if(mStrokeWidth <= 0f){
						mSwitch = false;
					}
				}
			}
		}
	}
}
