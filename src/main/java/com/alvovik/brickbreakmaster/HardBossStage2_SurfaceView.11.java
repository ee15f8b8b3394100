package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardBossStage2_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mBallRadius;
    private int mScreenWidth, mScreenHeight;
    private int mPadY_Location;
    private int mSkill2_Speed;

    // Skill flags
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill2_BossCollisionSwitch, mSkill3_Switch;

    // Item timers
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mItemPercent;

    // Item views
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;

    // Game objects
    private Ball mBall;
    private Pad mPad;
    private Sound mSound;
    private boolean mSoundEffect;
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill3[] mSkill3;
    private SharedPreferences mSP;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Each item acts only on its on/off transition: a timer of 1 or more means active, and the
         * ItemState flag makes the setup and the reset run once each.
         */
        public void itemState_ShowAndApply() {
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()){
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);

                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor()){
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);

                    // Restoring from preferences returns the player's saved item percent, or 70
                    // when none is stored.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);

                    // The ball radius is always set from mBallRadius, never from the current
                    // radius, so it triples once and resets exactly.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){
                    for(ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if(mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        }else if(mPad.getX() < itemDraw.getX()){
                            itemDraw.setSpeedX(0 - mBallRadius);
                        }
                        // Items within three ball radii of the pad snap onto its axis, so they
                        // settle there instead of overshooting back and forth. At radius 12 the
                        // window is 36 on each side.
                        if(mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {
                            itemDraw.setX(mPad.getX());
                        }

                        if(mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        }else if(mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(0 - mBallRadius);
                        }
                        if(mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            }else{
                if(mItemState.getItemState_Magnet()){
                    for(ItemDraw itemDraw : mItemDraw) {
                        // When the magnet ends, items stop drifting sideways and fall straight
                        // down at a third of the ball radius per frame.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }

                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){
                    // The lengthened pad spans six half-widths, three times its normal width.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // The pad's base top and bottom are restored from their backups when the
                    // lengthening ends.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1){
                if(!mItemState.getItemState_ArrowFire()){
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire()){
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner(){
            // Skill1 takes precedence, and Skill3 runs only when Skill2 is not both equipped and
            // active.
            if(mSkill1_Equip){
                checkBossCollision_Skill1();
            }else{
                if(mSkill2_Equip && mSkill2_Switch) {
                    // Skill2 launches the pad upward: each frame it rises by mSkill2_Speed, which
                    // grows by one until a boss hit, so it accelerates (rises 0, 1, 2, 3… for a
                    // cumulative 0, 1, 3, 6). Movement continues while the top is above -1 and not
                    // exactly 0.
                    if (mPadTop > -1 && mPadTop != 0) {
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                        checkBossCollision_Skill2();
                        if(mSkill2_BossCollisionSwitch){
                            int booms = 0;
                            // Every slot of mBoom4_Pad must hold an object, because the count
                            // calls a method on each one.
                            for(Boom1 boom1 : mBoom4_Pad) {
                                if (boom1.getCollisionCheck()) booms++;
                            }
                            // After a boss hit, the pad keeps its place until no pad explosion is
                            // active, then returns to its backed-up top and bottom and the skill
                            // ends.
                            if(booms == 0){
                                mSkill2_BossCollisionSwitch = false;
                                mSkill2_Switch = false;
                                mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                                skill2_End();
                            }
                        }
                        if(!mSkill2_BossCollisionSwitch) {
                            mSkill2_Speed++;
                        }
                    } else {
                        // The pad has reached or passed the top edge. An overshoot below -1 plays
                        // the crash sound and explosion once, and the pad stays pinned at the top
                        // until every pad explosion has finished.
                        if(!mSkill2_BossCollisionSwitch) {
                            if (mPadTop < -1 && mPadTop != 0) {
                                if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                                boom3_Pad(mPad.getX(), 0);
                                mSkill2_Speed = 0;
                                mPad.setTop(0);
                                mPad.setBottom(0 + (mPadHalfHeight * 2));
                            }
                            mPad.setTop(0);
                            mPad.setBottom(0 + (mPadHalfHeight * 2));

                            int booms = 0;
                            for(Boom1 boom1 : mBoom4_Pad) {
                                if (boom1.getCollisionCheck()) booms++;
                            }
                            if(booms == 0){
                                mSkill2_Switch = false;
                                mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                                skill2_End();
                            }
                        }
                    }
                }else if(mSkill3_Equip && mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBossCollision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3() {
            for(Skill3 skill3 : mSkill3) {
                // Speed flips only while it points into the wall, so a Skill3 still overlapping
                // the edge on the next frame is not turned back inward.
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0))
                    skill3.setSpeedX(-skill3.getSpeedX());
                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0))
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        //볼이 패들에 닿으면 볼 속도 반대로 설정
        public void checkPadCollision_Skill3() {
            for(Skill3 skill3 : mSkill3) {
                // The crossing window is widened for a lengthened pad (10) or a pad moved off its
                // default row (3).
                int moveSpeed = 1;
                if (mItemState.getItemState_LengthUp()) {
                    moveSpeed = 10;
                } else {
                    if (mPadY_Location != 0) {
                        moveSpeed = 3;
                    }
                }

                // This counts as a pad hit only if the bottom crossed the pad top during the step.
                // The previous bottom is estimated as bottom minus speedY times moveSpeed, so a
                // larger moveSpeed widens the window: speedY 8 with moveSpeed 3 accepts a bottom
                // up to 24 above the pad top.
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY() * moveSpeed) <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    // A hit left of the pad's left speed mark pushes the X speed left by a third
                    // of the ball radius per hit. At radius 12 that is 4 per hit, and a speed
                    // already beyond -18 is clamped to -18.
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else {
                            if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                                skill3.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                    }

                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else {
                            if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                                skill3.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }
    }
}
