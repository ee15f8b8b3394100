package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mItemPercent;

    private SharedPreferences mSP;

    private Ball mBall;
    private Pad mPad;
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mSkill2_Switch, mSkill3_Switch;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Skill3[] mSkill3;
    private float mBallRadius;
    private float mPadHalfWidth, mPadHalfHeight;
    private int mSkill2_Speed;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup;
    private int mPadY_Location;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private boolean mSoundEffect;
    private Sound mSound;

    private TextView mItemImage_Meteor,mItemImage_SizeUp,mItemImage_Magnet,
            mItemImage_LengthUp,mItemImage_ArrowFire;
    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,
            mItemText_LengthUp,mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Each item acts only when its timer (1 or more means active) disagrees with the stored
         * state. Calling this every frame applies or undoes each effect once.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    // Item 먹으면 해당 아이템이 나올 확률 바꾸기
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0);
                    mItemText_Meteor.setAlpha(0);
                    // Item 먹으면 해당 아이템이 나올 확률 바꾸기
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
                    // 공 사이즈를 기본 반지름의 3배로 키움
                    mBall.setRadius(mBallRadius * 3f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0);
                    mItemText_SizeUp.setAlpha(0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
               }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // 아이템이 빨려들어 오는 것과 관련, 아이템 자체 속도를 키워서 함
                    for (ItemDraw drawCheck : mItemDraw) {
                        drawCheck.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDrawCheck : mItemDraw) {
                    if (itemDrawCheck.getDrawCheck()) {
                        // Item number 10 is never pulled in and keeps falling at a third of the
                        // ball radius.
                        if (itemDrawCheck.getItemNumber() == 10) {
                            itemDrawCheck.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // X축 빨려들어옴
                            if (mPad.getX() > itemDrawCheck.getX()) {
                                itemDrawCheck.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDrawCheck.getX()) {
                                itemDrawCheck.setSpeedX(0 - mBallRadius);
                            }
                            // Within three radii the item snaps onto the pad. With radius 10 that
                            // means 30 pixels.
                            if (mPad.getX() <= itemDrawCheck.getX() + mBallRadius * 3 && mPad.getX() >= itemDrawCheck.getX() - mBallRadius * 3) {
                                itemDrawCheck.setX(mPad.getX());
                            }
                            // Y축 빨려들어옴
                            if (mPad.getY() > itemDrawCheck.getY()) {
                                itemDrawCheck.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDrawCheck.getY()) {
                                itemDrawCheck.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= itemDrawCheck.getY() + mBallRadius * 3 && mPad.getY() >= itemDrawCheck.getY() - mBallRadius * 3) {
                                itemDrawCheck.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // 아이템 낙하하는 것과 관련, 아이템 자체 속도를 원래 속도로 되돌림
                    for (ItemDraw drawCheck : mItemDraw) {
                        drawCheck.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad becomes three times as wide, 6 half-widths in all, and passes 12
                    // where the restore below passes 4.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 3 * 4);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // 위 아래 원래 패드 길이로 되돌림
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1);
                    mItemText_ArrowFire.setAlpha(1);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0);
                    mItemText_ArrowFire.setAlpha(0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
        public void skillRunner() {
            // The else-if order makes the skills exclusive: skill 1 wins over skill 2, and skill 2
            // over skill 3.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad top is still above -1 and not exactly 0, it keeps rising, and the
                // step grows by one every frame. Steps of 0, 1, 2, 3 and 4 lift it 10 pixels after
                // five frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Overshooting past -1 plays the hit sound once, sets off boom3 at the pad's x
                    // at the top edge and resets the climb speed.
                    if (mPadTop < -1 && mPadTop != 0) {
                        // 해당 효과음은 화면 중앙 위로 사라질 때 충돌효과음
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    // The pad stays pinned to the top every frame until every explosion has
                    // finished.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    int boomRemain = 0;
                    // Every one of the 100 slots is read, so each must already hold a Boom1.
                    for (Boom1 booms : mBoom4) {
                        if (booms.getCollisionCheck()) {
                            boomRemain++;
                        }
                    }
                    // The skill ends only when no explosion still reports a collision. The pad
                    // then returns to its backed-up top and bottom.
                    if (boomRemain == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage3_3_SurfaceView.this.skill2_End();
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
                // Requiring the speed to point into the wall keeps a shape that still overlaps the
                // wall from flipping back and forth.
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int itemLengthUp;
                // The multiplier widens the pad-crossing window. With speedY 8 and a multiplier of
                // 3, a bottom up to 24 pixels past the pad top still counts as a hit.
                if (mItemState.getItemState_LengthUp()) itemLengthUp = 10;
                else if (mPadY_Location != 0) itemLengthUp = 3;
                else itemLengthUp = 1;
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * itemLengthUp <= mPadTop && // Y축 충돌
                        mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) { // X축 충돌

                    skill3.setSpeedY(-skill3.getSpeedY());

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        // 패드 좌측면 충돌 ---------------------------------------------------------------- 패드 왼쪽면 튕기기 시작
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                        // ---------------------------------------------------------------- 패드 왼쪽면 튕기기 완료
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        // 패드 우측면 충돌 ---------------------------------------------------------------- 패드 오른쪽면 튕기기 시작
                        // 오른쪽으로 튕겨 나갈 때
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                        // ---------------------------------------------------------------- 패드 오른쪽면 튕기기 완료
                    }
                }
            }
        }
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Four edge points are probed. Hits at both left and right flip X twice, which
                // leaves it unchanged, and the same holds for top and bottom. Every block hit is
                // marked.
                Block blockLeft = getBlock(skill3.getLeft(), skill3.getY());
                Block blockTop = getBlock(skill3.getX(), skill3.getTop());
                Block blockRight = getBlock(skill3.getRight(), skill3.getY());
                Block blockBottom = getBlock(skill3.getX(), skill3.getBottom());

                if (blockLeft != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockLeft.setCollision();
                }
                if (blockTop != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockTop.setCollision();
                }
                if (blockRight != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockRight.setCollision();
                }
                if (blockBottom != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockBottom.setCollision();
                }
            }
        }

    }
}
