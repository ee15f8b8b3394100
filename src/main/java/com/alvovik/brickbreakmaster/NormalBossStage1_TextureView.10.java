package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalBossStage1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //화면크기 변수
    private int mScreenWidth;
    private int mScreenHeight;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    //pad길이의 절반값
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private float mPadBasicTop;
    private float mPadBasicBottom;

    private Pad mPad;
    private Ball mBall;

    private boolean mSkillState;//현재 샜용중인 스킬(스테이지 별 스킬)이 있는지

    private boolean mNormalBoss2_ClearSwitch;

    private boolean mSkill2_Switch;

    //배열로 처리하는 것(보스에 있는 기본 공격들)
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom2[] mBoom4_Boss = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1;

    private Skill3[] mSkill3;

    private int mPadY_Location;
    private int mPointerId;

    private boolean mSkill1_Equip;
    private boolean mSkill3_Equip;

    private ArrayList<DrawObject> mObjectList;

    /**
     * The view listens to its own surface and touch events.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);//터치 인식
        }

        /**
         * mObjectList must already exist. The pad and ball are added first, then every slot of
         * each array in a fixed order.
         */
        public void readyObject2() {
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for(int index = 0; index < mBossAttack.length; index++) {
                mObjectList.add(mBossAttack[index]);
            }
            for(int index = 0; index < mBoom1.length; index++) {
                mObjectList.add(mBoom1[index]);
            }
            for(int index = 0; index < mBoom2.length; index++) {
                mObjectList.add(mBoom2[index]);
            }
            for(int index = 0; index < mBoom3.length; index++) {
                mObjectList.add(mBoom3[index]);
            }
            for(int index = 0; index < mBoom4_Boss.length; index++) {
                mObjectList.add(mBoom4_Boss[index]);
            }
            for(int index = 0; index < mBoom4_Pad.length; index++) {
                mObjectList.add(mBoom4_Pad[index]);
            }
            for(int index = 0; index < mItemDraw.length; index++) {
                mObjectList.add(mItemDraw[index]);
            }
            for(int index = 0; index < mArrow.length; index++) {
                mObjectList.add(mArrow[index]);
            }
            // Skill objects are added only while a stage skill is active. Skill1 is checked before
            // Skill3, and the equipped array must already be created.
            if(mSkillState) {
                if(mSkill1_Equip) {
                    for(int index = 0; index < mSkill1.length; index++) {
                        mObjectList.add(mSkill1[index]);
                    }
                } else if(mSkill3_Equip) {
                    for(int index = 0; index < mSkill3.length; index++) {
                        mObjectList.add(mSkill3[index]);
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {//터치이벤트 함수
            // While mSkill2_Switch is on, touches move nothing but are still consumed by returning
            // true.
            if(!mSkill2_Switch) {
                if(mItemState.getItemState_LengthUp()) {
                    // The lengthened pad spans three half-widths on each side of the touch. For
                    // example, a half-width of 50 at x = 300 gives 150 to 450. The normal pad
                    // spans only 250 to 350.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    // While the pad is lengthened, it follows the touch point, and the up and down
                    // buttons are not checked.
                    return true;
                } else if(!mNormalBoss2_ClearSwitch) {
                    if(mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                        // The normal pad keeps its basic vertical position; only the lengthened
                        // pad follows the finger vertically.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                    return true;
                }


                // This code is reached only when the length-up effect is off and
                // mNormalBoss2_ClearSwitch is true.
                int mulPointer_Count = event.getPointerCount();
                // Only the first two pointers are checked; any further fingers are ignored.
                if(mulPointer_Count > 2)
                    mulPointer_Count = 2;
                // Masking with 0xff keeps only the action code, like getActionMasked(), so
                // POINTER_DOWN and POINTER_UP match whichever finger caused them.
                switch (event.getAction() & 0x000000ff) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            // mPadY_Location is 1 for the up button, 2 for the down button and 0
                            // for neither.
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {//내려갔을 때
                            if (mItemState.getItemState_LengthUp()) {//아이템 길이 증가 아이템 효과가 있을 때
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            }
                            else {//아이템 길이 증가 아이템 효과가 없을 때
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        for (int index = 0; index < mulPointer_Count; index++) {
                            if (event.getX(index) >= mMoveUpButton.getLeft() && event.getX(index) <= mMoveUpButton.getRight() && event.getY(index) >= mMoveUpButton.getTop() && event.getY(index) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(index);
                            } else if (event.getX(index) >= mMoveDownButton.getLeft() && event.getX(index) <= mMoveDownButton.getRight() && event.getY(index) >= mMoveDownButton.getTop() && event.getY(index) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(index);
                            } else {//내려갔을 때
                                if (mItemState.getItemState_LengthUp()) {//아이템 길이 증가 아이템 효과가 있을 때
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12.0F);
                                    mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                }
                                else {//아이템 길이 증가 아이템 효과가 없을 때
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // With two fingers down, a finger outside the buttons must not
                                // clear the movement state set by the other finger on a button.
                                if (mulPointer_Count == 1)//움직이는 버튼 외의 손가락이 한개 일때
                                    mPadY_Location = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        for (int index = 0; index < mulPointer_Count; index++) {
                            if (event.getX(index) >= mMoveUpButton.getLeft() && event.getX(index) <= mMoveUpButton.getRight() && event.getY(index) >= mMoveUpButton.getTop() && event.getY(index) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(index);
                            } else if (event.getX(index) >= mMoveDownButton.getLeft() && event.getX(index) <= mMoveDownButton.getRight() && event.getY(index) >= mMoveDownButton.getTop() && event.getY(index) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(index);
                            } else {//버튼 밖에서 움직일 때
                                if (mItemState.getItemState_LengthUp()) {//아이템 길이 증가 아이템 효과가 있을 때
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12.0F);
                                    mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                }
                                else {//아이템 길이 증가 아이템 효과가 없을 때
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if (mulPointer_Count == 1)//움직이는 버튼 외의 손가락이 한개 일때
                                    mPadY_Location = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Pointer index of the finger that lifted, the same bits as
                        // ACTION_POINTER_INDEX_MASK and SHIFT. For example, action 0x0106 gives
                        // index 1 with masked action 6, which is ACTION_POINTER_UP.
                        int mulPointer_UpPosition = (event.getAction() & 0x0000ff00) >> 8;
                        // Only lifting the finger that last pressed an up or down button clears
                        // the vertical movement; lifting any other finger leaves it as it is.
                        if (mPointerId == event.getPointerId(mulPointer_UpPosition))
                            mPadY_Location = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                }
            }
            return true;
        }

        @Override//surface객체 외부에서 생성되었을 때 호출됨, 화면이 On되었을 때 호출됨
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            // The screen size is stored before readyObject1 runs with the same values.
            mScreenWidth = i;
            mScreenHeight = i1;
            readyObject1(i, i1);
        }

        /**
         * Only the stored size changes here; readyObject1 is not run again.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The empty block waits until any thread holding this view's lock has left. Returning
            // true lets the system release the SurfaceTexture.
            synchronized (this) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }

    }
}
