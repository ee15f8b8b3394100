package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * Boom-stage activity that holds fixed-size object pools; the pools are created with their final
 * lengths, so readyObject2 always adds the same number of entries.
 */
public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private Pad mPad;

    private float mPadHalfHeight, mPadHalfWidth;
    private float mPadBasicTop, mPadBasicBottom;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Arrow[] mArrow = new Arrow[15];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private boolean mFirstRunSwitch = true;
    private boolean mSkillState, mSkill1_Equip, mSkill3_Equip, mSkill2_Switch;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private ImageView mMoveUpButton, mMoveDownButton;

    private int mPadY_Location, mPointerId;

    private int mScreenWidth, mScreenHeight;

    private ArrayList<DrawObject> mObjectList;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        /**
         * Fills mObjectList in a fixed order: pad, ball, then each pool. Skill objects are added
         * only while mSkillState is set, and if both skills are equipped only mSkill1 is added.
         */
        public void readyObject2() {
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mBoom1.length; i++) mObjectList.add(mBoom1[i]);
            for (int i = 0; i < mBoom2.length; i++) mObjectList.add(mBoom2[i]);
            for (int i = 0; i < mBoom3.length; i++) mObjectList.add(mBoom3[i]);
            for (int i = 0; i < mBoom4_Pad.length; i++) mObjectList.add(mBoom4_Pad[i]);
            for (int i = 0; i < mItemDraw.length; i++) mObjectList.add(mItemDraw[i]);
            for (int i = 0; i < mArrow.length; i++) mObjectList.add(mArrow[i]);


            if (mSkillState) {
                if (mSkill1_Equip) {
                    for (int i = 0; i < mSkill1.length; i++) mObjectList.add(mSkill1[i]);
                } else if (mSkill3_Equip) {
                    for (int i = 0; i < mSkill3.length; i++) mObjectList.add(mSkill3[i]);
                }
            }
        } /// readyObject2end

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is set, touches are still consumed (true is returned) but
            // change nothing.
            if (!mSkill2_Switch) {
                // With LengthUp active, the pad is triple width and follows the first pointer on
                // every action, vertically as well. It returns before button handling, so the up
                // and down buttons do nothing in this mode.
                if (mItemState.getItemState_LengthUp()) {

                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3,
                            12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                int action = event.getAction();
                int pointerCount = event.getPointerCount();
                // Only the first two pointers are examined; any further fingers are ignored.
                if (pointerCount > 2) pointerCount = 2;
                int Xindex = 0;
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            // mPadY_Location is 0 for no vertical move, 1 for the up button and 2
                            // for the down button.
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3,
                                        12);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,
                                        4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        for (int i = 0; i < pointerCount; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                    event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                // Remembers which finger holds the button, so that lifting a
                                // different finger does not stop the move.
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                    event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3,
                                            12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,
                                            4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // With two fingers down, one steering the pad, the button state
                                // set by the other finger is kept. It is cleared only when a
                                // single finger is off the buttons.
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // The last finger has lifted, so vertical movement always stops.
                        mPadY_Location = 0;
                        break;


                    case MotionEvent.ACTION_POINTER_UP:
                        // Extracts the index of the lifted pointer from the action bits;
                        // getPointerId turns it into a stable id.
                        Xindex = (event.getAction()
                                & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        // Only releasing the finger that pressed a button stops the vertical move.
                        if (mPointerId == event.getPointerId(Xindex)) mPadY_Location = 0;
                        break;
                }
            }
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated runs again whenever the surface is recreated; this flag limits
            // readyObject1 to the first time.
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


    }// GameView end

}
