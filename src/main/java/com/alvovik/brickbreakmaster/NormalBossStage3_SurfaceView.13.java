package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private int mScreenWidth, mScreenHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private int mPadY_Location;
    private int mPointerId;
    private Pad mPad;
    private boolean mSkill2_Switch;
    private Ball mBall;
    private ArrayList<DrawObject> mObjectList;
    private boolean mFirstRunSwitch = true;
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * This array is typed Boom2 but is a separate pool from mBoom2.
     */
    private Boom2[] mBoom3 = new Boom2[20];
    private Boom1[] mBoom4_Boss = new Boom1[150];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private Skill1[] mSkill1;
    private boolean mSkill3_Equip;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void readyObject2() {
            // Adds 2 + 30 + 20 + 120 + 15 + 150 + 50 + 20 + 150 + 100 + 50 + 15 = 722 entries,
            // plus any skill entries. Each array contributes its full length, whatever its slots
            // hold.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBossAttack1.length; i++)
                mObjectList.add(mBossAttack1[i]);

            for (int i = 0; i < mBossAttack2.length; i++)
                mObjectList.add(mBossAttack2[i]);

            for (int i = 0; i < mBossAttack3_1.length; i++)
                mObjectList.add(mBossAttack3_1[i]);

            for (int i = 0; i < mBossAttack3_2.length; i++)
                mObjectList.add(mBossAttack3_2[i]);

            for (int i = 0; i < mBoom1.length; i++)
                mObjectList.add(mBoom1[i]);

            for (int i = 0; i < mBoom2.length; i++)
                mObjectList.add(mBoom2[i]);

            for (int i = 0; i < mBoom3.length; i++)
                mObjectList.add(mBoom3[i]);

            for (int i = 0; i < mBoom4_Boss.length; i++)
                mObjectList.add(mBoom4_Boss[i]);

            for (int i = 0; i < mBoom4_Pad.length; i++)
                mObjectList.add(mBoom4_Pad[i]);

            for (int i = 0; i < mItemDraw.length; i++)
                mObjectList.add(mItemDraw[i]);

            for (int i = 0; i < mArrow.length; i++)
                mObjectList.add(mArrow[i]);

            // Skill1 wins when both skills are equipped. Nothing is added while mSkillState is
            // off.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    for (int i = 0; i < mSkill1.length; i++) {
                        mObjectList.add(mSkill1[i]);
                    }
                } else if (mSkill3_Equip) {
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the skill2 switch is on, touches move nothing but are still consumed.
            if (!mSkill2_Switch) {
                // With the length-up item the pad follows the primary touch on both axes and is
                // six half-widths wide. For example, a half-width of 50 at x = 300 spans 150 to
                // 450, against 250 to 350 normally.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    //패드 터치조작 시작 부분
                    int PointerCount = event.getPointerCount();

                    // Only the first two pointers are examined. Extra fingers are ignored.
                    if (PointerCount > 2)
                        PointerCount = 2;

                    // The mask strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
                    // their cases.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                                mPadY_Location = 2;
                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:

                            for (int i = 0; i < PointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    // Remembers which finger holds the button so POINTER_UP can
                                    // tell whether that finger lifted.
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers down, the one off the buttons steers the
                                    // pad but must not cancel the other finger's button hold.
                                    if (PointerCount == 1)
                                        mPadY_Location = 0;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Recovers the pointer index from the action's upper bits, so the
                            // lifted finger is identified even when it is not pointer 0.
                            int id = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            // Only the finger that pressed a move button clears the vertical
                            // state, so lifting a second, steering finger leaves a held button
                            // active.
                            if (mPointerId == event.getPointerId(id))
                                mPadY_Location = 0;
                            break;
                    }
                    //패드 터치조작 끝
                }
            }
            // Returning true keeps the later MOVE and UP events of the same gesture coming to this
            // listener.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Surfaces are recreated whenever the view comes back, so the switch limits
            // readyObject1 to the first creation.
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
