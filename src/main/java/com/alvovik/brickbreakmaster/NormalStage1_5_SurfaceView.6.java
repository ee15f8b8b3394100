package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private float mBlockHeight;
    private float mBlockWidth;
    private int mScreenWidth, mScreenHeight;
    private ArrayList<ThornBlock> mBlockList;
    private Ball mBall;
    private float mBallRadius;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private Pad mPad;
    private int mPadY_Location;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private ArrayList<DrawObject> mObjectList;
    private boolean mHomeSwitch, mDeathOrGameOverSwitch, mSoundEffect,mDialogState;
    private Sound mSound;
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;

	class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void checkWallCollision() {
            // The speed sign is tested as well as the position, so a ball still past the edge on
            // the next frame is not flipped back into the wall.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // Only a ball still moving up is reflected, so it cannot stick at the top edge.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //ボールが画面下に行った時の処理
            if (mBallTop >= mScreenHeight + 100) {
                // The ball is moved back on screen further down, so one fall costs exactly one
                // life.
                mLife--;
                // The TextView is a UI view, so it is updated through runOnUiThread rather than on
                // this thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // The run flag stays off for the one-second pause and is turned back on only when
                // no dialog is open and the home switch is off.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // The ball falls with a positive Y speed, so flipping both speeds relaunches it
                // upward from 1/1.5 of the height, e.g. y = 1280 on a 1920-pixel screen.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        //パッドとの当たり判定処理
        public void checkPadCollision() {
            //判定幅の倍率
            int yPosition = 1;
            // The ball counts as hitting the pad if its bottom crossed the pad top within speedY
            // times this factor this frame, e.g. speedY 10 with factor 3 allows 30 pixels.
            if (mItemState.getItemState_LengthUp()) {
                yPosition = 10;
            } else if (mPadY_Location != 0) {
                yPosition = 3;
            }

            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * yPosition <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                //一定値以上にならない処理
                if (mBall.getSpeedY() > -mBallRadius) {
                    // Each pad hit speeds the upward ball by radius/15, capped at -radius, e.g.
                    // radius 30 gives steps of 2 up to -30.
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                //パッドとボールの速度の処理
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // Hitting left of the pad's left mark pushes the ball left by radius/3, up to
                    // 1.5 times the radius, e.g. steps of 10 up to -45 for radius 30.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                // This mirrors the left-side rule for hits right of the pad's right mark.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        //ブロックとの当たり判定処理
        public void checkBlockCollision_Ball() {
            //ブロックを取得(ボールの上下左右)
            ThornBlock block_L = getBlock(mBallLeft, mBall.getY());
            ThornBlock block_T = getBlock(mBall.getX(), mBallTop);
            ThornBlock block_R = getBlock(mBallRight, mBall.getY());
            ThornBlock block_B = getBlock(mBall.getX(), mBallBottom);

            // Each of the four edge probes is handled on its own. If the left and right probes
            // both hit, the X speed is flipped twice and ends unchanged. In Meteor mode the ball
            // keeps its direction and plays boom2_1 instead.
            if (block_L != null && block_L.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                block_L.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else
                    boom2_1(mBallLeft, mBall.getY());
            }
            if (block_T != null && block_T.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                block_T.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else
                    boom2_1(mBall.getX(), mBallTop);
            }
            if (block_R != null && block_R.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                block_R.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else
                    boom2_1(mBallRight, mBall.getY());
            }
            if (block_B != null && block_B.getHard() > 0) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                block_B.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else
                    boom2_1(mBall.getX(), mBallBottom);
            }
        }

        public void checkBlockCollision_Arrow() {
            //ブロックを取得(矢の上下左右)
            for (Arrow arrow : mArrow) {
                // Every one of the 15 slots must hold an Arrow, and only arrows in flight are
                // tested.
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock block_L = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock block_T = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock block_R = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock block_B = getBlock(arrow.getX(), arrow.getBottom());

                    // Later probes still run after the arrow stops, so one arrow can strike up to
                    // four blocks in a frame.
                    if (block_L != null && block_L.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block_L.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (block_T != null && block_T.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block_T.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (block_R != null && block_R.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block_R.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (block_B != null && block_B.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block_B.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            //ブロックを取得(Skill1の上下左右)
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock block_L = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock block_T = getBlock(skill.getX(), skill.getTop());
                    ThornBlock block_R = getBlock(skill.getRight(), skill.getY());
                    ThornBlock block_B = getBlock(skill.getX(), skill.getBottom());

                    if (block_L != null && block_L.getHard() > 0) {
                        skill.setSwitch(false);
                        block_L.setCollision();
                        // Unlike a ball or arrow hit, a Skill1 hit also calls minusHard.
                        block_L.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (block_T != null && block_T.getHard() > 0) {
                        skill.setSwitch(false);
                        block_T.setCollision();
                        block_T.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (block_R != null && block_R.getHard() > 0) {
                        skill.setSwitch(false);
                        block_R.setCollision();
                        block_R.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (block_B != null && block_B.getHard() > 0) {
                        skill.setSwitch(false);
                        block_B.setCollision();
                        block_B.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            //すべてのブロック(Skill2)
            for (ThornBlock thornBlock : mBlockList) {
                if (thornBlock.getIsExist()) {
                    // Every live block overlapping the pad rectangle is struck, whatever the ball
                    // does.
                    if (thornBlock.getBottom() >= mPadTop && thornBlock.getRight() >= mPadLeft && thornBlock.getLeft() <= mPadRight && thornBlock.getTop() <= mPadBottom) {
                        thornBlock.setCollision();
                    }
                }
            }
        }

        //ブロックを返すメソッド
        private ThornBlock getBlock(float x, float y) {
            //ブロックの番地
            int xBlock = (int) (x / mBlockWidth);
            int yBlock = (int) (y / mBlockHeight);
            int iBlock = xBlock + yBlock;

            //ブロックの範囲外ではないか
            if (0 <= iBlock && iBlock < 30 && mObjectList.size() > iBlock) {
                if (mObjectList.get(iBlock) != null) {
                    ThornBlock block = (ThornBlock) mObjectList.get(iBlock);
                    // Blocks that are already gone give null, so callers see only live blocks.
                    if (block.getIsExist()) {
                        return block;
                    }
                }
            }
            return null;
        }

        /**
         * This counts live blocks in mBlockList and gives 0 when it is empty.
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (ThornBlock thornBlock : mBlockList) {
                if (thornBlock.getIsExist()) {
                    blockCount++;
                }
            }
            return blockCount;
        }
    }
}
