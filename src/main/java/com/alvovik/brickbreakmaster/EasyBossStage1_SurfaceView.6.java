package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyBossStage1_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    /*
     * Game view of the boss stage. Checks the ball against the pad, and the ball,
     * the arrows and the skill shots against the boss area.
     */
    class GameView extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void checkPadCollision() {
            // The multiplier stretches the look-back window of the crossing test below. LengthUp
            // takes precedence with 10, then any nonzero mPadY_Location gives 3, else 1.
            int speed = 1;
            if (mItemState.getItemState_LengthUp())
                speed = 10;
            else if (mPadY_Location != 0) {
                speed = 3;
            }
            // The bottom must be at or past the pad top now, and at or above it one scaled step
            // back. With speedY 4 and multiplier 3, a bottom up to 12 below the pad top still
            // bounces.
            if (mBallBottom >= mPadTop
                    && mBallBottom - mBall.getSpeedY() * speed <= mPadTop
                    && mPadLeft <= mBallRight
                    && mPadRight >= mBallLeft) {
                // The pad hit passes zero damage and false, unlike the boss hits.
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
                // After the flip, each hit adds upward speed of (r - r/3)/10, which is r/15. With
                // radius 30 that is 2 per hit until speedY reaches -30; anything faster is clamped
                // back to -r.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3f) / 10f);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // A hit left of the pad's left set point pushes speedX left by r/3, capped at
                // -1.5r. A single step can pass the cap; only the next hit clamps it.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3f);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3f);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
        public void checkBossCollision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                // A bottom-edge hit needs the ball's top one step back below the boss bottom and
                // the ball now straddling that edge. The other three edges mirror this.
                if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                // These edge tests are independent ifs, so a corner overlap can reverse both axes
                // and call boom1 twice in one frame.
                if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            }else {
                // With Meteor the ball never bounces. boom2_1 runs on every frame in which the
                // ball overlaps the boss area.
                if (mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom
                        || mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom
                        || mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop
                        || mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop
                        || mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop
                ) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }
        public void checkBossCollision_Arrow() {
            // Every slot must hold an Arrow, because a null element throws here. The flag is
            // checked once per arrow, so an arrow overlapping two edges triggers boom1 for each of
            // them in that frame.
            for (Arrow arrow: mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    // Unlike the ball, arrows have no previous-position test, so any straddle of
                    // an edge counts.
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossRight && arrow.getTop() < mBossBottom && arrow.getBottom() > mBossBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossRight && arrow.getTop() < mBossTop && arrow.getBottom() > mBossTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossLeft && arrow.getTop() < mBossBottom && arrow.getBottom() > mBossTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossRight && arrow.getLeft() < mBossRight && arrow.getTop() < mBossBottom && arrow.getBottom() > mBossTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }
        public void checkBossCollision_Skill1() {
            // mSkill1 has no initializer and must be assigned before this runs. Its elements
            // follow the same one-check, several-hits rule as the arrows.
            for (Skill1 skill1: mSkill1) {
                if (skill1.getSwitch()) {
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossRight && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossBottom) {
                        boom1(skill1.getX(), skill1.getTop(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossRight && skill1.getTop() < mBossTop && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getX(), skill1.getBottom(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossLeft && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getRight(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossRight && skill1.getLeft() < mBossRight && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getLeft(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                }
            }
        }
    }
    private Ball mBall;
    private Pad mPad;
    private Sound mSound;
    private boolean mSoundEffect;
    private ItemState mItemState = new ItemState();
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;
    private float mBallLeft;
    private float mBallRight;
    private float mBallBottom;
    private float mBallTop;
    private float mBallRadius;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private int mBallDamage;
    private int mSizeUpDamage;
    private int mArrowDamage;
    private int mSkill1_Damage;
    private int mPadY_Location;
    private float mBossTop;
    private float mBossBottom;
    private float mBossLeft;
    private float mBossRight;
}
