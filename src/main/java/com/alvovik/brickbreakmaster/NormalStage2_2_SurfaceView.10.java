package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_2_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private boolean mFirstRunSwitch = true;

    private ItemState mItemState = new ItemState();

    private int mScreenWidth, mScreenHeight;
    private boolean mNormalBoss2_ClearSwitch;

    private boolean mSkill2_Switch;

    // 패드 이동 버튼 터치&드래그 관련 변수들
    private int mPointerId;

    // 패드 변수
    private Pad mPad;
    private float mPadBasicTop, mPadBasicBottom, mPadHalfHeight, mPadHalfWidth;
    private ImageView mMoveUpButton, mMoveDownButton;
    private int mPadY_Location; // 0 = 패드의 가운데 있을 때, 1 = 위로 갔을 때, 2 = 아래로 갔을 때



    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // surfaceCreated fires again whenever the surface is recreated, so the switch keeps
            // readyObject to its first call.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 패드 좌우 이동 스킬 2 사용 중일 때는 터치로 패드를 움직일 수 없게
            if (mSkill2_Switch) {
                // Nothing
            } else if (mItemState.getItemState_LengthUp()) { // 패드 길이 아이템 먹었을 때는 직접 터치로 패드 움직이게
                // With LengthUp the pad is three times wider and follows the finger on both axes.
                // For example, with mPadHalfWidth 50 and x 400 it spans 250..550, against 350..450
                // normally.
                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
            } else { // 그 평상시와 포인터 이동 버튼으로 이동하는 동안
                // The up and down buttons are only checked once mNormalBoss2_ClearSwitch is set.
                // Before that, touch only slides the pad sideways.
                if (!mNormalBoss2_ClearSwitch) {
                    if (mItemState.getItemState_LengthUp()) { // 패드 길이 아이템 먹었을 때는 직접 터치로 패드 움직이게
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    int pointerNum = event.getPointerCount();

                    // 최대 2개까지만 인식
                    if (pointerNum > 2) pointerNum = 2;

                    // Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for
                    // any finger, not only the first.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // Touch coordinates are tested against the button's layout bounds, so
                            // the button and this view must share the same origin.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) { // 올라가는 버튼을 누를 경우
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) { // 내려가는 버튼을 누를 경우
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) { // 패드 길이 아이템 먹었을 때는 직접 터치로 패드 움직이게
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // At most two pointers are scanned. When both are on buttons, the
                            // later index decides the direction and the pointer id that is
                            // tracked.
                            for (int i = 0; i < pointerNum; i++) {

                                // 올라가는 버튼을 누를 경우
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) { // 내려가는 버튼을 누를 경우
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) { // 패드 길이 아이템 먹었을 때는 직접 터치로 패드 움직이게
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers, the dragging finger must not reset the
                                    // location, or it would cancel the hold on the button under
                                    // the other finger.
                                    if (pointerNum == 1) mPadY_Location = 0;
                                }
                            }

                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // The lifted pointer's index is packed into the action bits. Comparing
                            // by pointer id matters because indices shift as fingers come and go,
                            // so only lifting the finger that held a move button stops the
                            // vertical motion.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            // 이동 버튼을 누르던 포인터가 떨어지면 패드 상하 이동 멈춤
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_UP:
                            // The last finger has lifted, so the pad stops moving vertically.
                            mPadY_Location = 0;

                            break;

                    }
                }
            }

            // Every event is consumed so that MOVE and UP events for the same gesture keep
            // arriving.
            return true;
        }
    }
    

}
