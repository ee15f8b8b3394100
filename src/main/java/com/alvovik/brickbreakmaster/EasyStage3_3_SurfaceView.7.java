package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private float mBallRadius;
    private float mPadLeft, mPadRight, mPadTop;
    private int mPadY_Location;
    private Pad mPad;
    private int mHP;

    private Boom2[] mBoom2 = new Boom2[50];        //아이템용 폭파 -> 제자리에서 생성해서 사라지는 이미지
    private Boom2[] mBoom3 = new Boom2[10];        //패드 용 폭파 -> 제자리에서 생성해서 사라지는 이미지, 아이템 타격시
    private Boom1[] mBoom4 = new Boom1[100];        //무작위 방향으로 퍼지는 폭파 이미지

    private int mMeteorBoomCount;                 //메테오 타격음 재생 간격용 카운터 (0~9)
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mCoin;
    private int mItemPercent;
    private int mItemTimer_Meteor, mItemTimer_Magnet, mItemTimer_SizeUp, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Random mRan = new Random();

    private Sound mSound;                                                                       // 사운드 변수

    private boolean mSoundEffect;                                                    // 옵션설정과 연동한 사운드 On/Off

    /**
     * The explosion, drop and pickup methods all share the activity's fixed-size pools, timers and
     * counters.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void boom2_1(float x, float y) {                           //아이템용 폭파 -> 제자리에서 생성해서 사라지는 이미지
            // The counter cycles from 0 to 9, so only one call in ten plays the hit sound. The
            // item roll still happens on every call.
            if (mMeteorBoomCount == 0) {

                if (mSound != null) {
                    mSound.meteorHitSound((mRan.nextInt(2)), mSoundEffect);
                }

            }
            setItemPercent(x, y);
            // Takes the first idle slot of the 50, and when all are busy the explosion is skipped.
            // Every slot must be filled beforehand, since each element is dereferenced.
            for (Boom2 b1 : mBoom2)          //아이템용 폭파 -> 제자리에서 생성해서 사라지는 이미지
                if (b1.getCollisionCheck() == false) {
                    b1.setXY(x, y);
                    b1.setCollisionCheck(true);
                    break;
                }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            // There are only 10 slots. A hit while all are busy still plays the sound but shows no
            // explosion.
            for (Boom2 b2 : mBoom3)          //패드 용 폭파 -> 제자리에서 생성해서 사라지는 이미지, 아이템 타격시
                if (b2.getCollisionCheck() == false) {
                    b2.setXY(x, y);
                    b2.setCollisionCheck(true);
                    break;
                }
        }

        public void boom3(float x, float y) {
            // There is no break here, so one call launches every idle slot of the 100, each in a
            // random direction from 1 to 5.
            for (Boom1 b4 : mBoom4)          //비어있는 폭파 이미지 전부를 무작위 방향으로 발사
                if (b4.getCollisionCheck() == false) {
                    b4.setLocationAndSpeedXY(x, y);
                    b4.setDirection(mRan.nextInt(5) + 1);
                    b4.setCollisionCheck(true);
                }
        }
        public void setItemPercent(float x, float y) {
            // nextInt needs mItemPercent above zero or it throws. Only rolls of 5, 10, 15, 20 and
            // 25 drop an item, so each has a 1 in mItemPercent chance. With 200, each item drops
            // about once per 200 hits, and all five need mItemPercent of at least 26.
            int rand = mRan.nextInt(mItemPercent);
            switch (rand) {
                case 5:
                    itemLocationSet(x, y, 4); // 유성우 아이템
                    break;
                case 10:
                    itemLocationSet(x, y, 5); // SizeUp 아이템
                    break;
                case 15:
                    itemLocationSet(x, y, 6);   // 자석 아이템
                    break;
                case 20:
                    itemLocationSet(x, y, 7); // 패드길이 늘어나기
                    break;
                case 25:
                    itemLocationSet(x, y, 8);   // 화살 발사 아이템
                    break;
                case 100:
                    break;
                // Coins are rolled only for rolls under 100, so a larger mItemPercent also makes
                // coins rarer. The roll of 100 is held back on purpose.
                default:
                    // 아이템이 나오지 않았을 때만 코인 생성
                    if (rand < 100) {
                        // Of 30 outcomes, 0 gives item 3 (10 coins), 1 to 3 give item 1 (1 coin),
                        // 4 to 9 give item 2 (5 coins), and 10 to 29 give nothing.
                        int coin = mRan.nextInt(30);
                        if (coin == 0)
                            itemLocationSet(x, y, 3);
                        else if (coin >= 1 && coin <= 3)
                            itemLocationSet(x, y, 1);
                        else if (coin >= 4 && coin <= 9)
                            itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }
        public void itemLocationSet(float x, float y, int num) {
            // The first free slot of the 50 takes the item. If none is free, the drop is lost.
            for (ItemDraw item : mItemDraw) {
                if (item.getDrawCheck() == false) {
                    item.setItemNumber(num);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }
        public void checkItemCollision() {
            // coinY widens that catch window. It is 10 while LengthUp is active, 3 when
            // mPadY_Location is not zero, and 1 otherwise.
            int coinY = 1;
            if (mItemState.getItemState_LengthUp())
                coinY = 10;
            else if (mPadY_Location != 0)
                coinY = 3;

            for (ItemDraw item : mItemDraw) {
                // Item 10 hurts the pad instead of paying out. It is tested against the pad's hit
                // points rather than mPadLeft and mPadRight, and it is taken even in magnet mode.
                if (item.getItemNumber() == 10) {
                    coinY = 1;
                    if (item.getDrawCheck() == true) {
                        // An item counts as caught once its bottom has crossed the pad top within
                        // the last coinY steps of its fall. With speedY 4 and coinY 10, the bottom
                        // may be up to 40 below mPadTop.
                        if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * coinY <= mPadTop
                                && item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {
                            // Each hit costs 4 HP.
                            mHP -= 4;
                            boom2_2(mPad.getX(), mPad.getY());

                            mPad.setAlphaSwitch(true);              //패드 투명 ON
                            mPad.setAlphaIndex123(0); //패드가 타격 당했을시 투명으로

                            item.setDrawCheck(false);
                        }
                    }
                } else if (mItemState.getItemState_Magnet() == false && item.getItemNumber() != 10) {
                    if (item.getDrawCheck() == true) {
                        if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * coinY <= mPadTop
                                && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
                            switch (item.getItemNumber()) {
                                case 1:     // 코인
                                    mCoin++;
                                    break;
                                case 2: // 코인
                                    mCoin += 5;
                                    break;
                                case 3: // 코인
                                    mCoin += 10;
                                    break;
                                case 4: // 유성우
                                    // Each pickup adds 10 to its timer, so repeated pickups stack.
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5: // SizeUp 아이템
                                    mItemTimer_SizeUp += 10;
                                    // SizeUp also lifts the ball by three radii, which is 30 for a
                                    // radius of 10.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6: // 자석 아이템
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7: // LengthUp 아이템
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8: // 화살 발사 아이템
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }
                            // Text views may only be changed on the UI thread, so all five timer
                            // labels are posted there after every pickup.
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
                            item.setDrawCheck(false);

                            if (mSound != null) {
                                // Items 1 to 3 are coins and play sound 1. All other items play
                                // sound 0.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {        // 자석 모드입니다.
                    // In magnet mode, any item other than 10 is taken when the pad centre lies
                    // within three ball radii of the item on both axes. With radius 10 that is a
                    // 60 by 60 square, and no crossing of the pad top is needed.
                    if (item.getDrawCheck() == true) {
                        if (mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3) &&
                                mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)) {
                            switch (item.getItemNumber()) {
                                case 1:     // 코인
                                    mCoin++;
                                    break;
                                case 2: // 코인
                                    mCoin += 5;
                                    break;
                                case 3: // 코인
                                    mCoin += 10;
                                    break;
                                case 4: // 유성우
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5: // SizeUp 아이템
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6: // 자석 아이템
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7: // LengthUp 아이템
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8: // 화살 발사 아이템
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
                            item.setDrawCheck(false);

                            if (mSound != null) {
                                if (item.getItemNumber() <= 3) {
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
