package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/** 스테이지2 보스전 **/
public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    //--- 공격 스킬1 ---
    private Skill1[] mSkill1;
    //-----------------

    //--- 공격 스킬 2 ---

    private int mSkill2_Speed;
    private int mSkill2_Damage;
    private boolean mSkill2_BossCollisionSwitch;

    //-------------------

    //----------------[ 보스 관련 변수 ]---------------------

    private int mBossHP_Num;
    private int mMeteorBoomCount;

    //--------------------------------------

    private int mHP;

    //-----------------------------------------------------

    //----------------[ 스킬 데미지 관련 변수 ]---------------------

    private int mSkill1_Damage;
    private int mMeteorDamage;

    //------------------------------------------------

    private Sound mSound;
    private boolean mSoundEffect;

    private float mBallRadius;

    //----------------[ 패드 위치 관련 변수 ]---------------------

    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;

    //-------------------------------------------------------

    //----------------[ 보스 위치 관련 변수 ]---------------------

    private float mBossHeadTop;
    private float mBossHeadBottom;
    private float mBossHeadLeft;
    private float mBossHeadRight;

    private float mBossBodyTop;
    private float mBossBodyBottom;
    private float mBossBodyLeft;
    private float mBossBodyRight;

    //-------------------------------------------------------

    //-------------------[ 객체 변수 선언 ]------------------

    private Pad mPad;

    private NormalBoss2_Attack1[] mBossAttack1 = new NormalBoss2_Attack1[9];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[15];
    private NormalBoss2_Attack2[] mBossAttack2 = new NormalBoss2_Attack2[15];
    private NormalBoss2_Attack3[] mBossAttack3 = new NormalBoss2_Attack3[40];
    private Boom2[] mBoom4_Boss = new Boom2[15];
    private Boom1[] mBoom4_Pad = new Boom1[100];

    //---------------------------------------------------------

    //--------------------[ 아이템 관련 변수 ]----------------------

    private ItemState mItemState = new ItemState();

    //-------------------------------------------------------------

    private Random mRan = new Random();


    /**
     * The collision and explosion methods read and write the activity's fields directly, so they
     * all share one set of boss, pad, HP and pool state.
     */
    class GameView extends TextureView implements
            TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        //----------[ 공격 스킬 1과 보스와의 충돌 ]-------------

        public void checkBossCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                // Each edge test is a separate if, so clearing the switch does not skip the
                // remaining tests for this skill in the same pass.
                if (skill1.getSwitch()) {

                    //헤드의 밑에 부딪히는 경우
                    if (skill1.getRight() > mBossHeadLeft &&
                            skill1.getLeft() < mBossHeadRight &&
                            skill1.getTop() < mBossHeadBottom &&
                            skill1.getBottom() > mBossHeadBottom) {
                        // The burst starts at the projectile edge that crossed the boss edge.
                        // Direction 5 is passed for every side.
                        boom1(skill1.getX(), skill1.getTop(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }

                    //헤드의 위에 부딪히는 경우
                    if (skill1.getRight() > mBossHeadLeft &&
                            skill1.getLeft() < mBossHeadRight &&
                            skill1.getTop() < mBossHeadTop &&
                            skill1.getBottom() > mBossHeadTop) {
                        boom1(skill1.getX(), skill1.getBottom(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }

                    //헤드의 왼쪽에 부딪히는 경우
                    if (skill1.getRight() > mBossHeadLeft &&
                            skill1.getLeft() < mBossHeadLeft &&
                            skill1.getTop() < mBossHeadBottom &&
                            skill1.getBottom() > mBossHeadTop) {
                        boom1(skill1.getRight(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }

                    //헤드의 오른쪽에 부딪히는 경우
                    if (skill1.getRight() > mBossHeadRight &&
                            skill1.getLeft() < mBossHeadRight &&
                            skill1.getTop() < mBossHeadBottom &&
                            skill1.getBottom() > mBossHeadTop) {
                        boom1(skill1.getLeft(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }


                    //몸체의 밑에 부딪히는 경우
                    if (skill1.getRight() > mBossBodyLeft &&
                            skill1.getLeft() < mBossBodyRight &&
                            skill1.getTop() < mBossBodyBottom &&
                            skill1.getBottom() > mBossBodyBottom) {
                        boom1(skill1.getX(), skill1.getTop(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }


                    //몸체의 위에 부딪히는 경우
                    if (skill1.getRight() > mBossBodyLeft &&
                            skill1.getLeft() < mBossBodyRight &&
                            skill1.getTop() < mBossBodyTop &&
                            skill1.getBottom() > mBossBodyTop) {
                        boom1(skill1.getX(), skill1.getBottom(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }


                    //몸체의 왼쪽에 부딪히는 경우
                    if (skill1.getRight() > mBossBodyLeft &&
                            skill1.getLeft() < mBossBodyLeft &&
                            skill1.getTop() < mBossBodyBottom &&
                            skill1.getBottom() > mBossBodyTop) {
                        boom1(skill1.getRight(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }


                    //몸체의 오른쪽에 부딪히는 경우
                    if (skill1.getRight() > mBossBodyRight &&
                            skill1.getLeft() < mBossBodyRight &&
                            skill1.getTop() < mBossBodyBottom &&
                            skill1.getBottom() > mBossBodyTop) {
                        boom1(skill1.getLeft(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                }
            }
        }

        //------------------------------------------------------


        //--------------[ 공격 스킬 2와 보스와의 충돌]---------------------
        public void checkBossCollision_Skill2(){

            // Four edge-straddle tests plus a fifth test for the pad center lying inside the head.
            // The fifth catches a pad sitting wholly inside the rectangle, where no edge is
            // straddled. The body branch below uses the same five tests.
            if((mPadRight > mBossHeadLeft && mPadLeft < mBossHeadRight &&
                    mPadTop < mBossHeadBottom && mPadBottom > mBossHeadBottom) ||
                    (mPadRight > mBossHeadLeft && mPadLeft < mBossHeadRight &&
                            mPadTop < mBossHeadTop && mPadBottom > mBossHeadTop)||
                    (mPadRight > mBossHeadLeft && mPadLeft < mBossHeadLeft &&
                            mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)||
                    (mPadRight > mBossHeadRight && mPadLeft < mBossHeadRight &&
                            mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)||
                    (mPad.getX() > mBossHeadLeft && mPad.getX() < mBossHeadRight &&
                            mPad.getY() > mBossHeadTop && mPad.getY() < mBossHeadBottom)){


                // This latch allows one damage tick per contact. Nothing here resets it, so
                // continued overlap on later frames deals no further damage.
                if(!mSkill2_BossCollisionSwitch){
                    // 사운드
                    if(mSound != null){
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    //--------


                    boom3_Pad(mPad.getX(), mPadTop);
                    // Speed 0 halts the skill at the point of contact.
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }

            }else if((mPadRight > mBossBodyLeft && mPadLeft < mBossBodyRight &&
                    mPadTop < mBossBodyBottom && mPadBottom > mBossBodyBottom) ||
                    (mPadRight > mBossBodyLeft && mPadLeft < mBossBodyRight &&
                            mPadTop < mBossBodyTop && mPadBottom > mBossBodyTop)||
                    (mPadRight > mBossBodyLeft && mPadLeft < mBossBodyLeft &&
                            mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)||
                    (mPadRight > mBossBodyRight && mPadLeft < mBossBodyRight &&
                            mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)||
                    (mPad.getX() > mBossBodyLeft && mPad.getX() < mBossBodyRight &&
                            mPad.getY() > mBossBodyTop && mPad.getY() < mBossBodyBottom)){


                // Reached only when the head test failed, so a pad overlapping both head and body
                // is handled by the head branch.
                if(!mSkill2_BossCollisionSwitch){
                    // 사운드
                    if(mSound != null){
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    //--------

                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }

            }
        }
        //------------------------------------------------------------------



        //-------------------[ 보스 패턴1의 공격에 의한 패드 충돌 ]--------------------
        public void checkBossAttack1_Collision(){

            // The LengthUp item triples the look-back window of the crossing test below.
            int adjust = 1;
            if(mItemState.getItemState_LengthUp()){
                adjust = 3;
            }

            for (NormalBoss2_Attack1 attack1 : mBossAttack1) {
                float displaceX = (mPad.getX()) - (attack1.getX());
                float displaceY = (mPad.getY()) -(attack1.getY());
                float distance = (float) Math.sqrt((displaceX * displaceX) + (displaceY * displaceY));
                // Attack1 needs both proximity within four ball radii of the pad center and the
                // crossing test. Attack2 uses only the crossing test, and attack3 only proximity.
                if (attack1.getSwitch() && mBallRadius*4 > distance) {

                    // Crossing test: the bottom is at or below the pad top now and was at or above
                    // it one step back. With speedY 10 and pad top 500, a bottom of 505 gives 495
                    // <= 500, a hit. A bottom of 515 misses with adjust 1 but hits with adjust 3,
                    // since 515 - 30 = 485.
                    if(attack1.getBottom() >= mPadTop && (attack1.getBottom()-(attack1.getSpeedY()* adjust)) <= mPadTop)
                        if(attack1.getRight() >= mPad.getLeftHitPoint() && attack1.getLeft() <= mPad.getRightHitPoint()){
                            // Pad damage is 3 here, 10 for attack2 and 3 for attack3.
                            mHP -= 3;
                            // Turns on the pad's alpha effect and restarts its index at 0 on every
                            // hit.
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY(), false);
                            attack1.setSwitch(false);

                        }

                }
            }
        }
        //-----------------------------------------------------------------------------

        //-------------[보스 패턴2의 공격에 의한 패드 충돌] ---------------------
        public void checkBossAttack2_Collision(){
            int adjust = 1;
            if(mItemState.getItemState_LengthUp()){
                adjust = 3;
            }

            for (NormalBoss2_Attack2 attack2 : mBossAttack2) {
                if(attack2.getSwitch()){

                    if(attack2.getBottom() >= mPadTop && attack2.getBottom() - (attack2.getSpeedY()* adjust) <= mPadTop)
                        if(attack2.getRight() >= mPad.getLeftHitPoint() && attack2.getLeft() <= mPad.getRightHitPoint()){
                            mHP -= 10;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            // true selects the triple-radius burst and suppresses the pad-hit
                            // sound; the missile sound below plays instead.
                            boom2_2(mPad.getX(), mPad.getY(), true);
                            // 사운드
                            if(mSound != null){
                                mSound.missilePadHitSound(mSoundEffect);
                            }
                            //--------
                            attack2.setSwitch(false);
                        }
                }
            }
        }
        //-----------------------------------------------------------------------------------

        //-------------[보스 패턴 3의 공격에 의한 패드 충돌] ---------------------
        public void checkBossAttack3_Collision(){
            for (NormalBoss2_Attack3 attack3 : mBossAttack3) {
                float displaceX = (mPad.getX()) - (attack3.getX());
                float displaceY = (mPad.getY()) -(attack3.getY());
                float distance = (float)Math.sqrt((displaceX*displaceX) + (displaceY*displaceY));
                if(attack3.getSwitch() && mBallRadius*4 > distance){

                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY(), false);
                    attack3.setSwitch(false);
                }
            }
        }
        //-----------------------------------------------------------------------------------


        //--------------[ 공격 1-1 폭발 ](기본형 폭발)---------------

        public void boom1(float x, float y, int direction, int hpMinus, boolean minusCheck) {

            //체력을 깎을 때만
            if(minusCheck){
                // With minusCheck false only the burst spawns: no damage, sound or item roll.
                mBossHP_Num -= hpMinus;

                //사운드 기본형 히트 사운드
                if(mSound != null){
                    // Random sound variant index from 0 to 2.
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
                //-------------

            }


            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                // Checked after each slot, so at most 15 particles start. When fewer slots are
                // free, fewer start and nothing signals it.
                if (count >= 15)
                    break;
            }

        }

        //---------------------------------------------------------

        //------------[ 공격 스킬 2-1 메테오 폭발 ]-----------------

        public void boom2_1(float x, float y) {

            mBossHP_Num -= mMeteorDamage;

            //사운드
            if(mMeteorBoomCount == 0){

                // mMeteorBoomCount cycles 0 to 9 and is reset below, so this sound plays once per
                // ten meteor explosions. Damage and the item roll apply on every call.
                if(mSound != null){
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }

            }
            setItemPercent(x, y);
            //-------

            for (Boom2 boom2 : mBoom2) {
                // Takes the first free slot only. With all 50 busy no burst is drawn, but damage
                // has already been applied above.
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10){
                mMeteorBoomCount = 0;
            }

        }
        //-----------------------------------------------------------

        //------------[ 패드 피격 폭발 ]-----------------

        public void boom2_2(float x, float y, boolean checkBoom) {


                // With checkBoom true the caller plays its own sound instead.
                if(mSound != null && !checkBoom){
                    mSound.padHitSound(mSoundEffect);
                }

            for (Boom2 boom2 : mBoom3) {
                if (!boom2.getCollisionCheck()) {
                    if (checkBoom) {
                        // Colour values scale with the radius. A radius of 10 gives 1.33 and 0.67,
                        // while the large burst at 30 gives 4 and 2.
                        boom2.setRadius(mBallRadius * 3);
                        boom2.setSetColor1_1(mBallRadius * 3 / 7.5f);
                        boom2.setSetColor2_1(mBallRadius * 3 / 15.0f);
                    } else {
                        boom2.setRadius(mBallRadius);
                        boom2.setSetColor1_1(mBallRadius / 7.5f);
                        boom2.setSetColor2_1(mBallRadius / 15.0f);
                    }
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

        }
        //-----------------------------------------------------------






        //------------------[ 아이템 폭파 ]---------------------

        public void boom2_3(float x, float y) {
            // Values 0 to 4 (5%) give item 3, 5 to 34 (30%) item 1, 35 to 69 (35%) item 2, and 70
            // to 99 (30%) none. The burst below spawns either way.
            int randomNum = mRan.nextInt(100);
            if (randomNum <= 4) {
                itemLocationSet(x, y, 3);
            } else if (randomNum >= 5 && randomNum <= 34) {
                itemLocationSet(x, y, 1);
            } else if (randomNum >= 35 && randomNum <= 69) {
                itemLocationSet(x, y, 2);
            }

            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

        }
        //------------------------------------------------------


        //---------------[ 보스 보스공격에 닿았을때 폭파 ]-----------------------
        public void boom3_Boss(float x, float y){
            int count = 0;
            for (Boom2 boom2 : mBoom4_Boss) {
                if(!boom2.getCollisionCheck()){
                    // count rises only on free slots, so the first three free slots become the
                    // center, right and left bursts, offset by five ball radii. Fewer free slots
                    // means fewer bursts.
                    if(count == 0){
                        boom2.setXY(x, y);
                        boom2.setCollisionCheck(true);
                    }else if(count == 1){
                        boom2.setXY(x + (mBallRadius*5), y);
                        boom2.setCollisionCheck(true);
                    }else if(count == 2){
                        boom2.setXY(x - (mBallRadius*5), y);
                        boom2.setCollisionCheck(true);
                        break;
                    }
                    count++;
                }
            }
        }
        //-----------------------------------------------------------------=


        //---------------[ 패드가 보스에 닿았을때 폭파 ]------------------

        public void boom3_Pad(float x, float y){
            for (Boom1 boom1 : mBoom4_Pad) {
                if(!boom1.getCollisionCheck()){
                    boom1.setLocationAndSpeedXY(x, y);
                    // There is no break, so every free slot in the pool, up to 100, starts at
                    // once, each with a random direction from 1 to 5.
                    boom1.setDirection(mRan.nextInt(5)+1);
                    boom1.setCollisionCheck(true);
                }
            }
        }
        //-----------------------------------------------------------------


    }

}
