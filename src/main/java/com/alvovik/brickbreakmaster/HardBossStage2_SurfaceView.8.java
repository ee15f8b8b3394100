package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Fixed pool of 15 arrows. The collision loops read every slot, so each slot must hold an
     * object before the checks run. Idle arrows are skipped by their fire flag rather than being
     * removed.
     */
    private Arrow[] mArrow = new Arrow[15];

    private HardBoss2 mBoss;

    /**
     * Not allocated here. It must be assigned before checkBossCollision_Skill1 runs, because a
     * for-each over a null array throws.
     */
    private Skill1[] mSkill1;

    /**
     * Bounds of the single boss box, used while mBoss.getSwitch() is true. These are screen
     * coordinates, so top is numerically smaller than bottom.
     */
    private float mBossLeft;
    private float mBossTop;
    private float mBossRight;
    private float mBossBottom;

    /**
     * Bounds of the left of two boxes, tested only while mBoss.getSwitch() is false.
     */
    private float mBossLeft_Left;
    private float mBossTop_Left;
    private float mBossRight_Left;
    private float mBossBottom_Left;

    /**
     * Bounds of the right box, tested together with the left one while mBoss.getSwitch() is false.
     */
    private float mBossLeft_Right;
    private float mBossTop_Right;
    private float mBossRight_Right;
    private float mBossBottom_Right;

    private int mArrowDamage;

    private int mSkill1_Damage;
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Tests each firing arrow against the boss box edges. On a hit it calls boom1 with the
         * arrow damage at the contact point and stops the arrow firing. All comparisons are
         * strict, so an arrow that only touches an edge exactly, or lies wholly inside a box
         * without crossing an edge, is not a hit.
         */
        public void checkBossCollision_Arrow() {
            // True means one box. False means the left and right boxes are both tested against
            // every arrow.
            if (mBoss.getSwitch()) {
                for (Arrow val : mArrow) {
                    if (val.getItemState_ArrowFire()) {
                        // bottom, top, left and right edges of the boss
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossBottom) {
                            // Example: the boss spans x 100..300 and y 50..150, and the arrow has
                            // left 180, right 190, top 140, bottom 160. It overlaps horizontally
                            // and straddles y=150, so boom1 gets the arrow's x and its top, 140,
                            // which is the side facing into the boss.
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            // Clearing the flag does not skip the remaining tests in this pass;
                            // they still evaluate the same arrow.
                            val.setItemState_ArrowFire(false);
                        }
                        // Arrow straddles the top edge, so the contact point is the arrow's
                        // bottom.
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight
                                && val.getTop() < mBossTop &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        // Arrow straddles the left edge while overlapping the box vertically, so
                        // the contact point is its right side.
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossLeft
                                 && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        // Mirror of the left-edge test; the contact point is the arrow's left
                        // side.
                        if (val.getRight() > mBossRight && val.getLeft() < mBossRight
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                    }
                }
            } else {
                for (Arrow val : mArrow) {
                    if (val.getItemState_ArrowFire()) {


                        // The same four edge tests as for the single box, against the left box
                        // bounds.
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossBottom_Left) {
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossTop_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossLeft_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossRight_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }


                        // The same four tests again, against the right box bounds.
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossBottom_Right) {
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossTop_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossLeft_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossRight_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                    }


                }
            }
        }
        /**
         * Same logic as checkBossCollision_Arrow, but for Skill1 projectiles. It uses getSwitch as
         * their active flag and applies mSkill1_Damage. Changes to the edge rules need to be made
         * in both methods.
         */
        public void checkBossCollision_Skill1() {
            if (mBoss.getSwitch()) {
                for (Skill1 val : mSkill1) {
                    if (val.getSwitch()) {
                        // bottom, top, left and right edges of the boss
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossBottom) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight
                                && val.getTop() < mBossTop &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossLeft
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight && val.getLeft() < mBossRight
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                    }
                }
            } else {
                for (Skill1 val : mSkill1) {
                    if (val.getSwitch()) {


                        // Left box first, then the right box from the next group, in the same
                        // order as the arrow version.
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossBottom_Left) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossTop_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossLeft_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }


                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossBottom_Right) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossTop_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossLeft_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                    }


                }
            }
        }
    }
}
