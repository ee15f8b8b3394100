package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Stage activity holding effect pools, item timers, pad and ball state shared with the inner
 * GameView.
 */
public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Sound mSound; // 효과음
    private boolean mSoundEffect;

    private Boom2[] mBoom2 = new Boom2[50]; // 동구리 폭파
    private Boom2[] mBoom3 = new Boom2[10]; // 패드부근에서 남는 빛
    private Boom1[] mBoom4 = new Boom1[100]; // 타일깨짐(사방방향날아가는거)
    /**
     * Counts 0 to 9.
     */
    private int mMeteorBoomCount; // 메테오 폭파 횟수 (10마다 0으로 돌아감)

    private int mItemPercent;
    private ItemDraw[] mItemDraw = new ItemDraw[50]; // 아이템 나옴
    private ItemState mItemState = new ItemState(); // 아이템 먹은 후 어떤 아이템인지 실행
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private Ball mBall;
    private float mBallRadius;
    private int mPadY_Location;
    private Pad mPad;
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;
    private int mHP;
    private int mCoin;

    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void boom2_1(float X, float Y) { // 메테오
            // Only the first of every ten meteor hits plays a sound. The counter wraps back to 0
            // after 9.
            if (mMeteorBoomCount == 0) {
                if(mSound!=null)mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect); // 맞는소리
            }
            setItemPercent(X, Y);

            // The first idle slot is reused. If all 50 are busy, the explosion is not shown.
            for (Boom2 tm : mBoom2) {
                if (!tm.getCollisionCheck()) {
                    tm.setXY(X, Y);
                    tm.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        public void boom2_2(float X, float Y) { // 패드
            if(mSound!=null)mSound.padHitSound(mSoundEffect);

            for (Boom2 tm : mBoom3) {
                if (!tm.getCollisionCheck()) {
                    tm.setXY(X, Y);
                    tm.setCollisionCheck(true);
                    break;
                }
            }

        }

        public void boom3(float X, float Y) {
            for (Boom1 tm : mBoom4) {
                if (!tm.getCollisionCheck()) {
                    tm.setLocationAndSpeedXY(X, Y);
                    tm.setDirection(mRan.nextInt(5) + 1);
                    tm.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float X, float Y) {
            int mItemRandomValue;
            // nextInt needs mItemPercent above zero. Rolls 5, 10, 15, 20 and 25 drop power-ups 4
            // to 8, so with mItemPercent 100 each has a 1 in 100 chance. Rolls of 100 or more drop
            // nothing, so a larger mItemPercent makes drops rarer.
            mItemRandomValue = mRan.nextInt(mItemPercent);

            switch (mItemRandomValue) {
                case 5:
                    itemLocationSet(X, Y, 4);
                    return;
                case 10:
                    itemLocationSet(X, Y, 5);
                    return;
                case 15:
                    itemLocationSet(X, Y, 6);
                    return;
                case 20:
                    itemLocationSet(X, Y, 7);
                    return;
                case 25:
                    itemLocationSet(X, Y, 8);
                    return;
            }

            if (mItemRandomValue >= 100) return; // 아이템 안나옴.
            // Any other roll below 100 rolls again out of 30 for a coin item. Item 3 (10 coins)
            // comes on 1 in 30, item 1 (1 coin) on 3 in 30, item 2 (5 coins) on 6 in 30, and 20 in
            // 30 drop nothing.
            mItemRandomValue = mRan.nextInt(30);
            if (mItemRandomValue == 0) {
                itemLocationSet(X, Y, 3);
            } else if (mItemRandomValue >= 1 && mItemRandomValue <= 3) {
                itemLocationSet(X, Y, 1);
            } else if (mItemRandomValue >= 4 && mItemRandomValue <= 9) {
                itemLocationSet(X, Y, 2);
            }
        }

        public void itemLocationSet(float X, float Y, int ItemNumber) {
            // If all 50 item slots are already drawing, the new item is dropped.
            for (ItemDraw tm : mItemDraw) {
                if (!tm.getDrawCheck()) {
                    tm.setItemNumber(ItemNumber);
                    tm.setXY(X, Y);
                    tm.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            int temp2;
            // temp2 sets how many frames of fall still count as crossing the pad top. With speedY
            // 4 and temp2 3, an item whose bottom is up to 12 px below mPadTop is still caught.
            // That window is wider with LengthUp active or the pad raised.
            if (mItemState.getItemState_LengthUp()) {
                temp2 = 10;
            } else if (mPadY_Location != 0) {
                temp2 = 3;
            } else {
                temp2 = 1;
            }

            for (ItemDraw tm : mItemDraw) {

                // Item 10 is harmful and hurts even while Magnet is on. It costs 4 HP, flashes the
                // pad and is tested against the pad's hit points, not mPadLeft and mPadRight.
                if (tm.getItemNumber() == 10) {
                    if (tm.getDrawCheck() && tm.getBottom() >= mPadTop && (tm.getBottom() - tm.getSpeedY() * 1) <= mPadTop) {
                        if (tm.getRight() >= mPad.getLeftHitPoint() && tm.getLeft() <= mPad.getRightHitPoint()) {
                            mHP -= 4;
                            boom2_2(mPad.getX(), mPad.getY());
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            tm.setDrawCheck(false);
                        }
                    }
                    temp2 = 1;
                } else if (!mItemState.getItemState_Magnet()) {
                    // The item is caught only if its bottom has reached mPadTop and was at or
                    // above it no more than temp2 steps ago. An item that fell well past the top
                    // is not caught.
                    if (tm.getDrawCheck() && tm.getBottom() >= mPadTop && (tm.getBottom() - tm.getSpeedY() * temp2) <= mPadTop) {
                        if (tm.getRight() >= mPadLeft && tm.getLeft() <= mPadRight) {
                            switch (tm.getItemNumber()) {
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
                                    // Timers add 10 per pickup, so repeated pickups stack.
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    // The ball moves up by three radii here.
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
                            // TextViews may only be touched on the UI thread. The runnable reads
                            // the timers when it runs, so it shows their values at that time.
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
                            tm.setDrawCheck(false);

                            if (mSound != null) { //아이템먹는소리
                                // Numbers 1 to 3 are coin items and use eat sound 1. Power-ups use
                                // sound 0.
                                if (tm.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {
                    // With Magnet on, an item is collected once the pad centre is within three
                    // ball radii of it on both axes, wherever it is on screen.
                    if (tm.getDrawCheck() && mPad.getX() <= tm.getX() + mBallRadius * 3 && mPad.getX() >= tm.getX() - mBallRadius * 3 && mPad.getY() <= tm.getY() + mBallRadius * 3 && mPad.getY() >= tm.getY() - mBallRadius * 3) {
                        switch (tm.getItemNumber()) {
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
                        tm.setDrawCheck(false);
                        if (mSound != null) { //아이템먹는소리
                            if (tm.getItemNumber() <= 3) {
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
