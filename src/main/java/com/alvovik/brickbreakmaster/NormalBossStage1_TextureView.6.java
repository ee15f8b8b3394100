package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Activity for the first normal boss stage. Effect and item objects come from fixed-size pools,
 * reused by toggling their active flags.
 */
public class NormalBossStage1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // 인스턴스화
    private Sound mSound;
    /**
     * This has no initializer. It must be set, with every slot filled, before the skill collision
     * loop runs.
     */
    private Skill1[] mSkill1;
    /**
     * Every slot in these pools must hold an object before the effect methods run, since the loops
     * call methods on each element.
     */
    private Boom1[] mBoom1 = new Boom1[150], mBoom4_Pad = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10], mBoom4_Boss = new Boom2[10];
    private Random mRan = new Random();
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];
    
    private Arrow[] mArrow = new Arrow[15];
    private Pad mPad;

    // 체력
    private int mHP, mBossHP_Num;
    // 효과음 재생 여부
    private boolean mSoundEffect;

    // 메테오 값
    private int mMeteorDamage, mMeteorBoomCount, mItemPercent;

    // 패드 스킬 값
    private boolean mSkill2_Switch;
    // 패드 스킬2 데미지, 속도
    private int mSkill2_Damage, mSkill2_Speed;
    // 스킬1 데미지
    private int mSkill1_Damage;
    // 공 반지름, 보스 좌표
    private float mBallRadius, mBossLeft, mBossRight, mBossTop,
            mBossBottom;

    private float mPadTop, mPadBottom, mPadLeft, mPadRight;

    private int mArrowDamage;

    private boolean mSkill2_BossCollisionSwitch;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public void checkBossCollision_Arrow() {
            // 화살이 발사된 상태일때만 연산처리한다.
            for (Arrow arr:mArrow) {
                if (arr.getItemState_ArrowFire()){
                    // 하단 충돌체크
                    if (arr.getRight() > mBossLeft && arr.getLeft() < mBossRight && arr.getTop() < mBossBottom && arr.getBottom() > mBossBottom) {
                        boom1(arr.getX(), arr.getTop(), 5, mArrowDamage, true);
                        arr.setItemState_ArrowFire(false);
                    }
                    // 상단 충돌체크
                    if (arr.getRight() > mBossLeft && arr.getLeft() < mBossRight && arr.getTop() < mBossTop && arr.getBottom() > mBossTop) {
                        boom1(arr.getX(), arr.getBottom(), 5, mArrowDamage, true);
                        arr.setItemState_ArrowFire(false);
                    }
                    // 좌측 충돌체크
                    if (arr.getRight() > mBossLeft && arr.getLeft() < mBossLeft && arr.getTop() < mBossBottom && arr.getBottom() > mBossTop) {
                        boom1(arr.getRight(), arr.getY(), 5, mArrowDamage, true);
                        arr.setItemState_ArrowFire(false);
                    }
                    // 우측 충돌체크
                    if (arr.getRight() > mBossRight && arr.getLeft() < mBossRight && arr.getTop() < mBossBottom && arr.getBottom() > mBossTop) {
                        boom1(arr.getLeft(), arr.getY(), 5, mArrowDamage, true);
                        arr.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        public void checkBossCollision_Skill1() {
            // 스킬 발동상태일때만 연산처리한다.
            for (Skill1 ski:mSkill1) {
                if (ski.getSwitch()){
                    // 하단 충돌체크
                    if (ski.getRight() > mBossLeft && ski.getLeft() < mBossRight && ski.getTop() < mBossBottom && ski.getBottom() > mBossBottom) {
                        boom1(ski.getX(), ski.getTop(), 5, mSkill1_Damage, true);
                        ski.setSwitch(false);
                    }
                    // 상단 충돌체크
                    if (ski.getRight() > mBossLeft && ski.getLeft() < mBossRight && ski.getTop() < mBossTop && ski.getBottom() > mBossTop) {
                        boom1(ski.getX(), ski.getBottom(), 5, mSkill1_Damage, true);
                        ski.setSwitch(false);
                    }
                    // 좌측 충돌체크
                    if (ski.getRight() > mBossLeft && ski.getLeft() < mBossLeft && ski.getTop() < mBossBottom && ski.getBottom() > mBossTop) {
                        boom1(ski.getRight(), ski.getY(), 5, mSkill1_Damage, true);
                        ski.setSwitch(false);
                    }
                    // 우측 충돌체크
                    if (ski.getRight() > mBossRight && ski.getLeft() < mBossRight && ski.getTop() < mBossBottom && ski.getBottom() > mBossTop) {
                        boom1(ski.getLeft(), ski.getY(), 5, mSkill1_Damage, true);
                        ski.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Besides the four edge tests, the last test catches a pad lying wholly inside the boss
         * bounds, which no edge test matches.
         */
        public void checkBossCollision_Skill2() {
            // 패드와 보스의 충돌을 체크한다.
            // 하단 충돌체크
            if (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossBottom ||
                    // 상단 충돌체크
                    mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && mPadBottom > mBossTop ||
                    // 좌측 충돌체크
                    mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && mPadBottom > mBossTop ||
                    // 우측 충돌체크
                    mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossTop ||
                    // 패드 중심이 보스 안에 있는 경우
                    mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom) {
                // 더블부킹 방지하기위한 부분.
                if (!mSkill2_BossCollisionSwitch) {
                    // 패드 충돌사운드 있으면 재생
                    if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                    // 패드로부터 작은 파열들 발생시킴.
                    boom3_Pad(mPad.getX(), mPadTop);
                    // 속도를 0으로 변경 움직이지 않게하기 위함.
                    mSkill2_Speed = 0;
                    // 보스 체력 차감
                    mBossHP_Num -= mSkill2_Damage;
                    // This is set once per contact, so skill damage, sound and the pad burst apply
                    // only on the first overlapping frame.
                    mSkill2_BossCollisionSwitch = true;
                }
                // This counts pad bursts still in flight. The skill ends only when every
                // mBoom4_Pad slot has finished, and the count runs only while the pad still
                // overlaps the boss.
                int randomFalseCount = 0;
                // 보스충돌 효과가 전부 완료되었는지 확인
                for (Boom1 i:mBoom4_Pad){
                    if (i.getCollisionCheck()) randomFalseCount += 1;
                }
                // 0이면 모두 완료
                if (randomFalseCount == 0){
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    // Restores the pad top and bottom from their backup values before the skill
                    // end is signalled.
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    NormalBossStage1_TextureView.this.skill2_End();
                }
            }
        }

        public void checkBossAttackCollision() {
            int speed = 1;
            // LengthUp widens the crossing window to three steps of the attack's vertical speed.
            if (mItemState.getItemState_LengthUp()) speed = 3;
            // 공격과 패드의 충돌상태를 체크한다.
            for (NormalBoss1_Attack atk : mBossAttack){
                float x = mPad.getX() - atk.getX();
                float y = mPad.getY() - atk.getY();
                float distance = (float) Math.sqrt(x * x + y * y);
                // Hits only when the attack is within three ball radii of the pad centre and its
                // bottom crossed the pad top during the last step. With speedY 10 and LengthUp on,
                // a bottom up to 30 past the pad top still counts.
                if (atk.getSwitch() && mBallRadius * 3 > distance && atk.getBottom() >= mPadTop && atk.getBottom() - atk.getSpeedY() * speed <= mPadTop) {
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    atk.setSwitch(false);
                }
            }
        }

        /**
         * With soundCheck false the call gives only the visual burst, with no damage, sound or
         * item roll.
         */
        public void boom1(float x, float y, int num, int Damage, boolean soundCheck) {
            // soundCheck가 true일 때만 보스 체력 차감, 효과음, 아이템 확률을 처리한다.
            if (soundCheck){
                mBossHP_Num -= Damage;
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            int count = 0;
            // Takes up to 15 free particles from the 150-slot pool, so ten full bursts can run at
            // once. When fewer are free, the burst is smaller. The array copy holds the same
            // particle objects, so the pool itself is updated.
            for(Boom1 boo : mBoom1.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setLocationAndSpeedXY(x, y);
                    boo.setDirection(num);
                    boo.setCollisionCheck(true);
                    count +=1;
                }
                if (count >= 15) break;
            }
        }
        public void boom2_1(float x, float y) {
            // 메테오 데미지만큼 보스 체력 차감
            mBossHP_Num -= mMeteorDamage;
            // 메테오 연쇄작용으로 효과음중복 방지하기위함.
            if (mMeteorBoomCount == 0 && mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            // 아이템 확률표를 위함.
            setItemPercent(x, y);
            // Damage is already applied even when no free explosion slot remains.
            for (Boom2 boo : mBoom2.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setXY(x, y);
                    boo.setCollisionCheck(true);
                    break;
                }
            }
            // 메테오 소리가 중복되지 않도록하기위한부분
            mMeteorBoomCount += 1;
            // The counter cycles from 0 to 9, so the meteor sound plays once per ten meteor hits.
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        public void boom2_2(float x, float y) {
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 boo : mBoom3.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setXY(x, y);
                    boo.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float x, float y) {
            // Rolls 0 to 99. 0-3 drops item 3 (4%), 4-33 item 1 (30%), 34-69 item 2 (36%), and
            // 70-99 nothing.
            int randomNum = mRan.nextInt(100);
            if (randomNum <= 3) itemLocationSet(x, y, 3);
            else if (randomNum >= 4 && randomNum <= 33) itemLocationSet(x, y, 1);
            else if (randomNum >= 34 && randomNum <= 69) itemLocationSet(x, y, 2);

            for (Boom2 boo : mBoom2.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setXY(x,y);
                    boo.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Boss(float x, float y) {
            for (Boom2 boo : mBoom4_Boss.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setXY(x,y);
                    boo.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Pad(float x, float y) {
            // There is no break here, so every free slot is launched, each with a random direction
            // from 1 to 5.
            for (Boom1 boo : mBoom4_Pad.clone()){
                if (!boo.getCollisionCheck()) {
                    boo.setLocationAndSpeedXY(x,y);
                    boo.setDirection(mRan.nextInt(5) + 1);
                    boo.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // mItemPercent must be positive. Each of the rolls 5, 10, 15, 20 and 25 gives one of
            // items 4 to 8, each at one in mItemPercent.
            int randomNum = mRan.nextInt(mItemPercent);
            switch (randomNum){
                case 5:
                    itemLocationSet(x,y,4);
                    break;
                case 10:
                    itemLocationSet(x,y,5);
                    break;
                case 15:
                    itemLocationSet(x,y,6);
                    break;
                case 20:
                    itemLocationSet(x,y,7);
                    break;
                case 25:
                    itemLocationSet(x,y,8);
                    break;

                default:

                    // Any other roll below 100 gets a second roll: item 3 at 4%, item 1 at 30%,
                    // item 2 at 26%, and nothing at 40%. With mItemPercent 200, 95 of the 200
                    // first rolls reach this.
                    if (randomNum < 100){
                        randomNum = mRan.nextInt(100);
                        if (randomNum <= 3) itemLocationSet(x, y, 3);
                        else if (randomNum >= 4 && randomNum <= 33) itemLocationSet(x, y, 1);
                        else if (randomNum >= 34 && randomNum <= 59) itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int number) {
            // The first free slot takes the item. When all 50 are being drawn, the drop is lost.
            for (ItemDraw item : mItemDraw.clone()){
                if (!item.getDrawCheck()){
                    item.setItemNumber(number);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }
    }
}
