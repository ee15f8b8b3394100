package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * The touch handler and surface callbacks read and write the outer activity's fields directly.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public boolean onTouch(View view, MotionEvent event) {
            // The event is consumed while the special skill runs, so the pad stays where it was.
            if (mSkill2_Switch) {
                return true;                 //필살기 발동중에는 행동 불가
            }

            // A long pad is checked before the energy footboard case, so while it is active the up
            // and down buttons are not read at all.
            if (mItemState.getItemState_LengthUp()) {
                //롱패드 아이템 발동중일때
                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                return true;
            } else {
                //에너지 발판 사용시 아래쪽 이동 가능
                if (mNormalBoss2_ClearSwitch) {
                    int mPointerCount = event.getPointerCount();            //터치 카운트
                    int mPointerAction = event.getAction();                 //터치 Action

                    // Only the first two pointer indices are scanned, so a third finger can
                    // neither press a button nor drag the pad.
                    if (mPointerCount > 2) { //2개 초과로 눌렀을때도 2개 동작하기
                        mPointerCount = 2;
                    }

                    // Masking drops the pointer index bits, so a second finger's down or up still
                    // matches ACTION_POINTER_DOWN or ACTION_POINTER_UP.
                    switch (mPointerAction & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:                                           //첫번째 터치, 버튼 터치 여부 판단
                            // Button bounds are inclusive on all four edges. A touch on a button
                            // sets a direction instead of moving the pad.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;             //위로 이동
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;           //아래로 이동
                            } else {
                                if (mItemState.getItemState_LengthUp()) {        //롱패드 아이템 사용중일때
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {                                    //아닐때
                                    // The normal pad spans one half-width on each side of the
                                    // finger, so x=500 gives 450 to 550. Its height is reset to
                                    // the basic line, so only the buttons move it vertically.
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }
                            break;

                        // ACTION_UP is the last finger leaving, so movement always returns to
                        // normal here.
                        case MotionEvent.ACTION_UP:                                          //손가락 때면 다시 중앙으로
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:                                     //멀티터치 버튼 터치 여부 확인
                            for (int i = 0; i < mPointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;           //위로 이동
                                    // The id, not the index, of the finger holding a button is
                                    // kept, so ACTION_POINTER_UP can tell whether that finger
                                    // left.
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;         //아래로로 이동
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {    //롱패드 아이템 사용중일때
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {                                //아닐때
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    // With two fingers down, the dragging finger must not clear
                                    // the direction set by the other finger on a button. The state
                                    // is only reset when a single finger is down.
                                    if (mPointerCount == 1) {   //mPadY_Location을 NORMAL로 초기화 하기 위해
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // The pointer index sits in the action's high byte. For example,
                            // action 0x0106 is ACTION_POINTER_UP (6) for index 1. The index is
                            // turned into an id here because indices shift when fingers lift.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            //올라간 포인터가 움직임 컨트롤중이었으면 NORMAL로 변경
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:                                             //멀티터치 모두 확인
                            for (int i = 0; i < mPointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;           //위로 이동
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;         //아래로로 이동
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {    //롱패드 아이템 사용중일때
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {                                //아닐때
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (mPointerCount == 1) {   //mPadY_Location을 NORMAL로 초기화 하기 위해
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                    }
                } else {
                    //에너지 발판 사용 전
                    if (mItemState.getItemState_LengthUp()) {
                        //롱패드 아이템 발판일때
                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        //기본 발판일때
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }

            // Every event is consumed, so the view keeps receiving the rest of the gesture.
            return true;
        }

        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated runs again whenever the surface is recreated. The switch keeps
            // readyObject from resetting the objects after the first time.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }


    }

    //위치 컨트롤 Switch
    private boolean mFirstRunSwitch = true;

    //발판
    private Pad mPad;
    private float mPadBasicTop;                                     //발판 위쪽 선
    private float mPadBasicBottom;                                  //발판 아래쪽 선
    private float mPadHalfWidth;                                    //발판 반 길이
    private float mPadHalfHeight;                                   //발판 반 높이
    private ImageView mMoveUpButton;                                //위로 이동 버튼
    private ImageView mMoveDownButton;                              //아래로 이동 버튼
    /**
     * 0 is normal, 1 is up and 2 is down.
     */
    private int mPadY_Location;                                     //발판 Y 이동 상태 (0: 기본, 1: 위, 2: 아래)
    private int mPointerId;                                         //멀티터치 아래쪽 판단

    private ItemState mItemState = new ItemState();                 //ItemState 초기화

    //화면 길이, 높이
    private int mScreenWidth;
    private int mScreenHeight;

    //각 보스 클리어를 위한 사용자 사용 버튼 불변수
    private boolean mNormalBoss2_ClearSwitch;
    private boolean mSkill2_Switch;                                 //필살기 2 사용 Switch
}
