package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //region ---------------------------------------- 선언부 ----------------------------------------
    //region --------- Function 변수 ---------
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * The surface can be created more than once. This flag lets readyObject1 run only on the first
     * creation, so objects are not rebuilt.
     */
    private boolean mFirstRunSwitch = true;                     // 최초 실행 여부를 확인하는 변수(각 객체를 생성하기 위함)
    private boolean mSkill1_Equip;                              // Skill1의 착용여부를 저장하는 변수
    private boolean mSkill3_Equip;                              // Skill3의 착용여부를 저장하는 변수
    private boolean mSkillState;                                // 스킬의 장착여부를 저장하는 변수(true → 스킬장착O, false → 스킬장착X)
    /**
     * When true, touches go through the multi-touch path with the up and down buttons. When false,
     * a single touch steers the pad.
     */
    private boolean mNormalBoss2_ClearSwitch;                   // 보스2를 클리어했는지의 여부를 저장하는 변수(true → 멀티터치 조작)
    private boolean mSkill2_Switch;                             // Skill2가 유효한지의 여부(true → 스킬2 사용중, false → 사용가능 상태)
    //endregion Function 변수
    //region --------- Object 변수 ---------
    private ArrayList<DrawObject> mObjectList;                  // 그림을 그릴 객체를 관리하는 어레이 리스트
    private Pad mPad;                                           // Pad 객체를 선언
    private float mPadHalfWidth;                                // 패드의 절반길이를 저장하는 변수
    private float mPadHalfHeight;                               // 패드의 절반높이를 저장하는 변수
    private Ball mBall;                                         // Ball 객체를 선언
    /**
     * The array sizes fix how many attacks, explosions, items and arrows can exist at once.
     * readyObject2 adds every slot of each array.
     */
    private NormalBoss1_Attack mBossAttack[] = new NormalBoss1_Attack[10];  // Boss1의 공격을 저장하는 배열
    private Boom1[] mBoom1 = new Boom1[150];                    // 패드 폭발 관리를 위한 변수
    private Boom2[] mBoom2 = new Boom2[50];                     // 공 폭발 관리를 위한 변수
    private Boom2[] mBoom3 = new Boom2[10];                     // 공 폭발 관리를 위한 변수
    private Boom2[] mBoom4_Boss = new Boom2[10];                // 공 폭발 관리를 위한 변수
    private Boom1[] mBoom4_Pad = new Boom1[100];                // 패드 폭발 관리를 위한 변수
    private ItemDraw[] mItemDraw = new ItemDraw[50];            // 아이템 관리를 위한 변수
    private Skill1[] mSkill1;                                   // Skill1 태그를 관리하는 변수
    private Skill3[] mSkill3;                                   // Skill3 태그를 관리하는 변수
    //endregion Object 변수
    //region --------- 버튼 변수 ---------
    private ImageView mMoveUpButton;                            // mMoveUpButton에 대한 변수를 선언 ↑
    private ImageView mMoveDownButton;                          // mMoveDownButton에 대한 변수를 선언 ↓
    //endregion 버튼 변수
    //region --------- Pad -------------
    private float mPadBasicTop;
    /**
     * This is the fixed pad row used whenever LengthUp is off.
     */
    private float mPadBasicBottom;
    //endregion Pad
    //region --------- 멀티터치 변수 ---------
    private int mPadY_Location;
    /**
     * This holds the ID of the pointer that last pressed a button. It matters only while
     * mPadY_Location is 1 or 2.
     */
    private int mPointerId;
    //endregion 멀티터치 변수
    //region --------- 아이템 변수 ---------
    private ItemState mItemState = new ItemState();
    //endregion 아이템 변수
    //region --------- Arrow 변수 ---------
    private Arrow[] mArrow = new Arrow[15];
    //endregion Arrow 변수
    //endregion 선언부

    //region ---------------------------------------- SurfaceView 생성자 ----------------------------------------
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
        }

        //region ---------------------------------------- 객체 추가 ----------------------------------------
        public void readyObject2() {
            //region ------ 그림을 그릴 객체들을 추가 ------
            // 패드를 추가
            mObjectList.add(mPad);

            // 볼을 추가
            mObjectList.add(mBall);

            {
                // mObjectList must already exist, since this method only appends to it. Each slot
                // is appended as it stands, with no null check, so the arrays must be filled
                // first. The order of the groups fixes where each group sits in the list.
                for (int i = 0; i < mBossAttack.length; i++) {
                    mObjectList.add(mBossAttack[i]);
                }
            }

            // Boom1(Pad 폭발 태그)를 추가
            for (int i = 0; i < mBoom1.length; i++) {
                mObjectList.add(mBoom1[i]);
            }

            // Boom2(Ball 폭발 태그)를 추가
            for (int i = 0; i < mBoom2.length; i++) {
                mObjectList.add(mBoom2[i]);
            }

            // Boom3(Ball 폭발 태그)를 추가
            for (int i = 0; i < mBoom3.length; i++) {
                mObjectList.add(mBoom3[i]);
            }

            // Boom4_Boss(Boss Ball 폭발 태그)를 추가
            for (int i = 0; i < mBoom4_Boss.length; i++) {
                mObjectList.add(mBoom4_Boss[i]);
            }

            // Boom4_Pad(Pad Boss 폭발 태그)를 추가
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                mObjectList.add(mBoom4_Pad[i]);
            }

            {
                // 아이템 객체들을 추가
                for (int i = 0; i < mItemDraw.length; i++) {
                    mObjectList.add(mItemDraw[i]);
                }
            }

            {
                // Arrow
                for (int i = 0; i < mArrow.length; i++) {
                    mObjectList.add(mArrow[i]);
                }
            }

            {
                // SkillState가 TRUE인 경우 true에서 스킬을 각각 객체를 추가
                if (mSkillState == true) {
                    // Because of the else-if, only Skill1 tags are added when both skills are
                    // equipped. mSkill1 and mSkill3 are read only when their equip flag is true,
                    // so the arrays must exist by then.
                    if (mSkill1_Equip == true) {
                        // Skill1의 객체를 추가
                        for (int i = 0; i < mSkill1.length; i++) {
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                    else if (mSkill3_Equip == true) {
                        // Skill3의 객체를 추가
                        for (int i = 0; i < mSkill3.length; i++) {
                            mObjectList.add(mSkill3[i]);
                        }
                    }
                }
            }
            //endregion 그림을 그릴 객체들을 추가
        }
        //endregion 객체 추가

        //region ---------------------------------------- 터치 이벤트. 패드의 X축을 설정하기 위한 이동 ----------------------------------------
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //region ------ Skill2가 사용중이 아닐 때 구동 ------
            if (mSkill2_Switch == false) {
                // Touches are ignored entirely while Skill2 is active, but onTouch still returns
                // true, so the view keeps receiving the gesture. With LengthUp the pad spans six
                // half-widths and the third argument scales by the same factor. For example, a
                // half-width of 50 and x = 300 give left 150, right 450, and 4.0F becomes 12.0F.
                if (mItemState.getItemState_LengthUp() == true) {
                    /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                    // With LengthUp the pad also follows the finger vertically, centred on the
                    // touch Y. Without it the pad stays on the basic row.
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else {
                    if (mNormalBoss2_ClearSwitch == false) {
                        if (mItemState.getItemState_LengthUp() == true) {
                            /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        }
                        else {
                            //region ------ 실질적인 구동 부분 ------
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                            // The pad keeps its basic row, so only X follows the finger here.
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            //endregion 실질적인 구동부분
                        }
                    }
                    else {
                        //region ------ 멀티 터치 구간 ------
                        int pointerCount = event.getPointerCount();
                        // Only pointer indices 0 and 1 are examined. A third finger is ignored for
                        // both the buttons and the pad.
                        if (pointerCount > 2) {
                            // 멀티터치의 개수를 최대 2로 지정
                            pointerCount = 2;
                        }

                        // MotionEvent에 대한 정보를 구한다.
                        final int action = event.getAction();

                        // 포인터 인덱스를 제외한 액션 종류를 구한다.
                        switch (action & MotionEvent.ACTION_MASK) {
                        // The first finger down is tested against the buttons before it is treated
                        // as pad steering. mPointerId is not set here, so a POINTER_UP will not
                        // clear a button pressed by this first finger; only ACTION_UP or a later
                        // match does.
                        case MotionEvent.ACTION_DOWN:
                            //region --- MotionEvent의 x,y가 mMoveUpButton 범위 안에 들어왔는가 ---
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                // mPadY_Location is 1 inside the up button, 2 inside the down
                                // button and 0 otherwise. The up button is tested first, so it
                                // wins if the two bounds overlap.
                                mPadY_Location = 1;
                            }
                            //endregion --- MotionEvent의 x,y가 mMoveUpButton 범위 안에 들어왔는가 ---
                            //region --- MotionEvent의 x,y가 mMoveDownButton 범위 안에 들어왔는가 ---
                            else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            }
                            //endregion --- MotionEvent의 x,y가 mMoveDownButton 범위 안에 들어왔는가 ---
                            else {
                                //region ------ 패드의 X축을 설정하기 위한 이동 ------
                                if (mItemState.getItemState_LengthUp() == true) {
                                    /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                }
                                else {
                                    //region ------ 실질적인 구동 부분 ------
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    //endregion 실질적인 구동 부분
                                }
                                // A first touch outside both buttons releases any earlier button
                                // state.
                                mPadY_Location = 0;
                                //endregion 패드의 X축을 설정하기 위한 이동
                            }

                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            //region ------ 멀티 터치의 경우에 해당되는 코드 블록 ------
                            for (int i = 0; i < pointerCount; i++) {
                                // Every pointer is re-tested on each event. A finger that slides
                                // onto a button starts that button's state and takes over
                                // mPointerId.
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);     // 어떤 포인터가 버튼을 눌렀는지 지정하기 위함
                                }
                                else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);    // 어떤 포인터가 버튼을 눌렀는지 지정하기 위함
                                }
                                else {
                                    //region ------ DOWN 코드 실행 이외의 코드 동작(Ex : 패드의 X축 조작) ------
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    }
                                    else {
                                        //region ------ 실질적인 구동 부분 ------
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        //endregion 실질적인 구동 부분
                                    }

                                    // During POINTER_DOWN at least two pointers are down, so a
                                    // finger steering the pad does not clear a button that the
                                    // other finger is holding.
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                    //endregion DOWN 코드 실행 이외의 코드 동작(Ex : 패드의 X축 조작)
                                }
                            }
                            //endregion 멀티 터치의 경우에 해당되는 코드 블록

                            break;
                        case MotionEvent.ACTION_MOVE:
                            //region ------ 패드의 X축을 설정하기 위한 이동 ------
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);     // 어떤 포인터가 버튼을 눌렀는지 지정하기 위함
                                }
                                else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);    // 어떤 포인터가 버튼을 눌렀는지 지정하기 위함
                                }
                                else {
                                    //region ------ DOWN 코드 실행 이외의 코드 동작(Ex : 패드의 X축 조작) ------
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    }
                                    else {
                                        // Both pointers are checked in order, so when neither is
                                        // on a button the pad ends up under the second pointer.
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                    //endregion DOWN 코드 실행 이외의 코드 동작(Ex : 패드의 X축 조작)
                                }
                            }
                            //endregion 패드의 X축을 설정하기 위한 이동

                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            //region ------ Pointer가 UP 상태일 때 ------
                            final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            final int pointerId = event.getPointerId(pointerIndex);

                            // Movement stops only when the lifted finger is the one that pressed a
                            // button. Lifting the finger that steers the pad leaves the button
                            // held.
                            if (mPointerId == pointerId) {
                                mPadY_Location = 0;
                            }
                            //endregion Pointer가 UP 상태일 때

                            break;
                        // The last finger lifting always clears the button state, whichever
                        // pointer pressed it.
                        case MotionEvent.ACTION_UP:
                            //region ------ Pointer가 UP 상태일 때 ------
                            mPadY_Location = 0;
                            //endregion Pointer가 UP 상태일 때

                            break;
                        // Other actions, such as a cancel, leave the pad and the button state
                        // unchanged.
                        default:
                        }

                        //endregion 멀티 터치 구간
                    }

                }
            }
            //endregion Skill2가 사용중이 아닐 때 구동

            return true;
        }
        //endregion 터치 이벤트

        //region ---------------------------------------- SurfaceView 관련 동작 ----------------------------------------
        @Override
        public void surfaceCreated(SurfaceHolder holder) { // surface가 최초로 생성될 때 실행됨.
            // Later surface creations keep the objects that already exist.
            if (mFirstRunSwitch == true) {
                readyObject1(mScreenWidth, mScreenHeight);  // 최초 실행 시 객체를 준비한다.

                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
        //endregion SurfaceView 관련 동작
    }
    //endregion SurfaceView 생성자
}
