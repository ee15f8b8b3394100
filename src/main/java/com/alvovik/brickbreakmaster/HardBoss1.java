/*
 * Runs the boss sprite as a state machine stepped once per frame by draw. Each call draws the
 * bitmap for the current mStateNumber, then moves it, fades it or shrinks it one step, and
 * switches state once a target is reached. Outside code starts phases through setStateNumber and
 * setXY1 and reads progress back through getStateNumber. setHP lets draw switch a live phase to
 * the death sequence. Positions are the sprite centre, and mX1/mY1 hold the home point that the
 * return phases head back to.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HardBoss1 implements DrawObject{

	private Bitmap mBossImage;
	/**
	 * mLocationX/Y is the target chosen by setXY1. The speeds are pixels per frame, and the fields
	 * ending in 2 are the amount each speed loses per frame.
	 */
	private float mX, mY, mSpeedX,mSpeedX2, mSpeedY,mSpeedY2, mLocationX, mLocationY, mX1, mY1;
	private float mSizeX, mSizeY, mSizeX1, mSizeY1;
	private float[] mRandomLocationX = new float[4];
	private float[] mRandomLocationY = new float[4];
	/**
	 * mSetAlpha starts at -1, and mShowingBomb counts frames in state 20.
	 */
	private int mScreenWidth, mScreenHeight, mStateNumber, mHP,mSetAlpha,mShowingBomb;
	private boolean mLocation;
	private Random mRan;
	private float mRadius, mAdjustLocationX, mAdjustLocationY;

	public HardBoss1(ImageSetting Image, int ScreenWidth, int ScreenHeight, float Radius, float X, float Y, float SizeX, float SizeY) {
		mStateNumber = 0;
		mSetAlpha = -1;
		mRan = new Random();
		mBossImage = Image.getHardBoss1_Image();
		mScreenWidth = ScreenWidth;
		// Only the upper two thirds of the screen is roamed, so a height of 1920 keeps 1280.
		mScreenHeight = ScreenHeight - ScreenHeight / 3;
		// Four stops per axis, found by integer division, form a 4 by 4 grid of targets; a width
		// of 1080 gives 0, 360, 720 and 1080.
		mRandomLocationX[0] = 0;
		mRandomLocationX[1] = mScreenWidth / 3;
		mRandomLocationX[2] = mScreenWidth / 3 * 2;
		mRandomLocationX[3] = mScreenWidth;
		mRandomLocationY[0] = 0;
		mRandomLocationY[1] = mScreenHeight / 3;
		mRandomLocationY[2] = mScreenHeight / 3 * 2;
		mRandomLocationY[3] = mScreenHeight;
		mRadius = Radius;
		mX = X;
		mY = Y;
		mX1 = X;
		mY1 = Y;
		mSizeX = SizeX;
		mSizeY = SizeY / 1.921f;
		mSizeX1 = mSizeX;
		mSizeY1 = mSizeY;
		// These half-sizes are fixed here, so the bounds getters keep the full-size box while
		// state 21 shrinks the sprite.
		mAdjustLocationX = mSizeX1/2;
		mAdjustLocationY = mSizeY1 / 2;
	}

	public float getX() {
		return mX;
	}

	public void setX(float x) {
		mX = x;
	}

	public float getY() {
		return mY;
	}

	public void setY(float y) {
		mY = y;
	}

	public float getLeft() {
		return mX - mAdjustLocationX;
	}

	public float getTop() {
		return mY - mAdjustLocationY;
	}

	public float getRight() {
		return mX + mAdjustLocationX;
	}

	public float getBottom() {
		return mY + mAdjustLocationY;
	}

	public float getSpeedY() {
		return mSpeedY;
	}

	public void setHP(int HP) {
		mHP = HP;
	}
	
	public int getAlpha(){
		return mSetAlpha;
	}

	public int getStateNumber() {
		return mStateNumber;
	}

	public void setStateNumber(int number) {
		mStateNumber = number;
	}

	/**
	 * The starting speed on each axis is a thirtieth of the distance, and it drops by a sixtieth
	 * of itself each frame, so it reaches zero after 60 frames. Moving x from 0 to 360 starts at
	 * 12 and drops by 0.2 per frame.
	 */
	public void setXY1() {
		mLocationX = mRandomLocationX[mRan.nextInt(4)];
		mLocationY = mRandomLocationY[mRan.nextInt(4)];
		if (mLocationX > mX) {
			mSpeedX = (mLocationX - mX) / 30;
			mSpeedX2 = mSpeedX / 60;
		} else if (mLocationX < mX) {
			mSpeedX = (mX - mLocationX) / 30;
			mSpeedX2 = mSpeedX / 60;
		}
		if (mLocationY > mY) {
			mSpeedY = (mLocationY - mY) / 30;
			mSpeedY2 = mSpeedY / 60;
		} else if (mLocationY < mY) {
			mSpeedY = (mY - mLocationY) / 30;
			mSpeedY2 = mSpeedY / 60;
		}
		// pick again if the target is the current position
		if(mLocationX == mX && mLocationY == mY){
			setXY1();
		}else{
			mStateNumber = 5;
		}
	} 

	/**
	 * Any state not handled below, including 19 and 22, draws nothing.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint) {
		// This death check runs before drawing, so a phase from 4 to 18 with HP at or below zero
		// goes home and into state 19.
		if(mStateNumber >= 4 && mStateNumber <=18 && mHP <= 0){
			mX = mX1;
			mY = mY1;
			mStateNumber = 19;
		}
		if(mStateNumber == 3 || mStateNumber == 4){
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			// Alpha rises by 2 from -1 and reaches exactly 255 after 128 frames.
			if(mSetAlpha < 255){
				mSetAlpha+=2;
			}else{
				mSetAlpha = 255;
			}
		} else if (mStateNumber == 5 || mStateNumber == 6) {
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			if (mStateNumber == 5) {
				if (mLocationX > mX) {
					mX += mSpeedX;
				} else if (mLocationX < mX) {
					mX -= mSpeedX;
				}
				if (mLocationY > mY) {
					mY += mSpeedY;
				} else if (mLocationY < mY) {
					mY -= mSpeedY;
				}
				mSpeedX -= mSpeedX2;
				if(mSpeedX <= 0)
					mSpeedX = 0;
				mSpeedY -= mSpeedY2;
				if(mSpeedY <= 0)
					mSpeedY = 0;
				// Once both speeds have hit zero, the sprite snaps onto the target, and state 6
				// holds it there.
				if (mSpeedX <= 0 && mSpeedY <= 0) {
					mStateNumber = 6;
					mX = mLocationX;
					mY = mLocationY;
				}
			}
		} else if (mStateNumber == 7 || mStateNumber == 8) {
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			if (mStateNumber == 7) {
				// Heads to home x and rises to a third of the sprite height above the top, with
				// both speeds growing by 2 per frame. X snaps home within three steps, and y
				// clamps if it overshoots.
				if (mX1 != mX) {
					if (mX1 > mX) {
						mX += mSpeedX;
					} else if (mX1 < mX) {
						mX -= mSpeedX;
					}
					if (mX < mX1 + mSpeedX * 3
					 && mX > mX1 - mSpeedX * 3) {
						mX = mX1;
					}
					mSpeedX += 2;
				}
				if ((0 - mSizeY / 3) != mY) {
					if((0 - mSizeY / 3) < mY)
						mY -= mSpeedY;
					else
						mY = 0 - mSizeY / 3;
					mSpeedY += 2;
				}
				if (mX1 == mX && 0 - mSizeY / 3 == mY) {
					mStateNumber = 8;
					mSpeedX = 0;
					mSpeedY = 0;
				}
			}
		} else if (mStateNumber == 9) {
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			// Steps by Radius/5 and snaps once within three steps; a radius of 20 gives 4 pixels
			// per frame and a snap inside 12.
			if (mX1 > mX) {
				mX += mRadius / 5;
			} else if (mX1 < mX) {
				mX -= mRadius / 5;
			}
			if (mX < mX1 + mRadius / 5 * 3
			 && mX > mX1 - mRadius / 5 * 3) {
				mX = mX1;
			}
			if (mY1 > mY) {
				mY += mRadius / 5;
			} else if (mY1 < mY) {
				mY -= mRadius / 5;
			}
			if (mY < mY1 + mRadius / 5 * 3
			 && mY > mY1 - mRadius / 5 * 3) {
				mY = mY1;
			}
			if (mX == mX1 && mY == mY1) {
				mStateNumber = 10;
			}
		} else if (mStateNumber == 10 || mStateNumber == 11) {
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			// The boss fades out, jumps to a random point, fades back in and repeats until the
			// state is changed from outside. nextInt needs a positive width and playfield height.
			if (mStateNumber == 10) {
				mSetAlpha -= 5;
				if (mSetAlpha <= 0) {
					mSetAlpha = 0;
					mX = mRan.nextInt(mScreenWidth);
					mY = mRan.nextInt(mScreenHeight);
					mStateNumber = 11;
				}
			} else if (mStateNumber == 11) {
				mSetAlpha += 5;
				if (mSetAlpha >= 255) {
					mSetAlpha = 255;
					mStateNumber = 10;
				}
			}
		} else if (mStateNumber == 12 || mStateNumber == 13 || mStateNumber == 14) {
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			if(mSetAlpha < 255)
				mSetAlpha+=5;
			else
				mSetAlpha = 255;
			// Only state 13 moves, flying up as state 7 does and ending in state 14.
			if(mStateNumber == 13){
				if (mX1 != mX) {
					if (mX1 > mX) {
						mX += mSpeedX;
					} else if (mX1 < mX) {
						mX -= mSpeedX;
					}
					if (mX < mX1 + mSpeedX * 3
					 && mX > mX1 - mSpeedX * 3) {
						mX = mX1;
					}
					mSpeedX += 2;
				}
				if ((0 - mSizeY / 3) != mY) {
					if((0 - mSizeY / 3) < mY)
						mY -= mSpeedY;
					else
						mY = 0 - mSizeY / 3;
					mSpeedY += 2;
				}
				if (mX1 == mX && (0 - mSizeY / 3) == mY) {
					mStateNumber = 14;
					mSpeedX = 0;
					mSpeedY = 0;
				}
			}
		} else if (mStateNumber == 15 || mStateNumber == 16) {
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			if (mStateNumber == 15) {
				// Speed grows by 3 per frame until the top is three playfield heights down. The
				// boss then reappears above the screen at home x, and state 16 brings it down to
				// home y and back to state 4.
				mY += mSpeedY;
				mSpeedY += 3;
				if (getTop() >= mScreenHeight * 3) {
					mSpeedY = 0;
					mX = mX1;
					mY =-mSizeY * 2;
					mStateNumber = 16;
				}
			} else if (mStateNumber == 16) {
				if (mY1 > mY) {
					mY += mRadius / 5;
				} else if (mY1 < mY) {
					mY -= mRadius / 5;
				}
				if (mY < mY1 + mRadius / 5 * 3 && mY > mY1 - mRadius / 5 * 3) {
					mY = mY1;
				}
				if(mY == mY1){
					mStateNumber = 4;
				}
			}
		} else if (mStateNumber == 17 || mStateNumber == 18) {
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			if (mStateNumber == 17) {
				// Goes to home x and to half the playfield height.
				if (mX < mX1) {
					mX += mRadius / 5;
				} else if(mX > mX1){
					mX -= mRadius / 5;
				}
				if (mX < mX1 + mRadius / 5 * 3 && mX > mX1 - mRadius / 5 * 3) {
					mX = mX1;
				}
				
				if(mScreenHeight/2 > mY){
					mY += mRadius / 5;
				}else if(mScreenHeight/2 < mY){
					mY -= mRadius / 5;
				}
				if (mY < mScreenHeight/2 + mRadius / 5 * 3 && mY > mScreenHeight/2 - mRadius / 5 * 3) {
					mY = mScreenHeight/2;
				}
				if(mX == mX1 && mY == mScreenHeight/2){
					mStateNumber = 18;
				}
			}
		}else if(mStateNumber == 20){
			canvas.drawBitmap(mBossImage, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			// The counter is never reset here, so this wait happens once per instance.
			mShowingBomb++;
			if(mShowingBomb >= 150){
				mStateNumber = 21;
			}
		}else if(mStateNumber == 21){
			// Each frame removes 1/300 of the full size until the sprite is under 3%, which takes
			// about 291 frames; then state 22 stops the drawing.
			canvas.drawBitmap(mBossImage, mX - (mSizeX1/2), mY - (mSizeY1/2), null);
			mBossImage = Bitmap.createScaledBitmap(mBossImage, (int)mSizeX1, (int)mSizeY1, true);
			if(mSizeX1 > mSizeX/100*3 && mSizeY1 > mSizeY/100*3){
				mSizeX1 -= mSizeX/300;
				mSizeY1 -= mSizeY/300;
			}else{
				mStateNumber = 22;
			}
		}
	}
}
