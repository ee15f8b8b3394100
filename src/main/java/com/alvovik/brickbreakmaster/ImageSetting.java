package com.alvovik.brickbreakmaster;
import android.graphics.Bitmap;

// Holds the bitmaps for the boss, enemy, item and effect graphics.
public class ImageSetting {
    //boss
    private Bitmap mNormalBoss1_Image;
    private Bitmap mNormalBoss1_BodyImage;
    private Bitmap mNormalBoss1_ScreenImage;
    /**
     * Each array gets its fixed length here, but its slots start null; a frame index must stay
     * below that length, here 0 to 7.
     */
    private Bitmap[] mNormalBoss1_MoveImage = new Bitmap[8];
    private Bitmap mNormalBoss1_CannonImage[] = new Bitmap[9];
    private Bitmap mNormalBoss1_AttackImage;

    private Bitmap[] mNormalBoss2_Image = new Bitmap[11];
    private Bitmap mNormalBoss2_ScreenImage;
    private Bitmap mNormalBoss2_AttackImage;
    private Bitmap mNormalBoss2_MissileImage[] = new Bitmap[10];

    private Bitmap mNormalBoss3_ScreenImage;
    private Bitmap[] mNormalBoss3_GunReadyImage = new Bitmap[15];
    private Bitmap[] mNormalBoss3_GunImage = new Bitmap[10];
    private Bitmap[] mNormalBoss3_AngryGunImage = new Bitmap[10];
    private Bitmap[] mNormalBoss3_MissileImage = new Bitmap[5];
    /**
     * Missile-ready frames number 16 while missile frames number 5, so the two sequences cannot
     * share one index range.
     */
    private Bitmap[] mNormalBoss3_MissileReadyImage = new Bitmap[16];
    private Bitmap mNormalBoss3_Body1_Image;
    private Bitmap mNormalBoss3_Body2_Image;
    private Bitmap mNormalBoss3_Head1_Image;
    private Bitmap mNormalBoss3_Head2_Image;

    private Bitmap mHardBoss1_Image;
    private Bitmap mHardBoss_ScreenImage;
    private Bitmap[] mHardBoss2_Image = new Bitmap[3];
    private Bitmap mHardBoss3_Image;

    private Bitmap mHellBossImage;
    private Bitmap mHellScreen1_Image;
    private Bitmap mHellScreen2_Image;
    private Bitmap mHellScreen3_Image;
    private Bitmap mHellBossAttack1_Image;
    private Bitmap mHellBossAttack2_Image;
    private Bitmap mHellBossAttack3_Image;
    private Bitmap mHellBossAttack5_Image;
    /**
     * This is the longest frame array, with 26 slots, indices 0 to 25; every slot is null until a
     * bitmap is stored in it.
     */
    private Bitmap[] mHellBoss_Image2 = new Bitmap[26];
    private Bitmap mHellScreen_Image;

    //easy boss
    private Bitmap mEasyBoss1_Image;
    private Bitmap mEasyBoss1_ScreenImage;
    private Bitmap[] mEasyBoss1_DeathImage = new Bitmap[5];
    private Bitmap mEasyBoss1_AttackImage;
    private Bitmap mEasyBoss1_AngryImage;
    private Bitmap mEasyBoss1_AngryAttackImage;

    private Bitmap mEasyBoss2_Image;
    private Bitmap mEasyBoss2_ScreenImage;
    private Bitmap mEasyBoss2_AngryImage;
    private Bitmap[] mEasyBoss2_DeathImage = new Bitmap[5];
    private Bitmap mEasyBoss2_AttackImage;

    private Bitmap mEasyBoss3_Image;
    private Bitmap mEasyBoss3_AngryImage;
    private Bitmap mEasyBoss3_ScreenImage;
    private Bitmap[] mEasyBoss3_DeathImage = new Bitmap[5];
    private Bitmap[] mEasyBoss3_Attack2_Image = new Bitmap[12];
    private Bitmap mEasyBoss3_Attack1_Image;
    /**
     * Left and right angry marks are both sized 31, so any index from 0 to 30 is valid for either
     * side.
     */
    private Bitmap[] mEasyBossAngryMarkL_Image = new Bitmap[31];
    private Bitmap[] mEasyBossAngryMarkR_Image = new Bitmap[31];

    //hell boss
    private Bitmap mHellEasyBoss1_Image;
    private Bitmap mHellEasyBoss1_AttackImage;
    private Bitmap mHellEasyBoss2_Image;
    private Bitmap mHellEasyBoss2_AttackImage;
    private Bitmap mHellEasyBoss3_Image;
    private Bitmap[] mHellEasyBoss3_AttackImage = new Bitmap[18];

    //item
    private Bitmap mUFO_Image;
    private Bitmap mUFO_RadarBlueImage;
    private Bitmap mUFO_RadarYellowImage;
    private Bitmap[] mUFO_RadarImage = new Bitmap[15];
    private Bitmap[] mUFO_AntennaImage = new Bitmap[15];
    //coin
    private Bitmap mCoinImage1;
    private Bitmap mCoinImage5;
    private Bitmap mCoinImage10;
    //item
    private Bitmap mItemImage_Meteor;
    private Bitmap mItemImage_SizeUp;
    private Bitmap mItemImage_Manget;
    private Bitmap mItemImage_LengthUp;
    private Bitmap mItemImage_ArrowFire;

    //effect
    private Bitmap mArrowImage;
    private Bitmap mBallMeteorImage_Normal;
    private Bitmap mBallMeteorImage_Big;

    //skill
    private Bitmap mSkill1_Image;
    private Bitmap mSkill2_Image;
    private Bitmap mSkill3_Image;

    //skill2
    private Bitmap mItemImage_WhiteSkull;
    private Bitmap mItemImage_RedSkull;

    //thorn
    private Bitmap mThorn3_Image;
    private Bitmap mThorn5_Image;
    private Bitmap mThorn10_Image;
    private Bitmap mThorn20_Image;
    private Bitmap mThornBlock3_Image;

    /**
     * The hard stage meteor holds 8 frames, indices 0 to 7.
     */
    private Bitmap[] mHardStageMeteor_Image = new Bitmap[8];
}
