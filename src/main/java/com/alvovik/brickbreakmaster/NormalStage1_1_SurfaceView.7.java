package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class NormalStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //region field
    private Boom1[] mBoom1 = new Boom1[150]; //주황색 폭발
    private Boom2[] mBoom2 = new Boom2[50]; //빨간색 폭발
    private Boom2[] mBoom3 = new Boom2[10]; //시작바 부서지는 효과
    private Boom1[] mBoom4 = new Boom1[100]; //주황색 폭발
    private ItemDraw[] mItemDraw = new ItemDraw[50]; //아이템
    private ArrayList<ThornBlock> mBlockList; //하드 블록
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private int mHP;
    private boolean mSoundEffect;
    private Pad mPad;
    private Ball mBall;
    private float mPadLeft, mPadRight, mPadTop;
    private int mPadY_Location;
    private float mBallRadius;
    private int mCoin;
    /**
     * Used as the bound of nextInt, so it must stay above zero. Higher values make every drop
     * rarer.
     */
    private int mItemPercent; //아이템이 나올 확률설정
    private ItemState mItemState = new ItemState(); //아이템 상태
    private Sound mSound;
    /**
     * Each pickup of the matching item adds 10.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire; //아이템 타이머
    private Random mRan = new Random();
    //endregion

    class GameView extends SurfaceView implements SurfaceHolder.Callback,
            View.OnTouchListener, methodZip {

        //region 폭발
        public void boom1(float x, float y, int direction, boolean item) {
            if (item) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int number = 0;
            // Wakes at most 15 idle particles out of 150. If fewer are idle, fewer are shown and
            // nothing else happens. Every slot must hold an object, since the array starts as
            // nulls.
            for (Boom1 temp : mBoom1) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(x, y); //소환장소
                    temp.setDirection(direction); //방향
                    temp.setCollisionCheck(true);
                    number++;
                }

                // Checked after the slot is filled, so exactly 15 are woken when enough are idle.
                if (number >= 15) {
                    break;
                }
            }
        }

        public void boom2_1(float x, float y) {
            if (mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            // Uses only the first idle slot. If all are busy, the sound and item roll still happen
            // but nothing is drawn.
            for (Boom2 temp : mBoom2) {
                if (!temp.getCollisionCheck()) {
                    temp.setXY(x, y); //소환장소
                    temp.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_2(float x, float y) { //Pad 하드,체력 깍임
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 temp : mBoom3) {
                if (!temp.getCollisionCheck()) {
                    temp.setXY(x, y); //소환장소
                    temp.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // Unlike boom1, this wakes every idle particle in mBoom4, each with a random direction
            // from 1 to 5.
            for (Boom1 temp : mBoom4) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(x, y); //소환장소
                    temp.setDirection(mRan.nextInt(5) + 1); //방향
                    temp.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent-1, so mItemPercent must be above zero or nextInt throws. Rolls
         * of 5, 10, 15, 20 and 25 each give one power item (numbers 4 to 8) with chance
         * 1/mItemPercent. Any other roll below 100 then rolls 0 to 29 for a coin: 1/30 gives coin
         * 3, 3/30 gives coin 1, 6/30 gives coin 2, and the other 20/30 drop nothing. With
         * mItemPercent 200, each power item has chance 1/200, and 95 of the 200 rolls reach the
         * coin roll.
         */
        public void setItemPercent(float x, float y) {
            int count = mRan.nextInt(mItemPercent);
            switch (count) {
                case 5: //Meteor
                    itemLocationSet(x, y, 4);
                    break;
                case 10: //SizeUp
                    itemLocationSet(x, y, 5);
                    break;
                case 15: //Magnet
                    itemLocationSet(x, y, 6);
                    break;
                case 20://LengthUp
                    itemLocationSet(x, y, 7);
                    break;
                case 25://ArrowFire
                    itemLocationSet(x, y, 8);
                    break;
                default: //코인(100 미만)
                    if (count < 100) {
                        int t = mRan.nextInt(30);
                        if (t == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (t >= 1 && t <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (t >= 4 && t <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // First free slot wins. When all 50 are drawn, the new item is silently lost.
            for (ItemDraw temp : mItemDraw) {
                if (!temp.getDrawCheck()) {
                    temp.setItemNumber(itemNumber);
                    temp.setXY(x, y); //소환장소
                    temp.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // Widens the crossing test by this many speed steps: 10 with LengthUp, 1 when
            // mPadY_Location is 0, else 3. An item whose bottom moved past mPadTop within that
            // span still counts as caught.
            int temp = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location == 0 ? 1 : 3;
            for (ItemDraw item : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck()) {
                        // Catches an item only in the step its bottom crosses the pad top, not
                        // while it keeps falling below it.
                        if (item.getBottom() >= mPadTop &&
                                item.getBottom() - item.getSpeedY() * temp <= mPadTop) {
                            if (item.getRight() >= mPadLeft &&
                                    item.getLeft() <= mPadRight) {
                                switch (item.getItemNumber()) {
                                    case 4: //메테오
                                        mItemTimer_Meteor += 10;
                                        break;
                                    case 5: //사이즈업
                                        mItemTimer_SizeUp += 10;
                                        // Lifts the ball by three radii when SizeUp is picked up.
                                        mBall.setY(mBall.getY() - mBallRadius * 3);
                                        break;
                                    case 6: //자석
                                        mItemTimer_Magnet += 10;
                                        break;
                                    case 7: //패드길이업
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    case 8: //아로피스
                                        mItemTimer_ArrowFire += 10;
                                        break;
                                    case 3: //코인 max
                                        mCoin += 10;
                                        break;
                                    case 2: //미드
                                        mCoin += 5;
                                        break;
                                    case 1: //코인 min
                                        mCoin += 1;
                                        break;
                                }
                                // TextViews may only be changed on the UI thread, so the timer
                                // labels are posted there.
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
                                // Frees the slot for itemLocationSet and stops the item from being
                                // counted twice.
                                item.setDrawCheck(false);
                                if (mSound != null) {
                                    // Numbers 1 to 3 are coins and use sound 1. Power items use
                                    // sound 0.
                                    if (item.getItemNumber() <= 3) {
                                        mSound.itemEatSound(1, mSoundEffect);
                                    } else {
                                        mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With Magnet on, the pad top line is ignored. An item is caught when the pad
                    // position is within three ball radii of it on both axes.
                    if (item.getDrawCheck()) {
                        if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) {
                            if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                                switch (item.getItemNumber()) {
                                    case 4: //메테오
                                        mItemTimer_Meteor += 10;
                                        break;
                                    case 5: //사이즈업
                                        mItemTimer_SizeUp += 10;
                                        mBall.setY(mBall.getY() - mBallRadius * 3);
                                        break;
                                    case 6: //자석
                                        mItemTimer_Magnet += 10;
                                        break;
                                    case 7: //패드길이업
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    case 8: //아로피스
                                        mItemTimer_ArrowFire += 10;
                                        break;
                                    case 3: //코인 max
                                        mCoin += 10;
                                        break;
                                    case 2: //미드
                                        mCoin += 5;
                                        break;
                                    case 1: //코인 min
                                        mCoin += 1;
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

        public void checkThornCollision() {
            // Same crossing tolerance as items, but LengthUp widens it to 3 steps and there is no
            // pad height case.
            int temp = mItemState.getItemState_LengthUp() ? 3 : 1;
            for (ThornBlock block : mBlockList) {
                // Only blocks with no hardness left that still exist can hurt the pad.
                if (block.getHard() <= 0 && block.getIsExist()) {
                    if (block.getThornBottom() >= mPadTop &&
                            block.getThornBottom() - block.getSpeedY() * temp <= mPadTop) {
                        // Uses the pad's hit points rather than mPadLeft and mPadRight.
                        if (block.getRight() >= mPad.getLeftHitPoint() &&
                                block.getLeft() <= mPad.getRightHitPoint()) {
                            // Each hit costs 3 HP. Nothing here stops mHP from going below zero.
                            mHP -= 3;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());
                            // Removing the block makes each one hit the pad at most once.
                            block.setIsExist(false);
                        }
                    }
                }
            }
        }
        //endregion
    }
}
