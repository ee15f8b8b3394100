package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //화면 크기
    private int mScreenWidth, mScreenHeight;

    //보드판
    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private int mPadY_Location;
    private Boom1[] mBoom4_Pad = new Boom1[100];

    //공
    private Ball mBall;
    private float mBallRadius;

    //아이템
    private int mItemPercent;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    //아이템 효과 추가
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_ArrowFire, mItemImage_LengthUp;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_ArrowFire, mItemText_LengthUp;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_ArrowFire, mItemTimer_LengthUp;

    //SP
    private SharedPreferences mSP;

    //스킬
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill2_UFO_CollisionSwitch;
    private int mSkill2_Speed;
    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;

    //사운드
    private Sound mSound;
    private boolean mSoundEffect;


    //GameView - 게임의 화면 전체, TextureView 사용용
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        //아이템효과 발동 조건 체크
        public void itemState_ShowAndApply() {
            //메테오
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);

                    // Raised to 300 while the meteor effect lasts. On revert it is reloaded from
                    // the saved "Item Percent" value, or 70 if none is saved.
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

            //공 사이즈 증가
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);

                    // Three times the base radius, for example 10 becomes 30. The revert uses
                    // mBallRadius, so that field must keep the unscaled value.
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

            //아이템 흡입
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Every one of the 50 slots is touched, drawn or not, so each slot must hold
                    // an object.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        // Item number 10 is not pulled. It just falls at a third of the radius.
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }

                            // Snap the item onto the pad once it is within three radii, for
                            // example 30 px when the radius is 10. Each step moves it a full
                            // radius, so without this it would keep overshooting and bounce around
                            // the pad.
                            if ((mPad.getX() <= itemDraw.getX() + mBallRadius * 3) && (mPad.getX() >= itemDraw.getX() - mBallRadius * 3)) {
                                itemDraw.setX(mPad.getX());
                            }

                            if ((mPad.getY() > itemDraw.getY())) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if ((mPad.getY() < itemDraw.getY())) {
                                itemDraw.setSpeedY(0f - mBallRadius);
                            }

                            if ((mPad.getY() <= itemDraw.getY() + mBallRadius * 3) && (mPad.getY() >= itemDraw.getY() - mBallRadius * 3)) {
                                itemDraw.setY(mPad.getY());
                            }
                        }

                    }
                }
            } else {
                // On revert, all items fall straight down again at a third of the radius.
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }

                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            //바 길이 증가
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad widens to three half-widths on each side of its current center. The
                    // revert keeps the center and restores one half-width per side.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);

                    // The basic top and bottom come back from their backups when the longer pad
                    // ends.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            //화살 발사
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
            // Only one skill runs per frame, and skill 1 takes priority over 2 and 3.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Rising phase. Because mPadTop is a float, a top between -1 and 0 also passes.
                // Speed grows by one each frame unless a UFO hit is pending, so the climb
                // accelerates.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();

                    if (mSkill2_UFO_CollisionSwitch) {
                        int ufo = 0;

                        // Every one of the 100 slots is read, so each slot must hold an object.
                        for (Boom1 boom : mBoom4_Pad) {
                            if (boom.getCollisionCheck()) {
                                ufo++;
                            }
                        }

                        // The skill ends only after every pad explosion has finished colliding.
                        // Then the pad goes back to its backed-up top and bottom.
                        if (ufo == 0) {
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            HardStage1_5_TextureView.this.skill2_End();
                        }
                    }

                    if (!mSkill2_UFO_CollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else {
                    if (!mSkill2_UFO_CollisionSwitch) {
                        // Overshot the top edge: play the hit sound, explode at y 0 and reset the
                        // climb speed. The pad is then pinned to the top edge with its normal
                        // height.
                        if (mPadTop < -1 && mPadTop != 0) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }

                            boom3_Pad(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight * 2 + 0);
                        }

                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                        int ufo = 0;

                        for (Boom1 boom : mBoom4_Pad) {
                            if (boom.getCollisionCheck()) {
                                ufo++;
                            }
                        }

                        if (ufo == 0) {
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            HardStage1_5_TextureView.this.skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
                checkUFO_Collision_Skill3();
            }
        }

        //스킬3의 월충돌체크
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Flip only while moving toward the wall. An edge still past the wall on the next
                // frame then keeps its speed instead of flipping back and sticking.
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        //스킬3의 바충돌체크
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Tolerance multiplier for the crossing test below: 10 with the longer pad, 3 when
                // mPadY_Location is nonzero, otherwise 1.
                int skill2_BarHalf = 1;

                if (mItemState.getItemState_LengthUp()) {
                    skill2_BarHalf = 10;
                } else if (mPadY_Location != 0 && skill2_BarHalf == 1) {
                    skill2_BarHalf = 3;
                }

                //스킬3와 바가 닿았는지 체크
                if ((skill3.getBottom() >= mPadTop) && (skill3.getBottom() - (skill3.getSpeedY() * skill2_BarHalf) <= mPadTop) && (mPadLeft <= skill3.getRight()) && (mPadRight >= skill3.getLeft())) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    // A hit on the left part of the pad pushes it leftward by a third of a radius,
                    // up to 1.5 radii. With radius 12 the step is 4 and the cap is 18. A push
                    // starting just under the cap can go past it, and the next hit clamps it.
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        //스킬3의 블럭충돌체크
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                ThornBlock left = getBlock(skill3.getLeft(), skill3.getY());
                ThornBlock top = getBlock(skill3.getX(), skill3.getTop());
                ThornBlock right = getBlock(skill3.getRight(), skill3.getY());
                ThornBlock bottom = getBlock(skill3.getX(), skill3.getBottom());

                // Each edge probe that touches a block with hardness above zero flips that axis.
                // Hits on both the left and right (or top and bottom) flip twice and leave the
                // speed unchanged.
                if (left != null) {
                    if (left.getHard() > 0) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        left.setCollision();
                    }
                }
                if (top != null) {
                    if (top.getHard() > 0) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        top.setCollision();
                    }
                }
                if (right != null) {
                    if (right.getHard() > 0) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        right.setCollision();
                    }
                }
                if (bottom != null) {
                    if (bottom.getHard() > 0) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        bottom.setCollision();
                    }
                }
            }
        }
    }
}
