package com.alvovik.brickbreakmaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds the scaled bitmaps for the easy bosses. Each field stays null until its boss's setter
 * runs, and calling a setter again decodes and replaces all of that boss's images.
 */
public class ImageSetting {		
	/*
	 * easy_difficulty
	 */
	//boss
	private Bitmap mEasyBoss1_Image, mEasyBoss1_AngryImage, mEasyBoss1_ScreenImage,
	mEasyBoss2_Image, mEasyBoss2_AngryImage, mEasyBoss2_ScreenImage,
	mEasyBoss3_Image, mEasyBoss3_AngryImage, mEasyBoss3_ScreenImage;
	//boss death
	private Bitmap mEasyBoss1_DeathImage[] = new Bitmap[5];
	/**
	 * Each boss has five death frames. The setters fill indices 0 to 4, so adding a frame means
	 * enlarging this array too.
	 */
	private Bitmap mEasyBoss2_DeathImage[] = new Bitmap[5];
	private Bitmap mEasyBoss3_DeathImage[] = new Bitmap[5];
	//boss attack
	private Bitmap mEasyBoss1_AttackImage;
	private Bitmap mEasyBoss1_AngryAttackImage;
	private Bitmap mEasyBoss2_AttackImage;
	private Bitmap mEasyBoss3_Attack1_Image;
	/**
	 * Boss 3 has twelve attack2 frames, filled in order 0 to 11 by setEasyBoss3_Image.
	 */
	private Bitmap mEasyBoss3_Attack2_Image[] = new Bitmap[12];
	
	//----- EasyDifficulty -----//	
	
	//Easy_Boss1
	public void setEasyBoss1_Image(Resources res, float unit, int imgWidth, int imgHeight, int bossWidth, int bossHeight) {	
		//image
		mEasyBoss1_Image = BitmapFactory.decodeResource(res, R.drawable.easy_boss1);
		// The decoded bitmap is replaced by a copy scaled to imgWidth x imgHeight. Normal, angry
		// and death frames all use this size, so switching between them keeps the sprite the same
		// size.
		mEasyBoss1_Image = Bitmap.createScaledBitmap(mEasyBoss1_Image, imgWidth, imgHeight, true);
		
		//angry image
		mEasyBoss1_AngryImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_angry);
		mEasyBoss1_AngryImage = Bitmap.createScaledBitmap(mEasyBoss1_AngryImage, imgWidth, imgHeight, true);
				
		//angry_mark image
		setEasyBossAngryMark_Image(res, unit);
				
