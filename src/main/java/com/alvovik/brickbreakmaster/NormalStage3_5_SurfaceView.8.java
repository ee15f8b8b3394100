package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

// =============================================================================================================================================================
//                                                                     아이템 상태 쇼 앤 메소드
// =============================================================================================================================================================

        public void itemState_ShowAndApply () {

            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    // Meteor raises the item percent to 300. On removal it goes back to the saved
                    // "Item Percent", or 70 when nothing is saved.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    // Three times the base radius: 10 becomes 30. Removal sets the base radius
                    // again rather than dividing.
                    mBall.setRadius(mBallRadius * (float)(2 + 1));
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else {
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
                    // Every item slot gets the new speed, drawn or not; the per-frame steering
                    // below only touches drawn items.
                    for (ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        }
                        else if (mPad.getX() < itemDraw.getX()) {
                            itemDraw.setSpeedX(-mBallRadius);
                        }
                        // Within 3 radii of the pad on an axis, the item snaps to the pad's
                        // coordinate. An item already level with the pad keeps its previous speed
                        // on that axis.
                        if (mPad.getX() <= itemDraw.getX()+(mBallRadius*3) && mPad.getX() >= itemDraw.getX()-(mBallRadius*3))
                            itemDraw.setX(mPad.getX());
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        }
                        else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(-mBallRadius);
                        }
                        if (mPad.getY() <= itemDraw.getY()+(mBallRadius*3) && mPad.getY() >= itemDraw.getY()-(mBallRadius*3))
                            itemDraw.setY(mPad.getY());
                    }
                }
            }
            else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(0, mBallRadius/3);
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad spans three half-widths on each side of its centre, three times its
                    // normal width.
                    mPad.setLeftRight(mPad.getX()-(mPadHalfWidth*3),
                            mPad.getX()+(mPadHalfWidth*3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth, 4.0f);
                    // The pad's basic top and bottom come back from the backups taken elsewhere,
                    // so any change made while the item was active is discarded.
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
            }
            else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
