package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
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

public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth;
    private int mScreenHeight;

    private Pad mPad;               // pad class
    private float mPadLeft;         // pad left
    private float mPadTop;          // pad top
    private float mPadRight;        // pad right
    private float mPadBottom;       // pad bottom

    private float mPadBasicTop;         // For control
    private float mPadBasicBottom;         // For control
    private float mPadBasicTopLimit;    // For control
    private float mPadBasicBottomLimit; // For control
    private int mPadY_Location;         // For control


    private Ball mBall;             // ball class
    private float mBallLeft;         // ball left
    private float mBallTop;          // ball top
    private float mBallRight;        // ball right
    private float mBallBottom;       // ball bottom
    private float mBallRadius;

    private EasyBoss1 mBoss;
    private float mBossLeft;
    private float mBossTop;
    private float mBossRight;
    private float mBossBottom;

    private TextView mLifeShowText;         // life text view
    private int mLife;                      // 남은 목숨


    private AlertDialog mAlertDialog;                 // 대화상자 create
    private AlertDialog.Builder mAlertDialogBuilder;  // 대화상자 빌더

    private int mHP;

    private RewardedVideoAd mRewardedVideoAd;  // 광고


    private Sound mSound;

    private ItemState mItemState = new ItemState(); // Item 상태 객체

    private SharedPreferences mSP;

    private int mCoin;
    private int mFreeRevivalCount;

    private boolean mHomeSwitch;    // Home 버튼 터치여부
    private volatile boolean mIsRunnable;
    private boolean mSoundEffect;   // 효과음 설정여부
    private boolean mDialogState;   // Dialog 상태
    private boolean mNormalBoss2_ClearSwitch;   // Normal Boss2 Clear 여부
    private boolean mFreeRevivalSwitch;         // 무료 부활 사용 여부
    private boolean mDeathOrGameOverSwitch; // 죽음 혹은 게임오버

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameOverDialog(){
            // Set before gameStop() so the revive check in checkWallCollision, which runs only
            // when no dialog is open, does not set mIsRunnable back to true.
            mDialogState = true;    // Dialog 상태
            mDeathOrGameOverSwitch = true;
            gameStop();

            // 딜레이 시작
            try{
                Thread.sleep(1000);
            }
            catch (InterruptedException e){

            }
            // 딜레이 끝

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 다이얼로그 시작
                    RadioButton rb1;
                    RadioButton rb2;
                    RadioButton rb3;
                    final RadioButton rb4;

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());

                    rb1 = new RadioButton(getContext());
                    rb2 = new RadioButton(getContext());
                    rb3 = new RadioButton(getContext());
                    rb4 = new RadioButton(getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0){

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

                    else{
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);

                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);

                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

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

                    // 다이얼로그 제목 설정
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));

                    // 메시지설정
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // 다이얼로그 ok버튼
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    // 대화상자 생성
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);

                    // 대화상자 보여주기
                    mAlertDialog.show();

                    // The OK button's click listener is replaced here, after show(), because
                    // getButton returns null before the dialog is shown. The replacement keeps the
                    // dialog open on a failed choice, so the failure text set on a radio button
                    // stays visible and the player can pick again.
                    Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 무료 부활의 경우
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                                //  무료 부활
                                if (rb1.isChecked() ){
                                    mFreeRevivalCount--;
                                    mDialogState = false;    // Dialog 상태
                                    mDeathOrGameOverSwitch = false;
                                    // 게임오버 이후 다시 시작할 때, [공의 방향이 아래인 상태]에서 게임이 재개될 경우
                                    if (mBall.getSpeedY() > 0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // 라이프 UI 생성
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // 게임 시작
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                }
                                // 재시작
                                else if (rb2.isChecked()){
                                    EasyBossStage1_SurfaceView.this.soundRelease();
                                    EasyBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    // Restart by launching a fresh instance of this activity with
                                    // no transition animation, then ending this one.
                                    Intent intent   = new Intent(EasyBossStage1_SurfaceView.this, EasyBossStage1_SurfaceView.class);
                                    EasyBossStage1_SurfaceView.this.startActivity(intent);
                                    EasyBossStage1_SurfaceView.this.overridePendingTransition(0,0);
                                    EasyBossStage1_SurfaceView.this.activityEnd();
                                }
                                // 메인으로
                                else if (rb3.isChecked()){
                                    EasyBossStage1_SurfaceView.this.soundRelease();
                                    EasyBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clear the task so the main screen becomes the only activity
                                    // in the stack.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    EasyBossStage1_SurfaceView.this.startActivity(intent);
                                    EasyBossStage1_SurfaceView.this.overridePendingTransition(0,0);
                                    EasyBossStage1_SurfaceView.this.activityEnd();
                                }
                            }
                            else{
                                //  광고 보고 부활
                                if (rb1.isChecked() ){
                                    if (mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }
                                    else{
                                        // The ad is not ready. Show the failure text and request a
                                        // new load. The dialog stays open so the player can try
                                        // again.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        EasyBossStage1_SurfaceView.this.loadRewardedVideoAd();
                                    }

                                }
                                // 100코인 소모 부활
                                else if (rb2.isChecked()){
                                    // Reviving costs 100 coins, the same amount shown in rb2's
                                    // text. Only the in-memory count is reduced here.
                                    if (mCoin >= 100){
                                        mCoin  = mCoin- 100;
                                        mDialogState = false;    // Dialog 상태
                                        mDeathOrGameOverSwitch = false;

                                        // 게임오버 이후 다시 시작할 때, [공의 방향이 아래인 상태]에서 게임이 재개될 경우
                                        if (mBall.getSpeedY() > 0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        // 라이프 UI 생성
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        // 게임 시작
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    }
                                    else{
                                        // Not enough coins. The dialog stays open with the failure
                                        // text.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                // 재시작
                                else if (rb3.isChecked()){
                                    EasyBossStage1_SurfaceView.this.soundRelease();
                                    EasyBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent   = new Intent(EasyBossStage1_SurfaceView.this, EasyBossStage1_SurfaceView.class);
                                    EasyBossStage1_SurfaceView.this.startActivity(intent);
                                    EasyBossStage1_SurfaceView.this.overridePendingTransition(0,0);
                                    EasyBossStage1_SurfaceView.this.activityEnd();
                                }
                                // 메인으로
                                else if (rb4.isChecked()){
                                    EasyBossStage1_SurfaceView.this.soundRelease();
                                    EasyBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    EasyBossStage1_SurfaceView.this.startActivity(intent);
                                    EasyBossStage1_SurfaceView.this.overridePendingTransition(0,0);
                                    EasyBossStage1_SurfaceView.this.activityEnd();
                                }
                            }

                        }
                    });
                }
            });
            // 다이얼로그 끝
        }

        // ball
        public void setBallLTRB(){
            // Cache the ball's edges once per call so all collision checks in a frame use the same
            // values.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();

        }

        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Move the pad up or down while the LengthUp item is not active
            if (mNormalBoss2_ClearSwitch){
                if (!mItemState.getItemState_LengthUp()){
                    // Each call moves the pad by a third of the ball radius (radius 30 gives 10
                    // px). The limit is checked against the top read before the move, so the pad
                    // can pass the limit by up to one step.
                    if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit){
                        mPadBasicTop = mPadBasicTop - mBallRadius/3;
                        mPadBasicBottom = mPadBasicBottom - mBallRadius/3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }

                    else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
                        mPadBasicTop = mPadBasicTop + mBallRadius/3;
                        mPadBasicBottom = mPadBasicBottom + mBallRadius/3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }

        public void setBossLTRB(){
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }


        public void checkWallCollision(){
            // ball과 벽이 부딪치면 ball의 x축 방향이 바뀜
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))
            {
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // ball과 위쪽 벽이 부딪치면 ball의 y축 방향이 바뀜
            if (mBallTop <= 0 && mBall.getSpeedY() < 0){
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // 공이 아래로 빠졌을 때
            if (mBallTop >= (float)(mScreenHeight+100)){
                mLife--;

                // 라이프 텍스트 뷰 업데이트
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Pause the loop and flag death while the sound plays and the delay runs.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                // 죽음 & 게임오버시 효과음 출력
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                // 딜레이 시작
                try{
                    // This blocks the calling thread for one second. An interrupt is ignored, so
                    // the delay just ends early.
                    Thread.sleep(1000);
                }
                catch (InterruptedException e){

                }
                // 딜레이 끝

                if (!mDialogState && !mHomeSwitch){
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // Respawn at the horizontal centre (integer division: width 1081 gives 540) and
                // two thirds down the screen (height 1920 gives 1280).
                mBall.setX(mScreenWidth/2);
                mBall.setY((float) mScreenHeight/1.5f);
                // The ball was falling when lost, so negating both speeds sends it upward and
                // mirrors its horizontal direction.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }

        }

    }
}
