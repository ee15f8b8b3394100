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

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private int mCoin;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private int mHP;
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private boolean mNormalBoss2_ClearSwitch;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Flags the dialog and death state before stopping the game. It then blocks the calling
         * thread for one second, and an interrupt just ends the wait early. The views and dialog
         * are built through runOnUiThread because they belong to the UI thread.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //dialog視窗
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup_RadioButton = new RadioGroup(getContext());//裝radioButton用
                    final RadioButton radioButton_FreeRevival_AdRevive = new RadioButton(getContext());//免費復活,廣告復活用
                    final RadioButton radioButton_Restart_CoinRevive = new RadioButton(getContext());//重玩,金幣復活用
                    final RadioButton radioButton_GoToMain_Restart = new RadioButton(getContext());//回主介面,重玩用
                    final RadioButton radioButton_GoToMain = new RadioButton(getContext());//回主介面用

                    // With free revivals left, three options are shown: free revive, restart and
                    // main menu. Otherwise four are shown: ad revive, coin revive for 300, restart
                    // and main menu. The first button starts checked, so OK always has a
                    // selection.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        radioGroup_RadioButton.addView(radioButton_FreeRevival_AdRevive);
                        radioGroup_RadioButton.addView(radioButton_Restart_CoinRevive);
                        radioGroup_RadioButton.addView(radioButton_GoToMain_Restart);

                        radioGroup_RadioButton.setGravity(Gravity.CENTER);
                        radioButton_FreeRevival_AdRevive.setChecked(true);
                        radioButton_FreeRevival_AdRevive.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton_FreeRevival_AdRevive.setTextSize(20);
                        radioButton_Restart_CoinRevive.setText(getString(R.string.Restart));
                        radioButton_Restart_CoinRevive.setTextSize(20);
                        radioButton_GoToMain_Restart.setText(getString(R.string.GoToMain));
                        radioButton_GoToMain_Restart.setTextSize(20);

                        linearLayout.addView(radioGroup_RadioButton);

                    } else {

                        radioGroup_RadioButton.addView(radioButton_FreeRevival_AdRevive);
                        radioGroup_RadioButton.addView(radioButton_Restart_CoinRevive);
                        radioGroup_RadioButton.addView(radioButton_GoToMain_Restart);
                        radioGroup_RadioButton.addView(radioButton_GoToMain);

                        radioGroup_RadioButton.setGravity(Gravity.CENTER);
                        radioButton_FreeRevival_AdRevive.setChecked(true);
                        radioButton_FreeRevival_AdRevive.setText(getString(R.string.AdRevive));
                        radioButton_FreeRevival_AdRevive.setGravity(Gravity.CENTER);
                        radioButton_FreeRevival_AdRevive.setTextSize(20);
                        radioButton_Restart_CoinRevive.setText(getString(R.string.CoinRevive, 300, mCoin));
                        radioButton_Restart_CoinRevive.setGravity(Gravity.CENTER);
                        radioButton_Restart_CoinRevive.setTextSize(20);
                        radioButton_GoToMain_Restart.setText(getString(R.string.Restart));
                        radioButton_GoToMain_Restart.setTextSize(20);
                        radioButton_GoToMain.setText(getString(R.string.GoToMain));
                        radioButton_GoToMain.setTextSize(20);

                        linearLayout.addView(radioGroup_RadioButton);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The dialog cannot be cancelled by back or an outside touch, so leaving it
                    // always goes through an option.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    //點系統OK鍵之後
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This must stay the same test as the one that built the dialog. The
                            // same RadioButton objects stand for different actions in the two
                            // layouts, so a mismatch would run the wrong option.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton_FreeRevival_AdRevive.isChecked()) {//復活
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Positive Y speed means the ball is moving down the screen.
                                    // It is reversed only then, so a revived ball always heads
                                    // upward. A ball already moving up is left as is.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());//回彈上去
                                    }

                                    // Life and HP are reloaded from preferences, with defaults of
                                    // 1 and 3 when the keys are absent.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // The game is started only when it is not already running, so
                                    // a second loop is never started.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();

                                } else if (radioButton_Restart_CoinRevive.isChecked()) {//重玩同一個關卡
                                    //結束所有的SoundPool
                                    NormalStage2_3_SurfaceView.this.soundRelease();
                                    NormalStage2_3_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    // A restart opens a fresh instance of this activity with no
                                    // transition and then ends the current one. Sound is released
                                    // first so the two instances do not play together.
                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_3_SurfaceView.class);
                                    startActivity(intent);//重玩同一個關卡
                                    overridePendingTransition(0, 0);//去除Activity開啟特效
                                    NormalStage2_3_SurfaceView.this.activityEnd();

                                } else if (radioButton_GoToMain_Restart.isChecked()) {//回主介面
                                    //結束所有的SoundPool
                                    NormalStage2_3_SurfaceView.this.soundRelease();
                                    NormalStage2_3_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK drops this stage from the back
                                    // stack, so back from the main screen cannot return to it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//去除Activity開啟特效
                                    NormalStage2_3_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (radioButton_FreeRevival_AdRevive.isChecked()) {//廣告復活
                                    // The revive itself does not happen here. When the ad is not
                                    // ready, the label reports the failure and a reload is
                                    // requested, so pressing OK again can succeed.
                                    if (mRewardedVideoAd.isLoaded()) {//檢查是否已載完廣告
                                        mRewardedVideoAd.show();
                                    } else {//手動重新載入廣告
                                        radioButton_FreeRevival_AdRevive.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage2_3_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (radioButton_Restart_CoinRevive.isChecked()) {//金幣復活
                                    // Coin revive costs 300. For example, 450 coins leaves 150.
                                    // With fewer than 300, only the label changes and the dialog
                                    // stays open.
                                    if (mCoin >= 300) {//金幣復活
                                        mCoin = mCoin - 300;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());//回彈上去
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();

                                    } else {//錢不夠
                                        radioButton_Restart_CoinRevive.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton_GoToMain_Restart.isChecked()) {//重玩同一個關卡
                                    //結束所有的SoundPool
                                    NormalStage2_3_SurfaceView.this.soundRelease();
                                    NormalStage2_3_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_3_SurfaceView.class);
                                    startActivity(intent);//重玩同一個關卡
                                    overridePendingTransition(0, 0);//去除Activity開啟特效
                                    NormalStage2_3_SurfaceView.this.activityEnd();
                                } else if (radioButton_GoToMain.isChecked()) {//回主介面
                                    //結束所有的SoundPool
                                    NormalStage2_3_SurfaceView.this.soundRelease();
                                    NormalStage2_3_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//去除Activity開啟特效
                                    NormalStage2_3_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //設定ball的boundary
        public void setBallLTRB() {
            // Copies the ball's edges into fields for the collision code to read.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //設定pad的boundary
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // After the boss-2 clear switch is set, and while the LengthUp item is off, the pad
            // drifts vertically by a third of the ball radius per call. For example, a radius of
            // 30 gives a step of 10. Location 1 moves it up and location 2 moves it down. The
            // limit is compared with the edge read before the step, so the pad can pass a limit by
            // up to one step.
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius/3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius/3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

    }
}
