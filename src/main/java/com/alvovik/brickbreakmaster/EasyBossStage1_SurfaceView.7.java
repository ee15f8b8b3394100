package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

// Easy boss stage 1 screen.
public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // [[[ Variable Initialization ]]]-------------------\
    private int mItemPercent;

    private Pad mPad;

    private int mBossHP_Num;
    private int mSkill2_Speed, mSkill2_Damage;
    private boolean mSkill2_BossCollisionSwitch;
    //---------------------------------------------------/

    // [[[ Pad Coordinate Initialization ]]]-------------\
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    //-----------------------------------------------------/

    // [[[ Stage Controls, Counters ]]]------------------\
    private boolean mSoundEffect;
    private int mHP;
    private int mMeteorDamage, mMeteorBoomCount;
    //---------------------------------------------------/

    // [[[ Boss Coordinate Initialization ]]]-------------------------------\
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    //-----------------------------------------------------------------------/

    // [[[ Boss Class Creation ]]]---------------------------------------------------------------\
    private EasyBoss1_Attack[] mBossAttack = new EasyBoss1_Attack[15];
    private EasyBoss1_AngryAttack[] mBossAngryAttack = new EasyBoss1_AngryAttack[10];

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Random mRan = new Random();
    //---------------------------------------------------------------------------------------------/

    // [[[ Sound Class Creation ]]]------------------------/
    private Sound mSound;

    // Game view: collision checks between the pad, the boss and its attacks, and spawning of
    // booms and items at a given position.
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Deals skill 2 damage once per contact: the switch stays set after the first overlap, so
         * later frames of the same overlap do nothing. The five tests cover the pad straddling the
         * boss's bottom, top, left or right edge, or the pad's center lying inside the boss.
         */
        public void checkBossCollision_Skill2() {
            if (((mPadRight > mBossLeft) && (mPadLeft < mBossRight) && (mPadTop < mBossBottom) && (mPadBottom > mBossBottom)) ||
                    ((mPadRight > mBossLeft) && (mPadLeft < mBossRight) && (mPadTop < mBossTop) && (mPadBottom > mBossTop)) ||
                    ((mPadRight > mBossLeft) && (mPadLeft < mBossLeft) && (mPadTop < mBossBottom) && (mPadBottom > mBossTop)) ||
                    ((mPadRight > mBossRight) && (mPadLeft < mBossRight) && (mPadTop < mBossBottom) && (mPadBottom > mBossTop)) ||
                    ((mPad.getX() > mBossLeft) && (mPad.getX() < mBossRight) && (mPad.getY() > mBossTop) && (mPad.getY() < mBossBottom))) {
                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }

                    boom3(mPad.getX(), mPadTop);

                    // Zeroing the speed stops skill 2 at the boss.
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }

        public void checkBossAttackCollision() {
            int mPad_LengthUpState;

            // A lengthened pad widens the crossing window to three steps. With speedY 10 and
            // mPadTop 500, an attack bottom in 500..510 hits normally, or in 500..530 with
            // length-up.
            if (mItemState.getItemState_LengthUp()) mPad_LengthUpState = 3;
            else mPad_LengthUpState = 1;

            // Every slot of the attack arrays must already hold an object, since null elements are
            // not skipped.
            for (EasyBoss1_Attack mBossAttac : mBossAttack) {
                if (mBossAttac.getSwitch()) {
                    // The attack's bottom crossed the pad's top during its last steps
                    if ((mBossAttac.getBottom() >= mPadTop) && (mBossAttac.getBottom() - mBossAttac.getSpeedY() * mPad_LengthUpState <= mPadTop)) {
                        if ((mBossAttac.getRight() >= mPad.getLeftHitPoint()) && (mBossAttac.getLeft() <= mPad.getRightHitPoint())) {
                            mHP--;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());

                            // Switching the attack off makes it hit at most once.
                            mBossAttac.setSwitch(false);
                        }
                    }
                }
            }
        }

        public void checkBossAngryAttackCollision() {
            int mPad_LengthUpState;

            if (mItemState.getItemState_LengthUp()) mPad_LengthUpState = 3;
            else mPad_LengthUpState = 1;

            for (EasyBoss1_AngryAttack mBossAngryAttac : mBossAngryAttack) {
                if (mBossAngryAttac.getSwitch()) {
                    // Uses the same crossing window as the normal attacks, including the length-up
                    // factor.
                    if ((mBossAngryAttac.getBottom() >= mPadTop) && (mBossAngryAttac.getBottom() - mBossAngryAttac.getSpeedY() * mPad_LengthUpState <= mPadTop)) {
                        if ((mBossAngryAttac.getRight() >= mPad.getLeftHitPoint()) && (mBossAngryAttac.getLeft() <= mPad.getRightHitPoint())) {
                            mHP--;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());

                            mBossAngryAttac.setSwitch(false);
                        }
                    }
                }
            }
        }

        public void boom1(float x, float y, int direction, int hitColor, boolean shooting) {
            int checkBoom1 = 0;
            int speedSwitch = 15;

            if (shooting) {
                // The hit color's value is the damage dealt to the boss.
                mBossHP_Num -= hitColor;

                if (mSound != null) {
                    mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            // Claims up to 15 free particles. If fewer are free, it uses all of them, and nothing
            // is queued.
            for (Boom1 mBoo : mBoom1) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setLocationAndSpeedXY(x, y);
                    mBoo.setDirection(direction);
                    mBoo.setCollisionCheck(true);

                    checkBoom1++;
                }

                // Checked after every slot, so the loop ends once 15 are claimed.
                if (checkBoom1 >= speedSwitch) break;
            }
        }

        public void boom2_1(float x, float y) {
            int speedSwitch = 10;

            mBossHP_Num -= mMeteorDamage;

            // Damage applies on every call, but the sound plays only on the first of every 10
            // meteor hits.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);

            // Takes the first free slot only. If all 50 are busy, the effect is dropped.
            for (Boom2 mBoo : mBoom2) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setXY(x, y);
                    mBoo.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= speedSwitch) {
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 mBoo : mBoom3) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setXY(x, y);
                    mBoo.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float x, float y, boolean boss) {
            if (boss) {
                // One roll of 0..99: 0 gives item 3 (1%), 1..40 gives item 1 (40%), 41..49 gives
                // item 2 (9%), and 50..99 gives nothing.
                int mItemSpeed = mRan.nextInt(100);

                if (mItemSpeed == 0) {
                    itemLocationSet(x, y, 3);
                } else if ((mItemSpeed >= 1) && (mItemSpeed <= 40)) {
                    itemLocationSet(x, y, 1);
                } else if ((mItemSpeed >= 41) && (mItemSpeed <= 49)) {
                    itemLocationSet(x, y, 2);
                }
            }

            for (Boom2 mBoo : mBoom2) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setXY(x, y);
                    mBoo.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // Unlike boom1, there is no cap here, so every free slot is claimed, each with a
            // random direction of 1..5.
            for (Boom1 mBoo : mBoom4) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setLocationAndSpeedXY(x, y);
                    mBoo.setDirection(mRan.nextInt(5) + 1);
                    mBoo.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive, or nextInt throws. With 200, items 4..8 each have a
            // 1/200 chance, the common roll below runs 95 times in 200, and results of 100 or more
            // give nothing.
            int mNumber = mRan.nextInt(mItemPercent);
            int mItemSpeed;

            switch (mNumber) {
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

                default:
                    // Same odds as in boom2_3.
                    if (mNumber < 100) {
                        mItemSpeed = mRan.nextInt(100);

                        if (mItemSpeed == 0) {
                            itemLocationSet(x, y, 3);
                        } else if ((mItemSpeed >= 1) && (mItemSpeed <= 40)) {
                            itemLocationSet(x, y, 1);
                        } else if ((mItemSpeed >= 41) && (mItemSpeed <= 49)) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int mItem) {
            // Uses the first free slot. When all 50 items are already drawn, the drop is lost.
            for (ItemDraw mItemD : mItemDraw) {
                if (!mItemD.getDrawCheck()) {
                    mItemD.setItemNumber(mItem);
                    mItemD.setXY(x, y);
                    mItemD.setDrawCheck(true);
                    break;
                }
            }
        }
    }
}
