package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private ItemState mItemState = new ItemState();
    private HardBoss2 mBoss;

    /**
     * Boxes of the two halves, read only when mBoss.getSwitch() is false.
     */
    private float mBossLeft_Left, mBossTop_Left, mBossRight_Left, mBossBottom_Left;
    private float mBossLeft_Right, mBossTop_Right, mBossRight_Right, mBossBottom_Right;

    /**
     * Single boss box, read only when mBoss.getSwitch() is true.
     */
    private float mBossLeft, mBossTop, mBossRight, mBossBottom;

    /**
     * Damage passed to boom1 while the size-up item is active. mBallDamage is used otherwise.
     */
    private int mSizeUpDamage;
    private int mBallDamage;

    /**
     * Ball edges for the current frame. The collision tests find last frame's position by
     * subtracting the ball's speed, so these must already include this frame's move.
     */
    private float    mBallLeft, mBallTop, mBallRight, mBallBottom;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        // Bounces the ball off the boss (or off both halves when the boss is split) and triggers
        // the hit effect; with the meteor item the ball passes through and only explodes.
        public void checkBossCollision_Ball() {

            if (mBoss.getSwitch()) {
                if (!mItemState.getItemState_Meteor()) {
                    // The ball fields hold this frame's position, so subtracting the speed gives
                    // last frame's edge. This is the bottom-edge hit: last frame the ball's top
                    // was below the boss, and now the ball straddles the boss bottom. Example:
                    // with speedY -8, ball top 100 and boss bottom 104, 100 - (-8) = 108 > 104, so
                    // the ball came from below and bounces.
                    if ((mBallTop - mBall.getSpeedY()) > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        // Size-up swaps in mSizeUpDamage for this hit. The other boom1 arguments
                        // are the same either way.
                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }

                    }

                    // Same test mirrored for the top edge. The speed read here is already negated
                    // if the bottom-edge test above fired this frame.
                    if ((mBallBottom - mBall.getSpeedY()) < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }

                    }

                    // The side tests use speedX the same way: last frame the ball's right edge was
                    // left of the boss, and now it straddles the boss's left edge. All comparisons
                    // are strict, so an edge exactly touching the boss does not count.
                    if ((mBallRight - mBall.getSpeedX()) < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }

                    }

                    // The four tests are separate ifs, so a corner entry can flip both speeds and
                    // call boom1 twice in one frame.
                    if ((mBallLeft - mBall.getSpeedX()) > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                        }

                    }
                } else {
                    // Meteor mode never changes the speed and has no last-frame test, so boom2_1
                    // fires on every frame that the ball center is inside the box or an edge is
                    // straddled.
                    if (((mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom))
                            || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                            || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop)
                            || (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop)
                            || (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            } else {
                // When getSwitch() is false, both halves are tested in turn against the same ball,
                // the left half first.
                if (!mItemState.getItemState_Meteor()) {
                    if ((mBallTop - mBall.getSpeedY()) > mBossBottom_Left && mBallRight > mBossLeft_Left && mBallLeft < mBossRight_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossBottom_Left) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallBottom - mBall.getSpeedY()) < mBossTop_Left && mBallRight > mBossLeft_Left && mBallLeft < mBossRight_Left && mBallTop < mBossTop_Left && mBallBottom > mBossTop_Left) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallRight - mBall.getSpeedX()) < mBossLeft_Left && mBallRight > mBossLeft_Left && mBallLeft < mBossLeft_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossTop_Left) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallLeft - mBall.getSpeedX()) > mBossRight_Left && mBallRight > mBossRight_Left && mBallLeft < mBossRight_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossTop_Left) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                        }
                    }
                } else {
                    if (((mBall.getX() > mBossLeft_Left && mBall.getX() < mBossRight_Left && mBall.getY() > mBossTop_Left && mBall.getY() < mBossBottom_Left))
                            || (mBallRight > mBossLeft_Left && mBallLeft < mBossRight_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossBottom_Left)
                            || (mBallRight > mBossLeft_Left && mBallLeft < mBossRight_Left && mBallTop < mBossTop_Left && mBallBottom > mBossTop_Left)
                            || (mBallRight > mBossLeft_Left && mBallLeft < mBossLeft_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossTop_Left)
                            || (mBallRight > mBossRight_Left && mBallLeft < mBossRight_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossTop_Left)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }

                // Runs after the left-half tests, so it sees any speed already flipped there, and
                // one frame can hit both halves.
                if (!mItemState.getItemState_Meteor()) {
                    if ((mBallTop - mBall.getSpeedY()) > mBossBottom_Right && mBallRight > mBossLeft_Right && mBallLeft < mBossRight_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossBottom_Right) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallBottom - mBall.getSpeedY()) < mBossTop_Right && mBallRight > mBossLeft_Right && mBallLeft < mBossRight_Right && mBallTop < mBossTop_Right && mBallBottom > mBossTop_Right) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallRight - mBall.getSpeedX()) < mBossLeft_Right && mBallRight > mBossLeft_Right && mBallLeft < mBossLeft_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossTop_Right) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallLeft - mBall.getSpeedX()) > mBossRight_Right && mBallRight > mBossRight_Right && mBallLeft < mBossRight_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossTop_Right) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                        }
                    }
                } else {
                    if (((mBall.getX() > mBossLeft_Right && mBall.getX() < mBossRight_Right && mBall.getY() > mBossTop_Right && mBall.getY() < mBossBottom_Right))
                            || (mBallRight > mBossLeft_Right && mBallLeft < mBossRight_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossBottom_Right)
                            || (mBallRight > mBossLeft_Right && mBallLeft < mBossRight_Right && mBallTop < mBossTop_Right && mBallBottom > mBossTop_Right)
                            || (mBallRight > mBossLeft_Right && mBallLeft < mBossLeft_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossTop_Right)
                            || (mBallRight > mBossRight_Right && mBallLeft < mBossRight_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossTop_Right)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            }
        }
    }
}
