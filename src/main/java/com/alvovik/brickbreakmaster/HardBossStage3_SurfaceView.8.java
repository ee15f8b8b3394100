package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth;
    private int mScreenHeight;
    private Pad mPad;
    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadHalfHeight;
    private float mBallRadius;
    private float mBossTop;
    private float mBossLeft;
    private float mBossRight;
    private float mBossBottom;
    private int mBossHP_Num;

    //아이템 상태가 초기화 되어있는 곳.
    private ItemState mItemState = new ItemState();

    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Random mRan = new Random();

    private int mPadY_Location;

    private boolean mSkill2_Switch;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private boolean mSkill2_BossCollisionSwitch;

    private int mSkill2_Speed;

    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;
    private int mSkill3_Damage;

    private Sound mSound;
    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //스킬 실행 메소드를 적용하는 곳
        public void skillRunner() {

            if (mSkill1_Equip) {

                checkBossCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) {

                // 패드가 화면 위쪽 끝에 닿았거나 넘어간 경우
                if (!(mPadTop > -1 && mPadTop != 0)) {

                    if (mSkill2_BossCollisionSwitch == false) {

                        // The sound and burst need a top strictly below -1. Once the pad is
                        // snapped to 0, this branch is skipped, so they fire only on the frame the
                        // pad crosses the edge.
                        if (mPadTop < -1 && mPadTop != 0) {

                            if (mSound !=null){
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                            boom3_Pad(mPad.getX(), 0);
                            mSkill2_Speed = 0;

                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight * 2 + 0);

                        }

                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                        // The pad stays pinned at the top until no burst in mBoom4_Pad is still
                        // active. Only then is the pad restored from its backup. Every slot must
                        // hold a Boom1, because the array starts with 100 empty slots.
                        int boom4_Counting = 0;

                        for (Boom1 counter : mBoom4_Pad) {

                            if (counter.getCollisionCheck()) {

                                boom4_Counting++;
                            }
                        }
                        if (boom4_Counting == 0) {

                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                            skill2_End();
                        }
                    }

                } else {

                    // The pad rises by the current speed, and the speed grows by one each frame
                    // until the boss is hit. For example, speeds 0, 1, 2 and 3 move the pad 6
                    // pixels over four frames.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();

                    if (mSkill2_BossCollisionSwitch == true) {

                        int boom4_Counting = 0;

                        for (Boom1 counter : mBoom4_Pad) {

                            if (counter.getCollisionCheck()) {

                                boom4_Counting++;
                            }
                        }
                        if (boom4_Counting == 0) {

                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                            skill2_End();
                        }
                    }
                    // Once the boss is hit, the speed stops growing. The skill ends only after
                    // every burst has finished.
                    if (mSkill2_BossCollisionSwitch == false) {

                        mSkill2_Speed++;
                    }
                }

            } else if (mSkill3_Equip && mSkill3_Switch) {

                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }

public void checkWallCollision_Skill3() {

            for (Skill3 counter : mSkill3) {

                // A ball is only bounced while it moves into the wall. This keeps a ball that
                // overlaps the wall for several frames from flipping back and forth.
                if (counter.getLeft() <= 0 && counter.getSpeedX() <= 0 ||
                        counter.getRight() >= mScreenWidth && counter.getSpeedX() >= 0) {

                    counter.setSpeedX(-counter.getSpeedX());
                }
                if (counter.getTop() <= 0 && counter.getSpeedY() < 0 ||
                        counter.getBottom() >= mScreenHeight && counter.getSpeedY() > 0) {

                    counter.setSpeedY(-counter.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {

            for (Skill3 counter : mSkill3) {

                // 패드 충돌 판정에 쓰는 속도 배수
                int limitPad;
                if (mItemState.getItemState_LengthUp()) {

                    limitPad = 10;

                } else if (mPadY_Location != 0) {

                    limitPad = 3;

                } else {

                    limitPad = 1;
                }

                if (counter.getBottom() >= mPadTop &&
                        counter.getBottom() - counter.getSpeedY() * limitPad <= mPadTop &&
                        mPadLeft <= counter.getRight() && mPadRight >= counter.getLeft()) {

                    counter.setSpeedY(-counter.getSpeedY());

                    // A hit left of getLeftSpeedSet pushes the ball left by a third of the radius.
                    // With radius 12, the step is 4 and the cap is -18. A speed just under the cap
                    // can pass it by one step and is clamped on the next hit. Both this and the
                    // right-side rule can apply on the same hit.
                    if (mPadLeft <= counter.getRight() && mPad.getLeftSpeedSet() >= counter.getX()) {

                        if (counter.getSpeedX() > -mBallRadius * 1.5f) {

                            counter.setSpeedX(counter.getSpeedX() - mBallRadius / 3);

                        } else if (counter.getSpeedX() < -mBallRadius * 1.5f) {

                            counter.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= counter.getLeft() && mPad.getRightSpeedSet() <= counter.getX()) {

                        if (counter.getSpeedX() < mBallRadius * 1.5f) {

                            counter.setSpeedX(counter.getSpeedX() + mBallRadius / 3);
                        } else if (counter.getSpeedX() > mBallRadius * 1.5f) {

                            counter.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        public void checkBossCollision_Skill3() {

            for (Skill3 counter : mSkill3) {

                // Each face is tested on its own, so a corner hit can flip both axes and subtract
                // mSkill3_Damage twice. The lookback of three frames of travel decides which face
                // was crossed.
                if (counter.getTop() - counter.getSpeedY() * 3 > mBossBottom &&
                        counter.getRight() > mBossLeft && counter.getLeft() < mBossRight &&
                        counter.getTop() < mBossBottom && counter.getBottom() > mBossBottom) {

                    counter.setSpeedY(-counter.getSpeedY());
                    if (mSound !=null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}

                    mBossHP_Num -= mSkill3_Damage;
                }
                if (counter.getBottom() - counter.getSpeedY() * 3 < mBossTop &&
                        counter.getRight() > mBossLeft && counter.getLeft() < mBossRight &&
                        counter.getTop() < mBossTop && counter.getBottom() > mBossTop) {

                    counter.setSpeedY(-counter.getSpeedY());
                    if (mSound !=null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}
                    mBossHP_Num -= mSkill3_Damage;
                }
                if (counter.getRight() - counter.getSpeedX() * 3 < mBossLeft &&
                        counter.getRight() > mBossLeft && counter.getLeft() < mBossLeft &&
                        counter.getTop() < mBossBottom && counter.getBottom() > mBossTop) {

                    counter.setSpeedX(-counter.getSpeedX());
                    if (mSound !=null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}
                    mBossHP_Num -= mSkill3_Damage;
                }
                if (counter.getLeft() - counter.getSpeedX() * 3 > mBossRight &&
                        counter.getRight() > mBossRight && counter.getLeft() < mBossRight &&
                        counter.getTop() < mBossBottom && counter.getBottom() > mBossTop) {

                    counter.setSpeedX(-counter.getSpeedX());
                    if (mSound !=null){
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }
    }
}
