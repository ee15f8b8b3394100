package com.alvovik.brickbreakmaster;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_2_SurfaceView
        extends AppCompatActivity
        implements RewardedVideoAdListener, methodZip {

    private boolean mFirstRunSwitch = true;

    private float mPadBasicTop, //패드의 y좌표 상단이 시작될 기본 위치 값
                  mPadBasicBottom, //패드의 y좌표 하단의 기본 위치 값
                  mPadHalfWidth, //패드 가로의 반정도
                  mPadHalfHeight; //패드 세로의 반정도

    private int   mPadY_Location, //패드모드전환을 위한 위치 변수
                  mScreenWidth, //Surface 뷰의 가로 기본 값
                  mScreenHeight; //Surface 뷰의 세로 기본 값

    private int mPointerId; //멀티 터치 아이디

    //버튼
    private ImageView mMoveUpButton,
                      mMoveDownButton;

    //패드
    private Pad mPad; //기본 패드

    //스킬
    private boolean mSkill2_Switch; //스킬 적용 시, 터치 반응 유무

    //객체 상태
    private ItemState mItemState = new ItemState(); //아이템의 상태를 담는 객체

    //전체적인 게임 뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {

        // 터치 이벤트
        @Override
        public boolean onTouch(View v, MotionEvent arg1) {
            // While skill 2 is on, touches change nothing but are still consumed.
            if (!mSkill2_Switch) {
                // With the length-up item active, every action, including ACTION_UP, moves the pad
                // to the first pointer. Button checks are skipped and mPadY_Location is left
                // unchanged.
                if (mItemState.getItemState_LengthUp()) {

                    // The length-up pad is three half-widths on each side of the finger and also
                    // follows its y. With mPadHalfWidth 40 and x 200, it spans 80 to 320.
                    mPad.setLeftRight(arg1.getX() - mPadHalfWidth * 3, arg1.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(arg1.getY() - mPadHalfHeight, arg1.getY() + mPadHalfHeight);
                }else{
                    //멀티 터치를 위한 변수
                    final int POINTER_MAX = 2;
                    int pointerCount = arg1.getPointerCount();

                    // Only the first two pointers are scanned. A third or later finger never moves
                    // the pad or presses a button.
                    if (pointerCount > POINTER_MAX)
                        pointerCount = POINTER_MAX;

                    // 멀티 터치를 확인하는 변수
                    final int ACTION = arg1.getAction() & MotionEvent.ACTION_MASK;
                    switch (ACTION) {
                        case MotionEvent.ACTION_DOWN:  //싱글 터치
                            //패드의 위치 버튼 체크
                            if (arg1.getX() >= mMoveUpButton.getLeft() &&
                                    arg1.getX() <= mMoveUpButton.getRight() &&
                                    arg1.getY() >= mMoveUpButton.getTop() &&
                                    arg1.getY() <= mMoveUpButton.getBottom()
                            ) mPadY_Location = 1; //위로 이동
                            else if (arg1.getX() >= mMoveDownButton.getLeft() &&
                                    arg1.getX() <= mMoveDownButton.getRight() &&
                                    arg1.getY() >= mMoveDownButton.getTop() &&
                                    arg1.getY() <= mMoveDownButton.getBottom()
                            ) mPadY_Location = 2; //아래로 이동

                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(arg1.getX() - mPadHalfWidth * 3, arg1.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(arg1.getY() - mPadHalfHeight, arg1.getY() + mPadHalfHeight);
                                } else {
                                    // The normal pad is one half-width on each side, so with the
                                    // same numbers it spans 160 to 240. Its y always resets to the
                                    // basic row.
                                    mPad.setLeftRight(arg1.getX() - mPadHalfWidth, arg1.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // A touch that misses both buttons returns the pad to its default
                                // mode (0). Mode 1 moves up and mode 2 moves down.
                                mPadY_Location = 0; //기본

                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0; //기본
                            break;


                        case MotionEvent.ACTION_POINTER_UP:
                            // ACTION_POINTER_UP carries the index of the lifted pointer in the
                            // action's upper bits, so it is masked and shifted out here. Plain
                            // getPointerId(0) could name the wrong finger.
                            final int POINT_UP_POINTER_INDEX =
                                    (arg1.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                                            MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            // Only the finger that last pressed a move button may clear the pad
                            // mode. Lifting any other finger leaves mPadY_Location as it is.
                            final int POINT_UP_POINTER_ID = arg1.getPointerId(POINT_UP_POINTER_INDEX);

                            //터치를 뗀 손가락이 움직이던 손가락이면 초기화 시켜줌
                            if (mPointerId == POINT_UP_POINTER_ID)
                                mPadY_Location = 0; //기본
                            break;

                        case MotionEvent.ACTION_MOVE: //터치 된 상태에서 이동
                        // A second finger going down is handled like a move, so a button pressed
                        // by that finger takes effect at once. When both pointers qualify, the
                        // higher index is applied last and wins.
                        case MotionEvent.ACTION_POINTER_DOWN: //멀티 터치
                            for (int POINT_MOVE_POINTER_INDEX = 0; POINT_MOVE_POINTER_INDEX < pointerCount; POINT_MOVE_POINTER_INDEX++) {
                                //패드의 위치 버튼 체크
                                if (arg1.getX(POINT_MOVE_POINTER_INDEX) >= mMoveUpButton.getLeft() &&
                                        arg1.getX(POINT_MOVE_POINTER_INDEX) <= mMoveUpButton.getRight() &&
                                        arg1.getY(POINT_MOVE_POINTER_INDEX) >= mMoveUpButton.getTop() &&
                                        arg1.getY(POINT_MOVE_POINTER_INDEX) <= mMoveUpButton.getBottom()
                                ) {
                                    mPadY_Location = 1; //위로 이동
                                    mPointerId = arg1.getPointerId(POINT_MOVE_POINTER_INDEX);
                                } else if (arg1.getX(POINT_MOVE_POINTER_INDEX) >= mMoveDownButton.getLeft() &&
                                        arg1.getX(POINT_MOVE_POINTER_INDEX) <= mMoveDownButton.getRight() &&
                                        arg1.getY(POINT_MOVE_POINTER_INDEX) >= mMoveDownButton.getTop() &&
                                        arg1.getY(POINT_MOVE_POINTER_INDEX) <= mMoveDownButton.getBottom()
                                ) {
                                    mPadY_Location = 2; //아래로 이동
                                    mPointerId = arg1.getPointerId(POINT_MOVE_POINTER_INDEX);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(arg1.getX(POINT_MOVE_POINTER_INDEX) - mPadHalfWidth * 3,
                                                arg1.getX(POINT_MOVE_POINTER_INDEX) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(arg1.getY(POINT_MOVE_POINTER_INDEX) - mPadHalfHeight,
                                                arg1.getY(POINT_MOVE_POINTER_INDEX) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(arg1.getX(POINT_MOVE_POINTER_INDEX) - mPadHalfWidth,
                                                arg1.getX(POINT_MOVE_POINTER_INDEX) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    //터치가 하나뿐이고 패드이동 버튼을 누르지 않았으면 기본으로
                                    if(pointerCount == 1)
                                        mPadY_Location = 0;
                                }
                            }
                            break;
                    }
                }

            }
            // Returning true keeps this view receiving the later MOVE and UP events of the
            // gesture.
            return true;
        }

        //Surface 생성
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            // Objects are built only on the first surface creation. A later surfaceCreated call
            // keeps the existing state.
            if(mFirstRunSwitch){
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder,int format, int width, int height)
        {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
        }
    }
}
