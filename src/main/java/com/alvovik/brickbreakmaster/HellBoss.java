/*
 * Runs a boss through numbered states, advancing one step each time draw is called: state 3 grows
 * it from a hundredth of its size to full size, state 4 holds it until HP runs out, state 5 plays
 * a frame sequence, state 6 slides it sideways with a two-frame flicker, state 9 shakes it and
 * state 10 shrinks it away. Other code reads and sets the state, HP and flicker toggle and uses
 * the edge getters for hits. draw itself moves only 3→4, 5→6, 9→10, 10→11, and 4, 5 or 6 to 7 once
 * HP is zero or less. The start position is kept so the boss can snap back to it.
 */
package com.alvovik.brickbreakmaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HellBoss implements DrawObject{
	private Random mRan = new Random();
	private Bitmap mBossImage;
	private Bitmap[] mBossImage2;
	private Resources mResources;
	private float mX, mX1;
	private float mY, mY1;
	/**
	 * Full size, current drawn size while growing or shrinking, and the per-frame growth step; the
	 * last two start at one hundredth of full size.
	 */
	private float mSizeX, mSizeX1, mSizeX2;
	private float mSizeY, mSizeY1, mSizeY2;
	
	/**
	 * draw renders nothing until this is set to 3, 4, 5, 6, 9 or 10.
	 */
	private int mStateNumber = 1;
	private int mSetAlpha;
	
	//애니메이션 준비
	private int mIndex, mIndexCount;
	/**
	 * mIndexSwitch picks frame 24 or 25 in state 6; mMovingSwitch true moves right, false moves
	 * left.
	 */
	private boolean mIndexSwitch, mMovingSwitch;
	
	private float mAdjustLocationX, mAdjustLocationY;
	private float mSpeedX, mSpeedXY;
	private int mScreenWidth, mScreenHeight;
	private int mHP;
	private int mShowingBomb;
	
	public HellBoss(Resources resurces, ImageSetting images, float speed,
			final int screenWidth, final float x, final float y, final float sizeX, final float sizeY) {
		this.mBossImage = images.getHellBossImage();
		this.mBossImage2 = images.getHellBoss_Image2();
		this.mResources = resurces;
		this.mScreenWidth = screenWidth;
		this.mX = x;
		this.mY = y;
		this.mX1 = mX;
		this.mY1 = mY;
		this.mSizeX = sizeX;
		this.mSizeY = sizeY;
		this.mSizeX1 = sizeX / 100f;
		this.mSizeY1 = sizeY / 100f;
		this.mSizeX2 = mSizeX1;
		this.mSizeY2 = mSizeY1;
		this.mAdjustLocationX = sizeX / 2;
		this.mAdjustLocationY = sizeY / 2;
		// Sliding and shaking both step by a third of the given speed, e.g. speed 9 moves 3 pixels
		// per frame.
		this.mSpeedX = speed / 3f;
		this.mSpeedXY = mSpeedX;
		
		// Scaled to a hundredth of full size, truncated to whole pixels, e.g. a width of 150
		// starts 1 pixel wide.
		mBossImage = Bitmap.createScaledBitmap(mBossImage,
				(int)mSizeX1, (int)mSizeY1, true);
	}
	
	public float getX(){
		return mX;
	}
	public float getY(){
		return mY;
	}
	/**
	 * Points 30% (getY2) and 20% (getY3) of the full height below the center.
	 */
	public float getY2(){
		return mY + ((mSizeY / 10) * 3);
	}
	public float getY3(){
		return mY + ((mSizeY / 10) * 2);
	}
	public float getSizeX(){
		return mSizeX;
	}
	public float getSizeY(){
		return mSizeY;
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
	 * True when x is within three steps of the start, e.g. step 3 with start 500 accepts 491 to
	 * 509; it then snaps both x and y back to the start.
	 */
	public boolean getLocationCenter(){
		if(mX < mX1 + mSpeedX * 3 && mX > mX1 - mSpeedX * 3){
			mX = mX1;
			mY = mY1;
			return true;
		}
		return false;
	}
	public int getHP(){
		return mHP;
	}
	public void setHP(int hp){
		mHP = hp;
	}
	/**
	 * Each call flips the state-6 frame between 24 and 25.
	 */
	public void setIndexSwitch(){
		if(mIndexSwitch){
			mIndexSwitch = false;
		}
		else{
			mIndexSwitch = true;
		}
	}
	public int getStateNumber(){
		return mStateNumber;
	}
	public void setStateNumber(int stateNumber){
		mStateNumber = stateNumber;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		// Draws at the current size centered on the position, rebuilds the image at that size,
		// then grows one step; a width of 300 grows 3, 6, 9… and after about 100 frames the
		// full-size image is built and the state becomes 4.
		if(mStateNumber == 3){
			canvas.drawBitmap(mBossImage, mX - mSizeX1/2, mY - mSizeY1/2, null);
			
			mBossImage = BitmapFactory.decodeResource(mResources,
					R.drawable.hell_boss);
			mBossImage = Bitmap.createScaledBitmap(mBossImage,
					(int)mSizeX1, (int)mSizeY1, true);
			
			if(mSizeX > mSizeX1 && mSizeY > mSizeY1){
				mSizeX1 += mSizeX2;
				mSizeY1 += mSizeY2;
			}
			else{
				mBossImage = BitmapFactory.decodeResource(mResources,
						R.drawable.hell_boss);
				mBossImage = Bitmap.createScaledBitmap(mBossImage,
						(int)mSizeX, (int)mSizeY, true);
				
				mSizeX1 = mSizeX;
				mSizeY1 = mSizeY;
				mStateNumber = 4;
			}
		}
		else if(mStateNumber == 4){
			canvas.drawBitmap(mBossImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
			
			if(mHP <= 0){
				mStateNumber = 7;
			}
		}
		else if(mStateNumber == 5){
			// The frame index advances on every third call, so reaching frame 24 takes about 72
			// frames; the next call resets the counters and picks a random direction for state 6.
			canvas.drawBitmap(mBossImage2[mIndex], mX - mAdjustLocationX, mY - mAdjustLocationY, null);
			
			mIndexCount++;
			if(mIndex < 24){
				if(mIndexCount % 3 == 0){
					mIndex++;
				}
			}
			else{
				mIndex = 0;
				mIndexCount = 0;
				
				if(mRan.nextBoolean()){
					mMovingSwitch = true;
				}
				else{
					mMovingSwitch = false;
				}
				
				mStateNumber = 6;
			}
			
			if(mHP <= 0){
				mX = mX1;
				
				mStateNumber = 7;
			}
		}
		else if(mStateNumber == 6){
			if(mIndexSwitch){
				canvas.drawBitmap(mBossImage2[24], mX - mAdjustLocationX, mY - mAdjustLocationY, null);
			}
			else{
				canvas.drawBitmap(mBossImage2[25], mX - mAdjustLocationX, mY - mAdjustLocationY, null);
			}
			
			// Moves one step per frame and reverses at either screen edge, so x can pass 0 or the
			// width by up to one step.
			if(mMovingSwitch){
				mX += mSpeedX;
			}
			else{
				mX -= mSpeedX;
			}
			
			if(mX >= mScreenWidth){
				mMovingSwitch = false;
			}
			if(mX <= 0){
				mMovingSwitch = true;
			}
			
			if(mHP <= 0){
				mX = mX1;
				
				mStateNumber = 7;
			}
		}
		// shake around the start position, then start shrinking
		else if(mStateNumber == 9){
			canvas.drawBitmap(mBossImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
			
			// One diagonal step in a random direction; an axis that strays more than three steps
			// from the start snaps back to it.
			int index = mRan.nextInt(4);
			switch(index){
			case 0 : mX += mSpeedXY; mY += mSpeedXY; break;
			case 1 : mX -= mSpeedXY; mY += mSpeedXY; break;
			case 2 : mX -= mSpeedXY; mY -= mSpeedXY; break;
			case 3 : mX += mSpeedXY; mY -= mSpeedXY; break;
			}
			
			if(mX > mX1 + mSpeedXY * 3 || mX < mX1 - mSpeedXY * 3){
				mX = mX1;
			}
			if(mY > mY1 + mSpeedXY * 3 || mY < mY1 - mSpeedXY * 3){
				mY = mY1;
			}
			
			// After 200 frames of shaking the shrink of state 10 begins.
			mShowingBomb++;
			if(mShowingBomb >= 200){
				mStateNumber = 10;
			}
		}
		else if(mStateNumber == 10){
			// Starts from the size state 3 leaves as full, and each frame rescales the already
			// scaled image rather than the resource.
			canvas.drawBitmap(mBossImage, mX - mSizeX1/2, mY - mSizeY1/2, null);
			
			mBossImage = Bitmap.createScaledBitmap(mBossImage,
					(int)mSizeX1, (int)mSizeY1, true);
			
			int index = mRan.nextInt(4);
			switch(index){
			case 0 : mX += mSpeedXY; mY += mSpeedXY; break;
			case 1 : mX -= mSpeedXY; mY += mSpeedXY; break;
			case 2 : mX -= mSpeedXY; mY -= mSpeedXY; break;
			case 3 : mX += mSpeedXY; mY -= mSpeedXY; break;
			}
			
			if(mX > mX1 + mSpeedXY * 3 || mX < mX1 - mSpeedXY * 3){
				mX = mX1;
			}
			if(mY > mY1 + mSpeedXY * 3 || mY < mY1 - mSpeedXY * 3){
				mY = mY1;
			}
			
			// Shrinks by a third of a percent per frame until 3% remains, e.g. 300 wide loses 1
			// pixel a frame and reaches 9 after about 290 frames, then state 11.
			if(mSizeX1 > (mSizeX / 100) * 3 && mSizeY1 > (mSizeY / 100) * 3){
				mSizeX1 -= mSizeX / 300;
				mSizeY1 -= mSizeY / 300;
			}
			else{
				mStateNumber = 11;
			}
		}
	}
}
