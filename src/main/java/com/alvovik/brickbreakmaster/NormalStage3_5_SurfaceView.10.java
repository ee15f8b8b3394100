package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stage activity; the pad's vertical movement is driven by mPadY_Location, set from touches in
 * GameView.
 */
public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private float mPadHalfWidth;

    private float mPadHalfHeight;

    private float mPadBasicTop;
    private float mPadBasicBottom;

    private Pad mPad;

    private boolean mFirstRunSwitch = true;

    private int mScreenWidth;
    private int mScreenHeight;

    private ItemState mItemState = new ItemState();

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    /**
     * 0 means no vertical movement, 1 the up button is held, 2 the down button is held.
     */
    private int mPadY_Location;

    /**
     * Id of the pointer that last touched a button, so lifting some other finger does not stop the
     * movement.
     */
    private int mPointerId;

    private boolean mSkill2_Switch;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Still returns true below, so the gesture is consumed while touches are ignored.
            if (mSkill2_Switch) {

                //スキル2の発動中はタッチを受け付けない

            } else if (mItemState.getItemState_LengthUp()) {

                // With LengthUp the pad is three times as wide and follows the finger on both
                // axes; for mPadHalfWidth 20 and x 100 it spans 40 to 160.
                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3f, event.getX() + mPadHalfWidth * 3f, 12f);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

            } else {

                int pointerCount = event.getPointerCount();//ここでポインタの数をまず取得する。
                //扱うポインタは2つまで
                if (pointerCount  > 2) {
                    // A third finger is not checked against the buttons or the pad.
                    pointerCount = 2;
                }

                // The mask drops the pointer index so secondary fingers still reach the
                // POINTER_DOWN and POINTER_UP cases.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Compares event coordinates with the button's layout bounds, so both must
                        // share the same origin.
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {

                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth*3f, event.getX() + mPadHalfWidth*3f, 12f);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                // Without LengthUp the pad stays on its fixed row and only moves
                                // sideways.
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }

                            mPadY_Location = 0;
                        }

                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        //画面をマルチタッチするとACTION_POINTER_DOWNの後も遷移する。
                        //リリースした瞬間にACTION_POINTER_UP,ACTION_UPの順番でスイッチが飛来する。

                        for (int i = 0; i < pointerCount; i++) {

                            // When both pointers match, the later index sets the final state.
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            } else {

                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3f, event.getX(i) + mPadHalfWidth*3f,12f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }

                            }
                        }

                        break;


                    case MotionEvent.ACTION_UP:
                        // The last finger is gone, so movement always stops whatever mPointerId
                        // holds.
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        //ボタンを押していたポインタが離れたときだけ移動を止める
                        int indexPointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        // Compares ids, not indexes, because indexes shift as fingers are lifted.
                        if (mPointerId == event.getPointerId(indexPointerId)) {
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < pointerCount; i++) {

                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            } else {

                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3f, event.getX(i) + mPadHalfWidth*3f, 12f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                // With two fingers, one may still hold a button while the other
                                // steers the pad, so movement is cleared only for a single
                                // pointer.
                                if(pointerCount  == 1){
                                    mPadY_Location = 0;
                                }

                            }

                        }

                        break;
                }

            }

            // Returning true keeps the MOVE and UP events of this gesture coming to this listener.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            //初回のみオブジェクトを準備する
            if (mFirstRunSwitch) {

                // surfaceCreated can run again when the surface is recreated; the flag keeps the
                // game objects from being rebuilt.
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
    }

}
