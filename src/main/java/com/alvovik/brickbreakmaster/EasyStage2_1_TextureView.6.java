package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

// Activity holding the game state. Its inner view class handles collisions between the ball, arrows,
// skills and blocks, spawns booms and items, and applies item effects when the pad catches them.
public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mSoundEffect;
    private int mCoin;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private Sound mSound;
    private int mScreenWidth;
    private int mItemPercent;
    private int mHP;

    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private float mBlockWidth;
    private Pad mPad;
    private int mPadY_Location;
    private Ball mBall;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    /**
     * Fixed-size effect pools. A slot is free while getCollisionCheck() is false. Every slot must
     * hold an object before the collision code runs, because the loops call methods on each
     * element without a null check.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of falling items, where a slot is free while getDrawCheck() is false. At most 50 items
     * can be on screen, and further drops are lost.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private TextView mItemText_Meteor, mItemText_LengthUp, mItemText_Magnet, mItemText_SizeUp, mItemText_ArrowFire;
    private Skill1[] mSkill1;
    private Random mRan = new Random();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void checkBlockCollision_Ball() {

            // Probes the midpoints of the ball's left, top, right and bottom edges. Each probe
            // acts on its own, so one block can get setCollision more than once in a frame.
            Block block1 = getBlock(mBallLeft, mBall.getY());
            Block block2 = getBlock(mBall.getX(), mBallTop);
            Block block3 = getBlock(mBallRight, mBall.getY());
            Block block4 = getBlock(mBall.getX(), mBallBottom);

            // With Meteor active the ball does not bounce and keeps going through blocks. Without
            // it, hits on both the left and right probes flip speedX twice, which leaves it
            // unchanged.
            if (block1 != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                block1.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2_1(mBallLeft, mBall.getY());
            }
            if (block2 != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                block2.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else boom2_1(mBall.getX(), mBallTop);
            }
            if (block3 != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                block3.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else boom2_1(mBallRight, mBall.getY());
            }
            if (block4 != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                block4.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }

        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {

                    Block block1 = getBlock(arrow.getLeft(), arrow.getY());
                    Block block2 = getBlock(arrow.getX(), arrow.getTop());
                    Block block3 = getBlock(arrow.getRight(), arrow.getY());
                    Block block4 = getBlock(arrow.getX(), arrow.getBottom());

                    // The arrow is switched off on its first hit, but the remaining probes in this
                    // pass still run. That lets an arrow hit up to four blocks in its final frame.
                    if (block1 != null) {
                        arrow.setItemState_ArrowFire(false);
                        block1.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (block2 != null) {
                        arrow.setItemState_ArrowFire(false);
                        block2.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (block3 != null) {
                        arrow.setItemState_ArrowFire(false);
                        block3.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (block4 != null) {
                        arrow.setItemState_ArrowFire(false);
                        block4.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for (Skill1 Skill1 : mSkill1) {
                if (Skill1.getSwitch()) {

                    Block block1 = getBlock(Skill1.getLeft(), Skill1.getY());
                    Block block2 = getBlock(Skill1.getX(), Skill1.getTop());
                    Block block3 = getBlock(Skill1.getRight(), Skill1.getY());
                    Block block4 = getBlock(Skill1.getX(), Skill1.getBottom());

                    // As with arrows, the remaining probes still run after setSwitch(false) in the
                    // same pass.
                    if (block1 != null) {
                        Skill1.setSwitch(false);
                        block1.setCollision();
                        boom1(Skill1.getLeft(), Skill1.getY(), 5, true);
                    }
                    if (block2 != null) {
                        Skill1.setSwitch(false);
                        block2.setCollision();
                        boom1(Skill1.getX(), Skill1.getTop(), 5, true);
                    }
                    if (block3 != null) {
                        Skill1.setSwitch(false);
                        block3.setCollision();
                        boom1(Skill1.getRight(), Skill1.getY(), 5, true);
                    }
                    if (block4 != null) {
                        Skill1.setSwitch(false);
                        block4.setCollision();
                        boom1(Skill1.getX(), Skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    // Any remaining block whose rectangle touches or overlaps the pad's rectangle
                    // is hit. The edges are inclusive.
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)
                        block.setCollision();
                }
            }
        }

        // Blocks sit in a grid of 9 columns and 12 rows, each cell mBlockWidth wide and high
        private Block getBlock(float x, float y) {
            // The index is row-major: column + row * 9. For example, with mBlockWidth 100, the
            // point (250, 130) is column 2, row 1, index 11.
            int index = (int) (x / mBlockWidth) + (int) (y / mBlockWidth) * 9;

            // A cast to int truncates toward zero, so x in (-mBlockWidth, 0) would still give
            // column 0. An x past the right edge would give column 9, which lands in the next
            // row's column 0. The x bounds keep both of those out.
            if (!(x >= mScreenWidth) && !(x <= 0) && index >= 0 && index < 108 && mObjectList.size() > index && mObjectList.get(index) != null) {
                // This assumes the first 108 entries of mObjectList are Blocks or null.
                Block block = (Block) mObjectList.get(index);
                if (block.getIsExist()) {
                    return block;
                }
            }
            return null;
        }

        public int getBlockCount() {
            int i = 0;
            // mBlockList may still hold destroyed blocks, so only those where getIsExist() is true
            // are counted.
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    i++;
                }
            }

            return i;
        }

        public void boom1(float x, float y, int direction, boolean sound) {
            if (sound) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                // Item drops are tied to the sound flag, so booms spawned with sound == false
                // never drop items.
                setItemPercent(x, y);
            }

            int count = 0;

            // This claims up to 15 free Boom1 slots out of 150. If fewer are free, fewer particles
            // spawn, and the sound and item roll happen anyway.
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        }

        public void boom2_1(float x, float y) {
            if (mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);

            // This uses a single slot. If all 50 are busy, no visual appears, but the sound and
            // the item roll still happen.
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            // Used when a harmful item hits the pad. It draws from the 10-slot mBoom3 pool and
            // never rolls for an item.
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {

            // There is no cap here: every free slot in mBoom4 is claimed, and each gets a random
            // direction from 1 to 5.
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive for nextInt. Rolls 4, 14 and 24 drop the harmful item
            // 9, and 5, 10, 15, 20 and 25 drop power-ups 4 to 8. With mItemPercent 200, each
            // power-up has a 1/200 chance.
            int roll = mRan.nextInt(mItemPercent);

            switch (roll) {
                case 4:
                case 14:
                case 24:
                    itemLocationSet(x, y, 9);//hurts the player
                    break;

                case 5:
                    itemLocationSet(x, y, 4);//mItemState_Meteor
                    break;

                case 10:
                    itemLocationSet(x, y, 5);//mItemState_SizeUp
                    break;

                case 15:
                    itemLocationSet(x, y, 6);//mItemState_Magnet
                    break;

                case 20:
                    itemLocationSet(x, y, 7);//mItemState_LengthUp
                    break;

                case 25:
                    itemLocationSet(x, y, 8);//mItemState_ArrowFire
                    break;

                default:
                    // Rolls of 100 or more drop nothing, so raising mItemPercent above 100 only
                    // adds empty rolls. Keeping it at 25 or below makes some of the power-up cases
                    // unreachable.
                    if (roll >= 100) {
                        break;
                    }
                    // The second roll out of 30 gives: 0 for item 3 (1/30), 1 to 3 for item 1
                    // (3/30), 5 to 10 for item 2 (6/30), and 4, 14 or 24 for item 9 (3/30). The
                    // other 17 values drop nothing.
                    switch (mRan.nextInt(30)) {
                        case 0:
                            itemLocationSet(x, y, 3);//coin2
                            break;

                        case 1:
                        case 2:
                        case 3:
                            itemLocationSet(x, y, 1);//coin0
                            break;

                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            itemLocationSet(x, y, 2);//coin1
                            break;

                        case 4:
                        case 14:
                        case 24:
                            itemLocationSet(x, y, 9);//hurts the player
                            break;
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int itemnumber) {

            // The item takes the first free slot. If none is free, the drop is discarded.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemnumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }

        }

        public void checkItemCollision() {
            // An item counts as caught if its bottom crossed the pad's top during the last step,
            // assuming it moved speedY * speedFactor. A larger factor widens that window. It is 10
            // with LengthUp, 3 when mPadY_Location is non-zero, and 1 otherwise.
            int speedFactor;
            if (mItemState.getItemState_LengthUp()) {
                speedFactor = 10;
            } else {
                if (mPadY_Location != 0) {
                    speedFactor = 3;
                } else {
                    speedFactor = 1;
                }
            }
            for (ItemDraw itemDraw : mItemDraw) {
                // Item 9 is never pulled by Magnet. It always uses the crossing test with a factor
                // of 1.
                if (itemDraw.getItemNumber() == 9) {
                    speedFactor = 1;
                    if (itemDraw.getDrawCheck()) {
                        // For example, with padTop 500, speedY 8 and a factor of 1, any bottom
                        // from 500 to 508 counts as a hit.
                        if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * speedFactor) <= mPadTop && itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                            mHP--;
                            boom2_2(itemDraw.getX(), itemDraw.getBottom());
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            itemDraw.setDrawCheck(false);
                        }
                    }
                } else if (!mItemState.getItemState_Magnet()) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * speedFactor) <= mPadTop && itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                            // Items 1 to 3 add coins (+1, +5, +10). Items 4 to 8 add 10 to their
                            // timer, so repeated catches stack.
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
                                    // Screen y grows downward, so this lifts the ball by three
                                    // radii.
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

                            // Views may only be changed on the UI thread, so the update is posted
                            // there. The runnable reads the timer fields when it runs, not when it
                            // is posted.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            itemDraw.setDrawCheck(false);
                            if (mSound != null) {
                                // Coins (1 to 3) play eat sound 1, and power-ups play eat sound 0.
                                if (itemDraw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }

                        }
                    }
                } else {

                    if (itemDraw.getDrawCheck()) {
                        // With Magnet active, an item is caught when the pad's centre is within 3
                        // ball radii of the item's centre on both axes, which forms a square box.
                        // For example, a radius of 10 gives ±30 px.
                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3) && mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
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
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            itemDraw.setDrawCheck(false);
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
            }

        }
    }
}
