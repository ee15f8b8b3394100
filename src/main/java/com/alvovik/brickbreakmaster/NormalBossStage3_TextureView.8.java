package com.alvovik.brickbreakmaster;

import android.graphics.Color;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Boss stage 3 activity.
 */
public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private NormalBoss3 mBoss;
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private Boom1[] mBoom1 = new Boom1[150];

    private int mPadY_Location;
    private boolean mSoundEffect;
    private Sound mSound;
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[20];

    private int mMeteorBoomCount;
    private int mMeteorDamage;
    private float mBossBodyTop;

    private int mBossHP_Num;
    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop;
    private int mHP;
    private Ball mBall;
    private float mBallRadius;
    private TextView mItemText_SizeUp, mItemText_Meteor, mItemText_Magnet, mItemText_ArrowFire, mItemText_LengthUp;

    private int mCoin;
    private Random mRan = new Random();
    private int mItemPercent;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private int mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire;
    private Boom1[] mBoom4_Boss = new Boom1[150];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void bossAttack3_1() {
            int count = 0;
            for (NormalBoss3_Attack3_1 temp : mBossAttack3_1) {
                // Once the boss HP drops to 66666 or below, every slot in the pool is switched to
                // the angry pattern, including shots already in flight. Each slot is switched only
                // once.
                if (mBossHP_Num <= 66666 && !temp.getAngrySwitch()) {   //분노공격 조건발동
                    temp.setAngrySwitch(true);
                    temp.setColor(Color.MAGENTA);   //분노공격이면 색상 변경
                }

                // count only advances on free slots. A volley therefore takes the first ten idle
                // slots: five fire from the left muzzle and five from the right. If fewer than ten
                // slots are idle, the volley is shorter.
                if (!temp.getSwitch()) {    //Attack3_1 temp 배열에서 스위치가 OFF인걸 찾았으면
                    //count로 발동할 탄환(왼쪽 5개, 오른쪽 5개)을 지정
                    if (count >= 0 && count <= 4) {
                        temp.setXY(mBoss.getMissileLeft(), mBoss.getMissileY(), true);
                        temp.setSwitch(true);
                    } else if (count >= 5 && count <= 9) {
                        temp.setXY(mBoss.getMissileRight(), mBoss.getMissileY(), false);    //이렇게 왼쪽/오른쪽으로 발사
                        temp.setSwitch(true);
                    } else {
                        // Reached only when an eleventh free slot is found, so each call fires at
                        // most ten shots.
                        break;  //10개 다 발동했으면 boss공격 메소드 끝
                    }

                    // Each side fires a fan of speeds from 1.0x to 3.0x of radius/10. With a ball
                    // radius of 20, slots 0..4 (and 5..9) get speeds 2, 3, 4, 5 and 6.
                    switch (count) {
                        case 0:
                        case 5:
                            temp.setSpeedX((mBallRadius / 10.0f));
                            break;
                        case 1:
                        case 6:
                            temp.setSpeedX((mBallRadius / 10.0f) * 1.5f);
                            break;
                        case 2:
                        case 7:
                            temp.setSpeedX((mBallRadius / 10.0f) * 2.0f);
                            break;
                        case 3:
                        case 8:
                            temp.setSpeedX((mBallRadius / 10.0f) * 2.5f);
                            break;
                        case 4:
                        case 9:
                            temp.setSpeedX((mBallRadius / 10.0f) * 3.0f);
                            break;
                    }

                    count++;
                }
            }
        }

        /**
         * Shots hit the pad when the centre distance is under two ball radii. Normal shots cost 3
         * HP and angry shots cost 6.
         */
        public void checkBossAttack3_1_Collision() {
            for (NormalBoss3_Attack3_1 temp : mBossAttack3_1) {
                //스위치가 ON인 탄환만 패드와 충돌 계산
                float distX = mPad.getX() - temp.getX();
                float distY = mPad.getY() - temp.getY();
                float dist = (float) Math.sqrt(distX * distX + distY * distY);
                // The distance is computed for every slot, but only slots that are switched on can
                // deal damage.
                if (temp.getSwitch() && mBallRadius * 2 > dist) {
                    if (!temp.getAngrySwitch()) {
                        mHP -= 3;
                    }else{
                        mHP -= 6;   //분노패턴.
                    }
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);   //패드 명멸시작
                    boom2_2(mPad.getX(), mPad.getY());  //폭발이펙트 생성
                    // Switching the shot off ends its damage here and returns the slot to the pool
                    // for the next volley.
                    temp.setSwitch(false);    //충돌한 탄환도 다시 스위치 OFF 해줘야됨. 그래야 사이클 계속 돌수있으니깐.
                }
            }
        }

        /**
         * Fires at most one shot per call from the boss body. If all 15 slots are busy, nothing is
         * fired.
         */
        public void bossAttack3_2() {  //Attack3_2 발사
            for (NormalBoss3_Attack3_2 temp : mBossAttack3_2) {
                if (!temp.getSwitch()) {
                    temp.setXY(mBoss.getBodyX(), mBossBodyTop); //보스 몸체 위치에서 발사
                    temp.setSwitch(true);
                    break;  //한장하고 나가야됨.
                }
            }
        }

        /**
         * Splash damage of 5 applies when the pad is within six ball radii, edge included. This
         * method does not touch the shot's switch.
         */
        public void checkBossAttack3_2_Collision(float X, float Y) {
            float distX = mPad.getX() - X;
            float distY = mPad.getY() - Y;
            float dist = (float) Math.sqrt(distX * distX + distY * distY);
            if (mBallRadius * 6.0f >= dist) {     //폭발 범위 안에 패드가 있으면 데미지
                mHP -= 5;
                if (mSound != null)
                    mSound.padHitSound(mSoundEffect);
                mPad.setAlphaSwitch(true);
                mPad.setAlphaIndex123(0);   //패드 명멸시작
            }
        }

        /**
         * Damage, hit sound and the item roll happen only when collision is true. The effect burst
         * plays either way.
         */
        public void boom1(float X, float Y, int direction, int damage, boolean collision) {
            if (collision) {    //충돌했을때 보스HP데미지 줌.
                mBossHP_Num -= damage;
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(X, Y);
            }

            int count = 0;
            for (Boom1 temp : mBoom1) { //사용하지 않는 폭발이펙트 최대 15개 발동
                if (!temp.getCollisionCheck()) {   //사용하고있지 않은 녀석.
                    temp.setLocationAndSpeedXY(X, Y);
                    temp.setDirection(direction);
                    temp.setCollisionCheck(true);
                    count++;
                }
                // Checked after each slot, so at most 15 effects start. If fewer are idle, fewer
                // start.
                if (count >= 15) break;
            }
        }

        /**
         * Meteor damage and the item roll apply on every call. The sound plays only when the
         * counter is 0, i.e. once every 10 calls.
         */
        public void boom2_1(float X, float Y) {
            mBossHP_Num -= mMeteorDamage;
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(X, Y);
            // Only one effect per hit. If all 50 slots are busy, the effect is dropped but the
            // damage still applies.
            for (Boom2 temp : mBoom2) {
                if (!temp.getCollisionCheck()) {
                    temp.setXY(X, Y);
                    temp.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;   //10발마다 사운드 1번 발동식으로 운영.
        }

        public void boom2_2(float X, float Y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            // Pad hits use their own 20-slot pool, so a flood of meteor effects in mBoom2 cannot
            // suppress them.
            for (Boom2 temp : mBoom3) { //패드 피격 폭발은 mBoom3 배열 사용.
                if (!temp.getCollisionCheck()) {
                    temp.setXY(X, Y);
                    temp.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float X, float Y) {    //폭발과 코인 아이템 드랍.
            //아이템 로직부분
            int itemPer = mRan.nextInt(100);
            if (itemPer <= 5) {
                itemLocationSet(X, Y, 3);
            } else if (itemPer >= 6 && itemPer <= 35) {
                itemLocationSet(X, Y, 1);
            } else if (itemPer >= 36 && itemPer <= 69) {
                itemLocationSet(X, Y, 2);
            }

            for (Boom2 temp : mBoom2) {
                if (!temp.getCollisionCheck()) {
                    temp.setXY(X, Y);
                    temp.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts up to 10 idle effects, all with direction 5.
         */
        public void boom3_Boss(float X,float Y) {//보스 폭발 이펙트 생성
            int count = 0;
            for (Boom1 temp : mBoom4_Boss) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(X, Y);
                    temp.setDirection(5);

                    temp.setCollisionCheck(true);
                    count++;
                }
                if (count >= 10) break;//이펙트 10개만 발동.
            }
        }

        /**
         * No cap here: every idle slot in the 100-slot pool starts, each with a random direction
         * 1..5.
         */
        public void boom3_Pad(float X,float Y) {   //패드 폭발 이펙트 생성
            for (Boom1 temp : mBoom4_Pad) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(X, Y);
                    temp.setDirection(mRan.nextInt(5) + 1);

                    temp.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float X,float Y) {
            // mItemPercent must be positive, or nextInt throws. Values 5, 10, 15, 20 and 25 drop
            // kinds 4..8, and any value at or above mItemPercent is unreachable. For example, with
            // mItemPercent 1000 each special item has a 1/1000 chance, and 95/1000 of rolls go on
            // to the coin roll.
            int ran = mRan.nextInt(mItemPercent);
            switch (ran) {
                case 5:
                    itemLocationSet(X, Y, 4);
                    break;
                case 10:
                    itemLocationSet(X, Y, 5);
                    break;
                case 15:
                    itemLocationSet(X, Y, 6);
                    break;
                case 20:
                    itemLocationSet(X, Y, 7);
                    break;
                case 25:
                    itemLocationSet(X, Y, 8);
                    break;
                default:
                    // Results 100 and above give no drop. Below 100, a second roll drops kind 3 on
                    // 0..5, kind 1 on 6..35, kind 2 on 36..59, and nothing on 60..99.
                    if (ran >= 100) break;
                    int ran2 = mRan.nextInt(100);
                    if (ran2 <= 5) {
                        itemLocationSet(X, Y, 3);
                    } else if (ran2 >= 6 && ran2 <= 35) {
                        itemLocationSet(X, Y, 1);
                    } else if (ran2 >= 36 && ran2 <= 59) {
                        itemLocationSet(X, Y, 2);
                    }
                    break;
            }
        }

        /**
         * Uses the first idle slot. If all 50 are drawn, the item is silently dropped.
         */
        public void itemLocationSet(float X, float Y, int kindNumber) {
            for (ItemDraw temp : mItemDraw) {
                if (!temp.getDrawCheck()) {
                    temp.setItemNumber(kindNumber);
                    temp.setXY(X, Y);
                    temp.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // The falling item can skip past the pad top in a single frame, so the catch window is
            // speedY * angle pixels below the top. For example, speedY 4 with angle 3 accepts a
            // bottom edge up to 12 below mPadTop.
            int angle;  //아이템 낙하속도에 곱해 패드 윗면 통과 판정 범위를 정함
            if (mItemState.getItemState_LengthUp()) {
                angle = 10;
            } else {
                if (mPadY_Location != 0) {
                    angle = 3;
                } else {
                    angle = 1;
                }
            }

            for (ItemDraw temp : mItemDraw) {
                // Magnet state is read per item, so toggling it mid-loop changes the rule for the
                // remaining items.
                if (!mItemState.getItemState_Magnet()) {    //자석상태가 아닐때
                    if (temp.getDrawCheck()) {
                        // The bottom edge must be at or past the pad top, but by no more than the
                        // catch window, and the item must overlap the pad horizontally.
                        if (temp.getBottom() >= mPadTop && temp.getBottom() - (temp.getSpeedY() * angle) <= mPadTop &&
                                temp.getRight() >= mPadLeft && temp.getLeft() <= mPadRight) {

                            switch (temp.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    // Size-up lifts the ball by three radii.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3.0f));
                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            // TextViews may only be changed on the UI thread. The runnable reads
                            // the timers when it runs, so it can show values updated after this
                            // pickup.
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

                            // Clearing the flag frees the slot; the item number is still read
                            // below to pick the sound. Kinds 1..3 (coins) use sound 1, and all
                            // others use sound 0.
                            temp.setDrawCheck(false);
                            if (mSound != null) {
                                if (temp.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {    //자석상태일때는 패드가 아이템 주변 범위 안에 들어오면 획득.
                    if (temp.getDrawCheck()) {
                        // With magnet on, pickup happens when the pad centre lies within a box of
                        // plus or minus three ball radii around the item centre on both axes,
                        // edges included.
                        if (mPad.getX() <= temp.getX() + mBallRadius * 3.0f && mPad.getX() >= temp.getX() - mBallRadius * 3.0f) {
                            if (mPad.getY() <= temp.getY() + mBallRadius * 3.0f && mPad.getY() >= temp.getY() - mBallRadius * 3.0f) {
                                switch (temp.getItemNumber()) {
                                    case 1:
                                        mCoin += 1;
                                        break;
                                    case 2:
                                        mCoin += 5;
                                        break;
                                    case 3:
                                        mCoin += 10;
                                        break;
                                    case 4:
                                        mItemTimer_Meteor += 10;
                                        break;
                                    case 5:
                                        mItemTimer_SizeUp += 10;
                                        mBall.setY(mBall.getY() - (mBallRadius * 3.0f));
                                        break;
                                    case 6:
                                        mItemTimer_Magnet += 10;
                                        break;
                                    case 7:
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    case 8:
                                        mItemTimer_ArrowFire += 10;
                                        break;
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

                                temp.setDrawCheck(false);
                                if (mSound != null) {
                                    if (temp.getItemNumber() <= 3) {
                                        mSound.itemEatSound(1, mSoundEffect);
                                    } else {
                                        mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
