/*
 * Loads a fixed set of raw audio clips into one SoundPool when the object is built, then offers
 * one play method per game event. Every play method checks two things: that the pool has not been
 * released, and that the caller's enableSound flag is true. So the sound on/off setting is held by
 * the caller and passed in on each call. Methods that take an int index pick one of several
 * preloaded variants, and an index with no matching case plays nothing. After release() clears the
 * pool, every play method does nothing.
 */
package com.alvovik.brickbreakmaster;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Owns the SoundPool and the sound IDs it hands back. Callers keep one instance, call the play
 * methods during gameplay, and call release() when they are done with sound.
 */
public class Sound {

    /**
     * The pool can mix up to 100 streams at once on the music audio stream. Methods that start
     * several streams per call, such as bossDashCollisionPad with six, use up more of that budget.
     */
    private SoundPool mSP = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);

    /**
     * Each of these ints is a sound ID returned by mSP.load and is only meaningful for this pool
     * instance. The same ID can be played many times, and each play starts a separate stream.
     */
    private int mLayABlockOrBossHpSound;

    private int mDefaultHitSound0;
    private int mDefaultHitSound1;
    private int mDefaultHitSound2;

    private int mItemEatSound0;
    private int mMeteorHitSound0;
    private int mMeteorHitSound1;
    private int mPushSound0;
    private int mOtherSound1;
    private int mArrowFireSound;
    private int mBossStageStartSound;
    private int mBossDeathSound0;
    private int mBossDeathSound1;
    private int mBossDeathSound2;
    private int mOtherSound4;
    private int mAlphaSound;
    private int mItemEatSound1;
    private int mEasyBoss1HitSound0;
    private int mEasyBoss1HitSound1;
    private int mEasyBoss1HitSound2;
    private int mPushSound1;
    private int mPushSound2;
    private int mBallDeathSound;
    private int mPadOrWallCollisionSound;
    private int mPadHitSound;
    private int mBossDashBottomSound;
    private int mFirstRunSound;
    private int mEquipSound;
    private int mSkill2CollisionSound;
    private int mUfoAntennaSound;
    private int mUfoRadarSound;
    private int mSkill2SoundEffect;
    private int mEasyBoss3HitSound0;
    private int mEasyBoss3HitSound1;
    private int mEasyBoss3HitSound2;
    private int mBoss4AttackSound0;
    private int mBoss4AttackSound1;
    private int mBossMissileFireSound;
    private int mMissilePadHitSound0;
    private int mMissilePadHitSound1;
    private int mMissilePadHitSound2;
    private int mBossAttackSound0;
    private int mBossAttackSound1;
    private int mBossAttackSound2;
    private int mBoss5MovingSound;
    private int mNormalBoss3AppearSound;
    private int mNormalBoss3FireSound;
    private int mEasyBossAngrySound;
    private int mNormalBoss3LaserSound;
    private int mNormalBoss3GunReadySound;
    private int mNormalBoss3MissileReadySound;
    private int mNormalBoss3BoomSound;
    private int mNormalBoss3MissileFireSound;
    private int mHardBoss1MovingSound0;
    private int mHardBoss1MovingSound1;
    private int mHardBoss1MovingSound2;
    private int mHardBoss1AttackSound;
    private int mWorldMoveSound;
    private int mHardBoss3AttackSound;

    /**
     * Every clip is loaded here, in the constructor, so all IDs exist before any play method runs.
     * SoundPool decodes clips asynchronously, so a play issued before a clip has finished loading
     * produces no sound.
     */
    public Sound(Context context) {
        // Each load passes a priority of 1. The priority that matters at playback is the fourth
        // argument of play, which is 0 everywhere in this class.
        mLayABlockOrBossHpSound = mSP.load(context, R.raw.shoot03, 1);
        mDefaultHitSound0 = mSP.load(context, R.raw.hit_p00_a, 1);
        mDefaultHitSound1 = mSP.load(context, R.raw.hit_p04, 1);
        mDefaultHitSound2 = mSP.load(context, R.raw.hit_p07, 1);
        mItemEatSound0 = mSP.load(context, R.raw.power39, 1);
        mMeteorHitSound0 = mSP.load(context, R.raw.fire00, 1);
        mMeteorHitSound1 = mSP.load(context, R.raw.fire01, 1);
        mPushSound0 = mSP.load(context, R.raw.push51_b, 1);
        mOtherSound1 = mSP.load(context, R.raw.intro, 1);
        mArrowFireSound = mSP.load(context, R.raw.swing00, 1);
        mBossStageStartSound = mSP.load(context, R.raw.alarm01, 1);
        mBossDeathSound0 = mSP.load(context, R.raw.bom19_a, 1);
        mBossDeathSound1 = mSP.load(context, R.raw.bom32, 1);
        mBossDeathSound2 = mSP.load(context, R.raw.bom35, 1);
        mOtherSound4 = mSP.load(context, R.raw.power19, 1);
        mAlphaSound = mSP.load(context, R.raw.mecha04, 1);
        mItemEatSound1 = mSP.load(context, R.raw.coin03, 1);
        mEasyBoss1HitSound0 = mSP.load(context, R.raw.wood01, 1);
        mEasyBoss1HitSound1 = mSP.load(context, R.raw.wood04, 1);
        mEasyBoss1HitSound2 = mSP.load(context, R.raw.wood05, 1);
        mPushSound1 = mSP.load(context, R.raw.coin06, 1);
        mPushSound2 = mSP.load(context, R.raw.beep15, 1);
        mBallDeathSound = mSP.load(context, R.raw.fm001, 1);
        mPadOrWallCollisionSound = mSP.load(context, R.raw.cursor11, 1);
        mPadHitSound = mSP.load(context, R.raw.fm007, 1);
        mBossDashBottomSound = mSP.load(context, R.raw.bom36, 1);
        mFirstRunSound = mSP.load(context, R.raw.dialog_or_other, 1);
        mEquipSound = mSP.load(context, R.raw.kachi23, 1);
        mSkill2CollisionSound = mSP.load(context, R.raw.bom01, 1);
        mUfoAntennaSound = mSP.load(context, R.raw.pyoro42, 1);
        mUfoRadarSound = mSP.load(context, R.raw.pyoro43_a, 1);
        mSkill2SoundEffect = mSP.load(context, R.raw.freeze04, 1);
        mEasyBoss3HitSound0 = mSP.load(context, R.raw.metal25_a, 1);
        mEasyBoss3HitSound1 = mSP.load(context, R.raw.metal26_a, 1);
        mEasyBoss3HitSound2 = mSP.load(context, R.raw.metal27_a, 1);
        mBoss4AttackSound0 = mSP.load(context, R.raw.bom06, 1);
        mBoss4AttackSound1 = mSP.load(context, R.raw.bom07, 1);
        mBossMissileFireSound = mSP.load(context, R.raw.gun11, 1);
        mMissilePadHitSound0 = mSP.load(context, R.raw.bom16, 1);
        mMissilePadHitSound1 = mSP.load(context, R.raw.bom19_b, 1);
        mMissilePadHitSound2 = mSP.load(context, R.raw.bom33, 1);
        mBossAttackSound0 = mSP.load(context, R.raw.shoot18, 1);
        mBossAttackSound1 = mSP.load(context, R.raw.shoot19, 1);
        mBossAttackSound2 = mSP.load(context, R.raw.shoot20, 1);
        mBoss5MovingSound = mSP.load(context, R.raw.normal_boss2_moving_sound, 1);
        mNormalBoss3AppearSound = mSP.load(context, R.raw.normal_boss3_appear_sound, 1);
        mNormalBoss3FireSound = mSP.load(context, R.raw.gun00, 1);
        mEasyBossAngrySound = mSP.load(context, R.raw.don20, 1);
        mNormalBoss3LaserSound = mSP.load(context, R.raw.normal_boss3_laser, 1);
        mNormalBoss3GunReadySound = mSP.load(context, R.raw.mecha32, 1);
        mNormalBoss3MissileReadySound = mSP.load(context, R.raw.mecha31, 1);
        mNormalBoss3BoomSound = mSP.load(context, R.raw.bosu21, 1);
        mNormalBoss3MissileFireSound = mSP.load(context, R.raw.don11, 1);
        mHardBoss1MovingSound0 = mSP.load(context, R.raw.shoot06, 1);
        mHardBoss1MovingSound1 = mSP.load(context, R.raw.shoot07, 1);
        mHardBoss1MovingSound2 = mSP.load(context, R.raw.shoot08, 1);
        mHardBoss1AttackSound = mSP.load(context, R.raw.shoot21, 1);
        mWorldMoveSound = mSP.load(context, R.raw.push41, 1);
        mHardBoss3AttackSound = mSP.load(context, R.raw.hard_boss2_attack, 1);
    }

    /**
     * Starts the three boss attack clips together at rate 0.5f. That plays each one at half speed,
     * so it runs twice as long and an octave lower. boss5_attackSound uses the same three IDs one
     * at a time at normal rate.
     */
    public void hardBoss2_Attack1_Sound(boolean enableSound) {
        if (mSP != null && enableSound) {
            // The play arguments are the sound ID, left and right volume (1 is full), stream
            // priority, loop count (0 plays once), and playback rate.
            mSP.play(mBossAttackSound0, 1, 1, 0, 0, 0.5f);
            mSP.play(mBossAttackSound1, 1, 1, 0, 0, 0.5f);
            mSP.play(mBossAttackSound2, 1, 1, 0, 0, 0.5f);
        }
    }

    public void hardBoss3_AttackSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mHardBoss3AttackSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Uses half volume (0.5f) on both channels. Every other method plays at full volume.
     */
    public void worldMoveSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mWorldMoveSound, 0.5f, 0.5f, 0, 0, 1);
        }
    }

    /**
     * Plays at rate 0.5f, so the clip runs at half speed and sounds lower than the other
     * single-clip events.
     */
    public void hardBoss1_Attack1_Sound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mHardBoss1AttackSound, 1, 1, 0, 0, 0.5f);
        }
    }

    /**
     * sound selects one of three variants. For example, sound = 1 plays mHardBoss1MovingSound1,
     * and a value of 3 or -1 matches no case and is silent.
     */
    public void hardBoss1_MovingSound(int sound, boolean enableSound) {
        if (mSP != null && enableSound) {
            switch (sound) {
                case 0:
                    mSP.play(mHardBoss1MovingSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mHardBoss1MovingSound1, 1, 1, 0, 0, 1);
                    break;
                case 2:
                    mSP.play(mHardBoss1MovingSound2, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Plays the same clip twice back to back. The two streams overlap and layer the sound, and
     * each call uses two streams of the pool.
     */
    public void easyBossAngrySoundEffect(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mEasyBossAngrySound, 1, 1, 0, 0, 1);
            mSP.play(mEasyBossAngrySound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, played once at full volume and normal rate.
     */
    public void normalBoss3_BoomSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mNormalBoss3BoomSound, 1, 1, 0, 0, 1);
        }
    }

    public void normalBoss3_MissileFireSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mNormalBoss3MissileFireSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Like easyBossAngrySoundEffect, this starts the same clip twice so the two overlapping
     * streams layer it.
     */
    public void normalBoss3_MissileReadySound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mNormalBoss3MissileReadySound, 1, 1, 0, 0, 1);
            mSP.play(mNormalBoss3MissileReadySound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, played once at full volume and normal rate.
     */
    public void normalBoss3_LaserSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mNormalBoss3LaserSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Also starts its clip twice in one call, using two streams.
     */
    public void normalBoss3_GunReadySound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mNormalBoss3GunReadySound, 1, 1, 0, 0, 1);
            mSP.play(mNormalBoss3GunReadySound, 1, 1, 0, 0, 1);
        }
    }

    public void normalBoss3_FireSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mNormalBoss3FireSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * The condition uses the non-short-circuit &, but both operands are plain booleans, so the
     * result is the same as with &&.
     */
    public void normalBoss3_AppearSound(boolean enableSound) {
        if (mSP != null & enableSound) {
            mSP.play(mNormalBoss3AppearSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip at normal rate. It is not looped, so a continuous moving sound has to come from
     * repeated calls.
     */
    public void boss5_movingSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mBoss5MovingSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * sound 0, 1 or 2 plays one of the three shared boss attack clips at normal rate. Any other
     * value is silent.
     */
    public void boss5_attackSound(int sound, boolean enableSound) {
        if (mSP != null && enableSound) {
            switch (sound) {
                case 0:
                    mSP.play(mBossAttackSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mBossAttackSound1, 1, 1, 0, 0, 1);
                    break;
                case 2:
                    mSP.play(mBossAttackSound2, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Single clip for a boss missile launch, full volume and normal rate.
     */
    public void boss_missileFireSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mBossMissileFireSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Starts three different clips at once, layering them into one impact. Each call uses three
     * streams.
     */
    public void missilePadHitSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mMissilePadHitSound0, 1, 1, 0, 0, 1);
            mSP.play(mMissilePadHitSound1, 1, 1, 0, 0, 1);
            mSP.play(mMissilePadHitSound2, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Only indices 0 and 1 are handled. For example, sound = 2 plays nothing.
     */
    public void boss4_attackSound(int sound, boolean enableSound) {
        if (mSP != null && enableSound) {
            switch (sound) {
                case 0:
                    mSP.play(mBoss4AttackSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mBoss4AttackSound1, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Index 0 to 2 picks a metal-hit variant. This lets the caller vary repeated hits instead of
     * playing one clip each time.
     */
    public void easyBoss3_HitSound(int sound, boolean enableSound) {
        if (mSP != null && enableSound) {
            switch (sound) {
                case 0:
                    mSP.play(mEasyBoss3HitSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mEasyBoss3HitSound1, 1, 1, 0, 0, 1);
                    break;
                case 2:
                    mSP.play(mEasyBoss3HitSound2, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Single clip played once. The & in the condition behaves like && here because both operands
     * are booleans.
     */
    public void skill2_SoundEffect(boolean enableSound) {
        if (mSP != null & enableSound) {
            mSP.play(mSkill2SoundEffect, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Starts the same clip three times at once, so each call uses three streams of the pool.
     */
    public void skill2_CollisionSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mSkill2CollisionSound, 1, 1, 0, 0, 1);
            mSP.play(mSkill2CollisionSound, 1, 1, 0, 0, 1);
            mSP.play(mSkill2CollisionSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void ufoAntennaSound(boolean enableSound) {
        if (mSP != null & enableSound) {
            mSP.play(mUfoAntennaSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void ufoRadarSound(boolean enableSound) {
        if (mSP != null & enableSound) {
            mSP.play(mUfoRadarSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void firstRunSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mFirstRunSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void equipSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mEquipSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, played once. bossDashCollisionPad also plays it as part of its six-clip mix.
     */
    public void ballDeathSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mBallDeathSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Index 0, 1 or 2 picks one of three push clips. Any other value matches no case, so nothing
     * plays.
     */
    public void pushSound(int sound, boolean enableSound) {
        if (mSP != null && enableSound) {
            switch (sound) {
                case 0:
                    mSP.play(mPushSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mPushSound1, 1, 1, 0, 0, 1);
                    break;
                case 2:
                    mSP.play(mPushSound2, 1, 1, 0, 0, 1);
                    break;
            }

        }
    }

    /**
     * Index 0 to 2 selects one of three wood-hit variants. Values outside that range are silent.
     */
    public void easyBoss1_HitSound(int sound, boolean enableSound) {
        if (mSP != null && enableSound) {
            switch (sound) {
                case 0:
                    mSP.play(mEasyBoss1HitSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mEasyBoss1HitSound1, 1, 1, 0, 0, 1);
                    break;
                case 2:
                    mSP.play(mEasyBoss1HitSound2, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void padOrWallCollisionSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mPadOrWallCollisionSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Only 0 and 1 are handled. For example, sound = 1 plays mMeteorHitSound1, and 2 plays
     * nothing.
     */
    public void meteorHitSound(int sound, boolean enablSound) {
        if (mSP != null && enablSound) {
            switch (sound) {
                case 0:
                    mSP.play(mMeteorHitSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mMeteorHitSound1, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Index 0 to 2 selects one of three default hit clips. bossDashCollisionPad plays all three
     * together.
     */
    public void defaultHitSound(int sound, boolean enablSound) {
        if (mSP != null && enablSound) {
            switch (sound) {
                case 0:
                    mSP.play(mDefaultHitSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mDefaultHitSound1, 1, 1, 0, 0, 1);
                    break;
                case 2:
                    mSP.play(mDefaultHitSound2, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void padHitSound(boolean enablSound) {
        if (mSP != null && enablSound) {
            mSP.play(mPadHitSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Index 0 or 1 selects between two pickup clips. Other values play nothing.
     */
    public void itemEatSound(int sound, boolean enablSound) {
        if (mSP != null && enablSound) {
            switch (sound) {
                case 0:
                    mSP.play(mItemEatSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mItemEatSound1, 1, 1, 0, 0, 1);
                    break;
            }
        }

    }

    /**
     * Index 0 to 2 picks one of three explosion variants. Values outside that range are silent.
     */
    public void bossDeathSound(int sound, boolean enablSound) {
        if (mSP != null && enablSound) {
            switch (sound) {
                case 0:
                    mSP.play(mBossDeathSound0, 1, 1, 0, 0, 1);
                    break;
                case 1:
                    mSP.play(mBossDeathSound1, 1, 1, 0, 0, 1);
                    break;
                case 2:
                    mSP.play(mBossDeathSound2, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Layers six clips in one call: the dash impact, all three default hits, the pad hit and the
     * ball-death clip. This uses six of the pool's 100 streams at once.
     */
    public void bossDashCollisionPad(boolean enablSound) {
        if (mSP != null && enablSound) {
            mSP.play(mBossDashBottomSound, 1, 1, 0, 0, 1);
            mSP.play(mDefaultHitSound0, 1, 1, 0, 0, 1);
            mSP.play(mDefaultHitSound1, 1, 1, 0, 0, 1);
            mSP.play(mDefaultHitSound2, 1, 1, 0, 0, 1);
            mSP.play(mPadHitSound, 1, 1, 0, 0, 1);
            mSP.play(mBallDeathSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Plays only the dash impact clip. It is the same clip that bossDashCollisionPad opens with,
     * but without the other five layered on top.
     */
    public void bossDashCollisionBottom(boolean enablSound) {
        if (mSP != null && enablSound) {
            mSP.play(mBossDashBottomSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void alphaSound(boolean enablSound) {
        if (mSP != null && enablSound) {
            mSP.play(mAlphaSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Rate 2 plays the clip at double speed, so it lasts half as long and sounds an octave higher.
     */
    public void bossStageStartSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mBossStageStartSound, 1, 1, 0, 0, 2);
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void arrowFireSound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mArrowFireSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Single clip, full volume, played once.
     */
    public void layA_BlockOrBossHP_Sound(boolean enableSound) {
        if (mSP != null && enableSound) {
            mSP.play(mLayABlockOrBossHpSound, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Only indices 1 and 4 are handled, matching the two fields mOtherSound1 and mOtherSound4. For
     * example, sound = 4 plays mOtherSound4, while 0, 2 or 3 play nothing.
     */
    public void otherSound(int sound, boolean enableSound) {
        if (mSP != null && enableSound) {
            switch (sound) {
                case 1:
                    mSP.play(mOtherSound1, 1, 1, 0, 0, 1);
                    break;
                case 4:
                    mSP.play(mOtherSound4, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Frees the pool and every clip loaded into it. After this, all stored sound IDs are
     * meaningless, and the object cannot play sound again.
     */
    public void release() {
        mSP.release();
        // Setting the field to null is what makes the mSP != null checks in every play method skip
        // playback after release.
        mSP = null;
    }
}
