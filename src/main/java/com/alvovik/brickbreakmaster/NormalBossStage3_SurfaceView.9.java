package com.alvovik.brickbreakmaster;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        //보스3 1단계 공격과 패드의 충돌을 체크한다.
        public void checkBossAttack1_Collision(){
            int speed_YUp=(mItemState.getItemState_LengthUp()) ? 3 : 1;

            for(NormalBoss3_Attack1 _1 : mBossAttack1){
                if(_1.getSwitch()){
                    // Counts a hit only on the frame the bottom edge crosses mPadTop, taking
                    // bottom minus one step as the previous position. With the length-up item the
                    // step is tripled, so with speedY 5 the bottom may sit up to 15 past mPadTop
                    // instead of 5.
                    if((_1.getBottom() >= mPadTop) && (_1.getBottom()-(_1.getSpeedY()*speed_YUp) <= mPadTop)){
                        if (_1.getRight() >= mPad.getLeftHitPoint() && _1.getLeft() <= mPad.getRightHitPoint()) {
                            if(!_1.getAngrySwitch()){
                                mHP-=2;
                            } else {
                                mHP-=4;
                            }
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            //*******파괴 그림 가져옴*******
                            boom2_2(mPad.getX(), mPad.getY());
                            // Turning the shot off keeps it from hitting again on the next frame
                            // while it is still inside the window.
                            _1.setSwitch(false);
                        }
                    }
                }
            }
        }
        //보스 2단계 공격 실행 (왼쪽, 오른쪽 순서로 한 발씩)
        public void bossAttack2(){
            // Launches at most two shots per call. The first free slot goes left and the second
            // goes right. If only one slot is free, only the left shot fires.
            NormalBoss3_Attack2[] mBossAttack2 = NormalBossStage3_SurfaceView.this.mBossAttack2;
            boolean isRight=false;
            for(NormalBoss3_Attack2 _2 : mBossAttack2){
                if(!_2.getSwitch()){
                    if(isRight){
                        _2.setXY(mBoss.getMissileRight(), mBoss.getMissileY());
                        _2.setSwitch(true);
                        break;
                    } else {
                        _2.setXY(mBoss.getMissileLeft(), mBoss.getMissileY());
                        _2.setSwitch(true);
                        isRight=true;
                    }
                }
            }
        }
        //보스3 2단계 공격과 패드의 충돌을 체크한다.
        public void checkBossAttack2_Collision(){
            int speed_YUp=(mItemState.getItemState_LengthUp()) ? 3 : 1;

            for(NormalBoss3_Attack2 _2 : mBossAttack2){
                // A shot cannot hit the pad until its fire count reaches 300.
                if(_2.getFireCount()>=300){
                    if(_2.getSwitch()) {
                        if ((_2.getBottom() >= mPadTop) && (_2.getBottom() - (_2.getSpeedY() * speed_YUp) <= mPadTop)) {
                            if (_2.getRight() >= mPad.getLeftHitPoint() && _2.getLeft() <= mPad.getRightHitPoint()) {
                                mHP -= 4;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                //*******파괴 그림 가져옴*******
                                boom2_2(mPad.getX(), mPad.getY());
                                _2.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }
        //보스 3단계 무기 연사 1단계 공격 실행
        public void bossAttack3_1(){
            NormalBoss3_Attack3_1[] mBossAttack3_1=NormalBossStage3_SurfaceView.this.mBossAttack3_1;
            //발사순서 인자
            int count=0;
            for(NormalBoss3_Attack3_1 _3_1: mBossAttack3_1){
                // Once boss HP is at or below 66666, each slot visited is turned angry and
                // magenta, whether it is in flight or not. Slots past the break are converted on a
                // later call. Nothing here resets the flag.
                if(mBossHP_Num <= 66666 && !_3_1.getAngrySwitch()){
                    _3_1.setAngrySwitch(true);
                    _3_1.setColor(Color.MAGENTA);
                }

                // Up to ten free slots launch per call. The first five fire from the left and the
                // next five from the right. An eleventh free slot ends the loop.
                if(!_3_1.getSwitch()){
                    if(count >= 0 && count <=  4){
                        _3_1.setXY(mBoss.getMissileLeft(),mBoss.getMissileY(),true);
                        _3_1.setSwitch(true);
                    } else if(count >= 5 && count <= 9){
                        _3_1.setXY(mBoss.getMissileRight(),mBoss.getMissileY(),false);
                        _3_1.setSwitch(true);
                    } else break;
                    // Horizontal speed rises with launch order, as mBallRadius/10 times 1, 1.5, 2,
                    // 2.5 and 3. With mBallRadius 20 the speeds are 2, 3, 4, 5 and 6, on each
                    // side.
                    switch(count) {
                        case 0: case 5:
                            _3_1.setSpeedX((mBallRadius/10f));  //1
                            break;
                        case 1: case 6:
                            _3_1.setSpeedX((mBallRadius/10f)*1.5f); //1.5
                            break;
                        case 2: case 7:
                            _3_1.setSpeedX((mBallRadius/10f)*2.0f); //2
                            break;
                        case 3: case 8:
                            _3_1.setSpeedX((mBallRadius/10f)*2.5f); //2.5
                            break;
                        case 4: case 9:
                            _3_1.setSpeedX((mBallRadius/10f)*3.0f); //3
                            break;
                    }
                    ++count;
                }
            }
        }

        public void checkBossAttack3_1_Collision(){
            for(NormalBoss3_Attack3_1 _3_1 : mBossAttack3_1){
                float gapX=mPad.getX()-_3_1.getX();
                float gapY=mPad.getY()-_3_1.getY();
                float gap= (float)Math.sqrt((double)((gapX*gapX) + (gapY*gapY)));
                // Circle test: a hit needs a centre distance strictly under two ball radii.
                if(_3_1.getSwitch() && mBallRadius*2>gap){
                    if(!_3_1.getAngrySwitch()){
                        mHP-=3;
                    } else {
                        mHP-=6;
                    }
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    //*******파괴 그림 가져옴*******
                    boom2_2(mPad.getX(), mPad.getY());
                    _3_1.setSwitch(false);
                }
            }
        }

        //보스 3단계 무기 눈빔 2단계 공격 실행
        public void bossAttack3_2(){
            NormalBoss3_Attack3_2[] mBossAttack3_2=NormalBossStage3_SurfaceView.this.mBossAttack3_2;
            for(NormalBoss3_Attack3_2 _3_2 : mBossAttack3_2){
                if(!_3_2.getSwitch()){
                    _3_2.setXY(mBoss.getBodyX(),mBossBodyTop);
                    _3_2.setSwitch(true);
                    break;
                }
            }
        }

        public void checkBossAttack3_2_Collision(float avgX, float avgY){
            float gapX=mPad.getX()-avgX;
            float gapY=mPad.getY()-avgY;
            float gap= (float)Math.sqrt((double)((gapX*gapX) + (gapY*gapY)));
            // The shot is never switched off here, so the pad loses 5 HP on every call while it
            // stays within six ball radii (inclusive).
            if(mBallRadius*6>=gap){
                mHP-=5;
                if(mSound!=null) mSound.padHitSound(mSoundEffect);
                mPad.setAlphaSwitch(true);
                mPad.setAlphaIndex123(0);
            }
        }

        public void boom1(float avgX, float avgY, int _changeDirection, int bossAttack, boolean reduce){
            // When reduce is false, only particles are spawned, with no boss damage, sound or item
            // roll.
            if(reduce){
                mBossHP_Num-=bossAttack;
                if(mSound!=null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                setItemPercent(avgX, avgY);
            }
            int boom1Count=0;
            for(Boom1 _1 : mBoom1){
                if(!_1.getCollisionCheck()){
                    _1.setLocationAndSpeedXY(avgX, avgY);
                    _1.setDirection(_changeDirection);
                    _1.setCollisionCheck(true);
                    ++boom1Count;
                }
                // Uses at most 15 free particles per call. Fewer are used if the pool runs short.
                if(boom1Count >= 15) break;
            }
        }

        public void boom2_1(float avgX, float avgY) {
            mBossHP_Num -= mMeteorDamage;
            // mMeteorBoomCount cycles 0 to 9, so the sound plays on one call in ten.
            if (mMeteorBoomCount == 0 && mSound!=null) mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
            setItemPercent(avgX,avgY);
            for (Boom2 _2_1 : mBoom2) {
                if (!_2_1.getCollisionCheck()) {
                    _2_1.setXY(avgX,avgY);
                    _2_1.setCollisionCheck(true);
                    break;
                }
            }
            ++mMeteorBoomCount;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float avgX, float avgY) {
            // The sound plays even when every mBoom3 slot is busy and no effect is shown.
            if(mSound!=null) mSound.padHitSound(mSoundEffect);
            for (Boom2 _2_2 : mBoom3) {
                if (!_2_2.getCollisionCheck()) {
                    _2_2.setXY(avgX, avgY);
                    _2_2.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float avgX, float avgY) {
            // Of 100 values, 0–5 drop item 3, 6–35 item 1 and 36–69 item 2. The remaining 30 drop
            // nothing.
            int tempNum = mRan.nextInt(100);
            if (tempNum <= 5) {
                itemLocationSet(avgX, avgY, 3);
            } else if (tempNum >= 6 && tempNum <= 35) {
                itemLocationSet(avgX, avgY, 1);
            } else if (tempNum >= 36 && tempNum <= 69) {
                itemLocationSet(avgX, avgY, 2);
            }
            for (Boom2 _2_3 : mBoom2) {
                if (!_2_3.getCollisionCheck()) {
                    _2_3.setXY(avgX, avgY);
                    _2_3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Boss(float avgX, float avgY){
            int boomKind=5;
            int boom1Count=0;
            for(Boom1 _1 : mBoom4_Boss){
                if(!_1.getCollisionCheck()){
                    _1.setLocationAndSpeedXY(avgX, avgY);
                    _1.setDirection(boomKind);
                    _1.setCollisionCheck(true);
                    ++boom1Count;
                }
                // Uses at most 10 free particles per call, all with direction 5.
                if(boom1Count >= 10) break;
            }
        }

        public void boom3_Pad(float avgX, float avgY){
            int boomKind=0;
            // Unlike boom3_Boss, this activates every free particle, each with its own random
            // direction.
            for(Boom1 _1 : mBoom4_Pad){
                if(!_1.getCollisionCheck()){
                    //방향 1~5 중 무작위
                    boomKind=mRan.nextInt(5)+1;
                    _1.setLocationAndSpeedXY(avgX, avgY);
                    _1.setDirection(boomKind);
                    _1.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float avgX, float avgY) {
            // mItemPercent must be positive or nextInt throws. The rolls 5, 10, 15, 20 and 25 give
            // items 4–8. Any other roll below 100 leads to a second roll, and a roll of 100 or
            // more gives nothing. With mItemPercent 200, each special item has a 1-in-200 chance.
            int tempNum = mRan.nextInt(mItemPercent);
            switch (tempNum) {
                case 5:
                    itemLocationSet(avgX,avgY,4);
                    break;
                case 10:
                    itemLocationSet(avgX,avgY,5);
                    break;
                case 15:
                    itemLocationSet(avgX,avgY,6);
                    break;
                case 20:
                    itemLocationSet(avgX,avgY,7);
                    break;
                case 25:
                    itemLocationSet(avgX,avgY,8);
                    break;
                default:
                    if (tempNum >= 100){
                        return;
                    }
                    tempNum=mRan.nextInt(100);
                    // In the second roll, 0–5 give item 3, 6–35 item 1 and 36–59 item 2, and 60–99
                    // give nothing.
                    if (tempNum <= 5) {
                        itemLocationSet(avgX,avgY,3);
                    } else if (tempNum >= 6 && tempNum <= 35) {
                        itemLocationSet(avgX,avgY,1);
                    }else if (tempNum >= 36 && tempNum <= 59) {
                        itemLocationSet(avgX,avgY,2);
                    }
                    break;
            }
        }

        public void itemLocationSet(float avgX, float avgY, int _itemNumber){
            // Only the first free slot is used. If all 50 are showing, the item is dropped without
            // notice.
            for(ItemDraw _draw : mItemDraw){
                if(!_draw.getDrawCheck()){
                    _draw.setItemNumber(_itemNumber);
                    _draw.setXY(avgX, avgY);
                    _draw.setDrawCheck(true);
                    break;
                }
            }
        }

    }

    private float mBallRadius, mBossBodyTop, mPadTop;

    private int mBossHP_Num, mMeteorDamage, mMeteorBoomCount, mItemPercent, mHP;
    private boolean mSoundEffect;

    private NormalBoss3 mBoss;
    private Pad mPad;

    /**
     * The pools start as null elements, and the loops here call into every element. Each slot must
     * be filled before these methods run.
     */
    private NormalBoss3_Attack1[] mBossAttack1=new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2=new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1=new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2=new NormalBoss3_Attack3_2[15];
    private Boom1[] mBoom1=new Boom1[150];
    private Boom2[] mBoom2=new Boom2[50];
    private Boom2[] mBoom3=new Boom2[20];
    private Boom1[] mBoom4_Boss=new Boom1[150], mBoom4_Pad=new Boom1[100];
    private ItemDraw[] mItemDraw=new ItemDraw[50];

    private ItemState mItemState=new ItemState();

    private Random mRan =new Random();
    private Sound mSound;
}
