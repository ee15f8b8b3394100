package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage2_4_TextureView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth, mScreenHeight;
    private int mPadY_Location;
    private int mPointerId;

    private Pad mPad;
    private ImageView mMoveUpButton, mMoveDownButton;    // 상, 하

    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;

    private boolean mSkill2_Switch;
    private ItemState mItemState = new ItemState();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip
    {
        public GameView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is set, every touch is ignored, yet the method still returns
            // true, so the event is consumed and not passed on.
            if(mSkill2_Switch == false) {
                // With the length-up item the pad follows the first pointer on both axes, and the
                // up and down buttons are never hit-tested.
                if (mItemState.getItemState_LengthUp()) {
                    // The length-up pad spans three half widths on each side of the finger; with a
                    // half width of 50 it is 300 wide instead of 100, and the third argument
                    // triples as well, from 4 to 12.
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3f), event.getX() + (mPadHalfWidth * 3f), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                int size = event.getPointerCount();

                // Only the first two pointers are examined; any further fingers are ignored.
                if (size > 2) size = 2;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // The hit test compares touch coordinates with the button's layout bounds,
                        // with the edges included.
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())
                        {
                            // mPadY_Location is 1 while the up button is held, 2 for the down
                            // button and 0 otherwise.
                            mPadY_Location = 1;
                        }
                        else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                        {
                            mPadY_Location = 2;
                        }
                        else if (mItemState.getItemState_LengthUp()== false)
                        {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                            // Without length-up, the pad is put back on its base row and moves
                            // only horizontally.
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            mPadY_Location = 0;
                        }
                        else
                        {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3f), event.getX() + (mPadHalfWidth * 3f), 12.0F);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        for (int i = 0; i < size; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                    && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())
                            {
                                mPadY_Location = 1;
                                // The pointer id is kept so that lifting only this finger releases
                                // the button.
                                mPointerId = event.getPointerId(i);
                            }
                            else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                    && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())
                            {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            }
                            else
                            {
                                if (mItemState.getItemState_LengthUp()== false)
                                {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                else
                                {
                                    mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3f), event.getX(i) + (mPadHalfWidth * 3f), 12.0F);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }

                                // With one pointer off the buttons, the button state is cleared.
                                // With two pointers it is kept, so one finger can hold a button
                                // while the other steers the pad.
                                if (size == 1) mPadY_Location = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // This extracts the index of the lifted pointer; for example, action
                        // 0x0106 gives index 1.
                        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        // Lifting a finger that is not on a button leaves the button state as it
                        // is.
                        if (mPointerId == event.getPointerId(index))
                            mPadY_Location = 0;

                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Later pointers overwrite what earlier ones set within the same event.
                        for (int i = 0; i < size; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                    && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())
                            {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            }
                            else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                    && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())
                            {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            }
                            else
                            {
                                if (mItemState.getItemState_LengthUp()== false)
                                {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                else
                                {
                                    mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3f), event.getX(i) + (mPadHalfWidth * 3f), 12.0F);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }

                                if (size == 1) mPadY_Location = 0;
                            }
                        }
                        break;
                }
            }

            return true;
        }

        @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            // Objects are rebuilt for the new size each time the surface appears or is resized.
            readyObject(width, height);
        }

        @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            readyObject(width, height);
        }
        @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the view's lock waits until any thread holding it lets it go, before the
            // surface is released.
            synchronized (this) {
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }
        @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
