package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void boom2(float x, float y) {
            // Sound is optional, and nextInt(2) picks hit sound 0 or 1.
            if (mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            // The item roll and sound happen even when all 50 explosion slots are busy.
            setItemPercent(x, y);
            for (int i = 0; i < mBoom2.length; i++) {
                if (!mBoom2[i].getCollisionCheck()) {
                    mBoom2[i].setXY(x, y);
                    mBoom2[i].setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // There is no break, so every idle slot is launched at once, each with a direction
            // from 1 to 5.
            for (int i = 0; i < mBoom3.length; i++) {
                if (!mBoom3[i].getCollisionCheck()) {
                    mBoom3[i].setLocationAndSpeedXY(x, y);
                    mBoom3[i].setDirection(mRan.nextInt(5) + 1);
                    mBoom3[i].setCollisionCheck(true);
                }
            }
        }

        /**
         * mRan.nextInt needs mItemPercent above zero or it throws. Rolls of 5, 10, 15, 20 and 25
         * each drop power item 4 to 8 with a chance of 1/mItemPercent, but only if mItemPercent is
         * larger than that value. With 100, each power item drops 1% of the time.
         */
        public void setItemPercent(float x, float y) {
            int temp = mRan.nextInt(mItemPercent);

            switch (temp) {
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
                    // Rolls of 100 or more drop nothing, so a mItemPercent above 100 lowers every
                    // drop rate.
                    if (temp < 100) {
                        // The second roll is out of 30: 0 gives item 3 (1/30), 1 to 3 give item 1
                        // (3/30), 4 to 9 give item 2 (6/30), and 10 to 29 give nothing.
                        temp = mRan.nextInt(30);
                        if (temp == 0)
                            itemLocationSet(x, y, 3);
                        else if (temp >= 1 && temp <= 3)
                            itemLocationSet(x, y, 1);
                        else if (temp >= 4 && temp <= 9)
                            itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        /**
         * Uses the first hidden slot; if all 50 are showing, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int number) {
            for (ItemDraw id : mItemDraw) {
                if (!id.getDrawCheck()) {
                    id.setItemNumber(number);
                    id.setXY(x, y);
                    id.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // The multiplier widens that crossing window: 10 with LengthUp, 3 when the pad is
            // raised, and 1 otherwise.
            int speed = 1;
            if (mItemState.getItemState_LengthUp())
                speed = 10;
            else if (mPadY_Location != 0)
                speed = 3;
            for (ItemDraw id : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    // Counted only on the frame the item's bottom crosses mPadTop: now at or below
                    // it, and one step earlier (speedY times speed) at or above it. With speedY 4
                    // and speed 3, the bottom must lie within 12 of mPadTop.
                    if (id.getDrawCheck() && id.getBottom() >= mPadTop
                            && id.getBottom() - id.getSpeedY() * speed <= mPadTop
                            && id.getRight() >= mPadLeft && id.getLeft() <= mPadRight) {
                        switch (id.getItemNumber()) {
                            case 1:
                                ++mCoin;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3:
                                mCoin += 10;
                                break;
                            case 4:
                                // Each pickup adds 10, so repeated pickups stack.
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                // Lifts the ball by 3 radii before it grows.
                                mBall.setY(mBall.getY() - mBallRadius * 3);  //공을 위로 올려 커진 크기만큼 공간 확보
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
                        // TextViews may only be changed on the UI thread. The runnable reads the
                        // timers when it runs, not at pickup.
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
                        // Frees the slot for itemLocationSet; the item number is still read below
                        // for the sound.
                        id.setDrawCheck(false);
                        if (mSound != null) {
                            if (id.getItemNumber() <= 3)  //1~3은 동전, 4~8은 아이템 사운드
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
                else {  //자력 아이템의 사용효과 수행
                    // With the magnet, the item is taken when the pad point lies inside a square
                    // reaching 3 ball radii from the item on each side.
                    if (id.getDrawCheck() && mPad.getX() <= id.getX() + mBallRadius * 3
                            && mPad.getX() >= id.getX() - mBallRadius * 3
                            && mPad.getY() <= id.getY() + mBallRadius * 3
                            && mPad.getY() >= id.getY() - mBallRadius * 3) {
                        switch (id.getItemNumber()) {
                            case 1:
                                ++mCoin;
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
                                mBall.setY(mBall.getY() - mBallRadius * 3);  //공을 위로 올려 커진 크기만큼 공간 확보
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
                        id.setDrawCheck(false);
                        if (mSound != null) {
                            if(id.getItemNumber() <= 3)  //1~3은 동전, 4~8은 아이템 사운드
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }
    }

    private Ball mBall;
    private int mPadY_Location;
    private float mPadLeft, mPadRight, mPadTop;
    private Pad mPad;
    private float mBallRadius;
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom1 mBoom3[] = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemPercent, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private Random mRan = new Random();
    private ItemState mItemState = new ItemState();

    private int mCoin;
    private boolean mSoundEffect;
    private Sound mSound;
}
