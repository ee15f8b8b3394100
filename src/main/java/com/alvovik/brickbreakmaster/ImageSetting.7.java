package com.alvovik.brickbreakmaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads and scales the boss and screen bitmaps for the hard and hell stages.
 */
public class ImageSetting {
    private Bitmap mHardBoss1_Image;
    /**
     * Three frames, indexes 0 to 2, loaded from hard_boss2_1 to hard_boss2_3.
     */
    private Bitmap[] mHardBoss2_Image = new Bitmap[3];
    private Bitmap mHardBoss3_Image;
    private Bitmap mHardBoss_ScreenImage;

    private Bitmap mHellScreen1_Image;
    private Bitmap mHellScreen2_Image;

    private Bitmap mHellEasyBoss1_Image;
    private Bitmap mHellEasyBoss1_AttackImage;
    private Bitmap mHellEasyBoss2_Image;
    private Bitmap mHellEasyBoss2_AttackImage;
    private Bitmap mHellEasyBoss3_Image;
    /**
     * Eighteen attack frames. Index i holds hell_easy_boss3_attack(i+1), so the array length must
     * match the number of frames loaded in setHellImage2.
     */
    private Bitmap[] mHellEasyBoss3_AttackImage = new Bitmap[18];

    /**
     * Loads the first hard boss and the shared hard boss screen. Each decoded bitmap is replaced
     * in its field by the scaled result.
     */
    public void setHardBoss1_Image(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {

        mHardBoss1_Image = BitmapFactory.decodeResource(resources, R.drawable.hard_boss1);
        // Width matches a brick; height is brickHeight divided by 1.921 and truncated, for example
        // 192 gives 99. createScaledBitmap rejects a zero size, so brickHeight must be at least 2.
        mHardBoss1_Image = Bitmap.createScaledBitmap(mHardBoss1_Image, brickWidth, (int) (brickHeight / 1.921f), true);

        mHardBoss_ScreenImage = BitmapFactory.decodeResource(resources, R.drawable.hard_boss_screen);
        // The screen image is twice the screen height, for example 1280 becomes 2560. All three
        // hard setters write this same field, so the last one called wins, and any one of them
        // leaves it loaded.
        mHardBoss_ScreenImage = Bitmap.createScaledBitmap(mHardBoss_ScreenImage, screen_x, (int) (screen_y * 2), true);

    }

    /**
     * Loads the three second-boss frames at one shared size, plus the hard boss screen.
     */
    public void setHardBoss2_Image(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {

        mHardBoss2_Image[0] = BitmapFactory.decodeResource(resources, R.drawable.hard_boss2_1);
        // Width is brickWidth divided by 1.138 and truncated, for example 100 gives 87; height is
        // the full brick height. All three frames share this size so they line up when swapped.
        mHardBoss2_Image[0] = Bitmap.createScaledBitmap(mHardBoss2_Image[0], (int) (brickWidth / 1.138f), brickHeight,
                true);
        mHardBoss2_Image[1] = BitmapFactory.decodeResource(resources, R.drawable.hard_boss2_2);
        mHardBoss2_Image[1] = Bitmap.createScaledBitmap(mHardBoss2_Image[1], (int) (brickWidth / 1.138f), brickHeight,
                true);
        mHardBoss2_Image[2] = BitmapFactory.decodeResource(resources, R.drawable.hard_boss2_3);
        mHardBoss2_Image[2] = Bitmap.createScaledBitmap(mHardBoss2_Image[2], (int) (brickWidth / 1.138f), brickHeight,
                true);

        mHardBoss_ScreenImage = BitmapFactory.decodeResource(resources, R.drawable.hard_boss_screen);
        mHardBoss_ScreenImage = Bitmap.createScaledBitmap(mHardBoss_ScreenImage, screen_x, (int) (screen_y * 2), true);
    }

    /**
     * Loads the third hard boss at exactly one brick in size, plus the hard boss screen.
     */
    public void setHardBoss3_Image(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {

        mHardBoss3_Image = BitmapFactory.decodeResource(resources, R.drawable.hard_boss3);
        mHardBoss3_Image = Bitmap.createScaledBitmap(mHardBoss3_Image, brickWidth, brickHeight, true);

        mHardBoss_ScreenImage = BitmapFactory.decodeResource(resources, R.drawable.hard_boss_screen);
        mHardBoss_ScreenImage = Bitmap.createScaledBitmap(mHardBoss_ScreenImage, screen_x, (int) (screen_y * 2), true);

    }

    /**
     * Loads only the first hell background, stretched to the full screen size.
     */
    public void setHellImage1(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {
        mHellScreen1_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_screen1);
        mHellScreen1_Image = Bitmap.createScaledBitmap(mHellScreen1_Image, screen_x, screen_y, true);
    }

    /**
     * Loads the second hell background and every easy hell boss together with its attack art.
     * Bosses fill one brick; attacks are sized from screen_column instead.
     */
    public void setHellImage2(Resources resources, float screen_column, int brickWidth, int brickHeight, int screen_x,
            int screen_y) {
        mHellScreen2_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_screen2);
        mHellScreen2_Image = Bitmap.createScaledBitmap(mHellScreen2_Image, screen_x, screen_y, true);

        mHellEasyBoss1_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss1);
        mHellEasyBoss1_Image = Bitmap.createScaledBitmap(mHellEasyBoss1_Image, brickWidth, brickHeight, true);

        mHellEasyBoss1_AttackImage = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss1_attack);
        // Attack size is counted in screen columns, 3 wide by 9 tall and truncated, for example
        // screen_column 10.5 gives 31 by 94. Both sides must come out at least 1 pixel or the
        // scale call throws.
        mHellEasyBoss1_AttackImage = Bitmap.createScaledBitmap(mHellEasyBoss1_AttackImage, (int) (3 * screen_column),
                (int) (9 * screen_column), true);


        mHellEasyBoss2_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss2);
        mHellEasyBoss2_Image = Bitmap.createScaledBitmap(mHellEasyBoss2_Image, brickWidth, brickHeight, true);

        mHellEasyBoss2_AttackImage = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss2_attack);
        // Square attack, 10 columns on a side, for example screen_column 10.5 gives 105 by 105.
        mHellEasyBoss2_AttackImage = Bitmap.createScaledBitmap(mHellEasyBoss2_AttackImage, (int) (10 * screen_column),
                (int) (10 * screen_column), true);

        mHellEasyBoss3_Image = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3);
        mHellEasyBoss3_Image = Bitmap.createScaledBitmap(mHellEasyBoss3_Image, brickWidth, brickHeight, true);

        // All eighteen frames use the same 10-column square; resource attackN goes to index N-1.
        mHellEasyBoss3_AttackImage[0] = BitmapFactory.decodeResource(resources, R.drawable.hell_easy_boss3_attack1);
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
        mHellEasyBoss3_AttackImage[17] = Bitmap.createScaledBitmap(mHellEasyBoss3_AttackImage[17],
                (int) (10 * screen_column), (int) (10 * screen_column), true);
    }

}
