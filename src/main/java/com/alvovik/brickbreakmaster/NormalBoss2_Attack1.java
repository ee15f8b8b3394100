/*
 * Falling boss shot: once the caller places it with setXY and turns the switch on, each draw call
 * paints the bitmap centred on (mX, mY) and then moves it down by mSpeedY, so drawing and movement
 * happen together.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NormalBoss2_Attack1 implements DrawObject
{
	private Bitmap	mImage;
	private float	mX, mY;
	private float	mSpeedY;
	private float	mSizeX, mSizeY;
	private float	mAdjustLocationX, mAdjustLocationY;
	private float	mRadius;
	private boolean	mSwitch; //발사했는지 체크용 스위치
		
	private int		mScreenHeight;
	
	public NormalBoss2_Attack1(ImageSetting mImageSetting, float screenXPercent, int screenHeight)
	{
		this.mImage = mImageSetting.getNormalBoss2_AttackImage();
		
		this.mRadius = screenXPercent;

		// Square image and hitbox scaled from screenXPercent; e.g. 10 gives a 40x40 sprite,
		// half-extents of 20, and a fall of 20 per frame.
		this.mSizeX = mRadius*4; this.mSizeY = mSizeX;
		this.mAdjustLocationX = mSizeX/2; this.mAdjustLocationY = mSizeY/2;
		
		this.mSpeedY = mRadius*2;	
		
		this.mScreenHeight = screenHeight;
		
	}
	
	public float getX()
	{
		return this.mX;
	} 
	
	public float getY()
	{
		return this.mY;
	} 
	
	public float getLeft()
	{
		return (this.mX-this.mAdjustLocationX);
	}
	public float getTop()
	{
		return (this.mY-this.mAdjustLocationY);
	}
	public float getRight()
	{
		return (this.mX+this.mAdjustLocationX);
	}
	public float getBottom()
	{
		return (this.mY+this.mAdjustLocationY);
	}
	
	public boolean getSwitch()
	{
		return mSwitch;
	}
	
	public void setSwitch(boolean cheak)
	{
		mSwitch = cheak;
	}
	
	public void setXY(float NormalBoss2_X, float NormalBoss2_Y)
	{
		this.mX = NormalBoss2_X;
		this.mY = NormalBoss2_Y;
	}
	
	public float getSpeedY()
	{
		return this.mSpeedY;
	}
	
	@Override
	public void draw(Canvas g, Paint mPaint)
	{
		if(mSwitch==true)
		{
			g.drawBitmap(mImage, mX-mAdjustLocationX, mY-mAdjustLocationY, null); //이미지 그리기
			this.mY+=this.mSpeedY;	//아래로 떨어지게
			
			// Turns off only once the top edge is below the screen, so the shot is fully out of
			// view before it stops being drawn and can be fired again.
			if(getTop()>this.mScreenHeight)
			{
				mSwitch=false;
			}
		}
	}
}
