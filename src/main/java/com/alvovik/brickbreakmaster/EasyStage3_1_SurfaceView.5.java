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

public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;

    private SharedPreferences mSP;
    private TextView mLifeShowText;
    private int mLife, mHP, mCoin, mFreeRevivalCount;

    private boolean mDeathOrGameOverSwitch, mDialogState, mFreeRevivalSwitch,
            mNormalBoss2_ClearSwitch;
    /**
     * This flag is volatile because it is read across threads, here and in the game loop control.
     */
    private volatile boolean mIsRunnable;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private int mPadY_Location;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback,
            View.OnTouchListener, methodZip {

        //------------------------- Dialog Methods -------------------------//
        public void gameOverDialog() {
            // Both flags are set before gameStop() so anything reading them sees the death state
            // before the loop halts.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // Blocks the calling thread for one second before the dialog is queued. An
                // interrupt is ignored and only shortens the wait.
                Thread.sleep(1000);
            }catch (InterruptedException e) {
            }

            // Views and the dialog are built inside runOnUiThread because this method can be
            // called off the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup revivalWays = new RadioGroup(getContext());
                    RadioButton adRevivalButton = new RadioButton(getContext()),
                            coinRevivalButton = new RadioButton(getContext()),
                            restartButton = new RadioButton(getContext()),
                            toMainButton = new RadioButton(getContext());

                    // While free revivals remain, the ad option revives without showing an ad, and
                    // the coin option is not offered at all.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        // 무료기회가 있으면
                        revivalWays.addView(adRevivalButton);
                        revivalWays.addView(restartButton);
                        revivalWays.addView(toMainButton);

                        revivalWays.setGravity(Gravity.CENTER);

                        // The first option is preselected so OK always has a checked choice to act
                        // on.
                        adRevivalButton.setChecked(true);
                        adRevivalButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevivalButton.setTextSize(20f);

                        restartButton.setText(getString(R.string.Restart));
                        restartButton.setTextSize(20f);

                        toMainButton.setText(getString(R.string.GoToMain));
                        toMainButton.setTextSize(20f);

                        linearLayout.addView(revivalWays);
                    } else {
                        // 무료기회가 없으면
                        revivalWays.addView(adRevivalButton);
                        revivalWays.addView(coinRevivalButton);
                        revivalWays.addView(restartButton);
                        revivalWays.addView(toMainButton);

                        revivalWays.setGravity(Gravity.CENTER);

                        adRevivalButton.setChecked(true);
                        adRevivalButton.setText(getString(R.string.AdRevive));
                        adRevivalButton.setGravity(Gravity.CENTER);
                        adRevivalButton.setTextSize(20f);

                        coinRevivalButton.setText(getString(R.string.CoinRevive, 200, mCoin));
                        coinRevivalButton.setGravity(Gravity.CENTER);
                        coinRevivalButton.setTextSize(20f);

                        restartButton.setText(getString(R.string.Restart));
                        restartButton.setTextSize(20f);

                        toMainButton.setText(getString(R.string.GoToMain));
                        toMainButton.setTextSize(20f);

                        linearLayout.addView(revivalWays);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // With no back-button cancel and no outside-touch cancel, the player must pick
                    // an option and press OK.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK),
                                    null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The click listener is attached after show() because getButton returns null
                    // before then. It replaces the default handler, so the dialog closes only
                    // through an explicit cancel(). A failed choice, such as too few coins or an
                    // unloaded ad, keeps it open for another pick.
                    Button positiveButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (adRevivalButton.isChecked()) {
                                    // A free revival spends one use. At zero uses, the next game
                                    // over shows the ad and coin options instead.
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // This flips only a downward (positive Y) speed, so the
                                    // revived ball starts moving up, away from the bottom edge.
                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    // 사망에 따른 횟수 초기화
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    // 사망에 따른 체력 초기화
                                    mHP = mSP.getInt("HP", 3);

                                    // 게임 재 시작
                                    if (!mIsRunnable)
                                        gameStart();

                                    mAlertDialog.cancel();
                                } else if (restartButton.isChecked()) {
                                    EasyStage3_1_SurfaceView.this.soundRelease();
                                    EasyStage3_1_SurfaceView.this.musicStop();

                                    // 다이얼로그 해제
                                    mAlertDialog.cancel();

                                    // Sounds and music are released first, then the same stage is
                                    // relaunched with no transition animation, and this instance
                                    // is ended.
                                    Intent intent = new Intent(EasyStage3_1_SurfaceView.this, EasyStage3_1_SurfaceView.class);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_1_SurfaceView.this.activityEnd();
                                } else if (toMainButton.isChecked()) {
                                    EasyStage3_1_SurfaceView.this.soundRelease();
                                    EasyStage3_1_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back
                                    // from the main screen cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                // 무료가 아닌, 유료 광고부터 보고 부활
                                if(adRevivalButton.isChecked()) {
                                    //광고 보고 부활
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // 광고 로드 실패 시 다시 로드한다.
                                        adRevivalButton.setText(getString(R.string.AdReviveFailMessage));
                                        // The ad is not loaded yet, so the dialog stays open with
                                        // a failure label while a new load starts. Pressing OK
                                        // again retries.
                                        EasyStage3_1_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (coinRevivalButton.isChecked()) {
                                    // A coin revival costs 200, and the check keeps mCoin from
                                    // going below zero. Example: 250 coins leaves 50.
                                    if (mCoin >= 200) {
                                        mCoin -= 200;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        // 사망에 따른 횟수 초기화
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        // 사망에 따른 체력 초기화
                                        mHP = mSP.getInt("HP", 3);

                                        // 게임 재 시작
                                        if (!mIsRunnable)
                                            gameStart();

                                        mAlertDialog.cancel();
                                    } else {
                                        // With fewer than 200 coins nothing changes except this
                                        // label, and the dialog stays up.
                                        coinRevivalButton.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (restartButton.isChecked()) {
                                    EasyStage3_1_SurfaceView.this.soundRelease();
                                    EasyStage3_1_SurfaceView.this.musicStop();

                                    // 다이얼로그 해제
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_SurfaceView.this, EasyStage3_1_SurfaceView.class);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_1_SurfaceView.this.activityEnd();
                                } else if (toMainButton.isChecked()) {
                                    EasyStage3_1_SurfaceView.this.soundRelease();
                                    EasyStage3_1_SurfaceView.this.musicStop();

                                    // 다이얼로그 해제
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //-------------- ----------- setLTRB -------------------------------//
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Boss 2 클리어 시 패드 위치 이동
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // The limit check uses the top read before the step, so the pad can pass the limit
                // by up to one step. Example: radius 30 gives a 10 px step, and a top 4 px above
                // the limit ends 6 px past it.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius/3);
                    mPadBasicBottom -= (mBallRadius/3);
                    // mPadBasicTop and mPadBasicBottom move together, so the pad height is
                    // unchanged.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius/3);
                    mPadBasicBottom += (mBallRadius/3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
    }// class GameView
}
