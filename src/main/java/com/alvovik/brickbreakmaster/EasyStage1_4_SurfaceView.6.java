package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mSoundEffect, mHomeSwitch, mDialogState, mDeathOrGameOverSwitch;
    /**
     * volatile so that writes from one thread are seen by the others.
     */
    private volatile boolean mIsRunnable;

    private int mLife, mScreenHeight, mPadY_Location, mScreenWidth;

    private TextView mLifeShowText;

    private Ball mBall;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;

                   private Boom1[] mBoom1 = new Boom1[150];
                   private Boom2[] mBoom2 = new Boom2[50];

                   private ItemState mItemState = new ItemState();
                   private Skill1[] mSkill1;
                   private Arrow[] mArrow = new Arrow[15];

    private Random mRan = new Random();

    private Pad mPad;
    private Sound mSound;

    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    private float mBallTop, mBallBottom, mBallLeft, mBallRight, mBallRadius;

    private float mBlockWidth, mBlockHeight;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkWallCollision() {
            // The speed-direction test stops a ball that is still overlapping the wall after
            // bouncing from being flipped back into it.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // Ball fell below the screen: lose a life, pause briefly and respawn
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // The life text is a view, so it is updated on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    // This blocks the calling thread for one second with mIsRunnable false, which
                    // pauses the game after a lost ball.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // Play resumes only if no dialog is open and the home switch is off.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;

                // The ball respawns at mid-width and two thirds of the height (1000 on a 1500 px
                // screen). Both speeds are negated, so a ball that was falling starts moving up.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / (float) 1.5);

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            int i;

            if (mItemState.getItemState_LengthUp()) {
                i = 10;
            } else if (mPadY_Location != 0) {
                i = 3;
            } else {
                i = 1;
            }

            // Crossing test: the bottom is at or below the pad top now and was at or above it one
            // step back. The multiplier i widens that window; with speedY 8 and i = 3, a bottom up
            // to 24 px below the pad top still counts.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * i <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());


                // Speed is now negative (upward). Each pad hit adds radius / 15 upward until it
                // reaches -radius. With radius 30 that is 2 per hit, clamped at -30.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A hit at or left of getLeftSpeedSet pushes the ball left by radius / 3, up to
                // 1.5 * radius. With radius 30 that is 10 per hit, capped at 45.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * (float) 1.5) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * (float) 1.5) {
                        mBall.setSpeedX(-mBallRadius * (float) 1.5);
                    }
                }

                // Same as the left side, mirrored for hits at or right of getRightSpeedSet.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * (float) 1.5) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * (float) 1.5) {
                        mBall.setSpeedX(mBallRadius * (float) 1.5);
                    }
                }
            }
        }

        public void checkBlockCollision_Ball() {
            // Four edge probes. Every hit flips the matching speed, so if both side probes hit in
            // one step, speedX flips twice and ends unchanged.
            Block blockLeft = getBlock(mBallLeft, mBall.getY());
            Block blockTop = getBlock(mBall.getX(), mBallTop);
            Block blockRight = getBlock(mBallRight, mBall.getY());
            Block blockBottom = getBlock(mBall.getX(), mBallBottom);

            if (blockLeft != null) {
                // With Meteor active the ball passes through blocks without bouncing and uses the
                // boom2 effect.
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                blockLeft.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (blockTop != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                blockTop.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (blockRight != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                blockRight.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (blockBottom != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                blockBottom.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            // Every slot in mArrow must already hold an Arrow, or this loop throws. One arrow can
            // hit up to four blocks in the same step.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block blockLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block blockTop = getBlock(arrow.getX(), arrow.getTop());
                    Block blockRight = getBlock(arrow.getRight(), arrow.getY());
                    Block blockBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (blockLeft != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (blockTop != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (blockRight != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (blockBottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // As with arrows, every element of mSkill1 must be non-null.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block blockLeft = getBlock(skill1.getLeft(), skill1.getY());
                    Block blockTop = getBlock(skill1.getX(), skill1.getTop());
                    Block blockRight = getBlock(skill1.getRight(), skill1.getY());
                    Block blockBottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (blockLeft != null) {
                        skill1.setSwitch(false);
                        blockLeft.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (blockTop != null) {
                        skill1.setSwitch(false);
                        blockTop.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (blockRight != null) {
                        skill1.setSwitch(false);
                        blockRight.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (blockBottom != null) {
                        skill1.setSwitch(false);
                        blockBottom.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            for (Block loopBlock : mBlockList) {
                if (loopBlock.getIsExist()) {
                    // Any existing block whose rectangle overlaps the pad is hit.
                    if ((loopBlock.getBottom() >= mPadTop && loopBlock.getRight() >= mPadLeft && loopBlock.getLeft() <= mPadRight) && loopBlock.getTop() <= mPadBottom) {
                        if (loopBlock.getIsExist()) {
                            loopBlock.setCollision();
                        }
                    }
                }
            }
        }

        // Blocks are laid out in a grid of 8 columns; returns the existing block at (x, y) or null
        private Block getBlock(float x, float y) {
            // Row-major index over 8 columns: with blocks 100 x 50, the point (250, 120) gives 2 +
            // 2 * 8 = 18. Only indices 0..79 (10 rows) are looked up.
            int position = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 8;

            // X positions at or beyond either screen edge never map to a block.
            if (x >= mScreenWidth || x <= 0) {
                return null;
            } else if (position >= 0 && 80 > position) {
                if (mObjectList.size() > position) {
                    if (mObjectList.get(position) != null) {
                        // Entries below index 80 in mObjectList must be Block or null, or this
                        // cast throws.
                        Block block = (Block) mObjectList.get(position);
                        if (block.getIsExist()) {
                            return block;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        public int getBlockCount() {
            int blockCount = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    blockCount++;
                }
            }

            return blockCount;
        }

        /**
         * Direction values passed in: 1 left wall, 2 right wall, 3 top wall, 5 pad or block. When
         * s is true, a block was hit, so a hit sound (one of 3) plays and setItemPercent runs.
         */
        public void boom1(float x, float y, int direction, boolean s) {
            if (s) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            // Start up to 15 idle particles at the hit point
            int sum = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    sum++;
                }
                if (sum >= 15) {
                    break;
                }
            }
        }

        public void boom2(float x, float y) {
            if (mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);

            // Starts a single idle particle from the pool of 50. If all are busy, no particle is
            // shown.
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }
    }
}
