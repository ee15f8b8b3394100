package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Sound mSound;
    private Ball mBall;
    private Pad mPad;
    private TextView mLifeShowText;

    private Skill1[] mSkill1;

    private int mScreenHeight; // The screen varies from model to model
    private int mScreenWidth; // The screen varies from model to model


    private int mPadY_Location;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    private boolean mHomeSwitch;

    private boolean mDeathOrGameOverSwitch;

    private float mBallBottom;
    private float mBallTop;
    private float mBallLeft;
    private float mBallRight;
    private float mBallRadius;

    private int mLife;

    private boolean mDialogState;
    private boolean mSoundEffect;


    /**
     * The game loop reads this flag on another thread, so it is volatile to make writes here
     * visible there at once.
     */
    private volatile boolean mIsRunnable;


    /**
     * Collision loops dereference every slot, so all 20 must be filled before play starts.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[20];

    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * The side walls reverse the ball only while it is still moving toward them. This keeps a
         * ball that is still overlapping a wall from being flipped back and forth every frame.
         */
        public void checkWallCollision() {

            // if ball is on right side of screen or left side of screen,
            // deflect horizontally

            // Write the condition of the bounce first, and then execute the bounce sound.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth &&
                    mBall.getSpeedX() >= 0) {
                // Side code 1 is passed for the left wall, 2 for the right and 3 for the top. Pad
                // and block hits pass 5.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {//if ball touches left wall
                    //Boom1
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {//if ball touches right wall
                    //Boom2
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());// inverted
            }

            // if ball is on top of screen, deflect vertically
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                // Boom3
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());// inverted
            }

            // if ball fall to the bottom of screen
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // TextViews may only be changed on the UI thread, so the life text update is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Play stops and the death flag is set before the one-second pause.
                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;

                if (mSound != null) mSound.ballDeathSound(mSoundEffect);

                try {
                    // This blocks the calling game thread for one second. An interrupt is ignored,
                    // and the reset below still runs.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // Play resumes only if no dialog is open and the home switch is off. Otherwise it
                // stays paused.
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;

                mDeathOrGameOverSwitch = false;

                // The ball respawns at the horizontal centre and two-thirds of the way down. On a
                // 1080x1920 screen that is x 540, y 1280.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                // Both speeds are reversed, so a ball that was falling leaves the respawn point
                // moving upward.
                mBall.setSpeedX(-mBall.getSpeedX());// inverted
                mBall.setSpeedY(-mBall.getSpeedY());// inverted

            }
        }

        /**
         * Bounces the ball off the pad, then speeds it up and steers it by where it landed on the
         * pad.
         */
        public void checkPadCollision() {

            // The ball bottom may already be past the pad top by this many frames of travel and
            // still count as a hit. For example, speedY 8 with 3 frames accepts up to 24 px of
            // overlap.
            int overlapFrames; // Number of frames the ball may overlap the pad
            if (mItemState.getItemState_LengthUp()) overlapFrames = 10;
            else if (mPadY_Location != 0) overlapFrames = 3;
            else overlapFrames = 1;


            /*if the ball touches pad */
            if (mBallBottom >= mPadTop
                    && mBallBottom - mBall.getSpeedY() * overlapFrames <= mPadTop
                    && mPadLeft <= mBallRight
                    && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // After the inversion speedY is negative, so the ball moves upward.
                mBall.setSpeedY(-mBall.getSpeedY());// inverted
                // Set the maximum ordinate
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // Push the ball sideways when it hits the left or right zone of the pad,
                // limiting the horizontal speed.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                // This is the mirror of the left zone. It is a separate if, so both pushes apply
                // when the two zones overlap at the ball centre.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }

            }
        }

        /**
         * Checks the ball against every existing block. Unless the meteor item is active, the four
         * side tests are independent ifs, so a corner hit can reverse both axes and call
         * setCollision more than once in one frame. Each test asks whether the ball's leading
         * edge, moved back three frames of speed, was still outside that face. Every slot in
         * mBlocks must be non-null.
         */
        public void checkBlockCollision_Ball() {
            for (MovingBlock1 block : mBlocks)
                if (block.getIsExist())
                    if (!mItemState.getItemState_Meteor()) {
                        //if top of ball collides with bottom of block
                        if (mBallTop - mBall.getSpeedY() * 3 > block.getBottom()
                                && mBallRight > block.getLeft()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getBottom()) {
                            // bounce ball off bottom of block
                            mBall.setSpeedY(-mBall.getSpeedY());
                            // The block's own vertical speed is reversed as well, so a moving
                            // block bounces off the ball.
                            block.setSpeedY(-block.getSpeedY());

                            boom1(mBall.getX(), mBallTop, 5, true);

                            // remove block from screen
                            block.setCollision();

                        }// end if
                        //if bottom of ball collides with top of block
                        if (mBallBottom - mBall.getSpeedY() * 3 < block.getTop()
                                && mBallRight > block.getLeft()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getTop()
                                && mBallBottom > block.getTop()) {
                            // bounce ball off top of block
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());

                            boom1(mBall.getX(), mBallBottom, 5, true);

                            // remove block from screen
                            block.setCollision();

                        }// end if

                        //if right of ball collides with left of block
                        if (mBallRight - mBall.getSpeedX() * 3 < block.getLeft()
                                && mBallRight > block.getLeft()
                                && mBallLeft < block.getLeft()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getTop()) {
                            // bounce ball off left of block
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());

                            boom1(mBallRight, mBall.getY(), 5, true);

                            // remove block from screen
                            block.setCollision();

                        }// end if
                        //if left of ball collides with right of block
                        if (mBallLeft - mBall.getSpeedX() * 3 > block.getRight()
                                && mBallRight > block.getRight()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getTop()) {
                            // bounce ball off right of block
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());

                            boom1(mBallLeft, mBall.getY(), 5, true);

                            // remove block from screen
                            block.setCollision();

                        }// end if

                    } else {
                        // With the meteor item, the ball destroys a block from any direction
                        // without bouncing.
                        if (mBallRight > block.getLeft()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getBottom()) {
                            // remove block
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getTop()
                                && mBallBottom > block.getTop()) {
                            // remove block
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft()
                                && mBallLeft < block.getLeft()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getTop()) {
                            // remove block
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getRight()
                                && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom()
                                && mBallBottom > block.getTop()) {
                            // remove block
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
        }

        /**
         * Only fired arrows are checked. The fire state is cleared on a hit, but the inner loop
         * keeps going, so one arrow can still hit further blocks in the same frame. Every slot in
         * mArrow must be non-null.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow)
                if (arrow.getItemState_ArrowFire())
                    for (MovingBlock1 block : mBlocks)
                        if (block.getIsExist()) {
                            //if top of arrow collides with bottom of block
                            if(arrow.getTop() < block.getBottom()
                                    && arrow.getBottom() > block.getBottom()
                                    && arrow.getLeft() < block.getRight()
                                    && arrow.getRight() > block.getLeft()
                            ){
                                boom1(arrow.getX(), arrow.getTop(), 5, true);

                                // remove block from screen
                                block.setCollision();

                                // remove arrow from screen
                                arrow.setItemState_ArrowFire(false);
                            }// end if

                            //if bottom of arrow collides with top of block
                             else if(arrow.getTop() < block.getTop()
                                    && arrow.getBottom() > block.getTop()
                                    && arrow.getLeft() < block.getRight()
                                    && arrow.getRight() > block.getLeft()
                            ){
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);


                                // remove block from screen
                                block.setCollision();

                                // remove arrow from screen
                                arrow.setItemState_ArrowFire(false);

                            }// end if

                            //if right of arrow collides with left of block
                             else if(arrow.getTop() < block.getBottom()
                                     && arrow.getBottom() > block.getTop()
                                     && arrow.getLeft() < block.getLeft()
                                     && arrow.getRight() > block.getLeft()
                             ){
                                boom1(arrow.getRight(), arrow.getY(), 5, true);

                                // remove block from screen
                                block.setCollision();

                                // remove arrow from screen
                                arrow.setItemState_ArrowFire(false);

                            }// end if

                            //if left of arrow collides with right of block
                            else if(arrow.getTop() < block.getBottom()
                                    && arrow.getBottom() > block.getTop()
                                    && arrow.getLeft() < block.getRight()
                                    && arrow.getRight() > block.getRight()
                            ){
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);

                                // remove block from screen
                                block.setCollision();

                                // remove arrow from screen
                                arrow.setItemState_ArrowFire(false);

                            }// end if
                        }
        }

        /**
         * Same rules as the arrow check. A skill hit also calls minusHard on the block, which ball
         * and arrow hits do not. mSkill1 must be assigned before this runs, and each slot must be
         * non-null.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1)
                if (skill.getSwitch())
                    for (MovingBlock1 block : mBlocks)
                        if (block.getIsExist()) {
                            //if top of skill collides with bottom of block
                            if(skill.getTop() < block.getBottom()
                                    && skill.getBottom() > block.getBottom()
                                    && skill.getLeft() < block.getRight()
                                    && skill.getRight() > block.getLeft()
                            ){
                                boom1(skill.getX(), skill.getTop(), 5, true);

                                // remove block from screen
                                block.setCollision();
                                block.minusHard();

                                // remove skill from screen
                                skill.setSwitch(false);
                            }// end if

                            //if bottom of skill collides with top of block
                             else if(skill.getTop() < block.getTop()
                                    && skill.getBottom() > block.getTop()
                                    && skill.getLeft() < block.getRight()
                                    && skill.getRight() > block.getLeft()
                            ){
                                boom1(skill.getX(), skill.getBottom(), 5, true);


                                // remove block from screen
                                block.setCollision();
                                block.minusHard();

                                // remove skill from screen
                                skill.setSwitch(false);

                            }// end if

                            //if right of skill collides with left of block
                             else if(skill.getTop() < block.getBottom()
                                     && skill.getBottom() > block.getTop()
                                     && skill.getLeft() < block.getLeft()
                                     && skill.getRight() > block.getLeft()
                             ){
                                boom1(skill.getRight(), skill.getY(), 5, true);

                                // remove block from screen
                                block.setCollision();
                                block.minusHard();

                                // remove skill from screen
                                skill.setSwitch(false);

                            }// end if

                            //if left of skill collides with right of block
                             else if(skill.getTop() < block.getBottom()
                                     && skill.getBottom() > block.getTop()
                                     && skill.getLeft() < block.getRight()
                                     && skill.getRight() > block.getRight()
                             ){
                                boom1(skill.getLeft(), skill.getY(), 5, true);

                                // remove block from screen
                                block.setCollision();
                                block.minusHard();

                                // remove skill from screen
                                skill.setSwitch(false);

                            }// end if
                        }
        }


    }// end class GameView

}
