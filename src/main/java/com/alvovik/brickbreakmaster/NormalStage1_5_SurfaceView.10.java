package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

@SuppressWarnings("FieldCanBeLocal")
public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean
            mSkill2_Switch,
            mFirstRunSwitch = true,
            mNormalBoss2_ClearSwitch;
    private int
            mScreenWidth,
            mScreenHeight,
            mPadY_Location,
            mPointerId;
    private float
            mPadBasicTop,
            mPadBasicBottom,
            mPadHalfWidth,
            mPadHalfHeight;
    private ImageView
            mMoveUpButton,
            mMoveDownButton;
    private Pad mPad;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        // タッチされた座標に合わせてパッドを移動させる
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch){
                if (mItemState.getItemState_LengthUp()) {
                    // With the length item active, the pad spans three half-widths on each side of
                    // the touch, e.g. half-width 50 at x 300 gives 150 to 450.
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12F);
                    // When lengthened, the pad follows the touch vertically as well; otherwise it
                    // stays between the basic top and bottom.
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else if (!mNormalBoss2_ClearSwitch){
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    }
                    else{
                        // パッドを移動させる
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
                // 2体目のボスを倒したら
                else {
                    // タッチしている指の本数を取得
                    final int pointCount;
                    // 指の本数は3本以上でも2本とする設定
                    final int MAX_POINTER_COUNT = 2;
                    // Only the first two pointer indices are scanned; a third finger or more
                    // neither moves the pad nor presses a button.
                    if (event.getPointerCount() > MAX_POINTER_COUNT) {
                        pointCount = MAX_POINTER_COUNT;
                    } else {
                        pointCount = event.getPointerCount();
                    }

                    // Masking removes the pointer index bits so that secondary-finger actions
                    // match their case labels.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // 1本目が画面にタッチされたとき
                        case MotionEvent.ACTION_DOWN:
                            // 「⬆」ボタンがタッチされたら上移動
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                // mPadY_Location is 1 for up, 2 for down and 0 for stop.
                                mPadY_Location = 1;
                            }
                            // 「⬇」ボタンがタッチされたら下移動
                            else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            }
                            // 上、下ボタン以外がタッチされた場合、パッドを移動させる
                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        // 1本目が画面から離れたとき
                        case MotionEvent.ACTION_UP:
                            // Lifting the last finger always stops vertical movement, whichever
                            // button it was on.
                            mPadY_Location = 0;
                            break;
                        // 指が動いたとき
                        case MotionEvent.ACTION_MOVE:
                        // 2本目以上順に画面にタッチされたとき
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // タッチしている指の本数分タッチされた座標を取得し、ボタンのどれかがタッチされているか判断する
                            for (int points = 0; points < pointCount; points++) {
                                // 「⬆」ボタンがタッチされたら上移動
                                if (event.getX(points) >= mMoveUpButton.getLeft() && event.getX(points) <= mMoveUpButton.getRight()
                                        && event.getY(points) >= mMoveUpButton.getTop() && event.getY(points) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    // Remembers which finger holds the button, so only lifting
                                    // that finger stops vertical movement.
                                    mPointerId = event.getPointerId(points);
                                }
                                // 「⬇」ボタンがタッチされたら下移動
                                else if (event.getX(points) >= mMoveDownButton.getLeft() && event.getX(points) <= mMoveDownButton.getRight()
                                        && event.getY(points) >= mMoveDownButton.getTop() && event.getY(points) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(points);
                                }
                                // 上、下ボタン以外がタッチされた場合、パッドを移動させる
                                else {
                                    // アイテムを取得して長さが変わっていたらパッドの長さを調整
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(points) - mPadHalfWidth * 3, event.getX(points) + mPadHalfWidth * 3, 12F);
                                        mPad.setTopBottom(event.getY(points) - mPadHalfHeight, event.getY(points) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(points) - mPadHalfWidth, event.getX(points) + mPadHalfWidth, 4F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // 指が1本のときはパッドの上下移動を停止する
                                    if (pointCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        // 2本目以降の指が画面から離れたとき、それが上、下ボタンを押していた指なら移動を停止する
                        case MotionEvent.ACTION_POINTER_UP:
                            // For ACTION_POINTER_UP the action value also carries the index of the
                            // lifted finger; masking and shifting extracts that index so its
                            // pointer id can be looked up.
                            int pointer = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            // Compares by pointer id rather than index, because indices shift as
                            // fingers go down and up, while the id of the finger pressing a button
                            // stays the same.
                            if (mPointerId == event.getPointerId(pointer)){
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Returning true keeps this view receiving the rest of the gesture, including later
            // move and up events.
            return true;
        }

        // SurfaceViewが生成されたときに実行される
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 一回のみ入る
            if (mFirstRunSwitch){
                // This runs only on the first surface creation, so a recreated surface keeps the
                // existing objects instead of resetting them.
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        // SurfaceViewの画面が終了したときに実行される
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }
}
