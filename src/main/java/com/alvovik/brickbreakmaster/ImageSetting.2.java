package com.alvovik.brickbreakmaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes every bitmap a stage draws once, up front, and stores it at its on-screen size so
 * drawing never has to rescale. Sizes are multiples of scale, the unit length in pixels. Which
 * stage-specific fields get filled depends on stageName, and the rest stay null.
 */
public class ImageSetting {
    /**
     * Index i holds the antenna at a height of (i + 1) steps, so the array length sets how many
     * steps exist.
     */
    private Bitmap[] mUFO_AntennaImage = new Bitmap[15];
    /**
     * Index i holds the radar at a side of (i + 1) steps.
     */
    private Bitmap[] mUFO_RadarImage = new Bitmap[15];
    /**
     * Eight frames, filled only for "Hard Stage Meteor".
     */
    private Bitmap[] mHardStageMeteor_Image = new Bitmap[8];
    private Bitmap mCoinImage1;
    private Bitmap mCoinImage5;
    private Bitmap mCoinImage10;
    private Bitmap mItemImage_Meteor;
    private Bitmap mItemImage_SizeUp;
    private Bitmap mItemImage_Manget;
    private Bitmap mItemImage_LengthUp;
    private Bitmap mItemImage_ArrowFire;
    private Bitmap mArrowImage;
    private Bitmap mBallMeteorImage_Normal;
    private Bitmap mBallMeteorImage_Big;
    private Bitmap mSkill1_Image;
    private Bitmap mSkill2_Image;
    private Bitmap mSkill3_Image;
    private Bitmap mItemImage_WhiteSkull;
    private Bitmap mItemImage_RedSkull;
    private Bitmap mThorn3_Image;
    private Bitmap mThorn5_Image;
    private Bitmap mThorn10_Image;
    private Bitmap mThorn20_Image;
    private Bitmap mThornBlock3_Image;
    private Bitmap mUFO_Image;
    private Bitmap mUFO_RadarYellowImage;
    private Bitmap mUFO_RadarBlueImage;
    private Bitmap mHellScreen_Image;

