package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Activity for this stage. It holds the shared state that the inner GameView reads and updates.
 */
public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private Ball mBall;
    private float mBallRadius;
    private int mCoin;
    private int mHP;
    private int mItemPercent;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private Pad mPad;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private Sound mSound;
    private boolean mSoundEffect;
    /**
     * Fixed pool of falling items. A slot is free while its draw check is false.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        public void setItemPercent(float x, float y){ //브릭 파괴시 아이템이 드랍되는 메소드로 각 아이템당 일정 확률로 드랍되도록 한다.
            // mItemPercent must be positive, or nextInt throws. chance runs from 0 to
            // mItemPercent-1, so a bound of 25 or less leaves some of the cases below unreachable.
            int chance = mRan.nextInt(mItemPercent);
            switch (chance){
                // Items 4 to 8 each drop on one exact roll. With mItemPercent at 100, each has a 1
                // in 100 chance.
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
                    // Any other roll under 100 tries for a coin. Of 30 sub-rolls, 1 gives item 3,
                    // 3 give item 1, 6 give item 2 and the other 20 drop nothing.
                    if (chance < 100){
                        switch (mRan.nextInt(30)){ //<-- 동전
                            case 0:
                                itemLocationSet(x, y, 3);
                                break;
                            case 1 :
                            case 2 :
                            case 3 :
                                itemLocationSet(x, y, 1);
                                break;
                            case 4 : case 5 : case 6 : case 7 : case 8 : case 9 :
                                itemLocationSet(x, y, 2);
                                break;
                        }
                    }
                    break;
            }
        }

        public void itemLocationSet(float bx, float by, int n){ //랜덤 드랍이 실행 되면 파괴된 벽돌의 x,y위치에 아이템이 드랍된다.
            // Takes the first free slot of the pool, so when all 50 are in use the drop is lost.
            // Every slot must hold an ItemDraw, or a NullPointerException is thrown here.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(n);
                    itemDraw.setXY(bx, by);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision(){
            // Multiplier on the fall step used in the crossing test below. It is 10 while LengthUp
            // is active, otherwise 3 when mPadY_Location is nonzero, otherwise 1.
            int tempSpeed = 1;
            if (mItemState.getItemState_LengthUp()) {
                tempSpeed *= 10;
            }
            else if (mPadY_Location != 0) {
                tempSpeed *= 3;
            }

            for (ItemDraw itemDraw : mItemDraw){
                // 9번, 10번은 패드에 닿으면 HP를 깎는다.
                if (itemDraw.getItemNumber() == 9) {
                    // Hits only in the frame where the item's bottom crosses mPadTop. With mPadTop
                    // 1000 and speed 8, a bottom of 1005 counts (997 ≤ 1000) but 1010 does not
                    // (1002).
                    if ( (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) && ((itemDraw.getBottom() - (itemDraw.getSpeedY() * 1)) <= mPadTop))  &&  ((itemDraw.getRight() >= mPadLeft) && (itemDraw.getLeft() <= mPadRight)) ) {
                        mHP -= 2;
                        boom2_2(itemDraw.getX(), itemDraw.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    tempSpeed = 1;
                }
                else if (itemDraw.getItemNumber() == 10){
                    // Tests against the pad's hit points instead of mPadLeft and mPadRight, and
                    // centres the blast on the pad rather than on the item.
                    if ( (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) && ((itemDraw.getBottom() - (itemDraw.getSpeedY() * 1)) <= mPadTop))  &&  ((itemDraw.getRight() >= mPad.getLeftHitPoint()) && (itemDraw.getLeft() <= mPad.getRightHitPoint())) ) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    tempSpeed = 1;
                } else { //아이템이 유효거리에 있는 지 체크하고 해당 아이템의 기능을 실행 후 폐기한다.
                    if (!mItemState.getItemState_Magnet()){
                        // Same crossing test, widened by tempSpeed. At speed 8 with a multiplier
                        // of 10, the bottom may be up to 80 past mPadTop and still be caught.
                        if ((!itemDraw.getDrawCheck() || !(itemDraw.getBottom() >= mPadTop) || !((itemDraw.getBottom() - (itemDraw.getSpeedY() * tempSpeed)) <= mPadTop)) || ((itemDraw.getRight() < mPadLeft) || (itemDraw.getLeft() > mPadRight))) {
                            continue;
                        }
                        switch (itemDraw.getItemNumber()) {
                            case 1:
                                mCoin++;
                                break;
                            case 2:
                                mCoin += 5;
                                break;
                            case 3:
                                mCoin += 10;
                                break;
                            case 4:
                                // Pickups stack, since each adds 10 to the timer instead of
                                // resetting it.
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius*3));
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
                        // TextViews may only be changed on the UI thread, so the update is posted.
                        // The Runnable reads the timers when it runs, so it shows their values at
                        // that moment.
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
                        itemDraw.setDrawCheck(false);
                        if (mSound != null) {
                            // Item numbers 1 to 3 are the coins and use sound 1; all other items
                            // use sound 0.
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    } else {
                        if (itemDraw.getDrawCheck()) {
                            // With Magnet active there is no crossing test. An item is taken
                            // whenever the pad centre lies within three ball radii of the item
                            // centre on both axes.
                            if (mPad.getX() <= itemDraw.getX() + (mBallRadius*3) &&
                                    mPad.getX() >= itemDraw.getX() - (mBallRadius*3) &&
                                    mPad.getY() <= itemDraw.getY() + (mBallRadius*3) &&
                                    mPad.getY() >= itemDraw.getY() - (mBallRadius*3)) {
                                switch (itemDraw.getItemNumber()) {
                                    case 1:
                                        mCoin++;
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
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));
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
                                itemDraw.setDrawCheck(false);
                                if (mSound != null) {
                                    if (itemDraw.getItemNumber() <= 3) {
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
