package com.alvovik.brickbreakmaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds the normal boss 3 bitmaps, each scaled once in setNormalBoss3_Image to sizes taken from
 * the paddle, the game ratio width and the screen.
 */
public class ImageSetting {
	
	//노말보스이미지(3)
	private Bitmap mNormalBoss3_Head1_Image;
	private Bitmap mNormalBoss3_Body1_Image;
	private Bitmap mNormalBoss3_Head2_Image;
	private Bitmap mNormalBoss3_Body2_Image;
	private Bitmap mNormalBoss3_ScreenImage;
	/**
	 * The array lengths must match the frames filled in below: 15 gun-ready, 10 gun, 10 angry-gun,
	 * 16 missile-ready and 5 missile frames. Writing past a length throws
	 * ArrayIndexOutOfBoundsException, and a shorter fill leaves null slots.
	 */
	private Bitmap[] mNormalBoss3_GunReadyImage = new Bitmap[15];
	private Bitmap[] mNormalBoss3_GunImage = new Bitmap[10];
	private Bitmap[] mNormalBoss3_AngryGunImage = new Bitmap[10];
	private Bitmap[] mNormalBoss3_MissileReadyImage = new Bitmap[16];
	private Bitmap[] mNormalBoss3_MissileImage = new Bitmap[5];
	
	/**
	 * This method decodes and scales every normal boss 3 bitmap. Sizes come from the paddle,
	 * gameRatioWidth and the screen at call time. The stored images do not follow later changes to
	 * those values unless this method runs again, and each run replaces every field.
	 */
	public void setNormalBoss3_Image(Resources res, float gameRatioWidth, int paddleWidth, int paddleHeight, int gameScreenWidth, int gameScreenHeight)
	{					
		// Each field first holds the full-size decoded bitmap and is then overwritten by its
		// scaled copy. Once the method returns, the fields refer only to the scaled results.
		mNormalBoss3_Head1_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_head1);
		// The int cast truncates toward zero, and createScaledBitmap throws
		// IllegalArgumentException for a width or height of 0. That means paddleWidth must be at
		// least 4 and paddleHeight at least 3. For example, a 300 x 60 paddle gives a head of 98 x
		// 26.
		mNormalBoss3_Head1_Image = Bitmap.createScaledBitmap(mNormalBoss3_Head1_Image, 
				(int)(paddleWidth / 3.061f), (int)(paddleHeight / 2.234f), false);
				
