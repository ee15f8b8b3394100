package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mSoundEffect;
    private ArrayList<ThornBlock> mBlockList;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private float mPadTop, mPadRight, mPadLeft;
    private int mPadY_Location;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mCoin, mHP;
    private Sound mSound;
    private Pad mPad;
    private Ball mBall;
    private float mBallRadius;

    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE{

        //아이템 먹기
        public void checkItemCollision(){
            //패들에 아이템 먹기
            // multiplier of the falling speed used as the catch range above the pad top
            int incheck;
            // Sets the catch window below the pad top to speedY times this multiplier. With speedY
            // 5, an item is caught when its bottom is 0 to 50 px past the pad top under LengthUp,
            // 0 to 15 px when mPadY_Location is nonzero, and 0 to 5 px otherwise.
            if(mItemState.getItemState_LengthUp()){incheck = 10;}
            else if(mPadY_Location!=0){incheck = 3;}
            else{incheck = 1;}

            // Every one of the 50 slots must already hold an ItemDraw, because the array starts
            // out full of nulls and each slot is read without a check.
            for(int i=0; i<mItemDraw.length; i++){
                // Item 10 harms the pad instead of being collected. It always uses a one-step
                // window and the pad's hit points, and it resets incheck whether or not it is
                // drawn.
                if (mItemDraw[i].getItemNumber() == 10) {
                    if (mItemDraw[i].getDrawCheck()){
                        if(mItemDraw[i].getBottom()>=mPadTop && mItemDraw[i].getBottom()-(mItemDraw[i].getSpeedY()*1)<=mPadTop){
                            if(mItemDraw[i].getRight()>=mPad.getLeftHitPoint() && mItemDraw[i].getLeft()<=mPad.getRightHitPoint()){
                                // HP is not clamped here, so repeated hits can drive it below
                                // zero.
                                mHP = mHP - 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                mItemDraw[i].setDrawCheck(false);

                            }
                        }
                    }
                    // items after this one are checked with the base range
                    incheck = 1;
                }else{

                    //먹기
                    if(!mItemState.getItemState_Magnet()){
                        //자석아이템이 아닐때-------------------------------------------------------
                        if (mItemDraw[i].getDrawCheck()){
                            // Collectable items are caught between mPadLeft and mPadRight, while
                            // harmful ones use the pad's hit points.
                            if(mItemDraw[i].getBottom()>=mPadTop && mItemDraw[i].getBottom()-(mItemDraw[i].getSpeedY()*incheck)<=mPadTop){
                                if(mItemDraw[i].getRight()>=mPadLeft && mItemDraw[i].getLeft()<=mPadRight){
                                    switch(mItemDraw[i].getItemNumber()){
                                        case 1:mCoin = mCoin + 1;break;
                                        case 2:mCoin = mCoin + 5;break;
                                        case 3:mCoin = mCoin + 10;break;
                                        case 4:mItemTimer_Meteor = mItemTimer_Meteor + 10;break;
                                        case 5: {
                                            mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                            // The ball moves up by three radii, so a radius of 10
                                            // lifts it 30 px.
                                            mBall.setY(mBall.getY()-(mBallRadius*3));
                                        }
                                        break;
                                        case 6:mItemTimer_Magnet = mItemTimer_Magnet + 10;break;
                                        case 7:mItemTimer_LengthUp = mItemTimer_LengthUp + 10;break;
                                        case 8:mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;break;
                                    }
                                    // TextViews may only be touched on the UI thread. The posted
                                    // task reads the timers when it runs, so it shows the values
                                    // current at that moment.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                        }
                                    });
                                    // Clearing the draw flag stops the same item from being
                                    // collected again on the next check.
                                    mItemDraw[i].setDrawCheck(false);
                                    if(mSound != null){
                                        // Item numbers 1 to 3 are coins and get their own sound.
                                        // Everything else uses the item sound.
                                        if(mItemDraw[i].getItemNumber()<=3){mSound.itemEatSound(1, mSoundEffect);}//동전 먹었을때
                                        else{mSound.itemEatSound(0, mSoundEffect);}//아이템 먹었을때
                                    }
                                }
                            }
                        }
                        //자석아이템이 아닐때------------------------------------------------------------------------
                    }else{
                        //자석아이템일때-------------------------------------------------------------------------
                        if (mItemDraw[i].getDrawCheck()){
                            // With the magnet, pickup uses a square of three ball radii around the
                            // item's centre, whatever the fall speed. With a radius of 10, the pad
                            // centre must be within 30 px on both axes.
                            if(mPad.getX()<=mItemDraw[i].getX()+(mBallRadius*3) && mPad.getX()>=mItemDraw[i].getX()-(mBallRadius*3) && mPad.getY()<=mItemDraw[i].getY()+(mBallRadius*3) && mPad.getY()>=mItemDraw[i].getY()-(mBallRadius*3)){
                                switch(mItemDraw[i].getItemNumber()){
                                    case 1:mCoin = mCoin + 1;break;
                                    case 2:mCoin = mCoin + 5;break;
                                    case 3:mCoin = mCoin + 10;break;
                                    case 4:mItemTimer_Meteor = mItemTimer_Meteor + 10;break;
                                    case 5:{
                                        mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                        mBall.setY(mBall.getY()-(mBallRadius*3));
                                    }
                                    break;
                                    case 6:mItemTimer_Magnet = mItemTimer_Magnet + 10;break;
                                    case 7:mItemTimer_LengthUp = mItemTimer_LengthUp + 10;break;
                                    case 8:mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;break;
                                }
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                        mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                        mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                        mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                        mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                    }
                                });
                                mItemDraw[i].setDrawCheck(false);
                                if(mSound != null){
                                    if(mItemDraw[i].getItemNumber()<=3){mSound.itemEatSound(1, mSoundEffect);}//동전 먹었을때
                                    else{mSound.itemEatSound(0, mSoundEffect);}//아이템 먹었을때
                                }
                            }
                        }
                        //자석아이템일때-------------------
                    }

                }
            }
        }

        //가시블록 충돌
        public void checkThornCollision(){
            int incheck;
            // Thorns get a 3x window under LengthUp, smaller than the 10x used for items.
            if(mItemState.getItemState_LengthUp()){incheck = 3;}
            else{incheck = 1;}
            // Hit blocks are only flagged, never removed, so the list is not changed during this
            // for-each loop.
            for(final ThornBlock block : mBlockList){
                // Only blocks with no hardness left drop thorns that can hit the pad.
                if(block.getHard()<=0){
                    if(block.getIsExist()){
                        //아랫면 충돌
                        if(block.getThornBottom()>=mPadTop && block.getThornBottom()-(block.getSpeedY()*incheck)<=mPadTop){
                            if(block.getRight()>=mPad.getLeftHitPoint() && block.getLeft()<=mPad.getRightHitPoint()) {
                                mHP = mHP - 3;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                boom2_2(mPad.getX(), mPad.getY());
                                // Clearing the block means each thorn costs HP only once.
                                block.setIsExist(false);
                            }
                        }
                    }
                }
            }
        }

    }





}
