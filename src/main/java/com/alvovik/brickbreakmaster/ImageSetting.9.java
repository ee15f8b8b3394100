package com.alvovik.brickbreakmaster;
import android.graphics.Bitmap;

/**
 * Holds boss and screen bitmaps grouped by difficulty. Every getter returns the stored reference
 * itself, so all callers share the same objects.
 */
public class ImageSetting {
	
	//easy_boss
	private Bitmap mEasyBoss1_AngryAttackImage;
	/**
	 * Single-bitmap fields start null, so their getters return null until a value is stored.
	 * Callers should check before drawing.
	 */
	private Bitmap mEasyBoss1_AttackImage;
	private Bitmap mEasyBoss2_AttackImage;
	private Bitmap mEasyBoss3_Attack1_Image;
	/**
	 * Array lengths are fixed at creation and every slot starts null. Valid indexes here run 0 to
	 * 11, and a higher index throws ArrayIndexOutOfBoundsException.
	 */
	private Bitmap[] mEasyBoss3_Attack2_Image = new Bitmap[12];
	private Bitmap mEasyBoss3_ScreenImage; //easyBoss3 screen
	
	//normal_boss
	private Bitmap mNormalBoss1_AttackImage;
	private Bitmap mNormalBoss1_ScreenImage;
	private Bitmap mNormalBoss2_AttackImage;
	private Bitmap mNormalBoss2_ScreenImage;
	/**
	 * Ten slots, valid indexes 0 to 9.
	 */
	private Bitmap[] mNormalBoss2_MissileImage = new Bitmap[10];	//normal_boss_2 missile
	private Bitmap mNormalBoss3_ScreenImage;
	/**
	 * Only five slots, valid indexes 0 to 4.
	 */
	private Bitmap[] mNormalBoss3_MissileImage = new Bitmap[5];
	
	//hard_boss
	private Bitmap mHardBoss1_Image;
	private Bitmap mHardBoss3_Image;
	/**
	 * Three slots, valid indexes 0 to 2.
	 */
	private Bitmap[] mHardBoss2_Image = new Bitmap[3];
	private Bitmap mHardBoss_ScreenImage;
	
	//hell_boss
	private Bitmap mHellEasyBoss1_Image;
	private Bitmap mHellEasyBoss1_AttackImage;
	private Bitmap mHellScreen_Image;
	private Bitmap mHellScreen1_Image;
	
	private Bitmap mHellEasyBoss2_Image;
	private Bitmap mHellEasyBoss2_AttackImage;
	private Bitmap mHellScreen2_Image;
	
	private Bitmap mHellEasyBoss3_Image;
	/**
	 * Eighteen slots, valid indexes 0 to 17.
	 */
	private Bitmap[] mHellEasyBoss3_AttackImage= new Bitmap[18];
	private Bitmap mHellScreen3_Image;
	
	private Bitmap mHellBossImage;			//hell_final_boss
	private Bitmap mHellBossAttack1_Image;	
	private Bitmap mHellBossAttack2_Image;
	private Bitmap mHellBossAttack3_Image;
	private Bitmap mHellBossAttack5_Image;
	/**
	 * The largest array, with 26 slots and valid indexes 0 to 25. Its getter also exposes the
	 * array itself.
	 */
	private Bitmap[] mHellBoss_Image2 = new Bitmap[26];
	
	
	
	public Bitmap getEasyBoss3_ScreenImage() {
		return mEasyBoss3_ScreenImage;
	}
	
	public Bitmap getNormalBoss1_ScreenImage() {
		return mNormalBoss1_ScreenImage;
	}


	public Bitmap getNormalBoss2_ScreenImage() {
		return mNormalBoss2_ScreenImage;
	}


	public Bitmap getNormalBoss3_ScreenImage() {
		return mNormalBoss3_ScreenImage;
	}


	public Bitmap getHardBoss1_Image() {
		return mHardBoss1_Image;
	}


	public Bitmap getHardBoss3_Image() {
		return mHardBoss3_Image;
	}


	public Bitmap[] getHardBoss2_Image() {
		return mHardBoss2_Image;
	}


	public Bitmap getHardBoss_ScreenImage() {
		return mHardBoss_ScreenImage;
	}


	public Bitmap getHellEasyBoss1_Image() {
		return mHellEasyBoss1_Image;
	}


	public Bitmap getHellEasyBoss1_AttackImage() {
		return mHellEasyBoss1_AttackImage;
	}
	
	public Bitmap getHellScreen_Image() {
		return mHellScreen_Image;
	}


	public Bitmap getHellScreen1_Image() {
		return mHellScreen1_Image;
	}
	
	public Bitmap getHellEasyBoss2_Image() {
		return mHellEasyBoss2_Image;
	}


	public Bitmap getHellEasyBoss2_AttackImage() {
		return mHellEasyBoss2_AttackImage;
	}


	public Bitmap getHellScreen2_Image() {
		return mHellScreen2_Image;
	}
	
	public Bitmap getHellEasyBoss3_Image() {
		return mHellEasyBoss3_Image;
	}


	public Bitmap[] getHellEasyBoss3_AttackImage() {
		return mHellEasyBoss3_AttackImage;
	}


	public Bitmap getHellScreen3_Image() {
		return mHellScreen3_Image;
	}
	
	
	public Bitmap getHellBossImage() {
		return mHellBossImage;
	}


	public Bitmap getHellBossAttack1_Image() {
		return mHellBossAttack1_Image;
	}


	public Bitmap getHellBossAttack2_Image() {
		return mHellBossAttack2_Image;
	}


	public Bitmap getHellBossAttack3_Image() {
		return mHellBossAttack3_Image;
	}
	
	public Bitmap getHellBossAttack5_Image() {
		return mHellBossAttack5_Image;
	}


	public Bitmap[] getHellBoss_Image2() {
		return mHellBoss_Image2;
	}


	public Bitmap getEasyBoss1_AttackImage() {
		return mEasyBoss1_AttackImage;
	}


	public Bitmap getEasyBoss1_AngryAttackImage() {
		return mEasyBoss1_AngryAttackImage;
	}


	public Bitmap getEasyBoss2_AttackImage() {
		return mEasyBoss2_AttackImage;
	}


	public Bitmap getEasyBoss3_Attack1_Image() {
		return mEasyBoss3_Attack1_Image;
	}


	/**
	 * Returns the backing array itself, not a copy. Writing an element through it changes what
	 * every later caller of this getter sees.
	 */
	public Bitmap[] getEasyBoss3_Attack2_Image() {
		return mEasyBoss3_Attack2_Image;
	}


	public Bitmap getNormalBoss1_AttackImage() {
		return mNormalBoss1_AttackImage;
	}


	public Bitmap getNormalBoss2_AttackImage() {
		return mNormalBoss2_AttackImage;
	}


	public Bitmap[] getNormalBoss2_MissileImage() {
		return mNormalBoss2_MissileImage;
	}


	public Bitmap[] getNormalBoss3_MissileImage() {
		return mNormalBoss3_MissileImage;
	}
	
	
	

}
