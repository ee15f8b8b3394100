package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * 게임 화면 데이터를 포함한 SurfaceView
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * The speed sign is checked along with the position, so a ball that still overlaps a wall
         * on the next frame is not flipped back into it.
         */
        public void checkWallCollision() {
            // 공이 왼쪽 벽 또는 오른쪽 벽에 닿았을때 x축의 속도를 반대로
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0
                    || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // 공의 위쪽이 0보다 작거나 같을때 y축의 속도를 반대로
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // 공 아래벽에 닿았을 때 생명력감소
            if (mBallTop >= mScreenHeight + 100) {
                // The ball must drop 100 px past the screen bottom before a life is lost, so it
                // fully leaves the screen first.
                mLife -= 1;

                // The TextView may only be changed on the UI thread, so the update is posted
                // there.
                runOnUiThread(new Runnable() {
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
                    // This blocks the calling thread for one second as the death pause, while
                    // mIsRunnable stays false.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                // The game stays paused if a dialog opened or home was pressed during the pause.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // 공 위치와 속도 재설정
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // The ball was falling, so negating speed Y sends it upward again from two-thirds
                // of the screen height.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }

        }

        /**
         * A hit counts only if the ball bottom crossed the pad top within the last itemState
         * steps. For example, with speed Y 10 and itemState 3, a bottom up to 30 px below the pad
         * top still hits. The length-up item widens this to 10 steps.
         */
        public void checkPadCollision() {
            // 패드바 아이템상태
            int itemState;
            // 아이템없음
            if (!mItemState.getItemState_LengthUp())
                // mPadY_Location이 0이면 1, 그외면 3
                itemState = mPadY_Location != 0 ? 3 : 1;
            else
                // 아이템 있음
                itemState = 10;
            // 바텀이 패드 탑보다 크거나같고
            // 바텀에서 스피드를 곱한만큼을 빼면
            // 패드 텝보다 작거나 같고 공 왼쪽이 패드 오른쪽보다 작거나같고
            // 공 오른쪽이 패드 왼쪽보다 크거나 같을때
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * itemState <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                // x축, y축위치, 터질 점의 개수, index, 밑의 font_effect객체를 사용할건지
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                // Speed Y is sent upward and grows by radius*2/3/10 per hit, capped at radius. For
                // example, with radius 30 it grows by 2 per hit up to 30. Speed X moves by
                // radius/3 per hit, capped at radius*1.5.
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                // y축 반대로
                mBall.setSpeedY(-mBall.getSpeedY());
                // 공의 속도(음수임)가 -mBallRadius보다 크다면
                if (mBall.getSpeedY() > -mBallRadius) {
                    // 공의 속도를 ((공 반지름 - 공반지름/3) / 10)만큼 뺴줌
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    // 공의 속도 (음수임)가 -mBallRadius보다 작다면
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    // 공의 속도를 -공반지름 설정
                    mBall.setSpeedY(-mBallRadius);
                }
                // 패드 왼쪽부분이 공의 오른쪽 부분과 같거나 작고,
                // 패드 왼쪽부분의 속도가 공의 x축 위치값보다 크거나 같을 때
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // 공의 x축 속도가 -(ball_size * 1.5f)보다 크다면 (음수임)
                    if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                        // 공의 속도를 현재속도 - (공반지름/3)만큼 빼줌 -> 공의 왼쪽 방향 속도 증가
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        // 공의 x축 속도가 -(ball_size * 1.5f)보다 작다면 (음수임)
                    } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                        // 공의 속도를 -(ball_size * 1.5f)로 설정
                        mBall.setSpeedX(-(mBallRadius * 1.5f));
                    }
                }
                // 패드 오른쪽부분이 공의 왼쪽 부분과 같거나 크고,
                // 패드 오른쪽부분의 속도가 공의 x축 위치값보다 작거나 같을 때
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    // 공의 x축 속도가 (ball_size * 1.5f)보다 작다면
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        // 공의 속도를 현재속도 + (공반지름/3)만큼 더해줌 -> 공의 오른쪽 방향 속도 증가
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        // 공의 x축 속도가 (ball_size * 1.5f)보다 크다면
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        // 공의 속도를 (ball_size * 1.5f)로 설정
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
    }

    private Ball mBall;
    private Sound mSound;
    private int mLife;
    private boolean mSoundEffect;
    private boolean mDialogState;
    /**
     * This is volatile, so a write on one thread is seen by other threads that read it.
     */
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;
    private boolean mHomeSwitch;
    private TextView mLifeShowText;
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private float mBallRadius;
    private ItemState mItemState = new ItemState();
    private Pad mPad;
    private int mPadY_Location;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
}
