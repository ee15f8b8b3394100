package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Activity for this stage. The game loop reads the ball, pad and block fields below through the
 * inner GameView.
 */
public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * The speed-sign checks flip a direction only while the ball still moves outward, so a
         * ball that stays past the edge for several frames is not flipped back and forth.
         */
        public void checkWallCollision() {
            if (
                    (mBallLeft <= 0 && mBall.getSpeedX() <= 0) ||
                            (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
            ) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball counts as lost only once its top is 100 px below the screen, so it visibly
            // leaves before the life is taken.
            if (mBallTop >= mScreenHeight + 100) {
                --mLife;
                // The TextView is changed on the UI thread, since this runs on the game-loop
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                // The one-second pause blocks the calling thread. mIsRunnable stays false
                // meanwhile.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // The game resumes only if no dialog opened and home was not pressed during the
                // pause.
                if (mDialogState == false && mHomeSwitch == false) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                // Respawn point: horizontal centre, two thirds down the screen (height / 1.5).
                mBall.setY(mScreenHeight / 1.5f);
                // Both speeds are negated, so the ball that fell downward starts moving up.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            // This multiplier widens the window in which the ball counts as having crossed the pad
            // top this frame. Example: with speedY 8 and speed 3, the ball's bottom must have been
            // at most 24 px above the pad top.
            int speed = 1;

            if (mItemState.getItemState_LengthUp())
                speed = 10;
            else if (mPadY_Location != 0)
                speed = 3;

            if (
                    mBallBottom >= mPadTop
                            &&
                            (mBallBottom - mBall.getSpeedY() * speed) <= mPadTop
                            &&
                            mPadLeft <= mBallRight
                            &&
                            mPadRight >= mBallLeft
            ) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // Each bounce makes the ball faster upward by (r - r/3)/10, up to -r. Example: r =
                // 30 adds 2 per hit until speedY reaches -30.
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                // Hitting the pad's left zone pushes the ball left by r/3 per hit, up to 1.5r. One
                // push can pass that limit, and it is clamped on a later hit. The right zone below
                // mirrors this.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        public void checkBlockCollision_Ball() {
            // Probe the block under the midpoint of each ball edge.
            Block direction_left = getBlock(mBallLeft, mBall.getY());
            Block direction_top = getBlock(mBall.getX(), mBallTop);
            Block direction_right = getBlock(mBallRight, mBall.getY());
            Block direction_bottom = getBlock(mBall.getX(), mBallBottom);

            // In normal mode every side that hits a block reverses its own axis.
            if (!mItemState.getItemState_Meteor()) {
                if (direction_left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    direction_left.setCollision();  //collision check

                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (direction_top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    direction_top.setCollision();

                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (direction_right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    direction_right.setCollision();

                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (direction_bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    direction_bottom.setCollision();

                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (direction_left != null) {
                    direction_left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (direction_top != null) {
                    direction_top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (direction_right != null) {
                    direction_right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (direction_bottom != null) {
                    direction_bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            for (Arrow arr : mArrow) {
                // The arrow is switched off on its first hit, yet all four probes still run this
                // frame, so up to four blocks can be hit.
                if (arr.getItemState_ArrowFire()) {
                    Block direction_left = getBlock(arr.getLeft(), arr.getY());
                    Block direction_top = getBlock(arr.getX(), arr.getTop());
                    Block direction_right = getBlock(arr.getRight(), arr.getY());
                    Block direction_bottom = getBlock(arr.getX(), arr.getBottom());

                    if (direction_left != null) {
                        arr.setItemState_ArrowFire(false);
                        direction_left.setCollision();
                        boom1(arr.getLeft(), arr.getY(), 5, true);
                    }
                    if (direction_top != null) {
                        arr.setItemState_ArrowFire(false);
                        direction_top.setCollision();
                        boom1(arr.getX(), arr.getTop(), 5, true);
                    }
                    if (direction_right != null) {
                        arr.setItemState_ArrowFire(false);
                        direction_right.setCollision();
                        boom1(arr.getRight(), arr.getY(), 5, true);
                    }
                    if (direction_bottom != null) {
                        arr.setItemState_ArrowFire(false);
                        direction_bottom.setCollision();
                        boom1(arr.getX(), arr.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for (Skill1 thiz : mSkill1) {
                if (thiz.getSwitch()) {
                    Block direction_left = getBlock(thiz.getLeft(), thiz.getY());
                    Block direction_top = getBlock(thiz.getX(), thiz.getTop());
                    Block direction_right = getBlock(thiz.getRight(), thiz.getY());
                    Block direction_bottom = getBlock(thiz.getX(), thiz.getBottom());

                    // Skill1 hits also call minusHard on the block, besides setCollision.
                    if (direction_left != null) {
                        thiz.setSwitch(false);
                        direction_left.setCollision();
                        direction_left.minusHard();
                        boom1(thiz.getLeft(), thiz.getY(), 5, true);
                    }
                    if (direction_top != null) {
                        thiz.setSwitch(false);
                        direction_top.setCollision();
                        direction_top.minusHard();
                        boom1(thiz.getX(), thiz.getTop(), 5, true);
                    }
                    if (direction_right != null) {
                        thiz.setSwitch(false);
                        direction_right.setCollision();
                        direction_right.minusHard();
                        boom1(thiz.getRight(), thiz.getY(), 5, true);
                    }
                    if (direction_bottom != null) {
                        thiz.setSwitch(false);
                        direction_bottom.setCollision();
                        direction_bottom.minusHard();
                        boom1(thiz.getX(), thiz.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            for (Block thiz : mBlockList) {
                // Hits every existing block whose rectangle overlaps the pad's.
                if (thiz.getIsExist() && thiz.getBottom() >= mPadTop && thiz.getRight() >= mPadLeft && thiz.getLeft() <= mPadRight && thiz.getTop() <= mPadBottom) {
                    thiz.setCollision();
                }
            }
        }

        private Block getBlock(float x, float y) {
            // Grid of 5 columns by 5 rows, index = column + row * 5. Example: x 250, width 100
            // gives column 2; y 130, height 60 gives row 2; index 12.
            int result = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 5;

            if (x >= mScreenWidth || x <= 0) return null;  //이거 무조건 필요함, 아니면 우측에서 가로줄의 좌측으로 충돌처리됨
            else if (0 <= result && 25 > result && mObjectList.size() > result && mObjectList.get(result) != null) {
                Block tempBlock = (Block) mObjectList.get(result);
                // Removed blocks still occupy their slot, so existence is checked here.
                return tempBlock.getIsExist() ? tempBlock : null;
            } else return null;
        }

        public int getBlockCount() {
            int blockCount = 0;
            for (Block thiz : mBlockList)
                if (thiz.getIsExist()) ++blockCount;

            return blockCount;
        }

        /**
         * Type is passed on as the burst direction: 1 left wall, 2 right wall, 3 top wall, 5 pad
         * or block. isSound is true only for block hits, which also roll an item drop.
         */
        public void boom1(float x, float y, int type, boolean isSound) {   //폭팔
            if (isSound) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            int count = 0;
            // Reuses up to 15 idle particles from the pool of 150. If fewer are idle, fewer are
            // shown.
            for (Boom1 thiz : mBoom1) {
                if (!thiz.getCollisionCheck()) {
                    thiz.setLocationAndSpeedXY(x, y);
                    thiz.setDirection(type);
                    thiz.setCollisionCheck(true);
                    ++count;
                }
                if (count >= 15) break;
            }
        }
    }

    private float mBlockWidth, mBlockHeight;
    private int mScreenWidth, mScreenHeight;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private int mPadY_Location;
    private Ball mBall;
    private Pad mPad;
    private Sound mSound;

    //----------------------------폭팔객체
    private Boom1 mBoom1[] = new Boom1[150];

    //----------------------------아이템
    private ItemState mItemState = new ItemState();
    private Arrow mArrow[] = new Arrow[15];

    //------------------------------스킬
    private Skill1 mSkill1[];

    private Random mRan = new Random();
    private ArrayList<DrawObject> mObjectList;    //블록과 패드를 가지고 있는다.
    private ArrayList<Block> mBlockList;

    private TextView mLifeShowText;

    private boolean mSoundEffect;
    private int mLife;

    /**
     * Volatile, since it is written and read by the game-loop thread and the UI thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mHomeSwitch;
}