    /**
     * stageName is matched against fixed names with case-sensitive equals. A null stageName throws
     * NullPointerException at the first check, and a name that matches nothing leaves only the
     * shared images loaded. Every scaled width and height must come out at least 1 pixel, because
     * createScaledBitmap rejects zero.
     */
    public ImageSetting(Resources resources, float scale, int gameAreaStartX, int gameAreaStartY, int gameAreaWidth, int gameAreaHeight ,String stageName)
    {

        mCoinImage1 = BitmapFactory.decodeResource(resources,R.drawable.coin1);
        // The cast applies to scale before the multiply, so the fraction is dropped first. Scale
        // 2.7 gives 2 * 4 = 8 pixels, not 10. The same holds for every (int)scale * n below.
        mCoinImage1 = Bitmap.createScaledBitmap(mCoinImage1,(int)scale * 4,(int)scale * 4,true);
        mCoinImage5= BitmapFactory.decodeResource(resources,R.drawable.coin5);
        mCoinImage5 = Bitmap.createScaledBitmap(mCoinImage5,(int)scale * 4,(int)scale * 4,true);
        mCoinImage10= BitmapFactory.decodeResource(resources,R.drawable.coin10);
        mCoinImage10 = Bitmap.createScaledBitmap(mCoinImage10,(int)scale * 4,(int)scale * 4,true);

        mItemImage_Meteor = BitmapFactory.decodeResource(resources,R.drawable.meteor_item);
        mItemImage_Meteor = Bitmap.createScaledBitmap(mItemImage_Meteor,(int)scale * 4,(int)scale * 4,true);
        mItemImage_SizeUp = BitmapFactory.decodeResource(resources,R.drawable.sizeup_item);
        mItemImage_SizeUp = Bitmap.createScaledBitmap(mItemImage_SizeUp,(int)scale * 8,(int)scale * 4,true);

        mItemImage_Manget = BitmapFactory.decodeResource(resources,R.drawable.magnet_item);
        // This width truncates the product instead, so scale 2.7 gives a width of 9 while the
        // height is 2 * 5 = 10.
        mItemImage_Manget = Bitmap.createScaledBitmap(mItemImage_Manget,(int)(3.5f * scale),(int)scale * 5,true);
        mItemImage_LengthUp = BitmapFactory.decodeResource(resources,R.drawable.lengthup_item);
        mItemImage_LengthUp = Bitmap.createScaledBitmap(mItemImage_LengthUp,(int)scale * 5,(int)scale * 4,true);
        mItemImage_ArrowFire = BitmapFactory.decodeResource(resources,R.drawable.arrow_item);
        mItemImage_ArrowFire = Bitmap.createScaledBitmap(mItemImage_ArrowFire,(int)scale * 5,(int)scale * 4,true);

        mArrowImage = BitmapFactory.decodeResource(resources,R.drawable.arrow);
        mArrowImage = Bitmap.createScaledBitmap(mArrowImage,(int)scale * 2,(int)scale * 6,true);
        mBallMeteorImage_Normal = BitmapFactory.decodeResource(resources,R.drawable.meteor1);
        mBallMeteorImage_Normal = Bitmap.createScaledBitmap(mBallMeteorImage_Normal,(int)scale * 2,(int)scale * 2,true);
        // Uses the same drawable as the normal meteor, decoded again and scaled to three times its
        // side.
        mBallMeteorImage_Big = BitmapFactory.decodeResource(resources,R.drawable.meteor1);
        mBallMeteorImage_Big = Bitmap.createScaledBitmap(mBallMeteorImage_Big,(int)scale * 6,(int)scale * 6,true);

        mSkill1_Image = BitmapFactory.decodeResource(resources,R.drawable.skill1);
        mSkill1_Image = Bitmap.createScaledBitmap(mSkill1_Image,(int)scale * 3,(int)scale * 9,true);
        // Left at its decoded size, unlike the other skill images.
        mSkill2_Image = BitmapFactory.decodeResource(resources,R.drawable.skill2);
        mSkill3_Image = BitmapFactory.decodeResource(resources,R.drawable.goo);
        mSkill3_Image = Bitmap.createScaledBitmap(mSkill3_Image,(int)scale * 4,(int)scale * 4,true);
        mItemImage_WhiteSkull = BitmapFactory.decodeResource(resources,R.drawable.white_skull_item);
        mItemImage_WhiteSkull = Bitmap.createScaledBitmap(mItemImage_WhiteSkull,(int)scale * 5,(int)scale * 4,true);
        mItemImage_RedSkull = BitmapFactory.decodeResource(resources,R.drawable.red_skull_item);
        mItemImage_RedSkull = Bitmap.createScaledBitmap(mItemImage_RedSkull,(int)scale * 5,(int)scale * 4,true);
        // The thorn images are also kept at their decoded size.
        mThorn3_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn3);
        mThorn5_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn5);
        mThorn10_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn10);
        mThorn20_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn20);
        mThornBlock3_Image = BitmapFactory.decodeResource(resources,R.drawable.thorn_block_3);


        // "Hard Boss 1" passes this check and also reaches its boss loader below, because this if
        // is separate from the boss chain.
        if(stageName.equals("Hard Stage UFO") || stageName.equals("Hard Boss 1")){
            mUFO_Image = BitmapFactory.decodeResource(resources, R.drawable.ufo);
            // The height truncates after the multiply, so scale 20 gives 120 x 67.
            mUFO_Image = Bitmap.createScaledBitmap(mUFO_Image,(int)scale * 6,(int)(3.361f * scale),true);
            // Width is (int)scale / 3 and height is (int)scale / 7 * (i + 1), both using integer
            // division. Scale 21 gives a width of 7 and heights 3, 6, ... 45. A scale below 7
            // makes every height 0.
            mUFO_AntennaImage[0] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
            mUFO_AntennaImage[0] = Bitmap.createScaledBitmap(mUFO_AntennaImage[0],(int)scale / 3,(int)scale / 7,true);
            mUFO_AntennaImage[1] = BitmapFactory.decodeResource(resources, R.drawable.ufo_antenna);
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
            mUFO_AntennaImage[14] = Bitmap.createScaledBitmap(mUFO_AntennaImage[14],(int)scale / 3,(int)scale / 7 * 15,true);


            // The side of index i is (int)scale / 10 * (i + 1), so scale 25 gives 2, 4, ... 30. A
            // scale below 10 makes every side 0.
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
            mUFO_RadarImage[14] = Bitmap.createScaledBitmap(mUFO_RadarImage[14],(int)scale / 10 * 15,(int)scale / 10 * 15,true);

            mUFO_RadarYellowImage = BitmapFactory.decodeResource(resources, R.drawable.ufo_radar_yellow);
            // The division happens before the multiply, so scale 24 gives 4 * 15 = 60, not 72.
            // Scale 25 gives 75, which is larger than the biggest radar step of 30.
            mUFO_RadarYellowImage = Bitmap.createScaledBitmap(mUFO_RadarYellowImage, (int)scale / 5 * 15,(int)scale / 5 * 15,true);

            mUFO_RadarBlueImage = BitmapFactory.decodeResource(resources,R.drawable.ufo_radar_blue);
            mUFO_RadarBlueImage = Bitmap.createScaledBitmap(mUFO_RadarBlueImage, (int)scale / 5 * 15,(int)scale / 5 * 15,true);

        }

        if(stageName.equals("Hard Stage Meteor")){
            mHardStageMeteor_Image[0] = BitmapFactory.decodeResource(resources,R.drawable.hard_stage_meteor1);
            // This size truncates after the multiply, unlike the coins, so scale 2.7 gives 10 here
            // but 8 for a coin.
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
            mHardStageMeteor_Image[7] = Bitmap.createScaledBitmap(mHardStageMeteor_Image[7],(int)(scale * 4),(int)(scale * 4),true);
        }

        // All three hell stages use the same screen drawable, stretched to the game area's width
        // and height. Only the helper called afterwards differs.
        if(stageName.equals("Hell 1")){
            mHellScreen_Image = BitmapFactory.decodeResource(resources,R.drawable.hell_screen1);
            mHellScreen_Image = Bitmap.createScaledBitmap(mHellScreen_Image,(int)gameAreaWidth,(int)gameAreaHeight,true);
            setHellImage1(resources,scale,gameAreaStartX,gameAreaStartY,gameAreaWidth,gameAreaHeight);
        }else if(stageName.equals("Hell 2")){
            mHellScreen_Image = BitmapFactory.decodeResource(resources,R.drawable.hell_screen1);
            mHellScreen_Image = Bitmap.createScaledBitmap(mHellScreen_Image,(int)gameAreaWidth,(int)gameAreaHeight,true);
            setHellImage2(resources,scale,gameAreaStartX,gameAreaStartY,gameAreaWidth,gameAreaHeight);
        }else if(stageName.equals("Hell 3")){
            mHellScreen_Image = BitmapFactory.decodeResource(resources,R.drawable.hell_screen1);
            mHellScreen_Image = Bitmap.createScaledBitmap(mHellScreen_Image,(int)gameAreaWidth,(int)gameAreaHeight,true);
            setHellImage3(resources,scale,gameAreaStartX,gameAreaStartY,gameAreaWidth,gameAreaHeight);
        }

        // At most one boss loader runs, chosen by exact name.
        if(stageName.equals("Easy Boss 1")){
            setEasyBoss1_Image(resources,scale,gameAreaStartX,gameAreaStartY,gameAreaWidth,gameAreaHeight);
        }else if(stageName.equals("Easy Boss 2")){
            setEasyBoss2_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Easy Boss 3")){
            setEasyBoss3_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Normal Boss 1")){
            setNormalBoss1_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Normal Boss 2")){
            setNormalBoss2_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Normal Boss 3")){
            setNormalBoss3_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Hard Boss 1")){
            setHardBoss1_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Hard Boss 2")){
            setHardBoss2_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }else if(stageName.equals("Hard Boss 3")){
            setHardBoss3_Image(resources, scale, gameAreaStartX, gameAreaStartY, gameAreaWidth, gameAreaHeight);
        }

    }


}
