package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mSoundEffect;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private SharedPreferences mSP;

    private Ball mBall;
    private Pad mPad;
    private MovingBlock1[] mBlocks = new MovingBlock1[9];

    //아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    //아이템 텍스트
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    //아이템 이미지
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private float mBallRadius;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    //폭발 객체
    private Boom1[] mBoom4 = new Boom1[100];

    //스킬2 세팅
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;

    //스킬3 세팅
    private Skill3[] mSkill3;
    private boolean mSkill3_Switch;

    //기본 패드의 상하 값
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTop, mPadBasicBottom;

    //패드의 위치
    private int mPadY_Location;

    // 사운드 매니저
    private Sound mSound;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * This runs every frame. A timer of 1 or more means the item is active, and the mItemState
         * flags make the apply and remove steps run once per change instead of on every call.
         */
        public void itemState_ShowAndApply() {
            // 메테오 활성화 상태가 되면, 확률표를 조작하는 메소드
            if (mItemTimer_Meteor >= 1) {
                // 메테오를 가지고 있는 데, 활성화가 아닐 때만 적용
                if (mItemState.getItemState_Meteor() == false) {
                    // Item icons and texts are shown and hidden through alpha alone, not through
                    // visibility.
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // Meteor raises the item percent to 300. When it ends, the percent is reread
                    // from the "Item Percent" preference, with 70 as the default.
                    mItemPercent = 300;

                    // 공에 메테오 상태를 적용
                    mBall.setItemState_Meteor(true);
                    // 메테오 적용 상태를 기록
                    mItemState.setItemState_Meteor(true);

                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    // 메테오가 끝나면 저장된 아이템 확률로 되돌린다.
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);
                    mItemPercent = mSP.getInt("Item Percent", 70);

                    // 공의 메테오 상태를 해제
                    mBall.setItemState_Meteor(false);
                    // 메테오 적용 상태를 기록
                    mItemState.setItemState_Meteor(false);

                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (mItemState.getItemState_SizeUp() == false) {
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // 공의 Radius 값을 바꾸어줌
                    mBall.setRadius(mBallRadius * 3);
                    // 공에 SizeUp 상태를 적용
                    mBall.setItemState_SizeUp(true);
                    // SizeUp 적용 상태를 기록
                    mItemState.setItemState_SizeUp(true);

                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    // 공의 Radius 값을 원래대로 되돌림
                    mBall.setRadius(mBallRadius);
                    // 공의 SizeUp 상태를 해제
                    mBall.setItemState_SizeUp(false);
                    // SizeUp 적용 상태를 기록
                    mItemState.setItemState_SizeUp(false);


                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // 모든 아이템의 속도가 BallRadius 로 설정됨
                    for (ItemDraw item : mItemDraw) {
                        // On the first magnet frame every item gets a speed, drawn or not.
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);

                    // Magnet 적용 상태를 기록
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw item : mItemDraw) {
                    // 아이템의 DrawCheck 가 true 상태인 것에만 적용한다. 9, 10번 아이템은 제외한다.
                    if (item.getDrawCheck()) {
                        // Items 9 and 10 are never pulled and keep falling straight down at a
                        // third of the ball radius.
                        if (item.getItemNumber() == 9 || item.getItemNumber() == 10) {
                            item.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // 아이템의 X 좌표와 대조해서, 패드 쪽으로 X 속도를 설정
                            if (mPad.getX() > item.getX()) {
                                item.setSpeedX(+mBallRadius);
                            } else if (mPad.getX() < item.getX()) {
                                item.setSpeedX(-mBallRadius);
                            }
                            // Each frame moves an item one ball radius. Within three radii the
                            // item snaps to the pad coordinate so it does not overshoot back and
                            // forth around the pad.
                            if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) {
                                // 패드와 충분히 가까우면 X 좌표를 패드에 맞춘다.
                                item.setX(mPad.getX());
                            }

                            // 아이템의 Y 좌표와 대조해서, 패드 쪽으로 Y 속도를 설정
                            if (mPad.getY() > item.getY()) {
                                item.setSpeedY(+mBallRadius);
                            } else if (mPad.getY() < item.getY()) {
                                item.setSpeedY(-mBallRadius);
                            }
                            if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                                // 패드와 충분히 가까우면 Y 좌표를 패드에 맞춘다.
                                item.setY(mPad.getY());
                            }
                        }
                    }
                }

            } else {
                if (mItemState.getItemState_Magnet()) {
                    // 모든 아이템이 다시 아래로 떨어지도록 속도를 설정
                    for (ItemDraw item : mItemDraw) {
                        // When the magnet ends, every item goes back to falling straight down.
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);

                    // Magnet 적용 상태를 기록
                    mItemState.setItemState_Magnet(false);

                }
            }
            if (mItemTimer_LengthUp >= 1) {
                // 아이템의 지속시간은 남았으나, 아직 적용은 안 한 상태일 때 적용된다.
                if (!mItemState.getItemState_LengthUp()) {
                    // Length Up makes the pad three half-widths wide on each side of its centre: a
                    // half-width of 50 gives a 300 px pad instead of 100.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // The basic top and bottom are restored from their backups when Length Up
                    // ends.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                // 아이템의 지속시간은 남았으나, 아직 적용은 안 한 상태일 때 적용된다.
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Only one skill runs per frame, and skill 1 takes precedence over skills 2 and 3 whenever
         * it is equipped.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 raises the pad by an accelerating step, since the step grows by one each
                // frame: from speed 0 the pad has risen 0+1+2+3 = 6 px after four frames. The test
                // reads the cached mPadTop field and excludes exactly 0.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Once the pad top passes above -1, the sound plays, one explosion starts at
                    // the top of the screen and the step resets. The pad is then pinned at the top
                    // every frame until the explosions finish.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 - 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 - 0);
                    int boomCount = 0;
                    // Skill 2 ends only when no explosion in mBoom4 still reports a collision.
                    // Every one of the 100 elements must exist, because the loop calls methods on
                    // each without a null check.
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) {
                            boomCount++;
                        }
                    }
                    if (boomCount == 0) {
                        mSkill2_Switch = false;
                        // The pad returns to its backed-up top and bottom before skill2_End is
                        // called.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalStage2_1_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            // 벽 터치에 대한 Bounce
            for (Skill3 skill : mSkill3) {
                // A bounce happens only while moving toward the wall, so an object still
                // overlapping the wall is not flipped back every frame.
                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            // 패드 터치에 대한 Bounce
            for (Skill3 skill : mSkill3) {
                // The look-back is longer when the pad is lengthened (10) or when mPadY_Location
                // is nonzero (3); otherwise it is 1.
                int Previous = 1;
                if (mItemState.getItemState_LengthUp()) {
                    Previous = 10;
                } else {
                    if (mPadY_Location != 0) {
                        Previous = 3;
                    }
                }
                // A hit counts only if the skill's bottom has reached the pad top and was above it
                // one look-back earlier. The look-back is speedY times Previous, so with speedY 8
                // and Previous 3 a bottom up to 24 px past the pad top still bounces. This keeps
                // fast objects from passing through the pad.
                if (skill.getBottom() >= mPadTop && skill.getBottom() - skill.getSpeedY() * Previous <= mPadTop) {
                    if (mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                        skill.setSpeedY(-skill.getSpeedY());
                        //패드의 왼쪽 끝에 부딪혔을 때.
                        if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                            if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                                skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);
                            } else {
                                if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                                    skill.setSpeedX(-mBallRadius * 1.5f);
                                }
                            }
                        }
                        //패드의 오른쪽 끝에 부딪혔을 때.
                        if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                            if (skill.getSpeedX() < mBallRadius * 1.5f) {
                                skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
                            } else {
                                if (skill.getSpeedX() > mBallRadius * 1.5f) {
                                    skill.setSpeedX(mBallRadius * 1.5f);
                                }
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                if (skill.getSwitch()) {
                    if (!skill.getAlpha()) {
                        // Each side test needs the previous position, three speed steps back, to
                        // be outside that block edge and the current box to straddle it. Several
                        // sides can fire in one frame, and the skill and the block both reverse on
                        // each hit.
                        int Previous = 3;//속도 비례 계산을 곱해주기 위함
                        for (MovingBlock1 block : mBlocks) {
                            if (block.getIsExist()) {
                                // 블록의 아래쪽에 부딪혔을 때,
                                if (skill.getTop() - skill.getSpeedY() * Previous > block.getBottom()) {
                                    if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {
                                        skill.setSpeedY(-skill.getSpeedY());
                                        block.setSpeedY(-block.getSpeedY());
                                        block.setCollision();
                                    }
                                }
                                // 블록의 위쪽에 부딪혔을 때,
                                if (skill.getBottom() - skill.getSpeedY() * Previous < block.getTop()) {
                                    if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() && skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {
                                        skill.setSpeedY(-skill.getSpeedY());
                                        block.setSpeedY(-block.getSpeedY());
                                        block.setCollision();
                                    }
                                }
                                // 블록의 왼쪽에 부딪혔을 때,
                                if (skill.getRight() - skill.getSpeedX() * Previous < block.getLeft()) {
                                    if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                        skill.setSpeedX(-skill.getSpeedX());
                                        block.setSpeedX(-block.getSpeedX());
                                        block.setCollision();
                                    }
                                }
                                // 블록의 오른쪽에 부딪혔을 때,
                                if (skill.getLeft() - skill.getSpeedX() * Previous > block.getRight()) {
                                    if (skill.getRight() > block.getRight() && skill.getLeft() < block.getRight() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                        skill.setSpeedX(-skill.getSpeedX());
                                        block.setSpeedX(-block.getSpeedX());
                                        block.setCollision();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
