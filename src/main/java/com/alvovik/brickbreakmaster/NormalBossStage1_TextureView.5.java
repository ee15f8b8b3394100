package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private Pad mPad;
    private NormalBoss1 mBoss;
    private Sound mSound;

    /**
     * Volatile so writes are visible across threads.
     */
    private volatile boolean mIsRunnable;

    private boolean mNormalBoss2_ClearSwitch;

    private boolean mSoundEffect, mHomeSwitch, mDialogState, mDeathOrGameOverSwitch;

    private int mLife;

    private int mPadY_Location;
    private int mBallDamage;
    private int mSizeUpDamage;

    private int mScreenWidth, mScreenHeight;

    private float mBallLeft, mBallTop, mBallRight, mBallBottom;

    private float mBossLeft, mBossTop, mBossRight, mBossBottom;

    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    private float mBallRadius;

    private TextView mLifeShowText;

    private ItemState mItemState = new ItemState();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // After the NormalBoss2 clear, unless LengthUp is active, mPadY_Location 1 moves the
            // pad up and 2 moves it down by radius/3 per call until the basic limits are reached.
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && (mPadTop > mPadBasicTopLimit)) {
                    mPadBasicTop -= mBallRadius / 3F;
                    mPadBasicBottom -= mBallRadius / 3F;
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3F;
                    mPadBasicBottom += mBallRadius / 3F;
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB() {
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        public void checkWallCollision() {
            // The speed sign checks stop a ball still past the edge on the next frame from being
            // flipped back outward.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            //Destroy ball
            if (mBallTop >= mScreenHeight + 100) {
                // A ball whose top is 100 px below the screen costs a life.
                mLife--;
                // The TextView is updated on the UI thread, not on this one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // The loop is paused while the 1 s sleep blocks this thread; it resumes only if
                // neither a dialog nor the home switch was set meanwhile.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!(mDialogState || mHomeSwitch)) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // Respawn at centre x and two thirds of the height, e.g. 1280 on a 1920 px screen,
                // with both speeds reversed.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5F);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            int UP = 1;
            if (mItemState.getItemState_LengthUp()) {//長度提升判別法
                UP = 10;
            } else if (mPadY_Location != 0) {
                UP = 3;
            }
            // The previous bottom is estimated as bottom minus speedY times UP, so a hit counts
            // only when the ball crossed the pad top this frame. The larger UP under LengthUp, or
            // while the pad moves vertically, widens that window so the ball does not slip past.
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * UP) <= mPadTop) {
                if ((mPadLeft <= mBallRight && mPadRight >= mBallLeft)) {
                    boom1(mBall.getX(), mBallBottom, 5, 0, false);

                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //球的速度修正
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A ball centre left of the pad's left zone is pushed left by radius/3, capped
                    // at 1.5 radius; with radius 30 that is 10 per hit and a limit of 45. A step
                    // may pass the limit and is clamped on a later hit.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * (3 / 2F)) {
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3F));
                        } else if (mBall.getSpeedX() < -mBallRadius * (3 / 2F)) {
                            mBall.setSpeedX(-mBallRadius * (3 / 2F));
                        }
                    }

                    // Mirror of the left zone for the right side of the pad.
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * (3 / 2F)) {
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3F));
                        } else if (mBall.getSpeedX() > mBallRadius * (3 / 2F)) {
                            mBall.setSpeedX(mBallRadius * (3 / 2F));
                        }
                    }
                }
            }
        }

        public void checkBossCollision_Ball() {
            //solidBall collision
            if (!mItemState.getItemState_Meteor()) {
                // Each face test needs the position one step back to lie outside that face, so
                // only the face crossed this frame reverses the ball.
                if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft &&
                        mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // SizeUp picks mSizeUpDamage over mBallDamage.
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }

                if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft &&
                        mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }

                if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft &&
                        mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }

                if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight &&
                        mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }

            } else {//Meteor State
                // A meteor ball never reflects; its centre inside the boss or any edge overlap
                // triggers boom2_1 on every call while it overlaps.
                if((mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() >
                        mBossTop && mBall.getY() < mBossBottom) || (mBallRight > mBossLeft &&
                        mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) ||
                        (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop &&
                                mBallBottom > mBossTop) || (mBallRight > mBossLeft && mBallLeft < mBossLeft &&
                        mBallTop < mBossBottom && mBallBottom > mBossTop) || (mBallRight > mBossRight &&
                        mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }
    }
}
