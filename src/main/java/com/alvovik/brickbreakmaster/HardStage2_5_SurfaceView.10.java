package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip,RewardedVideoAdListener{
    private boolean mFirstRunSwitch = true;
    private int mScreenWidth;
    private int mScreenHeight;
    private Pad mPad;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private ItemState mItemState = new ItemState();
    private ImageView mMoveUpButton,mMoveDownButton;
    private int mPadY_Location; //움직이는 패드를 위해
    private int mPointerId; //멀티터치 구현을 위해
    private boolean mSkill2_Switch;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While skill 2 is on, touches are still consumed but move nothing.
            if(mSkill2_Switch== false){
                // While the length-up item is active, every touch action re-centres the pad on the
                // touch point, 6 half-widths wide, and it follows Y freely; the up/down buttons
                // are bypassed.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                // A third or later finger is ignored; only pointers 0 and 1 are checked.
                int numPointers = (event.getPointerCount() > 2)?2:event.getPointerCount(); //최대 두 개의 터치만 처리

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if ((event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()) && (event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())) { //올라감버튼을 터치해야 할때
                            // 1 moves the pad up, 2 moves it down, 0 stops vertical movement.
                            mPadY_Location = 1;

                        } else if ((event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()) && (event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())) {//내려감 버튼을 터치해야 할때
                            mPadY_Location = 2;

                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else { //패드를 이동
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE:

                        // Pointers are checked in index order, so pointer 1 overwrites the state
                        // that pointer 0 set.
                        for(int i=0;i<numPointers;i++){
                            if ((event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()) && (event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())) { //올라감버튼을 터치해야 할때
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);

                            } else if ((event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()) && (event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())) {//내려감 버튼을 터치해야 할때
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);

                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else { //패드를 이동
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); //패드 Top, Bottom. 위,아래로 빠지는 것 방지위해 다시 세팅해 줌.
                                }
                                // With two fingers down, the non-button finger must not clear the
                                // vertical movement held by the other.
                                if(numPointers == 1)
                                    mPadY_Location = 0; //터치가 하나뿐이면 위/아래 이동 해제.
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Last finger lifted, so vertical movement always stops.
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Index of the finger being lifted is packed into the action bits.
                        // Vertical movement stops only when the lifted finger is the one last
                        // recorded on an up/down button, so lifting the steering finger keeps the
                        // pad climbing or sinking.
                        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == event.getPointerId(pointerIndex))
                            mPadY_Location = 0;
                        break;

                }

            }

            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface creation, so a recreated surface keeps
            // the existing game state.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

    }
}
