package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

// Game view collision checks for the ball, arrows, skills and blocks, the hit effects,
// item spawning and item pickup handling.
public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener
{
    private int mScreenWidth;
    private int mPadY_Location;
    private float mBlockWidth;
    private float mBlockHeight;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    private int mItemPercent;
    private int mCoin;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private boolean mSoundEffect;
    private Sound mSound;
    private Ball mBall;
    private Pad mPad;

    private Skill1[] mSkill1;

    private Boom1[] mBoom1 = new Boom1[150]; // 히트이팩트
    private Boom2[] mBoom2 = new Boom2[50]; // 메테오 히트이팩트
    private Boom2[] mBoom3 = new Boom2[10]; // 히트이팩트
    private Boom1[] mBoom4 = new Boom1[100]; // 히트이팩트

    private ItemDraw[] mItemDraw = new ItemDraw[50];// 아이템 50개
    private ItemState mItemState = new ItemState(); // 아이템들의 ON/OFF 상태들이 저장된 객체

    private Arrow[] mArrow = new Arrow[15];// 화살오브젝트 최대 15개

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private int mMeteorBoomCount;
    private float mBallRadius;

    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    private Random mRan = new Random();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener,
            methodZip
    {
        /**
         * Probes the block under the midpoint of each side of the ball. Two hits on opposite sides
         * in one frame flip the same speed axis twice, so that axis ends unchanged.
         */
        public void checkBlockCollision_Ball() {
            Block left = getBlock(mBallLeft, mBall.getY());   // ball's left's center location
            Block top = getBlock(mBall.getX(), mBallTop);     // ball's top's center location
            Block right = getBlock(mBallRight, mBall.getY()); // ball's right's center location
            Block bottom = getBlock(mBall.getX(), mBallBottom);// ball's bottom's center location

            // A normal ball bounces off every side that touches a block, so up to four blocks can
            // be hit in one frame.
            if (!mItemState.getItemState_Meteor()) {
                if (left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                // A meteor ball never bounces. Only the first hit side, checked as left, top,
                // right, bottom, breaks a block per frame, and the blast is drawn at the ball
                // centre.
                if (left != null) {
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null) {
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null) {
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null) {
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        // ---------- Arrow Block Collision ----------
        public void checkBlockCollision_Arrow() {
            // Every slot of mArrow must hold an Arrow, since slots are used without a null check.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block left = getBlock(arrow.getLeft(), arrow.getY());   // arrow's left's center location
                    Block top = getBlock(arrow.getX(), arrow.getTop());     // arrow's top's center location
                    Block right = getBlock(arrow.getRight(), arrow.getY()); // arrow's right's center location
                    Block bottom = getBlock(arrow.getX(), arrow.getBottom());// arrow's bottom's center location

                    // The arrow is switched off on the first hit, but the remaining sides are
                    // still checked this frame, so one arrow can break up to four blocks.
                    if (left != null) {
                        arrow.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (top != null) {
                        arrow.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (right != null) {
                        arrow.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) { // 스킬이 켜져 있을 때만 충돌 검사
                    Block left = getBlock(skill.getLeft(), skill.getY());   // left's center location
                    Block top = getBlock(skill.getX(), skill.getTop());     // top's center location
                    Block right = getBlock(skill.getRight(), skill.getY()); // right's center location
                    Block bottom = getBlock(skill.getX(), skill.getBottom());// bottom's center location

                    // As with arrows, all four sides are checked after the switch goes off, so one
                    // skill shot can hit several blocks in the same frame.
                    if (left != null) {
                        skill.setSwitch(false);
                        left.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (top != null) {
                        skill.setSwitch(false);
                        top.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (right != null) {
                        skill.setSwitch(false);
                        right.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (bottom != null) {
                        skill.setSwitch(false);
                        bottom.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }

        }

        // 패드와 겹친 모든 블록 무조건 콜리전
        public void checkBlockCollision_Skill2() {
            // Edges are inclusive, so a block that just touches the pad counts. No hit effect or
            // item roll is made here.
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if ((block.getBottom() >= mPadTop) &&
                            (block.getRight() >= mPadLeft) &&
                            (block.getLeft() <= mPadRight) &&
                            (block.getTop() <= mPadBottom)) {
                        block.setCollision();
                    }
                }
            }
        }

        // ---------- GET BLOCK METHOD ----------
        private Block getBlock(float xp, float yp) {
            // The grid is 5 columns wide. With a block size of 100x60, the point (250, 130) gives
            // col 2, row 2 and index 12.
            int col = (int) (xp / mBlockWidth);
            int row = (int) (yp / mBlockHeight);
            int index = col + row * 5;
            // The cast to int truncates toward zero, so x = -30 would still give column 0. The
            // explicit x range check stops such points from wrapping onto the grid. Only indices 0
            // to 49 that exist in mObjectList are accepted.
            if ((xp >= mScreenWidth) || (xp <= 0) || (index < 0) || (50 <= index)
                    || (mObjectList.size() <= index) || (mObjectList.get(index) == null)) {
                return null;
            }

            // Entries 0 to 49 of mObjectList are expected to be Blocks. A block that is already
            // destroyed counts as no hit.
            Block target = (Block) mObjectList.get(index);
            if (target.getIsExist()) {
                return target;
            }
            return null;
        }

        public int getBlockCount() {
            int count = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        public void boom1(float xp, float yp, int direction, boolean sound) {
            // The sound flag also gates the item roll, so passing false suppresses both the hit
            // sound and any item drop.
            if (sound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(xp, yp);
            }

            // Claims up to 15 idle particles. If fewer are free, it uses only those, and when the
            // pool of 150 is busy it draws nothing.
            int collisionCount = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(xp, yp);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    collisionCount++;
                }
                if (collisionCount >= 15) {
                    break;
                }
            }
        }

        public void boom2_1(float xp, float yp) {
            // The counter cycles 0 to 9, so only the 1st, 11th, 21st and later such meteor hits
            // play a sound. The item roll still happens on every hit.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(xp, yp);

            // Only one idle blast from the pool of 50 is used. If all are busy, the hit has no
            // visible effect.
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(xp, yp);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            // 메테오 충돌음은 충돌 10번마다 한 번만 재생
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float xp, float yp) {
            if (mSound != null) mSound.padHitSound(mSoundEffect);

            // Uses the 10 slot mBoom3 pool, which is separate from the meteor blasts.
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(xp, yp);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        // 방향 무작위
        public void boom3(float xp, float yp) {
            // Unlike boom1, this claims every idle particle in the pool, not a fixed count. Each
            // gets a direction from 1 to 5.
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(xp, yp);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive, because Random.nextInt throws
            // IllegalArgumentException otherwise. Each of the values 5, 10, 15 and 20 has a 1 in
            // mItemPercent chance, and 25 has the same chance, dropping items 4 to 8. Those cases
            // are reachable only when mItemPercent is above that value.
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) {
                case 5:itemLocationSet(x, y, 4);break;
                case 10:itemLocationSet(x, y, 5);break;
                case 15:itemLocationSet(x, y, 6);break;
                case 20:itemLocationSet(x, y, 7);break;
                case 25:itemLocationSet(x, y, 8);break;
                default:
                    // Rolls of 100 or more drop nothing, so an mItemPercent above 100 lowers the
                    // coin rate too.
                    if (percent >= 100) return;
                    // Out of 30: 0 gives item 3 (1/30), 1 to 3 give item 1 (3/30), 4 to 9 give
                    // item 2 (6/30) and 10 to 29 give nothing. With mItemPercent = 100, items 4 to
                    // 8 each drop 1% of the time, and the other 95 rolls give a coin 1/3 of the
                    // time.
                    int additional = mRan.nextInt(30);
                    if (additional == 0) {
                        itemLocationSet(x, y, 3);
                    } else if (additional >= 1 && additional <= 3) {
                        itemLocationSet(x, y, 1);
                    } else if (additional >= 4 && additional <= 9) {
                        itemLocationSet(x, y, 2);
                    }
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // Takes the first idle slot of 50. When all are on screen, the drop is lost.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemNumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        // 패드와 충돌한 아이템 획득 처리
        public void checkItemCollision() {
            // howFast widens the catch band to speedY * howFast pixels above the pad top, so a
            // longer pad (10x) or a raised pad (3x) does not miss fast items.
            int howFast = 1;
            if (mItemState.getItemState_LengthUp()) {
                howFast = 10;
            } else if (mPadY_Location != 0) {
                howFast = 3;
            }
            for (ItemDraw item : mItemDraw) {
                if (mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck()) {
                        // 패드가 아이템 주변 범위 안에 있는지 판단
                        if ((mPad.getX() <= item.getX() + (mBallRadius * 3))
                                && (mPad.getX() >= item.getX() - (mBallRadius * 3))
                                && (mPad.getY() <= item.getY() + (mBallRadius * 3))
                                && (mPad.getY() >= item.getY() - (mBallRadius * 3))) {
                            switch (item.getItemNumber()) {
                                case 1: mCoin += 1;break;
                                case 2: mCoin += 5;break;
                                case 3: mCoin += 10;break;
                                // Timed items add 10 to their timer, so picking up more stacks the
                                // time.
                                case 4: mItemTimer_Meteor += 10;break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    // Item 5 lifts the ball by 3 radii.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;
                                case 6: mItemTimer_Magnet += 10;break;
                                case 7: mItemTimer_LengthUp += 10;break;
                                case 8: mItemTimer_ArrowFire += 10;break;
                            }
                            // TextViews may only be changed on the UI thread, so all five timers
                            // are pushed from there.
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
                                // Items 1 to 3 are coins and use sound index 1. The number is
                                // still readable after the item is switched off.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {
                    if (item.getDrawCheck() && // 화면내에 아이템이 그려져있으며 높이 구간내에 들어왔을때
                            item.getBottom() >= mPadTop &&
                            item.getBottom() - item.getSpeedY() * howFast <= mPadTop &&
                            item.getRight() >= mPadLeft &&
                            item.getLeft() <= mPadRight) {
                        switch (item.getItemNumber()) {
                            case 1: mCoin += 1;break;
                            case 2: mCoin += 5;break;
                            case 3: mCoin += 10;break;
                            case 4: mItemTimer_Meteor += 10;break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
                                break;
                            case 6: mItemTimer_Magnet += 10;break;
                            case 7: mItemTimer_LengthUp += 10;break;
                            case 8: mItemTimer_ArrowFire += 10;break;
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
                                mSound.itemEatSound(1, mSoundEffect);// 코인 아이템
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
