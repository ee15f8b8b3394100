package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicTop;
    private float mPadHalfHeight;
    /**
     * Half of the normal pad width. Length-up mode spans three half widths on each side. For
     * example, a half width of 50 gives a normal pad 100 wide and a length-up pad 300 wide,
     * centred on the touch.
     */
    private float mPadHalfWidth;
    /**
     * Holds 0 for no button, 1 for the up button and 2 for the down button. It is set from button
     * hit tests and reset when the touch ends.
     */
    private int mPadY_Location;
    /**
     * This stores a pointer ID, not an index, because indices shift when other fingers lift. It is
     * read only in ACTION_POINTER_UP and is meaningful only after a button press.
     */
    private int mPointerId;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill2_Switch;
    /**
     * surfaceCreated can run again when the surface is recreated. This flag makes sure readyObject
     * runs only on the first creation.
     */
    private boolean mFirstRunSwitch = true;
    private ItemState mItemState = new ItemState();

    
    //----------------------------------------------------------------------------------------------
    /** view클래스 안에 속한 메소드들 */
    //----------------------------------------------------------------------------------------------
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public GameView(Context context) {
            super(context);
        }

        // =================================================================================
        // =================================================================================
        // 터치 리스너 에 대한 콜백 메서드
        // View.OnTouchListener 인터페이스의 구현하는.
        //
        // 멀티터치 허용함. 동시에 처리하는 포인터는 최대 2개.
        // =================================================================================
        // =================================================================================
        @Override
        // 여기에 이벤트 발생 시의 동작을 코딩합니다.
        // 이 메소드는 실제로 Activty 가 아닌 view 클래스 상에  touch 이벤트를 정의 하는 것입니다.
        public boolean onTouch(View v, MotionEvent event) {

            // =============================================================================
            // 스킬2 사용 중이 아닐 때만 터치 처리.
            // =============================================================================
            if (false == mSkill2_Switch) {
                // =============================================================================
                // itemState_LengthUp - 패드 길이 3배
                // =============================================================================
                // 길이변경 아이템을 먹었을 때는 멀티터치 사용 불가.
                if (mItemState.getItemState_LengthUp()) {
                    // 패드의 좌우 거리를 터치 좌표로 설정
                    mPad.setLeftRight(
                            event.getX() - mPadHalfWidth * 3,
                            event.getX() + mPadHalfWidth * 3,
                            12);
                    // 패드의 상하 거리를 터치좌표로 설정
                    mPad.setTopBottom(
                            event.getY() - mPadHalfHeight,
                            event.getY() + mPadHalfHeight);
                }

                // =============================================================================
                // itemState_LengthUp 아이템을 안 먹은 상태 --------------------------------------------------------
                // =============================================================================
                else {
                    // Only the first two pointers are looked at, so a third finger never moves the
                    // pad or presses a button.
                    int pointerCount = event.getPointerCount();       //멀티터치 발생 위한 컨트롤

                    // 최대로 터치할수 있는 포인터 수는 2점으로 한다.
                    if (pointerCount > 2) pointerCount = 2;


                    // Masking drops the pointer index bits. Without it, a second finger's
                    // POINTER_DOWN or POINTER_UP would not match its case label and would fall to
                    // default.
                    int action = event.getAction() & MotionEvent.ACTION_MASK;        // 포인터 인덱스를 제외한 액션 값

                    // Up, Move, down, pointer Up, pointer Down 이벤트 처리
                    switch (action) {
                        // With no pointer index, getX() and getY() read the first pointer, which
                        // is the only one down at this point.
                        case MotionEvent.ACTION_DOWN:
                            // 모션 액션 다운의 어느 x 축 좌표에 있는냐 , y 축 좌표에 있는냐에 따라서 UP / DOWN 버튼 동작(판단)을 처리
                            // 현재 클릭한 포인터가 up 버튼을 눌렀을 경우
                            if (event.getX() >= mMoveUpButton.getLeft()
                                    && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop()
                                    && event.getY() <= mMoveUpButton.getBottom())
                                mPadY_Location = 1;
                                // 현재 클릭한 포인터가 down 버튼을 눌렀을 경우
                            else if (event.getX() >= mMoveDownButton.getLeft()
                                    && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop()
                                    && event.getY() <= mMoveDownButton.getBottom())
                                mPadY_Location = 2;
                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(
                                            event.getX() - mPadHalfWidth * 3,
                                            event.getX() + mPadHalfWidth * 3,
                                            12);

                                    mPad.setTopBottom(
                                            event.getY() - mPadHalfHeight,
                                            event.getY() + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight(
                                            event.getX() - mPadHalfWidth,
                                            event.getX() + mPadHalfWidth,
                                            4);

                                    // At normal length the pad keeps its base height, so only x
                                    // follows the finger. Only length-up mode lets the pad follow
                                    // the finger vertically.
                                    mPad.setTopBottom(
                                            mPadBasicTop,
                                            mPadBasicBottom);
                                }
                                // Touching outside both buttons moves the pad and ends any up or
                                // down hold.
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                        // A new finger is handled like a move, so pressing a button with a second
                        // finger takes effect immediately.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Every pointer is rechecked on each event, not only the new one. When
                            // both pointers fall outside the buttons, the second one's position
                            // overwrites the first.
                            for (int pointIndex = 0; pointIndex < pointerCount; pointIndex++) {
                                // 현재 클릭한 포인터가 up 버튼을 눌렀을 경우
                                if (event.getX(pointIndex) >= mMoveUpButton.getLeft()
                                        && event.getX(pointIndex) <= mMoveUpButton.getRight()
                                        && event.getY(pointIndex) >= mMoveUpButton.getTop()
                                        && event.getY(pointIndex) <= mMoveUpButton.getBottom()) {

                                    mPadY_Location = 1;
                                    // The pointer that pressed the button is remembered so that
                                    // only its release ends the hold.
                                    mPointerId = event.getPointerId(pointIndex);
                                }

                                // 현재 클릭한 포인터가 down 버튼을 눌렀을 경우
                                else if (event.getX(pointIndex) >= mMoveDownButton.getLeft()
                                        && event.getX(pointIndex) <= mMoveDownButton.getRight()
                                        && event.getY(pointIndex) >= mMoveDownButton.getTop()
                                        && event.getY(pointIndex) <= mMoveDownButton.getBottom()) {

                                    // Pad Down 모드를 활성화 시키고, 어떤 포인터가 눌려졌는지에 대한 정보(포인터 ID) 를 변수(mPointerId)에 저장.
                                    // mPadY_Location, mPointerId 는 ACTION_POINTER_UP 에서 활용된다.
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(pointIndex);                // 터치된 포인터 ID 저장

                                }

                                // Pad Up/Down 버튼 모두 눌려지지 않았을 때 : 패드를 터치 좌표로 이동.
                                else {
                                    // 패드의 좌우 거리를 터치 좌표로 설정.
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(
                                                event.getX(pointIndex) - mPadHalfWidth * 3,
                                                event.getX(pointIndex) + mPadHalfWidth * 3,
                                                12);

                                        mPad.setTopBottom(
                                                event.getY(pointIndex) - mPadHalfHeight,
                                                event.getY(pointIndex) + mPadHalfHeight);
                                    }
                                    else {
                                        mPad.setLeftRight(
                                                event.getX(pointIndex) - mPadHalfWidth,
                                                event.getX(pointIndex) + mPadHalfWidth,
                                                4);

                                        mPad.setTopBottom(
                                                mPadBasicTop,
                                                mPadBasicBottom);
                                    }

                                    // 멀티터치 카운트가 1일 때(화면에 눌려진 포인터가 1개)만 초기화시켜주어야 한다. 아니면 long press 를 유지 시킨다.
                                    if (pointerCount == 1) {
                                        // The hold is cleared only when one finger is down. With
                                        // two fingers, one can hold a button while the other drags
                                        // the pad without cancelling the hold.
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        // ------------------------------------------------------------------------------------
                        // ACTION_POINTER_DOWN 에서 등록한 long press 의 해제
                        // ------------------------------------------------------------------------------------
                        case MotionEvent.ACTION_UP:                                             // 모든 포인터가 UP(화면에서 터치를 뗄 때).
                            // ACTION_UP means the last finger left, so the hold is cleared
                            // whichever pointer held it.
                            mPadY_Location = 0;
                            break;

                            // ------------------------------------------------------------------------------------
                        case MotionEvent.ACTION_POINTER_UP:                                     // 멀티 포인터 손가락이 화면에서 떨어질 때 이벤트 발생

                            // The lifted finger's index sits in the high bits of the action value,
                            // so it must be read from getAction() and not from the masked action.
                            // For example, a second finger lifting gives index 1.
                            int pointIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;   // 떨어진 포인터의 인덱스

                            // 버튼을 누르고 있던 포인터가 떨어졌을 때만 입력 없음(0)으로 되돌린다.
                            if (mPointerId == event.getPointerId(pointIndex)) {
                                // Only the finger that pressed a button ends the hold. If the
                                // other finger lifts, the up or down hold stays active.
                                mPadY_Location = 0;
                            }
                            break;

                        default:
                            break;
                    }
                }
            } // 스킬2 사용 조건 식 끝
            // The event is consumed even while skill 2 is active. In that state ACTION_UP is not
            // handled, so the up or down hold keeps its last value.
            return true; // true : 해당 이벤트가 다른 View로 전파되지 않습니다.
        } // onTouch 메소드 끝
        // ----------------------------------------------------------------------------------------------------------------------

        //터치 리스너 에 대한 콜백 메서드 끝.


        // =======================
        // 뷰가생성되었을 때 실행
        // =======================
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 최초 실행 시에만 객체를 준비하기 위해
            // 이 스위치가 true일때만 실행됩니다.
            if (mFirstRunSwitch){
                // 각 객체들을 초기화 및 생성
                readyObject(mScreenWidth, mScreenHeight);

                // 스위치변경 (재 실행을 막기위해)
                mFirstRunSwitch=false;
            }
        }

        // =======================
        // 뷰가 변경 되었을 떄
        // =======================
        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {

        }


        // =======================
        // 뷰가 해제 되었을 떄
        // =======================
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
}
