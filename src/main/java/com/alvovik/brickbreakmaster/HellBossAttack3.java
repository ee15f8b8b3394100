/*
 * A projectile placed by the caller that, while switched on, falls at a fixed speed and switches
 * itself off once its top passes the bottom edge.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class HellBossAttack3 implements DrawObject{
	private Bitmap mBossAttackImage;
	private boolean mSwitch;
	private boolean mSwitch1 = true;
	private int mCount = 3;
	private float mX, mY;
	private float mLeft, mRight;
	private float mSizeX, mSizeY;
	private float mAdjustLocationX, mAdjustLocationY;
	
	private float mRadius;
	private int mScreenHeight;
	private float mSpeedY, mSpeedX;
	private boolean mX_Switch, mY_Switch;
	
	/**
	 * Size and speed follow the given speed, e.g. 4 gives 40 by 20 and a fall of 8 per frame.
	 */
	public HellBossAttack3(ImageSetting images, float callOutSpeed, final int screenHeight) {
		this.mBossAttackImage = images.getHellBossAttack3_Image();
		this.mSizeX = 10 * callOutSpeed;
		this.mSizeY = 5 * callOutSpeed;
		this.mAdjustLocationX = mSizeX / 2;
		this.mAdjustLocationY = mSizeY / 2;
		// The hit box spans a quarter of the width on each side, half the drawn width.
		this.mLeft = (mSizeX / 2) / 2;
		this.mRight = (mSizeX / 2) / 2;
		
		mRadius = callOutSpeed;
		mSpeedY = callOutSpeed * 2;
		mScreenHeight = screenHeight;
	}
	
	public float getX(){
		return mX;
	}
	public void setX(float x){
		mX = x;
	}
	public float getY(){
		return mY;
	}
	public void setY(float y){
		mY = y;
	}
	public float getLeft(){
		return mX - mLeft;
	}
	public float getTop(){
		return mY - mAdjustLocationY;
	}
	public float getRight(){
		return mX + mRight;
	}
	public float getBottom(){
		return mY + mAdjustLocationY;
	}
	public boolean getSwitch(){
		return mSwitch;
	}
	public void setSwitch(boolean mSwitch){
		this.mSwitch = mSwitch;
	}
	public float getSpeedY(){
		return mSpeedY;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(mSwitch){
			canvas.drawBitmap(mBossAttackImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
			
			mY += mSpeedY;
			
			if(getTop() > mScreenHeight){
                	mSwitch = false;
            }
		}
	}
}
