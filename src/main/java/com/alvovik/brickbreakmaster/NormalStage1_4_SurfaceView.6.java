package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    // views
    private TextView mLifeShowText;

    // objects
    private Ball mBall;

    /**
     * Holds the same blocks as the grid in mObjectList. It is used for full scans and counting.
     */
    private ArrayList<ThornBlock> mBlockList;

    private Pad mPad;

    // widths and heights
    private float mBlockWidth, mBlockHeight;

    private int mScreenWidth, mScreenHeight;

    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;

    private float mPadLeft, mPadTop, mPadRight, mPadBottom;

    private int mPadY_Location;

    // counts and numbers
    private int mLife;

    // states, switches, etc
    private volatile boolean mIsRunnable;

    private boolean mSoundEffect;

    private Sound mSound;

    private boolean mDeathOrGameOverSwitch;

    private boolean mHomeSwitch;

    private boolean mDialogState;

    // arrays & lists
    private ArrayList<DrawObject> mObjectList;

    /**
     * Meteor and length-up flags read here change how collisions behave.
     */
    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public void checkWallCollision()
        {
            // x
            if ((mBallLeft <= 0) && (mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0))
            {
                if ((mBallLeft <= 0) && (mBall.getSpeedX() <= 0))
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if ((mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0))
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // y
            if ((mBallTop <= 0) && (mBall.getSpeedY() < 0))
            {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // A life is lost only once the ball's top is 100 px below the screen.
            if (mBallTop >= mScreenHeight + 100)
            {
                mLife--;

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // TextView must be updated on the UI thread, so the text change is posted.
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });


                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try
                {
                    // The calling thread pauses for one second here, with mIsRunnable false during
                    // the pause.
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex)
                {
                    // Do nothing.
                }

                // Play resumes only if no dialog is open and the home switch is off. Otherwise it
                // stays paused.
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;

                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                // The ball was falling, so negating both speeds sends it upward from the reset
                // point.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision()
        {
            int speedFactor;

            // A wider tolerance applies while the length-up item is active or the pad is raised.
            if (mItemState.getItemState_LengthUp())
            {
                speedFactor = 10;
            }
            else
            {
                if (mPadY_Location != 0)
                    speedFactor = 3;
                else
                    speedFactor = 1;
            }

            // The ball must have crossed the pad top within the last speedFactor frames. For
            // example, with speedY = 12 and factor 3, a ball bottom up to 36 past the pad top
            // still counts, which catches fast balls that skip over the pad's edge.
            if ((mBallBottom >= mPadTop) && (mBallBottom - mBall.getSpeedY() * speedFactor <= mPadTop)
                    && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft))
            {
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());

                // After the flip, speedY is upward (negative). A bounce speeds it up by radius/15
                // until it reaches -radius. For example, with radius 30 it gains 2 per bounce up
                // to -30.
                if (mBall.getSpeedY() > -mBallRadius)
                {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                }
                else if (mBall.getSpeedY() < -mBallRadius)
                {
                    mBall.setSpeedY(-mBallRadius);
                }

                // touches the left side of pad
                if ((mPadLeft <= mBallRight) && (mPad.getLeftSpeedSet() >= mBall.getX()))
                {
                  // A hit near the left edge pushes the ball left by radius/3, down to -1.5 *
                  // radius. For example, with radius 30 the step is 10 and the limit is -45.
                  if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                  {
                      mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                  }
                  else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                  {
                      mBall.setSpeedX(-mBallRadius * 1.5f);
                  }
                }

                // touches the right side of pad
                if ((mPadRight >= mBallLeft) && (mPad.getRightSpeedSet() <= mBall.getX()))
                {
                    // Mirror of the left-edge rule: a hit near the right edge pushes the ball
                    // right by radius/3, up to 1.5 * radius.
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                    {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    }
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                    {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        public void checkBlockCollision_Ball()
        {
            // Each side is probed separately, so a corner hit can flip both axes. Two probes that
            // land on the same block call setCollision twice.
            ThornBlock leftSideSquare = getBlock(mBallLeft, mBall.getY());
            ThornBlock topSideSquare = getBlock(mBall.getX(), mBallTop);
            ThornBlock rightSideSquare = getBlock(mBallRight, mBall.getY());
            ThornBlock bottomSideSquare = getBlock(mBall.getX(), mBallBottom);

            // left side
            if (leftSideSquare != null)
            {
                if (leftSideSquare.getHard() > 0)
                {
                    // With meteor active the ball does not bounce and passes through blocks.
                    if (!mItemState.getItemState_Meteor())
                        mBall.setSpeedX(-mBall.getSpeedX());

                    leftSideSquare.setCollision();

                    if (!mItemState.getItemState_Meteor())
                        boom1(mBallLeft, mBall.getY(), 5, true);
                    else
                        boom2_1(mBallLeft, mBall.getY());
                }
            }

            // top side
            if (topSideSquare != null)
            {
                if (topSideSquare.getHard() > 0)
                {
                    if (!mItemState.getItemState_Meteor())
                        mBall.setSpeedY(-mBall.getSpeedY());

                    topSideSquare.setCollision();

                    if (!mItemState.getItemState_Meteor())
                        boom1(mBall.getX(), mBallTop, 5, true);
                    else
                        boom2_1(mBall.getX(), mBallTop);
                }
            }

            //right side
            if (rightSideSquare != null)
            {
                if (rightSideSquare.getHard() > 0)
                {
                    if (!mItemState.getItemState_Meteor())
                        mBall.setSpeedX(-mBall.getSpeedX());

                    rightSideSquare.setCollision();

                    if (!mItemState.getItemState_Meteor())
                        boom1(mBallRight, mBall.getY(), 5, true);
                    else
                        boom2_1(mBallRight, mBall.getY());
                }
            }

            // bottom side
            if (bottomSideSquare != null)
            {
                if (bottomSideSquare.getHard() > 0)
                {
                    if (!mItemState.getItemState_Meteor())
                        mBall.setSpeedY(-mBall.getSpeedY());

                    bottomSideSquare.setCollision();

                    if (!mItemState.getItemState_Meteor())
                        boom1(mBall.getX(), mBallBottom, 5, true);
                    else
                        boom2_1(mBall.getX(), mBallBottom);
                }
            }
        }

        public void checkBlockCollision_Arrow()
        {
            for (Arrow arrow : mArrow)
            {
                if (arrow.getItemState_ArrowFire())
                {
                    // All four probes are taken first, so clearing the fire flag on one hit does
                    // not skip the other sides in this pass.
                    ThornBlock leftSideSquare = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock topSideSquare = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock rightSideSquare = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock bottomSideSquare = getBlock(arrow.getX(), arrow.getBottom());

                    // left side
                    if (leftSideSquare != null)
                    {
                        if (leftSideSquare.getHard() > 0)
                        {
                            arrow.setItemState_ArrowFire(false);
                            leftSideSquare.setCollision();
                            boom1(arrow.getLeft(), arrow.getY(), 5, true);
                        }
                    }

                    // top side
                    if (topSideSquare != null)
                    {
                        if (topSideSquare.getHard() > 0)
                        {
                            arrow.setItemState_ArrowFire(false);
                            topSideSquare.setCollision();
                            boom1(arrow.getX(), arrow.getTop(), 5, true);
                        }
                    }

                    //right side
                    if (rightSideSquare != null)
                    {
                        if (rightSideSquare.getHard() > 0)
                        {
                            arrow.setItemState_ArrowFire(false);
                            rightSideSquare.setCollision();
                            boom1(arrow.getRight(), arrow.getY(), 5, true);
                        }
                    }

                    // bottom side
                    if (bottomSideSquare != null)
                    {
                        if (bottomSideSquare.getHard() > 0)
                        {
                            arrow.setItemState_ArrowFire(false);
                            bottomSideSquare.setCollision();
                            boom1(arrow.getX(), arrow.getBottom(), 5, true);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1()
        {
            for (Skill1 skill : mSkill1)
            {
                if (skill.getSwitch())
                {
                    ThornBlock leftSideSquare = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock topSideSquare = getBlock(skill.getX(), skill.getTop());
                    ThornBlock rightSideSquare = getBlock(skill.getRight(), skill.getY());
                    ThornBlock bottomSideSquare = getBlock(skill.getX(), skill.getBottom());

                    // left side
                    if (leftSideSquare != null)
                    {
                        if (leftSideSquare.getHard() > 0)
                        {
                            skill.setSwitch(false);
                            leftSideSquare.setCollision();
                            // Unlike ball and arrow hits, a skill hit also calls minusHard on the
                            // block.
                            leftSideSquare.minusHard();
                            boom1(skill.getLeft(), skill.getY(), 5, true);
                        }
                    }

                    // top side
                    if (topSideSquare != null)
                    {
                        if (topSideSquare.getHard() > 0)
                        {
                            skill.setSwitch(false);
                            topSideSquare.setCollision();
                            topSideSquare.minusHard();
                            boom1(skill.getX(), skill.getTop(), 5, true);
                        }
                    }

                    //right side
                    if (rightSideSquare != null)
                    {
                        if (rightSideSquare.getHard() > 0)
                        {
                            skill.setSwitch(false);
                            rightSideSquare.setCollision();
                            rightSideSquare.minusHard();
                            boom1(skill.getRight(), skill.getY(), 5, true);
                        }
                    }

                    // bottom side
                    if (bottomSideSquare != null)
                    {
                        if (bottomSideSquare.getHard() > 0)
                        {
                            skill.setSwitch(false);
                            bottomSideSquare.setCollision();
                            bottomSideSquare.minusHard();
                            boom1(skill.getX(), skill.getBottom(), 5, true);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2()
        {
            // Any existing block overlapping the pad rectangle is hit. This scans the block list,
            // not the grid.
            for (ThornBlock block : mBlockList)
            {
                if (block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft
                        && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)
                {
                    block.setCollision();
                }
            }
        }

        /**
         * A method that can find out its corresponding block to get a certain side of the block.
         */
        private ThornBlock getBlock(float x, float y)
        {
            // Blocks are stored row-major in a 10-column grid. For example, with x = 250,
            // mBlockWidth = 100, y = 130 and mBlockHeight = 50, the cell is column 2, row 2, so
            // position = 2 + 2 * 10 = 22.
            int position = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 10;

            ThornBlock returnValue = null;

            // Points at x <= 0 or x >= mScreenWidth are rejected because column 10 would wrap into
            // the next row. Positions are limited to 0..199, which is 20 rows of 10.
            if (!(x >= mScreenWidth) && !(x <= 0) && (position >= 0) && (200 > position))
            {
                // Cells beyond the list size, null cells and cells whose block no longer exists
                // all return null. Callers then treat the point as empty space.
                if ((mObjectList.size() > position) && (mObjectList.get(position) != null))
                {
                    returnValue = (ThornBlock) mObjectList.get(position);

                    if (!returnValue.getIsExist())
                        returnValue = null;
                }
            }

            return returnValue;
        }

        public int getBlockCount()
        {
            int blockCount = 0;

            for (ThornBlock block : mBlockList)
            {
                // Only blocks that still exist are counted.
                if (block.getIsExist())
                    blockCount++;
            }

            return blockCount;
        }
    }
}
