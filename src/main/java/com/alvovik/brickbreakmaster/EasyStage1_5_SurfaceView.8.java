package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth;
    private int mScreenHeight;
    private float mPadBasicTop, mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mBallRadius;
    private boolean mSoundEffect;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill3_Switch, mSkill2_Switch;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_SizeUp, mItemText_Magnet, mItemText_Meteor, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mItemPercent;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private int mPadY_Location;
    private int mSkill2_Speed;
    private Ball mBall;
    private Pad mPad;
    private SharedPreferences mSP;
    private Sound mSound;
    private Boom1[] mBoom3 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback,
            View.OnTouchListener, methodZip {

        public void itemState_ShowAndApply() {
            // Shows or hides each item's indicator and applies or reverts its effect according to its timer.
            // for Meteor item.
            if (mItemTimer_Meteor >= 1) {

                // The state flag makes the effect apply once, when the timer first becomes
                // positive. The else-if reverts it once, when the timer reaches 0.
                if (!mItemState.getItemState_Meteor()) {

                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);

                }

            } else if (mItemState.getItemState_Meteor()) {


                mItemImage_Meteor.setAlpha(0f);
                mItemText_Meteor.setAlpha(0f);
                // The rate returns to the saved preference, or 70 if none is stored, rather than
                // to a fixed value.
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);

            }
            // for SizeUp item.
            if (mItemTimer_SizeUp >= 1) {

                if (!mItemState.getItemState_SizeUp()) {

                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // Reverting sets the radius back to mBallRadius, not the current radius
                    // divided by 3, so repeated pickups cannot drift it.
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
            // for Magnet item.
            if (mItemTimer_Magnet >= 1) {

                if (!mItemState.getItemState_Magnet()) {

                    // Every one of the 50 slots must hold an ItemDraw, or these loops throw.
                    for (ItemDraw v : mItemDraw)
                        v.setSpeedXY(mBallRadius, mBallRadius);

                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);

                }
                for (ItemDraw v : mItemDraw) {
                    if (v.getDrawCheck()) {

                        if (mPad.getX() > v.getX())
                            v.setSpeedX(mBallRadius);
                        else if (mPad.getX() < v.getX())
                            v.setSpeedX(0 - mBallRadius);
                        // Within three ball radii the item snaps onto the pad's coordinate.
                        if (mPad.getX() <= v.getX() + (mBallRadius * 3) && mPad.getX() >= v.getX() - (mBallRadius * 3)) {

                            v.setX(mPad.getX());

                        }
                        if (mPad.getY() > v.getY())
                            v.setSpeedY(mBallRadius);
                        else if (mPad.getY() < v.getY())
                            v.setSpeedY(0 - mBallRadius);
                        if (mPad.getY() <= v.getY() + (mBallRadius * 3) && mPad.getY() >= v.getY() - (mBallRadius * 3)) {

                            v.setY(mPad.getY());

                        }

                    }

                }

            } else if (mItemState.getItemState_Magnet()) {

                // When the magnet ends, items fall straight down at a third of the ball radius.
                for (ItemDraw item_draw : mItemDraw)
                    item_draw.setSpeedXY(0f, mBallRadius / 3);
                mItemImage_Magnet.setAlpha(0f);
                mItemText_Magnet.setAlpha(0f);
                mItemState.setItemState_Magnet(false);

            }
            // for LengthUp item.
            if (mItemTimer_LengthUp >= 1) {

                if (!mItemState.getItemState_LengthUp()) {

                    // The pad spans three half-widths on each side of its centre. A half-width of
                    // 40 at x 200 gives 80 to 320.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);

                }

            } else if (mItemState.getItemState_LengthUp()) {

                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                // Restores the base top and bottom saved before the item.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
                mItemImage_LengthUp.setAlpha(0f);
                mItemText_LengthUp.setAlpha(0f);
                mItemState.setItemState_LengthUp(false);

            }
            // for ArrowFire item.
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

            // Only one skill runs per frame; skill 1 wins if equipped.
            if (mSkill1_Equip) {

                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) {

                // Flies only while the top edge is above -1 and not exactly 0. A pad parked at top
                // 0 falls to the else branch, so it does not launch again.
                if (mPadTop > -1 && mPadTop != 0) {

                    // The pad flies upward, accelerating each frame.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    // Speed grows by one per frame. Starting from 0, ten frames move 0+1+…+9 = 45
                    // pixels.
                    mSkill2_Speed++;

                } else {

                    // Only the frame on which the top first overshoots below -1 plays the sound
                    // and spawns the explosion. Afterwards the top is pinned at 0, so these never
                    // repeat.
                    if (mPadTop < -1 && mPadTop != 0) {

                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0f);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                    }

                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    // The skill ends once no explosion is still running.
                    int count = 0;
                    // Every one of the 100 slots must hold a Boom1, or this loop throws.
                    for (Boom1 v : mBoom3)
                        if (v.getCollisionCheck()) count++;

                    // Once no explosion remains, the pad returns to its saved position and the
                    // activity is told the skill ended.
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage1_5_SurfaceView.this.skill2_End();
                    }

                }

            } else if (mSkill3_Equip && mSkill3_Switch) {

                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();

            }

        }

        public void checkWallCollision_Skill3() {

            for (Skill3 v : mSkill3) {

                // The sign test flips the speed only while it still points into the wall. This
                // stops a ball that overlaps the wall for several frames from flipping back and
                // forth.
                if (v.getLeft() <= 0 && v.getSpeedX() <= 0 || v.getRight() >= mScreenWidth && v.getSpeedX() >= 0)
                    v.setSpeedX(-v.getSpeedX());

                // The bottom edge also reflects, so these balls are never lost off the screen.
                if (v.getTop() <= 0 && v.getSpeedY() < 0 || v.getBottom() >= mScreenHeight && v.getSpeedY() > 0)
                    v.setSpeedY(-v.getSpeedY());

            }

        }

        public void checkPadCollision_Skill3() {

            for (Skill3 v : mSkill3) {

                // Widens how far below the pad top the bottom may be and still count as a crossing
                // this frame. With speedY 5 and factor 3, up to 15 pixels below counts.
                int SpeedYPlus = 1;

                if (mItemState.getItemState_LengthUp()) {
                    SpeedYPlus = 10;
                } else if (mPadY_Location != 0) {
                    SpeedYPlus = 3;
                }

                if (v.getBottom() >= mPadTop
                        && v.getBottom() - (v.getSpeedY() * SpeedYPlus)
                        <= mPadTop
                        && mPadLeft <= v.getRight()
                        && mPadRight >= v.getLeft()) {

                    v.setSpeedY(-v.getSpeedY());

                    // A hit at the left part of the pad adds leftward speed of a third of the
                    // radius per hit, capped at 1.5 radii. With radius 12 that is a step of 4 and
                    // a cap of -18.
                    if (mPadLeft <= v.getRight()

                            && mPad.getLeftSpeedSet() >= v.getX()) {

                        if (v.getSpeedX() > -mBallRadius * 1.5f) {
                            v.setSpeedX(v.getSpeedX() - mBallRadius / 3);
                        } else if (v.getSpeedX() < -mBallRadius * 1.5f) {
                            v.setSpeedX(-mBallRadius * 1.5f);
                        }

                    }
                    // Mirror of the left case: pushes the ball rightward, capped at +1.5 radii.
                    if (mPadRight >= v.getLeft()

                            && mPad.getRightSpeedSet() <= v.getX()) {

                        if (v.getSpeedX() < mBallRadius * 1.5f) {
                            v.setSpeedX(v.getSpeedX() + mBallRadius / 3);
                        } else if (v.getSpeedX() > mBallRadius * 1.5f) {
                            v.setSpeedX(mBallRadius * 1.5f);
                        }

                    }

                }

            }

        }

        public void checkBlockCollision_Skill3() {

            for (Skill3 v : mSkill3) {

                // Each edge probe flips its own axis. If both the left and right probes hit, the X
                // speed flips twice and ends unchanged; the same holds for top and bottom. Every
                // hit block is still marked.
                Block CollisionBlockLeft = getBlock(v.getLeft(), v.getY());
                Block CollisionBlockTop = getBlock(v.getX(), v.getTop());
                Block CollisionBlockRight = getBlock(v.getRight(), v.getY());
                Block CollisionBlockBottom = getBlock(v.getX(), v.getBottom());

                if (CollisionBlockLeft != null) {

                    v.setSpeedX(-v.getSpeedX());
                    CollisionBlockLeft.setCollision();

                }

                if (CollisionBlockTop != null) {

                    v.setSpeedY(-v.getSpeedY());
                    CollisionBlockTop.setCollision();

                }

                if (CollisionBlockRight != null) {

                    v.setSpeedX(-v.getSpeedX());
                    CollisionBlockRight.setCollision();

                }

                if (CollisionBlockBottom != null) {

                    v.setSpeedY(-v.getSpeedY());
                    CollisionBlockBottom.setCollision();

                }

            }

        }

    }

}
