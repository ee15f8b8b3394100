package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private Pad mPad; //패드 객체
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    private Sound mSound;
    private Boom1[] mBoom1 = new Boom1[150]; //볼과 블럭 파열 효과 객체
    private ItemState mItemState = new ItemState(); //아이템 상태
    private Skill1[] mSkill1; //스킬1 객체
    private Arrow[] mArrow = new Arrow[15]; //보우건 화살 객체

    private Random mRan = new Random();
    private boolean mSoundEffect, mDialogState, mDeathOrGameOverSwitch, mHomeSwitch;
    private int mPadY_Location, mLife, mScreenWidth, mScreenHeight;
    private float mBlockWidth, mBlockHeight, mBallRadius; //가로길이, 세로길이, 반지름
    private float mBallTop, mBallLeft, mBallRight, mBallBottom, mPadTop, mPadLeft, mPadRight, mPadBottom; //사각형 가장자리의 좌표

    private TextView mLifeShowText;
    private volatile boolean mIsRunnable;

    private static final int MAX_BOOM_COUNT = 15, MAX_BLOCK_COUNT = 30;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {

        public void checkWallCollision()
        {
            // The speed sign test stops a ball that is still overlapping the wall after bouncing
            // from being flipped back again.
            if(mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) //볼이 화면 좌,우 벽에 닿았을 경우
            {
                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0){boom1(mBallLeft, mBall.getY(), 1, false);
                }else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0){boom1(mBallRight, mBall.getY(), 2, false);} //벽에 부딪쳤을 때 생기는 효과

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect); //벽 충돌음
                mBall.setSpeedX(-mBall.getSpeedX()); //좌우 움직임 반대로 바꿈
            }

            if(mBallTop <= 0 && mBall.getSpeedY() < 0) //볼이 화면 제일 위 벽에 닿았을 경우
            {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY()); //위 아래 움직임 반대로 바꿈 볼이 아래로 떨어질 것임
            }

            // The ball must fall 100 pixels below the screen before a life is lost.
            if(mBallTop >= mScreenHeight + 100) //볼이 화면 아래로 내려갔을 경우
            {
                mLife--;
                // The TextView is updated on the UI thread. It shows mLife as read when the
                // runnable runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run(){mLifeShowText.setText(getString(R.string.LifeShow, mLife));} //남은 목숨 글씨 실시간 업데이트
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)mSound.ballDeathSound(mSoundEffect); //볼 떨어뜨리는 소리 재생
                // This blocks the calling thread for one second while mIsRunnable stays false.
                try{Thread.sleep(1000);}catch (InterruptedException e){} //볼 재배치에 앞 서 1초 쉬면서 사용자에게 죽었음을 알림

                if(!mDialogState && !mHomeSwitch) {//다이얼로그나 홈 상태가 아닐 때만 재개
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false; //조건 원상태

                mBall.setX(mScreenWidth / 2); //화면 중간 위치로 이동
                mBall.setY( (mScreenHeight / 1.5F) ); //화면 아래쪽으로 좌표 재배치
                // The ball was moving down, so negating both speeds sends it back up from the
                // respawn point.
                mBall.setSpeedX(-mBall.getSpeedX());  //좌우 볼 이동 재배치, 처음과 반대반향
                mBall.setSpeedY(-mBall.getSpeedY()); //위아래 볼 이동 재배치, 처음과 반대방향
            }
        }

        public void checkPadCollision()
        {
            int speedFactor = 1;
            if(mItemState.getItemState_LengthUp()) speedFactor = 10;
            else if(mPadY_Location != 0) speedFactor = 3;

            // The ball counts as landing only if its bottom crossed the pad top since the last
            // step. speedFactor widens that backward window to 10 steps with the length-up item,
            // or 3 when mPadY_Location is nonzero, so fast hits are not missed.
            if( mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedFactor <= mPadTop &&
                mPadLeft <= mBallRight && mPadRight >= mBallLeft) //볼이 패드 윗면에 닿았을 경우
            {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY()); //위아래 움직임 반대로 바꿈
                // After the flip speedY is upward (negative). A slower bounce gains (r - r/3) / 10
                // extra; with radius 30 that is 2, so -10 becomes -12. Anything faster than
                // -radius is clamped to -radius.
                if(mBall.getSpeedY() > -mBallRadius) mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius/3) / 10); //너무 안올라갈까봐 조절, 반지름 기준 1/3선
                else if(mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius); //너무 빨라지는 것 방지

                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX())
                {//왼쪽 영역 적용
                    // Horizontal speed moves by radius / 3 per hit and is capped at 1.5 * radius,
                    // so with radius 30 the step is 10 and the cap is 45. If the ball is in both
                    // zones, both adjustments run in order.
                    if(mBall.getSpeedX() > -mBallRadius*1.5F) mBall.setSpeedX(mBall.getSpeedX() - mBallRadius/3); //왼쪽 이동하면서 부딪쳤을 때 볼 이동 속도 올림
                    else if(mBall.getSpeedX() < -mBallRadius*1.5F) mBall.setSpeedX(-mBallRadius*1.5F); //이 조건문은 왼쪽으로 갔다가 오른쪽으로 갔다가 빨라지는 것 방지
                }
                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX())
                {//오른쪽 영역 적용
                    if(mBall.getSpeedX() < mBallRadius*1.5F) mBall.setSpeedX(mBall.getSpeedX() + mBallRadius/3); //오른쪽 이동하면서 부딪쳤을 때 볼 이동 속도 올림
                    else if(mBall.getSpeedX() > mBallRadius*1.5F) mBall.setSpeedX(mBallRadius*1.5F);//이 조건문은 왼쪽으로 갔다가 오른쪽으로 갔다가 빨라지는 것 방지
                }
            }
        }

        public void checkBlockCollision_Ball()
        {
            Block topBlock, leftBlock, rightBlock, bottomBlock;
            leftBlock = getBlock(mBallLeft, mBall.getY());
            topBlock = getBlock(mBall.getX(), mBallTop);
            rightBlock = getBlock(mBallRight, mBall.getY());
            bottomBlock = getBlock(mBall.getX(), mBallBottom);

            //검사는 좌, 위, 오른, 아래 순서대로 시행됨

            if(leftBlock != null)
            {
                // With the meteor item the ball does not bounce. It passes through and uses boom2
                // instead.
                if(!mItemState.getItemState_Meteor())mBall.setSpeedX(-mBall.getSpeedX()); //왼쪽 블럭에 부딪쳤을 때
                leftBlock.setCollision();
                if(!mItemState.getItemState_Meteor())
                {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }else
                {
                    boom2(mBallLeft, mBall.getY());
                }
            }

            if(topBlock != null)
            {
                if(!mItemState.getItemState_Meteor())mBall.setSpeedY(-mBall.getSpeedY()); //위쪽 블럭에 부딪쳤을 때
                topBlock.setCollision();

                if(!mItemState.getItemState_Meteor())
                {
                    boom1(mBall.getX(), mBallTop, 5, true);
                }else
                {
                    boom2(mBall.getX(), mBallTop);
                }
            }

            if(rightBlock != null)
            {
                if(!mItemState.getItemState_Meteor())mBall.setSpeedX(-mBall.getSpeedX()); //오른쪽 블럭에 부딪쳤을 때
                rightBlock.setCollision();
                if(!mItemState.getItemState_Meteor())
                {
                    boom1(mBallRight, mBall.getY(), 5, true);
                }else
                {
                    boom2(mBallRight, mBall.getY());
                }
            }

            if(bottomBlock != null)
            {
                if(!mItemState.getItemState_Meteor())mBall.setSpeedY(-mBall.getSpeedY()); //아래쪽 블럭에 부딪쳤을 때
                bottomBlock.setCollision();
                if(!mItemState.getItemState_Meteor())
                {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }else
                {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        public void checkBlockCollision_Arrow()
        {
            Block topBlock, leftBlock, rightBlock, bottomBlock;
            // Every element of mArrow must be non-null before this runs.
            for(Arrow arrow : mArrow) //보우건 화살과 블럭 충돌 검사
            {
                if(arrow.getItemState_ArrowFire())
                {
                    leftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    topBlock = getBlock(arrow.getX(), arrow.getTop());
                    rightBlock = getBlock(arrow.getRight(), arrow.getY());
                    bottomBlock = getBlock(arrow.getX(), arrow.getBottom());

                    // All four sides are still tested after the arrow is stopped, so one arrow can
                    // break up to four blocks in a single step.
                    if(leftBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);
                        leftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if(topBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);
                        topBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if(rightBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);
                        rightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if(bottomBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);
                        bottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill1()
        {
            Block topBlock, leftBlock, rightBlock, bottomBlock;
            // mSkill1 must be assigned, with non-null elements, before this runs.
            for(Skill1 skill1 : mSkill1) //스킬 객체와 블럭 충돌 검사
            {
                if(skill1.getSwitch())
                {
                    leftBlock = getBlock(skill1.getLeft(), skill1.getY());
                    topBlock = getBlock(skill1.getX(), skill1.getTop());
                    rightBlock = getBlock(skill1.getRight(), skill1.getY());
                    bottomBlock = getBlock(skill1.getX(), skill1.getBottom());

                    // As with arrows, one skill object can break blocks on all four sides in the
                    // same step.
                    if(leftBlock != null) {
                        skill1.setSwitch(false);
                        leftBlock.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if(topBlock != null) {
                        skill1.setSwitch(false);
                        topBlock.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if(rightBlock != null) {
                        skill1.setSwitch(false);
                        rightBlock.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if(bottomBlock != null) {
                        skill1.setSwitch(false);
                        bottomBlock.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2()
        {
            // Every remaining block whose rectangle overlaps the pad is broken.
            for(Block block : mBlockList) //스킬2 객체와 블럭 충돌 검사
            {
                if(block.getIsExist() && block.getBottom() >= mPadTop &&
                    block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom){
                    //패드 영역과 겹치는 블럭을 깨뜨림
                    block.setCollision();
                }
            }
        }

        private Block getBlock(float x, float y)
        {
            // Blocks form a row-major grid of 3 per row, so the index is column + row * 3. For
            // example x = 250, y = 130 with 100 x 60 blocks gives column 2, row 2, index 8.
            // mObjectList must hold the block for that cell at that index, and it is cast to
            // Block.
            int t = (int)(x / mBlockWidth) + (int)(y / mBlockHeight) * 3; // 좌표로 블럭 인덱스 계산 (한 줄에 3개)
            // Points on or beyond the left or right screen edge, and indices outside 0 to 29 or
            // past the list size, return null instead of throwing.
            if(!(x >= mScreenWidth) && !(x <= 0) && (0 <= t && MAX_BLOCK_COUNT > t) && mObjectList.size() > t && mObjectList.get(t) != null)//화면 좌,우 끝 예외 처리와 ArrayList에 들어있는지 값 참조해서 없으면 예외 처리
            {
                Block block = (Block)mObjectList.get(t);
                if(block.getIsExist())
                    return block;
            }
            return null;
        }

        public int getBlockCount()
        {
            int t = 0;

            for(Block block : mBlockList)
                if(block.getIsExist()) t++;

            return t;
        }

        public void boom1(float objectX, float objectY, int direction, boolean play)
        {
            if(play){ //블럭과 부딪쳤을 때는 소리 재생
                if (mSound != null)
                {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); // 0 ~ 2
                }
                // Only block hits roll for an item drop, and the roll happens at the hit point.
                setItemPercent(objectX, objectY);
            }

            // At most MAX_BOOM_COUNT (15) free effects from the pool of 150 start per call. If
            // fewer are free, fewer start. Every slot must be non-null.
            int t = 0;
            for(Boom1 boom : mBoom1) //구조체 객채 접근
            {
                if(!boom.getCollisionCheck()) //객채를 안썼으면
                {
                    boom.setLocationAndSpeedXY(objectX, objectY); //볼 좌표 객채에 적용
                    boom.setDirection(direction); //객채에 볼 방향 적용
                    boom.setCollisionCheck(true); //객채 생성
                    t++;
                }
                if(t >= MAX_BOOM_COUNT) break; //15번만 시행
            }
        }
    }
}
