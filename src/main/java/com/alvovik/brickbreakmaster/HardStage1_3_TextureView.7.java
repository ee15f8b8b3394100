package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * The inner GameView reads and writes these fields directly. Effects come from fixed-size arrays
 * whose entries are reused through their busy flags.
 */
public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //start-------------------------------渲染线程
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        //碰撞3--------------------------------------------------------------------------------------------

        //挡板升级3碰撞检测
        public void checkUFO_Collision_Skill3() {
            // Every projectile is tested against every UFO whose switch is on, and no loop stops
            // after a hit, so one projectile can damage several UFOs in the same frame.
            for (Skill3 skill3 : mSkill3) {
                for (UFO ufo : mUFO) {
                    // Projectiles with the alpha flag set are skipped and pass through.
                    if (ufo.getSwitch() && !skill3.getAlpha()) {
                        //上
                        if (skill3.getTop() - skill3.getSpeedY() * 3 > ufo.getBottom()
                                && skill3.getRight() > ufo.getLeft() && skill3.getLeft() < ufo.getRight()
                                && skill3.getTop() < ufo.getBottom() && skill3.getBottom() > ufo.getBottom()) {
                            // The side that was hit is found by stepping back three frames of
                            // speed. Here the top was below the UFO bottom three frames ago and
                            // now straddles it. Only the first matching side reflects, and later
                            // UFOs in this loop see the flipped speed.
                            skill3.setSpeedY(-skill3.getSpeedY());
                            if (mSound != null) {
                                // nextInt(3) picks one of three hit sound variants, 0 to 2.
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            }
                            ufo.minusHP();
                        }
                        //下
                        else if (skill3.getBottom() - skill3.getSpeedY() * 3 < ufo.getTop()
                                && skill3.getRight() > ufo.getLeft() && skill3.getLeft() < ufo.getRight()
                                && skill3.getTop() < ufo.getTop() && skill3.getBottom() > ufo.getTop()) {
                            skill3.setSpeedY(-skill3.getSpeedY());
                            if (mSound != null) {
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            }
                            ufo.minusHP();
                        }
                        //右
                        else if (skill3.getRight() - skill3.getSpeedX() * 3 < ufo.getLeft()
                                && skill3.getRight() > ufo.getLeft() && skill3.getLeft() < ufo.getLeft()
                                && skill3.getTop() < ufo.getBottom() && skill3.getBottom() > ufo.getTop()) {
                            // This mirrors the top case on the horizontal axis: three frames ago
                            // the right edge was left of the UFO's left edge, and now it overlaps
                            // it.
                            skill3.setSpeedX(-skill3.getSpeedX());
                            if (mSound != null) {
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            }
                            ufo.minusHP();
                        }
                        //左
                        else if (skill3.getLeft() - skill3.getSpeedX() * 3 > ufo.getRight()
                                && skill3.getRight() > ufo.getRight() && skill3.getLeft() < ufo.getRight()
                                && skill3.getTop() < ufo.getBottom() && skill3.getBottom() > ufo.getTop()) {
                            skill3.setSpeedX(-skill3.getSpeedX());
                            if (mSound != null) {
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            }
                            ufo.minusHP();
                        }
                    }
                }
            }

        }

        //碰撞4--------------------------------------------------------------------------------------------

        //UFO攻击激活
        public void ufoAttackAction() {
            //1
            if (mUFO[0].getSwitch()) {
                // UFO n feeds attack slots 2n and 2n+1, so the attack array must stay twice the
                // length of the UFO array. This call runs before the position reads below, so both
                // attacks start from whatever position it leaves.
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
            }
            //2
            if (mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
            }
            //3
            if (mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
            }
            //4
            if (mUFO[3].getSwitch()) {
                mUFO[3].setCountAndXY();
                mUFO_Attack[6].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
                mUFO_Attack[7].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
            }
            //5
            if (mUFO[4].getSwitch()) {
                mUFO[4].setCountAndXY();
                mUFO_Attack[8].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
                mUFO_Attack[9].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
            }
        }

        //attack碰撞检测
        public void checkUFO_AttackCollision() {

            mItemState.getItemState_LengthUp();

            float mDistance;
            float mDX, mDY;
            // Distance is measured centre to centre, and a hit needs the pad within four ball
            // radii: a radius of 12 gives 48 px. Attacks that are switched off are measured but
            // ignored.
            for (UFO_Attack ufo_attack : mUFO_Attack) {
                mDX = mPad.getX() - ufo_attack.getX();
                mDY = mPad.getY() - ufo_attack.getY();
                mDistance = (float) Math.sqrt(mDX * mDX + mDY * mDY);
                //受击
                if (ufo_attack.getSwitch() && mBallRadius * 4 > mDistance) {
                    //扣3血
                    mHP = mHP - 3;
                    //闪烁
                    mPad.setAlphaSwitch(true);
                    // Restarting at index 0 replays the flicker from the start, even if one is
                    // already running.
                    mPad.setAlphaIndex123(0);
                    //爆炸
                    boom2_2(mPad.getX(), mPad.getY());
                    // Switching the attack off lets each attack hit only once. Nothing here stops
                    // mHP from going below zero.
                    ufo_attack.setSwitch(false);
                }
            }

        }

        //UFO爆炸——普通
        public void boom1(float x, float y, int i, boolean itemDrop) {
            // The sound and the item roll happen only when itemDrop is true. The particles spawn
            // either way.
            if (itemDrop) {
                //音效
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                //道具
                setItemPercent(x, y);
            }
            //召唤
            int count = 0;
            // This takes up to 15 idle particles from the pool of 150, all with direction i. If
            // fewer are idle, fewer spawn.
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(i);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15)
                    break;
            }
        }

        //UFO爆炸2
        public void boom2_1(float x, float y) {
            //音效
            if (mMeteorBoomCount == 0)
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            //道具
            setItemPercent(x, y);
            //召唤
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            // The counter cycles from 0 to 9 and the sound plays only at 0, so one call in ten is
            // heard. The counter and the item roll still advance when no idle Boom2 is found.
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        //挡板爆炸
        public void boom2_2(float x, float y) {
            //音效
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            //召唤
            for (Boom2 boom : mBoom3) {
                // Pad explosions have their own pool of 10, so they never compete with UFO
                // explosions for slots.
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        //挡板3次受击
        public void boom3_Pad(float x, float y) {
            // There is no cap here: every idle particle in the pool of 100 starts, each with a
            // random direction from 1 to 5.
            for (Boom1 boom : mBoom4_Pad) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        //UFO消失
        public void boom3_UFO(float x, float y) {
            // This starts up to 20 idle particles, all with direction 5.
            int count = 0;
            for (Boom1 boom : mBoom4_UFO) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(5);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 20)
                    break;
            }
        }

        //生成道具
        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive or nextInt throws. Results 5, 10, 15, 20 and 25 drop
            // items 4 to 8, each with chance 1/mItemPercent. If mItemPercent is 20, the results 20
            // and 25 can never occur, so items 7 and 8 never drop.
            int number = mRan.nextInt(mItemPercent);
            switch (number) {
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
                    // Any other result below 100 gets a second roll, and results of 100 or more
                    // drop nothing. With mItemPercent at 200, 95 of the 200 possible results reach
                    // the second roll.
                    if (number >= 100)
                        break;
                    else {
                        // Out of 30 results, 0 drops item 3 (1 in 30), 1 to 3 drop item 1 (3 in
                        // 30), 4 to 9 drop item 2 (6 in 30), and 10 to 29 drop nothing.
                        number = mRan.nextInt(30);
                        switch (number) {
                            case 0:
                                itemLocationSet(x, y, 3);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                itemLocationSet(x, y, 1);
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                itemLocationSet(x, y, 2);
                                break;
                        }
                    }
                    break;
            }
        }

        //道具1掉落定位
        public void itemLocationSet(float x, float y, int number) {
            // The drop takes the first idle slot of 50. When all slots are busy, the drop is lost
            // without notice.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(number);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //道具碰撞
        public void checkItemCollision() {
            // mLengthY is how many frames of fall speed the previous bottom is stepped back. A
            // larger value widens the window in which crossing the pad top counts: 10 with
            // length-up, 3 when mPadY_Location is non-zero, otherwise 1.
            int mLengthY = 1;
            if (mItemState.getItemState_LengthUp()){
                mLengthY = 10;
            } else {
                if (mPadY_Location != 0)
                    mLengthY = 3;
            }
            for (ItemDraw item : mItemDraw) {
                // Item 10 is handled before the magnet check, so the magnet never pulls it in. It
                // is tested against the pad's hit points rather than mPadLeft and mPadRight, with
                // a one-frame window.
                if (item.getItemNumber() == 10) {
                    //地刺掉落
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop
                            && item.getBottom() - item.getSpeedY() * 1 <= mPadTop
                            && item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {
                        //扣血
                        mHP = mHP - 4;
                        //爆炸
                        boom2_2(mPad.getX(), mPad.getY());
                        //闪烁
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    mLengthY = 1;
                } else {
                    //正常道具
                    if (!mItemState.getItemState_Magnet()) {
                        // An item is caught when its bottom is at or below the pad top now but was
                        // at or above it mLengthY frames of speed earlier.
                        if (item.getDrawCheck() && item.getBottom() >= mPadTop
                                && item.getBottom() - item.getSpeedY() * mLengthY <= mPadTop
                                && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {

                            // Items 1 to 3 add coins, and items 4 to 8 add 10 to a power-up timer.
                            // Any other number is still removed and still plays a sound.
                            switch (item.getItemNumber()) {
                                case 1:
                                    mCoin = mCoin + 1;
                                    break;
                                case 2:
                                    mCoin = mCoin + 5;
                                    break;
                                case 3:
                                    mCoin = mCoin + 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
                                    break;
                                case 6:
                                    mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                    break;
                            }
                            //UI变化
                            runOnUiThread(new Runnable() {
                                // TextViews may only be changed on the UI thread. The runnable
                                // reads the timers when it runs, so it can show values newer than
                                // this catch.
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
                            //音效
                            if (mSound != null) {
                                // The item number can still be read after the draw flag is
                                // cleared. Coins use sound 1 and power-ups use sound 0.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    } else {//吸铁石道具
                        // With the magnet on, an item is caught when the pad centre lies within
                        // three ball radii of the item centre on each axis, whatever way it is
                        // falling. A radius of 10 gives a square 60 px wide.
                        if (item.getDrawCheck() && mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3
                                && mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                            switch (item.getItemNumber()) {
                                case 1:
                                    mCoin = mCoin + 1;
                                    break;
                                case 2:
                                    mCoin = mCoin + 5;
                                    break;
                                case 3:
                                    mCoin = mCoin + 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
                                    break;
                                case 6:
                                    mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                    break;
                            }
                            //UI变化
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
                            //音效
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
    //end---------------------------------渲染线程

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    /**
     * Null means no sound, and every play call checks for it first.
     */
    private Sound mSound;
    private boolean mSoundEffect;

    private Ball mBall;
    private Pad mPad;
    /**
     * This is the unit for hit and catch distances.
     */
    private float mBallRadius;

    private int mPadY_Location, mCoin;
    private float mPadLeft, mPadRight, mPadTop;

    private int mHP; //生命条
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * This counts Boom2 explosions modulo 10 so their sound plays less often.
     */
    private int mMeteorBoomCount;
    //挡板升级3序列
    private Skill3[] mSkill3;

    //初始化3---------------------------------------------------------------------------------------

    //ufo
    private UFO[] mUFO = new UFO[5];
    //attack
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[10];
    //爆炸1
    private Boom1[] mBoom1 = new Boom1[150];
    //爆炸2
    private Boom2[] mBoom2 = new Boom2[50];
    //爆炸3
    private Boom2[] mBoom3 = new Boom2[10];
    //爆炸4
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[100];
    //道具
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    //道具状态
    private ItemState mItemState = new ItemState();

    //道具掉落概率
    private int mItemPercent;

    //随机
    private Random mRan = new Random();
}
