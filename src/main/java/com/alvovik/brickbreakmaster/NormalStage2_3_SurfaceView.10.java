package com.alvovik.brickbreakmaster;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements
    methodZip, RewardedVideoAdListener
{
    private int mScreenWidth, mScreenHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private boolean mFirstRunSwitch = true;
    private ImageView mMoveUpButton, mMoveDownButton;
    private boolean mNormalBoss2_ClearSwitch, mSkill2_Switch;
    private int mPadY_Location;
    private Pad mPad;
    private int mPointerId;
    private ItemState mItemState = new ItemState();

    /*
     * Game surface: moves the pad on touch and reacts to the up/down buttons
     * (mPadY_Location: 0 = none, 1 = up, 2 = down).
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback,
        View.OnTouchListener, methodZip
    {

        @Override
        public boolean onTouch(View v, MotionEvent evt) {

            // While mSkill2_Switch is set, touches are still consumed but nothing moves.
            if (mSkill2_Switch == false) {

                if (mItemState.getItemState_LengthUp() == true) {
                    // With the length-up item the pad is three times its normal width and follows
                    // the finger vertically too, so a half-width of 30 spans x-90 to x+90. This
                    // returns before the up/down buttons are checked.
                    mPad.setLeftRight(evt.getX() - (mPadHalfWidth * 3),
                        evt.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(evt.getY() - mPadHalfHeight, evt.getY()
                        + mPadHalfHeight);
                    return true;
                } else if (mNormalBoss2_ClearSwitch == false) {

                    if (mItemState.getItemState_LengthUp() == true) {
                        mPad.setLeftRight(
                            evt.getX() - (mPadHalfWidth * 3),
                            evt.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(evt.getY() - mPadHalfHeight,
                            evt.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(evt.getX() - mPadHalfWidth,
                            evt.getX() + mPadHalfWidth, 4);
                        // Without the length-up item the pad keeps its basic vertical band and
                        // only moves sideways.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }

                    return true;
                }

                int pointerCount = evt.getPointerCount();
                // Only the first two pointers are checked, one for a button and one for the pad.
                if (pointerCount > 2) {
                    pointerCount = 2;
                }
                // Masking drops the pointer index so that ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match their case labels.
                int action = evt.getAction() & MotionEvent.ACTION_MASK;
                int index = 0;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (evt.getX() >= mMoveUpButton.getLeft() &&
                            evt.getX() <= mMoveUpButton.getRight() &&
                            evt.getY() >= mMoveUpButton.getTop() &&
                            evt.getY() <= mMoveUpButton.getBottom()) {

                            mPadY_Location = 1;

                        } else if (evt.getX() >= mMoveDownButton.getLeft()
                            &&
                            evt.getX() <= mMoveDownButton.getRight() &&
                            evt.getY() >= mMoveDownButton.getTop() &&
                            evt.getY() <= mMoveDownButton.getBottom()) {

                            mPadY_Location = 2;

                        } else {

                            if (mItemState.getItemState_LengthUp() ==
                                true) {
                                mPad.setLeftRight(
                                    evt.getX() -
                                        (mPadHalfWidth * 3),
                                    evt.getX() +
                                        (mPadHalfWidth * 3), 12);
                                mPad.setTopBottom(
                                    evt.getY() - mPadHalfHeight,
                                    evt.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(
                                    evt.getX() - mPadHalfWidth,
                                    evt.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop,
                                    mPadBasicBottom);
                            }

                            // A touch outside both buttons stops vertical movement.
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:

                        for (index = 0; index < pointerCount; index++) {

                            if (evt.getX(index) >= mMoveUpButton.getLeft()
                                &&
                                evt.getX(index) <= mMoveUpButton.getRight()
                                &&
                                evt.getY(index) >= mMoveUpButton.getTop() &&
                                evt.getY(index) <=
                                    mMoveUpButton.getBottom()) {

                                mPadY_Location = 1;
                                // Keep the id of the finger holding the button so that only
                                // lifting that finger stops the movement.
                                mPointerId = evt.getPointerId(index);

                            } else if (evt.getX(index) >=
                                mMoveDownButton.getLeft() &&
                                evt.getX(index) <=
                                    mMoveDownButton.getRight() &&
                                evt.getY(index) >=
                                    mMoveDownButton.getTop() &&
                                evt.getY(index) <=
                                    mMoveDownButton.getBottom()) {

                                mPadY_Location = 2;
                                mPointerId = evt.getPointerId(index);

                            } else {

                                if (mItemState.getItemState_LengthUp() ==
                                    true) {
                                    mPad.setLeftRight(
                                        evt.getX(index) -
                                            (mPadHalfWidth * 3),
                                        evt.getX(index) +
                                            (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(
                                        evt.getY(index) - mPadHalfHeight,
                                        evt.getY(index) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(
                                        evt.getX(index) - mPadHalfWidth,
                                        evt.getX(index) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop,
                                        mPadBasicBottom);
                                }

                                // With two pointers, the finger steering the pad must not clear
                                // the movement started by the finger on a button.
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;

                    // Lifting the last finger always stops vertical movement.
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Stop moving if the lifted pointer was the one holding a button
                        final int pointerIndex = (evt.getAction() &
                            MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                            MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        if (mPointerId == evt.getPointerId(pointerIndex)) {
                            mPadY_Location = 0;
                        }
                        break;
                }

            }
            // The event is always consumed, so the gesture's later events keep arriving here.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {

            // surfaceCreated can run again after the surface is destroyed, but readyObject runs
            // only once per activity instance.
            if (mFirstRunSwitch == true) {

                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;

            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height)
        {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
        }

    }
}
