package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_4_SurfaceView extends AppCompatActivity implements RewardedVideoAdListener, methodZip {

    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mFirstRunSwitch = true;

    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;

    private int mPadY_Location;
    private int mPointerId;

    private boolean mNormalBoss2_ClearSwitch;
    private boolean mSkill2_Switch;

    private ItemState mItemState = new ItemState();

    private Pad mPad;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    class GameView extends SurfaceView implements SurfaceHolder.Callback,View.OnTouchListener, methodZip {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surfaceCreated, so a recreated surface keeps the
            // current game state.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While skill 2 is active, touches are still consumed but move nothing.
            if (!mSkill2_Switch){
                if (mItemState.getItemState_LengthUp()) {
                    // A length-up pad is three times as wide and also follows the finger
                    // vertically; with a half width of 20, it spans x-60 to x+60 instead of x-20
                    // to x+20.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    // Move buttons and multi-touch are handled only once the boss 2 clear switch
                    // is set.
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            // The normal pad stays on its basic row and only follows the finger
                            // horizontally.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }else {
                        // At most two touch points are tracked (pad plus one move button)
                        int TouchCount = event.getPointerCount();
                        if (TouchCount>2){
                            TouchCount = 2;
                        }
                        // ACTION_MASK strips the pointer index bits so POINTER_DOWN and POINTER_UP
                        // match their cases for any finger.
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // mPadY_Location is 1 while a finger is on the up button, 2 on the
                                // down button, and 0 otherwise.
                                if (event.getX()>=mMoveUpButton.getLeft()&&event.getX()<=mMoveUpButton.getRight()&&event.getY()>=mMoveUpButton.getTop()&&event.getY()<=mMoveUpButton.getBottom()){
                                    mPadY_Location = 1;
                                }else if (event.getX()>=mMoveDownButton.getLeft()&&event.getX()<=mMoveDownButton.getRight()&&event.getY()>=mMoveDownButton.getTop()&&event.getY()<=mMoveDownButton.getBottom()){
                                    mPadY_Location = 2;
                                }else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                for (int i=0; i<TouchCount; i++){
                                    if (event.getX(i)>=mMoveUpButton.getLeft()&&event.getX(i)<=mMoveUpButton.getRight()&&event.getY(i)>=mMoveUpButton.getTop()&&event.getY(i)<=mMoveUpButton.getBottom()){
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    }else if (event.getX(i)>=mMoveDownButton.getLeft()&&event.getX(i)<=mMoveDownButton.getRight()&&event.getY(i)>=mMoveDownButton.getTop()&&event.getY(i)<=mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    }else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12.0F);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // With two fingers down, a finger steering the pad must
                                        // not reset a direction held by the other finger on a
                                        // button.
                                        if (TouchCount==1){
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // Extracts which pointer index this POINTER_UP refers to from the
                                // packed action bits.
                                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                // Only lifting the finger that last pressed a move button clears
                                // the direction; lifting the pad finger leaves a held button
                                // active.
                                if (mPointerId==event.getPointerId(pointerIndex)){
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }
            // Returning true keeps later MOVE and UP events of the gesture coming to this
            // listener.
            return true;
        }
    }
}
