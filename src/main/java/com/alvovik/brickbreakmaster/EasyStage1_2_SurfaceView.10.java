package com.alvovik.brickbreakmaster;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;

    private ItemState mItemState = new ItemState();

    private int mScreenWidth;
    private int mScreenHeight;
    private int mPadY_Location = 0;
    private int mPointerId;

    private float mPadBasicBottom;
    private float mPadBasicTop;

    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private boolean mNormalBoss2_ClearSwitch = false;
    private boolean mSkill2_Switch = false;

    private boolean mFirstRunSwitch = true;

    private Pad mPad;

    /**
     * Game surface that builds the objects once and turns touches into pad position and vertical
     * movement requests.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            setOnTouchListener(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated runs again whenever the surface is recreated, so the objects are
            // prepared only on the first call.
            if(mFirstRunSwitch) {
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
        public boolean onTouch(View view, MotionEvent event) {
            // While mSkill2_Switch is set, touches are still consumed but change nothing.
            if(!mSkill2_Switch) {
                // At most two pointers are tracked: one on a move button and one steering the pad.
                int pointerCount = event.getPointerCount();
                if (pointerCount > 2) {
                    pointerCount = 2;
                }

                if (mItemState.getItemState_LengthUp()) {
                    // The length-up pad spans six half-widths (three times the normal width) and
                    // follows the finger vertically as well.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            // The normal pad keeps its basic top and bottom, so only its
                            // horizontal position follows the finger.
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {

                        // The move buttons are only checked once mNormalBoss2_ClearSwitch is set;
                        // before that, any touch just steers the pad.
                        int action = event.getAction();
                        // Masking strips the pointer index bits, so ACTION_POINTER_DOWN and
                        // ACTION_POINTER_UP match whichever finger caused them.
                        int actionCode = action & MotionEvent.ACTION_MASK;
                        int pointerId;
                        switch (actionCode) {
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                for(int i = 0; i < pointerCount; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        // mPadY_Location is 1 for the up button, 2 for the down
                                        // button and 0 for neither.
                                        mPadY_Location = 1;
                                        pointerId = event.getPointerId(i);
                                        mPointerId = pointerId;
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        pointerId = event.getPointerId(i);
                                        mPointerId = pointerId;
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // With a single pointer off both buttons, no button can
                                        // still be held, so vertical movement stops; with two, the
                                        // other finger may still hold one.
                                        if (pointerCount == 1) {
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_DOWN:
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                        event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                        event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                // Extracts the index of the pointer that lifted; the vertical
                                // movement stops only if that pointer is the one last recorded on
                                // a move button, so lifting the steering finger leaves a held
                                // button working.
                                int action1 = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                pointerId = event.getPointerId(action1);
                                if (mPointerId == pointerId) {
                                    mPadY_Location = 0;
                                }
                                break;

                            // The last finger has lifted, so no button can be held.
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;
                                break;
                        }
                    }
                }
            }
            // Returning true keeps the rest of the gesture's events coming to this listener.
            return true;
        }
    }
}
