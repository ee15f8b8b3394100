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
 * Hard stage activity. Tracks coins, HP, item timers and fixed-size pools of effects and falling
 * items.
 */
public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Random mRan = new Random();

    private Pad mPad;
    private Ball mBall;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Each pickup adds 10 to the matching timer.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private Boom2[] mBoom2 = new Boom2[50];             // 공을 boom
    private Boom2[] mBoom3 = new Boom2[10];             // 바를 boom
    private Boom1[] mBoom4_Pad = new Boom1[100];          // 조각
    private Boom1[] mBoom4_UFO = new Boom1[200];
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private float mBallRadius;

    private ArrayList<ThornBlock> mBlockList;

    private int mPadY_Location;                         // 바의 위치
    private ItemState mItemState = new ItemState();

    private float mPadLeft, mPadRight, mPadTop;
    private int mMeteorBoomCount;
    private int mCoin;
    private int mItemPercent;
    private int mHP;

    private boolean mSoundEffect;
    private Sound mSound;

    /**
     * Game surface. Spawns effects and items from the pools and checks falling items and thorns
     * against the pad.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public void boom2_1(float x, float y) {
            // The sound plays only on the first of every ten meteor hits, because the counter
            // cycles from 0 to 9.
            if (mMeteorBoomCount == 0 && mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            // The first idle effect slot is reused. When all 50 are busy, the effect is not shown,
            // but the sound and item roll still happen.
            for (Boom2 imageDraw : mBoom2) {
                if (!imageDraw.getCollisionCheck()) {
                    imageDraw.setXY(x, y);
                    imageDraw.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount += 1;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            for (Boom2 imageDraw : mBoom3) {
                if (!imageDraw.getCollisionCheck()) {
                    imageDraw.setXY(x, y);
                    imageDraw.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Pad(float x, float y) {
            // This loop has no break, so every free piece in the pool is launched from the same
            // point, each with a random direction from 1 to 5.
            for (Boom1 imageDraw : mBoom4_Pad) {
                if (!imageDraw.getCollisionCheck()) {
                    imageDraw.setLocationAndSpeedXY(x, y);
                    imageDraw.setDirection(mRan.nextInt(5) + 1);
                    imageDraw.setCollisionCheck(true);
                }
            }
        }

        public void boom3_UFO(float x, float y) {
            // At most 20 free pieces are launched per call. Fewer are launched when the pool has
            // fewer free slots.
            int boomCount = 0;
            for (Boom1 imageDraw : mBoom4_UFO) {
                if (!imageDraw.getCollisionCheck()) {
                    imageDraw.setLocationAndSpeedXY(x, y);
                    imageDraw.setDirection(5);
                    imageDraw.setCollisionCheck(true);
                    boomCount += 1;
                    if (boomCount >= 20)
                        break;

                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive or nextInt throws. Rolls of 5, 10, 15, 20 and 25 each
            // give one item. For example, with 200 each item has a 1 in 200 chance.
            int itemRan = mRan.nextInt(mItemPercent);
            switch (itemRan) {
                case 5:
                    itemLocationSet(x, y, 4);        // 운석
                    break;
                case 10:
                    itemLocationSet(x, y, 5);        // 사이즈 업
                    break;
                case 15:
                    itemLocationSet(x, y, 6);        // 마그네틱
                    break;
                case 20:
                    itemLocationSet(x, y, 7);        // 길이 업
                    break;
                case 25:
                    itemLocationSet(x, y, 8);        // 불타는 화살
                    break;
                default:
                    // Rolls of 100 or more drop nothing. Below 100, a second roll of 30 gives ten
                    // coins 1 time, one coin 3 times, five coins 6 times, and nothing the other 20
                    // times.
                    if (itemRan >= 100)
                        return;
                    int coinRan = mRan.nextInt(30);
                    if (coinRan == 0) {
                        itemLocationSet(x, y, 3);    // 코인 10개
                    } else if (coinRan >= 1 && coinRan <= 3) {
                        itemLocationSet(x, y, 1);    // 코인 1개
                    } else if (coinRan >= 4 && coinRan <= 9) {
                        itemLocationSet(x, y, 2);    // 코인 5개
                    }
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // When all 50 item slots are drawing, the drop is lost.
            for (ItemDraw drawItem : mItemDraw) {
                if (!drawItem.getDrawCheck()) {
                    drawItem.setItemNumber(itemNumber);
                    drawItem.setXY(x, y);
                    drawItem.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // Glide is the catch window multiplier: 10 with length up, 3 when the pad is not at
            // row 0, otherwise 1.
            int glide = 1;
            if (mItemState.getItemState_LengthUp()) {
                glide = 10;
            } else if (mPadY_Location != 0) {
                glide = 3;
            }

            for (ItemDraw drawItem : mItemDraw) {
                // Item 10 is harmful. It is never pulled in by the magnet and is tested against
                // the pad hit points rather than the pad edges.
                if (drawItem.getItemNumber() == 10) {
                    glide = 1;
                    // An item counts as caught only on the frame its bottom crosses the pad top:
                    // at or below it now, and at or above it one step earlier (speed times glide).
                    // A larger glide widens that window so fast-falling items are not skipped
                    // between frames.
                    if (drawItem.getDrawCheck() && drawItem.getBottom() >= mPadTop && (drawItem.getBottom() - (drawItem.getSpeedY() * glide)) <= mPadTop &&
                            drawItem.getRight() >= mPad.getLeftHitPoint() && drawItem.getLeft() <= mPad.getRightHitPoint()) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        drawItem.setDrawCheck(false);
                    }
                } else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (drawItem.getDrawCheck() && drawItem.getBottom() >= mPadTop && (drawItem.getBottom() - (drawItem.getSpeedY() * glide)) <= mPadTop &&
                                drawItem.getRight() >= mPadLeft && drawItem.getLeft() <= mPadRight) {
                            switch (drawItem.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));

                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            // TextViews may only be changed on the UI thread. All five timers are
                            // refreshed, not just the one that changed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            drawItem.setDrawCheck(false);
                            if (mSound != null) {
                                // The item number is still readable after the draw flag is
                                // cleared. Numbers 1 to 3 are coins and get their own sound.
                                if (drawItem.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    } else {

                        // With the magnet on, pickup needs no crossing: the pad centre only has to
                        // lie within three ball radii of the item on both axes.
                        if (drawItem.getDrawCheck() && mPad.getX() <= drawItem.getX() + mBallRadius * 3 && mPad.getX() >= drawItem.getX() - mBallRadius * 3 &&
                                mPad.getY() <= drawItem.getY() + mBallRadius * 3 && mPad.getY() >= drawItem.getY() - mBallRadius * 3) {

                            switch (drawItem.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            drawItem.setDrawCheck(false);
                            if (mSound != null) {
                                if (drawItem.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        public void checkThornCollision() {
            int glide = 1;
            if (mItemState.getItemState_LengthUp())
                glide = 3;

            for (ThornBlock block : mBlockList) {
                // Only blocks with no hardness left and still present can hit the pad.
                if (block.getHard() > 0)
                    continue;
                if (!block.getIsExist())
                    continue;

                if (block.getThornBottom() >= mPadTop && (block.getThornBottom() - (block.getSpeedY() * glide)) <= mPadTop &&
                        block.getRight() >= mPad.getLeftHitPoint() && block.getLeft() <= mPad.getRightHitPoint()) {
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    // Removing the block makes each thorn cost HP only once.
                    block.setIsExist(false);
                }
            }
        }

    }
}
