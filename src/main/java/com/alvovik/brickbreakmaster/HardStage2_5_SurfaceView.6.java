package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * This is the activity for this stage. It also receives rewarded video ad callbacks.
 */
public class HardStage2_5_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    /**
     * The game view's per-frame collision checks and explosion effects. They read and write the
     * enclosing activity's pad, ball and block fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void checkPadCollision() {
            // The look-back window in speed steps: 10 with the length-up item, 3 when
            // mPadY_Location is nonzero, otherwise 1.
            int total;
            // 여기서 스피드 수정
            if (mItemState.getItemState_LengthUp()) {
                total = 10;
            } else if (mPadY_Location != 0) {
                total = 3;
            } else {
                total = 1;
            }


            // The ball counts as landing when its bottom has reached the pad top and its bottom,
            // stepped back by speedY times total, was still at or above the pad top. A wider
            // window catches fast balls that would pass through the pad between frames.
            if (mBallBottom >= mPadTop
                    && mBallBottom - (mBall.getSpeedY() * total) <= mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
                // Each pad hit adds upward speed up to a cap of -mBallRadius. With radius 30 the
                // step is (30 - 10) / 10 = 2. A speed of exactly -mBallRadius takes neither
                // branch.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // A hit left of the pad's left speed mark pushes the ball left by mBallRadius / 3
                // (10 for radius 30). The -1.5 x radius limit (-45) is only enforced once the
                // speed is already past it, so one step can land beyond it until the next hit.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                        mBall.setSpeedX(-(mBallRadius * 1.5f));
                    }
                }
                // This mirrors the left side; the two checks are independent, so both can run in
                // one hit.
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
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getIsExist()) {
                    if (!mItemState.getItemState_Meteor()) {
                        // Without the meteor item the four face tests are separate ifs, not
                        // else-if. A corner hit can therefore flip both axes and call setCollision
                        // more than once in the same frame. Each test looks three speed steps back
                        // to see which face was crossed.
                        if (mBallTop - (mBall.getSpeedY() * 3) > mBlock.getBottom()
                                && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallBottom - (mBall.getSpeedY() * 3) < mBlock.getTop()
                                && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getTop() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallRight - (mBall.getSpeedX() * 3) < mBlock.getLeft()
                                && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallLeft - (mBall.getSpeedX() * 3) > mBlock.getRight()
                                && mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                    } else {
                        if (mBall.getX() > mBlock.getLeft() && mBall.getX() < mBlock.getRight()
                                && mBall.getY() > mBlock.getTop() && mBall.getY() < mBlock.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getTop() && mBallBottom > mBlock.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        } else if (mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight()
                                && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            for (Arrow mA : mArrow) {
                // The fire flag is checked only before the block loop. An arrow overlapping two
                // blocks in one frame hits both, even though it is switched off after the first.
                if (mA.getItemState_ArrowFire()) {
                    for (ThornMovingBlock3 mBlock : mBlocks) {
                        if (mBlock.getIsExist()) {
                            if (mA.getRight() > mBlock.getLeft() && mA.getLeft() < mBlock.getRight() &&
                                    mA.getTop() < mBlock.getBottom() && mA.getBottom() > mBlock.getBottom()) {
                                boom1(mA.getX(), mA.getTop(), 5, true);
                                mBlock.setCollision();
                                mA.setItemState_ArrowFire(false);
                            } else if (mA.getRight() > mBlock.getLeft() && mA.getLeft() < mBlock.getRight() &&
                                    mA.getTop() < mBlock.getTop() && mA.getBottom() > mBlock.getTop()) {
                                boom1(mA.getX(), mA.getBottom(), 5, true);
                                mBlock.setCollision();
                                mA.setItemState_ArrowFire(false);
                            } else if (mA.getRight() > mBlock.getLeft() && mA.getLeft() < mBlock.getLeft() &&
                                    mA.getTop() < mBlock.getBottom() && mA.getBottom() > mBlock.getTop()) {
                                boom1(mA.getRight(), mA.getY(), 5, true);
                                mBlock.setCollision();
                                mA.setItemState_ArrowFire(false);
                            } else if (mA.getRight() > mBlock.getRight() && mA.getLeft() < mBlock.getRight() &&
                                    mA.getTop() < mBlock.getBottom() && mA.getBottom() > mBlock.getTop()) {
                                boom1(mA.getLeft(), mA.getY(), 5, true);
                                mBlock.setCollision();
                                mA.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for (Skill1 mS : mSkill1) {
                if (mS.getSwitch()) {
                    for (ThornMovingBlock3 mBlock : mBlocks) {
                        if (mBlock.getIsExist()) {
                            if (mS.getRight() > mBlock.getLeft() && mS.getLeft() < mBlock.getRight() &&
                                    mS.getTop() < mBlock.getBottom() && mS.getBottom() > mBlock.getBottom()) {
                                boom1(mS.getX(), mS.getTop(), 5, true);
                                mBlock.setCollision();
                                // A skill hit calls minusHard on top of setCollision.
                                mBlock.minusHard();
                                mS.setSwitch(false);
                            } else if (mS.getRight() > mBlock.getLeft() && mS.getLeft() < mBlock.getRight() &&
                                    mS.getTop() < mBlock.getTop() && mS.getBottom() > mBlock.getTop()) {
                                boom1(mS.getX(), mS.getBottom(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mS.setSwitch(false);
                            } else if (mS.getRight() > mBlock.getLeft() && mS.getLeft() < mBlock.getLeft() &&
                                    mS.getTop() < mBlock.getBottom() && mS.getBottom() > mBlock.getTop()) {
                                boom1(mS.getRight(), mS.getY(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mS.setSwitch(false);
                            } else if (mS.getRight() > mBlock.getRight() && mS.getLeft() < mBlock.getRight() &&
                                    mS.getTop() < mBlock.getBottom() && mS.getBottom() > mBlock.getTop()) {
                                boom1(mS.getLeft(), mS.getY(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mS.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getIsExist()) {
                    // Any block overlapping the pad rectangle is hit on every call for as long as
                    // it stays there.
                    if (mBlock.getBottom() >= mPadTop && mBlock.getRight() >= mPadLeft
                            && mBlock.getLeft() <= mPadRight && mBlock.getTop() <= mPadBottom) {
                        mBlock.setCollision();
                    }
                }
            }
        }

        public int getBlockCount() {
            int count = 0;
            for (ThornMovingBlock3 mBlock : mBlocks) {
                // This counts blocks by hardness alone, whether or not getIsExist is true.
                if (mBlock.getHard() >= 1)
                    count++;
            }
            return count;
        }

        public void boom1(float x, float y, int direction, boolean modSound) {
            // Only sounding hits roll for an item drop; pad bounces pass false and never drop one.
            if (modSound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            // at most 15 particles per burst
            int count = 0;
            for (Boom1 mBoom : mBoom1) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setLocationAndSpeedXY(x, y);
                    mBoom.setDirection(direction);
                    mBoom.setCollisionCheck(true);
                    count++;
                }
                // When fewer than 15 particles are free, the burst uses only those that are.
                if (count >= 15)
                    break;
            }
        }

        public void boom2_1(float x, float y) {
            // the meteor sound plays only once every 10 hits
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);

            // Only one particle is used per meteor hit; if all 50 are busy, none is shown.
            for (Boom2 mBoom : mBoom2) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    break;
                }
            }

            // The counter cycles 0 to 9. The item roll still happens on every meteor hit.
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            // Pad hits draw from their own 10-slot pool, so they never compete with meteor bursts.
            for (Boom2 mBoom : mBoom3) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {

            // There is no per-call limit: every free particle in the 100-slot pool is launched,
            // each with a random direction from 1 to 5.
            for (Boom1 mBoom : mBoom4) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setLocationAndSpeedXY(x, y);
                    mBoom.setDirection(mRan.nextInt(5) + 1);
                    mBoom.setCollisionCheck(true);
                }
            }
        }
    }

    private int mPadY_Location;
    private float mPadLeft; // 받침대왼쪽
    private float mPadRight; // 받침대오른쪽
    private float mPadTop; // 받침대위
    private float mPadBottom; // 받침대아래

    private float mBallRadius; // 볼 반지름
    private float mBallLeft; // 볼 왼쪽
    private float mBallRight; // 볼 오른쪽
    private float mBallTop; // 볼 위
    private float mBallBottom; // 볼 아래

    /**
     * Stays within 0 to 9; a value of 0 means the next meteor hit plays a sound.
     */
    private int mMeteorBoomCount;

    private Pad mPad;
    private Ball mBall;
    /**
     * Collision checks walk all 20 slots.
     */
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[20];
    /**
     * This is the shared particle pool for boom1; a slot is busy while its collision check is
     * true.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private Skill1[] mSkill1;

    private Sound mSound;
    private boolean mSoundEffect;

}
