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

public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private Ball mBall;
    private Pad mPad;

    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private float mBallRadius;//볼은 원이기 때문에 반지름만 구하면 충돌판정 범위 계산 가능

    private float mPadBasicTop;
    private float mPadBasicBottom;//패드 기준 상하 좌표

    private float mPadTop;
    private float mPadBottom;
    private float mPadRight;
    private float mPadLeft;//아이템 발동으로 바뀔 수 있는 패드 상하좌우 좌표

    private float mPadBasicTopLimit;//기준 탑/바텀 변동사 리미트를 넘지 않게
    private float mPadBasicBottomLimit;

    private boolean mNormalBoss2_ClearSwitch;
    /**
     * 1 moves the pad up and 2 moves it down in setPadLTRB; any other value leaves it in place.
     */
    private int mPadY_Location;

    /**
     * Read on the UI thread in the revive handlers; volatile makes writes from other threads
     * visible there.
     */
    private volatile boolean mIsRunnable;

    private ItemState mItemState = new ItemState();

    private int mHP;
    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch;

    private int mCoin;
    private int mLife;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;

    private TextView mLifeShowText;

    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void gameOverDialog() {
            // Both flags stay true until a revival option clears them.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // Blocks the calling thread for one second before the dialog is shown; an
                // interrupt only shortens the wait.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //팝업창을 부를 때는 on UI Thread로 불러야함!!
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);//y 축
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton radioButton1 = new RadioButton(getContext());
                    RadioButton radioButton2 = new RadioButton(getContext());
                    RadioButton radioButton3 = new RadioButton(getContext());
                    RadioButton radioButton4 = new RadioButton(getContext());

                    // Free revival replaces the ad and coin options entirely while any free count
                    // is left.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.CoinRevive, 200, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);//팝업창 이외의 영역 누를 때, Dialog Off 유무
                    mAlertDialog.show();
                    // getButton returns null until show() has run, so the listener is attached
                    // afterwards. Replacing the default click handler keeps the dialog open when
                    // an option fails (no ad loaded, too few coins); only the cancel() calls close
                    // it.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).

                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Re-tests the condition used to build the layout, so each
                                    // index maps to the right option: with free revival 1 is free,
                                    // 2 restart, 3 main; otherwise 1 is ad, 2 coin, 3 restart, 4
                                    // main.
                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                        if (radioButton1.isChecked()) {
                                            // The count drops only when this revive succeeds; at
                                            // zero the next game over shows the ad and coin
                                            // options.
                                            mFreeRevivalCount--;
                                            mDialogState = false;
                                            mDeathOrGameOverSwitch = false;
                                            if (mBall.getSpeedY() > 0) {//공이 아래로 향하고 있으면 위로 돌림
                                                mBall.setSpeedY(-mBall.getSpeedY());
                                            }
                                            // Life and HP are restored from saved settings, with 1
                                            // and 3 used when nothing is stored.
                                            mLife = mSP.getInt("Life", 1);
                                            mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                            mHP = mSP.getInt("HP", 3);
                                            // Only starts the loop if it is not already running,
                                            // so a revive never starts a second one.
                                            if (!mIsRunnable) {
                                                gameStart();
                                            }
                                            mAlertDialog.cancel();
                                        } else if (radioButton2.isChecked()) {
                                            // Sound and music are stopped before leaving so they
                                            // don't keep playing across the new activity.
                                            EasyStage3_4_SurfaceView.this.soundRelease();
                                            EasyStage3_4_SurfaceView.this.musicStop();
                                            mAlertDialog.cancel();
                                            // Restart launches a fresh instance of this activity
                                            // first and then ends the current one.
                                            Intent intent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);//0,0을 해줘서 애니메이션 없이 화면 전환
                                            EasyStage3_4_SurfaceView.this.activityEnd();
                                        } else if (radioButton3.isChecked()) {
                                            //MainActivity로 가고 다른 list들은 다 지우기
                                            //intent는 인텐트는 계속 받아오니까 플래그로 clear 해줘야함
                                            EasyStage3_4_SurfaceView.this.soundRelease();
                                            EasyStage3_4_SurfaceView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(EasyStage3_4_SurfaceView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            // Clears the whole task, so Back from MainActivity
                                            // can't return to this stage.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);//0,0을 해줘서 애니메이션 없이 화면 전환
                                            EasyStage3_4_SurfaceView.this.activityEnd();
                                        }
                                    } else if (radioButton1.isChecked()) {
                                        if (mRewardedVideoAd.isLoaded()) {
                                            mRewardedVideoAd.show();
                                        } else {
                                            // The dialog stays open and a new load is requested,
                                            // so pressing OK again can show the ad once it is
                                            // ready.
                                            radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                            EasyStage3_4_SurfaceView.this.loadRewardedVideoAd();
                                        }
                                    } else if (radioButton2.isChecked()) {
                                        // Checking before subtracting keeps the balance from going
                                        // below zero; 200 matches the price shown in the option
                                        // text.
                                        if (mCoin >= 200) {
                                            mCoin = mCoin - 200;
                                            mDialogState = false;
                                            mDeathOrGameOverSwitch = false;
                                            if (mBall.getSpeedY() > 0) {//공이 아래로 향하고 있으면 위로 돌림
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
                                            // The dialog stays open so the player can pick another
                                            // option.
                                            radioButton2.setText(getString(R.string.CoinReviveFail));
                                        }
                                    } else if (radioButton3.isChecked()) {
                                        EasyStage3_4_SurfaceView.this.soundRelease();
                                        EasyStage3_4_SurfaceView.this.musicStop();
                                        mAlertDialog.cancel();
                                        Intent intent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);//0,0을 해줘서 애니메이션 없이 화면 전환
                                        EasyStage3_4_SurfaceView.this.activityEnd();
                                    } else if (radioButton4.isChecked()) {
                                        EasyStage3_4_SurfaceView.this.soundRelease();
                                        EasyStage3_4_SurfaceView.this.musicStop();
                                        mAlertDialog.cancel();
                                        Intent intent = new Intent(EasyStage3_4_SurfaceView.this, MainActivity.class);
                                        intent.putExtra("Intro", false);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);//0,0을 해줘서 애니메이션 없이 화면 전환
                                        EasyStage3_4_SurfaceView.this.activityEnd();
                                    }
                                }
                            });
                }
            });
        }

        /**
         * Caches the ball edges in fields for the collision checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB() {
            // These cached edges are read before any move below, so during this call they still
            // hold the previous position.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //Item Pad Y Change
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // The limit is tested against the top before the step, so the pad can pass it by
                // up to one step of mBallRadius / 3. For example, a radius of 30 moves 10 per
                // call.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {//top Move up
                    // Top and bottom move by the same amount, so the pad height never changes.
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);//업데이트된 top bottom값 다시 셋팅
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {//bottom Move down
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);//업데이트된 top bottom값 다시 셋팅
                }
            }
        }
    }
}
