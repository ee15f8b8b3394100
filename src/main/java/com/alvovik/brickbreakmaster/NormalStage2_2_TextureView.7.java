package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage2_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;
    private Ball mBall;

    //변수선언
    private int mHP, mCoin, mItemPercent, mPadY_Location;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private float mPadLeft, mPadRight, mPadTop, mBallRadius;

    //위젯 선언
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    //item 선언
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Random mRan = new Random();

    private Sound mSound;
    private boolean mSoundEffect;


    //게임뷰 선언
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{
        @Override
        public void setItemPercent(float x, float y) {
            // mItemPercent must be above zero or nextInt throws. Each of 5, 10, 15, 20 and 25
            // drops power-up 4 to 8 with chance 1/mItemPercent; at 100 that is 1% each.
            int itemPick = mRan.nextInt(mItemPercent);
            switch (itemPick){
                case 5:
                    itemLocationSet(x, y,4); break;
                case 10:
                    itemLocationSet(x, y,5); break;
                case 15:
                    itemLocationSet(x, y,6); break;
                case 20:
                    itemLocationSet(x, y,7); break;
                case 25:
                    itemLocationSet(x, y,8); break;
                default:
                    // Only rolls below 100 reach the coin roll out of 30: 0 drops item 3, 1-3 item
                    // 1, 4-9 item 2, and 10-29 (two in three) drop nothing.
                    if(itemPick < 100){
                        itemPick = mRan.nextInt(30);
                        if(itemPick == 0) itemLocationSet(x, y,3);
                        else if(itemPick>=1 && itemPick<=3) itemLocationSet(x, y,1);
                        else if(itemPick>=4 && itemPick<=9) itemLocationSet(x, y,2);
                        else break;
                    }
            }
        }

        @Override
        public void itemLocationSet(float x, float y, int index) {
            // Takes the first free slot of the 50. When all are drawing, the drop is lost. Every
            // slot must be filled beforehand, since each one is dereferenced.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(index);
                    item.setXY(x,y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        @Override
        public void checkItemCollision() {
            int speed;
            // Multiplies the catch window. With speedY 4 and speed 3, an item still counts up to
            // 12 px past the pad top; LengthUp widens it tenfold.
            speed = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            for (ItemDraw item : mItemDraw) {
                // Harmful items are checked before the magnet branch, so the magnet never pulls
                // them in; they only hit by crossing the pad top.
                if(item.getItemNumber() == 9){
                    // Counts a hit only if the bottom crossed the pad top during the last step, so
                    // an item already below the pad is not caught.
                    if (item.getDrawCheck()
                            && item.getBottom() >= mPadTop
                            && item.getBottom() - item.getSpeedY() * 1 <= mPadTop
                            && item.getRight() >= mPadLeft
                            && item.getLeft() <= mPadRight) {
                        mHP -= 2;
                        boom2_2(item.getX(), item.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    // items after a harmful one are checked with the base speed
                    speed = 1;
                }
                else if(item.getItemNumber() == 10){
                    if (item.getDrawCheck()
                        && item.getBottom() >= mPadTop
                        && item.getBottom() - item.getSpeedY() * 1 <= mPadTop
                        && item.getRight() >= mPad.getLeftHitPoint()
                        && item.getLeft() <= mPad.getRightHitPoint()) {
                    mHP -= 4;
                    boom2_2(mPad.getX(), mPad.getY());
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    item.setDrawCheck(false);
                }
                    speed = 1;
                } else{
                    //자석 아이템을 사용할 경우 || 아닐경우
                    if (!mItemState.getItemState_Magnet()) {
                        if (item.getDrawCheck()
                                && item.getBottom() >= mPadTop
                                && item.getBottom() - item.getSpeedY() * speed <= mPadTop
                                && item.getRight() >= mPadLeft
                                && item.getLeft() <= mPadRight) {
                            switch (item.getItemNumber()) {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;
                                case 4: mItemTimer_Meteor += 10; break;
                                case 5: mItemTimer_SizeUp += 10; mBall.setY(mBall.getY() - (mBallRadius * 3)); break;
                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
                            }
                            // TextViews may only be changed on the UI thread. The runnable reads
                            // the timers when it runs, not at pickup.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            // Clearing the flag stops the same item from being collected again on
                            // the next check.
                            item.setDrawCheck(false);
                            if(mSound != null){
                                // Power-ups (above 3) use sound 0 and coins use sound 1. There is
                                // no sound while mSound is null.
                                if(item.getItemNumber() >3) mSound.itemEatSound(0, mSoundEffect);
                                else mSound.itemEatSound(1, mSoundEffect);
                            }
                        }
                    } else {
                        // With the magnet, a pickup needs the pad within three ball radii of the
                        // item on both axes (a square box), not a crossing of the pad top.
                        if (item.getDrawCheck() &&
                                mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3) &&
                                mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)) {
                            switch (item.getItemNumber()) {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;
                                case 4: mItemTimer_Meteor += 10; break;
                                case 5: mItemTimer_SizeUp += 10; mBall.setY(mBall.getY() - (mBallRadius * 3)); break;
                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
                            }
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            item.setDrawCheck(false);
                            if(mSound != null){
                                if(item.getItemNumber() >3) mSound.itemEatSound(0, mSoundEffect);
                                else mSound.itemEatSound(1, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }
    }//game view

}