		//death image
		mEasyBoss1_DeathImage[0] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death1);
		mEasyBoss1_DeathImage[0] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[0], imgWidth, imgHeight, true);
		mEasyBoss1_DeathImage[1] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death2);
		mEasyBoss1_DeathImage[1] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[1], imgWidth, imgHeight, true);
		mEasyBoss1_DeathImage[2] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death3);
		mEasyBoss1_DeathImage[2] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[2], imgWidth, imgHeight, true);
		mEasyBoss1_DeathImage[3] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death4);
		mEasyBoss1_DeathImage[3] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[3], imgWidth, imgHeight, true);
		mEasyBoss1_DeathImage[4] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death5);
		mEasyBoss1_DeathImage[4] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[4], imgWidth, imgHeight, true);
		
		//attack image
		mEasyBoss1_AttackImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_attack);
		// The cast applies to unit, not to the product, so the fraction is dropped before
		// multiplying. For example, unit 10.7 gives 20 x 60 rather than 21 x 64. A unit below 1
		// gives a size of 0, which createScaledBitmap rejects with an IllegalArgumentException.
		mEasyBoss1_AttackImage = Bitmap.createScaledBitmap(mEasyBoss1_AttackImage, (int) unit * 2, (int) unit * 6, true);
		
		//angry attack image
		mEasyBoss1_AngryAttackImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_angry_attack);
		
		//screen image
		mEasyBoss1_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_screen);
		mEasyBoss1_ScreenImage = Bitmap.createScaledBitmap(mEasyBoss1_ScreenImage, bossWidth, bossHeight, true);
	}
	
	//Easy_Boss2
	public void setEasyBoss2_Image(Resources res, float unit, int imgWidth, int imgHeight, int bossWidth, int bossHeight) {	
		//image
		mEasyBoss2_Image = BitmapFactory.decodeResource(res, R.drawable.easy_boss2);
		mEasyBoss2_Image = Bitmap.createScaledBitmap(mEasyBoss2_Image, imgWidth, imgHeight, true);
		
		//angry image
		mEasyBoss2_AngryImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_angry);
		mEasyBoss2_AngryImage = Bitmap.createScaledBitmap(mEasyBoss2_AngryImage, imgWidth, imgHeight, true);
						
		//angry_mark image
		setEasyBossAngryMark_Image(res, unit);
						
		//death image
		mEasyBoss2_DeathImage[0] = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_death1);
		mEasyBoss2_DeathImage[0] = Bitmap.createScaledBitmap(mEasyBoss2_DeathImage[0], imgWidth, imgHeight, true);
		mEasyBoss2_DeathImage[1] = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_death2);
		mEasyBoss2_DeathImage[1] = Bitmap.createScaledBitmap(mEasyBoss2_DeathImage[1], imgWidth, imgHeight, true);
		mEasyBoss2_DeathImage[2] = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_death3);
		mEasyBoss2_DeathImage[2] = Bitmap.createScaledBitmap(mEasyBoss2_DeathImage[2], imgWidth, imgHeight, true);
		mEasyBoss2_DeathImage[3] = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_death4);
		mEasyBoss2_DeathImage[3] = Bitmap.createScaledBitmap(mEasyBoss2_DeathImage[3], imgWidth, imgHeight, true);
		mEasyBoss2_DeathImage[4] = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_death5);
		mEasyBoss2_DeathImage[4] = Bitmap.createScaledBitmap(mEasyBoss2_DeathImage[4], imgWidth, imgHeight, true);
				
		//attack image
		mEasyBoss2_AttackImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_attack);
		// This image is square at 7 units per side, so unit 10 gives 70 x 70.
		mEasyBoss2_AttackImage = Bitmap.createScaledBitmap(mEasyBoss2_AttackImage, (int) unit * 7, (int) unit * 7, true);
		
		//screen image
		mEasyBoss2_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_screen);
		// Unlike bosses 1 and 3, this screen image is twice bossHeight tall, so bossHeight 120
		// gives 240.
		mEasyBoss2_ScreenImage = Bitmap.createScaledBitmap(mEasyBoss2_ScreenImage, bossWidth, bossHeight * 2, true);
	}
	
	//Easy_Boss3
	public void setEasyBoss3_Image(Resources res, float unit, int imgWidth, int imgHeight, int bossWidth, int bossHeight) {	
		//image
		mEasyBoss3_Image = BitmapFactory.decodeResource(res, R.drawable.easy_boss3);
		mEasyBoss3_Image = Bitmap.createScaledBitmap(mEasyBoss3_Image, imgWidth, imgHeight, true);
				
		//angry image
		mEasyBoss3_AngryImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_angry);
		mEasyBoss3_AngryImage = Bitmap.createScaledBitmap(mEasyBoss3_AngryImage, imgWidth, imgHeight, true);
						
		//angry_mark image
		setEasyBossAngryMark_Image(res, unit);
						
		//death image
		mEasyBoss3_DeathImage[0] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_death1);
		mEasyBoss3_DeathImage[0] = Bitmap.createScaledBitmap(mEasyBoss3_DeathImage[0], imgWidth, imgHeight, true);
		mEasyBoss3_DeathImage[1] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_death2);
		mEasyBoss3_DeathImage[1] = Bitmap.createScaledBitmap(mEasyBoss3_DeathImage[1], imgWidth, imgHeight, true);
		mEasyBoss3_DeathImage[2] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_death3);
		mEasyBoss3_DeathImage[2] = Bitmap.createScaledBitmap(mEasyBoss3_DeathImage[2], imgWidth, imgHeight, true);
		mEasyBoss3_DeathImage[3] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_death4);
		mEasyBoss3_DeathImage[3] = Bitmap.createScaledBitmap(mEasyBoss3_DeathImage[3], imgWidth, imgHeight, true);
		mEasyBoss3_DeathImage[4] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_death5);
		mEasyBoss3_DeathImage[4] = Bitmap.createScaledBitmap(mEasyBoss3_DeathImage[4], imgWidth, imgHeight, true);
				
		//attack1 image
		mEasyBoss3_Attack1_Image = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack1);
		// This image is 6 x 6 units, with the same truncation of unit as the other attack images.
		mEasyBoss3_Attack1_Image = Bitmap.createScaledBitmap(mEasyBoss3_Attack1_Image, (int) unit * 6, (int) unit * 6, true);
		
		//attack2 image	
		mEasyBoss3_Attack2_Image[0] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_1); 
		// The frames alternate between tall shapes (4x7 and 6x7 units) and wide ones (7x4 and
		// 7x6). Frames 6 to 11 repeat the sizes of frames 0 to 5. Each size must match its
		// drawable's orientation, or that frame is stretched.
		mEasyBoss3_Attack2_Image[0] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[0], (int) unit * 4, (int) unit * 7, true);
		mEasyBoss3_Attack2_Image[1] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_2);
		mEasyBoss3_Attack2_Image[1] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[1], (int) unit * 6, (int) unit * 7, true);	
		mEasyBoss3_Attack2_Image[2] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_3);
		mEasyBoss3_Attack2_Image[2] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[2], (int) unit * 7, (int) unit * 4, true);
		mEasyBoss3_Attack2_Image[3] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_4); 
		mEasyBoss3_Attack2_Image[3] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[3], (int) unit * 7, (int) unit * 4, true);
		mEasyBoss3_Attack2_Image[4] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_5);
		mEasyBoss3_Attack2_Image[4] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[4], (int) unit * 7, (int) unit * 6, true);
		mEasyBoss3_Attack2_Image[5] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_6);	
		mEasyBoss3_Attack2_Image[5] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[5], (int) unit * 4, (int) unit * 7, true);
		mEasyBoss3_Attack2_Image[6] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_7);
		mEasyBoss3_Attack2_Image[6] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[6], (int) unit * 4, (int) unit * 7, true);
		mEasyBoss3_Attack2_Image[7] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_8);
		mEasyBoss3_Attack2_Image[7] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[7], (int) unit * 6, (int) unit * 7, true);
		mEasyBoss3_Attack2_Image[8] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_9);
		mEasyBoss3_Attack2_Image[8] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[8], (int) unit * 7, (int) unit * 4, true);
		mEasyBoss3_Attack2_Image[9] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_10);
		mEasyBoss3_Attack2_Image[9] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[9], (int) unit * 7, (int) unit * 4, true);
		mEasyBoss3_Attack2_Image[10] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_11);
		mEasyBoss3_Attack2_Image[10] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[10], (int) unit * 7, (int) unit * 6, true);
		mEasyBoss3_Attack2_Image[11] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_12);
		mEasyBoss3_Attack2_Image[11] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[11], (int) unit * 4, (int) unit * 7, true);
		
		//screen image
		mEasyBoss3_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_screen);
		mEasyBoss3_ScreenImage = Bitmap.createScaledBitmap(mEasyBoss3_ScreenImage, bossWidth, bossHeight, true);
	}			
}
