package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * Activity for this stage; the game view and its dialogs share the fields below, so changes from
 * the dialog callbacks reach the running game directly.
 */
public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Volatile because the game thread and the UI-thread dialog callbacks both read it to decide
     * whether gameStart() is needed.
     */
    private volatile boolean mIsRunnable;

    private Pad mPad;
    private Ball mBall;

    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private int mPadY_Location;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;

    private int mLife;
    private int mHP;

    private int mCoin;
    private TextView mLifeShowText;
    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;

    private RewardedVideoAd mRewardedVideoAd;

    private SharedPreferences mSP;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //***게임 오버시 보여주는 다이얼로그 관련***//

        public void gameOverDialog(){
            // These flags go up before gameStop() so the game side treats the player as dead while
            // the dialog is pending.
            mDialogState=true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try{
                // Blocks the calling thread for one second before the dialog appears; an interrupt
                // only cuts the pause short.
                Thread.sleep(1000);
            }catch(InterruptedException e){
            }
            // Views and dialogs must be built on the UI thread, so the rest of this runs there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // The meaning of rb1..rb3 depends on this branch, and the click handler
                    // repeats the same test to decode them. Keep the two conditions identical.
                    if(mFreeRevivalSwitch && mFreeRevivalCount>0) {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        layout.addView(group);
                    }else{
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // 350 is the coin price of a revive; it must match the check and the
                        // deduction in the click handler.
                        rb2.setText(getString(R.string.CoinRevive,350,mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // Not cancelable and given a null positive listener here; the real listener is
                    // attached after show().
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // getButton() only returns the button once the dialog is shown. A listener set
                    // directly on it replaces the default dismiss, so a failed revive leaves the
                    // dialog open.
                    Button okButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mFreeRevivalSwitch && mFreeRevivalCount>0) {
                                if (rb1.isChecked()) {
                                    // Each free revive uses one charge; at zero, the next game
                                    // over offers the ad and coin choices.
                                    mFreeRevivalCount -= 1;
                                    mDialogState=false;
                                    mDeathOrGameOverSwitch = false;
                                    // A ball moving down (positive Y) is turned upward so it does
                                    // not fall out again right after the revive.
                                    if(mBall.getSpeedY()>0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reset from stored preferences, falling back
                                    // to 1 life and 3 HP when nothing is stored.
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP",3);
                                    // gameStart() is skipped if the game loop is already running,
                                    // so a second loop is not started.
                                    if(!mIsRunnable){
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // Sound and music are released before leaving, because the
                                    // next screen starts its own.
                                    NormalStage3_1_SurfaceView.this.soundRelease();
                                    NormalStage3_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart launches a fresh instance of this same stage and
                                    // then ends the current one.
                                    Intent storyIntent = new Intent(NormalStage3_1_SurfaceView.this, NormalStage3_1_SurfaceView.class);
                                    startActivity(storyIntent);
                                    overridePendingTransition(0, 0);
                                    NormalStage3_1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    NormalStage3_1_SurfaceView.this.soundRelease();
                                    NormalStage3_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent introIntent = new Intent(NormalStage3_1_SurfaceView.this, MainActivity.class);
                                    introIntent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK drops every screen behind the main
                                    // menu, so Back cannot return to the stage.
                                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(introIntent);
                                    overridePendingTransition(0, 0);
                                    NormalStage3_1_SurfaceView.this.activityEnd();
                                }
                            }else {
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // Nothing is shown if no ad is loaded yet. The option text
                                        // is swapped to a failure message and a new load is
                                        // requested, and the dialog stays open for another try.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage3_1_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    if (mCoin >= 350) {
                                        mCoin = mCoin - 350;
                                        mDialogState=false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY()>0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP",3);
                                        if(!mIsRunnable){
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        // With too few coins nothing is deducted and the dialog
                                        // stays open.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    NormalStage3_1_SurfaceView.this.soundRelease();
                                    NormalStage3_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent storyIntent = new Intent(NormalStage3_1_SurfaceView.this, NormalStage3_1_SurfaceView.class);
                                    startActivity(storyIntent);
                                    overridePendingTransition(0, 0);
                                    NormalStage3_1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    NormalStage3_1_SurfaceView.this.soundRelease();
                                    NormalStage3_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent introIntent = new Intent(NormalStage3_1_SurfaceView.this, MainActivity.class);
                                    introIntent.putExtra("Intro", false);
                                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(introIntent);
                                    overridePendingTransition(0, 0);
                                    NormalStage3_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }

            });
        }

        /**
         * Caches the ball's current bounds in fields for the collision code.
         */
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB(){
            mPadLeft=mPad.getLeft();
            mPadTop=mPad.getTop();
            mPadRight=mPad.getRight();
            mPadBottom=mPad.getBottom();

            // Move the pad up or down by a third of the ball radius while it stays inside its limits
            if(!mItemState.getItemState_LengthUp()){
                // The limit is checked against the pad position before this step, so the pad can
                // pass a limit by up to one step. With a radius of 30, each call moves it 10.
                if(mPadY_Location==1 && mPadTop>mPadBasicTopLimit){
                    mPadBasicTop=mPadBasicTop-(mBallRadius/3);
                    mPadBasicBottom=mPadBasicBottom-(mBallRadius/3);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }else if(mPadY_Location==2 && mPadBottom<mPadBasicBottomLimit){
                    mPadBasicTop=mPadBasicTop+(mBallRadius/3);
                    mPadBasicBottom=mPadBasicBottom+(mBallRadius/3);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
            }
        }
    }
}
