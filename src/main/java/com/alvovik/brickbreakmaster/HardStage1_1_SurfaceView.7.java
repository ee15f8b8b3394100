package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Activity for this hard stage; the inner GameView does the collision checks and fills fixed-size
 * effect and item pools.
 */
public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip
                                                        , RewardedVideoAdListener {

    private Pad mPad;

    private UFO mUFO;
    private UFO_Attack[] mUFO_Attack=new UFO_Attack[3];

    private Boom1[] mBoom1=new Boom1[150];
    private Boom2[] mBoom2=new Boom2[50];//메테오 이미지
    private Boom2[] mBoom3=new Boom2[10];//메테오 패드 충돌
    private Boom1[] mBoom4_Pad=new Boom1[100];//스킬2 충돌
    private Boom1[] mBoom4_UFO=new Boom1[30];

    private ItemDraw[] mItemDraw=new ItemDraw[50];

    private ItemState mItemState=new ItemState();

    private Arrow[] mArrow=new Arrow[15];

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private Random mRan=new Random();

    private Sound mSound;
    private boolean mSoundEffect;

    private int mHP;
    private int mItemPercent;
    private int mMeteorBoomCount;
    private int mSkill2_Speed;
    private boolean mSkill2_UFO_CollisionSwitch;

    private float mPadLeft,mPadRight,mPadTop,mPadBottom;
    private float mBallRadius;

    class GameView extends SurfaceView implements SurfaceHolder.Callback
                                                        ,View.OnTouchListener,ABCDE{

        public void checkUFO_Collision_Arrow(){
            // Each arrow may cost the UFO at most one HP per pass: the first edge test that
            // matches wins, and the arrow is then switched off so it can't hit again.
            for(Arrow a : mArrow){
                if(a.getItemState_ArrowFire()){
                    // Edge tests run bottom, top, left, right; an arrow overlapping a corner
                    // counts as the earlier edge. The burst is drawn on the arrow's side facing
                    // the edge it hit.
                    if(a.getRight() > mUFO.getLeft()
                            && a.getLeft() < mUFO.getRight()
                            && a.getTop() < mUFO.getBottom()
                            && a.getBottom() > mUFO.getBottom()){
                        boom1(a.getX(), a.getTop(), 5, true);

                        mUFO.minusHP();

                        a.setItemState_ArrowFire(false);
                    } else if (a.getRight() > mUFO.getLeft()
                            && a.getLeft() < mUFO.getRight()
                            && a.getTop() < mUFO.getTop()
                            && a.getBottom() > mUFO.getTop()) {
                        boom1(a.getX(), a.getBottom(), 5, true);

                        mUFO.minusHP();

                        a.setItemState_ArrowFire(false);
                    } else if (a.getRight() > mUFO.getLeft()
                            && a.getLeft() < mUFO.getLeft()
                            && a.getTop() < mUFO.getBottom()
                            && a.getBottom() > mUFO.getTop() ){
                        boom1(a.getRight(), a.getY(), 5, true);

                        mUFO.minusHP();

                        a.setItemState_ArrowFire(false);
                    } else if (a.getRight() > mUFO.getRight()
                            && a.getLeft() < mUFO.getRight()
                            && a.getTop() < mUFO.getBottom()
                            && a.getBottom() > mUFO.getTop() ){
                        boom1(a.getLeft(), a.getY(), 5, true);

                        mUFO.minusHP();

                        a.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        public void checkUFO_Collision_Skill1(){

            for(Skill1 sk : mSkill1){
                if(sk.getSwitch()){

                    // Same edge order and one-hit rule as the arrow check; switching the skill off
                    // stops it from draining HP on later frames.
                    if(sk.getRight() > mUFO.getLeft()
                            && sk.getLeft() < mUFO.getRight()
                            && sk.getTop() < mUFO.getBottom()
                            && sk.getBottom() > mUFO.getBottom()){
                        //충돌부위 좌표와 애니메이션 생성

                        boom1(sk.getX(), sk.getTop(), 5, true);

                        mUFO.minusHP();
                        sk.setSwitch(false);
                    } else if (sk.getRight() > mUFO.getLeft()
                            && sk.getLeft() < mUFO.getRight()
                            && sk.getTop() < mUFO.getTop()
                            && sk.getBottom() > mUFO.getTop()) {
                        //충돌부위 좌표와 애니메이션 생성

                        boom1(sk.getX(), sk.getBottom(), 5, true);

                        mUFO.minusHP();
                        sk.setSwitch(false);
                    } else if (sk.getRight() > mUFO.getLeft()
                            && sk.getLeft() < mUFO.getLeft()
                            && sk.getTop() < mUFO.getBottom()
                            && sk.getBottom() > mUFO.getTop() ){
                        //충돌부위 좌표와 애니메이션 생성

                        boom1(sk.getRight(), sk.getY(), 5, true);

                        mUFO.minusHP();
                        sk.setSwitch(false);
                    } else if (sk.getRight() > mUFO.getRight()
                            && sk.getLeft() < mUFO.getRight()
                            && sk.getTop() < mUFO.getBottom()
                            && sk.getBottom() > mUFO.getTop() ){
                        //충돌부위 좌표와 애니메이션 생성

                        boom1(sk.getLeft(), sk.getY(), 5, true);

                        mUFO.minusHP();
                        sk.setSwitch(false);
                    }
                }
            }
        }

        public void checkUFO_Collision_Skill2(){

            // && binds tighter than ||, so each group of four is one edge-overlap test. The last
            // group catches a pad centre lying fully inside the UFO, which no edge test would see.
            if(mPadRight > mUFO.getLeft()
                    && mPadLeft < mUFO.getRight()
                    && mPadTop < mUFO.getBottom()
                    && mPadBottom > mUFO.getBottom()
                    || mPadRight > mUFO.getLeft()
                    && mPadLeft < mUFO.getRight()
                    && mPadTop < mUFO.getTop()
                    && mPadBottom > mUFO.getTop()
                    || mPadRight > mUFO.getLeft()
                    && mPadLeft < mUFO.getLeft()
                    && mPadTop < mUFO.getBottom()
                    && mPadBottom > mUFO.getTop()
                    || mPadRight > mUFO.getRight()
                    && mPadLeft < mUFO.getRight()
                    && mPadTop < mUFO.getBottom()
                    && mPadBottom > mUFO.getTop()
                    || mPad.getX() > mUFO.getLeft()
                    && mPad.getX() < mUFO.getRight()
                    && mPad.getY() > mUFO.getTop()
                    && mPad.getY() < mUFO.getBottom()) {

                // 한 번의 돌진에 한 번만 피해를 준다
                if (mSkill2_UFO_CollisionSwitch==false) {

                    // While the flag stays set, further overlap does nothing until it is cleared;
                    // zero speed also ends the charge.
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }

                    boom3_Pad(mUFO.getX(), mPadTop);

                    mSkill2_Speed=0;

                    mUFO.minusHP_10();

                    mSkill2_UFO_CollisionSwitch=true;

                }

            }
        }

        public void checkUFO_Collision_Skill3(){

            for (Skill3 s : mSkill3) {

                if (s.getAlpha() == false) {

                    // Subtracting three speed steps estimates where the ball was a few frames ago.
                    // It bounces only if that point lay beyond this edge, so a ball already inside
                    // isn't flipped back and forth.
                    if (s.getTop() - s.getSpeedY() * 3 > mUFO.getBottom()
                            && s.getRight() > mUFO.getLeft()
                            && s.getLeft() < mUFO.getRight()
                            && s.getTop() < mUFO.getBottom()
                            && s.getBottom() > mUFO.getBottom()) {
                        // Unlike arrows, Skill3 stays active; the reversed speed carries it away,
                        // so the next frames don't count the same contact again.
                        s.setSpeedY(-s.getSpeedY());

                        if (mSound != null) {

                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                        }

                        mUFO.minusHP();

                    } else if (s.getBottom() - s.getSpeedY() * 3 < mUFO.getTop()
                            && s.getRight() > mUFO.getLeft()
                            && s.getLeft() < mUFO.getRight()
                            && s.getTop() < mUFO.getTop()
                            && s.getBottom() > mUFO.getTop()) {
                        s.setSpeedY(-s.getSpeedY());

                        if (mSound != null) {

                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                        }

                        mUFO.minusHP();
                    } else if (s.getRight() - s.getSpeedX() * 3 < mUFO.getLeft()
                            && s.getRight() > mUFO.getLeft()
                            && s.getLeft() < mUFO.getLeft()
                            && s.getTop() < mUFO.getBottom()
                            && s.getBottom() > mUFO.getTop()) {
                        s.setSpeedX(-s.getSpeedX());

                        if (mSound != null) {

                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                        }

                        mUFO.minusHP();

                    } else if (s.getLeft() - s.getSpeedX() * 3 > mUFO.getRight()
                            && s.getRight() > mUFO.getRight()
                            && s.getLeft() < mUFO.getRight()
                            && s.getTop() < mUFO.getBottom()
                            && s.getBottom() > mUFO.getTop()) {
                        s.setSpeedX(-s.getSpeedX());

                        if (mSound != null) {

                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                        }

                        mUFO.minusHP();
                    }
                }
            }
        }

        public void ufoAttackAction(){

            // Attacks start at the UFO's centre x and its radar top, so call this after the UFO
            // position is updated.
            mUFO.setCountAndXY();
            for(UFO_Attack u : mUFO_Attack){
                u.setXY(mUFO.getX(), mUFO.getRadarTop());
            }

        }

        public void checkUFO_AttackCollision(){

            mItemState.getItemState_LengthUp();

            for(UFO_Attack a :mUFO_Attack){

                // Distance from the pad centre to the attack. A hit needs less than 4 ball radii,
                // e.g. radius 10 hits within 40 px.
                float padDistance_Top_RadarToCircle
                        = (float) Math.sqrt((mPad.getX() - a.getX())
                        * (mPad.getX() - a.getX())
                        + (mPad.getY() - a.getY())
                        * (mPad.getY() - a.getY()));

                if (a.getSwitch()) {
                    if (mBallRadius*4 > padDistance_Top_RadarToCircle) {
                        // One hit costs 3 HP; the attack is switched off below so it can't hit
                        // again.
                        mHP=(mHP-3);

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(),mPad.getY());

                        a.setSwitch(false);
                    }
                }
            }
        }

        /**
         * soundSwitch also controls the item roll, so silent bursts never drop items.
         */
        public void boom1(float x, float y, int direction, boolean soundSwitch){

            if(soundSwitch){
                if(mSound!=null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x,y);
            }

            // 한 번에 최대 15개의 파편만 사용
            int k=0;
            // Takes up to 15 free particles. If fewer are free, it uses those; if none are free,
            // no particles are shown.
            for(Boom1 b : mBoom1){
                if(!b.getCollisionCheck()) {

                    b.setLocationAndSpeedXY(x, y);

                    b.setDirection(direction);
                    b.setCollisionCheck(true);
                    k++;
                }

                if(k>=15){
                    break;
                }
            }
        }

        public void boom2_1(float x, float y){

            // Sound plays only when the counter is 0. The counter cycles 0..9, so one meteor sound
            // per 10 bursts.
            if (mMeteorBoomCount == 0) {

                if (mSound != null) {

                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);

                }
            }

            setItemPercent(x,y);

            // One image per call, in the first free slot; if all 50 are busy, the image is
            // skipped.
            for(Boom2 b : mBoom2){
                if(!b.getCollisionCheck()){
                    b.setXY(x,y);
                    b.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount ++;

            if(mMeteorBoomCount >= 10){
                mMeteorBoomCount=0;
            }

        }

        public void boom2_2(float x, float y){

            if (mSound != null) {

                mSound.padHitSound(mSoundEffect);

            }

            for(Boom2 b : mBoom3){
                if(!b.getCollisionCheck()){
                    b.setXY(x,y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Pad(float x, float y) {
            // No break here: every free particle in the pool is launched, with a random direction
            // of 1 to 5.
            for (Boom1 pb : mBoom4_Pad) {
                if (!pb.getCollisionCheck()) {
                    pb.setLocationAndSpeedXY(x, y);
                    pb.setDirection(mRan.nextInt(5) + 1);
                    pb.setCollisionCheck(true);
                }
            }
        }

        public void boom3_UFO(float x, float y) {
            // Also fills every free slot, all with direction 5.
            for (Boom1 ub : mBoom4_UFO) {
                if (!ub.getCollisionCheck()) {
                    ub.setLocationAndSpeedXY(x, y);
                    ub.setDirection(5);
                    ub.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive, or nextInt throws. Values 5, 10, 15, 20 and 25 drop
            // items 4 to 8 directly. With mItemPercent 100, each has a 1/100 chance and the other
            // 95 values go to the second roll.
            int k = mRan.nextInt(mItemPercent);

            switch (k) {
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
                    // Only matters when mItemPercent is above 100. For example, 200 makes half the
                    // rolls drop nothing.
                    if(k>=100){
                        break;
                    }//100이상일 때 아이템 드랍 취소

                    // Second roll out of 30: 0 gives item 3 (1/30), 1 to 3 give item 1 (3/30), 4
                    // to 9 give item 2 (6/30), 10 to 29 give nothing.
                    k = mRan.nextInt(30);

                    if(k==0){
                        itemLocationSet(x,y,3);
                    } else if(k>=1 && k<=3){
                        itemLocationSet(x,y,1);
                    } else if (k>=4 && k<=9) {
                        itemLocationSet(x,y,2);
                    }

                    break;
            }

        }

        public void itemLocationSet(float x, float y,int itemNumber){
            // Uses the first free slot of 50. When all are in use, the drop is lost.
            for(ItemDraw item : mItemDraw){

                if(!item.getDrawCheck()){
                    item.setItemNumber(itemNumber);
                    item.setXY(x,y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

    }

}
