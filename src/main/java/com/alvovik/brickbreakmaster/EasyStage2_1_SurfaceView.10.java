package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth, mScreenHeight;
    private boolean mFirstRunSwitch = true;

    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;

    // 패드 y축 제어 버튼
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private int mPadY_Location;

    // 멀티 터치 관련
    private int mPointerId;

    //아이템 상태 관리 ★★★★★
    private ItemState mItemState = new ItemState();

    private boolean mNormalBoss2_ClearSwitch;

    //보스2 스킬 관련
    private boolean mSkill2_Switch;
    private Pad mPad;

    //뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        // 생성자 //
        public GameView(final Context context) {
            super(context);
            getHolder().addCallback(this);
            setOnTouchListener(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated runs again each time the surface is recreated, and this switch makes
            // sure the objects are built only on the first run.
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

        // 터치 이벤트
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the boss skill is active the pad ignores touches, but the event is still
            // consumed.
            if (!mSkill2_Switch) { // 보스2 스킬 사용시에도 안움직여야 함

                // 길이 6배 아이템을 먹었을때는 패드는 이렇게 움직여야 한다.
                if (mItemState.getItemState_LengthUp()) {

                    // With the length item the pad spans three half widths on each side and
                    // follows the finger vertically, e.g. a half width of 40 at x = 300 gives 180
                    // to 420.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                if (!mNormalBoss2_ClearSwitch) {

                    // 길이 6배 아이템을 먹었을때
                    if (mItemState.getItemState_LengthUp()) {

                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                        // 기본 상태일때
                    } else {

                        // In the basic state only x follows the touch, and the pad keeps its fixed
                        // top and bottom.
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }

                } else {

                    // 멀티 터치 3개 이상 입력 막기 ★★★★★
                    int pointerNumber = event.getPointerCount();
                    // Only the first two pointers are read, so a third finger is ignored.
                    if (pointerNumber > 2) {
                        pointerNumber = 2;
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: // 첫 번째 손가락 터치

                            // Pad y축 제어 버튼
                            if ((event.getX() >= mMoveUpButton.getLeft()) && (event.getX() <= mMoveUpButton.getRight())
                                    && (event.getY() >= mMoveUpButton.getTop()) && (event.getY() <= mMoveUpButton.getBottom())) {
                                // 1 moves the pad up, 2 moves it down and 0 stops it.
                                mPadY_Location = 1;

                            } else if ((event.getX() >= mMoveDownButton.getLeft()) && (event.getX() <= mMoveDownButton.getRight())
                                    && (event.getY() >= mMoveDownButton.getTop()) && (event.getY() <= mMoveDownButton.getBottom())) {
                                mPadY_Location = 2;

                            } else {

                                // 길이 6배 아이템을 먹었을때
                                if (mItemState.getItemState_LengthUp()) {

                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                                    // 기본 상태일때
                                } else {

                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN: // 두 번째 손가락 터치

                            // MOVE and POINTER_DOWN share this loop, and when both fingers are off
                            // the buttons the later index decides the pad position.
                            for (int index = 0; index < pointerNumber; index++) {
                                // Pad y축 제어 버튼
                                if ((event.getX(index) >= mMoveUpButton.getLeft()) && (event.getX(index) <= mMoveUpButton.getRight())
                                        && (event.getY(index) >= mMoveUpButton.getTop()) && (event.getY(index) <= mMoveUpButton.getBottom())) {
                                    mPadY_Location = 1;
                                    // Remember which pointer holds the button so that a later
                                    // ACTION_POINTER_UP can tell whether this finger was the one
                                    // lifted.
                                    mPointerId = event.getPointerId(index);

                                } else if ((event.getX(index) >= mMoveDownButton.getLeft()) && (event.getX(index) <= mMoveDownButton.getRight())
                                        && (event.getY(index) >= mMoveDownButton.getTop()) && (event.getY(index) <= mMoveDownButton.getBottom())) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(index);

                                } else {

                                    // 길이 6배 아이템을 먹었을때
                                    if (mItemState.getItemState_LengthUp()) {

                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);

                                        // 기본 상태일때
                                    } else {

                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    // With two fingers down, one may still be holding a button, so
                                    // vertical movement is stopped only when a single finger is
                                    // off the buttons.
                                    if (pointerNumber == 1) {
                                        mPadY_Location = 0; // 모두 스톱 ★★★★★
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // The pointer index is packed into the action bits; for an action
                            // value of 0x0106 the mask gives 0x0100, and shifting by 8 yields
                            // index 1.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            int pointerId = event.getPointerId(pointerIndex);

                            // Only the finger that last pressed an up or down button can stop the
                            // vertical movement, so lifting the finger that steers the pad keeps
                            // the button held.
                            if (mPointerId == pointerId) { // 관리 중인 포인터가 떨어진 경우만 mPadY_Location 제어
                                mPadY_Location = 0;
                            }

                            break;
                    }
                }
            }

            // Returning true keeps the rest of the gesture coming to this listener.
            return true;
        }

    }
}
