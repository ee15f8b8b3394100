package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Sound mSound;
    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;
    private float mPadTop, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadLeft, mPadRight;
    private float mPadHalfWidth, mPadHalfHeight;
    private int mPadY_Location;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private ThornMovingBlock1[] mBlocks = new ThornMovingBlock1[5];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent;
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;
    private int mScreenWidth;
    private int mScreenHeight;
    private SharedPreferences mSP;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip, mSkill2_Switch;
    private int mSkill2_Speed;
    private boolean mSkill3_Equip, mSkill3_Switch;
    private Skill3[] mSkill3;
    private Boom1[] mBoom4 = new Boom1[100];
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Each item runs off its timer: a value of 1 or more means active. The effects are applied
         * or undone only when the stored flag in mItemState differs from the timer, so this runs
         * once per change and not every frame.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // While Meteor is active the item percent is forced to 300. When it ends, the
                    // value is reread from preferences, with 70 used if "Item Percent" was never
                    // saved.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // The radius is set from the base value, not multiplied, so it never
                    // compounds. A base of 10 gives 30, and ending the item restores 10.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Every slot in mItemDraw must be non-null, because the loop touches all 50
                    // entries, drawn or not.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }
                // Pull every visible item toward the pad, snapping it once it is close enough
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) itemDraw.setSpeedX(mBallRadius);
                        else if (mPad.getX() < itemDraw.getX()) itemDraw.setSpeedX(-mBallRadius);
                        // The snap window is three ball radii wide on each side, and an item moves
                        // one radius per step. With a radius of 10, an item within 30 px of the
                        // pad's x is set onto it, so it cannot step past the pad.
                        if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3
                                && mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                            itemDraw.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemDraw.getY()) itemDraw.setSpeedY(mBallRadius);
                        else if (mPad.getY() < itemDraw.getY()) itemDraw.setSpeedY(-mBallRadius);
                        if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3
                                && mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // Once the magnet ends, every item gets speed (0, radius / 3), which drops
                    // sideways drift and keeps only vertical motion.
                    for (ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad is set to six half-widths, three times its normal width. Ending the
                    // item sets it back to two half-widths around the same centre.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // The base top and bottom are restored from their backups here.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Only one skill runs per frame. Skill 1 takes priority over skill 2, and skill 2 over
         * skill 3.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad flies upward, accelerating, until it passes the top of the screen
                if (mPadTop > -1 && mPadTop != 0) {
                    // The speed grows by 1 each frame, so the total rise is 0+1+2+... For example,
                    // 10 px after five frames starting from 0.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // This block is reached only on the frame the pad overshoots past the top.
                    // After it, the pad is pinned at 0 and the != 0 checks keep the sound and
                    // explosion from firing again.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    // The skill ends once no explosion is still running
                    int i = 0;
                    for (Boom1 boom1 : mBoom4) if (boom1.getCollisionCheck()) i++;
                    if (i == 0) {
                        mSkill2_Switch = false;
                        // The skill waits until every explosion in mBoom4 has finished, then puts
                        // the pad back at its saved position. All 100 slots must be non-null.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip) {
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // A speed is flipped only while it points into the wall. A projectile that stays
                // past the edge for several frames therefore does not bounce back and forth.
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0
                        || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)
                    skill3.setSpeedX(-skill3.getSpeedX());
                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0
                        || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Widen the hit window for a lengthened or raised pad
                int magnificationPad = 1;
                if (mItemState.getItemState_LengthUp()) magnificationPad = 10;
                else if (mPadY_Location != 0) magnificationPad = 3;
                // A hit is a crossing: the bottom is at or below the pad top now, and was above it
                // one scaled step back. With speedY 8 and a lengthened pad (×10), a bottom up to
                // 80 px past the top still counts.
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * magnificationPad <= mPadTop
                        && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mPadLeft <= skill3.getRight()) {
                        // A hit outside the pad's left or right speed marks pushes x speed outward
                        // by radius / 3, up to 1.5 radii. With a radius of 12 that is a step of 4
                        // and a cap of 18. A speed just under the cap can pass it by less than one
                        // step, and it is clamped on the next hit.
                        if (mPad.getLeftSpeedSet() >= skill3.getX()) {
                            if (skill3.getSpeedX() > -mBallRadius * 3 / 2)
                                skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                            else if (skill3.getSpeedX() < -mBallRadius * 3 / 2)
                                skill3.setSpeedX(-mBallRadius * 3 / 2);
                        }
                    }
                    if (mPadRight >= skill3.getLeft()) {
                        if (mPad.getRightSpeedSet() <= skill3.getX()) {
                            if (skill3.getSpeedX() < mBallRadius * 3 / 2)
                                skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                            else if (skill3.getSpeedX() > mBallRadius * 3 / 2)
                                skill3.setSpeedX(mBallRadius * 3 / 2);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Only switched-on, non-transparent projectiles hit blocks, and only blocks that
                // still exist. All 5 block slots must be non-null.
                if (skill3.getSwitch()) {
                    if (!skill3.getAlpha()) {
                        for (ThornMovingBlock1 block : mBlocks) {
                            if (block.getIsExist()) {
                                // Each side test checks that three steps back the projectile was
                                // fully on that side, and that it now straddles the edge. Both the
                                // projectile and the block then reverse on that axis.
                                if (skill3.getTop() - skill3.getSpeedY() * 3 > block.getBottom()) {
                                    if (skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight()) {
                                        if (skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getBottom()) {
                                            skill3.setSpeedY(-skill3.getSpeedY());
                                            block.setSpeedY(-block.getSpeedY());
                                            block.setCollision();
                                        }
                                    }
                                }
                                if (skill3.getBottom() - skill3.getSpeedY() * 3 < block.getTop()) {
                                    if (skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight()) {
                                        if (skill3.getTop() < block.getTop() && skill3.getBottom() > block.getTop()) {
                                            skill3.setSpeedY(-skill3.getSpeedY());
                                            block.setSpeedY(-block.getSpeedY());
                                            block.setCollision();
                                        }
                                    }
                                }
                                if (skill3.getRight() - skill3.getSpeedX() * 3 < block.getLeft()) {
                                    if (skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getLeft()) {
                                        if (skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                            skill3.setSpeedX(-skill3.getSpeedX());
                                            block.setSpeedX(-block.getSpeedX());
                                            block.setCollision();
                                        }
                                    }
                                }
                                if (skill3.getLeft() - skill3.getSpeedX() * 3 > block.getRight()) {
                                    if (skill3.getRight() > block.getRight() && skill3.getLeft() < block.getRight()) {
                                        if (skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                            skill3.setSpeedX(-skill3.getSpeedX());
                                            block.setSpeedX(-block.getSpeedX());
                                            block.setCollision();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
