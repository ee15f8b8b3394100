package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bitmap that fades in at its start point, then moves up the screen. Once it leaves the top, it
 * resets to the bottom and switches itself off.
 */
public class Skill1 implements DrawObject 
{
	// 모델 - 위치
	private float mX;
	private float mY;
	
	private float mRadius;
	private float mScreenHeight; 			// Skill 1 그려지면서 화면 높이 저장
	private float mSizeX;					// Skill 1 X 사이즈
	private float mSizeY;					// Skill 1 Y 사이즈
	private float mAdjustLocationX; 		// Skill 1 그려지는 위치 좌표 조정 X
	private float mAdjustLocationY; 		// Skill 1 그려지는 위치 좌표 조정 Y
	private Bitmap mImage;					// Skill 1 이미지
	private boolean mSwitch; 				// Skill 1 움직임 스위치
	private int mSetAlpha;      			// Skill 1 알파 셋

	// 모델 - 이동
	private float mSpeedY;

	public Skill1(Bitmap src, float wSrc, float hSrc, float mSkillSpeedY)
	{	
		// 초기화
		mImage = src;
		mX = wSrc;
		mY = hSrc;
		mScreenHeight = hSrc;
		mSpeedY = mSkillSpeedY;
		// Size scales with speed. A speed of 10 gives a 30 by 90 box with half-extents of 15 and
		// 45, and the bounds getters use those half-extents.
		mSizeX = mSkillSpeedY * 3;
		mSizeY = mSkillSpeedY * 9;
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

	public float getSpeedY() {
		return mSpeedY;
	}

	// 안드로이드 뷰 상의 좌측 상단 모서리
	@Override
	public void draw(Canvas canvas, Paint paint) 
	{
		// Skill 1 - 스위치가 켜져 있을 때 그림
		if(mSwitch)
		{
			// Skill 1 - 알파 설정 새로 바꾸기
			paint.setAlpha(mSetAlpha);
			
			// Skill 1 - 그리기
			canvas.drawBitmap(mImage, mX - mAdjustLocationX, mY - mAdjustLocationY, paint);
			
			// Skill 1 - 알파값 255 될때까지 5씩 증가
			if(mSetAlpha < 255)
			{
				// Alpha rises by 5 per drawn frame, reaching exactly 255 after 51 frames (51 × 5).
				mSetAlpha += 5;
			}
			
			// Skill 1 - 스크린 윗 방향으로 이동
			if(mSetAlpha >= 255)
			{		
				// It moves only once fully opaque. The reset below also runs on every frame while
				// switched off, so each switch-on starts at mScreenHeight with alpha 0.
				mY -= mSpeedY;
			}
		}	
	
		// Skill 1 - 스크린 상단을 벗어나면 스위치 off
		if(getBottom() < 0 || !mSwitch)
		{
			// Skill 1 - 알파값 초기화
			mSetAlpha = 0;
				
			// Skill 1 - 스크린 하단 초기화
			mY = mScreenHeight;
			
			// Skill 1 - 스위치 값 초기화
			mSwitch = false;
		}
	}							
}
