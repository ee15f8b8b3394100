package com.alvovik.brickbreakmaster;

import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The boss's hit area is two rectangles, head and body, kept in the mBossHead and mBossBody
 * fields. The collision checks read these on every call.
 */
public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    private Sound mSound;//클래스에서 만들어준 메소드를 사용하기 위해서 클래스를 객체로 가져옴
    private boolean mSoundEffect;

    /**
     * The Skill2 hit test uses the pad's bounds from the mPad fields, and a hit sets this speed to
     * 0.
     */
    private int mSkill2_Speed;
    private boolean mSkill2_BossCollisionSwitch;
    private int mSkill2_Damage;

    private int mArrowDamage;
    private int mSkill1_Damage;
    /**
     * Skill2 subtracts from this directly, and at 66666 or below bossAttack1 makes attacks angry.
     */
    private int mBossHP_Num;

    private float mBossBodyLeft;
    private float mBossBodyRight;
    private float mBossBodyTop;
    private float mBossBodyBottom;

    private float mBossHeadLeft;
    private float mBossHeadRight;
    private float mBossHeadTop;
    private float mBossHeadBottom;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    private Pad mPad;
    private NormalBoss3 mBoss;

    /**
     * Fixed pool of 30 boss shots. A slot is reused once its switch is false.
     */
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    /**
     * Fixed pool of 15 arrows. Only arrows whose fire state is set are tested against the boss.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        /**
         * Tests each flying arrow against the four edges of the head, then the four edges of the
         * body. An edge counts as hit when the arrow straddles it while overlapping the part on
         * the other axis. The explosion goes on the arrow side facing the part: a bottom edge hit
         * uses the arrow's top, top edge its bottom, left edge its right, and right edge its left.
         */
        public void checkBossCollision_Arrow() {

            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadRight &&
                            arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadRight &&
                            arrow.getTop() < mBossHeadTop && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadLeft &&
                            arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossHeadRight && arrow.getLeft() < mBossHeadRight &&
                            arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyRight &&
                            arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyRight &&
                            arrow.getTop() < mBossBodyTop && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyLeft &&
                            arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossBodyRight && arrow.getLeft() < mBossBodyRight &&
                            arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        /**
         * Uses the same edge tests and explosion placement as the arrow check, with Skill1 bounds
         * and damage. A hit clears the skill's switch.
         */
        public void checkBossCollision_Skill1() {

            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadRight &&
                            skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadBottom) {
                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadRight &&
                            skill.getTop() < mBossHeadTop && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadLeft &&
                            skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossHeadRight && skill.getLeft() < mBossHeadRight &&
                            skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyRight &&
                            skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyBottom) {
                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyRight &&
                            skill.getTop() < mBossBodyTop && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyLeft &&
                            skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossBodyRight && skill.getLeft() < mBossBodyRight &&
                            skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                }
            }
        }

        /**
         * The head is tested first, and the body only when no head test matches, so one call
         * applies at most one hit. The last test in each group checks whether the pad's center
         * lies inside the part, which catches a pad sitting wholly inside, where no edge is
         * straddled.
         */
        public void checkBossCollision_Skill2() {//스킬이 보스와 충돌했는지의 여부
            if ((mPadRight > mBossHeadLeft &&
                    mPadLeft < mBossHeadRight && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadBottom)
                    || (mPadRight > mBossHeadLeft &&
                    mPadLeft < mBossHeadRight && mPadTop < mBossHeadTop && mPadBottom > mBossHeadTop)
                    || (mPadRight > mBossHeadLeft &&
                    mPadLeft < mBossHeadLeft && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)
                    || (mPadRight > mBossHeadRight &&
                    mPadLeft < mBossHeadRight && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)
                    || (mPad.getX() > mBossHeadLeft &&
                    mPad.getX() < mBossHeadRight && mPad.getY() > mBossHeadTop && mPad.getY() < mBossHeadBottom)) {
                // Only the first overlap counts. The latch set below stops later frames of the
                // same contact from dealing damage, playing sound or drawing an explosion again.
                // Nothing in this method clears it.
                if (mSkill2_BossCollisionSwitch != true) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    // HP is not clamped here, so it can drop below 0.
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            } else if ((mPadRight > mBossBodyLeft &&
                    mPadLeft < mBossBodyRight && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyBottom)
                    || (mPadRight > mBossBodyLeft &&
                    mPadLeft < mBossBodyRight && mPadTop < mBossBodyTop && mPadBottom > mBossBodyTop)
                    || (mPadRight > mBossBodyLeft &&
                    mPadLeft < mBossBodyLeft && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)
                    || (mPadRight > mBossBodyRight &&
                    mPadLeft < mBossBodyRight && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)
                    || (mPad.getX() > mBossBodyLeft &&
                    mPad.getX() < mBossBodyRight && mPad.getY() > mBossBodyTop && mPad.getY() < mBossBodyBottom)) {
                if (mSkill2_BossCollisionSwitch != true) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }

        /**
         * Launches at most two idle shots per call. The first free slot fires from the left gun
         * and the second from the right, both starting at the head's top. Active slots are
         * skipped.
         */
        public void bossAttack1() {
            int k = 0;
            for (NormalBoss3_Attack1 attack : mBossAttack1) {
                // Once HP is 66666 or less, every slot the loop reaches is marked angry and turned
                // magenta, active ones included. Slots after the break stay unmarked until a later
                // call reaches them.
                if (mBossHP_Num <= 66666 && attack.getAngrySwitch() == false) {
                    attack.setAngrySwitch(true);//보스의 체력이 66666 이하일시 발동된다.
                    attack.setColor(Color.MAGENTA);
                }
                if (attack.getSwitch() == false) {
                    // k counts shots launched in this call. At 0 the left gun is next, at 1 the
                    // right.
                    if (k == 0) {
                        attack.setXY(mBoss.getGunLeft(), mBossHeadTop);
                        attack.setSwitch(true);
                        k++;
                    } else if (k == 1) {
                        attack.setXY(mBoss.getGunRight(), mBossHeadTop);
                        attack.setSwitch(true);
                        break;
                    }
                }
            }
        }
    }
}
