package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private Ball mBall;
    private Pad mPad;
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_SizeUp;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemImage_Meteor;

    private ItemState mItemState = new ItemState();
    private Sound mSound;
    private SharedPreferences mSP;

    private boolean mSoundEffect;

    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_Meteor;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mPadY_Location;
    private int mItemPercent;

    private float mBallRadius;
    private float mPadRight;
    private float mPadLeft;
    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {


        /**
         * Each item applies its effect once when its timer becomes positive and reverts once when
         * the timer reaches zero. The ItemState flag keeps either step from repeating every frame.
         */
        public void itemState_ShowAndApply() { // 타이머가 돌아가고 있으면 아이템 모양을 보이게, 공과 패드에 적용한다.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) { // ItemState에서 Meteor가 한개도 없으면
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // While Meteor is active the item percent is fixed at 300. On expiry it
                    // reloads the saved "Item Percent", defaulting to 70.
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
                if (!mItemState.getItemState_SizeUp()) { // ItemState에서 SizeUp가 한개도 없으면
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // Radius is three times the base, so 10 becomes 30. The base mBallRadius is
                    // restored on expiry.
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
                if (!mItemState.getItemState_Magnet()) { // ItemState에서 Magnet가 한개도 없으면
                    for (ItemDraw ft : mItemDraw) ft.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw ft : mItemDraw) {
                    if (ft.getDrawCheck()) {
                        if (!(ft.getItemNumber() == 9 || ft.getItemNumber() == 10)) { // 9, 10번 아이템이 아니면 패드 쪽으로 끌어당긴다
                            // Pulls each item toward the pad by mBallRadius per axis per frame and
                            // snaps it onto the pad once it is within three radii. With radius 10
                            // that is 10 px steps and a 30 px snap window.
                            if (mPad.getX() > ft.getX()) ft.setSpeedX(mBallRadius);
                            else if (mPad.getX() < ft.getX()) ft.setSpeedX(0 - mBallRadius);
                            if (mPad.getX() <= (ft.getX() + (mBallRadius * 3)) &&
                                    mPad.getX() >= (ft.getX() - (mBallRadius * 3))) ft.setX(mPad.getX());
                            if (mPad.getY() > ft.getY()) ft.setSpeedY(mBallRadius);
                            else if (mPad.getY() < ft.getY()) ft.setSpeedY(0 - mBallRadius);
                            if (mPad.getY() <= (ft.getY() + (mBallRadius * 3)) &&
                                    mPad.getY() >= (ft.getY() - (mBallRadius * 3))) ft.setY(mPad.getY());
                        } else { // 9, 10번 아이템은 그냥 떨어진다
                            // Items 9 and 10 are never attracted and keep falling at a third of
                            // the ball radius.
                            ft.setSpeedXY(0f, mBallRadius / 3);
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // On expiry every item goes back to a straight fall at a third of the ball
                    // radius.
                    for (ItemDraw ft : mItemDraw) ft.setSpeedXY(0f, mBallRadius / 3);
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) { //  ItemState에서 Length가 한개도 없으면
                    // The pad spans three half-widths on each side of its centre, which is three
                    // times its normal width.
                    mPad.setLeftRight((mPad.getX() - (mPadHalfWidth * 3)), (mPad.getX() + (mPadHalfWidth * 3)), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth), (mPad.getX() + mPadHalfWidth), 4);
                    // Restores the basic top and bottom saved before the effect.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) { // ItemState에서  ArrowFire가 한개도 없으면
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

        public void skillRunner() {
            // Only one skill runs per frame. Skill 1 takes priority over 2, and 2 over 3.
            if (mSkill1_Equip) { // 스킬 1 장착하면
                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) { // 스킬 2 장착하면
                // A pad top of exactly 0 is the parked position at the top of the screen, so the
                // rise continues only while the pad is still below it.
                if (mPadTop > -1f && mPadTop != 0f) { // 패드가 올라가고 있는지 확인 한다. (초기가 0이다)
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    // Speed grows by one each frame, so the rise accelerates; after frames with
                    // speeds 0, 1, 2 and 3 the pad has moved 6 pixels.
                    mSkill2_Speed++;

                } else {
                    // Going below -1 means the pad has passed the top edge. The impact sound and
                    // explosion fire once, then the pad is parked at 0.
                    if (mPadTop < -1f && mPadTop != 0f) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0f);
                        mSkill2_Speed = 0;
                        mPad.setTop(0f);
                        mPad.setBottom(0f + mPadHalfHeight * 2);
                    }
                    mPad.setTop(0f);
                    mPad.setBottom(0f + mPadHalfHeight * 2);

                    // The skill stays active, with the pad parked at the top, until no Boom1 in
                    // mBoom4 still reports a collision.
                    int boomCount = 0;
                    for (Boom1 bm : mBoom4) {
                        if (bm.getCollisionCheck()) boomCount++;
                    }
                    if (boomCount == 0) {
                        mSkill2_Switch = false;
                        // Puts the pad back at the position held in its backup before the skill
                        // ends.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalStage2_4_TextureView.this.skill2_End();
                    }
                }

            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 sk : mSkill3) {
                // Speed flips only when moving toward the wall, so a ball still overlapping the
                // edge on the next frame is not turned back into it.
                if ((sk.getLeft() <= 0 && sk.getSpeedX() <= 0) || (sk.getRight() >= mScreenWidth && sk.getSpeedX() >= 0))
                    sk.setSpeedX(-sk.getSpeedX());
                if ((sk.getTop() <= 0 && sk.getSpeedY() < 0) || (sk.getBottom() >= mScreenHeight && sk.getSpeedY() > 0))
                    sk.setSpeedY(-sk.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 sk : mSkill3) {
                // c widens the crossing window: 1 normally, 10 with LengthUp, and 3 when
                // mPadY_Location is nonzero.
                int c = 1;
                if (mItemState.getItemState_LengthUp()) c = 5 * 2;
                else if (mPadY_Location != 0) c = 3;

                // A hit needs the bottom to be at or past the pad top now, but at or above it c
                // frames' worth of movement earlier. With speedY 8 and c 3, a bottom up to 24 px
                // past the top still counts.
                if (sk.getBottom() >= mPadTop && sk.getBottom() - sk.getSpeedY() * c <= mPadTop &&
                        mPadLeft <= sk.getRight() && mPadRight >= sk.getLeft()) {
                    sk.setSpeedY(-sk.getSpeedY());
                    // Hitting the left part of the pad pushes horizontal speed left by a third of
                    // the radius, capped at 1.5 radii. With radius 12 that means steps of 4 up to
                    // 18. The right part mirrors this.
                    if (mPadLeft <= sk.getRight() && mPad.getLeftSpeedSet() >= sk.getX()) {
                        if (sk.getSpeedX() > -mBallRadius * 1.5f) sk.setSpeedX(sk.getSpeedX() - mBallRadius / 3);
                        else if (sk.getSpeedX() < -mBallRadius * 1.5f) {
                            sk.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= sk.getLeft() && mPad.getRightSpeedSet() <= sk.getX()) {
                        if (sk.getSpeedX() < mBallRadius * 1.5f) sk.setSpeedX(sk.getSpeedX() + mBallRadius / 3);
                        else if (sk.getSpeedX() > mBallRadius * 1.5f) sk.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 sk : mSkill3) {
                // Only Skill3 objects that are switched on and whose getAlpha is false can hit
                // blocks.
                if (sk.getSwitch() && !sk.getAlpha()) {
                    for (MovingBlock1 bl : mBlocks) {
                        if (bl.getIsExist()) {
                            // Each side test looks back three frames of movement to find which
                            // face was crossed. Both the skill object and the block reverse on
                            // that axis, and more than one side can fire in the same frame.
                            if (sk.getTop() - sk.getSpeedY() * 3 > bl.getBottom() && sk.getRight() > bl.getLeft() && sk.getLeft() < bl.getRight() &&
                                    sk.getTop() < bl.getBottom() && sk.getBottom() > bl.getBottom()) {
                                sk.setSpeedY(-sk.getSpeedY());
                                bl.setSpeedY(-bl.getSpeedY());
                                bl.setCollision();
                            }

                            if (sk.getBottom() - sk.getSpeedY() * 3 < bl.getTop() && sk.getRight() > bl.getLeft() && sk.getLeft() < bl.getRight() &&
                                    sk.getTop() < bl.getTop() && sk.getBottom() > bl.getTop()) {
                                sk.setSpeedY(-sk.getSpeedY());
                                bl.setSpeedY(-bl.getSpeedY());
                                bl.setCollision();
                            }
                            if (sk.getRight() - sk.getSpeedX() * 3 < bl.getLeft() && sk.getRight() > bl.getLeft() && sk.getLeft() < bl.getLeft() &&
                                    sk.getTop() < bl.getBottom() && sk.getBottom() > bl.getTop()) {
                                sk.setSpeedX(-sk.getSpeedX());
                                bl.setSpeedX(-bl.getSpeedX());
                                bl.setCollision();
                            }
                            if (sk.getLeft() - sk.getSpeedX() * 3 > bl.getRight() && sk.getRight() > bl.getRight() && sk.getLeft() < bl.getRight() &&
                                    sk.getTop() < bl.getBottom() && sk.getBottom() > bl.getTop()) {
                                sk.setSpeedX(-sk.getSpeedX());
                                bl.setSpeedX(-bl.getSpeedX());
                                bl.setCollision();
                            }
                        }
                    }
                }
            }
        }

    }
}
