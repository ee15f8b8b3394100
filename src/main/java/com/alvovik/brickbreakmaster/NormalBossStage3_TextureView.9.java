package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    private boolean mSkill2_Switch, mSkill2_BossCollisionSwitch, mSkill3_Switch;

    //게임관련 필드값
    private int mScreenWidth, mScreenHeight, mPadY_Location;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private int mItemPercent, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private float mPadHalfWidth, mPadHalfHeight;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSoundEffect;
    private int mSkill2_Speed;
    private float mBallRadius;

    private Ball mBall;
    private Pad mPad;

    private Boom1[] mBoom4_Pad = new Boom1[100];
    private TextView mItemImage_Meteor, mItemText_Meteor,
            mItemImage_SizeUp, mItemText_SizeUp,
            mItemImage_Magnet, mItemText_Magnet,
            mItemImage_LengthUp, mItemText_LengthUp,
            mItemImage_ArrowFire, mItemText_ArrowFire;

    private Sound mSound;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill3[] mSkill3;


    class GameView extends TextureView implements
            TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {


        /**
         * The ItemState flags make each item's apply or undo run once, when its timer crosses
         * between 0 and 1 or more. Magnet steering still runs every frame.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    // Meteor forces a rate of 300; ending it reloads the saved rate, or 70 if none
                    // is saved.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);

                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    // The radius is set from mBallRadius rather than scaled, so ending the item
                    // restores it exactly.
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
                if (!mItemState.getItemState_Magnet()) {

                    // Every one of the 50 slots is dereferenced, so all must be filled. The same
                    // holds for the 100 slots of mBoom4_Pad.
                    for(ItemDraw item : mItemDraw)
                        item.setSpeedXY(mBallRadius, mBallRadius);

                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);

                }

                for(ItemDraw item : mItemDraw) {
                    if(item.getDrawCheck()) {
                        //padX > item X
                        if (mPad.getX() > item.getX())
                            item.setSpeedX(mBallRadius);
                        else if (mPad.getX() < item.getX())
                            item.setSpeedX(-mBallRadius);

                        // Items snap onto the pad within 3 ball radii on each axis. Each step
                        // moves only one radius, so an item cannot jump past the window. With
                        // radius 10, the window is ±30 px and the step is 10.
                        if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3)
                            item.setX(mPad.getX());

                        if (mPad.getY() > item.getY())
                            item.setSpeedY(mBallRadius);
                        else if (mPad.getY() < item.getY())
                            item.setSpeedY(-mBallRadius);

                        if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3)
                            item.setY(mPad.getY());
                    }
                }

            } else {
                if (mItemState.getItemState_Magnet()) {

                    // When Magnet ends, every item falls straight down at a third of the ball
                    // radius.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(0, mBallRadius / 3);
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {

                    // LengthUp makes the pad three times as wide around its current centre.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {

                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // The LengthUp backups restore the basic pad height.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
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
            // Only one skill runs per frame, and skill 1 takes precedence.
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed,
                            mPadBottom - mSkill2_Speed);

                    checkBossCollision_Skill2();

                    // Once skill 2 has hit the boss, the skill ends only after no explosion in
                    // mBoom4_Pad still reports a collision. Then the pad goes back to its
                    // backed-up top and bottom.
                    if (mSkill2_BossCollisionSwitch) {
                        int collisionCheckN = 0;
                        for (Boom1 boom : mBoom4_Pad) if (boom.getCollisionCheck()) collisionCheckN++;
                        if (collisionCheckN == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            NormalBossStage3_TextureView.this.skill2_End();
                        }
                    }

                    // The pad accelerates upward by 1 per frame until it hits the boss.
                    if (!mSkill2_BossCollisionSwitch)
                        mSkill2_Speed++;

                } else if (!mSkill2_BossCollisionSwitch) {
                    // The pad passed the top edge: play the sound, explode at the top, reset the
                    // speed and pin the pad to the top edge.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }

                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int collisionCheckN = 0;
                    for (Boom1 boom : mBoom4_Pad) if (boom.getCollisionCheck()) collisionCheckN++;
                    if (collisionCheckN == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalBossStage3_TextureView.this.skill2_End();
                    }
                }

            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }


        /**
         * A speed is flipped only while it heads into the wall. An object already past the edge is
         * not reversed back and forth every frame.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                //x충돌 판정
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0
                        || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)
                    skill3.setSpeedX(-skill3.getSpeedX());

                //y 충돌 판정
                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0
                        || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        /**
         * A hit counts only when the bottom edge crossed the pad top during the last step: it is
         * now at or below mPadTop, and one step back (times the multiplier) it was at or above.
         * With speedY 8 and multiplier 3, any bottom from mPadTop to mPadTop + 24 counts.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int speedYMuliple = 1;
                // The crossing window is widened to 10 steps while LengthUp is active, and to 3
                // steps when mPadY_Location is not zero.
                if (mItemState.getItemState_LengthUp()) speedYMuliple = 10;
                else if (mPadY_Location != 0) speedYMuliple = 3;

                if (skill3.getBottom() >= mPadTop
                        && skill3.getBottom() - skill3.getSpeedY() * speedYMuliple <= mPadTop
                        && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    // A hit left of the pad's left speed mark pushes speedX leftward by radius/3,
                    // up to -1.5 radius. With radius 12 that is 4 per hit, capped at -18. One push
                    // can overshoot the cap by up to 4 until the next hit clamps it.
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f)
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        else if (skill3.getSpeedX() < -mBallRadius * 1.5f)
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f)
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        else if (skill3.getSpeedX() > mBallRadius * 1.5f)
                            skill3.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

    }
}
