package com.alvovik.brickbreakmaster;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {


    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        public void readyObject2()
        {
            // 아래부터 스트라이프 형식이 아니라 넣은 순서 그대로 적용이다
            mObjectList.add(mPad);
            // The pad and ball go first. Each later group follows in the order its loop appears
            // here.
            mObjectList.add(mBall);

            for (int i = 0; i < mBossAttack1.length; i++)
            {
                mObjectList.add( mBossAttack1[i] );
            }

            for (int i = 0; i < mBossAttack2.length; i++)
            {
                mObjectList.add(mBossAttack2[i]);
            }

            for (int i = 0; i < mBossAttack3.length; i++)
            {
               mObjectList.add(mBossAttack3[i]);
            }

            for (int i = 0; i < mBoom1.length; i++)
            {
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++)
            {
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++)
            {
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4_Boss.length; i++)
            {
                mObjectList.add(mBoom4_Boss[i]);
            }

            for (int i = 0; i < mBoom4_Pad.length; i++)
            {
                mObjectList.add(mBoom4_Pad[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++)
            {
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++)
            {
                mObjectList.add(mArrow[i]);
            }

            // Skill1 takes precedence, so if both skills are equipped only the mSkill1 objects are
            // added. Each array is read only when its flag is set, so it must be allocated by
            // then.
            if (mSkillState)
            {
                if (mSkill1_Equip)
                {
                    for (int i = 0; i < mSkill1.length; i++)
                    {
                        mObjectList.add(mSkill1[i]);

                    }
                }

                else if (mSkill3_Equip)
                {
                    for (int i = 0; i < mSkill3.length; i++)
                    {
                        mObjectList.add(mSkill3[i]);

                    }

                }

            }

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // While mSkill2_Switch is set, every touch is still consumed (true is returned) but
            // leaves the pad untouched.
            if (!mSkill2_Switch) {

                if (mItemState.getItemState_LengthUp()) {
                    // With the length-up item active, the pad follows the finger on both axes and
                    // is three times as wide, e.g. half width 50 at x=400 spans 250..550 instead
                    // of 350..450. The up and down buttons are skipped entirely in this mode.
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                    return true;
                }

                int touchCount = event.getPointerCount();

                // Only the first two pointers are examined, so a third finger never moves the pad
                // or presses a button.
                if (touchCount > 2) {
                    touchCount = 2;
                }

                // The mask strips the pointer index bits so that ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP compare equal to the plain constants.
                int action = (event.getAction() & MotionEvent.ACTION_MASK);

                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        if ( event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom() )
                        {
                            // mPadY_Location is 1 while the up button is held, 2 while the down
                            // button is held and 0 otherwise.
                            mPadY_Location = 1;
                        }

                        else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom() )
                        {
                            mPadY_Location = 2;
                        }

                        else
                        {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            }

                            else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }

                            // A plain drag resets vertical movement, so the pad returns to its
                            // basic top and bottom.
                            mPadY_Location = 0;
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;

                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE:

                        for (int i = 0 ; i < touchCount; i ++)
                        {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom() )
                            {
                                mPadY_Location = 1;
                                // The pointer that pressed a button is remembered so that lifting
                                // a different finger does not cancel the move.
                                mPointerId = event.getPointerId(i);
                            }

                            else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom() )
                            {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            }

                            else
                            {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }

                                else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // With two fingers down, a drag elsewhere keeps the button state
                                // set by the other finger.
                                if (touchCount == 1)
                                {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // This is the index of the finger being lifted, taken from the action's
                        // pointer index bits.
                        int leftTouch = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        if (mPointerId == event.getPointerId(leftTouch))
                        {
                            mPadY_Location = 0;
                        }
                        break;
                }
            }
            return true;

        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            mScreenWidth = width;
            mScreenHeight = height;

            // Objects are laid out only when the surface first becomes available. A later size
            // change updates the dimensions without calling readyObject1 again.
            readyObject1(width, height);

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            mScreenWidth = width;
            mScreenHeight = height;

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

            // The empty block waits until any thread holding this view's monitor has released it
            // before the surface is given up.
            synchronized (this)
            {

            }

            // Returning true lets TextureView release the SurfaceTexture, so nothing may draw to
            // it after this.
            return true;
        }


    }

    private Pad mPad;
    private Ball mBall;
    /**
     * These lengths fix how many objects of each kind can exist at once, and every slot is added
     * to mObjectList.
     */
    private NormalBoss2_Attack1[] mBossAttack1 = new NormalBoss2_Attack1[9];
    private NormalBoss2_Attack2[] mBossAttack2 = new NormalBoss2_Attack2[15];
    private NormalBoss2_Attack3[] mBossAttack3 = new NormalBoss2_Attack3[40];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[15];
    private Boom2[] mBoom4_Boss = new Boom2[15];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private ItemState mItemState = new ItemState();

    private int mScreenWidth;
    private int mScreenHeight;

    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private int mPadY_Location;
    private boolean mSkillState;
    private int mPointerId;
    private ArrayList<DrawObject> mObjectList;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private boolean mSkill2_Switch;
    private boolean mSkill1_Equip;
    private boolean mSkill3_Equip;

}
