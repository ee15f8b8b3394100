package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;
    private boolean mHomeSwitch;
    private boolean mDialogState;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mBossTop;
    private float mBossLeft;
    private float mBossBottom;
    private float mBossRight;
    private float mBossTop_Left;
    private float mBossLeft_Left;
    private float mBossBottom_Left;
    private float mBossRight_Left;
    private float mBossTop_Right;
    private float mBossLeft_Right;
    private float mBossBottom_Right;
    private float mBossRight_Right;
    private int mPadY_Location;
    private ItemState mItemState = new ItemState();
    private int mLife;
    private Ball mBall;
    private HardBoss2 mBoss;
    private HardBoss2_Attack3 mBossAttack3_Left;
    private HardBoss2_Attack3 mBossAttack3_Right;
    private Pad mPad;
    private TextView mLifeShowText;
    private Sound mSound;
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;
    private boolean mSoundEffect;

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

            if (!mItemState.getItemState_LengthUp()) {
                // mPadY_Location 1 moves the pad up and 2 moves it down, radius/3 per call, within
                // the limits. This is skipped while the length-up item is active.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB() {
            // Only one set of bounds is refreshed. The other set keeps its last values.
            if (mBoss.getSwitch()) {
                mBossLeft = mBoss.getLeft();
                mBossTop = mBoss.getTop();
                mBossRight = mBoss.getRight();
                mBossBottom = mBoss.getBottom();
            } else {
                mBossLeft_Left = mBossAttack3_Left.getLeft();
                mBossTop_Left = mBossAttack3_Left.getTop();
                mBossRight_Left = mBossAttack3_Left.getRight();
                mBossBottom_Left = mBossAttack3_Left.getBottom();

                mBossLeft_Right = mBossAttack3_Right.getLeft();
                mBossTop_Right = mBossAttack3_Right.getTop();
                mBossRight_Right = mBossAttack3_Right.getRight();
                mBossBottom_Right = mBossAttack3_Right.getBottom();
            }
        }

        public void checkWallCollision() {
            // Reflects only while moving toward the wall, so a ball still overlapping it is not
            // flipped back each frame.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                mBall.setSpeedX(-(mBall.getSpeedX()));
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-(mBall.getSpeedY()));
            }

            // The ball is lost only 100 px below the screen. The life count and the ball speeds
            // are kept across the reset.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The TextView must be updated on the UI thread.
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    // Blocks the calling thread for one second before the ball comes back.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // The loop resumes only if no dialog is open and the home switch is off.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / (float) 1.5);
                mBall.setSpeedX(-(mBall.getSpeedX()));
                mBall.setSpeedY(-(mBall.getSpeedY()));
            }
        }

        public void checkPadCollision() {
            // Tolerance factor for detecting the ball crossing the pad's top edge
            int k = 1;
            if (mItemState.getItemState_LengthUp()) {
                k = 10;
            } else if (mPadY_Location != 0) {
                k = 3;
            }
            // Counts a hit only when the ball bottom has just crossed the pad top: it is at or
            // below it now, and k steps of speed ago it was at or above it. Example: top 500,
            // bottom 505, speedY 10, k 3 gives 475, so it hits; with k 1 it still hits at 495.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * k <= mPadTop) {
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                    boom1(mBall.getX(), mBallBottom, 5, 0, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    mBall.setSpeedY(-(mBall.getSpeedY()));
                    // speedY is now negative, moving up. Each hit adds (2/3 radius)/10 more upward
                    // speed, capped at -radius. Example: radius 30 adds -2 per hit, up to -30.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }
                    // The ball centre at or left of getLeftSpeedSet() pushes it left by radius/3,
                    // capped at -1.5 radius. Example: radius 30 gives -10 per hit, down to -45.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
    }
}
