package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

// Touch handling for the game surface and the surface texture callbacks that store the screen size.
// Members used here but declared elsewhere in the class:
//   public void readyObject(int width, int height)
public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;
    private int mPadY_Location;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    // 패드의 가로 및 세로길이의 절반
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private int mPointerId;

    private int mScreenWidth;
    private int mScreenHeight;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private ItemState mItemState = new ItemState();

    private boolean mSkill2_Switch;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        GameView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is set, touches are ignored but still consumed, so the pad
            // keeps its last position and vertical state.
            if(!mSkill2_Switch) {
                // In length-up mode the pad follows the finger on both axes and the up/down
                // buttons are bypassed. Its width is six half-widths, e.g. a half-width of 50 at
                // x=400 spans 250 to 550.
                if(mItemState.getItemState_LengthUp()){  //길어지는 모드일 때 입니다.
                    mPad.setLeftRight(event.getX() - 3 * mPadHalfWidth, event.getX() + 3 * mPadHalfWidth , 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }
                // 화면에 손가락이 3개 이상 터치되었을 때,
                // event.getPointerCount() 값을 2로 제한합니다.
                int p_count = event.getPointerCount();
                // Only the first two pointers are scanned below, so a third finger can never steer
                // the pad or press a button.
                if (p_count > 2) {  //터치된 손가락을 2개까지로 제한합니다.
                    p_count = 2;
                }
                //어떤 이벤트가 일어났는지 상태값을 얻습니다.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    //ACTION_UP : 마지막 손가락이 떨어짐
                    case MotionEvent.ACTION_UP:
                        // mPadY_Location is 0 for no vertical movement, 1 for up and 2 for down.
                        mPadY_Location = 0;
                        break;
                    //ACTION_DOWN : 첫번째 손가락 터치(드래그의 시작)
                    case MotionEvent.ACTION_DOWN:
                        // 첫번째 손가락의 위치를 추적 개시
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;   //패드 위치값을 위쪽으로 합니다.
                        }
                        else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;   //패드 위치값을 아래 쪽으로 합니다.
                        }
                        else{
                            if(mItemState.getItemState_LengthUp()){
                                mPad.setLeftRight(event.getX() - 3 * mPadHalfWidth, event.getX() + 3 * mPadHalfWidth, 12.0F);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            }
                            else {
                                // In normal mode the pad spans two half-widths and snaps back to
                                // its base row.
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP: {
                        // 두번째 이후의 손가락이 떨어지는 것을 의미합니다.
                        // ACTION_POINTER_INDEX_MASK 부분을 8비트 우측 이동하여
                        // 이벤트가 발생된 포인터 인덱스로 변환합니다.
                        int p_index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        // Vertical movement stops only if the lifted finger is the one holding a
                        // button. Lifting the steering finger keeps the pad moving.
                        if (mPointerId == event.getPointerId(p_index)) {
                            mPadY_Location = 0;
                        }
                    }
                    break;

                    //ACTION_MOVE : 움직이는 손가락을 표시
                    case MotionEvent.ACTION_MOVE:
                    // 두번째 이후 손가락터치(멀티터치)
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // A later pointer overrides an earlier one, so pointer 1 wins when both
                        // are on buttons.
                        for (int p_index = 0; p_index < p_count; p_index++) {
                            // 멀티터치 범위 설정 p_index:0~p_count
                            if (event.getX(p_index) >= mMoveUpButton.getLeft() && event.getX(p_index) <= mMoveUpButton.getRight() && event.getY(p_index) >= mMoveUpButton.getTop() && event.getY(p_index) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(p_index);
                            }
                            else if (event.getX(p_index) >= mMoveDownButton.getLeft() && event.getX(p_index) <= mMoveDownButton.getRight() && event.getY(p_index) >= mMoveDownButton.getTop() && event.getY(p_index) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(p_index);
                            } else {
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX(p_index) - 3 * mPadHalfWidth, event.getX(p_index) + 3 * mPadHalfWidth, 12.0F);
                                    mPad.setTopBottom(event.getY(p_index) - mPadHalfHeight, event.getY(p_index) + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight(event.getX(p_index) - mPadHalfWidth, event.getX(p_index) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // With two fingers down, a finger off the buttons must not cancel
                                // the button the other finger holds.
                                if(p_count == 1){   //멀티 터치상태가 아닐 때
                                    mPadY_Location = 0;
                                }
                            }
                        }
                    }
                }  //Switch 문 종료
            } //if(!mSkill2_Switch) 종료
            // Returning true consumes every event so later MOVE and UP events keep arriving.
            return true;
        }  //onTouch 종료

        //TextureView가 사용 가능하면 호출됩니다.
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // A resize rebuilds the objects from the new size, just as the first layout does.
            mScreenWidth = width; mScreenHeight = height;
            readyObject(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width; mScreenHeight = height;
            readyObject(width, height);
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The empty block waits until no other thread holds this view's lock. Returning true
            // lets TextureView release the SurfaceTexture.
            synchronized (this) {
            }
            return true;
        }
    }//class GameView 종료
}
