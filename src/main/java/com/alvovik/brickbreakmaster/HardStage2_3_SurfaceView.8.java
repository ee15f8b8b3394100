package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private int mScreenWidth, mScreenHeight, mItemPercent, mSkill2_Speed;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_LengthUp, mItemTimer_ArrowFire, mItemTimer_Magnet;
    private int mPadY_Location;
    private boolean mSkill1_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill2_Equip;
    private SharedPreferences mSP;
    private Sound mSound;
    private boolean mSoundEffect;
    private ItemState mItemState = new ItemState();
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private float mBallRadius, mPadBasicTop, mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup, mPadHalfWidth, mPadHalfHeight;
    private Ball mBall;
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private Skill3[] mSkill3;
    private boolean mSkill3_Switch;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Each item effect is applied once on the first frame its timer is 1 or more and undone
         * once when the timer drops below 1. The mItemState flags keep both steps from repeating
         * on later frames.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    // Meteor raises the item percent to 300. When it ends, the stored "Item
                    // Percent" is read back, with 70 if none is saved.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) {
                mItemImage_Meteor.setAlpha(0.0f);
                mItemText_Meteor.setAlpha(0.0f);
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {
                mItemImage_SizeUp.setAlpha(0.0f);
                mItemText_SizeUp.setAlpha(0.0f);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On the first magnet frame, every item slot gets the speed, including slots
                    // not being drawn.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }

                // Pull falling items toward the pad; items 9 and 10 keep falling straight down
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 9 || itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            // Within 3 ball radii of the pad, the item snaps to the pad's
                            // coordinate so it stops instead of stepping back and forth across it.
                            if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                                itemDraw.setX(mPad.getX());
                            }

                            if (mPad.getY() > itemDraw.getY()) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDraw.getY()) {
                                itemDraw.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else if (mItemState.getItemState_Magnet()) {
                // When the magnet ends, every item goes back to falling straight down at a third
                // of the ball radius.
                for (ItemDraw itemDraw : mItemDraw) {
                    itemDraw.setSpeedXY(0, mBallRadius / 3);
                }
                mItemImage_Magnet.setAlpha(0.0f);
                mItemText_Magnet.setAlpha(0.0f);
                mItemState.setItemState_Magnet(false);
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Widens the pad to three half-widths on each side of its centre. For example,
                    // a half-width of 50 gives a pad 300 wide instead of 100.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // The pad's basic top and bottom go back to their backup values only when
                    // LengthUp ends.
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

        /**
         * Only one skill runs per frame, checked in the order skill 1, then 2, then 3.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad top is positive, the pad rises by an amount that grows by 1 each
                // frame, so it moves 0, 1, 2, 3 and so on, and accelerates upward.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Only a top below -1 plays the sound, sets off the explosion at the top edge
                    // and resets the speed. A top between -1 and 0 just keeps the pad pinned at
                    // the top.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    // Counts the explosions still marked as colliding.
                    int i = 0;

                    for (Boom1 aBoom4 : mBoom4) {
                        if (aBoom4.getCollisionCheck()) {
                            i++;
                        }
                    }

                    // The skill ends once no explosion is still active
                    if (i == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        HardStage2_3_SurfaceView.this.skill2_End();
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
            for (Skill3 aSkill3 : mSkill3) {
                // A sprite bounces only while it is moving toward the wall. Without this, a sprite
                // still overlapping the wall on the next frame would flip back into it.
                if (aSkill3.getLeft() <= 0 && aSkill3.getSpeedX() <= 0 || aSkill3.getRight() >= mScreenWidth && aSkill3.getSpeedX() >= 0) {
                    aSkill3.setSpeedX(-aSkill3.getSpeedX());
                }
                if (aSkill3.getTop() <= 0 && aSkill3.getSpeedY() < 0 || aSkill3.getBottom() >= mScreenHeight && aSkill3.getSpeedY() > 0) {
                    aSkill3.setSpeedY(-aSkill3.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 aSkill3 : mSkill3) {
                // power stretches how far past the pad top the sprite's previous position may be
                // and still count as a pad hit. It is 10 with LengthUp, 1 when mPadY_Location is
                // 0, and 3 otherwise.
                int power;
                if (mItemState.getItemState_LengthUp()) {
                    power = 10;
                } else {
                    if (mPadY_Location == 0) {
                        power = 1;
                    } else {
                        power = 3;
                    }
                }

                // A hit needs the sprite's bottom at or below the pad top now, and the bottom
                // minus speedY times power at or above it. For example, with speedY 8 and power 3,
                // a bottom up to 24 past the pad top still bounces.
                if (aSkill3.getBottom() >= mPadTop && aSkill3.getBottom() - aSkill3.getSpeedY() * power <= mPadTop && mPadLeft <= aSkill3.getRight() && mPadRight >= aSkill3.getLeft()) {
                    aSkill3.setSpeedY(-aSkill3.getSpeedY());

                    // A hit on the left part of the pad pushes the sprite left by a third of the
                    // ball radius, down to -1.5 radii. For example, a radius of 12 gives steps of
                    // 4 and a limit of -18. Speeds already beyond the limit are set back to it.
                    if (mPadLeft <= aSkill3.getRight() && mPad.getLeftSpeedSet() >= aSkill3.getX()) {
                        if (aSkill3.getSpeedX() > -mBallRadius * 1.5f) {
                            aSkill3.setSpeedX(aSkill3.getSpeedX() - mBallRadius / 3);
                        } else if (aSkill3.getSpeedX() < -mBallRadius * 1.5f) {
                            aSkill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    // This mirrors the left-side rule for the right part of the pad. Both may
                    // apply on one hit.
                    if (mPadRight >= aSkill3.getLeft() && mPad.getRightSpeedSet() <= aSkill3.getX()) {
                        if (aSkill3.getSpeedX() < mBallRadius * 1.5f) {
                            aSkill3.setSpeedX(aSkill3.getSpeedX() + mBallRadius / 3);
                        } else if (aSkill3.getSpeedX() > mBallRadius * 1.5f) {
                            aSkill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 aSkill3 : mSkill3) {
                // Only sprites whose getSwitch is true and getAlpha is false can hit blocks.
                if (aSkill3.getSwitch() && !aSkill3.getAlpha()) {
                    for (ThornMovingBlock3 block : mBlocks) {
                        if (block.getIsExist()) {
                            // Each side test needs the sprite to straddle that block edge and to
                            // have been on the outer side of it three speed steps earlier. The
                            // four tests are independent, so one frame can reverse both axes and
                            // call setCollision more than once.
                            if (aSkill3.getTop() - aSkill3.getSpeedY() * 3 > block.getBottom() && aSkill3.getRight() > block.getLeft() && aSkill3.getLeft() < block.getRight() && aSkill3.getTop() < block.getBottom() && aSkill3.getBottom() > block.getBottom()) {
                                aSkill3.setSpeedY(-aSkill3.getSpeedY());
                                block.setCollision();
                            }

                            if (aSkill3.getBottom() - aSkill3.getSpeedY() * 3 < block.getTop() && aSkill3.getRight() > block.getLeft() && aSkill3.getLeft() < block.getRight() && aSkill3.getTop() < block.getTop() && aSkill3.getBottom() > block.getTop()) {
                                aSkill3.setSpeedY(-aSkill3.getSpeedY());
                                block.setCollision();
                            }

                            if (aSkill3.getRight() - aSkill3.getSpeedX() * 3 < block.getLeft() && aSkill3.getRight() > block.getLeft() && aSkill3.getLeft() < block.getLeft() && aSkill3.getTop() < block.getBottom() && aSkill3.getBottom() > block.getTop()) {
                                aSkill3.setSpeedX(-aSkill3.getSpeedX());
                                block.setCollision();
                            }

                            if (aSkill3.getLeft() - aSkill3.getSpeedX() * 3 > block.getRight() && aSkill3.getRight() > block.getRight() && aSkill3.getLeft() < block.getRight() && aSkill3.getTop() < block.getBottom() && aSkill3.getBottom() > block.getTop()) {
                                aSkill3.setSpeedX(-aSkill3.getSpeedX());
                                block.setCollision();
                            }
                        }
                    }
                }
            }
        }

    }
}
