package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Entries start null and must all be filled before the checks or ufoAttackAction run, since
     * every element is dereferenced.
     */
    private UFO mUFO[] = new UFO[3];
    /**
     * Two attacks per UFO: UFO i owns attack slots 2i and 2i+1, so this length must stay twice
     * that of mUFO.
     */
    private UFO_Attack mUFO_Attack[] = new UFO_Attack[6];
    private Sound mSound;
    private boolean mSoundEffect;
    /**
     * Cached ball edges read by the collision checks. They must be refreshed before each check or
     * hits use stale bounds.
     */
    private float mBallTop, mBallBottom, mBallLeft, mBallRight;
    /**
     * Cached pad edges used by the skill 2 check.
     */
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    private Ball mBall;
    private ItemState mItemState = new ItemState();
    private Pad mPad;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1 mSkill1[];
    private Skill3 mSkill3[];
    private int mSkill2_Speed;
    private Random mRan = new Random();
    /**
     * Latch that limits a skill 2 charge to a single UFO hit.
     */
    private boolean mSkill2_UFO_CollisionSwitch;

    /**
     * This inner view reads and writes the activity's fields directly, so all checks share one
     * ball, pad and UFO state.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        // Handles the ball collisions; the side is chosen by looking back three speed steps
        public void checkUFO_Collision_Ball() {
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    if (!mItemState.getItemState_Meteor()) { /* when no meteor item */
                        // A true left term means the ball top, backed off three speed steps, lies
                        // below the UFO bottom, so the ball came from underneath. Example: bottom
                        // 200, top 195, speedY -4 gives 195 + 12 = 207 > 200, a bottom hit. With
                        // +4 it gives 183, so no bottom hit.
                        if (mBallTop - mBall.getSpeedY() * 3.0F > ufo.getBottom() && mBallRight > ufo.getLeft() && mBallLeft <
                            ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getBottom()) {
                            // The sides are tested in else-if order, so at most one side counts
                            // per UFO per call. A corner overlap matching both a vertical and a
                            // horizontal side flips only speedY.
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            ufo.minusHP();
                        } else if (mBallBottom - mBall.getSpeedY() * 3.0F < ufo.getTop() && mBallRight > ufo.getLeft() && mBallLeft <
                            ufo.getRight() && mBallTop < ufo.getTop() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            ufo.minusHP();
                        } else if (mBallRight - mBall.getSpeedX() * 3.0F < ufo.getLeft() && mBallRight > ufo.getLeft() && mBallLeft <
                            ufo.getLeft() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            ufo.minusHP();
                        } else if (mBallLeft - mBall.getSpeedX() * 3.0F > ufo.getRight() && mBallRight > ufo.getRight() && mBallLeft <
                            ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            ufo.minusHP();
                        }
                    } else { /* when meteor item is applied*/
                        // With the meteor item no speed is flipped, so the ball keeps going
                        // through. Nothing marks the UFO as already hit, so each call while they
                        // still overlap takes HP again.
                        if (mBall.getX() > ufo.getLeft() && mBall.getX() < ufo.getRight() && mBall.getY() > ufo.getTop() &&
                            mBall.getY() < ufo.getBottom()) { // ball centre inside the UFO
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        } else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() &&
                            mBallBottom > ufo.getBottom()) { // overlaps the bottom edge
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        } else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getTop() && mBallBottom > ufo.getTop()) {
                            // overlaps the top edge
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        } else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getLeft() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            // overlaps the left edge
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        } else if (mBallRight > ufo.getRight() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            // overlaps the right edge
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        }
                    }
                }
            }
        }

        // Handles arrow collisions, when arrow items are applied...
        public void checkUFO_Collision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (UFO ufo : mUFO) {
                        if (ufo.getSwitch()) {
                            if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() <
                                ufo.getBottom() && arrow.getBottom() > ufo.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                ufo.minusHP();
                                // Clearing the fire flag stops this arrow from matching on later
                                // calls. The remaining UFOs in this inner loop are still tested
                                // against it.
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() <
                                ufo.getTop() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getLeft() && arrow.getTop() <
                                ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getRight() && arrow.getLeft() < ufo.getRight() && arrow.getTop() <
                                ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        // Handles the monster collisions, when a skill 1 is applied...
        public void checkUFO_Collision_Skill1() {
            // mSkill1 is never assigned in this class, so it must be set before this runs or the
            // loop throws.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (UFO ufo : mUFO) {
                        if (ufo.getSwitch()) {
                            if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() <
                                ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                ufo.minusHP();
                                // The skill shot is switched off once it hits, so it deals damage
                                // only once across calls.
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() <
                                ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() <
                                ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() <
                                ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /* The pad, charged by skill 2, hits a monster: 10 damage is given and the skill 2 speed is set to 0. */
        public void checkUFO_Collision_Skill2() {
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    // && binds tighter than ||, so each line is a separate case: bottom, top, left
                    // or right edge overlap, or the pad centre inside the UFO.
                    if (mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getBottom() ||
                        mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight() && mPadTop < ufo.getTop() && mPadBottom > ufo.getTop() ||
                        mPadRight > ufo.getLeft() && mPadLeft < ufo.getLeft() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop() ||
                        mPadRight > ufo.getRight() && mPadLeft < ufo.getRight() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop() ||
                        mPad.getX() > ufo.getLeft() && mPad.getX() < ufo.getRight() && mPad.getY() > ufo.getTop() && mPad.getY() <
                            ufo.getBottom()) {
                        // The flag is set on the first hit and cleared nowhere here. Later UFOs in
                        // this loop, and later calls, do no damage until it is cleared.
                        if (!mSkill2_UFO_CollisionSwitch) { // It only hits once
                            if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                            boom3_Pad(ufo.getX(), mPadTop);
                            // Zero speed stops the charged pad where it struck.
                            mSkill2_Speed = 0;
                            // One skill 2 hit takes 10 HP, unlike the other checks which call
                            // minusHP.
                            ufo.minusHP_10();
                            mSkill2_UFO_CollisionSwitch = true; // this makes it hit only once
                        }
                    }
                }
            }
        }

        // Skill 3 balls bounce off the UFOs and damage them
        public void checkUFO_Collision_Skill3() {
            // mSkill3 must be assigned before this runs. Each skill 3 ball is tested against every
            // UFO, whatever the ball's switch state.
            for (Skill3 skill : mSkill3) {
                for (UFO ufo : mUFO) {
                    // Skill 3 balls whose alpha flag is set take no part in collisions.
                    if (ufo.getSwitch() && !skill.getAlpha()) {
                        // The same three-step look-back as the ball test picks which side was
                        // struck and which speed component flips.
                        if (skill.getTop() - skill.getSpeedY() * 3.0F > ufo.getBottom() && skill.getRight() > ufo.getLeft() &&
                            skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                            skill.setSpeedY(-skill.getSpeedY());
                            // nextInt(3) picks sound variant 0, 1 or 2.
                            if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getBottom() - skill.getSpeedY() * 3.0F < ufo.getTop() && skill.getRight() > ufo.getLeft() &&
                            skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedY(-skill.getSpeedY());
                            if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getRight() - skill.getSpeedX() * 3.0F < ufo.getLeft() && skill.getRight() > ufo.getLeft() &&
                            skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedX(-skill.getSpeedX());
                            if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getLeft() - skill.getSpeedX() * 3.0F > ufo.getRight() && skill.getRight() > ufo.getRight() &&
                            skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedX(-skill.getSpeedX());
                            if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        }
                    }
                }
            }
        }

        public void ufoAttackAction() {
            // each active UFO moves and places its two attacks at its radar
            if (mUFO[0].getSwitch()) {
                // The UFO moves first so its attacks are placed at the new position.
                mUFO[0].setCountAndXY();
                // Both attacks of a UFO start from the same point: its x and its radar top.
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
        }
    }
}
