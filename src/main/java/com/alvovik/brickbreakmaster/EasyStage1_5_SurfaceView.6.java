package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth, mScreenHeight;
    private boolean mDeathOrGameOverSwitch, mHomeSwitch, mDialogState, mSoundEffect;
    private TextView mLifeShowText;
    private int mLife;
    private volatile boolean mIsRunnable;
    private Sound mSound;

    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private float mBlockHeight;
    private float mBlockWidth;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private ArrayList<Block> mBlockList;
    private Skill1[] mSkill1;
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * The speed-sign tests flip only a ball still heading into a wall, so a ball that stays
         * past the edge for several frames is not flipped back out.
         */
        public void checkWallCollision() {

            // 양 벽 충돌시 이펙트와 사운드 출력 후 x축 반사
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);

                } else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // y축
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // 공이 화면 아래로 떨어지면 라이프 감소
            if (mBallTop >= mScreenHeight + 100) {
                // The ball must fall 100 px past the bottom edge before a life is lost.
                mLife--;

                // The TextView is only touched on the UI thread, while this method runs on the
                // game thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                // This sleeps the game thread for one second with the run flag off. The flags are
                // read afterwards, so a dialog or home press during the pause keeps the game
                // stopped.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {

                }
                // 다이얼로그나 홈 상태가 아니면 게임 재개
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball restarts at mid-width and two thirds of the height, which is 1280 on a
                // 1920 px screen. Both speeds are negated, so a falling ball now rises.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {

            // A larger multiplier widens that window: 10 with the LengthUp item, 3 when
            // mPadY_Location is non-zero, otherwise 1.
            int padReflectSpeed;

            // 패드 상단과 공의 충돌 판정 범위 배수
            // 아이템 상태와 패드 위치에 따라 달라진다

            if (mItemState.getItemState_LengthUp()) {
                padReflectSpeed = 10;
            } else {
                if (mPadY_Location != 0) {
                    padReflectSpeed = 3;
                } else {
                    padReflectSpeed = 1;
                }
            }

            // A hit counts only when the ball bottom is now at or below the pad top but was above
            // it one step back, scaled by padReflectSpeed. With speedY 8 and a multiplier of 3,
            // the bottom may be up to 24 px past the top. A rising ball subtracts a negative speed
            // and never passes.
            if ((mBallBottom >= mPadTop) && (mBallBottom - mBall.getSpeedY() * padReflectSpeed) <= mPadTop) {
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    // 패드와 공이 닿음
                    boom1(mBall.getX(), mBallBottom, 5, false);

                    if (mSound != null)
                        mSound.padOrWallCollisionSound(mSoundEffect);

                    mBall.setSpeedY(-mBall.getSpeedY());

                    // 각도 조절
                    if (mBall.getSpeedY() > -mBallRadius) {
                        // speedY is negative after the flip. While it is slower than -radius it
                        // gains (r - r/3) / 10 upward per hit, which is 2 for radius 30, with the
                        // cap at -30.
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A hit left of getLeftSpeedSet pushes the ball left by r/3, which is 10 for
                    // radius 30, with a cap of -45. The right zone below mirrors this.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3f);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3f);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Ball() {

            Block mBlockCheckPos_left = getBlock(mBallLeft, mBall.getY());
            Block mBlockCheckPos_top = getBlock(mBall.getX(), mBallTop);
            Block mBlockCheckPos_right = getBlock(mBallRight, mBall.getY());
            Block mBlockCheckPos_bottom = getBlock(mBall.getX(), mBallBottom);

            // Each probe flips its own axis, so a corner hit flips both. Left and right hits in
            // one frame flip X twice and cancel. Two probes on one block call setCollision on it
            // twice. With Meteor the ball keeps its speed and passes through.
            if (mBlockCheckPos_left != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mBlockCheckPos_left.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2(mBallLeft, mBall.getY());
                }
            }
            if (mBlockCheckPos_top != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mBlockCheckPos_top.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2(mBall.getX(), mBallTop);
                }
            }
            if (mBlockCheckPos_right != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                mBlockCheckPos_right.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2(mBallRight, mBall.getY());
                }
            }
            if (mBlockCheckPos_bottom != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mBlockCheckPos_bottom.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        public void checkBlockCollision_Arrow() {

            // Every slot of mArrow must hold an Arrow before this runs, or the loop throws. The
            // fire flag is cleared on a hit but the other probes are still tested, so one arrow
            // can break up to four blocks in a frame.
            for (Arrow mArrow : mArrow) {
                // 발사된 화살만 컬리전 체크함
                if (mArrow.getItemState_ArrowFire()) {

                    Block mBlockCheckPos_left = getBlock(mArrow.getLeft(), mArrow.getY());
                    Block mBlockCheckPos_top = getBlock(mArrow.getX(), mArrow.getTop());
                    Block mBlockCheckPos_right = getBlock(mArrow.getRight(), mArrow.getY());
                    Block mBlockCheckPos_bottom = getBlock(mArrow.getX(), mArrow.getBottom());

                    if (mBlockCheckPos_left != null) {
                        mArrow.setItemState_ArrowFire(false);
                        mBlockCheckPos_left.setCollision();

                        boom1(mArrow.getLeft(), mArrow.getY(), 5, true);
                    }
                    if (mBlockCheckPos_top != null) {
                        mArrow.setItemState_ArrowFire(false);
                        mBlockCheckPos_top.setCollision();

                        boom1(mArrow.getX(), mArrow.getTop(), 5, true);
                    }
                    if (mBlockCheckPos_right != null) {
                        mArrow.setItemState_ArrowFire(false);
                        mBlockCheckPos_right.setCollision();

                        boom1(mArrow.getRight(), mArrow.getY(), 5, true);
                    }
                    if (mBlockCheckPos_bottom != null) {
                        mArrow.setItemState_ArrowFire(false);
                        mBlockCheckPos_bottom.setCollision();

                        boom1(mArrow.getX(), mArrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {

            // As with arrows, one active skill can hit up to four blocks before it is switched
            // off.
            for (Skill1 mSkill : mSkill1) {

                if (mSkill.getSwitch()) {

                    Block mBlockCheckPos_left = getBlock(mSkill.getLeft(), mSkill.getY());
                    Block mBlockCheckPos_top = getBlock(mSkill.getX(), mSkill.getTop());
                    Block mBlockCheckPos_right = getBlock(mSkill.getRight(), mSkill.getY());
                    Block mBlockCheckPos_bottom = getBlock(mSkill.getX(), mSkill.getBottom());

                    if (mBlockCheckPos_left != null) {
                        mSkill.setSwitch(false);

                        mBlockCheckPos_left.setCollision();

                        boom1(mSkill.getLeft(), mSkill.getY(), 5, true);
                    }
                    if (mBlockCheckPos_top != null) {
                        mSkill.setSwitch(false);

                        mBlockCheckPos_top.setCollision();

                        boom1(mSkill.getX(), mSkill.getTop(), 5, true);
                    }
                    if (mBlockCheckPos_right != null) {
                        mSkill.setSwitch(false);

                        mBlockCheckPos_right.setCollision();

                        boom1(mSkill.getRight(), mSkill.getY(), 5, true);
                    }
                    if (mBlockCheckPos_bottom != null) {
                        mSkill.setSwitch(false);

                        mBlockCheckPos_bottom.setCollision();

                        boom1(mSkill.getX(), mSkill.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {

            // This breaks every existing block whose rectangle touches or overlaps the pad. Shared
            // edges count as touching.
            for (Block mBlock : mBlockList) {
                if (mBlock.getIsExist() && mBlock.getBottom() >= mPadTop && mBlock.getRight() >= mPadLeft &&
                        mBlock.getLeft() <= mPadRight && mBlock.getTop() <= mPadBottom) {
                    mBlock.setCollision();
                }
            }
        }

        private Block getBlock(float xPoint, float yPoint) {

            // The list is a 10-column grid where index = column + row * 10. With blocks 108 wide
            // and 50 high, the point (250, 120) gives column 2, row 2, index 22. An x at or past
            // the screen width would land in column 0 of the next row, so it is refused, as is an
            // x of 0 or less.
            int mBlockPos = (int)(xPoint / mBlockWidth) + (int)(yPoint / mBlockHeight) * 10;

            // 리턴값 설명
            // xPoint가 mScreenWidth값을 넘어가면 로케이션 값도 서로 연결이 되기 때문에 return null;
            // xPoint가 0보다 같거나 작은경우 또한 불가

            // objectList의 인덱스 값은 100 미만의 범위만 허용, 그리고 0보다 같거나 더 큰 범위만 허용

            // getBlock 메소드를 쓰면 반드시 mBlockPos의 값과 objectList의 인덱스 범위를 체크해야 한다

            if (xPoint >= mScreenWidth || xPoint <= 0) {
                return null;
            } else if (mBlockPos < 0 || !(mBlockPos < 100) || !(mObjectList.size() > mBlockPos)) {
                return null;
            } else if (mObjectList.get(mBlockPos) == null) {
                return null;
            } else if (!((Block) mObjectList.get(mBlockPos)).getIsExist()) {
                return null;
            } else {
                // Any non-null entry at indices 0 to 99 must be a Block, or this cast throws.
                return ((Block) mObjectList.get(mBlockPos));
            }
        }

        /**
         * Only blocks still present are counted.
         */
        public int getBlockCount() {

            int mBlockCount = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    mBlockCount++;
                }
            }
            return mBlockCount;
        }

        public void boom1(float x, float y, int moveDirection, boolean addDrop) {

            // Only block hits play a hit sound, one of three variants, and roll for an item drop.
            // Wall and pad hits pass false.
            if (addDrop) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            // 한 번에 최대 15개의 파편만 활성화
            int boomCount = 0;
            // Up to 15 idle particles are taken from the pool of 150. If fewer are idle, it uses
            // what is there, and none when all are busy.
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(moveDirection);
                    boom.setCollisionCheck(true);
                    boomCount++;
                }
                if (boomCount >= 15) {
                    break;
                }
            }
        }

        public void boom2(float x, float y) {
            if (mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            // Only one idle particle from the pool of 50 is used. When none is idle, the sound and
            // item roll still happen but no particle starts.
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }
    }
}
