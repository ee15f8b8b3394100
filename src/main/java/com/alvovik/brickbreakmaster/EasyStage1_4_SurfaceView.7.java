package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //게임 설정값
    private boolean mSoundEffect;
    private float mBallRadius;
    private int mPadY_Location;

    //아이템 정보표시 텍스트뷰
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    //코인 및 아이템 확률
    private int mCoin, mItemPercent;

    //아이템
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private ItemState mItemState = new ItemState();

    //패드 위치값
    private float mPadLeft, mPadRight, mPadTop;

    //게임 객체
    private Ball mBall;
    private Pad mPad;
    private Boom1 mBoom3[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];

    //사운드
    private Sound mSound;

    //그밖에...
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Every idle effect slot starts at the same point with a direction from 1 to 5.
         */
        public void boom3(float x, float y) {
            for (Boom1 mBoom3 : mBoom3) {
                if (!mBoom3.getCollisionCheck()) {
                    mBoom3.setLocationAndSpeedXY(x, y);
                    mBoom3.setDirection(mRan.nextInt(5) + 1);
                    mBoom3.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // nextInt needs mItemPercent above zero and yields 0 to mItemPercent-1. Each ability
            // matches one value, so at 100 each has a 1 in 100 chance, and raising mItemPercent
            // lowers every drop rate.
            int mRanItemPercent = mRan.nextInt(mItemPercent);

            switch (mRanItemPercent) {
                case 5://메테오
                    itemLocationSet(x, y, 4);
                    break;
                case 10://크기 증가
                    itemLocationSet(x, y, 5);
                    break;
                case 15://자석
                    itemLocationSet(x, y, 6);
                    break;
                case 20://길이 증가
                    itemLocationSet(x, y, 7);
                    break;
                case 25://화살 발사
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    //100 이상이면 아무것도 떨어뜨리지 않음
                    if (mRanItemPercent < 100) {
                        int mCoinRan = mRan.nextInt(30);

                        if (mCoinRan == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (mCoinRan >= 1 && mCoinRan <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (mCoinRan >= 4 && mCoinRan <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Takes the first free slot of the 50. When all are falling, the drop is discarded.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw mItemDraw1 : mItemDraw) {
                if (!mItemDraw1.getDrawCheck()) {
                    mItemDraw1.setItemNumber(itemNumber);
                    mItemDraw1.setXY(x, y);
                    mItemDraw1.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // Multiplier on the item's fall speed for the crossing test below: 10 with LengthUp
            // active, 3 when mPadY_Location is nonzero, otherwise 1.
            int mCollisionCount = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            for (ItemDraw mItemDraw1 : mItemDraw) {
                // With the magnet active, items are caught anywhere on screen, not only at the pad
                // top.
                if (mItemState.getItemState_Magnet()) {
                    // The pad point must lie within 3 ball radii of the item on both axes, a
                    // square 6 radii wide.
                    if (mItemDraw1.getDrawCheck() && mPad.getX() <= mItemDraw1.getX() + mBallRadius * 3 && mPad.getX() >= mItemDraw1.getX() - mBallRadius * 3) {
                        if (mPad.getY() <= mItemDraw1.getY() + mBallRadius * 3 && mPad.getY() >= mItemDraw1.getY() - mBallRadius * 3) {
                            // Items 1 to 3 are coins worth 1, 5 and 10. Items 4 to 8 add 10 to an
                            // ability timer, so repeated pickups stack.
                            switch (mItemDraw1.getItemNumber()) {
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
                            // posted. The fields are read when the runnable runs, not when it is
                            // posted.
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

                            // Frees the slot for itemLocationSet. The item number is read again
                            // below for the sound.
                            mItemDraw1.setDrawCheck(false);
                            // Without a Sound object, pickups are silent but still counted.
                            if (mSound != null) {
                                if (mItemDraw1.getItemNumber() <= 3) {//코인
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {//능력
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else if (mItemDraw1.getDrawCheck() && mItemDraw1.getBottom() >= mPadTop && mItemDraw1.getBottom() - (mItemDraw1.getSpeedY() * mCollisionCount) <= mPadTop) {
                    // Horizontal overlap with the pad. Touching edges count.
                    if (mItemDraw1.getRight() >= mPadLeft && mItemDraw1.getLeft() <= mPadRight) {
                        switch (mItemDraw1.getItemNumber()) {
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

                        mItemDraw1.setDrawCheck(false);

                        if (mSound != null) {
                            if (mItemDraw1.getItemNumber() <= 3) {//코인
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {//능력
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }
    }


}
