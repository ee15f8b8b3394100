package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;

    private int mCoin;

    private Random mRan = new Random();

    private Ball mBall;
    private float mBallRadius;

    private Pad mPad;
    private int mPadY_Location;
    private float mPadHalfWidth;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    private boolean mSoundEffect;
    private Sound mSound;

    private SharedPreferences mSP;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        // Items 4-8 drop on fixed rolls; below 100 a coin item (1, 2 or 3) may drop instead.
        public void setItemPercent(float x, float y) {
            // nextInt needs mItemPercent above zero. Each of 5, 10, 15, 20 and 25 drops its item
            // with chance 1/mItemPercent. At the default of 70 every other roll goes on to the
            // coin roll; at 300 (Meteor) the 200 rolls of 100 and above drop nothing.
            int itemRandom = mRan.nextInt(mItemPercent);
            switch (itemRandom) {
                case 5: itemLocationSet(x, y, 4); break;
                case 10: itemLocationSet(x, y, 5); break;
                case 15: itemLocationSet(x, y, 6); break;
                case 20: itemLocationSet(x, y, 7); break;
                case 25: itemLocationSet(x, y, 8); break;
                default:
                    // Rolls of 100 or more give neither an item nor a coin. This only happens when
                    // mItemPercent is above 100.
                    if (itemRandom >= 100) { break; }
                    // Coin split over 0..99: 0-4 gives item 3 (5%), 5-34 gives item 1 (30%), 35-59
                    // gives item 2 (25%), and 60-99 gives nothing (40%).
                    int coinRandom = mRan.nextInt(100);
                    if (coinRandom <= 4) { itemLocationSet(x, y, 3); }
                    else if (coinRandom >= 5 && coinRandom <= 34) { itemLocationSet(x, y, 1); }
                    else if (coinRandom >= 35 && coinRandom <= 59) { itemLocationSet(x, y, 2); }
                    break;
            }
        }

        /**
         * Takes the first slot that is not drawn. When all 50 slots are busy the drop is lost.
         * Every slot must already hold an ItemDraw, since the array starts as 50 nulls.
         */
        public void itemLocationSet(float x, float y, int ItemNumber) {
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(ItemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // Widens the crossing window. It is 10 steps with LengthUp, 3 when mPadY_Location is
            // nonzero, and 1 otherwise.
            int i = mItemState.getItemState_LengthUp() ? 10 : (mPadY_Location != 0 ? 3 : 1);
            for (ItemDraw itemDraw : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (itemDraw.getDrawCheck()) {
                        // Catches an item only if its bottom crossed the pad top within the last i
                        // steps. For example, with speedY 5 and i 3, the bottom may be up to 15 px
                        // below the top. Items that fell further are missed.
                        if (itemDraw.getBottom() >= mPadTop && (itemDraw.getBottom() - itemDraw.getSpeedY()*i) <= mPadTop
                                && itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                            // Each pickup stacks 10 more on an effect timer. Coins are worth 1, 5
                            // or 10.
                            switch (itemDraw.getItemNumber()) {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;

                                case 4: mItemTimer_Meteor += 10; break;

                                case 5: mItemTimer_SizeUp += 10;
                                    // Lifts the ball by three base radii when Size Up is picked
                                    // up. The enlarged radius is also three times the base radius.
                                    mBall.setY(mBall.getY() - mBallRadius*3); break;

                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
                            }

                            // The TextViews are updated on the UI thread. The Runnable reads the
                            // timers when it runs, so it shows their values at that moment, not at
                            // pickup.
                            runOnUiThread(new Runnable() { public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            } });
                            itemDraw.setDrawCheck(false);
                            if (mSound != null) {
                                // getItemNumber is still valid after setDrawCheck(false). Coins
                                // (1-3) play sound 1; effects play sound 0.
                                if (itemDraw.getItemNumber() <= 3) { mSound.itemEatSound(1, mSoundEffect); }
                                else { mSound.itemEatSound(0, mSoundEffect); }
                            }
                        }
                    }
                }
                else {
                    if (itemDraw.getDrawCheck()) {
                        // Under Magnet the crossing test is replaced by a box of ±3 ball radii
                        // around the item, checked against the pad position.
                        if (mPad.getX() <= (itemDraw.getX() + (mBallRadius*3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius*3))
                                && mPad.getY() <= (itemDraw.getY() + (mBallRadius*3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius*3))) {
                            switch (itemDraw.getItemNumber()) {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;

                                case 4: mItemTimer_Meteor += 10; break;

                                case 5: mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - mBallRadius*3); break;

                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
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
                                if (itemDraw.getItemNumber() <= 3) { mSound.itemEatSound(1, mSoundEffect); }
                                else { mSound.itemEatSound(0, mSoundEffect); }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each effect is switched on once when its timer reaches 1 or more, and off once when it
         * drops below 1. The ItemState flag keeps the switch from repeating every frame.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1f); mItemText_Meteor.setAlpha(1f);
                    // Meteor raises the roll range to 300, which makes coin drops rarer. When it
                    // ends, the range is read back from "Item Percent", defaulting to 70.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0f); mItemText_Meteor.setAlpha(0f);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1f); mItemText_SizeUp.setAlpha(1f);
                    // Triples the radius. mBallRadius keeps the base value, so the reset uses it.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0f); mItemText_SizeUp.setAlpha(0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Under Magnet items move one ball radius per step on both axes. When Magnet
                    // ends they fall straight down at a third of that speed.
                    for (ItemDraw itemDraw : mItemDraw) { itemDraw.setSpeedXY(mBallRadius, mBallRadius); }
                    mItemImage_Magnet.setAlpha(1f); mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }
                // Each frame, every drawn item is steered toward the pad. Within three radii on an
                // axis it snaps to the pad on that axis, so it does not overshoot.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) { itemDraw.setSpeedX(mBallRadius); }
                        else if (mPad.getX() < itemDraw.getX()) { itemDraw.setSpeedX(0f - mBallRadius); }
                        if (mPad.getX() <= (itemDraw.getX() + (mBallRadius*3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius*3))) { itemDraw.setX(mPad.getX()); }
                        if (mPad.getY() > itemDraw.getY()) { itemDraw.setSpeedY(mBallRadius); }
                        else if (mPad.getY() < itemDraw.getY()) { itemDraw.setSpeedY(0f - mBallRadius); }
                        if (mPad.getY() <= (itemDraw.getY() + (mBallRadius*3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius*3))) { itemDraw.setY(mPad.getY()); }
                    }
                }
            }
            else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) { itemDraw.setSpeedXY(0, mBallRadius/3); }
                    mItemImage_Magnet.setAlpha(0f); mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Long pad: the half-width becomes three times mPadHalfWidth around the pad
                    // centre.
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth*3, mPad.getX()+mPadHalfWidth*3, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f); mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth, mPad.getX()+mPadHalfWidth, 4f);
                    // The top and bottom go back to the backup values, undoing any change made
                    // while LengthUp was on.
                    mPadBasicTop = mPadBasicTopBackup; mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f); mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1f); mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0f); mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }

        }

    }

}
