package com.alvovik.brickbreakmaster;

import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

        private Ball mBall;                                                     //공
        private Pad mPad;                                                       //발판
        private ImageView mMoveUpButton, mMoveDownButton;                       //발판 위 아래 이동버튼.

        private Skill1 mSkill1[];                                                //폭파하는 공
        private Skill3[] mSkill3;                                                //얼려서 뿌시는 스킬
        private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];       //공격...

        private ArrayList<DrawObject> mObjectList;                              //게임에서 그려줄 물체들 관리중...

        private Boom1[] mBoom1 = new Boom1[150];                                 //보스 피격시, 폭파효과
        private Boom2[] mBoom2 = new Boom2[50];
        private Boom2[] mBoom3 = new Boom2[10];
        private Boom1[] mBoom4_Boss = new Boom1[100];                           //보스 피격시, 다른색 폭파효과
        private Boom1[] mBoom4_Pad = new Boom1[100];                            //패드 피격시, 다른색 폭파효과
        private ItemDraw[] mItemDraw = new ItemDraw[50];                        //아이템
        private ItemState mItemState = new ItemState();                         //아이템들의 사용여부를 가진다.
        private Arrow[] mArrow = new Arrow[15];                                 //화살표...


        private float mPadHalfWidth;                                             //패드의 너비, 높이의 절반값들
        private float mPadHalfHeight;
        private float mPadBasicTop;                                              //기본상태의 패드 세로 위치
        private float mPadBasicBottom;
        private int mPadY_Location;                                              //버튼으로 이동시, 위, 아래, 이동에 대한 결과값
        private int mPointerId;                                                  //멀티터치시... 버튼이 눌려진 state 처리해주기 위한 부분!
        private boolean mSkill2_Switch;                                         //임시방편으로 스킬2를 가로채서 패드의 이동위치 막아준다.
        private boolean mNormalBoss2_ClearSwitch;                                //2단계 클리어조건, 클리어 갔는가
        private boolean mSkillState;                                            //스킬구매 여부
        private boolean mSkill1_Equip, mSkill3_Equip;                           //스킬장착 여부 1,3번
        private int mScreenWidth, mScreenHeight;                                //화면의 (가로), (세로) 해상도

        /**
         * Game surface that also steers the pad from touch input.
         */
        class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {





        /**
         * Registers every slot of each object array, active or not. The arrays must already be
         * filled, since a null entry would be added as is. Pad and ball are added first.
         */
        public void readyObject2() {

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int count=0 ; count < mBossAttack.length ; count++) {
                mObjectList.add(mBossAttack[count]);
            }
            for(int count=0 ; count < mBoom1.length ; count++) {
                mObjectList.add(mBoom1[count]);
            }
            for(int count=0 ; count < mBoom2.length ; count++) {
                mObjectList.add(mBoom2[count]);
            }
            for(int count=0 ; count < mBoom3.length ; count++) {
                mObjectList.add(mBoom3[count]);
            }
            for(int count=0 ; count < mBoom4_Pad.length ; count++) {
                mObjectList.add(mBoom4_Pad[count]);
            }
            for(int count=0 ; count < mBoom4_Boss.length ; count++) {
                mObjectList.add(mBoom4_Boss[count]);
            }

            for(int count=0 ; count < mItemDraw.length ; count++) {
                mObjectList.add(mItemDraw[count]);
            }

            for(int count=0 ; count < mArrow.length ; count++) {
                mObjectList.add(mArrow[count]);
            }


            // Skill objects are added only when skills are bought. Skill1 wins if both are
            // equipped, and the matching array must exist then.
            if(mSkillState) {
                if (mSkill1_Equip) {
                    for (int count = 0; count < mSkill1.length; count++) {
                        mObjectList.add(mSkill1[count]);
                    }
                } else if (mSkill3_Equip){
                    for (int count = 0; count < mSkill3.length; count++) {
                        mObjectList.add(mSkill3[count]);
                    }
                }
            }

        }



        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // While mSkill2_Switch is set, touches are still consumed but the pad is not moved.
            if(!mSkill2_Switch) {

                // While the length-up item is active, the pad follows the finger on both axes and
                // returns here. The button handling below does not run then.
                if(mItemState.getItemState_LengthUp()) {
                    // The pad spans three half-widths each side of the finger. For example, a
                    // half-width of 50 gives x-150 to x+150, three times the normal width of 100.
                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);  //좌표를 입력한 대로 설정하게 된다.
                    return true;
                }

                // Until the stage 2 clear switch is set, the pad only slides sideways at its basic
                // height. After that, the up and down buttons become active.
                if(mNormalBoss2_ClearSwitch == false) {
                    if(mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);  //좌표를 입력한 대로 설정하게 된다.
                    } else {
                        mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);  //좌표를 입력한 대로 설정하게 된다.
                    }
                }
                else {
                    int mPointerCount = motionEvent.getPointerCount();  // 멀티터치를 해본다.. 손가락 개수를 알아온다.

                    // Only the first two pointers are checked. A third finger is ignored.
                    if (mPointerCount > 2) {
                        mPointerCount = 2;
                    }

                    // Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP match
                    // for any finger.
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {  //멀티터치를 위해...
                        case MotionEvent.ACTION_DOWN:
                            if (motionEvent.getX() >= mMoveUpButton.getLeft()
                                    && motionEvent.getX() <= mMoveUpButton.getRight()
                                    && motionEvent.getY() >= mMoveUpButton.getTop()
                                    && motionEvent.getY() <= mMoveUpButton.getBottom()) {
                                // mPadY_Location is 1 while the up button is held, 2 for the down
                                // button and 0 for neither.
                                mPadY_Location = 1;
                                // This break leaves the switch, so ACTION_DOWN never falls through
                                // into the multi-touch case below.
                                break;
                            } else if (motionEvent.getX() >= mMoveDownButton.getLeft()
                                    && motionEvent.getX() <= mMoveDownButton.getRight()
                                    && motionEvent.getY() >= mMoveDownButton.getTop()
                                    && motionEvent.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                break;
                            } else {

                                if(mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);  //좌표를 입력한 대로 설정하게 된다.
                                } else {
                                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);  //좌표를 입력한 대로 설정하게 된다.
                                }
                                mPadY_Location = 0;
                                break;
                            }

                        case MotionEvent.ACTION_POINTER_DOWN:  //멀티터치 지원..
                        case MotionEvent.ACTION_MOVE:

                            for (int count = 0; count < mPointerCount; count++) {

                                if (motionEvent.getX(count) >= mMoveUpButton.getLeft()
                                        && motionEvent.getX(count) <= mMoveUpButton.getRight()
                                        && motionEvent.getY(count) >= mMoveUpButton.getTop()
                                        && motionEvent.getY(count) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = motionEvent.getPointerId(count);
                                } else if (motionEvent.getX(count) >= mMoveDownButton.getLeft()
                                        && motionEvent.getX(count) <= mMoveDownButton.getRight()
                                        && motionEvent.getY(count) >= mMoveDownButton.getTop()
                                        && motionEvent.getY(count) <= mMoveDownButton.getBottom()
                                ) {
                                    mPadY_Location = 2;
                                    mPointerId = motionEvent.getPointerId(count);
                                } else {

                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(motionEvent.getX(count) - mPadHalfWidth * 3, motionEvent.getX(count) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(motionEvent.getY(count) - mPadHalfHeight, motionEvent.getY(count) + mPadHalfHeight);  //좌표를 입력한 대로 설정하게 된다.
                                    } else {
                                        mPad.setLeftRight(motionEvent.getX(count) - mPadHalfWidth, motionEvent.getX(count) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);  //좌표를 입력한 대로 설정하게 된다.
                                    }

                                    // With one finger, touching outside the buttons releases any
                                    // held button. With two, the other finger may still be on a
                                    // button, so the state is kept.
                                    if (mPointerCount == 1) {       //두 손가락을 통과하지 않는 버튼이라면...
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Pulls the index of the finger that went up out of the action bits.
                            // For example, an action of 0x0106 is ACTION_POINTER_UP (6) for
                            // pointer index 1.
                            int mPointerIndex_ = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

                            // Stops vertical movement only when the lifted finger is the one that
                            // last pressed a move button. Lifting the steering finger leaves a
                            // held button working.
                            if (mPointerId == motionEvent.getPointerId(mPointerIndex_)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }

            } //스킬2 시전중이아닐때

            // Always returns true, so this view keeps receiving the rest of the gesture.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Only the stored size is updated here. Objects are not set up again.
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returns only after acquiring this view's monitor, so any block synchronized on the
            // same GameView finishes first. Returning true lets the framework release the surface
            // texture.
            synchronized (this) {
                return true;
            }

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            mScreenWidth = width;
            mScreenHeight = height;

            // Object setup waits until the surface exists and its size is known.
            readyObject1(width, height);

        }//onSurfaceTextureAvailable..끝
    } // GameView 끝.
}
