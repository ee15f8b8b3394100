package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Sound mSound;
    private boolean mSoundEffect;

    private Random mRan = new Random();
    /**
     * Pool of burst effects reused by boom1, which scans it for entries whose collision check is
     * off.
     */
    private Boom1 mBoom1[] = new Boom1[150];
    private Skill1 mSkill1[];
    private Skill3 mSkill3[];

    private Pad mPad;                              // 패드 임시변수
    private float mPadLeft,mPadRight,mPadTop,mPadBottom;

    /*아이템*/
    private ItemState mItemState = new ItemState();     // 아이템 발동 상태 임시 변수

    private float mBallRadius;                       // 볼 반지름
    private Arrow mArrow[] = new Arrow[15];         // 아군(화살) 생성

    /**
     * Every slot must be filled before the game loop runs. The loops here read each element with
     * no null check.
     */
    private UFO mUFO[] = new UFO[10];                       // UFO
    private UFO_Attack mUFO_Attack[] = new UFO_Attack[20];  // 적군 공격 유닛 생성

    private boolean mSkill2_UFO_CollisionSwitch;
    private int mSkill2_Speed;

    private int mHP;


    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void checkUFO_Collision_Arrow() {
            for(Arrow arrow : mArrow) {
                if(arrow.getItemState_ArrowFire()) {
                    for (UFO ufo : mUFO) {
                        if(ufo.getSwitch()) {
                            // Edge tests run bottom, top, left, right, and the first match wins,
                            // so a corner overlap counts as a bottom or top hit. The blast is
                            // placed on the arrow's leading edge: its top when it crosses the
                            // UFO's bottom, its bottom when it crosses the top. An arrow lying
                            // wholly inside a UFO, crossing no edge, matches no branch.
                            if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                ufo.minusHP();
                                // Clearing the fire state is what stops this arrow from taking HP
                                // again on later frames.
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getTop() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getLeft() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getRight() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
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
         * Same four edge tests and blast placement as for arrows, applied to Skill1 objects whose
         * switch is on.
         */
        public void checkUFO_Collision_Skill1() {
            for(Skill1 skill : mSkill1) {
                if(skill.getSwitch()) {
                    for (UFO ufo : mUFO) {
                        if(ufo.getSwitch()) {
                            if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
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
            for(UFO ufo : mUFO) {
                if(ufo.getSwitch()) {
                    // The four edge tests cover a pad crossing a UFO edge. The last test, with the
                    // pad centre inside the UFO, catches a UFO that covers the pad so that no edge
                    // is crossed.
                    if ((mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getBottom())
                            || (mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight() && mPadTop < ufo.getTop() && mPadBottom > ufo.getTop())
                            || (mPadRight > ufo.getLeft() && mPadLeft < ufo.getLeft() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop())
                            || (mPadRight > ufo.getRight() && mPadLeft < ufo.getRight() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop())
                            || (mPad.getX() > ufo.getLeft() && mPad.getX() < ufo.getRight() && mPad.getY() > ufo.getTop() && mPad.getY() < ufo.getBottom())
                    ) {

                        // Once this flag is true, no UFO takes this hit again until something sets
                        // it back to false. Overlap on later frames then stays silent.
                        if(!mSkill2_UFO_CollisionSwitch) {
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
        public void checkUFO_Collision_Skill3() {
            for (Skill3 skill : mSkill3) {
                for (UFO ufo : mUFO) {
                    if(ufo.getSwitch()) {
                        // Skills with alpha set pass through UFOs untouched.
                        if(!skill.getAlpha()) {
                            // The skill's position is stepped back by three speed steps to find
                            // which side it came from. For example, top 100 and speedY -5 give
                            // 115. If the UFO's bottom is 110, it came from below, so speedY
                            // flips.
                            if ((skill.getTop() - (skill.getSpeedY() * 3)) > ufo.getBottom() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                                skill.setSpeedY(-skill.getSpeedY());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }
                                ufo.minusHP();
                            }
                            else if ((skill.getBottom() - (skill.getSpeedY() * 3)) < ufo.getTop() &&skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                                skill.setSpeedY(-skill.getSpeedY());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }
                                ufo.minusHP();
                            }
                            else if ((skill.getRight() - (skill.getSpeedX() * 3)) < ufo.getLeft() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                // A hit from the side flips only the horizontal speed. Top and
                                // bottom hits flip only the vertical speed.
                                skill.setSpeedX(-skill.getSpeedX());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }
                                ufo.minusHP();
                            }
                            else if ((skill.getLeft() - (skill.getSpeedX() * 3)) > ufo.getRight() && skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                skill.setSpeedX(-skill.getSpeedX());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }
                                ufo.minusHP();
                            }

                        }//== 알파 if
                    }
                }
            }
        }
        /**
         * UFO i owns attack slots 2i and 2i+1. That is why mUFO_Attack holds twice as many entries
         * as mUFO. Both attacks start at the UFO's x and radar top.
         */
        public void ufoAttackAction() {
            if(mUFO[0].getSwitch()) {
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
            }
            if(mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
            }
            if(mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
            }
            if(mUFO[3].getSwitch()) {
                mUFO[3].setCountAndXY();
                mUFO_Attack[6].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
                mUFO_Attack[7].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
            }
            if(mUFO[4].getSwitch()) {
                mUFO[4].setCountAndXY();
                mUFO_Attack[8].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
                mUFO_Attack[9].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
            }
            if(mUFO[5].getSwitch()) {
                mUFO[5].setCountAndXY();
                mUFO_Attack[10].setXY(mUFO[5].getX(), mUFO[5].getRadarTop());
                mUFO_Attack[11].setXY(mUFO[5].getX(), mUFO[5].getRadarTop());
            }
            if(mUFO[6].getSwitch()) {
                mUFO[6].setCountAndXY();
                mUFO_Attack[12].setXY(mUFO[6].getX(), mUFO[6].getRadarTop());
                mUFO_Attack[13].setXY(mUFO[6].getX(), mUFO[6].getRadarTop());
            }
            if(mUFO[7].getSwitch()) {
                mUFO[7].setCountAndXY();
                mUFO_Attack[14].setXY(mUFO[7].getX(), mUFO[7].getRadarTop());
                mUFO_Attack[15].setXY(mUFO[7].getX(), mUFO[7].getRadarTop());
            }
            if(mUFO[8].getSwitch()) {
                mUFO[8].setCountAndXY();
                mUFO_Attack[16].setXY(mUFO[8].getX(), mUFO[8].getRadarTop());
                mUFO_Attack[17].setXY(mUFO[8].getX(), mUFO[8].getRadarTop());
            }
            if(mUFO[9].getSwitch()) {
                mUFO[9].setCountAndXY();
                mUFO_Attack[18].setXY(mUFO[9].getX(), mUFO[9].getRadarTop());
                mUFO_Attack[19].setXY(mUFO[9].getX(), mUFO[9].getRadarTop());
            }

        }

        public void checkUFO_AttackCollision() {
            mItemState.getItemState_LengthUp();

            for(UFO_Attack attack : mUFO_Attack) {
                float dx = mPad.getX() - attack.getX();
                float dy = mPad.getY() - attack.getY();
                float distance = (float) Math.sqrt(dx * dx + dy * dy);

                // A hit is a circle test around the pad centre with radius three ball radii. For
                // example, a ball radius of 10 hits within 30 px.
                if(attack.getSwitch() && (mBallRadius * 3) > distance) {
                    // Each hit costs 3 HP. Nothing here keeps mHP from going below zero.
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());

                    // Switching the attack off means it hits only once, not on every frame it
                    // stays near the pad.
                    attack.setSwitch(false);
                }

            }
        }

        //== 충돌효과
        public void boom1(float x, float y, int direction, boolean soundSet) {    // 효과1
            // Sound and setItemPercent run only when soundSet is true. Visual bursts run either
            // way.
            if(soundSet) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            // Up to 15 idle Boom1 effects from the pool are started at one point. If fewer are
            // idle, only those start and no error occurs.
            int count = 0;    // 15개 이상 켜지면 멈춘다

            for (Boom1 bb : mBoom1) {
                if (!bb.getCollisionCheck()) {
                    bb.setLocationAndSpeedXY(x, y);
                    bb.setDirection(direction);
                    bb.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) break;
            }
        }

    }
}
