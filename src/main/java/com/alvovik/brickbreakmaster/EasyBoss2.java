/*
 * Runs one boss as a state machine held in mStateNumber, where each draw() call both paints the
 * current frame and moves the boss, steps its animation and changes its state. State 3 slides the
 * boss down from above the screen, states 5, 10 and 11 run the shake-then-attack cycle, state 7
 * plays the explosion and state 8 shrinks the remains until state 9. Outside code drives the cycle
 * through setHP, addAttackTimer and setStateNumber, and reads back the position, the edges and the
 * sound switch. States 4, 6 and 9 are set here but have no branch in draw().
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EasyBoss2 implements DrawObject {

	private Bitmap mBossImage, mBossAngryImage, mBossDeathImage[];// 보스, 성난보스, 보스파괴이미지
	private Bitmap mBossAngryMarkL_Image[], mBossAngryMarkR_Image[];// 보스가 공격딜레이때마다 보여줄 분노표시 이미지

	private int mBossAngryMarkImageIndex;// 분노마크의 이미지 인덱스
	/**
	 * Number of anger-mark cycles left; each full 0 to 30 run of the mark animation takes one, and
	 * at zero the marks and the shaking stop.
	 */
	private int mBossAngryMarkCount = 3;
	private int mBossAngryMarkImageCount;

	private boolean mBossAngrySoundSwitch;// 보스가 분노표시 사운드를 실행하게 하기 위한 변수

	private Random mRan = new Random();
	private float mRadius;
	private float mSpeedX, mSpeedY, mSpeedXY;// 보스의 전체 스피드 값
	private float mSizeX, mSizeY, mSizeX1, mSizeY1;// 보스의 이미지 x,y 크기

	/**
	 * mX1/mY1 is the home point; mY1 starts one image height above the screen and becomes mY once
	 * the entrance ends.
	 */
	private float mX, mY, mX1, mY1;// 현재 x,y 값 ,시작 장소 x1,y1 값
	private float mAdjustLocationX, mAdjustLocationY, mAdjustLocationAngryMarkXY;

	private int mScreenWidth, mScreenHeight;

	private int mStateNumber = 1;

	private int mBossDeathImageIndex;// 보스파괴이미지 인덱스값
	private int mShowingBomb; // 폭발 애니메이션을 보여주기 위한 딜레이 카운터
	/**
	 * Changes here only through addAttackTimer while it is 3 or less; above 3, draw() adds one per
	 * frame: 4 to 202 jitter, 203 and up dive, 403 and up return home.
	 */
	private int mAttackTimer;// 보스 공격 타이머

	private int mHP;

	public EasyBoss2(ImageSetting image, float radius, int screenWidth,
			int screenHeight, float bossX, float bossY, float sizeX, float sizeY) {

		mBossImage = image.getEasyBoss2_Image();
		mBossAngryImage = image.getEasyBoss2_AngryImage();
		mBossAngryMarkL_Image = image.getEasyBossAngryMarkL_Image();
		mBossAngryMarkR_Image = image.getEasyBossAngryMarkR_Image();
		mBossDeathImage = image.getEasyBoss2_DeathImage();

		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;

		mRadius = radius;

		// For example, radius 30 gives 6, 3 and 10 px per frame, and a shake window of ±30 px
		// around home.
		mSpeedX = mRadius / 5;
		mSpeedY = mRadius / 10;
		mSpeedXY = mRadius / 3;// 분노 흔들림 및 시작 위치 복귀 스피드 값

		mSizeX = sizeX;
		mSizeY = sizeY;
		mSizeX1 = mSizeX;
		mSizeY1 = mSizeY;

		mX = bossX;
		mY = bossY;
		mX1 = bossX;
		mY1 = 0 - mSizeY1;

		mAdjustLocationX = mSizeX1 / 2;
		mAdjustLocationY = mSizeY1 / 2;

		mAdjustLocationAngryMarkXY = image.getEasyBossAngryMarkR_Image()[0]
				.getWidth();

	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	/**
	 * The edges form the box around the centre mX,mY, using half the image size in each direction.
	 */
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

	public void setHP(int hp) {
		mHP = hp;
	}

	public int getStateNumber() {
		return mStateNumber;
	}

	public void setStateNumber(int state) {
		mStateNumber = state;
	}

	public int getAttackTimer() {
		return mAttackTimer;
	}

	public void addAttackTimer(int value) {
		mAttackTimer = mAttackTimer + value;
	}

	public boolean getBossAngrySoundSwitch() {
		return mBossAngrySoundSwitch;
	}

	public void setBossAngrySoundSwitch(boolean swithc) {
		mBossAngrySoundSwitch = swithc;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {

		if (mStateNumber == 3) {

			canvas.drawBitmap(mBossImage, mX - mAdjustLocationX, mY1
					- mAdjustLocationY, null);

			// For example, sizeY 200 moves 2 px per frame, so reaching bossY 300 from -200 takes
			// 250 frames.
			if (mY > mY1) {
				mY1 = mY1 + mSizeY / 100;
			}

			else {
				// Setting mY1 to the reached y makes every later return aim at this spawn point.
				mY1 = mY;
				try {
					// This blocks the calling thread for 100 ms before leaving the entrance state.
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				mStateNumber = 4;
			}

		}/* 공격패턴 이미지 */
		else if (mStateNumber == 5 || mStateNumber == 10 || mStateNumber == 11) {

			/* 보스 이미지 */
			/* 10000이 넘을때는 일반 보스 이미지를 보여주고 10000 이하일때는 분노 보스이미지를 보여준다. */
			if (mHP > 10000) {
				canvas.drawBitmap(mBossImage, mX - mAdjustLocationX, mY
						- mAdjustLocationY, null);

			} else {

				canvas.drawBitmap(mBossAngryImage, mX - mAdjustLocationX, mY
						- mAdjustLocationY, null);

				// The shake and the anger marks run only while the attack timer is still 3 or
				// less.
				if (mAttackTimer <= 3) {// 공격모드로 가기위한 공격 딜레이

					if (mBossAngryMarkCount>0)
					switch (mRan.nextInt(4)) {

					case 0:
						mX = mX + mSpeedXY;
						mY = mY + mSpeedXY;
						break;

					case 1:
						mX = mX - mSpeedXY;
						mY = mY + mSpeedXY;
						break;

					case 2:
						mX = mX - mSpeedXY;
						mY = mY - mSpeedXY;
						break;

					case 3:
						mX = mX + mSpeedXY;
						mY = mY - mSpeedXY;
						break;
					}

					// The boss snaps back to home when it drifts more than three steps away, and
					// stays there once no mark cycles are left.
					if (mX > mX1 + (mSpeedXY * 3) || mX < mX1 - (mSpeedXY * 3)|| mBossAngryMarkCount==0) {
						mX = mX1;
					}

					if (mY > mY1 + (mSpeedXY * 3) || mY < mY1 - (mSpeedXY * 3)|| mBossAngryMarkCount==0) {
						mY = mY1;
					}

					if (mBossAngryMarkCount>0) {
					canvas.drawBitmap(
							mBossAngryMarkL_Image[mBossAngryMarkImageIndex],
							mX - mAdjustLocationX - mAdjustLocationAngryMarkXY,
							mY - mAdjustLocationY - mAdjustLocationAngryMarkXY,
							null);

					canvas.drawBitmap(
							mBossAngryMarkR_Image[mBossAngryMarkImageIndex],
							mX + mAdjustLocationX, mY - mAdjustLocationY
									- mAdjustLocationAngryMarkXY, null);
					

					// The sound switch goes up once per mark cycle, on its first frame; callers
					// read it and can clear it with the setter.
					if (mBossAngryMarkImageIndex == 0 && mBossAngryMarkImageCount==0) {
						mBossAngrySoundSwitch = true;
					}

					// The index runs 0 to 15 and holds for 16 frames, jumps to 16 and runs to 30,
					// holds for 31 frames, then restarts at 0 and uses up one mark cycle.
					if (mBossAngryMarkImageIndex < 30
							&& mBossAngryMarkImageIndex != 15) {
						mBossAngryMarkImageIndex++;
					}

					if (mBossAngryMarkImageIndex == 15
							|| mBossAngryMarkImageIndex == 30) {
						mBossAngryMarkImageCount++;

						if (mBossAngryMarkImageIndex == 15
								&& mBossAngryMarkImageCount > 15) {
							mBossAngryMarkImageIndex = 16;
							mBossAngryMarkImageCount = 0;
						} else if (mBossAngryMarkImageIndex == 30
								&& mBossAngryMarkImageCount > 30) {
							mBossAngryMarkImageIndex = 0;
							mBossAngryMarkImageCount = 0;
							mBossAngryMarkCount--;
						}
					}
					}
				}
			}

			if (mAttackTimer > 3) {// 공격 시작

				// Random diagonal jitter by mSpeedX/mSpeedY happens only for timer values 4 to
				// 202.
				if (mAttackTimer < 203)
					switch (mRan.nextInt(4)) {

					case 0:
						mX = mX + mSpeedX;
						mY = mY + mSpeedY;
						break;

					case 1:
						mX = mX - mSpeedX;
						mY = mY + mSpeedY;
						break;

					case 2:
						mX = mX - mSpeedX;
						mY = mY - mSpeedY;
						break;

					case 3:
						mX = mX + mSpeedX;
						mY = mY - mSpeedY;
						break;
					}

				mAttackTimer++;

				if (mAttackTimer >= 203) {

					// The dive ends when the bottom edge reaches the screen height, when the state
					// is not 5, or when the timer reaches 403. Hitting the bottom in state 5 sets
					// state 10, so later frames just wait for 403.
					if (getBottom() >= mScreenHeight || mStateNumber != 5
							|| mAttackTimer >= 403) {

						if (mStateNumber == 5) {
							mStateNumber = 10;
						}

						if (mAttackTimer >= 403) {

							// Each axis moves by mSpeedXY and snaps to home within three steps, so
							// exact equality is reached; then timer 0 and state 5 restart the
							// cycle.
							if (mY < mY1) {
								mY = mY + mSpeedXY;
							} else if (mY > mY1) {
								mY = mY - mSpeedXY;
							}

							if (mY < mY1 + (mSpeedXY * 3)
									&& mY > mY1 - (mSpeedXY * 3)) {
								mY = mY1;
							}

							if (mX < mX1) {
								mX = mX + mSpeedXY;
							} else if (mX > mX1) {
								mX = mX - mSpeedXY;
							}

							if (mX < mX1 + (mSpeedXY * 3)
									&& mX > mX1 - (mSpeedXY * 3)) {
								mX = mX1;
							}

							if (mX == mX1 && mY == mY1) {
								mAttackTimer = 0;
								mStateNumber = 5;
							}
						}
					} else {
						// While diving, the boss drops one radius per frame.
						mY = mY + mRadius;
					}

				}
			}

			// HP is checked every frame in these states, so a kill mid-attack also moves the boss
			// straight back to home.
			if (mHP <= 0) {
				mStateNumber = 6;
				mX = mX1;
				mY = mY1;
			}

		}
		/* 보스파괴 이미지 */
		else if (mStateNumber == 7) {

			canvas.drawBitmap(mBossDeathImage[mBossDeathImageIndex], mX
					- mAdjustLocationX, mY - mAdjustLocationY, null);

			mShowingBomb++;
			// The frame index steps at counts 30, 60, 90 and 120, reaching the last frame 4, and
			// state 8 follows at count 150.
			if (mShowingBomb % 30 == 0 && mBossDeathImageIndex < 4) {
				mBossDeathImageIndex++;
			}
			if (mShowingBomb >= 150) {
				mStateNumber = 8;
			}

		}
		/* 보스잔상 이미지 */
		else if (mStateNumber == 8) {

			canvas.drawBitmap(mBossDeathImage[4], mX - mSizeX1 / 2, mY
					- mSizeY1 / 2, null);
			// The stored frame is replaced by a copy rescaled to the current size, so the next
			// frame draws it smaller, kept centred by subtracting half the size.
			mBossDeathImage[4] = Bitmap.createScaledBitmap(
					mBossDeathImage[4], (int) mSizeX1, (int) mSizeY1, true);

			// Each frame removes 1/300 of the original size until either side is 3% or less; a
			// width of 300 shrinks 1 px per frame to 9, about 291 frames.
			if (mSizeX1 > (mSizeX / 100) * 3 && mSizeY1 > (mSizeY / 100) * 3) {
				mSizeX1 = mSizeX1 - (mSizeX / 300);
				mSizeY1 = mSizeY1 - (mSizeY / 300);
			} else {
				mStateNumber = 9;
			}
		}

	}
}
