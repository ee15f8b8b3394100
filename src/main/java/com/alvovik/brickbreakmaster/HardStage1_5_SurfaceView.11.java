package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad = null;

    //멀티터치 관련 변수
    private ImageView mMoveUpButton, mMoveDownButton;   //버튼영역
    private int mPadY_Location = 0;   // 0: 없음, 1: 위 버튼, 2: 아래 버튼
    private int mPointerId;

    //스킬2버튼 관련 변수
    private boolean mSkill2_Switch = false; // True일 경우 Skill2 사용중

    //화면 사이즈
    private int mScreenWidth, mScreenHeight;
    //패드사이즈
    private float mPadHalfWidth, mPadHalfHeight;
    //패드 기존의 상하 이동 값
    private float mPadBasicTop, mPadBasicBottom;

    //처음 실행시 판단
    private boolean mFirstRunSwitch = true;

    private ItemState mItemState = new ItemState();


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {


        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

            // surfaceCreated runs again whenever the surface is rebuilt, so objects are set up
            // only on the first run.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // While Skill2 is in use, touches move nothing but are still consumed.
            if (!mSkill2_Switch) {

                // With LengthUp the pad follows the finger on both axes, is three times as wide
                // (half-width times 3), and takes 12.0f instead of 4.0f. It returns early, so the
                // up/down buttons are not tracked while it lasts.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth * 3), motionEvent.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                        return true;
                }


                int pointerNum = motionEvent.getPointerCount();
                // Only the first two pointers are checked, so a third finger neither presses a
                // button nor moves the pad.
                if (pointerNum > 2) {
                    pointerNum = 2;
                }
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        }
                        else {
                            if(mItemState.getItemState_LengthUp()){
                                mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth * 3), motionEvent.getX() + (mPadHalfWidth * 3), 12.0f);
                                mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                            }
                            else {
                                mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4.0f);
                                // Without LengthUp the pad keeps its basic top and bottom, and
                                // only the buttons change its height.
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        for (int i = 0; i < pointerNum; i++) {
                            if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else if (motionEvent.getX( i ) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else {
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight( motionEvent.getX( i ) - ( mPadHalfWidth * 3 ),  motionEvent.getX( i ) + ( mPadHalfWidth * 3 ), 12.0f);
                                    mPad.setTopBottom( motionEvent.getY( i ) - mPadHalfHeight,  motionEvent.getY( i ) + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight( motionEvent.getX( i ) - mPadHalfWidth,  motionEvent.getX( i ) + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom( mPadBasicTop, mPadBasicBottom);
                                }
                                // With two fingers down, the other finger may still be on a
                                // button, so the movement state is cleared only when a single
                                // finger is off the buttons.
                                if (pointerNum == 1) {

                                    mPadY_Location = 0;
                                }
                            }
                        }

                        break;
                    case MotionEvent.ACTION_POINTER_UP: {
                        // The lifted pointer's index is packed into the action bits. Only the
                        // finger that last set a button clears the vertical movement, so lifting
                        // the other finger keeps it going.
                        final int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == motionEvent.getPointerId(pointerIndex)) {
                            mPadY_Location = 0;
                        }
                    }
                    break;
                }
            }

            // Returning true keeps the later MOVE and UP events of the gesture coming to this
            // listener.
            return true;
        }
    }
}
