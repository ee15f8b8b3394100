package com.alvovik.brickbreakmaster;
import android.graphics.Color;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mArrowDamage;
    private NormalBoss3 mBoss;
    private float mBossBodyBottom;
    private float mBossBodyLeft;
    private float mBossBodyRight;
    private float mBossBodyTop;
    private int mBossHP_Num;
    private float mBossHeadBottom;
    private float mBossHeadLeft;
    private float mBossHeadRight;
    private float mBossHeadTop;
    private int mHP;
    private Pad mPad;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mSkill1_Damage;
    private boolean mSkill2_BossCollisionSwitch;
    private int mSkill2_Damage;
    private int mSkill2_Speed;
    private Sound mSound;
    private boolean mSoundEffect;
    /**
     * Array sizes cap how many bullets, missiles and arrows can be active at once. When every slot
     * is switched on, the attack methods spawn nothing.
     */
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {


        /**
         * Each of the eight tests below covers one edge of the head or body box. They don't
         * exclude one another, and the arrow is switched off without leaving the loop, so an arrow
         * that crosses two edges in the same pass, such as at a corner, calls boom1 once for each
         * edge it crosses.
         */
        public void checkBossCollision_Arrow() {//////////////////////////////////////////////////////////보스 Arrow 충돌
            // Every slot of mArrow must hold an object before this runs, since the loop calls
            // methods on each element.
            for (Arrow arrow : mArrow) {//////////////////////보스-arrow 멀티 충돌1

                if (arrow.getItemState_ArrowFire()) {////////////////arrow 등장시

                    // Bottom edge: the arrow overlaps the head horizontally and straddles the
                    // bottom line, so the burst is placed at the arrow's top.
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadRight && arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 머리 하단
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadRight && arrow.getTop() < mBossHeadTop && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 머리 상단
                    // Left edge: the arrow straddles the left line and lies within the head
                    // vertically, so the burst is placed at the arrow's right side.
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadLeft && arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 왼쪽
                    if (arrow.getRight() > mBossHeadRight && arrow.getLeft() < mBossHeadRight && arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 오른쪽
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyRight && arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 몸체 하단
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyRight && arrow.getTop() < mBossBodyTop && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 몸체 상단
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyLeft && arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 왼쪽
                    if (arrow.getRight() > mBossBodyRight && arrow.getLeft() < mBossBodyRight && arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 오른쪽
                }
            }
        }//arrow 충돌

        /**
         * Same eight edge tests as the arrow check, using mSkill1_Damage and the skill's own
         * switch.
         */
        public void checkBossCollision_Skill1() {//////////////////////////////////////////////////////////보스 Skill1 충돌
            for (Skill1 skill : mSkill1) {//////////////////////보스-skill 멀티 충돌1
                if (skill.getSwitch()) {////////////////skill 등장시
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadRight && skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadBottom) {
                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 머리 하단
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadRight && skill.getTop() < mBossHeadTop && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 머리 상단
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadLeft && skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 왼쪽
                    if (skill.getRight() > mBossHeadRight && skill.getLeft() < mBossHeadRight && skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 오른쪽
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyRight && skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyBottom) {
                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 몸체 하단
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyRight && skill.getTop() < mBossBodyTop && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 몸체 상단
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyLeft && skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 왼쪽
                    if (skill.getRight() > mBossBodyRight && skill.getLeft() < mBossBodyRight && skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 오른쪽

                }
            }
        }//skill 충돌

        public void checkBossCollision_Skill2() {
            // The head is tested first and the body only in the else branch, so one call applies
            // at most one hit. The fifth clause catches a pad centre lying inside the box without
            // crossing any edge.
            if (((mPadRight > mBossHeadLeft && mPadLeft < mBossHeadRight && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadBottom)
                    || (mPadRight > mBossHeadLeft && mPadLeft < mBossHeadRight && mPadTop < mBossHeadTop && mPadBottom > mBossHeadTop)
                    || (mPadRight > mBossHeadLeft && mPadLeft < mBossHeadLeft && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)
                    || (mPadRight > mBossHeadRight && mPadLeft < mBossHeadRight && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)
                    || mPad.getX() > mBossHeadLeft && mPad.getX() < mBossHeadRight && mPad.getY() > mBossHeadTop && mPad.getY() < mBossHeadBottom)) {

                // The latch makes the damage land once. Nothing in this method clears it, so later
                // overlaps do nothing while it stays true.
                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    // The pad's skill speed is set to 0 at the moment of impact.
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            } else if ((mPadRight > mBossBodyLeft && mPadLeft < mBossBodyRight && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyBottom)
                    || (mPadRight > mBossBodyLeft && mPadLeft < mBossBodyRight && mPadTop < mBossBodyTop && mPadBottom > mBossBodyTop)
                    || (mPadRight > mBossBodyLeft && mPadLeft < mBossBodyLeft && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)
                    || (mPadRight > mBossBodyRight && mPadLeft < mBossBodyRight && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)
                    || mPad.getX() > mBossBodyLeft && mPad.getX() < mBossBodyRight && mPad.getY() > mBossBodyTop && mPad.getY() < mBossBodyBottom) {

                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }//skill2 충돌

        /**
         * Each call fills at most two idle slots: the first at the left gun and the second at the
         * right gun. If only one slot is idle, only the left gun fires.
         */
        public void bossAttack1() {/////////////////////////////////////////////////////보스 공격1
            int _count = 0;
            for (NormalBoss3_Attack1 a : mBossAttack1) {////////////////////////////여러개 생성
                // At or below 66666 boss HP, bullets switch to angry mode and magenta. Because the
                // loop breaks after the second idle slot, slots beyond it are converted on later
                // calls.
                if (mBossHP_Num <= 66666 && !a.getAngrySwitch()) {////////////////angry 모드 총알 전환
                    a.setAngrySwitch(true);
                    a.setColor(Color.MAGENTA);
                }
                if (!a.getSwitch()) {
                    if (_count == 0) {
                        a.setXY(mBoss.getGunLeft(), mBossHeadTop);
                        a.setSwitch(true);
                        _count++;
                    } else if (_count == 1) {
                        a.setXY(mBoss.getGunRight(), mBossHeadTop);
                        a.setSwitch(true);
                        break;
                    }
                }
            }
        }

        /**
         * LengthUp triples the sweep window used in the hit test below.
         */
        public void checkBossAttack1_Collision() {////////////////////////보스 공격1 충돌
            int what_ItemState_LengthUp = 1;
            if (mItemState.getItemState_LengthUp()) {
                what_ItemState_LengthUp = 3;
            }
            for (NormalBoss3_Attack1 a : mBossAttack1) {
                if (a.getSwitch()) {////////////////////////////////총알이 활성화 된 상태에서
                    // This is a swept test. It hits when the bullet bottom is at or below the pad
                    // top now and was at or above it one step (speedY × factor) earlier. For
                    // example, with speedY 10 and pad top 500, it hits for bottom 500–510, or
                    // 500–530 with LengthUp.
                    if (a.getBottom() >= mPadTop////////보스 총알 y값이 패드 상단 위치보다 아래일때
                            && a.getBottom() - a.getSpeedY() * what_ItemState_LengthUp <= mPadTop///보스 총알 다음 움직임에서 패드 상단 위치보다 위가 될때
                            && a.getRight() >= mPad.getLeftHitPoint()///////////////그러면서  보스총알의 X값이 패드의 X값 위치에 닿고 있으면
                            && a.getLeft() <= mPad.getRightHitPoint()) {
                        // Angry bullets cost 4 HP instead of 2.
                        if (!a.getAngrySwitch()) {
                            mHP = mHP - 2;///////////////////////////////////////////////////////////패드 HP 감소
                        } else {
                            mHP = mHP - 4;
                        }
                        // Turns on the pad's alpha effect and restarts it from index 0 on every
                        // hit.
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(), mPad.getY());
                        a.setSwitch(false);
                    }
                }
            }

        }//패드 HP 감소


        /**
         * _count starts at 1, so the first idle slot gets the left missile and the second gets the
         * right, then the loop stops. This is the reverse of the gun order in bossAttack1.
         */
        public void bossAttack2() {//////////////보스 공격2
            int _count = 1;
            for (NormalBoss3_Attack2 a : mBossAttack2) {////////////////////////////여러개 생성
                if (!a.getSwitch()) {
                    if (_count == 0) {
                        a.setXY(mBoss.getMissileRight(), mBoss.getMissileY());
                        a.setSwitch(true);
                        _count++;
                        break;
                    } else if (_count == 1) {
                        a.setXY(mBoss.getMissileLeft(), mBoss.getMissileY());
                        a.setSwitch(true);
                        _count--;
                    }
                }
            }
        }

        public void checkBossAttack2_Collision() {////////////////////////보스 공격2 충돌
            int what_ItemState_LengthUp = 1;
            if (mItemState.getItemState_LengthUp()) {
                what_ItemState_LengthUp = 3;
            }
            for (NormalBoss3_Attack2 a : mBossAttack2) {

                // A missile cannot hit the pad until its fire count reaches 300. After that it
                // uses the same swept test as attack 1, with a fixed damage of 4.
                if (a.getFireCount() >= 300 && a.getSwitch()) {////////////////////////////////총알이 활성화 된 상태에서
                    if (a.getBottom() >= mPadTop////////보스 총알 y값이 패드 상단 위치보다 아래일때
                            && a.getBottom() - a.getSpeedY() * what_ItemState_LengthUp <= mPadTop///보스 총알 다음 움직임에서 패드 상단 위치보다 위가 될때
                            && a.getRight() >= mPad.getLeftHitPoint()///////////////그러면서  보스총알의 X값이 패드의 X값 위치에 닿고 있으면
                            && a.getLeft() <= mPad.getRightHitPoint()) {
                        mHP = mHP - 4;///////////////////////////////////////////////////////////패드 HP 감소
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(), mPad.getY());
                        a.setSwitch(false);
                    }
                }
            }
        }//패드 HP 감소

    }
}
