package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth, mScreenHeight;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private int mPadY_Location;
    private float mBallRadius;
    private int mItemPercent;
    private int mSkill2_Speed;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill3_Switch;

    private Pad mPad;
    private Sound mSound;
    private Ball mBall;
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[20];
    private Skill3[] mSkill3;
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp = 999, mItemTimer_ArrowFire;

    private SharedPreferences mSP;
    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Each item is active while its timer is at least 1. The flag in mItemState makes the show
         * and apply steps run once when an item starts and the hide and undo steps run once when
         * it ends, not on every frame.
         */
        public void itemState_ShowAndApply() {
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    // Meteor raises the item percent to 300. When it ends, the value is read back
                    // from the "Item Percent" preference, which is 70 if it was never saved.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if(mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0);
                    mItemText_Meteor.setAlpha(0);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {
                if(!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
                    // The radius is always set from the base mBallRadius, never from the current
                    // radius, so repeated starts cannot stack. For example, 10 becomes 30 and then
                    // returns to 10.
                    mBall.setRadius(mBallRadius *3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if(mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0);
                    mItemText_SizeUp.setAlpha(0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {
                if(!mItemState.getItemState_Magnet()) {
                    // Every one of the 50 slots must hold an object, because these loops do not
                    // skip nulls.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw item : mItemDraw) {
                    if(item.getDrawCheck()) {
                        // Items numbered 9 and 10 ignore the magnet and keep falling straight down
                        // at a third of the ball radius.
                        if(item.getItemNumber() == 9 || item.getItemNumber() == 10) {
                            item.setSpeedXY(0, mBallRadius /3);
                        } else {
                            if(mPad.getX() > item.getX()) {
                                item.setSpeedX(mBallRadius);
                            } else if(mPad.getX() < item.getX()) {
                                item.setSpeedX(0 - mBallRadius);
                            }
                            // Within three ball radii the item snaps onto the pad's coordinate, so
                            // it stops overshooting back and forth. With radius 10, an item at x
                            // 500 and the pad at 520 are 20 apart, which is within 30, so the item
                            // snaps to 520.
                            if(mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3)) {
                                item.setX(mPad.getX());
                            }
                            if(mPad.getY() > item.getY()) {
                                item.setSpeedY(mBallRadius);
                            } else if(mPad.getY() < item.getY()) {
                                item.setSpeedY(0 - mBallRadius);
                            }
                            if(mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)) {
                                item.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if(mItemState.getItemState_Magnet()) {
                    // When the magnet ends, all items are reset to the plain falling speed,
                    // including items that are not drawn.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(0, mBallRadius /3);
                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {
                if(!mItemState.getItemState_LengthUp()) {
                    // The pad is rebuilt around its centre at three times its half width on each
                    // side. With half width 40, the pad spans 240 instead of 80.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);
                    // The stored base top and bottom come back from their backups only when the
                    // item ends.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1) {
                if(!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1);
                    mItemText_ArrowFire.setAlpha(1);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if(mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0);
                    mItemText_ArrowFire.setAlpha(0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }


        }

        /**
         * At most one skill runs per frame. Skill 1 wins over skill 2, and skill 2 wins over skill
         * 3.
         */
        public void skillRunner() {
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if(mSkill2_Equip && mSkill2_Switch) {
                if(mPadTop > -1 && mPadTop != 0) {
                    // The climb step grows by one each frame, so the pad speeds up as it rises.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else if(mPadTop < -1 && mPadTop != 0) {
                    if(mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                    boom3(mPad.getX(), 0);
                    mSkill2_Speed = 0;
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    int count_0 = 0;
                    // Skill 2 ends only after no Boom1 still reports a collision. Until then the
                    // pad stays pinned. All 100 slots must be filled.
                    for(Boom1 boom : mBoom4) {
                        if(boom.getCollisionCheck()) {
                            count_0++;
                        }
                    }
                    if(count_0 == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        HardStage2_5_SurfaceView.this.skill2_End();
                    }
                } else {
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    int count_0 = 0;
                    for(Boom1 boom : mBoom4) {
                        if(boom.getCollisionCheck()) {
                            count_0++;
                        }
                    }
                    if(count_0 == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        HardStage2_5_SurfaceView.this.skill2_End();
                    }
                }
            } else if(mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // The direction test keeps a skill that is already moving away from being flipped
                // again while it still overlaps the edge.
                if(skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                if(skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // The hit window widens with the pad state. It is 10 while LengthUp is active, 3
                // when the pad is off its default height, and 1 otherwise.
                int speed;
                if(mItemState.getItemState_LengthUp()) {
                    speed = 10;
                } else if(mPadY_Location != 0) {
                    speed = 3;
                } else {
                    speed = 1;
                }
                // The bounce counts when the bottom is at or past the pad top now and was above it
                // by speedY times the multiplier. With speedY 5 and a multiplier of 3, the window
                // is 15.
                if(skill.getBottom() >= mPadTop && skill.getBottom()-(skill.getSpeedY() * speed) <= mPadTop) {
                    if(mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                            // Hitting the outer part of the pad pushes horizontal speed outward by
                            // a third of the radius, up to 1.5 radii. With radius 12, the step is
                            // 4 and the cap is 18. A speed already past the cap is clamped to it.
                            if(skill.getSpeedX() > -((mBallRadius * 1.5f))) {
                                skill.setSpeedX(skill.getSpeedX()-(mBallRadius /3));
                            } else if(skill.getSpeedX() < -((mBallRadius * 1.5f))) {
                                skill.setSpeedX(-((mBallRadius * 1.5f)));
                            }
                        }
                        if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                            if(skill.getSpeedX() < (mBallRadius * 1.5f)) {
                                skill.setSpeedX(skill.getSpeedX()+(mBallRadius /3));
                            } else if(skill.getSpeedX() > (mBallRadius * 1.5f)) {
                                skill.setSpeedX(((mBallRadius * 1.5f)));
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // Only switched-on skills that are not in the alpha state hit blocks. Each side
                // test asks whether the skill was outside that edge three steps ago and now
                // straddles it. One skill may hit several sides, and several blocks, in one frame.
                if(skill.getSwitch() && !skill.getAlpha()) {
                    for(ThornMovingBlock3 block : mBlocks) {
                        if (block.getIsExist()) {
                            if ((skill.getTop() - (skill.getSpeedY() * 3)) > block.getBottom() && skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight()) { // 블럭 아래쪽 충돌
                                if(skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {
                                    skill.setSpeedY(-skill.getSpeedY());
                                    block.setCollision();
                                }
                            }
                            if ((skill.getBottom() - (skill.getSpeedY() * 3)) < block.getTop() && skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight()) { // 블럭 위쪽 충돌
                                if(skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {
                                    skill.setSpeedY(-skill.getSpeedY());
                                    block.setCollision();
                                }
                            }
                            if ((skill.getRight() - (skill.getSpeedX() * 3)) < block.getLeft() && skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft()) { // 블럭 왼쪽 충돌
                                if(skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                    skill.setSpeedX(-skill.getSpeedX());
                                    block.setCollision();
                                }
                            }
                            if ((skill.getLeft() - (skill.getSpeedX() * 3)) > block.getRight() && skill.getRight() > block.getRight() && skill.getLeft() < block.getRight()) { // 블럭 오른쪽 충돌
                                if(skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                    skill.setSpeedX(-skill.getSpeedX());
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
