package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private float mBlockHeight;
    private ArrayList<Block> mBlockList;
    private float mBlockWidth;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mHomeSwitch;
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private int mScreenHeight;
    private int mScreenWidth;
    private Sound mSound;
    private boolean mSoundEffect;
    private Boom1[] mBoom1 = new Boom1[150];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private Skill1[] mSkill1;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        //region PadOrWall Collision [ Method ] - [ Ball ]

        //TODO:: 벽충돌
        public void checkWallCollision() {
            //TODO:: 좌우랑 부딪혔을때
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if ((mBallLeft <= 0) && (mBall.getSpeedX() <= 0))
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if ((mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0))
                    boom1(mBallRight, mBall.getY(), 2, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            //TODO:: 위부분이랑 부딪혔을때
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }



            //TODO:: 아랫부분으로 내려갔을때 목숨 감소,공 리셋
            if (mBallTop >= mScreenHeight + 100) {
                --mLife;
                // This runs on the game thread, and the TextView may only be changed on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);

                try{
                    // This blocks the calling thread for one second while the loop is paused.
                    Thread.sleep(1000);
                }catch (InterruptedException e) {
                }
                // Keep the loop stopped if a dialog or the home screen took over during the pause.
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // The ball was falling, so negating both speeds sends it upward from the reset
                // point (screenHeight/1.5, e.g. 1280 on a 1920 screen).
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            //TODO:: 길이업/패드 위치에 따른 충돌 판정 범위
            int speedCheck = 1;
            if (mItemState.getItemState_LengthUp()) speedCheck = 10;
            else if (mPadY_Location != 0) {
                speedCheck = 3;
            }

            // A pad hit counts only when the ball bottom has just crossed the pad top. It may sit
            // at most speedY*speedCheck below it: with speedY 12, that is 12 px normally, 36 px
            // with the pad raised and 120 px with length-up.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedCheck <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
                //TODO:: Y축 상한제
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);
                //TODO:: X축하한제
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }

            }
        }
        //endregion

        //region Block Collision [ Method ] - [ Ball ]
        //TODO::블럭과 부딪쳤을때
        public void checkBlockCollision_Ball() {
            Block hitBlock_Left = getBlock(mBallLeft, mBall.getY());
            Block hitBlock_Top = getBlock(mBall.getX(), mBallTop);
            Block hitBlock_Right = getBlock(mBallRight, mBall.getY());
            Block hitBlock_Bottom = getBlock(mBall.getX(), mBallBottom);

            // The four sides are tested separately. A corner hit flips both axes, and hits on
            // opposite sides flip the same axis twice, cancelling out.
            if (!mItemState.getItemState_Meteor()) {
                if (hitBlock_Left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    hitBlock_Left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (hitBlock_Top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    hitBlock_Top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (hitBlock_Right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    hitBlock_Right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (hitBlock_Bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    hitBlock_Bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else{
                //TODO::운석아이템 적용
                if (hitBlock_Left != null) {
                    hitBlock_Left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());


                } else if (hitBlock_Top != null) {
                    hitBlock_Top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());


                } else if (hitBlock_Right != null) {
                    hitBlock_Right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());


                } else if (hitBlock_Bottom != null) {
                    hitBlock_Bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());

                }
            }
        }
        //endregion

        // region Block Collision [ Method ] - [ Arrow ]
        //TODO::화살
        public void checkBlockCollision_Arrow() {
            // Every slot of mArrow must be non-null.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block hitBlock_Left = getBlock(arrow.getLeft(), arrow.getY());
                    Block hitBlock_Top = getBlock(arrow.getX(), arrow.getTop());
                    Block hitBlock_Right = getBlock(arrow.getRight(), arrow.getY());
                    Block hitBlock_Bottom = getBlock(arrow.getX(), arrow.getBottom());

                    // The arrow is switched off on its first hit, but the other sides are still
                    // tested in this pass, so it can break up to four blocks.
                    if (hitBlock_Left != null) {
                        arrow.setItemState_ArrowFire(false);
                        hitBlock_Left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);

                    }
                    if (hitBlock_Top != null) {
                        arrow.setItemState_ArrowFire(false);
                        hitBlock_Top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);

                    }
                    if (hitBlock_Right != null) {
                        arrow.setItemState_ArrowFire(false);
                        hitBlock_Right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);

                    }
                    if (hitBlock_Bottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        hitBlock_Bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);

                    }
                }
            }
        }
        //endregion

        // region Block Collision [ Method ] - [ Skill1 ]
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    Block hitBlock_Left = getBlock(skill.getLeft(), skill.getY());
                    Block hitBlock_Top = getBlock(skill.getX(), skill.getTop());
                    Block hitBlock_Right = getBlock(skill.getRight(), skill.getY());
                    Block hitBlock_Bottom = getBlock(skill.getX(), skill.getBottom());

                    if (hitBlock_Left != null) {
                        skill.setSwitch(false);
                        hitBlock_Left.setCollision();
                        // Skill hits call minusHard on top of the normal collision.
                        hitBlock_Left.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);

                    }
                    if (hitBlock_Top != null) {
                        skill.setSwitch(false);
                        hitBlock_Top.setCollision();
                        hitBlock_Top.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);

                    }
                    if (hitBlock_Right != null) {
                        skill.setSwitch(false);
                        hitBlock_Right.setCollision();
                        hitBlock_Right.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);

                    }
                    if (hitBlock_Bottom != null) {
                        skill.setSwitch(false);
                        hitBlock_Bottom.setCollision();
                        hitBlock_Bottom.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);

                    }
                }
            }
        }
        //endregion

        //region Block Collision [ Method ] - [ Skill2 ]
        public void checkBlockCollision_Skill2() {
            // Any existing block overlapping the pad rectangle is hit, whatever the ball is doing.
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft &&
                            block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }
        //endregion

        //  region [ Method ] 공통: Block Check [ 해당 지점에 블럭이 있는지 없는지 조사 ]
        private Block getBlock(float x, float y) {
            int blockNum;

            // 한 줄에 7개, 최대 35개 블럭
            blockNum = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 7);

            // The cast truncates toward zero, so x slightly below 0 would land in column 0, and x
            // past the width would wrap into the next row's index. Both are rejected here.
            if (x >= mScreenWidth || x <= 0) return null;
            if (blockNum < 0) return null;
            // Only indices below 35 are looked up, and each such entry of mObjectList is cast to
            // Block.
            if (35 > blockNum && mObjectList.size() > blockNum && mObjectList.get(blockNum) != null) {
                Block thisBlock = (Block) mObjectList.get(blockNum);
                if (thisBlock.getIsExist()) return thisBlock;
                else return null;
            } else return null;
        }
        //endregion

        //  region [ Method ] 공통: Count Block [ 남은 블럭을 체크 ]
        public int getBlockCount() {
            int count_exist_block = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) count_exist_block += 1;
            }
            return count_exist_block;
        }
        //endregion

        //region [ Method ] - Boom 1 [ 블럭/화살/지형 등 어디서든 부딪혀서 조각조각 나는 효과 생성 ]
        public void boom1(float x, float y, int direction, boolean switch_function) {
            int temp = 0;
            // Sound with a random variant 0-2 and the item roll happen only for block hits, not
            // walls or pad.
            if (switch_function) {
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            // 비어 있는 조각을 최대 15개까지 사용
            for (Boom1 explosion : mBoom1) {
                if (!explosion.getCollisionCheck()) {
                    explosion.setLocationAndSpeedXY(x, y);
                    explosion.setDirection(direction);
                    explosion.setCollisionCheck(true);
                    temp += 1;
                }
                if (temp >= 15) break;
            }
        }
        //endregion
    }
}
