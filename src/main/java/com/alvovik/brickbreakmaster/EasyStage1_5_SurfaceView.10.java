package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Touch handling and surface callbacks of the game view, which move the pad
 * and prepare the stage objects on the first surface creation.
 */
public class EasyStage1_5_SurfaceView extends AppCompatActivity implements
        methodZip, RewardedVideoAdListener{
    private Pad mPad;
    private ItemState mItemState = new ItemState();
    private ImageView mMoveUpButton, mMoveDownButton;
    private int mScreenWidth, mScreenHeight, mPadY_Location;
    private float  mPadHalfWidth, mPadHalfHeight;
    private boolean mFirstRunSwitch = true, mNormalBoss2_ClearSwitch, mSkill2_Switch;
    private float mPadBasicTop, mPadBasicBottom;
    private int mPointerId;

    class GameView extends SurfaceView implements SurfaceHolder.Callback,
            View.OnTouchListener,methodZip {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Stage objects are prepared only on the first surface creation, so a surface
            // recreated later keeps the current stage state.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Do nothing
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Do nothing
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // While mSkill2_Switch is set, touches are ignored but still consumed.
            if (!mSkill2_Switch) {
                // The length-up pad follows the finger on both axes and takes precedence over the
                // move buttons; its width is three times the normal width.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }else if(mNormalBoss2_ClearSwitch){
                    final int POINTER_COUNT;

                    // Only the first two pointers are read, so a third finger never moves the pad
                    // or presses a button.
                    if (event.getPointerCount() > 2) {
                        POINTER_COUNT = 2;
                    } else {
                        POINTER_COUNT = event.getPointerCount();
                    }

                    // Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP from
                    // any finger match these cases.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() &&
                                    event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() &&
                                    event.getY() <= mMoveUpButton.getBottom()) {

                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() &&
                                    event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() &&
                                    event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    // The normal pad follows only the finger's x and stays on its
                                    // basic vertical line.
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < POINTER_COUNT; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() &&
                                        event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() &&
                                        event.getY(i) <= mMoveUpButton.getBottom()) {

                                    mPadY_Location = 1;
                                    // The finger on the button is remembered, so lifting the other
                                    // finger does not stop the vertical movement.
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() &&
                                        event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() &&
                                        event.getY(i) <= mMoveDownButton.getBottom()) {

                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers down, a finger outside the buttons moves
                                    // the pad but keeps the vertical movement set by the other
                                    // finger's button.
                                    if (POINTER_COUNT == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        // Releasing the pointer that holds a move button stops the vertical movement.
                        case MotionEvent.ACTION_POINTER_UP:
                            int pointerIndex =(event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                    >>MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if(mPointerId == event.getPointerId(pointerIndex)){
                                mPadY_Location = 0;
                            }
                            break;
                        // Lifting the last finger always stops the vertical movement.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                    }
                } else {
                    // Without mNormalBoss2_ClearSwitch, every action, including UP, moves the pad
                    // to the touch point.
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
            // Returning true consumes the gesture, so later MOVE and UP events keep arriving here.
            return true;
        }
    }
}
