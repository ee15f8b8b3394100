package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallRadius;
    private TextView mItemImage_ArrowFire;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private int mItemPercent;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    // SharedPreferences
    private SharedPreferences mSP;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    private Sound mSound;
    private boolean mSoundEffect;
    private Boom1[] mBoom3 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Called every frame. An item counts as active while its timer is 1 or more. The flags in
         * mItemState make each on and off effect run once per change, not every frame.
         */
        public void itemState_ShowAndApply() {
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // Meteor raises the item percent to 300. Turning it off reloads "Item Percent"
                    // from preferences, or 70 if that was never stored.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if(mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);

                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {
                if(!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // The size is always set from mBallRadius, not the current radius, so repeated
                    // changes never compound: radius 10 becomes 30, then back to 10.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if(mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);

                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {
                if(!mItemState.getItemState_Magnet()) {
                    // Every slot of mItemDraw is dereferenced, so all 50 must be filled before
                    // this runs. The same holds for mBoom3 and mSkill3 below.
                    for(ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);

                    mItemState.setItemState_Magnet(true);
                }

                // Each frame, drawn items move toward the pad at mBallRadius per axis. Within 3
                // radii they snap onto it so they stop jittering around it; radius 10 snaps at 30
                // units.
                for(ItemDraw item : mItemDraw) {
                    if(item.getDrawCheck()) {
                        if(mPad.getX() > item.getX()) {
                            item.setSpeedX(mBallRadius);
                        } else if(mPad.getX() < item.getX()) {
                            item.setSpeedX(0f - mBallRadius);
                        }

                        if(mPad.getX() <= item.getX() + mBallRadius*3 &&
                                mPad.getX() >= item.getX() - mBallRadius*3) {
                            item.setX(mPad.getX());
                        }

                        if(mPad.getY() > item.getY()) {
                            item.setSpeedY(mBallRadius);
                        } else if(mPad.getY() < item.getY()) {
                            item.setSpeedY(0f - mBallRadius);
                        }

                        if(mPad.getY() <= item.getY() + mBallRadius*3 &&
                                mPad.getY() >= item.getY() - mBallRadius*3) {
                            item.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if(mItemState.getItemState_Magnet()) {
                    // Ends the steering: every item now falls straight down at a third of the ball
                    // radius.
                    for(ItemDraw item : mItemDraw)
                        item.setSpeedXY(0f, mBallRadius / 3f);

                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {
                if(!mItemState.getItemState_LengthUp()) {
                    // The pad grows from two half-widths to six around its current centre, so
                    // half-width 40 gives 240 instead of 80. The third argument rises from 4 to 12
                    // with it.
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth*3, mPad.getX()+mPadHalfWidth*3, 3*4);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth, mPad.getX()+mPadHalfWidth, 4);

                    // Top and bottom come back from the backups, undoing any change made while the
                    // pad was lengthened.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);

                    mItemState.setItemState_LengthUp(false);
                }

            }

            if(mItemTimer_ArrowFire >= 1) {
                if(!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if(mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner() {
            // Only one skill runs per call, checked in order 1, 2, 3.
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();

            } else if(mSkill2_Equip && mSkill2_Switch) {
                // 패들이 화면 위로 올라가 사라졌을 때
                if(!(mPadTop > -1 && mPadTop != 0)) {
                    // 패들이 모두 사라진 후 그 자리에 폭발 효과
                    if(mPadTop < -1 && mPadTop != 0) {
                        // Reached once mPadTop is below -1. It plays the sound, starts the
                        // explosion at the top edge and resets the speed, so the next launch
                        // starts from rest.
                        if(mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;

                        mPad.setTop(0);
                        mPad.setBottom(0+mPadHalfHeight*2);
                    }

                    // The pad stays pinned at the top until every explosion has finished.
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    // 폭발 효과가 모두 사라지면 패들을 원래 자리로 되돌리고 스킬을 끈다.
                    int openCheck = 0;
                    for(Boom1 boom : mBoom3) {
                        if(boom.getCollisionCheck())
                            openCheck++;
                    }
                    if (openCheck == 0) {
                        mSkill2_Switch = false;
                        // Puts the pad back at the position saved in its backups before the skill
                        // ends.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }

                    // 패들이 화면 위로 올라감
                } else {
                    // The speed grows by 1 per call, so the pad accelerates: from 0 it has risen
                    // 45 units after 10 calls.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed ++;
                }

            } else if(mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * A velocity is reversed only when the skill moves toward the wall it touches. A skill
         * already past an edge is then not flipped back and forth every frame.
         */
        public void checkWallCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // x축
                if((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) ||
                        (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                // y축
                if((skill.getTop() <= 0 && skill.getSpeedY() < 0) ||
                        (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // y축
                int YSpeed = 0;

                // The crossing check is looser when the pad is lengthened or raised: the bottom
                // may be up to speedY times this factor past the pad top. With speedY 8 and factor
                // 3, up to 24 is accepted.
                if(mItemState.getItemState_LengthUp())
                    YSpeed = 10;
                else {
                    if(mPadY_Location != 0)
                        YSpeed = 3;
                    else
                        YSpeed = 1;
                }

                // A hit needs the bottom to have crossed the pad top during this step and to
                // overlap the pad horizontally.
                if(skill.getBottom() >= mPadTop &&
                        skill.getBottom() - skill.getSpeedY() * YSpeed <= mPadTop &&
                        mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {

                    skill.setSpeedY(-skill.getSpeedY());
                    // 스킬이 패들의 왼쪽 구역에 맞았을 때,
                    if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        // x축 스피드가 왼쪽 최대치를 넘지 않을 때,
                        if(skill.getSpeedX() > -mBallRadius*1.5f) {
                            // Adds a third of the radius toward the left, and the right side
                            // mirrors this. The result can pass 1.5 radii and is only clamped on a
                            // later hit: at radius 10, speed -14 becomes about -17.3, then -15.
                            skill.setSpeedX(skill.getSpeedX()-mBallRadius/3f);
                            // 왼쪽 최대치를 넘었을 때 최대치로 맞춤
                        } else if(skill.getSpeedX() < -mBallRadius*1.5f) {
                            skill.setSpeedX(-mBallRadius*1.5f);
                        }
                    }

                    // 스킬이 패들의 오른쪽 구역에 맞았을 때,
                    if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        // x축 스피드가 오른쪽 최대치를 넘지 않을 때,
                        if(skill.getSpeedX() < mBallRadius*1.5f) {
                            skill.setSpeedX(skill.getSpeedX()+mBallRadius/3f);
                            // 오른쪽 최대치를 넘었을 때 최대치로 맞춤
                        } else if(skill.getSpeedX() > mBallRadius*1.5f) {
                            skill.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // Probes the block at the midpoint of each edge. getBlock returns null where there
                // is none.
                Block leftCheck = getBlock(skill.getLeft(), skill.getY());
                Block topCheck = getBlock(skill.getX(), skill.getTop());
                Block rightCheck = getBlock(skill.getRight(), skill.getY());
                Block bottomCheck = getBlock(skill.getX(), skill.getBottom());

                if(leftCheck != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    leftCheck.setCollision();
                }

                if(topCheck != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    topCheck.setCollision();
                }

                // If both the left and right probes hit, X is flipped twice and ends unchanged,
                // yet both blocks still register a collision. Top and bottom work the same way.
                if(rightCheck != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    rightCheck.setCollision();
                }

                if(bottomCheck != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    bottomCheck.setCollision();
                }
            }
        }

    }
}
