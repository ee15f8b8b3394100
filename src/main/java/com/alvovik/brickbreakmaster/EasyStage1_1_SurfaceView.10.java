package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_1_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    private ItemState mItemState = new ItemState();

    private int mScreenWidth;
    private int mScreenHeight;
    private Pad mPad;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private boolean mNormalBoss2_ClearSwitch;
    /**
     * Set to 1 while the up button is held, 2 for the down button and 0 for neither.
     */
    private int mPadY_Location;
    private int mPointerId;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    // スキル
    private boolean mSkill2_Switch; // 2つ目のスキルスイッチ

    private boolean mFirstRunSwitch = true;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, android.view.View.OnTouchListener, methodZip {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated runs again whenever the surface is recreated, so the flag keeps
            // readyObject to the first call.
            if(mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        /**
         * While mSkill2_Switch is on, touches leave the paddle alone but are still consumed.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event){
            // パッドのタッチ処理（アイテムの有無で処理を変える）
            if(!mSkill2_Switch){ // サブスキルが発動していない場合


                // アイテム「ロングパドル」がある場合
                if(mItemState.getItemState_LengthUp()){
                    // The long paddle is six half-widths wide and follows the finger vertically
                    // too; half-width 50 at x=300 gives 150..450.
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                // ロングパドル持ってない
                }else{
                    // 通常ボス2・クリア前後で処理を変える
                    if(!mNormalBoss2_ClearSwitch){
                        // 通常のゲームスタート（通常パドル）
                        // アイテム「ロングパドル」が発動中
                        if(mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                            // アイテム「ロングパドル」が発動していない
                        } else {
                            // The normal paddle is two half-widths wide and stays on its base row
                            // whatever the touch height.
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }

                    // マルチタッチ移動有効になっている場合
                    } else {
                        int pointer_count = event.getPointerCount(); // ポインター数取得
                        // A third or later finger is ignored, so at most two pointers are scanned
                        // per event.
                        if (pointer_count > 2) pointer_count = 2; // 最大2つまで扱う

                        // ACTION_MASK drops the pointer index bits so POINTER_DOWN and POINTER_UP
                        // match whichever finger caused them.
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // 上移動ボタンの範囲
                                if (event.getX() >= mMoveUpButton.getLeft() &&
                                        event.getX() <= mMoveUpButton.getRight() &&
                                        event.getY() >= mMoveUpButton.getTop() &&
                                        event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;

                                // 下移動ボタンの範囲
                                } else if (event.getX() >= mMoveDownButton.getLeft() &&
                                        event.getX() <= mMoveDownButton.getRight() &&
                                        event.getY() >= mMoveDownButton.getTop() &&
                                        event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;

                                // 移動範囲外
                                } else {
                                    // アイテム「ロングパドル」が発動中
                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                                        // アイテム「ロングパドル」が発動していない
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            // Move and second-finger-down share one scan, so the last scanned
                            // pointer decides the paddle position.
                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                for (int i = 0; i < pointer_count; i++) {
                                    // 上移動ボタンの範囲
                                    if (event.getX(i) >= mMoveUpButton.getLeft() &&
                                            event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() &&
                                            event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        // Ids stay fixed while a finger is down, but indices can
                                        // shift between events, so the id is stored for the check
                                        // on pointer up.
                                        mPointerId = event.getPointerId(i);

                                    // 下移動ボタンの範囲
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() &&
                                            event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() &&
                                            event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);

                                    // 移動範囲外
                                    } else {
                                        // アイテム「ロングパドル」が発動中
                                        if(mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);

                                            // アイテム「ロングパドル」が発動していない
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        // With two fingers, one touching outside the buttons must
                                        // not cancel the other finger's button hold; only a lone
                                        // finger resets it.
                                        if (pointer_count == 1) mPadY_Location = 0;
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // The value here is a pointer index, not an id: the action packs
                                // it above the low byte, so 0x0106 gives ACTION_POINTER_UP for
                                // index 1. getPointerId turns it into the stable id kept in
                                // mPointerId.
                                int pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                // Only the finger that last pressed a move button clears the
                                // vertical move, so lifting the other finger keeps a held button
                                // active.
                                if (mPointerId == event.getPointerId(pointerId)) {
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;
                                break;

                        }
                    }
                }

            }

            // タッチを消費する
            return true;
        }
    }
}
