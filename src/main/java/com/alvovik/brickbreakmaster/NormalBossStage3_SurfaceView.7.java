package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private float mBallBottom;
    private int mBallDamage;
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBossBodyBottom;
    private float mBossBodyLeft;
    private float mBossBodyRight;
    private float mBossBodyTop;
    private float mBossHeadBottom;
    private float mBossHeadLeft;
    private float mBossHeadRight;
    private float mBossHeadTop;
    private int mSizeUpDamage;

    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        // Bounces the ball off the boss's body and head; with the meteor item the ball passes through instead.
        public void checkBossCollision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                // The ball has already moved this frame, so subtracting the speed gives its
                // position one step earlier. Y grows downward. This fires only when the top was
                // below the body's bottom edge and now straddles it. Example: speedY -10, top 295,
                // bottom edge 300 gives an earlier top of 305, so the ball crossed upward.
                if (mBallTop - mBall.getSpeedY() > mBossBodyBottom && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // A size-up ball deals mSizeUpDamage instead of mBallDamage. Every bounce
                    // branch below makes the same choice.
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                }
                // This is the mirror case: the bottom was above the top edge one step ago and now
                // straddles it. The hit effect is placed at mBallBottom, the side that touched.
                if (mBallBottom - mBall.getSpeedY() < mBossBodyTop && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyTop && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                }

                // Horizontal hits use the same earlier-position test on X. It runs independently
                // of the vertical checks, so a corner hit can flip both speeds in one call.
                if (mBallRight - mBall.getSpeedX() < mBossBodyLeft && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyLeft && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                }
                if (mBallLeft - mBall.getSpeedX() > mBossBodyRight && mBallRight > mBossBodyRight && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                }
            } else {
                // With meteor there is no bounce and no check of the earlier position. The effect
                // fires on every frame that the centre is inside or the ball straddles any edge.
                if ((mBall.getX() > mBossBodyLeft && mBall.getX() < mBossBodyRight && mBall.getY() > mBossBodyTop && mBall.getY() < mBossBodyBottom) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyBottom) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyTop && mBallBottom > mBossBodyTop) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyLeft && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) || (mBallRight > mBossBodyRight && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop))
                    boom2_1(mBall.getX(), mBall.getY());
            }

            // The head is tested after the body with the same rules. A ball touching both shapes
            // is handled by each of them.
            if (!mItemState.getItemState_Meteor()) {
                if (mBallTop - mBall.getSpeedY() > mBossHeadBottom && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                }
                if (mBallBottom - mBall.getSpeedY() < mBossHeadTop && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadTop && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                }

                if (mBallRight - mBall.getSpeedX() < mBossHeadLeft && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadLeft && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                }
                if (mBallLeft - mBall.getSpeedX() > mBossHeadRight && mBallRight > mBossHeadRight && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                }
            } else {
                if ((mBall.getX() > mBossHeadLeft && mBall.getX() < mBossHeadRight && mBall.getY() > mBossHeadTop && mBall.getY() < mBossHeadBottom) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadBottom) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadTop && mBallBottom > mBossHeadTop) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadLeft && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) || (mBallRight > mBossHeadRight && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop))
                    boom2_1(mBall.getX(), mBall.getY());
            }
        }
    }
}
