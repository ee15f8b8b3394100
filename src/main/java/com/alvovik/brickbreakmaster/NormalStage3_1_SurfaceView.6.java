package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stage activity holding five ThornMovingBlock1 slots and fifteen Arrow slots; the collision loops
 * dereference every slot, so all of them must be filled before the game thread runs.
 */
public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ThornMovingBlock1[] mBlocks = new ThornMovingBlock1[5];
    private Sound mSound;
    private ItemState mItemState = new ItemState();
    private Pad mPad;
    private Ball mBall;
    private Arrow[] mArrow = new Arrow[15];

    private int mScreenWidth;
    private int mScreenHeight;

    private TextView mLifeShowText;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private float mBallRadius;

    private int mLife;

    private int mPadY_Location;

    private boolean mSoundEffect;

    private volatile boolean mIsRunnable;
    private boolean mDialogState;
    private boolean mHomeSwitch;
    private boolean mDeathOrGameOverSwitch;

    /**
     * Game surface whose check methods read the ball and pad edge fields, so those fields must be
     * refreshed before each check in a frame.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void checkWallCollision() {
            //왼쪽과 오른쪽 벽에 부딪쳤을 때 소리
            if (((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // Speed flips only while the ball still moves toward the wall, so a ball that
                // stays past the edge for another frame is not flipped back into the wall.
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            //위쪽 벽에 부딪쳤을 때 소리
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // Same direction guard as the side walls, so the ball is not bounced twice off the
                // top.
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The extra 100 lets the ball fall fully out of view before a life is lost.
            if (mBallTop >= mScreenHeight+100) {//공이 화면 아래로 내려갔을 때 생명 잃음
                mLife--;
                // The text view is updated through runOnUiThread because this code runs on the
                // game thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // The loop is stopped and the death flag is held for the one second sleep on this
                // thread.
                mIsRunnable = false; // 공 내려갈때 기다릴때 고려
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Play resumes only if no dialog was opened and home was not pressed during the
                // wait; otherwise the loop stays stopped.
                if(mDialogState == false && mHomeSwitch == false) {
                    mIsRunnable = true;//공손실 이후
                }
                mDeathOrGameOverSwitch = false;
                // The ball restarts at mid width and two thirds height, e.g. 1080x1920 gives (540,
                // 1280). Both speeds flip, so a ball that was falling starts moving upward.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }//checkWallCollision()

        //바와 볼이 충돌체크
        public void checkPadCollision() {
            int padCollisionValue;
            // Look-back factor for the pad test: the hit counts when the ball bottom is at or
            // below the pad top but no more than speedY times this factor past it. With speedY 8
            // the window is 8 px normally, 24 px with a raised pad and 80 px with the long pad.
            if (mItemState.getItemState_LengthUp()) {
                padCollisionValue = 10;
            } else {
                if (mPadY_Location != 0) {
                    padCollisionValue = 3;
                } else {
                    padCollisionValue = 1;
                }
            }
            //이전 프레임의 공 아래쪽이 패드 위에 있었고 지금 패드 높이에 닿았으며
            // 공이 패드의 left,right 범위 안에 있을 때 충돌로 처리
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * padCollisionValue <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                // Each pad hit adds (r - r/3)/10 = r/15 of upward speed, e.g. r 30 gives 2 per
                // hit. A step can pass -r; the clamp applies on a later hit.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    //공과 패드가 닿을 때마다 y축 속도를 -mBallRadius까지 조금씩 빨라지게 함
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // A hit on the left part pushes x speed left by r/3, limited to 1.5r, e.g. r 30
                // gives steps of 10 up to 45. The right part mirrors this.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {//패드 왼쪽 부분에 맞으면 x축 속도 감소
                    if (mBall.getSpeedX() > -mBallRadius*1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    }else if(mBall.getSpeedX() < -mBallRadius*1.5f) {
                        mBall.setSpeedX(-mBallRadius*1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {//패드 오른쪽 부분에 맞으면 x축 속도 증가
                    if (mBall.getSpeedX() < mBallRadius*1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    }else if(mBall.getSpeedX() > mBallRadius*1.5f) {
                        mBall.setSpeedX(mBallRadius*1.5f);
                    }
                }
            }
        }//checkPadCollision()

        //블럭과 공충돌체크
        public void checkBlockCollision_Ball() {

            for (ThornMovingBlock1 mBlock : mBlocks) {
                // Only existing blocks with hardness of at least 1 can be hit by the ball.
                if (mBlock.getHard() >= 1 && mBlock.getIsExist()) {

                    //공이 블럭의 아래에서 위로 올라오며 충돌할 때
                    if (!mItemState.getItemState_Meteor()) {
                        // The ball must have been clear of this edge three steps earlier and must
                        // now straddle it. Ball and block speeds both reverse on that axis.
                        if (mBallTop - mBall.getSpeedY() * 3 > mBlock.getBottom() && mBallRight > mBlock.getLeft() &&
                                mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() &&
                                mBallBottom > mBlock.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            mBlock.setSpeedY(-mBlock.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            mBlock.setCollision();
                        }//공이 블럭의 위에서 아래로 움직이며 충돌할 때
                        if (mBallBottom - mBall.getSpeedY() * 3 < mBlock.getTop() && mBallRight > mBlock.getLeft() &&
                                mBallLeft < mBlock.getRight() && mBallTop < mBlock.getTop() &&
                                mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            mBlock.setSpeedY(-mBlock.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            mBlock.setCollision();
                        }
                        //공이 블럭의 왼쪽에서 오른쪽으로 이동하며 충돌할 때
                        if (mBallRight - mBall.getSpeedX() * 3 < mBlock.getLeft() && mBallRight > mBlock.getLeft() &&
                                mBallLeft < mBlock.getLeft() && mBallTop < mBlock.getBottom() &&
                                mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            mBlock.setSpeedX(-mBlock.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }//공 오른쪽에서 왼쪽하고 충돌할 때
                        if (mBallLeft - mBall.getSpeedX() * 3 > mBlock.getRight() && mBallRight > mBlock.getRight() &&
                                mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() &&
                                mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            mBlock.setSpeedX(-mBlock.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                        //메테오 아이템 상태일 때는 튕기지 않고 통과하며 충돌
                    } else if (mBall.getX() > mBlock.getLeft() && mBall.getX() < mBlock.getRight()
                            && mBall.getY() > mBlock.getTop() && mBall.getY() < mBlock.getBottom()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom()
                            && mBallBottom > mBlock.getBottom()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getTop()
                            && mBallBottom > mBlock.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft() && mBallTop < mBlock.getBottom()
                            && mBallBottom > mBlock.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    } else if (mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom()
                            && mBallBottom > mBlock.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    }
                }
            }

        }//checkBlockCollision_Ball()

        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                // Only fired arrows are tested. A hit stops the arrow.
                if (arrow.getItemState_ArrowFire()) {
                    for(int i = 0; i < mBlocks.length; ++i) {
                        if (mBlocks[i].getIsExist()) {
                            //화살이 블럭의 아래쪽과 충돌할 때
                            if (arrow.getRight() > mBlocks[i].getLeft() && arrow.getLeft() < mBlocks[i].getRight()
                                    && arrow.getTop() < mBlocks[i].getBottom() && arrow.getBottom() > mBlocks[i].getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                mBlocks[i].setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > mBlocks[i].getLeft() && arrow.getLeft() < mBlocks[i].getRight()
                                    && arrow.getTop() < mBlocks[i].getTop() && arrow.getBottom() > mBlocks[i].getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                mBlocks[i].setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > mBlocks[i].getLeft() && arrow.getLeft() < mBlocks[i].getLeft()
                                    && arrow.getTop() < mBlocks[i].getBottom() && arrow.getBottom() > mBlocks[i].getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                mBlocks[i].setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > mBlocks[i].getRight() && arrow.getLeft() < mBlocks[i].getRight()
                                    && arrow.getTop() < mBlocks[i].getBottom() && arrow.getBottom() > mBlocks[i].getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                mBlocks[i].setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }//mBlocks.length for
                }//if(arrow.getItemState_ArrowFire()) end
            }
        }//checkBlockCollision_Arrow()
    }
}
