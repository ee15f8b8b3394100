/*
 * Decodes drawable resources into Bitmaps and resizes each one once, so the rest of the game can
 * draw them without scaling again. The constructor always prepares the coin, item, arrow,
 * meteor-ball, skill, skull and thorn images. It then tests stageName and loads only the extra
 * sets that stage uses: the UFO parts, the hard-stage meteors, at most one hell set, and at most
 * one boss set through the matching public set method. Sizes come from the scale argument and the
 * four game-area integers, which every set method receives in the same order under its own
 * parameter names. A field stays null, or an array of nulls, until some path fills it, and the
 * getters hand out the stored Bitmap or the stored array itself.
 */
package com.alvovik.brickbreakmaster;
import android.graphics.Bitmap;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

// Holds the bitmaps for the boss, enemy, item and effect graphics.
/**
 * Loads and scales the boss and screen bitmaps for the hard and hell stages.
 */
/**===================================================================================================================================== **/
/**★────────────────────────────────────────────────── ★이미지 세팅★ ───────────────────────────────────────────────────── ★ **/
/**===================================================================================================================================== **/
public class ImageSetting {
    //boss
    //화면 사이즈를 토대로 각 요소들의 이미지를 세팅한다.

    //Normal_Boss1
    private Bitmap mNormalBoss1_Image;
    /**
     * Filled only by setNormalBoss1_Image, at boardLength/1.044 wide and the full cellHeight tall,
     * so it is slightly narrower than the moving frames, which use the whole boardLength.
     */
    private Bitmap mNormalBoss1_BodyImage;
    /**
     * Filled only by setNormalBoss1_Image at screenWidth by screenHeight, which the constructor
     * takes from gameAreaWidth and gameAreaHeight.
     */
    private Bitmap mNormalBoss1_ScreenImage;
    /**
     * Eight moving frames in index order from normal_boss1_moving1 to moving8, all boardLength
     * wide and cellHeight/1.044 tall, so a caller can step through them without the box changing
     * size.
     */
    private Bitmap[] mNormalBoss1_MoveImage = new Bitmap[8];
    /**
     * Nine cannon frames that widen and flatten by a fixed step from frame 0; setNormalBoss1_Image
     * derives each size from frame 0's measured width and height.
     */
    private Bitmap mNormalBoss1_CannonImage[] = new Bitmap[9];
	
	//normal_boss
    private Bitmap mNormalBoss1_AttackImage;

    //Normal_Boss2
    private Bitmap[] mNormalBoss2_Image = new Bitmap[11];
    /**
     * Screen image for the second normal boss, sized to screenWidth by screenHeight; null for
     * every other stage.
     */
    private Bitmap mNormalBoss2_ScreenImage;
    /**
     * Square attack image, (int)unitLength times four on each side, so the fraction of unitLength
     * is dropped before multiplying.
     */
    private Bitmap mNormalBoss2_AttackImage;
	/**
	 * Indices 0 to 4 come from the missile1 drawables and 5 to 9 from the missile2 drawables;
	 * every frame is (int)unitLength*5 wide and (int)unitLength*20 tall.
	 */
	private Bitmap[] mNormalBoss2_MissileImage = new Bitmap[10];	//normal_boss_2 missile

    /**
     * Screen image for the third normal boss, scaled without filtering to gameScreenWidth by
     * gameScreenHeight.
     */
    private Bitmap mNormalBoss3_ScreenImage;
    /**
     * Fifteen frames decoded from normal_boss3_gun_ready1 to gun_ready15, each paddleWidth wide
     * and paddleHeight/1.809 tall, the same box as the body images.
     */
    private Bitmap[] mNormalBoss3_GunReadyImage = new Bitmap[15];
    /**
     * Ten gun frames: indices 0 to 5 alternate between the gun1 and gun2 drawables, so those six
     * repeat one two-frame cycle three times, and indices 6 to 9 use gun3 to gun6.
     */
    private Bitmap[] mNormalBoss3_GunImage = new Bitmap[10];
    /**
     * The first six frames match mNormalBoss3_GunImage but are separate decoded bitmaps; indices 6
     * to 9 come from angry_gun1 to angry_gun4 instead of gun3 to gun6.
     */
    private Bitmap[] mNormalBoss3_AngryGunImage = new Bitmap[10];
    /**
     * Five missile frames sized from gameRatioWidth alone, 1.5 times wide and 4.5 times tall, so
     * every frame keeps a 1 to 3 width-to-height ratio before truncation.
     */
    private Bitmap[] mNormalBoss3_MissileImage = new Bitmap[5];
    /**
     * Sixteen frames decoded in order from normal_boss3_missile_ready1 to missile_ready16, all the
     * same size as the body images.
     */
    private Bitmap[] mNormalBoss3_MissileReadyImage = new Bitmap[16];
    /**
     * First body image, the only bitmap in setNormalBoss3_Image that is scaled with filtering on.
     */
    private Bitmap mNormalBoss3_Body1_Image;
    /**
     * Second body image, paddleWidth by paddleHeight/1.809, scaled without filtering.
     */
    private Bitmap mNormalBoss3_Body2_Image;

	
	//노말보스이미지(3)
    private Bitmap mNormalBoss3_Head1_Image;
    /**
     * Second head image, the same size as the first: paddleWidth/3.061 wide and paddleHeight/2.234
     * tall.
     */
    private Bitmap mNormalBoss3_Head2_Image;
	
	//hard_boss
    private Bitmap mHardBoss1_Image;
    /**
     * Shared by all three hard boss set methods; each decodes hard_boss_screen into it at screen_x
     * wide and twice screen_y tall, so whichever method runs last decides the bitmap held here.
     */
    private Bitmap mHardBoss_ScreenImage;
    /**
     * Three frames from hard_boss2_1 to hard_boss2_3, each brickWidth/1.138 wide and the full
     * brickHeight tall.
     */
    private Bitmap[] mHardBoss2_Image = new Bitmap[3];
    /**
     * Third hard boss image, scaled to exactly brickWidth by brickHeight with no divisor.
     */
    private Bitmap mHardBoss3_Image;

    /**
     * Sized by setHellImage3 to hellBossSize by hellBossZone, the same box as every frame in
     * mHellBoss_Image2.
     */
    private Bitmap mHellBossImage;			//hell_final_boss
    /**
     * Set only by setHellImage1 from hell_screen1; the constructor separately fills
     * mHellScreen_Image from the same drawable.
     */
    private Bitmap mHellScreen1_Image;
    /**
     * Set only by setHellImage2 from hell_screen2 at screen_x by screen_y.
     */
    private Bitmap mHellScreen2_Image;
    private Bitmap mHellScreen3_Image;
    /**
     * Square attack image, 6 units on a side, where scale is multiplied before the cast.
     */
    private Bitmap mHellBossAttack1_Image;
    /**
     * Tall attack image, 3 units wide and 9 units high.
     */
    private Bitmap mHellBossAttack2_Image;
    /**
     * Wide attack image, 10 units wide and 5 units high.
     */
    private Bitmap mHellBossAttack3_Image;
    /**
     * Square attack image, 5 units on a side.
     */
    private Bitmap mHellBossAttack5_Image;
    /**
     * Twenty-six frames from hell_boss_attack3_1 to attack3_26, each the same size as
     * mHellBossImage.
     */
    private Bitmap[] mHellBoss_Image2 = new Bitmap[26];
    /**
     * Filled by the constructor for "Hell 1", "Hell 2" and "Hell 3" from hell_screen1 at
     * gameAreaWidth by gameAreaHeight; setHellImage3 assigns it once more.
     */
    private Bitmap mHellScreen_Image;

    //easy boss
		
	/*
	 * easy_difficulty
	 */
	//boss
    private Bitmap mEasyBoss1_Image;
    /**
     * Set only by setEasyBoss1_Image at bossWidth by bossHeight, which come from gameAreaWidth and
     * gameAreaHeight.
     */
    private Bitmap mEasyBoss1_ScreenImage;
	//boss death
    private Bitmap[] mEasyBoss1_DeathImage = new Bitmap[5];
	//boss attack
    private Bitmap mEasyBoss1_AttackImage;
    /**
     * Same box as mEasyBoss1_Image, imgWidth by imgHeight, so either can be drawn in the same
     * place.
     */
    private Bitmap mEasyBoss1_AngryImage;

	
	//easy_boss
    private Bitmap mEasyBoss1_AngryAttackImage;

    /**
     * Base image of the second easy boss, imgWidth by imgHeight like its angry and death images.
     */
    private Bitmap mEasyBoss2_Image;
    /**
     * Scaled to bossWidth by twice bossHeight, unlike the screens of the other two easy bosses.
     */
    private Bitmap mEasyBoss2_ScreenImage;
    /**
     * Same box as mEasyBoss2_Image.
     */
    private Bitmap mEasyBoss2_AngryImage;
    /**
     * Five death frames decoded from easy_boss2_death1 to death5, each imgWidth by imgHeight.
     */
    private Bitmap[] mEasyBoss2_DeathImage = new Bitmap[5];
    /**
     * Square attack image, (int)unit times seven on each side.
     */
    private Bitmap mEasyBoss2_AttackImage;

    /**
     * Base image of the third easy boss, imgWidth by imgHeight.
     */
    private Bitmap mEasyBoss3_Image;
    /**
     * Same box as mEasyBoss3_Image.
     */
    private Bitmap mEasyBoss3_AngryImage;
    private Bitmap mEasyBoss3_ScreenImage; //easyBoss3 screen
    /**
     * Five death frames decoded from easy_boss3_death1 to death5, each imgWidth by imgHeight.
     */
    private Bitmap[] mEasyBoss3_DeathImage = new Bitmap[5];
    /**
     * Twelve attack frames whose sizes differ from frame to frame; the size sequence repeats every
     * six indices.
     */
    private Bitmap[] mEasyBoss3_Attack2_Image = new Bitmap[12];
    /**
     * Square attack image, (int)unit times six on each side.
     */
    private Bitmap mEasyBoss3_Attack1_Image;
    /**
     * Each element is a horizontally mirrored copy of the element at the same index in
     * mEasyBossAngryMarkR_Image, so both arrays must keep the same length of 31.
     */
    private Bitmap[] mEasyBossAngryMarkL_Image = new Bitmap[31];	//보스 분노 이미지 (왼쪽)
    /**
     * Decoded directly from drawables; indices 0 to 15 come from the express1 series and 16 to 30
     * from the express2 series.
     */
    private Bitmap[] mEasyBossAngryMarkR_Image = new Bitmap[31];	//보스 분노 이미지 (오른쪽)

    //hell boss
	
	//hell_boss
    private Bitmap mHellEasyBoss1_Image;
    /**
     * Tall attack image, 3 by 9 units of screen_column.
     */
    private Bitmap mHellEasyBoss1_AttackImage;
    /**
     * Second hell-stage easy boss, the same box as the first.
     */
    private Bitmap mHellEasyBoss2_Image;
    /**
     * Square attack image, 10 units of screen_column on a side.
     */
    private Bitmap mHellEasyBoss2_AttackImage;
    /**
     * Third hell-stage easy boss, the same box as the other two.
     */
    private Bitmap mHellEasyBoss3_Image;
    /**
     * Eighteen square attack frames from hell_easy_boss3_attack1 to attack18, all 10 units of
     * screen_column on a side.
     */
    private Bitmap[] mHellEasyBoss3_AttackImage = new Bitmap[18];

