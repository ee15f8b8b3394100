package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private float mPadLeft, mPadRight, mPadTop;
    private int mPadY_Location, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire, mItemPercent, mCoin, mMeteorBoomCount, mHP;
    private Random mRan = new Random();
    /**
     * Java fills these arrays with null, so every slot must be filled before the pool methods run.
     */
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Pad mPad;
    private Ball mBall;
    private float mBallRadius;
    private Sound mSound;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;
    private boolean mSoundEffect;
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void boom2_1(float x, float y) {
            // The hit sound plays only while the counter is 0, and the counter wraps at 10, so
            // only one meteor hit in ten makes a sound.
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            // Every meteor hit also rolls for an item drop at the hit point.
            setItemPercent(x, y);
            // When all 50 slots are busy, no explosion is shown for this hit.
            for (Boom2 boom : mBoom2) {
                if (boom.getCollisionCheck() == false) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount = mMeteorBoomCount + 1;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            for (Boom2 boom : mBoom3) {
                if (boom.getCollisionCheck() == false) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // There is no break here, so one call launches every idle Boom1 in the 100-slot pool
            // at once, each with its own direction from 1 to 5.
            for (Boom1 boom : mBoom4) {
                if (boom.getCollisionCheck() == false) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            int itemPercent, itemPercent2;
            // mItemPercent must be above zero, or nextInt throws. Rolls of 5, 10, 15, 20 and 25
            // drop items 4 to 8. Any other roll below 100 goes to the coin roll, and rolls of 100
            // or more drop nothing. With mItemPercent = 100, each of items 4 to 8 drops at 1 in
            // 100.
            itemPercent = mRan.nextInt(mItemPercent);

            switch (itemPercent) {
                case 5: {
                    itemLocationSet(x, y, 4);
                    break;
                }
                case 10: {
                    itemLocationSet(x, y, 5);
                    break;
                }
                case 15: {
                    itemLocationSet(x, y, 6);
                    break;
                }
                case 20: {
                    itemLocationSet(x, y, 7);
                    break;
                }
                case 25: {
                    itemLocationSet(x, y, 8);
                    break;
                }
                default: {
                    if (itemPercent >= 100) {
                        break;
                    } else {
                        // Of the 30 outcomes, 0 gives item 3 (1/30), 1 to 3 give item 1 (3/30) and
                        // 4 to 9 give item 2 (6/30). Outcomes 10 to 29 drop nothing, so this roll
                        // yields a coin one time in three.
                        itemPercent2 = mRan.nextInt(30);
                        if (itemPercent2 == 0)
                            itemLocationSet(x, y, 3);
                        else if (itemPercent2 >= 1 && itemPercent2 <= 3)
                            itemLocationSet(x, y, 1);
                        else if (itemPercent2 >= 4 && itemPercent2 <= 9)
                            itemLocationSet(x, y, 2);
                        break;
                    }
                }
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // Only the first free slot is used. When all 50 are drawing, the drop is silently
            // lost.
            for (ItemDraw item : mItemDraw) {
                if (item.getDrawCheck() == false) {
                    item.setItemNumber(itemNumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // 아이템 낙하 속도 배율에 따른 패드 충돌 판정 범위
            int check = 1;
            if (mItemState.getItemState_LengthUp())
                check = 10;
            else if (mPadY_Location != 0)
                check = 3;
            for (ItemDraw item : mItemDraw) {
                if (item.getItemNumber() == 10) {//철퇴
                    // Item 10 is tested even while the magnet is on, against the pad hit points
                    // rather than mPadLeft and mPadRight, with a one-frame window. It costs 4 HP
                    // and starts the pad alpha flash.
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop && item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {
                        mHP = mHP - 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    check = 1;
                } else if (!mItemState.getItemState_Magnet()) {//마그넷 아님
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * check <= mPadTop && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
                        switch (item.getItemNumber()) {
                            case 1: {//동전
                                mCoin = mCoin + 1;
                                break;
                            }
                            case 2: {//동전
                                mCoin = mCoin + 5;
                                break;
                            }
                            case 3: {//동전
                                mCoin = mCoin + 10;
                                break;
                            }
                            case 4: {//유성우
                                // Timers add up, so each further pickup extends the effect by 10.
                                mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                break;
                            }
                            case 5: {//sizeup
                                mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            }
                            case 6: {//magnet
                                mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                break;
                            }
                            case 7: {//lengthup
                                mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                break;
                            }
                            case 8: {//arrow
                                mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        // TextViews may only be changed on the UI thread, so the update is posted
                        // there. The runnable reads the timers when it runs, so it may show later
                        // values.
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
                            // Item numbers 1 to 3 are coins and use sound 1. All other items use
                            // sound 0.
                            if (item.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    // With the magnet on, an item is taken when the pad centre lies inside a
                    // square of three ball radii around the item centre, whatever its height.
                    if (item.getDrawCheck() && mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3 && mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                        switch (item.getItemNumber()) {
                            case 1: {//동전
                                mCoin = mCoin + 1;
                                break;
                            }
                            case 2: {//동전
                                mCoin = mCoin + 5;
                                break;
                            }
                            case 3: {//동전
                                mCoin = mCoin + 10;
                                break;
                            }
                            case 4: {//유성우
                                mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                break;
                            }
                            case 5: {//sizeup
                                mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            }
                            case 6: {//magnet
                                mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                break;
                            }
                            case 7: {//lengthup
                                mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                break;
                            }
                            case 8: {//arrow
                                mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                break;
                            }
                            default: {
                                break;
                            }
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
                            if (item.getItemNumber() <= 3)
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
