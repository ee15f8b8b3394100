package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mDeathOrGameOverSwitch, mHomeSwitch, mDialogState;
    /**
     * This flag is written and read by different threads, so it is volatile.
     */
    private volatile boolean mIsRunnable;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private Ball mBall;
    private Boom1[] mBoom1 = new Boom1[150];
    private Pad mPad;
    private ItemState mItemState = new ItemState();
    private TextView mLifeShowText;
    private Sound mSound;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Random mRan = new Random();
    private boolean mSoundEffect;
    private int mScreenWidth, mScreenHeight, mLife, mPadY_Location;
    private float mBlockWidth, mBlockHeight, mBallRadius, mBallTop, mBallBottom, mBallLeft, mBallRight,
            mPadTop, mPadBottom, mPadLeft, mPadRight;


    class GameView extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkWallCollision() { // 벽 충돌 조건문
            // The speed sign is checked so a ball still overlapping the wall after bouncing is not
            // flipped back.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                //x값이 음수이면 왼쪽벽감지 양수이면 오른쪽벽 감지
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) { //윗쪽 벽을 감지한 경우
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The extra 100 lets the ball leave the screen completely before it counts as lost.
            if (mBallTop >= mScreenHeight + 100) { //공이 밑으로 떨어져 죽은경우.
                mLife--;

                // Views may only be touched on the UI thread, so the life text update is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false; // 작동 멈춤.
                mDeathOrGameOverSwitch=true;
                if(mSound!=null){
                    mSound.ballDeathSound(mSoundEffect);
                }
                // This blocks the calling thread for one second while the game is halted.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                // The game resumes only if no dialog is open and the home switch is off.
                if(!mDialogState&&!mHomeSwitch){
                mIsRunnable = true; //작동.
                }
                mDeathOrGameOverSwitch=false;
                mBall.setX(mScreenWidth / 2); //새로운 공을 정 중앙 보다 살짝 아래 올려 놓은후
                // The ball restarts at the horizontal center and two thirds down. For example, a
                // height of 1920 gives y = 1280.
                mBall.setY((mScreenHeight / 1.5f));
                mBall.setSpeedX(-mBall.getSpeedX()); //xy 좌표의 방향을 처음과 다르게 지정.
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * The ball only counts as landing if its bottom has reached the pad top this frame and,
         * stepped back by speedY times this factor, would still be at or above it. A larger factor
         * widens that window. For example, with speedY 8 and factor 3, a bottom up to 24 past the
         * pad top still bounces.
         */
        public void checkPadCollision() { //패드 충돌 조건문
            int padCollisionSpeedCheck = 1;

            if (mItemState.getItemState_LengthUp()) {
                padCollisionSpeedCheck = 10;
            } else if (mPadY_Location != 0) {
                padCollisionSpeedCheck = 3;
            }
            if (mBallBottom >= mPadTop && (mBallBottom - (mBall.getSpeedY() * padCollisionSpeedCheck)) <= mPadTop) {
                if ((mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                    boom1(mBall.getX(), mBallBottom, 5, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    mBall.setSpeedY(-mBall.getSpeedY());

                    // Each pad hit adds (r - r/3)/10 to the upward speed, capped at -r. With r =
                    // 30 that is -2 per hit, down to -30. One step can overshoot -r; it is clamped
                    // back on the next hit.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A hit near the pad's left end pushes the ball left by r/3, up to 1.5r. With
                    // r = 30 that is 10 per hit, up to 45. The right end mirrors this.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        //패드의 오른쪽 끝이나 왼쪽 끝에 공이 부딪힌경우 공이 용수철처럼 오른쪽이나 왼쪽으로 힘을받아 밀려난다.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                        } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                            mBall.setSpeedX((mBallRadius * 1.5f));
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Ball() {
            Block leftBlock = getBlock(mBallLeft, mBall.getY());
            Block topBlock = getBlock(mBall.getX(), mBallTop);
            Block rightBlock = getBlock(mBallRight, mBall.getY());
            Block bottomBlock = getBlock(mBall.getX(), mBallBottom);

            // Each side is tested on its own. If both left and right hit, X is flipped twice and
            // the ball keeps its direction.
            if (!mItemState.getItemState_Meteor()) { //메테오 상태가 아니면 충돌한 블록에 튕긴다.
                if (leftBlock != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    leftBlock.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (topBlock != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    topBlock.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (rightBlock != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    rightBlock.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottomBlock != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottomBlock.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (leftBlock != null) {
                    leftBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (topBlock != null) {
                    topBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (rightBlock != null) {
                    rightBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottomBlock != null) {
                    bottomBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            for (Arrow a : mArrow) {
                if (a.getItemState_ArrowFire()) {
                    Block left = getBlock(a.getLeft(), a.getY());
                    Block top = getBlock(a.getX(), a.getTop());
                    Block right = getBlock(a.getRight(), a.getY());
                    Block bottom = getBlock(a.getX(), a.getBottom());

                    // The arrow stops on its first hit, but the remaining sides are still checked
                    // in this call, so up to four blocks can be hit.
                    if (left != null) {
                        a.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(a.getLeft(), a.getY(), 5, true);
                    }
                    if (top != null) {
                        a.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(a.getX(), a.getTop(), 5, true);
                    }
                    if (right != null) {
                        a.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(a.getRight(), a.getY(), 5, true);
                    }
                    if (bottom != null) {
                        a.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(a.getX(), a.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            // mSkill1 must be assigned before this runs.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block left = getBlock(skill1.getLeft(), skill1.getY());
                    Block top = getBlock(skill1.getX(), skill1.getTop());
                    Block right = getBlock(skill1.getRight(), skill1.getY());
                    Block bottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (left != null) {
                        skill1.setSwitch(false);
                        left.setCollision();
                        // Besides setCollision, a skill hit also calls minusHard on the block.
                        left.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (top != null) {
                        skill1.setSwitch(false);
                        top.setCollision();
                        top.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (right != null) {
                        skill1.setSwitch(false);
                        right.setCollision();
                        right.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (bottom != null) {
                        skill1.setSwitch(false);
                        bottom.setCollision();
                        bottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Any existing block whose rectangle overlaps the pad rectangle is hit.
         */
        public void checkBlockCollision_Skill2() {
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    if (b.getBottom() >= mPadTop && b.getRight() >= mPadLeft && b.getLeft() <= mPadRight && b.getTop() <= mPadBottom) {
                        b.setCollision();
                    }
                }
            }
        }

        public int getBlockCount() {
            int cnt = 0;
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    cnt++;
                }
            }
            return cnt;
        }

        /**
         * Returns null when the point maps to no listed block or that block no longer exists.
         */
        private Block getBlock(float x, float y) { //블록에 존재여부 확인만하는 메소드.
            Block block = null;
            int desticnt = 0;

            desticnt += (int) (x / mBlockWidth); //블록의 가로 길이만큼마다 공의 x값+1
            desticnt += (int) (y / mBlockHeight); //블록의 세로 길이만큼 공의 y값+1 즉 이 데스티카운트값에 따라서 인덱스값이 결정되게된다.
            if (0 <= desticnt && 1 > desticnt) {
                if (mObjectList.size() > desticnt && mObjectList.get(desticnt) != null) {
                    block = (Block) mObjectList.get(desticnt);
                    if (!block.getIsExist()) {
                        block = null;
                    }
                }
            }
            return block;
        }

        /**
         * Activates up to 15 idle Boom1 effects from the pool of 150. If fewer are idle, only
         * those are used.
         */
        public void boom1(float x, float y, int direction, boolean collSound) { //이펙트만들어주는 메소드.

            // Only block hits play a random hit sound (variant 0 to 2) and roll for an item drop.
            if (collSound) { //충돌음 재생과 아이템 확률 계산 여부
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y); // 아이템 획득 확률 계산.
            }

            int bnd = 0;
            for (Boom1 b : mBoom1) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);
                    b.setCollisionCheck(true);
                    bnd++;
                }
                if (bnd >= 15) {
                    break;
                }
            }
        }
    }
}
