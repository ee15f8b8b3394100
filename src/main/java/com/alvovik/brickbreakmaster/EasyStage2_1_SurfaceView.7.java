package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/*
 * Fields and the inner SurfaceView class that handle spawning falling items and booms,
 * and checking whether items are caught by the pad.
 */
public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private Pad mPad;
    private Sound mSound;
    /**
     * Every pool slot must hold an object before the spawn methods run, since they call methods on
     * each entry.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private boolean mSoundEffect;

    private float mBallRadius;
    private float mPadLeft, mPadRight, mPadTop;

    private int mPadY_Location;
    private int mItemPercent;

    private int mCoin;
    private int mHP;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void boom2_1(float x, float y) {

            if(mSound !=null){
                mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
            }
            setItemPercent(x,y);

            // Takes the first slot whose collision flag is false. If all 50 are busy, no boom is
            // shown, though the sound and item roll still happen.
            for(Boom2 boom2 : mBoom2) {
                if(!boom2.getCollisionCheck()) {
                    boom2.setXY(x,y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }


        public void boom2_2(float x, float y) {

            if(mSound !=null) {
                mSound.padHitSound(mSoundEffect);
            }
            // Takes the first free slot of the ten. If none is free, the boom is skipped.
            for(Boom2 boom3 : mBoom3) {
                if(!boom3.getCollisionCheck()) {
                    boom3.setXY(x,y);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // There is no break here, so every free slot is armed at the same point, each with a
            // random direction from 1 to 5.
            for(Boom1 boom4 : mBoom4) {
                if(!boom4.getCollisionCheck()) {
                    boom4.setLocationAndSpeedXY(x ,y);
                    boom4.setDirection(mRan.nextInt(5)+1);
                    boom4.setCollisionCheck(true);
                }
            }
        }


        /**
         * mRan.nextInt throws if mItemPercent is zero or negative, so it must be set to a positive
         * value first. Rolls 4, 14, 24, 5, 10, 15, 20 and 25 drop a fixed item at once. Other
         * rolls under 100 get a second roll, and rolls of 100 or more drop nothing.
         */
        public void setItemPercent(float x, float y){
            int check = mRan.nextInt(mItemPercent);

           switch (check){
                case 4 :  //미사일
                case 14 :
                case 24 :
                    itemLocationSet(x,y,9);
                    break;
                case 5 : // 메테오
                    itemLocationSet(x,y,4);
                    break;
                case 10 : //확장
                    itemLocationSet(x,y,5);
                    break;
                case 15 : // 자석
                    itemLocationSet(x,y,6);
                    break;
                case 20 : //길이 업
                    itemLocationSet(x,y,7);
                    break;
                case 25 : // 탄막
                    itemLocationSet(x,y,8);
                    break;
                default :
                    if(check >= 100) {
                        break;
                    }
                    // Second roll over 0..29: three faces give item 9, one gives item 3, three
                    // give item 1, six give item 2, and the other seventeen drop nothing. For
                    // example, with mItemPercent 200, half the first rolls end with no drop.
                    int number = mRan.nextInt(30);
                    switch (number){
                        case 4 :
                        case 14 :
                        case 24 :
                            itemLocationSet(x,y,9);
                            break;
                        case 0 :
                            itemLocationSet(x,y,3);
                            break;
                        case 1 :
                        case 2 :
                        case 3 :
                            itemLocationSet(x,y,1);
                            break;
                        case 5 :
                        case 6 :
                        case 7 :
                        case 8 :
                        case 9 :
                        case 10 :
                            itemLocationSet(x,y,2);
                            break;
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int number) {
            // Takes the first slot that is not being drawn. When all 50 are in use, the drop is
            // silently lost.
            for(ItemDraw item : mItemDraw) {
                if(!item.getDrawCheck()) {
                    item.setItemNumber(number);
                    item.setXY(x,y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * The delay is a frame count. An item counts as crossing the pad top if its bottom is now
         * at or below mPadTop and was above it within that many frames of its speed. A wider
         * window catches fast items that would otherwise step past the pad edge in one frame.
         */
        public void checkItemCollision () {
            int delay;

            if(mItemState.getItemState_LengthUp()) {
                delay = 10;
            } else if(mPadY_Location != 0){
                delay = 3;
            }else{
                delay = 1;
            }
            for(ItemDraw item : mItemDraw) {
                // Item 9 is tested before the magnet check, so a magnet never pulls it in.
                // Catching it costs one HP and flashes the pad.
                if(item.getItemNumber() == 9) {
                    if(item.getDrawCheck()&&item.getBottom()>=mPadTop&&item.getBottom()-item.getSpeedY()*1<=mPadTop
                            &&item.getRight()>=mPadLeft&&item.getLeft()<=mPadRight) {
                        mHP--;
                        boom2_2(item.getX(),item.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    // Once an item 9 slot is visited, every later item in this pass uses a
                    // one-frame window.
                    delay = 1;

                } else if(!mItemState.getItemState_Magnet()){
                    if(item.getDrawCheck()&&item.getBottom()>=mPadTop&&item.getBottom()-item.getSpeedY()*delay<=mPadTop
                            &&item.getRight()>=mPadLeft&&item.getLeft()<=mPadRight) {
                        switch (item.getItemNumber()) {
                            case 1 :
                                mCoin += 1;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3 :
                                mCoin += 10;
                                break;
                            case 4 :
                                mItemTimer_Meteor += 10;
                                break;
                            case 5 :
                                mItemTimer_SizeUp += 10;
                                // A size-up lifts the ball by three radii, for example 30 px when
                                // mBallRadius is 10.
                                mBall.setY(mBall.getY() - mBallRadius*3);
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
                        // This runs on the game thread, and the TextViews may only be changed on
                        // the UI thread. The Runnable reads the timers when it runs, not when it
                        // is posted.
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
                        if(mSound !=null) {
                            // Items 1 to 3 are coins and use eat sound 1. All other items use
                            // sound 0.
                            if(item.getItemNumber() <= 3){
                                mSound.itemEatSound(1,mSoundEffect);
                            } else {
                                mSound.itemEatSound(0,mSoundEffect);
                            }
                        }
                    }

                } else {
                    // With a magnet, an item is caught when the pad position is within three ball
                    // radii of it on both axes. Direction of travel and the pad edges play no
                    // part.
                    if(item.getDrawCheck()
                            &&mPad.getX()<=item.getX()+mBallRadius*3
                            &&mPad.getX()>=item.getX()-mBallRadius*3
                            &&mPad.getY()<=item.getY()+mBallRadius*3
                            &&mPad.getY()>=item.getY()-mBallRadius*3
                    ){


                        switch (item.getItemNumber()) {
                            case 1 :
                                mCoin += 1;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3 :
                                mCoin += 10;
                                break;
                            case 4 :
                                mItemTimer_Meteor += 10;
                                break;
                            case 5 :
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - mBallRadius*3);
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
                        if(mSound !=null) {
                            if(item.getItemNumber() <= 3){
                                mSound.itemEatSound(1,mSoundEffect);
                            } else {
                                mSound.itemEatSound(0,mSoundEffect);
                            }
                        }
                    }

                }
            }
        }
    }
}
