package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Random mRan = new Random();

    //패드에 따른 변수
    private Pad mPad; //패드
    private boolean mSoundEffect;
    private int mPadY_Location;
    private float mPadRight;
    private float mPadLeft;
    private float mPadTop;
    private int mCoin;

    //설정 시작 값
    private int mHP;
    private Sound mSound;
    private ArrayList<ThornBlock> mBlockList;
    private float mBallRadius;
    private Ball mBall;

    /**
     * These are fixed-size pools where a set collision flag means the slot is in use. Each launch
     * method takes only idle slots and never grows the arrays.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];

    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    /**
     * LengthUp starts at 100, while the other item timers start at 0.
     */
    private int mItemTimer_LengthUp = 100;
    private int mItemTimer_Magnet;
    private int mItemTimer_ArrowFire;


    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_ArrowFire;

    class GameView extends SurfaceView implements SurfaceHolder.Callback,
            View.OnTouchListener, methodZip {

        public void boom1(float x, float y, int direction, boolean initSound) {
            if (initSound) {
                if (NormalStage1_5_SurfaceView.this.mSound != null)
                    NormalStage1_5_SurfaceView.this.mSound.defaultHitSound(NormalStage1_5_SurfaceView.this.mRan.nextInt(3), NormalStage1_5_SurfaceView.this.mSoundEffect);
                setItemPercent(x, y);
            }
            int boomCount = 0;
            // Pool entries are dereferenced directly, so all 150 must be created before the first
            // hit. At most 15 idle particles are launched. If fewer are idle, only those start,
            // and nothing is queued.
            for (Boom1 aMBoom1 : NormalStage1_5_SurfaceView.this.mBoom1) {
                if (!aMBoom1.getCollisionCheck()) {
                    aMBoom1.setLocationAndSpeedXY(x, y);
                    aMBoom1.setDirection(direction);
                    aMBoom1.setCollisionCheck(true);
                    ++boomCount;
                }
                if (boomCount >= 15) {
                    break;
                }
            }
        }

        public void boom2_1(float x, float y) {
            if (NormalStage1_5_SurfaceView.this.mSound != null)
                NormalStage1_5_SurfaceView.this.mSound.meteorHitSound(NormalStage1_5_SurfaceView.this.mRan.nextInt(2), NormalStage1_5_SurfaceView.this.mSoundEffect);
            setItemPercent(x, y);
            // Only the first idle slot is used. If all 50 are busy, no explosion is drawn, but the
            // sound and item roll have already happened.
            for (Boom2 aMBoom2 : NormalStage1_5_SurfaceView.this.mBoom2) {
                if (!aMBoom2.getCollisionCheck()) {
                    aMBoom2.setXY(x, y);
                    aMBoom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_2(float x, float y) {
            if (NormalStage1_5_SurfaceView.this.mSound != null)
                NormalStage1_5_SurfaceView.this.mSound.padHitSound(NormalStage1_5_SurfaceView.this.mSoundEffect);
            // Pad hits draw from their own 10-slot pool, separate from block explosions.
            for (Boom2 aMBoom2 : NormalStage1_5_SurfaceView.this.mBoom3) {
                if (!aMBoom2.getCollisionCheck()) {
                    aMBoom2.setXY(x, y);
                    aMBoom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // This has no cap: every idle particle in the 100-slot pool starts at once, each with
            // a random direction from 1 to 5.
            for (Boom1 aMBoom4 : NormalStage1_5_SurfaceView.this.mBoom4) {
                if (!aMBoom4.getCollisionCheck()) {
                    aMBoom4.setLocationAndSpeedXY(x, y);
                    aMBoom4.setDirection(NormalStage1_5_SurfaceView.this.mRan.nextInt(5) + 1);
                    aMBoom4.setCollisionCheck(true);
                }
            }
        }


        public void setItemPercent(float x, float y) {


            // nextInt throws if mItemPercent is zero or negative, so it must be at least 1 before
            // any hit. Each power item below has a 1 in mItemPercent chance; with 200, each is
            // 1/200.
            int random = NormalStage1_5_SurfaceView.this.mRan.nextInt(NormalStage1_5_SurfaceView.this.mItemPercent);


            switch (random) {
                case 5:
                    itemLocationSet(x, y, 4);
                    return;
                case 10:
                    itemLocationSet(x, y, 5);
                    return;
                case 15:
                    itemLocationSet(x, y, 6);
                    return;
                case 20:
                    itemLocationSet(x, y, 7);
                    return;
                case 25:
                    itemLocationSet(x, y, 8);
                    return;
            }

            // Only the values 0–99 that are not one of the five power-item values reach the coin
            // roll. With mItemPercent at 200, that is 95 of 200 hits. At 100 or less, every
            // non-item hit rolls for a coin.
            if (random < 100) {
                // Values 10–29 drop nothing, so at most 10 in 30 coin rolls produce a coin.
                int coinRandom = NormalStage1_5_SurfaceView.this.mRan.nextInt(30);
                if (coinRandom == 0) { //1/30 확률로 동전
                    itemLocationSet(x, y, 3);
                } else if (coinRandom >= 1 && coinRandom <= 3) { //3/30 확률로 동전
                    itemLocationSet(x, y, 1);
                } else if (coinRandom >= 4 && coinRandom <= 9) { //6/30 확률로 동전
                    itemLocationSet(x, y, 2);
                }
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // If all 50 item slots are drawn, the new item is silently discarded.
            for (ItemDraw aMItemDraw : NormalStage1_5_SurfaceView.this.mItemDraw) {
                if (!aMItemDraw.getDrawCheck()) {
                    aMItemDraw.setItemNumber(itemNumber);
                    aMItemDraw.setXY(x, y);
                    aMItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() { //아이템과 패드의 충돌판정(하단부에서만 이루어지도록 해야함)하단부 판정.
            // The multiplier widens the crossing window, so an item still counts when its bottom
            // passed the pad top within speedY × multiplier this frame. With speedY 4 and
            // multiplier 3, a bottom up to 12 px below mPadTop is caught. LengthUp takes
            // precedence over mPadY_Location.
            int flexibleSpeedLength = 1;
            if (NormalStage1_5_SurfaceView.this.mItemState.getItemState_LengthUp()) {
                flexibleSpeedLength = 10;
            } else {
                if (NormalStage1_5_SurfaceView.this.mPadY_Location != 0)
                {
                    flexibleSpeedLength = 3;
                }
            }

            for (ItemDraw aMItemDraw : NormalStage1_5_SurfaceView.this.mItemDraw) {
                if (!NormalStage1_5_SurfaceView.this.mItemState.getItemState_Magnet()) { //매그넷X
                    if (aMItemDraw.getDrawCheck() == true && aMItemDraw.getBottom() >= NormalStage1_5_SurfaceView.this.mPadTop && (aMItemDraw.getBottom() - aMItemDraw.getSpeedY() * flexibleSpeedLength) <= NormalStage1_5_SurfaceView.this.mPadTop && aMItemDraw.getRight() >= NormalStage1_5_SurfaceView.this.mPadLeft && aMItemDraw.getLeft() <= NormalStage1_5_SurfaceView.this.mPadRight) {

                        switch (aMItemDraw.getItemNumber()) {
                            case 1:
                                NormalStage1_5_SurfaceView.this.mCoin += 1;
                                break;
                            case 2:
                                NormalStage1_5_SurfaceView.this.mCoin += 5;
                                break;
                            case 3:
                                NormalStage1_5_SurfaceView.this.mCoin += 10;
                                break;
                            case 4:
                                NormalStage1_5_SurfaceView.this.mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                NormalStage1_5_SurfaceView.this.mItemTimer_SizeUp += 10;
                                // A SizeUp pickup moves the ball up by three radii; with radius
                                // 10, that is 30 px.
                                NormalStage1_5_SurfaceView.this.mBall.setY(NormalStage1_5_SurfaceView.this.mBall.getY() - NormalStage1_5_SurfaceView.this.mBallRadius * 3);

                                break;
                            case 6:
                                NormalStage1_5_SurfaceView.this.mItemTimer_Magnet += 10;
                                break;
                            case 7:
                                NormalStage1_5_SurfaceView.this.mItemTimer_LengthUp += 10;
                                break;
                            case 8:
                                NormalStage1_5_SurfaceView.this.mItemTimer_ArrowFire += 10;
                                break;
                        }
                        // Views may only be changed on the UI thread. The runnable reads the
                        // timers when it runs, so it shows their values at that moment, not at
                        // pickup.
                        NormalStage1_5_SurfaceView.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NormalStage1_5_SurfaceView.this.mItemText_Meteor.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_Meteor));
                                NormalStage1_5_SurfaceView.this.mItemText_SizeUp.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_SizeUp));
                                NormalStage1_5_SurfaceView.this.mItemText_Magnet.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_Magnet));
                                NormalStage1_5_SurfaceView.this.mItemText_LengthUp.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_LengthUp));
                                NormalStage1_5_SurfaceView.this.mItemText_ArrowFire.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_ArrowFire));

                            }

                        });
                        // The slot is freed before the sound choice, but getItemNumber still
                        // returns this item's number because only itemLocationSet overwrites it.
                        aMItemDraw.setDrawCheck(false);
                        if (NormalStage1_5_SurfaceView.this.mSound != null) {
                            if (aMItemDraw.getItemNumber() <= 3) //동전(1~3)
                                NormalStage1_5_SurfaceView.this.mSound.itemEatSound(1, NormalStage1_5_SurfaceView.this.mSoundEffect);
                            else
                                NormalStage1_5_SurfaceView.this.mSound.itemEatSound(0, NormalStage1_5_SurfaceView.this.mSoundEffect);
                        }
                    }
                } else { //매그넷 아이템 효과 中

                    // With Magnet active, the pad centre only has to fall inside a square reaching
                    // 3 ball radii each way from the item centre. With radius 10, that is ±30 px
                    // in x and y, from any side.
                    if (aMItemDraw.getDrawCheck() == true && NormalStage1_5_SurfaceView.this.mPad.getX() <= (aMItemDraw.getX() + NormalStage1_5_SurfaceView.this.mBallRadius * 3) && NormalStage1_5_SurfaceView.this.mPad.getX() >= (aMItemDraw.getX() - NormalStage1_5_SurfaceView.this.mBallRadius * 3) && NormalStage1_5_SurfaceView.this.mPad.getY() <= (aMItemDraw.getY() + NormalStage1_5_SurfaceView.this.mBallRadius * 3) && NormalStage1_5_SurfaceView.this.mPad.getY() >= (aMItemDraw.getY() - NormalStage1_5_SurfaceView.this.mBallRadius * 3)) {

                        switch (aMItemDraw.getItemNumber()) {
                            case 1:
                                NormalStage1_5_SurfaceView.this.mCoin += 1;
                                break;
                            case 2:
                                NormalStage1_5_SurfaceView.this.mCoin += 5;
                                break;
                            case 3:
                                NormalStage1_5_SurfaceView.this.mCoin += 10;
                                break;
                            case 4:
                                NormalStage1_5_SurfaceView.this.mItemTimer_Meteor += 10;
                                break;

                            case 5:
                                NormalStage1_5_SurfaceView.this.mItemTimer_SizeUp += 10;
                                NormalStage1_5_SurfaceView.this.mBall.setY(NormalStage1_5_SurfaceView.this.mBall.getY() - NormalStage1_5_SurfaceView.this.mBallRadius * 3);

                                break;
                            case 6:
                                NormalStage1_5_SurfaceView.this.mItemTimer_Magnet += 10;
                                break;
                            case 7:
                                NormalStage1_5_SurfaceView.this.mItemTimer_LengthUp += 10;
                                break;
                            case 8:
                                NormalStage1_5_SurfaceView.this.mItemTimer_ArrowFire += 10;
                                break;
                        }
                        NormalStage1_5_SurfaceView.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NormalStage1_5_SurfaceView.this.mItemText_Meteor.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_Meteor));
                                NormalStage1_5_SurfaceView.this.mItemText_SizeUp.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_SizeUp));
                                NormalStage1_5_SurfaceView.this.mItemText_Magnet.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_Magnet));
                                NormalStage1_5_SurfaceView.this.mItemText_LengthUp.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_LengthUp));
                                NormalStage1_5_SurfaceView.this.mItemText_ArrowFire.setText(String.valueOf(NormalStage1_5_SurfaceView.this.mItemTimer_ArrowFire));
                            }
                        });
                        aMItemDraw.setDrawCheck(false);
                        if (NormalStage1_5_SurfaceView.this.mSound != null) {
                            if (aMItemDraw.getItemNumber() <= 3) //동전(1~3)
                                NormalStage1_5_SurfaceView.this.mSound.itemEatSound(1, NormalStage1_5_SurfaceView.this.mSoundEffect);
                            else
                                NormalStage1_5_SurfaceView.this.mSound.itemEatSound(0, NormalStage1_5_SurfaceView.this.mSoundEffect);
                        }

                    }
                }
            }
        }

        public void checkThornCollision() {

            int flexibleSpeedLength = 1;
            if (NormalStage1_5_SurfaceView.this.mItemState.getItemState_LengthUp()) {
                flexibleSpeedLength = 3;
            }


            // Only thorns whose block hardness has reached zero and that still exist can hurt the
            // pad. The pad's hit points are used here, not mPadLeft or mPadRight.
            for (ThornBlock thorn : NormalStage1_5_SurfaceView.this.mBlockList) {

                if (thorn.getHard() <= 0) {
                    if (thorn.getIsExist()) {
                        if (thorn.getThornBottom() >= NormalStage1_5_SurfaceView.this.mPadTop && (thorn.getThornBottom() - thorn.getSpeedY() * flexibleSpeedLength) <= NormalStage1_5_SurfaceView.this.mPadTop && thorn.getRight() >= NormalStage1_5_SurfaceView.this.mPad.getLeftHitPoint() && thorn.getLeft() <= NormalStage1_5_SurfaceView.this.mPad.getRightHitPoint()) {
                            // There is no lower bound here, so mHP can go below zero.
                            NormalStage1_5_SurfaceView.this.mHP = NormalStage1_5_SurfaceView.this.mHP - 3;

                            NormalStage1_5_SurfaceView.this.mPad.setAlphaSwitch(true);
                            // The alpha index restarts at 0 on every hit, so a new hit restarts
                            // the pad's blink.
                            NormalStage1_5_SurfaceView.this.mPad.setAlphaIndex123(0);
                            boom2_2(NormalStage1_5_SurfaceView.this.mPad.getX(), NormalStage1_5_SurfaceView.this.mPad.getY());

                            // The thorn is cleared so it deals damage once, even if it remains
                            // inside the crossing window next frame.
                            thorn.setIsExist(false);
                        }
                    }
                }
            }
        }
    }
}
