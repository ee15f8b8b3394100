package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenHeight, mScreenWidth, mItemPercent, mPadY_Location, mHP, mSkill2_Speed;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private boolean mSoundEffect, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch,
            mSkill3_Switch, mSkill2_UFO_CollisionSwitch;
    private float mPadBasicBottom, mPadBasicTop, mPadBasicBottomBackup, mPadBasicTopBackup, mPadHalfWidth,
            mPadHalfHeight, mBallRadius;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ArrayList<ThornBlock> mBlockList;

    private SharedPreferences mSP;

    /**
     * Every slot must hold an instance, because the skill 2 loops dereference all 100.
     */
    private Boom1 mBoom4_Pad[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill3 mSkill3[];

    private Ball mBall;
    private Pad mPad;

    private Sound mSound;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        // 가시 충돌 확인
        public void checkThornCollision(){
            // ItemState_LengthUp 상태이면 ThornBlock 속도를 3배로 확인
            //***********************************************************
            int thornlength = 1;

            if (mItemState.getItemState_LengthUp() == true)
                thornlength = 3;
            //***********************************************************

            for (ThornBlock temp : mBlockList) {
                if (temp.getHard() <= 0 && temp.getIsExist() == true && temp.getThornBottom() >= mPadTop &&
                        temp.getThornBottom() - (temp.getSpeedY() * thornlength) <= mPadTop &&
                        temp.getRight() >= mPad.getLeftHitPoint() && temp.getLeft() <= mPad.getRightHitPoint()) {
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    // Clearing the thorn means it can hit the pad once; without this, HP would
                    // drop by 3 on every frame of overlap.
                    temp.setIsExist(false);
                }
            }
        }

        // 아이템 확인 및 적용
        public void itemState_ShowAndApply() {
            // 운석
            if (mItemTimer_Meteor >= 1) {
                if (mItemState.getItemState_Meteor() == false) {
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else{
                if (mItemState.getItemState_Meteor() == true) {
                    mItemImage_Meteor.setAlpha(0);
                    mItemText_Meteor.setAlpha(0);
                    // The item percent is 300 while the meteor is active. Afterwards it is
                    // reloaded from preferences, with 70 as the default.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            // 공확장
            if (mItemTimer_SizeUp >= 1) {
                if (mItemState.getItemState_SizeUp() == false) {
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
                    // The radius is tripled from the base radius, not from the current one, and
                    // reverts to the base value; for example, 10 becomes 30, then 10 again.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else{
                if (mItemState.getItemState_SizeUp() == true) {
                    mItemImage_SizeUp.setAlpha(0);
                    mItemText_SizeUp.setAlpha(0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // 자석
            if (mItemTimer_Magnet >= 1) {
                if (mItemState.getItemState_Magnet() == false) {
                    // Every one of the 50 slots is dereferenced, so none may be null.
                    for (ItemDraw temp : mItemDraw) {
                        temp.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }
                // 자석: 떨어지는 아이템을 패드 쪽으로 끌어당김
                for (ItemDraw temp : mItemDraw) {
                    if (temp.getDrawCheck() == true) {
                        // Item number 10 is never pulled and falls straight down at mBallRadius /
                        // 3.
                        if (temp.getItemNumber() == 10) {
                            temp.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // ------------------------------------------------------------------------
                            if (mPad.getX() > temp.getX()) temp.setSpeedX(mBallRadius);
                            else if (mPad.getX() < temp.getX()) temp.setSpeedX(0 - mBallRadius);

                            // Within 3 radii of the pad on an axis, the item snaps to the pad's
                            // coordinate. With a radius of 12, the band is 36 px.
                            if (mPad.getX() <= (temp.getX() + (mBallRadius * 3)) &&
                                    mPad.getX() >= temp.getX() - (mBallRadius * 3))
                                temp.setX(mPad.getX());
                            // ------------------------------------------------------------------------
                            if (mPad.getY() > temp.getY()) temp.setSpeedY(mBallRadius);
                            else if (mPad.getY() < temp.getY()) temp.setSpeedY(0 - mBallRadius);

                            if (mPad.getY() <= temp.getY() + (mBallRadius * 3) &&
                                    mPad.getY() >= temp.getY() - (mBallRadius * 3))
                                temp.setY(mPad.getY());
                            // ------------------------------------------------------------------------
                        }
                    }
                }
            }
            else{
                if (mItemState.getItemState_Magnet() == true) {
                    // On release, every item falls straight down at a third of the ball radius.
                    for (ItemDraw temp : mItemDraw) {
                        temp.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }

            // 패드확장
            if (mItemTimer_LengthUp >= 1) {
                if (mItemState.getItemState_LengthUp() == false) {
                    // The pad spans three half-widths on each side of its center: half-width 50
                    // gives x - 150 to x + 150.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3),
                            mPad.getX() + (mPadHalfWidth * 3),
                            12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if (mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth,
                            4.0f);
                    // Restores the base top and bottom that the extended pad may have used.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // 화살
            if (mItemTimer_ArrowFire >= 1) {
                if (mItemState.getItemState_ArrowFire() == false) {
                    mItemImage_ArrowFire.setAlpha(1);
                    mItemText_ArrowFire.setAlpha(1);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else{
                if (mItemState.getItemState_ArrowFire() == true) {
                    mItemImage_ArrowFire.setAlpha(0);
                    mItemText_ArrowFire.setAlpha(0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        } // public void itemState_ShowAndApply(){


        // 아이템 스킬 러너
        public void skillRunner(){
            // 스킬1
            if (mSkill1_Equip == true) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();
            }
            // 스킬2: 패드를 위로 이동시키고, 폭발이 모두 끝나면 스위치를 끈다
            else if (mSkill2_Equip == true && mSkill2_Switch == true){
                // The pad rises while its top is above -1; a top of exactly 0 counts as arrived
                // and goes to the else branch.
                if (mPadTop > -1 && mPadTop != 0){
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();
                    if (mSkill2_UFO_CollisionSwitch == true) {
                        // Skill 2 ends only once no pad explosion still reports a collision, so
                        // the pad is not restored while explosions are still running.
                        int temp = 0;
                        for (Boom1 temp2 : mBoom4_Pad) {
                            if (temp2.getCollisionCheck() == true)
                                temp++;
                        }
                        if (temp == 0){
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    // The speed grows by 1 each frame, so the pad accelerates (0, 1, 2, ...). It
                    // is held while a UFO explosion is pending.
                    if (mSkill2_UFO_CollisionSwitch == false)
                        mSkill2_Speed++;
                }
                else{
                    if (mSkill2_UFO_CollisionSwitch == false) {
                        // Only an overshoot past the top (below -1) plays the sound and explodes
                        // at y = 0. Arriving at exactly 0 just clamps.
                        if (mPadTop < -1 && mPadTop != 0) {
                            if (mSound != null)
                                mSound.skill2_CollisionSound(mSoundEffect);
                            boom3_Pad(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(0 + (mPadHalfHeight * 2));
                        }
                        // The pad is pinned to the top every frame while waiting, with height 2 *
                        // mPadHalfHeight.
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                        int temp = 0;
                        for (Boom1 temp2 : mBoom4_Pad) {
                            if (temp2.getCollisionCheck() == true)
                                temp++;
                        }
                        if (temp == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }
            }
            // 스킬3
            else if (mSkill3_Equip == true && mSkill3_Switch == true){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
                checkUFO_Collision_Skill3();
            }
        } // public void skillRunner(){


        // 스킬3 벽 충돌 확인
        public void checkWallCollision_Skill3() {
            for (Skill3 temp : mSkill3) {
                // A ball bounces only when it is moving into the wall, so one that still overlaps
                // after a bounce is not flipped back out.
                if ((temp.getLeft() <= 0 && temp.getSpeedX() <= 0) ||
                        (temp.getRight() >= mScreenWidth && temp.getSpeedX() >= 0))
                    temp.setSpeedX(-temp.getSpeedX());
                if ((temp.getTop() <= 0 && temp.getSpeedY() < 0) ||
                        (temp.getBottom() >= mScreenHeight && temp.getSpeedY() > 0))
                    temp.setSpeedY(-temp.getSpeedY());
            }
        }


        // 스킬3 패드 충돌 확인 및 적용
        public void checkPadCollision_Skill3() {
            for (Skill3 temp : mSkill3) {
                int ballCount = 1;
                // The swept window is 10 steps with LengthUp, 3 when the pad is raised, and 1
                // otherwise.
                if (mItemState.getItemState_LengthUp() == true)
                    ballCount = 10;
                else
                if (mPadY_Location != 0)
                    ballCount = 3;
                if (temp.getBottom() >= mPadTop &&
                        temp.getBottom() - (temp.getSpeedY() * ballCount) <= mPadTop &&
                        mPadLeft <= temp.getRight() && mPadRight >= temp.getLeft()){
                    temp.setSpeedY(-temp.getSpeedY());

                        // 패드 가장자리에 맞으면 좌우 속도 가감
                        if (mPadLeft <= temp.getRight() && mPad.getLeftSpeedSet() >= temp.getX()){
                            if(temp.getSpeedX() > -mBallRadius * 1.5f){
                                temp.setSpeedX(temp.getSpeedX()
                                        - mBallRadius / 3);
                            }
                            else if (temp.getSpeedX() < -mBallRadius * 1.5f) {
                                temp.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }

                        // This mirrors the left-edge rule with a +1.5 radius limit.
                        if (mPadRight >= temp.getLeft() && mPad.getRightSpeedSet() <= temp.getX()){
                            if(temp.getSpeedX() < mBallRadius * 1.5f){
                                temp.setSpeedX(temp.getSpeedX()
                                        + mBallRadius / 3);
                            }
                            else if (temp.getSpeedX() > mBallRadius * 1.5f) {
                                temp.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                }
            }
        } // public void checkPadCollision_Skill3() {



        // 스킬3 블록 충돌 확인
        // 좌, 상, 우, 하 네 지점의 블록을 확인
        public void checkBlockCollision_Skill3(){
            for (Skill3 temp : mSkill3) {
                // getBlock may return null, and only blocks with hard > 0 reflect the ball.
                ThornBlock temp2 = getBlock(temp.getLeft(), temp.getY());
                ThornBlock temp3 = getBlock(temp.getX(), temp.getTop());
                ThornBlock temp4 = getBlock(temp.getRight(), temp.getY());
                ThornBlock temp5 = getBlock(temp.getX(), temp.getBottom());

                // Opposite hits cancel. A block on both the left and the right flips speedX twice,
                // leaving it unchanged, while both blocks still take a collision.
                if (temp2 != null && temp2.getHard() > 0) {
                    temp.setSpeedX(-temp.getSpeedX());
                    temp2.setCollision();
                }

                if (temp3 != null && temp3.getHard() > 0){
                    temp.setSpeedY(-temp.getSpeedY());
                    temp3.setCollision();
                }

                if (temp4 != null && temp4.getHard() > 0) {
                    temp.setSpeedX(-temp.getSpeedX());
                    temp4.setCollision();
                }

                if (temp5 != null && temp5.getHard() > 0){
                    temp.setSpeedY(-temp.getSpeedY());
                    temp5.setCollision();
                }
            }
        }


    } // class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{
}
