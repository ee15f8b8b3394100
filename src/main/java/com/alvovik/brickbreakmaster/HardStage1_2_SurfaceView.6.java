package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //Sound
    private Sound mSound;
    private boolean mSoundEffect;

    //mObjectList (mBlockList삽입)
    private ArrayList<DrawObject> mObjectList;

    //mBlockList (매개변수 삽입)
    private ArrayList<ThornBlock> mBlockList;
    private float mBlockWidth;
    private float mBlockHeight;

    private int mScreenWidth;

    //플레이어볼
    private Ball mBall;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;
    private float mBallRadius;

    //플레이어패드
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private int mPadY_Location;
    private UFO[] mUFO = new UFO[3];
    private boolean mSkill2_UFO_CollisionSwitch;

    //플레이어 아이템사용 상태확인
    private ItemState mItemState = new ItemState();

    //SkillArrow (플레이어 화살)
    private Arrow[] mArrow = new Arrow[15];

    //SkillBean (플레이어 콩)
    private Skill1[] mSkill1;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public void checkPadCollision() {
            // Widens the pass-through window so a fast ball isn't missed by the pad
            int indexMagnifier = 1;
            if (mItemState.getItemState_LengthUp()) {
                indexMagnifier = 10;
            } else if (HardStage1_2_SurfaceView.this.mPadY_Location != 0) {
                indexMagnifier = 3;
            }
            // Hits only when the ball bottom has just crossed the pad top. With speed 8 and
            // magnifier 3, the crossing may have happened anywhere in the last 24 px.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * indexMagnifier <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                // Speed is now negative, so this adds r / 15 of upward speed per pad hit until it
                // reaches the radius. Radius 30 adds 2 per hit and caps at -30.
                if (mBall.getSpeedY() > (-mBallRadius)) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < (-mBallRadius)) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // A ball centre left of the pad's left zone is pushed left by r / 3, up to 1.5r.
                // Radius 30 gives steps of 10 and a cap of 45.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > (-mBallRadius) * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < (-mBallRadius) * 1.5f) {
                        mBall.setSpeedX((-mBallRadius) * 1.5f);
                    }
                }
                // Mirrors the left zone: a centre right of the right zone is pushed right, up to
                // the same cap.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        public void checkBlockCollision_Ball() {
            // All four probes are read before any bounce, so they use this frame's ball edges.
            ThornBlock blockLeft = getBlock(mBallLeft, mBall.getY());
            ThornBlock blockTop = getBlock(mBall.getX(), mBallTop);
            ThornBlock blockRight = getBlock(mBallRight, mBall.getY());
            ThornBlock blockBottom = getBlock(mBall.getX(), mBallBottom);

            // Each probe flips its own axis. Hits on both left and right, or on both top and
            // bottom, flip that axis twice and leave it unchanged.
            if (!mItemState.getItemState_Meteor()) {
                if (blockLeft != null && blockLeft.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    blockLeft.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (blockTop != null && blockTop.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    blockTop.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (blockRight != null && blockRight.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    blockRight.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (blockBottom != null && blockBottom.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    blockBottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (blockLeft != null && blockLeft.getHard() > 0) {
                    blockLeft.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockTop != null && blockTop.getHard() > 0) {
                    blockTop.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockRight != null && blockRight.getHard() > 0) {
                    blockRight.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockBottom != null && blockBottom.getHard() > 0) {
                    blockBottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            // Every slot in mArrow must hold an Arrow, not null.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock blockLeft = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock blockTop = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock blockRight = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock blockBottom = getBlock(arrow.getX(), arrow.getBottom());
                    // These checks are not chained, so one arrow can hit up to four blocks in the
                    // frame it stops.
                    if (blockLeft != null && blockLeft.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        blockLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (blockTop != null && blockTop.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        blockTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (blockRight != null && blockRight.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        blockRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (blockBottom != null && blockBottom.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        blockBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // mSkill1 and all its entries must be set before this runs.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock blockLeft = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock blockTop = getBlock(skill.getX(), skill.getTop());
                    ThornBlock blockRight = getBlock(skill.getRight(), skill.getY());
                    ThornBlock blockBottom = getBlock(skill.getX(), skill.getBottom());
                    if (blockLeft != null && blockLeft.getHard() > 0) {
                        skill.setSwitch(false);
                        blockLeft.setCollision();
                        // Skill1 takes away hardness on top of the collision, so each block it
                        // hits loses more than the ball would cost it.
                        blockLeft.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (blockTop != null && blockTop.getHard() > 0) {
                        skill.setSwitch(false);
                        blockTop.setCollision();
                        blockTop.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (blockRight != null && blockRight.getHard() > 0) {
                        skill.setSwitch(false);
                        blockRight.setCollision();
                        blockRight.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (blockBottom != null && blockBottom.getHard() > 0) {
                        skill.setSwitch(false);
                        blockBottom.setCollision();
                        blockBottom.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            // While the switch is off, every existing block overlapping the pad rectangle takes a
            // collision on every call.
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock block : mBlockList) {
                    if (block.getIsExist()) {
                        if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        // Maps a screen point to its cell in the 10-column block grid
        private ThornBlock getBlock(float x, float y) {
            // Grid index is column + row * 10. With 100 px wide, 50 px tall blocks, the point
            // (250, 120) gives column 2 and row 2, so index 22.
            int indexBlock = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 10);
            // Points at or beyond either side edge, or outside indices 0 to 99, have no block. The
            // first 100 entries of mObjectList must be ThornBlocks.
            if ((x >= mScreenWidth) || (x <= 0) || indexBlock < 0 || indexBlock >= 100) {
                return null;
            }
            if (mObjectList.size() > indexBlock && mObjectList.get(indexBlock) != null) {
                ThornBlock block = (ThornBlock) mObjectList.get(indexBlock);
                if (block.getIsExist()) {
                    return block;
                }
                return null;
            }
            return null;
        }

        public int getBlockCount() {
            int blockCount = 0;
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) {
                    blockCount += 1;
                }
            }
            return blockCount;
        }

        public int getUFO_Count() {
            int ufoCount = 0;
            // Every slot in mUFO must hold a UFO, not null.
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    ufoCount += 1;
                }
            }
            return ufoCount;
        }

    }

}
