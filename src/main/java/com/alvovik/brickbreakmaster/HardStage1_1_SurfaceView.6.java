package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * Stage activity. The collision checks in GameView read the cached ball and pad edge fields below
 * rather than asking the objects, so those fields must hold the current frame's positions before
 * any check runs.
 */
public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ItemState mItemState = new ItemState();

    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;

    private Pad mPad;
    private Ball mBall;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private UFO mUFO;

    private Sound mSound;
    private boolean mSoundEffect;//a boolean that decide whether sound on or off.

    private int mScreenWidth;
    private int mPadY_Location;
    private float mBlockWidth;
    private float mBlockHeight;

    private float mBallTop;
    private float mBallRight;
    private float mBallLeft;
    private float mBallBottom;
    private float mBallRadius;

    private float mPadTop;
    private float mPadRight;
    private float mPadLeft;
    private float mPadBottom;

    private boolean mSkill2_UFO_CollisionSwitch;

    /**
     * All checks here change ball speed, block and UFO state in place and return nothing. Each is
     * meant to be called once per frame.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        public void checkPadCollision() {
            // Number of frames of vertical speed to look back when deciding whether the ball
            // crossed the pad top this frame. With speedY 8 and a standard of 3, the ball bottom
            // may sit up to 24 below the pad top and still count as a hit.
            int bottomStandard = 1;
            if (mItemState.getItemState_LengthUp()) {
                bottomStandard = 10;
            } else if (mPadY_Location != 0) {
                bottomStandard = 3;
            }

            //check ball collision
            if ((mBallBottom >= mPadTop
                    && mBallBottom - mBall.getSpeedY() * bottomStandard <= mPadTop
                    && mPadLeft <= mBallRight
                    && mPadRight >= mBallLeft)) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // After the flip speedY is negative (upward). Each bounce adds (r - r/3)/10 = r/15
                // of upward speed until it reaches -r. For r = 30 that is 2 per bounce up to -30.
                // Exactly -r is left as is.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                }
                else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // The first test is already true from the outer condition, so the left speed zone
                // is decided by the ball centre alone. The step is r/3 and the cap is 1.5r.
                // Because the cap is checked before the step, speedX can overshoot: with r = 30,
                // -40 becomes -50, and the next hit clamps it to -45.
                if (mPadLeft <= mBallRight
                        && mPad.getLeftSpeedSet() >= mBall.getX()) {//LEFT COLLISION
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                // Mirror of the left case: the ball is pushed right by r/3, with the same
                // overshoot-then-clamp behaviour at 1.5r.
                if (mPadRight >= mBallLeft
                        && mPad.getRightSpeedSet() <= mBall.getX()) {//RIGHT COLLISION
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        public void checkBlockCollision_Ball() {
            // Probes the midpoints of the four ball edges. Two probes can land in the same block,
            // which then gets setCollision twice. Hits on opposite sides flip the same axis twice,
            // leaving it unchanged.
            ThornBlock leftBlock = getBlock(mBallLeft, mBall.getY());
            ThornBlock topBlock = getBlock(mBall.getX(), mBallTop);
            ThornBlock rightBlock = getBlock(mBallRight, mBall.getY());
            ThornBlock bottomBlock = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (leftBlock != null && leftBlock.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    leftBlock.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (topBlock != null && topBlock.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    topBlock.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (rightBlock != null && rightBlock.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    rightBlock.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottomBlock != null && bottomBlock.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottomBlock.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            }
            //METEOR ITEM
            else {
                // Meteor: the ball does not bounce, and at most one block is hit per call, in the
                // order left, top, right, bottom.
                if (leftBlock != null && leftBlock.getHard() > 0) {
                    leftBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (topBlock != null && topBlock.getHard() > 0) {
                    topBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (rightBlock != null && rightBlock.getHard() > 0) {
                    rightBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottomBlock != null && bottomBlock.getHard() > 0) {
                    bottomBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            // Every element of mArrow must be non-null. Only fired arrows are tested.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock leftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock topBlock = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock rightBlock = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock bottomBlock = getBlock(arrow.getX(), arrow.getBottom());

                    // All four probes run even after the arrow is turned off, so one arrow can hit
                    // up to four blocks in the same frame.
                    if (leftBlock != null && leftBlock.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        leftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (topBlock != null && topBlock.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        topBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (rightBlock != null && rightBlock.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        rightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottomBlock != null && bottomBlock.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        bottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // Same pattern as the arrows, but each hit also calls minusHard. mSkill1 and its
            // elements must be non-null.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    ThornBlock leftBlock = getBlock(skill1.getLeft(), skill1.getY());
                    ThornBlock topBlock = getBlock(skill1.getX(), skill1.getTop());
                    ThornBlock rightBlock = getBlock(skill1.getRight(), skill1.getY());
                    ThornBlock bottomBlock = getBlock(skill1.getX(), skill1.getBottom());

                    if (leftBlock != null && leftBlock.getHard() > 0) {
                        skill1.setSwitch(false);
                        leftBlock.setCollision();
                        leftBlock.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (topBlock != null && topBlock.getHard() > 0) {
                        skill1.setSwitch(false);
                        topBlock.setCollision();
                        topBlock.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (rightBlock != null && rightBlock.getHard() > 0) {
                        skill1.setSwitch(false);
                        rightBlock.setCollision();
                        rightBlock.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (bottomBlock != null && bottomBlock.getHard() > 0) {
                        skill1.setSwitch(false);
                        bottomBlock.setCollision();
                        bottomBlock.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            if (!mSkill2_UFO_CollisionSwitch) {
                // While the switch is off, every standing block touching or overlapping the pad
                // rectangle is hit. The bounds are inclusive, so shared edges count.
                for (ThornBlock block : mBlockList) {
                    if (block.getIsExist()) {
                        if (block.getBottom() >= mPadTop
                                && block.getRight() >= mPadLeft
                                && block.getLeft() <= mPadRight
                                && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        // returns the standing block at the given point, or null; blocks sit in a grid of 10 per row
        private ThornBlock getBlock(float locationWidth, float locationHeight) {
            // Column is x / width and row is y / height, both truncated. With width 100 and height
            // 50, the point (250, 130) gives column 2, row 2, index 22. x must lie strictly inside
            // the screen. The index must be below 100 and the list size, and entries in that range
            // must be ThornBlock.
            int blockIndex = (int) (locationWidth / mBlockWidth) + (int) (locationHeight / mBlockHeight) * 10;
            if (!(locationWidth >= mScreenWidth) && !(locationWidth <= 0) && (blockIndex >= 0 && 100 > blockIndex && mObjectList.size() > blockIndex && mObjectList.get(blockIndex) != null)) {
                ThornBlock block = (ThornBlock) mObjectList.get(blockIndex);
                if (block.getIsExist()) {
                    return block;
                }
            }
            return null;
        }

        public int getBlockCount() {
            // Returns 0 for an empty list. Blocks that have been hit but whose getIsExist is still
            // true are counted.
            int count = 0;
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        public void checkUFO_Collision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                // Bottom face: the ball top, stepped back three frames of speedY, lay below the
                // UFO bottom, so the ball came up into it. Only the first matching face in the
                // order bottom, top, left, right is handled per call.
                if (mBallTop - 3 * mBall.getSpeedY() > mUFO.getBottom()
                        && mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getBottom()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    boom1(mBall.getX(), mBallTop, 5, true);
                    mUFO.minusHP();
                } else if (mBallBottom - 3 * mBall.getSpeedY() < mUFO.getTop()
                        && mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getTop()
                        && mBallBottom > mUFO.getTop()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    boom1(mBall.getX(), mBallBottom, 5, true);
                    mUFO.minusHP();
                } else if (mBallRight - 3 * mBall.getSpeedX() < mUFO.getLeft()
                        && mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getLeft()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getTop()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    boom1(mBallRight, mBall.getY(), 5, true);
                    mUFO.minusHP();
                } else if (mBallLeft - 3 * mBall.getSpeedX() > mUFO.getRight()
                        && mBallRight > mUFO.getRight()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getTop()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    boom1(mBallLeft, mBall.getY(), 5, true);
                    mUFO.minusHP();
                }
            } else {
                // Meteor: there is no bounce, so a ball still overlapping the UFO calls minusHP
                // again on every call until it leaves.
                if (mBall.getX() > mUFO.getLeft()
                        && mBall.getX() < mUFO.getRight()
                        && mBall.getY() > mUFO.getTop()
                        && mBall.getY() < mUFO.getBottom()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                } else if (mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getBottom()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                } else if (mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getTop()
                        && mBallBottom > mUFO.getTop()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                } else if (mBallRight > mUFO.getLeft()
                        && mBallLeft < mUFO.getLeft()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getTop()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                } else if (mBallRight > mUFO.getRight()
                        && mBallLeft < mUFO.getRight()
                        && mBallTop < mUFO.getBottom()
                        && mBallBottom > mUFO.getTop()) {
                    boom2_1(mBall.getX(), mBall.getY());
                    mUFO.minusHP();
                }
            }
        }
    }
}
