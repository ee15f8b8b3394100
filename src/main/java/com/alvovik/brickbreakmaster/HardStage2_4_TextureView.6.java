package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[12];

    private boolean mSoundEffect;
    private Sound mSound;

    private Boom1[] mBoom1 = new Boom1[150];//빠지직 파편5
    private Boom2[] mBoom2 = new Boom2[50];//메티오 이펙트
    private Boom2[] mBoom3 = new Boom2[10];//귀환 이펙트
    private Boom1[] mBoom4 = new Boom1[100];//메티오 이펙트2

    private int mMeteorBoomCount;

    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1;
    private int mPadY_Location;

    private Random mRan = new Random();

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private float mBallRadius;

    private Ball mBall;
    private Pad mPad;

    /**
     * These checks read the cached pad and ball bounds fields, so they see whatever values were
     * last stored there.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * 패드와의 충돌
         */
        public void checkPadCollision() {
            int speedRate;
            if (mItemState.getItemState_LengthUp()) {
                speedRate = 10;
            } else if (mPadY_Location != 0) {
                speedRate = 3;
            } else {
                speedRate = 1;
            }
            //높이 위치는 같고 x 위치가 조금 틀릴 때...
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedRate <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY()); //*(-1)

                // After the flip, an upward speed slower than one radius gains radius/15 per pad
                // hit, and a faster one is clamped to minus the radius. For example, with radius
                // 30, -20 becomes -22 and -35 becomes -30.
                if (mBall.getSpeedY() > -mBallRadius) {   //공의 최소속도 설정하기
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                if (mPadLeft <= mBallRight) {
                    if (mPad.getLeftSpeedSet() >= mBall.getX()) {
                        // Each hit near the left side pushes the ball left by radius/3 until its
                        // speed reaches -1.5 radius. A speed just inside that limit can step past
                        // it by up to radius/3, and is only clamped on a later hit. For example,
                        // with radius 30 the step is 10 and the limit is -45.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5F) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5F) {
                            mBall.setSpeedX(-mBallRadius * 1.5F);
                        }
                    }
                }
                if (mPadRight >= mBallLeft) {
                    if (mPad.getRightSpeedSet() <= mBall.getX()) {
                        // This mirrors the left side: the ball is pushed right by radius/3, up to
                        // +1.5 radius.
                        if (mBall.getSpeedX() < mBallRadius * 1.5F) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5F) {
                            mBall.setSpeedX(mBallRadius * 1.5F);
                        }
                    }
                }
            }
        }   //end_checkPadCollision

        /**
         * 블럭과의 충돌
         */
        public void checkBlockCollision_Ball() {
            // Every one of the 12 block slots must be filled, because each is dereferenced without
            // a null check.
            for (ThornMovingBlock3 block : mBlocks) {
                if (block.getIsExist()) {
                    if (!mItemState.getItemState_Meteor()) {
                        //블럭 아래쪽
                        if (mBallTop - mBall.getSpeedY() * 3.0F > block.getBottom() && mBallRight > block.getLeft() && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            block.setCollision();
                        }
                        //블럭 위쪽
                        if (mBallBottom - mBall.getSpeedY() * 3.0F < block.getTop() && mBallRight > block.getLeft() && mBallLeft < block.getRight()
                                && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            block.setCollision();

                        }
                        //블럭 왼쪽
                        if (mBallRight - mBall.getSpeedX() * 3.0F < block.getLeft() && mBallRight > block.getLeft() && mBallLeft < block.getLeft()
                                && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            block.setCollision();

                        }
                        //블럭 오른쪽
                        if (mBallLeft - mBall.getSpeedX() * 3.0F > block.getRight() && mBallRight > block.getRight() && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            block.setCollision();

                        }
                    } else {   //메티오 착용 during
                        // With Meteor on, the ball is not reflected and passes through. The
                        // else-if chain limits each block to one hit per frame.
                        if (mBall.getX() > block.getLeft() && mBall.getX() < block.getRight() && mBall.getY() > block.getTop() && mBall.getY() < block.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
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
        }   //end_checkBlockCollision_Ball

        /**
         * 블럭과의 충돌 화살(트리플 샷)
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (ThornMovingBlock3 block : mBlocks) {
                        if (block.getIsExist()) {
                            //블럭 아래쪽
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {

                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                // Turning the arrow off does not end the inner loop, so in the
                                // same pass it can still strike later blocks it overlaps.
                                arrow.setItemState_ArrowFire(false);
                            }
                            //블럭 위쪽
                            else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {

                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                            //블럭 왼쪽
                            else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {

                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                            //블럭 오른쪽
                            else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight()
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

        /**
         * 블럭과의 충돌 Skill1
         */
        public void checkBlockCollision_Skill1() {
            // mSkill1 is never assigned in this class, so it must be set before this runs, and
            // every pool slot must be filled.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (ThornMovingBlock3 block : mBlocks) {
                        if (block.getIsExist()) {
                            //블럭 아래쪽
                            if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight()
                                    && skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {

                                boom1(skill.getX(), skill.getTop(), 5, true);
                                block.setCollision();
                                // A Skill1 hit calls minusHard as well as setCollision, on top of
                                // what a normal hit does.
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                            //블럭 위쪽
                            else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight()
                                    && skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {

                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                            //블럭 왼쪽
                            else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft()
                                    && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {

                                boom1(skill.getRight(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                            //블럭 오른쪽
                            else if (skill.getRight() > block.getRight() && skill.getLeft() < block.getRight()
                                    && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {

                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * 블럭과의 충돌 Skill2
         */
        public void checkBlockCollision_Skill2() {
            for (ThornMovingBlock3 block : mBlocks) {
                if (block.getIsExist()) {
                    // A block that overlaps the pad area is hit again on every frame for as long
                    // as it stays there.
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * BLOCK개수 return(힘 1이상의 블럭만 체크)
         */
        public int getBlockCount() {
            int count = 0;
            for (ThornMovingBlock3 block : mBlocks) {
                // This counts by hardness, not by getIsExist, so a block with hardness 1 or more
                // is counted whether it exists or not.
                if (block.getHard() >= 1) {
                    count++;
                }
            }
            return count;
        }

        /**
         * 폭팔
         */
        public void boom1(float x, float y, int direction, boolean isSound) {
            // The item roll happens only when isSound is true, so pad hits, which pass false,
            // never roll items.
            if (isSound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            // This claims up to 15 idle particles from the 150-entry pool. If fewer are idle, only
            // those are used and the rest of the burst is dropped.
            int count = 0;//계속쓰기 위해 초기화 되어야함..ㅠㅠ
            for (Boom1 anim : mBoom1) {
                if (!anim.getCollisionCheck()) {
                    anim.setLocationAndSpeedXY(x, y);
                    anim.setDirection(direction);
                    anim.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        }//end_boom

        /**
         * 폭팔 (큰.. 메티오)
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }

            setItemPercent(x, y);

            // Only the first idle meteor effect is used. If all 50 are busy, no effect is shown,
            // but the sound and the item roll still happen.
            for (Boom2 anim : mBoom2) {
                if (!anim.getCollisionCheck()) {
                    anim.setXY(x, y);
                    anim.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            // The counter cycles 0 to 9, so the meteor sound plays only on the 1st, 11th, 21st and
            // later hits. The item roll and the effect still run every time.
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }//end_boom2_1

        /**
         * 기모으기
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            // Only one effect is taken from the 10-entry pool. If all of them are busy, only the
            // sound plays.
            for (Boom2 anim : mBoom3) {
                if (!anim.getCollisionCheck()) {
                    anim.setXY(x, y);
                    anim.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * 폭팔 (다큰.. 메티오)
         */
        public void boom3(float x, float y) {

            // There is no break here: every idle particle in the 100-entry pool starts at once,
            // each with a random direction from 1 to 5.
            for (Boom1 anim : mBoom4) {
                if (!anim.getCollisionCheck()) {
                    anim.setLocationAndSpeedXY(x, y);
                    int direction = mRan.nextInt(5) + 1;
                    anim.setDirection(direction);
                    anim.setCollisionCheck(true);
                }
            }
        }
    }
}
