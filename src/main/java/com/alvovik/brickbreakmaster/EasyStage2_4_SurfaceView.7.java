package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyStage2_4_SurfaceView extends AppCompatActivity implements RewardedVideoAdListener, methodZip {

    private int mHP, mPadY_Location, mCoin;

    private float mBallRadius, mPadTop, mPadLeft, mPadRight;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    /**
     * Fixed pools. A slot is in use while its collision check is true, and each method below
     * reuses only slots where it is false.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Ball mBall;
    private Pad mPad;

    private Random mRan = new Random();

    private Sound mSound; private boolean mSoundEffect;

    private int mItemPercent;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        // Picks which item (if any) drops at the given location
        public void setItemPercent(float x, float y) {
            // mItemPercent must be above zero or nextInt throws. With 100, items 4 to 8 each drop
            // on 1 roll in 100 and the blocker (9) on 3 direct rolls. Rolls of 100 or more drop
            // nothing.
            int itemNumber = mRan.nextInt(mItemPercent);

            switch (itemNumber) {
                case 4:
                case 14: case 24:
                    itemLocationSet(x,y,9);
                    break;

                case 15:
                    itemLocationSet(x,y,6);
                    break;
                case 20:
                    itemLocationSet(x,y,7);
                    break;
                case 25:
                    itemLocationSet(x,y,8);
                    break;

                case 5:
                    itemLocationSet(x,y,4);
                    break;
                case 10:
                    itemLocationSet(x,y,5);
                    break;

                default:
                    if(itemNumber < 100) {
                        // Second roll, out of 30: 1 in 30 gives item 3, 3 give item 1, 3 give the
                        // blocker and 6 give item 2. The other 17 give nothing.
                        int coinPercent = mRan.nextInt(30);

                        switch (coinPercent) {
                            case 0:
                                itemLocationSet(x, y, 3); // 대금
                                break;

                            case 1: case 2: case 3:
                                itemLocationSet(x, y, 1); // 동전
                                break;

                            case 4: case 14: case 24:
                                itemLocationSet(x, y, 9); // 차단판
                                break;

                            case 5: case 6: case 7: case 8: case 9: case 10:
                                itemLocationSet(x, y, 2); // 은전
                                break;
                        }
                    }
                    break;
            }
        }

        // Places the item in the first free item slot
        public void itemLocationSet(float x, float y, int itemNumber) {
            // Takes the first slot whose draw flag is off. When all 50 are in use, the drop is
            // lost.
            for (ItemDraw itemSet : mItemDraw) {
                if (!itemSet.getDrawCheck()) {
                    itemSet.setItemNumber(itemNumber);
                    itemSet.setXY(x, y);
                    itemSet.setDrawCheck(true);
                    break;
                }
            }
        }

        public void boom1(float x, float y, int direction, boolean special) {
            // Only a special hit plays a sound and rolls for a drop.
            if(special){
                // Sound may be null, so each call to it is guarded.
                if(mSound != null){mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}

                setItemPercent(x, y);
            }

            // Starts at most 15 free particles. If the pool has fewer free, only those are used.
            int boomCount = 0;
            for (Boom1 boomSet1 : mBoom1) {
                if (!boomSet1.getCollisionCheck()) {
                    boomSet1.setLocationAndSpeedXY(x, y);
                    boomSet1.setDirection(direction);
                    boomSet1.setCollisionCheck(true);
                    boomCount++;
                }
                if(boomCount >= 15){
                    break;
                }
            }
        }

        public void boom2_1(float x, float y) {
            if(mSound != null){mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);}

            // Meteor hits roll for a drop. Pad hits (boom2_2) do not.
            setItemPercent(x, y);

            for (Boom2 boomSet2 : mBoom2) {
                if (!boomSet2.getCollisionCheck()) {
                    boomSet2.setXY(x, y);
                    boomSet2.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_2(float x, float y) {
            if(mSound != null){mSound.padHitSound(mSoundEffect);}

            for (Boom2 boomSet3 : mBoom3) {
                if (!boomSet3.getCollisionCheck()) {
                    boomSet3.setXY(x, y);
                    boomSet3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            for (Boom1 boomSet4 : mBoom4) {
                if (!boomSet4.getCollisionCheck()) {
                    boomSet4.setLocationAndSpeedXY(x, y);
                    // Unlike boom1, this starts every free slot in the pool, each with a random
                    // direction from 1 to 5.
                    boomSet4.setDirection(mRan.nextInt(5)+1);
                    boomSet4.setCollisionCheck(true);
                }
            }
        }

        public void checkItemCollision() {
            // Widens the crossing window for faster falls: 10 while LengthUp is active, 3 when
            // mPadY_Location is non-zero, otherwise 1.
            int itemSpeedY = 1;
            if (mItemState.getItemState_LengthUp()) {
                itemSpeedY = 10;
            } else {
                if (mPadY_Location != 0) {
                    itemSpeedY = 3;
                } else {
                    itemSpeedY = 1;
                }
            }
            for (ItemDraw item : mItemDraw) {
                if (item.getItemNumber() == 9) {
                    if (item.getDrawCheck()) {
                        if ((item.getBottom() >= mPadTop)
                                && (item.getBottom() - item.getSpeedY() * 1 <= mPadTop)) {
                            if ((item.getRight() >= mPadLeft) && (item.getLeft() <= mPadRight)) {
                                // A blocker that reaches the pad costs one HP, then flashes the
                                // pad and shows a pad-hit burst.
                                mHP--;
                                boom2_2(item.getX(), item.getBottom());

                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                item.setDrawCheck(false);
                            }
                        }
                    }
                    // This also resets the multiplier for every later slot in this same pass,
                    // whatever their item number.
                    itemSpeedY = 1;
                } else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (item.getDrawCheck()) {
                            if ((item.getBottom() >= mPadTop)
                                    && (item.getBottom() - item.getSpeedY() * itemSpeedY <= mPadTop)) {
                                if ((item.getRight() >= mPadLeft) && (item.getLeft() <= mPadRight)) {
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
                                            // Pickups stack. Each one adds 10 to that item's
                                            // timer.
                                            mItemTimer_Meteor += 10;
                                            break;
                                        case 5:
                                            mItemTimer_SizeUp += 10;
                                            // Raises the ball by three radii when SizeUp is taken.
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

                                    // TextViews may only be changed on the UI thread. The runnable
                                    // reads the timers when it runs, so it shows whatever they
                                    // hold then.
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

                                    // The item number is still set after setDrawCheck(false), so
                                    // coins (1 to 3) play sound 1 and power-ups play sound 0.
                                    if(mSound != null && item.getItemNumber() <= 3){
                                        mSound.itemEatSound(1, mSoundEffect);
                                    }else if(mSound != null && item.getItemNumber()>3){
                                        mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    } else {
                        if (item.getDrawCheck()) {
                            // While the magnet is active, a non-blocker item is taken when the pad
                            // centre is within three ball radii of the item centre on both axes,
                            // falling or not.
                            if ((mPad.getX() <= item.getX() + (mBallRadius * 3))
                                    && (mPad.getX() >= item.getX() - (mBallRadius * 3))
                                    && (mPad.getY() <= item.getY() + (mBallRadius * 3))
                                    && (mPad.getY() >= item.getY() - (mBallRadius * 3))) {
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

                                item.setDrawCheck(false);

                                if(mSound != null && item.getItemNumber() <= 3){
                                    mSound.itemEatSound(1, mSoundEffect);
                                }else if(mSound != null && item.getItemNumber()>3){
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
