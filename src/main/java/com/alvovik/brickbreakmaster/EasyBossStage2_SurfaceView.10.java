package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * mPadY_Location is 0 for no vertical move, 1 while the up button is held and 2 while the down
     * button is held. mPointerId is the pointer last seen on either button.
     */
    private int mScreenWidth, mScreenHeight, mPadY_Location, mPointerId;
    private boolean mSkill2_Switch, mNormalBoss2_ClearSwitch,
            mSkillState, mSkill1_Equip, mSkill3_Equip;

    private Pad mPad;
    private Ball mBall;
    private float mPadBasicTop, mPadBasicBottom, mPadHalfWidth, mPadHalfHeight;
    private ImageView mMoveUpButton, mMoveDownButton;

    private ArrayList<DrawObject> mObjectList;

    private boolean mFirstRunSwitch = true;
    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Boss = new Boom1[100];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    //보호막 파괴시 나오는 파편 이미지 클래스들 소환(패드,보스 모두 소환)
    //아이템 드로우 관련 생성
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    //화살
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView
    implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void readyObject2(){
            //기본 오브젝트들 먼저 준비
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i = 0; i < mBossAttack.length; i++) {
                mObjectList.add(mBossAttack[i]);
            }

            for(int i = 0; i < mBoom1.length; i++) {
                mObjectList.add(mBoom1[i]);
            }
            for(int i = 0; i < mBoom2.length; i++) {
                mObjectList.add(mBoom2[i]);
            }
            for(int i = 0; i < mBoom3.length; i++) {
                mObjectList.add(mBoom3[i]);
            }
            for(int i = 0; i < mBoom4_Pad.length; i++) {
                mObjectList.add(mBoom4_Pad[i]);
            }
            for(int i = 0; i < mBoom4_Boss.length; i++) {
                mObjectList.add(mBoom4_Boss[i]);
            }
            for(int i = 0; i < mItemDraw.length; i++) {
                mObjectList.add(mItemDraw[i]);
            }
            for(int i = 0; i < mArrow.length; i++) {
                mObjectList.add(mArrow[i]);
            }
            // At most one skill array is added. If both skills are equipped, only mSkill1 is used,
            // and with mSkillState off neither is added.
            if(mSkillState){
                if(mSkill1_Equip){
                    for (int i = 0; i < mSkill1.length; i++) {
                        mObjectList.add(mSkill1[i]);
                    }
                } else if(mSkill3_Equip){
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }
            //스킬 이미지는 마지막에
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //스레드에서 쓰이는 boolean 넣어서 아닐때만
            if(!mSkill2_Switch) {
                // With length-up, the pad follows the finger on both axes and is six half-widths
                // wide. For example, half-width 20 at x=300 gives left 240 and right 360. This
                // returns before any button handling.
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(event.getX() - mPadHalfWidth*3.f,
                            event.getX() + mPadHalfWidth*3.f, 12.f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight,
                            event.getY() + mPadHalfHeight);
                    return true;
                }
                // Before the clear switch, the pad only follows the finger horizontally and keeps
                // its basic top and bottom.
                if(!mNormalBoss2_ClearSwitch){
                    if(mItemState.getItemState_LengthUp()){
                        mPad.setLeftRight(event.getX() - mPadHalfWidth*3.f,
                                event.getX() + mPadHalfWidth*3.f, 12.f);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                event.getX() + mPadHalfWidth, 4.f);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    int pointerCount = event.getPointerCount();

                    // Only the first two pointers are read, so a third finger never steers the pad
                    // or presses a button.
                    if(pointerCount > 2) pointerCount = 2;

                    // Masking strips the pointer-index bits, so the pointer down and up cases
                    // match whichever finger caused them.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (
                                    event.getX() >= mMoveUpButton.getLeft() &&
                                            event.getX() <= mMoveUpButton.getRight() &&
                                            event.getY() >= mMoveUpButton.getTop() &&
                                            event.getY() <= mMoveUpButton.getBottom()

                            ) {
                                mPadY_Location = 1;
                            } else if (
                                    event.getX() >= mMoveDownButton.getLeft() &&
                                            event.getX() <= mMoveDownButton.getRight() &&
                                            event.getY() >= mMoveDownButton.getTop() &&
                                            event.getY() <= mMoveDownButton.getBottom()

                            ) {
                                mPadY_Location = 2;
                            } else {
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth*3.f,
                                            event.getX() + mPadHalfWidth*3.f, 12.f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                            event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                            event.getX() + mPadHalfWidth, 4.f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // A first touch outside both buttons steers the pad and cancels
                                // any vertical movement.
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN://멀터 터치 시작
                        case MotionEvent.ACTION_MOVE://멀티
                        {
                            // A finger on a button records its pointer id and skips steering. Any
                            // other finger drags the pad horizontally.
                            for (int i = 0; i < pointerCount; i++) {
                                if(
                                        event.getX(i) >= mMoveUpButton.getLeft() &&
                                                event.getX(i) <= mMoveUpButton.getRight() &&
                                                event.getY(i) >= mMoveUpButton.getTop() &&
                                                event.getY(i) <= mMoveUpButton.getBottom()

                                ){
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                    continue;
                                }
                                if(
                                        event.getX(i) >= mMoveDownButton.getLeft() &&
                                                event.getX(i) <= mMoveDownButton.getRight() &&
                                                event.getY(i) >= mMoveDownButton.getTop() &&
                                                event.getY(i) <= mMoveDownButton.getBottom()

                                ){
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                    continue;
                                }
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3.f,
                                            event.getX(i) + mPadHalfWidth*3.f, 12.f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight,
                                            event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth,
                                            event.getX(i) + mPadHalfWidth, 4.f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // With a single finger, sliding off a button clears vertical
                                // movement. With two fingers, a finger steering elsewhere must not
                                // cancel the other finger's button press.
                                if(pointerCount == 1) mPadY_Location = 0;
                            }
                            break;
                        }
                        case MotionEvent.ACTION_POINTER_UP://멀터용
                            // Take the index of the finger that lifted from the action bits.
                            // Vertical movement stops only if that finger is the one last seen on
                            // a button, so lifting the steering finger keeps the pad moving.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if(mPointerId == event.getPointerId(pointerIndex)) mPadY_Location = 0;
                            break;
                        // The last finger lifted, so vertical movement always stops.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                    }
                }
            }
            // Returning true on every path keeps the later move and up events of the gesture
            // coming to this listener.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            //객체 준비
            if(mFirstRunSwitch) {
                readyObject1(mScreenWidth, mScreenHeight);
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
