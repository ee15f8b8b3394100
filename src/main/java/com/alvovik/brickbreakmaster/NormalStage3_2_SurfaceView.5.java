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

public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private SharedPreferences mSP;
    private ItemState mItemState = new ItemState();
    private TextView mLifeShowText;
    private Ball mBall;
    private Pad mPad;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private int mLife, mHP, mCoin;
    private int mFreeRevivalCount;
    private int mPadY_Location;
    private boolean mFreeRevivalSwitch;

    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch;

    //게임 쓰레드가 동작 중인지 나타내는 조건변수.
    private volatile boolean mIsRunnable;

    private RewardedVideoAd mRewardedVideoAd;

    //게임 화면을 그리는 SurfaceView.
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //게임 오버 이후에 실행 되는 다이얼로그
        public void gameOverDialog() {
            // Both flags are set before gameStop() and are cleared again only by a successful
            // revival.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                // This sleep blocks whichever thread calls gameOverDialog for one second before
                // the dialog is queued. An interrupt only ends the wait early, and the dialog is
                // still shown.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            // The dialog views are built and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton adRevivalRadioButton = new RadioButton(getContext());
                    final RadioButton coinRevivalRadioButton = new RadioButton(getContext());
                    final RadioButton gameRestartRadioButton = new RadioButton(getContext());
                    final RadioButton goToMainRadioButton = new RadioButton(getContext());

                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                        //free revival을 사용하기로 한 유저가 free revival을 가지고 있는경우,
                        //광고/코인 부활은 안 나오게 하고 free revival을 제일 위에 둔다.
                        radioGroup.addView(adRevivalRadioButton);
                        radioGroup.addView(gameRestartRadioButton);
                        radioGroup.addView(goToMainRadioButton);
                        radioGroup.setGravity(Gravity.CENTER);
                        adRevivalRadioButton.setChecked(true);
                        adRevivalRadioButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevivalRadioButton.setTextSize(20);
                        gameRestartRadioButton.setText(getString(R.string.Restart));
                        gameRestartRadioButton.setTextSize(20);
                        goToMainRadioButton.setText(getString(R.string.GoToMain));
                        goToMainRadioButton.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }else{
                        radioGroup.addView(adRevivalRadioButton);
                        radioGroup.addView(coinRevivalRadioButton);
                        radioGroup.addView(gameRestartRadioButton);
                        radioGroup.addView(goToMainRadioButton);
                        radioGroup.setGravity(Gravity.CENTER);
                        adRevivalRadioButton.setChecked(true);
                        adRevivalRadioButton.setText(getString(R.string.AdRevive));
                        adRevivalRadioButton.setGravity(Gravity.CENTER);
                        adRevivalRadioButton.setTextSize(20);
                        // The cost shown here must match the 350 checked and subtracted in the
                        // coin revival branch.
                        coinRevivalRadioButton.setText(getString(R.string.CoinRevive, 350, mCoin));
                        coinRevivalRadioButton.setGravity(Gravity.CENTER);
                        coinRevivalRadioButton.setTextSize(20);
                        gameRestartRadioButton.setText(getString(R.string.Restart));
                        gameRestartRadioButton.setTextSize(20);
                        goToMainRadioButton.setText(getString(R.string.GoToMain));
                        goToMainRadioButton.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView((View) linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK listener is null here because the real handler is attached after
                    // show(). setCancelable(false) and setCanceledOnTouchOutside(false) stop back
                    // or outside taps from leaving the game-over state unanswered.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The positive button's listener is replaced after show(), so a click no
                    // longer closes the dialog on its own. Only the branches that call cancel()
                    // close it. A failed ad or coin revival leaves it open with updated text so
                    // the player can pick again. getButton returns a button only after show(), so
                    // this line must stay below it.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same condition as when the dialog was built picks which set of
                            // options is being read. In the free branch, adRevivalRadioButton
                            // stands for the free revival.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                                if (adRevivalRadioButton.isChecked()){
                                    // This can't go below zero because the branch requires
                                    // mFreeRevivalCount > 0.
                                    mFreeRevivalCount --;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A positive vertical speed is flipped so the revived ball
                                    // starts moving the other way. Zero or negative speed is kept
                                    // as it is.
                                    if(mBall.getSpeedY() > 0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP are reset from stored values, falling back to 1
                                    // and 3 when the keys are missing.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    //패드 크기에 적용된 아이템들은 그대로 유지된다.
                                    if(!mIsRunnable){
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                }else if(gameRestartRadioButton.isChecked()){
                                    NormalStage3_2_SurfaceView.this.soundRelease();
                                    NormalStage3_2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    // Restart launches a fresh instance of this stage with no
                                    // transition animation. Sound is released and music stopped
                                    // first, and activityEnd then closes this instance.
                                    Intent intent = new Intent(NormalStage3_2_SurfaceView.this, NormalStage3_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);

                                    NormalStage3_2_SurfaceView.this.activityEnd();
                                }else if(goToMainRadioButton.isChecked()){
                                    NormalStage3_2_SurfaceView.this.soundRelease();
                                    NormalStage3_2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK removes every activity in the task,
                                    // so MainActivity becomes the only one. "Intro" false is
                                    // passed with it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);

                                    NormalStage3_2_SurfaceView.this.activityEnd();
                                }
                            }else{
                                if (adRevivalRadioButton.isChecked()){
                                    //Ad revival을 선택하면 보상형 광고를 보여준다.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    }else{
                                        //광고가 로드되지 않았을때.
                                        adRevivalRadioButton.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage3_2_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                }else if(coinRevivalRadioButton.isChecked()){
                                    // When coins are short, nothing is deducted or revived. Only
                                    // the option text changes.
                                    if(mCoin >= 350){
                                        mCoin = mCoin - 350;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if(mBall.getSpeedY() > 0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if(!mIsRunnable){
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    }else{
                                        coinRevivalRadioButton.setText(getString(R.string.CoinReviveFail));
                                    }
                                }else if(gameRestartRadioButton.isChecked()){
                                    NormalStage3_2_SurfaceView.this.soundRelease();
                                    NormalStage3_2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_SurfaceView.this, NormalStage3_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);

                                    NormalStage3_2_SurfaceView.this.activityEnd();
                                }else if(goToMainRadioButton.isChecked()){
                                    NormalStage3_2_SurfaceView.this.soundRelease();
                                    NormalStage3_2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);

                                    NormalStage3_2_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //공의 LTRB 좌표를 저장한다.
        public void setBallLTRB(){
            // The ball's current bounds are copied into fields for later use.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //패드의 LTRB 좌표를 저장하고, 길이 증가 아이템이 없을 때 패드를 한계선 안에서 위(1) 또는 아래(2)로 이동시킨다.
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // The pad moves only while the length-up item is inactive. mPadY_Location 1 moves it
            // up and 2 moves it down. Any other value leaves it in place.
            if(!mItemState.getItemState_LengthUp()){
                // Each call moves the pad by a third of the ball radius. With a radius of 30, that
                // is 10 px. The limit is checked against the top before the move, so the pad can
                // end up to one step past mPadBasicTopLimit.
                if(mPadY_Location == 1 &&  mPadTop > mPadBasicTopLimit){
                    mPadBasicTop -= mBallRadius/3;
                    mPadBasicBottom -= mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }else if(mPadY_Location == 2 &&  mPadBottom < mPadBasicBottomLimit){
                    mPadBasicTop += mBallRadius/3;
                    mPadBasicBottom += mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
    }
}
