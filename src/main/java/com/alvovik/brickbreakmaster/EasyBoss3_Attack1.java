/*
 * A boss projectile that, once placed by setXY and turned on, falls at a random speed while
 * drifting sideways and bounces between the screen's left and right edges. draw paints and moves
 * it each frame and switches it off once its top passes the bottom of the screen.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EasyBoss3_Attack1 implements DrawObject {

	private boolean mSwitch,mDirection;
	
	private float mX,mY,mSpeedX,mSpeedY,mRadius,mSizeX,mSizeY,mAdjustLocationX,mAdjustLocationY,mLeft,mRight;
	
	private float[] mRandomSpeed						= new float[10];
	
	private int mScreenWidth,mScreenHeight;
	
	private Random mRan									= new Random();
	
	private Bitmap mImage;
	
	public EasyBoss3_Attack1(ImageSetting mImageSetting,float radius,int mScreenWidth,int mScreenHeight){
		
		mImage				= mImageSetting.getEasyBoss3_Attack1_Image();
		// Builds a speed table where entry i is (i+1)·radius/10, e.g. radius 20 gives 2, 4, …, 20.
		for (int i = 0;i < mRandomSpeed.length;i ++){
			for (int j = 0;j <= i;j ++){
				mRandomSpeed[i] += radius / 10;
			}
		}
		mSpeedX				= radius / 2;
		mSpeedY				= mSpeedX;
		mRadius					= radius;
		mSizeX					= radius * 6;
		mSizeY					= mSizeX;
		mAdjustLocationX			= mSizeX / 2;
		mAdjustLocationY			= mSizeY / 2;
		// The horizontal half-width equals radius, narrower than the drawn half-width of 3·radius,
		// so wall bounces and side checks use a thinner box than the image.
		mLeft					= (mSizeX / 3) / 2;
		mRight					= (mSizeX / 3) / 2;
		this.mScreenWidth			= mScreenWidth;
		this.mScreenHeight			= mScreenHeight;
	}
	public float getX(){
		return mX;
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
	public float getSpeedX(){
		return mSpeedX;
	}
	public void setSpeedX(float speedX){
		this.mSpeedX = speedX;
	}
	public float getSpeedY(){
		return mSpeedY;
	}
	public void setSpeedY(float speedY){
		this.mSpeedY = speedY;
	}
	public boolean getSwitch(){
		return mSwitch;
	}
	public void setSwitch(boolean mSwitch){
		this.mSwitch = mSwitch;
	}
	public void setXY(float x,float y){
		mX = x;
		mY = y;
		// The horizontal and vertical speeds are picked independently, so the path's slope varies
		// from shot to shot.
		mSpeedX = mRandomSpeed[mRan.nextInt(10)];
		mSpeedY = mRandomSpeed[mRan.nextInt(10)];
		mDirection = mRan.nextBoolean();
	}

	@Override
	public void draw(Canvas canvas, Paint mPaint) {
		
		if (mSwitch == true){
			canvas.drawBitmap(mImage,mX - mAdjustLocationX,mY - mAdjustLocationY, null);
			if (mDirection){
				mX += mSpeedX;
			}
			else{
				mX -= mSpeedX;
			}
			mY += mSpeedY;
			// Walls only set the direction, so the projectile turns back on the next frame after
			// touching an edge.
			if (getLeft() <= 0){mDirection = true;}
			if (getRight() >= mScreenWidth){mDirection = false;}
			if (getTop() >= mScreenHeight){mSwitch = false;}
		}
		
	}

}
