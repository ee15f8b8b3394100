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

/**
 * Activity for this stage; it also receives rewarded video ad callbacks, which the ad revive
 * option depends on.
 */
public class NormalStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    /* 初期設定 */

    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private int mHP;
    private int mLife, mCoin;
/* -------------------------------------------------------------------------- */

    /* Render用Thread */
    private volatile boolean mIsRunnable;

    /* ダイアログ用 */
    private boolean mDialogState, mDeathOrGameOverSwitch;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

/* -------------------------------------------------------------------------- */

    /* Life表示用 */
    private TextView mLifeShowText;

    /* アイテム操作用 */
    private ItemState mItemState = new ItemState();

    /* フリー復活のハートチェック用 */
    private  boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    /* Bossを2体撃破したか */
    private boolean mNormalBoss2_ClearSwitch;

/* -------------------------------------------------------------------------- */

    /* Gameの主な部品(Ball, Pad) */
    private Ball mBall;
    private Pad mPad;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom,
            mBallRadius;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom,
            mPadBasicTop, mPadBasicTopLimit, mPadBasicBottom, mPadBasicBottomLimit;
    private int mPadY_Location;

    /**
     * Game surface. It builds the game over dialog and caches the ball and pad bounds.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameOverDialog(){
            // Both flags are set before gameStop(). The pause blocks the calling thread for one
            // second before the dialog is queued.
            mDialogState = true; mDeathOrGameOverSwitch = true; gameStop();
            try { Thread.sleep(1000); } catch (InterruptedException e) { }
            // The views and dialog are built inside runOnUiThread, so callers on other threads can
            // reach this point.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /* ダイアログ用の LinearLayout */
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());
                    // With free revivals left, the dialog offers three choices. Otherwise it
                    // offers four: ad, coins, restart, main. The click handler tests the same
                    // condition, so both checks must stay identical.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1); radioGroup.addView(rb2); radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1); radioGroup.addView(rb2); radioGroup.addView(rb3); radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive,250,mCoin));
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
                    // The button starts with a null listener and gets its real one after show(),
                    // because getButton() returns the button only once the dialog is shown. Clicks
                    // then do not dismiss it on their own, so a failed ad or coin revive leaves it
                    // open with updated text.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    /* ボタンを押した時の処理 */
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()){
                                    mFreeRevivalCount--; mDialogState = false; mDeathOrGameOverSwitch = false;
                                    // The vertical speed is forced to zero or below before play
                                    // resumes.
                                    if (mBall.getSpeedY() > 0) { mBall.setSpeedY(-mBall.getSpeedY()); }
                                    // Life and HP are reread from preferences, with defaults 1 and
                                    // 3 when unset.
                                    mLife = mSP.getInt("Life", 1); mLifeShowText.setText(getString(R.string.LifeShow,mLife)); mHP = mSP.getInt("HP",3);
                                    // gameStart() runs only when nothing is running, so a revive
                                    // never starts a second run.
                                    if (!mIsRunnable) { gameStart(); }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()){
                                    // Sound and music are released before the stage activity is
                                    // launched again.
                                    NormalStage1_1_SurfaceView.this.soundRelease(); NormalStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_1_SurfaceView.this, NormalStage1_1_SurfaceView.class);
                                    startActivity(intent); overridePendingTransition(0,0); NormalStage1_1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    NormalStage1_1_SurfaceView.this.soundRelease(); NormalStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task means Back from the main screen cannot
                                    // return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); overridePendingTransition(0, 0); NormalStage1_1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()){
                                    if (mRewardedVideoAd.isLoaded()) { mRewardedVideoAd.show(); }
                                    else { rb1.setText(getString(R.string.AdReviveFailMessage)); NormalStage1_1_SurfaceView.this.loadRewardedVideoAd(); }
                                } else if (rb2.isChecked()){
                                    // Revive costs 250 coins. The check comes before the
                                    // subtraction, so this path never makes mCoin negative.
                                    if (mCoin >= 250) {
                                        mCoin -= 250; mDialogState = false; mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) { mBall.setSpeedY(-mBall.getSpeedY()); }
                                        mLife = mSP.getInt("Life", 1); mLifeShowText.setText(getString(R.string.LifeShow,mLife)); mHP = mSP.getInt("HP",3);
                                        if (!mIsRunnable) { gameStart(); }
                                        mAlertDialog.cancel();
                                    } else { rb2.setText(getString(R.string.CoinReviveFail)); }
                                } else if (rb3.isChecked()){
                                    NormalStage1_1_SurfaceView.this.soundRelease(); NormalStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_1_SurfaceView.this, NormalStage1_1_SurfaceView.class);
                                    startActivity(intent); overridePendingTransition(0,0); NormalStage1_1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()){
                                    NormalStage1_1_SurfaceView.this.soundRelease(); NormalStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); overridePendingTransition(0, 0); NormalStage1_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /* モジュール系 */
        public void setBallLTRB() {
            // Copies the ball bounds into fields. Other code reads these cached values until the
            // next call.
            mBallLeft = mBall.getLeft(); mBallTop = mBall.getTop(); mBallRight = mBall.getRight(); mBallBottom = mBall.getBottom();
        }
        public void setPadLTRB() {
            // Refreshes the cached pad bounds. Once Boss2 is cleared and the length up item is
            // inactive, mPadY_Location 1 moves the pad up and 2 moves it down.
            mPadLeft = mPad.getLeft(); mPadTop = mPad.getTop(); mPadRight = mPad.getRight(); mPadBottom = mPad.getBottom();
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) { /* Boss2をクリアしたら */
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) { /* Pad上げる */
                    // Each call moves the pad a third of the ball radius; radius 30 gives 10 per
                    // call. The limit is tested on bounds read before the move, so the pad can
                    // pass the limit by less than one step.
                    mPadBasicTop -= mBallRadius / 3; mPadBasicBottom -= mBallRadius / 3; mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) { /* Pad下げる */
                    mPadBasicTop += mBallRadius / 3; mPadBasicBottom += mBallRadius / 3; mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
    }
}
