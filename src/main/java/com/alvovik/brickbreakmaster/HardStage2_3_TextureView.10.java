package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage2_3_TextureView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    /**
     * A TextureView that draws the stage and turns touches into pad position and vertical move
     * direction.
     */
    class GameView extends TextureView
            implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        GameView(Context context) {
            super(context);
        }

        // Moves the pad with the finger, or sets the vertical move direction when a move button is touched.
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            // While mSkill2_Switch is set, touches are ignored, but they are still consumed by the
            // return at the end.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp() == true) {
                    // With LengthUp active, the pad is three times as wide, gets three times the
                    // 4.0f value, and follows the finger on both axes. This return skips the
                    // move-button handling entirely.
                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 3 * 4.0f);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                    return true;
                }

                int mPointerCount = motionEvent.getPointerCount();
                // At most two pointers are examined, so a third finger is ignored.
                if (mPointerCount > 2)
                    mPointerCount = 2;
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom())
                            mPadY_Location = 1;
                        else if (motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom())
                            mPadY_Location = 2;
                        else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(motionEvent.getX(0) - mPadHalfWidth * 3, motionEvent.getX(0) + mPadHalfWidth * 3, 3 * 4.0f);
                                mPad.setTopBottom(motionEvent.getY(0) - mPadHalfHeight, motionEvent.getY(0) + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(motionEvent.getX(0) - mPadHalfWidth, motionEvent.getX(0) + mPadHalfWidth, 4.0f);
                                // A normal-length pad moves only horizontally and returns to its
                                // basic top and bottom.
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            // mPadY_Location is 0 for no vertical movement, 1 for the up button
                            // and 2 for the down button.
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        for (int i = 0; i < mPointerCount; i++) {
                            if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            } else if (motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth * 3, motionEvent.getX(i) + mPadHalfWidth * 3, 3 * 4.0f);
                                    mPad.setTopBottom(motionEvent.getY(i) - mPadHalfHeight, motionEvent.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth, motionEvent.getX(i) + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // Only a single-finger touch clears the vertical direction. With
                                // two fingers, one can steer the pad while the other keeps holding
                                // a move button.
                                if (mPointerCount == 1)
                                    mPadY_Location = 0;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // The lifted pointer's index is packed into the action bits. Vertical
                        // movement stops only if the lifted finger is the one last recorded on a
                        // move button, so lifting the finger that steers the pad leaves a held
                        // button working.
                        final int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == motionEvent.getPointerId(pointerIndex))
                            mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // If both fingers are on buttons, the later pointer index decides the
                        // direction and the recorded pointer id.
                        for (int i = 0; i < mPointerCount; i++) {
                            if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            } else if (motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth * 3, motionEvent.getX(i) + mPadHalfWidth * 3, 3 * 4.0f);
                                    mPad.setTopBottom(motionEvent.getY(i) - mPadHalfHeight, motionEvent.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth, motionEvent.getX(i) + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if (mPointerCount == 1)
                                    mPadY_Location = 0;
                            }
                        }
                }
            }

            // Returning true for every event keeps the following MOVE and UP events coming to this
            // listener.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            readyObject(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // A size change rebuilds the objects for the new dimensions, just as the first
            // availability does.
            mScreenWidth = width;
            mScreenHeight = height;
            readyObject(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true tells the TextureView it may release the SurfaceTexture itself.
            synchronized (this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    private ItemState mItemState = new ItemState();
    private int mPadY_Location, mPointerId, mScreenWidth, mScreenHeight;
    private ImageView mMoveUpButton, mMoveDownButton;
    private Pad mPad;
    private boolean mSkill2_Switch;
    private float mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom;
}
