package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private Pad mPad;
    private SharedPreferences mSP;
    private TextView mLifeShowText;
    /**
     * The game loop thread and the UI thread both read this flag.
     */
    private volatile boolean mIsRunnable;
    private ItemState mItemState = new ItemState();
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private int mLife;
    private int mFreeRevivalCount,
            mCoin,
            mHP,
            mPadY_Location;
    private boolean mDeathOrGameOverSwitch,
            mFreeRevivalSwitch,
            mNormalBoss2_ClearSwitch,
            mDialogState;
    private float mBallLeft,
            mBallTop,
            mBallRight,
            mBallBottom,
            mBallRadius,
            mPadLeft,
            mPadTop,
            mPadRight,
            mPadBottom,
            mPadBasicTopLimit,
            mPadBasicBottomLimit,
            mPadBasicTop,
            mPadBasicBottom;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        // 게임을 멈추고 게임 오버 다이얼로그를 띄운다.
        // 무료 부활 횟수가 있다면 '무료 부활', '맨 처음부터 재시작', '메인 화면으로 이동' 선택지를,
        // 없다면 '광고 부활', '코인을 이용한 부활', '맨 처음부터 재시작', '메인 화면으로 이동' 선택지를 제시한다.
        public void gameOverDialog() {
            // Both flags are raised before the game stops, and every revive path lowers both
            // again. Leaving either one set keeps the stage in its death state after a revive.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // This blocks the calling thread for one second before the dialog is posted. An
                // interrupt is ignored and the dialog still appears.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // 아무일도 하지 않음.
            }
            // The dialog and its views must be created on the UI thread, because gameOverDialog
            // may be called from another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    RadioGroup rg = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext()),
                            rb2 = new RadioButton(getContext()),
                            rb3 = new RadioButton(getContext()),
                            rb4 = new RadioButton(getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        layout.addView(rg);
                    } else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 300, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button gets a null listener here and its real handler is attached
                    // after show(). This stops the dialog from closing on its own, so a failed ad
                    // or coin revive can keep it open with a new label.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // getButton only returns the button once the dialog has been shown, so this
                    // must stay after show().
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This repeats the check used to build the options, so rb1 to rb3 mean
                            // the same choices the player saw. Both checks must stay identical.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // The ball is sent upward after a revive, since screen y grows
                                    // downward. A ball already moving up keeps its speed.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP come back from preferences, defaulting to 1 life
                                    // and 3 HP when nothing is stored.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // The game is started only if it is not already running, so a
                                    // second start never happens.
                                    if (!mIsRunnable) {
                                        GameView.this.gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // Sound and music are stopped before leaving so they do not
                                    // keep playing into the next screen.
                                    NormalStage2_1_SurfaceView.this.soundRelease();
                                    NormalStage2_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // This relaunches the same stage from scratch with no
                                    // transition, then ends the current one.
                                    Intent intent = new Intent(NormalStage2_1_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                                    startActivity(intent); // 액티비티 시작
                                    overridePendingTransition(0, 0); // 효과 없애기
                                    NormalStage2_1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    NormalStage2_1_SurfaceView.this.soundRelease();
                                    NormalStage2_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_1_SurfaceView.this, MainActivity.class); // 액티비티 주소 설정
                                    intent.putExtra("Intro", false);
                                    // CLEAR_TASK together with NEW_TASK empties the back stack, so
                                    // Back cannot return to this stage. Intro=false is passed to
                                    // MainActivity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent); // 액티비티 시작
                                    overridePendingTransition(0, 0); // 효과
                                    NormalStage2_1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // Showing the ad does not reset any flags or restart the game
                                    // here, and the dialog stays open. If no ad is loaded, the
                                    // label changes and a new load is requested so the player can
                                    // press OK again.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage2_1_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // A revive costs 300 coins, e.g. 450 becomes 150. With fewer
                                    // coins only the label changes.
                                    if (mCoin >= 300) {
                                        mCoin = mCoin - 300;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            GameView.this.gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    NormalStage2_1_SurfaceView.this.soundRelease();
                                    NormalStage2_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_1_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                                    startActivity(intent); // 액티비티 시작
                                    overridePendingTransition(0, 0); // 효과 없애기
                                    NormalStage2_1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    NormalStage2_1_SurfaceView.this.soundRelease();
                                    NormalStage2_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_1_SurfaceView.this, MainActivity.class); // 액티비티 주소 설정
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent); // 액티비티 시작
                                    overridePendingTransition(0, 0); // 효과
                                    NormalStage2_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        // 공의 LTRB를 재설정한다.
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        // 패드의 LTRB를 재설정한다.
        // 노말 보스 2 클리어 이후에는 mPadY_Location 값에 따라 패드를 위(1) 또는 아래(2)로 조금씩 옮긴다.
        public void setPadLTRB() {
            // The edges are read before any move, so the limit checks below use the pad's position
            // from before this step.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // The pad drifts vertically only after boss 2 is cleared and while the length-up item
            // is inactive. mPadY_Location values other than 1 or 2 leave it in place.
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) { // 노말 보스 2 클리어 이후 && 아이템 '길이 늘림' 효과가 없을 때만 작동
                if (mPadY_Location == 1) { // 패드 위로 올라가야 하는 상황
                    if (mPadTop > mPadBasicTopLimit) { // 위쪽 한계에 닿기 전까지 위로 올린다.
                        // Each call moves the pad by a third of the ball radius; a radius of 30
                        // gives 10 per call. Top and bottom shift together, so the pad's height is
                        // unchanged. Because the check happens before the move, the pad can pass
                        // the limit by up to one step.
                        mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                        mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else if (mPadY_Location == 2) { // 패드 아래로 내려가야 하는 상황
                    if (mPadBottom < mPadBasicBottomLimit) { // 아래쪽 한계에 닿기 전까지 아래로 내린다.
                        mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                        mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }
    }
}
