package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Activity for this stage; its inner GameView draws the game and turns touches into pad movement
 * and up/down commands.
 */
public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private Pad mPad; // 패드
    private float mPadBasicBottom;
    private float mPadBasicTop;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private int mPadY_Location; // 0: 일반모드, 1: 위, 2: 아래!
    /**
     * Id of the finger that last touched an up or down button, so that lifting a different finger
     * does not clear the command.
     */
    private int mPointerId;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill2_Switch;
    private ItemState mItemState = new ItemState();

    // surfaceview 구조부분

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
    {

        /**
         * The view handles its own surface callbacks and touches, so both go to this one instance.
         */
        public GameView(Context context)
        {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture holder, int width, int height)
        {
            // The first size and any later size both rebuild the objects through readyObject, so
            // positions always match the current surface size.
            mScreenWidth = width;
            mScreenHeight = height;

            readyObject(width, height);

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture holder, int width, int height)
        {
            mScreenWidth = width;
            mScreenHeight = height;

            readyObject(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
        {
            // Returning true lets the TextureView release the SurfaceTexture itself; the lock
            // makes this wait for any block synchronized on this view.
            synchronized (this) // 상호배타 lock
            {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface)
        {
        }


        @Override
        public boolean onTouch(View v, MotionEvent me)
        {
            // While mSkill2_Switch is on, touches are consumed but the pad does not move.
            if(mSkill2_Switch == false)
            {
                // With the length item, the pad follows the finger on both axes at three times its
                // half width, e.g. half width 50 gives 300 instead of 100. The buttons are
                // ignored.
                if(mItemState.getItemState_LengthUp() == true) // 패드 넓어졌을 때
                {
                    mPad.setLeftRight(me.getX() - mPadHalfWidth*3, me.getX() + mPadHalfWidth*3, 12f);
                    mPad.setTopBottom(me.getY() - mPadHalfHeight, me.getY() + mPadHalfHeight);
                    return true;
                }
                int pointCount = me.getPointerCount(); // 터치 동시입력 가변 개수

                // 멀티터치는 최대 두 손가락까지만 처리 //
                if (pointCount > 2)
                    pointCount = 2;
                // Masking removes the pointer index, so a second finger's down or up still matches
                // these cases.
                switch (me.getAction() & MotionEvent.ACTION_MASK)
                {
                    // 맨 처음 눌렀을 때 //

                    case MotionEvent.ACTION_DOWN:
                    {
                        if (me.getX() >= mMoveUpButton.getLeft() && me.getX() <= mMoveUpButton.getRight() &&
                                me.getY() >= mMoveUpButton.getTop() && me.getY() <= mMoveUpButton.getBottom()) { //위로올라갈 버튼
                            mPadY_Location = 1;
                        } else if (me.getX() >= mMoveDownButton.getLeft() && me.getX() <= mMoveDownButton.getRight() &&
                                me.getY() >= mMoveDownButton.getTop() && me.getY() <= mMoveDownButton.getBottom()) { //아래로 내려갈 버튼
                            mPadY_Location = 2;
                        } else {
                            if(mItemState.getItemState_LengthUp() == true){ // 해당 아이템이 있을경우!
                                mPad.setLeftRight(me.getX() - mPadHalfWidth*3, me.getX() + mPadHalfWidth*3, 12f); //그 만큼 넓혀준다!
                                mPad.setTopBottom(me.getY() - mPadHalfHeight, me.getY() + mPadHalfHeight);
                            }
                            else{
                                mPad.setLeftRight(me.getX() - mPadHalfWidth, me.getX() + mPadHalfWidth, 4f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;// 아무 버튼도 안눌럿을때
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Index of the finger that was lifted, turned into its id for comparison.
                        int idx = (me.getAction()&MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                        if (mPointerId == me.getPointerId(idx))
                        {
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN: //두손가락움직이도록 만들어주는 장치
                    case MotionEvent.ACTION_MOVE:
                        // Only the first two fingers are read, and a later finger overwrites the
                        // state set by an earlier one.
                        for (int i = 0; i < pointCount; i++) {
                            if (me.getX(i) >= mMoveUpButton.getLeft() && me.getX(i) <= mMoveUpButton.getRight() &&
                                    me.getY(i) >= mMoveUpButton.getTop() && me.getY(i) <= mMoveUpButton.getBottom()) { //위로올라갈 버튼
                                mPadY_Location = 1;
                                mPointerId = me.getPointerId(i);
                            } else if (me.getX(i) >= mMoveDownButton.getLeft() && me.getX(i) <= mMoveDownButton.getRight() &&
                                    me.getY(i) >= mMoveDownButton.getTop() && me.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = me.getPointerId(i);
                            } else {
                                if(mItemState.getItemState_LengthUp() == true){
                                    mPad.setLeftRight(me.getX(i) - mPadHalfWidth*3, me.getX(i) + mPadHalfWidth*3, 12f);
                                    mPad.setTopBottom(me.getY(i) - mPadHalfHeight, me.getY(i) + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight(me.getX(i) - mPadHalfWidth, me.getX(i) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // With two fingers, one can hold a button while the other moves
                                // the pad, so the command is only cleared for a lone finger.
                                if (pointCount == 1){
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;
                }
            }
            return true;
        }

    }

}
