package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;

        private float mPadLeft, mPadRight, mPadTop, mPadBottom;
        private int mPadY_Location;

        private float mBallRadius;

    private int mCoin;

    //아이템드롭을 위한 코드
    private int mItemPercent;
        private int mMeteorBoomCount;

    //아이템상태
    private int mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_ArrowFire,
        mItemTimer_LengthUp, mItemTimer_Meteor;

    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;

    private int mHP;

    private Pad mPad;
    private MovingBlock1[] mBlocks = new MovingBlock1[9]; //총9개의 블럭이 생성된다.

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Random mRan = new Random();
    private Sound mSound;

    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * Marks every live block whose rectangle touches or overlaps the pad rectangle; edges
         * count as contact.
         */
        public void checkBlockCollision_Skill2(){ //스킬2 아이템의 작동을 위한 코드
            for (MovingBlock1 k : mBlocks){
                if (k.getIsExist()){
                    if (k.getBottom()>=mPadTop&&k.getRight()>=mPadLeft&&k.getLeft()<=mPadRight&&k.getTop()<=mPadBottom){
                        k.setCollision();
                    }
                }
            }
        }

        /**
         * Counts live blocks. As a side effect, each broken trap block drops one pair of trap
         * items, one 2.5 ball radii above its centre and one below. The pair is all 9s or all 10s
         * with even odds.
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (MovingBlock1 k : mBlocks) {
                if (k.getIsExist()) { //블럭의 생존확인
                    blockCount++;
                }
                else {
                    if (k.getHard() <= 0&&k.getTrapSwitch()==true) { //함정블럭을 깼다면
                        if (mRan.nextBoolean()){
                            itemLocationSet(k.getCenterX(), k.getCenterY() - mBallRadius * 2.5f, 9);
                            itemLocationSet(k.getCenterX(), k.getCenterY() + mBallRadius * 2.5f, 9);
                        }
                        else {
                            itemLocationSet(k.getCenterX(), k.getCenterY() - mBallRadius * 2.5f, 10);
                            itemLocationSet(k.getCenterX(), k.getCenterY() + mBallRadius * 2.5f, 10);
                        }
                        // Clearing the switch makes the pair drop only once per trap block, since
                        // this runs on every count.
                        k.setTrapSwitch(false);
                    }
                }
            }
            return blockCount;
        }

        /**
         * soundPlay also gates the item-drop roll, so silent breaks never drop items.
         */
        public void boom1(float x, float y, int locationC, boolean soundPlay) { //일반 블럭 파괴 이펙트
            if (soundPlay) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int boomCount = 0;
            for (Boom1 k : mBoom1) {
                if (!k.getCollisionCheck()) {
                    k.setLocationAndSpeedXY(x, y);
                    k.setDirection(locationC);
                    k.setCollisionCheck(true);

                    boomCount++;
                }
                // Up to 15 particles are launched per break, or fewer if the 150-slot pool has
                // fewer free.
                if (boomCount >= 15) {
                    break;
                }
            }
        }

        public void boom2_1(float x, float y) {
            // The meteor sound plays only on the first of every 10 meteor hits, but the drop roll
            // runs on every hit.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);

            for (Boom2 k : mBoom2) {
                if (!k.getCollisionCheck()) {
                    k.setXY(x, y);
                    k.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            // The counter wraps at 10, so it stays in 0 to 9.
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float x, float y) { //패드 파괴 이펙트
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            // Takes one free slot of the 10; no effect is shown when all are busy.
            for (Boom2 k : mBoom3) {
                if (!k.getCollisionCheck()) {
                    k.setXY(x, y);
                    k.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) { //미니 이펙트
            // Every free particle in the pool is launched here, each with a random direction from
            // 1 to 5.
            for (Boom1 k : mBoom4) {
                if (!k.getCollisionCheck()) {
                    k.setLocationAndSpeedXY(x, y);
                    k.setDirection(mRan.nextInt(5) + 1);
                    k.setCollisionCheck(true);
                }
            }
        }

        /**
         * mItemPercent must be above 0, or nextInt throws. Rolls 5, 10, 15, 20 and 25 drop items 4
         * to 8, each with one chance in mItemPercent. With mItemPercent = 100, each item drops 1%
         * of the time, and the other 95 rolls try for a coin.
         */
        public void setItemPercent(float x, float y) {
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) { //아이템 드랍확률 및 종류
                case 25:
                    itemLocationSet(x, y, 8);
                    break;
                case 20:
                    itemLocationSet(x, y, 7);
                    break;
                case 15:
                    itemLocationSet(x, y, 6);
                    break;
                case 10:
                    itemLocationSet(x, y, 5);
                    break;
                case 5:
                    itemLocationSet(x, y, 4);
                    break;
                default:
                    // Rolls of 100 or more drop nothing, so a larger mItemPercent lowers every
                    // drop rate.
                    if (percent < 100) { //코인
                        // Out of 30: 1 gives item 3 (10 coins), 3 give item 1 (1 coin), 6 give
                        // item 2 (5 coins), and 20 give nothing.
                        int r = mRan.nextInt(30);
                        if (r == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (r >= 1 && r <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (r >= 4 && r <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Uses the first free slot of the 50. When all are drawn, the item is silently not
         * spawned.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw k : mItemDraw) {
                if (!k.getDrawCheck()) {
                    k.setItemNumber(itemNumber);
                    k.setXY(x, y);
                    k.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Runs the trap items (10 and 9) and the pickups against the pad. r widens the
         * falling-crossing window for pickups: 10 while LengthUp is active, 3 when the pad is
         * raised (mPadY_Location not 0), else 1.
         */
        public void checkItemCollision() {
            int r;
            if (mItemState.getItemState_LengthUp()) {
                r = 10;
            } else if (mPadY_Location != 0) {
                r = 3;
            } else {
                r = 1;
            }
            for (ItemDraw k : mItemDraw) {
                if (k.getItemNumber() == 10) {
                    if (k.getDrawCheck()) {
                        // Hits only on the step the item's bottom crosses the pad top: it is at or
                        // below the top now, and was at or above it one speed step earlier.
                        if (k.getBottom() >= mPadTop && k.getBottom() - k.getSpeedY() * 1 <= mPadTop) {
                            // Item 10 is tested against the pad's hit points, not
                            // mPadLeft/mPadRight, and costs 4 HP with the effect at the pad
                            // centre.
                            if (k.getRight()>=mPad.getLeftHitPoint()&&k.getLeft() <= mPad.getRightHitPoint()) {
                                mHP -= 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                k.setDrawCheck(false);
                            }
                        }
                    }
                    // 함정 아이템 다음부터는 배율 1로 판정
                    r = 1;
                }
                else if (k.getItemNumber() == 9) {
                    if (k.getDrawCheck()) {
                        if (k.getBottom() >= mPadTop && k.getBottom() - k.getSpeedY() * 1 <= mPadTop) {
                            if (k.getRight() >= mPadLeft && k.getLeft() <= mPadRight) {
                                mHP -= 2;
                                boom2_2(k.getX(), k.getBottom());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                k.setDrawCheck(false);
                            }
                        }
                    }
                    // r is shared across the loop, so once a trap item (9 or 10) is seen, every
                    // later slot is tested with a multiplier of 1.
                    r = 1;
                }
                else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (k.getDrawCheck()) {
                            // With r = 3 and speedY = 4, an item counts if its bottom passed the
                            // pad top within the last 12 units.
                            if (k.getBottom() >= mPadTop && k.getBottom() - k.getSpeedY() * r <= mPadTop) {
                                if (k.getRight() >= mPadLeft && k.getLeft() <= mPadRight) {
                                    switch (k.getItemNumber()) {
                                        case 3:
                                            mCoin += 10;
                                            break;
                                        case 2:
                                            mCoin += 5;
                                            break;
                                        case 1:
                                            mCoin++;
                                            break;
                                        case 4:
                                            mItemTimer_Meteor += 10;
                                            break;
                                        case 5:
                                            mItemTimer_SizeUp += 10;
                                            // SizeUp lifts the ball by 3 radii on pickup.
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

                                    // TextViews may only be changed on the UI thread, so the
                                    // counter refresh is posted there.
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

                                    k.setDrawCheck(false);
                                    if (mSound != null) {
                                        // Item numbers 1 to 3 are coins and get the coin sound; 4
                                        // to 8 get the item sound.
                                        if (k.getItemNumber() <= 3) {
                                            mSound.itemEatSound(1, mSoundEffect);
                                        } else {
                                            mSound.itemEatSound(0, mSoundEffect);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Under Magnet, pickups skip the falling test and are taken whenever the
                        // pad centre is within 3 ball radii of the item on both axes. Trap items
                        // are never pulled this way.
                        if (k.getDrawCheck()) {
                            if (mPad.getX() <= k.getX() + mBallRadius * 3) {
                                if (mPad.getX() >= k.getX() - mBallRadius * 3) {
                                    if (mPad.getY() <= k.getY() + mBallRadius * 3) {
                                        if (mPad.getY() >= k.getY() - mBallRadius * 3) {
                                            switch (k.getItemNumber()) {
                                                case 3:
                                                    mCoin += 10;
                                                    break;
                                                case 2:
                                                    mCoin += 5;
                                                    break;
                                                case 1:
                                                    mCoin++;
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

                                            k.setDrawCheck(false);

                                            if (mSound != null) {
                                                if (k.getItemNumber() <= 3) {
                                                    mSound.itemEatSound(1, mSoundEffect);
                                                } else {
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
            }
        }

    }

}
