package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Activity for this hard stage. The effect and item arrays are fixed-size pools: a slot is in use
 * while its check flag is true, and a spawn that finds no free slot is simply dropped.
 */
public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private int mItemPercent;
    private boolean mSoundEffect;
    private int mHP;
    private int mCoin;
    private float mPadTop, mPadLeft, mPadRight;
    private int mPadY_Location;
    private int mMeteorBoomCount;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp,
            mItemTimer_ArrowFire;//아이템 타이머
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire; //아이템텍스트 표시

    private Sound mSound;

    private Pad mPad;
    private Ball mBall;
    private float mBallRadius;

    private UFO_Attack[] mUFO_Attack = new UFO_Attack[6];
    private Boom1[] mBoom1 = new Boom1[150];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[60];

    private ArrayList<ThornBlock> mBlockList;

    private ItemState mItemState = new ItemState();

    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        // UFO공격과 패드 충돌 체크
        public void checkUFO_AttackCollision (){

            boolean lengthUpItem = mItemState.getItemState_LengthUp();

            for (UFO_Attack attack: mUFO_Attack){

                float distX = mPad.getX() - attack.getX();
                float distY = mPad.getY() - attack.getY();
                float distVector = (float) Math.sqrt(distX*distX + distY*distY);

                // A hit needs the attack to be active and its centre within 4 ball radii of the
                // pad centre, e.g. radius 10 gives 40. Clearing the switch stops one attack from
                // hitting again on later frames.
                if (attack.getSwitch() == true && mBallRadius * 4 > distVector){
                    // UFO attacks cost 3 HP, missiles 4 and thorns 3. HP is not bounded here.
                    mHP = mHP - 3;
                    // Restarts the pad's blink from the first step on every hit.
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }

        // 벽돌 파편을 날리는 메소드
        public void boom1(float x, float y, int direction, boolean bool) {
            // 1. boolean bool -> true를 받았을 경우에만 소리와 아이템 출력!

            if (bool == true){

                if (mSound != null) {
                    // Picks one of three hit sound variants (0-2).
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                // 1. 아이템 확률부터 계산한다.
                setItemPercent(x, y);
            }


            // 2. 여기는 벽돌 파편 날리는 부분. 박살이 난 부분임.
            int i = 0;
            // Claims up to 15 free fragments per call, fewer when the 150-slot pool is nearly
            // full. With 15 per burst, 10 bursts can be in flight at once.
            for (Boom1 boom1 : mBoom1) {
                // 사용하지 않는 객체 찾기
                if (boom1.getCollisionCheck() == false) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    i++;
                }

                //한번에 15개만 객체생성후 빠져나옴
                if (i >= 15) {
                    break;
                }
            }
        }

        public void boom2_1(float x, float y) {

            // The sound plays only when the counter is 0. Because the counter wraps at 10, that is
            // the 1st, 11th, 21st… meteor hit.
            if (mMeteorBoomCount == 0 && mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            // 벽돌이 부셔지는 것과 같이, 미사일도 아이템을 낳는다. 따라서 아래 해당구문 필요.
            setItemPercent(x, y);
            // One explosion per meteor hit, taken from the 50-slot pool.
            for (Boom2 boom2 : mBoom2) {
                if (boom2.getCollisionCheck() == false) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
            // Keeps mMeteorBoomCount in 0..9.
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        // 패드 피격 효과와 소리
        public void boom2_2(float x, float y) {

            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            // The pad hit effect uses its own 10-slot pool, so heavy brick effects can't starve
            // it.
            for (Boom2 boom2 : mBoom3) {
                if (boom2.getCollisionCheck() == false) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        // 패드 파편을 날리는 메소드
        public void boom3_Pad(float x, float y) {
            // 아이템 부분은 패스한다. 파편만 날린다.
            for (Boom1 boom4_pad : mBoom4_Pad) {
                // 사용하지 않는 객체 찾기
                if (boom4_pad.getCollisionCheck() == false) {
                    // 1. 함수 지정한 좌표로 파편 생성한다.
                    boom4_pad.setLocationAndSpeedXY(x, y);
                    // 2. 위 객체의 이동 방향을 랜덤으로 이동시킨다.
                    boom4_pad.setDirection((mRan.nextInt(5)+1));
                    // No per-call cap here, so one call claims every free slot of the 100. The
                    // directions come out in 1..5.
                    boom4_pad.setCollisionCheck(true);
                }
            }
        }

        /**
         * Same as boom1, but up to 20 fragments, all with direction 5, from the 60-slot pool.
         */
        public void boom3_UFO(float x, float y) {
            // 아이템 부분은 패스한다. 파편만 날린다.
            int i = 0;
            for (Boom1 boom4_ufo : mBoom4_UFO) {
                // 사용하지 않는 객체 찾기
                if (boom4_ufo.getCollisionCheck() == false) {
                    boom4_ufo.setLocationAndSpeedXY(x, y);
                    boom4_ufo.setDirection(5);
                    boom4_ufo.setCollisionCheck(true);
                    i++;
                }

                //한번에 20개만 객체생성후 빠져나옴
                if (i >= 20) {
                    break;
                }
            }
        }

        // 아이템확률
        public void setItemPercent(float x, float y) {
            // 1. mItemPercent 값에 따라서, 등장 확률이 달라진다.
            // 2. 아이템 등장 시, 저 x,y좌표를 중심으로 생겨나야 한다.

            int i = mRan.nextInt(mItemPercent);
            // nextInt needs mItemPercent > 0. Each of 5, 10, 15, 20 and 25 gives one power-up with
            // chance 1/mItemPercent, and case 25 needs mItemPercent of at least 26.
            switch (i) {
                case 5:
                    // 메테오
                    itemLocationSet(x, y, 4);
                    break;
                case 10:
                    // 공 확대
                    itemLocationSet(x, y, 5);
                    break;
                case 15:
                    // 자석
                    itemLocationSet(x, y, 6);
                    break;
                case 20:
                    // 패드 길이 업
                    itemLocationSet(x, y, 7);
                    break;
                case 25:
                    // 애로우파이어
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    // Only rolls below 100 can give a coin, so raising mItemPercent past 100 thins
                    // out coins as well. A coin draw yields +10 at 1/30, +1 at 3/30 and +5 at
                    // 6/30, and nothing at the other 20/30. At mItemPercent 100 a coin drops about
                    // 95/100 × 10/30 ≈ 32% of the time.
                    if (i < 100) {
                        int coinType = mRan.nextInt(30);
                        if (coinType == 0) {
                            // 코인 +10
                            itemLocationSet(x, y, 3);
                        } else if (coinType >= 1 && coinType <= 3) {
                            // 코인 +1
                            itemLocationSet(x, y, 1);
                        } else if (coinType >= 4 && coinType <= 9) {
                            // 코인 +5
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }

        // 아이템 생성
        public void itemLocationSet(float x, float y, int itemNumber) {
            // Uses the first free slot of the 50. When all are drawn, the drop is lost.
            for (final ItemDraw eachItem : mItemDraw) {
                if (eachItem.getDrawCheck() == false) {
                    // 사용하지 않는 아이템 객체에 번호와 좌표를 설정하고 그리기를 켠다.
                    eachItem.setItemNumber(itemNumber);
                    eachItem.setXY(x, y);
                    eachItem.setDrawCheck(true);
                    break;
                }
            }

        }

        // 아이템과 패드의 충돌 체크. 번호 10은 패드에 피해를 주는 미사일.
        public void checkItemCollision() {

            // 스피드 변수. 충돌 판정 때 이전 위치를 계산하는 배수.
            int speedCorrection = 1;

            // LengthUp 아이템 발동중일때는 10, PadY가 올라가 있으면 3.
            if (mItemState.getItemState_LengthUp() == true) {
                speedCorrection = 10;
            } else {
                // Only a nonzero mPadY_Location selects 3. LengthUp overrides it with 10.
                if (mPadY_Location != 0) {
                    speedCorrection = 3;
                }
            }

            // 1. 자석 아이템 유무에 따라서 메소드 진입이 달라져야 한다.
            for (final ItemDraw eachItem : mItemDraw) {

                if (eachItem.getItemNumber() == 10) { // == 10 은 미사일
                    // 미사일은 보정 없이 판정하고, 이후 항목들도 보정값 1로 판정한다.
                    speedCorrection = 1;
                    if (eachItem.getDrawCheck() == true) {
                        // Top 체크. 최초의 닿음 좌표를 제공하는 항목.
                        if (eachItem.getBottom() >= mPadTop) {
                            // 이전 위치가 패드 위에 있었다면, 닿았다고 판단.
                            if (eachItem.getBottom() - (eachItem.getSpeedY() * speedCorrection) <= mPadTop) {
                                if (eachItem.getRight() >= mPad.getLeftHitPoint()) {
                                    if (eachItem.getLeft() <= mPad.getRightHitPoint()) {
                                        mHP = mHP - 4;
                                        boom2_2(mPad.getX(), mPad.getY());
                                        mPad.setAlphaSwitch(true);
                                        mPad.setAlphaIndex123(0);
                                        eachItem.setDrawCheck(false);
                                    }
                                }
                            }
                        }
                    }
                } else { // 나머지 항목들에 대한 접촉 처리
                    // With the magnet, no edge crossing is needed. The item's centre only has to
                    // lie within 3 ball radii of the pad centre on both axes, e.g. radius 10 gives
                    // a 60 by 60 box.
                    if (mItemState.getItemState_Magnet() == false) { // 자석이 없을 때: 패드 윗면에 닿았는지 판정
                        if (eachItem.getDrawCheck() == true) {
                            // Top 체크. 최초의 닿음 좌표를 제공하는 항목.
                            if (eachItem.getBottom() >= mPadTop) {
                                // 이전 위치가 패드 위에 있었다면, 닿았다고 판단.
                                if (eachItem.getBottom() - (eachItem.getSpeedY() * speedCorrection) <= mPadTop) {
                                    if (eachItem.getRight() >= mPadLeft) {
                                        if (eachItem.getLeft() <= mPadRight) {
                                            // Items 1-3 add coins and 4-8 add 10 to a timer, so
                                            // repeated pickups stack. Any other number is still
                                            // consumed, with no effect.
                                            switch (eachItem.getItemNumber()) {
                                                case 1:
                                                    mCoin++;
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
                                                    // Size-up lifts the ball by three radii (radius 10
                                                    // moves it 30 up) so the larger ball does not start
                                                    // overlapping the pad.
                                                    mBall.setY(mBall.getY() - (3 * mBallRadius));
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
                                            // TextViews may only be touched on the UI thread. The
                                            // runnable reads the timers when it runs, so it shows
                                            // their values at that moment, not at posting.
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
                                            // Frees the slot for reuse. The item number is read
                                            // again just below to pick the sound.
                                            eachItem.setDrawCheck(false);
                                            if (mSound != null) {
                                                // Coins (1-3) play sound 1 and power-ups play sound
                                                // 0.
                                                if (eachItem.getItemNumber() <= 3) {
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

                    } else { // Magnet
                        if (eachItem.getDrawCheck() == true) {
                            // 한 좌표에서 X,Y 모두 범위 안에 있어야 획득.
                            // Left, Right 체크
                            if (mPad.getX() <= eachItem.getX() + (3 * mBallRadius)) {
                                if (mPad.getX() >= eachItem.getX() - (3 * mBallRadius)) {
                                    // Top, Bottom 체크
                                    if (mPad.getY() <= eachItem.getY() + (3 * mBallRadius)) {
                                        if (mPad.getY() >= eachItem.getY() - (3 * mBallRadius)) {
                                            switch (eachItem.getItemNumber()) {
                                                case 1:
                                                    mCoin++;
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
                                                    mBall.setY(mBall.getY() - (3 * mBallRadius));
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
                                                @Override
                                                public void run() {
                                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                                }
                                            });
                                            eachItem.setDrawCheck(false);
                                            if (mSound != null) {
                                                if (eachItem.getItemNumber() <= 3) {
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

        }

        public void checkThornCollision() {

            // 스피드 변수. 충돌 판정 때 이전 위치를 계산하는 배수.
            int speedCorrection = 1;

            // LengthUp 아이템 발동중일때만 3을 쓴다.
            if (mItemState.getItemState_LengthUp() == true) {
                // Unlike items, a raised pad alone does not widen the window here.
                speedCorrection = 3;
            } else {
                speedCorrection = 1;
            }

            // The loop only flags blocks and never removes them, so the for-each over the list
            // isn't disturbed.
            for (final ThornBlock eachBlock : mBlockList) {
                // Only blocks whose hardness has reached 0 or below and that still exist are
                // tested against the pad.
                if (eachBlock.getHard() <= 0) {
                    if (eachBlock.getIsExist() == true) {
                        // Top 체크. 최초의 닿음 좌표를 제공하는 항목.
                        if (eachBlock.getThornBottom() >= mPadTop) {
                            // 이전 위치가 패드 위에 있었다면, 닿았다고 판단.
                            if (eachBlock.getThornBottom() - (eachBlock.getSpeedY() * speedCorrection) <= mPadTop) {
                                if (eachBlock.getRight() >= mPad.getLeftHitPoint()) {
                                    if (eachBlock.getLeft() <= mPad.getRightHitPoint()) {
                                        mHP = mHP - 3;
                                        mPad.setAlphaSwitch(true);
                                        mPad.setAlphaIndex123(0);
                                        boom2_2(mPad.getX(), mPad.getY());
                                        // Clearing existence makes each block hit the pad at most
                                        // once.
                                        eachBlock.setIsExist(false);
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
