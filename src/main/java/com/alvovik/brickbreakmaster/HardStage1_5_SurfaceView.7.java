package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Random mRan = new Random();

    private Sound mSound;
    private Pad mPad;

    private int mHP;

    private float mPadLeft, mPadRight, mPadTop, mPadBottom, mBallRadius ;

    private boolean mSoundEffect;

    private int mSkill2_Speed;
    private boolean mSkill2_UFO_CollisionSwitch;

    private UFO[] mUFO = new UFO[10];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[20];
    private Boom1[] mBoom1 = new Boom1[150];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;


    /**
     * GameView resolves contacts between UFOs and the player's arrows, skills and pad, and between
     * UFO shots and the pad.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public void checkUFO_Collision_Arrow() {
            for(Arrow arrow : mArrow) {
                if(arrow.getItemState_ArrowFire()) {
                    for(UFO ufo : mUFO) {
                        if(ufo.getSwitch()) {
                            // Branch order decides where the explosion appears. The arrow crossing
                            // the UFO's bottom edge bursts at its top, crossing the top edge
                            // bursts at its bottom, and crossing the left or right edge bursts at
                            // the opposite side. Only the first matching branch applies.
                            if(arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getBottom()){
                                boom1(arrow.getX(),arrow.getTop(),5,true);
                                ufo.minusHP();
                                // Turning the arrow off stops it from hitting the same UFO again
                                // on later frames.
                                arrow.setItemState_ArrowFire(false);
                            }

                            else if(arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getTop() && arrow.getBottom() > ufo.getTop()){
                                boom1(arrow.getX(),arrow.getBottom(),5,true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }

                            else if(arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getLeft() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()){
                                boom1(arrow.getRight(),arrow.getY(),5,true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                            else if(arrow.getRight() > ufo.getRight() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()){
                                boom1(arrow.getLeft(),arrow.getY(),5,true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);

                            }
                        }
                    }
                }
            }
        }

        public void checkUFO_Collision_Skill1() {
            // Every slot of mSkill1 and mUFO must hold an object before this runs, because a null
            // element would throw here.
            for(Skill1 skill : mSkill1) {
                if(skill.getSwitch()) {
                    for(UFO ufo : mUFO) {
                        if(ufo.getSwitch()) {
                            // This uses the same edge order and explosion placement as the arrow
                            // check.
                            if(skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()){
                                boom1(skill.getX(),skill.getTop(),5,true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }

                            else if(skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()){
                                boom1(skill.getX(),skill.getBottom(),5,true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }

                            else if(skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()){
                                boom1(skill.getRight(),skill.getY(),5,true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                            else if(skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()){
                                boom1(skill.getLeft(),skill.getY(),5,true);
                                ufo.minusHP();
                                skill.setSwitch(false);

                            }
                        }
                    }
                }
            }
        }



        public void checkUFO_Collision_Skill2() {
            for(UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    // The first four clauses test the pad rectangle straddling each UFO edge. The
                    // last clause catches the pad centre lying inside the UFO box, which no edge
                    // test covers.
                    if (mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight()
                            && mPadTop < ufo.getBottom() && mPadBottom > ufo.getBottom() ||
                            mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight()
                                    && mPadTop < ufo.getTop() && mPadBottom > ufo.getTop() ||
                            mPadRight > ufo.getLeft() && mPadLeft < ufo.getLeft()
                                    && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop() ||
                            mPadRight > ufo.getRight() && mPadLeft < ufo.getRight()
                                    && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop() ||
                            mPad.getX() > ufo.getLeft() && mPad.getX() < ufo.getRight()
                                    && mPad.getY() > ufo.getTop() && mPad.getY() < ufo.getBottom()) {

                        // 한 번만 충돌 처리
                        if (!mSkill2_UFO_CollisionSwitch) {
                            if (mSound != null)
                                mSound.skill2_CollisionSound(mSoundEffect);
                            boom3_Pad(ufo.getX(), mPadTop);
                            mSkill2_Speed = 0;
                            ufo.minusHP_10();
                            mSkill2_UFO_CollisionSwitch = true;
                        }
                    }
                }
            }
        }

        public void checkUFO_Collision_Skill3() {
            // Unlike Skill1, the skill is not switched off on contact. It bounces and keeps
            // dealing one HP per face hit while getAlpha() is false.
            for(Skill3 skill : mSkill3) {
                for(UFO ufo : mUFO) {
                    if (ufo.getSwitch() && !skill.getAlpha()) {
                        // 이전 위치(속도 * 3)로 어느 면에 닿았는지 판정 후 반사

                        if (skill.getTop() - skill.getSpeedY() * 3 > ufo.getBottom() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                            skill.setSpeedY(-skill.getSpeedY());
                            if (mSound != null)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getBottom() - skill.getSpeedY() * 3 < ufo.getTop() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedY(-skill.getSpeedY());
                            if (mSound != null)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getRight() - skill.getSpeedX() * 3 < ufo.getLeft() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedX(-skill.getSpeedX());
                            if (mSound != null)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getLeft() - skill.getSpeedX() * 3 > ufo.getRight() && skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedX(-skill.getSpeedX());
                            if (mSound != null)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        }
                    }
                }
            }
        }

        /**
         * UFO i always drives attack slots 2i and 2i+1; for example, UFO 3 drives slots 6 and 7.
         * Both shots start at the same point under the UFO's radar top. mUFO_Attack must stay
         * exactly twice the length of mUFO.
         */
        public void ufoAttackAction() {
            if(mUFO[0].getSwitch()) {
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(),mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(),mUFO[0].getRadarTop());
            }
            if(mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(),mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(),mUFO[1].getRadarTop());
            }
            if(mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(),mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(),mUFO[2].getRadarTop());
            }
            if(mUFO[3].getSwitch()) {
                mUFO[3].setCountAndXY();
                mUFO_Attack[6].setXY(mUFO[3].getX(),mUFO[3].getRadarTop());
                mUFO_Attack[7].setXY(mUFO[3].getX(),mUFO[3].getRadarTop());
            }
            if(mUFO[4].getSwitch()) {
                mUFO[4].setCountAndXY();
                mUFO_Attack[8].setXY(mUFO[4].getX(),mUFO[4].getRadarTop());
                mUFO_Attack[9].setXY(mUFO[4].getX(),mUFO[4].getRadarTop());
            }
            if(mUFO[5].getSwitch()) {
                mUFO[5].setCountAndXY();
                mUFO_Attack[10].setXY(mUFO[5].getX(),mUFO[5].getRadarTop());
                mUFO_Attack[11].setXY(mUFO[5].getX(),mUFO[5].getRadarTop());
            }
            if(mUFO[6].getSwitch()) {
                mUFO[6].setCountAndXY();
                mUFO_Attack[12].setXY(mUFO[6].getX(),mUFO[6].getRadarTop());
                mUFO_Attack[13].setXY(mUFO[6].getX(),mUFO[6].getRadarTop());
            }
            if(mUFO[7].getSwitch()) {
                mUFO[7].setCountAndXY();
                mUFO_Attack[14].setXY(mUFO[7].getX(),mUFO[7].getRadarTop());
                mUFO_Attack[15].setXY(mUFO[7].getX(),mUFO[7].getRadarTop());
            }
            if(mUFO[8].getSwitch()) {
                mUFO[8].setCountAndXY();
                mUFO_Attack[16].setXY(mUFO[8].getX(),mUFO[8].getRadarTop());
                mUFO_Attack[17].setXY(mUFO[8].getX(),mUFO[8].getRadarTop());
            }
            if(mUFO[9].getSwitch()) {
                mUFO[9].setCountAndXY();
                mUFO_Attack[18].setXY(mUFO[9].getX(),mUFO[9].getRadarTop());
                mUFO_Attack[19].setXY(mUFO[9].getX(),mUFO[9].getRadarTop());
            }
        }

        public void checkUFO_AttackCollision() {
            mItemState.getItemState_LengthUp();
            for(UFO_Attack attack : mUFO_Attack) {
                float dx = mPad.getX() - attack.getX();
                float dy = mPad.getY() - attack.getY();
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                // This is a circle test: a shot hits when its centre is nearer than three ball
                // radii to the pad centre. Each hit costs 3 HP, and the shot is switched off so it
                // counts only once.
                if (attack.getSwitch() && mBallRadius* 3 > distance) {
                    mHP-=3;
                    mPad.setAlphaSwitch(true);
                    // This restarts the pad's flash sequence from its first step.
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(),mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }




        public void boom1(float x, float y, int direction, boolean check) {
            // Only real hits pass true. That plays a random one of three hit sounds and rolls an
            // item drop at the hit point.
            if(check) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                // 아이템표출
                setItemPercent(x,y);
            }

            // Up to 15 free particles are claimed from the pool of 150. If fewer are free, only
            // those are used, and no existing particle is taken over.
            int count = 0;
            for(Boom1 b : mBoom1) {
                if(!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);
                    b.setCollisionCheck(true);
                    ++count;
                }
                if(count >= 5 * 3)
                    break;
            }
        }
    }

}
