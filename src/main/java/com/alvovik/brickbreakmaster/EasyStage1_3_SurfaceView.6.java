package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

//======스테이지1-3======
public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth, mScreenHeight, mLife;
    private Ball mBall;
    private Pad mPad;
    private int mPadY_Location;
    private Sound mSound;
    private boolean mDeathOrGameOverSwitch, mSoundEffect, mDialogState, mHomeSwitch;
    /**
     * This is volatile because it is set and read from both the game loop and other threads.
     */
    private volatile boolean mIsRunnable;
    private float mBlockWidth, mBlockHeight, mBallRadius, mPadLeft, mPadRight, mPadTop, mPadBottom, mBallLeft, mBallRight, mBallTop, mBallBottom;
    private TextView mLifeShowText;

    /**
     * The loops dereference every slot of this array, mArrow and mSkill1, so each slot must be
     * filled before collision checks run.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private Skill1[] mSkill1;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void checkWallCollision() {
            // Requiring the speed to point into the wall keeps a ball that is still past the edge
            // from flipping back and forth every frame.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) { //바운드
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) { //바운드
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball is lost only once its top is 100 px below the screen.
            if (mBallTop >= mScreenHeight + 100) { //공 인생 체크
                mLife--;
                // The TextView may only be changed on the UI thread. The runnable reads mLife when
                // it runs.
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // The loop pauses for one second, then resumes only if no dialog is open and home
                // was not pressed.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                //공을 다시 배치하고 방향 전환
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / (float) 1.5);
                // Both speeds are reversed, so the ball that was falling leaves the respawn point
                // moving upward.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            //공 속도에 곱해서 패드 윗면 통과 여부를 판정하는 배수
            int speedFactor = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            // The ball counts as landing only if its bottom is past the pad top now but was above
            // it within speedFactor frames of travel. With speedY 12 and factor 3, a bottom up to
            // 36 px below the pad top still bounces.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedFactor <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) { //조건들은 다제거하지 말기!
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
                //bounce the ball back up
                if (mBall.getSpeedY() > -mBallRadius) //공 속도 제한
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                //공 속도에 따른 패드의 반동 구현
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) //좌측 끝 닿을때 반동
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);

                // This mirrors the left-end kick for the right part of the pad.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) //우측 끝 닿을때 반동
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
            }

        }

        public void checkBlockCollision_Ball() {

            Block leftBlock = getBlock(mBallLeft, mBall.getY());
            Block topBlock = getBlock(mBall.getX(), mBallTop);
            Block rightBlock = getBlock(mBallRight, mBall.getY());
            Block bottomBlock = getBlock(mBall.getX(), mBallBottom);
            // Each probe is handled on its own, so one frame can hit several blocks. In meteor
            // mode the speed is kept, so the ball passes through.
            if (leftBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                leftBlock.setCollision();
                if (!mItemState.getItemState_Meteor())//메테오가 아닐때 쓰는거
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2(mBallLeft, mBall.getY());
            }
            if (topBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                topBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else boom2(mBall.getX(), mBallTop);
            }
            if (rightBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                rightBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else boom2(mBallRight, mBall.getY());
            }
            if (bottomBlock != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                bottomBlock.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2(mBall.getX(), mBallBottom);
            }
        }

        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {

                    Block leftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    Block topBlock = getBlock(arrow.getX(), arrow.getTop());
                    Block rightBlock = getBlock(arrow.getRight(), arrow.getY());
                    Block bottomBlock = getBlock(arrow.getX(), arrow.getBottom());


                    // The arrow is switched off, but the remaining probes in this pass can still
                    // hit other blocks.
                    if (leftBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        leftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (topBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        topBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (rightBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        rightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottomBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        bottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {

                    Block leftBlock = getBlock(skill.getLeft(), skill.getY());
                    Block topBlock = getBlock(skill.getX(), skill.getTop());
                    Block rightBlock = getBlock(skill.getRight(), skill.getY());
                    Block bottomBlock = getBlock(skill.getX(), skill.getBottom());


                    // As with arrows, the remaining probes in this pass still count after the
                    // skill is switched off.
                    if (leftBlock != null) {
                        skill.setSwitch(false);
                        leftBlock.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (topBlock != null) {
                        skill.setSwitch(false);
                        topBlock.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (rightBlock != null) {
                        skill.setSwitch(false);
                        rightBlock.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (bottomBlock != null) {
                        skill.setSwitch(false);
                        bottomBlock.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                // Every existing block that overlaps the pad rectangle is hit again on each call.
                if (block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                    block.setCollision();
                }
            }
        }

        //좌표에 있는 블럭 찾기 (한 줄에 5개)
        private Block getBlock(float getBallX, float getBallY) {
            int i;
            float ball_x = getBallX / mBlockWidth;
            float ball_y = getBallY / mBlockHeight;

            // Blocks sit five to a row, so the index is column + row * 5. With a block size of
            // 100x40, the point (250, 90) gives column 2 and row 2, which is index 12.
            i = (int) ball_x + (int) ball_y * 5;

            // A point on or past either side wall never hits a block. Only indices 0 to 49 that
            // exist in mObjectList and are non-null are looked up, and those entries are cast to
            // Block.
            if (getBallX >= mScreenWidth || getBallX <= 0 || i < 0 || 50 <= i || mObjectList.size() <= i || mObjectList.get(i) == null)
                return null;
            Block block = (Block) mObjectList.get(i);
            if (block.getIsExist())
                return block;
            return null;
        }

        //블럭이 몇개 존재하는지 확인
        public int getBlockCount() {
            int count = 0;
            for (Block b : mBlockList) if (b.getIsExist()) count++;
            return count;
        }

        //터지는 이펙트, 최대 15개 활성화
        public void boom1(float x, float y, int direction, boolean collisionCheck) {
            // Only block hits play the hit sound and roll for an item drop.
            if (collisionCheck) {
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                //아이템이 블럭과 충돌시 등장할 확률 여기 있다
                setItemPercent(x, y);
            }


            int BOOM_number = 0;
            // This activates up to 15 idle effects from the pool of 150 at the same point. If
            // fewer are idle, fewer start.
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    BOOM_number++;
                }
                if (BOOM_number >= 15)
                    break;
            }
        }
    }
}
