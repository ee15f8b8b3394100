package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenHeight; //Device Height pixel
    private int mScreenWidth; //Device Width pixel
    private int mPadY_Location; //Pad Y Location

    private boolean mSkill2_Equip; //Skill2 Equip Check
    private boolean mSkill2_Switch; //Skill2 Switch
    private boolean mSkill2_BossCollisionSwitch; //Skill2 Boss Collision Switch
    private int mSkill2_Speed = 0; //Skill2 Speed 초기값 (skill2 사용 이후 speed 초기화)

    private boolean mSkill3_Equip; //Skill3 Equip Check
    private boolean mSkill3_Switch; //Skill3 Switch
    private Skill3[] mSkill3; //Skill3 Balls
    private int mSkill3_Damage; //Skill3 Damage

    private boolean mSoundEffect; //Sound Effect Setting Check
    private Sound mSound; //Sound Effect

    private Random mRan = new Random();

    private Boom1[] mBoom4_Pad = new Boom1[100]; // Skill2 패들 폭발 효과

    private ItemState mItemState = new ItemState(); //Item State

    private boolean mSkill1_Equip; // skill1 equip 체크

    private float mBallRadius; //Ball Radius

    private float mBossLeft; //Boss Left 좌표
    private float mBossRight; //Boss Right 좌표
    private float mBossTop; //Boss Top 좌표
    private float mBossBottom; //Boss Bottom 좌표

    private int mBossHP_Num; //Boss Hp Num

    private float mPadBottom; //Pad Bottom 좌표
    private float mPadTop; //Pad Top 좌표
    private float mPadHalfHeight; //Pad Height/2
    private float mPadLeft; //Pad Left 좌표
    private float mPadRight; //Pad Right 좌표

    private Pad mPad;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void skillRunner() {
            // Only one skill runs per frame, and skill1 takes precedence even when the skill2 or
            // skill3 switches are on.
            if (mSkill1_Equip) { //skill1이면 checkBossCollision_Skill1 작동
                checkBossCollision_Skill1();
            }
            else if (mSkill2_Equip && mSkill2_Switch) { //skill2 일때
                // The pad is still rising and not yet pinned at the top. An mPadTop of exactly 0,
                // or of -1 or less, goes to the else branch.
                if (mPadTop > -1 && mPadTop != 0) { //패들이 화면 위로 이동 중
                    // The speed grows by one each frame until the boss is hit, so the pad
                    // accelerates: after n frames it has risen n(n-1)/2 pixels, e.g. 45 after 10
                    // frames.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();
                    if (mSkill2_BossCollisionSwitch) {
                        int temp_i = 0;
                        // Every slot of mBoom4_Pad must hold a Boom1, since each one is
                        // dereferenced. Skill2 ends only once no explosion is still active.
                        for (Boom1 temp_boom1 : mBoom4_Pad) { // 진행 중인 폭발 수 세기
                            if (temp_boom1.getCollisionCheck()) {
                                temp_i++; // cnt 횟수
                            }
                        }
                        if (temp_i == 0) { // 폭발이 모두 끝나면 스킬2 종료
                            mSkill2_BossCollisionSwitch = false; // 충돌 확인 스위치
                            mSkill2_Switch = false;
                            // The pad returns to its saved position before skill2_End runs.
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            NormalBossStage1_SurfaceView.this.skill2_End();
                        }
                    }
                    if (!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++; // 스피드 증가
                    }
                }
                else {
                    if (!mSkill2_BossCollisionSwitch) {
                        // Only a pad that went past -1 plays the hit sound and spawns an explosion
                        // at the top edge. At exactly 0 or -1 it is only pinned.
                        if (mPadTop < -1 && mPadTop != 0) { // 패들이 화면 위쪽을 벗어난 경우
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect); // 사운드보냄
                            }
                            boom3_Pad(mPad.getX(), 0);
                            mSkill2_Speed = 0; // 스피드 초기화
                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight * 2 + 0); // 패들을 화면 최상단에 고정
                        }
                        // In this branch the pad is pinned to the top every frame until the
                        // explosions finish.
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0); // 패들을 화면 최상단에 고정

                        int temp_i = 0;
                        for (Boom1 temp_boom1 : mBoom4_Pad) { // 진행 중인 폭발 수 세기
                            if (temp_boom1.getCollisionCheck()) {
                                temp_i++; // cnt 횟수
                            }
                        }
                        if (temp_i == 0) { // 폭발이 모두 끝나면 스킬2 종료
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            NormalBossStage1_SurfaceView.this.skill2_End();
                        }
                    }
                }
            }
            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // The speed flips only while moving toward the wall, so a ball still overlapping
                // the edge after a bounce is not flipped back. Zero X speed counts here, but zero
                // Y speed does not.
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // temp_i widens the pad hit window: the ball counts as crossing mPadTop if its
                // bottom was within speedY*temp_i above it. With speedY 8 the window is 80 pixels
                // with LengthUp, 24 with a nonzero mPadY_Location, and 8 otherwise.
                int temp_i = 1;
                if (mItemState.getItemState_LengthUp()) {
                    temp_i *= 10;
                }
                else if (mPadY_Location != 0) {
                    temp_i *= 3;
                }
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY()*temp_i <= mPadTop
                        && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    // A hit on the left zone pushes speedX left by mBallRadius/3, toward a cap of
                    // -1.5 radius. With radius 12 the step is 4 and the cap is 18. One step can
                    // pass the cap, and the next hit clamps it.
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius*1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius/3));
                        }
                        else if (skill3.getSpeedX() < -mBallRadius*1.5f) {
                            skill3.setSpeedX(-mBallRadius*1.5f);
                        }
                    }
                    // Mirror of the left zone for the right side of the pad.
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius*1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius/3));
                        }
                        else if (skill3.getSpeedX() > mBallRadius*1.5f) {
                            skill3.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
            }
        }

        public void checkBossCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // BOSS_BOARD_ 의 상하좌우와 skill3 공의 상하좌우 좌표 연동
                if (skill3.getTop() - skill3.getSpeedY() > mBossBottom && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossBottom && skill3.getBottom() > mBossBottom) {//보스 아래에서 위로 가는 경우
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    } //블럭 충돌음
                    // Each side test applies damage on its own, so a corner hit can subtract
                    // mSkill3_Damage twice in one frame. mBossHP_Num is not clamped here and can
                    // go below zero.
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getBottom() - skill3.getSpeedY() < mBossTop && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossTop && skill3.getBottom() > mBossTop) {//보스 위에서 아래로 가는 경우
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    } //블럭 충돌음
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getRight() - skill3.getSpeedX() < mBossLeft && skill3.getRight() > mBossLeft && skill3.getLeft() <
                        mBossLeft && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossTop) {//보스 좌측에서 우측으로 가는 경우
                    skill3.setSpeedX(-skill3.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    } //블럭 충돌음
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getLeft() - skill3.getSpeedX() > mBossRight && skill3.getRight() > mBossRight && skill3.getLeft() <
                        mBossRight && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossTop) {//보스 우측에서 좌측으로 가는 경우
                    skill3.setSpeedX(-skill3.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    } //블럭 충돌음
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
            }
        }


    }//Inside Class
}
