/*
 * Draws and moves one falling item, picked by an item number from 1 to 10 (coins and other pickups
 * per the case comments), as a bitmap centred on (mX, mY). The constructor caches the ten bitmaps
 * from ImageSetting and derives every width, height, half-size offset and the default fall speed
 * from the given radius. Callers place the item with setXY, choose its kind with setItemNumber and
 * switch it on with setDrawCheck(true). Each draw call then paints it, moves it by its speed, and
 * switches it off once it has fallen past a limit below the screen. The getLeft, getTop, getRight
 * and getBottom edges come from per-kind half-sizes around the same centre, for other code to test
 * contact against.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ItemDraw implements DrawObject
{
    /**
     * Active flag, false at start, so a new item stays hidden and still until setDrawCheck(true);
     * draw() paints and moves the item only while it is true, and clears it once the item falls
     * past the bottom limit.
     */
    private boolean mDrawCheck = false;

    /**
     * Centre of the item in canvas pixels; the bitmap corner and all four edges are offset from
     * this point by half a size.
     */
    private float mX, mY;
    private float mSizeX, mSizeX_other1, mSizeX_other2, mSizeX_other3;
    private float mSizeY, mSizeY_other1;
    private float mSpeedX, mSpeedY;
    /**
     * Second speed pair stored for callers; draw() moves the item only by mSpeedX and mSpeedY.
     */
    private float mSpeedX_Backup, mSpeedY_Backup;
    private float mAdjustLocationX, mAdjustLocationY;
    private float mAdjustLocationX_other1, mAdjustLocationX_other2, mAdjustLocationX_other3, mAdjustLocationY_other1;
    private float mRadius;
    private int mItemNumber;
    private int mScreenHeight;

    private Bitmap mCoinImage1, mCoinImage5, mCoinImage10;
    private Bitmap mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet;
    private Bitmap mItemImage_LengthUp, mItemImage_ArrowFire;
    private Bitmap mItemImage_WhiteSkull, mItemImage_RedSkull;

    public ItemDraw(ImageSetting imageSetting, float radius, int screenHeight)
    {
        mCoinImage1 = imageSetting.getCoinImage1();
        mCoinImage5 = imageSetting.getCoinImage5();
        mCoinImage10 = imageSetting.getCoinImage10();

        mItemImage_Meteor = imageSetting.getItemImage_Meteor();
        mItemImage_SizeUp = imageSetting.getItemImage_SizeUp();
        mItemImage_Magnet = imageSetting.getItemImage_Magnet();

        mItemImage_LengthUp = imageSetting.getItemImage_LengthUp();

        mItemImage_ArrowFire = imageSetting.getItemImage_ArrowFire();
        mItemImage_WhiteSkull = imageSetting.getItemImage_WhiteSkull();
        mItemImage_RedSkull = imageSetting.getItemImage_RedSkull();

        mRadius = radius;

        // Widths are fixed multiples of the radius; with radius 30 they are 120 for most items,
        // 105 for item 6, 240 for item 5 and 150 for items 7 to 10.
        mSizeX = mRadius * 4;
        mSizeX_other1 = mRadius * 3.5f;
        mSizeX_other2 = mRadius * 8;
        mSizeX_other3 = mRadius * 5;

        // Heights are 4r for every item except item 6, which uses 5r, e.g. 150 at radius 30.
        mSizeY = mSizeX;
        mSizeY_other1 = mSizeX_other3;

        mSpeedX = 0;
        // Default motion is no sideways drift and radius/3 pixels downward per draw call, e.g. 10
        // px per call at radius 30; setSpeedXY replaces it.
        mSpeedY = mRadius / 3;

        // Half-sizes turn the centre into the top-left corner that Canvas.drawBitmap expects and
        // into the edge positions.
        mAdjustLocationX = mSizeX / 2;
        mAdjustLocationY = mSizeY / 2;

        mAdjustLocationX_other1 = mSizeX_other1 / 2;
        mAdjustLocationX_other2 = mSizeX_other2 / 2;
        mAdjustLocationX_other3 = mSizeX_other3 / 2;

        mAdjustLocationY = mSizeY / 2;
        mAdjustLocationY_other1 = mSizeY_other1 / 2;

        // The bottom limit is 100 px past the screen height, so the item is switched off only
        // after its top edge has gone that far beyond the screen.
        mScreenHeight = screenHeight + 100;
    }

    public float getX()
    {
        return mX;
    }

    public void setX(float x)
    {
        mX = x;
    }

    public float getY()
    {
        return mY;
    }

    public void setY(float y)
    {
        mY = y;
    }

    public void setXY(float x, float y)
    {
        mX = x; mY = y;
    }

    public float getSpeedX()
    {
        return mSpeedX;
    }

    public void setSpeedX(float speedX)
    {
        mSpeedX = speedX;
    }

    public float getSpeedY()
    {
        return mSpeedY;
    }

    public void setSpeedY(float speedY)
    {
        mSpeedY = speedY;
    }

    public void setSpeedXY(float speedX, float speedY)
    {
        mSpeedX = speedX; mSpeedY = speedY;
    }

    public float getSpeedX_Backup()
    {
        return mSpeedX_Backup;
    }

    public void setSpeedX_Backup(float speedXBackup)
    {
        mSpeedX_Backup = speedXBackup;
    }

    public float getSpeedY_Backup()
    {
        return mSpeedY_Backup;
    }

    public void setSpeedY_Backup(float speedYBackup)
    {
        mSpeedY_Backup = speedYBackup;
    }

    /**
     * Left edge from the centre: item 5 uses half of 8r, items 7 to 10 half of 5r, any other
     * number (including 0 before setItemNumber) half of 4r; at radius 30 and x 200, item 5 gives
     * 80.
     */
    public float getLeft()
    {
        if(mItemNumber == 5)
        {
            return mX - mAdjustLocationX_other2;
        }
        else if(mItemNumber == 7 || mItemNumber == 8 || mItemNumber == 9 || mItemNumber == 10)
        {
            return mX - mAdjustLocationX_other3;
        }
        else
        {
            return mX - mAdjustLocationX;
        }
    }

    /**
     * Top edge: item 6 uses half of 5r, every other number half of 4r; draw() compares this value
     * with the bottom limit to switch the item off.
     */
    public float getTop()
    {
        if(mItemNumber == 6)
        {
            return mY - mAdjustLocationY_other1;
        }
        else
        {
            return mY - mAdjustLocationY;
        }
    }

    /**
     * Mirror of getLeft with the same per-kind half-widths, so right minus left is the full width
     * used for that kind.
     */
    public float getRight()
    {
        if(mItemNumber == 5)
        {
            return mX + mAdjustLocationX_other2;
        }
        else if(mItemNumber == 7 || mItemNumber == 8 || mItemNumber == 9 || mItemNumber == 10)
        {
            return mX + mAdjustLocationX_other3;
        }
        else
        {
            return mX + mAdjustLocationX;
        }
    }

    /**
     * Mirror of getTop; only item 6 uses the taller half-height.
     */
    public float getBottom()
    {
        if(mItemNumber == 6)
        {
            return mY + mAdjustLocationY_other1;
        }
        else
        {
            return mY + mAdjustLocationY;
        }
    }

    public int getItemNumber()
    {
        return mItemNumber;
    }

    /**
     * Chooses both the bitmap draw() paints and the half-sizes the edge getters use; a number
     * outside 1 to 10 paints nothing but the item still moves.
     */
    public void setItemNumber(int itemNumber)
    {
        mItemNumber = itemNumber;
    }

    public boolean getDrawCheck()
    {
        return mDrawCheck;
    }

    public void setDrawCheck(boolean check)
    {
        mDrawCheck = check;
    }

    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        // An inactive item is neither painted nor moved.
        if(mDrawCheck)
        {
            // Each case draws at the centre minus that kind's half-size; drawBitmap uses the
            // bitmap's own pixel size, so the image is centred only when it matches the size
            // derived from the radius.
            switch (mItemNumber)
            {
                // 코인1 아이템
                case 1:
                    canvas.drawBitmap(mCoinImage1, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
                    break;
                // 코인5 아이템
                case 2:
                    canvas.drawBitmap(mCoinImage5, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
                    break;
                // 코인10 아이템
                case 3:
                    canvas.drawBitmap(mCoinImage10, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
                    break;
                // 유성 아이템
                case 4:
                    canvas.drawBitmap(mItemImage_Meteor, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
                    break;
                // 크기 증가 아이템
                case 5:
                    canvas.drawBitmap(mItemImage_SizeUp, mX - mAdjustLocationX_other2, mY - mAdjustLocationY, null);
                    break;
                // 자성 아이템
                case 6:
                    canvas.drawBitmap(mItemImage_Magnet, mX - mAdjustLocationX_other1, mY - mAdjustLocationY_other1, null);
                    break;
                // 당구대의 길이가 증가하는 아이템
                case 7:
                    canvas.drawBitmap(mItemImage_LengthUp, mX - mAdjustLocationX_other3, mY - mAdjustLocationY, null);
                    break;
                // 화살이 나가는 아이템
                case 8:
                    canvas.drawBitmap(mItemImage_ArrowFire, mX - mAdjustLocationX_other3, mY - mAdjustLocationY, null);
                    break;
                // 흰 해골 아이템
                case 9:
                    canvas.drawBitmap(mItemImage_WhiteSkull, mX - mAdjustLocationX_other3, mY - mAdjustLocationY, null);
                    break;
                // 빨간 해골 아이템
                case 10:
                    canvas.drawBitmap(mItemImage_RedSkull, mX - mAdjustLocationX_other3, mY - mAdjustLocationY, null);
                    break;
            }

            // Movement comes after painting, so each frame shows the position before this step,
            // and speed is in pixels per draw call.
            mX += mSpeedX; mY += mSpeedY;

            // 화면 아래에 처리
            if(getTop() > mScreenHeight)
            {
                // Once off, the item neither moves nor draws until setDrawCheck(true) is called
                // again, so reusing it also needs a new position.
                mDrawCheck = false;
            }
        }
    }
}
