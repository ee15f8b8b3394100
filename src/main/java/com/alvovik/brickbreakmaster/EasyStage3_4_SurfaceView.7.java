package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Random mRan = new Random();

    private boolean mSoundEffect;

    private int mItemPercent = 0, mMeteorBoomCount = 0;


    private float mPadLeft, mPadRight, mPadTop, mBallRadius;

    private Sound mSound;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;


    private ItemState mItemState = new ItemState();

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private Pad mPad;
    private Ball mBall;


    private int  mHP, mCoin, mPadY_Location;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {



        public void boom2_1(float x, float y) {
            // The meteor sound plays only on the first of every ten booms, since the counter wraps
            // back to 0 at 10.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);
            // The first idle effect in the pool is used. If all 50 are active, no effect is shown
            // for this boom.
            for (Boom2 e : mBoom2) {
                if (!e.getCollisionCheck()) {
                    e.setXY(x, y);
                    e.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        public void boom2_2(float x, float y) {
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 e : mBoom3) {
                if (!e.getCollisionCheck()) {
                    e.setXY(x, y);
                    e.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // This loop has no break, so every idle particle starts from this point in one of five
            // random directions.
            for (Boom1 e : mBoom4) {
                if (!e.getCollisionCheck()) {
                    e.setLocationAndSpeedXY(x, y);
                    e.setDirection(mRan.nextInt(5) + 1);
                    e.setCollisionCheck(true);
                }
            }
        }




        public void setItemPercent(float x, float y) {

            // nextInt needs a positive bound, so mItemPercent must be set above zero before any
            // meteor boom, since it starts at 0. Each power-up number below is hit with chance
            // 1/mItemPercent, and any value of 25 or less makes some of them unreachable.
            int n = mRan.nextInt(mItemPercent);
            switch (n) {
                case 5:
                    itemLocationSet(x, y, 4); //meteor
                    return;

                case 10:
                    itemLocationSet(x, y, 5); //sizeUp
                    return;

                case 15:
                    itemLocationSet(x, y, 6); //magnet
                    return;

                case 20:
                    itemLocationSet(x, y, 7); //lengthUp
                    return;

                case 25:
                    itemLocationSet(x, y, 8); //arrowFire
                    return;
            }


            // Coins are rolled only for other draws under 100: 1/30 big, 3/30 small, 6/30 middle,
            // 20/30 nothing. With mItemPercent 200, each power-up is 1/200 and a coin drops with
            // chance 95/200 × 10/30, about 16%.
            if (n < 100) {
                int m = mRan.nextInt(30);
                if (m == 0)           //big coin
                    itemLocationSet(x, y, 3);
                else if (m < 4)       //small coin
                    itemLocationSet(x, y, 1);
                else if (m < 10)      //middle coin
                    itemLocationSet(x, y, 2);
            }


        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // The first free slot takes the item. When all 50 slots are drawing, the drop is lost.
            for (ItemDraw e : mItemDraw) {
                if (!e.getDrawCheck()) {
                    e.setItemNumber(itemNumber);
                    e.setXY(x, y);
                    e.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            int scale;
            // Catch window multiplier: 10 with LengthUp, 3 when the pad sits off its default row,
            // otherwise 1.
            if (mItemState.getItemState_LengthUp()) scale = 10;
            else {
                if (mPadY_Location != 0)
                    scale = 3;
                else scale = 1;
            }

            for (ItemDraw item : mItemDraw) {
                // Item number 10 is the falling hazard. It skips both the coin and power-up
                // handling and the magnet.
                if (item.getItemNumber() != 10) {
                    if (!mItemState.getItemState_Magnet()) {

                        if (item.getDrawCheck()) {
                            // Counts a catch only when the item's bottom crossed the pad top
                            // within the last speedY × scale pixels. With speedY 5 and scale 3,
                            // the bottom must lie between padTop and padTop + 15. A wider window
                            // keeps fast items from passing through between frames.
                            if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * scale <= mPadTop) {
                                if (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
                                    //case setDrawCheck(false), delete image
                                    switch (item.getItemNumber()) {
                                        // 1 is a small coin worth 1, 2 a middle coin worth 5, 3 a
                                        // big coin worth 10. Numbers 4 to 8 add ten to the
                                        // matching item timer.
                                        case 1: ++mCoin;
                                            break;
                                        case 2: mCoin += 5;
                                            break;
                                        case 3: mCoin += 10;
                                            break;

                                        case 4: mItemTimer_Meteor += 10;
                                            break;
                                        case 5: mItemTimer_SizeUp += 10;
                                            mBall.setY(mBall.getY() - mBallRadius * 3);
                                            break;
                                        case 6: mItemTimer_Magnet += 10;
                                            break;
                                        case 7: mItemTimer_LengthUp += 10;
                                            break;
                                        case 8: mItemTimer_ArrowFire += 10;
                                    }

                                    // TextViews may only be changed on the UI thread, so the timer
                                    // labels are refreshed through runOnUiThread.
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

                                    if (mSound != null) {
                                        // Numbers 1 to 3 are coins and share one pickup sound.
                                        // Power-ups use the other.
                                        if (item.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                        else mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    } else {// if Magnet ON
                        if (item.getDrawCheck()) {
                            // With Magnet on, no crossing is needed: an item is taken when the pad
                            // centre lies within three ball radii of it on both axes.
                            if (mPad.getX() <= item.getX() + mBallRadius * 3 &&
                                    mPad.getX() >= item.getX() - mBallRadius * 3 &&
                                    mPad.getY() <= item.getY() + mBallRadius * 3 &&
                                    mPad.getY() >= item.getY() - mBallRadius * 3) {
                                    //case setDrawCheck(false), delete image
                                switch (item.getItemNumber()) {
                                    case 1: ++mCoin;
                                        break;
                                    case 2: mCoin += 5;
                                        break;
                                    case 3: mCoin += 10;
                                        break;

                                    case 4: mItemTimer_Meteor += 10;
                                        break;
                                    case 5: mItemTimer_SizeUp += 10;
                                        mBall.setY(mBall.getY() - mBallRadius * 3);
                                        break;
                                    case 6: mItemTimer_Magnet += 10;
                                        break;
                                    case 7: mItemTimer_LengthUp += 10;
                                        break;
                                    case 8: mItemTimer_ArrowFire += 10;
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

                                    if (mSound != null) {
                                        if (item.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                        else mSound.itemEatSound(0, mSoundEffect);
                                    }

                            }
                        }
                    }
                }else {//case PAD hit boxes
                    if (item.getDrawCheck()) {
                        // Hazards always use a one-step window and the pad's own hit points
                        // instead of the pad edges.
                        if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop) {
                            if (item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {    //PAD HIT
                                // A hazard that lands costs 4 HP, triggers the pad-hit effect and
                                // restarts the pad's alpha animation.
                                mHP -= 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                item.setDrawCheck(false);
                            }
                        }
                    }
                    scale = 1;
                }
            }//item for-statement END
        }

    }//GAMEVIEW END


}
