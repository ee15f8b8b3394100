package com.alvovik.brickbreakmaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes each drawable and scales it to sizes derived from the screen and board measurements.
 * Every field stays null until its set method runs. Calling a set method again replaces the
 * bitmaps with newly decoded ones.
 */
public class ImageSetting {
    //화면 사이즈를 토대로 각 요소들의 이미지를 세팅한다.

    //Normal_Boss1
    private Bitmap mNormalBoss1_Image;
    /**
     * The array size must match the eight moving drawables loaded below, at indices 0 through 7.
     */
    private Bitmap[] mNormalBoss1_MoveImage = new Bitmap[8];
    /**
     * All 9 frames decode the same drawable and differ only in size. Index 0 is the widest-short
     * step's start, and the frames get wider and shorter as the index rises.
     */
    private Bitmap[] mNormalBoss1_CannonImage = new Bitmap[9];
    private Bitmap mNormalBoss1_BodyImage;
    private Bitmap mNormalBoss1_AttackImage;
    private Bitmap mNormalBoss1_ScreenImage;

    //Normal_Boss2
    private Bitmap[] mNormalBoss2_Image = new Bitmap[11];
    private Bitmap mNormalBoss2_AttackImage;
    private Bitmap mNormalBoss2_ScreenImage;
    /**
     * Indices 0 to 4 hold the missile1 frames and indices 5 to 9 hold the missile2 frames. All ten
     * share one size.
     */
    private Bitmap[] mNormalBoss2_MissileImage = new Bitmap[10];

    /**
     * Every bitmap is decoded and then scaled in place. The variable ends up holding only the
     * scaled copy, and the unscaled decode is no longer referenced here.
     */
    public void setNormalBoss1_Image(Resources res, float unitLength, int boardLength, int cellHeight, int screenWidth, int screenHeight){
        mNormalBoss1_Image = BitmapFactory.decodeResource(res, R.drawable.normal_boss1);
        // For example, boardLength 1080 gives (int)(1080/1.341F) = 805 pixels wide. The height is
        // exactly one cellHeight.
        mNormalBoss1_Image = Bitmap.createScaledBitmap(mNormalBoss1_Image, (int) (boardLength/1.341F), cellHeight, true);

        mNormalBoss1_BodyImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_body);
        mNormalBoss1_BodyImage = Bitmap.createScaledBitmap(mNormalBoss1_BodyImage, (int) (boardLength/1.044F), cellHeight, true);

        mNormalBoss1_MoveImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_moving1);
        // The moving frames span the whole boardLength but are slightly shorter than a cell. For
        // example, cellHeight 100 gives 95.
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
        mNormalBoss1_MoveImage[7] = Bitmap.createScaledBitmap(mNormalBoss1_MoveImage[7], boardLength, (int) (cellHeight/1.044F), true);

        //포신 이미지는 단계마다 첫 이미지 기준으로 너비는 1/9씩 늘리고 높이는 1/9씩 줄인다.
        mNormalBoss1_CannonImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        // For example, boardLength 1080 and cellHeight 100 give 320x89. If either value truncates
        // to 0, createScaledBitmap throws and the later frames are never built.
        mNormalBoss1_CannonImage[0] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[0], (int) (boardLength/3.366F), (int) (cellHeight/1.122F), true);
        // These sizes are read back from the scaled frame 0 rather than recomputed from
        // boardLength, so every later frame starts from the same truncated pixel values.
        int xLength = mNormalBoss1_CannonImage[0].getWidth();
        int yLength = mNormalBoss1_CannonImage[0].getHeight();

        // Each step adds a ninth of frame 0's size, not of the previous frame's, so the size
        // change is linear. With integer division a width of 320 and a height of 89 step by 35 and
        // 9 each time. Frame 8 is then 600x17.
        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[1] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[1] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[1], xLength, yLength, true);

        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[2] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[2] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[2], xLength, yLength, true);

        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[3] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[3] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[3], xLength, yLength, true);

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

        xLength = xLength + mNormalBoss1_CannonImage[0].getWidth()/9;
        yLength = yLength - mNormalBoss1_CannonImage[0].getHeight()/9;

        mNormalBoss1_CannonImage[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_cannon);
        mNormalBoss1_CannonImage[8] = Bitmap.createScaledBitmap(mNormalBoss1_CannonImage[8], xLength, yLength, true);

        mNormalBoss1_AttackImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_attack);     // 3배
        // The cast binds before the multiplication, so unitLength is truncated first. For example,
        // 10.7 gives 10*3 = 30, not 32.
        mNormalBoss1_AttackImage = Bitmap.createScaledBitmap(mNormalBoss1_AttackImage, (int) unitLength*3, (int) unitLength*3, true);

        mNormalBoss1_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss1_screen);
        // The bitmap is stretched to the exact screen size, so the drawable's aspect ratio is not
        // kept.
        mNormalBoss1_ScreenImage = Bitmap.createScaledBitmap(mNormalBoss1_ScreenImage, screenWidth, screenHeight, true);
    }

    /**
     * Same decode-then-scale pattern as the first boss. All 11 body frames share one size, so they
     * can replace each other in place.
     */
    public void setNormalBoss2_Image(Resources res, float unitLength, int boardLength, int cellHeight, int screenWidth, int screenHeight){
        //기본 이미지
        mNormalBoss2_Image[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2);
        // For example, boardLength 1080 gives (int)(1080/1.963F) = 550 pixels wide.
        mNormalBoss2_Image[0] = Bitmap.createScaledBitmap(mNormalBoss2_Image[0], (int) (boardLength/1.963F), cellHeight, true);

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
        mNormalBoss2_Image[8] = Bitmap.createScaledBitmap(mNormalBoss2_Image[8], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[9] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_3_1);
        mNormalBoss2_Image[9] = Bitmap.createScaledBitmap(mNormalBoss2_Image[9], (int) (boardLength/1.963F), cellHeight, true);

        mNormalBoss2_Image[10] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_3_2);
        mNormalBoss2_Image[10] = Bitmap.createScaledBitmap(mNormalBoss2_Image[10], (int) (boardLength/1.963F), cellHeight, true);


        mNormalBoss2_AttackImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_attack);     // 4배
        // As with the first boss, unitLength is truncated before being multiplied by 4.
        mNormalBoss2_AttackImage = Bitmap.createScaledBitmap(mNormalBoss2_AttackImage, (int) unitLength*4, (int) unitLength*4, true);

        mNormalBoss2_ScreenImage = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_screen);
        mNormalBoss2_ScreenImage = Bitmap.createScaledBitmap(mNormalBoss2_ScreenImage, screenWidth, screenHeight, true);


        mNormalBoss2_MissileImage[0] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile1_1);
        // The missile is 5 units wide and 20 units tall, with unitLength truncated first. For
        // example, 12.5 gives 60x240.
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
        mNormalBoss2_MissileImage[5] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[5], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[6] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_2);
        mNormalBoss2_MissileImage[6] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[6], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[7] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_3);
        mNormalBoss2_MissileImage[7] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[7], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[8] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_4);
        mNormalBoss2_MissileImage[8] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[8], (int) unitLength*5, (int) unitLength*20, true);

        mNormalBoss2_MissileImage[9] = BitmapFactory.decodeResource(res, R.drawable.normal_boss2_missile2_5);
        mNormalBoss2_MissileImage[9] = Bitmap.createScaledBitmap(mNormalBoss2_MissileImage[9], (int) unitLength*5, (int) unitLength*20, true);
    }
}
