package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        // 스킬 장착 확인
        public void skillRunner() {
            // Only one skill runs per frame, and skill 1 wins over 2 and 3 when several are
            // equipped.
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill2 launch phase: the pad is still below the top of the screen, so it keeps
                // rising by mSkill2_Speed each frame.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();
                    // Once the boss has been hit, the pad waits until every explosion in
                    // mBoom4_Pad has finished before it is restored and the skill ends.
                    if (mSkill2_BossCollisionSwitch) {
                        int boomCount = 0;
                        for (Boom1 boom : mBoom4_Pad) {
                            if (boom.getCollisionCheck()) {
                                boomCount++;
                            }
                        }
                        if (boomCount == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    // Speed grows only until the boss is hit, so the pad accelerates. From 0, it
                    // rises 0, 1, 2, 3 px over four frames (6 px in total).
                    if(!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else if(!mSkill2_BossCollisionSwitch) {
                    if(mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3_Pad(mPad.getX(), 0);
                        // Resetting the speed makes the next launch start from rest.
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    int boomCount = 0;
                    for (Boom1 boom : mBoom4_Pad) {
                        if (boom.getCollisionCheck()) {
                            boomCount++;
                        }
                    }
                    if (boomCount == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }

        // 3 스킬 벽 충돌 검출
        public void checkWallCollision_Skill3() {

            for (Skill3 skill : mSkill3) {

                // 3 스킬 좌, 우벽 충돌 검출.
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) ||
                        (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {

                    skill.setSpeedX(-skill.getSpeedX());
                }

                // 3 스킬 상, 하 벽 충돌 검출.
                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) ||
                        (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {

                    skill.setSpeedY(-skill.getSpeedY());
                }
            } // for
        }

        // 3 스킬 패드 충돌 검출
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {

                // 패드 상태에 따른 충돌 판정 보정 배수
                int adjuster;

                // A lengthened pad gets the widest window (x10) and a raised pad (mPadY_Location
                // != 0) gets x3. Otherwise the plain one-frame step is used.
                if (mItemState.getItemState_LengthUp()) {
                    adjuster = 10;
                } else {
                    if(mPadY_Location != 0) {
                        adjuster = 3;
                    } else {
                        adjuster = 1;
                    }
                }

                // 3 스킬 패드 상단 충돌 검출.
                if (skill.getBottom() >= mPadTop &&
                        skill.getBottom() - skill.getSpeedY()*adjuster <= mPadTop &&
                        mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {

                    skill.setSpeedY(-skill.getSpeedY());

                    // 패드 끝부분에 맞으면 그쪽 방향으로 x 속도를 바꾼다
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) { // 왼쪽 부딪히는 거고
                            skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3f);
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) { // 왼쪽 부딪히는 거고
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    // This mirrors the left end, pushing right up to +1.5 * mBallRadius.
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) { // 우측 부딪히는 거고
                            skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3f);
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) { // 우측 부딪히는 거고
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        } // checkPadCollision_Skill3() 메소드

        // 3 스킬 보스 충돌 검출
        public void checkBossCollision_Skill3() {

            // The eight tests run in sequence on the same skill. A hit near a corner can match
            // more than one of them in a single frame and deal damage each time.
            for (Skill3 skill : mSkill3) {

                // Each boss test requires two things: the skill crossed that edge during this
                // frame (its position minus speed lies outside), and it overlaps the part on the
                // other axis. The matching speed component is reflected and damage is applied.
                if((skill.getTop() - skill.getSpeedY() > mBossHeadBottom) && skill.getRight() > mBossHeadLeft
                        && skill.getLeft() < mBossHeadRight
                        && skill.getTop() < mBossHeadBottom
                        && skill.getBottom() > mBossHeadBottom) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if (mSound != null) {
                        // Passes 0, 1 or 2 to pick among hit sounds.
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    // No lower bound is applied to mBossHP_Num here, so it can go below zero.
                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getBottom() - skill.getSpeedY() < mBossHeadTop) && skill.getRight() > mBossHeadLeft
                        && skill.getLeft() < mBossHeadRight
                        && skill.getTop() < mBossHeadTop
                        && skill.getBottom() > mBossHeadTop) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getRight() - skill.getSpeedX() < mBossHeadLeft) && skill.getRight() > mBossHeadLeft
                        && skill.getLeft() < mBossHeadLeft
                        && skill.getTop() < mBossHeadBottom
                        && skill.getBottom() > mBossHeadTop) {

                    skill.setSpeedX(-skill.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getLeft() - skill.getSpeedX() > mBossHeadRight) && skill.getRight() > mBossHeadRight
                        && skill.getLeft() < mBossHeadRight
                        && skill.getTop() < mBossHeadBottom
                        && skill.getBottom() > mBossHeadTop) {

                    skill.setSpeedX(-skill.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getTop() - skill.getSpeedY() > mBossBodyBottom) && skill.getRight() > mBossBodyLeft
                        && skill.getLeft() < mBossBodyRight
                        && skill.getTop() < mBossBodyBottom
                        && skill.getBottom() > mBossBodyBottom) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getBottom() - skill.getSpeedY() < mBossBodyTop) && skill.getRight() > mBossBodyLeft
                        && skill.getLeft() < mBossBodyRight
                        && skill.getTop() < mBossBodyTop
                        && skill.getBottom() > mBossBodyTop) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getRight() - skill.getSpeedX() < mBossBodyLeft) && skill.getRight() > mBossBodyLeft
                        && skill.getLeft() < mBossBodyLeft
                        && skill.getTop() < mBossBodyBottom
                        && skill.getBottom() > mBossBodyTop) {

                    skill.setSpeedX(-skill.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                if((skill.getLeft() - skill.getSpeedX() > mBossBodyRight) && skill.getRight() > mBossBodyRight
                        && skill.getLeft() < mBossBodyRight
                        && skill.getTop() < mBossBodyBottom
                        && skill.getBottom() > mBossBodyTop) {

                    skill.setSpeedX(-skill.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }
    }

    // 아이템 변수들 선언.
    private ItemState mItemState = new ItemState();

    // 3 스킬 변수
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    private int mSkill3_Damage;

    private Skill3[] mSkill3;

    // 보스 위치정보
    private float mBossBodyTop, mBossBodyBottom, mBossBodyLeft, mBossBodyRight;
    private float mBossHeadTop, mBossHeadBottom, mBossHeadLeft, mBossHeadRight;
    // 보스 체력
    private int mBossHP_Num;

    private float mBallRadius;
    private Pad mPad;
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill1_Equip;
    private boolean mSkill2_BossCollisionSwitch;
    private boolean mSkill2_Equip;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private Sound mSound;
    private boolean mSoundEffect;
    /**
     * There is a fixed pool of 100 explosion slots. Skill2 treats "none with getCollisionCheck()
     * true" as finished.
     */
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Random mRan = new Random();

}
