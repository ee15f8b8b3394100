package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;
    private Ball mBall;
    private ItemState mItemState = new ItemState();
    private int mLife;
    private int mHP;
    private boolean mDialogState; //게임진행 상황에서 다이얼로그 나오면 안된다. 죽었을 때, 게임오버, 게임클리어는 나오면 안된다.
    private boolean mFreeRevivalSwitch; //무료부활 가능 여부
    private int mFreeRevivalCount;
    private boolean mDeathOrGameOverSwitch; //죽었을 때, 게임오버가 되었을 때 켜진다.
    private int mCoin;
    private SharedPreferences mSP;
    private TextView mLifeShowText;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Volatile so the check on the UI thread sees the value set by the game loop.
     */
    private volatile boolean mIsRunnable;

    private float mBallRadius;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private boolean mNormalBoss2_ClearSwitch;
    private int mPadY_Location;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Sets both flags before stopping the game, then waits one second on the calling thread.
         * After that, it builds the dialog on the UI thread.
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
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    // 17 is Gravity.CENTER.
                    linearLayout.setGravity(17);

                    RadioGroup rg = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    // Free revives replace the ad and coin options: three choices instead of four.
                    // The same test is repeated in the click handler so that each index maps to
                    // the same option.
                    if (mFreeRevivalSwitch == true && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(17); //가운데 정렬
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(rg);
                    } else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(17); //가운데 정렬
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(17);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 200, mCoin));
                        rb2.setGravity(17);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        linearLayout.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The null listener is replaced after show(), so pressing OK does not close
                    // the dialog by itself. Failed revives can then keep it open and show a
                    // message. getButton returns null before show(), so the order matters.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each revive branch clears both flags first, so the game does not
                            // reopen this dialog at once after restarting.
                            if (mFreeRevivalSwitch == true && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount = mFreeRevivalCount - 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Only a positive vertical speed is negated, so the ball
                                    // resumes moving toward negative Y. A zero speed is left
                                    // unchanged.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(mBall.getSpeedY() * -1);
                                    }

                                    // Life and HP are reset from preferences, defaulting to 1 and
                                    // 3, rather than kept from the lost game.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // Starts the loop only if it is not running, so a second start
                                    // is avoided.
                                    if (!mIsRunnable) {
                                        GameView.this.gameStart();
                                    }
                                    mAlertDialog.cancel();

                                } else if (rb2.isChecked()) {
                                    EasyStage3_5_SurfaceView.this.soundRelease();
                                    EasyStage3_5_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    // Restarting relaunches this same activity with no transition,
                                    // then ends the current one.
                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyStage3_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_5_SurfaceView.this.activityEnd();

                                } else if (rb3.isChecked()) {
                                    EasyStage3_5_SurfaceView.this.soundRelease();
                                    EasyStage3_5_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so the main
                                    // screen becomes the only activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_5_SurfaceView.this.activityEnd();

                                }

                            } else {
                                if (rb1.isChecked()) {

                                    // The dialog stays open here. A successful ad revives the
                                    // player through the RewardedVideoAdListener callbacks.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                        //부활은 RewardedVideoAdListener 콜백에서 처리된다.
                                    } else {
                                        // The message replaces the option text and a new ad load
                                        // is requested. The player can press OK again once it has
                                        // loaded.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        EasyStage3_5_SurfaceView.this.loadRewardedVideoAd();
                                    }

                                } else if (rb2.isChecked()) {
                                    // A coin revive costs 200 and needs at least 200 coins, so
                                    // mCoin never goes below zero here.
                                    if (mCoin >= 200) {
                                        mCoin = mCoin - 200;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(mBall.getSpeedY() * -1);
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            GameView.this.gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        // Not enough coins keeps the dialog open with the failure
                                        // text.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    EasyStage3_5_SurfaceView.this.soundRelease();
                                    EasyStage3_5_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyStage3_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_5_SurfaceView.this.activityEnd();

                                } else if (rb4.isChecked()) {
                                    EasyStage3_5_SurfaceView.this.soundRelease();
                                    EasyStage3_5_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_5_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball bounds in fields so later checks read one consistent snapshot.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad bounds. After the second normal boss is cleared, it also moves the pad
         * one step per call toward its assigned limit.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //패드를 지정된 방향으로 한계선까지 조금씩 이동시킨다.
            if (mNormalBoss2_ClearSwitch == true && mItemState.getItemState_LengthUp() == false) {
                // 1 moves the pad toward smaller Y and 2 toward larger Y. The limit is checked
                // before the step, so the pad can pass it by up to one step.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // The step is a third of the ball radius: a radius of 30 gives 10 per call.
                    // Top and bottom shift together, so the pad height never changes.
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
    }
}
