package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;
    private Ball mBall;
    private Pad mPad;
    private Skill1[] mSkill1;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Sound mSound;
    private TextView mLifeShowText;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mLife;
    private int mPadY_Location;
    private float mBlockWidth;
    private float mBlockHeight;
    private float mPadTop;
    private float mPadRight;
    private float mPadLeft;
    private float mPadBottom;
    private float mBallRadius;
    private float mBallTop;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRight;
    private boolean mHomeSwitch;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mSoundEffect;
    private volatile boolean mIsRunnable;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkWallCollision() {
            // Checking the direction as well as the position stops the ball flipping back every
            // frame while it still overlaps the wall.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Ball fell below the screen: lose a life, pause briefly and reset the ball
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // TextView changes must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);
                // This blocks the calling thread for one second while mIsRunnable is false.
                // Afterwards the game resumes only when no dialog is open and home was not
                // pressed.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // The ball was moving down when it fell, so negating sends it upward from the
                // reset point.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            // Sets how many frames of vertical travel still count as touching the pad. With speedY
            // 4 and temp 3, a ball bottom up to 12 px below the pad top still bounces.
            int temp = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * temp) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
                // Up is negative after the flip. Each bounce speeds the ball up by (2/3 radius) /
                // 10 until it reaches -radius. With radius 30 the step is 2 and the cap is -30.
                // The step is applied before checking the cap, so one bounce can overshoot, and
                // the next bounce clamps it.
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);
                // A hit in the pad's left zone pushes the ball left by radius / 3, up to -1.5
                // radius. With radius 30 that is steps of 10 and a limit of -45. The right zone
                // below mirrors this.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        public void checkBlockCollision_Ball() {
            // Each side is probed separately. If both left and right hit in one frame, speedX
            // flips twice and stays the same.
            ThornBlock left = getBlock(mBallLeft, mBall.getY()),
                    top = getBlock(mBall.getX(), mBallTop),
                    right = getBlock(mBallRight, mBall.getY()),
                    bottom = getBlock(mBall.getX(), mBallBottom);
            if (left != null && left.getHard() > 0) {
                // With Meteor active the ball keeps its direction and passes through blocks.
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                left.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else
                    boom2_1(mBallLeft, mBall.getY());
            }
            if (top != null && top.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                top.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else
                    boom2_1(mBall.getX(), mBallTop);
            }
            if (right != null && right.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                right.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else
                    boom2_1(mBallRight, mBall.getY());
            }
            if (bottom != null && bottom.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                bottom.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else
                    boom2_1(mBall.getX(), mBallBottom);
            }
        }

        public void checkBlockCollision_Arrow() {
            // Every slot of mArrow must be filled before this runs, or the loop throws. One arrow
            // can strike up to four blocks in the same frame.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock left = getBlock(arrow.getLeft(), arrow.getY()),
                            top = getBlock(arrow.getX(), arrow.getTop()),
                            right = getBlock(arrow.getRight(), arrow.getY()),
                            bottom = getBlock(arrow.getX(), arrow.getBottom());
                    if (left != null && left.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (top != null && top.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (right != null && right.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottom != null && bottom.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // Unlike arrows, skill shots also call minusHard on each block they hit.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    ThornBlock left = getBlock(skill1.getLeft(), skill1.getY()),
                            top = getBlock(skill1.getX(), skill1.getTop()),
                            right = getBlock(skill1.getRight(), skill1.getY()),
                            bottom = getBlock(skill1.getX(), skill1.getBottom());
                    if (left != null && left.getHard() > 0) {
                        skill1.setSwitch(false);
                        left.setCollision();
                        left.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (top != null && top.getHard() > 0) {
                        skill1.setSwitch(false);
                        top.setCollision();
                        top.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (right != null && right.getHard() > 0) {
                        skill1.setSwitch(false);
                        right.setCollision();
                        right.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (bottom != null && bottom.getHard() > 0) {
                        skill1.setSwitch(false);
                        bottom.setCollision();
                        bottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            // Every existing block overlapping the pad rectangle is hit, however many there are.
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist())
                    // Existing block overlapping the pad area
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
            }
        }

        private ThornBlock getBlock(float x, float y) {
            // Grid index is column + row * 2, so the grid is two columns wide and 20 slots hold 10
            // rows. With x = 1.5 blockWidth and y = 3.2 blockHeight this gives 1 + 3 * 2 = 7.
            int temp = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 2);
            // Points on or beyond the left and right screen edges and indexes outside 0..19 or the
            // list return null instead of throwing. Empty slots and non-existing blocks are also
            // treated as no hit.
            if (!(x >= mScreenWidth) && !(x <= 0) && temp >= 0 && 20 > temp && mObjectList.size() > temp && mObjectList.get(temp) != null) {
                ThornBlock block = (ThornBlock) mObjectList.get(temp);
                if (block.getIsExist()) return block;
            }
            return null;
        }

        /**
         * Counts only blocks that still exist, so 0 means none are left.
         */
        public int getBlockCount() {
            int temp = 0;
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) temp++;
            }
            return temp;
        }
    }
}
