package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Pad mPad;

    private ItemState mItemState = new ItemState();
    private Sound mSound;

    private Random mRan = new Random();
    private Skill3[] mSkill3;
    private Boom1[] mBoom4_Pad = new Boom1[100];

    private boolean mSoundEffect;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;

    private int mScreenWidth, mScreenHeight, mPadY_Location, mSkill2_Speed, mSkill3_Damage, mBossHP_Num;

    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    private float mBallRadius, mPadLeft, mPadRight, mPadTop, mPadBottom, mPadHalfHeight;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Only one skill runs per call. Skill 1 takes precedence, skill 2 runs only while its
         * switch is on, and skill 3 runs otherwise.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {

                // The pad is still climbing, and its speed grows by 1 each frame until a boss hit,
                // so the climb accelerates.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();

                    // After a boss hit, the pad stops accelerating. The skill ends only once no
                    // explosion in mBoom4_Pad still reports a collision, and then the pad returns
                    // to its saved position.
                    if (mSkill2_BossCollisionSwitch) {
                        int num = 0;

                        for (Boom1 boom1 : mBoom4_Pad) {
                            if (boom1.getCollisionCheck()) num++;
                        }
                        if (num == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            EasyBossStage2_TextureView.this.skill2_End();
                        }
                    }
                    if (!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else if (!mSkill2_BossCollisionSwitch) {

                    // The pad top has passed the screen top. Play the hit sound, explode at the
                    // pad's x on the top edge, and reset the speed.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3_Pad(mPad.getX(), 0);

                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);

                    }
                    // Keeps the pad pinned to the top edge at its normal height until the
                    // explosions finish.
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);


                    int num = 0;
                    for (Boom1 boom1 : mBoom4_Pad) {
                        if (boom1.getCollisionCheck()) num++;
                    }
                    if (num == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyBossStage2_TextureView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip) {
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBossCollision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {

                // Speed flips only when moving toward the wall, so a skill still overlapping the
                // edge next frame is not turned back into it.
                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)
                    skill.setSpeedX(-skill.getSpeedX());

                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)
                    skill.setSpeedY(-skill.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                // Number of frames of movement to look back when deciding whether the skill
                // crossed the pad top: 10 with LengthUp, 3 when mPadY_Location is non-zero,
                // otherwise 1. With speedY 8 and num 3, a bottom up to 24 px below the pad top
                // still counts as a hit.
                int num = (mItemState.getItemState_LengthUp()) ? 10 : mPadY_Location != 0 ? 3 : 1;

                if ((skill.getBottom() >= mPadTop) && skill.getBottom() - (skill.getSpeedY() * num) <= mPadTop
                        && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {

                    skill.setSpeedY(-skill.getSpeedY());

                    // A hit on the left part of the pad adds radius/3 of leftward speed while
                    // speedX is above -1.5 radius. A leftward speed faster than that is set to
                    // -1.5 radius. With radius 12, the steps are 4 and the limit is 18.
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {

                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {

                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));

                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {

                            skill.setSpeedX(-mBallRadius * 1.5f);

                        }
                    }
                    // Mirrors the left side, pushing right up to +1.5 radius.
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {

                        if (skill.getSpeedX() < mBallRadius * 1.5f) {

                            skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));

                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {

                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }

                }
            }
        }

        public void checkBossCollision_Skill3() {
            for (Skill3 skill: mSkill3) {
                // Each face test needs the position one step back (current minus speed) outside
                // that face and the current box straddling it, so only a crossing made in this
                // frame counts.
                if ((skill.getTop() - skill.getSpeedY() > mBossBottom)
                        && (skill.getRight() > mBossLeft)
                        && (skill.getLeft() < mBossRight)
                        && (skill.getTop() < mBossBottom)
                        && (skill.getBottom() > mBossBottom)) {

                    skill.setSpeedY(-skill.getSpeedY());
                    if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    // Every face that is hit deducts mSkill3_Damage, so crossing a corner can
                    // deduct twice in one frame and flip both axes.
                    mBossHP_Num -= mSkill3_Damage;
                }
                if ((skill.getBottom() - skill.getSpeedY() < mBossTop)
                        && (skill.getRight() > mBossLeft)
                        && (skill.getLeft() < mBossRight)
                        && (skill.getTop() < mBossTop)
                        && (skill.getBottom() > mBossTop)) {

                    skill.setSpeedY(-skill.getSpeedY());
                    if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }

                if ((skill.getRight() - skill.getSpeedX() < mBossLeft)
                        && (skill.getRight() > mBossLeft)
                        && (skill.getLeft() < mBossLeft)
                        && (skill.getTop() < mBossBottom)
                        && (skill.getBottom() > mBossTop)) {

                    skill.setSpeedX(-skill.getSpeedX());
                    if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }

                if ((skill.getLeft() - skill.getSpeedX() > mBossRight)
                        && (skill.getRight() > mBossRight)
                        && (skill.getLeft() < mBossRight)
                        && (skill.getTop() < mBossBottom)
                        && (skill.getBottom() > mBossTop)) {

                    skill.setSpeedX(-skill.getSpeedX());
                    if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }

    }
}
