package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Read and written from different threads, so changes must be visible without locking.
     */
    private volatile boolean mIsRunnable;

    private ArrayList<DrawObject> mObjectList;

    private int mScreenWidth;
    private int mScreenHeight;
    private int mLife;
    private float mBlockWidth;
    private float mPadTop,mPadBottom,mPadLeft,mPadRight;//패드배열과의 충돌 검사를 위해 필요
    private float mBallRadius,mBallTop,mBallBottom,mBallLeft,mBallRight;//벽과의 충돌검사를 위해 필요
    private int mPadY_Location;

    private boolean mHomeSwitch,mDeathOrGameOverSwitch,mDialogState;
    private boolean mSoundEffect;
    private Sound mSound;

    private TextView mLifeShowText;

    private Pad mPad;
    private Ball mBall;

    private Boom1[] mBoom1 = new Boom1[150];
    private ItemState mItemState = new ItemState();
    private Arrow[]mArrow = new Arrow[15];
    private Random mRan = new Random();
    private Skill1[]mSkill1;
    private ArrayList<Block> mBlockList;

    /**
     * Collision checks read the cached ball and pad edge fields, which must be refreshed before
     * these run.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        @Override
        public void checkWallCollision() {
            // Requiring speed toward the wall keeps a ball still overlapping it from being flipped
            // back every frame.
            if((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight>= mScreenWidth && mBall.getSpeedX() >=0)){//3.왼,오른쪽 벽과 충돌 했을경우 X축 반사,
                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0) boom1(mBallLeft,mBall.getY(),1,false);
                else if(mBallRight>= mScreenWidth && mBall.getSpeedX() >=0) boom1(mBallRight,mBall.getY(),2,false);

                if(mSound != null)mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if(mBallTop <= 0 && mBall.getSpeedY()<0) {//4.위쪽 충돌했을경우 Y축 반사,
                boom1(mBall.getX(),mBallTop,3,false);
                if(mSound != null)mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The extra 100 lets the ball fall fully off screen before a life is lost.
            if(mBallTop>= mScreenHeight+100){//5.바닥에 닿았을때
                mLife--;
                // The TextView may only be touched on the UI thread; mLife is read when the
                // runnable runs, not when it is posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                mIsRunnable=false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null)mSound.ballDeathSound(mSoundEffect);
                try {
                    // Blocks this thread for a second while mIsRunnable is false.
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }

                // 다이얼로그가 떠있거나 홈화면으로 나간 상태가 아닐때만 게임 진행 재개
                if(!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                // A ball that fell while moving down restarts from two thirds of the height moving
                // up.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        @Override
        public void checkPadCollision() {
            // Widens the "was above the pad last frame" window; with speed 8 and factor 3, a ball
            // bottom up to 24 px above the pad top still counts as arriving from above.
            int speedFactor = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
            // 이전 위치가 패드 상단 위였을때만 충돌로 처리해서 볼과 패드가 겹친 상태로 여러번 반사되지 않게 함
            if(mBallBottom>= mPadTop && mBallBottom-mBall.getSpeedY()* speedFactor <= mPadTop  && mPadLeft <= mBallRight && mPadRight >= mBallLeft){//패드 상단과 충돌했을때 Y축 반사
                boom1(mBall.getX(),mBallBottom,5,false);

                if(mSound != null)mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());

                if(mBall.getSpeedY()>-mBallRadius) {
                    // Each pad hit adds (r - r/3)/10 of upward speed; with radius 30 that is 2, so
                    // -8 becomes -10. One step can overshoot -r, which is only clamped back on the
                    // next hit.
                    mBall.setSpeedY(mBall.getSpeedY()-( mBallRadius-mBallRadius/3)/ 10);//위로 반사할때 속력을 -mBallRadius까지 조금씩 증가
                } else if(mBall.getSpeedY()<-mBallRadius){//-값 범위 재설정
                    mBall.setSpeedY(-mBallRadius);
                }

                if((mPadLeft <= mBallRight && mPad.getLeftSpeedSet()>=mBall.getX())){//왼쪽 패드 칸과 공이 충돌했을 경우
                    // Sideways speed changes by r/3 per hit and is capped at 1.5r; radius 30 gives
                    // steps of 10 and a cap of 45.
                    if(mBall.getSpeedX()>-mBallRadius* 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX()-( mBallRadius/ 3));//왼쪽 방향 속도를 조금씩 증가
                    }else if(mBall.getSpeedX()<-mBallRadius* 1.5f){//-값 범위 재설정
                        mBall.setSpeedX(-mBallRadius* 1.5f);
                    }
                }

                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet()<=mBall.getX() ){//오른쪽 패드 칸과 공이 충돌했을 경우
                    if(mBall.getSpeedX() < mBallRadius* 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX()+( mBallRadius/ 3));//오른쪽 방향 속도를 조금씩 증가
                    }else if(mBall.getSpeedX()>mBallRadius* 1.5f){
                        mBall.setSpeedX(mBallRadius* 1.5f);
                    }

                }
            }
        }
        @Override
        public void checkBlockCollision_Ball() {
            // All four probes are taken before any reflection, so hitting both left and right
            // blocks flips speedX twice and leaves it unchanged.
            Block blockLeft = getBlock(mBallLeft, mBall.getY());
            Block blockTop = getBlock(mBall.getX(), mBallTop);
            Block blockRight = getBlock(mBallRight, mBall.getY());
            Block blockBottom = getBlock(mBall.getX(), mBallBottom);

            if(blockLeft != null){//박스 왼쪽 충돌했을때
                // With Meteor active the ball keeps its direction through blocks and shows boom2_1
                // instead, so no hit sound or item roll happens.
                if(!mItemState.getItemState_Meteor())mBall.setSpeedX(-mBall.getSpeedX());
                blockLeft.setCollision();
                if(!mItemState.getItemState_Meteor())boom1(mBallLeft,mBall.getY(),5,true);
                else boom2_1(mBallLeft, mBall.getY());
            }
            if(blockTop != null){//상단 충돌했을때
                if(!mItemState.getItemState_Meteor())mBall.setSpeedY(-mBall.getSpeedY());
                blockTop.setCollision();
                if(!mItemState.getItemState_Meteor())boom1(mBall.getX(),mBallTop,5,true);
                else boom2_1(mBall.getX(), mBallTop);
            }
            if(blockRight != null){//우측 충돌났을때
                if(!mItemState.getItemState_Meteor())mBall.setSpeedX(-mBall.getSpeedX());
                blockRight.setCollision();
                if(!mItemState.getItemState_Meteor())boom1(mBallRight, mBall.getY(), 5,true);
                else boom2_1(mBallRight, mBall.getY());
            }
            if(blockBottom != null){//하단 충돌났을때
                if(!mItemState.getItemState_Meteor())mBall.setSpeedY(-mBall.getSpeedY());
                blockBottom.setCollision();
                if(!mItemState.getItemState_Meteor())boom1(mBall.getX(), mBallBottom, 5,true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }
        @Override
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                // The flag is cleared on the first hit, but the probes were already taken, so one
                // arrow can break up to four blocks in a frame.
                if (arrow.getItemState_ArrowFire()) {
                    Block blockLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block blockTop = getBlock(arrow.getX(), arrow.getTop());
                    Block blockRight = getBlock(arrow.getRight(), arrow.getY());
                    Block blockBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (blockLeft != null) {//왼쪽과 충돌했을때
                        arrow.setItemState_ArrowFire(false);
                        blockLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (blockTop != null) {//상단 충돌했을때
                        arrow.setItemState_ArrowFire(false);
                        blockTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (blockRight != null) {//우측 충돌했을때
                        arrow.setItemState_ArrowFire(false);
                        blockRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (blockBottom != null) {//하단 충돌했을때
                        arrow.setItemState_ArrowFire(false);
                        blockBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }

            }
        }
        @Override
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1){
                if(skill1.getSwitch()) {
                    Block blockLeft = getBlock(skill1.getLeft(), skill1.getY());
                    Block blockTop = getBlock(skill1.getX(), skill1.getTop());
                    Block blockRight = getBlock(skill1.getRight(), skill1.getY());
                    Block blockBottom = getBlock(skill1.getX(), skill1.getBottom());
                    if (blockLeft != null) {//왼쪽과 충돌했을때
                        skill1.setSwitch(false);
                        blockLeft.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (blockTop != null) {//상단 충돌했을때
                        skill1.setSwitch(false);
                        blockTop.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (blockRight != null) {//우측 충돌 했을때
                        skill1.setSwitch(false);
                        blockRight.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (blockBottom != null) {//하단 충돌 했을때
                        skill1.setSwitch(false);
                        blockBottom.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }
        @Override
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    // Any existing block whose rectangle overlaps the pad is destroyed.
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom ) {//패드 영역과 겹쳤을때
                        block.setCollision();
                    }
                }
            }
        }
        private Block getBlock (float x, float y) {
            // Blocks sit in square cells of mBlockWidth, 9 per row, so 108 slots make 12 rows;
            // with mBlockWidth 100, the point (250, 130) is column 2, row 1, giving index 11.
            int arrLocation = (int) (x / mBlockWidth) + (int) (y / mBlockWidth) * 9;//한 줄에 9칸씩 채워 넣는형식
            // Without the x bound, a point past the right edge would wrap into the first cell of
            // the next row.
            if ((x >= mScreenWidth || x <= 0) || (arrLocation < 0 || 108 <= arrLocation)) return null;
            if (mObjectList.size() > arrLocation && mObjectList.get(arrLocation) != null) {
                // Every non-null entry at a grid index is assumed to be a Block.
                Block block = (Block) mObjectList.get(arrLocation);
                if (block.getIsExist()) return block;
            }
            return null;
        }

        @Override
        public int getBlockCount() {
            int blockCount = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) blockCount++;
            }
            return blockCount;
        }

        @Override
        public void boom1(float x, float y, int direction,boolean sound) {//x,y좌표, 방향, 타격음 여부
            // Only block hits pass true; they play one of three random hit sounds and roll an item
            // drop at the hit point.
            if(sound){
                if(mSound != null)mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                setItemPercent(x,y);
            }
            int coinCount=0;
            // Reuses idle particles from the pool; every slot must already hold a Boom1, and fewer
            // than 15 start if fewer are idle.
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    coinCount++;
                }
                if (coinCount >= 15) break;//한번에 최대 15개까지만 활성화
            }
        }
    }
}
