package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Effect and item objects live in fixed-size pools. A slot is in use while its collision or draw
 * flag is set. Every slot must be filled before the game view runs, because the loops call methods
 * on each element.
 */
public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private int mItemPercent, mCoin, mMeteorBoomCount;

    private Pad mPad;

    private int mPadY_Location;
    private float mPadLeft, mPadRight, mPadTop, mBallRadius;

    private Sound mSound;
    private boolean mSoundEffect;

    private Random mRan = new Random();

    /**
     * Game view methods that start pooled effects, roll item drops and collect falling items
     * against the pad.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{                                                                          // 터치리스터 사용 위해 OnTouchListener 를 구현.

        /**
         * Starts up to 15 free Boom1 effects at one point, all moving in the same direction. If
         * fewer than 15 slots are free, only those start. When item is true, it also plays a hit
         * sound and rolls for a drop.
         */
        public void boom1(float x, float y, int direction, boolean item){
            if(item){
                if(mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            int i = 0;
            for(Boom1 boom : mBoom1){
                if(!boom.getCollisionCheck()){
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    ++i;
                }if(i>=15){
                    break;
                }
            }
        }

        /**
         * Uses the first free Boom2 slot. If none is free, nothing is drawn, but the counter still
         * advances. The counter cycles 0 to 9, so the meteor sound plays on one call in ten.
         */
        public void boom2_1(float x, float y){
            if(mMeteorBoomCount == 0 && mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            for(Boom2 boom : mBoom2){
                if(!boom.getCollisionCheck()){
                    boom.setXY(x, y);

                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10) mMeteorBoomCount=0;
        }
        /**
         * Plays the pad hit sound and uses the first free slot of the ten-slot pool.
         */
        public void boom2_2(float x, float y){
            if(mSound != null) mSound.padHitSound(mSoundEffect);
            for(Boom2 boom : mBoom3){
                if(!boom.getCollisionCheck()){
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Unlike boom1, this has no cap: every free slot in the pool starts, each with a random
         * direction from 1 to 5.
         */
        public void boom3(float x, float y){
            for(Boom1 boom : mBoom4){
                if(!boom.getCollisionCheck()){
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) +1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        /**
         * mItemPercent must be positive, or nextInt throws. Rolls of 5, 10, 15, 20 and 25 give
         * items 4 to 8, each with chance 1/mItemPercent; any roll of 25 or more is unreachable
         * when mItemPercent is 25 or less.
         */
        public void setItemPercent(float x, float y){
            int percent = mRan.nextInt(mItemPercent);
            switch (percent){
                case 5:
                    itemLocationSet(x, y, 4);
                    break;
                case 10:
                    itemLocationSet(x, y, 5);
                    break;
                case 15:
                    itemLocationSet(x, y, 6);
                    break;
                case 20:
                    itemLocationSet(x, y, 7);
                    break;
                case 25:
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    // Only rolls below 100 may drop a coin
                    if(percent >= 100) break;
                    // Coin roll out of 30: item 3 on 1 value, item 1 on 3 values, item 2 on 6
                    // values, and nothing on the other 20. With mItemPercent 200, the chance of a
                    // coin is 95/200 × 10/30, about 16%.
                    switch (mRan.nextInt(30)){
                        case 0:
                            itemLocationSet(x, y, 3);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            itemLocationSet(x, y, 1);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            itemLocationSet(x, y, 2);
                            break;
                    }
                    break;
            }
        }


        /**
         * The drop goes into the first free slot of 50. If all are in use, it is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber){
            for(ItemDraw item : mItemDraw) {
                if(!item.getDrawCheck()){
                    item.setItemNumber(itemNumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * collisionPad scales how many frames of fall are checked back from the pad top. This lets
         * fast items count as caught even if they pass the top within that span.
         */
        public void checkItemCollision(){
            int collisionPad = 1;

            if(mItemState.getItemState_LengthUp()){
                collisionPad = 10;
            }else if(mPadY_Location != 0){
                collisionPad = 3;
            }

            for(ItemDraw item : mItemDraw){
                if(!mItemState.getItemState_Magnet()){
                    // The item's bottom is now at or below the pad top and was above it within the
                    // last collisionPad steps, and it overlaps the pad horizontally.
                    if(item.getDrawCheck() && item.getBottom() >= mPadTop &&
                            (item.getBottom() - item.getSpeedY()* collisionPad) <= mPadTop &&
                            item.getRight() >= mPadLeft && item.getLeft() <= mPadRight){
                        switch (item.getItemNumber()){
                            case 1: mCoin+=1;
                                break;
                            case 2: mCoin+=5;
                                break;
                            case 3: mCoin+=10;
                                break;
                            case 4: mItemTimer_Meteor+=10;
                                break;
                            case 5: mItemTimer_SizeUp+=10;
                                mBall.setY(mBall.getY() - (mBallRadius*3f));
                                break;
                            case 6: mItemTimer_Magnet+=10;
                                break;
                            case 7: mItemTimer_LengthUp+=10;
                                break;
                            case 8: mItemTimer_ArrowFire+=10;
                                break;
                        }
                        // TextViews may only change on the UI thread. The runnable reads the
                        // timers when it runs, not when it is posted.
                        runOnUiThread(new Runnable() {
                            public void run(){
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        // Frees the slot. The item number is still read below to choose the coin
                        // or item sound.
                        item.setDrawCheck(false);
                        if(mSound != null){
                            if(item.getItemNumber() <=3){
                                mSound.itemEatSound(1, mSoundEffect);
                            }else{
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }else{
                    // With the magnet active, the pad centre only needs to lie within three ball
                    // radii of the item, on both axes, at any height.
                    if(item.getDrawCheck() && mPad.getX() <= item.getX() + (mBallRadius*3f) && mPad.getX() >= item.getX() - (mBallRadius*3f) &&
                            mPad.getY() <= item.getY() + (mBallRadius*3f) && mPad.getY() >= item.getY() - (mBallRadius*3f) ){
                        switch (item.getItemNumber()){
                            case 1: mCoin+=1;
                                break;
                            case 2: mCoin+=5;
                                break;
                            case 3: mCoin+=10;
                                break;
                            case 4: mItemTimer_Meteor+=10;
                                break;
                            case 5: mItemTimer_SizeUp+=10;
                                mBall.setY(mBall.getY() - (mBallRadius*3f));
                                break;
                            case 6: mItemTimer_Magnet+=10;
                                break;
                            case 7: mItemTimer_LengthUp+=10;
                                break;
                            case 8: mItemTimer_ArrowFire+=10;
                                break;
                        }
                        runOnUiThread(new Runnable() {
                            public void run(){
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });
                        item.setDrawCheck(false);
                        if(mSound != null){
                            if(item.getItemNumber() <=3){
                                mSound.itemEatSound(1, mSoundEffect);
                            }else{
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }
    }
}
