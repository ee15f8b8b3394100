package com.alvovik.brickbreakmaster;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Activity for hard stage 2-3; the touch handler sets mPadY_Location to 0 (no vertical move), 1
 * (up button held) or 2 (down button held).
 */
public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip,RewardedVideoAdListener {

    private int mScreenWidth, mScreenHeight, mPointerId;
    private float mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom;
    private int mPadY_Location;

    private Pad mPad;

    private ImageView mMoveUpButton, mMoveDownButton;

    private boolean mFirstRunSwitch = true;
    private boolean mSkill2_Switch;

    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {

        public GameView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is on, every touch is consumed and ignored, so the pad cannot
            // move.
            if (mSkill2_Switch) {
                return true;
            }

            // 아이템을 먹어서 패드의 길이가 늘어났을때
            if (mItemState.getItemState_LengthUp()) {

                // 패드 조작이 터치 로케이션 1대1이므로 왼쪽 위, 오른쪽 아래의 좌표를 한번만 가져옴
                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                        event.getX() + (mPadHalfWidth * 3), 12f);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                return true;
            }

            // 길이 아이템이 안켜진 상태 일때
            // 조이스틱이나 패드를 건드리는 터치 로케이션은 많아도 두개
            int number;
            // At most two fingers are read, one for a button and one for the pad; any extra
            // pointers are ignored.
            if (event.getPointerCount() > 2) {
                number = 2;
            } else {
                number = event.getPointerCount();
            }

            // ACTION 번호 줄이기 위한 마스크 필수
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 터치 시작 -> 위 아래 판단 + 딱 한개 터치일경우 손가락 하나로 바에 조작을 위해서
                case MotionEvent.ACTION_DOWN:
                    if ((event.getX() >= mMoveUpButton.getLeft()) && (event.getX() <= mMoveUpButton.getRight())
                            && (event.getY() >= mMoveUpButton.getTop()) && (event.getY() <= mMoveUpButton.getBottom())) {
                        mPadY_Location = 1;
                    } else if (((event.getX() >= mMoveDownButton.getLeft()) && (event.getX() <= mMoveDownButton.getRight())
                            && (event.getY() >= mMoveDownButton.getTop()) && (event.getY() <= mMoveDownButton.getBottom()))) {
                        mPadY_Location = 2;
                    }else{
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                                    event.getX() + (mPadHalfWidth * 3), 12f);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                    event.getX() + mPadHalfWidth, 4f);
                            mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);

                        }
                        mPadY_Location = 0;
                    }

                    break;

                // 두 개 터치 인식
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < number; i++) {
                        if ((event.getX(i) >= mMoveUpButton.getLeft()) && (event.getX(i) <= mMoveUpButton.getRight())
                                && (event.getY(i)>= mMoveUpButton.getTop()) && (event.getY(i) <= mMoveUpButton.getBottom())) {
                            mPadY_Location = 1;
                            mPointerId = event.getPointerId(i);
                        } else if (((event.getX(i) >= mMoveDownButton.getLeft()) && (event.getX(i) <= mMoveDownButton.getRight())
                                && (event.getY(i) >= mMoveDownButton.getTop()) && (event.getY(i) <= mMoveDownButton.getBottom()))) {
                            mPadY_Location = 2;
                            mPointerId = event.getPointerId(i);
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3),
                                        event.getX(i) + (mPadHalfWidth * 3), 12f);
                                mPad.setTopBottom(event.getY(i) - mPadHalfHeight,
                                        event.getY(i) + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX(i) - mPadHalfWidth,
                                        event.getX(i) + mPadHalfWidth, 4f);
                                mPad.setTopBottom( mPadBasicTop, mPadBasicBottom);
                            }
                            // With two fingers, the other may still be holding a button, so the
                            // direction is only cleared when a single finger is on the pad.
                            if (number == 1) {
                                mPadY_Location = 0;
                            }

                        }

                    }

                    break;
                // The last finger lifted, so vertical movement stops.
                case MotionEvent.ACTION_UP:
                    mPadY_Location = 0;

                    break;

                case MotionEvent.ACTION_POINTER_UP:

                    // This is a pointer index, not an id, e.g. index 1 going up gives (0x0106 &
                    // 0xff00) >> 8 = 1.
                    int removePointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                    // Only the finger that pressed a button may clear the direction; lifting the
                    // pad finger leaves it held.
                    if (mPointerId == event.getPointerId(removePointerId)) {
                        mPadY_Location = 0;
                    }
                    break;

            }

            return true;
        }



        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface, so a recreated surface keeps the
            // current game state.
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