// =============================================================================================================================================================
//                                                                   발동 스킬 러너 쇼 앤 메소드
// =============================================================================================================================================================
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }
            else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad top is above -1 and not exactly 0, the pad rises by mSkill2_Speed,
                // which grows by one each frame. Starting from 0, after n frames it has risen
                // 0+1+...+(n-1), so n=10 gives 45.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    ++mSkill2_Speed;
                }
                else {
                    // The explosion and sound fire only when the pad has gone past -1. A top in
                    // [-1, 0] goes straight to pinning without them.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight*2);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight*2);
                    int count = 0;
                    for (Boom1 boom4 : mBoom4) {
                        if (boom4.getCollisionCheck())
                            ++count;
                    }
                    // The skill ends once no explosion is still active
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            }
            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Speed is reversed only while moving toward the wall, so an object still
                // overlapping the edge on the next frame is not flipped back into it.
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }
        public void checkPadCollision_Skill3 () {
            for (Skill3 skill3 : mSkill3) {
                int version = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
                // The pad-top crossing test looks back "version" frames of vertical travel. A
                // wider window (10 with LengthUp, 3 when mPadY_Location is non-zero, otherwise 1)
                // keeps a fast object from passing through the pad between frames.
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY()*version) <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
                    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
                    ///                                        사이드 가속 부분                                              ///
                    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
                    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -(mBallRadius * 3 / 2))
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius/3));
                        else if (skill3.getSpeedX() < -(mBallRadius * 3 / 2))
                            skill3.setSpeedX(-(mBallRadius * 3 / 2));
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 3 / 2)
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius/3));
                        else if (skill3.getSpeedX() > mBallRadius * 3 / 2)
                            skill3.setSpeedX(mBallRadius * 3 / 2);
                    }
                }
            }
        }
        public void checkBlockCollision_Skill3 () {
            for (Skill3 skill3 : mSkill3) {
                // Only active, non-faded Skill3 objects hit the block.
                if (skill3.getSwitch() && !skill3.getAlpha()) {
                    if (mThornMovingBlocks1.getIsExist()) {
                        // Each face test asks whether the object was outside that face three
                        // frames ago, judged by the current speed, and now overlaps it. The object
                        // and the block then both reverse on that axis. More than one face can
                        // match in the same frame.
                        if (skill3.getTop() - (skill3.getSpeedY()*3) > mThornMovingBlocks1.getBottom() && skill3.getRight() > mThornMovingBlocks1.getLeft() && skill3.getLeft() < mThornMovingBlocks1.getRight() && skill3.getTop() < mThornMovingBlocks1.getBottom() && skill3.getBottom() > mThornMovingBlocks1.getBottom()) {
                            skill3.setSpeedY(-skill3.getSpeedY());
                            mThornMovingBlocks1.setSpeedY(-mThornMovingBlocks1.getSpeedY());
                            mThornMovingBlocks1.setCollision();
                        }
                        if (skill3.getBottom() - (skill3.getSpeedY()*3) < mThornMovingBlocks1.getTop() && skill3.getRight() > mThornMovingBlocks1.getLeft() && skill3.getLeft() < mThornMovingBlocks1.getRight() && skill3.getTop() < mThornMovingBlocks1.getTop() && skill3.getBottom() > mThornMovingBlocks1.getTop()) {
                            skill3.setSpeedY(-skill3.getSpeedY());
                            mThornMovingBlocks1.setSpeedY(-mThornMovingBlocks1.getSpeedY());
                            mThornMovingBlocks1.setCollision();
                        }
                        if (skill3.getRight() - (skill3.getSpeedX()*3) < mThornMovingBlocks1.getLeft() && skill3.getRight() > mThornMovingBlocks1.getLeft() && skill3.getLeft() < mThornMovingBlocks1.getLeft() && skill3.getTop() < mThornMovingBlocks1.getBottom() && skill3.getBottom() > mThornMovingBlocks1.getTop()) {
                            skill3.setSpeedX(-skill3.getSpeedX());
                            mThornMovingBlocks1.setSpeedX(-mThornMovingBlocks1.getSpeedX());
                            mThornMovingBlocks1.setCollision();
                        }
                        if (skill3.getLeft() - (skill3.getSpeedX()*3) > mThornMovingBlocks1.getRight() && skill3.getRight() > mThornMovingBlocks1.getRight() && skill3.getLeft() < mThornMovingBlocks1.getRight() && skill3.getTop() < mThornMovingBlocks1.getBottom() && skill3.getBottom() > mThornMovingBlocks1.getTop()) {
                            skill3.setSpeedX(-skill3.getSpeedX());
                            mThornMovingBlocks1.setSpeedX(-mThornMovingBlocks1.getSpeedX());
                            mThornMovingBlocks1.setCollision();
                        }
                    }
                }
            }
        }
    }



    private Sound mSound;
    private boolean mSoundEffect;

    private ItemState mItemState = new ItemState();

    private SharedPreferences mSP;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;

    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet,
            mItemImage_LengthUp, mItemImage_ArrowFire;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill3_Switch;

    private int mSkill2_Speed;

    /**
     * LengthUp starts at 100, so the first itemState_ShowAndApply call already widens the pad.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp = 100,
            mItemTimer_ArrowFire;

    private int mItemPercent;

    private Ball mBall;
    private float mBallRadius;

    private Pad mPad;
    private float mPadTop, mPadBottom, mPadHalfHeight, mPadHalfWidth, mPadLeft, mPadRight;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup;
    private int mPadY_Location;

    private int mScreenWidth, mScreenHeight;

    /**
     * Fixed capacity: at most 50 falling items and 100 explosions can exist at once.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Boom1[] mBoom4 = new Boom1[100];
    private Skill3[] mSkill3;

    private ThornMovingBlock1 mThornMovingBlocks1;



}
