package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalBossStage1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Random mRan = new Random();
    private Skill3[] mSkill3;
    private boolean mSoundEffect;

    private boolean mSkill3_Switch;

    private int mSkill3_Damage;
    private boolean mSkill3_Equip;


    private float mBossRight;
    private float mBossLeft;
    private float mBossTop;
    private float mBossBottom;

    private int mBossHP_Num;

    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfHeight;

    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;

    private Boom1[] mBoom4_Pad = new Boom1[100];

    private float mPadLeft;

    private float mPadRight;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;

    private Sound mSound;

    private int mScreenWidth;
    private int mScreenHeight;

    private Pad mPad;
    private ItemState mItemState = new ItemState();

    private float mBallRadius;

    private int mPadY_Location;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void skillRunner() {

            //skill 1
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();

                //skill 2
            } else if (mSkill2_Equip && mSkill2_Switch) {

                //기본 작동상황
                if (mPadTop > -1 && mPadTop != 0) {

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();

                    //보스 패드 충돌 여부
                    if (mSkill2_BossCollisionSwitch) {
                        int count = 0;

                        //폭발이 모두 끝났는지
                        for (Boom1 b : mBoom4_Pad) {
                            if (b.getCollisionCheck()) {
                                ++count;
                            }
                        }

                        // The skill ends only after every explosion has finished. The pad then
                        // returns to its backed-up position.
                        if (count == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }

                    //보스와 충돌이 없을 경우
                    if (!mSkill2_BossCollisionSwitch) {
                        // Speed grows by 1 each frame until the boss is hit, so the pad
                        // accelerates upward.
                        mSkill2_Speed = mSkill2_Speed + 1;
                    }

                    //1차 충돌 완료 상태
                } else if (!mSkill2_BossCollisionSwitch) {

                    //패드가 화면 상단을 넘어간 경우
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }

                    //원래 위치 고정
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int count = 0;

                    //폭발이 모두 끝났는지
                    for (Boom1 b : mBoom4_Pad) {
                        if (b.getCollisionCheck()) {
                            ++count;
                        }
                    }

                    if (count == 0) {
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

        public void checkWallCollision_Skill3() {

            for (Skill3 ball : mSkill3) {
                //좌우 벽 충돌
                if ((ball.getLeft() <= 0 && ball.getSpeedX() <= 0) || (ball.getRight() >= mScreenWidth && ball.getSpeedX() >= 0)) {
                    ball.setSpeedX(-ball.getSpeedX());
                }

                //상하 벽 충돌
                if ((ball.getTop() <= 0 && ball.getSpeedY() < 0) || (ball.getBottom() >= mScreenHeight && ball.getSpeedY() > 0)) {
                    ball.setSpeedY(-ball.getSpeedY());
                }
            }
        }

        //유저 패드 충돌
        public void checkPadCollision_Skill3() {

            int Xnum;
            for (Skill3 ball : mSkill3) {
                // The longer pad gets the widest catch window.
                if (mItemState.getItemState_LengthUp()) {
                    Xnum = 10;
                } else if (mPadY_Location != 0) {
                    Xnum = 3;
                } else {
                    Xnum = 1;
                }

                //일반 공
                //선에 닿았을 때 y 속도가 +면 & 선에 닿는 시간이 넘어갔는데 그 안에 있을 때 && x 점 충돌
                if (ball.getBottom() >= mPadTop && ball.getBottom() - ball.getSpeedY() * Xnum <= mPadTop && mPadLeft <= ball.getRight() && mPadRight >= ball.getLeft()) {

                    ball.setSpeedY(-ball.getSpeedY());

                    //패드 왼쪽 영역에 맞으면 x 속도를 왼쪽으로 가속
                    if (mPadLeft <= ball.getRight() && mPad.getLeftSpeedSet() >= ball.getX()) {
                        // With radius 12 each hit adds 4 to leftward speed until it passes 18. One
                        // step may overshoot (-16 becomes -20), and the next hit clamps it back to
                        // -18. Exactly -18 is left unchanged.
                        if (ball.getSpeedX() > -mBallRadius * 1.5f) {
                            ball.setSpeedX(ball.getSpeedX() - (mBallRadius / 3));
                        } else if (ball.getSpeedX() < -mBallRadius * 1.5f) {
                            ball.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= ball.getLeft() && mPad.getRightSpeedSet() <= ball.getX()) {
                        if (ball.getSpeedX() < mBallRadius * 1.5f) {
                            ball.setSpeedX(ball.getSpeedX() + (mBallRadius / 3));
                        } else if (ball.getSpeedX() > mBallRadius * 1.5f) {
                            ball.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        //보스 충돌
        public void checkBossCollision_Skill3() {
            for (Skill3 b : mSkill3) {
                //하단
                if (b.getTop() - b.getSpeedY() > mBossBottom && b.getRight() > mBossLeft && b.getLeft() < mBossRight && b.getTop() < mBossBottom && b.getBottom() > mBossBottom) {
                    b.setSpeedY(-b.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // HP is not clamped here and can go below zero.
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                //상단
                if (b.getBottom() - b.getSpeedY() < mBossTop && b.getRight() > mBossLeft && b.getLeft() < mBossRight && b.getTop() < mBossTop && b.getBottom() > mBossTop) {
                    b.setSpeedY(-b.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }

                //왼쪽
                if (b.getRight() - b.getSpeedX() < mBossLeft && b.getRight() > mBossLeft && b.getLeft() < mBossLeft && b.getTop() < mBossBottom && b.getBottom() > mBossTop) {
                    b.setSpeedX(-b.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }

                //오른쪽
                if (b.getLeft() - b.getSpeedX() > mBossRight && b.getRight() > mBossRight && b.getLeft() < mBossRight && b.getTop() < mBossBottom && b.getBottom() > mBossTop) {
                    b.setSpeedX(-b.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
            }
        }
    }
}
