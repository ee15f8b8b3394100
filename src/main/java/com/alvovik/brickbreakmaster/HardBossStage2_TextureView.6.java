package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Boss-fight state and the ball-versus-boss collision handling for the second hard boss stage.
 */
public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    /**
     * Damage passed to boom1 on a bounce; mSizeUpDamage replaces mBallDamage while the size-up
     * item is active.
     */
    private int mBallDamage;
    private int mSizeUpDamage;
    /**
     * Bounds of the single boss rectangle, used while mBoss.getSwitch() is true.
     */
    private float mBossTop;
    /**
     * The _Left and _Right bounds describe two separate rectangles, used while the switch is off.
     */
    private float mBossTop_Left;
    private float mBossTop_Right;
    private float mBossLeft_Left;
    private float mBossLeft_Right;
    private float mBossLeft;
    private float mBossRight;
    private float mBossRight_Left;
    private float mBossRight_Right;
    private float mBossBottom;
    private float mBossBottom_Left;
    private float mBossBottom_Right;
    /**
     * The edge tests pair these with mBall's current speed, so they must describe the ball after
     * its latest move.
     */
    private float mBallTop;
    private float mBallBottom;
    private float mBallRight;
    private float mBallLeft;
    private HardBoss2 mBoss;
    private ItemState mItemState = new ItemState();


    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Resolves ball contact with the boss for one frame. Y grows downward here, since every
         * test expects top to be less than bottom.
         */
        public void checkBossCollision_Ball() {

            if(mBoss.getSwitch() == true) {
                // Without the meteor item the ball bounces off whichever edge it crossed. With it
                // the ball is never reflected and only boom2_1 is called.
                if(!mItemState.getItemState_Meteor()) {
                    // Bottom-edge hit: the ball straddles mBossBottom now, and its top was below
                    // that edge one speed step earlier. This can only hold while speedY is
                    // negative, so a ball already moving away is not flipped back. Example: speedY
                    // -8, mBossBottom 300, top 296, bottom 316; 296 + 8 = 304 > 300, so speedY
                    // becomes 8.
                    if (mBallTop - mBall.getSpeedY()> mBossBottom &&
                            mBallRight> mBossLeft &&
                            mBallLeft < mBossRight &&
                            mBallTop < mBossBottom &&
                            mBallBottom >mBossBottom) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if(!mItemState.getItemState_SizeUp()) {
                            // The blast point is the ball edge that touched the boss, with the
                            // ball center on the other axis.
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }

                    }

                    // Top-edge hit, the mirror of the bottom test; it only holds while speedY is
                    // positive.
                    if (mBallBottom - mBall.getSpeedY() < mBossTop &&
                            mBallRight > mBossLeft &&
                            mBallLeft < mBossRight &&
                            mBallTop < mBossTop &&
                            mBallBottom > mBossTop) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom,5 ,mBallDamage,true );
                        } else {
                            boom1(mBall.getX(), mBallBottom,5 ,mSizeUpDamage,true );
                        }

                    }

                    // Left-edge hit: the ball straddles mBossLeft and was left of it one step
                    // earlier, which needs speedX positive. The four tests are separate ifs, so
                    // entering at a corner can flip both speed components and call boom1 twice in
                    // one frame.
                    if (mBallRight - mBall.getSpeedX() < mBossLeft &&
                            mBallRight >mBossLeft &&
                            mBallLeft <mBossLeft  &&
                            mBallTop <mBossBottom &&
                            mBallBottom>mBossTop) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5,mBallDamage,true );
                        } else {
                            boom1(mBallRight, mBall.getY(), 5,mSizeUpDamage,true );
                        }

                    }

                    // Right-edge hit, the mirror of the left test; it needs speedX negative.
                    if (mBallLeft - mBall.getSpeedX() > mBossRight &&
                            mBallRight >mBossRight &&
                            mBallLeft <mBossRight  &&
                            mBallTop <mBossBottom &&
                            mBallBottom>mBossTop) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft,mBall.getY(),5,mBallDamage,true );
                        } else {
                            boom1(mBallLeft,mBall.getY(),5,mSizeUpDamage,true );
                        }

                    }
                } else {

                    // Meteor overlap: the center is inside the rectangle, or the ball straddles
                    // any edge. All comparisons are strict, so a ball exactly touching an edge
                    // does not count. There is no direction check, so boom2_1 is called on every
                    // call while the overlap lasts.
                    if((mBall.getX() > mBossLeft &&
                            mBall.getX() < mBossRight &&
                            mBall.getY() > mBossTop &&
                            mBall.getY() < mBossBottom) ||

                            (mBallRight >mBossLeft &&
                                    mBallLeft <mBossRight  &&
                                    mBallTop <mBossBottom &&
                                    mBallBottom >mBossBottom) ||

                            (mBallRight >mBossLeft &&
                                    mBallLeft <mBossRight  &&
                                    mBallTop <mBossTop &&
                                    mBallBottom >mBossTop) ||

                            (mBallRight >mBossLeft &&
                                    mBallLeft <mBossLeft  &&
                                    mBallTop <mBossBottom &&
                                    mBallBottom >mBossTop) ||

                            (mBallRight > mBossRight &&
                                    mBallLeft < mBossRight &&
                                    mBallTop < mBossBottom &&
                                    mBallBottom > mBossTop)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            } else {
                // Two-part boss: the same bounce and meteor tests run first against the _Left
                // rectangle, then against the _Right one, so both parts can be hit in the same
                // call.
                if(!mItemState.getItemState_Meteor()) {
                    if (mBallTop - mBall.getSpeedY()> mBossBottom_Left &&
                            mBallRight> mBossLeft_Left &&
                            mBallLeft < mBossRight_Left &&
                            mBallTop < mBossBottom_Left &&
                            mBallBottom > mBossBottom_Left) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallBottom - mBall.getSpeedY() < mBossTop_Left &&
                            mBallRight > mBossLeft_Left &&
                            mBallLeft < mBossRight_Left &&
                            mBallTop < mBossTop_Left &&
                            mBallBottom > mBossTop_Left) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallRight - mBall.getSpeedX() < mBossLeft_Left &&
                            mBallRight >mBossLeft_Left &&
                            mBallLeft <mBossLeft_Left  &&
                            mBallTop <mBossBottom_Left &&
                            mBallBottom>mBossTop_Left) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5,mBallDamage,true );
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallLeft - mBall.getSpeedX() > mBossRight_Left &&
                            mBallRight >mBossRight_Left &&
                            mBallLeft <mBossRight_Left  &&
                            mBallTop <mBossBottom_Left &&
                            mBallBottom>mBossTop_Left) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft,mBall.getY(),5,mBallDamage,true );
                        } else {
                            boom1(mBallLeft,mBall.getY(), 5,mSizeUpDamage,true );
                        }

                    }
                } else {

                    if((mBall.getX() > mBossLeft_Left &&
                            mBall.getX() < mBossRight_Left &&
                            mBall.getY() > mBossTop_Left &&
                            mBall.getY() < mBossBottom_Left) ||

                            (mBallRight >mBossLeft_Left &&
                                    mBallLeft <mBossRight_Left  &&
                                    mBallTop <mBossBottom_Left &&
                                    mBallBottom >mBossBottom_Left) ||

                            (mBallRight >mBossLeft_Left &&
                                    mBallLeft <mBossRight_Left  &&
                                    mBallTop <mBossTop_Left &&
                                    mBallBottom >mBossTop_Left) ||

                            (mBallRight >mBossLeft_Left &&
                                    mBallLeft <mBossLeft_Left  &&
                                    mBallTop <mBossBottom_Left &&
                                    mBallBottom >mBossTop_Left) ||

                            (mBallRight > mBossRight_Left &&
                                    mBallLeft < mBossRight_Left &&
                                    mBallTop < mBossBottom_Left &&
                                    mBallBottom > mBossTop_Left)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }

                // A speed component already flipped by a _Left hit is read here, so the matching
                // edge test of the _Right rectangle cannot fire again in the same call.
                if(!mItemState.getItemState_Meteor()) {
                    if (mBallTop - mBall.getSpeedY()> mBossBottom_Right &&
                            mBallRight> mBossLeft_Right &&
                            mBallLeft < mBossRight_Right &&
                            mBallTop < mBossBottom_Right &&
                            mBallBottom > mBossBottom_Right) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallBottom - mBall.getSpeedY() < mBossTop_Right &&
                            mBallRight > mBossLeft_Right &&
                            mBallLeft < mBossRight_Right &&
                            mBallTop < mBossTop_Right &&
                            mBallBottom > mBossTop_Right) {

                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallRight - mBall.getSpeedX() < mBossLeft_Right &&
                            mBallRight >mBossLeft_Right &&
                            mBallLeft <mBossLeft_Right  &&
                            mBallTop <mBossBottom_Right &&
                            mBallBottom>mBossTop_Right) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5,mBallDamage,true );
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }

                    }

                    if (mBallLeft - mBall.getSpeedX() > mBossRight_Right &&
                            mBallRight >mBossRight_Right &&
                            mBallLeft <mBossRight_Right  &&
                            mBallTop <mBossBottom_Right &&
                            mBallBottom>mBossTop_Right) {

                        mBall.setSpeedX(-mBall.getSpeedX());

                        if(!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft,mBall.getY(),5,mBallDamage,true );
                        } else {
                            boom1(mBallLeft,mBall.getY(), 5,mSizeUpDamage,true );
                        }

                    }
                } else {

                    if((mBall.getX() > mBossLeft_Right &&
                            mBall.getX() < mBossRight_Right &&
                            mBall.getY() > mBossTop_Right &&
                            mBall.getY() < mBossBottom_Right) ||

                            (mBallRight >mBossLeft_Right &&
                                    mBallLeft <mBossRight_Right  &&
                                    mBallTop <mBossBottom_Right &&
                                    mBallBottom >mBossBottom_Right) ||

                            (mBallRight >mBossLeft_Right &&
                                    mBallLeft <mBossRight_Right  &&
                                    mBallTop <mBossTop_Right &&
                                    mBallBottom >mBossTop_Right) ||

                            (mBallRight >mBossLeft_Right &&
                                    mBallLeft <mBossLeft_Right  &&
                                    mBallTop <mBossBottom_Right &&
                                    mBallBottom >mBossTop_Right) ||

                            (mBallRight > mBossRight_Right &&
                                    mBallLeft < mBossRight_Right &&
                                    mBallTop < mBossBottom_Right &&
                                    mBallBottom > mBossTop_Right)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            }
        }
    }

}
