package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private int mMeteorBoomCount;
    private Pad mPad;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private Sound mSound;
    private boolean mSoundEffect;
    /**
     * The loops read every element without a null check, so all 20 blocks must exist before the
     * collision methods run.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    /**
     * This must be set before checkBlockCollision_Skill1 runs, which iterates it without a null
     * check.
     */
    private Skill1[] mSkill1;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{


        public void checkPadCollision() {

            int speedRate;
            if(mItemState.getItemState_LengthUp()){
                //길이 증가 아이템 상태일때
                speedRate = 10;
            }else if(mPadY_Location == 0){
                //패드가 기본 위치에 있을 때
                speedRate = 1;
            }else {
                //패드가 기본위치가 아닐때
                speedRate = 3;
            }

            // speedRate widens the crossing test: the ball counts as hitting the pad if its bottom
            // is past the pad top but was above it up to speedRate frames earlier. A longer pad
            // (10) or a pad off its base position (3) gets a wider window than the base pad (1).
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedRate <= mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5,false);

                if(mSound != null){
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());

                // After the flip, speedY is negative (upward). Each bounce adds (radius -
                // radius/3)/10 = radius/15 of upward speed until it reaches -radius. For example,
                // with radius 30 it changes by 2 per bounce up to -30. A value already past
                // -radius is clamped back to -radius.
                if(mBall.getSpeedY() > -mBallRadius){
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius/3.0f) / 10));
                }else if(mBall.getSpeedY() < -mBallRadius){
                    mBall.setSpeedY(-mBallRadius);
                }

                // The ball is pushed left by radius/3 per hit when its centre is left of the pad's
                // left speed mark. The cap is -1.5 × radius. One step can overshoot the cap, and
                // the next pad hit clamps it. For example, with radius 30, -40 becomes -50, then
                // -45.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX() &&
                        mBall.getSpeedX() > -mBallRadius *1.5f) {
                    mBall.setSpeedX(mBall.getSpeedX()-mBallRadius/3.0f);
                }else if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX() &&
                        mBall.getSpeedX() < -mBallRadius *1.5f) {
                    mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                // This mirrors the left side. These are separate ifs, so on a pad narrower than
                // its speed marks both sides could apply in one bounce.
                if(mPadRight >= mBallLeft  && mPad.getRightSpeedSet() <= mBall.getX() &&
                        mBall.getSpeedX() < mBallRadius *1.5f) {
                    mBall.setSpeedX(mBall.getSpeedX()+mBallRadius/3.0f);
                }else if(mPadRight >= mBallLeft  && mPad.getRightSpeedSet() <= mBall.getX() &&
                        mBall.getSpeedX() > mBallRadius *1.5f) {
                    mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        public void checkBlockCollision_Ball() {
            for (MovingBlock1 block : mBlocks) {

                if (block.getIsExist()) {
                    if (!mItemState.getItemState_Meteor()) {
                        // These four checks are separate ifs, not else-if. A corner hit can flip
                        // both axes, and can call setCollision twice on one block in one call. The
                        // speed × 3 term only accepts a face the ball was crossing in the
                        // direction it is moving.
                        if (mBallTop - mBall.getSpeedY()*3 > block.getBottom() &&
                                mBallRight > block.getLeft() && mBallLeft < block.getRight() &&
                                mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                            // The block's speed is reversed along with the ball's, so the moving
                            // block is knocked back.
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5,true);
                            block.setCollision();
                        }
                        if (mBallBottom - mBall.getSpeedY()*3 < block.getTop() &&
                                mBallRight > block.getLeft() && mBallLeft < block.getRight() &&
                                mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5,true);
                            block.setCollision();
                        }
                        if (mBallRight - mBall.getSpeedX()*3 < block.getLeft() &&
                                mBallRight > block.getLeft() && mBallLeft < block.getLeft() &&
                                mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5,true);
                            block.setCollision();
                        }
                        if (mBallLeft - mBall.getSpeedX()*3 > block.getRight() &&
                                mBallRight > block.getRight() && mBallLeft < block.getRight() &&
                                mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5,true);
                            block.setCollision();
                        }
                    } else {
                        // In meteor mode no speed is reversed, so the ball passes through. The
                        // else-if chain limits each block to one hit per call.
                        if (mBallRight > block.getLeft() &&
                                mBallLeft < block.getRight() &&

                                mBallTop < block.getBottom() &&
                                mBallBottom > block.getBottom()) {
                            // boom2_1 also rolls for an item, so every block the meteor passes
                            // through can drop one.
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() &&
                                mBallLeft < block.getRight() &&
                                mBallTop < block.getTop() &&
                                mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() &&
                                mBallLeft < block.getLeft() &&
                                mBallTop < block.getBottom() &&
                                mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getRight() &&
                                mBallLeft < block.getRight() &&
                                mBallTop < block.getBottom() &&
                                mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
                }
            }
        }


        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist()) {
                            // The inner loop does not stop after a hit. An arrow can hit more than
                            // one block in the same call before its fire state is read again.
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5,true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5,true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5,true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5,true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }


        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist()) {
                            // Skill hits also call minusHard, unlike ball and arrow hits. As with
                            // arrows, one skill can hit several blocks in a single pass.
                            if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5,true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5,true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5,true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > block.getRight() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5,true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }


        public void checkBlockCollision_Skill2() {
            for (MovingBlock1 block : mBlocks) {
                // Nothing is switched off here. A block that stays over the pad rectangle gets
                // setCollision on every call.
                if(block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft &&
                        block.getLeft() <= mPadRight && block.getTop() <= mPadBottom){
                    block.setCollision();
                }
            }
        }


        /**
         * This is not a pure count. Each destroyed trap block drops two items of the same kind,
         * 2.5 ball radii above and below its centre.
         */
        public int getBlockCount(){    //블럭갯수 카운트 및 터진블럭 처리
            int count = 0;
            for(MovingBlock1 block : mBlocks){
                if(block.getIsExist()){
                    count ++;
                }else {
                    //파괴된 함정블럭이면 같은 종류의 아이템 두개를 위아래에 떨어뜨린다.
                    if(block.getHard() <= 0 && block.getTrapSwitch()){
                        if(mRan.nextBoolean()){
                            itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5f,9);
                            itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5f,9);
                        }else {
                            itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5f,10);
                            itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5f,10);
                        }
                        // Clearing the trap switch makes the drop happen once, even though
                        // destroyed blocks are visited on every call.
                        block.setTrapSwitch(false);
                    }
                }
            }
            return count;
        }

        public void boom1(float x, float y, int direction, boolean setItem){

            // Pad bounces pass false, so they make particles but no hit sound and no item roll.
            if(setItem){
                if(mSound != null){
                    mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                }
                setItemPercent(x,y);
            }

            int count = 0;
            for (Boom1 boom : mBoom1) {
                if(!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    count++;
                }
                // At most 15 particles start per burst, so the 150-slot pool holds ten bursts at
                // once. If fewer slots are free, the burst is smaller and is not queued.
                if(count >= 15){
                    break;
                }
            }
        }

        public void boom2_1(float x, float y){
            // The counter cycles 0 to 9, so the meteor sound plays on one hit in ten rather than
            // on every block passed through.
            if(mMeteorBoomCount == 0){
                if(mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
                }
            }

            // The item roll happens even when all 50 Boom2 slots are busy and no effect is shown.
            setItemPercent(x,y);

            for (Boom2 boom : mBoom2) {
                if(!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if(mMeteorBoomCount >= 10){
                mMeteorBoomCount = 0;
            }

        }

        public void boom2_2(float x, float y){
            if(mSound != null){
                mSound.padHitSound(mSoundEffect);
            }
            // This uses the separate 10-slot pool, so pad hits never take slots from meteor
            // effects.
            for (Boom2 boom : mBoom3) {
                if(!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y){
            // Unlike boom1, there is no limit here. Every free slot in the 100-slot pool starts at
            // once, each with a random direction from 1 to 5.
            for (Boom1 boom : mBoom4) {
                if(!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5)+1);
                    boom.setCollisionCheck(true);
                }
            }
        }

    }
}
