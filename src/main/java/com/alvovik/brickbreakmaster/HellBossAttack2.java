/*
 * A beam that fades in at a position set by the caller, then rises until it leaves the top edge,
 * reappears below the bottom edge and rises across the whole screen once more before switching
 * itself off.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HellBossAttack2 implements DrawObject{
	private Random mRan = new Random();
	private Bitmap mBossAttackImage;
	private boolean mSwitch;
	private float mX, mY;
	private float mSizeX, mSizeY;
	private float mAdjustLocationX, mAdjustLocationY;
	
	private int mSetAlpha;
	
	private boolean mSwitch1 = true;
	private float mSpeedY;
	private int mScreenWidth, mScreenHeight;
	
	/**
	 * Size follows the speed: 3 speeds wide and 9 speeds tall.
	 */
	public HellBossAttack2(ImageSetting images, float speedY, final int screenWidth, final int screenHeight) {
		mBossAttackImage = images.getHellBossAttack2_Image();
		mSizeX = speedY * 3;
		mSizeY = speedY * 9;
		mAdjustLocationX = mSizeX / 2;
		mAdjustLocationY = mSizeY / 2;
		mSpeedY = speedY;
		mScreenWidth = screenWidth;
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
		return mX - mAdjustLocationX;
	}
	public float getTop(){
		return mY - mAdjustLocationY;
	}
	public float getRight(){
		return mX + mAdjustLocationX;
	}
	public float getBottom(){
		return mY + mAdjustLocationY;
	}
	public boolean getSwitch(){
		return mSwitch;
	}
	/**
	 * Any call, on or off, restarts the fade and the wrap-around pass.
	 */
	public void setSwitch(boolean mSwitch){
		this.mSwitch = mSwitch;
		mSwitch1 = true;
		mSetAlpha = 0;
	}
	public float getSpeedY(){
		return mSpeedY;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(mSwitch){
			// Changes the alpha of the caller's Paint and leaves it set.
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossAttackImage, mX - mAdjustLocationX, mY - mAdjustLocationY, paint);
			
			
			// Alpha climbs 5 per frame, reaching 255 after 51 frames; only then does it start
			// rising.
			if(mSetAlpha < 255){
				mSetAlpha=mSetAlpha+5;
			}
			else{
				mSetAlpha=255;
				mY -= mSpeedY;
			}
			
			// The first exit above the top wraps to just below the bottom; the second turns it
			// off.
			if(getBottom() < 0){
            	if(mSwitch1){
            		mY = mScreenHeight + mAdjustLocationY;
            		mSwitch1 = false;
            	}
            	else{
                	mSwitch1 = true;
            		
            		mSwitch = false;
            		mSetAlpha = 0;
            	}
            }
		}
	}
}
