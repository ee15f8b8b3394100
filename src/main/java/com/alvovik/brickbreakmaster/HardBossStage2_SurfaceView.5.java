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
 * The numbering of rb1 to rb4 differs between the two dialog layouts, so the same button can mean
 * a different action depending on which layout was shown.
 */
public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        // 게임오버 다이얼로그
        public void gameOverDialog() {
            // Both flags are set before gameStop() so that anything reading them already sees the
            // game-over state while the game is stopping.
            mDialogState = true; // 다이얼로그가 띄어졌음을 boolean값으로 정의.
            mDeathOrGameOverSwitch = true;
            gameStop();

            try{
                // This blocks the calling thread for one second before the dialog is posted, and
                // an interrupt is ignored.
                Thread.sleep(1000);
            }catch(InterruptedException e){}
            // The dialog and its views are built on the UI thread, because the caller is not
            // assumed to be on it.
            runOnUiThread(new Runnable() { // 게임오버 다이얼로그
                @Override
                public void run() {
                    LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    final RadioGroup rGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revivals left, the order is rb1 revive, rb2 restart, rb3 main.
                    // Otherwise it is rb1 ad, rb2 coins, rb3 restart, rb4 main.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                        rGroup.addView(rb1);
                        rGroup.addView(rb2);
                        rGroup.addView(rb3);
                        rGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount)); // 부활
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart)); // 다시시작
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain)); // 메인으로
                        rb3.setTextSize(20);

                        linear.addView(rGroup);
                    }else{
                        rGroup.addView(rb1);
                        rGroup.addView(rb2);
                        rGroup.addView(rb3);
                        rGroup.addView(rb4);
                        rGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive)); // 광고시청 부활
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        // The 450 shown here must match the cost that is checked and subtracted in
                        // the click handler.
                        rb2.setText(getString(R.string.CoinRevive, 450, mCoin)); // 코인부활(-450)
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart)); // 다시시작
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain)); // 메인으로
                        rb4.setTextSize(20);

                        linear.addView(rGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle)); // 제목(GameOver)
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button is given a null listener here and is replaced after show().
                    // Cancel and outside touches are both turned off, so only the OK handler can
                    // close the dialog.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // getButton() returns a button only after show(). Setting the listener this
                    // way keeps the dialog open on click until cancel() is called, so the failure
                    // paths can update the text in place.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This re-checks the same condition used to build the layout, so the
                            // checked button is read with the layout that was actually shown.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                                if(rb1.isChecked()){ // 부활선택
                                    mFreeRevivalCount--; // 부활 횟수 감소
                                    mDialogState = false; // 다이얼로그창 없어졌음
                                    mDeathOrGameOverSwitch = false;

                                    // 볼속도가 +(아래)일 경우 -(위)로 바꿈
                                    if(mBall.getSpeedY() > 0){
                                        // A positive speedY means the ball is moving down. Sending
                                        // it upward keeps the ball from being lost again right
                                        // after reviving.
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP are reset from the stored values, with defaults
                                    // of 1 and 3 when no value is stored.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStart() runs only when the thread has stopped, so no
                                    // second game thread is started.
                                    if(!mIsRunnable){ // 만약 다시실행될때 쓰레드가 다 멈춰있는 상태면
                                        gameStart(); // 쓰레드 재생성
                                    }
                                    mAlertDialog.cancel();
                                }else if(rb2.isChecked()){ // 다시시작
                                    // Sound and music are released before the new instance of this
                                    // stage starts, so the two screens do not overlap.
                                    HardBossStage2_SurfaceView.this.soundRelease();
                                    HardBossStage2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, HardBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_SurfaceView.this.activityEnd();
                                }else if(rb3.isChecked()) { // 메인으로 이동
                                    HardBossStage2_SurfaceView.this.soundRelease();
                                    HardBossStage2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // CLEAR_TASK together with NEW_TASK removes every stage screen
                                    // from the back stack, so Back cannot return to this game.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_SurfaceView.this.activityEnd();
                                }
                            }else{
                                if(rb1.isChecked()){ // 광고시청 부활 선택
                                    if(mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }else{
                                        // The dialog stays open with the failure text, and a
                                        // reload is requested so a later tap can show the ad.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));// 광고 로드 실패
                                        HardBossStage2_SurfaceView.this.loadRewardedVideoAd(); // 다시로드
                                    }
                                }else if(rb2.isChecked()){ // 코인부활(-450) 선택
                                    // The check keeps mCoin from going negative. For example, 500
                                    // coins becomes 50, and 449 coins is refused.
                                    if(mCoin >= 450){
                                        mCoin = mCoin - 450;
                                        mDialogState = false; // 다이얼로그창 없어졌음
                                        mDeathOrGameOverSwitch = false;

                                        // 볼속도가 +(아래)일 경우 -(위)로 바꿈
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
                                        rb2.setText(getString(R.string.CoinReviveFail)); // 코인부족
                                    }
                                }else if(rb3.isChecked()){ // 다시시작
                                    HardBossStage2_SurfaceView.this.soundRelease();
                                    HardBossStage2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, HardBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_SurfaceView.this.activityEnd();
                                }else if(rb4.isChecked()) { // 메인으로 이동
                                    HardBossStage2_SurfaceView.this.soundRelease();
                                    HardBossStage2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });

        }

        // 러너블 뛰어준 상태에서 계속 공 위치정보 업데이트하는 메소드
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        // 러너블 뛰어준 상태에서 계속 패드 위치정보 업데이트하는 메소드
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // While the length-up item is active, the pad does not move vertically.
            if(!mItemState.getItemState_LengthUp()) { // 길이업아이템 상태가 아닐 경우만 패드를 위아래로 이동한다.
                // The limit is checked before each step, so the pad can pass the limit by up to
                // one step before it stops.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) { // 위치 1 : 위쪽 한계까지 위로 이동
                    // Each call moves the pad by a third of the ball radius. A radius of 30 moves
                    // it 10 per call.
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;  // 패드 이동 애니메이션 속도
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3; // 패드 이동 애니메이션 속도

                    // 범위를 넘으면 조건에서 빠져 이동을 중단한다.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) { // 위치 2 : 아래쪽 한계까지 아래로 이동
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;  // 패드 이동 애니메이션 속도
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3; // 패드 이동 애니메이션 속도
                    // 범위를 넘으면 조건에서 빠져 이동을 중단한다.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        // 보스 LTRB 정보 수시로 업데이트
        public void setBossLTRB(){
            // When the boss switch is off, only the two falling halves are cached. The main boss
            // bounds keep their last values until the switch is on again.
            if(mBoss.getSwitch()){
                mBossLeft = mBoss.getLeft();
                mBossTop = mBoss.getTop();
                mBossRight = mBoss.getRight();
                mBossBottom = mBoss.getBottom();
            }else{
                mBossLeft_Left = mBossAttack3_Left.getLeft();
                mBossTop_Left = mBossAttack3_Left.getTop();
                mBossRight_Left = mBossAttack3_Left.getRight();
                mBossBottom_Left = mBossAttack3_Left.getBottom();

                mBossLeft_Right = mBossAttack3_Right.getLeft();
                mBossTop_Right = mBossAttack3_Right.getTop();
                mBossRight_Right = mBossAttack3_Right.getRight();
                mBossBottom_Right = mBossAttack3_Right.getBottom();

            }
        }
    }

    private HardBoss2 mBoss;
    private HardBoss2_Attack3 mBossAttack3_Left; // 보스의 떨어지는 구조물 왼쪽부분
    private HardBoss2_Attack3 mBossAttack3_Right; // 보스의 떨어지는 구조물 오른쪽부분

    private float mBossLeft;
    private float mBossTop;
    private float mBossRight;
    private float mBossBottom;

    private float mBossLeft_Left;
    private float mBossTop_Left;
    private float mBossRight_Left;
    private float mBossBottom_Left;

    private float mBossLeft_Right;
    private float mBossTop_Right;
    private float mBossRight_Right;
    private float mBossBottom_Right;

    /**
     * This field is volatile because it is written and read from different threads to stop and
     * restart the game loop.
     */
    private volatile boolean mIsRunnable; // 쓰레드 정지할때 쓰는 변수

    private boolean mDeathOrGameOverSwitch;

    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private TextView mLifeShowText; // 라이프표시텍스트

    private float mPadBasicTop;
    private float mPadBasicBottom;

    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private float mBallRadius; // 공 반지름 값
    private int mPadY_Location;

    private Ball mBall;
    private Pad mPad;

    // 다이얼로그 제작에 쓰이는 객체 및 변수선언
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private RewardedVideoAd mRewardedVideoAd; // 광고 인터페이스 (변수선언)

    // 설정값 저장및 불러오기 위한 변수
    private SharedPreferences mSP; // 앱 설정값 저장및 불러오기

    /**
     * mCoin is changed only in memory here. Coin revival checks and updates this field.
     */
    private int mLife, mHP, mCoin, mFreeRevivalCount;
    private boolean mDialogState, mFreeRevivalSwitch;

    private ItemState mItemState = new ItemState(); // 아이템들 상태 저장하는 객체
}
