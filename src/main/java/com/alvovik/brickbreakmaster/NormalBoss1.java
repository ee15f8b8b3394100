/*
 * A boss sprite drawn centred on (mBodyX, mBodyY), whose behaviour is a state machine that outside
 * code steers through mStateNumber and that each draw call advances. In states up to 3 it draws
 * the body, or a walking frame while the move switch is on, and puts a cannon image on top. In
 * those states it also runs the cannon through nine sizes when the cannon is triggered and walks
 * the body along a left-right route picked by mMoveIndexSwitch. In state 3, HP at or below zero
 * sends the body back to its start and sets state 4. State 5 holds the body still for 150 frames
 * and then moves to state 6, which shrinks the body every frame until it reaches state 7; any
 * other state value, such as 4 or 7, draws nothing.
 */
package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NormalBoss1 implements DrawObject
{
    private Bitmap mBossBodyImage;
    private Bitmap[] mBossCannonImage;
    private Bitmap[] mBossMoveImage;
    private float mSpeedX;
    private int mScreenWidth;
    private float mBodyX;
    /**
     * Spawn position. It is the target the return phases walk back to, and the place the body is
     * reset to when HP runs out.
     */
    private float mBodyX1;
    private float mBodyY;
    private float mBodyY1;
    private float mBodySizeX;
    private float mBodySizeY;
    /**
     * Current size while shrinking in state 6. mBodySizeX and mBodySizeY keep the original size so
     * the shrink step and the stop limit stay fixed.
     */
    private float mBodySizeX1;
    private float mBodySizeY1;
    /**
     * Half sizes used to turn the centre point into the top-left corner that drawBitmap needs.
     */
    private float mAdjustLocationBodyX;
    private float mAdjustLocationBodyY;
    private float mAdjustLocationMoveBodyX;
    private float mAdjustLocationMoveBodyY;
    private float mAdjustLocationCannonX;
    private float mAdjustLocationCannonY;
    /**
     * Frame counter for state 5.
     */
    private int mShowingBomb;
    private int mHP;
    private int mStateNumber = 1;
    private boolean mCannonSwitch;
    /**
     * Index into the cannon images, from 0 to 8, so the cannon array needs at least nine entries.
     */
    private int mCannonSizeIndex;
    private boolean mCannonIndexSwitch;
    private boolean mMoveSwitch;
    /**
     * Walking frame index from 0 to 7, so the move image array needs at least eight entries.
     */
    private int mMoveIndex;
    /**
     * Route phase. The sequence 1→3→5→7 walks left to x 0, right to the screen width and back to
     * the start. The sequence 2→4→6→7 does the same in mirror. In phase 7 or 0 the body stands
     * still and the frame stays frozen while the move switch is on.
     */
    private int mMoveIndexSwitch;

    public NormalBoss1(ImageSetting imageSetting, float speedX, int screenWidth, float bodyX, float bodyY)
    {
        mBossBodyImage = imageSetting.getNormalBoss1_BodyImage();
        mBossCannonImage = imageSetting.getNormalBoss1_CannonImage();
        mBossMoveImage = imageSetting.getNormalBoss1_MoveImage();
        // The speed is a fifth of the value passed in, so 10 gives 2 pixels per frame.
        mSpeedX = speedX/5;
        mScreenWidth = screenWidth;
        mBodyX = bodyX;
        mBodyX1 = bodyX;
        mBodyY = bodyY;
        mBodyY1 = bodyY;

        mBodySizeX = mBossBodyImage.getWidth();
        mBodySizeY = mBossBodyImage.getHeight();

        mBodySizeX1 = mBossBodyImage.getWidth();
        mBodySizeY1 = mBossBodyImage.getHeight();

        final float MOVE_BODY_IMAGE_WIDTH = mBossMoveImage[0].getWidth();
        final float MOVE_BODY_IMAGE_HEIGHT = mBossMoveImage[0].getHeight();

        mAdjustLocationBodyX = mBodySizeX/2;
        mAdjustLocationBodyY = mBodySizeY/2;

        mAdjustLocationMoveBodyX = MOVE_BODY_IMAGE_WIDTH/2;
        mAdjustLocationMoveBodyY = MOVE_BODY_IMAGE_HEIGHT/2;

        final float CANNON_IMAGE_WIDTH = mBossCannonImage[0].getWidth();
        final float CANNON_IMAGE_HEIGHT = mBossCannonImage[0].getHeight();

        mAdjustLocationCannonX = CANNON_IMAGE_WIDTH/2;
        mAdjustLocationCannonY = CANNON_IMAGE_HEIGHT/2;
        // The vertical cannon offset is a quarter of the image height. getCannonBottom adds it,
        // and draw halves it again.
        mAdjustLocationCannonY = mAdjustLocationCannonY/2;
    }

    public float getX()
    {
        return mBodyX;
    }

    public float getY()
    {
        return mBodyY;
    }

    public float getLeft()
    {
        return mBodyX - mAdjustLocationBodyX;
    }
    public float getTop()
    {
        return mBodyY - mAdjustLocationBodyY;
    }
    public float getRight()
    {
        return mBodyX + mAdjustLocationBodyX;
    }
    public float getBottom()
    {
        return mBodyY + mAdjustLocationBodyY;
    }

    /**
     * Bottom of the body plus a quarter of the current cannon height. The result changes while the
     * cannon animates, because draw recomputes that offset.
     */
    public float getCannonBottom()
    {
        return mBodyY + mAdjustLocationBodyY + mAdjustLocationCannonY;
    }

    public void setHP(int hp)
    {
        mHP = hp;
    }

    public int getStateNumber()
    {
        return mStateNumber;
    }

    public void setStateNumber(int stateNumber)
    {
        mStateNumber = stateNumber;
    }

    public boolean getCannonSwitch()
    {
        return mCannonSwitch;
    }

    public void setCannonSwitch(boolean cannonSwitch)
    {
        mCannonSwitch = cannonSwitch;
    }

    public int getCannonSizeIndex()
    {
        return mCannonSizeIndex;
    }

    /**
     * Jumps straight to the largest size and marks the shrinking phase. While the cannon switch is
     * on, the following draws count down to 0 and then turn the switch off, skipping the growth.
     */
    public void setCannonSizeIndex()
    {
        mCannonSizeIndex = 8;
        mCannonIndexSwitch = true;
    }

    public boolean getCannonIndexSwitch()
    {
        return mCannonIndexSwitch;
    }

    public boolean getMoveSwitch()
    {
        return mMoveSwitch;
    }

    public void setMoveSwitch(boolean moveSwitch)
    {
        mMoveSwitch = moveSwitch;
    }

    public int getMoveIndexSwitch()
    {
        return mMoveIndexSwitch;
    }

    public void setMoveIndexSwitch(int moveIndexSwitch)
    {
        mMoveIndexSwitch = moveIndexSwitch;
    }

    /**
     * Stops walking and returns to state 3, but leaves the body wherever it stopped.
     */
    public void resetMoveData()
    {
        mStateNumber = 3;
        mMoveIndexSwitch = 0;
        mMoveIndex = 0;
        mMoveSwitch = false;
    }

    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        if (mStateNumber <= 3)
        {
            if (!mMoveSwitch)
            {
                canvas.drawBitmap(mBossBodyImage, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
            }
            else
            {
                canvas.drawBitmap(mBossMoveImage[mMoveIndex], mBodyX - mAdjustLocationMoveBodyX, mBodyY - mAdjustLocationMoveBodyY, null);
            }
            // The cannon is centred horizontally, and its top sits an eighth of its height above
            // the body centre. It is drawn before the index changes below, so each frame shows the
            // previous size.
            canvas.drawBitmap(mBossCannonImage[mCannonSizeIndex], mBodyX - mAdjustLocationCannonX, mBodyY - (mAdjustLocationCannonY/2), null);
            // Starting from 0, the cannon grows for 8 draws, flips direction on the 9th, shrinks
            // on draws 10 to 17 and switches itself off on the 18th.
            if (mCannonSwitch)
            {
                if (!mCannonIndexSwitch)
                {
                    if (8 > mCannonSizeIndex)
                    {
                        mCannonSizeIndex = mCannonSizeIndex + 1;
                    }
                    else
                    {
                        mCannonIndexSwitch = true;
                    }
                }
                else
                {
                    if (mCannonSizeIndex > 0)
                    {
                        mCannonSizeIndex = mCannonSizeIndex - 1;
                    }
                    else
                    {
                        mCannonSwitch = false;
                        mCannonIndexSwitch = false;
                    }
                }
                // The half sizes are recomputed from the new image so the next draw centres it.
                // getWidth()/2 is integer division.
                mAdjustLocationCannonX = mBossCannonImage[mCannonSizeIndex].getWidth()/2;
                mAdjustLocationCannonY = mBossCannonImage[mCannonSizeIndex].getHeight()/2;
                mAdjustLocationCannonY = mAdjustLocationCannonY/2;
            }
            if (mMoveSwitch)
            {
                // While walking, the body moves by mSpeedX each frame. The walking frame counts up
                // when moving left and down when moving right, wrapping between 0 and 7. Edges are
                // judged by the body centre, so half the boss goes off screen before it turns.
                if (mMoveIndexSwitch == 1)
                {
                    mBodyX = mBodyX - mSpeedX;
                    if (mMoveIndex < 7)
                    {
                        mMoveIndex = mMoveIndex + 1;
                    }
                    else
                    {
                        mMoveIndex = 0;
                    }
                    if (mBodyX <= 0)
                    {
                        mMoveIndexSwitch = 3;
                        mMoveIndex = 7;
                    }
                }
                else if (mMoveIndexSwitch == 3)
                {
                    mBodyX = mBodyX + mSpeedX;
                    if (mMoveIndex > 0)
                    {
                        mMoveIndex = mMoveIndex - 1;
                    }
                    else
                    {
                        mMoveIndex = 7;
                    }
                    if (mBodyX >= mScreenWidth)
                    {
                        mMoveIndexSwitch = 5;
                        mMoveIndex = 0;
                    }
                }
                else if (mMoveIndexSwitch == 5)
                {
                    mBodyX = mBodyX - mSpeedX;
                    if (mMoveIndex < 7)
                    {
                        mMoveIndex = mMoveIndex + 1;
                    }
                    else
                    {
                        mMoveIndex = 0;
                    }
                    // The body counts as home when it is within three steps of its spawn x. At a
                    // speed of 2 the window is 6 pixels on each side, wider than one step, so the
                    // body cannot jump over it.
                    if (mBodyX < mBodyX1 + (mSpeedX*3) && mBodyX > mBodyX1 - (mSpeedX*3))
                    {
                        mMoveIndexSwitch = 7;
                    }
                }
                // This is a separate if, but phases 1, 3 and 5 only ever change to 3, 5 or 7, so
                // at most one route step runs per frame.
                if (mMoveIndexSwitch == 2)
                {
                    mBodyX = mBodyX + mSpeedX;
                    if (mMoveIndex > 0)
                    {
                        mMoveIndex = mMoveIndex - 1;
                    }
                    else
                    {
                        mMoveIndex = 7;
                    }
                    if (mBodyX >= mScreenWidth)
                    {
                        mMoveIndexSwitch = 4;
                        mMoveIndex = 7;
                    }
                }
                else if (mMoveIndexSwitch == 4)
                {
                    mBodyX = mBodyX - mSpeedX;
                    if (mMoveIndex < 7)
                    {
                        mMoveIndex = mMoveIndex + 1;
                    }
                    else
                    {
                        mMoveIndex = 0;
                    }
                    if (mBodyX <= 0)
                    {
                        mMoveIndexSwitch = 6;
                        mMoveIndex = 0;
                    }
                }
                else if (mMoveIndexSwitch == 6)
                {
                    mBodyX = mBodyX + mSpeedX;
                    if (mMoveIndex > 0)
                    {
                        mMoveIndex = mMoveIndex - 1;
                    }
                    else
                    {
                        mMoveIndex = 7;
                    }
                    if (mBodyX < mBodyX1 + (mSpeedX*3) && mBodyX > mBodyX1 - (mSpeedX*3))
                    {
                        mMoveIndexSwitch = 7;
                    }
                }
            }
            // HP is checked only in state 3.
            if (mStateNumber == 3)
            {
                if (mHP <= 0)
                {
                    mBodyX = mBodyX1;
                    mBodyY = mBodyY1;
                    mStateNumber = 4;
                }
            }
        }
        else if (mStateNumber == 5)
        {
            canvas.drawBitmap(mBossBodyImage, mBodyX - mAdjustLocationBodyX, mBodyY - mAdjustLocationBodyY, null);
            mShowingBomb = mShowingBomb + 1;

            if (mShowingBomb >= 150)
            {
                mStateNumber = 6;
            }
        }
        else if (mStateNumber == 6)
        {
            canvas.drawBitmap(mBossBodyImage, mBodyX - (mBodySizeX1/2), mBodyY - (mBodySizeY1/2), null);
            // The scaled bitmap replaces the body image, so each frame rescales the previous
            // result rather than the original, with sizes cut to whole pixels. Because the image
            // is drawn before being rescaled, the drawn size lags one frame behind.
            mBossBodyImage = Bitmap.createScaledBitmap(mBossBodyImage, (int) mBodySizeX1, (int) mBodySizeY1, true);
            // The body shrinks by 1/300 of its original size each frame until it drops below 3%. A
            // body 300 pixels wide loses 1 pixel per frame and stops at 9 pixels after about 291
            // frames.
            if (mBodySizeX1 > mBodySizeX/100*3 && mBodySizeY1 > mBodySizeY/100*3)
            {
                mBodySizeX1 = mBodySizeX1 - (mBodySizeX/300);
                mBodySizeY1 = mBodySizeY1 - (mBodySizeY/300);
            }
            else
            {
                mStateNumber = 7;
            }
        }
    }
}
