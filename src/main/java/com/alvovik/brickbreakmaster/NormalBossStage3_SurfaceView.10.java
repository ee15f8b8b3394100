package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;
    private float mPadHalfWidth;
    private float mPadBasicTopBackup,mPadBasicBottomBackup;
    private int mPadY_Location=0;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private SharedPreferences mSP;
    private TextView mItemImage_Meteor,mItemImage_SizeUp,mItemImage_Magnet,mItemImage_LengthUp,mItemImage_ArrowFire;
    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire;

    private int mItemTimer_Meteor=0,mItemTimer_SizeUp=0,mItemTimer_Magnet=0,mItemTimer_LengthUp=0,mItemTimer_ArrowFire=0;
    private int mItemPercent;
    private boolean mSoundEffect;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mCoin;
    private Sound mSound;
    class GameView extends SurfaceView implements SurfaceHolder.Callback , View.OnTouchListener,methodZip
	{

        public void checkItemCollision()
        {
            //패드와 아이템의 중앙이 가까우면 먹는다.
            int mLengthUp;
            // The catch window is 10 steps with the longer pad, 3 when mPadY_Location is not 0,
            // and 1 otherwise.
            if (mItemState.getItemState_LengthUp())
            {
                mLengthUp = 10;
            }
            else
            {
                if (mPadY_Location != 0) {
                    mLengthUp = 3;
                } else
                    mLengthUp = 1;
            }

            // Every one of the 50 slots is read here and below, so each must hold an ItemDraw
            // before this runs.
            for (ItemDraw itemdraw : mItemDraw) {
                if(mItemState.getItemState_Magnet())//물체 자석같이 끌어당기기
                {
                    // While the magnet is on, there is no pad-top test: the item is taken once the
                    // pad centre is within 3 ball radii of the item centre on both axes.
                    if (itemdraw.getDrawCheck() && mPad.getX()<=itemdraw.getX()+mBallRadius*3
                        && mPad.getX()>=itemdraw.getX()-mBallRadius*3 && mPad.getY()<=itemdraw.getY()+mBallRadius*3
                        && mPad.getY()>=itemdraw.getY()-mBallRadius*3 )
                    {
                        // Items 1 to 3 add 1, 5 and 10 coins. Items 4 to 8 add 10 to a timer. Item
                        // 0, or any other number, adds nothing but is still consumed.
                        switch (itemdraw.getItemNumber())
                        {
                            case 0:
                                break;
                            case 1:
                                mCoin+=1;
                                break;
                            case 2:
                                mCoin+=5;
                                break;
                            case 3:
                                mCoin+=10;
                                break;
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                // This runs on every size-up pickup, even while size-up is already
                                // active, so the ball moves up again each time.
                                mBall.setY(mBall.getY()-mBallRadius*3);
                                break;
                            case 6:
                                mItemTimer_Magnet+=10;
                                break;
                            case 7:
                                mItemTimer_LengthUp+=10;
                                break;
                            case 8:
                                mItemTimer_ArrowFire+=10;
                                break;
                        }
                        // TextViews may only be changed on the UI thread. The runnable reads the
                        // timers when it runs, so it shows the latest values.
                        runOnUiThread(new Runnable(){
                            @Override
                            public void run()
                            {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });
                        // Clearing the flag stops the same item from being collected again on the
                        // next check.
                        itemdraw.setDrawCheck(false);
                        if(mSound !=null)
                        {
                            // Item 0 also gets the coin sound.
                            if(itemdraw.getItemNumber()<=3)
                                mSound.itemEatSound(1,mSoundEffect);//코인을 먹을 때
                            else
                                mSound.itemEatSound(0,mSoundEffect);//아이템을 먹을 때
                        }

                    }

                }
                else
                {
                    // An item is caught when its bottom has crossed the pad top within the last
                    // mLengthUp steps: at or below the top now, and at or above it mLengthUp steps
                    // back. With speedY 5 and mLengthUp 3, a bottom up to 15 px past the top still
                    // counts, so fast items are not missed between frames.
                    if (itemdraw.getDrawCheck() && itemdraw.getBottom() >= mPadTop && itemdraw.getBottom() - itemdraw.getSpeedY() * mLengthUp <= mPadTop && itemdraw.getRight() >= mPadLeft && itemdraw.getLeft() <= mPadRight) {
                        //mLengthUp을 곱해준것은 속도가 빨라지면 놓쳤다고 판단되어지기 때문에 길이를 연장하여 계산

                        switch (itemdraw.getItemNumber()) {
                            case 0:
                                break;
                            case 1:
                                mCoin+=1;
                                break;
                            case 2:
                                mCoin+=5;
                                break;
                            case 3:
                                mCoin+=10;
                                break;
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY()-mBallRadius*3);
                                break;
                            case 6:
                                mItemTimer_Magnet+=10;
                                break;
                            case 7:
                                mItemTimer_LengthUp+=10;
                                break;
                            case 8:
                                mItemTimer_ArrowFire+=10;
                                break;
                        }
                        runOnUiThread(new Runnable(){
                            @Override
                            public void run()
                            {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });
                        itemdraw.setDrawCheck(false);
                        if(mSound !=null)
                        {
                            if(itemdraw.getItemNumber()<=3)
                                mSound.itemEatSound(1,mSoundEffect);//코인을 먹을 때
                            else
                                mSound.itemEatSound(0,mSoundEffect);//아이템을 먹을 때
                        }
                    }
                }

            }

        }

        /**
         * The state flags make each setup and teardown run once, on the step where its timer
         * crosses between 0 and at least 1.
         */
        public void itemState_ShowAndApply()
        {
            if (mItemTimer_Meteor >= 1) {
                if( !mItemState.getItemState_Meteor() )
                {
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // While meteor is active the percent is 300. Afterwards it returns to the
                    // stored "Item Percent", or 70 if none is stored.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if( mItemState.getItemState_Meteor() ) //전에 Meteor 가 참이였다가 거짓이 된 것.
                {
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // The radius becomes 3 times the base radius and is set back to mBallRadius on
                    // expiry, not divided back.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp())
                {
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);

                }
            }

            if (mItemTimer_Magnet >= 1) {
                if ( !mItemState.getItemState_Magnet() ) {

                    // When the magnet starts, every slot, drawn or not, gets a speed of one ball
                    // radius on both axes.
                    for(ItemDraw items : mItemDraw)
                        items.setSpeedXY(mBallRadius,mBallRadius);
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw itemdraw : mItemDraw)
                {
                    if(itemdraw.getDrawCheck())
                    {
                        // Each axis steers toward the pad centre. When the centres are equal, the
                        // old speed is kept.
                        if (mPad.getX() > itemdraw.getX())//중앙을 말하는 것
                            itemdraw.setSpeedX(mBallRadius);
                        else if (mPad.getX() < itemdraw.getX())
                            itemdraw.setSpeedX(0-mBallRadius);
                        // Within 3 radii on an axis, the item snaps to the pad on that axis so it
                        // cannot overshoot back and forth.
                        if (mPad.getX()<=itemdraw.getX()+mBallRadius*3 && mPad.getX()>=itemdraw.getX()-mBallRadius*3 )
                        {
                            itemdraw.setX(mPad.getX());
                        }

                        if (mPad.getY() > itemdraw.getY())//중앙을 말하는 것
                            itemdraw.setSpeedY(mBallRadius);
                        else if (mPad.getY() < itemdraw.getY())
                            itemdraw.setSpeedY(0-mBallRadius);
                        if (mPad.getY()<=itemdraw.getY()+mBallRadius*3 && mPad.getY()>=itemdraw.getY()-mBallRadius*3 )
                        {
                            itemdraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {

                    for (ItemDraw items : mItemDraw)
                    {
                        // After the magnet ends, items fall straight down at a third of the ball
                        // radius per step, so a radius of 30 gives 10.
                        items.setSpeedXY(0,mBallRadius/3);//기본 값
                    }
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);

                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if ( !mItemState.getItemState_LengthUp() ) {
                    // The pad becomes 3 times its base width, centred on its current x.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth *3,mPad.getX() + mPadHalfWidth *3,12f);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp())
                {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth ,mPad.getX() + mPadHalfWidth,4f);

                    // Only the stored basic top and bottom are restored here. The pad's own top
                    // and bottom are not set again at this point.
                    mPadBasicTop=mPadBasicTopBackup;
                    mPadBasicBottom=mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // ArrowFire only changes the icon and the flag here.
            if (mItemTimer_ArrowFire >= 1) {
                if ( !mItemState.getItemState_ArrowFire() ) {
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire())
                {
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);

                    mItemState.setItemState_ArrowFire(false);
                }
            }

        }
    }

}
