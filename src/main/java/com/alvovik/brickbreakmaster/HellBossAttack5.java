/*
 * Moves a square boss projectile, five radii wide and centred on (mX, mY), along one screen axis
 * at a third of the radius per frame. setStartDirection picks the first heading and starts a
 * three-call countdown, and setDirection rerolls a random heading once that countdown runs out.
 * draw fades the sprite in, moves it only once it is fully opaque, and switches it off when it
 * leaves the screen.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HellBossAttack5 implements DrawObject {
	
	private float mX, mY;
	private float mRadius;
	private int mCount = 3, mScreenWidth, mScreenHeight;
	
	private float mSizeX, mSizeY, mSpeedX, mSpeedY;
	private float mAdjustLocationX, mAdjustLocationY;
	private int mSetAlpha;
	private boolean mSwitch, mSwitch1 = true;
	private boolean mX_Switch, mY_Switch;
	
	private Bitmap mBossAttackImage;
	private Random mRan = new Random();
	
	public HellBossAttack5(ImageSetting imgSetting, float radius, int screenWidth, int screenHeight){
		mBossAttackImage = imgSetting.getHellBossAttack5_Image();
		mSizeX = radius*5;
		mSizeY = mSizeX;
		mAdjustLocationX = mSizeX/2;
		mAdjustLocationY = mSizeY/2;
		mRadius = radius;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
	}
	
	public float getX(){
		return mX;
	}

	public void setX(float X){
		mX = X;
	}

	public float getY(){
		return mY;
	}

	public void setY(float Y){
		mY = Y;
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
	
	/**
	 * Direction numbers 0 to 3 move up, right, down and left; any other number keeps the old
	 * heading but still resets the countdown. Only the chosen axis gets a new speed, and the other
	 * axis is ignored because its switch is off.
	 */
	public void setStartDirection(int directionNumber){
		switch (directionNumber) {
		case 0:
			mY_Switch = true;
			mX_Switch = false;
			mSpeedY = -(mRadius/3);
			break;
		case 1:
			mX_Switch = true;
			mY_Switch = false;
			mSpeedX = mRadius/3;
			break;
		case 2:
			mY_Switch = true;
			mX_Switch = false;
			mSpeedY = (mRadius/3);
			break;
		case 3:
			mX_Switch = true;
			mY_Switch = false;
			mSpeedX = -(mRadius/3);
			break;
		default:
			break;
		}
		mCount = 3;
	}
	
	/**
	 * Once mCount reaches zero it stays there. After setStartDirection, the third call picks a
	 * random axis and sign, and every later call rerolls again.
	 */
	public void setDirection(){
		mCount--;
		if(mCount <= 0){
			if(mRan.nextBoolean()){
				mX_Switch = true;
				mY_Switch = false;
				if(mRan.nextBoolean()){
					mSpeedX = (mRadius/3);
				}else{
					mSpeedX = -(mRadius/3);
				}
			}else{
				mX_Switch = false;
				mY_Switch = true;
				if(mRan.nextBoolean()){
					mSpeedY = (mRadius/3);
				}else{
					mSpeedY = -(mRadius/3);
				}
			}
		}
	}
	
	public boolean getSwitch(){
		return mSwitch;
	}

	public void setSwitch(boolean Switch){
		mSwitch = Switch;
	}
	
	public float getSpeedY(){
		return mSpeedY;
	}
	
	public void draw(Canvas canvas, Paint paint) {
		if(mSwitch){
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossAttackImage,mX - mAdjustLocationX, mY - mAdjustLocationY, paint);
			// Alpha climbs 0, 5, ... 255 at 5 per frame, so the sprite fades in for 51 frames
			// before it starts moving.
			if(mSetAlpha < 255){
				mSetAlpha+=5;
			}else{
				mSetAlpha = 255;
				
				if(mX_Switch){
					mX+=mSpeedX;
				}
				if(mY_Switch){
					mY+=mSpeedY;
				}
			}
			
			// Alpha goes back to 0 so that the next activation fades in again instead of appearing
			// at full opacity.
			if(getLeft() > mScreenWidth || getTop() > mScreenHeight || getRight() < 0 || getBottom() < 0){
				mSetAlpha = 0;
				mSwitch = false;
			}
		}
	}
}
