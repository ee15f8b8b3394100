package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Activity that holds the boss-stage state. The inner GameView reads and changes these fields
 * directly.
 */
public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    
    
    private Random mRan = new Random();                                     //Random
    
    /**
     * Fixed-size effect pools. A slot is free while its collision check is false, and a busy slot
     * is never overwritten.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Ball mBall;
    private Pad mPad;
    private float mBallRadius;

    
    private int mItemPercent;
    
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    /**
     * Item pool. A slot is free while its draw check is false.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    
    private int mHP;
    private int mBossHP_Num;
    private int mCoin;
    private int mPadY_Location;
    private int mMeteorDamage;
    private HardBoss2_Attack3 mBossAttack3_Right;                                  //HardBoss2 - Attack3

    private Sound mSound;
    private int mMeteorBoomCount;
    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //Attack3 - 패드 충돌 검사
        public void checkBossAttack3_RightCollision() {
            //왼쪽
            if(mBossAttack3_Right.getSwitch()) {
                // Pad overlaps the left beam vertically. The horizontal test below uses the pad
                // hit points, not its full edges.
                if (mPad.getTop() <= mBossAttack3_Right.getAttackBottom_Left() && mPad.getBottom() >= mBossAttack3_Right.getAttackTop_Left()) {

                    if (mBossAttack3_Right.getAttackRight_Left() >= mPad.getLeftHitPoint() && mBossAttack3_Right.getAttackLeft_Left() <= mPad.getRightHitPoint()) {

                        //Boom
                        mHP--;
                        // Restarts the pad's alpha sequence from index 0 on every hit.
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                    }
                }
            }

            //오른쪽
            if(mBossAttack3_Right.getSwitch()) {
                if (mPad.getTop() <= mBossAttack3_Right.getAttackBottom_Right() && mPad.getBottom() >= mBossAttack3_Right.getAttackTop_Right()) {

                    if (mBossAttack3_Right.getAttackRight_Right() >= mPad.getLeftHitPoint() && mBossAttack3_Right.getAttackLeft_Right() <= mPad.getRightHitPoint()) {

                        //Boom
                        mHP--;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                    }
                }
            }
        }

        //그리기+폭발 그리기
        public void boom1(float x, float y, int direction, int bossPower, boolean checkTrigger){
            // With checkTrigger false, only particles are drawn. There is no boss damage, sound or
            // item roll.
            if(checkTrigger){
                mBossHP_Num -= bossPower;
                if(mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            int num = 0;
            for(Boom1 select : mBoom1) {
                if (!select.getCollisionCheck()) {
                    select.setLocationAndSpeedXY(x, y);
                    select.setDirection(direction);
                    select.setCollisionCheck(true);
                    num++;
                }
                // Checked after each slot, so at most 15 free particles start. If fewer are free,
                // fewer start. If none are free, nothing is drawn, but the HP loss above still
                // happens.
                if(num >= 15) {
                    break;
                }
            }
        }

        //메테오
        public void boom2_1(float x, float y) {
            mBossHP_Num -= mMeteorDamage;
            // mMeteorBoomCount cycles 0 to 9, so the meteor sound plays only on hits 1, 11, 21,
            // and so on. The damage still applies on every hit.
            if(mMeteorBoomCount == 0 && mSound != null) {             //mMeteorBoomCount == 0
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            //Boom2
            for(Boom2 select : mBoom2) {
                if(!select.getCollisionCheck()) {
                    select.setXY(x, y);
                    select.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        //패드 피격
        public void boom2_2(float x, float y) {
            if(mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for(Boom2 select : mBoom3) {
                if(!select.getCollisionCheck()) {
                    select.setXY(x, y);
                    select.setCollisionCheck(true);
                    break;
                }
            }
        }
        //코인 등장 + 폭발
        public void boom2_3(float x, float y) {
            // 0 to 7 (8%) gives item 3, 8 to 37 (30%) gives item 1, 38 to 69 (32%) gives item 2,
            // and 70 to 99 (30%) gives nothing.
            int itemPercent = mRan.nextInt(100);
            if(itemPercent <= 7) {
                itemLocationSet(x, y, 3);
            }
            else if(itemPercent >= 8 && itemPercent <= 37) {
                itemLocationSet(x, y, 1);
            }
            else if(itemPercent >= 38 && itemPercent <= 69) {
                itemLocationSet(x, y, 2);
            }

            //Boom2
            for(Boom2 select : mBoom2) {
                if(!select.getCollisionCheck()) {
                    select.setXY(x, y);
                    select.setCollisionCheck(true);
                    break;
                }
            }
        }

        //패드의 터지는 부분 그리기
        public void boom3_Pad(float x, float y) {
            // Unlike boom1, this has no cap. It starts every free slot, each with a direction from
            // 1 to 5.
            for(Boom1 select : mBoom4_Pad) {
                if(!select.getCollisionCheck()) {
                    select.setLocationAndSpeedXY(x, y);
                    select.setDirection(mRan.nextInt(5) + 1);
                    select.setCollisionCheck(true);
                }
            }
        }

        //폭발시 랜덤으로 아이템 등장
        public void setItemPercent(float x, float y) {
            // nextInt needs mItemPercent above zero. Rolls of 5, 10, 15, 20 and 25 each give one
            // power item (4 to 8) and return at once, so a roll never gives both a power item and
            // a coin. With mItemPercent 200, that is a 5 in 200 chance of a power item and a 95 in
            // 200 chance of reaching the coin roll.
            int percent = mRan.nextInt(mItemPercent);

            switch(percent) {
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

            //코인
            if(percent >= 100) {
                return;
            }
            int CoinPercent = mRan.nextInt(100);
            if(CoinPercent <= 7) {
                itemLocationSet(x, y, 3);
            }
            else if(CoinPercent >= 8 && CoinPercent <= 37) {
                itemLocationSet(x, y, 1);
            }
            else if(CoinPercent >= 38 && CoinPercent <= 69) {
                itemLocationSet(x, y, 2);
            }

        }

        //아이템 그리기
        public void itemLocationSet(float x, float y, int num) {
            // If all 50 item slots are in use, the new item is dropped.
            for(ItemDraw select : mItemDraw) {
                if(!select.getDrawCheck()) {
                    select.setItemNumber(num);
                    select.setXY(x, y);
                    select.setDrawCheck(true);
                    break;
                }
            }
        }

        //콜리젼
        public void checkItemCollision() {

            // Multiplies the item's speedY into a catch window below the pad top. With speedY 4
            // and factor 3, an item counts as caught while its bottom is up to 12 px past the pad
            // top.
            int index_LengthUp = 0;

            if(mItemState.getItemState_LengthUp()) {
                index_LengthUp = 10;
            }else {
                if (mPadY_Location != 0) index_LengthUp = 3;
                else index_LengthUp = 1;
            }

            for (ItemDraw select : mItemDraw) {

                // While the magnet is active, the falling test is not used at all. The box test
                // below replaces it.
                if (!mItemState.getItemState_Magnet()) {
                    // Counts only an item whose bottom crossed the pad top within that window, so
                    // a fast item cannot skip past the pad between frames.
                    if (select.getDrawCheck() && select.getBottom() >= mPadTop                                  //위로 바운드
                            && select.getBottom() - (select.getSpeedY() * (float) index_LengthUp) <= mPadTop) {
                        if (select.getRight() >= mPadLeft && select.getLeft() <= mPadRight) {                 //옆으로 바운드

                            switch (select.getItemNumber()) {
                            case 1:         // 코인
                                mCoin += 1;                 //코인
                                break;
                            case 2:         // 코인
                                mCoin += 5;                 //코인
                                break;
                            case 3:         // 코인
                                mCoin += 10;                 //코인
                                break;

                            case 4:         // 메테오
                                // Each pickup adds 10, so repeat pickups stack.
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:         //확장
                                mItemTimer_SizeUp += 10;

                                //점프
                                mBall.setY(mBall.getY() - (mBallRadius * 3));

                                break;
                            case 6:         // 자석
                                mItemTimer_Magnet += 10;
                    
                                break;

                            case 7:         // 길이
                                mItemTimer_LengthUp += 10;
                               
                                break;

                            case 8:         // 아로우
                                mItemTimer_ArrowFire += 10;
                               
                                break;
                            }

                            // setText must run on the UI thread. The runnable reads the timers
                            // when it runs, so it shows their values at that moment.
                            HardBossStage2_SurfaceView.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));

                                }
                            });

                            select.setDrawCheck(false);
                            if (mSound != null) {
                                // Items 1 to 3 are coins and use sound 1. Power items use sound 0.
                                if (select.getItemNumber() <= 3) {             //코인일 경우 소음 다르게 하기
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                }


                //자석에 붙은 경우 (Pad에 붙는 걸로)
                else {
                    if (select.getDrawCheck()) {

                        // Catches the item when the pad centre is within 3 ball radii of it on
                        // both axes. With radius 10, that is a 60 px square around the item.
                        if (mPad.getX() <= (select.getX() + (mBallRadius * 3)) && mPad.getX() >= (select.getX() - (mBallRadius * 3))) {

                            if (mPad.getY() <= (select.getY() + (mBallRadius * 3)) && mPad.getY() >= (select.getY() - (mBallRadius * 3))) {
                                switch (select.getItemNumber()) {
                                    case 1:         // 코인
                                        mCoin += 1;                 //코인
                                        break;
                                    case 2:         // 코인
                                        mCoin += 5;                 //코인
                                        break;
                                    case 3:         // 코인
                                        mCoin += 10;                 //코인
                                        break;

                                    case 4:         // 메테오
                                        mItemTimer_Meteor += 10;
                                       
                                        break;
                                    case 5:         //확장
                                        mItemTimer_SizeUp += 10;

                                        //점프
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));

                                        break;
                                    case 6:         // 자석
                                        mItemTimer_Magnet += 10;
                                       
                                        break;

                                    case 7:         // 길이
                                        mItemTimer_LengthUp += 10;
                                       
                                        break;

                                    case 8:         // 아로우
                                        mItemTimer_ArrowFire += 10;
                                       
                                        break;
                                }

                                HardBossStage2_SurfaceView.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                        mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                        mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                        mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                        mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));

                                    }
                                });

                                select.setDrawCheck(false);
                                if (mSound != null) {
                                    if (select.getItemNumber() <= 3) {             //코인일 경우 소음 다르게 하기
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
}
