package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Runs once per frame from the game view; only one equipped skill acts per frame, checked in the
 * order skill 1, 2, 3.
 */
public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private boolean mSoundEffect, mSkill2_BossCollisionSwitch;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight, mPadHalfHeight;
    private float mBallRadius;
    private int mPadY_Location, mSkill2_Speed, mSkill3_Damage;
    private int mScreenWidth, mScreenHeight, mBossHP_Num;
    private float mBossBottom, mBossRight, mBossTop, mBossLeft;
    private Skill3[] mSkill3;
    private Pad mPad;
    private Sound mSound;
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public void skillRunner() {
            if(mSkill1_Equip) {
                checkBossCollision_Skill1();
            }
            else if (mSkill2_Equip == true && mSkill2_Switch == true) {
                // Still rising while the top is above -1 and not exactly 0; reaching 0 or going
                // below -1 switches to the arrival branch.
                if (mPadTop > -1 && mPadTop != 0) // 스킬 2번인 패드가 화면 위쪽으로 가던중이면..
                {
                    // The rise step grows each frame (see the increment below), so the pad
                    // accelerates, e.g. steps of 0, 1, 2, 3 give offsets 0, 1, 3, 6.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed); // 스킬한창 사용중에 mSkill2_Speed값 추가한다.
                    checkBossCollision_Skill2();
                    // After a boss hit the pad waits until every pad explosion has finished, then
                    // restores its saved top and bottom and ends the skill.
                    if(mSkill2_BossCollisionSwitch) {
                        int remainBoom = 0;
                        for (Boom1 findRemainBoom : mBoom4_Pad) {
                            if (findRemainBoom.getCollisionCheck()) {
                                remainBoom++;
                            }
                        }
                        if (remainBoom == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    // Acceleration stops once the boss has been hit.
                    if(!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else { // 스킬2번으로 패드가 화면 위에 도착상태이면
                    if(!mSkill2_BossCollisionSwitch) {
                        // Only when the pad overshot past the top edge does it play the sound,
                        // explode at the top and reset the speed, so this runs once per arrival.
                        if (mPadTop < -1 && mPadTop != 0) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }
                            boom3_Pad(mPad.getX(), 0); // 패드가 부서지는 폭발을 화면 위쪽에 생성한다.
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight * 2 + 0);
                        }
                        // Pinned at the top every frame until no pad explosion is still active.
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                        int remainBoom = 0;
                        for (Boom1 findRemainBoom : mBoom4_Pad) {
                            if (findRemainBoom.getCollisionCheck()) {
                                remainBoom++;
                            }
                        }
                        if (remainBoom == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip == true && mSkill3_Switch == true) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3Reverse : mSkill3) {
                // 멀티 볼 벽 반사구현 -------------------------------------------------------------------------------------------------
                boolean leftReverse = skill3Reverse.getLeft() <= 0 && skill3Reverse.getSpeedX() <= 0; // 왼쪽반사
                boolean rightReverse = skill3Reverse.getRight() >= mScreenWidth && skill3Reverse.getSpeedX() >= 0; // 오른쪽반사
                if (leftReverse || rightReverse) {
                    skill3Reverse.setSpeedX(-skill3Reverse.getSpeedX());
                }
                boolean topReverse = skill3Reverse.getTop() <= 0 && skill3Reverse.getSpeedY() < 0; // 윗쪽반사
                boolean bottomReverse = skill3Reverse.getBottom() >= mScreenHeight && skill3Reverse.getSpeedY() > 0; // 아래쪽반사
                if (topReverse || bottomReverse) {
                    skill3Reverse.setSpeedY(-skill3Reverse.getSpeedY());
                }
            }
        }
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3Reverse : mSkill3) {
                // Multiplier for how far back along its last step a ball may be and still count as
                // hitting the pad top, so fast balls do not pass through. With speedY 8 and a
                // multiplier of 3, a ball bottom up to 24 px past the pad top is still caught.
                int lengthUp = 1;
                if (mItemState.getItemState_LengthUp()) {
                    lengthUp = 10;
                } else if (mPadY_Location != 0) {
                    lengthUp = 3;
                }
                if (skill3Reverse.getBottom() >= mPadTop && skill3Reverse.getBottom() - skill3Reverse.getSpeedY() * lengthUp <= mPadTop) { // 위쪽 반사
                    if (mPadLeft <= skill3Reverse.getRight() && mPadRight >= skill3Reverse.getLeft()) { // 좌우에 공도 포함되어 있다면..
                        skill3Reverse.setSpeedY(-skill3Reverse.getSpeedY());
                        // Hitting the left part of the pad pushes the ball left by a third of the
                        // radius per hit, capped at 1.5 radii. With radius 12 the step is 4 and
                        // the cap is 18.
                        if (mPadLeft <= skill3Reverse.getRight() && mPad.getLeftSpeedSet() >= skill3Reverse.getX()) {
                            if (skill3Reverse.getSpeedX() > -mBallRadius * 1.5f) {
                                skill3Reverse.setSpeedX(skill3Reverse.getSpeedX() - mBallRadius / 3);
                            } else if (skill3Reverse.getSpeedX() < -mBallRadius * 1.5f) {
                                skill3Reverse.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                        // Mirror of the left rule for the right part of the pad.
                        if (mPadRight >= skill3Reverse.getLeft() && mPad.getRightSpeedSet() <= skill3Reverse.getX()) {
                            if (skill3Reverse.getSpeedX() < mBallRadius * 1.5f) {
                                skill3Reverse.setSpeedX(skill3Reverse.getSpeedX() + mBallRadius / 3);
                            } else if (skill3Reverse.getSpeedX() > mBallRadius * 1.5f) {
                                skill3Reverse.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }
        public void checkBossCollision_Skill3() {
            for (Skill3 skill3Reverse : mSkill3)
            {
                // Each of the four edge tests is independent, so one ball can match several in a
                // frame and deal damage for each; HP is not clamped here.
                if(skill3Reverse.getTop() - skill3Reverse.getSpeedY() > mBossBottom && skill3Reverse.getRight() > mBossLeft && skill3Reverse.getLeft() < mBossRight && skill3Reverse.getTop() < mBossBottom && skill3Reverse.getBottom() > mBossBottom ) // 스킬3번 볼이 보스 존에서 아래쪽에 있고 위쪽으로 왔다면..
                {
                    skill3Reverse.setSpeedY(-skill3Reverse.getSpeedY());
                    // 사운드
                    if(mSound != null) {
                        // Picks one of three hit sound variants at random.
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
                if(skill3Reverse.getBottom() - skill3Reverse.getSpeedY() < mBossTop && skill3Reverse.getRight() > mBossLeft && skill3Reverse.getLeft() < mBossRight && skill3Reverse.getTop() < mBossTop && skill3Reverse.getBottom() > mBossTop ) // 스킬3번 볼이 보스 존에서 위쪽에 있고 아래쪽으로 왔다면..
                {
                    skill3Reverse.setSpeedY(-skill3Reverse.getSpeedY());
                    // 사운드
                    if(mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
                if(skill3Reverse.getRight() - skill3Reverse.getSpeedX() < mBossLeft && skill3Reverse.getRight() > mBossLeft && skill3Reverse.getLeft() < mBossLeft && skill3Reverse.getTop() < mBossBottom && skill3Reverse.getBottom() > mBossTop ) // 스킬3번 볼이 보스 존에서 왼쪽에 있고 오른쪽으로 왔다면..
                {
                    skill3Reverse.setSpeedX(-skill3Reverse.getSpeedX());

                    // 사운드
                    if(mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
                if(skill3Reverse.getLeft() - skill3Reverse.getSpeedX() > mBossRight && skill3Reverse.getRight() > mBossRight && skill3Reverse.getLeft() < mBossRight && skill3Reverse.getTop() < mBossBottom && skill3Reverse.getBottom() > mBossTop ) // 스킬3번 볼이 보스 존에서 오른쪽에 있고 왼쪽으로 왔다면..
                {
                    skill3Reverse.setSpeedX(-skill3Reverse.getSpeedX());
                    // 사운드
                    if(mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }
    }
}
