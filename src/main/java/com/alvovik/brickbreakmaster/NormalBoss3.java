/*
 * Draws a boss built from a head bitmap and a body bitmap and moves it through a numbered state
 * machine, one step per draw call. Callers set the state, direction, HP and attack flags, and read
 * the head, body, gun and missile coordinates for hit tests and shots. Each draw picks a branch by
 * mStateNumber, draws the bitmaps for that state, advances position or animation counters, and
 * sometimes moves itself to the next state. Some states only draw and wait for outside code to
 * change the state. Positions are centre points, and each bitmap is drawn offset by half its size.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class NormalBoss3 implements DrawObject{
	
	private Random mRan = new Random();
	private Bitmap mBossHead1_Image;
	private Bitmap mBossBody1_Image;
	private Bitmap mBossHead2_Image;
	private Bitmap mBossBody2_Image;
	private Bitmap [] mBossGunReadyImage;
	private Bitmap [] mBossGunImage, mBossAngryGunImage;
	private Bitmap [] mBossMissileReadyImage;
	
	/**
	 * mSpeedX is the fixed horizontal step (radius / 3). mSpeedX1 is an accelerating horizontal
	 * step that must be zero when a dash begins. mSpeedY is the vertical step, reused by the rise,
	 * the descents and the falls. mSpeedX2 is not used in this class.
	 */
	private float mRadius, mSpeedX, mSpeedY, mSpeedX1, mSpeedX2;
	private int mScreenWidth, mScreenHeight;
	private float mHeadX, mHeadY, mHeadSizeX, mHeadSizeY, mAdjustLocationHeadX, mAdjustLocationHeadY, mBodySizeX, mBodySizeY, mAdjustLocationBodyX, mAdjustLocationBodyY, mBodyX, mBodyY;
	/**
	 * Working sizes that start equal to the full sizes and are reduced only in state 19. The full
	 * sizes stay fixed as the reference for the 3% stop limit.
	 */
	private float mHeadSizeX1, mHeadSizeY1, mBodySizeX1, mBodySizeY1;

	private int mHP;
	/**
	 * Frame indices into the gun-ready and missile-ready arrays, plus per-state frame counters
	 * that step the index once every 3 draw calls.
	 */
	private int mBossGunImageIndex, mBossGunImageIndexCount, mBossMissileImageIndex, mBossMissileImageIndexCount;
	/**
	 * Starts at -2, which falls into the draw-only branch for states up to 3 until a caller sets
	 * another state.
	 */
	private int mStateNumber = -2;
	private int mShowingBomb;
	
	/**
	 * Dash pattern used by state 5: 1 to 6 start a pattern, and 33, 44, 55, 555, 66 and 666 are
	 * the later phases that draw switches into.
	 */
	private int mDirection;
	/**
	 * Only stored here and cleared to 0 when a missile state returns to 3. Its meaning lives with
	 * the callers.
	 */
	private int mAttack3_LocationControl;
	private boolean mAttackSwitch;
	
	/**
	 * Head and body sizes are derived from bodySizeX/bodySizeY by fixed ratios. For example, a
	 * body of 306 x 223.4 gives a head of 100 x 100 and a body height of about 123.5.
	 */
	public NormalBoss3(ImageSetting imageSetting, float mRadius, int screenWidth, int screenHeight, float headX, float headY
			, float bodySizeX, float bodySizeY){
		mBossHead1_Image = imageSetting.getNormalBoss3_Head1_Image();		
		mBossBody1_Image = imageSetting.getNormalBoss3_Body1_Image();
		mBossHead2_Image = imageSetting.getNormalBoss3_Head2_Image();		
		mBossBody2_Image = imageSetting.getNormalBoss3_Body2_Image();
		mBossGunReadyImage = imageSetting.getNormalBoss3_GunReadyImage();
		mBossGunImage = imageSetting.getNormalBoss3_GunImage();
		mBossAngryGunImage = imageSetting.getNormalBoss3_AngryGunImage();
		mBossMissileReadyImage = imageSetting.getNormalBoss3_MissileReadyImage();
		
		this.mRadius = mRadius;
		mSpeedX = mRadius / 3.0f;
		this.mScreenWidth = screenWidth;
		this.mScreenHeight = screenHeight;
		this.mHeadX = headX;
		this.mHeadY = headY + bodySizeY;
		
		this.mHeadSizeX = bodySizeX / 3.061f;
		this.mHeadSizeY = bodySizeY / 2.234f;
		mAdjustLocationHeadX = mHeadSizeX / 2.0f;
		mAdjustLocationHeadY = mHeadSizeY / 2.0f;
		
		this.mBodySizeX = bodySizeX;
		this.mBodySizeY = bodySizeY / 1.809f;
		mAdjustLocationBodyX = mBodySizeX / 2.0f;
		mAdjustLocationBodyY = mBodySizeY / 2.0f;
		
		mBodyX = headX;
		// Body centre is half a head plus half a body below the head centre, so the two bitmaps
		// touch without overlapping.
		mBodyY = this.mHeadY + mAdjustLocationHeadY + mAdjustLocationBodyY;
		
		this.mHeadSizeX1 = mHeadSizeX;
		this.mHeadSizeY1 = mHeadSizeY;
		this.mBodySizeX1 = mBodySizeX;
		this.mBodySizeY1 = mBodySizeY;
	}
	
	// === 메소드 ===
	public void setY(float headY){
		// Keeps the body under the head, as the constructor does. From state 0 onward, draw puts
		// the head under the body instead.
		this.mHeadY = headY;
		mBodyY = this.mHeadY + mAdjustLocationHeadY + mAdjustLocationBodyY;
	}
	public int getDirection(){
		return mDirection;
	}
	public void setDirection(int direction){
		this.mDirection = direction;
	}
	public float getBodyX(){
		return mBodyX;
	}
	public float getHeadLeft(){
		return mHeadX - mAdjustLocationHeadX;
	}
	public float getHeadTop(){
		return mHeadY - mAdjustLocationHeadY;
	}
	public float getHeadRight(){
		return mHeadX + mAdjustLocationHeadX;
	}
	public float getHeadBottom(){
		return mHeadY + mAdjustLocationHeadY;
	}
	public float getBodyLeft(){
		return mBodyX - mAdjustLocationBodyX;
	}
	public float getBodyTop(){
		return mBodyY - mAdjustLocationBodyY;
	}
	public float getBodyRight(){
		return mBodyX + mAdjustLocationBodyX;
	}
	public float getBodyBottom(){
		return mBodyY + mAdjustLocationBodyY;
	}
	public float getGunLeft(){
		// Gun muzzles sit 40% of the body width either side of centre. For example, a body 200
		// wide centred at x=500 gives 420 and 580. The missile points below use 30%.
		return mBodyX - mBodySizeX / 10.0f * 4.0f;
	}
	public float getGunRight(){
		return mBodyX + mBodySizeX / 10.0f * 4.0f;
	}
	public float getMissileLeft(){
		return mBodyX - mBodySizeX / 10.0f * 3.0f;
	}
	public float getMissileRight(){
		return mBodyX + mBodySizeX / 10.0f * 3.0f;
	}
	public float getMissileY(){
		// One tenth of the body height below the body centre.
		return mBodyY + mBodySizeY / 10.0f;
	}
	public void setHP(int hp){
		this.mHP = hp;
	}
	public int getStateNumber(){
		return mStateNumber;
	}
	public void setStateNumber(int stateNum){
		this.mStateNumber = stateNum;
	}
	public int getLocationControl(){
		return mAttack3_LocationControl;
	}
	public void setLocationControl(int control){
		this.mAttack3_LocationControl = control;
	}
	public boolean getAttackSwitch(){
		return mAttackSwitch;
	}
	public void setAttackSwitch(boolean OnOff){
		this.mAttackSwitch = OnOff;
	}
	
	@Override
	public void draw(Canvas canvas, Paint p) {		
		// In every attack state from 3 to 16, zero HP recentres the boss at (width/2, height/5)
		// and jumps to state 17. No branch below handles 17, so nothing is drawn until a caller
		// moves the state on.
		if(mStateNumber >= 3 && mStateNumber <= 16){
			if(mHP <= 0){
				mBodyX = mScreenWidth / 2;
				mBodyY = mScreenHeight / 5;
				mHeadX = mBodyX;
				mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;
				mStateNumber = 17;
			}
		}
		if(mStateNumber == -1){						
			canvas.drawBitmap(mBossHead1_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
			canvas.drawBitmap(mBossBody1_Image, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
			// State -1 lifts the head and body together. mSpeedY starts at 0 and grows by 1 per
			// frame, so the rise accelerates.
			mHeadY = mHeadY - mSpeedY;
			mBodyY = mHeadY + mAdjustLocationHeadY + mAdjustLocationBodyY;
			mSpeedY += 1.0f;
			// Once the body is three body heights above the top edge, the descent speed is set to
			// radius / 5 for state 0.
			if( mBodyY <= 0.0f - (mBodySizeY * 3.0f) ){
				mSpeedY = mRadius / 5.0f;
				mStateNumber = 0;
			}
		}else if(mStateNumber == 0){								
			canvas.drawBitmap(mBossBody2_Image, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
			canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
			
			// Integer division fixes the target row. For example, a height of 1920 gives 384.
			if(mBodyY < mScreenHeight / 5 ) mBodyY = mBodyY + mSpeedY;
			else if(mBodyY > mScreenHeight / 5 ) mBodyY = mBodyY - mSpeedY;
			// Snapping inside a window of 3 steps means a step can't overshoot the target. It also
			// makes the exact float equality below hold. With radius 30, the step is 6 and the
			// window is 366 to 402.
			if(mBodyY < mScreenHeight / 5 + mSpeedY * 3 && mBodyY > mScreenHeight / 5 - mSpeedY * 3) mBodyY = mScreenHeight / 5;
			mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;
			if(mBodyY == mScreenHeight / 5) {
				mSpeedY = 0.0f;
				mStateNumber = 1;
			}			
		}else if(mStateNumber <= 3){
			canvas.drawBitmap(mBossBody2_Image, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
			canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
								
		}else if(mStateNumber == 4){								
			// Shows frames 0 to 14, one step every 3 calls. Frame 0 shows for only one call
			// because the count starts at 0.
			if(mBossGunImageIndex <= 14){
				canvas.drawBitmap(mBossGunReadyImage[mBossGunImageIndex], mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
				canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
				if(mBossGunImageIndexCount % 3 ==  0)
					mBossGunImageIndex = mBossGunImageIndex + 1;
				mBossGunImageIndexCount += 1; 
			}else{
				// Index 15 is never drawn. Clamping it back to 14 leaves the last ready frame for
				// states 7 and 8 to run backwards from.
				mBossGunImageIndex = 14;
				mBossGunImageIndexCount = 0;
				mStateNumber = 5;
			}			
		}else if(mStateNumber == 5 || mStateNumber == 6 || mStateNumber == 7 || mStateNumber == 8){
			// States 5 and 6 flicker a random one of 10 firing frames. The angry set is used once
			// HP is 66666 or lower. States 7 and 8 show the ready frames.
			if(mStateNumber == 5 || mStateNumber == 6)
				if(mHP > 66666)
					canvas.drawBitmap(mBossGunImage[mRan.nextInt(10)], mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
				else
					canvas.drawBitmap(mBossAngryGunImage[mRan.nextInt(10)], mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
			else
				canvas.drawBitmap(mBossGunReadyImage[mBossGunImageIndex], mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
			canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
			if(mStateNumber == 5){
				// Each dash leaves the screen fully on one side and re-enters centred half a body
				// width beyond the opposite edge before state 6.
				if(mDirection == 1){
					mBodyX = mBodyX - mSpeedX;
					mHeadX = mBodyX;
					if(getBodyRight() < 0){
						mBodyX = mScreenWidth + (mBodySizeX / 2);
						mHeadX = mBodyX;
						mStateNumber = 6;
					}
				}else if(mDirection == 2){
					mBodyX = mBodyX + mSpeedX;
					mHeadX = mBodyX;
					if(getBodyLeft() > mScreenWidth){
						mBodyX = 0 - (mBodySizeX / 2);
						mHeadX = mBodyX;
						mStateNumber = 6;
					}
				}else if(mDirection == 3 || mDirection == 33){
					if(mDirection == 3){
						mBodyX = mBodyX - mSpeedX;
						mHeadX = mBodyX;
						if(getBodyX() < 0)	mDirection = 33;
					}else{						
						mBodyX = mBodyX + mSpeedX1;
						mHeadX = mBodyX;
						mSpeedX1 = mSpeedX1  + 1.0f;
						if(getBodyLeft() > mScreenWidth){
							mBodyX = 0 - (mBodySizeX / 2);
							mHeadX = mBodyX;
							mSpeedX1 = 0f;
							mStateNumber = 6;
						}
					}
				}else if(mDirection == 4 || mDirection == 44){
					if(mDirection == 4){
						mBodyX = mBodyX + mSpeedX;
						mHeadX = mBodyX;
						if(getBodyX() > mScreenWidth)	mDirection = 44;
					}else{						
						mBodyX = mBodyX - mSpeedX1;
						mHeadX = mBodyX;
						mSpeedX1 = mSpeedX1  + 1.0f;
						if(getBodyRight() < 0){
							mBodyX = mScreenWidth + (mBodySizeX / 2);
							mHeadX = mBodyX;
							mSpeedX1 = 0f;
							mStateNumber = 6;
						}
					}
				}else if(mDirection == 5 || mDirection == 55 || mDirection == 555){					
					// 5 accelerates left by 2 per frame until it leaves. 55 then slides in from
					// the right at constant speed until fully on screen. 555 then accelerates left
					// again by 1 per frame.
					if(mDirection == 5){
						mBodyX = mBodyX - mSpeedX1;
						mHeadX = mBodyX;
						mSpeedX1 = mSpeedX1  + 2.0f;
						if(getBodyRight() < 0){
							mBodyX = mScreenWidth + (mBodySizeX / 2);
							mHeadX = mBodyX;
							mSpeedX1 = 0f;
							mDirection = 55;
						}
					}else if(mDirection == 55){
						mBodyX = mBodyX - mSpeedX;
						mHeadX = mBodyX;
						if(getBodyRight() < mScreenWidth) mDirection = 555;
					}else{
						mBodyX = mBodyX - mSpeedX1;
						mHeadX = mBodyX;
						mSpeedX1 = mSpeedX1  + 1.0f;
						if(getBodyRight() < 0){
							mBodyX = mScreenWidth + (mBodySizeX / 2);
							mHeadX = mBodyX;
							mSpeedX1 = 0f;
							mStateNumber = 6;
						}
					}
				}else if(mDirection == 6 || mDirection == 66 || mDirection == 666){
					if(mDirection == 6){
						mBodyX = mBodyX + mSpeedX1;
						mHeadX = mBodyX;
						mSpeedX1 = mSpeedX1  + 2.0f;
						if(getBodyLeft() > mScreenWidth){
							mBodyX = 0 - (mBodySizeX / 2);
							mHeadX = mBodyX;
							mSpeedX1 = 0f;
							mDirection = 66;
						}
					}else if(mDirection == 66){
						mBodyX = mBodyX + mSpeedX;
						mHeadX = mBodyX;
						// Switches as soon as the left edge comes past 0, which is the mirror of
						// the 55 test.
						if(getBodyLeft() > 0) mDirection = 666;
					}else{
						mBodyX = mBodyX + mSpeedX1;
						mHeadX = mBodyX;
						mSpeedX1 = mSpeedX1  + 1.0f;
						if(getBodyLeft() > mScreenWidth){
							mBodyX = 0 - (mBodySizeX / 2);
							mHeadX = mBodyX;
							mSpeedX1 = 0f;
							mStateNumber = 6;
						}
					}
				}				
			}else if(mStateNumber == 6){
				// Returns to the horizontal centre at mSpeedX per frame, using the same 3-step
				// snap as the vertical descent. State 7 then starts the gun retraction.
				if(mBodyX < mScreenWidth / 2 ) {
					mBodyX = mBodyX + mSpeedX;
					mHeadX = mBodyX;
				}
				else if(mBodyX > mScreenWidth / 2 ) {
					mBodyX = mBodyX - mSpeedX;
					mHeadX = mBodyX;
				}
				if(mBodyX < (mScreenWidth / 2) + mSpeedX * 3 && mBodyX > (mScreenWidth / 2) - mSpeedX * 3){
					mBodyX = (mScreenWidth / 2);
					mHeadX = mBodyX;
					mStateNumber = 7;
				}
			}else if(mBossGunImageIndex > 0){
				if(mBossGunImageIndexCount % 3 ==  0)
					mBossGunImageIndex = mBossGunImageIndex - 1;
				mBossGunImageIndexCount += 1;
			}else{
				// The state is left unchanged, so a caller must move on from 7 or 8. mDirection is
				// cleared so the next dash starts fresh.
				mBossGunImageIndex = 0;
				mBossGunImageIndexCount = 0;
				mDirection = 0;	
			}
		}else if(mStateNumber == 9 || mStateNumber == 10 || mStateNumber == 11){
			if(mStateNumber == 9){
				// Shows frames 0 to 15 of the missile-ready animation, then holds frame 15 through
				// states 10 and 11.
				if(mBossMissileImageIndex <= 15){
					canvas.drawBitmap(mBossMissileReadyImage[mBossMissileImageIndex], mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
					canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
					if(mBossMissileImageIndexCount % 3 ==  0)
						mBossMissileImageIndex = mBossMissileImageIndex + 1;
					mBossMissileImageIndexCount += 1; 
					
				}else{
					mBossMissileImageIndex = 15;
					mBossMissileImageIndexCount = 0;
					mStateNumber = 10;
				}		
			}else{
				canvas.drawBitmap(mBossMissileReadyImage[15], mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
				canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);				
			}
		}else if(mStateNumber == 12 || mStateNumber == 13){	
			if(mStateNumber == 12){				
				canvas.drawBitmap(mBossMissileReadyImage[15], mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
				canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);				
			
				// Falls while the body top is on screen, with the speed growing by radius / 100
				// after each move.
				if(getBodyTop() <= mScreenHeight && 0 <= getBodyTop()){				
					mBodyY = mBodyY + mSpeedY;
					mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;
					mSpeedY += mRadius / 100.0f;
				}else{
					// Once the body leaves the bottom, it is parked three body heights above the
					// top. The top is then negative, so this branch repeats each frame and keeps
					// it parked until a caller sets state 13.
					mSpeedY = mRadius / 5.0f;
					mBodyY = 0.0f - (mBodySizeY * 3.0f);
					mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;
				}
			}else{ 	// 13 
				canvas.drawBitmap(mBossBody2_Image, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
				canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
				if(mBodyY < mScreenHeight / 5 ) mBodyY = mBodyY + mSpeedY;
				else if(mBodyY > mScreenHeight / 5 ) mBodyY = mBodyY - mSpeedY;
				if(mBodyY < mScreenHeight / 5 + mSpeedY * 3 && mBodyY > mScreenHeight / 5 - mSpeedY * 3) mBodyY = mScreenHeight / 5;
				mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;
				// Missile index is reset here because state 12 ends with it still at 15. The
				// counter was already zeroed when state 9 ended.
				if(mBodyY == mScreenHeight / 5) {
					mSpeedY = 0.0f;
					mAttack3_LocationControl = 0;
					mBossMissileImageIndex = 0;
					mStateNumber = 3;								
				}			
			}
		}else if(mStateNumber == 14 || mStateNumber == 15 || mStateNumber == 16){
			if(mStateNumber == 14){				
				// Runs the missile frames back from 15 to 0 before the drop without missiles in
				// state 15.
				if(mBossMissileImageIndex > 0){
					canvas.drawBitmap(mBossMissileReadyImage[mBossMissileImageIndex], mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
					canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
					if(mBossMissileImageIndexCount % 3 ==  0)
						mBossMissileImageIndex = mBossMissileImageIndex - 1;
					mBossMissileImageIndexCount += 1; 
					
				}else{
					mBossMissileImageIndex = 0;
					mBossMissileImageIndexCount = 0;
					mStateNumber = 15;
				}
			}else if(mStateNumber == 15){				
				canvas.drawBitmap(mBossBody2_Image, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
				canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
				// Unlike state 12, this adds to the speed before moving, so the first step is
				// already faster.
				if(getBodyTop() <= mScreenHeight && 0 <= getBodyTop()){				
					mSpeedY += mRadius/100.0f;
					mBodyY = mBodyY + mSpeedY;
					mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;
				}else{
					mSpeedY = mRadius / 5.0f;
					mBodyY = 0.0f - (mBodySizeY * 3.0f);
					mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;
				}
			}else{ 	// 16 
				canvas.drawBitmap(mBossBody2_Image, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
				canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
				if(mBodyY < mScreenHeight / 5 ) mBodyY = mBodyY + mSpeedY;
				else if(mBodyY > mScreenHeight / 5 ) mBodyY = mBodyY - mSpeedY;
				if(mBodyY < mScreenHeight / 5 + mSpeedY * 3 && mBodyY > mScreenHeight / 5 - mSpeedY * 3) mBodyY = mScreenHeight / 5;
				mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;
				if(mBodyY == mScreenHeight / 5) {
					// Lands at the same row as state 13 and returns to idle state 3. The missile
					// index is already 0 from state 14.
					mSpeedY = 0.0f;
					mAttack3_LocationControl = 0;
					mStateNumber = 3;								
				}
			}			
		}
		else if(mStateNumber == 18){
			canvas.drawBitmap(mBossBody2_Image, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
			canvas.drawBitmap(mBossHead2_Image, mHeadX - mAdjustLocationHeadX, mHeadY - mAdjustLocationHeadY, null);
			// Holds still for 150 draw calls and then starts shrinking. The counter is not reset
			// in this class.
			mShowingBomb += 1;
			if (mShowingBomb >= 150){
				mStateNumber = 19;
			}
		}
		else if(mStateNumber == 19){	// 19: shrink the boss until it vanishes
			// Drawn centred on the working sizes. The head is recomputed from the body using the
			// full-size offsets, so it does not close in as it shrinks.
			canvas.drawBitmap(mBossBody2_Image, mBodyX - mBodySizeX1/2, mBodyY - mBodySizeY1/2, null);
			canvas.drawBitmap(mBossHead2_Image, mHeadX - mHeadSizeX1/2, mHeadY - mHeadSizeY1/2, null);
			mHeadY = mBodyY + mAdjustLocationBodyY + mAdjustLocationHeadY;

			// Each frame rescales the previous frame's scaled bitmap, replacing the original
			// images for the rest of this object's life.
			mBossBody2_Image = Bitmap.createScaledBitmap(mBossBody2_Image, (int)mBodySizeX1,(int)mBodySizeY1, true);
			mBossHead2_Image = Bitmap.createScaledBitmap(mBossHead2_Image, (int)mHeadSizeX1,(int)mHeadSizeY1, true);

			// Shrinks by 1/300 of the full size per frame while body or head is still above 3% in
			// both axes. That takes about 291 frames, and for a body 300 wide it stops at width 9.
			if( (mBodySizeX1 > (mBodySizeX / 100.0f) * 3.0f && mBodySizeY1 > (mBodySizeY / 100.0f) * 3.0f)
				|| (mHeadSizeX1 > (mHeadSizeX / 100.0f) * 3.0f && mHeadSizeY1 > (mHeadSizeY / 100f) * 3.0f) ){
				mBodySizeX1 = mBodySizeX1 - (mBodySizeX / 300.f);
				mBodySizeY1 = mBodySizeY1 - (mBodySizeY / 300f);
				mHeadSizeX1 = mHeadSizeX1 - (mHeadSizeX / 300f);
				mHeadSizeY1 = mHeadSizeY1 - (mHeadSizeY / 300f);
			}else{
				// No branch handles state 20, so the boss is no longer drawn.
				mStateNumber = 20;
			}
		}
	}
}
