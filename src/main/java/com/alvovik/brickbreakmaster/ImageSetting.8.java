package com.alvovik.brickbreakmaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**===================================================================================================================================== **/
/**★────────────────────────────────────────────────── ★이미지 세팅★ ───────────────────────────────────────────────────── ★ **/
/**===================================================================================================================================== **/
public class ImageSetting
{
    /**
     * Single-bitmap fields stay null until assigned.
     */
    private Bitmap mUFO_Image;
    private Bitmap mUFO_RadarYellowImage;
    private Bitmap mUFO_RadarBlueImage;
    /**
     * Each array length fixes how many frames that animation can hold. An index must stay below
     * it, and a slot that is never filled is null.
     */
    private Bitmap[] mUFO_AntennaImage = new Bitmap[15];
    private Bitmap[] mUFO_RadarImage = new Bitmap[15];

    private Bitmap[] mEasyBoss1_DeathImage = new Bitmap[5];
    private Bitmap[] mEasyBoss2_DeathImage = new Bitmap[5];
    private Bitmap[] mEasyBoss3_DeathImage = new Bitmap[5];
    private Bitmap[] mEasyBossAngryMarkL_Image = new Bitmap[31];
    private Bitmap[] mEasyBossAngryMarkR_Image = new Bitmap[31];
    private Bitmap mEasyBoss1_Image;
    private Bitmap mEasyBoss1_AngryImage;
    private Bitmap mEasyBoss2_Image;
    private Bitmap mEasyBoss2_AngryImage;
    private Bitmap mEasyBoss3_Image;
    private Bitmap mEasyBoss3_AngryImage;

    private Bitmap[] mNormalBoss1_MoveImage = new Bitmap[8];
    private Bitmap[] mNormalBoss1_CannonImage = new Bitmap[9];
    private Bitmap[] mNormalBoss2_Image = new Bitmap[11];
    private Bitmap[] mNormalBoss3_GunReadyImage = new Bitmap[15];
    private Bitmap[] mNormalBoss3_GunImage = new Bitmap[10];
    private Bitmap[] mNormalBoss3_AngryGunImage = new Bitmap[10];
    private Bitmap[] mNormalBoss3_MissileReadyImage = new Bitmap[16];
    private Bitmap mNormalBoss1_BodyImage;
    private Bitmap mNormalBoss1_Image;
    private Bitmap mNormalBoss3_Head1_Image;
    private Bitmap mNormalBoss3_Body1_Image;
    private Bitmap mNormalBoss3_Head2_Image;
    private Bitmap mNormalBoss3_Body2_Image;

    private Bitmap mCoinImage1;
    private Bitmap mCoinImage5;
    private Bitmap mCoinImage10;

    private Bitmap mItemImage_Meteor;
    private Bitmap mItemImage_SizeUp;
    private Bitmap mItemImage_Manget;
    private Bitmap mSkill1_Image;
    private Bitmap mSkill2_Image;
    private Bitmap mSkill3_Image;
    private Bitmap mItemImage_LengthUp;
    private Bitmap mBallMeteorImage_Normal;
    private Bitmap mBallMeteorImage_Big;
    private Bitmap mArrowImage;
    private Bitmap mItemImage_ArrowFire;

    private Bitmap mEasyBoss1_ScreenImage;
    private Bitmap mEasyBoss2_ScreenImage;

    private Bitmap[] mHardStageMeteor_Image = new Bitmap[8];

    private Bitmap mThorn3_Image;
    private Bitmap mThorn5_Image;
    private Bitmap mThorn10_Image;
    private Bitmap mThorn20_Image;
    private Bitmap mThornBlock3_Image;

    /**
     * Holds exactly 26 frames, indices 0 to 25, all filled by setHellImage3.
     */
    private Bitmap[] mHellBoss_Image2 = new Bitmap[26];
    private Bitmap mHellScreen_Image;
    private Bitmap mHellBossImage;
    private Bitmap mHellBossAttack1_Image;
    private Bitmap mHellBossAttack5_Image;

