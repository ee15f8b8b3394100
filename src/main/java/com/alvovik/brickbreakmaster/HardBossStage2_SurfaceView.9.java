package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Sound mSound;

    private boolean mSoundEffect;

    private float mBallRadius;

    private Pad mPad;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    private float mBossLeft_Left;
    private float mBossRight_Left;
    private float mBossTop_Left;
    private float mBossBottom_Left;

    private float mBossLeft_Right;
    private float mBossRight_Right;
    private float mBossTop_Right;
    private float mBossBottom_Right;

    private float mBossBottom;
    private float mBossTop;
    private float mBossLeft;
    private float mBossRight;

    private HardBoss2 mBoss;

    private int mBossHP_Num;

    /**
     * The array sizes are fixed. The collision loops walk every slot, so each slot must be filled
     * before they run.
     */
    private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];

    private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20];
    private HardBoss2_Attack2[] mBossAttack2_Right = new HardBoss2_Attack2[20];

    private HardBoss2_Attack3 mBossAttack3_Left;

    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;

    private Boom1[] mBoom4_Pad = new Boom1[100];

    private int mHP;

    private int mSkill2_Speed;
    private int mSkill2_Damage;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Called each frame while skill 2 is active. The pad touches the boss when it straddles
         * any of the four edges of the boss box, or when its centre lies inside the box. A pad
         * that fully covers the box still straddles the bottom edge. The cached mPad bound fields
         * must already hold this frame's values.
         */
        public void checkBossCollision_Skill2() {

            // When the boss switch is off, the boss is tested as two separate boxes, left and
            // right, instead of one.
            if (mBoss.getSwitch()) {

                if ((mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossBottom) ||
                        (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && mPadBottom > mBossTop) ||
                        (mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                        (mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                        (mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {

                    // This latch makes the sound, explosion and damage happen once per contact,
                    // not on every frame the pad stays overlapped. With mSkill2_Damage 5 and boss
                    // HP 12, HP becomes 7. Nothing here stops it going below zero.
                    if (mSkill2_BossCollisionSwitch != true) {

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3_Pad(mPad.getX(), mPadTop);

                        mSkill2_Speed = 0;

                        mBossHP_Num -= mSkill2_Damage;

                        mSkill2_BossCollisionSwitch = true;
                    }

                    // skill 2 ends once no pad explosion is still active
                    int BoomCount = 0;

                    // The loop reads every one of the 100 slots, so a null slot throws here.
                    for (Boom1 mBoom4 : mBoom4_Pad) {

                        if (mBoom4.getCollisionCheck()) {

                            BoomCount++;
                        }
                    }

                    // This end check only runs while the pad still overlaps the boss. When no pad
                    // explosion is active, the latch and skill flag clear and the pad's top and
                    // bottom return to their saved values.
                    if (BoomCount == 0) {

                        mSkill2_BossCollisionSwitch = false;

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        HardBossStage2_SurfaceView.this.skill2_End();
                    }
                }
            } else {

                if ((mPadRight > mBossLeft_Left && mPadLeft < mBossRight_Left && mPadTop < mBossBottom_Left && mPadBottom > mBossBottom_Left) ||
                        (mPadRight > mBossLeft_Left && mPadLeft < mBossRight_Left && mPadTop < mBossTop_Left && mPadBottom > mBossTop_Left) ||
                        (mPadRight > mBossLeft_Left && mPadLeft < mBossLeft_Left && mPadTop < mBossBottom_Left && mPadBottom > mBossTop_Left) ||
                        (mPadRight > mBossRight_Left && mPadLeft < mBossRight_Left && mPadTop < mBossBottom_Left && mPadBottom > mBossTop_Left) ||
                        (mPad.getX() > mBossLeft_Left && mPad.getX() < mBossRight_Left && mPad.getY() > mBossTop_Left && mPad.getY() < mBossBottom_Left)) {

                    if (mSkill2_BossCollisionSwitch != true) {

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3_Pad(mPad.getX(), mPadTop);

                        mSkill2_Speed = 0;

                        mBossHP_Num -= mSkill2_Damage;

                        mSkill2_BossCollisionSwitch = true;
                    }

                    int BoomCount = 0;

                    for (Boom1 mBoom4 : mBoom4_Pad) {

                        if (mBoom4.getCollisionCheck()) {

                            BoomCount++;
                        }
                    }

                    if (BoomCount == 0) {

                        mSkill2_BossCollisionSwitch = false;

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        HardBossStage2_SurfaceView.this.skill2_End();
                    }
                }

                if ((mPadRight > mBossLeft_Right && mPadLeft < mBossRight_Right && mPadTop < mBossBottom_Right && mPadBottom > mBossBottom_Right) ||
                        (mPadRight > mBossLeft_Right && mPadLeft < mBossRight_Right && mPadTop < mBossTop_Right && mPadBottom > mBossTop_Right) ||
                        (mPadRight > mBossLeft_Right && mPadLeft < mBossLeft_Right && mPadTop < mBossBottom_Right && mPadBottom > mBossTop_Right) ||
                        (mPadRight > mBossRight_Right && mPadLeft < mBossRight_Right && mPadTop < mBossBottom_Right && mPadBottom > mBossTop_Right) ||
                        (mPad.getX() > mBossLeft_Right && mPad.getX() < mBossRight_Right && mPad.getY() > mBossTop_Right && mPad.getY() < mBossBottom_Right)) {

                    // Both halves share one latch, so damage already applied by the left half is
                    // not applied again here while the latch stays set.
                    if (mSkill2_BossCollisionSwitch != true) {

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3_Pad(mPad.getX(), mPadTop);

                        mSkill2_Speed = 0;

                        mBossHP_Num -= mSkill2_Damage;

                        mSkill2_BossCollisionSwitch = true;
                    }

                    int BoomCount = 0;

                    for (Boom1 mBoom4 : mBoom4_Pad) {

                        if (mBoom4.getCollisionCheck()) {

                            BoomCount++;
                        }
                    }

                    if (BoomCount == 0) {

                        mSkill2_BossCollisionSwitch = false;

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        HardBossStage2_SurfaceView.this.skill2_End();
                    }
                }
            }
        }

        public void checkBossAttack1_Collision() {


            for ( HardBoss2_Attack1 mBossAttack1 : mBossAttack1 ) {

                float Boss_BallDX = mPad.getX() - mBossAttack1.getX();
                float Boss_BallDY = mPad.getY() - mBossAttack1.getY();
                // This is a point-to-point distance between centres. A projectile hits when its
                // centre is within three ball radii of the pad centre: radius 8 gives a reach of
                // 24.
                float Boss_BallDistance = (float) Math.sqrt((Boss_BallDX * Boss_BallDX + Boss_BallDY * Boss_BallDY));

                if (mBossAttack1.getSwitch() && (mBallRadius * 3 > Boss_BallDistance)) {

                    mHP -= 3;
                    mPad.setAlphaSwitch( true );
                    mPad.setAlphaIndex123(0);
                    boom2_2( mPad.getX(), mPad.getY() );
                    // Switching the projectile off after a hit means each one costs the pad at
                    // most 3 HP. mHP is not clamped, so it can drop below zero.
                    mBossAttack1.setSwitch(false);

                }
            }
        }

        public void checkBossAttack2_Collision() {


            for (HardBoss2_Attack2 mBossAttack2 : mBossAttack2_Left) {

                float Boss_BallDX = mPad.getX() - mBossAttack2.getX();
                float Boss_BallDY = mPad.getY() - mBossAttack2.getY();
                float Boss_BallDistance = (float) Math.sqrt((Boss_BallDX * Boss_BallDX + Boss_BallDY * Boss_BallDY));

                // This uses the same test with a reach of 2.5 ball radii: radius 8 gives 20. Both
                // the left and right arrays must be fully filled.
                if (mBossAttack2.getSwitch() && (mBallRadius * 2.5 > Boss_BallDistance)) {

                    mHP -= 3;
                    mPad.setAlphaSwitch( true );
                    mPad.setAlphaIndex123(0);
                    boom2_2( mPad.getX(), mPad.getY() );
                    mBossAttack2.setSwitch(false);

                }
            }

            for (HardBoss2_Attack2 mBossAttack2 : mBossAttack2_Right) {

                float Boss_BallDX = mPad.getX() - mBossAttack2.getX();
                float Boss_BallDY = mPad.getY() - mBossAttack2.getY();
                float Boss_BallDistance = (float) Math.sqrt((Boss_BallDX * Boss_BallDX + Boss_BallDY * Boss_BallDY));

                if (mBossAttack2.getSwitch() && (mBallRadius * 2.5 > Boss_BallDistance)) {

                    mHP -= 3;
                    mPad.setAlphaSwitch( true );
                    mPad.setAlphaIndex123(0);
                    boom2_2( mPad.getX(), mPad.getY() );
                    mBossAttack2.setSwitch(false);

                }
            }
        }

        /**
         * The attack has two strips, left and right, and each is tested on its own. The tests use
         * the pad's hit points rather than its outer edges, and edges that only touch still count
         * as overlap.
         */
        public void checkBossAttack3_LeftCollision() {

            if (mBossAttack3_Left.getSwitch() && mPad.getTop() <= mBossAttack3_Left.getAttackBottom_Left() && mPad.getBottom() >= mBossAttack3_Left.getAttackTop_Left() && mBossAttack3_Left.getAttackRight_Left() >= mPad.getLeftHitPoint() && mBossAttack3_Left.getAttackLeft_Left() <= mPad.getRightHitPoint()) {

                // Nothing switches the attack off here, so the pad loses 1 HP on every call while
                // it overlaps. Overlapping both strips costs 2 HP per call.
                mHP -= 1;
                mPad.setAlphaSwitch( true );
                mPad.setAlphaIndex123(0);
                boom2_2( mPad.getX(), mPad.getY() );
            }

            if (mBossAttack3_Left.getSwitch() && mPad.getTop() <= mBossAttack3_Left.getAttackBottom_Right() && mPad.getBottom() >= mBossAttack3_Left.getAttackTop_Right() && mBossAttack3_Left.getAttackRight_Right() >= mPad.getLeftHitPoint() && mBossAttack3_Left.getAttackLeft_Right() <= mPad.getRightHitPoint()) {

                mHP -= 1;
                mPad.setAlphaSwitch( true );
                mPad.setAlphaIndex123(0);
                boom2_2( mPad.getX(), mPad.getY() );
            }
        }

    }

}
