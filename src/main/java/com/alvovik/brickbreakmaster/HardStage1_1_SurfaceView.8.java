package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

// Handles collisions between the pad and the falling items, and between the pad and the thorn
// blocks, applying their effects.
public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mSoundEffect;
    private int mItemTimer_Meteor = 0;
    private int mItemTimer_SizeUp = 0;
    private int mItemTimer_Magnet = 0;
    private int mItemTimer_LengthUp = 0;
    private int mItemTimer_ArrowFire = 0;
    private int mCoin;
    private int mPadY_Location;
    private int mHP;
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;
    private float mBallRadius;
    private ArrayList<ThornBlock> mBlockList;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Sound mSound;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private Pad mPad;
    private Ball mBall;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        /**
         * Checks every active item against the pad once per call. Coins add to mCoin, power-ups
         * add 10 to their timer, and item 10 costs 4 HP.
         */
        public void checkItemCollision() {
            float gap;
            int multiNum = 1;

            // LengthUp takes priority over a nonzero mPadY_Location, so the catch window is 10
            // steps rather than 3.
            if(mItemState.getItemState_LengthUp())
                multiNum = 10;
            else if (mPadY_Location != 0)
                multiNum = 3;

            // Every one of the 50 slots must hold an ItemDraw before this runs, because a null
            // slot would throw here.
            for (ItemDraw item : mItemDraw) {

                if (item.getItemNumber() == 10) {
                    // Item 10 is harmful. It uses the pad's hit points rather than
                    // mPadLeft/mPadRight, and its crossing window is always one step, whatever
                    // multiNum is.
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop
                            && item.getBottom() - (item.getSpeedY() * 1) <= mPadTop
                            && item.getRight() >= mPad.getLeftHitPoint()
                            && item.getLeft() <= mPad.getRightHitPoint()) {
                        // HP has no lower bound here and can go below zero.
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        // Restarts the pad's alpha sequence at 0 after each hit.
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        item.setDrawCheck(false);
                    }
                    // items after this one are checked without the speed multiplier
                    multiNum = 1;
                } else {
                    if(mItemState.getItemState_Magnet()) {
                        // While Magnet is active there is no crossing test. Any item whose centre
                        // is within three ball radii of the pad centre, on both axes, is
                        // collected, even above the pad.
                        if (item.getDrawCheck() && (mPad.getX() <= item.getX() + (mBallRadius * 3)) && (mPad.getX()  >= item.getX() - (mBallRadius * 3)) && (mPad.getY() <= item.getY() + (mBallRadius * 3)) && (mPad.getY()  >= item.getY() - (mBallRadius * 3))) {
                            // Numbers outside 1 to 8 add nothing but are still removed and still
                            // play the item sound.
                            switch (item.getItemNumber()) {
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
                            // TextViews are updated through runOnUiThread. The timer fields are
                            // read when the Runnable runs, so they may already include later
                            // pickups.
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

                            // Clearing drawCheck stops the same item from being collected again on
                            // the next frame.
                            item.setDrawCheck(false);
                            if (mSound != null){
                                // Coins (1 to 3) play sound 1 and all other items play sound 0.
                                if(item.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                    else {
                        // An item counts as caught only if its bottom crossed the pad top during
                        // the last step. multiNum widens that window for faster steps. With speedY
                        // 8 and multiNum 3, a bottom up to 24 px below the pad top still counts.
                        gap = item.getBottom() - item.getSpeedY() * multiNum;
                        if (item.getDrawCheck() && item.getBottom() >= mPadTop
                                && gap <= mPadTop
                                && item.getRight() >= mPadLeft
                                && item.getLeft() <= mPadRight) {
                            switch (item.getItemNumber()) {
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

                            item.setDrawCheck(false);
                            if (mSound != null){
                                if(item.getItemNumber() <= 3)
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
         * A thorn hurts the pad only after its block's hard value has reached 0 or below. Each
         * thorn hits at most once, because it is removed on contact and costs 3 HP.
         */
        public void checkThornCollision()
        {
            int multiNum = 1;
            // Only LengthUp widens the thorn window, to three steps. mPadY_Location has no effect
            // here.
            if(mItemState.getItemState_LengthUp())
                multiNum = 3;

            for (ThornBlock i : mBlockList) {


                if (i.getHard() <= 0 && i.getIsExist() && i.getThornBottom() >= mPadTop
                        && i.getThornBottom() - (i.getSpeedY() * multiNum) <= mPadTop
                        && i.getRight() >= mPad.getLeftHitPoint()
                        && i.getLeft() <= mPad.getRightHitPoint())
                {
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    i.setIsExist(false);
                }
            }
        }

    }
}
