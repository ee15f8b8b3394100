package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private TextView mLifeShowText;
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private float mBlockHeight;
    private float mBlockWidth;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mHomeSwitch;
    private volatile boolean mIsRunnable;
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
    private Boom1[] mBoom1 = new Boom1[150];
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private int mLife;
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {
    //패드와 벽,블럭과 Ball / Arrow / Skill 충돌 체크
    public void checkWallCollision() {
        // A wall only reflects the ball while it is moving toward that wall, so a ball still
        // overlapping the wall after reversing is not flipped back on the next frame.
        if (mBallLeft <= 0 && mBall.getSpeedX() <= 0.0f || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0.0f) {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0.0f) {
                boom1(mBallLeft, mBall.getY(), 1, false);
            } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0.0f) {
                boom1(mBallRight, mBall.getY(), 2, false);
            }
            if(mSound!=null){
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedX(-mBall.getSpeedX());
        }
        // The ceiling uses the same rule and only reflects while speedY is negative, that is,
        // moving up.
        if (mBallTop <= 0 && mBall.getSpeedY() < 0.0f) {
            boom1(mBall.getX(), mBallTop, 3, false);
            if(mSound!=null){
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedY(-mBall.getSpeedY());
        }
        // The 100-pixel margin lets the ball drop fully below the screen before a life is taken.
        if (mBallTop >= (mScreenHeight + 100)) {
            mLife--;
            // The view may only be changed on the UI thread, so the life text update is posted
            // there.
            EasyStage3_1_SurfaceView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                }
            });
            // The loop flag is cleared and the death switch set for the one-second pause. The
            // sleep blocks the calling thread, and an interrupt just ends the pause early.
            mIsRunnable = false;
            mDeathOrGameOverSwitch = true;
            if(mSound!=null){
                mSound.ballDeathSound(mSoundEffect);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // The loop resumes only if no dialog is open and home was not pressed; otherwise
            // mIsRunnable stays false after the pause.
            if (!mDialogState && !mHomeSwitch){ mIsRunnable = true; }
            mDeathOrGameOverSwitch = false;
            // Respawn at the horizontal centre, two thirds down the screen (height 1920 gives y
            // 1280). Both speeds are reversed, so a ball that was falling now moves upward.
            mBall.setX(mScreenWidth / 2);
            mBall.setY(mScreenHeight / 1.5f);
            mBall.setSpeedX(-mBall.getSpeedX());
            mBall.setSpeedY(-mBall.getSpeedY());
        }
    }
    public void checkPadCollision() {
        // colSpeed widens the hit window. A hit counts when the ball bottom is at or below the pad
        // top and was at or above it up to speedY * colSpeed earlier. With speedY 8 and colSpeed 3
        // that is 24 pixels.
        int colSpeed = 1;
        if (mItemState.getItemState_LengthUp()) {
            colSpeed = 10;
        } else if (mPadY_Location != 0) {
            colSpeed = 3;
        }
        if ((mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * colSpeed) <= mPadTop) && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
            boom1(mBall.getX(), mBallBottom, 5, false);
            if(mSound!=null){
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedY(-mBall.getSpeedY());
            // After the flip speedY is negative. It grows by (r - r/3) / 10 per bounce and is
            // clamped at -r. With radius 30 that is 2 per bounce, up to -30.
            if (mBall.getSpeedY() > -mBallRadius) {
                mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
            } else if (mBall.getSpeedY() < -mBallRadius) {
                mBall.setSpeedY(-mBallRadius);
            }
            // A ball centre left of getLeftSpeedSet is pushed left by r/3, with the speed limited
            // to 1.5r. With radius 30 that is 10 per bounce, capped at 45.
            if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                    mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                    mBall.setSpeedX(-(mBallRadius * 1.5f));
                }
            }
            // The mirror rule applies right of getRightSpeedSet.
            if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                    mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                    mBall.setSpeedX((mBallRadius * 1.5f));
                }
            }
        }
    }
    public void checkBlockCollision_Ball() {
        final Block left = getBlock(mBallLeft, mBall.getY()), top = getBlock(mBall.getX(), mBallTop), right = getBlock(mBallRight, mBall.getY()), bottom = getBlock(mBall.getX(), mBallBottom);
        if (!mItemState.getItemState_Meteor()) {
            if (left != null) {
                mBall.setSpeedX(-mBall.getSpeedX());
                left.setCollision(); //ball의 왼쪽이 block과 충돌했을때
                boom1(mBallLeft, mBall.getY(), 5, true);
            }
            if (top != null) {
                mBall.setSpeedY(-mBall.getSpeedY());
                top.setCollision(); //ball의 위쪽이 block과 충돌했을때
                boom1(mBall.getX(), mBallTop, 5, true);
            }
            if (right != null) {
                mBall.setSpeedX(-mBall.getSpeedX());
                right.setCollision(); //ball의 오른쪽이 block과 충돌했을때
                boom1(mBallRight, mBall.getY(), 5, true);
            }
            if (bottom != null) {
                mBall.setSpeedY(-mBall.getSpeedY());
                bottom.setCollision(); //ball의 아래쪽이 block과 충돌했을때
                boom1(mBall.getX(), mBallBottom, 5, true);
            }
        } else {
            // With meteor on, the ball keeps its speed and passes through. Only the first touching
            // side, checked left, top, right, bottom, is hit per frame.
            if (left != null) {
                left.setCollision(); //왼쪽 block과 충돌했을때
                boom2_1(mBall.getX(), mBall.getY());
            } else if (top != null) {
                top.setCollision(); //위쪽 block과 충돌했을때
                boom2_1(mBall.getX(), mBall.getY());
            } else if (right != null) {
                right.setCollision(); //오른쪽 block과 충돌했을때
                boom2_1(mBall.getX(), mBall.getY());
            } else if (bottom != null) {
                bottom.setCollision(); //아래쪽 block과 충돌했을때
                boom2_1(mBall.getX(), mBall.getY());
            }
        }
    }
    public void checkBlockCollision_Arrow() {
        for (Arrow arrow : mArrow) {
            // Only fired arrows are tested. The arrow is stopped on contact, but all four sides
            // are still checked in the same frame.
            if (arrow.getItemState_ArrowFire()) {
                Block left = getBlock(arrow.getLeft(), arrow.getY());
                Block top = getBlock(arrow.getX(), arrow.getTop());
                Block right = getBlock(arrow.getRight(), arrow.getY());
                Block bottom = getBlock(arrow.getX(), arrow.getBottom());
                if (left != null) {
                    arrow.setItemState_ArrowFire(false);
                    left.setCollision();
                    boom1(arrow.getLeft(), arrow.getY(), 5, true);
                }
                if (top != null) {
                    arrow.setItemState_ArrowFire(false);
                    top.setCollision();
                    boom1(arrow.getX(), arrow.getTop(), 5, true);
                }
                if (right != null) {
                    arrow.setItemState_ArrowFire(false);
                    right.setCollision();
                    boom1(arrow.getRight(), arrow.getY(), 5, true);
                }
                if (bottom != null) {
                    arrow.setItemState_ArrowFire(false);
                    bottom.setCollision();
                    boom1(arrow.getX(), arrow.getBottom(), 5, true);
                }
            }
        }
    }
    //skill1이 블록충돌체크
    public void checkBlockCollision_Skill1() {
        for (Skill1 skill : mSkill1) {
            if (skill.getSwitch()) {
                Block left = getBlock(skill.getLeft(), skill.getY());
                Block top = getBlock(skill.getX(), skill.getTop());
                Block right = getBlock(skill.getRight(), skill.getY());
                Block bottom = getBlock(skill.getX(), skill.getBottom());
                if (left != null) {
                    skill.setSwitch(false);
                    left.setCollision();
                    // Skill hits also call minusHard on top of setCollision.
                    left.minusHard();
                    boom1(skill.getLeft(), skill.getY(), 5, true);
                }
                if (top != null) {
                    skill.setSwitch(false);
                    top.setCollision();
                    top.minusHard();
                    boom1(skill.getX(), skill.getTop(), 5, true);
                }
                if (right != null) {
                    skill.setSwitch(false);
                    right.setCollision();
                    right.minusHard();
                    boom1(skill.getRight(), skill.getY(), 5, true);
                }
                if (bottom != null) {
                    skill.setSwitch(false);
                    bottom.setCollision();
                    bottom.minusHard();
                    boom1(skill.getX(), skill.getBottom(), 5, true);
                }
            }
        }
    }
    //skill2가 블록충돌체크
    public void checkBlockCollision_Skill2() {
        for (Block block : mBlockList) {
            if (block.getIsExist()) {
                // Rectangle overlap between each existing block and the pad; every overlapping
                // block is hit on each call.
                if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                    block.setCollision(); //pad의 skill2가 블럭과 충돌체크가 되었을때
                }
            }
        }
    }
    //좌표에 해당하는 존재하는 블럭 반환, 없으면 null
    private Block getBlock(float x, float y) {
        int num = (int) (x / mBlockWidth) + (int) (y / mBlockHeight);
        if (num >= 0 && 3 > num && mObjectList.size() > num && mObjectList.get(num) != null) {
            Block block = (Block) mObjectList.get(num);
            if (block.getIsExist()) return block;
            else return null;
        } else return null;
    }
    /**
     * Counts only blocks that still exist, so the result is 0 once all are cleared.
     */
    public int getBlockCount() {
        int blockCount = 0;
        for (Block block : mBlockList) {
            if (block.getIsExist()) {
                blockCount++;
            }
        }
        return blockCount;
    }
    public void boom1(float x, float y, int direction, boolean block) {
        // Only block hits play a sound and go through setItemPercent.
        if (block) {
            if(mSound!=null){
                mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
            }
            setItemPercent(x, y);
        }
        // Claims up to 15 idle Boom1 entries from the pool. If fewer are free, fewer are used.
        // Claimed entries are marked, so later calls skip them.
        int count = 0;
        for (Boom1 boom1 : mBoom1) {
            if (!boom1.getCollisionCheck()) {
                boom1.setLocationAndSpeedXY(x, y);
                boom1.setDirection(direction);
                boom1.setCollisionCheck(true);
                if (++count >= 15) break;
            }
        }
    }
    }
}
