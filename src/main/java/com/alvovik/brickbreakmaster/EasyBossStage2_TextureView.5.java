package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private int mScreenWidth;
    private int mScreenHeight;

    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;                      // ●️ Ball의 Radius
    private int mBallDamage;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private float mPadBasicTop;                      // Pad의 Top 기본값

    private float mBossRight, mBossLeft, mBossTop, mBossBottom;

    private int mLife;

    private TextView mLifeShowText;

    private Sound mSound;

    private boolean mSoundEffect;

    /**
     * volatile so a change made on one thread is seen by the others.
     */
    private volatile boolean mIsRunnable;

    private boolean mDeathOrGameOverSwitch;
    private boolean mHomeSwitch;
    private boolean mDialogState;

    private int mPadY_Location;

    private ItemState mItemState = new ItemState();

    private float mPadBasicBottom;

    private float mPadBasicTopLimit;

    private float mPadBasicBottomLimit;
    private boolean mNormalBoss2_ClearSwitch;

    private int mSizeUpDamage;
    private Pad mPad;
    private Ball mBall;
    private EasyBoss2 mBoss;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
    {
        // ========== Used Method ========== //
        public void setBallLTRB()               // Ball의 Left, Top, Right, Bottom 설정
        {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB()               // 패드의 Left, Top, Right, Bottom 설정
        {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            /////////////// 두 번째 보스 클리어 후 에만 적용(패드 자동으로 위, 아래로 움직이기) //////////////////////////
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {               // LengthUp일때는 적용 X
                // The pad moves by mBallRadius / 3 per call. The limit is checked before the step,
                // so the pad can end up to one step past mPadBasicTopLimit or
                // mPadBasicBottomLimit.
                if ((mPadY_Location == 1) && (mPadTop > mPadBasicTopLimit)) {
                    mPadBasicTop -= (mBallRadius / 3);
                    mPadBasicBottom -= (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                } else if ((mPadY_Location == 2) && (mPadBottom < mPadBasicBottomLimit)) {
                    mPadBasicTop += (mBallRadius / 3);
                    mPadBasicBottom += (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB()               // 보스의 Left, Top, Right, Bottom 설정
        {
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        public void checkWallCollision()
        {
            // ========== 벽 부딪힘 판독 ========== //
            if(((mBallLeft <= 0) && (mBall.getSpeedX() <= 0)) || ((mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0)))
                mBall.setSpeedX(-mBall.getSpeedX());        // 좌, 우 벽면에 부딪혔을때 다시 좌, 우로
            if((mBallTop <= 0) && (mBall.getSpeedY() < 0))
                mBall.setSpeedY(-mBall.getSpeedY());       // 위 벽면에 부딪혔을때 다시 아래로

            // ========== 볼 death 판독 ========== //
            if(mBallTop >= mScreenHeight + 100) {
                mLife--;            // 볼 윗면이 게임화면 최하단 아래로 내려갔을때(패드로 막지 못했을때) 목숨 --
                // The runnable reads mLife when it runs, not when it is posted.
                runOnUiThread(new Runnable() {          // UI 변경을 위해 runOnUiThread 사용
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Play only restarts if no dialog is open and home was not pressed during the
                // pause.
                if(!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);                                 // Ball X 초기화
                mBall.setY(mScreenHeight / 1.5f);                             // Ball Y 초기화
                // The ball was falling, so reversing both speeds sends it back up from the reset
                // point, mirrored in X.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision()
        {
            // ========== 패드 판별 ========== //
            int ifSizeUp = 1;
            // The wider look-back (10 with LengthUp, 3 while the pad moves up or down) lets a fast
            // ball or moving pad be caught before it passes through in one frame.
            if(mItemState.getItemState_LengthUp()) {
                ifSizeUp = 10;
            }
            else {
                if (mPadY_Location != 0) ifSizeUp = 3;
                else ifSizeUp = 1;
            }
            // A hit counts only if the ball bottom is at or below the pad top now and was at or
            // above it one step back, with that step widened by ifSizeUp. With speedY 12 and
            // ifSizeUp 3, the bottom may be up to 36 below the pad top and still bounce.
            if ((mBallBottom >= mPadTop) && (mBallBottom - (mBall.getSpeedY() * ifSizeUp) <= mPadTop) && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());            // 패드 Top에 충돌했을때 다시 위로
                // 볼의 Y 스피드 컨트롤(최대 mBallRadius)
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius/3)/10));
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                // 볼의 X 스피드 컨트롤(패드에 맞은 위치에 따라 감소 & 증가)
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius/3));
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius/3));
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        public void checkBossCollision_Ball()
        {
            // ========== 보스 판별 ========== //
            if (!mItemState.getItemState_Meteor()) {

                // Each face test subtracts the current speed to see which side the ball came from.
                // The bottom, top, left and right faces are tested on their own, so a corner hit
                // can trigger two of them.
                if ((mBallTop - mBall.getSpeedY() > mBossBottom) && (mBallRight > mBossLeft) && (mBallLeft < mBossRight) && (mBallTop < mBossBottom) && (mBallBottom > mBossBottom)) {
                    mBall.setSpeedY(-mBall.getSpeedY());                                // Y축 속도 방향 바꾸기
                    if(!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);    // 파직이펙트 넣기
                    else
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);    // 파직이펙트 넣기(SizeUp 데미지)
                }
                if ((mBallBottom - mBall.getSpeedY() < mBossTop) && (mBallRight > mBossLeft) && (mBallLeft < mBossRight) && (mBallTop < mBossTop) && (mBallBottom > mBossTop)) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if(!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                }
                if ((mBallRight - mBall.getSpeedX() < mBossLeft) && (mBallRight > mBossLeft) && (mBallLeft < mBossLeft) && (mBallTop < mBossBottom) && (mBallBottom > mBossTop)) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if(!mItemState.getItemState_SizeUp())
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                }
                if ((mBallLeft - mBall.getSpeedX() > mBossRight) && (mBallRight > mBossRight) && (mBallLeft < mBossRight) && (mBallTop < mBossBottom) && (mBallBottom > mBossTop)) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if(!mItemState.getItemState_SizeUp())
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                }


            } else {        // 아이템 유성일때는
                // With Meteor the ball never bounces off the boss. boom2_1 fires on every call
                // while it overlaps. && binds tighter than ||, so each bracketed group is one
                // case.
                if((mBall.getX() > mBossLeft) &&
                        (mBall.getX() < mBossRight) &&
                        (mBall.getY() > mBossTop) &&
                        (mBall.getY() < mBossBottom)||              // 볼이 보스 안에 들어왔을때 이거나

                        ((mBallRight > mBossLeft) &&               // 볼이 보스 경계에 걸쳤을때
                                (mBallLeft < mBossRight) &&
                                (mBallTop < mBossBottom) &&
                                (mBallBottom > mBossBottom))||

                        ((mBallRight > mBossLeft) &&
                                (mBallLeft < mBossRight) &&
                                (mBallTop < mBossTop) &&
                                (mBallBottom > mBossTop))||

                        ((mBallRight > mBossLeft) &&
                                (mBallLeft < mBossLeft) &&
                                (mBallTop < mBossBottom) &&
                                (mBallBottom > mBossTop))||

                        ((mBallRight > mBossRight) &&
                                (mBallLeft < mBossRight) &&
                                (mBallTop < mBossBottom) &&
                                (mBallBottom > mBossTop))) {

                    boom2_1(mBall.getX(), mBall.getY());
                }
            }

        }
    }
}
