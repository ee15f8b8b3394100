package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private float mPadBasicBottom;
    private float mPadBasicTop;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private boolean mNormalBoss2_ClearSwitch;
    private int mPadY_Location;
    private int mPointerId;
    private Pad mPad;
    private boolean mFirstRunSwitch = true;
    private boolean mSkill2_Switch;
    private ItemState mItemState = new ItemState();
    private int mScreenWidth;
    private int mScreenHeight;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if(!mSkill2_Switch) {
                // While the length-up item is active, the pad follows the touch on both axes and
                // is three half-widths to each side, and the method returns here, before the
                // direction-button handling. For example, with a half-width of 50 and a touch at x
                // 300, left is 150 and right is 450.
                if (mItemState.getItemState_LengthUp())//패드 길이가 늘어난 경우
                {
                    //터치하면 중앙으로 패드를 그리도록 Pad 객체를 위치 조정한다.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                } else {

                    int pointerCount;


                    // When this switch is off, the pad only follows the touch sideways, and its
                    // height stays at the basic top and bottom.
                    if (!mNormalBoss2_ClearSwitch)//멀티터치 상태가 아닌 경우
                    {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            //터치하면 중앙으로 패드를 그리도록 Pad 객체를 위치 조정한다.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else//멀티터치 상태인경우
                    {
                        // Only the first two pointers are examined, and any extra fingers are
                        // ignored.
                        if (event.getPointerCount() > 2)//포인트의 개수가 2개 초과인 경우
                        {
                            pointerCount = 2;
                        } else//포인트의 개수가 2개 이하인 경우
                        {
                            pointerCount = event.getPointerCount();
                        }

                        // The mask strips the pointer-index bits, so POINTER_DOWN and POINTER_UP
                        // match whichever finger caused them.
                        switch (event.getAction() & MotionEvent.ACTION_MASK)//매 이벤트마다 어떤 상황인지 확인
                        {
                            // mPadY_Location is 1 for up, 2 for down and 0 for neither.
                            case MotionEvent.ACTION_DOWN://첫번째 포인터 DOWN

                                //DOWN 상황은 어디서 터치했는지 위치만 확인한다.
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                    //일단 위로 키를 누른 경우에는 위로 움직이도록 한다.
                                    mPadY_Location = 1;
                                } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                    //일단 아래로 키를 누른 경우에는 아래로 움직이도록 한다.
                                    mPadY_Location = 2;
                                } else {
                                    //일단 패드가 멀티키의 위치에 있지 않으므로 가로이동이 가능한 상태이므로
                                    //터치하면 중앙으로 패드를 그리도록 Pad 객체를 위치 조정한다.
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    //일단 패드키에 터치한게 없으므로 다름,위,아래키 눌렀다는 표시를 하지 않는다.
                                    mPadY_Location = 0;
                                }
                                break;

                            // Falls through, so a second finger going down is judged the same way
                            // as a move.
                            case MotionEvent.ACTION_POINTER_DOWN://2번째 포인터가 DOWN
                            case MotionEvent.ACTION_MOVE://1개 이상의 포인터가 MOVE(2개일 수도 있고 1개일 수도 있다.)

                                //for문을 수행하며 포인터를 하나씩 추적한다.
                                //2개의 포인터가 이미 있다면 for문은 2번을 수행하지만 1개의 포인터가 있다면 for문은 1번 수행한다.
                                //2개의 포인터 상태에서 1번 포인터가 판을 벗어나면 2번 포인터는 0번 포인터가 되고 2번 포인터는 사라진다.
                                for (int i = 0; i < pointerCount; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        //일단 위로 키를 누른 경우에는 위로 움직이도록 한다.
                                        mPadY_Location = 1;
                                        //위로 키를 누른 포인터 번호를 기억한다.
                                        mPointerId = event.getPointerId(i);
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        //일단 아래로 키를 누른 경우에는 아래로 움직이도록 한다.
                                        mPadY_Location = 2;
                                        //아래로 키를 누른 포인터 번호를 기억한다.
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        //일단 패드가 멀티키의 위치에 있지 않으므로 가로이동이 가능한 상태이므로
                                        //터치하면 중앙으로 패드를 그리도록 Pad 객체를 위치 조정한다.
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        //패드키에 터치한게 없으므로 패드의 Y좌표 변수를 0으로 확정한다.
                                        //이제 for문 판별로직 내 어떤 분기에도 속하지 않으므로 다름,위,아래키 눌렀다는 표시를 하지 않는다.
                                        if (pointerCount == 1) {
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP://바뀌는 포인터가 있는 경우
                                //업된 포인터의 인덱스를 얻어온다.(어느 포인터가 바뀌는지)
                                int pointer = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                //패드에 관여하는 포인터가 변경된 표시된 경우에만 패드를 위로도 아래로도 움직이지 않은 상태로 판정한다.
                                //2개의 포인터 상태에서 1번 포인터가 판을 벗어나면 2번 포인터는 0번 포인터가 되고 2번 포인터는 사라진다.
                                //0번 포인터는 Y좌표는 멈추되 기타 터치 이벤트에는 동작하기를 원함.
                                if (mPointerId == event.getPointerId(pointer)) {
                                    //패드에 관여하는 포인터가 변경된 상태이므로 패드의 Y좌표 변수를 0으로 확정한다.
                                    //이제 다음 터치 판정은 mPadY_Location가 0이므로 첫번째 포인터가 삭제되어도
                                    //다름,위,아래키 눌렀다는 표시를 하지 않는다.
                                    //이제 2번째 포인터 MOVE 과정에서 패드를 다시 다룰 수 있다.
                                    mPadY_Location = 0;
                                }
                                //딱히 0번 포인터가 삭제된 것이 아닌 경우에는 조작하던 거 그대로 조작한다.(아무 영향 없음)
                                break;
                            // The last finger has lifted, so the pad stops moving up or down.
                            case MotionEvent.ACTION_UP://1번째 포인터 UP
                                mPadY_Location = 0;
                                break;
                        }
                    }
                }
            }
            // Always true, so the touch is consumed and the later MOVE and UP events keep
            // arriving. When mSkill2_Switch is set, touches are still consumed but nothing moves.
            return true;

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface creation, and later re-creations keep
            // them. mScreenWidth and mScreenHeight must already be set by then.
            if (mFirstRunSwitch){
                readyObject(mScreenWidth,mScreenHeight);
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
