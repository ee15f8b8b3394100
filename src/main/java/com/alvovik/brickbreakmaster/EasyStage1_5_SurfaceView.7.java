package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Activate every idle boom3 particle at the given point, each with a
         * random direction.
         */
        public void boom3(float x, float y){
            // Every idle particle is launched, not just the first one, so a single call can use
            // all 100 slots. Particles that are already active keep their current path.
            for (Boom1 mBoom1 : mBoom3) {
                if (!mBoom1.getCollisionCheck()) {
                    mBoom1.setLocationAndSpeedXY(x, y);
                    // The direction is a random value from 1 to 5.
                    mBoom1.setDirection(mRan.nextInt(5) + 1);
                    mBoom1.setCollisionCheck(true);
                }
            }
        }

        /**
         * Decide whether an item drops at the given point, based on the
         * item-drop percentage, and choose which item it is.
         */
        public void setItemPercent(float x, float y){

            // Values 5, 10, 15, 20 and 25 drop the effect items; other values
            // below 100 may drop coins.
            int item = mRan.nextInt(mItemPercent);
            // mItemPercent must be positive, or nextInt throws. Only rolls under 100 can drop
            // anything, so a value above 100 lowers the drop rate. With 200, each effect item
            // drops 1 time in 200, and half of all rolls give nothing. With 25 or less, some
            // effect items can never drop.
            switch (item) {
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
                    if (item < 100) {
                        // Out of 30: 1 for 10 coins, 3 for 1 coin, 6 for 5 coins
                        item = mRan.nextInt(30);
                        // The other 20 of the 30 rolls drop nothing.
                        if (item == 0) {
                            itemLocationSet(x, y, 3);
                        }
                        else if (item < 4) {
                            itemLocationSet(x, y, 1);
                        }
                        else if (item < 10) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Spawn the specific item in the first free slot.
         */
        public void itemLocationSet(float x, float y, int num) {
            // Inside the loop, the name mItemDraw means the current element, not the field array.
            // If all 50 slots are being drawn, the item is not spawned.
            for (ItemDraw mItemDraw : mItemDraw) {
                if (!mItemDraw.getDrawCheck()) {
                    mItemDraw.setItemNumber(num);
                    mItemDraw.setXY(x,y);
                    mItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * When a falling item is caught by the pad, add the matching amount
         * of coins or activate the matching item effect.
         */
        public void checkItemCollision() {
            // Multiplier of the item's fall speed used as catch tolerance
            int item_length;
            // The item counts as caught while its bottom is between mPadTop and mPadTop + speedY *
            // item_length. With speed 8 and multiplier 3, that is mPadTop to mPadTop + 24. This
            // lets a moving item be caught even if it passes the pad top between frames.
            if (mItemState.getItemState_LengthUp()) {item_length = 10;}
            else {
                if (mPadY_Location != 0) {item_length = 3;}
                else{ item_length = 1; }
            }

            for (ItemDraw mItemDraw : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    //When you get an item that the top of the pad meets
                    if (mItemDraw.getDrawCheck() && mItemDraw.getBottom() >= mPadTop
                            && mItemDraw.getBottom() - (mItemDraw.getSpeedY() * item_length) <= mPadTop
                            && mItemDraw.getRight() >= mPadLeft
                            && mItemDraw.getLeft() <= mPadRight) {

                        // Item numbers 1 to 3 add to mCoin. Numbers 4 to 8 add 10 to their timer,
                        // so repeated catches stack. Any other number changes nothing, but the
                        // item is still used up and sound 0 plays.
                        switch (mItemDraw.getItemNumber()) {
                            case 1: mCoin += 1; break;
                            case 2: mCoin += 5; break;
                            case 3: mCoin += 10; break;
                            case 4: mItemTimer_Meteor += 10; break;         // Meteor
                            case 5:                                         // Size up
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
                                break;
                            case 6: mItemTimer_Magnet += 10; break;         // magnet
                            case 7: mItemTimer_LengthUp += 10; break;       // Length up
                            case 8: mItemTimer_ArrowFire += 10; break;      // Arrow fire
                        }
                        // TextViews may only be changed on the UI thread. The runnable reads the
                        // timers when it runs, so it shows the values they have at that moment.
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
                        // Clearing the flag frees the slot for itemLocationSet. The item number is
                        // not reset, because the sound choice below still reads it.
                        mItemDraw.setDrawCheck(false);

                        if(mSound != null) {
                            // Coin items (1 to 3) play sound 1, and effect items play sound 0.
                            if(mItemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else{
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
                else{
                    //While the magnet item is active, the pad only needs to come near the item
                    if (mItemDraw.getDrawCheck() && mPad.getX() <= mItemDraw.getX()+(mBallRadius*3)
                            && mPad.getX() >=  mItemDraw.getX()-(mBallRadius*3)
                            && mPad.getY() <= mItemDraw.getY()+(mBallRadius*3)
                            && mPad.getY() >=  mItemDraw.getY()-(mBallRadius*3)) {

                        // This branch is reached when the pad's x and y are both within three ball
                        // radii of the item's position, edges included. The rewards are the same
                        // as in the branch above.
                        switch (mItemDraw.getItemNumber()) {
                            case 1: mCoin += 1; break;
                            case 2: mCoin += 5; break;
                            case 3: mCoin += 10; break;
                            case 4: mItemTimer_Meteor += 10; break;         // Meteor
                            case 5:                                         // Size up
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
                                break;
                            case 6: mItemTimer_Magnet += 10; break;         // magnet
                            case 7: mItemTimer_LengthUp += 10; break;       // Length up
                            case 8: mItemTimer_ArrowFire += 10; break;      // Arrow fire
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

                        mItemDraw.setDrawCheck(false);
                        if(mSound != null) {
                            if(mItemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else{
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }
    }

    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;

    private float mPadLeft, mPadRight, mPadTop;

    /**
     * The entries start as null and must be created before boom3 runs.
     */
    private Boom1[] mBoom3 = new Boom1[100];

    /**
     * A pool of 50 falling items. The entries start as null and must be filled before use, and
     * getDrawCheck marks a slot that is in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mPadY_Location;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp,
            mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp,
            mItemText_ArrowFire;

    private Random mRan = new Random();
    private int mItemPercent;

    private int mCoin;
    private Sound mSound;
    private boolean mSoundEffect;
}
