package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private boolean mFirstRunSwitch = true;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private int mPadY_Location;
    private ItemState mItemState = new ItemState();
    private boolean mSkill2_Switch;
    private int mPointerId;
    private boolean mNormalBoss2_ClearSwitch;
    private Pad mPad;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is set, touches are ignored but still consumed.
            if(mSkill2_Switch ==false){
                if(mItemState.getItemState_LengthUp()==true){
                    // The pad spans three times the normal width. With a half-width of 20 at x =
                    // 100 it runs from 40 to 160, and it follows the finger vertically too.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else{
                    if(mNormalBoss2_ClearSwitch ==false) {
                        if (mItemState.getItemState_LengthUp() == true) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            // At normal length the pad stays on its basic row and only follows the
                            // finger horizontally.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                    else{
                        // At most two pointers are tracked: one on the move buttons, one on the pad
                        int pointNum = event.getPointerCount();
                        if(pointNum>2){
                            pointNum=2;
                        }
                        // Masking strips the pointer index so that POINTER_DOWN and POINTER_UP
                        // match their case labels.
                        switch (event.getAction()&MotionEvent.ACTION_MASK){
                            case MotionEvent.ACTION_DOWN:{
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                    // 1 marks the up button, 2 the down button, and 0 neither.
                                    mPadY_Location = 1;
                                } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                }
                                else{
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP:{
                                mPadY_Location=0;
                                break;
                            }
                            case MotionEvent.ACTION_POINTER_UP:{
                                // The pointer index sits in the upper action bits, so shifting it
                                // down gives the index of the finger that was lifted.
                                int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                final int pID = event.getPointerId(actionIndex);
                                // Only lifting the finger last seen on a move button clears the
                                // vertical state, so a pad finger leaving does not stop up or down
                                // movement.
                                if(mPointerId==pID){
                                    mPadY_Location =0;
                                }
                                break;
                            }
                            // A new second finger gets the same button and pad test as a move.
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:{
                                // When both pointers are on buttons, the later index decides
                                // mPadY_Location and mPointerId.
                                for(int i = 0; i < pointNum; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp() == true) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // With a single finger in the pad area no button can be
                                        // held, so vertical movement is cleared. With two fingers
                                        // the other one may still hold a button.
                                        if(pointNum==1){
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // Returning true keeps the rest of the gesture coming to this listener.
            return true;
        }

        public void surfaceCreated(SurfaceHolder holder) {

            // Objects are prepared only on the first surface creation, so a recreated surface
            // keeps the current game state.
            if(mFirstRunSwitch==true){
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch=false;
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {

        }

        public void surfaceDestroyed(SurfaceHolder holder) {

        }

    }
}
