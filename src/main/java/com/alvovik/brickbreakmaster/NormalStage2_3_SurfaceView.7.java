package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Sound mSound;
    private boolean mSoundEffect;

    private MovingBlock1 mBlocks[] = new MovingBlock1[20];
    private Boom1 mBoom1[] = new Boom1[150]; // 총알 맞았을때 터지는 점 이펙트들
    private Boom2 mBoom2[] = new Boom2[50]; // 부딪혔을때 터지는 방사형 이펙트들 - 메테오충돌시
    private Boom2 mBoom3[] = new Boom2[10]; // 부딪혔을때 터지는 방사형 이펙트들 - 아이템 충돌시 중복방지
    private Boom1 mBoom4[] = new Boom1[100]; // 터질때 램덤으로 튀는 이펙트 - 벽돌 파괴 터질때 
    private int mMeteorBoomCount;
    private Ball mBall;

    private float mBallRadius;

    private Pad mPad;
    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private int mPadY_Location;

    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent; // 아이템등장 확률

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private int mHP;
    private int mCoin;


    private Random mRan = new Random();


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        public void checkBlockCollision_Skill2() { // 파괴

            // Every slot of mBlocks must hold a block before this runs. Any living block touching
            // the pad rectangle, edges included, is marked as hit.
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    if ((block.getBottom() >= mPadTop)
                            && (block.getRight() >= mPadLeft && block.getLeft() <= mPadRight) && (block.getTop() <= mPadBottom)) {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Counting has a side effect, so each call can spawn trap items.
         */
        public int getBlockCount() {
            int count = 0;
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    count = count + 1;
                } else {
                    // A destroyed trap block drops two traps of one random kind, 2.5 ball radii
                    // above and below its center. Clearing the switch keeps later counts from
                    // dropping them again.
                    if(block.getHard() <= 0) {
                        if(block.getTrapSwitch()) {
                            if(mRan.nextBoolean()){
                                itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5f,9);
                                itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5f,9);
                            }else{
                                itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5f,10);
                                itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5f,10);
                            }
                            block.setTrapSwitch(false);
                        }
                    }
                }


            }
            return count;
        }

        public void boom1(float boomX, float boomY, int angle, boolean itemDrawSwitch) {
            // Only hits with itemDrawSwitch play a sound and roll for an item.
            if(itemDrawSwitch) {
                if(mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                setItemPercent(boomX, boomY); //아이템 생성
            }
            // At most 15 free particles are taken per hit, fewer when the pool of 150 is nearly
            // used up.
            int count = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) { //이걸해야 중첩이 안일어남
                    boom.setLocationAndSpeedXY(boomX, boomY);
                    boom.setDirection(angle);
                    boom.setCollisionCheck(true);
                    count = count + 1;
                }
                if (count >= 15) break;
            }
        }
        public void boom2_1(float boomX, float boomY) { // 메테오 부딪힘 파괴후 이펙트
            // mMeteorBoomCount cycles 0 to 9, so the meteor sound plays once per 10 hits while
            // every hit still rolls for an item.
            if(mMeteorBoomCount == 0) if(mSound != null) mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
            setItemPercent(boomX, boomY); //아이템 생성
            for(Boom2 boom : mBoom2){
                if(!boom.getCollisionCheck()){
                    boom.setXY(boomX,boomY);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount = mMeteorBoomCount + 1;
            if(mMeteorBoomCount >= 10) mMeteorBoomCount = 0;

        }
        public void boom2_2(float boomX, float boomY) { // 아이템 부딪힘 이펙트
            if(mSound != null) mSound.padHitSound(mSoundEffect);
            // mBoom3 is its own pool of 10, so item hits do not take slots from meteor effects.
            for(Boom2 boom : mBoom3){
                if(!boom.getCollisionCheck()){
                    boom.setXY(boomX,boomY);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }


        public void boom3(float boomX, float boomY) { //터지는 이펙트

            // Unlike boom1 this has no limit: every free particle in mBoom4 is taken, each with a
            // random direction from 1 to 5.
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(boomX, boomY);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be above 0 or nextInt throws. Values 5, 10, 15, 20 and 25 give
            // items 4 to 8; with mItemPercent 200 each has a 1 in 200 chance.
            int percent = mRan.nextInt(mItemPercent);

            switch (percent) {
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
                    // Any other roll below 100 rolls a coin: 1 in 30 gives item 3, 3 in 30 give
                    // item 1, 6 in 30 give item 2, and the other 20 give nothing.
                    if (percent < 100) {
                        int coin = mRan.nextInt(30);
                        if (coin == 0) itemLocationSet(x, y, 3);
                        else if (coin >= 1 && coin <= 3) itemLocationSet(x, y, 1);
                        else if (coin >= 4 && coin <= 9) itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        /**
         * count is the item number. The first free slot of the 50 is used; when all are drawn the
         * item is dropped.
         */
        public void itemLocationSet(float x, float y, int count) {

            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) { //이걸해야 중첩이 안일어남

                    item.setItemNumber(count);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }


        public void checkItemCollision() { //아이템 and 메테오 충돌 체크

            int temp;
            if (mItemState.getItemState_LengthUp()) temp = 10;
            else temp = mPadY_Location != 0 ? 3 : 1; //아이템 가지러가는 라인 1번 , 3번

            for (ItemDraw item : mItemDraw) {
                // Traps 9 and 10 are tested before the magnet branch, so the magnet never pulls
                // them in; 9 uses the pad edges and costs 2 HP, 10 uses the pad hit points and
                // costs 4 HP.
                if (item.getItemNumber() == 9) {
                    if (item.getDrawCheck() && (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop) //아이템 bottom과 패드 top
                            && (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight)) {  //오른쪽끝 아이템과 왼쪽 끝 패드
                        mHP = mHP - 2;
                        boom2_2(item.getX(), item.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    // From the first trap item in array order onward, every later item in this
                    // pass uses the one-frame window, even with LengthUp on.
                    temp = 1; // 함정 아이템 이후로는 기본 판정 범위 사용
                } else if (item.getItemNumber() == 10) {
                    if (item.getDrawCheck() && (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop) //아이템 bottom과 패드 top
                            && (item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint())) {  //오른쪽끝 아이템과 왼쪽 끝 패드
                        mHP = mHP - 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    temp = 1; // 함정 아이템 이후로는 기본 판정 범위 사용
                } else if (mItemState.getItemState_Magnet()) { // 자성 아이템 온 상태일때 아이템이 라인상태와 상관없이 먹어지는 조건
                    // The magnet catch ignores falling: the pad center only has to sit within 3
                    // ball radii of the item center on both axes, e.g. radius 10 gives a 60 by 60
                    // square.
                    if (item.getDrawCheck() && mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3 // 패드 중심위치와 아이템 위치가 +- 범위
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
                                // SizeUp also moves the ball up by 3 radii.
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
                        // TextView changes must run on the UI thread, so all five counters are
                        // posted there together.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        item.setDrawCheck(false);
                        if(mSound != null) {
                            // Item numbers 1 to 3 are coins and get eat sound 1; every other item
                            // gets sound 0.
                            if (item.getItemNumber() <= 3) mSound.itemEatSound(1,mSoundEffect);
                            else mSound.itemEatSound(0,mSoundEffect);
                        }
                    }
                } else {
                    if (item.getDrawCheck() && (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * temp <= mPadTop) //아이템 bottom과 패드 top
                            && (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight)) {  //오른쪽끝 아이템과 왼쪽 끝 패드으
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
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });
                        item.setDrawCheck(false);
                        if(mSound != null) {
                            if (item.getItemNumber() <= 3) mSound.itemEatSound(1,mSoundEffect);
                            else mSound.itemEatSound(0,mSoundEffect);
                        }
                    }
                }

            }

        }
    }

}
