package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Activity for the second hell stage. Collision and effect logic lives in the inner GameView,
 * which reads and writes these fields directly.
 */
public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Selects the boss variant. 1, 5 and 9 each pick their own hit sound and attack-collision
     * rule; any other value skips boss-attack checks entirely.
     */
    private int mStateNumber;

    private int mHP;
    private int mSkill2_Speed;

    private float mBallRadius;

    /**
     * The ball, pad and boss edge fields must hold the current frame's bounds before any collision
     * check runs. Y grows downward, so Top is less than Bottom.
     */
    private float mBallTop;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRight;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private float mBossBottom;

    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;


    private Random mRan = new Random();

    private Ball mBall;
    private Sound mSound;
    private Pad mPad;
    /**
     * Fixed-size pools. Every slot must be filled before the for-each loops below run, or they
     * throw on a null element.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;

    private boolean mSoundEffect;

    private HellStageEasyBoss mEasyBoss123;
    private HellStageEasyBossAttack[] mEasyBossAttack123 = new HellStageEasyBossAttack[30];

    private int mMeteorBoomCount;

    /**
     * Boom1 effects are drawn from this pool 15 at a time, so 150 slots cover 10 overlapping hits.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom4 = new Boom1[100];

    private ItemState mItemState = new ItemState();




    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * In normal mode the ball bounces off the boss only when it crosses an edge in this frame.
         * Subtracting the speed gives the previous position, and that previous position must lie
         * outside the edge. Without this, a ball sitting inside the box would flip direction every
         * frame and jitter.
         */
        public void checkBossCollision_Ball() {
            if (mItemState.getItemState_Meteor() == false) {
                // Each side block reads the speed after any flip made by an earlier block in this
                // call. A corner hit can therefore reverse both axes, and each reversal deals one
                // HP through boom1.
                if (mBallTop - mBall.getSpeedY() > mBossBottom) {
                    if (mBallRight > mBossLeft) {
                        if (mBallLeft < mBossRight) {
                            if (mBallTop < mBossBottom) {
                                if (mBallBottom > mBossBottom) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                    if (mItemState.getItemState_SizeUp() == false)
                                        boom1(mBall.getX(),mBallTop, 5, true);
                                    else
                                        boom1(mBall.getX(), mBallTop, 5, true);
                                }
                            }
                        }
                    }
                }
                if (mBallBottom - mBall.getSpeedY() < mBossTop) {
                    if (mBallRight > mBossLeft) {
                        if (mBallLeft < mBossRight) {
                            if (mBallTop < mBossTop) {
                                if (mBallBottom > mBossTop) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                    if (mItemState.getItemState_SizeUp() == false)
                                        boom1(mBall.getX(), mBallBottom, 5, true);
                                    else
                                        boom1(mBall.getX(), mBallBottom, 5, true);
                                }
                            }
                        }
                    }
                }
                if (mBallRight - mBall.getSpeedX() < mBossLeft) {
                    if (mBallRight > mBossLeft) {
                        if (mBallLeft < mBossLeft) {
                            if (mBallTop < mBossBottom) {
                                if (mBallBottom > mBossTop) {
                                    mBall.setSpeedX(-mBall.getSpeedX());
                                    if (mItemState.getItemState_SizeUp() == false)
                                        boom1(mBallRight, mBall.getY(), 5, true);
                                    else
                                        boom1(mBallRight, mBall.getY(), 5, true);
                                }
                            }
                        }
                    }
                }
                if (mBallLeft - mBall.getSpeedX() > mBossRight) {
                    if (mBallRight > mBossRight) {
                        if (mBallLeft < mBossRight) {
                            if (mBallTop < mBossBottom) {
                                if (mBallBottom > mBossTop) {
                                    mBall.setSpeedX(-mBall.getSpeedX());
                                    if (mItemState.getItemState_SizeUp() == false)
                                        boom1(mBallLeft, mBall.getY(), 5, true);
                                    else
                                        boom1(mBallLeft, mBall.getY(), 5, true);
                                }
                            }
                        }
                    }
                }
            }
            else {
                // 메테오 아이템 사용 중일 때는 공이 보스와 겹치기만 해도 데미지를 준다.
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
                    mEasyBoss123.minusHP();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Arrows have no previous-position test. The later blocks do not re-check the fire flag,
         * so an arrow straddling two boss edges triggers boom1, and its damage, once per edge.
         */
        public void checkBossCollision_Arrow() {
            for (Arrow arrows : mArrow) {
                if (arrows.getItemState_ArrowFire()) {
                    if (arrows.getRight() > mBossLeft) {
                        if (arrows.getLeft() < mBossRight) {
                            if (arrows.getTop() < mBossBottom) {
                                if (arrows.getBottom() > mBossBottom) {
                                    boom1(arrows.getX(), arrows.getTop(), 5, true);
                                    arrows.setItemState_ArrowFire(false);
                                }
                            }
                        }
                    }
                    if (arrows.getRight() > mBossLeft) {
                        if (arrows.getLeft() < mBossRight) {
                            if (arrows.getTop() < mBossTop) {
                                if (arrows.getBottom() > mBossTop) {
                                    boom1(arrows.getX(), arrows.getBottom(), 5, true);
                                    arrows.setItemState_ArrowFire(false);
                                }
                            }
                        }
                    }
                    if (arrows.getRight() > mBossLeft) {
                        if (arrows.getLeft() < mBossLeft) {
                            if (arrows.getTop() < mBossBottom) {
                                if (arrows.getBottom() > mBossTop) {
                                    boom1(arrows.getRight(), arrows.getY(), 5, true);
                                    arrows.setItemState_ArrowFire(false);
                                }
                            }
                        }
                    }
                    if (arrows.getRight() > mBossRight) {
                        if (arrows.getLeft() < mBossRight) {
                            if (arrows.getTop() < mBossBottom) {
                                if (arrows.getBottom() > mBossTop) {
                                    boom1(arrows.getLeft(), arrows.getY(), 5, true);
                                    arrows.setItemState_ArrowFire(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same edge tests as arrows, applied to active Skill1 projectiles.
         */
        public void checkBossCollision_Skill1() {
            for (Skill1 skill1s : mSkill1) {
                if (skill1s.getSwitch()) {
                    if (skill1s.getRight() > mBossLeft) {
                        if (skill1s.getLeft() < mBossRight) {
                            if (skill1s.getTop() < mBossBottom) {
                                if (skill1s.getBottom() > mBossBottom) {
                                    boom1(skill1s.getX(), skill1s.getTop(), 5, true);
                                    skill1s.setSwitch(false);
                                }
                            }
                        }
                    }
                    if (skill1s.getRight() > mBossLeft) {
                        if (skill1s.getLeft() < mBossRight) {
                            if (skill1s.getTop() < mBossTop) {
                                if (skill1s.getBottom() > mBossTop) {
                                    boom1(skill1s.getX(), skill1s.getBottom(), 5, true);
                                    skill1s.setSwitch(false);
                                }
                            }
                        }
                    }
                    if (skill1s.getRight() > mBossLeft) {
                        if (skill1s.getLeft() < mBossLeft) {
                            if (skill1s.getTop() < mBossBottom) {
                                if (skill1s.getBottom() > mBossTop) {
                                    boom1(skill1s.getRight(), skill1s.getY(), 5, true);
                                    skill1s.setSwitch(false);
                                }
                            }
                        }
                    }
                    if (skill1s.getRight() > mBossRight) {
                        if (skill1s.getLeft() < mBossRight) {
                            if (skill1s.getTop() < mBossBottom) {
                                if (skill1s.getBottom() > mBossTop) {
                                    boom1(skill1s.getLeft(), skill1s.getY(), 5, true);
                                    skill1s.setSwitch(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * The pad counts as touching when it straddles any boss edge or its centre is inside the
         * boss.
         */
        public void checkBossCollision_Skill2() {
            if ((mPadRight > mBossLeft && mPadLeft < mBossRight
                    && mPadTop < mBossBottom && mPadBottom > mBossBottom)
                    || (mPadRight > mBossLeft && mPadLeft < mBossRight
                    && mPadTop < mBossTop && mPadBottom > mBossTop)
                    || (mPadRight > mBossLeft && mPadLeft < mBossLeft
                    && mPadTop < mBossBottom && mPadBottom > mBossTop)
                    || (mPadRight > mBossRight && mPadLeft < mBossRight
                    && mPadTop < mBossBottom && mPadBottom > mBossTop)
                    || (mPad.getX() > mBossLeft && mPad.getX() < mBossRight
                    && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {
                // This latch makes the 50-HP hit, sound and stop apply once per contact rather
                // than once per frame.
                if (mSkill2_BossCollisionSwitch == false) {
                    if (mSound != null)
                        mSound.skill2_CollisionSound(mSoundEffect);
                    boom3(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mEasyBoss123.minusHP_50();
                    mSkill2_BossCollisionSwitch = true;
                }
                // The skill ends on the first call in which no mBoom4 effect is active. Because
                // this check sits inside the overlap test, it only runs while the pad still
                // touches the boss.
                int count = 0;
                for (Boom1 boom : mBoom4) {
                    if (boom.getCollisionCheck())
                        count++;
                }
                if (count == 0) {
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    skill2_End();
                }
            }

        }

        /**
         * Attack hits only when its bottom crossed the pad top within the last step of speedY *
         * temp. LengthUp triples that window. For example, with speedY 10 and pad top 100, an
         * attack bottom at 125 misses normally (125 - 10 = 115 > 100) but hits with LengthUp (125
         * - 30 = 95 <= 100).
         */
        public void checkBossAttack_Collision() {
            int temp = 1;
            if (mItemState.getItemState_LengthUp())
                temp = 3;
            // Bosses 1 and 9 use horizontal overlap with the pad hit points and cost 3 HP.
            if ((mStateNumber == 1) || (mStateNumber == 9)) {
                for (HellStageEasyBossAttack easyBossAttack123s : mEasyBossAttack123) {
                    if (easyBossAttack123s.getSwitch()) {
                        if (easyBossAttack123s.getBottom() >= mPadTop) {
                            if (easyBossAttack123s.getBottom() - (easyBossAttack123s.getSpeedY() * temp) <= mPadTop) {
                                if (easyBossAttack123s.getRight() >= mPad.getLeftHitPoint()) {
                                    if (easyBossAttack123s.getLeft() <= mPad.getRightHitPoint()) {
                                        mHP -= 3;
                                        mPad.setAlphaSwitch(true);
                                        mPad.setAlphaIndex123(0);
                                        boom2_2(mPad.getX(), mPad.getY());
                                        easyBossAttack123s.setSwitch(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if (mStateNumber == 5) {
                // Boss 5 uses distance to the pad centre instead, within 6.5 ball radii. For
                // example, radius 10 gives a 65 px range, and a hit costs 1 HP.
                for (HellStageEasyBossAttack easyBossAttack123s : mEasyBossAttack123) {
                    float cX = mPad.getX() - easyBossAttack123s.getX();
                    float cY = mPad.getY() - easyBossAttack123s.getY();
                    float distance = (float) Math.sqrt((cX * cX) + (cY * cY));
                    if (easyBossAttack123s.getSwitch()) {
                        if ((mBallRadius * 6.5f) > distance) {
                            if (easyBossAttack123s.getBottom() >= mPadTop) {
                                if (easyBossAttack123s.getBottom() - (easyBossAttack123s.getSpeedY() * temp) <= mPadTop) {
                                    mHP -= 1;
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    boom2_2(mPad.getX(), mPad.getY());
                                    easyBossAttack123s.setSwitch(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * When searchItem is true, the hit damages the boss, plays the stage's hit sound (one of
         * three variants) and rolls an item drop at the hit point. Then up to 15 idle Boom1
         * effects start from (x, y). If the pool has fewer free slots, fewer are shown, but the
         * damage still applies.
         */
        public void boom1(float x, float y, int dire, boolean searchItem) {
            int count = 0;

            if (searchItem) {
                mEasyBoss123.minusHP();
                if(mSound != null) {
                    if (mStateNumber == 1)
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    else if (mStateNumber == 5)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    else if (mStateNumber == 9)
                        mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(dire);
                    boom.setCollisionCheck(true);
                    count++;
                }
                // The count is tested after every slot, so the loop stops as soon as the 15th
                // effect is started.
                if (count >= 15)
                    break;
            }
        }

        /**
         * The sound plays only when the counter is 0, and the counter cycles 0 to 9. Continuous
         * meteor contact therefore sounds once every 10 calls, while every call still rolls an
         * item drop.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            // Only one Boom2 is started per call. If all 50 are busy, none is shown.
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

    }

}
