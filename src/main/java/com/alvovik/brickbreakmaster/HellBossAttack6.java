/*
 * Draws a vertical laser line from (mX, mY) downward that grows by three radii per frame and
 * flickers randomly between red and black on each draw. After setSwitch2(true), the stroke thins
 * by 3 per frame and the bounds narrow with it. When the width reaches zero, the width and length
 * are restored and the beam switches off.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class HellBossAttack6 implements DrawObject {
	
	private float mX, mY;
	private float mRadius, mSizeX;
	
	private float mLength, mStrokeWidth, mSpeedY, mLeftRight;
	private boolean mSwitch, mSwitch2;
	
	private int[] mColor = new int[]{
		    Color.RED,
		    Color.BLACK
		};
	
	private Random mRan = new Random();
	
	private int mScreenHeight;
	
	public HellBossAttack6(float radius, float sizeX, int screenHeight){
		mRadius = radius;
		mSizeX = sizeX;
		mStrokeWidth = sizeX;
		mLeftRight = mSizeX/2;
		mSpeedY = radius*3;
		mScreenHeight = screenHeight;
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

	public void setSwitch(boolean Switch){
		mSwitch = Switch;
	}
	
	public void setSwitch2(boolean Switch){
		mSwitch2 = Switch;
	}
	
	public float getSpeedY(){
		return mSpeedY;
	}
	
	public void setXY(float X, float Y){
		mX = X;
		mY = Y;
	}
	
	public void draw(Canvas canvas, Paint paint) {
		if(mSwitch){
			paint.setStrokeWidth(mStrokeWidth);
			paint.setColor(mColor[mRan.nextInt(2)]);
			canvas.drawLine(mX, mY, mX, mY+mLength, paint);
			// The check runs before the step, so the length can pass the screen height by up to
			// one step: with height 1000 and step 30, a length of 990 grows to 1020 and then
			// stops.
			if(mLength <= mScreenHeight){
				mLength += mSpeedY;
			}
			if(mSwitch2){
				mStrokeWidth-=3;
				mLeftRight = mStrokeWidth/2;
				if(mStrokeWidth <= 0){
					mStrokeWidth = mSizeX;
					mLeftRight = mStrokeWidth/2;
					mLength = 0;
					mSwitch2 = false;
					mSwitch = false;
				}
			}
		}
	}
}
