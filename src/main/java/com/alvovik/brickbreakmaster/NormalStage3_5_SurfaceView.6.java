package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // 패드
    private Pad mPad;
    /**
     * The slots start null, and the arrow check dereferences every one, so all 15 must be assigned
     * before it runs.
     */
    private Arrow[] mArrow = new Arrow[15];
    private ItemState mItemState = new ItemState();
    private float mPadTop, mPadLeft, mPadRight;
    private int mPadY_Location;

    // 공
    private Ball mBall;
    /**
     * The collision checks read these cached edges, not the ball itself, so they reflect the
     * position from the last time they were set.
     */
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;

    /**
     * This may be null, and the pad check skips the sound in that case.
     */
    private Sound mSound;
    private boolean mSoundEffect;

    // 가시폭탄 움직이는 벽돌
    private ThornMovingBlock1 mThornMovingBlocks1;


    /**
     * This is an inner class, so its collision methods read and change the activity's pad, ball
     * and block fields directly.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //충돌체크 - 공 패드
        public void checkPadCollision() {

            // The length-up item takes priority over a moved pad when choosing the window factor,
            // and a pad at Y offset 0 with no item uses 1.
            int padPlusYlocation;
            if (mItemState.getItemState_LengthUp()) padPlusYlocation = 10;
            else if (mPadY_Location != 0) padPlusYlocation = 3;
            else padPlusYlocation = 1;

            // Counts a hit only if the ball's bottom crossed the pad top within the last few steps
            // of vertical speed, so a ball already below the pad top does not bounce again. The
            // factor widens that window: with speedY 8 and factor 3, the bottom may be up to 24
            // below the pad top.
            if ((mBallBottom >= mPadTop) && (mBallBottom - mBall.getSpeedY() * padPlusYlocation <= mPadTop))
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    //파편 튕기기
                    boom1(mBall.getX(), mBallBottom, 5, false);
                    //소리 내기
                    if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                    //볼 튕기기
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // Each pad bounce speeds the ball upward by two thirds of the radius divided
                    // by ten, until it reaches the radius. With radius 30, the speed grows by 2
                    // per hit and stops at -30.
                    if (mBall.getSpeedY() > -mBallRadius) mBall.setSpeedY((mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10));
                    else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                    //패드 1 공이 x축 좌측에서 채크
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        // A hit left of the pad's left speed mark pushes the ball left by a third
                        // of the radius, capped at 1.5 radii. With radius 30, that is 10 per hit
                        // and at most 45.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                    //패드 2 공이 x축 우측에서 채크
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        // This mirrors the left-side case, pushing the ball to the right up to the
                        // same cap.
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                            mBall.setSpeedX(mBallRadius * 1.5f);
                    }

                }
        }


        // 벽돌 충돌(움직이는 최종벽돌_가시폭탄) - 공
        public void checkBlockCollision_Ball() {

            // The four side checks below are separate ifs, so a corner hit can flip both axes and
            // call setCollision more than once in a frame. Each check uses three steps of speed to
            // tell which side the ball came from. In meteor mode the else-if chain destroys at
            // most once per frame and never bounces the ball.
            if (mThornMovingBlocks1.getHard() >= 1 && mThornMovingBlocks1.getIsExist()) {

                // 일반 상태일 때
                if (!mItemState.getItemState_Meteor()) {

                    //위쪽
                    if (mBallTop - mBall.getSpeedY() * 3 > mThornMovingBlocks1.getBottom()
                            && mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getRight()
                            && mBallTop < mThornMovingBlocks1.getBottom()
                            && mBallBottom > mThornMovingBlocks1.getBottom()) {
                        //볼 튕기기
                        mBall.setSpeedY(-mBall.getSpeedY());
                        // The block's speed is reversed along with the ball's, so both move apart
                        // after the hit.
                        mThornMovingBlocks1.setSpeedY(-mThornMovingBlocks1.getSpeedY());
                        //벽돌 파편효과
                        boom1(mBall.getX(), mBallTop, 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                    //아래쪽
                    if (mBallBottom - mBall.getSpeedY() * 3 < mThornMovingBlocks1.getTop()
                            && mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getRight()
                            && mBallTop < mThornMovingBlocks1.getTop()
                            && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //볼 튕기기
                        mBall.setSpeedY(-mBall.getSpeedY());
                        // This reverses the block's vertical speed together with the ball's, as on
                        // the top side.
                        mThornMovingBlocks1.setSpeedY(-mThornMovingBlocks1.getSpeedY());
                        //벽돌 파편효과
                        boom1(mBall.getX(), mBallBottom, 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                    //좌측
                    if (mBallRight - mBall.getSpeedX() * 3 < mThornMovingBlocks1.getLeft()
                            && mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getLeft()
                            && mBallTop < mThornMovingBlocks1.getBottom()
                            && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //볼 튕기기
                        mBall.setSpeedX(-mBall.getSpeedX());
                        // This reverses the block's horizontal speed together with the ball's.
                        mThornMovingBlocks1.setSpeedX(-mThornMovingBlocks1.getSpeedX());
                        //벽돌 파편효과
                        boom1(mBallRight, mBall.getY(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                    //우측
                    if (mBallLeft - mBall.getSpeedX() * 3 > mThornMovingBlocks1.getRight()
                            && mBallRight > mThornMovingBlocks1.getRight() && mBallLeft < mThornMovingBlocks1.getRight()
                            && mBallTop < mThornMovingBlocks1.getBottom()
                            && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //볼 튕기기
                        mBall.setSpeedX(-mBall.getSpeedX());
                        // This reverses the block's horizontal speed together with the ball's, as
                        // on the left side.
                        mThornMovingBlocks1.setSpeedX(-mThornMovingBlocks1.getSpeedX());
                        //벽돌 파편효과
                        boom1(mBallLeft, mBall.getY(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                }
                //메테오 아이템 사용 중일 때
                else {
                    //벽돌내부 좌표 점충돌시
                    if (mBall.getX() > mThornMovingBlocks1.getLeft() && mBall.getX() < mThornMovingBlocks1.getRight() && mBall.getY() > mThornMovingBlocks1.getTop() && mBall.getY() < mThornMovingBlocks1.getBottom()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //위쪽
                    } else if (mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getRight() && mBallTop < mThornMovingBlocks1.getBottom() && mBallBottom > mThornMovingBlocks1.getBottom()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //아래쪽
                    } else if (mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getRight() && mBallTop < mThornMovingBlocks1.getTop() && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //좌측
                    } else if (mBallRight > mThornMovingBlocks1.getLeft() && mBallLeft < mThornMovingBlocks1.getLeft() && mBallTop < mThornMovingBlocks1.getBottom() && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //우측
                    } else if (mBallRight > mThornMovingBlocks1.getRight() && mBallLeft < mThornMovingBlocks1.getRight() && mBallTop < mThornMovingBlocks1.getBottom() && mBallBottom > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom2_1(mBall.getX(), mBall.getY());
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                    }
                }
            }
        }


        // 벽돌 충돌(움직이는 최종벽돌_가시폭탄) - 화살
        public void checkBlockCollision_Arrow() {
            // Unlike the ball check, only getIsExist gates this, not getHard. Each fired arrow can
            // hit one side at most and stops firing after a hit.
            for (Arrow arrow : mArrow)
                if (arrow.getItemState_ArrowFire() && mThornMovingBlocks1.getIsExist()) {


                    //위쪽
                    if (arrow.getRight() > mThornMovingBlocks1.getLeft() && arrow.getLeft() < mThornMovingBlocks1.getRight()
                            && arrow.getTop() < mThornMovingBlocks1.getBottom()
                            && arrow.getBottom() > mThornMovingBlocks1.getBottom()) {
                        //벽돌 파편효과
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //화살_위치초기화
                        arrow.setItemState_ArrowFire(false);
                    }
                    //아래쪽
                    else if (arrow.getRight() > mThornMovingBlocks1.getLeft() && arrow.getLeft() < mThornMovingBlocks1.getRight()

                            && arrow.getTop() < mThornMovingBlocks1.getTop()
                            && arrow.getBottom() > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //화살_위치초기화
                        arrow.setItemState_ArrowFire(false);
                    }
                    //좌측
                    else if (arrow.getRight() > mThornMovingBlocks1.getLeft() && arrow.getLeft() < mThornMovingBlocks1.getLeft()

                            && arrow.getTop() < mThornMovingBlocks1.getBottom()
                            && arrow.getBottom() > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //화살_위치초기화
                        arrow.setItemState_ArrowFire(false);
                    }
                    //우측
                    else if (arrow.getRight() > mThornMovingBlocks1.getRight() && arrow.getLeft() < mThornMovingBlocks1.getRight()

                            && arrow.getTop() < mThornMovingBlocks1.getBottom()
                            && arrow.getBottom() > mThornMovingBlocks1.getTop()) {
                        //벽돌 파편효과
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                        //사라져라 벽돌
                        mThornMovingBlocks1.setCollision();
                        //화살_위치초기화
                        arrow.setItemState_ArrowFire(false);
                    }

                }
        }

    }
}
