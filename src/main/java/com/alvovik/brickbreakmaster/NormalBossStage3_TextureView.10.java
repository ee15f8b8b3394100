package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/*
 * Handles collisions between the skill 3 projectiles and the boss's head and body:
 * each hit reverses the skill's direction, plays a hit sound and reduces the boss's hit points.
 */
public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mSoundEffect;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Tests each projectile against the four edges of the head, then of the body. These are
         * separate ifs, not else-if, so one projectile in one frame can hit a corner, or both head
         * and body, reversing both axes and dealing damage more than once.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // A hit from below counts only if the top, one step back (top minus speedY), lay
                // below the head's bottom edge and now straddles it. Example: bottom 110, top 105,
                // speedY -10 gives a previous top of 115, so the projectile bounces to +10.
                if (skill3.getTop() - skill3.getSpeedY() > mBossHeadBottom) {
                    if (skill3.getRight() > mBossHeadLeft
                            && skill3.getLeft() < mBossHeadRight
                            && skill3.getTop() < mBossHeadBottom
                            && skill3.getBottom() > mBossHeadBottom) {
                        // Checks further down read this flipped speed when they work out the
                        // previous position, so reordering the checks changes which edges register
                        // in the same pass.
                        skill3.setSpeedY(-skill3.getSpeedY());
                        // A null mSound only skips the sound; damage below is still applied. The
                        // random index is 0 to 2.
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        // Nothing here clamps the value, so mBossHP_Num can drop below zero.
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getBottom() - skill3.getSpeedY() < mBossHeadTop) {
                    if (skill3.getRight() > mBossHeadLeft
                            && skill3.getLeft() < mBossHeadRight
                            && skill3.getTop() < mBossHeadTop
                            && skill3.getBottom() > mBossHeadTop) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                // A side hit needs the right edge to cross the head's left edge, with any vertical
                // overlap across the full head height.
                if (skill3.getRight() - skill3.getSpeedX() < mBossHeadLeft) {
                    if (skill3.getRight() > mBossHeadLeft
                            && skill3.getLeft() < mBossHeadLeft
                            && skill3.getTop() < mBossHeadBottom
                            && skill3.getBottom() > mBossHeadTop) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getLeft() - skill3.getSpeedX() > mBossHeadRight) {
                    if (skill3.getRight() > mBossHeadRight
                            && skill3.getLeft() < mBossHeadRight
                            && skill3.getTop() < mBossHeadBottom
                            && skill3.getBottom() > mBossHeadTop) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                // These are the same four edge tests, made against the body rectangle.
                if (skill3.getTop() - skill3.getSpeedY() > mBossBodyBottom) {
                    if (skill3.getRight() > mBossBodyLeft
                            && skill3.getLeft() < mBossBodyRight
                            && skill3.getTop() < mBossBodyBottom
                            && skill3.getBottom() > mBossBodyBottom) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getBottom() - skill3.getSpeedY() < mBossBodyTop) {
                    if (skill3.getRight() > mBossBodyLeft
                            && skill3.getLeft() < mBossBodyRight
                            && skill3.getTop() < mBossBodyTop
                            && skill3.getBottom() > mBossBodyTop) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getRight() - skill3.getSpeedX() < mBossBodyLeft) {
                    if (skill3.getRight() > mBossBodyLeft
                            && skill3.getLeft() < mBossBodyLeft
                            && skill3.getTop() < mBossBodyBottom
                            && skill3.getBottom() > mBossBodyTop) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getLeft() - skill3.getSpeedX() > mBossBodyRight) {
                    if (skill3.getRight() > mBossBodyRight
                            && skill3.getLeft() < mBossBodyRight
                            && skill3.getTop() < mBossBodyBottom
                            && skill3.getBottom() > mBossBodyTop) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }
            }
        }
    }

    // field -------------------------------------//
    private Skill3[] mSkill3;

    private float mBossHeadRight;
    private float mBossHeadLeft;
    private float mBossHeadTop;
    private float mBossHeadBottom;

    private float mBossBodyRight;
    private float mBossBodyLeft;
    private float mBossBodyTop;
    private float mBossBodyBottom;

    private int mBossHP_Num;

    private Random mRan = new Random();

    // field -------------------------------------//

    private int mSkill3_Damage;

    private Sound mSound;

}
