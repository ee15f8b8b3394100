package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class EasyStage2_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //flag
    private volatile boolean mIsRunnable;
    private boolean mSoundEffect, mDialogState, mDeathOrGameOverSwitch, mHomeSwitch;

    private TextView mLifeShowText;
    private int mScreenWidth, mScreenHeight, mLife, mPadY_Location;

    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;

    private float mBlockWidth, mBlockHeight;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;

    private Pad mPad;
    private Ball mBall;

    private Sound mSound;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkWallCollision() {
            // Direction is checked too, so a ball still overlapping a wall after its flip is not
            // flipped back.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());  // 벽과 충돌시 x값의 방향 전환
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());    // 천장과 충돌시 y값의 방향 전환
            }

            // The ball is lost once its top is 100 below the screen. The loop stops and this
            // thread sleeps one second. The loop resumes only if no dialog is open and home was
            // not pressed.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // The TextView may only be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }


                // dialog가 활성화 되었거나 홈 버튼을 눌렀을때 대기 상태
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / (float) 1.5);

                // The ball was falling, so reversing both speeds makes it restart upward.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            int speedFactor;

            // A longer pad or a raised pad widens the landing window with a larger speedFactor.
            if (mItemState.getItemState_LengthUp()) speedFactor = 10;
            else if (mPadY_Location != 0) speedFactor = 3;
            else speedFactor = 1;

            // The ball counts as landing only if its bottom crossed the pad top since the last
            // step. That is, the bottom is now at or below the pad top, and the bottom minus
            // speedY * speedFactor is at or above it. With speedY 8 and speedFactor 3, a bottom up
            // to 24 past the pad top still counts.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedFactor <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // Control the Y direction according to the collision position.
                //충돌 위치에 따라 Y방향을 조절.
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                //Calculate according to ball direction and pad movement direction.
                //공의 방향 및 패드의 이동 방향에 따라 계산.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        public void checkBlockCollision_Ball() {
            Block ballLeft = getBlock(mBallLeft, mBall.getY());
            Block ballTop = getBlock(mBall.getX(), mBallTop);
            Block ballRight = getBlock(mBallRight, mBall.getY());
            Block ballBottom = getBlock(mBall.getX(), mBallBottom);

            // Each of the four edge points is checked on its own. Opposite hits in one step flip
            // the speed twice and leave it unchanged. With Meteor active the ball breaks blocks
            // without bouncing.
            if (ballLeft != null) {
                if (!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());
                ballLeft.setCollision();

                if (!mItemState.getItemState_Meteor()) boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2_1(mBallLeft, mBall.getY());
            }

            if (ballTop != null) {
                if (!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());
                ballTop.setCollision();

                if (!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallTop, 5, true);
                else boom2_1(mBall.getX(), mBallTop);
            }

            if (ballRight != null) {
                if (!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());
                ballRight.setCollision();

                if (!mItemState.getItemState_Meteor()) boom1(mBallRight, mBall.getY(), 5, true);
                else boom2_1(mBallRight, mBall.getY());
            }

            if (ballBottom != null) {
                if (!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());
                ballBottom.setCollision();

                if (!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }

        public void checkBlockCollision_Arrow() {
            // Every slot of mArrow is dereferenced, so none may be null. The fire flag is cleared
            // on a hit, but all four points are still checked, so one arrow can break up to four
            // blocks in one step.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block arrowLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block arrowTop = getBlock(arrow.getX(), arrow.getTop());
                    Block arrowRight = getBlock(arrow.getRight(), arrow.getY());
                    Block arrowBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (arrowLeft != null) {
                        arrow.setItemState_ArrowFire(false);
                        arrowLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if (arrowTop != null) {
                        arrow.setItemState_ArrowFire(false);
                        arrowTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if (arrowRight != null) {
                        arrow.setItemState_ArrowFire(false);
                        arrowRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if (arrowBottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        arrowBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // mSkill1 and each of its entries must be non-null.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block skillLeft = getBlock(skill1.getLeft(), skill1.getY());
                    Block skillTop = getBlock(skill1.getX(), skill1.getTop());
                    Block skillRight = getBlock(skill1.getRight(), skill1.getY());
                    Block skillBottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (skillLeft != null) {
                        skill1.setSwitch(false);
                        skillLeft.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }

                    if (skillTop != null) {
                        skill1.setSwitch(false);
                        skillTop.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }

                    if (skillRight != null) {
                        skill1.setSwitch(false);
                        skillRight.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }

                    if (skillBottom != null) {
                        skill1.setSwitch(false);
                        skillBottom.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    // Any existing block overlapping the pad's vertical and horizontal span is
                    // destroyed.
                    if (block.getBottom() >= mPadTop && (block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)) {
                        block.setCollision();
                    }
                }
            }
        }

        private Block getBlock(float x, float y) {
            int index;

            // Blocks are addressed as a grid ten columns wide, so index is column + row * 10. For
            // example, with mBlockWidth 100 and mBlockHeight 50, the point (250, 120) gives 2 + 2
            // * 10 = 22. The casts truncate toward zero.
            index = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 10;

            // A column past 9 would wrap into the next row's first slots, so points on or beyond
            // either side edge never hit a block.
            if (x >= mScreenWidth || x <= 0 || index < 0) return null;

            // Only the first 200 slots (20 rows) can be blocks. Any non-null entry in that range
            // is cast to Block, so those slots must hold Block objects.
            if (200 > index && mObjectList.size() > index && mObjectList.get(index) != null) {
                Block block = (Block) mObjectList.get(index);

                if (block.getIsExist()) return block;
                else return null;
            } else
                return null;
        }

        public int getBlockCount() {
            int count = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) count++;
            }

            return count;
        }
    }
}
