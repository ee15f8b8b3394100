package com.alvovik.brickbreakmaster;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
    private int mScreenWidth;
    private int mScreenHeight;
    private ItemState mItemState=new ItemState();

    private int mPadY_Location;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private boolean mSkill2_Switch;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private Pad mPad;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private boolean mFirstRunSwitch=true;
    private int mPointerId;

    /*
     * Handles touch input for the pad and the move buttons, and sets up the game
     * objects once the drawing surface exists for the first time.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated runs again whenever the surface is recreated, so this flag keeps
            // readyObject from rebuilding the game objects after the first time.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth,mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
        if(!mSkill2_Switch){
            // With the length-up item active, the pad follows the finger on both axes and the move
            // buttons are ignored.
            if(mItemState.getItemState_LengthUp()){
                // The pad spans three half-widths on each side of the finger, so with a half-width
                // of 20 at x=100 it covers 40 to 160.
                mPad.setLeftRight(event.getX() - mPadHalfWidth*3, event.getX() + mPadHalfWidth*3,12);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
            }else{
                int fingerCounts = event.getPointerCount();
                // Only the first two pointers are checked, one for a move button and one for
                // steering.
                if(fingerCounts>2) fingerCounts=2;

                // The mask strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
                // whichever finger caused them.
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_DOWN:

                        // Button bounds are compared directly with event coordinates, so both must
                        // be in the same coordinate space. Edges count as inside.
                        if(event.getX()>=mMoveUpButton.getLeft() && event.getX()<=mMoveUpButton.getRight()
                                && event.getY()>=mMoveUpButton.getTop() && event.getY()<=mMoveUpButton.getBottom()){
                            // mPadY_Location is 1 while the up button is held, 2 for the down
                            // button and 0 when neither is held.
                            mPadY_Location=1;
                        }else if(event.getX()>=mMoveDownButton.getLeft() && event.getX()<=mMoveDownButton.getRight()
                                && event.getY()>=mMoveDownButton.getTop() && event.getY()<=mMoveDownButton.getBottom()){
                            mPadY_Location=2;
                        }else{
                            if(mItemState.getItemState_LengthUp()){
                                mPad.setLeftRight(event.getX() - mPadHalfWidth*3, event.getX() + mPadHalfWidth*3,12);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            }else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                                // Without the item, only x follows the finger and the pad stays on
                                // its basic vertical band.
                                mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                            }
                            mPadY_Location=0;
                        }
                        break;


                    case MotionEvent.ACTION_POINTER_DOWN:
                        for(int i=0;i<fingerCounts;i++){
                            if(event.getX(i)>=mMoveUpButton.getLeft() && event.getX(i)<=mMoveUpButton.getRight()
                                    && event.getY(i)>=mMoveUpButton.getTop() && event.getY(i)<=mMoveUpButton.getBottom()){
                                mPadY_Location=1;
                                mPointerId = event.getPointerId(i);
                            }else if(event.getX(i)>=mMoveDownButton.getLeft() && event.getX(i)<=mMoveDownButton.getRight()
                                    && event.getY(i)>=mMoveDownButton.getTop() && event.getY(i)<=mMoveDownButton.getBottom()){
                                mPadY_Location=2;
                                mPointerId = event.getPointerId(i);
                            }else{
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3, event.getX(i) + mPadHalfWidth*3,12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4);
                                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                                }
                                // With a second finger down, that finger may be holding a button,
                                // so vertical movement is cleared only for a lone finger.
                                if (fingerCounts==1){
                                    mPadY_Location=0;
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        int pointerIndex = (event.getAction()&MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        // Only lifting the finger last recorded on a button stops vertical
                        // movement. Lifting the steering finger keeps it.
                        if(mPointerId==event.getPointerId(pointerIndex)){
                            mPadY_Location=0;
                        }

                        break;


                    case MotionEvent.ACTION_UP:
                        // The last finger has left the screen, so no button can still be held.
                        mPadY_Location=0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        for(int i=0;i<fingerCounts;i++){
                            if(event.getX(i)>=mMoveUpButton.getLeft() && event.getX(i)<=mMoveUpButton.getRight()
                                    && event.getY(i)>=mMoveUpButton.getTop() && event.getY(i)<=mMoveUpButton.getBottom()){
                                mPadY_Location=1;
                                mPointerId = event.getPointerId(i);
                            }else if(event.getX(i)>=mMoveDownButton.getLeft() && event.getX(i)<=mMoveDownButton.getRight()
                                    && event.getY(i)>=mMoveDownButton.getTop() && event.getY(i)<=mMoveDownButton.getBottom()){
                                mPadY_Location=2;
                                mPointerId = event.getPointerId(i);
                            }else{

                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3, event.getX(i) + mPadHalfWidth*3,12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4);
                                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                                }
                                if (fingerCounts==1){
                                    mPadY_Location=0;
                                }
                            }
                        }
                        break;
                }

            }
        }

        // Consuming every event keeps the MOVE and UP events of the gesture coming to this
        // listener.
        return true;
        }
    }
}
