package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            // Starts only the first idle animation. If all 10 are busy, the sound still plays but
            // nothing is shown.
            for (Boom2 boomAnimation3 : mBoom3) {
                if (!boomAnimation3.getCollisionCheck()) {
                    boomAnimation3.setXY(x, y);
                    boomAnimation3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float x, float y) {
            // Drop odds out of 100: 0 to 9 give item 3 (10%), 10 to 39 give item 1 (30%), 40 to 69
            // give item 2 (30%), and 70 to 99 drop nothing (30%).
            int itemRan = mRan.nextInt(100);
            if (itemRan <= 9) {
                itemLocationSet(x, y, 3);
            } else if (itemRan >= 10 && itemRan <= 39) {
                itemLocationSet(x, y, 1);
            } else if (itemRan >= 40 && itemRan <= 69) {
                itemLocationSet(x, y, 2);
            }
            for (Boom2 boomAnimation2 : mBoom2) {
                if (!boomAnimation2.getCollisionCheck()) {
                    boomAnimation2.setXY(x, y);
                    boomAnimation2.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // There is no break, so every idle Boom1 in mBoom4 starts at this point, each with its
            // own random direction from 1 to 5.
            for (Boom1 boomAnimation : mBoom4) {
                if (!boomAnimation.getCollisionCheck()) {
                    boomAnimation.setLocationAndSpeedXY(x, y);
                    boomAnimation.setDirection(mRan.nextInt(5) + 1);
                    boomAnimation.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive or nextInt throws. Values 5, 10, 15, 20 and 25 each
            // give one power-up, a 1 in mItemPercent chance apiece. With the default 70, the other
            // 65 values all reach the coin roll. With 300, set while Meteor is active, only 95
            // values reach it and 200 drop nothing.
            int itemRan = mRan.nextInt(mItemPercent);
            switch (itemRan) {
                case 5:
                    itemLocationSet(x, y, 4); //광선
                    break;
                case 10:
                    itemLocationSet(x, y, 5); //크기
                    break;
                case 15:
                    itemLocationSet(x, y, 6); //자석
                    break;
                case 20:
                    itemLocationSet(x, y, 7); //길이
                    break;
                case 25:
                    itemLocationSet(x, y, 8); //화살
                    break;
                default:
                    if (itemRan >= 100) {
                        break;
                    }
                    // Coin roll out of 30: 0 gives 10 coins (1/30), 1 to 3 give 1 coin (3/30), 4
                    // to 9 give 5 coins (6/30), and 10 to 29 drop nothing.
                    int coinRan = mRan.nextInt(30);
                    if (coinRan == 0) {
                        itemLocationSet(x, y, 3); //10원
                    } else if (coinRan >= 1 && coinRan <= 3) {
                        itemLocationSet(x, y, 1); //1원
                    } else if (coinRan >= 4 && coinRan <= 9) {
                        itemLocationSet(x, y, 2); //5원
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int itemNum) {
            // Takes the first idle slot of 50. When all are drawing, the drop is silently lost.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNum);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            int checkValue = 1;
            int speedValue;

            // How far past the pad top an item may have fallen, in multiples of its speedY, and
            // still count as caught. It is 10 with LengthUp, 1 when mPadY_Location is 0, and 3
            // otherwise.
            if (mItemState.getItemState_LengthUp()) speedValue = 10;
            else {
                if (mPadY_Location == 0) speedValue = 1;
                else speedValue = 3;
            }
            for (ItemDraw itemDraw : mItemDraw) {

                if (!mItemState.getItemState_Magnet()) {
                    // Catch test: this frame the item's bottom crossed the pad top within speedY *
                    // speedValue, and it overlaps the pad horizontally. An item that fell further
                    // is not caught.
                    if (itemDraw.getDrawCheck() &&
                            itemDraw.getBottom() >= mPadTop &&
                            itemDraw.getBottom() - (itemDraw.getSpeedY() * speedValue) <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft &&
                            itemDraw.getLeft() <= mPadRight) {
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                // Coins are items 1 to 3, worth 1, 5 and 10. Items 4 to 8 each add
                                // 10 to their timer, so repeated pickups stack.
                                mCoin += checkValue;
                                break;
                            case 2:
                                mCoin += checkValue * 5;
                                break;
                            case 3:
                                mCoin += checkValue * 10;
                                break;
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                // Lifts the ball by 3 * mBallRadius, the same value the SizeUp
                                // radius is set to in itemState_ShowAndApply.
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
                        // TextViews may only be changed on the UI thread, so the timer labels are
                        // posted there instead of being set directly.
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
                        itemDraw.setDrawCheck(false);

                        if(mSound != null) {
                            // Items 3 and below are coins and play sound 1. Power-ups play sound
                            // 0.
                            if(itemDraw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    // With Magnet on, the test is instead a box of ±3 * mBallRadius around the pad
                    // centre, so items pulled in from any side are caught.
                    if (itemDraw.getDrawCheck() &&
                            mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                            mPad.getX() >= itemDraw.getX() - (mBallRadius * 3) &&
                            mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                            mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                mCoin += checkValue;
                                break;
                            case 2:
                                mCoin += checkValue * 5;
                                break;
                            case 3:
                                mCoin += checkValue * 10;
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
                        itemDraw.setDrawCheck(false);

                        if(mSound != null) {
                            if(itemDraw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /**
         * Each effect is applied or undone only when its timer crosses between 0 and 1 or more, as
         * tracked by mItemState. Calling this every frame therefore never reapplies an effect,
         * except Magnet steering, which runs each frame.
         */
        public void itemState_ShowAndApply() {
            //광선
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha((float) 1.0);
                    mItemText_Meteor.setAlpha((float) 1.0);
                    // Meteor spreads the drop roll over 300, making power-ups rarer. On expiry,
                    // mItemPercent is reloaded from the "Item Percent" preference, defaulting to
                    // 70.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha((float) 0.0);
                    mItemText_Meteor.setAlpha((float) 0.0);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            //크기
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha((float) 1.0);
                    mItemText_SizeUp.setAlpha((float) 1.0);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha((float) 0.0);
                    mItemText_SizeUp.setAlpha((float) 0.0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            //자석
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha((float) 1.0);
                    mItemText_Magnet.setAlpha((float) 1.0);
                    mItemState.setItemState_Magnet(true);
                }
                // Each frame, every drawn item moves toward the pad at mBallRadius per axis.
                // Within 3 * mBallRadius on an axis, it snaps to the pad's coordinate on that
                // axis. An axis where item and pad are equal keeps its previous speed.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw.getX()) {
                            itemDraw.setSpeedX(-mBallRadius);
                        }
                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                                mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {
                            itemDraw.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(-mBallRadius);
                        }
                        if (mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                                mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // When Magnet ends, all items fall straight down at mBallRadius / 3 with
                        // no sideways drift.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha((float) 0.0);
                    mItemText_Magnet.setAlpha((float) 0.0);
                    mItemState.setItemState_Magnet(false);
                }
            }
            //길이
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp makes the pad three times as wide about its current centre. For
                    // example, with mPadHalfWidth 50 and centre x 400, the pad spans 250 to 550.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha((float) 1.0);
                    mItemText_LengthUp.setAlpha((float) 1.0);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Restores the normal width about the current centre and returns mPadBasicTop
                    // and mPadBasicBottom to their backed-up values.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha((float) 0.0);
                    mItemText_LengthUp.setAlpha((float) 0.0);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            //화살
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha((float) 1.0);
                    mItemText_ArrowFire.setAlpha((float) 1.0);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha((float) 0.0);
                    mItemText_ArrowFire.setAlpha((float) 0.0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
    }
    private float mPadRight, mPadLeft, mPadTop;
    private float mPadBasicBottom, mPadBasicTop, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mBallRadius, mPadHalfWidth;
    private int mPadY_Location, mCoin;
    private Pad mPad;
    private Ball mBall;
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    /**
     * Holds 100 entries, and boom3 can start all idle ones in a single call.
     */
    private Boom1[] mBoom4 = new Boom1[50 * 2];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private int mItemTimer_Meteor, mItemTimer_ArrowFire, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_SizeUp;
    private TextView mItemText_Meteor, mItemText_ArrowFire, mItemText_Magnet, mItemText_LengthUp, mItemText_SizeUp;
    private TextView mItemImage_Meteor, mItemImage_ArrowFire, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_SizeUp;
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();
    private int mItemPercent;
    private boolean mSoundEffect;
    private Sound mSound;
    private SharedPreferences mSP;
}
