package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip,RewardedVideoAdListener {

    //제일 밑바닥 레이아웃(벽돌, 보스, 보스 미사일, 공, 아이템, 탄환, 보스 탄막, 킬, 빔 등 모두 여기에 가보)
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener,methodZip {

        /**
         * Resolves ball contact with the boss body first, then the head, once per frame. Y grows
         * downward, so "Bottom" is the larger y value. With Meteor on, the ball never bounces here
         * and only boom2_1 fires.
         */
        public void checkBossCollision_Ball() {
            // 몸통 충돌
            if (mItemState.getItemState_Meteor() == false) {
                // Bottom edge: the ball straddles the body's bottom, and its top one step earlier
                // was below that edge, so it came from beneath. For example, with a bottom of 500,
                // a top of 495 and speedY -8, the earlier top was 503 > 500, so speedY becomes 8.
                if (mBallTop - mBall.getSpeedY() > mBossBodyBottom && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyBottom) {
                    // The four edge tests are separate ifs, so a ball straddling a corner can flip
                    // both axes. Later tests read the speed as already flipped.
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        // SizeUp switches only the damage that is passed; the effect sits on the
                        // struck face of the ball.
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                // Top edge: the ball's bottom one step earlier was above the body's top, so it
                // came from above.
                if (mBallBottom - mBall.getSpeedY() < mBossBodyTop && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyTop && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                // Left edge: the ball's right side one step earlier was left of the body, so only
                // speedX is reversed.
                if (mBallRight - mBall.getSpeedX() < mBossBodyLeft && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyLeft && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                // Right edge: the mirror of the left-edge test, judged from the ball's left side.
                if (mBallLeft - mBall.getSpeedX() > mBossBodyRight && mBallRight > mBossBodyRight && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            } else {
                // Meteor passes through. Any overlap counts: the centre inside the box, or the
                // ball straddling any of the four edges. There is no bounce and no speed change.
                if ((mBall.getX() > mBossBodyLeft && mBall.getX() < mBossBodyRight && mBall.getY() > mBossBodyTop && mBall.getY() < mBossBodyBottom) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyBottom) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyTop && mBallBottom > mBossBodyTop) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyLeft && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) || (mBallRight > mBossBodyRight && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }

            // 머리 충돌
            if (mItemState.getItemState_Meteor() == false) {
                // The head uses the same edge rules as the body. A ball touching both can be
                // handled twice in one frame.
                if (mBallTop - mBall.getSpeedY() > mBossHeadBottom && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallBottom - mBall.getSpeedY() < mBossHeadTop && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadTop && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallRight - mBall.getSpeedX() < mBossHeadLeft && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadLeft && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                if (mBallLeft - mBall.getSpeedX() > mBossHeadRight && mBallRight > mBossHeadRight && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    //이펙트 설정
                    if (mItemState.getItemState_SizeUp() == false) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            } else {
                if ((mBall.getX() > mBossHeadLeft && mBall.getX() < mBossHeadRight && mBall.getY() > mBossHeadTop && mBall.getY() < mBossHeadBottom) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadBottom) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadTop && mBallBottom > mBossHeadTop) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadLeft && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) || (mBallRight > mBossHeadRight && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Arrows hit the head and the body by overlap alone, with no direction test, and they
         * never bounce.
         */
        public void checkBossCollision_Arrow() {
            for (Arrow nowArrow : mArrow) {
                // Only arrows in flight are tested. The flag is read once per arrow, so an arrow
                // straddling several edges reaches boom1 once per edge in the same pass.
                if (nowArrow.getItemState_ArrowFire() == true) {
                    // 머리 충돌
                    if (nowArrow.getRight() > mBossHeadLeft && nowArrow.getLeft() < mBossHeadRight && nowArrow.getTop() < mBossHeadBottom && nowArrow.getBottom() > mBossHeadBottom) {
                        // The effect appears on the arrow's face that touches the edge, and the
                        // damage is always mArrowDamage.
                        boom1(nowArrow.getX(), nowArrow.getTop(), 5, mArrowDamage, true);
                        // Clearing the fire flag takes the arrow out of the next frame's checks.
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossHeadLeft && nowArrow.getLeft() < mBossHeadRight && nowArrow.getTop() < mBossHeadTop && nowArrow.getBottom() > mBossHeadTop) {
                        boom1(nowArrow.getX(), nowArrow.getBottom(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossHeadLeft && nowArrow.getLeft() < mBossHeadLeft && nowArrow.getTop() < mBossHeadBottom && nowArrow.getBottom() > mBossHeadTop) {
                        boom1(nowArrow.getRight(), nowArrow.getY(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossHeadRight && nowArrow.getLeft() < mBossHeadRight && nowArrow.getTop() < mBossHeadBottom && nowArrow.getBottom() > mBossHeadTop) {
                        boom1(nowArrow.getLeft(), nowArrow.getY(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }

                    // 몸통 충돌
                    if (nowArrow.getRight() > mBossBodyLeft && nowArrow.getLeft() < mBossBodyRight && nowArrow.getTop() < mBossBodyBottom && nowArrow.getBottom() > mBossBodyBottom) {
                        boom1(nowArrow.getX(), nowArrow.getTop(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossBodyLeft && nowArrow.getLeft() < mBossBodyRight && nowArrow.getTop() < mBossBodyTop && nowArrow.getBottom() > mBossBodyTop) {
                        boom1(nowArrow.getX(), nowArrow.getBottom(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossBodyLeft && nowArrow.getLeft() < mBossBodyLeft && nowArrow.getTop() < mBossBodyBottom && nowArrow.getBottom() > mBossBodyTop) {
                        boom1(nowArrow.getRight(), nowArrow.getY(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                    if (nowArrow.getRight() > mBossBodyRight && nowArrow.getLeft() < mBossBodyRight && nowArrow.getTop() < mBossBodyBottom && nowArrow.getBottom() > mBossBodyTop) {
                        boom1(nowArrow.getLeft(), nowArrow.getY(), 5, mArrowDamage, true);
                        nowArrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }
    }

    // [1_3] 보스 좌표 (좌표계산)
    private float mBossHeadLeft;
    /**
     * Screen coordinates of the boss boxes. The collision tests assume Left < Right and Top <
     * Bottom.
     */
    private float mBossHeadTop;
    private float mBossHeadRight;
    private float mBossHeadBottom;
    private float mBossBodyLeft;
    private float mBossBodyTop;
    private float mBossBodyRight;
    private float mBossBodyBottom;
    /**
     * The damage is picked per hit: mSizeUpDamage while SizeUp is on, otherwise mBallDamage.
     */
    private int mBallDamage;
    private int mSizeUpDamage;
    private int mArrowDamage;
    /**
     * The ball's box edges, read together with mBall's speed, to tell which side it came from.
     */
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private Ball mBall;
    private ItemState mItemState = new ItemState();
    /**
     * A fixed pool of 15 arrows, and the collision loop walks every slot.
     */
    private Arrow[] mArrow = new Arrow[15];
}
