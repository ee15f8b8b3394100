package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage1_3_SurfaceView
    extends AppCompatActivity
    implements methodZip, RewardedVideoAdListener {

    // 유에프오 클래스
    private UFO[] mUFO = new UFO[5];
    /**
     * Two attack slots per UFO, indexed 2i and 2i+1 in ufoAttackAction.
     */
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[10];

    // 폭발 이미지 클래스
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10]; // 유에프오 공격이 패드에 닿은 경우에 나타나는 구형 효과
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[100];
    private int mMeteorBoomCount;

    // 스킬 1 클래스
    private Skill1[] mSkill1;

    // 스킬 2
    private int mSkill2_Speed;
    private boolean mSkill2_UFO_CollisionSwitch;

    // 스킬 3 클래스
    private Skill3[] mSkill3;

    // 아이템 클래스
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    // 화살 객체
    private Arrow[] mArrow = new Arrow[15];

    // 체력
    private int mHP;

    // 패드
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mBallRadius;

    // 사운드 객체
    private Sound mSound;
    private boolean mSoundEffect;

    // 유에프오 공격 랜덤변수, 아이템 랜덤 변수
    private Random mRan = new Random();
    /**
     * Upper bound for the first roll in setItemPercent. It must be positive.
     */
    private int mItemPercent;

    //
    // ***** 뷰 클래스 *****

    class GameView extends SurfaceView
        implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        /**
         * A hit costs the UFO one HP and turns the arrow off.
         */
        public void checkUFO_Collision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (UFO ufo : mUFO) {
                        if (ufo.getSwitch()) {
                            // Branches are tried in order bottom, top, left, right, so one pair
                            // gives at most one hit per pass. The burst is placed on the edge the
                            // arrow crossed.
                            if (arrow.getRight() > ufo.getLeft()
                                && arrow.getLeft() < ufo.getRight()
                                && arrow.getTop() < ufo.getBottom()
                                && arrow.getBottom() > ufo.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft()
                                && arrow.getLeft() < ufo.getRight()
                                && arrow.getTop() < ufo.getTop()
                                && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft()
                                && arrow.getLeft() < ufo.getLeft()
                                && arrow.getTop() < ufo.getBottom()
                                && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getRight()
                                && arrow.getLeft() < ufo.getRight()
                                && arrow.getTop() < ufo.getBottom()
                                && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same edge tests as for arrows, but turning off the Skill1 shot.
         */
        public void checkUFO_Collision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (UFO ufo : mUFO) {
                        if (ufo.getSwitch()) {
                            if (skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getTop()
                                && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getLeft()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getRight()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkUFO_Collision_Skill2() {
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    // The first four clauses are the edge overlaps. The last one also counts the
                    // pad centre lying inside the UFO.
                    if ((mPadRight > ufo.getLeft()
                        && mPadLeft < ufo.getRight()
                        && mPadTop < ufo.getBottom()
                        && mPadBottom > ufo.getBottom())
                        || (mPadRight > ufo.getLeft()
                        && mPadLeft < ufo.getRight()
                        && mPadTop < ufo.getTop()
                        && mPadBottom > ufo.getTop())
                        || (mPadRight > ufo.getLeft()
                        && mPadLeft < ufo.getLeft()
                        && mPadTop < ufo.getBottom()
                        && mPadBottom > ufo.getTop())
                        || (mPadRight > ufo.getRight()
                        && mPadLeft < ufo.getRight()
                        && mPadTop < ufo.getBottom()
                        && mPadBottom > ufo.getTop())
                        || (mPad.getX() > ufo.getLeft()
                        && mPad.getX() < ufo.getRight()
                        && mPad.getY() > ufo.getTop()
                        && mPad.getY() < ufo.getBottom())) {

                        // This latch lets a skill2 contact hit only once. It is set here and never
                        // cleared in this method, so later overlaps do no more damage until
                        // something else resets it.
                        if (!mSkill2_UFO_CollisionSwitch) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }

                            boom3_Pad(ufo.getX(), mPadTop);
                            mSkill2_Speed = 0;
                            ufo.minusHP_10();
                            mSkill2_UFO_CollisionSwitch = true;
                        }
                    }
                }
            }
        }

        /**
         * Skill3 bounces off UFOs instead of vanishing, so each side hit costs the UFO one HP and
         * reverses one speed component.
         */
        public void checkUFO_Collision_Skill3() {
            for (Skill3 skill : mSkill3) {
                for (UFO ufo : mUFO) {
                    if (ufo.getSwitch()) {
                        if (!skill.getAlpha()) {
                            // The edge is judged by where the skill was three speed steps ago. Top
                            // minus 3 × speedY still below the UFO's bottom means it came in from
                            // below, so only the Y speed flips. The other branches do the same for
                            // the top, left and right edges.
                            if (skill.getTop()-(skill.getSpeedY()*3.0F) > ufo.getBottom()
                                && skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getBottom()) {

                                skill.setSpeedY(-skill.getSpeedY());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }

                                ufo.minusHP();
                            } else if (skill.getBottom()-(skill.getSpeedY()*3.0F) < ufo.getTop()
                                && skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getTop()
                                && skill.getBottom() > ufo.getTop()) {

                                skill.setSpeedY(-skill.getSpeedY());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }

                                ufo.minusHP();
                            } else if (skill.getRight()-(skill.getSpeedX()*3.0F) < ufo.getLeft()
                                && skill.getRight() > ufo.getLeft()
                                && skill.getLeft() < ufo.getLeft()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getTop()) {

                                skill.setSpeedX(-skill.getSpeedX());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }

                                ufo.minusHP();
                            } else if (skill.getLeft()-(skill.getSpeedX()*3.0F) > ufo.getRight()
                                && skill.getRight() > ufo.getRight()
                                && skill.getLeft() < ufo.getRight()
                                && skill.getTop() < ufo.getBottom()
                                && skill.getBottom() > ufo.getTop()) {

                                skill.setSpeedX(-skill.getSpeedX());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }

                                ufo.minusHP();
                            }

                        }
                    }
                }
            }
        }

        /**
         * UFO i owns attack slots 2i and 2i+1, with both shots starting at its radar top. That
         * needs mUFO to hold 5 and mUFO_Attack to hold 10.
         */
        public void ufoAttackAction() {
            if (mUFO[0].getSwitch()) {
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
            }

            if (mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
            }

            if (mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
            }

            if (mUFO[3].getSwitch()) {
                mUFO[3].setCountAndXY();
                mUFO_Attack[6].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
                mUFO_Attack[7].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
            }

            if (mUFO[4].getSwitch()) {
                mUFO[4].setCountAndXY();
                mUFO_Attack[8].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
                mUFO_Attack[9].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
            }
        }

        public void checkUFO_AttackCollision() {
            mItemState.getItemState_LengthUp();
            for (UFO_Attack ufo : mUFO_Attack) {
                float length_x = mPad.getX()-ufo.getX();
                float length_y = mPad.getY()-ufo.getY();

                float length = (float) Math.sqrt(
                    (length_x*length_x)
                        + (length_y*length_y));

                // A shot counts as a hit within four ball radii of the pad centre. A radius of 10
                // gives a 40 px reach. The distance is worked out for every shot, but only active
                // ones count.
                if (ufo.getSwitch() && (mBallRadius*4.0F) > length) {
                    // Each hit costs 3 HP. Nothing here keeps mHP from going below zero.
                    mHP = mHP-3;
                    mPad.setAlphaSwitch(true);
                    // Index 0 restarts the pad's alpha effect from its first step.
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    // Turning the shot off keeps it from hitting again on the next frames.
                    ufo.setSwitch(false);
                }
            }
        }

        /**
         * Claims up to 15 free Boom1 slots. With 150 slots, 10 full bursts can play at once. When
         * sound is true the call also rolls for an item drop, so silent bursts never drop items.
         */
        public void boom1(float x, float y, int direction, boolean sound) {
            int tick = 0;
            if(sound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            // 한 번에 최대 15개의 폭발 효과를 띄움
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    tick++;
                }
                // Checked after every slot, free or not, so the loop stops as soon as 15 slots are
                // claimed.
                if (tick >= 15) {
                    break;
                }
            }
        }

        /**
         * Shows one Boom2 per call and rolls for an item every time.
         */
        public void boom2_1(float x, float y) {
            // The sound plays only when the counter is 0, which is the first of every 10 calls.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }

            setItemPercent(x, y);

            for (Boom2 boom2_1 : mBoom2) {
                if (!boom2_1.getCollisionCheck()) {
                    boom2_1.setXY(x, y);
                    boom2_1.setCollisionCheck(true);
                    break;
                }
            }

            // 소리는 10번에 한 번만 재생
            mMeteorBoomCount++;

            // The counter cycles 0 to 9.
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * The pad-hit sound always plays. The orb is shown only if one of the 10 mBoom3 slots is
         * free.
         */
        public void boom2_2(float x, float y) {

            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom2_2 : mBoom3) {
                if (!boom2_2.getCollisionCheck()) {
                    boom2_2.setXY(x, y);
                    boom2_2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Has no cap: every free slot of the 100 in mBoom4_Pad is claimed, each with a random
         * direction from 1 to 5 (nextInt(5)+1).
         */
        public void boom3_Pad(float x, float y) {
            for (Boom1 boom1_2 : mBoom4_Pad) {
                if (!boom1_2.getCollisionCheck()) {
                    boom1_2.setLocationAndSpeedXY(x, y);
                    boom1_2.setDirection(mRan.nextInt(5)+1);
                    boom1_2.setCollisionCheck(true);
                }
            }
        }

        /**
         * Claims up to 20 free slots, all with direction 5. The count is checked only after a
         * claim, so busy slots don't count toward the 20.
         */
        public void boom3_UFO(float x, float y) {
            int count = 0;
            for (Boom1 boom1_2 : mBoom4_UFO) {
                if (!boom1_2.getCollisionCheck()) {
                    boom1_2.setLocationAndSpeedXY(x, y);
                    boom1_2.setDirection(5);
                    boom1_2.setCollisionCheck(true);
                    count++;

                    if (count >= 20) {
                        break;
                    }
                }
            }
        }

        /**
         * Rolls for an item drop. mItemPercent must be positive, since Random.nextInt throws on
         * zero or less, and above 25, or the higher special items can never come up. Rolls 5, 10,
         * 15, 20 and 25 give items 4 to 8, each with odds of 1/mItemPercent.
         */
        public void setItemPercent(float x, float y) {
            int chance = mRan.nextInt(mItemPercent);
            switch (chance) {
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
                    // Every other roll below 100 gets a second roll. With mItemPercent = 1000 that
                    // is 95 of 1000 rolls. Below 100, every non-special roll goes on to the second
                    // roll.
                    if (chance < 100) {
                        // Out of 30: 0 gives item 3 (1/30), 1 to 3 give item 1 (3/30), 4 to 9 give
                        // item 2 (6/30), and 10 to 29 drop nothing (20/30).
                        int percent = mRan.nextInt(30);
                        switch (percent) {

                            case 0:
                                itemLocationSet(x, y, 3);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                itemLocationSet(x, y, 1);
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                itemLocationSet(x, y, 2);
                                break;
                        }
                    }
            }
        }

        /**
         * Uses the first free ItemDraw of the 50. If all are busy, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int num) {
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(num);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }
    }
}
