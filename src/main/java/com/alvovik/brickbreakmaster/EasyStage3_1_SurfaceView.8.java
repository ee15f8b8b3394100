package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    private int mScreenWidth;
    private int mScreenHeight;
    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mBallRadius;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private int mPadY_Location;


    private boolean mSkill1_Equip;

    private boolean mSkill2_Equip;
    private boolean mSkill2_Switch;
    private int mSkill2_Speed;

    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private Boom1[] mBoom4 = new Boom1[100];//for Skill2 Boom1

    private Ball mBall;
    private Pad mPad;
    private Skill3[] mSkill3;

    /**
     * Every slot must hold an object, because the Magnet loops call methods on each entry without
     * null checks.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent; // 70 - Default


    private Sound mSound;
    private boolean mSoundEffect;




    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Each item is edge-triggered. While its timer is at least 1 and its state flag is false,
         * the effect is applied once. When the timer drops below 1 and the flag is still true, the
         * effect is undone once. Magnet also steers items on every frame while active.
         */
        public void itemState_ShowAndApply() {
            //========Item Meteor==========
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);

                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }

            } else if (mItemState.getItemState_Meteor()) {
                mItemImage_Meteor.setAlpha(0.0f);
                mItemText_Meteor.setAlpha(0.0f);

                // The rate returns to the stored setting, or 70 if none is saved.
                mItemPercent = mSP.getInt("Item Percent", 70);

                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }//====//====End Of Meteor Item//===//===//===//


            //========Item SizeUp==========
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);

                    // The radius is restored from mBallRadius rather than divided back, so it
                    // cannot drift.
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
            }//====//====End Of SizeUp Item//===//===//===//


            //=============Item Magnet===============
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw iD : mItemDraw) {
                        iD.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw iD : mItemDraw) {
                    if (iD.getDrawCheck()) {
                        // Item number 10 is not pulled. It keeps falling straight at a third of
                        // the ball radius.
                        if (iD.getItemNumber() == 10) {
                            iD.setSpeedXY(0, mBallRadius / 3f);

                        } else {
                            if (mPad.getX() > iD.getX()) {
                                iD.setSpeedX(mBallRadius);

                            } else if (mPad.getX() < iD.getX()) {
                                iD.setSpeedX(0 - mBallRadius);
                            }

                            // The snap window of three ball radii is wider than one step of
                            // mBallRadius, so a pulled item lands on the pad instead of stepping
                            // back and forth across it.
                            if (mPad.getX() <= iD.getX() + (mBallRadius * 3) && mPad.getX() >= iD.getX() - (mBallRadius * 3)) {
                                iD.setX(mPad.getX());
                            }

                            if (mPad.getY() > iD.getY()) { // - 위쪽에서 아래로 내려올 때와 아래쪽에서 위로 올라올 때 모두 적용
                                iD.setSpeedY(mBallRadius);

                            } else if (mPad.getY() < iD.getY()) {
                                iD.setSpeedY(0 - mBallRadius);
                            }

                            if (mPad.getY() <= iD.getY() + (mBallRadius * 3) && mPad.getY() >= iD.getY() - (mBallRadius * 3)) {
                                iD.setY(mPad.getY());
                            }
                        }

                    }
                }
            } else if (mItemState.getItemState_Magnet()) {
                for (ItemDraw iD : mItemDraw) {
                    iD.setSpeedXY(0, mBallRadius / 3f);
                }

                mItemImage_Magnet.setAlpha(0.0f);
                mItemText_Magnet.setAlpha(0.0f);
                mItemState.setItemState_Magnet(false);
            }//====//====//====//


            //===============LengthUp Item==========
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Half-width times three on each side makes the pad three times its normal
                    // width, e.g. 100 px becomes 300 px.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); // LengthUp 고유의 사각판정입니다.

                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }

            } else if (mItemState.getItemState_LengthUp()) {
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);

                // The backups undo any change LengthUp made to the basic top and bottom.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;

                mItemImage_LengthUp.setAlpha(0.0f);
                mItemText_LengthUp.setAlpha(0.0f);
                mItemState.setItemState_LengthUp(false);
            }//=====//=====//=====//=====End of LengthUP//=====//=====//=====//=====//


            //=================Item Arrow Fire===========
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);
                    mItemState.setItemState_ArrowFire(true);
                }

            } else if (mItemState.getItemState_ArrowFire()) {
                mItemImage_ArrowFire.setAlpha(0.0f);
                mItemText_ArrowFire.setAlpha(0.0f);
                mItemState.setItemState_ArrowFire(false);
            }//======//======//======//======//======//
        }


        public void skillRunner() {
            // At most one skill runs per frame, and Skill1 takes precedence.
            if (mSkill1_Equip) {

                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill2 launches the pad upward. The step grows by one each frame, so it
                // accelerates: the total rise after n frames is 0+1+…+(n-1), e.g. 10 px after 5
                // frames. Collisions are checked at each new position.
                if (mPadTop > -1f && mPadTop != 0f) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;

                } else {
                    // Only a top below -1 counts as reaching the ceiling, so the sound and boom3
                    // fire on that frame alone. Once the top reads 0, this branch is skipped and
                    // the pad just waits.
                    if (mPadTop < -1f && mPadTop != 0f) {
                        if(mSound != null) mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom((mPadHalfHeight * 2) + 0);
                    }

                    mPad.setTop(0);
                    mPad.setBottom((mPadHalfHeight * 2) + 0);

                    // The skill ends only when no Boom1 in mBoom4 still reports a collision. The
                    // pad then returns to its backed-up top and bottom, and the activity is told
                    // through skill2_End.
                    int no = 0;
                    for (Boom1 b : mBoom4) {
                        if (b.getCollisionCheck()) {
                            no++;
                        }
                    }

                    if (no == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage3_1_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }


        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                // A wall only reflects motion that heads into it, so an object still overlapping a
                // wall is not flipped again on the next frame.
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0)
                        || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }


                if ((s.getTop() <= 0 && s.getSpeedY() < 0)
                        || (s.getBottom() >= mScreenHeight && s.getSpeedY() > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }


        public void checkPadCollision_Skill3() {
            int wen;
            for (Skill3 s : mSkill3) {
                if (mItemState.getItemState_LengthUp()) {
                    wen = 10;
                } else {
                    // wen widens the swept pad check: a hit counts if the bottom is at or past the
                    // pad top and was above it wen steps of speedY ago. With speedY 8 and wen 3, a
                    // bottom up to 24 px below the top still bounces.
                    wen = (mPadY_Location != 0) ? 3 : 1;
                }

                if (s.getBottom() >= mPadTop && s.getBottom() - (s.getSpeedY() * wen) <= mPadTop) {
                    if (mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {

                        s.setSpeedY(-s.getSpeedY());

                        // A hit left of the pad's left speed mark pushes the object leftward by a
                        // third of the ball radius, capped at 1.5 radii. With radius 12 that is a
                        // step of 4 and a cap of 18. The right side mirrors this.
                        if (mPadLeft <= s.getRight() && mPad.getLeftSpeedSet() >= s.getX()) {
                            if (s.getSpeedX() > -mBallRadius * 1.5f) {
                                s.setSpeedX(s.getSpeedX() - (mBallRadius / 3f));

                            } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                                s.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }


                        if (mPadRight >= s.getLeft() && mPad.getRightSpeedSet() <= s.getX()) {
                            if (s.getSpeedX() < mBallRadius * 1.5f) {
                                s.setSpeedX(s.getSpeedX() + (mBallRadius / 3f));

                            } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                                s.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }


        public void checkBlockCollision_Skill3() {
            for (Skill3 s : mSkill3) {

                // Each probe flips its own axis. If both the left and right probes hit, the X
                // speed flips twice and ends unchanged; the same holds for top and bottom.
                Block leftBlock = getBlock(s.getLeft(), s.getY());
                Block topBlock = getBlock(s.getX(), s.getTop());
                Block rightBlock = getBlock(s.getRight(), s.getY());
                Block bottomBlock = getBlock(s.getX(), s.getBottom());

                if (leftBlock != null) {
                    s.setSpeedX(-s.getSpeedX());
                    leftBlock.setCollision();
                }


                if (topBlock != null) {
                    s.setSpeedY(-s.getSpeedY());
                    topBlock.setCollision();
                }

                if (rightBlock != null) {
                    s.setSpeedX(-s.getSpeedX());
                    rightBlock.setCollision();
                }


                if (bottomBlock != null) {
                    s.setSpeedY(-s.getSpeedY());
                    bottomBlock.setCollision();
                }
            }
        }


    }


}
