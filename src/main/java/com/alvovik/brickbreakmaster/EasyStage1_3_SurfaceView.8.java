package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //Class
    private Pad mPad; // 패드
    private Boom1[] mBoom3 = new Boom1[100];
    private Ball mBall; // 볼
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState(); // 아이템 발동 상태

    //Value
    // ㄴ Skill 2
    private float mPadHalfHeight;
    private float mPadBasicTop, mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup;
    // ㄴ Skill 3
    private Skill3[] mSkill3;
    // ㄴ Item

    private int mItemTimer_Meteor = 0, mItemTimer_SizeUp = 0, mItemTimer_ArrowFire = 0, mItemPercent;
    private int mItemTimer_Magnet = 0, mItemTimer_LengthUp = 0;

    //Other
    private SharedPreferences mSP;
    private Sound mSound;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch;
    private boolean mSoundEffect;

    private float mPadHalfWidth, mBallRadius;

    private float mPadLeft, mPadRight, mPadTop, mPadBottom;

    private int mPadY_Location, mScreenWidth, mScreenHeight, mSkill2_Speed;

    // ㄴ 게임 아이템
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_ArrowFire,
            mItemImage_Magnet, mItemImage_LengthUp;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_ArrowFire,
            mItemText_Magnet, mItemText_LengthUp;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void itemState_ShowAndApply() { // 아이템 적용 시 UI 표시 & 적용
            // Each item is applied once when its timer becomes 1 or more, and reverted once when
            // it drops below 1. The mItemState flag stops both from repeating every frame.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) { // 처음 한번만 적용
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    mItemPercent = 300; // 무조건 아이템이 드랍되도록 설정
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
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    // The radius is set from the base mBallRadius both ways, not scaled from the
                    // current value.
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
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw draw : mItemDraw) {
                        draw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw draw : mItemDraw) {
                    if (draw.getDrawCheck()) {
                        if (mPad.getX() > draw.getX()) {
                            draw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < draw.getX()) {
                            draw.setSpeedX(0 - mBallRadius);
                        }
                        // A drop within 3 radii of the pad on an axis snaps to the pad's
                        // coordinate. With radius 12 that window is 36 px.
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
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw draw : mItemDraw) {
                        // After the magnet ends, every drop falls straight down at a third of the
                        // ball radius.
                        draw.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp triples the pad half-width around its current centre.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
                            mPad.getX() + mPadHalfWidth * 3, 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);
                    // The basic top and bottom come back from their backups taken elsewhere.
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

        public void skillRunner() {
            // The else-if chain keeps the skills exclusive. Skill 1 runs whenever it is equipped,
            // with no switch check.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }
            else if (mSkill2_Equip && mSkill2_Switch) {
                // This branch runs once the pad top reaches -1 or below, or sits at exactly 0. The
                // explosion and speed reset fire only while it is below -1, so they happen once
                // before the pad is pinned at 0.
                if (!(mPadTop > -1f && mPadTop != 0)) { // 패드가 화면 위쪽 끝에 닿았다면
                    if (mPadTop < -1f && mPadTop != 0) {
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
                    int colCount = 0;
                    // Skill 2 ends only when no explosion in mBoom3 is still colliding. The pad
                    // then returns to its saved top and bottom.
                    for (Boom1 boom3 : mBoom3) {
                        if(boom3.getCollisionCheck()) {
                            colCount++;
                        }
                    }
                    if (colCount == 0) {
                        mSkill2_Switch = false; // 폭발이 모두 끝나면 기존 상태로 되돌림
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
                else {
                    // The pad rises by mSkill2_Speed, which grows by 1 each call. Over four calls
                    // it moves 0, 1, 2, 3 px, 6 px in total.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++; }
            }
            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 s: mSkill3) {
                // A speed is flipped only while it points into the wall. A ball still overlapping
                // the edge on the next frame therefore keeps its corrected direction instead of
                // flipping back.
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0) || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }
                if ((s.getTop() <= 0 && s.getSpeedY() < 0) || (s.getBottom() >= mScreenHeight && s.getSpeedY() > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 s: mSkill3) {
                int count = 1;
                if (mItemState.getItemState_LengthUp()) {
                    count = 10;
                }
                else {
                    if (mPadY_Location != 0) {
                        count = 3;
                    }
                }
                // Crossing test: the bottom is now at or below the pad top, and one step back
                // (speedY times count) it was at or above it. count widens that window: 10 with
                // LengthUp, 3 when mPadY_Location is non-zero, otherwise 1. With speedY 5 and
                // count 3, a bottom up to 15 px past the top still counts.
                if (s.getBottom() >= mPadTop && s.getBottom() - s.getSpeedY() * count <= mPadTop) {
                    if (mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {
                        s.setSpeedY(-s.getSpeedY());
                        // A hit left of getLeftSpeedSet() pushes speedX left by mBallRadius/3,
                        // limited to -1.5 radius. With radius 12 the step is 4 and the limit is
                        // -18. The clamp branch only acts on speeds already past the limit.
                        if (mPadLeft <= s.getRight()
                                 && mPad.getLeftSpeedSet() >= s.getX()) {
                            if (s.getSpeedX() > -mBallRadius * 1.5f) {
                                s.setSpeedX(s.getSpeedX() - mBallRadius / 3);
                            }
                            else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                                s.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                        // This mirrors the left side: a hit right of getRightSpeedSet() adds
                        // mBallRadius/3 to the right, up to +1.5 radius.
                        if (mPadRight >= s.getLeft()
                                && mPad.getRightSpeedSet() <= s.getX()) {
                            if (s.getSpeedX() < mBallRadius * 1.5f) {
                                s.setSpeedX(s.getSpeedX() + mBallRadius / 3);
                            }
                            else if (s.getSpeedX() > mBallRadius * 1.5f) {
                                s.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 s: mSkill3) {
                // The four edge probes act independently. Hits on both opposite edges flip the
                // same axis twice, so that speed keeps its sign, but both blocks still get
                // setCollision().
                Block setSpeedX_Left = getBlock(s.getLeft(), s.getY());
                Block setSpeedY_Top = getBlock(s.getX(), s.getTop());
                Block setSpeedX_Right = getBlock(s.getRight(), s.getY());
                Block setSpeedY_Bottom = getBlock(s.getX(), s.getBottom());
                if (setSpeedX_Left != null) {
                    s.setSpeedX(-s.getSpeedX());
                    setSpeedX_Left.setCollision();
                }
                if (setSpeedY_Top != null) {
                    s.setSpeedY(-s.getSpeedY());
                    setSpeedY_Top.setCollision();
                }
                if (setSpeedX_Right != null) {
                    s.setSpeedX(-s.getSpeedX());
                    setSpeedX_Right.setCollision();
                }
                if (setSpeedY_Bottom != null) {
                    s.setSpeedY(-s.getSpeedY());
                    setSpeedY_Bottom.setCollision();
                }
            }
        }

    }
}
