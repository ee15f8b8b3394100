package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private float mBlockWidth, mBlockHeight;
    private ArrayList<ThornBlock> mBlockList;

    private int mPadY_Location;
    private Pad mPad;
    private float mPadLeft, mPadTop;
    private float mPadRight, mPadBottom;

    private Ball mBall;
    private float mBallRadius;
    private float mBallTop, mBallBottom;
    private float mBallLeft, mBallRight;

    //스킬 관련
    private UFO[] mUFO = new UFO[10];
    private ItemState mItemState = new ItemState();
    private boolean mSkill2_UFO_CollisionSwitch;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;

    private int mScreenWidth;

    private boolean mSoundEffect;
    private Sound mSound;
    private ArrayList<DrawObject> mObjectList;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void checkPadCollision() {
            // Look-back multiplier for the crossing test below. It is 10 with the length-up item,
            // 3 when the pad is raised (mPadY_Location not 0), and 1 otherwise. For example, with
            // speedY 4 and count 3, a ball bottom up to 12 below mPadTop still counts as a pad
            // hit.
            int count = mItemState.getItemState_LengthUp() == true ? 10 : (mPadY_Location != 0) ? 3 : 1;

            if (mBallBottom >= mPadTop) {
                // Bounce only if the ball's bottom was at or above the pad top within count steps
                // and it overlaps the pad horizontally.
                if (mBallBottom - (mBall.getSpeedY() * count) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                    boom1(mBall.getX(), mBallBottom, 5, false);

                    //패드와 충돌 했을때 소리
                    if (mSound != null)
                        mSound.padOrWallCollisionSound(mSoundEffect);

                    // The vertical speed flips first, so the checks below see the upward
                    // (negative) speed.
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // Each bounce makes the ball rise faster by (r - r/3) / 10. For r = 30 that is
                    // 2 per bounce. A speed already past -r is pulled back to -r.
                    if (mBall.getSpeedY() > -mBallRadius)
                        mBall.setSpeedY(mBall.getSpeedY() -
                                ((mBallRadius - (mBallRadius / 3)) / 10)); //음수
                    else if (mBall.getSpeedY() < -mBallRadius)
                        mBall.setSpeedY(-mBallRadius);

                    //패드에 충돌하여 튕길 때 공의 이동속도 설정
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        // A ball centre at or left of the pad's left set point is pushed left by
                        // r/3, up to -1.5r. For r = 30 that is -10 per bounce, capped at -45.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3)); //음수
                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                    }

                    // This mirrors the left zone. It is not an else branch, so if both zones cover
                    // the ball centre, both adjustments apply.
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                        else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                            mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * The block is probed at the ball's left, top, right and bottom edges. In normal mode
         * every hit is handled, and left and right hits both flip X, so hitting both cancels the
         * horizontal bounce.
         */
        public void checkBlockCollision_Ball() {
            ThornBlock block1 = getBlock(mBallLeft, mBall.getY());
            ThornBlock block2 = getBlock(mBall.getX(), mBallTop);
            ThornBlock block3 = getBlock(mBallRight, mBall.getY());
            ThornBlock block4 = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (block1 != null && block1.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    block1.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (block2 != null && block2.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    block2.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (block3 != null && block3.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    block3.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (block4 != null && block4.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    block4.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                // In meteor mode the ball does not bounce. Only the first hit is taken, in the
                // order left, top, right, bottom, and the blast is centred on the ball.
                if (block1 != null && block1.getHard() > 0) {
                    block1.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block2 != null && block2.getHard() > 0) {
                    block2.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block3 != null && block3.getHard() > 0) {
                    block3.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block4 != null && block4.getHard() > 0) {
                    block4.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            // Every element of mArrow must be non-null. Unused slots are skipped through the fire
            // flag, not by null.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock block1 = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock block2 = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock block3 = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock block4 = getBlock(arrow.getX(), arrow.getBottom());

                    // Each probe is still checked after the arrow stops, so one arrow can strike
                    // up to four blocks in one call.
                    if (block1 != null && block1.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block1.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (block2 != null && block2.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block2.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (block3 != null && block3.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block3.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (block4 != null && block4.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block4.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock block1 = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock block2 = getBlock(skill.getX(), skill.getTop());
                    ThornBlock block3 = getBlock(skill.getRight(), skill.getY());
                    ThornBlock block4 = getBlock(skill.getX(), skill.getBottom());

                    // Unlike ball and arrow hits, Skill1 also calls minusHard on top of
                    // setCollision.
                    if (block1 != null && block1.getHard() > 0) {
                        skill.setSwitch(false);
                        block1.setCollision();
                        block1.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (block2 != null && block2.getHard() > 0) {
                        skill.setSwitch(false);
                        block2.setCollision();
                        block2.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (block3 != null && block3.getHard() > 0) {
                        skill.setSwitch(false);
                        block3.setCollision();
                        block3.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (block4 != null && block4.getHard() > 0) {
                        skill.setSwitch(false);
                        block4.setCollision();
                        block4.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            // While the switch is off, every existing block whose rectangle overlaps the pad is
            // struck on each call, whatever its hardness.
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock block : mBlockList) {
                    if (block.getIsExist()) {
                        if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        //타격한 블럭이 어디인지 구분
        private ThornBlock getBlock(float setX, float setY) {
            // The grid is 10 columns wide and cells are numbered row by row. For width 100 and
            // height 50, the point (250, 120) gives column 2, row 2, so position 22. The (int)
            // cast truncates toward zero, so y just above 0 still maps to row 0.
            int position = (int) (setX / mBlockWidth) + ((int) (setY / mBlockHeight) * 10);

            // Probe points at or beyond the left or right screen edge never hit a block.
            if ((setX >= mScreenWidth) || (setX <= 0))
                return null;

            // Only cells 0 to 99 are looked up. mObjectList entries at those indices must be
            // ThornBlock, or the cast throws.
            if (position >= 0 && 100 > position && mObjectList.size() > position && mObjectList.get(position) != null) {
                ThornBlock block = (ThornBlock) mObjectList.get(position);
                if (block.getIsExist())
                    return (ThornBlock) mObjectList.get(position);
                else
                    return null;
            } else
                return null;
        }

        public int getBlockCount() {
            int count = 0;
            for (ThornBlock b : mBlockList) {
                if (b.getIsExist())
                    ++count;
            }

            return count;
        }

        public int getUFO_Count() {
            int count = 0;
            for (UFO u : mUFO) {
                if (u.getSwitch())
                    ++count;
            }

            return count;
        }

        public void checkUFO_Collision_Ball() {
            // Every slot of mUFO must be non-null, and only slots whose switch is on take part.
            for (UFO u : mUFO) {
                if (u.getSwitch()) {
                    if (!mItemState.getItemState_Meteor()) {

                        //UFO 아래쪽 충돌
                        //Top to Bottom
                        if (mBallTop - (mBall.getSpeedY() * 3) > u.getBottom() && mBallRight > u.getLeft() && mBallLeft < u.getRight() && mBallTop < u.getBottom() && mBallBottom > u.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            u.minusHP();
                        }
                        //Bottom to Top
                        else if (mBallBottom - (mBall.getSpeedY() * 3) < u.getTop() && mBallRight > u.getLeft() && mBallLeft < u.getRight() && mBallTop < u.getTop() && mBallBottom > u.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            u.minusHP();
                        }
                        //Right to Left, Right To Left Loop
                        else if (mBallRight - (mBall.getSpeedX() * 3) < u.getLeft() && mBallRight > u.getLeft() && mBallLeft < u.getLeft() && mBallTop < u.getBottom() && mBallBottom > u.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            u.minusHP();
                        }
                        //Left to Right, Left To Right Loop
                        else if (mBallLeft - (mBall.getSpeedX() * 3) > u.getRight() && mBallRight > u.getRight() && mBallLeft < u.getRight() && mBallTop < u.getBottom() && mBallBottom > u.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            u.minusHP();
                        }
                    } else {
                        //check ball center inside UFO
                        if (mBall.getX() > u.getLeft() && mBall.getX() < u.getRight() && mBall.getY() > u.getTop() && mBall.getY() < u.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        } else if (mBallRight > u.getLeft() && mBallLeft < u.getRight() && mBallTop < u.getBottom() && mBallBottom > u.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        } else if (mBallRight > u.getLeft() && mBallLeft < u.getRight() && mBallTop < u.getTop() && mBallBottom > u.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        } else if (mBallRight > u.getLeft() && mBallLeft < u.getLeft() && mBallTop < u.getBottom() && mBallBottom > u.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        } else if (mBallRight > u.getRight() && mBallLeft < u.getRight() && mBallTop < u.getBottom() && mBallBottom > u.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        }
                    }
                }
            }
        }
    }
}
