package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth, mScreenHeight, mPadY_Location;
    private float mBallTop, mBallBottom, mBallLeft, mBallRight, mBallRadius, mBlockWidth, mBlockHeight;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    private int mLife;
    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch, mDeathOrGameOverSwitch, mDialogState, mSoundEffect;

    private Boom1[] mBoom1 = new Boom1[150];
    private Pad mPad;
    private Ball mBall;
    private Sound mSound;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private TextView mLifeShowText;
    private ItemState mItemState = new ItemState();
    private Arrow mArrow[] = new Arrow[15];
    private Skill1[] mSkill1;
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkWallCollision() {
            // The direction test keeps a ball still overlapping the wall from flipping back and
            // forth on consecutive frames.
            if (mBallLeft<= 0 && mBall.getSpeedX()<=0||mBallRight >= mScreenWidth && mBall.getSpeedX()>=0) {
                if(mBallLeft <= 0 && mBall.getSpeedX()<=0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                }else if(mBallRight >= mScreenWidth && mBall.getSpeedX()>=0){
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop<= 0 && mBall.getSpeedY()<0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(mBall.getSpeedY() * -1);
            }

            // Ball fell below the screen: lose a life and respawn
            if (mBallTop>= mScreenHeight + 100) {

                mLife--;
                // The TextView is changed on the UI thread. mLife is read when the runnable runs,
                // not when it is posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;


                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                // This pauses the thread that called the check for one second while mIsRunnable is
                // false. Play resumes afterwards only if no dialog is open and the home switch is
                // off.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }


                if (mDialogState || mHomeSwitch) {
                    //정지
                } else {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // Both speeds are negated on respawn, so a ball that was falling starts off moving
                // upward.
                mBall.setSpeedX(mBall.getSpeedX() * -1);
                mBall.setSpeedY(mBall.getSpeedY() * -1);
            }
        }

        public void checkPadCollision() {

            int calculate = 1;

            if (mItemState.getItemState_LengthUp()) {
                calculate = 10;
            } else if (mPadY_Location != 0) {
                calculate = 3;
            }

            // The ball counts as landing on the pad when its bottom is at or past the pad top now,
            // and was at or above it `calculate` steps of speedY earlier. For example, speedY 8
            // with calculate 3 accepts up to 24 px of overshoot. The wider window for LengthUp or
            // a moved pad keeps the ball from tunnelling through.
            if ((mBallBottom>=mPadTop && mBallBottom-(mBall.getSpeedY()*calculate)<=mPadTop && mPadLeft<=mBallRight && mPadRight>=mBallLeft)) {

                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY((-mBall.getSpeedY()));

                // After the flip speedY is negative (upward). Each pad hit speeds it up by (r -
                // r/3)/10 until it reaches -r. For example, r = 30 adds 2 per hit up to -30, and
                // anything faster is clamped back to -30.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY((float) (mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3f)) / 10f)));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A hit left of the pad's left zone pushes the ball left by r/3 per hit, capped at
                // 1.5r. For example, r = 30 gives steps of 10 and a cap of 45. The right zone
                // below mirrors this.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX((float) (mBall.getSpeedX() - (mBallRadius / 3f)));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX((float) (mBall.getSpeedX() + (mBallRadius / 3f)));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        public void checkBlockCollision_Ball() {
            Block leftWall = getBlock(mBallLeft, mBall.getY());
            Block topWall = getBlock(mBall.getX(), mBallTop);
            Block rightWall = getBlock(mBallRight, mBall.getY());
            Block bottomWall = getBlock(mBall.getX(), mBallBottom);

            // In meteor mode the ball does not bounce. At most one touched block is destroyed per
            // call, checked in the order left, top, right, bottom.
            if ((mItemState.getItemState_Meteor())) {
                if (leftWall != null) {
                    leftWall.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (topWall != null) {
                    topWall.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (rightWall != null) {
                    rightWall.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottomWall != null) {
                    bottomWall.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            } else {
                // Each side is tested independently, so a corner hit can reverse both axes and
                // destroy up to four blocks in one call.
                if(leftWall!=null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    leftWall.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if(topWall!=null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    topWall.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if(rightWall!=null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    rightWall.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if(bottomWall!=null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottomWall.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                // An arrow stops on its first frame touching a block, but every block touched in
                // that frame is destroyed.
                if (arrow.getItemState_ArrowFire()) {
                    Block upperLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block upperRight = getBlock(arrow.getX(), arrow.getTop());
                    Block bottomRight = getBlock(arrow.getRight(), arrow.getY());
                    Block bottomLeft = getBlock(arrow.getX(), arrow.getBottom());
                    if(upperLeft!=null) {
                        arrow.setItemState_ArrowFire(false);
                        upperLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if(upperRight!=null) {
                        arrow.setItemState_ArrowFire(false);
                        upperRight.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if(bottomRight!=null) {
                        arrow.setItemState_ArrowFire(false);
                        bottomRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if(bottomLeft!=null) {
                        arrow.setItemState_ArrowFire(false);
                        bottomLeft.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {

                    Block upperLeft = getBlock(skill.getLeft(), skill.getY());
                    Block upperRight = getBlock(skill.getX(), skill.getTop());
                    Block bottomRight = getBlock(skill.getRight(), skill.getY());
                    Block bottomLeft = getBlock(skill.getX(), skill.getBottom());
                    if (upperLeft!=null) {
                        skill.setSwitch(false);
                        upperLeft.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }if (upperRight!=null) {
                        skill.setSwitch(false);
                        upperRight.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }if (bottomRight!=null) {
                        skill.setSwitch(false);
                        bottomRight.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }if (bottomLeft!=null) {
                        skill.setSwitch(false);
                        bottomLeft.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            for (Block b : mBlockList) {
                // Every existing block whose rectangle overlaps the pad's rectangle is destroyed.
                if (b.getIsExist() && b.getBottom() >= mPadTop) {
                    if (b.getRight() >= mPadLeft && b.getLeft() <= mPadRight) {
                        if (b.getTop() <= mPadBottom) {
                            b.setCollision();
                        }
                    }
                }
            }
        }

        // Blocks are laid out in a grid of 5 columns; maps a point to its grid slot
        private Block getBlock(float x, float y) {

            // Column is x / mBlockWidth and row is y / mBlockHeight, five slots per row. For
            // example, with 100x50 blocks the point (250, 120) gives column 2 and row 2, so index
            // 12. The int cast truncates toward zero, so a small negative y still maps to row 0.
            int index = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 5;

            // Only points strictly inside the screen width are looked up. A point on or past
            // either side edge never reports a block, even though its index was already computed.
            if(x >= mScreenWidth || x <= 0){
                return null;
            }

            // Only the first 25 slots (five rows) are searched. Those slots of mObjectList must
            // hold Block objects or be null, because of the cast below. Destroyed blocks count as
            // empty.
            if (index >= 0 && 25 > index && mObjectList.size() > index) {
                if (mObjectList.get(index) != null) {
                    Block temp = (Block) mObjectList.get(index);
                    if (temp.getIsExist()) {
                        return temp;
                    }
                }
            }
            return null;
        }

        public int getBlockCount() {
            int count = 0;
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        public void boom1(float ballX, float ballY, int i, boolean check) {
            // Only block hits play one of three random hit sounds and roll for an item drop. Wall
            // and pad hits pass false.
            if (check) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(ballX, ballY);
            }
            // Activates up to 15 idle explosion particles
            int num = 0;
            // Activates at most 15 idle particles from the pool of 150, and fewer when fewer are
            // idle. Every pool entry must be non-null.
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(ballX, ballY);
                    boom.setDirection(i);
                    boom.setCollisionCheck(true);
                    num += 1;
                }
                if (num >= 15) {
                    break;
                }
            }
        }
    }
}
