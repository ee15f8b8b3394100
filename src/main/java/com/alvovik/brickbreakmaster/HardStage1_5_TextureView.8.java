package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Stage activity. Its inner game view spawns boom effects and items, picks items up with the pad,
 * and checks thorn block collisions.
 */
public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private Ball mBall;
    private float mBallRadius;
    private ArrayList<ThornBlock> mBlockList;
    private int mCoin;
    private int mHP;
    private int mItemPercent; //아이템 확률 범위
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mMeteorBoomCount; //현재까지 폭팔 당한 미사일 카운트
    private Pad mPad;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private Sound mSound;
    private boolean mSoundEffect;
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10]; //패드 충돌 폭팔
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[200];
    private ItemDraw[] mItemDraw = new ItemDraw[50]; //아이템 드로우 리스트
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
    {
        public void boom2_1(float x, float y)
        {
            //폭팔 1//
            if (mMeteorBoomCount == 0 && mSound != null) //폭팔 10번에 한번씩만 소리를 냄
            {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x , y);

            // Starts the first idle explosion only. If all 50 are active, this explosion is not
            // shown. Every slot must already hold an object.
            for (Boom2 t : mBoom2)
            { //사용되지 않은 폭팔 하나를 시작
                if (!t.getCollisionCheck())
                {
                    t.setXY(x, y);
                    t.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10)
            {
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float x, float y)
        {
            //폭팔 2//
            if (mSound != null)
            {
                mSound.padHitSound(mSoundEffect);
            }

            // Same pooling as mBoom2, with 10 slots.
            for (Boom2 t : mBoom3)
            { //사용되지 않은 폭팔 하나를 시작
                if (!t.getCollisionCheck())
                {
                    t.setXY(x, y);
                    t.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Pad(float x, float y)
        {
            for (Boom1 t : mBoom4_Pad)
            {
                if (!t.getCollisionCheck())
                {
                    t.setLocationAndSpeedXY(x, y);
                    // Direction is in the range 1 to 5.
                    t.setDirection(mRan.nextInt(5) + 1);
                    t.setCollisionCheck(true);
                }
            }
        }

        public void boom3_UFO(float x, float y)
        {
            int count = 0;

            // Starts at most 20 of the 200 particles per call, taking idle ones in array order.
            for (Boom1 t : mBoom4_UFO)
            {
                if (!t.getCollisionCheck())
                {
                    t.setLocationAndSpeedXY(x, y);
                    t.setDirection(5);
                    t.setCollisionCheck(true);
                    count++;
                    if (count >= 20)
                    {
                        break;
                    }
                }
            }
        }

        public void setItemPercent(float x, float y)
        {
            // nextInt throws if mItemPercent is not positive. Only the values 5, 10, 15, 20 and 25
            // give power-up items 4 to 8, so each has a 1 in mItemPercent chance; with
            // mItemPercent 100 each is 1%.
            int ranPercent = mRan.nextInt(mItemPercent); //아이템이 드랍될 확률
            
            switch (ranPercent) //아이템 종류 랜덤
            {
                case 5:
                    itemLocationSet(x, y, 4); //미사일 부스트
                    break;
                case 10:
                    itemLocationSet(x, y, 5); //Size Up
                    break;
                case 15:
                    itemLocationSet(x, y, 6); //Magnet
                    break;
                case 20:
                    itemLocationSet(x, y, 7); //LengthUp
                    break;
                case 25:
                    itemLocationSet(x, y, 8); //ArrowFire
                    break;
                default:
                    // Values 100 and above drop nothing. Below 100, a roll of 30 gives item 3 on 0
                    // (1/30), item 1 on 1 to 3 (3/30), item 2 on 4 to 9 (6/30), and nothing on 10
                    // to 29. With mItemPercent 100 a coin drops in 95/100 × 10/30, about 32% of
                    // calls.
                    if (ranPercent < 100)
                    { //코인
                        int coinRanPercent = mRan.nextInt(30);
                        if (coinRanPercent == 0)
                        {
                            itemLocationSet(x, y, 3);
                        }
                        else if (coinRanPercent >= 1 && coinRanPercent <= 3)
                        {
                            itemLocationSet(x, y, 1);
                        }
                        else if (coinRanPercent >= 4 && coinRanPercent <= 9)
                        {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    return;
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber)
        {
            // Uses the first free item slot. When all 50 are drawn, the drop is lost.
            for (ItemDraw t : mItemDraw)
            {
                if (!t.getDrawCheck())
                {
                    t.setItemNumber(itemNumber);
                    t.setXY(x, y);
                    t.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision()
        {
            // Widens the swept window in the tests below: 10 under LengthUp, else 3 when
            // mPadY_Location is nonzero, else 1.
            int multiple = 1; //배수

            if (mItemState.getItemState_LengthUp())
            {
                multiple = 10;
            }
            else
            {
                if (mPadY_Location != 0)
                {
                    multiple = 3;
                }
            }

            for (ItemDraw t : mItemDraw)
            {
                // Item 10 harms the pad and is never collected. It is handled before the Magnet
                // branch, so Magnet never pulls it in.
                if (t.getItemNumber() == 10) //패드에 피해를 주는 아이템
                {
                    // Swept test: the item counts as hitting only if its bottom is at or past the
                    // pad top now and was at or above it one step back. For example, speedY 5 with
                    // multiple 3 accepts a bottom up to 15 past the top, so a fast item is not
                    // missed between frames.
                    if (t.getDrawCheck() && t.getBottom() >= mPadTop &&
                            t.getBottom() - t.getSpeedY() * multiple <= mPadTop &&
                            t.getRight() >= mPad.getLeftHitPoint() &&
                            t.getLeft() <= mPad.getRightHitPoint()) //아이템과 패드가 충돌할때
                    {
                        // A harmful item costs 4 HP. A thorn costs 3.
                        mHP -= 4;

                        boom2_2(mPad.getX(), mPad.getY());

                        // Restarts the pad's alpha effect from index 0.
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        t.setDrawCheck(false);
                    }
                    multiple = 1;
                    continue;
                }

                if (!mItemState.getItemState_Magnet()) //Magnet 상태가 아닐때
                {
                    if (t.getDrawCheck() && t.getBottom() >= mPadTop &&
                            t.getBottom() - t.getSpeedY() * multiple <= mPadTop &&
                            t.getRight() >= mPadLeft &&
                            t.getLeft() <= mPadRight) //아이템과 패드가 충돌할때
                    {
                        switch (t.getItemNumber())
                        {
                            case 1: //코인 1
                                mCoin += 1;
                                break;
                            case 2: //코인 5
                                mCoin += 5;
                                break;
                            case 3: //코인 10
                                mCoin += 10;
                                break;
                            case 4: //미사일 부스트
                                // Timers stack: each pickup adds 10 to what is left.
                                mItemTimer_Meteor += 10;
                                break;
                            case 5: //Size Up
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            case 6: //Magnet
                                mItemTimer_Magnet += 10;
                                break;
                            case 7: //LengthUp
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8: //ArrowFire
                                mItemTimer_ArrowFire += 10;
                                break;
                        }

                        // TextViews may only be changed on the UI thread, so the timer labels are
                        // refreshed there.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        // Frees the slot so itemLocationSet can reuse it.
                        t.setDrawCheck(false);

                        if (mSound != null)
                        {
                            // Items 1 to 3 are coins and use sound 1. All other items use sound 0.
                            if (t.getItemNumber() <= 3)
                            { //코인들
                                mSound.itemEatSound(1, mSoundEffect);
                            } else
                            { //아이템들
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else //Magnet 상태일때
                {
                    // Under Magnet, no crossing of the pad top is needed: any item whose centre is
                    // within three ball radii of the pad centre on both axes is taken.
                    if (t.getDrawCheck() &&
                            mPad.getX() <= t.getX() + mBallRadius * 3 && mPad.getX() >= t.getX() - mBallRadius * 3 &&
                            mPad.getY() <= t.getY() + mBallRadius * 3 && mPad.getY() >= t.getY() - mBallRadius * 3)
                    {
                        switch (t.getItemNumber())
                        {
                            case 1: //코인 1
                                mCoin += 1;
                                break;
                            case 2: //코인 5
                                mCoin += 5;
                                break;
                            case 3: //코인 10
                                mCoin += 10;
                                break;
                            case 4: //미사일 부스트
                                mItemTimer_Meteor += 10;
                                break;
                            case 5: //Size Up
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            case 6: //Magnet
                                mItemTimer_Magnet += 10;
                                break;
                            case 7: //LengthUp
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8: //ArrowFire
                                mItemTimer_ArrowFire += 10;
                                break;
                        }

                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        t.setDrawCheck(false);

                        if (mSound != null)
                        {
                            if (t.getItemNumber() <= 3)
                            { //코인들
                                mSound.itemEatSound(1, mSoundEffect);
                            } else
                            { //아이템들
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        public void checkThornCollision()
        {
            int multiple = 1; //배수

            // Under LengthUp the swept window is three steps instead of one.
            if (mItemState.getItemState_LengthUp())
            {
                multiple = 3;
            }

            for (ThornBlock t : mBlockList)
            {
                // Only thorns with hardness at or below zero that still exist can hurt the pad.
                if (t.getHard() <= 0 && t.getIsExist()) //현재 기둥이 존재할 때
                {
                    if (t.getThornBottom() >= mPadTop &&
                            t.getThornBottom() - t.getSpeedY() * multiple <= mPadTop &&
                            t.getRight() >= mPad.getLeftHitPoint() &&
                            t.getLeft() <= mPad.getRightHitPoint()) //기둥의 아래쪽과 패드가 충돌할때
                    {
                        mHP -= 3;

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(), mPad.getY());

                        // Removing the thorn makes it hit the pad only once.
                        t.setIsExist(false); //기둥 폭파
                    }
                }
            }
        }
    }
}
