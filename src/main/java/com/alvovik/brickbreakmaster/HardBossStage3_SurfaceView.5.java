package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Boss stage 3 activity. The cached edge fields are refreshed by the set*LTRB methods and must be
 * current before the collision checks run.
 */
public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallBottom;
    private int mBallDamage;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private HardBoss3 mBoss;
    private float mBossBottom;
    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mHomeSwitch;
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private int mScreenHeight;
    private int mScreenWidth;
    private int mSizeUpDamage;
    private Sound mSound;
    private boolean mSoundEffect;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        //재정의 작업을 위한 코드들
        public void setBallLTRB() {
            // 공의 왼쪽, 상단, 오른쪽, 하단 위치를 변수에 재정의한다.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB() {
            // 패드의 왼쪽, 상단, 오른쪽, 하단 위치를 변수에 재정의한다.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // The vertical shift is skipped while length-up is active. Location 1 moves the pad up
            // and 2 moves it down, by r/3 per call. The limit is checked before the move, so the
            // pad can end one step past it.
            if (!mItemState.getItemState_LengthUp()) {
                // 패드가 현재 하단인 경우 위로 갈 수 있을때 재정의.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3.0F;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3.0F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
                // 패드가 현재 상단인 경우 아래로 갈 수 있을때 재정의.
                else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3.0F;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3.0F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB() {
            // 보스의 왼쪽, 상단, 오른쪽, 하단 위치를 변수에 재정의한다.
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        //기본 충돌 판정들

        public void checkWallCollision() {
            // 좌측벽 or 우측벽 충돌
            if ((mBallLeft <= 0.0F && mBall.getSpeedX() <= 0.0F) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0.0F)) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // 상단벽 충돌
            if (mBallTop <= 0.0F && mBall.getSpeedY() < 0.0F) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // 바닥 충돌
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // The TextView is changed only on the UI thread. mLife is read when the runnable
                // runs, not when it is posted.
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
                // The calling thread is blocked for one second while mIsRunnable is false and
                // mDeathOrGameOverSwitch is true.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                }
                // Running resumes only if no dialog is open and the home switch is off.
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5F);
                // Both components are negated, so the ball that fell restarts from the centre
                // heading up.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        public void checkPadCollision() {
            // 길이업 아이템일 때는 10, 패드가 위아래로 이동한 상태일 때는 3, 그 외에는 1 배의 속도만큼 충돌 범위를 넓힌다.
            final int L = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            // 타격판(Pad) 충돌
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * L <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
                // Pad 와 충돌하여 y 값이 변경되었지만 마이너스 speed 값 무조건 유지한다. 또한 최대 speed 값은 (-mBallRadius)로 유지한다.
                if (mBall.getSpeedY() > -mBallRadius) {
                    // Each hit adds (r - r/3)/10 of upward speed. With r = 30 that is 2 per hit.
                    // The cap of -r is only enforced on a later hit, so one hit can exceed it by
                    // up to one step.
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3.0F) / 10.0F);
                } else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                // 패드가 움직이면서 공을 때린 경우 x 축 speed 를 +(-)시켜준다.
                // 타격판(Pad)의 좌측과 충돌했을 경우.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // With r = 30, each edge hit adds 10 of sideways speed, capped at 45 (1.5r) on
                    // later hits.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3.0F);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5F) mBall.setSpeedX(-mBallRadius * 1.5F);
                }
                // 타격판(Pad)의 우측과 충돌했을 경우.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3.0F);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5F) mBall.setSpeedX(mBallRadius * 1.5F);
                }
            }
        }
        public void checkBossCollision_Ball() {
            int _MagixNumber = 3;
            if (!mItemState.getItemState_Meteor()) {
                // 메테오 아이템이 아닐 때 : 보스의 각 면과 충돌하면 공을 튕겨낸다.
                if (mBallTop - mBall.getSpeedY() * _MagixNumber > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallBottom - mBall.getSpeedY() * _MagixNumber < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallRight - mBall.getSpeedY() * _MagixNumber < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                if (mBallLeft - mBall.getSpeedY() * _MagixNumber > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            }
            // 메테오 아이템인 경우
            else {
                // Under meteor the ball never bounces. boom2_1 runs on every call in which the
                // ball overlaps or is inside the boss.
                if ((mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop)
                        || (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop)
                        || (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }
    }
}
