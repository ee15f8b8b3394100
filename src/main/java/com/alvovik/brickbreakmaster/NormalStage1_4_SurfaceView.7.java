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
 * Stage screen that owns the game state; the nested GameView reads and changes these fields
 * directly.
 */
public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Sound mSound;
    private boolean mSoundEffect;
    private int mHP, mItemPercent;
    private int mCoin, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private float mBallRadius, mPadTop, mPadLeft, mPadRight;
    private int mPadY_Location;

    private Pad mPad;
    private Ball mBall;
    private ArrayList<ThornBlock> mBlockList;
    /**
     * Fixed effect pools. A slot is free while its collision check is false. Each array must be
     * filled before any boom method runs, and its size caps how many effects can show at once.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of falling drops. A slot is live while its draw check is true.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        @Override
        public void boom1(float x_location, float y_location, int direction, boolean soundLoop1) {
            if (soundLoop1) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x_location, y_location);
            }
            Boom1[] mCurrentBoom1 = mBoom1;
            int boomCount = 0;
            for (Boom1 currentBoom : mCurrentBoom1) {
                if (!currentBoom.getCollisionCheck()) {
                    currentBoom.setLocationAndSpeedXY(x_location, y_location);
                    currentBoom.setDirection(direction);
                    currentBoom.setCollisionCheck(true);
                    boomCount += 1;
                }
                if (boomCount >= 15)
                    break;
            }
        }

        @Override
        public void boom2_1(float x_location, float y_location) {
            if (mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x_location, y_location);
            for (Boom2 currentBoom : mBoom2) {
                if (!currentBoom.getCollisionCheck()) {
                    currentBoom.setXY(x_location, y_location);
                    currentBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Pad-hit effect from the 10-slot pool. It never rolls for a drop.
         */
        public void boom2_2(float x_location, float y_location) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            for (Boom2 currentBoom : mBoom3) {
                if (!currentBoom.getCollisionCheck()) {
                    currentBoom.setXY(x_location, y_location);
                    currentBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        @Override
        public void boom3(float x_location, float y_location) {
            // Claims every idle slot in the pool, each with a random direction from 1 to 5.
            for (Boom1 currentBoom : mBoom4) {
                if (!currentBoom.getCollisionCheck()) {
                    currentBoom.setLocationAndSpeedXY(x_location, y_location);
                    currentBoom.setDirection(mRan.nextInt(5) + 1);
                    currentBoom.setCollisionCheck(true);
                }
            }
        }

        @Override
        public void setItemPercent(float x_location, float y_location) {
            // Some rolls drop power-up items; other rolls below 100 may drop coins
            int setItemPercent = mRan.nextInt(mItemPercent);
            switch (setItemPercent) {
                case 5:
                    itemLocationSet(x_location, y_location, 4);
                    break;
                case 10:
                    itemLocationSet(x_location, y_location, 5);
                    break;
                case 15:
                    itemLocationSet(x_location, y_location, 6);
                    break;
                case 20:
                    itemLocationSet(x_location, y_location, 7);
                    break;
                case 25:
                    itemLocationSet(x_location, y_location, 8);
                    break;
                default:
                    if (setItemPercent >= 100)
                        return;
                    // Out of 30: 0 drops item 3, 1 to 3 drop item 1, 4 to 9 drop item 2, and 10 to
                    // 29 drop nothing.
                    int setItemCoin = mRan.nextInt(30);
                    if (setItemCoin == 0) {
                        itemLocationSet(x_location, y_location, 3);
                    } else if (setItemCoin >= 1 && setItemCoin <= 3) {
                        itemLocationSet(x_location, y_location, 1);
                    } else if (setItemCoin >= 4 && setItemCoin <= 9) {
                        itemLocationSet(x_location, y_location, 2);
                    }
            }
        }

        public void itemLocationSet(float x_location, float y_location, int itemNumber) {
            // Uses the first free slot. When all 50 are live, the drop is lost.
            for (ItemDraw currentItem : mItemDraw) {
                if (!currentItem.getDrawCheck()) {
                    currentItem.setItemNumber(itemNumber);
                    currentItem.setXY(x_location, y_location);
                    currentItem.setDrawCheck(true);
                    break;
                }
            }
        }

        @Override
        public void checkItemCollision() {
            // Widens the crossing window. An item is caught when its bottom is at or past mPadTop
            // and was above it speedY times this factor ago. For example, with mPadTop 800, speedY
            // 6 and factor 3, a bottom from 800 to 818 counts.
            int lengthUpImage = 1;
            if (mItemState.getItemState_LengthUp()) {
                lengthUpImage = 10;
            } else if (mPadY_Location != 0) {
                lengthUpImage = 3;
            }
            for (ItemDraw currentItem : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    // Items 1 to 3 add 1, 5 or 10 coins. Items 4 to 8 add 10 to a power-up timer.
                    if (currentItem.getDrawCheck() && currentItem.getBottom() >= mPadTop
                            && (currentItem.getBottom() - currentItem.getSpeedY() * lengthUpImage) <= mPadTop
                            && currentItem.getRight() >= mPadLeft
                            && currentItem.getLeft() <= mPadRight) {
                        switch (currentItem.getItemNumber()) {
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
                                // Size-up moves the ball up by three radii.
                                mBall.setY(mBall.getY() - mBallRadius * 3);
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
                        // TextViews may only be changed on the UI thread, so the refresh is posted
                        // there. It reads the timers when it runs.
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
                        currentItem.setDrawCheck(false);
                        if (mSound != null) {
                            if (currentItem.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    // While the magnet is active, an item anywhere on screen is taken once the pad
                    // centre is within three ball radii of it on both axes. This is a square box,
                    // not a circle.
                    if (currentItem.getDrawCheck()
                            && mPad.getX() <= currentItem.getX() + 3 * mBallRadius
                            && mPad.getX() >= currentItem.getX() - 3 * mBallRadius
                            && mPad.getY() <= currentItem.getY() + 3 * mBallRadius
                            && mPad.getY() >= currentItem.getY() - 3 * mBallRadius) {
                        switch (currentItem.getItemNumber()) {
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
                                mBall.setY(mBall.getY() - mBallRadius * 3);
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
                        currentItem.setDrawCheck(false);
                        if (mSound != null) {
                            if (currentItem.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        @Override
        public void checkThornCollision() {
            // Thorns use a factor of 3 under length-up, and 1 otherwise.
            int lengthUpImage = 1;
            if (mItemState.getItemState_LengthUp()) {
                lengthUpImage = 3;
            }
            for (ThornBlock currentBlock : mBlockList) {
                // Only a block with hardness at or below zero that still exists can hurt. Its
                // edges are tested against the pad hit points, not mPadLeft and mPadRight.
                if (currentBlock.getHard() <= 0 && currentBlock.getIsExist()
                        && currentBlock.getThornBottom() >= mPadTop
                        && (currentBlock.getThornBottom() - currentBlock.getSpeedY() * lengthUpImage) <= mPadTop
                        && currentBlock.getRight() >= mPad.getLeftHitPoint()
                        && currentBlock.getLeft() <= mPad.getRightHitPoint()) {
                    // HP is not clamped here, so it can drop below zero.
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    // Removing the block makes each thorn hit count once.
                    currentBlock.setIsExist(false);
                }
            }
        }
    }
}
