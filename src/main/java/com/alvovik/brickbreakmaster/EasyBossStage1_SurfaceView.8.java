package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
		/**
		 * Checks each drawn item against the pad and applies the effect of any item picked up this
		 * frame.
		 */
		public void checkItemCollision() {
            /** AIC = Added Item Coordinates **/
            int AIC;
            // The crossing window is 10 steps while LengthUp is active, 3 when mPadY_Location is
            // non-zero, and a single step otherwise.
            if (mItemState.getItemState_LengthUp())
                AIC = 10;
            else if (mPadY_Location != 0)
                AIC = 3;
            else
                AIC = 1;

            // Every slot of mItemDraw is dereferenced, so all 50 must hold an ItemDraw before this
            // runs.
            for (ItemDraw el : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (el.getDrawCheck() == true) {
                        // The item counts only if its bottom crossed the pad top during the last
                        // AIC steps of its fall. With speedY 5 and AIC 3, a bottom between mPadTop
                        // and mPadTop + 15 is caught; one lower than that has already passed the
                        // pad.
                        if (el.getBottom() >= mPadTop && el.getBottom() - (el.getSpeedY() * AIC) <= mPadTop) {
                            if (el.getRight() >= mPadLeft && el.getLeft() <= mPadRight) {

                                // Items 1 to 3 add coins and 4 to 8 add ten to an effect timer. A
                                // number without a case is still consumed and gives nothing.
                                switch (el.getItemNumber()) {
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
                                        // Lifts the ball by three base radii, the radius SizeUp
                                        // gives it once itemState_ShowAndApply applies the effect.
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

                                // TextViews may only be changed on the UI thread. The timers are
                                // read when the Runnable runs, so they show the values at that
                                // moment, not at pickup.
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

                                // Clearing the draw flag consumes the item so it is not collected
                                // again on a later frame. It comes before the sound check, so the
                                // item is consumed even when mSound is null.
                                el.setDrawCheck(false);
                                if (mSound == null)
                                    continue;
                                // Numbers 1 to 3 are coins and use sound 1; every other number,
                                // including any without a case, uses sound 0.
                                if (el.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (el.getDrawCheck() == true) {
                        // Under Magnet, items move toward the pad on both axes, so the crossing
                        // test is replaced by a square box reaching three ball radii on each side
                        // of the item. itemState_ShowAndApply snaps items onto the pad inside that
                        // same box, which makes this check hit.
                        if (mPad.getX() <= el.getX() + (mBallRadius * 3) && mPad.getX() >= el.getX() - (mBallRadius * 3)) {
                            if (mPad.getY() <= el.getY() + (mBallRadius * 3) && mPad.getY() >= el.getY() - (mBallRadius * 3)) {

                                switch (el.getItemNumber()) {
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

                                el.setDrawCheck(false);
                                if (mSound == null)
                                    continue;
                                if (el.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each effect is set up or torn down only on a transition. The ItemState flag stops the
         * setup from repeating every frame while a timer stays at or above 1, or the teardown
         * while it stays below 1.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);

                    // While Meteor is active the item percent is 300. On expiry it is reloaded
                    // from "Item Percent" in the preferences, defaulting to 70.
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

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);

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

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // All items get a speed of one ball radius on each axis when Magnet starts.
                    // The loop below then sets the sign of each axis toward the pad on every
                    // frame.
                    for (ItemDraw el : mItemDraw) {
                        el.setSpeedXY(mBallRadius,mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw el : mItemDraw) {
                    if (el.getDrawCheck() == true) {
                        // Equal coordinates leave the previous speed on that axis unchanged.
                        if (mPad.getX() > el.getX())
                            el.setSpeedX(mBallRadius);
                        else if (mPad.getX() < el.getX())
                            el.setSpeedX(0 - mBallRadius);

                        // Within three radii the item is placed on the pad's coordinate instead of
                        // stepping by mBallRadius, so it cannot step past the pad.
                        if (mPad.getX() <= el.getX() + (mBallRadius * 3)) {
                            if (mPad.getX() >= el.getX() - (mBallRadius * 3)) {
                                el.setX(mPad.getX());
                            }
                        }

                        if (mPad.getY() > el.getY())
                            el.setSpeedY(mBallRadius);
                        else if (mPad.getY() < el.getY())
                            el.setSpeedY(0 - mBallRadius);

                        if (mPad.getY() <= el.getY() + (mBallRadius * 3)) {
                            if (mPad.getY() >= el.getY() - (mBallRadius * 3)) {
                                el.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw el : mItemDraw) {
                        // Once Magnet ends, items fall straight down at a third of the ball
                        // radius.
                        el.setSpeedXY(0, mBallRadius / 3);
                    }

                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Triples the pad width around its current centre. With mPadHalfWidth 50 and
                    // centre 200, the pad spans 50 to 350.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Restores the base width around the current centre, so the pad stays where it
                    // is when LengthUp ends.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth), mPad.getX() + (mPadHalfWidth), 4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }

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

	private int mCoin;
	private int mPadY_Location;
	private int mItemTimer_Meteor;
	private int mItemTimer_SizeUp;
	private int mItemTimer_Magnet;
	private int mItemTimer_LengthUp;
	private int mItemTimer_ArrowFire;
	private int mItemPercent;

	private float mBallRadius;
	private float mPadBasicTop;
	private float mPadBasicBottom;
	private float mPadBasicTopBackup;
	private float mPadBasicBottomBackup;
	private float mPadHalfWidth;
	private float mPadLeft;
	private float mPadRight;
	private float mPadTop;

	private boolean mSoundEffect;

	private SharedPreferences mSP;
	private Sound mSound;

	private Ball mBall;
	private Pad mPad;

	private TextView mItemImage_Meteor;
	private TextView mItemImage_SizeUp;
	private TextView mItemImage_Magnet;
	private TextView mItemImage_LengthUp;
	private TextView mItemImage_ArrowFire;

	private TextView mItemText_Meteor;
	private TextView mItemText_SizeUp;
	private TextView mItemText_Magnet;
	private TextView mItemText_LengthUp;
	private TextView mItemText_ArrowFire;

	/**
	 * Fixed at 50 slots, and the item loops visit every slot.
	 */
	private ItemDraw[] mItemDraw = new ItemDraw[50];
	private ItemState mItemState = new ItemState();
}
