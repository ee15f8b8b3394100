package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HellStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {


    private int mHP;
    private int mStateNumber;
    private int mMeteorBoomCount;
    private int mSkill2_Speed;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBossBottom, mBossTop, mBossLeft, mBossRight;
    private float mBallRadius;
    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;
    private boolean mSoundEffect;

    private Ball mBall;
    private Pad mPad;
    private Sound mSound;
    private HellStageEasyBoss mEasyBoss123;
    private HellStageEasyBossAttack[]mEasyBossAttack123 = new HellStageEasyBossAttack[30];


    private Boom1[] mBoom1 = new Boom1[150];
    private Skill1[] mSkill1;
    private Boom2[]mBoom2 = new Boom2[50];
    private Boom2[]mBoom3 = new Boom2[10];
    private Boom1[]mBoom4 = new Boom1[100];
    private ItemState mItemState = new ItemState();

    private Arrow[]mArrow = new Arrow[15];
    private Random mRan = new Random(); // 효과음, 아이템 확률용

    class GameView extends TextureView
            implements TextureView.SurfaceTextureListener , View.OnTouchListener, methodZip{
            public void checkBossCollision_Ball() {
                if (mItemState.getItemState_Meteor() == false) {
                    // 공이 왼쪽, 오른쪽, 위쪽, 아래쪽에서 각각 상대편에 닿았을경우 튕겨 나감
                    if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                        ////////// 위쪽 공을 방금 까지 +였다면 -로 바꾼다
                        mBall.setSpeedY(-mBall.getSpeedY());
                        if (mItemState.getItemState_SizeUp() == false) {
                            boom1(mBall.getX(), mBallTop, 5, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, true);
                        }
                    }
                    // The same crossing test for the boss's top edge: the ball's bottom was above
                    // it one step ago and now straddles it.
                    if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                        ////////// 아래쪽 공을 방금 까지 -였다면 +로 바꾼다
                        mBall.setSpeedY(-mBall.getSpeedY());
                        if (mItemState.getItemState_SizeUp() == false) {
                            boom1(mBall.getX(), mBallBottom, 5, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, true);
                        }
                    }
                    // The ball's right edge was left of the boss's left edge before this frame's
                    // move. Near a corner, both this and a vertical test can match, flipping both
                    // axes.
                    if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                        ////////// 오른쪽 공을 방금 까지 ->였다면 <-로 바꾼다
                        mBall.setSpeedX(-mBall.getSpeedX());
                        if (mItemState.getItemState_SizeUp() == false) {
                            boom1(mBallRight, mBall.getY(), 5, true);
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, true);
                        }
                    }
                    if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                        ////////// 왼쪽 공을 방금 까지 <-였다면 ->로 바꾼다
                        mBall.setSpeedX(-mBall.getSpeedX());
                        if (mItemState.getItemState_SizeUp() == false) {
                            boom1(mBallLeft, mBall.getY(), 5, true);
                        } else {
                            boom1(mBallLeft, mBall.getY(), 5, true);
                        }
                    }
                } else { // 메테오 아이템 상태일 경우 튕기지 않고 통과하며 데미지
                    // With Meteor the ball is never reflected. Every frame it overlaps the boss
                    // (centre inside, or any edge straddled) deals 1 damage, so damage scales with
                    // time spent inside.
                    if (mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom ||
                            (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) ||
                            (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) ||
                            (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) ||
                            (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                        mEasyBoss123.minusHP();
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            }

            public void checkBossCollision_Arrow(){
                // Every slot of mArrow is dereferenced, so all 15 must be filled before this runs.
                for(Arrow go:mArrow){
                    // The fire flag is read once per arrow. An arrow matching several sides in one
                    // pass calls boom1, and deals 1 damage, once per matched side.
                    if(go.getItemState_ArrowFire()){
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossRight && go.getTop() < mBossBottom && go.getBottom() > mBossBottom){
                            boom1(go.getX(), go.getTop(),5,true);
                            go.setItemState_ArrowFire(false);
                        }
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossRight && go.getTop() < mBossTop && go.getBottom() > mBossTop) {
                            boom1(go.getX(), go.getBottom(),5,true);
                            go.setItemState_ArrowFire(false);
                        }
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossLeft && go.getTop() < mBossBottom && go.getBottom() > mBossTop){
                            boom1(go.getRight(), go.getY(),5,true);
                            go.setItemState_ArrowFire(false);
                        }
                        if(go.getRight() > mBossRight && go.getLeft() < mBossRight && go.getTop() < mBossBottom && go.getBottom() > mBossTop){
                            boom1(go.getLeft(), go.getY(),5,true);
                            go.setItemState_ArrowFire(false);
                        }
                    }
                }
            }

            public void checkBossCollision_Skill1(){
                // mSkill1 has no initializer here, so it must be assigned before this is called.
                for(Skill1 go:mSkill1){
                    if(go.getSwitch()){
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossRight && go.getTop() < mBossBottom && go.getBottom() > mBossBottom){
                            boom1(go.getX(), go.getTop(),5,true);
                            go.setSwitch(false);
                        }
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossRight && go.getTop() < mBossTop && go.getBottom() > mBossTop) {
                            boom1(go.getX(), go.getBottom(),5,true);
                            go.setSwitch(false);
                        }
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossLeft && go.getTop() < mBossBottom && go.getBottom() > mBossTop){
                            boom1(go.getRight(), go.getY(),5,true);
                            go.setSwitch(false);
                        }
                        if(go.getRight() > mBossRight && go.getLeft() < mBossRight && go.getTop() < mBossBottom && go.getBottom() > mBossTop){
                            boom1(go.getLeft(), go.getY(),5,true);
                            go.setSwitch(false);
                        }
                    }
                }
            }

            public void checkBossCollision_Skill2(){
                if(
                        (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossBottom) ||
                                (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && mPadBottom > mBossTop) ||
                                (mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                                (mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                                (mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)){

                    // Latches on first contact, so the sound, the stop and the 50 damage happen
                    // once per contact, not once per frame.
                    if(mSkill2_BossCollisionSwitch == false){
                        if(mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), mPadTop);
                        mSkill2_Speed = 0; // 패드와 보스가 충돌했기 때문에 움직임을 정지한다
                        mEasyBoss123.minusHP_50(); // 데미지 50 차감
                        mSkill2_BossCollisionSwitch = true;
                    }

                    // The skill ends only after every mBoom4 explosion has finished. This check
                    // runs only while the pad still overlaps the boss.
                    int collisionCheck = 0;

                    for(Boom1 go:mBoom4){
                        if(go.getCollisionCheck()) {
                            collisionCheck++; // 아직 진행 중인 폭발 수
                        }
                    } // 폭발이 끝난뒤 다시 사용 가능하게 만들어줌
                    if(collisionCheck == 0){
                        mSkill2_BossCollisionSwitch = false;
                        mSkill2_Switch = false;
                        // Restores the pad height saved before the skill stretched it, then lets
                        // the activity finish the skill.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        HellStage2_TextureView.this.skill2_End();
                    }
                }
            }

            public void checkBossAttack_Collision(){ // 보스에서 날아오는 공격을 감지하기위한 함수
                // The look-back distance for the crossing test is speedY times this factor. With
                // speedY 8 and an attack bottom at padTop+20: 20-8=12 misses, but with LengthUp
                // 20-24=-4 counts as a hit.
                int speed; // LengthUp 아이템 상태에 따른 속도 배율

                if(mItemState.getItemState_LengthUp()){
                    speed = 3;
                }else{
                    speed = 1;
                }

                // State numbers other than 1, 5 and 9 check no boss attacks at all.
                if(mStateNumber == 1 || mStateNumber == 9) { // stateNumber 1,9 = 데미지 3
                    for (HellStageEasyBossAttack go : mEasyBossAttack123) {
                        // Hits only if the attack's bottom crossed the pad top this frame and its
                        // width overlaps the pad's hit points, not the full pad width.
                        if (go.getSwitch() && go.getBottom() >= mPadTop && go.getBottom() - (go.getSpeedY() * speed) <= mPadTop &&
                                go.getRight() >= mPad.getLeftHitPoint() && go.getLeft() <= mPad.getRightHitPoint()) {
                            mHP = mHP - 3;

                            // Restarts the pad's flashing from the first alpha step.
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());
                            go.setSwitch(false);
                        }
                    }
                }else if(mStateNumber == 5){ // stateNumber 5 = 거리로 판정 / 데미지 1
                    for (HellStageEasyBossAttack go : mEasyBossAttack123) {
                        // 두 좌표값의 거리를 구하기 위해 좌표값을 비교한다
                        float minusX = mPad.getX() - go.getX();
                        float minusY = mPad.getY() - go.getY();
                        float distance = (float)Math.sqrt((minusX * minusX) + (minusY * minusY)); // 두 좌표값의 거리
                        // Must be within 6.5 ball radii of the pad centre, for example 65 px with
                        // a radius of 10, and also cross the pad top this frame.
                        if(go.getSwitch() && mBallRadius * 6.5f > distance){
                            if (go.getBottom() >= mPadTop && go.getBottom() - (go.getSpeedY() * speed) <= mPadTop) {
                                mHP--;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(), mPad.getY());
                                go.setSwitch(false); // true값이 한번 사용되었기에 false로 바꿔줌
                            }
                        }
                    }
                }
            }

            /**
             * With collision true, this always deals 1 boss damage, plays the state's hit sound
             * and rolls for an item. With false, it only emits particles.
             */
            public void boom1(float x, float y, int direction, boolean collision){ // 폭발 사용 함수
                if(collision){
                    mEasyBoss123.minusHP(); // 데미지 1 차감
                    if(mSound != null)
                        if(mStateNumber == 1){
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        }else if (mStateNumber == 5){
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }else if(mStateNumber == 9){
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    setItemPercent(x, y);
                }
                // Takes up to 15 free particles from the pool of 150. If fewer are free, fewer are
                // shown; the call never fails.
                int giveEffect = 0;
                for(Boom1 go:mBoom1){
                    if(go.getCollisionCheck()==false){
                        go.setLocationAndSpeedXY(x, y);
                        go.setDirection(direction);
                        go.setCollisionCheck(true);
                        giveEffect++;
                    }if(giveEffect >= 15){ break; } // 최대 15개 방출
                }
            }
            public void boom2_1(float x, float y){ // 메테오
                // The counter cycles 0 to 9, so the sound plays on the first of every ten meteor
                // hits. The item roll happens on every hit.
                if(mMeteorBoomCount == 0){ // 10번에 한번만 효과음이 나오게 함
                    if(mSound != null)
                        mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }setItemPercent(x, y);
                // Uses one free effect from the pool of 50. If none is free, nothing is shown, but
                // the counter and item roll still run.
                for(Boom2 go:mBoom2){
                    if(go.getCollisionCheck()==false){
                        go.setXY(x, y);
                        go.setCollisionCheck(true);
                        break;
                    }
                }
                mMeteorBoomCount++;
                if(mMeteorBoomCount >= 10){ mMeteorBoomCount = 0;}
            }
            public void boom2_2(float x, float y){ // 패드 피격 모션
                if(mSound != null)
                    mSound.padHitSound(mSoundEffect);
                // Pool of 10. A hit while all are busy plays the sound with no visual effect.
                for(Boom2 go:mBoom3){
                    if(go.getCollisionCheck()==false){
                        go.setXY(x, y);
                        go.setCollisionCheck(true);
                        break;
                    }
                }
            }

            public void boom2_3(float x, float y){ // 확률에 따라 아이템 출현
                // Values 0 to 99. The remaining 70 to 99, 30%, spawn no item.
                int percent = mRan.nextInt(100);

                if(percent <= 9){ // 10% 확률로 아이템 3
                    itemLocationSet(x,y,3);
                }else if(percent >= 10 && percent <= 39) { // 30% 확률로 아이템 1
                    itemLocationSet(x,y,1);
                }else if(percent >= 40 && percent <= 69){ // 30% 확률로 아이템 2
                    itemLocationSet(x,y,2);
                }

                for(Boom2 go:mBoom2){
                    if(go.getCollisionCheck()==false){
                        go.setXY(x, y);
                        go.setCollisionCheck(true);
                        break;
                    }
                }
            }

        }
    }
