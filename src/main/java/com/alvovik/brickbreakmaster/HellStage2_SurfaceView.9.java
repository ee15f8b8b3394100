package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ItemState mItemState = new ItemState();

    private Pad mPad;

    private Random mRan = new Random();

    private Boom1[] mBoom4 = new Boom1[100];

    private Skill3[] mSkill3;

    private HellStageEasyBoss mEasyBoss123;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private float mPadBottom;
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;
    private int mPadY_Location;
    private float mPadHalfHeight;
    private int mSkill2_Speed;
    private float mBossTop;
    private float mBossLeft;
    private float mBossRight;
    private float mBossBottom;
    private float mBallRadius;

    private boolean mSoundEffect;
    private boolean mSkill2_BossCollisionSwitch;
    private int mScreenHeight;
    private int mScreenWidth;
    private int mStateNumber;
    private Sound mSound;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // A top of exactly 0 is the pinned spot set below, so it never counts as still
                // rising.
                if (mPadTop > -1.0F && mPadTop != 0) {
                    // The pad climbs by mSkill2_Speed each frame, and the speed grows by 1 until a
                    // boss hit; from speed 0 it has risen 0+1+2+3+4 = 10 px after five frames.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();
                    if (mSkill2_BossCollisionSwitch) {
                        int count = 0;
                        // Every slot of mBoom4 must hold an object, since all 100 are read here.
                        for (Boom1 b : mBoom4) {
                            if (b.getCollisionCheck()) {
                                count += 1;
                            }
                        }
                        // The pad goes back to its saved place and the skill ends only once no
                        // Boom1 still reports a collision.
                        if (count == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            HellStage2_SurfaceView.this.skill2_End();
                        }
                    }
                    if (!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed += 1;
                    }
                } else {
                    if (!mSkill2_BossCollisionSwitch) {
                        // A top of exactly 0 is left out, so the sound, boom3 and speed reset
                        // happen only on the frame the pad first passes -1, not on every later
                        // frame.
                        if (mPadTop < -1.0F && mPadTop != 0) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }
                            boom3(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(0 + mPadHalfHeight * 2);
                        }
                        // The pad stays pinned at the top edge while it waits for the explosions
                        // to finish.
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                        int count = 0;
                        for (Boom1 b : mBoom4) {
                            if (b.getCollisionCheck()) {
                                count += 1;
                            }
                        }
                        if (count == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            HellStage2_SurfaceView.this.skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }


        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                // The speed flips only while the object moves toward the wall, so one that stays
                // past the edge for several frames does not turn back and forth.
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0) || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }
                if ((s.getTop() <= 0 && s.getSpeedY() < 0) || s.getBottom() >= mScreenHeight && s.getSpeedY() > 0) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                int current_upper_pad;
                // A larger multiplier lets a faster or longer pad catch an object that has already
                // sunk further past its top; with speedY 8 and the length-up item, the bottom may
                // be up to 80 px below the pad top.
                if (mItemState.getItemState_LengthUp()) {
                    current_upper_pad = 10;
                } else if(mPadY_Location != 0){
                    current_upper_pad = 3;
                } else {
                    current_upper_pad = 1;
                }

                // widen the catch window above the pad by a multiple of the vertical speed
                if (s.getBottom() >= mPadTop && s.getBottom() - s.getSpeedY() * current_upper_pad <= mPadTop && mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {
                    s.setSpeedY(-s.getSpeedY());

                    // Hits near the pad's left end push speedX left by a third of the ball radius,
                    // capped at -1.5 radius; with radius 12 that is a step of 4 and a cap of -18.
                    if (mPadLeft <= s.getRight() && mPad.getLeftSpeedSet() >= s.getX()) {
                        if (s.getSpeedX() > -mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() - mBallRadius / 3.0f);
                        } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                            s.setSpeedX(-mBallRadius * 3 / 2);
                        }
                    }


                    // This mirrors the left end, pushing right with the same step and cap.
                    if (mPadRight >= s.getLeft() && mPad.getRightSpeedSet() <= s.getX()) {
                        if (s.getSpeedX() < mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() + mBallRadius / 3.0f);
                        } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                            s.setSpeedX(mBallRadius * 3 / 2);
                        }
                    }

                }
            }
        }

        /**
         * Each side test needs the previous position (now minus speed) outside the boss edge and
         * the current one across it. A single frame can match more than one side, and each match
         * costs the boss one HP.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 s : mSkill3) {

                // collision detection (Top)
                if (s.getTop() - s.getSpeedY() > mBossBottom && s.getRight() > mBossLeft && s.getLeft() < mBossRight && (s.getTop() < mBossBottom && s.getBottom() > mBossBottom)) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        // Only states 1, 5 and 9 play a hit sound, picked from three at random.
                        // Any other state stays silent.
                        if (mStateNumber == 1) {
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 5) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 9) {
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    mEasyBoss123.minusHP();
                }

                // collision detection (Bottom)
                if (s.getBottom() - s.getSpeedY() < mBossTop && s.getRight() > mBossLeft && s.getLeft() < mBossRight && (s.getTop() < mBossTop && s.getBottom() > mBossTop)) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        if (mStateNumber == 1) {
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 5) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 9) {
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    mEasyBoss123.minusHP();
                }

                // collision detection (Right)
                if (s.getRight() - s.getSpeedX() < mBossLeft && s.getRight() > mBossLeft && s.getLeft() < mBossLeft && (s.getTop() < mBossBottom && s.getBottom() > mBossTop)) {
                    s.setSpeedX(-s.getSpeedX());

                    if (mSound != null) {
                        if (mStateNumber == 1) {
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 5) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 9) {
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    mEasyBoss123.minusHP();
                }

                // collision detection (Left)
                if (s.getLeft() - s.getSpeedX() > mBossRight && s.getRight() > mBossRight && s.getLeft() < mBossRight && (s.getTop() < mBossBottom && s.getBottom() > mBossTop)) {
                    s.setSpeedX(-s.getSpeedX());

                    if (mSound != null) {
                        if (mStateNumber == 1) {
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 5) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        } else if (mStateNumber == 9) {
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    mEasyBoss123.minusHP();

                }
            }
        }
    }
}
