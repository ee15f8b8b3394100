package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * --// SurfaceView Values //--
     **/
    private boolean mSoundEffect;
    private Sound mSound;
    private float mBallRadius;


    /**
     * --// Object Values  //--
     **/

    private Pad mPad;

    private Ball mBall;



    // ---------------------------------- Boom Opjects Array -------------------------------------//
    private HellBossAttack4[] mBossAttack4 = new HellBossAttack4[17];
    private HellBossAttack5[] mBossAttack5 = new HellBossAttack5[40];

    private HellBossAttack6 mBossAttack6;

    private Boom1[] mBoom1 = new Boom1[150];  // Boss Hit Boom
    private Boom2[] mBoom2 = new Boom2[50];  // Boss Meteor Hit Boom
    private Boom2[] mBoom3 = new Boom2[10];  //Pad Hit Boom
    private Boom1[] mBoom4_Pad = new Boom1[100];   //Pad Boom

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();

    private int mPadY_Location;
    /**
     * These must hold the current pad edges before checkItemCollision runs.
     */
    private float mPadTop, mPadLeft, mPadRight;    //for Item Collision
    private int mBossHP_Num;
    private int mMeteorBoomCount;
    private int mCoin;
    private int mMeteorDamage;
    private int mHP;
    private int mItemPercent;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkBossAttack4_Collision() {
            // Every element of mBossAttack4 must be created before this loop runs, or the loop
            // throws. The same holds for mBossAttack5, mBossAttack6 and every effect and item
            // pool.
            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                if (hellBossAttack4.getSwitch()) {
                    //Right, Left direction
                    if (hellBossAttack4.getDirection()) {
                        if (mPad.getTop() <= hellBossAttack4.getBottom_WidthDirection() &&
                                mPad.getBottom() >= hellBossAttack4.getTop_WidthDirection() &&
                                hellBossAttack4.getRight_WidthDirection() >= mPad.getLeftHitPoint() &&
                                hellBossAttack4.getLeft_WidthDirection() <= mPad.getRightHitPoint()) {

                            // HP drops by one on every frame of overlap. The alpha index is reset
                            // to 0, so the pad flash restarts on each hit.
                            mHP--;

                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());

                        }
                    } else {
                        if (mPad.getTop() <= hellBossAttack4.getBottom_HeightDirection() &&
                                mPad.getBottom() >= hellBossAttack4.getTop_HeightDirection() &&
                                hellBossAttack4.getRight_HeightDirection() >= mPad.getLeftHitPoint() &&
                                hellBossAttack4.getLeft_HeightDirection() <= mPad.getRightHitPoint()) {

                            mHP--;

                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);

                            boom2_2(mPad.getX(), mPad.getY());

                        }
                    }
                }
            }
        }

        public void checkBossAttack5_Collision() {
            for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {

                float a = mPad.getX() - hellBossAttack5.getX();
                float b = mPad.getY() - hellBossAttack5.getY();

                //Distance
                float c = (float) Math.sqrt((a * a) + (b * b));

                //Pad Meets Ball
                if (hellBossAttack5.getSwitch() && (mBallRadius * 3.5f) > c) {

                    // Each frame that the pad stays inside the circle costs another 3 HP.
                    mHP -= 3;

                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);

                    boom2_2(mPad.getX(), mPad.getY());
                }
            }
        }

        public void checkBossAttack6_Collision() {
            if (mBossAttack6.getSwitch() &&
                    mPad.getTop() <= mBossAttack6.getBottom() &&
                    mPad.getBottom() >= mBossAttack6.getTop() &&
                    mBossAttack6.getRight() >= mPad.getLeftHitPoint() &&
                    mBossAttack6.getLeft() <= mPad.getRightHitPoint()) {

                mHP--;

                mPad.setAlphaSwitch(true);
                mPad.setAlphaIndex123(0);

                boom2_2(mPad.getX(), mPad.getY());

            }

        }

        // mBall Bullets Hit Boom
        public void boom1(float StartX, float StartY, int direction, int damage, boolean Hit) {

            if (Hit) {
                mBossHP_Num -= damage;

                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                //Picking Items//
                setItemPercent(StartX, StartY);
            }

            // Up to 15 free particles from the pool of 150 are started per hit. If fewer are free,
            // fewer are shown and nothing fails.
            int maxCount = 15;//Hit Size
            int count = 0;

            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {

                    boom.setLocationAndSpeedXY(StartX, StartY);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);

                    count++;
                }

                if (count >= maxCount) {
                    break;
                }
            }
        }


        // Boss Meteor Hit Boom
        public void boom2_1(float StartX, float StartY) {

            // Damage and the item roll happen even when all 50 Boom2 slots are busy and no
            // explosion is shown.
            mBossHP_Num -= mMeteorDamage;

            // The hit sound plays only while the counter is 0. The counter cycles 0 to 9, so the
            // sound plays once every 10 meteor hits.
            if (mMeteorBoomCount == 0 && mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            //Picking Items//
            setItemPercent(StartX, StartY);

            for (Boom2 boom2 : mBoom2) {

                if (!boom2.getCollisionCheck()) {

                    boom2.setXY(StartX, StartY);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }


        //Boss Boom hit Pad
        public void boom2_2(float StartX, float StartY) {

            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            // Pad hit explosions come from a pool of only 10. When all are busy, the sound still
            // plays but no explosion is drawn.
            for (Boom2 boom3 : mBoom3) {
                if (!boom3.getCollisionCheck()) {

                    boom3.setXY(StartX, StartY);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float StartX, float StartY) {
            // This always drops item 3, which is worth 10 coins, together with one meteor-style
            // explosion.
            int itemNumber = 3;
            itemLocationSet(StartX, StartY, itemNumber);

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(StartX, StartY);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        //Boss Hit Pad
        public void boom3_Pad(float StartX, float StartY) {

            for (Boom1 boom : mBoom4_Pad) {
                if (!boom.getCollisionCheck()) {

                    boom.setLocationAndSpeedXY(StartX, StartY);
                    // This gives a direction from 1 to 5. There is no break here, so every idle
                    // pad particle in the pool starts at once.
                    int direction = mRan.nextInt(5) + 1;
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);

                }
            }
        }


        public void setItemPercent(float StartX, float StartY) {
            int pNum;
            // nextInt needs mItemPercent above zero or it throws. Only rolls of 5, 10, 15, 20 and
            // 25 drop an item (numbers 4 to 8). With mItemPercent 100 each has a 1 in 100 chance,
            // 5 in 100 in all. At 16 or below, only rolls up to 15 can come up.
            pNum = mRan.nextInt(mItemPercent);

            switch (pNum) {
                case 5:
                    int itemNumber = 4;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                case 10:

                     itemNumber = 5;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                case 15:

                     itemNumber = 6;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                case 20:

                     itemNumber = 7;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                case 25:

                     itemNumber = 8;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                default:
                    break;
            }
        }

        //Set Items
        public void itemLocationSet(float StartX, float StartY, int itemNumber) {

            // The item is placed in the first free slot. When all 50 are drawn, the drop is lost
            // without notice.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemNumber);
                    item.setXY(StartX, StartY);
                    item.setDrawCheck(true);
                    break;
                }
            }

        }

        //Check Item  //Pad Collision
        public void checkItemCollision() {
            // Item Scanning
            int sMax = 1;
            if (mPadY_Location != 0) {
                sMax = 3;
            }
            //Length Up Item
            if (mItemState.getItemState_LengthUp()) {
                sMax = 10;
            }

            // Items fall normally until a Magnet timer is active. Then an item is taken as soon as
            // the pad centre is within 3 ball radii of it on both axes. With radius 10 that is a
            // 60 by 60 box.
            for (ItemDraw item : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    //Item normal fall//

                    if (item.getDrawCheck()
                            && item.getBottom() >= mPadTop
                            && item.getBottom() - (item.getSpeedY() * sMax) <= mPadTop
                            && item.getRight() >= mPadLeft
                            && item.getLeft() <= mPadRight) {

                        // Coins add 1, 5 or 10. Items 4 to 8 each add 10 to their own timer.
                        switch (item.getItemNumber()) {
                            case 1:
                                mCoin++;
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
                                // Size Up lifts the ball by three radii, 30 pixels at radius 10.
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
                            default:
                                break;
                        }

                        // TextViews may only be changed on the UI thread, so the update is posted.
                        // The runnable reads the timers when it runs, so it shows whatever they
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

                        //Sound
                        if (mSound != null) {
                            // Items 1 to 3 are coins and use eat sound 1. Items 4 to 8 are timed
                            // power-ups and use sound 0.
                            if (item.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    //magnet item//

                    if (item.getDrawCheck()
                            && mPad.getX() <= item.getX() + (mBallRadius * 3)
                            && mPad.getX() >= item.getX() - (mBallRadius * 3)
                            && mPad.getY() <= item.getY() + (mBallRadius * 3)
                            && mPad.getY() >= item.getY() - (mBallRadius * 3)) {

                        switch (item.getItemNumber()) {
                            case 1:
                                mCoin++;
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

                        //Set Draw False;
                        item.setDrawCheck(false);

                        //Sound
                        if (mSound != null) {
                            if (item.getItemNumber() <= 3) {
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