		mNormalBoss3_Body1_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_body1);
		// Body1 is the only bitmap here scaled with filtering on, so its edges are smoothed. Every
		// other image is scaled without filtering.
		mNormalBoss3_Body1_Image = Bitmap.createScaledBitmap(mNormalBoss3_Body1_Image, paddleWidth,
				(int)(paddleHeight / 1.809f), true);
		
		mNormalBoss3_Head2_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_head2);
		// Head2 gets the same size as Head1, so the two heads can be swapped at the same position.
		mNormalBoss3_Head2_Image = Bitmap.createScaledBitmap(mNormalBoss3_Head2_Image, 
				(int)(paddleWidth / 3.061f), (int)(paddleHeight / 2.234f), false);
				
		mNormalBoss3_Body2_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_body2);
		// Body2 matches Body1 in size, but unlike Body1 it is scaled without filtering.
		mNormalBoss3_Body2_Image = Bitmap.createScaledBitmap(mNormalBoss3_Body2_Image, paddleWidth,
				(int)(paddleHeight/ 1.809f), false);
		
		// Gun-ready slots 0 to 14 map one to one onto gun_ready1 to gun_ready15.
		mNormalBoss3_GunReadyImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready1);
		// Both bodies and all gun-ready, gun, angry-gun and missile-ready frames share one size:
		// the full paddle width by paddleHeight / 1.809. A height of 60 gives 33. Because the size
		// is shared, any of these frames can replace another at the same position without changing
		// its footprint.
		mNormalBoss3_GunReadyImage[0] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[0], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready2);
		mNormalBoss3_GunReadyImage[1] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[1], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready3);
		mNormalBoss3_GunReadyImage[2] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[2], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready4);
		mNormalBoss3_GunReadyImage[3] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[3], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready5);
		mNormalBoss3_GunReadyImage[4] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[4], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[5] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready6);
		mNormalBoss3_GunReadyImage[5] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[5], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready7);
		mNormalBoss3_GunReadyImage[6] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[6], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready8);
		mNormalBoss3_GunReadyImage[7] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[7], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready9);
		mNormalBoss3_GunReadyImage[8] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[8], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[9] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready10);
		mNormalBoss3_GunReadyImage[9] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[9], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[10] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready11);
		mNormalBoss3_GunReadyImage[10] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[10], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[11] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready12);
		mNormalBoss3_GunReadyImage[11] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[11], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[12] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready13);
		mNormalBoss3_GunReadyImage[12] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[12], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[13] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready14);
		mNormalBoss3_GunReadyImage[13] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[13], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunReadyImage[14] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready15);
		mNormalBoss3_GunReadyImage[14] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[14], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		// Frames 0 to 5 alternate between gun1 and gun2, with gun1 at even indexes and gun2 at odd
		// ones. Only frames 6 to 9 use gun3 to gun6. Each slot decodes its own copy, so the two
		// repeated drawables still produce six separate bitmaps.
		mNormalBoss3_GunImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun1);
		mNormalBoss3_GunImage[0] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[0], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun2);
		mNormalBoss3_GunImage[1] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[1], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun1);
		mNormalBoss3_GunImage[2] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[2], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun2);
		mNormalBoss3_GunImage[3] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[3], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun1);
		mNormalBoss3_GunImage[4] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[4], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[5] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun2);
		mNormalBoss3_GunImage[5] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[5], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun3);
		mNormalBoss3_GunImage[6] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[6], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun4);
		mNormalBoss3_GunImage[7] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[7], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun5);
		mNormalBoss3_GunImage[8] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[8], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[9] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun6);
		mNormalBoss3_GunImage[9] = Bitmap.createScaledBitmap(mNormalBoss3_GunImage[9], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		// The first six angry frames repeat the gun1/gun2 alternation of the plain gun animation.
		// The two sequences therefore look the same until index 6.
		mNormalBoss3_AngryGunImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun1);
		mNormalBoss3_AngryGunImage[0] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[0], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_AngryGunImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun2);
		mNormalBoss3_AngryGunImage[1] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[1], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_AngryGunImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun1);
		mNormalBoss3_AngryGunImage[2] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[2], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_AngryGunImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun2);
		mNormalBoss3_AngryGunImage[3] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[3], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_AngryGunImage[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun1);
		mNormalBoss3_AngryGunImage[4] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[4], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_AngryGunImage[5] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun2);
		mNormalBoss3_AngryGunImage[5] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[5], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		// From this index the angry frames use angry_gun1 to angry_gun4 in order, filling slots 6
		// to 9.
		mNormalBoss3_AngryGunImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_angry_gun1);
		mNormalBoss3_AngryGunImage[6] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[6], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_AngryGunImage[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_angry_gun2);
		mNormalBoss3_AngryGunImage[7] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[7], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_AngryGunImage[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_angry_gun3);
		mNormalBoss3_AngryGunImage[8] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[8], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_AngryGunImage[9] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_angry_gun4);
		mNormalBoss3_AngryGunImage[9] = Bitmap.createScaledBitmap(mNormalBoss3_AngryGunImage[9], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		// Missile-ready slots 0 to 15 map one to one onto missile_ready1 to missile_ready16.
		mNormalBoss3_MissileReadyImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready1);
		mNormalBoss3_MissileReadyImage[0] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[0], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready2);
		mNormalBoss3_MissileReadyImage[1] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[1], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready3);
		mNormalBoss3_MissileReadyImage[2] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[2], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready4);
		mNormalBoss3_MissileReadyImage[3] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[3], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready5);
		mNormalBoss3_MissileReadyImage[4] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[4], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[5] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready6);
		mNormalBoss3_MissileReadyImage[5] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[5], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready7);
		mNormalBoss3_MissileReadyImage[6] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[6], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready8);
		mNormalBoss3_MissileReadyImage[7] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[7], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready9);
		mNormalBoss3_MissileReadyImage[8] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[8], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[9] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready10);
		mNormalBoss3_MissileReadyImage[9] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[9], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[10] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready11);
		mNormalBoss3_MissileReadyImage[10] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[10], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[11] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready12);
		mNormalBoss3_MissileReadyImage[11] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[11], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[12] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready13);
		mNormalBoss3_MissileReadyImage[12] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[12], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[13] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready14);
		mNormalBoss3_MissileReadyImage[13] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[13], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[14] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready15);
		mNormalBoss3_MissileReadyImage[14] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[14], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileReadyImage[15] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready16);
		mNormalBoss3_MissileReadyImage[15] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[15], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		// Missile slots 0 to 4 map one to one onto missile1 to missile5.
		mNormalBoss3_MissileImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile1);
		// Missile size follows gameRatioWidth rather than the paddle, at a fixed width to height
		// ratio of 1:3. For example, a gameRatioWidth of 10 gives 15 x 45. Below about 0.67 the
		// width truncates to 0 and scaling throws.
		mNormalBoss3_MissileImage[0] = Bitmap.createScaledBitmap(mNormalBoss3_MissileImage[0], 
				(int)(gameRatioWidth * 1.5f), (int)(gameRatioWidth * 4.5f), false);
		
		mNormalBoss3_MissileImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile2);
		mNormalBoss3_MissileImage[1] = Bitmap.createScaledBitmap(mNormalBoss3_MissileImage[1], 
				(int)(gameRatioWidth * 1.5f), (int)(gameRatioWidth * 4.5f), false);
		
		mNormalBoss3_MissileImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile3);
		mNormalBoss3_MissileImage[2] = Bitmap.createScaledBitmap(mNormalBoss3_MissileImage[2], 
				(int)(gameRatioWidth * 1.5f), (int)(gameRatioWidth * 4.5f), false);
		
		mNormalBoss3_MissileImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile4);
		mNormalBoss3_MissileImage[3] = Bitmap.createScaledBitmap(mNormalBoss3_MissileImage[3], 
				(int)(gameRatioWidth * 1.5f), (int)(gameRatioWidth * 4.5f), false);
		
		mNormalBoss3_MissileImage[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile5);
		mNormalBoss3_MissileImage[4] = Bitmap.createScaledBitmap(mNormalBoss3_MissileImage[4], 
				(int)(gameRatioWidth * 1.5f), (int)(gameRatioWidth * 4.5f), false);
		
		mNormalBoss3_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_screen);
		// The screen image is stretched to exactly the game screen size, so the drawable's own
		// aspect ratio is not kept.
		mNormalBoss3_ScreenImage = Bitmap.createScaledBitmap(mNormalBoss3_ScreenImage, 
				gameScreenWidth, gameScreenHeight, false);
		
	}
}
