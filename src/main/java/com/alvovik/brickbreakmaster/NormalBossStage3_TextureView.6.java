package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/*
 * Ball, pad and boss collision checks of the boss stage view, which bounce the
 * ball off the pad and the boss body and head and trigger the matching effects.
 */
public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * The checks in GameView read and write the enclosing activity's ball, pad and boss fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void checkPadCollision() {
            // Multiplier for the crossing window in the pad test below: 10 while LengthUp is
            // active, else 3 when mPadY_Location is nonzero, else 1. LengthUp wins when both hold.
            int velocity;
            if (NormalBossStage3_TextureView.this.mItemState.getItemState_LengthUp()) {
                velocity = 10;
            } else if (NormalBossStage3_TextureView.this.mPadY_Location != 0) {
                velocity = 3;
            } else {
                velocity = 1;
            }
            // A hit needs three things: the ball bottom at or past the pad top now, mBallBottom -
            // speedY * velocity at or above it, and horizontal overlap with the pad. A larger
            // multiplier catches a ball that has sunk further below the pad top. speedY is read
            // here before it is reversed below.
            if (NormalBossStage3_TextureView.this.mBallBottom >= NormalBossStage3_TextureView.this.mPadTop && NormalBossStage3_TextureView.this.mBallBottom - NormalBossStage3_TextureView.this.mBall.getSpeedY() * velocity <= NormalBossStage3_TextureView.this.mPadTop && NormalBossStage3_TextureView.this.mPadLeft <= NormalBossStage3_TextureView.this.mBallRight && NormalBossStage3_TextureView.this.mPadRight >= NormalBossStage3_TextureView.this.mBallLeft) {
                // A pad hit passes damage 0 and false, where boss faces pass a damage value and
                // true.
                boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, 0, false);
                // mSound may be null; the bounce still happens without sound.
                if (NormalBossStage3_TextureView.this.mSound != null) {
                    NormalBossStage3_TextureView.this.mSound.padOrWallCollisionSound(NormalBossStage3_TextureView.this.mSoundEffect);
                }
                // Reversed before the clamps below, so they act on the outgoing upward speed.
                NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                // After the flip, an upward ball slower than one radius gains (r - r/3) / 10 =
                // r/15 per pad bounce. One faster than a radius is cut back to exactly -r. With r
                // = 9, a speed of -6 becomes -6.6 and -12 becomes -9. A value just above -r can
                // step slightly past it and is clamped on the next bounce.
                if (NormalBossStage3_TextureView.this.mBall.getSpeedY() > (-NormalBossStage3_TextureView.this.mBallRadius)) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(NormalBossStage3_TextureView.this.mBall.getSpeedY() - ((NormalBossStage3_TextureView.this.mBallRadius - (NormalBossStage3_TextureView.this.mBallRadius / 3.0f)) / 10.0f));
                } else if (NormalBossStage3_TextureView.this.mBall.getSpeedY() < (-NormalBossStage3_TextureView.this.mBallRadius)) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBallRadius);
                }
                // A ball centre at or left of getLeftSpeedSet() pushes speedX left by r/3, capped
                // at -1.5r. With r = 9 that is 3 per bounce and a cap of -13.5. A speed exactly at
                // the cap is left unchanged, and one step may overshoot it until the next bounce
                // clamps it. The mPadLeft term repeats the outer overlap test.
                if (NormalBossStage3_TextureView.this.mPadLeft <= NormalBossStage3_TextureView.this.mBallRight && NormalBossStage3_TextureView.this.mPad.getLeftSpeedSet() >= NormalBossStage3_TextureView.this.mBall.getX()) {
                    if (NormalBossStage3_TextureView.this.mBall.getSpeedX() > (-NormalBossStage3_TextureView.this.mBallRadius) * 1.5f) {
                        NormalBossStage3_TextureView.this.mBall.setSpeedX(NormalBossStage3_TextureView.this.mBall.getSpeedX() - (NormalBossStage3_TextureView.this.mBallRadius / 3.0f));
                    } else if (NormalBossStage3_TextureView.this.mBall.getSpeedX() < (-NormalBossStage3_TextureView.this.mBallRadius) * 1.5f) {
                        NormalBossStage3_TextureView.this.mBall.setSpeedX((-NormalBossStage3_TextureView.this.mBallRadius) * 1.5f);
                    }
                }
                // Mirror of the left zone: a centre at or right of getRightSpeedSet() pushes
                // speedX right by r/3, capped at 1.5r. The two zone checks are independent, so if
                // their bounds overlap, both adjustments apply in one bounce.
                if (NormalBossStage3_TextureView.this.mPadRight >= NormalBossStage3_TextureView.this.mBallLeft && NormalBossStage3_TextureView.this.mPad.getRightSpeedSet() <= NormalBossStage3_TextureView.this.mBall.getX()) {
                    if (NormalBossStage3_TextureView.this.mBall.getSpeedX() < NormalBossStage3_TextureView.this.mBallRadius * 1.5f) {
                        NormalBossStage3_TextureView.this.mBall.setSpeedX(NormalBossStage3_TextureView.this.mBall.getSpeedX() + (NormalBossStage3_TextureView.this.mBallRadius / 3.0f));
                    } else if (NormalBossStage3_TextureView.this.mBall.getSpeedX() > NormalBossStage3_TextureView.this.mBallRadius * 1.5f) {
                        NormalBossStage3_TextureView.this.mBall.setSpeedX(NormalBossStage3_TextureView.this.mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Tests the ball against the boss body, then the head. With Meteor active, the ball
         * bounces off neither and only boom2_1 fires. Otherwise, each face whose edge the ball
         * crossed this frame reverses one speed component and calls boom1 with damage.
         */
        public void checkBossCollision_Ball() {
            if (NormalBossStage3_TextureView.this.mItemState.getItemState_Meteor()) {
                // Meteor hit: the ball centre is inside the body, or the ball's box straddles the
                // bottom, top, left or right edge while overlapping on the other axis. No speed
                // changes here, so the ball keeps its path through the body.
                if ((NormalBossStage3_TextureView.this.mBall.getX() > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBall.getX() < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBall.getY() > NormalBossStage3_TextureView.this.mBossBodyTop && NormalBossStage3_TextureView.this.mBall.getY() < NormalBossStage3_TextureView.this.mBossBodyBottom) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyBottom) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyTop && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) || (NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop))))) {
                    boom2_1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBall.getY());
                }
            } else {
                // Bottom face: the ball now straddles the body bottom, and its top one step back
                // (mBallTop - speedY) was below it, so it entered moving up. The four face checks
                // are independent, so a ball crossing a corner can flip both speed components in
                // one frame.
                if (NormalBossStage3_TextureView.this.mBallTop - NormalBossStage3_TextureView.this.mBall.getSpeedY() > NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyBottom) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                    // SizeUp swaps mBallDamage for mSizeUpDamage; the hit point and the other
                    // arguments are the same either way.
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallTop, 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallTop, 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                // Top face: the ball straddles the body top with mBallBottom - speedY above it, so
                // only a ball arriving from above bounces.
                if (NormalBossStage3_TextureView.this.mBallBottom - NormalBossStage3_TextureView.this.mBall.getSpeedY() < NormalBossStage3_TextureView.this.mBossBodyTop && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyTop && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                // Left face: the right edge one step back was left of the body, and the ball now
                // straddles the left edge within the body's vertical span. The hit point is
                // mBallRight.
                if (NormalBossStage3_TextureView.this.mBallRight - NormalBossStage3_TextureView.this.mBall.getSpeedX() < NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedX(-NormalBossStage3_TextureView.this.mBall.getSpeedX());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBallRight, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBallRight, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                // Right face, mirrored: the left edge one step back was right of the body. The hit
                // point is mBallLeft.
                if (NormalBossStage3_TextureView.this.mBallLeft - NormalBossStage3_TextureView.this.mBall.getSpeedX() > NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedX(-NormalBossStage3_TextureView.this.mBall.getSpeedX());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBallLeft, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBallLeft, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
            }
            // The head checks run after the body checks and read the speed as the body checks left
            // it. A bounce off the body in this frame therefore changes which head faces can pass.
            if (NormalBossStage3_TextureView.this.mItemState.getItemState_Meteor()) {
                // Same Meteor pass-through test as for the body, against the head box.
                if ((NormalBossStage3_TextureView.this.mBall.getX() > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBall.getX() < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBall.getY() > NormalBossStage3_TextureView.this.mBossHeadTop && NormalBossStage3_TextureView.this.mBall.getY() < NormalBossStage3_TextureView.this.mBossHeadBottom) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadBottom) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadTop && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) || (NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop))))) {
                    boom2_1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBall.getY());
                }
            } else {
                // Same four face tests as for the body, against the head box.
                if (NormalBossStage3_TextureView.this.mBallTop - NormalBossStage3_TextureView.this.mBall.getSpeedY() > NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadBottom) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallTop, 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallTop, 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                if (NormalBossStage3_TextureView.this.mBallBottom - NormalBossStage3_TextureView.this.mBall.getSpeedY() < NormalBossStage3_TextureView.this.mBossHeadTop && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadTop && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                if (NormalBossStage3_TextureView.this.mBallRight - NormalBossStage3_TextureView.this.mBall.getSpeedX() < NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedX(-NormalBossStage3_TextureView.this.mBall.getSpeedX());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBallRight, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBallRight, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                if (NormalBossStage3_TextureView.this.mBallLeft - NormalBossStage3_TextureView.this.mBall.getSpeedX() > NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedX(-NormalBossStage3_TextureView.this.mBall.getSpeedX());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBallLeft, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBallLeft, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
            }
        }
    }

    private Ball mBall;
    /**
     * Ball edges read by every collision test. Neither check here updates them, so they must
     * already hold this frame's values.
     */
    private float mBallBottom;
    private int mBallDamage;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    /**
     * Boss body box. Faces count only on strict crossings, so a ball edge exactly on a box edge
     * neither hits nor bounces.
     */
    private float mBossBodyBottom;
    private float mBossBodyLeft;
    private float mBossBodyRight;
    private float mBossBodyTop;
    /**
     * Boss head box, tested after the body with the same rules.
     */
    private float mBossHeadBottom;
    private float mBossHeadLeft;
    private float mBossHeadRight;
    private float mBossHeadTop;
    /**
     * Created with the activity; the collision checks call it without a null test.
     */
    private ItemState mItemState = new ItemState();
    private Pad mPad;
    /**
     * Pad edges for the overlap test. The pad zone checks use inclusive comparisons, unlike the
     * strict boss tests.
     */
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    /**
     * When nonzero, widens the pad crossing window to 3 steps unless LengthUp applies.
     */
    private int mPadY_Location;
    /**
     * Used in place of mBallDamage for boss face hits while SizeUp is active.
     */
    private int mSizeUpDamage;
    private Sound mSound;
    private boolean mSoundEffect;
}
