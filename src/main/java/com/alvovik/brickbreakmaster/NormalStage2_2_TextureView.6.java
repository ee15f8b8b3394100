package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage2_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private Pad mPad;
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Random mRan = new Random();

    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    private int mMeteorBoomCount;
    private int mPadY_Location;
    private float mBallRadius;

    private Sound mSound;
    private boolean mSoundEffect;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void checkPadCollision() {
            int value = 1;

            // value widens that look-back window: 10 while the pad is lengthened, 3 when the pad
            // is off its base row, 1 otherwise.
            if(mItemState.getItemState_LengthUp()) {
                value = 10; // 패드 연장중일때
            }
            else if(mPadY_Location != 0)
                value = 3;

            // The ball counts as landing only if its bottom is at or past the pad top now and was
            // above it one step ago, scaled by value. With speedY 8 and value 3, any bottom up to
            // 24 past the top still counts.
            if(mBallBottom >= mPadTop)
                if(mBallBottom - mBall.getSpeedY() * value <= mPadTop)
                    if(mPadLeft <= mBallRight && mPadRight >= mBallLeft)
                    {
                        boom1(mBall.getX(), mBallBottom, 5, false);

                        if(mSound != null)
                            mSound.padOrWallCollisionSound(mSoundEffect);

                        mBall.setSpeedY(-mBall.getSpeedY());

                        // After the flip speedY is negative. Each pad hit adds (r - r/3)/10 = r/15
                        // more upward speed, so with radius 30 that is 2 per hit. The -radius cap
                        // is applied only on a later hit, so one hit can overshoot it by up to
                        // r/15.
                        if(mBall.getSpeedY() > -mBallRadius) // 속도랑 공지름관련
                            mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius/3) /10);
                        else if(mBall.getSpeedY() < -mBallRadius) // 속도랑 공지름관련
                            mBall.setSpeedY(-mBallRadius); // 속도랑 공지름관련

                        // Landing at or left of the pad's left speed point pushes the ball left by
                        // r/3, so 10 for radius 30, with a cap of -1.5r = -45. As above, the cap
                        // is applied on the next hit.
                        if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                            if (mBall.getSpeedX() > -mBallRadius * 1.5f) // 속도랑 공지름관련
                                mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                            else if (mBall.getSpeedX() < -mBallRadius * 1.5f) // 속도랑 공지름관련
                                mBall.setSpeedX(-mBallRadius * 1.5f); // 속도랑 공지름관련
                        }

                        // This mirrors the left edge, pushing the ball right by r/3 up to +1.5r.
                        if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX())
                            if (mBall.getSpeedX() < mBallRadius * 1.5f) // 속도랑 공지름관련
                                mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                            else if (mBall.getSpeedX() > mBallRadius * 1.5f) // 속도랑 공지름관련
                                mBall.setSpeedX(mBallRadius * 1.5f); // 속도랑 공지름관련
                    }
        }

        public void checkBlockCollision_Ball() {
            // Previous positions are estimated three steps back, so fast balls that sink into a
            // block still register.
            int speedSet = 3;
            // Every slot of mBlocks must be filled before this runs, or the loop throws. The same
            // holds for mArrow and mSkill1 in the checks below.
            for(MovingBlock1 block : mBlocks) {
                if (block.getIsExist() == true) {
                    if(mItemState.getItemState_Meteor() == false) { // 일반상태

                        // 위의 블럭 충돌
                        if((mBallTop - mBall.getSpeedY() * speedSet > block.getBottom()) && (mBallRight > block.getLeft()) && (mBallLeft < block.getRight()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getBottom()))
                        {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            block.setCollision();
                        }

                        // 아래의 블럭 충돌
                        if((mBallBottom - mBall.getSpeedY() * speedSet < block.getTop()) && (mBallRight > block.getLeft()) && (mBallLeft < block.getRight()) && (mBallTop < block.getTop()) && (mBallBottom > block.getTop()))
                        {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            block.setCollision();
                        }

                        // 오른쪽 블럭 충돌
                        if((mBallRight - mBall.getSpeedX() * speedSet < block.getLeft()) && (mBallRight > block.getLeft()) && (mBallLeft < block.getLeft()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getTop()))
                        {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            block.setCollision();
                        }

                        // 왼쪽 블럭 충돌
                        if((mBallLeft - mBall.getSpeedX() * speedSet > block.getRight()) && (mBallRight > block.getRight()) && (mBallLeft < block.getRight()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getTop()))
                        {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            block.setCollision();
                        }
                    }
                    else // 공운석상태
                    {
                        // 아래쪽 충돌
                        if ((mBallRight > block.getLeft()) && (mBallLeft < block.getRight()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getBottom())) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }

                        // 위쪽 충돌
                        else if ((mBallRight > block.getLeft()) && (mBallLeft < block.getRight()) && (mBallTop < block.getTop()) && (mBallBottom > block.getTop())) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }

                        // 오른쪽 충돌
                        else if ((mBallRight > block.getLeft()) && (mBallLeft < block.getLeft()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getTop())) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }

                        // 왼쪽 충돌
                        else if ((mBallRight > block.getRight()) && (mBallLeft < block.getRight()) && (mBallTop < block.getBottom()) && (mBallBottom > block.getTop())) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            for(Arrow arrow : mArrow) {
                // The fire flag is checked only before the block loop. An arrow can still hit
                // every block it overlaps in the same pass after being switched off.
                if(arrow.getItemState_ArrowFire()) { // 전환되어있을때 체크
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist() == true) {

                            // 아래쪽 충돌
                            if ((arrow.getRight() > block.getLeft()) && (arrow.getLeft() < block.getRight()) && (arrow.getTop() < block.getBottom()) && (arrow.getBottom() > block.getBottom())) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false); // 스위치 닫아주기
                            }

                            // 위쪽 충돌
                            else if ((arrow.getRight() > block.getLeft()) && (arrow.getLeft() < block.getRight()) && (arrow.getTop() < block.getTop()) && (arrow.getBottom() > block.getTop())) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false); // 스위치 닫아주기
                            }

                            // 오른쪽 충돌
                            else if ((arrow.getRight() > block.getLeft()) && (arrow.getLeft() < block.getLeft()) && (arrow.getTop() < block.getBottom()) && (arrow.getBottom() > block.getTop())) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false); // 스위치 닫아주기
                            }

                            // 왼쪽 충돌
                            else if ((arrow.getRight() > block.getRight()) && (arrow.getLeft() < block.getRight()) && (arrow.getTop() < block.getBottom()) && (arrow.getBottom() > block.getTop())) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false); // 스위치 닫아주기
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for(Skill1 skill : mSkill1) {
                if(skill.getSwitch()) {
                    for(MovingBlock1 block : mBlocks) {
                        if (block.getIsExist() == true) {

                            // 아래쪽 충돌
                            if ((skill.getRight() > block.getLeft()) && (skill.getLeft() < block.getRight()) && (skill.getTop() < block.getBottom()) && (skill.getBottom() > block.getBottom())) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                block.setCollision();
                                // A skill hit also calls minusHard on top of the normal collision.
                                block.minusHard();
                                skill.setSwitch(false); // 스위치 닫아주기
                            }

                            // 위쪽 충돌
                            else if ((skill.getRight() > block.getLeft()) && (skill.getLeft() < block.getRight()) && (skill.getTop() < block.getTop()) && (skill.getBottom() > block.getTop())) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false); // 스위치 닫아주기
                            }

                            // 오른쪽 충돌
                            else if ((skill.getRight() > block.getLeft()) && (skill.getLeft() < block.getLeft()) && (skill.getTop() < block.getBottom()) && (skill.getBottom() > block.getTop())) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false); // 스위치 닫아주기
                            }

                            // 왼쪽 충돌
                            else if ((skill.getRight() > block.getRight()) && (skill.getLeft() < block.getRight()) && (skill.getTop() < block.getBottom()) && (skill.getBottom() > block.getTop())) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false); // 스위치 닫아주기
                            }
                        }
                    }
                }
            }
        }

        /**
         * Any existing block whose box overlaps the pad's box is hit. Nothing else gates this.
         */
        public void checkBlockCollision_Skill2() {
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist() == true && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)
                    block.setCollision();
            }
        }

        /**
         * Only blocks that still exist are counted. The call also spawns trap items, so it has
         * side effects and is not a pure query.
         */
        public int getBlockCount() { // 남아 있는 블럭 수를 센다
            int count = 0;

            for(MovingBlock1 block : mBlocks) {
                if(block.getIsExist() == true) {
                    count++;
                }
                else {
                    // A broken trap block drops a pair of identical items, 2.5 ball radii above
                    // and below its center. Both are type 9 or both are type 10, picked at random.
                    if(block.getHard() <= 0 && block.getTrapSwitch()) { // 깨진 함정 블럭 위아래로 아이템 생성

                        if(mRan.nextBoolean() == true) {
                            itemLocationSet(block.getCenterX() , block.getCenterY() - mBallRadius * 2.5f, 9);
                            itemLocationSet(block.getCenterX() , block.getCenterY() + mBallRadius * 2.5f, 9);
                        }
                        else { // else안의 구조는 if와 동일
                            itemLocationSet(block.getCenterX() , block.getCenterY() - mBallRadius * 2.5f, 10);
                            itemLocationSet(block.getCenterX() , block.getCenterY() + mBallRadius * 2.5f, 10);
                        }

                        // Clearing the switch keeps later calls from dropping the pair again.
                        block.setTrapSwitch(false); // 한 번만 생성되도록 스위치 닫아주기

                    }
                }
            }
            return count;
        }


        public void boom1(float x, float y, int direction, boolean blockCrash) { // 블럭깨짐에 관련된 폭파를 얘기한다.
            // Only block breaks play the hit sound, one of 3 variants, and roll for an item at the
            // hit point. Pad and wall bounces pass false.
            if(blockCrash) {
                if(mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            // At most 15 free particles from the pool of 150 are taken per call. If fewer are
            // free, fewer are shown and no error is raised.
            int count = 0;
            for(Boom1 boom : mBoom1) {
                if(!boom.getCollisionCheck()) {  // 충돌이 없을때.
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction); // 난사폭파 or 단일 상하좌우 폭파
                    boom.setCollisionCheck(true); // 충돌점을 파악해준다.
                    count++;
                }
                if(count >= 15) break; // 한 번에 최대 15개
            }
        }

        public void boom2_1(float x, float y) { // 깨짐이 아닌 운석이 건들여져서 터질때[본체, 패드] 분류
            // The sound plays only when the counter is 0. The counter wraps 0 to 9, so one call in
            // ten is heard, while every call still rolls for an item.
            if(mMeteorBoomCount == 0) {
                if(mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            // One particle per call. If all 50 are busy, nothing is drawn.
            for(Boom2 boom : mBoom2) {
                if(!boom.getCollisionCheck()) {  // 충돌이 없을때.
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true); // 충돌점을 파악해준다.
                    break;
                }
            }
            // This keeps mMeteorBoomCount in the range 0 to 9.
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float x, float y) { // 깨짐이 아닌 운석이 건들여져서 터질때[본체, 패드] 분류
            if(mSound != null)
                mSound.padHitSound(mSoundEffect);
            // This uses its own pool of 10, separate from the meteor pool, so pad hits cannot use
            // up block explosion slots.
            for(Boom2 boom : mBoom3) {
                if(!boom.getCollisionCheck()) {  // 충돌이 없을때.
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true); // 충돌점을 파악해준다.
                    break;
                }
            }
        }

        public void boom3(float x, float y) { // 아아템 폭파
            // There is no limit or break here. Every free particle of the 100 is used, each with a
            // random direction from 1 to 5.
            for(Boom1 boom : mBoom4) {
                if(!boom.getCollisionCheck()) {  // 충돌이 없을때.
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1); // 난사폭파 or 단일 상하좌우 폭파
                    boom.setCollisionCheck(true); // 충돌점을 파악해준다.
                }
            }
        }
    }
}
