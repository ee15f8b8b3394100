package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private SharedPreferences mSP;

    private volatile boolean mIsRunnable ;

    //목숨 관련 변수
    private int mLife, mFreeRevivalCount ;
    private TextView mLifeShowText ;
    private boolean mDeathOrGameOverSwitch, mFreeRevivalSwitch, mDialogState ;

    private Pad mPad ;
    private int mPadY_Location ;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom ;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit ;

    private Ball mBall ;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom ;
    private float mBallRadius ;

    private boolean mNormalBoss2_ClearSwitch;

    //HP 및 코인관련 변수
    private int mHP, mCoin ;

    //아이템 관련 변수
    private ItemState mItemState = new ItemState() ;

    //광고 변수
    private RewardedVideoAd mRewardedVideoAd ;

    //AlertDialog 변수
    private AlertDialog mAlertDialog ;
    private AlertDialog.Builder mAlertDialogBuilder ;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public void gameOverDialog()
        {
            // Both flags are set before the thread is stopped, so any check of them during the
            // shutdown already sees the dialog state.
            mDialogState = true ;
            mDeathOrGameOverSwitch = true ;

            //게임 스레드를 멈춘다
            gameStop() ;

            // This blocks the calling thread for one second before the dialog appears. An
            // interrupt only cuts the pause short.
            try{ Thread.sleep(1000) ; }
            catch(InterruptedException ex){ }

            // The dialog is built on the UI thread because this method can be reached from the
            // game thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    final LinearLayout linearLayout = new LinearLayout(getContext()) ;
                    linearLayout.setOrientation(LinearLayout.VERTICAL) ;
                    linearLayout.setGravity(Gravity.CENTER) ;

                    final RadioGroup rg = new RadioGroup(getContext()) ;
                    final RadioButton rb1 = new RadioButton(getContext()) ;
                    final RadioButton rb2 = new RadioButton(getContext()) ;
                    final RadioButton rb3 = new RadioButton(getContext()) ;
                    final RadioButton rb4 = new RadioButton(getContext()) ;

                    // The click handler repeats this same test to decide what each button means.
                    // Both tests must stay identical, or rb1 to rb4 trigger the wrong actions.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true) ;
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount)) ;
                        rb1.setTextSize(20F) ;
                        rb2.setText(getString(R.string.Restart)) ;
                        rb2.setTextSize(20F) ;
                        rb3.setText(getString(R.string.GoToMain)) ;
                        rb3.setTextSize(20F) ;
                        linearLayout.addView(rg) ;
                    } else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER) ;
                        rb1.setTextSize(20F);
                        // The revive price of 250 shown here must match the charge made in the
                        // click handler.
                        rb2.setText(getString(R.string.CoinRevive, 250, mCoin));
                        rb2.setGravity(Gravity.CENTER) ;
                        rb2.setTextSize(20F);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20F);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20F);
                        linearLayout.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext()) ;
                    mAlertDialogBuilder.setView(linearLayout) ;
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle)) ;
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage)) ;
                    // The button gets a null listener here and is replaced after show(). That way
                    // a click with an unusable choice keeps the dialog open instead of closing it
                    // automatically.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null) ;
                    mAlertDialog = mAlertDialogBuilder.create() ;
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show() ;
                    // getButton only returns the button once the dialog has been shown, so this
                    // must stay after show().
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                //FreeRevival
                                if (rb1.isChecked()) {
                                    // Each free revive uses up one. When the count reaches 0, the
                                    // next game over shows the ad and coin choices instead.
                                    mFreeRevivalCount-- ;

                                    mDialogState = false ;
                                    mDeathOrGameOverSwitch = false ;
                                    // Positive Y speed moves the ball down the screen. Flipping it
                                    // sends the revived ball upward, so it does not fall straight
                                    // out again.
                                    if (mBall.getSpeedY() > 0F) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP go back to their stored starting values,
                                    // defaulting to 1 and 3 when nothing is saved.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife)) ;
                                    mHP = mSP.getInt("HP", 3);
                                    // The game is only started if the loop is not already running,
                                    // which avoids a second game thread.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                }
                                //Restart
                                else if (rb2.isChecked()) {
                                    // Sound and music are released before leaving so the old
                                    // instance does not keep playing.
                                    NormalStage1_4_SurfaceView.this.soundRelease() ;
                                    NormalStage1_4_SurfaceView.this.musicStop() ;

                                    mAlertDialog.cancel();

                                    // A restart opens a fresh instance of this same stage with no
                                    // transition animation, then ends this one.
                                    Intent i = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_4_SurfaceView.class) ;
                                    startActivity(i) ;
                                    overridePendingTransition(0, 0) ;
                                    NormalStage1_4_SurfaceView.this.activityEnd() ;
                                }
                                //GoToMain
                                else if (rb3.isChecked()) {
                                    NormalStage1_4_SurfaceView.this.soundRelease() ;
                                    NormalStage1_4_SurfaceView.this.musicStop() ;

                                    mAlertDialog.cancel();

                                    Intent i = new Intent(NormalStage1_4_SurfaceView.this, MainActivity.class) ;
                                    i.putExtra("Intro", false) ;
                                    // Clearing the task makes the main screen the only activity
                                    // left. Intro=false is passed along with it.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                                    startActivity(i) ;
                                    overridePendingTransition(0, 0) ;
                                    NormalStage1_4_SurfaceView.this.activityEnd() ;
                                }
                            } else {
                                //Ad Revival
                                if (rb1.isChecked()) {
                                    // If no ad is loaded, the dialog stays open, the label shows a
                                    // failure text, and a new load is requested.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show() ;
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage)) ;
                                        NormalStage1_4_SurfaceView.this.loadRewardedVideoAd() ;
                                    }
                                }
                                //Coin Revival
                                else if (rb2.isChecked()) {
                                    // Revival costs 250 coins, for example 300 becomes 50. With
                                    // fewer coins the dialog stays open and only the label
                                    // changes.
                                    if (mCoin >= 250) {
                                        mCoin = mCoin - 250;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0F) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife)) ;
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                //Restart
                                else if (rb3.isChecked()) {
                                    NormalStage1_4_SurfaceView.this.soundRelease() ;
                                    NormalStage1_4_SurfaceView.this.musicStop() ;

                                    mAlertDialog.cancel();

                                    Intent i = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_4_SurfaceView.class) ;
                                    startActivity(i) ;
                                    overridePendingTransition(0, 0) ;
                                    NormalStage1_4_SurfaceView.this.activityEnd() ;
                                }
                                //GoToMain
                                else if (rb4.isChecked()) {
                                    NormalStage1_4_SurfaceView.this.soundRelease() ;
                                    NormalStage1_4_SurfaceView.this.musicStop() ;

                                    mAlertDialog.cancel();

                                    Intent i = new Intent(NormalStage1_4_SurfaceView.this, MainActivity.class) ;
                                    i.putExtra("Intro", false) ;
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                                    startActivity(i) ;
                                    overridePendingTransition(0, 0) ;
                                    NormalStage1_4_SurfaceView.this.activityEnd() ;
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball edges for the collision checks that follow.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft() ;
            mBallTop = mBall.getTop() ;
            mBallRight = mBall.getRight() ;
            mBallBottom = mBall.getBottom() ;
        }

        /**
         * The cached pad edges are taken before any shift below, so they lag the moved pad by one
         * step.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft() ;
            mPadTop = mPad.getTop() ;
            mPadRight = mPad.getRight() ;
            mPadBottom = mPad.getBottom() ;

            // The pad only drifts vertically after mNormalBoss2_ClearSwitch is set and while the
            // length-up item is inactive.
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Each call moves the pad by a third of the ball radius, for example 10 px for a
                // radius of 30. The limit is tested before the step, so the pad can pass it by up
                // to one step.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3F;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3F;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
    }
}
