package com.alvovik.brickbreakmaster;

import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Activity for this stage; GameView below reads and writes its pad, item and switch fields
 * directly.
 */
public class NormalStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /*버튼 터치 ID*/
    private int mPointerId;
    /*게임 화면 가로 사이즈*/
    private int mScreenWidth;
    /*게임 화면 세로 사이즈*/
    private int mScreenHeight;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    /**
     * Vertical pad command set by touch: 1 while the Move up image is touched, 2 for Move down, 0
     * otherwise.
     */
    private int mPadY_Location;
    private ItemState mItemState = new ItemState();
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private Pad mPad;
    /*정상모드 Boss2 클리어 스위치*/
    private boolean mNormalBoss2_ClearSwitch;
    //캐릭터 스킬2번 출력 스위치
    private boolean mSkill2_Switch;

    /**
     * Game surface. Its touch handler turns finger positions into pad placement and up/down
     * commands.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {
                // A lengthened pad follows the finger on both axes and is three half-widths wide
                // on each side. With a half width of 20 and the touch at x=100, it spans 40 to
                // 160. The third argument is 12 here and 4 for the normal width.
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }

                else if (!mNormalBoss2_ClearSwitch) {
                    if(mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    }
                    else {
                        // A normal-width pad follows only x and stays at its basic top and bottom.
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // Only pointer indices 0 and 1 are examined, so a third finger never moves the
                    // pad or presses a button.
                    int pointerNumber = event.getPointerCount(); // 터치한 손가락 개수

                    // 최대 두 손가락까지만 처리
                    if (pointerNumber > 2) {
                        pointerNumber = 2;
                    }

                    // 이벤트 종류별 처리
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN: { // 첫 번째 손가락 터치(드래그 예정)
                            // Bounds are inclusive, so a touch exactly on a button edge counts as
                            // a press.
                            if (
                                    event.getX() >= mMoveUpButton.getLeft()// event x좌표 값이 Move up이미지 버튼 Left x 값보다 크고
                                            &&
                                            event.getX() <= mMoveUpButton.getRight()// event x좌표 값이 Move up이미지 버튼 Right x 값보다 작고
                                            &&
                                            event.getY() >= mMoveUpButton.getTop()// event y좌표 값이 Move up이미지 버튼 Top y 값보다 크고
                                            &&
                                            event.getY() <= mMoveUpButton.getBottom()// event y좌표 값이 Move up이미지 버튼 Bottom y 값보다 작다면
                                    ) {
                                mPadY_Location = 1;
                            } else if (
                                    event.getX() >= mMoveDownButton.getLeft()// event x좌표 값이 Move down이미지 버튼 Left x 값보다 크고
                                            &&
                                            event.getX() <= mMoveDownButton.getRight()// event x좌표 값이 Move down이미지 버튼 Right x 값보다 작고
                                            &&
                                            event.getY() >= mMoveDownButton.getTop()// event y좌표 값이 Move down이미지 버튼 Top y 값보다 크고
                                            &&
                                            event.getY() <= mMoveDownButton.getBottom()// event y좌표 값이 Move down이미지 버튼 Bottom y 값보다 작다면
                                    ) {
                                mPadY_Location = 2;
                            } else {
                                if(mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        }
                        // The last finger lifted, so vertical movement always stops, whichever
                        // button it was on.
                        case MotionEvent.ACTION_UP: { //첫 번째 손가락 터치 좌표 취소
                            mPadY_Location = 0;
                            break;
                        }
                        case MotionEvent.ACTION_POINTER_DOWN: { //두 번째 손가락 이상 이벤트 처리
                            //손가락 개수 만큼 좌표 다시 확인
                            for (int index = 0; index < pointerNumber; index++) {
                                // Each pointer is tested in index order, so when both fingers are
                                // off the buttons, the higher index decides where the pad goes.
                                if (event.getX(index) >= mMoveUpButton.getLeft()// event x좌표 값이 Move up이미지 버튼 Left x 값보다 크고
                                        &&
                                        event.getX(index) <= mMoveUpButton.getRight()// event x좌표 값이 Move up이미지 버튼 Right x 값보다 작고
                                        &&
                                        event.getY(index) >= mMoveUpButton.getTop()// event y좌표 값이 Move up이미지 버튼 Top y 값보다 크고
                                        &&
                                        event.getY(index) <= mMoveUpButton.getBottom()// event y좌표 값이 Move up이미지 버튼 Bottom y 값보다 작다면
                                ) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(index);

                                    continue;
                                } else if (event.getX(index) >= mMoveDownButton.getLeft()// event x좌표 값이 Move down이미지 버튼 Left x 값보다 크고
                                        &&
                                        event.getX(index) <= mMoveDownButton.getRight()// event x좌표 값이 Move down이미지 버튼 Right x 값보다 작고
                                        &&
                                        event.getY(index) >= mMoveDownButton.getTop()// event y좌표 값이 Move down이미지 버튼 Top y 값보다 크고
                                        &&
                                        event.getY(index) <= mMoveDownButton.getBottom()// event y좌표 값이 Move down이미지 버튼 Bottom y 값보다 작다면
                                ) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(index);

                                    continue;
                                }

                                //버튼 구역이 아닌 화면 터치의 경우
                                else {
                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                    }
                                    else {
                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                }
                                // 손가락이 하나뿐이면 패드 상하 이동 중지
                                if (pointerNumber == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: { // 손가락을 누른 상태에서 이동하는 경우 스위치
                            // 최대 두 손가락의 이동을 감지
                            for (int index = 0; index < pointerNumber; index++) {
                                if (event.getX(index) >= mMoveUpButton.getLeft()// event x좌표 값이 Move up이미지 버튼 Left x 값보다 크고
                                        &&
                                        event.getX(index) <= mMoveUpButton.getRight()// event x좌표 값이 Move up이미지 버튼 Right x 값보다 작고
                                        &&
                                        event.getY(index) >= mMoveUpButton.getTop()// event y좌표 값이 Move up이미지 버튼 Top y 값보다 크고
                                        &&
                                        event.getY(index) <= mMoveUpButton.getBottom()// event y좌표 값이 Move up이미지 버튼 Bottom y 값보다 작다면
                                ) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(index);

                                    continue;
                                } else if (event.getX(index) >= mMoveDownButton.getLeft()// event x좌표 값이 Move down이미지 버튼 Left x 값보다 크고
                                        &&
                                        event.getX(index) <= mMoveDownButton.getRight()// event x좌표 값이 Move down이미지 버튼 Right x 값보다 작고
                                        &&
                                        event.getY(index) >= mMoveDownButton.getTop()// event y좌표 값이 Move down이미지 버튼 Top y 값보다 크고
                                        &&
                                        event.getY(index) <= mMoveDownButton.getBottom()// event y좌표 값이 Move down이미지 버튼 Bottom y 값보다 작다면
                                ) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(index);

                                    continue;
                                }
                                //버튼 구역이 아닌 화면 터치의 경우
                                else {
                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                    }
                                    else {
                                        mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                }
                                // 손가락이 하나뿐이면 패드 상하 이동 중지
                                if (pointerNumber == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                            break;
                        }

                        case MotionEvent.ACTION_POINTER_UP: {

                            // Takes the index of the lifted pointer from the action bits. For
                            // action 0x0106 (pointer up, index 1), (0x0100) >> 8 gives 1.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

                            // Only lifting the finger recorded on a button stops vertical
                            // movement; the other finger may keep dragging.
                            if(mPointerId==event.getPointerId(pointerIndex)){
                                mPadY_Location =0;
                            }
                            break;
                        }
                    }
                }
            }
            // Returning true consumes the down event, so the later move and up events of the same
            // gesture keep arriving here.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Size and objects are rebuilt whenever the surface appears or is resized, so pad
            // bounds match the current view.
            mScreenWidth = width;
            mScreenHeight = height;
            readyObject(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            readyObject(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Takes this view's lock before returning, so it waits for any block holding that
            // monitor. Returning true lets TextureView release the SurfaceTexture.
            synchronized (this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

    }
}