    //item
    private Bitmap mUFO_Image;
    /**
     * Blue radar image, the same size as the yellow one.
     */
    private Bitmap mUFO_RadarBlueImage;
    /**
     * Yellow radar image, square with side (int)scale / 5 * 15.
     */
    private Bitmap mUFO_RadarYellowImage;
    /**
     * Fifteen radar frames growing by an equal integer step per index.
     */
    private Bitmap[] mUFO_RadarImage = new Bitmap[15];

    /**
     * Fifteen antenna frames with a common width and heights that grow by an equal integer step
     * per index.
     */
    private Bitmap[] mUFO_AntennaImage = new Bitmap[15];
    //coin
    private Bitmap mCoinImage1;
    /**
     * Five-coin image, the same 4 by 4 unit box as the other two coins.
     */
    private Bitmap mCoinImage5;
    /**
     * Ten-coin image, the same 4 by 4 unit box as the other two coins.
     */
    private Bitmap mCoinImage10;
    //item
    private Bitmap mItemImage_Meteor;
    /**
     * Twice as wide as it is tall: 8 by 4 units.
     */
    private Bitmap mItemImage_SizeUp;
    /**
     * Read through getItemImage_Magnet; it is the one item whose width is not a whole number of
     * truncated units.
     */
    private Bitmap mItemImage_Manget;
    /**
     * 5 by 4 units, the same box as the arrow-fire and skull items.
     */
    private Bitmap mItemImage_LengthUp;
    /**
     * 5 by 4 units, the same box as the length-up and skull items.
     */
    private Bitmap mItemImage_ArrowFire;

    //effect
    private Bitmap mArrowImage;
    /**
     * 2 by 2 units, decoded from meteor1.
     */
    private Bitmap mBallMeteorImage_Normal;
    /**
     * Decoded from meteor1 a second time and scaled to 6 by 6 units, three times the side of the
     * normal meteor ball.
     */
    private Bitmap mBallMeteorImage_Big;

    //skill
    private Bitmap mSkill1_Image;
    /**
     * Kept at the size BitmapFactory decodes, because the constructor does not resize it.
     */
    private Bitmap mSkill2_Image;
    /**
     * Decoded from the goo drawable and scaled to 4 by 4 units.
     */
    private Bitmap mSkill3_Image;

    //skill2
    private Bitmap mItemImage_WhiteSkull;
    /**
     * Same 5 by 4 unit box as the white skull item.
     */
    private Bitmap mItemImage_RedSkull;

    //thorn
    private Bitmap mThorn3_Image;
    /**
     * Like the other thorn images, kept at its decoded size, so its pixel size depends on the
     * drawable and the device density, not on scale.
     */
    private Bitmap mThorn5_Image;
    /**
     * Decoded at its natural size like the other thorns.
     */
    private Bitmap mThorn10_Image;
    /**
     * Decoded at its natural size like the other thorns.
     */
    private Bitmap mThorn20_Image;
    /**
     * Decoded at its natural size from thorn_block_3.
     */
    private Bitmap mThornBlock3_Image;

    /**
     * Eight frames, each from its own drawable from hard_stage_meteor1 to meteor8, all scale*4
     * square.
     */
    private Bitmap[] mHardStageMeteor_Image = new Bitmap[8];

