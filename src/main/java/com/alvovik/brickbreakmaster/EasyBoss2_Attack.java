/*
 * Models one boss projectile that setXY fires with a random speed; while its switch is on, each
 * draw() call paints it and moves it, and the projectile turns itself off once it leaves past the
 * bottom, left or right edge. Its hit box uses only the middle third of the image width but the
 * full height.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EasyBoss2_Attack implements DrawObject {

	private Bitmap mBossAttackImage;
	private boolean mSwitch, mDirection;
	/**
	 * Entry k holds (k+1)·radius/10; for example, radius 30 gives 3, 6, …, 30.
	 */
	private float mRandomSpeed[] = new float[10];
	
	private Random mRan = new Random();
	private float mX, mY;
	private float mSpeedX,mSpeedY;
	private float mSizeX,mSizeY;
	private float mAdjustLocationX,mAdjustLocationY;
	private float mLeft,mRight;
	private float mRadius;
	private int mScreenWidth,mScreenHeight;

	public EasyBoss2_Attack(ImageSetting image, float radius, int screenWidth,int screenHeight) {

		mBossAttackImage = image.getEasyBoss2_AttackImage();
		
		/* 보스 공격 스피드값 */
		for (int k = 0; k < mRandomSpeed.length; k++) {
			for (int c = 0; c <= k; c++) {
				mRandomSpeed[k] = mRandomSpeed[k] + radius / 10;
			}
		}
		
		 mSizeX = radius*7;
		 mSizeY = radius*7;
		 
		 mAdjustLocationX = this.mSizeX/2;
		 mAdjustLocationY = this.mSizeY/2;
		 
		 // sizeX/6 on each side makes the horizontal hit width one third of the image.
		 mLeft = (mSizeX/3)/2;
		 mRight = (mSizeX/3)/2;
		 
		 mRadius=radius;
		 
		 mScreenWidth = screenWidth;
		 mScreenHeight = screenHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getLeft() {

		return mX - mLeft;
	}

	public float getTop() {

		return mY - mAdjustLocationY;
	}

	public float getRight() {

		return mX + mRight;
	}

	public float getBottom() {

		return mY + mAdjustLocationY;
	}

	public boolean getSwitch() {
		return mSwitch;
	}

	public void setSwitch(boolean swithc) {
		mSwitch = swithc;
	}

	public void setXY(float x, float y) {
		mX = x;
		mY = y;

		// X takes a third of one random entry with a random sign, and Y takes another entry,
		// always positive (downward); with radius 30, X is ±1 to ±10 and Y is 3 to 30.
		mSpeedX = mRandomSpeed[mRan.nextInt(10)] / 3;
		mSpeedY = mRandomSpeed[mRan.nextInt(10)];

		mDirection = mRan.nextBoolean();
		if (mDirection) {
			mSpeedX = mSpeedX;
		} else {
			mSpeedX = -mSpeedX;
		}
	}

	public float getSpeedX() {
		return mSpeedX;
	}

	public float getSpeedY() {
		return mSpeedY;
	}

	public void setSpeedXY(float speedX, float speedY) {
		mSpeedX = speedX;
		mSpeedY = speedY;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {

		if (mSwitch) {
			canvas.drawBitmap(mBossAttackImage, mX - mAdjustLocationX, mY
					- mAdjustLocationY, null);

			// The move happens after painting, so each frame shows the position from before this
			// step.
			mX = mX + mSpeedX;
			mY = mY + mSpeedY;

			// There is no top-edge check, so a projectile given upward speed through setSpeedXY
			// stays switched on.
			if (getTop() > mScreenHeight || getRight() < 0
					|| getLeft() > mScreenWidth) {
			
				mSwitch = false;
				
			}
		}
	}
}
