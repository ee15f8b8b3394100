package com.alvovik.brickbreakmaster;
import android.annotation.SuppressLint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

@SuppressLint("ClickableViewAccessibility")
public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /*<<--------------------------------------------CustonMember-------------------------------------------------->>*/

    private static final int MAX_ITEM = 50;
    private ItemDraw[] mItemDraw = new ItemDraw[MAX_ITEM];
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();
    private int mItemPercent;
    private int mHP, mCoin;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mPadY_Location;
    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop;
    private Sound mSound;
    private boolean mSoundEffect;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;


    /*<<--------------------------------------------CustonClass-------------------------------------------------->>*/
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        /*<<-------------------------------setItemPercent()--------------------------------->>*/
        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive or nextInt throws. Rolls of 5, 10, 15, 20 and 25 drop
            // items 4 to 8. Any other roll below 100 goes on to a coin roll, and rolls of 100 or
            // more drop nothing. With mItemPercent at 200, each of items 4 to 8 has a 1 in 200
            // chance, and 95 in 200 rolls reach the coin roll. A value of 25 or less shuts out
            // some of these items, since nextInt never returns its bound.
            int i = mRan.nextInt(mItemPercent);

            switch (i) {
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
                    if (i < 100) {
                        // Out of 30, one roll gives item 3, three give item 1, six give item 2 and
                        // the other twenty give nothing.
                        int cointem = mRan.nextInt(30);
                        if (cointem == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (cointem >= 1 && cointem <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (cointem >= 4 && cointem <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }


        /*<<-------------------------------itemLocationSet()--------------------------------->>*/
        public void itemLocationSet(float x, float y, int itemNumber) {
            // Takes the first inactive slot, so every slot must already hold an ItemDraw. When all
            // 50 slots are active, the drop is lost without notice.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }


        /*<<-------------------------------checkItemCollision()--------------------------------->>*/
        public void checkItemCollision() {
            // Catch band in frames of fall: an item counts if its bottom passed mPadTop within the
            // last N frames of speedY. With speedY 4 and LengthUp active, a bottom up to 40 px
            // below mPadTop still counts; at the default of 1 it is 4 px.
            int ItemCheckLineUp = 1;
            if (mItemState.getItemState_LengthUp()) {
                ItemCheckLineUp = 10;
            } else if (mPadY_Location != 0) {
                ItemCheckLineUp = 3;
            }

            for (ItemDraw itemDraw : mItemDraw) {
                if (itemDraw.getItemNumber() == 9) {
                    // Items 9 and 10 always use a one-frame band. They are tested before the
                    // magnet branch, so the magnet never catches them.
                    if (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) &&
                            (itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop) &&
                            (itemDraw.getRight() >= mPadLeft) &&
                            (itemDraw.getLeft() <= mPadRight)) {
                        mHP -= 2;
                        boom2_2(itemDraw.getX(), itemDraw.getBottom());
                        // Restarts the pad's alpha sequence at index 0.
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        // Clearing drawCheck frees the slot for itemLocationSet to reuse.
                        itemDraw.setDrawCheck(false);
                    }
                    // hazard items reset the catch line for the remaining items
                    ItemCheckLineUp = 1;
                } else if (itemDraw.getItemNumber() == 10) {
                    // Unlike item 9, this test uses the pad's hit points rather than mPadLeft and
                    // mPadRight, and it costs 4 HP instead of 2.
                    if (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) &&
                            (itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop) &&
                            (itemDraw.getRight() >= mPad.getLeftHitPoint()) &&
                            (itemDraw.getLeft() <= mPad.getRightHitPoint())) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    ItemCheckLineUp = 1;
                } else if (mItemState.getItemState_Magnet()) {
                    // The magnet catch area is a square around the item, three ball radii on each
                    // side of its centre, with no crossing test. A radius of 10 gives a 60 px
                    // square.
                    if (itemDraw.getDrawCheck() &&
                            (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3)) &&
                            (mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) &&
                            (mPad.getY() <= itemDraw.getY() + (mBallRadius * 3)) &&
                            (mPad.getY() >= itemDraw.getY() - (mBallRadius * 3))) {
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                mCoin++;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3:
                                mCoin += 10;
                                break;
                            case 4:
                                // Each pickup adds 10 to the matching timer, so repeated pickups
                                // stack.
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

                        // Views may only be changed on the UI thread. The runnable reads the
                        // timers when it runs, so it shows their values at that moment.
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
                        if (mSound != null) {
                            // Coin items 1 to 3 use sound 1, and items 4 to 8 use sound 0.
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    // Gives the same rewards as the magnet branch, but the item must cross the pad
                    // top within the current catch band.
                    if (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) &&
                            (itemDraw.getBottom() - (itemDraw.getSpeedY() * ItemCheckLineUp) <= mPadTop) &&
                            (itemDraw.getRight() >= mPadLeft) &&
                            (itemDraw.getLeft() <= mPadRight)) {
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                mCoin++;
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
                        itemDraw.setDrawCheck(false);
                        if (mSound != null) {
                            if (itemDraw.getItemNumber() <= 3) {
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
