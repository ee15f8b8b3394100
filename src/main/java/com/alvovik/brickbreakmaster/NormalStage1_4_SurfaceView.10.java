package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage1_4_SurfaceView extends  AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private ItemState mItemState = new ItemState();

    private int mScreenWidth, mScreenHeight;

    private int mPadY_Location;

    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;

    private Pad mPad;

    private boolean mNormalBoss2_ClearSwitch;

    private int mPointerId;

    private boolean mSkill2_Switch;


    private boolean mFirstRunSwitch = true;
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView() {
            super(NormalStage1_4_SurfaceView.this);
            getHolder().addCallback(this);
            setOnTouchListener(this);
        }



        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // While mSkill2_Switch is on, touches never move the pad.
            if(!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {

                    // With LengthUp, the pad is three half-widths on each side of the finger and
                    // also follows it vertically. For example, half-width 50 at x 300 gives 150 to
                    // 450.
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                } else if (!mNormalBoss2_ClearSwitch) {

                    if (mItemState.getItemState_LengthUp()) {

                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                    } else {
                        // The normal pad follows only x and stays at its basic height.
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }


                } else {


                    int pointerCount = event.getPointerCount();
                    // Only the first two fingers are examined; any extra pointers are ignored.
                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }

                    int PointerId;

                    // Masking drops the pointer index, so POINTER_DOWN and POINTER_UP match for
                    // any finger.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN://첫번째 손가락 터치(드래그 일때는 실행 X)


                            // Button bounds are inclusive on every edge. 1 means the up button is
                            // held, 2 the down button, and 0 neither.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {

                                mPadY_Location = 1;

                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {

                                mPadY_Location = 2;

                            } else {

                                if (mItemState.getItemState_LengthUp()) {

                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                                } else {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth), event.getX() + (mPadHalfWidth), 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_UP: //첫번째 손가락 땔때.(드래그 일때는 실행 X)
                            mPadY_Location = 0;


                            break;

                        case MotionEvent.ACTION_POINTER_DOWN: //첫번째 이외의 손가락 터치
                        // A second finger going down is handled like a move: each tracked finger
                        // is checked again.
                        case MotionEvent.ACTION_MOVE:

                            for (int i = 0; i < pointerCount; i++) {

                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {

                                    mPadY_Location = 1;
                                    // Remember which finger holds the button so that only that
                                    // finger's lift clears it.
                                    mPointerId = event.getPointerId(i);

                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {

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
                                    // With one finger outside both buttons, no button can still be
                                    // held.
                                    if (pointerCount == 1) { //버튼이 눌려있는 상태에서 손가락이 터치된 버튼에서 손을 떼고,

                                        mPadY_Location = 0;
                                    }

                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // The lifted finger's index sits in the upper byte of the action. For
                            // example, action 0x0106 gives index 1 and ACTION_POINTER_UP.
                            int pointerIndex = ((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                            PointerId = event.getPointerId(pointerIndex);

                            // Only lifting the finger recorded as holding an up or down button
                            // stops vertical movement. Lifting any other finger leaves
                            // mPadY_Location as it is.
                            if (mPointerId == PointerId) {

                                mPadY_Location = 0;
                            }
                            break;


                    }
                }
            }
            // Every event is consumed, even while mSkill2_Switch ignores input, so that later MOVE
            // and UP events keep arriving.
            return true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            // surfaceCreated can run again when the surface is recreated, so objects are prepared
            // only on the first run and are not reset.
            if(mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);

                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

}
