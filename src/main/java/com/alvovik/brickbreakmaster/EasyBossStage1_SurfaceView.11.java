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

/**
 * 쉬운 보스 첫번째 스테이지
 */
public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mFirstRunSwitch = true;           // 플레이 액티비티가 시작됐는지 체크 하는 변수(true만 있으면 됨)
    private ArrayList<DrawObject> mObjectList;        // 객체들의 정보를 가지고있는 리스트를 선언하는 변수
    private EasyBoss1_Attack[] mBossAttack = new EasyBoss1_Attack[15];
    private EasyBoss1_AngryAttack[] mBossAngryAttack = new EasyBoss1_AngryAttack[10];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private int mScreenWidth;
    private int mScreenHeight;
    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private Ball mBall;
    private ImageView mMoveUpButton, mMoveDownButton;
    private int mPadY_Location;                                  // 0: 아무것도 선택되지 않음, 1: 위로 선택, 2: 아래로 선택
    private Skill1 mSkill1[]; // 범위형 공격 스킬
    private Skill3 mSkill3[]; // 불새 스킬
    private int mPointerId;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    private boolean mNormalBoss2_ClearSwitch;    // 2페이지 클리어 조건 달성하면 True로 변경됨.
    private boolean mSkillState;                 // ItemState에 있는 스킬상태를 갖고오기 위해 추가한 변수

    /**
     * Game surface that registers the stage objects for drawing and moves the pad by touch; the
     * pad and other objects come from fields on the enclosing activity.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
        }

        /**
         * Adds each object pool to mObjectList, one slot per array entry. Calling this twice adds
         * everything a second time.
         */
        public void readyObject2() {
            int loop;

            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (loop = 0; loop < mBossAttack.length; loop++) {
                mObjectList.add(mBossAttack[loop]);
            }
            for (loop = 0; loop < mBossAngryAttack.length; loop++) {
                mObjectList.add(mBossAngryAttack[loop]);
            }
            for (loop = 0; loop < mBoom1.length; loop++) {
                mObjectList.add(mBoom1[loop]);
            }
            for (loop = 0; loop < mBoom2.length; loop++) {
                mObjectList.add(mBoom2[loop]);
            }
            for (loop = 0; loop < mBoom3.length; loop++) {
                mObjectList.add(mBoom3[loop]);
            }
            for (loop = 0; loop < mBoom4.length; loop++) {
                mObjectList.add(mBoom4[loop]);
            }
            for (loop = 0; loop < mItemDraw.length; loop++) {
                mObjectList.add(mItemDraw[loop]);
            }
            for (loop = 0; loop < mArrow.length; loop++) {
                mObjectList.add(mArrow[loop]);
            }
            // At most one skill pool is added: if both skills are equipped, Skill1 wins and Skill3
            // is left out.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    for (loop = 0; loop < mSkill1.length; loop++) {
                        mObjectList.add(mSkill1[loop]);
                    }
                } else if (mSkill3_Equip) {
                    for (loop = 0; loop < mSkill3.length; loop++) {
                        mObjectList.add(mSkill3[loop]);
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Even while skill 2 blocks movement, the method still returns true, so the touch
            // stream keeps being consumed.
            if (!mSkill2_Switch) { // 스킬2가 사용중일 경우 패드를 건들지 못하게
                if (mItemState.getItemState_LengthUp()) { // 패드 길이증가 아이템 먹었을 경우 패드 길이 증가
                    // With the length-up item the pad is six half-widths wide and follows the
                    // finger on both axes, ignoring the up/down buttons. With half-width 40 and x
                    // 200, the pad spans 80 to 320.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else { // 노말 보스 2 클리어 후에는 위 아래 키로도 이동하게끔
                    if (!mNormalBoss2_ClearSwitch) { // 클리어 전에는 단일 터치로 좌우 이동만 가능
                        if (mItemState.getItemState_LengthUp()) { // 패드 길이증가 아이템 먹었을 경우
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else { // 패드 길이 증가 아이템 안 먹었을 경우
                            // Normal width is two half-widths around the finger. With half-width
                            // 40 and x 200, the pad spans 160 to 240.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            // The Y position is reset to the basic row, so without the item only
                            // horizontal dragging moves the pad.
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        int pointerCount = event.getPointerCount();

                        // Only pointer indices 0 and 1 are examined; any further fingers are
                        // ignored.
                        if (pointerCount > 2) { // 혹시 3개 이상 조사하려 할 경우 대비
                            pointerCount = 2; // 멀티터치는 2개까지만 받아오도록 설정
                        }

                        // Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP
                        // match whichever finger caused them.
                        switch(event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                // Pointers are handled in index order, so a later pointer can
                                // overwrite the direction and id set by an earlier one.
                                for (int i = 0; i < pointerCount; i++) {
                                    // The hit test compares touch coordinates with the buttons'
                                    // layout bounds, edges inclusive, so both must share one
                                    // coordinate space.
                                    if((event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight())&& (event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())) {
                                        mPadY_Location = 1; // 위로 이동 선택 상태로 만듬.
                                        mPointerId = event.getPointerId(i);
                                    } else if((event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()) && (event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())) {
                                        mPadY_Location = 2; // 아래로 이동 선택 상태로 만듬.
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) { // 패드 길이증가 아이템 먹었을 경우
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else { // 패드 길이 증가 아이템 안 먹었을 경우
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        // With two fingers, dragging the pad keeps the direction
                                        // held by the other finger on a button; with one finger,
                                        // dragging cancels it.
                                        if (pointerCount == 1)
                                            mPadY_Location = 0; // 멀티터치 아닌경우(터치 좌표 1개 입수시) 이동 멈춤
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0; // 모든 좌표 뗄시 이동 멈춤
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // The index of the lifted finger is read from the action bits. It
                                // is compared by id because indices shift as fingers lift.
                                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                if (mPointerId == event.getPointerId(pointerIndex))
                                    mPadY_Location = 0; // 위아래 이동 선택 취소 선택한 멀티 좌표 나갔을 시에 멈춤
                                break;
                            // ACTION_DOWN sets the direction but does not record mPointerId.
                            case MotionEvent.ACTION_DOWN: // 첫 번째 터치이므로 사실상 single touch를 말함.
                                if((event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()) && (event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())) {
                                    mPadY_Location = 1; // 위로 이동 선택 상태로 만듬.
                                } else if((event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()) && (event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())) {
                                    mPadY_Location = 2; // 아래로 이동 선택 상태로 만듬.
                                } else {
                                    if (mItemState.getItemState_LengthUp()) { // 패드 길이증가 아이템 먹었을 경우
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else { // 패드 길이 증가 아이템 안 먹었을 경우
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }
            // Returning true is required to keep receiving MOVE and UP events for this gesture.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 처음 한 번만 각 객체들을 생성하는 메소드를 호출
            if (mFirstRunSwitch) {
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
