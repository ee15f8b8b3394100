package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ItemState mItemState = new ItemState();
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private Random mRan = new Random();
    private int mItemPercent;

    private boolean mSoundEffect;
    private Sound mSound;
    private int mHP;

    private Ball mBall;
    private float mBallRadius;
    private int mCoin;

    private Pad mPad;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;

    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void setItemPercent(float xLocation, float yLocation) {
            // mItemPercent must be above zero or nextInt throws. Each of the rolls 5, 10, 15, 20
            // and 25 gives one power-up (4 to 8), so a power-up only appears if mItemPercent is
            // above its roll. With mItemPercent 100, each power-up has a 1 in 100 chance.
            int itemRandom = mRan.nextInt(mItemPercent);
            switch (itemRandom) {
                case 5:
                    itemLocationSet(xLocation, yLocation, 4);
                    break;
                case 10:
                    itemLocationSet(xLocation, yLocation, 5);
                    break;
                case 15:
                    itemLocationSet(xLocation, yLocation, 6);
                    break;
                case 20:
                    itemLocationSet(xLocation, yLocation, 7);
                    break;
                case 25:
                    itemLocationSet(xLocation, yLocation, 8);
                    break;
                default:
                    // Rolls of 100 or more drop nothing, so raising mItemPercent above 100 also
                    // thins out coins.
                    if (itemRandom < 100) { // 100 미만일 때만 코인이 나올 수 있음
                        // Only 10 of the 30 rolls give a coin: 1 in 30 for 10원, 3 in 30 for 1원 and
                        // 6 in 30 for 5원. With mItemPercent 100, about 95/100 × 10/30 ≈ 32% of
                        // calls drop a coin.
                        switch (mRan.nextInt(30)) {
                            case 0:
                                itemLocationSet(xLocation, yLocation, 3); // 10원
                                break;
                            case 1:
                            case 2:
                            case 3:
                                itemLocationSet(xLocation, yLocation, 1); // 1원
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                itemLocationSet(xLocation, yLocation, 2); // 5원
                                break;

                        }
                    }
                    break;
            }
        }

        /**
         * Takes the first of the 50 slots not being drawn. If every slot is busy, the item is
         * dropped silently. Every slot must already hold an ItemDraw, because the array starts out
         * all null.
         */
        public void itemLocationSet(float xLocation, float yLocation, int itemNumber) {
            for (ItemDraw cursor : mItemDraw) {
                if (!cursor.getDrawCheck()) {
                    cursor.setItemNumber(itemNumber);
                    cursor.setXY(xLocation, yLocation);
                    cursor.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * downSpeed widens the window in which an item counts as crossing the pad top this frame.
         * With speedY 5 and downSpeed 10, any bottom from mPadTop to mPadTop + 50 still counts.
         */
        public void checkItemCollision() {
            int downSpeed = 1; // 아이템의 속도 디폴트값
            if (mItemState.getItemState_LengthUp()) downSpeed = 10; // 롱 아이템 시간이 남아있다면( 상태 )
            else {
                if (mPadY_Location != 0) downSpeed = 3; //패드가 올라가 있으면 3. 기본은 1
            }
            for (ItemDraw cursor : mItemDraw) {
                if (cursor.getItemNumber() == 9){
                    // Hazard 9 hits anywhere between mPadLeft and mPadRight, but hazard 10 uses
                    // the pad's hit points. Neither hazard uses downSpeed or the magnet.
                    if (cursor.getDrawCheck() && cursor.getBottom() >= mPadTop && cursor.getBottom() - cursor.getSpeedY() <= mPadTop
                            && cursor.getRight() >= mPadLeft && cursor.getLeft() <= mPadRight) {
                        mHP -= 2;
                        boom2_2(cursor.getX(), cursor.getBottom());
                        // Restarts the pad's alpha sequence from index 0 on every hit.
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        cursor.setDrawCheck(false);
                    }
                    downSpeed = 1; // 이후 아이템은 기본 속도로 판정
                } else if(cursor.getItemNumber() == 10){
                    if (cursor.getDrawCheck() && cursor.getBottom() >= mPadTop && cursor.getBottom() - cursor.getSpeedY() <= mPadTop
                            && cursor.getRight() >= mPad.getLeftHitPoint() && cursor.getLeft() <= mPad.getRightHitPoint()) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        cursor.setDrawCheck(false);
                    }
                    downSpeed = 1; // 이후 아이템은 기본 속도로 판정
                }else {
                    // Without the magnet, an item is caught by crossing the pad top. With the
                    // magnet, it is caught by nearness instead.
                    if (!mItemState.getItemState_Magnet()) {
                        if (cursor.getDrawCheck() && cursor.getBottom() >= mPadTop && cursor.getBottom() - cursor.getSpeedY() * downSpeed <= mPadTop && cursor.getRight() >= mPadLeft
                                && cursor.getLeft() <= mPadRight) {
                            switch (cursor.getItemNumber()) {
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
                                    // Lifts the ball by three radii, for example 30 px for a
                                    // radius of 10.
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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
                            // TextViews may only be changed on the UI thread, so the update is
                            // posted. The update shows the timer values as they are when it runs,
                            // not when it was posted.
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
                            // Clearing the flag frees the slot for itemLocationSet and keeps the
                            // same item from being collected again next frame. The item number is
                            // kept, so the sound choice below still reads it.
                            cursor.setDrawCheck(false);
                            if (mSound != null) {
                                // Numbers 1 to 3 are coins and use sound 1. Power-ups use sound 0.
                                if (cursor.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    } else {
                        // The pad centre must lie within three ball radii of the item centre on
                        // both axes. With a radius of 10, that is a 60 × 60 px box.
                        if (cursor.getDrawCheck() && mPad.getX() <= cursor.getX() + mBallRadius * 3 && mPad.getX() >= cursor.getX() - mBallRadius * 3 && mPad.getY() <= cursor.getY() + mBallRadius * 3 && mPad.getY() >= cursor.getY() - mBallRadius * 3) {
                            switch (cursor.getItemNumber()) {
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

                            cursor.setDrawCheck(false);
                            if (mSound != null) {
                                if (cursor.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

    }
}
