package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth, mScreenHeight;
    private Ball mBall;
    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private boolean mSkillState;
    private boolean mSkill1_Equip, mSkill2_Switch, mSkill3_Equip;
    // 0: no vertical move, 1: up button pressed, 2: down button pressed
    private int mPadY_Location;
    private int mPointerId;
    private ImageView mMoveUpButton, mMoveDownButton;

    private ArrayList<DrawObject> mObjectList;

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


    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {


        public void readyObject2() {
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i=0; i<mBoom1.length; i++) mObjectList.add(mBoom1[i]);
            for (int i=0; i<mBoom2.length; i++) mObjectList.add(mBoom2[i]);
            for (int i=0; i<mBoom3.length; i++) mObjectList.add(mBoom3[i]);

            for (int i=0; i<mBossAttack1.length; i++) mObjectList.add(mBossAttack1[i]);
            for (int i=0; i<mBossAttack2_Left.length; i++) mObjectList.add(mBossAttack2_Left[i]);
            for (int i=0; i<mBossAttack2_Right.length; i++) mObjectList.add(mBossAttack2_Right[i]);

            mObjectList.add(mBossAttack3_Left);
            mObjectList.add(mBossAttack3_Right);

            for (int i=0; i<mBoom4_Pad.length; i++) mObjectList.add(mBoom4_Pad[i]);
            for (int i=0; i<mItemDraw.length; i++) mObjectList.add(mItemDraw[i]);
            for (int i=0; i<mArrow.length; i++) mObjectList.add(mArrow[i]);

            // Skill1 objects win over Skill3 if both are equipped; neither is added unless
            // mSkillState is set.
            if (mSkillState){
                if (mSkill1_Equip) {
                    for (int i=0; i<mSkill1.length; i++) mObjectList.add(mSkill1[i]);
                } else if (mSkill3_Equip) {
                    for (int i=0; i<mSkill3.length; i++) mObjectList.add(mSkill3[i]);
                }
            }
        }

        public GameView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.setSurfaceTextureListener(this);
            this.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is set, every touch is ignored, yet the event is still consumed
            // by returning true.
            if (!mSkill2_Switch) {

                // With the length-up item, the pad is triple width (three half-widths each side of
                // the touch) and follows the first pointer on both axes; the up/down buttons are
                // not checked at all.
                if (mItemState.getItemState_LengthUp()) { // 아이템 중 좌우크기 증가 아이템 획득시
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    int count = event.getPointerCount();
                    // Only the first two pointers are examined, so a third finger never moves the
                    // pad or presses a button.
                    if (count > 2) count = 2;
                    // The mask strips the pointer-index bits so that the multi-touch actions match
                    // their cases.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:

                            if((event.getX()>=mMoveUpButton.getLeft()&&event.getX()<=mMoveUpButton.getRight())
                                    &&(event.getY()>=mMoveUpButton.getTop()&&event.getY()<=mMoveUpButton.getBottom())) {
                                mPadY_Location=1;
                            } else if((event.getX()>=mMoveDownButton.getLeft()&&event.getX()<=mMoveDownButton.getRight())
                                    &&(event.getY()>=mMoveDownButton.getTop()&&event.getY()<=mMoveDownButton.getBottom())) {
                                mPadY_Location=2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth), event.getX() + (mPadHalfWidth), 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location=0;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // If both fingers are on buttons, the higher index is applied last and
                            // its pointer id is the one kept.
                            for (int i = 0; i < count; i++) {
                                if ((event.getX(i)>=mMoveUpButton.getLeft()&&event.getX(i)<=mMoveUpButton.getRight())
                                        &&(event.getY(i)>=mMoveUpButton.getTop()&&event.getY(i)<=mMoveUpButton.getBottom()))
                                {
                                    mPadY_Location = 1;
                                    // The id is recorded so that lifting this finger in
                                    // ACTION_POINTER_UP stops the vertical move, while lifting the
                                    // other finger does not.
                                    mPointerId=event.getPointerId(i);
                                }else if((event.getX(i)>=mMoveDownButton.getLeft()&&event.getX(i)<=mMoveDownButton.getRight())
                                        &&(event.getY(i)>=mMoveDownButton.getTop()&&event.getY(i)<=mMoveDownButton.getBottom()))
                                {
                                    mPadY_Location = 2;
                                    mPointerId=event.getPointerId(i);
                                }else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth), event.getX(i) + (mPadHalfWidth), 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers, a finger off the buttons still moves the
                                    // pad sideways but leaves the other finger's button hold in
                                    // effect.
                                    if(count==1) mPadY_Location=0;
                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Extracts which pointer went up from the action bits, e.g. index 1
                            // when the second finger lifts.
                            int pointerIndex = (event.getAction()&MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if(mPointerId==event.getPointerId(pointerIndex)){
                                mPadY_Location=0;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // Last finger lifted, so the vertical move always stops, whichever
                            // pointer held a button.
                            mPadY_Location = 0;
                            break;
                    }
                }

            }
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            mScreenWidth = width;
            mScreenHeight = height;

            // The size fields are stored first so readyObject1 can read them as well as its
            // arguments.
            readyObject1(width, height);


        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Only the stored size is updated; readyObject1 is not run again for the new size.
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The empty block waits until any thread holding this view's lock has left it.
            // Returning true lets the TextureView release the surface.
            synchronized (this) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }


    }
}
