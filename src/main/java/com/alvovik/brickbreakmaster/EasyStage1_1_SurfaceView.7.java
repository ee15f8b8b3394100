package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //TextView
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    /**
     * Each power-up caught adds 10 to its timer.
     */
    private int mCoin, mItemTimer_Meteor = 0, mItemTimer_SizeUp = 0, mItemTimer_Magnet = 0, mItemTimer_LengthUp = 0, mItemTimer_ArrowFire = 0;
    private int mItemPercent;

    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop;

    //sub class
    private Sound mSound;
    private int mPadY_Location=0;
    private boolean mSoundEffect;

    //sub class
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void boom2(float x, float y) {

                if(mSound!=null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);

                setItemPercent(x,y);

                // Claims the first idle explosion; when all 50 are busy none is shown, but the
                // sound and item roll above still happen.
                for (Boom2 b : mBoom2) {
                    if(!b.getCollisionCheck()){
                        b.setXY(x, y);
                        b.setCollisionCheck(true);
                        break;
                    }
                }
        }

        public void boom3(float x, float y) {
            for (Boom1 b : mBoom3) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    // Direction is 1 to 5.
                    b.setDirection(mRan.nextInt(5) + 1);
                    b.setCollisionCheck(true);
                }
            }
        }

        //아이템 확률 설정
        public void setItemPercent(float x, float y){
            // nextInt throws unless mItemPercent is positive. Items 4 to 8 can only drop when it
            // exceeds 5, 10, 15, 20 and 25 respectively, so a larger value makes each one rarer.
            int itemNumber = mRan.nextInt(mItemPercent);

            if (itemNumber == 5) {
                itemLocationSet(x, y, 4);
            } else if (itemNumber == 10) {
                itemLocationSet(x, y, 5);
            } else if (itemNumber == 15) {
                itemLocationSet(x, y, 6);
            } else if (itemNumber == 20) {
                itemLocationSet(x, y, 7);
            } else if (itemNumber == 25) {
                itemLocationSet(x, y, 8);
            } else if (itemNumber < 100) {
                // Only reached for rolls below 100 that hit none of the values above. Then 10 of
                // 30 outcomes give a coin: 1 for type 3, 3 for type 1, 6 for type 2; the other 20
                // give nothing.
                int e = mRan.nextInt(30);
                if (e == 0) {
                    itemLocationSet(x, y, 3);
                } else if (e >= 1 && e <= 3) {
                    itemLocationSet(x, y, 1);
                } else if (e >= 4 && e <= 9) {
                    itemLocationSet(x, y, 2);
                }
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber){
            // With all 50 slots in use the drop is lost. Every slot must be filled before this
            // runs.
            for (ItemDraw b : mItemDraw) {
                if (!b.getDrawCheck()) {
                    b.setItemNumber(itemNumber);
                    b.setXY(x, y);
                    b.setDrawCheck(true);
                    break;
                }
            }
        }

        //아이템 획득
        public void checkItemCollision() {

            // Catch tolerance in frames of item fall: widest with LengthUp, narrower when
            // mPadY_Location is nonzero, tightest otherwise.
            int itemLimit;

            if (mItemState.getItemState_LengthUp()) {
                itemLimit = 10;
            } else {
                if(mPadY_Location!=0) {
                    itemLimit = 3;
                } else {
                    itemLimit = 1;
                }
            }

            for (ItemDraw b : mItemDraw) {
                if (mItemState.getItemState_Magnet() == false) {
                    // Caught when the item's bottom has passed the pad top by no more than
                    // itemLimit frames of fall, e.g. speedY 4 and limit 3 accept up to 12 px below
                    // the top.
                    if (b.getDrawCheck() && b.getBottom() >= mPadTop && b.getBottom() - b.getSpeedY() * itemLimit <= mPadTop && b.getRight() >= mPadLeft && b.getLeft() <= mPadRight) {
                        switch (b.getItemNumber()) {
                            case 1: mCoin += 1; break;
                            case 2: mCoin += 5; break;
                            case 3: mCoin += 10; break;
                            case 4: mItemTimer_Meteor += 10;break;
                            // SizeUp also lifts the ball three radii.
                            case 5: mItemTimer_SizeUp += 10;mBall.setY(mBall.getY() - mBallRadius * 3);break;
                            case 6: mItemTimer_Magnet += 10; break;
                            case 7: mItemTimer_LengthUp += 10; break;
                            case 8: mItemTimer_ArrowFire += 10; break;
                        }
                        // Views may only be changed on the UI thread, so all five timers are
                        // refreshed there.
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
                        b.setDrawCheck(false);
                        if (mSound != null) {
                            // Types 1 to 3 are coins and use eat sound 1; power-ups use 0. The
                            // type is still readable after the slot is freed.
                            if(b.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                } else {
                    // With Magnet on, height is ignored: the pad's x and y only need to lie within
                    // three ball radii of the item's x and y.
                    if (b.getDrawCheck() && mPad.getX() <= b.getX() + mBallRadius * 3 && mPad.getX() >= b.getX() - mBallRadius * 3 && mPad.getY() <= b.getY() + mBallRadius * 3 && mPad.getY() >= b.getY() - mBallRadius * 3) {
                        switch (b.getItemNumber()) {
                            case 1: mCoin += 1; break;
                            case 2: mCoin += 5; break;
                            case 3: mCoin += 10; break;
                            case 4: mItemTimer_Meteor += 10;break;
                            case 5: mItemTimer_SizeUp += 10;mBall.setY(mBall.getY() - mBallRadius * 3);break;
                            case 6: mItemTimer_Magnet += 10; break;
                            case 7: mItemTimer_LengthUp += 10; break;
                            case 8: mItemTimer_ArrowFire += 10; break;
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
                        b.setDrawCheck(false);
                        if (mSound != null) {
                            if(b.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                            else mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }
    }
}
