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

public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private int mPadY_Location;

    private Ball mBall;
    private Pad mPad;

    private TextView mLifeShowText;

    private int mHP;
    private int mLife;
    private int mCoin;

    private SharedPreferences mSP;

    /**
     * Volatile because the game loop and the UI thread's dialog handler both read it; a write on
     * one thread is then seen by the other.
     */
    private volatile boolean mIsRunnable;

    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch;
    private boolean mNormalBoss2_ClearSwitch;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private RewardedVideoAd mRewardedVideoAd;

    private ItemState mItemState = new ItemState();

    /**
     * 게임화면 클래스
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Stops the game, waits one second on the calling thread, then shows a modal game-over
         * dialog whose choices are revive, restart or return to main.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            // Blocks the caller for a second before the dialog is posted; an interrupt is
            // swallowed and only shortens the wait.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) { }

            // Views and the dialog must be created on the UI thread, not the caller's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // The option order depends on this condition: rb2 is Restart here but Coin
                    // revive below, and rb4 is only attached below. The click handler repeats the
                    // same test, so the two must stay identical.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }
                    else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The 100 shown here must match the coin cost checked and deducted in the
                        // click handler.
                        rb2.setText(getString(R.string.CoinRevive, 100, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false) // 다이얼로그 바깥 영역 클릭시 닫히는 거 방지.
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // getButton returns the button only after show(). Replacing its listener drops
                    // the default auto-dismiss, so the dialog stays open unless a branch calls
                    // cancel().
                    Button positiveButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Screen y grows downward, so a positive speed means the ball
                                    // is falling; flipping it sends the revived ball upward.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(mBall.getSpeedY() * -1);
                                    }
                                    // Life and HP are restored from saved preferences, defaulting
                                    // to 1 and 3 when nothing is stored.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // Starts the loop only if it is not already running, so a
                                    // second loop is never started.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                }
                                else if (rb2.isChecked()) {
                                    EasyStage1_3_SurfaceView.this.soundRelease();
                                    EasyStage1_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart relaunches this same activity with no transition
                                    // animation and ends the current instance.
                                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_3_SurfaceView.this.activityEnd();
                                }
                                else if (rb3.isChecked()) {
                                    EasyStage1_3_SurfaceView.this.soundRelease();
                                    EasyStage1_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);

                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // from the main screen cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_3_SurfaceView.this.activityEnd();
                                }
                            }
                            else {
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    }
                                    else {
                                        // The dialog stays open with this message while a new ad
                                        // loads; pressing OK again retries.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        EasyStage1_3_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                }
                                else if (rb2.isChecked()) {
                                    if (mCoin >= 100) {
                                        mCoin -= 100;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(mBall.getSpeedY() * -1);
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    }
                                    else {
                                        // No coins are deducted and the dialog stays open, so
                                        // another option can be chosen.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if (rb3.isChecked()) {
                                    EasyStage1_3_SurfaceView.this.soundRelease();
                                    EasyStage1_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_3_SurfaceView.this.activityEnd();
                                }
                                else if (rb4.isChecked()) {
                                    EasyStage1_3_SurfaceView.this.soundRelease();
                                    EasyStage1_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_3_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball's edges in fields for reads later in the frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's edges, then may shift the pad vertically. The cached values are read
         * before the shift, so they lag one call behind it.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            if (mNormalBoss2_ClearSwitch) {
                // 길이 증가 아이템이 없을 때만 패드 위치를 옮긴다.
                if (!mItemState.getItemState_LengthUp()) {
                    // Each call moves the pad by a third of the ball radius; with radius 30 that
                    // is 10 per call. The limit is tested before the step, so the pad can end up
                    // to one step past it.
                    if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                        mPadBasicTop -= (mBallRadius / 3);        // mPad를 ball의 반지름 / 3 만큼 위로 옮긴다.
                        mPadBasicBottom -= (mBallRadius / 3);     // mPad를 ball의 반지름 / 3 만큼 위로 옮긴다.
                        // The base top and bottom are kept in fields, so the next call continues
                        // from the shifted position.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                    else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                        mPadBasicTop += (mBallRadius / 3);        // mPad를 ball의 반지름 / 3 만큼 아래로 옮긴다.
                        mPadBasicBottom += (mBallRadius / 3);     // mPad를 ball의 반지름 / 3 만큼 아래로 옮긴다.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }
    }
}
