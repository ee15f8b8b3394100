package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyBossStage2_SurfaceView
        extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private float mBallBottom;
    private int mBallDamage;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private EasyBoss2 mBoss;
    private float mBossBottom;
    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mHomeSwitch;
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private boolean mNormalBoss2_ClearSwitch;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private int mScreenHeight;
    private int mScreenWidth;
    private int mSizeUpDamage;
    private Sound mSound;
    private boolean mSoundEffect;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{
        //ball위치 가져오는 메소드
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }
        //pad위치 가져오는 메소드
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight= mPad.getRight();
            mPadBottom = mPad.getBottom();
            //클리어 후 pad를 한계 위치까지 위/아래로 이동
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()){
                if(mPadY_Location == 1&&mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }else if(mPadY_Location == 2&&mPadBottom< mPadBasicBottomLimit){
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
        //boss위치 가져오는 메소드
        public void setBossLTRB(){
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }
        //-------------------------------------벽충돌------------------------------------------//
        //ball과 벽충돌을 해결해주기위한 메소드
        public void checkWallCollision(){
            // The speed sign check flips only a ball still moving outward, so a ball that stays
            // past an edge for several frames is not flipped back and forth.
            if ((mBallLeft <= 0 &&
                    mBall.getSpeedX() <= 0) ||
                    (mBallRight >= mScreenWidth &&
                            mBall.getSpeedX() >= 0)){
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if(mBallTop <= 0&&mBall.getSpeedY() < 0){
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // A life is lost only once the ball's top is 100 pixels below the screen, not as soon
            // as it leaves the bottom edge.
            if(mBallTop >= mScreenHeight + 100){
                mLife--;
                //UI 라이프 다운
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                // The ball is paused while the death sound plays and this thread sleeps for one
                // second; an interrupt just ends the pause early.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null){
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Play resumes only when no dialog is open and the home switch is off; otherwise
                // the flag stays false.
                if(mDialogState || mHomeSwitch){
                }else {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball respawns at mid-width and two-thirds down the screen. Both speeds are
                // negated, so a ball that was falling heads back up.
                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        //ball과 pad와 충돌을 처리해주기위한 메소드
        public void checkPadCollision(){
            // This multiplier widens the look-back window, for a long pad or a pad that moves
            // vertically.
            int padCollisionDetectArea =0;
            //pad 상태에 따라 충돌 감지 범위 배수를 정함
            if(mItemState.getItemState_LengthUp()){
                padCollisionDetectArea = 10;
            }else{
                if(mPadY_Location != 0){
                    padCollisionDetectArea = 3;
                }else{
                    padCollisionDetectArea = 1;
                }
            }
            // The ball's bottom must be at or below the pad top, and its position one step
            // earlier, scaled by the multiplier, must be at or above it. For example, with speedY
            // 8 and multiplier 3, a ball up to 24 below the pad top still counts.
            if(mBallBottom>= mPadTop && mBallBottom-mBall.getSpeedY()*padCollisionDetectArea <=mPadTop && mPadLeft <= mBallRight&& mPadRight >= mBallLeft){
                boom1(mBall.getX(),mBallBottom,5,0,false);
                if(mSound != null){
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                // After the flip, speedY is negative (upward). It gains (2/3·radius)/10 per hit up
                // to a cap of -radius; with radius 30 that is 2 per hit, capped at -30.
                if(mBall.getSpeedY() > -mBallRadius){
                    mBall.setSpeedY(mBall.getSpeedY()-(mBallRadius-mBallRadius/3)/10);
                }else if(mBall.getSpeedY() < -mBallRadius){
                    mBall.setSpeedY(-mBallRadius);
                }
                // Hitting the left or right speed zones pushes X speed by radius/3 toward that
                // side, capped at 1.5·radius.
                if(mPadLeft <= mBallRight&& mPad.getLeftSpeedSet() >= mBall.getX()){
                    if(mBall.getSpeedX() > -mBallRadius*1.5f){
                        mBall.setSpeedX(mBall.getSpeedX()-(mBallRadius/3));
                    }else if(mBall.getSpeedX() < -mBallRadius*1.5f){
                        mBall.setSpeedX(-mBallRadius*1.5f);
                    }
                }
                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()){
                    if(mBall.getSpeedX() < mBallRadius*1.5f){
                        mBall.setSpeedX(mBall.getSpeedX()+(mBallRadius/3));
                    }else if(mBall.getSpeedX() > mBallRadius*1.5f){
                        mBall.setSpeedX(mBallRadius*1.5f);
                    }
                }
            }

        }


        //보스와 ball과 충돌을 해결해주기위한 메소드
        public void checkBossCollision_Ball(){
            // Each side test subtracts the speed to confirm the ball crossed that edge during this
            // step. The four tests are independent, so a corner hit can flip both axes.
            if(!mItemState.getItemState_Meteor()){
                //아래 충
                if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                //위 충
                if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                //왼쪽충
                if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                //오른충
                if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            }else{
                //유성 상태에서는 튕기지 않고 겹치기만 하면 충돌 처리
                if((mBall.getX() > mBossLeft  && mBall.getX() < mBossRight && mBall.getY() > mBossTop&& mBall.getY() < mBossBottom)||
                        // 아래 충
                        (mBallRight > mBossLeft&& mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom )||
                        // 위 충
                        (mBallRight >mBossLeft&&mBallLeft < mBossRight &&mBallTop < mBossTop && mBallBottom > mBossTop )||
                        //왼쪽충
                        (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) ||
                        //오른충
                        (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)){
                    boom2_1(mBall.getX(),mBall.getY());
                }
            }

        }
    }

}
