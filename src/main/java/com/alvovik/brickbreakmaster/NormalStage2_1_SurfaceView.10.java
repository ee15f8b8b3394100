package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // 0: no vertical move, 1: moving up, 2: moving down
    private int mPadY_Location;
    private boolean mSkill2_Switch;
    private boolean mNormalBoss2_ClearSwitch;

    // 画面サイズの変数
    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mFirstRunSwitch = true;

    private ItemState mItemState = new ItemState();
    private Pad mPad;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    // ボタン用
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private int mPointerId;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        @Override
        public boolean onTouch(View view, MotionEvent e) {
            // While mSkill2_Switch is set, touches are still consumed but never move the pad.
            if(!mSkill2_Switch) {
                // With LengthUp the pad is three times as wide and follows the finger on both
                // axes. Example: half width 50 and x 300 give 150 to 450, against 250 to 350
                // normally.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(e.getX() - mPadHalfWidth * 3, e.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                } else if (!mNormalBoss2_ClearSwitch) {
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(e.getX() - mPadHalfWidth * 3, e.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                    } else {
                        // Without LengthUp only x follows the finger; y stays pinned at the basic
                        // row.
                        mPad.setLeftRight(e.getX() - mPadHalfWidth, e.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // Only the first two pointers are examined; any further fingers are ignored.
                    int count = e.getPointerCount();
                    if(count > 2) count = 2;
                    // Masking drops the pointer index bits so POINTER_DOWN and POINTER_UP match
                    // their cases.
                    switch (e.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // Hit tests include the button edges; ACTION_DOWN only sees the first
                            // pointer.
                            if(e.getX() >= mMoveUpButton.getLeft() && e.getX() <= mMoveUpButton.getRight() && e.getY() >= mMoveUpButton.getTop() && e.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if(e.getX() >= mMoveDownButton.getLeft() && e.getX() <= mMoveDownButton.getRight() && e.getY() >= mMoveDownButton.getTop() && e.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(e.getX() - mPadHalfWidth * 3, e.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(e.getX() - mPadHalfWidth, e.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // A fresh touch outside both buttons cancels any vertical
                                // movement.
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < count; i++) {
                                if (e.getX(i) >= mMoveUpButton.getLeft() && e.getX(i) <= mMoveUpButton.getRight() && e.getY(i) >= mMoveUpButton.getTop() && e.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    // Remember which pointer holds the button so that only its
                                    // lift stops the movement.
                                    mPointerId = e.getPointerId(i);
                                } else if (e.getX(i) >= mMoveDownButton.getLeft() && e.getX(i) <= mMoveDownButton.getRight() && e.getY(i) >= mMoveDownButton.getTop() && e.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = e.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(e.getX(i) - mPadHalfWidth * 3, e.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(e.getY(i) - mPadHalfHeight, e.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(e.getX(i) - mPadHalfWidth, e.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers down, the finger steering the pad must not
                                    // cancel the other finger's button press.
                                    if(count == 1) mPadY_Location = 0;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Extract the index of the pointer that was lifted.
                            int ptrIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if(mPointerId == e.getPointerId(ptrIndex)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Returning true keeps later events of the same gesture coming to this listener.
            return true;
        }


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only once, so a recreated surface does not reset the stage.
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
    }
}
