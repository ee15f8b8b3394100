package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    //---------------------
    // ★★★★★★★★★★★★★★★  변수 | 클래스 ★★★★★★★★★★★★★★★
    //---------------------

    private Ball mBall;
    /**
     * The checks read these cached edges rather than the ball, so they must be current before any
     * check runs.
     */
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private float mBlockHeight;
    // 블록
    private ArrayList<ThornBlock> mBlockList;
    private float mBlockWidth;
    // 블럭 (인덱스 = 열 + 행 * 10)
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private int mScreenWidth;
    private boolean mSkill2_UFO_CollisionSwitch;
    private Sound mSound;
    private boolean mSoundEffect;
    private UFO[] mUFO = new UFO[10];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public void checkPadCollision() {
            // The window multiplier ends up as 10 with LengthUp, 3 when mPadY_Location is nonzero,
            // and 1 otherwise.
            int mBallSpeed = 3;
            // LengthUp 아이템 사용 중일 경우
            if (mItemState.getItemState_LengthUp()) {
                mBallSpeed += 7;
            } else if (mPadY_Location != 0) {
                mBallSpeed += 0;
            } else {
                mBallSpeed -= 2;
            }

            // pad, ball collision
            if (mBallBottom >= mPadTop &&
                    mBallBottom - mBall.getSpeedY() * mBallSpeed <= mPadTop &&
                    mPadLeft <= mBallRight &&
                    mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
                // Each bounce adds a tenth of two thirds of the radius upward, e.g. 2 per hit for
                // radius 30, until the upward speed passes the radius and is clamped to it.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-(mBallRadius));
                }
                // 패드 좌측에 ball 이 접촉했을경우 ball 을 좌측으로 이동한다.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // Pushes left by a third of the radius per hit, and the 1.5 radius clamp
                    // applies only on a later hit. With radius 30, -40 becomes -50, then the next
                    // hit sets -45.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3.0F));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5F) {
                        mBall.setSpeedX(-(mBallRadius * 1.5F));
                    }

                }
                // 패드 우측에 ball 이 접촉했을경우 ball 을 우측으로 이동한다.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    // Mirror of the left zone: adds radius/3 per hit and clamps to 1.5 radius on
                    // the following hit.
                    if (mBall.getSpeedX() < mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3.0F));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBallRadius * 1.5F);

                    }
                }
            }
        }


        public void checkBlockCollision_Ball() {

            // The four edge probes are tested independently. If left and right both hit, speedX is
            // negated twice and keeps its sign. A block found by two probes gets setCollision
            // twice.
            ThornBlock l = getBlock(mBallLeft, mBall.getY());
            ThornBlock t = getBlock(mBall.getX(), mBallTop);
            ThornBlock r = getBlock(mBallRight, mBall.getY());
            ThornBlock bi = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                // 좌측에 ball이 접촉했을 경우 ball을 우측으로 이동한다.
                if ((l != null && l.getHard() > 0)) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    l.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }

                // 위측에 ball이 접촉했을 경우 ball을 아래측으로 이동한다.
                if ((t != null && t.getHard() > 0)) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    t.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }

                // 우측에 ball이 접촉했을 경우 ball을 좌측으로 이동한다.
                if ((r != null && r.getHard() > 0)) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    r.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }

                // 아래측에 ball 이 접촉했을 경우 ball 을  위측으로 이동한다.
                if ((bi != null && bi.getHard() > 0)) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bi.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                // Meteor 아이템 (관통공): 방향을 바꾸지 않고 블럭을 관통한다.
                if ((l != null && l.getHard() > 0)) {
                    l.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if ((t != null && t.getHard() > 0)) {
                    t.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if ((r != null && r.getHard() > 0)) {
                    r.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if ((bi != null && bi.getHard() > 0)) {
                    bi.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }


        public void checkBlockCollision_Arrow() {
            // 블럭에 닿은 화살은 사라진다.
            for (Arrow arrow : mArrow) {
                // The arrow is switched off on its first hit, but the remaining probes still run,
                // so one arrow can hit up to four blocks in the same call.
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock l = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock t = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock r = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock bi = getBlock(arrow.getX(), arrow.getBottom());

                    if ((l != null && l.getHard() > 0)) {
                        arrow.setItemState_ArrowFire(false);
                        l.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if ((t != null && t.getHard() > 0)) {
                        arrow.setItemState_ArrowFire(false);
                        t.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if ((r != null && r.getHard() > 0)) {
                        arrow.setItemState_ArrowFire(false);
                        r.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if ((bi != null && bi.getHard() > 0)) {
                        arrow.setItemState_ArrowFire(false);
                        bi.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }


        public void checkBlockCollision_Skill1() {
            // 블럭에 닿은 스킬은 사라지고 블럭의 강도를 추가로 낮춘다.
            for (Skill1 fire : mSkill1) {
                if (fire.getSwitch()) {
                    ThornBlock l = getBlock(fire.getLeft(), fire.getY());
                    ThornBlock t = getBlock(fire.getX(), fire.getTop());
                    ThornBlock r = getBlock(fire.getRight(), fire.getY());
                    ThornBlock bi = getBlock(fire.getX(), fire.getBottom());

                    // Skill1 calls minusHard on top of setCollision for each block it touches.
                    if ((l != null && l.getHard() > 0)) {
                        fire.setSwitch(false);
                        l.setCollision();
                        l.minusHard();
                        boom1(fire.getLeft(), fire.getY(), 5, true);
                    }
                    if ((t != null && t.getHard() > 0)) {
                        fire.setSwitch(false);
                        t.setCollision();
                        t.minusHard();
                        boom1(fire.getX(), fire.getTop(), 5, true);
                    }
                    if ((r != null && r.getHard() > 0)) {
                        fire.setSwitch(false);
                        r.setCollision();
                        r.minusHard();
                        boom1(fire.getRight(), fire.getY(), 5, true);
                    }
                    if ((bi != null && bi.getHard() > 0)) {
                        fire.setSwitch(false);
                        bi.setCollision();
                        bi.minusHard();
                        boom1(fire.getX(), fire.getBottom(), 5, true);
                    }
                }
            }
        }


        public void checkBlockCollision_Skill2() {
            // 패드 영역과 겹치는 블럭에 충돌 처리
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock aBlockList : mBlockList) {
                    if (aBlockList.getIsExist()) {
                        // This runs on every call while the switch is off, so a block that stays
                        // over the pad is hit once per call.
                        if (aBlockList.getBottom() >= mPadTop && aBlockList.getRight() >= mPadLeft &&
                                aBlockList.getLeft() <= mPadRight && aBlockList.getTop() <= mPadBottom) {
                            aBlockList.setCollision();
                        }
                    }
                }
            }
        }


        private ThornBlock getBlock(float x, float y) {
            // Cell index is column plus row times 10. For example, blocks of 100x50 and the point
            // (250, 120) give column 2, row 2, index 22.
            int i = ((int) (x / mBlockWidth) + ((int) (y / mBlockHeight)) * 10);

            // Returns null when x is at or past either screen edge, when the index is outside
            // 0..99 or beyond the list, when the slot is empty, or when the block no longer
            // exists. Callers therefore only need a null check and getHard.
            if ((x >= mScreenWidth || (x <= 0)) || (i < 0 || i >= 100) || (mObjectList.size() <= i) || mObjectList.get(i) == null) {
                return null;
            } else {
                ThornBlock b = (ThornBlock) mObjectList.get(i);
                if (b.getIsExist())
                    return b;
                else
                    return null;
            }
        }


        public int getBlockCount() {
            int blockCount = 0;
            for (ThornBlock b : mBlockList) {
                if (b.getIsExist()) blockCount++;
            }
            return blockCount;
        }


        /**
         * Counts active UFOs among the ten slots. Every slot must hold a UFO, or the loop throws
         * NullPointerException.
         */
        public int getUFO_Count() {
            int mFire_level = 0;
            for (UFO f : mUFO) {
                if (f.getSwitch()) mFire_level++;
            }
            return mFire_level;
        }


        public void checkUFO_Collision_Ball() {
            for (UFO f : mUFO) {
                if (f.getSwitch()) {
                    if (!mItemState.getItemState_Meteor()) {
                        // UFO 아래쪽에 ball 이 접촉했을 때
                        if (mBallTop - (mBall.getSpeedY() * 3) > f.getBottom() &&
                                mBallRight > f.getLeft() && mBallLeft < f.getRight() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            f.minusHP();
                        } else if (mBallBottom - (mBall.getSpeedY() * 3) < f.getTop() &&
                                mBallRight > f.getLeft() && mBallLeft < f.getRight() &&
                                mBallTop < f.getTop() && mBallBottom > f.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            f.minusHP();
                        } else if (mBallRight - (mBall.getSpeedX() * 3) < f.getLeft() &&
                                mBallRight > f.getLeft() && mBallLeft < f.getLeft() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            f.minusHP();
                        } else if (mBallLeft - (mBall.getSpeedX() * 3) > f.getRight() &&
                                mBallRight > f.getRight() && mBallLeft < f.getRight() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            f.minusHP();
                        }
                    } else {
                        // Meteor 아이템: 방향을 바꾸지 않고 UFO 를 관통한다.
                        if (mBall.getX() > f.getLeft() && mBall.getX() < f.getRight() &&
                                mBall.getY() > f.getTop() && mBall.getY() < f.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                        else if (mBallRight > f.getLeft() && mBallLeft < f.getRight() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                        else if (mBallRight > f.getLeft() && mBallLeft < f.getRight() &&
                                mBallTop < f.getTop() && mBallBottom > f.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                        else if (mBallRight > f.getLeft() && mBallLeft < f.getLeft() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                        else if (mBallRight > f.getRight() && mBallLeft < f.getRight() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                    }
                }
            }
        }

    } // END GameView
}
