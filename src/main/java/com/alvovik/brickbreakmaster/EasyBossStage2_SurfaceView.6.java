package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private EasyBoss2 mBoss;
    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];
    // 폭발 효과
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Boss = new Boom1[100];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    // 아이템 떨어뜨리기
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    // 플레이어 무기
    private Pad mPad;
    private Arrow[] mArrow = new Arrow[15];
    // 여러가지 variable
    private Random mRan = new Random();
    private Sound mSound;
    private boolean mSoundEffect;
    private int mHP;
    private int mBossHP_Num;
    private int mArrowDamage;
    private int mItemPercent;
    private int mSkill1_Damage;
    private int mSkill2_Damage;
    private int mMeteorBoomCount;
    private int mMeteorDamage;
    private int mSkill2_Speed;
    private float mBallRadius;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;
    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private float mBossBottom;
    // Skill1
    private Skill1[] mSkill1;
    // Skill2
    private boolean mSkill2_BossCollisionSwitch;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        // 보스와 화살의 충돌
        public void checkBossCollision_Arrow() {

            for (Arrow arrow : mArrow) {

                if (arrow.getItemState_ArrowFire()) {

                    // 아래
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossRight &&
                            arrow.getTop() < mBossBottom && arrow.getBottom() > mBossBottom) {

                        // The burst starts at the arrow's tip on the edge it crossed. The other
                        // sides below use the matching tip or side.
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }

                    // 위
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossRight &&
                            arrow.getTop() < mBossTop && arrow.getBottom() > mBossTop) {

                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }

                    // 왼쪽
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossLeft &&
                            arrow.getTop() < mBossBottom && arrow.getBottom() > mBossTop) {

                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }

                    // 오른쪽
                    if (arrow.getRight() > mBossRight && arrow.getLeft() < mBossRight &&
                            arrow.getTop() < mBossBottom && arrow.getBottom() > mBossTop) {

                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }




        // 보스와 스킬1의 충돌
        public void checkBossCollision_Skill1() {

            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {

                    // 아래
                    if (skill.getRight() > mBossLeft && skill.getLeft() < mBossRight &&
                            skill.getTop() < mBossBottom && skill.getBottom() > mBossBottom) {

                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }

                    // 위
                    if (skill.getRight() > mBossLeft && skill.getLeft() < mBossRight &&
                            skill.getTop() < mBossTop && skill.getBottom() > mBossTop) {

                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }

                    // 왼쪽

                    if (skill.getRight() > mBossLeft && skill.getLeft() < mBossLeft &&
                            skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {

                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }


                    // 오른쪽
                    if (skill.getRight() > mBossRight && skill.getLeft() < mBossRight &&
                            skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {

                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                }

            }

        }



        // 보스와 스킬2의 충돌
        public void checkBossCollision_Skill2() {

            if ((mPadRight > mBossLeft && mPadLeft < mBossRight &&
                    mPadTop < mBossBottom && mPadBottom > mBossBottom) ||

                    (mPadRight > mBossLeft && mPadLeft < mBossRight &&
                            mPadTop < mBossTop && mPadBottom > mBossTop) ||

                    (mPadRight > mBossLeft && mPadLeft < mBossLeft &&
                            mPadTop < mBossBottom && mPadBottom > mBossTop) ||

                    (mPadRight > mBossRight && mPadLeft < mBossRight &&
                            mPadTop < mBossBottom && mPadBottom > mBossTop) ||


                    (mPad.getX() > mBossLeft && mPad.getX() < mBossRight &&
                            mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {


                // This latch makes Skill2 damage the boss once. Overlaps in later frames do
                // nothing until the switch is cleared.
                if (!mSkill2_BossCollisionSwitch) {

                    if (mSound != null)
                        mSound.skill2_CollisionSound(mSoundEffect);

                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }




        // 보스의 일반 공격과 플레이어의 충돌
        public void checkBossAttackCollision() {

            int lengthUp;

            // The factor is 3 while LengthUp is active, and 1 otherwise.
            if (mItemState.getItemState_LengthUp())
                lengthUp = 3;
            else
                lengthUp = 1;

            for (EasyBoss2_Attack tempAttack : mBossAttack) {

                if (tempAttack.getSwitch()) {

                    if (tempAttack.getBottom() >= mPadTop &&
                            ((tempAttack.getBottom() - tempAttack.getSpeedY() * lengthUp <= mPadTop))) {

                        if (tempAttack.getRight() >= mPad.getLeftHitPoint() && tempAttack.getLeft() <= mPad.getRightHitPoint()) {

                            mHP--;

                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);

                            boom2_2(mPad.getX(), mPad.getY());
                            // The attack is switched off so it cannot hit the pad again on the
                            // next frame.
                            tempAttack.setSwitch(false);
                        }
                    }
                }
            }
        }



        // 보스의 돌진 공격과 플레이어의 충돌
        public void checkBossDashCollision() {

            // The dash can only hurt while the attack timer is strictly between 203 and 403.
            if (mBoss.getAttackTimer() > 200 + 3 &&
                    mBoss.getAttackTimer() < 200 * 2 + 3 &&

                    mBossBottom >= mPadTop &&
                    (mBossBottom - mBallRadius <= mPadTop)) {


                if (mBossRight >= mPad.getLeftHitPoint() &&
                        mBossLeft <= mPad.getRightHitPoint()) {

                    if (mSound != null)
                        mSound.bossDashCollisionPad(mSoundEffect);

                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);

                    // Adding 200 pushes any timer above 203 past 403 (e.g. 250 becomes 450), so
                    // one dash deals damage at most once.
                    mBoss.addAttackTimer(200);

                    // A dash costs 3 HP, where a normal attack costs 1.
                    mHP -= 3;
                }
            }

        }





        // 기본 폭발 효과
        public void boom1(float x, float y, int mode, int damage, boolean hit) {

            if (hit) {

                // Damage, sound and the item roll happen only for hits. A call with hit false just
                // plays the effect.
                mBossHP_Num = mBossHP_Num - damage;

                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                setItemPercent(x, y);
            }

            // At most 15 free particles start per call, so the pool of 150 covers ten bursts at
            // once. If fewer are free, fewer start.
            int count = 0;

            for (Boom1 tempBoom : mBoom1) {

                if (!tempBoom.getCollisionCheck()) {

                    tempBoom.setLocationAndSpeedXY(x, y);
                    tempBoom.setDirection(mode);
                    tempBoom.setCollisionCheck(true);
                    count++;
                }

                if(count >= 15)
                    break;
            }
        }




        // 폭발 효과
        public void boom2_1(float x, float y) {

            // Damage applies on every call, but the sound plays only while the counter is 0: calls
            // 1, 11, 21 and so on.
            mBossHP_Num -= mMeteorDamage;

            // 폭발 10번에 한 번만 소리 재생
            if (mMeteorBoomCount == 0) {

                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            // Only the first free effect is started. If all 50 are busy, none shows, but the
            // damage and item roll above still happen.
            for (Boom2 tempBoom : mBoom2) {
                if (!tempBoom.getCollisionCheck()) {
                    tempBoom.setXY(x, y);
                    tempBoom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10){
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float x, float y) {

            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            for (Boom2 tempBoom : mBoom3) {
                if (!tempBoom.getCollisionCheck()) {
                    tempBoom.setXY(x, y);
                    tempBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float x, float y, boolean item) {

            if (item) {

                // 0-1 drops item 3 (2%), 2-36 item 1 (35%), 37-59 item 2 (23%), and 60-99 drops
                // nothing (40%).
                int ran = mRan.nextInt(100);

                if (ran <= 1)
                    itemLocationSet(x, y, 3);
                else if (ran >= 2 && ran <= 36)
                    itemLocationSet(x, y, 1);
                else if (ran >= 37 && ran <= 59)
                    itemLocationSet(x, y, 2);
            }

            for (Boom2 tempBoom : mBoom2) {
                if (!tempBoom.getCollisionCheck()) {
                    tempBoom.setXY(x, y);
                    tempBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Boss(float x, float y) {

            // Unlike boom1, this starts every free particle in the pool, each with a random
            // direction from 1 to 5.
            for (Boom1 tempBoom : mBoom4_Boss) {

                if (!tempBoom.getCollisionCheck()) {

                    tempBoom.setLocationAndSpeedXY(x, y);
                    tempBoom.setDirection(mRan.nextInt(5) + 1);
                    tempBoom.setCollisionCheck(true);
                }
            }
        }

        public void boom3_Pad(float x, float y) {

            for (Boom1 tempBoom : mBoom4_Pad) {

                if (!tempBoom.getCollisionCheck()) {

                    tempBoom.setLocationAndSpeedXY(x, y);
                    tempBoom.setDirection(mRan.nextInt(5) + 1);
                    tempBoom.setCollisionCheck(true);
                }
            }
        }


        // 아이템이 드롭되는 확률
        public void setItemPercent(float x, float y) {

            // mItemPercent must be above 0, or nextInt throws. It must exceed 25 for all five
            // special items to be reachable.
            int percent = mRan.nextInt(mItemPercent);

            switch (percent) {

                case 5:
                    itemLocationSet(x, y, 4);
                    break;

                case 10:
                    itemLocationSet(x, y, 5);
                    break;

                case 15:
                    itemLocationSet(x, y, 6);
                    break;

                case 20:
                    itemLocationSet(x, y, 7);
                    break;

                case 25:
                    itemLocationSet(x, y, 8);
                    break;

                // Any other roll below 100 gets a second roll. 0-1 drops item 3 (2%), 2-41 item 1
                // (40%), 42-49 item 2 (8%), and 50-99 drops nothing. With mItemPercent 200, each
                // special item has 0.5% and 95 of 200 rolls reach this branch.
                default:
                    if (percent < 100) {

                        int ran = mRan.nextInt(100);

                        if (ran <= 1)
                            itemLocationSet(x, y, 3);
                        else if (ran >= 2 && ran <= 41)
                            itemLocationSet(x, y, 1);
                        else if (ran >= 42 && ran <= 49)
                            itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }


        // 선택 (아이템)
        public void itemLocationSet(float x, float y, int num) {

            // Takes the first free slot of 50. When all are drawn, the item is silently not
            // dropped.
            for (ItemDraw tempItem : mItemDraw) {

                if (!tempItem.getDrawCheck()) {

                    tempItem.setItemNumber(num);
                    tempItem.setXY(x, y);
                    tempItem.setDrawCheck(true);
                    break;
                }
            }
        }

    }
}
