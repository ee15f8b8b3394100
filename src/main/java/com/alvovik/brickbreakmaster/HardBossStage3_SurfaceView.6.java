package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mSoundEffect;
    private int mArrowDamage;
    private int mBossHP_Num;
    private int mHP;
    private int mItemPercent;
    private int mSkill1_Damage;

    private float mBossBottom;
    private int mSkill2_Speed;

    private float mPadBottom;
    private float mBossLeft;
    private int mSkill2_Damage;

    private float mPadLeft;
    private float mBossTop;
    private int mMeteorDamage;

    private float mBallRadius;

    private Pad mPad;

    private float mBossRight;

    private float mPadRight;

    private float mPadTop;

    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;

    private Sound mSound;
    private int mMeteorBoomCount;

    private Skill1[]mSkill1;
    private HardBoss3_Attack[] mBossAttack = new HardBoss3_Attack[30]; //보스전에서 쓰일 공격들
    private Boom1[] mBoom1  = new Boom1[150]; //화살, 스킬 1 등의 충돌 폭발
    private Boom2[] mBoom2  = new Boom2[50]; //메테오 폭발
    private Boom2[] mBoom3  = new Boom2[10]; //보스 공격과 패드 충돌 폭발
    private Boom1[]mBoom4_Pad = new Boom1[100]; //스킬 2 패드와 보스 충돌 폭발

    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private Arrow[] mArrow = new Arrow[15]; //화살 발사 셋팅
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //화살과 보스 충돌
        public void checkBossCollision_Arrow() {
            for (Arrow arrowsArrow : mArrow) {
                if (arrowsArrow.getItemState_ArrowFire()) {
                    // The four edge tests are not exclusive. An arrow across a corner passes two
                    // of them and calls boom1, and deals damage, once for each. An arrow lying
                    // wholly inside the boss box passes none.
                    if (arrowsArrow.getRight() > mBossLeft && arrowsArrow.getLeft() < mBossRight && arrowsArrow.getTop() < mBossBottom && arrowsArrow.getBottom() > mBossBottom) {
                        boom1(arrowsArrow.getX(), arrowsArrow.getTop(), 5, mArrowDamage, true);
                        arrowsArrow.setItemState_ArrowFire(false);
                    }
                    if (arrowsArrow.getRight() > mBossLeft && arrowsArrow.getLeft() < mBossRight && arrowsArrow.getTop() < mBossTop && arrowsArrow.getBottom() > mBossTop) {
                        boom1(arrowsArrow.getX(), arrowsArrow.getBottom(), 5, mArrowDamage, true);
                        arrowsArrow.setItemState_ArrowFire(false);
                    }
                    if (arrowsArrow.getRight() > mBossLeft && arrowsArrow.getLeft() < mBossLeft && arrowsArrow.getTop() < mBossBottom && arrowsArrow.getBottom() > mBossTop) {
                        boom1(arrowsArrow.getRight(), arrowsArrow.getY(), 5, mArrowDamage, true);
                        arrowsArrow.setItemState_ArrowFire(false);
                    }
                    if (arrowsArrow.getRight() > mBossRight && arrowsArrow.getLeft() < mBossRight && arrowsArrow.getTop() < mBossBottom && arrowsArrow.getBottom() > mBossTop) {
                        boom1(arrowsArrow.getLeft(), arrowsArrow.getY(), 5, mArrowDamage, true);
                        arrowsArrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    // Same four edge tests as the arrow check, so a corner overlap also calls
                    // boom1 twice here.
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossRight && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossBottom) {
                        boom1(skill1.getX(), skill1.getTop(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossRight && skill1.getTop() < mBossTop && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getX(), skill1.getBottom(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossLeft && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getRight(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossRight && skill1.getLeft() < mBossRight && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getLeft(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill2() {
            if (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossBottom
                    || mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && mPadBottom > mBossTop
                    || mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && mPadBottom > mBossTop
                    || mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossTop
                    || mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom) {

                //스킬로 충돌한 보스의 체력을 1번만 감소시키기 위해 스위치를 둔다.
                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null){
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }

                // The skill ends only once every pad explosion from boom3_Pad has finished, and
                // only while the pad still overlaps the boss.
                int boomCount = 0;
                for (Boom1 boom : mBoom4_Pad) {
                    if (boom.getCollisionCheck()) {
                        boomCount++;
                    }
                }
                if (boomCount == 0) {
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    HardBossStage3_SurfaceView.this.skill2_End();
                }
            }
        }

        //보스 공격과 패드 충돌
        public void checkBossAttackCollision() {
            float dx;
            float dy;
            float distance;

            for (HardBoss3_Attack bossAttack : mBossAttack) {
                dx = mPad.getX() - bossAttack.getX();
                dy = mPad.getY() - bossAttack.getY();
                distance = (float) Math.sqrt((dx * dx) + (dy * dy));

                // The attack is not switched off here, so while it keeps overlapping the pad it
                // takes 1 HP and adds an explosion on every call.
                if (bossAttack.getSwitch()) {
                    // This is a circle overlap test: a hit is when the sum of the radii exceeds
                    // the distance between centres.
                    if (bossAttack.getRadius() + mBallRadius > distance) {
                        mHP--;
                        boom2_2(mPad.getX(), mPad.getY());
                    }
                }
            }
        }

        //충돌 후 팟 (보스 피해 포함)
        public void boom1(float X, float Y, int direction, int damage, boolean boomCollisionSound) {

            // This flag controls boss damage and the item roll as well as the sound. Passing false
            // only spawns the explosion.
            if (boomCollisionSound) {
                mBossHP_Num -= damage;
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                }
                setItemPercent(X, Y);
            }

            // Claims up to 15 free slots for one burst, so the pool of 150 holds 10 full bursts.
            // When fewer slots are free, the burst is smaller.
            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(X, Y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        }
        //메테오1 때린다.
        public void boom2_1(float X, float Y) {
            // Damage and the item roll apply on every hit, even when the mBoom2 pool is full and
            // no explosion is shown.
            mBossHP_Num -= mMeteorDamage;
            // The counter cycles from 0 to 9, so the hit sound plays on 1 hit in 10.
            if (mMeteorBoomCount == 0){
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
                }
            }
            setItemPercent(X, Y);
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(X, Y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        //보스 공격이 패드에 맞았을 때 폭발
        public void boom2_2(float X, float Y) {
            if (mSound != null){
                mSound.padHitSound(mSoundEffect);
            }
            // First free slot only. If all 10 are busy, the explosion is dropped but the sound
            // still plays.
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(X, Y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        //메테오 3
        public void boom2_3(float X, float Y) {
            // Same drop table as the second roll in setItemPercent, but rolled on every call, with
            // no first roll and no boss damage.
            int random = mRan.nextInt(100);

            if (random <= 8) {
                itemLocationSet(X, Y, 3);
            } else if (random >= 9 && random <= 38) {
                itemLocationSet(X, Y, 1);
            } else if (random >= 39 && random <= 69) {
                itemLocationSet(X, Y, 2);
            }

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(X, Y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }//end of boom2_3

        //보스의 공격
        public void bossAttack(float x, float y) {
            // If all 30 slots are active, the attack is silently dropped.
            for (HardBoss3_Attack bossAttack : mBossAttack) {
                if (!bossAttack.getSwitch()) {
                    bossAttack.setXY(x, y);
                    bossAttack.setSwitch(true);
                    break;
                }
            }
        }

        //스킬 2 패드가 보스와 충돌했을 때 폭발 (비어 있는 슬롯 전부 사용)
        public void boom3_Pad(float X, float Y) {
            // Takes every free slot, not just one. Each explosion gets a random direction from 1
            // to 5.
            for (Boom1 boom : mBoom4_Pad) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(X, Y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }
        //아이템 나올 확률
        public void setItemPercent(float X, float Y) {
            // nextInt needs mItemPercent above 0. Rolls of 5, 10, 15, 20 and 25 drop items 4 to 8,
            // rolls of 100 or more drop nothing, and any other roll under 100 goes to a second
            // roll. For example, with mItemPercent 200, each special item has a 1 in 200 chance
            // and half of all rolls drop nothing.
            int itemPer = mRan.nextInt(mItemPercent);
            switch (itemPer) {

                case 5:
                    itemLocationSet(X, Y, 4);
                    break;
                case 10:
                    itemLocationSet(X, Y, 5);
                    break;
                case 15:
                    itemLocationSet(X, Y, 6);
                    break;
                case 20:
                    itemLocationSet(X, Y, 7);
                    break;
                case 25:
                    itemLocationSet(X, Y, 8);
                    break;

                default:
                    if (itemPer >= 100) {
                        return;
                    }
                    // Second roll: 0-8 (9%) gives item 3, 9-38 (30%) item 1, 39-69 (31%) item 2,
                    // and 70-99 (30%) nothing.
                    int random = mRan.nextInt(100);

                    if (random <= 8) {
                        itemLocationSet(X, Y, 3);
                    } else if (random >= 9 && random <= 38) {
                        itemLocationSet(X, Y, 1);
                    } else if (random >= 39 && random <= 69) {
                        itemLocationSet(X, Y, 2);
                    }
                    break;
            }
        }
        //아이템 슬롯에 있던 아이템을 빼서 갖다 놓는 역활
        public void itemLocationSet(float X, float Y, int itemNumber) {
            // If all 50 item slots are in use, the item is dropped.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemNumber);
                    item.setXY(X, Y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }
    }//end of GameView
}
