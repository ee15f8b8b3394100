package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private float mPadHalfWidth, mPadHalfHeight;
    private int mPadY_Location;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;


    private float mBallRadius;

    private Pad mPad;
    private Ball mBall;

    private int mItemTimer_Meteor = 0;
    private int mItemTimer_SizeUp = 0;
    private int mItemTimer_Magnet = 0;
    private int mItemTimer_LengthUp = 0;
    private int mItemTimer_ArrowFire = 0;

    private int mItemPercent;
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;

    private Boom1 mBoom4[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Skill3 mSkill3[];

    private SharedPreferences mSP;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill3_Switch;

    private int mSkill2_Speed;

    private int mScreenWidth, mScreenHeight;

    private Sound mSound;
    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Each item compares its timer with the flag in mItemState, so its on and off effects run
         * once per change and not every frame. A timer of 1 or more counts as active.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!(mItemState.getItemState_Meteor())) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    // Meteor sets mItemPercent to 300. Ending it reloads "Item Percent" from
                    // preferences, with 70 as the default.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!(mItemState.getItemState_SizeUp())) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0.0f);
                    mItemText_SizeUp.setAlpha(0.0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!(mItemState.getItemState_Magnet())) {
                    // Starting the magnet gives every ItemDraw a speed of mBallRadius on both
                    // axes. After that, each frame steers the drawn ones toward the pad.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        // Item 10 is never pulled by the magnet. It keeps falling straight at
                        // mBallRadius / 3.
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > itemDraw.getX())
                                itemDraw.setSpeedX(mBallRadius);
                            else if (mPad.getX() < itemDraw.getX())
                                itemDraw.setSpeedX(0 - mBallRadius);
                            // Within three radii of the pad, the item snaps to the pad's
                            // coordinate. With a radius of 10, that window is 30 px on either
                            // side.
                            if (mPad.getX() <= (itemDraw.getX() + (mBallRadius * 3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius * 3)))
                                itemDraw.setX(mPad.getX());

                            if (mPad.getY() > itemDraw.getY())
                                itemDraw.setSpeedY(mBallRadius);
                            else if (mPad.getY() < itemDraw.getY())
                                itemDraw.setSpeedY(0 - mBallRadius);
                            if (mPad.getY() <= (itemDraw.getY() + (mBallRadius * 3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius * 3)))
                                itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // When the magnet ends, every item falls straight again at mBallRadius /
                        // 3.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!(mItemState.getItemState_LengthUp())) {
                    // LengthUp makes the pad 3 times wider. A half width of 50 gives 300 px in
                    // place of 100.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // When LengthUp ends, the basic top and bottom go back to the backup values.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!(mItemState.getItemState_ArrowFire())) {
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner() {
            // Only one skill runs per frame. Skill 1 wins over skill 2, and skill 2 over skill 3,
            // whenever more than one is equipped.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises while its top is still positive, and the step grows by one each
                // frame, so the rise speeds up. Starting from 0, five frames move it 0+1+2+3+4 =
                // 10 px.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Only an overshoot past the top edge gets the sound, the explosion at the top
                    // and the speed reset. A top of exactly 0 skips this and just stays pinned.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));
                    // The pad stays pinned at the top until no Boom1 in mBoom4 still reports a
                    // collision. Only then are the backed-up top and bottom restored and skill 2
                    // ended.
                    int countForBoom = 0;
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) countForBoom++;
                    }
                    if (countForBoom == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                // A wall only flips the speed if the skill is moving into it, so a skill already
                // past the edge is not flipped again every frame.
                if (((skill.getLeft() <= 0) && (skill.getSpeedX() <= 0)) ||
                        (skill.getRight() >= mScreenWidth) && (skill.getSpeedX() >= 0))
                    skill.setSpeedX(-skill.getSpeedX());
                if (((skill.getTop() <= 0) && (skill.getSpeedY() < 0)) ||
                        (skill.getBottom() >= mScreenHeight) && (skill.getSpeedY() > 0))
                    skill.setSpeedY(-skill.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                // padMove scales how far back the bottom is checked for a crossing. With a speedY
                // of 8 and a padMove of 3, any bottom up to 24 px below the pad top counts as a
                // hit.
                int padMove = 1;
                if (mItemState.getItemState_LengthUp()) padMove = 10;
                else if (mPadY_Location != 0) padMove = 3;
                if ((skill.getBottom() >= mPadTop) && (skill.getBottom() - (skill.getSpeedY() * padMove) <= mPadTop)
                        && (mPadLeft <= skill.getRight()) && (mPadRight >= skill.getLeft())) {
                    skill.setSpeedY(-skill.getSpeedY());
                    // The outer zones of the pad push the X speed outward by mBallRadius / 3, up
                    // to 1.5 radii. With a radius of 12, that is steps of 4, capped at 18.
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f)
                            skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);
                        else if (skill.getSpeedX() < -mBallRadius * 1.5f)
                            skill.setSpeedX(-mBallRadius * 1.5f);
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f)
                            skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
                        else if (skill.getSpeedX() > mBallRadius * 1.5f)
                            skill.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                // Four probes sit at the midpoints of the left, top, right and bottom edges. If
                // both probes on one axis hit, that speed is flipped twice and ends unchanged.
                Block collision1 = getBlock(skill.getLeft(), skill.getY());
                Block collision2 = getBlock(skill.getX(), skill.getTop());
                Block collision3 = getBlock(skill.getRight(), skill.getY());
                Block collision4 = getBlock(skill.getX(), skill.getBottom());
                if (collision1 != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    collision1.setCollision();
                }
                if (collision2 != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    collision2.setCollision();
                }
                if (collision3 != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    collision3.setCollision();
                }
                if (collision4 != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    collision4.setCollision();
                }
            }
        }
    }
}
