package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;
    private Sound mSound;

    private boolean mSoundEffect;

    private int mPadY_Location;

    /**
     * The collision loops call methods on every slot, so all 10 entries must be filled before a
     * loop runs.
     */
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];
    private Random mRan = new Random();
    private float mPadTop, mPadLeft, mPadRight, mPadBottom;
    private float mBallRadius;

    private int mMeteorBoomCount;
    private Skill1[] mSkill1;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private float mBallTop, mBallRight, mBallLeft, mBallBottom;

    private Ball mBall;

    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void checkPadCollision() {
            int dx = 1;
            if (mItemState.getItemState_LengthUp()) {
                dx = 10;
            } else {
                if (mPadY_Location != 0)
                    dx = 3;
            }

            // dx widens how far back the ball's bottom may have been above the pad top and still
            // count as a hit: 10 with LengthUp, 3 when mPadY_Location is non-zero, otherwise 1.
            // For example, with speedY 8 and dx 3, any bottom from mPadTop to mPadTop + 24 counts.
            if(mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * dx <= mPadTop)
                // ball 과 pad 가 y좌표를 기준으로 충돌했다면
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    // ball 과 pad 가 x좌표를 기준으로도 충돌했다면


                    boom1(mBall.getX(), mBallBottom, 5, false);

                    if (mSound != null)
                        mSound.padOrWallCollisionSound(mSoundEffect);

                    mBall.setSpeedY(-mBall.getSpeedY());

                    // After the flip speedY is negative, meaning upward. Each pad hit adds (r -
                    // r/3) / 10 = r/15 of upward speed; with radius 30 that is 2 per hit. The
                    // clamp to -r applies only on a later hit, and a speed of exactly -r is left
                    // as it is.
                    if (mBall.getSpeedY() > -mBallRadius)
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    else if (mBall.getSpeedY() < -mBallRadius)
                        mBall.setSpeedY(-mBallRadius);


                    // ball 과 pad 의 왼쪽 범위 좌표와 부딪혔다면
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        // A hit left of getLeftSpeedSet pushes the ball left by r/3, so -10 for
                        // radius 30. The push happens only while speedX is above -1.5r (-45); a
                        // faster speed is clamped back to -1.5r.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                    }

                    // ball 과 pad 의 오른쪽 범위 좌표와 부딪혔다면
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        // Mirror of the left rule: +r/3 per hit, clamped at +1.5r.
                        if (mBall.getSpeedX() < mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                            mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }

        }

        public void checkBlockCollision_Ball() {
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getIsExist()) {
                    if(!mItemState.getItemState_Meteor()) {

                        // These four checks are independent ifs, so a corner hit can flip both
                        // axes and call setCollision twice on one block in one frame. Each check
                        // looks back three frames of speed to see which side the ball came from.
                        if (mBallTop - mBall.getSpeedY() * 3 > mBlock.getBottom() && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallBottom - mBall.getSpeedY() * 3 < mBlock.getTop() && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getTop() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallRight - mBall.getSpeedX() * 3 < mBlock.getLeft() && mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                        if (mBallLeft - mBall.getSpeedX() * 3 > mBlock.getRight() && mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                    }

                    else {
                        // With Meteor the ball's speed is never changed, so it passes through. A
                        // centre inside the block is tested first. The else-if chain then allows
                        // at most one hit per block per frame.
                        if(mBall.getX() > mBlock.getLeft() && mBall.getX() < mBlock.getRight() && mBall.getY() > mBlock.getTop() && mBall.getY() < mBlock.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mBlock.setCollision();
                        }
                        else {
                            if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getBottom()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                mBlock.setCollision();
                            } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getTop() && mBallBottom > mBlock.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                mBlock.setCollision();
                            } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                mBlock.setCollision();
                            } else if (mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() && mBallBottom > mBlock.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                mBlock.setCollision();
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            for (Arrow mArrow : mArrow) {
                if(mArrow.getItemState_ArrowFire()) {
                    for (ThornMovingBlock3 mBlock : mBlocks) {
                        if (mBlock.getIsExist()) {
                            // The fire flag is read only before the block loop. An arrow switched
                            // off here is still tested against the remaining blocks in the same
                            // pass.
                            if (mArrow.getRight() > mBlock.getLeft() && mArrow.getLeft() < mBlock.getRight() && mArrow.getTop() < mBlock.getBottom() && mArrow.getBottom() > mBlock.getBottom()) {
                                boom1(mArrow.getX(), mArrow.getTop(), 5, true);
                                mBlock.setCollision();
                                mArrow.setItemState_ArrowFire(false);
                            } else if (mArrow.getRight() > mBlock.getLeft() && mArrow.getLeft() < mBlock.getRight() && mArrow.getTop() < mBlock.getTop() && mArrow.getBottom() > mBlock.getTop()) {
                                boom1(mArrow.getX(), mArrow.getBottom(), 5, true);
                                mBlock.setCollision();
                                mArrow.setItemState_ArrowFire(false);
                            } else if (mArrow.getRight() > mBlock.getLeft() && mArrow.getLeft() < mBlock.getLeft() && mArrow.getTop() < mBlock.getBottom() && mArrow.getBottom() > mBlock.getTop()) {
                                boom1(mArrow.getRight(), mArrow.getY(), 5, true);
                                mBlock.setCollision();
                                mArrow.setItemState_ArrowFire(false);
                            } else if (mArrow.getRight() > mBlock.getRight() && mArrow.getLeft() < mBlock.getRight() && mArrow.getTop() < mBlock.getBottom() && mArrow.getBottom() > mBlock.getTop()) {
                                boom1(mArrow.getLeft(), mArrow.getY(), 5, true);
                                mBlock.setCollision();
                                mArrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // skill1
            for (Skill1 mSkill1 : mSkill1) {
                if (mSkill1.getSwitch()) {
                    for (ThornMovingBlock3 mBlock : mBlocks) {
                        if (mBlock.getIsExist()) {
                            if (mSkill1.getRight() > mBlock.getLeft() && mSkill1.getLeft() < mBlock.getRight() && mSkill1.getTop() < mBlock.getBottom() && mSkill1.getBottom() > mBlock.getBottom()) {
                                boom1(mSkill1.getX(), mSkill1.getTop(), 5, true);
                                mBlock.setCollision();
                                // Skill1 calls minusHard on top of setCollision. As with arrows,
                                // the switch is read only before the block loop.
                                mBlock.minusHard();
                                mSkill1.setSwitch(false);
                            } else if (mSkill1.getRight() > mBlock.getLeft() && mSkill1.getLeft() < mBlock.getRight() && mSkill1.getTop() < mBlock.getTop() && mSkill1.getBottom() > mBlock.getTop()) {
                                boom1(mSkill1.getX(), mSkill1.getBottom(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mSkill1.setSwitch(false);
                            } else if (mSkill1.getRight() > mBlock.getLeft() && mSkill1.getLeft() < mBlock.getLeft() && mSkill1.getTop() < mBlock.getBottom() && mSkill1.getBottom() > mBlock.getTop()) {
                                boom1(mSkill1.getRight(), mSkill1.getY(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mSkill1.setSwitch(false);
                            } else if (mSkill1.getRight() > mBlock.getRight() && mSkill1.getLeft() < mBlock.getRight() && mSkill1.getTop() < mBlock.getBottom() && mSkill1.getBottom() > mBlock.getTop()) {
                                boom1(mSkill1.getLeft(), mSkill1.getY(), 5, true);
                                mBlock.setCollision();
                                mBlock.minusHard();
                                mSkill1.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            // skill2
            for (ThornMovingBlock3 mBlock : mBlocks) {
                if (mBlock.getIsExist()) {
                    // This fires on every frame in which a block's rectangle overlaps the pad's
                    // rectangle.
                    if (mBlock.getBottom() >= mPadTop && mBlock.getRight() >= mPadLeft && mBlock.getLeft() <= mPadRight && mBlock.getTop() <= mPadBottom) {
                        mBlock.setCollision();

                    }
                }
            }
        }

        public int getBlockCount() {
            int blockCount = 0;
            for (ThornMovingBlock3 mBlock : mBlocks) {
                // This counts by hardness alone, whether or not getIsExist is true.
                if (mBlock.getHard() >= 1)
                    blockCount++;
            }

            return blockCount;
        }


        public void boom1(float x, float y, int n, boolean effect) {

            // Only effect hits play a sound and roll an item drop at (x, y). nextInt(3) picks
            // sound variant 0 to 2.
            if(effect) {

                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                setItemPercent(x, y);
            }

            int boomCount = 0;
            // Up to 15 free particles are claimed from the 150-slot pool. If fewer are free, fewer
            // are shown, and busy slots are skipped.
            for (Boom1 mBoom1 : mBoom1) {
                if (!mBoom1.getCollisionCheck()) {
                    mBoom1.setLocationAndSpeedXY(x, y);
                    mBoom1.setDirection(n);
                    mBoom1.setCollisionCheck(true);
                    boomCount++;
                }
                if (boomCount >= 15)
                    break;
            }
        }

        public void boom2_1(float x, float y) {
            // The sound plays only when the counter is 0. The counter wraps at 10, so the meteor
            // sound plays once per 10 calls, even for calls that found no free Boom2.
            if(mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            // This claims only the first free Boom2. If all 50 are busy, no explosion is drawn.
            for (Boom2 mBoom2 : mBoom2) {
                if (!mBoom2.getCollisionCheck()) {
                    mBoom2.setXY(x, y);
                    mBoom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;

            if(mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;

        }

        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            // This takes the first free slot of the 10-slot mBoom3 pool, and nothing is drawn if
            // all are busy.
            for (Boom2 mBoom3 : mBoom3) {
                if (!mBoom3.getCollisionCheck()) {
                    mBoom3.setXY(x, y);
                    mBoom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // There is no break here, so every free slot of the 100-slot pool is launched, each
            // with a random direction from 1 to 5.
            for (Boom1 mBoom4 : mBoom4) {
                if (!mBoom4.getCollisionCheck()) {
                    mBoom4.setLocationAndSpeedXY(x, y);
                    mBoom4.setDirection(mRan.nextInt(5) + 1);
                    mBoom4.setCollisionCheck(true);
                }
            }
        }
    }
}
