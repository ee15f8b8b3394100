/*
 * Runs one boss on a per-frame state machine driven entirely by draw, which both paints the boss
 * and moves it each call. The caller steers it by setting the state number, HP, fall acceleration
 * and angry flags, and reads back its box, state, attack timer and the angry sound flag. States 3
 * and 10 drop the boss off the bottom, 11 and 4 lower it back to its home point, 12 eases it home,
 * and 5 holds it there. Falling to zero HP sends it to state 6; states 7 and 8 play the death
 * frames and then shrink it away, ending in state 9.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EasyBoss3 implements DrawObject {
	
	private boolean mBossAngrySwitch;
	/**
	 * Set true by draw on the first frame of each angry-mark cycle; it is only cleared through the
	 * setter.
	 */
	private boolean mBossAngrySoundSwitch;
	
	private float mX,mY,mSpeedY;
	private float mX1,mY1;
	/**
	 * Added to mSpeedY every frame while falling in state 10 (state 3 always adds 1).
	 */
	private float mSpeedY_Plus							= 1f;
	private float mSpeedY1;
	private float mSpeedXY;
	private float mSizeX,mSizeY,mSizeX1,mSizeY1;
	private float mAdjustLocationX,mAdjustLocationY;
	private float mAdjustLocationAngryMarkXY;
	
	/**
	 * draw acts only on states 3, 4, 5, 7, 8, 10, 11 and 12; states 6 and 9 are set here but draw
	 * paints nothing in them.
	 */
	private int mStateNumber							= 1;
	/**
	 * Number of angry-mark animation cycles left; each finished cycle takes one off, so the marks
	 * play three times.
	 */
	private int mBossAngryMarkCount						= 3;
	private int mBossAngryMarkImageCount;
	private int mAttackTimer;
	private int mBossAngryMarkImageIndex;
	private int mHP;
	private int mShowingBomb;
	private int mBossDeathImageIndex;
	private int mScreenWidth;
	private int mScreenHeight;
	
	private Random mRan									= new Random();
	
	private Bitmap mBossImage,mBossAngryImage;
	private Bitmap[] mBossAngryMarkL_Image;
	private Bitmap[] mBossAngryMarkR_Image;
	private Bitmap[] mBossDeathImage;
	
	public EasyBoss3(ImageSetting mImageSetting,float speedY,int mScreenWidth,int mScreenHeight,float mX,float mY1,float mSizeX,float mSizeY){
		
		mBossImage						= mImageSetting.getEasyBoss3_Image();
		mBossAngryImage					= mImageSetting.getEasyBoss3_AngryImage();
		mBossAngryMarkL_Image			= mImageSetting.getEasyBossAngryMarkL_Image();
		mBossAngryMarkR_Image			= mImageSetting.getEasyBossAngryMarkR_Image();
		mBossDeathImage					= mImageSetting.getEasyBoss3_DeathImage();
		this.mScreenWidth				= mScreenWidth;
		this.mScreenHeight				= mScreenHeight;
		// Derived step sizes, e.g. speedY 15 gives 5 for the state-12 return and 3 for the angry
		// jitter.
		mSpeedY1						= speedY / 3f;
		mSpeedXY						= speedY / 5f;
		this.mSizeX						= mSizeX;
		this.mSizeY						= mSizeY;
		mSizeX1							= this.mSizeX;
		mSizeY1							= this.mSizeY;
		this.mX							= mX;
		// Starts one full height above the screen so the state-4 descent slides it in from
		// off-screen.
		this.mY							= 0 - mSizeY1;
		this.mX1						= mX;
		this.mY1						= mY1;
		mAdjustLocationX				= mSizeX1 / 2;
		mAdjustLocationY				= mSizeY1 / 2;
		// The mark image width is used as an offset so the marks sit just outside the boss's top
		// corners.
		mAdjustLocationAngryMarkXY		= mImageSetting.getEasyBossAngryMarkR_Image()[0].getWidth();
	}
	
	public float getX() {
		return mX;
	}
	public float getY() {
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
	public void setHP(int HP){
		this.mHP = HP;
	}
	public int getStateNumber(){
		return mStateNumber;
	}
	public void setStateNumber(int stateNumber){
		this.mStateNumber = stateNumber;
	}
	public int getAttackTimer(){
		return mAttackTimer;
	}
	public void addAttackTimer(){
		this.mAttackTimer++;
	}
	public boolean getBossAngrySoundSwitch(){
		return mBossAngrySoundSwitch;
	}
	public void setBossAngrySoundSwitch(boolean angrySoundSwitch){
		this.mBossAngrySoundSwitch = angrySoundSwitch;
	}
	public boolean getBossAngrySwitch(){
		return mBossAngrySwitch;
	}
	public void setBossAngrySwitch(boolean angrySwitch){
		this.mBossAngrySwitch = angrySwitch;
	}
	public void setSpeedY_Plus(float plus){
		this.mSpeedY_Plus = plus;
	}

	@Override
	public void draw(Canvas canvas, Paint mPaint) {
		if (mStateNumber == 3){
			
			canvas.drawBitmap(mBossImage,mX - mAdjustLocationX,mY - mAdjustLocationY, null);
			// Keeps falling until the top edge passes screenHeight + sizeY; speed grows by 1 per
			// frame (0, 1, 2, …), so after n frames it has dropped n(n-1)/2 pixels.
			if (mScreenHeight + mSizeY > getTop()){
				mY += mSpeedY;
				mSpeedY += 1f;
			}
			else{
				// Parks it above the screen with zero speed so state 11 lowers it back in.
				mY = 0 - mSizeY;
				mSpeedY = 0;
				mStateNumber = 11;
			}
			
		}
		else if (mStateNumber == 4){
			
			canvas.drawBitmap(mBossImage,mX - mAdjustLocationX,mY - mAdjustLocationY, null);
			if (mY < mY1){
				// Moves 1% of its height per frame, e.g. 2 px for a 200 px boss, then snaps
				// exactly onto the home point.
				mY += mSizeY / 100;
			}
			else{
				mY = mY1;
				mStateNumber = 5;
			}
			
		}
		else if (mStateNumber == 5 || mStateNumber == 10 || mStateNumber == 11 || mStateNumber == 12){
			
			// Above 16666 HP the normal image is shown; at or below it the angry image is shown,
			// and in state 5 the shake and marks run.
			if (mHP > 16666){
				canvas.drawBitmap(mBossImage,mX - mAdjustLocationX,mY - mAdjustLocationY, null);
			}
			else{
				
				canvas.drawBitmap(mBossAngryImage,mX - mAdjustLocationX,mY - mAdjustLocationY, null);
				
				if (mStateNumber == 5){
						if (mBossAngryMarkCount > 0){
							// Shakes one diagonal step of mSpeedXY in a random direction each
							// frame while mark cycles remain.
							switch(mRan.nextInt(4)){
								case 0:
									mX += mSpeedXY;
									mY += mSpeedXY;
								break;
								case 1:
									mX -= mSpeedXY;
									mY += mSpeedXY;
								break;
								case 2:
									mX -= mSpeedXY;
									mY -= mSpeedXY;
								break;
								case 3:
									mX += mSpeedXY;
									mY -= mSpeedXY;
								break;
							}
						}
						// Snaps back to home once the shake drifts more than three steps away, and
						// stays home after the last mark cycle.
						if (mX > mX1 + mSpeedXY * 3 || mX < mX1 - mSpeedXY * 3 || mBossAngryMarkCount == 0){mX = mX1;}
						if (mY > mY1 + mSpeedXY * 3 || mY < mY1 - mSpeedXY * 3 || mBossAngryMarkCount == 0){mY = mY1;}
						
						if (mBossAngryMarkCount > 0){
							
							canvas.drawBitmap(mBossAngryMarkL_Image[mBossAngryMarkImageIndex],mX - mAdjustLocationX - mAdjustLocationAngryMarkXY,mY - mAdjustLocationY - mAdjustLocationAngryMarkXY, null);
							canvas.drawBitmap(mBossAngryMarkR_Image[mBossAngryMarkImageIndex],mX + mAdjustLocationX,mY - mAdjustLocationY - mAdjustLocationAngryMarkXY, null);
							
							if (mBossAngryMarkImageIndex == 0 && mBossAngryMarkImageCount == 0){
								mBossAngrySoundSwitch = true;
							}
							
							// Index climbs to 15, holds there until the hold counter passes 15,
							// then runs on to 30 and holds until the counter passes 30. The mark
							// arrays must therefore have at least 31 images.
							if (mBossAngryMarkImageIndex < 30 && mBossAngryMarkImageIndex != 15){mBossAngryMarkImageIndex ++;}
							
							if (mBossAngryMarkImageIndex == 15 || mBossAngryMarkImageIndex == 30){
								mBossAngryMarkImageCount ++;
								if (mBossAngryMarkImageIndex == 15 && mBossAngryMarkImageCount > 15){
									mBossAngryMarkImageIndex = 16;
									mBossAngryMarkImageCount = 0;
								}
								else if (mBossAngryMarkImageIndex == 30 && mBossAngryMarkImageCount > 30){
									mBossAngryMarkImageIndex = 0;
									mBossAngryMarkImageCount = 0;
									mBossAngryMarkCount --;
								}
							}
						}
				}
			}
			if (mStateNumber == 10){
				if (mScreenHeight + mSizeY > getTop()){
					mY += mSpeedY;
					mSpeedY += mSpeedY_Plus;
				}
				else{
					mY = 0 - mSizeY;
					mSpeedY = 0;
					mStateNumber = 11;
				}
			}
			else if (mStateNumber == 11){
				if (mY < mY1){
					mY += mSizeY / 100;
				}
				else{
					mY = mY1;
					mStateNumber = 5;
				}
			}
			else if (mStateNumber == 12){
				// State 12 approaches home by mSpeedY1 per frame; the snap below catches overshoot
				// within three steps before returning to state 5.
				if (mY < mY1){
					mY += mSpeedY1;
				}
				else if (mY > mY1){
					mY -= mSpeedY1;
				}
				if (mY < mY1 + mSpeedY1 * 3 && mY > mY1 - mSpeedY1 * 3){mY = mY1;}
				if (mY == mY1){
					mSpeedY = 0;
					mStateNumber = 5;
				}
			}
			
			// Wraps the externally incremented attack timer so it cycles 0 to 70.
			if (mAttackTimer >= 70){mAttackTimer = 0;}
			
			if (mHP <= 0){
				mStateNumber = 6;
				// Re-centres on the home point so the death sequence plays there.
				mX = mX1;
				mY = mY1;
			}
		}
		else if(mStateNumber == 7){
			
			canvas.drawBitmap(mBossDeathImage[mBossDeathImageIndex],mX - mAdjustLocationX,mY - mAdjustLocationY, null);
			mShowingBomb ++;
			// Advances one death frame every 30 draws, stopping at frame 4; after 150 draws it
			// moves to the shrink state.
			if(mShowingBomb % 30 == 0){if (mBossDeathImageIndex < 4){mBossDeathImageIndex++;}}
			if(mShowingBomb >= 150){mStateNumber = 8;}
			
		}
		else if (mStateNumber == 8){
			
			canvas.drawBitmap(mBossDeathImage[4],(mX - mSizeX1 / 2),(mY - mSizeY1 / 2), null);
			// The image drawn each frame is the one rescaled on the previous frame.
			mBossDeathImage[4] = Bitmap.createScaledBitmap(mBossDeathImage[4], (int)mSizeX1, (int)mSizeY1, true);
			// Shrinks by 1/300 of the full size per frame until it reaches 3%, which takes about
			// 291 frames, then sets state 9.
			if (mSizeX1 > mSizeX / 100 * 3 && mSizeY1 > mSizeY / 100 * 3){mSizeX1 -= mSizeX / 300;mSizeY1 -= mSizeY / 300;}
			else{mStateNumber = 9;}
			
		}
	}

}
