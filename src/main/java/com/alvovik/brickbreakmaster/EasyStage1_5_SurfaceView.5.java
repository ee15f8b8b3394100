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

public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private Pad mPad;

    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;

    private TextView mLifeShowText;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private int mPadY_Location;

    private int mHP;
    private int mLife;
    private int mCoin;

    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mNormalBoss2_ClearSwitch;
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    private SharedPreferences mSP;

    private volatile boolean mIsRunnable;

    private ItemState mItemState = new ItemState();

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private RewardedVideoAd mRewardedVideoAd;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        /**
         * Sets the dialog and game-over flags before stopping the game. A revival clears both
         * flags again.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                // Blocks the calling thread for one second before the dialog is built.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // 인터럽트 발생시 대기는 풀리나 별다른 처리를 하지 않는다.
            }

            // 다이얼로그는 UI Thread 위에서 만들어야 하므로 runOnUiThread를 사용한다.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout dialogLinearLayout = new LinearLayout(getContext());
                    dialogLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLinearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup dialogRadioGroup = new RadioGroup(getContext());
                    final RadioButton dialogRadioButton1 = new RadioButton(getContext());
                    final RadioButton dialogRadioButton2 = new RadioButton(getContext());
                    final RadioButton dialogRadioButton3 = new RadioButton(getContext());
                    final RadioButton dialogRadioButton4 = new RadioButton(getContext());
                    // The same radio button means different actions in the two layouts: button 1
                    // is a free revival here and an ad revival below. The check at the top of
                    // onClick must stay the same as this one.
                    if (mFreeRevivalSwitch&&mFreeRevivalCount>0) {
                        dialogRadioGroup.addView(dialogRadioButton1);
                        dialogRadioGroup.addView(dialogRadioButton2);
                        dialogRadioGroup.addView(dialogRadioButton3);
                        dialogRadioGroup.setGravity(Gravity.CENTER);
                        dialogRadioButton1.setChecked(true);
                        dialogRadioButton1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        dialogRadioButton1.setTextSize(20);
                        dialogRadioButton2.setText(getString(R.string.Restart));
                        dialogRadioButton2.setTextSize(20);
                        dialogRadioButton3.setText(getString(R.string.GoToMain));
                        dialogRadioButton3.setTextSize(20);
                        dialogLinearLayout.addView(dialogRadioGroup);
                    } else {
                        dialogRadioGroup.addView(dialogRadioButton1);
                        dialogRadioGroup.addView(dialogRadioButton2);
                        dialogRadioGroup.addView(dialogRadioButton3);
                        dialogRadioGroup.addView(dialogRadioButton4);
                        dialogRadioGroup.setGravity(Gravity.CENTER);
                        dialogRadioButton1.setChecked(true);
                        dialogRadioButton1.setText(getString(R.string.AdRevive));
                        dialogRadioButton1.setGravity(Gravity.CENTER);
                        dialogRadioButton1.setTextSize(20);
                        dialogRadioButton2.setText(getString(R.string.CoinRevive, 100, mCoin));
                        dialogRadioButton2.setGravity(Gravity.CENTER);
                        dialogRadioButton2.setTextSize(20);
                        dialogRadioButton3.setText(getString(R.string.Restart));
                        dialogRadioButton3.setTextSize(20);
                        dialogRadioButton4.setText(getString(R.string.GoToMain));
                        dialogRadioButton4.setTextSize(20);
                        dialogLinearLayout.addView(dialogRadioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(dialogLinearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener here and its real listener is set
                    // after show(), so a click does not dismiss the dialog by itself. This keeps
                    // it open when a revival fails and the button text is updated.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // getButton returns the button only after show() has run, so this must stay
                    // below mAlertDialog.show().
                    final Button okButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The condition is read again at click time. mFreeRevivalCount only
                            // drops on a free revival, which also closes the dialog, so it still
                            // matches the layout that was built.
                            if (mFreeRevivalSwitch&&mFreeRevivalCount>0) {
                                if (dialogRadioButton1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // The vertical speed is made negative only when it is
                                    // positive, so the revived ball moves up the screen, where y
                                    // decreases, and never back toward the pad's side.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reset from preferences, with defaults of 1
                                    // and 3 when nothing is stored.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStart is called only while mIsRunnable is false.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (dialogRadioButton2.isChecked()) {
                                    // Sound and music are released before the same activity starts
                                    // again. overridePendingTransition(0, 0) removes the switch
                                    // animation.
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent restartintent = new Intent(EasyStage1_5_SurfaceView.this, EasyStage1_5_SurfaceView.class);
                                    startActivity(restartintent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (dialogRadioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mainintent = new Intent(EasyStage1_5_SurfaceView.this, MainActivity.class);
                                    mainintent.putExtra("Intro", false);
                                    // CLEAR_TASK with NEW_TASK empties the back stack, so Back
                                    // cannot return to this stage. Intro=false is passed to
                                    // MainActivity.
                                    mainintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainintent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (dialogRadioButton1.isChecked()) {
                                    // When no ad is loaded, the label changes and a new load is
                                    // requested. The dialog stays open so the player can choose
                                    // again.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        dialogRadioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (dialogRadioButton2.isChecked()) {
                                    // A coin revival costs 100. The same 100 is shown in the
                                    // CoinRevive text, so both must change together. For example,
                                    // 250 coins become 150, and with 90 coins only the label
                                    // changes.
                                    if (mCoin >= 100) {
                                        mCoin -= 100;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        dialogRadioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (dialogRadioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent restartintent = new Intent(EasyStage1_5_SurfaceView.this, EasyStage1_5_SurfaceView.class);
                                    startActivity(restartintent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (dialogRadioButton4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mainintent = new Intent(EasyStage1_5_SurfaceView.this, MainActivity.class);
                                    mainintent.putExtra("Intro", false);
                                    mainintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainintent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball's bounds in the activity fields.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        // 패드 좌표를 갱신하고, 보스 클리어 후에는 패드를 위아래로 옮긴다.
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            // The pad only moves after the boss is cleared and while the length-up item is
            // inactive. Other values of mPadY_Location leave it in place.
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // The limit is checked against the top read before this move, so the pad can pass
                // the limit by up to one step.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Top and bottom shift by the same amount, so the pad's height is kept. With a
                    // ball radius of 30, the pad moves 10 per call.
                    mPadBasicTop -= (mBallRadius / 3);
                    mPadBasicBottom -= (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3);
                    mPadBasicBottom += (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }

        }
    }
}
