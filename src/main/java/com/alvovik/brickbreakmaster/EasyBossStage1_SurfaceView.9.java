package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;
    private Skill3[] mSkill3;
    private Boom1[] mBoom4 = new Boom1[100];
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfHeight;

    //-levelState--------------------------------------------------------------------------------------------------------------------------

    private int mBossHP_Num;

    //-ItemState-Skill---------------------------------------------------------------------------------------------------------------------

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private int mSkill3_Damage;
    private boolean mSkill3_Switch;
    private boolean mSkill2_BossCollisionSwitch;
    private boolean mSkill2_Switch;
    private int mSkill2_Speed;

    //-SetupScreenSize---------------------------------------------------------------------------------------------------------------------

    private int mScreenWidth;
    private int mScreenHeight;

    //-ETC---------------------------------------------------------------------------------------------------------------------------------

    private float mBallRadius;

    //-Easy_Boss_Stage1--------------------------------------------------------------------------------------------------------------------

    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private float mBossBottom;

    //-setLocation_Pad---------------------------------------------------------------------------------------------------------------------

    private int mPadY_Location;

    //-ItemState---------------------------------------------------------------------------------------------------------------------------

    private ItemState mItemState = new ItemState();

    //-Sound-------------------------------------------------------------------------------------------------------------------------------
    private Sound mSound;
    private Random mRan = new Random();
    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Runs at most one skill per tick; Skill1 takes precedence over Skill2, and Skill2 over
         * Skill3, even when several are equipped.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad keeps rising while its top is above -1 and not exactly 0. Once it
                // reaches 0 or passes -1, the else branch pins it to the top edge.
                if (mPadTop > -1 && mPadTop != 0) {
                    // The rise grows each tick while no boss hit has happened: with speed 0, 1, 2,
                    // 3 the top moves a total of 6 after four ticks.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();
                    if(mSkill2_BossCollisionSwitch){
                        // Skill2 ends only when no boom in the pool still reports a collision, so
                        // the last explosion finishes before the pad returns to its backed-up
                        // position.
                        int booms=0;
                        for(Boom1 boom : mBoom4){
                            if(boom.getCollisionCheck()){
                                booms++;
                            }
                        }
                        if(booms==0){
                            mSkill2_BossCollisionSwitch=false;
                            mSkill2_Switch=false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            EasyBossStage1_SurfaceView.this.skill2_End();
                        }
                    }
                    // Acceleration stops after a boss hit, so the pad keeps its current step while
                    // the booms play out.
                    if(!mSkill2_BossCollisionSwitch)
                        mSkill2_Speed++;
                } else {
                    if(!mSkill2_BossCollisionSwitch){
                        // The sound and boom fire only when the top has passed -1. A top of
                        // exactly -1 or 0 is just re-pinned silently.
                        if (mPadTop < -1 && mPadTop != 0) {
                            if(mSound!=null){
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }
                            boom3(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(0 + mPadHalfHeight * 2);
                        }
                        // The pad is re-pinned at the top edge every tick until the booms finish,
                        // keeping its full height of twice the half height.
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                        int booms=0;
                        for(Boom1 boom : mBoom4){
                            if(boom.getCollisionCheck()){
                                booms++;
                            }
                        }
                        if(booms==0){
                            mSkill2_Switch=false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            EasyBossStage1_SurfaceView.this.skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }



        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // A speed is flipped only while it points into the wall, so an object still
                // overlapping the wall after a bounce is not flipped back again.
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 ||
                        skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)
                    skill3.setSpeedX(-skill3.getSpeedX());

                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 ||
                        skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3(){
            for(Skill3 skill3 : mSkill3){
                int eachSpeedY;
                // The multiplier widens how far above the pad the previous bottom may have been.
                // With speedY 8 and a raised pad (3), a bottom up to 24 below the pad top still
                // counts as a landing.
                if (mItemState.getItemState_LengthUp()) {
                    eachSpeedY = 10;
                } else if (mPadY_Location != 0) {
                    eachSpeedY = 3;
                } else {
                    eachSpeedY = 1;
                }
                if (skill3.getBottom() >= mPadTop &&
                        skill3.getBottom() - skill3.getSpeedY() * eachSpeedY <= mPadTop &&
                        mPadLeft <= skill3.getRight() &&
                        mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    // A landing left of the pad's left speed mark pushes speedX left by radius/3.
                    // With radius 30: -40 becomes -50, and the next such hit clamps it to -45.
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Each side test compares the previous position (current minus speed) with the edge it now
         * straddles. A corner crossing can pass two tests in one tick and subtract damage twice.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if (skill3.getTop() - skill3.getSpeedY() > mBossBottom &&
                        skill3.getRight() > mBossLeft &&
                        skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossBottom &&
                        skill3.getBottom() > mBossBottom) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if(mSound!=null){
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // HP is not clamped here and can drop below zero.
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getBottom() - skill3.getSpeedY() < mBossTop &&
                        skill3.getRight() > mBossLeft &&
                        skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossTop &&
                        skill3.getBottom() > mBossTop) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if(mSound!=null){
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getRight() - skill3.getSpeedX() < mBossLeft &&
                        skill3.getRight() > mBossLeft &&
                        skill3.getLeft() < mBossLeft &&
                        skill3.getTop() < mBossBottom &&
                        skill3.getBottom() > mBossTop) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    if(mSound!=null){
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getLeft() - skill3.getSpeedX() > mBossRight &&
                        skill3.getRight() > mBossRight &&
                        skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossBottom &&
                        skill3.getBottom() > mBossTop){
                    skill3.setSpeedX(-skill3.getSpeedX());
                    if(mSound!=null){
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
            }
        }
    }
}
