package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bitmap that fades in at a fixed point, then moves diagonally every frame until switched off.
 * It never resets or switches itself off.
 */
public class Skill3 implements DrawObject 
{

	// 모델 - 위치
	private float mX;
	private float mFixedX;			// Skill 3 그려지면서 위치 좌표 X 고정		
	private float mY;
	private float mFixedY;			// Skill 3 그려지면서 위치 좌표 Y 고정
	
	private float mRadius;					// Skill 3 반지름
	private float mSizeX;					// Skill 3 X 사이즈
	private float mSizeY;					// Skill 3 Y 사이즈
	private float mAdjustLocationX; 		// Skill 3 그려지는 위치 좌표 조정 X
	private float mAdjustLocationY; 		// Skill 3 그려지는 위치 좌표 조정 Y
	private Bitmap mImage;					// Skill 3 이미지
	private boolean mSwitch; 				// Skill 3 움직임 스위치
	private int mSetAlpha;      			// Skill 3 알파 셋

	// 모델 - 이동
  	private float mSpeedX;
  	private float mSpeedY;
  	
	/**
	 * setXY runs before mFixedX and mFixedY are set, so the position it writes is overwritten just
	 * below. Later setXY calls return the object to pX, pY.
	 */
	public Skill3(Bitmap src, float pX, float pY, float mSkillTwinkle, int mSkillAngle)
	{
		// 초기화
		mImage = src;
		mRadius = mSkillTwinkle;
		setXY(mSkillAngle);
		
		mX = pX;
		mFixedX = pX;
		mY = pY;
		mFixedY = pY;
		
		// 크기 및 그리기 위치 보정
		mSizeX = mSkillTwinkle * 4;
		// A twinkle of 5 gives a 20 by 20 box with half-extents of 10.
		mSizeY = mSkillTwinkle * 4;
		mAdjustLocationX = mSizeX / 2;
		mAdjustLocationY = mSizeY / 2;
		
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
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


	public boolean getSwitch() {
		return mSwitch;
	}

	public void setSwitch(boolean switchs) {
		mSwitch = switchs;
	}

	/**
	 * True while the object is still fading in, that is, while alpha is below 255.
	 */
	public boolean getAlpha() {
		if (mSetAlpha < 255)
			return true;
		else
			return false;
	}

	public float getSpeedX() {
		return mSpeedX;
	}

	public void setSpeedX(float mScore2ndSkillSpeedX) {
		mSpeedX = mScore2ndSkillSpeedX;
	}

	public float getSpeedY() {
		return mSpeedY;
	}

	public void setSpeedY(float mScore2ndSkillSpeedY) {
		mSpeedY = mScore2ndSkillSpeedY;
	}

	/**
	 * Each call restarts the fade and returns to the fixed point, and also grows mRadius for good,
	 * so repeated calls keep increasing speed. Since screen y grows downward, 0 moves up-left, 1
	 * down-left, 2 up-right and 3 down-right. Any other value keeps the previous radius and
	 * speeds. Example: radius 2 with rotation 1 gives 2.5 and speed (-2.5, 2.5).
	 */
	public void setXY(int rotation) {
		// Skill 3 - 알파값 초기화
		mSetAlpha = 0;
	
		// Skill 3 - 방향별 반지름 증가 및 이동 스피드 설정
		switch (rotation) {
		case 0:
			mRadius += 0.25;
			mSpeedX = -mRadius;
			mSpeedY = -mRadius;
			break;

		case 1:
			mRadius += 0.5;
			mSpeedX = -mRadius;
			mSpeedY = mRadius;
			break;

		case 2:
			mRadius += 0.75;
			mSpeedX = mRadius;
			mSpeedY = -mRadius;
			break;

		case 3:
			mRadius += 1;
			mSpeedX = mRadius;
			mSpeedY = mRadius;
			break;
		}
		
		// Skill 3 - 그려지는 위치 설정
		mX = mFixedX;
		mY = mFixedY;
		
	}

	// 안드로이드 뷰 상의 좌측 상단 모서리
	@Override
	public void draw(Canvas canvas, Paint paint) 
	{
		// Skill 3 - 스위치가 켜져 있을 때 그림
		if(mSwitch)
		{		
			// Skill 3 - 알파 설정 새로 바꾸기
			paint.setAlpha(mSetAlpha);
			
			// Skill 3 - 그리기
			canvas.drawBitmap(mImage, mX - mAdjustLocationX, mY - mAdjustLocationY, paint);
			
			// Skill 3 - 알파값 255 될때까지 5씩 증가
			if(mSetAlpha < 255)
			{
				// Alpha goes from 0 to exactly 255 in 51 frames, and only then does movement
				// start.
				mSetAlpha += 5;
			}
			
			// Skill 3 - 스위치 끌때까지 이동
			else
			{		
				mX += mSpeedX;
				mY += mSpeedY;
			}
		}	
	
	}								

}
