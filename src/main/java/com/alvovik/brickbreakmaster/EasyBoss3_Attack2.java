/*
 * A falling boss projectile with a looping sprite animation. setXY places it and picks its fall
 * speed, and that speed sets how fast the frames cycle. draw then paints the current frame, moves
 * it down, and turns it off once its top passes the bottom of the screen. The box the getters
 * report follows the size of the current frame.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EasyBoss3_Attack2 implements DrawObject{

	private boolean mSwitch,mBossAngrySwitch;
	
	private int mScreenHeight,mImageIndex,mImageIndexSpeedControl,mImageIndexSpeed;
	
	private float mX,mY,mSpeedY,mSizeX,mSizeY,mAdjustLocationX,mAdjustLocationY,mLeft,mRight,mRadius;
	
	private float[] mRandomSpeed				= new float[10];
	
	private Bitmap[] mBossAttackImage;
	
	private Random mRan							= new Random();
	
	public EasyBoss3_Attack2(ImageSetting mImageSetting,float radius,int mScreenHeight){
		
		mBossAttackImage				= mImageSetting.getEasyBoss3_Attack2_Image();
		// Speed table where entry i is (i+1)·radius/10, e.g. radius 20 gives 2, 4, …, 20.
		for (int i = 0;i < mRandomSpeed.length;i ++){
			for (int j = 0;j <= i;j ++){
				mRandomSpeed[i] += radius / 10;
			}
		}
		mSizeX								= radius * 6;
		mSizeY								= radius * 6;
		mSpeedY								= radius / 2;
		mAdjustLocationX					= mSizeX / 2;
		mAdjustLocationY					= mSizeY / 2;
		mRadius								= radius;
		this.mScreenHeight					= mScreenHeight;
	}

	public float getX(){
		return mX;
	}
	public float getY(){
		return mY;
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
	public void setBossAngrySwitch(boolean angrySwitch){
		this.mBossAngrySwitch = angrySwitch;
	}
	public void setXY(float x,float y){
		mX = x;
		mY = y;
		mSpeedY = mRandomSpeed[mRan.nextInt(10)];
		
		if (!mBossAngrySwitch){
			// Faster falls animate faster: 1–3 tenths of radius advances a frame every 3 draws,
			// 4–7 every 2, 8 and up every draw. E.g. radius 20 and speed 6 gives every third draw.
			if (mSpeedY >= mRadius / 10 * 1 && mSpeedY <= mRadius / 10 * 3){mImageIndexSpeedControl = 3;}
			else if (mSpeedY >= mRadius / 10 * 4 && mSpeedY <= mRadius / 10 * 7){mImageIndexSpeedControl = 2;}
			else if (mSpeedY >= mRadius / 10 * 8){mImageIndexSpeedControl = 1;}
		}
		else{
			// When angry it always falls at the full radius per frame and animates every draw.
			mSpeedY = mRadius;
			mImageIndexSpeedControl = 1;
		}
	}

	@Override
	public void draw(Canvas canvas, Paint mPaint) {
		
		if (mSwitch == true){
			// Each of the 12 frames has its own size (tall, square-ish or wide), so the drawn
			// position and the getter box change with the frame.
			switch (mImageIndex){
				case 0:
				case 5:
				case 6:
				case 11:
					mSizeX				= mRadius * 4;
					mSizeY				= mRadius * 7;
				break;
				case 1:
				case 7:
					mSizeX				= mRadius * 6;
					mSizeY				= mRadius * 7;
				break;
				case 2:
				case 3:
				case 8:
				case 9:
					mSizeX				= mRadius * 7;
					mSizeY				= mRadius * 4;
				break;
				case 4:
				case 10:
					mSizeX				= mRadius * 7;
					mSizeY				= mRadius * 6;
				break;
			}
			canvas.drawBitmap(mBossAttackImage[mImageIndex],mX - (mSizeX / 2),mY - (mSizeY / 2), null);
			mY += mSpeedY;
			
			mImageIndexSpeed++;
			if (mImageIndexSpeed >= mImageIndexSpeedControl){
				mImageIndexSpeed = 0;
				mImageIndex ++;
			}
			// The frame index wraps to 0 and is not reset by setXY, so a reused projectile
			// continues from its last frame.
			if (mImageIndex >= mBossAttackImage.length){mImageIndex = 0;}
			if (getTop() >= mScreenHeight){mSwitch = false;}
		}
		
	}

}
