package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Activity for this stage. Its inner GameView turns touches into pad moves, and also into up/down
 * moves once the normal boss 2 clear switch is set.
 */
public class EasyStage2_4_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    //オブジェクトたち///////////////////////

    private Pad mPad;

    private float mPadBasicBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private boolean mNormalBoss2_ClearSwitch;
    private int mPadY_Location;
    private int mPointerId; // パッドとMoveUpボタン、又はパッドとMoveDownボタンに指が触れているかどうかの判定をするためのもの
    private ItemState mItemState = new ItemState();
    private boolean mSkill2_Switch;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    //////////////////////////////

    //初回起動時のみtrueになる。onCreateでtrueにするとonResumeの度にtrueになるのでこの場所で行う
    private boolean mFirstRunSwitch = true;


    private int mScreenWidth;
    private int mScreenHeight;

    //////////////////////////////////////////////////////////////////////

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        ///////////////////////////////////////////

        public boolean onTouch(View v, MotionEvent event) {

            //スキル2使用中のタッチは無視する
            if (!mSkill2_Switch) {
                //パッド長さ延長中の場合
                if (mItemState.getItemState_LengthUp()) {
                    // While the length-up item is active, the pad is three times as wide. For
                    // example, a half width of 50 spans x-150 to x+150, 300 in all, and it follows
                    // the finger's Y too.
                    mPad.setLeftRight(event.getX() - ((mPadHalfWidth) * 3), event.getX() + ((mPadHalfWidth) * 3), 12.0f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                //ノーマルボス2のクリアスイッチが立っていない場合
                else if (!mNormalBoss2_ClearSwitch) {
                    //パッド長さ延長中の場合
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - ((mPadHalfWidth) * 3), event.getX() + ((mPadHalfWidth) * 3), 12.0f);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        //移動動作開始は触った時の位置でパッドの場所を決める

                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
                        // Without length-up, only X follows the finger and the pad keeps its basic
                        // vertical position.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    //クリアスイッチが立っている場合はMoveUp、MoveDownボタンでの上下移動も扱う

                    // 3本以上の指でのマルチタッチは非対応（動作の対象として入れない）
                    int pointerCount = event.getPointerCount();
                    // Only the first two pointer indices are scanned in the loop below, so a third
                    // finger never moves the pad or presses a button.
                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }

                    // ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP
                    // match for any finger.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        //初回のタッチ
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() &&
                                    event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() &&
                                    event.getY() <= mMoveUpButton.getBottom()) {
                                // mPadY_Location is 1 for the up button, 2 for the down button and
                                // 0 for neither.
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() &&
                                    event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() &&
                                    event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - ((mPadHalfWidth) * 3), event.getX() + ((mPadHalfWidth) * 3), 12.0f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    //移動動作開始は触った時の位置でパッドの場所を決める
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        //2本目移行は押下が遅れるのでMoveUp、MoveDownとの整合を取るためにACTION_DOWNと統一
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Each pointer is checked in index order, so when both fingers touch
                            // buttons, the higher index decides the direction.
                            for (int ii = 0; ii < pointerCount; ii++) {
                                if (event.getX(ii) >= mMoveUpButton.getLeft() &&
                                        event.getX(ii) <= mMoveUpButton.getRight() &&
                                        event.getY(ii) >= mMoveUpButton.getTop() &&
                                        event.getY(ii) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    // Remembers which finger holds a button, so that lifting the
                                    // other finger does not cancel the move.
                                    mPointerId = event.getPointerId(ii);

                                } else if (event.getX(ii) >= mMoveDownButton.getLeft() &&
                                        event.getX(ii) <= mMoveDownButton.getRight() &&
                                        event.getY(ii) >= mMoveDownButton.getTop() &&
                                        event.getY(ii) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(ii);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(ii) - ((mPadHalfWidth) * 3), event.getX(ii) + ((mPadHalfWidth) * 3), 12.0f);
                                        mPad.setTopBottom(event.getY(ii) - mPadHalfHeight, event.getY(ii) + mPadHalfHeight);
                                    } else {
                                        //移動動作開始は触った時の位置でパッドの場所を決める
                                        mPad.setLeftRight(event.getX(ii) - mPadHalfWidth, event.getX(ii) + mPadHalfWidth, 4.0f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    // 上下ボタンのマルチタッチ動作を無理やり実行させるためにこの記述は必要！
                                    //これが無いと1本の指なのに押下が切れて正常動作しない
                                    if (pointerCount == 1) {
                                        // With two fingers, a finger off the buttons must not
                                        // clear a button that the other finger still holds.
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_UP:

                            // Index of the finger that left, taken from the action's pointer index
                            // bits.
                            int ii = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            // The move stops only when the lifted finger is the one recorded on a
                            // button.
                            if (mPointerId == event.getPointerId(ii)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Always consumes the event, even while skill 2 ignores touches, so the later MOVE and
            // UP events keep arriving.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

            //初回起動時のみ行う(surfaceViewが生成されるタイミングのメソッドからチェックする)
            //SurfaceViewが生成された時点でどんな端末サイズにも対応した処理が行える
            if (mFirstRunSwitch) {
                // mFirstRunSwitch is set at field creation, not in onCreate, so a surface
                // recreated after resume does not set up the objects again.
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        public void surfaceChanged(SurfaceHolder holder,
                                   int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }
}
