package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
    //내부 game 객체
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];
    private Pad mPad;
    private Ball mBall;

    //블럭 충돌조사용
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;


    //boom 폭발 구조체
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    //아이템 state 구조체
    private ItemState mItemState = new ItemState();

    //bomb Arrow
    private Arrow[] mArrow = new Arrow[15];

    //스킬 객체
    private Skill1 mSkill1[];

    //기타
    private Random mRan = new Random();
    private int mMeteorBoomCount;   //meteorBoom 횟수 (10마다 초기화)

    //패드의 위치
    private int mPadY_Location;

    private Sound mSound;
    private boolean mSoundEffect;

    /**
     * Holds the collision tests and explosion spawning. Effects come from fixed pools, and a slot
     * is taken only when its getCollisionCheck is false.
     */
    class GameView extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void boom1(float x, float y, int direction, boolean collision){
            int plus=0;
            // Only real hits play the hit sound and roll for an item; pad bounces pass false.
            if(collision){
                if(mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            // Activates at most 15 idle particles from the pool of 150. If fewer are idle, only
            // those spawn, and a full pool spawns none.
            for(Boom1 boom1 : mBoom1){
                if(!boom1.getCollisionCheck()){
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    plus++;
                }
                if(plus >=15){break;}
            }
        }
        public void boom2_1(float x, float y){
            // The meteor sound plays once per 10 calls, when the counter is 0. The counter still
            // advances when all 50 Boom2 slots are busy.
            if(mMeteorBoomCount == 0 && mSound != null){
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            for(Boom2 boom2 : mBoom2){
                if(!boom2.getCollisionCheck()){
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10){
                mMeteorBoomCount = 0;
            }
        }
        public void boom2_2(float x, float y){
            if(mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for(Boom2 boom2 : mBoom3){
                if(!boom2.getCollisionCheck()){
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }
        /**
         * Unlike boom1, this claims every idle slot in mBoom4 with no cap, and gives each a random
         * direction from 1 to 5.
         */
        public void boom3(float x, float y) {
            for(Boom1 boom1 : mBoom4){
                if(!boom1.getCollisionCheck()){
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(mRan.nextInt(5) + 1);   //random 1~5
                    boom1.setCollisionCheck(true);
                }
            }
        }
        public void checkBlockCollision_Ball(){
            //블럭과 공 사이의 충돌 조사

            for(ThornMovingBlock3 block : mBlocks){
                if(block.getIsExist()){
                    if(!mItemState.getItemState_Meteor()){  //메테오 상태가 아닐때
                        // Moving up, speedY is negative, so top − speedY × 3 is where the top edge
                        // was about three steps back. The hit counts as coming from below only if
                        // that point was past the block's bottom, and the same lookback on the
                        // other sides picks which face was struck. These four tests are separate
                        // ifs, so a corner hit can flip both speeds in one frame.
                        if(                            mBallTop - mBall.getSpeedY()*3
                                > block.getBottom() && mBallRight> block.getLeft()&& mBallLeft < block.getRight()&& mBallTop < block.getBottom()&& mBallBottom >block.getBottom()){
                            mBall.setSpeedY(-mBall.getSpeedY());           //공의 방향이 바뀜
                            boom1(mBall.getX(), mBallTop, 5,true);      //위쪽에서 폭발 효과
                            block.setCollision();

                        }
                        if (
                                mBallBottom - mBall.getSpeedY()*3
                                        < block.getTop() && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());           //공의 방향이 바뀜
                            boom1(mBall.getX(), mBallBottom, 5,true);      //아래쪽에서 폭발 효과
                            block.setCollision();
                        }

                        if (mBallRight - mBall.getSpeedX()*3 < block.getLeft() && mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop() ) {
                            mBall.setSpeedX( - mBall.getSpeedX());          //방향 전환
                            boom1(mBallRight, mBall.getY(), 5,true);      //오른쪽에서 폭발 효과
                            block.setCollision();
                        }
                        if (mBallLeft - mBall.getSpeedX()*3 > block.getRight() && mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());          //방향전환
                            boom1(mBallLeft, mBall.getY(), 5, true);       //왼쪽에서 폭발 효과
                            block.setCollision();
                        }

                    }else{      //메테오 상태 일때는
                        // Meteor mode never reverses the ball. The else-if chain limits each block
                        // to one hit per frame, and the effect is always placed at the ball
                        // centre.
                        if(mBall.getX() > block.getLeft() && mBall.getX() < block.getRight() &&mBall.getY() > block.getTop() && mBall.getY() < block.getBottom()){
                            boom2_1(mBall.getX(), mBall.getY()); //폭발 단순히 안쪽까지 들어옴.
                            block.setCollision();
                        }else if(mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()){
                            boom2_1(mBall.getX(), mBall.getY());        //튕겨나올 필요없이 블럭 아래쪽에 걸친 경우
                            block.setCollision();
                        }else if(mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()){
                            boom2_1(mBall.getX(), mBall.getY());        //블럭 위쪽에 걸친 경우 단순히 안쪽까지 침범함.
                            block.setCollision();
                        }else if(mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop()){
                            boom2_1(mBall.getX(), mBall.getY());        //블럭 왼쪽에 걸친 경우 단순히 안쪽까지 침범함.
                            block.setCollision();
                        }else if(mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()){
                            boom2_1(mBall.getX(), mBall.getY());        //블럭 오른쪽에 걸친 경우 단순히 안쪽까지 침범함.
                            block.setCollision();
                        }
                    }
                }
            }
        }
        public void checkBlockCollision_Arrow(){
            for(Arrow arrow : mArrow){
                if(arrow.getItemState_ArrowFire()){
                    for(ThornMovingBlock3 block : mBlocks){
                        if(block.getIsExist()){
                            // Because of the else-if order, an arrow straddling a block's bottom
                            // face is treated as a bottom hit even if it also overlaps another
                            // side.
                            if(arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() && arrow.getTop() <block.getBottom() && arrow.getBottom() > block.getBottom()){
                                //아래쪽에서 충돌
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }else
                            if(arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() && arrow.getTop() <block.getTop() && arrow.getBottom() > block.getTop()){
                                //위쪽에서 충돌
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }else
                            if(arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft() && arrow.getTop() <block.getBottom() && arrow.getBottom() > block.getTop()){
                                //오른쪽에서 충돌
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }else
                            if(arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight() && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()){
                                //왼쪽에서 충돌
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }
        public void checkBlockCollision_Skill1(){
            for(Skill1 skill1 : mSkill1){
                if(skill1.getSwitch()){
                    for(ThornMovingBlock3 block : mBlocks){
                        if(block.getIsExist()){
                            if(skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight() && skill1.getTop() <block.getBottom() && skill1.getBottom() > block.getBottom()){
                                //아래쪽에서 충돌
                                boom1(skill1.getX(), skill1.getTop(), 5, true);
                                block.setCollision();
                                // Skill1 hits call minusHard as well as setCollision.
                                block.minusHard();
                                skill1.setSwitch(false);
                            }else
                            if(skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight() && skill1.getTop() <block.getTop() && skill1.getBottom() > block.getTop()){
                                //위쪽에서 충돌
                                boom1(skill1.getX(), skill1.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);
                            }else
                            if(skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getLeft() && skill1.getTop() <block.getBottom() && skill1.getBottom() > block.getTop()){
                                //오른쪽에서 충돌
                                boom1(skill1.getRight(), skill1.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);
                            }else
                            if(skill1.getRight() > block.getRight() && skill1.getLeft() < block.getRight() && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getTop()){
                                //왼쪽에서 충돌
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
        public void checkBlockCollision_Skill2(){
            for(ThornMovingBlock3 block : mBlocks){
                if(block.getIsExist()){
                    // The bounds are inclusive, so a block that only touches the pad edge counts.
                    // The hit repeats every frame while they overlap.
                    if(block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom){
                        block.setCollision();
                    }
                }
            }
        }

        public void checkPadCollision(){
            // The lookback factor is 10 while LengthUp is active, 3 when mPadY_Location is not 0,
            // and 1 otherwise.
            int collisionErrorCorrect_Pad = 1;          //pad충돌 조사 시 속도에 곱하는 보정값
            if(mItemState.getItemState_LengthUp()){
                collisionErrorCorrect_Pad = 10;
            }else{
                if(mPadY_Location != 0){
                    collisionErrorCorrect_Pad = 3;
                }
            }
            // The ball counts as landing when its bottom is at or past the pad top now and was at
            // or above it speedY × factor earlier. With speedY 8 and the bottom 20 past the pad
            // top, factor 1 gives 20 − 8 = 12 (no hit), while factor 3 gives 20 − 24 = −4 (hit).
            // The wider window lets a raised or lengthened pad catch balls that moved far past its
            // top in one step.
            if(mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * collisionErrorCorrect_Pad <= mPadTop){
                //공과 패드 맨 윗 부분사이의 충돌조사.
                if(mPadLeft <= mBallRight && mPadRight >= mBallLeft){
                    //패드의 다른 면과의 교차경우에는 정말 꼭지점에 딱 맞었을때만 충돌조사

                    boom1(mBall.getX(), mBallBottom, 5,false);
                    if(mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // Each bounce adds radius/15 of upward speed, so radius 30 adds 2. The cap is
                    // tested before the add, so the speed can pass −radius by less than one step.
                    // It is clamped back to −radius on the next bounce.
                    if(mBall.getSpeedY() > -mBallRadius){
                        //패드와 충돌시 속도증가, 최대 속도는 mBallRadius로 제한
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    }else if(mBall.getSpeedY() < -mBallRadius){
                        mBall.setSpeedY(-mBallRadius);
                    }

                    //***********************여기서 부터 따로 기울기에 x자 이동boolean 주는 부분**************************////

                    if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()){
                        //공과 패드의 왼쪽 날 부분 충돌 조사
                        if(mBall.getSpeedX() > -mBallRadius*1.5f){
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius/3);
                        }else if(mBall.getSpeedX() < -mBallRadius*1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()){
                        //공과 패드의 오른쪽 날 부분 충돌조사
                        if(mBall.getSpeedX() < mBallRadius*1.5f){
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius/3);
                        }else if(mBall.getSpeedX() > mBallRadius*1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
        /**
         * Counts blocks with hardness 1 or more, whether or not getIsExist is true.
         */
        public int getBlockCount(){
            int count = 0;
            for(ThornMovingBlock3 block : mBlocks){
                if(block.getHard()>=1){
                    count++;
                }
            }
            return count;
        }
    }
}
