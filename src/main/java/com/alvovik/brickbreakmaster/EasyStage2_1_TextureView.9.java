package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * 멀티터치로 패드를 위아래로 움직이기 위한 버튼과 상태
     */

    private int mPadY_Location;
    private ImageView mMoveUpButton, mMoveDownButton;
    /**
     * Id of the finger that last pressed the up or down button.
     */
    private int mPointerId;

    /**
     * class Pad
     * 터치에 따라 패드의 위치와 크기를 정하기 위한 좌표
     */
    private float mPadBasicBottom;
    private float mPadBasicTop;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    /**
     * 화면의 너비와 높이
     */
    private int mScreenWidth;
    private int mScreenHeight;

    //패드를 그리기위한 개체
    private Pad mPad;

    //아이템을 먹었는지 안 먹었는지 그 여부를 알아내는 변수들이 들어있는 개체
    private ItemState mItemState = new ItemState();

    private boolean mNormalBoss2_ClearSwitch;

    private boolean mSkill2_Switch;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            // While mSkill2_Switch is on, touches are ignored but still consumed.
            if (!mSkill2_Switch) {
                //아이템을 획득하여 길이가 길어졌을 경우
                if (mItemState.getItemState_LengthUp()) {
                    // Half-width is tripled on each side; with a half-width of 50 and a touch at x
                    // = 400, the pad spans 250 to 550 instead of 350 to 450.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }
                //mNormalBoss2_ClearSwitch가 켜져 있으면 위/아래 버튼과 함께 멀티터치로 처리
                if (mNormalBoss2_ClearSwitch) {
                    //멀티터치
                    final int pointerCount = Math.min(2, event.getPointerCount());
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:

                            if (event.getX() >= mMoveUpButton.getLeft()
                                    && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop()
                                    && event.getY() <= mMoveUpButton.getBottom()) {
                                // A press on the up button sets 1, the down button sets 2, and 0
                                // means no vertical movement.
                                mPadY_Location = 1;

                            } else if (event.getX() >= mMoveDownButton.getLeft()
                                    && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop()
                                    && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;

                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    // The normal pad moves only sideways, and its Y stays at the
                                    // basic top and bottom.
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                                }
                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // The lifted finger's index is packed into the action bits, so it is
                            // masked and shifted out before its id can be read.
                            final int pointer_up_Index =
                                    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            // Vertical movement stops only when the lifted finger is the one that
                            // last pressed a button, so lifting the pad finger keeps the button
                            // held.
                            if (mPointerId == event.getPointerId(pointer_up_Index)) {
                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:

                            // Each finger is checked in order; when both are off the buttons, the
                            // later one sets the pad's final position.
                            for (int i = 0; i < pointerCount; ++i) {

                                if (event.getX(i) >= mMoveUpButton.getLeft()
                                        && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop()
                                        && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);

                                } else if (event.getX(i) >= mMoveDownButton.getLeft()
                                        && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop()
                                        && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);

                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers down, the other finger may still be holding
                                    // a button, so vertical movement is cleared only for a single
                                    // finger.
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                    }

                } else {
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }

            // Returning true for every event keeps later MOVE and UP events coming to this
            // listener.
            return true;
        }


        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            // The size is stored before readyObject so objects are laid out for the current
            // surface.
            readyObject(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            mScreenWidth = width;
            mScreenHeight = height;
            readyObject(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (this) {

            }

            // Returning true tells the framework the SurfaceTexture may be released once this
            // returns.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
