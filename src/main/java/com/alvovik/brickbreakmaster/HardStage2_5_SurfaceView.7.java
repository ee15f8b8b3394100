package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mPadY_Location;
    /**
     * This is a fixed pool of falling items. A slot is in use while its draw check is true.
     */
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private TextView mItemText_SizeUp;

    /**
     * Only mItemTimer_LengthUp starts at 999, because the initializer binds to the last
     * declarator. The other four timers start at 0.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_ArrowFire, mItemTimer_LengthUp = 999;

    private TextView mItemText_Meteor, mItemText_LengthUp, mItemText_Magnet, mItemText_ArrowFire;

    private int mItemPercent;

    private int mHP;

    private int mCoin;

    private boolean mSoundEffect;

    private Sound mSound;

    private float mPadLeft, mPadRight, mPadTop;
    private float mBallRadius;
    private Pad mPad;
    private Ball mBall;

    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Decides once per call whether something dropped at (x, y) becomes an item. mItemPercent
         * must be positive, or nextInt throws.
         */
        public void setItemPercent(float x, float y) {

            int itemSort = mRan.nextInt(mItemPercent);

            // Rolls of 5, 10, 15, 20 and 25 each give one power-up (items 4 to 8), each with
            // chance 1 in mItemPercent. With mItemPercent at 25 or less, the larger of these rolls
            // can never come up.
            switch (itemSort) {
                case 5:
                    itemLocationSet(x, y, 4);
                    break;
                case 10:
                    itemLocationSet(x, y, 5);
                    break;
                case 15:
                    itemLocationSet(x, y, 6);
                    break;
                case 20:
                    itemLocationSet(x, y, 7);
                    break;
                case 25:
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    // Rolls of 100 and above drop nothing. With mItemPercent at 200, about half of
                    // all calls give no item.
                    if (itemSort >= 100)
                        break;
                    // Of these rolls, 10 in 30 give a coin item and the other 20 give nothing.
                    int setItem = mRan.nextInt(30);

                    if (setItem == 0) {
                        itemLocationSet(x, y, 3);   //1:30 확률
                    } else if (setItem >= 1 && setItem <= 3) {
                        itemLocationSet(x, y, 1);   //3:30 확률
                    } else if (setItem >= 4 && setItem <= 9) {
                        itemLocationSet(x, y, 2);   //6:30 확률
                    }
            }
        }

        /**
         * Takes the first free slot. When all 50 slots are in use, the item is not placed.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw temp : mItemDraw) {
                if (temp.getDrawCheck())
                    continue;
                temp.setItemNumber(itemNumber);
                temp.setXY(x, y);
                temp.setDrawCheck(true);
                break;
            }
        }

        public void checkItemCollision() {
            // This is how many frames of fall to look back when testing whether an item crossed
            // the pad top. It is 10 with LengthUp active, 3 when mPadY_Location is nonzero, and
            // otherwise 1.
            int forCount;
            if (mItemState.getItemState_LengthUp()) {
                forCount = 10;
            } else {
                forCount = (mPadY_Location != 0) ? 3 : 1;
            }

            for (ItemDraw temp : mItemDraw) {
                // Item 9 costs 2 HP when it lands anywhere between the pad edges. The explosion is
                // drawn at the item.
                if (temp.getItemNumber() == 9) {
                    if (temp.getDrawCheck()) {
                        // A hit counts only while the bottom edge has just crossed mPadTop within
                        // the last step, so an item already below the pad is not caught again.
                        if (temp.getBottom() >= mPadTop && temp.getBottom() - temp.getSpeedY() * 1 <= mPadTop) {
                            if (temp.getRight() >= mPadLeft && temp.getLeft() <= mPadRight) {
                                mHP = mHP - 2;

                                boom2_2(temp.getX(), temp.getBottom());

                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                // Clearing the slot lets each harmful item hit at most once.
                                temp.setDrawCheck(false);
                            }
                        }
                    }
                    forCount = 1;
                } else if (temp.getItemNumber() == 10) {
                    if (temp.getDrawCheck()) {
                        if (temp.getBottom() >= mPadTop && temp.getBottom() - temp.getSpeedY() * 1 <= mPadTop) {
                            if (temp.getRight() >= mPad.getLeftHitPoint() && temp.getLeft() <= mPad.getRightHitPoint()) {
                                mHP = mHP - 4;

                                boom2_2(mPad.getX(), mPad.getY());

                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                temp.setDrawCheck(false);
                            }
                        }
                    }
                    forCount = 1;
                } else {
                    // Items 9 and 10 are handled above, so the magnet never pulls them in.
                    if (!mItemState.getItemState_Magnet()) {
                        if (temp.getDrawCheck()) {
                            // Worked example: with speed 8 and forCount 3, an item whose bottom is
                            // up to 24 past mPadTop is still caught.
                            if (temp.getBottom() >= mPadTop && temp.getBottom() - temp.getSpeedY() * forCount <= mPadTop) {
                                if (temp.getRight() >= mPadLeft && temp.getLeft() <= mPadRight) {
                                    switch (temp.getItemNumber()) {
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
                                            // LengthUp is reset to 999 rather than added to,
                                            // unlike the other timers.
                                            mItemTimer_LengthUp = 999;
                                            break;
                                        case 8:
                                            mItemTimer_ArrowFire += 10;
                                            break;
                                        default:
                                            break;
                                    }
                                    // TextViews may only be changed on the UI thread. The runnable
                                    // reads the timers when it runs, so it shows the latest
                                    // values.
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
                                    temp.setDrawCheck(false);

                                    if (mSound != null) {
                                        // Items 1 to 3 are coins and play sound 1. Power-ups play
                                        // sound 0.
                                        if (temp.getItemNumber() <= 3) {
                                            mSound.itemEatSound(1, mSoundEffect);
                                        } else {
                                            mSound.itemEatSound(0, mSoundEffect);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (temp.getDrawCheck()) {
                            // With the magnet on, pickup uses a square test: the pad position must
                            // be within three ball radii of the item on both axes. A radius of 10
                            // gives a 60 by 60 box.
                            if (mPad.getX() <= temp.getX() + mBallRadius * 3 && mPad.getX() >= temp.getX() - mBallRadius * 3)
                                if (mPad.getY() <= temp.getY() + mBallRadius * 3 && mPad.getY() >= temp.getY() - mBallRadius * 3) {
                                    switch (temp.getItemNumber()) {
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
                                            mItemTimer_LengthUp = 999;
                                            break;
                                        case 8:
                                            mItemTimer_ArrowFire += 10;
                                            break;
                                        default:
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
                                    temp.setDrawCheck(false);

                                    if (mSound != null) {
                                        if (temp.getItemNumber() <= 3) {
                                            mSound.itemEatSound(1, mSoundEffect);
                                        } else {
                                            mSound.itemEatSound(0, mSoundEffect);
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        }
    }
}
