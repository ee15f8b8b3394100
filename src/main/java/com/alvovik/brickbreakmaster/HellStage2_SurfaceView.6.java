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

public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private RewardedVideoAd mRewardedVideoAd;
    private int mCoin;
    private int mLife;
    private TextView mLifeShowText;
    private int mHP;
    private Ball mBall;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private ItemState mItemState = new ItemState();
    private int mPadY_Location;
    private HellStageEasyBoss mEasyBoss123;
    private float mBossLeft;
    private float mBossTop;
    private float mBossRight;
    private float mBossBottom;
    private int mScreenHeight;
    private int mScreenWidth;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private float mBallRadius;
    private Sound mSound;
    private boolean mSoundEffect;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mFreeRevivalSwitch;
    private boolean mHomeSwitch;
    private int mFreeRevivalCount;
    private SharedPreferences mSP;
    private volatile boolean mIsRunnable;

    //게임 뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        //게임오버 다이얼로그 메서드
        public void gameOverDialog() {
            // These flags are set before stopping so the death handling in checkWallCollision does
            // not turn the thread back on while the dialog is pending.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();   //스톱을 위해

            try {
                //코드에 딜레이부여
                Thread.sleep(1 * 1000);
            } catch (InterruptedException ignored) {
            }

            // The views and dialog are built on the UI thread. This method runs on the caller's
            // thread and sleeps there first.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // Free mode shows three options and the normal mode shows four, so rb1..rb4
                    // mean different things. The click handler must branch on this same condition.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        layout.addView(group);
                    }
                    else {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 500, (mCoin)));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());  //다이얼로그 생성
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();  //다이얼로그 객채 생성
                    mAlertDialog.setCanceledOnTouchOutside(false);  //다이얼로그 외부 터치 불가능
                    mAlertDialog.show();  //다이얼로그 표시

                    // Listener is set after show() because getButton returns null before that.
                    // Replacing it this way stops the automatic dismiss, so the dialog stays open
                    // on the ad-not-loaded and not-enough-coins paths and closes only through the
                    // explicit cancel() calls.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;

                                    mDialogState = false;

                                    mDeathOrGameOverSwitch = false;
                                    //혹여 볼이 아래로 갈수도있으니
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP are restored from preferences, falling back to 1
                                    // and 3 when the keys are absent.
                                    mLife = mSP.getInt("Life", 1);

                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // Start only if not already running, so no second game loop is
                                    // launched.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease(); //소리자원 회수
                                    musicStop();

                                    mAlertDialog.cancel();

                                    // Restarting means launching this same stage fresh and then
                                    // ending the current instance. Sound is released first.
                                    Intent intent = new Intent(HellStage2_SurfaceView.this, HellStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); //화면 전환 애니메이션 없애기
                                    activityEnd(); //현재 엑티비티 스톱
                                } else if (rb3.isChecked()) {
                                    soundRelease(); //소리자원 회수
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HellStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // The task is cleared so Back from the main screen cannot
                                    // return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); //화면 전환 애니메이션 없애기
                                    activityEnd(); //현재 엑티비티 스톱
                                }

                            } else {  //프리모드가 아닌경우
                                if (rb1.isChecked()) {
                                    // If no ad is loaded, the dialog stays open with a failure
                                    // label and a new load request is made.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // A revival costs 500 coins. With fewer coins only the label
                                    // changes and the dialog stays open.
                                    if (mCoin >= 500) {
                                        mCoin -= 500;

                                        mDialogState = false;

                                        mDeathOrGameOverSwitch = false;
                                        //혹여 볼이 아래로 갈수도있으니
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
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }

                                } else if (rb3.isChecked()) {
                                    soundRelease(); //소리자원 회수
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HellStage2_SurfaceView.this, HellStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); //화면 전환 애니메이션 없애기
                                    activityEnd(); //현재 엑티비티 스톱
                                } else if (rb4.isChecked()) {
                                    soundRelease(); //소리자원 회수
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HellStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); //화면 전환 애니메이션 없애기
                                    activityEnd(); //현재 엑티비티 스톱
                                }
                            }
                        }
                    });
                }
            });
        }

        //볼 모든좌표 설정 메서드
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop =  mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //패드 모든좌표 설정 메서드
        public void setPadLTRB() {
            // These values are read before the move below, so they lag the pad by one call.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Vertical pad movement is skipped while LengthUp is active. Otherwise the pad moves
            // r/3 per call, 10 px with r=30, until it passes the matching limit.
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
                else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        //보스 모든좌표 설정 메서드
        public void setBossLTRB() {
            mBossLeft = mEasyBoss123.getLeft();
            mBossTop = mEasyBoss123.getTop();
            mBossRight = mEasyBoss123.getRight();
            mBossBottom = mEasyBoss123.getBottom();
        }

        //벽 충돌 확인용 메서드
        public void checkWallCollision() {
            // Flip X only when the ball is moving into the wall. A ball left past the edge then
            // cannot reverse back and forth every frame.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {     //조건이 참이면 볼 X 속도반대
                mBall.setSpeedX( -mBall.getSpeedX() );
            }

            // The same rule applies at the top edge, using Y speed.
            if(mBallTop <= 0 && mBall.getSpeedY() < 0) //볼 윗 좌표 스피드가 0이하일때
            {
                mBall.setSpeedY( -mBall.getSpeedY() );
            }

            // The life is lost only once the top is 100 px past the screen bottom, so the ball has
            // fully left the view.
            if(mBallTop >= mScreenHeight + 100) //바닥 좌표
            {
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // This pauses the loop, and the sleep below blocks the calling thread for one
                // second.
                mIsRunnable = false; //쓰레드 스톱

                mDeathOrGameOverSwitch = true;

                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                //코드에 딜레이부여
                try {
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException ignored) {
                }

                // Resume only if neither the game-over dialog nor the home state took over during
                // the pause.
                if(!mDialogState && !mHomeSwitch){
                    mIsRunnable = true;  //다이얼로그 생성되면 쓰레드 끄고 아니면 킴
                }

                mDeathOrGameOverSwitch = false;
                //볼 속도와 위치 초기화
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX( -mBall.getSpeedX() );
                mBall.setSpeedY( -mBall.getSpeedY() );
            }
        }

        //패드 충돌 확인용 메서드
        public void checkPadCollision() {
            // v widens the look-back window: 10 with LengthUp, 3 while the pad is moving
            // vertically, 1 otherwise.
            int v;

            if (mItemState.getItemState_LengthUp()) {
                v = 10;
            } else if(mPadY_Location != 0) {
                v = 3;
            }
            else {
                v = 1;
            }

            // Hit only when the bottom crossed the pad top this frame. The look-back is speedY
            // times v, e.g. speed 8 with v=3 checks 24 px back. This keeps a ball already below
            // the pad top from bouncing again every frame.
            if (mBallBottom >= mPadTop && (mBallBottom - (mBall.getSpeedY() * v)) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {   //패드 윗쪽에 닿으면
                boom1(mBall.getX(), mBallBottom, 5, false);  //이펙트 생성

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);  //볼과 패드 충돌 소리
                }

                mBall.setSpeedY(-mBall.getSpeedY()); //볼 스피드 Y축 반대 + 패드와 볼에따라서 스피드 X축도 변화

                // Each pad hit speeds the ball up by (r - r/3)/10 until it reaches -r. With r=30
                // the step is 2 and the cap is -30. One hit can overshoot the cap by up to one
                // step; the next hit snaps it back to -r.
                if (mBall.getSpeedY() > -mBallRadius) {  //기준 스피드보다 높으면
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));  //스피드를 (반지름 - 반지름 / 3) / 10 만큼 뺀다   좀더 부드럽게 스피드를 변화줌
                }
                else if (mBall.getSpeedY() < -mBallRadius) {  //스피드가 기준보다 더 낮으면
                    mBall.setSpeedY(-mBallRadius);
                }

                // Left zone pushes X speed left by r/3, capped at -1.5r. With r=30 that is a step
                // of 10 and a cap of -45.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()){  //패드 왼쪽 영역에 닿으면
                    if(mBall.getSpeedX() > -mBallRadius * 1.5f){  //볼 기준속도보다 높을때
                        mBall.setSpeedX( mBall.getSpeedX() - (mBallRadius / 3) );  //기존의 속도에서 반지름 / 3 만큼 낮추기
                    }
                    else if(mBall.getSpeedX() < -mBallRadius * 1.5f){  //만약 볼 기준속도보다 낮을때
                        mBall.setSpeedX(-mBallRadius * 1.5f);  //볼속도 기준이랑 맞추기
                    }
                }

                // Right zone mirrors the left: +r/3 per hit, capped at +1.5r.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {  //패드 오른쪽 영역에 닿으면
                    if(mBall.getSpeedX() < mBallRadius * 1.5f){  //볼 기준속도보다 낮을때
                        mBall.setSpeedX( mBall.getSpeedX() + (mBallRadius / 3) );
                    }
                    else if(mBall.getSpeedX() > mBallRadius * 1.5f){ //볼 기준속도보다 높을때
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
    }
}
