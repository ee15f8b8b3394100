package com.alvovik.brickbreakmaster;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    // 스테이지 화면 사이즈
    private int mScreenWidth, mScreenHeight;

    // 패드
    private Pad mPad;

    // 패드 y좌표 위치 관련
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    // 어떤 손가락이 위이동 버튼 또는 아래이동 버튼을 눌렀는지 찾을 때 사용합니다.
    private int mPointerId;

    // 패드 크기 및 기본 위치
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;

    // 패드 y값 조작과 관련한 변수
    // 0이면 패드 y값 조작을 하지 않음, 1이면 위로 이동, 2면 아래로 이동합니다.
    private int mPadY_Location;

    // 켜져 있으면 터치로 패드를 조작하지 않습니다.
    private boolean mSkill2_Switch;

    // 아이템 상태 관리
    private ItemState mItemState = new ItemState();

    /**
     * Touch and surface listener for the stage; it reads and writes the activity's fields through
     * getOuter().
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        // 바깥 액티비티를 반환합니다.
        final NormalStage3_4_TextureView getOuter() {
            return NormalStage3_4_TextureView.this;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Size is stored before readyObject so objects are built against the current surface.
            mScreenWidth = width;
            mScreenHeight = height;

            // 준비하기
            readyObject(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // A resize rebuilds the objects with the new size, just as on first availability.
            mScreenWidth = width;
            mScreenHeight = height;

            // 준비하기
            readyObject(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (this) {

            }
            // Returning true lets the view release the SurfaceTexture itself after this call.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        //패드 이동 관련 메소드
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While skill 2 is on, touches are still consumed but do not move the pad.
            if(!mSkill2_Switch) {
                // lengthUp아이템 획득상태인 경우
                if (getOuter().mItemState.getItemState_LengthUp()) {
                    // With lengthUp the pad follows the finger on both axes and spans six
                    // half-widths, ignoring the buttons; halfWidth 50 at x 300 gives 150 to 450.
                    getOuter().mPad.setLeftRight(event.getX() - (getOuter().mPadHalfWidth * 3)
                            , event.getX() + (getOuter().mPadHalfWidth * 3), 12);
                    getOuter().mPad.setTopBottom(event.getY() - getOuter().mPadHalfHeight,
                            event.getY() + getOuter().mPadHalfHeight);
                }
                // 그 외의 경우 이동 버튼 또는 터치 위치로 조작
                else {
                    // Only the first two pointers are examined; a third finger has no effect.
                    int pointerNumber = event.getPointerCount();
                    int max_touch_number = 2;
                    if (pointerNumber > max_touch_number) {
                        pointerNumber = max_touch_number;
                    }

                    // Masking strips the pointer index bits, so the secondary press and release
                    // cases match whichever finger caused them.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // Button bounds are in their parent's coordinates while the event is
                            // in this view's, so the test holds only while both share an origin.
                            if ((event.getX() >= getOuter().mMoveUpButton.getLeft()
                                    && event.getX() <= getOuter().mMoveUpButton.getRight())
                                    && (event.getY() >= getOuter().mMoveUpButton.getTop()
                                    &&
                                    event.getY() <= getOuter().mMoveUpButton.getBottom())) {
                                getOuter().mPadY_Location = 1;
                            } else if ((event.getX() >= getOuter().mMoveDownButton.getLeft()
                                    && event.getX() <= getOuter().mMoveDownButton.getRight())
                                    && (event.getY() >= getOuter().mMoveDownButton.getTop()
                                    &&
                                    event.getY() <= getOuter().mMoveDownButton.getBottom())) {
                                getOuter().mPadY_Location = 2;
                            } else {
                                if (getOuter().mItemState.getItemState_LengthUp()) {
                                    getOuter().mPad.setLeftRight(event.getX() - (getOuter().mPadHalfWidth * 3)
                                            , event.getX() + (getOuter().mPadHalfWidth * 3), 12);
                                    getOuter().mPad.setTopBottom(event.getY() - getOuter().mPadHalfHeight,
                                            event.getY() + getOuter().mPadHalfHeight);
                                } else {
                                    getOuter().mPad.setLeftRight(event.getX() - getOuter().mPadHalfWidth,
                                            event.getX() + getOuter().mPadHalfWidth, 4);
                                    // Without lengthUp only x follows the finger; the pad stays at
                                    // its basic height.
                                    getOuter().mPad.setTopBottom(getOuter().mPadBasicTop, getOuter().mPadBasicBottom);
                                }
                                // A single touch away from both buttons stops y movement.
                                getOuter().mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // The last finger leaving always stops y movement, whatever mPointerId
                            // holds.
                            getOuter().mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // With two fingers, the one on a button sets the direction while the
                            // other steers; when both are on buttons the later index wins.
                            for (int i = 0; i < pointerNumber; i++) {
                                if ((event.getX(i) >= getOuter().mMoveUpButton.getLeft()
                                        && event.getX(i) <= getOuter().mMoveUpButton.getRight())
                                        && (event.getY(i) >= getOuter().mMoveUpButton.getTop()
                                        &&
                                        event.getY(i) <= getOuter().mMoveUpButton.getBottom())) {
                                    getOuter().mPadY_Location = 1;
                                    // 터치 포인터 ID를 기록합니다.
                                    getOuter().mPointerId = event.getPointerId(i);
                                } else if ((event.getX(i) >= getOuter().mMoveDownButton.getLeft()
                                        && event.getX(i) <= getOuter().mMoveDownButton.getRight())
                                        && (event.getY(i) >= getOuter().mMoveDownButton.getTop()
                                        &&
                                        event.getY(i) <= getOuter().mMoveDownButton.getBottom())) {
                                    getOuter().mPadY_Location = 2;
                                    getOuter().mPointerId = event.getPointerId(i);
                                } else {
                                    if (getOuter().mItemState.getItemState_LengthUp()) {
                                        getOuter().mPad.setLeftRight(event.getX(i) - (getOuter().mPadHalfWidth * 3)
                                                , event.getX(i) + (getOuter().mPadHalfWidth * 3), 12);
                                        getOuter().mPad.setTopBottom(event.getY(i) - getOuter().mPadHalfHeight,
                                                event.getY(i) + getOuter().mPadHalfHeight);
                                    } else {
                                        getOuter().mPad.setLeftRight(event.getX(i) - getOuter().mPadHalfWidth,
                                                event.getX(i) + getOuter().mPadHalfWidth, 4);
                                        getOuter().mPad.setTopBottom(getOuter().mPadBasicTop, getOuter().mPadBasicBottom);
                                    }
                                    // 손가락이 하나뿐이면 y 이동을 멈춥니다.
                                    if (pointerNumber == 1) {
                                        getOuter().mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // The index of the finger that lifted is packed into the action bits,
                            // and is read by masking then shifting.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            int pointerId = event.getPointerId(pointerIndex);
                            // Only the finger that last pressed a button stops y movement, so
                            // lifting the steering finger leaves the up or down motion running.
                            if (getOuter().mPointerId == pointerId) {
                                getOuter().mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // During a move, a finger sliding onto a button starts y movement, and
                            // any finger off both buttons moves the pad in x.
                            for (int i = 0; i < pointerNumber; i++) {
                                if ((event.getX(i) >= getOuter().mMoveUpButton.getLeft()
                                        && event.getX(i) <= getOuter().mMoveUpButton.getRight())
                                        && (event.getY(i) >= getOuter().mMoveUpButton.getTop()
                                        &&
                                        event.getY(i) <= getOuter().mMoveUpButton.getBottom())) {
                                    getOuter().mPadY_Location = 1;
                                    // 터치 포인터 ID를 기록합니다.
                                    getOuter().mPointerId = event.getPointerId(i);
                                } else if ((event.getX(i) >= getOuter().mMoveDownButton.getLeft()
                                        && event.getX(i) <= getOuter().mMoveDownButton.getRight())
                                        && (event.getY(i) >= getOuter().mMoveDownButton.getTop()
                                        &&
                                        event.getY(i) <= getOuter().mMoveDownButton.getBottom())) {
                                    getOuter().mPadY_Location = 2;
                                    getOuter().mPointerId = event.getPointerId(i);
                                } else {
                                    if (getOuter().mItemState.getItemState_LengthUp()) {
                                        getOuter().mPad.setLeftRight(event.getX(i) - (getOuter().mPadHalfWidth * 3)
                                                , event.getX(i) + (getOuter().mPadHalfWidth * 3), 12);
                                        getOuter().mPad.setTopBottom(event.getY(i) - getOuter().mPadHalfHeight,
                                                event.getY(i) + getOuter().mPadHalfHeight);
                                    } else {
                                        getOuter().mPad.setLeftRight(event.getX(i) - getOuter().mPadHalfWidth,
                                                event.getX(i) + getOuter().mPadHalfWidth, 4);
                                        getOuter().mPad.setTopBottom(getOuter().mPadBasicTop, getOuter().mPadBasicBottom);
                                    }
                                    // 손가락이 하나뿐이면 y 이동을 멈춥니다.
                                    if (pointerNumber == 1) {
                                        getOuter().mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                    }
                }
            }
            // Always consuming the event keeps the rest of the gesture coming to this listener.
            return true;
        }
    }
}
