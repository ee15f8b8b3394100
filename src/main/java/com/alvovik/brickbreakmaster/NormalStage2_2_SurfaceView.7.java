package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Each effect pool is a fixed array, and every slot must be non-null before the game view runs,
 * because each loop dereferences every slot.
 */
public class NormalStage2_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Sound mSound;

    private int mCoin;
    private TextView mItemText_Meteor;
    private int mItemTimer_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_SizeUp;
    private TextView mItemText_Magnet;
    private int mItemTimer_Magnet;
    private TextView mItemText_LengthUp;
    private int mItemTimer_LengthUp;
    private TextView mItemText_ArrowFire;
    private int mItemTimer_ArrowFire;

    private boolean mSoundEffect;
    private int mHP;
    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private int mPadY_Location;

    private Ball mBall;
    private float mBallRadius;

    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent;
    private Random mRan = new Random();
    private int mMeteorBoomCount;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //스킬2 공격 블록충돌체크
        public void checkBlockCollision_Skill2() {
            for (MovingBlock1 block : mBlocks) {
                // Bounds are inclusive, so touching the pad edge counts as overlap.
                if (block.getIsExist()) {
                    if ((block.getBottom() >= mPadTop)
                            && (block.getRight() >= mPadLeft)
                            && (block.getLeft() <= mPadRight)
                            && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        //미들 블록카운트(전)
        public int getBlockCount() {
            int count = 0;
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    count++;
                } else {
                    // A removed breakable block with its trap switch on spawns two monsters of one
                    // random kind (9 or 10), placed 2.5 ball radii above and below its center.
                    // Clearing the switch limits this to one spawn per block, so counting has a
                    // side effect.
                    if (block.getHard() <= 0) {   //깨질수 있는블록
                        if(block.getTrapSwitch()){
                            if(mRan.nextBoolean()){
                                itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5F,9);
                                itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5F,9);
                            }else{
                                itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5F,10);
                                itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5F,10);
                            }
                            block.setTrapSwitch(false);
                        }
                    }
                }
            }
            return count;
        }

        //Boom1 블록충돌
        public void boom1(float x, float y, int mDirection, boolean sound) {
            // Only a hit that removed a block plays a sound and rolls for an item drop.
            if(sound){//삭제한 블록만 실행
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            int count = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mDirection);
                    boom.setCollisionCheck(true);
                    count++;
                }
                // Claims at most 15 idle particles per hit; fewer if the 150-slot pool is mostly
                // busy, none if it is full.
                if (count >= 15) break;
            }
        }

        //Boom2 메테오 공격
        public void boom2_1(float x, float y) {
            // The counter cycles 0 to 9, so the meteor sound plays on one hit in ten, while every
            // hit still rolls for an item.
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        //Boom2 메테오 패드충돌
        public void boom2_2(float x, float y) {
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            // Only 10 pad-hit bursts can be active at once; with all busy, no burst is shown but
            // the sound still plays.
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        //Boom3 원거리 공격
        public void boom3(float x, float y) {
            // No cap here: every idle particle in mBoom4 starts from the same point, each with a
            // random direction from 1 to 5.
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        //아이템 %확률
        public void setItemPercent(float x, float y) {
            // mItemPercent must be above zero or nextInt throws. Rolls of 5, 10, 15, 20 and 25
            // each drop one power-up (4 to 8). With mItemPercent 200, each has a 1 in 200 chance;
            // a bound of 25 or less means some power-ups never drop.
            int num = mRan.nextInt(mItemPercent);
            switch (num) {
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
                    // Rolls of 100 and up give nothing, so only rolls below 100 reach the coin
                    // roll.
                    if (num >= 100) break;
                    // Out of 30: 0 gives item 3 (1/30), 1 to 3 give item 1 (3/30), 4 to 9 give
                    // item 2 (6/30), and 10 to 29 give nothing.
                    int coinRoll = mRan.nextInt(30);
                    if (coinRoll == 0) {
                        itemLocationSet(x, y, 3);
                    } else {
                        if (coinRoll >= 1 && coinRoll <= 3) {
                            itemLocationSet(x, y, 1);
                        } else {
                            if (coinRoll >= 4 && coinRoll <= 9) {
                                itemLocationSet(x, y, 2);
                            }
                        }
                    }
                    break;
            }
        }

        //비어있는 첫 아이템 슬롯에 배치
        public void itemLocationSet(float x, float y, int item) {
            // Takes the first free slot; when all 50 are in use, the item is not spawned.
            for (ItemDraw mItemDraw1 : mItemDraw) {
                if (!mItemDraw1.getDrawCheck()) {
                    mItemDraw1.setItemNumber(item);
                    mItemDraw1.setXY(x, y);
                    mItemDraw1.setDrawCheck(true);
                    break;
                }
            }
        }


        //아이템 충돌체크
        public void checkItemCollision() {
            // The catch window widens to 10 steps with LengthUp, and to 3 when the pad sits off
            // its base row (mPadY_Location not 0).
            int speedMultiplier = 1;
            if(mItemState.getItemState_LengthUp()) speedMultiplier = 10;
            else{
                if(mPadY_Location != 0) speedMultiplier = 3;
            }
            for (ItemDraw draw : mItemDraw) {
                if (draw.getItemNumber() == 9) {   //번개몬스터
                    // Lightning monster: uses a one-step window and the full pad rectangle, costs
                    // 2 HP, and bursts where it struck.
                    if ((draw.getDrawCheck()) && (draw.getBottom() >= mPadTop)
                            && (draw.getBottom() - (draw.getSpeedY() * 1) <= mPadTop)
                            && draw.getRight() >= mPadLeft
                            && draw.getLeft() <= mPadRight) {
                        mHP -= 2;
                        boom2_2(draw.getX(), draw.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        draw.setDrawCheck(false);
                    }
                    speedMultiplier = 1;
                } else if (draw.getItemNumber() == 10) { //사격몬스터
                    // Rifle monster: tested against the pad's hit points instead of its rectangle,
                    // costs 4 HP, and bursts at the pad center.
                    if ((draw.getDrawCheck()) && (draw.getBottom() >= mPadTop)
                            && (draw.getBottom() - (draw.getSpeedY() * 1) <= mPadTop)
                            && draw.getRight() >= mPad.getLeftHitPoint()
                            && draw.getLeft() <= mPad.getRightHitPoint()) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        draw.setDrawCheck(false);
                    }
                    speedMultiplier = 1;
                } else { //아이템
                    if (mItemState.getItemState_Magnet()) {
                        // With Magnet, pickup needs only the pad center within three ball radii of
                        // the item center on both axes; no crossing test is made.
                        if ((draw.getDrawCheck())
                                && mPad.getX() <= draw.getX() + mBallRadius*3
                                && mPad.getX() >= draw.getX() - mBallRadius*3
                                && mPad.getY() <= draw.getY() + mBallRadius*3
                                && mPad.getY() >= draw.getY() - mBallRadius*3) {
                            switch (draw.getItemNumber()) {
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
                                    // Each pickup adds 10, so repeated pickups stack.
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY()-mBallRadius*3);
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
                            // TextViews may only be set on the UI thread. The runnable reads the
                            // timer fields when it runs, not when it is posted.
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
                                // Items 1 to 3 are coins and play sound 1; power-ups play sound 0.
                                if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    } else {
                        // An item is caught when its bottom passed the pad top within the last
                        // speedY times speedMultiplier of travel, so a fast item can't slip past
                        // between frames.
                        if ((draw.getDrawCheck()) && (draw.getBottom() >= mPadTop)
                                && (draw.getBottom() - (draw.getSpeedY() * speedMultiplier) <= mPadTop)
                                && draw.getRight() >= mPadLeft
                                && draw.getLeft() <= mPadRight) {
                            switch (draw.getItemNumber()) {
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
                                    mBall.setY(mBall.getY()-mBallRadius*3);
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
                            draw.setDrawCheck(false);
                            if (mSound != null) {
                                if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }
    }

}
