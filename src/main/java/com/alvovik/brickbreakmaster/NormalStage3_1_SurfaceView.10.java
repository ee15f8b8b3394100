package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth;
    private int mScreenHeight;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private Pad mPad;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private int mPadY_Location;//Pad가 위아래로도 움직일 수 있도록 하는 변수. 정지 0, 위로 1, 아래로 2
    private int mPointerId;//멀티터치 시 오른쪽 혹은 왼쪽의 PointerIndex는 변경될 수 있기 때문에 해당 값을 변수로 받아놔야 한다.

    private boolean mSkill2_Switch;

    private boolean mFirstRunSwitch = true;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are set up only on the first surface creation, so recreating the surface
            // keeps the game state.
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

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // While mSkill2_Switch is on, touches are still consumed but move nothing.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    // With LengthUp active, buttons are bypassed and the pad, three half-widths on
                    // each side (6 × mPadHalfWidth wide), follows the finger on both axes.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    boolean lookUpOrDownButton = false;
                    int pointerCount = event.getPointerCount();
                    // Only the first two pointers are examined; a third finger is ignored.
                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }
                    // Masking drops the pointer index bits so POINTER_DOWN and POINTER_UP match
                    // their constants.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                lookUpOrDownButton = true;
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                lookUpOrDownButton = true;
                                mPadY_Location = 2;
                            }
                            if (!lookUpOrDownButton) {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    // Normal pad only follows the finger horizontally and stays at
                                    // its basic vertical position.
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // Every pointer is checked each event, so if both fingers are off the
                            // buttons, the pad ends at the higher index's position.
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With one finger off the buttons, vertical movement stops;
                                    // with two fingers, the other finger's button state is kept.
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Recovers which pointer went up; only lifting the finger that last
                            // pressed an up/down button stops vertical movement, so lifting the
                            // other finger keeps the pad moving.
                            int pointerIndex_curntUp = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(pointerIndex_curntUp)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Returning true keeps the later events of the gesture coming to this listener.
            return true;
        }
    }


}
