package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage3_3_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private Pad mPad = null; // Pad Class
    private int mPadY_Location;
    private float mPadTop, mPadLeft, mPadRight ; // Pad LocationValues

    private Random mRan = new Random(); // random

    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private TextView mItemText_Meteor, mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire;
    private int mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire;
    private int mMeteorBoomCount;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Ball mBall;
    private float mBallRadius;

    private ItemState mItemState = new ItemState();
    private int mItemPercent;
    private Sound mSound;

    private int mCoin;
    private boolean mSoundEffect;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //Meteor Boom, Bounce Boom
        public void boom2_1(float boomX, float boomY){

            // The counter wraps at 10, so the hit sound plays only on the 1st of every 10 meteor
            // booms.
            if(mMeteorBoomCount==0 && mSound != null){
                mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect); //0 or 1
            }

            // Every meteor boom rolls for an item drop, even if no free Boom2 slot is left below.
            setItemPercent(boomX, boomY);
            // Uses the first idle slot of 50. When all are busy, no effect is drawn for this boom.
            for (Boom2 aMBoom2 : mBoom2) {
                if (!aMBoom2.getCollisionCheck()) {
                    aMBoom2.setXY(boomX, boomY);
                    aMBoom2.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if(mMeteorBoomCount>=10){ mMeteorBoomCount=0; }

        }
        public void boom2_2(float boomX, float boomY){

            if(mSound != null){
                mSound.padHitSound(mSoundEffect);
            }

            // Pad-hit effects have their own pool of 10 slots. When all are busy, the effect is
            // skipped but the sound above still plays.
            for (Boom2 aMBoom2 : mBoom3) {
                if (!aMBoom2.getCollisionCheck()) {
                    aMBoom2.setXY(boomX, boomY);
                    aMBoom2.setCollisionCheck(true);
                    break;
                }
            }
        }
        //Collision Boom

        public void boom3(float boomX, float boomY){
            for (Boom1 aMBoom4 : mBoom4) {
                if (!aMBoom4.getCollisionCheck()) {
                    aMBoom4.setLocationAndSpeedXY(boomX, boomY);
                    aMBoom4.setDirection(mRan.nextInt(5) + 1);
                    aMBoom4.setCollisionCheck(true);
                }
            }
        }


        /**
         * Rolls the drop for one meteor boom. mRan.nextInt throws if mItemPercent is 0 or less, so
         * it must stay positive. Each of 5, 10, 15, 20 and 25 drops timed items 4 to 8, but only
         * when mItemPercent is above that value.
         */
        public void setItemPercent(float boomX, float boomY){

            int itemPercent = mRan.nextInt(mItemPercent);

            switch (itemPercent) {
                case 5:
                    itemLocationSet(boomX,boomY,4);
                    break;
                case 10:
                    itemLocationSet(boomX,boomY,5);
                    break;
                case 15:
                    itemLocationSet(boomX,boomY,6);
                    break;
                case 20:
                    itemLocationSet(boomX,boomY,7);
                    break;
                case 25:
                    itemLocationSet(boomX,boomY,8);
                    break;
                default:

                    // Rolls of 100 and up drop nothing. With mItemPercent 200, the five item rolls
                    // get 1/200 each, 100..199 drop nothing, and the other 95 values go to the
                    // coin roll below.
                    if(itemPercent>=100) break;

                    // Rolls 10..29 drop nothing, so the coin roll drops something 10 times in 30.
                    itemPercent = mRan.nextInt(30); //item 3: 1/30, item 1: 3/30, item 2: 6/30

                    if(itemPercent==0) itemLocationSet(boomX,boomY,3);
                    else if(itemPercent>=1 && itemPercent<=3) itemLocationSet(boomX,boomY,1);
                    else if(itemPercent>=4 && itemPercent<=9) itemLocationSet(boomX,boomY,2);

                    break;

            }

        }

        public void itemLocationSet(float boomX, float boomY,int itemNumber){
            // Takes the first item slot of 50 not being drawn. If all are in use, the item is
            // dropped.
            for (ItemDraw aMItemDraw : mItemDraw) {
                if (!aMItemDraw.getDrawCheck()) {
                    aMItemDraw.setItemNumber(itemNumber);
                    aMItemDraw.setXY(boomX, boomY);
                    aMItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }


        /**
         * With Magnet off, an item is caught when its bottom has just crossed the pad top. With
         * Magnet on, it is caught when the pad is near the item. Items 1 to 3 add 1, 5 or 10
         * coins. Items 4 to 8 add 10 to their timer.
         */
        public void checkItemCollision(){
            // How many frames of fall the item bottom may be past mPadTop and still count. With
            // speedY 5 and range 3, a bottom 0 to 15 px below the pad top is caught. A larger
            // range keeps a fast item from falling through between frames.
            int itemTopCheckRange = 1;
            if(mItemState.getItemState_LengthUp()) itemTopCheckRange=10;
            else if(mPadY_Location != 0) itemTopCheckRange = 3;

            for(ItemDraw aMItemDraw : mItemDraw){

                if(!mItemState.getItemState_Magnet()){

                    if(aMItemDraw.getDrawCheck()) {
                        // The item must also overlap the pad horizontally.
                        if (aMItemDraw.getBottom() >= mPadTop && aMItemDraw.getBottom() - (aMItemDraw.getSpeedY() * itemTopCheckRange) <= mPadTop
                                && aMItemDraw.getRight() >= mPadLeft && aMItemDraw.getLeft() <= mPadRight) {
                            switch (aMItemDraw.getItemNumber()) {
                                case 1:
                                    mCoin +=1;
                                    break;
                                case 2:
                                    mCoin +=5;
                                    break;
                                case 3:
                                    mCoin +=10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    // Size Up also lifts the ball by 3 radii.
                                    mBall.setY(mBall.getY()- mBallRadius*3);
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

                            // TextViews may only be changed on the UI thread. The Runnable reads
                            // the timers when it runs, so it can show later values.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run(){
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            aMItemDraw.setDrawCheck(false);
                            if(mSound != null){
                                // Sound 1 is for coin items (1 to 3), sound 0 for timed items.
                                if(aMItemDraw.getItemNumber()<=3)
                                    mSound.itemEatSound(1,mSoundEffect);
                                else
                                    mSound.itemEatSound(0,mSoundEffect);
                            }
                        }
                    }
                }
                else{

                    if(aMItemDraw.getDrawCheck()){

                        // The pad position must be within 3 ball radii of the item on both axes.
                        // The pad top and the fall speed do not matter here.
                        if(mPad.getX() <= aMItemDraw.getX() + mBallRadius*3 && mPad.getX() >= aMItemDraw.getX() - mBallRadius*3 &&
                                mPad.getY() <= aMItemDraw.getY() + mBallRadius*3 && mPad.getY() >= aMItemDraw.getY() - mBallRadius*3){

                            switch (aMItemDraw.getItemNumber()) {
                                case 1:
                                    mCoin +=1;
                                    break;
                                case 2:
                                    mCoin +=5;
                                    break;
                                case 3:
                                    mCoin +=10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY()- mBallRadius*3);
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
                                public void run(){
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            aMItemDraw.setDrawCheck(false);

                            if(mSound != null){
                                if(aMItemDraw.getItemNumber()<=3)
                                    mSound.itemEatSound(1,mSoundEffect);
                                else
                                    mSound.itemEatSound(0,mSoundEffect);
                            }

                        }
                    }
                }
            }
        }
    }

}
