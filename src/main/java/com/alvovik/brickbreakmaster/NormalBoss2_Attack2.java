/*
 * Two-phase missile driven by draw: while on, it first climbs with negative mSpeedY, and once it
 * is a full screen height above the top it reappears at a random x and falls, switching itself off
 * after passing the bottom. Each frame picks a random image, 0-4 while rising and 5-9 while
 * falling, so mImage needs ten entries.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class NormalBoss2_Attack2 implements DrawObject
{
	private Bitmap	[]mImage;
	private float	mX, mY;
	private float	mSpeedY;
	private float	mSizeX, mSizeY;
	private float	mAdjustLocationX, mAdjustLocationY;
	private float	mRadius;
	private float	mLeft, mRight;	//left right 는 x에서 떨어진 값만 있어도 됨 위는 y가 같음
	private boolean	mSwitch; //발사했는지 체크용 스위치
	private int		mImageIndex;				//현재 몇번째 이미지
	private Random	mRan = new Random();
	
	private int		mScreenWidth, mScreenHeight;
	
	public NormalBoss2_Attack2(ImageSetting mImageSetting, float imageScale, int screenWidth, int screenHeight)
	{
		this.mImage = mImageSetting.getNormalBoss2_MissileImage();
		
		this.mRadius = imageScale; //이미지 크기 조절
				
		this.mSizeX = mRadius*5; this.mSizeY = mRadius*20;
		
		this.mAdjustLocationX = mSizeX/2; this.mAdjustLocationY = mSizeY/2;
		
		// Hit box is narrower than the sprite, half of a third of its width; e.g. imageScale 6
		// gives a 30x120 sprite but a box only 10 wide.
		this.mLeft=(mSizeX/3)/2; this.mRight=this.mLeft;
		
		this.mSpeedY = -this.mRadius*1;	//총알 스피드 조절
		
		this.mScreenWidth = screenWidth;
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
		return (this.mX-this.mLeft);
	}
	public float getTop()
	{
		return (this.mY-this.mAdjustLocationY);
	}
	public float getRight()
	{
		return (this.mX+this.mRight);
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
		
		// Switching off restores the upward speed so the next launch climbs again; it uses the
		// current mRadius, which setRadius can change without resizing the sprite.
		if (mSwitch==false)
			this.mSpeedY = -this.mRadius*1;
	}
	
	public void setSpeedY(float speedY)
	{
		this.mSpeedY = speedY;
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
	public void setRadius(float radius)
	{
		this.mRadius = radius;
	}
	
	@Override
	public void draw(Canvas g, Paint mPaint)
	{
		if(mSwitch==true)
		{
			g.drawBitmap(mImage[mImageIndex], mX-mAdjustLocationX, mY-mAdjustLocationY, null);
			
			
			if(this.mSpeedY<0)
			{
				this.mImageIndex = mRan.nextInt(5);
			}
			else
			{
				this.mImageIndex = mRan.nextInt(5)+5;
			}
			this.mY+=this.mSpeedY;	//위 또는 아래로 이동
			
			// Comparing with -mScreenHeight puts the turn point a full screen height above the
			// visible top, not at the edge.
			if( getBottom() < -mScreenHeight )
			{
				this.mX = mRan.nextInt(this.mScreenWidth);
				this.mSpeedY = this.mRadius*1;
			}
			else if( getTop() > mScreenHeight )
			{
				this.mSpeedY = -this.mRadius*1;
				this.mSwitch = false;
			}			
		}
	}
}