    private Bitmap mHellBossAttack2_Image;
    private Bitmap mHellBossAttack3_Image;

    private Bitmap mItemImage_WhiteSkull;
    private Bitmap mItemImage_RedSkull;

    /**
     * Decodes and scales every hell-stage bitmap. Only the hell fields are assigned here.
     * hellBossSize is used as the width and hellBossZone as the height. All four size arguments
     * must be positive, because Bitmap.createScaledBitmap throws on a width or height of zero or
     * less.
     */
    public void setHellImage3(Resources resources, float scale
            , int hellBossSize, int hellBossZone, int screenWidth, int screenHeight)
    {
        // decodeResource returns null when the resource cannot be decoded, and the scaling call
        // then fails on the null source. Reassigning the field drops this method's reference to
        // the unscaled decode, so only the scaled copy is kept. Calling the method again replaces
        // every hell bitmap without recycling the old ones.
        mHellBossImage = BitmapFactory.decodeResource(resources, R.drawable.hell_boss);
        mHellBossImage = Bitmap.createScaledBitmap(mHellBossImage, hellBossSize, hellBossZone, true);
        mHellBossAttack1_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack_image1);
        // Sizes are (int) (n * scale), which truncates toward zero. With scale 1.5 this sprite is
        // (int) 9.0 = 9 pixels square and Attack2 becomes 4 x 13 (from 4.5 and 13.5). With scale
        // 0.3 the Attack2 width is (int) 0.9 = 0, and createScaledBitmap throws.
        mHellBossAttack1_Image = Bitmap.createScaledBitmap(mHellBossAttack1_Image, (int) (6.0f * scale), (int) (6.0f * scale), true);
        mHellBossAttack2_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack_image2);
        mHellBossAttack2_Image = Bitmap.createScaledBitmap(mHellBossAttack2_Image, (int) (3.0f * scale), (int) (9.0f * scale), true);
        mHellBossAttack3_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack_image3);
        mHellBossAttack3_Image = Bitmap.createScaledBitmap(mHellBossAttack3_Image, (int) (10.0f * scale), (int) (5.0f * scale), true);
        mHellBossAttack5_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_boss_attack_image5);
        mHellBossAttack5_Image = Bitmap.createScaledBitmap(mHellBossAttack5_Image, (int) (5.0f * scale), (int) (5.0f * scale), true);

        // Resource hell_boss_attack3_n goes into index n - 1, so suffixes 1 to 26 fill all 26
        // slots of the array. Each frame is scaled to hellBossSize x hellBossZone, the same size
        // as mHellBossImage, so the frames and the main boss image share one size.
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
        mHellBoss_Image2[25] = Bitmap.createScaledBitmap(mHellBoss_Image2[25], hellBossSize, hellBossZone, true);

        // Stretched to exactly screenWidth x screenHeight, so the resource's own aspect ratio is
        // not kept.
        mHellScreen_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_screen1);
        mHellScreen_Image = Bitmap.createScaledBitmap(mHellScreen_Image, screenWidth, screenHeight, true);
    }

    public Bitmap getCoinImage1() {
        return mCoinImage1;
    }
    public Bitmap getCoinImage5() {
        return mCoinImage5;
    }
    public Bitmap getCoinImage10() {
        return mCoinImage10;
    }

    public Bitmap getItemImage_Meteor() {
        return mItemImage_Meteor;
    }
    public Bitmap getItemImage_SizeUp() {
        return mItemImage_SizeUp;
    }
    public Bitmap getItemImage_Magnet() {
        // Returns the field spelled mItemImage_Manget, so renaming either the getter or the field
        // does not rename the other.
        return mItemImage_Manget;
    }
    public Bitmap getItemImage_LengthUp() {
        return mItemImage_LengthUp;
    }
    public Bitmap getItemImage_ArrowFire() {
        return mItemImage_ArrowFire;
    }

    public Bitmap getArrowImage() {
        return mArrowImage;
    }

    public Bitmap getBallMeteorImage_Normal() {
        return mBallMeteorImage_Normal;
    }
    public Bitmap getBallMeteorImage_Big() {
        return mBallMeteorImage_Big;
    }

    public Bitmap getSkill1_Image() {
        return mSkill1_Image;
    }
    public Bitmap getSkill2_Image() {
        return mSkill2_Image;
    }
    public Bitmap getSkill3_Image() {
        return mSkill3_Image;
    }
    public Bitmap getItemImage_WhiteSkull() { return mItemImage_WhiteSkull; }
    public Bitmap getItemImage_RedSkull() { return mItemImage_RedSkull; }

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

    public Bitmap getUFO_Image() {
        return mUFO_Image;
    }

    /**
     * Array getters return the stored array itself, not a copy. Writing into the returned array
     * changes what every later caller of the same getter sees. Slots never assigned stay null.
     */
    public Bitmap[] getUFO_AntennaImage() {
        return mUFO_AntennaImage;
    }
    public Bitmap[] getUFO_RadarImage() {
        return mUFO_RadarImage;
    }
    public Bitmap getUFO_RadarYellowImage() {
        return mUFO_RadarYellowImage;
    }
    public Bitmap getUFO_RadarBlueImage() {
        return mUFO_RadarBlueImage;
    }

    public Bitmap[] getHardStageMeteor_Image() {
        return mHardStageMeteor_Image;
    }

    public Bitmap getEasyBoss1_Image() {
        return mEasyBoss1_Image;
    }
    public Bitmap getEasyBoss1_AngryImage() {
        return mEasyBoss1_AngryImage;
    }
    public Bitmap[] getEasyBoss1_DeathImage() {
        return mEasyBoss1_DeathImage;
    }

    public Bitmap getEasyBoss2_Image() {
        return mEasyBoss2_Image;
    }
    public Bitmap getEasyBoss2_AngryImage() {
        return mEasyBoss2_AngryImage;
    }
    public Bitmap[] getEasyBoss2_DeathImage() {
        return mEasyBoss2_DeathImage;
    }

    public Bitmap getEasyBoss3_Image() {
        return mEasyBoss3_Image;
    }
    public Bitmap getEasyBoss3_AngryImage() {
        return mEasyBoss3_AngryImage;
    }
    public Bitmap[] getEasyBoss3_DeathImage() {
        return mEasyBoss3_DeathImage;
    }

    public Bitmap[] getEasyBossAngryMarkL_Image() {
        return mEasyBossAngryMarkL_Image;
    }
    public Bitmap[] getEasyBossAngryMarkR_Image() {
        return mEasyBossAngryMarkR_Image;
    }

    public Bitmap getNormalBoss1_BodyImage() {
        return mNormalBoss1_BodyImage;
    }
    public Bitmap[] getNormalBoss1_CannonImage() {
        return mNormalBoss1_CannonImage;
    }
    public Bitmap[] getNormalBoss1_MoveImage() {
        return mNormalBoss1_MoveImage;
    }
    public Bitmap getNormalBoss1_Image() { return mNormalBoss1_Image; }

    public Bitmap[] getNormalBoss2_Image() {
        return mNormalBoss2_Image;
    }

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
    public Bitmap[] getNormalBoss3_GunReadyImage() {
        return mNormalBoss3_GunReadyImage;
    }
    public Bitmap[] getNormalBoss3_GunImage() {
        return mNormalBoss3_GunImage;
    }
    public Bitmap[] getNormalBoss3_AngryGunImage() {
        return mNormalBoss3_AngryGunImage;
    }
    public Bitmap[] getNormalBoss3_MissileReadyImage() {
        return mNormalBoss3_MissileReadyImage;
    }

    public Bitmap getEasyBoss1_ScreenImage() {
        return mEasyBoss1_ScreenImage;
    }
    public Bitmap getEasyBoss2_ScreenImage() {
        return mEasyBoss2_ScreenImage;
    }
}
/**===================================================================================================================================== **/
/**★────────────────────────────────────────── ★이미지 세팅 끝★ ───────────────────────────────────────────── ★ **/
/**===================================================================================================================================== **/
