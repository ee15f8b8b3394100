package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

//변수//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Pad mPad;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;
    private Ball mBall;
    private float mBallRadius;
    private int mScreenWidth, mScreenHeight;
    private Sound mSound;
    private boolean mSoundEffect;
    private SharedPreferences mSP;

    //변수_Skill
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private int mSkill2_Speed;
    private Boom1[] mBoom4 = new Boom1[100];

    //변수_Dropped Item
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemPercent, mItemTimer_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp;

    //변수_Level_Normal_4
    private int mPadY_Location;
    private Skill3[] mSkill3;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
//    1. 게임 루틴//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        //아이템 발동 판정
        public void itemState_ShowAndApply() {
            //메테오: 사용 시작 시 아이템 확률 증가, 종료 시 저장된 값으로 복구
            if (mItemTimer_Meteor >= 1) {
                // Runs only on the switch into the active state, so the setup happens once per
                // activation and not on every frame while the timer is at 1 or more.
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0);
                    mItemText_Meteor.setAlpha(0);
                    // Restores the saved drop rate, or 70 when no value is stored. Any other
                    // change made to mItemPercent while the meteor is active is overwritten here.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            //공의 크기 증가
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
                    // The radius is always set from the base mBallRadius, both here and on
                    // restore, so repeated activations never compound the size.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0);
                    mItemText_SizeUp.setAlpha(0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            //아이템 자석 기능
            if (mItemTimer_Magnet >= 1) {
                //자석 시작 시 아이템 속도 설정
                if (!mItemState.getItemState_Magnet()) {
                    // Sets the speed on every slot, drawn or not, so items that appear during the
                    // magnet already have it.
                    for (ItemDraw items : mItemDraw) {
                        items.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }
                //아이템의 이동 계산
                for (ItemDraw items : mItemDraw) {
                    if (items.getDrawCheck()) {
                        if (mPad.getX() > items.getX()) items.setSpeedX(mBallRadius);
                        else if (mPad.getX() < items.getX()) items.setSpeedX(-mBallRadius);
                        // Within 3 ball radii, the item snaps onto the pad's axis instead of
                        // stepping past it. Otherwise a step of one radius could overshoot and
                        // oscillate around the pad. With a radius of 10, the snap zone is ±30.
                        if (mPad.getX() <= items.getX() + mBallRadius * 3 && mPad.getX() >= items.getX() - mBallRadius * 3) {
                            items.setX(mPad.getX());
                        }
                        if (mPad.getY() > items.getY()) items.setSpeedY(mBallRadius);
                        else if (mPad.getY() < items.getY()) items.setSpeedY(-mBallRadius);
                        if (mPad.getY() <= items.getY() + mBallRadius * 3 && mPad.getY() >= items.getY() - mBallRadius * 3) {
                            items.setY(mPad.getY());
                        }
                    }
                }
            } else {
                //지속시간이 끝나면 아이템 관련 변수 복구
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw items : mItemDraw) {
                        // After the magnet ends, every item falls straight down at a third of the
                        // ball radius.
                        items.setSpeedXY(0, (float) mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }
            //패들 길이 증가
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Each side extends 3 half-widths from the centre, so the pad becomes three
                    // times its normal width. A half-width of 50 gives 300 instead of 100.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            //조준선 발사 아이템
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1);
                    mItemText_ArrowFire.setAlpha(1);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0);
                    mItemText_ArrowFire.setAlpha(0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        //스킬 사용시 결과 계산
        public void skillRunner() {
            // This is an else-if chain, so at most one skill runs per frame, and skill 1 takes
            // priority when it is equipped.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 lifts the pad while its top is above the screen edge. The step grows by
                // 1 each call, so the rise speeds up.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed += 1;
                } else {
                    // Sound and explosion fire only when the pad has passed above -1. After the
                    // clamp to 0, later frames skip this block and only wait.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    // The skill ends only once no Boom1 effect is still colliding. Until then the
                    // pad stays held at the top.
                    int countDrawn = 0;
                    for (Boom1 booms : mBoom4) {
                        if (booms.getCollisionCheck()) {
                            countDrawn += 1;
                        }
                    }
                    if (countDrawn == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalStage1_4_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        //스킬3_벽 충돌 확인
        public void checkWallCollision_Skill3() {
            for (Skill3 skills : mSkill3) {
                //좌우 벽 충돌
                if (skills.getLeft() <= 0 && skills.getSpeedX() <= 0 || skills.getRight() >= mScreenWidth && skills.getSpeedX() >= 0) {
                    skills.setSpeedX(-skills.getSpeedX());
                }
                //상하 벽 충돌
                if (skills.getTop() <= 0 && skills.getSpeedY() < 0 || skills.getBottom() >= mScreenHeight && skills.getSpeedY() > 0) {
                    skills.setSpeedY(-skills.getSpeedY());
                }
            }
        }

        //스킬3_패드 충돌 확인
        public void checkPadCollision_Skill3() {
            for (Skill3 skills : mSkill3) {
                // The factor widens the window used to decide that the object has just crossed the
                // pad top. With speedY 5 and factor 3, a bottom up to 15 px past the top still
                // counts.
                int speedmagnification;
                //아이템 패들 이동-> 속도 추가 충돌_길이 증가
                if (mItemState.getItemState_LengthUp()) {
                    speedmagnification = 10;
                    //패들이 맨 밑에 있지 않은 경우만 패들 위치에 따라 x축 속도 추가값 부여
                } else if (mPadY_Location != 0) {
                    speedmagnification = 3;
                } else {
                    speedmagnification = 1;
                }
                // This fires only on downward movement. With a negative speedY, both conditions
                // can't hold at once.
                if (skills.getBottom() >= mPadTop && skills.getBottom() - skills.getSpeedY() * speedmagnification <= mPadTop
                        && mPadLeft <= skills.getRight() && mPadRight >= skills.getLeft()) {
                    skills.setSpeedY(-skills.getSpeedY());
                    //패들 왼쪽 충돌
                    if (mPadLeft <= skills.getRight() && mPad.getLeftSpeedSet() >= skills.getX()) {
                        if (skills.getSpeedX() > -mBallRadius * 1.5f) skills.setSpeedX(skills.getSpeedX() - (float) mBallRadius / 3);
                        else if (skills.getSpeedX() < -mBallRadius * 1.5f) skills.setSpeedX(-mBallRadius * 1.5f);
                    }
                    //패들 오른쪽 충돌
                    if (mPadRight >= skills.getLeft() && mPad.getRightSpeedSet() <= skills.getX()) {
                        if (skills.getSpeedX() < mBallRadius * 1.5f) skills.setSpeedX(skills.getSpeedX() + (float) mBallRadius / 3);
                        else if (skills.getSpeedX() > mBallRadius * 1.5f) skills.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        //스킬3_블록 충돌 확인
        public void checkBlockCollision_Skill3() {
            for (Skill3 skills : mSkill3) {
                // Probes the midpoint of each edge. Only blocks with hard above 0 reflect and
                // register a collision. If both side probes hit in the same frame, speedX is
                // reversed twice and ends unchanged.
                ThornBlock block_Left = getBlock(skills.getLeft(), skills.getY());
                ThornBlock block_Top = getBlock(skills.getX(), skills.getTop());
                ThornBlock block_Right = getBlock(skills.getRight(), skills.getY());
                ThornBlock block_Bottom = getBlock(skills.getX(), skills.getBottom());
                if (block_Left != null) {
                    if (block_Left.getHard() > 0) {
                        skills.setSpeedX(-skills.getSpeedX());
                        block_Left.setCollision();
                    }
                }
                if (block_Top != null) {
                    if (block_Top.getHard() > 0) {
                        skills.setSpeedY(-skills.getSpeedY());
                        block_Top.setCollision();
                    }
                }
                if (block_Right != null) {
                    if (block_Right.getHard() > 0) {
                        skills.setSpeedX(-skills.getSpeedX());
                        block_Right.setCollision();
                    }
                }
                if (block_Bottom != null) {
                    if (block_Bottom.getHard() > 0) {
                        skills.setSpeedY(-skills.getSpeedY());
                        block_Bottom.setCollision();
                    }
                }
            }
        }
    }




}
