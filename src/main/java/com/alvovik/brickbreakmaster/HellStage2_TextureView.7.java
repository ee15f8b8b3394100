package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HellStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    private Sound mSound;
    private boolean mSoundEffect;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    /**
     * This is the exclusive upper bound for the drop roll in setItemPercent and must stay
     * positive.
     */
    private int mItemPercent;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * This is a fixed pool of 50 falling items. A slot is in use while getDrawCheck() is true, and
     * every slot must hold an object because each one is dereferenced.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Ball mBall;
    private float mBallRadius;
    private float mPadHalfWidth;
    private float mPadTop;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;

    private Pad mPad;
    private int mPadY_Location;
    private float mPadLeft;
    private float mPadRight;

    private Random mRan = new Random();
    private int mCoin;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void boom3(float x, float y) {
            // There is no break, so every free particle in the pool is launched from (x, y), each
            // with a random direction from 1 to 5.
            for (Boom1 aMBoom : mBoom4) {
                if (!aMBoom.getCollisionCheck()) {
                    aMBoom.setLocationAndSpeedXY(x, y);
                    aMBoom.setDirection(mRan.nextInt(5) + 1);
                    aMBoom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x, float y) {
            // nextInt throws if mItemPercent is zero or negative. Rolls of 25, 20, 15, 10 and 5
            // drop power-ups 8 down to 4, so with the default bound of 70 each has a 1 in 70
            // chance. With a bound of 25 or less, some of them can never drop.
            int miRan = mRan.nextInt(mItemPercent);

            switch (miRan) {

                case 25:
                    itemLocationSet(x, y, 8);
                    break;

                case 20:
                    itemLocationSet(x, y, 7);
                    break;

                case 15:
                    itemLocationSet(x, y, 6);
                    break;

                case 10:
                    itemLocationSet(x, y, 5);
                    break;

                case 5:
                    itemLocationSet(x, y, 4);
                    break;

                default:
                    // Any other roll below 100 tries for coins out of 30: 0 drops item 3, 1 to 3
                    // drop item 1, 4 to 9 drop item 2, and 10 to 29 drop nothing. With a bound of
                    // 70 that is 65/70 × 10/30, about 31% per call. With 300 it is 95/300 × 10/30,
                    // about 11%.
                    if (miRan < 100) {
                        miRan = mRan.nextInt(30);
                        if (miRan == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (miRan >= 1 && miRan <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (miRan >= 4 && miRan <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }

        /**
         * Only the first free slot is used. If all 50 are drawing, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int i) {
            for (ItemDraw aMBoom : mItemDraw) {
                if (!aMBoom.getDrawCheck()) {
                    aMBoom.setItemNumber(i);
                    aMBoom.setXY(x, y);
                    aMBoom.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // This is how many steps of fall the pickup window covers: 10 while LengthUp is on, 3
            // when mPadY_Location is non-zero, otherwise 1.
            int frames = 1;

            if (mItemState.getItemState_LengthUp()) {
                frames = 10;
            } else if (mPadY_Location != 0) {
                frames = 3;
            }

            for (ItemDraw aMBoom : mItemDraw) {

                if (!mItemState.getItemState_Magnet()) {
                    // An item is caught when its bottom lies between the pad top and speedY ×
                    // frames below it, and it overlaps the pad horizontally. Example: speedY 4 and
                    // frames 3 catch a bottom up to 12 below mPadTop.
                    if (aMBoom.getDrawCheck() &&
                            aMBoom.getBottom() >= mPadTop && aMBoom.getBottom() - aMBoom.getSpeedY() * frames <= mPadTop &&
                            aMBoom.getRight() >= mPadLeft && aMBoom.getLeft() <= mPadRight) {
                        switch (aMBoom.getItemNumber()) {
                            // 1-3: coins, 4: meteor, 5: size up, 6: magnet, 7: length up, 8: arrow fire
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
                                // Each pickup adds 10, so repeated pickups stack.
                                mItemTimer_Meteor += 10;
                                break;

                            case 5:
                                mItemTimer_SizeUp += 10;
                                // Each pickup raises the ball by three base radii, even when
                                // SizeUp is already active. The radius itself is tripled in
                                // itemState_ShowAndApply.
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

                            default:
                                break;
                        }
                        // TextViews may only be changed on the UI thread, so the update is posted.
                        // It reads the timers when it runs, which may be after later pickups.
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
                        // This frees the slot for itemLocationSet. The item number is kept, so the
                        // sound choice below still reads it.
                        aMBoom.setDrawCheck(false);
                        if (mSound != null) {
                            // Items 1 to 3 are coins and play sound 1; power-ups play sound 0.
                            if (aMBoom.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);

                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }

                } else {
                    // An item is caught when the pad centre is within three base radii of the item
                    // centre on both axes.
                    if (aMBoom.getDrawCheck() && mPad.getX() <= aMBoom.getX() + (mBallRadius * 3) &&
                            mPad.getX() >= aMBoom.getX() - (mBallRadius * 3) &&
                            mPad.getY() <= aMBoom.getY() + (mBallRadius * 3) &&
                            mPad.getY() >= aMBoom.getY() - (mBallRadius * 3)) {

                        switch (aMBoom.getItemNumber()) {
                            // 1-3: coins, 4: meteor, 5: size up, 6: magnet, 7: length up, 8: arrow fire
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

                            default:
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
                        aMBoom.setDrawCheck(false);
                        if (mSound != null) {
                            if (aMBoom.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);

                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each effect is applied only when its timer and its flag in mItemState disagree, so
         * calling this every frame does not reapply it. Alpha 1 shows an indicator and 0 hides it.
         */
        public void itemState_ShowAndApply() {
/* Meteor Item */
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    // Meteor raises the drop bound to 300, cutting each power-up from 1 in 70 to 1
                    // in 300 at the default. On expiry the bound is reloaded from preferences
                    // (default 70), not from its earlier value.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0);
                    mItemText_Meteor.setAlpha(0);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
/* SizeUp Item */
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
                    // The radius is three times the base while the timer runs and returns to
                    // mBallRadius when it runs out.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0);
                    mItemText_SizeUp.setAlpha(0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
/* Magnet Item */
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On entry every pooled item, drawn or not, gets speed (r, r). The loop below
                    // then turns the signs toward the pad.
                    for (ItemDraw ID : mItemDraw)
                        ID.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }

                // Pull every visible item towards the pad
                for (ItemDraw ID : mItemDraw) {
                    if (ID.getDrawCheck()) {
                        // Speed on each axis points at the pad and is left unchanged when the
                        // centres are equal. Within three radii the item snaps onto the pad
                        // coordinate.
                        if (mPad.getX() > ID.getX())
                            ID.setSpeedX(+mBallRadius);
                        else if (mPad.getX() < ID.getX())
                            ID.setSpeedX(-mBallRadius);

                        if (mPad.getX() <= ID.getX() + (mBallRadius * 3) && mPad.getX() >= ID.getX() - (mBallRadius * 3))
                            ID.setX(mPad.getX());

                        if (mPad.getY() > ID.getY())
                            ID.setSpeedY(+mBallRadius);
                        else if (mPad.getY() < ID.getY())
                            ID.setSpeedY(-mBallRadius);

                        if (mPad.getY() <= ID.getY() + (mBallRadius * 3) && mPad.getY() >= ID.getY() - (mBallRadius * 3))
                            ID.setY(mPad.getY());
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw ID : mItemDraw) {
                        // On exit every item falls straight down at a third of the base radius per
                        // step.
                        ID.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }
/* LengthUp Item */
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad spans three half-widths either side of its centre while LengthUp
                    // lasts, and one half-width after.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // The basic top and bottom go back to the values kept in the backups.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }
/* Arrow Fire Item*/
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1);
                    mItemText_ArrowFire.setAlpha(1);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0);
                    mItemText_ArrowFire.setAlpha(0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
    }
}
