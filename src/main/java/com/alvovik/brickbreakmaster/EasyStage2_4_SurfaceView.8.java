package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage2_4_SurfaceView
        extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    private ItemState mItemState = new ItemState();
    private SharedPreferences mSP;
    private Ball mBall;
    private Pad mPad;
    private int mScreenWidth, mScreenHeight;
    private float mBallRadius;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTop, mPadBasicBottom;
    private int mPadY_Location;
    private boolean mSoundEffect;
    private Sound mSound;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private int mItemPercent;
    /**
     * A timer of 1 or more means that item is active.
     */
    private int mItemTimer_SizeUp = 0,
            mItemTimer_Magnet = 0,
            mItemTimer_LengthUp = 0,
            mItemTimer_ArrowFire = 0,
            mItemTimer_Meteor = 0;
    private TextView mItemText_SizeUp, mItemImage_SizeUp;
    private TextView mItemText_Magnet, mItemImage_Magnet;
    private TextView mItemText_LengthUp, mItemImage_LengthUp;
    private TextView mItemText_ArrowFire, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemImage_Meteor;

    class GameView extends SurfaceView implements
            SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Each effect is applied once, on the frame its timer and its state flag disagree. Calling
         * this every frame does not reapply it.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // While the meteor is active, the drop chance is 300. Afterwards it returns to
                    // the stored "Item Percent", or 70 if none is stored.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) {
                mItemImage_Meteor.setAlpha(0f);
                mItemText_Meteor.setAlpha(0f);
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // Scaled from the base radius rather than the current one, so the size cannot
                    // compound; radius 10 becomes 30 and returns to 10.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {
                mItemImage_SizeUp.setAlpha(0f);
                mItemText_SizeUp.setAlpha(0f);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Every slot gets a speed, drawn or not, so all 50 entries must be non-null
                    // here.
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }

                // Pull every visible item toward the pad; item 9 keeps falling straight down
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 9) {
                            item.setSpeedXY(0, mBallRadius/3f);
                            continue;
                        }

                        if (mPad.getX() > item.getX())
                            item.setSpeedX(+mBallRadius);
                        else if (mPad.getX() < item.getX())
                            item.setSpeedX(-mBallRadius);

                        // Items move a full radius per frame, so they snap onto the pad once
                        // within three radii instead of stepping past it. With radius 10 the snap
                        // range is 30.
                        if (mPad.getX() <= item.getX() + mBallRadius*3f
                                && mPad.getX() >= item.getX() - mBallRadius*3f)
                            item.setX(mPad.getX());

                        if (mPad.getY() > item.getY())
                            item.setSpeedY(+mBallRadius);
                        else if (mPad.getY() < item.getY())
                            item.setSpeedY(-mBallRadius);

                        if (mPad.getY() <= item.getY() + mBallRadius*3f
                                && mPad.getY() >= item.getY() - mBallRadius*3f)
                            item.setY(mPad.getY());
                    }
                }
            } else if (mItemState.getItemState_Magnet()) {
                // When the magnet ends, every item goes back to falling straight down at a third
                // of a radius per frame.
                for (ItemDraw item : mItemDraw) {
                    item.setSpeedXY(0, mBallRadius / 3f);
                }
                mItemImage_Magnet.setAlpha(0f);
                mItemText_Magnet.setAlpha(0f);
                mItemState.setItemState_Magnet(false);
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Width triples around the current pad centre: three half widths on each side.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth*3f,
                            mPad.getX() + mPadHalfWidth*3f, 12.0F);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) {
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                        mPad.getX() + mPadHalfWidth, 4.0F);
                // Base top and bottom come back from the backups taken before the length item.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
                mItemImage_LengthUp.setAlpha(0f);
                mItemText_LengthUp.setAlpha(0f);
                mItemState.setItemState_LengthUp(false);
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) {
                mItemImage_ArrowFire.setAlpha(0f);
                mItemText_ArrowFire.setAlpha(0f);
                mItemState.setItemState_ArrowFire(false);
            }
        }

        public void skillRunner() {
            // Skills are exclusive per frame: skill 1 wins, then skill 2, then skill 3.
            if (mSkill1_Equip)
                checkBlockCollision_Skill1();
            else if (mSkill2_Equip && mSkill2_Switch) {
                // Pad flies upward with increasing speed until it leaves the top of the screen
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    // Speed grows by one each frame, so from 0 the pad rises 0+1+...+(n-1) pixels
                    // in n frames; after 10 frames that is 45.
                    mSkill2_Speed++;
                } else {
                    // The boom and sound fire only when the pad has overshot above -1. A top
                    // already pinned at exactly 0 is just held there until the explosions finish.
                    if (mPadTop < -1 && mPadTop != 0) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom((mPadHalfHeight * 2) + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom((mPadHalfHeight * 2) + 0);
                    // Skill ends once no explosion is still running
                    int boomDivide = 0;
                    // All 100 slots are read, so each must be non-null.
                    for (Boom1 mSkill2Collision : mBoom4) {
                        if (mSkill2Collision.getCollisionCheck())
                            boomDivide++;
                    }
                    if (boomDivide == 0) {
                        mSkill2_Switch = false;
                        // The pad goes back to its backed-up top and bottom before the activity is
                        // told the skill ended.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage2_4_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3Count : mSkill3) {
                // Reverses only while moving into the wall, so an object still overlapping the
                // edge is not flipped back and forth every frame.
                if ((skill3Count.getLeft() <= 0 && skill3Count.getSpeedX() <= 0)
                        || (skill3Count.getRight() >= mScreenWidth && skill3Count.getSpeedX() >= 0)) {
                    skill3Count.setSpeedX(-skill3Count.getSpeedX());
                }
                if ((skill3Count.getTop() <= 0 && skill3Count.getSpeedY() < 0)
                        || (skill3Count.getBottom() >= mScreenHeight && skill3Count.getSpeedY() > 0)) {
                    skill3Count.setSpeedY(-skill3Count.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            int speedLoss;
            for (Skill3 skill3checkCount : mSkill3) {
                // A longer pad, or a pad moved off its base row, widens the catch window so fast
                // shots are not missed.
                if (mItemState.getItemState_LengthUp()) speedLoss = 10;
                else speedLoss = mPadY_Location != 0 ? 3 : 1;

                // Crossing test: the bottom is now at or below the pad top, and was above it one
                // scaled step earlier. For example, with speedY 8 and speedLoss 3, a bottom up to
                // 24 below the pad top still counts.
                if (skill3checkCount.getBottom() >= mPadTop
                        && skill3checkCount.getBottom() - (skill3checkCount.getSpeedY() * speedLoss) <= mPadTop) {
                    if (mPadLeft <= skill3checkCount.getRight() && mPadRight >= skill3checkCount.getLeft()) {
                        skill3checkCount.setSpeedY(-skill3checkCount.getSpeedY());
                        // A hit left of the pad's left speed mark pushes X speed left by a third
                        // of a radius. With radius 12 that is a step of 4 toward the cap of -18.
                        // One step can pass the cap, and a later hit clamps it back.
                        if (mPadLeft <= skill3checkCount.getRight() && mPad.getLeftSpeedSet() >= skill3checkCount.getX()) {
                            if (skill3checkCount.getSpeedX() > -mBallRadius * 1.5f) {
                                skill3checkCount.setSpeedX(skill3checkCount.getSpeedX() - (mBallRadius / 3f));
                            } else if (skill3checkCount.getSpeedX() < -mBallRadius * 1.5f) {
                                skill3checkCount.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                        if (mPadRight >= skill3checkCount.getLeft() && mPad.getRightSpeedSet() <= skill3checkCount.getX()) {
                            if (skill3checkCount.getSpeedX() < mBallRadius * 1.5f) {
                                skill3checkCount.setSpeedX(skill3checkCount.getSpeedX() + (mBallRadius / 3f));
                            } else if (skill3checkCount.getSpeedX() > mBallRadius * 1.5f) {
                                skill3checkCount.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                Block block3Left = getBlock(skill3.getLeft(), skill3.getY());
                Block block3Top = getBlock(skill3.getX(), skill3.getTop());
                Block block3Right = getBlock(skill3.getRight(), skill3.getY());
                Block block3Bottom = getBlock(skill3.getX(), skill3.getBottom());

                // Each probe that touches a block flips its axis. Blocks on both left and right
                // flip X twice, leaving X speed unchanged.
                if (block3Left != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block3Left.setCollision();
                }
                if (block3Top != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block3Top.setCollision();

                }
                if (block3Right != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block3Right.setCollision();

                }
                if (block3Bottom != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block3Bottom.setCollision();
                }
            }
        }
    }
}
