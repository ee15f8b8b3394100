package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage2_4_TextureView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    //TextureView
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip {

        //아이템 떨어지기

        public void setItemPercent(float x, float y) {
            // mItemPercent must be above zero or nextInt throws. Rolls 5, 10, 15, 20 and 25 each
            // drop items 4 to 8, so each of those has a chance of 1 in mItemPercent. With 200,
            // that is 0.5% each.
            int itemRan = mRan.nextInt(mItemPercent);

            switch (itemRan) {
                case 5:
                    itemLocationSet(x, y, 4);
                    break;

                case 10:
                    itemLocationSet(x, y, 5);
                    break;

                case 15:
                    itemLocationSet(x, y, 6);
                    break;

                case 20:
                    itemLocationSet(x, y, 7);
                    break;

                case 25:
                    itemLocationSet(x, y, 8);
                    break;

                default:
                    // Any other roll below 100 goes on to the coin draw, and rolls of 100 or more
                    // drop nothing. With mItemPercent 200, 95 of the 200 rolls reach the coin
                    // draw.
                    if (itemRan < 100) {
                        // Coin draw: 0 gives item 3 (1/30), 1 to 3 give item 1 (3/30), 4 to 9 give
                        // item 2 (6/30), and 10 to 29 give nothing.
                        int coinKind = mRan.nextInt(30); //코인 나올 확률 10/30

                        if (coinKind == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (coinKind >= 1 && coinKind <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (coinKind >= 4 && coinKind <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // This takes the first free slot. When all slots are in use, the drop is lost without
            // notice. Every slot must hold an object, since each one is dereferenced.
            for (ItemDraw anItemDraw : mItemDraw) {
                if (!anItemDraw.getDrawCheck()) {
                    anItemDraw.setItemNumber(itemNumber);
                    anItemDraw.setXY(x, y);
                    anItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //아이템 충돌 체크
        public void checkItemCollision() {
            int itemSpeed;

            // The crossing window is widened here. LengthUp uses 10 steps, a nonzero
            // mPadY_Location uses 3, and anything else uses 1.
            if (mItemState.getItemState_LengthUp()) {
                itemSpeed = 10;
            } else { //길이 업 아닐 때
                if (mPadY_Location != 0) {
                    itemSpeed = 3;
                } else {
                    itemSpeed = 1;
                }
            }

            for (ItemDraw anItemDraw : mItemDraw) {
                // Types 9 and 10 are hazards. They are checked before the magnet branch, so the
                // magnet never pulls them in.
                if (anItemDraw.getItemNumber() == 9) {
                    if (anItemDraw.getDrawCheck()) {
                        if (anItemDraw.getBottom() >= mPadTop &&
                                anItemDraw.getBottom() - (anItemDraw.getSpeedY() * 1) <= mPadTop) {

                            if (anItemDraw.getRight() >= mPadLeft && anItemDraw.getLeft() <= mPadRight) {
                                mHP -= 2;
                                boom2_2(anItemDraw.getX(), anItemDraw.getBottom());
                                // This restarts the pad flash from its first step after a hit.
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                anItemDraw.setDrawCheck(false);
                            }//패들 양끝과 충돌체크
                        }//패들과 충돌체크
                    }//체크 확인

                    // Resetting itemSpeed here affects every later slot in this same pass, so the
                    // pickup window for ordinary items depends on whether a type 9 or 10 item sits
                    // earlier in mItemDraw.
                    itemSpeed = 1; //이후 아이템은 속도 1 기준으로 체크

                } else if (anItemDraw.getItemNumber() == 10) {
                    if (anItemDraw.getDrawCheck()) {
                        //번개가 패들 높이를 지나갔는지 체크
                        if (anItemDraw.getBottom() >= mPadTop &&
                                anItemDraw.getBottom() - (anItemDraw.getSpeedY() * 1) <= mPadTop) {

                            // Type 10 is tested against the pad hit points rather than mPadLeft
                            // and mPadRight, and it costs 4 HP instead of 2.
                            if (anItemDraw.getRight() >= mPad.getLeftHitPoint()
                                    && anItemDraw.getLeft() <= mPad.getRightHitPoint()) {
                                mHP -= 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                anItemDraw.setDrawCheck(false);
                            }//패들 양끝과 충돌체크
                        }//패들과 충돌체크
                    }//체크 확인

                    itemSpeed = 1; //이후 아이템은 속도 1 기준으로 체크

                } else if (!mItemState.getItemState_Magnet()) {
                    if (anItemDraw.getDrawCheck()) { //아이템 나온 후 조건
                        if (anItemDraw.getBottom() >= mPadTop &&
                                anItemDraw.getBottom() - (anItemDraw.getSpeedY() * itemSpeed) <= mPadTop) {

                            if (anItemDraw.getRight() >= mPadLeft && anItemDraw.getLeft() <= mPadRight) {
                                switch (anItemDraw.getItemNumber()) {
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
                                        // SizeUp lifts the ball by three radii so the larger ball
                                        // does not overlap what it rests on.
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));//증가된 크기 만큼 Y 위치 변경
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

                                // The text views may only be changed on the UI thread. The
                                // runnable reads the timers when it runs, so it can show values
                                // from later frames.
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

                                // Clearing the flag frees this slot for itemLocationSet, so a
                                // caught item is counted only once.
                                anItemDraw.setDrawCheck(false);

                                //아이템 먹었을 때 소리
                                if (mSound != null) {
                                    // Item numbers 1 to 3 are coins and get the coin sound. All
                                    // other pickups get the item sound.
                                    if (anItemDraw.getItemNumber() <= 3) {
                                        mSound.itemEatSound(1, mSoundEffect); //동전 먹는 소리.
                                    } else {
                                        mSound.itemEatSound(0, mSoundEffect); //아이템 먹는 소리.
                                    }
                                }
                            }
                        }
                    }//체크

                } else { //마그넷이 On일 때

                    if (anItemDraw.getDrawCheck()) { //아이템 나온 후 조건
                        // With the magnet on, pickup is a square box of three ball radii on each
                        // side of the item, checked against the pad's x and y instead of the pad's
                        // top edge.
                        if (mPad.getX() <= anItemDraw.getX() + (mBallRadius * 3)
                                && mPad.getX() >= anItemDraw.getX() - (mBallRadius * 3)
                                && mPad.getY() <= anItemDraw.getY() + (mBallRadius * 3)
                                && mPad.getY() >= anItemDraw.getY() - (mBallRadius * 3)) {

                            switch (anItemDraw.getItemNumber()) {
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
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));//증가된 크기 만큼 Y 위치 변경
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

                            anItemDraw.setDrawCheck(false);

                            if (mSound != null) { //아이템 먹었을 때 소리
                                if (anItemDraw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect); //동전 먹는 소리.
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect); //아이템 먹는 소리.
                                }
                            }
                        }
                    }//체크
                }//아이템 마그넷
            }//아이템 종료
        } //checkItemCollision

    }//TextureView

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Random mRan = new Random();

    private int mItemPercent;

    private Pad mPad;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    private boolean mSoundEffect;
    private Sound mSound;

    private Ball mBall;
    //Widget
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    //Item
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    //Etc
    private int mPadY_Location;

    private float mBallRadius;

    private int mHP;
    private int mCoin;
}
