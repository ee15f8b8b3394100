package com.alvovik.brickbreakmaster;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Holds the screen, pad and button state that the inner GameView reads and writes while handling
 * touches.
 */
public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //구조체 인스턴스 - 아이템 상태
    private ItemState mItemState = new ItemState();

    //플래그
    private boolean mSkill2_Switch;
    private boolean mFirstRunSwitch = true;

    //화면 크기 변수
    private int mScreenWidth;
    private int mScreenHeight;

    //패드 인스턴스
    private Pad mPad;

    //패드
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private int mPadY_Location;
    private int mPointerId;

    //조작버튼
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    //게임화면 뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE{

        /**
         * mPadY_Location is 1 while a finger is on the up button, 2 on the down button and 0
         * otherwise; mPointerId is the finger last seen on a button.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            //스킬2가 발동 중이 아닐 때만 터치 처리
            if(!mSkill2_Switch){

                //패드 길어지는 아이템이 적용되었다면,
                if(mItemState.getItemState_LengthUp()){
                    // With the lengthen item active, the pad is three half-widths each side of the
                    // finger and its top and bottom follow the finger's Y. This returns before any
                    // button check, so the buttons do nothing until the item ends.
                    mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth*3), motionEvent.getX() + (mPadHalfWidth*3), 12);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                    return true;
                }

                //손가락이 눌려있는 갯수 파악 (최대 2개)
                int pointerCount = motionEvent.getPointerCount();
                // Only the first two fingers are examined, so a third finger never moves the pad
                // or presses a button.
                if(pointerCount > 2){
                    pointerCount = 2;
                }

                //터치 동작에 따라 분기
                switch(motionEvent.getAction() & MotionEvent.ACTION_MASK){
                    // The single-finger down does not record mPointerId, so a later POINTER_UP is
                    // compared with the id from an earlier gesture.
                    case MotionEvent.ACTION_DOWN:
                        if(motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom()){
                            mPadY_Location = 1;
                        }
                        else if(motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom()){
                            mPadY_Location = 2;
                        }
                        else{
                            //패드 길어지는 아이템이 적용되었다면,
                            if(mItemState.getItemState_LengthUp()){
                                mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth*3), motionEvent.getX() + (mPadHalfWidth*3), 12);
                                mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                            }else{
                                mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        for(int i=0;i<pointerCount;i++){
                            if(motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()){
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else if(motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()){
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else{
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(motionEvent.getX(i) - (mPadHalfWidth*3), motionEvent.getX(i) + (mPadHalfWidth*3), 12);
                                    mPad.setTopBottom(motionEvent.getY(i) - mPadHalfHeight, motionEvent.getY(i) + mPadHalfHeight);
                                }else{
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth, motionEvent.getX(i) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // With two fingers, one can hold a button while the other steers
                                // the pad, so the button state is cleared only when one finger is
                                // down.
                                if(pointerCount == 1){
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Example: action 0x0106 gives index 1, meaning the second finger was
                        // lifted.
                        int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        // Only lifting the finger that was on a button releases it. Lifting the
                        // steering finger keeps the button held.
                        if(mPointerId == motionEvent.getPointerId(pointerIndex)) {
                            mPadY_Location = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;
                    default:

                }

            }
            // Always consumed, even during skill 2, so the view keeps getting the rest of the
            // gesture.
            return true;
        }

        //서피스 최초 생성 시
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            //게임 화면이 처음 켜졌을 때만 오브젝트 준비
            if(mFirstRunSwitch){
                // A surface made again later, for example after returning from the background,
                // must not rebuild the objects and reset the game.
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
    }

}
