package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stage activity whose inner GameView keeps per-frame item timers, pad geometry and skill state in
 * these fields.
 */
public class HardStage2_3_TextureView
extends
AppCompatActivity
implements methodZip,
RewardedVideoAdListener {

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
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill3[] mSkill3;


    /**
     * Frame logic for items and skills. The loops touch every slot of mItemDraw, mBoom4, mBlocks
     * and mSkill3, so each slot must be filled before these methods run.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
                                                  View.OnTouchListener,
                                                  methodZip {

        /**
         * Each item is on while its timer is at least 1. The flag in mItemState makes the one-time
         * setup and teardown run only on the frame the timer crosses, not on every frame.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {

                if (!mItemState.getItemState_Meteor()) {

                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);

                    // Raised while Meteor lasts; on expiry it goes back to the saved "Item
                    // Percent" setting, or 70 if none is stored.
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

                    // Triples the radius, so 10 becomes 30. Expiry resets it to mBallRadius, not
                    // to any size set in between.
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

                    for (ItemDraw draw : mItemDraw) {

                        draw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);

                    mItemState.setItemState_Magnet(true);
                }
                // While Magnet lasts, every drawn item except numbers 9 and 10 steps toward the
                // pad by mBallRadius on each axis. Once it is within three radii of the pad on an
                // axis, it snaps to the pad. With radius 10 that is within 30 px.
                for (ItemDraw draw : mItemDraw) {

                    if (draw.getDrawCheck()) {

                        if (draw.getItemNumber() != 9 && draw.getItemNumber() != 10) {

                            if (mPad.getX() > draw.getX()) {

                                draw.setSpeedX(mBallRadius);

                            } else if (mPad.getX() < draw.getX()) {

                                draw.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3) {

                                draw.setX(mPad.getX());
                            }
                            if (mPad.getY() > draw.getY()) {

                                draw.setSpeedY(mBallRadius);

                            } else if (mPad.getY() < draw.getY()) {

                                draw.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {

                                draw.setY(mPad.getY());
                            }
                        } else {

                            // Items 9 and 10 are not pulled; they keep falling straight down at a
                            // third of the radius.
                            draw.setSpeedXY(0, mBallRadius / 3);
                        }
                    }
                }
            } else if (mItemState.getItemState_Magnet()) {

                // On expiry every item goes back to a straight fall at a third of the radius, even
                // items that are not being drawn.
                for (ItemDraw draw : mItemDraw) {

                    draw.setSpeedXY(0, mBallRadius / 3);
                }
                mItemImage_Magnet.setAlpha(0f);
                mItemText_Magnet.setAlpha(0f);

                mItemState.setItemState_Magnet(false);
            }
            if (mItemTimer_LengthUp >= 1) {

                if (!mItemState.getItemState_LengthUp()) {

                    // Widens the pad to three half-widths on each side of its centre and puts its
                    // height back to the basic top and bottom.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);

                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) {

                // Shrinks the pad back around its current centre. Only the basic top and bottom
                // fields are restored here; the pad's own top and bottom are left as they are.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);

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

            // At most one skill runs per frame. Skill 1 wins over 2, and 2 wins over 3.
            if (mSkill1_Equip) { // 스킬1번 발동

                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) { // 스킬2번 발동

                // The pad rises by mSkill2_Speed, which grows by 1 per frame, so the climb speeds
                // up: 0, 1, 2, 3 px and so on from the reset value.
                if (mPadTop > -1 && mPadTop != 0) {

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed += 1;

                } else {

                    // Only an overshoot past -1 plays the sound and explosion. It also resets the
                    // climb speed, so the hit fires once per climb.
                    if (mPadTop < -1 && mPadTop != 0) { // 화면 위쪽에 닿았을 때

                        if (mSound != null) {

                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;

                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }

                    // Pinning the top at 0 keeps later frames in this branch, holding the pad at
                    // the top until every explosion has finished.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int skill2Boom4Count = 0;

                    for (Boom1 aMBoom4 : mBoom4) {

                        if (aMBoom4.getCollisionCheck()) {

                            skill2Boom4Count++;
                        }
                    }
                    if (skill2Boom4Count == 0) { // 폭발이 모두 끝나면 발판 원위치

                        mSkill2_Switch = false;

                        // Puts the pad back at its saved height and hands the end of the skill to
                        // the activity.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        HardStage2_3_TextureView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) { // 스킬3번 발동

                checkWallCollision_Skill3();

                checkPadCollision_Skill3();

                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() { // 스킬3 이랑 벽과 충돌

            for (Skill3 skill : mSkill3) {

                // A speed is flipped only while it still points into the wall. Without that, a
                // piece still overlapping the wall after the flip would flip back on the next
                // frame.
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) // 좌,우 벽의 충돌 체크
                        || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {

                    skill.setSpeedX(-skill.getSpeedX());
                }
                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) // 상,하 벽의 충돌 체크
                        || (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {

                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() { // 스킬3이랑 발판과 충돌

            for (Skill3 skill : mSkill3) {

                // Widens the crossing window below. It is 10 with LengthUp, 3 when the pad is off
                // its default row, and 1 otherwise.
                int itemSpeedlong = 1; // 발판 충돌 판정에 쓰는 스피드 배수

                if (mItemState.getItemState_LengthUp()) { // 길이 증가 아이템 적용 중일 때

                    itemSpeedlong = 10;

                } else if (mPadY_Location != 0) {

                    itemSpeedlong = 3;
                }

                // Counts a hit only when the bottom edge crossed the pad top this step. For
                // example, with speedY 8 and factor 3, the bottom must have been at or above the
                // pad top 24 px earlier.
                if (skill.getBottom() >= mPadTop && (skill.getBottom() - skill.getSpeedY() * itemSpeedlong) <= mPadTop
                                                                && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {

                    skill.setSpeedY(-skill.getSpeedY()); // y축 스피드 반전

                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) { // 발판 왼쪽 부분에 맞으면 왼쪽으로 가속

                        // Each left-zone hit adds a third of the radius of leftward speed, up to
                        // 1.5 radii. With radius 12 that is steps of 4 up to 18. One step can
                        // overshoot the cap, so -16 becomes -20, and the next hit clamps it to
                        // -18.
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {

                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));

                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {

                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) { // 발판 오른쪽 부분에 맞으면 오른쪽으로 가속

                        if (skill.getSpeedX() < mBallRadius * 1.5f) {

                            skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));

                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {

                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() { // 스킬3 이랑 블록과 충돌

            for (Skill3 skill : mSkill3) {

                // Only active, visible pieces hit blocks.
                if (skill.getSwitch() && !skill.getAlpha()) { // 스위치가 On 투명도가 off 일때

                    for (ThornMovingBlock3 block : mBlocks) {

                        if (block.getIsExist()) { // 살아 있다면

                            // Each side test looks three steps back to tell which face was
                            // entered. One block can pass several tests in a frame, and each
                            // passing test calls setCollision again.
                            if (skill.getTop() - skill.getSpeedY() * 3 > block.getBottom() && skill.getRight() > block.getLeft() // 블록 밑에서 충돌
                                    && skill.getLeft() < block.getRight() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {

                                skill.setSpeedY(-skill.getSpeedY());

                                block.setCollision();
                            }
                            if (skill.getBottom() - skill.getSpeedY() * 3 < block.getTop() && skill.getRight() > block.getLeft() // 블록 위에서 충돌
                                    && skill.getLeft() < block.getRight() && skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {

                                skill.setSpeedY(-skill.getSpeedY());

                                block.setCollision();
                            }
                            if (skill.getRight() - skill.getSpeedX() * 3 < block.getLeft() && skill.getRight() > block.getLeft() // 블록 좌측에서 충돌
                                    && skill.getLeft() < block.getLeft() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {

                                skill.setSpeedX(-skill.getSpeedX());

                                block.setCollision();
                            }
                            if (skill.getLeft() - skill.getSpeedX() * 3 > block.getRight() && skill.getRight() > block.getRight() // 블록 우측에서 충돌
                                    && skill.getLeft() < block.getRight() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {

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
