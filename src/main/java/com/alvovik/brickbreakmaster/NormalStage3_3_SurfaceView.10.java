package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
    private boolean mFirstRunSwitch = true;

    private int mPadY_Location, mPointerId, mScreenWidth, mScreenHeight;
    private boolean mSkill2_Switch;
    private float  mPadHalfWidth, mPadBasicTop, mPadBasicBottom, mPadHalfHeight;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private Pad mPad;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While Skill2 is active, every touch is consumed without moving the pad.
            if (mSkill2_Switch) {
                return true;
            }
            // While LengthUp is active, the pad follows the touch on both axes at three times its
            // normal width. The arrow buttons are ignored and mPadY_Location keeps its last value.
            if (mItemState.getItemState_LengthUp()) {
                mPad.setLeftRight(event.getX() - mPadHalfWidth*3f, event.getX() + mPadHalfWidth*3f, 12f);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                return true;
            }
            int no = event.getPointerCount();
            // Only the first two pointers are examined; any further fingers are ignored.
            if (no > 2) no = 2;
            // Masking drops the pointer index bits, so a second finger's ACTION_POINTER_DOWN still
            // matches its case.
            switch (0xff & event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                        // mPadY_Location is 1 for the up button, 2 for the down button and 0 for
                        // no vertical movement.
                        mPadY_Location = 1;
                    } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                        mPadY_Location = 2;
                    } else {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth*3f, event.getX() + mPadHalfWidth*3f, 12f);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                        mPadY_Location = 0;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_POINTER_DOWN:
                    for (int i = 0; i < no; i++) {
                        if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                            mPointerId = event.getPointerId(i);
                        } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                            mPointerId = event.getPointerId(i);
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3f, event.getX(i) + mPadHalfWidth*3f, 12f);
                                mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            // With two fingers down, a finger off the buttons must not clear the
                            // vertical movement held by the finger on a button.
                            if (no == 1) {
                                mPadY_Location = 0;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The pointer index sits in the upper action bits, so an action of 0x0106
                    // gives index 1.
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    // Only lifting the finger that last pressed an arrow button stops vertical
                    // movement; lifting any other finger leaves it running.
                    if (mPointerId == event.getPointerId(pointerIndex)) {
                        mPadY_Location = 0;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mPadY_Location = 0;
                    break;
            }
            return true;
        }

        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface creation, so recreating the surface
            // keeps the existing game state.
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
