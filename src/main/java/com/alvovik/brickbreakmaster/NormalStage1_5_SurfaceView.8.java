package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip,
                                                                 RewardedVideoAdListener {
    private SharedPreferences mSP;
    private boolean mSoundEffect;

    private int mScreenWidth;       // 현재 기기의 너비
    private int mScreenHeight;      // 현재 기기의 높이

    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50]; // 현재 Stage의 아이템 배열
    private int mItemPercent;

    // 아이템 상태
    private ItemState mItemState = new ItemState();

    // 아이템 타이머
    private int mItemTimer_Magnet; // Magnet 아이템
    private int mItemTimer_Meteor; // Meteor 아이템
    /**
     * Starts non-zero, so the first call to itemState_ShowAndApply applies LengthUp.
     */
    private int mItemTimer_LengthUp = 100; // LengthUp 아이템
    private int mItemTimer_SizeUp; // SizeUp 아이템
    private int mItemTimer_ArrowFire; // Arrow 아이템

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private boolean mSkill2_Switch; // 스킬 2
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private int mSkill2_Speed; // 이동되는 패드의 높이 용

    private boolean mSkill3_Switch; // 스킬 3
    private Skill3[] mSkill3;

    private Ball mBall;
    private Pad mPad;
    private float mBallRadius;
    private float mPadHalfHeight; // 패드의 높이의 절반
    private float mPadHalfWidth; // 패드의 폭의 절반
    private int mPadY_Location; // 스킬 3 조건용
    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadBasicTop; // 기본 Top값
    private float mPadBasicBottom; // 기본 Bottom값

    private Sound mSound;

    private TextView mItemImage_Magnet; // Magnet 아이템 이미지 효과
    private TextView mItemText_Magnet; // Magnet 아이템 텍스트 효과
    private TextView mItemImage_Meteor; // Meteor 아이템 이미지 효과
    private TextView mItemText_Meteor; // Meteor 아이템 텍스트 효과
    private TextView mItemImage_LengthUp; // LengthUp 아이템 이미지 효과
    private TextView mItemText_LengthUp; // LengthUp 아이템 텍스트 효과
    private TextView mItemImage_SizeUp; // SizeUp 아이템 이미지 효과
    private TextView mItemText_SizeUp; // SizeUp 아이템 텍스트 효과
    private TextView mItemImage_ArrowFire; // ArrowFire 아이템 이미지 효과
    private TextView mItemText_ArrowFire; // ArrowFire 아이템 텍스트 효과

    class GameView extends SurfaceView implements SurfaceHolder.Callback,
                                                  View.OnTouchListener, methodZip {
        // 아이템 상태, 출력, 초기화
        public void itemState_ShowAndApply() {
            //////////////////// meteor Item 구현 ////////////////////
            // Meteor Item Start
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    // Meteor raises the item chance to 300. On end it comes back from the "Item
                    // Percent" preference, default 70.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {    // Meteor Item End
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    mItemPercent = mSP.getInt("Item Percent", 70); // 아이템 확률 초기화
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            //////////////////// sizeUp Item 구현 ////////////////////
            // SizeUp Item Start
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    // The ball radius is tripled while SizeUp lasts and reset to the stored base
                    // radius on end.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {    // SizeUp Item End
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0.0f);
                    mItemText_SizeUp.setAlpha(0.0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            //////////////////// magnet Item 구현 ////////////////////
            // Magnet Item Start
            if (mItemTimer_Magnet >= 1) {
                // Each item effect is applied once, when its timer turns positive, and undone
                // once, when it drops below 1. ItemState records which side was last applied.
                if (!mItemState.getItemState_Magnet()) {
                    // Every slot of mItemDraw is dereferenced, so all 50 entries must be non-null.
                    for (ItemDraw draw : mItemDraw) {
                        draw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw draw : mItemDraw) {
                    if (draw.getDrawCheck()) {
                        if (mPad.getX() > draw.getX()) {
                            draw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < draw.getX()) {
                            draw.setSpeedX(0 - mBallRadius);
                        }
                        if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3) {
                            draw.setX(mPad.getX());
                        }

                        if (mPad.getY() > draw.getY()) {
                            draw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < draw.getY()) {
                            draw.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {
                            draw.setY(mPad.getY());
                        }
                    }
                }
            } else {// end of Magnet
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw draw : mItemDraw) {
                        // After Magnet, items fall straight down at a third of the ball radius (4
                        // for radius 12).
                        draw.setSpeedXY(0, mBallRadius/3);
                    }
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }
            //////////////////// length_Up Item 구현 ////////////////////
            // Length_Up Item start
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad grows to 3 half-widths on each side, 3x its normal width, and the
                    // vertical extent resets to the base values.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
                            mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else { // length_Up Item end
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth, 4);
                    // Only the base fields are restored from the backups. The pad's current top
                    // and bottom are left as they are.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            //////////////////// arrowFire 구현 ////////////////////
            // ArrowFire Item start
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner(){
            // Only one skill runs per frame. Skill 1 wins over 2, and 2 over 3.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) { // 패드의 y값이 줄어드는 스킬
                // Skill 2 lifts the pad by a growing step each frame (speed 0, 1, 2 ...), so it
                // accelerates upward. A top of exactly 0 or at most -1 ends the climb.
                if (mPadTop > -1 && mPadTop != 0){
                    mPad.setTopBottom(mPadTop - mSkill2_Speed,
                            mPadBottom - mSkill2_Speed); // 패드 위로 이동
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Only a real overshoot past -1 plays the sound and explosion. A top between
                    // -1 and 0 is just pinned below without them.
                    if (mPadTop < -1 && mPadTop != 0){ // 화면 위에 도달
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0); // top을 0으로 변경
                        mPad.setBottom(mPadHalfHeight * 2); // 패드 높이 복원
                    }
                    mPad.setTop(0); // top을 0으로 변경
                    mPad.setBottom(mPadHalfHeight * 2); // 패드 높이 복원
                    // count is only 0 or 1 because of the break. Skill 2 stays on, with the pad
                    // pinned at the top, until no mBoom4 entry reports a collision. Every mBoom4
                    // slot must be non-null.
                    int count = 0;
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) {
                            count++;
                            break;
                        }
                    }
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup()); // 원래 기본값으로 초기화
                        skill2_End();
                    }// end of if
                }
            } else if (mSkill3_Equip && mSkill3_Switch) { // 스킬 3이 실행되었을 때
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            // mSkill3 must be set before skill 3 runs.
            for (Skill3 skill : mSkill3) {
                // 벽과 충돌 검사
                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)
                    skill.setSpeedX(-skill.getSpeedX());
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)
                    skill.setSpeedY(-skill.getSpeedY());
            }
        }
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int speedYSlowDown;
                // 속도에 따라서 패드와 충돌범위가 달라지는 것을 잡는 코드
                if (mItemState.getItemState_LengthUp()) { // LengthUp 아이템 적용 중
                    speedYSlowDown = 10;
                } else if (mPadY_Location != 0) {
                    speedYSlowDown = 3;
                } else {
                    speedYSlowDown = 1;
                }
                // 패드와 충돌시
                if (skill.getBottom() >= mPadTop && skill.getBottom() - (skill.getSpeedY() * speedYSlowDown) <= mPadTop &&
                        mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());
                    // The left part of the pad pushes the skill leftward by radius/3 per hit,
                    // capped at 1.5 radii (step 4, cap 18 for radius 12). The right part mirrors
                    // this. A speed already at the cap is left unchanged.
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }// end of for
        }

        public void checkBlockCollision_Skill3() { // 스킬 3 블록과의 충돌 체크
            for (Skill3 skill : mSkill3) {
                // All four probe points are taken before any bounce. getBlock returning null means
                // no block there, and only blocks with hardness above 0 count.
                ThornBlock nBlockPtrLeft = getBlock(skill.getLeft(), skill.getY());//왼
                ThornBlock nBlockPtrTop = getBlock(skill.getX(), skill.getTop());//위
                ThornBlock nBlockPtrRight = getBlock(skill.getRight(), skill.getY());//오
                ThornBlock nBlockPtrBottom = getBlock(skill.getX(), skill.getBottom()); //아래
                if (nBlockPtrLeft != null && nBlockPtrLeft.getHard() > 0) {
                    skill.setSpeedX(-skill.getSpeedX()); // 튕기기
                    nBlockPtrLeft.setCollision();
                }
                if (nBlockPtrTop != null && nBlockPtrTop.getHard() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                    nBlockPtrTop.setCollision();
                }
                if (nBlockPtrRight != null && nBlockPtrRight.getHard() > 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                    nBlockPtrRight.setCollision();
                }
                if (nBlockPtrBottom != null && nBlockPtrBottom.getHard() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                    nBlockPtrBottom.setCollision();
                }//end of condition
            }//end of for
        }
    }
}
