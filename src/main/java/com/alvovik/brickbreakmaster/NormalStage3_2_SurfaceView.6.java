package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private float mBlockHeight;
    private ArrayList<Block> mBlockList;
    private float mBlockWidth;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mHomeSwitch;
    /**
     * Volatile because it is written here and read by another thread.
     */
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private int mScreenHeight;
    private int mScreenWidth;
    private Sound mSound;
    private boolean mSoundEffect;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        public void checkWallCollision() {//벽 충돌
            // The speed-sign check stops a ball that is still past the edge on the next frame from
            // flipping back. The third argument to boom1 is 1 for the left wall, 2 for the right
            // wall, 3 for the top and 5 for the pad and blocks.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball counts as lost once its top is 100 below the screen. mLife is not checked
            // for zero here.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // The TextView must be changed on the UI thread, not the thread running this
                // check.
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
                    // Blocks the calling thread for one second while paused. An interrupt is
                    // ignored.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Play resumes only if no dialog is open and the home switch is off.
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // Negating both speeds sends the falling ball back upward from its reset point,
                // 2/3 down the screen.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }//end wall collision

        public void checkPadCollision() {//Pad와의 충돌
            int reach;//속도 따라다니기용
            if (mItemState.getItemState_LengthUp()) reach = 10;
            else if (mPadY_Location != 0) reach = 3;
            else reach = 1;

            // A hit needs the ball's bottom to be at or below the pad top now, and at or above it
            // speedY * reach earlier. So the ball only bounces when it crosses from above. A
            // larger reach widens the window: with speedY 8 and reach 3, up to 24 below the pad
            // top still counts.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * reach <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // After the flip speedY is upward (negative). Each pad hit speeds it up by radius
                // / 15 until it reaches -radius, where it is clamped. With radius 30 that is -2
                // per hit, capped at -30.
                if (mBall.getSpeedY() > -mBallRadius) {//최소속도
                    mBall.setSpeedY(mBall.getSpeedY() - (((mBallRadius - (mBallRadius / 3)) / 10)));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }//end else if

                // A hit left of the pad's left threshold pushes the ball left by radius / 3 per
                // hit. Because the step is applied before checking, it can pass -1.5 * radius by
                // less than one step; the next such hit clamps it back.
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
            }//end if
        }//end pad collision

        public void checkBlockCollision_Ball() {//Block과 충돌 공
            // All four edges are probed independently. Hits on opposite sides flip the same axis
            // twice, which cancels it. With Meteor the ball does not bounce, but blocks are still
            // hit.
            Block checkLeftBlock = getBlock(mBallLeft, mBall.getY());
            Block checkTopBlock = getBlock(mBall.getX(), mBallTop);
            Block checkRightBlock = getBlock(mBallRight, mBall.getY());
            Block checkBottomBlock = getBlock(mBall.getX(), mBallBottom);

            if (checkLeftBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                checkLeftBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2_1(mBallLeft, mBall.getY());
            }
            if (checkTopBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                checkTopBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else boom2_1(mBall.getX(), mBallTop);

            }
            if (checkRightBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                checkRightBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else boom2_1(mBallRight, mBall.getY());
            }
            if (checkBottomBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                checkBottomBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }//end checkBlockCollision_Ball

        public void checkBlockCollision_Arrow() {//Arrow와 Block 충돌
            // Every array slot must be non-null. An arrow stops on its first hit, but since all
            // four probes were taken first, it can hit up to four blocks in one frame.
            for (Arrow aArrow : mArrow) {
                if (aArrow.getItemState_ArrowFire()) {
                    Block checkLeftBlock = getBlock(aArrow.getLeft(), aArrow.getY());
                    Block checkTopBlock = getBlock(aArrow.getX(), aArrow.getTop());
                    Block checkRightBlock = getBlock(aArrow.getRight(), aArrow.getY());
                    Block checkBottomBlock = getBlock(aArrow.getX(), aArrow.getBottom());

                    if (checkLeftBlock != null) {
                        aArrow.setItemState_ArrowFire(false);
                        checkLeftBlock.setCollision();
                        boom1(aArrow.getLeft(), aArrow.getY(), 5, true);
                    }
                    if (checkTopBlock != null) {
                        aArrow.setItemState_ArrowFire(false);
                        checkTopBlock.setCollision();
                        boom1(aArrow.getX(), aArrow.getTop(), 5, true);
                    }

                    if (checkRightBlock != null) {
                        aArrow.setItemState_ArrowFire(false);
                        checkRightBlock.setCollision();
                        boom1(aArrow.getRight(), aArrow.getY(), 5, true);
                    }

                    if (checkBottomBlock != null) {
                        aArrow.setItemState_ArrowFire(false);
                        checkBottomBlock.setCollision();
                        boom1(aArrow.getX(), aArrow.getBottom(), 5, true);
                    }
                }//end if
            }
        }//end checkBlockCollision_Arrow

        public void checkBlockCollision_Skill1() {//Skill1과 Block 충돌
            // Same rules as the arrow check; every slot of mSkill1 must be non-null.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block checkLeftBlock = getBlock(skill1.getLeft(), skill1.getY());
                    Block checkTopBlock = getBlock(skill1.getX(), skill1.getTop());
                    Block checkRightBlock = getBlock(skill1.getRight(), skill1.getY());
                    Block checkBottomBlock = getBlock(skill1.getX(), skill1.getBottom());


                    if (checkLeftBlock != null) {
                        skill1.setSwitch(false);
                        checkLeftBlock.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (checkTopBlock != null) {
                        skill1.setSwitch(false);
                        checkTopBlock.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (checkRightBlock != null) {
                        skill1.setSwitch(false);
                        checkRightBlock.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (checkBottomBlock != null) {
                        skill1.setSwitch(false);
                        checkBottomBlock.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }//end if
            }
        }

        public void checkBlockCollision_Skill2() {//Skill2와 block충돌
            // Any existing block whose rectangle overlaps the pad rectangle, edges included, is
            // hit.
            for (Block aBlockList : mBlockList) {
                if (aBlockList.getIsExist()) {
                    if (aBlockList.getBottom() >= mPadTop)//아래 블록위치와 패드의 맨위영역 비교
                        if (aBlockList.getRight() >= mPadLeft)//우측 블록위치와 패드의 좌측영역 비교
                            if (aBlockList.getLeft() <= mPadRight)//좌측 블록위치와 패드의 우측영역 비교
                                if (aBlockList.getTop() <= mPadBottom)//위측 블록위치와 패드의 아래측영역 비교
                                    aBlockList.setCollision();
                }//end if
            }//end foreach
        }//end checkBlockCollision_Skill2

        /**
         * Maps a point to a cell of a 10-column grid: column + row * 10. For example, with a block
         * width of 108 and a height of 40, the point (250, 90) gives 2 + 2 * 10 = 22. Points on or
         * beyond the left and right screen edges, cells outside 0..99, indexes past the list and
         * null slots all return null. Any non-null entry in range is cast to Block.
         */
        private Block getBlock(float x, float y) {//좌표가 가리키는 칸(가로 10칸)의 Block을 찾아 존재하면 반환
            int location = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 10;
            if (x >= mScreenWidth || x <= 0 || location < 0 || 100 <= location || mObjectList.size() <= location || mObjectList.get(location) == null)
                return null;
            Block block = (Block) mObjectList.get(location);
            if (block.getIsExist()) return block;
            else return null;
        }//end getBlock

        public int getBlockCount() {
            int count = 0;
            for (Block aBlock : mBlockList)
                if (aBlock.getIsExist()) count++;
            return count;
        }
    }//end GameView
}//end class
