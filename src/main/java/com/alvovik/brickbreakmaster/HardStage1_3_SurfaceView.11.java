package com.alvovik.brickbreakmaster;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private ItemState mItemState = new ItemState();

    private int mPadY_Location;

    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private boolean mFirstRunSwitch = true;

    private boolean mSkill2_Switch;

    private int mPointerId;

    private int mScreenWidth;
    private int mScreenHeight;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // While mSkill2_Switch is on, touches are still consumed but do not move the pad.
            if (!mSkill2_Switch) {

                // With the length-up item, the pad follows the finger on both axes and is 6
                // half-widths wide, and the arrow buttons are bypassed by the early return.
                if (mItemState.getItemState_LengthUp()) { // 길이증가 아이템이 적용되었을 때


                    // 12f goes with the tripled width, just as 4f goes with the normal width.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                    return true;
                }

                /**
                 * < 조작 가능한 손가락 개수 설정 >
                 */
                int maxPointerCount = 2;
                // A third finger or more is ignored; with 3 fingers only indices 0 and 1 are
                // checked.
                int pointerCount = event.getPointerCount();
                if (pointerCount > maxPointerCount) {
                    pointerCount = maxPointerCount;
                }


                // Masking drops the pointer index, so POINTER_DOWN and POINTER_UP match whichever
                // finger caused them.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        // mPadY_Location holds 1 for the up button, 2 for down and 0 for none.
                        if (event.getX() >= mMoveUpButton.getLeft()
                                && event.getX() <= mMoveUpButton.getRight()
                                && event.getY() >= mMoveUpButton.getTop()
                                && event.getY() <= mMoveUpButton.getBottom()) {
                            // 위 버튼 클릭
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft()
                                && event.getX() <= mMoveDownButton.getRight()
                                && event.getY() >= mMoveDownButton.getTop()
                                && event.getY() <= mMoveDownButton.getBottom()) {
                            // 아래 버튼 클릭
                            mPadY_Location = 2;
                        } else {
                            // 패드 조작
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            // A single finger landing outside both buttons clears any button hold.
                            mPadY_Location = 0;
                        }
                        break;


                    case MotionEvent.ACTION_POINTER_DOWN:
                        for (int i = 0; i < pointerCount; i++) {

                            if (event.getX(i) >= mMoveUpButton.getLeft()
                                    && event.getX(i) <= mMoveUpButton.getRight()
                                    && event.getY(i) >= mMoveUpButton.getTop()
                                    && event.getY(i) <= mMoveUpButton.getBottom()) {
                                // 위 버튼 클릭

                                mPadY_Location = 1;
                                // Keeps the id of the finger on the button so that only its
                                // POINTER_UP resets the hold.
                                mPointerId = event.getPointerId(i);

                            } else if (event.getX(i) >= mMoveDownButton.getLeft()
                                    && event.getX(i) <= mMoveDownButton.getRight()
                                    && event.getY(i) >= mMoveDownButton.getTop()
                                    && event.getY(i) <= mMoveDownButton.getBottom()) {
                                // 아래 버튼 클릭

                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);

                            } else {
                                // 패드 조작
                                if(mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // A pad finger clears the hold only when it is the sole pointer,
                                // so a second finger resting on a button keeps working.
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // The last finger leaving always clears the hold, whatever its id.
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // The pointer index sits in the action bits, so it is masked and shifted
                        // out to find which finger was lifted.
                        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        int pointerId = event.getPointerId(pointerIndex);

                        // Only the finger that pressed an arrow button releases it; lifting the
                        // pad finger keeps the up or down hold.
                        if (mPointerId == pointerId) {
                            mPadY_Location = 0;
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                        for (int i = 0; i < pointerCount; i++) {

                            if (event.getX(i) >= mMoveUpButton.getLeft()
                                    && event.getX(i) <= mMoveUpButton.getRight()
                                    && event.getY(i) >= mMoveUpButton.getTop()
                                    && event.getY(i) <= mMoveUpButton.getBottom()) {
                                // 위 버튼 클릭

                                mPadY_Location = 1;
                                // A finger sliding onto a button takes over the hold, and a later
                                // index in the loop overwrites an earlier one.
                                mPointerId = event.getPointerId(i);

                            } else if (event.getX(i) >= mMoveDownButton.getLeft()
                                    && event.getX(i) <= mMoveDownButton.getRight()
                                    && event.getY(i) >= mMoveDownButton.getTop()
                                    && event.getY(i) <= mMoveDownButton.getBottom()) {
                                // 아래 버튼 클릭

                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);

                            } else {
                                // 패드 조작
                                if(mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // When one finger slides off a button onto the pad, the hold is
                                // released.
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;
                }
            }
            // Always returning true keeps MOVE and UP events coming for this gesture.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated runs again each time the surface is recreated, so this flag sets up
            // the objects only once instead of resetting them.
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
