/*
 * Drives a three-form boss whose form and phase are kept in mStateNumber, which draw and
 * setStateNumber both advance. Each form fades in and takes hits through minusHP or minusHP_50
 * until its 3000 HP is used up. It then shows a full-opacity frame for 100 draws, fades out, and
 * hands over to the next image with HP refilled. draw has no branch for states 0, 2, 6, 10 or 13,
 * so in those states it draws nothing and waits for setStateNumber.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HellStageEasyBoss implements DrawObject {
	
	private float mX, mY, mX1, mY1;
	private float mSpeedXY, mSizeX, mSizeY, mSizeX1, mSizeY1;
	private float mAdjustLocationX, mAdjustLocationY;
	private int mShowingBomb, mSetAlpha, mStateNumber;

	private int mHP = 3000;
	
	private Random mRan = new Random();
	
	
    private Bitmap mBossImage1;
    private Bitmap mBossImage2;
    private Bitmap mBossImage3;

    
	public HellStageEasyBoss(ImageSetting imgSetting, float width, float x, float y, float sX, float sY){
		mBossImage1 = imgSetting.getHellEasyBoss1_Image();
		mBossImage2 = imgSetting.getHellEasyBoss2_Image();
		mBossImage3 = imgSetting.getHellEasyBoss3_Image();
		
		mX = x;
		mY = y;
		
		mX1 = mX;
		mY1 = mY;
		
		mSizeX = sX;
		mSizeY = sY;
		
		mSizeX1 = mSizeX/100;
		mSizeY1 = mSizeY/100;
		
		mAdjustLocationX = mSizeX/2;
		mAdjustLocationY = mSizeY/2;

		mSpeedXY = width/10;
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
	
	public int getHP(){
		return mHP;
	}
	
	public void minusHP(){
		mHP-=1;
	}
	
	public void minusHP_50(){
		mHP-=50;
	}
	
	public int getStateNumber(){
		return mStateNumber;
	}
	
	public void setStateNumber(int stateNumber){
		mStateNumber = stateNumber;
	}


	/**
	 * Fade-in adds 4 per frame, going from 0 to 252 in 63 frames, and then clamps to 255. Fade-out
	 * takes 255 down to -1 in 64 frames. HP is only checked in states 1, 5 and 9, so hits in other
	 * states lower it but change no state.
	 */
	public void draw(Canvas canvas, Paint paint) {
		if(mStateNumber == 1){
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage1, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			if(mSetAlpha < 250){
				mSetAlpha+=4;
			}else{
				mSetAlpha = 255;
			}
			// A 50-point hit can push HP below zero, and any value at or under zero ends the form.
			if(mHP <= 0){
				mStateNumber = 2;
			}
		}else if(mStateNumber == 3){
            //폭파 이미지
			canvas.drawBitmap(mBossImage1, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			mShowingBomb++;
			if(mShowingBomb >= 100){
				mShowingBomb=0;
				mStateNumber = 4;
			}
		}else if(mStateNumber == 4){
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage1, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			mSetAlpha-=4;
			if(mSetAlpha <= 0){
				// HP is refilled and alpha clamped to 0 here, so the next form starts at full
				// health and fades in from transparent.
				mHP = 3000;
				mSetAlpha=0;
				mStateNumber = 5;
			}
		}else if(mStateNumber == 5){
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage2, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			if(mSetAlpha < 250){
				mSetAlpha+=4;
			}else{
				mSetAlpha = 255;
			}
			if(mHP <= 0){
				mStateNumber = 6;
			}
		}else if(mStateNumber == 7){
            //폭파 이미지
			canvas.drawBitmap(mBossImage2, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			mShowingBomb++;
			if(mShowingBomb >= 100){
				mShowingBomb=0;
				mStateNumber = 8;
			}
		}else if(mStateNumber == 8){
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage2, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			mSetAlpha-=4;
			if(mSetAlpha <= 0){
				mHP = 3000;
				mSetAlpha=0;
				mStateNumber = 9;
			}
		}else if(mStateNumber == 9){
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage3, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			if(mSetAlpha < 250){
				mSetAlpha+=4;
			}else{
				mSetAlpha = 255;
			}
			if(mHP <= 0){
				mStateNumber = 10;
			}
		}else if(mStateNumber == 11){
            //폭파 이미지
			canvas.drawBitmap(mBossImage3, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			mShowingBomb++;
			if(mShowingBomb >= 100){
				mShowingBomb=0;
				mStateNumber = 12;
			}
		}else if(mStateNumber == 12){
			paint.setAlpha(mSetAlpha);
			canvas.drawBitmap(mBossImage3, mX-mAdjustLocationX, mY-mAdjustLocationY, paint);
			mSetAlpha-=4;
			// The last form neither refills HP nor clamps alpha. It just moves to state 13, which
			// draw leaves blank.
			if(mSetAlpha <= 0){
				mStateNumber = 13;
			}
		}


			
	}
}
