package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Stage activity with one thorn moving block. Fragments and falling items come from fixed-size
 * pools, and a slot is in use while its check flag is true.
 */
public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallRadius;
    private int mCoin;
    private int mHP;
    private int mItemPercent;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mMeteorBoomCount;
    private Pad mPad;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private Sound mSound;
    private boolean mSoundEffect;
    private ThornMovingBlock1 mThornMovingBlocks1;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemTimer_LengthUp = 100;
    private Random mRan = new Random();
    private Skill1[] mSkill1;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void checkBlockCollision_Skill1() {

            for (Skill1 skills : mSkill1) {
                if (skills.getSwitch()) {

                    // The sides are tested bottom, top, left, then right, and the first match
                    // wins. Switching the skill off keeps one projectile from hitting twice.
                    if (mThornMovingBlocks1.getIsExist()) {

                        //Bottom
                        if (skills.getRight() > mThornMovingBlocks1.getLeft() && skills.getLeft() < mThornMovingBlocks1.getRight()
                                && skills.getTop() < mThornMovingBlocks1.getBottom() && skills.getBottom() > mThornMovingBlocks1.getBottom()) {

                            //깨지는 파편
                            boom1(skills.getX(), skills.getTop(), 5, true);
                            //블럭 hp 깎기
                            mThornMovingBlocks1.setCollision();
                            //스킬 1 off
                            skills.setSwitch(false);

                            //Top
                        } else if (skills.getRight() > mThornMovingBlocks1.getLeft() && skills.getLeft() < mThornMovingBlocks1.getRight()
                                && skills.getTop() < mThornMovingBlocks1.getTop() && skills.getBottom() > mThornMovingBlocks1.getTop()) {

                            //깨지는 파편
                            boom1(skills.getX(), skills.getBottom(), 5, true);
                            //블럭 hp 깎기
                            mThornMovingBlocks1.setCollision();
                            //스킬 1 off
                            skills.setSwitch(false);

                            //Left
                        } else if (skills.getRight() > mThornMovingBlocks1.getLeft() && skills.getLeft() < mThornMovingBlocks1.getLeft()
                                && skills.getTop() < mThornMovingBlocks1.getBottom() && skills.getBottom() > mThornMovingBlocks1.getTop()) {

                            //깨지는 파편
                            boom1(skills.getRight(), skills.getY(), 5, true);
                            //블럭 hp 깎기
                            mThornMovingBlocks1.setCollision();
                            //스킬 1 off
                            skills.setSwitch(false);

                            //Right
                        } else if (skills.getRight() > mThornMovingBlocks1.getRight() && skills.getLeft() < mThornMovingBlocks1.getRight()
                                && skills.getTop() < mThornMovingBlocks1.getBottom() && skills.getBottom() > mThornMovingBlocks1.getTop()) {

                            //깨지는 파편
                            boom1(skills.getLeft(), skills.getY(), 5, true);
                            //블럭 hp 깎기
                            mThornMovingBlocks1.setCollision();
                            //스킬 1 off
                            skills.setSwitch(false);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {

            if (mThornMovingBlocks1.getIsExist()) {
                // The edges are inclusive, so touching the pad counts. Nothing here stops
                // setCollision from being called again on every check while they overlap.
                if (mThornMovingBlocks1.getBottom() >= mPadTop && mThornMovingBlocks1.getRight() >= mPadLeft
                        && mThornMovingBlocks1.getLeft() <= mPadRight && mThornMovingBlocks1.getTop() <= mPadBottom) {
                    //블록 hp 깎기
                    mThornMovingBlocks1.setCollision();
                }
            }
        }

        public int getBlockCount() {
            int count = 0;
            // The stage holds a single block, so the count is only ever 0 or 1.
            if (mThornMovingBlocks1.getIsExist()) {
                count++;
            }
            return count;
        }

        //지정 방향으로 깨지는 파편
        public void boom1(float x, float y, int direction, boolean blockBoom) {
            // Only block hits play the hit sound and roll for an item. With blockBoom false, only
            // fragments appear.
            if (blockBoom) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int boomCount = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    boomCount++;
                }
                // Arms at most 15 free fragments from the 150-slot pool. If fewer are free, only
                // those are used and no error is raised.
                if (boomCount >= 15) {
                    break;
                }
            }
        }

        //블럭이 깨지는 파편, 10회마다 한 번 소리 재생
        public void boom2_1(float x, float y) {
            // The counter cycles 0 to 9, so the sound plays on the first of every ten calls.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }

            setItemPercent(x, y);

            // Only one fragment per call. When all 50 are busy none is shown, but the item roll
            // above still happens.
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        //패드에 닿을때 깨지는 파편
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {

            // Unlike boom1, this arms every free slot in mBoom4, each with a random direction from
            // 1 to 5.
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // nextInt throws if mItemPercent is 0 or negative, so it must stay positive. Rolls of
            // exactly 5, 10, 15, 20 and 25 drop power-up items 4 to 8, which is why mItemPercent
            // must exceed 25 for all five to be reachable.
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) {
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
                default:
                    break;
            }

            // Rolls of 100 or more drop nothing. With mItemPercent 200, half of all rolls end
            // here.
            if (percent >= 100) {
                return;
            }

            // 1 in 30 gives item 3, 3 in 30 give item 1 and 6 in 30 give item 2. The other 20 in
            // 30 drop nothing.
            int percent2 = mRan.nextInt(30);

            if (percent2 == 0) {
                itemLocationSet(x, y, 3);

            } else if (percent2 >= 1 && percent2 <= 3) {
                itemLocationSet(x, y, 1);

            } else if (percent2 >= 4 && percent2 <= 9) {
                itemLocationSet(x, y, 2);
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // When all 50 item slots are in use, the new item is silently dropped.
            for (ItemDraw draw : mItemDraw) {
                if (!draw.getDrawCheck()) {
                    draw.setItemNumber(itemNumber);
                    draw.setXY(x, y);
                    draw.setDrawCheck(true);
                    break;
                }
            }
        }

        //스테이지에서 떨어지는 아이템과 패드의 충돌 파악
        public void checkItemCollision() {
            // Widens the crossing window when the pad is taller (LengthUp) or raised
            // (mPadY_Location nonzero), so a fast item does not pass through the pad between two
            // checks.
            int speedScale = 1;

            if (mItemState.getItemState_LengthUp()) {
                speedScale = 10;

            } else if (mPadY_Location != 0) {
                speedScale = 3;
            }

            for (ItemDraw draw : mItemDraw) {
                //자석 아님
                if (!mItemState.getItemState_Magnet()) {
                    if (draw.getDrawCheck()) {
                        // The item counts as caught only on the step its bottom crosses the pad
                        // top: it is at or below the top now and was at or above it one scaled
                        // step ago. With speedY 4 and speedScale 3, a bottom up to 12 below the
                        // pad top still counts.
                        if (draw.getBottom() >= mPadTop && draw.getBottom() - draw.getSpeedY() * speedScale <= mPadTop
                                && draw.getRight() >= mPadLeft && draw.getLeft() <= mPadRight) {

                            switch (draw.getItemNumber()) {
                                case 1:
                                    mCoin++;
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
                                    // Moves the ball up by three radii as the SizeUp timer grows.
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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
                                default:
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

                            // Frees the slot before the sound. The item number is still read below
                            // to choose sound 1 for coins (1 to 3) and 0 for power-ups.
                            draw.setDrawCheck(false);

                            if (mSound != null) {
                                if (draw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {//자석 성능 있음
                    if (draw.getDrawCheck()) {
                        // The magnet pickup has no crossing test. The pad centre only has to fall
                        // inside a square reaching three ball radii on each side of the item
                        // centre.
                        if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3
                                && mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {

                            switch (draw.getItemNumber()) {
                                case 1:
                                    mCoin++;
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
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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
                                default:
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

                            draw.setDrawCheck(false);

                            if (mSound != null) {
                                if (draw.getItemNumber() <= 3) {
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

        public void checkThornCollision() {
            int speedScale = 1;

            if (mItemState.getItemState_LengthUp()) {
                speedScale = 3;
            }

            // The thorn only hurts the pad once the block's hard value is 0 or less. The same
            // one-step crossing test as for items is used, against the pad's hit points instead of
            // its full edges.
            if (mThornMovingBlocks1.getHard() <= 0) {
                if (mThornMovingBlocks1.getIsExist()) {
                    if (mThornMovingBlocks1.getThornBottom() >= mPadTop &&
                            mThornMovingBlocks1.getThornBottom() - mThornMovingBlocks1.getFallingSpeed() * speedScale <= mPadTop) {
                        if (mThornMovingBlocks1.getRight() >= mPad.getLeftHitPoint() && mThornMovingBlocks1.getLeft() <= mPad.getRightHitPoint()) {
                            mHP -= 3;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPadTop);
                            // The block is removed on the hit, so one thorn costs 3 HP only once.
                            mThornMovingBlocks1.setIsExist(false);
                        }
                    }
                }
            }
        }
    }
}
