package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    /**
     * Every slot in these arrays and in mItemDraw must be filled before the game runs, because the
     * loops call methods on each element.
     */
    private Boom2[] mBoom2 = new Boom2[50];              //운석의 폭발
    private Boom2[] mBoom3 = new Boom2[10];              //패드의 폭발
    private Boom1[] mBoom4 = new Boom1[100];             //보스 vs 운석 보스의 폭발

    private ItemDraw[] mItemDraw = new ItemDraw[50];     //떨어지는 아이템 인스턴스 배열
    private Ball mBall;                                  //공 인스턴스
    private ItemState mItemState = new ItemState();      //아이템 상태 클래스의 인스턴스
    private Sound mSound;                                //사운드 클래스의 인스턴스
    private Pad mPad;                                    //패드 클래스의 인스턴스

    private Random mRan = new Random();
    private int mMeteorBoomCount;                        //운석의 폭발을 구현할 때 사용하는 변수
    private int mCoin;                                   //동전의 개수를 저장하고 있는 변수
    private int mItemPercent;                            //아이템 생성 확률을 관리하는 변수
    private int mItemTimer_Meteor;                       //1회 아이템의 사용시간 변수
    private int mItemTimer_SizeUp;                       //2회 아이템의 사용시간 변수
    private int mItemTimer_Magnet;                       //3회 아이템의 사용시간 변수
    private int mItemTimer_LengthUp;                     //4회 아이템의 사용시간 변수
    private int mItemTimer_ArrowFire;                    //5회 아이템의 사용시간 변수
    private int mPadY_Location;                          //Pad의 Y축 상태
    private float mBallRadius;                           //공의 반지름
    private float mPadTop;                               //패드의 바운딩 박스(위)
    private float mPadLeft;                              //패드의 바운딩 박스(좌)
    private float mPadRight;                             //패드의 바운딩 박스(우)
    private boolean mSoundEffect;                        //게임의 음향여부를 저장하고 있는 변수

    private TextView mItemText_Meteor;                   //1회 미사일
    private TextView mItemText_SizeUp;                   //2회 공확대
    private TextView mItemText_Magnet;                   //3회 자석
    private TextView mItemText_LengthUp;                 //4회 패드확대
    private TextView mItemText_ArrowFire;                //5회 화살사격

    //게임을 구현해놓은 SurfaceView
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //메테오 폭발
        public void boom2_1(float Xlocation, float Ylocation) {
            //운석이 폭발하면서 나는 효과음
            if (mMeteorBoomCount == 0) {
                // The counter wraps from 0 to 9, so this sound plays once for every ten meteor
                // explosions.
                if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            //아이템 확률 설정
            setItemPercent(Xlocation, Ylocation);
            //운석 폭발
            for (Boom2 aBoom2 : mBoom2) {
                // The first free slot is used. When all 50 are busy the explosion is not shown,
                // but the item roll and counter still run.
                if (!aBoom2.getCollisionCheck()) {
                    aBoom2.setXY(Xlocation, Ylocation);
                    aBoom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        //패드 폭발 애니메이션
        public void boom2_2(float Xlocation, float Ylocation) {
            //패드가 폭발하면서 나는 효과음
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 aBoom3 : mBoom3) {
                if (!aBoom3.getCollisionCheck()) {
                    aBoom3.setXY(Xlocation, Ylocation);
                    aBoom3.setCollisionCheck(true);
                    break;
                }
            }
        }
        //보스 vs 메테오 보스의 폭발 애니메이션
        public void boom3(float Xlocation, float Ylocation) {
            for (Boom1 m_Boom4 : mBoom4) {
                if (!m_Boom4.getCollisionCheck()) {
                    m_Boom4.setLocationAndSpeedXY(Xlocation, Ylocation);
                    // Direction is from 1 to 5.
                    m_Boom4.setDirection(mRan.nextInt(5) + 1);
                    m_Boom4.setCollisionCheck(true);
                }
            }
        }

        //아이템이 생성될 Percent 확률 설정
        public void setItemPercent (float Xlocation, float Ylocation) {
            // nextInt throws if mItemPercent is zero or negative, so it must be set above zero
            // first. Rolls 5, 10, 15, 20 and 25 drop items 4 to 8. For example, with mItemPercent
            // 200 each item has a 1 in 200 chance.
            int a = mRan.nextInt(mItemPercent);
            switch (a) {
                case 5: itemLocationSet(Xlocation, Ylocation, 4); break;
                case 10: itemLocationSet(Xlocation, Ylocation, 5); break;
                case 15: itemLocationSet(Xlocation, Ylocation, 6); break;
                case 20: itemLocationSet(Xlocation, Ylocation, 7); break;
                case 25: itemLocationSet(Xlocation, Ylocation, 8); break;
                // Any other roll below 100 rolls again from 0 to 29: 0 gives the 10-point coin, 1
                // to 3 the 1-point coin, 4 to 9 the 5-point coin, and 10 to 29 nothing. Rolls of
                // 100 or more drop nothing.
                default: if (a < 100) {
                    int b = mRan.nextInt(30);
                    if(b ==0) itemLocationSet(Xlocation, Ylocation, 3);     //10점짜리 동전
                    else if (b >=1 && b<=3) itemLocationSet(Xlocation, Ylocation, 1);     //1점짜리 동전
                    else if (b >=4 && b<=9) itemLocationSet(Xlocation, Ylocation, 2);     //5점짜리 동전
                }
                    break;
            }
        }
        //아이템이 생성될 좌표 설정
        public void itemLocationSet(float Xlocation, float Ylocation, int itemNumber) {
            // When all 50 item slots are in use, the new item is dropped.
            for (ItemDraw aItemDraw : mItemDraw) {
                if (!aItemDraw.getDrawCheck()) {
                    aItemDraw.setItemNumber(itemNumber);
                    aItemDraw.setXY(Xlocation, Ylocation);
                    aItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //아이템이 패드와 충돌하는지 알아보고 충돌하면 그 번호의 아이템이 적용된다.
        public void checkItemCollision() {
            //패드 상태에 따른 충돌 판정 배율
            int mPatern2OffSet;
            // Length-up takes priority over a raised pad when choosing the widened window.
            if(mItemState.getItemState_LengthUp()){
                mPatern2OffSet = 10;
            }else if(mPadY_Location !=0){
                mPatern2OffSet = 3;
            }else mPatern2OffSet = 1;

            for (ItemDraw aItemDraw : mItemDraw) {
                //Magnet 없음
                if(!mItemState.getItemState_Magnet()) {
                    //Magnet X (기본상태)
                    if (aItemDraw.getDrawCheck() && aItemDraw.getBottom() >= mPadTop && aItemDraw.getBottom() - aItemDraw.getSpeedY() * mPatern2OffSet <= mPadTop && aItemDraw.getRight() >= mPadLeft && aItemDraw.getLeft() <= mPadRight) {

                    switch (aItemDraw.getItemNumber()){
                        //1점
                        case 1: mCoin += 1; break;
                        //5점
                        case 2: mCoin += 5; break;
                        //10점
                        case 3: mCoin += 10; break;
                        // Each pickup adds 10 to that item's timer.
                        case 4: mItemTimer_Meteor += 10; break;
                        case 5: mItemTimer_SizeUp += 10;
                            // The ball is moved up by three of its radii when the size-up item is
                            // taken.
                            mBall.setY(mBall.getY()-mBallRadius*3);break;
                        case 6:mItemTimer_Magnet += 10; break;
                        case 7: mItemTimer_LengthUp +=10; break;
                        case 8: mItemTimer_ArrowFire += 10; break;
                        default: break;
                    }
                    // Views may only be changed on the UI thread. The timers are read when the
                    // runnable runs, so later pickups may already be included.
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
                    // The item number is kept after the slot is freed, so the sound choice below
                    // still sees it.
                    aItemDraw.setDrawCheck(false);
                    if(mSound!=null) {
                        //동전 획득시
                        if (aItemDraw.getItemNumber() <= 3){
                            mSound.itemEatSound(1, mSoundEffect);
                        }
                        //아이템 획득시
                        else{
                            mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }else{
                //자석이 있을 때는 패드와 아이템 사이의 거리로 충돌을 판정한다.
                if(aItemDraw.getDrawCheck() && mPad.getX() <= aItemDraw.getX()+mBallRadius*3 && mPad.getX() >= aItemDraw.getX()-mBallRadius*3  &&
                        mPad.getY() <= aItemDraw.getY()+mBallRadius*3 && mPad.getY() >= aItemDraw.getY()-mBallRadius*3) {
                    switch (aItemDraw.getItemNumber()){
                        //1점
                        case 1: mCoin += 1; break;
                        //5점
                        case 2: mCoin += 5; break;
                        //10점
                        case 3: mCoin += 10; break;
                        case 4: mItemTimer_Meteor += 10; break;
                        case 5: mItemTimer_SizeUp += 10;
                            mBall.setY(mBall.getY()-mBallRadius*3);break;
                        case 6: mItemTimer_Magnet += 10; break;
                        case 7: mItemTimer_LengthUp +=10; break;
                        case 8: mItemTimer_ArrowFire += 10; break;
                        default: break;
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
                    aItemDraw.setDrawCheck(false);
                    if(mSound!=null) {
                        //동전 획득시
                        if (aItemDraw.getItemNumber() <= 3){
                            mSound.itemEatSound(1, mSoundEffect);
                        }
                        //아이템 획득시
                        else{
                            mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
                }
            }
        }
    }
}
