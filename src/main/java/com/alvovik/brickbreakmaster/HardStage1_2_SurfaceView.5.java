package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_2_SurfaceView extends AppCompatActivity
                                      implements methodZip,
                                                 RewardedVideoAdListener {    
    class GameView
            extends SurfaceView
            implements SurfaceHolder.Callback,
                       View.OnTouchListener,
                       ABCDE {

        /**
         * Shows the game-over choices. The flags are set before gameStop() so the rest of the game
         * sees a dialog is open, and the one-second pause runs on the calling thread before the
         * dialog is queued.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {Thread.sleep(1000);}
            catch (InterruptedException e) {}

            // Views and dialogs must be built on the UI thread, so all of this is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout dialogView = new LinearLayout(getContext());
                    dialogView.setOrientation(LinearLayout.VERTICAL);
                    dialogView.setGravity(Gravity.CENTER);

                    RadioGroup group = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // This condition picks between two layouts: three options with a free revival,
                    // or four with ad and coin revival. The click handler repeats the same test,
                    // so the rbN meanings stay matched; rb3 means main menu here but restart in
                    // the other layout.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        dialogView.addView(group);
                    } else {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The 400 shown here must match the coin price checked and deducted in the
                        // click handler.
                        rb2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        dialogView.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(dialogView);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The button gets a null listener and is rewired after show(). That stops a
                    // click from closing the dialog on its own, so a failed revival can leave the
                    // dialog open with new text.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // getButton() only returns the button after show() has run.
                    Button launchButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    launchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Each use spends one free revival. When the count reaches 0,
                                    // the next game over shows the ad and coin layout.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // The ball is forced upward so it does not fall straight back
                                    // out after the revival.
                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    // Life and HP go back to their stored values, or 1 and 3 if
                                    // none are saved.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // The game is only started again if it is not already running.
                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                }
                                else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restarting relaunches this same activity with no transition
                                    // animation, then ends the current one.
                                    Intent intent = new Intent(HardStage1_2_SurfaceView.this,
                                            HardStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_2_SurfaceView.this,
                                            MainActivity.class);
                                    // NEW_TASK with CLEAR_TASK clears the back stack, so Back
                                    // cannot return to this stage.
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else {
                                if (rb1.isChecked()) {
                                    // If no ad is loaded, the dialog stays open, the label shows
                                    // the failure, and another load is requested.
                                    if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
                                    else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }
                                else if (rb2.isChecked()) {
                                    // Only this branch spends coins. If there are fewer than 400,
                                    // only the label changes and the dialog stays open.
                                    if (mCoin >= 400) {
                                        mCoin -= 400;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) gameStart();
                                        mAlertDialog.cancel();
                                    }
                                    else rb2.setText(getString(R.string.CoinReviveFail));
                                }
                                else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_2_SurfaceView.this,
                                            HardStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_2_SurfaceView.this,
                                            MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges. Unless the length-up item is active, it also moves the pad by one
         * step: mPadY_Location 1 moves it up and 2 moves it down, and any other value leaves it in
         * place.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                // The limit is checked before the move, so the last step can pass the limit by up
                // to one step. With mBallRadius 30, each call moves the pad 10 px.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
                else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Each bounce needs both the position and a velocity still heading into that wall. Without
         * the direction test, a ball still past the wall on the next frame would flip back and
         * stick there.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) ||
                    (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // The codes 1, 2 and 3 passed to boom1 go with the left, right and top walls.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                }
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // A strictly negative speed is required here, unlike the side walls, which also accept
            // 0.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball counts as lost only after its top is 100 px below the screen, so it visibly
            // leaves the screen first.
            if (mBallTop >= mScreenHeight + 100) {
                --mLife;
                // mLifeShowText is a view, so the text update is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                // This blocks the calling thread for one second while mIsRunnable is false, which
                // gives a pause after a lost ball.
                try {Thread.sleep(1000);}
                catch (InterruptedException e) {}
                // The game does not resume if a dialog opened or the home flag was set during the
                // pause.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball respawns at the horizontal centre and two thirds of the way down. A
                // 1920 px tall screen puts it at y = 1280.
                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                // A falling ball has positive speedY, so negating it sends the ball upward. The
                // horizontal direction is reversed as well.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
    }

    //GamePlay Action/////////////////////////////////////////////
    private Ball mBall;
    private Pad mPad;
    private int mLife;
    private int mHP;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private boolean mDeathOrGameOverSwitch;
    private boolean mHomeSwitch;
    //GamePlay Action/////////////////////////////////////////////

    //Recovery of Activity/////////////////////////////////////////////
    private SharedPreferences mSP;
    private boolean mDialogState;
    //Recovery of Activity/////////////////////////////////////////////

    //Restart Thread/////////////////////////////////////////////
    private volatile boolean mIsRunnable;
    //Restart Thread/////////////////////////////////////////////

    //Dialog/////////////////////////////////////////////
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    //Dialog/////////////////////////////////////////////

    //Life Display/////////////////////////////////////////////
    private TextView mLifeShowText;
    //Life Display/////////////////////////////////////////////

    //Set Ball's '_TopBottomLeftRight'/////////////////////////////////////////////
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;
    //Set Ball's '_TopBottomLeftRight'/////////////////////////////////////////////

    //Set Pad's '_TopBottomLeftRight'/////////////////////////////////////////////
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    //Set Pad's '_TopBottomLeftRight'/////////////////////////////////////////////

    //MultiTouch Pad Locking/////////////////////////////////////////////
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private int mPadY_Location;
    //MultiTouch Pad Locking/////////////////////////////////////////////

    //Screen Size/////////////////////////////////////////////
    private int mScreenWidth;
    private int mScreenHeight;
    //Screen Size/////////////////////////////////////////////

    //Sound/////////////////////////////////////////////
    private Sound mSound;
    private boolean mSoundEffect;
    //Sound/////////////////////////////////////////////

    //AdMob/////////////////////////////////////////////
    private RewardedVideoAd mRewardedVideoAd;
    //AdMob/////////////////////////////////////////////

    //Coin/////////////////////////////////////////////
    private int mCoin;
    //Coin/////////////////////////////////////////////

    //ItemState/////////////////////////////////////////////
    private ItemState mItemState = new ItemState();
    //ItemState/////////////////////////////////////////////
}
