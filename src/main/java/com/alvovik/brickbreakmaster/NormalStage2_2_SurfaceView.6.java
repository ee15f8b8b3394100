package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private Sound mSound;

    private boolean mSoundEffect;

    private int mScreenWidth;
    private int mScreenHeight;


    private int mLife;

    private TextView mLifeShowText;

    private volatile boolean mIsRunnable;

    private boolean mDeathOrGameOverSwitch;

    private boolean mDialogState;

    private boolean mHomeSwitch;

    private MovingBlock1[] mBlocks = new MovingBlock1[20];

    private Ball mBall;

    private Pad mPad;


    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    private float mBallRadius;

    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1;

    private int mPadY_Location;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void checkWallCollision() {

            // Each wall reflects only while speed points into it, so a ball still past the edge on
            // the next step is not flipped back again.
            if (!((mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))) {
                //부딪히지 않을 경우
            } else {
                //부딪히는 경우
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (!(mBallTop <= 0 && mBall.getSpeedY() < 0)) {
                //부딪히지 않는 경우
            } else {
                //부딪치는 경우
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //공이 화면 아래로 빠진 경우
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                //생명변경
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mLife is read when the UI thread runs this, not when it was posted.
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                //공 죽음과 동시에 게임 일단 멈춤
                mIsRunnable = false;

                //공 죽음 표시
                mDeathOrGameOverSwitch = true;

                //공 죽음 소리
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                //1초 대기
                try {
                    // Blocks the calling thread for one second. An interrupt is ignored and the
                    // pause just ends early.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                //홈버튼을 누르지 않고 다이얼로그가 뜨지 않으면
                if (!mDialogState && !mHomeSwitch)
                    //게임 다시 계속
                    mIsRunnable = true;

                //공 죽음 종료
                mDeathOrGameOverSwitch = false;

                //공 첫 발사 위치로 다시 셋팅
                mBall.setX(mScreenWidth / 2);
                // Respawns at mid width and two thirds of the height, e.g. 1280 on a 1920 screen.
                mBall.setY(mScreenHeight / (float) (1.5));

                // The ball was falling (speedY > 0), so the flip sends the respawned ball upward.
                // speedX is mirrored too.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            // Widens the crossing window in the check below: 10 with the length-up item, 3 when
            // mPadY_Location is not 0, otherwise 1.
            int modified = 1;

            if (mItemState.getItemState_LengthUp()) {
                modified = 10;
            } else {
                if (mPadY_Location != 0) {
                    modified = 3;
                }
            }

            // Counts a hit only when the ball bottom crossed the pad top during this step: it is
            // at or below the pad top now, and was at or above it `modified` steps of speedY
            // earlier. With speedY 12 and modified 3, a ball up to 36 below the pad top still
            // bounces, so a fast ball cannot skip through the pad.
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * modified) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());

                // After the flip speedY is negative. While the ball rises slower than one radius
                // per step, each pad hit adds (2/3 radius)/10 of upward speed; past that it is
                // clamped to -radius. With radius 30 that is -2 per hit, up to -30. Exactly
                // -radius is left as is.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A hit on the pad's left zone, with ball x at or left of getLeftSpeedSet(),
                // pushes speedX left by radius/3, capped at 1.5 radius. With radius 30 that is 10
                // per hit, capped at 45.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                // Mirror of the left zone. If the pad is narrow enough for both zones to match,
                // both run and their changes cancel.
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

            // Every slot of mBlocks, mArrow and mSkill1 must be non-null, or these loops throw.
            for (MovingBlock1 e : mBlocks) {
                if (!e.getIsExist()) continue;

                if (!mItemState.getItemState_Meteor()) {
                    // The four side checks use the position three steps back and are independent,
                    // so a corner hit can flip both axes. The block's own speed is flipped as
                    // well.
                    if (mBallTop - (mBall.getSpeedY() * 3) > e.getBottom() && mBallRight > e.getLeft() && mBallLeft < e.getRight() && (mBallTop < e.getBottom() && mBallBottom > e.getBottom())) {
                        mBall.setSpeedY(-mBall.getSpeedY());
                        e.setSpeedY(-e.getSpeedY());
                        boom1(mBall.getX(), mBallTop, 5, true);
                        e.setCollision();
                    }

                    if (mBallBottom - (mBall.getSpeedY() * 3) < e.getTop() && mBallRight > e.getLeft() && mBallLeft < e.getRight() && (mBallTop < e.getTop() && mBallBottom > e.getTop())) {
                        mBall.setSpeedY(-mBall.getSpeedY());
                        e.setSpeedY(-e.getSpeedY());
                        boom1(mBall.getX(), mBallBottom, 5, true);
                        e.setCollision();
                    }

                    if (mBallRight - (mBall.getSpeedX() * 3) < e.getLeft() && mBallRight > e.getLeft() && mBallLeft < e.getLeft() && (mBallTop < e.getBottom() && mBallBottom > e.getTop())) {
                        mBall.setSpeedX(-mBall.getSpeedX());
                        e.setSpeedX(-e.getSpeedX());
                        boom1(mBallRight, mBall.getY(), 5, true);
                        e.setCollision();
                    }

                    if (mBallLeft - (mBall.getSpeedX() * 3) > e.getRight() && mBallRight > e.getRight() && mBallLeft < e.getRight() && (mBallTop < e.getBottom() && mBallBottom > e.getTop())) {
                        mBall.setSpeedX(-mBall.getSpeedX());
                        e.setSpeedX(-e.getSpeedX());
                        boom1(mBallLeft, mBall.getY(), 5, true);
                        e.setCollision();
                    }
                } else {
                    //메테오 아이템 사용중인 경우
                    if (mBallRight > e.getLeft() && mBallLeft < e.getRight() && (mBallTop < e.getBottom() && mBallBottom > e.getBottom())) {
                        boom2_1(mBall.getX(), mBall.getY());
                        e.setCollision();
                    } else if (mBallRight > e.getLeft() && mBallLeft < e.getRight() && (mBallTop < e.getTop() && mBallBottom > e.getTop())) {
                        boom2_1(mBall.getX(), mBall.getY());
                        e.setCollision();
                    } else if (mBallRight > e.getLeft() && mBallLeft < e.getLeft() && (mBallTop < e.getBottom() && mBallBottom > e.getTop())) {
                        boom2_1(mBall.getX(), mBall.getY());
                        e.setCollision();
                    } else if (mBallRight > e.getRight() && mBallLeft < e.getRight() && (mBallTop < e.getBottom() && mBallBottom > e.getTop())) {
                        boom2_1(mBall.getX(), mBall.getY());
                        e.setCollision();
                    }
                }

            }
        }

        public void checkBlockCollision_Arrow() {

            //화살이 움직일시 작동
            for (Arrow arrow1 : mArrow) {
                if (arrow1.getItemState_ArrowFire()) {
                    for (MovingBlock1 e : mBlocks) {
                        if (!e.getIsExist()) continue;

                        if (arrow1.getRight() > e.getLeft() && arrow1.getLeft() < e.getRight() && (arrow1.getTop() < e.getBottom() && arrow1.getBottom() > e.getBottom())) {
                            boom1(arrow1.getX(), arrow1.getTop(), 5, true);
                            e.setCollision();
                            // The arrow is switched off, but the block loop goes on without
                            // rechecking it. One arrow can still hit further blocks in the same
                            // step.
                            arrow1.setItemState_ArrowFire(false);
                        } else if (arrow1.getRight() > e.getLeft() && arrow1.getLeft() < e.getRight() && (arrow1.getTop() < e.getTop() && arrow1.getBottom() > e.getTop())) {
                            boom1(arrow1.getX(), arrow1.getBottom(), 5, true);
                            e.setCollision();
                            arrow1.setItemState_ArrowFire(false);
                        } else if (arrow1.getRight() > e.getLeft() && arrow1.getLeft() < e.getLeft() && (arrow1.getTop() < e.getBottom() && arrow1.getBottom() > e.getTop())) {
                            boom1(arrow1.getRight(), arrow1.getY(), 5, true);
                            e.setCollision();
                            arrow1.setItemState_ArrowFire(false);
                        } else if (arrow1.getRight() > e.getRight() && arrow1.getLeft() < e.getRight() && (arrow1.getTop() < e.getBottom() && arrow1.getBottom() > e.getTop())) {
                            boom1(arrow1.getLeft(), arrow1.getY(), 5, true);
                            e.setCollision();
                            arrow1.setItemState_ArrowFire(false);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            //스킬1이 작동중일 때 작동
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (MovingBlock1 e : mBlocks) {
                        if (!e.getIsExist()) continue;

                        if (skill.getRight() > e.getLeft() && skill.getLeft() < e.getRight() && (skill.getTop() < e.getBottom() && skill.getBottom() > e.getBottom())) {
                            boom1(skill.getX(), skill.getTop(), 5, true);
                            e.setCollision();
                            // Skill hits also call minusHard() on top of setCollision(), unlike
                            // ball and arrow hits.
                            e.minusHard();
                            skill.setSwitch(false);
                        } else if (skill.getRight() > e.getLeft() && skill.getLeft() < e.getRight() && (skill.getTop() < e.getTop() && skill.getBottom() > e.getTop())) {
                            boom1(skill.getX(), skill.getBottom(), 5, true);
                            e.setCollision();
                            e.minusHard();
                            skill.setSwitch(false);
                        } else if (skill.getRight() > e.getLeft() && skill.getLeft() < e.getLeft() && (skill.getTop() < e.getBottom() && skill.getBottom() > e.getTop())) {
                            boom1(skill.getRight(), skill.getY(), 5, true);
                            e.setCollision();
                            e.minusHard();
                            skill.setSwitch(false);
                        } else if (skill.getRight() > e.getRight() && skill.getLeft() < e.getRight() && (skill.getTop() < e.getBottom() && skill.getBottom() > e.getTop())) {
                            boom1(skill.getLeft(), skill.getY(), 5, true);
                            e.setCollision();
                            e.minusHard();
                            skill.setSwitch(false);
                        }
                    }
                }
            }
        }
    }
}
