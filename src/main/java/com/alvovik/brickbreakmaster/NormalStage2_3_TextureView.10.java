package com.alvovik.brickbreakmaster;

import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Activity for this stage; its GameView steers the pad by touch and, once mNormalBoss2_ClearSwitch
 * is set, adds on-screen up/down buttons that drive mPadY_Location.
 */
public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;

    private float mPadBasicBottom;
    private float mPadBasicTop;
    // 0: basic state, 1: pad moves up, 2: pad moves down
    private int mPadY_Location;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    /**
     * Id of the pointer that last landed on a move button, so lifting that finger, and only that
     * one, stops vertical movement.
     */
    private int mPointerId;

    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mSkill2_Switch;
    private boolean mNormalBoss2_ClearSwitch;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private ItemState mItemState = new ItemState();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Any size change rebuilds the objects from the new width and height, so layout always
            // matches the current surface.
            mScreenWidth = width;
            mScreenHeight = height;
            readyObject(width, height);
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture once this callback
            // ends.
            synchronized (this) {
                return true;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is set, touches leave the pad alone, but they are still
            // consumed below.
            if(!mSkill2_Switch) {

                if (mItemState.getItemState_LengthUp()) {
                    // With the length-up item the pad spans three half-widths on each side of the
                    // finger, and it follows the finger vertically too. For example, with
                    // mPadHalfWidth 40 it spans 240 px instead of 80. A normal pad keeps its basic
                    // top and bottom.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else if (!mNormalBoss2_ClearSwitch) {
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // At most the first two pointers are examined; any further fingers are
                    // ignored.
                    int PointerCount = event.getPointerCount();
                    int Limit = 2;
                    if (PointerCount > Limit) {
                        PointerCount = Limit;
                    }
                    //멀티터치시-------------------------------
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        //첫번째손가락 터치 시작
                        case MotionEvent.ACTION_DOWN:
                            // Bounds are inclusive. A press on a button only sets the direction;
                            // the break leaves the switch without moving the pad.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                break;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                break;
                            }
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            // A first touch away from both buttons cancels any vertical movement.
                            mPadY_Location = 0;
                            break;

                        //추가 포인터의 터치 시작
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Pointers are checked in index order, so when two fingers disagree
                            // the later index decides the direction and mPointerId.
                            for (int i = 0; i < PointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // The count here is at least two, so a finger off the buttons
                                    // never cancels the movement held by the other finger.
                                    if (PointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }

                            }
                            break;


                        //포인터가 화면에서 움직이일 때
                        case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < PointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // Only a lone finger dragged off the buttons resets the pad to
                                    // its basic state.
                                    if (PointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        //포인터가 화면에서 떨어지는 순간
                        case MotionEvent.ACTION_POINTER_UP:
                            // The action word carries the index of the pointer that went up; it is
                            // mapped to its id to compare with mPointerId.
                            int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            int id = event.getPointerId(index);
                            if (mPointerId == id) {
                                mPadY_Location = 0;
                            }
                            break;

                        //마지막 포인터가 화면에서 떨어지는 순간
                        case MotionEvent.ACTION_UP:
                            // The last finger leaving always stops vertical movement, whatever
                            // mPointerId holds.
                            mPadY_Location = 0;
                            break;
                    }

                    //멀티터치시---------------------------------
                }
            }

            // Always consuming the event keeps the rest of the gesture coming to this listener.
            return true;



        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;

            readyObject(width, height);
        }


    }


}
