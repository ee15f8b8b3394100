package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private Ball mBall;

    private Pad mPad;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet,
            mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp,
            mItemText_ArrowFire;

    private int mCoin, mItemPercent;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp,
            mItemTimer_ArrowFire;

    private Sound mSound;
    private SharedPreferences mSP;
    private boolean mSoundEffect;
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public void checkItemCollision() {

            // Widens the look-back window of the crossing test: 10 frames of fall while LengthUp
            // is active, 3 when mPadY_Location is nonzero, otherwise 1. With speedY 4 and factor
            // 3, an item whose bottom is up to 12 px below mPadTop still counts as caught.
            int itemSpeedCorrect = (mItemState.getItemState_LengthUp() == true) ? 10 : (mPadY_Location != 0) ? 3 : 1;
            for (ItemDraw itemDraw_A : mItemDraw) {


                // Without Magnet, an item is caught only when its bottom crosses the pad top
                // inside the pad's horizontal span. With Magnet, items are pulled toward the pad,
                // so the else branch uses a box of 3 ball radii around the pad position instead.
                if (mItemState.getItemState_Magnet() == false) {

                    if (itemDraw_A.getDrawCheck() == true) {

                        // The bottom edge must be at or past the pad top now but within one
                        // corrected step above it, so a slow item is not caught again on later
                        // frames.
                        if (itemDraw_A.getBottom() >= mPadTop && itemDraw_A.getBottom() - (itemDraw_A.getSpeedY() * itemSpeedCorrect) <= mPadTop) {

                            if (itemDraw_A.getRight() >= mPadLeft && itemDraw_A.getLeft() <= mPadRight) {

                                // Items 1 to 3 add coins (1, 5, 10). Items 4 to 8 each add 10 to
                                // one effect timer, so repeated pickups stack. Any other number is
                                // still consumed and plays a sound.
                                switch (itemDraw_A.getItemNumber()) {

                                    //coin
                                    case 1: {
                                        mCoin++;
                                        break;
                                    }
                                    case 2: {
                                        mCoin += 5;
                                        break;
                                    }
                                    case 3: {
                                        mCoin += 10;
                                        break;
                                    }
                                    case 4: {
                                        mItemTimer_Meteor += 10;
                                        break;
                                    }
                                    case 5: {
                                        mItemTimer_SizeUp += 10;
                                        // Lifts the ball by 3 base radii, the radius it will get
                                        // once itemState_ShowAndApply sees the SizeUp timer.
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));
                                        break;
                                    }
                                    case 6: {
                                        mItemTimer_Magnet += 10;
                                        break;
                                    }
                                    case 7: {
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    }
                                    case 8: {
                                        mItemTimer_ArrowFire += 10;
                                        break;
                                    }
                                    default:
                                        break;
                                }

                                // The TextViews may only be changed on the UI thread. The runnable
                                // reads the timers when it runs, not when it is posted.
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

                                // Clearing the draw flag stops the same item from being collected
                                // again on the next frame.
                                itemDraw_A.setDrawCheck(false);

                                if(mSound != null) {
                                    // Sound 1 for coin items (numbers up to 3), sound 0 for every
                                    // effect item.
                                    if(itemDraw_A.getItemNumber() <= 3)
                                        mSound.itemEatSound(1, mSoundEffect);
                                    else
                                        mSound.itemEatSound(0, mSoundEffect);
                                }

                            }
                        }
                    }
                } else {

                    if (itemDraw_A.getDrawCheck() == true) {

                        // Both axes must be within 3 ball radii of the item's position.
                        if (mPad.getX() <= itemDraw_A.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw_A.getX() - (mBallRadius * 3) &&
                                mPad.getY() <= itemDraw_A.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw_A.getY() - (mBallRadius * 3)) {

                            switch (itemDraw_A.getItemNumber()) {
                                //coin
                                case 1: {
                                    mCoin++;
                                    break;
                                }
                                case 2: {
                                    mCoin += 5;
                                    break;
                                }
                                case 3: {
                                    mCoin += 10;
                                    break;
                                }
                                case 4: {
                                    mItemTimer_Meteor += 10;
                                    break;
                                }
                                case 5: {
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                }
                                case 6: {
                                    mItemTimer_Magnet += 10;
                                    break;
                                }
                                case 7: {
                                    mItemTimer_LengthUp += 10;
                                    break;
                                }
                                case 8: {
                                    mItemTimer_ArrowFire += 10;
                                    break;
                                }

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

                            itemDraw_A.setDrawCheck(false);

                            if(mSound != null)
                            {
                                if(itemDraw_A.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each effect switches only when its timer (>= 1 means active) disagrees with its
         * ItemState flag. Calling this every frame applies each change once. The magnet steering
         * below is the exception and runs on every call while active.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {

                if (mItemState.getItemState_Meteor() == false) {

                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);

                    // Meteor forces the item percent to 300. Ending it reloads the saved "Item
                    // Percent", or 70 if none is stored.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor() == true) {

                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);

                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);

                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {

                if (mItemState.getItemState_SizeUp() == false) {

                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);

                    // The ball grows to three times mBallRadius. Ending the effect sets it back to
                    // mBallRadius itself.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp() == true) {

                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);

                    mItemState.setItemState_SizeUp(false);
                }
            }
            
            if (mItemTimer_Magnet >= 1) {

                if (mItemState.getItemState_Magnet() == false) {

                    // Starting the magnet gives every item a speed of one ball radius on both
                    // axes.
                    for (final ItemDraw itemDraw_A : mItemDraw)
                        itemDraw_A.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);

                    mItemState.setItemState_Magnet(true);
                }
                for (final ItemDraw itemDraw_A : mItemDraw) {

                    if(itemDraw_A.getDrawCheck() == true)
                    {
                        // Each axis steers toward the pad by one ball radius. Equal coordinates
                        // keep the previous speed. Within 3 radii the item snaps onto the pad
                        // coordinate, so it does not overshoot back and forth.
                        if (mPad.getX() > itemDraw_A.getX()) {

                            itemDraw_A.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw_A.getX()) {

                            itemDraw_A.setSpeedX(0 - mBallRadius);
                        }
                        if (mPad.getX() <= itemDraw_A.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw_A.getX() - (mBallRadius * 3))
                            itemDraw_A.setX(mPad.getX());

                        if (mPad.getY() > itemDraw_A.getY()) {

                            itemDraw_A.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw_A.getY()) {

                            itemDraw_A.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= itemDraw_A.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw_A.getY() - (mBallRadius * 3))
                            itemDraw_A.setY(mPad.getY());
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet() == true) {

                    // Ending the magnet makes items fall straight down at a third of the ball
                    // radius. A radius of 12 gives a speedY of 4.
                    for (final ItemDraw itemDraw_A : mItemDraw)
                        itemDraw_A.setSpeedXY(0, mBallRadius / 3);
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {

                if (mItemState.getItemState_LengthUp() == false) {

                    // The pad becomes 6 half-widths wide (three times normal), centred on its
                    // current x, and is placed back at the basic top and bottom.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp() == true) {

                    // Restores the normal width around the current x and resets the basic top and
                    // bottom from their backups.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1) {

                if(mItemState.getItemState_ArrowFire() == false) {

                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if(mItemState.getItemState_ArrowFire() == true) {

                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
    }

    private float mBallRadius;
    private float mPadHalfWidth, mPadBasicTop, mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup;
    private float mPadLeft, mPadTop, mPadRight;
    private int mPadY_Location;
    /**
     * A fixed pool of 50 item slots. getDrawCheck marks which slots are live.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

}
