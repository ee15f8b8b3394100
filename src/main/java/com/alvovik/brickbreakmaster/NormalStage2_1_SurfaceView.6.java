package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stage screen whose GameView checks the ball, arrows and Skill1 shots against nine moving blocks,
 * plus the ball against the walls and the pad.
 */
public class NormalStage2_1_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private boolean mSoundEffect, mDialogState, mHomeSwitch;

    private Sound mSound;

    private Ball mBall;
    private Pad mPad;

    /**
     * Every slot must hold a block before the checks run, because the loops call into each element
     * without a null check.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[9];
    private ItemState mItemState = new ItemState();
    /**
     * Every slot must hold an Arrow for the same reason.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;


    private TextView mLifeShowText;

    /**
     * These are cached edges that the checks read instead of asking mBall and mPad, so they must
     * be refreshed before each check.
     */
    private float mPadLeft, mPadRight, mPadTop, mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private int mPadY_Location;
    private int mScreenWidth, mScreenHeight, mLife;
    private boolean mDeathOrGameOverSwitch;

    /*게임 Thread에 사용할 Boolean*/
    private volatile boolean mIsRunnable;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkWallCollision() {

            /*벽 충돌*/
            /*벽충돌만 검사*/

            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {

                // Side walls flip X only while the ball still moves into the wall. A ball that
                // stays overlapped for another frame is therefore not flipped back off screen.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if(mSound!=null) mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // Top wall flips Y only while the ball moves upward, for the same reason.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if(mSound!=null) mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost only once its top is 100 px past the bottom edge, so it is
            // out of sight before the reset.
            if (mBallTop >= mScreenHeight + 100) {

                mLife = mLife - 1;    //생명 하나 감소

                // A TextView may only be changed on the UI thread, and this check runs on the game
                // thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }

                });


                // Stops the loop while the death pause runs.
                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;

                if(mSound!=null) mSound.ballDeathSound(mSoundEffect);

                /*1초간 기다림*/
                try {
                    // Blocks the calling thread for one second. An interrupt only ends the wait
                    // early, and the reset below still runs.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    ;
                }

                // Resumes only if no dialog or home switch stopped the game during the wait.
                // Otherwise the game stays paused.
                if (mDialogState == false && mHomeSwitch == false)
                    mIsRunnable = true;

                mDeathOrGameOverSwitch = false;

                // Restart point is the horizontal centre at two thirds of the height, e.g. y 1280
                // on a 1920 screen.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                // The ball was falling, so negating Y sends it upward again. X is mirrored as
                // well.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {

            // k widens the look-back. A hit counts if the ball bottom crossed the pad top within k
            // steps of its current Y speed; e.g. speed 12 with k 3 still accepts 36 px past the
            // top.
            int k = 1;
            if (mItemState.getItemState_LengthUp() == true)
                k = 10;
            else if (mPadY_Location != 0)
                k = 3;


            /*공과 패드 충돌*/
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * k <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5, false);

                if(mSound!=null) mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());   //Ball의 Y축 방향 전환

                /*Y축 속도 조정*/
                if (mBall.getSpeedY() > -mBallRadius) {
                    // Upward speed grows by (r - r/3)/10 = r/15 per pad hit, e.g. 2 for r 30,
                    // until it reaches r. Anything faster is clamped to -r.
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);

                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }


                // A hit left of getLeftSpeedSet pushes the ball left by r/3, up to 1.5r; for r 30
                // that is a step of 10 and a cap of 45.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                // Mirror of the left rule for hits right of getRightSpeedSet.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

    /*공과 블럭 충돌 검사*/

        public void checkBlockCollision_Ball() {
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist() == true) {

                    if (mItemState.getItemState_Meteor() == false) {
                        // Hit from below: three steps back, the ball top lay under the block
                        // bottom. The block speed is reversed too, so both bounce apart. The four
                        // side tests are separate ifs, so each reads the speed as left by the
                        // tests before it.
                        if (mBallTop - mBall.getSpeedY() * 3.0f > block.getBottom() && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());

                            boom1(mBall.getX(), mBallTop, 5, true);
                            block.setCollision();
                        }

                        if (mBallBottom - mBall.getSpeedY() * 3.0f < block.getTop() && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());

                            boom1(mBall.getX(), mBallBottom, 5, true);
                            block.setCollision();
                        }

                        if (mBallRight - mBall.getSpeedX() * 3.0f < block.getLeft() && mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());

                            boom1(mBallRight, mBall.getY(), 5, true);
                            block.setCollision();
                        }

                        if (mBallLeft - mBall.getSpeedX() * 3.0f > block.getRight() && mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());

                            boom1(mBallLeft, mBall.getY(), 5, true);
                            block.setCollision();
                        }
                    } else {
                        // In meteor mode the ball keeps its speed and passes through. The else-if
                        // chain gives at most one hit per block per call.
                        if (mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
                }

            }
        }

        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire() == true) {
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist() == true) {
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                // The block loop goes on after the arrow is switched off, so one
                                // arrow can strike several blocks in the same call.
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch() == true) {
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist() == true) {
                            if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight()
                                    && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getBottom()) {
                                boom1(skill1.getX(), skill1.getTop(), 5, true);
                                block.setCollision();
                                // A Skill1 hit also calls minusHard on top of the normal
                                // collision.
                                block.minusHard();
                                skill1.setSwitch(false);

                            } else if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight()
                                    && skill1.getTop() < block.getTop() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getX(), skill1.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);

                            } else if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getLeft()
                                    && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getRight(), skill1.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);

                            } else if (skill1.getRight() > block.getRight() && skill1.getLeft() < block.getRight()
                                    && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getLeft(), skill1.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);

                            }
                        }
                    }
                }
            }
        }
    }
}
