package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mItemPercent;

    private float mBallRadius;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private int mCoin;
    private int mHP;

    private Pad mPad;

    private Ball mBall;

    private int mPadY_Location;

    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;

    private Sound mSound;
    private boolean mSoundEffect;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Random mRan = new Random();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void setItemPercent(float x, float y) {

            // nextInt needs mItemPercent above zero. The result runs from 0 to mItemPercent - 1,
            // so each special item below has a 1 in mItemPercent chance.
            int percent = mRan.nextInt(mItemPercent);

            switch (percent) {  // 출현확률 낮추기
                case 5: itemLocationSet(x, y, 4); break; // 나래비행기 운석
                case 10: itemLocationSet(x, y, 5); break; // 키 및 볼사이즈 up
                case 15: itemLocationSet(x, y, 6); break; // 자석
                case 20: itemLocationSet(x, y, 7); break; // 키 길이 up
                case 25: itemLocationSet(x, y, 8); break; // 화살 난사
                default:
                    // 확률이 벗어나면 아무것도 안나오게 한다.
                    if (percent >= 100) { return; }

                    // Out of 30: gold coin 1, coin 3, token 6, nothing 20.
                    switch (mRan.nextInt(30)) { // 0~9일 때만 아이템 출현 (0~29)
                        case 0: itemLocationSet(x, y, 3); break; // 황금 코인 0
                        case 1: case 2: case 3: itemLocationSet(x, y, 1); break; // 코인 1 2 3
                        case 4: case 5: case 6: case 7: case 8: case 9:
                            itemLocationSet(x, y, 2); // 토큰 4 5 6 7 8 9
                            break;
                        default: break;
                    }
                    break;
            }

        }

        /**
         * Uses the first free slot of the 50. If every slot is drawing, the item is silently
         * dropped. Every slot must hold an ItemDraw, since a null entry throws here.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {

            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {

            // Multiplies the item's fall speed to widen the window in which crossing the pad top
            // still counts as a catch. That is 10 with length up, 3 when the pad is off its base
            // row, and 1 otherwise.
            int speedCollision;

            if (mItemState.getItemState_LengthUp()) {
                speedCollision = 10;
            } else {
                if (mPadY_Location != 0) {
                    speedCollision = 3;
                } else {
                    speedCollision = 1;
                }
            }

            for (ItemDraw itemDraw : mItemDraw) {

                // Enemy drops are checked before the magnet branch, so the magnet never pulls them
                // in.
                if (itemDraw.getItemNumber() == 9) { // super meteor인데 적이라 따로 계산해야한다.
                    // Hits only on the frame the bottom edge crosses mPadTop: it is at or below
                    // the top now and was at or above it one speed step earlier.
                    if (itemDraw.getDrawCheck() &&
                            itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight ) {

                        mHP -= 2;
                        boom2_2(itemDraw.getX(), itemDraw.getBottom()); // 폭발 이펙트 호출
                        // Starts the pad's hit blink from its first alpha step.
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        // Clearing the flag frees the slot and stops the same drop from hitting
                        // again.
                        itemDraw.setDrawCheck(false);
                    }
                    speedCollision = 1;

                } else if(itemDraw.getItemNumber() == 10) { // 적탄을 먹을경우!
                    // Enemy shots test against the pad's hit points rather than its full left and
                    // right edges.
                    if (itemDraw.getDrawCheck() &&
                            itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop &&
                            itemDraw.getRight() >= mPad.getLeftHitPoint() && itemDraw.getLeft() <= mPad.getRightHitPoint() ) {

                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY()); // 폭발 이펙트 호출
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    speedCollision = 1;

                } else {

                    if (!mItemState.getItemState_Magnet()) { // 자석 상태가 아닌 경우
                        if (itemDraw.getDrawCheck() &&
                                itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - itemDraw.getSpeedY() * speedCollision <= mPadTop &&
                                itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {

                            switch (itemDraw.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    // Moves the ball up by three radii, for example 30 px when the
                                    // radius is 10.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            // TextViews may only be changed on the UI thread. The runnable reads
                            // the timers when it runs, not when it is posted.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            // Only the flag changes, so getItemNumber below still gives the
                            // collected item.
                            itemDraw.setDrawCheck(false);

                            if (mSound != null) {
                                // Sound 1 is for coins (1 to 3), sound 0 for every power-up.
                                if (itemDraw.getItemNumber() <= 3) {  // 1~3이면 코인
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }

                    } else { // 자석 상태인 경우, 보정치로 아이템을 먹게 세팅

                        // The magnet drops the swept test. It collects any item whose centre is
                        // within three ball radii of the pad centre on both axes. With a radius of
                        // 12, that is a 72 px square.
                        if (itemDraw.getDrawCheck() &&
                                mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                                mPad.getX() >= itemDraw.getX() - (mBallRadius * 3) &&
                                mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                                mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {

                            switch (itemDraw.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            itemDraw.setDrawCheck(false);

                            if (mSound != null) {
                                if (itemDraw.getItemNumber() <= 3) {  // 1~3이면 코인
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }

                    }
                }
            }
        }
    }

}
