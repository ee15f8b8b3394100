/*
 * A falling projectile that, once switched on, drops from a random x just above the top edge with
 * ever-growing acceleration. When its top passes the bottom edge, or when it is switched off,
 * speed and position reset so the next activation starts fresh.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HellBossAttack1 implements DrawObject{
	private Random mRan = new Random();
	private Bitmap mBossAttackImage;
	private boolean mSwitch;
	private float mX, mY;
	private float mLeft, mRight;
	private float mSizeX, mSizeY;
	private float mAdjustLocationX, mAdjustLocationY;
	
	private int mScreenWidth, mScreenHeight;
	private float mSpeedY, mSpeedY_Plus;
	
	public HellBossAttack1(ImageSetting images, float callOutSpeed, final int screenWidth, final int screenHeight) {
		this.mBossAttackImage = images.getHellBossAttack1_Image();
		this.mSizeX = 6 * callOutSpeed;
		this.mSizeY = mSizeX;
		this.mAdjustLocationX = mSizeX / 2;
		this.mAdjustLocationY = mSizeY / 2;
		// The hit box spans a quarter of the size on each side, half the drawn width, e.g. size 30
		// is drawn 30 wide but hits over 15.
		this.mLeft = (mSizeX / 2) / 2;
		this.mRight = (mSizeX / 2) / 2;
		this.mScreenWidth = screenWidth;
		this.mScreenHeight = screenHeight;
		
		this.mX = mRan.nextInt(screenWidth);
		this.mY = 0 - mAdjustLocationY;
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
	/**
	 * Switching off also resets speed and sends it back above the top at a new random x.
	 */
	public void setSwitch(boolean switchs){
		mSwitch = switchs;
		
		if(mSwitch == false){
			mSpeedY = 0f;
			mSpeedY_Plus = 0f;
			mX = mRan.nextInt(mScreenWidth);
			mY = 0f - mAdjustLocationY;
		}
	}
	public float getSpeedY(){
		return mSpeedY;
	}
	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(mSwitch){
			canvas.drawBitmap(mBossAttackImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
			
			// Speed grows by an amount that itself grows by 0.01 per frame, so per-frame moves go
			// 0, 0, 0.01, 0.03, 0.06, 0.10….
			mY += mSpeedY;
			mSpeedY += mSpeedY_Plus;
			mSpeedY_Plus += 0.01f;
			
			if(getTop() > mScreenHeight){
				mSpeedY = 0f;
				mSpeedY_Plus = 0f;
				mX = mRan.nextInt(mScreenWidth);
				mY = 0f - mAdjustLocationY;
				mSwitch = false;
			}
		}
	}
}
