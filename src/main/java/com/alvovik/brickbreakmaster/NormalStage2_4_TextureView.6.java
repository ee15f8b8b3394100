package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mSoundEffect;

    private Sound mSound;

    private MovingBlock1[] mBlocks = new MovingBlock1[20];   /* 블록 */

    private Pad mPad;   /* 패드 */
    private float mPadLeft;
    private float mPadRight;
    private float mPadBottom;
    private float mPadTop;
    private int mPadY_Location;

    private Ball mBall; /* 공 */
    private float mBallRadius;
    private float mBallLeft;
    private float mBallRight;
    private float mBallBottom;
    private float mBallTop;

    private Boom1[] mBoom1 = new Boom1[150];  /* 파편1 효과 */
    private Boom2[] mBoom2 = new Boom2[50];   /* 파편2 효과 - 기본 */
    private Boom2[] mBoom3 = new Boom2[10];   /* 파편2 효과 - 패드 */
    private Boom1[] mBoom4= new Boom1[100];   /* 파편4 진행형 */
    private int mMeteorBoomCount;

    private ItemState mItemState = new ItemState();   /* 아이템 효과 */

    private Arrow[] mArrow = new Arrow[15];   /* 화살 아이템 */

    private Skill1[] mSkill1;   /* 스킬 */

    private Random mRan = new Random();

    class GameView  extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /* 패드와 충돌 확인 */
        public void checkPadCollision() {
            /* 공 y축 좌표에 속도를 곱한 위치가 패드 y축을 넘으면 */
            int checkPadBallCollision = mItemState.getItemState_LengthUp() ? 10 :
                    mPadY_Location != 0 ? 3 : 1;

            // Counts as a pad hit only when the ball's bottom has reached the pad top and its
            // bottom, stepped back by speedY times the factor, was at or above it. A ball already
            // moving up (speedY below zero) fails that second test, so it is not flipped twice.
            // The factor is 10 with LengthUp, 3 when the pad is raised, otherwise 1; a larger
            // factor widens the window so a fast ball is still caught.
            if (mBallBottom >= mPadTop && (mBallBottom-mBall.getSpeedY()*checkPadBallCollision)<=mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if(mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                // After this flip speedY is negative. Each pad hit adds r/15 of upward speed (e.g.
                // r = 30 gives a step of 2), held to about -r.
                mBall.setSpeedY(-mBall.getSpeedY());

                /* 위쪽 속도를 조금씩 높이되 mBallRadius 를 넘지 않게 한다 */
                if(mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY()-(mBallRadius-mBallRadius/3)/10);
                else if(mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                // A ball over the pad's left zone gets r/3 more leftward speed, capped at 1.5r.
                // With r = 30 that is a step of 10 and a cap of 45. The right zone below mirrors
                // this.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if(mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if(mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /* 블럭과 볼 충돌 판정 */
        public void checkBlockCollision_Ball() {
            // Every slot of mBlocks must hold a block; all 20 are dereferenced each frame.
            for(MovingBlock1 block : mBlocks) {
                if(block.getIsExist()) {
                    /* 유령공 아이템 상태가 아닐때, 일반 타격 판정 */
                    if(!mItemState.getItemState_Meteor()) {
                        /* 공의 전진 - 충돌처리 기능!! 공 - 수직충돌 */
                            if(mBallTop - mBall.getSpeedY()* 3 >block.getBottom() && mBallRight > block.getLeft() &&
                                    mBallLeft < block.getRight() &&mBallTop<block.getBottom() && mBallBottom>block.getBottom()) {
                                // Bottom-face hit: the ball's top, three steps back, was below the
                                // block bottom, so the ball is moving up. The ball and the block
                                // both reverse Y. These two vertical checks are separate ifs, not
                                // else-if.
                                mBall.setSpeedY(-mBall.getSpeedY());
                                block.setSpeedY(-block.getSpeedY());
                                boom1(mBall.getX(), mBallTop, 5, true);
                                block.setCollision();
                            }
                            if(mBallBottom- mBall.getSpeedY()* 3 <block.getTop() && mBallRight > block.getLeft() &&
                                    mBallLeft < block.getRight() &&mBallTop<block.getTop() && mBallBottom>block.getTop()) {
                                mBall.setSpeedY(-mBall.getSpeedY());
                                block.setSpeedY(-block.getSpeedY());
                                boom1(mBall.getX(), mBallBottom, 5, true);
                                block.setCollision();
                            }
                        /* 수평충돌 */
                        if(mBallRight- mBall.getSpeedX()* 3 <block.getLeft() && mBallRight > block.getLeft() &&
                                mBallLeft < block.getLeft() &&mBallBottom>block.getTop() && mBallTop<block.getBottom()) {
                            // Left-face hit while moving right. The ball and the block both
                            // reverse X.
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            block.setCollision();
                        }
                        if(mBallLeft- mBall.getSpeedX()* 3 >block.getRight() && mBallRight > block.getRight() &&
                                mBallLeft < block.getRight() &&mBallBottom>block.getTop() && mBallTop<block.getBottom()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            block.setCollision();
                        }
                    }
                    /* 유령공일시 간단한 충돌판정 */
                    else {
                        /* 수직 */
                        if(mBallRight > block.getLeft() && mBallLeft < block.getRight() &&
                                mBallTop<block.getBottom() && mBallBottom>block.getBottom()) {
                            // Meteor state never changes the ball's speed, so the ball passes
                            // through. Each frame of overlap calls boom2_1 and setCollision again.
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                        else if(mBallRight > block.getLeft() && mBallLeft < block.getRight() &&
                                mBallTop<block.getTop() && mBallBottom>block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                        /* 수평 */
                        else if(mBallRight > block.getLeft() && mBallLeft < block.getLeft() &&
                                mBallTop<block.getBottom() && mBallBottom>block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                        else if(mBallRight > block.getRight() && mBallLeft < block.getRight() &&
                                mBallTop<block.getBottom() && mBallBottom>block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
                }
            }
        }

        /* 블럭과 화살 충돌 판정 */
        public void checkBlockCollision_Arrow() {
            for(Arrow arrow : mArrow) {
                // The block loop keeps running after the arrow is switched off, so one arrow can
                // mark several overlapping blocks in the same frame.
                if(arrow.getItemState_ArrowFire()) {
                    for (MovingBlock1 block : mBlocks) {
                        if(block.getIsExist()) {
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                            else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }

                            else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                            else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        /* 블럭과 스킬1 충돌 판정 */
        public void checkBlockCollision_Skill1() {
            // mSkill1 has no initializer here; it must be assigned before this runs.
            for(Skill1 skill : mSkill1) {
                // Unlike arrows, a skill also lowers the block's Hard on top of setCollision. As
                // with arrows, the rest of the block loop still runs after the switch is cleared.
                if(skill.getSwitch()) {
                    for (MovingBlock1 block : mBlocks) {
                        if(block.getIsExist()) {
                            if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                            else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }

                            else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }

                            else if (skill.getRight() > block.getRight() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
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

        /* 블럭과 스킬2 */
        public void checkBlockCollision_Skill2() {
            /* 패드 범위에 닿은 블록을 제거한다 */
            for(MovingBlock1 block : mBlocks) {
                if(block.getIsExist()) {
                    // Edges are compared inclusively, so a block just touching the pad counts as
                    // hit.
                    if(block.getBottom()>=mPadTop && block.getRight()>=mPadLeft
                            && block.getLeft()<=mPadRight && block.getTop()<=mPadBottom)
                        block.setCollision();
                }

            }
        }

        /* 블럭 갯수 계산 */
        public int getBlockCount() {
            int count = 0;
            for(MovingBlock1 block : mBlocks) {
                if(block.getIsExist())
                    count++;
                /* 블럭의 Hard가 0이 되면 해당 블럭은 클리어하고 간다
                 * 하지만 이 함수는 루프다 - 루프마다 모든 동작을 계산해버려서 공에 의해 충돌된 블럭들이 동시에 걸려버린다
                 * 그래서 블럭이 깨짐판정을 했을때 아이템을 한번만 걸리도록 한다. */
                else if(block.getHard()<=0 && block.getTrapSwitch()) {
                    // Calling this count also has a side effect: a destroyed trap block drops two
                    // items of the same random type (9 or 10), placed 2.5 ball radii above and
                    // below its center. With r = 20 that is 50 px each way. Only blocks that no
                    // longer exist reach this branch.
                    if(mRan.nextBoolean()) {
                        itemLocationSet(block.getCenterX() , block.getCenterY()-mBallRadius*2.5f , 9);
                        itemLocationSet(block.getCenterX() , block.getCenterY()+mBallRadius*2.5f , 9);
                    } else {
                        itemLocationSet(block.getCenterX() , block.getCenterY()-mBallRadius*2.5f , 10);
                        itemLocationSet(block.getCenterX() , block.getCenterY()+mBallRadius*2.5f , 10);
                    }
                    // Clearing the switch makes the drop happen once. Without it, every frame that
                    // counts blocks would spawn two more items.
                    block.setTrapSwitch(false);
                }
            }
            return count;
        }

        /* 블럭이나 패드와 충돌시 파편 발생 */
        public void boom1(float x, float y, int pan, boolean block) {
            // Only block hits play the hit sound and roll for an item drop; pad hits just spray
            // fragments.
            if(block) {
                if(mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                setItemPercent(x,y);
            }
            // Claims up to 15 idle fragments from the pool of 150. If fewer are idle, only those
            // are used and nothing else happens.
            int checkCount = 0;
            for(Boom1 b : mBoom1) {
                if(!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(pan);
                    b.setCollisionCheck(true);
                    checkCount++;
                }
                if(checkCount >= 15)
                    break;
            }
        }

        /* 유령공 & 메테오 블럭 타격 */
        public void boom2_1(float x, float y) {
            // The sound plays only while the counter is 0, so it sounds on hits 1, 11, 21 and so
            // on. Every hit still rolls for an item.
            if(mMeteorBoomCount == 0 && mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);

            setItemPercent(x,y);
            // Uses only the first idle Boom2. If all 50 are busy, this hit shows no fragment.
            for(Boom2 b : mBoom2) {
                if(!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
            /* 타격음은 10번 타격마다 한 번 재생한다 */
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }
        /* 패드 타격 */
        public void boom2_2(float x, float y) {
            if(mSound != null)
                mSound.padHitSound(mSoundEffect);
            // Same single-slot rule as above, drawing from the 10-slot pad pool.
            for(Boom2 b : mBoom3) {
                if(!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }

        /* 블럭 소멸시 파편작업 */
        public void boom3(float x, float y) {
            // Unlike boom1, this claims every idle slot of mBoom4, not a fixed count. The loop
            // variable hides the field of the same name.
            for (Boom1 mBoom4 : mBoom4) {
                if (!mBoom4.getCollisionCheck()) {
                    mBoom4.setLocationAndSpeedXY(x, y);
                    // Direction is a random value from 1 to 5.
                    mBoom4.setDirection(mRan.nextInt(5) + 1);
                    mBoom4.setCollisionCheck(true);
                }
            }
        }
    }
}
