package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Stage activity. Its game view checks collisions between the skills, moving blocks, falling
 * items and thorns, and it spawns the explosion and item effects that follow from those
 * collisions.
 */
public class NormalStage3_1_SurfaceView extends AppCompatActivity
implements methodZip, RewardedVideoAdListener {

    //<editor-fold desc="Variable">

    //<editor-fold desc="커스텀 클래스 변수">
    private ThornMovingBlock1[] mBlocks = new ThornMovingBlock1[5];
    private Skill1[] mSkill1;
    private Boom1[] mBoom1         = new Boom1[150];
    private Boom2[] mBoom2         = new Boom2[50];
    private Boom2[] mBoom3         = new Boom2[10];
    private Boom1[] mBoom4         = new Boom1[100];
    private ItemDraw[] mItemDraw   = new ItemDraw[50];
    private ItemState mItemState   = new ItemState();
    private Pad mPad;
    private Ball mBall;
    private Sound mSound;
    private Random mRan            = new Random();
    private int mHP, mCoin;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp,
            mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp,
            mItemTimer_ArrowFire;
    private int mMeteorBoomCount = 0;
    //</editor-fold>

    //<editor-fold desc="사용자 설정사항 변수들">
    private boolean mSoundEffect;
    private float mBallRadius;
    private int mItemPercent, mPadY_Location;
    //</editor-fold>

    //<editor-fold desc="Pad 관련 좌표 변수들">
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    //</editor-fold>

    //</editor-fold>

    class GameView extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        //<editor-fold desc="블록과 스킬 충돌체크 메소드">
        public void checkBlockCollision_Skill1() {
            // Each skill is tested against every block. The four branches match the edge the skill
            // is crossing: bottom, top, left, right. The bottom-edge test comes first, so a skill
            // overlapping both the top and bottom edges counts as a bottom hit.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    for (ThornMovingBlock1 block : mBlocks) {
                        if (block.getIsExist()) {
                            if ((skill1.getRight() > block.getLeft()) && (skill1.getLeft()
                                    < block.getRight()) && (skill1.getTop() < block.getBottom())
                                    && (skill1.getBottom() > block.getBottom())) {
                                // The explosion starts at the skill's leading edge. Here that is
                                // its top, because it entered through the block's bottom.
                                boom1(skill1.getX(), skill1.getTop(), 5, true);
                                block.setCollision();
                                // Turning the switch off does not end this inner loop. A later
                                // block in the same pass is still tested against this skill.
                                skill1.setSwitch(false);
                            } else if ((skill1.getRight() > block.getLeft()) && (skill1.getLeft()
                                    < block.getRight()) && (skill1.getTop() < block.getTop())
                                    && (skill1.getBottom() > block.getTop())) {
                                boom1(skill1.getX(), skill1.getBottom(), 5, true);
                                block.setCollision();
                                skill1.setSwitch(false);
                            } else if ((skill1.getRight() > block.getLeft()) && (skill1.getLeft()
                                    < block.getLeft()) && (skill1.getTop() < block.getBottom())
                                    && (skill1.getBottom() > block.getTop())) {
                                boom1(skill1.getRight(), skill1.getY(), 5, true);
                                block.setCollision();
                                skill1.setSwitch(false);
                            } else if ((skill1.getRight() > block.getRight()) && (skill1.getLeft()
                                    < block.getRight()) && (skill1.getTop() < block.getBottom())
                                    && (skill1.getBottom() > block.getTop())) {
                                boom1(skill1.getLeft(), skill1.getY(), 5, true);
                                block.setCollision();
                                skill1.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            for (ThornMovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    // Any overlap with the pad rectangle counts, edges included. Touching exactly
                    // at mPadTop is already a hit.
                    if ((block.getBottom() >= mPadTop) && (block.getRight() >= mPadLeft) && (
                            block.getLeft() <= mPadRight) && (block.getTop() <= mPadBottom)) {
                        block.setCollision();
                    }
                }
            }
        }
        //</editor-fold>

        public int getBlockCount() {
            int count = 0;
            for (ThornMovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        //<editor-fold desc="폭발 날리는 메소드">
        public void boom1(float x, float y, int direction, boolean firstBoom) {
            // Only the first explosion of a hit plays the sound and rolls for an item drop.
            // Follow-up explosions only spawn particles.
            if (firstBoom) {
                //타격사운드 출력
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            int count = 0;
            // This claims up to 15 idle particles from the pool of 150. If fewer are idle, it uses
            // only those, and it uses none when the pool is exhausted.
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15)
                    break;
            }
        }

        public void boom2_1(float x, float y) {
            // The counter cycles from 0 to 9, so the meteor sound plays on the first of every ten
            // meteor explosions. Each explosion still rolls for an item.
            if (mMeteorBoomCount == 0) {
                //타격사운드 출력
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);
            // Only one particle is taken per explosion. If all 50 are busy, the explosion is
            // silently dropped.
            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
            if (++mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            for (Boom2 boom3 : mBoom3) {
                if (!boom3.getCollisionCheck()) {
                    boom3.setXY(x, y);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // Unlike boom1, there is no cap. Every idle particle in the pool of 100 is launched,
            // each in a random direction from 1 to 5.
            for (Boom1 boom4 : mBoom4) {
                if (!boom4.getCollisionCheck()) {
                    boom4.setLocationAndSpeedXY(x, y);
                    boom4.setDirection(mRan.nextInt(5) + 1);
                    boom4.setCollisionCheck(true);
                }
            }
        }
        //</editor-fold>

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive, or nextInt throws. Rolls of 5, 10, 15, 20 and 25 drop
            // items 4 to 8. With mItemPercent 100, each of those has a 1% chance. A value of 25 or
            // less makes some of those cases unreachable.
            int result = mRan.nextInt(mItemPercent);
            switch (result) {
                case 5:
                    itemLocationSet(x, y, 4); return;
                case 10:
                    itemLocationSet(x, y, 5); return;
                case 15:
                    itemLocationSet(x, y, 6); return;
                case 20:
                    itemLocationSet(x, y, 7); return;
                case 25:
                    itemLocationSet(x, y, 8); return;
            }
            // A roll of 100 or more drops nothing. Only values below 100 that missed the cases
            // above go on to the coin roll.
            if (result >= 100)
                return;

            // Out of 30: 0 drops item 3 (1 in 30), 1 to 3 drop item 1 (3 in 30), 4 to 9 drop item
            // 2 (6 in 30), and 10 to 29 drop nothing.
            int resultCoin = mRan.nextInt(30);
            if (resultCoin == 0) {
                itemLocationSet(x, y, 3);
            } else if (resultCoin >= 1 && resultCoin <= 3) {
                itemLocationSet(x, y, 1);
            } else if (resultCoin >= 4 && resultCoin <= 9) {
                itemLocationSet(x, y, 2);
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // The item goes into the first free slot of the 50. When all slots are drawing, the
            // drop is lost.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //<editor-fold desc="아이템 충돌체크 메소드">
        public void checkItemCollision() {
            // An item is caught only if its bottom crossed mPadTop within the last speedY *
            // jumpCheck pixels. The multiplier widens that window: 10 with LengthUp, 3 when
            // mPadY_Location is nonzero, otherwise 1. For example, speedY 4 and jumpCheck 3 accept
            // a bottom up to 12 pixels below mPadTop.
            int jumpCheck;
            if (mItemState.getItemState_LengthUp()) {
                jumpCheck = 10;
            } else {
                jumpCheck = (mPadY_Location != 0) ? 3 : 1;
            }
            for (ItemDraw itemDraw : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if ((itemDraw.getDrawCheck()) && (itemDraw.getBottom() >= mPadTop)
                            && (itemDraw.getBottom() - (itemDraw.getSpeedY() * jumpCheck)
                            <= mPadTop) && (itemDraw.getRight() >= mPadLeft) && (itemDraw.getLeft()
                            <= mPadRight)) {
                        // Items 1 to 3 add 1, 5 and 10 coins. Items 4 to 8 each add 10 to their
                        // own timer.
                        switch (itemDraw.getItemNumber()) {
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
                                // Size-up lifts the ball by three radii.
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
                        // TextViews may only be touched on the UI thread. The runnable reads the
                        // timers when it runs, not when it is posted.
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
                        //아이템 획득 사운드 출력
                        if (mSound != null) {
                            // Clearing the draw flag leaves the item number readable. Coins use
                            // sound 1, and all other items use sound 0.
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else if((itemDraw.getDrawCheck()) && (mPad.getX() <= (itemDraw.getX() +
                        (mBallRadius * 3))) && (mPad.getX() >= (itemDraw.getX() - (mBallRadius * 3)
                )) && (mPad.getY() <= (itemDraw.getY() + (mBallRadius * 3))) && (mPad.getY() >=
                        (itemDraw.getY() - (mBallRadius * 3)))) {
                    switch (itemDraw.getItemNumber()) {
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
                    //아이템 획득 사운드 출력
                    if (mSound != null) {
                        if (itemDraw.getItemNumber() <= 3) {
                            mSound.itemEatSound(1, mSoundEffect);
                        } else {
                            mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }

            }
        }
        //</editor-fold>

        //<editor-fold desc="가시충돌 체크 메소드">
        public void checkThornCollision() {
            // This uses the same crossing window as item pickup, with the block's falling speed
            // and a multiplier of 3 under LengthUp.
            int jumpCheck = (mItemState.getItemState_LengthUp()) ? 3 : 1;
            for (ThornMovingBlock1 block : mBlocks) {
                // Only blocks whose getHard() is zero or below can hurt the pad.
                if ((block.getHard() <= 0) && (block.getIsExist())) {
                    // The horizontal test uses the pad's hit points, not mPadLeft and mPadRight.
                    if ((block.getThornBottom() >= mPadTop) && (block.getThornBottom()
                            - (block.getFallingSpeed() * jumpCheck) <= mPadTop) && (block.getRight()
                            >= mPad.getLeftHitPoint()) && (block.getLeft() <= mPad.getRightHitPoint()
                    )) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPadTop);
                        // Removing the block keeps one thorn from costing HP on several frames.
                        block.setIsExist(false);
                    }
                }
            }
        }
        //</editor-fold>

    }
}
