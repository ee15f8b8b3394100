package com.alvovik.brickbreakmaster;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HellStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    // 뷰 크기 및 위치
    private int mScreenWidth;
    private int mScreenHeight;

    // 패드용
    private float mPadHalfWidth;
    // 패드용 변수
    private float mPadHalfHeight; // 패드 높이의 절반
    private float mPadBasicTop; // 패드 위치의 y좌표 최상
    private float mPadBasicBottom; // 패드 위치의 y좌표 최하

    // 패드Y 이동용
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private int mPadY_Location;

    private ItemState mItemState = new ItemState();
    private boolean mSkill2_Switch;

    // 패드
    private Pad mPad;

    // 멀티터치
    private int mPointerId;

    class GameView extends TextureView implements  View.OnTouchListener, TextureView.SurfaceTextureListener, methodZip{


        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!mSkill2_Switch) {
                // While the lengthened-pad item is active, every touch event of any kind moves the
                // pad to the finger, including lift, and the up and down buttons are not checked.
                // The pad then spans three half-widths on each side, so with a half-width of 50
                // and a touch at x = 400 it covers 250 to 550.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX()
                            - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),12);
                    mPad.setTopBottom(event.getY()
                            - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {

                    // At most two pointers are read, and a third finger is ignored.
                    final int POINT_COUNT = event.getPointerCount() > 2 ? 2 : event
                            .getPointerCount();
                    // Masking removes the pointer index, so ACTION_POINTER_DOWN and
                    // ACTION_POINTER_UP match whichever finger caused them.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:

                            // Touch coordinates are compared with the button's layout bounds, so
                            // both must share one coordinate space.
                            if (event.getX() >= mMoveUpButton.getLeft()
                                    && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop()
                                    && event.getY() <= mMoveUpButton.getBottom()) {

                                // The direction is 1 on the up button, 2 on the down button and 0
                                // otherwise.
                                mPadY_Location = 1;

                            } else if (event.getX() >= mMoveDownButton
                                    .getLeft()
                                    && event.getX() <= mMoveDownButton
                                    .getRight()
                                    && event.getY() >= mMoveDownButton.getTop()
                                    && event.getY() <= mMoveDownButton
                                    .getBottom()) {

                                mPadY_Location = 2;

                            } else {

                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX()
                                            - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),12);
                                    mPad.setTopBottom(event.getY()
                                            - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX()
                                            - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                                    // The normal pad stays at its basic height band and ignores
                                    // the finger's y.
                                    mPad.setTopBottom(mPadBasicTop,
                                            mPadBasicBottom);

                                }
                                mPadY_Location = 0;

                            }

                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // 포인터가 떨어진 경우
                            final int POINT_INDEX = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            final int POINT_ID = event.getPointerId(POINT_INDEX);

                            // The direction is cleared only when the lifted finger is the one that
                            // last pressed a button, so a second finger leaving elsewhere keeps
                            // the pad moving.
                            if (mPointerId == POINT_ID) {
                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // When both pointers touch a button, the second one processed wins
                            // mPadY_Location and mPointerId.
                            for (int i = 0; i < POINT_COUNT; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft()
                                        && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop()
                                        && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton

                                        .getLeft()
                                        && event.getX(i) <= mMoveDownButton
                                        .getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop()
                                        && event.getY(i) <= mMoveDownButton
                                        .getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {

                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i)
                                                - (mPadHalfWidth * 3), event.getX(i)
                                                + (mPadHalfWidth * 3),12);
                                        mPad.setTopBottom(event.getY(i)
                                                - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i)
                                                - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                                    }
                                    // With two fingers down, the other finger may still be holding
                                    // a button, so the direction is reset only for a single
                                    // finger.
                                    if (POINT_COUNT == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            // Every event is consumed, which keeps move and up events coming after a down.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        // SurfaceTextureListener
        // - 텍스쳐가 사용 가능해졌을 때 호출
        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surface,
                                              int width, int height) {
            // 뷰 가로
            mScreenWidth = width;
            // 뷰 세로
            mScreenHeight = height;

            readyObject(width, height);

        } // onSurfaceTextureAvailable()

        // onSurfaceTextureSizeChanged
        // - 텍스쳐 사이즈가 변경 되었을때 호출
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            // Runs the same setup as onSurfaceTextureAvailable, using the new size.
            readyObject(width ,height);

        } // onSurfaceTextureSizeChanged()

        // onSurfaceTextureDestroyed
        // - 텍스쳐가 파괴될 때 호출
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

                synchronized (this) {

                    // Returning true lets TextureView release the SurfaceTexture. The lock first
                    // waits for any block holding this view's monitor.
                    return true;

                } // synchronized

        } // onSurfaceTextureDestroyed()

    }
}
