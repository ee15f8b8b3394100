package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mSkill2_UFO_CollisionSwitch;

    private Ball mBall;                            // 공
    private Pad mPad;                              // 패드
    private Arrow[] mArrow = new Arrow[15];        // 아이템 사용시 나가는 화살들
    private UFO[] mUFO = new UFO[5];               // 클리어를 방해하는 비행접시
    private Skill1[] mSkill1;                      // Skill 1 오브제
    private ItemState mItemState = new ItemState();          // 아이템 사용시 효과상태 저장 변수
    private ArrayList<DrawObject> mObjectList;     // 오브제 놓는 리스트 들어가는 것들(Pad, Ball, Block, Item Button...)
    private ArrayList<ThornBlock> mBlockList;      // 생성되는 Block 저장, 게임 오브제에 있는 블록들과 동기화

    private int mScreenWidth;                      // 동적 계산을 위한 폭

    private float mPadLeft, mPadRight, mPadTop, mPadBottom; // 패드 좌, 우, 위, 아래 위치 저장 변수 -> DrawObject와 동기화 그로인해 패드위치 간단화 가능
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;

    private float mBlockWidth, mBlockHeight;       // Block 한 개 사이즈 변수

    private int mPadY_Location;                    // 패드 위,아래 조절 뷰

    //sound
    private Sound mSound;                        // 사운드 클래스 정의
    private boolean mSoundEffect;                  // 효과음 소리

    // 게임뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        // ball and pad collision check
        public void checkPadCollision() {

            // Multiplier for the look-back in the crossing test. It is 10 while LengthUp is
            // active, 3 when mPadY_Location is non-zero, else 1. A larger value widens the window
            // so a fast ball is not missed.
            int ballSpeed = 1;   // Ball Speed
            if (mItemState.getItemState_LengthUp()) ballSpeed = 10;
            else if(mPadY_Location!=0) ballSpeed=3;


            // 감지 기준 : Ball Rect의 Left, Right, Bottom | Pad Rect의 Left, Right, Top의 관계를 통해 충돌 감지
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * ballSpeed <= mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                // Reached when the ball bottom is now at or below the pad top, was at or above it
                // one scaled step earlier, and the ball overlaps the pad horizontally.
                boom1(mBall.getX(), mBallBottom,5,false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // The sign is flipped first so the clamps below work on an upward, negative speed.
                // Y then grows by r/15 per bounce up to -r. With radius 30, -20 becomes -22, and
                // anything past -30 is clamped.
                mBall.setSpeedY(-mBall.getSpeedY());

                // Ball Speed Y : 일정값으로 설정
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                // Ball Speed X : 일정값으로 설정
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // A ball centre left of getLeftSpeedSet pushes X left by r/3, capped at -1.5r.
                    // Radius 30 gives steps of 10 up to -45.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f) mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    // Mirror of the left side: +r/3 per bounce up to +1.5r.
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f) mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        // ball collision : left, right, top, bottom
        public void checkBlockCollision_Ball() {
            // Four probes sit at the ball's edge midpoints, and all four are tested in the same
            // frame.
            ThornBlock left = getBlock(mBallLeft, mBall.getY());
            ThornBlock top = getBlock(mBall.getX(), mBallTop);
            ThornBlock right = getBlock(mBallRight, mBall.getY());
            ThornBlock bottom = getBlock(mBall.getX(), mBallBottom);
            if (!mItemState.getItemState_Meteor()) {
                if (left != null && left.getHard() > 0) {
                    // Each probe flips its own axis. If opposite probes both hit, the two flips
                    // cancel and the speed is unchanged. A corner hit flips both axes.
                    mBall.setSpeedX(-mBall.getSpeedX());  //물리1법칙
                    left.setCollision();
                    boom1(mBallLeft, mBall.getY(),5,true);
                }
                if (top != null && top.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());  //물리1법칙
                    top.setCollision();
                    boom1(mBall.getX(), mBallTop,5,true);
                }
                if (right != null && right.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());  //물리1법칙
                    right.setCollision();
                    boom1(mBallRight, mBall.getY(),5,true);
                }
                if (bottom != null && bottom.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());  //물리1법칙
                    bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom,5,true);
                }
            } else {
                // 메테오 상태에서는 튕기지 않고 한 블록만 부숨
                if (left != null && left.getHard() > 0) {
                    // The probe order left, top, right, bottom decides the single block that is
                    // hit. The speed is left untouched.
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null && top.getHard() > 0) {
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null && right.getHard() > 0) {
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null && bottom.getHard() > 0) {
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        // arrow collision : left, right, top, bottom
        public void checkBlockCollision_Arrow() {
            // All 15 slots must hold an Arrow, since none is null-checked.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock arrowLeft = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock arrowTop = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock arrowRight = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock arrowBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (arrowLeft != null && arrowLeft.getHard() > 0) {
                        // Clearing the fire flag does not stop the remaining probes, so one arrow
                        // can hit up to four blocks in a frame.
                        arrow.setItemState_ArrowFire(false);
                        arrowLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(),5,true);
                    }
                    if (arrowTop != null && arrowTop.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        arrowTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(),5,true);
                    }
                    if (arrowRight != null && arrowRight.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        arrowRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(),5,true);
                    }
                    if (arrowBottom != null && arrowBottom.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        arrowBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(),5,true);
                    }

                }
            }
        }

        // skill 1 collision : left, right, top, bottom
        public void checkBlockCollision_Skill1() {
            // mSkill1 must be assigned, with every slot filled, before this runs.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    ThornBlock skillLeft = getBlock(skill1.getLeft(), skill1.getY());
                    ThornBlock skillTop = getBlock(skill1.getX(), skill1.getTop());
                    ThornBlock skillRight = getBlock(skill1.getRight(), skill1.getY());
                    ThornBlock skillBottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (skillLeft != null && skillLeft.getHard() > 0) {
                        skill1.setSwitch(false);
                        skillLeft.setCollision();
                        // Unlike ball and arrow hits, a skill 1 hit also calls minusHard after
                        // setCollision.
                        skillLeft.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(),5,true);
                    }
                    if (skillTop != null && skillTop.getHard() > 0) {
                        skill1.setSwitch(false);
                        skillTop.setCollision();
                        skillTop.minusHard();
                        boom1(skill1.getX(), skill1.getTop(),5,true);
                    }
                    if (skillRight != null && skillRight.getHard() > 0) {
                        skill1.setSwitch(false);
                        skillRight.setCollision();
                        skillRight.minusHard();
                        boom1(skill1.getRight(), skill1.getY(),5,true);
                    }
                    if (skillBottom != null && skillBottom.getHard() > 0) {
                        skill1.setSwitch(false);
                        skillBottom.setCollision();
                        skillBottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(),5,true);
                    }
                }
            }
        }

        // skill 2 collision : 패드 영역과 겹치는 블록
        public void checkBlockCollision_Skill2() {
            // Runs only while mSkill2_UFO_CollisionSwitch is false.
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock b : mBlockList) {
                    if (b.getIsExist()) {
                        // Inclusive rectangle overlap with the pad, tested on every existing block
                        // in mBlockList rather than through the grid lookup.
                        if (b.getBottom() >= mPadTop && b.getRight() >= mPadLeft && b.getLeft() <= mPadRight && b.getTop() <= mPadBottom) {
                            b.setCollision();
                        }
                    }
                }
            }
        }

        // ball collision에서 block있는 유무 확인 후 없을 시 null, 있을 시 block 리턴
        private ThornBlock getBlock(float x, float y) {
            // Blocks sit 10 per row, so the index is column + row * 10. With 100x50 blocks, point
            // (250, 120) gives 2 + 2 * 10 = 22.
            int n = (int) (x / mBlockWidth) + (int) (y / (mBlockHeight)) * 10;
            // An x outside the screen is rejected first because its column would spill into the
            // next row. Only indices 0..99 count as grid cells.
            if (x >= mScreenWidth || x <= 0 || n < 0 || n >= 100 || mObjectList.size() <= n || mObjectList.get(n) == null)
                return null;
            // Entries 0..99 of mObjectList must be ThornBlock or null, otherwise this cast throws.
            ThornBlock b = (ThornBlock) mObjectList.get(n);
            if (b.getIsExist()) return b;
            return null;
        }

        // 남아있는 블록 수
        public int getBlockCount() {
            // Counts blocks in mBlockList that still exist.
            int count = 0;
            for (ThornBlock b : mBlockList) {
                if (b.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Counts UFOs whose switch is on. All five slots of mUFO must be non-null.
         */
        public int getUFO_Count() {
            int count = 0;
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) count++;
            }
            return count;
        }

        // UFO collision check : Ball
        public void checkUFO_Collision_Ball() {

            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    if (!mItemState.getItemState_Meteor()) {
                        // bottom
                        if (mBallTop - mBall.getSpeedY() * 3 > ufo.getBottom() && mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getBottom()) {
                            // The ball entered from below: three speed steps ago its top was under
                            // the UFO bottom, and it now straddles that edge. Because of the
                            // else-if chain, at most one side reacts per UFO per frame.
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop,5,true);
                            ufo.minusHP();
                        }
                        // top
                        else if (mBallBottom - mBall.getSpeedY() * 3 < ufo.getTop() && mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getTop() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom,5,true);
                            ufo.minusHP();
                        }
                        // left
                        else if (mBallRight - mBall.getSpeedX() * 3 < ufo.getLeft() && mBallRight > ufo.getLeft() && mBallLeft < ufo.getLeft() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            // The side tests use X speed the same way: the leading edge was
                            // outside the UFO three steps back and now crosses its side.
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(),5,true);
                            ufo.minusHP();
                        }
                        // right
                        else if(mBallLeft - mBall.getSpeedX() * 3 > ufo.getRight() && mBallRight > ufo.getRight() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()){
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(),5,true);
                            ufo.minusHP();
                        }
                    }
                    else if (mBall.getX() > ufo.getLeft() && mBall.getX() < ufo.getRight() && mBall.getY() > ufo.getTop() && mBall.getY() < ufo.getBottom()) {
                        // In meteor state the ball never bounces. HP drops once if the centre is
                        // inside the UFO or the ball straddles any of its edges.
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                    else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getBottom()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                    else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getTop() && mBallBottom > ufo.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                    else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getLeft() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                    else if (mBallRight > ufo.getRight() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        ufo.minusHP();
                    }
                }
            }
        }

    }
}