    /**
     * Does all decoding up front. stageName must not be null, because every branch calls equals on
     * it; the match is exact and case-sensitive, and a name that matches no branch leaves only the
     * common images loaded. Each set method is passed the six sizing arguments in the same order.
     */
    public ImageSetting(Resources resources, float scale, int gameAreaStartX, int gameAreaStartY, int gameAreaWidth, int gameAreaHeight ,String stageName)
    {

        // Decodes, then replaces the field with a scaled copy. (int)scale * 4 truncates scale
        // before multiplying, so a scale of 10.7 gives 10 * 4 = 40 pixels, not 42.
        mCoinImage1 = BitmapFactory.decodeResource(resources,R.drawable.coin1);
        mCoinImage1 = Bitmap.createScaledBitmap(mCoinImage1,(int)scale * 4,(int)scale * 4,true);
        mCoinImage5= BitmapFactory.decodeResource(resources,R.drawable.coin5);
        // The five-coin image uses the same truncated 4 by 4 unit box.
        mCoinImage5 = Bitmap.createScaledBitmap(mCoinImage5,(int)scale * 4,(int)scale * 4,true);
        mCoinImage10= BitmapFactory.decodeResource(resources,R.drawable.coin10);
        mCoinImage10 = Bitmap.createScaledBitmap(mCoinImage10,(int)scale * 4,(int)scale * 4,true);

        // Item images share the truncate-then-multiply sizing: with scale 10.7 this one is 40 by
        // 40 pixels.
        mItemImage_Meteor = BitmapFactory.decodeResource(resources,R.drawable.meteor_item);
        mItemImage_Meteor = Bitmap.createScaledBitmap(mItemImage_Meteor,(int)scale * 4,(int)scale * 4,true);
        mItemImage_SizeUp = BitmapFactory.decodeResource(resources,R.drawable.sizeup_item);
        // With scale 10.7 this is 80 by 40 pixels.
        mItemImage_SizeUp = Bitmap.createScaledBitmap(mItemImage_SizeUp,(int)scale * 8,(int)scale * 4,true);

        mItemImage_Manget = BitmapFactory.decodeResource(resources,R.drawable.magnet_item);
        // Only this width multiplies before casting, so with scale 10.7 the width is (int)37.45 =
        // 37, while the height is the truncated scale times five, 10 * 5 = 50.
        mItemImage_Manget = Bitmap.createScaledBitmap(mItemImage_Manget,(int)(3.5f * scale),(int)scale * 5,true);
        mItemImage_LengthUp = BitmapFactory.decodeResource(resources,R.drawable.lengthup_item);
        // With scale 10.7 this is 50 by 40 pixels.
        mItemImage_LengthUp = Bitmap.createScaledBitmap(mItemImage_LengthUp,(int)scale * 5,(int)scale * 4,true);
        mItemImage_ArrowFire = BitmapFactory.decodeResource(resources,R.drawable.arrow_item);
        mItemImage_ArrowFire = Bitmap.createScaledBitmap(mItemImage_ArrowFire,(int)scale * 5,(int)scale * 4,true);

        mArrowImage = BitmapFactory.decodeResource(resources,R.drawable.arrow);
        // A tall, narrow box: with scale 10.7 it is 20 by 60 pixels.
        mArrowImage = Bitmap.createScaledBitmap(mArrowImage,(int)scale * 2,(int)scale * 6,true);
        mBallMeteorImage_Normal = BitmapFactory.decodeResource(resources,R.drawable.meteor1);
        mBallMeteorImage_Normal = Bitmap.createScaledBitmap(mBallMeteorImage_Normal,(int)scale * 2,(int)scale * 2,true);
        mBallMeteorImage_Big = BitmapFactory.decodeResource(resources,R.drawable.meteor1);
        // Scaled from a fresh decode of meteor1 instead of from the normal-size bitmap, so the
        // large ball is not an upscale of a 2-unit copy.
        mBallMeteorImage_Big = Bitmap.createScaledBitmap(mBallMeteorImage_Big,(int)scale * 6,(int)scale * 6,true);

        mSkill1_Image = BitmapFactory.decodeResource(resources,R.drawable.skill1);
        // Tall box of 3 by 9 truncated units, for example 30 by 90 pixels at scale 10.7.
        mSkill1_Image = Bitmap.createScaledBitmap(mSkill1_Image,(int)scale * 3,(int)scale * 9,true);
        // The result of decodeResource is stored as is, with no createScaledBitmap step.
        mSkill2_Image = BitmapFactory.decodeResource(resources,R.drawable.skill2);
        mSkill3_Image = BitmapFactory.decodeResource(resources,R.drawable.goo);
        // 4 by 4 truncated units.
        mSkill3_Image = Bitmap.createScaledBitmap(mSkill3_Image,(int)scale * 4,(int)scale * 4,true);
        mItemImage_WhiteSkull = BitmapFactory.decodeResource(resources,R.drawable.white_skull_item);
        // Both skull items use 5 by 4 truncated units, the same box as the length-up item.
        mItemImage_WhiteSkull = Bitmap.createScaledBitmap(mItemImage_WhiteSkull,(int)scale * 5,(int)scale * 4,true);
        mItemImage_RedSkull = BitmapFactory.decodeResource(resources,R.drawable.red_skull_item);
        mItemImage_RedSkull = Bitmap.createScaledBitmap(mItemImage_RedSkull,(int)scale * 5,(int)scale * 4,true);
        // The four thorn images and the thorn block are decoded without any resize step.
        mThorn3_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn3);
        mThorn5_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn5);
        mThorn10_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn10);
        mThorn20_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn20);
        mThornBlock3_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn_block_3);


        // "Hard Boss 1" appears both here and in the boss chain below, so that stage gets the UFO
        // set as well as its own boss image.
        if(stageName.equals("Hard Stage UFO") || stageName.equals("Hard Boss 1")){
            mUFO_Image = BitmapFactory.decodeResource(resources, R.drawable.ufo);
            // Width uses truncated scale times six, height multiplies first: scale 10 gives 60 by
            // 33 pixels, since 3.361 * 10 = 33.61 truncates to 33.
            mUFO_Image = Bitmap.createScaledBitmap(mUFO_Image,(int)scale * 6,(int)(3.361f * scale),true);
            // Each antenna frame decodes ufo_antenna again. Width is (int)scale / 3; the height
            // step is (int)scale / 7, with integer division done before the multiply.
            mUFO_AntennaImage[0] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            // With scale 21 the width is 7 and the step is 3, so heights run 3, 6, 9 up to 45 at
            // index 14. A scale below 7 makes the step zero, and a scale below 3 makes the width
            // zero; Bitmap rejects a zero dimension.
            mUFO_AntennaImage[0] = Bitmap.createScaledBitmap(mUFO_AntennaImage[0],(int)scale / 3,(int)scale / 7,true);
            mUFO_AntennaImage[1] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            // Division happens before the multiply: with scale 24 the step is 24 / 7 = 3, so this
            // frame is 6 tall, not 24 * 2 / 7 = 6.86 rounded.
            mUFO_AntennaImage[1] = Bitmap.createScaledBitmap(mUFO_AntennaImage[1],(int)scale / 3,(int)scale / 7 * 2,true);
            mUFO_AntennaImage[2] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[2] = Bitmap.createScaledBitmap(mUFO_AntennaImage[2],(int)scale / 3,(int)scale / 7 * 3,true);
            mUFO_AntennaImage[3] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[3] = Bitmap.createScaledBitmap(mUFO_AntennaImage[3],(int)scale / 3,(int)scale / 7 * 4,true);
            mUFO_AntennaImage[4] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[4] = Bitmap.createScaledBitmap(mUFO_AntennaImage[4],(int)scale / 3,(int)scale / 7 * 5,true);
            mUFO_AntennaImage[5] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[5] = Bitmap.createScaledBitmap(mUFO_AntennaImage[5],(int)scale / 3,(int)scale / 7 * 6,true);
            mUFO_AntennaImage[6] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            // Index 6 is seven steps tall, which equals (int)scale only when scale is a multiple
            // of 7.
            mUFO_AntennaImage[6] = Bitmap.createScaledBitmap(mUFO_AntennaImage[6],(int)scale / 3,(int)scale / 7 * 7,true);
            mUFO_AntennaImage[7] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[7] = Bitmap.createScaledBitmap(mUFO_AntennaImage[7],(int)scale / 3,(int)scale / 7 * 8,true);
            mUFO_AntennaImage[8] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[8] = Bitmap.createScaledBitmap(mUFO_AntennaImage[8],(int)scale / 3,(int)scale / 7 * 9,true);
            mUFO_AntennaImage[9] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[9] = Bitmap.createScaledBitmap(mUFO_AntennaImage[9],(int)scale / 3,(int)scale / 7 * 10,true);
            mUFO_AntennaImage[10] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[10] = Bitmap.createScaledBitmap(mUFO_AntennaImage[10],(int)scale / 3,(int)scale / 7 * 11,true);
            mUFO_AntennaImage[11] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[11] = Bitmap.createScaledBitmap(mUFO_AntennaImage[11],(int)scale / 3,(int)scale / 7 * 12,true);
            mUFO_AntennaImage[12] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[12] = Bitmap.createScaledBitmap(mUFO_AntennaImage[12],(int)scale / 3,(int)scale / 7 * 13,true);
            mUFO_AntennaImage[13] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[13] = Bitmap.createScaledBitmap(mUFO_AntennaImage[13],(int)scale / 3,(int)scale / 7 * 14,true);
            mUFO_AntennaImage[14] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            // The last and tallest frame is fifteen steps high, for example 45 pixels at scale 21.
            mUFO_AntennaImage[14] = Bitmap.createScaledBitmap(mUFO_AntennaImage[14],(int)scale / 3,(int)scale / 7 * 15,true);


            // Radar frames are square, with a side of (int)scale / 10 times index plus one. With
            // scale 25 the step is 2, so the sides run 2, 4, 6 up to 30. Any scale below 10 makes
            // every side zero.
            mUFO_RadarImage[0] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[0] = Bitmap.createScaledBitmap(mUFO_RadarImage[0],(int)scale / 10,(int)scale / 10,true);
            mUFO_RadarImage[1] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[1] = Bitmap.createScaledBitmap(mUFO_RadarImage[1],(int)scale / 10 * 2,(int)scale / 10 * 2,true);
            mUFO_RadarImage[2] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[2] = Bitmap.createScaledBitmap(mUFO_RadarImage[2],(int)scale / 10 * 3,(int)scale / 10 * 3,true);
            mUFO_RadarImage[3] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[3] = Bitmap.createScaledBitmap(mUFO_RadarImage[3],(int)scale / 10 * 4,(int)scale / 10 * 4,true);
            mUFO_RadarImage[4] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[4] = Bitmap.createScaledBitmap(mUFO_RadarImage[4],(int)scale / 10 * 5,(int)scale / 10 * 5,true);
            mUFO_RadarImage[5] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[5] = Bitmap.createScaledBitmap(mUFO_RadarImage[5],(int)scale / 10 * 6,(int)scale / 10 * 6,true);
            mUFO_RadarImage[6] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[6] = Bitmap.createScaledBitmap(mUFO_RadarImage[6],(int)scale / 10 * 7,(int)scale / 10 * 7,true);
            mUFO_RadarImage[7] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[7] = Bitmap.createScaledBitmap(mUFO_RadarImage[7],(int)scale / 10 * 8,(int)scale / 10 * 8,true);
            mUFO_RadarImage[8] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[8] = Bitmap.createScaledBitmap(mUFO_RadarImage[8],(int)scale / 10 * 9,(int)scale / 10 * 9,true);
            mUFO_RadarImage[9] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            // Index 9 is ten steps, which equals (int)scale only when scale is a multiple of 10:
            // for scale 25 it is 20, not 25.
            mUFO_RadarImage[9] = Bitmap.createScaledBitmap(mUFO_RadarImage[9],(int)scale / 10 * 10,(int)scale / 10 * 10,true);
            mUFO_RadarImage[10] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[10] = Bitmap.createScaledBitmap(mUFO_RadarImage[10],(int)scale / 10 * 11,(int)scale / 10 * 11,true);
            mUFO_RadarImage[11] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[11] = Bitmap.createScaledBitmap(mUFO_RadarImage[11],(int)scale / 10 * 12,(int)scale / 10 * 12,true);
            mUFO_RadarImage[12] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[12] = Bitmap.createScaledBitmap(mUFO_RadarImage[12],(int)scale / 10 * 13,(int)scale / 10 * 13,true);
            mUFO_RadarImage[13] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            mUFO_RadarImage[13] = Bitmap.createScaledBitmap(mUFO_RadarImage[13],(int)scale / 10 * 14,(int)scale / 10 * 14,true);
            mUFO_RadarImage[14] = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar);
            // The largest radar frame is fifteen steps on a side, for example 30 pixels at scale
            // 25.
            mUFO_RadarImage[14] = Bitmap.createScaledBitmap(mUFO_RadarImage[14],(int)scale / 10 * 15,(int)scale / 10 * 15,true);

            mUFO_RadarYellowImage = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar_yellow);
            // Side is (int)scale / 5 * 15, about twice the largest radar frame: at scale 30 it is
            // 6 * 15 = 90 pixels against 45.
            mUFO_RadarYellowImage = Bitmap.createScaledBitmap(mUFO_RadarYellowImage, (int)scale / 5 * 15,(int)scale / 5 * 15,true);

            mUFO_RadarBlueImage = BitmapFactory.decodeResource(resources,R.drawable.ufo_radar_blue);
            // Same side as the yellow radar, so the two can be swapped without changing the drawn
            // size.
            mUFO_RadarBlueImage = Bitmap.createScaledBitmap(mUFO_RadarBlueImage, (int)scale / 5 * 15,(int)scale / 5 * 15,true);

        }

        // Only this stage loads the meteor frames; for every other stage the eight slots stay
        // null.
        if(stageName.equals("Hard Stage Meteor")){
            mHardStageMeteor_Image[0] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor1);
            // Multiplies before the cast, so scale 10.7 gives (int)42.8 = 42 pixels per side,
            // unlike the 40 that the truncate-first coin sizing would give.
            mHardStageMeteor_Image[0] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[0],(int)(scale * 4),(int)(scale * 4),true);
            mHardStageMeteor_Image[1] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor2);
            mHardStageMeteor_Image[1] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[1],(int)(scale * 4),(int)(scale * 4),true);
            mHardStageMeteor_Image[2] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor3);
            mHardStageMeteor_Image[2] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[2],(int)(scale * 4),(int)(scale * 4),true);
            mHardStageMeteor_Image[3] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor4);
            mHardStageMeteor_Image[3] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[3],(int)(scale * 4),(int)(scale * 4),true);
            mHardStageMeteor_Image[4] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor5);
            mHardStageMeteor_Image[4] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[4],(int)(scale * 4),(int)(scale * 4),true);
            mHardStageMeteor_Image[5] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor6);
            mHardStageMeteor_Image[5] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[5],(int)(scale * 4),(int)(scale * 4),true);
            mHardStageMeteor_Image[6] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor7);
            mHardStageMeteor_Image[6] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[6],(int)(scale * 4),(int)(scale * 4),true);
            mHardStageMeteor_Image[7] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor8);
            // All eight meteor frames share one square size, so callers can pick any index without
            // changing the drawn box.
            mHardStageMeteor_Image[7] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[7],(int)(scale * 4),(int)(scale * 4),true);
        }

        // Each hell stage first fills mHellScreen_Image from hell_screen1 at the full game-area
        // size, then calls its own set method.
        if(stageName.equals("Hell 1")){
            mHellScreen_Image = BitmapFactory.decodeResource(resources,R.drawable.hell_screen1);
            // The (int) casts are applied to values that are already int, so the sizes are exactly
            // gameAreaWidth by gameAreaHeight.
            mHellScreen_Image = Bitmap.createScaledBitmap(mHellScreen_Image,(int)gameAreaWidth,(int)gameAreaHeight,true);
            // setHellImage1 receives gameAreaStartX and gameAreaStartY in its brickWidth and
            // brickHeight slots, and gameAreaWidth and gameAreaHeight as screen_x and screen_y.
            setHellImage1(resources,scale,gameAreaStartX,gameAreaStartY,gameAreaWidth,gameAreaHeight);
        }else if(stageName.equals("Hell 2")){
            mHellScreen_Image = BitmapFactory.decodeResource(resources,R.drawable.hell_screen1);
            mHellScreen_Image = Bitmap.createScaledBitmap(mHellScreen_Image,(int)gameAreaWidth,(int)gameAreaHeight,true);
            // setHellImage2 uses the brickWidth and brickHeight slots, here gameAreaStartX and
            // gameAreaStartY, as the size of its three boss images.
            setHellImage2(resources,scale,gameAreaStartX,gameAreaStartY,gameAreaWidth,gameAreaHeight);
        }else if(stageName.equals("Hell 3")){
            mHellScreen_Image = BitmapFactory.decodeResource(resources,R.drawable.hell_screen1);
            mHellScreen_Image = Bitmap.createScaledBitmap(mHellScreen_Image,(int)gameAreaWidth,(int)gameAreaHeight,true);
            // setHellImage3 decodes hell_screen1 into mHellScreen_Image again at the same
            // gameAreaWidth by gameAreaHeight, replacing the bitmap made just above with one of
            // equal size.
            setHellImage3(resources,scale,gameAreaStartX,gameAreaStartY,gameAreaWidth,gameAreaHeight);
        }

        // Bosses are chosen by a single else-if chain, so at most one boss set method runs for any
        // stageName.
        if(stageName.equals("Easy Boss 1")){
            // For the easy bosses, gameAreaStartX and gameAreaStartY become imgWidth and
            // imgHeight, the boss size, and the game-area width and height become bossWidth and
            // bossHeight, the screen size.
            setEasyBoss1_Image(resources,scale,gameAreaStartX,gameAreaStartY,gameAreaWidth,gameAreaHeight);
        }else if(stageName.equals("Easy Boss 2")){
            // The second easy boss gets the same argument mapping, but its screen ends up twice
            // gameAreaHeight tall.
            setEasyBoss2_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Easy Boss 3")){
            // The third easy boss also loads twelve attack frames whose sizes vary per index.
            setEasyBoss3_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Normal Boss 1")){
            // setNormalBoss1_Image reads gameAreaStartX as boardLength and gameAreaStartY as
            // cellHeight, and derives every boss part from those two numbers.
            setNormalBoss1_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Normal Boss 2")){
            // The same two values become boardLength and cellHeight for the second normal boss.
            setNormalBoss2_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Normal Boss 3")){
            // For the third normal boss, gameAreaStartX and gameAreaStartY become paddleWidth and
            // paddleHeight, and scale becomes gameRatioWidth.
            setNormalBoss3_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Hard Boss 1")){
            // Because of the UFO test above, this stage also has the UFO frames loaded by the time
            // this call runs.
            setHardBoss1_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Hard Boss 2")){
            // Each hard boss set method also reloads the shared mHardBoss_ScreenImage.
            setHardBoss2_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Hard Boss 3")){
            // Last branch; a stageName matching none of the boss names loads no boss images.
            setHardBoss3_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }

    }
	
	//----- EasyDifficulty -----//	
	
	//Easy_Boss1
	public void setEasyBoss1_Image(Resources res, float unit, int imgWidth, int imgHeight, int bossWidth, int bossHeight) {	
		//image
		mEasyBoss1_Image = BitmapFactory.decodeResource(res, R.drawable.easy_boss1);
		// The base, angry and death images all use imgWidth by imgHeight, so any of them fits the
		// same box.
		mEasyBoss1_Image = Bitmap.createScaledBitmap(mEasyBoss1_Image, imgWidth, imgHeight, true);
		
		//angry image
		mEasyBoss1_AngryImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_angry);
		// Same size as the base image, so switching to the angry look keeps the drawn bounds.
		mEasyBoss1_AngryImage = Bitmap.createScaledBitmap(mEasyBoss1_AngryImage, imgWidth, imgHeight, true);
				
		//angry_mark image
		setEasyBossAngryMark_Image(res, unit);
				
		//death image
		mEasyBoss1_DeathImage[0] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death1);
		// Five death frames in order from easy_boss1_death1 to death5, each decoded and scaled
		// separately.
		mEasyBoss1_DeathImage[0] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[0], imgWidth, imgHeight, true);
		mEasyBoss1_DeathImage[1] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death2);
		mEasyBoss1_DeathImage[1] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[1], imgWidth, imgHeight, true);
		mEasyBoss1_DeathImage[2] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death3);
		mEasyBoss1_DeathImage[2] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[2], imgWidth, imgHeight, true);
		mEasyBoss1_DeathImage[3] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death4);
		mEasyBoss1_DeathImage[3] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[3], imgWidth, imgHeight, true);
		mEasyBoss1_DeathImage[4] = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_death5);
		// The last death frame, index 4, ends the five-frame sequence.
		mEasyBoss1_DeathImage[4] = Bitmap.createScaledBitmap(mEasyBoss1_DeathImage[4], imgWidth, imgHeight, true);
		
		//attack image
		mEasyBoss1_AttackImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_attack);
		// (int)unit * 2 by (int)unit * 6 truncates unit first: unit 10.7 gives 20 by 60 pixels.
		mEasyBoss1_AttackImage = Bitmap.createScaledBitmap(mEasyBoss1_AttackImage, (int) unit * 2, (int) unit * 6, true);
		
		//angry attack image
		mEasyBoss1_AngryAttackImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_angry_attack);
		
		//screen image
		mEasyBoss1_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss1_screen);
		// Screen size comes from bossWidth and bossHeight, which the constructor takes from
		// gameAreaWidth and gameAreaHeight.
		mEasyBoss1_ScreenImage = Bitmap.createScaledBitmap(mEasyBoss1_ScreenImage, bossWidth, bossHeight, true);
	}
	
	//Easy_Boss2
	public void setEasyBoss2_Image(Resources res, float unit, int imgWidth, int imgHeight, int bossWidth, int bossHeight) {	
		//image
		mEasyBoss2_Image = BitmapFactory.decodeResource(res, R.drawable.easy_boss2);
		// Same box as the other easy bosses, imgWidth by imgHeight.
		mEasyBoss2_Image = Bitmap.createScaledBitmap(mEasyBoss2_Image, imgWidth, imgHeight, true);
		
		//angry image
		mEasyBoss2_AngryImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_angry);
		// Same size as mEasyBoss2_Image.
		mEasyBoss2_AngryImage = Bitmap.createScaledBitmap(mEasyBoss2_AngryImage, imgWidth, imgHeight, true);
						
		//angry_mark image
		setEasyBossAngryMark_Image(res, unit);
						
		//death image
		mEasyBoss2_DeathImage[0] = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_death1);
		// Five death frames from easy_boss2_death1 to death5, all imgWidth by imgHeight.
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
		// Square with a truncated side: unit 10.7 gives 70 by 70 pixels.
		mEasyBoss2_AttackImage = Bitmap.createScaledBitmap(mEasyBoss2_AttackImage, (int) unit * 7, (int) unit * 7, true);
		
		//screen image
		mEasyBoss2_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss2_screen);
		// Height is bossHeight * 2: a game area 800 pixels tall gives a 1600-pixel-tall screen
		// image, while the other easy boss screens stay at bossHeight.
		mEasyBoss2_ScreenImage = Bitmap.createScaledBitmap(mEasyBoss2_ScreenImage, bossWidth, bossHeight * 2, true);
	}
	
	//Easy_Boss3
	public void setEasyBoss3_Image(Resources res, float unit, int imgWidth, int imgHeight, int bossWidth, int bossHeight) {	
		//image
		mEasyBoss3_Image = BitmapFactory.decodeResource(res, R.drawable.easy_boss3);
		// Same box as the other easy bosses, imgWidth by imgHeight.
		mEasyBoss3_Image = Bitmap.createScaledBitmap(mEasyBoss3_Image, imgWidth, imgHeight, true);
				
		//angry image
		mEasyBoss3_AngryImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_angry);
		// Same size as mEasyBoss3_Image.
		mEasyBoss3_AngryImage = Bitmap.createScaledBitmap(mEasyBoss3_AngryImage, imgWidth, imgHeight, true);
						
		//angry_mark image
		setEasyBossAngryMark_Image(res, unit);
						
		//death image
		mEasyBoss3_DeathImage[0] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_death1);
		// Five death frames from easy_boss3_death1 to death5, all imgWidth by imgHeight.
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
		// Square with a truncated side: unit 10.7 gives 60 by 60 pixels.
		mEasyBoss3_Attack1_Image = Bitmap.createScaledBitmap(mEasyBoss3_Attack1_Image, (int) unit * 6, (int) unit * 6, true);
		
		//attack2 image	
		mEasyBoss3_Attack2_Image[0] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_1); 
		// Frame sizes cycle through 4×7, 6×7, 7×4, 7×4, 7×6 and 4×7 units, then repeat from index
		// 6, so a caller must read each frame's own width and height rather than assume one box.
		mEasyBoss3_Attack2_Image[0] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[0], (int) unit * 4, (int) unit * 7, true);
		mEasyBoss3_Attack2_Image[1] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_2);
		mEasyBoss3_Attack2_Image[1] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[1], (int) unit * 6, (int) unit * 7, true);	
		mEasyBoss3_Attack2_Image[2] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_3);
		mEasyBoss3_Attack2_Image[2] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[2], (int) unit * 7, (int) unit * 4, true);
		mEasyBoss3_Attack2_Image[3] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_4); 
		mEasyBoss3_Attack2_Image[3] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[3], (int) unit * 7, (int) unit * 4, true);
		mEasyBoss3_Attack2_Image[4] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_5);
		// Index 4 is 7 by 6 units; the same size comes back at index 10.
		mEasyBoss3_Attack2_Image[4] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[4], (int) unit * 7, (int) unit * 6, true);
		mEasyBoss3_Attack2_Image[5] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_6);	
		mEasyBoss3_Attack2_Image[5] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[5], (int) unit * 4, (int) unit * 7, true);
		mEasyBoss3_Attack2_Image[6] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_7);
		mEasyBoss3_Attack2_Image[6] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[6], (int) unit * 4, (int) unit * 7, true);
		mEasyBoss3_Attack2_Image[7] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_8);
		// Index 7 is 6 by 7 units, matching index 1, as the six-step size cycle begins again at
		// index 6.
		mEasyBoss3_Attack2_Image[7] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[7], (int) unit * 6, (int) unit * 7, true);
		mEasyBoss3_Attack2_Image[8] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_9);
		mEasyBoss3_Attack2_Image[8] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[8], (int) unit * 7, (int) unit * 4, true);
		mEasyBoss3_Attack2_Image[9] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_10);
		mEasyBoss3_Attack2_Image[9] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[9], (int) unit * 7, (int) unit * 4, true);
		mEasyBoss3_Attack2_Image[10] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_11);
		mEasyBoss3_Attack2_Image[10] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[10], (int) unit * 7, (int) unit * 6, true);
		mEasyBoss3_Attack2_Image[11] = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_attack2_12);
		// The last frame, index 11, is 4 by 7 units like index 5, which closes the second
		// six-frame cycle.
		mEasyBoss3_Attack2_Image[11] = Bitmap.createScaledBitmap(mEasyBoss3_Attack2_Image[11], (int) unit * 4, (int) unit * 7, true);
		
		//screen image
		mEasyBoss3_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.easy_boss3_screen);
		// Screen image at bossWidth by bossHeight, the game-area size.
		mEasyBoss3_ScreenImage = Bitmap.createScaledBitmap(mEasyBoss3_ScreenImage, bossWidth, bossHeight, true);
	}			

	/**
	 * Builds 31 right-facing frames from two drawable series, then 31 mirrored copies. Each easy
	 * boss set method calls it, so another call replaces all 62 bitmaps with new ones of the same
	 * size.
	 */
	public void setEasyBossAngryMark_Image(Resources res, float bitmapScale)
	{
		//좌 우 방향 전환
		Matrix matrixLeftToRight = new Matrix();
		// Scale -1 on x mirrors horizontally; Bitmap.createBitmap with this matrix shifts the
		// result back to positive coordinates, so each mirrored copy keeps its source's width and
		// height.
		matrixLeftToRight.setScale(-1, 1);


		// 보스 분노 이미지
		mEasyBossAngryMarkR_Image[0] = BitmapFactory.decodeResource(res,R.drawable.easy_boss_angry_express1_1);
		// (int)(5 * bitmapScale) multiplies before truncating, so bitmapScale 10.7 gives 53 pixels
		// per side; every right-facing frame uses this size.
		mEasyBossAngryMarkR_Image[0] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[0],(int) (5 * bitmapScale),(int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[1] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_2);
		mEasyBossAngryMarkR_Image[1] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[1], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[2] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_3);
		mEasyBossAngryMarkR_Image[2] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[2], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[3] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_4);
		mEasyBossAngryMarkR_Image[3] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[3], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[4] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_5);
		mEasyBossAngryMarkR_Image[4] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[4], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[5] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_6);
		mEasyBossAngryMarkR_Image[5] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[5], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[6] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_7);
		mEasyBossAngryMarkR_Image[6] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[6], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[7] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_8);
		mEasyBossAngryMarkR_Image[7] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[7], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[8] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_9);
		mEasyBossAngryMarkR_Image[8] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[8], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[9] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_10);
		mEasyBossAngryMarkR_Image[9] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[9], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[10] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_11);
		mEasyBossAngryMarkR_Image[10] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[10], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[11] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_12);
		mEasyBossAngryMarkR_Image[11] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[11], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[12] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_13);
		mEasyBossAngryMarkR_Image[12] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[12], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[13] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_14);
		mEasyBossAngryMarkR_Image[13] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[13], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[14] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_15);
		mEasyBossAngryMarkR_Image[14] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[14], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[15] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_16);
		mEasyBossAngryMarkR_Image[15] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[15], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		// Indices 16 to 30 switch to the express2 series, so the array holds 16 frames of the
		// first series and 15 of the second.
		mEasyBossAngryMarkR_Image[16] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_1);
		mEasyBossAngryMarkR_Image[16] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[16], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[17] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_2);
		mEasyBossAngryMarkR_Image[17] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[17], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[18] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_3);
		mEasyBossAngryMarkR_Image[18] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[18], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[19] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_4);
		mEasyBossAngryMarkR_Image[19] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[19], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[20] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_5);
		mEasyBossAngryMarkR_Image[20] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[20], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[21] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_6);
		mEasyBossAngryMarkR_Image[21] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[21], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[22] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_7);
		mEasyBossAngryMarkR_Image[22] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[22], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[23] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_8);
		mEasyBossAngryMarkR_Image[23] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[23], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[24] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_9);
		mEasyBossAngryMarkR_Image[24] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[24], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[25] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_10);
		mEasyBossAngryMarkR_Image[25] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[25], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[26] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_11);
		mEasyBossAngryMarkR_Image[26] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[26], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[27] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_12);
		mEasyBossAngryMarkR_Image[27] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[27], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[28] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_13);
		mEasyBossAngryMarkR_Image[28] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[28], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[29] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_14);
		mEasyBossAngryMarkR_Image[29] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[29], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[30] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_15);
		// Index 30, express2_15, is the last slot; the array length of 31 leaves no room for a
		// sixteenth express2 frame.
		mEasyBossAngryMarkR_Image[30] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[30], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);
	
		// Left frames are built only after every right frame exists, because each one copies the
		// right frame at the same index; on a first call, reading a right slot before it was
		// filled would dereference null.
		mEasyBossAngryMarkL_Image[0] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[0], 0, 0,mEasyBossAngryMarkR_Image[0].getWidth(), mEasyBossAngryMarkR_Image[0].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[1] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[1], 0, 0,mEasyBossAngryMarkR_Image[1].getWidth(), mEasyBossAngryMarkR_Image[1].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[2] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[2], 0, 0,mEasyBossAngryMarkR_Image[2].getWidth(), mEasyBossAngryMarkR_Image[2].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[3] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[3], 0, 0,mEasyBossAngryMarkR_Image[3].getWidth(), mEasyBossAngryMarkR_Image[3].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[4] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[4], 0, 0,mEasyBossAngryMarkR_Image[4].getWidth(), mEasyBossAngryMarkR_Image[4].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[5] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[5], 0, 0,mEasyBossAngryMarkR_Image[5].getWidth(), mEasyBossAngryMarkR_Image[5].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[6] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[6], 0, 0,mEasyBossAngryMarkR_Image[6].getWidth(), mEasyBossAngryMarkR_Image[6].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[7] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[7], 0, 0,mEasyBossAngryMarkR_Image[7].getWidth(), mEasyBossAngryMarkR_Image[7].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[8] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[8], 0, 0,mEasyBossAngryMarkR_Image[8].getWidth(), mEasyBossAngryMarkR_Image[8].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[9] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[9], 0, 0,mEasyBossAngryMarkR_Image[9].getWidth(), mEasyBossAngryMarkR_Image[9].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[10] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[10], 0, 0,mEasyBossAngryMarkR_Image[10].getWidth(), mEasyBossAngryMarkR_Image[10].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[11] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[11], 0, 0,mEasyBossAngryMarkR_Image[11].getWidth(), mEasyBossAngryMarkR_Image[11].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[12] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[12], 0, 0,mEasyBossAngryMarkR_Image[12].getWidth(), mEasyBossAngryMarkR_Image[12].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[13] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[13], 0, 0,mEasyBossAngryMarkR_Image[13].getWidth(), mEasyBossAngryMarkR_Image[13].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[14] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[14], 0, 0,mEasyBossAngryMarkR_Image[14].getWidth(), mEasyBossAngryMarkR_Image[14].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[15] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[15], 0, 0,mEasyBossAngryMarkR_Image[15].getWidth(), mEasyBossAngryMarkR_Image[15].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[16] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[16], 0, 0,mEasyBossAngryMarkR_Image[16].getWidth(), mEasyBossAngryMarkR_Image[16].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[17] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[17], 0, 0,mEasyBossAngryMarkR_Image[17].getWidth(), mEasyBossAngryMarkR_Image[17].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[18] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[18], 0, 0,mEasyBossAngryMarkR_Image[18].getWidth(), mEasyBossAngryMarkR_Image[18].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[19] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[19], 0, 0,mEasyBossAngryMarkR_Image[19].getWidth(), mEasyBossAngryMarkR_Image[19].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[20] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[20], 0, 0,mEasyBossAngryMarkR_Image[20].getWidth(), mEasyBossAngryMarkR_Image[20].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[21] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[21], 0, 0,mEasyBossAngryMarkR_Image[21].getWidth(), mEasyBossAngryMarkR_Image[21].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[22] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[22], 0, 0,mEasyBossAngryMarkR_Image[22].getWidth(), mEasyBossAngryMarkR_Image[22].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[23] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[23], 0, 0,mEasyBossAngryMarkR_Image[23].getWidth(), mEasyBossAngryMarkR_Image[23].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[24] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[24], 0, 0,mEasyBossAngryMarkR_Image[24].getWidth(), mEasyBossAngryMarkR_Image[24].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[25] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[25], 0, 0,mEasyBossAngryMarkR_Image[25].getWidth(), mEasyBossAngryMarkR_Image[25].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[26] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[26], 0, 0,mEasyBossAngryMarkR_Image[26].getWidth(), mEasyBossAngryMarkR_Image[26].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[27] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[27], 0, 0,mEasyBossAngryMarkR_Image[27].getWidth(), mEasyBossAngryMarkR_Image[27].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[28] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[28], 0, 0,mEasyBossAngryMarkR_Image[28].getWidth(), mEasyBossAngryMarkR_Image[28].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[29] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[29], 0, 0,mEasyBossAngryMarkR_Image[29].getWidth(), mEasyBossAngryMarkR_Image[29].getHeight(),matrixLeftToRight, true);
		// Index 30 is the last mirrored frame, matching the length of both arrays.
		mEasyBossAngryMarkL_Image[30] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[30], 0, 0,mEasyBossAngryMarkR_Image[30].getWidth(), mEasyBossAngryMarkR_Image[30].getHeight(),matrixLeftToRight, true);

	}

    /**
     * Sizes come from boardLength and cellHeight through fixed divisors; with boardLength 400 the
     * head is 400/1.341 = 298 pixels wide and the body 400/1.044 = 383 pixels wide after
     * truncation.
     */
    public void setNormalBoss1_Image(Resources res, float unitLength, int boardLength, int cellHeight, int screenWidth, int screenHeight){
        mNormalBoss1_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss1);
        // The head is the full cellHeight tall but only about three quarters of boardLength wide.
        mNormalBoss1_Image = Bitmap.createScaledBitmap(mNormalBoss1_Image, (int) (boardLength/1.341F), cellHeight, true);

        mNormalBoss1_BodyImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_body);
        // Full cellHeight tall, but slightly narrower than boardLength.
        mNormalBoss1_BodyImage = Bitmap.createScaledBitmap(mNormalBoss1_BodyImage, (int) (boardLength/1.044F), cellHeight, true);

        mNormalBoss1_MoveImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving1);
        // Moving frames take the full boardLength but are cellHeight/1.044 tall: cellHeight 100
        // gives 95 pixels.
        mNormalBoss1_MoveImage[0] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[0], boardLength, (int) (cellHeight/1.044F), true);

        mNormalBoss1_MoveImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving2);
        mNormalBoss1_MoveImage[1] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[1], boardLength, (int) (cellHeight/1.044F), true);

        mNormalBoss1_MoveImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving3);
        mNormalBoss1_MoveImage[2] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[2], boardLength, (int) (cellHeight/1.044F), true);

        mNormalBoss1_MoveImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving4);
        mNormalBoss1_MoveImage[3] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[3], boardLength, (int) (cellHeight/1.044F), true);

        mNormalBoss1_MoveImage[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving5);
        mNormalBoss1_MoveImage[4] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[4], boardLength, (int) (cellHeight/1.044F), true);

        mNormalBoss1_MoveImage[5] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving6);
        mNormalBoss1_MoveImage[5] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[5], boardLength, (int) (cellHeight/1.044F), true);

        mNormalBoss1_MoveImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving7);
        mNormalBoss1_MoveImage[6] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[6], boardLength, (int) (cellHeight/1.044F), true);

        mNormalBoss1_MoveImage[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving8);
        // The eighth and last moving frame is the same size as the other seven.
        mNormalBoss1_MoveImage[7] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[7], boardLength, (int) (cellHeight/1.044F), true);

        //포신 이미지는 단계마다 첫 이미지 기준으로 너비는 1/9씩 늘리고 높이는 1/9씩 줄인다.
        mNormalBoss1_CannonImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        // The base cannon frame is boardLength/3.366 by cellHeight/1.122: boardLength 400 and
        // cellHeight 100 give 118 by 89 pixels.
        mNormalBoss1_CannonImage[0] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[0], (int) (boardLength/3.366F), (int) (cellHeight/1.122F), true);
        // The running sizes start from frame 0's actual pixel size, after the divisors and
        // truncation.
        int xLength = mNormalBoss1_CannonImage[0].getWidth();
        int yLength = mNormalBoss1_CannonImage[0].getHeight();

        // Each step adds frame 0's width/9 and subtracts frame 0's height/9 using integer
        // division, so every step is equal: from 118 by 89 the steps are 13 and 9, giving frame 1
        // at 131 by 80.
        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        // Each frame decodes the cannon drawable again and scales it straight to the new size,
        // rather than resizing frame 0.
        mNormalBoss1_CannonImage[1] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[1], xLength, yLength, true);

        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[2] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[2], xLength, yLength, true);

        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[3] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[3], xLength, yLength, true);

        // Frame 4 is four steps from frame 0: from 118 by 89 it is 170 by 53.
        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[4] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[4], xLength, yLength, true);

        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[5] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[5] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[5], xLength, yLength, true);

        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[6] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[6], xLength, yLength, true);

        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[7] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[7], xLength, yLength, true);

        // The eighth and last step: from 118 by 89, frame 8 is 222 by 17.
        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        // After eight steps the height is h − 8·(h/9), which stays at least h/9, so it never
        // reaches zero while frame 0 has any height; the width reaches at most about 17/9 of frame
        // 0's.
        mNormalBoss1_CannonImage[8] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[8], xLength, yLength, true);

        mNormalBoss1_AttackImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_attack);     // 3배
        // (int)unitLength truncates before the multiply: unitLength 10.7 gives 30 by 30 pixels.
        mNormalBoss1_AttackImage = Bitmap.createScaledBitmap(mNormalBoss1_AttackImage, (int) unitLength*3, (int) unitLength*3, true);

        mNormalBoss1_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_screen);
        // Screen at screenWidth by screenHeight, the game-area size passed by the constructor.
        mNormalBoss1_ScreenImage = Bitmap.createScaledBitmap(mNormalBoss1_ScreenImage, screenWidth, screenHeight, true);
    }

    /**
     * Every body frame shares one box of boardLength/1.963 by cellHeight, so the eleven frames can
     * replace one another in place.
     */
    public void setNormalBoss2_Image(Resources res, float unitLength, int boardLength, int cellHeight, int screenWidth, int screenHeight){
        //기본 이미지
        mNormalBoss2_Image[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2);
        // boardLength 400 gives 400/1.963 = 203 pixels wide after truncation, with the full
        // cellHeight.
        mNormalBoss2_Image[0] = Bitmap.createScaledBitmap(mNormalBoss2_Image[0], (int) (boardLength/1.963F), cellHeight, true);

        // Indices 1 to 7 come from the normal_boss2_1_1 to 1_7 drawables.
        mNormalBoss2_Image[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_1_1);
        mNormalBoss2_Image[1] = Bitmap.createScaledBitmap(mNormalBoss2_Image[1], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_1_2);
        mNormalBoss2_Image[2] = Bitmap.createScaledBitmap(mNormalBoss2_Image[2], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_1_3);
        mNormalBoss2_Image[3] = Bitmap.createScaledBitmap(mNormalBoss2_Image[3], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_1_4);
        mNormalBoss2_Image[4] = Bitmap.createScaledBitmap(mNormalBoss2_Image[4], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[5] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_1_5);
        mNormalBoss2_Image[5] = Bitmap.createScaledBitmap(mNormalBoss2_Image[5], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_1_6);
        mNormalBoss2_Image[6] = Bitmap.createScaledBitmap(mNormalBoss2_Image[6], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_1_7);
        mNormalBoss2_Image[7] = Bitmap.createScaledBitmap(mNormalBoss2_Image[7], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_2);
        // Index 8 is normal_boss2_2, a single frame between the 1_x and 3_x series.
        mNormalBoss2_Image[8] = Bitmap.createScaledBitmap(mNormalBoss2_Image[8], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[9] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_3_1);
        // Indices 9 and 10 come from normal_boss2_3_1 and 3_2.
        mNormalBoss2_Image[9] = Bitmap.createScaledBitmap(mNormalBoss2_Image[9], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[10] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_3_2);
        mNormalBoss2_Image[10] = Bitmap.createScaledBitmap(mNormalBoss2_Image[10], (int) (boardLength/1.963F), cellHeight, true);


        mNormalBoss2_AttackImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_attack);     // 4배
        // unitLength is truncated first: unitLength 10.7 gives 40 by 40 pixels.
        mNormalBoss2_AttackImage = Bitmap.createScaledBitmap(mNormalBoss2_AttackImage, (int) unitLength*4, (int) unitLength*4, true);

        mNormalBoss2_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_screen);
        // Screen at screenWidth by screenHeight.
        mNormalBoss2_ScreenImage = Bitmap.createScaledBitmap(mNormalBoss2_ScreenImage, screenWidth, screenHeight, true);


        mNormalBoss2_MissileImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile1_1);
        // A tall box of truncated units: unitLength 10.7 gives 50 by 200 pixels, the same size for
        // all ten frames.
        mNormalBoss2_MissileImage[0] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[0], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile1_2);
        mNormalBoss2_MissileImage[1] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[1], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile1_3);
        mNormalBoss2_MissileImage[2] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[2], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile1_4);
        mNormalBoss2_MissileImage[3] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[3], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[4] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile1_5);
        mNormalBoss2_MissileImage[4] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[4], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[5] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_1);
        // Index 5 starts the missile2 series, which fills indices 5 to 9.
        mNormalBoss2_MissileImage[5] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[5], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_2);
        mNormalBoss2_MissileImage[6] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[6], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_3);
        mNormalBoss2_MissileImage[7] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[7], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_4);
        mNormalBoss2_MissileImage[8] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[8], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[9] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_5);
        // Index 9 is missile2_5, the last of the ten frames.
        mNormalBoss2_MissileImage[9] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[9], (int) unitLength*5, (int) unitLength*20, true);
    }
	
	/**
	 * paddleWidth and paddleHeight size the head, body, gun and ready frames; gameRatioWidth is
	 * read only for the missile frames. All images except the first body are scaled without
	 * filtering.
	 */
	public void setNormalBoss3_Image(Resources res, float gameRatioWidth, int paddleWidth, int paddleHeight, int gameScreenWidth, int gameScreenHeight)
	{					
		mNormalBoss3_Head1_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_head1);
		// With filter false the scaled copy takes the nearest source pixels instead of blending. A
		// 300 by 120 paddle gives a head of 98 by 53 pixels.
		mNormalBoss3_Head1_Image = Bitmap.createScaledBitmap(mNormalBoss3_Head1_Image, 
				(int)(paddleWidth / 3.061f), (int)(paddleHeight / 2.234f), false);
				
		mNormalBoss3_Body1_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_body1);
		// Body width is the full paddleWidth and height is paddleHeight/1.809: a paddle 120 tall
		// gives 66 pixels.
		mNormalBoss3_Body1_Image = Bitmap.createScaledBitmap(mNormalBoss3_Body1_Image, paddleWidth,
				(int)(paddleHeight / 1.809f), true);
		
		mNormalBoss3_Head2_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_head2);
		// Same size and sampling as the first head.
		mNormalBoss3_Head2_Image = Bitmap.createScaledBitmap(mNormalBoss3_Head2_Image, 
				(int)(paddleWidth / 3.061f), (int)(paddleHeight / 2.234f), false);
				
		mNormalBoss3_Body2_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_body2);
		// Same box as the first body, but scaled without filtering.
		mNormalBoss3_Body2_Image = Bitmap.createScaledBitmap(mNormalBoss3_Body2_Image, paddleWidth,
				(int)(paddleHeight/ 1.809f), false);
		
		mNormalBoss3_GunReadyImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun_ready1);
		// The gun-ready frames use the same box as the body images, paddleWidth by
		// paddleHeight/1.809.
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
		// The last of the fifteen gun-ready frames, gun_ready15.
		mNormalBoss3_GunReadyImage[14] = Bitmap.createScaledBitmap(mNormalBoss3_GunReadyImage[14], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_GunImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun1);
		// Indices 0, 2 and 4 decode gun1, and indices 1, 3 and 5 decode gun2; each slot is a
		// separate bitmap, not a shared reference.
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
		// Index 6 switches to gun3, and the frames then run through gun6 at index 9.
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
		
		mNormalBoss3_AngryGunImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_gun1);
		// The angry sequence starts with the same alternating gun1 and gun2 frames as the normal
		// gun sequence.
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
		
		mNormalBoss3_AngryGunImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_angry_gun1);
		// From index 6 the angry sequence uses angry_gun1 to angry_gun4 where the normal sequence
		// uses gun3 to gun6.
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
		
		mNormalBoss3_MissileReadyImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile_ready1);
		// Sixteen missile-ready frames in drawable order, all in the body-sized box.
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
		// Index 15, missile_ready16, is the last slot of the array.
		mNormalBoss3_MissileReadyImage[15] = Bitmap.createScaledBitmap(mNormalBoss3_MissileReadyImage[15], 
				paddleWidth, (int)(paddleHeight / 1.809f), false);
		
		mNormalBoss3_MissileImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_missile1);
		// Multiplies before the cast: gameRatioWidth 10 gives 15 by 45 pixels, and 10.7 gives 16
		// by 48.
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
		// The fifth and last missile frame uses the same size as the other four.
		mNormalBoss3_MissileImage[4] = Bitmap.createScaledBitmap(mNormalBoss3_MissileImage[4], 
				(int)(gameRatioWidth * 1.5f), (int)(gameRatioWidth * 4.5f), false);
		
		mNormalBoss3_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss3_screen);
		// The screen image fills gameScreenWidth by gameScreenHeight, also without filtering.
		mNormalBoss3_ScreenImage = Bitmap.createScaledBitmap(mNormalBoss3_ScreenImage, 
				gameScreenWidth, gameScreenHeight, false);
		
	}

    /**
     * Called only for "Hard Boss 1"; brickWidth and brickHeight are gameAreaStartX and
     * gameAreaStartY from the constructor.
     */
    public void setHardBoss1_Image(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {

        mHardBoss1_Image = BitmapFactory.decodeResource(resources, R.drawable.hard_boss1);
        // Full brickWidth wide and brickHeight/1.921 tall: brickHeight 200 gives 104 pixels.
        mHardBoss1_Image = Bitmap.createScaledBitmap(mHardBoss1_Image, brickWidth, (int) (brickHeight / 1.921f), true);

        mHardBoss_ScreenImage = BitmapFactory.decodeResource(resources, R.drawable.hard_boss_screen);
        // Twice screen_y tall: a game area 800 pixels tall gives a 1600-pixel screen image.
        mHardBoss_ScreenImage = Bitmap.createScaledBitmap(mHardBoss_ScreenImage, screen_x, (int) (screen_y * 2), true);

    }

    /**
     * Called only for "Hard Boss 2"; it fills three boss frames and the shared hard-boss screen.
     */
    public void setHardBoss2_Image(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {

        mHardBoss2_Image[0] = BitmapFactory.decodeResource(resources, R.drawable.hard_boss2_1);
        // brickWidth/1.138 wide and the full brickHeight tall: brickWidth 200 gives 175 pixels.
        mHardBoss2_Image[0] = Bitmap.createScaledBitmap(mHardBoss2_Image[0], (int) (brickWidth / 1.138f), brickHeight,
                true);
        mHardBoss2_Image[1] = BitmapFactory.decodeResource(resources, R.drawable.hard_boss2_2);
        mHardBoss2_Image[1] = Bitmap.createScaledBitmap(mHardBoss2_Image[1], (int) (brickWidth / 1.138f), brickHeight,
                true);
        mHardBoss2_Image[2] = BitmapFactory.decodeResource(resources, R.drawable.hard_boss2_3);
        // The third frame matches the first two in size.
        mHardBoss2_Image[2] = Bitmap.createScaledBitmap(mHardBoss2_Image[2], (int) (brickWidth / 1.138f), brickHeight,
                true);

        mHardBoss_ScreenImage = BitmapFactory.decodeResource(resources, R.drawable.hard_boss_screen);
        // Same decode and size as in the other two hard boss methods.
        mHardBoss_ScreenImage = Bitmap.createScaledBitmap(mHardBoss_ScreenImage, screen_x, (int) (screen_y * 2), true);
    }

    /**
     * Called only for "Hard Boss 3"; it fills one boss image and the shared hard-boss screen.
     */
    public void setHardBoss3_Image(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {

        mHardBoss3_Image = BitmapFactory.decodeResource(resources, R.drawable.hard_boss3);
        // The only hard boss image scaled to exactly brickWidth by brickHeight.
        mHardBoss3_Image = Bitmap.createScaledBitmap(mHardBoss3_Image, brickWidth, brickHeight, true);

        mHardBoss_ScreenImage = BitmapFactory.decodeResource(resources, R.drawable.hard_boss_screen);
        // Same decode and size as in the other two hard boss methods.
        mHardBoss_ScreenImage = Bitmap.createScaledBitmap(mHardBoss_ScreenImage, screen_x, (int) (screen_y * 2), true);

    }

    /**
     * Fills only mHellScreen1_Image, from the same drawable and at the same size the constructor
     * uses for mHellScreen_Image.
     */
    public void setHellImage1(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {
        mHellScreen1_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_screen1);
        // screen_x and screen_y are gameAreaWidth and gameAreaHeight when the constructor calls
        // this.
        mHellScreen1_Image = Bitmap.createScaledBitmap(mHellScreen1_Image, screen_x, screen_y, true);
    }

    /**
     * Loads a screen, three bosses and their attack images for "Hell 2"; brickWidth and
     * brickHeight come from gameAreaStartX and gameAreaStartY.
     */
    public void setHellImage2(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {
        mHellScreen2_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_screen2);
        // Screen from hell_screen2 at screen_x by screen_y.
        mHellScreen2_Image = Bitmap.createScaledBitmap(mHellScreen2_Image, screen_x, screen_y, true);

        mHellEasyBoss1_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss1);
        // All three hell-stage bosses share brickWidth by brickHeight.
        mHellEasyBoss1_Image = Bitmap.createScaledBitmap(mHellEasyBoss1_Image, brickWidth, brickHeight, true);

        mHellEasyBoss1_AttackImage = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss1_attack);
        // Multiplies before the cast: screen_column 10.7 gives 32 by 96 pixels.
        mHellEasyBoss1_AttackImage = Bitmap.createScaledBitmap(mHellEasyBoss1_AttackImage, (int) (3 * screen_column),
                (int) (9 * screen_column), true);


        mHellEasyBoss2_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss2);
        mHellEasyBoss2_Image = Bitmap.createScaledBitmap(mHellEasyBoss2_Image, brickWidth, brickHeight, true);

        mHellEasyBoss2_AttackImage = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss2_attack);
        // Square of 10 units: screen_column 10.7 gives 107 pixels per side.
        mHellEasyBoss2_AttackImage = Bitmap.createScaledBitmap(mHellEasyBoss2_AttackImage, (int) (10 * screen_column),
                (int) (10 * screen_column), true);

        mHellEasyBoss3_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3);
        // Third hell-stage boss, the same box as the first two.
        mHellEasyBoss3_Image = Bitmap.createScaledBitmap(mHellEasyBoss3_Image, brickWidth, brickHeight, true);

        mHellEasyBoss3_AttackImage[0] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack1);
        // Eighteen frames in drawable order, each the same 10-unit square as the second boss's
        // attack.
        mHellEasyBoss3_AttackImage[0] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[0],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[1] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack2);
        mHellEasyBoss3_AttackImage[1] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[1],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[2] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack3);
        mHellEasyBoss3_AttackImage[2] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[2],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[3] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack4);
        mHellEasyBoss3_AttackImage[3] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[3],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[4] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack5);
        mHellEasyBoss3_AttackImage[4] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[4],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[5] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack6);
        mHellEasyBoss3_AttackImage[5] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[5],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[6] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack7);
        mHellEasyBoss3_AttackImage[6] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[6],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[7] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack8);
        mHellEasyBoss3_AttackImage[7] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[7],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[8] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack9);
        mHellEasyBoss3_AttackImage[8] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[8],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[9] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack10);
        mHellEasyBoss3_AttackImage[9] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[9],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[10] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack11);
        mHellEasyBoss3_AttackImage[10] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[10],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[11] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack12);
        mHellEasyBoss3_AttackImage[11] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[11],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[12] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack13);
        mHellEasyBoss3_AttackImage[12] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[12],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[13] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack14);
        mHellEasyBoss3_AttackImage[13] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[13],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[14] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack15);
        mHellEasyBoss3_AttackImage[14] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[14],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[15] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack16);
        mHellEasyBoss3_AttackImage[15] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[15],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[16] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack17);
        mHellEasyBoss3_AttackImage[16] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[16],
                (int) (10 * screen_column), (int) (10 * screen_column), true);

        mHellEasyBoss3_AttackImage[17] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack18);
        // Index 17, attack18, is the last slot of the eighteen-frame array.
        mHellEasyBoss3_AttackImage[17] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[17],
                (int) (10 * screen_column), (int) (10 * screen_column), true);
    }

    /**
     * Called for "Hell 3" with gameAreaStartX as hellBossSize and gameAreaStartY as hellBossZone;
     * these two values size the boss and every frame of mHellBoss_Image2.
     */
    public void setHellImage3(Resources resources, float scale
            , int hellBossSize, int hellBossZone, int screenWidth, int screenHeight)
    {
        mHellBossImage = BitmapFactory.decodeResource(resources, R.drawable.hell_boss);
        // The boss is hellBossSize wide and hellBossZone tall.
        mHellBossImage = Bitmap.createScaledBitmap(mHellBossImage, hellBossSize, hellBossZone, true);
        mHellBossAttack1_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack_image1);
        // Attack sizes multiply before the cast: scale 10.7 makes this one 64 by 64 pixels.
        mHellBossAttack1_Image = Bitmap.createScaledBitmap(mHellBossAttack1_Image, (int) (6.0f * scale), (int) (6.0f * scale), true);
        mHellBossAttack2_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack_image2);
        // scale 10.7 gives 32 by 96 pixels.
        mHellBossAttack2_Image = Bitmap.createScaledBitmap(mHellBossAttack2_Image, (int) (3.0f * scale), (int) (9.0f * scale), true);
        mHellBossAttack3_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack_image3);
        // scale 10.7 gives 107 by 53 pixels, since 5 * 10.7 = 53.5 truncates to 53.
        mHellBossAttack3_Image = Bitmap.createScaledBitmap(mHellBossAttack3_Image, (int) (10.0f * scale), (int) (5.0f * scale), true);
        mHellBossAttack5_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack_image5);
        // scale 10.7 gives 53 by 53 pixels.
        mHellBossAttack5_Image = Bitmap.createScaledBitmap(mHellBossAttack5_Image, (int) (5.0f * scale), (int) (5.0f * scale), true);

        // Twenty-six frames, each the same size as mHellBossImage, decoded in order from attack3_1
        // to attack3_26.
        mHellBoss_Image2[0] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_1);
        mHellBoss_Image2[0] = Bitmap.createScaledBitmap(mHellBoss_Image2[0], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[1] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_2);
        mHellBoss_Image2[1] = Bitmap.createScaledBitmap(mHellBoss_Image2[1], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[2] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_3);
        mHellBoss_Image2[2] = Bitmap.createScaledBitmap(mHellBoss_Image2[2], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[3] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_4);
        mHellBoss_Image2[3] = Bitmap.createScaledBitmap(mHellBoss_Image2[3], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[4] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_5);
        mHellBoss_Image2[4] = Bitmap.createScaledBitmap(mHellBoss_Image2[4], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[5] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_6);
        mHellBoss_Image2[5] = Bitmap.createScaledBitmap(mHellBoss_Image2[5], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[6] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_7);
        mHellBoss_Image2[6] = Bitmap.createScaledBitmap(mHellBoss_Image2[6], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[7] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_8);
        mHellBoss_Image2[7] = Bitmap.createScaledBitmap(mHellBoss_Image2[7], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[8] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_9);
        mHellBoss_Image2[8] = Bitmap.createScaledBitmap(mHellBoss_Image2[8], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[9] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_10);
        mHellBoss_Image2[9] = Bitmap.createScaledBitmap(mHellBoss_Image2[9], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[10] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_11);
        mHellBoss_Image2[10] = Bitmap.createScaledBitmap(mHellBoss_Image2[10], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[11] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_12);
        mHellBoss_Image2[11] = Bitmap.createScaledBitmap(mHellBoss_Image2[11], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[12] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_13);
        mHellBoss_Image2[12] = Bitmap.createScaledBitmap(mHellBoss_Image2[12], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[13] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_14);
        mHellBoss_Image2[13] = Bitmap.createScaledBitmap(mHellBoss_Image2[13], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[14] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_15);
        mHellBoss_Image2[14] = Bitmap.createScaledBitmap(mHellBoss_Image2[14], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[15] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_16);
        mHellBoss_Image2[15] = Bitmap.createScaledBitmap(mHellBoss_Image2[15], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[16] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_17);
        mHellBoss_Image2[16] = Bitmap.createScaledBitmap(mHellBoss_Image2[16], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[17] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_18);
        mHellBoss_Image2[17] = Bitmap.createScaledBitmap(mHellBoss_Image2[17], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[18] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_19);
        mHellBoss_Image2[18] = Bitmap.createScaledBitmap(mHellBoss_Image2[18], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[19] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_20);
        mHellBoss_Image2[19] = Bitmap.createScaledBitmap(mHellBoss_Image2[19], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[20] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_21);
        mHellBoss_Image2[20] = Bitmap.createScaledBitmap(mHellBoss_Image2[20], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[21] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_22);
        mHellBoss_Image2[21] = Bitmap.createScaledBitmap(mHellBoss_Image2[21], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[22] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_23);
        mHellBoss_Image2[22] = Bitmap.createScaledBitmap(mHellBoss_Image2[22], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[23] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_24);
        mHellBoss_Image2[23] = Bitmap.createScaledBitmap(mHellBoss_Image2[23], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[24] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_25);
        mHellBoss_Image2[24] = Bitmap.createScaledBitmap(mHellBoss_Image2[24], hellBossSize, hellBossZone, true);

        mHellBoss_Image2[25] = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack3_26);
        // Index 25, attack3_26, is the last slot of the array.
        mHellBoss_Image2[25] = Bitmap.createScaledBitmap(mHellBoss_Image2[25], hellBossSize, hellBossZone, true);

        mHellScreen_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_screen1);
        // Replaces the mHellScreen_Image the constructor built just before this call; both use
        // hell_screen1 at the game-area size.
        mHellScreen_Image = Bitmap.createScaledBitmap(mHellScreen_Image, screenWidth, screenHeight, true);
    }

    /**
     * The three coin getters return a scaled bitmap for every stage, because the constructor fills
     * them before it tests stageName.
     */
    public Bitmap getCoinImage1() {
        return mCoinImage1;
    }
    public Bitmap getCoinImage5() {
        return mCoinImage5;
    }
    public Bitmap getCoinImage10() {
        return mCoinImage10;
    }

    /**
     * Available for every stage, like all the item images.
     */
    public Bitmap getItemImage_Meteor() {
        return mItemImage_Meteor;
    }
    public Bitmap getItemImage_SizeUp() {
        return mItemImage_SizeUp;
    }
    /**
     * Returns mItemImage_Manget, whose width is the one computed from 3.5f * scale.
     */
    public Bitmap getItemImage_Magnet() {
        return mItemImage_Manget;
    }
    public Bitmap getItemImage_LengthUp() {
        return mItemImage_LengthUp;
    }
    public Bitmap getItemImage_ArrowFire() {
        return mItemImage_ArrowFire;
    }

    /**
     * The arrow effect image, 2 by 6 truncated units.
     */
    public Bitmap getArrowImage() {
        return mArrowImage;
    }

    public Bitmap getBallMeteorImage_Normal() {
        return mBallMeteorImage_Normal;
    }
    /**
     * Three times the side of the normal meteor ball.
     */
    public Bitmap getBallMeteorImage_Big() {
        return mBallMeteorImage_Big;
    }

    public Bitmap getSkill1_Image() {
        return mSkill1_Image;
    }
    /**
     * Unlike the other skill images, the bitmap returned here was not resized.
     */
    public Bitmap getSkill2_Image() {
        return mSkill2_Image;
    }
    public Bitmap getSkill3_Image() {
        return mSkill3_Image;
    }
    public Bitmap getItemImage_WhiteSkull() { return mItemImage_WhiteSkull; }
    public Bitmap getItemImage_RedSkull() { return mItemImage_RedSkull; }

    /**
     * The thorn getters return bitmaps at their decoded size, not scaled to the game area.
     */
    public Bitmap getThorn3_Image() {
        return mThorn3_Image;
    }
    public Bitmap getThorn5_Image() {
        return mThorn5_Image;
    }
    public Bitmap getThorn10_Image() {
        return mThorn10_Image;
    }
    public Bitmap getThorn20_Image() {
        return mThorn20_Image;
    }
    public Bitmap getThornBlock3_Image() {
        return mThornBlock3_Image;
    }

    /**
     * Null unless stageName was "Hard Stage UFO" or "Hard Boss 1".
     */
    public Bitmap getUFO_Image() {
        return mUFO_Image;
    }

    /**
     * Returns the field array itself, not a copy, so a caller that writes into it changes what
     * later callers see; for other stages the 15 slots hold null.
     */
    public Bitmap[] getUFO_AntennaImage() {
        return mUFO_AntennaImage;
    }
    /**
     * Same sharing as the antenna array: the returned array is the field, ordered from smallest to
     * largest frame.
     */
    public Bitmap[] getUFO_RadarImage() {
        return mUFO_RadarImage;
    }
    /**
     * Null unless one of the two UFO stages was loaded.
     */
    public Bitmap getUFO_RadarYellowImage() {
        return mUFO_RadarYellowImage;
    }
    public Bitmap getUFO_RadarBlueImage() {
        return mUFO_RadarBlueImage;
    }

    /**
     * Only "Hard Stage Meteor" fills this array; other stages get eight nulls.
     */
    public Bitmap[] getHardStageMeteor_Image() {
        return mHardStageMeteor_Image;
    }

    /**
     * The easy boss getters return null unless setEasyBoss1_Image has run, either from the
     * constructor or from a direct call.
     */
    public Bitmap getEasyBoss1_Image() {
        return mEasyBoss1_Image;
    }
    public Bitmap getEasyBoss1_AngryImage() {
        return mEasyBoss1_AngryImage;
    }
    /**
     * Five frames in death order from index 0 to 4, returned as the shared field array.
     */
    public Bitmap[] getEasyBoss1_DeathImage() {
        return mEasyBoss1_DeathImage;
    }

    /**
     * Null unless setEasyBoss2_Image has run.
     */
    public Bitmap getEasyBoss2_Image() {
        return mEasyBoss2_Image;
    }
    public Bitmap getEasyBoss2_AngryImage() {
        return mEasyBoss2_AngryImage;
    }
    public Bitmap[] getEasyBoss2_DeathImage() {
        return mEasyBoss2_DeathImage;
    }

    /**
     * Null unless setEasyBoss3_Image has run.
     */
    public Bitmap getEasyBoss3_Image() {
        return mEasyBoss3_Image;
    }
    public Bitmap getEasyBoss3_AngryImage() {
        return mEasyBoss3_AngryImage;
    }
    public Bitmap[] getEasyBoss3_DeathImage() {
        return mEasyBoss3_DeathImage;
    }

    /**
     * Filled by any of the three easy boss setters; index i mirrors index i of the right-facing
     * array.
     */
    public Bitmap[] getEasyBossAngryMarkL_Image() {
        return mEasyBossAngryMarkL_Image;
    }
    /**
     * The decoded right-facing frames; the left array is derived from these.
     */
    public Bitmap[] getEasyBossAngryMarkR_Image() {
        return mEasyBossAngryMarkR_Image;
    }

    /**
     * Null unless setNormalBoss1_Image has run.
     */
    public Bitmap getNormalBoss1_BodyImage() {
        return mNormalBoss1_BodyImage;
    }
    /**
     * Frame 0 is the narrowest and tallest; each later index is one step wider and shorter.
     */
    public Bitmap[] getNormalBoss1_CannonImage() {
        return mNormalBoss1_CannonImage;
    }
    /**
     * Eight frames of equal size, returned as the shared field array.
     */
    public Bitmap[] getNormalBoss1_MoveImage() {
        return mNormalBoss1_MoveImage;
    }
    public Bitmap getNormalBoss1_Image() { return mNormalBoss1_Image; }

    /**
     * Eleven frames of one size, returned as the shared field array.
     */
    public Bitmap[] getNormalBoss2_Image() {
        return mNormalBoss2_Image;
    }

    /**
     * The normal boss 3 getters return null unless setNormalBoss3_Image has run.
     */
    public Bitmap getNormalBoss3_Head1_Image() {
        return mNormalBoss3_Head1_Image;
    }
    public Bitmap getNormalBoss3_Body1_Image() {
        return mNormalBoss3_Body1_Image;
    }
    public Bitmap getNormalBoss3_Head2_Image() {
        return mNormalBoss3_Head2_Image;
    }
    public Bitmap getNormalBoss3_Body2_Image() {
        return mNormalBoss3_Body2_Image;
    }
    /**
     * Fifteen gun-ready frames in drawable order.
     */
    public Bitmap[] getNormalBoss3_GunReadyImage() {
        return mNormalBoss3_GunReadyImage;
    }
    /**
     * The first six slots alternate two images, and the last four are distinct.
     */
    public Bitmap[] getNormalBoss3_GunImage() {
        return mNormalBoss3_GunImage;
    }
    /**
     * Shares its first six drawables with the normal gun sequence and differs in the last four.
     */
    public Bitmap[] getNormalBoss3_AngryGunImage() {
        return mNormalBoss3_AngryGunImage;
    }
    /**
     * Sixteen frames, returned as the shared field array.
     */
    public Bitmap[] getNormalBoss3_MissileReadyImage() {
        return mNormalBoss3_MissileReadyImage;
    }

    /**
     * Game-area-sized screen, null unless the first easy boss was loaded.
     */
    public Bitmap getEasyBoss1_ScreenImage() {
        return mEasyBoss1_ScreenImage;
    }
    /**
     * Twice the game-area height tall, unlike the other easy boss screens.
     */
    public Bitmap getEasyBoss2_ScreenImage() {
        return mEasyBoss2_ScreenImage;
    }
	
	
	
	public Bitmap getEasyBoss3_ScreenImage() {
		return mEasyBoss3_ScreenImage;
	}
	
	/**
	 * Null unless setNormalBoss1_Image has run.
	 */
	public Bitmap getNormalBoss1_ScreenImage() {
		return mNormalBoss1_ScreenImage;
	}


	public Bitmap getNormalBoss2_ScreenImage() {
		return mNormalBoss2_ScreenImage;
	}


	public Bitmap getNormalBoss3_ScreenImage() {
		return mNormalBoss3_ScreenImage;
	}


	/**
	 * brickWidth wide and brickHeight/1.921 tall.
	 */
	public Bitmap getHardBoss1_Image() {
		return mHardBoss1_Image;
	}


	public Bitmap getHardBoss3_Image() {
		return mHardBoss3_Image;
	}


	/**
	 * Three frames of equal size, returned as the shared field array.
	 */
	public Bitmap[] getHardBoss2_Image() {
		return mHardBoss2_Image;
	}


	/**
	 * Holds the screen from whichever hard boss setter ran last; all three build it the same way.
	 */
	public Bitmap getHardBoss_ScreenImage() {
		return mHardBoss_ScreenImage;
	}


	/**
	 * Null unless setHellImage2 has run.
	 */
	public Bitmap getHellEasyBoss1_Image() {
		return mHellEasyBoss1_Image;
	}


	public Bitmap getHellEasyBoss1_AttackImage() {
		return mHellEasyBoss1_AttackImage;
	}
	
	/**
	 * Filled for all three hell stages; for "Hell 3" it is the copy made inside setHellImage3.
	 */
	public Bitmap getHellScreen_Image() {
		return mHellScreen_Image;
	}


	/**
	 * Filled only by setHellImage1.
	 */
	public Bitmap getHellScreen1_Image() {
		return mHellScreen1_Image;
	}
	
	public Bitmap getHellEasyBoss2_Image() {
		return mHellEasyBoss2_Image;
	}


	/**
	 * Square attack, 10 units of screen_column on a side.
	 */
	public Bitmap getHellEasyBoss2_AttackImage() {
		return mHellEasyBoss2_AttackImage;
	}


	/**
	 * Filled only by setHellImage2, from hell_screen2.
	 */
	public Bitmap getHellScreen2_Image() {
		return mHellScreen2_Image;
	}
	
	public Bitmap getHellEasyBoss3_Image() {
		return mHellEasyBoss3_Image;
	}


	/**
	 * Eighteen frames of equal size, returned as the shared field array.
	 */
	public Bitmap[] getHellEasyBoss3_AttackImage() {
		return mHellEasyBoss3_AttackImage;
	}


	public Bitmap getHellScreen3_Image() {
		return mHellScreen3_Image;
	}
	
	
	/**
	 * Null unless setHellImage3 has run.
	 */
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


	/**
	 * Twenty-six frames the size of the hell boss, returned as the shared field array.
	 */
	public Bitmap[] getHellBoss_Image2() {
		return mHellBoss_Image2;
	}


	/**
	 * 2 by 6 truncated units.
	 */
	public Bitmap getEasyBoss1_AttackImage() {
		return mEasyBoss1_AttackImage;
	}


	/**
	 * The bitmap returned here was not resized after decoding, so its size depends on the drawable
	 * and the device density.
	 */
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
	 * Frame sizes vary by index with a six-frame cycle, so a caller must use each bitmap's own
	 * width and height.
	 */
	public Bitmap[] getEasyBoss3_Attack2_Image() {
		return mEasyBoss3_Attack2_Image;
	}


	/**
	 * Square of three truncated units.
	 */
	public Bitmap getNormalBoss1_AttackImage() {
		return mNormalBoss1_AttackImage;
	}


	public Bitmap getNormalBoss2_AttackImage() {
		return mNormalBoss2_AttackImage;
	}


	/**
	 * Indices 0 to 4 and 5 to 9 come from two missile series, all the same size.
	 */
	public Bitmap[] getNormalBoss2_MissileImage() {
		return mNormalBoss2_MissileImage;
	}


	/**
	 * Five frames sized from gameRatioWidth, returned as the shared field array.
	 */
	public Bitmap[] getNormalBoss3_MissileImage() {
		return mNormalBoss3_MissileImage;
	}
}
/**===================================================================================================================================== **/
/**★────────────────────────────────────────── ★이미지 세팅 끝★ ───────────────────────────────────────────── ★ **/
/**===================================================================================================================================== **/
