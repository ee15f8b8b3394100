package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class EasyStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private Pad mPad;
    private Boom1[] mBoom1 = new Boom1[150];
    private Sound mSound;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];

    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private  float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mBlockWidth, mBlockHeight, mBallRadius;
    private int mScreenWidth, mScreenHeight, mPadY_Location, mLife;
    private Random mRan = new Random();
    private TextView mLifeShowText;
    private volatile boolean mIsRunnable;
    private boolean mSoundEffect, mDialogState;
    private boolean mDeathOrGameOverSwitch, mHomeSwitch;

    private Skill1[] mSkill1;


    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkPadCollision() {

            int mItemBallSpeed;
            // 공의 이전 위치를 더 멀리 잡아 더 이른 시점에 충돌체크(통과 방지)
            if (mItemState.getItemState_LengthUp()) {
                mItemBallSpeed = 10;
            }
            else {
                // 패드가 상단에 위치한 경우 3배로 늘려 충돌체크
                if (mPadY_Location != 0) {
                    mItemBallSpeed = 3;
                } else {
                    mItemBallSpeed = 1;
                }
            }
            // The previous bottom is estimated as current bottom minus speedY times the
            // multiplier. With speedY 8 and multiplier 3, a hit counts if the bottom was up to 24
            // px above the pad top, so a fast ball cannot skip the pad in one frame.
            if (mBallBottom >= mPadTop  && mBallBottom - (mBall.getSpeedY() * mItemBallSpeed) <= mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                // After the flip, upward speed grows by (2/3 radius)/10 per hit and is capped at
                // the radius. With radius 30 the step is 2, so -10 becomes -12 and -35 is clamped
                // to -30.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // If the ball centre is left of the pad's left zone it is pushed left by radius/3
                // per hit, up to 1.5 radius. With radius 30 the step is 10 and the cap is 45.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                // This mirrors the left zone for the right side of the pad.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if(mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
        public void checkWallCollision() {
            // The ball reverses only while it is moving toward the wall, so a ball still
            // overlapping after a bounce is not flipped back into it.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else  if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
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
            // The ball is lost once its top is 100 px below the screen.
            if (mBallTop >= mScreenHeight + 100) {
                mLife --;
                // The TextView must be updated on the UI thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        String[] LifeText = {getString(R.string.LifeShow, mLife)};
                        mLifeShowText.setText(LifeText[0]);
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                // This blocks the calling thread for one second while mIsRunnable is false. Play
                // resumes only if no dialog is open and home was not pressed.
                try { Thread.sleep(1000); } catch (InterruptedException e) {}
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth/2);
                // The ball restarts at screen centre, two thirds of the way down, with both speeds
                // reversed so it heads back up.
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        private Block getBlock(float x, float y) {
            int count = (int)(x / mBlockWidth);
            int row = (int) (y / mBlockHeight);
            // Index assumes two blocks per row: x at 1.5 block widths and y at 2.2 block heights
            // give count 1, row 2, index 1 + 2*2 = 5. Only indices 0 to 9 are used, and a point at
            // or beyond either screen edge never hits a block.
            int index = count + (row * 2);
            if (x >= mScreenWidth || x <= 0 || index < 0 || 10 <= index || mObjectList.size() <= index || mObjectList.get(index) == null) {
                return null;
            }
            // The cast relies on entries 0 to 9 of mObjectList being Block instances.
            Block block = (Block) mObjectList.get(index);
            if (block.getIsExist()) {
                return block;
            }
            return null;
        }
        public void checkBlockCollision_Ball() {
            // Each side is probed separately, so one ball can hit up to four blocks in a frame. If
            // opposite probes both hit, the speed on that axis flips twice and ends unchanged.
            Block mLeftBlock = getBlock(mBallLeft, mBall.getY());
            Block mTopBlock = getBlock(mBall.getX(), mBallTop);
            Block mRightBlock = getBlock(mBallRight, mBall.getY());
            Block mBottomBlock = getBlock(mBall.getX(), mBallBottom);

            // 메테오 상태에서는 공이 튕기지 않고 블럭을 관통한다.
            if (mLeftBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mLeftBlock.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (mTopBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mTopBlock.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (mRightBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mRightBlock.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (mBottomBlock != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mBottomBlock.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
                else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }
        public void checkBlockCollision_Arrow() {
            // 발사된 화살이 블럭과 충돌하면 화살의 발사 상태를 해제
            Block mLeftBlock, mTopBlock, mRightBlock, mBottomBlock;
            // The fire flag is cleared after the probes are taken, so one arrow can still hit
            // several blocks in the same frame.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    mLeftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    mTopBlock = getBlock(arrow.getX(), arrow.getTop());
                    mRightBlock = getBlock(arrow.getRight(), arrow.getY());
                    mBottomBlock = getBlock(arrow.getX(), arrow.getBottom());
                    if (mLeftBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        mLeftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (mTopBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        mTopBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (mRightBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        mRightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (mBottomBlock != null) {
                        arrow.setItemState_ArrowFire(false);
                        mBottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }
        public void checkBlockCollision_Skill1() {
            Block mLeftBlock, mTopBlock, mRightBlock, mBottomBlock;
            // Same rule as arrows: a hit turns the skill off, but the other probes from this frame
            // still apply.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    mLeftBlock = getBlock(skill.getLeft(), skill.getY());
                    mTopBlock = getBlock(skill.getX(), skill.getTop());
                    mRightBlock = getBlock(skill.getRight(), skill.getY());
                    mBottomBlock = getBlock(skill.getX(), skill.getBottom());
                    if (mLeftBlock != null) {
                        skill.setSwitch(false);
                        mLeftBlock.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (mTopBlock != null) {
                        skill.setSwitch(false);
                        mTopBlock.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (mRightBlock != null) {
                        skill.setSwitch(false);
                        mRightBlock.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (mBottomBlock != null) {
                        skill.setSwitch(false);
                        mBottomBlock.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }
        public void checkBlockCollision_Skill2() {
            // Removes every existing block whose rectangle overlaps the pad.
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }
        public int getBlockCount() {
            int count = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }
        public void boom1(float x, float y, int direction, boolean sound) {
            // Only block hits pass true. That plays one of three random hit sounds and gives a
            // chance to drop an item at the hit point.
            if (sound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            // 비어 있는 폭발 효과를 최대 15개까지 활성화
            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        }
    }


}
