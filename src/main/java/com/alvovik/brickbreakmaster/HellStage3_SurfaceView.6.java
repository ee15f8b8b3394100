package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private float mBossTop;
    private float mBossBottom;
    private float mBossLeft;
    private float mBossRight;

    private float mBallTop;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRight;

    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;

    private int mSkill2_Speed;
    private int mBossHP_Num;
    private int mSizeUpDamage;
    private int mBallDamage;
    private int mArrowDamage;
    private int mSkill1_Damage;
    private int mSkill2_Damage;

    private Pad mPad;
    private Ball mBall;
    private Sound mSound;

    private int mHP;

    private HellBossAttack1[] mBossAttack1 = new HellBossAttack1[30];
    private HellBossAttack2[] mBossAttack2 = new HellBossAttack2[60];
    private HellBossAttack3[] mBossAttack3 = new HellBossAttack3[10];

    private Boom1[] mBoom4_Pad = new Boom1[100];

    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;

    private boolean mSoundEffect;

    class GameView
    extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Outside meteor mode each test checks that the ball's previous edge (current edge minus
         * this step's speed) was outside a boss edge and the current edge crossed it. A ball
         * already inside the boss therefore does not bounce again every frame.
         */
        public void checkBossCollision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                // The ball entered through the boss's bottom edge. Reverse its vertical speed and
                // blast at its top edge.
                if ((mBallTop - mBall.getSpeedY()) > mBossBottom
                        && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    // While size-up is active the ball deals mSizeUpDamage instead of mBallDamage.
                    // The same choice is made for all four edges.
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }

                if ((mBallBottom - mBall.getSpeedY()) < mBossTop
                        && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }

                }

                // Side tests compare X the same way. They reverse only the horizontal speed, so a
                // corner hit can flip both axes in one call.
                if ((mBallRight - mBall.getSpeedX()) < mBossLeft
                        && mBallRight > mBossLeft && mBallLeft < mBossLeft
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }

                }

                if ((mBallLeft - mBall.getSpeedX()) > mBossRight
                        && mBallRight > mBossRight && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }

                }
            } else {
                // In meteor mode the ball never bounces. Any overlap, whether the centre is inside
                // or an edge straddles the boss, fires boom2_1 on every call while it lasts.
                if ((mBall.getX() > mBossLeft && mBall.getX() < mBossRight
                        && mBall.getY() > mBossTop && mBall.getY() < mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossTop && mBallBottom > mBossTop)
                        || (mBallRight > mBossLeft && mBallLeft < mBossLeft
                        && mBallTop < mBossBottom && mBallBottom > mBossTop)
                        || (mBallRight > mBossRight && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        public void checkBossCollision_Arrow() {
            // Every element of mArrow must be non-null before this runs. The fire flag is read
            // only once per arrow, so an arrow straddling a corner can match two tests and call
            // boom1 twice in the same call.
            for (Arrow anArrow : mArrow) {
                if (anArrow.getItemState_ArrowFire()) {
                    if (anArrow.getRight() > mBossLeft && anArrow.getLeft() < mBossRight
                            && anArrow.getTop() < mBossBottom && anArrow.getBottom() > mBossBottom) {
                        boom1(anArrow.getX(), anArrow.getTop(), 5, mArrowDamage, true);
                        anArrow.setItemState_ArrowFire(false);
                    }
                    if (anArrow.getRight() > mBossLeft && anArrow.getLeft() < mBossRight
                            && anArrow.getTop() < mBossTop && anArrow.getBottom() > mBossTop) {
                        boom1(anArrow.getX(), anArrow.getBottom(), 5, mArrowDamage, true);
                        anArrow.setItemState_ArrowFire(false);
                    }
                    if (anArrow.getRight() > mBossLeft && anArrow.getLeft() < mBossLeft
                            && anArrow.getTop() < mBossBottom && anArrow.getBottom() > mBossTop) {
                        boom1(anArrow.getRight(), anArrow.getY(), 5, mArrowDamage, true);
                        anArrow.setItemState_ArrowFire(false);
                    }
                    if (anArrow.getRight() > mBossRight && anArrow.getLeft() < mBossRight
                            && anArrow.getTop() < mBossBottom && anArrow.getBottom() > mBossTop) {
                        boom1(anArrow.getLeft(), anArrow.getY(), 5, mArrowDamage, true);
                        anArrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill1() {
            // mSkill1 is never assigned in this class, so it must be filled with non-null entries
            // before this is called.
            for (Skill1 anSkill1 : mSkill1) {
                if (anSkill1.getSwitch()) {
                    //skill1 top -> Collision top
                    if (anSkill1.getRight() > mBossLeft && anSkill1.getLeft() < mBossRight
                            && anSkill1.getTop() < mBossBottom && anSkill1.getBottom() > mBossBottom) {
                        boom1(anSkill1.getX(), anSkill1.getTop(), 5, mSkill1_Damage, true);
                        anSkill1.setSwitch(false);
                    }
                    //skill1 bot -> Collision bot
                    if (anSkill1.getRight() > mBossLeft && anSkill1.getLeft() < mBossRight
                            && anSkill1.getTop() < mBossTop && anSkill1.getBottom() > mBossTop) {
                        boom1(anSkill1.getX(), anSkill1.getBottom(), 5, mSkill1_Damage, true);
                        anSkill1.setSwitch(false);
                    }
                    //skill1 left -> Collision right
                    if (anSkill1.getRight() > mBossLeft && anSkill1.getLeft() < mBossLeft
                            && anSkill1.getTop() < mBossBottom && anSkill1.getBottom() > mBossTop) {
                        boom1(anSkill1.getRight(), anSkill1.getY(), 5, mSkill1_Damage, true);
                        anSkill1.setSwitch(false);
                    }
                    //skill1 right -> Collision left
                    if (anSkill1.getRight() > mBossRight && anSkill1.getLeft() < mBossRight
                            && anSkill1.getTop() < mBossBottom && anSkill1.getBottom() > mBossTop) {
                        boom1(anSkill1.getLeft(), anSkill1.getY(), 5, mSkill1_Damage, true);
                        anSkill1.setSwitch(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill2() {
            if ((mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom
                    && mPadBottom > mBossBottom)
                    || (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop
                    && mPadBottom > mBossTop)
                    || (mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom
                    && mPadBottom > mBossTop)
                    || (mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom
                    && mPadBottom > mBossTop)
                    || (mPad.getX() > mBossLeft && mPad.getX() < mBossRight
                    && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {

                // The flag makes skill 2 deal damage, play its sound and stop the pad only on the
                // first overlapping frame. Later frames only wait for the explosions.
                if (!mSkill2_BossCollisionSwitch) {

                    if (mSound != null)
                        mSound.skill2_CollisionSound(mSoundEffect);

                    boom3_Pad(mPad.getX(),mPadTop);

                    mSkill2_Speed = 0;

                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;

                    mSkill2_BossCollisionSwitch = true;
                }

                // skill 2 ends once no pad explosion is still running
                int temp = 0;
                // Every entry of mBoom4_Pad must be non-null. The count is taken only while the
                // pad still overlaps the boss.
                for(Boom1 boom : mBoom4_Pad)
                    if (boom.getCollisionCheck()) temp++;

                if(temp == 0){
                    // Clear both flags and restore the pad's height from its backup before calling
                    // skill2_End.
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                    skill2_End();

                }
            }
        }

        public void checkBossAttack1_Collision() {
            // With length-up active the crossing window is three steps long instead of one. For
            // example, at speedY 10 an attack whose bottom is 505 hits a pad top of 500 either
            // way, but a bottom of 520 hits only when the window is 30 (520 - 30 = 490 <= 500).
            int lengthSpeed = (mItemState.getItemState_LengthUp()) ? 3 : 1;

            for (HellBossAttack1 attack : mBossAttack1) {
                // This attack moves down. It hits when its bottom is at or past the pad top now
                // but was at or above it one window earlier. The horizontal test uses the pad's
                // hit points, not mPadLeft and mPadRight.
                if (attack.getSwitch() && attack.getBottom() >= mPadTop &&
                        (attack.getBottom() - (attack.getSpeedY() * lengthSpeed)) <= mPadTop &&
                        attack.getRight() >= mPad.getLeftHitPoint() &&
                        attack.getLeft() <= mPad.getRightHitPoint()) {
                    // Each hit costs 3 HP and restarts the pad's blink from index 0. Switching the
                    // attack off keeps it from hitting again on later frames.
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }

        public void checkBossAttack2_Collision() {
            int lengthSpeed = (mItemState.getItemState_LengthUp()) ? 3 : 1;

            for (HellBossAttack2 attack : mBossAttack2) {
                // This attack moves up. The test is mirrored: its top has reached the pad bottom
                // now, and one window earlier it was at or below it.
                if (attack.getSwitch() && attack.getTop() <= mPadBottom &&
                        (attack.getTop() + (attack.getSpeedY() * lengthSpeed)) >= mPadBottom &&
                        attack.getRight() >= mPad.getLeftHitPoint() &&
                        attack.getLeft() <= mPad.getRightHitPoint()) {
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }

        public void checkBossAttack3_Collision() {
            int lengthSpeed = (mItemState.getItemState_LengthUp()) ? 3 : 1;

            for (HellBossAttack3 attack : mBossAttack3) {
                // Same downward crossing test and penalty as attack 1.
                if (attack.getSwitch() && attack.getBottom() >= mPadTop &&
                        (attack.getBottom() - (attack.getSpeedY() * lengthSpeed)) <= mPadTop &&
                        attack.getRight() >= mPad.getLeftHitPoint() &&
                        attack.getLeft() <= mPad.getRightHitPoint()) {
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }
    }
}
