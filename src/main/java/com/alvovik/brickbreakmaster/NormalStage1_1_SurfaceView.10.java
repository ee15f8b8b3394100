package com.alvovik.brickbreakmaster;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stage activity whose GameView moves the pad from touch input. It is also registered as the
 * listener for rewarded video ads.
 */
public class NormalStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ItemState mItemState = new ItemState();

    private Pad mPad;
    /**
     * Vertical button state set by touch: 1 while the up button is touched, 2 while the down
     * button is touched, 0 otherwise.
     */
    private int mPadY_Location;
    private float mPadBasicBottom;
    private float mPadBasicTop;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * Id of the pointer that last touched a move button. ACTION_POINTER_UP clears the button state
     * only when this pointer lifts.
     */
    private int mPointerId;


    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private int mScreenWidth;
    private int mScreenHeight;

    //켜져 있으면 터치 입력을 무시함
    private boolean mSkill2_Switch;

    //켜져 있으면 위/아래 이동 버튼과 멀티터치로 패드를 움직임
    private boolean mNormalBoss2_ClearSwitch;

    //스테이지를 처음 실행시키면 True 한번이라도 실행되면 False, 화면이 다시 생성될 때 객체가 재생성 되지 않도록
    private boolean mFirstRunSwitch = true;


    /**
     * Game surface that drives the pad from touches and sets up the stage objects when its surface
     * is created.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Touches are still consumed while skill 2 is on, because the method always returns
            // true, but they do not move the pad.
            if (!mSkill2_Switch) {

                // With the length-up item, the pad follows the first pointer on both axes. It
                // spans three half-widths on each side, so a half-width of 50 gives a pad 300
                // wide. This returns before any button handling.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.f, event.getX() + mPadHalfWidth * 3.f, 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                if (!mNormalBoss2_ClearSwitch) {
                    if(mItemState.getItemState_LengthUp()){
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.f, event.getX() + mPadHalfWidth * 3.f, 12f);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    }
                    else{
                        // At normal length, only the horizontal position follows the finger. The
                        // pad stays on its basic top and bottom line.
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }


                else { // 터치 멀티터치 관련

                    int trueCount;
                    int pointerCount = event.getPointerCount();
                    // At most two pointers are examined, one on a button and one steering the pad.
                    if (pointerCount > 2) {
                        trueCount = 2;
                    } else {
                        trueCount = pointerCount;
                    }

                    // The mask strips the pointer index so that secondary pointer events match the
                    // plain action constants.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            }
                            else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            }
                            else {

                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.f, event.getX() + mPadHalfWidth * 3.f, 12f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                }
                                else{
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;


                        case MotionEvent.ACTION_POINTER_DOWN:
                            // If both pointers are on buttons, the later index sets the state and
                            // the pointer id.
                            for (int i = 0; i < trueCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                }

                                else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                }

                                else {
                                     if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3.f, event.getX(i) + mPadHalfWidth * 3.f, 12f);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                     }
                                     else{
                                         mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                         mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                     }

                                    // Button state is cleared only when this is the sole finger.
                                    // With two fingers, the other one may still be holding a
                                    // button.
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Gets the index of the pointer that lifted, then compares its id with
                            // the stored button pointer. Lifting the steering finger keeps the
                            // button held.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            for (int i = 0; i < trueCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                }

                                else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                }
                                else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3.f, event.getX(i) + mPadHalfWidth * 3.f, 12f);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    }
                                    else{
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            return true;
        }


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface creation. A recreated surface then
            // reuses the existing stage state and does not reset it.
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
