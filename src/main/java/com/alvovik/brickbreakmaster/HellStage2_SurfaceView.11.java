package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicTop;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private int mPadY_Location;
    private int mPointerId;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill2_Switch;
    private boolean mFirstRunSwitch = true;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // While mSkill2_Switch is set, touches are still consumed but never move the pad or
            // change mPadY_Location.
            if(!mSkill2_Switch) {
                // With LengthUp active the pad follows the finger on both axes and the button
                // checks are skipped. Example: half width 50 at x = 400 spans 250 to 550.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                // Only the first two pointers are read; a third finger is ignored.
                int touchPointCount = event.getPointerCount();
                if (touchPointCount > 2)
                    touchPointCount = 2;
                // The mask strips the pointer index bits so that ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match their cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            // mPadY_Location is 1 while the up button is held, 2 for the down
                            // button, and 0 otherwise.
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
                                // Without LengthUp only the horizontal position follows the
                                // finger, and the pad returns to its basic vertical band.
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }

                            mPadY_Location = 0;
                        }
                    }
                    break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        for (int i = 0; i < touchPointCount; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                    event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                // 각 검지에 값 부여
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                    event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                // 각 검지에 값 부여
                                mPointerId = event.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // With two fingers, a finger dragging the pad leaves
                                // mPadY_Location alone, so a button held by the other finger stays
                                // in effect.
                                if (touchPointCount == 1)
                                    mPadY_Location = 0;
                            }
                        }
                    }
                    break;

                    case MotionEvent.ACTION_POINTER_UP: {
                        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        int pointerId = event.getPointerId(pointerIndex);

                        // mPointerId holds the last pointer seen on a button, so lifting any other
                        // finger does not stop vertical movement.
                        if (mPointerId == pointerId) {
                            mPadY_Location = 0;
                        }
                    }
                    break;

                    case MotionEvent.ACTION_UP: {
                        mPadY_Location = 0;
                    }
                    break;
                }
            }

            // Returning true keeps the later move and up events of the gesture coming to this
            // listener.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 처음 생성될 때만 오브젝트 준비
            if (mFirstRunSwitch) {
                // surfaceCreated runs again whenever the surface is recreated, and the flag keeps
                // the objects from being rebuilt and reset.
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {}

    }
}
