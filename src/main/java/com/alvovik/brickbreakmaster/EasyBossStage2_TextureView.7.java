package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mCoin;

    private int mPadY_Location;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    private float mBallRadius;

    private float mPadHalfWidth;
    private float mPadBasicTopBackup;
    private float mPadBasicTop;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottom;

    private Ball mBall;
    private Pad mPad;
    private Sound mSound;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private boolean mSoundEffect;
    private int mItemPercent;

    private TextView mItemImage_Meteor;
    private TextView mItemText_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private SharedPreferences mSP;

    /**
     * TextureView that draws the stage and receives its own surface and touch callbacks. The
     * methods below read and write the enclosing activity's item timers, flags and pad fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{
        public void checkItemCollision() {
            // Multiplier for how far back an item may have been last frame and still count as crossing the pad top
            int mPadHeight;
            if (mItemState.getItemState_LengthUp()){
                mPadHeight = 10;
            }
            else {
                if (mPadY_Location != 0) {
                    mPadHeight = 3;
                }
                else {
                    mPadHeight = 1;
                }

            }
            // Every slot of mItemDraw is visited, so all 50 entries must be non-null. Only items
            // with getDrawCheck() true can be collected, and clearing it makes each item pay out
            // once.
            for (ItemDraw mDrawItem : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    // Swept test: the item's bottom is now at or below the pad top, but was above
                    // it within speedY × mPadHeight. For example, speedY 4 with mPadHeight 3
                    // accepts a bottom up to 12 below the pad top, so a fast item cannot skip past
                    // the pad between frames.
                    if (mDrawItem.getDrawCheck() &&
                            mDrawItem.getBottom() >= mPadTop &&
                            mDrawItem.getBottom() - (mDrawItem.getSpeedY() * mPadHeight) <= mPadTop &&
                            mDrawItem.getRight() >= mPadLeft &&
                            mDrawItem.getLeft() <= mPadRight) {
                        // Items 1–3 give coins (1, 5, 10). Items 4–8 add 10 to an effect timer.
                        // Any other number changes nothing, but the item is still consumed and
                        // makes a sound.
                        switch (mDrawItem.getItemNumber()) {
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
                                // The lift equals mBallRadius * 3, the radius SizeUp gives the
                                // ball. It is applied on every pickup, even when SizeUp is already
                                // active.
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
                            default:
                                break;
                        }
                        // TextViews may only be changed on the UI thread. The runnable reads the
                        // timers when it runs, so it shows their values at that time, not at
                        // pickup.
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

                        mDrawItem.setDrawCheck(false);
                        if (mSound != null) {
                            // Coin items (number 3 or lower) play sound 1, and all others play
                            // sound 0. With no Sound object the pickup is silent.
                            if (mDrawItem.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
                else {
                    // With Magnet on, items fly toward the pad, so pickup is a square box of ±3
                    // ball radii around the item's centre rather than a crossing of the pad top.
                    if (mDrawItem.getDrawCheck() &&
                            mPad.getX() <= mDrawItem.getX() + mBallRadius * 3 &&
                            mPad.getX() >= mDrawItem.getX() - mBallRadius * 3 &&
                            mPad.getY() <= mDrawItem.getY() + mBallRadius * 3 &&
                            mPad.getY() >= mDrawItem.getY() - mBallRadius * 3) {
                        switch (mDrawItem.getItemNumber()) {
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

                        mDrawItem.setDrawCheck(false);
                        if (mSound != null) {
                            if (mDrawItem.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }
        /**
         * Called repeatedly. A timer of 1 or more means the effect is active. Each branch acts
         * only when the stored flag differs, so effects are switched on or off once per transition
         * and not re-applied every call.
         */
        public void itemState_ShowAndApply(){
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    // Meteor overrides the item percent with 300. When it ends, the saved "Item
                    // Percent" is restored, or 70 if none is stored.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0);
                    mItemText_Meteor.setAlpha(0);
                    mItemPercent = mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1){
                if (!mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
                    // SizeUp triples the ball radius, and it returns to mBallRadius when the timer
                    // runs out.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0);
                    mItemText_SizeUp.setAlpha(0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if ( mItemTimer_Magnet >= 1){
                if (!mItemState.getItemState_Magnet()){
                    // On activation every item gets speed (r, r) at once. The loop below then sets
                    // the sign per axis each call.
                    for (ItemDraw mDrawItem : mItemDraw) {
                        mDrawItem.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw mDrawItem : mItemDraw) {
                    if (mDrawItem.getDrawCheck()) {
                        // Steers each axis toward the pad. When the coordinates are equal, the
                        // previous speed is kept.
                        if (mPad.getX() > mDrawItem.getX()) {
                            mDrawItem.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < mDrawItem.getX()) {
                            mDrawItem.setSpeedX(0 - mBallRadius);
                        }
                        // Within 3 radii the item snaps onto the pad's coordinate on that axis,
                        // which makes it fall inside the pickup box.
                        if (mPad.getX() <= mDrawItem.getX() + mBallRadius * 3 && mPad.getX() >= mDrawItem.getX() - mBallRadius * 3){
                            mDrawItem.setX(mPad.getX());
                        }

                        if (mPad.getY() > mDrawItem.getY()) {
                            mDrawItem.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < mDrawItem.getY()) {
                            mDrawItem.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= mDrawItem.getY() + mBallRadius * 3 && mPad.getY() >= mDrawItem.getY() - mBallRadius * 3) {
                            mDrawItem.setY(mPad.getY());
                        }
                    }
                }
            }
            else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw mDrawItem : mItemDraw) {
                        // When Magnet ends, items fall straight down at a third of the ball
                        // radius. For example, r = 12 gives a speed of 4.
                        mDrawItem.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1){
                if (!mItemState.getItemState_LengthUp()){
                    // The pad's half width becomes 3 × mPadHalfWidth around its current centre.
                    // For example, 60 gives x − 180 … x + 180.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if (mItemState.getItemState_LengthUp()){
                    // The normal half width is restored around the current centre. The basic top
                    // and bottom are reset from their backups.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1){
                if (!mItemState.getItemState_ArrowFire()){
                    // ArrowFire only toggles its icon and its flag here.
                    mItemImage_ArrowFire.setAlpha(1);
                    mItemText_ArrowFire.setAlpha(1);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else {
                if (mItemState.getItemState_ArrowFire()){
                    mItemImage_ArrowFire.setAlpha(0);
                    mItemText_ArrowFire.setAlpha(0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
    }
}
