package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mFirstRunSwitch = true;             // 처음으로 화면이 실행되었는지에 대한 처리

    private int mScreenWidth, mScreenHeight;            // 전체 Resolution struct

    private Pad mPad;
    private boolean mSkill2_Switch;
    private float mPadHalfWidth, mPadHalfHeight;

    private ItemState mItemState = new ItemState();

    private ImageView mMoveUpButton, mMoveDownButton;
    private float mPadBasicTop, mPadBasicBottom;
    private boolean mNormalBoss2_ClearSwitch;
    private int mPadY_Location;
    private int mPointerId;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is set, touches leave the pad alone.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    // The lengthened pad spans three half-widths on each side and follows the
                    // finger on both axes; with a half-width of 20 and x = 100 it spans 40 to 160.
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0f);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            // The normal pad follows the finger only across; it stays at its basic
                            // height.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, (float) 4.0);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        int size = event.getPointerCount();
                        // At most two fingers are read; a third is ignored.
                        if (size > 2) size = 2;
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_OUTSIDE:
                                break;
                            case MotionEvent.ACTION_DOWN:
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && (event.getY() >= mMoveUpButton.getTop()) && event.getY() <= mMoveUpButton.getBottom()) {
                                    // mPadY_Location is 0 for no vertical move, 1 for the up
                                    // button and 2 for the down button.
                                    mPadY_Location = 1;
                                } else if ((event.getX() >= mMoveDownButton.getLeft()) && event.getX() <= mMoveDownButton.getRight() && (event.getY() >= mMoveDownButton.getTop()) && event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0f);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;
                                break;

                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // Each finger is checked in turn, so a later finger overwrites the
                                // direction and pointer id set by an earlier one.
                                for (int i = 0; i < size; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && (event.getY(i) >= mMoveUpButton.getTop()) && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if ((event.getX(i) >= mMoveDownButton.getLeft()) && event.getX(i) <= mMoveDownButton.getRight() && (event.getY(i) >= mMoveDownButton.getTop()) && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0f);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0f);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // With two fingers down, the other one may still hold a
                                        // button, so the direction resets to 0 only when this is
                                        // the only finger.
                                        if (size == 1) mPadY_Location = 0;
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // The action packs the index of the lifted finger into its upper
                                // bits, so it is masked out and shifted down before looking up
                                // that finger's id.
                                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                // Releasing a finger clears the direction only if it is the finger
                                // last seen on a move button, so lifting the other finger keeps
                                // the pad moving.
                                if (mPointerId == event.getPointerId(pointerIndex)) mPadY_Location = 0;
                                break;
                        }
                    }
                }
            }
            // Returning true consumes the touch, so the later move and up events keep arriving.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The surface can be created again later; the switch makes readyObject run only on the
            // first creation.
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
