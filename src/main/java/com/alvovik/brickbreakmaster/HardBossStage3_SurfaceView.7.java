package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /* ---------- Variable Initialization Part - Start ---------- */

    // variable about SP
    private SharedPreferences mSP;

    private float mPadLeft, mPadTop, mPadRight;
    private float mPadHalfWidth;

    private int mPadY_Location;

    /* ---------- Variable initialization part - End ---------- */

    /* ---------- The variables about touch pad position and ball length part - Start ---------- */

    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    /* ---------- The variables about touch pad position and ball length part - End ---------- */

    /* ---------- The variable initialization part - Start ---------- */

    // variables about Item
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;

    // variables about Coin
    private int mCoin;

    // variables about Ball
    private Ball mBall;
    private float mBallRadius;

    // variables about Item
    private int mItemPercent;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet;
    private int mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private ItemState mItemState = new ItemState();
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    // variables about Pad
    private Pad mPad;

    private boolean mSoundEffect;

    private Sound mSound;

    /* ---------- The variable initialization part - End ---------- */

    /* ---------- game stage 3 checkItemCollision() - Start ---------- */

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**
         * Collects falling items that reach the pad. Every slot of mItemDraw must hold an
         * ItemDraw, because all 50 are visited. Without Magnet, an item is caught when it crossed
         * the pad's top edge during its last few frames of fall. With Magnet, the pad centre only
         * has to come within three ball radii of the item on both axes.
         */
        public void checkItemCollision(){
            // how many frames of fall speed count as still touching the pad
            int multiple = 1;

            // The catch window is speedY times multiple. For example, with speedY 5 and LengthUp
            // active, an item whose bottom is up to 50 px below mPadTop still counts. When
            // mPadY_Location is nonzero the window is 15 px, otherwise 5 px.
            if(mItemState.getItemState_LengthUp()) multiple = 10;
            else if(mPadY_Location != 0) multiple = 3;

            for(ItemDraw draw : mItemDraw){
                if(!mItemState.getItemState_Magnet()) {
                    // Both bounds are needed. The first means the item has reached the pad top;
                    // the second means it was still above it within the window, so items already
                    // far below the pad are not caught.
                    if (draw.getDrawCheck() && draw.getBottom() >= mPadTop && draw.getBottom() - draw.getSpeedY()*multiple <= mPadTop &&
                            draw.getRight() >= mPadLeft && draw.getLeft() <= mPadRight) {
                        // Numbers 1 to 3 add 1, 5 or 10 coins. Numbers 4 to 8 add ten to an effect
                        // timer, so repeated pickups stack. Any other number changes nothing, but
                        // the item is still removed and plays the non-coin sound.
                        switch (draw.getItemNumber()) {
                            case 1:     // Coin
                                mCoin += 1;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3:
                                mCoin += 10;
                                break;
                            case 4:     // Meteor
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:     // SizeUp
                                mItemTimer_SizeUp += 10;
                                // Lifts the ball by three base radii, the radius the ball gets
                                // once SizeUp turns on. This happens on every SizeUp pickup, even
                                // while the ball is already enlarged.
                                mBall.setY(mBall.getY() - (mBallRadius*3));
                                break;
                            case 6:     // Magnet
                                mItemTimer_Magnet += 10;
                                break;
                            case 7:     // LengthUp
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8:     // ArrowFire
                                mItemTimer_ArrowFire += 10;
                                break;
                        }
                        // TextViews may only be changed on the UI thread. The texts show the timer
                        // values at the moment the runnable runs, not at pickup.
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
                        // Hiding the item makes sure it is collected only once.
                        draw.setDrawCheck(false);
                        if (mSound != null) {
                            // Item numbers 1 to 3 are coins and use sound 1; all others use sound
                            // 0.
                            if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
                else{
                    // Square test around the item with a half side of three ball radii. No fall
                    // direction is checked, because Magnet steers items toward the pad from any
                    // side.
                    if(draw.getDrawCheck() && mPad.getX() <= draw.getX()+(mBallRadius*3) && mPad.getX() >= draw.getX()-(mBallRadius*3)
                            && mPad.getY() <= draw.getY()+(mBallRadius*3) && mPad.getY() >= draw.getY()-(mBallRadius*3)){
                        switch (draw.getItemNumber()) {
                            case 1:     // Coin
                                mCoin += 1;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3:
                                mCoin += 10;
                                break;
                            case 4:     // Meteor
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:     // SizeUp
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius*3));
                                break;
                            case 6:     // Magnet
                                mItemTimer_Magnet += 10;
                                break;
                            case 7:     // LengthUp
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8:     // ArrowFire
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
                        draw.setDrawCheck(false);
                        if (mSound != null) {
                            if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /**
         * Turns each effect on when its timer is at least 1 and off when it is below 1. The
         * ItemState flags make each switch happen once, so alpha, radius and pad changes are not
         * re-applied every frame.
         */
        public void itemState_ShowAndApply(){
            // ShowItem_Meteor ----------
            if(mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) { // set state
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);

                    // While Meteor is active the item chance is fixed at 300. On cancel it is
                    // reloaded from preferences, or 70 when the key is absent.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else{ // cancel state
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);

                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            // ShowItem_SizeUp ----------
            if(mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) { // set state
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else{ // cancel state
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // ShowItem_Magnet ----------
            if(mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) { // set state
                    // Applied to every slot, visible or not.
                    for (ItemDraw draw : mItemDraw) draw.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }

                // pull every visible item toward the pad
                for(ItemDraw draw : mItemDraw){
                    if(draw.getDrawCheck()) {
                        if (mPad.getX() > draw.getX()) draw.setSpeedX(mBallRadius);
                        else if (mPad.getX() < draw.getX()) draw.setSpeedX(0 - mBallRadius);
                        if (mPad.getX() <= draw.getX() + (mBallRadius*3) && mPad.getX() >= draw.getX() - (mBallRadius*3)) {
                            draw.setX(mPad.getX());
                        }
                        if (mPad.getY() > draw.getY()) draw.setSpeedY(mBallRadius);
                        else if (mPad.getY() < draw.getY()) draw.setSpeedY(0 - mBallRadius);
                        if (mPad.getY() <= draw.getY() + (mBallRadius*3) && mPad.getY() >= draw.getY() - (mBallRadius*3)) {
                            draw.setY(mPad.getY());
                        }
                    }
                }
            }
            else { // cancel state
                if (mItemState.getItemState_Magnet()) {
                    // Items fall straight down again at a third of the ball radius per frame, for
                    // every slot.
                    for (ItemDraw draw : mItemDraw) draw.setSpeedXY(0, mBallRadius / 3);
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            // ShowItem_LengthUp ----------
            if(mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) { // set state
                    // The pad spans three times its normal width around its current centre. For
                    // example, a half width of 40 gives 240 px instead of 80 px.
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth * 3), (mPad.getX() + mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else{ // cancel state
                if (mItemState.getItemState_LengthUp()) {
                    // Restores the normal width around the current centre, then the basic top and
                    // bottom from their backups. The pad's own top and bottom are not reset here.
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth), (mPad.getX() + mPadHalfWidth), 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // ShowItem_ArrowFire ----------
            if(mItemTimer_ArrowFire >= 1) {
                // ArrowFire only toggles its indicator here.
                if (!mItemState.getItemState_ArrowFire()) { // set state
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else{ // cancel state
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
    }

    /* ---------- game stage 3 checkItemCollision() - End ---------- */
}
