package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //아이템 상태
    private ItemState mItemState = new ItemState();
    //게임
    private float mPadLeft, mPadRight, mPadTop; // 패드 범위
    private float mBallLeft, mBallRight, mBallBottom, mBallTop, mBallRadius; // 공의 범위
    private Pad mPad; // 패드관련 객체
    private Ball mBall; // 공 관련 객체
    private Sound mSound;
    private int mScreenWidth, mScreenHeight;
    private int mPadY_Location;
    private boolean mDeathOrGameOverSwitch; // 공이 떨어졌거나 게임오버시
    private boolean mHomeSwitch;
    private boolean mSoundEffect;
    private boolean mDialogState;
    private int mLife;
    private TextView mLifeShowText;
    private volatile boolean mIsRunnable;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        public void checkWallCollision() {
            // 좌우 벽 충돌체크
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                mBall.setSpeedX(-mBall.getSpeedX());

            // 위 벽 충돌처리
            if (mBallTop <= 0 && mBall.getSpeedY() < 0)
                mBall.setSpeedY(-mBall.getSpeedY());

            // 아래로 빠졌을 시
            if (mBallTop >= (mScreenHeight + 100)) {
                mLife--;
                // The TextView may only be changed on the UI thread.
                HardBossStage2_SurfaceView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    // This blocks the calling thread for one second while mIsRunnable is false.
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                // The game only resumes if no dialog is open and home was not pressed.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            // 패드 충돌체크
            int percent = 1;

            if (mItemState.getItemState_LengthUp())
                percent = 10;
            else if (mPadY_Location != 0)
                percent = 3;
            // Crossing test: the bottom is at or past the pad top now, and was at or above it
            // speedY*percent earlier. A larger percent accepts deeper overlap, e.g. speedY 8 with
            // percent 3 allows 24.
            if (mBallBottom >= mPadTop && (mBallBottom - (mBall.getSpeedY() * percent)) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                //공 튀김이펙트 생성
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
                // The reversed speedY is negative (upward). Below radius it gains (r - r/3)/10 per
                // hit, e.g. r 30 gives 2, and it is clamped to -r only on a later hit.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // 패드 왼쪽 부분에 닿았다면
                // 공의 X스피드를 왼쪽으로 키우기 (최대 반지름의 1.5배)
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // Each hit adds r/3 sideways, e.g. r 30 gives 10, with a cap of 45. The step
                    // may pass the cap, and the next hit clamps it.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                // 패드 오른쪽 부분에 닿았다면
                // 공의 X스피드를 오른쪽으로 키우기 (최대 반지름의 1.5배)
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
    }
}
