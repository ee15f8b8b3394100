/*
 * Moves one falling boss projectile whose image and motion depend on mStateNumber: state 0 falls
 * at a random preset speed, state 1 starts still and accelerates, and state 2 falls steadily while
 * cycling animation frames. Set the state before calling setXY, because setXY reads it to pick the
 * starting speed. setStateNumber also resizes the hitbox for states 1 and 2. draw moves the
 * projectile each frame and parks it above the screen, switched off, once its top passes the
 * bottom edge.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HellStageEasyBossAttack implements DrawObject {
	
	private float mX, mY, mLeft, mRight, mSpeedY, mSpeedY_Plus;
	private float mRadius;
    private float mSizeX;
	private float mSizeY;
	private float mAdjustLocationX, mAdjustLocationY;
	
	private int mStateNumber, mIndex, mSetAlpha, mIndexCount;
	private int mScreenWidth, mScreenHeight;
	private float mRandomSpeed[] = new float[10];
	
	private boolean mSwitch;
	
	private Random mRan = new Random();
	
    private Bitmap mBossAttackImage1;
    private Bitmap mBossAttackImage2;
    private Bitmap[] mBossAttackImage3;

	public HellStageEasyBossAttack(ImageSetting imgSetting, float radius, int screenWidth, int screenHeight){
		mBossAttackImage1 = imgSetting.getHellEasyBoss1_AttackImage();
		mBossAttackImage2 = imgSetting.getHellEasyBoss2_AttackImage();
		mBossAttackImage3 = imgSetting.getHellEasyBoss3_AttackImage();
		
		// The inner loop adds radius/10 once for each step up to i, so entry i holds
		// (i+1)*radius/10. With radius 20 the table is 2, 4, ... 20.
		for(int i=0; i<mRandomSpeed.length; i++){
			for(int j=0; j<=i; j++){
				mRandomSpeed[i]+=radius/10;
			}
		}//for i

		mRadius = radius;
		mSizeX = radius*3;
		mSizeY = radius*9;
		mAdjustLocationX = mSizeX/2;
		mAdjustLocationY = mSizeY/2;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
	}
	
	public float getX(){
		return mX;
	}

	public float getY(){
		return mY;
	}

	public float getLeft(){
		return mX-mAdjustLocationX;
	}

	public float getTop(){
		return mY-mAdjustLocationY;
	}

	public float getRight(){
		return mX+mAdjustLocationX;
	}

	public float getBottom(){
		return mY+mAdjustLocationY;
	}
	
	public int getStateNumber(){
		return mStateNumber;
	}

	public void setStateNumber(int StateNumber){
		mStateNumber = StateNumber;
		if(mStateNumber==1){
			mSizeX = mRadius*10;
			mSizeY = mRadius*10;
			mLeft = (mSizeX/3)/2;
			mRight = (mSizeX/3)/2;
			mAdjustLocationX = mSizeX/2;
			mAdjustLocationY = mSizeY/2;
		}else if(mStateNumber==2){
			mSizeX = mRadius*10;
			mSizeY = mRadius*10;
			mLeft = (mSizeX/2)/2;
			mRight = (mSizeX/2)/2;
			mAdjustLocationX = mSizeX/2;
			mAdjustLocationY = mSizeY/2;
		}
	}
	
	public boolean getSwitch(){
		return mSwitch;
	}

	public void setSwitch(boolean Switch){
		mSwitch = Switch;
	}
	
	public void setXY(float X, float Y){
		mX = X;
		mY = Y;
		if(mStateNumber == 0){
			mSpeedY = mRandomSpeed[mRan.nextInt(10)];
		}else if(mStateNumber == 1){
			mSpeedY = 0;
			mSpeedY_Plus = 0;
		}else if(mStateNumber == 2){
			mSpeedY = mRadius/2;
		}
	}
	
	public float getSpeedY(){
		return mSpeedY;
	}

	public void draw(Canvas canvas, Paint paint) {
		if(mSwitch){
			if(mStateNumber == 0){
				canvas.drawBitmap(mBossAttackImage1, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
				mY += mSpeedY;
				if(getTop() > mScreenHeight){
					// Parking the projectile one sprite height above the top keeps its old
					// position off screen until setXY places it again.
					mY = 0-mSizeY;
					mSwitch = false;
				}
			}else if(mStateNumber == 1){
				canvas.drawBitmap(mBossAttackImage2, mX-mAdjustLocationX, mY-mAdjustLocationY, null);
				// Position moves before speed grows, and the growth itself rises by 0.01 per
				// frame, so successive moves are 0, 0, 0.01, 0.03, 0.06 and so on.
				mY += mSpeedY;
				mSpeedY += mSpeedY_Plus;
				mSpeedY_Plus +=0.01F;
				if(getTop() > mScreenHeight){
					mY = 0-mSizeY;
					mSwitch = false;
				}
			}else if(mStateNumber == 2){
				// mIndex cycles from 0 to 17 and advances every second draw, so mBossAttackImage3
				// must hold at least 18 bitmaps.
				canvas.drawBitmap(mBossAttackImage3[mIndex], mX-(mSizeX/2), mY-(mSizeY/2), null);
				mIndexCount++;
				if(mIndexCount%2==0){
					if(mIndex < 17){
						mIndex++;
					}else{
						mIndex = 0;
					}
				}
				mY += mSpeedY;
				if(getTop() > mScreenHeight){
					mY = 0-mSizeY;
					mSwitch = false;
				}
			}

		}
	}
}
