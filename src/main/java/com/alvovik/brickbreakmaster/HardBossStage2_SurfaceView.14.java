package com.alvovik.brickbreakmaster;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ImageView mMoveUpButton, mMoveDownButton;

    private int mScreenWidth, mScreenHeight;
    private int mPadY_Location, mPointerId;
    private float mPadBasicTop, mPadBasicBottom, mPadHalfWidth, mPadHalfHeight;

    private boolean mFirstRunSwitch = true;
    private boolean mSkillState, mSkill1_Equip, mSkill3_Equip, mSkill2_Switch;

    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private Ball mBall;

    private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];
    private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20];
    private HardBoss2_Attack2[] mBossAttack2_Right = new HardBoss2_Attack2[20];
    private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        @Override // 최초 실행 메서드.
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface creation; a recreated surface reuses
            // them.
            if(mFirstRunSwitch == true) {
                readyObject1(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override // 해상도가 바뀔 때 실행될 메서드. 가로, 세로 values가 바뀔 때 호출된다
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override // surface가 파괴될 때 호출된다.
        public void surfaceDestroyed(SurfaceHolder holder) {
            
        }

        /**
         * Every slot of each array is added, so the arrays must be filled first; without skills
         * that is 459 entries (2 plus 457 array slots).
         */
        public void readyObject2() { // 그려질 모든 객체를 목록에 등록한다.
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for(int i = 0 ; i < mBoom1.length ; i++)
                mObjectList.add(mBoom1[i]);
            for(int i = 0 ; i < mBoom2.length ; i++)
                mObjectList.add(mBoom2[i]);
            for(int i = 0 ; i < mBoom3.length ; i++)
                mObjectList.add(mBoom3[i]);
            for(int i = 0 ; i < mBossAttack1.length ; i++)
                mObjectList.add(mBossAttack1[i]);
            for(int i = 0 ; i < mBossAttack2_Left.length ; i++)
                mObjectList.add(mBossAttack2_Left[i]);
            for(int i = 0 ; i < mBossAttack2_Right.length ; i++)
                mObjectList.add(mBossAttack2_Right[i]);
            mObjectList.add(mBossAttack3_Left);
            mObjectList.add(mBossAttack3_Right);
            for(int i = 0 ; i < mBoom4_Pad.length ; i++)
                mObjectList.add(mBoom4_Pad[i]);
            for(int i = 0 ; i < mItemDraw.length ; i++)
                mObjectList.add(mItemDraw[i]);
            for(int i = 0 ; i < mArrow.length ; i++)
                mObjectList.add(mArrow[i]);
            if(mSkillState) {
                // Only one skill set is registered, and Skill1 takes precedence if both are
                // equipped.
                if(mSkill1_Equip == true) {
                    for (int i = 0; i < mSkill1.length; i++)
                        mObjectList.add(mSkill1[i]);
                } else if(mSkill3_Equip == true) {
                    for(int i = 0 ; i < mSkill3.length ; i++)
                        mObjectList.add(mSkill3[i]);
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // In this state touches are still consumed but do nothing.
            if(mSkill2_Switch == true) {
            } else {
                // While this item is active, the pad follows the first finger on both axes at
                // three times its normal width, and the buttons are not checked.
                if(mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    // 멀티터치 처리. 최대 두 손가락까지 확인한다.
                    int pointNum = event.getPointerCount(); // 1개 ~ 2개
                    // A third or later finger is ignored, since only indices 0 and 1 are checked
                    // below.
                    if (pointNum > 2) pointNum = 2;
                    int motionEvent = event.getAction(); // 현재 이벤트.
                    // Masking drops the pointer index bits so the secondary-finger actions match
                    // their case labels whichever finger caused them.
                    int actionCode = motionEvent & MotionEvent.ACTION_MASK; // 현재 터치 상태.
                    switch (actionCode) {
                        case MotionEvent.ACTION_DOWN: // 첫번째 손가락 터치 시점
                            // 버튼 범위 안에 현재좌표가 있는지 확인.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp() == true) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                    // Without the item, only the horizontal position follows the
                                    // finger, and the vertical span snaps back to the basic one.
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN: // 다른 손가락을 처음 터치하는 시점
                        case MotionEvent.ACTION_MOVE: // 손가락이 움직이는 시점
                            // If both fingers are outside the buttons, the later index wins and
                            // the pad ends under the second finger.
                            for (int i = 0; i < pointNum; i++) { // 터치될 때 손가락이 2개면 두번 확인한다.
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    // The pointer id is stored rather than the index because
                                    // indices shift when another finger lifts, while the id stays
                                    // fixed for the whole touch.
                                    mPointerId = event.getPointerId(i); // 버튼을 누른 손가락의 Id 저장.
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12f);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers down, the other one may be holding a
                                    // button, so the vertical state is cleared only when a single
                                    // finger is down.
                                    if (pointNum == 1) mPadY_Location = 0;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_UP: // 첫 손가락이 아닌 손가락이 떼어질 때의 이벤트.
                            // The pointer index sits in the high bits of the action, so masking
                            // and shifting gives which finger lifted; for example, lifting the
                            // second of two fingers gives index 1.
                            int pointerIndex = (motionEvent & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            // Movement stops only when the lifted finger is the one recorded on a
                            // button, so lifting the finger that steers the pad keeps the up/down
                            // movement going.
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Returning true keeps the later move and up events of this gesture coming here.
            return true;
        }
    }

}
