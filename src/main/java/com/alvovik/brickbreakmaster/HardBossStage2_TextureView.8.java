package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardBossStage2_TextureView extends AppCompatActivity implements
        methodZip, RewardedVideoAdListener {

    // 파티클 오브젝트들과 몇몇 변수들_________________________________________
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10]; // 바 튕김
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mMeteorBoomCount, mMeteorDamage;
    private int mBossHP_Num;
    // 코인 저장
    private int mCoin;
    private int mPadY_Location;
    // Sound 클래스
    private Sound mSound;
    private boolean mSoundEffect;
    // SharedPreferences
    private SharedPreferences mSP;

    // 랜덤 함수
    private Random mRan = new Random();
    private float mPadHalfWidth, mBallRadius, mPadTop, mPadBasicTopBackup, mPadBasicBottomBackup,
            mPadBasicTop, mPadBasicBottom, mPadLeft, mPadRight;
    private int mItemPercent; // 몇 번에 1번 아이템 드랍 하는지
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    // 아이템 이미지, 텍스트
    private TextView mItemImage_Meteor, mItemText_Meteor, mItemImage_SizeUp, mItemText_SizeUp, mItemImage_Magnet, mItemText_Magnet,
            mItemImage_LengthUp, mItemText_LengthUp, mItemImage_ArrowFire, mItemText_ArrowFire;
    // 패드, 볼
    private Pad mPad;
    private Ball mBall;

    /**
     * Game-thread helpers. They start particles from fixed pools, drop and collect items, and
     * switch power-up effects. All state is kept in fields of the enclosing activity.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void boom2_1(float x, float y) {
            // Every call takes mMeteorDamage off the boss HP, including the calls that stay
            // silent.
            mBossHP_Num = mBossHP_Num - mMeteorDamage;
            // The hit sound plays only when the counter is 0. The counter wraps at 10, so it plays
            // on 1 call in 10, picking variant 0 or 1.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y); // 아이템 드랍 셋팅
            for (Boom2 ii : mBoom2) {
                // Uses the first idle slot in the pool. If all 50 are active, the hit still counts
                // but no particle is shown.
                if (!ii.getCollisionCheck()) {
                    ii.setXY(x, y);
                    ii.setCollisionCheck(true);
                    break; // break!!!
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        public void boom2_2(float x, float y) {

            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 ii : mBoom3) {
                if (!ii.getCollisionCheck()) {
                    ii.setXY(x, y);
                    ii.setCollisionCheck(true);
                    break; // break!!!
                }
            }
        }

        public void boom2_3(float x, float y) {
            // 아이템 드랍
            int itemDrop = mRan.nextInt(100);
            // The roll covers 0 to 99. Values 70 to 99 drop nothing, which is 30%.
            if (itemDrop <= 7) { // 8퍼
                itemLocationSet(x, y, 3);
            } else if (itemDrop >= 8 && itemDrop <= 37) {// 30퍼
                itemLocationSet(x, y, 1);
            } else if (itemDrop >= 38 && itemDrop <= 69) {// 32퍼
                itemLocationSet(x, y, 2);
            }
            for (Boom2 ii : mBoom2) {
                if (!ii.getCollisionCheck()) {
                    ii.setXY(x, y);
                    ii.setCollisionCheck(true);
                    break; // break!!!
                }
            }
        }

        public void boom3_Pad(float x, float y) {
            // Unlike the other pools, this loop starts every idle pad particle, each in a random
            // direction from 1 to 5.
            for (Boom1 ii : mBoom4_Pad) {
                if (!ii.getCollisionCheck()) {
                    ii.setLocationAndSpeedXY(x, y);
                    ii.setDirection(mRan.nextInt(5) + 1);
                    ii.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive, or nextInt throws. Values 5, 10, 15, 20 and 25 drop
            // power-ups 4 to 8, so a bound of 25 or less makes some of them impossible. With the
            // default of 70, each power-up has a 1 in 70 chance and the other 65 values go to the
            // coin roll.
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) {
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
                    // Only values below 100 reach the coin roll. With the meteor bound of 300, 200
                    // of 300 rolls drop nothing, and only 95 in 300 roll for a coin.
                    if (percent >= 100) break;
                    int itemDrop = mRan.nextInt(100);
                    if (itemDrop <= 7) { // 8퍼
                        itemLocationSet(x, y, 3);
                    } else if (itemDrop >= 8 && itemDrop <= 37) {// 30퍼
                        itemLocationSet(x, y, 1);
                    } else if (itemDrop >= 38 && itemDrop <= 69) {// 32퍼
                        itemLocationSet(x, y, 2);
                    }
                    break; // break!!!
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw ii : mItemDraw) {
                if (!ii.getDrawCheck()) {
                    ii.setItemNumber(itemNumber);
                    ii.setXY(x, y);
                    ii.setDrawCheck(true);
                    break; // break!!!
                }
            }
        }

        public void checkItemCollision() {
            // The window is widened when the pad is lengthened, or when mPadY_Location is not 0.
            int scale = 1; // 충돌박스 범위
            if (mItemState.getItemState_LengthUp()) {
                scale = 10;
            } else if (mPadY_Location != 0) {
                scale = 3;
            }

            if (!mItemState.getItemState_Magnet()) {// 자석 상태 아닐때
                for (ItemDraw ii : mItemDraw) {
                    // Crossing test: the item's bottom is at or below the pad top now, and it was
                    // at or above it scale steps of speedY earlier. With speedY 4 and scale 3, a
                    // bottom up to 12 px past the top still counts, so fast or deep overlaps are
                    // not missed.
                    if ((ii.getDrawCheck())
                            && (ii.getBottom() >= mPadTop)
                            && (((ii.getBottom() - ii.getSpeedY() * scale) <= mPadTop))
                            && ((ii.getRight() >= mPadLeft) && (ii.getLeft() <= mPadRight))
                    ) {// 아래 충돌박스 - 바 맨윗부분
                        // Items 1 to 3 add coins. Items 4 to 8 add 10 to a power-up timer, which
                        // itemState_ShowAndApply turns into the active state.
                        switch (ii.getItemNumber()) { // 점수와 아이템 상태의 지속시간! 변경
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
                                // Lifts the ball by three radii, the same factor the radius grows
                                // by when size-up is applied.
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
                        }
                        // Posted to the UI thread because the views can only be set there. The
                        // timer fields are read when the Runnable runs, so they may already hold
                        // later values.
                        runOnUiThread(new Runnable() {// 아이템 TextView 설정
                            @Override
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        ii.setDrawCheck(false);
                        if (mSound != null) {
                            // Coin items 1 to 3 use sound 1, and power-ups use sound 0.
                            if (ii.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }// for문 끝
            } else {// 자석(마그넷) 작동시
                for (ItemDraw ii : mItemDraw) {
                    // While the magnet is on, an item is collected once its center is within three
                    // ball radii of the pad center on both axes. The pad-top crossing test is not
                    // used then.
                    if ((ii.getDrawCheck())
                            && (mPad.getX() <= (ii.getX() + (mBallRadius * 3)))
                            && (mPad.getX() >= (ii.getX() - (mBallRadius * 3)))
                            && (mPad.getY() <= (ii.getY() + (mBallRadius * 3)))
                            && (mPad.getY() >= (ii.getY() - (mBallRadius * 3)))

                    ) {// 아래 충돌박스
                        switch (ii.getItemNumber()) { // 점수와 아이템 상태의 지속시간! 변경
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
                        }
                        runOnUiThread(new Runnable() {// 아이템 TextView 설정
                            @Override
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        ii.setDrawCheck(false);
                        if (mSound != null) {
                            if (ii.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }// for문 끝
            }
        }

        public void itemState_ShowAndApply() {
            // Each effect is switched only when its timer crosses between 0 and 1 or more, using
            // the mItemState flag. Calling this every frame does not re-apply an effect or reset
            // the pad.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) { // 이펙트, 아이템 적용
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    // While meteor is active the drop bound becomes 300, which lowers drop
                    // chances. On release it is read back from preferences, with 70 as the
                    // default.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) { // 이펙트, 아이템 해제
                    mItemImage_Meteor.setAlpha(0);
                    mItemText_Meteor.setAlpha(0);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {// 이펙트, 아이템 적용
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {// 이펙트, 아이템 해제
                    mItemImage_SizeUp.setAlpha(0);
                    mItemText_SizeUp.setAlpha(0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {// 이펙트, 아이템 적용
                    // Gives every slot, including idle ones, a speed of one ball radius. Items
                    // dropped later also start with it.
                    for (ItemDraw ii : mItemDraw) {
                        ii.setSpeedXY((mBallRadius), (mBallRadius));
                    }
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw ii : mItemDraw) {
                    if (ii.getDrawCheck()) {
                        // 스피드 변경
                        if (mPad.getX() > ii.getX()) {
                            ii.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < ii.getX()) {
                            ii.setSpeedX(0 - (mBallRadius));
                        }
                        if (mPad.getX() <= (ii.getX() + (mBallRadius * 3)) && mPad.getX() >= (ii.getX() - (mBallRadius * 3))) {// 가까워지면 center 일치
                            ii.setX(mPad.getX());
                        }
                        if (mPad.getY() > ii.getY()) {
                            ii.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < ii.getY()) {
                            ii.setSpeedY(0 - (mBallRadius));
                        }
                        if (mPad.getY() <= (ii.getY() + (mBallRadius * 3)) && mPad.getY() >= (ii.getY() - (mBallRadius * 3))) {
                            ii.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {// 이펙트, 아이템 해제
                    for (ItemDraw ii : mItemDraw) {
                        // Items fall straight down again at a third of a ball radius per step.
                        ii.setSpeedXY(0, (mBallRadius / 3));// 기본은 y축만 떨어지게
                    }
                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {// 이펙트, 아이템 적용
                    // Makes the pad three times its normal width around its current center. The
                    // top and bottom are reset to the basic values.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {// 이펙트, 아이템 해제
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // Restores the pad's basic top and bottom from the backups taken when the pad
                    // was laid out.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {// 이펙트, 아이템 적용
                    mItemImage_ArrowFire.setAlpha(1);
                    mItemText_ArrowFire.setAlpha(1);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {// 이펙트, 아이템 해제
                    mItemImage_ArrowFire.setAlpha(0);
                    mItemText_ArrowFire.setAlpha(0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
    }
}
