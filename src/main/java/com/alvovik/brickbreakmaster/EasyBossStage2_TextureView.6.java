package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {


    private EasyBoss2 mBoss;
    private Skill1[] mSkill1;
    private Pad mPad;

    //보스 아이템 정보
    private int mItemPercent;

    /**
     * Pool slots start null in Java and every loop below dereferences each one, so all slots must
     * be filled before the game loop runs.
     */
    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];

    //블럭, 미사일 파괴시 소환 붐 정보
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Boss = new Boom1[100];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private Sound mSound;


    //보스충돌 정보
    private float mBossLeft;
    private float mBossRight;
    private float mBossBottom;
    private float mBossTop;
    private int mMeteorBoomCount;
    private boolean mSkill2_BossCollisionSwitch;
    private int mSkill2_Damage;
    private int mMeteorDamage;
    private int mArrowDamage;
    private int mSkill1_Damage;
    private int mSkill2_Speed;

    //패드 정보
    private int mHP;
    private float mBallRadius;
    private int mBossHP_Num;
    private float mPadLeft;
    private float mPadRight;
    private float mPadBottom;
    private float mPadTop;

    private boolean mSoundEffect;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener,View.OnTouchListener,methodZip{

        public void checkBossCollision_Arrow() {
            // The four edge tests are not chained, so an arrow matching two edges in one frame
            // calls boom1, and so deals damage, once per matching edge.
            for (Arrow arrows : mArrow) {
                if (arrows.getItemState_ArrowFire()) {
                    //아래쪽
                    if (arrows.getRight() > mBossLeft && arrows.getLeft() < mBossRight &&
                            arrows.getTop() < mBossBottom && arrows.getBottom() > mBossBottom){
                        boom1(arrows.getX(), arrows.getTop(), 5, mArrowDamage, true);
                        arrows.setItemState_ArrowFire(false);
                    }//위쪽
                    if (arrows.getRight() > mBossLeft && arrows.getLeft() < mBossRight &&
                            arrows.getTop() < mBossTop && arrows.getBottom() > mBossTop){
                        boom1(arrows.getX(), arrows.getBottom(), 5, mArrowDamage, true);
                        arrows.setItemState_ArrowFire(false);
                    }//왼쪽
                    if (arrows.getRight() > mBossLeft && arrows.getLeft() < mBossLeft &&
                            arrows.getTop() < mBossBottom && arrows.getBottom() > mBossTop){
                        boom1(arrows.getRight(), arrows.getY(), 5, mArrowDamage, true);
                        arrows.setItemState_ArrowFire(false);
                    }//오른쪽
                    if (arrows.getRight() > mBossRight && arrows.getLeft() < mBossRight &&
                            arrows.getTop() < mBossBottom && arrows.getBottom() > mBossTop){
                        boom1(arrows.getLeft(), arrows.getY(), 5, mArrowDamage, true);
                        arrows.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill1() {
            // Same edge tests as arrows; each matching edge applies mSkill1_Damage.
            for (Skill1 skills : mSkill1) {
                if (skills.getSwitch()) {
                    //아래쪽
                    if (skills.getRight() > mBossLeft && skills.getLeft() < mBossRight &&
                            skills.getTop() < mBossBottom && skills.getBottom() > mBossBottom){
                        boom1(skills.getX(), skills.getTop(), 5, mSkill1_Damage, true);
                        skills.setSwitch(false);
                    }//위쪽
                    if (skills.getRight() > mBossLeft && skills.getLeft() < mBossRight &&
                            skills.getTop() < mBossTop && skills.getBottom() > mBossTop){
                        boom1(skills.getX(), skills.getBottom(), 5, mSkill1_Damage, true);
                        skills.setSwitch(false);
                    }//왼쪽
                    if (skills.getRight() > mBossLeft && skills.getLeft() < mBossLeft &&
                            skills.getTop() < mBossBottom && skills.getBottom() > mBossTop){
                        boom1(skills.getRight(), skills.getY(), 5, mSkill1_Damage, true);
                        skills.setSwitch(false);
                    }//오른쪽
                    if (skills.getRight() > mBossRight && skills.getLeft() < mBossRight &&
                            skills.getTop() < mBossBottom && skills.getBottom() > mBossTop){
                        boom1(skills.getLeft(), skills.getY(), 5, mSkill1_Damage, true);
                        skills.setSwitch(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill2() {
            // Besides the four edge crossings, the last test catches a pad whose centre lies
            // inside the boss box.
            if (mPadRight> mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom>mBossBottom ||
                    mPadRight>mBossLeft&&mPadLeft<mBossRight&&mPadTop<mBossTop&&mPadBottom>mBossTop ||
                    mPadRight>mBossLeft&&mPadLeft<mBossLeft&&mPadTop<mBossBottom&&mPadBottom>mBossTop ||
                    mPadRight>mBossRight&&mPadLeft<mBossRight&&mPadTop<mBossBottom&&mPadBottom>mBossTop ||
                    mPad.getX()>mBossLeft&&mPad.getX()<mBossRight&&mPad.getY()>mBossTop&&mPad.getY()<mBossBottom) {
                // The switch limits sound, burst and damage to one time while it stays true.
                if (mSkill2_BossCollisionSwitch != true) {
                    if(mSound!=null) mSound.skill2_CollisionSound(mSoundEffect);
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }

        //보스어택과 패드 충돌 확인
        public void checkBossAttackCollision() {
            // Multiplier for the swept distance while the LengthUp item is active.
            int tmp =1;
            if(mItemState.getItemState_LengthUp()) tmp = 3;
            for (EasyBoss2_Attack atk : mBossAttack) {
                if (atk.getSwitch()) {
                    // The attack counts as a hit only if its bottom crossed the pad top during the
                    // last step. With speedY 10, bottom 305 and pad top 300, 305 - 10 = 295 <= 300
                    // is a hit; with LengthUp the window widens to 30 pixels.
                    if (atk.getBottom() >= mPadTop && atk.getBottom() - atk.getSpeedY() * tmp <= mPadTop &&
                            atk.getRight()>=mPad.getLeftHitPoint() && atk.getLeft()<=mPad.getRightHitPoint()) {
                        mHP--;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(),mPad.getY());
                        atk.setSwitch(false);
                    }
                }
            }
        }

        //보스 대시 공격과 패드 충돌 확인
        public void checkBossDashCollision() {
            if (mBoss.getAttackTimer()>203 && mBoss.getAttackTimer()<403) {
                // The ball radius serves as the depth band in which the boss bottom may sit below
                // the pad top and still count as a hit.
                if (mBossBottom >= mPadTop && mBossBottom - mBallRadius <= mPadTop &&
                        mBossRight >= mPad.getLeftHitPoint() && mBossLeft<= mPad.getRightHitPoint()) {
                    if(mSound!=null) mSound.bossDashCollisionPad(mSoundEffect);
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    // Any timer inside the window (above 203) plus 200 ends past 403, so one dash
                    // damages the pad only once.
                    mBoss.addAttackTimer(200);
                    // A dash costs three HP, an ordinary attack one.
                    mHP = mHP - 3;
                }
            }
        }

        //벽돌블럭, 몬스터 충돌시 방향,좌표에 따라 파편생성
        public void boom1(float x, float y, int direction, int damage, boolean brickLine) {
            if(brickLine) {
                mBossHP_Num = mBossHP_Num-damage;
                // nextInt(3) picks a sound index from 0 to 2.
                if(mSound!=null) mSound.defaultHitSound(mRan.nextInt(3 - 1 + 1), mSoundEffect);
                setItemPercent(x,y);
            }
            int count = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x,y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    count ++;
                }
                // At most 15 free fragments are launched per hit; a nearly full pool launches
                // fewer.
                if(count>=15) break;
            }
        }

        public void boom2_1 (float x, float y){
            mBossHP_Num = mBossHP_Num-mMeteorDamage;
            // The counter cycles 0 to 9, so only one meteor hit in ten plays a sound.
            if(mMeteorBoomCount==0) if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
            setItemPercent(x,y);
            // Damage is applied even when no free Boom2 slot is left for the visual.
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount ++;
            if(mMeteorBoomCount>=10)mMeteorBoomCount=0;
        }

        public void boom2_2(float x, float y){
            if(mSound!=null) mSound.padHitSound(mSoundEffect);
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3 (float x, float y, boolean damage){
            if(damage){
                int itemIndex = mRan.nextInt(100);
                // 0-1 gives item 3 (2%), 2-36 item 1 (35%), 37-59 item 2 (23%), and 60-99 nothing.
                if(itemIndex<=1)itemLocationSet(x,y,3);
                else if(itemIndex>=2&&itemIndex<=36)itemLocationSet(x,y,1);
                else if(itemIndex>=37&&itemIndex<=59)itemLocationSet(x,y,2);
            }
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Boss(float x, float y){
            for (Boom1 boom : mBoom4_Boss) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x,y);
                    // Every free slot is used, so one call can launch up to the whole pool, each
                    // with direction 1 to 5.
                    boom.setDirection(mRan.nextInt(5-1+1)+1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void boom3_Pad(float x, float y){
            for (Boom1 boom : mBoom4_Pad) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x,y);
                    boom.setDirection(mRan.nextInt(5-1+1)+1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        /**
         * mItemPercent must be above zero or nextInt throws. Rolls of 5, 10, 15, 20 and 25 drop
         * items 4 to 8; other rolls under 100 use the second table; rolls of 100 or more drop
         * nothing. With mItemPercent 200, each special item has a 1 in 200 chance.
         */
        public void setItemPercent(float x,float y){
            int i = mRan.nextInt(mItemPercent);
            switch (i){
                case 5 : itemLocationSet(x,y,4);break;
                case 10 : itemLocationSet(x,y,5);break;
                case 15 : itemLocationSet(x,y,6);break;
                case 20 : itemLocationSet(x,y,7);break;
                case 25 : itemLocationSet(x,y,8);break;
                default:
                    if (i>= 100) break;
                    int idx = mRan.nextInt(100);
                    // 0-1 gives item 3 (2%), 2-41 item 1 (40%), 42-49 item 2 (8%), and 50-99
                    // nothing.
                    if(idx<=1)itemLocationSet(x,y,3);
                    else if(idx>=2&&idx<=41)itemLocationSet(x,y,1);
                    else if(idx>=42&&idx<=49)itemLocationSet(x,y,2);
                    break;
            }
        }

        /**
         * The item goes into the first free slot; with all 50 in use it is dropped silently.
         */
        public void itemLocationSet (float x, float y, int itemnumber){
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemnumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

    }

}
